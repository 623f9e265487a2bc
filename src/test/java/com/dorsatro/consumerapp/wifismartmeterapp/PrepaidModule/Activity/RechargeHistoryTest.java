/*
 * Loads three recharges spread over two months and checks that the history screen opens on the
 * latest month with its one record. It then steps back a month, switches to a whole-year view and
 * opens a receipt. The month and year tabs and the left arrow change which records the list
 * adapter holds. The receipt is reached through a click on a list row.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recharge history grouped by month and year, and a recharge's receipt. */
@RunWith(RobolectricTestRunner.class)
public class RechargeHistoryTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Two successful recharges fall in one month and a cancelled one in the next; a
        // paid_amount above recharge_amount is the fee the receipt reports.
        app = AppDriver.withOwnData().put("recharge_history", "{\"status\":0,\"recharge_info\":["
                + "{\"recharge_amount\":500.0,\"paid_amount\":511.8,\"recharge_date\":\"2026-11-03 10:15:00\",\"status\":\"Success\",\"gp_order_id\":\"GP-1\",\"transaction_id\":\"pay_1\",\"payment_mode\":\"upi\"},"
                + "{\"recharge_amount\":200.0,\"paid_amount\":200.0,\"recharge_date\":\"2026-12-02 09:00:00\",\"status\":\"Cancelled\",\"gp_order_id\":\"GP-2\",\"transaction_id\":\"\",\"payment_mode\":\"card\"},"
                + "{\"recharge_amount\":300.0,\"paid_amount\":307.1,\"recharge_date\":\"2026-11-20 18:40:00\",\"status\":\"Success\",\"gp_order_id\":\"GP-3\",\"transaction_id\":\"pay_3\",\"payment_mode\":\"upi\"}]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void historyIsGroupedByMonthAndOpensAReceipt() throws Exception {
        // The extras RechargeMeterActivity's history link gives.
        Intent intent = new Intent().putExtra("MeterSerialNumber", "PM-1042").putExtra("MeterName", "Flat 101").putExtra("MeterProject", "MSEB")
                .putExtra("alert_flag", 2).putExtra("Payment_Gateway", "razorpay").putExtra("MinimumRechargeAmount", 50)
                .putExtra("is_real_estate", "false").putExtra("is_online_payment_allowed", "true");
        // Only the meter serial is checked in the request; the other extras mirror what the
        // recharge screen sends.
        RechargeHistoryActivity screen = app.launch(RechargeHistoryActivity.class, intent);
        app.settle(1500);
        TextView period = screen.findViewById(R.id.tvText);
        RecyclerView list = screen.findViewById(R.id.rv_recharge_history);
        // The period starts on the month of the latest recharge, which holds only the cancelled
        // GP-2.
        assertEquals("Dec 2026", period.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());

        screen.findViewById(R.id.iv_left).performClick();
        assertEquals("Nov 2026", period.getText().toString());
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View newest = list.getChildAt(0);
        // Within a month the later recharge comes first, GP-3 ahead of GP-1.
        assertEquals("Order No.- GP-3", ((TextView) newest.findViewById(R.id.tvOrderNumber)).getText().toString());
        screen.findViewById(R.id.tvYear).performClick();
        // The year view gathers all three recharges.
        assertEquals(3, list.getAdapter().getItemCount());

        // Going back to the month view needs the left arrow again to reach the earlier month.
        screen.findViewById(R.id.tvMonth).performClick();
        screen.findViewById(R.id.iv_left).performClick();
        // Lays out again because the adapter's rows changed.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.rlRechargeHistoryChild).performClick();
        Intent receipt = app.nextScreen(2000);
        assertEquals(RechargeReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        RechargeReceiptActivity shown = app.launch(RechargeReceiptActivity.class, receipt);
        // 7.10 is GP-3's 307.1 paid minus 300.0 recharged, which confirms that the first row
        // opened was GP-3.
        assertTrue(AppDriver.texts(shown).contains("Transaction fee of ₹ 7.10 has been charged"));
        assertTrue(AppDriver.texts(shown).contains("Meter recharged successfully"));
        // Request 0 is the history fetch for the meter passed in.
        assertTrue(app.backend.requests.get(0).body.contains("\"serial_no\":\"PM-1042\""));
    }
}
