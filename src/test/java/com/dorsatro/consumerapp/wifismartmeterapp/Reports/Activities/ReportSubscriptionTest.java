/*
 * Drives the report subscription screens under Robolectric against backend answers registered in
 * setUp, then checks what the screens show and the request bodies they sent. setUp gives each test
 * the same three plans, one checkout order and a two-row history, and tearDown stops the backend
 * after every test. The subscribe test clicks a plan's button and checks three things: the next
 * screen is the payment checkout, the second request carries that plan's type, and the returned
 * order id is kept in the SmartMeter singleton. The history test checks that only the successful
 * row is listed.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plan cards, a subscription sent to checkout (unpaid here) and the subscription history. */
@RunWith(RobolectricTestRunner.class)
public class ReportSubscriptionTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Card titles come from plan_duration_in_months, not plan_name, so durations 1, 3 and 12
        // are expected as the 1, 3 and 12 Month Plan cards, with plan_amount 199 shown as ₹ 199.
        // The history holds one Success and one Failed row so that the filtering can be seen.
        app = AppDriver.withOwnData()
                .put("report-subscription-plans", "{\"status\":0,\"key_features\":[\"All seven reports\"],\"plans\":["
                        + "{\"plan_name\":\"A\",\"plan_amount\":199,\"plan_duration_in_months\":1,\"plan_type\":1},"
                        + "{\"plan_name\":\"B\",\"plan_amount\":499,\"plan_duration_in_months\":3,\"plan_type\":2},"
                        + "{\"plan_name\":\"C\",\"plan_amount\":1499,\"plan_duration_in_months\":12,\"plan_type\":3}]}")
                .put("reports-recharge-info", "{\"status\":0,\"gp_order_id\":\"GP-7\",\"razorpay_order_id\":\"order_7\",\"razorpay_key_id\":\"rzp_test\"}")
                .put("reports-recharge-history", "{\"status\":0,\"recharge_info\":["
                        + "{\"status\":\"Success\",\"paid_amount\":499,\"gp_order_id\":\"GP-5\",\"recharge_date\":\"2024-01-02\",\"valid_from\":\"2024-01-02 10:00:00\",\"valid_upto\":\"2024-04-01 10:00:00\"},"
                        + "{\"status\":\"Failed\",\"paid_amount\":199,\"gp_order_id\":\"GP-6\",\"recharge_date\":\"2024-02-02\",\"valid_from\":\"2024-02-02 10:00:00\",\"valid_upto\":\"2024-03-01 10:00:00\"}]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void plansAreShownAndASubscriptionGoesToCheckout() throws Exception {
        ReportsSubscriptionActivity screen = app.launch(ReportsSubscriptionActivity.class,
                new Intent().putExtra("ConsumerMeterSerialNumber", "SN1").putExtra("MeterName", "Shop"));
        app.settle(2000);
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.containsAll(Arrays.asList("1 Month Plan", "\u20b9 199", "3 Month Plan", "\u20b9 499", "12 Month Plan", "\u20b9 1499", "All seven reports")));

        // findViewById returns the first matching button inside the pager. The expected plan_type
        // 1 shows that this is the first card's button.
        screen.findViewById(R.id.vpSubscriptionPlan).findViewById(R.id.btSubscribe).performClick();
        Intent checkout = app.nextScreen(5000);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        // Request 0 is the plans fetch made on launch, and request 1 is the order request sent by
        // the click.
        assertEquals("{\"serial_no\":\"SN1\",\"plan_type\":1}", app.backend.requests.get(1).body);
        assertEquals("order_7", SmartMeter.getInstance().getRazorpayOrderIDForSubscriptionPlan());
    }

    @Test
    public void historyListsOnlyPaidSubscriptions() throws Exception {
        ReportSubscriptionHistoryActivity screen = app.launch(ReportSubscriptionHistoryActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1"));
        app.settle(2000);
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.containsAll(Arrays.asList("\u20b9 499", "Order No.- GP-5", "Valid from Jan'24 - Apr'24")));
        assertFalse(texts.contains("Order No.- GP-6"));
        // The history is fetched with the serial number alone, as the first and only checked
        // request.
        assertEquals("{\"serial_no\":\"SN1\"}", app.backend.requests.get(0).body);
    }
}
