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
import android.widget.ListView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.Arrays;

import meter.WifiMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** J12: a meter hotspot is picked, its password fetched, and the configure screen opens joined to it. */
@RunWith(RobolectricTestRunner.class)
public class AddWifiMeterTest {

    private AppDriver app;
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData().put("verify_wifi_meter", "{\"Status\":0,\"Password\":\"meterpass1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    static ScanResult hotspot(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "aa:bb:cc:dd:ee:0" + ssid.length();
        result.capabilities = "[WPA2-PSK]";
        return result;
    }

    static void joined(WifiManager wifi, String ssid, int networkId) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void pickingAMeterHotspotOpensTheConfigureScreen() throws Exception {
        SmartMeter.getInstance().setLoginStatus(1);
        joined(wifi, "Home", 3);
        shadowOf(wifi).setScanResults(Arrays.asList(hotspot("Home"), hotspot("gp0123"), hotspot("gp7001234")));
        AddWifiSmartMeterActivity screen = app.launch(AddWifiSmartMeterActivity.class, new Intent());
        // Play services' location settings dialog is the host's: its answer, location on, comes back here
        shadowOf(screen).callOnActivityResult(1000, Activity.RESULT_OK, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        app.settle(500);
        ListView list = screen.findViewById(R.id.lvScannedWifiNetwork);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        app.settle(3000);
        joined(wifi, "gp7001234", 9);
        Intent next = app.nextScreen(30000);
        assertEquals(ConfigureWifiSmartMeterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("SmartMeterNetworkID", 0));
        assertEquals(3, next.getIntExtra("InternetProvidingNetworkID", 0));
        assertEquals("7001234", SmartMeter.getInstance().getSmartMeterSSIDWithoutGP());
        assertEquals("{\"serial_no\":\"7001234\"}", app.backend.requests.get(0).body);
    }
}
