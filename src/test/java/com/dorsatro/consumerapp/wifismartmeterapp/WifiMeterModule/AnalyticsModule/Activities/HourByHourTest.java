/*
 * Checks how one day is shown hour by hour: today's screen reached from the dashboard for a
 * postpaid and a prepaid meter, a prepaid past day drawn against the month's best day, and the
 * four-page pager of a picked day, both before and after the screen is recreated. setUp registers
 * stubbed answers for the dashboard, tips, alerts and today_graph_history, and sets the meter
 * identity in the SmartMeter singleton. The helpers chain in order: today() and assertToday()
 * cover the dashboard path, and day(), pickedDay() and graph() build, launch and read the pager.
 * Every graph check reads x index 1, which is hour 14 in the stub.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Activity.SelectedDateHourlyConsumptionActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption.PrepaidSelectedMonthDayToDayConsumption;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A day hour by hour: today from the analytics dashboard (wifi and prepaid meters), and a picked day's four hourly graphs. */
@RunWith(RobolectricTestRunner.class)
public class HourByHourTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Two hours, 13 and 14, are given in each hourly list so that index 1 exists. Hour 14's
        // values are 2.25 kWh, 229.5 V, a power factor of 0.8 and 1.9 of active power, and the
        // graph tests read these back.
        app = AppDriver.withOwnData()
                .put("dashboard_data_v2", "{\"Status\":0,\"Price\":8.0,\"TodayEnergyConsumptionInKwh\":3.5,"
                        + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":10.5}],\"PeakLoadDailyWise\":[],\"DailyWiseMD\":[],\"AvgPfDailyWise\":[]}")
                .put("get_tips", "{\"status\":1}")
                .put("get_inapp_alerts", "{\"Status\":1}")
                .put("today_graph_history", "{\"Status\":0,\"Time\":\"14:30\",\"InstantaneousLoad\":1.5,\"EnergyConsumptionToday\":3.5,\"EnergyPriceConsumptionToday\":28.0,"
                        + "\"HourlyWiseKwh\":[{\"timestamp\":\"13\",\"ConsumedEnergy\":1.25,\"ConsumedPrice\":10.0},{\"timestamp\":\"14\",\"ConsumedEnergy\":2.25,\"ConsumedPrice\":18.0}],"
                        + "\"AvgPowerHourlyWise\":[{\"Hour\":\"13\",\"ActivePower\":1.1},{\"Hour\":\"14\",\"ActivePower\":1.9}],"
                        + "\"AvgPfHourlyWise\":[{\"Hour\":\"13\",\"RPowerFactor\":0.9,\"YPowerFactor\":0.9,\"BPowerFactor\":0.9},{\"Hour\":\"14\",\"RPowerFactor\":0.8,\"YPowerFactor\":0.8,\"BPowerFactor\":0.8}],"
                        + "\"AvgVoltageHourlyWise\":[{\"Hour\":\"13\",\"RVoltage\":231.0,\"YVoltage\":231.0,\"BVoltage\":231.0},{\"Hour\":\"14\",\"RVoltage\":229.5,\"YVoltage\":229.5,\"BVoltage\":229.5}]}");
        // The dashboard reads the meter identity and phase from the SmartMeter singleton, so these
        // are set before any screen starts. The serial WM-7 is what assertToday later looks for in
        // the request body.
        SmartMeter.getInstance().setLoginStatus(1);
        SmartMeter.getInstance().setConsumptionVisualization(1);
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "WM-7");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Domestic");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", 1);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** Taps today's consumption on the analytics dashboard of a meter in the given mode; the screen that opens, shown. */
    private <T extends Activity> T today(String meterMode, Class<T> expected) throws Exception {
        // MeterMode decides which hour-by-hour screen the tap opens. The two tests expect the wifi
        // screen for Postpaid and the prepaid screen for Prepaid.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", meterMode);
        WifiSmartMeterAnalyticsActivity dashboard = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(1500);
        dashboard.findViewById(R.id.llTodayConsumptionNew).performClick();
        Intent next = app.nextScreen(2000);
        // The target class is compared before launching, so a wrong screen fails here and not
        // later as a failed view lookup.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = app.launch(expected, next);
        app.settle(1500);
        return screen;
    }

    /**
     * Checks what both today screens share. The expected 12 equals the load of 1.5 times the
     * dashboard Price of 8.0. The second bar is hour 14 at 2.25 kWh. Today's history must have
     * been requested for the serial set in setUp.
     */
    private void assertToday(Activity screen) {
        assertEquals("1.5 kW/hr-\u20b9 12/hr", ((TextView) screen.findViewById(R.id.tvInstantaneousLoad)).getText().toString());
        BarChart hours = screen.findViewById(R.id.BarChartHourToHourConsumption);
        assertEquals(2.25f, hours.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("/today_graph_history") && r.body.contains("\"serial_no\":\"WM-7\"")));
    }

    @Test
    public void todayOfAWifiMeter() throws Exception {
        assertToday(today("Postpaid", WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.class));
    }

    @Test
    public void todayOfAPrepaidMeter() throws Exception {
        assertToday(today("Prepaid", PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity.class));
    }

    @Test
    public void aPastDayOfAPrepaidMeterAgainstTheMonthsBestDay() throws Exception {
        // The month's best day is read from the SmartMeter singleton and not from the intent, so
        // it is stored there before launch. Today's stored hourly data is cleared so the screen
        // starts without it.
        SmartMeter.getInstance().setmPrepaidSelectedMonthDayToDayConsumption(new Gson().fromJson("{\"Status\":0,\"BestDayConsumption\":{\"HourlyWiseConsumption\":"
                + "[{\"timestamp\":\"13\",\"ConsumedEnergy\":0.5},{\"timestamp\":\"14\",\"ConsumedEnergy\":0.75}]}}", PrepaidSelectedMonthDayToDayConsumption.class));
        SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();
        // These are the extras of a past day: showingTodayConsumption is false, and the meter type
        // is Utility instead of the Domestic used in setUp.
        Intent day = new Intent().putExtra("Date", "2026-12-02").putExtra("ConsumerMeterType", "Utility").putExtra("MeterMode", "Prepaid")
                .putExtra("ConsumerMeterSerialNumber", "WM-7").putExtra("Price", 8.0).putExtra("showingTodayConsumption", false);
        PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity screen = app.launch(PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity.class, day);
        app.settle(1500);
        // The grouped chart holds the picked day as data set 0 (hour 14 is 2.25, from
        // today_graph_history) and the best day as data set 1 (hour 14 is 0.75, from the stored
        // month).
        BarChart hours = screen.findViewById(R.id.GroupedBarChartHourToHourConsumption);
        assertEquals(2.25f, hours.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        assertEquals(0.75f, hours.getData().getDataSetByIndex(1).getEntryForXIndex(1).getVal(), 0f);
    }

    /** A picked day of a meter with the given phases, as a day row of the month screen opens it. */
    private static Intent day(int phase) {
        // Phase is the only extra that the tests vary. The other values match what a month row
        // passes.
        return new Intent().putExtra("Date", "2026-12-02").putExtra("ConsumerMeterType", "Domestic").putExtra("ConsumerMeterSerialNumber", "WM-7")
                .putExtra("Phase", phase).putExtra("BudgetInRupees", 0.0).putExtra("Price", 8.0).putExtra("showingTodayConsumption", false).putExtra("AssociatedDate", "");
    }

    /** A picked day's pager of graphs, shown. */
    private ViewPager pickedDay(int phase) throws Exception {
        // Each call starts a new screen, so the single-phase check later in the test gets its own
        // pager.
        SelectedDateHourlyConsumptionActivity screen = app.launch(SelectedDateHourlyConsumptionActivity.class, day(phase));
        app.settle(1500);
        return screen.findViewById(R.id.HourlyAnalyticsPager);
    }

    /** The graph on a page of the pager, once shown. */
    private Chart<?> graph(ViewPager pager, int page, int chart) throws Exception {
        // The page is selected and the test waits so the pager creates and attaches that page's
        // fragment. This way the view read through the adapter is not null.
        pager.setCurrentItem(page);
        app.settle(500);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(chart);
    }

    @Test
    public void aPickedDaysFourHourlyGraphs() throws Exception {
        // The two arrays run in parallel by page: page i holds chart charts[i], and second[i] is
        // the stub's hour-14 value for that chart.
        int[] charts = {R.id.BarChartStackedEnergy, R.id.LineChartVoltageForDay, R.id.LineChartPowerFactorForDay, R.id.LineChartPowerGraphForDay};
        float[] second = {2.25f, 229.5f, 0.8f, 1.9f};
        ViewPager threePhase = pickedDay(3);
        for (int i = 0; i < 4; i++) {
            Chart<?> chart = graph(threePhase, i, charts[i]);
            // A tolerance of 0.001 absorbs float rounding of values such as 0.8 parsed from JSON.
            assertEquals(second[i], chart.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0.001f);
        }
        // A single-phase meter's voltage is its R phase
        assertEquals(229.5f, graph(pickedDay(1), 1, charts[1]).getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0.001f);
    }

    @Test
    public void aPickedDaysFourHourlyGraphsAfterRotation() throws Exception {
        int[] charts = {R.id.BarChartStackedEnergy, R.id.LineChartVoltageForDay, R.id.LineChartPowerFactorForDay, R.id.LineChartPowerGraphForDay};
        float[] second = {2.25f, 229.5f, 0.8f, 1.9f};
        // The screen is built through an ActivityController, not app.launch, so the same screen
        // can be recreated below.
        ActivityController<SelectedDateHourlyConsumptionActivity> screen = Robolectric.buildActivity(SelectedDateHourlyConsumptionActivity.class, day(3)).setup();
        app.settle(1500);
        ViewPager pager = screen.get().findViewById(R.id.HourlyAnalyticsPager);
        // The pager is left on its last page before recreation, so the recreation happens while a
        // page other than the first is selected.
        pager.setCurrentItem(3);
        app.settle(500);
        // Rotated: the pages that Android makes again show the same day's graphs
        SelectedDateHourlyConsumptionActivity rotated = screen.recreate().get();
        app.settle(1500);
        pager = rotated.findViewById(R.id.HourlyAnalyticsPager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            app.settle(500);
            // Charts are looked up in the recreated activity's own views, so each check covers the
            // chart that is on screen after the page switch.
            Chart<?> chart = rotated.findViewById(charts[i]);
            assertEquals(second[i], chart.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0.001f);
        }
    }
}
