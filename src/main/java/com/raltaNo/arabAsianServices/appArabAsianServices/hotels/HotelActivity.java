/*
 * Drives a hotel enquiry screen. It reads the signed-in user's token and id and a chosen location
 * from shared preferences, lets the user pick check-in and check-out dates and room, adult and
 * child counts, and sends them to the server. onClick routes every tap. The enquire button runs
 * validateFields, then a confirm dialog, then a network check, before the Retrofit call is queued.
 * Server replies either return to the dashboard, show a message, or offer to log out when the
 * session has expired.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.hotels;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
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
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiryModel.HotelEnquireModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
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
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotelActivity extends CentralActivity implements View.OnClickListener
{
    /**
     * Built during field initialisation, before onCreate runs. This works because the header
     * interceptor in getSessionRetrofit reads userId and userToken from this activity only when
     * each request is made, not when the client is built, so the values loaded in onCreate are the
     * ones sent.
     */
    Api api = getSessionApi();
    /**
     * Empty until onCreate fills it from the saved login data; sent as the access-token header.
     */
    String userToken = "";
    /**
     * Sent inside the access-key header as "2-" followed by this id.
     */
    String userId = "";
    /**
     * Read from the "MyPref" preferences and sent as the location of the enquiry; null if that key
     * was never stored.
     */
    String locationId = "";

    //SharedPreference
    SharedPreferences preferences;

    SharedPreferences.Editor preferencesEditor;

    @BindView(R.id.back_arrow)
    ImageView backClick;

    @BindView(R.id.hotel_label)
    TextView hotelLabel;

    @BindView(R.id.home_image)
    ImageView homeButton;

    @BindView(R.id.hotel_name)
    TextView hotelName;

    @BindView(R.id.hotel_location)
    TextView hotelLocation;

    @BindView(R.id.select_depart_date)
    EditText selectCheckInDate;

    @BindView(R.id.return_date)
    EditText selectCheckOutDate;

    @BindView(R.id.total_days)
    EditText totalDays;

    @BindView(R.id.total_nights)
    EditText totalNights;

    @BindView(R.id.rooms_textview)
    TextView roomsTextView;

    @BindView(R.id.adult_textview)
    TextView adultTextView;

    @BindView(R.id.child_textview)
    TextView childTextView;

    @BindView(R.id.hotel_enquire_button)
    Button hotelEnquireButton;

    /**
     * Holds the stored login session; read in onCreate and cleared when the user accepts logout
     * after an expired token.
     */
    SharePreferenceManager<LoginModel> sharePreferenceManager;

    /**
     * Shown while the enquiry request is in flight and dismissed in both the response and failure
     * callbacks.
     */
    ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        // Must follow setContentView, because binding looks up each annotated field's id in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        sharePreferenceManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Expects login data to have been saved before this screen opens, since the token and id
        // are read through it directly.
        userToken = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getId();


        // Preference file holding the chosen location's name, country and id; a missing key yields
        // null, and setText(null) leaves the text view empty.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        hotelName.setText(preferences.getString("location_name", null));
        hotelLocation.setText(preferences.getString("country_name", null));
        locationId = preferences.getString("location_id", null);

        // Loads the bold font from the app's assets folder and applies it only to the heading
        // label.
        Typeface custom_font_bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        hotelLabel.setTypeface(custom_font_bold);



        // Lets the window paint the status bar itself instead of using a translucent one, so the
        // colour set below is shown.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        /* All Click listeners */
        backClick.setOnClickListener(this);
        // Every listener is this activity, so onClick tells the views apart by id.
        selectCheckInDate.setOnClickListener(this);
        selectCheckOutDate.setOnClickListener(this);
        roomsTextView.setOnClickListener(this);
        adultTextView.setOnClickListener(this);
        childTextView.setOnClickListener(this);
        hotelEnquireButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v)
    {
        // Dispatches by view id; each case matches a view that was registered in onCreate.
        switch (v.getId())
        {
            case R.id.back_arrow:
                finish();
                break;

            case R.id.home_image:
                // Starts the dashboard as the root of a fresh task, clearing this screen and
                // anything stacked above it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;

            /* Select Check-In Date */
            case R.id.select_depart_date:
                // Both date fields use the same picker, so both hold text in the format that
                // validateFields later parses.
                showDatePickerWithNoPastDates(selectCheckInDate);
                break;

            /* Select Check-Out Date */
            case R.id.return_date:
                showDatePickerWithNoPastDates(selectCheckOutDate);
                break;

            case R.id.rooms_textview:
                showNumberPickerRooms();
                break;

            case R.id.adult_textview:
                showNumberPickerAdult();
                break;

            case R.id.child_textview:
                showNumberPickerForChild();
                break;

            case R.id.hotel_enquire_button:
                // A request is sent only after validation passes, the user answers Yes, and a
                // network connection is found. No, or no network, ends the flow without a request.
                if (validateFields())
                {
                    showCommonDialog("Enquire ","Are you sure! you want to enquire", "Yes", "No", selection ->
                    {
                        if (selection)
                        {
                            if (NetworkUtils.isNetworkAvailableToastIfNot(HotelActivity.this))
                            {

                                // Every value is read as text straight from its view. Rooms,
                                // adults and children carry whatever the number pickers last
                                // wrote.
                                String location = locationId;
                                String checkIn = ComponentUtils.getInputStringFromView(selectCheckInDate);
                                String checkOut = ComponentUtils.getInputStringFromView(selectCheckOutDate);
                                String days = ComponentUtils.getInputStringFromView(totalDays);
                                String nights = ComponentUtils.getInputStringFromView(totalNights);
                                String rooms = ComponentUtils.getInputStringFromView(roomsTextView);
                                String adults = ComponentUtils.getInputStringFromView(adultTextView);
                                String childs = ComponentUtils.getInputStringFromView(childTextView);

                                // Shown before queueing and dismissed in both callbacks below.
                                progressDialog.show();
                                // Arguments are positional, so their order must match the Api
                                // method's parameter order.
                                Call<HotelEnquireModel> hotelEnquireModelCall = api.hotelEnquiry("",location, checkIn, checkOut, days, nights, rooms, adults, childs);
                                // enqueue runs the request off the main thread and delivers
                                // onResponse or onFailure back on it, so views can be touched
                                // inside the callbacks.
                                hotelEnquireModelCall.enqueue(new Callback<HotelEnquireModel>()
                                {
                                    @Override
                                    public void onResponse(Call<HotelEnquireModel> call, Response<HotelEnquireModel> response)
                                    {
                                        // isSuccessful covers HTTP 2xx codes. Any other code
                                        // carries its details in the error body handled in the
                                        // else branch.
                                        if (response.isSuccessful())
                                        {
                                            // A 2xx reply can still report failure through its
                                            // status flag; only true counts as a sent enquiry.
                                            if (response.body().getStatus() == true)
                                            {
                                                Messages.showToastShortDuration(HotelActivity.this, "Enquiry sent successfully!");
                                                // On success the dashboard replaces the whole task,
                                                // so Back cannot return to this filled-in form.
                                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                            else
                                            {
                                                // Appending an empty string turns a null message
                                                // into the text "null" instead of passing null to
                                                // the toast.
                                                Messages.showToastShortDuration(HotelActivity.this,response.body().getMessage()+"");
                                            }
                                        }
                                        else
                                        {
                                            Gson gson = new GsonBuilder().create();
                                            DashboardModel apiErrorResponse = new DashboardModel();
                                            try
                                            {
                                                // The error body stream can be read only once, so it
                                                // is kept as a string and reused for both parse
                                                // attempts below.
                                                String errorBody = response.errorBody().string();
                                                apiErrorResponse = gson.fromJson(errorBody, DashboardModel.class);
                                                // A reply carrying the invalid-token field means the
                                                // session has expired. Any other error falls through
                                                // to the generic error parser.
                                                if (apiErrorResponse != null && apiErrorResponse.getInvalidToken() != null)
                                                {
                                                    showCommonDialog("Logout", "Your session has expired! Please Login Again", "Yes", "No", selection ->
                                                    {
                                                        // Only Yes logs out; No closes the dialog and leaves
                                                        // the stored session as it was.
                                                        if (selection)
                                                        {
                                                            // Clears the stored session before opening login, so
                                                            // the expired token is no longer held.
                                                            sharePreferenceManager.clearUserLoginData();
                                                            Intent intent = new Intent(HotelActivity.this, LoginActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                }
                                                else
                                                {

                                                    // Parses the same saved body into the general error
                                                    // shape and shows its message.
                                                    APIError apiError = ErrorUtils.parseError(errorBody);
                                                    Messages.showToastShortDuration(HotelActivity.this, apiError.message() + "");
                                                }
                                            }
                                            catch (IOException | JsonSyntaxException e)
                                            {
                                                // Reading the body or parsing it as JSON failed, so
                                                // only a generic retry message is shown.
                                                Messages.showToastShortDuration(HotelActivity.this, "Please Try Again");
                                            }


                                        }

                                        // Runs after every branch above, including the one that
                                        // leaves this screen, so the dialog is not left showing.
                                        if (progressDialog.isShowing())
                                        {
                                            progressDialog.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<HotelEnquireModel> call, Throwable t)
                                    {
                                        // Covers failures with no HTTP reply at all, such as a
                                        // lost connection or a timeout from the limits set in
                                        // getSessionRetrofit.
                                        Messages.showToastShortDuration(HotelActivity.this, "Please Try Again");
                                        if (progressDialog.isShowing())
                                        {
                                            progressDialog.dismiss();
                                        }
                                    }

                                });

                            }
                        }
                    });
                }

                break;
        }
    }


    /* CHECK-IN AND CHECK-OUT DATE PICKER DISABLE ALL PAST DATES */
    @Override
    public void showDatePickerWithNoPastDates(final EditText dateField)
    {
        PastDateDisabledDatePicker pastDateDisabledDatePicker = new PastDateDisabledDatePicker();
        // The callback receives year, month and day and writes them in the order day, month text
        // from Utils.getMonth, year, which is the order validateFields parses with "dd MMM yyyy".
        pastDateDisabledDatePicker.showPicker(getSupportFragmentManager(), "Date", (year, month, day) ->
        {
            /*Set date in user interface*/
            dateField.setText(day + " " + Utils.getMonth(month) + " " + year);
        });
    }


    /* ROOMS PICKER */
    public void showNumberPickerRooms()
    {
        // custom dialog
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HotelActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.number_picker_dialog, null);
        alertDialog.setTitle("Number of Rooms");
        alertDialog.setView(dialogView);

        final NumberPicker numberPicker = dialogView.findViewById(R.id.dialog_number_picker);

        // Rooms range from 1 to 20. With wrapping off, the wheel stops at either end instead of
        // jumping from 20 back to 1.
        numberPicker.setMaxValue(20);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        // The change listener does nothing; the value is read only when Done is pressed.
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
        {
        });

        // Done writes the wheel's current value into the rooms field; Cancel leaves the old text
        // as it was.
        alertDialog.setPositiveButton("Done", (dialog, which) -> roomsTextView.setText(Integer.toString(numberPicker.getValue())));
        alertDialog.setNegativeButton("Cancel", (dialog, which) ->
        {
        });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }



    /* ADULT PICKER */
    public void showNumberPickerAdult()
    {
        // custom dialog
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HotelActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.number_picker_dialog, null);
        alertDialog.setTitle("Number of Adults");
        alertDialog.setView(dialogView);

        final NumberPicker numberPicker = dialogView.findViewById(R.id.dialog_number_picker);

        // Adults range from 1 to 10. As with rooms, only Done writes the value back.
        numberPicker.setMaxValue(10);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
        {
        });

        alertDialog.setPositiveButton("Done", (dialog, which) -> adultTextView.setText(Integer.toString(numberPicker.getValue())));
        alertDialog.setNegativeButton("Cancel", (dialog, which) ->
        {
        });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }



    /* CHILD PICKER */
    public void showNumberPickerForChild()
    {
        // custom dialog
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HotelActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.number_picker_dialog, null);
        alertDialog.setTitle("Number of Childs");
        alertDialog.setView(dialogView);

        final NumberPicker numberPicker = dialogView.findViewById(R.id.dialog_number_picker);

        // Children also range from 1 to 10, so the smallest choice here is 1. The field keeps its
        // prior text until Done is pressed.
        numberPicker.setMaxValue(10);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
        {
        });

        alertDialog.setPositiveButton("Done", (dialog, which) -> childTextView.setText(Integer.toString(numberPicker.getValue())));
        alertDialog.setNegativeButton("Cancel", (dialog, which) ->
        {
        });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }


    /**
     * FIELDS VALIDATION
     */
    private boolean validateFields()
    {
        // Checks fields in a fixed order and shows a toast for the first problem only. Check-in,
        // check-out and total days must be filled, and the check-in date must not fall after the
        // check-out date.
        Boolean result = false;

        if (!(ComponentUtils.getInputStringFromView(selectCheckInDate).equals("")))
        {
            if (!(ComponentUtils.getInputStringFromView(selectCheckOutDate).equals("")))
            {
                if (!(ComponentUtils.getInputStringFromView(totalDays).equals("")))
                {
                    Boolean isNotValidate = false;


                    String checkin = selectCheckInDate.getText().toString();
                    String checkout = selectCheckOutDate.getText().toString();

                    Date d1 = null;
                    Date d2 = null;
                    // Both strings are parsed with the same pattern the date picker writes. Equal
                    // dates pass, because after() is false when the two are the same moment.
                    try
                    {
                        // checkin goes here
                        d1 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(checkin);

                        //checkout
                        d2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(checkout);

                        if (d1.after(d2))
                        {
                            isNotValidate = true;
                        }

                    }
                    catch (Exception e)
                    {
                        // A parse failure counts as invalid, so this toast is followed by the
                        // date-order toast below.
                        Toast.makeText(this, "Somthing went wrong" + e, Toast.LENGTH_SHORT).show();
                        isNotValidate = true;
                    }

                    if (!isNotValidate)
                    {
                        result = true;
                    }
                    else
                    {
                        // Shown both when check-in falls after check-out and when a date could not
                        // be parsed.
                        Toast.makeText(this, "Check-In date cannot be less than Check-Out date", Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Messages.showToastShortDuration(this, "Please select total days");
                }
            }
            else
            {
                Messages.showToastShortDuration(this, "Please select Check-Out date");
            }
        }
        else
        {
            Messages.showToastShortDuration(this, "Please select Check-In date");
        }

        // Stays false unless every check above passed.
        return result;
    }


    /**
     * Builds a client that adds JSON and session headers to every request, logs request lines,
     * applies fixed timeouts and converts bodies with Gson.
     */
    public Retrofit getSessionRetrofit()
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Basic level keeps the access headers out of the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Added before the logging interceptor, so application interceptors run this one first and
        // the request passed on already carries the session headers.
        client.addInterceptor(new Interceptor()
        {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException
            {
                Request original = chain.request();
                // header() replaces any existing value of the same name rather than adding a
                // second one.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json")
                        .header("access-mode","app")
                        .header("access-key","2-"+userId)
                        .header("access-token",userToken);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        client.addInterceptor(interceptor);
        // Separate limits, in seconds, for connecting, reading and writing. Exceeding one ends the
        // call in onFailure.
        client.connectTimeout(10, TimeUnit.SECONDS).
                readTimeout(14, TimeUnit.SECONDS).
                writeTimeout(16, TimeUnit.SECONDS);
        // JSON date fields are read and written with this ISO-style pattern, which includes a zone
        // offset.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // WebServices.BASE_URL supplies the root that the relative paths in Api resolve against.
        return new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public Api getSessionApi()
    {
        // Builds a new Retrofit and client on each call. This activity calls it once, for the api
        // field.
        return getSessionRetrofit().create(Api.class);
    }
}
