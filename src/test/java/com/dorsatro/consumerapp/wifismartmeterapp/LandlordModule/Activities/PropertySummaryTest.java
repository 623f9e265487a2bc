/*
 * Checks the property summary table: the default month-to-date load, value formatting, sorting by
 * the recharge column both ways, then a date range picked through the calendar that returns no
 * rows. The first answer supplies two rows chosen to exercise decimals and an "NA" credit. The
 * second answer is empty and must produce the "not available" statement naming the picked days.
 * Request bodies are compared at index 0 for the default load and index 1 for the range.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The property summary table for this month, sorted by a column, then over a picked date range with no data. */
@RunWith(RobolectricTestRunner.class)
public class PropertySummaryTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Ravi's row has a grouped, uneven amount, three decimals of energy and "NA" credits.
        // Anil's row has round values.
        app = AppDriver.withOwnData().put("get_property_stats", "{\"status_code\":0,\"property_details\":["
                + "{\"user_name\":\"Ravi\",\"user_mobile_number\":\"9123456780\",\"room_number\":\"2_14\",\"user_recharge_amount\":\"1250.5\",\"meter_serial\":\"MS14\",\"room_energy_consumption_kwh\":\"88.125\",\"meter_credits_remaining\":\"NA\"},"
                + "{\"user_name\":\"Anil\",\"user_mobile_number\":\"9000000002\",\"room_number\":\"1_03\",\"user_recharge_amount\":\"300\",\"meter_serial\":\"MS03\",\"room_energy_consumption_kwh\":\"12\",\"meter_credits_remaining\":\"41.2\"}]}");
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /**
     * Returns the text in the given column of the top row. The 3000-wide layout gives the wide
     * table room to create its cells.
     */
    private String firstCell(PropertyReportSummarizationActivity screen, int column) {
        ViewGroup rv = screen.findViewById(R.id.rvPropertyReport);
        rv.measure(0, 0);
        rv.layout(0, 0, 3000, 2000);
        return ((TextView) rv.getChildAt(0).findViewById(column)).getText().toString();
    }

    @Test
    public void summaryOfThisMonthSortedThenARangeWithNoData() throws Exception {
        PropertyReportSummarizationActivity screen = app.launch(PropertyReportSummarizationActivity.class, new Intent().putExtra("SiteID", "S9"));
        app.settle(1500);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The default range is month to date. substring(0, 8) keeps "yyyy-MM-", and adding "01"
        // gives the first of the month.
        assertEquals("{\"site_id\":\"S9\",\"from_date\":\"" + today.substring(0, 8) + "01\",\"to_date\":\"" + today + "\"}", app.backend.requests.get(0).body);
        // Names show in lower case and amounts get grouping and two decimals (1250.5 becomes
        // "1,250.50"). 88.125 shows as 88.12, "NA" credits show as "₹ 00.00", and 41.2 shows as "₹
        // 41.20".
        assertTrue(AppDriver.texts(screen).containsAll(List.of("Total : 2", "ravi", "\u20b9 1,250.50", "88.12 kWh", "\u20b9 00.00", "anil", "\u20b9 41.20")));

        // The first click sorts by recharge amount ascending, so 300 comes ahead of 1,250.50.
        screen.findViewById(R.id.llRechargeAmount).performClick();
        assertEquals("\u20b9 300.00", firstCell(screen, R.id.tvRechargeAmount));
        // A second click on the same header reverses the order.
        screen.findViewById(R.id.llRechargeAmount).performClick();
        assertEquals("\u20b9 1,250.50", firstCell(screen, R.id.tvRechargeAmount));

        // The next load returns no rows, so the range below must end in the "not available"
        // statement.
        app.put("get_property_stats", "{\"status_code\":0,\"property_details\":[]}");
        shadowOf(screen).clickMenuItem(R.id.action_calendar);
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -90);
        to.add(Calendar.DAY_OF_MONTH, -80);
        // The range runs from 90 to 80 days back and is picked through the date dialogs by the
        // BillAnalysisTest helper.
        BillAnalysisTest.pickRange(app, screen, from, to);
        String statement = "Property report not available between " + BillAnalysisTest.day(from) + " - " + BillAnalysisTest.day(to);
        // Waits for the answer as long as a busy machine needs, not a fixed time.
        for (int i = 0; i < 40 && !AppDriver.texts(screen).contains(statement); i++) {
            app.settle(200);
        }
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains(statement));
        // Request 1 is the range load, and its from_date uses the same day format as the
        // statement.
        assertTrue(app.backend.requests.get(1).body.contains("\"from_date\":\"" + BillAnalysisTest.day(from) + "\""));
    }
}
