/*
 * Shows one hotel enquiry: the screen takes the hotel id and location name from the launching
 * intent, then fetches details from the server and fills the text views. onCreate reads the stored
 * login token and user id first, and a Retrofit client built when the object is constructed
 * attaches them as headers on every call. getHotelDetails shows a progress dialog, enqueues the
 * request, and dismisses the dialog in both callbacks. A failed response with an invalid-token
 * marker offers a logout that clears the stored login and restarts at the login screen. Any other
 * error is shown as a short toast.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelDetailsModel.HotelDetailsModel;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotelsDetailsActivity extends CentralActivity {

    @BindView(R.id.hotel_name)
    TextView hotelName;
    @BindView(R.id.total_days)
    TextView totalDays;
    @BindView(R.id.total_nights)
    TextView totalNights;
    @BindView(R.id.check_in_date)
    TextView chechInDate;
    @BindView(R.id.check_out_date)
    TextView checkOutDate;
    @BindView(R.id.rooms)
    TextView rooms;
    @BindView(R.id.adults)
    TextView adults;
    @BindView(R.id.childs)
    TextView childs;
    @BindView(R.id.package_id)
    TextView inquiryId;

    /**
     * Built during construction, before onCreate runs. This works because the header interceptor
     * reads token and userId only when a request is sent, by which time onCreate has filled them.
     */
    Api api = getSessionApi();
    Bundle extras;
    private Toolbar toolbar;
    SharePreferenceManager<LoginModel> sharedPrefManager;
    /**
     * These stay empty strings until onCreate reads them. If the intent has no extras, hotelId is
     * still "" when the request is made.
     */
    String token = "";
    String userId = "";
    String hotelId = "";
    String locationName = "";
    /**
     * Shared by getHotelDetails and both of its callbacks, which show it before the call and dismiss
     * it afterwards.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotels_details);
        ButterKnife.bind(this);

        // The toolbar, its title and its back arrow are set up only on Lollipop and later. On
        // earlier versions the screen has no custom toolbar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Hotel Details");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            toolbar.setNavigationOnClickListener(v -> {
                finish();

            } );
        }

        // Clearing the translucent flag and drawing the system bar backgrounds are both needed for
        // setStatusBarColor below to take effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(HotelsDetailsActivity.this, R.color.colorPrimaryDark));
        }

        sharedPrefManager = new SharePreferenceManager<LoginModel>(HotelsDetailsActivity.this);
        progressDialog = new ProgressDialog(HotelsDetailsActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // The stored login record is read twice, once for the token and once for the user id.
        // These are the values the request interceptor sends as headers.
        token = sharedPrefManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = sharedPrefManager.getUserLoginData(LoginModel.class).getData().getId();

        extras = getIntent().getExtras();
        if (extras != null) {
            hotelId = extras.getString("hotels_id");
            locationName = extras.getString("location_name");
            // The hotel name view shows the location name passed by the caller. The server
            // response never overwrites it.
            hotelName.setText(locationName);
        }

        // The details are fetched only when the network check returns true. Otherwise the fields
        // keep their layout text.
        if (NetworkUtils.isNetworkAvailableToastIfNot(HotelsDetailsActivity.this)) {
            getHotelDetails(hotelId);
        }
    }

    /**
     * Builds a fresh client each time it is called. The result is used once, through the api
     * field.
     */
    public Retrofit getSessionRetrofit() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers carry the session token, so only request and response lines are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Runs on every request. It copies the original request and overwrites the JSON and access
        // headers, using the current values of userId and token.
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .header("access-mode", "app")
                    .header("access-key", "2-" + userId)//login->data->id
                    .header("access-token", token);//login->data->token


            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        // Added after the header interceptor, so it logs the request only after the headers have
        // been set.
        httpClient.addInterceptor(logging);
        // Connect, read and write get separate limits of 10, 14 and 16 seconds. Exceeding any of
        // them ends in onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        Retrofit client = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return client;
    }

    public Api getSessionApi() {
        return getSessionRetrofit().create(Api.class);
    }

    public void getHotelDetails(String hotelsId) {
        progressDialog.show();
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // updated directly inside them.
        api.hotelEnquirydetails(hotelsId).enqueue(new Callback<HotelDetailsModel>() {
            @Override
            public void onResponse(Call<HotelDetailsModel> call, retrofit2.Response<HotelDetailsModel> response) {
                // isSuccessful covers HTTP 2xx only. A 2xx response can still carry a false status
                // flag, which is handled separately below.
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                        HotelDetailsModel hotelsModel = response.body();

                        // Each field is written only when its value is present, so a missing value
                        // leaves that view's layout text in place. Prepending "" turns numbers
                        // into text, so a total of 3 shows as "3".
                        if (hotelsModel.getData().getDetails().getCheckinDate() != null) {
                            chechInDate.setText("" + hotelsModel.getData().getDetails().getCheckinDate());
                        }

                        if (hotelsModel.getData().getDetails().getCheckoutDate() != null) {
                            checkOutDate.setText("" + hotelsModel.getData().getDetails().getCheckoutDate());
                        }



                        if (hotelsModel.getData().getDetails().getTotalDays() != null) {
                            totalDays.setText("" + hotelsModel.getData().getDetails().getTotalDays());
                        }

                        if (hotelsModel.getData().getDetails().getTotalNights() != null) {
                            totalNights.setText("" + hotelsModel.getData().getDetails().getTotalNights());
                        }

                        if (hotelsModel.getData().getDetails().getTotalRooms() != null) {
                            rooms.setText(""+hotelsModel.getData().getDetails().getTotalRooms());
                        }

                        if (hotelsModel.getData().getDetails().getTotalAdults() != null) {
                            adults.setText("" + hotelsModel.getData().getDetails().getTotalAdults());
                        }

                        if (hotelsModel.getData().getDetails().getTotalChildrens() != null) {
                            childs.setText("" + hotelsModel.getData().getDetails().getTotalChildrens());
                        }

                        if (hotelsModel.getData().getDetails().getInquiryGenId() != null) {
                            inquiryId.setText("" + hotelsModel.getData().getDetails().getInquiryGenId());
                        }


                    } else {
                        // A response with a false status still has a body, and its message is
                        // shown as-is.
                        Messages.showToastShortDuration(HotelsDetailsActivity.this, "" + response.body().getMessage());
                    }
                } else {
                    // For a non-2xx response, the error body is parsed into a DashboardModel only
                    // to check for the invalid-token marker.
                    Gson gson = new GsonBuilder().create();
                    DashboardModel mError = new DashboardModel();
                    try {
                        String errorBody = response.errorBody().string();
                        mError = gson.fromJson(errorBody, DashboardModel.class);
                        if (mError != null && mError.getInvalidToken() != null) {
                            {

                                // The callback receives true when the first option is chosen. Any
                                // other choice leaves the user on this screen.
                                showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", selectionValue -> {
                                    if (selectionValue) {

                                        sharedPrefManager.clearUserLoginData();
                                        Intent intent = new Intent(HotelsDetailsActivity.this, LoginActivity.class);
                                        // NEW_TASK together with CLEAR_TASK removes every activity
                                        // in the task, so back cannot return to screens that still
                                        // hold the old session.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });
                            }

                        } else {
                            // Any error without the token marker is parsed by ErrorUtils, and its
                            // message is shown as a toast.
                            APIError error = ErrorUtils.parseError(errorBody);
                            Messages.showToastShortDuration(HotelsDetailsActivity.this, "" + error.message());
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        Messages.showToastShortDuration(HotelsDetailsActivity.this, "Please Try Again");
                    }
                }
                // Runs after every branch above, so the dialog shown by getHotelDetails is closed
                // whatever the response was.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HotelDetailsModel> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example after a timeout or a
                // connection error.
                Messages.showToastShortDuration(HotelsDetailsActivity.this, "Please Try Again");

                if (progressDialog.isShowing()) {

                    progressDialog.dismiss();
                }

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home action clears the task and opens MainActivity as its only screen. finish() then
        // closes this activity too.
        if (id == R.id.home) {
            Intent intent = new Intent(HotelsDetailsActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
