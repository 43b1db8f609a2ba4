/*
 * Drives a flight enquiry screen where the user picks origin and destination cities from
 * autocomplete suggestions, a depart date, an optional return date, passenger counts and a cabin
 * class, then submits. onCreate wires every clickable view into the single onClick switch and
 * stores each picked City as its view's tag. The enquire case then validates the form and sends
 * either a one-way or a round-trip request through the Retrofit Api built by getSessionApi. That
 * Api's header interceptor reads the userId and token fields, which onCreate fills from stored
 * login data. Each response closes the screen on success, shows the server message on a refused
 * enquiry, or offers a logout dialog when the session is rejected.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.flight;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.locationAdapter.SearchCityAdapter;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightModelClass.FlightModel;
import com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel.City;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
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
 * Acts as its own click listener, so each registered view reaches onClick and is told apart there
 * by its view id.
 */
public class FlightSearchActivity extends CentralActivity implements View.OnClickListener {

    @BindView(R.id.back_arrow)
    ImageView backClick;
    @BindView(R.id.flight_label)
    TextView flightLabel;
    @BindView(R.id.flight_enquire_button)
    Button flightEnquireNow;
    @BindView(R.id.one_way_trip)
    RadioButton radioOneWay;
    @BindView(R.id.round)
    RadioButton radioReturn;
    @BindView(R.id.from_city)
    DelayAutoCompleteTextView fromCity;
    @BindView(R.id.to_city)
    DelayAutoCompleteTextView toCity;
    @BindView(R.id.select_depart_date)
    EditText selectDepartDate;
    @BindView(R.id.return_date)
    EditText selectDateReturnTo;
    @BindView(R.id.select_date_return_relative)
    RelativeLayout relativeReturnDate;
    @BindView(R.id.air_class_spn)
    Spinner airClassSpn;
    @BindView(R.id.adult_textview)
    TextView adultTextView;
    @BindView(R.id.child_textview)
    TextView childTextView;
    @BindView(R.id.infant_textview)
    TextView infantTextView;
    @BindView(R.id.return_view)
    View returnViewLine;
    @BindView(R.id.depart_view)
    View departViewLine;
    @BindView(R.id.select_date_depart_relative)
    RelativeLayout relativeDepartDate;

    /**
     * Refreshed from the spinner's current text each time the enquire button is pressed.
     */
    String airClass = "";
    /**
     * Built by a field initializer while the object is constructed, before onCreate has filled
     * token and userId. The header interceptor reads those two fields when each request runs, not
     * when the client is built, so requests carry the values loaded in onCreate.
     */
    Api api = getSessionApi();
    String token = "";
    String userId = "";
    SharePreferenceManager<LoginModel> preferenceManager;
    /**
     * Shown just before each enquiry is enqueued and dismissed at the end of every callback path.
     */
    ProgressDialog progressDialog;
    String defaultCount ="0";
    /**
     * Set when a suggestion is picked; the enquiry calls take their ids from the City objects
     * stored as view tags.
     */
    String fromCityId = "";
    String toCityId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search);
        ButterKnife.bind(this);
        preferenceManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);


        // Both values come from the same stored LoginModel, so a user must have logged in and had
        // that data saved before this screen opens.
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        Typeface type = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        flightLabel.setTypeface(type);

        // Drawing system bar backgrounds and clearing the translucent flag are needed for the
        // colour set below to show; setStatusBarColor exists from Lollipop on, hence the version
        // check.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }

        backClick.setOnClickListener(this);
        radioOneWay.setOnClickListener(this);
        radioReturn.setOnClickListener(this);
        selectDepartDate.setOnClickListener(this);
        selectDateReturnTo.setOnClickListener(this);
        adultTextView.setOnClickListener(this);
        childTextView.setOnClickListener(this);
        infantTextView.setOnClickListener(this);
        flightEnquireNow.setOnClickListener(this);


        // A threshold of 1 starts asking the adapter for suggestions after a single typed
        // character.
        fromCity.setThreshold(1);

        fromCity.setAdapter(new SearchCityAdapter(this));
        // The picked City is kept as the view's tag, and the enquiry code checks that tag rather
        // than the typed text. The tag is only set here, so plain typing without picking a
        // suggestion leaves it unset, and later edits to the text keep the last picked city.
        fromCity.setOnItemClickListener((parent, view, position, id) -> {

            City city = (City) parent.getItemAtPosition(position);
            fromCity.setTag(city);
            fromCity.setText(city.getName());
            fromCityId = city.getId();
            KeyBoardUtils.closeKeyBoard(this, fromCity);

        });

        toCity.setThreshold(1);

        toCity.setAdapter(new SearchCityAdapter(this));
        toCity.setOnItemClickListener((parent, view, position, id) -> {

            City city = (City) parent.getItemAtPosition(position);
            toCity.setTag(city);
            toCity.setText(city.getName());
            toCityId = city.getId();
            KeyBoardUtils.closeKeyBoard(this, toCity);

        });


    }

    @Override
    public void onClick(View v) {

        // Each case below matches one view registered with setOnClickListener in onCreate.
        switch (v.getId()) {

            case R.id.back_arrow:
                finish();
                break;

            // Hiding the return date section changes only the layout; which request is sent is
            // decided by which radio button is checked when the enquire button is pressed.
            case R.id.one_way_trip:
                relativeReturnDate.setVisibility(View.GONE);
                break;

            case R.id.round:
                relativeReturnDate.setVisibility(View.VISIBLE);
                break;

            case R.id.select_depart_date:
                showDatePickerWithNoPastDates(selectDepartDate);
                break;

            // The depart field stays empty (its hint reads "Select date") until a date is picked.
            case R.id.return_date:

                if (selectDepartDate.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please select Depart date first", Toast.LENGTH_SHORT).show();

                } else
                    {
                    showDatePickerWithNoPastDates(selectDateReturnTo);
                    }

                break;

            case R.id.adult_textview:

                showNumberPickerAdult();
                break;

            case R.id.child_textview:

                showNumberPickerForChild();
                break;

            case R.id.infant_textview:

                showNumberPickerInfant();
                break;


            case R.id.flight_enquire_button:

                // Both tags are read before any validation, but they are used only after the
                // checks below have confirmed they are set.
                City cityFrom = (City) fromCity.getTag();
                City cityTo = (City) toCity.getTag();
                airClass = airClassSpn.getSelectedItem().toString();
                String airType = null;

                // The class code is "2" only when the spinner text is exactly "Economy"; any other
                // entry sends "1".
                if (airClass.equals("Economy")) {
                    airType = "2";
                } else {
                    airType = "1";
                }

                // One-way enquiries are validated inline here, while round trips go through
                // validateSearch.
                if (radioOneWay.isChecked()) {

                    // When this returns false, no request is sent and nothing else happens.
                    if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {

                        Boolean validForm = false;

                        // The checks run in order and stop at the first failure, so at most one
                        // toast is shown. The same-city check compares the displayed text, not the
                        // city ids.
                        if (fromCity.getTag() == null || toCity.getTag() == null)
                        {
                            Messages.showToastShortDuration(this, "Please select your location");
                        }

                        else if (ComponentUtils.getInputStringFromView(selectDepartDate).equals(""))
                        {
                            Messages.showToastShortDuration(this, "Please select Depart date");

                        }
                         else if(ComponentUtils.getInputStringFromView(fromCity).equals(ComponentUtils.getInputStringFromView(toCity)))
                        {
                                Messages.showToastShortDuration(this, "Source and Destination cannot be same");
                        }
                         else
                             validForm = true;

                        if (validForm)
                        {
                            // The trip type sent to the server is "1" here and "2" in the
                            // round-trip branch.
                            String oneWayTypeRadio = "1";

                            progressDialog.show();
                            api.flightEnquiryOneWay(userId, cityFrom.getId(), cityTo.getId(), ComponentUtils.getInputStringFromView(selectDepartDate), oneWayTypeRadio, ComponentUtils.getInputStringFromView(adultTextView), ComponentUtils.getInputStringFromView(childTextView),ComponentUtils.getInputStringFromView(infantTextView),airType)
                                    .enqueue(new Callback<FlightModel>() {
                                        @Override
                                        public void onResponse(Call<FlightModel> call, retrofit2.Response<FlightModel> response) {

                                            if (response.isSuccessful())
                                            {
                                                // A successful HTTP response can still carry a false
                                                // status; then the server's message is shown and the
                                                // form stays open for changes.
                                                if (response.body().getStatus())
                                                {

                                                    Messages.showToastShortDuration(FlightSearchActivity.this,"Enquiry sent successfully!");
                                                    finish();

                                                } else
                                                {
                                                    Messages.showToastShortDuration(FlightSearchActivity.this,""+ response.body().getMessage());

                                                }
                                            } else
                                                {
                                                // For one-way errors, the error body is first read
                                                // as a DashboardModel to look for an invalid-token
                                                // marker. Once read, the body is consumed, so
                                                // ErrorUtils then parses the text read.
                                                Gson gson = new GsonBuilder().create();
                                                DashboardModel pojo = new DashboardModel();

                                                try {
                                                    String errorBody = response.errorBody().string();
                                                    pojo = gson.fromJson(errorBody, DashboardModel.class);

                                                    // A non-null invalid-token value in the error body
                                                    // is treated as an expired session and answered with
                                                    // a logout prompt; any other error body goes to the
                                                    // generic message path.
                                                    if (pojo != null && pojo.getInvalidToken() != null) {
                                                        showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                                            @Override
                                                            public void selectionValue(boolean isOkay) {
                                                                if (isOkay) {

                                                                    // Clearing the stored login comes before starting
                                                                    // LoginActivity. The NEW_TASK and CLEAR_TASK flags
                                                                    // drop the existing activity stack, so Back cannot
                                                                    // return to this screen.
                                                                    preferenceManager.clearUserLoginData();
                                                                    Intent intent = new Intent(FlightSearchActivity.this, LoginActivity.class);
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                    startActivity(intent);
                                                                }
                                                            }
                                                        });

                                                    } else {

                                                        // Parses the text already read above, because the
                                                        // error body stream could not be read a second time.
                                                        APIError apiError = ErrorUtils.parseError(errorBody);
                                                        Messages.showToastShortDuration(FlightSearchActivity.this, "" + apiError.message());
                                                    }
                                                } catch (IOException | JsonSyntaxException e) {
                                                    Messages.showToastShortDuration(FlightSearchActivity.this,"Please Try Again");
                                                }
                                            }

                                            // Runs after every branch above, so the dialog closes
                                            // whether the enquiry succeeded, was refused or failed
                                            // to parse.
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<FlightModel> call, Throwable t) {
                                            // Retrofit calls this when no HTTP response arrives,
                                            // for example on a timeout or a lost connection.
                                            Messages.showToastShortDuration(FlightSearchActivity.this,"Please Try Again");
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                        }

                    }
                }

                //two way
                else if (radioReturn.isChecked())
                {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {

                        // validateSearch shows its own toast on each failure, so nothing more is
                        // needed when it returns false.
                        if (validateSearch())
                        {
                            String returnTypeRadio = "2";

                            progressDialog.show();
                        // Unlike the one-way call, this one sends the return date as well, between
                        // the depart date and the trip type.
                        api.flightEnquiryTwoWay(userId,cityFrom.getId(),cityTo.getId(),ComponentUtils.getInputStringFromView(selectDepartDate),ComponentUtils.getInputStringFromView(selectDateReturnTo), returnTypeRadio,ComponentUtils.getInputStringFromView(adultTextView), ComponentUtils.getInputStringFromView(childTextView),ComponentUtils.getInputStringFromView(infantTextView),airType)
                                    .enqueue(new Callback<FlightModel>()
                                    {
                                        @Override
                                        public void onResponse(Call<FlightModel> call, retrofit2.Response<FlightModel> response) {

                                            if (response.isSuccessful()) {
                                                if (response.body().getStatus())
                                                {
                                                    Toast.makeText(FlightSearchActivity.this, "Enquired Successfully", Toast.LENGTH_SHORT).show();

                                                    // A round-trip success opens MainActivity before
                                                    // finishing, whereas the one-way path only finishes.
                                                    startActivity(new Intent(FlightSearchActivity.this, MainActivity.class));
                                                    finish();

                                                } else
                                                    {
                                                    Toast.makeText(FlightSearchActivity.this, ""+ response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                                }
                                            } else
                                                {
                                                // This branch detects an expired session by the
                                                // parsed error message matching "Invalid access
                                                // token." exactly, letter case included, instead of
                                                // reading an invalid-token field.
                                                APIError apiError = ErrorUtils.parseError(response);

                                                if ("Invalid access token.".equals(apiError.message())) {
                                                    showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                                        @Override
                                                        public void selectionValue(boolean isOkay) {
                                                            if (isOkay) {

                                                                preferenceManager.clearUserLoginData();
                                                                Intent intent = new Intent(FlightSearchActivity.this, LoginActivity.class);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    Messages.showToastShortDuration(FlightSearchActivity.this, "" + apiError.message());
                                                }


                                            }

                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<FlightModel> call, Throwable t) {
                                            Messages.showToastShortDuration(FlightSearchActivity.this, "Please Try Again");

                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                        }

                    }}

                break;

        }

    }

    //for depart date and return date
    @Override
    public void showDatePickerWithNoPastDates(final EditText dateSelectionView)
    {
        PastDateDisabledDatePicker newFragment = new PastDateDisabledDatePicker();
        // The picked date is written as day, month text and year separated by single spaces.
        // validateSearch later parses it with the English "dd MMM yyyy" pattern, so round-trip
        // validation only passes when the text from Utils.getMonth fits that pattern.
        newFragment.showPicker(getSupportFragmentManager(), "Date", (year, month, day) -> dateSelectionView.setText(day + " " + Utils.getMonth(month) + " " + year));
    }

    //number picker for infants
    public void showNumberPickerInfant() {

        // The three passenger pickers share this dialog layout. Only Done writes the picked value
        // back, so Cancel leaves the previous count untouched.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View numberPickerLayout = getLayoutInflater().inflate(R.layout.number_picker_dialog, null);

        builder.setTitle("Number of Infant");
        builder.setView(numberPickerLayout);

        final NumberPicker numberPicker = numberPickerLayout.findViewById(R.id.dialog_number_picker);

        // The picker allows 0 to 10 infants. With wrapping off, scrolling stops at both ends.
        numberPicker.setMaxValue(10);
        numberPicker.setMinValue(0);

        numberPicker.setWrapSelectorWheel(false);
        // The listener does nothing; the value is read only when Done is pressed.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The count is stored as decimal text in the TextView, and the enquiry sends that
                // text as it is.
                infantTextView.setText(Integer.toString(numberPicker.getValue()));
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    //number picker for adults
    public void showNumberPickerAdult() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View numberPickerLayout = getLayoutInflater().inflate(R.layout.number_picker_dialog, null);

        builder.setTitle("Number of Adults");
        builder.setView(numberPickerLayout);

        final NumberPicker numberPicker = numberPickerLayout.findViewById(R.id.dialog_number_picker);

        // A minimum of 1 keeps at least one adult in the count, with up to 20 allowed.
        numberPicker.setMaxValue(20);
        numberPicker.setMinValue(1);

        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                adultTextView.setText(Integer.toString(numberPicker.getValue()));
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

        }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    //number picker for children
    public void showNumberPickerForChild() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View numberPickerLayout = getLayoutInflater().inflate(R.layout.number_picker_dialog, null);

        builder.setTitle("Number of Childs");
        builder.setView(numberPickerLayout);

        final NumberPicker numberPicker = numberPickerLayout.findViewById(R.id.dialog_number_picker);

        // The picker allows 0 to 20 children, so a child count can go back to zero.
        numberPicker.setMaxValue(20);
        numberPicker.setMinValue(0);

        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            }
        });

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                childTextView.setText(Integer.toString(numberPicker.getValue()));
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

        }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    //validating round trip
    private boolean validateSearch()
    {

        // Returns true only when every check passes. Each failing branch shows exactly one toast
        // and leaves the result false.
        Boolean validForm = false;


        // Both the typed text and a picked City tag are required, so clearing the field fails this
        // check even though the old tag is kept.
        if (ComponentUtils.getInputStringFromView(fromCity).equals("") || fromCity.getTag()==null)
        {
            Messages.showToastShortDuration(this, "Please select city From");


        } else if (ComponentUtils.getInputStringFromView(toCity).equals("") || toCity.getTag()==null)
        {
            Messages.showToastShortDuration(this, "Please select city To");

        } else if (ComponentUtils.getInputStringFromView(selectDepartDate).equals("")) {
            Messages.showToastShortDuration(this, "Please select Depart date");

        } else if (ComponentUtils.getInputStringFromView(selectDateReturnTo).equals(""))
        {
            Messages.showToastShortDuration(this, "Please select Return date");

        } else
        {
            // Source and destination are compared by their displayed names, so two different
            // cities with identical names would also be rejected.
            if(ComponentUtils.getInputStringFromView(fromCity).equals(ComponentUtils.getInputStringFromView(toCity)))
            {
                Messages.showToastShortDuration(this, "Source and Destination cannot be same");
            }
            else
            {
                Boolean dateValidation = false;

                //comparing return date and depart date
                String input_date=selectDepartDate.getText().toString();
                String temp_date=selectDateReturnTo.getText().toString();
                // The two formatters use the same pattern and locale; each parses one of the two
                // date fields.
                SimpleDateFormat format1=new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                Date dt1 = null;
                Date dt2 = null;
                try
                {
                    dt1=format1.parse(input_date);
                    dt2=sdf.parse(temp_date);
                    // Only a depart date strictly after the return date is rejected. For example,
                    // depart and return on the same day gives after() false and passes, while a
                    // depart date one day later than the return date gives true and fails.
                    if(dt1.after(dt2))
                    {
                        dateValidation = true;
                    }

                }
                catch(Exception e)
                {
                    // Any parse error shows the exception text and marks the dates invalid, so the
                    // form is also rejected when a date does not parse.
                    Toast.makeText(this, "Somthing went wrong"+e, Toast.LENGTH_SHORT).show();
                    dateValidation = true;
                }

                // dateValidation set to true means the order is wrong or a date did not parse.
                if (dateValidation)
                {
                    Messages.showToastShortDuration(this, "Return date cannot be less than Depart date");

                } else
                {
                    validForm = true;
                }

            }
        }

        return validForm;

    }

    //builds the Retrofit client with the session headers
    public Retrofit getSessionRetrofit() {

        // BASIC level logs the request line and the response code, size and timing, without
        // headers or bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Runs for every request sent through this client. header() replaces any existing value of
        // the same name, so these five headers are always set exactly as shown.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();

                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                // The access key is the prefix "2-" followed by the stored user id.
                requestBuilder.header("access-key", "2-"+ userId);
                requestBuilder.header("access-token", token);


                Request request = requestBuilder.build();
                return chain.proceed(request);

            }
        });
        // Added after the header interceptor, so it sees each request as already rewritten.
        httpClient.addInterceptor(interceptor);
        // Connect, read and write timeouts are 10, 14 and 16 seconds; exceeding one ends the call
        // in onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS).
                readTimeout(14, TimeUnit.SECONDS).
                writeTimeout(16, TimeUnit.SECONDS);


        // This date pattern applies to Date fields that Gson converts in request and response
        // bodies.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        return new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

    }

    //api service for flight enquiries
    public Api getSessionApi()
    {
        // Each call builds a fresh OkHttpClient and Retrofit instance; this screen calls it once,
        // from the api field initializer.
        return getSessionRetrofit().create(Api.class);
    }

}
