/*
 * Opens the dashboard for meter WM-7 with the overview-potential and alert-count answers served,
 * and checks the formatted values it shows. It then clicks each tile and five menu items and
 * records the screen each one opens. The collected short class names are compared as one list, so
 * the order matters: tiles first in grid order, then menu items in the order listed.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dashboard of a picked meter shows its tiles from the server and each tile or menu item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MeterDashboardTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // These numbers map to shown texts: 12.5 becomes "₹ 12.50/hr", 1234 becomes "₹ 1,234", and
        // MUF 0.856 is rounded to "0.86".
        app = AppDriver.withOwnData()
                .put("overview-potential", "{\"Status\":0,\"InstantaneousLoadPrice\":12.5,\"Time\":\"\",\"IsReport\":1,\"Potential\":1234,"
                        + "\"LastDateOfActiveSubscription\":\"2026-03-31\",\"IsReportSubscriptionAvailable\":1,\"IsEMS\":1,\"MUF\":0.856}")
                .put("get-alert-count", "{\"status\":0,\"unseen_alerts\":3}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void tilesShowTheServerValuesAndOpenTheirScreens() throws Exception {
        // As the meter list sets it for a "Wifi-Meter" meter.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "WM-7");
        // The launch Intent is empty, so the serial in the first request has to come from these
        // SmartMeter values.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", "Shop");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("Activity", "AssociatedElectricMeterForMonitoringActivity");
        MeterDashBoardActivity screen = app.launch(MeterDashBoardActivity.class, new Intent());
        app.settle(1500);

        // The whole text list goes into each failure message, so a mismatch shows everything the
        // screen holds.
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.contains("\u20B9 12.50/hr"));
        assertTrue(texts.toString(), texts.contains("\u20B9 1,234"));
        assertTrue(texts.toString(), texts.contains("Valid upto : Mar 2026"));
        assertTrue(texts.toString(), texts.contains("0.86"));
        // The first recorded request must carry the meter serial.
        assertTrue(app.backend.requests.get(0).body.contains("WM-7"));

        RecyclerView tiles = screen.findViewById(R.id.mGridViewForUtilityTab);
        List<String> opened = new ArrayList<>();
        // Each click is paired with one nextScreen call, so a tile that opens nothing fails on a
        // null Intent.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).performClick();
            opened.add(app.nextScreen(2000).getComponent().getShortClassName());
        }
        for (int id : new int[] {R.id.action_notification, R.id.action_meter_setting, R.id.action_add_appliances_detail, R.id.action_profile_settings, R.id.action_support}) {
            shadowOf(screen).clickMenuItem(id);
            opened.add(app.nextScreen(2000).getComponent().getShortClassName());
        }
        // Eight names in all; five come from the menu, so the grid must hold exactly three tiles
        // for the lists to match.
        assertEquals(Arrays.asList(".WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity",
                ".Reports.Activities.ReportsActivity", ".IndustrialAnalytics.Activities.IndustrialAnalyticsMainActivity",
                ".Alerts.Activities.AlertsActivity", ".WifiMeterModule.Activities.WifiSmartMeterSettingsActivity",
                ".AddAppliancesDetail.Activities.AppliancesDetailActivity", ".AppModule.Activities.AppSettingsActivity",
                ".AppModule.Activities.ComplaintCategoryActivity"), opened);
    }
}
