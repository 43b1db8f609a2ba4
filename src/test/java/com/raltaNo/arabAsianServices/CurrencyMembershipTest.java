/*
 * Robolectric tests of the currency purchase and membership screens, signed in before each test.
 * Currency tiles are driven by raw touch events and an amount dialog, the membership screen by its
 * package spinner and a message dialog. Each outcome is checked in the enquiry rows the server
 * holds, the toast and whether the screen finishes. The last test forces server errors on single
 * paths with StandIn.answering and checks that the screens stay open or toast the error message.
 */
package com.raltaNo.arabAsianServices;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.appArabAsianServices.buyCurrency.BuyCurrency;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.membership.MembershipActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.membership.MyMembershipDetailsAdded;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrencyMembershipTest {

    /**
     * Path of currency enquiries, used both to read the held rows and to force an error reply.
     */
    private static final String CURRENCIES = "app/currency_inquiries";

    private LoginModel login;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        login = StandIn.signIn("omar@example.com", "Omar@1234");
    }

    /**
     * One MotionEvent at (10, 10) with down and event time now; dispatching it reaches the tile's
     * touch handling, which gives the pressed look and opens the dialog.
     */
    private static void touch(ImageView tile, int action) {
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private static int resId(ImageView image) {
        // The resource a drawable was loaded from, read through its Robolectric shadow, so icons
        // are compared by id rather than by pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Presses and releases the tile, then sends the amount through the dialog it opens. */
    private static void sendAmount(ImageView tile, String amount) {
        // The dialog opens on the release, not on a click, so both events are needed.
        touch(tile, MotionEvent.ACTION_DOWN);
        touch(tile, MotionEvent.ACTION_UP);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.enter_amount_editext)).setText(amount);
        dialog.findViewById(R.id.send_button).performClick();
    }


    /**
     * This customer's currency enquiries with exactly this amount text; callers make the amount
     * unique.
     */
    private List<Map<String, String>> myCurrencyEnquiries(String amount) {
        return StandIn.server.enquiries(CURRENCIES).stream()
                .filter(e -> e.get("customer_id").equals(login.getData().getId()) && amount.equals(e.get("amount")))
                .collect(Collectors.toList());
    }

    @Test
    public void tileShowsPressedStateAndSendsItsCurrencyAndAmount() {
        BuyCurrency screen = Robolectric.buildActivity(BuyCurrency.class).setup().get();
        ImageView eur = screen.findViewById(R.id.currency_exchange_eur);
        TextView label = screen.findViewById(R.id.currency_exchange_eur_textview);
        int white = ContextCompat.getColor(screen, R.color.white);
        // At rest the tile shows the eur_icon_w_ drawable and a white label.
        assertEquals(R.drawable.eur_icon_w_, resId(eur));
        assertEquals(white, label.getCurrentTextColor());

        // Pressing swaps in eur_icon_r_ and tints the label logoBlue; releasing restores both.
        touch(eur, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.eur_icon_r_, resId(eur));
        assertEquals(ContextCompat.getColor(screen, R.color.logoBlue), label.getCurrentTextColor());
        touch(eur, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.eur_icon_w_, resId(eur));
        assertEquals(white, label.getCurrentTextColor());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is titled with the tile's currency code.
        assertEquals("EUR", ((TextView) dialog.findViewById(R.id.logo_textview)).getText().toString());

        // Unique amount: a nanoTime ending in 01234 gives 1234, so the text is "251234.50".
        String amount = "25" + System.nanoTime() % 100000 + ".50";
        ((EditText) dialog.findViewById(R.id.enter_amount_editext)).setText(amount);
        dialog.findViewById(R.id.send_button).performClick();
        // The screen finishes once the enquiry is accepted, so this waits for the request to
        // complete.
        assertTrue(StandIn.waitFor(() -> screen.isFinishing()));
        List<Map<String, String>> sent = myCurrencyEnquiries(amount);
        assertEquals(1, sent.size());
        // The currency comes from the tile that was pressed, not from the dialog.
        assertEquals("EUR", sent.get(0).get("currency"));
        assertEquals("Enquiry sent successfully!", StandIn.toast());
    }

    @Test
    public void zeroAmountIsRefused() {
        BuyCurrency screen = Robolectric.buildActivity(BuyCurrency.class).setup().get();
        // The USD tile with amount "0".
        sendAmount(screen.findViewById(R.id.currency_exchange_usd), "0");
        StandIn.idle();
        assertEquals("Please enter valid amount", StandIn.toast());
        // No row with amount "0" for this customer, and the screen stays open for another amount.
        assertTrue(myCurrencyEnquiries("0").isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void membershipScreenListsPackagesShowsTheChosenOneAndSendsAnEnquiry() {
        MembershipActivity screen = Robolectric.buildActivity(MembershipActivity.class).setup().get();
        Spinner packages = screen.findViewById(R.id.package_list_spinner);
        // The packages come from the server; the spinner is ready once it holds all three.
        assertTrue(StandIn.waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 3));
        assertEquals("Silver Membership", packages.getAdapter().getItem(0));
        assertEquals("Platinum Membership", packages.getAdapter().getItem(2));

        // Index 1 is the middle package; idling runs its selection callback, which fills the
        // details.
        packages.setSelection(1);
        StandIn.idle();
        assertEquals("Hotel stays at partner hotels for 15 days a year.",
                ((TextView) screen.findViewById(R.id.desc)).getText().toString().trim());
        assertEquals("15", ((TextView) screen.findViewById(R.id.days_packages)).getText().toString());
        assertEquals("14", ((TextView) screen.findViewById(R.id.nights_pack)).getText().toString());
        // 10 % off a price of 1000 leaves the payable 900.
        assertEquals("10 %", ((TextView) screen.findViewById(R.id.discount_amount)).getText().toString());
        assertEquals("1000", ((TextView) screen.findViewById(R.id.price)).getText().toString());
        assertEquals("900", ((TextView) screen.findViewById(R.id.payable_price)).getText().toString());
        ImageView banner = screen.findViewById(R.id.image);
        // Picasso hands decoded images to the screen after a 200 ms delay on the clock the test holds.
        assertTrue(StandIn.waitFor(() -> {
            // Each poll advances the clock 200 ms so the delayed delivery can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Any drawable other than R.drawable.logo counts as the banner having loaded.
            return banner.getDrawable() != null && resId(banner) != R.drawable.logo;
        }));

        screen.findViewById(R.id.membership_enquire_now_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = "Gold for my family " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.enter_amount_editext)).setText(message);
        dialog.findViewById(R.id.send_button).performClick();
        assertTrue(StandIn.waitFor(() -> screen.isFinishing()));
        // Membership enquiries are held among the contact enquiries and found by the unique
        // message.
        List<Map<String, String>> sent = StandIn.server.enquiries("contact_us_inquiries").stream()
                .filter(e -> message.equals(e.get("message"))).collect(Collectors.toList());
        assertEquals(1, sent.size());
        // The name, email and mobile held are the signed-in customer's; none were typed into the
        // dialog.
        assertEquals("Omar Haddad", sent.get(0).get("name"));
        assertEquals("omar@example.com", sent.get(0).get("email"));
        assertEquals("0501234567", sent.get(0).get("mobile"));
        // The subject field carries the customer's generated id.
        assertEquals(login.getData().getCustomerGenId(), sent.get(0).get("subject"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myMembershipDetailsShowTheMembersPackage() throws Exception {
        // Signs in as a second customer, one with memberships held, replacing the setUp login.
        login = StandIn.signIn("asha@example.com", "Asha@1234");
        Map<String, String> membership = StandIn.server.enquiries("app/my_memberships").stream()
                .filter(m -> m.get("customer_id").equals(login.getData().getId())).reduce((a, b) -> b).get();
        MyMembershipDetailsAdded screen = Robolectric.buildActivity(MyMembershipDetailsAdded.class).setup().get();
        TextView name = screen.findViewById(R.id.name);
        // The customer details load from the server, so the name is polled first and the other
        // fields are checked right after.
        assertTrue(StandIn.waitFor(() -> name.getText().toString().equals("Asha Menon")));
        assertEquals("asha@example.com", ((TextView) screen.findViewById(R.id.email)).getText().toString());
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.mob)).getText().toString());
        // The date field shows the membership id prefixed with MEM, e.g. id 7 gives "MEM7".
        assertEquals("MEM" + membership.get("id"), ((TextView) screen.findViewById(R.id.date)).getText().toString());
        assertEquals("900", ((TextView) screen.findViewById(R.id.price)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.no_of_days_package)).getText().toString()
                .startsWith(membership.get("total_days") + " Days/" + membership.get("total_nights") + " Nights"));
        // Only checked not to read "-".
        assertNotEquals("-", ((TextView) screen.findViewById(R.id.total_price1)).getText().toString());
    }

    @Test
    public void currencyAndMembershipScreensSurviveServerErrors() throws Exception {
        BuyCurrency screen = Robolectric.buildActivity(BuyCurrency.class).setup().get();
        // A 502 with an empty body: the amount dialog still closes and the screen stays open.
        StandIn.answering(CURRENCIES, 502, "", () -> {
            sendAmount(screen.findViewById(R.id.currency_exchange_usd), "40");
            assertTrue(StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        });
        assertFalse(screen.isFinishing());
        // An error on the customer details path toasts its errorMessage.
        StandIn.answering("app/my_memberships/getcustomerdetails", 500,
                "{\"statusCode\":500,\"errorMessage\":\"Membership records are offline.\"}", () -> {
            Robolectric.buildActivity(MyMembershipDetailsAdded.class).setup();
            assertTrue(StandIn.waitFor(() -> "Membership records are offline.".equals(StandIn.toast())));
        });
    }
}
