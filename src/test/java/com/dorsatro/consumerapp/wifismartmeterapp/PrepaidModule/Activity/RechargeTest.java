/*
 * Follows a Razorpay recharge started from the analytics menu. The recharge screen loads credits
 * and amounts, refuses an amount under the minimum and offers a payment mode sheet. It then starts
 * Razorpay's checkout, and when the user cancels there it sends a failure callback and shows a
 * failure dialog. A second test starts the status screen directly and checks that, when its
 * countdown ends, the screen asks for the status, shows success and leads back to analytics.
 * Requests are found by endpoint through body(), so their order does not matter in those checks.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment.PaymentModeBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recommended amounts, a refused amount, the payment mode sheet, and Razorpay's checkout answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Minimum 50, upi and card modes, and Razorpay as the gateway drive the checks below.
        app = AppDriver.withOwnData()
                .put("fetch_credits", "{\"status\":0,\"remaining_credits\":245.5}")
                .put("recharge_meter", "{\"status\":0,\"last_recharges\":[250.0],\"recommended_recharges\":[100.0],"
                        + "\"payment_mode\":[\"upi\",\"card\"],\"min_recharge_amount\":50,\"payment_gateway\":\"razorpay\"}")
                .put("recharge_info", "{\"status\":0,\"razorpay_order_id\":\"order_R1\",\"gp_order_id\":\"GP-77\",\"razorpay_key_id\":\"rzp_test_k\"}")
                .put("recharge_callback", "{\"status\":0}")
                .put("request_recharge_status", "{\"status\":0,\"is_recharge_successful\":\"Success\"}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    private String body(String endpoint) {
        // Returns the body of the first request whose path ends with the endpoint; get() throws if
        // that endpoint was never called.
        return app.backend.requests.stream().filter(r -> r.path.endsWith("/" + endpoint)).findFirst().get().body;
    }

    /** The extras WifiSmartMeterAnalyticsActivity's recharge menu gives. */
    static Intent fromAnalyticsMenu() {
        // Also used by RechargeRulesTest to open the recharge screen without going through the
        // analytics screen.
        return new Intent().putExtra("MeterName", "Flat 101").putExtra("MeterProject", "MSEB").putExtra("MeterSerialNumber", "PM-1042")
                .putExtra("RemainingCredits", 12.0).putExtra("SiteId", "S7").putExtra("is_online_payment_allowed", "true")
                .putExtra("is_real_estate", "false").putExtra("alert_flag", 2);
    }

    @Test
    public void anUnpaidRazorpayCheckoutEndsOnTheFailureScreen() throws Exception {
        // room_number and SiteId from this dashboard reach the recharge requests as flat_number
        // and SiteId.
        app.put("dashboard_data_v2", "{\"Status\":0,\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-11\"}],\"RemainingCredit\":12.0,\"SiteId\":\"S7\","
                + "\"is_online_payment_allowed\":\"true\",\"property_name\":\"Tower A\",\"room_number\":\"101\"}");
        // The analytics screen is launched with an empty intent, so its meter serial, project and
        // mode come from these singleton values.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "PM-1042");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", "MSEB");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", "Prepaid");
        WifiSmartMeterAnalyticsActivity analytics = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(1500);
        shadowOf(analytics).clickMenuItem(R.id.action_recharge);
        RechargeMeterActivity screen = app.launch(RechargeMeterActivity.class, app.nextScreen(2000));
        app.settle(1500);
        // The first recharge_meter call sends a zero amount, the serial and project from the
        // singleton, and the dashboard's SiteId.
        assertEquals("{\"serial_no\":\"PM-1042\",\"recharge_amount\":0.0,\"SiteId\":\"S7\",\"project\":\"MSEB\"}", body("recharge_meter"));
        // The remaining_credits from fetch_credits is shown, not the 12.0 credit the dashboard
        // carried.
        assertEquals("₹ 245.5", ((TextView) screen.findViewById(R.id.tvRemainingCredits)).getText().toString());
        LinearLayout recommended = screen.findViewById(R.id.llRecommendedRechargeButton);
        // Three buttons show, although the answer lists one last recharge and one recommendation;
        // the third reads ₹ 140.
        assertEquals(3, recommended.getChildCount());
        assertEquals("₹ 140", ((Button) recommended.getChildAt(2)).getText().toString());

        EditText amount = screen.findViewById(R.id.etRechargeAmount);
        // 40 is under min_recharge_amount 50, so the click ends at the toast.
        amount.setText("40");
        screen.findViewById(R.id.btRechargeMeter).performClick();
        assertEquals("Minimum Recharge Amount : Rs.50", ShadowToast.getTextOfLatestToast());

        amount.setText("300");
        screen.findViewById(R.id.btRechargeMeter).performClick();
        // A short settle lets the payment mode sheet attach before its fragment is read.
        app.settle(300);
        View sheet = ((PaymentModeBottomSheetFragment) screen.getSupportFragmentManager().getFragments().get(0)).getView();
        // Net banking stays hidden; the answer's modes are only upi and card.
        assertEquals(View.GONE, sheet.findViewById(R.id.llNetBankingPayment).getVisibility());
        sheet.findViewById(R.id.llUPIPayment).performClick();

        // Choosing UPI first creates the order and then starts Razorpay's checkout, so the wait is
        // longer to cover both steps.
        Intent checkout = app.nextScreen(10000);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        assertTrue(body("recharge_info").contains("\"recharge_amount\":300.0"));
        assertTrue(body("recharge_info").contains("\"flat_number\":\"101\""));

        // Razorpay's own checkout screen, served but unable to reach its service here: the user cancels the payment.
        Activity razorpay = org.robolectric.Robolectric.buildActivity(com.razorpay.CheckoutActivity.class, checkout).setup().get();
        // Back on the checkout brings up its own leave dialog; the negative button is the one that
        // cancels the payment.
        razorpay.onBackPressed();
        app.settle(500);
        android.app.AlertDialog leave = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to cancel the ongoing payment?", ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        leave.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        app.settle(500);
        assertTrue(razorpay.isFinishing());
        // Robolectric does not hand an activity's result to its caller, so the checkout's result
        // code and intent are passed to the recharge screen by hand.
        shadowOf(screen).receiveResult(checkout, shadowOf(razorpay).getResultCode(), shadowOf(razorpay).getResultIntent());
        app.settle(1500);
        String callback = body("recharge_callback");
        // The cancelled checkout is reported as a Failure with the reason Other Error.
        assertTrue(callback, callback.contains("\"recharge_status\":\"Failure\"") && callback.contains("\"reason_of_failure\":\"Other Error\""));
        Dialog failed = ShadowDialog.getLatestDialog();
        // The failure dialog shows the gp_order_id from the order answer, not Razorpay's order id,
        // and shows the amount as a decimal.
        assertEquals("Order ID : GP-77", ((TextView) failed.findViewById(R.id.tvOrderID)).getText().toString());
        assertEquals("₹300.0", ((TextView) failed.findViewById(R.id.tvRechargeAmount)).getText().toString());
    }

    @Test
    public void aPaidRechargesStatusIsAskedWhenTheCountdownEnds() throws Exception {
        // The extras RechargeMeterActivity gives once the server has taken a paid recharge.
        Intent paid = new Intent().putExtra("meterName", "Flat 101").putExtra("alert_flag", 2).putExtra("meterSerialNo", "PM-1042")
                .putExtra("meterProject", "MSEB").putExtra("paymentStatus", "Success").putExtra("rechargeAmount", 300.0)
                .putExtra("gp_order_id", "GP-77").putExtra("payment_gateway_order_id", "order_R1");
        RechargeStatusActivity screen = app.launch(RechargeStatusActivity.class, paid);
        // The screen starts in the in-progress view until the countdown ends.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recharge_in_progress_main).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        app.settle(1500);

        // The status request is the first one sent, and it names the order by gp_order_id.
        assertTrue(app.backend.requests.get(0).body.contains("\"gp_order_id\":\"GP-77\""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recharge_success_main).getVisibility());
        // The payment_gateway_order_id extra is shown as the transaction id.
        assertEquals("Transaction ID : order_R1", ((TextView) screen.findViewById(R.id.tvTransactionIDSuccess)).getText().toString());
        screen.findViewById(R.id.btContinueSuccess).performClick();
        assertEquals("com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity",
                app.nextScreen(2000).getComponent().getClassName());
    }
}
