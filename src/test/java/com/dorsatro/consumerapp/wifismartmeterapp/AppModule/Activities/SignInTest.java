/*
 * Signs in through the real sign-in screen against fixed login and complaint-category answers,
 * then checks where the app goes next and what it stored. The static signIn helper performs the
 * screen steps and returns the next screen's intent, so other tests can reuse it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in with the stand-in's user stores the session and routes on. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The driver for this test: it launches screens, waits for the next one, and records the
     * requests.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The login answer provides the token and the project. The complaint-category answer lists
        // two meter serials and one site.
        app = AppDriver.withOwnData()
                .put("login", "{\"Status\":0,\"FirstName\":\"Asha\",\"Token\":\"tok-42\",\"Address\":\"Pune\",\"Email\":\"asha@mail.example\",\"Project\":\"MSEB\"}")
                .put("get_complaint_category", "{\"Status\":0,\"totalAssociateMeterCount\":2,\"is_user_a_property_owner\":false,"
                        + "\"ListOfAssociateMeterSerialNo\":[\"SN 1\",\"SN/2\"],\"ListOfAssociatedMeterSiteID\":[\"S1\"]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** Signs in from the sign-in screen; the screen that the app's routing opens next. */
    public static Intent signIn(AppDriver app) throws Exception {
        // A fresh sign-in screen with no extras. The mobile number and password are typed into its
        // fields.
        SignInActivity screen = app.launch(SignInActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.etUserMobileNumber)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.etUserPassword)).setText("secret");
        screen.findViewById(R.id.btSignIn).performClick();
        // The wait limit is longer than for a single click because the login request and the
        // category request both run before the app routes.
        return app.nextScreen(10000);
    }

    @Test
    public void signInStoresTheSessionAndOpensTheMeterList() throws Exception {
        // The next screen named by the intent that signIn returns.
        Intent next = signIn(app);
        assertEquals(AssociatedElectricMeterForMonitoringActivity.class.getName(), next.getComponent().getClassName());
        // After login the singleton holds the signed-in state and the token from the login answer.
        assertEquals(1, SmartMeter.getInstance().getLoginStatus());
        assertEquals("tok-42", SmartMeter.getInstance().getConsumerAccessToken());
        // The first request is the login, and it sends the mobile number as Username.
        assertTrue(app.backend.requests.get(0).body.contains("\"Username\":\"9876543210\""));
        // The category request path ends with the project returned by login, so it can only be
        // sent after the login reply is read.
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.equals("/commercial/get_complaint_category/MSEB")));
    }
}
