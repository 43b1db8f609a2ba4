/*
 * Signs a user in. onCreate inflates and styles the screen, binds views through ButterKnife and
 * attaches watchers to the email and password fields, while onClick handles the login button and
 * two navigation links. A login checks only that both fields are filled, then sends the
 * credentials asynchronously through the shared Api while a progress dialog is shown. When the
 * server reports success, the returned LoginModel is stored through SharePreferenceManager before
 * MainActivity starts and this activity finishes; other outcomes show a toast and keep the form.
 * The create-account and forgot-password links open their screens without finishing this one, so
 * back returns here.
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
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.ServiceGenerator;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.Validator;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView helloText;
    private TextView forgetPasswordLabel;
    @BindView(R.id.email)
    AppCompatEditText emailEditText;
    @BindView(R.id.password)
    AppCompatEditText passwordEditText;
    @BindView(R.id.username_error_one)
    TextInputLayout emailError;
    @BindView(R.id.password_error_one)
    TextInputLayout passwordError;

    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.forget_password)
    TextView forgotPassword;
    @BindView(R.id.create_account)
    RelativeLayout createAccountText;
    @BindView(R.id.have_account)
    TextView haveAccount;
    @BindView(R.id.create_one)
    TextView createOneText;


    int attemptCount = 0;

    Api api = ServiceGenerator.getApi();

    /**
     * Stores the LoginModel from a successful login; created in onCreate, so it is null before
     * that.
     */
    SharePreferenceManager<LoginModel> sharePreferenceManager;

    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the annotated views already exist in the inflated
        // layout.
        ButterKnife.bind(this);

        sharePreferenceManager = new SharePreferenceManager<LoginModel>(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        helloText = findViewById(R.id.hello_text);
        // Finds the same view as the bound forgotPassword field; this reference is used only to
        // set its typeface.
        forgetPasswordLabel = findViewById(R.id.forget_password);

        Typeface robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");
        helloText.setTypeface(robotoMedium);
        forgetPasswordLabel.setTypeface(robotoMedium);
        Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        haveAccount.setTypeface(robotoLight);
        Typeface openSansSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        createOneText.setTypeface(openSansSemibold);

        // Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
        // apply; that call exists only from Lollipop on.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        loginButton.setOnClickListener(this);
        createAccountText.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);

        // onTextChanged clears the error on each edit, then afterTextChanged sets the empty-field
        // message again if the text is now empty; the email format is not checked in this watcher.
        emailEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (emailEditText.getText().toString().equals("")) {
                    emailError.setError("Email should not be empty.");
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailError.setError(null);
            }
        });


        // After each password edit, an empty password shows the password error; otherwise the
        // email field's current text is checked with Validator.isValidMail and its error set if it
        // fails. That email error is cleared by the email watcher on the next email edit.
        passwordEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (passwordEditText.getText().toString().equals("")) {
                    passwordError.setError("Password should not be empty.");
                } else {
                    if (!Validator.isValidMail(ComponentUtils.getInputStringFromView(emailEditText))) {
                        emailError.setError("Please enter valid email.");
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordError.setError(null);
            }
        });



    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.login_button:
                // Only emptiness decides valid here, and both checks run so both errors can show
                // at once; for example, an empty email with an empty password marks both layouts
                // and sends nothing.
                Boolean valid = true;
                emailError.setError("");
                passwordError.setError("");


                if (emailEditText.getText().toString().equals("")) {
                    emailError.setError("Email should not be empty.");
                    valid = false;
                }
                if (passwordEditText.getText().toString().equals("")) {
                    passwordError.setError("Password should not be empty.");
                    valid = false;
                } else {
                    passwordError.setError(null);
                }
                if (valid) {
                    // When no network is available this helper shows its own toast and no request
                    // is made.
                    if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                        String email = ComponentUtils.getInputStringFromView(emailEditText);
                        String password = ComponentUtils.getInputStringFromView(passwordEditText);
                        progressDialog.show();
                        // The arguments follow the Api method's order: the fixed "2", then email
                        // and password; the callback runs later, after enqueue has returned.
                        api.sentUserLogin("2", email, password).enqueue(new Callback<LoginModel>() {
                            @Override
                            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                                if (response.isSuccessful()) {
                                    // The body is saved before MainActivity starts, so the stored
                                    // login exists when the next screen opens; finish drops this
                                    // activity from the back stack.
                                    if (response.body().getStatus()){

                                        sharePreferenceManager.saveUserLoginData(response.body());
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        finish();

                                    }else {
                                            Toast.makeText(LoginActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // A non-2xx response has no LoginModel body, so the error
                                        // payload is parsed separately for its message.
                                        APIError error = ErrorUtils.parseError(response);
                                        Messages.showToastShortDuration(LoginActivity.this, "" + error.message());
                                    }
                                    // Runs after every onResponse branch; the isShowing guard
                                    // skips a dialog that is already hidden.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }


                            @Override
                            public void onFailure(Call<LoginModel> call, Throwable t) {
                                // On a network or conversion failure the typed credentials stay in
                                // place for another attempt.
                                Messages.showToastShortDuration(LoginActivity.this, "Please Try Again");
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });

                    }
                }
                break;
            case R.id.create_account:
                // This activity stays underneath, so closing the registration screen returns to
                // the login form.
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
                break;
            case R.id.forget_password:
                startActivity(new Intent(LoginActivity.this, ForgotPassword.class));
                break;
        }
    }

}
