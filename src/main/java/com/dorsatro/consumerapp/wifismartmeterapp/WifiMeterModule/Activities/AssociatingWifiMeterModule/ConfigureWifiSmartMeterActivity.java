/*
 * Collects the WiFi name and password to store in a smart meter, plus a CT ratio for some meters,
 * and sends them to the meter the phone is currently joined to. onCreate reads the meter and
 * internet network details from the launching intent. initview starts a WiFi scan, and
 * WifiReceiver turns the results into the spinner list. Submit validates the input in
 * startAssociatingProcess, then SetParametersAsync calls NetworkAPI.setStationConfig by
 * reflection, optionally followed by SetParametersAsyncForCTRatio, and only a "CMD_RESP_OK" reply
 * moves on. The pause, home, back and forward exits each remove the meter network and rejoin the
 * saved internet network, or switch WiFi off when its ID is negative.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomProgressDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.GPSTracker;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.NetworkAPI;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the fields below and is shared by the listeners, the scan receiver and the
 * two AsyncTask inner classes, all of which run their result code on the main thread.
 */
public class ConfigureWifiSmartMeterActivity extends BaseActivity {

    private static final String TAG = "Add Wifi Smart meter Dialog";
    @BindView(R.id.SpinnerForWifiHotspotList)
    MaterialSpinner SpinnerForWifiHotspotList;
    @BindView(R.id.etWifiHotspotPassword)
    EditText etWifiHotspotPassword;
    @BindView(R.id.cb_open_network_in_association)
    CheckBox mOpenNetwork;
    @BindView(R.id.til_wifi_password_in_association)
    TextInputLayout mWifiPasswordLayout;
    @BindView(R.id.atvSelectedWifiHotspotName)
    CustomAppTextViewRegular1 atvSelectedWifiHotspotName;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.etWifiHotspotName)
    EditText etWifiHotspotName;
    @BindView(R.id.til_wifi_other_in_association)
    TextInputLayout mOtherWifiNameLayout;
    @BindView(R.id.llSelectedWifiHotspotName)
    LinearLayout llSelectedWifiHotspotName;
    @BindView(R.id.btRetry)
    Button btRetry;
    @BindView(R.id.llCTRatio)
    LinearLayout llCTRatio;
    @BindView(R.id.etCTRatioNumerator)
    EditText etCTRatioNumerator;
    @BindView(R.id.etCTRatioDenominator)
    EditText etCTRatioDenominator;
    public GPSTracker mGPSTracker;
    Context context;
    public CustomProgressDialog mCustomProgressDialog;
    public SweetAlertDialog mSweetAlertDialog;
    public int statusFlag;
    private Double meterLatitude, meterLongitude;
    /**
     * Shortest time in milliseconds the activity's own progress dialog stays visible; hideDialog
     * measures against dialogTime, which showDialog sets.
     */
    static final long dialogMaxTime = 1500;
    long dialogTime = 0;
    Handler dialogHandler;
    int ConnectionStatusFlag = 1;
    WifiManager mWifiManager;
    private String[] HotspotName;
    /**
     * Index of the chosen spinner entry in HotspotName, where -1 means nothing has been chosen
     * yet.
     */
    private int SpinnerForWifiHotspotListForSelectedPosition = -1;
    private int SmartMeterNetworkID;
    private String SerialNo = "", stringHotspotName, stringHotspotPassword;
    /**
     * Network IDs come from the launching intent. A negative InternetProvidingNetworkId is treated
     * as there being no network to go back to, so the exit paths disable WiFi instead of
     * reconnecting.
     */
    private int WifiMeterNetworkId = 0;
    private String WifiMeterSSID = "";
    private String WifiMeterBSSID = "";
    private String InternetProvidingSSID = "";
    private int InternetProvidingNetworkId = 0;
    private int InternetProvidingNetworkID;
    Bundle bundle;
    List<ScanResult> wifiList;
    WifiReceiver mWifiReceiver;
    int AcknowledgementStatusFlag;
    /**
     * Raw CT ratio inputs parsed from the two text fields. They keep their default 0.0 when the CT
     * section is hidden, so 0 is what proceedToNextActivity passes on in that case.
     */
    private double ctRatioNumerator;
    private double ctRatioDenominator;
    /**
     * Quotient of the two inputs, set only after it has been checked to be a whole number of at
     * least 1.
     */
    private double CTRatio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_wifi_smart_meter);
        ButterKnife.bind(this);
        context = this;
        // Without extras the string fields keep their "" defaults, so the quote stripping and
        // length check below still get a non-null string.
        if (getIntent().getExtras() != null) {
            this.bundle = getIntent().getExtras();
            SerialNo = bundle.getString("SerialNo");
            WifiMeterNetworkId = bundle.getInt("SmartMeterNetworkID");
            WifiMeterSSID = bundle.getString("SmartMeterSSID");
            WifiMeterBSSID = bundle.getString("SmartMeterBSSID");
            InternetProvidingSSID = bundle.getString("InternetProvidingSSID");
            InternetProvidingNetworkId = bundle.getInt("InternetProvidingNetworkID");
        }
        // WifiManager reports SSIDs wrapped in double quotes; the regex removes one leading and
        // one trailing quote, e.g. "\"Meter01\"" becomes Meter01.
        WifiMeterSSID = WifiMeterSSID.replaceAll("^\"|\"$", "");
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        actionbar.setTitle("Associate WiFi Meter");

        initview();
    }

    private void initview() {

        System.out.println("Wifi Meter Serial Number  : " + WifiMeterSSID);

        // The CT ratio inputs are shown only for meters whose trimmed SSID is longer than 8
        // characters; a 9-character SSID shows them, an 8-character one hides them. Every later CT
        // decision checks this visibility rather than the SSID again.
        if (WifiMeterSSID.trim().length() > 8) {
            llCTRatio.setVisibility(View.VISIBLE);
        } else {
            llCTRatio.setVisibility(View.GONE);
        }

        mOpenNetwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // An open network needs no password, so the password field is hidden;
                // startAssociatingProcess then sends an empty password.
                if (checked) {
                    mWifiPasswordLayout.setVisibility(View.GONE);
                } else {
                    mWifiPasswordLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        SpinnerForWifiHotspotList.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etWifiHotspotName.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etWifiHotspotPassword.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        // The application context is used for the WifiManager so the service is not tied to this
        // activity instance.
        this.mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiReceiver = new WifiReceiver();
        // A scan is requested only once here. Its results reach WifiReceiver, which is registered
        // in onResume, so the list appears only if the results arrive while the activity is
        // resumed.
        mWifiManager.startScan();

        btSubmit.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        SpinnerForWifiHotspotList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Four cases by previous and new position. A -1 position after a real choice keeps
                // the old choice. Any real position becomes the selection and is echoed in the
                // label. -1 with no earlier choice hides the label.
                if (SpinnerForWifiHotspotListForSelectedPosition > -1 && position == -1) {
                    // keep the current selection
                } else if (SpinnerForWifiHotspotListForSelectedPosition == -1 && position > -1) {
                    SpinnerForWifiHotspotListForSelectedPosition = position;
                    llSelectedWifiHotspotName.setVisibility(View.VISIBLE);
                    atvSelectedWifiHotspotName.setText(HotspotName[SpinnerForWifiHotspotListForSelectedPosition]);
                } else if (SpinnerForWifiHotspotListForSelectedPosition == -1 && position == -1) {
                    llSelectedWifiHotspotName.setVisibility(View.GONE);
                } else if (SpinnerForWifiHotspotListForSelectedPosition > -1 && position > -1) {
                    SpinnerForWifiHotspotListForSelectedPosition = position;
                    llSelectedWifiHotspotName.setVisibility(View.VISIBLE);
                    atvSelectedWifiHotspotName.setText(HotspotName[SpinnerForWifiHotspotListForSelectedPosition]);
                }
                // Choosing the final "Other WiFi" entry reveals a free-text SSID field, for a
                // network that did not show up in the scan.
                if (SpinnerForWifiHotspotListForSelectedPosition > -1 && position > -1 && HotspotName[SpinnerForWifiHotspotListForSelectedPosition].equalsIgnoreCase("Other WiFi")) {
                    mOtherWifiNameLayout.setVisibility(View.VISIBLE);
                } else {
                    mOtherWifiNameLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Details_For_Associating_Wifi_Meter_Activity), null, true);
        // Registered here and unregistered in onPause, so scan results update the spinner only
        // while this screen is in the foreground.
        registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // Listeners are set again on every resume; each call replaces the previous listener
        // instead of adding another.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("Meter Serial Number : " + SmartMeter.getInstance().getSmartMeterSSIDWithoutGP());

                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();


                System.out.println("Network ID : " + wifiInfo.getNetworkId());
                System.out.println("SSID : " + wifiInfo.getSSID());


                // The phone counts as joined to the meter when the current SSID (still quoted by
                // WifiManager) contains the meter SSID that SmartMeter reports. A substring test
                // is used so the quotes do not matter.
                if (wifiInfo.getSSID().contains(SmartMeter.getInstance().getSmartMeterSSIDWithoutGP())) {
                    System.out.println("phone Connected to " + wifiInfo.getSSID());
                    System.out.println("phone Connected to " + wifiInfo.getSupplicantState());

                    mGPSTracker = new GPSTracker(context);
                    // Association only starts once a location can be read; otherwise GPSTracker
                    // shows its settings prompt and the user must press Submit again.
                    if (mGPSTracker.canGetLocation()) {

                        meterLatitude = mGPSTracker.getLatitude();
                        meterLongitude = mGPSTracker.getLongitude();
                        // If either coordinate is exactly 0, both are reset to 0.0, so a
                        // half-missing fix is never kept. For example, latitude 12.9 with
                        // longitude 0 gives 0.0, 0.0.
                        if ((meterLongitude == 0 || meterLatitude == 0)) {
                            meterLatitude = 0.0;
                            meterLongitude = 0.0;
                        }


                        AssociateAndConfigureWifiSmartMeter();
                    } else {
                        mGPSTracker.showSettingsAlert();
                    }

                } else {
                    Toast.makeText(context, "not connected to meter,please check your wifi connection", Toast.LENGTH_LONG).show();
                }

            }
        });

        btRetry.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // Retry runs validation and association directly, without the connected-to-meter check or
        // the GPS step that Submit performs first.
        btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssociateAndConfigureWifiSmartMeter();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();

        UtilFunctions.EventLogging(this, getResources().getString(R.string.Details_For_Associating_Wifi_Meter_Activity), null, false);

        // The meter network is dropped and the internet network rejoined whenever the screen
        // leaves the foreground, so the phone does not stay on the meter's network after leaving
        // this screen.
        mWifiManager.disableNetwork(WifiMeterNetworkId);
        mWifiManager.removeNetwork(WifiMeterNetworkId);

        if (InternetProvidingNetworkId >= 0) {
            mWifiManager.enableNetwork(InternetProvidingNetworkId, true);
            mWifiManager.reconnect();
        } else {
            mWifiManager.setWifiEnabled(false);
        }

        mWifiManager.saveConfiguration();

        // Matches the bindWifiNetwork call made in proceedAssociation before the meter request.
        SmartMeter.getInstance().bindDefaultNetwork();
        // unregister broadcast listeners
        try {
            // The receiver is registered in onResume, so unregistering can fail only when that
            // registration did not happen. That failure is caught here.
            if (mWifiReceiver != null) {
                unregisterReceiver(mWifiReceiver);
            }
        } catch (RuntimeException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UtilFunctions.EventLogging(this, getResources().getString(R.string.Details_For_Associating_Wifi_Meter_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        UtilFunctions.EventLogging(this, getResources().getString(R.string.Details_For_Associating_Wifi_Meter_Activity), null, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button, shown as a close icon, does the same network restore as onPause and
        // then closes with a slide-down animation.
        if (item.getItemId() == android.R.id.home) {
            mWifiManager.disableNetwork(WifiMeterNetworkId);
            mWifiManager.removeNetwork(WifiMeterNetworkId);

            if (InternetProvidingNetworkId >= 0) {
                mWifiManager.enableNetwork(InternetProvidingNetworkId, true);
                mWifiManager.reconnect();
            } else {
                mWifiManager.setWifiEnabled(false);
            }

            mWifiManager.saveConfiguration();


            finish();
            overridePendingTransition(R.anim.none, R.anim.slide_out_bottom);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the network restore below still runs
        // because finishing does not stop the rest of this method.
        super.onBackPressed();
        mWifiManager.disableNetwork(WifiMeterNetworkId);
        mWifiManager.removeNetwork(WifiMeterNetworkId);

        if (InternetProvidingNetworkId >= 0) {
            mWifiManager.enableNetwork(InternetProvidingNetworkId, true);
            mWifiManager.reconnect();
        } else {
            mWifiManager.setWifiEnabled(false);
        }

        mWifiManager.saveConfiguration();


        finish();
        overridePendingTransition(R.anim.none, R.anim.slide_out_bottom);
    }

    /**
     * Public entry point used by both the Submit and Retry buttons.
     */
    public void AssociateAndConfigureWifiSmartMeter() {
        startAssociatingProcess();
    }

    private void startAssociatingProcess() {

        // The selection label is empty until the spinner listener fills it, so an empty label
        // means no network has been chosen.
        if (atvSelectedWifiHotspotName.getText().toString().trim().equals("") || atvSelectedWifiHotspotName.getText().toString().trim() == null) {
            SpinnerForWifiHotspotList.setError("Please select the WiFi name to be configured into meter");
            Toast.makeText(context, "Please select the WiFi name to be configured into meter", Toast.LENGTH_SHORT).show();

        } else {

            // The label holds the chosen SSID unless "Other WiFi" was picked (case-insensitive),
            // in which case the typed name is used.
            if (!atvSelectedWifiHotspotName.getText().toString().trim().equalsIgnoreCase("Other WiFi")) {
                stringHotspotName = atvSelectedWifiHotspotName.getText().toString().trim();
            } else {
                stringHotspotName = etWifiHotspotName.getText().toString().trim();
            }


            if (!stringHotspotName.equalsIgnoreCase("")) {
                // The open and secured branches run the same CT ratio checks. The only difference
                // is that the secured branch first requires a trimmed password of at least 8
                // characters.
                if (mOpenNetwork.isChecked()) {
                    stringHotspotPassword = "";

                    if (llCTRatio.getVisibility() == View.VISIBLE) {
                        // Each CT field must parse as an int greater than 0. This rules out empty
                        // text, 0, negatives, decimals such as 2.5, and values outside the int
                        // range.
                        if (etCTRatioNumerator.getText().toString() != null &&
                                !etCTRatioNumerator.getText().toString().trim().equalsIgnoreCase("") &&
                                isPositiveInteger(etCTRatioNumerator.getText().toString().trim())) {
                            if (etCTRatioDenominator.getText().toString() != null &&
                                    !etCTRatioDenominator.getText().toString().trim().equalsIgnoreCase("") &&
                                    isPositiveInteger(etCTRatioDenominator.getText().toString().trim())) {

                                ctRatioNumerator = Double.parseDouble(etCTRatioNumerator.getText().toString().trim());
                                this.ctRatioDenominator = Double.parseDouble(etCTRatioDenominator.getText().toString().trim());

                                // The ratio must be at least 1 and whole. For example, 100/5 gives
                                // 20.0 and is accepted, 100/3 gives 33.33 and is rejected as not
                                // an integer, and 5/100 gives 0.05 and is rejected as below 1.
                                if (ctRatioNumerator / ctRatioDenominator >= 1) {

                                    // Subtracting the int-truncated quotient leaves only the
                                    // fractional part, so exactly 0.0 means the quotient is whole.
                                    if ((ctRatioNumerator / ctRatioDenominator) - (int) (ctRatioNumerator / ctRatioDenominator) == 0.0) {
                                        CTRatio = ctRatioNumerator / this.ctRatioDenominator;
                                        proceedAssociation();
                                    } else {
                                        Toast.makeText(this, "CT Ratio should be an integer", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(this, "CT Ratio should be greater than or equal to 1", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "Lower value cannot be 0 or empty", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "Upper value cannot be 0 or empty", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // With the CT section hidden, CTRatio and its inputs are skipped, and
                        // onPostExecute will go straight to the next activity after the station
                        // config succeeds.
                        proceedAssociation();
                    }
                } else {
                    stringHotspotPassword = etWifiHotspotPassword.getText().toString().trim();
                    if (stringHotspotPassword.length() >= 8) {
                        if (llCTRatio.getVisibility() == View.VISIBLE) {
                            if (etCTRatioNumerator.getText().toString() != null &&
                                    !etCTRatioNumerator.getText().toString().trim().equalsIgnoreCase("") &&
                                    isPositiveInteger(etCTRatioNumerator.getText().toString().trim())) {
                                if (etCTRatioDenominator.getText().toString() != null &&
                                        !etCTRatioDenominator.getText().toString().trim().equalsIgnoreCase("") &&
                                        isPositiveInteger(etCTRatioDenominator.getText().toString().trim())) {

                                    ctRatioNumerator = Double.parseDouble(etCTRatioNumerator.getText().toString().trim());
                                    this.ctRatioDenominator = Double.parseDouble(etCTRatioDenominator.getText().toString().trim());

                                    if (ctRatioNumerator / ctRatioDenominator >= 1) {

                                        if ((ctRatioNumerator / ctRatioDenominator) - (int) (ctRatioNumerator / ctRatioDenominator) == 0.0) {
                                            CTRatio = ctRatioNumerator / this.ctRatioDenominator;
                                            proceedAssociation();
                                        } else {
                                            Toast.makeText(this, "CT Ratio should be an integer", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(this, "CT Ratio should be greater than or equal to 1", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "Lower value cannot be 0 or empty", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(this, "Upper value cannot be 0 or empty", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            proceedAssociation();
                        }
                    } else {
                        Toast.makeText(context, "Password length should be greater than or equal to 8 ", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(context, "Please enter the WiFi hotspot name to be configured into meter", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for text such as "abc" or "2.5" and for values
     * beyond the int range; each of these is reported as false. Zero and negative numbers parse
     * but also return false.
     */
    private boolean isPositiveInteger(String text) {
        try {
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void proceedAssociation() {
        // Only the SSID appears in the printed string; the password is shown as asterisks.
        String stringParam = "stn_username:" + stringHotspotName + ",password:" + "********" + ",none:none,none:nonee";
        System.out.println(stringParam);
        // Submit is hidden while the request runs. It comes back only through the failure paths in
        // the two onPostExecute methods.
        btSubmit.setVisibility(View.GONE);
        // Done before the background call so that NetworkAPI reaches the meter over WiFi.
        SmartMeter.getInstance().bindWifiNetwork();
        try {
            // setStationConfig is looked up by reflection with two Object parameters, so a change
            // to its signature shows up here as NoSuchMethodException instead of a compile error.
            new SetParametersAsync<Object>(NetworkAPI.class.getDeclaredMethod("setStationConfig", Object.class, Object.class),
                    stringHotspotName, stringHotspotPassword).execute();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Toast.makeText(context, "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new dialog is created only when none is showing, so repeated calls do not stack dialogs.
     * The show time is recorded for hideDialog.
     */
    public void showDialog(String message) {
        if (mCustomProgressDialog == null || !mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog = new CustomProgressDialog(context, message);
            mCustomProgressDialog.setCancelable(false);
            mCustomProgressDialog.show();
            dialogHandler = null;
            dialogTime = System.currentTimeMillis();
        }
    }

    public void hideDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            // The dialog stays up for at least dialogMaxTime. For example, a call 400 ms after
            // show schedules dismissal 1100 ms later, while a call after 2000 ms dismisses at
            // once.
            if (System.currentTimeMillis() - dialogTime > dialogMaxTime) {
                mCustomProgressDialog.dismiss();
                dialogHandler = null;
            } else {
                dialogHandler = new Handler();
                dialogHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogHandler = null;
                        mCustomProgressDialog.dismiss();
                    }
                }, (int) (dialogMaxTime - (System.currentTimeMillis() - dialogTime)));
            }
        }
    }

    /**
     * Reports whether any network is connected, not whether that network reaches the internet.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void proceedToNextActivity() {

        // Restores the internet network before moving on so the next screen starts with the phone
        // off the meter's network.
        mWifiManager.disableNetwork(WifiMeterNetworkId);
        mWifiManager.removeNetwork(WifiMeterNetworkId);

        if (InternetProvidingNetworkId >= 0) {
            mWifiManager.enableNetwork(InternetProvidingNetworkId, true);
            mWifiManager.reconnect();
        } else {
            mWifiManager.setWifiEnabled(false);
        }

        mWifiManager.saveConfiguration();

        // Passes the meter and internet network details on unchanged, together with the CT inputs
        // truncated to int, which are 0 when the CT section was hidden.
        Intent nextIntent = new Intent(ConfigureWifiSmartMeterActivity.this, ConsumerCategoryForAssociatingWifiMeterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SmartMeterNetworkID", WifiMeterNetworkId);
        bundle.putString("SmartMeterSSID", WifiMeterSSID);
        bundle.putString("SmartMeterBSSID", WifiMeterBSSID);
        bundle.putInt("InternetProvidingNetworkID", InternetProvidingNetworkId);
        bundle.putString("InternetProvidingSSID", InternetProvidingSSID);
        bundle.putInt("CTRatioNumerator", (int) ctRatioNumerator);
        bundle.putInt("CTRatioDenominator", (int) ctRatioDenominator);
        nextIntent.putExtras(bundle);
        startActivity(nextIntent);
        finish();
    }

    /**
     * Runs one two-argument NetworkAPI method on a background thread and turns its string reply
     * into the next step: the CT ratio task, the next activity, or a retry prompt.
     */
    private class SetParametersAsync<T> extends AsyncTask<Void, Void, String> {
        private Method mMethod;
        private T mParam;
        private T mParam1;

        public SetParametersAsync(Method method, T param, T param1) {
            mMethod = method;
            mParam = param;
            mParam1 = param1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Setting up  WiFi Smart Meter for you please wait for some time ...");
            // Uses the dialog held by SmartMeter, not this activity's showDialog; onPostExecute
            // closes it through SmartMeter.hideDialog.
            SmartMeter.getInstance().showDialog("Setting Up WiFi Smart Meter", context);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Waits 5 seconds before the meter call. An interrupt is only logged, and the call
                // then goes ahead anyway.
                Thread.sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetworkAPI shellAccess = new NetworkAPI();
            try {
                System.out.println("Method executing");
                // The reply is cast to String. Errors thrown by the invoked method arrive wrapped
                // in InvocationTargetException, and their cause's message becomes the result shown
                // to the user.
                return (String) mMethod.invoke(shellAccess, mParam, mParam1);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return "System Error. Contact admin.";
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return e.getCause().getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                return e.getCause().getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null, "?" or blank reply is replaced with a readable message. Because of this,
                // the comparison with "CMD_RESP_OK" below never runs on null, and the failure
                // toast has text to show.
                if (result == null) {
                    result = "null value";
                } else if (result.equals("?")) {
                    result = "Command is not implemented.";
                } else if (result.trim().equals("")) {
                    result = "no result";
                }
            } catch (Exception e) {

                Toast.makeText(context, "Please submit again:" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                btSubmit.setVisibility(View.VISIBLE);
                btSubmit.setEnabled(true);
            }

            SmartMeter.getInstance().hideDialog();
            // After the station settings succeed, the CT ratio is sent as a second request only
            // when the CT section is visible. The value is sent as an integer string, e.g. 20.0
            // becomes "20".
            if (result.equals("CMD_RESP_OK")) {
                if (llCTRatio.getVisibility() == View.VISIBLE) {
                    try {
                        Method method = NetworkAPI.class.getDeclaredMethod("setCTRatio", Object.class);
                        new SetParametersAsyncForCTRatio<Object>(method, String.valueOf((int) CTRatio)).execute();

                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "System Error. No Such Method error.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, e.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    proceedToNextActivity();
                }
            } else {
                // Any reply other than "CMD_RESP_OK" keeps the user here and brings Submit back so
                // the whole validation and request can be repeated.
                Toast.makeText(context, "Please Submit Again: " + result, Toast.LENGTH_LONG).show();
                btSubmit.setVisibility(View.VISIBLE);
                btSubmit.setEnabled(true);
            }
        }
    }

    /**
     * Same flow as SetParametersAsync but for the one-argument setCTRatio call, which runs only
     * after the station config has succeeded. Its success is the last step before
     * proceedToNextActivity.
     */
    private class SetParametersAsyncForCTRatio<T> extends AsyncTask<Void, Void, String> {
        private Method mMethod;
        private T mParam;

        public SetParametersAsyncForCTRatio(Method method, T param) {
            mMethod = method;
            mParam = param;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Setting up  WiFi Smart Meter for you please wait for some time ...");
            SmartMeter.getInstance().showDialog("Setting Up WiFi Smart Meter", context);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Same 5-second wait before the meter call as in the station config task.
                Thread.sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetworkAPI shellAccess = new NetworkAPI();
            try {
                System.out.println("Method executing");
                return (String) mMethod.invoke(shellAccess, mParam);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return "System Error. Contact admin.";
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return e.getCause().getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                return e.getCause().getMessage();
            }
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

                Toast.makeText(context, "Please submit again:" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                btSubmit.setVisibility(View.VISIBLE);
                btSubmit.setEnabled(true);
            }

            SmartMeter.getInstance().hideDialog();
            // Only a "CMD_RESP_OK" reply to the CT ratio moves on. Otherwise Submit reappears, and
            // a resubmit sends the station settings again before the CT ratio.
            if (result.equals("CMD_RESP_OK")) {
                proceedToNextActivity();
            } else {
                Toast.makeText(context, "Please Submit Again: " + result, Toast.LENGTH_LONG).show();
                btSubmit.setVisibility(View.VISIBLE);
                btSubmit.setEnabled(true);
            }
        }
    }

    /**
     * Rebuilds the spinner choices from the latest scan results each time the scan-complete
     * broadcast arrives while registered.
     */
    class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {


            wifiList = mWifiManager.getScanResults();
            List<ScanResult> wifiHotspotList = new ArrayList<>();

            for (int i = 0; i < wifiList.size(); i++) {
                String WifiName = wifiList.get(i).SSID;
                if (WifiName != null && WifiName.length() > 2) {
                    // Keeps SSIDs longer than 2 characters unless they start with "gp" followed by
                    // a digit from 1 to 6. For example, "gp3x" is dropped, while "gp7x" and "gx3x"
                    // are kept.
                    if (WifiName.charAt(0) != 'g' || WifiName.charAt(1) != 'p' || (WifiName.charAt(2) != '1' && WifiName.charAt(2) != '2' && WifiName.charAt(2) != '3' && WifiName.charAt(2) != '4' && WifiName.charAt(2) != '5' && WifiName.charAt(2) != '6')) {
                        wifiHotspotList.add(wifiList.get(i));
                    }
                }
            }

            // The array has one slot more than the kept networks for the trailing "Other WiFi"
            // entry. A kept network with a null or empty SSID leaves its slot null.
            HotspotName = new String[wifiHotspotList.size() + 1];
            for (int i = 0; i < wifiHotspotList.size(); i++) {
                if (wifiHotspotList.get(i).SSID != null && wifiHotspotList.get(i).SSID.length() != 0) {
                    HotspotName[i] = wifiHotspotList.get(i).SSID;
                }
            }
            System.out.println("Hotspot list size:" + HotspotName.length);

            HotspotName[HotspotName.length - 1] = "Other WiFi";
            // Setting a new adapter replaces the list.
            // SpinnerForWifiHotspotListForSelectedPosition is not reset, so a stored index keeps
            // pointing into the newest HotspotName array.
            ArrayAdapter SpinnerForWifiHotspotListAdapter = new ArrayAdapter(ConfigureWifiSmartMeterActivity.this.context, android.R.layout.simple_spinner_item, HotspotName);
            SpinnerForWifiHotspotListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            SpinnerForWifiHotspotList.setAdapter(SpinnerForWifiHotspotListAdapter);


        }
    }


}
