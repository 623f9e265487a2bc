/*
 * Drives the sign-up, forgot-password, OTP and sign-in screens under Robolectric against a backend
 * whose user_authenticate and login answers both carry Status 2, and checks that each screen stops
 * on bad input. Input checks are read from TextInputLayout errors and from the text of the newest
 * open alert. An empty request list and no next screen show that nothing went further.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up, OTP and password answers that must stop the account flow: empty or short numbers, a wrong OTP, a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorsTest {

    /**
     * A fresh driver per test, built in setUp, whose backend tearDown stops, so recorded requests
     * never carry over between tests.
     */
    private AppDriver app;

    /**
     * Status 2 on both answers is what the two server-side tests see as refusal: the OTP check
     * shows "Invalid OTP" and sign-in shows a wrong-credentials alert.
     */
    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData()
                .put("user_authenticate", "{\"Status\":2}")
                .put("login", "{\"Status\":2}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /**
     * Returns the error shown under the TextInputLayout with the given id, or null when none is
     * set, so a missing error fails assertEquals instead of throwing.
     */
    static String error(android.app.Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Reads the message of the newest open SweetAlertDialog; with no such dialog open, sweetAlert
     * gives null and this call throws.
     */
    static String alertText() {
        return ((TextView) SetPasswordTest.sweetAlert().findViewById(R.id.content_text)).getText().toString();
    }

    @Test
    public void emptyOrShortMobileNumberSendsNothing() throws Exception {
        SignUpActivity signUp = app.launch(SignUpActivity.class, new Intent());
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText("   ");
        // Three spaces are expected to count as no number at all, so the screen must reject them
        // before sending anything.
        signUp.findViewById(R.id.btSubmit).performClick();
        assertEquals("Please provide your mobile number", error(signUp, R.id.tilMobileNumber));

        // Extra value 1 opens the screen in forgot-password mode, where the number is typed on
        // this screen itself.
        SetPasswordActivity forgot = app.launch(SetPasswordActivity.class, new Intent().putExtra("ForgetPasswordOrCreatingNewAccount", 1));
        forgot.findViewById(R.id.btVerifyMobileNumber).performClick();
        assertEquals("Enter Mobile Number", error(forgot, R.id.tilUserMobileNumber));
        ((EditText) forgot.findViewById(R.id.etUserMobileNumber)).setText("98765");
        // Five digits pass the empty check but fail the length check, which gives a different
        // message.
        forgot.findViewById(R.id.btVerifyMobileNumber).performClick();
        assertEquals("Invalid Mobile Number", error(forgot, R.id.tilUserMobileNumber));

        // Settling first gives any request the clicks might have queued time to reach the backend,
        // so an empty list means none was sent.
        app.settle(500);
        assertTrue(app.backend.requests.isEmpty());
        assertNull(app.nextScreen(100));
    }

    @Test
    public void wrongOtpKeepsThePasswordStepHidden() throws Exception {
        SetPasswordActivity screen = app.launch(SetPasswordActivity.class, SetPasswordTest.newAccount());
        ((EditText) screen.findViewById(R.id.etUserOTP)).setText("0000");
        // Whatever OTP is typed, the user_authenticate answer from setUp is Status 2.
        screen.findViewById(R.id.btSubmitOTP).performClick();
        app.settle(1500);
        assertEquals("Invalid OTP", alertText());
        // The password form stays GONE and the OTP form VISIBLE, so the user can try the code
        // again.
        assertEquals(View.GONE, screen.findViewById(R.id.llUpdatePassword).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llVerifyOTP).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        SignInActivity screen = app.launch(SignInActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.etUserMobileNumber)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.etUserPassword)).setText("wrong1");
        screen.findViewById(R.id.btSignIn).performClick();
        app.settle(1500);
        assertEquals("Wrong Mobile Number or Password", alertText());
        // After a refused sign-in the login status stays 0 and no screen opens.
        assertEquals(0, SmartMeter.getInstance().getLoginStatus());
        assertNull(app.nextScreen(100));
    }
}
