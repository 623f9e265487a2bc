package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the analytics dashboard of a meter picked in the meter list, computed from the stand-in's readings. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsDashboardTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData()
                .put("dashboard_data_v2", "{\"Status\":0,\"Price\":8.0,\"TodayEnergyConsumptionInKwh\":3.5,\"TodayEnergyConsumptionInRupees\":28.0,"
                        + "\"TotalMonthConsumptionKwh\":120.25,\"TotalMonthConsumptionInRupees\":962.0,\"MessageForToday\":\"Less than usual\","
                        + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-11\",\"EnergyInKwh\":300.0,\"EnergyInRupees\":2400.0},"
                        + "{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":120.25,\"EnergyInRupees\":962.0}],"
                        + "\"LastFiveSameDayEnergy\":[{\"Date\":\"2026-11-30\",\"Energy\":4.0,\"EnergyInRupees\":32.0},"
                        + "{\"Date\":\"2026-12-07\",\"Energy\":5.5,\"EnergyInRupees\":44.0}],\"meter_relay_state\":\"off\","
                        + "\"PeakLoadDailyWise\":[{\"Date\":\"2026-12-01\",\"Load\":1.5},{\"Date\":\"2026-12-02\",\"Load\":2.25}],"
                        + "\"DailyWiseMD\":[{\"DateOfMD\":\"2026-12-01\",\"ValueOfMD\":1.75},{\"DateOfMD\":\"2026-12-02\",\"ValueOfMD\":2.5}],"
                        + "\"AvgPfDailyWise\":[{\"Date\":\"2026-12-01\",\"RPowerFactor\":0.9},{\"Date\":\"2026-12-02\",\"RPowerFactor\":0.85}]}")
                .put("get_tips", "{\"status\":0,\"showTIP\":\"true\",\"TIPs\":[{\"Title\":\"Geyser\",\"Description\":\"Switch off the geyser\"}]}")
                .put("get_inapp_alerts", "{\"Status\":1}")
                .put("meter_reset_command", "{\"Status\":0}");
        SmartMeter.getInstance().setLoginStatus(1);
        // What the meter list stores for the meter it opens
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "WM-7");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", "Home");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Domestic");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", "Postpaid");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", 1);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void dashboardShowsTheMetersConsumption() throws Exception {
        SmartMeter.getInstance().setConsumptionVisualization(1);
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(3000);
        System.out.println(AppDriver.texts(screen));
        assertEquals("3.50 kWh", ((TextView) screen.findViewById(R.id.tvTodayConsumption)).getText().toString());
        assertEquals("120.25 kWh", ((TextView) screen.findViewById(R.id.tvTotalConsumption)).getText().toString());
        assertEquals("Last 2 Mondays", ((TextView) screen.findViewById(R.id.atvWeekday)).getText().toString());
        LineChart weekdays = screen.findViewById(R.id.LineChartForWeekdays);
        assertEquals(5.5f, weekdays.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvMonthConsumption)).getAdapter().getItemCount());
        assertEquals("Meter Relay : off", ((TextView) screen.findViewById(R.id.tvMeterRelayState)).getText().toString());
        screen.findViewById(R.id.btResetPower).performClick();
        app.settle(1500);
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("/meter_reset_command") && r.body.contains("\"SerialNo\":\"WM-7\"")));
    }
}
