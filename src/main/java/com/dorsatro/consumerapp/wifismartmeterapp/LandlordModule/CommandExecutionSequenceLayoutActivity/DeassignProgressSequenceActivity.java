/*
 * Tracks a two-step deassign command on the server and offers a refund once the server allows one.
 * On each resume and each swipe-to-refresh, fetchFeatureProgress asks the server for the status of
 * the command whose id came in the launching intent. It parses the reply into mDeassignCommand and
 * hands it to initView. initView maps the two execution-status entries onto the two sequence steps
 * and shows the refund row only when the command has run but nothing has been refunded. A refund
 * tap calls refundConsumer, which on success fetches the progress again so the screen is rebuilt
 * from fresh data.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.CommandExecutionProgress.DeassignCommand;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.Response;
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

public class DeassignProgressSequenceActivity extends BaseActivity {
    APIService mAPIService;

    @BindView(R.id.refreshContainer)
    SwipeRefreshLayout mRefresh;

    //    Deassign process variables
    @BindView(R.id.slDeassignProcess)
    SequenceLayout slDeassigneProcess;

    @BindView(R.id.ssFetchingLatestBalance)
    SequenceStep ssFetchingLatestBalance;

    @BindView(R.id.ssDeassignUser)
    SequenceStep ssDeassigneUser;

    @BindView(R.id.ssDone)
    SequenceStep ssDone;

    @BindView(R.id.llRefundAmount)
    LinearLayout llRefundAmount;

    @BindView(R.id.btRefundAmount)
    Button btRefundAmount;

    Response mCommandExecutionHistoryResponse;
    /**
     * Both start as empty strings and are replaced from the intent extras in onCreate. If extras
     * exist but a key is absent, Bundle.getString returns null and the field becomes null. id is
     * sent with every request.
     */
    String id = "", deassignedUser = "";
    int positionSelected;
    JSONArray progressStatus;

    /**
     * Latest parsed progress reply. It stays null until a fetch returns status 0, and while it is
     * null initView only shows the retry toast.
     */
    DeassignCommand mDeassignCommand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deassign_feature);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Before API 28, TypefaceSpan only takes a font-family string, so older versions get the
        // string form of the same Typeface. API 28 and later pass the Typeface object directly.
        String fontName = String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace());
        SpannableString s = new SpannableString("Deassign Process");
        s.setSpan(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()) : new TypefaceSpan(fontName), 0, s.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        actionBar.setTitle(s);

        // Without extras, id stays empty and the progress request is still sent with that empty
        // id.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            deassignedUser = getIntent().getExtras().getString("deassignedUser");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow closes the screen, but true is returned for every item, so any menu
        // item counts as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener re-fetches with the same id that onCreate read, so a pull simply repeats
        // the initial request.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFeatureProgress(id);
            }
        });

        // Fetching on every resume, and not in onCreate, also covers the first display and
        // refreshes progress whenever the user returns to this screen.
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

    /**
     * Expects exactly two execution-status entries, each a list whose index 0 is a status word and
     * index 1 an execution time. Any other count shows the retry toast and leaves the views as
     * they were.
     */
    private void initView() {
        if (mDeassignCommand != null) {
            if (mDeassignCommand.getExecutionStatus().size() == 2) {

                List<String> fetchListObject = mDeassignCommand.getExecutionStatus().get(0);
                // "Executed" matches in any case and marks the step done and inactive. Any other
                // word is turned into display text and keeps the step active as the current one.
                if (fetchListObject.get(0).equalsIgnoreCase("Executed")) {
                    ssFetchingLatestBalance.setAnchor("Done");
                    ssFetchingLatestBalance.setActive(false);
                } else {
                    String status = fetchListObject.get(0);
                    String updatedStatus = getRespectiveStatusMessage(status);

                    ssFetchingLatestBalance.setAnchor(updatedStatus);
                    ssFetchingLatestBalance.setActive(true);
                }
                ssFetchingLatestBalance.setTitle("Fetching latest balance from meter");
                ssFetchingLatestBalance.setSubtitle("Execution time : " + fetchListObject.get(1));

                List<String> deassignUserListObject = mDeassignCommand.getExecutionStatus().get(1);
                // ssDone becomes active only when this second step has executed, whatever state
                // the first step is in.
                if (deassignUserListObject.get(0).equalsIgnoreCase("Executed")) {
                    ssDeassigneUser.setAnchor("Done");
                    ssDeassigneUser.setActive(false);
                    ssDone.setActive(true);
                } else {
                    String status = deassignUserListObject.get(0);
                    String updatedStatus = getRespectiveStatusMessage(status);

                    ssDeassigneUser.setAnchor(updatedStatus);
                    ssDeassigneUser.setActive(true);
                    ssDone.setActive(false);
                }
                ssDeassigneUser.setTitle("Deassigning user : " + deassignedUser + " from meter");
                ssDeassigneUser.setSubtitle("Execution time : " + deassignUserListObject.get(1));

                slDeassigneProcess.setVisibility(View.VISIBLE);

                // The refund row appears only if the command has executed and no refund is
                // recorded. For example, with an amount of 250 the button reads "Refund consumer
                // remaining balance : ₹ 250".
                if (!mDeassignCommand.getRefundStatus().isIsRefunded() && mDeassignCommand.getRefundStatus().isIsCmdExec()) {
                    llRefundAmount.setVisibility(View.VISIBLE);
                    btRefundAmount.setText("Refund consumer remaining balance : ₹ " + mDeassignCommand.getRefundStatus().getRefundAmount());
                } else {
                    llRefundAmount.setVisibility(View.GONE);
                }

                // The row and the button both start the same refund request. The listeners are
                // attached even while the row is hidden, and every refresh attaches them again,
                // replacing the earlier ones.
                llRefundAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refundConsumer(id);
                    }
                });

                btRefundAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refundConsumer(id);
                    }
                });

            } else {
                Toast.makeText(DeassignProgressSequenceActivity.this, "Something went wrong please retry", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(DeassignProgressSequenceActivity.this, "Something went wrong please retry", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches known server status words case-insensitively and returns a display form, e.g.
     * "IN_PROGRESS" becomes "In Progress" and "timeout" becomes "Timeout". An unmatched word is
     * returned unchanged.
     */
    private String getRespectiveStatusMessage(String status) {
        if (status.equalsIgnoreCase("Pending")) {
            status = "Pending";
        } else if (status.equalsIgnoreCase("Requested")) {
            status = "Requested";
        } else if (status.equalsIgnoreCase("Submitted")) {
            status = "Submitted";
        } else if (status.equalsIgnoreCase("timeout")) {
            status = "Timeout";
        } else if (status.equalsIgnoreCase("Processing")) {
            status = "Processing";
        } else if (status.equalsIgnoreCase("Scheduled")) {
            status = "Scheduled";
        } else if (status.equalsIgnoreCase("in_progress")) {
            status = "In Progress";
        } else if (status.equalsIgnoreCase("pending")) {
            status = "Pending";
        }

        return status;
    }

    /**
     * Skips the request and toasts when there is no network. Otherwise it shows the loading dialog
     * and stops the swipe spinner right away, because the dialog covers the wait.
     */
    private void fetchFeatureProgress(String id) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", DeassignProgressSequenceActivity.this);
            mRefresh.setRefreshing(false);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username", SmartMeter.getInstance().getConsumerMobileNumber());

            mAPIService = ApiUtils.getAPIService();
            // The access token goes in with a "GP " prefix, and the command id selects which
            // deassign command to report on.
            mAPIService.trackExecutedCommandStatus(
                    "GP " + SmartMeter.getInstance().getConsumerAccessToken(),
                    id).enqueue(new retrofit2.Callback() {
                @Override
                public void onResponse(Call call, retrofit2.Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // The untyped body is serialised back to JSON text with Gson, so
                            // org.json can read "status" before the same text is mapped onto
                            // DeassignCommand.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Command Progress Status .....");
                            System.out.println(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // A missing or non-numeric "status" throws JSONException, which is
                                // only logged, so the screen keeps its previous state.
                                int status = jsonObject.getInt("status");
                                // Status 0 carries the progress data. Status 1 shows a fixed
                                // message from resources, and any other value is shown as its raw
                                // number.
                                if (status == 0) {
                                    mDeassignCommand = gson.fromJson(String.valueOf(jsonObject), DeassignCommand.class);
                                    initView();
                                } else if (status == 1) {
                                    Toast.makeText(DeassignProgressSequenceActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(DeassignProgressSequenceActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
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
                        // A non-2xx reply passes its HTTP code to showAlert instead of being
                        // parsed.
                        showAlert(DeassignProgressSequenceActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Reached when the request never got a reply, for example on a timeout or a
                    // lost connection. The dialog is closed so the screen stays usable.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(DeassignProgressSequenceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(DeassignProgressSequenceActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the refund request for the command id along with the consumer's mobile number, using
     * the same network checks, dialog handling and status handling as fetchFeatureProgress.
     */
    private void refundConsumer(String id) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", DeassignProgressSequenceActivity.this);
            mRefresh.setRefreshing(false);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username", SmartMeter.getInstance().getConsumerMobileNumber());

            mAPIService = ApiUtils.getAPIService();
            mAPIService.RaiseDeassignRefund(
                    "GP " + SmartMeter.getInstance().getConsumerAccessToken(),
                    SmartMeter.getInstance().getConsumerMobileNumber(),
                    id).enqueue(new retrofit2.Callback() {
                @Override
                public void onResponse(Call call, retrofit2.Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Command Progress Status .....");
                            System.out.println(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    // A successful refund triggers a fresh progress fetch, which
                                    // opens its own loading dialog, so the refund row is
                                    // re-evaluated from the server's new state.
                                    fetchFeatureProgress(id);
                                    Toast.makeText(DeassignProgressSequenceActivity.this, "refund request received successfully", Toast.LENGTH_SHORT).show();
                                } else if (status == 1) {
                                    Toast.makeText(DeassignProgressSequenceActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(DeassignProgressSequenceActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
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
                        showAlert(DeassignProgressSequenceActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(DeassignProgressSequenceActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(DeassignProgressSequenceActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }
}
