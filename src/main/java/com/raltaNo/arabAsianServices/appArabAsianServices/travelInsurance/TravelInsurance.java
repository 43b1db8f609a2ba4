/*
 * Sends a travel insurance enquiry after the user picks a travel type, a country from an
 * autocomplete search, and depart and return dates, then confirms. onCreate binds the views, loads
 * the token and user id from stored login data, styles the screen and registers this class as the
 * click listener for the back arrow, the country field, both date fields and the enquire button.
 * On the enquire path, onClick runs validateEnquiryForm, a confirmation dialog, the travel type
 * mapping and the network call, in that order. If the error body reports an expired session, the
 * user is offered a logout that returns to LoginActivity. Requests go through the Api from
 * getSessionRetrofit, which reads token and userId on each request.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.travelInsurance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.raltaNo.arabAsianServices.locationAdapter.searchCountriesAdapter.CountryAdapter;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel.Country;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.travelInsuranceModel.TravelInsuranceModel;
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

public class TravelInsurance extends CentralActivity implements View.OnClickListener {

    @BindView(R.id.travel_insurance_label)
    TextView travelInsuranceLabel;
    @BindView(R.id.back_arrow)
    ImageView backClick;
    @BindView(R.id.type_of_travel)
    Spinner travelTypeSpn;
    @BindView(R.id.country_search_text)
    DelayAutoCompleteTextView searchCountry;
    @BindView(R.id.select_depart_date)
    EditText selectDepartDate;
    @BindView(R.id.return_date)
    EditText selectDateReturnTo;
    @BindView(R.id.total_days)
    EditText numberOfDays;
    @BindView(R.id.travel_insurance_enquire_button)
    Button enquiryButton;

    SharePreferenceManager<LoginModel> preferenceManager;
    ProgressDialog progressDialog;
    /**
     * Created during construction, before onCreate sets token and userId. The header interceptor
     * reads those fields when a request is made, so the later values are the ones sent.
     */
    Api api = getSessionApi();

    String token = "";
    String userId = "";
    /**
     * Set only when a suggestion is picked from the country list, and sent as the country argument
     * of the enquiry.
     */
    String countryId = "";
    String travelType = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_insurance);
        ButterKnife.bind(this);
        preferenceManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Each value comes from its own getUserLoginData call; both end up in the headers of the
        // enquiry request.
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();
        Typeface bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        travelInsuranceLabel.setTypeface(bold);
        //Changing Status bar color
        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setStatusBarColor exists only from API 21 (Lollipop) on, so older devices keep their
        // default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }


        // All five views share onClick, which tells them apart by view id.
        backClick.setOnClickListener(this);
        searchCountry.setOnClickListener(this);
        selectDepartDate.setOnClickListener(this);
        selectDateReturnTo.setOnClickListener(this);
        enquiryButton.setOnClickListener(this);


        //Setting Threshold of Search view
        searchCountry.setThreshold(1);

        //Changing Adapter of Search view
        searchCountry.setAdapter(new CountryAdapter(this));

        searchCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Show and remember the selected country
                Country country = (Country) adapterView.getItemAtPosition(pos);
                // The tag marks that a real suggestion was chosen. validateEnquiryForm rejects the
                // form while the tag is null, even if text was typed.
                searchCountry.setTag(country);
                searchCountry.setText(country.getName());
                countryId = country.getId();
                //Closing Keyboard on item click
                KeyBoardUtils.closeKeyBoard(TravelInsurance.this, searchCountry);

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_arrow:
                finish();
                break;
            // Taps on the country field need no action here, because suggestions come from the
            // adapter as the user types.
            case R.id.country_search_text:
                break;
            case R.id.select_depart_date:
                // Fills the depart field from the date picker.
                showDatePickerWithNoPastDates(selectDepartDate);
                break;
            case R.id.return_date:
                // The return picker opens only after a depart date has been chosen; the depart
                // field stays empty (its hint reads "Select date") until a date is picked.
                if (selectDepartDate.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please select Depart date first", Toast.LENGTH_SHORT).show();
                } else {
                    showDatePickerWithNoPastDates(selectDateReturnTo);
                }
                break;
            case R.id.travel_insurance_enquire_button:
                // Only a valid form opens the confirmation dialog, and the request goes ahead only
                // when the dialog callback reports true.
                if (validateEnquiryForm()) {
                    showCommonDialog("Enquire ", "Are you sure! you want to enquire", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                        @Override
                        public void selectionValue(boolean isClicked) {
                            if (isClicked) {

                                if (NetworkUtils.isNetworkAvailableToastIfNot(TravelInsurance.this)) {

                                    // The spinner's visible text is mapped to the server's numeric
                                    // code: Family 1, Individual 2, Student 3, Business Multi-trip
                                    // 4. Text matching none of these leaves the code empty, so
                                    // these labels must match the spinner entries exactly.
                                    travelType = travelTypeSpn.getSelectedItem().toString();
                                    // Code of the travel type expected by the server
                                    String travelTypeCode = "";
                                    if (travelType.equals("Family")) {
                                        travelTypeCode = "1";

                                    } else if (travelType.equals("Individual")) {
                                        travelTypeCode = "2";
                                    } else if (travelType.equals("Student")) {
                                        travelTypeCode = "3";

                                    } else if (travelType.equals("Business Multi-trip")) {
                                        travelTypeCode = "4";

                                    }


                                    // Connectivity is checked again just before the call, with a
                                    // toast if it is missing.
                                    boolean isNetAvail = NetworkUtils.isNetworkAvailableToastIfNot(TravelInsurance.this);
                                    if (isNetAvail) {
                                        progressDialog.show();
                                        // Sends the country id, both date strings exactly as shown
                                        // in the fields, and the travel type code.
                                        api.travelInsuranceEnquiryOnline(countryId, ComponentUtils.getInputStringFromView(selectDepartDate),
                                                ComponentUtils.getInputStringFromView(selectDateReturnTo),
                                                travelTypeCode).enqueue(new Callback<TravelInsuranceModel>() {
                                            @Override
                                            public void onResponse(Call<TravelInsuranceModel> call, retrofit2.Response<TravelInsuranceModel> response) {

                                                if (response.isSuccessful()) {

                                                    // HTTP success with a true status closes the screen.
                                                    // A false status keeps the screen open and shows the
                                                    // server's message.
                                                    if (response.body().getStatus()) {
                                                        Messages.showToastShortDuration(TravelInsurance.this, "Enquiry sent successfully!");
                                                        finish();

                                                    } else {
                                                        Messages.showToastShortDuration(TravelInsurance.this, response.body().getMessage());

                                                    }
                                                } else {
                                                    Gson gson = new GsonBuilder().create();
                                                    DashboardModel mError = new DashboardModel();
                                                    try {
                                                        // An OkHttp response body can be read only once, so
                                                        // it is kept as a string and reused for both the
                                                        // session check and ErrorUtils.parseError.
                                                        String errorBody = response.errorBody().string();
                                                        mError = gson.fromJson(errorBody, DashboardModel.class);
                                                        // A non-null invalid-token field in the error JSON
                                                        // means the session has expired; any other error
                                                        // falls through to the generic message.
                                                        String error = mError != null ? mError.getInvalidToken() : null;
                                                        if (error != null) {
                                                            showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                                                @Override
                                                                public void selectionValue(boolean isYes) {
                                                                    if (isYes) {
                                                                        // Stored login data is cleared first, so the login
                                                                        // screen starts without the old token.
                                                                        preferenceManager.clearUserLoginData();
                                                                        Intent i = new Intent(TravelInsurance.this, LoginActivity.class);
                                                                        // set the new task and clear flags
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        // CLEAR_TASK together with NEW_TASK clears the
                                                                        // current task, this activity included, so Back
                                                                        // cannot return here.
                                                                        startActivity(i);
                                                                    }
                                                                }
                                                            });


                                                        } else {
                                                            APIError error1 = ErrorUtils.parseError(errorBody);
                                                            Messages.showToastShortDuration(TravelInsurance.this, "" + error1.message());
                                                        }
                                                    } catch (IOException | JsonSyntaxException e) {
                                                        // Reached when the body cannot be read, or when it
                                                        // is not valid JSON for DashboardModel.
                                                        Messages.showToastShortDuration(TravelInsurance.this, "Please Try Again");
                                                    }
                                                }
                                                // Reached after every handled response branch; the
                                                // dialog is closed unless it is already gone.
                                                if (progressDialog.isShowing())

                                                    progressDialog.dismiss();

                                            }

                                            @Override
                                            public void onFailure(Call<TravelInsuranceModel> call, Throwable t) {


                                                // Transport failures, timeouts included, show the
                                                // internet error string.
                                                Messages.showToastShortDuration(TravelInsurance.this, getResources().getString(R.string.internet_error));
                                                if (progressDialog.isShowing())
                                                    progressDialog.dismiss();
                                            }
                                        });
                                    }
                                }

                            }

                        }

                    });
                }


                break;
        }
    }

    /**
     * Opens a picker that disables past dates and writes the chosen date into the given field as
     * day, the month from Utils.getMonth and year, separated by spaces.
     * checkIfReturnDateBeforeDepartDate parses that text with "dd MMM yyyy" in English, so the two
     * formats must stay in step.
     */
    @Override
    public void showDatePickerWithNoPastDates(final EditText dateField) {
        PastDateDisabledDatePicker datePicker = new PastDateDisabledDatePicker();
        datePicker.showPicker(getSupportFragmentManager(), "Date", new DatePickInterface() {
            @Override
            public void onDated(int year, int month, int day) {
                dateField.setText(day + " " + Utils.getMonth(month) + " " + year);
            }
        });

    }

    /**
     * Returns true only when a country suggestion was picked, both date fields are filled and the
     * return date is not before the depart date. Each failing check shows its own toast and leads
     * to false.
     */
    private boolean validateEnquiryForm() {

        if (ComponentUtils.getInputStringFromView(searchCountry).equals("") || searchCountry.getTag() == null) {
            Messages.showToastShortDuration(this, "Please select country");
            return false;
        } else if (ComponentUtils.getInputStringFromView(selectDepartDate).equals("") ||
                ComponentUtils.getInputStringFromView(selectDateReturnTo).equals("")) {
            // This branch shows its toast and then reaches the final return false.
            Messages.showToastShortDuration(this, "Please select date");
        } else {


            final Boolean isReturnBeforeDept = checkIfReturnDateBeforeDepartDate();
            if (!isReturnBeforeDept) {
                return true;
            } else {
                Messages.showToastShortDuration(this, "Return date cannot be less than Depart date");
            }

        }


        return false;

    }

    /**
     * Returns true only when the depart date is strictly after the return date, so the same day
     * for both is allowed. If either text fails to parse, it shows a toast and returns true, so the
     * form is refused.
     */
    private Boolean checkIfReturnDateBeforeDepartDate() {
        Boolean isBefore = false;
        String departureString = selectDepartDate.getText().toString();
        String returnString = selectDateReturnTo.getText().toString();
        // Locale.ENGLISH keeps month-name parsing independent of the device language.
        java.text.DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            final Date departureDay = dateFormat.parse(departureString);
            final Date returnDay = dateFormat.parse(returnString);
            // Example: a depart day of the 10th and a return day of the 8th in the same month puts
            // departureDay after returnDay, so isBefore becomes true.
            if (departureDay.after(returnDay)) {
                isBefore = true;
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Somthing went wrong" + String.valueOf(ex), Toast.LENGTH_SHORT).show();
            isBefore = true;
        }
        return isBefore;

    }


    /**
     * Builds the session client. Its first interceptor adds JSON content headers, access-mode
     * "app", an access-key of "2-" plus userId, and the token, reading both fields at request
     * time; logging runs after it.
     */
    public Retrofit getSessionRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // Only request/response lines are logged so the access token stays out of the logs
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        httpClient.addInterceptor(interceptor);

        // Timeouts are 10 seconds to connect, 14 to read and 16 to write; exceeding one sends the
        // call to onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder.build();
        return retrofit;
    }

    /**
     * Called once, when the api field is initialised.
     */
    public Api getSessionApi() {
        Api api = getSessionRetrofit().create(Api.class);
        return api;
    }
}
