/*
 * Runs the path from the analytics dashboard to the month screen under Robolectric, against a
 * local backend that returns fixed JSON and records each request. setUp loads the answers and puts
 * the meter's serial, project, type, mode and phase into the SmartMeter singleton. The test opens
 * the dashboard, taps the prepaid month tile on the first page, and builds the month screen from
 * the intent that tap started. It then checks the three totals, the first day row and the serial
 * each request carried.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An IPCL prepaid utility meter's month ledger with its export energy, from the analytics dashboard. */
@RunWith(RobolectricTestRunner.class)
public class UtilityMonthLedgerTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Each put is the JSON the backend answers for that endpoint. The four ledger rows share
        // one day and differ by billed_by: an energy row, a fixed-charges row and two payments.
        app = AppDriver.withOwnData()
                .put("dashboard_data_v2", "{\"Status\":0,\"Price\":8.0,\"TariffStructure\":{\"meter_serial\":\"IP-99\"},"
                        + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":12.5}],\"PeakLoadDailyWise\":[],\"DailyWiseMD\":[],\"AvgPfDailyWise\":[]}")
                .put("get_tips", "{\"status\":1}")
                .put("get_inapp_alerts", "{\"Status\":1}")
                .put("get_ipcl_exp", "{\"data\":[{\"date\":\"2026-12-01\",\"active_energy_exp\":2.5}]}")
                .put("get_consumer_deductions", "{\"ledger_type\":\"detailed_rows\",\"deduction_ledger\":["
                        + "{\"billing_start_datetime\":\"2026-12-01 00:00:00\",\"billed_by\":\"daily_deduction_energy_consumption_script\","
                        + "\"start_balance\":\"500\",\"end_balance\":\"430\",\"start_energy\":\"1200\",\"end_energy\":\"1212.5\"},"
                        + "{\"billing_start_datetime\":\"2026-12-01 00:00:00\",\"billed_by\":\"daily_deduction_fixed_charges_script\","
                        + "\"debit_meter_rent\":\"5\",\"debit_demand_charge\":\"10\",\"installment_amount\":\"0\"},"
                        + "{\"billing_start_datetime\":\"2026-12-01 00:00:00\",\"billed_by\":\"payment_submission_API_amount_paid\",\"recharges\":\"100\"},"
                        + "{\"billing_start_datetime\":\"2026-12-01 00:00:00\",\"billed_by\":\"payment_submission_API_amount_paid\",\"recharges\":\"250\"}]}");
        // Points the IPCL calls at the local backend's /hes/ path, where the deductions request is
        // later looked for.
        System.setProperty("ipcl.url", "http://127.0.0.1:" + AppDriver.PORT + "/hes/");
        SmartMeter.getInstance().setLoginStatus(1);
        // SC-31 is what the export request must send as sc_no. The deductions request must instead
        // send IP-99, the meter_serial from the dashboard's answer.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "SC-31");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", "IPCL");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Utility");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", "Prepaid");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", 1);
    }

    @After
    public void tearDown() {
        // Cleared so the local URL does not stay in the JVM-wide system properties after this
        // test.
        System.clearProperty("ipcl.url");
        app.backend.stop();
    }

    @Test
    public void theMonthsLedgerWithItsExport() throws Exception {
        WifiSmartMeterAnalyticsActivity dashboard = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        // Gives the dashboard's requests time to be answered before its first page is read.
        app.settle(1500);
        ViewPager pager = dashboard.findViewById(R.id.AnalyticsPager);
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.llMonthConsumptionFragmentPrepaid).performClick();
        // Robolectric only records the intent a click starts, so the month screen is built from
        // that intent by hand; setup takes it through create, start and resume.
        ActivityController<PrepaidUtilitySmartMeterMonthActivity> controller = Robolectric.buildActivity(PrepaidUtilitySmartMeterMonthActivity.class, app.nextScreen(2000)).setup();
        PrepaidUtilitySmartMeterMonthActivity month = controller.get();
        app.settle(2000);
        // 70.00 is the energy row's balance drop, 500 − 430. Below, 350.00 is the two payments,
        // 100 + 250, and 15.00 is rent 5 + demand 10 + instalment 0.
        assertEquals("\u20b9 70.00", ((TextView) month.findViewById(R.id.tvTotalConsumption)).getText().toString());
        assertEquals("\u20b9 350.00", ((TextView) month.findViewById(R.id.tvTotalRecharge)).getText().toString());
        assertEquals("\u20b9 15.00", ((TextView) month.findViewById(R.id.tvFixedCharges)).getText().toString());
        RecyclerView days = month.findViewById(R.id.rvMonthConsumptionPrepaid);
        // Under Robolectric a RecyclerView creates no rows until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        days.measure(0, 0);
        days.layout(0, 0, 1000, 3000);
        View day = days.getChildAt(0);
        // 12.50 matches both the ledger's 1212.5 − 1200 and the dashboard's figure for the month.
        // The export shows 2.5 as returned, without two decimals.
        assertEquals("Consumed 12.50 Units", ((TextView) day.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("Exported 2.5 Units", ((TextView) day.findViewById(R.id.tvActiveEnergyExport)).getText().toString());
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.equals("/commercial/get_ipcl_exp") && r.query.contains("sc_no=SC-31")));
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.equals("/hes/get_consumer_deductions") && r.query.contains("serial_number=IP-99")));

        // The user leaves the app and returns: the cached ledger is shown again with the same sums.
        controller.pause().resume();
        // If resuming added the cached payments again, the recharge total would read ₹ 700.00
        // instead.
        app.settle(500);
        assertEquals("\u20b9 350.00", ((TextView) month.findViewById(R.id.tvTotalRecharge)).getText().toString());
    }
}
