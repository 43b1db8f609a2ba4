package com.raltaNo.arabAsianServices.activity;

import android.app.Application;
import android.graphics.Typeface;

public class CentralApp extends Application {
    private Typeface robotoLight;
    private Typeface robotoMedium;

    @Override
    public void onCreate() {
        super.onCreate();
        robotoLight = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");

    }

    public Typeface getRobotoLight() {
        return robotoLight;
    }

    public Typeface getRobotoMedium() {
        return robotoMedium;
    }
}
