/*
 * Collects a landlord's electricity bill for one site, plus at most one photo of it, and sends
 * both to a server for analysis. Form fields and a date range returned by DateRangePickerActivity
 * are gathered into the shared jsonRequestBody. The photo comes from the camera or the gallery
 * once Dexter grants permissions, and it is shown through the image adapter. On submit,
 * UploadImages writes each attachment held by the SmartMeter singleton to the cache as a scaled
 * JPEG, puts it in an S3 bucket and keeps its URL. Only a "success" result leads to
 * sentBillForAnalysis, which posts the JSON through Retrofit; a 201 reply clears the singleton's
 * images and closes the host activity.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter.RecyclerViewAdapterForAppliancesImages;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ImageAttachmentForAppliances.ImageAttachmentForAppliances;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities.DateRangePickerActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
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
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment needs an arguments bundle with a "SiteID" string. It keeps its state in fields that
 * one submit shares across the UI thread, the AsyncTask and the Retrofit callback.
 */
public class UploadBillFragment extends Fragment {

    // ====================BIll Details =============

    private EditText etSelectDateRange, etTotalBillAmount, etTotalUnitsBilled, etTotalFixedCharges,etOtherCharges ;
    private TextInputLayout tilSelectDateRange ;
    /**
     * Both start out empty and are only set from the date-range picker result, so submitting fails
     * the empty-StartDate check until a range has been picked.
     */
    private String StartDate = "", EndDate = "" ;
    private LinearLayout llSubmit ;
    private Button btSubmit ;

    // ============= Bill Images =====================

    private CustomAppTextViewRegular tvBrowseImage ;
    private LinearLayout  llBrowseImage ;
    RecyclerView rvBillImages ;

    /**
     * Request codes that onActivityResult uses to route results: 0 for the camera and 1 for the
     * gallery. The date picker uses 2 and the settings screen uses 101.
     */
    private int REQUEST_CAMERA = 0 ;
    private int SELECT_FILE = 1 ;
    private APIService mAPIService ;
    RecyclerViewAdapterForAppliancesImages mRecyclerViewAdapterForBillImages ;
    String SiteID ;

    /**
     * Rebuilt in UploadImages.onPreExecute with one cache file per attachment. doInBackground
     * reads it by the same index.
     */
    private ArrayList<File> mFileToStoreImageFileTobepusherdOnS3Storage ;
    /**
     * Set by cameraIntent before the camera starts and read by onCaptureImageResult, so the two
     * calls must happen in that order on the same fragment instance.
     */
    File mPhotoFile ;
    /**
     * Kept as a field, so keys written by one submit attempt stay in place and are overwritten by
     * put on the next attempt.
     */
    JSONObject jsonRequestBody = new JSONObject() ;

    RecyclerView.LayoutManager RecyclerViewLayoutManager;

    LinearLayoutManager HorizontalLayout;

    /**
     * Null until the first doInBackground run; afterwards it is "success" or "error", and it is
     * handed to onPostExecute.
     */
    String mResultStatus = null ;
    /**
     * doInBackground appends to this list and clears it when any caught exception occurs.
     * sentBillForAnalysis sends only its first element.
     */
    private ArrayList<String> ImageUploadedS3URL = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the fragment was created without arguments, getArguments() returns null and this line
        // throws.
        SiteID = getArguments().getString("SiteID") ;
        return inflater.inflate(R.layout.fragment_upload_bill , container, false);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here and not in onCreateView, because initView looks them up through the
        // host activity once the view exists.
        initView();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the DateRangePickerActivity result. The range is taken only when StartDate is
        // present and not empty, so a cancelled picker leaves the earlier range unchanged.
        if (requestCode == 2) {
            // The result code is not checked on any branch. A cancelled camera or gallery result
            // still reaches its handler, which shows an error toast when no bitmap can be read.
            // Code 101 from the settings screen matches no branch and is ignored.
            if (data != null && data.getStringExtra("StartDate") != null && !data.getStringExtra("StartDate").equalsIgnoreCase("")) {
                StartDate = data.getStringExtra("StartDate");
                EndDate = data.getStringExtra("EndDate");
                String  DateRange = StartDate + " to " + EndDate ;
                etSelectDateRange.setText(DateRange);
            }
        } else if (requestCode == SELECT_FILE)
            onSelectFromGalleryResult(data);

        else if (requestCode == REQUEST_CAMERA)
            onCaptureImageResult(data);
    }

    /**
     * Finds every control through getActivity(). The layout container and the button both start
     * the same submit path, and initView ends by setting up the image picker and its list.
     */
    private void initView() {
        // ========= bill details =========
        tilSelectDateRange = getActivity().findViewById(R.id.tilTimeDuration) ;
        etSelectDateRange = getActivity().findViewById(R.id.etTimeDuration) ;
        etSelectDateRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateRangePicker() ;
            }
        });
        etTotalBillAmount = getActivity().findViewById(R.id.etTotalBillAmount) ;
        etTotalUnitsBilled = getActivity().findViewById(R.id.etTotalUnitsBilled) ;
        etTotalFixedCharges = getActivity().findViewById(R.id.etTotalFixedCharges) ;
        etOtherCharges = getActivity().findViewById(R.id.etOtherCharges) ;
        llSubmit = getActivity().findViewById(R.id.llSubmit) ;
        // A JSONException from building the request is only printed, so the submit then does
        // nothing visible.
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onSubmitButtonClicked();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        btSubmit = getActivity().findViewById(R.id.btSubmit) ;
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onSubmitButtonClicked();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // ======= Bill Images ===========
        uploadBillImages() ;
    }

    private void DateRangePicker() {
        Intent intent = new Intent(getActivity(), DateRangePickerActivity.class);
        // The result comes back to this fragment's onActivityResult under request code 2.
        startActivityForResult(intent, 2);
    }

    private void uploadBillImages() {
        tvBrowseImage = getActivity().findViewById(R.id.tvBrowseImage) ;
        tvBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both browse controls allow a new pick only while the singleton's attachment list
                // is empty, which limits the bill to one image.
                if (SmartMeter.getInstance().getmImageAttachmentForAppliancesList().size() < 1) {
                    requestPermission();
                } else {
                    Toast.makeText(getActivity(), "You can upload only 1 Images ...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llBrowseImage = getActivity().findViewById(R.id.llBrowseImage) ;

        llBrowseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SmartMeter.getInstance().getmImageAttachmentForAppliancesList().size() < 1) {
                    requestPermission();
                } else {
                    Toast.makeText(getActivity(), "You can upload only 1 Images ...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rvBillImages = getActivity().findViewById(R.id.rvBillImages);
        // The vertical manager set here is replaced two lines later by the horizontal one, so the
        // image list scrolls sideways.
        RecyclerViewLayoutManager = new LinearLayoutManager(getContext());
        rvBillImages.setLayoutManager(RecyclerViewLayoutManager);
        mRecyclerViewAdapterForBillImages = new RecyclerViewAdapterForAppliancesImages(getContext()) ;
        HorizontalLayout = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvBillImages.setLayoutManager(HorizontalLayout);
        rvBillImages.setAdapter(mRecyclerViewAdapterForBillImages);
    }

    private void onSubmitButtonClicked() throws JSONException {
        // The phone number and site ID are written before validation, so they are present even
        // when a later check stops the submit.
        jsonRequestBody.put("user",SmartMeter.getInstance().getConsumerMobileNumber());
        jsonRequestBody.put("site_id",SiteID) ;
        if (etTotalBillAmount.getText() != null && !etTotalBillAmount.getText().toString().equalsIgnoreCase("")){
            // Amount and units are required and are parsed as whole numbers. An empty field shows
            // a toast and returns before the date check or the upload.
            jsonRequestBody.put("total_amount",Integer.parseInt(etTotalBillAmount.getText().toString())) ;
        } else {
            Toast.makeText(getContext(), "Enter Bill Amount ....", Toast.LENGTH_SHORT).show();
            return ;
        }
        if (etTotalUnitsBilled.getText() != null && !etTotalUnitsBilled.getText().toString().equalsIgnoreCase("")){
            jsonRequestBody.put("total_units",Integer.parseInt(etTotalUnitsBilled.getText().toString())) ;
        } else {
            Toast.makeText(getContext(), "Enter Units Billed ....", Toast.LENGTH_SHORT).show();
            return ;
        }
        if (etTotalFixedCharges.getText() != null && !etTotalFixedCharges.getText().toString().equalsIgnoreCase("")){
            jsonRequestBody.put("fixed_charges",Integer.parseInt(etTotalFixedCharges.getText().toString())) ;
        } else {
            // Fixed and other charges are optional and default to 0. For example, amount "1500",
            // units "320" and a blank other-charges field send total_amount 1500, total_units 320
            // and other_charges 0.
            jsonRequestBody.put("fixed_charges",0) ;
        }
        if (etOtherCharges.getText() != null && !etOtherCharges.getText().toString().equalsIgnoreCase("")){
            jsonRequestBody.put("other_charges",Integer.parseInt(etOtherCharges.getText().toString())) ;
        } else {
            jsonRequestBody.put("other_charges",0) ;
        }
        // The date range is checked last, so missing amount or units are reported first. EndDate
        // is not checked separately, because the picker result sets both dates together.
        if (StartDate == null || StartDate.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Please select billing date range ....", Toast.LENGTH_SHORT).show();
            return ;
        }
        // Each date is sent as the picker's string followed by a midnight time, " 00:00:00".
        jsonRequestBody.put("start_date",StartDate + " 00:00:00");
        jsonRequestBody.put("end_date",EndDate + " 00:00:00");
        // Validation passed, so the image upload starts. The server post happens only later, from
        // onPostExecute.
        new UploadImages().execute();
    }

    private void requestPermission() {
        // Asks for storage, location and camera permissions together. onSameThread makes Dexter
        // call the listener on the calling thread, which is the UI thread here, so the dialogs can
        // be built directly.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA

                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                // The camera or gallery chooser appears only when every requested permission is
                // granted. A partial, non-permanent denial shows nothing.
                if (report.areAllPermissionsGranted()) {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.custom_layout_to_select_image);
                    LinearLayout llSelectImage = (LinearLayout) dialog.findViewById(R.id.llSelectImage);
                    LinearLayout llTakeImage = (LinearLayout) dialog.findViewById(R.id.llTakeImage);

                    llTakeImage.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    cameraIntent();
                                }
                            });

                    llSelectImage.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    galleryIntent();
                                }
                            });
                    dialog.show();
                }
                // A permanent denial can only be undone from system settings, so this offers a
                // shortcut to the app's settings page.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request without showing any rationale, so the system prompt
                // appears again.
                token.continuePermissionRequest();
            }
        }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle ACTION_IMAGE_CAPTURE.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On failure photoFile stays null and the camera is never started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app writes to a content URI instead of a file path. The authority
                // must match a FileProvider declared for this app, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.dorsatro.consumerapp.wifismartmeterapp.provider", photoFile);
                mPhotoFile = photoFile ;
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        // Started for a result, but request code 101 has no branch in onActivityResult, so
        // returning from settings does not repeat the permission check.
        startActivityForResult(intent, 101);
    }

    private void onCaptureImageResult(Intent data) {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File mFile = mPhotoFile ;
        // The capture result carries no bitmap because EXTRA_OUTPUT was set, so the image is read
        // back from the file that cameraIntent reserved.
        if (!mFile.exists()) {
            Toast.makeText(getActivity(), "Error while capturing image", Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap myBitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath());
        // An empty file (e.g. capture cancelled) cannot be decoded
        if (myBitmap == null) {
            Toast.makeText(getActivity(), "Error while capturing image", Toast.LENGTH_LONG).show();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The decoded bitmap is re-encoded as JPEG at quality 90 in memory and then written to a
        // new file named by the current epoch milliseconds.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination ;
        // From API 28 (P) the copy goes to the public Documents directory; on earlier versions it
        // goes to the root of external storage. Write errors are only printed, and the attachment
        // below is built either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                    System.currentTimeMillis() + ".jpg");
        } else {
            destination = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
        }
        FileOutputStream fo = null;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The attachment name joins the consumer's mobile number, the site ID and a
        // yyyyMMdd_HHmmss timestamp with underscores. UploadImages later uses this name for the
        // cache file and as the last part of the S3 key.
        String SerialNumber = SmartMeter.getInstance().getConsumerMobileNumber() + "_" + SiteID + "_" + df.format(c) + ".jpg"; // All images will save in .jpg format
        ImageAttachmentForAppliances mImageAttachmentForAppliances = new ImageAttachmentForAppliances(myBitmap, SerialNumber);
        mRecyclerViewAdapterForBillImages.addImage(mImageAttachmentForAppliances);
    }

    private void onSelectFromGalleryResult(Intent data) {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Bitmap bm = null;
        // A cancelled pick delivers null data, which leaves bm null and leads to the error toast
        // below.
        if (data != null) {
            try {
                // Decodes the full-size image from the picked content URI. A read error is printed
                // and treated as no image.
                bm = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bm == null) {
            Toast.makeText(getActivity(), "Error while selecting image", Toast.LENGTH_LONG).show();
            return;
        }
        String SerialNumber = SmartMeter.getInstance().getConsumerMobileNumber() + "_" + SiteID + "_" + df.format(c) + ".jpg"; // All images will save in .jpg format
        ImageAttachmentForAppliances mImageAttachmentForAppliances = new ImageAttachmentForAppliances(bm, SerialNumber);
        mRecyclerViewAdapterForBillImages.addImage(mImageAttachmentForAppliances);
    }

    private File createImageFile() throws IOException {

        // createTempFile puts generated characters between this prefix and ".jpg", so two captures
        // in the same second still get different files. The files go in the app's own external
        // Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    public static Bitmap scaleDown(Bitmap realImage, float maxImageSizeX, float maxImageSizeY, boolean filter) {
        // Uses the smaller of the two axis ratios so the result fits inside the box and keeps its
        // aspect ratio. For a 1600x1200 image in an 800x1000 box, the ratios are 0.5 and 0.83; 0.5
        // wins and gives 800x600. A 400x300 image gets ratio 2 and is enlarged to 800x600.
        float ratio = Math.min(maxImageSizeX / realImage.getWidth(), maxImageSizeY / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        // Bitmap.createScaledBitmap uses the filter flag to choose bilinear filtering.
        // UploadImages passes false.
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }

    /**
     * Runs the S3 step of a submit. Files are prepared on the UI thread, uploads run in the
     * background, and the result string decides whether the bill is posted.
     */
    class UploadImages extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new list on each run, filled in the same order as the singleton's attachment list
            // so that index i means the same image in both.
            mFileToStoreImageFileTobepusherdOnS3Storage = new ArrayList<>();
            for (int i=0;i< SmartMeter.getInstance().sizeOfImagesInAppliancesList() ; i++){
                // The cache file is named after the attachment's serial number, so an older file
                // with the same name is overwritten.
                File file = new File(getContext().getCacheDir(), SmartMeter.getInstance().getmImageAttachmentForAppliancesList().get(i).getSerialNumber());
                FileOutputStream out= null;
                try {
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Each image is fitted inside 800x1000 and written at JPEG quality 70. If the
                // stream cannot be opened, the file is still added to the list but holds nothing
                // new.
                Bitmap bm = scaleDown(SmartMeter.getInstance().getmImageAttachmentForAppliancesList().get(i).getImage(), 800, 1000, false);
                if (out != null) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mFileToStoreImageFileTobepusherdOnS3Storage.add(file) ;
            }
            // The progress dialog appears after the files are written, and the onPostExecute or
            // Retrofit callback paths hide it.
            SmartMeter.getInstance().showDialog("Submitting Bill Detail", getContext());
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                BasicAWSCredentials awsCreds = new BasicAWSCredentials(getString(R.string.aws_s3_access_key), getString(R.string.aws_s3_secret_key));
                AmazonS3Client s3Client = new AmazonS3Client(awsCreds);
                String bucketName = getString(R.string.s3_bucket_name);
                // The bucket name comes from string resources. The bucket is created when it does
                // not exist yet, so the first upload does not fail on a missing bucket.
                if (!s3Client.doesBucketExist(bucketName)) {
                    s3Client.createBucket(bucketName);
                }
                if (SmartMeter.getInstance().sizeOfImagesInAppliancesList() > 0) {
                    for (int i=0;i< SmartMeter.getInstance().sizeOfImagesInAppliancesList() ; i++){
                        // The size limit comes from the singleton while the files come from the
                        // field list, so both must still be the same length here. With no
                        // attachments the loop is skipped and the result is "success".
                        if (mFileToStoreImageFileTobepusherdOnS3Storage.get(i) != null) {
                            String nameOfImage = mFileToStoreImageFileTobepusherdOnS3Storage.get(i).getName();
                            // A random UUID folder keeps two uploads with the same file name from
                            // replacing each other. An example key is
                            // bill_analysis/<uuid>/<serial>.jpg.
                            String objectKey = "bill_analysis/" + UUID.randomUUID().toString() + "/" + nameOfImage;
                            // The object is stored with the PublicRead canned ACL, so the URL from
                            // getResourceUrl can be fetched without credentials.
                            s3Client.putObject(new PutObjectRequest(bucketName, objectKey, mFileToStoreImageFileTobepusherdOnS3Storage.get(i)).withCannedAcl(CannedAccessControlList.PublicRead));
                            String ImageUploadedUrl = s3Client.getResourceUrl(bucketName, objectKey);
                            ImageUploadedS3URL.add(ImageUploadedUrl);
                            mResultStatus = "success";
                            System.out.println("Images uploaded to S3 successfully");
                            // The cache copy is deleted only after its upload succeeds. When an
                            // exception occurs, the files not yet sent stay in the cache.
                            mFileToStoreImageFileTobepusherdOnS3Storage.get(i).delete();
                        } else {
                            System.out.println("No first image is attached");
                            mResultStatus = "success";
                        }
                    }
                } else {
                    mResultStatus = "success";
                }

            } catch (AmazonServiceException e) // The call was transmitted successfully, but Amazon S3 couldn't process
            {
                // Each caught failure empties the URL list and reports "error", so a partial
                // upload never reaches the server post. Other exception types are not caught here.
                System.err.println(e.getMessage());
                ImageUploadedS3URL.clear();
                mResultStatus = "error";
            } catch (AmazonClientException e) //Amazon S3 couldn't be contacted for a response, or the client  couldn't parse the response from Amazon S3
            {
                e.printStackTrace();
                ImageUploadedS3URL.clear();
                mResultStatus = "error";
            } catch (NullPointerException e) {
                e.printStackTrace();
                ImageUploadedS3URL.clear();
                mResultStatus = "error";
            }
            return mResultStatus;
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            System.out.println("Status for image sent to server is : "+status);
            // Null is reported as a generic failure. "success" goes on to the server post, which
            // hides the dialog itself, and "error" hides the dialog and asks the user to retry.
            if (status == null) {
                Toast.makeText(getContext(), "Something went wrong please retry", Toast.LENGTH_LONG).show();
                SmartMeter.getInstance().hideDialog();
            } else if (status.equals("success")) {
                try {
                    sentBillForAnalysis();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("error")) {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(getContext(), " Exception in uploading the images, Try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sentBillForAnalysis() throws JSONException {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Submitting", getActivity());
            // Only the first uploaded URL is sent as bill_url. When no image was attached, the key
            // is an empty string.
            if (ImageUploadedS3URL.size() > 0){
                jsonRequestBody.put("bill_url" , ImageUploadedS3URL.get(0)) ;
            } else {
                jsonRequestBody.put("bill_url" , "") ;
            }
            // The whole jsonRequestBody, including all keys set by onSubmitButtonClicked, is sent
            // as an application/json body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonRequestBody.toString()) ;
            mAPIService = ApiUtils.getAPIServiceForPropertyOwnerModule();
            // The first argument is "GP " followed by the consumer access token. The call is
            // enqueued, so the callbacks run later on Retrofit's callback thread.
            mAPIService.addBillForAnalysis("GP " + SmartMeter.getInstance().getConsumerAccessToken() , body).enqueue( new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonResponseBody = null ;
                        try {
                            jsonResponseBody = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only status 201 counts as a successful submit. Any other 2xx code gets
                        // the same error toast as a failed request.
                        if (response.code() == 201){
                            Toast.makeText(getContext(), "Bill Upload for analysis successfully.", Toast.LENGTH_SHORT).show();
                            // Clearing the singleton's images lets the next bill take a new photo.
                            // Finishing the host activity closes this form.
                            SmartMeter.getInstance().clearImagesFromAppliancesCategory();
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), "Error occurred , kindly resubmit or verify ...", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        Toast.makeText(getContext(), "Error occurred , kindly resubmit or verify ...", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getContext(), "Error occurred , kindly resubmit or verify ...", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The progress dialog from onPreExecute is still open at this point, so it is hidden
            // before the no-network toast.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getContext(), getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

}
