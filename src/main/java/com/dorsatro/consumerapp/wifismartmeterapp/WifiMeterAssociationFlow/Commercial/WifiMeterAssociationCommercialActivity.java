/*
 * Runs a seven-page onboarding pager that associates a WiFi smart meter for a commercial consumer,
 * then submits what was collected. The Next buttons move through the pages. Past the last page, an
 * AsyncTask scales the bill images held in the SmartMeter singleton, writes them as JPEGs to the
 * cache directory and uploads them to S3. When the upload succeeds, a JSON payload is built from
 * the intent extras, the GPS position and the onboarding values that the fragments stored on
 * SmartMeter, then posted to the association API. The Status code in the response picks the dialog
 * shown, and the shared onboarding state is cleared on success and in onDestroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Commercial;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.GPSTracker;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Adapter.RestaurantOnBoardingViewPagerAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.AvoidingPenaltiesFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.BestPowerDayFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.BudgetingFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.ControllingOperationalHoursOfAppliancesFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.MeterNameAndUnitPriceFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.SetupAndCleaningHoursFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.TimeofDayFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.BillImage.BillImage;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherits showAlert and showSweetAlertDialog, which the association response handler calls to
 * report failures.
 */
public class WifiMeterAssociationCommercialActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields in onCreate, so they are null until bind has run.
     */
    @BindView(R.id.AnalyticsTab)
    TabLayout AnalyticsTab;
    @BindView(R.id.vpForAssociatingMeter)
    ViewPager vpForAssociatingMeter;
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @BindView(R.id.pageIndicatorForMeterAssociatingProcess)
    CirclePageIndicator pageIndicatorForMeterAssociatingProcess;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvSkip)
    CustomAppTextViewRegular tvSkip;

    /**
     * Copied from the intent extras in onCreate; with no extras bundle they keep their defaults of
     * 0 or null.
     */
    int SmartMeterNetworkID;
    int InternetProvidingNetworkID;
    int keyOfwifiSmartMeter;
    /**
     * Holds the same extra as stringConsumerCategory: this copy is given to
     * SetupAndCleaningHoursFragment, the other goes into the JSON payload.
     */
    String consumerCategory;
    String stringConsumerCategory;
    /**
     * The CT ratio is sent unchanged as two separate integers in the association payload.
     */
    int CTRatioNumerator;
    int CTRatioDenominator;

    /**
     * initView rebuilds the adapter on every onResume and then restores this page, so the user
     * returns to the step they left; the indicator's page listener keeps it current.
     */
    private int CurrentViewPagerItemPosition = 0;

    /**
     * Last Status value read from the association response; 0 takes the success branch and 1 to 6
     * show warnings.
     */
    public int statusFlag;

    //Creating Variables For Server Communications
    private APIService mAPIService;

    /**
     * Boxed so null can mean no reading yet; they are forced to 0.0 when a reading is missing or
     * zero.
     */
    private Double meterLatitude;
    private Double meterLongitude;
    public GPSTracker mGPSTracker;

    /**
     * Built in onPreExecute with one file per bill image, in the same order as SmartMeter's image
     * list, so doInBackground can index both with the same i.
     */
    private ArrayList<File> mFileToStoreImageFileTobepusherdOnS3Storage;
    /**
     * Set to "success", "error" or null by doInBackground; onPostExecute treats null as a generic
     * retry case.
     */
    String mResultStatus = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_meter_association_commerical);
        // Must come after setContentView, because the bound IDs are looked up in that layout.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            SmartMeterNetworkID = bundle.getInt("SmartMeterNetworkID");
            InternetProvidingNetworkID = bundle.getInt("InternetProvidingNetworkID");
            // Read from the extra named "keyString".
            keyOfwifiSmartMeter = bundle.getInt("keyString");
            consumerCategory = bundle.getString("ConsumerCategory");

            stringConsumerCategory = bundle.getString("ConsumerCategory");
            CTRatioNumerator = bundle.getInt("CTRatioNumerator");
            CTRatioDenominator = bundle.getInt("CTRatioDenominator");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreate means a fresh adapter is attached each time the
        // activity returns to the foreground.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton outlives this activity, so its timing slots, onboarding data and bill
        // images are dropped here so that the next flow starts empty.
        SmartMeter.getInstance().clearRestaurantTimingSlots();
        SmartMeter.getInstance().clearmRestaurantOnboardingData();
        SmartMeter.getInstance().clearBillImageList();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        // The adapter has to be set before setupWithViewPager so the tabs can take their titles
        // from it.
        setupViewPager(vpForAssociatingMeter);

        AnalyticsTab.setupWithViewPager(vpForAssociatingMeter);
        vpForAssociatingMeter.setCurrentItem(CurrentViewPagerItemPosition);

    }

    private void setupViewPager(final ViewPager viewPagerAnalystic) {

        // Seven pages with indices 0 to 6; the bound of 6 in the Next handlers equals the last
        // index, so adding or removing a page means changing that bound too.
        RestaurantOnBoardingViewPagerAdapter adapter = new RestaurantOnBoardingViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MeterNameAndUnitPriceFragment(), "Meter Serial Number and Unit Price");
        // BudgetingFragment is handed this activity as a constructor argument.
        adapter.addFragment(new BudgetingFragment(this), "Budgeting");
        adapter.addFragment(new SetupAndCleaningHoursFragment(consumerCategory), "Setup and Cleaning Hours");
        adapter.addFragment(new ControllingOperationalHoursOfAppliancesFragment(), "Controlling Operational hours");
        adapter.addFragment(new BestPowerDayFragment(), "Best Power Day");
        adapter.addFragment(new AvoidingPenaltiesFragment(), "Avoiding Penalties");
        adapter.addFragment(new TimeofDayFragment(), "Time Of Day");

        viewPagerAnalystic.setAdapter(adapter);
        // Listener with no behaviour; the position is tracked through the indicator's listener
        // below.
        viewPagerAnalystic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Page indicator for the onboarding steps
        pageIndicatorForMeterAssociatingProcess.setViewPager(viewPagerAnalystic);
        // The radius is in pixels, so 3.5dp is scaled by density: on a density-3.0 screen it
        // becomes 10.5 px.
        float density = getResources().getDisplayMetrics().density;
        pageIndicatorForMeterAssociatingProcess.setRadius(3.5f * density);

        pageIndicatorForMeterAssociatingProcess.setCentered(true);
        // Page selections reported through the indicator update CurrentViewPagerItemPosition,
        // which initView uses to restore the page.
        pageIndicatorForMeterAssociatingProcess.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("Month Position scrolled : " + position);
            }

            @Override
            public void onPageSelected(int position) {
                CurrentViewPagerItemPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 5, 5 + 1 = 6 is within the bound and the pager moves to the last page;
                // from page 6, 7 exceeds it and submission starts instead.
                if (viewPagerAnalystic.getCurrentItem() + 1 <= 6) {
                    viewPagerAnalystic.setCurrentItem(viewPagerAnalystic.getCurrentItem() + 1);
                } else {
                    // Records whether any bill image was attached; JSONDataForCommercialUser later
                    // sends this as TODBillImageSubmitted.
                    if (SmartMeter.getInstance().getmBillImage().size() > 0) {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(true);
                    } else {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(false);
                    }

                    // A new task is created on every press because an AsyncTask instance can be
                    // executed only once.
                    UploadImages mUploadImages = new UploadImages();
                    mUploadImages.execute();
                }
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as the llNext handler, so the arrow and the container act as one
                // Next control.
                if (viewPagerAnalystic.getCurrentItem() + 1 <= 6) {
                    viewPagerAnalystic.setCurrentItem(viewPagerAnalystic.getCurrentItem() + 1);
                } else {
                    if (SmartMeter.getInstance().getmBillImage().size() > 0) {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(true);
                    } else {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(false);
                    }
                    UploadImages mUploadImages = new UploadImages();
                    mUploadImages.execute();
                }
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving by Skip still reaches onDestroy, which clears the shared onboarding
                // data.
                finish();
            }
        });
    }

    /**
     * onPreExecute runs on the UI thread, writes the image files and shows a progress dialog;
     * doInBackground uploads them; onPostExecute either continues to the association request or
     * hides the dialog and shows an error toast.
     */
    class UploadImages extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... avoid) {
            try {
                // The S3 client is built from credentials and a bucket name read from string
                // resources.
                BasicAWSCredentials credentials = new BasicAWSCredentials(getString(R.string.aws_s3_access_key),
                        getString(R.string.aws_s3_secret_key));
                AmazonS3 s3Client = new AmazonS3Client(credentials);

                String BUCKET_NAME = getString(R.string.s3_bucket_name);

                // The bucket is created if it is absent, so the puts below have a target.
                if (!s3Client.doesBucketExist(BUCKET_NAME)) {
                    s3Client.createBucket(BUCKET_NAME);
                }
                // With no bill images nothing is uploaded and the result is still "success", so
                // association goes ahead without images.
                if (SmartMeter.getInstance().sizeOfBillImageList() > 0) {
                    // The bound is the singleton's current list size, which relies on it still
                    // matching the file list built in onPreExecute.
                    for (int i = 0; i < SmartMeter.getInstance().sizeOfBillImageList(); i++) {
                        if (mFileToStoreImageFileTobepusherdOnS3Storage.get(i) != null) {
                            String mFileName = mFileToStoreImageFileTobepusherdOnS3Storage.get(i).getName();
                            // The object key joins the fixed prefix, the consumer's mobile number
                            // and the cache file name; the object is stored with a private ACL.
                            s3Client.putObject(new PutObjectRequest(BUCKET_NAME, "TOD_BILL_IMAGE/" + SmartMeter.getInstance().getConsumerMobileNumber() + "/" + mFileName, mFileToStoreImageFileTobepusherdOnS3Storage.get(i)).withCannedAcl(CannedAccessControlList.Private));
                            mResultStatus = "success";
                            System.out.println("Images uploaded to S3 successfully");
                            // The local copy is deleted only after its put returns; if an
                            // exception stops the loop, files not yet reached stay in the cache.
                            mFileToStoreImageFileTobepusherdOnS3Storage.get(i).delete();
                        } else {
                            //If no Image then send JSON object to server for processing
                            System.out.println("No first image is attached");
                            mResultStatus = "success";
                        }
                    }
                } else {
                    mResultStatus = "success";
                }
            } catch (AmazonServiceException ase) {
                System.err.println(ase.getMessage());
                mResultStatus = "error";
            } catch (AmazonClientException e) {
                e.printStackTrace();
                mResultStatus = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                mResultStatus = "error";
            }

            return mResultStatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A fresh list on each run, so a retry rewrites every file from the current bitmaps.
            mFileToStoreImageFileTobepusherdOnS3Storage = new ArrayList<>();

            for (int i = 0; i < SmartMeter.getInstance().sizeOfBillImageList(); i++) {
                // Each file is named after its BillImage's image name; the same names are later
                // sent as TODBillImageName in the payload.
                File file = new File(getApplicationContext().getCacheDir(), ((BillImage) SmartMeter.getInstance().getmBillImage().get(i)).getImageName());
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bitmapBillImage = ((BillImage) SmartMeter.getInstance().getmBillImage().get(i)).getImage();

                // Fits the bitmap inside 800 by 1000 while keeping its aspect ratio; see
                // scaleDown.
                Bitmap scaled = scaleDown(bitmapBillImage, 800, 1000, false);

                // JPEG at quality 70, written through the stream opened above.
                scaled.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mFileToStoreImageFileTobepusherdOnS3Storage.add(file);
            }

            // Shown last, so it stays up during the upload; onPostExecute hides it on failure, and
            // on success the association step hides it.
            SmartMeter.getInstance().showDialog("Submitting Bill Image", WifiMeterAssociationCommercialActivity.this);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Status for image sent to server is : " + s);
            // null comes from an AmazonClientException that is not a service error.
            if (s == null) {
                Toast.makeText(WifiMeterAssociationCommercialActivity.this, "Something went wrong please retry", Toast.LENGTH_LONG).show();
                SmartMeter.getInstance().hideDialog();
            } else if (s.equals("success")) {
                // The progress dialog stays open here; the association request replaces it and its
                // callbacks hide it.
                JSONDataForCommercialUser();

            } else if (s.equals("error")) {
                Toast.makeText(WifiMeterAssociationCommercialActivity.this, " Exception in uploading the images, Try again!", Toast.LENGTH_SHORT).show();
                SmartMeter.getInstance().hideDialog();
            }
        }
    }

    private void JSONDataForCommercialUser() {

        // getting GPS status
        mGPSTracker = new GPSTracker(this);
        // Coordinates are read only when location is available and the API level is 23 or higher;
        // otherwise they keep earlier values, which are null on the first run.
        if (mGPSTracker.canGetLocation()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                meterLatitude = mGPSTracker.getLatitude();
                meterLongitude = mGPSTracker.getLongitude();
            }

            // If either coordinate is missing or exactly 0, both are sent as 0.0, so the server
            // always gets a matching pair.
            if (meterLongitude == null || meterLatitude == null || meterLongitude == 0 || meterLatitude == 0) {
                meterLatitude = 0.0;
                meterLongitude = 0.0;

            }

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            mGPSTracker.showSettingsAlert();
        }

        JSONObject jsonObject = new JSONObject();
        try {

            // The serial number is the SSID text before the first "gp". For example, "12345gp"
            // becomes "12345". Without "gp", the whole SSID is sent.
            if (SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().contains("gp")) {
                jsonObject.put("SerialNo", SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().substring(0, SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().indexOf("gp")));
            } else {
                // Here the key comes from the serial_no string resource rather than the literal
                // used in the branch above.
                jsonObject.put(getResources().getString(R.string.serial_no), SmartMeter.getInstance().getSmartMeterSSIDWithoutGP());
            }

            String meterName = SmartMeter.getInstance().getmRestaurantOnboardingMeterName();

            jsonObject.put(getResources().getString(R.string.meter_name), meterName);
            // is_admin is always sent as "True", and TenantNumber is always sent as an empty
            // string.
            jsonObject.put(getResources().getString(R.string.is_admin), "True");
            jsonObject.put("TenantNumber", "");
            jsonObject.put(getResources().getString(R.string.budget), SmartMeter.getInstance().getmRestaurantOnboardingDataBudget());
            jsonObject.put(getResources().getString(R.string.price), SmartMeter.getInstance().getmRestaurantOnboardingUnitPrice());
            jsonObject.put("ConsumerCategory", stringConsumerCategory);
            jsonObject.put("Latitude", meterLatitude);
            jsonObject.put("Longitude", meterLongitude);
            jsonObject.put("Project", SmartMeter.getInstance().getElectricityBoard());
            jsonObject.put("CTRatioNumerator", CTRatioNumerator);
            jsonObject.put("CTRatioDenominator", CTRatioDenominator);

            // The unit is appended as text, so a maximum demand of 50 is sent as "50kVA".
            jsonObject.put("ContractedDemand", SmartMeter.getInstance().getmRestaurantOnboardingDataMaximumDemand() + "kVA");
            Log.d("az", "Contracted Demand :" + SmartMeter.getInstance().getmRestaurantOnboardingDataMaximumDemand() + "kVA");

            // OfficeHourSlot is included only when the stored timing list is non-null and
            // non-empty; the list is wrapped in a JSONArray.
            if (SmartMeter.getInstance().getmRestaurantOnboardingDataStoreTiming() == null || SmartMeter.getInstance().getmRestaurantOnboardingDataStoreTiming().size() == 0) {
                System.out.println("Dont send Office Hour Slot");
            } else {
                jsonObject.put("OfficeHourSlot", new JSONArray(SmartMeter.getInstance().getmRestaurantOnboardingDataStoreTiming()));
            }

            // BreakDownTime is left out when no breakdown value was stored.
            if (SmartMeter.getInstance().getmRestaurantOnboardingDataOperationalHoursBreakdown() == null) {
                System.out.println("Dont send Break Down Time");
            } else {
                jsonObject.put("BreakDownTime", SmartMeter.getInstance().getmRestaurantOnboardingDataOperationalHoursBreakdown());
            }

            // These two budgets are constants and do not depend on anything entered in the flow.
            jsonObject.put("OfficeHourBudget", 2000);
            jsonObject.put("NonOfficeHourBudget", 1000);

            // The boolean flags are sent as the strings "True" and "False", not as JSON booleans.
            if (SmartMeter.getInstance().getmRestaurantOnboardingDataBestPowerDay()) {
                jsonObject.put("BestPowerDay", "True");
            } else {
                jsonObject.put("BestPowerDay", "False");
            }

            if (SmartMeter.getInstance().getmRestaurantOnboardingDataAvoidPenalties()) {
                jsonObject.put("AvoidPenalties", "True");
            } else {
                jsonObject.put("AvoidPenalties", "False");
            }

            if (SmartMeter.getInstance().getmRestaurantOnboardingTODBillImageSubmitted()) {
                jsonObject.put("TODBillImageSubmitted", "True");
            } else {
                jsonObject.put("TODBillImageSubmitted", "False");
            }

            // Image names are collected in list order, matching the files uploaded; the key is
            // left out when there are no images.
            ArrayList<String> mImageArrayList = new ArrayList<>();
            if (SmartMeter.getInstance().getmBillImage().size() > 0) {
                for (int i = 0; i < SmartMeter.getInstance().getmBillImage().size(); i++) {
                    mImageArrayList.add(((BillImage) SmartMeter.getInstance().getmBillImage().get(i)).getImageName());
                }
                jsonObject.put("TODBillImageName", new JSONArray(mImageArrayList));
            }

            // Sent from inside the try block, so a JSONException thrown by any earlier put means
            // no request is made and only the stack trace is printed.
            associateWifiSmartMeter(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("*************************************************");

        System.out.println(jsonObject.toString());
        System.out.println("*************************************************");
    }

    public void associateWifiSmartMeter(final JSONObject jsonObject) {

        System.out.println("*************************************************");
        System.out.println(jsonObject.toString());
        System.out.println("*************************************************");

        // SmartMeter rebinds the default network before the request is scheduled.
        SmartMeter.getInstance().bindDefaultNetwork();
        final Handler mHandler = new Handler();

        // Posted with zero delay on a Handler created on this thread, so the request starts on the
        // next pass of the looper rather than inside this call.
        mHandler.postDelayed(new Runnable() {
            public void run() {

                if (SmartMeter.getInstance().isNetworkAvailable()) {

                    SmartMeter.getInstance().showDialog("Associating WiFi Smart Meter", WifiMeterAssociationCommercialActivity.this);

                    // The payload is sent as a raw JSON body.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                    //Initiating call to server
                    mAPIService = ApiUtils.getAPIService();
                    // The authorization value is "GP " followed by the consumer access token; on
                    // Android, Retrofit calls these callbacks on the main thread, so they can show
                    // dialogs directly.
                    mAPIService.AssociateMeter("GP " + SmartMeter.getInstance().getConsumerAccessToken(), body).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            //Once the response is recieved from server
                            SmartMeter.getInstance().hideDialog();

                            if (response.isSuccessful()) {

                                JSONObject JSONResponse = null;
                                Gson gson = new Gson();
                                try {
                                    // The parsed body is serialised back to JSON with Gson and
                                    // re-read as a JSONObject so its Status field can be taken
                                    // with getInt.
                                    JSONResponse = new JSONObject(gson.toJson(response.body()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (JSONResponse != null) {
                                    try {
                                        statusFlag = JSONResponse.getInt("Status");

                                        SmartMeter.getInstance().hideDialog();

                                        // 0 shows a success dialog; 1 to 6 each show a warning; a
                                        // code outside 0 to 6 shows nothing after the progress
                                        // dialog closes.
                                        if (statusFlag == 0) {

                                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(WifiMeterAssociationCommercialActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            sweetAlertDialog.setTitleText("Success");
                                            sweetAlertDialog.setContentText("Meter associated successfully");
                                            sweetAlertDialog.setConfirmText("OK");
                                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // On OK the timing slots and onboarding data are
                                                    // cleared before redirecting; the bill image list is
                                                    // cleared only in onDestroy.
                                                    sweetAlertDialog.cancel();
                                                    SmartMeter.getInstance().clearRestaurantTimingSlots();
                                                    SmartMeter.getInstance().clearmRestaurantOnboardingData();
                                                    SmartMeter.getInstance().checkListOfAssociatedMeterAndRedirectToActivityAccordingly(WifiMeterAssociationCommercialActivity.this);
                                                }
                                            });
                                            sweetAlertDialog.show();
                                        } else if (statusFlag == 1) {
                                            showSweetAlertDialog(WifiMeterAssociationCommercialActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 2) {
                                            showSweetAlertDialog(WifiMeterAssociationCommercialActivity.this, "Error", "Meter is already associated", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 3) {
                                            showSweetAlertDialog(WifiMeterAssociationCommercialActivity.this, "Error", "Only admin can associate this meter", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 4) {
                                            showSweetAlertDialog(WifiMeterAssociationCommercialActivity.this, "Error", "Meter cannot be associated to self", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 5) {
                                            showSweetAlertDialog(WifiMeterAssociationCommercialActivity.this, "Error", "Meter cannot be associated to self", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 6) {
                                            showSweetAlertDialog(WifiMeterAssociationCommercialActivity.this, "Error", "user account doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(WifiMeterAssociationCommercialActivity.this, "Connection Error", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                SmartMeter.getInstance().hideDialog();
                                (WifiMeterAssociationCommercialActivity.this).showAlert(WifiMeterAssociationCommercialActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            //If no response
                            SmartMeter.getInstance().hideDialog();
                            // Reached when no response arrives at all, for example on a network
                            // failure.
                            Toast.makeText(WifiMeterAssociationCommercialActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // With no network the request is never made, and the dialog opened by the
                    // upload step is closed here.
                    Toast.makeText(WifiMeterAssociationCommercialActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
                    SmartMeter.getInstance().hideDialog();
                }
            }
        }, 0);
    }

    /**
     * maxImageSize bounds the width and filter bounds the height; fail is passed to
     * createScaledBitmap as its filtering flag. The smaller ratio wins: a 1600×1000 image with
     * bounds 800 and 1000 gives min(0.5, 1.0) = 0.5 and becomes 800×500. Smaller images are
     * enlarged: 400×500 gives min(2.0, 2.0) and becomes 800×1000.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   float filter, boolean fail) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(),
                filter / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, fail);
    }

}
