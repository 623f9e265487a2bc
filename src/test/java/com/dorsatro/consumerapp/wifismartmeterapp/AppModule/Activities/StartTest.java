/*
 * Launches the splash screen against fixed project-list, logout and complaint-category answers,
 * and checks which screen it routes to. One test leaves the login status unset, and the other sets
 * the status to 1 before launch.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities.AppOnBoardingActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher loads the project list, then routes by login and onboarding state. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The driver for this test. Its recorded requests show the order of the launch calls.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The logout answer says LogoutFromApp is False, so a signed-in user stays signed in. The
        // category answer lists two meters.
        app = AppDriver.withOwnData()
                .put("project_list", "{\"Status\":0,\"AppVersion\":\"2.0.1\",\"Projects\":[\"MSEB\"]}")
                .put("logout", "{\"Status\":0,\"LogoutFromApp\":\"False\"}")
                .put("get_complaint_category", "{\"Status\":0,\"totalAssociateMeterCount\":2,\"is_user_a_property_owner\":false,"
                        + "\"ListOfAssociateMeterSerialNo\":[\"SN1\",\"SN2\"],\"ListOfAssociatedMeterSiteID\":[]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void newUserGoesToOnboarding() throws Exception {
        // With no login status set, the splash screen routes to onboarding.
        app.launch(SplashActivity.class, new Intent());
        assertEquals(AppOnBoardingActivity.class.getName(), app.nextScreen(10000).getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToTheMeterList() throws Exception {
        // The login status has to be set before launch, because the splash screen reads it while
        // routing.
        SmartMeter.getInstance().setLoginStatus(1);
        app.launch(SplashActivity.class, new Intent());
        Intent next = app.nextScreen(10000);
        assertEquals(AssociatedElectricMeterForMonitoringActivity.class.getName(), next.getComponent().getClassName());
        // The logout check is the second request sent during the launch.
        assertEquals("/commercial/logout", app.backend.requests.get(1).path);
    }
}
