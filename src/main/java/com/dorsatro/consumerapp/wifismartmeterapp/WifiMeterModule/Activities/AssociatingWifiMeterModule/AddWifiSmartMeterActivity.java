/*
 * Lists nearby Wi-Fi hotspots whose SSID looks like a meter, gets the chosen meter's password from
 * the server, joins that hotspot and then opens ConfigureWifiSmartMeterActivity. Control starts in
 * onCreate with a location-settings check. Once location is on and fine-location permission is
 * granted, listAllSmartMeterWifiNetwork starts a scan, and WifiReceiver fills the list. A tap
 * records the meter and the current network in fields, then fetchWifiSmartMeterPassword,
 * ConnectToWifiHotSpot and ConnectToMeterWifi run in that order, all sharing those fields. A chat
 * enquiry button and an unread-message badge are kept current through local broadcasts registered
 * in onResume and removed in onPause.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.AppSettingsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.ComplaintCategoryActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity.AddMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Adapters.WifiCustomListViewAdapter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nex3z.notificationbadge.NotificationBadge;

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
 * The activity is its own Google API client callback, so the client built in
 * enableLocationGoogleService reports connection events to onConnected, onConnectionSuspended and
 * onConnectionFailed here.
 */
public class AddWifiSmartMeterActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Starts as an empty string so the equalsIgnoreCase check in onCreate has a value when the
     * activity is opened without extras.
     */
    private String ActivityName= "";
    /**
     * Read from the "MeterAssociated" extra. A value of 1 hides every menu item and shows the
     * enquiry chat frame. Any other value, including the default 0, keeps the menu and hides the
     * frame.
     */
    private int MeterAssociated = 0;
    /**
     * Holds the "Status" field of the verify-meter response. 0 leads to connecting with the
     * returned password, 1 to a retry warning, 2 to a dialog that offers a support chat, and 3 to
     * "Meter doesn't exist".
     */
    int mStatusFlag;
    /**
     * Sent to the configuration screen under the key "keyString".
     */
    int mKeyOfWifiSmartMeter;
    private static final String TAG="Add Wifi Smart meter Fragment";
    private APIService mAPIService;
    /**
     * Password returned by the server for the tapped meter. It is read later by the delayed
     * runnable that calls ConnectToWifiHotSpot.
     */
    String mPasswordOfWifiSmartMeter;
    /**
     * Set by connectToSSID to the id of the saved configuration it enabled. The polling loop only
     * prints it beside the live network id.
     */
    public int mNetworkIdToCompare;
    private WifiManager mWifiManager;
    private List<ScanResult> mWifiList;
    private WifiReceiver mWifiReceiver;
    /**
     * Records the Wi-Fi state before any scan switches Wi-Fi on. Leaving through back or up turns
     * Wi-Fi off again only when this is false.
     */
    private boolean wasWifiEnabled;
    /**
     * SSID, BSSID and capabilities of the tapped scan entry. They are set in the list item click
     * and read by the password request, the hotspot join, the polling task and the retry action.
     */
    String mSmartMeterSSID,mSmartMeterBSSID,mSmartMeterSecurityLevel;
    /**
     * Reset to 0 by removeSSID after a meter configuration is deleted.
     */
    int mSmartMeterNetworkID;
    /**
     * Network id that was active when a meter was tapped. It is disabled before joining the meter
     * and re-enabled on failure only when it is 0 or more, because getNetworkId returns -1 when no
     * network is connected.
     */
    int mInternetProvidingNetworkID;
    String mInternetProvidingSSID;
    /**
     * Tag under which a full-screen dialog fragment is looked up again after the activity is
     * recreated.
     */
    String mDialogTag;
    FullScreenDialogFragment mFullScreenDialogFragment;
    /**
     * Reset to 1 on every meter tap.
     */
    int mConnectionStatusFlag = 1;
    @BindView(R.id.flEnquiryWifiMeter)
    FrameLayout flEnquiryWifiMeter;
    @BindView(R.id.tvEnquiryWifiMeter)
    CustomAppTextViewRegular tvEnquiryWifiMeter;
    @BindView(R.id.nbUnreadMessageCount)
    NotificationBadge nbUnreadMessageCount;
    @BindView(R.id.tvScanning)
    TextView tvScanning;
    @BindView(R.id.SwipeToRefresh)
    CustomSwipeRefreshLayout SwipeToRefresh;
    @BindView(R.id.lvScannedWifiNetwork)
    ListView mListView;
    @BindView(R.id.llMeterFound)
    LinearLayout llMeterFound;
    @BindView(R.id.llNoMeterFound)
    LinearLayout llNoMeterFound;
    /**
     * Listens for the local "UpdateComplaintCategory" broadcast and refreshes the chat badge when
     * it arrives.
     */
    private BroadcastReceiver receiver;
    /**
     * Built lazily in enableLocationGoogleService. onActivityResult sets it to null so a new one
     * can be built after the user declines the location dialog.
     */
    private GoogleApiClient mGoogleApiClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_smart_meter);
        ButterKnife.bind(AddWifiSmartMeterActivity.this);
        // The scan does not start here. It starts only after the location-settings check and the
        // permission request succeed, because Android delivers Wi-Fi scan results only when
        // location permission is held.
        enableLocationGoogleService();
        mDialogTag = "dialog";
        // After recreation, a dialog fragment restored by the fragment manager is found by tag and
        // its confirm and discard listeners are set again. Listeners held in plain fields are not
        // part of the saved state.
        if (savedInstanceState != null) {
            mFullScreenDialogFragment = (FullScreenDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(mDialogTag);
            if (mFullScreenDialogFragment != null) {
                mFullScreenDialogFragment.setOnConfirmListener(
                        (FullScreenDialogFragment.OnConfirmListener) getApplicationContext());
                mFullScreenDialogFragment.setOnDiscardListener(
                        (FullScreenDialogFragment.OnDiscardListener) getApplicationContext());
            }
        }

        final ActionBar actionBar = getSupportActionBar();
        SpannableString spannableString = new SpannableString("Add WiFi Smart Meter");
        // On API 28 and above, TypefaceSpan accepts a Typeface object. Older versions take a
        // family-name string, so the typeface is turned into a String with valueOf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(spannableString);

        // Both extras are read only when the intent carries a bundle. Otherwise ActivityName stays
        // empty and MeterAssociated stays 0.
        if (getIntent().getExtras() != null) {
            ActivityName = getIntent().getExtras().getString("Activity");
            MeterAssociated = getIntent().getExtras().getInt("MeterAssociated");
        }
        // The up arrow is shown unless the caller passed "SplashActivity", compared without regard
        // to case.
        if (!ActivityName.equalsIgnoreCase("SplashActivity")) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // initialize wifi manager
        mWifiManager = (WifiManager) getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        // Captured once here, before listAllSmartMeterWifiNetwork can switch Wi-Fi on.
        if (mWifiManager.isWifiEnabled()) {
            wasWifiEnabled = true;
        } else {
            wasWifiEnabled = false;

        }
        // Created here but registered with LocalBroadcastManager only in onResume.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equalsIgnoreCase("UpdateComplaintCategory")) {
                    updateChatWithUsNotificationBadge();
                }
            }
        };
    }

    /*
    Register wifi Reciever and Event Logging
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // The scan receiver exists only once a scan has started. onPause unregisters it, so it is
        // registered again here when the screen returns.
        if (mWifiReceiver!=null){
            registerReceiver(mWifiReceiver, new IntentFilter(
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }

        System.out.println("--------------------List All Wifi Smart Meter---------------------");
        // The final true argument marks the screen as entered. The pause, stop and destroy
        // callbacks log the same event with false.
        UtilFunctions.EventLogging(AddWifiSmartMeterActivity.this,getResources().getString(R.string.Add_Wifi_Smart_Meter_Activity),null,true);
        IntentFilter chatWithUsIntentFilter = new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged");
        // The unread-count receiver listens for the chat SDK's "MessageCountChanged" action. It is
        // registered through the LocalBroadcastManager that ComplaintCategoryActivity hands out.
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).registerReceiver(unreadCountChangeReceiver, chatWithUsIntentFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("UpdateComplaintCategory"));
    }
    /*
    Unregister Wifi Reciever and refresh Event Logging
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        // Matches the registrations in onResume: the scan receiver is removed only if one was
        // created, and both local receivers are removed.
        UtilFunctions.EventLogging(AddWifiSmartMeterActivity.this,getResources().getString(R.string.Add_Wifi_Smart_Meter_Activity),null,false);
        System.out.println("----------------Unregister Reciever ---------------");
        if (mWifiReceiver!=null)
        {
            unregisterReceiver(mWifiReceiver);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).unregisterReceiver(unreadCountChangeReceiver);
    }



    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(AddWifiSmartMeterActivity.this,getResources().getString(R.string.Add_Wifi_Smart_Meter_Activity),null,false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).unregisterReceiver(unreadCountChangeReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(AddWifiSmartMeterActivity.this,getResources().getString(R.string.Add_Wifi_Smart_Meter_Activity),null,false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).unregisterReceiver(unreadCountChangeReceiver);
        // Disconnects the client built in enableLocationGoogleService, if one exists.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        finish();
    }

    /*
           Setting Back tracking on Back Pressed action
            */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mWifiManager != null){
            // Wi-Fi is switched off only if it was off when the screen opened. This undoes the
            // enable in listAllSmartMeterWifiNetwork.
            if (!wasWifiEnabled){
                mWifiManager.setWifiEnabled(false);
            }
            else{
                System.out.println("");
            }

        }else{
            System.out.println("");
        }
        // Calls the app-wide bindDefaultNetwork before closing. The up button does the same.
        SmartMeter.getInstance().bindDefaultNetwork();
        finish();
    }

    /**
     * Reacts to the SDK's unread-count change. The count delivered to this callback is ignored:
     * updateChatWithUsNotificationBadge makes its own request, limited to the "wifi_enquiry"
     * category, and sets the badge from that result.
     */
    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int count) {
                    updateChatWithUsNotificationBadge();
                }
            });

        }
    };
    /*
    Initializing Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.add_wifi_meter_activity_menu, menu);
            // When a meter is already associated, every inflated item is hidden. Returning true
            // still attaches the now-empty menu.
            if (MeterAssociated == 1) {
                for (int i = 0; i < menu.size(); i++) {
                    menu.getItem(i).setVisible(false);
                }
            }
        return true;
    }

    /*
    Menu Actions
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_add_prepaid_meter:

                startActivity(new Intent(AddWifiSmartMeterActivity.this, AddMeterActivity.class));

                break;
            case  R.id.action_refresh_add_meter:
                // listAllSmartMeterWifiNetwork registers a fresh receiver on every call, so the
                // old one is removed first. Clearing the adapter empties the list until new
                // results arrive.
                if (mWifiReceiver!=null){
                    unregisterReceiver(mWifiReceiver);
                }
                if (mListView != null){
                    mListView.setAdapter(null);
                }

                listAllSmartMeterWifiNetwork();
                break;
            case R.id.action_settings:
                // No meter has been chosen yet, so every consumer field passed to the settings
                // screen is an empty string.
                Intent settings = new Intent(AddWifiSmartMeterActivity.this, AppSettingsActivity.class);
                settings.putExtra("Activity", "AddWifiSmartMeterActivity");
                settings.putExtra("ConsumerMeterSerialNumber", "");
                settings.putExtra("ConsumerProject", "");
                settings.putExtra("ConsumerName", "");
                settings.putExtra("ConsumerMeterType", "");
                startActivity(settings);
                break;
            case R.id.action_support:
                Map<String, String> MetaInfo = new HashMap<String, String>();
                MetaInfo.put("Activity", "Add Wifi Meter Activity");
                MetaInfo.put("ConsumerMeterSerialNumber", "");
                MetaInfo.put("ConsumerProject", "");
                MetaInfo.put("ConsumerName", "");
                MetaInfo.put("ConsumerMeterType", "");
                MetaInfo.put("MeterMode", "");

                Intent ChatScreen = new Intent(AddWifiSmartMeterActivity.this, ComplaintCategoryActivity.class);
                ChatScreen.putExtra("Activity", "Add Wifi Meter Activity");
                ChatScreen.putExtra("ConsumerMeterSerialNumber", "");
                ChatScreen.putExtra("ConsumerProject", "");
                ChatScreen.putExtra("ConsumerName", "");
                ChatScreen.putExtra("ConsumerMeterType", "");
                ChatScreen.putExtra("MeterMode","");
                // The map is cast to HashMap so it can travel as a Serializable extra, since the
                // Map interface itself is not Serializable.
                ChatScreen.putExtra("userMetaInformation", (HashMap<String, String>) MetaInfo);
                startActivity(ChatScreen);
                break;
            case android.R.id.home:
                // Same exit path as onBackPressed: restore the earlier Wi-Fi state, call
                // bindDefaultNetwork, then finish.
                if (mWifiManager != null) {
                    if (!wasWifiEnabled) {
                        mWifiManager.setWifiEnabled(false);
                    }
                    else {
                        System.out.println("");
                    }
                } else {
                    System.out.println("");
                }
                SmartMeter.getInstance().bindDefaultNetwork();
                finish();
                break;

        }
        return true;
    }

    /*
       Scanning nearby WiFi networks to list the Smart Meter hotspots
        */
    private void listAllSmartMeterWifiNetwork() {
        // If Wi-Fi is off it is switched on, with a toast. The receiver is registered before
        // startScan so the SCAN_RESULTS_AVAILABLE_ACTION broadcast for this scan is caught.
        // initView then shows the "scanning" state until results arrive.
        mWifiManager = (WifiManager) getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager.isWifiEnabled() == false) {
            Toast.makeText(AddWifiSmartMeterActivity.this,
                    "WiFi is disabled. Please wait while we enable WiFi",
                    Toast.LENGTH_LONG).show();
            mWifiManager.setWifiEnabled(true);
        }
        // A new receiver is created on each call. Callers that scan again unregister the previous
        // one first.
        mWifiReceiver = new WifiReceiver();
        registerReceiver(mWifiReceiver, new IntentFilter(
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        mWifiManager.startScan();
        initView();
    }
    /*
    Initializing View
     */
    private void initView() {
        SwipeToRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A swipe does the same thing as the refresh menu item: remove the old receiver, clear the
        // list and scan again.
        SwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mWifiReceiver != null) {
                    unregisterReceiver(mWifiReceiver);
                }
                if (mListView != null) {
                    mListView.setAdapter(null);
                }
                listAllSmartMeterWifiNetwork();
            }
        });

        // Looked up again with findViewById, although ButterKnife already bound the same id.
        mListView = (ListView) findViewById(R.id.lvScannedWifiNetwork);
        // The list stays hidden and the scanning text stays visible until WifiReceiver handles the
        // scan results.
        tvScanning.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        getChatWithUsView();
    }

    private void getChatWithUsView() {

        // The enquiry frame is shown only when MeterAssociated is 1, matching the hidden menu in
        // onCreateOptionsMenu.
        if (MeterAssociated == 1){
            flEnquiryWifiMeter.setVisibility(View.VISIBLE);
        }else {
            flEnquiryWifiMeter.setVisibility(View.GONE);
        }
        updateChatWithUsNotificationBadge();


        // Both the enquiry label and the badge open the chat conversations filtered to the
        // "wifi_enquiry" tag.
        tvEnquiryWifiMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> tag = new ArrayList<String>();
                tag.add("wifi_enquiry");
                ConversationOptions conversationOptions = new ConversationOptions().filterByTags(tag, "Wifi Enquiry");
                Freshchat.showConversations(getApplicationContext(), conversationOptions);
            }
        });

        nbUnreadMessageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> tag = new ArrayList<String>();
                tag.add("wifi_enquiry");
                ConversationOptions conversationOptions = new ConversationOptions().filterByTags(tag, "Wifi Enquiry");
                Freshchat.showConversations(getApplicationContext(), conversationOptions);
            }
        });
        // Sends the consumer's mobile number as a chat user property. A MethodNotAllowedException
        // is only printed, so the rest of the view setup is not affected.
        Map<String, String> Info = new HashMap<>();
        Info.put("Mobile Number", SmartMeter.getInstance().getConsumerMobileNumber());
        try {
            Freshchat.getInstance(getApplicationContext()).setUserProperties(Info);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the chat SDK, asynchronously, for the unread count in the "wifi_enquiry" category. For
     * a count of 3 the badge shows "3", becomes visible and is brought in front of the frame. A
     * count of 0 hides it.
     */
    private void updateChatWithUsNotificationBadge() {
        List<String> categories = new ArrayList<>();
        categories.add("wifi_enquiry");
        Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback() {
            @Override
            public void onResult(FreshchatCallbackStatus status, int count) {
                System.out.println("Unread Message count : -------- " + count);
                nbUnreadMessageCount.setText(Integer.toString(count));
                if (count > 0) {
                    nbUnreadMessageCount.setVisibility(View.VISIBLE);
                    nbUnreadMessageCount.bringToFront();
                } else {
                    nbUnreadMessageCount.setVisibility(View.GONE);
                }
            }
        }, categories);



    }

    /*
    Connecting to Smart meter Wifi Hotspot through  SSID AND BSSID Mac Address
     */
    public void ConnectToWifiHotSpot(String hotspotName, String mac, String hostPassword) {
        //WPA/WPA2 network
        try {
            // Disables the network that was active at tap time and saves the configuration, so
            // that network is not chosen while the meter hotspot is joined.
            mWifiManager.reconnect();
            mWifiManager.disableNetwork(mInternetProvidingNetworkID);
            mWifiManager.saveConfiguration();
            WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration expects the SSID and the WPA passphrase wrapped in double quotes.
            // The BSSID ties the configuration to the tapped access point, and the high priority
            // favours it among saved networks.
            conf.SSID = "\"" + hotspotName + "\"";
            conf.preSharedKey = "\"" + hostPassword + "\"";
            conf.BSSID = mac;
            conf.priority = 10000;
            // The network is added only when no saved configuration with this quoted SSID has an
            // id above 0. The password flow removes the meter's configuration first, so that path
            // normally adds it fresh. The background task then enables it and polls.
            if (ifAlreadyConnectedToSSID(mWifiManager, hotspotName)) {
                System.out.println("-----------------Password of Wifi Smartmeter is already saved----------------------");
            } else {
                System.out.println("-----------------Password of Wifi Smartmeter is not saved and will add network now----------------------");
                mWifiManager.addNetwork(conf);
                mWifiManager.saveConfiguration();
            }
            new ConnectToMeterWifi().execute();
        } catch (Exception e) {
            System.out.println("Problem is :: " + e);
        }
    }
    /*
     Enables the saved Smart Meter Wifi Network matching the given SSID
      */
    private void connectToSSID(WifiManager wifimanager, String networkSSID) {
        // enableNetwork with true disables all other networks. If several saved entries share the
        // SSID, each is enabled in turn, and mNetworkIdToCompare keeps the id of the last one.
        List<WifiConfiguration> list = wifimanager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (i.SSID != null && i.SSID.length() > 0 && i.SSID.equals("\"" + networkSSID + "\"")) {
                mNetworkIdToCompare = i.networkId;
                System.out.println("Wifi NetworkID---------------------- :" + i.networkId);
                wifimanager.enableNetwork(i.networkId, true);
            }
        }
    }
    /*
    Return Boolean if the smartmeter Wifi SSID is already saved with a valid network ID
     */
    private boolean ifAlreadyConnectedToSSID(WifiManager wifimanager, String networkSSID) {
        if (wifimanager.getConfiguredNetworks()!=null){
            List<WifiConfiguration> list = wifimanager.getConfiguredNetworks();
            for (WifiConfiguration i : list) {
                if (i.SSID != null && i.SSID.length() > 0 && i.SSID.equals("\"" + networkSSID + "\"")) {
                    return i.networkId > 0;
                }
            }
        }
        return false;
    }

    /**
     * Runs each time a scan completes. It filters the raw results down to meter hotspots, fills
     * the list and arms the tap handler that starts the connection flow.
     */
    class WifiReceiver extends BroadcastReceiver {
        // Called when wifi scan results are available

        @Override
        public void onReceive(Context c, Intent intent) {
            mWifiList = mWifiManager.getScanResults();
            System.out.println("Wifi List Size is : " + mWifiList.size());
            SwipeToRefresh.setRefreshing(false);
            // This first check uses the unfiltered results. The filtered list is checked again
            // further down, so a scan that finds only non-meter networks still ends in the
            // no-meter layout.
            if (mWifiList.size() < 1) {
                tvScanning.setText("No Result Found Refresh To Fetch List");
                llNoMeterFound.setVisibility(View.VISIBLE);
                llMeterFound.setVisibility(View.GONE);
            } else {
                tvScanning.setVisibility(View.GONE);
                llNoMeterFound.setVisibility(View.GONE);
                llMeterFound.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.VISIBLE);
            }
            List<ScanResult> SmartMeterNetworkSSID = mWifiList;
            ArrayList SmartMeterSSID = new ArrayList<String>();
            ArrayList BSSID = new ArrayList<String>();
            ArrayList SecurityLevel = new ArrayList<String>();
            ArrayList Frequency = new ArrayList<String>();
            for (int i = 0; i < SmartMeterNetworkSSID.size(); i++) {
                // An entry is kept when its SSID has more than 3 characters, starts with 'g' then
                // 'p', and has a digit 1 to 9 third. For example "gp12345" is kept, while
                // "gp0123", "gpx12" and "gp1" (only 3 characters) are dropped.
                if (SmartMeterNetworkSSID.get(i).SSID.length() > 3) {
                    if (SmartMeterNetworkSSID.get(i).SSID != null) {
                        if (SmartMeterNetworkSSID.get(i).SSID.charAt(0) == 'g' && SmartMeterNetworkSSID.get(i).SSID.charAt(1) == 'p' && (SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '1' ||
                                SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '2' || SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '3' || SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '4' ||
                                SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '5' || SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '6' || SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '7' ||
                                SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '8' || SmartMeterNetworkSSID.get(i).SSID.charAt(2) == '9')) {
                            SmartMeterSSID.add(SmartMeterNetworkSSID.get(i).SSID);
                            BSSID.add(SmartMeterNetworkSSID.get(i).BSSID);
                            // The raw capabilities string stands in for the security level. The
                            // frequency in MHz is stored as text.
                            SecurityLevel.add(SmartMeterNetworkSSID.get(i).capabilities);
                            Frequency.add(String.valueOf(SmartMeterNetworkSSID.get(i).frequency));
                        }
                    }
                }
            }
            // No meter matched: the no-result message and the no-meter layout are shown again,
            // even if the raw scan returned networks.
            if (SmartMeterSSID.size() < 1) {
                tvScanning.setText("No Result Found Refresh To Fetch List");
                tvScanning.setVisibility(View.VISIBLE);
                llNoMeterFound.setVisibility(View.VISIBLE);
                llMeterFound.setVisibility(View.GONE);
            }

            // The four arrays are parallel. The same index in each describes one hotspot, and the
            // adapter and the tap handler both rely on that alignment.
            final String[] HotSpotArray = (String[]) SmartMeterSSID.toArray(new String[SmartMeterSSID.size()]);
            final String[] MacAddressArray = (String[]) BSSID.toArray(new String[BSSID.size()]);
            final String[] CapabilitiesArray = (String[]) SecurityLevel.toArray(new String[SecurityLevel.size()]);
            final String[] FrequencyArray = (String[]) Frequency.toArray(new String[Frequency.size()]);


            WifiCustomListViewAdapter ListViewAdapter = new WifiCustomListViewAdapter(AddWifiSmartMeterActivity.this, HotSpotArray, MacAddressArray, CapabilitiesArray, FrequencyArray);
            mListView = (ListView) findViewById(R.id.lvScannedWifiNetwork);
            // The adapter is set even when the arrays are empty, which clears rows left over from
            // an earlier scan.
            mListView.setAdapter(ListViewAdapter);


            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // The tapped meter and the network in use right now are both recorded before
                    // the request starts. The network id and SSID are needed to restore internet
                    // on failure and are passed on to the configuration screen.
                    mConnectionStatusFlag =1;

                    mSmartMeterSSID = HotSpotArray[position];
                    mSmartMeterBSSID = MacAddressArray[position];
                    mSmartMeterSecurityLevel = CapabilitiesArray[position];
                    WifiInfo myWifiInfo = mWifiManager.getConnectionInfo();
                    mInternetProvidingNetworkID = myWifiInfo.getNetworkId();
                    // getSSID usually returns the name in double quotes. It is passed on as
                    // returned.
                    mInternetProvidingSSID = myWifiInfo.getSSID();
                    fetchWifiSmartMeterPassword();
                }
            });
        }
    }

    /*
    Async task To Connect to Smart Meter
     */
    class ConnectToMeterWifi extends AsyncTask<String, String, String> {
        /**
         * A field rather than a loop variable, so the index where the loop broke is still
         * available for the return value. 0 to 9 means connected, 10 means every poll failed.
         */
        int i;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SmartMeter.getInstance().showDialog("Connecting to Smart Wifi Meter", AddWifiSmartMeterActivity.this);
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            connectToSSID(mWifiManager, mSmartMeterSSID);
            for (i = 0; i < 10; i++) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("Will Work After 2 seconds");
                WifiInfo myWifiInfo = mWifiManager.getConnectionInfo();
                System.out.println("Network ID 1 : " + myWifiInfo.getNetworkId());
                System.out.println("Network ID 2 : " + mNetworkIdToCompare);
                // Both checks must pass. The SSID can already match while the supplicant is still
                // authenticating, and that state does not count as connected.
                if (myWifiInfo.getSSID().equals("\"" + mSmartMeterSSID + "\"")) {
                    SupplicantState supState = myWifiInfo.getSupplicantState();
                    myWifiInfo.getSupplicantState();
                    if (supState == SupplicantState.COMPLETED) {
                        System.out.println("When Connected " + myWifiInfo.getSSID());
                        System.out.println("When Connected " + myWifiInfo.getSupplicantState());
                        break;
                    }
                }
                System.out.println("Trying:" + i);
                System.out.println(myWifiInfo.getSSID());
                System.out.println(myWifiInfo.getSupplicantState());
            }
            // The extra 10 s wait happens only after a successful match. A failed run returns
            // straight after the tenth poll.
            if (i < 10) {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return String.valueOf(i);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The success path hides the progress dialog and hands the connection details to the
            // configuration screen.
            if (Integer.parseInt(s) < 10) {
                SmartMeter.getInstance().hideDialog();
                // Keeps everything after the first 'p'. The filter guarantees that 'p' is at index
                // 1, so "gp12345" becomes "12345".
                String Smartmeter = mSmartMeterSSID.substring(mSmartMeterSSID.indexOf('p') + 1);
                SmartMeter.getInstance().setSmartMeterSSIDWithoutGP(Smartmeter);
                //                  Moving to Configure smart meter screen
                Intent StartConfigureSmartMeterActivity = new Intent(AddWifiSmartMeterActivity.this, ConfigureWifiSmartMeterActivity.class);
                Bundle PassingData = new Bundle();
                // The meter values come from the live connection, so the SSID arrives quoted. The
                // earlier internet network id and SSID go along so the next screen can return to
                // that network.
                WifiInfo myWifiInfo = mWifiManager.getConnectionInfo();
                PassingData.putInt("SmartMeterNetworkID", myWifiInfo.getNetworkId());
                PassingData.putString("SmartMeterSSID", myWifiInfo.getSSID());
                PassingData.putString("SmartMeterBSSID", myWifiInfo.getBSSID());
                PassingData.putInt("InternetProvidingNetworkID", mInternetProvidingNetworkID);
                PassingData.putString("InternetProvidingSSID", mInternetProvidingSSID);
                PassingData.putInt("keyString", mKeyOfWifiSmartMeter);
                StartConfigureSmartMeterActivity.putExtras(PassingData);
                startActivity(StartConfigureSmartMeterActivity);
            } else {
                SmartMeter.getInstance().hideDialog();
                // Failure path: removes the meter's saved configuration, re-enables the earlier
                // network when its id is not -1, saves, then shows a 30 s snackbar. Its RETRY
                // action repeats the password request for the same SSID.
                removeSSID(mWifiManager, mSmartMeterSSID);
                if (mInternetProvidingNetworkID>=0){mWifiManager.enableNetwork(mInternetProvidingNetworkID, true);}

                mWifiManager.saveConfiguration();
                System.out.println("Not connected to meter, Retry again");
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "Connection With Meter Failed !", Snackbar.LENGTH_LONG)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                System.out.println("Smart Meter SSID is : " + mSmartMeterSSID);
                                fetchWifiSmartMeterPassword();
                            }
                        });
                snackbar.setDuration(30000);
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                // The message view is found through com.karumi.dexter.R. That id resolves to the
                // snackbar's text view in the merged resources.
                TextView textView = (TextView) sbView.findViewById(com.karumi.dexter.R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();

            }
        }
    }
    /*
Fetches the password for the given meter from the server and connects to the meter
 */
    public void fetchWifiSmartMeterPassword() {
        String SmartMeterConsumerSerialNumber;
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initiating...", AddWifiSmartMeterActivity.this);
            JsonObject object = new JsonObject();
            // The serial is the text between the first and second "gp" in the SSID. "gp12345"
            // gives "12345", while "gp12gp3" splits into "", "12" and "3" and gives "12".
            SmartMeterConsumerSerialNumber = mSmartMeterSSID.split("gp")[1];
            object.addProperty(getResources().getString(R.string.serial_no), SmartMeterConsumerSerialNumber);
            mAPIService = ApiUtils.getAPIService();
            // The request carries the access token with a fixed prefix, and a body holding only
            // the serial under the serial_no key.
            mAPIService.VerifyWifiMeter("GP " + SmartMeter.getInstance().getConsumerAccessToken(), object).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        // The untyped body is turned into JSON text with Gson and parsed again
                        // with org.json, so Status and Password can be read by name.
                        Gson gson = new Gson();
                        JSONObject jObjVersion = null;
                        try {
                            jObjVersion = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jObjVersion != null) {
                            try {
                                // A missing Status or Password key throws JSONException. The outer
                                // catch handles it with a "Connection Error" toast.
                                mStatusFlag = jObjVersion.getInt("Status");
                                if (mStatusFlag == 0) {
                                    mPasswordOfWifiSmartMeter = jObjVersion.getString("Password");
                                    // getString returns the text "null" for a JSON null, so both a
                                    // null and an empty password lead to the warning dialog.
                                    if (mPasswordOfWifiSmartMeter.equals("null") || mPasswordOfWifiSmartMeter.equals("")) {
                                        SmartMeter.getInstance().hideDialog();
                                        showSweetAlertDialog(AddWifiSmartMeterActivity.this, "Error", "Smart meter password or string is null", "OK", SweetAlertDialog.WARNING_TYPE);
                                    } else {
                                        // Before joining, any stale meter configuration is deleted
                                        // and Wi-Fi is turned off and saved. Two seconds later, on
                                        // the main thread, Wi-Fi is turned back on and
                                        // disconnected, and ConnectToWifiHotSpot runs with the
                                        // fields as they are at that moment.
                                        removeSSID(mWifiManager, mSmartMeterSSID);
                                        mWifiManager.setWifiEnabled(false);
                                        mWifiManager.saveConfiguration();
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                //  Will Start After 2 seconds
                                                System.out.println("Will Work After 2 seconds");
                                                mWifiManager.setWifiEnabled(true);
                                                mWifiManager.disconnect();
                                                ConnectToWifiHotSpot(mSmartMeterSSID, mSmartMeterBSSID, mPasswordOfWifiSmartMeter);
                                            }
                                        }, 2000);
                                    }
                                } else if (mStatusFlag == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(AddWifiSmartMeterActivity.this, "Error", "Something went wrong with please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (mStatusFlag == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                    // Status 2 offers a support chat. "Yes" opens
                                    // ComplaintCategoryActivity with empty consumer fields, "No"
                                    // only closes the dialog.
                                    SweetAlertDialog sweetAlertDialogNeutral = new SweetAlertDialog(AddWifiSmartMeterActivity.this, SweetAlertDialog.WARNING_TYPE);
                                    sweetAlertDialogNeutral.setTitleText("Error");
                                    sweetAlertDialogNeutral.setContentText("The Gram Power meter you are trying to connect to is associated with another account. Please try connecting with a different user account. \nIf you are still facing this issue, report it here.");
                                    sweetAlertDialogNeutral.setCancelText("No");
                                    sweetAlertDialogNeutral.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) throws JSONException {
                                            sweetAlertDialog.cancel();
                                        }
                                    });
                                    sweetAlertDialogNeutral.setConfirmText("Yes");
                                    sweetAlertDialogNeutral.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) throws JSONException {
                                            Intent ChatScreen = new Intent(AddWifiSmartMeterActivity.this, ComplaintCategoryActivity.class);
                                            ChatScreen.putExtra("Activity", "AddWifiSmartMeterActivity");
                                            ChatScreen.putExtra("ConsumerMeterSerialNumber", "");
                                            ChatScreen.putExtra("ConsumerProject", "");
                                            ChatScreen.putExtra("ConsumerName", "");
                                            ChatScreen.putExtra("ConsumerMeterType", "");
                                            ChatScreen.putExtra("MeterMode","");
                                            ChatScreen.putExtra("userMetaInformation", new HashMap<String, String>());
                                            startActivity(ChatScreen);
                                            sweetAlertDialog.cancel();
                                        }
                                    });
                                    sweetAlertDialogNeutral.show();
                                } else if (mStatusFlag == 3) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(AddWifiSmartMeterActivity.this, "Error", "Meter doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "exception :" + e.toString());
                                Toast.makeText(AddWifiSmartMeterActivity.this, "Connection Error", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Reached when the body could not be turned into a JSONObject.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // Any non-2xx response is passed to showAlert with its HTTP code.
                        showAlert(AddWifiSmartMeterActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Reached on transport failures such as timeouts. The dialog is hidden and a
                    // short toast is shown.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(AddWifiSmartMeterActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without connectivity no request is sent and the connection flow stops here.
            Toast.makeText(getApplicationContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }
    /*
    Removing Old SSID & Its credentials
     */
    private void removeSSID(WifiManager wifimanager, String networkSSID) {
        // Removes every saved configuration whose quoted SSID matches, saving after each removal,
        // then resets mSmartMeterNetworkID to 0.
        List<WifiConfiguration> list = wifimanager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (i.SSID != null && i.SSID.length() > 0 && i.SSID.equals("\"" + networkSSID + "\"")) {
                wifimanager.removeNetwork(i.networkId);
                wifimanager.saveConfiguration();
            }
        }
        mSmartMeterNetworkID = 0;
    }

    /*
    Initialising Google API Client, Enabling Location
     */
    public void enableLocationGoogleService() {
        // Builds the client only when none exists. onActivityResult clears it so that declining
        // the dialog leads to a fresh build and a fresh check.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(AddWifiSmartMeterActivity.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            mGoogleApiClient.connect();

            // The high-accuracy request with 30 s and 5 s intervals is used only to describe the
            // settings to check. No location updates are requested here.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Asks that the resolution dialog always be offered to the user.
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                    .checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    final LocationSettingsStates state = result
                            .getLocationSettingsStates();
                    // SUCCESS goes straight to the permission request. RESOLUTION_REQUIRED shows
                    // the system dialog under request code 1000, which onActivityResult handles.
                    // Any other status code does nothing, so no scan starts.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            requestPermission();
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied.
                            // But could be
                            // fixed by showing the user a dialog.
                            try {
                                // Show the dialog by calling
                                // startResolutionForResult(),
                                // and check the result in onActivityResult().
                                // Ask to turn on GPS automatically
                                status.startResolutionForResult(
                                        AddWifiSmartMeterActivity.this,
                                        1000);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled. Cancelling rebuilds the client and checks again, so
        // the dialog reappears until location is turned on. OK moves on to the permission request.
        if (requestCode == 1000) {
            if (resultCode == RESULT_CANCELED) {
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.disconnect();
                }
                mGoogleApiClient = null;
                enableLocationGoogleService();
            } else if (resultCode == RESULT_OK) {
                requestPermission();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        System.out.println("Google API client Connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Both a suspension and a failed connection just try to connect again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mGoogleApiClient.connect();
    }

    private void requestPermission() {
        // Asks only for fine location. If it is granted, the scan starts. If it is permanently
        // denied, the app's settings page opens. When a rationale would be shown, the request
        // simply continues. onSameThread delivers these callbacks on the calling thread.
        Dexter.withActivity(AddWifiSmartMeterActivity.this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            listAllSmartMeterWifiNetwork();
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // navigate to the app's Settings
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    private void openSettings() {
        // Opens the system details page for this package. onActivityResult does not act on request
        // code 101, so returning from that page does not start a scan by itself.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent, 101);
    }
}
