/*
 * Drives a signed-in user from the analytics screen's billing menu to a month's bill, then to the
 * tariff help opened from the total row. Along the way it checks the bill request and the charge
 * rows that the answer fills. Canned answers for sign-in, meter lists, live data, dashboard and
 * bill history are set before each test. The backend records every request, so the test can read
 * the last one sent.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.SignInTest;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A month's bill with its charge rows, and the tariff calculation help it opens. */
@RunWith(RobolectricTestRunner.class)
public class BillingInfoTest {

    /**
     * Holds the backend with its canned answers; it is built fresh for each test and stopped after
     * it.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The bill carries diesel, maintenance and common per-kWh prices for the generator and the
        // utility; the help screen's expected tariffs below are sums of these.
        app = AppDriver.withOwnData()
                .put("login", "{\"Status\":0,\"FirstName\":\"Asha\",\"Token\":\"tok-42\",\"Project\":\"MSEB\"}")
                .put("get_complaint_category", "{\"Status\":0,\"totalAssociateMeterCount\":1,\"is_user_a_property_owner\":false,"
                        + "\"ListOfAssociateMeterSerialNo\":[\"PM-1042\"],\"ListOfAssociatedMeterSiteID\":[]}")
                .put("real_time_data_v3", "{\"Status\":0,\"ListOfMeterAssociated\":[{\"SerialNo\":\"PM-1042\",\"NameOfMeter\":\"Flat 4\","
                        + "\"Phase\":1,\"IsDualSource\":0,\"Price\":7.5,\"eb_price\":8.0,\"dg_price\":18.0,\"IsEMS\":0,\"IsReport\":0,\"IsBillingInfoEnabled\":true}]}")
                .put("dashboard_data_v2", "{\"Status\":0,\"AssociatedDate\":\"2024-03-15 10:00:00\",\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-11\"}]}")
                .put("monthly_bill_history", "{\"Status\":0,\"MonthBill\":[{\"TotalConsumedRupees\":12345.6,\"EnergyCharges\":9870.2,"
                + "\"DieselCharges\":1500.0,\"ServiceCharges\":240.0,\"DieselPricePerkWh\":6.5,\"MaintenancePricePerkWhGenerator\":0.75,"
                + "\"CommonPricePerkWhGenerator\":1.25,\"DiscomPricePerkWh\":8.0,\"CommonPricePerkWhUtility\":1.0,"
                + "\"DailyData\":[{\"Date\":\"2026-11-01 00:00:00\",\"DayConsumption\":14.5},{\"Date\":\"2026-11-02 00:00:00\",\"DayConsumption\":11.0}]}]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void aMonthsBillShowsItsChargesAndTheTariffHelp() throws Exception {
        // Signed in with one plain meter, the app's routing opens the analytics screen
        Intent routed = SignInTest.signIn(app);
        // The routed intent is launched as it is, so the analytics screen gets exactly the extras
        // that sign-in chose.
        assertEquals(WifiSmartMeterAnalyticsActivity.class.getName(), routed.getComponent().getClassName());
        WifiSmartMeterAnalyticsActivity analytics = app.launch(WifiSmartMeterAnalyticsActivity.class, routed);
        // Lets the analytics screen finish loading before its menu is used.
        app.settle(1500);
        shadowOf(analytics).clickMenuItem(R.id.action_billing_info);
        // The billing menu item starts BillingInfoActivity; its intent is taken from the app and
        // launched by hand.
        BillingInfoActivity screen = app.launch(BillingInfoActivity.class, app.nextScreen(2000));
        app.settle(1500);
        // The last recorded request is the bill fetch, which names the serial from the sign-in
        // meter list; only the start of its Date field is checked.
        Backend.Request bill = app.backend.requests.get(app.backend.requests.size() - 1);
        assertTrue(bill.path.endsWith("/monthly_bill_history"));
        assertTrue(bill.body.startsWith("{\"SerialNo\":\"PM-1042\",\"Date\":\""));
        // 12345.6 is shown with grouping and without its fraction, as ₹ 12,345; 9870.2 likewise
        // becomes ₹ 9,870.
        assertEquals("₹ 12,345", ((TextView) screen.findViewById(R.id.tvTotalBillPayment)).getText().toString());
        assertEquals("₹ 9,870", ((TextView) screen.findViewById(R.id.tvEnergyCharges)).getText().toString());
        // For this bill the discom row is hidden while the diesel row shows.
        assertEquals(View.GONE, screen.findViewById(R.id.rlDiscom).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlDiesel).getVisibility());

        screen.findViewById(R.id.rlTotalBillPayment).performClick();
        Intent help = app.nextScreen(2000);
        TariffCalculationHelpActivity shown = app.launch(TariffCalculationHelpActivity.class, help);
        // 8.5 is 6.5 diesel + 0.75 maintenance + 1.25 common per kWh from the bill; 9.0 is 8.0
        // discom + 1.0 common utility.
        assertEquals("₹8.5/unit", ((TextView) shown.findViewById(R.id.tvDGTariff)).getText().toString());
        assertEquals("₹9.0/unit", ((TextView) shown.findViewById(R.id.tvEBTariffCharges)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.llDGTariffCommonAreaCharges).getVisibility());
    }
}
