/*
 * Checks how the configure screen handles bad input and failed meter replies, with no backend
 * replies registered. setUp fakes the state AddWifiSmartMeterActivity leaves behind: the phone
 * joined to gp7001234, the serial in the SmartMeter singleton, and the extras it passes. Each test
 * fills the form through submit, which also asserts that no next screen opens within the given
 * time. The tests then read the latest toast, the submit button and the WifiMeter fields to see
 * whether anything reached the meter.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import static com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiMeterTest.hotspot;
import static com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiMeterTest.joined;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.Arrays;

import meter.WifiMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The configure screen's rules and the meter's missing or refusing reply: no screen follows, submit comes back. */
@RunWith(RobolectricTestRunner.class)
public class MeterRepliesTest {

    private AppDriver app;
    private WifiMeter meter;
    /**
     * The configure screen built in setUp and shared by the submit helper and every test.
     */
    private ConfigureWifiSmartMeterActivity screen;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData();
        meter = new WifiMeter(0).start();
        System.setProperty("wifimeter.host", "127.0.0.1");
        System.setProperty("wifimeter.port", String.valueOf(meter.port()));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The phone is on the meter hotspot with ID 9, matching the SmartMeterNetworkID extra
        // given below.
        joined(wifi, "gp7001234", 9);
        shadowOf(wifi).setScanResults(Arrays.asList(hotspot("Home"), hotspot("gp7001234")));
        SmartMeter.getInstance().setSmartMeterSSIDWithoutGP("7001234");
        // the extras that AddWifiSmartMeterActivity gives once joined to the meter
        screen = app.launch(ConfigureWifiSmartMeterActivity.class, new Intent().putExtra("SmartMeterNetworkID", 9)
                .putExtra("SmartMeterSSID", "\"gp7001234\"").putExtra("InternetProvidingNetworkID", 3).putExtra("InternetProvidingSSID", "\"Home\""));
        // The scan broadcast fills the hotspot spinner from the faked scan results before any test
        // selects a position.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        app.settle(300);
    }

    @After
    public void tearDown() throws Exception {
        app.backend.stop();
        meter.stop();
    }

    /**
     * Sets the spinner position, name, a fixed password and both ratio parts, then clicks submit;
     * millis is how long nextScreen waits, and the null result means the screen did not move on.
     */
    private void submit(int hotspot, String name, String numerator, String denominator, long millis) throws Exception {
        ((Spinner) screen.findViewById(R.id.SpinnerForWifiHotspotList)).setSelection(hotspot);
        ((EditText) screen.findViewById(R.id.etWifiHotspotName)).setText(name);
        ((EditText) screen.findViewById(R.id.etWifiHotspotPassword)).setText("homepass99");
        ((EditText) screen.findViewById(R.id.etCTRatioNumerator)).setText(numerator);
        ((EditText) screen.findViewById(R.id.etCTRatioDenominator)).setText(denominator);
        // Lets the field changes be processed before the click reads them.
        app.settle(300);
        screen.findViewById(R.id.btSubmit).performClick();
        assertNull(app.nextScreen(millis));
    }

    @Test
    public void aCtRatioThatIsNotWholeIsNotSent() throws Exception {
        // 300 divided by 7 is not a whole number (about 42.86), so the screen refuses the ratio
        // with a toast.
        submit(1, "", "300", "7", 1000);
        assertEquals("CT Ratio should be an integer", ShadowToast.getTextOfLatestToast());
        // The meter's SSID is still empty, so nothing was written to the meter.
        assertEquals("", meter.ssid);
    }

    @Test
    public void aNameTheMeterRefusesIsShown() throws Exception {
        // "Other WiFi", with a name longer than the meter's 32-byte field
        submit(3, "A-very-long-office-network-name-0123", "200", "5", 7000);
        // The meter's refusal code reaches the user inside the retry toast.
        assertEquals("Please Submit Again: CMD_RESP_INVALID_PARAMS", ShadowToast.getTextOfLatestToast());
        // The submit button is visible again after the failure, so the user can retry.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btSubmit).getVisibility());
        // The ratio stays at 1 rather than 200/5 = 40, so the refused request changed nothing on
        // the meter.
        assertEquals(1, meter.ctRatio);
    }

    @Test
    public void noReplyFromTheMeterIsShown() throws Exception {
        // The meter is stopped before submit, so the connection is refused and the exception text
        // appears in the toast.
        meter.stop();
        submit(1, "", "200", "5", 7000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please Submit Again: Problem is :java.net.ConnectException"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btSubmit).getVisibility());
    }
}
