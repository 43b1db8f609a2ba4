/*
 * Robolectric tests of the car and holiday enquiry screens against StandIn's server. Each test
 * signs in first, fills a screen through its views and dialogs, then checks the enquiry rows the
 * server holds, the toast and which activity opens next. Enquiries are matched by customer id plus
 * a unique or counted value, so that rows from other tests or customers are not counted. Error
 * cases wrap the action in StandIn.answering so that one path replies with a chosen status and
 * body.
 */
package com.raltaNo.arabAsianServices;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.appArabAsianServices.cars.CarActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.holidays.HolidayPackageEnquiryDetails;
import com.raltaNo.arabAsianServices.appArabAsianServices.holidays.HolidaysLocationListActivity;
import com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel.City;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarHolidayTest {

    /**
     * Signed-in reply; its data id is the customer_id that enquiries are filtered by.
     */
    private LoginModel login;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        // Each test starts signed in as the same customer; the returned LoginModel supplies
        // getData().getId() for mine and for the dashboard count.
        login = StandIn.signIn("omar@example.com", "Omar@1234");
    }

    /**
     * Enquiries of one path held by the server for this customer whose field key equals value;
     * e.g. mine("app/car_inquiries", "pickup_point", pickup) finds the one car enquiry with that
     * unique pickup point.
     */
    private List<Map<String, String>> mine(String kind, String key, String value) {
        return StandIn.server.enquiries(kind).stream()
                .filter(e -> login.getData().getId().equals(e.get("customer_id")) && value.equals(e.get(key)))
                .collect(Collectors.toList());
    }

    private void pickCity(CarActivity car, int id, String typed, String name) {
        AutoCompleteTextView field = car.findViewById(id);
        field.setText(typed);
        // Advances the held clock 600 ms, longer than the 500 ms pause DelayAutoCompleteTextView
        // waits before filtering, so the city search has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListAdapter adapter = field.getAdapter();
        // Suggestions arrive asynchronously, so the adapter is polled until it holds at least one
        // city.
        assertTrue(StandIn.waitFor(() -> adapter.getCount() > 0));
        // onItemClick needs an AdapterView; a throwaway ListView on the same adapter lets
        // getItemAtPosition return the City at i, as a tap on the dropdown would.
        ListView list = new ListView(car);
        list.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((City) adapter.getItem(i)).getName().equals(name)) {
                // Calls the field's listener directly with position and id both i, skipping the
                // popup.
                field.getOnItemClickListener().onItemClick(list, null, i, i);
                return;
            }
        }
        // Fails the test when the typed prefix does not list the wanted name, e.g. if "Mum"
        // returned only other cities.
        throw new AssertionError(name + " not listed for " + typed);
    }

    /**
     * Fills every car enquiry field with valid values except the pickup point, which the caller
     * chooses; an empty one makes the form invalid.
     */
    private CarActivity carForm(String pickup) {
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        Spinner carType = car.findViewById(R.id.car_type);
        // The car types come from the server; the spinner is usable only once it holds all four.
        assertTrue(StandIn.waitFor(() -> carType.getAdapter() != null && carType.getAdapter().getCount() == 4));
        // Position 2 is the third type, which the enquiry test expects to be "SUV" and to be sent
        // as car_id "3".
        carType.setSelection(2);
        // Runs the queued selection callback so the screen has taken in the choice before the
        // cities are picked.
        shadowOf(Looper.getMainLooper()).idle();
        pickCity(car, R.id.from_city, "Mum", "Mumbai");
        pickCity(car, R.id.to_city, "Pu", "Pune");
        ((TextView) car.findViewById(R.id.select_depart_date)).setText("12 Mar 2027");
        // The date is written straight into its field, while the time goes through the picker
        // dialog so the screen's own formatting runs.
        car.findViewById(R.id.select_depart_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:05 in 24-hour form; the field then shows "09:05 AM" and the server receives "9:5".
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) car.findViewById(R.id.pickup_point_edit)).setText(pickup);
        ((TextView) car.findViewById(R.id.drop_point_edit)).setText("Pune Station");
        ((TextView) car.findViewById(R.id.passenger_edit)).setText("3");
        return car;
    }


    /**
     * Answers yes to the latest dialog, the confirmation that the enquire buttons open.
     */
    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void carEnquiryIsHeldWithTheChosenCarAndCountedOnTheDashboard() {
        // nanoTime makes the pickup point unique, so exactly one held row can match it.
        String pickup = "Gate " + System.nanoTime();
        CarActivity car = carForm(pickup);
        assertEquals("09:05 AM", ((TextView) car.findViewById(R.id.select_depart_time)).getText().toString());
        assertEquals("Mumbai", ((TextView) car.findViewById(R.id.from_city)).getText().toString());
        car.findViewById(R.id.cars_enquire_button).performClick();
        confirm();
        // The row appears asynchronously, so the server's list is polled until it is there.
        assertTrue(StandIn.waitFor(() -> mine("app/car_inquiries", "pickup_point", pickup).size() == 1));
        Map<String, String> held = mine("app/car_inquiries", "pickup_point", pickup).get(0);
        // City ids, not names, are sent: 101 and 102 belong to the Mumbai and Pune entries picked
        // from the lists.
        assertEquals("101", held.get("from_city_id"));
        assertEquals("102", held.get("to_city_id"));
        assertEquals("12 Mar 2027", held.get("date"));
        // Hour and minute go unpadded, so 9:05 is held as "9:5".
        assertEquals("9:5", held.get("pickup_time"));
        assertEquals("Pune Station", held.get("drop_point"));
        // car_id "3" matches the spinner's third entry, "SUV", chosen at position 2.
        assertEquals("3", held.get("car_id"));
        assertEquals("SUV", ((Spinner) car.findViewById(R.id.car_type)).getSelectedItem());
        assertEquals("3", held.get("total_passengers"));
        assertEquals("Enquiry sent successfully!", StandIn.toast());
        // A sent enquiry closes the form.
        assertTrue(car.isFinishing());

        // Counted after the new row is held, so the dashboard total includes it; mapToInt(e ->
        // 1).sum() is a plain count.
        int count = StandIn.server.enquiries("app/car_inquiries").stream()
                .filter(e -> login.getData().getId().equals(e.get("customer_id"))).mapToInt(e -> 1).sum();
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView cars = dashboard.findViewById(R.id.car_inquiry);
        // The dashboard fills its car count from the server, so its text is polled until it equals
        // that count.
        assertTrue(StandIn.waitFor(() -> String.valueOf(count).equals(cars.getText().toString())));
    }

    @Test
    public void carEnquiryWithoutPickupPointIsRefused() {
        CarActivity car = carForm("");
        // Size of the whole list, so any new row would show up in the later comparison.
        int before = StandIn.server.enquiries("app/car_inquiries").size();
        car.findViewById(R.id.cars_enquire_button).performClick();
        // Lets any posted work run before checking that nothing was sent.
        StandIn.idle();
        assertEquals("Please enter pickup point", StandIn.toast());
        // Unchanged count: the missing pickup point stops the enquiry before any request.
        assertEquals(before, StandIn.server.enquiries("app/car_inquiries").size());
        ((TextView) car.findViewById(R.id.pickup_point_edit)).setText("Gate 1");
        ((TextView) car.findViewById(R.id.passenger_edit)).setText("");
        // With the pickup point filled, the empty passenger field is the next check to fail.
        car.findViewById(R.id.cars_enquire_button).performClick();
        assertEquals("Please select at least one passenger", StandIn.toast());
    }

    private RecyclerView holidayList() {
        HolidaysLocationListActivity list = Robolectric.buildActivity(HolidaysLocationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list's adapter is set once the packages reply arrives.
        assertTrue(StandIn.waitFor(() -> rows.getAdapter() != null));
        // Robolectric lays nothing out on its own; measuring and laying out at 480 by 4000 px
        // makes the RecyclerView bind child views, tall enough for all four rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows;
    }

    @Test
    public void holidayListShowsThePackagesAndARowOpensItsDetails() {
        RecyclerView rows = holidayList();
        assertEquals(4, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        // Row 0's title and location as the server lists them.
        assertEquals("Bangkok and Phuket", ((TextView) first.findViewById(R.id.textView2)).getText().toString());
        assertEquals("Bangkok, Thailand", ((TextView) first.findViewById(R.id.scene_name)).getText().toString());
        View bali = rows.getChildAt(3);
        assertEquals("Bali Beach Escape", ((TextView) bali.findViewById(R.id.textView2)).getText().toString());
        // Only the end of the price text is checked, so any prefix before 800 passes.
        assertTrue(((TextView) bali.findViewById(R.id.textView3)).getText().toString().endsWith("800"));
        bali.findViewById(R.id.relativeLayout).performClick();
        // The click starts the details screen, read here from the application's started-activity
        // queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HolidayPackageEnquiryDetails.class.getName(), next.getComponent().getClassName());
        // The fourth row carries package id "1", so the details screen is keyed by id, not by row
        // position.
        assertEquals("1", next.getStringExtra("package_id"));
    }

    private HolidayPackageEnquiryDetails details(String packageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolidayPackageEnquiryDetails.class)
                .putExtra("package_id", packageId);
        HolidayPackageEnquiryDetails screen = Robolectric.buildActivity(HolidayPackageEnquiryDetails.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.location);
        // The title is empty until the details reply is bound, so its length is polled.
        assertTrue(StandIn.waitFor(() -> title.getText().length() > 0));
        return screen;
    }

    private String text(HolidayPackageEnquiryDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void packageDetailsShowTheStandInsValues() {
        HolidayPackageEnquiryDetails screen = details("1");
        assertEquals("Bali Beach Escape", text(screen, R.id.location));
        assertEquals("Bali, Indonesia", text(screen, R.id.location_name));
        assertEquals("5", text(screen, R.id.days_packages));
        assertEquals("4", text(screen, R.id.nights_pack));
        // Price 900 less the flat discount of 100 gives the payable 800.
        assertEquals("900", text(screen, R.id.price));
        assertEquals("Flat 100", text(screen, R.id.discount_amount));
        assertEquals("800", text(screen, R.id.payable_price));
        assertTrue(text(screen, R.id.overview).startsWith("Five days on the beaches of Bali."));
        assertTrue(text(screen, R.id.how_to_book).contains("our agent calls you back"));
        assertTrue(text(screen, R.id.inclution).contains("Airport transfers"));
        // Both items are expected in the one inclusion field.
        assertTrue(text(screen, R.id.inclution).contains("Visa fees"));
    }

    @Test
    public void holidayEnquiryIsHeldForTheCustomer() {
        HolidayPackageEnquiryDetails screen = details("2");
        // Counted first because this customer may already hold enquiries for package 2; the test
        // then expects exactly one more.
        int before = mine("app/holiday_package_inquiries", "holiday_package_id", "2").size();
        screen.findViewById(R.id.holidays_enquire_button).performClick();
        confirm();
        assertTrue(StandIn.waitFor(() -> mine("app/holiday_package_inquiries", "holiday_package_id", "2").size() == before + 1));
        assertEquals("Enquiry sent successfully!", StandIn.toast());
        // After the enquiry the screen opens the dashboard.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void carEnquiryShowsTheServerErrorMessage() throws Exception {
        CarActivity car = carForm("Gate 9");
        // During this call the car enquiry path replies 500 with a JSON body, and its errorMessage
        // is what the toast must show.
        StandIn.answering("app/car_inquiries", 500, "{\"statusCode\":500,\"errorMessage\":\"The car desk is closed.\"}", () -> {
            car.findViewById(R.id.cars_enquire_button).performClick();
            confirm();
            assertTrue(StandIn.waitFor(() -> "The car desk is closed.".equals(StandIn.toast())));
        });
        // On error the form is not finished.
        assertFalse(car.isFinishing());
    }

    @Test
    public void holidayScreensShowServerErrorsAndDetailsWithoutADiscountType() throws Exception {
        // An error on the package list toasts its errorMessage.
        StandIn.answering("app/holiday_package_inquiries/holiday_packages", 500,
                "{\"statusCode\":500,\"errorMessage\":\"Packages are being updated.\"}", () -> {
            Robolectric.buildActivity(HolidaysLocationListActivity.class).setup();
            assertTrue(StandIn.waitFor(() -> "Packages are being updated.".equals(StandIn.toast())));
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HolidayPackageEnquiryDetails.class)
                .putExtra("package_id", "1");
        // An empty 500 body has no message to show, so the test only waits for the screen's latest
        // dialog to close.
        StandIn.answering("app/holiday_package_inquiries/holiday_package_details", 500, "", () -> {
            Robolectric.buildActivity(HolidayPackageEnquiryDetails.class, intent).setup();
            assertTrue(StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        });
        // A successful reply with only a few fields and no discount type: the discount shows as
        // the bare "50", where package 1 above showed "Flat 100".
        StandIn.answering("app/holiday_package_inquiries/holiday_package_details", 200, "{\"status\":true,\"data\":{\"details\":"
                + "{\"id\":\"1\",\"title\":\"Nile Cruise\",\"location\":\"Egypt\",\"discount_amount\":\"50\"}}}", () -> {
            HolidayPackageEnquiryDetails screen = details("1");
            assertEquals("Nile Cruise", text(screen, R.id.location));
            assertEquals("50", text(screen, R.id.discount_amount));
        });
    }
}
