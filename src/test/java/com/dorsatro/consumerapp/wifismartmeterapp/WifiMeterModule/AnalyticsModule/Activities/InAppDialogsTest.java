/*
 * Starts the analytics screen as if it were opened from the meter dashboard, with a stubbed alert
 * list of one seen statement, two unseen statements and one unseen survey question. It then goes
 * through the message dialog, the survey sheet and the checkout sheet in that order. Each answer
 * is expected to become a POST to update_inapp_alerts. The final checks look for three exact
 * request bodies among everything the stub recorded for that path.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The meter's unseen in-app alerts open the message dialog, the survey sheet and the checkout sheet over the analytics screen, and each answer goes back to the server. */
@RunWith(RobolectricTestRunner.class)
public class InAppDialogsTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Alert 10 is already seen, and alert 13 has a Question instead of a Statement, so only 11
        // and 12 belong in the message pager. ShowCheckoutInformation set to true is what the
        // checkout sheet step relies on.
        app = AppDriver.withOwnData()
                .put("dashboard_data_v2", "{\"Status\":0,\"HistoricalConsumptionInKwh\":[]}")
                .put("get_tips", "{\"Status\":1}")
                .put("update_inapp_alerts", "{\"Status\":0}")
                .put("get_inapp_alerts", "{\"Status\":0,\"ShowCheckoutInformation\":true,\"InAppAlerts\":["
                        + "{\"Id\":10,\"IsSeenByUser\":true,\"Statement\":\"Seen before\"},"
                        + "{\"Id\":11,\"IsSeenByUser\":false,\"Statement\":\"Tariff revised from 1 April\"},"
                        + "{\"Id\":12,\"IsSeenByUser\":false,\"Statement\":\"Meter firmware updated\"},"
                        + "{\"Id\":13,\"IsSeenByUser\":false,\"Question\":\"Is the app useful?\",\"Survey_URL\":\"https://forms.example/s?u=1\","
                        + "\"Options\":[{\"response_id\":1,\"option\":\"Yes\",\"show_survey\":\"NO\"},{\"response_id\":2,\"option\":\"Could be better\",\"show_survey\":\"YES\"}],"
                        + "\"Prefill_Params_Survey\":[{\"id\":\"555\",\"parameter\":\"meter_name\"},{\"id\":\"556\",\"parameter\":\"meter_serial\"}]}]}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void alertsSurveyAndCheckoutAreShownAndAnswered() throws Exception {
        // As the dashboard's Real Time tile leaves it.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "WM-7");
        // The meter name and the serial set here are what the survey form's prefill values must
        // carry.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", "Shop");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameOfMeter", "Main Meter");
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent().putExtra("Activity", "MeterDashBoardActivity"));
        app.settle(2000);

        // Several dialogs can be shown at once, so the message dialog is picked out by the pager
        // it contains.
        Dialog messages = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.vpForAlertStatements) != null).findFirst().get();
        ViewPager pager = messages.findViewById(R.id.vpForAlertStatements);
        // The count of 2 is the unseen statements 11 and 12. Seen alert 10 and question 13 are
        // left out.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Tariff revised from 1 April", ((TextView) pager.getChildAt(0).findViewById(R.id.tvAlertStatement)).getText().toString());
        messages.findViewById(R.id.btSubmit).performClick();

        // RadioGroup.check takes a view id, so checking 2 relies on each option button carrying
        // its response_id as its id. Response 2 has show_survey set to YES, which is why
        // Participate then opens the survey form.
        DialogFragment survey = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Survey");
        ((RadioGroup) survey.getView().findViewById(R.id.rgQuestionOption)).check(2);
        survey.getView().findViewById(R.id.btParticipate).performClick();
        Intent form = app.nextScreen(1000);
        // The form address is the stub's Survey_URL with each Prefill_Params_Survey entry appended
        // as entry.<id>=value. Id 555 gets the meter name, with its space encoded as a plus, and
        // 556 gets the serial.
        assertEquals("https://forms.example/s?u=1&entry.555=Main+Meter&entry.556=WM-7", form.getStringExtra("url"));

        DialogFragment checkout = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Checkout");
        checkout.getView().findViewById(R.id.llLeftProperty).performClick();
        checkout.getView().findViewById(R.id.ivNextStep).performClick();
        checkout.getView().findViewById(R.id.etDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker counts months from zero, so month 2 arrives as 3 in the CheckoutDate below,
        // which puts the day first.
        picker.updateDate(2027, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(200);
        checkout.getView().findViewById(R.id.ivDone).performClick();
        app.settle(1500);

        // Bodies are compared as exact strings, so field order and value types matter. The seen
        // statements go as an array of string ids, and the survey answer goes as a numeric Id.
        List<String> updates = app.backend.requests.stream().filter(r -> r.path.endsWith("/update_inapp_alerts")).map(r -> r.body).collect(Collectors.toList());
        assertTrue(updates.toString(), updates.contains("{\"SerialNo\":\"WM-7\",\"Id\":[\"11\",\"12\"],\"IsSeenByUser\":true}"));
        assertTrue(updates.toString(), updates.contains("{\"SerialNo\":\"WM-7\",\"Id\":13,\"IsSeenByUser\":true,\"response_id\":2,\"clicked_survey_url\":\"YES\"}"));
        assertTrue(updates.toString(), updates.contains("{\"SerialNo\":\"WM-7\",\"CheckoutDate\":\"5/3/2027\",\"LivingStatus\":2}"));
    }
}
