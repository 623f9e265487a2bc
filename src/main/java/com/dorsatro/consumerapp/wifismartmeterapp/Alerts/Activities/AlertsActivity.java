/*
 * Shows alerts as a horizontal pager, one alert per swipe, loading them page by page from the
 * alerts API. onCreate reads where the screen was opened from, either a deep-link URI or intent
 * extras, and that source decides what the request body sends. Each onResume calls initView, which
 * resets the paging state and the shared SmartMeter alert list and then loads the first page. The
 * scroll listener requests later pages and marks the snapped alert as seen. fetchAlertList hands
 * each page to the first-page or next-page handler, and closing the screen returns the number of
 * alerts viewed.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Adapters.PaginationAdapterForAlerts;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others.AlertsPaginationScrollListener;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others.AlertsSeenStatusNotify;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.Alerts;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Notification.NotificationUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class AlertsActivity extends BaseActivity {

    private static final String TAG = "Alerts Activity";
    /**
     * Running offset of alerts received so far; it grows by each non-empty page's size and is the
     * offset for the next request.
     */
    public int indexValue = 0;
    @BindView(R.id.main_progress)
    ProgressBar mProgressBar;
    private APIService mAPIService;
    private LinearLayoutManager mLinearLayoutManager;
    private PaginationAdapterForAlerts mPaginationAdapterForAlerts;
    private SnapHelper snapHelper;
    /**
     * Page size; the page number sent is offset / incrementer + 1, so it also sets how many items
     * a full page adds.
     */
    private int incrementer = 5;
    /**
     * isLoading and isLastPage are read by the scroll listener and decide whether it may ask for
     * another page.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static final int PAGE_START = 0;
    /**
     * Counts non-empty pages received, not a server total; TOTAL_PAGES * incrementer is the item
     * count expected if every page so far was full.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    private String MeterSerialNumber = "";
    private String ConsumerMeterType = "";
    private String AlertId = "";
    private String RedirectionActivity = "";
    @BindView(R.id.llAlertsAvailable)
    LinearLayout llAlertsAvailable;
    @BindView(R.id.recycler_view_alerts)
    RecyclerView mRecyclerViewForAlertsList;
    @BindView(R.id.ll_Alerts_root_layout)
    LinearLayout mRootLayout;

    /**
     * Highest 1-based pager position reached, returned as "seen_alert_count" when the screen
     * closes by up or back.
     */
    private int seenAlertCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        ButterKnife.bind(this);
        // A launch with a data URI comes from a notification link: the alert id is read from its
        // "id" query parameter, and a missing parameter becomes the text "null". MeterSerialNumber
        // and ConsumerMeterType then keep their empty defaults.
        Uri redirectedUri = getIntent().getData();
        if (redirectedUri != null) {
            AlertId = String.valueOf(redirectedUri.getQueryParameter("id"));
            RedirectionActivity = "Notification";
        } else {
            // Without a URI, the caller supplies the alert id, source screen, meter serial and
            // meter type as extras.
            AlertId = getIntent().getStringExtra("AlertId");
            RedirectionActivity = getIntent().getStringExtra("RedirectionActivity");
            MeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
        }
        ActionBar actionBar = AlertsActivity.this.getSupportActionBar();
        SpannableString s = new SpannableString("Alerts");
        // The TypefaceSpan(Typeface) constructor exists only from API 28; earlier versions accept
        // only a family-name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);
        // The up arrow is shown only when the screen was not opened from a notification.
        if (!RedirectionActivity.equalsIgnoreCase("Notification")) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Pending notifications are cleared only for the notification and monitoring-screen entry
        // points.
        if (RedirectionActivity.equalsIgnoreCase("Notification") || RedirectionActivity.equalsIgnoreCase("AssociatedElectricMeterForMonitoringActivity")) {
            NotificationUtils.clearNotifications(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen as started, then rebuilds the list, so every resume refetches from page
        // one.
        UtilFunctions.EventLogging(AlertsActivity.this, getResources().getString(R.string.Alert_Activity), null, true);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy each log the end event, so one visit can log it more than
        // once.
        UtilFunctions.EventLogging(AlertsActivity.this, getResources().getString(R.string.Alert_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(AlertsActivity.this, getResources().getString(R.string.Alert_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(AlertsActivity.this, getResources().getString(R.string.Alert_Activity), null, false);
        // Empties the shared alert list so a later screen does not see this session's alerts.
        SmartMeter.getInstance().clearAlertsList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation returns the viewed count the same way as back; any menu item is
            // reported as handled.
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("seen_alert_count", seenAlertCount);
                setResult(RESULT_OK, intent);
                SmartMeter.getInstance().clearAlertsList();
                AlertsActivity.this.finish();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        Intent intent = new Intent();
        intent.putExtra("seen_alert_count", seenAlertCount);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        SmartMeter.getInstance().clearAlertsList();
        AlertsActivity.this.finish();
    }

    private void initView() {
        // attachToRecyclerView throws IllegalStateException if the view already has a fling
        // listener, and initView runs on every resume, so the previous snap helper's listener is
        // removed first. Scroll listeners are cleared too, or each resume would stack another
        // paging listener.
        mRecyclerViewForAlertsList.setOnFlingListener(null);
        mRecyclerViewForAlertsList.clearOnScrollListeners();
        // Horizontal layout plus PagerSnapHelper make each swipe settle on exactly one alert.
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewForAlertsList.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewForAlertsList.setItemAnimator(new DefaultItemAnimator());
        mPaginationAdapterForAlerts = new PaginationAdapterForAlerts(AlertsActivity.this, RedirectionActivity);
        mRecyclerViewForAlertsList.setAdapter(mPaginationAdapterForAlerts);
        try {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerViewForAlertsList);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e("az", e.toString());
        }
        // The listener calls loadMoreItems when more items are needed; setting isLoading first
        // keeps it from firing again before the page arrives.
        mRecyclerViewForAlertsList.addOnScrollListener(new AlertsPaginationScrollListener(mLinearLayoutManager, snapHelper, AlertsActivity.this) {
            @Override
            protected void loadMoreItems() {
                System.out.println("-------------------------------------Load More Items-------------------------------");
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return 0;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    View view1 = snapHelper.findSnapView(mLinearLayoutManager);
                    int mPosition = mLinearLayoutManager.getPosition(view1);
                    // Alerts are swiped one by one, so the furthest position reached gives the
                    // number of alerts viewed, however many scroll states a swipe passes.
                    seenAlertCount = Math.max(seenAlertCount, mPosition + 1);
                    System.out.println("Alert View Position : >>>>>>>>>>>>>>>>" + mPosition);
                    AlertsInfo alertsInfo = null;
                    // The snapped position indexes the shared alert list directly, so list order
                    // must match the adapter order.
                    if (SmartMeter.getInstance().getmAlertsInfoList().size() > 0) {
                        alertsInfo = SmartMeter.getInstance().getmAlertsInfoList().get(mPosition);
                    }
                    if (alertsInfo != null) {
                        // The seen call is sent only for unseen alerts that carry both an id and a
                        // serial number.
                        if (!alertsInfo.isSeen() && alertsInfo.getAlertId() != null && alertsInfo.getAlertSerialNo() != null) {
                            AlertsSeenStatusNotify.AlertSeen(AlertsActivity.this, alertsInfo.getAlertId(), alertsInfo.getAlertSerialNo(), alertsInfo);
                        }
                    }
                } catch (NullPointerException e) {
                    Log.d("az", "ex :" + e.toString());
                }
            }
        });
        // Reset order matters: offset 0, page counters, flags and both lists are cleared before
        // loadFirstPage, so the first request asks for page 1.
        SmartMeter.getInstance().clearAlertsList();
        isLoading = false;
        isLastPage = false;
        currentPage = PAGE_START;
        TOTAL_PAGES = 0;
        indexValue = 0;
        mPaginationAdapterForAlerts.clear();
        loadFirstPage();
    }

    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        System.out.println("Offset : " + indexValue);
        System.out.println("Total Elements : " + incrementer);
        // FirstOrNext 0 shows the loading dialog and routes the result to the first-page handler.
        fetchAlertList(indexValue, incrementer, 0, 1);
        System.out.println("Item Count : " + mPaginationAdapterForAlerts.getItemCount());
    }

    private void loadNextPage() {
        Log.d(TAG, "loadNextPage: " + currentPage);
        System.out.println("Item Count : " + mPaginationAdapterForAlerts.getItemCount());
        System.out.println("Offset : " + indexValue);
        System.out.println("Total Elements : " + incrementer);
        // FirstOrNext 1 skips the dialog, and the result goes to the next-page handler; the offset
        // is whatever indexValue has reached.
        fetchAlertList(indexValue, incrementer, 1, 1);
    }

    private void uploadPaginatedDataForFirstPage(List<AlertsInfo> body) {
        mProgressBar.setVisibility(View.GONE);
        mPaginationAdapterForAlerts.addAll(body);
        // TOTAL_PAGES was already raised before this call. For example, a first page of 5 gives 5
        // == 1 * 5, so a loading footer is added and more pages may follow. A first page of 3
        // gives 3 != 5, so isLastPage stops further requests.
        if (mPaginationAdapterForAlerts.getItemCount() == (TOTAL_PAGES * incrementer)) {
            //== (TOTAL_PAGES * incrementer) means it is not the last Page
            mPaginationAdapterForAlerts.addLoadingFooter();
        } else {
            isLastPage = true;
            System.out.println("Last page found first page");
        }
    }

    private void uploadPaginatedDataForNextPage(List<AlertsInfo> alertsInfoList) {
        // The footer is removed before adding so the count compares alerts only. For example, a
        // second full page gives 10 == 2 * 5 and the footer returns; a second page of 2 gives 7 !=
        // 10 and this is the last page.
        mPaginationAdapterForAlerts.removeLoadingFooter();
        isLoading = false;
        System.out.println("list of meter associated size : " + SmartMeter.getInstance().getmAlertsInfoList().size());
        mPaginationAdapterForAlerts.addAll(alertsInfoList);
        if (mPaginationAdapterForAlerts.getItemCount() == (TOTAL_PAGES * incrementer)) {
            //== (TOTAL_PAGES * incrementer) means it is not the last Page
            mPaginationAdapterForAlerts.addLoadingFooter();
        } else {
            isLastPage = true;
            System.out.println("Last page found next page");
        }
    }

    /**
     * The page number comes from offset and incrementer, not from pageSize. listMode is passed
     * along but not read here.
     */
    private void fetchAlertList(int offset, int pageSize, final int FirstOrNext, final int listMode) {
        if (FirstOrNext == 0) {
            SmartMeter.getInstance().showDialog("Loading", AlertsActivity.this);
        }
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            final JsonObject jsonObject = new JsonObject();
            // The body depends on the source screen. Ordinary screens send serial_no.
            // "Notification" sends alert_id, on page 1 only.
            // "AssociatedElectricMeterForMonitoringActivity" sends neither.
            if (!RedirectionActivity.equalsIgnoreCase("Notification") && !RedirectionActivity.equalsIgnoreCase("AssociatedElectricMeterForMonitoringActivity")) {
                jsonObject.addProperty("serial_no", MeterSerialNumber);
            } else if (!RedirectionActivity.equalsIgnoreCase("AssociatedElectricMeterForMonitoringActivity") && !RedirectionActivity.equalsIgnoreCase("MeterDashBoardActivity")) {
                if (((offset / incrementer) + 1) == 1) {
                    jsonObject.addProperty("alert_id", AlertId);
                }
            }
            // Examples: offset 0 gives page 1, offset 5 gives page 2, and offset 10 gives page 3.
            jsonObject.addProperty("page", ((offset / incrementer) + 1));
            mAPIService = ApiUtils.getAPIService();
            mAPIService.UnreadAlertList("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject object = null;
                        try {
                            // The response body is turned back into JSON text with Gson so its
                            // "status" can be read before it is parsed again into Alerts.
                            object = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (object != null) {
                            try {
                                int status = 0;
                                status = object.getInt("status");
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    Alerts alerts = gson.fromJson(String.valueOf(object), Alerts.class);
                                    // An empty page only removes the footer and spinner;
                                    // indexValue and TOTAL_PAGES stay unchanged.
                                    if (alerts.getAlertsInfo() == null || alerts.getAlertsInfo().size() == 0) {
                                        mPaginationAdapterForAlerts.removeLoadingFooter();
                                        mProgressBar.setVisibility(View.GONE);
                                    } else {
                                        // A non-empty page advances the offset and the page count
                                        // before the handler runs, because the handler's last-page
                                        // test uses TOTAL_PAGES.
                                        indexValue = indexValue + alerts.getAlertsInfo().size();
                                        TOTAL_PAGES++;

                                        if (FirstOrNext == 0) {
                                            // The first alert is visible without any scroll, so it
                                            // counts as seen here, once however often the screen
                                            // resumes.
                                            seenAlertCount = Math.max(seenAlertCount, 1);
                                            uploadPaginatedDataForFirstPage(alerts.getAlertsInfo());
                                        } else {
                                            uploadPaginatedDataForNextPage(alerts.getAlertsInfo());
                                        }
                                    }
                                    // The layout is chosen from the shared list, so an empty first
                                    // page shows the no-alerts view.
                                    if (SmartMeter.getInstance().getmAlertsInfoList() != null && SmartMeter.getInstance().getmAlertsInfoList().size() != 0) {
                                        changeLayoutVisibility("successful");
                                    } else {
                                        changeLayoutVisibility("no_notification_available");
                                    }
                                } else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    // Statuses 1 and 2 show only a warning dialog and leave the
                                    // list as it is.
                                    showSweetAlertDialog(AlertsActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(AlertsActivity.this, "Error", "Wrong Mobile Number or Password", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 3) {
                                    SmartMeter.getInstance().hideDialog();
                                    // Status 3 pages the same way as status 0, but the first alert
                                    // is not counted as seen, and a non-empty list leaves the
                                    // current layout unchanged.
                                    Alerts alerts = gson.fromJson(String.valueOf(object), Alerts.class);
                                    if (alerts.getAlertsInfo() == null || alerts.getAlertsInfo().size() == 0) {
                                        mPaginationAdapterForAlerts.removeLoadingFooter();
                                        mProgressBar.setVisibility(View.GONE);
                                    } else {
                                        indexValue = indexValue + alerts.getAlertsInfo().size();
                                        TOTAL_PAGES++;
                                        if (FirstOrNext == 0) {
                                            uploadPaginatedDataForFirstPage(alerts.getAlertsInfo());
                                        } else {
                                            uploadPaginatedDataForNextPage(alerts.getAlertsInfo());
                                        }
                                    }
                                    if (SmartMeter.getInstance().getmAlertsInfoList() != null && SmartMeter.getInstance().getmAlertsInfoList().size() != 0) {
                                    } else {
                                        changeLayoutVisibility("no_notification_available");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null object means the body could not be parsed, so the footer and
                            // spinner are cleared and a network error is shown.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                            if (mPaginationAdapterForAlerts != null && mProgressBar != null) {
                                mPaginationAdapterForAlerts.removeLoadingFooter();
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // For a non-2xx reply, the HTTP code is passed to the shared alert helper.
                        showAlert(AlertsActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    // Clearing isLoading lets the scroll listener ask again on a later scroll.
                    isLoading = false;
                    Toast.makeText(AlertsActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            // With no connection the request is never sent, and the retry layout is shown instead.
            changeLayoutVisibility("no_internet_connection");
        }
    }

    private void changeLayoutVisibility(String layoutState) {
        // Both overlays are added at run time, so each lookup is null while that overlay is
        // absent.
        View no_internet_connection_layout = mRootLayout.findViewById(R.id.ll_no_inetnet_connection);
        View no_notification_history_layout = mRootLayout.findViewById(R.id.rlNoNotificationHistory);

        switch (layoutState) {
            case "successful":
                // Success removes whichever overlay is present and shows the alert list.
                if (no_internet_connection_layout != null) {
                    mRootLayout.removeView(no_internet_connection_layout);
                }
                if (no_notification_history_layout != null) {
                    mRootLayout.removeView(no_notification_history_layout);
                }
                llAlertsAvailable.setVisibility(View.VISIBLE);
                break;
            case "no_internet_connection":
                llAlertsAvailable.setVisibility(View.GONE);

                if (no_notification_history_layout != null) {
                    mRootLayout.removeView(no_notification_history_layout);
                }
                // The no-internet overlay is inflated only once; with a null parent at inflate
                // time, the layout params given to addView decide its size.
                if (no_internet_connection_layout == null) {
                    LinearLayout.LayoutParams newViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    no_internet_connection_layout = getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(no_internet_connection_layout, newViewParam);
                }
                // Retry loads the first page if none has loaded yet, otherwise the next page from
                // the current indexValue.
                final View finalNo_internet_connection_layout1 = no_internet_connection_layout;
                // The click listener is set each time this state is shown, replacing any earlier
                // one on the same button.
                Button bt_continue = finalNo_internet_connection_layout1.findViewById(R.id.bt_continue);
                bt_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TOTAL_PAGES > 0) {
                            loadNextPage();
                        } else {
                            loadFirstPage();
                        }
                    }
                });
                break;
            case "no_notification_available":
                llAlertsAvailable.setVisibility(View.GONE);
                if (no_internet_connection_layout != null) {
                    mRootLayout.removeView(no_internet_connection_layout);
                }
                if (no_notification_history_layout == null) {
                    LinearLayout.LayoutParams newViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    no_notification_history_layout = getLayoutInflater().inflate(R.layout.no_notification_history_layout, null);
                    mRootLayout.addView(no_notification_history_layout, newViewParam);
                    Button bt_alerts_setting = no_notification_history_layout.findViewById(R.id.bt_alerts_setting);
                    // The settings button is hidden for "Utility" meters. The null check covers a
                    // missing meter-type extra.
                    if (ConsumerMeterType != null && ConsumerMeterType.equalsIgnoreCase("Utility")) {
                        bt_alerts_setting.setVisibility(View.GONE);
                    }
                    bt_alerts_setting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(AlertsActivity.this, AlertsSettingActivity.class));
                        }
                    });
                }
                break;
            // Any other state leaves the layout unchanged.
            default:
                break;
        }
    }
}
