/*
 * Shows a visa enquiry form where the user picks a country from type-ahead suggestions, a depart
 * date, a return date and a visa type, then sends the enquiry to the server. onCreate binds the
 * views, reads the stored token and user id, and wires every clickable view to onClick; picking a
 * suggestion fills countryId and the search field's tag. On the enquire button, validateInputs
 * checks the country and dates, then a confirmation dialog is shown, and only after that is
 * visaType set and the request enqueued through api. The api instance comes from
 * getSessionRetrofit, whose interceptor stamps each request with the current token and user id, so
 * those fields must be filled before any call is sent.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.visa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.locationAdapter.searchCountriesAdapter.CountryAdapter;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel.Country;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.visaModel.VisaModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.DelayAutoCompleteTextView;
import com.raltaNo.arabAsianServices.utilities.KeyBoardUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.Utils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.dialogs.PastDateDisabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.listeners.DatePickInterface;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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
 * Handles clicks from its own views, so all click handling goes through the single onClick switch.
 */
public class VisaActivity extends CentralActivity implements View.OnClickListener {

    @BindView(R.id.back_arrow)
    ImageView backClick;
    @BindView(R.id.visa_label)
    TextView visaLabel;

    @BindView(R.id.country_search_text)
    DelayAutoCompleteTextView searchCountry;
    @BindView(R.id.select_depart_date)
    EditText selectDepartDate;
    @BindView(R.id.return_date)
    EditText selectDateReturnTo;
    @BindView(R.id.tourist_visa)
    RadioButton touristVisa;
    @BindView(R.id.business_visa)
    RadioButton businessVisa;
    @BindView(R.id.family_friend_visa)
    RadioButton familyFriendVisa;
    @BindView(R.id.employment_visa)
    RadioButton employmentVisa;
    @BindView(R.id.visa_enquire_button)
    Button enquiryButton;
    /**
     * Shown while the enquiry call runs and dismissed in both the response and failure callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Numeric code sent as the visa type, set just before the request from whichever radio button
     * is checked; it keeps its last value between attempts and stays empty if none is checked.
     */
    String visaType = "";
    SharePreferenceManager<LoginModel> sharedPrefManager;
    /**
     * Id of the suggestion the user last picked; it stays empty until an item is chosen, and
     * validateInputs rejects the form while it is empty.
     */
    String countryId = "";
    /**
     * Built during construction, before onCreate fills token and userId; this works because the
     * header interceptor reads those fields each time a request is sent, not when the client is
     * built.
     */
    Api api = getSessionApi();
    /**
     * Both token and userId stay empty until onCreate copies them from the stored login data; they
     * feed the access-token and access-key headers.
     */
    String token = "";
    String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa);
        ButterKnife.bind(this);
        sharedPrefManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Assumes login data has already been saved; the same stored record is read twice, once
        // for each value.
        token = sharedPrefManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = sharedPrefManager.getUserLoginData(LoginModel.class).getData().getId();
        Typeface tvfont = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        visaLabel.setTypeface(tvfont);

        //noinspection deprecation
        Window window = this.getWindow();
        // Letting the window draw the system bar background and dropping the translucent flag are
        // both needed for the status bar colour set below to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21 on, so older devices keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // All five listeners point at this activity, so their handling lives in the onClick switch
        // keyed by view id.
        backClick.setOnClickListener(this);
        searchCountry.setOnClickListener(this);
        selectDepartDate.setOnClickListener(this);
        selectDateReturnTo.setOnClickListener(this);
        enquiryButton.setOnClickListener(this);

        // Suggestions start after a single typed character.
        this.searchCountry.setThreshold(1);
        this.searchCountry.setAdapter(new CountryAdapter(VisaActivity.this));
        this.searchCountry.setOnItemClickListener((parent, view, position, id) -> {
            Country item = (Country) parent.getItemAtPosition(position);
            // The tag marks that the text came from a real suggestion; validateInputs requires
            // both the tag and countryId, so text typed by hand is refused.
            searchCountry.setTag(item);
            searchCountry.setText(item.getName());
            countryId = item.getId();
            // Hides the keyboard once a country is chosen.
            KeyBoardUtils.closeKeyBoard(VisaActivity.this, searchCountry);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            // Tapping the country field needs no action here; suggestions come from typing.
            case R.id.country_search_text:
                break;
            case R.id.select_depart_date:
                showDatePickerWithNoPastDates(selectDepartDate);
                break;
            case R.id.return_date:
                // The depart field stays empty (its hint reads "Select date") until a date is picked.
                if (selectDepartDate.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please select Depart date first", Toast.LENGTH_SHORT).show();
                } else {
                    // The return date can only be picked once a depart date exists, so both fields
                    // get filled in order for validateInputs.
                    showDatePickerWithNoPastDates(selectDateReturnTo);
                }
                break;
            case R.id.visa_enquire_button:
                // Nothing is asked or sent until the country and both dates pass validation.
                if (validateInputs()) {
                    // The request goes out only when the confirmation callback reports true.
                    showCommonDialog("Enquire ", "Are you sure! you want to enquire", "Yes", "No", selectedVal -> {
                        if (selectedVal) {
                            if (NetworkUtils.isNetworkAvailableToastIfNot(VisaActivity.this)) {
                                // Radio buttons map to codes in order: tourist 1, business 2,
                                // family or friend 3, employment 4.
                                if (touristVisa.isChecked()) {
                                    visaType = "1";
                                } else if (businessVisa.isChecked()) {
                                    visaType = "2";
                                } else if (familyFriendVisa.isChecked()) {
                                    visaType = "3";
                                } else if (employmentVisa.isChecked()) {
                                    visaType = "4";
                                }
                                if (NetworkUtils.isNetworkAvailableToastIfNot(VisaActivity.this)) {
                                    progressDialog.show();
                                    // Dates are sent as the text shown in the fields, in the
                                    // picker's day, month name, year layout.
                                    Call<VisaModel> call = api.visaEnquiryOnline(
                                            countryId,
                                            ComponentUtils.getInputStringFromView(selectDepartDate),
                                            ComponentUtils.getInputStringFromView(selectDateReturnTo),
                                            visaType);
                                    call.enqueue(new Callback<VisaModel>() {
                                        @Override
                                        public void onResponse(Call<VisaModel> call, retrofit2.Response<VisaModel> response) {
                                            // A successful HTTP status can still carry a false
                                            // status flag in the body; in that case the server's
                                            // message is shown and the screen stays open.
                                            if (response.isSuccessful()) {
                                                if (response.body().getStatus()) {
                                                    Messages.showToastShortDuration(VisaActivity.this, "Enquiry sent successfully!");
                                                    finish();
                                                } else {
                                                    Messages.showToastShortDuration(VisaActivity.this, response.body().getMessage());
                                                }
                                            } else {
                                                // Error bodies are first read as a DashboardModel
                                                // only to spot an invalid-token marker; the body
                                                // string is read once and reused for the second
                                                // parse, since an OkHttp response body can be
                                                // consumed only once.
                                                Gson gson = new GsonBuilder().create();
                                                DashboardModel mError = new DashboardModel();
                                                try {
                                                    String errorBody = response.errorBody().string();
                                                    mError = gson.fromJson(errorBody, DashboardModel.class);
                                                    if (mError != null && mError.getInvalidToken() != null) {
                                                        // An expired session offers a logout; on confirm the
                                                        // stored login is cleared and LoginActivity starts
                                                        // in a fresh task, so Back cannot return to this
                                                        // screen.
                                                        showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", selectedVal1 -> {
                                                            if (selectedVal1) {
                                                                sharedPrefManager.clearUserLoginData();
                                                                Intent intent1 = new Intent(VisaActivity.this, LoginActivity.class);
                                                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent1);
                                                            }
                                                        });
                                                    } else {
                                                        // Any other error body goes through ErrorUtils;
                                                        // joining with the empty string turns a null message
                                                        // into the text null instead of throwing.
                                                        APIError error = ErrorUtils.parseError(errorBody);
                                                        Messages.showToastShortDuration(VisaActivity.this, "" + error.message());
                                                    }
                                                } catch (IOException | JsonSyntaxException e) {
                                                    Messages.showToastShortDuration(VisaActivity.this, "Please Try Again");
                                                }
                                            }
                                            // Dismissed after every kind of response, including
                                            // error statuses.
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<VisaModel> call, Throwable t) {
                                            // Retrofit calls onFailure for transport problems such
                                            // as timeouts or no connection, not for HTTP error
                                            // statuses.
                                            Messages.showToastShortDuration(VisaActivity.this, getResources().getString(R.string.internet_error));
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Opens a picker that disallows past dates and writes the chosen date into the given field as
     * day, the month text from Utils.getMonth, and year.
     */
    @Override
    public void showDatePickerWithNoPastDates(EditText dateField) {
        new PastDateDisabledDatePicker().showPicker(getSupportFragmentManager(), "Date", (DatePickInterface) (year, month, day) -> {
            dateField.setText(day + " " + Utils.getMonth(month) + " " + year);
        });
    }

    /**
     * Returns true only when a suggested country is chosen, both date fields are filled, and the
     * depart date is not after the return date; each rejection shows one toast and returns false.
     */
    private boolean validateInputs() {
        if (countryId.equalsIgnoreCase("") || searchCountry.getTag() == null) {
            Messages.showToastShortDuration(VisaActivity.this, "Please select valid country");
        } else if (ComponentUtils.getInputStringFromView(selectDepartDate).equals("") || ComponentUtils.getInputStringFromView(selectDateReturnTo).equals("")) {
            Messages.showToastShortDuration(VisaActivity.this, "Please select date");
        } else {
            Boolean isDateChecked = false;
            String strDepart = selectDepartDate.getText().toString();
            String strReturn = selectDateReturnTo.getText().toString();
            try {
                // Parsing uses the English day, abbreviated month, year pattern, so the field text
                // must follow it; equal dates pass because after is strict, while a depart date
                // one day later than the return date fails.
                Date dDepart = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(strDepart);
                Date dReturn = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(strReturn);
                if (dDepart.after(dReturn)) {
                    isDateChecked = true;
                }
            } catch (Exception ex) {
                Toast.makeText(this, "Somthing went wrong" + ex, Toast.LENGTH_SHORT).show();
                isDateChecked = true;
            }

            if (!isDateChecked) {
                return true;
            } else {
                Messages.showToastShortDuration(VisaActivity.this, "From date cannot be less than To date");
            }
        }
        return false;
    }

    /**
     * Builds a fresh client and Retrofit instance on each call; application interceptors run in
     * the order they are added, so the header interceptor rewrites the request before the logging
     * interceptor sees it.
     */
    public Retrofit getSessionRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //Set the time out here
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Runs for every request and reads token and userId at that moment, so the values set in
        // onCreate are used even though the client was built earlier.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                // The key is a fixed prefix followed by the user id.
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        httpClient.addInterceptor(interceptor);
        // Connect, read and write limits of 10, 14 and 16 seconds; exceeding one ends the call in
        // onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);
        // Used for both request and response bodies; dates are expected as timestamps with a
        // numeric zone offset such as +0000.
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
     * Each call creates a new client; this activity calls it once, when the api field is
     * initialised.
     */
    public Api getSessionApi() {
        Api api = getSessionRetrofit().create(Api.class);
        return api;
    }
}
