/*
 * Shows the progress of one recharge command, named by the "id" extra, as a two-step sequence
 * view. onCreate reads the id and the recharge amount from the intent. Every onResume and every
 * pull-to-refresh then calls fetchFeatureProgress, which asks the command-status service
 * asynchronously. When the response's own "status" is 0, the callback stores the
 * "execution_status" array in progressStatus and calls initView. initView turns the first [status,
 * time] entry into the anchor, title and subtitle of the executing step and switches the done step
 * on or off. Any other status code, an HTTP error or a connection failure ends in a toast or alert
 * and does not update the view.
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

public class NegativeRechargeProgressSequenceActivity extends BaseActivity {

    /**
     * A fresh instance from ApiUtils is assigned on every fetch, so this only holds the service
     * used by the latest request.
     */
    APIService mAPIService;
    @BindView(R.id.refreshContainer)
    CustomSwipeRefreshLayout mRefresh;
    @BindView(R.id.slExecutingNegativeRecharge)
    SequenceLayout slExecutingNegativeRecharge;
    @BindView(R.id.ssExecutingNegativeRecharge)
    SequenceStep ssExecutingNegativeRecharge;
    @BindView(R.id.ssDone)
    SequenceStep ssDone;

    /**
     * Only joined into step titles. If extras exist but lack this key, getString returns null and
     * the titles read "null".
     */
    String recharge_amount = "";
    /**
     * Command identifier sent with every status request. It stays empty when the activity starts
     * without extras.
     */
    String id = "";
    /**
     * Raw execution_status array from the last status-0 response. It is null until the first such
     * response arrives, and while it is null initView hides the whole sequence.
     */
    JSONArray progressStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negative_recharge_progress_sequence);
        ButterKnife.bind(this);


        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is dereferenced directly, so the activity's theme has to supply an
        // action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString("Recharge Process");
        // From API level P (28) TypefaceSpan takes a Typeface object. Below that only the
        // family-name constructor exists, so the typeface is passed through String.valueOf.
        s.setSpan((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()) : new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace()))),
                0,
                s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

        // Both extras are read only when a bundle was passed; otherwise id and recharge_amount
        // keep their empty defaults.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            recharge_amount = getIntent().getExtras().getString("recharge_amount");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the command id field. Only the home/up item does anything, yet
        // returning true reports every item as handled.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume and replaces the previous one. The direct fetch
        // below means every return to the screen reloads the steps from the server instead of
        // restoring them.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFeatureProgress(id);
            }
        });
        fetchFeatureProgress(id);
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
        // Assigned only on the not-yet-executed path, where every branch of the mapping sets it
        // before use.
        String anchor = "";
        String title;
        String subtitle;

        // progressStatus is set only by a status-0 response, so before the first one the sequence
        // is hidden.
        if (progressStatus != null) {
            slExecutingNegativeRecharge.setVisibility(View.VISIBLE);

            JSONArray arraylist = null;
            try {
                // An empty execution_status leaves arraylist null, so the steps keep their state.
                // The first element must itself be a JSON array for the cast to hold.
                if (progressStatus.length() > 0) {
                    arraylist = (JSONArray) progressStatus.get(0);
                }
            } catch (JSONException e) {
                // A JSONException while reading the first entry is rethrown as an unchecked
                // RuntimeException and propagates out of the Retrofit callback.
                throw new RuntimeException(e);
            }
            if (arraylist != null && arraylist.length() > 0) {
                try {
                    // Each entry is laid out as [status, time]. Index 0 picks the branch and index
                    // 1 becomes the subtitle; String.valueOf lets a non-string status still be
                    // compared.
                    String status = String.valueOf(arraylist.get(0));
                    // The comparison ignores case, so "EXECUTED" and "executed" both complete the
                    // sequence.
                    if (status.equalsIgnoreCase("Executed")) {
                        title = "Executed recharge of amount " + recharge_amount + " on meter.";
                        subtitle = "Executed on : " + arraylist.get(1);

                        // Executed: the executing step is deactivated with anchor "Done" and the
                        // done step becomes the active one.
                        ssExecutingNegativeRecharge.setActive(false);
                        ssExecutingNegativeRecharge.setAnchor("Done");
                        ssExecutingNegativeRecharge.setTitle(title);
                        ssExecutingNegativeRecharge.setSubtitle(subtitle);
                        ssDone.setActive(true);
                    } else {
                        // Known statuses map to fixed labels, and any unrecognised status also
                        // falls back to "In Progress". Example: ["in_progress", t] with
                        // recharge_amount "50" gives anchor "In Progress", title "Executing
                        // recharge of amount 50 on meter." and subtitle "Initiated on : " followed
                        // by t.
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
                            anchor = "In Progress";
                        }

                        title = "Executing recharge of amount " + recharge_amount + " on meter.";
                        subtitle = "Initiated on : " + arraylist.get(1);

                        // Both branches set both steps explicitly. A later refresh that reports a
                        // non-executed status therefore also turns the done step off again.
                        ssExecutingNegativeRecharge.setActive(true);
                        ssExecutingNegativeRecharge.setAnchor(anchor);
                        ssExecutingNegativeRecharge.setTitle(title);
                        ssExecutingNegativeRecharge.setSubtitle(subtitle);
                        ssDone.setActive(false);
                        slExecutingNegativeRecharge.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

        } else {
            slExecutingNegativeRecharge.setVisibility(View.GONE);
        }
    }


    /**
     * fetch feature progress
     **/
    private void fetchFeatureProgress(String id) {
        // Without connectivity no request is made and only a toast appears. The view keeps
        // whatever it showed last.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            // The swipe spinner stops at once, and the loading dialog covers the wait until a
            // callback hides it.
            mRefresh.setRefreshing(false);
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("username", SmartMeter.getInstance().getConsumerMobileNumber());
            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with a "GP " prefix together with the command id. On
            // Android, Retrofit's enqueue runs the request off the main thread and delivers the
            // callbacks on it, so they may touch views.
            Call<Object> call = mAPIService.trackExecutedCommandStatus("GP " + SmartMeter.getInstance().getConsumerAccessToken(), id);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson1 = new Gson();

                        JSONObject jsonObject = null;
                        try {
                            // The untyped body is serialised back to JSON with Gson and parsed as
                            // a JSONObject so fields can be read by name. A parse failure leaves
                            // jsonObject null, which leads to the "Network Error" alert below.
                            jsonObject = new JSONObject(gson1.toJson(response.body()));
                            System.out.println("Command Progress Status .....");
                            System.out.println(jsonObject);

                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                        if (jsonObject != null) {

                            int status = 0;
                            try {
                                // "status" is the server's result code, separate from the HTTP
                                // code: 0 carries data, 1 shows a fixed string resource, and any
                                // other value is shown as a number.
                                status = jsonObject.getInt("status");
                                if (status == 0) {
                                    //data received
                                    progressStatus = (JSONArray) jsonObject.get("execution_status");
                                    initView();
                                } else if (status == 1) {
                                    Toast.makeText(NegativeRechargeProgressSequenceActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(NegativeRechargeProgressSequenceActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A missing or non-numeric "status" key ends here: it is only
                                // logged and the view stays unchanged.
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // Responses outside the 2xx range go to showAlert with their HTTP code.
                        showAlert(NegativeRechargeProgressSequenceActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // onFailure covers transport errors such as timeouts or unreachable hosts.
                    // Only a toast is shown and the steps stay as they were.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(NegativeRechargeProgressSequenceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

}
