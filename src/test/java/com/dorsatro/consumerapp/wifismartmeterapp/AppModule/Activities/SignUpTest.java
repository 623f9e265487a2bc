/*
 * Runs sign-up from the sign-in screen: it fills the form, submits it, follows the app to the
 * password screen's OTP step, lets the countdown expire and resends. Only sign_up gets an answer,
 * and every request is recorded for comparison. Time is moved forward on the main looper, so the
 * countdown finishes without real waiting.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up sends the mobile number, opens the OTP step, and the OTP is resent after the countdown. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * The driver for this test, which records the requests sent to sign_up.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // A Status of 0 lets sign-up continue to the next screen.
        app = AppDriver.withOwnData().put("sign_up", "{\"Status\":0}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void signUpSendsTheNumberAndTheOtpIsResent() throws Exception {
        SignInActivity signIn = app.launch(SignInActivity.class, new Intent());
        signIn.findViewById(R.id.atvCreateNewAccount).performClick();
        // The sign-up screen is launched with the intent from the "create account" link.
        SignUpActivity signUp = app.launch(SignUpActivity.class, app.nextScreen(1000));
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText(" 9876543210 ");
        ((EditText) signUp.findViewById(R.id.etName)).setText("Asha");
        ((EditText) signUp.findViewById(R.id.etEmailAddress)).setText("asha@mail.example");
        signUp.findViewById(R.id.btSubmit).performClick();

        // The wait limit is long enough for the sign-up request to run before the app moves on.
        Intent next = app.nextScreen(10000);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/commercial/sign_up", app.backend.requests.get(0).path);
        // Address is sent as an empty string because the form has no address field that was
        // filled.
        assertTrue(app.backend.requests.get(0).body.contains("\"Username\":\"9876543210\",\"Address\":\"\",\"FirstName\":\"Asha\""));

        // The password screen is launched with the intent sign-up started. It first shows the OTP
        // step and hides the password step.
        SetPasswordActivity setPassword = app.launch(SetPasswordActivity.class, next);
        assertEquals(View.VISIBLE, setPassword.findViewById(R.id.llVerifyOTP).getVisibility());
        assertEquals(View.GONE, setPassword.findViewById(R.id.llUpdatePassword).getVisibility());
        // Moves the main looper clock forward 121 seconds so the countdown's scheduled work runs.
        // After that, the resend control is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        View resend = setPassword.findViewById(R.id.atvResendOTP);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        app.settle(1500);
        // The resend is a second sign_up request, and its body is identical to the first.
        assertEquals(2, app.backend.requests.size());
        assertEquals(app.backend.requests.get(0).body, app.backend.requests.get(1).body);
    }
}
