/*
 * Starts the prepaid interval screen directly, with the extras that a day of the prepaid month
 * screen passes, and answers its today_graph_history_v2 request from the stub. The first test
 * checks the total line, the hourly bars and the switch of that line to one bar's amount when the
 * bar is highlighted. The second checks the no-data view. Each test registers its own answer
 * before launch, because setUp registers none.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consumption in a day's interval, opened from a day of a prepaid meter's month. */
@RunWith(RobolectricTestRunner.class)
public class IntervalConsumptionTest {

    private AppDriver app;

    // The extras that a day of the prepaid month screen gives
    private final Intent day = new Intent().putExtra("Date", "2026-12-01").putExtra("ConsumerMeterSerialNumber", "WM-7")
            .putExtra("ConsumerMeterType", "Domestic").putExtra("MeterMode", "Prepaid").putExtra("MeterType", "Wifi").putExtra("Price", 8.0)
            .putExtra("start_time", "2026-12-01 00:00:00").putExtra("last_time", "2026-12-01 02:00:00")
            .putExtra("energy_consumed", 1.25).putExtra("consumed_rupees", 10.0).putExtra("click", true).putExtra("showingTodayConsumption", false);

    @Before
    public void setUp() throws Exception {
        // No answers are registered here; each test puts its own today_graph_history_v2 answer
        // before it launches the screen.
        app = AppDriver.withOwnData();
        SmartMeter.getInstance().setLoginStatus(1);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void consumptionInTheDaysInterval() throws Exception {
        // These are two one-hour readings whose amounts, 4.0 and 6.0 rupees, add up to the 10.0
        // passed in the consumed_rupees extra.
        app.put("today_graph_history_v2", "{\"Status\":0,\"HourlyWiseKwh\":["
                + "{\"start_time\":\"2026-12-01 00:00:00\",\"last_time\":\"2026-12-01 01:00:00\",\"energy_consumed\":0.5,\"consumed_rupees\":4.0},"
                + "{\"start_time\":\"2026-12-01 01:00:00\",\"last_time\":\"2026-12-01 02:00:00\",\"energy_consumed\":0.75,\"consumed_rupees\":6.0}]}");
        PrepaidSmartMeterSelectedIntervalConsumptionActivity screen = app.launch(PrepaidSmartMeterSelectedIntervalConsumptionActivity.class, day);
        app.settle(1500);
        // Before any bar is picked, the line shows the interval's consumed_rupees of 10.0, to two
        // decimals.
        TextView total = screen.findViewById(R.id.tvConsumptionInInterval);
        assertEquals("Consumption : \u20b9 10.00", total.getText().toString());
        BarChart hours = screen.findViewById(R.id.BarChartForHourlyConsumption);
        assertEquals(0.75f, hours.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        // Highlighting x index 1 of data set 0 selects the second hour, and the total line then
        // shows that bar's 6.0 rupees instead of 10.0.
        hours.highlightValue(1, 0);
        assertEquals("Consumption : \u20b9 6.00", total.getText().toString());
        // The first recorded request must carry the interval start taken from the extras.
        assertTrue(app.backend.requests.get(0).body.contains("\"start_time\":\"2026-12-01 00:00:00\""));
    }

    @Test
    public void aDayWithNoReadings() throws Exception {
        // Status 0 comes with an empty HourlyWiseKwh list, so the no-data layout is expected
        // instead of a chart.
        app.put("today_graph_history_v2", "{\"Status\":0,\"HourlyWiseKwh\":[]}");
        PrepaidSmartMeterSelectedIntervalConsumptionActivity screen = app.launch(PrepaidSmartMeterSelectedIntervalConsumptionActivity.class, day);
        app.settle(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_analytical_data_available).getVisibility());
    }
}
