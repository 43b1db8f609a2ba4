/*
 * Robolectric tests that drive the visa and travel insurance screens through country search,
 * enquiry submission, date checks, server failures and activity recreation. Before each test,
 * StandIn is started and a customer signs in, and that login is kept for matching held enquiries.
 * The helpers type into the country search field and pick a result, write both dates straight into
 * their text views, and press OK on the newest dialog. After an enquiry is sent, mine() reads what
 * StandIn.server holds and keeps only this customer's rows with the given departure date, so rows
 * left by other tests are not counted.
 */
package com.raltaNo.arabAsianServices;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.appArabAsianServices.travelInsurance.TravelInsurance;
import com.raltaNo.arabAsianServices.appArabAsianServices.visa.VisaActivity;
import com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel.Country;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisaInsuranceTest {

    /**
     * Set before every test; mine() compares its data id against each held enquiry's customer_id.
     */
    private LoginModel login;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        login = StandIn.signIn("asha@example.com", "Asha@1234");
    }

    /**
     * Returns the country names the field's adapter offers for typed. It advances the main looper
     * 600 ms so delayed search work runs, then waits until the first row contains typed, ignoring
     * case. Without that check, typing "tha" right after "ind" could read the India rows still in
     * the adapter.
     */
    private List<String> listed(AutoCompleteTextView field, String typed) {
        field.setText(typed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListAdapter adapter = field.getAdapter();
        // Only the first row is checked, so a list whose first row matches is accepted even if
        // later rows do not.
        StandIn.waitFor(() -> adapter.getCount() > 0
                && ((Country) adapter.getItem(0)).getName().toLowerCase().contains(typed.toLowerCase()));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Country) adapter.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Fails the test when name is not among the results for typed, then calls the field's own
     * item-click listener at that name's position, passing the position as the id too.
     */
    private AutoCompleteTextView pickCountry(Activity screen, String typed, String name) {
        AutoCompleteTextView field = screen.findViewById(R.id.country_search_text);
        int position = listed(field, typed).indexOf(name);
        assertTrue(name + " not listed for " + typed, position >= 0);
        // Gives the listener a parent view backed by the same adapter, so a listener that reads
        // items through the parent gets the rows that were just listed.
        ListView list = new ListView(screen);
        list.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, position, position);
        return field;
    }

    /**
     * Sets the text directly and skips the date pickers, so the tests can use dates in any format,
     * including ones that do not parse.
     */
    private void dates(Activity screen, String depart, String back) {
        ((TextView) screen.findViewById(R.id.select_depart_date)).setText(depart);
        ((TextView) screen.findViewById(R.id.return_date)).setText(back);
    }

    /**
     * Filters on both customer and from_date, so each test gets a distinct departure date to find
     * only its own enquiry.
     */
    private List<Map<String, String>> mine(String kind, String from) {
        return StandIn.server.enquiries(kind).stream()
                .filter(e -> login.getData().getId().equals(e.get("customer_id")) && from.equals(e.get("from_date")))
                .collect(Collectors.toList());
    }


    /**
     * Presses ok_btn on the most recent dialog Robolectric recorded; it is called right after an
     * enquire button is pressed.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void typingPartOfANameListsTheMatchingCountries() {
        TravelInsurance screen = Robolectric.buildActivity(TravelInsurance.class).setup().get();
        AutoCompleteTextView field = screen.findViewById(R.id.country_search_text);
        // Comparing whole lists also checks order and that nothing else matched, for example that
        // "ind" gives exactly India then Indonesia.
        assertEquals(Arrays.asList("India", "Indonesia"), listed(field, "ind"));
        assertEquals(Arrays.asList("Thailand"), listed(field, "tha"));
    }

    @Test
    public void visaEnquiryIsHeldAsEntered() {
        VisaActivity visa = Robolectric.buildActivity(VisaActivity.class).setup().get();
        assertEquals("Indonesia", pickCountry(visa, "Indo", "Indonesia").getText().toString());
        dates(visa, "3 Apr 2027", "17 Apr 2027");
        visa.findViewById(R.id.business_visa).performClick();
        visa.findViewById(R.id.visa_enquire_button).performClick();
        confirm();
        // Waits for exactly one match, so a second submission of the same enquiry would fail the
        // check.
        assertTrue(StandIn.waitFor(() -> mine("app/visa_inquiries", "3 Apr 2027").size() == 1));
        Map<String, String> held = mine("app/visa_inquiries", "3 Apr 2027").get(0);
        assertEquals("2", held.get("country_id"));
        assertEquals("17 Apr 2027", held.get("to_date"));
        assertEquals("2", held.get("visa_type"));
        assertEquals("Enquiry sent successfully!", StandIn.toast());
        assertTrue(visa.isFinishing());
    }

    @Test
    public void insuranceEnquiryIsHeldAsEntered() {
        TravelInsurance insurance = Robolectric.buildActivity(TravelInsurance.class).setup().get();
        pickCountry(insurance, "thai", "Thailand");
        dates(insurance, "5 May 2027", "9 May 2027");
        Spinner travelType = insurance.findViewById(R.id.type_of_travel);
        // The spinner holds four entries. The test selects position 2 and expects travel_type "3",
        // one more than the zero-based position.
        assertEquals(4, travelType.getCount());
        travelType.setSelection(2);
        // Runs the spinner's pending selection callback before the enquire button reads the
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
        insurance.findViewById(R.id.travel_insurance_enquire_button).performClick();
        confirm();
        assertTrue(StandIn.waitFor(() -> mine("app/insurance_inquiries", "5 May 2027").size() == 1));
        Map<String, String> held = mine("app/insurance_inquiries", "5 May 2027").get(0);
        assertEquals("6", held.get("country_id"));
        assertEquals("9 May 2027", held.get("to_date"));
        assertEquals("3", held.get("travel_type"));
        assertEquals("Enquiry sent successfully!", StandIn.toast());
        assertTrue(insurance.isFinishing());
    }

    @Test
    public void returnDateWaitsForADepartDate() {
        // Both screens must show the same message and open no date picker when the return date is
        // tapped first.
        for (Class<? extends AppCompatActivity> kind : Arrays.asList(VisaActivity.class, TravelInsurance.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(kind).setup().get();
            screen.findViewById(R.id.return_date).performClick();
            StandIn.idle();
            assertEquals("Please select Depart date first", StandIn.toast());
            // No fragment tagged "Date" means the picker was never shown.
            assertNull(screen.getSupportFragmentManager().findFragmentByTag("Date"));
        }
    }

    @Test
    public void returnDateBeforeDepartDateIsRefused() {
        // Records the totals before the refused attempts. The two screens word the refusal
        // differently, and each message is asserted separately.
        int visas = StandIn.server.enquiries("app/visa_inquiries").size();
        VisaActivity visa = Robolectric.buildActivity(VisaActivity.class).setup().get();
        pickCountry(visa, "ind", "India");
        dates(visa, "20 Jun 2027", "10 Jun 2027");
        visa.findViewById(R.id.visa_enquire_button).performClick();
        assertEquals("From date cannot be less than To date", StandIn.toast());

        int insurances = StandIn.server.enquiries("app/insurance_inquiries").size();
        TravelInsurance insurance = Robolectric.buildActivity(TravelInsurance.class).setup().get();
        pickCountry(insurance, "ind", "India");
        dates(insurance, "20 Jun 2027", "10 Jun 2027");
        insurance.findViewById(R.id.travel_insurance_enquire_button).performClick();
        assertEquals("Return date cannot be less than Depart date", StandIn.toast());

        // Lets pending work finish first, so an unchanged total means no request was sent, not one
        // still in flight.
        StandIn.idle();
        assertEquals(visas, StandIn.server.enquiries("app/visa_inquiries").size());
        assertEquals(insurances, StandIn.server.enquiries("app/insurance_inquiries").size());
    }

    @Test
    public void visaAndInsuranceSurviveServerErrors() throws Exception {
        VisaActivity visa = Robolectric.buildActivity(VisaActivity.class).setup().get();
        pickCountry(visa, "ind", "India");
        dates(visa, "1 Jul 2027", "8 Jul 2027");
        // While each block runs, the path is answered with the given status and body. A JSON
        // errorMessage is expected to reach the toast, and the non-JSON 502 page gives the generic
        // "Please Try Again".
        StandIn.answering("app/visa_inquiries", 500, "{\"statusCode\":500,\"errorMessage\":\"The visa desk is closed.\"}", () -> {
            visa.findViewById(R.id.visa_enquire_button).performClick();
            confirm();
            assertTrue(StandIn.waitFor(() -> "The visa desk is closed.".equals(StandIn.toast())));
        });
        StandIn.answering("app/visa_inquiries", 502, "<html>Bad Gateway</html>", () -> {
            visa.findViewById(R.id.visa_enquire_button).performClick();
            confirm();
            assertTrue(StandIn.waitFor(() -> "Please Try Again".equals(StandIn.toast())));
        });
        // The visa screen must stay open after both failures.
        assertFalse(visa.isFinishing());

        TravelInsurance insurance = Robolectric.buildActivity(TravelInsurance.class).setup().get();
        pickCountry(insurance, "ind", "India");
        dates(insurance, "1 Jul 2027", "8 Jul 2027");
        // With an empty 500 body, the only expectation is that the latest dialog closes instead of
        // staying on screen.
        StandIn.answering("app/insurance_inquiries", 500, "", () -> {
            insurance.findViewById(R.id.travel_insurance_enquire_button).performClick();
            confirm();
            assertTrue(StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        });
        assertFalse(insurance.isFinishing());
    }

    @Test
    public void insuranceDateThatDoesNotParseIsRefused() {
        TravelInsurance insurance = Robolectric.buildActivity(TravelInsurance.class).setup().get();
        pickCountry(insurance, "ind", "India");
        // A return date that does not parse is refused with the same toast as an earlier date, and
        // no dialog is created.
        dates(insurance, "2 Aug 2027", "next week");
        insurance.findViewById(R.id.travel_insurance_enquire_button).performClick();
        assertEquals("Return date cannot be less than Depart date", StandIn.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dateDialogRestoredAfterRotationClosesInsteadOfCrashing() {
        // The controller is kept so the activity can be recreated, as on rotation. After recreate,
        // the restored date fragment must be gone and no exception must be thrown.
        ActivityController<VisaActivity> controller = Robolectric.buildActivity(VisaActivity.class).setup();
        controller.get().findViewById(R.id.select_depart_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("Date"));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("Date"));
    }
}
