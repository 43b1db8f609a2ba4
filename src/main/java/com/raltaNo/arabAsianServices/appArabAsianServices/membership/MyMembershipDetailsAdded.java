/*
 * Loads the signed-in user's membership details from the server and shows each value in a labelled
 * text view on this screen. onCreate reads the token and user id from the saved login, then calls
 * getDetailsAPI only when a network is available. getSessionApi builds the Retrofit client whose
 * interceptor stamps those two fields onto every request as headers. A successful reply fills the
 * views field by field. An error reply either ends the session and returns to login, or shows a
 * toast.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.membership;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.myMembershipHistoryModel.Data;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.newMyMembershipDetails.Details;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.newMyMembershipDetails.NewMembershipDetails;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.EndlessRecyclerViewScrollListener;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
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

public class MyMembershipDetailsAdded extends AppCompatActivity {

    /**
     * Go by the ids, not the field names: the membership number goes into the view with id date,
     * the EMI into total_price and the interest amount into payable_price.
     */
    @BindView(R.id.title) TextView packagesTitle;
    @BindView(R.id.date) TextView membershipNumber;
    @BindView(R.id.days) TextView totalDays;
    @BindView(R.id.nights) TextView totalNights;
    @BindView(R.id.remaining_days) TextView remainingDays;
    @BindView(R.id.remaining_nights) TextView remainingNights;
    @BindView(R.id.discount_type) TextView discountType;
    @BindView(R.id.discount_amount) TextView discountAmount;
    @BindView(R.id.total_price) TextView emi;
    @BindView(R.id.payable_price) TextView interestAmount;
    @BindView(R.id.scene_name) TextView packageSceneName;
    @BindView(R.id.imageView_splash_background_image) ImageView packageSceneImage;
    @BindView(R.id.membership_desc) TextView membershipDesc;

    @BindView(R.id.name) TextView nameTextView;
    @BindView(R.id.mob) TextView mobTextView;
    @BindView(R.id.email) TextView emailTextView;
    @BindView(R.id.address) TextView addressTextView;
    @BindView(R.id.dob) TextView dobTextView;
    @BindView(R.id.ref_name) TextView ref_name;
    @BindView(R.id.price) TextView membershipAmount;
    @BindView(R.id.no_of_days_package) TextView no_of_days_package;
    /**
     * The balance is shown in total_price1 and the total paid amount in payable_price1.
     */
    @BindView(R.id.total_price1) TextView balance;
    @BindView(R.id.payable_price1) TextView totalPaidAmount;

    @BindView(R.id.c_holidays) TextView c_holidays;
    @BindView(R.id.pMode) TextView pMode;
    @BindView(R.id.tax) TextView tax;


    /**
     * Shown just before the request and dismissed at the end of both callbacks, so it stays on
     * screen until the call finishes one way or the other.
     */
    ProgressDialog progressDialog;
    SharePreferenceManager<LoginModel> sharePreferenceManager;
    /**
     * Both start empty and are set in onCreate. The interceptor reads these fields each time a
     * request is sent, not when the client is built, so requests made after onCreate carry the
     * stored values.
     */
    String token = "", userId = "";

    /**
     * Built while the object is being constructed, before onCreate runs, while token and userId
     * are still empty. This is why the interceptor must read them at request time.
     */
    Api api = getSessionApi();
    ArrayList<Data> dataList = new ArrayList<>();
    EndlessRecyclerViewScrollListener scrollListener = null;

    public static String remainingDayss;
    public static String remainingNightss;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_membership_details_added);
        // Must come after setContentView so that the binding searches the inflated layout. If any
        // bound id is missing from that layout, binding throws.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(MyMembershipDetailsAdded.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        sharePreferenceManager = new SharePreferenceManager<>(MyMembershipDetailsAdded.this);
        // Both values come from the same saved login model, which is fetched once for each line.
        token = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        // With no connection the helper shows a toast and no request is sent, so the views keep
        // whatever the layout holds.
        if (NetworkUtils.isNetworkAvailableToastIfNot(MyMembershipDetailsAdded.this)) {
            getDetailsAPI(userId);
        }
    }

    /**
     * Sends one asynchronous request for the given user. Retrofit on Android delivers the
     * callbacks on the main thread, so the views can be set directly inside them.
     */
    private void getDetailsAPI(String userId) {

        progressDialog.show();

        api.getMyMembershipNewDetails(userId).enqueue(new Callback<NewMembershipDetails>() {
            @Override
            public void onResponse(Call<NewMembershipDetails> call, retrofit2.Response<NewMembershipDetails> response) {

                // Any 2xx reply comes here. If the body's status is false, no view is changed and
                // only the dialog is dismissed.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {

                            Details details = response.body().getData().getDetails();
                            // Every field below follows the same rule: null or "" shows "-", and
                            // any other value is shown as the server sent it, unformatted. For
                            // example, a balance of null shows "-" and "1500" shows "1500".
                            if (details.getName() != null && !details.getName().equals("")) {
                                nameTextView.setText(details.getName());
                            } else {
                                nameTextView.setText("-");
                            }
                            if (details.getMobile() != null && !details.getMobile().equals("")) {
                                mobTextView.setText(details.getMobile());
                            } else {
                                mobTextView.setText("-");
                            }
                            if (details.getEmail() != null && !details.getEmail().equals("")) {
                                emailTextView.setText(details.getEmail());
                            } else {
                                emailTextView.setText("-");
                            }
                            if (details.getAddress() != null && !details.getAddress().equals("")) {
                                addressTextView.setText(details.getAddress());
                            } else {
                                addressTextView.setText("-");
                            }
                            if (details.getDob() != null && !details.getDob().equals("")) {
                                dobTextView.setText(details.getDob());
                            } else {
                                dobTextView.setText("-");
                            }
                            if (details.getReferenceName() != null && !details.getReferenceName().equals("")) {
                                ref_name.setText(details.getReferenceName());
                            } else {
                                ref_name.setText("-");
                            }

                            // This writes into the view bound to id date.
                            if (details.getMembershipNumber() != null && !details.getMembershipNumber().equals("")) {
                                membershipNumber.setText(details.getMembershipNumber());
                            } else {
                                membershipNumber.setText("-");
                            }
                            if (details.getMembershipAmount() != null && !details.getMembershipAmount().equals("")) {
                                membershipAmount.setText(details.getMembershipAmount());
                            } else {
                                membershipAmount.setText("-");
                            }

                            if (details.getNoOfDays() != null && !details.getNoOfDays().equals("")) {
                                no_of_days_package.setText(details.getNoOfDays());
                            } else {
                                no_of_days_package.setText("-");
                            }
                            if (details.getTotalePaidAmount() != null && !details.getTotalePaidAmount().equals("")) {
                                totalPaidAmount.setText(details.getTotalePaidAmount());
                            } else {
                                totalPaidAmount.setText("-");
                            }
                            if (details.getBalance() != null && !details.getBalance().equals("")) {
                                balance.setText(details.getBalance());
                            } else {
                                balance.setText("-");
                            }

                            // The EMI is written to the view with id total_price, and the interest
                            // amount to the view with id payable_price.
                            if (details.getEmi() != null && !details.getEmi().equals("")) {
                                emi.setText(details.getEmi());
                            } else {
                                emi.setText("-");
                            }
                            if (details.getInterestAmt() != null && !details.getInterestAmt().equals("")) {
                                interestAmount.setText(details.getInterestAmt());
                            } else {
                                interestAmount.setText("-");
                            }

                            if (details.getComplimentaryHoliday() != null && !details.getComplimentaryHoliday().equals("")) {
                                c_holidays.setText(details.getComplimentaryHoliday());
                            } else {
                                c_holidays.setText("-");
                            }
                            if (details.getModeOfPayment() != null && !details.getModeOfPayment().equals("")) {
                                pMode.setText(details.getModeOfPayment());
                            } else {
                                pMode.setText("-");
                            }
                            if (details.getAmcTax() != null && !details.getAmcTax().equals("")) {
                                tax.setText(details.getAmcTax());
                            } else {
                                tax.setText("-");
                            }
                    }
                } else {

                    // The error body is first read as a DashboardModel only to look for the
                    // invalid-token marker.
                    Gson gson = new GsonBuilder().create();
                    DashboardModel errorModel = new DashboardModel();
                    try {
                        // An error body can be read only once, so the else branch hands this
                        // text to ErrorUtils.parseError.
                        String errorBody = response.errorBody().string();
                        // Gson returns null for an empty body, and the null check below then sends
                        // that case to ErrorUtils.
                        errorModel = gson.fromJson(errorBody, DashboardModel.class);
                        // Any non-null invalidToken value counts as an expired session, whatever
                        // its content.
                        if (errorModel != null && errorModel.getInvalidToken() != null) {

                            // The dialog is not cancelable, so the OK button is the only way to
                            // dismiss it.
                            new AlertDialog.Builder(MyMembershipDetailsAdded.this)
                                    .setCancelable(false)
                                    .setMessage("Your session has expired! Please Login Again")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                // Login data is cleared first. The flags then empty
                                                // the current task, so the back button cannot return
                                                // to this screen under the old session.
                                                sharePreferenceManager.clearUserLoginData();
                                                Intent intent = new Intent(MyMembershipDetailsAdded.this, LoginActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    }).show();

                        } else {
                            // Any other server error shows the message that ErrorUtils parses from
                            // the same text.
                            APIError error = ErrorUtils.parseError(errorBody);
                            Messages.showToastShortDuration(MyMembershipDetailsAdded.this, "" + error.message());
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        Messages.showToastShortDuration(MyMembershipDetailsAdded.this, "Please Try Again");
                    }
                }
                // Reached after each branch above, including a reply whose status is false, so the
                // dialog does not stay open.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<NewMembershipDetails> call, Throwable t) {
                // Connection errors and timeouts end here without any view being changed.
                Messages.showToastShortDuration(MyMembershipDetailsAdded.this, "Please Try Again");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds a client that adds session headers to every request, sets the timeouts and parses
     * replies with Gson. Each call builds a new client.
     */
    public Retrofit getSessionRetrofit() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC keeps the access token header out of the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Interceptors run in the order they are added. This one runs first, so the logging
        // interceptor added later sees the final headers.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                // The key is "2-" followed by the user id; for example, user id "15" gives "2-15".
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);

                Request newRequest = requestBuilder.build();
                return chain.proceed(newRequest);
            }
        });


        httpClient.addInterceptor(interceptor);
        // Connecting may take up to 10 s, reading 14 s and writing 16 s. Exceeding any of these
        // fails the call through onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);

        // The date pattern matters only for response fields declared as Date.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit;
    }

    /**
     * Each call creates a fresh Retrofit and Api. In this class it is called once, from the field
     * initializer of api.
     */
    public Api getSessionApi() {

        return getSessionRetrofit().create(Api.class);
    }
}
