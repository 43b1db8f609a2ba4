/*
 * Runs a sign-up screen that checks each form field live as the user types, checks all of them
 * again when the sign-up button is tapped, and then sends the registration through the Retrofit
 * api, with or without a membership package. The country, state and city spinners form a chain of
 * Volley GET requests. The countries response fills the country spinner, each country selection
 * requests that country's states, and each state selection requests its cities. Each step stores
 * the chosen id in a field that the submit step reads. The packages list loads alongside the
 * countries and fills a spinner whose selection shows that package's description, days and nights.
 * The static helpers take the activity as a parameter and write straight into its lists, spinners
 * and id fields, which is safe to do because Volley delivers responses on the main thread.
 */
package com.raltaNo.arabAsianServices.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.modelClass.registrationModel.RegistrationModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.Utils;
import com.raltaNo.arabAsianServices.utilities.Validator;
import com.raltaNo.arabAsianServices.utilities.dialogs.FutureDateDisabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.listeners.DatePickInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity is itself the click listener for the date of birth, gender, sign-up and login-text
 * views, and onClick tells them apart by view id.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Each text input is paired with the TextInputLayout that shows its error message, and both
     * the text watchers and the sign-up check write to these layouts.
     */
    @BindView(R.id.name)AppCompatEditText fullNameEditText;
    @BindView(R.id.name_error_line)TextInputLayout fullNameError;
    @BindView(R.id.mobile)AppCompatEditText mobileEditText;
    @BindView(R.id.mobile_error_one)TextInputLayout mobileError;
    @BindView(R.id.email)AppCompatEditText emailEditText;
    @BindView(R.id.email_error_one)TextInputLayout emailError;
    @BindView(R.id.gender)AppCompatEditText genderEditText;
    @BindView(R.id.gender_error_one)TextInputLayout genderError;
    @BindView(R.id.dob)AppCompatEditText dateOfBirth;
    @BindView(R.id.dob_error_one)TextInputLayout dateOfBirthError;
    @BindView(R.id.address)AppCompatEditText addressEditText;
    @BindView(R.id.address_error_line)TextInputLayout addressError;
    /**
     * These three spinners get their adapters and selection listeners from populateCountries,
     * populateStates and populateCities, not from onCreate.
     */
    @BindView(R.id.country)Spinner countrySpinner;
    @BindView(R.id.state)Spinner stateSpinner;
    @BindView(R.id.city)Spinner citySpinner;
    @BindView(R.id.zip)AppCompatEditText zipCodeEditText;
    @BindView(R.id.zip_error_line)TextInputLayout zipCodeError;
    @BindView(R.id.sign_up)Button signUpButton;
    @BindView(R.id.login_text)RelativeLayout loginTextClick ;
    @BindView(R.id.hello_text)TextView helloText;
    @BindView(R.id.have_account)TextView haveAccount;
    @BindView(R.id.create_one) TextView createOneText ;
    /**
     * The progress dialog is shown just before the registration call is queued, and both the
     * response callback and the failure callback close it.
     */
    ProgressDialog progressDialog;
    String savedGenderA ="";
    String savedGenderB ="";
    String savedGenderC ="";
    /**
     * The gender dialog sets this to "1", "2" or "3" and it is sent as the gender value instead of
     * the visible text; it stays empty until a choice is made.
     */
    String genderId="";
    /**
     * This is set to "1" just before every registration call.
     */
    String registrationType="";
    Api api = ServiceGenerator.getApi();
    /**
     * Names and ids are parallel lists, so the spinner position of a name is also the index of its
     * id.
     */
    List<String> countryNames;
    List<String> countryIds;
    List<String> stateNames;
    List<String> stateIds ;
    List<String> cityNames ;
    List<String> cityIds ;
    /**
     * These ids stay null until the matching spinner reports its first selection, and sign-up is
     * refused while any of them is null.
     */
    String countryId;
    String stateId ;
    String cityId ;
    /**
     * These fields hold the last parsed array from each location response.
     */
    JSONArray countriesJson;
    JSONArray statesJson;
    JSONArray citiesJson;

    /**
     * Ticking this box shows the package spinner and details, and it also decides which
     * registration call is made.
     */
    @BindView(R.id.is_member) CheckBox isMemberChecked;
    @BindView(R.id.package_list)Spinner packageListSpinner;
    @BindView(R.id.package_details)RelativeLayout packageDescription;
    /**
     * This keeps the open gender dialog so that the item listener and the button listeners can
     * close it.
     */
    private AlertDialog genderDialog;
    @BindView(R.id.desc) TextView packageDescriptionTextView;
    @BindView(R.id.days_packages) TextView packageDays;
    @BindView(R.id.nights_pack) TextView packageNights;
    /**
     * These five lists are filled together, one entry per package object, and the package spinner
     * position indexes all of them.
     */
    List<String> packageTitles ;
    List<String> packageIds ;
    List<String> packageDescriptions ;
    List<String> totalNights ;
    List<String> totalDays ;
    JSONArray packagesJson;
    /**
     * This stays null until the package spinner reports a selection, and it is only sent when the
     * membership box is ticked.
     */
    String packageId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        // A touch outside the progress dialog will not close it while the registration call is
        // running.
        progressDialog = new ProgressDialog(RegistrationActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        countryNames = new ArrayList<>();
        countryIds = new ArrayList<>();
        stateNames = new ArrayList<>();
        stateIds = new ArrayList<>();
        cityNames = new ArrayList<>();
        cityIds = new ArrayList<>();
        packageTitles = new ArrayList<>();
        packageIds = new ArrayList<>();
        packageDescriptions = new ArrayList<>();
        totalNights = new ArrayList<>();
        totalDays = new ArrayList<>();

        // The typefaces are read from the app's assets, and each one is applied to a single
        // heading text view.
        final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");
        helloText.setTypeface(myTypeface);
        final Typeface myTypefaceOne = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        haveAccount.setTypeface(myTypefaceOne);
        Typeface createOne = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        createOneText.setTypeface(createOne);

        // Drawing the system bar backgrounds is what lets the status bar color set below take
        // effect.
        Window window = getWindow();
// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        // Window.setStatusBarColor only exists from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        }

        savedGenderA = genderEditText.getText().toString() ;
        savedGenderB = genderEditText.getText().toString();
        savedGenderC = genderEditText.getText().toString();

        // The date of birth and gender fields open pickers on click instead of taking typed input,
        // and the activity's onClick handles all four views.
        dateOfBirth.setOnClickListener(this);
        genderEditText.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        loginTextClick.setOnClickListener(this);

        // Every watcher follows one pattern: onTextChanged clears the error on each edit, and then
        // afterTextChanged sets it again if the text is still invalid. For the name field,
        // deleting the last character leaves it empty, so "Please enter your name." shows again.
        fullNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the error here means a message from an earlier edit never stays up once
                // the text changes.
                fullNameError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty check comes first, so Validator.isValidName only runs on non-empty
                // text.
                if (fullNameEditText.getText().toString().equals("")) {
                    fullNameError.setError("Please enter your name.");
                } else if (!Validator.isValidName(ComponentUtils.getInputStringFromView(fullNameEditText))) {
                    fullNameError.setError("Please enter valid name.");
                }
            }
        });

        // Mobile numbers are only checked for length in this code: typing "98765" gives a length
        // of 5, which is not 10, so the 10-digit message shows.
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobileError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mobileEditText.getText().toString().equals("")) {
                    mobileError.setError("Please enter mobile number.");
                } else if (mobileEditText.length() != 10) {
                    mobileError.setError("Please enter 10 digit mobile number.");
                }
            }
        });

        // An empty email gets the enter message; otherwise Validator.isValidMail decides whether
        // the valid-email message shows.
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (emailEditText.getText().toString().equals("")) {
                    emailError.setError("Please enter email.");
                } else if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(emailEditText))) {
                    emailError.setError("Please enter valid email.");
                }
            }
        });

        // The gender text only changes through the gender dialog, so this error shows only if the
        // text is ever set back to empty.
        genderEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                genderError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (genderEditText.getText().toString().equals("")) {
                    genderError.setError("Please select gender.");
                }
            }
        });

        // The date of birth is filled by the date picker, and setting its text fires this watcher,
        // which clears any earlier error.
        dateOfBirth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dateOfBirthError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(dateOfBirth.getText().toString().equals("")){
                    dateOfBirthError.setError("Please enter date of birth.");
                }
            }
        });

        // The address only has to be non-empty; no other format is checked.
        addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addressError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(addressEditText.getText().toString().equals("")){
                    addressError.setError("Please enter address.");
                }
            }
        });

        // Zip codes must be exactly 6 characters long, so "4000" (length 4) gets the 6-digit
        // message.
        zipCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                zipCodeError.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (zipCodeEditText.getText().toString().equals(""))
                    zipCodeError.setError("Please enter zip code.");
                else if(zipCodeEditText.length()!=6){
                    zipCodeError.setError("Please enter 6 digit zipcode.");
                }
            }
        });

        // This starts the country and package requests once the views and lists are ready; their
        // results arrive later on the main thread.
        loadCountriesAndPackages();


        // Ticking the box shows both the package spinner and its details panel. Unticking uses
        // GONE, so the hidden views take up no space in the layout.
        isMemberChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isMemberChecked.isChecked()){
                    packageDescription.setVisibility(View.VISIBLE);
                    packageListSpinner.setVisibility(View.VISIBLE);
                }
                else if(!isMemberChecked.isChecked()){
                    packageDescription.setVisibility(View.GONE);
                    packageListSpinner.setVisibility(View.GONE);
                }
            }
        });

    }

    // Loads countries and packages; selecting a country loads its states, selecting a state loads its cities.
    public void loadCountriesAndPackages(){

        // Nothing is requested without a network, so the spinners stay empty and the location ids
        // stay null, which keeps sign-up blocked.
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {

            // The countries request and the packages request are queued one after the other
            // without waiting, so their responses can arrive in either order.
            StringRequest getCountryStringRequest = new StringRequest(StringRequest.Method.GET, WebServices.BASE_URL + "base_controller/getCountries",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            try {
                                // The lists are cleared before parsing so that a repeated response
                                // does not add every country twice.
                                countryNames.clear();
                                countryIds.clear();
                                // The countries response is an object whose "data" object holds
                                // the "countries" array, as the states and cities responses do.
                                countriesJson = new JSONObject(response).getJSONObject("data").getJSONArray("countries");
                                populateCountries(RegistrationActivity.this, countriesJson);
                            } catch (JSONException err){
                                // A parse failure is only logged, and the country spinner keeps
                                // whatever it showed before.
                                err.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            // Any Volley error, such as a timeout or an error status, only shows a
                            // toast; nothing retries the request.
                            Messages.showToastShortDuration(RegistrationActivity.this, "Please Try Again");
                        }
                    }
            );

            RequestQueue getCountryRequestQueue = ((CentralApp) getApplication()).getRequestQueue();
            getCountryRequestQueue.add(getCountryStringRequest);

            // The packages request does not depend on the country chain; its response fills the
            // package spinner.
            StringRequest getPackagesStringRequest = new StringRequest(StringRequest.Method.GET, WebServices.BASE_URL + "base_controller/getActivePackages",
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            packageTitles.clear();
                            packageIds.clear();

                            try {
                                packagesJson = new JSONObject(response).getJSONObject("data").getJSONArray("packages");
                                // A package object that throws while being read is logged and the
                                // loop moves on to the next one.
                                for (int i = 0; i < packagesJson.length(); i++) {
                                    try {
                                        JSONObject packageOb = packagesJson.getJSONObject(i);

                                        packageTitles.add(packageOb.getString("title"));
                                        packageIds.add(packageOb.getString("id"));
                                        packageDescriptions.add(packageOb.getString("description"));
                                        totalNights.add(packageOb.getString("total_nights"));
                                        totalDays.add(packageOb.getString("total_days"));

                                    } catch (JSONException err){
                                        err.printStackTrace();
                                    }
                                }

                                // Setting an adapter that has items makes the spinner report
                                // position 0 as selected, so the first package's details and id
                                // fill in without a tap.
                                packageListSpinner.setAdapter(new ArrayAdapter<String>(RegistrationActivity.this, android.R.layout.simple_spinner_dropdown_item, packageTitles));

                                packageListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // The position indexes the package lists that were filled
                                        // in the loop above.
                                        packageId = packageIds.get(position);

                                        // Wrapping the description and passing it through
                                        // Html.fromHtml turns its markup into plain text, so
                                        // "<b>Gold</b>" shows as "Gold".
                                        String packageDescription =
                                                Html.fromHtml("<html>"+ packageDescriptions.get(position) +"</html>").toString();

                                        packageDescriptionTextView.setText(packageDescription);

                                        // The nights and days text views also serve as the source
                                        // of the values sent with a membership registration.
                                        packageNights.setText(totalNights.get(position));

                                        packageDays.setText(totalDays.get(position));

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            } catch (JSONException err){
                                err.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            Messages.showToastShortDuration(RegistrationActivity.this, "Please Try Again");
                        }
                    }
            );

            RequestQueue getPackagesRequestQueue = ((CentralApp) getApplication()).getRequestQueue();
            getPackagesRequestQueue.add(getPackagesStringRequest);


        }
    }


    /**
     * Fills the country spinner from the countries array; selecting a country loads its states.
     */
    static void populateCountries(final RegistrationActivity activity, JSONArray countryArray) {
        // Each country object adds one display label and one id at the same index, so a spinner
        // position maps straight to an id.
        for (int i = 0; i < countryArray.length(); i++) {
            try {
                JSONObject countryObj = countryArray.getJSONObject(i);

                // The label is the name, a space and the sortname, so the name "India" with the
                // sortname "IN" shows as "India IN".
                activity.countryNames.add(countryObj.getString("name") + " " + countryObj.getString("sortname"));
                activity.countryIds.add(countryObj.getString("id"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, activity.countryNames);
        activity.countrySpinner.setAdapter(adapter);

        // Setting the adapter makes the spinner report its first item, so the first country's
        // states load without a tap, and each later choice loads the states for that choice.
        activity.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                activity.countryId =  activity.countryIds.get(position) ;
                loadStates(activity, activity.countryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requests the states of the given country. The chosen country id is appended to the query
     * string as it is. Each new country selection sends a fresh state request.
     */
    static void loadStates(final RegistrationActivity activity, String countryId) {
        // The state request is built from the chosen country id and goes through the same shared
        // queue as the other requests.
        StringRequest getStateStringRequest = new StringRequest(StringRequest.Method.GET, WebServices.BASE_URL + "base_controller/getStates/?country_id=" + countryId,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try {
                            // A response that is not a JSON object throws here, before the state
                            // lists are cleared, so the old states stay on screen.
                            JSONObject jObj = new JSONObject(response);
                            // The lists are cleared before refilling, so switching country
                            // replaces the states instead of adding to them.
                            activity.stateNames.clear();
                            activity.stateIds.clear();
                            // The states response is an object whose "data"
                            // object holds the "states" array.
                            activity.statesJson = jObj.getJSONObject("data").getJSONArray("states");
                            populateStates(activity, activity.statesJson);
                        } catch (JSONException err){
                            err.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On a failed request the state spinner keeps its earlier list and stateId
                        // keeps its earlier value.
                        Messages.showToastShortDuration(activity, "Please Try Again");
                    }
                }
        );

        RequestQueue requestQueue = ((CentralApp) activity.getApplication()).getRequestQueue();
        requestQueue.add(getStateStringRequest);
    }

    /**
     * Fills the state spinner from the states array; selecting a state loads its cities.
     */
    static void populateStates(final RegistrationActivity activity, JSONArray statesJson) {
        // Each state shows only its name, and its id goes into the parallel list at the same
        // index.
        for (int i = 0; i < statesJson.length(); i++) {
            try {
                JSONObject stateObj = statesJson.getJSONObject(i);
                activity.stateNames.add(stateObj.getString("name"));
                activity.stateIds.add(stateObj.getString("id"));

            } catch (JSONException err){
                err.printStackTrace();
            }
        }
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, activity.stateNames);
        activity.stateSpinner.setAdapter(stateAdapter);

        // As with countries, the first state is reported once the adapter is set, which loads its
        // cities and completes the chain that sets cityId.
        activity.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                activity.stateId =  activity.stateIds.get(position) ;
                loadCities(activity, activity.stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Requests the cities of the given state.
     */
    static void loadCities(final RegistrationActivity activity, String stateId) {
        // The city request takes the state id as given and, like the other requests, shows a toast
        // on failure.
        StringRequest getCityStringRequest = new StringRequest(StringRequest.Method.GET, WebServices.BASE_URL + "base_controller/getCities/?state_id=" + stateId,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Clearing the lists means a new state's cities replace those of the
                            // previous state.
                            activity.cityNames.clear();
                            activity.cityIds.clear();
                            activity.citiesJson = jObj.getJSONObject("data").getJSONArray("cities");
                            populateCities(activity, activity.citiesJson);
                        } catch (JSONException err){
                            err.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        Messages.showToastShortDuration(activity, "Please Try Again");
                    }
                }
        );

        // The app's one request queue is shared by every request.
        RequestQueue requestQueue = ((CentralApp) activity.getApplication()).getRequestQueue();
        requestQueue.add(getCityStringRequest);
    }

    /**
     * Fills the city spinner from the cities array.
     */
    static void populateCities(final RegistrationActivity activity, JSONArray citiesJson) {
        for (int i = 0; i < citiesJson.length(); i++) {
            try {
                JSONObject cityObj = citiesJson.getJSONObject(i);
                activity.cityNames.add(cityObj.getString("name"));
                activity.cityIds.add(cityObj.getString("id"));

            } catch (JSONException err){
                err.printStackTrace();
            }
        }
        // Each city shows only its name, and the id at the same index is what gets submitted.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, activity.cityNames);
        activity.citySpinner.setAdapter(cityAdapter);

        activity.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // This is the last link in the chain: once it runs, all three location ids
                        // are set, which the sign-up check requires.
                        activity.cityId =  activity.cityIds.get(position) ;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
    }



    @Override
    public void onClick(View v) {
        // Only the four views registered in onCreate reach this switch.
        switch(v.getId()){
            case R.id.dob :
                // The chosen date is written into the date of birth field as text.
                showDatePickerWithPastDates(dateOfBirth);
                break;

            case R.id.gender :
                // The list position maps to the text and id set below: 0 is Male with "1", 1 is
                // Female with "2", and 2 is Other with "3".
                final String[] items = {"Male", "Female ", "Other"};
                AlertDialog.Builder ab=new AlertDialog.Builder(RegistrationActivity.this);
                ab.setCancelable(false);
                ab.setTitle("Select your gender");
                getWindow().setTitleColor(getResources().getColor(R.color.colorPrimary));
                // Passing -1 means no item starts out checked.
                ab.setSingleChoiceItems(items, -1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                switch (item){
                                    case 0 :
                                        genderEditText.setText("Male");
                                        genderId = "1";
                                        break;
                                    case 1 :
                                        genderEditText.setText("Female");
                                        genderId = "2";
                                        break;
                                    case 2 :
                                        genderEditText.setText("Other");
                                        genderId = "3";
                                        break;

                                }

                                // Picking an item both fills the field and closes the dialog, so
                                // the OK button is only needed to close it without a choice.
                                genderDialog.dismiss();
                            }
                        });
                ab.setPositiveButton(getString(R.string.const_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (genderDialog != null
                                        && genderDialog.isShowing()) {
                                    genderDialog.dismiss();
                                }
                                dialog.dismiss();

                            }
                        });
                // Cancel closes the dialog without changing anything, so an earlier choice and its
                // genderId stay as they were.
                ab.setNegativeButton(getString(R.string.const_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (genderDialog != null
                                        && genderDialog.isShowing()) {
                                    genderDialog.dismiss();
                                }
                                dialog.cancel();
                            }
                        });
                // genderDialog holds the dialog shown here. The button handlers dismiss it only
                // when it is non-null and showing.
                genderDialog = ab.show();
                break;

            case R.id.sign_up :
                // Every check below runs even after one fails, so a single tap shows the messages
                // for all invalid fields together.
                Boolean isValid = true;
                // All errors are reset first, so only the checks that fail on this tap leave a
                // message.
                fullNameError.setError("");
                mobileError.setError("");
                emailError.setError("");
                genderError.setError("");
                dateOfBirthError.setError("");
                addressError.setError("");
                zipCodeError.setError("");

                // These checks repeat the rules of the text watchers, which covers fields the user
                // never edited.
                if (fullNameEditText.getText().toString().equals("")) {
                    fullNameError.setError("Please enter your name.");
                    isValid = false;
                } else if (!Validator.isValidName(ComponentUtils.getInputStringFromView(fullNameEditText))) {
                    fullNameError.setError("Please enter valid name.");
                    isValid = false;
                }
                if (mobileEditText.getText().toString().equals("")) {
                    mobileError.setError("Please enter mobile number.");
                    isValid = false;
                } else if (mobileEditText.length() != 10) {
                    mobileError.setError("Please enter 10 digit mobile number.");
                    isValid = false;
                }
                if (emailEditText.getText().toString().equals("")) {
                    emailError.setError("Please enter email.");
                    isValid = false;
                } else if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(emailEditText))) {
                    emailError.setError("Please enter valid email.");
                    isValid = false;
                }
                if (genderEditText.getText().toString().equals("")){
                    genderError.setError("Please select gender.");
                    isValid = false;
                }
                if(dateOfBirth.getText().toString().equals("")){
                    dateOfBirthError.setError("Please enter date of birth.");
                    isValid = false;
                }
                if(addressEditText.getText().toString().equals("")){
                    addressError.setError("Please enter address.");
                    isValid = false;
                }
                // The zip code has the same length rule as its watcher: a 5-character entry gets
                // the 6-digit message.
                if (zipCodeEditText.getText().toString().equals("")){
                    zipCodeError.setError("Please enter zip code.");
                    isValid = false;
                }
                else if(zipCodeEditText.length()!=6){
                    zipCodeError.setError("Please enter 6 digit zipcode.");
                    isValid = false;
                }
                // The location ids stay null until the country, state and city lists have loaded.
                if (countryId == null || stateId == null || cityId == null) {
                    // One toast covers all three location ids, because their spinners have no
                    // error layouts.
                    Messages.showToastShortDuration(RegistrationActivity.this, "Please select country, state and city.");
                    isValid = false;
                }

                // The call is sent only when every check passed and the network check returns
                // true.
                if(isValid) {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(RegistrationActivity.this)) {
                        registrationType = "1";
                        String name = ComponentUtils.getInputStringFromView(fullNameEditText);
                        String email = ComponentUtils.getInputStringFromView(emailEditText);
                        String phone = ComponentUtils.getInputStringFromView(mobileEditText);
                        String dob = ComponentUtils.getInputStringFromView(dateOfBirth);
                        // The gender value sent is the numeric id string from the dialog, not the
                        // visible text.
                        String gender = genderId;
                        String address = ComponentUtils.getInputStringFromView(addressEditText);
                        String country = countryId;
                        String state = stateId;
                        String city = cityId;
                        String pincode = ComponentUtils.getInputStringFromView(zipCodeEditText);
                        // The progress dialog is shown before the call is built and queued, and
                        // each callback closes it again.
                        progressDialog.show();
                        // A ticked "is member" box sends the chosen package with its days and
                        // nights.
                        Call<RegistrationModel> registrationCall = isMemberChecked.isChecked()
                                ? api.onlineRegistrationWithMembership(name, email, phone, dob, gender, address, city, state, country, pincode, registrationType,
                                        packageId, packageDays.getText().toString(), packageNights.getText().toString())
                                : api.onlineRegistration(name, email, phone, dob, gender, address, city, state, country, pincode, registrationType);
                        // enqueue sends the call in the background, and Retrofit on Android runs
                        // the callbacks on the main thread, so they can touch the views directly.
                        registrationCall
                                .enqueue(new Callback<RegistrationModel>() {

                                    @Override
                                    public void onResponse(Call<RegistrationModel> call, retrofit2.Response<RegistrationModel> response) {
                                        // There are three outcomes: a successful status with a
                                        // true body status, a successful status with a false body
                                        // status, and an error status.
                                        if (response.isSuccessful()) {
                                            // A false status in the body shows the server's
                                            // message as a toast and keeps the user on the form.
                                            if ((response.body().isStatus())) {
                                                AlertDialog alertDialog = new AlertDialog.Builder(RegistrationActivity.this).create();
                                                alertDialog.setTitle("Registered Successfully");
                                                alertDialog.setMessage("Your account has been created, an email containing further instructions is sent on you registered email id.");
                                                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                // After OK the login screen opens and this screen
                                                                // finishes, so pressing back does not return to the
                                                                // filled form.
                                                                Intent loginPageIntent = new Intent(RegistrationActivity.this, LoginActivity.class);
                                                                startActivity(loginPageIntent);
                                                                finish();
                                                            }
                                                        });
                                                alertDialog.show();
                                                // After this, neither back nor a tap outside closes
                                                // the dialog; only its OK button does.
                                                alertDialog.setCancelable(false);

                                            } else {
                                                Toast.makeText(RegistrationActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // An error status has its body turned into an APIError
                                            // by ErrorUtils, and the toast shows that error's
                                            // message.
                                            APIError error = ErrorUtils.parseError(response);
                                            Messages.showToastShortDuration(RegistrationActivity.this, "" + error.message());
                                        }

                                        // This runs after every branch above, so the progress
                                        // dialog never stays open after a response.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RegistrationModel> call, Throwable throwable) {
                                        // The failure callback covers cases where no response was
                                        // read, such as a lost connection, and it shows the same
                                        // retry toast.
                                        Messages.showToastShortDuration(RegistrationActivity.this, "Please Try Again");
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                    }
                }


                break;

            case R.id.login_text :
                // Tapping the login text just closes this screen and returns to whatever screen
                // opened it.
                finish();
                break;
        }
    }

    /**
     * The picker sends the date back through DatePickInterface, and the result is written into the
     * given field.
     */
    protected void showDatePickerWithPastDates(final EditText editText) {
        new FutureDateDisabledDatePicker().showPicker(getSupportFragmentManager(), "Date", new DatePickInterface() {
            @Override
            public void onDated(int year, int month, int day) {
                // The text is the day, the value of Utils.getMonthNumber(month) and the year,
                // joined by hyphens. The day is not padded, so day 7 in 1995 starts "7-" and ends
                // "-1995".
                editText.setText(day + "-" + Utils.getMonthNumber(month) + "-" + year);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity by default, and finish is also called
        // here.
        super.onBackPressed();
        finish();
    }



}
