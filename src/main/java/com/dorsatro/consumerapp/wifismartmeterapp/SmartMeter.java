/*
 * Acts as the Android Application object and a process-wide store that callers reach through
 * getInstance. onCreate sets up the singleton, analytics, crash reporting, Paper storage and the
 * chat SDK. Account details, login state and per-meter dashboard values live in several
 * SharedPreferences files; some analytics objects are cached in memory and written through to
 * Paper, and the rest are in-memory holders reset by clear methods. Logout follows a fixed order:
 * unsubscribe FCM topics while the query category and mobile number are still known, wipe stored
 * account data, then restart at sign-in. After login, the associated-meter check routes by the
 * number of meters, writing dashboard preferences before the next screen starts.
 */
package com.dorsatro.consumerapp.wifismartmeterapp;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.flurry.android.FlurryAgent;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ApplianceList;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ImageAttachmentForAppliances.ImageAttachmentForAppliances;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails.SelectedApplianceDetail;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.AssociatedElectricMeterForMonitoringActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.MeterDashBoardActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.SignInActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList.AssociatedElectricMeterList;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList.ListOfMeterAssociated;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.FAQ.FrequentlyAskedQuestion;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.ProjectList.ProjectList;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.EMSData;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.CommandExecutionHistoryList;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.ImageAttachmentForCheque;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.PropertyList;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.RoomsList;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomProgressDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomUCEHandler.UCEHandler;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.BillingInfo.BillingInformation;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RecommendedRecharge.RecommendedRecharge;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AfterHours.AfterHours;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.ReportsListResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.BestDaySavings.BestDaySavingsResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.MaximumDemand.MaximumDemand;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.PowerFactor.PowerFactorResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportsSubscription.SubscriptionPlan;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings.TODSavingsResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss.TechnicalLossReportResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.WeekdayAverageConsumption.WeekdayAverageConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterAlertHistory.UtilityMeterAlertHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterBillPaymentHistory.UtilityMeterPaymentHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory.QueryCategory;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintComments.CommentsOnComplaint;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintHistory.UserComplaintHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterImageAttachmentForComplaint.ImageAttachmentForComplaint;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.BillImage.BillImage;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.RestaurantOnboarding.RestaurantOnboardingData;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption.SelectedDateHourToHourConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.ConsumptionInInterval.ConsumptionInBreakageInterval;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.EnergySavingTips.EnergySavingTips;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.InAppAlertCustomPojo.InAppMessageListObject;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.InAppAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption.PrepaidSelectedMonthDayToDayConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth.PrepaidUtilitySelectedMonthDeductionLedger;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.SelectedIntervalConsumption.PrepaidSelectedIntervalConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.AvgPfDailyWise;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.CurrentMonthEnergy;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.DailyWiseMD;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.PeakLoadDailyWise;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.TariffStructure;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.TotalOfficeAndNonOfficeHourConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.WifiSmartMeterAnalyticsDashBoard;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.SelectedMonthDayToDayConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterTodayConsumptionGraph.SelectedMeterDashBoardTodayConsumptionHourly;
import com.razorpay.Checkout;

import io.paperdb.Paper;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance per process: onCreate stores it in singleton, and even code inside this class
 * reaches state through getInstance. Most getters return the live object or collection, not a
 * copy, so a caller that changes a returned list changes the shared state too.
 */
public class SmartMeter extends Application {

    public static final String LOG_TAG = SmartMeter.class.getSimpleName();
    /**
     * Shared Volley retry policy with a 40 * 1000 = 40000 ms timeout, 0 retries and a backoff
     * multiplier of 1.0. A request that times out therefore fails at once instead of being sent
     * again. The field is a mutable public static, so replacing it affects every request that
     * reads it later.
     */
    public static DefaultRetryPolicy volley_api_policy = new DefaultRetryPolicy(40*1000, 0, 1.0f);
    /**
     * Set in onCreate and null until then, so getInstance returns null for any code that runs
     * before the Application has been created.
     */
    private static SmartMeter singleton;

    public static SmartMeter getInstance() {
        return singleton;
    }


    /**
     * Cache of the consumer's associated meters, mirrored to Paper under
     * ListOfElectricMeterAssociated by its setter. It starts as an empty list and methods here
     * empty it rather than null it. Because the field is public, outside code can still replace
     * it.
     */
    public ArrayList<ListOfMeterAssociated> mListOfElectricMeterAssociated = new ArrayList<>();
    private ProjectList mProjectList;
    private QueryCategory mQueryCategory;
    private APIService mAPIService;
    private WifiSmartMeterAnalyticsDashBoard mWifiSmartMeterAnalyticsDashBoard;
    private PrepaidSelectedMonthDayToDayConsumption mPrepaidSelectedMonthDayToDayConsumption;
    private PrepaidUtilitySelectedMonthDeductionLedger mPrepaidUtilitySelectedMonthDeductionLedger;
    private PrepaidSelectedIntervalConsumption mPrepaidSelectedIntervalConsumption;
    private RecommendedRecharge mRecommendedRecharge;
    private  SelectedMeterDashBoardTodayConsumptionHourly mSelectedMeterDashBoardTodayConsumptionHourly;
    private SelectedMonthDayToDayConsumption mSelectedMonthOnDashBoardDayToDayConsumption;
    private SelectedDateHourToHourConsumption mSelectedDateOnDashBoardHourToHourConsumption;
    private EnergySavingTips mEnergySavingTips;
    private EMSData mEMSData;
    private ReportsListResponse mReportsListResponse;
    private SubscriptionPlan mSubscriptionPlan;
    private WeekdayAverageConsumption mWeekdayAverageConsumption;
    private AfterHours mAfterHours;
    private MaximumDemand mMaximumDemand;
    private PowerFactorResponse mPowerFactorResponse;
    private TODSavingsResponse mTODSavingsResponse;
    private BestDaySavingsResponse mBestDaySavingsResponse;
    private TechnicalLossReportResponse mTechnicalLossReportResponse;
    private List<AlertsInfo> mAlertsInfoList = new ArrayList<>();
    private UtilityMeterAlertHistory mUtilityMeterAlertHistory;
    private UtilityMeterPaymentHistory mUtilityMeterPaymentHistory;
    private FrequentlyAskedQuestion mFrequentlyAskedQuestion;
    private boolean mPrepaidMeterFlag = false;

    /**
     * Index of the month chosen for the consumption summary. 0 is both its starting value and the
     * value restored by clearWifiSmartMeterAnalyticsDashBoard and
     * clearSelectedMonthOnMeterDashBoardForConsumptionSummary.
     */
    private int SelectedMonthOnMeterDashBoardForConsumptionSummary = 0;
    /**
     * Stays false until setShowRateUsOption is called. It is a primitive, so its Boolean accessors
     * box and unbox it.
     */
    private boolean RateUsOptionShown;
    private boolean CheckoutInformationDialog;     // based on this flag, it will show Checkout options to user.
    private boolean gatherWifiInformation;        // based on this flag, the app gathers wifi information.
    private boolean showSurveyDialog;             // based on this flag, true will show survey dialog and false will hide it

    private  ArrayList<ImageAttachmentForAppliances> mImageAttachmentForAppliancesList = new ArrayList<>();
    private  ArrayList<ImageAttachmentForCheque> mImageAttachmentForChequeList = new ArrayList<>();
    private  ArrayList<ImageAttachmentForComplaint> mImageAttachmentForComplaintList = new ArrayList<>();
    private SelectedApplianceDetail mSelectedApplianceDetail;
    private ApplianceList mApplianceList;
    private BillingInformation mBillingInformation;
    private ArrayList<BillImage> mBillImage = new ArrayList<>();
    private CommentsOnComplaint mCommentsOnComplaint;
    private RestaurantOnboardingData mRestaurantOnboardingData = new RestaurantOnboardingData();
    /**
     * Held by reference: setRestaurantTimingSlots swaps in the caller's map, and
     * clearRestaurantTimingSlots empties whichever map is current, including one a caller passed
     * in.
     */
    private HashMap<String, String> RestaurantTimingSlots = new HashMap<>();
    private List<UserComplaintHistory> mComplaintHistory = new ArrayList<>();
    /**
     * Public and also reachable through its accessors. clearSmartMeterSSIDWithoutGP sets it to
     * null on logout, so readers must handle null.
     */
    public String SmartMeterSSIDWithoutGP;
    /**
     * Reset to null by clearAllApplicationData through clearSelectedMeterForDashBoardSerialNumber.
     */
    private String selectedMeterForDashBoardSerialNumber;
    /**
     * Path segment that getProductionURL puts between the base URL resource and the trailing
     * slash. onCreate sets it to commercial, and the associated-meter check overwrites it from a
     * string resource.
     */
    private String PrepaidOrMonitorSmartMeterApiExtension;
    private Freshchat freshchat;
    private ConsumptionInBreakageInterval mConsumptionInIntervalBreakage;
    /**
     * Per-key unread-message counts, kept as strings in memory only, so they start empty in every
     * new process.
     */
    private Map<String,String> FreshChatUnReadMessageCount = new HashMap<>();
    private InAppAlertDialog mInAppAlertDialog;
    private List<InAppMessageListObject> InAppMessageList = new ArrayList<>();
    private RoomsList mRoomsList;
    private PropertyList mPropertyList;
    private CommandExecutionHistoryList mCommandExecutionHistoryList;
    private String ConsumerMeterSerialNumberForSubscriptionPlan = "";       // to keep track of consumer meter serial number for which user wants to take subscription plan
    /**
     * Order details for a subscription purchase, held in memory next to the serial number above.
     * Each starts as an empty string, and clearAllApplicationData does not reset them.
     */
    private String MeterNameForSubscriptionPlan = "";
    private String RazorpayOrderIDForSubscriptionPlan = "";
    private String GPOrderIDForSubscriptionPlan = "";
    private String AmountForSubscriptionPlan = "";
    /**
     * Handles the local broadcast registered in registerBroadcastReceiver. It reads the restore ID
     * from the chat SDK's current user rather than from the intent. It saves the ID to the
     * consumer preferences before uploading it, so the ID stays stored locally even when the
     * upload fails or no network is available.
     */
    BroadcastReceiver restoreIdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(getApplicationContext()).getUser().getRestoreId();
            // Persist the restore ID locally and send it to the server.
            SmartMeter.getInstance().setFreshChatRestoreID(restoreId);
            sendRestoreIDToServer(restoreId);
        }
    };

    private String URL = "";
    private String URL_IPCL = "";
    /**
     * Real-time graph data, shared by reference: each setter replaces the held object with the
     * caller's own. The TreeMap keeps its integer keys in ascending order, so iteration follows
     * key order whatever the insertion order.
     */
    private ArrayList<Float> RealTimeGraphDatapoints = new ArrayList<>();
    private TreeMap<Integer, Float> RealTimeGraphDatapointsMap = new TreeMap<>();

    /**
     * Builds a local-time stamp as year/month/day and hour-minute-second, with hyphens instead of
     * colons in the time part. Every field except the year is zero-padded by getTimeDigit; hour 9,
     * minute 7 and second 3 give 09-07-03.
     */
    public static String getCustomDateTime() {
        Calendar calendar = Calendar.getInstance(); // creates calendar

        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 turns month index 2 into 3, which getTimeDigit
        // prints as 03.
        int mMonth = calendar.get(Calendar.MONTH) + 1 ;
        int mYear = calendar.get(Calendar.YEAR);

        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        int mSeconds = calendar.get(Calendar.SECOND);

        String date = mYear + "/" + getTimeDigit(mMonth)  + "/"  + getTimeDigit(mDay);
        String time = getTimeDigit(mHour) + "-" + getTimeDigit(mMinute) + "-" +  getTimeDigit((mSeconds));

        return  date + " " + time;
    }

    /**
     * Reads the same clock fields as getCustomDateTime but lays them out as year-month-day with
     * dashes and hour:minute:second with colons.
     */
    public static String getCustomDateTimeForComplaint() {
        Calendar calendar = Calendar.getInstance(); // creates calendar

        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mMonth = calendar.get(Calendar.MONTH) + 1 ;
        int mYear = calendar.get(Calendar.YEAR);

        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        int mSeconds = calendar.get(Calendar.SECOND);

        String date = mYear + "-" + getTimeDigit(mMonth)  + "-"  + getTimeDigit(mDay);
        String time = getTimeDigit(mHour) + ":" + getTimeDigit(mMinute) + ":" +  getTimeDigit((mSeconds));

        return  date + " " + time;
    }

    /**
     * Adds one leading zero below 10, so 7 becomes 07 while 12 stays 12. Values with more digits
     * are never truncated. The Calendar fields passed in this class are never negative.
     */
    public static String getTimeDigit(int time) {
        String stringTime;
        if (time < 10) {
            stringTime = "0" + time;
        } else {
            stringTime = time + "";
        }
        return  stringTime;
    }

    /**
     * Renders each byte as two uppercase hex digits. Masking with 0xff first turns the signed byte
     * into 0 to 255, so byte -1 prints FF instead of a sign-extended value. The builder is
     * pre-sized at two characters per byte. An empty array gives an empty string and a null array
     * throws.
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for(byte b: a)
            sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }

    /**
     * MultiDex.install has to run here, before onCreate and before any class from a secondary dex
     * file is loaded. Installing it later can cause class-not-found failures on platforms without
     * native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        // The order matters here. Firebase is initialised before any messaging call. singleton is
        // assigned before FlurryAgent.setUserId, which reads the mobile number through getInstance
        // and would hit a null instance otherwise. Paper.init runs before any cached object is
        // read or written through Paper.book().
        super.onCreate();
        FirebaseApp.initializeApp(this);
        System.out.println("Application Starts ---------------------------------------------------");
        singleton = this;
        // Default API path segment until the associated-meter check replaces it from resources.
        // getProductionURL concatenates it, so it has to be set before the first URL is built.
        PrepaidOrMonitorSmartMeterApiExtension = "commercial";
        // The analytics user ID is the stored mobile number, which is empty until account details
        // have been saved.
        FlurryAgent.setUserId(getInstance().getConsumerMobileNumber());

        // Analytics session tracking starts with verbose logging and uncaught-exception capture.
        // Its API key comes from a string resource.
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10)
                .withLogLevel(Log.VERBOSE) // This line changes the log level
                .build(this, getString(R.string.flurry_api_key));
        // The crash handler is built with activity tracking switched on and its enable flag passed
        // as false.
        new UCEHandler.Builder(this)
                .addCommaSeparatedEmailAddresses("crash.reports@mail.example")
                .setTrackActivitiesEnabled(true)
                .setUCEHEnabled(false)
                .build();
        Log.i(LOG_TAG, "Initialized FLurry Agent");

        Paper.init(this);
        initialiseFreshchat();
        registerBroadcastReceiver();

    }

    // Method to initialise freshChat service
    private void initialiseFreshchat() {
        // App ID and key come from string resources, and camera capture and gallery selection are
        // switched on for chat attachments. init runs on the application-context instance, the
        // same instance that the receiver and logout use later.
        FreshchatConfig freshchatConfig = new FreshchatConfig(getString(R.string.FreshChatAppID),
                getString(R.string.FreshChatAppKey));
        freshchatConfig.setDomain("msdk.in.freshchat.com");
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);
        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
    }

    // Method to register broadcast receiver.
    private void registerBroadcastReceiver() {
        // Listens for the chat SDK's restore-ID action on the in-process LocalBroadcastManager,
        // not the system broadcast bus, so only intents sent through that local manager reach
        // restoreIdReceiver.
        IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
        getLocalBroadcastManager().registerReceiver(restoreIdReceiver, intentFilter);
    }

    // method to retrieve local broadcast manager instance.
    public LocalBroadcastManager getLocalBroadcastManager() {
        // Always uses the application context, so registration here and unregistration in
        // onTerminate act on the same manager instance.
        return LocalBroadcastManager.getInstance(getApplicationContext());
    }

    // method to send particular freshchat unique user Restore ID to server
    public void sendRestoreIDToServer(String RestoreID){
        System.out.println("---------^^^^^^^^^------------------ Send Restore ID to Server method called --------^^^^^^^^^^------------");
        // Without a network nothing is sent and nothing is queued for later. The ID is still in
        // preferences, because the receiver saves it before calling here.
        if(getInstance().isNetworkAvailable()){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("restore_id", RestoreID);
            // The body is a JSON object with the single field restore_id, and the authorisation
            // value is GP plus a space and the stored access token. The service is fetched anew on
            // each call and kept in mAPIService.
            mAPIService = ApiUtils.getAPIService(); // mAPIService -> ApiUtils
            // Retrofit layer to get response from server
            mAPIService.SendRestoreIDToServer("GP " + getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Only a 2xx response is read; other codes and onFailure are dropped without
                    // any action.
                    if(response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // The body is turned back into JSON text with Gson and parsed with
                            // org.json, so the status field can be read without a typed response
                            // class. A parse error leaves jsonObject null and skips the rest.
                            jsonObject = new JSONObject(gson.toJson((response.body())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(jsonObject != null){
                            try {
                                // Here the key is lowercase status, unlike the Status key in the
                                // associated-meter response. A missing key throws JSONException,
                                // which is only printed, and status values other than 0 and 1
                                // cause no action.
                                int status = jsonObject.getInt("status");
                                if(status == 0)              // Indicates that restore ID gets successfully uploaded in database
                                {
                                    System.out.println("Restore ID is sent to server and received by server");
                                    // The chat user is linked to the mobile number and this
                                    // restore ID only after the server accepts the ID.
                                    // identifyUser can throw MethodNotAllowedException, which is
                                    // only printed.
                                    Freshchat freshchat = Freshchat.getInstance(getApplicationContext());
                                    try {
                                        freshchat.identifyUser(SmartMeter.getInstance().getConsumerMobileNumber(), RestoreID);
                                    } catch (MethodNotAllowedException e) {
                                        e.printStackTrace();
                                    }
                                }else if(status == 1){        // Indicates that there is already a Restore ID available with this mobile number
                                    System.out.println("Restore ID for mobile number already present in database");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        }

    }

    /**
     * Only prints a marker line. Application has no finish lifecycle method, so nothing calls this
     * automatically.
     */
    public void finish() {
        System.out.println("Application Finish ---------------------------------------------------");
    }

    /**
     * Android calls onTerminate only in emulated process environments, so on a device
     * restoreIdReceiver stays registered until the process ends.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        getLocalBroadcastManager().unregisterReceiver(restoreIdReceiver);
    }

    /**
     * Joins the production_app_url resource, the current API path segment and a trailing slash;
     * with the segment commercial the result ends in commercial/. The segment can change at
     * runtime, so a URL built before setPrepaidOrMonitorSmartMeterApiExtension keeps the old
     * segment.
     */
    public String getProductionURL() {
        return getResources().getString(R.string.production_app_url) + getInstance().getPrepaidOrMonitorSmartMeterApiExtension() + "/";
    }

    public void setProductionURL(String productionURL) {
        this.URL = productionURL;
    }

    public String getDevelopmentURL() {
        return  getResources().getString(R.string.production_app_url) + getInstance().getPrepaidOrMonitorSmartMeterApiExtension() + "/";
    }

    /**
     * The system property is read on every call, so a change is picked up by the next call. The
     * built-in default applies whenever the property is unset.
     */
    public String getProductionURLIPCL() {
        // The setting ipcl.url points the IPCL service elsewhere, for example at this machine.
        return System.getProperty("ipcl.url", "https://data.meterhub.example/hes/");
    }

    public void setProductionURLIPCL(String productionURLIPCL) {
        this.URL_IPCL = productionURLIPCL;
    }

    /**
     * Checks only that an active network exists and reports connected, not that a server can be
     * reached, so requests can still end in onFailure when this returns true. With no active
     * network the info is null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * One progress dialog shared by the whole app and tied to the context that last opened it. The
     * reference is kept until destroyDialog clears it.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Wall-clock time in milliseconds when the current dialog was shown; hideDialog uses it to
     * measure how long the dialog has been visible.
     */
    long dialogTime = 0;
    /**
     * Set while a delayed dismissal is pending. It is cleared when that dismissal runs, when a
     * dismissal happens at once, or when a new dialog is shown.
     */
    Handler dialogHandler;
    static final long dialogMaxTime = 1500;



    /**
     * A call while a dialog is already showing does nothing, so the first caller's message stays
     * on screen. Otherwise it builds a new non-cancelable dialog in the given context and records
     * the start time. The context has to be able to host a dialog, typically an Activity.
     */
    public void showDialog(String message,Context context) {
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            this.progressDialog = new CustomProgressDialog(context, message);
            this.progressDialog.setCancelable(false);
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            this.dialogHandler = null;
            this.dialogTime = System.currentTimeMillis();
        }
    }

    /**
     * A dialog visible for more than 1500 ms is dismissed at once. Otherwise dismissal is posted
     * after a delay equal to the time already shown, so a dialog shown for 400 ms closes 400 ms
     * later, 800 ms after it appeared. new Handler() binds to the calling thread's Looper, so call
     * this on a thread that has one, such as the main thread.
     */
    public void hideDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            long dialogShownTime = System.currentTimeMillis() - this.dialogTime;
            if (dialogShownTime > 1500) {
                this.progressDialog.dismiss();
                this.dialogHandler = null;
                return;
            }
            this.dialogHandler = new Handler();
            this.dialogHandler.postDelayed(() -> {
                SmartMeter.this.dialogHandler = null;
                // Checked again because destroyDialog may have dismissed and cleared the dialog
                // before the delay ran out.
                if (SmartMeter.this.progressDialog != null && SmartMeter.this.progressDialog.isShowing()) {
                    SmartMeter.this.progressDialog.dismiss();
                }
            },  (int) dialogShownTime);
        }
    }

    /**
     * Dismisses with no minimum display time and drops the reference, so the next showDialog
     * always builds a new dialog. A delayed dismissal that runs before that finds null and does
     * nothing.
     */
    public void destroyDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Each call decodes the font from assets into a new Typeface. This method and
     * getCustomRegularTypeFace load the same regular file, while getCustomMediumTypeFace loads the
     * medium weight.
     */
    public Typeface getDINRegularTypeFace() {
        return Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Regular.ttf");
    }

    public Typeface getCustomRegularTypeFace() {
        return Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Regular.ttf");
    }

    public Typeface getCustomMediumTypeFace() {
        return Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Medium.ttf");
    }

    /**
     * Writes the whole account through one editor on the CONSUMER_INFO file, with keys taken from
     * string resources. The password goes through hashOfPassword with a fresh 16-byte SecureRandom
     * salt on every call, so saving the same password twice stores two different strings. commit
     * writes synchronously, so the values are on disk when this returns.
     */
    public void setAccountDetails(String fullName, String token, String homeAddress, String emailAddress, String mobileNumber, String password, int consumptionVisualization, String electricityBoard, String consumerNumber) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.CONSUMER_NAME), fullName);
        editor.putString(getString(R.string.TOKEN), token);
        editor.putString(getString(R.string.HOME_ADDRESS), homeAddress);
        editor.putString(getString(R.string.EMAIL_ADDRESS), emailAddress);
        editor.putString(getString(R.string.MOBILE_NUMBER), mobileNumber);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        editor.putString(getString(R.string.PASSWORD), hashOfPassword(password, salt));
        editor.putString(getString(R.string.ELECTRICITYBOARD), electricityBoard);
        editor.putString(getString(R.string.CONSUMER_NO), consumerNumber);
        editor.putInt(getString(R.string.CONSUMPTION_VISUALIZATION), consumptionVisualization);
        editor.commit();
    }



    /**
     * Kept in its own preferences file, so clearAccountDetails and logout leave it in place.
     * Returns 0 when nothing has been saved.
     */
    public int getNotificationPermission() {
        SharedPreferences preferences = getSharedPreferences("NotificationPermissionSharedPreferences", MODE_PRIVATE);
        return preferences.getInt(getString(R.string.NOTIFICATION_PERMISSION), 0);
    }

    public void setNotificationPermission(int val) {
        SharedPreferences preferences = getSharedPreferences("NotificationPermissionSharedPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getString(R.string.NOTIFICATION_PERMISSION), val);
        editor.commit();
    }
    /**
     * Kept in its own OnBoarding file, which logout does not clear. Once set to false, onboarding
     * stays skipped for later accounts on this install.
     */
    public void setShowOnBoarding(boolean flag)  {
        SharedPreferences preferences = getSharedPreferences("OnBoarding", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("OnBoardingScreenStatus", flag);
        editor.commit();
    }
    /**
     * Defaults to true, so a fresh install reports that onboarding should be shown.
     */
    public boolean getShowOnBoardingStatus() {
        SharedPreferences preferences = getSharedPreferences("OnBoarding", MODE_PRIVATE);
        return preferences.getBoolean("OnBoardingScreenStatus",true);
    }
    /**
     * Removes every key in CONSUMER_INFO, not only those written by setAccountDetails. The saved
     * chat restore ID is removed too, because setFreshChatRestoreID writes to the same file.
     */
    public void clearAccountDetails() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
    /**
     * Like the other CONSUMER_INFO getters, it returns an empty string rather than null when the
     * key is absent, for example after clearAccountDetails.
     */
    public String getConsumerName() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString(getString(R.string.CONSUMER_NAME), "");
    }

    public void setConsumerName(String name) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.CONSUMER_NAME), name);
        editor.commit();
    }

    /**
     * Follows the GP prefix in the authorisation value of the API calls in this class. After
     * logout the token is empty, so a request then carries only GP and a space.
     */
    public String getConsumerAccessToken() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString(getString(R.string.TOKEN), "");
    }

    /**
     * Returns the stored salt:hash text, not a typed password; use isConsumerPassword to check a
     * candidate.
     */
    public String getConsumerPassword() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString(getString(R.string.PASSWORD), "");
    }

    /**
     * The password is kept as "salt:hash", a PBKDF2 hash with a random salt, never as plain text.
     * A value stored before that has no salt and is compared as it is.
     */
    private static String hashOfPassword(String password, byte[] salt) {
        try {
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit key gives 32 hash bytes.
            // Base64 without line wrapping turns the 16-byte salt into 24 characters and the hash
            // into 44, so a stored value is 24 + 1 + 44 = 69 characters. A missing algorithm
            // surfaces as an unchecked IllegalStateException.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the text before the first colon as the salt, derives the hash of the candidate with
     * that salt, and compares the whole salt:hash strings. Base64 output contains no colon, so in
     * a 69-character value the first colon is the separator at index 24. A value with no colon, or
     * a colon at index 0, skips hashing.
     */
    public boolean isConsumerPassword(String password) {
        String stored = getConsumerPassword();
        int colon = stored.indexOf(':');
        return colon > 0 ? stored.equals(hashOfPassword(password, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP))) : stored.equals(password);
    }

    /**
     * This number is also the analytics user ID at startup, an FCM topic unsubscribed at logout,
     * and the chat identity. Each of those reads it from preferences at call time.
     */
    public String getConsumerMobileNumber() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString(getString(R.string.MOBILE_NUMBER), "");
    }

    public void setConsumerMobileNumber(String mobileNumber) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.MOBILE_NUMBER), mobileNumber);
        editor.commit();
    }

    public String getConsumerEmailAddress() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString(getString(R.string.EMAIL_ADDRESS), "");
    }

    public void setConsumerEmailAddress(String emailAddress) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.EMAIL_ADDRESS), emailAddress);
        editor.commit();
    }

    public String getConsumerHomeAddress() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString(getString(R.string.HOME_ADDRESS), "");
    }

    public void setConsumerHomeAddress(String homeAddress) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.HOME_ADDRESS), homeAddress);
        editor.commit();
    }

    public String getElectricityBoard() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString(getString(R.string.ELECTRICITYBOARD), "");
    }

    public void setElectricityBoard(String electricityBoard) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.ELECTRICITYBOARD), electricityBoard);
        editor.commit();
    }


    public int getConsumptionVisualization() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getInt(getString(R.string.CONSUMPTION_VISUALIZATION), 0);
    }

    public void setConsumptionVisualization(int consumptionVisualization) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getString(R.string.CONSUMPTION_VISUALIZATION), consumptionVisualization);
        editor.commit();
    }

    /**
     * Stored in CONSUMER_INFO, so clearAccountDetails removes it together with the account.
     */
    public String getFreshChatRestoreID() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        return preferences.getString("FreshChatRestoreID", "");
    }

    /**
     * restoreIdReceiver calls this before the upload, so the ID is saved whatever the server
     * replies.
     */
    public void setFreshChatRestoreID(String RestoreID) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.CONSUMER_INFO), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FreshChatRestoreID", RestoreID);
        editor.commit();
    }

    /**
     * Separate LoginStatus file. Reads 0 when never set and after logout, which writes 0 through
     * clearLoginStatus.
     */
    public int getLoginStatus()
    {
        SharedPreferences preferences = getSharedPreferences("LoginStatus", MODE_PRIVATE);
        return preferences.getInt("Status", 0);
    }

    public void setLoginStatus(int val)
    {
        SharedPreferences preferences = getSharedPreferences("LoginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Status", val);
        editor.commit();
    }

    /**
     * Writes the given value exactly as setLoginStatus does and does not remove the key, so
     * getLoginStatus afterwards returns val rather than the default.
     */
    public void clearLoginStatus(int val)
    {
        SharedPreferences preferences = getSharedPreferences("LoginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Status", val);
        editor.commit();
    }

    /**
     * Memory only. storeProjectListInSharedPreference keeps a serialised copy separately, and
     * neither one updates the other.
     */
    public void setmProjectList(ProjectList mProjectList) {
        this.mProjectList = mProjectList;
    }


    public void storeProjectListInSharedPreference(String ProjectList)
    {
        SharedPreferences preferences = getSharedPreferences("ProjectList", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("List", ProjectList);
        editor.commit();
    }

    /**
     * Removes both the serialised copy and the in-memory object, so after logout both are empty.
     */
    public  void clearmProjectList(){
        SharedPreferences preferences = getSharedPreferences("ProjectList", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        mProjectList = null;
    }

    /**
     * Stored in the ShowOnBoardingScreen file, which logout does not clear, so this number
     * survives sign-out.
     */
    public String getRecentlyLoggedInConsumerMobileNumber() {
        SharedPreferences preferences = getSharedPreferences("ShowOnBoardingScreen", MODE_PRIVATE);
        return preferences.getString("RecentlyLoggedInConsumerMobileNumber", "");
    }

    public void setRecentlyLoggedInConsumerMobileNumber(String mobileNumber) {
        SharedPreferences preferences = getSharedPreferences("ShowOnBoardingScreen", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("RecentlyLoggedInConsumerMobileNumber", mobileNumber);
        editor.commit();
    }

    /**
     * Null until it is set, or until LogoutFromApplication restores it from the JSON copy.
     * UnsubscribeAllMeters reads meter serial numbers and site IDs from it.
     */
    public QueryCategory getmQueryCategory() {
        return mQueryCategory;
    }

    public void setmQueryCategory(QueryCategory mQueryCategory) {
        this.mQueryCategory = mQueryCategory;
    }

    /**
     * Holds the category as JSON text; LogoutFromApplication parses it back with Gson when the
     * in-memory object is missing. The retrieve method returns an empty string when nothing was
     * stored.
     */
    public void storeQueryCategoryInSharedPreference(String queryCategory)
    {
        SharedPreferences preferences = getSharedPreferences("QueryCategory", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Category", queryCategory);
        editor.commit();
    }
    public String retrieveQueryCategoryFromSharedPreference(){
        SharedPreferences preferences = getSharedPreferences("QueryCategory", MODE_PRIVATE);
        return preferences.getString("Category", "");
    }
    /**
     * Has to run after UnsubscribeAllMeters, which needs this category's meter lists;
     * clearAllApplicationData keeps that order.
     */
    public  void clearmQueryCategory(){
        SharedPreferences preferences = getSharedPreferences("QueryCategory", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();

        mQueryCategory = null;
    }

    /**
     * Returns the live list. The Paper read happens only when the field is null, so the in-memory
     * list is normally returned as it is.
     */
    public  ArrayList<ListOfMeterAssociated> getmListOfElectricMeterAssociated(){
        if(mListOfElectricMeterAssociated == null){
            mListOfElectricMeterAssociated = (ArrayList<ListOfMeterAssociated>)  Paper.book().read("ListOfElectricMeterAssociated");
        }
        return mListOfElectricMeterAssociated;
    }

    /**
     * Appends rather than replaces, so callers that want a fresh list call
     * clearAllAssociatedElectricMeterList first, as the associated-meter check does. The Paper
     * entry is then deleted and rewritten with the whole merged list, so storage matches memory
     * after each call.
     */
    public void setmListOfElectricMeterAssociated(List<ListOfMeterAssociated> mListOfElectricMeterAssociated) {
        this.mListOfElectricMeterAssociated.addAll(mListOfElectricMeterAssociated);
        Paper.book().delete("ListOfElectricMeterAssociated");
        Paper.book().write("ListOfElectricMeterAssociated", this.mListOfElectricMeterAssociated);

    }

    /**
     * Empties the list in place, so references taken earlier from the getter become empty as well,
     * and then deletes the Paper copy.
     */
    public void clearAllAssociatedElectricMeterList() {

        this.mListOfElectricMeterAssociated.clear();
        Paper.book().delete("ListOfElectricMeterAssociated");

    }

    /**
     * Lazy cache: a null field is filled from Paper with an explicit null default, so the result
     * is still null when nothing was ever stored.
     */
    public  WifiSmartMeterAnalyticsDashBoard getmWifiSmartMeterAnalyticsDashBoard(){
        if(mWifiSmartMeterAnalyticsDashBoard == null){
            mWifiSmartMeterAnalyticsDashBoard = Paper.book().read("WifiSmartMeterAnalyticsDashBoard", null);
        }
        return mWifiSmartMeterAnalyticsDashBoard;
    }
    public void setmWifiSmartMeterAnalyticsDashBoard(WifiSmartMeterAnalyticsDashBoard mWifiSmartMeterAnalyticsDashBoard) {
        this.mWifiSmartMeterAnalyticsDashBoard = mWifiSmartMeterAnalyticsDashBoard;
        Paper.book().write("WifiSmartMeterAnalyticsDashBoard", mWifiSmartMeterAnalyticsDashBoard);
    }
    /**
     * Also resets the selected summary month to 0 through the singleton, so the month choice is
     * cleared together with the dashboard data.
     */
    public void clearWifiSmartMeterAnalyticsDashBoard() {
        mWifiSmartMeterAnalyticsDashBoard = null;
        Paper.book().delete("WifiSmartMeterAnalyticsDashBoard");
        SmartMeter.getInstance().setSelectedMonthOnMeterDashBoardForConsumptionSummary(0);
    }
    /**
     * Changes the object already held instead of creating one, so
     * mWifiSmartMeterAnalyticsDashBoard must be non-null first, set by the setter or loaded by the
     * getter; otherwise the first call throws NullPointerException. A null tariffStructure keeps
     * the previous tariff, while every other argument overwrites its field even when null. The
     * Paper copy is rewritten last.
     */
    public void updateWifiSmartMeterAnalyticsDashBoard(double remBal, String msgMonthly, double monthAmt, double monthKwh, double kwhBudget, double amountBudget, List<CurrentMonthEnergy> currentMonthEnergy,
                                                       List<PeakLoadDailyWise> peakLoadDailyWise, List<DailyWiseMD> dailyWiseMD, List<AvgPfDailyWise> avgPfDailyWise, List<TotalOfficeAndNonOfficeHourConsumption> totalOfficeAndNonOfficeHourConsumption,
                                                       double TotalAmountInDuration, String CurrentDateTime, String CAM_Charges, double total_CAM, String OperationalHoursProvided, TariffStructure tariffStructure){

        mWifiSmartMeterAnalyticsDashBoard.setRemainingCredit(remBal);
        mWifiSmartMeterAnalyticsDashBoard.setMessageForMonthly(msgMonthly);
        mWifiSmartMeterAnalyticsDashBoard.setTotalMonthConsumptionInRupees(monthAmt);
        mWifiSmartMeterAnalyticsDashBoard.setCurrentMonthEnergy(currentMonthEnergy);
        mWifiSmartMeterAnalyticsDashBoard.setTotalMonthConsumptionKwh(monthKwh);
        mWifiSmartMeterAnalyticsDashBoard.setPeakLoadDailyWise(peakLoadDailyWise);
        mWifiSmartMeterAnalyticsDashBoard.setDailyWiseMD(dailyWiseMD);
        mWifiSmartMeterAnalyticsDashBoard.setTotalAllottedBudgetInKwh(kwhBudget);
        mWifiSmartMeterAnalyticsDashBoard.setTotalAllottedBudgetInRupees(amountBudget);
        mWifiSmartMeterAnalyticsDashBoard.setAvgPfDailyWise(avgPfDailyWise);
        mWifiSmartMeterAnalyticsDashBoard.setTotalOfficeAndNonOfficeHourConsumption(totalOfficeAndNonOfficeHourConsumption);
        mWifiSmartMeterAnalyticsDashBoard.setTotalRecharge(TotalAmountInDuration);
        mWifiSmartMeterAnalyticsDashBoard.setLastDataPointTime(CurrentDateTime);
        mWifiSmartMeterAnalyticsDashBoard.setCAM_Charges(CAM_Charges);
        mWifiSmartMeterAnalyticsDashBoard.setTotal_CAM(total_CAM);
        mWifiSmartMeterAnalyticsDashBoard.setOperationalHoursProvided(OperationalHoursProvided);
        if(tariffStructure != null)
            mWifiSmartMeterAnalyticsDashBoard.setTariffStructure(tariffStructure);
        Paper.book().delete("WifiSmartMeterAnalyticsDashBoard");
        Paper.book().write("WifiSmartMeterAnalyticsDashBoard", mWifiSmartMeterAnalyticsDashBoard);

    }

    /**
     * Same lazy pattern as the dashboard: the getter falls back to Paper, the setter writes
     * through, and the clear method removes both copies.
     */
    public PrepaidSelectedMonthDayToDayConsumption getmPrepaidSelectedMonthDayToDayConsumption(){
        if(mPrepaidSelectedMonthDayToDayConsumption == null){
            mPrepaidSelectedMonthDayToDayConsumption = Paper.book().read("PrepaidSelectedMonthDayToDayConsumption");
        }
        return mPrepaidSelectedMonthDayToDayConsumption;
    }
    public void setmPrepaidSelectedMonthDayToDayConsumption(PrepaidSelectedMonthDayToDayConsumption mPrepaidSelectedMonthDayToDayConsumption) {
        this.mPrepaidSelectedMonthDayToDayConsumption = mPrepaidSelectedMonthDayToDayConsumption;
        Paper.book().write("PrepaidSelectedMonthDayToDayConsumption", mPrepaidSelectedMonthDayToDayConsumption);
    }
    public void clearPrepaidSelectedMonthDayToDayConsumption() {
        mPrepaidSelectedMonthDayToDayConsumption = null;
        Paper.book().delete("PrepaidSelectedMonthDayToDayConsumption");
    }

    /**
     * Unlike its neighbours, this ledger lives only in memory and is lost when the process ends.
     */
    public PrepaidUtilitySelectedMonthDeductionLedger getmPrepaidUtilitySelectedMonthDeductionLedger() {
        return mPrepaidUtilitySelectedMonthDeductionLedger;
    }

    public void setmPrepaidUtilitySelectedMonthDeductionLedger(PrepaidUtilitySelectedMonthDeductionLedger mPrepaidUtilitySelectedMonthDeductionLedger) {
        this.mPrepaidUtilitySelectedMonthDeductionLedger = mPrepaidUtilitySelectedMonthDeductionLedger;
    }

    public void clearPrepaidUtilitySelectedMonthDeductionLedger() {
        mPrepaidUtilitySelectedMonthDeductionLedger = null;
    }

    public PrepaidSelectedIntervalConsumption getmPrepaidSelectedIntervalConsumption(){
        if(mPrepaidSelectedIntervalConsumption == null){
            mPrepaidSelectedIntervalConsumption = Paper.book().read("PrepaidSelectedIntervalConsumption");
        }
        return mPrepaidSelectedIntervalConsumption;
    }
    public void setmPrepaidSelectedIntervalConsumption(PrepaidSelectedIntervalConsumption mPrepaidSelectedIntervalConsumption) {
        this.mPrepaidSelectedIntervalConsumption = mPrepaidSelectedIntervalConsumption;
        Paper.book().write("PrepaidSelectedIntervalConsumption", mPrepaidSelectedIntervalConsumption);
    }
    public void clearPrepaidSelectedIntervalConsumption() {
        mPrepaidSelectedIntervalConsumption = null;
        Paper.book().delete("PrepaidSelectedIntervalConsumption");
    }

    /**
     * Paper-backed like the prepaid consumption caches. The clear method deletes the stored copy
     * first and then the field.
     */
    public RecommendedRecharge getmRecommendedRecharge() {
        if(mRecommendedRecharge == null){
            mRecommendedRecharge = Paper.book().read("RecommendedRecharge");
        }
        return mRecommendedRecharge;
    }

    public void setmRecommendedRecharge(RecommendedRecharge mRecommendedRecharge) {
        this.mRecommendedRecharge = mRecommendedRecharge;
        Paper.book().write("RecommendedRecharge", mRecommendedRecharge);
    }

    public void clearRecommendedRecharge() {
        Paper.book().delete("RecommendedRecharge");
        mRecommendedRecharge = null;
    }

    /**
     * Onboarding answers are collected in one in-memory object that the delegating accessors below
     * read and write; nothing in this class persists it.
     */
    public RestaurantOnboardingData getmRestaurantOnboardingData() {
        return mRestaurantOnboardingData;
    }

    public void setmRestaurantOnboardingData(RestaurantOnboardingData mRestaurantOnboardingData) {
        this.mRestaurantOnboardingData = mRestaurantOnboardingData;
    }

    /**
     * These accessors dereference mRestaurantOnboardingData directly and rely on it being
     * non-null. clearmRestaurantOnboardingData keeps that true by installing a new empty object.
     */
    public JSONArray getmRestaurantOnboardingDataOperationalHoursBreakdown() {
        return mRestaurantOnboardingData.getRestaurantBreakDownTime();
    }
    public void setmRestaurantOnboardingDataOperationalHoursBreakdown(JSONArray restaurantBreakDownTime) {
        mRestaurantOnboardingData.setRestaurantBreakDownTime(restaurantBreakDownTime);
    }
    public ArrayList<ArrayList<Integer>> getmRestaurantOnboardingDataStoreTiming() {
        return mRestaurantOnboardingData.getStoreTiming();
    }
    public void setmRestaurantOnboardingDataStoreTiming(ArrayList<ArrayList<Integer>>  restaurantTimingSlots) {
        mRestaurantOnboardingData.setStoreTiming(restaurantTimingSlots);
    }

    public int getmRestaurantOnboardingDataBudget() {
        return mRestaurantOnboardingData.getElectricityBudget();
    }

    public void setmRestaurantOnboardingDataBudget(int mRestaurantOnboardingDataBudget) {
        mRestaurantOnboardingData.setElectricityBudget(mRestaurantOnboardingDataBudget);
    }

    public boolean getmRestaurantOnboardingDataBestPowerDay() { return mRestaurantOnboardingData.getBestPowerDay(); }
    public void setmRestaurantOnboardingDataBestPowerDay(boolean mRestaurantOnboardingDataBestPowerDay) {
        mRestaurantOnboardingData.setBestPowerDay(mRestaurantOnboardingDataBestPowerDay);
    }

    /**
     * Sets the maximum-demand value and the avoid-penalties flag together, so this class offers no
     * way to update one without the other.
     */
    public void setmRestaurantOnboardingDataAvoidPenalties(boolean avoidPenalties, int value) {
        mRestaurantOnboardingData.setMaximumDemandValue(value);
        mRestaurantOnboardingData.setAvoidPenalties(avoidPenalties);
    }
    public int getmRestaurantOnboardingDataMaximumDemand() {
        return mRestaurantOnboardingData.getMaximumDemandValue();
    }
    public boolean getmRestaurantOnboardingDataAvoidPenalties() {
        return mRestaurantOnboardingData.getAvoidPenalties();
    }

    public boolean getmRestaurantOnboardingTODBillImageSubmitted() { return mRestaurantOnboardingData.getTODBillImageSubmitted(); }
    public void setmRestaurantOnboardingTODBillImageSubmitted(boolean value) {
        mRestaurantOnboardingData.setTODBillImageSubmitted(value);
    }

    /**
     * The meter name and unit price are also always set as a pair.
     */
    public void setmRestaurantOnboardingMeterNameandUnitPrice(String MeterName, double UnitPrice){
        mRestaurantOnboardingData.setMeterName(MeterName);
        mRestaurantOnboardingData.setUnitPrice(UnitPrice);
    }
    public String getmRestaurantOnboardingMeterName() {
        return mRestaurantOnboardingData.getMeterName();
    }
    public double getmRestaurantOnboardingUnitPrice() {
        return mRestaurantOnboardingData.getUnitPrice();
    }

    /**
     * A fresh instance is assigned, so holders of the old object keep its data while this class
     * starts again from defaults.
     */
    public void clearmRestaurantOnboardingData() {
        mRestaurantOnboardingData = null;
        mRestaurantOnboardingData = new RestaurantOnboardingData();
    }

    public HashMap<String, String> getRestaurantTimingSlots() {
        return RestaurantTimingSlots;
    }

    public void setRestaurantTimingSlots(HashMap<String, String> restaurantTimingSlots) {
        this.RestaurantTimingSlots = restaurantTimingSlots;
    }

    public void clearRestaurantTimingSlots() {
        this.RestaurantTimingSlots.clear();
    }

    public void clearComplaintHistoryList() {
        mComplaintHistory.clear();
    }
    /**
     * The tips, EMS data and report responses from here down to the alerts list are memory-only
     * holders. clearAllApplicationData does not reset them, so they keep the previous account's
     * values until they are overwritten.
     */
    public EnergySavingTips getmEnergySavingTips() {
        return mEnergySavingTips;
    }

    public void setmEnergySavingTips(EnergySavingTips mEnergySavingTips) {
        this.mEnergySavingTips = mEnergySavingTips;
    }
    public void clearEnergySavingTips() {
        this.mEnergySavingTips = null;
    }

    public EMSData getEMSData() {
        return mEMSData;
    }

    public void setEMSData(EMSData EMSData) {
        this.mEMSData = EMSData;
    }
    public ReportsListResponse getReportsListResponse() {
        return mReportsListResponse;
    }
    public void setReportsListResponse(ReportsListResponse mReportsListResponse) {
        this.mReportsListResponse = mReportsListResponse;
    }

    public WeekdayAverageConsumption getmWeekdayAverageConsumption() {
        return mWeekdayAverageConsumption;
    }

    public void setmWeekdayAverageConsumption(WeekdayAverageConsumption mWeekdayAverageConsumption) {
        this.mWeekdayAverageConsumption = mWeekdayAverageConsumption;
    }

    public AfterHours getmAfterHours() {
        return mAfterHours;
    }

    public void setmAfterHours(AfterHours mAfterHours) {
        this.mAfterHours = mAfterHours;
    }

    public MaximumDemand getmMaximumDemand() {
        return mMaximumDemand;
    }

    public void setmMaximumDemand(MaximumDemand mMaximumDemand) {
        this.mMaximumDemand = mMaximumDemand;
    }

    public PowerFactorResponse getPowerFactorResponse() {
        return mPowerFactorResponse;
    }

    public void setPowerFactorResponse(PowerFactorResponse PowerFactorResponse) {
        this.mPowerFactorResponse = PowerFactorResponse;
    }

    public TODSavingsResponse getTODSavingsResponse() {
        return mTODSavingsResponse;
    }

    public void setTODSavingsResponse(TODSavingsResponse mTODSavingsResponse) {
        this.mTODSavingsResponse = mTODSavingsResponse;
    }

    public BestDaySavingsResponse getBestDaySavingsResponse() {
        return mBestDaySavingsResponse;
    }

    public void setBestDaySavingsResponse(BestDaySavingsResponse mBestDaySavingsResponse) {
        this.mBestDaySavingsResponse = mBestDaySavingsResponse;
    }

    public TechnicalLossReportResponse getTechnicalLossReportResponse() {
        return mTechnicalLossReportResponse;
    }

    public void setTechnicalLossReportResponse(TechnicalLossReportResponse mTechnicalLossReportResponse) {
        this.mTechnicalLossReportResponse = mTechnicalLossReportResponse;
    }

    public List<AlertsInfo> getmAlertsInfoList() {
        return mAlertsInfoList;
    }

    /**
     * Appends to the current list, so call clearAlertsList first to replace its contents.
     * getmAlertsInfoList returns the live list.
     */
    public void setmAlertsInfoList(List<AlertsInfo> mAlertsInfo) {
        this.mAlertsInfoList.addAll(mAlertsInfo);
    }
    public void clearAlertsList() {
        this.mAlertsInfoList.clear();
    }
    public int getSelectedMonthOnMeterDashBoardForConsumptionSummary() {
        return SelectedMonthOnMeterDashBoardForConsumptionSummary;
    }
    public void setSelectedMonthOnMeterDashBoardForConsumptionSummary(int selectedMonth) {
        this.SelectedMonthOnMeterDashBoardForConsumptionSummary = selectedMonth;
    }

    public void clearSelectedMonthOnMeterDashBoardForConsumptionSummary() {
        this.SelectedMonthOnMeterDashBoardForConsumptionSummary = 0;
    }
    public SelectedMeterDashBoardTodayConsumptionHourly getmSelectedMeterDashBoardTodayConsumptionHourly() {
        return mSelectedMeterDashBoardTodayConsumptionHourly;
    }

    /**
     * clearAllApplicationData clears this hourly data, but not the day-to-day or hour-to-hour
     * selections below.
     */
    public void setmSelectedMeterDashBoardTodayConsumptionHourly(SelectedMeterDashBoardTodayConsumptionHourly mSelectedMeterDashBoardTodayConsumptionHourly) {
        this.mSelectedMeterDashBoardTodayConsumptionHourly = mSelectedMeterDashBoardTodayConsumptionHourly;
    }
    public void clearSelectedMeterDashBoardTodayConsumptionHourly() {
        this.mSelectedMeterDashBoardTodayConsumptionHourly = null;
    }
    public SelectedMonthDayToDayConsumption getmSelectedMonthDayToDayConsumption() {
        return mSelectedMonthOnDashBoardDayToDayConsumption;
    }

    public void setmSelectedMonthDayToDayConsumption(SelectedMonthDayToDayConsumption mSelectedMonthOnDashBoardDayToDayConsumption) {
        this.mSelectedMonthOnDashBoardDayToDayConsumption = mSelectedMonthOnDashBoardDayToDayConsumption;
    }

    /**
     * Returns the same field as getmSelectedMonthDayToDayConsumption.
     */
    public SelectedMonthDayToDayConsumption getmSelectedMonthOnDashBoardDayToDayConsumption() { return mSelectedMonthOnDashBoardDayToDayConsumption; }
    public void clearSelectedMonthDayToDayConsumption() {
        this.mSelectedMonthOnDashBoardDayToDayConsumption = null;
    }
    public SelectedDateHourToHourConsumption getmSelectedDateOnHourToHourConsumption() {
        return mSelectedDateOnDashBoardHourToHourConsumption;
    }

    public void setmSelectedDateHourToHourConsumption(SelectedDateHourToHourConsumption mSelectedDateOnDashBoardHourToHourConsumption) {
        this.mSelectedDateOnDashBoardHourToHourConsumption = mSelectedDateOnDashBoardHourToHourConsumption;
    }
    public void clearSelectedDateHourToHourConsumption() {
        this.mSelectedDateOnDashBoardHourToHourConsumption = null;
    }
    /**
     * Defaults to true when unset. clearNotificationFlag removes the key, so after logout the flag
     * reads true again.
     */
    public boolean getNotificationFlag()
    {
        SharedPreferences preferences = getSharedPreferences("NotificationStatus", MODE_PRIVATE);
        return preferences.getBoolean("StatusFlag", true);
    }

    public void setNotificationFlag(boolean notificationFlag)
    {
        SharedPreferences preferences = getSharedPreferences("NotificationStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("StatusFlag", notificationFlag);
        editor.commit();
    }
    public FrequentlyAskedQuestion getmFrequentlyAskedQuestion() {
        return mFrequentlyAskedQuestion;
    }

    public void setmFrequentlyAskedQuestion(FrequentlyAskedQuestion mFrequentlyAskedQuestion) {
        this.mFrequentlyAskedQuestion = mFrequentlyAskedQuestion;
    }
    public void clearNotificationFlag()
    {
        SharedPreferences preferences = getSharedPreferences("NotificationStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
    public String getSmartMeterSSIDWithoutGP() {
        return SmartMeterSSIDWithoutGP;
    }

    public void setSmartMeterSSIDWithoutGP(String smartMeterSSIDWithoutGP) {
        this.SmartMeterSSIDWithoutGP = smartMeterSSIDWithoutGP;
    }

    public void clearSmartMeterSSIDWithoutGP() {
        this.SmartMeterSSIDWithoutGP = null;
    }

    public String getSelectedMeterForDashBoardSerialNumber() {
        return selectedMeterForDashBoardSerialNumber;
    }

    public void clearSelectedMeterForDashBoardSerialNumber() {
        this.selectedMeterForDashBoardSerialNumber = null;
    }

    public String getPrepaidOrMonitorSmartMeterApiExtension() {
        return PrepaidOrMonitorSmartMeterApiExtension;
    }

    /**
     * The segment is process-wide: setting it for one screen changes the URL that getProductionURL
     * builds for every later request.
     */
    public void setPrepaidOrMonitorSmartMeterApiExtension(String prepaidOrMonitorSmartMeterApiExtension) {
        PrepaidOrMonitorSmartMeterApiExtension = prepaidOrMonitorSmartMeterApiExtension;
    }

    public UtilityMeterAlertHistory getmUtilityMeterAlertHistory() {
        return mUtilityMeterAlertHistory;
    }

    public void setmUtilityMeterAlertHistory(UtilityMeterAlertHistory mUtilityMeterAlertHistory) {
        this.mUtilityMeterAlertHistory = mUtilityMeterAlertHistory;
    }

    /**
     * Reset on logout through clearAllApplicationData, unlike the FAQ and report holders.
     */
    public void clearUtilityMeterAlertHistory() {
        this.mUtilityMeterAlertHistory = null;
    }


    /**
     * Returns the live list, so changes a caller makes show up in the add, size and remove methods
     * below.
     */
    public ArrayList<ImageAttachmentForComplaint> getmImageAttachmentForComplaintList() {
        return mImageAttachmentForComplaintList;
    }

    public void addImageToComplaintCategoryList(ImageAttachmentForComplaint mImageAttachmentForComplaint) {
        this.mImageAttachmentForComplaintList.add(mImageAttachmentForComplaint);
    }
    public int sizeOfImagesInComplaintCategoryList(){
        return mImageAttachmentForComplaintList.size();
    }
    /**
     * Uses the int overload of remove, so it removes by index and shifts later images down. A
     * position outside 0 to size - 1 throws IndexOutOfBoundsException.
     */
    public void removeImageFromComplaintCategoryList(int position) {
        this.mImageAttachmentForComplaintList.remove(position);
    }
    public void clearImagesFromComplaintCategory() {
        this.mImageAttachmentForComplaintList.clear();
    }

    /**
     * Does the same as clearImagesFromComplaintCategory; logout uses this one.
     */
    public void clearmImageAttachmentForComplaintList() {
        this.mImageAttachmentForComplaintList.clear();
    }

    /**
     * Appliance images follow the same live-list rules as the complaint images, but logout does
     * not clear this list.
     */
    public ArrayList<ImageAttachmentForAppliances> getmImageAttachmentForAppliancesList() {
        return mImageAttachmentForAppliancesList;
    }

    public void addImageToAppliancesList(ImageAttachmentForAppliances mImageAttachmentForAppliancesList) {
        this.mImageAttachmentForAppliancesList.add(mImageAttachmentForAppliancesList);
    }
    public int sizeOfImagesInAppliancesList(){
        return mImageAttachmentForAppliancesList.size();
    }
    public void removeImageFromAppliancesList(int position) {
        this.mImageAttachmentForAppliancesList.remove(position);
    }
    public void clearImagesFromAppliancesCategory() {
        this.mImageAttachmentForAppliancesList.clear();
    }


    /**
     * Cheque images behave the same way and are also left in place by logout.
     */
    public ArrayList<ImageAttachmentForCheque> getmImageAttachmentForChequeList() {
        return mImageAttachmentForChequeList;
    }

    public void addImageToChequeList(ImageAttachmentForCheque mImageAttachmentForCheque) {
        this.mImageAttachmentForChequeList.add(mImageAttachmentForCheque);
    }
    public int sizeOfImagesInChequeList(){
        return mImageAttachmentForChequeList.size();
    }
    public void removeImageFromChequeList(int position) {
        this.mImageAttachmentForChequeList.remove(position);
    }
    public void clearImagesFromChequeCategory() {
        this.mImageAttachmentForChequeList.clear();
    }

    public ArrayList<BillImage> getmBillImage() {
        return mBillImage;
    }

    /**
     * Keeps the caller's list itself, so later add, remove and clear calls also change that list.
     * A null argument makes those later calls throw.
     */
    public void setmBillImage(ArrayList<BillImage> mBillImage) {
        this.mBillImage = mBillImage;
    }

    public void addBillImage(BillImage mBillImage) {
        this.mBillImage.add(mBillImage);
    }

    public int sizeOfBillImageList(){ return mBillImage.size(); }

    public void removeBillImage(int position){
        this.mBillImage.remove(position);
    }

    public void clearBillImageList(){
        this.mBillImage.clear();
    }

    public SelectedApplianceDetail getmSelectedApplianceDetail() {
        return mSelectedApplianceDetail;
    }

    public void setmSelectedApplianceDetail(SelectedApplianceDetail mSelectedApplianceDetail) {
        this.mSelectedApplianceDetail = mSelectedApplianceDetail;
    }
    public ApplianceList getmApplianceList() {
        return mApplianceList;
    }

    public void setmApplianceList(ApplianceList mApplianceList) {
        this.mApplianceList = mApplianceList;
    }

    public BillingInformation getmBillingInformation() {
        return mBillingInformation;
    }

    public void setmBillingInformation(BillingInformation mBillingInformation) {
        this.mBillingInformation = mBillingInformation;
    }

    public ConsumptionInBreakageInterval getmConsumptionInIntervalBreakage() {
        return mConsumptionInIntervalBreakage;
    }

    public void setmConsumptionInIntervalBreakage(ConsumptionInBreakageInterval mConsumptionInIntervalBreakage) {
        this.mConsumptionInIntervalBreakage = mConsumptionInIntervalBreakage;
    }
    /**
     * put replaces any earlier count for the same key.
     */
    public void setFreshChatUnReadMessageCount(String KeyFreshChatUnReadMessageCount, String ValueFreshChatUnReadMessageCount) {
        this.FreshChatUnReadMessageCount.put(KeyFreshChatUnReadMessageCount, ValueFreshChatUnReadMessageCount);
    }

    public SubscriptionPlan getmSubscriptionPlan() {
        return mSubscriptionPlan;
    }

    public void setmSubscriptionPlan(SubscriptionPlan mSubscriptionPlan) {
        this.mSubscriptionPlan = mSubscriptionPlan;
    }

    public String getConsumerMeterSerialNumberForSubscriptionPlan() {
        return ConsumerMeterSerialNumberForSubscriptionPlan;
    }

    public void setConsumerMeterSerialNumberForSubscriptionPlan(String consumerMeterSerialNumberForSubscriptionPlan) {
        ConsumerMeterSerialNumberForSubscriptionPlan = consumerMeterSerialNumberForSubscriptionPlan;
    }

    public String getRazorpayOrderIDForSubscriptionPlan() {
        return RazorpayOrderIDForSubscriptionPlan;
    }

    public void setRazorpayOrderIDForSubscriptionPlan(String razorpayOrderIDForSubscriptionPlan) {
        RazorpayOrderIDForSubscriptionPlan = razorpayOrderIDForSubscriptionPlan;
    }

    public String getGPOrderIDForSubscriptionPlan() {
        return GPOrderIDForSubscriptionPlan;
    }

    public void setGPOrderIDForSubscriptionPlan(String orderIDForSubscriptionPlan) {
        GPOrderIDForSubscriptionPlan = orderIDForSubscriptionPlan;
    }

    public String getAmountForSubscriptionPlan() {
        return AmountForSubscriptionPlan;
    }

    public void setAmountForSubscriptionPlan(String amountForSubscriptionPlan) {
        AmountForSubscriptionPlan = amountForSubscriptionPlan;
    }

    /**
     * Returns an empty string for an unknown key. A key stored with a null value passes
     * containsKey and returns null.
     */
    public String getFreshChatUnReadMessageCountOnKey(String KeyFreshChatUnReadMessageCount) {
        if(FreshChatUnReadMessageCount.containsKey(KeyFreshChatUnReadMessageCount))
            return this.FreshChatUnReadMessageCount.get(KeyFreshChatUnReadMessageCount);
        else
            return "";
    }

    public InAppAlertDialog getmInAppAlertDialog() {
        return mInAppAlertDialog;
    }

    public void setmInAppAlertDialog(InAppAlertDialog mInAppAlertDialog) {
        this.mInAppAlertDialog = mInAppAlertDialog;
    }

    public List<InAppMessageListObject> getInAppMessageList() {
        return InAppMessageList;
    }

    public void AddNewMessageInAppMessageList(InAppMessageListObject inAppMessageListObject) {
        this.InAppMessageList.add(inAppMessageListObject);
    }

    /**
     * The position must be in range, otherwise ArrayList.get throws IndexOutOfBoundsException.
     */
    public InAppMessageListObject getMessageFromInAppMessageList(int position) {
        return InAppMessageList.get(position);
    }

    public void clearInAppAlertMessage(){
        this.InAppMessageList.clear();
    }

    // whether to show user Rate Us option for this app or not
    public Boolean getShowRateUsOption() {
        // Boxes the primitive field, so the result is false when it was never set.
        return RateUsOptionShown;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException. The checkout and Wi-Fi information setters below behave the same way.
     */
    public void setShowRateUsOption(Boolean RateUsFlag) {
        this.RateUsOptionShown = RateUsFlag;
    }

    // whether to show Checkout Options to User or not.
    public boolean getShowCheckoutInformationDialog() { return CheckoutInformationDialog; }

    public void setShowCheckoutInformationDialog(Boolean CheckoutFlag) { this.CheckoutInformationDialog = CheckoutFlag; }

    // whether to pick wifi information from the device or not
    public boolean getGatherWifiInformationStatus() { return gatherWifiInformation; }

    public void setGatherWifiInformationStatus(Boolean gatherWifiInformation) { this.gatherWifiInformation = gatherWifiInformation; }


    // based on this flag, true will show survey dialog and false will hide it
    public boolean getShowSurveyDialog() { return showSurveyDialog; }

    public void setShowSurveyDialog( boolean surveyFlag) {this.showSurveyDialog = surveyFlag; }

    public RoomsList getmRoomsList() {return mRoomsList; }
    public void setmRoomsList(RoomsList mRoomsList) {this.mRoomsList = mRoomsList; }

    public CommandExecutionHistoryList getmCommandExecutionHistoryList() {
        return mCommandExecutionHistoryList;
    }

    public void setmCommandExecutionHistoryList(CommandExecutionHistoryList mCommandExecutionHistoryList) {
        this.mCommandExecutionHistoryList = mCommandExecutionHistoryList;
    }

    public PropertyList getmPropertyList() {
        return mPropertyList;
    }

    public void setmPropertyList(PropertyList mPropertyList) {
        this.mPropertyList = mPropertyList;
    }

    /**
     * Shows the expiry toast in the given context, then runs the full logout, which clears stored
     * data and restarts at sign-in.
     */
    public void AuthFailureErrorRedirectFunction(Context packageContext) {
        Toast.makeText(packageContext, "Session has been expired, kindly login again", Toast.LENGTH_LONG).show();
        this.LogoutFromApplication(packageContext);
    }

    /**
     * The query category is restored from its JSON copy first, because clearAllApplicationData
     * calls UnsubscribeAllMeters, which reads the meter lists from it before clearing it. Then the
     * chat user and Checkout data are reset and the analytics user ID is blanked. Sign-in starts
     * with NEW_TASK and CLEAR_TASK, which removes the existing activities and lets a non-Activity
     * context start it.
     */
    public void LogoutFromApplication(Context packageContext) {
        this.clearWifiSmartMeterAnalyticsDashBoard();
        if(SmartMeter.getInstance().getmQueryCategory() == null){
            Gson gson = new Gson();
            // Gson parses the stored JSON text. If nothing usable was stored, the category stays
            // null and UnsubscribeAllMeters skips its loops.
            SmartMeter.getInstance().setmQueryCategory(gson.fromJson(SmartMeter.getInstance().retrieveQueryCategoryFromSharedPreference(), QueryCategory.class));
        }
        Freshchat.resetUser(getApplicationContext());
        this.clearAllApplicationData();
        Checkout.clearUserData(packageContext);
        FlurryAgent.setUserId("");
        Intent intentSignIn = new Intent(packageContext, SignInActivity.class);
        intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        packageContext.startActivity(intentSignIn);
    }

    // method to clear all data from application
    public void clearAllApplicationData(){
        // Topic unsubscription runs first, while the query category and mobile number are still
        // available; the clear calls below remove both.
        this.UnsubscribeAllMeters();
        if(SmartMeter.getInstance().getConsumerMobileNumber() != null && !SmartMeter.getInstance().getConsumerMobileNumber().equalsIgnoreCase("")){
            // The mobile number is also an FCM topic. The unsubscribe is asynchronous and its
            // outcome is only logged, so logout does not wait for it.
            Log.d("az", "Consumer mobile no. :" + SmartMeter.getInstance().getConsumerMobileNumber());
            FirebaseMessaging.getInstance().unsubscribeFromTopic(SmartMeter.getInstance().getConsumerMobileNumber())
                    .addOnCompleteListener((Task<Void> task1) -> {
                        String msg = task1.isSuccessful() ? "Subscribed" : "Subscribe failed";
                        Log.d("ContentValues", msg);
                    });
        }
        // The notification permission, the onboarding flag, the recently logged-in number and the
        // MeterAnalyticsDashboardInfo file are not cleared here.
        this.clearAccountDetails();
        this.clearLoginStatus(0);
        this.clearmProjectList();
        this.clearmQueryCategory();

        this.clearAllAssociatedElectricMeterList();
        this.clearComplaintHistoryList();
        this.clearSelectedMonthOnMeterDashBoardForConsumptionSummary();
        this.clearSelectedMeterDashBoardTodayConsumptionHourly();
        this.clearNotificationFlag();
        this.clearSmartMeterSSIDWithoutGP();
        this.clearUtilityMeterAlertHistory();
        this.clearSelectedMeterForDashBoardSerialNumber();
        this.clearmImageAttachmentForComplaintList();
        this.clearWifiSmartMeterAnalyticsDashBoard();
    }

    // method to unsubscribe all ( may be subscribed) meters from firebase-cloud-messaging service.
    public void UnsubscribeAllMeters() {
        // Runs only when a category exists and has at least one serial number. With an empty
        // serial list the site-ID loop is skipped as well, even if site IDs exist. Both lists are
        // read again through getInstance on every iteration.
        if(SmartMeter.getInstance().getmQueryCategory() != null && SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeterSerialNo().size() != 0){
            for(int i = 0;i<SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeterSerialNo().size();i++){
                String MeterSerialNumber = SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeterSerialNo().get(i);
                // FCM topic names allow only a limited character set, so every character outside
                // letters, digits and the listed punctuation becomes an underscore: AB 12/3
                // becomes AB_12_3. navigationOnOnlyOneMeterAssociated applies the same rule when
                // subscribing.
                MeterSerialNumber = MeterSerialNumber.replaceAll("[^a-zA-Z0-9-_.~%]","_");
                FirebaseMessaging.getInstance().unsubscribeFromTopic(MeterSerialNumber)
                        .addOnCompleteListener((Task<Void> task1) -> {
                            String msg = task1.isSuccessful() ? "Subscribed" : "Subscribe failed";
                            Log.d("ContentValues", msg);
                        });
            }
            // Site IDs are turned into topics with the same character rule. Each unsubscribe is
            // asynchronous and its outcome is only logged.
            for(int i = 0;i<SmartMeter.getInstance().getmQueryCategory().getListOfAssociatedMeterSiteID().size();i++){
                String MeterSiteId = SmartMeter.getInstance().getmQueryCategory().getListOfAssociatedMeterSiteID().get(i);
                MeterSiteId = MeterSiteId.replaceAll("[^a-zA-Z0-9-_.~%]","_");
                FirebaseMessaging.getInstance().unsubscribeFromTopic(MeterSiteId)
                        .addOnCompleteListener((Task<Void> task1) -> {
                            String msg = task1.isSuccessful() ? "Subscribed" : "Subscribe failed";
                            Log.d("ContentValues", msg);
                        });
            }
        }
        // The stored list of subscribed serial numbers is cleared whether or not any unsubscribe
        // was attempted or succeeded.
        this.clearSubscribedMeterSerialNumberInSharedPreference();
    }

    // method to store Serial Number of subscribed meters in Shared Preference
    public void storeSubscribedMeterSerialNumberInSharedPreference(ArrayList<String>MeterSerialNumber)
    {
        // Appends to what is already stored instead of replacing it, and duplicates are kept; when
        // nothing is stored, the caller's list becomes the stored one. The result is saved as JSON
        // in the default preferences with apply, which writes asynchronously.
        ArrayList<String> list = retrieveSubscribedMeterSerialNumberInSharedPreference();
        if(list != null)
            list.addAll(MeterSerialNumber);
        else
            list = MeterSerialNumber;
        SharedPreferences pref;
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        String MeterSerialNo = new Gson().toJson(list);
        editor.putString("MeterSerialNumber", MeterSerialNo);
        editor.apply();
    }

    //  method to retrieve Serial Number of subscribed meters from Shared Preference
    public ArrayList<String> retrieveSubscribedMeterSerialNumberInSharedPreference(){
        // Returns null when the key is absent or holds the JSON text null, which is what the clear
        // method writes, so callers must check for null before iterating.
        SharedPreferences pref;
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String MeterSerial= pref.getString("MeterSerialNumber", null);
        Type listType = new TypeToken<ArrayList<String>>(){}.getType();
        return new Gson().fromJson(MeterSerial, listType);
    }

    // method to clear Serial Number of subscribed meters from Shared Preference
    public void clearSubscribedMeterSerialNumberInSharedPreference(){
        // Gson serialises null as the text null instead of removing the key, and the retrieve
        // method parses that back to null, so a cleared list reads as absent.
        SharedPreferences pref;
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        String MeterSerialNo = new Gson().toJson(null);
        editor.putString("MeterSerialNumber", MeterSerialNo);
        editor.apply();
    }

    public ArrayList<Float> getRealTimeGraphDatapoints() {
        return RealTimeGraphDatapoints;
    }

    public void setRealTimeGraphDatapoints(ArrayList<Float> realTimeGraphDatapoints) {
        RealTimeGraphDatapoints = realTimeGraphDatapoints;
    }

    public TreeMap<Integer, Float> getRealTimeGraphDatapointsMap() {
        return RealTimeGraphDatapointsMap;
    }

    public void setRealTimeGraphDatapointsMap(TreeMap<Integer, Float> realTimeGraphDatapointsMap) {
        RealTimeGraphDatapointsMap = realTimeGraphDatapointsMap;
    }

    // method to take operation to check whether user is already associated with any meter(s) or not
    public void checkListOfAssociatedMeterAndRedirectToActivityAccordingly(Context mContext){
        //  fetch associated meters from server api
        if(SmartMeter.getInstance().isNetworkAvailable()) {
            // The progress dialog is shown before the request. The API path segment is set from
            // the commercial_api_extension resource, which changes every URL that getProductionURL
            // builds from now on.
            SmartMeter.getInstance().showDialog("Checking Associated Meter List",mContext);
            SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension(getResources().getString(R.string.commercial_api_extension));

            // Lists the consumer's meters using the stored access token; the two integer arguments
            // are passed to the API unchanged.
            mAPIService = ApiUtils.getAPIService(); // mAPIService -> ApiUtils
            // Retrofit layer to get response from server
            mAPIService.fetchAssociatedWifiSmartMeterList("GP " + SmartMeter.getInstance().getConsumerAccessToken(), 0, 4).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if(response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // As in the restore-ID upload, the body goes through Gson into
                            // org.json so the Status field, here with a capital S, can be read.
                            jsonObject = new JSONObject(gson.toJson((response.body())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(jsonObject);
                        if(jsonObject != null){
                            try {
                                int StatusFlag = jsonObject.getInt("Status");
                                System.out.println("Status Flag is : ------------------------>" + StatusFlag);
                                if (StatusFlag == 0) {                               // Success on retrieving a list of associated meter with consumer
                                    // On status 0 the cached meter list is emptied before parsing,
                                    // and the parsed list is used only for routing. 0 meters opens
                                    // meter association, 1 goes through
                                    // navigationOnOnlyOneMeterAssociated, and 2 or more opens the
                                    // associated-meter list. A missing list shows a toast instead.
                                    SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
                                    // The whole response object is parsed again as
                                    // AssociatedElectricMeterList, so Gson fills only the fields
                                    // whose names match the response keys.
                                    AssociatedElectricMeterList list = gson.fromJson(String.valueOf(jsonObject), AssociatedElectricMeterList.class);
                                    Log.d("az", "Json: " + response);
                                    Log.d("az", "size of meter list:" + (list.getListOfMeterAssociated() != null ? list.getListOfMeterAssociated().size() : 0));
                                    if (list.getListOfMeterAssociated() == null) {
                                        Toast.makeText(SmartMeter.this.getApplicationContext(), "No More Data Present !!!!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        int NumberOfMetersAssociated = list.getListOfMeterAssociated().size();
                                        switch (NumberOfMetersAssociated) {
                                            case 0: {
                                                // No associated electric meter with user, hence directly redirect user to prefer to associate with meter
                                                // call activity to associate user with new  WifiMeter
                                                Intent iWifi = new Intent(mContext, AddWifiSmartMeterActivity.class);
                                                iWifi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                mContext.startActivity(iWifi);
                                            }
                                            break;
                                            case 1: {
                                                // call function to perform navigation on 1 meter associated
                                                navigationOnOnlyOneMeterAssociated(mContext, list.getListOfMeterAssociated().get(0));
                                            }
                                            break;
                                            default: {
                                                // show list of meters user is currently associated with.
                                                Intent iListOfAssociatedMeter = new Intent(mContext, AssociatedElectricMeterForMonitoringActivity.class);
                                                iListOfAssociatedMeter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                mContext.startActivity(iListOfAssociatedMeter);
                                            }
                                            break;
                                        }
                                    }
                                }else if (StatusFlag == 1) {
                                    // Status 1 hides the dialog and asks the user to retry. Status
                                    // 2 goes straight to meter association, as an empty list does.
                                    // Any other status takes no action.
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(SmartMeter.this.getApplicationContext(), "Something went wrong please retry", Toast.LENGTH_SHORT).show();
                                } else if (StatusFlag == 2) {
                                    // call activity to associate user with new  WifiMeter
                                    Intent iWifi = new Intent(mContext, AddWifiSmartMeterActivity.class);
                                    iWifi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mContext.startActivity(iWifi);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(SmartMeter.this.getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A non-2xx response hides the dialog and passes the HTTP code to
                        // showAlert on a BaseActivity created just for this call, with mContext as
                        // the context.
                        hideDialog();
                        getInstance().hideDialog();
                        BaseActivity obj = new BaseActivity();
                        obj.showAlert(mContext, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures end here with a toast and are not retried.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SmartMeter.this.getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                }
            });
        }
        else{
            // Show Message User Not Connected to Network
            Toast.makeText(mContext,"Sorry No Internet Connectivity !!!",Toast.LENGTH_SHORT).show();
        }
    }


    // method to proceed in navigation when user is associated with only 1 meter.
    void navigationOnOnlyOneMeterAssociated(Context mContext, ListOfMeterAssociated data){
        // replace not allowed character from serial number with allowed alternative
        String MeterSerialNumberForTopic = data.getSerialNo();
        // Applies the same topic character rule as UnsubscribeAllMeters. getSerialNo must not
        // return null, or replaceAll throws NullPointerException.
        MeterSerialNumberForTopic = MeterSerialNumberForTopic.replaceAll("[^a-zA-Z0-9-_.~%]","_");
        System.out.println("Regex Implemented Serial Number -------------" + MeterSerialNumberForTopic);
        // unsubscribe consumer from previously subscribed meters
        if(SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference() != null) {
            // Every topic in the stored list is unsubscribed before the new one is subscribed. The
            // stored list itself is not cleared, so the new serial is appended after the old ones.
            // All these calls are asynchronous and their results are only logged.
            ArrayList<String> SubscribedMeterSerialNumberList = SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference();
            for(int i = 0;i<SubscribedMeterSerialNumberList.size();i++){
                String serialNumberTopic = SubscribedMeterSerialNumberList.get(i);
                serialNumberTopic = serialNumberTopic.replaceAll("[^a-zA-Z0-9-_.~%]","_");
                FirebaseMessaging.getInstance().unsubscribeFromTopic(serialNumberTopic)
                        .addOnCompleteListener(task -> {
                            String msg = task.isSuccessful() ? "Subscribed" : "Subscribe failed";
                            Log.d("ContentValues", msg);
                        });
            }
        }
        // send subscribe request to meter serial number
        FirebaseMessaging.getInstance().subscribeToTopic( MeterSerialNumberForTopic)
                .addOnCompleteListener((Task<Void> task) -> {
                    String msg = task.isSuccessful() ? "Subscribed" : "Subscribe failed";
                    Log.d("ContentValues", msg);
                });
        // store serial numbers of meter consumer is currently associated with in Shared Preference.
        ArrayList<String> MeterSerialNumberList = new ArrayList<>();
        MeterSerialNumberList.add(MeterSerialNumberForTopic);
        // Stores the sanitised topic name, not the raw serial number.
        SmartMeter.getInstance().storeSubscribedMeterSerialNumberInSharedPreference(MeterSerialNumberList);
        // A meter with both EMS and reports set to 0 opens the analytics screen. Otherwise only
        // the projects Wifi-Meter and OFFICE open the dashboard, any other project opens nothing,
        // and a null project throws in the switch. In both branches the
        // MeterAnalyticsDashboardInfo values are committed before startActivity, so the new screen
        // can read them.
        if(data.getIsEMS() == 0 && data.getIsReport() == 0 ){
            Intent iAnalytics = new Intent(mContext, WifiSmartMeterAnalyticsActivity.class);
            iAnalytics.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // In this branch ConsumerProject holds the meter's project; the dashboard branch
            // stores the electricity board under the same key.
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject",data.getProject());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("Activity", "SplashActivity");
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName",data.getNameOfMeter());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber",data.getSerialNo());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType",data.getConsumerCategory());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType",data.getMeterType());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("IsAdmin",data.getIsAdmin());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode",data.getMeterMode());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase",data.getPhase());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsDualSource",data.getIsDualSource());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameOfMeter",data.getNameOfMeter());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameBill",data.getNameBill());
            SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", data.getBillingInfoEnabled());
            // Prices go through the double setter, which stores them as floats.
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("eb_price",data.getEb_price());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("dg_price",data.getDg_price());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("Price",data.getPrice());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("show_billing_history",data.getShow_billing_history());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("is_kvah_billing",data.getIs_kvah_billing());
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("AssociatedDate", data.getAssociateDate());
            // The flag is stored as the text true or false, so it has to be read with the string
            // getter.
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("RealEstateProperty", String.valueOf(data.isIs_real_estate()));
            // If reading the total recharge throws NullPointerException, 0 is stored, so the key
            // always gets a value. The remaining-credit block below does the same and also prints
            // the trace.
            try {
                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", data.getTotalRecharge());
            } catch (NullPointerException npe){
                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", 0);
            }
            try {
                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("RemainingCredits", data.getRemainingCredit());

            }catch (NullPointerException npe){
                npe.printStackTrace();
                SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("RemainingCredits", 0);
            }
            // The unseen-alert count starts at 0 for the meter being opened.
            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("unseen_alerts", 0);

            mContext.startActivity(iAnalytics);
        }
        else{
            // open MeterDashBoardActivity with values to inflate 1st by default
            switch (data.getProject()) {
                // Writes the same keys as the analytics branch and adds CLEAR_TOP to the intent
                // flags.
                case "Wifi-Meter": case "OFFICE": {
                    Intent iDashboard = new Intent(mContext, MeterDashBoardActivity.class);
                    iDashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Here ConsumerProject comes from the stored electricity board rather than
                    // from the meter's project.
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject",getInstance().getElectricityBoard());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("Activity", "SplashActivity");
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName",data.getNameOfMeter());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber",data.getSerialNo());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType",data.getConsumerCategory());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType",data.getMeterType());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("IsAdmin",data.getIsAdmin());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode",data.getMeterMode());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase",data.getPhase());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsDualSource",data.getIsDualSource());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameOfMeter",data.getNameOfMeter());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameBill",data.getNameBill());
                    SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", data.getBillingInfoEnabled());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("eb_price",data.getEb_price());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("dg_price",data.getDg_price());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("Price",data.getPrice());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("show_billing_history",data.getShow_billing_history());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("is_kvah_billing",data.getIs_kvah_billing());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("AssociatedDate", data.getAssociateDate());
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("RealEstateProperty", String.valueOf(data.isIs_real_estate()));
                    try {
                        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", data.getTotalRecharge());
                    } catch (NullPointerException npe){
                        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", 0);
                    }
                    try {
                        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("RemainingCredits", data.getRemainingCredit());

                    }catch (NullPointerException npe){
                        npe.printStackTrace();
                        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("RemainingCredits", 0);
                    }
                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("unseen_alerts", 0);
                    mContext.startActivity(iDashboard);
                }
                break;
            }
        }
    }

    // To route application traffic through currently connected wifi network
    public void bindWifiNetwork() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();

        // this request will be matched to any network that has all the listed capabilities. In this case, it has to only be a WIFI network.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        // Binds the whole process, not single sockets, to a Wi-Fi network as soon as one is
        // available, so every request of the app goes over Wi-Fi even when that network has no
        // internet access. The callback stays registered and binds again whenever another Wi-Fi
        // network becomes available, and each call replaces the callback of the previous bind call.
        registerBindingCallback(connectivityManager, builder.build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // This step will make sure that all network traffic will use this network now to connect.
                ConnectivityManager.setProcessDefaultNetwork(network);
            }
        });
    }
    /**
     * Counterpart of bindWifiNetwork: registering through registerBindingCallback unregisters the
     * Wi-Fi callback, so the process stops binding itself to Wi-Fi again after this runs.
     */
    public void bindDefaultNetwork() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();

        // Matches any network with the builder's default capabilities and clears the process
        // binding each time one is available, so traffic follows the system default again. Each
        // call replaces the callback of the previous bind call.
        registerBindingCallback(connectivityManager, builder.build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // This step will make sure that all network traffic will use default network now to connect.
                ConnectivityManager.setProcessDefaultNetwork(null);
            }
        });
    }

    /**
     * The one binding callback currently registered, or null before the first bind. Both bind
     * methods go through registerBindingCallback, so at most one callback is active at a time.
     */
    private ConnectivityManager.NetworkCallback networkBindingCallback;

    /**
     * synchronized so that two bind calls on different threads cannot both register and leave one
     * callback registered but untracked. The old callback is unregistered before the new one is
     * stored and registered.
     */
    private synchronized void registerBindingCallback(ConnectivityManager connectivityManager, NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        if (networkBindingCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkBindingCallback);
        }
        networkBindingCallback = callback;
        connectivityManager.registerNetworkCallback(request, callback);
    }

    /**
     * All dashboard-info values share the MeterAnalyticsDashboardInfo file, keyed by the caller's
     * string. Each setter commits on its own, so writing twenty keys means twenty synchronous
     * writes. Logout does not clear this file, so keys from an earlier meter remain until
     * overwritten.
     */
    public void setMeterAnalyticsDashboardInfoString(String key, String value){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public void setMeterAnalyticsDashboardInfoInt(String key, int value){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * SharedPreferences has no double type, so the value is narrowed to float: 1234.5678 is stored
     * as about 1234.5677, and large or very precise amounts lose digits.
     * getMeterAnalyticsDashboardInfoDouble reads it back as that float.
     */
    public void setMeterAnalyticsDashboardInfoDouble(String key, double value){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, (float) value);
        editor.commit();
    }
    public void setMeterAnalyticsDashBoardInfoBoolean(String key, boolean value){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Each key has to be read with the getter for the type it was written with. SharedPreferences
     * throws ClassCastException when, for example, a key written by the int setter is read as a
     * string. The default is returned only when the key is absent.
     */
    public String getMeterAnalyticsDashboardInfoString(String key, String defValue){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }
    public float getMeterAnalyticsDashboardInfoDouble(String key, float defValue){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        return preferences.getFloat(key, defValue);
    }
    public int getMeterAnalyticsDashboardInfoInt(String key, int defValue){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }
    public boolean getMeterAnalyticsDashboardInfoBoolean(String key, boolean defaultValue){
        SharedPreferences preferences = getSharedPreferences("MeterAnalyticsDashboardInfo", MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    public void setmPrepaidMeterFlag(boolean mPrepaidMeterFlag) {
        this.mPrepaidMeterFlag = mPrepaidMeterFlag;
    }

    /**
     * Maps a signed byte value to its unsigned form: -1 becomes 255, -128 becomes 128, and 0 to
     * 127 pass through unchanged. Inputs below -256 stay negative, so callers should pass values
     * in the signed byte range.
     */
    public static int getRoundByte(int number) {
        return number < 0 ? number + 256 : number;
    }
}
