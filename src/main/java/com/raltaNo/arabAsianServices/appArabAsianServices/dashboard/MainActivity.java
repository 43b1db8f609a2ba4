/*
 * Drives the home screen shown after login: it copies the stored session's token and customer id
 * into fields and a private preferences file, wires a navigation drawer and a grid of service
 * tiles to other screens, and reloads dashboard counts on every resume. Taps on tiles and drawer
 * items pass a network check before most screens open. The dashboard request goes through a
 * Retrofit client whose interceptor reads the token and customerId fields when each request is
 * sent, so values set in onCreate reach the headers even though the client is built earlier. An
 * expired-session reply or the logout item clears stored login data and restarts at LoginActivity
 * in a fresh task.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.dashboard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.CentralFragment;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.aboutUs.AboutUs;
import com.raltaNo.arabAsianServices.appArabAsianServices.buyCurrency.BuyCurrency;
import com.raltaNo.arabAsianServices.appArabAsianServices.cars.CarActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.changePassword.ChangePasswordActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.flight.FlightSearchActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.holidays.HolidaysLocationListActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.hotels.HotelCityListsActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.membership.MembershipActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.membership.MyMembershipDetailsAdded;
import com.raltaNo.arabAsianServices.appArabAsianServices.myProfile.MyProfileActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.MyTripsHistory;
import com.raltaNo.arabAsianServices.appArabAsianServices.travelInsurance.TravelInsurance;
import com.raltaNo.arabAsianServices.appArabAsianServices.visa.VisaActivity;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as both the drawer item listener and the click listener for every tile bound in onCreate,
 * so one onClick switch routes all tile taps by view id.
 */
public class MainActivity extends CentralActivity implements NavigationView.OnNavigationItemSelectedListener,
                                    View.OnClickListener {
    public static Context contextOfApplication;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Views inside the drawer's first header; they are looked up in onCreate and filled from the
     * stored login in onResume.
     */
    TextView userNameText, userMobileText;
    @BindView(R.id.linear_offers_click)
    LinearLayout offersLinearClick;
    @BindView(R.id.relative_hotel_click)
    RelativeLayout hotelsClick;
    @BindView(R.id.relative_flight_click)
    RelativeLayout flightClick;
    @BindView(R.id.relative_cars_click)
    RelativeLayout carClick;
    @BindView(R.id.relative_holidays_click)
    RelativeLayout holidaysClick;
    @BindView(R.id.relative_visa_click)
    RelativeLayout visaClick;
    @BindView(R.id.relative_member_click)
    RelativeLayout membershipClick;
    @BindView(R.id.relative_insurance_click)
    RelativeLayout insuranceClick;
    @BindView(R.id.relative_currency_click)
    RelativeLayout currencyClick;
    @BindView(R.id.flight_inquiry)
    TextView flightInquiry;
    @BindView(R.id.car_inquiry)
    TextView carInquiry;
    @BindView(R.id.hotel_inquiry)
    TextView hotelInquiry;
    @BindView(R.id.inquiry_details_text)
    TextView membershipRemainingDaysNights;

    @BindView(R.id.relative_flight_dashboard) RelativeLayout relativeFlightDashboard;
    @BindView(R.id.relative_car_dashboard) RelativeLayout relativeCarDashboard;
    @BindView(R.id.relative_hotel_dashboard) RelativeLayout relativeHotelDashboard;
    @BindView(R.id.relative_membership_dashboard) RelativeLayout relativeMembershipDashboard;
    /**
     * Source of the stored LoginModel; onCreate and onResume dereference its data without null
     * checks, so this screen requires a logged-in session to be stored.
     */
    SharePreferenceManager<LoginModel> loginPrefManager;
    /**
     * Shared by every dashboard load: it is shown before the request and dismissed at the end of
     * both the response and the failure callback.
     */
    ProgressDialog progressDialog;
    /**
     * True for 2000 ms after the first back press; a second press inside that window leaves the
     * screen.
     */
    boolean exitPending = false;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Built once when the activity object is constructed, before onCreate assigns token and
     * customerId; the header interceptor reads those fields at send time, so requests still carry
     * the values set in onCreate.
     */
    Api api = getSessionApi();
    /**
     * Empty until onCreate fills them from the stored login; each request's access-token and
     * access-key headers are read from these two fields.
     */
    String token = "";
    String customerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the annotated ids exist in the layout; the tile and text
        // fields used below stay null until this binding runs.
        ButterKnife.bind(this);
        loginPrefManager = new SharePreferenceManager<>(MainActivity.this);
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // The stored login is read once per value, and each read assumes getUserLoginData and
        // getData return non-null.
        token = loginPrefManager.getUserLoginData(LoginModel.class).getData().getToken();

        customerId = loginPrefManager.getUserLoginData(LoginModel.class).getData().getId();

        prefs = this.getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Copies the session values into "MyPref" under the keys token and CustomerID; commit
        // writes synchronously, so the values are stored before onCreate continues.
        prefsEditor.putString("token", token);
        prefsEditor.putString("CustomerID", customerId);
        prefsEditor.commit();

        //NavigationDrawer
        drawerLayout = findViewById(R.id.mdrawerlayout);
        // Links the drawer to the action bar; syncState aligns the toggle icon with the drawer's
        // state, and onOptionsItemSelected later forwards the home button to this toggle.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerLayout.closeDrawer(GravityCompat.START);
        // Shows the action bar's home button, the tap target the drawer toggle uses to open and
        // close the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView nav = findViewById(R.id.nav);
        if (nav != null) {
            nav.setNavigationItemSelectedListener(this);
        }

        userNameText = nav.getHeaderView(0).findViewById(R.id.tv_name);
        userMobileText = nav.getHeaderView(0).findViewById(R.id.mobile);

        // The profile row in the drawer header opens MyProfileActivity and also closes the drawer,
        // so the drawer is shut when the user comes back.
        RelativeLayout relative_my_profile=nav.getHeaderView(0).findViewById(R.id.relative_my_profile);


        relative_my_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MyProfileActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // Every tile routes to this activity's onClick, which tells them apart by view id.
        offersLinearClick.setOnClickListener(this);
        hotelsClick.setOnClickListener(this);
        flightClick.setOnClickListener(this);
        carClick.setOnClickListener(this);
        holidaysClick.setOnClickListener(this);
        visaClick.setOnClickListener(this);
        membershipClick.setOnClickListener(this);
        insuranceClick.setOnClickListener(this);
        currencyClick.setOnClickListener(this);
        relativeFlightDashboard.setOnClickListener(this);
        relativeCarDashboard.setOnClickListener(this);
        relativeHotelDashboard.setOnClickListener(this);
        relativeMembershipDashboard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each id maps to one destination; an id not listed matches no case and the tap does
        // nothing.
        switch (view.getId()) {
            case R.id.linear_offers_click:
                // The offers tile opens no screen and only shows a toast.
                Toast.makeText(this, "Coming soon", Toast.LENGTH_SHORT).show();
                break;

            // The four dashboard summary tiles all open MyTripsHistory; in this case and each one
            // below, the screen starts only when the NetworkUtils check returns true.
            case R.id.relative_car_dashboard:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, MyTripsHistory.class));
                }
                break;

            case R.id.relative_hotel_dashboard:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, MyTripsHistory.class));
                }
                break;

            case R.id.relative_flight_dashboard:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, MyTripsHistory.class));
                }
                break;

            case R.id.relative_membership_dashboard:
             if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, MyTripsHistory.class));
                }
                break;

            case R.id.relative_hotel_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, HotelCityListsActivity.class));
                }
                break;

            case R.id.relative_cars_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, CarActivity.class));
                }
                break;

            case R.id.relative_flight_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, FlightSearchActivity.class));
                }
                break;

            case R.id.relative_holidays_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, HolidaysLocationListActivity.class));
                }
                break;

            case R.id.relative_visa_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, VisaActivity.class));
                }
                break;

            case R.id.relative_insurance_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, TravelInsurance.class));
                }
                break;

            // The membership tile opens MyMembershipDetailsAdded, while the drawer's membership
            // item opens MembershipActivity instead.
            case R.id.relative_member_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, MyMembershipDetailsAdded.class));
                }
                break;

            case R.id.relative_currency_click:
                if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
                    startActivity(new Intent(MainActivity.this, BuyCurrency.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on first display and on every return to this screen, so the header and dashboard
        // counts are reloaded after any child screen closes.
        super.onResume();
        LoginModel loginData=loginPrefManager.getUserLoginData(LoginModel.class);

        // Each header field is set only when the stored value is non-null, so a missing name or
        // mobile keeps whatever text is already shown.
        if (loginData.getData().getName() != null){
            userNameText.setText(loginPrefManager.getUserLoginData(LoginModel.class).getData().getName());

        }

        if (loginData.getData().getMobile() != null) {
            userMobileText.setText(loginPrefManager.getUserLoginData(LoginModel.class).getData().getMobile());


        }

        // Without a connection no request is made and the dashboard keeps its previous values.
        if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this)) {
            progressDialog.show();
            api.getDashboard().enqueue(new Callback<DashboardModel>() {
                @Override
                public void onResponse(Call<DashboardModel> call, retrofit2.Response<DashboardModel> response) {
                    // A 2xx reply whose status is false only toasts the server's message; a reply
                    // outside 2xx goes to the error-body branch.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            DashboardModel dashboardModel = response.body();
                            // Each count is written only when present, so an omitted count leaves
                            // the earlier value on screen.
                            if (dashboardModel.getData().getCarInquiries() != null) {
                                carInquiry.setText(dashboardModel.getData().getCarInquiries());
                            }
                            if (dashboardModel.getData().getFlightInquiries() != null) {
                                flightInquiry.setText(dashboardModel.getData().getFlightInquiries());
                            }
                            if (dashboardModel.getData().getHotelInquiries() != null) {
                                hotelInquiry.setText(dashboardModel.getData().getHotelInquiries());
                            }
                            // Only the remaining-days value is checked; the text joins days and
                            // nights, so 5 days and 3 nights show as "5 Days/3 Nights Left".
                            if (dashboardModel.getData().getMembershipDetails().getRemainingDays() != null) {
                                membershipRemainingDaysNights.setText(dashboardModel.getData().getMembershipDetails().getRemainingDays() + " Days/" + dashboardModel.getData().getMembershipDetails().getRemainingNights() + " Nights Left");
                            }


                        } else {
                            Messages.showToastShortDuration(MainActivity.this, "" + response.body().getMessage());
                        }
                    } else {
                        Gson gson = new GsonBuilder().create();
                        DashboardModel mError = new DashboardModel();
                        try {
                            // The error body can be read only once. It is parsed here as
                            // DashboardModel to detect an invalid token, so ErrorUtils.parseError
                            // below parses the text read here.
                            String errorBody = response.errorBody().string();
                            mError = gson.fromJson(errorBody, DashboardModel.class);
                            // A non-null invalidToken marks an expired session and raises the
                            // logout dialog; any other error body is passed to ErrorUtils for its
                            // message.
                            if (mError != null && mError.getInvalidToken() != null) {
                                showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                    @Override
                                    public void selectionValue(boolean flag) {
                                        // Only the Yes answer logs out; No leaves this screen as
                                        // it is.
                                        if (flag) {
                                            loginPrefManager.clearUserLoginData();
                                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                            // These flags start LoginActivity in a new task and
                                            // clear the existing one, so back cannot return to the
                                            // dashboard after logout.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                APIError message = ErrorUtils.parseError(errorBody);
                                Messages.showToastShortDuration(MainActivity.this, "" + message.message());
                            }

                        } catch (IOException | JsonSyntaxException e) {
                            Messages.showToastShortDuration(MainActivity.this, "Please Try Again");
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<DashboardModel> call, Throwable t) {
                    Messages.showToastShortDuration(MainActivity.this, "Please Try Again");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each check below is a separate if, but an item carries a single id, so at most one
        // branch runs.
        int id = item.getItemId();
        if (id == R.id.home) {
            // Home starts a new instance of this activity and finishes the current one, which
            // repeats onCreate and the dashboard load.
            startActivity(new Intent(MainActivity.this, MainActivity.class));
            finish();
        }
        if (id == R.id.about_us) {
            // About us and change password open without the network check that guards flight,
            // hotels, membership and my trips.
            startActivity(new Intent(MainActivity.this, AboutUs.class));

        }
        if (id == R.id.flight) {
            if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this))
                startActivity(new Intent(MainActivity.this, FlightSearchActivity.class));
        }
        if (id == R.id.hotels) {
            if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this))
                startActivity(new Intent(MainActivity.this, HotelCityListsActivity.class));
        }
        if (id == R.id.membership) {
            if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this))
                startActivity(new Intent(MainActivity.this, MembershipActivity.class));
        }
        if (id == R.id.my_trips) {
            if (NetworkUtils.isNetworkAvailableToastIfNot(MainActivity.this))
                startActivity(new Intent(MainActivity.this, MyTripsHistory.class));
        }
        if (id == R.id.change_pass) {
            startActivity(new Intent(MainActivity.this, ChangePasswordActivity.class));
        }
        if (id == R.id.rate_us) {
            // Rate us tries the market: scheme first; when no installed app handles it,
            // ActivityNotFoundException sends the user to the same package page on the Play Store
            // website.
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
        if (id == R.id.logout) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Yes clears the stored session, starts LoginActivity in a fresh task
                            // and finishes this screen; No only dismisses the dialog.
                            loginPrefManager.clearUserLoginData();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            // Not cancelable, so back or an outside tap cannot dismiss it; only Yes or No closes
            // the dialog.
            builder.setCancelable(false);
            builder.setMessage("Are you sure you want to Logout?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();
        }
        // Returning false tells NavigationView not to show the tapped item as selected.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle consumes the home button tap to open or close the drawer; any other
        // item gets the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Exit needs two back presses within 2000 ms: presses at 0 ms and 1500 ms leave, but a
        // second press at 2500 ms finds the flag already reset and starts the wait again.
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread here, so the reset also runs on the UI thread,
        // the same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }


    //builds the Retrofit client with the session headers
    public Retrofit getSessionRetrofit() {
        // Logs full request and response bodies, with the access-token header's value masked in
        // the log output.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.redactHeader("access-token");

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so this header interceptor
        // runs first and the logging interceptor below sees and logs the final headers.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request
                        .newBuilder();

                // header() replaces any header of the same name already on the request, so these
                // five values override any set by an individual Api call.
                builder.header("Content-Type", "application/json");
                builder.header("Accept", "application/json");
                builder.header("access-mode","app");
                // The access-key value is the literal 2, a dash and the customer id, so customer
                // id 57 is sent as "2-57".
                builder.header("access-key",2 + "-" + customerId);
                builder.header("access-token",token);
                return chain.proceed(builder.build());
            }
        });

        httpClient.addInterceptor(httpLoggingInterceptor);

        // Connect, read and write timeouts of 10, 14 and 16 seconds; exceeding one ends the call
        // through onFailure.
        httpClient.connectTimeout(10L, TimeUnit.SECONDS).readTimeout(14L, TimeUnit.SECONDS).writeTimeout(16L, TimeUnit.SECONDS);
        // Date fields in request and reply bodies use this pattern with a numeric zone offset.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        // WebServices.BASE_URL is the root against which every Api path resolves.
        return new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
    /**
     * Each call builds a new OkHttp client and Retrofit instance; the activity keeps the one made
     * at construction in the api field.
     */
    public Api getSessionApi()

    {
        return getSessionRetrofit().create(Api.class);

    }

}
