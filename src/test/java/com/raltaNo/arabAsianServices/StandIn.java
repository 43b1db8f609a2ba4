package com.raltaNo.arabAsianServices;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import bookingstub.BookingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the booking server stand-in once for the test JVM and points the app's base address at it;
 * lets the main looper run while network replies arrive.
 */
public final class StandIn {

    public static BookingServer server;

    private StandIn() {
    }

    public static BookingServer start() {
        if (server == null) {
            server = BookingServer.start(0);
            System.setProperty("base_url", server.baseUrl());
        }
        return server;
    }

    /** Signs in at the stand-in through the app's own Api and stores the login as the sign-in screen does. */
    public static LoginModel signIn(String email, String password) throws IOException {
        start();
        LoginModel login = ServiceGenerator.getApi().sentUserLogin("2", email, password).execute().body();
        new SharePreferenceManager<LoginModel>(RuntimeEnvironment.getApplication()).saveUserLoginData(login);
        return login;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets pending network replies arrive for half a second. */
    public static void idle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The text of the latest toast, once one shows; the app's own toasts carry their own TextView. */
    public static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the step while the stand-in answers every request under one path with this HTTP status
     * and body, as a failing server would; an empty body is sent as none.
     */
    public static void answering(String path, int code, String body, Runnable step) throws Exception {
        Field field = BookingServer.class.getDeclaredField("http");
        field.setAccessible(true);
        HttpServer http = (HttpServer) field.get(start());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        HttpContext context = http.createContext("/" + path, exchange -> {
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        try {
            step.run();
        } finally {
            http.removeContext(context);
        }
    }
}
