/*
 * Runs the restaurant onboarding for associating a WiFi smart meter. A ViewPager of seven
 * fragments collects meter name, unit price, budget, timings and bill images into the SmartMeter
 * singleton. On the last page, Next starts UploadImages: its onPreExecute compresses each bill
 * bitmap into a cache JPEG, its background step puts those files into an S3 bucket, and on
 * "success" it calls JSONDataForCommercialUser. That method builds the request body from the
 * singleton, the intent extras and GPS, and hands it to associateWifiSmartMeter, which posts it
 * through Retrofit and turns the returned Status into a dialog.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant;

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
 * Fields below are filled from the launching intent in onCreate and read later, when the request
 * body is built, so they hold the launch values for the whole flow.
 */
public class WifiMeterAssociationRestaurantActivity extends BaseActivity {

    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @BindView(R.id.tvSkip)
    CustomAppTextViewRegular tvSkip;
    @BindView(R.id.vpForAssociatingMeter)
    ViewPager vpForAssociatingMeter;
    @BindView(R.id.AnalyticsTab)
    TabLayout AnalyticsTab;
    @BindView(R.id.pageIndicatorForMeterAssociatingProcess)
    CirclePageIndicator pageIndicatorForMeterAssociatingProcess;

    /**
     * Set from the intent extras; with no extras it keeps the int default 0.
     */
    int SmartMeterNetworkID;
    int InternetProvidingNetworkID;
    public GPSTracker mGPSTracker;
    /**
     * Holds the "Status" value of the last association response; the callback branches on it to
     * pick a dialog.
     */
    public int statusFlag;
    private APIService mAPIService;
    /**
     * Copied from the extras and sent unchanged as the CTRatioNumerator and CTRatioDenominator
     * fields of the request.
     */
    int CTRatioNumerator,CTRatioDenominator;
    /**
     * Updated by the indicator's page listener and reapplied in initView, so the pager, which is
     * rebuilt on every onResume, reopens on the page the user left.
     */
    private int CurrentViewPagerItemPosition = 0;
    /**
     * Boxed so it can be null before the first GPS read; the coordinate check in
     * JSONDataForCommercialUser relies on that.
     */
    private Double meterLatitude;
    private Double meterLongitude;

    /**
     * Built in onPreExecute with one File per bill image, in the singleton's list order;
     * doInBackground reads it by the same index.
     */
    private ArrayList<File> mFileToStoreImageFileTobepusherdOnS3Storage;
    /**
     * Returned by doInBackground; onPostExecute treats a null result as a generic failure.
     */
    String mResultStatus = null;
    int keyOfwifiSmartMeter;
    /**
     * Both category fields come from the same "ConsumerCategory" extra; only
     * stringConsumerCategory goes into the request.
     */
    String consumerCategory;
    String stringConsumerCategory;

    /**
     * The layout must be set before ButterKnife.bind, since the bound views are looked up in it.
     * Without extras, every value read here keeps its default, 0 or null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_meter_association);

        ButterKnife.bind(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            SmartMeterNetworkID = mBundle.getInt("SmartMeterNetworkID");
            InternetProvidingNetworkID = mBundle.getInt("InternetProvidingNetworkID");
            keyOfwifiSmartMeter = mBundle.getInt("keyString");
            consumerCategory = mBundle.getString("ConsumerCategory");
            stringConsumerCategory = mBundle.getString("ConsumerCategory");

            CTRatioNumerator = mBundle.getInt("CTRatioNumerator");

            CTRatioDenominator = mBundle.getInt("CTRatioDenominator");

        }
    }

    /**
     * initView runs on every resume, so a fresh adapter, fresh fragments and fresh listeners are
     * created each time the activity returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Because the clearing runs here, leaving the flow by any route, Skip included, drops the
     * collected timings, onboarding values and bill images.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Clearing the onboarding data kept for this flow
        SmartMeter.getInstance().clearRestaurantTimingSlots();
        SmartMeter.getInstance().clearmRestaurantOnboardingData();
        SmartMeter.getInstance().clearBillImageList();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * The adapter is set inside setupViewPager before the TabLayout is linked, so the tabs match
     * the pages it holds.
     */
    private void initView() {
        setupViewPager(vpForAssociatingMeter);
        AnalyticsTab.setupWithViewPager(vpForAssociatingMeter);
        vpForAssociatingMeter.setCurrentItem(CurrentViewPagerItemPosition);
    }

    /**
     * Pages sit at indices 0 to 6 in the order added; the Next handlers' bound of 6 is the Time Of
     * Day page. BudgetingFragment gets this activity, and SetupAndCleaningHoursFragment gets the
     * "Restaurant" label.
     */
    private void setupViewPager(final ViewPager viewPager) {
        RestaurantOnBoardingViewPagerAdapter adapter = new RestaurantOnBoardingViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MeterNameAndUnitPriceFragment(), "Meter Serial Number and Unit Price");
        adapter.addFragment(new BudgetingFragment(this), "Budgeting");
        adapter.addFragment(new SetupAndCleaningHoursFragment("Restaurant"), "Setup and Cleaning Hours");
        adapter.addFragment(new ControllingOperationalHoursOfAppliancesFragment(), "Controlling Operational hours");
        adapter.addFragment(new BestPowerDayFragment(), "Best Power Day");
        adapter.addFragment(new AvoidingPenaltiesFragment(), "Avoiding Penalties");
        adapter.addFragment(new TimeofDayFragment(), "Time Of Day");
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        //Indicator initialization
        pageIndicatorForMeterAssociatingProcess.setViewPager(viewPager);
        // Density converts dp to pixels for the indicator: a 3.5 dp radius on a density of 2.0
        // becomes 7 px.
        final float density = getResources().getDisplayMetrics().density;

        pageIndicatorForMeterAssociatingProcess.setRadius(3.5f * density);

        pageIndicatorForMeterAssociatingProcess.setCentered(true);

        // The indicator forwards the pager's page changes to this listener; it stores the selected
        // page so the next onResume restores it.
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

        // Before the last page, Next moves one page forward, for example from 5 to 6. On page 6 (6
        // + 1 = 7 exceeds 6), it records whether any bill image exists and starts the upload and
        // association chain.
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((viewPager.getCurrentItem() + 1) <= 6) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    if (SmartMeter.getInstance().getmBillImage().size() > 0) {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(true);
                    } else {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(false);
                    }
                    new UploadImages().execute();
                }
            }
        });

        // The arrow image behaves exactly like the Next row above, so both entry points lead to
        // the same upload.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((viewPager.getCurrentItem() + 1) <= 6) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    if (SmartMeter.getInstance().getmBillImage().size() > 0) {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(true);
                    } else {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(false);
                    }
                    new UploadImages().execute();
                }
            }
        });

        // Skip only finishes the activity; onDestroy then discards the collected onboarding data.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called only from UploadImages.onPostExecute after a "success" result, so the bill images are
     * already in S3 when their names go into the request. Coordinates are read only on API 23 and
     * above; on older versions they keep their current values and then pass through the zero
     * check.
     */
    private void JSONDataForCommercialUser() {
        mGPSTracker = new GPSTracker(this);
        if (mGPSTracker.canGetLocation()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                meterLatitude = mGPSTracker.getLatitude();
                meterLongitude = mGPSTracker.getLongitude();
            }
            // If either coordinate is missing or exactly 0, both are reset to 0.0, so a half-filled
            // pair is never sent. If location cannot be read, the coordinates keep their previous
            // values. A null value makes JSONObject.put drop the Latitude and Longitude keys.
            if (meterLongitude == null || meterLatitude == null || meterLongitude == 0 || meterLatitude == 0) {
                meterLatitude = 0.0;
                meterLongitude = 0.0;
            }
        } else {
            // When location is off, the settings alert is shown and the body is still built and
            // sent with whatever coordinates are currently held.
            mGPSTracker.showSettingsAlert();
        }

        JSONObject jsonObjectData = new JSONObject();
        try {

            // When the SSID contains "gp", the serial number is the text before the first "gp". For
            // example, "4521gp" gives "4521".
            if (SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().contains("gp")) {
                jsonObjectData.put("SerialNo", SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().substring(0, SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().indexOf("gp")));
            } else {
                // This branch uses the serial_no string resource as the key, while the "gp" branch
                // uses the literal "SerialNo".
                jsonObjectData.put(getResources().getString(R.string.serial_no), SmartMeter.getInstance().getSmartMeterSSIDWithoutGP());
            }

            String meterName = SmartMeter.getInstance().getmRestaurantOnboardingMeterName();

            jsonObjectData.put(getResources().getString(R.string.meter_name), meterName);

            // Every request sent from this flow marks the user as admin and leaves TenantNumber
            // empty.
            jsonObjectData.put(getResources().getString(R.string.is_admin), "True");

            jsonObjectData.put("TenantNumber", "");

            jsonObjectData.put(getResources().getString(R.string.budget), SmartMeter.getInstance().getmRestaurantOnboardingDataBudget());
            jsonObjectData.put(getResources().getString(R.string.price), SmartMeter.getInstance().getmRestaurantOnboardingUnitPrice());
            jsonObjectData.put("ConsumerCategory", stringConsumerCategory);

            jsonObjectData.put("ConsumerSubCategory", "Restaurant");
            jsonObjectData.put("Latitude", meterLatitude);
            jsonObjectData.put("Longitude", meterLongitude);
            jsonObjectData.put("Project", SmartMeter.getInstance().getElectricityBoard());

            jsonObjectData.put("CTRatioNumerator", CTRatioNumerator);
            jsonObjectData.put("CTRatioDenominator", CTRatioDenominator);

            // The demand value is sent as text with "kVA" appended, so a stored 50 becomes
            // "50kVA".
            jsonObjectData.put("ContractedDemand", SmartMeter.getInstance().getmRestaurantOnboardingDataMaximumDemand() + "kVA");
            Log.d("az", "Contracted Demand :" + SmartMeter.getInstance().getmRestaurantOnboardingDataMaximumDemand() + "kVA");

            // OfficeHourSlot is added only when the store-timing list is non-null and non-empty;
            // the JSONArray is built from its elements.
            if (SmartMeter.getInstance().getmRestaurantOnboardingDataStoreTiming() != null && SmartMeter.getInstance().getmRestaurantOnboardingDataStoreTiming().size() != 0) {
                jsonObjectData.put("OfficeHourSlot", new JSONArray(SmartMeter.getInstance().getmRestaurantOnboardingDataStoreTiming()));
            } else {
                System.out.println("Dont send Office Hour Slot");
            }

            // BreakDownTime is left out of the body entirely when no breakdown value was
            // collected.
            if (SmartMeter.getInstance().getmRestaurantOnboardingDataOperationalHoursBreakdown() == null) {
                System.out.println("Dont send Break Down Time");
            } else {
                jsonObjectData.put("BreakDownTime", SmartMeter.getInstance().getmRestaurantOnboardingDataOperationalHoursBreakdown());
            }

            // These two budgets are fixed numbers, independent of the Budgeting page, whose value
            // goes under the budget key above.
            jsonObjectData.put("OfficeHourBudget", 2000);
            jsonObjectData.put("NonOfficeHourBudget", 1000);

            // The boolean answers are sent as the strings "True" and "False", not as JSON
            // booleans.
            if (SmartMeter.getInstance().getmRestaurantOnboardingDataBestPowerDay()) {
                jsonObjectData.put("BestPowerDay", "True");
            } else {
                jsonObjectData.put("BestPowerDay", "False");
            }

            if (SmartMeter.getInstance().getmRestaurantOnboardingDataAvoidPenalties()) {
                jsonObjectData.put("AvoidPenalties", "True");
            } else {
                jsonObjectData.put("AvoidPenalties", "False");
            }

            // This flag was set by the Next handler just before the upload started.
            if (SmartMeter.getInstance().getmRestaurantOnboardingTODBillImageSubmitted()) {
                jsonObjectData.put("TODBillImageSubmitted", "True");
            } else {
                jsonObjectData.put("TODBillImageSubmitted", "False");
            }
            //Sending all the image of the bill in the same array
            ArrayList<String> mBillImageList = new ArrayList<>();
            // The names sent here are the same names used as cache file names in onPreExecute, and
            // so the last part of each S3 key, "TOD_BILL_IMAGE/<mobile>/<name>". The key is
            // omitted when there are no bills.
            if (SmartMeter.getInstance().getmBillImage().size() > 0) {
                for (int j = 0; j < SmartMeter.getInstance().getmBillImage().size(); j++) {
                    mBillImageList.add(SmartMeter.getInstance().getmBillImage().get(j).getImageName());
                }
                jsonObjectData.put("TODBillImageName", new JSONArray(mBillImageList));
            }

            // The request is made inside the try block, so a JSONException from any put above
            // skips it and only prints a stack trace.
            associateWifiSmartMeter(jsonObjectData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is printed whether or not the request was sent.
        System.out.println("*************************************************");
        System.out.println(jsonObjectData.toString());
        System.out.println("*************************************************");
    }

    /**
     * bindDefaultNetwork runs first. The check and the request then run in a Runnable posted with
     * zero delay to a Handler on the calling thread, here the main thread, so they execute on a
     * later pass of its message loop.
     */
    public void associateWifiSmartMeter(final JSONObject jsonObjectData) {
        System.out.println("*************************************************");
        System.out.println(jsonObjectData.toString());
        System.out.println("*************************************************");
        SmartMeter.getInstance().bindDefaultNetwork();
        final Handler mHandler = new Handler();
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // With no network, a toast is shown and the progress dialog that was opened in
                // onPreExecute is hidden.
                if (SmartMeter.getInstance().isNetworkAvailable() == true) {
                    SmartMeter.getInstance().showDialog("Associating WiFi Smart Meter", WifiMeterAssociationRestaurantActivity.this);
                    RequestBody data = RequestBody.create(MediaType.parse("application/json"), jsonObjectData.toString());
                    mAPIService = ApiUtils.getAPIService();
                    // The first argument is the consumer access token prefixed with "GP ", and the
                    // body is the JSON text sent as application/json.
                    Call mResponse = mAPIService.AssociateMeter("GP " + SmartMeter.getInstance().getConsumerAccessToken(), data);
                    mResponse.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            SmartMeter.getInstance().hideDialog();
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                JSONObject jsonObject = null;
                                try {
                                    // The untyped body is reserialised by Gson and parsed by
                                    // org.json so "Status" can be read with getInt. If parsing
                                    // fails, jsonObject stays null and the user sees "Connection
                                    // Error".
                                    jsonObject = new JSONObject(gson.toJson(response.body()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject != null) {
                                    try {
                                        // Status 0 shows the success dialog and 1 to 6 show
                                        // warnings; any other value shows nothing. A missing
                                        // "Status" throws, and the exception is only printed by
                                        // the catch below.
                                        statusFlag = jsonObject.getInt("Status");
                                        SmartMeter.getInstance().hideDialog();
                                        if (statusFlag == 0) {
                                            final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(WifiMeterAssociationRestaurantActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            mSweetAlertDialog.setTitleText("Success");
                                            mSweetAlertDialog.setContentText("Meter associated successfully");
                                            mSweetAlertDialog.setConfirmText("OK");
                                            mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    // Confirming success clears the timing slots and
                                                    // onboarding values, then lets the singleton
                                                    // redirect based on the user's associated meters.
                                                    // The bill image list is cleared later, in
                                                    // onDestroy.
                                                    sDialog.cancel();
                                                    SmartMeter.getInstance().clearRestaurantTimingSlots();
                                                    SmartMeter.getInstance().clearmRestaurantOnboardingData();
                                                    SmartMeter.getInstance().checkListOfAssociatedMeterAndRedirectToActivityAccordingly(WifiMeterAssociationRestaurantActivity.this);
                                                }
                                            });

                                            mSweetAlertDialog.show();
                                        } else if (statusFlag == 1) {
                                            showSweetAlertDialog(WifiMeterAssociationRestaurantActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 2) {
                                            showSweetAlertDialog(WifiMeterAssociationRestaurantActivity.this, "Error", "Meter is already associated", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 3) {
                                            showSweetAlertDialog(WifiMeterAssociationRestaurantActivity.this, "Error", "Only admin can associate this meter", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 4) {
                                            showSweetAlertDialog(WifiMeterAssociationRestaurantActivity.this, "Error", "Meter cannot be associated to self", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 5) {
                                            showSweetAlertDialog(WifiMeterAssociationRestaurantActivity.this, "Error", "Meter cannot be associated to self", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 6) {
                                            showSweetAlertDialog(WifiMeterAssociationRestaurantActivity.this, "Error", "user account doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(WifiMeterAssociationRestaurantActivity.this, "Connection Error", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                SmartMeter.getInstance().hideDialog();
                                // A non-2xx reply is reported through showAlert with its HTTP
                                // status code.
                                showAlert(WifiMeterAssociationRestaurantActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // onFailure covers transport errors where no HTTP reply was received.
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(WifiMeterAssociationRestaurantActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    Toast.makeText(WifiMeterAssociationRestaurantActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
                    SmartMeter.getInstance().hideDialog();
                }
            }
        };

        mHandler.postDelayed(mRunnable, 0);
    }

    /**
     * AsyncTask steps run in a fixed order: onPreExecute on the UI thread writes the JPEG files
     * and shows the dialog, doInBackground uploads them off the UI thread, and onPostExecute on
     * the UI thread picks the next step from the returned status.
     */
    class UploadImages extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Initialize AWS authentication factors
                BasicAWSCredentials credentials = new BasicAWSCredentials(getString(R.string.aws_s3_access_key),
                        getString(R.string.aws_s3_secret_key));
                // A new client is built on each run from string resources, and the bucket is
                // created when it does not yet exist.
                AmazonS3 s3Client = new AmazonS3Client(credentials);
                String existingBucketName = getString(R.string.s3_bucket_name);

                if (!s3Client.doesBucketExist(existingBucketName)) {
                    s3Client.createBucket(existingBucketName);
                }

                //Store user image in the bucket
                if (SmartMeter.getInstance().sizeOfBillImageList() > 0) {
                    // The loop bound comes from the singleton's list size while the files come
                    // from the list built in onPreExecute. Each file goes up with a private ACL,
                    // for example under "TOD_BILL_IMAGE/9876543210/bill1.jpg", and is then deleted
                    // from the cache.
                    for (int i = 0; i < SmartMeter.getInstance().sizeOfBillImageList(); i++) {
                        if (mFileToStoreImageFileTobepusherdOnS3Storage.get(i) != null) {
                            String firstImageFileName = mFileToStoreImageFileTobepusherdOnS3Storage.get(i).getName();
                            s3Client.putObject(new PutObjectRequest(existingBucketName, "TOD_BILL_IMAGE/" + SmartMeter.getInstance().getConsumerMobileNumber() + "/" + firstImageFileName, mFileToStoreImageFileTobepusherdOnS3Storage.get(i)).withCannedAcl(CannedAccessControlList.Private));
                            mResultStatus = "success";
                            System.out.println("Images uploaded to S3 successfully");
                            mFileToStoreImageFileTobepusherdOnS3Storage.get(i).delete();
                        } else {
                            System.out.println("No first image is attached");
                            mResultStatus = "success";
                        }
                    }
                } else {
                    mResultStatus = "success";
                }
            } catch (AmazonServiceException e) {
                System.err.println(e.getMessage());
                mResultStatus = "error";
            } catch (AmazonClientException e) {
                e.printStackTrace();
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
            FileOutputStream mFileOutputStream = null;

            // A new list is made on each execution, so files from an earlier attempt are not
            // uploaded again.
            mFileToStoreImageFileTobepusherdOnS3Storage = new ArrayList<>();

            for (int i = 0; i < SmartMeter.getInstance().sizeOfBillImageList(); i++) {
                // Each file sits in the app cache directory and is named after its bill image;
                // opening the stream truncates any earlier file with that name.
                File mImageFile = new File(getApplicationContext().getCacheDir(), SmartMeter.getInstance().getmBillImage().get(i).getImageName());

                try {
                    mFileOutputStream = new FileOutputStream(mImageFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mFileOutputStream = null;
                }
                // Each bitmap is scaled to fit within 800 by 1000 pixels and written as a JPEG at
                // quality 70 before the stream is closed.
                Bitmap scaleDownBitmapImage = scaleDown(SmartMeter.getInstance().getmBillImage().get(i).getImage(), 800, 1000, false);
                if (mFileOutputStream != null) {
                    scaleDownBitmapImage.compress(Bitmap.CompressFormat.JPEG, 70, mFileOutputStream);
                    try {
                        mFileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mFileToStoreImageFileTobepusherdOnS3Storage.add(mImageFile);
            }
            // The dialog stays up through the upload. It is hidden by onPostExecute on failure, or
            // by the association callbacks after a successful upload.
            SmartMeter.getInstance().showDialog("Submitting Bill Image", WifiMeterAssociationRestaurantActivity.this);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Status for image sent to server is : " + result);
            // A null result shows a generic retry toast, "success" moves on to building and
            // sending the association request, and "error" shows the upload failure toast.
            if (result == null) {
                Toast.makeText(WifiMeterAssociationRestaurantActivity.this, "Something went wrong please retry", Toast.LENGTH_LONG).show();
                SmartMeter.getInstance().hideDialog();
            } else if (result.equals("success")) {
                JSONDataForCommercialUser();
            } else if (result.equals("error")) {
                Toast.makeText(WifiMeterAssociationRestaurantActivity.this, " Exception in uploading the images, Try again!", Toast.LENGTH_SHORT).show();
                SmartMeter.getInstance().hideDialog();
            }
        }
    }
    /**
     * Scales by the smaller of the width and height ratios, which keeps the aspect ratio and fits
     * both limits. For 1600x1200: min(800/1600, 1000/1200) = 0.5 gives 800x600. Smaller images are
     * enlarged: 400x500 gives min(2.0, 2.0) = 2.0, so 800x1000. Filter false turns off bilinear
     * filtering.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   float maxImageHeight, boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageHeight / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }
}
