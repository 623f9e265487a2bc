/*
 * Checks how the reports screen handles empty and partial report lists: no tabs, a tab with no
 * data, a period that needs a subscription, and tabs with an empty start or end date. Each test
 * sets the canned answers for the report list and report data. open() then launches the screen for
 * one meter and waits for it to load. The pager tests move to the third page and read each page's
 * views through the pager's adapter.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report screens' states: no report at all, a report with no data or no period, a period not subscribed to. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    /**
     * A single technical loss tab covering a quarter and opening on its month view, shared by the
     * tests that need one report.
     */
    private static final String ONE_TAB = "{\"Status\":0,\"Tabs\":[{\"ReportType\":\"technical_loss\",\"StartDate\":\"2024-01-01\",\"EndDate\":\"2024-03-31\",\"DefaultClick\":\"month\"}]}";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData();
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /**
     * Launches for meter SN1 and waits 2000 ms so the list and data requests can complete.
     */
    private ReportsActivity open() throws Exception {
        ReportsActivity screen = app.launch(ReportsActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1"));
        app.settle(2000);
        return screen;
    }

    @Test
    public void noReportsShowsTheNoDataCard() throws Exception {
        app.put("get-report-list-v2", "{\"Status\":0,\"Tabs\":[]}");
        ReportsActivity screen = open();
        // An empty Tabs list shows the no-data card and hides the report content.
        assertNotNull(screen.findViewById(R.id.cv_data_not_available));
        assertEquals(View.GONE, screen.findViewById(R.id.crdl_reports_content_layout).getVisibility());
    }

    @Test
    public void aReportWithoutDataShowsTheNoDataCard() throws Exception {
        app.put("get-report-list-v2", ONE_TAB).put("report-data-v2", "{\"Status\":0,\"ConsolidateResult\":[],\"GraphData\":[]}");
        ReportsActivity screen = open();
        // The no-data card sits inside the pager's page, and that page's refresh layout is hidden.
        assertNotNull(screen.findViewById(R.id.vp_reports_content_viewer).findViewById(R.id.cv_data_not_available));
        assertEquals(View.GONE, screen.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void anUnsubscribedPeriodOffersItsPlan() throws Exception {
        // Status 3 carries a one-month plan priced at 99, which the page offers as a subscription.
        app.put("get-report-list-v2", ONE_TAB)
                .put("report-data-v2", "{\"Status\":3,\"plan_amount\":99,\"plan_type\":4,\"plan_duration_in_months\":1,\"GraphData\":[]}")
                .put("reports-recharge-info", "{\"status\":0,\"gp_order_id\":\"GP-9\",\"razorpay_order_id\":\"order_9\",\"razorpay_key_id\":\"rzp_test\"}");
        ReportsActivity screen = open();
        // The plan price is shown with the rupee sign and a space.
        assertTrue(AppDriver.texts(screen).contains("\u20B9 99"));
        screen.findViewById(R.id.btSubscribe).performClick();
        assertEquals("com.razorpay.CheckoutActivity", app.nextScreen(5000).getComponent().getClassName());
        // Request 2 follows the list and data requests; need_subscription_of is the tab's EndDate.
        assertEquals("{\"serial_no\":\"SN1\",\"plan_type\":4,\"need_subscription_of\":\"2024-03-31\"}", app.backend.requests.get(2).body);
    }

    @Test
    public void anEmptyStartDateOffersJustTheEndMonth() throws Exception {
        String tabs = "";
        // Builds three tabs that share the md data endpoint, each with an empty StartDate and a
        // set EndDate.
        for (String type : new String[] {"md_penalty", "pf_reports", "best_day_savings"}) {
            tabs += (tabs.isEmpty() ? "" : ",") + "{\"ReportType\":\"" + type + "\",\"RequestApiCall\":\"md\",\"StartDate\":\"\",\"EndDate\":\"2024-03-31\",\"DefaultClick\":\"month\",\"Mode\":\"Show\",\"FrequencyType\":[\"month\",\"year\"]}";
        }
        String noData = "{\"Status\":0,\"ConsolidateResult\":[],\"GraphData\":[]}";
        app.put("get-report-list-v2", "{\"Status\":0,\"Tabs\":[" + tabs + "]}").put("report-data-v2", noData).put("md", noData);
        ReportsActivity screen = open();
        ViewPager pager = screen.findViewById(R.id.vp_reports_content_viewer);
        // Moving to the third page and settling lets the pages up to it build their views before
        // they are read.
        pager.setCurrentItem(2);
        app.settle(1000);
        // The first report type keeps its month list in a differently named spinner from the other
        // two.
        int[] spinners = {R.id.MonthlySpinner, R.id.MaterialSpinnerForMonthSelection, R.id.MaterialSpinnerForMonthSelection};
        for (int i = 0; i < 3; i++) {
            MaterialSpinner months = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(spinners[i]);
            // With no start date, each month list holds only the end month.
            assertEquals(Collections.singletonList("Mar-24"), months.getItems());
        }
    }

    @Test
    public void aReportWithoutEndDateShowsTheNoDataCard() throws Exception {
        String tabs = "";
        // Four tabs with both dates empty, all reading the weekday endpoint.
        for (String type : new String[] {"technical_loss", "best_day_savings", "weekday_avg_consumption", "tod_savings"}) {
            tabs += (tabs.isEmpty() ? "" : ",") + "{\"ReportType\":\"" + type + "\",\"RequestApiCall\":\"weekday\",\"StartDate\":\"\",\"EndDate\":\"\",\"DefaultClick\":\"month\",\"Mode\":\"Show\",\"FrequencyType\":[\"month\",\"year\"]}";
        }
        String noData = "{\"Status\":0,\"ConsolidateResult\":[],\"GraphData\":[]}";
        app.put("get-report-list-v2", "{\"Status\":0,\"Tabs\":[" + tabs + "]}").put("report-data-v2", noData).put("weekday", noData);
        ReportsActivity screen = open();
        ViewPager pager = screen.findViewById(R.id.vp_reports_content_viewer);
        pager.setCurrentItem(2);
        app.settle(1000);
        // Every page, not only the one shown, falls back to the no-data card.
        for (int i = 0; i < 4; i++) {
            View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
            assertNotNull(page.findViewById(R.id.cv_data_not_available));
            assertEquals(View.GONE, page.findViewById(R.id.swipeRefreshLayout).getVisibility());
        }
    }
}
