/*
 * Runs the analytics screen under Robolectric with a dashboard answer that asks for an e-bill
 * choice, then follows that choice through the ask dialog, the menu's setting sheet and a
 * recreation. setUp stores the serial number and meter mode in the SmartMeter singleton before
 * launch, and the opt-in request body is checked against that serial. The choice made in the
 * dialog is expected in the sheet's description both before and after the activity is recreated.
 * Unchecking the sheet's box is read back from the dashboard kept in the singleton.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The e-bill legend sheets over the analytics screen, asking once and then from its menu. */
@RunWith(RobolectricTestRunner.class)
public class EBillLegendTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // show_ebill_alert true with ebill_status not_selected is the case in which the ask
        // dialog, tagged EBill, is expected at launch.
        app = AppDriver.withOwnData()
                .put("dashboard_data_v2", "{\"Status\":0,\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-11\",\"EnergyInKwh\":120.0,\"EnergyInRupees\":900.0}],"
                        + "\"show_ebill_alert\":\"true\",\"ebill_status\":\"not_selected\",\"RemainingCredit\":80.0}")
                .put("user_ebill_status_update", "{\"Status\":0}");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "SB-9");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", "Prepaid");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void theEBillChoiceIsAskedOnceThenChangedFromTheMenu() throws Exception {
        ActivityController<WifiSmartMeterAnalyticsActivity> controller = Robolectric.buildActivity(WifiSmartMeterAnalyticsActivity.class, new Intent()).setup();
        WifiSmartMeterAnalyticsActivity screen = controller.get();
        app.settle(1500);
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("EBill");
        ask.getDialog().findViewById(R.id.btOptIn).performClick();
        app.settle(1000);
        // Other requests are made as well, so the body is searched for among all of them rather
        // than by position.
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.body.equals("{\"SerialNo\":\"SB-9\",\"ebill_status\":\"yes\"}")));

        shadowOf(screen).clickMenuItem(R.id.action_ebilling);
        app.settle(300);
        assertEquals("Uncheck to disable E-billing of electricity bill.", ((TextView) setting(screen).findViewById(R.id.tvDescription)).getText().toString());

        // Rotated while the sheet shows: it comes back with the choice made.
        screen = controller.recreate().get();
        app.settle(1500);
        // The sheet is looked up again on the recreated activity, because views held from the old
        // one belong to the destroyed instance.
        View setting = setting(screen);
        assertEquals("Uncheck to disable E-billing of electricity bill.", ((TextView) setting.findViewById(R.id.tvDescription)).getText().toString());
        ((CheckBox) setting.findViewById(R.id.cbresponse)).setChecked(false);
        app.settle(1000);
        assertEquals("no", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getEbill_status());
    }

    private static View setting(WifiSmartMeterAnalyticsActivity screen) {
        // Finds the first fragment of the setting sheet's type. get throws NoSuchElementException
        // if no such sheet is attached.
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.Fragment.EBillSettingBottomSheetLegend)
                .findFirst().get().getView();
    }
}
