/*
 * Walks one meter through the whole association flow, from the hotspot list to the backend save.
 * It uses an AppDriver that serves canned backend replies and records each request, plus a local
 * WifiMeter server that stores what the app writes into it. Each screen is launched with the
 * Intent the previous one produced through app.nextScreen, so network IDs and the meter serial
 * carry forward. The WifiInfo and scan results are faked with the hotspot and joined helpers,
 * which MeterRepliesTest and ChangeWifiConfigurationTest also import.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import meter.WifiMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * A meter hotspot is picked and joined with the password the backend gives; the home WiFi and
 * the CT ratio are written into the meter; the consumer category and details are saved to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWifiMeterTest {

    /**
     * The driver that launches screens and waits for the next one; its backend keeps the requests
     * in order, so later assertions index them as 0 and 1.
     */
    private AppDriver app;
    private WifiManager wifi;
    /**
     * The local meter server; its ssid, password and ctRatio fields are read after submit to check
     * what the app wrote.
     */
    private WifiMeter meter;

    @Before
    public void setUp() throws Exception {
        // verify_wifi_meter answers with the hotspot password the app uses to join the meter, and
        // associate_meter answers the final save with Status 0; put returns the driver, so the
        // replies chain.
        app = AppDriver.withOwnData().put("verify_wifi_meter", "{\"Status\":0,\"Password\":\"meterpass1\"}")
                .put("associate_meter", "{\"Status\":0}");
        // The meter is started on port 0 and the port it really listens on is read back with
        // port(), so it must be started before the system properties are set.
        meter = new WifiMeter(0).start();
        System.setProperty("wifimeter.host", "127.0.0.1");
        // These two properties point the app's meter connection at the local server instead of a
        // real device.
        System.setProperty("wifimeter.port", String.valueOf(meter.port()));
        // Fine location is granted before any screen is launched, so the permission is already
        // present when the scan and WifiManager code run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        // Both servers are stopped after every test, so each test gets fresh ports and a fresh
        // request log.
        app.backend.stop();
        meter.stop();
    }

    /**
     * Builds a WPA2 scan entry whose BSSID ends in the SSID's length, for example "Home" gives
     * aa:bb:cc:dd:ee:04 and "gp70012345" gives aa:bb:cc:dd:ee:010; SSIDs of equal length share a
     * BSSID.
     */
    public static ScanResult hotspot(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "aa:bb:cc:dd:ee:0" + ssid.length();
        result.capabilities = "[WPA2-PSK]";
        return result;
    }

    /**
     * Fakes a completed association to the given SSID and network ID on the shadowed WifiManager;
     * calling it again replaces the connection info, which is how a test switches the phone from
     * home WiFi to the meter hotspot.
     */
    public static void joined(WifiManager wifi, String ssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void aMeterIsConfiguredAndAssociated() throws Exception {
        // The login status is set on the SmartMeter singleton before launch, so the screen starts
        // as if a user were signed in.
        SmartMeter.getInstance().setLoginStatus(1);
        // The phone starts on home WiFi with network ID 3; the screen later passes that ID on as
        // InternetProvidingNetworkID.
        joined(wifi, "Home", 3);
        // Three scan results: the home network and two gp-prefixed hotspots.
        shadowOf(wifi).setScanResults(Arrays.asList(hotspot("Home"), hotspot("gp0123"), hotspot("gp7001234")));
        AddWifiSmartMeterActivity screen = app.launch(AddWifiSmartMeterActivity.class, new Intent());
        // Play services' location settings dialog is the host's: its answer, location on, comes back here
        shadowOf(screen).callOnActivityResult(1000, Activity.RESULT_OK, null);
        // The broadcast makes the screen read the faked scan results, and settle gives its
        // handlers time to fill the list.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        app.settle(500);
        ListView list = screen.findViewById(R.id.lvScannedWifiNetwork);
        // Only one of the three scanned networks is listed, and position 0 is the gp7001234
        // hotspot that the later assertions follow.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // The click starts verify_wifi_meter and the join; the connection is switched to the
        // meter, ID 9, only after this pause, as if the join had completed.
        app.settle(3000);
        joined(wifi, "gp7001234", 9);
        // Waits up to 30 s for the activity the screen starts once it sees it is on the meter
        // hotspot.
        Intent next = app.nextScreen(30000);
        assertEquals(ConfigureWifiSmartMeterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("SmartMeterNetworkID", 0));
        assertEquals(3, next.getIntExtra("InternetProvidingNetworkID", 0));
        // The "gp" prefix is stripped from the SSID "gp7001234" to give the serial 7001234 kept in
        // the singleton.
        assertEquals("7001234", SmartMeter.getInstance().getSmartMeterSSIDWithoutGP());
        // The first backend request is the hotspot check, sent with that serial.
        assertEquals("{\"serial_no\":\"7001234\"}", app.backend.requests.get(0).body);

        // The configure screen is launched with the Intent just received, so both network IDs
        // reach it unchanged.
        ConfigureWifiSmartMeterActivity configure = app.launch(ConfigureWifiSmartMeterActivity.class, next);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        app.settle(300);
        ((Spinner) configure.findViewById(R.id.SpinnerForWifiHotspotList)).setSelection(1);
        ((EditText) configure.findViewById(R.id.etWifiHotspotPassword)).setText("homepass99");
        ((EditText) configure.findViewById(R.id.etCTRatioNumerator)).setText("200");
        ((EditText) configure.findViewById(R.id.etCTRatioDenominator)).setText("5");
        // The settle lets the spinner selection and text changes be processed before submit reads
        // them.
        app.settle(300);
        configure.findViewById(R.id.btSubmit).performClick();
        next = app.nextScreen(20000);
        assertEquals(ConsumerCategoryForAssociatingWifiMeterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", meter.ssid);
        assertEquals("homepass99", meter.password);
        // The meter receives the reduced ratio: numerator 200 divided by denominator 5 gives 40.
        assertEquals(40, meter.ctRatio);

        // Tapping the Industrial row starts the details screen, which is launched from the next
        // Intent.
        app.launch(ConsumerCategoryForAssociatingWifiMeterActivity.class, next).findViewById(R.id.ll_Industrial).performClick();
        DetailsForAssociatingWifiMeterActivity details = app.launch(DetailsForAssociatingWifiMeterActivity.class, app.nextScreen(1000));
        ((EditText) details.findViewById(R.id.etSetMeterName)).setText("Mill");
        ((EditText) details.findViewById(R.id.etSetYourMonthlyBudget)).setText("5000");
        ((Spinner) details.findViewById(R.id.SpinnerForTariffSlabRupees)).setSelection(8);
        ((Spinner) details.findViewById(R.id.SpinnerForTariffSlabPaisa)).setSelection(7);
        ((EditText) details.findViewById(R.id.etStartTimeForWorkingHours)).setText("09:00");
        ((EditText) details.findViewById(R.id.etEndTimeForWorkingHours)).setText("18:30");
        details.findViewById(R.id.btSubmit).performClick();
        app.settle(1500);
        // Request 1 is the associate_meter save, parsed so single fields can be checked.
        JsonObject sent = JsonParser.parseString(app.backend.requests.get(1).body).getAsJsonObject();
        assertEquals("/commercial/associate_meter", app.backend.requests.get(1).path);
        assertEquals("7001234", sent.get("SerialNo").getAsString());
        assertEquals("Industrial", sent.get("ConsumerCategory").getAsString());
        // The two tariff spinner positions 8 and 7 are expected to produce a price of 7.5.
        assertEquals(7.5, sent.get("price").getAsDouble(), 0);
        // The backend receives the raw numerator 200, while the meter itself got the reduced ratio
        // 40.
        assertEquals(200, sent.get("CTRatioNumerator").getAsInt());
        // The working-hour texts "09:00" and "18:30" become hour-minute pairs in a nested JSON
        // array.
        assertEquals("[[9,0],[18,30]]", sent.get("OfficeHourSlot").toString());
    }
}
