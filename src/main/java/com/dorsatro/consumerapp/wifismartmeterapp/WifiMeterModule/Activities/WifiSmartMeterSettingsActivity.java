/*
 * Shows the settings screen for one smart meter, whose details arrive as intent extras and are
 * kept in fields for the life of the activity. Rows for account-level changes open a full-screen
 * dialog hosting WifiMeterSettingDialog, which is given a shared Bundle holding a SettingCode and
 * the meter details. Rows that talk to the meter store a numeric code in FlagValue, then run a
 * location-settings check through GoogleApiClient, then request fine-location permission through
 * Dexter, and only then start ChangeWifiMeterConfigurationActivity with that code. The dashboard
 * switch posts the end-to-end visualization choice to the server through Retrofit. Lifecycle
 * callbacks log an analytics event carrying the meter serial and the consumer's mobile number.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.FullScreenDialogFragment.WifiMeterSettingDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the dialog confirm/discard listeners and the GoogleApiClient connection callbacks,
 * but all five of those handlers have empty bodies, so dialog results and connection events cause
 * no action here.
 */
public  class WifiSmartMeterSettingsActivity extends BaseActivity implements FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Holds the most recently built dialog; each dialog row click replaces it with a new instance.
     */
    private FullScreenDialogFragment mFullScreenDialogFragment;
    /**
     * Every dialog is shown under this same fragment-manager tag.
     */
    String mDialogTag = "dialog";
    private APIService mAPIService;
    /**
     * Created anew on each meter-row tap in enableLocationGoogleService; disconnected and cleared
     * when the location prompt is cancelled and again in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Row views are injected by ButterKnife.bind in onCreate, so they are null until that call
     * runs.
     */
    @BindView(R.id.llDisassociateMeter)
    LinearLayout llDisassociateMeter;

    @BindView(R.id.llAssignMeter)
    LinearLayout llAssignMeter;

    @BindView(R.id.llChangeBudget)
    LinearLayout llChangeBudget;

    @BindView(R.id.llChangeTariffRate)
    LinearLayout llChangeTariffRate;

    @BindView(R.id.llChangeWorkingHourSlot)
    LinearLayout llChangeWorkingHourSlot;

    @BindView(R.id.llChangeMeterName)
    LinearLayout llChangeNameOfMeter;

    @BindView(R.id.llGetMeterWifiConfiguration)
    LinearLayout llGetMeterWifiConfiguration;

    @BindView(R.id.llChangeMeterWifiConfiguration)
    LinearLayout llChangeMeterWifiConfiguration;

    @BindView(R.id.llGetMeterWifiMac)
    LinearLayout llGetMeterWifiMac;

    @BindView(R.id.llUpgradeMspFirmware)
    LinearLayout llUpgradeMspFirmware;

    @BindView(R.id.llUpgradeEspFirmware)
    LinearLayout llUpgradeEspFirmware;

    @BindView(R.id.llGetMeterLiveVersion)
    LinearLayout llGetMeterWifiLiveVersion;
    @BindView(R.id.llTurnMeterOnOffLocally)
    LinearLayout llTurnMeterOnOffLocally;

    @BindView(R.id.llWifiMeterAdvanceSettings)
    LinearLayout llWifiMeterAdvanceSettings;

    /**
     * Initial state mirrors EndToEndVisualization; toggling it sends the new value to the server.
     */
    @BindView(R.id.SwitchButtonForDashboardUI)
    SwitchCompat SwitchButtonForDashboardUI;

    @BindView(R.id.llGetMeterCTRatio)
    LinearLayout llGetMeterCTRatio;

    @BindView(R.id.llSetMeterCTRatio)
    LinearLayout llSetMeterCTRatio;


    /**
     * These defaults are replaced in onCreate when extras exist; getStringExtra returns null for
     * an absent key, so a missing extra leaves null here, not the empty string.
     */
    private String ConsumerMeterSerialNumber = "";
    private String ConsumerProject = "";
    private String ConsumerName = "";
    private String ConsumerMeterType = "";
    /**
     * Kept as text and compared case-insensitively: the budget, unit rate, working hours and name
     * rows need "True", while the assign row only rejects "false".
     */
    private String IsAdmin = "";
    private double Price, Budget;
    private int Phase;
    private String WorkingHours = "";
    private String MeterPassword = "";
    /**
     * A value of 0 hides the advance settings row; any other value leaves it as the layout defines
     * it.
     */
    private int mAdvanceSetting = 0;
    /**
     * 1 means the dashboard switch starts checked; any other value, including the default 0,
     * starts it unchecked.
     */
    private int EndToEndVisualization;

    /**
     * Filled once in onCreate and passed unchanged to every lifecycle log call.
     */
    private Map<String, String> EventParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_smart_meter_settings);
        // Must follow setContentView, because binding looks the row views up in the inflated
        // layout, and must precede initView, which uses them.
        ButterKnife.bind(this);

        // Without extras every field keeps its default, so the price, budget and phase are 0 and
        // the strings are empty.
        if (getIntent().getExtras() != null) {
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            ConsumerProject = getIntent().getStringExtra("ConsumerProject");
            ConsumerName = getIntent().getStringExtra("ConsumerName");
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            IsAdmin = getIntent().getStringExtra("IsAdmin");
            Price = getIntent().getDoubleExtra("Price", 0.0);
            Budget = getIntent().getDoubleExtra("Budget", 0.0);
            Phase = getIntent().getIntExtra("Phase", 0);
            WorkingHours = getIntent().getStringExtra("WorkingHours");
            MeterPassword = getIntent().getStringExtra("MeterPassword");
            mAdvanceSetting = getIntent().getIntExtra("AdvanceSetting", 0);
            EndToEndVisualization = getIntent().getIntExtra("EndToEndVisualization", 0);
        }

        ActionBar actionBar = getSupportActionBar();

        //setting custom fonts in action bar.
        SpannableString actionBarTitle = new SpannableString("Meter Settings");
        // TypefaceSpan accepts a Typeface object only from API 28; older versions take a font
        // family name, so the typeface is passed there through String.valueOf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            actionBarTitle.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, actionBarTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            actionBarTitle.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, actionBarTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(actionBarTitle);

        // Setting ActionBarHome
        actionBar.setDisplayHomeAsUpEnabled(true);

        // event logging
        EventParams.put("MeterSerialNumber", ConsumerMeterSerialNumber);
        // The mobile number comes from the SmartMeter singleton, not from the intent.
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());

        // Runs last because the visibility rules and the click listeners read the fields set from
        // the extras above.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onDestroy pass true as the last argument; onStart, onPause, onStop and
        // onBackPressed pass false.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Setting_Activity), EventParams, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Setting_Activity), EventParams, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Setting_Activity), EventParams, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Setting_Activity), EventParams, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("az", "meter setting paused");
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Setting_Activity), EventParams, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client built by the last meter-row tap, if there was one.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        finish();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Wifi_Smart_Meter_Setting_Activity), EventParams, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow closes the screen; true is returned for every item, so no selection
        // is passed on to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Applies visibility rules in sequence, so a later rule overrides an earlier one, then
     * attaches the click listeners. Example: a "Utility" meter with serial "12345678" has its CT
     * ratio rows hidden by the Utility block, then shown again by the length check, and its
     * working hour row is shown again because the type is not "Domestic".
     */
    private void initView() {
        if (mAdvanceSetting == 0) {
            llWifiMeterAdvanceSettings.setVisibility(View.GONE);
        }
        // These four rows are hidden for every meter regardless of type or settings.
        llGetMeterWifiMac.setVisibility(View.GONE);
        llGetMeterWifiLiveVersion.setVisibility(View.GONE);
        llUpgradeMspFirmware.setVisibility(View.GONE);
        llUpgradeEspFirmware.setVisibility(View.GONE);
        // Turned off again below for Utility meters.
        llTurnMeterOnOffLocally.setVisibility(View.VISIBLE);
        if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
            llChangeBudget.setVisibility(View.GONE);
            llChangeTariffRate.setVisibility(View.GONE);
            llChangeWorkingHourSlot.setVisibility(View.GONE);
            llChangeMeterWifiConfiguration.setVisibility(View.GONE);
            llGetMeterWifiConfiguration.setVisibility(View.GONE);
            llGetMeterWifiMac.setVisibility(View.GONE);
            llGetMeterWifiLiveVersion.setVisibility(View.GONE);
            llUpgradeMspFirmware.setVisibility(View.GONE);
            llUpgradeEspFirmware.setVisibility(View.GONE);
            llTurnMeterOnOffLocally.setVisibility(View.GONE);
            llWifiMeterAdvanceSettings.setVisibility(View.GONE);
            llGetMeterCTRatio.setVisibility(View.GONE);
            llSetMeterCTRatio.setVisibility(View.GONE);
        }
        // Only the serial length decides the CT ratio rows: an 8-character serial such as
        // "12345678" shows both, while a 10-character one hides both.
        if (ConsumerMeterSerialNumber.length() == 8) {
            llGetMeterCTRatio.setVisibility(View.VISIBLE);
            llSetMeterCTRatio.setVisibility(View.VISIBLE);
        } else {
            llGetMeterCTRatio.setVisibility(View.GONE);
            llSetMeterCTRatio.setVisibility(View.GONE);
        }
        // Removing The Working Hour Slot UI Element  for Domestic Customer
        if (ConsumerMeterType != null && ConsumerMeterType.equalsIgnoreCase("Domestic")) {
            llChangeWorkingHourSlot.setVisibility(View.GONE);
        }else {
            llChangeWorkingHourSlot.setVisibility(View.VISIBLE);
        }


        // A single Bundle is shared by all six dialog rows; each click rewrites the same keys, and
        // a key written by only one row, such as CallingActivityFlag, stays in it for dialogs
        // opened later from this screen.
        final Bundle args = new Bundle();
        llDisassociateMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("IsAdmin Value passed  : " + IsAdmin);
                // SettingCode selects the dialog's content, matching the titles: 0 remove, 1
                // assign, 2 budget, 3 unit rate, 4 working hours, 5 meter name.
                args.putInt("SettingCode", 0);
                args.putString("IsAdmin", IsAdmin);
                args.putDouble("Price", Price);
                args.putDouble("Budget", Budget);
                args.putInt("Phase", Phase);
                args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                args.putString("ConsumerProject", ConsumerProject);
                args.putString("ConsumerName", ConsumerName);
                args.putString("ConsumerMeterType", ConsumerMeterType);
                args.putString("WorkingHours", WorkingHours);
                // Removal has no admin check and is the only dialog that registers this activity
                // as its confirm and discard listener; the others pass null.
                mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(WifiSmartMeterSettingsActivity.this)
                        .setTitle("Remove Smart Meter")
                        .setConfirmButton(null)
                        .setOnConfirmListener(WifiSmartMeterSettingsActivity.this)
                        .setOnDiscardListener(WifiSmartMeterSettingsActivity.this)
                        .setContent(
                                WifiMeterSettingDialog.class, args)
                        .build();
                mFullScreenDialogFragment.show(getSupportFragmentManager(), mDialogTag);

            }
        });

        llAssignMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes for any value except "false" in any case, so "True", "" and any other
                // text all open the assign dialog.
                if (!IsAdmin.equalsIgnoreCase("false")) {
                    args.putInt("SettingCode", 1);
                    args.putString("IsAdmin", IsAdmin);
                    args.putDouble("Price", Price);
                    args.putDouble("Budget", Budget);
                    args.putInt("Phase", Phase);
                    args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    args.putString("ConsumerProject", ConsumerProject);
                    args.putString("ConsumerName", ConsumerName);
                    args.putString("ConsumerMeterType", ConsumerMeterType);
                    args.putString("WorkingHours", WorkingHours);
                    mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(WifiSmartMeterSettingsActivity.this)
                            .setTitle("Assign Smart Meter")
                            .setConfirmButton(null)
                            .setOnConfirmListener(null)
                            .setOnDiscardListener(null)
                            .setContent(
                                    WifiMeterSettingDialog.class, args)
                            .build();
                    mFullScreenDialogFragment.show(getSupportFragmentManager(), mDialogTag);
                } else {
                    Toast.makeText(WifiSmartMeterSettingsActivity.this, "You can't assign this meter to another consumer", Toast.LENGTH_SHORT).show();
                }

            }
        });
        llChangeBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "True", ignoring case, opens the budget dialog; any other value shows the
                // toast.
                if (IsAdmin.equalsIgnoreCase("True")) {

                    args.putInt("SettingCode", 2);
                    args.putString("IsAdmin", IsAdmin);
                    args.putDouble("Price", Price);
                    args.putDouble("Budget", Budget);
                    args.putInt("Phase", Phase);
                    args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    args.putString("ConsumerProject", ConsumerProject);
                    args.putString("ConsumerName", ConsumerName);
                    args.putString("ConsumerMeterType", ConsumerMeterType);
                    args.putString("WorkingHours", WorkingHours);
                    mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(WifiSmartMeterSettingsActivity.this)
                            .setTitle("Change Meter Budget")
                            .setConfirmButton(null)
                            .setOnConfirmListener(null)
                            .setOnDiscardListener(null)
                            .setContent(
                                    WifiMeterSettingDialog.class, args)
                            .build();
                    mFullScreenDialogFragment.show(getSupportFragmentManager(), mDialogTag);
                } else {
                    Toast.makeText(WifiSmartMeterSettingsActivity.this, "You can't change the budget", Toast.LENGTH_SHORT).show();
                }

            }
        });

        llChangeTariffRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsAdmin.equalsIgnoreCase("True")) {

                    args.putInt("SettingCode", 3);
                    args.putString("IsAdmin", IsAdmin);
                    args.putDouble("Price", Price);
                    args.putDouble("Budget", Budget);
                    args.putInt("Phase", Phase);
                    args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    args.putString("ConsumerProject", ConsumerProject);
                    args.putString("ConsumerName", ConsumerName);
                    args.putString("ConsumerMeterType", ConsumerMeterType);
                    args.putString("WorkingHours", WorkingHours);
                    mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(WifiSmartMeterSettingsActivity.this)
                            .setTitle("Change Meter Unit Rate")
                            .setConfirmButton(null)
                            .setOnConfirmListener(null)
                            .setOnDiscardListener(null)
                            .setContent(
                                    WifiMeterSettingDialog.class, args)
                            .build();
                    mFullScreenDialogFragment.show(getSupportFragmentManager(), mDialogTag);

                } else {
                    Toast.makeText(WifiSmartMeterSettingsActivity.this, "You can't change unit price", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llChangeWorkingHourSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (IsAdmin.equalsIgnoreCase("True")) {

                    args.putInt("SettingCode", 4);
                    args.putString("IsAdmin", IsAdmin);
                    args.putDouble("Price", Price);
                    args.putDouble("Budget", Budget);
                    args.putInt("Phase", Phase);
                    args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    args.putString("ConsumerProject", ConsumerProject);
                    args.putString("ConsumerName", ConsumerName);
                    args.putString("ConsumerMeterType", ConsumerMeterType);
                    args.putString("WorkingHours", WorkingHours);
                    // Only the working hours dialog receives CallingActivityFlag, set to 0 when
                    // opened from this screen.
                    args.putInt("CallingActivityFlag", 0);
                    mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(WifiSmartMeterSettingsActivity.this)
                            .setTitle("Change Working Hours")
                            .setConfirmButton(null)
                            .setOnConfirmListener(null)
                            .setOnDiscardListener(null)
                            .setContent(
                                    WifiMeterSettingDialog.class, args)
                            .build();
                    mFullScreenDialogFragment.show(getSupportFragmentManager(), mDialogTag);

                } else {

                    Toast.makeText(WifiSmartMeterSettingsActivity.this, "You can't change Working Hour slot", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llChangeNameOfMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsAdmin.equalsIgnoreCase("True")) {
                    args.putInt("SettingCode", 5);
                    args.putString("IsAdmin", IsAdmin);
                    args.putDouble("Price", Price);
                    args.putDouble("Budget", Budget);
                    args.putInt("Phase", Phase);
                    args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    args.putString("ConsumerProject", ConsumerProject);
                    args.putString("ConsumerName", ConsumerName);
                    args.putString("ConsumerMeterType", ConsumerMeterType);
                    args.putString("WorkingHours", WorkingHours);
                    mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(WifiSmartMeterSettingsActivity.this)
                            .setTitle("Change Meter Name")
                            .setConfirmButton(null)
                            .setOnConfirmListener(null)
                            .setOnDiscardListener(null)
                            .setContent(
                                    WifiMeterSettingDialog.class, args)
                            .build();
                    mFullScreenDialogFragment.show(getSupportFragmentManager(), mDialogTag);
                } else {
                    Toast.makeText(WifiSmartMeterSettingsActivity.this, "You can't change meter name", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llChangeMeterWifiConfiguration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is stored in a field because the location-settings callback and
                // onActivityResult run later and read it from there. Codes by row: 0 change Wi-Fi
                // config, 1 get config, 2 local on/off, 3 MAC, 4 MSP firmware, 5 ESP firmware, 6
                // live version, 7 advance settings, 8 get CT ratio, 9 set CT ratio.
                FlagValue = 0;
                enableLocationGoogleService();
            }
        });
        llGetMeterWifiConfiguration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 1;
                enableLocationGoogleService();
            }
        });
        llGetMeterWifiMac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 3;
                enableLocationGoogleService();
            }
        });

        llWifiMeterAdvanceSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 7;
                enableLocationGoogleService();
            }
        });
        llGetMeterWifiLiveVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 6;
                enableLocationGoogleService();
            }
        });
        llUpgradeMspFirmware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 4;
                enableLocationGoogleService();
            }
        });

        llUpgradeEspFirmware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 5;
                enableLocationGoogleService();
            }
        });

        llTurnMeterOnOffLocally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 2;
                enableLocationGoogleService();
            }
        });

        llGetMeterCTRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 8;
                enableLocationGoogleService();
            }
        });
        llSetMeterCTRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagValue = 9;
                enableLocationGoogleService();
            }
        });
        // The checked state is set before the listener is attached, so this initial setting does
        // not send an update to the server.
        if (this.EndToEndVisualization == 1) {
            this.SwitchButtonForDashboardUI.setChecked(true);
        } else {
            this.SwitchButtonForDashboardUI.setChecked(false);
        }
        this.SwitchButtonForDashboardUI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends 1 and unchecked sends 0, the same encoding as the
                // EndToEndVisualization extra.
                if (isChecked) {
                    updateUserVisualizationOption(1);
                } else {
                    updateUserVisualizationOption(0);
                }
            }
        });
    }

    /**
     * Called only by the remove dialog, which is the only one registered with this activity.
     */
    @Override
    public void onConfirm(Bundle result) {
    }

    @Override
    public void onDiscard() {
    }

    /**
     * Shared between the row listeners and the asynchronous callbacks; a second tap before the
     * settings result arrives overwrites it, and the later value is the one forwarded.
     */
    private int FlagValue = 0;

    /**
     * Every tap builds and connects a new GoogleApiClient and disconnects the previous
     * one. The location request is used only to describe the needed accuracy to the settings
     * check: high accuracy, 30 s interval, 5 s fastest. No location updates are requested here.
     */
    public void enableLocationGoogleService() {
        // Disconnects the client left by an earlier tap before it is replaced.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = null;

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        mGoogleApiClient.connect();
        //Setting Priority of Fused Location Provider API
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds: 30 * 1000 = 30000 ms (30 s), and 5 * 1000 = 5000 ms
        // below.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // always show the enable-location dialog
        builder.setAlwaysShow(true);
        // The check runs asynchronously; its outcome is delivered to the callback below.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    // Location is already set up as requested, so the flow moves straight to the
                    // permission request.
                    case LocationSettingsStatusCodes.SUCCESS:
                        requestPermission(FlagValue);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system prompt to turn location on; the user's answer
                            // returns to onActivityResult with request code 1000.
                            status.startResolutionForResult(
                                    WifiSmartMeterSettingsActivity.this, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            //Ignore the error.
                        }
                        break;
                    // The settings cannot be changed from here, so the flow stops without a
                    // message and no screen is opened.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 is handled; other codes, including 101 from openSetting, fall
        // through with no action.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the location-settings resolution started in enableLocationGoogleService.
            // OK continues with the flag stored at tap time. Cancel only disconnects the client,
            // so the user has to tap the row again.
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        requestPermission(FlagValue);
                        break;
                    case Activity.RESULT_CANCELED:
                        //stop location update
                        if (mGoogleApiClient != null) {
                            mGoogleApiClient.disconnect();
                        }
                        mGoogleApiClient = null;
                        break;
                }
                break;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    //Request Permission
    private void requestPermission(final int FlagValue) {
        // The parameter shadows the field, so the code forwarded is the one read when the
        // permission check starts, not one written by a later tap.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Runs only after both the location-settings check and the permission
                        // succeed; the meter type is sent under the key ConsumerCategory, and the
                        // row code under the key Flag.
                        Intent i = new Intent(WifiSmartMeterSettingsActivity.this, ChangeWifiMeterConfigurationActivity.class);
                        i.putExtra("Flag", FlagValue);
                        i.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                        i.putExtra("MeterPassword", MeterPassword);
                        i.putExtra("ConsumerName", ConsumerName);
                        i.putExtra("ConsumerCategory", ConsumerMeterType);
                        startActivity(i);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial that is not permanent does nothing, so the user has to tap
                        // again; a permanent denial opens the app's system settings page.
                        if (response.isPermanentlyDenied())
                            openSetting();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        // Continues the request without showing a rationale of its own, so the
                        // system permission prompt is shown.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /**
     * Opens this app's details page in system settings so the user can grant the permission by
     * hand; the result code 101 is not acted on when the user returns.
     */
    private void openSetting() {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        startActivityForResult(i, 101);
    }

    /**
     * Sends the dashboard choice (1 or 0) with the serial, category and project, using the access
     * token prefixed with "GP ". Server Status 0 clears the cached analytics dashboard and closes
     * this screen; Status 1 shows an error toast.
     */
    public void updateUserVisualizationOption(int Value) {
        // Without a network connection no request is sent and the toast at the end of this method
        // is shown.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Updating Dashboard", this);
            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("SerialNo", this.ConsumerMeterSerialNumber);
            requestBody.addProperty("ConsumerCategory", this.ConsumerMeterType);
            requestBody.addProperty("Project",ConsumerProject);
            requestBody.addProperty("EndToEndVizualization", Value);
            this.mAPIService = ApiUtils.getAPIService();
            this.mAPIService.changeDashboardUI("GP " + SmartMeter.getInstance().getConsumerAccessToken(), requestBody).enqueue(new Callback<JsonObject>() {
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    SmartMeter.getInstance().hideDialog();
                    // A 2xx response's body is converted to JSON text with Gson and parsed again
                    // with org.json, so its Status field can be read with getInt.
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // Status values other than 0 and 1 show nothing; every path
                                // through this switch still returns, skipping the "Connection
                                // Error" toast below.
                                switch (jsonObject.getInt("Status")) {
                                    case 0:
                                        SmartMeter.getInstance().clearWifiSmartMeterAnalyticsDashBoard();
                                        finish();
                                        break;
                                    case 1:
                                        Toast.makeText(WifiSmartMeterSettingsActivity.this, "Something Went wrong on server end", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                                System.out.println("######################------------------completed fetched clicked Smart meter data from server--------------#############");
                                return;
                            } catch (Exception e2) {
                                // Reached when the body has no integer Status field, among other
                                // errors; the progress dialog is closed with no message.
                                SmartMeter.getInstance().hideDialog();
                                e2.printStackTrace();
                                return;
                            }
                        }
                        // Reached only when the body could not be parsed into a JSONObject.
                        SmartMeter.getInstance().hideDialog();
                        Toast.makeText(WifiSmartMeterSettingsActivity.this, "Connection Error", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Non-2xx responses, such as 401 or 500, are passed as their HTTP code to
                    // showAlert.
                    SmartMeter.getInstance().hideDialog();
                    showAlert(WifiSmartMeterSettingsActivity.this, response.code());
                }

                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures such as a timeout or no route to the server close the
                    // progress dialog and show a short toast.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(WifiSmartMeterSettingsActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // The progress dialog is never shown on this path; the call closes any that may still be
        // open before the no-internet toast.
        SmartMeter.getInstance().hideDialog();
        Toast.makeText(this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
    }

}
