/*
 * Checks recharge limits and outcomes with Paytm as the gateway. An amount over the maximum is
 * refused by a toast. An allowed amount goes through order creation to a callback that reports
 * Paytm's unpaid answer. A status still Processing after the countdown shows the longer-time
 * screen, and an empty history shows its notice. Each test reads the canned answers set in setUp
 * and the dashboard stored on the SmartMeter singleton.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.WifiSmartMeterAnalyticsDashBoard;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge rules: the upper limit, Paytm's unpaid answer, a recharge still processing, an empty history. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRulesTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The empty payment_mode list matches the empty payment_mode sent in the order request
        // checked below.
        app = AppDriver.withOwnData()
                .put("fetch_credits", "{\"status\":0,\"remaining_credits\":80.0}")
                .put("recharge_meter", "{\"status\":0,\"last_recharges\":[],\"recommended_recharges\":[],\"payment_mode\":[],\"min_recharge_amount\":1,\"payment_gateway\":\"paytm\"}")
                .put("recharge_info", "{\"status\":0,\"MID\":\"M1\",\"ORDER_ID\":\"PT-55\",\"CUST_ID\":\"C1\",\"CHANNEL_ID\":\"WAP\",\"TXN_AMOUNT\":\"150.0\",\"WEBSITE\":\"W\","
                        + "\"CALLBACK_URL\":\"http://127.0.0.1/cb\",\"CHECKSUMHASH\":\"h\",\"INDUSTRY_TYPE_ID\":\"Retail\",\"MOBILE_NO\":\"9876543210\",\"EMAIL\":\"a@b.example\"}")
                .put("recharge_callback", "{\"status\":0}")
                .put("request_recharge_status", "{\"status\":0,\"is_recharge_successful\":\"Processing\"}")
                .put("recharge_history", "{\"status\":0,\"recharge_info\":[]}");
        // The singleton's dashboard carries 80 credits; it is shared app state, so it is set
        // before any screen is launched.
        SmartMeter.getInstance().setmWifiSmartMeterAnalyticsDashBoard(new Gson().fromJson("{\"RemainingCredit\":80.0}", WifiSmartMeterAnalyticsDashBoard.class));
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void overTheLimitIsRefusedAndPaytmAnswersUnpaid() throws Exception {
        // Reuses the analytics menu extras from RechargeTest.
        RechargeMeterActivity screen = app.launch(RechargeMeterActivity.class, RechargeTest.fromAnalyticsMenu());
        app.settle(1500);
        // With both amount lists empty, the screen still offers a ₹ 100 button.
        assertEquals("₹ 100", ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.llRecommendedRechargeButton)).getChildAt(0)).getText().toString());
        EditText amount = screen.findViewById(R.id.etRechargeAmount);
        amount.setText("30001");
        // 30001 is one rupee over the 30000 maximum; the click stops at the toast and sends no
        // request, as the request indexes below show.
        screen.findViewById(R.id.btRechargeMeter).performClick();
        assertEquals("Maximum Recharge Amount : Rs.30000", ShadowToast.getTextOfLatestToast());

        amount.setText("150");
        screen.findViewById(R.id.btRechargeMeter).performClick();
        app.settle(1500);
        // Requests 0 and 1 come from the screen's load, so request 2 is the order for 150; the
        // Paytm order carries an empty payment mode.
        assertTrue(app.backend.requests.get(2).body.contains("\"payment_gateway\":\"paytm\",\"payment_mode\":\"\""));
        String callback = app.backend.requests.get(3).body;
        // Request 3 is the callback relaying Paytm's unpaid answer as Cancelled, with the order id
        // from the order answer.
        assertTrue(callback, callback.contains("\"PAYMENT_STATUS\":\"Cancelled\",\"FAILURE_REASON\":\"Network error\",\"ORDERID\":\"PT-55\""));
        assertEquals("Order ID : PT-55", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvOrderID)).getText().toString());
    }

    @Test
    public void aRechargeStillProcessingShowsTheLongerTimeScreen() throws Exception {
        // Built straight from extras, the way the recharge screen would start it after payment.
        RechargeStatusActivity screen = app.launch(RechargeStatusActivity.class, new Intent().putExtra("meterSerialNo", "PM-1042")
                .putExtra("meterProject", "MSEB").putExtra("rechargeAmount", 150.0).putExtra("gp_order_id", "GP-8").putExtra("payment_gateway_order_id", "o8"));
        // Sixty-one seconds of main-looper time run out the screen's countdown so the status
        // request goes out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        app.settle(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_recharge_longer_time).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recharge_in_progress_main).getVisibility());
        // Processing keeps the order id on the longer-time view.
        assertEquals("Order ID : GP-8", ((TextView) screen.findViewById(R.id.tvOrderIDLonger)).getText().toString());
    }

    @Test
    public void anEmptyHistoryShowsItsNotice() throws Exception {
        // An empty recharge_info hides the list and shows the notice.
        RechargeHistoryActivity screen = app.launch(RechargeHistoryActivity.class, new Intent().putExtra("MeterSerialNumber", "PM-1042").putExtra("Payment_Gateway", "paytm"));
        app.settle(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_recharge_history).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_recharge_history).getVisibility());
    }
}
