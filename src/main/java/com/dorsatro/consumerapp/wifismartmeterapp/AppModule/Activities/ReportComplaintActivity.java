/*
 * Collects one complaint for a meter and submits it in two stages. onCreate reads the category,
 * codes and IDs from intent extras and shows them. The browse controls allow up to two images,
 * taken by camera or picked from the gallery, once runtime permissions are granted. Submit checks
 * the summary and may read a GPS fix. It then runs UploadImages, which writes scaled JPEGs to the
 * cache and pushes them to S3. Only on "success" does sendComplaintToServer post the JSON
 * complaint, which names those same image files. The attachment list lives in the SmartMeter
 * singleton and is cleared on success, back or up.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters.RecyclerViewAdapterForComplaintImages;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.GPSTracker;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MyFileContentProvider;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewMedium1;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterImageAttachmentForComplaint.ImageAttachmentForComplaint;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportComplaintActivity extends BaseActivity {
    CustomAppTextViewMedium1 tvComplaintTitle;
    CustomAppTextViewRegular1 tvComplaintDescription;
    private static final String TAG = "Support Message Activity";
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    LinearLayoutManager HorizontalLayout;
    RecyclerViewAdapterForComplaintImages mRecyclerViewAdapterForComplaintImages;
    private RecyclerView rvComplaintImages;
    private EditText etComplaintSummary;
    private CustomAppTextViewRegular1 atvBrowseImage;
    private LinearLayout llBrowseImage;
    private LinearLayout llTransactionID, llOrderID;
    private View dividerForOrderID;
    private CustomAppTextViewRegular tvTransactionID, tvOrderID;
    private Button btSubmitMessage;
    public GPSTracker mGPSTracker;
    private RequestQueue mRequestQueue;
    /**
     * Outcome of the upload task: "success" or "error" is set in doInBackground and passed to
     * onPostExecute; it starts as null.
     */
    String mResultStatus = null;
    /**
     * Cache files written in onPreExecute, one per attachment and in the same order as the
     * singleton's attachment list. doInBackground reads them by that shared index.
     */
    private ArrayList<File> mFileToStoreImageFileTobepusherdOnS3Storage;
    /**
     * Each of these stays "" only when the intent has no extras at all; if extras exist but lack a
     * key, Bundle.getString returns null for that field.
     */
    String ConsumerMeterSerialNumber = "";
    String ConsumerProject = "";
    String ConsumerMeterType = "";
    String ConsumerName = "";
    String ActivityName = "";

    /**
     * ComplaintProvideLatLong is compared to the exact strings "True" and "False" on submit and
     * again when the JSON body is built.
     */
    String ComplaintType = "";
    String ComplaintDescription = "";
    String ComplaintProvideLatLong = "";
    String ElectricityBoard = "";
    String IsSerialNumberMandatory = "";
    /**
     * Filled on browse or submit with the name of the associated meter whose serial number equals
     * ConsumerMeterSerialNumber; it keeps its last value if none matches.
     */
    String SelectedMeterName = "";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Set only on the "True" location path when GPSTracker can get a location; otherwise they keep
     * their previous value.
     */
    private Double meterLatitude, meterLongitude;
    private String mSelectedProvideLatLong = "False";
    /**
     * The three complaint codes and the sub-category flag are forwarded unchanged into the
     * save_complaint body.
     */
    private String TopLevelComplaintCode = "";
    private String MidLevelComplaintCode = "";
    private String LowLevelComplaintCode = "";
    private String IsSubCategoryAvailable = "";
    /**
     * TransactionID and OrderID decide which rows initView shows, and they are sent only when
     * ActivityName is RechargeReceiptActivity.
     */
    private String TransactionID = "";
    private String OrderID = "";


    /**
     * Fits the bitmap inside a maxImageSize by maxImageSize1 box and keeps its aspect ratio by
     * using the smaller of the two scale factors. For example, 1600x1200 into 800x1000 gives
     * ratios 0.5 and 0.83, so 0.5 yields 800x600. Smaller images are enlarged: 400x300 gives
     * ratios 2.0 and 3.33, so it becomes 800x600.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   float maxImageSize1,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize1 / realImage.getHeight());

        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read before initView, because initView writes ComplaintType and
        // ComplaintDescription into the views and uses TransactionID and OrderID to choose
        // visibility.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_complaint);
        if (getIntent().getExtras() != null) {
            ConsumerMeterSerialNumber = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
            ConsumerProject = getIntent().getExtras().getString("ConsumerProject");
            ConsumerMeterType = getIntent().getExtras().getString("ConsumerMeterType");
            ConsumerName = getIntent().getExtras().getString("ConsumerName");
            ActivityName = getIntent().getExtras().getString("ActivityName");
            ComplaintType = getIntent().getExtras().getString("ComplaintType");
            ComplaintDescription = getIntent().getExtras().getString("ComplaintDescription");
            ComplaintProvideLatLong = getIntent().getExtras().getString("ComplaintProvideLatLong");
            ElectricityBoard = getIntent().getExtras().getString("ElectricityBoard");
            IsSerialNumberMandatory = getIntent().getExtras().getString("IsSerialNumberMandatory");
            TopLevelComplaintCode = getIntent().getExtras().getString("TopLevelComplaintCode");
            MidLevelComplaintCode = getIntent().getExtras().getString("MidLevelComplaintCode");
            LowLevelComplaintCode = getIntent().getExtras().getString("LowLevelComplaintCode");
            IsSubCategoryAvailable = getIntent().getExtras().getString("IsSubCategoryAvailable");

            TransactionID = getIntent().getExtras().getString("TransactionID");
            OrderID = getIntent().getExtras().getString("OrderID");
        }
        initView();
        initViewToShowImagesInRecyclerView();
        initStatusBarColor();
        ActionBar actionBar1 = getSupportActionBar();
        actionBar1.setDisplayHomeAsUpEnabled(true);
        // The action bar shows the complaint category as its title, the same text as
        // tvComplaintTitle.
        actionBar1.setTitle(ComplaintType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen event with the flag true here; onPause, onStop and onDestroy log the
        // same event with false.
        UtilFunctions.EventLogging(ReportComplaintActivity.this, getResources().getString(R.string.Report_Complaint_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(ReportComplaintActivity.this, getResources().getString(R.string.Report_Complaint_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is created lazily in sendComplaintToServer, so it is null if no submission
        // reached the network step; stop() halts its dispatcher threads.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        UtilFunctions.EventLogging(ReportComplaintActivity.this, getResources().getString(R.string.Report_Complaint_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(ReportComplaintActivity.this, getResources().getString(R.string.Report_Complaint_Activity), null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the singleton's attachments so the next complaint screen starts with no images.
        SmartMeter.getInstance().clearImagesFromComplaintCategory();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            SmartMeter.getInstance().clearImagesFromComplaintCategory();
            finish();
        }
        // Returns true for every menu item, so all selections count as handled even when they are
        // not the up button.
        return true;
    }

    private void initView() {
        tvComplaintTitle = findViewById(R.id.tvComplaintTitle);
        tvComplaintTitle.setText(ComplaintType);
        tvComplaintDescription = findViewById(R.id.tvComplaintDescription);
        tvComplaintDescription.setText(ComplaintDescription);
        etComplaintSummary = findViewById(R.id.etComplaintSummary);
        etComplaintSummary.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etComplaintSummary.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        dividerForOrderID = findViewById(R.id.dividerForOrderID);
        llTransactionID = findViewById(R.id.llTransactionID);
        llOrderID = findViewById(R.id.llOrderID);
        tvTransactionID = findViewById(R.id.tvTransactionID);
        tvOrderID = findViewById(R.id.tvOrderID);

        // The transaction row and the divider show only for a non-null, non-empty TransactionID;
        // the order row is checked on its own below.
        if (TransactionID != null && !TransactionID.equalsIgnoreCase("")) {
            llTransactionID.setVisibility(View.VISIBLE);
            tvTransactionID.setText(TransactionID);
            dividerForOrderID.setVisibility(View.VISIBLE);

        }
        if (OrderID != null && !OrderID.equalsIgnoreCase("")) {
            llOrderID.setVisibility(View.VISIBLE);
            tvOrderID.setText(OrderID);

        }

        atvBrowseImage = findViewById(R.id.atvBrowseImage);
        // The text link and the row below share the same logic, so either one opens the image
        // picker.
        atvBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit of two is checked against the singleton's attachment count. With 0 or
                // 1 image the meter name is looked up and permissions are requested; with 2 only
                // the toast is shown.
                if (SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList() < 2) {
                    for (int i = 0; i < SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().size(); i++) {
                        if (ConsumerMeterSerialNumber.equals(SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().get(i).getSerialNo())) {
                            SelectedMeterName = SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().get(i).getNameOfMeter();
                            break;
                        }
                    }
                    requestPermission();
                } else {
                    Toast.makeText(ReportComplaintActivity.this, "You can upload only 2 Images ...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llBrowseImage = findViewById(R.id.llBrowseImage);
        llBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList() < 2) {
                    for (int i = 0; i < SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().size(); i++) {
                        if (ConsumerMeterSerialNumber.equals(SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().get(i).getSerialNo())) {
                            SelectedMeterName = SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().get(i).getNameOfMeter();
                            break;
                        }
                    }
                    requestPermission();
                } else {
                    Toast.makeText(ReportComplaintActivity.this, "You can upload only 2 Images ...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btSubmitMessage = findViewById(R.id.btSubmitMessage);
        btSubmitMessage.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        btSubmitMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or whitespace-only summary sets an error on the field and starts
                // nothing.
                if (!etComplaintSummary.getText().toString().trim().equals("") && etComplaintSummary.getText().toString().trim() != null) {
                    for (int i = 0; i < SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().size(); i++) {
                        if (ConsumerMeterSerialNumber.equals(SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().get(i).getSerialNo())) {
                            SelectedMeterName = SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeter().get(i).getNameOfMeter();
                            break;
                        }
                    }
                    // Only "True" reads a location before uploading and "False" uploads straight
                    // away. Any other value makes the submit tap do nothing.
                    if (ComplaintProvideLatLong.equals("True")) {
                        mGPSTracker = new GPSTracker(ReportComplaintActivity.this);
                        if (mGPSTracker.canGetLocation()) {
                            meterLatitude = mGPSTracker.getLatitude();
                            meterLongitude = mGPSTracker.getLongitude();
                            // If either coordinate is exactly 0, both are reset to 0.0, so (12.9,
                            // 0.0) becomes (0.0, 0.0). The upload still goes ahead.
                            if (meterLongitude == 0 || meterLatitude == 0) {
                                meterLatitude = 0.0;
                                meterLongitude = 0.0;
                            }
                            new UploadImages().execute();
                        } else {
                            // With no location source, the settings alert is shown and nothing is
                            // uploaded; the user must tap submit again.
                            mGPSTracker.showSettingsAlert();
                        }
                    } else if (ComplaintProvideLatLong.equals("False")) {
                        new UploadImages().execute();
                    }
                } else {
                    etComplaintSummary.setError("Please explain the problem ...");
                }
            }
        });

    }


    private void initViewToShowImagesInRecyclerView() {
        // Attachments appear in one horizontal row. The vertical manager set first is replaced at
        // the second setLayoutManager call.
        rvComplaintImages = (RecyclerView) findViewById(R.id.rvComplaintImages);
        RecyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvComplaintImages.setLayoutManager(RecyclerViewLayoutManager);

        mRecyclerViewAdapterForComplaintImages = new RecyclerViewAdapterForComplaintImages(getApplicationContext());
        HorizontalLayout = new LinearLayoutManager(ReportComplaintActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvComplaintImages.setLayoutManager(HorizontalLayout);
        rvComplaintImages.setAdapter(mRecyclerViewAdapterForComplaintImages);
    }

    private void galleryIntent() {
        // Opens the picker for images in external media storage; the result comes back under
        // SELECT_FILE.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, SELECT_FILE);
    }

    private void cameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is told to write to the content provider's URI, and the grant flags let
        // it read and write through that URI. The result is then read from a file, not from the
        // returned intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and request code 101 from openSettings matches
        // neither branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    private void onCaptureImageResult(Intent data) {
        Date currentTime = Calendar.getInstance().getTime();
        // Uses the same pattern as the gallery path. The attachment name is built as
        // serial_mobile_yyyyMMdd_HHmmss.jpg, which is only as fine-grained as one second. "HH" is
        // the 24-hour clock.
        SimpleDateFormat mSDFSerialNumberInDateForamt = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // A missing file means the capture produced nothing, so a toast is shown and no attachment
        // is added.
        File f = new File(getFilesDir(), "newImage.jpg");
        if (!f.exists()) {
            Toast.makeText(getBaseContext(),
                    "Error while capturing image", Toast.LENGTH_LONG).show();

            return;
        }

        Bitmap bitmap = null;
        // The camera writes the captured image to this file
        bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The decoded image is re-encoded as JPEG at quality 90 for the external copy only; the
        // attachment keeps the decoded bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File destination;
        // From Android P on the copy goes to the public Documents folder, and before that to the
        // external storage root. The file is named by the current time in milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                    System.currentTimeMillis() + ".jpg");
        } else {
            destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        }

        FileOutputStream fo;
        try {
            // A write failure is only printed; the image is still attached below.
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The attachment name becomes the S3 object's file name and is later sent as Image1 or
        // Image2. Two images taken within the same second get the same name.
        ImageAttachmentForComplaint mImageAttachmentForComplaint = new ImageAttachmentForComplaint(
                bitmap
                , "" + ConsumerMeterSerialNumber + "_" + SmartMeter.getInstance().getConsumerMobileNumber() + "_" + mSDFSerialNumberInDateForamt.format(currentTime) + ".jpg");
        mRecyclerViewAdapterForComplaintImages.addImage(mImageAttachmentForComplaint);
    }

    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat mSDFSerialNumberInDateForamt = new SimpleDateFormat("yyyyMMdd_HHmmss");
        if (data != null) {
            try {
                // If data is null or decoding throws, bm stays null and nothing is attached.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Covers both a missing intent and a failed decode, so the user sees one message for
        // either.
        if (bm == null) {
            Toast.makeText(getBaseContext(),
                    "Error while selecting image", Toast.LENGTH_LONG).show();
            return;
        }
        ImageAttachmentForComplaint mImageAttachmentForComplaint = new ImageAttachmentForComplaint(
                bm
                , "" + ConsumerMeterSerialNumber + "_" + SmartMeter.getInstance().getConsumerMobileNumber() + "_" + mSDFSerialNumberInDateForamt.format(currentTime) + ".jpg");
        mRecyclerViewAdapterForComplaintImages.addImage(mImageAttachmentForComplaint);
    }

    private void initStatusBarColor() {
        final Window mWindowForSettingActvity = getWindow();
        // These flags let the layout extend under the status bar, and the status bar gets a fixed
        // red color.
        mWindowForSettingActvity.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mWindowForSettingActvity.setStatusBarColor(Color.parseColor("#BA321A"));
    }


    /**
     * Runs in three steps: onPreExecute on the UI thread writes cache files, doInBackground
     * uploads them off the main thread, and onPostExecute on the UI thread either submits the
     * complaint or reports an error. As an inner class it reads and writes the activity's fields
     * directly.
     */
    class UploadImages extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Builds an S3 client from the access key and secret held in string resources,
                // then works against the bucket named in resources.
                BasicAWSCredentials credentialsForS3 =
                        new BasicAWSCredentials(getString(R.string.aws_s3_access_key), // AWS Access Key ID
                                getString(R.string.aws_s3_secret_key)); // AWS Secret Access Key

                AmazonS3 s3Client = new AmazonS3Client(credentialsForS3);

                String bucketName = getString(R.string.s3_bucket_name); // Bucket name

                // The bucket is created when it does not yet exist, so the first upload can go
                // ahead into a fresh bucket.
                if (!s3Client.doesBucketExist(bucketName)) {
                    s3Client.createBucket(bucketName);
                }


                // The loop bound is the singleton's attachment count, which matches the size of
                // the file list that onPreExecute built from the same list.
                if (SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList() > 0) {
                    for (int i = 0; i < SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList(); i++) { // looping images

                        if (mFileToStoreImageFileTobepusherdOnS3Storage.get(i) != null) {
                            String key = mFileToStoreImageFileTobepusherdOnS3Storage.get(i).getName();
                            // The object key is the path prefix from resources followed by the
                            // cache file name. The object uses a private ACL, and each successful
                            // put sets "success".
                            s3Client.putObject(new PutObjectRequest(bucketName,
                                    getString(R.string.s3_complaint_image_path) + key,
                                    mFileToStoreImageFileTobepusherdOnS3Storage.get(i)
                            ).withCannedAcl(CannedAccessControlList.Private));
                            mResultStatus = "success";
                            System.out.println("Images uploaded to S3 successfully");

                            //Deletion of local copy
                            mFileToStoreImageFileTobepusherdOnS3Storage.get(i).delete();
                        } else {
                            System.out.println("No first image is attached");
                            mResultStatus = "success";
                        }

                    }

                } else mResultStatus = "success";
            } catch (AmazonServiceException e) {
                // An S3 service error and a client-side error both map to "error", which
                // onPostExecute turns into a retry toast.
                System.err.println(e.getMessage());
                mResultStatus = "error";
            } catch (AmazonClientException ace) {
                // A client-side failure, such as lost network, is reported as an error.
                ace.printStackTrace();
                mResultStatus = "error";
            } catch (NullPointerException e) {
                e.printStackTrace();
                mResultStatus = "error";
            }
            return mResultStatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new list is made for each run, so files from an earlier submission are not
            // uploaded again.
            mFileToStoreImageFileTobepusherdOnS3Storage = new ArrayList<>();
            for (int i = 0; i < SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList(); i++) {
                // Each cache file is named after its attachment name, so the S3 key and the Image1
                // and Image2 values in the JSON body line up.
                File f = new File(getApplicationContext().getCacheDir(), SmartMeter.getInstance().getmImageAttachmentForComplaintList().get(i).getSerialNumber());
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Each image is fitted within 800x1000 without filtering. It is then compressed as
                // JPEG at quality 70 into the file opened above.
                Bitmap bitmap = scaleDown(SmartMeter.getInstance().getmImageAttachmentForComplaintList().get(i).getImage(), 800, 1000, false);


                // Write the scaled bitmap as JPEG into the cache file
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mFileToStoreImageFileTobepusherdOnS3Storage.add(f);
            }
            // The dialog is shown only after all cache files are written. It stays up until
            // sendComplaintToServer, the null-result branch or the error branch hides it.
            SmartMeter.getInstance().showDialog("Submitting Complaint", ReportComplaintActivity.this);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On "success" the progress dialog stays up, and sendComplaintToServer hides it when
            // the server answers or when there is no network.
            System.out.println("Status for image sent to server is : " + result);
            // A null result means no branch recorded a status.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Something went wrong please retry", Toast.LENGTH_LONG).show();
                SmartMeter.getInstance().hideDialog();
            } else if (result.equals("success")) {
                sendComplaintToServer(ComplaintType, "", etComplaintSummary.getText().toString().trim());
            } else if (result.equals("error")) {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(getApplicationContext(), " Exception in uploading the images, Try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * onPostExecute always passes "" as Email. The summary text is trimmed before it is sent.
     */
    private void sendComplaintToServer(final String ComplaintCategory, final String Email, final String QueryDescription) {
        // Without a network the dialog from onPreExecute is hidden here, since no response
        // callback will run.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            final String URLToSubmitComplaint = SmartMeter.getInstance().getProductionURL() + "save_complaint";
            JsonObjectRequest mJsonObjectRequestToSubmitComplaint = new JsonObjectRequest(Request.Method.POST, URLToSubmitComplaint, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                try {

                                    // Status 0 means saved: the dialog is hidden, the attachments
                                    // are cleared and the screen closes. Status 1 hides the dialog
                                    // and asks the user to retry. A JSON error is only printed.
                                    int mStatus = response.getInt("Status");
                                    if (mStatus == 0) {
                                        SmartMeter.getInstance().hideDialog();
                                        Toast.makeText(getApplicationContext(), "Your Query successfully Submitted", Toast.LENGTH_LONG).show();
                                        SmartMeter.getInstance().clearImagesFromComplaintCategory();
                                        finish();
                                    } else if (mStatus == 1) {
                                        SmartMeter.getInstance().hideDialog();
                                        Toast.makeText(getApplicationContext(), "Something went wrong with server please retry", Toast.LENGTH_LONG).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else
                                Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The dialog is hidden first for every error type. An auth failure also hands
                    // off to SmartMeter's redirect for an expired session.
                    SmartMeter.getInstance().hideDialog();
                    if (error instanceof AuthFailureError) {
                        Toast.makeText(getApplicationContext(), "Session Expired", Toast.LENGTH_LONG).show();
                        SmartMeter.getInstance().AuthFailureErrorRedirectFunction(ReportComplaintActivity.this);
                    } else if (error instanceof TimeoutError)
                        Toast.makeText(getApplicationContext(), "Timeout Error, please retry", Toast.LENGTH_LONG).show();
                    else Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    String mAuthToken = SmartMeter.getInstance().getConsumerAccessToken();
                    // The header name comes from a string resource, and its value is "GP "
                    // followed by the consumer access token.
                    params.put(getResources().getString(R.string.auth), "GP " + SmartMeter.getInstance().getConsumerAccessToken());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    JSONObject mJsonParamsToBeSent = new JSONObject();
                    try {
                        mJsonParamsToBeSent.put("SerialNo", ConsumerMeterSerialNumber);
                        mJsonParamsToBeSent.put("Project", ElectricityBoard);
                        mJsonParamsToBeSent.put("Title", ComplaintCategory);
                        mJsonParamsToBeSent.put("Query", QueryDescription);
                        mJsonParamsToBeSent.put("Email", Email);
                        mJsonParamsToBeSent.put("Date", SmartMeter.getInstance().getCustomDateTimeForComplaint());
                        mJsonParamsToBeSent.put("IsSubCategory", IsSubCategoryAvailable);
                        mJsonParamsToBeSent.put("TopLevelCode", TopLevelComplaintCode);
                        mJsonParamsToBeSent.put("MidLevelCode", MidLevelComplaintCode);
                        mJsonParamsToBeSent.put("SubLevelCode", LowLevelComplaintCode);
                        if (ComplaintProvideLatLong.equals("True")) {
                            mJsonParamsToBeSent.put("ProvideLatLong", ComplaintProvideLatLong);
                            mJsonParamsToBeSent.put("Latitude", meterLatitude);
                            mJsonParamsToBeSent.put("Longitude", meterLongitude);
                        } else {
                            mJsonParamsToBeSent.put("ProvideLatLong", "False");
                        }

                        // Image fields follow the attachment count. With 2 both names are sent,
                        // with 1 only Image1 is filled, and any other count sends two empty
                        // strings.
                        if (SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList() == 2) {
                            mJsonParamsToBeSent.put("Image1", SmartMeter.getInstance().getmImageAttachmentForComplaintList().get(0).getSerialNumber());
                            mJsonParamsToBeSent.put("Image2", SmartMeter.getInstance().getmImageAttachmentForComplaintList().get(1).getSerialNumber());
                        } else if (SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList() == 1) {
                            mJsonParamsToBeSent.put("Image1", SmartMeter.getInstance().getmImageAttachmentForComplaintList().get(0).getSerialNumber());
                            mJsonParamsToBeSent.put("Image2", "");
                        } else if (SmartMeter.getInstance().sizeOfImagesInComplaintCategoryList() == 0) {
                            mJsonParamsToBeSent.put("Image1", "");
                            mJsonParamsToBeSent.put("Image2", "");
                        } else {
                            mJsonParamsToBeSent.put("Image1", "");
                            mJsonParamsToBeSent.put("Image2", "");
                        }
                        mJsonParamsToBeSent.put("IsSerialNoAvailable", IsSerialNumberMandatory);
                        // Recharge receipt complaints also carry the order and transaction IDs
                        // shown in the header rows.
                        if (ActivityName != null && ActivityName.equalsIgnoreCase("RechargeReceiptActivity")) {
                            mJsonParamsToBeSent.put("GpOrderId", OrderID);
                            mJsonParamsToBeSent.put("TransactionId", TransactionID);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    System.out.println("JSON Body is : " + mJsonParamsToBeSent.toString());
                    return mJsonParamsToBeSent.toString().getBytes();
                }
            };
            // 20 s timeout with one retry
            mJsonObjectRequestToSubmitComplaint.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
            //Request Handler
            if (mRequestQueue == null) {
                // Passing a null stack makes Volley choose its default HTTP stack.
                mRequestQueue = Volley.newRequestQueue(ReportComplaintActivity.this, null);
            }
            // One request queue is reused for every submission and stopped at destroy.
            mRequestQueue.add(mJsonObjectRequestToSubmitComplaint);
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(ReportComplaintActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }


    private void requestPermission() {

        // Asks for storage read, storage write and fine location in one request. The picker dialog
        // opens only when all three are granted.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // A plain Dialog offers two choices, and each one dismisses the dialog
                            // before starting the camera or gallery activity.
                            final Dialog bottomSheetDialog = new Dialog(ReportComplaintActivity.this);
                            bottomSheetDialog.setContentView(R.layout.custom_layout_to_select_image);
                            LinearLayout mLinkSelectImages = bottomSheetDialog.findViewById(R.id.llSelectImage);
                            LinearLayout mLinkTakeImages = bottomSheetDialog.findViewById(R.id.llTakeImage);
                            mLinkTakeImages.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomSheetDialog.dismiss();
                                    cameraIntent();
                                }
                            });
                            mLinkSelectImages.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bottomSheetDialog.dismiss();
                                    galleryIntent();
                                }
                            });
                            bottomSheetDialog.show();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token shows the system prompt again without any custom
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Errors from the permission library itself are only shown as a toast, and
                        // no picker opens.
                        Toast.makeText(getApplicationContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }).onSameThread().check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Cancel just closes the dialog, so the picker stays unavailable until the permissions are
        // granted.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        // The package URI opens this app's own details page in system settings. Returning from it
        // does not reopen the picker; the user taps browse again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
}
