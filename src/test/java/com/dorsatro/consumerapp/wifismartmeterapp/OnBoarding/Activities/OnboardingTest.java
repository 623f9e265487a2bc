/*
 * Checks the five onboarding slides. The action label reads "Skip" on the first slide and "Done"
 * on the last, and pressing it on the last slide opens sign-in and finishes onboarding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.SignInActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The five onboarding slides, "Skip" on the first and "Done" on the last, then sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // No canned answers: the slides make no requests that the test depends on.
        app = AppDriver.withOwnData();
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void slidesEndInSignIn() throws Exception {
        AppOnBoardingActivity screen = app.launch(AppOnBoardingActivity.class, new Intent());
        app.settle(300);
        TextView next = screen.findViewById(R.id.tvNext);
        assertTrue(AppDriver.texts(screen).contains("Real Time Analytics Monitoring"));
        // The same label view changes text with the slide.
        assertEquals("Skip", next.getText().toString());

        ((ViewPager) screen.findViewById(R.id.vpAppOnBoarding)).setCurrentItem(4, false);
        app.settle(300);
        assertTrue(AppDriver.texts(screen).contains("Customer Support"));
        assertEquals("Done", next.getText().toString());

        next.performClick();
        assertEquals(SignInActivity.class.getName(), app.nextScreen(2000).getComponent().getClassName());
        // Onboarding closes itself so Back does not return to the slides.
        assertTrue(screen.isFinishing());
    }
}
