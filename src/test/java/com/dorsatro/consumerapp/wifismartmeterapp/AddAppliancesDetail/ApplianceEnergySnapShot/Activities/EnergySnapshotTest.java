package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.WifiSmartMeterAnalyticsDashBoard;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import websocket.SnapshotSocket;

/** A live snapshot drawn from the WebSocket readings, stored, and its consumption rate. */
@RunWith(RobolectricTestRunner.class)
public class EnergySnapshotTest {

    private AppDriver app;
    /**
     * The readings server, stopped in tearDown so the next run can bind port 8766 again.
     */
    private SnapshotSocket socket;

    @Before
    public void setUp() throws Exception {
        File readings = Files.createTempDirectory("readings").toFile();
        // Readings for meter SN1, one per line with a timestamp and a power first; the last power,
        // 1520, becomes the current load.
        Files.write(new File(readings, "SN1.csv").toPath(), "2024-03-05 10:00:00,1500,6.1,6.3,6.0\n2024-03-05 10:00:05,1520,6.2,6.4,6.1\n".getBytes());
        socket = new SnapshotSocket(8766, readings);
        socket.start();
        // Points the app at the local socket; set before the screen is launched.
        System.setProperty("snapshot.ws.url", "ws://127.0.0.1:8766/v3/");
        // The metering answer gives the 200 W point that precedes the live readings; the snapshot
        // answer gives id 9, a price of 8 and 1320 consumed.
        app = AppDriver.withOwnData()
                .put("get_metering_data", "{\"status_code\":0,\"metering_data\":[{\"timestamp\":\"2024-03-05 09:59:55\",\"total_active_power\":200}]}")
                .put("snapshot_data", "{\"status_code\":0,\"appliance_snapshot_id\":9,\"appliance_turn_on_seconds\":31,\"unit_price_of_consumer\":8,"
                        + "\"snapshot_data\":{\"appliance_id\":31,\"appliance_power_consumed_2\":1320}}");
        // Price 7 here is what prices the live load on the snapshot screen.
        SmartMeter.getInstance().setmWifiSmartMeterAnalyticsDashBoard(new Gson().fromJson("{\"GridId\":\"G7\",\"Price\":7}", WifiSmartMeterAnalyticsDashBoard.class));
    }

    @After
    public void tearDown() throws Exception {
        app.backend.stop();
        socket.stop();
    }

    @Test
    public void liveReadingsAreDrawnAndTheSnapshotIsStored() throws Exception {
        ApplianceEnergySnapshotActivity screen = app.launch(ApplianceEnergySnapshotActivity.class, new Intent().putExtra("GridID", "G7")
                .putExtra("ConsumerMeterSerialNumber", "SN1").putExtra("ApplianceType", "AC").putExtra("ApplianceName", "").putExtra("ApplianceID", 31));
        // Long enough for both CSV readings to arrive over the socket.
        app.settle(4500);
        assertEquals("1.52 KW", ((TextView) screen.findViewById(R.id.tvCurrentLoad)).getText().toString());
        // 1.52 KW at price 7 gives 10.64 per hour.
        assertEquals("\u20b9 10.64/HOUR", ((TextView) screen.findViewById(R.id.tvCurrentConsumption)).getText().toString());
        assertTrue(((LineChart) screen.findViewById(R.id.lcRealTimePlotting)).getData().getXVals().containsAll(Arrays.asList("10:00:00", "10:00:05")));

        screen.findViewById(R.id.btStep1).performClick();
        app.settle(1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvStep2).getVisibility());
        screen.findViewById(R.id.btStep2ON).performClick();
        app.settle(9000);
        screen.findViewById(R.id.btStep6).performClick();
        app.settle(6000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cvStep8).getVisibility());
        // The third request stores the snapshot, with the id from the snapshot answer and the
        // turn-on time from the metering answer.
        JSONObject stored = new JSONObject(app.backend.requests.get(2).body);
        assertEquals(9, stored.getInt("appliance_snapshot_id"));
        assertEquals("2024-03-05 09:59:55", stored.getString("appliance_turned_on_datetime"));
        // The shared graph data holds the metering point first, then the two socket readings.
        assertEquals(Arrays.asList(200f, 1500f, 1520f), SmartMeter.getInstance().getRealTimeGraphDatapoints());
        screen.findViewById(R.id.btStep8).performClick();
        Intent rate = app.nextScreen(1000);
        ApplianceEnergyConsumptionRateActivity rateScreen = app.launch(ApplianceEnergyConsumptionRateActivity.class, rate);
        // 1320 consumed is 1.32 KW, and the snapshot answer's price of 8 gives 10.56 per hour.
        assertTrue(AppDriver.texts(rateScreen).contains("\u20b9 10.56/HOUR (1.32 KW)"));
    }
}
