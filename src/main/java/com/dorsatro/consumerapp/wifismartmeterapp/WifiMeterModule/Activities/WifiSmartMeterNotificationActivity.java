/*
 * Shows a meter's notification history as a paged list that the user can pull to refresh.
 * refreshContent resets the paging state, clears the adapter and asks for the first page, and the
 * scroll listener asks for later pages through loadNextPage. Both paths go through
 * fetchAlertHistory. It posts the request with the current offset, parses the reply and stores it
 * on the SmartMeter singleton. It then calls one of the two upload methods, which copy the rows
 * from that singleton into the adapter. The offset, page count and loading and last-page flags are
 * shared fields updated along this path, and a generation counter drops replies that arrive after
 * a refresh.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities.AlertsSettingActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.AVLoadingIndicatorView;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.PaginationScrollListener;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterAlertHistory.UtilityMeterAlertHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Adapters.WifiSmartMeterAlertHistoryPaginationAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ButterKnife.bind in onCreate fills the annotated view fields through
 * WifiSmartMeterNotificationActivity_ViewBinding, so they are null until that call.
 */
public class WifiSmartMeterNotificationActivity extends BaseActivity {

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.main_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_view_wifi_smartmeter_prepaid)
    RecyclerView RecyclerViewUtilityAlertHistory;
    /**
     * rlNoNotificationHistory and llNotificationHistory are always switched as a pair: the first
     * is shown and the second hidden when there is nothing to list, and the reverse when a Status
     * 0 reply arrives.
     */
    @BindView(R.id.rlNoNotificationHistory)
    RelativeLayout rlNoNotificationHistory;
    @BindView(R.id.llNoNotificationHistory)
    LinearLayout llNotificationHistory;
    @BindView(R.id.bt_alerts_setting)
    Button alertSettingButton;

    private static final String TAG = "Selected Utility Meter Payment History";
    private APIService mAPIService;

    /**
     * incrementer feeds the footer check in the upload methods and comes from
     * notification_pagination_incrementer; incrementerUtilityAlertHistory is the page size sent
     * with every request and comes from prepaid_recharge_history_incrementer.
     */
    public int incrementer, incrementerUtilityAlertHistory;
    private static final int PAGE_START_UTILITY_ALERT_HISTORY = 0;
    /**
     * Offset for the next request; it grows by the page size after each non-empty Status 0 reply
     * and goes back to 0 on refresh.
     */
    public int indexValueUtilityAlertHistory = 0;

    /**
     * True from loadMoreItems until the next-page upload or one of the error paths clears it; the
     * scroll listener reads it through isLoading.
     */
    private boolean isLoadingUtilityAlertHistory = false;
    /**
     * Set when the adapter count after an upload misses the footer check; refreshContent clears
     * it.
     */
    private boolean isLastPageUtilityAlertHistory = false;
    /**
     * Counts the non-empty pages received since the last refresh, not the pages the server holds.
     */
    private int TOTAL_PAGES_UTILITY_ALERT_HISTORY = 0;
    /**
     * Raised by loadMoreItems, reset by refreshContent and otherwise read only by the log line in
     * loadNextPage.
     */
    private int currentPageUtilityAlertHistory = PAGE_START_UTILITY_ALERT_HISTORY;
    // Bumped by refreshContent so replies to requests sent before a refresh are ignored.
    private int alertHistoryRequestGeneration = 0;
    private LinearLayoutManager linearLayoutManager;
    private WifiSmartMeterAlertHistoryPaginationAdapter mPaginationAdapterForUtilityMeterAlertHistory;
    /**
     * Sent with every request; it keeps the empty default when the intent carries no extras.
     */
    private String ConsumerMeterSerialNumber = "";

    public AVLoadingIndicatorView avi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utility_meter_notification);
        ButterKnife.bind(this);
        ActionBar actionBar = WifiSmartMeterNotificationActivity.this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Notification");
        incrementerUtilityAlertHistory = getResources().getInteger(R.integer.prepaid_recharge_history_incrementer);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString yields null when the extras lack this key, which replaces the empty
            // default.
            ConsumerMeterSerialNumber = extras.getString("ConsumerMeterSerialNumber");
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause logs this screen's event with true as the last argument, while onStop, onDestroy
        // and onBackPressed log the same event with false.
        UtilFunctions.EventLogging(WifiSmartMeterNotificationActivity.this, getResources().getString(R.string.Wifi_Smart_Meter_Notification_Activity), null, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(WifiSmartMeterNotificationActivity.this, getResources().getString(R.string.Wifi_Smart_Meter_Notification_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(WifiSmartMeterNotificationActivity.this, getResources().getString(R.string.Wifi_Smart_Meter_Notification_Activity), null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UtilFunctions.EventLogging(WifiSmartMeterNotificationActivity.this, getResources().getString(R.string.Wifi_Smart_Meter_Notification_Activity), null, false);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    private void initView() {

        // SWIPE REFRESH LAYOUT
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);

        // SET SWIPE LISTENER
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture restarts from the first page along the same path as the initial
                // load.
                refreshContent();
            }
        });
        alertSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WifiSmartMeterNotificationActivity.this, AlertsSettingActivity.class));
            }
        });
        // Read here rather than in onCreate; it is first needed when an upload method runs its
        // footer check.
        incrementer = getApplicationContext().getResources().getInteger(R.integer.notification_pagination_incrementer);
        avi = new AVLoadingIndicatorView(getApplicationContext());
        avi.setIndicatorColor(Color.parseColor("#FF7F00"));

        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerViewUtilityAlertHistory.setLayoutManager(linearLayoutManager);
        RecyclerViewUtilityAlertHistory.setItemAnimator(new DefaultItemAnimator());

        // The adapter must be attached before refreshContent below, because refreshContent clears
        // it and the upload methods add to it.
        mPaginationAdapterForUtilityMeterAlertHistory = new WifiSmartMeterAlertHistoryPaginationAdapter(WifiSmartMeterNotificationActivity.this);
        RecyclerViewUtilityAlertHistory.setAdapter(mPaginationAdapterForUtilityMeterAlertHistory);

        // PAGINATION LOAD CONTENT
        refreshContent();

        // Added after the first request has been sent; each later page is requested at
        // indexValueUtilityAlertHistory, the offset left by the last non-empty reply.
        RecyclerViewUtilityAlertHistory.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                System.out.println("-------------------------------------Load More Items-------------------------------");
                // Set before loadNextPage so further scrolling does not start a second request.
                // uploadPaginatedDataForNextPage or a failed request clears it.
                isLoadingUtilityAlertHistory = true;
                currentPageUtilityAlertHistory += 1;
                // Requesting Data Again
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }

            @Override
            public boolean isLastPage() {
                // Expose the shared last-page and loading flags to PaginationScrollListener.
                return isLastPageUtilityAlertHistory;
            }

            @Override
            public boolean isLoading() {
                return isLoadingUtilityAlertHistory;
            }
        });
    }

    /**
     * Resets all paging state before the first request. Bumping the generation means a request
     * still in flight is ignored when it answers, so its rows cannot land in the freshly cleared
     * adapter.
     */
    public void refreshContent() {
        SmartMeter.getInstance().clearUtilityMeterAlertHistory();
        alertHistoryRequestGeneration += 1;
        isLoadingUtilityAlertHistory = false;
        isLastPageUtilityAlertHistory = false;
        currentPageUtilityAlertHistory = PAGE_START_UTILITY_ALERT_HISTORY;
        TOTAL_PAGES_UTILITY_ALERT_HISTORY = 0;
        indexValueUtilityAlertHistory = 0;
        mPaginationAdapterForUtilityMeterAlertHistory.clear();
        loadFirstPage();
    }

    /**
     * Loads the First Page
     */
    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        System.out.println("Offset : " + indexValueUtilityAlertHistory);
        System.out.println("Total Elements : " + incrementerUtilityAlertHistory);
        // Both loaders send the current offset and the configured page size; the last argument
        // only picks which upload method runs on success.
        fetchAlertHistory(indexValueUtilityAlertHistory, incrementerUtilityAlertHistory, 0);
    }

    /**
     * Loads the Next Page
     */
    private void loadNextPage() {
        Log.d(TAG, "loadNextPage: " + currentPageUtilityAlertHistory);
        System.out.println("Offset : " + indexValueUtilityAlertHistory);
        System.out.println("Total Elements : " + incrementerUtilityAlertHistory);
        fetchAlertHistory(indexValueUtilityAlertHistory, incrementerUtilityAlertHistory, 1);
    }

    /**
     * Must run after fetchAlertHistory has stored the reply on the SmartMeter singleton, since the
     * rows are read from there, not from the response.
     */
    private void uploadPaginatedDataForFirstPage() {

        mProgressBar.setVisibility(View.GONE);
        mPaginationAdapterForUtilityMeterAlertHistory.addAll(SmartMeter.getInstance().getmUtilityMeterAlertHistory().getUserAlertHistory());
        // The footer is kept while the list holds exactly TOTAL_PAGES times incrementer rows. For
        // example, with incrementer 10 after one page, a count of 10 adds the loading footer,
        // while 7 marks the last page.
        if (mPaginationAdapterForUtilityMeterAlertHistory.getItemCount() == TOTAL_PAGES_UTILITY_ALERT_HISTORY * incrementer) {
            // Adds the Progress Bar
            mPaginationAdapterForUtilityMeterAlertHistory.addLoadingFooter();
        } else {
            isLastPageUtilityAlertHistory = true;
        }
    }

    private void uploadPaginatedDataForNextPage() {

        // The footer shown during the request is removed before new rows are appended, and the
        // loading flag is cleared so another page can be asked for.
        mPaginationAdapterForUtilityMeterAlertHistory.removeLoadingFooter();
        isLoadingUtilityAlertHistory = false;

        // Uploads the Json Item on the Recycler View
        mPaginationAdapterForUtilityMeterAlertHistory.addAll(SmartMeter.getInstance().getmUtilityMeterAlertHistory().getUserAlertHistory());
        // Same check after a later page: with incrementer 10 and two pages received, 20 rows bring
        // the footer back, while 15 end the paging.
        if (mPaginationAdapterForUtilityMeterAlertHistory.getItemCount() == TOTAL_PAGES_UTILITY_ALERT_HISTORY * incrementer)
            mPaginationAdapterForUtilityMeterAlertHistory.addLoadingFooter();
        else
            isLastPageUtilityAlertHistory = true;
    }

    /**
     * Uses the Retrofit Api For Getting Json Object and onPass Data to the Classes
     *
     * @param FirstOrNext = 0 define Loading Of First Page
     *                    = 1 define Loading Of Next Pages
     */
    private void fetchAlertHistory(int offset, int size, int FirstOrNext) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // Only a request at offset 0, which is the first page after a refresh, shows the
            // blocking dialog; later pages show no dialog.
            if (offset == 0) {
                SmartMeter.getInstance().showDialog("Loading Notification", WifiSmartMeterNotificationActivity.this);
            }
            // Captured for this request and compared in both callbacks with the current value,
            // which refreshContent may have raised meanwhile.
            final int requestGeneration = alertHistoryRequestGeneration;
            mAPIService = ApiUtils.getAPIService();
            // The access token goes out with a "GP " prefix, together with the serial number, the
            // offset and the page size.
            mAPIService.MeterNotification("GP " + SmartMeter.getInstance().getConsumerAccessToken(), ConsumerMeterSerialNumber, offset, size).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (requestGeneration != alertHistoryRequestGeneration)
                        return;
                    swipeContainer.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // The body is turned back into JSON text with Gson so Status can be
                            // read. If that fails, jsonObject stays null and the Network Error
                            // branch below runs.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                SmartMeter.getInstance().hideDialog();
                                // getInt throws when Status is missing, which the catch below
                                // handles. A Status other than 0, 1 or 2 matches no case, so only
                                // the spinner and dialog changes above take effect.
                                int s = jsonObject.getInt("Status");
                                switch (s) {
                                    case 0: {
                                        rlNoNotificationHistory.setVisibility(View.GONE);
                                        llNotificationHistory.setVisibility(View.VISIBLE);
                                        swipeContainer.setRefreshing(false);
                                        SmartMeter.getInstance().hideDialog();
                                        // The body is parsed a second time into
                                        // UtilityMeterAlertHistory and stored on the singleton,
                                        // replacing the previous page, because the upload methods
                                        // read the rows from there.
                                        UtilityMeterAlertHistory utilityMeterAlertHistory = gson.fromJson(gson.toJson(response.body()), UtilityMeterAlertHistory.class);
                                        SmartMeter.getInstance().setmUtilityMeterAlertHistory(utilityMeterAlertHistory);
                                        // Only a non-empty page moves the paging on. With size 10,
                                        // the first such page takes the offset from 0 to 10 and
                                        // the page count from 0 to 1.
                                        if (utilityMeterAlertHistory.getUserAlertHistory() != null && utilityMeterAlertHistory.getUserAlertHistory().size() != 0) {
                                            indexValueUtilityAlertHistory += size;
                                            TOTAL_PAGES_UTILITY_ALERT_HISTORY += 1;
                                            System.out.println("------------------------Alert History is  : " + SmartMeter.getInstance().getmUtilityMeterAlertHistory().getUserAlertHistory().size());
                                            // FirstOrNext picks the upload method: 0 runs the
                                            // first-page upload, any other value the next-page
                                            // one.
                                            if (FirstOrNext == 0)
                                                uploadPaginatedDataForFirstPage();
                                            else
                                                uploadPaginatedDataForNextPage();
                                        } else {
                                            // An empty page leaves the offset and page count as
                                            // they were and only removes the footer and hides the
                                            // progress bar.
                                            Toast.makeText(WifiSmartMeterNotificationActivity.this, "No More Notification !!!!", Toast.LENGTH_SHORT).show();
                                            mPaginationAdapterForUtilityMeterAlertHistory.removeLoadingFooter();
                                            mProgressBar.setVisibility(View.GONE);
                                        }
                                        // Looks at the rows already shown in the list.
                                        if (mPaginationAdapterForUtilityMeterAlertHistory.getItemCount() == 0) {
                                            rlNoNotificationHistory.setVisibility(View.VISIBLE);
                                            llNotificationHistory.setVisibility(View.GONE);
                                        }
                                        break;
                                    }
                                    // Status 1 leaves the list and footer as they are and clears
                                    // the loading flag.
                                    case 1: {
                                        SmartMeter.getInstance().hideDialog();
                                        swipeContainer.setRefreshing(false);
                                        Toast.makeText(WifiSmartMeterNotificationActivity.this, "Something went wrong with the server", Toast.LENGTH_LONG).show();
                                        isLoadingUtilityAlertHistory = false;
                                        break;
                                    }
                                    case 2: {
                                        SmartMeter.getInstance().hideDialog();
                                        swipeContainer.setRefreshing(false);
                                        mPaginationAdapterForUtilityMeterAlertHistory.removeLoadingFooter();
                                        mProgressBar.setVisibility(View.GONE);
                                        // Decides the empty view from the history stored on the
                                        // singleton, not from the adapter; a null row list inside
                                        // it throws and is handled by the catch below.
                                        if (SmartMeter.getInstance().getmUtilityMeterAlertHistory() == null || SmartMeter.getInstance().getmUtilityMeterAlertHistory().getUserAlertHistory().size() == 0) {
                                            rlNoNotificationHistory.setVisibility(View.VISIBLE);
                                            llNotificationHistory.setVisibility(View.GONE);
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception ex) {
                                // Any exception while reading the parsed reply ends up here, and
                                // only the refresh spinner and the dialog are stopped.
                                swipeContainer.setRefreshing(false);
                                SmartMeter.getInstance().hideDialog();
                                ex.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                            isLoadingUtilityAlertHistory = false;
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // Responses outside the 2xx range hand their HTTP status code to showAlert
                        // and clear the loading flag.
                        showAlert(WifiSmartMeterNotificationActivity.this, response.code());
                        isLoadingUtilityAlertHistory = false;
                    }


                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A stale failure is dropped just like a stale reply; a current one clears the
                    // loading flag and ends the spinner and dialog before the toast.
                    if (requestGeneration != alertHistoryRequestGeneration)
                        return;
                    isLoadingUtilityAlertHistory = false;
                    swipeContainer.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(WifiSmartMeterNotificationActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection no request is made and the loading flag is cleared.
            swipeContainer.setRefreshing(false);
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getApplicationContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
            isLoadingUtilityAlertHistory = false;
        }

    }
}
