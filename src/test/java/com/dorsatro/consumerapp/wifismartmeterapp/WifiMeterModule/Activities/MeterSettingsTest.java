/*
 * Checks that a meter setting changed in its dialog is saved to the backend, using the budget
 * dialog. setUp registers replies for get_setting_params, which supplies the current values, and
 * for update_budget. The static fromDashboard builds the extras WifiSmartMeterSettingsActivity
 * expects, and ChangeWifiConfigurationTest reuses it with its own serials.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A meter setting changed in its dialog is saved to the backend. */
@RunWith(RobolectricTestRunner.class)
public class MeterSettingsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData().put("update_budget", "{\"Status\":0}").put("get_setting_params", "{\"status\":0,\"Budget\":1500,\"Price\":8.5}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** The settings screen with the extras the meter dashboard gives it. */
    static Intent fromDashboard(String serialNumber) {
        return new Intent().putExtra("ConsumerMeterSerialNumber", serialNumber).putExtra("ConsumerProject", "MSEB")
                .putExtra("ConsumerName", "Shop").putExtra("ConsumerMeterType", "Commercial").putExtra("IsAdmin", "True")
                .putExtra("Price", 0.00).putExtra("Budget", 0.00).putExtra("Phase", 1)
                .putExtra("WorkingHours", "[]").putExtra("MeterPassword", "");
    }

    @Test
    public void theBudgetDialogShowsTheMetersBudgetAndSavesANewOne() throws Exception {
        WifiSmartMeterSettingsActivity screen = app.launch(WifiSmartMeterSettingsActivity.class, fromDashboard("7001234"));
        // Opening the budget row first fetches the current settings for this serial, which is
        // request 0.
        screen.findViewById(R.id.llChangeBudget).performClick();
        app.settle(1500);
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        // The dialog shows the 1500 from get_setting_params after the rupee sign.
        assertEquals("Current budget : \u20b9 1500", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("{\"SerialNo\":\"7001234\"}", app.backend.requests.get(0).body);
        ((EditText) dialog.findViewById(R.id.etSettingValue)).setText("2000");
        dialog.findViewById(R.id.btSubmit).performClick();
        app.settle(1500);
        assertEquals("/commercial/update_budget", app.backend.requests.get(1).path);
        // The typed 2000 is sent as a double, 2000.0, together with Flag 1 and the serial.
        assertEquals("{\"SerialNo\":\"7001234\",\"Flag\":1,\"Budget\":2000.0}", app.backend.requests.get(1).body);
        assertEquals("Meter setting updated", ShadowToast.getTextOfLatestToast());
        // After a successful save the dialog fragment is gone from the fragment manager.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }
}
