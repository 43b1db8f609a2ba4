/*
 * Tests LoginActivity's form against the StandIn server. Empty input must be stopped before any
 * request, a wrong password must show the server's message, and a correct one must store the
 * returned login in shared preferences and open MainActivity. A fresh LoginActivity is built
 * before each test, after the server is started.
 */
package com.raltaNo.arabAsianServices;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Rebuilt before each test, so field text and errors never carry over from another test.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        StandIn.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and presses the button; the reply arrives later, and the caller waits for
     * it.
     */
    private void signIn(String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    private LoginModel storedLogin() {
        // Gives null while no login has been stored.
        return new SharePreferenceManager<LoginModel>(login).getUserLoginData(LoginModel.class);
    }

    /**
     * Registers through the Api and returns only the email; the password is read from the server's
     * mail when it is needed.
     */
    private static String registeredCustomer() throws Exception {
        String email = "signin" + System.nanoTime() + "@example.com";
        ServiceGenerator.getApi().onlineRegistration("Sign In", email, "9000000002", "01 Jan 1990", "1",
                "1 Road", "107", "13", "1", "682001", "0").execute();
        return email;
    }

    @Test
    public void emptyFieldsShowBothErrorsAndSendNothing() {
        signIn("", "");
        StandIn.idle();
        assertEquals("Email should not be empty.",
                ((TextInputLayout) login.findViewById(R.id.username_error_one)).getError().toString());
        assertEquals("Password should not be empty.",
                ((TextInputLayout) login.findViewById(R.id.password_error_one)).getError().toString());
        // No dialog appeared, and nothing was started or stored, so validation stopped before any
        // request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(storedLogin());
    }

    @Test
    public void refusalShowsTheStandInsMessage() throws Exception {
        String email = registeredCustomer();
        signIn(email, "Wrong@1234");
        assertEquals("Invalid e-mail or password.", StandIn.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(storedLogin());
    }

    @Test
    public void successStoresTheLoginAndOpensTheDashboard() throws Exception {
        String email = registeredCustomer();
        signIn(email, StandIn.server.mailedPassword(email));
        assertTrue(StandIn.waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> customer = StandIn.server.customer(email);
        LoginModel stored = storedLogin();
        // The stored login must match the server's record for this customer, and its token must be
        // non-empty.
        assertEquals(customer.get("id"), stored.getData().getId());
        assertEquals(email, stored.getData().getEmail());
        assertEquals("Sign In", stored.getData().getName());
        assertEquals(customer.get("customer_gen_id"), stored.getData().getCustomerGenId());
        assertTrue(stored.getData().getToken().length() > 0);
    }
}
