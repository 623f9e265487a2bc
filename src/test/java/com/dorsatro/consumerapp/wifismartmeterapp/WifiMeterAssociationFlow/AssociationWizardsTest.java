/*
 * Walks the meter association wizards under Robolectric. Each test opens the consumer category
 * screen with the extras the configure screen sends, picks a category, starts the wizard that
 * category opens and pages through it. The Commercial and Restaurant wizards also pass through an
 * operational hours screen whose four times are typed or picked. Each wizard run ends in an
 * associate_meter request, which must be the first request made. Its JSON body is checked for the
 * serial set in setUp, the typed fields, the category and the hours as slots.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Activity.SetupOperationalHoursRestaurantActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.ConsumerCategoryForAssociatingWifiMeterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each association wizard, reached from the consumer category, saves the meter with what its pages gathered. */
@RunWith(RobolectricTestRunner.class)
public class AssociationWizardsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The serial set here is what the wizards send as serial_no, as the domestic test checks.
        app = AppDriver.withOwnData().put("associate_meter", "{\"Status\":0}");
        SmartMeter.getInstance().setSmartMeterSSIDWithoutGP("7001234");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** Picks a category on the screen the configure screen opens, and starts the wizard it opens. */
    private ActivityController<? extends Activity> wizard(int category) throws Exception {
        Intent fromConfigure = new Intent().putExtra("SmartMeterNetworkID", 9).putExtra("InternetProvidingNetworkID", 3)
                .putExtra("CTRatioNumerator", 200).putExtra("CTRatioDenominator", 5);
        // The category is picked by clicking its view id, and the wizard is built from the intent
        // the click produces, so its extras reach the wizard unchanged.
        app.launch(ConsumerCategoryForAssociatingWifiMeterActivity.class, fromConfigure).findViewById(category).performClick();
        Intent next = app.nextScreen(1000);
        // Built with setup, so the wizard is created, started and resumed before any of its pages
        // are clicked.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    private void fill(Activity wizard, String name, String price, String budget) {
        ((EditText) wizard.findViewById(R.id.etMeterName)).setText(name);
        ((EditText) wizard.findViewById(R.id.etUnitPrice)).setText(price);
        ((EditText) wizard.findViewById(R.id.etElectricityBudget)).setText(budget);
    }

    /** Runs a wizard whose setup page opens the operational hours screen, where the store and customer hours are set. */
    private JsonObject withOperationalHours(int category, String name, String... times) throws Exception {
        // Two next clicks reach the setup page, whose Setup Now button opens the hours screen.
        // Five more pages then lead to saving.
        Activity wizard = wizard(category).get();
        fill(wizard, name, "9", "4000");
        wizard.findViewById(R.id.ivNext).performClick();
        app.settle(200);
        wizard.findViewById(R.id.ivNext).performClick();
        app.settle(200);
        wizard.findViewById(R.id.btSetupNow).performClick();
        Intent next = app.nextScreen(1000);
        Activity hours = app.launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        int[] fields = {R.id.etForStoreStartTime, R.id.etForStoreEndTime, R.id.etForCustomerStartTime, R.id.etForCustomerEndTime};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) hours.findViewById(fields[i])).setText(times[i]);
        }
        hours.findViewById(R.id.btSubmit).performClick();
        // Valid times finish the hours screen; times that fail validation leave it open, as the
        // after-midnight test shows.
        assertTrue(hours.isFinishing());
        return finish(wizard, 5);
    }

    /**
     * Clicks next once per page with a short settle between clicks, then waits for the save. It
     * parses the first request and fails if that request is not associate_meter.
     */
    private JsonObject finish(Activity wizard, int pages) throws Exception {
        for (int i = 0; i < pages; i++) {
            wizard.findViewById(R.id.ivNext).performClick();
            app.settle(200);
        }
        app.settle(2000);
        assertEquals("/commercial/associate_meter", app.backend.requests.get(0).path);
        return JsonParser.parseString(app.backend.requests.get(0).body).getAsJsonObject();
    }

    @Test
    public void domestic() throws Exception {
        Activity wizard = wizard(R.id.ll_Domestic).get();
        fill(wizard, "Flat 4", "7.5", "1500");
        JsonObject sent = finish(wizard, 6);
        assertEquals("7001234", sent.get("serial_no").getAsString());
        assertEquals("Flat 4", sent.get("meter_name").getAsString());
        assertEquals(7.5, sent.get("price").getAsDouble(), 0);
        assertEquals(1500, sent.get("budget").getAsInt());
        assertEquals("Domestic", sent.get("ConsumerCategory").getAsString());
        // The CT ratio extras given to the category screen travel through the wizard into the
        // body.
        assertEquals(200, sent.get("CTRatioNumerator").getAsInt());
    }

    @Test
    public void restaurantWithItsOperationalHours() throws Exception {
        JsonObject sent = withOperationalHours(R.id.rl_restaurant, "Cafe", "10:00 AM", "11:00 PM", "12:00 PM", "10:30 PM");
        assertEquals("Cafe", sent.get("meter_name").getAsString());
        assertEquals("Restaurant", sent.get("ConsumerSubCategory").getAsString());
        // Store times become [hour, minute] pairs on a 24-hour clock: 10:00 AM gives [10,0] and
        // 11:00 PM gives [23,0].
        assertEquals("[[10,0],[23,0]]", sent.get("OfficeHourSlot").toString());
        // Entry 1 of BreakDownTime holds the customer end time, so 10:30 PM appears as 22:30:00.
        // The commercial test checks entry 0 as the customer start.
        assertEquals("22:30:00", sent.getAsJsonArray("BreakDownTime").get(1).getAsJsonObject().get("time").getAsString());
    }

    @Test
    public void operationalHoursAfterMidnightEndByTheStoreClosing() throws Exception {
        // The hours screen is launched on its own here, and its fields are used directly rather
        // than through a wizard.
        SetupOperationalHoursRestaurantActivity hours = app.launch(SetupOperationalHoursRestaurantActivity.class, new Intent());
        hours.etForStoreStartTime.setText("6:00 PM");
        hours.etForStoreEndTime.setText("2:00 AM");
        hours.etForCustomerStartTime.setText("1:00 AM");
        // The store runs from 18:00 to 02:00 across midnight. A customer end of 03:00 falls after
        // closing and is rejected with a toast, while 01:30 lies inside and is accepted.
        hours.etForCustomerEndTime.setText("3:00 AM");
        hours.btSubmit.performClick();
        assertFalse(hours.isFinishing());
        assertEquals("Operational Hours end time is greater than Store closing time", ShadowToast.getTextOfLatestToast());
        hours.etForCustomerEndTime.setText("1:30 AM");
        hours.btSubmit.performClick();
        assertTrue(hours.isFinishing());
    }

    /** Times set with the pickers are read back whatever the device language writes them in. */
    @Test
    @Config(qualifiers = "ko")
    public void operationalHoursPickedOnADeviceInAnotherLanguage() throws Exception {
        SetupOperationalHoursRestaurantActivity hours = app.launch(SetupOperationalHoursRestaurantActivity.class, new Intent());
        EditText[] fields = {hours.etForStoreStartTime, hours.etForStoreEndTime, hours.etForCustomerStartTime, hours.etForCustomerEndTime};
        // Hours 10, 23, 12 and 22 at minute 0 give a store span of 10:00 to 23:00 with the
        // customer hours inside it. Submitting therefore succeeds only if each picked time is read
        // back correctly under the ko locale.
        int[] picked = {10, 23, 12, 22};
        for (int i = 0; i < fields.length; i++) {
            fields[i].performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Each picker is the latest dialog, opened by clicking its field. Setting the time and
            // pressing the positive button writes it into that field.
            picker.updateTime(picked[i], 0);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        hours.btSubmit.performClick();
        assertTrue(hours.isFinishing());
    }

    @Test
    public void aRestaurantWizardRotatedOnItsSetupPageKeepsItsPages() throws Exception {
        ActivityController<? extends Activity> controller = wizard(R.id.rl_restaurant);
        for (int i = 0; i < 2; i++) {
            controller.get().findViewById(R.id.ivNext).performClick();
            app.settle(200);
        }
        // Rotated on the setup page: the budget page still warns of an empty budget and the setup
        // page still opens the restaurant's hours.
        Activity wizard = controller.recreate().get();
        app.settle(200);
        ((EditText) wizard.findViewById(R.id.etElectricityBudget)).setText("");
        // Clearing the budget field alone raises the toast, without any next click.
        assertEquals("Budget cannot be empty", ShadowToast.getTextOfLatestToast());
        wizard.findViewById(R.id.btSetupNow).performClick();
        assertEquals(SetupOperationalHoursRestaurantActivity.class.getName(), app.nextScreen(1000).getComponent().getClassName());
    }

    @Test
    public void commercialWithItsOperationalHours() throws Exception {
        JsonObject sent = withOperationalHours(R.id.ll_Commercial, "Shop", "9:00 AM", "9:00 PM", "10:00 AM", "8:00 PM");
        assertEquals("Commercial", sent.get("ConsumerCategory").getAsString());
        assertEquals("[[9,0],[21,0]]", sent.get("OfficeHourSlot").toString());
        assertEquals("10:00:00", sent.getAsJsonArray("BreakDownTime").get(0).getAsJsonObject().get("time").getAsString());
    }
}
