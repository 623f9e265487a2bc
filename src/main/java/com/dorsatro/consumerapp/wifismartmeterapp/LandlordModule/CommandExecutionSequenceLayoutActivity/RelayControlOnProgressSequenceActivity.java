/*
 * Shows the progress of a relay-on command as a three-step sequence: relay control, manual control
 * and done. Intent extras supply the command id. Each onResume and each pull-to-refresh calls
 * fetchFeatureExecutionStatus, which requests the command status. When the server's "status" is 0,
 * the callback maps the whole response onto a DeassignCommand with Gson. initView then needs
 * exactly two execution_status entries: the first drives the relay-control step, and the second
 * drives the manual-control step and whether the done step is active. Any other data shape, status
 * code or failure produces a toast or alert and leaves the steps as they were.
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
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.CommandExecutionProgress.DeassignCommand;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.transferwise.sequencelayout.SequenceLayout;
import com.transferwise.sequencelayout.SequenceStep;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelayControlOnProgressSequenceActivity extends BaseActivity {
    APIService mAPIService;
    @BindView(R.id.refreshContainer)
    CustomSwipeRefreshLayout mRefresh;
    @BindView(R.id.slExecutingRelayControl)
    SequenceLayout slExecutingRelayControl;
    @BindView(R.id.ssExecutingRelayControl)
    SequenceStep ssExecutingRelayControl;
    @BindView(R.id.ssExecutingManualControl)
    SequenceStep ssExecutingManualControl;
    @BindView(R.id.ssDone)
    SequenceStep ssDone;

    String relay_control = "";
    /**
     * Command identifier sent with every status request. It stays empty when no extras are passed.
     */
    String id = "";
    int positionSelected;
    JSONArray progressStatus;

    /**
     * Typed copy of the last status-0 response. It is null until one arrives, and while it is null
     * initView only shows a retry toast.
     */
    DeassignCommand mCommandSequence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relay_control_on_progress_sequence);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString("Relay Control Process");
        // Gives the action-bar title the app's medium typeface. The API-level check picks the
        // TypefaceSpan constructor available on the device: a Typeface from P (28) on, a
        // family-name string below.
        s.setSpan((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()) : new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace()))),
                0,
                s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

        // Extras are read only when a bundle was passed. A key absent from an existing bundle
        // yields null.
        if (getIntent().getExtras() != null) {
            relay_control = getIntent().getExtras().getString("relay_control");
            id = getIntent().getExtras().getString("id");
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item closes the screen, and every item is reported as handled.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume. Both a swipe and the resume itself start a new fetch,
        // so the steps always reflect the server's state.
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

    private void initView() {
        // Shared by both entries. Each mapping branch assigns it before use, so the manual step
        // never carries the relay step's label.
        String anchor = "";
        String title;
        String subtitle;
        // execution_status holds two [status, time] entries: relay control ON, then manual control

        if (mCommandSequence != null) {
            // Exactly two entries are required. One or three entries are treated like a missing
            // response, giving only the retry toast, and leave earlier step states in place.
            if (mCommandSequence.getExecutionStatus().size() == 2) {
                List<String> arraylist0 = mCommandSequence.getExecutionStatus().get(0);

                // "Executed" on the first entry marks the relay step "Done" and inactive but does
                // not touch ssDone; only the second entry decides the done step.
                if (arraylist0.get(0).equalsIgnoreCase("Executed")) {
                    ssExecutingRelayControl.setAnchor("Done");
                    ssExecutingRelayControl.setActive(false);
                } else {
                    String status = arraylist0.get(0);

                    // Known statuses map to fixed labels, for example "in_progress" to "In
                    // Progress". Any other text, such as "queued", is shown as the anchor
                    // unchanged.
                    if (status.equalsIgnoreCase("Pending")) {
                        anchor = "Pending";
                    } else if (status.equalsIgnoreCase("Requested")) {
                        anchor = "Requested";
                    } else if (status.equalsIgnoreCase("Submitted")) {
                        anchor = "Submitted";
                    } else if (status.equalsIgnoreCase("timeout")) {
                        anchor = "Timeout";
                    } else if (status.equalsIgnoreCase("Processing")) {
                        anchor = "Processing";
                    } else if (status.equalsIgnoreCase("Scheduled")) {
                        anchor = "Scheduled";
                    } else if (status.equalsIgnoreCase("in_progress")) {
                        anchor = "In Progress";
                    } else if (status.equalsIgnoreCase("pending")) {
                        anchor = "Pending";
                    } else {
                        anchor = status;
                    }

                    ssExecutingRelayControl.setAnchor(anchor);
                    ssExecutingRelayControl.setActive(true);
                }
                // Title and subtitle are set on both branches. The subtitle is "Execution time : "
                // followed by element 1 of the entry.
                title = "Executing relay control ON on meter";
                subtitle = "Execution time : " + arraylist0.get(1);
                ssExecutingRelayControl.setTitle(title);
                ssExecutingRelayControl.setSubtitle(subtitle);

                List<String> arraylist1 = mCommandSequence.getExecutionStatus().get(1);

                // Example: [["Executed", t1], ["Pending", t2]] leaves the relay step done, makes
                // the manual step active with anchor "Pending", and keeps ssDone inactive. ssDone
                // becomes active only when the second status is "Executed", whatever the first
                // says.
                if (arraylist1.get(0).equalsIgnoreCase("Executed")) {
                    ssExecutingManualControl.setAnchor("Done");
                    ssExecutingManualControl.setActive(false);
                    ssDone.setActive(true);
                } else {
                    String status1 = arraylist1.get(0);
                    if (status1.equalsIgnoreCase("Pending")) {
                        anchor = "Pending";
                    } else if (status1.equalsIgnoreCase("Requested")) {
                        anchor = "Requested";
                    } else if (status1.equalsIgnoreCase("Submitted")) {
                        anchor = "Submitted";
                    } else if (status1.equalsIgnoreCase("timeout")) {
                        anchor = "Timeout";
                    } else if (status1.equalsIgnoreCase("Processing")) {
                        anchor = "Processing";
                    } else if (status1.equalsIgnoreCase("Scheduled")) {
                        anchor = "Scheduled";
                    } else if (status1.equalsIgnoreCase("in_progress")) {
                        anchor = "In Progress";
                    } else if (status1.equalsIgnoreCase("pending")) {
                        anchor = "Pending";
                    } else {
                        anchor = status1;
                    }
                    ssExecutingManualControl.setAnchor(anchor);
                    ssExecutingManualControl.setActive(true);

                    ssDone.setActive(false);
                }

                title = "Executing Relay Manual Control on meter";
                subtitle = "Execution time : " + arraylist1.get(1);

                ssExecutingManualControl.setTitle(title);
                ssExecutingManualControl.setSubtitle(subtitle);
                // The sequence is made visible only after both entries are applied; neither error
                // path changes its visibility.
                slExecutingRelayControl.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, "Something went wrong please retry", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Something went wrong please retry", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * fetch feature progress
     **/
    private void fetchFeatureExecutionStatus(String id) {
        // Without connectivity no request is sent and only a toast is shown.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            // The swipe spinner stops at once, and the loading dialog covers the wait until a
            // callback hides it.
            mRefresh.setRefreshing(false);
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("username", SmartMeter.getInstance().getConsumerMobileNumber());
            mAPIService = ApiUtils.getAPIService();
            // The access token goes with a "GP " prefix alongside the command id. On Android,
            // Retrofit delivers these callbacks on the main thread, so they may update views.
            Call<Object> call = mAPIService.trackExecutedCommandStatus("GP " + SmartMeter.getInstance().getConsumerAccessToken(), id);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson1 = new Gson();

                        JSONObject jsonObject = null;
                        try {
                            // The untyped body is serialised back to JSON and parsed. A parse
                            // failure leaves jsonObject null and leads to the "Network Error"
                            // alert.
                            jsonObject = new JSONObject(gson1.toJson(response.body()));
                            System.out.println("Command Progress Status .....");
                            System.out.println(jsonObject);

                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                        if (jsonObject != null) {

                            int status = 0;
                            try {
                                // The server's own result code, separate from HTTP: 0 carries
                                // data, 1 shows a fixed string resource, and any other value is
                                // shown as a number.
                                status = jsonObject.getInt("status");
                                if (status == 0) {
                                    //data received
                                    mCommandSequence = new Gson().fromJson(String.valueOf(jsonObject), DeassignCommand.class);
                                    initView();
                                } else if (status == 1) {
                                    Toast.makeText(RelayControlOnProgressSequenceActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(RelayControlOnProgressSequenceActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A missing or non-numeric "status" is only logged, and the steps
                                // stay unchanged.
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // Responses outside the 2xx range go to showAlert with their HTTP code.
                        showAlert(RelayControlOnProgressSequenceActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Transport failures such as timeouts only show a toast and leave the steps as
                    // they were.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RelayControlOnProgressSequenceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


}
