/*
 * Opens the SBPDCL tariff slab screen with the extras the analytics screen passes, and checks a
 * month's bill built from a four-row deduction ledger. Energy rows give slab charges grouped by
 * per-unit rate, fixed charge rows give meter rent, demand charge and an installment, and a
 * payment row adds to the month's expenses. The screen's menu then switches the labels to Hindi
 * and opens the current tariff structure screen. That screen is read from a dashboard set on the
 * SmartMeter singleton.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.WifiSmartMeterAnalyticsDashBoard;
import com.google.gson.Gson;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A month's SBPDCL bill worked out from the deduction ledger, and the current tariff structure. */
@RunWith(RobolectricTestRunner.class)
public class SbpdclTariffTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Points the ipcl.url property at the local backend port. tearDown clears it so that later
        // tests in the same JVM do not inherit it.
        System.setProperty("ipcl.url", "http://127.0.0.1:" + AppDriver.PORT + "/");
        app = AppDriver.withOwnData().put("get_consumer_deductions", "{\"ledger_type\":\"detailed_rows\",\"deduction_ledger\":["
                + "{\"billing_start_datetime\":\"2026-10-01 00:00:00\",\"billed_by\":\"daily_deduction_energy_consumption_script\",\"start_balance\":\"500.0\",\"end_balance\":\"480.0\","
                + "\"tariff_slabs_used\":\"[{\\\"bill_per_unit\\\":\\\"6.1\\\",\\\"active_energy\\\":\\\"2.0\\\"},{\\\"bill_per_unit\\\":\\\"7.0\\\",\\\"active_energy\\\":\\\"1.0\\\"}]\"},"
                + "{\"billing_start_datetime\":\"2026-10-01 00:00:00\",\"billed_by\":\"daily_deduction_fixed_charges_script\",\"installment_amount\":\"5.0\",\"debit_meter_rent\":\"1.0\",\"debit_demand_charge\":\"2.0\"},"
                + "{\"billing_start_datetime\":\"2026-10-02 00:00:00\",\"billed_by\":\"payment_debit_credit_API_amount\",\"credit_debit_billing\":\"-10.0\"},"
                + "{\"billing_start_datetime\":\"2026-10-02 00:00:00\",\"billed_by\":\"daily_deduction_energy_consumption_script\",\"end_balance\":\"650.5\","
                + "\"tariff_slabs_used\":\"[{\\\"bill_per_unit\\\":\\\"6.1\\\",\\\"active_energy\\\":\\\"3.0\\\"}]\"}]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
        System.clearProperty("ipcl.url");
    }

    @Test
    public void theLedgerGivesTheMonthsBillAndTheMenuTheTariffStructure() throws Exception {
        // The extras WifiSmartMeterAnalyticsActivity's electricity bill gives.
        Intent intent = new Intent().putExtra("ConsumerMeterSerialNumber", "SB-9").putExtra("NameOfMeter", "SB-9").putExtra("ConsumerProject", "SBPDCL")
                .putExtra("Date", "2026-10-01").putExtra("TotalRecharge", 200.0).putExtra("MeterMode", "Prepaid");
        SbpdclTariffSlabActivity screen = app.launch(SbpdclTariffSlabActivity.class, intent);
        app.settle(1500);
        assertEquals("/get_consumer_deductions", app.backend.requests.get(0).path);
        // The query spans the month of the Date extra, from its first day to its 31st, both at
        // midnight.
        assertTrue(app.backend.requests.get(0).query.contains("from_datetime=2026-10-01T00:00&to_datetime=2026-10-31T00:00"));
        assertEquals("October 2026 Bill Analysis", text(screen, R.id.tvBillingMonth));
        // The closing date is the day of the last ledger row, shown at 23:59:59.
        assertEquals("Electricity charges calculated till 02-10-2026 23:59:59", text(screen, R.id.tvClosingDate));
        List<String> shown = AppDriver.texts(screen);
        // Slabs are grouped by rate. The 6.1 rows hold 2.0 and 3.0 kWh, giving 5.00 kWh and 6.1 ×
        // 5 = ₹ 30.50; the single 7.0 row gives ₹ 7.00.
        assertTrue(shown.toString(), shown.contains("5.00 kWh") && shown.contains("₹ 30.50") && shown.contains("₹ 7.00"));
        // ₹ 37.50 is the slab sum 30.50 + 7.00. Fixed charges are meter rent 1.0 plus demand
        // charge 2.0, without the 5.0 installment.
        assertEquals("₹ 37.50", text(screen, R.id.tvElectricityAmount));
        assertEquals("₹ 3.00", text(screen, R.id.tvFixedCharges));
        // Total expenses add the installment and the payment row's 10.0 to energy and fixed
        // charges: 37.50 + 3.00 + 5.00 + 10.00 = 55.50. The closing balance is the end_balance of
        // the last energy row.
        assertEquals("₹ 55.50", text(screen, R.id.tvTotalExpenses));
        assertEquals("₹ 650.50", text(screen, R.id.tvClosingBalance));
        shadowOf(screen).clickMenuItem(R.id.action_hindi);
        // The Hindi switch changes labels only, so the total is expected unchanged.
        assertEquals("October 2026 बिल विश्लेषण", text(screen, R.id.tvBillingMonth));
        assertEquals("₹ 55.50", text(screen, R.id.tvTotalExpenses));

        // The dashboard is set before the menu click. Its empty meter_rent is expected to hide the
        // meter rent row on the structure screen.
        SmartMeter.getInstance().setmWifiSmartMeterAnalyticsDashBoard(new Gson().fromJson("{\"TariffStructure\":{\"tariff_slabs\":["
                + "{\"slab\":\"0-100\",\"charges\":\"6.1\",\"actualCharge\":\"7.4\"}],\"consumer_category\":\"DS-II\",\"meter_rent\":\"\"}}", WifiSmartMeterAnalyticsDashBoard.class));
        shadowOf(screen).clickMenuItem(R.id.action_current_tariff_structure);
        SBPDCLCurrentTariffStructureActivity structure = app.launch(SBPDCLCurrentTariffStructureActivity.class, app.nextScreen(2000));
        shown = AppDriver.texts(structure);
        assertTrue(shown.toString(), shown.contains("0-100") && shown.contains("₹ 6.1") && shown.contains("₹ 7.4") && shown.contains("DS-II"));
        assertEquals(android.view.View.GONE, structure.findViewById(R.id.llMeterRent).getVisibility());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
