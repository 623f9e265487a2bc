package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities.ApplianceEnergySnapshotActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities.RoomsTest;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.WifiSmartMeterAnalyticsDashBoard;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The appliance categories, a new appliance saved with its tag, hours and photo, and an appliance's details. */
@RunWith(RobolectricTestRunner.class)
public class AppliancesTest {

    private AppDriver app;
    /**
     * Folder the photo upload is written into, searched again at the end to check that the image
     * arrived.
     */
    private File s3;

    @Before
    public void setUp() throws Exception {
        s3 = Files.createTempDirectory("s3").toFile();
        // Set before any screen is launched; the uploaded image is later looked for under this
        // folder, in a bucket path named by the consumer's mobile number.
        System.setProperty("s3.standin.dir", s3.getPath());
        // The category answer has Fan with count 0 and AC with count 1, which the grid shows as
        // "(0)" and "(1)". The details answer gives AC two operating periods and a latest snapshot
        // of 1500 at price 8, both read back on the detail screen.
        app = AppDriver.withOwnData()
                .put("get_appliance_category", "{\"Status\":0,\"ApplianceCategory\":[{\"ApplianceType\":\"Fan\",\"Url\":\"\",\"ApplianceCount\":0},"
                        + "{\"ApplianceType\":\"AC\",\"Url\":\"\",\"ApplianceCount\":1,\"DefaultTags\":\"cooling\"}]}")
                .put("update_meter_data_frequency", "{\"status_code\":0}")
                .put("save_appliance_details", "{\"Status\":0,\"appliance_id\":31}")
                .put("get_appliance_details", "{\"Status\":0,\"ApplianceDetails\":[{\"id\":31,\"ApplianceType\":\"AC\",\"ApplianceLocation\":\"Bed Room\","
                        + "\"ApplianceTonnage\":\"1.5\",\"OperationalHour\":[{\"start_time\":\"18:30\",\"end_time\":\"23:00\"},{\"start_time\":\"09:30\",\"end_time\":\"12:00\"}],\"ImageName\":[],"
                        + "\"is_appliance_snapshots_available\":1,\"LatestSnapshotData\":{\"energy_consumed\":\"1500\",\"unit_price_of_consumer\":\"8\",\"snapshot_timestamp\":\"2024-03-05 10:00\"}}]}");
        // The mobile number names the folder the image is uploaded under, as the check on the
        // saved file shows.
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
        // Seeds the shared singleton's dashboard with grid id G7 for the appliance screens to use.
        SmartMeter.getInstance().setmWifiSmartMeterAnalyticsDashBoard(new Gson().fromJson("{\"GridId\":\"G7\"}", WifiSmartMeterAnalyticsDashBoard.class));
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void aNewApplianceIsSavedAndTheCategoryOpensItsDetails() throws Exception {
        AppliancesDetailActivity list = app.launch(AppliancesDetailActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1"));
        app.settle(2000);
        assertTrue(AppDriver.texts(list).containsAll(Arrays.asList("Fan", "(0)", "AC", "(1)")));
        // Child 1 of the grid is the AC cell, the second category in the answer.
        ViewGroup acCell = (ViewGroup) ((GridView) list.findViewById(R.id.applianceDetailGridView)).getChildAt(1);
        acCell.findViewById(R.id.ivAddAppliances).performClick();
        // The add button only starts the next screen; the test launches that screen itself from
        // the captured intent.
        Intent addIntent = app.nextScreen(1000);

        AddNewApplianceActivity form = app.launch(AddNewApplianceActivity.class, addIntent);
        ((ViewGroup) ((ViewGroup) form.findViewById(R.id.ApplianceLocationTagSuggestion)).getChildAt(2)).getChildAt(0).performClick();
        ((EditText) form.findViewById(R.id.etApplianceCapacity)).setText("1.5");
        ((EditText) form.findViewById(R.id.etPowerRatingValue)).setText("1200");
        ((Spinner) form.findViewById(R.id.SpinnerForPowerRatingUnit)).setSelection(1);
        ((EditText) form.findViewById(R.id.etStartTimeForWorkingHours)).setText("6:30 PM");
        ((EditText) form.findViewById(R.id.etEndTimeForWorkingHours)).setText("11:00 PM");
        // Granted before browsing so the app's permission checks pass without a system request to
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        form.findViewById(R.id.tvBrowseImage).performClick();
        app.settle(500);
        // The dialog's select-image choice starts the picker; its intent is captured next so a
        // result can be delivered to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.llSelectImage).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/5");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 20 by 10 PNG, so the form can decode the picked image; it is served from the
        // content URI registered on the next line.
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Hands the photo URI back with RESULT_OK, as a gallery would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        form.findViewById(R.id.btSubmit).performClick();
        // A long wait, since the snapshot screen needs the appliance id that only the save answer
        // supplies.
        Intent snapshot = app.nextScreen(10000);
        assertEquals(ApplianceEnergySnapshotActivity.class.getName(), snapshot.getComponent().getClassName());
        // 31 is the appliance_id from the save answer, handed on to the snapshot screen.
        assertEquals(31, snapshot.getIntExtra("ApplianceID", 0));
        // The third recorded request is the save; its body carries what the form collected.
        JSONObject saved = new JSONObject(app.backend.requests.get(2).body);
        assertEquals("Bed Room", saved.getString("ApplianceLocation"));
        assertEquals("1.5", saved.getString("ApplianceTonnage"));
        // Spinner position 1 is the W unit.
        assertEquals("1200 W", saved.getString("PowerRatingValue") + " " + saved.getString("PowerRatingUnit"));
        // The typed 6:30 PM to 11:00 PM is sent in 24-hour form with seconds.
        assertEquals("[{\"start_time\":\"18:30:00\",\"end_time\":\"23:00:00\"}]", saved.getJSONArray("OperationalHour").toString());
        String image = saved.getJSONArray("ImageName").getString(0);
        // The name sent in the body is the file the upload wrote, so a non-empty file there shows
        // the photo reached storage.
        assertTrue(new File(s3, "smartmeter-placeholder-bucket/APPLIANCE_IMAGE/9876543210/" + image).length() > 0);

        // The list screen is still alive, so the same AC cell opens its details.
        acCell.findViewById(R.id.cvAppliance).performClick();
        SelectedApplianceDetailActivity detail = app.launch(SelectedApplianceDetailActivity.class, app.nextScreen(1000));
        app.settle(2000);
        // A snapshot of 1500 at a unit price of 8 shows as 1.50 KW and 12.00 per hour.
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("Bed Room", "\u20b9 12.00/HOUR (1.50 KW)", "Time : 2024-03-05 10:00")));
        // The fifth request fetches the details by meter serial and appliance type.
        assertEquals("{\"SerialNo\":\"SN1\",\"ApplianceType\":\"AC\"}", app.backend.requests.get(4).body);

        // A tap on the appliance's image shows its full description
        RoomsTest.row(detail, R.id.rvSelectedApplianceList).findViewById(R.id.ivApplianceImage).performClick();
        app.settle(500);
        assertEquals(": 1.5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvApplianceCapacity)).getText().toString());
        ViewGroup hours = ShadowDialog.getLatestDialog().findViewById(R.id.llOperationalHours);
        // The periods from the details answer come back in 12-hour form, the first row led by a
        // colon and later rows by spaces.
        assertEquals(": 06:30 PM to 11:00 PM", ((TextView) hours.getChildAt(0)).getText().toString());
        assertEquals("  09:30 AM to 12:00 PM", ((TextView) hours.getChildAt(1)).getText().toString());
    }

    /** Working hours set with the pickers are read back whatever the device language writes them in. */
    @Test
    @Config(qualifiers = "ko")
    public void workingHoursPickedOnADeviceInAnotherLanguage() throws Exception {
        AddNewApplianceActivity form = app.launch(AddNewApplianceActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1").putExtra("ApplianceType", "AC"));
        // Each pair is a time field and the hour to pick; the minutes are 30 for both.
        int[][] picked = {{R.id.etStartTimeForWorkingHours, 18}, {R.id.etEndTimeForWorkingHours, 23}};
        for (int[] field : picked) {
            form.findViewById(field[0]).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(field[1], 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The picks of 18:30 and 23:30 show in the slot as 6:30 PM-11:30 PM although the locale is
        // Korean.
        assertEquals("6:30 PM-11:30 PM", ((TextView) form.findViewById(R.id.slot1)).getText().toString());
    }

    @Test
    public void aFormWithoutLocationIsNotSent() throws Exception {
        // Launching the form directly makes no backend call, so an empty request list after submit
        // shows nothing was sent.
        AddNewApplianceActivity form = app.launch(AddNewApplianceActivity.class, new Intent().putExtra("ConsumerMeterSerialNumber", "SN1").putExtra("ApplianceType", "AC"));
        ((EditText) form.findViewById(R.id.etApplianceCapacity)).setText("1.5");
        form.findViewById(R.id.btSubmit).performClick();
        app.settle(1000);
        // Capacity alone doesn't pass the check; the toast names the missing location.
        assertEquals("Provide Appliance Location", ShadowToast.getTextOfLatestToast());
        assertTrue(app.backend.requests.isEmpty());
    }
}
