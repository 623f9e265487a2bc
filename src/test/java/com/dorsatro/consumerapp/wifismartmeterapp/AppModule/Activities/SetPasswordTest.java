/*
 * Covers three SetPasswordActivity paths with every backend answer at Status 0. The first is a new
 * account going from OTP to password to sign-in. The second is the same path with the backend
 * stopped before the final sign-in. The third is a forgotten password started from the sign-in
 * screen. newAccount and sweetAlert are also used by the other screen tests in this package.
 * Request bodies are checked by their index in backend.requests, so an added or reordered request
 * shifts every index.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities.UserSelectionOfMeterTypeActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The OTP of a new account is verified, the password set, then the new user is signed in and routed. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The login answer supplies the token tok-7 that the first test reads back;
        // get_complaint_category is served with no associated meters and no property owner.
        app = AppDriver.withOwnData()
                .put("user_authenticate", "{\"Status\":0}")
                .put("set_account_and_password", "{\"Status\":0}")
                .put("login", "{\"Status\":0,\"FirstName\":\"Asha\",\"Token\":\"tok-7\",\"Address\":\"\",\"Email\":\"asha@mail.example\",\"Project\":\"OFFICE\"}")
                .put("get_complaint_category", "{\"Status\":0,\"totalAssociateMeterCount\":0,\"is_user_a_property_owner\":false,"
                        + "\"ListOfAssociateMeterSerialNo\":[],\"ListOfAssociatedMeterSiteID\":[]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** The screen as SignUpActivity opens it for a new account. */
    public static Intent newAccount() {
        return new Intent().putExtra("ForgetPasswordOrCreatingNewAccount", 0).putExtra("mConsumerMobileNumber", "9876543210")
                .putExtra("mConsumerAddress", "").putExtra("mConsumerName", "Asha").putExtra("mConsumerEmailAddress", "")
                .putExtra("mConsumerElectricityBoard", "OFFICE").putExtra("mConsumerNo", "");
    }

    /**
     * Picks the last shown SweetAlertDialog that is still showing, or null when none is, so
     * callers get the newest open alert.
     */
    public static Dialog sweetAlert() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SweetAlertDialog && d.isShowing()).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void newAccountGetsItsPasswordAndIsSignedIn() throws Exception {
        SetPasswordActivity screen = app.launch(SetPasswordActivity.class, newAccount());
        ((EditText) screen.findViewById(R.id.etUserOTP)).setText("4321");
        // Once the OTP answer arrives, the OTP form is swapped for the password form.
        screen.findViewById(R.id.btSubmitOTP).performClick();
        app.settle(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llUpdatePassword).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llVerifyOTP).getVisibility());

        ((EditText) screen.findViewById(R.id.etUserPassword)).setText("secret1");
        ((EditText) screen.findViewById(R.id.etConfirmUserPassword)).setText("secret1");
        // With the same password in both fields, submitting brings up a success alert that waits
        // to be confirmed.
        screen.findViewById(R.id.btSubmitPassword).performClick();
        app.settle(1500);
        // Confirming the alert starts the sign-in; the next screen may take up to 10 seconds to
        // start.
        sweetAlert().findViewById(R.id.confirm_button).performClick();

        Intent next = app.nextScreen(10000);
        assertEquals(UserSelectionOfMeterTypeActivity.class.getName(), next.getComponent().getClassName());
        // Request 0 checks the OTP, request 1 sets the password with the new-account flag, and
        // request 2 signs in.
        assertEquals("{\"Username\":\"9876543210\",\"Otp\":\"4321\"}", app.backend.requests.get(0).body);
        assertEquals("{\"Username\":\"9876543210\",\"Otp\":\"4321\",\"Password\":\"secret1\",\"Flag\":\"new account created\"}",
                app.backend.requests.get(1).body);
        assertTrue(app.backend.requests.get(2).path.endsWith("/login"));
        // The token from the login answer is stored and the login status becomes 1.
        assertEquals("tok-7", SmartMeter.getInstance().getConsumerAccessToken());
        assertEquals(1, SmartMeter.getInstance().getLoginStatus());
    }

    @Test
    public void aSignInThatCannotReachTheServerSaysSo() throws Exception {
        SetPasswordActivity screen = app.launch(SetPasswordActivity.class, newAccount());
        ((EditText) screen.findViewById(R.id.etUserOTP)).setText("4321");
        screen.findViewById(R.id.btSubmitOTP).performClick();
        app.settle(1500);
        ((EditText) screen.findViewById(R.id.etUserPassword)).setText("secret1");
        ((EditText) screen.findViewById(R.id.etConfirmUserPassword)).setText("secret1");
        screen.findViewById(R.id.btSubmitPassword).performClick();
        app.settle(1500);
        // Stopping the backend between the password step and the confirm makes only the sign-in
        // fail.
        app.backend.stop();
        sweetAlert().findViewById(R.id.confirm_button).performClick();
        app.settle(3500);

        // The failed sign-in shows the connection-error toast, leaves no dialog open and opens no
        // screen.
        assertEquals(screen.getString(R.string.Connection_Error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertNull(app.nextScreen(100));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheNumberIsVerified() throws Exception {
        app.put("forgot_password", "{\"Status\":0}");
        SignInActivity signIn = app.launch(SignInActivity.class, new Intent());
        signIn.findViewById(R.id.atvForgotPassword).performClick();
        // The Intent the forgot-password link starts is launched as it is, so this screen gets the
        // extras the sign-in screen sets.
        SetPasswordActivity screen = app.launch(SetPasswordActivity.class, app.nextScreen(1000));
        // In this mode the OTP form starts hidden and waits for the number to be verified.
        assertEquals(View.GONE, screen.findViewById(R.id.llVerifyOTP).getVisibility());
        ((EditText) screen.findViewById(R.id.etUserMobileNumber)).setText("9876543210");
        screen.findViewById(R.id.btVerifyMobileNumber).performClick();
        app.settle(1500);
        ((EditText) screen.findViewById(R.id.etUserOTP)).setText("1234");
        screen.findViewById(R.id.btSubmitOTP).performClick();
        app.settle(1500);
        ((EditText) screen.findViewById(R.id.etUserPassword)).setText("newpass");
        ((EditText) screen.findViewById(R.id.etConfirmUserPassword)).setText("newpass");
        screen.findViewById(R.id.btSubmitPassword).performClick();
        app.settle(1500);
        sweetAlert().findViewById(R.id.confirm_button).performClick();

        assertEquals(UserSelectionOfMeterTypeActivity.class.getName(), app.nextScreen(10000).getComponent().getClassName());
        // Request 0 carries only the number; request 1 is not checked; request 2 sets the password
        // with the forgot_password flag, and request 3 signs in with the new password.
        assertEquals("{\"Username\":\"9876543210\"}", app.backend.requests.get(0).body);
        assertEquals("{\"Username\":\"9876543210\",\"Otp\":\"1234\",\"Password\":\"newpass\",\"Flag\":\"forgot_password\"}",
                app.backend.requests.get(2).body);
        assertEquals("{\"Username\":\"9876543210\",\"Password\":\"newpass\"}", app.backend.requests.get(3).body);
    }
}
