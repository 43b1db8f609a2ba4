/*
 * Tests the trips-history list and its four details screens against the StandIn server. setUp
 * registers a customer with a membership and signs in. sessionApi builds a Retrofit client that
 * sends that session's access-key and access-token headers, so enquiries can be created directly
 * as that customer without using the booking screens. Most tests create rows, open MyTripsHistory
 * on a tab, check its only row and follow the Intent the row's click starts into the details
 * screen. Others cover paging, another customer's rows, an expired session, server errors and view
 * recycling in the hotel adapter.
 */
package com.raltaNo.arabAsianServices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.MyTripsHistory;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.adapters.SearchHotelAdapter;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.CarDetailsActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.FlightDetails;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.HotelsDetailsActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.MembershipDetails;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiredListModel.Inquiry;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TripsHistoryTest {

    /**
     * Session from setUp; its data id is the customer id that enquiries are sent with.
     */
    private LoginModel login;
    /**
     * Api bound to this session's headers, separate from the one ServiceGenerator gives.
     */
    private Api api;

    /** A new customer with the Silver membership (package 1), signed in, so every list holds only this test's rows. */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        String email = "trips" + System.nanoTime() + "@example.com";
        // Registers with membership fields set; the membership test expects a Silver Membership of
        // 7 days and 6 nights from it.
        ServiceGenerator.getApi().onlineRegistrationWithMembership("Trips Tester", email, "9000000011", "01 Jan 1990",
                "1", "1 Road", "107", "13", "1", "682001", "1", "1", "7", "6").execute();
        login = StandIn.signIn(email, StandIn.server.mailedPassword(email));
        api = sessionApi(login);
    }

    private static Api sessionApi(LoginModel session) {
        // Every request gets an access-key of 2- followed by the customer id (id 15 gives "2-15")
        // and the login's token as access-token. The interceptor keeps a reference to session, so
        // each client speaks for one customer.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("access-key", "2-" + session.getData().getId())
                .header("access-token", session.getData().getToken()).build())).build();
        // Uses a Gson converter and the server's own base URL, so this client needs no app
        // configuration.
        return new Retrofit.Builder().baseUrl(StandIn.server.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    /** Sends a round-trip flight enquiry as the given customer and gives the stand-in's enquiry. */
    private static Map<String, String> sendFlight(Api as, String customerId, String depart) throws Exception {
        // The return date stays fixed; only the departure date differs between calls.
        as.flightEnquiryTwoWay(customerId, "101", "104", depart, "19 Mar 2027", "2", "2", "1", "0", "2").execute();
        // Picks the server's record for this customer and departure date. reduce keeps the last
        // match, so a repeated date gives the newest record, and get throws if nothing was stored.
        return StandIn.server.enquiries("app/flight_inquiries").stream()
                .filter(e -> customerId.equals(e.get("customer_id")) && depart.equals(e.get("depart_date")))
                .reduce((a, b) -> b).get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Delegates to the View version through the activity window's decor view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }


    /**
     * Waits until the adapter holds exactly the given number of rows and at least one child is
     * laid out, then fetches the list from the screen again.
     */
    private static RecyclerView list(MyTripsHistory screen, int rows) {
        assertTrue(StandIn.waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
        }));
        return screen.findViewById(R.id.recycler_view);
    }

    /** Opens the tab, checks it lists one row, and opens that row's details screen with the Intent the row starts. */
    private <T extends Activity> T openOnlyRow(int tab, Class<T> details, String... rowTexts) {
        MyTripsHistory screen = Robolectric.buildActivity(MyTripsHistory.class).setup().get();
        // The flight tab is not clicked; this test treats it as the tab the screen opens on.
        if (tab != R.id.flight_services) {
            screen.findViewById(tab).performClick();
        }
        View row = list(screen, 1).getChildAt(0);
        // rowTexts holds pairs: a view id written as a decimal string, then the text expected in
        // that view, for example "" + R.id.date followed by "12 Mar 2027".
        for (int i = 0; i < rowTexts.length; i += 2) {
            assertEquals(rowTexts[i + 1], text(row, Integer.parseInt(rowTexts[i])));
        }
        row.findViewById(R.id.relativeLayout).performClick();
        // Robolectric records the Intent instead of opening the screen; the recorded Intent,
        // extras included, then builds the details screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(details.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(details, next).setup().get();
    }

    @Test
    public void flightTabListsMyEnquiryAndItsRowOpensTheDetails() throws Exception {
        // inquiry_gen_id is read from the server so that the details screen's id can be compared
        // once its request is answered.
        String genId = sendFlight(api, login.getData().getId(), "12 Mar 2027").get("inquiry_gen_id");
        FlightDetails details = openOnlyRow(R.id.flight_services, FlightDetails.class, "" + R.id.from_name, "Mumbai",
                "" + R.id.to_name, "Bangalore", "" + R.id.date, "12 Mar 2027", "" + R.id.class_label, "Economy");
        assertTrue(StandIn.waitFor(() -> text(details, R.id.package_id).equals(genId)));
        assertEquals("Mumbai", text(details, R.id.from_city));
        assertEquals("Bangalore", text(details, R.id.to_city));
        assertEquals("12 Mar 2027", text(details, R.id.depart_date));
        assertEquals("19 Mar 2027", text(details, R.id.return_date));
        assertEquals("2", text(details, R.id.adults));
        assertEquals("1", text(details, R.id.child));
        assertEquals("0", text(details, R.id.infants));
        assertEquals("Economy class", text(details, R.id.flight_class));
        assertEquals("Two way", text(details, R.id.journey_type));
    }

    @Test
    public void hotelTabListsMyEnquiryAndItsRowOpensTheDetails() throws Exception {
        // Sent through the session Api; the row and the details are expected to show these dates,
        // rooms and guests.
        api.hotelEnquiry("1", "1", "12 Mar 2027", "16 Mar 2027", "5", "4", "2", "3", "1").execute();
        HotelsDetailsActivity details = openOnlyRow(R.id.hotel_services, HotelsDetailsActivity.class,
                "" + R.id.hotel_name1, "Creek Palace Hotel", "" + R.id.from_date, "12 Mar 2027",
                "" + R.id.to_date, "16 Mar 2027", "" + R.id.rooms, "2");
        // The details request has been answered once the id, expected to start with HOT, appears.
        assertTrue(StandIn.waitFor(() -> text(details, R.id.package_id).startsWith("HOT")));
        assertEquals("Dubai", text(details, R.id.hotel_name));
        assertEquals("12 Mar 2027", text(details, R.id.check_in_date));
        assertEquals("16 Mar 2027", text(details, R.id.check_out_date));
        assertEquals("5", text(details, R.id.total_days));
        assertEquals("4", text(details, R.id.total_nights));
        assertEquals("2", text(details, R.id.rooms));
        assertEquals("3", text(details, R.id.adults));
        assertEquals("1", text(details, R.id.childs));
    }

    @Test
    public void carTabListsMyEnquiryAndItsRowOpensTheDetails() throws Exception {
        api.carEnquiryonline(login.getData().getId(), "101", "102", "12 Mar 2027", "10:30 AM", "Airport", "Taj Hotel",
                "1", "3").execute();
        CarDetailsActivity details = openOnlyRow(R.id.car_services, CarDetailsActivity.class, "" + R.id.from_name, "Mumbai",
                "" + R.id.to_name, "Pune", "" + R.id.date, "12 Mar 2027", "" + R.id.class_label, "Sedan");
        assertTrue(StandIn.waitFor(() -> text(details, R.id.inquiry_id).startsWith("CAR")));
        assertEquals("Sedan", text(details, R.id.vehicle_type));
        assertEquals("Mumbai", text(details, R.id.from_city));
        assertEquals("Pune", text(details, R.id.to_city));
        assertEquals("12 Mar 2027", text(details, R.id.depart_date));
        assertEquals("10:30 AM", text(details, R.id.time));
        assertEquals("Airport", text(details, R.id.pich_up_point));
        assertEquals("Taj Hotel", text(details, R.id.drop_point));
        assertEquals("3", text(details, R.id.adults));
    }

    @Test
    public void membershipTabListsMyMembershipAndItsRowOpensTheDetails() {
        // Id of the membership the server created for this customer at registration; the details
        // are expected to show it after MEM.
        String id = StandIn.server.enquiries("app/my_memberships").stream()
                .filter(m -> m.get("customer_id").equals(login.getData().getId())).findFirst().get().get("id");
        MembershipDetails details = openOnlyRow(R.id.member_services, MembershipDetails.class, "" + R.id.title,
                "Silver Membership", "" + R.id.total_days_nights, "7 Days/6 Nights", "" + R.id.payable_price,
                "Payable Price 450");
        assertEquals("Silver Membership", text(details, R.id.title));
        assertEquals("Package-Id : MEM" + id, text(details, R.id.gen_id));
        assertEquals("7", text(details, R.id.days));
        assertEquals("6", text(details, R.id.nights));
        assertEquals("7", text(details, R.id.remaining_days));
        assertEquals("0", text(details, R.id.used_days));
        // 500 and 450 are the total and payable prices the server is expected to return for this
        // package.
        assertEquals("500", text(details, R.id.total_price));
        assertEquals("450", text(details, R.id.payable_price));
    }

    @Test
    public void secondPageLoadsOnScrollingNewestFirst() throws Exception {
        // Twelve flights departing 10 to 21 April; the first page is expected to hold ten, newest
        // first.
        for (int day = 10; day < 22; day++) {
            sendFlight(api, login.getData().getId(), day + " Apr 2027");
        }
        MyTripsHistory screen = Robolectric.buildActivity(MyTripsHistory.class).setup().get();
        RecyclerView list = list(screen, 10);
        StandIn.idle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("21 Apr 2027", text(list.getChildAt(0), R.id.date));

        // Scrolling far past the end is expected to load the next page; the two remaining rows
        // make twelve.
        list.scrollBy(0, 10000);
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 12));
        // Scrolling to the last position creates its view holder so its text can be read; 10
        // April, the oldest date, must come last.
        list.scrollToPosition(11);
        StandIn.idle();
        assertEquals("10 Apr 2027", text(list.findViewHolderForAdapterPosition(11).itemView, R.id.date));
    }

    @Test
    public void anotherCustomersEnquiryIsNeitherListedNorOpened() throws Exception {
        // Signs in as a customer already on the server without storing that login, so the screens
        // still run as this test's customer.
        LoginModel omar = ServiceGenerator.getApi().sentUserLogin("2", "omar@example.com", "Omar@1234").execute().body();
        Map<String, String> omarsEnquiry = sendFlight(sessionApi(omar), omar.getData().getId(), "13 Mar 2027");
        MyTripsHistory screen = Robolectric.buildActivity(MyTripsHistory.class).setup().get();
        View nothingFound = screen.findViewById(R.id.txtNoFound);
        assertTrue(StandIn.waitFor(() -> nothingFound.getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Opens the details with the other customer's enquiry id directly; the server must refuse
        // it, and the screen must not show that enquiry's gen id.
        FlightDetails details = Robolectric.buildActivity(FlightDetails.class,
                new Intent(screen, FlightDetails.class).putExtra("flight_id", omarsEnquiry.get("id"))).setup().get();
        assertTrue(StandIn.waitFor(() -> "No such enquiry for this customer.".equals(StandIn.toast())));
        assertNotEquals(omarsEnquiry.get("inquiry_gen_id"), text(details, R.id.package_id));
    }

    @Test
    public void expiredSessionOnADetailsScreenOffersSignInAgain() throws Exception {
        String flight = sendFlight(api, login.getData().getId(), "14 Mar 2027").get("id");
        SharePreferenceManager<LoginModel> stored = new SharePreferenceManager<>(RuntimeEnvironment.getApplication());
        // Keeps the real customer id but sets the token to "expired", which the server is expected
        // to reject.
        stored.saveUserLoginData(new Gson().fromJson("{\"status\":true,\"data\":{\"id\":\"" + login.getData().getId()
                + "\",\"token\":\"expired\"}}", LoginModel.class));
        FlightDetails details = Robolectric.buildActivity(FlightDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), FlightDetails.class).putExtra("flight_id", flight)).setup().get();
        // The wait also requires the OK button, so a different dialog that happens to be showing
        // does not satisfy it.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your session has expired! Please Login Again", text(dialog.getWindow().getDecorView(), R.id.message));
        // OK is expected to start LoginActivity and clear the stored login.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertNull(stored.getUserLoginData(LoginModel.class));
    }

    @Test
    public void detailsScreensSurviveServerErrors() throws Exception {
        Intent car = new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class).putExtra("car_id", "1");
        // The first block answers with 500 and a JSON errorMessage, which is expected as the
        // toast. The next blocks answer with 502 and HTML, which cannot be parsed as JSON, and the
        // generic Please Try Again is expected instead.
        StandIn.answering("app/car_inquiries/inquiryDetails", 500, "{\"statusCode\":500,\"errorMessage\":\"Car records are offline.\"}", () -> {
            Robolectric.buildActivity(CarDetailsActivity.class, car).setup();
            assertTrue(StandIn.waitFor(() -> "Car records are offline.".equals(StandIn.toast())));
        });
        Intent flight = new Intent(RuntimeEnvironment.getApplication(), FlightDetails.class).putExtra("flight_id", "1");
        StandIn.answering("app/flight_inquiries/inquiryDetails", 502, "<html>Bad Gateway</html>", () -> {
            Robolectric.buildActivity(FlightDetails.class, flight).setup();
            assertTrue(StandIn.waitFor(() -> "Please Try Again".equals(StandIn.toast())));
        });
        // Clears the flight block's Please Try Again toast, so the hotel check cannot pass on it.
        ShadowToast.reset();
        Intent hotel = new Intent(RuntimeEnvironment.getApplication(), HotelsDetailsActivity.class).putExtra("hotels_id", "1");
        StandIn.answering("app/hotel_inquiries/inquiryDetails", 502, "<html>Bad Gateway</html>", () -> {
            Robolectric.buildActivity(HotelsDetailsActivity.class, hotel).setup();
            assertTrue(StandIn.waitFor(() -> "Please Try Again".equals(StandIn.toast())));
            // The latest dialog must not stay showing after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        // Built without extras, the membership screen is still expected to open and show zero used
        // days.
        MembershipDetails membership = Robolectric.buildActivity(MembershipDetails.class).setup().get();
        assertEquals("0", text(membership, R.id.used_days));
    }

    @Test
    public void hotelRowOfAnotherStatusClearsTheStatusItsViewShowed() {
        Gson gson = new Gson();
        // Two rows bound into one holder: status 4 shows Pending, and rebinding the same view with
        // status 1 must empty the text instead of leaving Pending.
        ArrayList<Inquiry> rows = new ArrayList<>(Arrays.asList(gson.fromJson("{\"status_id\":\"4\"}", Inquiry.class),
                gson.fromJson("{\"status_id\":\"1\"}", Inquiry.class)));
        SearchHotelAdapter adapter = new SearchHotelAdapter(RuntimeEnvironment.getApplication(), rows);
        // The FrameLayout serves only as a parent for inflating the row.
        SearchHotelAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Pending", text(holder.itemView, R.id.status));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.status));
    }
}
