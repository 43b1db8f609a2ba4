/*
 * Tests the hotel enquiry flow under Robolectric against the StandIn server while signed in to one
 * fixed account. Helpers go from the dashboard's hotel tile to the location list, bind its
 * RecyclerView rows by hand to read and click them, and open HotelActivity for the chosen
 * location. The form is filled by setting text directly, and the enquiries the server holds for
 * this customer are looked up by check-in date.
 */
package com.raltaNo.arabAsianServices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.hotels.HotelActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.hotels.HotelCityListsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotelTest {

    private String customerId;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        customerId = StandIn.signIn("omar@example.com", "Omar@1234").getData().getId();
    }

    private List<Map<String, String>> mine() {
        return StandIn.server.enquiries("app/hotel_inquiries").stream()
                .filter(e -> customerId.equals(e.get("customer_id"))).collect(Collectors.toList());
    }

    /**
     * Each test uses its own check-in date to find its own enquiry among those the shared account
     * holds; null means nothing was sent.
     */
    private Map<String, String> sentFor(String checkIn) {
        return mine().stream().filter(e -> checkIn.equals(e.get("checkin_date"))).findFirst().orElse(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The location list fills asynchronously, so the test waits until the RecyclerView has an
     * adapter before returning.
     */
    private static HotelCityListsActivity locationsFromDashboard() {
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        dashboard.findViewById(R.id.relative_hotel_click).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HotelCityListsActivity.class.getName(), next.getComponent().getClassName());
        HotelCityListsActivity locations = Robolectric.buildActivity(HotelCityListsActivity.class, next).setup().get();
        RecyclerView list = locations.findViewById(R.id.hotel_location_list);
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null));
        return locations;
    }

    /**
     * Binds every position into its own new holder rather than reading laid-out children, so each
     * row view shows the data bound for its position.
     */
    private static List<View> rows(HotelCityListsActivity locations) {
        RecyclerView list = locations.findViewById(R.id.hotel_location_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View type 0 is passed for every row.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.location_name)).getText().toString();
    }

    private static HotelActivity choose(HotelCityListsActivity locations, String name) {
        // get() throws NoSuchElementException when no row shows that name; the row's click starts
        // the next screen.
        rows(locations).stream().filter(row -> name.equals(name(row))).findFirst().get().performClick();
        Intent next = shadowOf(locations).getNextStartedActivity();
        assertEquals(HotelActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HotelActivity.class, next).setup().get();
    }

    /**
     * Days and nights are set as given, not worked out from the dates: check-in on the 10th and
     * check-out on the 15th are filled with 6 days and 5 nights.
     */
    private static void fill(HotelActivity form, String checkIn, String checkOut, String days, String nights) {
        ((TextView) form.findViewById(R.id.select_depart_date)).setText(checkIn);
        ((TextView) form.findViewById(R.id.return_date)).setText(checkOut);
        ((TextView) form.findViewById(R.id.total_days)).setText(days);
        ((TextView) form.findViewById(R.id.total_nights)).setText(nights);
    }

    @Test
    public void choosingLocationOpensFormWithItsName() {
        HotelCityListsActivity locations = locationsFromDashboard();
        // The order checked here is the adapter's row order.
        assertEquals(Arrays.asList("Dubai", "Bali", "Mumbai", "Kuala Lumpur", "Makkah"),
                rows(locations).stream().map(HotelTest::name).collect(Collectors.toList()));

        HotelActivity form = choose(locations, "Bali");
        assertEquals("Bali", text(form, R.id.hotel_name));
        // The form shows the location's name and, in the hotel_location field, Indonesia for Bali.
        assertEquals("Indonesia", text(form, R.id.hotel_location));
    }

    @Test
    public void enquiryIsHeldByStandInAndCountedOnDashboard() {
        HotelActivity form = choose(locationsFromDashboard(), "Dubai");
        fill(form, "10 Apr 2027", "15 Apr 2027", "6", "5");
        ((TextView) form.findViewById(R.id.rooms_textview)).setText("2");
        ((TextView) form.findViewById(R.id.adult_textview)).setText("3");
        ((TextView) form.findViewById(R.id.child_textview)).setText("1");
        form.findViewById(R.id.hotel_enquire_button).performClick();
        // The enquire button first opens a confirmation dialog; the enquiry is sent only after its
        // ok_btn is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        assertTrue(StandIn.waitFor(() -> sentFor("10 Apr 2027") != null && form.isFinishing()));
        Map<String, String> sent = sentFor("10 Apr 2027");
        // Dubai's location id is expected to be 1; the remaining values are those filled in above.
        assertEquals(Arrays.asList("1", "15 Apr 2027", "6", "5", "2", "3", "1"), Arrays.asList(sent.get("location_id"),
                sent.get("checkout_date"), sent.get("total_days"), sent.get("total_nights"), sent.get("total_rooms"),
                sent.get("total_adults"), sent.get("total_childrens")));

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String expected = String.valueOf(mine().size());
        assertTrue(StandIn.waitFor(() -> expected.equals(text(dashboard, R.id.hotel_inquiry))));
    }

    @Test
    public void checkOutBeforeCheckInIsRefused() {
        HotelActivity form = choose(locationsFromDashboard(), "Mumbai");
        fill(form, "20 May 2027", "18 May 2027", "2", "1");
        // Taken before the click, so an unchanged latest dialog afterwards shows that no
        // confirmation dialog was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.hotel_enquire_button).performClick();
        StandIn.idle();

        // The toast text is compared exactly as the app words it.
        assertEquals("Check-In date cannot be less than Check-Out date", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(sentFor("20 May 2027"));
    }
}
