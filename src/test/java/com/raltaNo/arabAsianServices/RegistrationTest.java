/*
 * Tests account creation and password recovery as reached from the sign-in screen, under
 * Robolectric against the StandIn server. Links on LoginActivity are clicked and the Intent
 * Robolectric records is used to build the next screen, so the link's Intent is tested too. fill
 * enters a complete form, including the gender dialog and the country, state and city spinners,
 * whose lists load one after another. The tests then tick, clear or keep fields and check the
 * server's customer record, the mailed password, toasts and field errors.
 */
package com.raltaNo.arabAsianServices;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.raltaNo.arabAsianServices.activity.ForgotPassword;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.activity.RegistrationActivity;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Only starts the server; each test makes its own unique email, so records left by other tests
     * never match.
     */
    @Before
    public void startStandIn() {
        StandIn.start();
    }

    /**
     * Builds LoginActivity, clicks the given link and returns the Intent it started, or null if
     * the click started nothing.
     */
    private static Intent fromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    private static RegistrationActivity openRegistration() {
        Intent next = fromLogin(R.id.create_account);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The recorded Intent is passed on, so the screen receives any extras the link put in it.
        return Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
    }

    /**
     * Linear search using equals on each item. Returns -1 when the item is not listed or the
     * spinner has no adapter yet, and choose waits on exactly that.
     */
    private static int position(Spinner spinner, String item) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Chooses the item once the spinner lists it and lets the lists it loads arrive. */
    private static void choose(Spinner spinner, String item) {
        // The item doubles as the failure message, so a timeout names the entry that never
        // appeared.
        assertTrue(item, StandIn.waitFor(() -> position(spinner, item) >= 0));
        spinner.setSelection(position(spinner, item));
        // idleFor advances Robolectric's clock by 100 ms, running posted or delayed work such as
        // the selection callback; idle then lets the next list's reply arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.idle();
    }

    private static void type(RegistrationActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the whole form as a user would, with Female chosen in the gender dialog and Al Ain as the city. */
    private static void fill(RegistrationActivity screen, String email) {
        type(screen, R.id.name, "Lina Farah");
        type(screen, R.id.mobile, "0501112233");
        type(screen, R.id.email, email);
        screen.findViewById(R.id.gender).performClick();
        // Item 1 is expected to be Female; choosing it must close the dialog and fill the field.
        ShadowAlertDialog genderDialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        genderDialog.clickOnItem(1);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Female", ((EditText) screen.findViewById(R.id.gender)).getText().toString());
        type(screen, R.id.dob, "12-03-1990");
        type(screen, R.id.address, "3 Oasis Street");
        type(screen, R.id.zip, "123456");
        Spinner countries = screen.findViewById(R.id.country);
        Spinner states = screen.findViewById(R.id.state);
        Spinner cities = screen.findViewById(R.id.city);
        // Mumbai is expected in the first city list, so waiting for it means the initial lists
        // have loaded before any choice overrides them.
        assertTrue(StandIn.waitFor(() -> position(cities, "Mumbai") >= 0));
        // Order matters: each choice reloads the list below it, so the state is chosen only after
        // the country's states arrive, and the city only after the state's cities arrive.
        choose(countries, "United Arab Emirates AE");
        choose(states, "Abu Dhabi");
        choose(cities, "Al Ain");
        assertEquals("Al Ain", cities.getSelectedItem());
    }

    @Test
    public void signUpWaitsForTheLocationListsWhenTheyFailToLoad() throws Exception {
        String email = uniqueEmail();
        // Every country request fails with 500 and no body, so no location list fills. Sign-up
        // must then stop with the location toast and send nothing.
        StandIn.answering("base_controller/getCountries", 500, "", () -> {
            RegistrationActivity screen = openRegistration();
            assertTrue(StandIn.waitFor(() -> "Please Try Again".equals(StandIn.toast())));
            type(screen, R.id.name, "Lina Farah");
            type(screen, R.id.mobile, "0501112233");
            type(screen, R.id.email, email);
            screen.findViewById(R.id.gender).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            type(screen, R.id.dob, "12-03-1990");
            type(screen, R.id.address, "3 Oasis Street");
            type(screen, R.id.zip, "123456");
            screen.findViewById(R.id.sign_up).performClick();
            StandIn.idle();
            assertEquals("Please select country, state and city.", StandIn.toast());
        });
        // Checked after the override is lifted: no customer record exists for the email.
        assertNull(StandIn.server.customer(email));
    }

    /**
     * Turns a missing error into an empty string, so a test can assert that a field shows none.
     */
    private static String error(RegistrationActivity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? "" : error.toString();
    }

    private static String uniqueEmail() {
        return "reg" + System.nanoTime() + "@example.com";
    }

    /**
     * Reads the password the server mailed and signs in with it; the login must carry the name
     * fill entered.
     */
    private static void assertSignsInWithMailedPassword(String email) throws Exception {
        String password = StandIn.server.mailedPassword(email);
        assertTrue(password != null && !password.isEmpty());
        LoginModel login = StandIn.signIn(email, password);
        assertTrue(login.getStatus());
        assertEquals("Lina Farah", login.getData().getName());
    }

    @Test
    public void registersWithChosenPlaceAndSignsInWithMailedPassword() throws Exception {
        RegistrationActivity screen = openRegistration();
        String email = uniqueEmail();
        fill(screen, email);
        screen.findViewById(R.id.sign_up).performClick();
        // Success is expected to show a dialog titled Registered Successfully, and waitFor polls
        // until that dialog is the latest one.
        assertTrue(StandIn.waitFor(() -> "Registered Successfully".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));

        Map<String, String> customer = StandIn.server.customer(email);
        // Ids the server is expected to store for the choices made in fill; with the member box
        // unticked, no package is stored.
        assertEquals("3", customer.get("country_id"));
        assertEquals("32", customer.get("state_id"));
        assertEquals("303", customer.get("city_id"));
        assertEquals("2", customer.get("gender_id"));
        assertEquals("12-03-1990", customer.get("dob"));
        assertNull(customer.get("package_id"));
        assertSignsInWithMailedPassword(email);

        // The neutral button is expected to close the success dialog and start LoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        StandIn.idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tickedMemberBoxRegistersTheChosenPackage() throws Exception {
        RegistrationActivity screen = openRegistration();
        String email = uniqueEmail();
        fill(screen, email);
        // Ticking the box brings in the package list. Choosing a package is expected to fill the
        // day count, and sign-up then sends the package, days and nights.
        screen.findViewById(R.id.is_member).performClick();
        choose(screen.findViewById(R.id.package_list), "Platinum Membership");
        assertTrue(StandIn.waitFor(() -> "30".equals(((android.widget.TextView) screen.findViewById(R.id.days_packages)).getText().toString())));
        screen.findViewById(R.id.sign_up).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.server.customer(email) != null));

        Map<String, String> customer = StandIn.server.customer(email);
        assertEquals("3", customer.get("package_id"));
        assertEquals("30", customer.get("total_days"));
        assertEquals("29", customer.get("total_nights"));
        assertEquals("303", customer.get("city_id"));
        assertSignsInWithMailedPassword(email);
    }

    @Test
    public void knownEmailIsRefusedWithTheStandInsMessage() {
        RegistrationActivity screen = openRegistration();
        // This address is expected to be registered on the server already, so sign-up must be
        // refused with the server's message and the existing record left as it was.
        fill(screen, "omar@example.com");
        screen.findViewById(R.id.sign_up).performClick();
        assertTrue(StandIn.waitFor(() -> "This e-mail address is already registered.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Omar Haddad", StandIn.server.customer("omar@example.com").get("name"));
    }

    @Test
    public void emptyAddressShowsItsErrorAndSendsNothing() {
        RegistrationActivity screen = openRegistration();
        String email = uniqueEmail();
        fill(screen, email);
        // Only the address is cleared after a full fill; the other layouts must show no error,
        // which proves validation flags just the failing field.
        type(screen, R.id.address, "");
        screen.findViewById(R.id.sign_up).performClick();
        StandIn.idle();
        assertEquals("Please enter address.", error(screen, R.id.address_error_line));
        assertEquals("", error(screen, R.id.name_error_line));
        assertEquals("", error(screen, R.id.zip_error_line));
        assertNull(StandIn.server.customer(email));
    }

    /**
     * Opens ForgotPassword through the login link, enters the address and submits; it returns at
     * once, before the reply arrives.
     */
    private static ForgotPassword openForgotPassword(String email) {
        Intent next = fromLogin(R.id.forget_password);
        assertEquals(ForgotPassword.class.getName(), next.getComponent().getClassName());
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        screen.findViewById(R.id.forgot_button).performClick();
        return screen;
    }

    @Test
    public void forgotPasswordMailsAKnownAccountsPassword() {
        ForgotPassword screen = openForgotPassword("omar@example.com");
        assertTrue(StandIn.waitFor(() -> "Email is sent to your mail id".equals(ShadowToast.getTextOfLatestToast())));
        // The mailed password must equal the one the server holds, and the screen must go on to
        // LoginActivity.
        assertEquals(StandIn.server.customer("omar@example.com").get("password"), StandIn.server.mailedPassword("omar@example.com"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownEmail() {
        String email = uniqueEmail();
        ForgotPassword screen = openForgotPassword(email);
        assertTrue(StandIn.waitFor(() -> "No account is registered with this e-mail address.".equals(ShadowToast.getTextOfLatestToast())));
        // Nothing is mailed for an unknown address, and the screen starts nothing.
        assertNull(StandIn.server.mailedPassword(email));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
