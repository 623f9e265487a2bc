/*
 * Serves the meter list in pages keyed by offset and count, first four rows and then two more. It
 * drives the list screen through the first load, a scroll to the next page, a pull-to-refresh that
 * replaces the data, a tap on a row, and the alert icon and menu items. The meters helper builds
 * each page's JSON, drag sends the touch stream a pull needs, and reflection ends the spinner
 * animation. Each step builds on the state the one before it leaves, so the steps can't be
 * reordered.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities.AlertsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meter list pages by four, refreshes on a pull, opens a meter and its menu screens. */
@RunWith(RobolectricTestRunner.class)
public class MeterListTest {

    private AppDriver app;

    /**
     * Builds a Status 0 list answer with one row per name and serial "SN-" plus the name; with no
     * names the list is empty. Every row has 120 consumed at a price of 6.5, which the screen
     * shows as "₹ 780.00".
     */
    static String meters(String... names) {
        StringBuilder rows = new StringBuilder();
        for (String name : names) {
            // A comma goes only before rows after the first, which keeps the JSON array valid.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"SerialNo\":\"SN-").append(name).append("\",\"NameOfMeter\":\"").append(name)
                    .append("\",\"ConsumerCategory\":\"Domestic\",\"Project\":\"OFFICE\",\"IsEMS\":0,\"IsReport\":0,\"Phase\":1,\"IsDualSource\":0,")
                    .append("\"EnergyConsumed\":120,\"Price\":6.5,\"TotalAllotedBudget\":1560}");
        }
        return "{\"Status\":0,\"ListOfMeterAssociated\":[" + rows + "]}";
    }

    @Before
    public void setUp() throws Exception {
        // The path suffix reads as offset/count: 0/4 serves the first four meters and 4/4 the
        // remaining two.
        app = AppDriver.withOwnData()
                .put("real_time_data_v3/0/4", meters("Home", "Shop", "Farm", "Mill"))
                .put("real_time_data_v3/4/4", meters("Shed", "Pump"))
                .put("get-alert-count", "{\"status\":0,\"unseen_alerts\":3}");
        SmartMeter.getInstance().setLoginStatus(1);
        SmartMeter.getInstance().setAccountDetails("Asha", "tok-9", "", "", "9876543210", "secret1", 0, "OFFICE", "");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** A finger put on a view and drawn down by the given distance: 0 taps it, a long pull on a list refreshes it. */
    static void drag(View view, int distance) {
        // Each touch lands 50 px right of and 5 px below the view's top-left corner, in window
        // coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Events go to the root view, so the SwipeRefreshLayout above the list sees the whole
        // gesture, as it would a real finger.
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 5, 0));
        // There is one move per 40 px, timed at y/4 ms: distance 800 gives 20 moves, the last at
        // 200 ms, and the up follows at 300 ms. Distance 0 sends no moves, which leaves a tap.
        for (int y = 40; y <= distance; y += 40) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + y / 4, MotionEvent.ACTION_MOVE, at[0] + 50, at[1] + 5 + y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, at[0] + 50, at[1] + 5 + distance, 0));
    }

    @Test
    public void pagesRefreshesAndOpensAMeter() throws Exception {
        AssociatedElectricMeterForMonitoringActivity screen = app.launch(AssociatedElectricMeterForMonitoringActivity.class,
                new Intent().putExtra("SplashFlag", 1).putExtra("unseen_alerts", 0));
        app.settle(2500);
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.contains("Shop"));
        // 120 × 6.5 = 780, shown with two decimals.
        assertTrue(texts.contains("₹ 780.00"));
        // With 3 unseen alerts served, the icon with the dot is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.alertIconWithDot).getVisibility());

        RecyclerView list = screen.findViewById(R.id.recycler_view_wifi_smartmeter_prepaid);
        // Reaching position 4, just past the first page, asks for the next page.
        list.scrollToPosition(4);
        app.settle(2500);
        assertEquals(6, list.getAdapter().getItemCount());
        // Confirms the second page was requested with offset 4 and count 4.
        assertEquals("/commercial/real_time_data_v3/4/4", app.backend.requests.stream().filter(r -> r.path.contains("/4/4")).findFirst().get().path);

        // Changing the first page to a single meter lets the row count show whether the refresh
        // reloaded from the start.
        app.put("real_time_data_v3/0/4", meters("Barn"));
        list.scrollToPosition(0);
        app.settle(300);
        // An 800 px pull puts the layout into the refreshing state, which the next line checks.
        drag(list, 800);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeContainer);
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames, so the spinner's move into place is ended here as the last frame would; its end starts the refresh.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(swipe.getChildAt(1));
        app.settle(2500);
        // After the refresh only the new one-row first page is shown, and the spinner is off.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        // A zero-length drag is a plain tap on the first row.
        drag(list.getChildAt(0), 0);
        Intent next = app.nextScreen(2000);
        assertEquals(WifiSmartMeterAnalyticsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped meter's serial is stored in SmartMeter, the same value MeterDashboardTest
        // sets by hand.
        assertEquals("SN-Barn", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", ""));

        // Each click is checked against the next started screen before the next click, so a
        // missing screen fails at its own step.
        screen.findViewById(R.id.alertIconWithDot).performClick();
        assertEquals(AlertsActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.action_add_wifi_meter);
        assertEquals(AddWifiSmartMeterActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.action_profile_settings);
        assertEquals(AppSettingsActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.action_support);
        assertEquals(ComplaintCategoryActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());
    }
}
