/*
 * Checks the electricity-charges screen of one property: it reads the EB, DG and CAM prices, saves
 * a new EB price, and saves a new CAM charge. Every save goes through the same price dialog, then
 * the screen reloads its prices. The assertions rely on the exact order of recorded requests:
 * load, EB save, reload, CAM save. The canned price answer is swapped before the EB save so the
 * reload sees the new values.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A property's EB, DG and CAM charges read, and a new EB price and CAM charge saved. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityChargesTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The first price answer has EB 7.5, DG "NA", dual source on, and a CAM charge of 40 under
        // id cam3.
        app = AppDriver.withOwnData()
                .put("get_current_prices", "{\"status_code\":0,\"response\":{\"eb_tariff\":\"7.5\",\"dg_tariff\":\"NA\",\"is_dual_source\":\"1\",\"cam_status\":\"1\",\"cam_charges\":\"40\",\"cam_id\":\"cam3\"}}")
                .put("update_tariff", "{\"status_code\":0}")
                .put("update_cam", "{\"status_code\":0}");
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /**
     * Opens the price dialog with the given button, types the price, presses update, then waits
     * for the save and the reload that follows.
     */
    private void update(ElectricityChargesActivity screen, int button, String price) throws Exception {
        screen.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPrice)).setText(price);
        dialog.findViewById(R.id.btUpdatePrice).performClick();
        app.settle(1500);
    }

    @Test
    public void chargesAreReadAndSaved() throws Exception {
        ElectricityChargesActivity screen = app.launch(ElectricityChargesActivity.class, new Intent().putExtra("SiteID", "S9"));
        app.settle(1500);
        List<String> texts = AppDriver.texts(screen);
        // "NA" is shown as "Not Available", and the CAM charge is labelled per day rather than per
        // unit.
        assertTrue(texts.containsAll(List.of("Current Price : \u20B9 7.5/Unit", "Current Price : Not Available", "Current Price : \u20B9 40/Day")));
        assertEquals("site_id=S9", app.backend.requests.get(0).query);

        // Replaced before saving, so the reload after the save returns 8.25 and is_dual_source 0.
        app.put("get_current_prices", "{\"status_code\":0,\"response\":{\"eb_tariff\":\"8.25\",\"is_dual_source\":\"0\",\"cam_status\":\"1\",\"cam_charges\":\"40\",\"cam_id\":\"cam3\"}}");
        update(screen, R.id.btUpdateEBPrice, "8.25");
        // Request 0 was the first load. The typed 8.25 is sent as 825, so the amount goes over in
        // hundredths.
        assertEquals("tariff_for=eb_meter&tariff_amount=825&user=9876543210&site_id=S9", app.backend.requests.get(1).query);
        assertTrue(AppDriver.texts(screen).contains("Current Price : \u20B9 8.25/Unit"));
        // is_dual_source of 0 in the reload hides the DG card.
        assertFalse(screen.findViewById(R.id.cvDGCharges).isShown());

        update(screen, R.id.btUpdateCAMPrice, "45");
        // Index 3, because index 2 is the reload after the EB save. The CAM charge is scaled the
        // same way: 45 becomes 4500.
        assertEquals("cam_id=cam3&cam_amount=4500&user=9876543210&site_id=S9", app.backend.requests.get(3).query);
    }
}
