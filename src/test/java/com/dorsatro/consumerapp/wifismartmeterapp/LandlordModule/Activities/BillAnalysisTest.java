/*
 * Uploads a bill for analysis from the property bill-analysis screen and checks the history list,
 * its notes, the report download and view, and the rotation of the notes sheet. setUp records the
 * answers, stores the user's mobile number, makes a temporary directory for the uploaded image,
 * grants permissions and places external storage. pickRange and day are shared helpers: pickRange
 * completes the date-range screen and returns its result to the caller, and day formats a date as
 * the screen shows it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments.BillAnalysisNotesBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.savvi.rangedatepicker.CalendarPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** A bill uploaded for analysis with its image through the S3 stand-in, and the analysis history with its notes and report download. */
@RunWith(RobolectricTestRunner.class)
public class BillAnalysisTest {

    private AppDriver app;
    /**
     * A temporary directory that receives the uploaded image. The last check finds the image there
     * through the bill_url in the request body.
     */
    private File s3;

    @Before
    public void setUp() throws Exception {
        // The filter answer holds one successful analysis. Its report URL points at this same
        // backend, whose reports/r1.pdf answer supplies the bytes that are downloaded.
        app = AppDriver.withOwnData()
                .put("bill-analysis/filter", "{\"data\":{\"result\":[{\"analysis_status\":\"Success\",\"start_date\":\"2024-02-01T00:00:00\",\"end_date\":\"2024-02-29T00:00:00\","
                        + "\"total_amount\":5400,\"total_units\":610,\"fixed_charges\":200,\"other_charges\":35,\"report_detail\":\"Overbilled by 40 units\","
                        + "\"solution_report\":\"http://127.0.0.1:8765/reports/r1.pdf\",\"bill_url\":\"http://127.0.0.1:8765/bills/b1.jpg\"}]}}")
                .put("reports/r1.pdf", "%PDF-report-r1")
                .put("bill-analysis.201", "{\"id\":7}");
        // The stored mobile number is sent as the user, both in the history query and in the
        // upload body.
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
        s3 = Files.createTempDirectory("s3").toFile();
        // The upload reads this system property to find where to write the image.
        System.setProperty("s3.standin.dir", s3.getPath());
        // Granting the storage, location and camera permissions in advance keeps permission
        // prompts out of the download and image-pick steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // The host's part: on a device the public folders (Documents...) lie in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** Picks the days from..to on the date range screen its caller started, and hands the result back to the caller. */
    static void pickRange(AppDriver app, Activity caller, Calendar from, Calendar to) throws Exception {
        // The intent the caller started is kept so that receiveResult can match it to the caller's
        // request.
        Intent request = app.nextScreen(2000);
        DateRangePickerActivity picker = app.launch(DateRangePickerActivity.class, request);
        CalendarPickerView calendar = picker.findViewById(R.id.calendar_view);
        // Two selectDate calls on a range picker mark the start day and the end day.
        calendar.selectDate(from.getTime());
        calendar.selectDate(to.getTime());
        picker.findViewById(R.id.btSubmit).performClick();
        // Delivers the picker's result code and data to the caller as its activity result, which
        // is how the chosen range reaches it.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String day(Calendar c) {
        // No zero padding is added, so the fifth of March becomes year-3-5. This matches the text
        // the screen shows and the dates in the body.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void theNotesStayShownWhenRotated() throws Exception {
        // A controller is used instead of app.launch, so the same activity can be recreated later.
        // setup() takes it to the resumed state.
        ActivityController<PropertyBillAnalysisActivity> controller = Robolectric.buildActivity(PropertyBillAnalysisActivity.class, new Intent().putExtra("SiteID", "S9")).setup();
        app.settle(1500);
        // Opens the notes of a row in the history list.
        RoomsTest.row(controller.get(), R.id.rv_bill_analysis_history).findViewById(R.id.tvViewNotes).performClick();
        app.settle(300);
        // Rotated while the notes show: they come back with the same text.
        View notes = controller.recreate().get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BillAnalysisNotesBottomSheetFragment).findFirst().get().getView();
        assertEquals("Overbilled by 40 units", ((TextView) notes.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void billUploadedAndHistoryWithNotesAndDownload() throws Exception {
        PropertyBillAnalysisActivity screen = app.launch(PropertyBillAnalysisActivity.class, new Intent().putExtra("SiteID", "S9"));
        app.settle(1500);
        // The history is requested with the site from the extra and the stored mobile number.
        assertEquals("site=S9&user=9876543210", app.backend.requests.get(0).query);
        View row = RoomsTest.row(screen, R.id.rv_bill_analysis_history);
        // The start and end dates are shown up to the day, and amounts carry the rupee sign.
        assertTrue(AppDriver.texts(screen).containsAll(List.of("Analysis Status : Success", "2024-02-01 to 2024-02-29", "\u20B9 5400", "610", "\u20B9 200", "\u20B9 35")));

        row.findViewById(R.id.tvViewNotes).performClick();
        app.settle(300);
        // The notes dialog shows the report_detail of the analysis.
        assertEquals("Overbilled by 40 units", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString());

        row.findViewById(R.id.tvDownloadAnalysisReport).performClick();
        app.settle(1500);
        // The report is saved under Documents/Electricity Bill Analysis, named from the user, the
        // site and the two dates.
        File report = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "Electricity Bill Analysis/Analysis_9876543210_S9_2024-02-01_2024-02-29.pdf");
        // The saved file holds exactly the bytes that the backend served for the report URL.
        assertEquals("%PDF-report-r1", new String(Files.readAllBytes(report.toPath())));
        // The row is looked up again before its view-report control is clicked.
        RoomsTest.row(screen, R.id.rv_bill_analysis_history).findViewById(R.id.tvViewAnalysisReport).performClick();
        // Viewing the report starts an intent with the PDF MIME type.
        assertEquals("application/pdf", app.nextScreen(1000).getType());

        ((EditText) screen.findViewById(R.id.etTotalBillAmount)).setText("4800");
        ((EditText) screen.findViewById(R.id.etTotalUnitsBilled)).setText("520");
        ((EditText) screen.findViewById(R.id.etOtherCharges)).setText("15");
        // Tapping the duration field starts the date-range screen that pickRange completes.
        screen.findViewById(R.id.etTimeDuration).performClick();
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        // The range runs from 40 days ago to 10 days ago.
        from.add(Calendar.DAY_OF_MONTH, -40);
        to.add(Calendar.DAY_OF_MONTH, -10);
        pickRange(app, screen, from, to);
        assertEquals(day(from) + " to " + day(to), ((EditText) screen.findViewById(R.id.etTimeDuration)).getText().toString());
        // The image is chosen from the gallery option of the browse dialog, and a content URI is
        // returned as the gallery result.
        screen.findViewById(R.id.tvBrowseImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llSelectImage).performClick();
        Intent gallery = app.nextScreen(2000);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        screen.findViewById(R.id.btSubmit).performClick();
        // Allows time for the image upload and the submit request.
        app.settle(3000);

        // The submit is the last request sent.
        String body = app.backend.requests.get(app.backend.requests.size() - 1).body;
        // fixed_charges is sent as 0 because that field was left empty, and both dates are sent
        // with a midnight time.
        assertTrue(body, body.contains("\"user\":\"9876543210\",\"site_id\":\"S9\",\"total_amount\":4800,\"total_units\":520,\"fixed_charges\":0,\"other_charges\":15,"
                + "\"start_date\":\"" + day(from) + " 00:00:00\",\"end_date\":\"" + day(to) + " 00:00:00\""));
        // Takes bill_url out of the body with a regex and turns any escaped slashes back into
        // plain ones.
        String url = body.replaceAll(".*\"bill_url\":\"([^\"]*)\".*", "$1").replace("\\/", "/");
        // The URL path must name an existing file, which shows the image was written before the
        // submit.
        assertTrue(url, new File(Uri.parse(url).getPath()).isFile());
        // The screen closes itself once the submit is done.
        assertTrue(screen.isFinishing());
    }
}
