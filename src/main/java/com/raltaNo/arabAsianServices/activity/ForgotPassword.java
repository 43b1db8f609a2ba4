/*
 * Lets a user request a password-reset email. onCreate builds and styles the screen and wires the
 * listeners, a TextWatcher gives live feedback on the email field, and onClick checks the address
 * again before sending it to the server through the shared Api. The request runs asynchronously
 * through Retrofit's enqueue, and its callback shows the outcome and hides the progress dialog
 * that was shown just before the call. On a positive status it opens LoginActivity and finishes
 * this screen; tapping the login link or pressing back also closes it. The @BindView fields are
 * filled by ButterKnife.bind in onCreate, so they are null before that call.
 */
package com.raltaNo.arabAsianServices.activity;

import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.modelClass.forgotPasswordModel.ForgotPasswordModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.Validator;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

    /**
     * Not bound by ButterKnife; found with findViewById in onCreate after setContentView, like
     * helloText below.
     */
    TextView detailsText;
    TextView helloText;
    @BindView(R.id.email)
    AppCompatEditText emailEditText;
    @BindView(R.id.username_error_one)
    TextInputLayout emailError;

    @BindView(R.id.forgot_button)
    Button forgotPasswordButton;
    @BindView(R.id.login_text)
    RelativeLayout loginTextClick;
    @BindView(R.id.have_account)
    TextView haveAccount;
    @BindView(R.id.create_one)
    TextView createOneText;

    /**
     * Created in onCreate and shown only while a reset request is in flight; both callback paths
     * dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Obtained when the activity object is constructed, before onCreate runs; every request from
     * this screen goes through it.
     */
    Api api = ServiceGenerator.getApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout, and every @BindView field used below depends on it.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        detailsText = findViewById(R.id.details);
        helloText = findViewById(R.id.hello_text);
        // The inline font tag colours only the word Email; Html.fromHtml turns the markup into
        // styled text for the TextView.
        String text = "Please enter your " + "<font color='#7E1646'>Email</font>" + " to search for your account. ";
        detailsText.setText(Html.fromHtml(text));

        Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        detailsText.setTypeface(robotoLight);
        Typeface robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");
        helloText.setTypeface(robotoMedium);
        haveAccount.setTypeface(robotoLight);
        Typeface openSansSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        createOneText.setTypeface(openSansSemibold);

        // Clearing the translucent flag and asking the window to draw system bar backgrounds lets
        // setStatusBarColor take effect; that method exists only from Lollipop on, hence the
        // version check.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        forgotPasswordButton.setOnClickListener(this);
        loginTextClick.setOnClickListener(this);

        // TextWatcher calls onTextChanged before afterTextChanged, so each edit first clears the
        // error and then sets it again if the field is empty or fails Validator.isValidMail. For
        // example, typing "a@" shows the invalid-email message until the text becomes a form the
        // validator accepts.
        emailEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (emailEditText.getText().toString().equals("")) {
                    emailError.setError("Email should not be empty.");
                } else {
                    if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(emailEditText))) {
                        emailError.setError("Please enter valid email.");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailError.setError(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_button:
                // Repeats the watcher's checks because the button can be tapped without the field
                // ever being edited; valid stays true only when the email is non-empty and passes
                // isValidMail.
                Boolean valid = true;
                emailError.setError("");

                if (emailEditText.getText().toString().equals("")) {
                    emailError.setError("Email should not be empty.");
                    valid = false;
                } else {
                    if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(emailEditText))) {
                        emailError.setError("Please enter valid email.");
                        valid = false;
                    }
                }

                if (valid) {
                    // When no network is available this helper shows its own toast and nothing is
                    // sent.
                    if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                        String email = ComponentUtils.getInputStringFromView(emailEditText);
                        progressDialog.show();
                        // enqueue returns at once; the callback below runs later with the server's
                        // answer, and the "2" argument is passed exactly as given.
                        api.forgotPassword(email, "2").enqueue(new Callback<ForgotPasswordModel>() {
                            @Override
                            public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                                // A 2xx response can still carry a false status; then the server's
                                // message is shown and the user stays here to try again.
                                if (response.isSuccessful()) {
                                    if (response.body().getStatus()){
                                        Toast.makeText(ForgotPassword.this, "Email is sent to your mail id", Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(ForgotPassword.this, LoginActivity.class));
                                        finish();
                                    }else {
                                        Toast.makeText(ForgotPassword.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A non-2xx response has no model body, so the error payload
                                    // is parsed separately to get a message for the toast.
                                    APIError error = ErrorUtils.parseError(response);
                                    Messages.showToastShortDuration(ForgotPassword.this, "" + error.message());
                                }
                                // Reached after every onResponse branch, including the one that
                                // finishes the activity; the isShowing guard skips dismissing a
                                // dialog that is not visible.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                                // On a network or conversion failure the form keeps its text, so
                                // the user can simply resend.
                                Messages.showToastShortDuration(ForgotPassword.this, "Please Try Again");
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
                break;
            // Closes this screen; when it was opened from LoginActivity, which does not finish
            // itself, the login form shows again.
            case R.id.login_text:
                finish();
                break;
        }
    }


    /**
     * Runs the default back handling and then finishes explicitly, so back closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
