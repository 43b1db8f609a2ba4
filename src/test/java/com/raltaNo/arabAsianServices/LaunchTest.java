/*
 * Tests where the splash screen leads: sign-in without a stored login, the dashboard after
 * StandIn.signIn has stored one, and no screen at all if the splash is destroyed before its delay
 * ends. Each case builds the splash and advances the main looper 2.5 s past its delay before
 * reading what it started.
 */
package com.raltaNo.arabAsianServices;

import android.content.Intent;
import android.os.Looper;

import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.activity.SplashScreen;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private String screenAfterSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances 2500 ms of main-looper time so the splash's delayed step runs; if nothing was
        // started, next is null and this helper fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void launcherOpensSignInWithoutStoredLogin() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void launcherOpensDashboardWithStoredLogin() throws Exception {
        // Signing in first stores the login that the splash finds.
        StandIn.signIn("omar@example.com", "Omar@1234");
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void backDuringTheSplashOpensNoScreen() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Destroying the splash before the delay ends must stop the pending step from starting any
        // screen.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
