package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alert list in its five templates, paged, with the seen status sent back. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    private AppDriver app;

    /**
     * One unseen alert for meter SN1 at a fixed time; output is the template's JSON, inserted as
     * is.
     */
    private static String alert(int id, String type, String statement, String output) {
        return "{\"alert_id\":" + id + ",\"is_seen\":false,\"alert_meter_name\":\"Shop\",\"alert_type\":\"" + type + "\",\"alert_time\":\"2024-03-05 14:05:00\","
                + "\"alert_serial_no\":\"SN1\",\"alert_statement\":\"" + statement + "\",\"alert_output\":" + output + "}";
    }

    /**
     * Wraps chart data in a graphical output with a limit line at 40; data must be bare JSON
     * fields for graph_data, without braces.
     */
    private static String graph(String type, String unit, String data) {
        return "{\"graphical_data\":{\"graph_type\":\"" + type + "\",\"frequency\":\"daily\",\"graph_data\":{\"unit_type\":\"" + unit + "\",\"limit_line\":40," + data + "}}}";
    }

    @Before
    public void setUp() throws Exception {
        // Two daily points, 30 and 45; the grouped bar alert adds a second series of 20 and 25.
        String points = "\"data_1\":[{\"x_axis\":\"2024-03-01\",\"y_axis\":30},{\"x_axis\":\"2024-03-02\",\"y_axis\":45}]";
        app = AppDriver.withOwnData()
                .put("update-seen-alert", "{\"status\":0}")
                .put("get-alert-list", "{\"status\":0,\"alerts_info\":["
                        + alert(1, "textual", "Power is back", "{}") + ","
                        + alert(2, "descriptive", "Budget crossed", "{\"descriptive_data\":{\"left_value\":\"120 kWh\",\"right_value\":\"900\",\"left_caption_text\":\"Used\",\"right_caption_text\":\"Spent\",\"alignment\":\"horizontal\"}}") + ","
                        + alert(3, "graphical", "Higher than yesterday", graph("grouped_bar_graph", "kWh", points + ",\"data_2\":[{\"y_axis\":20},{\"y_axis\":25}]")) + ","
                        + alert(4, "graphical", "Demand over limit", graph("limit_line_graph", "kVA", points)) + ","
                        + alert(5, "graphical", "Peak day", graph("horizontal_bar_graph", "Rs", points)) + "]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void alertsShowInTheirTemplatesPageOnAndAreMarkedSeen() throws Exception {
        AlertsActivity screen = app.launch(AlertsActivity.class, new Intent().putExtra("RedirectionActivity", "MeterDashBoardActivity")
                .putExtra("ConsumerMeterSerialNumber", "SN1").putExtra("ConsumerMeterType", "Wifi"));
        app.settle(2000);
        RecyclerView list = screen.findViewById(R.id.recycler_view_alerts);
        // Swapped after the first page loaded, so the next page fetch gets alert 6 instead of the
        // same five.
        app.put("get-alert-list", "{\"status\":0,\"alerts_info\":[" + alert(6, "textual", "Meter offline", "{}") + "]}");
        List<String> texts = new ArrayList<>(AppDriver.texts(screen));
        String limitLine = null;
        // NaN until row 3 is read, so a missed read fails the floor check.
        float floor = Float.NaN;
        // Positions 1 to 5; row 5 is alert 6, which exists only once scrolling has fetched page
        // two.
        for (int i = 1; i < 6; i++) {
            list.smoothScrollToPosition(i);
            app.settle(500);
            texts.addAll(AppDriver.texts(screen));
            LineChart line = screen.findViewById(R.id.LineGraph);
            // Row 3 is alert 4, the limit_line_graph in kVA.
            if (i == 3) {
                limitLine = line.getAxisLeft().getLimitLines().get(0).getLabel();
                floor = line.getAxisLeft().getAxisMinValue();
            }
        }
        // The alert time is shown as day, month name, year and a 12-hour clock.
        assertTrue(texts.containsAll(Arrays.asList("05 Mar 2024, 02:05 PM", "Power is back", "Budget crossed", "120 kWh", "Used", "900", "Spent",
                "Higher than yesterday", "Demand over limit", "Peak day", "Meter offline")));
        // The label is the limit of 40 with the kVA unit and a trailing space.
        assertEquals("40.0 kVA ", limitLine);
        // The axis floor is at most the lowest point (30), so no point falls below the chart
        assertTrue("axis floor " + floor, floor <= 30f);
        // The second list request asks for page 2 of SN1.
        assertEquals("{\"serial_no\":\"SN1\",\"page\":2}", app.backend.requests.stream().filter(r -> r.path.endsWith("get-alert-list")).skip(1).findFirst().get().body);
        // Six distinct bodies: each of the six alerts, five from page one and one from page two,
        // was reported seen.
        assertEquals(6, app.backend.requests.stream().filter(r -> r.path.endsWith("update-seen-alert")).map(r -> r.body).distinct().count());
        // Each alert swiped to counts once in the viewed count handed back
        screen.onBackPressed();
        assertEquals(6, shadowOf(screen).getResultIntent().getIntExtra("seen_alert_count", 0));
    }
}
