/*
 * Sends commands to the first room's meter on the command execution screen and reads each
 * command's progress screen, then searches the command history. setUp records the answers and
 * opens the room list, and the test shares that screen. pick opens an option of a room's menu,
 * relay sends a relay choice, and progress records the tracking answer before opening the screen
 * the command started, then returns its texts.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

/** Relay off, relay on and a negative recharge sent to a room's meter, each with its progress, and the command history. */
@RunWith(RobolectricTestRunner.class)
public class CommandExecutionTest {

    private AppDriver app;
    /**
     * The command screen opened in setUp. Every command in the test starts from its room list.
     */
    private CommandExecutionActivity rooms;

    @Before
    public void setUp() throws Exception {
        // One room is listed. Relay control and negative recharge reply with ids 41 and 42, and
        // the history holds two past commands.
        app = AppDriver.withOwnData()
                .put("get_site_consumers", "{\"status\":0,\"data\":[{\"meter_mapping\":\"3_21\",\"meter_serial\":\"MS21\",\"sc_no\":\"SC21\",\"meter_address\":\"10.0.0.21\",\"tenants\":[]}]}")
                .put("relay_control", "{\"status\":0,\"id\":41}")
                .put("negative_recharge", "{\"status\":0,\"id\":42}")
                .put("cmd_history", "{\"status\":0,\"response\":[{\"id\":\"40\",\"feature_name\":\"negative_recharge\",\"feature_status\":\"done\",\"amount\":\"90\","
                        + "\"sc_no\":\"SC20\",\"floor_no\":\"3\",\"room_no\":\"20\"},{\"id\":\"41\",\"feature_name\":\"turn_relay_off\",\"feature_status\":\"failed\",\"relay_control\":\"off\","
                        + "\"sc_no\":\"SC21\",\"floor_no\":\"3\",\"room_no\":\"21\"}]}");
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
        // The site and property name come in as extras. The settle lets the room list load before
        // any row is clicked.
        rooms = app.launch(CommandExecutionActivity.class, new Intent().putExtra("SiteID", "S9").putExtra("PropertyName", "Green PG"));
        app.settle(1500);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** Picks an option of the first room's menu on the command screen; the dialog it opens. */
    static Dialog pick(Activity rooms, int option) {
        // Clicks the menu control of the first room. The popup's listener is then called directly
        // with the chosen item.
        RoomsTest.row(rooms, R.id.rvRoomsList).findViewById(R.id.tvMenuOption).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(option));
        return ShadowDialog.getLatestDialog();
    }

    private List<String> progress(String steps) throws Exception {
        // The tracking answer must be recorded before the progress screen starts, because that
        // screen requests it when it loads.
        app.put("track_cmd_status", "{\"status\":0,\"execution_status\":" + steps + "}");
        Intent next = app.nextScreen(3000);
        // Launches whichever class the next intent names, so the same helper serves the command
        // screen and the history rows.
        Activity screen = app.launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        app.settle(1500);
        return AppDriver.texts(screen);
    }

    private Dialog relay(int choice) {
        Dialog dialog = pick(rooms, R.id.relay_control);
        ((RadioButton) dialog.findViewById(choice)).setChecked(true);
        dialog.findViewById(R.id.btExecute).performClick();
        return dialog;
    }

    @Test
    public void relayOffRelayOnNegativeRechargeAndHistory() throws Exception {
        relay(R.id.rb_turn_relay_off);
        // An "Executed" step is shown as "Done", together with its time.
        assertTrue(progress("[[\"Executed\",\"09:30\"]]").containsAll(List.of("Done", "Executed relay control off command on meter", "Executed on : 09:30")));
        // Request 0 loads the rooms, so request 1 is the relay command. Its floor and room match
        // the two parts of the room's meter_mapping.
        assertEquals("sc_no=SC21&relay_status_request=off&admin=9876543210&floor_no=3&room_no=21", app.backend.requests.get(1).query);
        // Tracking asks for the id that the relay_control answer returned.
        assertEquals("id=41", app.backend.requests.get(2).query);

        relay(R.id.rb_turn_relay_on);
        // With two steps, the earlier "Executed" is shown as Done and the later "Scheduled" is
        // shown as itself.
        assertTrue(progress("[[\"Executed\",\"09:40\"],[\"Scheduled\",\"09:41\"]]").containsAll(List.of("Done", "Scheduled", "Executing Relay Manual Control on meter")));

        Dialog recharge = pick(rooms, R.id.neg_recharge);
        ((EditText) recharge.findViewById(R.id.etAmount)).setText("150.5");
        recharge.findViewById(R.id.btRecharge).performClick();
        // The lowercase "submitted" step is shown as "Submitted", and the amount is kept exactly
        // as typed.
        assertTrue(progress("[[\"submitted\",\"09:50\"]]").containsAll(List.of("Submitted", "Executing recharge of amount 150.5 on meter.", "Initiated on : 09:50")));
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("negative_recharge") && r.query.startsWith("sc_no=SC21&amount=150.5")));

        // The history is opened from the options menu of the command screen.
        shadowOf(rooms).clickMenuItem(R.id.commandExecutionHistory);
        CommandExecutionHistoryActivity history = app.launch(CommandExecutionHistoryActivity.class, app.nextScreen(2000));
        app.settle(1500);
        // The last request is the history load for this user and site.
        assertTrue(app.backend.requests.get(app.backend.requests.size() - 1).query.contains("admin=9876543210&site_id=S9"));
        // Searched for one room, its row opens that room's command
        MenuBuilder menu = new MenuBuilder(history);
        // The options menu is created on a new MenuBuilder so that the search action view can be
        // reached and given a query.
        history.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.actionSearch).getActionView()).setQuery("SC21", false);
        RoomsTest.row(history, R.id.rvCommandExecutionHistoryList).findViewById(R.id.llCommandExecutionItem).performClick();
        // The feature name turn_relay_off is shown as "Turn Relay Off", next to its status and
        // service number.
        assertTrue(AppDriver.texts(history).containsAll(List.of("Turn Relay Off", "failed", "SC21")));
        assertTrue(progress("[[\"timeout\",\"09:31\"]]").contains("Timeout"));
        // Tracking from the history row uses that row's id, 41.
        assertEquals("id=41", app.backend.requests.get(app.backend.requests.size() - 1).query);
    }
}
