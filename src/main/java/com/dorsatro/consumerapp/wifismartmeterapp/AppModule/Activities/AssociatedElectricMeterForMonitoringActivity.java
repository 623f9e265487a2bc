/*
 * Shows the consumer's associated electricity meters as a paged list, fetched through a Retrofit
 * service four at a time, and opens an analytics or dashboard screen for the meter the user taps.
 * onCreate binds the views and wires the list, swipe-refresh, click and scroll listeners. onResume
 * then either redraws the meter list held in the SmartMeter singleton or resets the paging fields
 * and loads from offset 0. Each successful page goes to an upload method that advances indexValue
 * and TOTAL_PAGES and decides between a loading footer and isLastPage. A separate request fetches
 * the unread alert count, which drives the bell icon, and a progress dialog is kept up for at
 * least dialogMaxTime.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities.AlertsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters.PaginationAdapterForAssociatedElectricMeterList;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList.AssociatedElectricMeterList;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList.ListOfMeterAssociated;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomProgressDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.PaginationScrollListener;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.RecyclerItemClickListener;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*----------------------------------------------------------------------------------------------------
 * Activity to Display single List of Meter List
 * */

public class AssociatedElectricMeterForMonitoringActivity extends BaseActivity {
    /**
     * Log tag used by loadFirstPage and loadNextPage.
     */
    private static final String TAG = "Associated Electric Meter for monitoring Activity";
    /**
     * Value that currentPage is reset to; fetch offsets come from indexValue, while currentPage
     * only appears in loadNextPage's log line.
     */
    private static final int PAGE_START = 0;
    /**
     * Tag compared against jsonObjectRequest's tag before that request is cancelled in onResume
     * and refreshContent.
     */
    private static String REQUESTTAG = "RequestCall";
    /**
     * Offset for the next list fetch: the total size of all pages received since the last reset.
     * For example, after two full pages of 4 it is 8.
     */
    public int indexValue = 0;
    /**
     * Bell icons from the notification action view, with exactly one of them made visible by
     * menuAlert; they stay null until onCreateOptionsMenu has run.
     */
    ImageView AlertIconWithDot, AlertIconWithoutDot;
    /**
     * Holds the Handler that hideDialog creates when it has to defer a dismissal; set back to null
     * when that deferred task runs.
     */
    Handler dialogHandler;
    /**
     * Minimum time in milliseconds that the progress dialog stays on screen before hideDialog may
     * dismiss it.
     */
    static final long dialogMaxTime = 1500;

    /**
     * Static, so its value outlives this instance; it is set from the "SplashFlag" extra, a
     * nonzero value forces a full reload in the next onResume, and onResume resets it to 0
     * afterwards.
     */
    private static int splashFlag;
    private JsonObjectRequest jsonObjectRequest;
    private RequestQueue requestQueue;
    @BindView(R.id.swipeContainer)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.recycler_view_wifi_smartmeter_prepaid)
    RecyclerView mRecyclerViewForWifiSmartMeterList;
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.main_progress)
    ProgressBar mProgressBar;
    private boolean backPressed = false;
    @BindView(R.id.llMeterAssociated)
    LinearLayout llMeterAssociated;
    private PaginationAdapterForAssociatedElectricMeterList mPaginationAdapterForAssociatedElectricMeterList;
    private APIService mAPIService;
    /**
     * Page size sent as the fetch limit; the upload methods also compare against it to decide
     * whether another page may exist.
     */
    private int incrementer = 4;
    /**
     * Read by PaginationScrollListener through isLoading(); it is set true before a next-page
     * fetch and cleared when that page arrives or the call fails.
     */
    private boolean isLoading = false;
    /**
     * Once true, the scroll listener stops asking for more items until a reset sets it back to
     * false.
     */
    private boolean isLastPage = false;
    /**
     * Number of pages received since the last reset; multiplied by incrementer it gives the item
     * count that a run of full pages would produce.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    /**
     * Comma-terminated list of serial numbers, filled only when SmartMeter's notification flag is
     * on; loadFirstPage clears it.
     */
    private String mAssociatedMeters = "";
    /**
     * Unseen alert count from fetchUnreadAlertCount; any value above 0 shows the bell with the
     * dot.
     */
    private int unseen_alerts = 0;
    /**
     * Most recent meter-list call, kept so refreshContent can cancel it; its onFailure returns
     * early for cancelled calls.
     */
    private Call meterListCall;

    /**
     * Posted from onResume so the bell icons are brought up to date with unseen_alerts on the main
     * thread.
     */
    private Runnable updateAlertBell = new Runnable() {
        @Override
        public void run() {
            menuAlert();
        }
    };

    /**
     * Created while the activity is constructed, so it posts to the main thread.
     */
    private Handler UIUpdateHandler = new Handler();
    /**
     * Time at which showDialog displayed the dialog; hideDialog measures elapsed time from it.
     */
    long dialogTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the intent has no extras, splashFlag keeps whatever static value it already had.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            splashFlag = bundle.getInt("SplashFlag", 0);
        }
        setContentView(R.layout.activity_monitor_meter_tab);
        // Binding must come after setContentView so the @BindView fields exist before
        // initViewForAssociatedMeterList uses them.
        ButterKnife.bind(this);

        // The instance initializer of this anonymous SpannableString applies the custom medium
        // typeface over the whole title.
        getSupportActionBar().setTitle(new SpannableString("Associated Meter List") {
            {
                // From API 28, TypefaceSpan accepts a Typeface; the older constructor only takes a
                // family-name String, so the typeface's string form is passed there instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, this.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, this.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
        // The adapter must exist before onResume, which calls notifyDataSetChanged or clear on it.
        initViewForAssociatedMeterList();
        // Alert count is fetched here once and again on every refreshContent.
        fetchUnreadAlertCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared kVAh billing entry to "false" whenever this list is visible; tapping a
        // meter overwrites it with that meter's value.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("is_kvah_billing", "false");
        SmartMeter.getInstance().setmPrepaidMeterFlag(false);
        UtilFunctions.EventLogging(AssociatedElectricMeterForMonitoringActivity.this, getResources().getString(R.string.Associated_Meter_List_Activity), null,
                true);
        // Set on every resume as well as in initViewForAssociatedMeterList, so the singleton holds
        // the commercial extension while this screen is showing.
        SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension(getResources().getString(R.string.commercial_api_extension));
        // Reuse path: when no splash reload is requested and the singleton already holds meters,
        // the list is only redrawn; otherwise all paging state is reset and the list is fetched
        // from the start.
        if (splashFlag == 0 && SmartMeter.getInstance().getmListOfElectricMeterAssociated() != null &&
                SmartMeter.getInstance().getmListOfElectricMeterAssociated().size() > 0) {
            mPaginationAdapterForAssociatedElectricMeterList.notifyDataSetChanged();
        } else {
            // Any tagged request still pending is cancelled before the reload starts.
            if (jsonObjectRequest!=null && jsonObjectRequest.getTag().equals(REQUESTTAG)) {
                jsonObjectRequest.cancel();
            }
            // The paging fields return to their start values so the new fetch uses offset 0 and
            // the page-count check starts over.
            isLoading = false;
            isLastPage = false;
            currentPage = PAGE_START;
            TOTAL_PAGES = 0;
            indexValue = 0;
            mPaginationAdapterForAssociatedElectricMeterList.clear();
            SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
            // Passes FirstOrNext 0 through loadFirstPage, so the blocking progress dialog is
            // shown.
            loadFirstPage(1);
        }
        // Posted rather than run inline so the bell update runs after the current lifecycle
        // callback returns.
        UIUpdateHandler.post(updateAlertBell);
        // Cleared so that later resumes reuse the loaded list instead of fetching it again.
        splashFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logged with false here, in onStop and in onDestroy, and with true in onResume.
        UtilFunctions.EventLogging(AssociatedElectricMeterForMonitoringActivity.this, getResources().getString(R.string.Associated_Meter_List_Activity), null,
                false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the dialog owned by the SmartMeter singleton along with the activity.
        SmartMeter.getInstance().destroyDialog();
        UtilFunctions.EventLogging(AssociatedElectricMeterForMonitoringActivity.this, getResources().getString(R.string.Associated_Meter_List_Activity), null,
                false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(AssociatedElectricMeterForMonitoringActivity.this, getResources().getString(R.string.Associated_Meter_List_Activity), null,
                false);
    }

    //--------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------
//----------------------------------Menu Processing and Options Processing---------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.associated_electric_meter_for_monitoring_activity_menu, menu);
        // Get the notification action view and its alert icons
        final View action_notification = menu.findItem(R.id.action_notification).getActionView();
        // Both icons live inside the custom action view, and menuAlert does nothing unless both
        // were found.
        AlertIconWithoutDot = action_notification.findViewById(R.id.alertIconWithoutDot);
        AlertIconWithDot = action_notification.findViewById(R.id.alertIconWithDot);
        // Applies the current count, because the alert request may have finished before the menu
        // was created.
        menuAlert();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the dotted bell when unseen_alerts is above 0 and the plain bell otherwise; it is
     * called from menu creation, from updateAlertBell and from the alert-count callback, and is a
     * no-op until the menu exists.
     */
    private void menuAlert() {
        if (AlertIconWithDot != null && AlertIconWithoutDot != null) {
            if (unseen_alerts > 0) {
                AlertIconWithDot.setVisibility(View.VISIBLE);
                AlertIconWithoutDot.setVisibility(View.GONE);
            } else {
                AlertIconWithoutDot.setVisibility(View.VISIBLE);
                AlertIconWithDot.setVisibility(View.GONE);
            }
            // Both icons open AlertsActivity with the same extra; invalidateOptionsMenu makes the
            // menu rebuild, which finds the icons again and reapplies the dot state.
            AlertIconWithDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent alertIntent = new Intent(AssociatedElectricMeterForMonitoringActivity.this, AlertsActivity.class);
                    alertIntent.putExtra("RedirectionActivity", "AssociatedElectricMeterForMonitoringActivity");
                    startActivity(alertIntent);
                    invalidateOptionsMenu();
                }
            });
            AlertIconWithoutDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent alertIntent = new Intent(AssociatedElectricMeterForMonitoringActivity.this, AlertsActivity.class);
                    alertIntent.putExtra("RedirectionActivity", "AssociatedElectricMeterForMonitoringActivity");
                    startActivity(alertIntent);
                    invalidateOptionsMenu();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including unknown ids, returns true, so none is passed on to the superclass.
        switch (item.getItemId()) {
            case R.id.action_profile_settings:
                startActivity(new Intent(AssociatedElectricMeterForMonitoringActivity.this, AppSettingsActivity.class));
                break;

            case R.id.action_refresh:
                refreshContent();
                break;

            case R.id.action_support: {
                // Tags the complaint with this screen's name; the meter-specific extras are empty
                // strings because no meter is selected on this list.
                final HashMap<String, String> userMetaInformation = new HashMap<String, String>();
                userMetaInformation.put("cf_activity_name", "AssociatedElectricMeterForMonitoringActivity");
                Intent complaintActivity = new Intent(AssociatedElectricMeterForMonitoringActivity.this, ComplaintCategoryActivity.class);
                complaintActivity.putExtra("Activity", "AssociatedElectricMeterForMonitoringActivity");
                complaintActivity.putExtra("ConsumerMeterSerialNumber", "");
                complaintActivity.putExtra("ConsumerProject", "");
                complaintActivity.putExtra("ConsumerName", "");
                complaintActivity.putExtra("ConsumerMeterType", "");
                complaintActivity.putExtra("MeterMode", "");
                complaintActivity.putExtra("userMetaInformation", userMetaInformation);
                startActivity(complaintActivity);
            }
            break;

            case R.id.action_add_wifi_meter:
                startActivity(new Intent(AssociatedElectricMeterForMonitoringActivity.this, AddWifiSmartMeterActivity.class));
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Makes no changes of its own and returns the superclass result.
        return super.onPrepareOptionsMenu(menu);
    }

    //--------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------
//-----------------------------------------Initialization of Views------------------------------
/*
     * Method to init Views
     * */
    private void initViewForAssociatedMeterList() {
        SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension(getResources().getString(R.string.commercial_api_extension));
        mCustomSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Swipe-to-refresh and the refresh menu item both go through refreshContent.
        mCustomSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });
        // Vertical layout manager, which is also handed to PaginationScrollListener below to track
        // scroll position.
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewForWifiSmartMeterList.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewForWifiSmartMeterList.setItemAnimator(new DefaultItemAnimator());
        mPaginationAdapterForAssociatedElectricMeterList = new PaginationAdapterForAssociatedElectricMeterList(this);
        mRecyclerViewForWifiSmartMeterList.setAdapter(mPaginationAdapterForAssociatedElectricMeterList);
        // A tap opens a meter screen only when the network is up and the position maps to a meter
        // in the singleton list; meter details travel through SmartMeter's analytics info entries
        // rather than through intent extras.
        mRecyclerViewForWifiSmartMeterList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (SmartMeter.getInstance().isNetworkAvailable()) {
                    // Rejects NO_POSITION and any row at or beyond the size of the singleton list,
                    // so get(position) stays in range.
                    if (position != RecyclerView.NO_POSITION && position < SmartMeter.getInstance().getmListOfElectricMeterAssociated().size()) {
                        ListOfMeterAssociated listOfMeterAssociated = SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position);
                        System.out.println("Meter Mode : " + listOfMeterAssociated.getMeterMode());
                        System.out.println("Meter Type : " + listOfMeterAssociated.getMeterType());
                        // Meters with both IsEMS and IsReport equal to 0 open
                        // WifiSmartMeterAnalyticsActivity with request code 3; all others are
                        // routed by project name below.
                        if (listOfMeterAssociated.getIsEMS() == 0 && listOfMeterAssociated.getIsReport() == 0) {
                            Intent intent = new Intent(AssociatedElectricMeterForMonitoringActivity.this, WifiSmartMeterAnalyticsActivity.class);
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", listOfMeterAssociated.getProject());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("Activity", "AssociatedElectricMeterForMonitoringActivity");
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", listOfMeterAssociated.getNameOfMeter());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", listOfMeterAssociated.getSerialNo());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", listOfMeterAssociated.getConsumerCategory());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType", listOfMeterAssociated.getMeterType());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("IsAdmin", listOfMeterAssociated.getIsAdmin());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", listOfMeterAssociated.getMeterMode());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", listOfMeterAssociated.getPhase());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsDualSource", listOfMeterAssociated.getIsDualSource());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameOfMeter", listOfMeterAssociated.getNameOfMeter());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameBill", listOfMeterAssociated.getNameBill());
                            SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", listOfMeterAssociated.getBillingInfoEnabled());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("eb_price", listOfMeterAssociated.getEb_price());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("dg_price", listOfMeterAssociated.getDg_price());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("Price", listOfMeterAssociated.getPrice());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("show_billing_history", listOfMeterAssociated.getShow_billing_history());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("is_kvah_billing", listOfMeterAssociated.getIs_kvah_billing());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("AssociatedDate", listOfMeterAssociated.getAssociateDate());
                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("RealEstateProperty", String.valueOf(listOfMeterAssociated.isIs_real_estate()));
                            // If reading the total recharge throws NullPointerException, 0.0 is
                            // stored instead so the key is always written.
                            try {
                                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", listOfMeterAssociated.getTotalRecharge());
                            } catch (NullPointerException exception) {
                                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", 0.0);
                            }
                            try {
                                // Same fallback for remaining credit: on NullPointerException the
                                // trace is printed and 0.0 is stored.
                                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("RemainingCredits", listOfMeterAssociated.getRemainingCredit());
                            } catch (NullPointerException exception) {
                                exception.printStackTrace();
                                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("RemainingCredits", 0.0);
                            }
                            startActivityForResult(intent, 3);
                        } else {
                            // Only "Wifi-Meter" and "OFFICE" projects open MeterDashBoardActivity,
                            // with request code 2; any other project is only printed and the tap
                            // does nothing else.
                            switch (SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getProject()) {
                                case "Wifi-Meter":
                                case "OFFICE": {
                                    Intent recyclerViewIntent = new Intent(AssociatedElectricMeterForMonitoringActivity.this, MeterDashBoardActivity.class);
                                    // In this branch ConsumerProject comes from SmartMeter's
                                    // electricity board rather than from the meter, and IsEMS and
                                    // IsReport are also stored, which the analytics branch does
                                    // not do.
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", SmartMeter.getInstance().getElectricityBoard());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("Activity", "AssociatedElectricMeterForMonitoringActivity");
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getNameOfMeter());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getSerialNo());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getConsumerCategory());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("IsAdmin", SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getIsAdmin());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", listOfMeterAssociated.getMeterMode());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getPhase());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsDualSource", listOfMeterAssociated.getIsDualSource());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsEMS", SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getIsEMS());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsReport", SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getIsReport());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType", listOfMeterAssociated.getMeterType());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameOfMeter", listOfMeterAssociated.getNameOfMeter());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameBill", listOfMeterAssociated.getNameBill());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("is_kvah_billing", listOfMeterAssociated.getIs_kvah_billing());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("RemainingCredits", listOfMeterAssociated.getRemainingCredit());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", listOfMeterAssociated.getTotalRecharge());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("AssociatedDate", listOfMeterAssociated.getAssociateDate());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("RealEstateProperty", String.valueOf(listOfMeterAssociated.isIs_real_estate()));
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("eb_price", listOfMeterAssociated.getEb_price());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("dg_price", listOfMeterAssociated.getDg_price());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("Price", listOfMeterAssociated.getPrice());
                                    SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", listOfMeterAssociated.getBillingInfoEnabled());
                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("show_billing_history", listOfMeterAssociated.getShow_billing_history());
                                    startActivityForResult(recyclerViewIntent, 2);
                                }
                                break;
                                default: {
                                    System.out.println("Consumer Project : " + SmartMeter.getInstance().getmListOfElectricMeterAssociated().get(position).getProject());
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // Offline taps only show a toast and do not navigate.
                    Toast.makeText(AssociatedElectricMeterForMonitoringActivity.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        }));

        // The listener calls loadMoreItems based on isLoading() and isLastPage(); isLoading is set
        // true before the fetch so that further scroll events cannot start a second fetch for the
        // same page.
        mRecyclerViewForWifiSmartMeterList.addOnScrollListener(new PaginationScrollListener(mLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                System.out.println("-------------------------------------Load More Items-------------------------------");
                isLoading = true;
                // currentPage is only logged; the next fetch's offset is indexValue.
                currentPage += 1;
                // Load the next page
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
        });
    }

    //--------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------
//-----------------------------------Implemented Refresh Method---------------------------------
/*
    * Implements Method to refresh
    * */
    public void refreshContent() {
        // Both kinds of in-flight request are cancelled so a late response from the old paging run
        // cannot be appended to the fresh list; a cancelled meterListCall ends in onFailure, which
        // returns early.
        if (jsonObjectRequest!=null && jsonObjectRequest.getTag().equals(REQUESTTAG)) {
            jsonObjectRequest.cancel();
        }
        if (meterListCall != null) {
            meterListCall.cancel();
        }
        // The singleton list and the adapter are emptied and the counters reset before
        // loadFirstPage, so the reload begins at offset 0.
        SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
        isLoading = false;
        isLastPage = false;
        currentPage = PAGE_START;
        TOTAL_PAGES = 0;
        indexValue = 0;
        mPaginationAdapterForAssociatedElectricMeterList.clear();
        loadFirstPage(0);
        // The bell count is refreshed together with the list.
        fetchUnreadAlertCount();
    }

    //--------------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------------
//-----------------------------------------------------------------------------------------------
//----------------------------------------Overriding Back Press----------------------------------
/*
     * Overriding the BackPress Method to exit app
     * */
    @Override
    public void onBackPressed() {
        // The first press only shows a toast and arms backPressed; since nothing sets it back to
        // false, any later press exits and empties both the adapter and the singleton list.
        if (backPressed) {
            super.onBackPressed();
            mPaginationAdapterForAssociatedElectricMeterList.clear();
            SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
        } else {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            backPressed = true;
        }
    }

    /**
     * Empties the serial-number string and starts the first fetch at indexValue, which callers
     * have reset to 0, using FirstOrNext 0 so the dialog is shown; flag is passed through
     * unchanged.
     */
    private void loadFirstPage(int flag) {
        mAssociatedMeters = "";
        Log.d(TAG, "loadFirstPage: ");
        System.out.println("Offset : " + indexValue);
        System.out.println("Total Elements : " + incrementer);
        fetchAssociatedWifiSmartMeterList(indexValue, incrementer, 0, flag);
        System.out.println("Item Count : " + mPaginationAdapterForAssociatedElectricMeterList.getItemCount());
    }

    //--------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------
//-------------------------------------Load Next Pages----------------------------------------
/*
     * Method to load next pages
     * */
    private void loadNextPage() {
        // Fetches from the current indexValue with FirstOrNext 1, which hides rather than shows
        // the dialog, so the response goes to uploadPaginatedDataForNextPage.
        Log.d(TAG, "loadNextPage: " + currentPage);
        System.out.println("Item Count : " + mPaginationAdapterForAssociatedElectricMeterList.getItemCount());
        System.out.println("Offset : " + indexValue);
        System.out.println("Total Elements : " + incrementer);
        fetchAssociatedWifiSmartMeterList(indexValue, incrementer, 1, 0);
    }

    //--------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------
//--------------------------------------Paginated Upload Data---------------------------------------
/*
    * Method To Upload Paginated data of Associated Meter List
    * */
    private void uploadPaginatedDataForFirstPage(List<ListOfMeterAssociated> listOfMeterAssociated) {
        // Worked example with incrementer 4: a first page of 4 gives indexValue 4, TOTAL_PAGES 1
        // and an item count of 4 equal to 1*4, so a loading footer is added; a first page of 3
        // gives 3, not 4, so isLastPage is set. Empty pages never reach this method.
        mProgressBar.setVisibility(View.GONE);
        indexValue += listOfMeterAssociated.size();
        TOTAL_PAGES += 1;
        mPaginationAdapterForAssociatedElectricMeterList.addAll(listOfMeterAssociated);
        if (mPaginationAdapterForAssociatedElectricMeterList.getItemCount() == (TOTAL_PAGES * incrementer)) {
            mPaginationAdapterForAssociatedElectricMeterList.addLoadingFooter();
        } else {
            isLastPage = true;
            System.out.println("Last page found first page");
        }
    }

    /**
     * Removes the previous page's footer and clears isLoading before appending, then re-adds the
     * footer only if every page so far was full.
     */
    private void uploadPaginatedDataForNextPage(List<ListOfMeterAssociated> listOfMeterAssociated) {
        mPaginationAdapterForAssociatedElectricMeterList.removeLoadingFooter();
        isLoading = false;

        indexValue += listOfMeterAssociated.size();
        TOTAL_PAGES += 1;

        mPaginationAdapterForAssociatedElectricMeterList.addAll(listOfMeterAssociated);

        // Example: after a full first page, a second page of 2 gives an item count of 6 against
        // 2*4 = 8, so isLastPage becomes true and the footer stays removed.
        if (mPaginationAdapterForAssociatedElectricMeterList.getItemCount() == (TOTAL_PAGES * incrementer)) {
            mPaginationAdapterForAssociatedElectricMeterList.addLoadingFooter();
        } else {
            isLastPage = true;
            System.out.println("Last page found next page");

        }
    }

    //--------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------
//--------------------------------------Fetch Associated meter list---------------------------------------
    private void fetchAssociatedWifiSmartMeterList(int offset, int limit, int FirstOrNext, int flag) {
        // FirstOrNext 0 (first page) shows the blocking dialog, and any other value hides it; when
        // offline, the dialog and swipe spinner are stopped and a toast is shown instead.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            /*
             * Code to show a waiting Dialog on uploading
             * */
            if (FirstOrNext == 0) {
                showDialog();
            } else {
                hideDialog();
            }
            /*
             * End of code to show waiting dialog on running
             * */
            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with the fixed "GP " prefix, followed by the offset and
            // limit for this page.
            meterListCall = mAPIService.fetchAssociatedWifiSmartMeterList("GP " + SmartMeter.getInstance().getConsumerAccessToken(), offset, limit);
            // On Android, Retrofit delivers these callbacks on the main thread, so the views and
            // adapter are changed directly inside them.
            meterListCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        Gson gson = new Gson();
                        try {
                            // The body is serialized back to JSON with Gson and parsed into a
                            // JSONObject so Status can be read; the same JSON is later mapped to
                            // AssociatedElectricMeterList.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(jsonObject);

                        if (jsonObject != null) {
                            try {
                                hideDialog();
                                // Status 0 carries the meters, 1 shows the status_1 message, 2
                                // only clears the footer and progress bar, and any other value is
                                // ignored; parse errors are caught by the generic catch below.
                                int status = jsonObject.getInt("Status");
                                mCustomSwipeRefreshLayout.setRefreshing(false);
                                System.out.println("Status Flag is : ------------------------>" + status);
                                switch (status) {
                                    case 0: {
                                        llMeterAssociated.setVisibility(View.VISIBLE);
                                        AssociatedElectricMeterList associatedElectricMeterList = gson.fromJson(String.valueOf(jsonObject), AssociatedElectricMeterList.class);
                                        // A non-empty page is handed to the first-page or
                                        // next-page upload method; a null or empty list removes
                                        // the footer and progress bar instead.
                                        if (associatedElectricMeterList.getListOfMeterAssociated() != null && associatedElectricMeterList.getListOfMeterAssociated().size() != 0) {
                                            for (int i = 0; i < associatedElectricMeterList.getListOfMeterAssociated().size(); i++) {
                                                if (!mAssociatedMeters.equalsIgnoreCase("") && mAssociatedMeters.contains(associatedElectricMeterList.getListOfMeterAssociated().get(i).getSerialNo())) {
                                                    break;
                                                }
                                            }
                                            switch (FirstOrNext) {
                                                case 0: {
                                                    uploadPaginatedDataForFirstPage(associatedElectricMeterList.getListOfMeterAssociated());
                                                }
                                                break;

                                                default: {
                                                    uploadPaginatedDataForNextPage(associatedElectricMeterList.getListOfMeterAssociated());
                                                }
                                                break;
                                            }
                                            // With the notification flag on, each serial number is
                                            // appended with a trailing comma, e.g. "S1,S2," after
                                            // a page of two meters.
                                            if (SmartMeter.getInstance().getNotificationFlag()) {
                                                for (int i = 0; i < associatedElectricMeterList.getListOfMeterAssociated().size(); i++) {
                                                    String regex = associatedElectricMeterList.getListOfMeterAssociated().get(i).getSerialNo().replaceAll("[^a-zA-Z0-9-_.~%]", "_");
                                                    System.out.println("Regex Implemented Serial Number -------------" + regex);
                                                    mAssociatedMeters += associatedElectricMeterList.getListOfMeterAssociated().get(i).getSerialNo() + ",";
                                                }

                                            }
                                        } else {
                                            mPaginationAdapterForAssociatedElectricMeterList.removeLoadingFooter();
                                            mProgressBar.setVisibility(View.GONE);
                                            hideDialog();
                                        }
                                        // The singleton's own dialog is hidden in addition to this
                                        // activity's dialog.
                                        SmartMeter.getInstance().hideDialog();
                                    }
                                    break;

                                    case 1: {
                                        SmartMeter.getInstance().hideDialog();
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                    }
                                    break;

                                    case 2: {
                                        SmartMeter.getInstance().hideDialog();
                                        mPaginationAdapterForAssociatedElectricMeterList.removeLoadingFooter();
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                    break;

                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // For a non-2xx response, both dialogs and the swipe spinner are stopped
                        // before showAlert is given the HTTP status code.
                        hideDialog();
                        SmartMeter.getInstance().hideDialog();
                        mCustomSwipeRefreshLayout.setRefreshing(false);
                        showAlert(AssociatedElectricMeterForMonitoringActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Cancelled calls come from refreshContent; returning here keeps them from
                    // showing a toast or closing the dialog of the load that replaced them.
                    if (call.isCanceled()) {
                        return;
                    }
                    hideDialog();
                    SmartMeter.getInstance().hideDialog();
                    mCustomSwipeRefreshLayout.setRefreshing(false);
                    mProgressBar.setVisibility(View.GONE);
                    // indexValue only advances on success, so after a failure the next scroll
                    // retry fetches the same offset again.
                    isLoading = false;
                    Toast.makeText(getApplicationContext(), "Unable to fetch associated meters. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            hideDialog();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Posts the alert-count request with the bearer-style token; on "status" 0 (lowercase, unlike
     * the list's "Status") it stores unseen_alerts and refreshes the bell, a 403 triggers
     * SmartMeter's auth-failure redirect, and failures are ignored.
     */
    private void fetchUnreadAlertCount() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            /*
             * Request Body
             * */
            JsonObject body = new JsonObject();
            body.addProperty("", "");

            mAPIService = ApiUtils.getAPIService();
            mAPIService.fetchUnreadAlertCount("GP " + SmartMeter.getInstance().getConsumerAccessToken(),
                    body).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (jsonObject != null && jsonObject.getInt("status") == 0) {
                                unseen_alerts = jsonObject.getInt("unseen_alerts");
                                menuAlert();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (response.code() == 403) {
                        SmartMeter.getInstance().AuthFailureErrorRedirectFunction(AssociatedElectricMeterForMonitoringActivity.this);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });

        } else {
            // When offline, the bell keeps its last count.
            hideDialog();
        }
    }

    /**
     * Creates and shows a new non-cancelable dialog only if none is currently showing, and records
     * the display time that hideDialog measures from.
     */
    private void showDialog() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new CustomProgressDialog(this, "Fetching Associated Meters List");
            progressDialog.setCancelable(false);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            dialogHandler = null;
            dialogTime = System.currentTimeMillis();
        }
    }

    /**
     * Dismisses at once if the dialog has been up for more than dialogMaxTime; otherwise it
     * schedules the dismissal for the remaining time. Example: hidden 400 ms after showing, the
     * dismissal runs 1100 ms later.
     */
    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (System.currentTimeMillis() - dialogTime > dialogMaxTime) {
                progressDialog.dismiss();
                dialogHandler = null;
            } else {
                // Keep the dialog visible until dialogMaxTime has passed since it was shown
                dialogHandler = new Handler();
                // The delayed task checks isShowing again because the dialog may already have been
                // dismissed by the time it runs.
                dialogHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogHandler = null;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }, (int) (dialogMaxTime - (System.currentTimeMillis() - dialogTime)));
            }
        }
    }
}
