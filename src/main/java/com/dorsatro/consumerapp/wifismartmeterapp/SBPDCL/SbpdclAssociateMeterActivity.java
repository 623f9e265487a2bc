/*
 * Drives a two-step meter association screen. The consumer ID button calls verifyConsumerID, whose
 * success stores the ID in ConsumerID, locks the ID field and reveals the OTP section; the OTP
 * button then calls verifyOTP, which posts that stored ID with the entered code. Both requests go
 * through ApiUtils with the consumer access token and show a loading dialog that each callback
 * hides. Both pass the reply to readStatusReply, which either returns the parsed JSON or tells the
 * user why it could not. Only a Status of 0 moves the flow forward.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Associates an SBPDCL meter with the signed-in account in two steps: the consumer ID is sent for
 * verification, then the OTP the consumer receives is sent to authenticate it. On success it
 * redirects like AddMeterActivity, by the account's associated meters.
 */
public class SbpdclAssociateMeterActivity extends BaseActivity {

    /**
     * Fetched again from ApiUtils before each request, so each request uses the base URL
     * SmartMeter holds at that moment.
     */
    private APIService mAPIService;
    /**
     * The consumer ID that passed verification; the OTP is authenticated against it.
     */
    private String ConsumerID = "";

    /**
     * Package-private so the generated binding can assign it; null until ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.etConsumerID)
    EditText etConsumerID;
    @BindView(R.id.btAddMeter)
    Button btAddMeter;
    @BindView(R.id.llOTP)
    LinearLayout llOTP;
    @BindView(R.id.etUserOTP)
    EditText etUserOTP;
    @BindView(R.id.btSubmitOTP)
    Button btSubmitOTP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbpdcl_associate_meter);
        // Must run before initView, which sets listeners and visibility on the bound views.
        ButterKnife.bind(this);
        this.initView();
    }

    private void initView() {
        // The OTP step is shown only after the consumer ID is verified.
        llOTP.setVisibility(View.GONE);

        btAddMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or all-space input stays on the screen with an error and never reaches the
                // server.
                if (etConsumerID.getText().toString().trim().equalsIgnoreCase("")) {
                    etConsumerID.setError("Enter Consumer ID");
                } else {
                    verifyConsumerID(etConsumerID.getText().toString().trim());
                }
            }
        });

        btSubmitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same blank check as for the consumer ID; the trimmed OTP is what gets sent.
                if (etUserOTP.getText().toString().trim().equalsIgnoreCase("")) {
                    etUserOTP.setError("Enter OTP");
                } else {
                    verifyOTP(etUserOTP.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Sends the consumer ID for verification. Status 0 means the ID is known and an OTP was sent,
     * so the OTP step is shown.
     */
    private void verifyConsumerID(final String strConsumerID) {
        // Without a network only a toast is shown and no dialog is opened, so there is nothing to
        // hide.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            JsonObject postParam = new JsonObject();
            postParam.addProperty("consumer_id", strConsumerID);
            mAPIService = ApiUtils.getAPIService();
            // The token is sent behind a "GP " prefix; the callback is raw, so the body is read
            // untyped in readStatusReply.
            mAPIService.AuthenticateSBPDCLConsumer("GP " + SmartMeter.getInstance().getConsumerAccessToken(), postParam).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    JSONObject obj = readStatusReply(response);
                    // A null object means readStatusReply has already alerted the user, so nothing
                    // more is done.
                    if (obj != null) {
                        try {
                            int status = obj.getInt("Status");
                            if (status == 0) {
                                // Saved only on success; verifyOTP sends this value, and disabling
                                // the field and hiding the button keep it matching what is shown
                                // and stop a second verification.
                                ConsumerID = strConsumerID;
                                etConsumerID.setEnabled(false);
                                btAddMeter.setVisibility(View.GONE);
                                llOTP.setVisibility(View.VISIBLE);
                                Toast.makeText(SbpdclAssociateMeterActivity.this, "OTP is messaged to your mobile number please verify it !", Toast.LENGTH_SHORT).show();
                            } else if (status == 1) {
                                // Status 1 has its own message from resources; every other
                                // non-zero status is reported as an invalid ID.
                                showSweetAlertDialog(SbpdclAssociateMeterActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
                            } else {
                                showSweetAlertDialog(SbpdclAssociateMeterActivity.this, "Error", "Invalid Consumer ID", "OK", SweetAlertDialog.WARNING_TYPE);
                            }
                        } catch (JSONException e) {
                            // A reply without an integer Status lands here: it is only logged, and
                            // since the dialog is already hidden the screen is left as it was.
                            e.printStackTrace();
                        }
                    }
                }

                // Transport failures, such as no connection or a timeout, end here instead of in
                // onResponse.
                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SbpdclAssociateMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the OTP with the verified consumer ID. Status 0 means the meter is now associated.
     */
    private void verifyOTP(String strOTP) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog(getString(R.string.msg_verifying_otp), this);
            JsonObject postParam = new JsonObject();
            // Reachable only once the OTP section is visible, which happens after verifyConsumerID
            // succeeded, so this holds the verified ID and not the empty default.
            postParam.addProperty("consumer_id", ConsumerID);
            // The key is written "Otp" while the ID key is lower-case; the server's names must be
            // matched exactly.
            postParam.addProperty("Otp", strOTP);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.VerifySBPDCLConsumerOTP("GP " + SmartMeter.getInstance().getConsumerAccessToken(), postParam).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    JSONObject obj = readStatusReply(response);
                    if (obj != null) {
                        try {
                            int status = obj.getInt("Status");
                            if (status == 0) {
                                SweetAlertDialog sDialog = new SweetAlertDialog(SbpdclAssociateMeterActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                sDialog.setTitleText("Success");
                                sDialog.setContentText("Meter associated successfully");
                                sDialog.setConfirmText("OK");
                                sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Closes the dialog before handing this activity to
                                        // SmartMeter, so the redirect happens only after the user
                                        // confirms.
                                        sDialog.cancel();
                                        SmartMeter.getInstance().checkListOfAssociatedMeterAndRedirectToActivityAccordingly(SbpdclAssociateMeterActivity.this);
                                    }
                                });
                                sDialog.show();
                            } else if (status == 1) {
                                showSweetAlertDialog(SbpdclAssociateMeterActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
                            } else {
                                // Any status other than 0 or 1 is shown as a wrong OTP, and the
                                // OTP section stays open for another try.
                                showSweetAlertDialog(SbpdclAssociateMeterActivity.this, "Error", "Invalid OTP", "OK", SweetAlertDialog.WARNING_TYPE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SbpdclAssociateMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the reply as a JSONObject, or null after telling the user why it could not be read:
     * showAlert for a non-2xx code, "Network Error" for an unreadable body.
     */
    private JSONObject readStatusReply(Response response) {
        // Retrofit gives no success body for non-2xx replies, so only the status code goes to
        // showAlert.
        if (!response.isSuccessful()) {
            showAlert(SbpdclAssociateMeterActivity.this, response.code());
            return null;
        }
        try {
            // The untyped body is turned back into JSON text with Gson and parsed again, so a body
            // whose JSON is not an object, such as a null body giving "null", throws and is
            // reported as "Network Error".
            return new JSONObject(new Gson().toJson(response.body()));
        } catch (JSONException e) {
            e.printStackTrace();
            alert("Network Error");
            return null;
        }
    }
}
