/*
 * Lets a signed-in user change their password. onCreate reads the saved login token and user id,
 * binds the three password fields and attaches live error hints to them. onClick checks the fields
 * again before calling the change-password endpoint through Retrofit. The api field is built when
 * the activity object is constructed, before onCreate runs, but its header interceptor reads token
 * and userId only when each request is sent, so requests carry the values loaded in onCreate. A
 * successful reply closes the screen, an error reply with an invalid-token field offers to log
 * out, and other errors appear as toasts.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.changePassword;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.activity.CentralFragment;
import com.raltaNo.arabAsianServices.activity.LoginActivity;
import com.raltaNo.arabAsianServices.modelClass.changePasswordModel.ChangePasswordModel;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.ComponentUtils;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.Validator;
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
 * The back link and the save button share one onClick, which switches on the clicked view's id.
 */
public class ChangePasswordActivity extends CentralActivity implements View.OnClickListener
{
  EditText oldPasswordField, newPasswordField, confirmPasswordField;

  TextInputLayout oldPasswordError, newPasswordError, confirmPasswordError;

  TextView backToDashboard;

  Button savePassword;

  ProgressDialog progressDialog;

  /**
   * Holds the LoginModel saved at login; onCreate reads the token and id from it, and the
   * session-expiry dialog clears it.
   */
  SharePreferenceManager<LoginModel> sharedPreferenceManager;

  /**
   * Built during construction, before onCreate, which works because getSessionRetrofit uses no
   * views or context and its interceptor reads the session fields later.
   */
  Api api = getSessionApi();

  /**
   * Read by the header interceptor on every request, so they must be set before the first call;
   * onCreate sets them.
   */
  private String token = "", userId = "";

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    setContentView (R.layout.activity_change_password);

    sharedPreferenceManager = new SharePreferenceManager<LoginModel> (this);

    progressDialog = new ProgressDialog (this);
    progressDialog.setMessage ("Please Wait...");
    progressDialog.setCanceledOnTouchOutside (false);

    // Both values come from the saved login response and are used only as request headers.
    token = sharedPreferenceManager.getUserLoginData (LoginModel.class).getData ().getToken ();

    userId = sharedPreferenceManager.getUserLoginData (LoginModel.class).getData ().getId ();

    oldPasswordField = findViewById (R.id.old_password_editText);
    newPasswordField = findViewById (R.id.new_password_editText);
    confirmPasswordField = findViewById (R.id.confirm_password_editText);

    oldPasswordError = findViewById (R.id.old_error);
    newPasswordError = findViewById (R.id.new_error);
    confirmPasswordError = findViewById (R.id.confirm_error);

    backToDashboard = findViewById (R.id.back_to_dashboard);

    savePassword = findViewById (R.id.save_password);

    backToDashboard.setOnClickListener (this);
    savePassword.setOnClickListener (this);

    // onTextChanged clears the hint on each edit, then afterTextChanged sets it again if the field
    // is still invalid, so the hint follows the current text.
    oldPasswordField.addTextChangedListener (new TextWatcher ()
    {
      @Override
      public void beforeTextChanged (CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void onTextChanged (CharSequence s, int start, int before, int count)
      {
        oldPasswordError.setError (null);
      }

      @Override
      public void afterTextChanged (Editable s)
      {
        if (oldPasswordField.getText ().toString ().equals (""))
        {
          oldPasswordError.setError ("Enter current password");
        }
      }
    });

    newPasswordField.addTextChangedListener (new TextWatcher ()
    {
      @Override
      public void beforeTextChanged (CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void onTextChanged (CharSequence s, int start, int before, int count)
      {
        newPasswordError.setError (null);
      }

      @Override
      public void afterTextChanged (Editable s)
      {
        if (newPasswordField.getText ().toString ().equals (""))
        {
          newPasswordError.setError ("Enter new password");
        }
        else if (newPasswordField.length () > 0 && newPasswordField.length () < 6)
        {
          newPasswordError.setError ("Password should be atleast 6 characters long");
        }
      }
    });

    //................................Getting error message from text changed listeners...................................
    confirmPasswordField.addTextChangedListener (new TextWatcher ()
    {
      @Override
      public void beforeTextChanged (CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void onTextChanged (CharSequence s, int start, int before, int count)
      {
        confirmPasswordError.setError (null);
      }

      @Override
      public void afterTextChanged (Editable s)
      {
        if (confirmPasswordField.getText ().toString ().equals (""))
        {
          confirmPasswordError.setError ("Enter confirm password");
        }
        else
        {
          // Runs only when the confirm field changes, and compares it with whatever the new field
          // holds at that moment.
          if (!newPasswordField.getText ().toString ().equals (confirmPasswordField.getText ().toString ()))
          {
            confirmPasswordError.setError ("Passwords do not match");
          }
        }
      }
    });
  }

  // for onclick method
  @Override
  public void onClick (View view)
  {
    switch (view.getId ())
    {
      case R.id.back_to_dashboard:
        finish ();
        break;

      case R.id.save_password:

        // Nothing is checked or sent unless this helper reports a network connection.
        if (NetworkUtils.isNetworkAvailableToastIfNot (this))
        {
          Boolean isValid;
          // Every check below runs even after one fails, so all three fields show their errors at
          // once; isValid only records whether any failed.
          isValid = true;

          // Resets the hints before rechecking so errors from the previous attempt do not remain.
          oldPasswordError.setError ("");
          newPasswordError.setError ("");
          confirmPasswordError.setError ("");


          if (oldPasswordField.getText ().toString ().equals (""))
          {
            oldPasswordError.setError ("Enter current password");
            isValid = false;
          }

          if (newPasswordField.getText ().toString ().equals (""))
          {
            newPasswordError.setError ("Enter new password");
            isValid = false;
          }
          else
          {
            // A non-empty new password is then checked by Validator.isValidPassword on the string
            // ComponentUtils reads from the field.
            if (!Validator.isValidPassword (ComponentUtils.getInputStringFromView (newPasswordField)))
            {
              newPasswordError.setError ("Password should contain lower case, upper case," +
                  " " + "special character letter atleast once");

              isValid = false;
            }
          }

          // Runs after the character check, so for a short password the length message replaces
          // the character message; "Ab1!" fails both and shows the length hint.
          if (newPasswordField.length () > 0 && newPasswordField.length () < 6)
          {
            newPasswordError.setError ("Password should be atleast 6 characters long");
            isValid = false;
          }

          if (confirmPasswordField.getText ().toString ().equals (""))
          {
            confirmPasswordError.setError ("Enter confirm password");
            isValid = false;
          }
          else
          {
            // Compares the raw texts, so case and spacing must match exactly.
            if (!newPasswordField.getText ().toString ().equals (confirmPasswordField.getText ().toString ()))
            {
              confirmPasswordError.setError ("Passwords do not match");
              isValid = false;
            }
          }

          if (isValid)
          {
            // All three values, the confirmation included, are sent to the server.
            String password = ComponentUtils.getInputStringFromView (oldPasswordField);
            String newPassword = ComponentUtils.getInputStringFromView (newPasswordField);
            String confirmPassword = ComponentUtils.getInputStringFromView (confirmPasswordField);

            progressDialog.show ();

            // enqueue sends the request asynchronously; on Android, Retrofit delivers these
            // callbacks on the main thread, so they may touch views and dialogs.
            api.chnagePassword (password, newPassword, confirmPassword).enqueue (new Callback<ChangePasswordModel> ()
            {
              @Override
              public void onResponse (Call<ChangePasswordModel> call, retrofit2.Response<ChangePasswordModel> response)
              {
                if (response.isSuccessful ())
                {
                  // An HTTP success is not enough: the body's status flag decides whether the
                  // change took effect, and a false flag shows the server's message.
                  if (response.body ().getStatus ())
                  {
                    Messages.showToastShortDuration (ChangePasswordActivity.this,
                        "Your password is updated successfully");

                    finish ();
                  }
                  else
                  {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // throwing.
                    Messages.showToastShortDuration (ChangePasswordActivity.this, "" + response.body ().getMessage ());
                  }
                }
                else
                {
                  //............................An invalid token in the error body means the session has expired.......................
                  Gson gson = new GsonBuilder ().create ();
                  DashboardModel model = new DashboardModel ();
                  try
                  {
                    // string() consumes the error body, so the same string is kept and reused for
                    // ErrorUtils.parseError below rather than read twice.
                    String errorBody = response.errorBody ().string ();
                    model = gson.fromJson (errorBody, DashboardModel.class);

                    // The error body is parsed as a DashboardModel only to look for the
                    // invalid-token field; the null check covers a reply that parses to nothing.
                    if (model != null && model.getInvalidToken () != null)
                    {
                      showCommonDialog ("Logout", "Your session has expired! Please Login Again", "Yes", "No", new CentralFragment.DialogCallBackListener ()
                      {
                        @Override
                        public void selectionValue (boolean isDoneClicked)
                        {
                          // Choosing No keeps the user on this screen with the stored login data
                          // untouched.
                          if (isDoneClicked)
                          {
                            sharedPreferenceManager.clearUserLoginData ();

                            Intent intent = new Intent (ChangePasswordActivity.this, LoginActivity.class);
                            // These flags clear the task, so Back cannot return to screens that
                            // rely on the expired session.
                            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity (intent);
                          }
                        }
                      });
                    }
                    else
                    {

                      APIError error = ErrorUtils.parseError (errorBody);
                      Messages.showToastShortDuration (ChangePasswordActivity.this, "" + error.message ());
                    }
                  }
                  catch (IOException | JsonSyntaxException e)
                  {
                      // Both a failed body read and malformed JSON end in this same generic toast.
                      Messages.showToastShortDuration (ChangePasswordActivity.this, "Please Try Again");
                  }
                }

                // This runs after every onResponse branch, including the catch, so the
                // dialog never stays up after a reply.
                if (progressDialog.isShowing ()) progressDialog.dismiss ();
              }

              @Override
              public void onFailure (Call<ChangePasswordModel> call, Throwable t)
              {
                Messages.showToastShortDuration (ChangePasswordActivity.this, "Please Try Again");

                // onFailure covers calls that got no HTTP reply, such as network errors and
                // timeouts; HTTP error codes go to onResponse instead.
                if (progressDialog.isShowing ()) progressDialog.dismiss ();
              }
            });
          }
        }

        break;

    }
  }


  //..........................Method for Retrofit build..............................
  public Retrofit getSessionRetrofit ()
  {
    //.......................logging interceptor, kept off so passwords and tokens never reach the log....................................
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor ();
    interceptor.setLevel (HttpLoggingInterceptor.Level.NONE);

    // ......................OkHttpClient to add the headers ........................................
    OkHttpClient.Builder httpClient = new OkHttpClient.Builder ();
    // Adds the session headers to every request made through this client, reading token and userId
    // when each request runs rather than when the client is built.
    httpClient.addInterceptor (new Interceptor ()
    {
      @Override
      public Response intercept (Chain chain) throws IOException
      {
        Request original = chain.request ();

        // header() replaces any existing header with the same name, so these values override ones
        // set elsewhere; a userId of "15" gives an access-key of "2-15".
        Request.Builder requestBuilder = original.newBuilder ()
            .header ("Content-Type", "application/json")
            .header ("Accept", "application/json")
            .header ("access-mode", "app")
            .header ("access-key", "2" + "-" + userId)
            .header ("access-token", token);

        Request request = requestBuilder.build ();
        return chain.proceed (request);
      }
    });


    // .........................time out and interceptor added to the http client builder ..........................
    httpClient.addInterceptor (interceptor);
    // Connecting may take up to 10 s, each read gap 14 s and each write gap 16 s; exceeding any of
    // them ends the call in onFailure.
    httpClient.connectTimeout (10, TimeUnit.SECONDS).readTimeout (14, TimeUnit.SECONDS).writeTimeout (16, TimeUnit.SECONDS);


    // .........................date format for gson object.........................
    Gson gson = new GsonBuilder ().setDateFormat ("yyyy-MM-dd'T'HH:mm:ssZ").create ();

    //................setting the builder with base url, httpclient and gson object...................
    Retrofit.Builder builder = new Retrofit.Builder ()
        .baseUrl (WebServices.BASE_URL)
        .client (httpClient.build ())
        .addConverterFactory (GsonConverterFactory.create (gson));
    return builder.build ();
  }


  public Api getSessionApi ()
  {
    // Each call builds a new OkHttpClient and Retrofit; here it is called once, from the field
    // initializer.
    return getSessionRetrofit ().create (Api.class);
  }

}
