/*
 * Shows the subscription plans for one meter and reports the result of a Razorpay checkout back to
 * the server. onResume either fetches the plan list through fetchReportPlan or, when a plan is
 * already held, calls initView directly. A successful fetch stores the plan and the meter serial
 * in the SmartMeter singleton, and initView builds the card pager and feature list from that
 * singleton rather than from the local field. Razorpay returns its result through onPaymentSuccess
 * or onPaymentError, and both pass the order IDs kept in SmartMeter to
 * notifyConsumerPaymentIsSuccessfullOrFailure. That method posts them and then opens the receipt
 * screen or shows a failure dialog. Both network paths show the shared progress dialog first and
 * hide it on every outcome.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters.ReportSubscriptionAmountCardPagerAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters.ReportsSubscriptionFeaturesAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Others.ShadowTransformer;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportsSubscription.SubscriptionPlan;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing PaymentResultWithDataListener lets Razorpay's Checkout call back into this activity
 * with the payment result and its PaymentData.
 */
public class ReportsSubscriptionActivity extends BaseActivity implements PaymentResultWithDataListener {

    private static final String TAG = "Report Subscription Activity";
    private APIService mAPIService;
    /**
     * Stays an empty string if the launching intent has no extras; it is sent as serial_no and
     * passed on to the next screens.
     */
    private String ConsumerMeterSerialNumber = "";
    private String MeterName = "";
    /**
     * Null until the first successful fetch; onResume uses it only to decide whether a fetch is
     * needed, while initView reads the copy held by SmartMeter.
     */
    private SubscriptionPlan mSubscriptionPlan;
    /**
     * Filled by ButterKnife.bind in onCreate through ReportsSubscriptionActivity_ViewBinding,
     * which throws if any of these four views is missing from the layout.
     */
    @BindView(R.id.swipeContainer) CustomSwipeRefreshLayout swipeContainer;
    @BindView(R.id.svSubscriptionPlan) ScrollView svSubscriptionPlan;
    @BindView(R.id.vpSubscriptionPlan) ViewPager vpSubscriptionPlan;
    @BindView(R.id.rvFeatures) RecyclerView rvFeatures;
    ReportsSubscriptionFeaturesAdapter mReportsSubscriptionFeaturesAdapter;
    public static int count = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports_subscription);
        // Must run after setContentView, because the binding looks the views up in the inflated
        // window.
        ButterKnife.bind(this);

        ActionBar supportActionBar = getSupportActionBar();
        SpannableString s = new SpannableString("Subscription");
        // API 28 added a TypefaceSpan constructor taking a Typeface; older levels only accept a
        // family-name String, so there the typeface is passed in its String form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        supportActionBar.setTitle(s);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        // With no extras, getExtras returns null and getString throws; the catch keeps the
        // empty-string defaults so the screen still opens.
        try {
            Bundle bundle = getIntent().getExtras();
            ConsumerMeterSerialNumber = bundle.getString("ConsumerMeterSerialNumber");
            MeterName = bundle.getString("MeterName");
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The last argument is true here and false in onPause, onStop and onDestroy, so each
        // resume logs true and each of those later callbacks that runs logs false.
        UtilFunctions.EventLogging(ReportsSubscriptionActivity.this, getResources().getString(R.string.Report_Subscription_Activity), null, true);
        svSubscriptionPlan = (ScrollView) findViewById(R.id.svSubscriptionPlan);
        // Kept hidden until initView makes it visible, so the plan area is not shown while
        // loading.
        svSubscriptionPlan.setVisibility(View.GONE);

        swipeContainer = (CustomSwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                svSubscriptionPlan.setVisibility(View.GONE);
                fetchReportPlan();
            }
        });

        // On the first resume the field is null, so the plans are fetched; after returning from
        // another screen the held plan is reused without a network call.
        if(mSubscriptionPlan == null){
            fetchReportPlan();
        }else{
            initView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(ReportsSubscriptionActivity.this, getResources().getString(R.string.Report_Subscription_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(ReportsSubscriptionActivity.this, getResources().getString(R.string.Report_Subscription_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(ReportsSubscriptionActivity.this, getResources().getString(R.string.Report_Subscription_Activity), null, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_subscription_activity_menu, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled or not, reaches the return true below, marking the event consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Skipping opens ReportsActivity with only the serial number, not the meter name, and
            // finishes this screen so back does not return to it.
            case R.id.action_skip:
                Intent mIntent = new Intent(this, ReportsActivity.class);
                mIntent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                startActivity(mIntent);
                finish();
                break;
        }
        return true;
    }


    /**
     * Requires SmartMeter to already hold a plan with its plan and key-feature lists; it is called
     * only after a successful fetch or when mSubscriptionPlan is set.
     */
    private void initView() {
        svSubscriptionPlan.setVisibility(View.VISIBLE);

        vpSubscriptionPlan = (ViewPager) findViewById(R.id.vpSubscriptionPlan);
        int planCount = SmartMeter.getInstance().getmSubscriptionPlan().getPlans().size();
        // The division is on ints before Math.ceil, so 5 plans give 5 / 2 = 2 and the pager opens
        // on the third card, the middle one, while 4 plans also give 2, the third of four.
        int current =  (int) Math.ceil(SmartMeter.getInstance().getmSubscriptionPlan().getPlans().size() / 2);
        // Zero dp converts to 0.0f pixels, so the adapter receives 0 whatever the screen density.
        ReportSubscriptionAmountCardPagerAdapter mCardAdapter = new ReportSubscriptionAmountCardPagerAdapter(getSupportFragmentManager(), dpToPixels(0, this));

        // ShadowTransformer gets both the pager and the adapter; scaling is enabled before it is
        // attached as the page transformer.
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(vpSubscriptionPlan, mCardAdapter, ReportsSubscriptionActivity.this);
        mCardShadowTransformer.enableScaling(true);

        vpSubscriptionPlan.setAdapter(mCardAdapter);
        vpSubscriptionPlan.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive off screen, so
        // neighbouring cards stay built while swiping.
        vpSubscriptionPlan.setOffscreenPageLimit(3);
        // Set after setAdapter, since ViewPager clamps the index against the adapter's page count.
        vpSubscriptionPlan.setCurrentItem(current);

        rvFeatures = (RecyclerView) findViewById(R.id.rvFeatures);
        RecyclerView.LayoutManager keyFeaturesLayoutManager = new LinearLayoutManager(this);
        mReportsSubscriptionFeaturesAdapter = new ReportsSubscriptionFeaturesAdapter(SmartMeter.getInstance().getmSubscriptionPlan().getKeyFeatures());
        rvFeatures.setLayoutManager(keyFeaturesLayoutManager);
        rvFeatures.setItemAnimator(new DefaultItemAnimator());
        rvFeatures.setAdapter(mReportsSubscriptionFeaturesAdapter);

    }

    /**
     * Multiplies by the display density, so 8 dp at density 2.0 gives 16.0 px; the float result is
     * not rounded.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }


    /**
     * Posts the meter serial with a "GP "-prefixed access token, then re-serialises the response
     * body with Gson and reads it as a JSONObject whose status field decides the outcome.
     */
    private void fetchReportPlan() {
        // With no network the request is skipped, yet the spinner and dialog are still cleared so
        // a pull-to-refresh does not keep spinning.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Intiating...", ReportsSubscriptionActivity.this);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_no", ConsumerMeterSerialNumber);

            mAPIService = ApiUtils.getAPIService();
            mAPIService.ReportSubscriptionPlan("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Both callbacks stop the refresh spinner and hide the dialog first, so the UI
                    // is released whatever the result.
                    swipeContainer.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObjectReportSubscription = null;
                        try {
                            // A null body serialises to the text null, which JSONObject rejects;
                            // the exception is caught and leaves the object null, leading to the
                            // Network Error alert below.
                            jsonObjectReportSubscription = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(jsonObjectReportSubscription !=null ){
                            try {
                                // Status 0 means success; any other value shows the status_1
                                // message, and a missing or non-numeric status throws into the
                                // generic catch, which shows Connection_Error.
                                if (jsonObjectReportSubscription.getInt("status") == 0) {
                                    // The whole reply, status included, is mapped onto
                                    // SubscriptionPlan, and the same object is stored both locally
                                    // and in SmartMeter before initView reads it back.
                                    mSubscriptionPlan = gson.fromJson(String.valueOf(jsonObjectReportSubscription), SubscriptionPlan.class);
                                    SmartMeter.getInstance().setmSubscriptionPlan(mSubscriptionPlan);
                                    // Stored with the plan so SmartMeter records which meter the
                                    // held plan was fetched for.
                                    SmartMeter.getInstance().setConsumerMeterSerialNumberForSubscriptionPlan(ConsumerMeterSerialNumber);
                                    initView();


                                } else {
                                    Toast.makeText(ReportsSubscriptionActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "exception :" + e.toString());
                                Toast.makeText(ReportsSubscriptionActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                            }
                        }else{
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }

                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // Non-2xx replies go to showAlert with the HTTP status code.
                        showAlert(ReportsSubscriptionActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    swipeContainer.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    // Reached when the call itself fails rather than returning an HTTP reply; only
                    // a short toast is shown.
                    Toast.makeText(ReportsSubscriptionActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            swipeContainer.setRefreshing(false);
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The name of the function has to be
     * onPaymentSuccess
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {

        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        JsonParser jp = new JsonParser();
        // The data is converted to a String and parsed again only to pretty-print it to standard
        // output.
        JsonElement je = jp.parse(String.valueOf(paymentData.getData()));
        String prettyJsonString = gson.toJson(je);

        System.out.println(prettyJsonString);

        // The payment id and signature come from paymentData rather than the first parameter, and
        // both order IDs come from values held in SmartMeter.
        notifyConsumerPaymentIsSuccessfullOrFailure( paymentData.getPaymentId()  , paymentData.getSignature() , SmartMeter.getInstance().getRazorpayOrderIDForSubscriptionPlan() , "Success" , "" , SmartMeter.getInstance().getGPOrderIDForSubscriptionPlan())  ;
    }

    /**
     * The name of the function has to be
     * onPaymentError
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {

        String failureReason = "" ;
        // Each known Checkout code maps to a short reason that is both toasted and sent to the
        // server; any other code becomes Other Error.
        if (code == Checkout.NETWORK_ERROR) {
            failureReason = "Network Error";
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        } else if (code == Checkout.INVALID_OPTIONS) {
            failureReason = "Invalid Option";
            Toast.makeText(this, "Invalid Option", Toast.LENGTH_SHORT).show();
        } else if (code == Checkout.PAYMENT_CANCELED) {
            failureReason = "Payment Cancelled";
            Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show();
        } else if (code == Checkout.TLS_ERROR) {
            failureReason = "TLS Error";
            Toast.makeText(this, "TLS Error", Toast.LENGTH_SHORT).show();
        } else {
            failureReason = "Other Error";
            Toast.makeText(this, "Other Error", Toast.LENGTH_SHORT).show();
        }

        // Uses paymentData the same way as the success path, with the status Failed and the reason
        // chosen above.
        notifyConsumerPaymentIsSuccessfullOrFailure( paymentData.getPaymentId() , paymentData.getSignature() , SmartMeter.getInstance().getRazorpayOrderIDForSubscriptionPlan() , "Failed" , failureReason , SmartMeter.getInstance().getGPOrderIDForSubscriptionPlan())  ;
    }


    /**
     * Posts the Razorpay ids, the result string and the reason, then reacts only when the server
     * answers status 0: Success opens the receipt screen and Failed shows a warning dialog.
     */
    private void notifyConsumerPaymentIsSuccessfullOrFailure(String mRazorpayPaymentId ,
                                                             String mRazorpaySignature, String mRazorpayOrderId , String RechargeStatus ,
                                                             String failureReason ,  String mGPOrderId) {
        // As in fetchReportPlan, no network means no request is made, so the payment result is not
        // posted in that case.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Intiating...", ReportsSubscriptionActivity.this);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("razorpay_payment_id", mRazorpayPaymentId);
            jsonObject.addProperty("razorpay_signature", mRazorpaySignature);
            jsonObject.addProperty("razorpay_order_id", mRazorpayOrderId);
            jsonObject.addProperty("recharge_status", RechargeStatus);
            jsonObject.addProperty("reason_of_failure", failureReason);
            jsonObject.addProperty("gp_order_id", mGPOrderId);

            mAPIService = ApiUtils.getAPIService();
            mAPIService.RechargeCallback("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObjectReportSubscription = null;
                        try {
                            // Same reparse as in fetchReportPlan: a null body becomes the text
                            // null, fails JSONObject parsing and ends in the Network Error alert.
                            String data = gson.toJson(response.body());
                            jsonObjectReportSubscription = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(jsonObjectReportSubscription !=null ){
                            try {
                                // A non-zero status falls through with no message, since only
                                // status 0 is handled here.
                                if (jsonObjectReportSubscription.getInt("status") == 0) {
                                    if(RechargeStatus.equalsIgnoreCase("Success")){
                                        Toast.makeText(ReportsSubscriptionActivity.this, "Payment Successful", Toast.LENGTH_SHORT).show();
                                        // The receipt screen gets the amount and both order IDs
                                        // from SmartMeter, and a timestamp taken on the device at
                                        // this moment.
                                        Intent intent = new Intent(ReportsSubscriptionActivity.this, ReportSubscriptionSuccessStatusActivity.class);
                                        intent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                                        intent.putExtra("MeterName", MeterName);
                                        intent.putExtra("Amount", SmartMeter.getInstance().getAmountForSubscriptionPlan());
                                        intent.putExtra("OrderId", SmartMeter.getInstance().getGPOrderIDForSubscriptionPlan());
                                        intent.putExtra("TransactionId", SmartMeter.getInstance().getRazorpayOrderIDForSubscriptionPlan());
                                        intent.putExtra("TransactionTime", UtilFunctions.getCurrentTimeInPaymentStatusFormat());
                                        startActivity(intent );
                                        // Finishing removes this screen, so back from the receipt
                                        // does not return to the plan list.
                                        finish();
                                    }else if(RechargeStatus.equalsIgnoreCase("Failed")){
                                        Toast.makeText(ReportsSubscriptionActivity.this, "Payment Failed", Toast.LENGTH_SHORT).show();
                                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ReportsSubscriptionActivity.this, SweetAlertDialog.WARNING_TYPE);
                                        sweetAlertDialog.setTitleText("Failed");
                                        sweetAlertDialog.setContentText("Payment Transaction Failed");
                                        sweetAlertDialog.setConfirmText("OK");
                                        // With no confirm listener set, the user stays on this
                                        // screen with the plans still shown.
                                        sweetAlertDialog.setConfirmClickListener (null);
                                        sweetAlertDialog.show();

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "exception :" + e.toString());
                                Toast.makeText(ReportsSubscriptionActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                            }
                        }else{
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }

                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(ReportsSubscriptionActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ReportsSubscriptionActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


}
