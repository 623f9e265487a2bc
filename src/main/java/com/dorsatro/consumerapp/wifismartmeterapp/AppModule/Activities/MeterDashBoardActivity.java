/*
 * Shows a dashboard for one smart meter as a vertical list of module cards and routes taps on
 * cards and menu items to other screens. A Real Time card is always shown; Reports and EMS cards
 * appear when the server flags them. onCreate reads the meter's identity and flags from the
 * SmartMeter singleton and starts an unread-alert request. onResume either fetches the dashboard
 * from the server or rebuilds the list from the response already held. That held
 * MeterDashboardResponse is the shared state: initView turns it into DashboardModuleWrapper
 * entries, OnItemClick looks entries up by title, and nulling it forces the next resume to
 * refetch.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities.AppliancesDetailActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities.AlertsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters.UtilityElectricMeterTabsGridViewAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Interface.RCVItemClcikListener;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.MeterDashboard.DashboardModuleWrapper;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.MeterDashboard.MeterDashboardResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Activities.IndustrialAnalyticsMainActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsSubscriptionActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.WifiSmartMeterSettingsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard screen for a single meter; it is also the card adapter's click listener, receiving
 * OnItemClick with the tapped position.
 */
@SuppressLint ("NonConstantResourceId")
public class MeterDashBoardActivity extends BaseActivity implements
  RCVItemClcikListener {
  private static final String TAG = "Selected Utility Meter DashBoard Activity";
  //+++++++++++++++++++++++++++++Variable Declaration Section++++++++++++++++++++++++++++
  private String ConsumerMeterSerialNumber;
  // These identity and capability fields are filled once in onCreate from the SmartMeter store,
  // then forwarded as intent extras to the analytics, settings, alerts and support screens.
  private String ConsumerProject;
  private String ConsumerName;
  private String IsAdmin;
  private int Phase;
  private int IsDualSource;
  private String MeterMode;
  private String MeterType;
  private String NameOfMeter;
  private String NameBill;
  // Read with the boolean getter and forwarded only to the real-time analytics screen.
  private boolean IsBillingInfoEnabled;

  // ++++++++++++++++ Alerts Icon Menu Variable Declaration Section +++++++++++++++++
  private int unseen_alerts = 0;
  // Final and zero; it is the value put under seen_alert_count in the result intent on both the up
  // and back paths.
  private final int seen_alert_count = 0;
  // Bound in onCreateOptionsMenu from the notification item's action view; menuAlert shows one of
  // the pair and hides the other.
  private ImageView AlertIconWithDot, AlertIconWithoutDot;
  // Posted from onResume so the bell reflects the latest unseen_alerts each time the screen
  // returns; menuAlert ignores it while the menu icons are unbound.
  private final Runnable updateAlertBell = new Runnable () {
    @Override
    public void run () {
      menuAlert ();
    }
  };
  // Created during field initialisation, so it is tied to the thread that constructs the activity,
  // the Android main thread, and runs updateAlertBell there.
  private final Handler UIUpdateHandler = new Handler ();
  // ++++++++++++++++ Alerts Icon Menu Variable Declaration Section +++++++++++++++++

  private APIService mAPIService;
  // Name of the opening screen, read under the key Activity; SplashActivity hides the up arrow,
  // and both SplashActivity and AssociatedElectricMeterForMonitoringActivity change which menu
  // items show.
  private String ActivityName;
  // Forwarded to the alerts, settings, support and analytics screens; it is read from its own key,
  // separately from MeterType.
  private String ConsumerMeterType;

  //++++++++++++++++++ View Declaration Section +++++++++++++++++++++++++++++++++++++
  @BindView (R.id.mGridViewForUtilityTab)
  RecyclerView mGridViewForUtilityTab;

  // ++++++++++++++ Swipe Refresh View Declaration Section +++++++++++++++++++++++++
  private CustomSwipeRefreshLayout mMeterDashBoardRefreshLayout;

  // Rebuilt by each initView call; OnItemClick indexes it with the adapter position, so the
  // adapter's positions must match this list's order.
  private List<DashboardModuleWrapper> listOfModules;

  // ++++++++++++++++ EMS Available Variable Declaration Section +++++++++++++++++++
  private Integer isEMSAvailable;
  // ++++++++++++++++ EMS Available Variable Declaration Section +++++++++++++++++++

  // ++++++++++++++++ Report Available Variable Declaration Section +++++++++++++++++
  private Integer isReportAvailable;
  // ++++++++++++++++ Report Available Variable Declaration Section +++++++++++++++++

  // ++++++++++++++++ Price Variable Declaration Section +++++++
  private double Price;
  // ++++++++++++++++ Price Variable Declaration Section +++++++

  // ++++++++++++++ Event Logging Variable Declaration Section ++++++++++++++++++++++
  private Map<String, String> EventParams;
  // ++++++++++++++ Event Logging Variable Declaration Section ++++++++++++++++++++++

  MeterDashboardResponse meterDashboardResponse;
  // Only its isAdded state is checked, in onBackPressed, which hands back presses to it while it
  // is attached.
  private FullScreenDialogFragment mFullScreenDialogFragment;

  // Order matters here: setContentView must precede ButterKnife.bind and findViewById, and the
  // SmartMeter reads must precede the title, event params and alert request that use them.
  @Override
  protected void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.activity_utility_meter_dash_board);

    ButterKnife.bind (this);

    // Shared by every EventLogging call in the lifecycle methods; it holds the mobile number and
    // meter serial put below.
    EventParams = new HashMap<> ();

    // Meter details come from the SmartMeter singleton's dashboard-info store by key, not from
    // this activity's intent extras, so the opener has to fill that store first.
    ConsumerMeterSerialNumber = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("ConsumerMeterSerialNumber", "");
    ConsumerProject = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("ConsumerProject", "");
    // Only this read passes a non-empty second argument, 'Consumer Name', and its result becomes
    // the action bar title.
    ConsumerName = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("ConsumerName", "Consumer Name");
    ConsumerMeterType = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("ConsumerMeterType", "");
    ActivityName = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("Activity", "");
    IsAdmin = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("IsAdmin", "");
    // These two flags are kept as fields, but initView picks cards from the IsReport and IsEMS
    // flags in the server response instead.
    isEMSAvailable = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoInt ("IsEMS", 0);
    isReportAvailable = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoInt ("IsReport", 0);
    Phase = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoInt ("Phase", 0);
    IsDualSource = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoInt ("IsDualSource", 0);
    MeterMode = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("MeterMode", "");
    MeterType = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("MeterType", "");
    NameOfMeter = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("NameOfMeter", "");
    NameBill = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("NameBill", "");
    IsBillingInfoEnabled = SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoBoolean ("IsBillingInfoEnabled", false);

    // Pulling down refetches the dashboard; every branch of fetchDashBoardModulesInfo calls
    // setRefreshing(false) to stop the spinner.
    mMeterDashBoardRefreshLayout = this.findViewById (R.id.sfl_meter_dashboard);
    mMeterDashBoardRefreshLayout.setColorSchemeResources (R.color.colorPrimary);
    mMeterDashBoardRefreshLayout.setOnRefreshListener (new SwipeRefreshLayout.OnRefreshListener () {
      @Override
      public void onRefresh () {
        fetchDashBoardModulesInfo ();
      }
    });

    // The action bar is used without a null check, so the theme must supply one.
    ActionBar actionbar = getSupportActionBar ();
    SpannableString s = new SpannableString (ConsumerName);
    // The span covers the whole title, 0 to s.length(), and names the family by the string form of
    // the app's medium typeface.
    s.setSpan (new TypefaceSpan (String.valueOf (SmartMeter.getInstance ().getCustomMediumTypeFace ())), 0, s.length (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    actionbar.setTitle (s);

    // The up arrow is shown unless ActivityName is SplashActivity; the home case in
    // onOptionsItemSelected handles taps on it.
    if (!ActivityName.equalsIgnoreCase ("SplashActivity")) {
      actionbar.setDisplayHomeAsUpEnabled (true);
    }

    EventParams.put ("MobileNumber", SmartMeter.getInstance ().getConsumerMobileNumber ());
    EventParams.put ("MeterSerialNumber", ConsumerMeterSerialNumber);

    // The unread-alert request starts on a new thread only when a network is available; its
    // callback updates unseen_alerts and redraws the bell.
    if (SmartMeter.getInstance ().isNetworkAvailable ()) {
      new Thread (new Runnable () {
        @Override
        public void run () {
          fetchUnreadAlertCountForApp ();
        }
      }).start ();
    }
  }

  // Logs the screen as entered (true), then fetches when no response is held or rebuilds the cards
  // from the held one, so returning from a child screen normally makes no request.
  @Override
  protected void onResume () {
    super.onResume ();
    UtilFunctions.EventLogging (MeterDashBoardActivity.this, getResources ().getString (R.string.Meter_DashBoard_Activity), EventParams, true);

    if (meterDashboardResponse == null) {
      fetchDashBoardModulesInfo ();
    } else {
      initView ();
    }

    // Redraws the bell from the current unseen_alerts; before the options menu exists this has no
    // effect.
    UIUpdateHandler.post (updateAlertBell);
  }

  // Pause, stop and destroy each log the same event with false, so leaving and destroying the
  // screen logs it up to three times.
  @Override
  protected void onPause () {
    super.onPause ();
    UtilFunctions.EventLogging (MeterDashBoardActivity.this, getResources ().getString (R.string.Meter_DashBoard_Activity), EventParams, false);
  }

  @Override
  protected void onStop () {
    super.onStop ();
    UtilFunctions.EventLogging (MeterDashBoardActivity.this, getResources ().getString (R.string.Meter_DashBoard_Activity), EventParams, false);
  }

  @Override
  protected void onDestroy () {
    super.onDestroy ();
    UtilFunctions.EventLogging (MeterDashBoardActivity.this, getResources ().getString (R.string.Meter_DashBoard_Activity), EventParams, false);
  }


  // Builds the card list from meterDashboardResponse and attaches a fresh adapter; the response
  // must be non-null, which onResume checks and the fetch callback sets just before calling.
  private void initView () {
    // DecimalFormat takes its grouping size from the last group in the pattern, so both group by
    // three: 1234567.5 gives 1,234,567.50 here and 1,234,568 with no decimals.
    DecimalFormat df = new DecimalFormat ("##,##,##0.00");
    DecimalFormat df_no_decimal = new DecimalFormat ("##,##,##0");

    listOfModules = new ArrayList<> ();
    // Real Time is always the first card; its value is the rupee sign, the instantaneous load
    // price to two decimals and '/hr', e.g. 12.5 gives '12.50/hr' after the sign, with the
    // response time passed next.
    listOfModules.add (new DashboardModuleWrapper ("Real Time", R.drawable.ic_dashboard_real_time, "Current Consumption Rate", "\u20B9 " + df.format (meterDashboardResponse.getInstantaneousLoadPrice ()) + "/hr", meterDashboardResponse.getTime (), ""));

    // Reports is added only when IsReport is 1; potential savings show as whole rupees only when
    // above 0, else as an empty string, and the last active subscription date is passed last.
    if (meterDashboardResponse.getIsReport () == 1) {
      listOfModules.add (new DashboardModuleWrapper ("Reports", R.drawable.ic_dashboard_reports, "Potential Savings",
          meterDashboardResponse.getPotential () > 0 ? "\u20B9 " + df_no_decimal.format (meterDashboardResponse.getPotential()) : "", "",
              meterDashboardResponse.getLastDateOfActiveSubscription ()));
    }

    // EMS is added only when IsEMS is 1, with MUF to two decimals, e.g. 0.456 as 0.46; with
    // IsReport 1 and IsEMS 0 the list is Real Time then Reports.
    if (meterDashboardResponse.getIsEMS () == 1) {
      listOfModules.add (new DashboardModuleWrapper ("EMS", R.drawable.ic_dashboard_ems, "Machine Utilization Factor", String.valueOf (df.format (meterDashboardResponse.getMUF ())), "", ""));
    }

    // Each initView call sets a new manager and adapter rather than updating the previous ones.
    mGridViewForUtilityTab.setLayoutManager (new LinearLayoutManager (MeterDashBoardActivity.this));

    // Top of the content area: status bar plus action bar, or 0 without an action bar
    int contentViewTop;
    TypedValue tv = new TypedValue ();
    // resolveAttribute succeeds when the theme defines actionBarSize, whose dimension is then
    // converted to pixels for this display.
    if (getTheme ().resolveAttribute (android.R.attr.actionBarSize, tv, true)) {
      int actionBarHeight = TypedValue.complexToDimensionPixelSize (tv.data, getResources ().getDisplayMetrics ());
      Rect rectangle = new Rect ();
      Window window = getWindow ();
      // The visible display frame starts below the status bar, so its top edge is taken as the
      // status bar height.
      window.getDecorView ().getWindowVisibleDisplayFrame (rectangle);
      int statusBarHeight = rectangle.top;
      // For example, a 63 px status bar plus a 147 px action bar gives 210.
      contentViewTop = statusBarHeight + actionBarHeight;
    } else {
      contentViewTop = 0;
    }

    Display display = getWindowManager ().getDefaultDisplay ();
    DisplayMetrics outMetrics = new DisplayMetrics ();
    display.getMetrics (outMetrics);

    // heightPixels is the full display height; with the example above, 1920 - 210 = 1710 is the
    // height handed to the adapter.
    int totalHeight = outMetrics.heightPixels;

    int listHeight = totalHeight - contentViewTop;

    UtilityElectricMeterTabsGridViewAdapter utilityElectricMeterTabsAdapter = new UtilityElectricMeterTabsGridViewAdapter (MeterDashBoardActivity.this, listOfModules, listHeight);
    // Card taps come back to this activity through OnItemClick.
    utilityElectricMeterTabsAdapter.setRcvClickListener (this);
    mGridViewForUtilityTab.setAdapter (utilityElectricMeterTabsAdapter);
  }

  // Binds both bell images from the notification item's custom action view and draws them at once,
  // because the alert count may have arrived before the menu existed.
  @Override
  public boolean onCreateOptionsMenu (Menu menu) {
    getMenuInflater ().inflate (R.menu.meter_dashboard_activity_menu, menu);
    final MenuItem menuItem = menu.findItem (R.id.action_notification);
    View actionView = menuItem.getActionView ();
    AlertIconWithoutDot = actionView.findViewById (R.id.alertIconWithoutDot);
    AlertIconWithDot = actionView.findViewById (R.id.alertIconWithDot);
    menuAlert ();

    return super.onCreateOptionsMenu (menu);
  }

  // Only the two known ActivityName values change visibility; any other value leaves each item as
  // the menu resource declares it, and the second branch leaves the add-meter item untouched.
  @Override
  public boolean onPrepareOptionsMenu (Menu menu) {

    if (ActivityName.equalsIgnoreCase ("SplashActivity")) {
      menu.findItem (R.id.action_add_wifi_meter).setVisible (true);
      menu.findItem (R.id.action_profile_settings).setVisible (true);
      menu.findItem (R.id.action_notification).setVisible (true);
      menu.findItem (R.id.action_meter_setting).setVisible (true);
      menu.findItem (R.id.action_support).setVisible (true);
    } else if (ActivityName.equalsIgnoreCase ("AssociatedElectricMeterForMonitoringActivity")) {
      menu.findItem (R.id.action_profile_settings).setVisible (false);
      menu.findItem (R.id.action_notification).setVisible (true);
      menu.findItem (R.id.action_meter_setting).setVisible (true);
      menu.findItem (R.id.action_support).setVisible (true);

    }
    return super.onPrepareOptionsMenu (menu);
  }

  // Returns true for every item, including ids not matched below, so no selection reaches the
  // superclass.
  @Override
  public boolean onOptionsItemSelected (MenuItem item) {
    Bundle b = new Bundle ();
    b.putString ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
    b.putString ("ConsumerProject", ConsumerProject);
    b.putString ("ConsumerMeterType", ConsumerMeterType);
    b.putString ("ConsumerName", ConsumerName);
    b.putString ("IsAdmin", IsAdmin);
    switch (item.getItemId ()) {
      // Up clears the SmartMeter dashboard-info store before finishing, and sets RESULT_OK with
      // seen_alert_count for the caller.
      case android.R.id.home:
        // Reset WifiSmartMeterAnalyticsDashBoard values
        SmartMeter.getInstance ().clearWifiSmartMeterAnalyticsDashBoard ();
        Intent intent = new Intent ();
        intent.putExtra ("seen_alert_count", seen_alert_count);
        setResult (Activity.RESULT_OK, intent);
        finish ();
        break;
      case R.id.action_add_appliances_detail:
        Intent intentAppliancesDetail = new Intent (MeterDashBoardActivity.this, AppliancesDetailActivity.class);
        intentAppliancesDetail.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        startActivity (intentAppliancesDetail);
        break;
      case R.id.action_add_wifi_meter:
        Intent intentAddAdditionalMeter = new Intent (this, AddWifiSmartMeterActivity.class);
        startActivity (intentAddAdditionalMeter);
        break;
      case R.id.action_profile_settings:
        Intent intentProfileSetting = new Intent (this, AppSettingsActivity.class);
        startActivity (intentProfileSetting);
        break;
      case R.id.action_notification:
        Intent intentNotification = new Intent (this, AlertsActivity.class);
        intentNotification.putExtra ("RedirectionActivity", "MeterDashBoardActivity");
        intentNotification.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        intentNotification.putExtra ("ConsumerMeterType", ConsumerMeterType);
        startActivity (intentNotification);
        break;
      case R.id.action_meter_setting:
        Intent intentMeterSetting = new Intent (this, WifiSmartMeterSettingsActivity.class);
        intentMeterSetting.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        intentMeterSetting.putExtra ("ConsumerProject", ConsumerProject);
        intentMeterSetting.putExtra ("ConsumerName", ConsumerName);
        intentMeterSetting.putExtra ("ConsumerMeterType", ConsumerMeterType);
        intentMeterSetting.putExtra ("IsAdmin", IsAdmin);
        // Settings opens with Price and Budget 0.00, an empty JSON array for WorkingHours and an
        // empty password; only the identity fields and Phase come from this screen.
        intentMeterSetting.putExtra ("Price", 0.00);
        intentMeterSetting.putExtra ("Budget", 0.00);
        intentMeterSetting.putExtra ("Phase", Phase);
        intentMeterSetting.putExtra ("WorkingHours", "[]");
        intentMeterSetting.putExtra ("MeterPassword", "");

        startActivity (intentMeterSetting);
        break;
      case R.id.action_support:
        DecimalFormat df = new DecimalFormat ("##,##,##0.00");
        // Support metadata is re-read from the SmartMeter store at tap time rather than from the
        // fields, and travels as a Serializable HashMap extra.
        Map<String, Object> userMeta = new HashMap<> ();
        userMeta.put ("cf_activity_name", "MeterDashBoardActivity");
        userMeta.put ("cf_meter_serial_number", SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("ConsumerMeterSerialNumber", ""));
        userMeta.put ("cf_project", SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("ConsumerProject", ""));
        userMeta.put ("cf_meter_type", SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("MeterType", ""));
        userMeta.put ("cf_meter_mode", SmartMeter.getInstance ().getMeterAnalyticsDashboardInfoString ("MeterMode", ""));
        // The latest data time is sent only when a response is held and its time is non-empty,
        // otherwise as an empty string, e.g. after a Reports subscription tap has nulled the
        // response.
        if (meterDashboardResponse != null && meterDashboardResponse.getTime () != null && meterDashboardResponse.getTime ().length () > 0) {
          userMeta.put ("cf_latest_data_point_time", meterDashboardResponse.getTime ());
        } else {
          userMeta.put ("cf_latest_data_point_time", "");
        }

        Intent intentComplaints = new Intent (this, ComplaintCategoryActivity.class);
        intentComplaints.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        intentComplaints.putExtra ("Activity", "MeterDashBoardActivity");
        intentComplaints.putExtra ("ConsumerProject", ConsumerProject);
        intentComplaints.putExtra ("ConsumerName", ConsumerName);
        intentComplaints.putExtra ("ConsumerMeterType", ConsumerMeterType);
        intentComplaints.putExtra ("MeterMode", MeterMode);
        intentComplaints.putExtra ("userMetaInformation", (Serializable) userMeta);
        startActivity (intentComplaints);
        break;
    }
    return true;
  }

  // An attached full-screen dialog takes back presses first; otherwise the same RESULT_OK intent
  // as the up button is set before default back handling finishes the screen.
  @Override
  public void onBackPressed () {
    if (mFullScreenDialogFragment != null
        && mFullScreenDialogFragment.isAdded ()) {
      mFullScreenDialogFragment.onBackPressed ();
    } else {
      Intent intent = new Intent ();
      intent.putExtra ("seen_alert_count", seen_alert_count);
      setResult (Activity.RESULT_OK, intent);
      super.onBackPressed ();
    }
  }

  // Does nothing until onCreateOptionsMenu has bound both icons; with unseen_alerts of 3 the
  // dotted bell shows, with 0 the plain one.
  private void menuAlert () {
    if (AlertIconWithDot != null && AlertIconWithoutDot != null) {
      if (unseen_alerts > 0) {
        AlertIconWithDot.setVisibility (View.VISIBLE);
        AlertIconWithoutDot.setVisibility (View.GONE);
      } else {
        AlertIconWithoutDot.setVisibility (View.VISIBLE);
        AlertIconWithDot.setVisibility (View.GONE);
      }

      // Listeners are set on every call, replacing earlier ones; both open the alerts screen for
      // this meter with request code 2 and invalidate the menu so onPrepareOptionsMenu runs again.
      AlertIconWithDot.setOnClickListener (new View.OnClickListener () {
        @Override
        public void onClick (View v) {
          Intent intentNotification = new Intent (MeterDashBoardActivity.this, AlertsActivity.class);
          intentNotification.putExtra ("RedirectionActivity", "AssociatedElectricMeterForMonitoringActivity");
          intentNotification.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
          intentNotification.putExtra ("RedirectionActivity", "MeterDashBoardActivity");
          intentNotification.putExtra ("ConsumerMeterType", ConsumerMeterType);
          startActivityForResult (intentNotification, 2);
          invalidateOptionsMenu ();
        }
      });

      AlertIconWithoutDot.setOnClickListener (new View.OnClickListener () {
        @Override
        public void onClick (View v) {
          Intent intentNotification = new Intent (MeterDashBoardActivity.this, AlertsActivity.class);
          intentNotification.putExtra ("RedirectionActivity", "AssociatedElectricMeterForMonitoringActivity");
          intentNotification.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
          intentNotification.putExtra ("RedirectionActivity", "MeterDashBoardActivity");
          intentNotification.putExtra ("ConsumerMeterType", ConsumerMeterType);
          startActivityForResult (intentNotification, 2);
          invalidateOptionsMenu ();
        }
      });
    }
  }

  // Dispatches by card title, so these strings must match the ones initView uses; a title with no
  // case does nothing.
  @Override
  public void OnItemClick (View view, int position) {
    String title = listOfModules.get (position).getModuleTitle ();
    switch (title) {
      case "Real Time":
        Intent intentWifiMeterAnalytics = new Intent (MeterDashBoardActivity.this, WifiSmartMeterAnalyticsActivity.class);
        intentWifiMeterAnalytics.putExtra ("ConsumerProject", ConsumerProject);
        intentWifiMeterAnalytics.putExtra ("Activity", "MeterDashBoardActivity");
        intentWifiMeterAnalytics.putExtra ("ConsumerName", ConsumerName);
        intentWifiMeterAnalytics.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        intentWifiMeterAnalytics.putExtra ("ConsumerMeterType", ConsumerMeterType);
        intentWifiMeterAnalytics.putExtra ("Price", Price);
        intentWifiMeterAnalytics.putExtra ("Phase", Phase);
        intentWifiMeterAnalytics.putExtra ("IsDualSource", IsDualSource);
        intentWifiMeterAnalytics.putExtra ("MeterMode", MeterMode);
        intentWifiMeterAnalytics.putExtra ("MeterType", MeterType);
        intentWifiMeterAnalytics.putExtra ("NameOfMeter", NameOfMeter);
        intentWifiMeterAnalytics.putExtra ("NameBill", NameBill);
        intentWifiMeterAnalytics.putExtra ("IsBillingInfoEnabled", IsBillingInfoEnabled);
        startActivity (intentWifiMeterAnalytics);
        break;
      case "EMS":
        Intent intentEMS = new Intent (MeterDashBoardActivity.this, IndustrialAnalyticsMainActivity.class);
        intentEMS.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        startActivity (intentEMS);
        break;
      case "Reports":
        // A subscription flag of 1 opens the report screen, 0 opens the subscription screen, and
        // any other value does nothing.
        if (meterDashboardResponse.getIsReportSubscriptionAvailable() == 1) {
          Intent intentReport = new Intent (MeterDashBoardActivity.this,
              ReportsActivity.class);
          intentReport.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
          startActivity (intentReport);
        } else if (meterDashboardResponse.getIsReportSubscriptionAvailable () == 0) {
          // Nulling the held response makes the next onResume refetch, so the subscription flag is
          // read again after returning.
          this.meterDashboardResponse = null;
          Intent intentReportSub = new Intent(MeterDashBoardActivity.this,
              ReportsSubscriptionActivity.class);
          intentReportSub.putExtra ("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
          intentReportSub.putExtra("MeterName",ConsumerName);
          startActivity (intentReportSub);
        }
        break;
    }
  }

  // Sends the meter serial under serial_no with the access token after a 'GP ' prefix; the count
  // is applied only when the reply's lowercase status is 0.
  public void fetchUnreadAlertCountForApp () {
    if (SmartMeter.getInstance ().isNetworkAvailable ()) {
      JsonObject jsonObjectUnreadAlertCount = new JsonObject ();
      jsonObjectUnreadAlertCount.addProperty ("serial_no", ConsumerMeterSerialNumber);
      mAPIService = ApiUtils.getAPIService ();

      Call<Object> fetchUnreadAlertCountCall = mAPIService.fetchUnreadAlertCount ("GP " + SmartMeter.getInstance ().getConsumerAccessToken (), jsonObjectUnreadAlertCount);
      fetchUnreadAlertCountCall.enqueue (new Callback () {
        @Override
        public void onResponse (@NonNull Call call, @NonNull Response response) {
          JSONObject UnreadAlertCount = null;
          if (response.isSuccessful ()) {
            try {
              // The generically deserialized body is turned back into JSON text and parsed as a
              // JSONObject; a parse failure leaves it null and skips the update.
              UnreadAlertCount = new JSONObject (new Gson ().toJson (response.body ()));
            } catch (JSONException e) {
              e.printStackTrace ();
            }
            try {
              if (UnreadAlertCount != null && UnreadAlertCount.getInt ("status") == 0) {
                unseen_alerts = UnreadAlertCount.getInt ("unseen_alerts");
                menuAlert ();
              }
            } catch (JSONException jsonException) {
              jsonException.printStackTrace ();
            }
          } else if (response.code () == 403) {
            SmartMeter.getInstance ().AuthFailureErrorRedirectFunction (MeterDashBoardActivity.this);
          }
        }

        @Override
        public void onFailure (@NonNull Call call, @NonNull Throwable t) {
        }
      });
    } else {
      // Without a network no request is made and only the shared dialog is hidden.
      SmartMeter.getInstance ().hideDialog ();
    }
  }

  // Shows the shared Loading dialog, posts the serial under SerialNo, and on Status 0 stores the
  // parsed MeterDashboardResponse and rebuilds the cards through initView.
  public void fetchDashBoardModulesInfo () {
    if (SmartMeter.getInstance ().isNetworkAvailable ()) {
      SmartMeter.getInstance ().showDialog ("Loading", this);
      JsonObject jsonObjectFetchDashBoardModulesInfo = new JsonObject ();
      jsonObjectFetchDashBoardModulesInfo.addProperty ("SerialNo", ConsumerMeterSerialNumber);

      mAPIService = ApiUtils.getAPIService ();
      Call<Object> fetchDashBoardModulesInfoCall = mAPIService.DashBoardModuleInfo ("GP " + SmartMeter.getInstance ().getConsumerAccessToken (), jsonObjectFetchDashBoardModulesInfo);
      fetchDashBoardModulesInfoCall.enqueue (new Callback () {
        @Override
        public void onResponse (@NonNull Call call, @NonNull Response response) {
          // Dialog and spinner are cleared first, so every response ends with them hidden,
          // including a nonzero Status that changes nothing else.
          SmartMeter.getInstance ().hideDialog ();
          mMeterDashBoardRefreshLayout.setRefreshing (false);
          if (response.isSuccessful ()) {
            Gson gson = new Gson ();
            // Same round trip as the alert call, body to JSON text to JSONObject, though this
            // reply's key is Status with a capital S.
            String dashBoardModuleValue = new Gson ().toJson (response.body ());
            JSONObject dashboardMetrics = null;
            try {
              dashboardMetrics = new JSONObject (dashBoardModuleValue);
            } catch (JSONException e) {
              e.printStackTrace ();
            }
            if (dashboardMetrics != null) {
              try {
                if (dashboardMetrics.getInt ("Status") == 0) {
                  meterDashboardResponse = gson.fromJson (String.valueOf (dashboardMetrics), MeterDashboardResponse.class);
                  initView ();
                }
              } catch (JSONException e) {
                e.printStackTrace ();
              }
            } else {
              // A body that cannot be parsed is reported as a connection error.
              SmartMeter.getInstance ().hideDialog ();
              mMeterDashBoardRefreshLayout.setRefreshing (false);
              Toast.makeText (MeterDashBoardActivity.this, getResources ().getString (R.string.Connection_Error), Toast.LENGTH_LONG).show ();
            }
          } else {
            mMeterDashBoardRefreshLayout.setRefreshing (false);
            SmartMeter.getInstance ().hideDialog ();
            // A non-successful HTTP status is passed to showAlert with its code.
            showAlert (MeterDashBoardActivity.this, response.code ());
          }
        }

        @Override
        public void onFailure (@NonNull Call call, @NonNull Throwable t) {
          // No response was produced, so the previous cards, if any, stay on screen.
          mMeterDashBoardRefreshLayout.setRefreshing (false);
          SmartMeter.getInstance ().hideDialog ();
          Toast.makeText (MeterDashBoardActivity.this, getResources ().getString (R.string.Connection_Error), Toast.LENGTH_LONG).show ();
        }
      });
    } else {
      // No network: no request is made and a short toast says the internet is unavailable.
      mMeterDashBoardRefreshLayout.setRefreshing (false);
      SmartMeter.getInstance ().hideDialog ();
      Toast.makeText (MeterDashBoardActivity.this, getResources ().getString (R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show ();
    }
  }

}
