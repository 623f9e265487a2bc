/*
 * Lets a landlord assign a meter to a tenant. The meter address comes from a Datum passed in the
 * intent as TenantData and is shown read-only, while the user enters a mobile number, an optional
 * name and an optional email. A submit tap runs validateData, which stores the checked inputs in
 * fields and, only if they pass, calls submitData to send them with the access token through the
 * AssignMeter API. The response's status and data fields decide between finishing the screen with
 * a success toast and showing a warning dialog or toast. onResume calls initView, so the field
 * setup and click listener are reapplied after every resume.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class AssignMeterActivity extends BaseActivity {
    @BindView(R.id.etMeterName)
    EditText etMeterName;
    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etEmailAddress)
    EditText etEmailAddress;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    APIService mAPIService;
    /**
     * Checked inputs written by validateData and read by submitData. They keep their values
     * between taps, but UserName and EmailAddress are reset to empty whenever their fields are
     * blank.
     */
    String MobileNumber = "";
    String UserName = "";
    String EmailAddress = "";

    /**
     * Used with String.matches, which needs the whole text to match: exactly ten digits with the
     * first not zero. Example: "9876543210" passes, while "0987654321" and "98765" fail.
     */
    String regex_mobile_number = "[1-9][0-9]{9}";
    String regex_email_address = "^[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$";
    Pattern pattern = Pattern.compile(regex_email_address);

    /**
     * Record from the intent. initView and submitData read its meter address, so the screen
     * expects to be started with the TenantData extra.
     */
    private Datum mData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_meter);
        ButterKnife.bind(this);
        ActionBar actionbar = getSupportActionBar();
        // Wrapped in try so that a missing action bar or typeface only prints a stack trace
        // instead of stopping setup.
        try {
            SpannableString s = new SpannableString("Assign Meter");
            // The TypefaceSpan constructor that takes a Typeface exists from API 28; older
            // versions use the String constructor, given the typeface's string form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionbar.setTitle(s);

            actionbar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (getIntent().getSerializableExtra("TenantData") != null) {
            mData = (Datum) getIntent().getSerializableExtra("TenantData");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item, so only the home arrow does anything, and it closes the
        // screen.
        if (item.getItemId() == android.R.id.home)
            finish();

        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        if (mData.getMeterAddress() != null) {
            etMeterName.setText(mData.getMeterAddress());
        }
        // The meter comes from the passed record, so the field is shown but cannot be edited.
        etMeterName.setEnabled(false);


        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            validateData();
            }
        });
    }

    /**
     * Checks run in order: mobile, then name, then email. A failed check shows a toast and returns
     * before submitData. submitData is reached only from the email step, either directly when the
     * email is blank or after the pattern matches.
     */
    private void validateData() {

        if(etMobileNumber.getText() != null && !etMobileNumber.getText().toString().trim().equalsIgnoreCase("")){
            // The match and the stored value both use the trimmed text.
            if(etMobileNumber.getText().toString().trim().matches(regex_mobile_number)){
                MobileNumber = etMobileNumber.getText().toString().trim();
            }else {
                Toast.makeText(AssignMeterActivity.this,"Enter valid mobile number",Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            Toast.makeText(AssignMeterActivity.this,"Enter Mobile Number",Toast.LENGTH_SHORT).show();
            return;
        }

        // The name is optional. A blank field sends an empty UserName.
        if(etUserName.getText() != null && !etUserName.getText().toString().trim().equalsIgnoreCase("")){
            UserName = etUserName.getText().toString().trim();
        }else {
            UserName = "";
        }

        // An email is optional, but if one is typed it must match pattern; a non-matching email
        // blocks the submit.
        if(etEmailAddress.getText() != null && !etEmailAddress.getText().toString().trim().equalsIgnoreCase("")){

            if(pattern.matcher(etEmailAddress.getText().toString().trim()).matches()){
                EmailAddress = etEmailAddress.getText().toString().trim();
                submitData();
            }else {
                Toast.makeText(AssignMeterActivity.this,"Enter valid email address",Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            EmailAddress = "";
            submitData();
        }
    }

    private void submitData() {
        // Without a network the request is skipped and only a toast is shown.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", AssignMeterActivity.this);

            JsonObject paramObject = new JsonObject();

            mAPIService = ApiUtils.getAPIService();
            // Sends the token with a "GP " prefix, followed by the meter address from mData and
            // the three validated fields. enqueue runs the call asynchronously and delivers the
            // result to the callback below.
            mAPIService.AssignMeter("GP " + SmartMeter.getInstance().getConsumerAccessToken(),mData.getMeterAddress(),
                    UserName,EmailAddress,MobileNumber).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // The loading dialog is hidden before any branch of the response is examined.
                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonResponse = null;
                        try {
                            // Gson serializes the body back to JSON and org.json re-parses it, so
                            // fields can be read by name. A parse error leaves jsonResponse null.
                            jsonResponse = new JSONObject(gson.toJson(response.body()));
                            System.out.println("Rooms List response ....");
                            System.out.println(jsonResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonResponse != null) {

                            try {

                                // status 0 means data carries the outcome, 1 shows the status_1
                                // string, and any other value is shown as a number. A missing
                                // status throws JSONException, which is only printed, so the
                                // screen stays open with no message.
                                final int code = jsonResponse.getInt("status");

                                if (code == 0) {

                                    if(jsonResponse.has("data")){
                                        Object object = jsonResponse.get("data");

                                        // A numeric data value is graded by range: 1 to 499 shows
                                        // the pending-commands warning, 500 and above shows the
                                        // already-associated warning, and 0 or any negative value
                                        // counts as success. Example: 0 finishes the screen, 120
                                        // warns of pending commands, and 600 reports an existing
                                        // association.
                                        if(object instanceof Number){
                                            int statusCode = jsonResponse.getInt("data");
                                            if(statusCode > 0 && statusCode < 500){
                                                showSweetAlertDialog(AssignMeterActivity.this,"Alert","Meter Associate Request Taken, Few Commands are still Pending", "OK",SweetAlertDialog.WARNING_TYPE );
                                            }else if(statusCode >= 500){
                                                showSweetAlertDialog(AssignMeterActivity.this,"Alert","Meter already associated with the user mobile number", "OK",SweetAlertDialog.WARNING_TYPE);
                                            }else {
                                                // Sets SmartMeter's room list to null before closing
                                                // the screen, as every success branch here does.
                                                SmartMeter.getInstance().setmRoomsList(null);
                                                AssignMeterActivity.this.finish();
                                                Toast.makeText(AssignMeterActivity.this, "Meter Assigned ....", Toast.LENGTH_SHORT).show();
                                            }
                                        }else if(object instanceof String){
                                            // Text codes are compared ignoring case; any string
                                            // not listed here is treated as success.
                                            String statusCode = jsonResponse.getString("data");

                                            if(statusCode.equalsIgnoreCase("FixMe")){
                                                showSweetAlertDialog(AssignMeterActivity.this,"Alert","Meter or DCU is not powered or bypassed. Please power up the device to communicate with it", "OK",SweetAlertDialog.WARNING_TYPE );
                                            }else if(statusCode.equalsIgnoreCase("InvalidNumber")){
                                                showSweetAlertDialog(AssignMeterActivity.this,"Alert","Invalid Mobile Number", "OK",SweetAlertDialog.WARNING_TYPE);
                                            }else if(statusCode.equalsIgnoreCase("InvalidEmail")){
                                                showSweetAlertDialog(AssignMeterActivity.this,"Alert","Invalid Email ID", "OK",SweetAlertDialog.WARNING_TYPE);
                                            }else if(statusCode.equalsIgnoreCase("Awaiting Deassociation")){
                                                showSweetAlertDialog(AssignMeterActivity.this,"Alert","Room dissociation in progress, " +
                                                        "Cannot associate meter to new customer, Please wait for sometime and try again later ", "OK",SweetAlertDialog.WARNING_TYPE);
                                            }else if(statusCode.equalsIgnoreCase("Meter not Initilized")){
                                                showSweetAlertDialog(AssignMeterActivity.this,"Alert","Meter not initialized Yet, " +
                                                        "Cannot associate meter to a customer, Please set tariff and try again later", "OK",SweetAlertDialog.WARNING_TYPE);
                                            }else{
                                                SmartMeter.getInstance().setmRoomsList(null);
                                                AssignMeterActivity.this.finish();
                                                Toast.makeText(AssignMeterActivity.this, "Meter Assigned ....", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else{
                                            Toast.makeText(AssignMeterActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                                        }
                                    }else{
                                        SmartMeter.getInstance().setmRoomsList(null);
                                        AssignMeterActivity.this.finish();
                                        Toast.makeText(AssignMeterActivity.this, "Meter Assigned ....", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (code == 1) {


                                    Toast.makeText(AssignMeterActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();

                                } else {

                                    Toast.makeText(AssignMeterActivity.this," Status :"+ code, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Reached when the body could not be parsed; the dialog is hidden
                            // again and a network error alert is shown.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");

                        }
                    } else {
                        // Responses outside the HTTP success range show a server warning dialog
                        // instead of being parsed.
                        SmartMeter.getInstance().hideDialog();
                        showSweetAlertDialog(AssignMeterActivity.this, "Alert","Internal Server issue, contact Acme Support", "OK",SweetAlertDialog.WARNING_TYPE);

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    // Transport failures, such as a lost connection or a timeout, end here with
                    // the dialog hidden and a connection error toast.
                    SmartMeter.getInstance().hideDialog();

                    Toast.makeText(AssignMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(AssignMeterActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();

        }
    }

}
