/*
 * Shows a meter's subscription (recharge) history in a list, fetched from the server with the
 * meter serial number passed in the launching intent. onCreate reads the serial and styles the
 * action bar; onResume wires pull-to-refresh and either fetches or redraws from the history
 * already held in mReportSubscriptionHistory. fetchSubscriptionHistory posts the serial with the
 * stored access token, parses a status-0 reply into that field and calls initView, which swaps
 * between the list and the empty-state layout. The loading dialog and refresh spinner are cleared
 * on each reply path.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters.ReportSubscriptionHistoryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportSubscriptionHistory.ReportSubscriptionHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportSubscriptionHistoryActivity extends BaseActivity {
    private static String TAG = "Reports Subscription History Activity";
    private ActionBar actionBar;
    private Context context;
    private APIService mAPIService;
    private ReportSubscriptionHistoryAdapter mReportSubscriptionHistoryAdapter;
    /**
     * Holds the last parsed reply; null until a fetch succeeds, and onResume uses that null to
     * decide whether to fetch.
     */
    private ReportSubscriptionHistory mReportSubscriptionHistory;
    /**
     * Serial sent as "serial_no" in every request; stays "" when the intent has no extras.
     */
    private String ConsumerMeterSerialNumber = "";

    @BindView(R.id.ll_no_subscription_history)
    LinearLayout llNoSubscriptionHistory;
    @BindView(R.id.rvSubscriptionHistory)
    RecyclerView rvSubscriptionHistory;
    @BindView(R.id.srlSubscriptionHistory)
    CustomSwipeRefreshLayout srlSubscriptionHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_subscription_history);
        ButterKnife.bind(this);
        // When extras exist but lack the key, getString returns null and replaces the "" default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ConsumerMeterSerialNumber = bundle.getString("ConsumerMeterSerialNumber");
        }
        context = this;
        actionBar = getSupportActionBar();
        SpannableString mTitle = new SpannableString("Subscription History");
        // The TypefaceSpan(Typeface) constructor exists only from API 28; older versions use the
        // family-name constructor, given here the typeface object's string form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mTitle.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, mTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            mTitle.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, mTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(mTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true; only the home (up) arrow does
        // anything, closing this screen.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(ReportSubscriptionHistoryActivity.this, getResources().getString(R.string.Report_Subscription_History_Activity), null, true);
        // The listener is set again on every resume; each pull starts a fresh fetch whether or not
        // history is already held.
        srlSubscriptionHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchSubscriptionHistory();
            }
        });
        // Reuse already loaded history instead of fetching it again
        if (mReportSubscriptionHistory == null) {
            fetchSubscriptionHistory();
        } else {
            initView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, stop and destroy each log the screen event with false, so leaving the screen can
        // record it up to three times.
        UtilFunctions.EventLogging(ReportSubscriptionHistoryActivity.this, getResources().getString(R.string.Report_Subscription_History_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(ReportSubscriptionHistoryActivity.this, getResources().getString(R.string.Report_Subscription_History_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(ReportSubscriptionHistoryActivity.this, getResources().getString(R.string.Report_Subscription_History_Activity), null, false);
    }

    private void initView() {
        // Requires mReportSubscriptionHistory to be non-null; each call builds a new layout
        // manager and adapter over the current recharge list, so a refresh replaces the whole
        // list.
        if (mReportSubscriptionHistory.getRechargeInfo().size() > 0) {
            System.out.println("History Available");
            rvSubscriptionHistory.setVisibility(View.VISIBLE);
            llNoSubscriptionHistory.setVisibility(View.GONE);
            rvSubscriptionHistory.setLayoutManager(new LinearLayoutManager(context));
            mReportSubscriptionHistoryAdapter = new ReportSubscriptionHistoryAdapter(context, mReportSubscriptionHistory.getRechargeInfo());
            rvSubscriptionHistory.setAdapter(mReportSubscriptionHistoryAdapter);
        } else {
            // An empty list shows the no-history layout and hides the RecyclerView.
            System.out.println("History Not Available");
            rvSubscriptionHistory.setVisibility(View.GONE);
            llNoSubscriptionHistory.setVisibility(View.VISIBLE);
        }
    }

    private void fetchSubscriptionHistory() {
        // Offline, nothing is sent: the spinner and dialog are cleared and a toast is shown
        // instead.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("serial_no", ConsumerMeterSerialNumber);
            mAPIService = ApiUtils.getAPIService();
            // The header value is the stored consumer access token prefixed with "GP ", and the
            // body is {"serial_no": serial}. The raw Callback gives an untyped body, parsed below.
            mAPIService.ReportRechargeHistory("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    srlSubscriptionHistory.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1 = null;
                        try {
                            // The untyped body is turned back into JSON text with Gson and parsed
                            // into a JSONObject so its status can be read; a JSONException leaves
                            // jsonObject1 null.
                            jsonObject1 = new JSONObject((new Gson()).toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject1 != null) {

                            try {
                                // Status 0 is the only success case; getInt throws when "status"
                                // is missing or not numeric, which lands in the catch below and
                                // shows the connection-error toast.
                                if (jsonObject1.getInt("status") == 0) {
                                    // Parses the same text a second time, now into the typed
                                    // model, before initView reads it.
                                    mReportSubscriptionHistory = gson.fromJson(String.valueOf(jsonObject1), ReportSubscriptionHistory.class);
                                    initView();
                                } else {
                                    Toast.makeText(ReportSubscriptionHistoryActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "exception :" + e.toString());
                                Toast.makeText(ReportSubscriptionHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Reached only when the body could not be turned into a JSONObject.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }

                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // Non-2xx replies pass the HTTP code, for example 401 or 500, to
                        // showAlert.
                        showAlert(ReportSubscriptionHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures, such as a timeout, end here; any history already shown
                    // stays on screen.
                    SmartMeter.getInstance().hideDialog();
                    srlSubscriptionHistory.setRefreshing(false);
                    Toast.makeText(context, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();

                }
            });


        } else {
            srlSubscriptionHistory.setRefreshing(false);

            SmartMeter.getInstance().hideDialog();
            Toast.makeText(ReportSubscriptionHistoryActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }

    }
}
