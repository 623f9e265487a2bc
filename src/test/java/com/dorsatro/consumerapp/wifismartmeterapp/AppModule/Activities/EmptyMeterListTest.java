/*
 * Signs a user in through SmartMeter state, serves an empty meter list, and checks two screens.
 * The monitoring list must end with no rows, its progress view GONE and its pull-to-refresh
 * spinner off. On the consumer-ID association screen, once a consumer ID and an OTP are accepted,
 * the add-meter screen must open.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.SbpdclAssociateMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An account whose meter list comes back empty: no rows and no spinner left, and a new association leads to adding a meter. */
@RunWith(RobolectricTestRunner.class)
public class EmptyMeterListTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Every answer is Status 0, and real_time_data_v3 returns an empty ListOfMeterAssociated.
        app = AppDriver.withOwnData()
                .put("real_time_data_v3", "{\"Status\":0,\"ListOfMeterAssociated\":[]}")
                .put("get-alert-count", "{\"status\":0,\"unseen_alerts\":0}")
                .put("verify_consumer_id", "{\"Status\":0}")
                .put("authenticate_consumer_id", "{\"Status\":0}");
        // Login status and account details are set before any screen launches, so each screen
        // starts as it would for a signed-in account.
        SmartMeter.getInstance().setLoginStatus(1);
        SmartMeter.getInstance().setAccountDetails("Asha", "tok-9", "", "", "9876543210", "secret1", 0, "OFFICE", "");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void listScreenShowsNoRowsAndStopsLoading() throws Exception {
        // SplashFlag 1 and unseen_alerts 0 are the same extras MeterListTest launches this list
        // with.
        AssociatedElectricMeterForMonitoringActivity screen = app.launch(AssociatedElectricMeterForMonitoringActivity.class,
                new Intent().putExtra("SplashFlag", 1).putExtra("unseen_alerts", 0));
        app.settle(2500);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view_wifi_smartmeter_prepaid)).getAdapter().getItemCount());
        // Both loading indicators must be cleared even when the answer holds no meters.
        assertEquals(View.GONE, screen.findViewById(R.id.main_progress).getVisibility());
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swipeContainer)).isRefreshing());
    }

    @Test
    public void associationWithNoMetersOpensAddMeter() throws Exception {
        SbpdclAssociateMeterActivity screen = app.launch(SbpdclAssociateMeterActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.etConsumerID)).setText("101234567");
        // The consumer ID is sent for checking on this click; the settle lets the OTP step appear.
        screen.findViewById(R.id.btAddMeter).performClick();
        app.settle(1500);
        ((EditText) screen.findViewById(R.id.etUserOTP)).setText("5566");
        screen.findViewById(R.id.btSubmitOTP).performClick();
        app.settle(1500);
        // Confirming the success alert is what leads on; the 10-second wait covers the work that
        // follows it.
        SetPasswordTest.sweetAlert().findViewById(R.id.confirm_button).performClick();
        assertEquals(AddWifiSmartMeterActivity.class.getName(), app.nextScreen(10000).getComponent().getClassName());
    }
}
