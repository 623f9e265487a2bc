/*
 * Runs the sign-in screen. It checks the typed mobile number and password, posts them to the login
 * API, and on success stores the account, subscribes to push messages for that number and fetches
 * support data. onCreate binds the views before initializeView attaches listeners, because the
 * listeners use the bound fields. The sign-in button, the layout around it and the keyboard Go
 * action all repeat the same checks, and each of them leads to sendPost. Shared state lives in the
 * SmartMeter singleton, which holds the progress dialog, the account details and the login status
 * that sendPost writes.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Utils.FetchRedirectionData;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Notification.NotificationUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.POJO.Login;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

/**
 * Extends BaseActivity, which provides showSweetAlertDialog, showAlert, FreshChatInitialization
 * and setRestoreIDForConsumer, all called from the login callback.
 */
public class SignInActivity extends BaseActivity {
    private static final String TAG = "SignInActivity";
    @BindView(R.id.tilUserMobileNumber)
    TextInputLayout textInputUsernameLayout;
    @BindView(R.id.tilUserPassword)
    TextInputLayout textInputPasswordLayout;
    @BindView(R.id.etUserMobileNumber)
    EditText etUserMobileNumber;
    @BindView(R.id.etUserPassword)
    EditText etUserPassword;
    @BindView(R.id.atvForgotPassword)
    CustomAppTextViewRegular atvForgotPassword;
    @BindView(R.id.atvCreateNewAccount)
    CustomAppTextViewRegular atvCreateNewAccount;
    @BindView(R.id.btSignIn)
    Button btSignIn;
    @BindView(R.id.llSignIn)
    LinearLayout llSignIn;
    /**
     * Assigned fresh from ApiUtils on every sendPost call rather than once in onCreate.
     */
    private APIService mAPIService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because it finds the annotated views in
        // the layout set here.
        setContentView(R.layout.activity_sign_in_layout);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Selects the commercial variant of the API extension in the singleton before any request
        // can be sent from this screen.
        SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension("commercial");
        initializeView();
        SmartMeter.getInstance().setShowOnBoarding(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationUtils.clearNotifications(this);
        // Logs the screen event with the flag true. onPause, onStop and onDestroy log the same
        // event with false, so one visit gives one true call followed by up to three false calls.
        UtilFunctions.EventLogging(this,getResources().getString(R.string.SignIn_Activity),null,true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmartMeter.getInstance().destroyDialog();
        UtilFunctions.EventLogging(this,getResources().getString(R.string.SignIn_Activity),null,false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this,getResources().getString(R.string.SignIn_Activity),null,false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this,getResources().getString(R.string.SignIn_Activity),null,false);
    }

    private void initializeView() {
        etUserMobileNumber.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        etUserPassword.setTransformationMethod(new PasswordTransformationMethod());
        etUserPassword.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        textInputUsernameLayout.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        textInputPasswordLayout.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Html.fromHtml renders the font tag, so only the Sign Up part is coloured, while the
        // whole text view opens the sign-up screen when tapped.
        atvCreateNewAccount.setText(Html.fromHtml("Don't have an account<font color='#E13C26'> Sign Up</font>"));


        etUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // beforeTextChanged sees the text as it was before the edit. So the password error
                // is cleared only when typing starts in an empty field, and editing a non-empty
                // field leaves any shown error in place.
                if (charSequence.length() == 0) {

                    textInputPasswordLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etUserMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The mobile field follows the same rule: its error goes away only if the field
                // was empty before the edit.
                if (charSequence.length() == 0) {
                    textInputUsernameLayout.setErrorEnabled(false);

                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btSignIn.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
        // sendPost runs only when both fields are filled and the number has at least 10
        // characters. For example, 12345 with any password shows Invalid Mobile Number, and
        // 9876543210 with no password shows Enter Password. An empty number shows Enter Mobile
        // Number whatever the password, and 123 with no password reaches the last branch and shows
        // Invalid Mobile Number.
        btSignIn.setOnClickListener(v -> {
            if (!etUserMobileNumber.getText().toString().isEmpty() && !etUserPassword.getText().toString().isEmpty()) {
                // The length check uses the untrimmed text while sendPost sends the trimmed value,
                // so surrounding spaces count toward the 10 characters.
                if (etUserMobileNumber.getText().toString().length() >= 10) {
                    sendPost();
                } else {
                    // setError is called here without setErrorEnabled(true), and TextInputLayout
                    // turns on error display by itself when given non-null error text.
                    textInputUsernameLayout.setError("Invalid Mobile Number");
                }

            } else if (etUserMobileNumber.getText().toString().length() >= 10) {
                if (etUserPassword.getText().toString().isEmpty()) {
                    textInputPasswordLayout.setErrorEnabled(true);
                    textInputPasswordLayout.setError("Enter Password");
                }
            } else if (etUserMobileNumber.getText().toString().isEmpty()) {
                textInputUsernameLayout.setErrorEnabled(true);
                textInputUsernameLayout.setError("Enter Mobile Number");
            } else {
                textInputUsernameLayout.setErrorEnabled(true);
                textInputUsernameLayout.setError("Invalid Mobile Number");
            }

        });
        // Tapping the layout around the button runs the same checks as the button, so any change
        // to one listener has to be copied to the other and to the Go action below.
        llSignIn.setOnClickListener(v -> {
            if (!etUserMobileNumber.getText().toString().isEmpty() && !etUserPassword.getText().toString().isEmpty()) {
                if (etUserMobileNumber.getText().toString().length() >= 10) {
                    sendPost();
                } else {
                    textInputUsernameLayout.setError("Invalid Mobile Number");
                }

            } else if (etUserMobileNumber.getText().toString().length() >= 10) {
                if (etUserPassword.getText().toString().isEmpty()) {
                    textInputPasswordLayout.setErrorEnabled(true);
                    textInputPasswordLayout.setError("Enter Password");
                }
            } else if (etUserMobileNumber.getText().toString().isEmpty()) {
                textInputUsernameLayout.setErrorEnabled(true);
                textInputUsernameLayout.setError("Enter Mobile Number");
            } else {
                textInputUsernameLayout.setErrorEnabled(true);
                textInputUsernameLayout.setError("Invalid Mobile Number");
            }
        });
        atvCreateNewAccount.setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
        atvForgotPassword.setOnClickListener(v -> {
            Intent intentForgetPassword = new Intent(this, SetPasswordActivity.class);
            // Passes the value 1 under the key ForgetPasswordOrCreatingNewAccount, so the
            // receiving activity must read that same key.
            intentForgetPassword.putExtra("ForgetPasswordOrCreatingNewAccount", 1);
            startActivity(intentForgetPassword);
        });
        // Handles the keyboard Go action on the password field with the same checks. Returning
        // true consumes the action, while any other action returns false and keeps its default
        // handling.
        etUserPassword.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!etUserMobileNumber.getText().toString().isEmpty() && !etUserPassword.getText().toString().isEmpty()) {
                    if (etUserMobileNumber.getText().toString().length() >= 10) {
                        sendPost();
                    } else {
                        textInputUsernameLayout.setError("Invalid Mobile Number");
                    }

                } else if (etUserMobileNumber.getText().toString().length() >= 10) {
                    if (etUserPassword.getText().toString().isEmpty()) {
                        textInputPasswordLayout.setErrorEnabled(true);
                        textInputPasswordLayout.setError("Enter Password");
                    }
                } else if (etUserMobileNumber.getText().toString().isEmpty()) {
                    textInputUsernameLayout.setErrorEnabled(true);
                    textInputUsernameLayout.setError("Enter Mobile Number");
                } else {
                    textInputUsernameLayout.setErrorEnabled(true);
                    textInputUsernameLayout.setError("Invalid Mobile Number");
                }
                handled = true;
            }
            return handled;
        });

    }

    public void sendPost() {
        // With no network, only a toast is shown, and no request or dialog is started.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // Shows the singleton's progress dialog, which both onResponse and onFailure hide
            // again.
            SmartMeter.getInstance().showDialog(getString(R.string.msg_signing), this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Username", etUserMobileNumber.getText().toString().trim());
            jsonObject.addProperty("Password", etUserPassword.getText().toString().trim());
            mAPIService = ApiUtils.getAPIService();
            // enqueue runs the request in the background, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the callbacks can update views
            // directly.
            mAPIService.LoginUser(jsonObject).enqueue(new Callback<Login>() {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response) {
                    SmartMeter.getInstance().hideDialog();
                    String userName, accessToken, companyName, strEmail, mobileNumber, strPassword, strProject;
                    int strStatus;
                    System.out.println();
                    // A non-2xx HTTP code goes to showAlert with that code, while a 2xx response
                    // is handled by the status field in its body.
                    if (response.isSuccessful()) {
                        System.out.println("Response Code : " + response.code());
                        strStatus = response.body().getStatus();
                        // Status 0 is success. The login status is set to 1 and the account
                        // details are stored, with the mobile number and password read again from
                        // the input fields rather than taken from the response.
                        if (strStatus == 0) {
                            SmartMeter.getInstance().setLoginStatus(1);
                            mobileNumber = etUserMobileNumber.getText().toString().trim();
                            strPassword = etUserPassword.getText().toString().trim();
                            userName = response.body().getFirstName();
                            accessToken = response.body().getToken();
                            companyName = response.body().getAddress();
                            strEmail = response.body().getEmail();
                            strProject = response.body().getProject();
                            SmartMeter.getInstance().setAccountDetails(userName, accessToken, companyName, strEmail, mobileNumber, strPassword, 0, strProject, "");
                            // The topic name is the consumer mobile number read back from the
                            // singleton right after setAccountDetails, so this must stay after
                            // that call.
                            FirebaseMessaging.getInstance().subscribeToTopic(SmartMeter.getInstance().getConsumerMobileNumber())
                                    .addOnCompleteListener(task -> {
                                        if (task.isSuccessful()) {
                                            String.valueOf(task.getResult());
                                        }
                                    });
                            FlurryAgent.setUserId(SmartMeter.getInstance().getConsumerMobileNumber());
                            FreshChatInitialization();
                            // A MethodNotAllowedException while restoring the chat ID is only
                            // logged, so the login still goes on to the fetch below.
                            try {
                                setRestoreIDForConsumer();
                            } catch (MethodNotAllowedException e) {
                                Log.e(TAG, "onResponse: ", e);
                            }
                            // Goes on with the post-login flow by fetching support categories
                            // through FetchRedirectionData, created with this activity and the
                            // argument 1.
                            new FetchRedirectionData(SignInActivity.this, 1).fetchSupportCategory();
                        } else if (strStatus == 1) {
                            SmartMeter.getInstance().hideDialog();
                            showSweetAlertDialog(SignInActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
                        } else if (strStatus == 2) {
                            SmartMeter.getInstance().hideDialog();
                            showSweetAlertDialog(SignInActivity.this, "Error", "Wrong Mobile Number or Password", "OK", SweetAlertDialog.WARNING_TYPE);
                        } else if (strStatus == 4) {
                            SmartMeter.getInstance().hideDialog();
                            showSweetAlertDialog(SignInActivity.this, "Error", "Entered mobile number is not registered", "OK", SweetAlertDialog.WARNING_TYPE);
                        }

                    } else {
                        showAlert(SignInActivity.this, response.code());
                    }


                }

                @Override
                public void onFailure(Call<Login> call, Throwable t) {
                    // A failed call hides the dialog and shows a short connection-error toast, and
                    // no retry is made.
                    SmartMeter.getInstance().hideDialog();
                    System.out.println("Failure");
                    Toast.makeText(SignInActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(SignInActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();

        }


    }


    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of calling super.onBackPressed, so this activity is
        // not finished by the back key.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
