/*
 * Opens the analytics dashboard for a signed-in meter, picks the appliance-chart menu item, starts
 * the screen that item asks for, and checks the list of appliances it shows. setUp fills the
 * backend stub and the SmartMeter singleton before any screen starts, and tearDown stops the stub
 * after each test.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The appliance chart, from the analytics dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
public class ApplianceChartTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The dashboard answer holds only a Status field, and the test reads nothing from it.
        app = AppDriver.withOwnData().put("dashboard_data_v2", "{\"Status\":2}");
        SmartMeter.getInstance().setLoginStatus(1);
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "WM-7");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Domestic");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void theApplianceChartListsTheAppliances() throws Exception {
        WifiSmartMeterAnalyticsActivity dashboard = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(1000);
        shadowOf(dashboard).clickMenuItem(R.id.action_appliance_chart);
        ApplianceChartActivity chart = app.launch(ApplianceChartActivity.class, app.nextScreen(2000));
        RecyclerView appliances = chart.findViewById(R.id.rvApplianceChart);
        // A RecyclerView creates row views only when it is laid out. Measuring it and laying it
        // out at 1000 by 3000 px creates the rows, so getChildAt(1), the second row, is not null.
        appliances.measure(0, 0);
        appliances.layout(0, 0, 1000, 3000);
        assertEquals(4, appliances.getAdapter().getItemCount());
        assertEquals("Fridge 300 ltr", ((TextView) appliances.getChildAt(1).findViewById(R.id.tvApplianceName)).getText().toString());
        assertEquals("150-200 watts", ((TextView) appliances.getChildAt(1).findViewById(R.id.tvLoad)).getText().toString());
    }
}
