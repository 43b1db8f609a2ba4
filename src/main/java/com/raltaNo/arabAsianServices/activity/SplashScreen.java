/*
 * Shows a splash layout for 2.5 seconds, then opens either the dashboard or the login screen,
 * depending on whether SharePreferenceManager returns stored login data. The delayed task and
 * onDestroy share one Handler, so leaving early cancels the pending navigation. It also tints the
 * status bar with the dark primary color.
 */
package com.raltaNo.arabAsianServices.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

public class SplashScreen extends AppCompatActivity {
    SharePreferenceManager<LoginModel> loginPreferences;
    private ImageView logoView;
    /**
     * Built with the current thread's Looper; the activity is constructed on the main thread, so
     * the posted Runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        this.logoView = findViewById(R.id.logo);
        this.loginPreferences = new SharePreferenceManager<>(this);
        // Open the dashboard when a login is stored, otherwise the login screen
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // A null result means no login was saved, so the login screen opens instead.
                if (SplashScreen.this.loginPreferences.getUserLoginData(LoginModel.class) != null) {
                    ComponentUtils.startAnotherActivity(SplashScreen.this, MainActivity.class);
                } else {
                    ComponentUtils.startAnotherActivity(SplashScreen.this, LoginActivity.class);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                SplashScreen.this.finish();
            }
        }, 2500);
        Window window = getWindow();
        // Both are needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21 (LOLLIPOP), so older devices skip the color
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash with Back before the wait ends opens no other screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
