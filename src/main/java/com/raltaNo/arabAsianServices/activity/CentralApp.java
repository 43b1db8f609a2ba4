package com.raltaNo.arabAsianServices.activity;

import android.app.Application;
import android.graphics.Typeface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class CentralApp extends Application {
    private Typeface robotoLight;
    private Typeface robotoMedium;
    private RequestQueue requestQueue;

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

    /**
     * The one Volley queue of the app: a queue starts dispatcher threads that never stop, so the
     * screens share this one instead of starting a new queue for each load.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
