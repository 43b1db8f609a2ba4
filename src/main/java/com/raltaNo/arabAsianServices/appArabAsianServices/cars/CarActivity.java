/*
 * Collects a car enquiry (from and to city, pickup date and time, pickup and drop points, car type
 * and passenger count) and posts it to the server. onCreate reads the stored login token and user
 * id, loads the car list into the spinner through Volley, and sets up city autocompletes that keep
 * the chosen City as each view's tag. onClick routes taps to the date, time and passenger pickers.
 * For the enquiry button it checks the fields in order, asks for confirmation, then sends them
 * through the Retrofit Api built by getSessionApi. That Api's header interceptor reads
 * token and userId each time a request runs, so onCreate must set them before any enquiry goes
 * out.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.cars;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.CentralApp;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.locationAdapter.SearchCityAdapter;
import com.raltaNo.arabAsianServices.modelClass.carsModel.CarsModel;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

public class CarActivity extends CentralActivity implements View.OnClickListener {

    @BindView(R.id.back_arrow)
    ImageView backClick;

    @BindView(R.id.car_label)
    TextView carLabel;

    @BindView(R.id.from_city)
    DelayAutoCompleteTextView fromCity;

    @BindView(R.id.to_city)
    DelayAutoCompleteTextView toCity;

    @BindView(R.id.select_depart_date)
    EditText selectPickupDate;

    @BindView(R.id.select_depart_time)
    EditText selectPickupTime;

    @BindView(R.id.pickup_point_edit)
    EditText pickupPointEditText;

    @BindView(R.id.drop_point_edit)
    EditText dropPointEditText;

    @BindView(R.id.car_type)
    Spinner carTypeSpinner;

    @BindView(R.id.passenger_edit)
    TextView passengersText;

    @BindView(R.id.cars_enquire_button)
    Button carEnquireButton;

    ProgressDialog progressDialog;
    SharePreferenceManager<LoginModel> sharePrefManager;
    /**
     * Built during field initialisation, before onCreate runs. This still works because the
     * interceptor lambda reads this activity's token and userId fields when each request fires,
     * not when the client is built.
     */
    Api api = getSessionApi();
    String token = "", userId = "", fromCityId = "", toCityId = "";

    /**
     * carNames and carIds are filled in the same loop pass, so spinner position i matches carIds
     * index i.
     */
    JSONArray carsArray;
    List<String> carNames;
    List<String> carIds;
    /**
     * Stays null until the spinner reports a selection.
     */
    String selectedCarId;

    /**
     * Holds the raw time as hour and minute, e.g. "9:5" for 09:05. The enquiry sends this string,
     * not the 12-hour text shown in selectPickupTime.
     */
    String pickupTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        ButterKnife.bind(this);

        sharePrefManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Requires a saved login, because getUserLoginData(...).getData() is dereferenced directly
        // for both the token and the id.
        token = sharePrefManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = sharePrefManager.getUserLoginData(LoginModel.class).getData().getId();
        carNames = new ArrayList<>();
        carIds = new ArrayList<>();

        //custom font
        Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        carLabel.setTypeface(font);

        //Status bar color
        Window window = getWindow();
        // Drawing system bar backgrounds must be on and translucent status off for
        // setStatusBarColor to take effect. That call exists only from API level 21.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }

        // One listener serves all five views; onClick tells them apart by view id.
        backClick.setOnClickListener(this);
        passengersText.setOnClickListener(this);
        selectPickupDate.setOnClickListener(this);
        selectPickupTime.setOnClickListener(this);
        carEnquireButton.setOnClickListener(this);

        //spinner
        StringRequest req = new StringRequest(com.android.volley.Request.Method.GET, WebServices.BASE_URL + "base_controller/getCars",
                response -> {
                    // Runs on the main thread when the car list arrives. Clearing carNames means
                    // the adapter shows only this response's names.
                    carNames.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Expects a body shaped like {"data":{"cars":[{"carname":...,"id":...},
                        // ...]}}. A missing key jumps to the outer catch, and the spinner then
                        // gets no adapter.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        carsArray = jsonObject1.getJSONArray("cars");

                        for (int i = 0; i < carsArray.length(); i++) {
                            // The per-item try skips a malformed car entry while the remaining
                            // entries still load.
                            try {
                                JSONObject objectCode = carsArray.getJSONObject(i);
                                String carId = objectCode.getString("id");
                                carNames.add(objectCode.getString("carname"));
                                carIds.add(carId);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        carTypeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, carNames));
                        carTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Maps the spinner position straight into carIds, relying on both
                                // lists having been appended together.
                                selectedCarId = carIds.get(i);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Messages.showToastShortDuration(CarActivity.this, "Please Try Again");
        });

        // The request runs asynchronously, so the spinner stays empty until the response is
        // parsed.
        RequestQueue requestQueue = ((CentralApp) getApplication()).getRequestQueue();
        requestQueue.add(req);

        //Auto complete for from city
        fromCity.setThreshold(1);
        // With a threshold of 1, suggestions start after the first typed character. The adapter
        // supplies City items.
        fromCity.setAdapter(new SearchCityAdapter(CarActivity.this));
        fromCity.setOnItemClickListener((parent, view, position, id) -> {
            City selectedData = (City) parent.getItemAtPosition(position);
            // The tag keeps the whole City. The enquiry button requires a non-null tag and takes
            // the id from it.
            fromCity.setTag(selectedData);
            fromCity.setText(selectedData.getName());
            fromCityId = selectedData.getId();
            KeyBoardUtils.closeKeyBoard(CarActivity.this, fromCity);
        });

        //Auto complete for to city
        toCity.setThreshold(1);
        // Same setup as the origin field, with the chosen City stored on toCity.
        toCity.setAdapter(new SearchCityAdapter(CarActivity.this));
        toCity.setOnItemClickListener((parent, view, position, id) -> {
            City selectedData = (City) parent.getItemAtPosition(position);
            toCity.setTag(selectedData);
            toCity.setText(selectedData.getName());
            toCityId = selectedData.getId();
            KeyBoardUtils.closeKeyBoard(CarActivity.this, toCity);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;

            case R.id.select_depart_date:
                showDatePickerWithNoPastDates(selectPickupDate);
                break;

            case R.id.select_depart_time:
                // The picker opens at the current hour and minute, in 24-hour mode.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
                    // For example, picking 14 and 5 gives "14:5". The lenient HH:mm parse reads
                    // this as 14:05.
                    pickupTime = selectedHour + ":" + selectedMinute;

                    SimpleDateFormat input = new SimpleDateFormat("HH:mm");
                    Date date = null;
                    try {
                        date = input.parse(pickupTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Reformats to a 12-hour clock with a marker, so 14:05 is shown as "02:05 PM".
                    String out = new SimpleDateFormat("hh:mm aa").format(date);
                    selectPickupTime.setText(out);
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.show();
                break;

            case R.id.passenger_edit:
                showNumberPickerPassengers();
                break;

            case R.id.cars_enquire_button:
                // The nested checks run in order: cities, then date and time, pickup point, drop
                // point and passengers. Only the first failing check shows its toast, and check
                // stays false.
                boolean check = false;
                // Both a selected City tag and non-empty text are needed for each city field.
                if (fromCity.getTag() != null && toCity.getTag() != null && !fromCity.getText().toString().equalsIgnoreCase("") && !toCity.getText().toString().equalsIgnoreCase("")) {
                    if (!ComponentUtils.getInputStringFromView(selectPickupDate).equals("") && !ComponentUtils.getInputStringFromView(selectPickupTime).equalsIgnoreCase("")) {
                        if (!ComponentUtils.getInputStringFromView(pickupPointEditText).equals("")) {
                            if (!ComponentUtils.getInputStringFromView(dropPointEditText).equals("")) {
                                if (!ComponentUtils.getInputStringFromView(passengersText).equals("")) {
                                    check = true;
                                } else {
                                    check = false;
                                    Messages.showToastShortDuration(this, "Please select at least one passenger");
                                }
                            } else {
                                check = false;
                                Messages.showToastShortDuration(this, "Please enter drop point");
                            }
                        } else {
                            check = false;
                            Messages.showToastShortDuration(this, "Please enter pickup point");
                        }
                    } else {
                        check = false;
                        Messages.showToastShortDuration(this, "Please select journey date and time");
                    }
                } else {
                    check = false;
                    Messages.showToastShortDuration(this, "Please select from and to location");
                }

                if (check) {
                    // The request is sent only when the dialog's callback reports true.
                    showCommonDialog("Enquire ", "Are you sure! you want to enquire", "Yes", "No", (isValid) -> {
                        if (isValid) {
                            if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                                City fromData = (City) fromCity.getTag();
                                City toData = (City) toCity.getTag();

                                if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                                    // Shown before the call is enqueued. Both onResponse and
                                    // onFailure dismiss it.
                                    progressDialog.show();
                                    // Argument order is user id, origin id, destination id, date
                                    // text, raw pickupTime, pickup point, drop point,
                                    // selectedCarId and passenger text.
                                    api.carEnquiryonline(userId, fromData.getId(), toData.getId(), ComponentUtils.getInputStringFromView(selectPickupDate),
                                            pickupTime, ComponentUtils.getInputStringFromView(pickupPointEditText), ComponentUtils.getInputStringFromView(dropPointEditText),
                                            selectedCarId, ComponentUtils.getInputStringFromView(passengersText)).enqueue(new Callback<CarsModel>() {
                                        @Override
                                        public void onResponse(@NonNull Call<CarsModel> call, @NonNull retrofit2.Response<CarsModel> response) {
                                            // A 2xx reply can still report failure through
                                            // getStatus(). Success closes the screen, and failure
                                            // shows the server's message.
                                            if (response.isSuccessful()) {
                                                if (response.body().getStatus()) {
                                                    Messages.showToastShortDuration(CarActivity.this, "Enquiry sent successfully!");
                                                    finish();
                                                } else {
                                                    Messages.showToastShortDuration(CarActivity.this, response.body().getMessage() + "");
                                                }
                                            } else {
                                                // For a non-2xx reply, the error body is parsed as
                                                // DashboardModel only to look for an invalid-token
                                                // marker.
                                                Gson gson = new GsonBuilder().create();
                                                DashboardModel errorBodyMessage = null;
                                                try {
                                                    String errorBody = response.errorBody().string();
                                                    errorBodyMessage = gson.fromJson(errorBody, DashboardModel.class);
                                                    if (errorBodyMessage != null && errorBodyMessage.getInvalidToken() != null) {
                                                        // On confirmation this clears the stored login and
                                                        // starts LoginActivity with flags that clear the
                                                        // task, so Back cannot return to this screen.
                                                        showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", (isValid) -> {
                                                            if (isValid) {
                                                                sharePrefManager.clearUserLoginData();
                                                                Intent intent = new Intent(CarActivity.this, LoginActivity.class);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);

                                                            }
                                                        });
                                                    } else {
                                                        // Any other error body is turned into a message by
                                                        // ErrorUtils.parseError.
                                                        APIError apiError = ErrorUtils.parseError(errorBody);
                                                        Messages.showToastShortDuration(CarActivity.this, apiError.message() + "");
                                                    }
                                                } catch (IOException | JsonSyntaxException e) {
                                                    Messages.showToastShortDuration(CarActivity.this, "Please Try Again");
                                                }
                                            }
                                            // Runs after whichever branch handled the response.
                                            // The isShowing guard avoids dismissing a dialog that
                                            // is already closed.
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<CarsModel> call, @NonNull Throwable t) {
                                            // Reached when no HTTP response was obtained or the
                                            // body could not be converted, so only a generic retry
                                            // message is shown.
                                            Messages.showToastShortDuration(CarActivity.this, "Please Try Again");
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

    @Override
    public void showDatePickerWithNoPastDates(EditText editText) {
        // Overrides the CentralActivity version. The callback writes the day, the text from
        // Utils.getMonth(month) and the year, separated by spaces.
        PastDateDisabledDatePicker newFragment = new PastDateDisabledDatePicker();
        newFragment.showPicker(getSupportFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year + ""));
    }

    //number picker for passengers
    public void showNumberPickerPassengers() {
        // The passenger count is chosen in a dialog and copied to the text view only when Done is
        // pressed. Cancel leaves the previous value unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.number_picker_dialog, null);
        builder.setTitle("Number of passengers");
        builder.setView(view);
        final NumberPicker numberPicker = view.findViewById(R.id.dialog_number_picker);

        // Limits the choice to 1 through 20. With wrapping turned off, scrolling stops at either
        // end instead of jumping from 20 back to 1.
        numberPicker.setMaxValue(20);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);

        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {

        });
        builder.setPositiveButton("Done", (dialog, which) -> passengersText.setText(Integer.toString(numberPicker.getValue())));

        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.create().show();
    }

    public Retrofit getSessionRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC keeps the access headers out of the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Adds JSON content headers plus access-mode, access-key and access-token to every
        // request. access-key is the literal "2-" followed by userId.
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .header("access-mode", "app")
                    .header("access-key", "2-" + userId)
                    .header("access-token", token);

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        // Added after the header interceptor, so the logged request already carries the added
        // headers.
        httpClient.addInterceptor(loggingInterceptor);
        // Limits are 10 s to connect, 14 s to read and 16 s to write. Exceeding one ends in
        // onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS).writeTimeout(16, TimeUnit.SECONDS);

        // The pattern applies when Gson converts Date fields in request or response bodies.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Relative paths declared in Api resolve against this base URL.
        return new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public Api getSessionApi() {
        // Each call builds a new OkHttp client and Retrofit instance. The activity calls it once,
        // from its field initializer.
        return getSessionRetrofit().create(Api.class);
    }
}
