/*
 * Shows one holiday package's details and lets the user send an enquiry for it. onCreate binds the
 * views, reads the stored login token and user id, and takes the package id from the launching
 * intent. It then fetches the details through an Api whose client adds access headers to every
 * request. A successful response fills the text views and keeps the package's own id in holidayId;
 * the enquire button later sends that id after a confirm dialog. Both calls share one progress
 * dialog and the same error path: an error body with an invalid-token field offers a logout, and
 * any other error shows its message as a toast.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.holidays;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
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
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.HolidayPackageEnquireModel;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidayPackagesDetails.HolidayPackagesDetailsModel;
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
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers itself as the click listener, so taps on the enquire button arrive in onClick.
 */
public class HolidayPackageEnquiryDetails extends CentralActivity implements View.OnClickListener {

    /**
     * Each annotated field is filled by ButterKnife.bind in onCreate and is null until then, so no
     * view may be touched earlier.
     */
    @BindView(R.id.location) TextView location;
    @BindView(R.id.location_name) TextView locationName;
    @BindView(R.id.overview) TextView overView;
    @BindView(R.id.desc) TextView description;
    @BindView(R.id.inclution) TextView inclusion;
    @BindView(R.id.how_to_book) TextView howToBook;
    @BindView(R.id.days_packages) TextView days;
    @BindView(R.id.nights_pack) TextView nights;
    @BindView(R.id.discount_amount) TextView disAmount;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.payable_price) TextView payablePrice;
    @BindView(R.id.holidays_enquire_button) Button enquireButton;
    /**
     * Built when the instance is created, before onCreate sets the token and id. This works
     * because the header interceptor reads accessToken and userId each time a request is sent, not
     * when the client is built.
     */
    Api api = getSessionApi();
    /**
     * One dialog is shared by the details and enquiry calls, and every response and failure path
     * dismisses it.
     */
    ProgressDialog progressDialog;

    Bundle extras;

    /**
     * packageId comes from the intent and selects the details to load. holidayId comes from the
     * details response and is what the enquiry sends. Both stay empty until set.
     */
    String packageId = "", holidayId = "";

    SharePreferenceManager<LoginModel> preferenceManager;
    String accessToken = "", userId ="";

    /**
     * Builds a fresh Retrofit on each call, with JSON headers, access headers, request logging and
     * fixed timeouts. Nothing is cached, so calling it again creates a new HTTP client.
     */
    public Retrofit getSessionRetrofit() {


        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC keeps the access headers out of the log
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Added before the logging interceptor, so the headers are already on the request when it
        // is logged and sent.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                // The key is the fixed prefix and the user id joined by a hyphen, so user id "57"
                // sends "2-57".
                requestBuilder.header("access-key", "2"+"-"+ userId);
                requestBuilder.header("access-token", accessToken);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        httpClient.addInterceptor(httpLoggingInterceptor);
        // Connect, read and write give up after 10, 14 and 16 seconds, and a timeout reaches the
        // caller as onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);

        // Date fields in bodies are read and written in this pattern, with a numeric zone offset
        // after the seconds.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();


        return new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Returns an Api proxy backed by a newly built Retrofit; in this class only the api field
     * calls it.
     */
    public Api getSessionApi() {
        return getSessionRetrofit().create(Api.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_package_enquiry_details);
        // Must run right after setContentView so the bound fields are non-null before listeners
        // and callbacks use them.
        ButterKnife.bind(this);

        preferenceManager = new SharePreferenceManager<>(HolidayPackageEnquiryDetails.this);
        progressDialog = new ProgressDialog(HolidayPackageEnquiryDetails.this);
        // An outside touch does not close the dialog, so it stays up until a callback dismisses
        // it.
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // The token and id must be set before the first request because the interceptor reads them
        // at send time. Both reads expect login data to be stored already.
        accessToken = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        // Without extras, packageId stays empty. With extras but no "package_id" key,
        // Bundle.getString returns null.
        extras = getIntent().getExtras();
        if (extras != null) {
            packageId = extras.getString("package_id");
        }

        enquireButton.setOnClickListener(this);

        // When the helper reports no network, nothing is requested and the views keep their layout
        // text.
        if (NetworkUtils.isNetworkAvailableToastIfNot(HolidayPackageEnquiryDetails.this)) {
            {
                progressDialog.show();
                api.holidaysPackagesDetails(packageId).enqueue(new Callback<HolidayPackagesDetailsModel>() {
                    @Override
                    public void onResponse(Call<HolidayPackagesDetailsModel> call, Response<HolidayPackagesDetailsModel> response) {
                        // A 2xx response still carries its own status flag. When it is false, the
                        // server's message is toasted and no view is filled.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {

                                HolidayPackagesDetailsModel model = response.body();

                                // Each field is written only when present, so a missing value
                                // leaves the view's layout text in place.
                                if (model.getData().getDetails().getLocation() != null) {
                                    locationName.setText(model.getData().getDetails().getLocation());
                                }
                                if (model.getData().getDetails().getId() != null) {
                                    // Kept for the enquiry, which sends this id and not packageId.
                                    // An enquiry made before this response arrives sends the empty
                                    // string.
                                    holidayId = model.getData().getDetails().getId();
                                }

                                if (model.getData().getDetails().getOverview() != null) {
                                    // The HTML becomes plain text with every pair of newlines
                                    // removed, so "a\n\nb" becomes "ab". Description and
                                    // how-to-book get the same treatment.
                                    Spanned sp = Html.fromHtml("<html>"+model.getData().getDetails().getOverview()+"</html>");
                                    String str = sp.toString().replaceAll("\n\n", "");
                                    overView.setText(str);
                                }

                                if (model.getData().getDetails().getDescription() != null) {
                                    Spanned sp = Html.fromHtml("<html>"+model.getData().getDetails().getDescription()+"</html>");
                                    String str = sp.toString().replaceAll("\n\n", "");
                                    description.setText(str);
                                }
                                if (model.getData().getDetails().getHowToBook() != null) {
                                    Spanned sp = Html.fromHtml("<html>"+model.getData().getDetails().getHowToBook()+"</html>");
                                    String str = sp.toString().replaceAll("\n\n", "");
                                    howToBook.setText(str);
                                }
                                if (model.getData().getDetails().getLocation() != null) {
                                    location.setText(model.getData().getDetails().getTitle());
                                }

                                if (model.getData().getDetails().getTotalDays() != null) {
                                    days.setText(model.getData().getDetails().getTotalDays());
                                }
                                if (model.getData().getDetails().getTotalNights() != null) {
                                    nights.setText(model.getData().getDetails().getTotalNights());
                                }
                                // Type "2" appends a percent sign and "3" adds the "Flat" prefix:
                                // an amount of 10 shows "10 %" or "Flat 10", and any other type
                                // shows the bare amount. Calling equals on the literal sends a
                                // null type to the last branch.
                                if ("2".equals(model.getData().getDetails().getDiscountType())) {
                                    disAmount.setText(model.getData().getDetails().getDiscountAmount() +" %");
                                }
                                else if ("3".equals(model.getData().getDetails().getDiscountType())) {
                                    disAmount.setText("Flat "+model.getData().getDetails().getDiscountAmount());
                                }
                                else {
                                    disAmount.setText(""+model.getData().getDetails().getDiscountAmount());
                                }
                                if (model.getData().getDetails().getPrice() != null) {
                                    price.setText(model.getData().getDetails().getPrice());
                                    // OR-ing in the strike-through flag keeps the view's other
                                    // paint flags while striking through the list price shown
                                    // beside the payable price.
                                    price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }

                                if (model.getData().getDetails().getPayablePrice() != null) {
                                    payablePrice.setText(model.getData().getDetails().getPayablePrice());
                                }

                                if (model.getData().getDetails().getInclusionsExclusions()!= null) {
                                    Spanned sp = Html.fromHtml("<html>"+model.getData().getDetails().getInclusionsExclusions()+"</html>");
                                    // Here double newlines collapse to one instead of being
                                    // removed, so "a\n\nb" shows as "a\nb" and the list keeps its
                                    // line breaks.
                                    String str = sp.toString().replaceAll("\n\n", "\n");
                                    inclusion.setText(str);
                                }
                            } else {
                                Toast.makeText(HolidayPackageEnquiryDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On the non-2xx path the error body is read once into a string,
                            // because an OkHttp body can be consumed only once. The same string
                            // then feeds both parsers.
                            Gson gson = new GsonBuilder().create();
                            DashboardModel mError = new DashboardModel();
                            try {
                                String errorBody = response.errorBody().string();
                                mError = gson.fromJson(errorBody, DashboardModel.class);
                                // A non-null invalid-token field marks an expired session. Any
                                // other error shows the message that ErrorUtils parses from the
                                // same body.
                                if (mError != null && mError.getInvalidToken() != null) {
                                    showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                        @Override
                                        public void selectionValue(boolean isPositive) {
                                            if (isPositive) {
                                                // The stored login is cleared before LoginActivity
                                                // opens. NEW_TASK plus CLEAR_TASK remove this screen
                                                // and the rest of the task, so back cannot return to
                                                // a screen that needs the session.
                                                preferenceManager.clearUserLoginData();
                                                Intent intent = new Intent(HolidayPackageEnquiryDetails.this, LoginActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    APIError error = ErrorUtils.parseError(errorBody);
                                    Messages.showToastShortDuration(HolidayPackageEnquiryDetails.this, "" + error.message());
                                }
                            } catch (IOException | JsonSyntaxException e) {
                                Toast.makeText(HolidayPackageEnquiryDetails.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached after every response branch, so the dialog closes whether the
                        // data loaded or not. The isShowing check avoids dismissing a dialog that
                        // is already gone.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Call<HolidayPackagesDetailsModel> call, Throwable t) {
                        Toast.makeText(HolidayPackageEnquiryDetails.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The id check means only the enquire button starts an enquiry, even if this listener is
        // attached to other views.
        if (v.getId() == R.id.holidays_enquire_button) {
        // The enquiry is sent only after the user confirms and the network check passes, and it
        // uses holidayId from the details response.
        showCommonDialog("Enquire ", "Are you sure! you want to enquire", "Yes", "No", new CentralFragment.DialogCallBackListener() {
            @Override
            public void selectionValue(boolean isPositive) {
                if (isPositive) {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(HolidayPackageEnquiryDetails.this)) {
                        progressDialog.show();
                        api.holidaysPackagesEnquire(holidayId).enqueue(new Callback<HolidayPackageEnquireModel>() {
                            @Override
                            public void onResponse(Call<HolidayPackageEnquireModel> call, Response<HolidayPackageEnquireModel> response) {
                                if (response.isSuccessful()) {
                                    // On a true status, the user goes to MainActivity with the
                                    // task cleared, and finish also ends this activity.
                                    if(response.body().getStatus()){
                                        Messages.showToastShortDuration(HolidayPackageEnquiryDetails.this, "Enquiry sent successfully!");
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        Messages.showToastShortDuration(HolidayPackageEnquiryDetails.this, ""+response.body().getMessage());
                                    }

                                } else {
                                    // Same error handling as the details call: an invalid-token
                                    // body offers logout, any other error toasts the parsed
                                    // message, and an unreadable body toasts a retry.
                                    Gson gson = new GsonBuilder().create();
                                    DashboardModel mError= new DashboardModel();
                                    try {
                                        String errorBody = response.errorBody().string();
                                        mError= gson.fromJson(errorBody,DashboardModel.class);
                                        if (mError != null && mError.getInvalidToken()!=null){
                                            showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                                @Override
                                                public void selectionValue(boolean isPositive) {
                                                    if (isPositive) {
                                                        preferenceManager.clearUserLoginData();
                                                        Intent intent = new Intent(HolidayPackageEnquiryDetails.this, LoginActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                        }else{
                                            APIError error = ErrorUtils.parseError(errorBody);
                                            Messages.showToastShortDuration(HolidayPackageEnquiryDetails.this, ""+error.message());
                                        }
                                    } catch (IOException | JsonSyntaxException e) {
                                        Toast.makeText(HolidayPackageEnquiryDetails.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                                    }

                                }
                                // Dismissed after every response branch, just as the failure path
                                // below dismisses it.
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<HolidayPackageEnquireModel> call, Throwable t) {
                                Messages.showToastShortDuration(HolidayPackageEnquiryDetails.this, "Please Try Again");
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
            }
        });
    }}
}
