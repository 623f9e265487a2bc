package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26: a month's bill with its charge rows, and the tariff calculation help it opens. */
@RunWith(RobolectricTestRunner.class)
public class BillingInfoTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData().put("associate_meter", "{\"Status\":0,\"MonthBill\":[{\"TotalConsumedRupees\":12345.6,\"EnergyCharges\":9870.2,"
                + "\"DieselCharges\":1500.0,\"ServiceCharges\":240.0,\"DieselPricePerkWh\":18.0,\"MaintenancePricePerkWhGenerator\":2.0,"
                + "\"DiscomPricePerkWh\":8.0,\"CommonPricePerkWhUtility\":1.0,\"DailyData\":[{\"Date\":\"2026-11-01 00:00:00\",\"DayConsumption\":14.5},"
                + "{\"Date\":\"2026-11-02 00:00:00\",\"DayConsumption\":11.0}]}]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void aMonthsBillShowsItsChargesAndTheTariffHelp() throws Exception {
        app.put("dashboard_data_v2", "{\"Status\":0,\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-11\"}]}");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "PM-1042");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("AssociatedDate", "2024-03-15 10:00:00");
        SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", true);
        WifiSmartMeterAnalyticsActivity analytics = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(1500);
        shadowOf(analytics).clickMenuItem(R.id.action_billing_info);
        BillingInfoActivity screen = app.launch(BillingInfoActivity.class, app.nextScreen(2000));
        app.settle(1500);
        assertTrue(app.backend.requests.get(3).body.startsWith("{\"SerialNo\":\"PM-1042\",\"Date\":\""));
        assertEquals("₹ 12,345", ((TextView) screen.findViewById(R.id.tvTotalBillPayment)).getText().toString());
        assertEquals("₹ 9,870", ((TextView) screen.findViewById(R.id.tvEnergyCharges)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rlDiscom).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlDiesel).getVisibility());

        screen.findViewById(R.id.rlTotalBillPayment).performClick();
        Intent help = app.nextScreen(2000);
        TariffCalculationHelpActivity shown = app.launch(TariffCalculationHelpActivity.class, help);
        assertEquals("₹20/unit", ((TextView) shown.findViewById(R.id.tvDGTariff)).getText().toString());
        assertEquals("₹9/unit", ((TextView) shown.findViewById(R.id.tvEBTariffCharges)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.llDGTariffCommonAreaCharges).getVisibility());
    }
}
