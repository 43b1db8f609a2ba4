/*
 * Shows the signed-in customer's profile. On creation it reads the stored login token and user id,
 * then fetches the profile through a Retrofit client whose interceptor adds those values to every
 * request, and copies each non-null field into its text view. Most failures appear as toasts. A
 * response that carries an invalid-token marker instead offers a logout, which clears the stored
 * login data and restarts at the login screen. The edit icon opens the edit screen and closes this
 * one, and the back arrow just closes it.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.myProfileModel.GetMyProfileModel;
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

public class MyProfileActivity extends CentralActivity implements View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView fullName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.email)
    TextView emailId;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.zip_code)
    TextView zipCode;
    @BindView(R.id.edit_profile)
    ImageView editProfileClick;
    @BindView(R.id.back_arrow)
    ImageView backButton;

    /**
     * Empty until onCreate fills them from stored login data, before the fetch starts; the request
     * interceptor reads these fields each time a request is sent.
     */
    String accessToken = "";
    String userId = "";

    ProgressDialog progressDialog;
    SharePreferenceManager<LoginModel> preferenceManager;
    /**
     * Built while the activity is being constructed, before onCreate assigns the token and id;
     * this works only because the interceptor reads the fields when a request runs, not when the
     * client is built.
     */
    Api api = getSessionApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);

        preferenceManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // The dialog stays up until one of the fetch callbacks dismisses it, so touches outside it
        // must not close it early.
        progressDialog.setCanceledOnTouchOutside(false);

        // Assumes login data is already stored; each call reads the stored preferences again, once
        // for the token and once for the id.
        accessToken = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        //******** setting status bar colour
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(MyProfileActivity.this, R.color.colorPrimaryDark));
        }

        editProfileClick.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // When offline this shows a toast and skips the fetch, so no dialog appears and the views
        // keep their layout text.
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            progressDialog.show();
            api.getMyProfileCustomer().enqueue(new Callback<GetMyProfileModel>() {
                @Override
                public void onResponse(Call<GetMyProfileModel> call, retrofit2.Response<GetMyProfileModel> response) {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still report status false; in that case the
                        // body's message is shown as a toast and no field is filled.
                        if (response.body().getStatus()) {

                            // Each field is set only when non-null, so missing values leave
                            // whatever text the layout already holds.
                            if (response.body().getData().getProfile().getName() != null) {
                                fullName.setText(response.body().getData().getProfile().getName());
                            }
                            if (response.body().getData().getProfile().getMobile() != null) {
                                mobile.setText(response.body().getData().getProfile().getMobile());
                            }
                            if (response.body().getData().getProfile().getDob() != null) {
                                dob.setText(response.body().getData().getProfile().getDob());
                            }
                            // Gender arrives as a code: "1" shows Male, "2" Female, "3" Other; any
                            // other code leaves the view unchanged.
                            if (response.body().getData().getProfile().getGenderId() != null) {
                                if (response.body().getData().getProfile().getGenderId().equals("1")) {
                                    gender.setText("Male");
                                } else if (response.body().getData().getProfile().getGenderId().equals("2")) {
                                    gender.setText("Female");
                                } else if (response.body().getData().getProfile().getGenderId().equals("3")) {
                                    gender.setText("Other");
                                }
                            }
                            if (response.body().getData().getProfile().getEmail() != null) {
                                emailId.setText(response.body().getData().getProfile().getEmail());
                            }
                            if (response.body().getData().getProfile().getAddress() != null) {
                                address.setText(response.body().getData().getProfile().getAddress());
                            }
                            if (response.body().getData().getProfile().getCountry() != null) {
                                country.setText(response.body().getData().getProfile().getCountry());
                            }
                            if (response.body().getData().getProfile().getState() != null) {
                                state.setText(response.body().getData().getProfile().getState());
                            }
                            if (response.body().getData().getProfile().getCity() != null) {
                                city.setText(response.body().getData().getProfile().getCity());
                            }
                            if (response.body().getData().getProfile().getZipcode() != null) {
                                zipCode.setText(response.body().getData().getProfile().getZipcode());
                            }
                        } else {
                            Messages.showToastShortDuration(MyProfileActivity.this, "" + response.body().getMessage());
                        }
                    } else {
                        // Non-2xx reply: the error body is first tried as a DashboardModel to
                        // detect an expired session.
                        Gson gson = new GsonBuilder().create();
                        DashboardModel errorResponse = new DashboardModel();
                        try {
                            // The error body is read once into a string and reused for both
                            // parses, because an OkHttp response body can be consumed only once.
                            String errorBody = response.errorBody().string();
                            errorResponse = gson.fromJson(errorBody, DashboardModel.class);
                            // A non-null invalid-token field marks an expired session; anything
                            // else falls through to the generic error parser.
                            if (errorResponse != null && errorResponse.getInvalidToken() != null) {
                                showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                    @Override
                                    public void selectionValue(boolean select) {
                                        // Choosing No closes the dialog and leaves this screen
                                        // open with nothing loaded.
                                        if (select) {
                                            preferenceManager.clearUserLoginData();
                                            Intent mainActivity = new Intent(MyProfileActivity.this, LoginActivity.class);
                                            // These flags clear the whole task, so pressing back
                                            // from the login screen cannot return to this activity
                                            // or the screens below it.
                                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mainActivity);
                                        }
                                    }
                                });
                            } else {
                                // Other error shapes are read by the shared parser, and its
                                // message is shown as a toast.
                                APIError error = ErrorUtils.parseError(errorBody);
                                Messages.showToastShortDuration(MyProfileActivity.this, "" + error.message());
                            }
                        } catch (IOException | JsonSyntaxException e) {
                            Messages.showToastShortDuration(MyProfileActivity.this, "Please Try Again");
                        }
                    }
                    // Runs after every branch above, so the dialog closes whatever the outcome.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetMyProfileModel> call, Throwable t) {
                    // Covers network errors, timeouts and conversion failures, which never reach
                    // onResponse.
                    Messages.showToastShortDuration(MyProfileActivity.this, "Please Try Again");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the editor needs a connection. When offline, only the toast from the check
            // appears.
            case R.id.edit_profile:
                if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                    Intent startEditProfile = new Intent(MyProfileActivity.this, EditMyProfileActivity.class);
                    startActivity(startEditProfile);
                    // Finishing here removes this screen from the back stack beneath the editor.
                    finish();
                }
                break;
            case R.id.back_arrow:
                finish();
                break;
        }

    }
    /**
     * Each call builds a new client and Retrofit instance, so settings made here apply only to the
     * Api created from it.
     */
    public Retrofit getSessionRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Adds the JSON content headers and the session headers to every outgoing request, reading
        // userId and accessToken at send time.
        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                builder.header("Content-Type", "application/json");
                builder.header("Accept", "application/json");
                builder.header("access-mode", "app");
                // The key is "2-" followed by the user id; for example, id "57" gives "2-57". An
                // empty id gives "2-".
                builder.header("access-key", "2"+"-"+userId);
                builder.header("access-token", accessToken);
                return chain.proceed(builder.build());
            }
        });
        // Added after the header interceptor, so it sees requests that already carry the headers,
        // though at BASIC level it logs only the request and response lines.
        okHttpClient.addInterceptor(loggingInterceptor);
        // Separate limits, in seconds, for opening the connection, waiting on reads and sending
        // writes; exceeding any of them ends in onFailure.
        okHttpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);

        // Date fields in JSON are parsed with this pattern, for example
        // "2019-05-01T10:20:30+0530".
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit;
    }

    /**
     * Called from a field initializer, so it runs once for each activity instance.
     */
    public Api getSessionApi() {
        return getSessionRetrofit().create(Api.class);
    }
}
