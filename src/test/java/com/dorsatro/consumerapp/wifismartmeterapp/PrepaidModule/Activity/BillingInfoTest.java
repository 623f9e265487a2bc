package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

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
        // The extras WifiSmartMeterAnalyticsActivity's billing info menu gives.
        Intent intent = new Intent().putExtra("ConsumerMeterSerialNumber", "PM-1042").putExtra("MeterName", "Flat 101")
                .putExtra("AssociatedDate", "2024-03-15 10:00:00");
        BillingInfoActivity screen = app.launch(BillingInfoActivity.class, intent);
        app.settle(1500);
        assertTrue(app.backend.requests.get(0).body.startsWith("{\"SerialNo\":\"PM-1042\",\"Date\":\""));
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
