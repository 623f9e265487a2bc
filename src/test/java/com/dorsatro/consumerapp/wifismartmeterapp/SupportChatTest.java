/*
 * Signs in through the sign-in screen and checks that the chat restore ID ends up in three places
 * that agree. The fc_restore_id answer carries no ID. After sign-in, the test reads the ID from
 * the Freshchat SDK's user, expects the same value in the SmartMeter singleton, and finds it in
 * the body of the POST to /commercial/fc_restore_id.
 */
package com.dorsatro.consumerapp.wifismartmeterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.SignInActivity;
import com.freshchat.consumer.sdk.Freshchat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** On sign-in, a user the server has no chat restore ID for gets one made by the chat service, kept and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData()
                .put("login", "{\"Status\":0,\"FirstName\":\"Asha\",\"Token\":\"tok-42\",\"Address\":\"Pune\",\"Email\":\"asha@mail.example\",\"Project\":\"MSEB\"}")
                .put("fc_restore_id", "{\"status\":0}")
                .put("get_complaint_category", "{\"Status\":0,\"ListOfAssociateMeterSerialNo\":[],\"ListOfAssociatedMeterSiteID\":[]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void signInMakesKeepsAndSendsTheChatRestoreId() throws Exception {
        SignInActivity screen = app.launch(SignInActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.etUserMobileNumber)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.etUserPassword)).setText("secret");
        screen.findViewById(R.id.btSignIn).performClick();
        app.settle(2000);

        Freshchat chat = Freshchat.getInstance(RuntimeEnvironment.getApplication());
        String restoreId = chat.getUser().getRestoreId();
        assertEquals(restoreId, SmartMeter.getInstance().getFreshChatRestoreID());
        // The request is picked by method and path rather than by position, since login and other
        // calls come first. get throws NoSuchElementException if no such POST was sent.
        Backend.Request sent = app.backend.requests.stream().filter(r -> r.method.equals("POST") && r.path.equals("/commercial/fc_restore_id")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("\"restore_id\":\"" + restoreId + "\""));
    }
}
