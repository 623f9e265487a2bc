/*
 * Shows the appliance categories of one meter in a grid after two server calls made in sequence
 * each time the activity resumes. The meter serial number comes from the launching intent.
 * onResume hides the grid and posts the serial number to fetch the category list, which is stored
 * in the SmartMeter singleton. Only when that reply has status 0 does a second call set the
 * meter's data frequency, and only when that call returns status 0 is the grid shown with an
 * adapter built from the stored list. A loading dialog from the singleton covers each request and
 * is hidden when a reply or a failure arrives.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter.AppliancesDetailAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ApplianceList;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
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

public class AppliancesDetailActivity extends BaseActivity {
    private static String TAG = "Appliances Detail Activity";
    @BindView(R.id.applianceDetailGridView)
    GridView applianceDetailGridView;

    /**
     * Parsed reply of the category call; it is also copied into the singleton, which is where the
     * adapter reads the list from.
     */
    private ApplianceList ApplianceListResponse;
    private APIService mAPIService;
    /**
     * Empty until onCreate finds intent extras; if the extras lack the key, Bundle.getString
     * returns null and that null is what gets sent.
     */
    private String ConsumerMeterSerialNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliances_detail);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        // Any exception here, including one from a null action bar, is only printed, which leaves
        // the default title and no up button.
        try {
            SpannableString customApplianceDetailTitleString = new SpannableString("Appliance Category");
            // TypefaceSpan accepts a Typeface object only from API 28; below that the constructor
            // takes a family name string, so the typeface is passed in its string form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                customApplianceDetailTitleString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, customApplianceDetailTitleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                customApplianceDetailTitleString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, customApplianceDetailTitleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionBar.setTitle(customApplianceDetailTitleString);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent().getExtras() != null) {
            ConsumerMeterSerialNumber = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item is reported as handled, but only the home/up item acts, by closing this
        // screen.
        switch (menuItem.getItemId()) {
            //respond to menu item selection
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs this screen as active on resume and inactive on pause, stop and destroy, using the
        // same screen name string each time.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, true);
        // The grid is hidden first so it stays hidden until both calls below succeed; both run on
        // every resume, so returning to the screen reloads the list.
        bindView();
        fetchAppliancesDetail(ConsumerMeterSerialNumber);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Add_New_Appliance_Activity), null, false);

    }


    private void bindView() {
        applianceDetailGridView.setVisibility(View.GONE);
    }

    private void initView() {
        applianceDetailGridView.setVisibility(View.VISIBLE);
        applianceDetailGridView.setAdapter(new AppliancesDetailAdapter(AppliancesDetailActivity.this, SmartMeter.getInstance().getmApplianceList(), ConsumerMeterSerialNumber));
    }

    /**
     * The parameter shadows the field of the same name; onResume passes the field itself.
     */
    public void fetchAppliancesDetail(String ConsumerMeterSerialNumber) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            JsonObject params = new JsonObject();
            params.addProperty("SerialNo", ConsumerMeterSerialNumber);
            mAPIService = ApiUtils.getAPIService();
            // The authorization value is the singleton's access token prefixed with "GP "; the
            // request runs asynchronously and the callback runs when it completes.
            mAPIService.GetApplianceCategory("GP " + SmartMeter.getInstance().getConsumerAccessToken(), params).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, retrofit2.Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gsonParser = new Gson();
                        JSONObject responseObject = null;
                        try {
                            // The body is re-serialized with Gson and parsed into an org.json
                            // object so the status can be read by key; a parse failure leaves the
                            // object null, which leads to the Network Error alert.
                            String jsonString = new Gson().toJson(response.body());
                            responseObject = new JSONObject(jsonString);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseObject != null) {
                            try {
                                // The category reply carries its code under "Status". A missing
                                // key throws JSONException, which is only printed, and a non-zero
                                // code shows nothing, so in both cases the grid stays hidden.
                                int STATUS_CODE = responseObject.getInt("Status");
                                if (STATUS_CODE == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    // Stored in the singleton before the next call because
                                    // initView builds its adapter from the singleton's list, not
                                    // from this field.
                                    ApplianceListResponse = gsonParser.fromJson(String.valueOf(responseObject), ApplianceList.class);
                                    SmartMeter.getInstance().setmApplianceList(ApplianceListResponse);
                                    initMeterDataFrequency();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }

                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // A non-successful HTTP reply goes to the base class alert along with its
                        // status code.
                        showAlert(AppliancesDetailActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(AppliancesDetailActivity.this, getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(AppliancesDetailActivity.this, getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks the server to sample this meter every 5 seconds (is_active 1) for the grid id taken
     * from the singleton's dashboard data; if that dashboard object is null, the call throws
     * before any request is made.
     */
    private void initMeterDataFrequency() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initializing Process", this);
            JsonObject params = new JsonObject();
            params.addProperty("serial_number", ConsumerMeterSerialNumber);
            params.addProperty("grid_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
            params.addProperty("frequency_in_seconds", 5);
            params.addProperty("is_active", 1);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.UpdateMeterDataFrequency("GP " + SmartMeter.getInstance().getConsumerAccessToken(), params).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, retrofit2.Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        String jsonString;
                        JSONObject responseObject = null;
                        try {
                            jsonString = new Gson().toJson(response.body());
                            responseObject = new JSONObject(jsonString);
                            System.out.println("Response for Snap :" + responseObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (responseObject != null) {
                            try {
                                // This reply names its code "status_code", unlike the "Status" key
                                // of the category reply. A value of 0 shows the grid, 1 warns that
                                // the consumer is unknown, and any other value does nothing.
                                int STATUS_CODE = responseObject.getInt("status_code");
                                if (STATUS_CODE == 0) {
                                    initView();

                                } else if (STATUS_CODE == 1) {
                                    showSweetAlertDialog(AppliancesDetailActivity.this, "Error", "Consumer ID Doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached when the body could not be parsed into JSON.
                            Toast.makeText(AppliancesDetailActivity.this, getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(AppliancesDetailActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(AppliancesDetailActivity.this, getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No dialog was shown on this path, so none needs hiding.
            Toast.makeText(AppliancesDetailActivity.this, getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }

    }
}
