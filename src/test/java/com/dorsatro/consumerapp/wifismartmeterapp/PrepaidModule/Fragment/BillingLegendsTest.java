/*
 * Opens the analytics screen for a prepaid meter under a given project and checks its legend
 * sheets. For IPCL it checks the tariff slab sheet and the bill that opens from it. For MSEB with
 * real estate it checks the daily deduction sheet, which also comes back after a recreate. open()
 * sets the project on the SmartMeter singleton before the screen is built, sheet() finds an
 * attached bottom sheet by type, and texts() flattens its text for the asserts.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.SbpdclTariffSlabActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The legend sheets of a prepaid month's charges (tariff slabs, daily deduction) and the bill they lead to. */
@RunWith(RobolectricTestRunner.class)
public class BillingLegendsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Two listed months, CAM charges with their description, and a tariff structure with two
        // slabs and a consumer category feed the two sheets.
        app = AppDriver.withOwnData().put("dashboard_data_v2", "{\"Status\":0,\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-10\"},{\"MonthOfYear\":\"2026-11\"}],"
                + "\"CAM_Charges\":\"45\",\"CAM_Label\":\"CAM\",\"is_real_estate\":\"true\",\"daily_deduction_content\":\"Rs 45 a day for the lifts\",\"RemainingCredit\":80.0,\"TariffStructure\":{\"tariff_slabs\":[{\"slab\":\"0-100\",\"charges\":\"6.1\","
                + "\"actualCharge\":\"7.4\"},{\"slab\":\"101-200\",\"charges\":\"6.9\",\"actualCharge\":\"8.0\"}],\"meter_serial\":\"IP-7\",\"consumer_category\":\"DS-II\"}}");
        // The analytics screen is built with an empty intent and reads the serial and mode from
        // the singleton.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "IP-7");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", "Prepaid");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void anIpclMonthExplainsItsTariffSlabsAndOpensItsBill() throws Exception {
        WifiSmartMeterAnalyticsActivity screen = open("IPCL").get();
        // isShown needs the row and every parent to be visible, so this checks that the IPCL case
        // really displays the row.
        assertTrue(screen.findViewById(R.id.llCurrentTariffStructure).isShown());
        screen.findViewById(R.id.llCurrentTariffStructure).performClick();
        app.settle(300);
        List<String> slabs = texts(sheet(screen, TariffSlabLegendBottomSheetFragment.class));
        // The sheet lists each slab's range and actual charge, and the consumer category.
        assertTrue(slabs.toString(), slabs.contains("101-200") && slabs.contains("8.0") && slabs.contains("DS-II"));

        screen.findViewById(R.id.llViewBill).performClick();
        Intent bill = app.nextScreen(2000);
        assertEquals(SbpdclTariffSlabActivity.class.getName(), bill.getComponent().getClassName());
        // The bill opens for the later of the two listed months, on its first day.
        assertEquals("2026-11-01", bill.getStringExtra("Date"));
    }

    @Test
    public void aRealEstateMonthExplainsItsDailyDeduction() throws Exception {
        ActivityController<WifiSmartMeterAnalyticsActivity> controller = open("MSEB");
        WifiSmartMeterAnalyticsActivity screen = controller.get();
        // For this project and its real estate flag, the CAM row shows.
        assertTrue(screen.findViewById(R.id.llCAMToolTip).isShown());
        screen.findViewById(R.id.llCAMToolTip).performClick();
        app.settle(300);
        List<String> legend = texts(sheet(screen, CAMLegendBottomSheetFragment.class));
        assertTrue(legend.toString(), legend.contains("Daily Deduction") && legend.contains("Rs 45 a day for the lifts"));

        // Rotated while the sheet shows: the sheet comes back with the same text.
        screen = controller.recreate().get();
        // recreate destroys and rebuilds the activity, so the sheet read next is the one the
        // fragment manager restored on the new screen instance.
        app.settle(1500);
        legend = texts(sheet(screen, CAMLegendBottomSheetFragment.class));
        assertTrue(legend.toString(), legend.contains("Daily Deduction") && legend.contains("Rs 45 a day for the lifts"));
    }

    /**
     * Sets the project before setup because the screen reads it while it is being created; returns
     * the controller so a test can recreate the screen.
     */
    private ActivityController<WifiSmartMeterAnalyticsActivity> open(String project) throws Exception {
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", project);
        ActivityController<WifiSmartMeterAnalyticsActivity> screen = Robolectric.buildActivity(WifiSmartMeterAnalyticsActivity.class, new Intent()).setup();
        app.settle(1500);
        return screen;
    }

    private static View sheet(WifiSmartMeterAnalyticsActivity screen, Class<? extends Fragment> type) {
        // Finds the first attached fragment of the given type; get() fails the test if no such
        // sheet is attached.
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Collects the text of every TextView under the view, depth first, whether or not each one is
     * visible.
     */
    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
