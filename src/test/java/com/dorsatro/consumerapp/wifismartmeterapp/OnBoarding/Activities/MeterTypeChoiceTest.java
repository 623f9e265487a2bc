/*
 * Follows a user with no meters through the meter-category screen. It checks the Wi-Fi card's
 * target and extra, the settings menu and the prepaid card's screen. It then runs the SBPDCL
 * association end to end: consumer ID check, OTP step, success alert, and the meter list. The
 * three requests are checked in order: verify, authenticate with OTP, then the meter list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.AppSettingsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.AssociatedElectricMeterForMonitoringActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.SetPasswordTest;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.SbpdclAssociateMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user without meters picks a category: prepaid support, or an SBPDCL meter associated by consumer ID and OTP. */
@RunWith(RobolectricTestRunner.class)
public class MeterTypeChoiceTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Both ID checks succeed, and the meter list returns two SBPDCL meters.
        app = AppDriver.withOwnData()
                .put("verify_consumer_id", "{\"Status\":0}")
                .put("authenticate_consumer_id", "{\"Status\":0}")
                .put("real_time_data_v3", "{\"Status\":0,\"ListOfMeterAssociated\":[{\"SerialNo\":\"SB-1\",\"Project\":\"SBPDCL\"},{\"SerialNo\":\"SB-2\",\"Project\":\"SBPDCL\"}]}");
        SmartMeter.getInstance().setLoginStatus(1);
        // Signs in an account whose mobile number is the one the later screens use.
        SmartMeter.getInstance().setAccountDetails("Asha", "tok-9", "", "", "9876543210", "secret1", 0, "OFFICE", "");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void prepaidShowsSupportAndSbpdclMeterIsAssociated() throws Exception {
        // The Activity extra names the screen this one was opened from.
        UserSelectionOfMeterTypeActivity choice = app.launch(UserSelectionOfMeterTypeActivity.class, new Intent().putExtra("Activity", "SplashActivity"));
        choice.findViewById(R.id.cvWifiMeter).performClick();
        Intent wifi = app.nextScreen(1000);
        assertEquals(AddWifiSmartMeterActivity.class.getName(), wifi.getComponent().getClassName());
        // The Wi-Fi card passes MeterAssociated as 1 to the add-meter screen.
        assertEquals(1, wifi.getIntExtra("MeterAssociated", 0));
        shadowOf(choice).clickMenuItem(R.id.action_settings);
        assertEquals(AppSettingsActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());

        choice.findViewById(R.id.cvPrepaidMeter).performClick();
        UserSelectionOfPepaidMeterActivity prepaid = app.launch(UserSelectionOfPepaidMeterActivity.class, app.nextScreen(1000));
        app.settle(300);
        // The unread message badge stays hidden after the prepaid screen loads.
        assertEquals(View.GONE, prepaid.findViewById(R.id.nbUnreadMessageCount).getVisibility());

        choice.findViewById(R.id.cvSBPDCL).performClick();
        SbpdclAssociateMeterActivity sbpdcl = app.launch(SbpdclAssociateMeterActivity.class, app.nextScreen(1000));
        ((EditText) sbpdcl.findViewById(R.id.etConsumerID)).setText(" 101234567 ");
        sbpdcl.findViewById(R.id.btAddMeter).performClick();
        app.settle(1500);
        assertEquals(View.VISIBLE, sbpdcl.findViewById(R.id.llOTP).getVisibility());
        // Once the ID is accepted, the OTP row appears and the ID field locks so it cannot change
        // under the OTP.
        assertFalse(sbpdcl.findViewById(R.id.etConsumerID).isEnabled());

        ((EditText) sbpdcl.findViewById(R.id.etUserOTP)).setText("5566");
        sbpdcl.findViewById(R.id.btSubmitOTP).performClick();
        app.settle(1500);
        // Accepts the success alert, which leads to the meter list.
        SetPasswordTest.sweetAlert().findViewById(R.id.confirm_button).performClick();

        // A long wait, because the meter list request runs before that screen starts.
        assertEquals(AssociatedElectricMeterForMonitoringActivity.class.getName(), app.nextScreen(10000).getComponent().getClassName());
        assertEquals("{\"consumer_id\":\"101234567\"}", app.backend.requests.get(0).body);
        assertEquals("{\"consumer_id\":\"101234567\",\"Otp\":\"5566\"}", app.backend.requests.get(1).body);
        // The third request fetches the meter list through this path.
        assertEquals("/commercial/real_time_data_v3/0/4", app.backend.requests.get(2).path);
    }
}
