/*
 * Drives the profile, edit-profile and change-password screens under Robolectric against the
 * BookingServer that StandIn starts, and checks both what the screens show and what the server
 * then holds. Before every test, registerAndSignIn registers a new customer through the app's Api,
 * reads the password the server mailed and stores that login in shared preferences, so the screens
 * open as that customer. The screens load over the network, so assertions come after
 * StandIn.waitFor or StandIn.idle, which run the main looper until replies land. Server-side
 * results are read back through StandIn.server.customer and by signing in again through the Api.
 */
package com.raltaNo.arabAsianServices;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.changePassword.ChangePasswordActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myProfile.EditMyProfileActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myProfile.MyProfileActivity;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Unique address of the customer registered for the current test; server records are looked up
     * by it.
     */
    private String email;
    /**
     * Password the server mailed at registration; the change-password tests type it as the current
     * password and later try signing in with it.
     */
    private String password;

    /**
     * Runs before every test, so each test has its own newly registered and signed-in customer
     * while the server object is shared by the whole JVM.
     */
    @Before
    public void registerAndSignIn() throws IOException {
        // Must come first: start creates the server only on its first call and sets the base_url
        // system property to its address before any request is sent.
        StandIn.start();
        // nanoTime makes the address differ from every earlier test's, since the server is not
        // recreated between tests.
        email = "profile" + System.nanoTime() + "@example.com";
        // execute() blocks until the server replies, so the mailed password exists before the next
        // line reads it.
        ServiceGenerator.getApi().onlineRegistration("Nadia Rahman", email, "9876543210", "1990-04-12", "2",
                "12 Palm Road", "101", "11", "1", "400001", "0").execute();
        password = StandIn.server.mailedPassword(email);
        // Stores the returned login in shared preferences, as the sign-in screen does, so
        // activities built later run with this session.
        StandIn.signIn(email, password);
    }

    /**
     * Reads a TextView (or a subclass such as EditText) by id; a view of another type throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the field's whole text in one step, leaving it as typing would.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Gives the error set on a TextInputLayout, or null when none is shown; callers call toString
     * on it, so a missing error fails with an exception.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    /**
     * The latest dialog counts only while it is showing and its message view holds exactly the
     * session-expired sentence; in any other case the result is null.
     */
    private static Dialog expiredDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The short-circuit keeps findViewById from being called on a missing or hidden dialog.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.message);
        return message != null && message.getText().toString().equals("Your session has expired! Please Login Again")
                ? dialog : null;
    }


    /**
     * Signs in through the Api without touching stored preferences and returns the server's status
     * flag; a reply with no body ends in NullPointerException.
     */
    private static boolean signsIn(String email, String password) throws IOException {
        return ServiceGenerator.getApi().sentUserLogin("2", email, password).execute().body().getStatus();
    }

    /**
     * Builds and resumes MyProfileActivity, then waits until the name view is filled, which shows
     * the profile reply has been applied. If the wait times out it still returns, and the caller's
     * assertions report the failure.
     */
    private MyProfileActivity myProfile() {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        StandIn.waitFor(() -> !text(profile, R.id.tv_name).isEmpty());
        return profile;
    }

    @Test
    public void myProfileShowsTheStandInsProfileAndOpensEdit() {
        MyProfileActivity profile = myProfile();
        assertEquals("Nadia Rahman", text(profile, R.id.tv_name));
        assertEquals("9876543210", text(profile, R.id.mobile));
        assertEquals("Female", text(profile, R.id.gender));
        assertEquals(email, text(profile, R.id.email));
        assertEquals("India", text(profile, R.id.country));
        assertEquals("Maharashtra", text(profile, R.id.state));
        assertEquals("Mumbai", text(profile, R.id.city));
        assertEquals("400001", text(profile, R.id.zip_code));

        // Robolectric records the started Intent instead of launching the activity, so only its
        // target class is checked.
        profile.findViewById(R.id.edit_profile).performClick();
        assertEquals(EditMyProfileActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionAsksToSignInAgainAndClearsTheLogin() {
        // Keeps id 1 but sets the token to "expired", which the server is expected to refuse, so
        // every screen's next request meets an expired session.
        SharePreferenceManager<LoginModel> prefs = new SharePreferenceManager<>(RuntimeEnvironment.getApplication());
        prefs.saveUserLoginData(new Gson().fromJson("{\"status\":true,\"data\":{\"id\":\"1\",\"token\":\"expired\"}}",
                LoginModel.class));

        // Cancel is pressed on the first screen's dialog. The edit screen opened next still meets
        // the expired token, and only its OK button is expected to clear the stored login and
        // start LoginActivity.
        Robolectric.buildActivity(MyProfileActivity.class).setup();
        // waitFor gives up after five seconds; assertTrue turns a timeout into a plain failure
        // instead of a NullPointerException on the next line.
        assertTrue(StandIn.waitFor(() -> expiredDialog() != null));
        expiredDialog().findViewById(R.id.cancel_btn).performClick();

        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> expiredDialog() != null));
        expiredDialog().findViewById(R.id.ok_btn).performClick();
        assertNull(prefs.getUserLoginData(LoginModel.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileSendsTheUpdateAndMyProfileShowsIt() {
        // The three spinners get adapters only after their lists arrive, so the test waits for all
        // of them before reading counts or items.
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
        Spinner country = edit.findViewById(R.id.country);
        Spinner state = edit.findViewById(R.id.state_spinner);
        Spinner city = edit.findViewById(R.id.city_spinner);
        assertTrue(StandIn.waitFor(() -> country.getAdapter() != null && state.getAdapter() != null
                && city.getAdapter() != null));
        assertEquals("Nadia Rahman", text(edit, R.id.tv_name));
        assertEquals("Female", text(edit, R.id.gender));
        assertEquals("12 Palm Road", text(edit, R.id.address));
        assertEquals("India", text(edit, R.id.country_edit));
        assertEquals("Maharashtra", text(edit, R.id.state_edit));
        assertEquals("Mumbai", text(edit, R.id.city_edit));
        // Expected from the server's location lists: six countries, four states for the current
        // country, and Pune at index 1 among the current state's cities.
        assertEquals(6, country.getAdapter().getCount());
        assertEquals(4, state.getAdapter().getCount());
        assertEquals("Pune", city.getAdapter().getItem(1));

        // The state text is tapped before the state spinner is used, as a user would; idle lets
        // any work this starts finish first.
        edit.findViewById(R.id.state_edit).performClick();
        StandIn.idle();
        // Choosing the state at index 1 loads another city list; waiting for Mysore at index 2
        // shows that the new list replaced the old one.
        state.setSelection(1);
        assertTrue(StandIn.waitFor(() -> "Mysore".equals(city.getAdapter().getItem(2))));
        StandIn.idle();
        // Each idle runs the looper so selection callbacks and any replies they wait on finish
        // before the next step.
        city.setSelection(2);
        StandIn.idle();
        type(edit, R.id.tv_name, "Nadia Karim");
        type(edit, R.id.mobile, "9123456780");
        // Update is expected to send the changes, show a toast, start MyProfileActivity and finish
        // the edit screen.
        edit.findViewById(R.id.update_button).performClick();

        assertTrue(StandIn.waitFor(edit::isFinishing));
        assertEquals("Updated successfully!", StandIn.toast());
        assertEquals(MyProfileActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // The server record shows the request carried the new name, mobile and the chosen city's
        // id, and the stored login shows the screen also rewrote shared preferences.
        Map<String, String> held = StandIn.server.customer(email);
        assertEquals("Nadia Karim", held.get("name"));
        assertEquals("9123456780", held.get("mobile"));
        assertEquals("106", held.get("city_id"));
        LoginModel stored = new SharePreferenceManager<LoginModel>(edit).getUserLoginData(LoginModel.class);
        assertEquals("Nadia Karim", stored.getData().getName());
        assertEquals("9123456780", stored.getData().getMobile());

        // A new profile screen reloads from the server, and the dashboard's navigation header is
        // expected to show the new name as well.
        MyProfileActivity profile = myProfile();
        assertEquals("Nadia Karim", text(profile, R.id.tv_name));
        assertEquals("9123456780", text(profile, R.id.mobile));
        assertEquals("Karnataka", text(profile, R.id.state));
        assertEquals("Mysore", text(profile, R.id.city));
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Nadia Karim", ((TextView) ((NavigationView) dashboard.findViewById(R.id.nav)).getHeaderView(0)
                .findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void editProfileGenderChoiceClosesItsDialogAndCountryTapHidesTheOldCity() {
        // Waiting for the city text ensures the profile reply has filled the form before the
        // gender dialog is used.
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> !text(edit, R.id.city_edit).isEmpty()));
        edit.findViewById(R.id.gender).performClick();
        // Item 0 is expected to be Male; choosing it must also dismiss the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Male", text(edit, R.id.gender));

        // Tapping the country field is expected to hide the saved city text and show the city
        // spinner row instead.
        edit.findViewById(R.id.country_edit).performClick();
        assertEquals(View.GONE, edit.findViewById(R.id.city_edit).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.linear_spinner_city).getVisibility());
    }

    @Test
    public void editProfileRefusesAnEmptyField() {
        // Waits for the address to be filled so the profile reply cannot arrive later and undo the
        // clearing below.
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class).setup().get();
        assertTrue(StandIn.waitFor(() -> !text(edit, R.id.address).isEmpty()));
        type(edit, R.id.tv_name, "Nadia Karim");
        type(edit, R.id.address, "");
        edit.findViewById(R.id.update_button).performClick();
        // idle gives any request that was sent time to reach the server before the record is
        // checked.
        StandIn.idle();

        assertEquals("Please enter address.", error(edit, R.id.address_error_line).toString());
        // The name is still the registered one, so validation stopped the whole update and the
        // changed name was never sent.
        assertEquals("Nadia Rahman", StandIn.server.customer(email).get("name"));
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecksItsFields() throws IOException {
        // First pass: the new and confirm values differ in their last character, so the confirm
        // field must show the mismatch error.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.old_password_editText, password);
        type(screen, R.id.new_password_editText, "Fresh@123");
        type(screen, R.id.confirm_password_editText, "Fresh@124");
        screen.findViewById(R.id.save_password).performClick();
        StandIn.idle();
        assertEquals("Passwords do not match", error(screen, R.id.confirm_error).toString());

        // Second pass: the values match but have no upper case, so the strength rule on the new
        // password must report an error.
        type(screen, R.id.new_password_editText, "fresh123");
        type(screen, R.id.confirm_password_editText, "fresh123");
        screen.findViewById(R.id.save_password).performClick();
        StandIn.idle();
        assertTrue(error(screen, R.id.new_error).toString().startsWith("Password should contain lower case, upper case"));
        // The old password still signs in, so neither pass reached the server.
        assertTrue(signsIn(email, password));
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPassword() throws IOException {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.old_password_editText, "Wrong@999");
        type(screen, R.id.new_password_editText, "Fresh@123");
        type(screen, R.id.confirm_password_editText, "Fresh@123");
        screen.findViewById(R.id.save_password).performClick();

        // toast waits up to five seconds for the reply's toast to appear.
        assertEquals("The current password is wrong.", StandIn.toast());
        assertTrue(signsIn(email, password));
    }

    @Test
    public void afterAChangeOnlyTheNewPasswordSignsIn() throws IOException {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.old_password_editText, password);
        type(screen, R.id.new_password_editText, "Fresh@123");
        type(screen, R.id.confirm_password_editText, "Fresh@123");
        screen.findViewById(R.id.save_password).performClick();

        // Finishing marks success; after that the server must accept only the new password.
        assertTrue(StandIn.waitFor(screen::isFinishing));
        assertEquals("Your password is updated successfully", StandIn.toast());
        assertTrue(signsIn(email, "Fresh@123"));
        assertFalse(signsIn(email, password));
    }

    @Test
    public void changePasswordShowsTheServerErrorMessage() throws Exception {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.old_password_editText, password);
        type(screen, R.id.new_password_editText, "Fresh@123");
        type(screen, R.id.confirm_password_editText, "Fresh@123");
        // While the lambda runs, the server answers this path with 500 and a JSON errorMessage,
        // and the screen is expected to show that message as a toast.
        StandIn.answering("login/updatePassword", 500, "{\"statusCode\":500,\"errorMessage\":\"Passwords are locked today.\"}", () -> {
            screen.findViewById(R.id.save_password).performClick();
            assertTrue(StandIn.waitFor(() -> "Passwords are locked today.".equals(StandIn.toast())));
        });
        // Checked after the override is removed: a failed update must leave the screen open.
        assertFalse(screen.isFinishing());
    }
}
