/*
 * Collects a mobile number, an optional name and an optional email on a sign-up screen, checks
 * them with a remote service, and passes them on to the password-setting screen. onCreate inflates
 * the layout, binds the views and calls initView. initView sets up watchers that clear input
 * errors, a sign-in link that closes the screen, and the submit button. Submit requires a mobile
 * number, copies the trimmed inputs into the member fields and calls verifyMobileNumber. That
 * method posts the values as JSON through Retrofit and acts on the Status value in the reply,
 * using a shared progress dialog from the SmartMeter singleton. The lifecycle callbacks log screen
 * events.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Notification.NotificationUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class SignUpActivity extends BaseActivity {

    private static final String TAG = "Signup Activity";

    /**
     * The four consumer fields are set by the submit handler just before verifyMobileNumber runs,
     * then read both for the request body and for the extras handed to the next screen.
     */
    public String mConsumerMobileNumber;
    private String mConsumerEmailAddress;
    private String mConsumerName;
    private String mConsumerElectricityBoard;

    /**
     * Only looked up by dialogTag when the activity is restored from saved state; nothing in this
     * class creates or shows it.
     */
    FullScreenDialogFragment mDialogFragment;
    String dialogTag;

    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.tvAlreadyAccount)
    TextView tvLogin;
    @BindView(R.id.tilMobileNumber)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.tilEmailAddress)
    TextInputLayout tilEmailAddress;
    @BindView(R.id.etMobileNumber)
    EditText etConsumerMobileNumber;
    @BindView(R.id.etName)
    EditText etConsumerName;
    @BindView(R.id.etEmailAddress)
    EditText etConsumerEmailAddress;

    /**
     * Reassigned on every verifyMobileNumber call.
     */
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_layout);
        // Binding must come after setContentView so the IDs resolve, and before initView, which
        // uses every bound field.
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Must equal the tag the dialog fragment was added under, or findFragmentByTag below
        // returns null.
        dialogTag = "dialog_create_account";

        // Reattach listeners to a dialog fragment restored after recreation
        if (savedInstanceState != null) {
            // Runs only on recreation, for example after rotation, when the fragment manager has
            // already restored the fragment but its listeners are gone.
            mDialogFragment = (FullScreenDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(dialogTag);
            if (mDialogFragment != null) {
                mDialogFragment.setOnConfirmListener((FullScreenDialogFragment.OnConfirmListener) this);
                mDialogFragment.setOnDiscardListener((FullScreenDialogFragment.OnDiscardListener) this);
            }
        }

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears notifications every time the screen comes to the front, not only on first launch.
        NotificationUtils.clearNotifications(this);
        // Resume logs with true. Pause, stop and destroy each log with false, so leaving and
        // destroying the screen logs false three times.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Signup_Activity), null, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Signup_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discards the shared progress dialog that verifyMobileNumber shows against this activity.
        SmartMeter.getInstance().destroyDialog();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Signup_Activity), null, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Signup_Activity), null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        etConsumerMobileNumber.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Only onTextChanged does work: any edit clears the error a failed submit left on the
        // mobile field.
        etConsumerMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text and disabling the error removes both the message and the space
                // the layout keeps for it.
                tilMobileNumber.setError(null);
                tilMobileNumber.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etConsumerName.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());

        etConsumerEmailAddress.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Same error-clearing watcher as the mobile field, applied to the email layout.
        etConsumerEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilEmailAddress.setError(null);
                tilEmailAddress.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Html.fromHtml turns the font tag into a span, so only the words "Sign In" take the
        // colour.
        tvLogin.setText(Html.fromHtml("Already have an account? <font color='#e03c26'>Sign In</font>"));
        tvLogin.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen below this one on the back stack rather than
                // starting a new one.
                finish();
            }
        });

        btSubmit.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mobile number is required. Input of only spaces trims to nothing and
                // shows the error, and no request is sent.
                if (etConsumerMobileNumber.getText().toString().trim() == null ||
                        etConsumerMobileNumber.getText().toString().trim().equals("")) {
                    tilMobileNumber.setErrorEnabled(true);
                    tilMobileNumber.setError("Please provide your mobile number");
                } else {
                    // Name and email are optional; whatever is typed is trimmed and sent even when
                    // blank.
                    if (etConsumerEmailAddress.getText().toString() == null) {
                        mConsumerEmailAddress = "";
                    } else {
                        mConsumerEmailAddress = etConsumerEmailAddress.getText().toString().trim();
                    }

                    if (etConsumerName.getText().toString().trim() == null) {
                        mConsumerName = "";
                    } else {
                        mConsumerName = etConsumerName.getText().toString().trim();
                    }

                    mConsumerMobileNumber = etConsumerMobileNumber.getText().toString().trim();
                    // The project value is fixed for every sign-up. It is sent as Project and
                    // forwarded to the next screen.
                    mConsumerElectricityBoard = "OFFICE";
                    // Called only after all four fields are set, since the request and the intent
                    // extras read them.
                    verifyMobileNumber();
                }
            }
        });
    }

    private void verifyMobileNumber() {
        // Network availability is checked before the dialog is shown, so an offline tap only shows
        // a toast.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Creating Account", this);
            // Builds the request body; Address is always sent empty from this screen.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Username", mConsumerMobileNumber);
            jsonObject.addProperty("Address", "");
            jsonObject.addProperty("FirstName", mConsumerName);
            jsonObject.addProperty("Email", mConsumerEmailAddress);
            jsonObject.addProperty("Project", mConsumerElectricityBoard);
            mAPIService = ApiUtils.getAPIService();
            // enqueue is asynchronous. On Android, Retrofit runs these callbacks on the main
            // thread, so they can touch views and start activities.
            mAPIService.VerifyMobileNumber(jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        try {
                            // The raw Callback gives an untyped body, so Gson serialises it back
                            // to text and org.json parses it to read Status. A parse failure
                            // leaves jsonObject null.
                            String myResponse = new Gson().toJson(response.body());
                            jsonObject = new JSONObject(myResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // getInt throws JSONException when Status is missing or not
                                // numeric, and the catch below handles it.
                                int status = jsonObject.getInt("Status");
                                // Status 0 means the number was accepted. The dialog is hidden and
                                // SetPasswordActivity is opened with the collected details.
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    Intent intent = new Intent(SignUpActivity.this, SetPasswordActivity.class);
                                    // Extra keys are plain strings and must match exactly those
                                    // the receiving activity reads.
                                    intent.putExtra("ForgetPasswordOrCreatingNewAccount", 0);
                                    intent.putExtra("mConsumerMobileNumber", mConsumerMobileNumber);
                                    intent.putExtra("mConsumerAddress", "");
                                    intent.putExtra("mConsumerName", mConsumerName);
                                    intent.putExtra("mConsumerEmailAddress", mConsumerEmailAddress);
                                    intent.putExtra("mConsumerElectricityBoard", mConsumerElectricityBoard);
                                    intent.putExtra("mConsumerNo", "");
                                    startActivity(intent);
                                } else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(SignUpActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 3) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(SignUpActivity.this, "Error", "Mobile number entered is incorrect", "OK", SweetAlertDialog.WARNING_TYPE);
                                }else if (status == 4) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(SignUpActivity.this, "Error", "Mobile number entered is already registered", "OK", SweetAlertDialog.WARNING_TYPE);
                                }else if (status == 5) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(SignUpActivity.this, "Error", "Email address entered is not valid", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else {
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(SignUpActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(SignUpActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // For a non-2xx reply, the HTTP code is passed to showAlert from
                        // BaseActivity.
                        showAlert(SignUpActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Called when the request cannot be made or its response cannot be converted.
                    // It hides the dialog and shows a short toast.
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SignUpActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, no request is made and no dialog is shown.
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }
}
