/*
 * Shows the active membership packages from the server and lets the logged-in user send an enquiry
 * about them. onCreate copies the user's details from the saved login, then fetches the packages
 * with a Volley GET. parsePackages appends each package's fields to ten lists in the same order,
 * so one spinner index picks matching values for the detail views. The enquire button opens a form
 * whose send action calls the Retrofit api. Success returns to MainActivity, while an error body
 * carrying an invalid-token field leads to a session-expired prompt that can clear the login and
 * open LoginActivity.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.membership;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.CentralApp;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.MembershipEnquiryModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.network.Config;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends CentralActivity, which supplies the showCommonDialog used for the session-expired
 * prompt.
 */
public class MembershipActivity extends CentralActivity {


    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.what_is_membership_text)
    TextView whatisMembershipText;

    @BindView(R.id.package_list_spinner)
    Spinner packageListSpinner;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.desc)
    TextView packageDescriptionTextView;

    @BindView(R.id.days_packages)
    TextView packageDays;

    @BindView(R.id.nights_pack)
    TextView packageNights;

    @BindView(R.id.discount_amount)
    TextView discountAount;

    @BindView(R.id.price)
    TextView totalPrice;

    @BindView(R.id.payable_price)
    TextView payablePrice;

    @BindView(R.id.membership_enquire_now_button)
    Button enquireNowButton;

    /**
     * Shown while the enquiry request runs; both Retrofit callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Each list gets one entry per parsed package, in array order, so index i in every list refers
     * to the same package and matches spinner position i.
     */
    List<String> packageTitles;
    List<String> packageIds;
    List<String> packageDescriptions;
    List<String> packageNightsList;
    List<String> packageDaysList;
    List<String> discountTypes;
    List<String> discountAmounts;
    List<String> packagePrices;
    List<String> payablePrices;
    List<String> bannerImages;
    /**
     * Keeps the most recently fetched "packages" array from the response.
     */
    JSONArray packagesArray;

    String userName = "";
    String userEmail="";
    String userMobile="";
    String customerGenId="";
    String pendingText="";
    /**
     * Id of the package currently chosen in the spinner; null until the first selection event.
     */
    String selectedPackageId;

    /**
     * Retrofit service used only for the enquiry call.
     */
    Api api = ServiceGenerator.getApi();
    SharePreferenceManager<LoginModel> sharePreferenceManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        ButterKnife.bind(this);

        sharePreferenceManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog( this );
        progressDialog.setMessage( "Please Wait..." );
        progressDialog.setCanceledOnTouchOutside( false );

        // Relies on a saved login. The four values are copied once here, so an enquiry sends the
        // details as they were when the activity opened.
        userName = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getName();
        userEmail = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getEmail();
        userMobile = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getMobile();
        customerGenId = sharePreferenceManager.getUserLoginData(LoginModel.class).getData().getCustomerGenId();
        packageTitles = new ArrayList<>( );
        packageIds = new ArrayList<>( );
        packageDescriptions = new ArrayList<>( );
        packageNightsList = new ArrayList<>( );
        packageDaysList = new ArrayList<>( );
        discountTypes = new ArrayList<>( );
        discountAmounts = new ArrayList<>( );
        packagePrices = new ArrayList<>( );
        payablePrices = new ArrayList<>( );
        bannerImages = new ArrayList<>( );

        // Without a network the helper shows a toast and no request is made, leaving the spinner
        // empty.
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            StringRequest request =
                    new StringRequest( Request.Method.GET,
                            WebServices.BASE_URL + "base_controller/getActivePackages",
                            (String response) -> {
                                // Volley delivers this callback on the main thread, so views can
                                // be updated from parsePackages directly.
                                packageTitles.clear();
                                packageIds.clear();

                                JSONObject mainJsonObject = null;

                                try {
                                    JSONObject responseObject = new JSONObject( response );
                                     // Expects a body shaped like {"data":{"packages":[...]}}. If
                                     // a key is missing, the JSONException is printed and the
                                     // spinner is never filled.
                                     mainJsonObject = responseObject.getJSONObject("data");

                                    packagesArray = mainJsonObject.getJSONArray( "packages" );

                                    parsePackages( packagesArray );
                                } catch (JSONException e) {
                                    e.printStackTrace( );
                                }

                            },
                            (VolleyError error) -> {
                                // Any Volley error, such as a timeout or a non-2xx status, only
                                // shows a retry toast.
                                Messages.showToastShortDuration( MembershipActivity.this, "Please Try Again" );
                            } );
            ( (CentralApp) getApplication( ) ).getRequestQueue( ).add( request );
        }

        enquireNowButton.setOnClickListener((View view)->{
            // Connectivity is checked again at click time, since it may have changed after
            // loading.
            if(NetworkUtils.isNetworkAvailableToastIfNot( this)){
                showEnquiryDialog(userName, userEmail, userMobile);
            }
        });


    }

    /**
     * Builds the enquiry form as a borderless dialog. The parameters carry the user details
     * captured in onCreate.
     */
    private void showEnquiryDialog(String userName, String userEmail, String userMobile) {
        Dialog dialog = new Dialog( this);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        dialog.setContentView( R.layout.membership_enquiry_form );
        dialog.getWindow( ).setBackgroundDrawable(
                new ColorDrawable( android.graphics.Color.TRANSPARENT ) );
        // With both cancel paths turned off, only the Cancel and Send buttons can close the form.
        dialog.setCanceledOnTouchOutside( false );
        dialog.setCancelable( false );
        Button cancelButton = dialog.findViewById( R.id.cancel_button );
        Button sendButton = dialog.findViewById( R.id.send_button );
        EditText enquiryText = dialog.findViewById( R.id.enter_amount_editext );


        cancelButton.setOnClickListener((View view)->{
            dialog.dismiss( );
        });
        sendButton.setOnClickListener((View view)->{
            // The dialog closes before validation, so an empty message still closes the form and
            // the user must open it again.
            dialog.dismiss( );
            if(NetworkUtils.isNetworkAvailableToastIfNot( this)){
                if(!ComponentUtils.getInputStringFromView( enquiryText ).isEmpty( )){
                    // customerGenId comes from the field rather than a parameter, and the text is
                    // read a second time for sending.
                    sendMembershipEnquiry(userName, userEmail, userMobile, customerGenId, ComponentUtils.getInputStringFromView( enquiryText ));
                }else{
                    Messages.showToastShortDuration( MembershipActivity.this, "Please enter some message" );
                }
            }
        });

        // Copies the window's current attributes first so only width, height and gravity change,
        // making the form full width and vertically centred.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams( );
        layoutParams.copyFrom( dialog.getWindow( ).getAttributes( ) );
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow( ).setAttributes( layoutParams );
        dialog.show();
    }

    private void parsePackages(JSONArray packagesArray) {

        // Each package has its own try block, so a package with a missing key is logged and the
        // loop continues with the next one.
        for(int i =0; i<packagesArray.length( ); i++){

            try {

                // getString throws when a key is absent, so a failure partway through leaves the
                // earlier fields of that package already appended.
                JSONObject currentPackageDetail = packagesArray.getJSONObject( i );
                packageTitles.add( currentPackageDetail.getString( "title" ) );
                packageIds.add( currentPackageDetail.getString( "id" ) );
                packageDescriptions.add( currentPackageDetail.getString( "description" ) );
                bannerImages.add( currentPackageDetail.getString( "banner_img" ) );
                packageNightsList.add( currentPackageDetail.getString( "total_nights" ) );
                packageDaysList.add( currentPackageDetail.getString( "total_days" ) );
                discountTypes.add( currentPackageDetail.getString( "discount_type" ) );
                discountAmounts.add( currentPackageDetail.getString( "discount_amount" ) );
                packagePrices.add( currentPackageDetail.getString( "price" ) );
                payablePrices.add( currentPackageDetail.getString( "payable_price" ) );
            } catch (JSONException e) {
                e.printStackTrace( );
            }


        }

        // The adapter wraps packageTitles itself, so the spinner lists titles in response order.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                packageTitles);

        packageListSpinner.setAdapter( spinnerAdapter );


        // Spinner reports the initial position once an adapter is set, so the first package's
        // details normally appear without a tap.
        packageListSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener( ) {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {

                selectedPackageId = packageIds.get( index );
                String description = packageDescriptions.get( index );
                // Wrapping and parsing as HTML removes tags and decodes entities; toString then
                // drops the styling, so the description is shown as plain text.
                Spanned spanned1 = Html.fromHtml( "<html>" + description + "</html>" );
                String detailString1 = spanned1.toString( );

                packageDescriptionTextView.setText( detailString1 );

                packageNights.setText( packageNightsList.get( index ) );
                packageDays.setText( packageDaysList.get( index ) );

                // A discount_type of "2" is shown as a percentage, so an amount "10" reads "10 %".
                // Any other type reads "Flat 10".
                if(discountTypes.get( index ).equals( "2" )){
                    discountAount.setText(discountAmounts.get( index )+" %");
                }else{
                    discountAount.setText("Flat "+discountAmounts.get( index ));
                }

                totalPrice.setText(packagePrices.get( index ));
                // OR-ing the flag keeps the view's existing paint flags and adds strike-through,
                // marking the original price beside the payable one.
                totalPrice.setPaintFlags(totalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                payablePrice.setText(payablePrices.get( index ));
                // The image URL is the membership image path followed by the package's banner file
                // name. The logo is shown while it loads.
                Picasso.with(MembershipActivity.this).load(Config.getImagePathMembership() + bannerImages.get(index)).placeholder(R.drawable.logo).into(imageView);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        } );

    }

    private void sendMembershipEnquiry(String userName, String userEmail, String userMobile, String customerGenId, String message) {
        // Shown before enqueueing; every branch of both callbacks dismisses it.
        progressDialog.show();


        api.membershipEnquiryOnline(userName, userEmail, userMobile, customerGenId, message).enqueue( new Callback<MembershipEnquiryModel>( ) {
            @Override
            public void onResponse(Call<MembershipEnquiryModel> call, Response<MembershipEnquiryModel> response) {
                // isSuccessful covers HTTP 2xx. A false status in the body still shows the
                // server's message instead of navigating.
                if(response.isSuccessful()){
                    if(response.body().getStatus()){
                       Messages.showToastShortDuration( MembershipActivity.this, "Enquiry sent successfully!" );
                        // On success the user goes to MainActivity and this screen finishes, so
                        // Back does not return to it.
                        startActivity(new Intent(MembershipActivity.this, MainActivity.class));
                        finish();

                    }else{
                        Toast.makeText( MembershipActivity.this, ""+response.body( ).getMessage( ), Toast.LENGTH_SHORT ).show( );
                    }
                }else{
                    // For non-2xx responses, the body is first read as a DashboardModel only to
                    // check for an invalid-token field.
                    Gson gson = new GsonBuilder( ).create( );
                    DashboardModel errorModel = new DashboardModel( );
                    try {
                        String errorBody = response.errorBody( ).string( );
                        errorModel = gson.fromJson( errorBody, DashboardModel.class );
                        if (errorModel != null && errorModel.getInvalidToken( ) != null) {
                            showSessionExpiredDialog( );
                        } else {
                            // The raw error body has already been read above, so this parses
                            // that text.
                            APIError error = ErrorUtils.parseError( errorBody );
                            Messages.showToastShortDuration( MembershipActivity.this, "" + error.message( ) );
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        Messages.showToastShortDuration( MembershipActivity.this, "Please Try Again" );
                    }
                }
                // Runs after every branch above, so the progress dialog closes whatever the
                // outcome.
                if(progressDialog.isShowing( )){
                    progressDialog.dismiss( );
                }
            }

            @Override
            public void onFailure(Call<MembershipEnquiryModel> call, Throwable t) {
                // Transport failures, such as no connection, never reach onResponse and are
                // handled only here.
                Messages.showToastShortDuration( MembershipActivity.this, "Please Try Again" );
                if(progressDialog.isShowing( )){
                    progressDialog.dismiss( );
                }
            }
        } );
    }

    /**
     * Asks before logging out. "Yes" clears the stored login and opens LoginActivity; "No" leaves
     * the user on this screen with the session still invalid.
     */
    private void showSessionExpiredDialog() {
        showCommonDialog( "Logout", "Your session has expired! Please Login Again", "Yes",
                "No", (boolean value) -> {
                    if (value) {
                        sharePreferenceManager.clearUserLoginData( );
                        Intent intent = new Intent( MembershipActivity.this, LoginActivity.class );
                        // These flags start LoginActivity in a fresh task and clear the existing
                        // back stack, so Back cannot return to screens behind the login.
                        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                        startActivity( intent );
                    }
                } );

    }
}
