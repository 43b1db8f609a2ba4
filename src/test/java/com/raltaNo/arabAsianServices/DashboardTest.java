/*
 * Tests the dashboard MainActivity under Robolectric against the StandIn server: enquiry counts,
 * drawer header, where each tile and drawer item leads, logout, session expiry, the double-back
 * exit and server error replies. setUp starts StandIn, registers a new member through the API and
 * signs in, and each test then builds MainActivity with that member's login held in shared
 * preferences (the logout test reads it there). Navigation is checked by reading the intents the
 * activity queued on its Robolectric shadow. Asynchronous results are awaited with StandIn.waitFor
 * rather than fixed sleeps.
 */
package com.raltaNo.arabAsianServices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.aboutUs.AboutUs;
import com.raltaNo.arabAsianServices.appArabAsianServices.buyCurrency.BuyCurrency;
import com.raltaNo.arabAsianServices.appArabAsianServices.cars.CarActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.changePassword.ChangePasswordActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.flight.FlightSearchActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.holidays.HolidaysLocationListActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.hotels.HotelCityListsActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.membership.MembershipActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.membership.MyMembershipDetailsAdded;
import com.raltaNo.arabAsianServices.appArabAsianServices.myProfile.MyProfileActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.MyTripsHistory;
import com.raltaNo.arabAsianServices.appArabAsianServices.travelInsurance.TravelInsurance;
import com.raltaNo.arabAsianServices.appArabAsianServices.visa.VisaActivity;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Login returned by sign-in for this test's member; countsAndDays takes the customer id from
     * it, and the wrong-token test copies it to store a login with a changed token.
     */
    private LoginModel member;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // The address differs on every setUp call, so each test gets a new member whose enquiry
        // counts hold only what that test sends; the exact counts expected in countsAndDays depend
        // on this.
        String email = "dash" + System.nanoTime() + "@example.com";
        // The registration has to finish before the mailed password for the same address is read
        // on the next line, so these two steps cannot swap.
        ServiceGenerator.getApi().onlineRegistrationWithMembership("Dash Member", email, "9000000003", "01 Jan 1990",
                "2", "2 Road", "107", "13", "1", "682001", "1", "3", "9", "8").execute();
        member = StandIn.signIn(email, StandIn.server.mailedPassword(email));
    }

    /**
     * A new manager on the application context on each call, so every read sees what the activity
     * last wrote to shared preferences.
     */
    private SharePreferenceManager<LoginModel> prefs() {
        return new SharePreferenceManager<>(RuntimeEnvironment.getApplication());
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * current layout lacks it.
     */
    private static String text(MainActivity dash, int id) {
        return ((TextView) dash.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric removes the intent it returns from its queue, so each call sees only activities
     * started since the previous call. Gives null when nothing was started; an intent with no
     * component would fail here.
     */
    private static String next(MainActivity dash) {
        Intent intent = shadowOf(dash).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void countsAndDaysNightsComeFromTheStandIn() throws Exception {
        // The controller is kept so the activity can be paused and resumed later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity dash = controller.get();
        assertTrue(StandIn.waitFor(() -> text(dash, R.id.inquiry_details_text).equals("9 Days/8 Nights Left")));

        // Enquiries go straight through the activity's API with the member's id rather than
        // through the enquiry screens: one flight, two car and no hotel enquiries, which gives the
        // expected counts 1, 2 and 0.
        Api api = dash.getSessionApi();
        String id = member.getData().getId();
        api.flightEnquiryOneWay(id, "101", "102", "12 Mar 2027", "1", "1", "0", "0", "Economy").execute();
        api.carEnquiryonline(id, "101", "102", "12 Mar 2027", "10:00 AM", "Airport", "Hotel", "1", "2").execute();
        api.carEnquiryonline(id, "101", "102", "13 Mar 2027", "10:00 AM", "Hotel", "Airport", "1", "2").execute();
        // Pausing and resuming is the only step between sending the enquiries and expecting new
        // counts, so the test expects resume to fetch them again.
        controller.pause().resume();
        // Only the car count is awaited; the flight and hotel counts are then read at once, on the
        // expectation that one refresh fills all three.
        assertTrue(StandIn.waitFor(() -> text(dash, R.id.car_inquiry).equals("2")));
        assertEquals("1", text(dash, R.id.flight_inquiry));
        assertEquals("0", text(dash, R.id.hotel_inquiry));
    }

    @Test
    public void drawerHeaderShowsStoredLoginAndOpensMyProfile() {
        MainActivity dash = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = dash.findViewById(R.id.nav);
        // Both expected values are the name and mobile registered in setUp.
        assertEquals("Dash Member", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9000000003", ((TextView) nav.getHeaderView(0).findViewById(R.id.mobile)).getText().toString());
        nav.getHeaderView(0).findViewById(R.id.relative_my_profile).performClick();
        assertEquals(MyProfileActivity.class.getName(), next(dash));
    }

    @Test
    public void everyTileAndDrawerItemOpensItsScreen() {
        MainActivity dash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row pairs a clickable view id with the activity it should start. The last four
        // summary tiles all lead to MyTripsHistory.
        Object[][] tiles = {{R.id.relative_flight_click, FlightSearchActivity.class},
                {R.id.relative_hotel_click, HotelCityListsActivity.class}, {R.id.relative_cars_click, CarActivity.class},
                {R.id.relative_holidays_click, HolidaysLocationListActivity.class},
                {R.id.relative_visa_click, VisaActivity.class}, {R.id.relative_insurance_click, TravelInsurance.class},
                {R.id.relative_member_click, MyMembershipDetailsAdded.class},
                {R.id.relative_currency_click, BuyCurrency.class}, {R.id.relative_flight_dashboard, MyTripsHistory.class},
                {R.id.relative_hotel_dashboard, MyTripsHistory.class}, {R.id.relative_car_dashboard, MyTripsHistory.class},
                {R.id.relative_membership_dashboard, MyTripsHistory.class}};
        // Because next() consumes the intent, each assertion sees only what that one click
        // started.
        for (Object[] tile : tiles) {
            dash.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), next(dash));
        }
        // The offers tile starts no screen and only shows a toast.
        dash.findViewById(R.id.linear_offers_click).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());

        NavigationView nav = dash.findViewById(R.id.nav);
        Object[][] items = {{R.id.flight, FlightSearchActivity.class}, {R.id.hotels, HotelCityListsActivity.class},
                {R.id.membership, MembershipActivity.class}, {R.id.my_trips, MyTripsHistory.class},
                {R.id.change_pass, ChangePasswordActivity.class}, {R.id.about_us, AboutUs.class},
                {R.id.home, MainActivity.class}};
        for (Object[] item : items) {
            // The listener is called directly with the real menu item rather than by opening the
            // drawer, so only the item's id decides the target; home starts MainActivity again.
            dash.onNavigationItemSelected(nav.getMenu().findItem((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), next(dash));
        }
        // Rate us starts an implicit view intent with no component. next() would fail on its null
        // component, so the intent is read straight from the shadow.
        dash.onNavigationItemSelected(nav.getMenu().findItem(R.id.rate_us));
        Intent store = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + dash.getPackageName(), store.getDataString());

        // About us is chosen again because the loop above already consumed its first intent.
        dash.onNavigationItemSelected(nav.getMenu().findItem(R.id.about_us));
        AboutUs about = Robolectric.buildActivity(AboutUs.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        // A single child under the content frame shows that AboutUs built its layout from the
        // drawer's intent.
        assertEquals(1, ((ViewGroup) about.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void logOutAsksThenClearsTheLoginAndReturnsToSignIn() {
        MainActivity dash = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = dash.findViewById(R.id.nav);
        // Logout first asks for confirmation through an AlertDialog.
        dash.onNavigationItemSelected(nav.getMenu().findItem(R.id.logout));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Logout?", shadowOf(ask).getMessage().toString());
        // Declining must keep the stored login and start nothing.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(prefs().getUserLoginData(LoginModel.class));
        assertNull(next(dash));

        dash.onNavigationItemSelected(nav.getMenu().findItem(R.id.logout));
        // The second logout opened a new dialog, so getLatestAlertDialog now returns that one, not
        // the dismissed first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs().getUserLoginData(LoginModel.class));
        assertEquals(LoginActivity.class.getName(), next(dash));
        // Confirming clears the login, opens sign-in and finishes the dashboard, so back cannot
        // return to it.
        assertTrue(dash.isFinishing());
    }

    @Test
    public void wrongTokenShowsSessionExpiredDialogWhoseYesReturnsToSignIn() {
        Gson gson = new Gson();
        // Working on the JSON tree changes only data.token and keeps every other field as sign-in
        // returned it.
        JsonObject stored = gson.toJsonTree(member).getAsJsonObject();
        stored.getAsJsonObject("data").addProperty("token", "wrong-token");
        // Saved before MainActivity is built, so the dashboard's first request carries a token
        // other than the one sign-in issued.
        prefs().saveUserLoginData(gson.fromJson(stored, LoginModel.class));

        MainActivity dash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard shows another dialog while it loads (the error test below waits for it to
        // close), so waiting only for a non-null dialog could catch that one instead of the
        // session dialog, which has ok_btn.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null));
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("Your session has expired! Please Login Again",
                ((TextView) expired.findViewById(R.id.message)).getText().toString());
        // The assertions follow the click with no waiting or idling, so the click itself must
        // clear the login and start sign-in.
        expired.findViewById(R.id.ok_btn).performClick();
        assertNull(prefs().getUserLoginData(LoginModel.class));
        assertEquals(LoginActivity.class.getName(), next(dash));
    }

    @Test
    public void backTwiceExits() {
        MainActivity dash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A first back press only warns with a toast.
        dash.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(dash.isFinishing());
        // Advancing 2100 ms lets the first press lapse, so the next press again only warns; the
        // third press comes right after it and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dash.onBackPressed();
        assertFalse(dash.isFinishing());
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void dashboardShowsTheServerErrorMessageAndSurvivesAnEmptyOne() throws Exception {
        // answering sets the reply for the dashboard path only while the block runs; the
        // errorMessage from the JSON body is expected as a toast.
        StandIn.answering("app/dashboard", 500, "{\"statusCode\":500,\"errorMessage\":\"Counts are being rebuilt.\"}", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(StandIn.waitFor(() -> "Counts are being rebuilt.".equals(StandIn.toast())));
        });
        // With an empty 503 body there is no message to show; the test only expects the loading
        // dialog to close. The predicate needs a dialog to exist, since it dereferences
        // getLatestDialog.
        StandIn.answering("app/dashboard", 503, "", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        });
    }

    @Test
    public void commonDialogShowsTheLabelsItIsGiven() {
        MainActivity dash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the button labels are checked, so null is passed as the last argument.
        dash.showCommonDialog("Enquire", "Send it now?", "Send", "Not yet", null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Send", ((TextView) ask.findViewById(R.id.ok_btn)).getText().toString());
        assertEquals("Not yet", ((TextView) ask.findViewById(R.id.cancel_btn)).getText().toString());
    }
}
