/*
 * Covers a property's room list end to end. It loads the rooms, keeps them across a rotation and
 * filters them by search. It assigns a meter from a room's popup menu, then deassigns the room's
 * tenant and follows the command's progress and refund. The assign test walks the requests at
 * fixed indices (load, assign, deassign, track, refund raise, track again), so each step depends
 * on the ones before it. The refund answer is registered only once the progress screen is up.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.DeassignProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** A property's rooms, a meter assigned to a tenant, a tenant deassigned with the progress of its steps. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // One room, 2_14, with one tenant. Deassign returns command id c77. Tracking returns one
        // executed step, one step in progress, and 85 not yet refunded.
        app = AppDriver.withOwnData()
                .put("get_site_consumers", "{\"status\":0,\"data\":[{\"meter_mapping\":\"2_14\",\"meter_serial\":\"MS14\",\"sc_no\":\"SC14\",\"meter_address\":\"10.0.0.14\","
                        + "\"tenants\":[{\"user_name\":\"Ravi\",\"user_mobile\":\"9123456780\",\"associate_initiated_date\":\"2024-01-05\"}]}]}")
                .put("assign_consumer", "{\"status\":0,\"data\":0}")
                .put("deassign_consumer", "{\"status\":0,\"id\":\"c77\"}")
                .put("track_cmd_status", "{\"status\":0,\"execution_status\":[[\"Executed\",\"10:01\"],[\"in_progress\",\"10:02\"]],"
                        + "\"refund_status\":{\"is_refunded\":false,\"is_cmd_exec\":true,\"refund_amount\":\"85\"}}");
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /**
     * A list creates its rows only once it is measured and laid out. getChildAt(0) then gives the
     * first row, or null when the list is empty, which the search test relies on.
     */
    public static View row(Activity screen, int list) {
        ViewGroup rv = screen.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(0);
    }

    /**
     * Opens the first row's menu and calls the popup's click listener directly with the chosen
     * item. It then returns the intent of whatever screen that started.
     */
    private Intent pick(RoomsListActivity rooms, int option) throws Exception {
        row(rooms, R.id.rvRoomsList).findViewById(R.id.tvMenuOption).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(option));
        return app.nextScreen(2000);
    }

    @Test
    public void aSearchAfterRotationWithoutAMatchShowsNoRows() throws Exception {
        // Built through a controller rather than app.launch so the activity can be recreated as on
        // rotation.
        ActivityController<RoomsListActivity> screen = Robolectric.buildActivity(RoomsListActivity.class, new Intent().putExtra("SiteID", "S9")).setup();
        app.settle(1500);
        // Rotated: the new screen shows the cached rooms
        RoomsListActivity rooms = screen.recreate().get();
        assertTrue(AppDriver.texts(rooms).contains("MS14"));
        // The options menu is inflated into a hand-made MenuBuilder to reach the SearchView in its
        // action item.
        MenuBuilder menu = new MenuBuilder(rooms);
        rooms.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
        // "MS" is part of the serial MS14, so the row stays.
        search.setQuery("MS", false);
        assertTrue(AppDriver.texts(rooms).contains("MS14"));
        search.setQuery("Flat 9", false);
        // Nothing matches, so the list has no child and row returns null.
        assertNull(row(rooms, R.id.rvRoomsList));
    }

    @Test
    public void roomsAssignAndDeassignWithProgress() throws Exception {
        RoomsListActivity rooms = app.launch(RoomsListActivity.class, new Intent().putExtra("SiteID", "S9").putExtra("PropertyName", "Green PG"));
        app.settle(1500);
        // One tenant makes the room "Occupied" with a tenant count of 1.
        assertTrue(AppDriver.texts(rooms).containsAll(java.util.List.of("Floor_RoomNo : 2_14", "MS14", "SC14", "Occupied", "1")));
        assertEquals("site_id=S9", app.backend.requests.get(0).query);

        AssignMeterActivity assign = app.launch(AssignMeterActivity.class, pick(rooms, R.id.assign));
        // The meter address comes from the picked room.
        assertEquals("10.0.0.14", ((EditText) assign.findViewById(R.id.etMeterName)).getText().toString());
        ((EditText) assign.findViewById(R.id.etMobileNumber)).setText("9000000001");
        ((EditText) assign.findViewById(R.id.etUserName)).setText("Meera");
        assign.findViewById(R.id.btSubmit).performClick();
        app.settle(1500);
        // A successful assign closes the screen and clears the cached room list, so the list loads
        // again next time.
        assertTrue(assign.isFinishing());
        assertNull(SmartMeter.getInstance().getmRoomsList());
        // No email was typed, so the email parameter is sent empty.
        assertTrue(app.backend.requests.get(1).query.contains("meter_ip=10.0.0.14&name=Meera&email=&contact=9000000001"));

        DeassignMeterActivity deassign = app.launch(DeassignMeterActivity.class, pick(rooms, R.id.deassign));
        // Deassigns the first tenant and accepts the confirmation alert.
        row(deassign, R.id.rvTenantList).findViewById(R.id.tvTenantDeassign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent progress = app.nextScreen(3000);
        // The room mapping "2_14" is split at the underscore into floor_no=2 and room_no=14.
        // total_consumers counts the room's single tenant.
        assertTrue(app.backend.requests.get(2).query.contains("user=9123456780&meter_ip=10.0.0.14&admin=9876543210&total_consumers=1&floor_no=2&room_no=14"));

        DeassignProgressSequenceActivity steps = app.launch(DeassignProgressSequenceActivity.class, progress);
        app.settle(1500);
        // The progress screen tracks the command by the id that the deassign answer returned.
        assertEquals("id=c77", app.backend.requests.get(3).query);
        // "Executed" shows as "Done" and "in_progress" as "In Progress". 10:02 is the time of the
        // step in progress, and 85 is the pending refund.
        assertTrue(AppDriver.texts(steps).containsAll(java.util.List.of("Done", "In Progress", "Deassigning user : 9123456780 from meter",
                "Execution time : 10:02", "Refund consumer remaining balance : ₹ 85")));
        // Registered only now, because no earlier step calls it.
        app.put("refund_raise", "{\"status\":0}");
        steps.findViewById(R.id.btRefundAmount).performClick();
        app.settle(1500);
        // The refund raise sends the admin number and the command id. After it, the status is
        // tracked again, as request 5 shows.
        assertEquals("admin=9876543210&id=c77", app.backend.requests.get(4).query);
        assertEquals("/commercial/track_cmd_status", app.backend.requests.get(5).path);
    }
}
