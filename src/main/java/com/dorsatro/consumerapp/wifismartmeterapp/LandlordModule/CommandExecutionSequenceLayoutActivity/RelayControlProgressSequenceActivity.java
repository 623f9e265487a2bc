/*
 * Shows the progress of one relay control command on a meter as a two-step sequence (executing,
 * then done). onCreate reads the `relay_control` label and command `id` from the intent extras.
 * onResume, and every swipe-to-refresh, calls fetchFeatureExecutionStatus(id), which queries the
 * command status over Retrofit. On a response with status 0, the callback stores the
 * `execution_status` array in progressStatus and calls initView. initView reads the first entry's
 * status name and timestamp and sets which step is active, along with its anchor, title and
 * subtitle.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.transferwise.sequencelayout.SequenceLayout;
import com.transferwise.sequencelayout.SequenceStep;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelayControlProgressSequenceActivity extends BaseActivity {
    /**
     * Command label copied from the intent; it is only used inside the two step titles.
     */
    String relay_control="";
    /**
     * Identifier of the command being tracked; it is passed unchanged to every status fetch.
     */
    String id="";
    APIService mAPIService;
    @BindView(R.id.refreshContainer)
    CustomSwipeRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_relay_control_progress_sequence);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString("Relay Control Process");
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28. Older
        // versions only have the family-name String constructor, so the typeface's string form is
        // passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);
        // With no extras at all, both fields keep their empty-string defaults and the fetch runs
        // with an empty id.
        if(getIntent().getExtras()!=null) {
            relay_control=getIntent().getExtras().getString("relay_control");
            id=getIntent().getExtras().getString("id");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview/home screen
        }
        // Returns true for every item, so any menu selection is reported as handled.
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered here rather than in onCreate. The immediate fetch below then
        // refreshes the status each time the screen comes back to the foreground, not just on a
        // swipe.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFeatureExecutionStatus(id);
            }
        });
        fetchFeatureExecutionStatus(id);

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
    @BindView(R.id.slExecutingRelayControl)
    SequenceLayout slExecutingRelayControl;
    @BindView(R.id.ssExecutingRelayControl)
    SequenceStep ssExecutingRelayControl;
    @BindView(R.id.ssDone)
    SequenceStep ssDone;
    /**
     * Expects progressStatus to be an array whose first element is itself an array holding
     * [statusName, timestamp]. For example, [["Executed","10:05"]] gives anchor "Done", subtitle
     * "Executed on : 10:05", the executing step inactive and ssDone active. A null progressStatus
     * hides the whole sequence.
     */
    private void initView(){
        if(progressStatus!=null)
        {
            slExecutingRelayControl.setVisibility(View.VISIBLE);
            JSONArray details =null;
            try {
                // An empty outer array leaves details null, so the steps keep whatever they showed
                // before while the layout stays visible.
                if (progressStatus.length() > 0)
                    details = (JSONArray)progressStatus.get(0);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            if(details!=null&&details.length()>0)
            {
                try {
                    // String.valueOf lets a non-string status value still be compared by its text.
                    String statusName = String.valueOf(details.get(0));
                    String AnchorName = "Scheduled";
                    String title = "";
                    String subTitle = "";
                    if(statusName.equalsIgnoreCase("Executed"))
                    {
                        AnchorName = "Done";
                        title ="Executed relay control "+relay_control+" command on meter";
                        subTitle = "Executed on : "+details.get(1);
                        ssExecutingRelayControl.setActive(false);
                        ssExecutingRelayControl.setAnchor(AnchorName);
                        ssExecutingRelayControl.setTitle(title);
                        ssExecutingRelayControl.setSubtitle(subTitle);
                        ssDone.setActive(true);
                    }
                    else {
                        // Matching is case-insensitive, so "TIMEOUT" becomes "Timeout". Any
                        // unlisted status, for example "queued", falls through to "In Progress".
                        if(statusName.equalsIgnoreCase("Pending"))
                            AnchorName = "Pending";
                        else if(statusName.equalsIgnoreCase("Requested"))
                            AnchorName = "Requested";
                        else if(statusName.equalsIgnoreCase("Submitted"))
                            AnchorName = "Submitted";
                        else if(statusName.equalsIgnoreCase("timeout"))
                            AnchorName = "Timeout";
                        else if(statusName.equalsIgnoreCase("Processing"))
                            AnchorName = "Processing";
                        else if(statusName.equalsIgnoreCase("Scheduled"))
                            AnchorName = "Scheduled";
                        else if(statusName.equalsIgnoreCase("in_progress"))
                            AnchorName = "In Progress";
                        else if(statusName.equalsIgnoreCase("pending"))
                            AnchorName = "Pending";
                        else
                            AnchorName = "In Progress";
                        // While not yet executed, the executing step is the active one and ssDone
                        // is switched off, reversing the Executed branch.
                        title ="Executing relay control "+relay_control+" command on meter.";
                        subTitle = "Initiated on : "+details.get(1);
                        ssExecutingRelayControl.setActive(true);
                        ssExecutingRelayControl.setAnchor(AnchorName);
                        ssExecutingRelayControl.setTitle(title);
                        ssExecutingRelayControl.setSubtitle(subTitle);
                        ssDone.setActive(false);
                        slExecutingRelayControl.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }
        else {
            slExecutingRelayControl.setVisibility(View.GONE);
        }

    }
    /**
     * Written only by a successful fetch with status 0. It is kept across refreshes, so a later
     * failed fetch leaves the last shown progress on screen.
     */
    JSONArray progressStatus;
    int positionSelected;

    /**
     * Checks connectivity first, then shows a loading dialog and stops the swipe spinner before
     * the call starts. The request is sent asynchronously with an authorization header of the form
     * "GP <access token>". Each response and failure path hides the dialog again.
     */
    private void fetchFeatureExecutionStatus(String id) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", RelayControlProgressSequenceActivity.this);
            mRefresh.setRefreshing(false);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username", SmartMeter.getInstance().getConsumerMobileNumber());
            mAPIService = ApiUtils.getAPIService();
            final String authenticationToken = "GP" + " " + SmartMeter.getInstance().getConsumerAccessToken();
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can touch views and show toasts directly.
            mAPIService.trackExecutedCommandStatus(authenticationToken, id).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonRESULTS = null;
                        try {
                            // The response body is serialized back to JSON text with Gson and
                            // reparsed with org.json, so fields can be read by key without a typed
                            // model.
                            jsonRESULTS = new JSONObject(gson.toJson(response.body()));
                            System.out.println("Command Progress Status .....");
                            System.out.println(jsonRESULTS);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonRESULTS != null) {
                            try {
                                // status 0 means the body carries execution_status. Status 1 shows
                                // the status_1 message, and any other value is shown as its raw
                                // number.
                                int statusCode = jsonRESULTS.getInt("status");
                                if (statusCode == 0) {
                                    // The cast assumes execution_status is a JSON array; initView
                                    // then reads its first entry.
                                    progressStatus = (JSONArray)jsonRESULTS.get("execution_status");
                                    initView();
                                } else if (statusCode == 1) {
                                    Toast.makeText(RelayControlProgressSequenceActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(RelayControlProgressSequenceActivity.this, " Status :" + statusCode, Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached only when the Gson output could not be parsed as a JSON
                            // object.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");

                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // A non-2xx HTTP response is reported through showAlert with its HTTP
                        // code.
                        showAlert(RelayControlProgressSequenceActivity.this, response.code());
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RelayControlProgressSequenceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // The dialog is hidden here too, although it was never shown on this path.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(RelayControlProgressSequenceActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }
}
