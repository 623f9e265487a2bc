/*
 * Lets the user link a meter to their account by entering its serial number. Input from the
 * keyboard's done action or from the button is trimmed and checked for blank. addMeter then posts
 * it, with fixed project and category values, to the AssociateMeter endpoint using the stored
 * access token. The JSON Status in the reply decides the outcome: 0 shows a success dialog whose
 * confirm hands navigation to SmartMeter, and 1 to 6 show warning dialogs with matching messages.
 * A loading dialog covers the call and is hidden on every reply or failure.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

public class AddMeterActivity extends BaseActivity {

    private static String TAG = "Add RF Meter";
    private APIService mAPIService;
    /**
     * Holds the last non-zero Status from the server; it is read only inside the same callback
     * that sets it.
     */
    private int statusFlag;

    @BindView(R.id.etMeterSerialNumber)
    EditText etMeterSerialNumber;

    @BindView(R.id.btAddMeter)
    Button btAddMeter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meter);
        // Must run after setContentView so the bound views exist in the layout; initView relies on
        // them being non-null.
        ButterKnife.bind(this);
        this.initView();
    }

    private void initView() {
        etMeterSerialNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes the done action so the keyboard skips its default
                // handling; other actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // A value of only spaces counts as blank because of the trim, and the trimmed
                    // value is what gets sent.
                    if (etMeterSerialNumber.getText().toString() == null || etMeterSerialNumber.getText().toString().trim().equalsIgnoreCase("")) {
                        etMeterSerialNumber.setError("Enter Serial Number");
                        return true;
                    } else {
                        addMeter(etMeterSerialNumber.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });

        btAddMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etMeterSerialNumber.getText().toString() == null || etMeterSerialNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    etMeterSerialNumber.setError("Enter Serial Number");
                } else {
                    addMeter(etMeterSerialNumber.getText().toString().trim());
                }
            }
        });
    }


    private void addMeter(String strSCNo) {

        // Without a network nothing is sent and only a toast is shown.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);

            JsonObject postParam = new JsonObject();

            // Only ScNo comes from the user; the other four properties carry the same constant
            // values on every call.
            postParam.addProperty("ScNo", strSCNo);
            postParam.addProperty("Project", "OFFICE");
            postParam.addProperty("NameOfMeter", "prepaid meter");
            postParam.addProperty("IsAdmin", "True");
            postParam.addProperty("ConsumerCategory", "Utility");

            mAPIService = ApiUtils.getAPIService();

            // The access token goes first to AssociateMeter, prefixed with GP and a space.
            mAPIService.AssociateMeter("GP " + SmartMeter.getInstance().getConsumerAccessToken(), postParam).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) {

                    // Hidden first so the loading dialog is gone before any result dialog or toast
                    // appears, whichever branch follows.
                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful()) {
                        Gson gson = new Gson();

                        JSONObject obj = null;
                        try {
                            // The body is turned back into JSON text with Gson and parsed as a
                            // JSONObject so Status can be read by name; a parse error leaves obj
                            // null.
                            obj = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (obj != null) {

                            try {

                                // Status 0 is the only success; confirming the dialog closes it
                                // and lets SmartMeter check the associated meters and open the
                                // matching screen.
                                if (obj.getInt("Status") == 0) {
                                    SweetAlertDialog sDialog = new SweetAlertDialog(AddMeterActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                    sDialog.setTitleText("Success");
                                    sDialog.setContentText("Meter associated successfully");
                                    sDialog.setConfirmText("OK");
                                    sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.cancel();
                                            SmartMeter.getInstance().checkListOfAssociatedMeterAndRedirectToActivityAccordingly(AddMeterActivity.this);
                                        }
                                    });
                                    sDialog.show();
                                } else {

                                    // Codes 1 to 6 each map to one warning; any other non-zero
                                    // code matches no branch and shows nothing.
                                    statusFlag = obj.getInt("Status");

                                    if (statusFlag == 1) {

                                        showSweetAlertDialog(AddMeterActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);

                                    } else if (statusFlag == 2) {

                                        showSweetAlertDialog(AddMeterActivity.this, "Error", "Meter is already associated", "OK", SweetAlertDialog.WARNING_TYPE);

                                    } else if (statusFlag == 3) {

                                        showSweetAlertDialog(AddMeterActivity.this, "Error", "Only admin can associated this meter", "OK", SweetAlertDialog.WARNING_TYPE);

                                    } else if (statusFlag == 4) {

                                        showSweetAlertDialog(AddMeterActivity.this, "Error", "Meter cannot be associated to self", "OK", SweetAlertDialog.WARNING_TYPE);

                                    } else if (statusFlag == 5) {

                                        showSweetAlertDialog(AddMeterActivity.this, "Error", "Meter is already associated to this user", "OK", SweetAlertDialog.WARNING_TYPE);

                                    } else if (statusFlag == 6) {

                                        showSweetAlertDialog(AddMeterActivity.this, "Error", "user account doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);

                                    }

                                }

                            } catch (JSONException e) {
                                // A reply without an integer Status lands here and is only logged,
                                // so the user sees no dialog.
                                e.printStackTrace();
                            }
                        } else {
                            // A body that could not be parsed is reported as a network error.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        // Non-2xx replies pass their HTTP status code to showAlert.
                        SmartMeter.getInstance().hideDialog();
                        showAlert(AddMeterActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, show a connection
                    // error toast.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(AddMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
            SmartMeter.getInstance().hideDialog();
        }
    }
}
