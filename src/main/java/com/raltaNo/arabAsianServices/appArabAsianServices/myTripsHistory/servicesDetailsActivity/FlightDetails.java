/*
 * Shows one flight enquiry in read-only form. onCreate sets up the toolbar and status bar, then
 * loads the saved token and user id and the "flight_id" extra. When a network is available,
 * getFlightDetails fetches the enquiry and copies each non-null detail into its bound TextView,
 * turning the numeric class and journey codes into words. Calls use the Retrofit client from
 * getSessionRetrofit, whose interceptor reads token and userId when each request is sent,
 * so both must be set before the fetch. Error responses either offer a logout on an invalid token
 * or toast the server's message, and the progress dialog is closed on every outcome.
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
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightDetails.FlightDetailsModel;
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
public class FlightDetails extends CentralActivity {

    private Toolbar toolbar;

    /**
     * Filled by ButterKnife.bind in onCreate. The depart and return dates are shown exactly as the
     * server sends them, with no reformatting.
     */
    @BindView(R.id.depart_date)
    TextView departDate;
    @BindView(R.id.return_date)
    TextView returnDate;
    /**
     * This view receives the enquiry's generated id (getFlightInquiryGenId).
     */
    @BindView(R.id.package_id)
    TextView inquiryId;
    /**
     * Shows the adult count; the child and infants views below show the other two passenger
     * counts.
     */
    @BindView(R.id.adults)
    TextView adultsPassengers;
    @BindView(R.id.flight_class)
    TextView flightClass;
    @BindView(R.id.journey_type)
    TextView journeyType;
    @BindView(R.id.from_city)
    TextView fromCity;
    @BindView(R.id.to_city)
    TextView toCity;
    @BindView(R.id.child)
    TextView child;
    @BindView(R.id.infants)
    TextView infants;
    /**
     * Created during construction, before onCreate runs. The headers still carry the real token
     * and user id, because the interceptor reads those fields on every request.
     */
    Api api = getSessionApi();
    ProgressDialog progressDialog;
    String token = "";
    String userId = "";
    /**
     * Enquiry id from the launching Intent. It is empty when there are no extras and null when the
     * extras lack the "flight_id" key.
     */
    String flightId = "";
    Bundle extras;
    SharePreferenceManager<LoginModel> sharePreferenceManager;

    public FlightDetails() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_details);
        ButterKnife.bind(this);
        // Toolbar setup runs only on API 21 and newer, as does the status bar colour below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Flight Details");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));

            toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes this screen.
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
        // A tap outside cannot cancel this dialog, so it stays up until one of the request
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Both values come from the saved login, so the user must be logged in before this screen
        // opens. They feed the access-token and access-key headers.
        token = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getId();
        extras = getIntent().getExtras();
        if (extras != null) flightId = extras.getString("flight_id");
        // The fetch runs only when NetworkUtils reports a connection; otherwise every view keeps
        // its layout text.
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            getFlightDetails(flightId);
        }
    }
    /**
     * Shows the dialog and enqueues the flightEnquirydetails lookup. Retrofit on Android delivers
     * both callbacks on the main thread, so views are set directly.
     */
    private void getFlightDetails(String flightId) {
        progressDialog.show();
        api.flightEnquirydetails(flightId)
                .enqueue(new Callback<FlightDetailsModel>() {
                    @Override
                    public void onResponse(Call<FlightDetailsModel> call, retrofit2.Response<FlightDetailsModel> response) {
                        if (response.isSuccessful()) {
                            // Status true fills the views from the details; status false toasts
                            // the body's message instead.
                            if (response.body().getStatus()) {
                                // Null details are skipped, so the matching view keeps what it
                                // already shows.
                                if (response.body().getData().getDetails().getFromCity() != null) {
                                    fromCity.setText(response.body().getData().getDetails().getFromCity());
                                }
                                if (response.body().getData().getDetails().getToCity() != null) {
                                    toCity.setText(response.body().getData().getDetails().getToCity());
                                }
                                if (response.body().getData().getDetails().getDepartDate() != null) {
                                    departDate.setText(response.body().getData().getDetails().getDepartDate());
                                }
                                if (response.body().getData().getDetails().getReturnDate() != null) {
                                    returnDate.setText(response.body().getData().getDetails().getReturnDate());
                                }
                                if (response.body().getData().getDetails().getFlightInquiryGenId() != null) {
                                    inquiryId.setText(response.body().getData().getDetails().getFlightInquiryGenId());
                                }
                                if (response.body().getData().getDetails().getTotalAdults() != null) {
                                    adultsPassengers.setText(response.body().getData().getDetails().getTotalAdults());
                                }
                                if (response.body().getData().getDetails().getTotalChildren() != null) {
                                    child.setText(response.body().getData().getDetails().getTotalChildren());
                                }
                                if (response.body().getData().getDetails().getTotalInfants() != null) {
                                    infants.setText(response.body().getData().getDetails().getTotalInfants());
                                }
                                // Class code "1" shows Business class and "2" shows Economy class.
                                // Any other code, for example "3", leaves the view as it was.
                                if (response.body().getData().getDetails().getClass_() != null) {
                                    if (response.body().getData().getDetails().getClass_().equals("1")) {
                                        flightClass.setText("Business class");
                                    } else if (response.body().getData().getDetails().getClass_().equals("2")) {
                                        flightClass.setText("Economy class");
                                    }
                                }
                                // Journey code "1" shows One way and "2" shows Two way; any other
                                // code changes nothing.
                                if (response.body().getData().getDetails().getJourneyType() != null) {
                                    if (response.body().getData().getDetails().getJourneyType().equals("1")) {
                                        journeyType.setText("One way");
                                    } else if (response.body().getData().getDetails().getJourneyType().equals("2")) {
                                        journeyType.setText("Two way");
                                    }
                                }
                            } else {
                                // Concatenating with an empty string turns a null message into the
                                // text "null".
                                Messages.showToastShortDuration(FlightDetails.this, "" + response.body().getMessage());
                            }

                        } else {

                            // On a non-2xx response, the error body is parsed as a DashboardModel,
                            // only to check for an invalid-token flag.
                            Gson gson = new GsonBuilder().create();
                            DashboardModel mError = new DashboardModel();
                            try {
                                String errorBody = response.errorBody().string();
                                mError = gson.fromJson(errorBody, DashboardModel.class);
                                if (mError != null && mError.getInvalidToken() != null) {
                                    // Yes clears the saved login and restarts at LoginActivity as
                                    // a fresh task, leaving no way back to screens built on the
                                    // old token. No does nothing here.
                                    showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                        @Override
                                        public void selectionValue(boolean value) {
                                            if (value == true) {
                                                sharePreferenceManager.clearUserLoginData();
                                                Intent intent = new Intent(FlightDetails.this, LoginActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    // Other errors show the message that ErrorUtils extracts from
                                    // the response.
                                    APIError apiError = ErrorUtils.parseError(errorBody);
                                    Messages.showToastShortDuration(FlightDetails.this, "" + apiError.message());
                                }
                            } catch (IOException | JsonSyntaxException e) {
                                Messages.showToastShortDuration(FlightDetails.this, "Please Try Again");
                            }

                        }
                        // This runs after every onResponse branch, including the
                        // unreadable-body catch, so the dialog never outlives the response.
                        if (progressDialog.isShowing()) {

                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<FlightDetailsModel> call, Throwable t) {
                        // Transport failures and bodies that cannot be converted end here, with a
                        // generic retry toast.
                        Messages.showToastShortDuration(FlightDetails.this, "Please Try Again");
                        if (progressDialog.isShowing()) {

                            progressDialog.dismiss();
                        }
                    }
                });
    }
    /**
     * Builds a new Retrofit instance per call. The header interceptor is added before logging, so
     * the logger sees the request after the headers are added.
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

                // header() replaces any value with the same name, so each of these headers appears
                // once.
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

        // Limits are 10 s to connect, 14 s per read and 16 s per write; going over any of these
        // ends in onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);
        // Gson uses this date pattern only where a response model declares Date fields.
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
     * In this class this runs once, from the api field initializer.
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
        // Home opens MainActivity as a fresh task, clearing the back stack, and finishes this
        // screen. Every item still reaches the superclass handler.
        if (item.getItemId() == R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
