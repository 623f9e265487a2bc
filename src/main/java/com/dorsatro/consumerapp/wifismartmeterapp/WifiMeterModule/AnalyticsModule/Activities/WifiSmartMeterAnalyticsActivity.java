/*
 * Shows the analytics of the meter stored in SmartMeter's dashboard info. onCreate reads that
 * meter, drops whatever was cached for an earlier meter and wires the clicks. onResume then either
 * redraws from the cached dashboard or fetches it. A successful fetch stores the dashboard in
 * SmartMeter, draws it with initView, then fetches the energy saving tips, and the in-app alerts
 * once per activity instance. initView fills the summary, relay state, weekday chart, month strip
 * and tab pager. A long press on an earlier month overwrites the month-specific parts of the cache
 * and redraws. The sheets and tab fragments call back through the implemented interfaces, which
 * post the user's answers.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities.AppliancesDetailActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities.AlertsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.ComplaintCategoryActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.CheckoutInformationDialog.Fragments.CheckoutInformationBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewMedium1;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity.BillingInfoActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity.RechargeMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment.CAMLegendBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment.TariffSlabLegendBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.Fragment.EBillBottomSheetLegend;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.Fragment.EBillSettingBottomSheetLegend;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.SbpdclTariffSlabActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SurveyInformationDialog.Fragments.SurveyInformationBottomSheeetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Adapter.RestaurantOnBoardingViewPagerAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.WifiSmartMeterSettingsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.InAppAlertsDialogViewPagerAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.ViewPagerAdapterForEnergySavingTips;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.ConsumptionInIntervalFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.DualSourceFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.MDLoadFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.MonthConsumptionFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.MonthConsumptionPostpaidFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.MonthConsumptionPrepaidFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.PeakLoadFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.PhaseValueFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.PowerFactorFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.WorkingNonWorkingHoursConsumptionFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.EnergySavingTips.EnergySavingTips;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.InAppAlert;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.InAppAlertCustomPojo.InAppMessageListObject;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.InAppAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.HistoricalConsumptionInKwh;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.LastFiveSameDayEnergy;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.WifiSmartMeterAnalyticsDashBoard;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Interface.RecyclerLongItemClickListener;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Other.ShadowTransformerForEnergySavingTips;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Pojo.SelectedMeterMonthConsumptionForWifi;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Analytics dashboard of one meter: today's and this month's consumption, the last same weekdays,
 * month on month consumption, relay state and reset, energy saving tips and the analytics tabs of
 * the selected month. The meter is the one stored in SmartMeter's MeterAnalyticsDashboardInfo by
 * the screen that opens this one; the dashboard is fetched from dashboard_data_v2 and kept in
 * SmartMeter, where the tab fragments read it.
 */
public class WifiSmartMeterAnalyticsActivity extends BaseActivity implements
        MonthConsumptionPrepaidFragment.showLegend, MonthConsumptionPrepaidFragment.showCAMLegend,
        MonthConsumptionPrepaidFragment.showTariffStructure, RecyclerLongItemClickListener,
        EBillBottomSheetLegend.EBillSelection, SurveyInformationBottomSheeetFragment.SurveyInformation,
        CheckoutInformationBottomSheetFragment.CheckoutInformation {

    @BindView(R.id.LineChartForWeekdays)
    LineChart mLineChartForWeekdays;
    @BindView(R.id.atvWeekday)
    CustomAppTextViewRegular atvWeekday;
    @BindView(R.id.swipeContainer)
    CustomSwipeRefreshLayout swipeContainer;
    @BindView(R.id.AnalyticsTab)
    TabLayout AnalyticsTab;
    @BindView(R.id.AnalyticsPager)
    ViewPager AnalyticsPager;
    /**
     * Dots that follow the same pager as AnalyticsTab, so both always show the same page.
     */
    @BindView(R.id.pageIndicatorForSelectedMonthConsumptionSummary)
    CirclePageIndicator mCirclePagerIndicator;
    @BindView(R.id.rlAnalyticsDashBoard)
    RelativeLayout rlAnalyticsDashBoard;
    @BindView(R.id.rvMonthConsumption)
    RecyclerView rvMonthWiseConsumptionHistory;
    @BindView(R.id.atvTodayConsumption)
    CustomAppTextViewRegular atvTodayConsumption;
    @BindView(R.id.atvTodayConsumptionAnalytics)
    CustomAppTextViewRegular atvTodayConsumptionAnalytics;
    @BindView(R.id.llTodayConsumptionNew)
    LinearLayout llTodayConsumptionNew;
    @BindView(R.id.atvConsumptionDetails)
    CustomAppTextViewMedium1 atvConsumptionDetails;
    @BindView(R.id.llSelectedWeekDayConsumption)
    LinearLayout llSelectedWeekDayConsumption;
    @BindView(R.id.rlLastFewWeekdaysConsumptionPattern)
    RelativeLayout rlLastFewWeekdaysConsumptionPattern;
    @BindView(R.id.llEnergySavingTips)
    LinearLayout llEnergySavingTips;
    @BindView(R.id.vpEnergySavingTips)
    ViewPager vpEnergySavingTips;
    @BindView(R.id.pbEnergySavingTips)
    ProgressBar pbEnergySavingTips;
    /**
     * Hidden, and swapped for llNoAnalyticalDataAvailable, whenever there is no history to draw.
     */
    @BindView(R.id.svAnalyticsDashboard)
    ScrollView svAnalyticsDashboard;
    @BindView(R.id.ll_no_analytical_data_available)
    LinearLayout llNoAnalyticalDataAvailable;
    @BindView(R.id.llTotalConsumptionSummary)
    LinearLayout llTotalConsumptionSummary;
    @BindView(R.id.tvTodayConsumption)
    CustomAppTextViewMedium tvTodayConsumption;
    @BindView(R.id.tvLastUpdated)
    CustomAppTextViewMedium tvLastUpdated;
    @BindView(R.id.tvTotalConsumption)
    CustomAppTextViewMedium tvTotalConsumption;
    @BindView(R.id.tvDuration)
    CustomAppTextViewMedium tvDuration;
    @BindView(R.id.tvNoDataAvailableTitle)
    CustomAppTextViewMedium tvNoDataAvailableTitle;
    @BindView(R.id.tvNoDataAvailableContent)
    CustomAppTextViewRegular tvNoDataAvailableContent;
    @BindView(R.id.llApplianceDetail)
    LinearLayout llApplianceDetail;
    @BindView(R.id.llCancelBanner)
    LinearLayout llCancelBanner;
    /**
     * Shown only while the relay state is present and is not "on".
     */
    @BindView(R.id.llResetPower)
    LinearLayout llResetPower;
    @BindView(R.id.btResetPower)
    Button btResetPower;
    @BindView(R.id.llMeterRelayState)
    LinearLayout llMeterRelayState;
    @BindView(R.id.tvMeterRelayState)
    CustomAppTextViewMedium tvRelayState;
    @BindView(R.id.llContactUs)
    LinearLayout llContactUs;
    @BindView(R.id.llPropertyDetails)
    LinearLayout llPropertyDetails;
    @BindView(R.id.tvRoomNumber)
    CustomAppTextViewMedium tvRoomNumber;
    /**
     * Shown while the app's notifications are turned off. onResume checks again each time.
     */
    @BindView(R.id.llEnablePushNotification)
    LinearLayout llEnablePushNotification;

    //+++++++++++++++++++++++++++++Variable Declaration Section++++++++++++++++++++++++++++
    private String ConsumerMeterSerialNumber, ConsumerProject, ConsumerName, ConsumerMeterType, ActivityName, IsAdmin;
    /**
     * "Prepaid" enables the recharge menu item, the prepaid month tab and the prepaid hourly
     * screen. "Postpaid" with a Utility meter selects the postpaid month tab.
     */
    private String MeterMode, MeterType, NameOfMeter, AssociatedDate;
    /**
     * Phase 3 adds the Phase Values tab. IsDualSource 1 adds the Dual Source tab unless the
     * dashboard turns it off.
     */
    private int Phase, IsDualSource;
    private boolean IsBillingInfoEnabled;
    /**
     * Unit prices passed to the prepaid month tab and to the dual source tab.
     */
    private float eb_price, dg_price;
    /**
     * Month names from month_list, indexed by month number minus one.
     */
    private String[] Month;
    /**
     * Sent with every analytics event this screen logs.
     */
    private Map<String, String> EventParams = new HashMap<>();
    private APIService mAPIService;
    /**
     * Set when the first successful dashboard fetch starts the in-app alerts. Later fetches, such
     * as a refresh or a fetch after a reset, do not request alerts again on this instance.
     */
    private boolean inAppAlertsFetched = false;
    /**
     * The last unseen alert that has a question and options. SurveyDetails uses its id when the
     * survey sheet answers.
     */
    private InAppAlert mSurveyAlert;
    /**
     * Always two decimals, with grouping separators, for example 1234.5 becomes "1,234.50".
     */
    private final DecimalFormat df = new DecimalFormat("##,##,##0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_meter_dash_board);
        ButterKnife.bind(this);

        // The meter is the one every starter stores in the dashboard info; only the meter
        // dashboard names itself as the caller through the intent.
        ConsumerMeterSerialNumber = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "");
        ConsumerProject = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerProject", "");
        ConsumerName = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerName", "Consumer Name");
        ConsumerMeterType = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterType", "");
        // The intent's "Activity" extra wins over the stored one. The value "SplashActivity" marks
        // this as the root screen.
        ActivityName = getIntent().getStringExtra("Activity") != null ? getIntent().getStringExtra("Activity") : SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("Activity", "");
        IsAdmin = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("IsAdmin", "");
        Phase = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoInt("Phase", 0);
        IsDualSource = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoInt("IsDualSource", 0);
        MeterMode = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("MeterMode", "");
        MeterType = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("MeterType", "");
        NameOfMeter = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("NameOfMeter", "");
        IsBillingInfoEnabled = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoBoolean("IsBillingInfoEnabled", false);
        eb_price = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("eb_price", 0f);
        dg_price = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("dg_price", 0f);
        // Read once here. monthLabel and the weekday chart index it by month number minus one.
        Month = getResources().getStringArray(R.array.month_list);

        ActionBar actionbar = getSupportActionBar();
        SpannableString s = new SpannableString(ConsumerName);
        // From API 28 a TypefaceSpan can take a Typeface. Older versions only take a family name,
        // so the typeface is passed as its string form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionbar.setTitle(s);
        // Opened from the splash screen this is the root screen, so no Up arrow is shown.
        if (!ActivityName.equalsIgnoreCase("SplashActivity")) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        // The same two parameters go with the start and end events in onResume, onPause and
        // onStop.
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", ConsumerMeterSerialNumber);

        // Whatever is cached belongs to the meter shown before, so this meter starts from the
        // server.
        SmartMeter.getInstance().clearWifiSmartMeterAnalyticsDashBoard();
        SmartMeter.getInstance().clearEnergySavingTips();
        SmartMeter.getInstance().setmConsumptionInIntervalBreakage(null);

        swipeContainer.setColorSchemeResources(R.color.colorPrimary);
        // Pulling down always reloads the current month, and resets the selected month to 0.
        swipeContainer.setOnRefreshListener(this::fetchDashBoardData);
        // The reset button only appears when the relay is not on, as set in initView.
        btResetPower.setOnClickListener(v -> resetMeterPower());
        llTodayConsumptionNew.setOnClickListener(v -> openTodayConsumption());
        llApplianceDetail.setOnClickListener(v -> {
            Intent intent = new Intent(this, AppliancesDetailActivity.class);
            intent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
            startActivity(intent);
        });
        // Opens the system settings page for this package's notifications. When the user comes
        // back, onResume hides the banner if notifications are now on.
        llEnablePushNotification.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())));
        // Hides the banner only until the next resume, which shows it again while notifications
        // are still off.
        llCancelBanner.setOnClickListener(v -> llEnablePushNotification.setVisibility(View.GONE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // true logs the screen as shown. onPause and onStop each log it as left, so leaving the
        // screen logs the end twice.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Analytics_Activity), EventParams, true);
        llEnablePushNotification.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        // The cached dashboard is used when coming back to this screen; the first resume fetches it.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null) {
            initView();
        } else {
            fetchDashBoardData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Analytics_Activity), EventParams, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Analytics_Activity), EventParams, false);
    }

    @Override
    public void onBackPressed() {
        // Leaving the meter drops its cached analytics, so no other meter shows them.
        SmartMeter.getInstance().clearWifiSmartMeterAnalyticsDashBoard();
        SmartMeter.getInstance().clearEnergySavingTips();
        SmartMeter.getInstance().setmConsumptionInIntervalBreakage(null);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wifi_smart_meter_analytics_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called again after invalidateOptionsMenu, which initView and OptionSelected call. So the
        // items that depend on the dashboard appear once it is cached.
        WifiSmartMeterAnalyticsDashBoard dashBoard = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard();
        menu.findItem(R.id.action_recharge).setVisible(dashBoard != null && MeterMode.equalsIgnoreCase("Prepaid"));
        menu.findItem(R.id.action_billing_info).setVisible(IsBillingInfoEnabled);
        // The e-bill setting appears only once the consumer has answered "yes" or "no".
        // "not_selected" hides it, and initView offers the choice sheet instead.
        menu.findItem(R.id.action_ebilling).setVisible(dashBoard != null && ("yes".equalsIgnoreCase(dashBoard.getEbill_status()) || "no".equalsIgnoreCase(dashBoard.getEbill_status())));
        menu.findItem(R.id.action_meter_setting).setVisible(dashBoard != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        WifiSmartMeterAnalyticsDashBoard dashBoard = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard();
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, so leaving this way also clears the cached
                // analytics.
                onBackPressed();
                break;
            case R.id.action_notification:
                Intent intentNotification = new Intent(this, AlertsActivity.class);
                intentNotification.putExtra("RedirectionActivity", "WifiSmartMeterAnalyticsActivity");
                intentNotification.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                intentNotification.putExtra("ConsumerMeterType", ConsumerMeterType);
                startActivity(intentNotification);
                break;
            case R.id.action_recharge:
                Intent intentRecharge = new Intent(this, RechargeMeterActivity.class);
                intentRecharge.putExtra("MeterName", ConsumerName);
                intentRecharge.putExtra("MeterProject", ConsumerProject);
                intentRecharge.putExtra("MeterSerialNumber", ConsumerMeterSerialNumber);
                // dashBoard is used without a null check. This item is only visible when a
                // dashboard is cached, and the e-billing and meter settings items follow the same
                // rule.
                intentRecharge.putExtra("RemainingCredits", dashBoard.getRemainingCredit());
                intentRecharge.putExtra("SiteId", dashBoard.getSiteId());
                intentRecharge.putExtra("is_online_payment_allowed", dashBoard.is_online_payment_allowed());
                intentRecharge.putExtra("is_real_estate", dashBoard.is_real_estate());
                // 2 brings the recharge status screen back to this one
                intentRecharge.putExtra("alert_flag", 2);
                startActivity(intentRecharge);
                break;
            case R.id.action_billing_info:
                Intent intentBillingInfo = new Intent(this, BillingInfoActivity.class);
                intentBillingInfo.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                intentBillingInfo.putExtra("MeterName", ConsumerName);
                intentBillingInfo.putExtra("AssociatedDate", AssociatedDate);
                startActivity(intentBillingInfo);
                break;
            case R.id.action_appliance_chart:
                startActivity(new Intent(this, ApplianceChartActivity.class));
                break;
            case R.id.action_ebilling:
                EBillSettingBottomSheetLegend eBillSetting = new EBillSettingBottomSheetLegend(dashBoard.getEbill_status());
                eBillSetting.show(getSupportFragmentManager(), eBillSetting.getTag());
                break;
            case R.id.action_meter_setting:
                Intent intentMeterSetting = new Intent(this, WifiSmartMeterSettingsActivity.class);
                intentMeterSetting.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                intentMeterSetting.putExtra("ConsumerProject", ConsumerProject);
                intentMeterSetting.putExtra("ConsumerName", ConsumerName);
                intentMeterSetting.putExtra("ConsumerMeterType", ConsumerMeterType);
                intentMeterSetting.putExtra("IsAdmin", IsAdmin);
                intentMeterSetting.putExtra("Price", dashBoard.getPrice());
                // Cast so that the receiver gets a double extra.
                intentMeterSetting.putExtra("Budget", (double) dashBoard.getBudget());
                intentMeterSetting.putExtra("Phase", Phase);
                intentMeterSetting.putExtra("WorkingHours", dashBoard.getOfficeHourSlot());
                intentMeterSetting.putExtra("MeterPassword", dashBoard.getPassword());
                intentMeterSetting.putExtra("AdvanceSetting", dashBoard.getAdvanceSetting());
                intentMeterSetting.putExtra("EndToEndVisualization", dashBoard.getEndToEndVisualization());
                startActivity(intentMeterSetting);
                break;
            case R.id.action_support:
                HashMap<String, String> userMeta = new HashMap<>();
                userMeta.put("cf_activity_name", "WifiSmartMeterAnalyticsActivity");
                userMeta.put("cf_meter_serial_number", ConsumerMeterSerialNumber);
                userMeta.put("cf_project", ConsumerProject);
                userMeta.put("cf_meter_type", MeterType);
                userMeta.put("cf_meter_mode", MeterMode);
                // The support request carries the time of the latest reading, or an empty string
                // when there is none.
                userMeta.put("cf_latest_data_point_time", dashBoard != null && dashBoard.getLastDataPointTime() != null ? dashBoard.getLastDataPointTime() : "");
                Intent intentComplaints = new Intent(this, ComplaintCategoryActivity.class);
                intentComplaints.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                intentComplaints.putExtra("Activity", "WifiSmartMeterAnalyticsActivity");
                intentComplaints.putExtra("ConsumerProject", ConsumerProject);
                intentComplaints.putExtra("ConsumerName", ConsumerName);
                intentComplaints.putExtra("ConsumerMeterType", ConsumerMeterType);
                intentComplaints.putExtra("MeterMode", MeterMode);
                intentComplaints.putExtra("userMetaInformation", userMeta);
                startActivity(intentComplaints);
                break;
        }
        // Returns true for every item, including unhandled ones, so super never sees them.
        return true;
    }

    /**
     * Request body shared by the dashboard requests of the current and of a past month.
     */
    private JsonObject dashBoardRequest() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
        jsonObject.addProperty("Phase", Phase);
        // The server's ConsumerCategory field carries this meter's type.
        jsonObject.addProperty("ConsumerCategory", ConsumerMeterType);
        jsonObject.addProperty("Project", ConsumerProject);
        jsonObject.addProperty("MeterMode", MeterMode);
        jsonObject.addProperty("IsDualSource", IsDualSource);
        return jsonObject;
    }

    /**
     * Fetches the dashboard of the current month, stores it in SmartMeter and shows it. Status 2
     * means the meter has no analytics yet.
     */
    public void fetchDashBoardData() {
        // Without a network, the refresh spinner stops and the cached dashboard, if any, stays as
        // it is.
        if (!SmartMeter.getInstance().isNetworkAvailable()) {
            swipeContainer.setRefreshing(false);
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
            return;
        }
        SmartMeter.getInstance().showDialog("Loading", this);
        mAPIService = ApiUtils.getAPIService();
        mAPIService.DashBoardData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), dashBoardRequest()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                SmartMeter.getInstance().hideDialog();
                swipeContainer.setRefreshing(false);
                // null means the user has already been told of an HTTP or parse error, so the
                // callback only stops.
                JSONObject dashBoardJson = responseJson(response);
                if (dashBoardJson == null) {
                    return;
                }
                try {
                    // A body without Status throws JSONException. It is logged in the catch, and
                    // the screen is left unchanged.
                    int status = dashBoardJson.getInt("Status");
                    if (status == 0) {
                        // A fresh current-month dashboard points the selected month back at the
                        // newest one, index 0. It also drops the interval breakdown of whichever
                        // month was shown before.
                        SmartMeter.getInstance().setSelectedMonthOnMeterDashBoardForConsumptionSummary(0);
                        SmartMeter.getInstance().setmConsumptionInIntervalBreakage(null);
                        // Parses the same JSON text into the dashboard model, which initView and
                        // the tab fragments read from SmartMeter.
                        SmartMeter.getInstance().setmWifiSmartMeterAnalyticsDashBoard(new Gson().fromJson(String.valueOf(dashBoardJson), WifiSmartMeterAnalyticsDashBoard.class));
                        initView();
                        // Runs after initView because the tips section sits inside the dashboard
                        // view that initView has just made visible.
                        fetchEnergySavingTips();
                        if (!inAppAlertsFetched) {
                            inAppAlertsFetched = true;
                            fetchInAppAlerts();
                        }
                    } else if (status == 2) {
                        showNoAnalyticalData();
                    } else {
                        // Any status other than 0 or 2 keeps the previous view and shows a generic
                        // error.
                        showSweetAlertDialog(WifiSmartMeterAnalyticsActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                SmartMeter.getInstance().hideDialog();
                swipeContainer.setRefreshing(false);
                Toast.makeText(WifiSmartMeterAnalyticsActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The body of a successful response as JSON; otherwise null, after telling the user.
     */
    private JSONObject responseJson(Response<Object> response) {
        if (!response.isSuccessful()) {
            showAlert(this, response.code());
            return null;
        }
        try {
            // Gson turns the untyped Retrofit body back into JSON text, so that org.json can read
            // fields such as Status by name.
            return new JSONObject(new Gson().toJson(response.body()));
        } catch (JSONException e) {
            Toast.makeText(this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
            return null;
        }
    }

    private void showNoAnalyticalData() {
        // The menu is not invalidated here, so items that depend on the dashboard stay as they
        // were.
        svAnalyticsDashboard.setVisibility(View.GONE);
        llNoAnalyticalDataAvailable.setVisibility(View.VISIBLE);
        tvNoDataAvailableTitle.setText("No Analytical Data Available");
        tvNoDataAvailableContent.setText("Analytics of this meter will show here once it has sent its readings.");
    }

    /**
     * "yyyy-MM" as "Mon yyyy"
     */
    private String monthLabel(String monthOfYear) {
        // Takes the month digits at index 5 to 7 and the year at 0 to 4. Month digits "07" pick
        // Month[6], and the four year digits follow after a space.
        return Month[Integer.parseInt(monthOfYear.substring(5, 7)) - 1] + " " + monthOfYear.substring(0, 4);
    }

    private void initView() {
        // Expects a cached dashboard. Every caller either has just stored one or has checked that
        // one exists.
        WifiSmartMeterAnalyticsDashBoard dashBoard = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard();
        // The dashboard answer carries the associated date, whichever route opened this screen
        AssociatedDate = dashBoard.getAssociatedDate();
        List<HistoricalConsumptionInKwh> history = dashBoard.getHistoricalConsumptionInKwh();
        // An empty history shows the no-data panel and skips everything below, including the menu
        // refresh and the tabs.
        if (history == null || history.isEmpty()) {
            showNoAnalyticalData();
            return;
        }
        svAnalyticsDashboard.setVisibility(View.VISIBLE);
        llNoAnalyticalDataAvailable.setVisibility(View.GONE);
        invalidateOptionsMenu();

        // 0 shows rupees and 1 shows kWh, as everywhere in the analytics
        boolean inRupees = SmartMeter.getInstance().getConsumptionVisualization() == 0;
        // For example, 1234.5 shows as "₹ 1,234.50" in rupees, or as "1,234.50 kWh" in energy.
        String today = inRupees ? "\u20b9 " + df.format(dashBoard.getTodayEnergyConsumptionInRupees()) : df.format(dashBoard.getTodayEnergyConsumptionInKwh()) + " kWh";
        atvTodayConsumption.setText(today);
        tvTodayConsumption.setText(today);
        String message = dashBoard.getMessageForToday();
        // The message row is shown only for non-empty text.
        atvTodayConsumptionAnalytics.setVisibility(message != null && message.length() > 0 ? View.VISIBLE : View.GONE);
        atvTodayConsumptionAnalytics.setText(message);
        llTotalConsumptionSummary.setVisibility(View.VISIBLE);
        tvTotalConsumption.setText(inRupees ? "\u20b9 " + df.format(dashBoard.getTotalMonthConsumptionInRupees()) : df.format(dashBoard.getTotalMonthConsumptionKwh()) + " kWh");
        // The history is ordered oldest first, and the selected month counts back from the newest.
        // With 6 months, selection 0 reads index 5 and selection 2 reads index 3.
        tvDuration.setText(monthLabel(history.get(history.size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getMonthOfYear()));
        tvLastUpdated.setText("Last updated : " + (dashBoard.getLastDataPointTime() != null ? dashBoard.getLastDataPointTime() : ""));
        // The meter's own name is used when one is set, and the consumer name otherwise.
        atvConsumptionDetails.setText(NameOfMeter.isEmpty() ? ConsumerName : NameOfMeter);

        // Relay state, and the reset button while the meter's relay is not on
        String relayState = dashBoard.getMeter_relay_state();
        llMeterRelayState.setVisibility(relayState != null && !relayState.isEmpty() ? View.VISIBLE : View.GONE);
        tvRelayState.setText("Meter Relay : " + relayState);
        // For example, "off" shows the reset button, while "on", "ON" or an empty state hides it.
        llResetPower.setVisibility(relayState != null && !relayState.isEmpty() && !relayState.equalsIgnoreCase("on") ? View.VISIBLE : View.GONE);

        String supportNumber = dashBoard.getCustomer_support_number();
        llContactUs.setVisibility(supportNumber != null && !supportNumber.isEmpty() ? View.VISIBLE : View.GONE);
        // The listener is set whatever the number, but it can only be clicked while the row is
        // visible, which needs a non-empty number.
        llContactUs.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supportNumber))));
        // Only real-estate meters show the property and room line.
        llPropertyDetails.setVisibility("true".equalsIgnoreCase(dashBoard.is_real_estate()) ? View.VISIBLE : View.GONE);
        tvRoomNumber.setText(dashBoard.getProperty_name() + " - Room " + dashBoard.getRoom_number());

        initWeekdayConsumption(dashBoard.getLastFiveSameDayEnergy(), inRupees);

        // Newest month first; the adapter's position is the selected month counted back from the
        // newest, as the tab fragments read it.
        List<SelectedMeterMonthConsumptionForWifi> months = new ArrayList<>();
        // Walks the history from the end, so list position p is history index size − 1 − p, the
        // same count the tabs use.
        for (int i = history.size() - 1; i >= 0; i--) {
            months.add(new SelectedMeterMonthConsumptionForWifi(monthLabel(history.get(i).getMonthOfYear()), history.get(i).getEnergyInKwh(), 0, history.get(i).getEnergyInRupees()));
        }
        rvMonthWiseConsumptionHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter monthAdapter = new WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter(this, months, dashBoard.getPrice(), ConsumerMeterType, MeterMode, MeterType);
        // A long press on a month comes back to onItemLongClick with its position.
        monthAdapter.setRCVListener(this);
        rvMonthWiseConsumptionHistory.setAdapter(monthAdapter);

        setupViewPager(dashBoard, history);

        // An e-bill choice is asked for once, until the consumer has made one
        if ("true".equalsIgnoreCase(dashBoard.getShow_ebill_alert()) && "not_selected".equalsIgnoreCase(dashBoard.getEbill_status())
                && getSupportFragmentManager().findFragmentByTag("EBill") == null) {
            new EBillBottomSheetLegend().show(getSupportFragmentManager(), "EBill");
        }
        // Cached tips are shown straight away. Otherwise the section waits for
        // fetchEnergySavingTips.
        if (SmartMeter.getInstance().getmEnergySavingTips() != null) {
            showEnergySavingTips();
        }
    }

    /**
     * The last same weekdays' consumption, e.g. the last five Mondays, as a line.
     */
    private void initWeekdayConsumption(List<LastFiveSameDayEnergy> sameDays, boolean inRupees) {
        // Without same-day data, the whole weekday block is hidden.
        if (sameDays == null || sameDays.isEmpty()) {
            rlLastFewWeekdaysConsumptionPattern.setVisibility(View.GONE);
            return;
        }
        rlLastFewWeekdaysConsumptionPattern.setVisibility(View.VISIBLE);
        llSelectedWeekDayConsumption.setVisibility(View.VISIBLE);
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String weekday = "";
        for (int i = 0; i < sameDays.size(); i++) {
            String date = sameDays.get(i).getDate();
            // Turns a "yyyy-MM-dd" date into its day digits followed by the month_list entry for
            // its month, for example the day "14" and the month "03" give "14 " + Month[2].
            xValues.add(date.substring(8, 10) + " " + Month[Integer.parseInt(date.substring(5, 7)) - 1]);
            // Each point's x is its list index, matching its label in xValues. y is rupees or kWh,
            // following the same choice as the summary.
            entries.add(new Entry((float) (inRupees ? sameDays.get(i).getEnergyInRupees() : sameDays.get(i).getEnergy()), i));
            try {
                // Every date is parsed, and the last successful one names the weekday. A date that
                // fails to parse keeps the previous name.
                weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dateFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // For example, five Monday dates give "Last 5 Mondays".
        atvWeekday.setText("Last " + sameDays.size() + " " + weekday + "s");
        LineDataSet dataSet = new LineDataSet(entries, inRupees ? "Consumption (\u20b9)" : "Consumption (kWh)");
        dataSet.setColor(Color.parseColor("#DF3D26"));
        dataSet.setCircleColor(Color.parseColor("#DF3D26"));
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        mLineChartForWeekdays.setData(new LineData(xValues, dataSets));
        // An empty description hides the chart's default description text.
        mLineChartForWeekdays.setDescription("");
        mLineChartForWeekdays.invalidate();
    }

    /**
     * The tabs of the selected month: its consumption summary (prepaid, postpaid or budget), then
     * the analytics that apply to this meter.
     */
    private void setupViewPager(WifiSmartMeterAnalyticsDashBoard dashBoard, List<HistoricalConsumptionInKwh> history) {
        // Uses the same month count as the summary in initView, so the tabs and the duration label
        // describe the same month.
        String monthOfYear = history.get(history.size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getMonthOfYear();
        String monthName = monthLabel(monthOfYear);
        double price = dashBoard.getPrice();
        double totalCAM = dashBoard.getTotal_CAM() == null ? 0 : dashBoard.getTotal_CAM();
        // Reuses the onboarding pager adapter. Pages are shown in the order they are added below,
        // each under its title.
        RestaurantOnBoardingViewPagerAdapter adapter = new RestaurantOnBoardingViewPagerAdapter(getSupportFragmentManager());
        // Prepaid meters get the prepaid month tab, postpaid Utility meters get the postpaid one,
        // and every other meter gets the budget-based MonthConsumptionFragment.
        if (MeterMode.equalsIgnoreCase("Prepaid")) {
            adapter.addFragment(MonthConsumptionPrepaidFragment.newInstance(ConsumerMeterSerialNumber, NameOfMeter, dashBoard.getPhaseType(), price,
                    dashBoard.getTotalAllottedBudgetInRupees(), ConsumerMeterType, ConsumerProject, monthName, MeterMode, IsDualSource, ConsumerName,
                    AssociatedDate, dashBoard.getRemainingCredit(), dashBoard.getTotalRecharge(), dashBoard.getLastDataPointTime(),
                    dashBoard.getInitiateAssociatedDate(), dashBoard.getCAM_Charges(), dashBoard.getCAM_Label(), MeterType, eb_price, dg_price), "Month Consumption");
        } else if (MeterMode.equalsIgnoreCase("Postpaid") && ConsumerMeterType.equalsIgnoreCase("Utility")) {
            adapter.addFragment(MonthConsumptionPostpaidFragment.newInstance(ConsumerMeterSerialNumber, dashBoard.getPhaseType(), price,
                    dashBoard.getTotalAllottedBudgetInRupees(), ConsumerMeterType, ConsumerProject, monthName, MeterMode, IsDualSource, ConsumerName,
                    AssociatedDate, dashBoard.getRemainingCredit(), dashBoard.getTotalRecharge(), dashBoard.getLastDataPointTime(),
                    dashBoard.getInitiateAssociatedDate(), dashBoard.getCAM_Charges(), MeterType), "Month Consumption");
        } else {
            adapter.addFragment(new MonthConsumptionFragment(ConsumerMeterSerialNumber, Phase, price, dashBoard.getTotalAllottedBudgetInRupees(),
                    ConsumerMeterType, ConsumerProject, monthName, MeterMode, IsDualSource, ConsumerName, AssociatedDate,
                    dashBoard.getEndToEndVisualization(), dashBoard.getCAM_Label(), MeterType), "Month Consumption");
        }
        if ("true".equalsIgnoreCase(dashBoard.getConsumptionInIntervalAvailable())) {
            // Offered only when the dashboard says interval data exists. It is given the first day
            // of the selected month, the "yyyy-MM" text plus "-01".
            adapter.addFragment(new ConsumptionInIntervalFragment(ConsumerMeterSerialNumber, monthOfYear + "-01", Phase), "Consumption In Interval");
        }
        // Working-hours analytics apply only to categories other than Domestic and Utility.
        if (!ConsumerMeterType.equalsIgnoreCase("Domestic") && !ConsumerMeterType.equalsIgnoreCase("Utility")) {
            adapter.addFragment(new WorkingNonWorkingHoursConsumptionFragment(price, ConsumerMeterSerialNumber, monthName), "Working Hours");
        }
        // These three tabs are always added. So the pager has at least 4 pages, and at most 8 when
        // every optional tab applies.
        adapter.addFragment(new PeakLoadFragment(price, ConsumerMeterSerialNumber, monthName), "Peak Load");
        adapter.addFragment(new MDLoadFragment(price, ConsumerMeterSerialNumber, monthName), "MD Load");
        adapter.addFragment(new PowerFactorFragment(price, ConsumerMeterSerialNumber, monthName), "Power Factor");
        if (Phase == 3) {
            adapter.addFragment(new PhaseValueFragment(), "Phase Values");
        }
        // A missing disable flag counts as enabled. Only a value of 1 hides the tab.
        if (IsDualSource == 1 && (dashBoard.getDisable_dual_source() == null || dashBoard.getDisable_dual_source() != 1)) {
            adapter.addFragment(DualSourceFragment.newInstance(eb_price, dg_price), "Dual Source");
        }
        // Each initView builds a new adapter, and setupWithViewPager then rebuilds the tab titles
        // from it.
        AnalyticsPager.setAdapter(adapter);
        AnalyticsTab.setupWithViewPager(AnalyticsPager);
        mCirclePagerIndicator.setViewPager(AnalyticsPager);
    }

    /**
     * A long press on a month loads that month's analytics: the current month from
     * dashboard_data_v2, an earlier one from dashboard_data_past.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // Position 0, the newest month, reloads the full current dashboard, which also sets the
        // selection back to 0.
        if (position <= 0) {
            fetchDashBoardData();
            return;
        }
        List<HistoricalConsumptionInKwh> history = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh();
        JsonObject request = dashBoardRequest();
        // With 6 months, position 2 reads history index 3. The request sends that month's first
        // day.
        request.addProperty("Date", history.get(history.size() - 1 - position).getMonthOfYear() + "-01");
        SmartMeter.getInstance().showDialog("Loading", this);
        ApiUtils.getAPIService().DashBoardDataPast("GP " + SmartMeter.getInstance().getConsumerAccessToken(), request).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                SmartMeter.getInstance().hideDialog();
                JSONObject pastJson = responseJson(response);
                // A missing Status reads as 1, and like any non-zero status it leaves the screen
                // unchanged without a message.
                if (pastJson == null || pastJson.optInt("Status", 1) != 0) {
                    return;
                }
                WifiSmartMeterAnalyticsDashBoard past = new Gson().fromJson(String.valueOf(pastJson), WifiSmartMeterAnalyticsDashBoard.class);
                // Only the month-specific fields of the cached dashboard are replaced. The history
                // list, relay state and other current values stay as they were.
                SmartMeter.getInstance().updateWifiSmartMeterAnalyticsDashBoard(past.getRemainingCredit(), past.getMessageForMonthly(), past.getTotalMonthConsumptionInRupees(),
                        past.getTotalMonthConsumptionKwh(), past.getTotalAllottedBudgetInKwh(), past.getTotalAllottedBudgetInRupees(), past.getCurrentMonthEnergy(),
                        past.getPeakLoadDailyWise(), past.getDailyWiseMD(), past.getAvgPfDailyWise(), past.getTotalOfficeAndNonOfficeHourConsumption(),
                        past.getTotalRecharge(), past.getLastDataPointTime(), past.getCAM_Charges(), past.getTotal_CAM() == null ? 0 : past.getTotal_CAM(),
                        past.getOperationalHoursProvided(), past.getTariffStructure());
                // The breakdown cached for the month shown before is dropped, since it no longer
                // matches the redrawn month.
                SmartMeter.getInstance().setmConsumptionInIntervalBreakage(null);
                initView();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(WifiSmartMeterAnalyticsActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Today's hour by hour consumption.
     */
    private void openTodayConsumption() {
        WifiSmartMeterAnalyticsDashBoard dashBoard = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard();
        // Clicks that come before the first dashboard has loaded do nothing.
        if (dashBoard == null) {
            return;
        }
        // Clears the hourly data cached for an earlier date or meter before the hourly screen
        // opens.
        SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();
        // Prepaid meters open their own hourly screen. All other modes use the general one.
        Intent intent = new Intent(this, MeterMode.equalsIgnoreCase("Prepaid") ? PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity.class : WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.class);
        // Today in the device's time zone, as "yyyy-MM-dd".
        intent.putExtra("Date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        intent.putExtra("showingTodayConsumption", true);
        intent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        intent.putExtra("Phase", Phase);
        intent.putExtra("BudgetInRupees", dashBoard.getTotalAllottedBudgetInRupees());
        intent.putExtra("Price", dashBoard.getPrice());
        intent.putExtra("ConsumerProject", ConsumerProject);
        intent.putExtra("Category", dashBoard.getCategory());
        intent.putExtra("GridID", dashBoard.getGridId());
        intent.putExtra("ConsumerName", ConsumerName);
        intent.putExtra("MeterIP", dashBoard.getMeterIP());
        intent.putExtra("ConsumerMeterType", ConsumerMeterType);
        intent.putExtra("MeterMode", MeterMode);
        intent.putExtra("IsDualSource", IsDualSource);
        intent.putExtra("AssociatedDate", AssociatedDate);
        startActivity(intent);
    }

    /**
     * Sends the reset command to a meter whose relay is off, then reloads the dashboard to show
     * the new relay state.
     */
    private void resetMeterPower() {
        // Without a network, the command is not sent and the reset button stays as it was.
        if (!SmartMeter.getInstance().isNetworkAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
        SmartMeter.getInstance().showDialog("Resetting meter power", this);
        ApiUtils.getAPIService().meter_reset_command("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                SmartMeter.getInstance().hideDialog();
                JSONObject resetJson = responseJson(response);
                if (resetJson == null) {
                    return;
                }
                // A missing Status counts as failure, through optInt's default of 1.
                if (resetJson.optInt("Status", 1) == 0) {
                    Toast.makeText(WifiSmartMeterAnalyticsActivity.this, "Reset command sent to the meter", Toast.LENGTH_LONG).show();
                    // The refetch also sets the selected month back to the newest one.
                    fetchDashBoardData();
                } else {
                    showSweetAlertDialog(WifiSmartMeterAnalyticsActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(WifiSmartMeterAnalyticsActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void fetchEnergySavingTips() {
        // Tips are cached in SmartMeter and only cleared in onCreate or when leaving. So a refetch
        // of the dashboard reuses them without another request.
        if (SmartMeter.getInstance().getmEnergySavingTips() != null) {
            showEnergySavingTips();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
        jsonObject.addProperty("ConsumerCategory", ConsumerMeterType);
        pbEnergySavingTips.setVisibility(View.VISIBLE);
        ApiUtils.getAPIService().EnergySavingTips("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                pbEnergySavingTips.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    EnergySavingTips tips = new Gson().fromJson(new Gson().toJson(response.body()), EnergySavingTips.class);
                    // Only a Status 0 answer is cached. Any other answer, or an HTTP error, leaves
                    // the cache as it was.
                    if (tips != null && tips.getStatus() != null && tips.getStatus() == 0) {
                        SmartMeter.getInstance().setmEnergySavingTips(tips);
                    }
                }
                // Called after any response so that the progress bar is hidden and the section
                // shows or hides to match the cache.
                showEnergySavingTips();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                pbEnergySavingTips.setVisibility(View.GONE);
                showEnergySavingTips();
            }
        });
    }

    private void showEnergySavingTips() {
        pbEnergySavingTips.setVisibility(View.GONE);
        EnergySavingTips tips = SmartMeter.getInstance().getmEnergySavingTips();
        // The section stays hidden unless tips are cached, ShowTIP is "true" and the list is
        // non-empty.
        if (tips == null || !"true".equalsIgnoreCase(tips.getShowTIP()) || tips.getTIPs() == null || tips.getTIPs().isEmpty()) {
            llEnergySavingTips.setVisibility(View.GONE);
            return;
        }
        llEnergySavingTips.setVisibility(View.VISIBLE);
        // The adapter and transformer are set only once. Later calls only change the section's
        // visibility.
        if (vpEnergySavingTips.getAdapter() == null) {
            // Passes 2 dp converted to pixels, for example 6 on a screen with density 3.
            ViewPagerAdapterForEnergySavingTips tipsAdapter = new ViewPagerAdapterForEnergySavingTips(getSupportFragmentManager(), 2 * getResources().getDisplayMetrics().density);
            ShadowTransformerForEnergySavingTips shadowTransformer = new ShadowTransformerForEnergySavingTips(vpEnergySavingTips, tipsAdapter, this);
            shadowTransformer.enableScaling(true);
            vpEnergySavingTips.setAdapter(tipsAdapter);
            vpEnergySavingTips.setPageTransformer(false, shadowTransformer);
            // Keeps three pages on each side of the current one alive.
            vpEnergySavingTips.setOffscreenPageLimit(3);
        }
    }

    /**
     * Fetches the in-app alerts of this meter once per visit: plain messages are shown in a paged
     * dialog, a question with options opens the survey sheet, and the checkout flag opens the
     * checkout sheet.
     */
    private void fetchInAppAlerts() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
        ApiUtils.getAPIService().InAppAlerts("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Stops when the HTTP call failed or the activity is closing, so no dialog or
                // sheet is shown on a finishing screen.
                if (!response.isSuccessful() || isFinishing()) {
                    return;
                }
                InAppAlertDialog inAppAlertDialog = new Gson().fromJson(new Gson().toJson(response.body()), InAppAlertDialog.class);
                if (inAppAlertDialog == null || inAppAlertDialog.getStatus() == null || inAppAlertDialog.getStatus() != 0) {
                    return;
                }
                SmartMeter.getInstance().setmInAppAlertDialog(inAppAlertDialog);
                // The message list is cleared before it is filled, so repeated fetches do not add
                // the same messages twice.
                SmartMeter.getInstance().clearInAppAlertMessage();
                mSurveyAlert = null;
                // Alerts the user has already seen are skipped. An alert with a question and
                // options becomes the survey, and if several qualify, the last one wins. Every
                // other unseen alert becomes a plain message.
                for (InAppAlert alert : inAppAlertDialog.getInAppAlerts()) {
                    if (Boolean.TRUE.equals(alert.getSeenByUser())) {
                        continue;
                    }
                    if (alert.getQuestion() != null && !alert.getQuestion().isEmpty() && !alert.getOptions().isEmpty()) {
                        mSurveyAlert = alert;
                    } else {
                        SmartMeter.getInstance().AddNewMessageInAppMessageList(new InAppMessageListObject(alert.getStatement(), String.valueOf(alert.getId()), alert.getSeenByUser()));
                    }
                }
                // The flags are kept in SmartMeter and cleared by SurveyDetails and
                // CheckoutDetails once the sheets answer.
                SmartMeter.getInstance().setShowSurveyDialog(mSurveyAlert != null);
                SmartMeter.getInstance().setShowCheckoutInformationDialog(Boolean.TRUE.equals(inAppAlertDialog.getShowCheckoutInformation()));
                if (!SmartMeter.getInstance().getInAppMessageList().isEmpty()) {
                    showInAppMessages();
                }
                // The survey flag is true only when mSurveyAlert was set in the loop above, so the
                // alert read here is non-null.
                if (SmartMeter.getInstance().getShowSurveyDialog()) {
                    SurveyInformationBottomSheeetFragment.newInstance(SmartMeter.getInstance().getConsumerName(), mSurveyAlert.getQuestion(), mSurveyAlert.getOptions(),
                            mSurveyAlert.getSurveyTitle() == null ? "" : mSurveyAlert.getSurveyTitle(), mSurveyAlert.getSurveyURL(), SmartMeter.getInstance().getConsumerMobileNumber(),
                            NameOfMeter, ConsumerMeterSerialNumber, mSurveyAlert.getPrefillParamsSurvey()).show(getSupportFragmentManager(), "Survey");
                }
                if (SmartMeter.getInstance().getShowCheckoutInformationDialog()) {
                    CheckoutInformationBottomSheetFragment.newInstance(ConsumerName).show(getSupportFragmentManager(), "Checkout");
                }
            }

            // A failed fetch is not retried. inAppAlertsFetched is already true, so alerts are not
            // requested again while this screen instance lives.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    private void showInAppMessages() {
        View view = LayoutInflater.from(this).inflate(R.layout.in_app_alert_dialog, null);
        ViewPager vpForAlertStatements = view.findViewById(R.id.vpForAlertStatements);
        vpForAlertStatements.setAdapter(new InAppAlertsDialogViewPagerAdapter(this));
        CirclePageIndicator pageIndicator = view.findViewById(R.id.pageIndicatorForAlertStatements);
        pageIndicator.setViewPager(vpForAlertStatements);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // Submit only dismisses the dialog. The dismiss listener then reports the messages as
        // seen, and so does closing the dialog any other way.
        view.findViewById(R.id.btSubmit).setOnClickListener(v -> dialog.dismiss());
        // The messages count as seen once the dialog is closed
        dialog.setOnDismissListener(d -> {
            JsonObject seen = new JsonObject();
            seen.addProperty("SerialNo", ConsumerMeterSerialNumber);
            JsonArray ids = new JsonArray();
            for (InAppMessageListObject messageObject : SmartMeter.getInstance().getInAppMessageList()) {
                // The ids are collected before the list is cleared below. Reversing the two steps
                // would send an empty Id array.
                ids.add(messageObject.getMessageID());
            }
            seen.add("Id", ids);
            seen.addProperty("IsSeenByUser", true);
            updateInAppAlerts(seen);
            SmartMeter.getInstance().clearInAppAlertMessage();
        });
        dialog.show();
    }

    private void updateInAppAlerts(JsonObject update) {
        // Posts the JSON text as an application/json body. Both callbacks ignore the outcome, so a
        // failed update is neither retried nor reported.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), update.toString());
        ApiUtils.getAPIService().UpdateInAppAlerts("GP " + SmartMeter.getInstance().getConsumerAccessToken(), body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    @Override
    public void SurveyDetails(int ID, String ShowSurvey) {
        // The flag is cleared before the null check, so the survey is not offered again even when
        // there is no alert to answer.
        SmartMeter.getInstance().setShowSurveyDialog(false);
        if (mSurveyAlert == null) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("SerialNo", ConsumerMeterSerialNumber);
        answer.addProperty("Id", mSurveyAlert.getId());
        answer.addProperty("IsSeenByUser", true);
        // Sends the chosen option's id, and what the sheet reports about the survey link, with the
        // alert marked as seen.
        answer.addProperty("response_id", ID);
        answer.addProperty("clicked_survey_url", ShowSurvey);
        updateInAppAlerts(answer);
    }

    @Override
    public void CheckoutDetails(String checkoutDate, int livingStatus) {
        // Clears the checkout flag, then posts the chosen date and living status for this meter.
        SmartMeter.getInstance().setShowCheckoutInformationDialog(false);
        JsonObject checkout = new JsonObject();
        checkout.addProperty("SerialNo", ConsumerMeterSerialNumber);
        checkout.addProperty("CheckoutDate", checkoutDate);
        checkout.addProperty("LivingStatus", livingStatus);
        updateInAppAlerts(checkout);
    }

    /**
     * The consumer's answer, "Yes" or "No", to receiving the electricity bill by e-mail.
     */
    @Override
    public void OptionSelected(String Option) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
        // Lower-cased, so that "Yes" is stored as "yes", the form onPrepareOptionsMenu and
        // initView compare against.
        jsonObject.addProperty("ebill_status", Option.toLowerCase(Locale.ENGLISH));
        ApiUtils.getAPIService().UserEBillResponse("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JSONObject eBillJson = responseJson(response);
                if (eBillJson != null && eBillJson.optInt("Status", 1) == 0) {
                    // Updates the cached status so that the e-bill menu item appears, and the
                    // choice sheet is not offered again, without refetching the dashboard.
                    SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().setEbill_status(Option.toLowerCase(Locale.ENGLISH));
                    invalidateOptionsMenu();
                    Toast.makeText(WifiSmartMeterAnalyticsActivity.this, "E-Bill preference saved", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Toast.makeText(WifiSmartMeterAnalyticsActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showDualSourceLegend(boolean showLegend) {
        if (showLegend) {
            // Shown with alert type 0 and only an OK button. Nothing happens when showLegend is
            // false.
            showSweetAlertDialog(this, "Unit Rate", "EB : price of a unit from the grid (electricity board)\nDG : price of a unit from the diesel generator", "OK", 0);
        }
    }

    @Override
    public void showCAMLegend(boolean showCAMLegend) {
        WifiSmartMeterAnalyticsDashBoard dashBoard = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard();
        if (showCAMLegend) {
            // The sheet gets the CAM label, the real-estate flag and the daily deduction text from
            // the cached dashboard.
            CAMLegendBottomSheetFragment camLegend = new CAMLegendBottomSheetFragment(dashBoard.getCAM_Label(), dashBoard.is_real_estate(), dashBoard.getDaily_deduction_content());
            camLegend.show(getSupportFragmentManager(), camLegend.getTag());
        }
    }

    @Override
    public void showTariffStructureLegend(boolean showLegend) {
        if (showLegend) {
            TariffSlabLegendBottomSheetFragment tariffLegend = new TariffSlabLegendBottomSheetFragment();
            tariffLegend.show(getSupportFragmentManager(), tariffLegend.getTag());
        }
    }

    /**
     * The electricity bill of the selected month, for the meter of the tariff structure.
     */
    @Override
    public void showElectricityBill(boolean showElectricityBill) {
        WifiSmartMeterAnalyticsDashBoard dashBoard = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard();
        if (!showElectricityBill || dashBoard == null) {
            return;
        }
        List<HistoricalConsumptionInKwh> history = dashBoard.getHistoricalConsumptionInKwh();
        // Same selected month as the summary and tabs, counted back from the newest month.
        HistoricalConsumptionInKwh selectedMonth = history.get(history.size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary());
        Intent intent = new Intent(this, SbpdclTariffSlabActivity.class);
        // The tariff structure's meter serial is used when the dashboard has one, and this meter's
        // serial otherwise.
        intent.putExtra("ConsumerMeterSerialNumber", dashBoard.getTariffStructure() != null ? dashBoard.getTariffStructure().getMeter_serial() : ConsumerMeterSerialNumber);
        intent.putExtra("NameOfMeter", ConsumerMeterSerialNumber);
        intent.putExtra("ConsumerProject", ConsumerProject);
        intent.putExtra("ConsumerMeterType", ConsumerMeterType);
        intent.putExtra("ConsumerMeterPhase", dashBoard.getPhaseType());
        intent.putExtra("ConsumerName", ConsumerName);
        // The bill screen receives the first day of the selected month, along with that month's
        // energy budget.
        intent.putExtra("Date", selectedMonth.getMonthOfYear() + "-01");
        intent.putExtra("TotalAllottedBudgetInRupees", dashBoard.getTotalAllottedBudgetInRupees());
        intent.putExtra("Price", dashBoard.getPrice());
        intent.putExtra("MeterMode", MeterMode);
        intent.putExtra("IsDualSource", IsDualSource);
        intent.putExtra("AssociatedDate", AssociatedDate);
        intent.putExtra("InitiateAssociateDate", dashBoard.getInitiateAssociatedDate());
        intent.putExtra("showInDescendingOrder", false);
        intent.putExtra("TotalRecharge", dashBoard.getTotalRecharge());
        intent.putExtra("MeterType", MeterType);
        intent.putExtra("EnergyBudget", selectedMonth.getEnergyBudgetForMonth());
        startActivity(intent);
    }
}
