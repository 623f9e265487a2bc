/*
 * Runs a staged, server-checked flow for either creating an account's password (mode 0) or
 * resetting a forgotten one (mode 1), where the mode is read from an intent extra. Mode 1 starts
 * at a mobile-number section whose request sends an OTP; mode 0 opens straight on the OTP section
 * and its countdown. After the OTP is verified, the password section is shown, and a successful
 * password update signs the user in. The fields stringUserMobileNumber, stringUserOTP and
 * stringUserPassword carry each stage's input into the later requests. A local broadcast receiver,
 * registered only while the activity is resumed, can fill in the OTP and submit it automatically.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Utils.FetchRedirectionData;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each section is a LinearLayout whose visibility the network callbacks switch, so the section on
 * screen stands for the current step. Each request shows the shared progress dialog from
 * SmartMeter before it is sent and hides it first thing in both callbacks.
 */
public class SetPasswordActivity extends BaseActivity {


    private static final String TAG = "Set Password Activity";
    @BindView(R.id.tilUserMobileNumber)
    TextInputLayout mUserMobileLayout;

    @BindView(R.id.tilUserOTP)
    TextInputLayout mUserOTPLayout;

    @BindView(R.id.tilUserPassword)
    TextInputLayout mPasswordLayout;

    @BindView(R.id.tilConfirmUserPassword)
    TextInputLayout mConfirmPasswordLayout;

    @BindView(R.id.btVerifyMobileNumber)
    Button btVerifyMobileNumber;

    @BindView(R.id.etUserMobileNumber)
    EditText etUserMobileNumber;

    @BindView(R.id.llVerifyMobileNumber)
    LinearLayout llVerifyMobileNumber;


    @BindView(R.id.btSubmitOTP)
    Button btSubmitOTP;

    @BindView(R.id.atvResendOTP)
    CustomAppTextViewRegular1 atvResendOTP;

    @BindView(R.id.atvCountDownTimer)
    CustomAppTextViewRegular1 atvCountDownTimer;


    @BindView(R.id.ib_back_set_password)
    ImageButton mSetPasswordBack;


    @BindView(R.id.etUserOTP)
    EditText etUserOTP;

    @BindView(R.id.llVerifyOTP)
    LinearLayout llVerifyOTP;

    //For Updating Password
    @BindView(R.id.llUpdatePassword)
    LinearLayout llUpdatePassword;
    @BindView(R.id.etUserPassword)
    EditText etUserPassword;
    @BindView(R.id.etConfirmUserPassword)
    EditText etConfirmUserPassword;
    @BindView(R.id.btSubmitPassword)
    Button btSubmitPassword;


    /**
     * These are filled from the launching intent's extras. The resend request uses the mobile
     * number, name, email and board, and sign-in stores the serial number with the account
     * details.
     */
    private String mConsumerMobileNumber = "", mConsumerAddress = "", mConsumerName = "",
            mConsumerEmailAddress = "",
            mConsumerElectricityBoard = "",
            mConsumerSerialNumber = "";

    /**
     * Selects the flow: 0 means new account and 1 means forgot password. It stays 0 when the
     * intent has no extras, and it also defaults to 0 through getIntExtra when the key is absent.
     */
    private int DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword;


    /**
     * Seconds left in the resend countdown. A new countdown starts only when this is zero or
     * below, and onTick decrements it once per second.
     */
    private int Counter = 0;
    /**
     * The number used as "Username" in every request after the first stage. It comes from the
     * typed field, or from the intent value when the OTP is submitted.
     */
    private String stringUserMobileNumber;
    /**
     * The trimmed 4-character OTP, sent again with the password update as well as with the OTP
     * check.
     */
    private String stringUserOTP;
    private String stringUserPassword;


    /**
     * This is reassigned from ApiUtils before every request rather than being set once.
     */
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // When the intent has no extras, the mode stays 0 and the consumer strings keep their
        // initial values.
        if (getIntent().getExtras() != null) {
            DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword = getIntent().
                    getIntExtra("ForgetPasswordOrCreatingNewAccount", 0);

            mConsumerMobileNumber = getIntent().getStringExtra("mConsumerMobileNumber");
            mConsumerAddress = getIntent().getStringExtra("mConsumerAddress");
            mConsumerName = getIntent().getStringExtra("mConsumerName");
            mConsumerEmailAddress = getIntent().getStringExtra("mConsumerEmailAddress");
            mConsumerElectricityBoard = getIntent().getStringExtra("mConsumerElectricityBoard");
            // The serial number arrives under the key "mConsumerNo", not under a key matching the
            // field name.
            mConsumerSerialNumber = getIntent().getStringExtra("mConsumerNo");
        } else {
            System.out.print("");
        }
        // initView must run after the mode is read, because it picks the password hints and the
        // first visible section from the mode.
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so OTP broadcasts are handled
        // only while this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver),
                new IntentFilter("otp")
        );
        Log.d("az", "On Resume Set Password");
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Set_Password_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("az", "On Pause Set Password");
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Set_Password_Activity), null, false);
        // Unregisters the receiver in onPause, so it is unregistered on every exit from the
        // resumed state and never left registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Set_Password_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the progress dialog held by the SmartMeter singleton so it does not outlive
        // this activity.
        SmartMeter.getInstance().destroyDialog();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Set_Password_Activity), null, false);
    }

    private void initView() {
        /*Initialize Views*/

        mUserMobileLayout = (TextInputLayout) findViewById(R.id.tilUserMobileNumber);
        mUserOTPLayout = (TextInputLayout) findViewById(R.id.tilUserOTP);
        mSetPasswordBack = (ImageButton) findViewById(R.id.ib_back_set_password);
        mPasswordLayout = (TextInputLayout) findViewById(R.id.tilUserPassword);
        mConfirmPasswordLayout = (TextInputLayout) findViewById(R.id.tilConfirmUserPassword);

        // All inputs and buttons share the DIN regular typeface that the SmartMeter singleton
        // supplies.
        etUserMobileNumber.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        btVerifyMobileNumber.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        btVerifyMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length test runs on the raw text, spaces included, while the trimmed value
                // is what gets stored and sent.
                if (etUserMobileNumber.getText().toString().length() >= 10) {
                    stringUserMobileNumber = etUserMobileNumber.getText().toString().trim();
                    verifyMobileNumber();
                } else {
                    // Short input is split into two messages: empty text gives "Enter Mobile
                    // Number" and anything from 1 to 9 characters gives "Invalid Mobile Number".
                    if (etUserMobileNumber.getText().toString().length() == 0) {
                        mUserMobileLayout.setErrorEnabled(true);
                        mUserMobileLayout.setError("Enter Mobile Number");
                    } else {
                        mUserMobileLayout.setErrorEnabled(true);
                        mUserMobileLayout.setError("Invalid Mobile Number");
                    }


                }


            }
        });
        etUserMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, so when the field was
                // empty, the first typed character clears any shown error.
                if (s.length() == 0) {
                    mUserMobileLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is also cleared once the text reaches exactly 10 characters. Longer
                // input leaves any existing error in place until the next valid submit.
                if (s.length() == 10) {
                    mUserMobileLayout.setErrorEnabled(false);
                }
            }
        });


        etUserOTP.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        btSubmitOTP.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        //Clicks
        btSubmitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The OTP must be non-blank after trimming; otherwise the OTP layout shows an
                // inline error instead of a toast.
                if (!(etUserOTP.getText().toString().trim().equals("")) && etUserOTP.getText().toString() != null) {
                    stringUserOTP = etUserOTP.getText().toString().trim();

                    // Only an OTP of exactly 4 characters goes ahead: "123" and "12345" both give
                    // the "Invalid OTP" toast.
                    if (stringUserOTP.length() < 4 || stringUserOTP.length() > 4) {
                        Toast.makeText(SetPasswordActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-null mobile number from the intent takes precedence over anything
                        // typed in the number section.
                        if (mConsumerMobileNumber != null) {
                            stringUserMobileNumber = mConsumerMobileNumber;
                        }
                        System.out.println("mConsumerMobileNumber is : -------------" + mConsumerMobileNumber);
                        System.out.println("StringUserMobileNumber is : -----------" + stringUserMobileNumber);

                        // After verifyOTP succeeds, stringUserMobileNumber and stringUserOTP are
                        // sent again with the password update.
                        verifyOTP();
                    }
                } else {
                    mUserOTPLayout.setErrorEnabled(true);
                    mUserOTPLayout.setError("enter The OTP");
                }
            }
        });

        mSetPasswordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        atvResendOTP.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        atvResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old OTP is cleared before a new one is requested, so a late auto-fill cannot
                // mix with stale text.
                etUserOTP.setText("");
                // In mode 0 the resend calls the new-account resend endpoint. In mode 1 it repeats
                // the forgot-password request, which on success also restarts the countdown. Other
                // modes do nothing here.
                if (DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 0) {
                    ResendOTPInCaseOfCreatingNewAccount();

                } else if (DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 1) {

                    verifyMobileNumber();
                }
            }
        });
        //For updating password
        llUpdatePassword = (LinearLayout) findViewById(R.id.llUpdatePassword);
        etUserPassword = (EditText) findViewById(R.id.etUserPassword);
        etUserPassword.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etConfirmUserPassword = (EditText) findViewById(R.id.etConfirmUserPassword);
        etConfirmUserPassword.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // Only the hints differ between the modes; the password validation below is the same for
        // both.
        if (DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 0) {
            mPasswordLayout.setHint("Enter Password");
            mConfirmPasswordLayout.setHint("Confirm Password");
        } else if (DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 1) {
            mPasswordLayout.setHint("Enter New Password");
            mConfirmPasswordLayout.setHint("Confirm New Password");
        }
        // Masks both password fields regardless of the input type set in the layout.
        etUserPassword.setTransformationMethod(new PasswordTransformationMethod());
        etConfirmUserPassword.setTransformationMethod(new PasswordTransformationMethod());
        btSubmitPassword = (Button) findViewById(R.id.btSubmitPassword);
        btSubmitPassword.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        //Clicks
        btSubmitPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: password non-blank, trimmed length at least 6,
                // confirmation non-blank, then both trimmed values equal. For example, "abc12"
                // fails at the length check, while "abc123" and " abc123 " pass as a match because
                // both are trimmed.
                if (!(etUserPassword.getText().toString().trim().equals("")) && etUserPassword.getText().toString() != null) {
                    if (etUserPassword.getText().toString().trim().length() >= 6) {
                        if (!(etConfirmUserPassword.getText().toString().trim().equals("")) && etConfirmUserPassword.getText().toString() != null) {
                            if (etUserPassword.getText().toString().trim().equals(etConfirmUserPassword.getText().toString().trim())) {
                                // The trimmed password is stored so that updatePassword and the
                                // later sign-in send the same value.
                                stringUserPassword = etUserPassword.getText().toString().trim();

                                updatePassword();
                            } else {
                                mConfirmPasswordLayout.setError("Password mismatch");
                                Toast.makeText(SetPasswordActivity.this, "Password Doesn't match", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            mConfirmPasswordLayout.setError("Please confirm the password");
                        }
                    } else {
                        Toast.makeText(SetPasswordActivity.this, "Password should be of atleast 6 characters", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mPasswordLayout.setError("Enter the password");
                }
            }
        });
        etUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The same clear-on-first-keystroke rule applies as for the mobile number: the
                // error goes away when the field was empty before the edit.
                if (s.length() == 0) {
                    mPasswordLayout.setErrorEnabled(false);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etConfirmUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This clears the confirmation error shown for a mismatch or a missing value once
                // the user starts typing into an empty field.
                if (s.length() == 0) {
                    mConfirmPasswordLayout.setErrorEnabled(false);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The starting section is chosen last, after every listener is attached.
        setLayout();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void setLayout() {
        // Mode 1 shows the mobile-number section. Mode 0 shows the OTP section and starts the
        // resend countdown at once. Any other mode leaves all three sections as the layout
        // declares them.
        if (this.DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 1) {
            llVerifyMobileNumber.setVisibility(View.VISIBLE);
        } else if (this.DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 0) {
            llVerifyOTP.setVisibility(View.VISIBLE);
            CounterBeforeResendingOTP();
        }
    }

    /**
     * Runs a two-minute countdown that hides the resend link and shows the remaining time, then
     * swaps back to the link. The Counter guard stops a second timer from starting while Counter
     * is still positive; callers that want a restart set Counter to 0 first.
     */
    private void CounterBeforeResendingOTP() {
        // 120 sec before OTP can be resent

        if (Counter <= 0) {
            Counter = 60 * 2;
            // We count till 120 seconds and each interval is 1 second
            new CountDownTimer(60000 * 2, 1000) {

                // displays the progress
                public void onTick(long millisUntilFinished) {
                    // The resend link is hidden on every tick, so it reappears only through
                    // onFinish.
                    atvResendOTP.setVisibility(View.GONE);
                    // When at least one minute remains, Counter is split into minutes and seconds.
                    // For example, 75 gives 1 and 15 and shows "Time Left : 01:15  Min", while 65
                    // shows "01:05" through the leading-zero branch. Minutes always get a single
                    // leading 0, which fits because the count never exceeds 2 minutes.
                    if ((Counter / 60) > 0) {
                        int Minutes = Counter / 60;
                        int Seconds = Counter % 60;
                        if (Seconds < 10) {
                            atvCountDownTimer.setText("Time Left : 0" + String.valueOf(Minutes)
                                    + ":0" + String.valueOf(Seconds) + "  Min");
                        } else {
                            atvCountDownTimer.setText("Time Left : 0" + String.valueOf(Minutes)
                                    + ":" + String.valueOf(Seconds) + "  Min");
                        }

                    } else {


                        // Below 60 seconds only seconds are shown, padded to two digits: 9 shows
                        // "00:09" and 42 shows "00:42".
                        if (Counter < 10) {
                            atvCountDownTimer.setText("Time Left : 00:0"
                                    + String.valueOf(Counter) + "  Min");


                        } else {
                            atvCountDownTimer.setText("Time Left : 00:"
                                    + String.valueOf(Counter) + "  Min");
                        }


                    }


                    // Counter is decremented after the text is set, so the first tick shows
                    // "02:00" for Counter 120.
                    Counter--;
                }

                // called after the time is finish
                public void onFinish() {
                    // When time runs out, the countdown text is hidden and the resend link becomes
                    // clickable.
                    atvCountDownTimer.setVisibility(View.GONE);
                    atvResendOTP.setVisibility(View.VISIBLE);
                }
            }.start();

        }

    }


    /**
     * Sends the typed number to the forgot-password endpoint and moves to the OTP stage when the
     * server answers Status 0. It is also the resend action in mode 1.
     */
    private void verifyMobileNumber() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Verifying Mobile Number", SetPasswordActivity.this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Username", stringUserMobileNumber);
            mAPIService = ApiUtils.getAPIService();
            // enqueue runs the call asynchronously; Retrofit on Android delivers these callbacks
            // on the main thread, which is why they touch views directly.
            mAPIService.ForgotPassword(jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject json = null;
                        try {
                            // The body is re-serialized with Gson and parsed with org.json so that
                            // "Status" can be read by name. A parse failure leaves json null,
                            // which falls to the connection-error toast.
                            json = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            try {
                                int ErrorCode = json.getInt("Status");
                                // Status 0 switches to the OTP section and shows the timer. It
                                // resets Counter to 0 so the guard in CounterBeforeResendingOTP
                                // lets a fresh 120-second countdown start.
                                if (ErrorCode == 0) {
                                    llVerifyMobileNumber.setVisibility(View.GONE);
                                    llVerifyOTP.setVisibility(View.VISIBLE);
                                    atvCountDownTimer.setVisibility(View.VISIBLE);
                                    atvResendOTP.setVisibility(View.GONE);
                                    Counter = 0;
                                    CounterBeforeResendingOTP();
                                } else if (ErrorCode == 1) {

                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", getResources().getString(R.string.status_1), "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 2) {
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Mobile number is not registered", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 3) {
                                    // Status 3 sends the same request again with a new progress
                                    // dialog. Status values other than 0 to 3 cause no change on
                                    // screen.
                                    verifyMobileNumber();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // For an unsuccessful HTTP response, the status code goes to showAlert
                        // without the body being read.
                        showAlert(SetPasswordActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            // With no network, no request is sent and no progress dialog is shown.
            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the number and OTP against the UserAuthenticate endpoint. On Status 0 it replaces the
     * OTP section with the password section; this is the only path to that section.
     */
    private void verifyOTP() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog(getString(R.string.msg_verifying_otp), SetPasswordActivity.this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Username", stringUserMobileNumber);
            jsonObject.addProperty("Otp", stringUserOTP);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.UserAuthenticate(jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            try {
                                int ErrorCode = json.getInt("Status");
                                // On success the countdown's section is hidden, but the timer
                                // object keeps ticking in the background until it finishes.
                                if (ErrorCode == 0) {
                                    llVerifyOTP.setVisibility(View.GONE);
                                    llUpdatePassword.setVisibility(View.VISIBLE);

                                } else if (ErrorCode == 1) {
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", getResources().getString(R.string.status_1), "OK",
                                            SweetAlertDialog.WARNING_TYPE);
                                } else if (ErrorCode == 2) {
                                    // Status 2 means the OTP was rejected, so the user stays on
                                    // the OTP section and can retry or resend. Other Status values
                                    // are ignored.
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Invalid OTP", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(SetPasswordActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the number, OTP and new password, together with a flag taken from the mode. On Status
     * 0 it shows a non-cancelable success dialog whose OK button signs in with the same
     * credentials.
     */
    private void updatePassword() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Setting Up New Password", SetPasswordActivity.this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Username", stringUserMobileNumber);
            jsonObject.addProperty("Otp", stringUserOTP);
            jsonObject.addProperty("Password", stringUserPassword);
            // Mode 0 sends "new account created" and every other mode value sends
            // "forgot_password", unlike the other branches in this class, which test for 1
            // explicitly.
            if (DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 0) {
                jsonObject.addProperty("Flag", "new account created");
            } else {
                jsonObject.addProperty("Flag", "forgot_password");

            }
            mAPIService = ApiUtils.getAPIService();
            mAPIService.SetAccountAndPassword(jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            try {
                                int ErrorCode = json.getInt("Status");
                                if (ErrorCode == 0) {
                                    // The success text differs by mode, but both dialogs run the
                                    // same sign-in. A mode other than 0 or 1 shows no dialog, even
                                    // though "forgot_password" was sent.
                                    if (DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 1) {
                                        final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(SetPasswordActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                        mSweetAlertDialog.setTitleText("Success");
                                        mSweetAlertDialog.setContentText("Account Password Changes Successfully");
                                        mSweetAlertDialog.setConfirmText("OK");
                                        // Because the dialog is not cancelable, OK is the only way
                                        // out, and OK always leads to SignInConsumer.
                                        mSweetAlertDialog.setCancelable(false);
                                        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                mSweetAlertDialog.dismiss();
                                                SignInConsumer(stringUserMobileNumber, stringUserPassword);

                                            }
                                        });
                                        mSweetAlertDialog.show();
                                    } else if (DetectWhetherYouWantToSetPasswordForNewAccountOrForgetPassword == 0) {
                                        final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(SetPasswordActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                        mSweetAlertDialog.setTitleText("Success");
                                        mSweetAlertDialog.setContentText("Account Created Successfully");
                                        mSweetAlertDialog.setConfirmText("OK");
                                        mSweetAlertDialog.setCancelable(false);
                                        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                mSweetAlertDialog.dismiss();
                                                SignInConsumer(stringUserMobileNumber, stringUserPassword);

                                            }
                                        });
                                        mSweetAlertDialog.show();
                                    }
                                } else if (ErrorCode == 1) {
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", getResources().getString(R.string.status_1), "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 2) {
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Mobile Number doesn't exist ", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 3) {

                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Mobile Number entered is Incorrect", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 4) {

                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Mobile Number Entered is already registered", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(SetPasswordActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the new-account endpoint to send another OTP, using the registration details from the
     * intent instead of any typed values. "Address" is always sent as an empty string.
     */
    private void ResendOTPInCaseOfCreatingNewAccount() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Resending OTP", SetPasswordActivity.this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Username", mConsumerMobileNumber);
            jsonObject.addProperty("Address", "");
            jsonObject.addProperty("FirstName", mConsumerName);
            jsonObject.addProperty("Email", mConsumerEmailAddress);
            jsonObject.addProperty("Project", mConsumerElectricityBoard);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.ResendOTPInCaseOfCreatingNewAccount(jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            try {
                                int ErrorCode = json.getInt("Status");
                                if (ErrorCode == 0) {
                                    // The dialog was already hidden at the top of onResponse, so
                                    // this second hide repeats that step.
                                    SmartMeter.getInstance().hideDialog();

                                    Toast.makeText(SetPasswordActivity.this, "OTP is messaged to your mobile number please verify it !", Toast.LENGTH_SHORT).show();
                                    // The sections are switched and the intent number is copied
                                    // into stringUserMobileNumber so that the next verifyOTP sends
                                    // it. The countdown is not restarted here.
                                    llVerifyMobileNumber.setVisibility(View.GONE);
                                    llVerifyOTP.setVisibility(View.VISIBLE);
                                    stringUserMobileNumber = mConsumerMobileNumber;

                                } else if (ErrorCode == 1) {
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", getResources().getString(R.string.status_1), "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 2) {
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Mobile Number doesn't exist ", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 3) {

                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Mobile Number entered is Incorrect", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                } else if (ErrorCode == 4) {

                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Mobile Number Entered is already registered", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(SetPasswordActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives local broadcasts with action "otp" and puts the "message" extra into the OTP field.
     * It then submits the OTP through the normal button path so that the same length checks apply.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //extracting the OTP
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String Message = intent.getStringExtra("message");
                // The extra is trimmed before it is placed, so surrounding whitespace does not
                // fail the 4-character check later.
                etUserOTP.setText(Message.trim());
                try {
                    // Waits one second after filling the field before submitting, on the thread
                    // that delivers the broadcast.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Auto-submit happens only while the OTP section is visible; in any other section
                // the field is filled but nothing is sent.
                if (llVerifyOTP.getVisibility() == View.VISIBLE) {
                    btSubmitOTP.performClick();
                }
            }
        }
    };


    /**
     * Logs in with the given credentials. On Status 0 it records login state and account details
     * in the SmartMeter singleton, then hands off to FetchRedirectionData for the next step.
     */
    public void SignInConsumer(String MobileNumber, String Password) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog(getString(R.string.msg_signing), SetPasswordActivity.this);
            JsonObject jsonObject = new JsonObject();
            // The parameters are used instead of the fields, although both callers pass
            // stringUserMobileNumber and stringUserPassword.
            jsonObject.addProperty("Username", MobileNumber);
            jsonObject.addProperty("Password", Password);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.LoginUser(jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (json != null) {
                            try {
                                int ErrorCode = json.getInt("Status");

                                if (ErrorCode == 0) {
                                    // The login status is set to 1 before the response fields are
                                    // read.
                                    SmartMeter.getInstance().setLoginStatus(1);
                                    SmartMeter.getInstance().getLoginStatus();
                                    // The keys FirstName, Token, Address, Email and Project must
                                    // all be present; getString throws when one is missing, and
                                    // the broad catch below then ends the handling.
                                    String firstName = json.getString("FirstName");
                                    String token = json.getString("Token");
                                    String address = json.getString("Address");
                                    String email = json.getString("Email");
                                    String mobile = MobileNumber;
                                    String password = Password;
                                    // Accounts stored from this screen are always recorded with
                                    // firstTimeLogin 0.
                                    int firstTimeLogin = 0;
                                    String project = json.getString("Project");
                                    // The serial number comes from the intent, not from the login
                                    // response, so it is the value the launching screen passed in.
                                    SmartMeter.getInstance().setAccountDetails(firstName, token, address, email, mobile,
                                            password, firstTimeLogin, project, mConsumerSerialNumber);
                                    FreshChatInitialization();
                                    // The next navigation is left to FetchRedirectionData, built
                                    // with this activity and the value 2, and started by
                                    // fetchSupportCategory.
                                    FetchRedirectionData mRedirectionData = new FetchRedirectionData(SetPasswordActivity.this, 2);
                                    //Fetch redirection details from server
                                    mRedirectionData.fetchSupportCategory();

                                } else if (ErrorCode == 1) {

                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", getResources().getString(R.string.status_1), "OK",
                                            SweetAlertDialog.WARNING_TYPE);
                                } else if (ErrorCode == 2) {
                                    // Status 2 means wrong credentials, and the user stays on the
                                    // password section. Other Status values are ignored.
                                    showSweetAlertDialog(SetPasswordActivity.this, "Error", "Wrong Mobile Number or Password", "OK",
                                            SweetAlertDialog.WARNING_TYPE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(SetPasswordActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Unlike the other requests, this failure path does not print to standard
                    // output; it only hides the dialog and shows a toast.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {

            Toast.makeText(SetPasswordActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

}
