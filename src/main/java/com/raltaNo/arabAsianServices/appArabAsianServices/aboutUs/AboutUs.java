/*
 * Shows a static screen: when created, the activity only inflates its about-us layout, and it
 * keeps no state or behaviour of its own.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.aboutUs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.raltaNo.arabAsianServices.R;

public class AboutUs extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
    }
}
