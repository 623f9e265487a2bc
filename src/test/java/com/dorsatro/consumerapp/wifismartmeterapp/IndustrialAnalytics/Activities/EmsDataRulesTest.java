/*
 * Covers two EMS answers in addition to a full month. In the first, the power factor section is
 * left out of EMSData, and in the second, a month picked from the calendar has no data. Both use
 * IndustrialAnalyticsTest.open with the section fragments it defines, so the JSON is built in the
 * same way.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Activities;

import static com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Activities.IndustrialAnalyticsTest.IMBALANCE;
import static com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Activities.IndustrialAnalyticsTest.MONTHLY;
import static com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Activities.IndustrialAnalyticsTest.PRODUCTIVITY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The EMS answers that the industrial analytics job rests on besides a full month: a section missing, and a picked month without data. */
@RunWith(RobolectricTestRunner.class)
public class EmsDataRulesTest {

    /**
     * A fresh driver for each test. open records the ems_analytics answer on it.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // No answers are set here, because each test passes its own ems_analytics answer to open.
        app = AppDriver.withOwnData();
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void withThePowerFactorSectionMissingNoTabsAreBuilt() throws Exception {
        // EMSData holds three of the four sections. The pager then gets no adapter, while the
        // layout that holds it is still shown.
        IndustrialAnalyticsMainActivity screen = IndustrialAnalyticsTest.open(app, "{\"Status\":0,\"EMSData\":{" + PRODUCTIVITY + "," + MONTHLY + "," + IMBALANCE + "}}");
        assertNull(((ViewPager) screen.findViewById(R.id.viewpagerForGrinding)).getAdapter());
        assertTrue(screen.findViewById(R.id.grindingFragmentLayout).isShown());
    }

    @Test
    public void aPickedMonthWithoutDataShowsTheNoDataView() throws Exception {
        // Status 2 is the answer for the month with no data. The first load and the picked month
        // both receive it.
        IndustrialAnalyticsMainActivity screen = IndustrialAnalyticsTest.open(app, "{\"Status\":2}");
        // The calendar menu item opens a DatePickerDialog, which is read back as the latest
        // dialog.
        shadowOf(screen).clickMenuItem(R.id.action_calender);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 0 is January, because the date picker counts months from 0. The body below
        // sends it as Month 1.
        picker.updateDate(2025, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1500);
        // Request 0 is the load done by open, so request 1 is the one for the picked month.
        assertEquals("{\"SerialNo\":\"SN7\",\"Month\":1,\"Year\":2025}", app.backend.requests.get(1).body);
        assertTrue(screen.findViewById(R.id.ll_no_analytical_data_available).isShown());
    }
}
