package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The alert settings are read, changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class AlertsSettingTest {

    private AppDriver app;
    /**
     * Kept so that a test can pause and resume the same screen.
     */
    private ActivityController<AlertsSettingActivity> controller;
    private AlertsSettingActivity screen;

    @Before
    public void setUp() throws Exception {
        app = AppDriver.withOwnData()
                .put("update-alert-settings", "{\"Status\":0}")
                .put("alert-settings", "{\"Status\":0,\"enable_all\":0,\"weekly_newsletter\":1,"
                        + "\"push_notifications\":[{\"title\":\"Power cut\",\"title_key\":\"power_cut\",\"is_active\":1},{\"title\":\"High load\",\"title_key\":\"high_load\",\"is_active\":0}],"
                        + "\"emails\":[{\"title\":\"Monthly bill\",\"title_key\":\"bill\",\"is_active\":0}]}");
        // setUp launches the screen itself, so its settings fetch is the first recorded request.
        controller = Robolectric.buildActivity(AlertsSettingActivity.class, new Intent()).setup();
        screen = controller.get();
        // Lets the settings answer arrive and fill the lists before any test reads them.
        app.settle(2000);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /**
     * The checkbox in the given row of a list container; rows follow the answer's order.
     */
    private CheckBox box(int list, int row) {
        return ((ViewGroup) screen.findViewById(list)).getChildAt(row).findViewById(R.id.acb_alert_enable);
    }

    private JSONObject saved() throws Exception {
        screen.findViewById(R.id.bt_update_alert_setting).performClick();
        app.settle(1500);
        // Index 1 is the update, the first request after the launch's fetch.
        return new JSONObject(app.backend.requests.get(1).body);
    }

    @Test
    public void changedSettingsAreSaved() throws Exception {
        assertTrue(AppDriver.texts(screen).containsAll(java.util.Arrays.asList("Power cut", "High load", "Monthly bill")));
        assertTrue(box(R.id.ll_push_notifications, 0).isChecked());
        box(R.id.ll_push_notifications, 0).setChecked(false);
        box(R.id.ll_emails, 0).setChecked(true);
        JSONObject body = saved();
        assertEquals(0, body.getInt("enable_all"));
        assertEquals(1, body.getInt("weekly_newsletter"));
        // Only bill is ticked among the emails, and power_cut was unticked, so the push list is
        // empty.
        assertEquals("[\"bill\"]", body.getJSONArray("email_list").toString());
        assertEquals(0, body.getJSONArray("push_notification_list").length());
    }

    @Test
    public void enableAllTicksAndLocksEveryAlert() throws Exception {
        ((CompoundButton) screen.findViewById(R.id.sc_enable_all)).setChecked(true);
        assertTrue(box(R.id.ll_push_notifications, 1).isChecked());
        // Enable-all also disables each box, so none can be unticked on its own.
        assertFalse(box(R.id.ll_emails, 0).isEnabled());
        JSONObject body = saved();
        assertEquals(1, body.getInt("enable_all"));
        // Both push keys are sent, including high_load, which the answer had off.
        assertEquals(2, body.getJSONArray("push_notification_list").length());
    }

    @Test
    public void choicesOutliveLeavingTheAppAndReturning() throws Exception {
        CompoundButton enableAll = screen.findViewById(R.id.sc_enable_all);
        // A saved choice is still shown when the user comes back
        enableAll.setChecked(true);
        saved();
        // Pausing and resuming stands for leaving the app and coming back.
        controller.pause().resume();
        assertTrue(enableAll.isChecked());
        assertFalse(box(R.id.ll_emails, 0).isEnabled());
        // So is a choice not yet saved
        enableAll.setChecked(false);
        box(R.id.ll_emails, 0).setChecked(false);
        controller.pause().resume();
        assertFalse(enableAll.isChecked());
        assertFalse(box(R.id.ll_emails, 0).isChecked());
        // Turning enable-all off doesn't untick the boxes it ticked; high_load stays ticked.
        assertTrue(box(R.id.ll_push_notifications, 1).isChecked());
    }
}
