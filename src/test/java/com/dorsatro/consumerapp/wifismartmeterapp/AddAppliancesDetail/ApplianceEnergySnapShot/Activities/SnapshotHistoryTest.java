package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities.SelectedApplianceDetailActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.WifiSmartMeterAnalyticsDashBoard;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An appliance's snapshot history and the graph of one snapshot. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotHistoryTest {

    private AppDriver app;

    /**
     * Builds one snapshot entry whose from time doubles as its timestamp; the end, turn-on and
     * turn-off times and the tag are the same for every entry.
     */
    private static String snapshot(int id, String energy, String from) {
        return "{\"id\":" + id + ",\"energy_consumed\":\"" + energy + "\",\"unit_price_of_consumer\":\"8\",\"snapshot_timestamp\":\"" + from + "\",\"from_datetime\":\"" + from
                + "\",\"to_datetime\":\"2024-03-05 10:02:00\",\"appliance_turned_on_datetime\":\"2024-03-05 10:00:10\",\"appliance_turned_off_datetime\":\"2024-03-05 10:01:30\",\"snapshot_tags\":\"night\"}";
    }

    @Before
    public void setUp() throws Exception {
        // Snapshot 4 (1500) is listed before snapshot 3 (1000); the metering answer has three
        // points, which become the graph's three x values.
        app = AppDriver.withOwnData()
                .put("get_appliance_details", "{\"Status\":0,\"ApplianceDetails\":[{\"id\":31,\"ApplianceType\":\"AC\",\"ApplianceLocation\":\"Bed Room\",\"ApplianceName\":\"\","
                        + "\"ApplianceTonnage\":\"1.5\",\"BrandName\":\"Cool 9\",\"ModelNumber\":\"\",\"is_appliance_snapshots_available\":0}]}")
                .put("get_appliance_snapshots", "{\"status_code\":0,\"snapshot_data\":[" + snapshot(4, "1500", "2024-03-05 10:00:00") + "," + snapshot(3, "1000", "2024-03-01 09:00:00") + "]}")
                .put("get_metering_data", "{\"status_code\":0,\"metering_data\":[{\"timestamp\":\"2024-03-05 10:00:00\",\"total_active_power\":200},"
                        + "{\"timestamp\":\"2024-03-05 10:00:30\",\"total_active_power\":1700},{\"timestamp\":\"2024-03-05 10:01:45\",\"total_active_power\":210}]}");
        // Price 7 is set, but the amounts shown come out at each snapshot's own price of 8.
        SmartMeter.getInstance().setmWifiSmartMeterAnalyticsDashBoard(new Gson().fromJson("{\"GridId\":\"G7\",\"Price\":7}", WifiSmartMeterAnalyticsDashBoard.class));
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void historyListsTheSnapshotsAndOneOpensItsGraph() throws Exception {
        SelectedApplianceDetailActivity appliance = app.launch(SelectedApplianceDetailActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1")
                .putExtra("ApplianceType", "AC").putExtra("URL", "").putExtra("DefaultTags", "night"));
        app.settle(1500);
        ((RecyclerView) appliance.findViewById(R.id.rvSelectedApplianceList)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llApplianceDetail).performClick();
        ApplianceEnergySnapshotHistoryActivity history = app.launch(ApplianceEnergySnapshotHistoryActivity.class, app.nextScreen(1000));
        app.settle(2000);
        // Snapshot 4, 1500 at price 8, shows as 12.00 per hour at 1.50 KW; snapshot 3, 1000, as
        // 8.00 per hour at 1.00 KW, with its from time as the shown time.
        assertTrue(AppDriver.texts(history).containsAll(Arrays.asList(" : Cool 9", " : 1.5", "\u20b9 12.00/HOUR (1.50 KW)", "Time : 2024-03-01 09:00:00", "\u20b9 8.00/HOUR (1.00 KW)")));
        // The second request asks for the snapshots by the appliance id from the details answer
        // and the serial from the intent.
        assertEquals("{\"appliance_id\":31,\"meter_serial\":\"SN1\"}", app.backend.requests.get(1).body);
        RecyclerView list = history.findViewById(R.id.rvSelectedApplianceSnapshotHistory);
        // Position 1 is the older snapshot, id 3.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llSnapshot).performClick();
        Intent next = app.nextScreen(1000);
        SnapshotHistoryGraphActivity graph = app.launch(SnapshotHistoryGraphActivity.class, next);
        app.settle(2000);
        assertEquals("\u20b9 8.00/HOUR (1.00 KW)", ((TextView) graph.findViewById(R.id.tvApplianceConsumptionRate)).getText().toString());
        // One x value for each of the three metering points.
        assertEquals(3, ((LineChart) graph.findViewById(R.id.lcRealTimePlotting)).getData().getXVals().size());
        // The graph asks for readings from the chosen snapshot's from time to its to time, for the
        // intent's serial.
        assertEquals("{\"from_datetime\":\"2024-03-01 09:00:00\",\"to_datetime\":\"2024-03-05 10:02:00\",\"serial_number\":\"SN1\"}", app.backend.requests.get(2).body);
    }
}
