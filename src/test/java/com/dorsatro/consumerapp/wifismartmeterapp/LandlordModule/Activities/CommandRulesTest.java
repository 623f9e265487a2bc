/*
 * Checks three refusals on the landlord screens: a relay command the server answers as failed, a
 * negative recharge whose amount rounds to zero, and an assignment whose answer means the meter is
 * already linked. Each test drives the real activity under Robolectric against the fake backend
 * set up in setUp, then reads the alert dialog or toast text. The room-list answer gives every
 * test one room whose meter address is 10.0.0.21. Tearing down stops the backend after every test.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The answers and checks that assigning a room and sending a command rest on: a command the server answers as failed, an amount that rounds to nothing, a meter already assigned. */
@RunWith(RobolectricTestRunner.class)
public class CommandRulesTest {

    /**
     * Built anew for every test; holds the canned server answers and the recorded requests in
     * backend.requests, in order.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The relay answer has status 4 with a message, so the relay test can expect that message
        // back. The assign answer has status 0 but data 503, which the screen must still treat as
        // a refusal.
        app = AppDriver.withOwnData()
                .put("get_site_consumers", "{\"status\":0,\"data\":[{\"meter_mapping\":\"3_21\",\"sc_no\":\"SC21\",\"meter_address\":\"10.0.0.21\"}]}")
                .put("relay_control", "{\"status\":4,\"data\":\"Meter SC21 is offline\"}")
                .put("assign_consumer", "{\"status\":0,\"data\":503}");
        // Requests on these screens read the current user's number from this singleton, so it must
        // be set before any screen starts.
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
    }

    @After
    public void tearDown() {
        // Stops the fake server so it does not outlive the test.
        app.backend.stop();
    }

    private String alertText() {
        // The alert's message sits in the content_text view of the newest dialog, so this reads
        // whichever alert opened last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString();
    }

    @Test
    public void aRelayCommandAnsweredAsFailedShowsTheServersReasonAndNoProgress() throws Exception {
        CommandExecutionActivity rooms = app.launch(CommandExecutionActivity.class, new Intent().putExtra("SiteID", "S9"));
        // Waits for the room list to load, because the command dialogs are opened from its first
        // row.
        app.settle(1500);
        Dialog relay = CommandExecutionTest.pick(rooms, R.id.relay_control);
        ((RadioButton) relay.findViewById(R.id.rb_turn_relay_off)).setChecked(true);
        relay.findViewById(R.id.btExecute).performClick();
        // A null result means no progress screen was started within 1.5 s after the failed answer.
        assertNull(app.nextScreen(1500));
        assertEquals("Meter SC21 is offline", alertText());
    }

    @Test
    public void aNegativeRechargeThatRoundsToZeroIsNotSent() throws Exception {
        CommandExecutionActivity rooms = app.launch(CommandExecutionActivity.class, new Intent().putExtra("SiteID", "S9"));
        app.settle(1500);
        Dialog recharge = CommandExecutionTest.pick(rooms, R.id.neg_recharge);
        ((EditText) recharge.findViewById(R.id.etAmount)).setText("0.004");
        recharge.findViewById(R.id.btRecharge).performClick();
        app.settle(500);
        assertEquals("Enter Positive amount greater than 0", ShadowToast.getTextOfLatestToast());
        // Only the room-list load is recorded, which proves the recharge request was never made.
        assertEquals(1, app.backend.requests.size());
    }

    @Test
    public void aMeterAlreadyAssignedToTheNumberKeepsTheAssignScreen() throws Exception {
        Datum room = new Datum();
        room.setMeterAddress("10.0.0.21");
        // The room is passed straight in as TenantData, so no list load runs and the screen takes
        // the meter address from this Datum.
        AssignMeterActivity assign = app.launch(AssignMeterActivity.class, new Intent().putExtra("TenantData", room));
        ((EditText) assign.findViewById(R.id.etMobileNumber)).setText("9000000001");
        assign.findViewById(R.id.btSubmit).performClick();
        app.settle(1500);
        assertEquals("Meter already associated with the user mobile number", alertText());
        // On a refusal the assign screen stays open. In RoomsTest, an answer with data 0 finishes
        // it.
        assertFalse(assign.isFinishing());
    }
}
