/*
 * Lets a signed-in customer view and edit their profile. onCreate reads the stored token and user
 * id, fetches the current profile through Retrofit and, separately, the country list through
 * Volley. The fetched profile fills the form and starts state and city lookups for the saved
 * country and state; picking a country or state in a spinner reloads the level below it. The
 * chosen ids live in the countryId, stateId and cityId fields, which the update request sends
 * later. Pressing update validates every field, posts the form, copies the new name and mobile
 * into the saved login data and moves back to MyProfileActivity, while any reply flagged with an
 * invalid token leads to a logout prompt.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.CentralApp;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.myProfileModel.GetMyProfileModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.Utils;
import com.raltaNo.arabAsianServices.utilities.Validator;
import com.raltaNo.arabAsianServices.utilities.dialogs.DialogUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.FutureDateDisabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.listeners.DatePickInterface;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Relies on CentralActivity for showCommonDialog and for the showDatePickerWithPastDates method it
 * overrides. As the click listener, it handles the close icon, date of birth, gender and update
 * views.
 */
public class EditMyProfileActivity extends CentralActivity implements View.OnClickListener {

    @BindView(R.id.edit_profile)
    ImageView close;
    @BindView(R.id.tv_name)
    EditText fullNameEditText;
    @BindView(R.id.dob)
    EditText dateOfBirth;
    @BindView(R.id.gender)
    EditText genderEditText;
    @BindView(R.id.address)
    EditText addressEditText;
    @BindView(R.id.mobile)
    EditText mobileEditText;
    @BindView(R.id.email)
    EditText emailEditText;
    @BindView(R.id.update_button)
    Button updateButton;
    @BindView(R.id.name_error_line)
    TextInputLayout fullNameError;
    @BindView(R.id.mobile_error_line)
    TextInputLayout mobileError;
    @BindView(R.id.email_error_line)
    TextInputLayout emailError;
    @BindView(R.id.gender_error_line)
    TextInputLayout genderError;
    @BindView(R.id.address_error_line)
    TextInputLayout addressError;
    @BindView(R.id.linear_spinner_city)
    LinearLayout cityLinearLay;
    @BindView(R.id.linear_spinner_state)
    LinearLayout stateLinearLay;
    @BindView(R.id.linear_spinner)
    LinearLayout linearLaySpinnerView;
    @BindView(R.id.city_spinner)
    Spinner city;
    @BindView(R.id.state_spinner)
    Spinner state;
    @BindView(R.id.country)
    Spinner countrySpinner;
    @BindView(R.id.country_edit)
    TextView countryEditText;
    @BindView(R.id.state_edit)
    TextView stateEditText;
    @BindView(R.id.city_edit)
    TextView cityEditText;
    @BindView(R.id.country_error_line)
    TextInputLayout countryError;
    @BindView(R.id.zip_error_line)
    TextInputLayout zipErrorLine;
    /**
     * Display strings for the country spinner, filled by setCountryList; the spinner position
     * picked by the user indexes countryIds to get the id that is sent.
     */
    List<String> countryNames;
    private List<String> stateNames;
    private List<String> cityNames;
    /**
     * Kept so that tapping a gender item, which is handled inside the builder's own listener, can
     * close the dialog that show() returned.
     */
    private AlertDialog genderDialog;
    List<String> countryIds, stateIds, cityIds;
    /**
     * Hold the most recent raw arrays from the country, state and city responses; the spinners are
     * fed from the name and id lists built from them, not from these arrays directly.
     */
    JSONArray countriesArray;
    private JSONArray statesArray, citiesArray;
    ProgressDialog progressDialog;
    /**
     * Gives onCreate the token and user id, lets saveUpdatedUser rewrite the stored login record,
     * and lets the logout prompt wipe it.
     */
    SharePreferenceManager<LoginModel> sharePreferenceManager;
    // String data which will be required.
    String token = "", userId = "", countryId = "", stateId = "", cityId = "";
    @BindView(R.id.zip_code)
    TextView zipCode;
    /**
     * Built during construction, before onCreate has filled token and userId. It still sends the
     * right headers because the interceptor reads those two fields each time a request is made,
     * not when the client is built.
     */
    Api api = getSessionApi();
    /**
     * Holds "1", "2" or "3" for Male, Female or Other; it is set by the gender dialog or by
     * setProfileData and is sent as the gender id on update.
     */
    String genderId = "";

    /**
     * Binds the views, reads the login data, wires listeners, starts the profile request and
     * finally calls loadCountries. The two network calls run independently, so either may return
     * first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_profile);
        ButterKnife.bind(this);
        // The token and user id lookups just below expect stored login data with a non-null data
        // part; with no saved login they would throw before the screen is built.
        sharePreferenceManager = new SharePreferenceManager<>(this);
        // progressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Getting Token ID
        token = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        // Getting User ID
        userId = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getId();
        countryNames = new ArrayList<>();
        countryIds = new ArrayList<>();
        stateNames = new ArrayList<>();
        stateIds = new ArrayList<>();
        cityNames = new ArrayList<>();
        cityIds = new ArrayList<>();
        // Letting the window draw the system bar background and removing translucency is what
        // makes the status bar colour set below show up.
        Window window = getWindow();

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // plain text input
        fullNameEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        dateOfBirth.setOnClickListener(this);
        genderEditText.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        close.setOnClickListener(this);


        // Each watcher clears its field's error as soon as the user edits it, so a message from
        // the last update press does not stay up. Gender has no watcher, so its error only clears
        // on the next update press.
        fullNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fullNameError.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                fullNameError.setError("");
            }
        });
        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobileError.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                mobileError.setError("");
            }
        });
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailError.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                emailError.setError("");
            }
        });
        addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addressError.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                addressError.setError("");
            }
        });

        zipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                zipErrorLine.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                zipErrorLine.setError("");
            }
        });
        // The profile request is sent only when a network is available; otherwise the helper shows
        // its own toast and the form stays empty apart from the country list.
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            progressDialog.show();
            api.getMyProfileCustomer().enqueue(new Callback<GetMyProfileModel>() {
                @Override
                public void onResponse(Call<GetMyProfileModel> call, retrofit2.Response<GetMyProfileModel> response) {
                    // A successful HTTP reply can still carry status false; in that case the
                    // server's message is shown and no field is filled.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            setProfileData(response.body());
                        } else {
                            Messages.showToastLongDuration(EditMyProfileActivity.this, response.body().getMessage());
                        }
                    } else {
                        // For an HTTP error the body is read once into a string, because the same
                        // text is parsed twice: first as DashboardModel to look for the
                        // invalid-token marker, then by ErrorUtils for a plain message.
                        Gson gson = new GsonBuilder().create();
                        DashboardModel dashboardModel = new DashboardModel();
                        try {
                            String errorBody = response.errorBody().string();
                            dashboardModel = gson.fromJson(errorBody, DashboardModel.class);
                            // A non-null invalid-token value means the stored token is no longer
                            // accepted, so the user is asked to log in again instead of being
                            // shown an error toast.
                            if (dashboardModel != null && dashboardModel.getInvalidToken() != null) {
                                showSessionExpiredDialog();
                            } else {
                                APIError error = ErrorUtils.parseError(errorBody);
                                Messages.showToastLongDuration(getApplicationContext(), error.message() + "");
                            }
                        } catch (IOException | JsonSyntaxException e) {
                            // Covers both a failed read of the error body and a body that is not
                            // valid JSON.
                            Messages.showToastLongDuration(getApplicationContext(), "Please Try Again");
                        }
                    }
                    // Runs after every branch of onResponse, so the spinner dialog started before
                    // the call always closes once a reply arrives.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetMyProfileModel> call, Throwable t) {
                    // Called when no HTTP reply arrives at all, for example on a timeout or a lost
                    // connection.
                    Messages.showToastLongDuration(getApplicationContext(), "Please Try Again");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });


        }

        // selecting country spinner
        countryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the saved country text swaps all three text views for their spinners,
                // since a new country makes the saved state and city stale.
                countryEditText.setVisibility(View.GONE);
                linearLaySpinnerView.setVisibility(View.VISIBLE);
                stateLinearLay.setVisibility(View.VISIBLE);
                stateEditText.setVisibility(View.GONE);
                cityLinearLay.setVisibility(View.VISIBLE);
                cityEditText.setVisibility(View.GONE);
            }
        });
// selecting state spinner
        stateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the state text opens only the state and city spinners; the country stays
                // as shown.
                stateEditText.setVisibility(View.GONE);
                stateLinearLay.setVisibility(View.VISIBLE);
                cityLinearLay.setVisibility(View.VISIBLE);
                cityEditText.setVisibility(View.GONE);
            }
        });

        // loading countries
        loadCountries();
    }

    /**
     * Fetches every country and hands the array to setCountryList. It is skipped with a toast when
     * there is no network, and unlike the state and city loaders it checks the network first.
     */
    public void loadCountries() {
        if (NetworkUtils.isNetworkAvailableToastIfNot(EditMyProfileActivity.this)) {
            String url = WebServices.BASE_URL + "base_controller/getCountries";
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The lists are cleared before parsing because setCountryList only
                            // appends; without this, a repeated load would show every country
                            // twice.
                            countryNames.clear();
                            countryIds.clear();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                // Expects a body shaped like {"data":{"countries":[...]}}; any
                                // other shape is logged and the spinner keeps its old adapter,
                                // with the lists already emptied.
                                JSONObject subObject = jsonObject.getJSONObject("data");
                                countriesArray = subObject.getJSONArray("countries");
                                setCountryList(countriesArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Messages.showToastLongDuration(getApplicationContext(), "Please Try Again");
                        }
                    });
            // Uses the app-wide Volley queue kept by CentralApp, so the request does not depend on
            // this activity's lifetime.
            RequestQueue requestQueue = ((CentralApp) getApplication()).getRequestQueue();
            requestQueue.add(stringRequest);
        }


    }

    // load states
    final void loadStates(String countryId) {
        // The id is appended to the query string as it stands, e.g. countryId "101" gives
        // ".../getStates/?country_id=101". It is called both from setProfileData and on each
        // country spinner selection.
        String url = WebServices.BASE_URL + "base_controller/getStates/?country_id=" + countryId;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both lists are emptied before setStateList refills them, so a newly
                        // chosen country replaces the previous states instead of adding to them.
                        stateNames.clear();
                        stateIds.clear();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            statesArray = data.getJSONArray("states");
                            setStateList(statesArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Messages.showToastLongDuration(getApplicationContext(), "Please Try Again");
                    }
                });
        RequestQueue requestQueue = ((CentralApp) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    // load cities
    final void loadCities(String stateId) {
        // Works like loadStates one level down: it fetches the cities of the given state and
        // refills the city spinner through setCityList.
        String url = WebServices.BASE_URL + "base_controller/getCities/?state_id=" + stateId;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Emptied first so the city spinner only ever lists the cities of the most
                        // recently loaded state.
                        cityNames.clear();
                        cityIds.clear();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            citiesArray = data.getJSONArray("cities");
                            setCityList(citiesArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Messages.showToastLongDuration(getApplicationContext(), "Please Try Again");
                    }
                });
        RequestQueue requestQueue = ((CentralApp) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views, chosen by view id: close, date of birth, gender and
        // update.
        switch (v.getId()) {
            case R.id.edit_profile:
                // Opens MyProfileActivity and finishes this screen, so unsaved edits are dropped.
                startActivity(new Intent(EditMyProfileActivity.this, MyProfileActivity.class));
                finish();
                break;
            case R.id.dob:
                showDatePickerWithPastDates(dateOfBirth);
                break;
            case R.id.gender:
                // The position in this array decides the stored id: 0 gives "1", 1 gives "2", 2
                // gives "3".
                final String list[] = {"Male", "Female ", "Other"};
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Select your gender");

                getWindow().setTitleColor(getResources().getColor(R.color.colorPrimary));
                // The -1 starts with no item checked. Tapping an item sets both the text and
                // genderId and closes the dialog at once, so OK and Cancel only matter when the
                // user closes without picking.
                alertDialog.setSingleChoiceItems(list, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                genderEditText.setText("Male");
                                genderId = "1";
                                break;
                            case 1:
                                genderEditText.setText("Female");
                                genderId = "2";
                                break;
                            case 2:
                                genderEditText.setText("Other");
                                genderId = "3";
                                break;
                        }
                        genderDialog.dismiss();
                    }
                });
                // OK and Cancel both just close the dialog, leaving any choice already made in
                // place.
                alertDialog.setPositiveButton(getString(R.string.const_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (genderDialog != null && genderDialog.isShowing()) {
                            genderDialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton(getString(R.string.const_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (genderDialog != null && genderDialog.isShowing()) {
                            genderDialog.dismiss();
                        }
                        dialog.cancel();
                    }
                });
                // show() returns the dialog that is now visible; storing it lets the item listener
                // above dismiss it.
                genderDialog = alertDialog.show();

                break;
            case R.id.update_button:
                // Every check runs even after a failure, so all invalid fields show their messages
                // at once. The request is sent only if none failed.
                Boolean isAllFieldsChecked = true;
                fullNameError.setError("");
                mobileError.setError("");
                emailError.setError("");
                genderError.setError("");
                addressError.setError("");
                zipErrorLine.setError("");
                // An empty name gets the "enter" message; only a non-empty name is passed to
                // Validator.isValidName.
                if (fullNameEditText.getText().toString().equals("")) {
                    fullNameError.setError("Please enter name.");
                    isAllFieldsChecked = false;
                } else {
                    if (!Validator.isValidName(ComponentUtils.getInputStringFromView(fullNameEditText))) {
                        fullNameError.setError("Please enter valid name.");
                        isAllFieldsChecked = false;
                    }
                }
                if (mobileEditText.getText().toString().equals("")) {
                    mobileError.setError("Please enter mobile number.");
                    isAllFieldsChecked = false;
                } else if (mobileEditText.length() != 10) {
                    mobileError.setError("Please enter 10 digit mobile number.");
                    isAllFieldsChecked = false;
                }
                if (emailEditText.getText().toString().equals("")) {
                    emailError.setError("Please enter email.");
                    isAllFieldsChecked = false;
                } else {
                    if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(emailEditText))) {
                        emailError.setError("Please enter valid email.");
                        isAllFieldsChecked = false;
                    }
                }
                // Gender is only checked for text; a text filled from the profile or the dialog
                // always comes with a matching genderId.
                if (genderEditText.getText().toString().equals("")) {
                    genderError.setError("Please enter gender.");
                    isAllFieldsChecked = false;
                }
                if (addressEditText.getText().toString().equals("")) {
                    addressError.setError("Please enter address.");
                    isAllFieldsChecked = false;
                }
                if (zipCode.getText().toString().equals("")) {
                    zipErrorLine.setError("Please enter zip code.");
                    isAllFieldsChecked = false;
                }
                else if(zipCode.length() != 6){
                    zipErrorLine.setError("Please enter 6 digit zipcode.");
                    isAllFieldsChecked = false;
                }
                if (isAllFieldsChecked) {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                        // Putting Body
                        final String name = ComponentUtils.getInputStringFromView(fullNameEditText);
                        String email = ComponentUtils.getInputStringFromView(emailEditText);
                        final String mobile = ComponentUtils.getInputStringFromView(mobileEditText);
                        String dob = ComponentUtils.getInputStringFromView(dateOfBirth);
                        // The ids are taken from the fields, not from the visible text views or
                        // spinners, so they reflect the last profile load or spinner selection.
                        String genderIDs = genderId;
                        String address = ComponentUtils.getInputStringFromView(addressEditText);
                        String cityID = cityId;
                        String stateID = stateId;
                        String countryID = countryId;
                        String zipCodes = ComponentUtils.getInputStringFromView(zipCode);
                        progressDialog.show();
                        // The update uses the same header-adding client as the profile fetch, and
                        // its reply is parsed into the same GetMyProfileModel.
                        api.updateMyProfileCustomer(
                                name,
                                email,
                                mobile,
                                dob,
                                genderIDs,
                                address,
                                cityID,
                                stateID,
                                countryID,
                                zipCodes
                        ).enqueue(new Callback<GetMyProfileModel>() {
                            @Override
                            public void onResponse(Call<GetMyProfileModel> call, final retrofit2.Response<GetMyProfileModel> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getStatus()) {
                                        // The stored login data is updated before leaving, so
                                        // screens that read it show the new name and mobile.
                                        saveUpdatedUser(name, mobile);
                                        Messages.showToastShortDuration(EditMyProfileActivity.this, "Updated successfully!");
                                        startActivity(new Intent(EditMyProfileActivity.this, MyProfileActivity.class));
                                        finish();
                                    } else {
                                        Messages.showToastShortDuration(EditMyProfileActivity.this, "" + response.body().getMessage());
                                    }
                                } else {
                                    // Same error handling as the profile fetch: an invalid token
                                    // brings up the logout prompt, and any other error shows the
                                    // parsed server message.
                                    Gson gson = new GsonBuilder().create();
                                    DashboardModel dashboardModel = new DashboardModel();
                                    try {
                                        String errorBody = response.errorBody().string();
                                        dashboardModel = gson.fromJson(errorBody, DashboardModel.class);
                                        if (dashboardModel != null && dashboardModel.getInvalidToken() != null) {
                                            showSessionExpiredDialog();
                                        } else {
                                            APIError error = ErrorUtils.parseError(errorBody);
                                            Messages.showToastShortDuration(EditMyProfileActivity.this, error.message() + "");
                                        }
                                    } catch (IOException | JsonSyntaxException e) {
                                        Messages.showToastLongDuration(getApplicationContext(), "Please Try Again");
                                    }
                                }
                                // Closes the progress dialog on every outcome of a received reply,
                                // including the success path after finish() has been called.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<GetMyProfileModel> call, Throwable t) {
                                // Reached when the request never got an HTTP reply, so nothing on
                                // the server is assumed to have changed.
                                Messages.showToastShortDuration(EditMyProfileActivity.this, "Please Try Again");
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
                break;

        }
    }

    /**
     * Overrides the CentralActivity version and writes the picked date into the given field
     * through FutureDateDisabledDatePicker's callback.
     */
    @Override
    public void showDatePickerWithPastDates(final EditText dateField) {
        FutureDateDisabledDatePicker datePicker = new FutureDateDisabledDatePicker();
        datePicker.showPicker(getSupportFragmentManager(), "Date", new DatePickInterface() {
            @Override
            public void onDated(int year, int monthOfYear, int dayOfMonth) {
                // Builds year-month-day, with the month passed through Utils.getMonthNumber and
                // the day as a plain int, so day 5 is written as "5" rather than "05".
                dateField.setText(year + "-" + Utils.getMonthNumber(monthOfYear) + "-" + dayOfMonth);
            }
        });
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on each call, adding headers to every
     * request and parsing JSON with Gson.
     */
    public Retrofit getSessionRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // headers carry the access token, so only request and response lines are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Adding token id to headers

        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // Headers are set on a copy of each outgoing request; header() replaces any
                // earlier value with the same name instead of adding a second one.
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                String accessMode = "app";
                requestBuilder.header("access-mode", "" + accessMode);
                // The key is the prefix "2-" followed by the user id, e.g. userId "57" gives
                // "2-57". Because userId is read here at request time, requests made before
                // onCreate set it would carry just "2-".
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);
                return chain.proceed(requestBuilder.build());
            }
        });
        // OkHttp runs application interceptors in the order they were added, so the logger sees
        // the request after the headers have been set.
        builder.addInterceptor(interceptor);
        // Separate limits apply to connecting (10 s), reading (14 s) and writing (16 s); going
        // past any one of them ends in the callback's onFailure.
        builder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(14, TimeUnit.SECONDS).writeTimeout(16, TimeUnit.SECONDS);
        // Gson uses this pattern when it converts Date fields, such as "2020-01-31T10:15:00+0000".
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        return retrofit;
    }

    /**
     * Each call creates a new client through getSessionRetrofit; here it runs once, for the api
     * field.
     */
    public Api getSessionApi() {
        return getSessionRetrofit().create(Api.class);
    }

    /**
     * super.onBackPressed finishes this activity, and MyProfileActivity is then started, so Back
     * behaves like the close icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(EditMyProfileActivity.this, MyProfileActivity.class));
        finish();
    }

    /**
     * These package-private static methods hand outside code in the same package the private
     * steps: filling the country spinner, filling the form and showing the logout prompt.
     */
    static void populateCountries(EditMyProfileActivity activity, JSONArray countries) {
        activity.setCountryList(countries);
    }

    static void populateProfile(EditMyProfileActivity activity, GetMyProfileModel model) {
        activity.setProfileData(model);
    }

    static void handleInvalidToken(EditMyProfileActivity activity) {
        activity.showSessionExpiredDialog();
    }

    // fills the form from the loaded profile and loads the matching states and cities
    private void setProfileData(GetMyProfileModel model) {
        // Assumes the model's data and profile are non-null. Each field is written only when its
        // value is non-null, so a missing value leaves that field as it is.
        if (model.getData().getProfile().getName() != null) {
            fullNameEditText.setText(model.getData().getProfile().getName());
        }
        if (model.getData().getProfile().getMobile() != null) {
            mobileEditText.setText(model.getData().getProfile().getMobile());
        }
        if (model.getData().getProfile().getDob() != null) {
            dateOfBirth.setText(model.getData().getProfile().getDob());
        }
        // Only "1", "2" and "3" are recognised; any other id leaves the gender text and genderId
        // empty, which makes the next update fail the gender check.
        if (model.getData().getProfile().getGenderId() != null) {
            if (model.getData().getProfile().getGenderId().equals("1")) {
                genderEditText.setText("Male");
                genderId = "1";
            } else if (model.getData().getProfile().getGenderId().equals("2")) {
                genderEditText.setText("Female");
                genderId = "2";
            } else if (model.getData().getProfile().getGenderId().equals("3")) {
                genderEditText.setText("Other");
                genderId = "3";
            }
        }
        if (model.getData().getProfile().getEmail() != null) {
            emailEditText.setText(model.getData().getProfile().getEmail());
        }
        if (model.getData().getProfile().getAddress() != null) {
            addressEditText.setText(model.getData().getProfile().getAddress());
        }
        // The saved country is shown as text and its id is kept, and its states are loaded right
        // away so the state spinner is ready if the user opens it.
        if (model.getData().getProfile().getCountry() != null) {
            countryEditText.setText(model.getData().getProfile().getCountry());
            countryId = model.getData().getProfile().getCountryId();
            loadStates(countryId);
        }
        // Likewise loads the cities of the saved state, independently of whether the state request
        // above has returned.
        if (model.getData().getProfile().getState() != null) {
            stateEditText.setText(model.getData().getProfile().getState());
            stateId = model.getData().getProfile().getStateId();
            loadCities(stateId);
        }
        // The city needs no further lookup; only its id is kept for the update request.
        if (model.getData().getProfile().getCity() != null) {
            cityEditText.setText(model.getData().getProfile().getCity());
            cityId = model.getData().getProfile().getCityId();
        }
        if (model.getData().getProfile().getZipcode() != null) {
            zipCode.setText(model.getData().getProfile().getZipcode());
        }
    }

    /**
     * Offers a Yes/No logout prompt through CentralActivity's showCommonDialog.
     */
    private void showSessionExpiredDialog() {
        String description;
        final String success;
        String failure;
        description = "Your session has expired! Please Login Again";
        success = "Yes";
        failure = "No";
        showCommonDialog("Logout", description, success, failure, new DialogUtils() {
            @Override
            public void onPositiveClick() {
                // Clearing the stored data first makes the next launch start at login. The two
                // flags together with finishAffinity remove this screen and the ones below it, so
                // Back cannot return to a session that has ended.
                sharePreferenceManager.clearSharedPreference();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finishAffinity();
            }

            // Choosing No does nothing here, so the user stays on this screen with the rejected
            // token.
            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Appends to countryNames and countryIds without clearing them; loadCountries clears both
     * first. Each label joins name and sortname with a space, e.g. "Kenya" and "KE" give "Kenya
     * KE".
     */
    private void setCountryList(JSONArray countries) {
        for (int i = 0; i < countries.length(); i++) {
            try {
                JSONObject object = countries.getJSONObject(i);
                countryNames.add(object.getString("name") + " " + object.getString("sortname"));
                countryIds.add(object.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        countrySpinner.setAdapter(new ArrayAdapter<String>(EditMyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, countryNames));
        // Each selection loads the states of that country and stores its id, so the state list
        // always follows the country last picked in the spinner.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                loadStates(countryIds.get(position));
                countryId = String.valueOf(countryIds.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the state spinner in the same way, showing only the name. Clearing is left to
     * loadStates, which empties both lists before calling this.
     */
    private void setStateList(JSONArray states) {
        for (int i = 0; i < states.length(); i++) {
            try {
                JSONObject object = states.getJSONObject(i);
                stateNames.add(object.getString("name"));
                stateIds.add(object.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        state.setAdapter(new ArrayAdapter<String>(EditMyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, stateNames));
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Selecting a state fetches its cities and records its id for the update request.
                loadCities(stateIds.get(position));
                stateId = String.valueOf(stateIds.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the city spinner from the cities array; loadCities has already emptied cityNames and
     * cityIds.
     */
    private void setCityList(JSONArray cities) {
        for (int i = 0; i < cities.length(); i++) {
            try {
                JSONObject object = cities.getJSONObject(i);
                cityNames.add(object.getString("name"));
                cityIds.add(object.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        city.setAdapter(new ArrayAdapter<String>(EditMyProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, cityNames));
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The city is the last level, so a selection only records its id.
                cityId = String.valueOf(cityIds.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // keeps the stored login data in line with the updated profile
    private void saveUpdatedUser(String name, String mobile) {
        // Reads the whole stored login record, changes only name and mobile, and writes it back,
        // so the token and user id saved with it are kept. It expects stored login data to exist,
        // as onCreate does.
        LoginModel loginModel = sharePreferenceManager.getUserLoginData(LoginModel.class);
        loginModel.getData().setName(name);
        loginModel.getData().setMobile(mobile);
        sharePreferenceManager.saveUserLoginData(loginModel);
    }
}
