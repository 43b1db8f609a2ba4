/*
 * Shows one of four trip-history lists (flight, hotel, car, membership) in the container view and
 * switches between them with four image buttons. onCreate binds the buttons, marks flight as
 * selected and loads its list. onClick resets every button to the unselected look, then marks the
 * tapped one and swaps in its fragment through replaceFragment. Each swap goes on the fragment
 * back stack; onBackPressed pops one entry and then returns to MainActivity.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments.CarFragment;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments.FlightFragment;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments.HotelFragment;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments.MembershipFragment;

public class MyTripsHistory extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate, and replaceFragment uses it, so replaceFragment must not run before
     * onCreate.
     */
    FragmentManager fragmentManager = null;
    FragmentTransaction fragmentTransaction = null;
    @BindView(R.id.flight_services)
    ImageButton flightServices;
    @BindView(R.id.hotel_services)
    ImageButton hotelServices;
    @BindView(R.id.member_services)
    ImageButton membershipServices;
    @BindView(R.id.car_services)
    ImageButton carServices;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trips_history);
        // Must follow setContentView, because binding looks up the four button ids in the inflated
        // layout; the buttons stay null until this call.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();


        // The selected look pairs the drawable without "_color" with the pressed background;
        // onClick gives unselected buttons the "_color" drawable and the normal background.
        flightServices.setImageResource(R.drawable.flight_list);
        // View.setBackground exists only from API 16, so on older devices only the icon changes
        // and the background stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
        }
        replaceFragment(new FlightFragment());
        flightServices.setOnClickListener(this);
        membershipServices.setOnClickListener(this);
        carServices.setOnClickListener(this);
        hotelServices.setOnClickListener(this);

    }

    /**
     * All four buttons share this handler. Resetting all of them first means exactly one button
     * shows as selected after a tap. A view id that is not in the switch leaves all four
     * unselected and the fragment unchanged.
     */
    @Override
    public void onClick(View v) {
        flightServices.setImageResource(R.drawable.flight_list_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
        }
        membershipServices.setImageResource(R.drawable.membership_list_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            membershipServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
        }
        carServices.setImageResource(R.drawable.car_list_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            carServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
        }
        hotelServices.setImageResource(R.drawable.hotel_list_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hotelServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
        }
        switch (v.getId()) {
            case R.id.car_services:
                carServices.setImageResource(R.drawable.car_lists);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    carServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                }

                // Each tap creates a new fragment, even when that list is already shown, so
                // tapping the same button twice adds two back-stack entries.
                replaceFragment(new CarFragment());
                break;
            case R.id.flight_services:
                flightServices.setImageResource(R.drawable.flight_list);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                }
                replaceFragment(new FlightFragment());
                break;
            case R.id.hotel_services:
                hotelServices.setImageResource(R.drawable.hotel_list);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    hotelServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                }
                replaceFragment(new HotelFragment());
                break;
            case R.id.member_services:
                membershipServices.setImageResource(R.drawable.membership_list);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    membershipServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                }
                replaceFragment(new MembershipFragment());
                break;
        }
    }

    /**
     * Replaces whatever is in R.id.container and records the change on the back stack under the
     * fragment's toString() name, which also serves as its tag. commit() schedules the
     * transaction; it does not run it at once.
     */
    public void replaceFragment(Fragment fragment) {

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }


    /**
     * Back first lets the activity pop the last fragment transaction, or finish if the stack is
     * empty, and then always starts MainActivity. Example: after tapping hotel and then car, one
     * back press undoes the car swap and still opens MainActivity. With CLEAR_TOP, if MainActivity
     * is already in the task, the activities above it are closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(MyTripsHistory.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
