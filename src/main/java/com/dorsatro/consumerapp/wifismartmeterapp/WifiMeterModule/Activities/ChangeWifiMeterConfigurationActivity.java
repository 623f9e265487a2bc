/*
 * Connects the phone to one smart meter's own Wi-Fi hotspot and then runs a single command against
 * it, chosen by the Flag extra. After location permission, initView registers WifiReceiver and
 * scans. The receiver finds the hotspot whose SSID contains gp plus the serial and lists the other
 * networks in the spinner. Tapping the meter card saves the current network and runs
 * ConnectToWifiHotSpot and ConnectToMeterWifi, which poll until connected and then reveal the card
 * for commandFlag. Card actions call NetworkAPI methods by reflection inside AsyncTasks. Leaving,
 * refreshing or a successful CT ratio write removes the meter network and restores the earlier
 * one.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import android.Manifest;
import android.app.Dialog;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.NetworkAPI;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

/**
 * Receives the Google API client's connection callbacks because enableLocationGoogleService
 * registers this activity as both the connection and the failure listener; the callbacks only log,
 * except that a suspension connects the client again.
 */
public class ChangeWifiMeterConfigurationActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "Change meter wifi configuration activity";
    @BindView(R.id.btConfigure)
    Button btConfigure;
    @BindView(R.id.etWifiPassword)
    EditText etWifiPassword;
    @BindView(R.id.btGetRelayInfo)
    Button btGetRelayInfo;
    @BindView(R.id.btTurnMeterOn)
    Button btTurnMeterOn;
    @BindView(R.id.btTurnMeterOff)
    Button btTurnMeterOff;
    @BindView(R.id.materialSpinnerForWifiList)
    MaterialSpinner materialSpinnerForWifiList;
    @BindView(R.id.cvConfigureSmartMeterWifi)
    CardView cardviewConfigureSmartMeterWifi;
    @BindView(R.id.cvGetConfigurationSmartMeterWifi)
    CardView cardviewGetConfigurationSmartMeterWifi;
    @BindView(R.id.cvRelayMeterWifi)
    CardView cardviewRelaySmartMeterWifi;
    @BindView(R.id.cvGetMacSmartMeterWifi)
    CardView cardViewGetMacSmartMeterWifi;
    @BindView(R.id.btGetConfiguration)
    Button btGetConfiguration;
    @BindView(R.id.btGetWifiMeterMac)
    Button btGetWifiSmartMeterMac;
    @BindView(R.id.tvStoredWifiNameInMeter)
    CustomAppTextViewRegular tvStoredWifiNameInMeter;
    @BindView(R.id.tvStoredWifiPasswordInMeter)
    CustomAppTextViewRegular tvStoredWifiPasswordInMeter;
    @BindView(R.id.tvWifiMeterMac)
    CustomAppTextViewRegular tvWifiSmartMeterMac;
    @BindView(R.id.llWifiConfigurationStoredInMeter)
    LinearLayout llWifiConfigurationStoredInMeter;
    @BindView(R.id.llGetWifiMeterMac)
    LinearLayout llWifiMeterMac;
    @BindView(R.id.llGetWifiMeterLiveVersion)
    LinearLayout llWifiMeterLiveVersion;
    @BindView(R.id.switchTurnMeterOnOff)
    Switch switchTurnMeterOnOff;
    @BindView(R.id.tvMeterRelayCurrentStatus)
    CustomAppTextViewRegular tvMeterCurrentRelayStatus;
    @BindView(R.id.tvMeterSerialNumber)
    CustomAppTextViewRegular tvMeterSerialNumber;
    @BindView(R.id.tvScanningSelectedDashBoardMeter)
    CustomAppTextViewRegular tvScanningSelectedDashBoardMeter;
    @BindView(R.id.cardviewDisplayMeterIfPresent)
    CardView cardviewDisplayMeterIfPresent;
    @BindView(R.id.tvUnableToDetectMeter)
    CustomAppTextViewRegular tvUnableToDetectMeter;
    @BindView(R.id.tvWifiMeterLiveVersion)
    CustomAppTextViewRegular tvWifiSmartMeterLiveVersion;
    @BindView(R.id.btGetWifiMeterLiveVersion)
    Button btGetWifiSmartMeterLiveVersion;
    @BindView(R.id.btGetWifiMeterCTRatio)
    Button btGetWifiMeterCTRatio;
    @BindView(R.id.etMspServerIPAddress)
    EditText etMspServerIpAddress;
    @BindView(R.id.etEspServerIPAddress)
    EditText etEspServerIpAddress;
    @BindView(R.id.cvUpgradeMspFwSmartMeterWifi)
    CardView cardViewUpgradeMspFirmware;
    @BindView(R.id.cvUpgradeEspFwSmartMeterWifi)
    CardView cardViewUpgradeEspFirmware;
    @BindView(R.id.btUpgradeMspFW)
    Button btUpgradeMspFw;
    @BindView(R.id.btUpgradeEspFW)
    Button btUpgradeEspFw;
    @BindView(R.id.cvGetCTRatio)
    CardView cvGetCTRatio;
    @BindView(R.id.cvUpdateCTRatio)
    CardView cvUpdateCTRatio;
    @BindView(R.id.etCTRatioNumerator)
    EditText etCTRatioNumerator;
    @BindView(R.id.etCTRatioDenominator)
    EditText etCTRatioDenominator;
    @BindView(R.id.btUpdateCTRatio)
    Button btUpdateCTRatio;
    @BindView(R.id.llGetWifiMeterCTRatio)
    LinearLayout llGetWifiMeterCTRatio;
    @BindView(R.id.cvGetLiveVersionSmartMeterWifi)
    CardView cardViewGetLiveVersion;
    @BindView(R.id.tvWifiMeterCTRatio)
    CustomAppTextViewRegular tvWifiMeterCTRatio;
    /**
     * When checked, the password field is hidden and btConfigure sends an empty password, skipping
     * the eight-character check.
     */
    @BindView(R.id.cb_open_network)
    CheckBox mOpenNetwork;
    @BindView(R.id.til_wifi_password)
    TextInputLayout mWifiPasswordLayout;
    /**
     * Obtained in onCreate and again in initView; the scan, connect and restore steps in this
     * activity all go through it.
     */
    WifiManager mainWifi;
    /**
     * Registered for scan-results broadcasts in initView and unregistered in onPause and on
     * refresh. The reference is kept after unregistering, which is why onPause wraps its
     * unregister call in a catch.
     */
    WifiReceiver receiverWifi;
    private APIService mAPIService;
    /**
     * Latest scan results, replaced on each scan-results broadcast.
     */
    List<ScanResult> wifiList;
    /**
     * Connection info captured when the meter card is tapped, just before the phone is switched to
     * the meter hotspot.
     */
    WifiInfo mWifiInfo;
    private Dialog AppPermissionDialog;
    /**
     * Hotspot password assigned in onResume and copied into meterPassword when the meter shows up
     * in a scan.
     */
    String MeterPassword = "";
    /**
     * Serial from the launching intent; the receiver looks for an SSID containing gp followed by
     * it, and it is sent as SerialNo when the CT ratio is stored on the server.
     */
    String ConsumerMeterSerialNumber = "";
    String ConsumerCategory = "";
    String MeterName = "";
    /**
     * Target network name and password sent to the meter by setStationConfig; the password is
     * empty when the open-network box is checked.
     */
    String WifiNameToBeConfigured;
    String WifiPasswordToBeConfigured;
    int AcknowledgementStatusFlag;
    /**
     * Chooses the action bar title in initView and which card is revealed once the meter hotspot
     * is connected; values 0 to 9 are handled, and it stays 0 when the intent carries no extras.
     */
    int commandFlag = 0;
    /**
     * Relay state as the meter last reported it, "1" for on and "0" for off. The switch listener
     * compares against it so that syncing the switch from a reply sends no command.
     */
    String relayStatus = "0";
    /**
     * Numerator divided by denominator, kept as a double so that a fractional quotient such as
     * 100/3 can be detected and rejected.
     */
    private double CTRatio;
    /**
     * Set to 1 once a relay reading has been shown; the switch listener sends relay commands only
     * while it is 1, so the first programmatic sync of the switch sends nothing. Being static, it
     * keeps its value across instances of this activity.
     */
    static int relayButtonCLickCount;
    /**
     * Network id of the last saved configuration that connectToSSID enabled for the meter SSID; 0
     * until a match is found.
     */
    public int NetworkIdToCompare;
    String CurrentNetworkSSID;
    String meterSSID;
    String meterMacAddress;
    String meterPassword;
    String meterSerialNumber;
    /**
     * Network id the phone was on before switching to the meter. A value of -1 means no network,
     * and the restore paths then turn Wi-Fi off in place of re-enabling a network.
     */
    int CurrentNetworkId;
    /**
     * Copied from NetworkIdToCompare during connection polling; only a value above 0 makes back,
     * up, refresh, a failed connect and ReconnectToInternetAsync remove the meter network.
     */
    int WifiSmartMeterNetworkID;
    /**
     * Set when the user cancels the settings dialog built by showSettingsDialog.
     */
    private boolean WifiPermissionDeniedByUser = false;
    /**
     * Wi-Fi on/off state at creation, before initView switches Wi-Fi on to scan; the exit paths
     * put Wi-Fi back into this state.
     */
    private boolean wasWifiEnabled;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Binds the views, starts the location settings check, reads the command and meter details
     * from the intent, and records whether Wi-Fi is on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_meter_wifi_configuration);
        ButterKnife.bind(this);
        enableLocationGoogleService();

        // Extras are read only when present. getInt returns 0 for a missing Flag, so without
        // extras the screen acts as the configuration update, and the serial, name and category
        // stay empty strings.
        if (getIntent().getExtras() != null) {
            commandFlag = getIntent().getExtras().getInt("Flag");
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            MeterName = getIntent().getStringExtra("ConsumerName");
            ConsumerCategory = getIntent().getStringExtra("ConsumerCategory");
            System.out.println("command flag on create:" + commandFlag);

        }
        // The Wi-Fi state is captured here, before onResume reaches initView, because initView
        // turns Wi-Fi on when it is off and a later reading would always see it on.
        mainWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mainWifi.isWifiEnabled()) {
            wasWifiEnabled = true;
        } else {
            wasWifiEnabled = false;
        }


    }

    /**
     * Stops scan broadcasts while the activity is not visible; the next onResume registers a new
     * receiver through initView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(ChangeWifiMeterConfigurationActivity.this, getResources().getString(R.string.Change_Meter_Wifi_Configuration_Activity), null, false);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
        // registered, which happens after refresh or an earlier pause has already unregistered
        // this one; the catch keeps the pause from crashing.
        try {
            if (receiverWifi != null) {
                unregisterReceiver(receiverWifi);
            }
        } catch (RuntimeException r) {
            r.printStackTrace();
        }
    }

    /**
     * Runs the whole setup on every resume, not only the first: each pass through initView sets
     * the listeners again, registers a new receiver and starts a new scan.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Assigned before initView so the receiver can copy it into meterPassword as soon as the
        // meter appears in a scan.
        MeterPassword = "gp123456";
        System.out.println("command flag on create:" + commandFlag);

        // From Android 6 fine location is a runtime permission and scan results need it, so setup
        // waits for the grant; on older versions it is granted at install and setup starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        } else {
            initView();
        }
        // Logs this screen with true on resume, matching the false calls in onPause, onStop and
        // onDestroy.
        UtilFunctions.EventLogging(ChangeWifiMeterConfigurationActivity.this, getResources().getString(R.string.Change_Meter_Wifi_Configuration_Activity), null, true);
    }

    /**
     * Disconnects the location client created in enableLocationGoogleService before logging the
     * screen as gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        UtilFunctions.EventLogging(ChangeWifiMeterConfigurationActivity.this, getResources().getString(R.string.Change_Meter_Wifi_Configuration_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(ChangeWifiMeterConfigurationActivity.this, getResources().getString(R.string.Change_Meter_Wifi_Configuration_Activity), null, false);
    }

    /**
     * Asks for fine location through Dexter and continues setup only on a grant. A denial that can
     * still be asked again leaves the screen without listeners or scanning until the next resume
     * asks again; a permanent denial opens the app's system settings page.
     */
    private void requestPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        initView();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes straight on to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Builds a full-width dialog with a transparent background and the DialogAnimation style.
     * Cancel closes it and records the refusal in WifiPermissionDeniedByUser; Settings opens the
     * app details page and then closes the dialog.
     */
    private void showSettingsDialog() {
        AppPermissionDialog = new Dialog(this);
        AppPermissionDialog.setContentView(R.layout.app_permission_layout);
        CustomAppTextViewRegular tvCancel = (CustomAppTextViewRegular) AppPermissionDialog.findViewById(R.id.tvCancel);
        CustomAppTextViewRegular tvSettings = (CustomAppTextViewRegular) AppPermissionDialog.findViewById(R.id.tvSettings);
        tvCancel.setOnClickListener(v -> {
            AppPermissionDialog.dismiss();
            WifiPermissionDeniedByUser = true;
        });
        tvSettings.setOnClickListener(v -> {
            openSettings();
            AppPermissionDialog.dismiss();
        });
        AppPermissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppPermissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        AppPermissionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        AppPermissionDialog.show();
    }

    /**
     * Opens this app's system details page, where the permission can be granted by hand. Coming
     * back from it triggers onResume, which asks for the permission again.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Runs at most once per instance because the client is created only while the field is null.
     * It connects a location client and checks whether the device location settings satisfy a
     * high-accuracy request; when they can be fixed, the system resolution dialog is started with
     * request code 1000.
     */
    public void enableLocationGoogleService(){

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            mGoogleApiClient.connect();

            // The request only describes the needed settings to the check; this class requests no
            // location updates from it, so the 30 s and 5 s intervals have no further effect.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Marks location as required to continue, which changes how the resolution dialog is
            // worded.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            // Only RESOLUTION_REQUIRED leads to any action; success, an unfixable state and a
            // failure to start the dialog all let the screen carry on unchanged.
            result.setResultCallback(result1 -> {
                final com.google.android.gms.common.api.Status status = result1.getStatus();
                final LocationSettingsStates locationSettingsStates = result1.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(ChangeWifiMeterConfigurationActivity.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            });

        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        System.out.println("Google API client Connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suspension is handled by simply connecting again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        System.out.println("Google API client connection failed: " + connectionResult.getErrorCode());
    }

    /**
     * Handles each scan-results broadcast: shows scanning or not-found status, remembers the meter
     * hotspot whose SSID contains gp plus the serial, and fills the spinner with the other
     * networks the user may send to the meter. Broadcasts registered this way arrive on the main
     * thread, so it can update the views directly.
     */
    class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            wifiList = mainWifi.getScanResults();
            // An empty scan shows the not-found text. Otherwise the scanning text is shown first
            // and is hidden again in the loop below when the meter is in the list.
            if (wifiList.size() < 1) {
                tvUnableToDetectMeter.setVisibility(View.VISIBLE);
                cardviewDisplayMeterIfPresent.setVisibility(View.GONE);
                tvScanningSelectedDashBoardMeter.setVisibility(View.GONE);
            } else {
                tvScanningSelectedDashBoardMeter.setVisibility(View.VISIBLE);
                String MeterStatusScanning = "Trying  to scan gp" + ConsumerMeterSerialNumber + " in your vicinity ...";
                tvScanningSelectedDashBoardMeter.setText(MeterStatusScanning);
                tvUnableToDetectMeter.setVisibility(View.GONE);
                cardviewDisplayMeterIfPresent.setVisibility(View.GONE);
            }
            List<ScanResult> availableSmartMeterWifiList = new ArrayList<>();
            List<String> listOfConfiguredWifiSSID = new ArrayList<>();
            // Hidden networks with an empty SSID are skipped. Matching is by substring, so for
            // serial 12 both gp12 and gp125 match; when several match, the last one in scan order
            // becomes meterSSID together with its BSSID.
            for (int i = 0; i < wifiList.size(); i++) {
                String SSIDToCompare = wifiList.get(i).SSID;
                if (SSIDToCompare.length() >= 1) {
                    if (SSIDToCompare.contains("gp" + ConsumerMeterSerialNumber)) {// Selected Smart Meter is Present
                        cardviewDisplayMeterIfPresent.setVisibility(View.VISIBLE);
                        tvMeterSerialNumber.setText(MeterName);
                        meterSSID = SSIDToCompare;
                        meterMacAddress = wifiList.get(i).BSSID;
                        meterPassword = MeterPassword;
                        tvScanningSelectedDashBoardMeter.setVisibility(View.GONE);
                        tvUnableToDetectMeter.setVisibility(View.GONE);
                    } else {
                        availableSmartMeterWifiList.add(wifiList.get(i));
                    }
                }
            }

            // Keeps SSIDs longer than three characters that either do not start with g, or start
            // with gp followed by a character other than 1 to 8. Examples: HomeNet is kept, gp9abc
            // and gp0abc are kept, gp5abc is dropped, and guest is dropped because it starts with
            // g but not gp.
            for (int i = 0; i < availableSmartMeterWifiList.size(); i++) {
                if (availableSmartMeterWifiList.get(i).SSID != null && availableSmartMeterWifiList.get(i).SSID.length() != 0 && availableSmartMeterWifiList.get(i).SSID.length() > 3) {
                    if (availableSmartMeterWifiList.get(i).SSID.charAt(0) != 'g') {
                        listOfConfiguredWifiSSID.add(availableSmartMeterWifiList.get(i).SSID);
                    } else if (availableSmartMeterWifiList.get(i).SSID.charAt(0) == 'g' && availableSmartMeterWifiList.get(i).SSID.charAt(1) == 'p' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '1' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '2' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '3' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '4' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '5' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '6' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '7' && availableSmartMeterWifiList.get(i).SSID.charAt(2) != '8') {
                        listOfConfiguredWifiSSID.add(availableSmartMeterWifiList.get(i).SSID);
                    }
                }
            }
            // An empty list leaves the spinner with whatever items it had, so a scan that finds no
            // candidates does not clear an earlier list.
            String[] inputArray = new String[listOfConfiguredWifiSSID.size()];
            inputArray = listOfConfiguredWifiSSID.toArray(inputArray);
            if (inputArray.length >= 1) {
                materialSpinnerForWifiList.setItems(inputArray);
            }

        }
    }

    /**
     * super.onBackPressed already finishes the activity; the rest restores the phone's networking.
     * When a meter network id was recorded, that network is disabled and removed, the earlier
     * network is re-enabled or Wi-Fi is turned off when there was none, the list is saved, and
     * Wi-Fi is set back to its state at creation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (WifiSmartMeterNetworkID > 0) {
            mainWifi.disableNetwork(WifiSmartMeterNetworkID);
            mainWifi.removeNetwork(WifiSmartMeterNetworkID);
            if (CurrentNetworkId >= 0) {
                mainWifi.enableNetwork(CurrentNetworkId, true);
            } else {
                mainWifi.setWifiEnabled(false);
            }


            mainWifi.saveConfiguration();
            // Runs after the -1 branch above, so Wi-Fi that was on at creation with no network
            // connected is switched off and then straight back on.
            if (wasWifiEnabled) {
                mainWifi.setWifiEnabled(true);
            } else {
                mainWifi.setWifiEnabled(false);
            }
            SmartMeter.getInstance().bindDefaultNetwork();
            finish();
        } else {
            SmartMeter.getInstance().bindDefaultNetwork();
            finish();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.change_wifi_configuration_activity_menu, menu);
        return true;
    }

    /**
     * Handles the up button and the refresh item; every item, including unrecognised ones, returns
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The saved on/off state is applied first, and applied again after the meter entry
            // is removed.
            if (wasWifiEnabled) {
                mainWifi.setWifiEnabled(true);
            } else {
                mainWifi.setWifiEnabled(false);
            }
            // Unlike back, the inner restore turns Wi-Fi on again only when it was on at creation;
            // a false saved state is not reapplied after the previous network is re-enabled.
            if (WifiSmartMeterNetworkID > 0) {
                mainWifi.disableNetwork(WifiSmartMeterNetworkID);
                mainWifi.removeNetwork(WifiSmartMeterNetworkID);
                if (CurrentNetworkId >= 0) {
                    mainWifi.enableNetwork(CurrentNetworkId, true);
                } else {
                    mainWifi.setWifiEnabled(false);
                }


                mainWifi.saveConfiguration();
                if (wasWifiEnabled) {
                    mainWifi.setWifiEnabled(true);
                }
                SmartMeter.getInstance().bindDefaultNetwork();
                finish();
            } else {
                SmartMeter.getInstance().bindDefaultNetwork();
                finish();
            }
            return true;

        }

        // Refresh restores the phone's network the same way back does but keeps the screen open,
        // then unregisters the receiver, resets the status and result panels and reruns initView,
        // which registers a new receiver and scans again.
        if (id == R.id.action_refresh_change_wifi_configuration) {
            if (WifiSmartMeterNetworkID > 0) {
                mainWifi.disableNetwork(WifiSmartMeterNetworkID);
                mainWifi.removeNetwork(WifiSmartMeterNetworkID);
                if (CurrentNetworkId >= 0) {
                    mainWifi.enableNetwork(CurrentNetworkId, true);
                } else {
                    mainWifi.setWifiEnabled(false);
                }

                mainWifi.saveConfiguration();
                if (wasWifiEnabled) {
                    mainWifi.setWifiEnabled(true);
                } else {
                    mainWifi.setWifiEnabled(false);
                }

                SmartMeter.getInstance().bindDefaultNetwork();
            } else {
                SmartMeter.getInstance().bindDefaultNetwork();
            }
            if (receiverWifi != null) {
                unregisterReceiver(receiverWifi);
            }
            if (tvUnableToDetectMeter != null && cardviewDisplayMeterIfPresent != null && tvScanningSelectedDashBoardMeter != null) {
                tvUnableToDetectMeter.setVisibility(View.VISIBLE);
                cardviewDisplayMeterIfPresent.setVisibility(View.GONE);
                tvScanningSelectedDashBoardMeter.setVisibility(View.GONE);
                llWifiMeterMac.setVisibility(View.GONE);

                llWifiConfigurationStoredInMeter.setVisibility(View.GONE);
                llWifiMeterLiveVersion.setVisibility(View.GONE);

            }
            initView();
        }

        return true;
    }

    /**
     * Sets up every card's listeners, the title for commandFlag and the meter card's tap action,
     * then makes sure Wi-Fi is on, registers a new WifiReceiver and starts a scan whose results
     * arrive through it. Called again on each resume and on refresh.
     */
    private void initView() {
        // Reads the relay state on demand and syncs the switch and status text through
        // GetRelayParametersAsync.
        btGetRelayInfo.setOnClickListener((v) -> {
            SmartMeter.getInstance().bindWifiNetwork();
            try {
                new GetRelayParametersAsync(NetworkAPI.class.getDeclaredMethod("getRelayInfo")).execute();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // These two buttons send turnRelayOn and turnRelayOff under flag 2; a CMD_RESP_OK reply
        // updates relayStatus and the switch in GetParametersAsync.
        btTurnMeterOn.setOnClickListener((v) -> {
            try {
                new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("turnRelayOn"), 2).execute();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        btTurnMeterOff.setOnClickListener((v) -> {
            try {
                new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("turnRelayOff"), 2).execute();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // Values outside 0 to 9 leave the title unchanged.
        switch (commandFlag) {

            case 0:
                ab.setTitle("Update Meter WiFi Configuration");
                break;
            case 1:
                ab.setTitle("Get Meter WiFi Configuration");
                break;
            case 2:
                ab.setTitle("Turn Meter On/Off");
                break;
            case 3:
                ab.setTitle("Get WiFi Meter Mac Address");
                break;
            case 4:
                ab.setTitle("WiFi Meter Upgrade Msp Fw");
                break;
            case 5:
                ab.setTitle("WiFi Meter Upgrade Esp Fw");
                break;
            case 6:
                ab.setTitle("WiFi Meter Live Version");
                break;
            case 7:
                ab.setTitle("Advance Settings");
                break;
            case 8:
                ab.setTitle("Get Meter CT Ratio");
                break;
            case 9:
                ab.setTitle("Set Meter CT Ratio");
                break;
        }
        initViewToChangeWifiConfiguration();
        initViewToGetWifiConfiguration();
        initViewToGetWifiMeterMac();
        initViewToTurnMeterOnOffLocally();
        initViewToUpgradeMspFirmware();
        initViewToUpgradeEspFirmware();
        initViewToGetWifiMeterLiveVersion();
        initViewToGetCTRatio();
        initViewToUpdateCTRatio();
        meterSerialNumber = ConsumerMeterSerialNumber;
        // Tapping the found meter starts the switch to its hotspot, hiding earlier result panels
        // first.
        cardviewDisplayMeterIfPresent.setOnClickListener(v -> {
            llWifiMeterMac.setVisibility(View.GONE);

            llWifiConfigurationStoredInMeter.setVisibility(View.GONE);
            llWifiMeterLiveVersion.setVisibility(View.GONE);
            // The current network is recorded here, before switching, so back, up, refresh and a
            // failed connect can re-enable it. An id of -1 leads to Wi-Fi being turned off
            // instead.
            mWifiInfo = mainWifi.getConnectionInfo();
            CurrentNetworkId = mWifiInfo.getNetworkId();
            CurrentNetworkSSID = mWifiInfo.getSSID();
            SmartMeter.getInstance().showDialog(getString(R.string.msg_connecting), ChangeWifiMeterConfigurationActivity.this);
            // The saved configuration for the meter SSID is removed first, so ConnectToWifiHotSpot
            // finds none and adds a fresh one carrying the scanned BSSID and the current password.
            removeSSID(mainWifi, meterSSID);
            // Wi-Fi is switched off and saved, then switched on again after 2000 ms by a Handler
            // on the main thread, and the phone is disconnected before the hotspot connect begins.
            mainWifi.setWifiEnabled(false);
            mainWifi.saveConfiguration();
            new Handler().postDelayed(() -> {
                System.out.println("Will Work After 2 seconds");
                mainWifi.setWifiEnabled(true);
                mainWifi.disconnect();
                ConnectToWifiHotSpot(meterSSID, meterMacAddress, meterPassword);
            }, 2000);
        });
        // Wi-Fi must be on for startScan to produce results. The receiver is registered before the
        // scan starts so its broadcast is not missed.
        mainWifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!mainWifi.isWifiEnabled()) {
            Toast.makeText(this, "WiFi is disabled. Please wait while we enable WiFi", Toast.LENGTH_SHORT).show();
            mainWifi.setWifiEnabled(true);
        }
        receiverWifi = new WifiReceiver();
        registerReceiver(receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        mainWifi.startScan();
    }

    /**
     * Wires the open-network checkbox and the configure button; the network name sent to the meter
     * is the spinner's current text, trimmed.
     */
    private void initViewToChangeWifiConfiguration() {

        mOpenNetwork.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mWifiPasswordLayout.setVisibility(View.GONE);
            } else {
                mWifiPasswordLayout.setVisibility(View.VISIBLE);
            }


        });
        btConfigure.setOnClickListener((v) -> {
            WifiNameToBeConfigured = materialSpinnerForWifiList.getText().toString().trim();

            if (mOpenNetwork.isChecked()) {
                WifiPasswordToBeConfigured = "";
                proceedWifiConfiguration();
            } else {
                WifiPasswordToBeConfigured = etWifiPassword.getText().toString().trim();
                // Passwords shorter than 8 characters after trimming are refused: abc12345 is
                // accepted, abc1234 is not.
                if (WifiPasswordToBeConfigured.length() >= 8) {
                    proceedWifiConfiguration();
                } else {
                    Toast.makeText(this, "Password length should be greater than or equal to 8", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Validates the typed server address and sends upgradeMspFirmware with the address and an
     * empty second argument under flag 4; SetParametersAsync reports the reply.
     */
    private void initViewToUpgradeMspFirmware() {
        btUpgradeMspFw.setOnClickListener((v) -> {
            String MSPFirmwareServerIP = etMspServerIpAddress.getEditableText().toString().trim();
            // isIPAddressValid returns a text verdict; only the value Correct, in any letter case,
            // lets the upgrade go ahead.
            String result = UtilFunctions.isIPAddressValid(MSPFirmwareServerIP);
            if (MSPFirmwareServerIP.equalsIgnoreCase("") || !result.equalsIgnoreCase("Correct")) {
                Toast.makeText(this, "Enter Valid Server IP Address", Toast.LENGTH_SHORT).show();
            } else {
                // A failure to bind is printed and ignored, so the command is still sent.
                try {
                    SmartMeter.getInstance().bindWifiNetwork();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // getDeclaredMethod with two Object parameters must match NetworkAPI's
                    // signature exactly; otherwise NoSuchMethodException is caught below and shown
                    // as a system error toast.
                    new SetParametersAsync<>(NetworkAPI.class.getDeclaredMethod("upgradeMspFirmware", Object.class, Object.class), MSPFirmwareServerIP, "", 4).execute();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as the MSP upgrade, with the ESP address field, upgradeEspFirmware and flag 5.
     */
    private void initViewToUpgradeEspFirmware() {
        btUpgradeEspFw.setOnClickListener((v) -> {
            String ESPFirmwareServerIP = etEspServerIpAddress.getEditableText().toString().trim();
            String result = UtilFunctions.isIPAddressValid(ESPFirmwareServerIP);
            if (ESPFirmwareServerIP.equalsIgnoreCase("") || !result.equalsIgnoreCase("Correct")) {
                Toast.makeText(this, "Enter Valid Server IP Address", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    SmartMeter.getInstance().bindWifiNetwork();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    new SetParametersAsync<>(NetworkAPI.class.getDeclaredMethod("upgradeEspFirmware", Object.class, Object.class), ESPFirmwareServerIP, "", 5).execute();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Validates both CT ratio parts, requires their quotient to be a whole number of at least 1,
     * and sends that quotient to the meter through setCTRatio under flag 9.
     */
    private void initViewToUpdateCTRatio() {
        btUpdateCTRatio.setOnClickListener((v) -> {
            if (etCTRatioNumerator.getText().toString() == null || etCTRatioNumerator.getText().toString().equalsIgnoreCase("") || !isPositiveInteger(etCTRatioNumerator.getText().toString().trim())) {
                Toast.makeText(this, "Upper value cannot be 0 or empty", Toast.LENGTH_SHORT).show();
            } else {
                if (etCTRatioDenominator.getText().toString() == null || etCTRatioDenominator.getText().toString().equalsIgnoreCase("") || !isPositiveInteger(etCTRatioDenominator.getText().toString().trim())) {
                    Toast.makeText(this, "Lower value cannot be 0 or empty", Toast.LENGTH_SHORT).show();
                } else {
                    // Examples: 200 and 5 give 40.0 and send 40; 100 and 3 give 33.33 and are
                    // rejected as not whole; 5 and 200 give 0.025 and are rejected as below 1.
                    CTRatio = Double.parseDouble(etCTRatioNumerator.getText().toString().trim()) / Double.parseDouble(etCTRatioDenominator.getText().toString().trim());
                    if (CTRatio >= 1) {
                        // Subtracting the truncated value leaves the fractional part, which is
                        // zero only for whole ratios.
                        if ((CTRatio - (int) (CTRatio)) == 0) {
                            try {
                                SmartMeter.getInstance().bindWifiNetwork();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Flag 9 makes SetParametersAsync invoke with one argument,
                                // matching the single Object parameter looked up here; the empty
                                // second value is never passed.
                                new SetParametersAsync<>(NetworkAPI.class.getDeclaredMethod("setCTRatio", Object.class), String.valueOf((int) CTRatio), "", 9).execute();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(this, "CT Ratio should be an integer", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(this, "CT Ratio should be greater than or equal to 1", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Accepts only text that Integer.parseInt reads as greater than 0: 007 gives true, 0 and -3
     * give false, and 1.5, blank text or values beyond the int range throw NumberFormatException
     * and give false.
     */
    private boolean isPositiveInteger(String text) {
        try {
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Hides the previous reading, then fetches getCTRatio under flag 8; GetParametersAsync shows
     * the raw reply in the CT ratio panel.
     */
    private void initViewToGetCTRatio() {
        btGetWifiMeterCTRatio.setOnClickListener((v) -> {
            llGetWifiMeterCTRatio.setVisibility(View.GONE);
            try {
                SmartMeter.getInstance().bindWifiNetwork();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("getCTRatio"), 8).execute();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Sends the chosen network name and password to the meter through setStationConfig under flag
     * 0; SetParametersAsync confirms a CMD_RESP_OK reply with a toast.
     */
    private void proceedWifiConfiguration() {

        System.out.println("Wifi name to be configured is : " + WifiNameToBeConfigured);
        try {
            SmartMeter.getInstance().bindWifiNetwork();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new SetParametersAsync<>(NetworkAPI.class.getDeclaredMethod("setStationConfig", Object.class, Object.class), WifiNameToBeConfigured, WifiPasswordToBeConfigured, 0).execute();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the meter's stored network settings with getSysConfig1 under flag 1;
     * GetParametersAsync parses the name and password lines from the reply.
     */
    private void initViewToGetWifiConfiguration() {
        btGetConfiguration.setOnClickListener((v) -> {
            llWifiConfigurationStoredInMeter.setVisibility(View.GONE);
            try {
                SmartMeter.getInstance().bindWifiNetwork();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("getSysConfig1"), 1).execute();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fetches the meter's MAC address with getMeterStationMac under flag 3 and shows the raw
     * reply.
     */
    private void initViewToGetWifiMeterMac() {
        btGetWifiSmartMeterMac.setOnClickListener((v) -> {
            llWifiMeterMac.setVisibility(View.GONE);
            try {
                SmartMeter.getInstance().bindWifiNetwork();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("getMeterStationMac"), 3).execute();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fetches the meter's live version with getLiveVersion under flag 6 and shows the raw reply.
     */
    private void initViewToGetWifiMeterLiveVersion() {
        btGetWifiSmartMeterLiveVersion.setOnClickListener((v) -> {
            llWifiMeterLiveVersion.setVisibility(View.GONE);
            try {
                SmartMeter.getInstance().bindWifiNetwork();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("getLiveVersion"), 6).execute();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * The listener also fires when reply handlers call setChecked. Those handlers set relayStatus
     * before changing the switch, so the status check finds no difference and sends nothing. A
     * user toggle differs from relayStatus and sends a command: with relayStatus 0 and the count
     * at 1, switching on runs turnRelayOn. bindWifiNetwork runs on every change, even when no
     * command follows.
     */
    private void initViewToTurnMeterOnOffLocally() {
        switchTurnMeterOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> {

            try {
                SmartMeter.getInstance().bindWifiNetwork();

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (switchTurnMeterOnOff.isChecked()) {
                System.out.println("Switch State : On");
                System.out.println("relay button count:" + relayButtonCLickCount);
                if (relayButtonCLickCount == 1 && !relayStatus.equals("1")) {
                    try {
                        new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("turnRelayOn"), 2).execute();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                System.out.println("Switch State : Off");
                System.out.println("relay button count:" + relayButtonCLickCount);
                if (relayButtonCLickCount == 1 && !relayStatus.equals("0")) {
                    try {
                        new GetParametersAsync(NetworkAPI.class.getDeclaredMethod("turnRelayOff"), 2).execute();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Prepares the meter hotspot as a saved network and hands over to ConnectToMeterWifi. The
     * previous network is disabled so it does not compete, then a WPA configuration is built with
     * the quoted SSID and passphrase. Any exception hides the dialog and reports a failed
     * connection.
     */
    private void ConnectToWifiHotSpot(String ESSID, String BSSID, String Password) {
        try {
            SmartMeter.getInstance().showDialog(getString(R.string.msg_connecting), ChangeWifiMeterConfigurationActivity.this);
            mainWifi.reconnect();
            mainWifi.disableNetwork(CurrentNetworkId);
            mainWifi.saveConfiguration();
            WifiConfiguration conf = new WifiConfiguration();
            conf.SSID = "\"" + ESSID + "\"";   // Please note the quotes. String should contain ssid in quotes
            conf.preSharedKey = "\"" + Password + "\""; // this is required only for WPA network
            // Setting the BSSID ties the configuration to the access point seen in the scan.
            conf.BSSID = BSSID;
            conf.priority = 1;
            // A configuration is added only when no saved one with a network id above 0 exists for
            // this SSID; after removeSSID on the card tap, none normally does.
            if (ifAlreadyConnectedToSSID(mainWifi, ESSID)) {
                System.out.println("-----------------Password of Wifi Smartmeter is already saved----------------------");
            } else {
                System.out.println("-----------------Password of Wifi Smartmeter is not saved and will add network now----------------------");
                mainWifi.addNetwork(conf);
                mainWifi.saveConfiguration();
            }


            // The task runs in the background, so this method returns at once and the progress
            // dialog stays up until the task finishes.
            new ConnectToMeterWifi().execute();
        } catch (Exception e) {
            System.out.println("Problem is :: " + e);
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getApplicationContext(), "Connection With Meter Failed !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Connects to the meter hotspot in the background and returns, as a string, the number of
     * polls made before success; the value 10 means it never connected.
     */
    class ConnectToMeterWifi extends AsyncTask<String, String, String> {

        /**
         * Waits 2 s, enables the saved meter configuration, then polls up to 10 times at 2 s
         * intervals for the meter SSID with supplicant state COMPLETED. Timing: success on the
         * first poll takes about 14 s including the 10 s wait after it, and failure about 22 s.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(2000);

            } catch (InterruptedException e) {

                e.printStackTrace();

            }
            connectToSSID(mainWifi, meterSSID);
            int i;
            final int max_retry = 10;
            for (i = 0; i < max_retry; i++) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                System.out.println("Will Work After 2 seconds");
                WifiInfo conInfo = mainWifi.getConnectionInfo();
                System.out.println("Network ID 1 : " + conInfo.getNetworkId());
                System.out.println("Network ID 2 : " + NetworkIdToCompare);
                // Copied on every poll, so the exit paths know which network to remove even when
                // the connection fails.
                WifiSmartMeterNetworkID = NetworkIdToCompare;
                System.out.println("Network ID 3 : " + WifiSmartMeterNetworkID);

                // getSSID returns a UTF-8 name inside double quotes, so the comparison adds them
                // to meterSSID.
                if (conInfo.getSSID().equals("\"" + meterSSID + "\"")) {
                    SupplicantState sS = conInfo.getSupplicantState();
                    conInfo.getSupplicantState();
                    if (sS == SupplicantState.COMPLETED) {
                        System.out.println("When Connected " + conInfo.getSSID());
                        System.out.println("When Connected " + conInfo.getSupplicantState());
                        break;
                    }
                }
                System.out.println("Trying:" + i);
                System.out.println(conInfo.getSSID());
                System.out.println(conInfo.getSupplicantState());

            }
            // i stays below max_retry only after a break, so the extra 10 s wait happens on
            // success alone.
            if (i < max_retry) {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return String.valueOf(i);
        }

        @Override
        protected void onPreExecute() {
            SmartMeter.getInstance().showDialog(getString(R.string.msg_connecting_to_sm), ChangeWifiMeterConfigurationActivity.this);
            super.onPreExecute();
        }

        /**
         * Values 0 to 9 mean connected and reveal the card for commandFlag. Flag 2 reads the relay
         * at once instead of showing a card, flag 4 shows the MSP upgrade and live version cards
         * and hides the others, and flag 7 shows the ESP upgrade and live version cards.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (Integer.parseInt(result) < 10) {
                SmartMeter.getInstance().hideDialog();
                // Connected to meter Wifi
                System.out.println("command:" + commandFlag);
                switch (commandFlag) {
                    case 0:
                        cardviewConfigureSmartMeterWifi.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        cardviewGetConfigurationSmartMeterWifi.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // Reading the relay right after connecting lets the switch show the
                        // meter's state before the user can toggle it.
                        SmartMeter.getInstance().bindWifiNetwork();
                        try {
                            new GetRelayParametersAsync(NetworkAPI.class.getDeclaredMethod("getRelayInfo")).execute();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        cardViewGetMacSmartMeterWifi.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        cardviewConfigureSmartMeterWifi.setVisibility(View.GONE);
                        cardviewGetConfigurationSmartMeterWifi.setVisibility(View.GONE);
                        cardViewGetMacSmartMeterWifi.setVisibility(View.GONE);
                        cardviewRelaySmartMeterWifi.setVisibility(View.GONE);
                        cardViewUpgradeMspFirmware.setVisibility(View.VISIBLE);
                        cardViewUpgradeEspFirmware.setVisibility(View.GONE);
                        cardViewGetLiveVersion.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        cardViewUpgradeEspFirmware.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        cardViewGetLiveVersion.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        cardViewUpgradeEspFirmware.setVisibility(View.VISIBLE);
                        cardViewGetLiveVersion.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        cvGetCTRatio.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        cvUpdateCTRatio.setVisibility(View.VISIBLE);
                        break;
                }

            } else {
                // Failure removes the meter network when an id above 0 was recorded and returns to
                // the previous network, or turns Wi-Fi off when there was none. The 30 s
                // snackbar's RETRY runs ConnectToWifiHotSpot again, which adds the hotspot
                // configuration back if it was removed here.
                SmartMeter.getInstance().hideDialog();
                if (WifiSmartMeterNetworkID > 0) {
                    mainWifi.removeNetwork(WifiSmartMeterNetworkID);
                }
                if (CurrentNetworkId >= 0) {
                    mainWifi.enableNetwork(CurrentNetworkId, true);
                } else {
                    mainWifi.setWifiEnabled(false);
                }

                mainWifi.saveConfiguration();
                System.out.println("Not connected to meter, Retry again");
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection With Meter Failed !", Snackbar.LENGTH_LONG)
                        .setAction("RETRY", view -> {
                            System.out.println("Smart Meter SSID is : " + meterSSID);
                            ConnectToWifiHotSpot(meterSSID, meterMacAddress, meterPassword);
                        });

                snackbar.setDuration(30 * 1000);
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                TextView textView = sbView.findViewById(com.karumi.dexter.R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
            }
        }

    }

    /**
     * Removes each saved configuration whose SSID equals ESSID in quotes, saving after each
     * removal; saved SSIDs carry the quotes, which is why they are added for the comparison.
     */
    private void removeSSID(WifiManager wifiManager, String ESSID) {
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (i.SSID != null && i.SSID.length() > 0 && i.SSID.equals("\"" + ESSID + "\"")) {
                wifiManager.removeNetwork(i.networkId);
                wifiManager.saveConfiguration();
            }
        }
    }

    /**
     * Looks only at saved configurations, not at the current connection. The first configuration
     * with this SSID decides: true when its network id is above 0, false when it is 0; no match
     * gives false.
     */
    private boolean ifAlreadyConnectedToSSID(WifiManager wifiManager, String ESSID) {
        boolean result = false;
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (i.SSID != null && i.SSID.length() > 0 && i.SSID.equals("\"" + ESSID + "\"")) {
                result = i.networkId > 0;
                return result;
            }
        }
        return false;
    }

    /**
     * Enables each saved configuration with this SSID, every call disabling all other networks,
     * and records the last one's id in NetworkIdToCompare; with no match the field keeps its
     * previous value.
     */
    private void connectToSSID(WifiManager wifiManager, String ESSID) {
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (i.SSID != null && i.SSID.length() > 0 && i.SSID.equals("\"" + ESSID + "\"")) {
                NetworkIdToCompare = i.networkId;
                System.out.println("Wifi NetworkID---------------------- :" + i.networkId);
                wifiManager.enableNetwork(i.networkId, true);
            }
        }

    }

    /**
     * Reads the relay state with a no-argument NetworkAPI method and, when the reply has a second
     * line, sets relayStatus, the switch and the status text and shows the relay card alone.
     */
    private class GetRelayParametersAsync extends AsyncTask<Void, Void, String> {

        private Method mMethod;

        public GetRelayParametersAsync(Method method) {
            this.mMethod = method;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Getting Smart Wifi Meter Relay Info ...");
            SmartMeter.getInstance().showDialog(getString(R.string.msg_getting_sm_relay), ChangeWifiMeterConfigurationActivity.this);
        }

        /**
         * Invokes the method on a new NetworkAPI off the main thread and returns its String reply;
         * an exception thrown inside the method comes back as its cause's message, and an access
         * failure as a fixed error text.
         */
        @Override
        protected String doInBackground(Void... voids) {

            NetworkAPI networkAPI = new NetworkAPI();
            String result = null;
            try {
                System.out.println("Method executing");
                result = (String) mMethod.invoke(networkAPI);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                result = "System Error. Contact admin.";
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                result = e.getCause().getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                result = e.getCause().getMessage();
            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            // Normalises the reply: null becomes null value, a lone ? becomes Command is not
            // implemented., and blank text becomes no result.
            try {
                if (result == null) {
                    result = "null value";
                } else if (result.equals("?")) {
                    result = "Command is not implemented.";
                } else if (result.trim().equals("")) {
                    result = "no result";
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
            SmartMeter.getInstance().hideDialog();
            // Only a multi-line reply is treated as relay data; the normalised messages above are
            // single-line and leave the screen unchanged apart from the hidden dialog.
            if (result.contains("\n")) {
                cardviewConfigureSmartMeterWifi.setVisibility(View.GONE);
                cardviewGetConfigurationSmartMeterWifi.setVisibility(View.GONE);
                cardviewRelaySmartMeterWifi.setVisibility(View.VISIBLE);
                cardViewGetMacSmartMeterWifi.setVisibility(View.GONE);
                cardViewUpgradeMspFirmware.setVisibility(View.GONE);
                cardViewUpgradeEspFirmware.setVisibility(View.GONE);
                cardViewGetLiveVersion.setVisibility(View.GONE);
                // Takes the text after the colon and space on the second line. Example: a reply of
                // A: 5 and B: 1 on two lines yields 1, shown as ON; any other integer is shown as
                // OFF.
                relayStatus = result.split("\\n")[1].split(": ")[1];
                if (Integer.parseInt(relayStatus) == 1) {
                    System.out.println("relay state: On");
                    switchTurnMeterOnOff.setChecked(true);
                    tvMeterCurrentRelayStatus.setText("ON");
                    // relayStatus is set before setChecked and the count only afterwards, so the
                    // switch listener sends nothing while the switch is synced.
                    relayButtonCLickCount = 1;
                } else {
                    System.out.println("relay state: Off");
                    switchTurnMeterOnOff.setChecked(false);
                    tvMeterCurrentRelayStatus.setText("OFF");
                    relayButtonCLickCount = 1;
                }
            }
        }
    }

    /**
     * Runs a no-argument NetworkAPI read or relay command; the flag picks both the progress
     * message and how the reply is shown.
     */
    private class GetParametersAsync extends AsyncTask<Void, Void, String> {
        private Method mMethod;
        private int mProgressMsgFlag = 0;

        public GetParametersAsync(Method method, int flag) {
            this.mMethod = method;
            this.mProgressMsgFlag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String msg;
            // Flags without a message of their own fall back to the live version message.
            switch (mProgressMsgFlag) {
                case 1:
                    msg = getString(R.string.msg_getting_sm_conf);
                    break;
                case 2:
                    msg = getString(R.string.msg_getting_sm_relay);
                    break;
                case 3:
                    msg = getString(R.string.msg_getting_sm_mac);
                    break;
                case 6:
                    msg = getString(R.string.msg_getting_sm_live_version);
                    break;
                case 8:
                    msg = "Getting Meter Current Transformer(CT) Ratio";
                    break;
                default:
                    msg = getString(R.string.msg_getting_sm_live_version);
                    break;
            }
            System.out.println(msg);
            SmartMeter.getInstance().showDialog(msg, ChangeWifiMeterConfigurationActivity.this);
        }

        @Override
        protected String doInBackground(Void... voids) {

            NetworkAPI networkAPI = new NetworkAPI();
            String result = null;
            try {
                System.out.println("Method executing");
                result = (String) mMethod.invoke(networkAPI);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                result = "System Error. Contact admin.";
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                result = e.getCause().getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                result = e.getCause().getMessage();
            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (result == null) {
                    result = "null value";
                } else if (result.equals("?")) {
                    result = "Command is not implemented.";
                } else if (result.trim().equals("")) {
                    result = "no result";
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
            SmartMeter.getInstance().hideDialog();
            Map<String, String> settings = new HashMap<>();
            switch (mProgressMsgFlag) {
                case 1:
                    // Expects SSID:name on the first line and a second line holding the password
                    // after a colon. Split with limit -1 keeps an empty trailing field: SSID:Home
                    // with K:abc gives Home and abc, while SSID:Home with K: gives Home and an
                    // empty password.
                    if (result.startsWith("SSID:")) {
                        String[] tokens = result.split("\\r?\\n");
                        String[] SSIDTokens = tokens[0].split(":");
                        String[] PasswordTokens = tokens[1].split(":", -1);
                        llWifiConfigurationStoredInMeter.setVisibility(View.VISIBLE);
                        tvStoredWifiNameInMeter.setText(SSIDTokens[1]);
                        tvStoredWifiPasswordInMeter.setText(PasswordTokens[1]);
                    }
                    break;
                case 2:
                    // Only CMD_RESP_OK updates relayStatus, taken from which method was invoked;
                    // any other reply leaves the switch where the user put it.
                    if (result.equals("CMD_RESP_OK")) {
                        relayStatus = mMethod.getName().equals("turnRelayOn") ? "1" : "0";
                        if (relayStatus.equals("0")) {
                            switchTurnMeterOnOff.setChecked(false);
                        } else {
                            switchTurnMeterOnOff.setChecked(true);
                        }
                    }
                    break;
                case 3:
                    llWifiMeterMac.setVisibility(View.VISIBLE);
                    tvWifiSmartMeterMac.setText(result);
                    break;
                case 6:
                    llWifiMeterLiveVersion.setVisibility(View.VISIBLE);
                    tvWifiSmartMeterLiveVersion.setText(result);
                    break;
                case 8:
                    llGetWifiMeterCTRatio.setVisibility(View.VISIBLE);
                    tvWifiMeterCTRatio.setText(result);
                    break;
                // Any flag not listed shows the reply in the live version panel. Case 0 follows
                // default, but Java matches labels by value, so flag 0 still reaches it.
                default:
                    llWifiMeterLiveVersion.setVisibility(View.VISIBLE);
                    tvWifiSmartMeterLiveVersion.setText(result);
                    break;
                case 0:
                    if (result.equals("CMD_RESP_OK")) {
                        Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "Meter wifi configuration updated", Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        }
    }

    /**
     * Runs a NetworkAPI write with one or two parameters of type T; flag 9 is the CT ratio write
     * with one argument, and every other flag passes both.
     */
    private class SetParametersAsync<T> extends AsyncTask<Void, Void, String> {
        private Method mMethod;
        private T mParam, mParam1;
        private int mProgressMsgFlag = 0;

        public SetParametersAsync(Method method, T param, T param1, int flag) {
            this.mMethod = method;
            this.mParam = param;
            this.mParam1 = param1;
            this.mProgressMsgFlag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The CT ratio write gets its own progress text; every other flag shows the
            // credentials update text.
            if (mProgressMsgFlag == 9) {
                SmartMeter.getInstance().showDialog("Updating CT Ratio", ChangeWifiMeterConfigurationActivity.this);
            } else {
                SmartMeter.getInstance().showDialog(getString(R.string.msg_updating_sm_cred), ChangeWifiMeterConfigurationActivity.this);
            }


        }

        /**
         * Invokes the write on a new NetworkAPI off the main thread, with the same error-to-text
         * mapping as the read tasks.
         */
        @Override
        protected String doInBackground(Void... voids) {

            NetworkAPI networkAPI = new NetworkAPI();
            String result = null;
            try {
                if (mProgressMsgFlag == 9) {
                    result = (String) mMethod.invoke(networkAPI, mParam);
                } else {
                    result = (String) mMethod.invoke(networkAPI, mParam, mParam1);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                result = "System Error. Contact admin.";
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                result = e.getCause().getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                result = e.getCause().getMessage();
            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (result == null) {
                    result = "null value";
                } else if (result.equals("?")) {
                    result = "Command is not implemented.";
                } else if (result.trim().equals("")) {
                    result = "no result";
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
            Map<String, String> settings = new HashMap<>();
            // For flags 0, 4 and 5 the dialog is hidden, and a CMD_RESP_OK reply produces a toast
            // while any other reply enables the matching button again.
            switch (mProgressMsgFlag) {
                case 0:
                    SmartMeter.getInstance().hideDialog();
                    if (result.equals("CMD_RESP_OK")) {
                        Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "Meter wifi configuration updated", Toast.LENGTH_LONG).show();
                    } else {
                        btConfigure.setEnabled(true);
                    }
                    break;
                case 4:
                    SmartMeter.getInstance().hideDialog();
                    if (result.equals("CMD_RESP_OK")) {
                        Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "WiFi Meter Msp firmware upgrade initiated", Toast.LENGTH_LONG).show();
                    } else {
                        btUpgradeMspFw.setEnabled(true);
                    }
                    break;
                case 5:
                    SmartMeter.getInstance().hideDialog();
                    if (result.equals("CMD_RESP_OK")) {
                        Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "WiFi Meter Esp firmware upgrade initiated", Toast.LENGTH_LONG).show();
                    } else {
                        btUpgradeEspFw.setEnabled(true);
                    }
                    break;
                // A CT ratio accepted by the meter leaves the progress dialog up and moves on to
                // ReconnectToInternetAsync, which restores the phone's network before the ratio is
                // saved on the server.
                case 9:
                    if (result.equals("CMD_RESP_OK")) {
                        new ReconnectToInternetAsync().execute();
                    } else {
                        btUpdateCTRatio.setEnabled(true);
                    }

                    break;
                default:
                    SmartMeter.getInstance().hideDialog();
                    break;
            }

        }
    }

    /**
     * Restores the phone's network after the meter has accepted a new CT ratio, then posts the
     * ratio to the server.
     */
    private class ReconnectToInternetAsync extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SmartMeter.getInstance().showDialog("Updating Wifi Meter CT Ratio", ChangeWifiMeterConfigurationActivity.this);


        }

        @Override
        protected String doInBackground(Void... voids) {
            // Same restore as back: remove the meter network, re-enable the previous one or turn
            // Wi-Fi off, save, reapply the Wi-Fi state from creation and bind the default network.
            if (WifiSmartMeterNetworkID > 0) {
                mainWifi.disableNetwork(WifiSmartMeterNetworkID);
                mainWifi.removeNetwork(WifiSmartMeterNetworkID);
                if (CurrentNetworkId >= 0) {
                    mainWifi.enableNetwork(CurrentNetworkId, true);
                } else {
                    mainWifi.setWifiEnabled(false);
                }

                mainWifi.saveConfiguration();
                if (wasWifiEnabled) {
                    mainWifi.setWifiEnabled(true);
                } else {
                    mainWifi.setWifiEnabled(false);
                }
                SmartMeter.getInstance().bindDefaultNetwork();
            } else {
                SmartMeter.getInstance().bindDefaultNetwork();
            }
            try
            {
                // Gives the phone 10 s to rejoin its earlier network before updateCTRatioOnServer
                // checks connectivity; with no connection by then, the server update is dropped
                // with a toast.
                Thread.sleep(10000);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hiding the update card means another ratio needs a new pass through the connect
            // flow, which reveals it again.
            cvUpdateCTRatio.setVisibility(View.GONE);
            updateCTRatioOnServer();

        }
    }

    /**
     * Sends the CT ratio to the server with Retrofit when internet is available, authenticating
     * with the consumer token behind a GP prefix. Status 0 in the reply clears the inputs and
     * confirms, Status 1 shows a failure alert, and a non-2xx reply passes the HTTP code to
     * showAlert.
     */
    private void updateCTRatioOnServer() {
        if(SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Updating Wifi Meter CT Ratio",this);
            JsonObject requestJsonParams = new JsonObject();
            requestJsonParams.addProperty("Flag", 5);
            // The raw numerator and denominator are sent, not the reduced ratio: 200 and 5 go out
            // as 200 and 5, while the meter received 40. The fields still hold the validated
            // values because they are cleared only after Status 0.
            requestJsonParams.addProperty("CTRatioNumerator", Integer.parseInt(etCTRatioNumerator.getText().toString().trim()));
            requestJsonParams.addProperty("CTRatioDenominator", Integer.parseInt(etCTRatioDenominator.getText().toString().trim()));
            requestJsonParams.addProperty("ConsumerCategory", ConsumerCategory);
            requestJsonParams.addProperty("SerialNo", ConsumerMeterSerialNumber);
            mAPIService = ApiUtils.getAPIService();
            String SessionToken = "GP " + SmartMeter.getInstance().getConsumerAccessToken();
            mAPIService.UpdateMeterConfig(SessionToken, requestJsonParams).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        JsonObject repsonseJsonParams = response.body();
                        Gson gson = new Gson();
                        // Re-serialises the Gson body so org.json can read it. An empty body
                        // serialises to the text null, which JSONObject rejects, leading to the
                        // something-went-wrong toast below.
                        String GSArray = gson.toJson(repsonseJsonParams);
                        try {
                            jsonObject = new JSONObject(GSArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // A missing or non-numeric Status throws, which is caught below
                                // and only hides the dialog; a Status other than 0 or 1 shows
                                // nothing.
                                int Status = jsonObject.getInt("Status");
                                if (Status == 0) {
                                    etCTRatioNumerator.setText("");
                                    etCTRatioDenominator.setText("");
                                    Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "WiFi Panel Meter CT Ratio Updated", Toast.LENGTH_LONG).show();
                                } else if (Status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "Something went wrong please submit CT Ratio again", Toast.LENGTH_LONG).show();
                                    showSweetAlertDialog(ChangeWifiMeterConfigurationActivity.this, "Failure", "Something went wrong please submit CT Ratio again", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                            } catch (Exception e) {
                                SmartMeter.getInstance().hideDialog();
                                e.printStackTrace();
                            }
                        } else {

                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "Something went wrong please submit CT Ratio again", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        SmartMeter.getInstance().hideDialog();

                        showAlert(ChangeWifiMeterConfigurationActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();

                }
            });

        }
        else {
            // Without connectivity the new ratio exists only on the meter; both toasts ask the
            // user to submit it again.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
            Toast.makeText(ChangeWifiMeterConfigurationActivity.this, "Something went wrong please submit CT Ratio again", Toast.LENGTH_LONG).show();
        }
    }
}
