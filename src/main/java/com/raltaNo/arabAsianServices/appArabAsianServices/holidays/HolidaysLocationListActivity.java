/*
 * Shows a list of holiday packages fetched from the server in a RecyclerView. onCreate loads the
 * saved login token and user id. If the network is up, it sends one package-list request through
 * the Api built by getSessionApi, and it hides the progress bar when the call ends either way. A
 * successful response with a true status fills the list through HolydaysPackagesListAdapter; a
 * false status or an HTTP error shows a toast, except an error body carrying an invalid-token
 * field, which offers to log the user out. The Api comes from getSessionRetrofit, whose
 * interceptor stamps each request with JSON and session headers taken from the token and userId
 * fields.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.holidays;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.CentralFragment;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.holidays.adapter.HolydaysPackagesListAdapter;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidaysPackagesListModel.HolidaysPackagesListModel;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidaysPackagesListModel.Package;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.io.IOException;
import java.util.List;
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

public class HolidaysLocationListActivity extends CentralActivity {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    SharePreferenceManager<LoginModel> preferenceManager;
    /**
     * Built while the activity object is constructed, before onCreate runs. This works because the
     * header interceptor reads token and userId when each request is sent, not when the client is
     * built.
     */
    Api api = getSessionApi();
    String token = "", userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holidays_location_list);

        preferenceManager = new SharePreferenceManager<>(this);
        // Both fields must be set before the request below is enqueued, since the interceptor
        // copies them into the access headers.
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no network the helper's toast is the only feedback; no request is made and the list
        // stays empty.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getApplicationContext())) {

            Call<HolidaysPackagesListModel> call = api.holidaysPackagesList("id", "desc", "1", "", "");

            // Shown just before enqueue; both onResponse and onFailure hide it again.
            progressBar.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<HolidaysPackagesListModel>() {
                @Override
                public void onResponse(Call<HolidaysPackagesListModel> call, retrofit2.Response<HolidaysPackagesListModel> response) {

                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            List<Package> packages = response.body().getData().getPackages();
                            // The adapter gets the application context, which is why it adds
                            // FLAG_ACTIVITY_NEW_TASK when opening a package.
                            HolydaysPackagesListAdapter adapter = new HolydaysPackagesListAdapter(packages, R.layout.holiday_location_list_row, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                        } else {
                            Messages.showToastShortDuration(HolidaysLocationListActivity.this, response.body().getMessage());
                        }
                    } else {
                        DashboardModel errorResponse;
                        Gson gson = new GsonBuilder().create();
                        try {
                            // The error body is a one-shot stream; once read here, only this
                            // text can be parsed again.
                            String errorBody = response.errorBody().string();
                            errorResponse = gson.fromJson(errorBody, DashboardModel.class);
                            // A body that parses and carries an invalid-token value means the
                            // session is over; any other error body is parsed again by ErrorUtils
                            // for its message.
                            if (errorResponse != null && errorResponse.getInvalidToken() != null) {
                                showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                    @Override
                                    public void selectionValue(boolean value) {

                                        if (value) {
                                            // Saved login data is cleared first so the login
                                            // screen starts without a session; the flags then
                                            // empty the task, so Back cannot return to this
                                            // screen.
                                            preferenceManager.clearUserLoginData();
                                            Intent intent = new Intent(HolidaysLocationListActivity.this, LoginActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        }
                                    }
                                });
                            } else {
                                APIError apiError = ErrorUtils.parseError(errorBody);
                                Messages.showToastShortDuration(HolidaysLocationListActivity.this, "" + apiError.message());
                            }
                        } catch (IOException | JsonSyntaxException e) {
                            Messages.showToastShortDuration(HolidaysLocationListActivity.this, "Please Try Again");
                        }
                    }
                    if (progressBar.isEnabled()) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<HolidaysPackagesListModel> call, Throwable t) {

                    // Reached on transport failures such as timeouts or a lost connection, not on
                    // HTTP error codes, which arrive in onResponse.
                    Messages.showToastShortDuration(HolidaysLocationListActivity.this, getResources().getString(R.string.internet_error));
                    if (progressBar.isEnabled()) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on each call, so every Api made from it
     * carries its own header interceptor bound to this activity's fields.
     */
    public Retrofit getSessionRetrofit() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Adds the JSON and session headers to every request
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                // The key joins a fixed prefix with the user id, e.g. userId "57" gives "2-57";
                // this header and access-token read the fields at send time.
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // Added after the header interceptor, so the logger sees the request with those headers
        // already set.
        httpClient.addInterceptor(interceptor);

        // Connecting may take up to 10 s, and a read or a write may stall up to 14 s or 16 s;
        // going past any of them ends the call in onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);

        // Affects only Date fields in bodies; the pattern expects a numeric zone offset such as
        // +0530 at the end.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

    public Api getSessionApi() {

        return getSessionRetrofit().create(Api.class);
    }

}
