/*
 * Drives the settings screen and the profile screen of a signed-in account against a local backend
 * that returns fixed answers. Before each test, setUp records the answers for the profile and
 * password updates and fills the shared SmartMeter singleton the way a sign-in would. The first
 * test clicks each settings row and checks which screen it opens, then logs out. The other two
 * tests send a profile edit and a password change, and check the request body, the stored values
 * and the shown text. Each test has its own AppDriver, and its backend is stopped after the test.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory.QueryCategory;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings rows open their screens, the policy page loads its address, the profile update is sent and kept, and log out clears the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The driver for this test: it launches screens, reports the next screen started, and records
     * every request the backend receives.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Only these two endpoints get answers here. A Status of 0 is the success reply that the
        // update and the password flows wait for.
        app = AppDriver.withOwnData().put("update_profile", "{\"Status\":0}").put("change_password", "{\"Status\":0}");
        // As the sign-in leaves it: a session and the complaint category of the account.
        SmartMeter.getInstance().setAccountDetails("Asha", "tok-42", "Pune", "asha@mail.example", "9876543210", "secret", 0, "MSEB", "");
        // A login status of 1 marks the session as signed in. The logout checks below expect it to
        // fall back to 0.
        SmartMeter.getInstance().setLoginStatus(1);
        // The complaint category is set directly from JSON, because no sign-in request runs in
        // these tests. Both meter lists are empty and the account is not a property owner.
        SmartMeter.getInstance().setmQueryCategory(new Gson().fromJson("{\"Status\":0,\"is_user_a_property_owner\":false,"
                + "\"ListOfAssociateMeterSerialNo\":[],\"ListOfAssociatedMeterSiteID\":[]}", QueryCategory.class));
    }

    @After
    public void tearDown() {
        // Stops the backend so the next test can start its own.
        app.backend.stop();
    }

    @Test
    public void rowsOpenTheirScreensAndLogOutEndsTheSession() throws Exception {
        // The settings screen needs no extras. Each row is clicked on this one instance.
        AppSettingsActivity settings = app.launch(AppSettingsActivity.class, new Intent());
        List<String> opened = new ArrayList<>();
        // The order of these ids must match the order of the expected list below. Each click is
        // followed by nextScreen, so each entry names the screen that this row started.
        for (int id : new int[] {R.id.ll_alerts_setting, R.id.llDemo, R.id.llPassword, R.id.llTermsOfUsePolicy}) {
            settings.findViewById(id).performClick();
            opened.add(app.nextScreen(1000).getComponent().getShortClassName());
        }
        // getShortClassName drops the application package prefix, which is why each expected name
        // starts with a dot.
        assertEquals(Arrays.asList(".Alerts.Activities.AlertsSettingActivity", ".LandlordModule.Activities.AssociatedPropertyActivity",
                ".AppModule.Activities.UpdateUserProfileActivity", ".AppModule.Activities.WebViewActivity"), opened);

        settings.findViewById(R.id.llPrivacyPolicy).performClick();
        // The web view screen is launched with the intent the row started, so it sees the extras
        // that the row set.
        WebViewActivity policy = app.launch(WebViewActivity.class, app.nextScreen(1000));
        // The Robolectric shadow records the last URL loaded into the WebView. This shows that the
        // policy address reached the page.
        assertEquals("https://company.example/policy.html", shadowOf((WebView) policy.findViewById(R.id.webviewForPrivacyPolicy)).getLastLoadedUrl());
        assertEquals("Privacy Policy", policy.getSupportActionBar().getTitle().toString());

        settings.findViewById(R.id.llLogout).performClick();
        // Logout only happens after the confirm button of the dialog is pressed. The session
        // checks below depend on this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(SignInActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());
        assertEquals(0, SmartMeter.getInstance().getLoginStatus());
        // Logout also empties the stored mobile number, not just the login status.
        assertEquals("", SmartMeter.getInstance().getConsumerMobileNumber());
    }

    @Test
    public void profileUpdateIsSentAndKept() throws Exception {
        AppSettingsActivity settings = app.launch(AppSettingsActivity.class, new Intent());
        settings.findViewById(R.id.llPersonalInformation).performClick();
        UpdateUserProfileActivity profile = app.launch(UpdateUserProfileActivity.class, app.nextScreen(1000));
        // The edit control is clicked before typing, and the fields are then filled.
        profile.findViewById(R.id.atvEdit).performClick();
        ((EditText) profile.findViewById(R.id.etUserName)).setText("Asha Rao");
        ((EditText) profile.findViewById(R.id.etUserHomeAddress)).setText("Pune 411001");
        profile.findViewById(R.id.btSavePersonalInformation).performClick();
        // Gives the update request and its reply time to run before the checks.
        app.settle(1500);

        String body = app.backend.requests.get(0).body;
        // The email and project in the body were never typed. They come from the account details
        // stored in setUp, which shows that unedited fields are sent from stored state. The body
        // is passed as the assertion message so it is printed on failure.
        assertTrue(body, body.contains("\"Address\":\"Pune 411001\",\"FirstName\":\"Asha Rao\",\"Email\":\"asha@mail.example\",\"Project\":\"MSEB\""));
        // The new name is kept in the singleton after the reply.
        assertEquals("Asha Rao", SmartMeter.getInstance().getConsumerName());
        assertTrue(AppDriver.texts(profile).contains("Pune 411001"));
    }
    @Test
    public void passwordChangeChecksTheOldPasswordThenSignsOut() throws Exception {
        // The extra ProfileInformation=1 opens the screen on its password section instead of the
        // personal details.
        UpdateUserProfileActivity profile = app.launch(UpdateUserProfileActivity.class, new Intent().putExtra("ProfileInformation", 1));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llUpdateUserPassword).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.llEditPersonalInformation).getVisibility());
        EditText old = profile.findViewById(R.id.etUserOldPassword);
        old.setText("wrong1");
        profile.findViewById(R.id.ivUserOldPassword).performClick();
        // After the eye icon is clicked, the field has no transformation method, so the typed
        // password shows as plain text.
        assertEquals(null, old.getTransformationMethod());
        ((EditText) profile.findViewById(R.id.etUserNewPassword)).setText("better7");
        ((EditText) profile.findViewById(R.id.etUserNewPassword1)).setText("better7");
        profile.findViewById(R.id.btUpdateUserPassword).performClick();
        // The old password does not match the one stored in setUp, so the screen rejects it with a
        // toast.
        assertEquals("Old password mismatch", ShadowToast.getTextOfLatestToast());
        // Because of the mismatch, no request reaches the backend.
        assertTrue(app.backend.requests.isEmpty());

        // This now matches the password stored in setUp.
        old.setText("secret");
        profile.findViewById(R.id.btUpdateUserPassword).performClick();
        app.settle(1500);
        // The exact body sent to change_password holds only the old and the new password.
        assertEquals("{\"Password\":\"secret\",\"NewPassword\":\"better7\"}", app.backend.requests.get(0).body);
        // The success dialog has to be confirmed before the app signs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(SignInActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());
        assertEquals(0, SmartMeter.getInstance().getLoginStatus());
        // The password was checked against what is stored, and what is stored is not the password.
        assertFalse(profile.getSharedPreferences(profile.getString(R.string.CONSUMER_INFO), 0).getAll().containsValue("secret"));
    }
}
