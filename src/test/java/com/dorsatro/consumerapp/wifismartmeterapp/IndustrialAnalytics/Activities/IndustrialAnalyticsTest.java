/*
 * Opens the industrial analytics screen for a meter serial against an ems_analytics answer built
 * from four JSON section fragments, and checks the request and the shown values. open records the
 * answer first and then launches the screen, so its first request gets that answer.
 * EmsDataRulesTest reuses open and the fragments. The tests move the pager to page 3 to reach the
 * monthly report and the imbalance causes.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments.MUFExplanationFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** Industrial analytics of last month from the stand-in's EMS data: productivity, MUF, power factor, monthly production and current imbalance. */
@RunWith(RobolectricTestRunner.class)
public class IndustrialAnalyticsTest {

    /**
     * Each fragment is a "name":{...} member that can be joined inside EMSData. They are
     * package-visible so EmsDataRulesTest can leave one out.
     */
    static final String PRODUCTIVITY = "\"productivity\":{\"muf\":0.62,\"dev_from_last_month\":-4,\"avg_hours_per_day\":[{\"type\":\"Production\",\"value\":14.5},{\"type\":\"Idle\",\"value\":6}],"
            + "\"rs_per_month\":[{\"type\":\"Production\",\"value\":38000},{\"type\":\"Idle\",\"value\":4000}]}";
    static final String POWER_FACTOR = "\"power_factor_analysis\":{\"kVah\":1200,\"kWh\":1100,\"pf_status\":\"PF is within limits\",\"line_loading_factor\":0.78,"
            + "\"avg_pf_prod\":[{\"date\":\"2024-05-01\",\"value\":0.91}],\"avg_pf_idle\":[{\"date\":\"2024-05-01\",\"value\":0.7}]}";
    /**
     * The actual muf_percent 0.6234567 is expected on screen as "62.3457%", while the potential
     * value 80 is expected as "80%".
     */
    static final String MONTHLY = "\"monthly_production_report\":{\"potential\":{\"prod_unit\":\"1500\",\"power_cost\":\"42000\",\"muf_percent\":80},"
            + "\"actual\":{\"prod_unit\":\"1200\",\"power_cost\":\"39000\",\"muf_percent\":0.6234567}}";
    /**
     * The three phases are R 40, Y 30 and B 30. Each one has a value, and one cause is listed.
     */
    static final String IMBALANCE = "\"current_imbalance\":{\"actual_imbalance\":[{\"phase\":\"R\",\"value\":40},{\"phase\":\"Y\",\"value\":30},{\"phase\":\"B\",\"value\":30}],"
            + "\"possible_cause\":[\"Unbalanced single-phase loads\"]}";

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData();
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** Opens the screen as the meter dashboard's EMS tile does, over the given answer of ems_analytics. */
    static IndustrialAnalyticsMainActivity open(AppDriver app, String answer) throws Exception {
        // The answer must be recorded before launch, because the screen requests ems_analytics as
        // soon as it starts.
        app.put("ems_analytics", answer);
        // The serial extra is the value sent as SerialNo in the request body.
        IndustrialAnalyticsMainActivity screen = app.launch(IndustrialAnalyticsMainActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN7"));
        // Gives the request and the drawing of the views time to finish before the caller checks
        // them.
        app.settle(2000);
        return screen;
    }

    @Test
    public void analyticsOfLastMonth() throws Exception {
        IndustrialAnalyticsMainActivity screen = open(app, "{\"Status\":0,\"EMSData\":{" + PRODUCTIVITY + "," + POWER_FACTOR + "," + MONTHLY + "," + IMBALANCE + "}}");
        // The screen asks for the previous calendar month by default. Calendar.add also moves the
        // year back when the current month is January.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // The expected Month adds 1 to Calendar.MONTH, because that field counts from 0.
        assertEquals("{\"SerialNo\":\"SN7\",\"Month\":" + (last.get(Calendar.MONTH) + 1) + ",\"Year\":" + last.get(Calendar.YEAR) + "}", app.backend.requests.get(0).body);
        // The deviation -4 is shown with a percent sign, and kVah and kWh are shown after their
        // numbers.
        assertTrue(AppDriver.texts(screen).containsAll(List.of("0.62", "-4%", "0.78", "1200 kVAh", "1100 kWh", "PF is within limits")));
        // The pie chart's centre text is a month label: the abbreviated month name, an apostrophe
        // and a two-digit year.
        assertEquals("May'24", ((PieChart) screen.findViewById(R.id.PieChartForAvgHoursPerDayForGrinding)).getCenterText());

        screen.findViewById(R.id.ivMUFExplain).performClick();
        app.settle(300);
        // The explain icon shows a fragment tagged "dialog". Its first child fragment is the MUF
        // explanation.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog").getChildFragmentManager().getFragments().get(0) instanceof MUFExplanationFragment);

        ((ViewPager) screen.findViewById(R.id.viewpagerForGrinding)).setCurrentItem(3);
        app.settle(300);
        assertTrue(AppDriver.texts(screen).containsAll(List.of("62.3457%", "\u20B9 39000", "1200", "80%", "\u20B9 42000", "1500", "1. Unbalanced single-phase loads")));
    }

    @Test
    public void phasesApartEndToEndAreNotBalanced() throws Exception {
        // R and B are 6 apart, though each neighbouring pair is only 3 apart
        String imbalance = "\"current_imbalance\":{\"actual_imbalance\":[{\"phase\":\"R\",\"value\":10},{\"phase\":\"Y\",\"value\":13},{\"phase\":\"B\",\"value\":16}],"
                + "\"possible_cause\":[\"Unbalanced single-phase loads\"]}";
        // Only the imbalance section differs from the full answer in analyticsOfLastMonth.
        IndustrialAnalyticsMainActivity screen = open(app, "{\"Status\":0,\"EMSData\":{" + PRODUCTIVITY + "," + POWER_FACTOR + "," + MONTHLY + "," + imbalance + "}}");
        ((ViewPager) screen.findViewById(R.id.viewpagerForGrinding)).setCurrentItem(3);
        // Page 3 has to be selected and settled before its texts exist.
        app.settle(300);
        assertTrue(AppDriver.texts(screen).contains("1. Unbalanced single-phase loads"));
        // The balanced statement stays hidden, even though the cause is listed.
        assertEquals(View.GONE, screen.findViewById(R.id.ctv_phase_balanced_statement).getVisibility());
    }
}
