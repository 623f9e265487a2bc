/*
 * Opens the reports screen under Robolectric with a seven-tab list and checks that each tab shows
 * figures from its own endpoint. A tab with an empty RequestApiCall is answered from
 * report-data-v2, and a named one from the endpoint of that name. The first test therefore
 * replaces the report-data-v2 and named answers before paging on, and counts the requests at the
 * end. The second test recreates the activity, as a rotation would, and checks that an error on
 * the new instance puts its alert on that instance.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The report list opens one tab per report, each drawn from its own data; after a rotation a tab alerts on the shown screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private AppDriver app;

    /**
     * Builds one entry of the report list. Only the report type and its endpoint differ between
     * tabs; the period, default frequency, mode and frequency choices are shared.
     */
    private static String tab(String type, String api) {
        return "{\"ReportType\":\"" + type + "\",\"RequestApiCall\":\"" + api + "\",\"StartDate\":\"2024-01-01\",\"EndDate\":\"2024-03-31\",\"DefaultClick\":\"month\",\"Mode\":\"Show\",\"FrequencyType\":[\"month\",\"year\"]}";
    }

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData()
                .put("get-report-list-v2", "{\"Status\":0,\"Tabs\":[" + tab("technical_loss", "") + "," + tab("non_wh_expenses", "after-hours")
                        + "," + tab("tod_savings", "") + "," + tab("md_penalty", "md") + "," + tab("pf_reports", "") + ","
                        + tab("weekday_avg_consumption", "weekday") + "," + tab("best_day_savings", "") + "]}")
                .put("report-data-v2", "{\"Status\":0,\"ConsolidateResult\":[{\"potential_price\":1234.6,\"pychart\":[{\"phase\":\"R\",\"AvgCurrent\":10}]}],"
                        + "\"GraphData\":[{\"date\":\"2024-03-01\",\"total_loss_price\":50}]}")
                .put("after-hours", "{\"Status\":0,\"ConsolidateResult\":[{\"potential_saving\":999.7,\"saved_amount\":100,\"rupees_consumed\":2500}],"
                        + "\"GraphData\":[{\"date\":\"2024-03-01\",\"nwh_units\":4,\"unit_consumed_price\":30}]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void eachReportTabShowsItsReport() throws Exception {
        ReportsActivity screen = app.launch(ReportsActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1"));
        app.settle(3000);
        ViewPager pager = screen.findViewById(R.id.vp_reports_content_viewer);
        assertEquals(7, pager.getAdapter().getCount());
        // Only tabs 0 and 1 are expected here, which matches ViewPager keeping one page on each
        // side of the current one. Amounts are rounded to whole rupees and grouped by thousands:
        // potential_price 1234.6 shows as ₹ 1,235, and potential_saving 999.7 as ₹ 1,000.
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("₹ 1,235", "₹ 1,000", "₹ 2,500")));

        app.put("report-data-v2", "{\"Status\":0,\"ConsolidateResult\":[{\"total_kwh\":12.4,\"total_price_without_slab\":1500.2,\"total_price_according_slab\":1300.9,\"total_rebate\":199.3,"
                        + "\"slab_wise_data\":[{\"start_time\":\"06:00\",\"end_time\":\"18:00\",\"total_kwh\":12.4,\"price\":7,\"current_slab_price\":6}]}],"
                        + "\"GraphData\":[{\"date\":\"2024-03-01\",\"slab_wise_data\":[{\"start_time\":\"06:00\",\"end_time\":\"18:00\",\"total_kwh\":12.4,\"total_consumed_price\":80}]}]}")
                .put("md", "{\"Status\":0,\"ConsolidateResult\":[{\"md_of_month\":42.5,\"contracted_demand\":40,\"penalty\":310.4}],\"GraphData\":[{\"date\":\"2024-03-01\",\"md_value\":42.5}]}");
        // Moving to tab 2 brings in the time-of-day tab and its neighbour, the MD penalty tab on
        // the md endpoint, so both answers are put first. total_price_according_slab 1300.9 is
        // expected as ₹ 1,301 and penalty 310.4 as ₹ 310.
        pager.setCurrentItem(2);
        app.settle(2000);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("₹ 1,500", "₹ 1,301", "Rebate", "₹ 199", "42.5 kVA", "₹ 310")));

        app.put("report-data-v2", "{\"Status\":0,\"ConsolidateResult\":[{\"avg_pf\":0.82,\"benchmark_pf\":0.9,\"penalty\":75.6,\"pf_penalty_percent\":3}],"
                        + "\"GraphData\":[{\"date\":\"2024-03-01\",\"avg_pf\":0.82}]}")
                .put("weekday", "{\"Status\":0,\"ConsolidateResult\":[{\"date\":\"2024-03-31\",\"max_avg_consumption\":{\"day\":\"Monday\",\"price_consumption\":88.6},"
                        + "\"min_avg_consumption\":{\"day\":\"Sunday\",\"price_consumption\":20.2}}],\"GraphData\":[{\"weekday_consumption\":[{\"day\":\"Monday\",\"consumption\":9,\"price_consumption\":88.6}]}]}");
        // Tab 4 reads power factor from report-data-v2 and tab 5 reads the weekday endpoint.
        // price_consumption 88.6 is expected as Monday - ₹ 89, and the penalty 75.6 as ₹ 76.
        pager.setCurrentItem(4);
        app.settle(2000);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("Penalty", "₹ 76", "0.82", "Power Factor Penalties ~ 3% of your bill", "Monday - ₹ 89", "Sunday - ₹ 20")));

        app.put("report-data-v2", "{\"Status\":0,\"ConsolidateResult\":[{\"best_day\":\"2024-03-12\",\"potential\":640.5,\"saved\":120.2}],"
                        + "\"GraphData\":[{\"date\":\"2024-03-01\",\"kwh_month\":30,\"month_price\":240}]}");
        pager.setCurrentItem(6);
        app.settle(2000);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("Best day - 12-Mar-24", "₹ 641", "₹ 120")));
        // Eight requests are the list fetch plus one for each of the seven tabs, so no tab was
        // fetched twice while paging.
        assertEquals(8, app.backend.requests.size());
    }

    @Test
    public void aRotatedTimeOfDayTabAlertsOnTheShownScreen() throws Exception {
        app.put("get-report-list-v2", "{\"Status\":0,\"Tabs\":[" + tab("tod_savings", "") + "]}");
        ActivityController<ReportsActivity> screen = Robolectric.buildActivity(ReportsActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1")).setup();
        app.settle(2000);
        ReportsActivity rotated = screen.recreate().get();
        app.settle(1000);
        // The Status 1 answer is set only after the rotation, so the alert can come only from the
        // click on the recreated screen.
        app.put("report-data-v2", "{\"Status\":1}");
        rotated.findViewById(R.id.tvMonthly).performClick();
        app.settle(1000);
        // The dialog's context is a wrapper, so its base context is compared by identity with the
        // recreated activity.
        assertSame(rotated, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
