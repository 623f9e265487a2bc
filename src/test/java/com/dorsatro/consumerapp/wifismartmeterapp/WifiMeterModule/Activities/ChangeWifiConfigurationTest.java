/*
 * Checks the meter settings path that joins the meter's hotspot and then talks to the meter
 * directly. joinedFrom does the shared part: it opens WifiSmartMeterSettingsActivity with the
 * dashboard extras from MeterSettingsTest.fromDashboard, taps a row, checks the Flag the row
 * passes on, and drives ChangeWifiMeterConfigurationActivity until the phone is on the meter
 * hotspot. Each test then uses the panel its flag opens and checks the local WifiMeter's fields or
 * the screen.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import static com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiMeterTest.hotspot;
import static com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiMeterTest.joined;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Arrays;

import meter.WifiMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** From the meter settings, the phone joins the meter's hotspot and sends it a new WiFi to join. */
@RunWith(RobolectricTestRunner.class)
public class ChangeWifiConfigurationTest {

    private AppDriver app;
    private WifiMeter meter;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData();
        meter = new WifiMeter(0).start();
        System.setProperty("wifimeter.host", "127.0.0.1");
        System.setProperty("wifimeter.port", String.valueOf(meter.port()));
        // The location permission is granted before joinedFrom opens any screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        app.backend.stop();
        meter.stop();
    }

    /** From a row of the meter settings, the screen that has joined the meter's hotspot. */
    private ChangeWifiMeterConfigurationActivity joinedFrom(int row, String serialNumber, int flag) throws Exception {
        // The phone starts on home WiFi (ID 3) and sees the home network, the meter's gp-prefixed
        // hotspot and a second network, Office.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        joined(wifi, "Home", 3);
        shadowOf(wifi).setScanResults(Arrays.asList(hotspot("Home"), hotspot("gp" + serialNumber), hotspot("Office")));
        WifiSmartMeterSettingsActivity settings = app.launch(WifiSmartMeterSettingsActivity.class, MeterSettingsTest.fromDashboard(serialNumber));
        settings.findViewById(row).performClick();
        // Play services' location settings dialog is the host's: its answer, location on, comes back here
        shadowOf(settings).callOnActivityResult(1000, Activity.RESULT_OK, null);
        Intent next = app.nextScreen(1000);
        // The row tapped decides the Flag: 0 for the WiFi change row and 8 for the CT ratio row in
        // the tests below.
        assertEquals(flag, next.getIntExtra("Flag", -1));

        ChangeWifiMeterConfigurationActivity screen = app.launch(ChangeWifiMeterConfigurationActivity.class, next);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        app.settle(300);
        // Tapping the card for the found meter starts the join; the connection is switched to the
        // meter (ID 9) only after a pause, and the 15 s settle gives the screen time to notice it.
        screen.findViewById(R.id.cardviewDisplayMeterIfPresent).performClick();
        app.settle(3000);
        joined(wifi, "gp" + serialNumber, 9);
        app.settle(15000);
        return screen;
    }

    @Test
    public void theMeterIsToldToJoinAnotherWifi() throws Exception {
        // The serial 7001234 gives the hotspot gp7001234, which the scan results list.
        ChangeWifiMeterConfigurationActivity screen = joinedFrom(R.id.llChangeMeterWifiConfiguration, "7001234", 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvConfigureSmartMeterWifi).getVisibility());
        ((MaterialSpinner) screen.findViewById(R.id.materialSpinnerForWifiList)).setSelectedIndex(1);
        ((EditText) screen.findViewById(R.id.etWifiPassword)).setText("officepass");
        screen.findViewById(R.id.btConfigure).performClick();
        app.settle(1500);
        assertEquals("Office", meter.ssid);
        assertEquals("officepass", meter.password);
        assertEquals("Meter wifi configuration updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCtRatioReadFromTheMeterIsShownInItsOwnPanel() throws Exception {
        // The ratio is set on the meter before the join, so the screen reads 40 back instead of
        // writing it.
        meter.ctRatio = 40;
        // An eight-digit serial, 70012345, is used here, so the hotspot is gp70012345.
        ChangeWifiMeterConfigurationActivity screen = joinedFrom(R.id.llGetMeterCTRatio, "70012345", 8);
        screen.findViewById(R.id.btGetWifiMeterCTRatio).performClick();
        app.settle(1500);
        assertEquals("40", ((TextView) screen.findViewById(R.id.tvWifiMeterCTRatio)).getText().toString());
        // Only the CT ratio panel is shown; the live version panel stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llGetWifiMeterLiveVersion).getVisibility());
    }
}
