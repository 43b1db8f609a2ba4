/*
 * Lets the user pick one of twelve currencies and send the server an enquiry for an amount of it.
 * onCreate binds the views, loads the stored token and user id, and makes the activity the touch
 * listener of every currency tile. onTouch highlights a tile on press and, on release, restores it
 * and opens a dialog through showCurrencyDialog. The dialog's send button checks the amount with
 * isAmountValid and posts it through api, whose client from getSessionRetrofit stamps each request
 * with the token and user id read in onCreate. An accepted enquiry closes the screen, and an
 * expired session offers a way back to login.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.buyCurrency;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.CentralFragment;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.modelClass.currencyModel.CurrencyModel;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.io.IOException;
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
 * One touch listener serves all twelve tiles, and onTouch tells them apart by view id.
 */
public class BuyCurrency extends CentralActivity implements View.OnTouchListener {
    /**
     * Currency tiles, filled in by ButterKnife.bind in onCreate; each image pairs with the label
     * of the same currency further down.
     */
    @BindView(R.id.currency_exchange_usd)
    ImageView currencyExchangeUsd;
    @BindView(R.id.currency_exchange_eur)
    ImageView currencyExchangeEur;
    @BindView(R.id.currency_exchange_gbr)
    ImageView currencyExchangeGbr;
    @BindView(R.id.currency_exchange_aud)
    ImageView currencyExchangeAud;
    @BindView(R.id.currency_exchange_cda)
    ImageView currencyExchangeCda;
    @BindView(R.id.currency_exchange_yen)
    ImageView currencyExchangeYen;
    @BindView(R.id.currency_exchange_myr)
    ImageView currencyExchangeMyr;
    @BindView(R.id.currency_exchange_sgd)
    ImageView currencyExchangeSgd;
    @BindView(R.id.currency_exchange_chf)
    ImageView currencyExchangeChf;
    @BindView(R.id.currency_exchange_thb)
    ImageView currencyExchangeThb;
    @BindView(R.id.currency_exchange_nzd)
    ImageView currencyExchangeNzd;
    @BindView(R.id.currency_exchange_uae)
    ImageView currencyExchangeUae;
    /**
     * Labels under the tiles; onTouch recolours each one together with its image.
     */
    @BindView(R.id.currency_exchange_usd_textview)
    TextView currencyExchangeUsdTextview;
    @BindView(R.id.currency_exchange_eur_textview)
    TextView currencyExchangeEurTextview;
    @BindView(R.id.currency_exchange_gbr_textview)
    TextView currencyExchangeGbrTextview;
    @BindView(R.id.currency_exchange_aud_textview)
    TextView currencyExchangeAudTextview;
    @BindView(R.id.currency_exchange_cda_textview)
    TextView currencyExchangeCdaTextview;
    @BindView(R.id.currency_exchange_yen_textview)
    TextView currencyExchangeYenTextview;
    @BindView(R.id.currency_exchange_myr_textview)
    TextView currencyExchangeMyrTextview;
    @BindView(R.id.currency_exchange_sgd_textview)
    TextView currencyExchangeSgdTextview;
    @BindView(R.id.currency_exchange_chf_textview)
    TextView currencyExchangeChfTextview;
    @BindView(R.id.currency_exchange_thb_textview)
    TextView currencyExchangeThbTextview;
    @BindView(R.id.currency_exchange_nzd_textview)
    TextView currencyExchangeNzdTextview;
    @BindView(R.id.currency_exchange_uae_textview)
    TextView currencyExchangeUaeTextview;

    /**
     * Shown while an enquiry is in flight; both request callbacks dismiss it if it is still
     * showing.
     */
    ProgressDialog progressDialog;
    SharePreferenceManager<LoginModel> preferenceManager;
    /**
     * Initialised during construction, before onCreate and before token and userId get their
     * initial values below. That order works only because the header interceptor reads token and
     * userId on each request instead of copying them when the client is built.
     */
    Api api = getSessionApi();

    /**
     * Empty until onCreate fills them from the stored login record.
     */
    String token = "";
    String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_currency);
        // Binding must follow setContentView, because it looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);
        preferenceManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Touching outside the spinner does not close it while a request runs.
        progressDialog.setCanceledOnTouchOutside(false);

        // Both values come from the saved login record, and the interceptor in getSessionRetrofit
        // reads them, so they must be set before any enquiry is sent.
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        // Every tile shares this activity as its listener, so a newly added tile also needs a case
        // in both switches of onTouch.
        currencyExchangeUsd.setOnTouchListener(this);
        currencyExchangeEur.setOnTouchListener(this);
        currencyExchangeGbr.setOnTouchListener(this);
        currencyExchangeAud.setOnTouchListener(this);
        currencyExchangeCda.setOnTouchListener(this);
        currencyExchangeYen.setOnTouchListener(this);
        currencyExchangeMyr.setOnTouchListener(this);
        currencyExchangeSgd.setOnTouchListener(this);
        currencyExchangeChf.setOnTouchListener(this);
        currencyExchangeThb.setOnTouchListener(this);
        currencyExchangeNzd.setOnTouchListener(this);
        currencyExchangeUae.setOnTouchListener(this);


    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only press and release are handled; any other action, such as a move, changes nothing
        // and returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // On press the tile switches to its '_r_' drawable and its label turns logoBlue;
                // for example, pressing the USD tile shows usd_icon_r_ above a blue label.
                switch (view.getId()) {
                    case R.id.currency_exchange_usd: {
                        currencyExchangeUsd.setImageResource(R.drawable.usd_icon_r_);
                        currencyExchangeUsdTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_eur: {
                        currencyExchangeEur.setImageResource(R.drawable.eur_icon_r_);
                        currencyExchangeEurTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_gbr: {
                        currencyExchangeGbr.setImageResource(R.drawable.gbp_icon_r_);
                        currencyExchangeGbrTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_aud: {
                        currencyExchangeAud.setImageResource(R.drawable.aud_icon_r);
                        currencyExchangeAudTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_cda: {
                        currencyExchangeCda.setImageResource(R.drawable.cad_icon_r);
                        currencyExchangeCdaTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_yen: {
                        currencyExchangeYen.setImageResource(R.drawable.yen_icon_r_);
                        currencyExchangeYenTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_myr: {
                        currencyExchangeMyr.setImageResource(R.drawable.myr_icon_r_);
                        currencyExchangeMyrTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_sgd: {
                        currencyExchangeSgd.setImageResource(R.drawable.sgd_icon_r_);
                        currencyExchangeSgdTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_chf: {
                        currencyExchangeChf.setImageResource(R.drawable.chf_icon_r_);
                        currencyExchangeChfTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_thb: {
                        currencyExchangeThb.setImageResource(R.drawable.thb_icon_r_);
                        currencyExchangeThbTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_nzd: {
                        currencyExchangeNzd.setImageResource(R.drawable.nzd_icon_r_);
                        currencyExchangeNzdTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }
                    case R.id.currency_exchange_uae: {
                        currencyExchangeUae.setImageResource(R.drawable.uae_icon_r_);
                        currencyExchangeUaeTextview.setTextColor(getResources().getColor(R.color.logoBlue));
                        break;
                    }

                }
                // Consume the down event so the matching up event is delivered.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // On release the tile goes back to its '_w_' drawable and white label, and then
                // the enquiry dialog opens. The code string passed is the one shown in the dialog
                // and sent to the server, and the image is the same drawable shown while the tile
                // was pressed.
                switch (view.getId()) {
                    case R.id.currency_exchange_usd: {
                        currencyExchangeUsd.setImageResource(R.drawable.usd_icon_w_);
                        currencyExchangeUsdTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("USD", R.drawable.usd_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_eur: {
                        currencyExchangeEur.setImageResource(R.drawable.eur_icon_w_);
                        currencyExchangeEurTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("EUR", R.drawable.eur_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_gbr: {
                        currencyExchangeGbr.setImageResource(R.drawable.gbp_icon_w_);
                        currencyExchangeGbrTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("GBR", R.drawable.gbp_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_aud: {
                        currencyExchangeAud.setImageResource(R.drawable.aud_icon_w);
                        currencyExchangeAudTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("AUD", R.drawable.aud_icon_r);
                        break;
                    }
                    case R.id.currency_exchange_cda: {
                        currencyExchangeCda.setImageResource(R.drawable.cad_icon_w);
                        currencyExchangeCdaTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("CAD", R.drawable.cad_icon_r);
                        break;
                    }
                    case R.id.currency_exchange_yen: {
                        currencyExchangeYen.setImageResource(R.drawable.yen_icon_w_);
                        currencyExchangeYenTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("YEN", R.drawable.yen_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_myr: {
                        currencyExchangeMyr.setImageResource(R.drawable.myr_icon_w_);
                        currencyExchangeMyrTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("MYR", R.drawable.myr_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_sgd: {
                        currencyExchangeSgd.setImageResource(R.drawable.sgd_icon_w_);
                        currencyExchangeSgdTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("SGD", R.drawable.sgd_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_chf: {
                        currencyExchangeChf.setImageResource(R.drawable.chf_icon_w_);
                        currencyExchangeChfTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("CHF", R.drawable.chf_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_thb: {
                        currencyExchangeThb.setImageResource(R.drawable.thb_icon_w_);
                        currencyExchangeThbTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("THB", R.drawable.thb_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_nzd: {
                        currencyExchangeNzd.setImageResource(R.drawable.nzd_icon_w_);
                        currencyExchangeNzdTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("NZD", R.drawable.nzd_icon_r_);
                        break;
                    }
                    case R.id.currency_exchange_uae: {
                        currencyExchangeUae.setImageResource(R.drawable.uae_icon_w_);
                        currencyExchangeUaeTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("UAE", R.drawable.uae_icon_r_);
                        break;
                    }

                }
                break;
            }
        }

        // Reached after a release and for unhandled actions, since the press case returned
        // earlier.
        return false;
    }


    /**
     * Builds and shows a modal dialog for one currency: currencyName is displayed and later sent
     * as the currency of the enquiry, and imageRes is the logo. The dialog keeps no state of its
     * own; the request uses the activity's api and progressDialog.
     */
    private void showCurrencyDialog(String currencyName, int imageRes) {

        final Dialog currencyDialog = new Dialog(this);
        // The title feature must be requested before setContentView; the transparent background
        // stops the default window background from being drawn behind the layout.
        currencyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currencyDialog.setContentView(R.layout.currency_dialog);
        currencyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither an outside touch nor the back key closes it; only the cancel or send button
        // does.
        currencyDialog.setCanceledOnTouchOutside(false);
        currencyDialog.setCancelable(false);

        final Button cancelButton, sendButton;
        final TextView logoTextView;
        final ImageView logoImage;
        final EditText amountEditText;

        cancelButton = currencyDialog.findViewById(R.id.cancel_button);
        sendButton = currencyDialog.findViewById(R.id.send_button);
        logoTextView = currencyDialog.findViewById(R.id.logo_textview);
        logoImage = currencyDialog.findViewById(R.id.logo_image);
        amountEditText = currencyDialog.findViewById(R.id.enter_amount_editext);

        logoTextView.setText(currencyName);
        logoImage.setImageResource(imageRes);

        // Cancel just closes the dialog without sending anything.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currencyDialog.dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the checks run, so if a check fails only a toast
                // appears and the tile must be tapped again to retry.
                currencyDialog.dismiss();
                // This call shows its own toast when there is no connection, so nothing else
                // happens in that case.
                if (NetworkUtils.isNetworkAvailableToastIfNot(BuyCurrency.this)) {

                    // An amount of '0', '-5' or 'abc' is refused here with a toast, while '12.50'
                    // goes on to the request.
                    if (isAmountValid(amountEditText)) {

                        progressDialog.show();
                        // The amount goes to the server as the raw typed text, not the parsed
                        // number. Retrofit runs the call in the background and delivers these
                        // callbacks on the main thread, so they can touch views directly.
                        api.currencyEnquiryOnline(currencyName, ComponentUtils.getInputStringFromView(amountEditText)).enqueue(new Callback<CurrencyModel>() {
                            @Override
                            public void onResponse(Call<CurrencyModel> call, retrofit2.Response<CurrencyModel> response) {

                                // A successful HTTP response carries a CurrencyModel whose status
                                // flag says whether the server accepted the enquiry.
                                if (response.isSuccessful()) {

                                    if (response.body().getStatus()) {
                                        Messages.showToastShortDuration(BuyCurrency.this, "Enquiry sent successfully!");
                                        // Once the enquiry is accepted, this screen closes after
                                        // the toast.
                                        finish();
                                    } else {
                                        // Appending an empty string turns a missing message into
                                        // the text 'null' instead of passing null to the toast.
                                        Messages.showToastShortDuration(BuyCurrency.this, response.body().getMessage() + "");
                                    }

                                } else {

                                    // Error responses are first parsed as DashboardModel only to
                                    // look for the invalid-token field.
                                    Gson gson = new GsonBuilder().create();
                                    DashboardModel mError = new DashboardModel();
                                    try {
                                        // The error body can be read only once, so its text is
                                        // kept in errorBody and reused for the second parse below.
                                        String errorBody = response.errorBody().string();
                                        mError = gson.fromJson(errorBody, DashboardModel.class);


                                        // A null result covers an empty error body; any non-null
                                        // invalid-token field means the session has ended.
                                        if (mError != null && mError.getInvalidToken() != null) {
                                            showCommonDialog("Logout",
                                                    "Your session has expired! Please Login Again",
                                                    "Yes", "No", new CentralFragment.DialogCallBackListener() {
                                                        @Override
                                                        public void selectionValue(boolean selection) {

                                                            // Choosing yes clears the saved login and starts
                                                            // LoginActivity in a new task with the old task
                                                            // cleared, so back navigation cannot return here.
                                                            // Choosing no leaves the user on this screen with
                                                            // the enquiry dropped.
                                                            if (selection) {

                                                                preferenceManager.clearUserLoginData();

                                                                Intent loginIntent = new Intent(BuyCurrency.this, LoginActivity.class);
                                                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(loginIntent);
                                                            }

                                                        }
                                                    });


                                        } else {
                                            // Any other error is read with the shared error
                                            // parser, and its message is shown as a toast.
                                            APIError apiError = ErrorUtils.parseError(errorBody);
                                            Messages.showToastShortDuration(BuyCurrency.this, apiError.message() + "");
                                        }

                                    } catch (IOException | JsonSyntaxException e) {
                                        // An unreadable body or malformed JSON ends in a generic
                                        // retry message.
                                        Messages.showToastShortDuration(BuyCurrency.this, "Please Try Again");
                                    }
                                }

                                // Runs after every branch above, including logout and finish, so
                                // the spinner is closed whichever branch ran.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<CurrencyModel> call, Throwable t) {

                                Messages.showToastShortDuration(BuyCurrency.this, "Please Try Again");

                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        Messages.showToastShortDuration(BuyCurrency.this, "Please enter valid amount");
                    }


                }

            }
        });

        // The window attributes are copied, widened to full screen width, sized to the content's
        // height and centred, then applied before show so the dialog opens at that size.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(currencyDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        currencyDialog.getWindow().setAttributes(lp);
        currencyDialog.show();
    }

    /**
     * Returns true only for typed text that parses as a number above zero. Any parse failure
     * leaves amount at 0 and yields false: '' and 'ten' are rejected, '0' and '-2' fail the sign
     * test, and '1e3' passes as 1000.
     */
    private static boolean isAmountValid(EditText editText) {

        double amount = 0;
        try {
            amount = Double.parseDouble(ComponentUtils.getInputStringFromView(editText));
        } catch (Exception e) {

        }

        if (amount > 0) {

            return true;
        }

        return false;
    }


    /**
     * Builds a new client each time it is called; this screen calls it once through
     * getSessionApi, when the field is initialised.
     */
    public Retrofit getSessionRetrofit() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // BASIC logging writes only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder clientProfile = new OkHttpClient.Builder();
        // Adds the session credentials to every request.
        clientProfile.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Each request is rebuilt with JSON content headers plus the session headers;
                // header() replaces any value already set under the same name.
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");


                // The key is the user id prefixed with '2-', so a user id of 57 is sent as '2-57'.
                // Both values are read from the fields at request time, so the ones set in
                // onCreate are used.
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);

                Request request = requestBuilder.build();
                Response response = chain.proceed(request);

                return response;
            }
        });

        // Added after the header interceptor, so it sees each request with the session headers
        // already applied.
        clientProfile.addInterceptor(loggingInterceptor);

        // Connect, read and write limits of 10, 14 and 16 seconds; going past any of them fails
        // the call into onFailure.
        clientProfile.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);


        // Date fields are parsed and written with this ISO-style pattern, which ends in a numeric
        // zone offset.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // Every call in Api is resolved against WebServices.BASE_URL and converted with the Gson
        // above.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(clientProfile.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit;

    }

    /**
     * Creates the Api implementation whose calls run through the session client.
     */
    public Api getSessionApi() {

        return getSessionRetrofit().create(Api.class);

    }

}
