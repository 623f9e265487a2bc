/*
 * Runs a six-page onboarding pager that associates a WiFi smart meter for a domestic consumer,
 * then submits what was collected. The meter identifiers and CT ratio come from intent extras in
 * onCreate, and the pager fragments store their answers in the SmartMeter singleton. Pressing next
 * on the last page starts UploadImages. On the main thread it writes the singleton's bill images
 * to JPEG files in the cache directory, then uploads them to S3 in the background. Only a
 * "success" result leads to building the JSON body and posting it to the AssociateMeter endpoint.
 * The server's Status code picks the dialog shown, and onDestroy clears the onboarding data kept
 * in the singleton.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Domestic;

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
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment.TimeofDayFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.BillImage.BillImage;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the onboarding answers from the SmartMeter singleton rather than from its own fragments,
 * so every value it sends must already have been stored there by the time the last page's next
 * button is pressed.
 */
public class WifiMeterAssociationDomesticActivity extends BaseActivity {

    /**
     * The tab labels come from the titles passed to addFragment, because setupWithViewPager reads
     * them from the adapter.
     */
    @BindView(R.id.AnalyticsTab)
    TabLayout AnalyticsTab;
    @BindView(R.id.pageIndicatorForMeterAssociatingProcess)
    CirclePageIndicator pageIndicatorForMeterAssociatingProcess;
    @BindView(R.id.vpForAssociatingMeter)
    ViewPager vpForAssociatingMeter;
    @BindView(R.id.llNext)
    LinearLayout llNext;

    @BindView(R.id.tvSkip)
    CustomAppTextViewRegular tvSkip;
    @BindView(R.id.ivNext)
    ImageView ivNext;

    /**
     * Assigned only inside associateWifiSmartMeter, and only once connectivity has been confirmed.
     */
    private APIService mAPIService;

    /**
     * Holds the same extra as consumerCategory, and this copy is the one written into the
     * association JSON.
     */
    String stringConsumerCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_meter_association_domestic);
        ButterKnife.bind(this);

        // Without extras the int fields stay 0 and the strings stay null. The JSON then carries a
        // CT ratio of 0 over 0, and ConsumerCategory drops out, because JSONObject.put with a null
        // value removes the key.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            SmartMeterNetworkID = mBundle.getInt("SmartMeterNetworkID");
            InternetProvidingNetworkID = mBundle.getInt("InternetProvidingNetworkID");
            keyOfwifiSmartMeter = mBundle.getInt("keyString");
            consumerCategory = mBundle.getString("ConsumerCategory");
            stringConsumerCategory = mBundle.getString("ConsumerCategory");
            // A missing CT ratio extra reads as 0, since Bundle.getInt returns 0 for an absent
            // key.
            CTRatioNumerator = mBundle.getInt("CTRatioNumerator");
            CTRatioDenominator = mBundle.getInt("CTRatioDenominator");
        }
    }

    /**
     * Filled from intent extras in onCreate; of these, only the CT ratio pair is copied into the
     * association JSON.
     */
    String consumerCategory;
    int SmartMeterNetworkID;
    int InternetProvidingNetworkID;
    int keyOfwifiSmartMeter;
    int CTRatioNumerator;
    int CTRatioDenominator;


    @Override
    protected void onResume() {
        super.onResume();
        // initView runs on every resume, so a new adapter and new fragments are built each time,
        // and the saved page position puts the user back where they left off.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton is cleared whether or not association succeeded. Skip, back navigation and
        // completion all leave the next visit starting with no slots, answers or bill images.
        SmartMeter.getInstance().clearRestaurantTimingSlots();
        SmartMeter.getInstance().clearmRestaurantOnboardingData();
        SmartMeter.getInstance().clearBillImageList();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only the page indicator's listener updates this. initView reads it on resume, so the pager
     * reopens on the last selected page rather than on page 0.
     */
    private int CurrentViewPagerItemPosition = 0;

    private void initView() {
        setupViewPager(vpForAssociatingMeter);
        AnalyticsTab.setupWithViewPager(vpForAssociatingMeter);

        // Must follow setupViewPager, because setCurrentItem needs the adapter to be attached
        // first.
        vpForAssociatingMeter.setCurrentItem(CurrentViewPagerItemPosition);

    }

    /**
     * The order of the addFragment calls fixes page indexes 0 to 5. The next handlers below
     * hard-code 5 as the last index, so adding or removing a page means changing that bound too.
     */
    private void setupViewPager(final ViewPager viewPager) {
        RestaurantOnBoardingViewPagerAdapter adapter = new RestaurantOnBoardingViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MeterNameAndUnitPriceFragment(), "Meter Serial Number and Unit Price");
        adapter.addFragment(new BudgetingFragment(this), "Budgeting");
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

        // The indicator is attached after setAdapter so it can count the six pages. Page
        // selections reach CurrentViewPagerItemPosition through the listener given to the
        // indicator, not through the listener added above.
        pageIndicatorForMeterAssociatingProcess.setViewPager(viewPager);
        float density = this.getResources().getDisplayMetrics().density;
        // Turns a 3.5 dp radius into pixels; for example, at density 2.0 the dots get a 7 px
        // radius.
        pageIndicatorForMeterAssociatingProcess.setRadius(3.5f * density);
        pageIndicatorForMeterAssociatingProcess.setCentered(true);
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

        // llNext and ivNext run identical logic. From page 4, 4 + 1 = 5 ≤ 5, so the pager moves to
        // page 5; on page 5, 6 > 5, so submission starts instead.
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((viewPager.getCurrentItem() + 1) <= 5) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    // Trigger Code to pass images to S3 and then call REST API to send data to server.

                    if(SmartMeter.getInstance().getmBillImage().size() > 0){
                        // The flag is set before the upload so JSONDataForDomesticUser can later
                        // copy it into TODBillImageSubmitted.
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(true);
                    }else {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(false);
                    }

                    // A new task is created on each press, because an AsyncTask instance can be
                    // executed only once.
                    new UploadImages().execute();
                }
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((viewPager.getCurrentItem() + 1) <= 5) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    // Trigger Code to pass images to S3 and then call REST API to send data to server.

                    if(SmartMeter.getInstance().getmBillImage().size() > 0){
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(true);
                    }else {
                        SmartMeter.getInstance().setmRestaurantOnboardingTODBillImageSubmitted(false);
                    }

                    new UploadImages().execute();
                }
            }
        });

        // Skipping only finishes the activity, and onDestroy then discards the collected
        // onboarding data.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds the association body from the singleton's answers, the intent extras and the current
     * location, then passes it to associateWifiSmartMeter. It is called only from
     * UploadImages.onPostExecute after a "success" result.
     */
    private void JSONDataForDomesticUser(){
        mGPSTracker = new GPSTracker(this);
        if (mGPSTracker.canGetLocation()) {
            // Coordinates are read only on API 23 and above. On older versions they keep their
            // field values, which start at 0.0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                meterLatitude = mGPSTracker.getLatitude();
                meterLongitude = mGPSTracker.getLongitude();
            }

            // If either coordinate is exactly zero, both are reset. For example, latitude 12.9
            // with longitude 0 is sent as 0.0, 0.0, so a half-known position never goes out.
            if (meterLongitude == 0 || meterLatitude == 0) {
                meterLatitude = 0.0;
                meterLongitude = 0.0;
            }

        } else {

            // Without location the settings prompt is shown, but the request still goes ahead with
            // the stored coordinates.
            mGPSTracker.showSettingsAlert();
        }

        JSONObject jsonObjectForResturantOneBoardingData = new JSONObject();
        try {
            // The serial number is the SSID text before the first "gp". For example, "ABC123gp"
            // yields "ABC123"; an SSID without "gp" is sent whole.
            if (SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().contains("gp")) {
                int startIndexofgp = SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().indexOf("gp");
                jsonObjectForResturantOneBoardingData.put("SerialNo", SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().substring(0, startIndexofgp));
            } else {
                jsonObjectForResturantOneBoardingData.put(getResources().getString(R.string.serial_no), SmartMeter.getInstance().getSmartMeterSSIDWithoutGP());
            }

            String userMeterName =  SmartMeter.getInstance().getmRestaurantOnboardingMeterName();
            jsonObjectForResturantOneBoardingData.put(getResources().getString(R.string.meter_name), userMeterName);


            // Flags go out as the strings "True" and "False" rather than as JSON booleans, and
            // IsAdmin is always "True" here.
            jsonObjectForResturantOneBoardingData.put(getResources().getString(R.string.is_admin), "True");

            // TenantNumber is always sent as an empty string for a domestic user.
            jsonObjectForResturantOneBoardingData.put("TenantNumber", "");

            jsonObjectForResturantOneBoardingData.put(getResources().getString(R.string.budget), SmartMeter.getInstance().getmRestaurantOnboardingDataBudget());

            jsonObjectForResturantOneBoardingData.put(getResources().getString(R.string.price), SmartMeter.getInstance().getmRestaurantOnboardingUnitPrice());

            jsonObjectForResturantOneBoardingData.put("ConsumerCategory", stringConsumerCategory);

            jsonObjectForResturantOneBoardingData.put("Latitude", meterLatitude);

            jsonObjectForResturantOneBoardingData.put("Longitude", meterLongitude);

            jsonObjectForResturantOneBoardingData.put("Project",SmartMeter.getInstance().getElectricityBoard());

            jsonObjectForResturantOneBoardingData.put("CTRatioNumerator", CTRatioNumerator);
            jsonObjectForResturantOneBoardingData.put("CTRatioDenominator", CTRatioDenominator);

            // The demand value is concatenated with the unit into one string, so a stored 15 is
            // sent as "15kVA".
            jsonObjectForResturantOneBoardingData.put("ContractedDemand", SmartMeter.getInstance().getmRestaurantOnboardingDataMaximumDemand()+"kVA");
            Log.d("az","Contracted Demand :"+ SmartMeter.getInstance().getmRestaurantOnboardingDataMaximumDemand()+"kVA");

            if( SmartMeter.getInstance().getmRestaurantOnboardingDataBestPowerDay() ) {
                jsonObjectForResturantOneBoardingData.put("BestPowerDay", "True");
            }else{
                jsonObjectForResturantOneBoardingData.put("BestPowerDay", "False");
            }


            if( SmartMeter.getInstance().getmRestaurantOnboardingDataAvoidPenalties() ) {
                jsonObjectForResturantOneBoardingData.put("AvoidPenalties", "True");
            }else{
                jsonObjectForResturantOneBoardingData.put("AvoidPenalties", "False");
            }

            if(SmartMeter.getInstance().getmRestaurantOnboardingTODBillImageSubmitted()){
                jsonObjectForResturantOneBoardingData.put("TODBillImageSubmitted", "True");
            }else{
                jsonObjectForResturantOneBoardingData.put("TODBillImageSubmitted", "False");
            }

            // The names come from the same BillImage entries that onPreExecute wrote to files and
            // that doInBackground used as S3 key suffixes, so each name matches an uploaded
            // object. The key is added only when at least one image exists.
            List<String> listOfImages = new ArrayList<String>();
            if(SmartMeter.getInstance().getmBillImage().size() > 0){
                for ( int i= 0;i<SmartMeter.getInstance().getmBillImage().size();i++ ) {
                    listOfImages.add(((BillImage) SmartMeter.getInstance().getmBillImage().get(i)).getImageName());
                }
                jsonObjectForResturantOneBoardingData.put("TODBillImageName", new JSONArray(listOfImages));
            }

            // This sits inside the try, so a JSONException from any earlier put means no request
            // is sent and only a stack trace is printed.
            associateWifiSmartMeter(jsonObjectForResturantOneBoardingData);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The request is enqueued asynchronously, so this dump prints before any server response
        // arrives.
        System.out.println("*************************************************");
        System.out.println(jsonObjectForResturantOneBoardingData.toString());
        System.out.println("*************************************************");
    }

    /**
     * Calls bindDefaultNetwork first, then checks connectivity and sends the request. The progress
     * dialog shown here is hidden on every outcome: response, failure or no network.
     */
    private void associateWifiSmartMeter(final JSONObject jsonData) {

        System.out.println("*************************************************");
        System.out.println(jsonData.toString());
        System.out.println("*************************************************");

        SmartMeter.getInstance().bindDefaultNetwork();
        Handler mHandler = new Handler();
        // A zero delay still defers the Runnable to a later pass of the main looper, after the
        // current callback has returned; it does not run inline.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (SmartMeter.getInstance().isNetworkAvailable()) {

                    SmartMeter.getInstance().showDialog("Associating WiFi Smart Meter", WifiMeterAssociationDomesticActivity.this);

                    // Sends the JSON text as an application/json request body.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData.toString());

                    mAPIService = ApiUtils.getAPIService();
                    // The authorization argument is the consumer access token prefixed with "GP ".
                    Call mCall = mAPIService.AssociateMeter("GP " + SmartMeter.getInstance().getConsumerAccessToken(),
                            body);
                    mCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            SmartMeter.getInstance().hideDialog();
                            if (response.isSuccessful()) {
                                Object addMeterResponse = response.body();
                                JSONObject jsonLoginResponce = null;
                                try {
                                    // The raw Call returns an untyped body. It is serialized back
                                    // to JSON text with Gson and parsed into a JSONObject so that
                                    // Status can be read from it.
                                    jsonLoginResponce = new JSONObject(new Gson().toJson(addMeterResponse));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONObject jsonLoginResp = jsonLoginResponce;
                                if (jsonLoginResp != null) {
                                    try {
                                        // A missing or non-numeric Status throws inside this try
                                        // and is only printed. A Status with no branch below, such
                                        // as 7, shows nothing to the user.
                                        statusFlag = jsonLoginResp.getInt("Status");
                                        SmartMeter.getInstance().hideDialog();

                                        if (statusFlag == 0) {
                                            SweetAlertDialog pDialog = new SweetAlertDialog(WifiMeterAssociationDomesticActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            pDialog.setTitleText("Success");
                                            pDialog.setContentText("Meter associated successfully");
                                            pDialog.setConfirmText("OK");
                                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.cancel();
                                                    // Confirming success clears the timing slots and
                                                    // onboarding answers, then routes the user based on
                                                    // their associated meters. The bill image list is
                                                    // left for onDestroy to clear.
                                                    SmartMeter.getInstance().clearRestaurantTimingSlots();
                                                    SmartMeter.getInstance().clearmRestaurantOnboardingData();
                                                    SmartMeter.getInstance().checkListOfAssociatedMeterAndRedirectToActivityAccordingly(WifiMeterAssociationDomesticActivity.this);
                                                }
                                            });
                                            pDialog.show();
                                        } else if (statusFlag == 1) {
                                            showSweetAlertDialog(WifiMeterAssociationDomesticActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 2) {
                                            showSweetAlertDialog(WifiMeterAssociationDomesticActivity.this, "Error", "Meter is already associated", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 3) {
                                            showSweetAlertDialog(WifiMeterAssociationDomesticActivity.this, "Error", "Only admin can associate this meter", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 4) {
                                            showSweetAlertDialog(WifiMeterAssociationDomesticActivity.this, "Error", "Meter cannot be associated to self", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 5) {
                                            showSweetAlertDialog(WifiMeterAssociationDomesticActivity.this, "Error", "Meter cannot be associated to self", "OK", SweetAlertDialog.WARNING_TYPE);
                                        } else if (statusFlag == 6) {
                                            showSweetAlertDialog(WifiMeterAssociationDomesticActivity.this, "Error", "user account doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(WifiMeterAssociationDomesticActivity.this, "Connection Error", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                SmartMeter.getInstance().hideDialog();
                                // For a non-2xx reply, the HTTP status code is passed to
                                // showAlert.
                                showAlert(WifiMeterAssociationDomesticActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            SmartMeter.getInstance().hideDialog();
                            // Transport failures, such as a timeout or no route, end here with the
                            // dialog hidden and a short toast.
                            Toast.makeText(WifiMeterAssociationDomesticActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {

                    // When no network is available, the request is skipped entirely and the user
                    // only sees this toast.
                    Toast.makeText(WifiMeterAssociationDomesticActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
                    SmartMeter.getInstance().hideDialog();
                }
            }
        }, 0);
    }

    /**
     * A new tracker is created on each JSONDataForDomesticUser call.
     */
    public GPSTracker mGPSTracker;
    /**
     * Starts at 0.0 and is overwritten only when location is available on API 23 and above.
     */
    private Double meterLatitude = 0.0, meterLongitude = 0.0;
    /**
     * Holds the Status of the most recent association response.
     */
    public int statusFlag;

    /**
     * Runs in three steps: onPreExecute writes the scaled bill images to cache files on the main
     * thread, doInBackground uploads them to S3, and onPostExecute either continues to association
     * or reports the error.
     */
    class UploadImages extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try{
                // bucket name and key name(path+filename)
                BasicAWSCredentials awsCredentials = new BasicAWSCredentials(getString(R.string.aws_s3_access_key),
                        getString(R.string.aws_s3_secret_key));
                // The bucket is checked for existence on every run and created if it is missing,
                // before any upload.
                AmazonS3 s3Client = new AmazonS3Client(awsCredentials);
                String bucketName = getString(R.string.s3_bucket_name);
                if (!s3Client.doesBucketExist(bucketName)) {
                    s3Client.createBucket(bucketName);
                }

                // The loop bound comes from the singleton's image list, while the files come from
                // the list built in onPreExecute. The two line up because onPreExecute adds
                // exactly one file per image.
                if(SmartMeter.getInstance().sizeOfBillImageList() > 0) {
                    for ( int i= 0;i<SmartMeter.getInstance().sizeOfBillImageList();i++ ) {
                        if( mFileToStoreImageFileTobepusherdOnS3Storage.get(i) != null ){
                            String imageNameToPusherdOnS3Storage = mFileToStoreImageFileTobepusherdOnS3Storage.get(i).getName();

                            // The object key is "TOD_BILL_IMAGE/" plus the consumer mobile number
                            // plus the file name, and each object is stored with a private ACL.
                            s3Client.putObject(new PutObjectRequest(bucketName, "TOD_BILL_IMAGE/" + SmartMeter.getInstance().getConsumerMobileNumber()+"/"+imageNameToPusherdOnS3Storage, mFileToStoreImageFileTobepusherdOnS3Storage.get(i))
                                    .withCannedAcl(CannedAccessControlList.Private));
                            mResultStatus = "success";
                            System.out.println("Images uploaded to S3 successfully");
                            // The cache file is deleted only after its upload returns. If an
                            // exception interrupts the loop, files already uploaded are gone and
                            // the rest stay in the cache.
                            mFileToStoreImageFileTobepusherdOnS3Storage.get(i).delete();
                        }else{
                            System.out.println("No first image is attached");
                            mResultStatus = "success";
                        }
                    }
                }else{
                    // With no images the result is still "success", so association proceeds
                    // without TODBillImageName.
                    mResultStatus = "success";
                }
            }catch (AmazonServiceException ase) {
                System.err.println(ase.getMessage());
                mResultStatus = "error";
            } catch (AmazonClientException ace) {
                ace.printStackTrace();
                mResultStatus = "error";
            }catch (NullPointerException e) {
                e.printStackTrace();
                mResultStatus = "error";
            }
            // mResultStatus is an activity field, so each path above must set it; otherwise a
            // value from an earlier run would be returned.
            return mResultStatus;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh list is built for each execution, so files from an earlier attempt are not
            // uploaded twice.
            mFileToStoreImageFileTobepusherdOnS3Storage = new ArrayList<File>();
            for ( int i= 0;i<SmartMeter.getInstance().sizeOfBillImageList();i++ ) {
                // Each file is named after its BillImage in the cache directory, so a repeated
                // name overwrites the earlier file.
                File mImageFileToBeSubmitted = new File(getApplicationContext().getCacheDir(), ((BillImage) SmartMeter.getInstance().getmBillImage().get(i)).getImageName());
                OutputStream fos = null;
                try {
                    fos = new FileOutputStream(mImageFileToBeSubmitted);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Each image is scaled to fit within 800 by 1000 pixels, keeping its aspect ratio,
                // and then saved as JPEG at quality 70.
                Bitmap bitmap_One = scaleDown(((BillImage) SmartMeter.getInstance().getmBillImage().get(i)).getImage(), 800, 1000,false);
                bitmap_One.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mFileToStoreImageFileTobepusherdOnS3Storage.add(mImageFileToBeSubmitted);
            }
            // The dialog opens before the background work starts. It is hidden here on an error or
            // null result, and otherwise by the association callbacks.
            SmartMeter.getInstance().showDialog("Submitting Bill Image",WifiMeterAssociationDomesticActivity.this );
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Status for image sent to server is : "+result);
            // A null result gets a toast and a hidden dialog, and nothing is sent.
            if(result == null){
                Toast.makeText(WifiMeterAssociationDomesticActivity.this,"Something went wrong please retry",Toast.LENGTH_LONG).show();
                SmartMeter.getInstance().hideDialog();

            }else if(result.equals("success")){
                // On success the dialog stays open, and the association request carries on from
                // here.
                JSONDataForDomesticUser();
            }else if(result.equals("error")){
                Toast.makeText(WifiMeterAssociationDomesticActivity.this," Exception in uploading the images, Try again!",Toast.LENGTH_SHORT).show();
                SmartMeter.getInstance().hideDialog();
            }

        }
    }

    /**
     * Rebuilt in each onPreExecute and read by index in doInBackground, so it is shared state
     * between the two task steps.
     */
    private ArrayList<File> mFileToStoreImageFileTobepusherdOnS3Storage;

    /**
     * Shared by every UploadImages run and set on each path through doInBackground.
     */
    String mResultStatus = null;

    /**
     * Uses the smaller of the two scale ratios so both limits hold. For example, 1600x1200 gives
     * min(0.5, 0.833) = 0.5, so 800x600. Images smaller than the limits are scaled up: 400x500
     * gives a ratio of 2, so 800x1000. With filter false, createScaledBitmap does not apply
     * bilinear filtering.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, float maxImageSizeV2, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSizeV2 / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }

}
