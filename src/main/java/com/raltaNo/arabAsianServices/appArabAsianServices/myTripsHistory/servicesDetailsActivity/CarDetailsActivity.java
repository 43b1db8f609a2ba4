/*
 * Shows one car enquiry in read-only form. onCreate sets up the toolbar and status bar, then loads
 * the saved token and user id and the "car_id" extra. When a network is available, getCarsDetails
 * fetches the enquiry and copies each non-null detail into its bound TextView. Requests go through
 * the Retrofit client from getSessionRetrofit, whose interceptor reads the token and userId
 * fields when each request is sent, so both must be filled before the fetch. An error response
 * either offers a logout when the server flags the token as invalid or toasts the server's
 * message, and the progress dialog is closed on every outcome.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.raltaNo.arabAsianServices.activity.CentralFragment;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.carsModel.carDetailsModel.CarDetailsModel;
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
 * Screen activity; CentralActivity supplies showCommonDialog, which is used when the session has
 * expired.
 */
public class CarDetailsActivity extends CentralActivity {
    private Toolbar toolbar;

    /**
     * These views are filled by ButterKnife.bind in onCreate, and each keeps its layout text until
     * a matching non-null detail arrives.
     */
    @BindView(R.id.vehicle_type)
    TextView vehicleType;
    @BindView(R.id.from_city)
    TextView fromCity;
    @BindView(R.id.to_city)
    TextView toCity;
    @BindView(R.id.depart_date)
    TextView departDate;
    @BindView(R.id.time)
    TextView pickUpTimje;
    @BindView(R.id.pich_up_point)
    TextView pickUpPoint;
    @BindView(R.id.drop_point)
    TextView dropPoint;
    @BindView(R.id.adults)
    TextView totalsPassengers;
    @BindView(R.id.inquiry_id)
    TextView inquiryId;

    /**
     * Built by a field initializer, so the client exists before onCreate runs. The headers still
     * carry the real token and user id, because the interceptor reads those fields on every
     * request rather than copying them here.
     */
    Api api = getSessionApi();
    ProgressDialog progressDialog;
    /**
     * Stays empty until onCreate loads the saved login, and is then sent as the access-token
     * header.
     */
    String token = "";
    String userId = "";
    /**
     * Enquiry id to look up; it stays empty when the launching Intent has no extras.
     */
    String carId = "";
    Bundle extras;
    SharePreferenceManager<LoginModel> sharePreferenceManager;

    public CarDetailsActivity() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details);
        ButterKnife.bind(this);
        // The toolbar, title, white title text and back arrow are set only on API 21 and newer; on
        // older versions this whole block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Car Details");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));

            toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow just closes this screen, returning to whatever launched it.
                    finish();
                }
            });

        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        sharePreferenceManager = new SharePreferenceManager<>(this);
        // getCarsDetails shows this dialog. Because a tap outside cannot cancel it, it stays up
        // until the response or failure callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Both values come from the saved login, so this screen expects a logged-in user. They
        // feed the access-token and access-key headers, and must be set before the request below
        // is sent.
        token = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getId();
        extras = getIntent().getExtras();
        // Bundle.getString gives null when the key is missing, so carId can be null here, and that
        // is the value sent.
        if (extras != null) carId = extras.getString("car_id");
        // The request is sent only when NetworkUtils reports a connection; otherwise the views
        // keep their layout text.
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            getCarsDetails(carId);
        }
    }

    /**
     * Shows the progress dialog and then enqueues the lookup. Retrofit on Android runs both
     * callbacks on the main thread, so they can set view text directly.
     */
    private void getCarsDetails(String carId) {
        progressDialog.show();
        api.carEnquirydetails(carId)
                .enqueue(new Callback<CarDetailsModel>() {
                    @Override
                    public void onResponse(Call<CarDetailsModel> call, retrofit2.Response<CarDetailsModel> response) {
                        // A 2xx response with status true fills the views; with status false, the
                        // body's message is toasted instead.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                // Each detail is copied only when it is non-null, so a missing
                                // field leaves whatever that view already shows.
                                if (response.body().getData().getDetails().getFromCity() != null) {
                                    fromCity.setText(response.body().getData().getDetails().getFromCity());
                                }
                                if (response.body().getData().getDetails().getToCity() != null) {
                                    toCity.setText(response.body().getData().getDetails().getToCity());
                                }
                                if (response.body().getData().getDetails().getDate() != null) {
                                    departDate.setText(response.body().getData().getDetails().getDate());
                                }
                                if (response.body().getData().getDetails().getPickupTime() != null) {
                                    pickUpTimje.setText(response.body().getData().getDetails().getPickupTime());
                                }
                                if (response.body().getData().getDetails().getPickupPoint() != null) {
                                    pickUpPoint.setText(response.body().getData().getDetails().getPickupPoint());
                                }
                                if (response.body().getData().getDetails().getDropPoint() != null) {
                                    dropPoint.setText(response.body().getData().getDetails().getDropPoint());
                                }
                                if (response.body().getData().getDetails().getTotalPassengers() != null) {
                                    totalsPassengers.setText(response.body().getData().getDetails().getTotalPassengers());
                                }
                                if (response.body().getData().getDetails().getCar() != null) {
                                    vehicleType.setText(response.body().getData().getDetails().getCar());
                                }
                                if (response.body().getData().getDetails().getCarInquiryGenId() != null) {
                                    inquiryId.setText(response.body().getData().getDetails().getCarInquiryGenId());
                                }
                            } else {
                                // Concatenating with an empty string turns a null message into the
                                // text "null".
                                Messages.showToastShortDuration(CarDetailsActivity.this, "" + response.body().getMessage());
                            }

                        } else {

                            // Non-2xx path: the raw error body is read and parsed as a
                            // DashboardModel, only to check whether the server flagged the token
                            // as invalid.
                            Gson gson = new GsonBuilder().create();
                            DashboardModel mError = new DashboardModel();
                            try {
                                String errorBody = response.errorBody().string();
                                mError = gson.fromJson(errorBody, DashboardModel.class);
                                if (mError != null && mError.getInvalidToken() != null) {
                                    // In this expired-session dialog, Yes clears the saved login
                                    // and restarts at LoginActivity, while No does nothing here.
                                    showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                        @Override
                                        public void selectionValue(boolean value) {
                                            if (value == true) {
                                                sharePreferenceManager.clearUserLoginData();
                                                Intent intent = new Intent(CarDetailsActivity.this, LoginActivity.class);
                                                // These flags clear the existing task, so the user
                                                // cannot navigate back into screens that relied on
                                                // the old token.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    // Any other error is reported with the message that ErrorUtils
                                    // extracts from the response.
                                    APIError apiError = ErrorUtils.parseError(errorBody);
                                    Messages.showToastShortDuration(CarDetailsActivity.this, "" + apiError.message());
                                }
                            } catch (IOException | JsonSyntaxException e) {
                                Messages.showToastShortDuration(CarDetailsActivity.this, "Please Try Again");
                            }

                        }
                        // This runs after every onResponse branch, including the
                        // unreadable-body catch, so the dialog is never left up after a response.
                        if (progressDialog.isShowing()) {

                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CarDetailsModel> call, Throwable t) {
                        // Transport failures and bodies that cannot be converted land here, with a
                        // generic retry toast, and the dialog is closed.
                        Messages.showToastShortDuration(CarDetailsActivity.this, "Please Try Again");
                        if (progressDialog.isShowing()) {

                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds a new Retrofit instance on each call. The header interceptor is added before logging,
     * so the logger sees the request after the headers are added.
     */
    public Retrofit getSessionRetrofit() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC keeps the access headers out of the log
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();

                // header() replaces any earlier value with the same name, so each of these headers
                // appears once.
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                // The access-key is the user id behind a fixed prefix; for example, userId "57"
                // gives "2-57".
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);
                return chain.proceed(requestBuilder.build());
            }
        });

        httpClient.addInterceptor(logging);

        // A call waits at most 10 s to connect, 14 s per read and 16 s per write; going over any
        // of these ends in onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);
        // Gson uses this pattern only where a response model declares Date fields.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        // Relative paths declared in Api resolve against this base URL.
        return new Retrofit.Builder().baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

    }

    /**
     * Each call builds a new client; in this class it runs once, from the api field initializer.
     */
    public Api getSessionApi() {
        return getSessionRetrofit().create(Api.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the home menu, whose home item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens MainActivity as a fresh task and finishes this screen. Every item,
        // including home, still reaches the superclass handler.
        if (item.getItemId() == R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
