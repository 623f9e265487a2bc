/*
 * Covers two cases with no bill to show. On the bill screen, a month picked from the month and
 * year wheels whose answer holds no bill swaps the bill layout for the no-data view. On the SBPDCL
 * slab screen, an empty deduction ledger shows the no-bill view. The second case points the screen
 * at the local backend through a system property that tearDown clears.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.SbpdclTariffSlabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A month without a bill: another billing month picked that has none, and an SBPDCL month with an empty ledger. */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The first bill answer has a total and no daily rows, so the screen's first load succeeds
        // before the test changes the answer.
        app = AppDriver.withOwnData().put("monthly_bill_history", "{\"Status\":0,\"MonthBill\":[{\"TotalConsumedRupees\":900.0,\"DailyData\":[]}]}")
                .put("get_consumer_deductions", "{\"ledger_type\":\"detailed_rows\",\"deduction_ledger\":[]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
        // Clears the base URL override so it does not carry into later tests in the same JVM.
        System.clearProperty("ipcl.url");
    }

    @Test
    public void aPickedMonthWithoutABillShowsTheNoDataView() throws Exception {
        BillingInfoActivity screen = app.launch(BillingInfoActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "PM-1042")
                .putExtra("AssociatedDate", "2024-03-15 10:00:00"));
        app.settle(1500);
        // The answer is replaced after the first load, so only the fetch for the picked month gets
        // Status 2.
        app.put("monthly_bill_history", "{\"Status\":2}");
        screen.getWindow().getDecorView().findViewById(R.id.rlBillingInfo).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's custom view holds a row whose first child is the month wheel and whose
        // second is the year wheel.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2);
        ((NumberPicker) wheels.getChildAt(1)).setValue(2025);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle(1500);

        // Request 1 is the second bill fetch; month wheel value 2 is sent as month 3, unpadded, on
        // day 01.
        assertEquals("{\"SerialNo\":\"PM-1042\",\"Date\":\"2025-3-01\"}", app.backend.requests.get(1).body);
        assertEquals(View.GONE, screen.findViewById(R.id.llBillingInfo).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llBillingDataNotAvailable).getVisibility());
    }

    @Test
    public void anEmptySbpdclLedgerShowsNoBill() throws Exception {
        // Sends the screen's requests to the local backend.
        System.setProperty("ipcl.url", "http://127.0.0.1:" + AppDriver.PORT + "/");
        SbpdclTariffSlabActivity screen = app.launch(SbpdclTariffSlabActivity.class, new Intent().putExtra("Date", "2026-02-01").putExtra("NameOfMeter", "SB-9"));
        app.settle(1500);
        // The to_datetime sent is the last day of the given month, the 28th here; the query itself
        // is the failure message.
        assertTrue(app.backend.requests.get(0).query, app.backend.requests.get(0).query.contains("to_datetime=2026-02-28T00:00"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.svNoBillAvailable).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.svBillBreakDown).getVisibility());
    }
}
