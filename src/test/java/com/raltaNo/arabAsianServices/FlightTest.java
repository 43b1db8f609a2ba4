/*
 * Tests the flight enquiry screen under Robolectric against the StandIn server while signed in to
 * one fixed account. Helpers open the screen from the dashboard tile, type into the city fields
 * and pick a suggestion, and fill the dates and passenger counts by setting text directly. After a
 * send, the enquiries the StandIn server holds for this customer are looked up by depart date. The
 * tests cover city suggestions, one-way and round-trip sends, the dashboard count that follows,
 * date and city checks, and server error replies.
 */
package com.raltaNo.arabAsianServices;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.flight.FlightSearchActivity;
import com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel.City;
import com.raltaNo.arabAsianServices.utilities.DelayAutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlightTest {

    /**
     * Every test signs in to the same account, so its enquiries pile up on the server across
     * tests; this id keeps the lookups to that account.
     */
    private String customerId;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        customerId = StandIn.signIn("omar@example.com", "Omar@1234").getData().getId();
    }

    /**
     * All flight enquiries the StandIn server holds for this customer, whichever test sent them.
     */
    private List<Map<String, String>> mine() {
        return StandIn.server.enquiries("app/flight_inquiries").stream()
                .filter(e -> customerId.equals(e.get("customer_id"))).collect(Collectors.toList());
    }

    /**
     * Each test uses its own depart date, so the date picks out that test's enquiry; null means
     * nothing was sent, which the refusal tests assert.
     */
    private Map<String, String> sentFor(String departDate) {
        return mine().stream().filter(e -> departDate.equals(e.get("depart_date"))).findFirst().orElse(null);
    }


    /**
     * Asserts the flight tile leads here, then builds the screen from that same intent so it gets
     * whatever extras the dashboard put in it.
     */
    private FlightSearchActivity openFromDashboard() {
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        dashboard.findViewById(R.id.relative_flight_click).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FlightSearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FlightSearchActivity.class, next).setup().get();
    }

    /**
     * Returns the names of the City items in the field's adapter, in adapter order.
     */
    private static List<String> suggestions(DelayAutoCompleteTextView field, String typed) {
        field.setText(typed);
        // Advances the main looper 600 ms so the field's delayed filtering can start; without it
        // the adapter may stay empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // If nothing matches, waitFor returns false and this assertion fails before the list is
        // read.
        assertTrue(StandIn.waitFor(() -> field.getAdapter().getCount() > 0));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            names.add(((City) field.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * The city must be among the suggestions for the typed text.
     */
    private static void pick(DelayAutoCompleteTextView field, String typed, String city) {
        int position = suggestions(field, typed).indexOf(city);
        ListAdapter adapter = field.getAdapter();
        // The test does not open the dropdown popup, so a ListView is given the field's own
        // adapter and passed as the parent; a lookup through the parent then reaches the same City
        // items.
        ListView list = new ListView(field.getContext());
        list.setAdapter(adapter);
        // Calling the field's listener directly stands for tapping the row; the assertion checks
        // that it put the city's name in the field.
        field.getOnItemClickListener().onItemClick(list, null, position, position);
        assertEquals(city, field.getText().toString());
    }

    /**
     * Both cities are chosen from suggestions, as missingCityIsRefused shows that typed text alone
     * does not count as a location.
     */
    private static void fill(FlightSearchActivity screen, String depart, String adults, String children, String infants) {
        pick(screen.findViewById(R.id.from_city), "Mu", "Mumbai");
        pick(screen.findViewById(R.id.to_city), "Du", "Dubai");
        ((TextView) screen.findViewById(R.id.select_depart_date)).setText(depart);
        ((TextView) screen.findViewById(R.id.adult_textview)).setText(adults);
        ((TextView) screen.findViewById(R.id.child_textview)).setText(children);
        ((TextView) screen.findViewById(R.id.infant_textview)).setText(infants);
    }

    @Test
    public void typingTwoLettersListsMatchingCities() {
        FlightSearchActivity screen = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        // The expected list gives the order the suggestions appear in, and it includes Dammam,
        // which holds ma inside the name rather than at its start.
        assertEquals(Arrays.asList("Mangalore", "Madurai", "Manado", "Makkah", "Dammam", "Malacca City"),
                suggestions(screen.findViewById(R.id.from_city), "ma"));
    }

    @Test
    public void oneWayEnquiryIsHeldByStandIn() {
        FlightSearchActivity screen = openFromDashboard();
        fill(screen, "14 Jan 2027", "2", "1", "1");
        ((Spinner) screen.findViewById(R.id.air_class_spn)).setSelection(1);
        screen.findViewById(R.id.flight_enquire_button).performClick();

        // Waits both for the server to hold the enquiry and for the screen to finish after the
        // success.
        assertTrue(StandIn.waitFor(() -> sentFor("14 Jan 2027") != null && screen.isFinishing()));
        Map<String, String> sent = sentFor("14 Jan 2027");
        assertEquals(customerId, sent.get("customer_id"));
        assertEquals("101", sent.get("from_city_id"));
        assertEquals("301", sent.get("to_city_id"));
        assertEquals("1", sent.get("journey_type"));
        // A one-way enquiry carries journey type 1 and no return date.
        assertNull(sent.get("return_date"));
        assertEquals(Arrays.asList("2", "1", "1", "1"), Arrays.asList(sent.get("total_adults"),
                sent.get("total_children"), sent.get("total_infants"), sent.get("class")));
        assertEquals("Enquiry sent successfully!", StandIn.toast());
    }

    @Test
    public void roundTripEnquiryIsHeldAndCountedOnDashboard() {
        FlightSearchActivity screen = openFromDashboard();
        // Round trip is chosen before filling so the return date field is in use.
        screen.findViewById(R.id.round).performClick();
        fill(screen, "20 Feb 2027", "1", "0", "0");
        ((TextView) screen.findViewById(R.id.return_date)).setText("27 Feb 2027");
        screen.findViewById(R.id.flight_enquire_button).performClick();

        assertTrue(StandIn.waitFor(() -> sentFor("20 Feb 2027") != null && screen.isFinishing()));
        Map<String, String> sent = sentFor("20 Feb 2027");
        assertEquals(Arrays.asList("101", "301", "27 Feb 2027", "2", "1", "0", "0", "2"), Arrays.asList(
                sent.get("from_city_id"), sent.get("to_city_id"), sent.get("return_date"), sent.get("journey_type"),
                sent.get("total_adults"), sent.get("total_children"), sent.get("total_infants"), sent.get("class")));

        // After a successful send the screen starts the dashboard.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView count = dashboard.findViewById(R.id.flight_inquiry);
        // The expected count is every enquiry this account holds, read after the send, because
        // earlier tests on the same account also add to it.
        String expected = String.valueOf(mine().size());
        assertTrue(StandIn.waitFor(() -> expected.equals(count.getText().toString())));
    }

    @Test
    public void returnBeforeDepartIsRefused() {
        FlightSearchActivity screen = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        screen.findViewById(R.id.round).performClick();
        fill(screen, "20 Mar 2027", "1", "0", "0");
        ((TextView) screen.findViewById(R.id.return_date)).setText("10 Mar 2027");
        screen.findViewById(R.id.flight_enquire_button).performClick();
        // Runs pending work so the refusal toast is shown before it is read.
        StandIn.idle();

        assertEquals("Return date cannot be less than Depart date", StandIn.toast());
        assertNull(sentFor("20 Mar 2027"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void returnDateWaitsForADepartDate() {
        FlightSearchActivity screen = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        screen.findViewById(R.id.round).performClick();
        screen.findViewById(R.id.return_date).performClick();
        StandIn.idle();
        assertEquals("Please select Depart date first", StandIn.toast());
        // No date picker fragment tagged Date is shown while the depart date is empty.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("Date"));

        ((TextView) screen.findViewById(R.id.select_depart_date)).setText("20 Mar 2027");
        screen.findViewById(R.id.return_date).performClick();
        StandIn.idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("Date") != null);
    }

    @Test
    public void missingCityIsRefused() {
        FlightSearchActivity screen = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        pick(screen.findViewById(R.id.from_city), "Mu", "Mumbai");
        ((TextView) screen.findViewById(R.id.to_city)).setText("Dubai");
        ((TextView) screen.findViewById(R.id.select_depart_date)).setText("25 Mar 2027");
        screen.findViewById(R.id.flight_enquire_button).performClick();
        StandIn.idle();

        assertEquals("Please select your location", StandIn.toast());
        assertNull(sentFor("25 Mar 2027"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void flightEnquiriesShowTheServerErrorMessage() throws Exception {
        FlightSearchActivity screen = Robolectric.buildActivity(FlightSearchActivity.class).setup().get();
        fill(screen, "3 Mar 2027", "1", "0", "0");
        // The errorMessage from a 500 reply is expected as a toast.
        StandIn.answering("app/flight_inquiries", 500, "{\"statusCode\":500,\"errorMessage\":\"One-way fares are closed.\"}", () -> {
            screen.findViewById(R.id.flight_enquire_button).performClick();
            assertTrue(StandIn.waitFor(() -> "One-way fares are closed.".equals(StandIn.toast())));
        });
        // An empty 502 body has no message; the test only expects the loading dialog to close.
        StandIn.answering("app/flight_inquiries", 502, "", () -> {
            screen.findViewById(R.id.flight_enquire_button).performClick();
            assertTrue(StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        });
        // The same screen stays usable after the failures, since a failed send does not finish it,
        // and is switched to round trip for the third case.
        screen.findViewById(R.id.round).performClick();
        ((TextView) screen.findViewById(R.id.return_date)).setText("9 Mar 2027");
        StandIn.answering("app/flight_inquiries", 500, "{\"statusCode\":500,\"errorMessage\":\"Round trips are closed.\"}", () -> {
            screen.findViewById(R.id.flight_enquire_button).performClick();
            assertTrue(StandIn.waitFor(() -> "Round trips are closed.".equals(StandIn.toast())));
        });
        assertFalse(screen.isFinishing());
    }
}
