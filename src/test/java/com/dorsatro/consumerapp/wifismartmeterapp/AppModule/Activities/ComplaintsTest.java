/*
 * Walks a complaint from the support screen, as opened from a meter dashboard, through to
 * submission. Categories load from the get_complaint_category answer, then a category and its
 * sub-category are clicked and the complaint form started for them is launched. On the form a
 * 40×30 PNG is returned through the image picker result, a summary is typed and the complaint is
 * sent. The test then checks that exactly one image file landed under the directory named by the
 * s3.standin.dir property, and that the save_complaint body carries the sub-category, its codes,
 * the summary and that file's name.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** A category picked from the dashboard's support screen opens the form; a photo goes to the S3 stand-in and the complaint is submitted. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /**
     * Built per test in setUp; tearDown stops its backend.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The single category has IsSubCategory "True" and one sub-category with codes T3 and M31,
        // which makes the two-step pick in the test; get_faqs answers with showFAQ false and no
        // questions.
        app = AppDriver.withOwnData()
                .put("get_complaint_category", "{\"Status\":0,\"ListOfAssociateMeterSerialNo\":[\"WM-7\"],\"ListOfAssociatedMeterSiteID\":[],"
                        + "\"ListOfAssociateMeter\":[{\"SerialNo\":\"WM-7\",\"NameOfMeter\":\"Shop\"}],"
                        + "\"ComplaintCategory\":[{\"Title\":\"Meter Related Issue\",\"Description\":\"Problems with the meter\",\"TopLevelCode\":\"T3\","
                        + "\"IsSubCategory\":\"True\",\"ProvideLatLong\":\"False\",\"IsSerialNoAvailable\":\"True\","
                        + "\"SubCategoryList\":[{\"SubTitle\":\"Meter not working\",\"MidLevelCode\":\"M31\",\"SubList\":[]}]}]}")
                .put("get_faqs", "{\"status\":0,\"showFAQ\":\"false\",\"FAQQuestion\":[]}")
                .put("save_complaint", "{\"Status\":0}");
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void complaintWithAPhotoIsStoredAndSubmitted() throws Exception {
        // A new temp directory per run, so earlier runs cannot spoil the single-file count below.
        File s3 = Files.createTempDirectory("s3").toFile();
        System.setProperty("s3.standin.dir", s3.getPath());
        // This mobile number reappears in the stored file name, after the meter serial, as in
        // WM-7_9876543210_ followed by the rest.
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
        // The extras match a launch from the meter dashboard for meter WM-7; that serial is the
        // prefix of the stored image name later.
        Intent fromDashboard = new Intent(RuntimeEnvironment.getApplication(), ComplaintCategoryActivity.class)
                .putExtra("ConsumerMeterSerialNumber", "WM-7").putExtra("Activity", "MeterDashBoardActivity")
                .putExtra("ConsumerProject", "").putExtra("ConsumerName", "Shop").putExtra("ConsumerMeterType", "").putExtra("MeterMode", "");
        ComplaintCategoryActivity support = app.launch(ComplaintCategoryActivity.class, fromDashboard);
        app.settle(1500);
        assertTrue(AppDriver.texts(support).contains("Meter Related Issue"));
        RecyclerView categories = support.findViewById(R.id.rvComplaintCategory);
        // Clicking row 0 puts a second row at index 1, the sub-category, and clicking that starts
        // the form; the 300 ms settle lets the list lay out that row first.
        categories.getChildAt(0).performClick();
        app.settle(300);
        categories.getChildAt(1).performClick();
        Intent form = app.nextScreen(2000);
        assertEquals(ReportComplaintActivity.class.getName(), form.getComponent().getClassName());

        // Storage and location permissions are granted before the form is launched, so it has them
        // from its first run.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ReportComplaintActivity screen = app.launch(ReportComplaintActivity.class, form);
        screen.findViewById(R.id.llBrowseImage).performClick();
        app.settle(300);
        // The dialog's select-image option starts an activity for result; its Intent is kept so
        // the result can be delivered back to that same request.
        ShadowDialog.getLatestDialog().findViewById(R.id.llSelectImage).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/5");
        // A real 40×30 PNG is registered for the content URI, so reading the picked image yields
        // bytes that decode.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        ((EditText) screen.findViewById(R.id.etComplaintSummary)).setText("Display is blank");
        screen.findViewById(R.id.btSubmitMessage).performClick();
        // Three seconds cover both the image upload and the save_complaint request.
        app.settle(3000);

        // The directory must hold exactly one file, and its name must start with the meter serial
        // and the mobile number.
        String[] stored = new File(s3, "smartmeter-placeholder-bucket/complaint_images").list();
        assertEquals(1, stored.length);
        assertTrue(stored[0].startsWith("WM-7_9876543210_"));
        String body = app.backend.requests.stream().filter(r -> r.path.equals("/commercial/save_complaint")).findFirst().get().body;
        assertTrue(body, body.contains("\"Title\":\"Meter not working\",\"Query\":\"Display is blank\""));
        assertTrue(body, body.contains("\"TopLevelCode\":\"T3\",\"MidLevelCode\":\"M31\""));
        // The same name is expected as Image1 in the request body, which ties the stored file to
        // the complaint.
        assertTrue(body, body.contains("\"Image1\":\"" + stored[0] + "\""));
        // After a successful submit the form finishes itself.
        assertTrue(screen.isFinishing());
    }
}
