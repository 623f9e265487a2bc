/*
 * Associates a prepaid meter by its serial number. The add-meter screen is reached from the Wi-Fi
 * add-meter screen's menu, the request sends the serial trimmed, and the success alert's confirm
 * leads back through the meter list. With the meter list answered as empty, the route ends at the
 * Wi-Fi add-meter screen.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A prepaid meter is associated by its serial number, then the meter list routes on. */
@RunWith(RobolectricTestRunner.class)
public class AddMeterTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Association succeeds, and the meter list has no meters.
        app = AppDriver.withOwnData()
                .put("associate_meter", "{\"Status\":0}")
                .put("real_time_data_v3", "{\"Status\":0,\"ListOfMeterAssociated\":[]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void addingAPrepaidMeterSendsItsSerialAndRoutesOn() throws Exception {
        AddWifiSmartMeterActivity adding = app.launch(AddWifiSmartMeterActivity.class, new Intent());
        // This menu item starts the prepaid add-meter screen.
        shadowOf(adding).clickMenuItem(R.id.action_add_prepaid_meter);
        AddMeterActivity screen = app.launch(AddMeterActivity.class, app.nextScreen(2000));
        ((EditText) screen.findViewById(R.id.etMeterSerialNumber)).setText(" PM-1042 ");
        screen.findViewById(R.id.btAddMeter).performClick();
        app.settle(1500);

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Meter associated successfully", ((TextView) done.findViewById(R.id.content_text)).getText().toString());
        assertTrue(app.backend.requests.get(0).path.endsWith("/associate_meter"));
        // The serial goes in the body under ScNo, without the spaces.
        assertTrue(app.backend.requests.get(0).body.contains("\"ScNo\":\"PM-1042\""));
        done.findViewById(R.id.confirm_button).performClick();
        // With no associated meters in the list answer, the confirm leads back to the Wi-Fi
        // add-meter screen.
        assertEquals(AddWifiSmartMeterActivity.class.getName(), app.nextScreen(10000).getComponent().getClassName());
    }
}
