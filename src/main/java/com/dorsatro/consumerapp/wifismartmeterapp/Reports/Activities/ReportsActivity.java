/*
 * Shows a tabbed set of meter reports for one meter serial number, with the tabs taken from a
 * report-list response cached on the shared SmartMeter singleton. onResume either fetches that
 * list through getAvailableReportDetails or, if it is already cached, goes straight to initView,
 * which builds or reattaches the pager adapter and ties the tab strip to it.
 * changeLayoutVisibility swaps the root frame between the report content, an offline overlay with
 * a retry button and a no-data overlay. Payment results for this activity are reported to the
 * server, after which the report list is reloaded or the view rebuilt. Leaving through up, back or
 * the no-data back icon nulls the cached report responses on the singleton, so the next visit
 * fetches them again.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters.ReportsPagerAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments.AfterHoursConsumptionFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments.BestDaySavingsFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments.MaximumDemandFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments.PowerFactorFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments.TODSavingsFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments.TechnicalLossFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments.WeekdayAverageConsumptionFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.ReportsListResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PaymentResultWithDataListener so that checkout results for this activity arrive in
 * onPaymentSuccess and onPaymentError.
 */
public class ReportsActivity extends BaseActivity implements PaymentResultWithDataListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.tl_reports_header)
    TabLayout mReportHeaderTabLayout;
    @BindView(R.id.vp_reports_content_viewer)
    ViewPager mReportsViewPager;
    @BindView(R.id.fl_reports_root_layout)
    FrameLayout mRootLayout;
    @BindView(R.id.crdl_reports_content_layout)
    CoordinatorLayout mReportContentLayout;
    @BindView(R.id.tb_reports)
    Toolbar mToolbar;
    /**
     * Read from the "ConsumerMeterSerialNumber" intent extra and stays null when the intent
     * carries no extras; it is then sent as null in the report request, the analytics params and
     * the subscription-history intent.
     */
    private String meterSerialNumber;
    /**
     * Replaced in onCreate with the class's simple name, so the initial text only applies before
     * the first onCreate.
     */
    private static String TAG ="Reports Activity";
    /**
     * Analytics parameters filled once in onCreate and passed unchanged to every lifecycle event
     * log.
     */
    private Map<String,String> EventParams=new HashMap<>();


    private APIService mAPIService;
    ActionBar actionBar;
    Context context;
    /**
     * Null until setupReportsViewPager first runs; it is kept across resumes so that later resumes
     * reattach the same adapter instead of creating new fragments.
     */
    private ReportsPagerAdapter adapter;
    /**
     * Index of the page the user last selected, starting at 0; initView moves the pager back to it
     * after each resume.
     */
    private int FragmentSelectedPosition;

    /**
     * Parallel lists: the title at index i belongs to the fragment at index i, and both are handed
     * to the adapter together.
     */
    private List<Fragment> fragmentList;
    private List<String> fragmentTitleList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // Must run before bindView, which dereferences mToolbar.
        ButterKnife.bind(this);
        TAG=this.getClass().getSimpleName();
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
           meterSerialNumber = bundle.getString("ConsumerMeterSerialNumber");
        }
        // The mobile number comes from the singleton and the serial from the intent, so both
        // params are fixed for the life of this activity instance.
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", meterSerialNumber);
        bindView();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reports_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every item id returns true, so no menu selection reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow nulls all eight cached responses before finishing, matching
            // onBackPressed and the no-data back icon, so a later visit reloads everything from
            // the server.
            case android.R.id.home:
                SmartMeter.getInstance().setReportsListResponse(null);
                SmartMeter.getInstance().setmAfterHours(null);
                SmartMeter.getInstance().setTODSavingsResponse(null);
                SmartMeter.getInstance().setBestDaySavingsResponse(null);
                SmartMeter.getInstance().setmMaximumDemand(null);
                SmartMeter.getInstance().setPowerFactorResponse(null);
                SmartMeter.getInstance().setTechnicalLossReportResponse(null);
                SmartMeter.getInstance().setmWeekdayAverageConsumption(null);
                finish();
                return true;
            case R.id.action_subscription_history:
                Intent intent=new Intent(this,ReportSubscriptionHistoryActivity.class);
                // The serial is passed on under the same extra key this activity reads in
                // onCreate.
                intent.putExtra("ConsumerMeterSerialNumber", meterSerialNumber);
                startActivity(intent);
                return true ;
            default:
                return true;
        }

    }

    /**
     * Installs the toolbar as the action bar and gives it the title "Reports" in the app's medium
     * typeface.
     */
    void bindView() {
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        SpannableString spannable = new SpannableString("Reports");
        // From API 28 TypefaceSpan accepts a Typeface object; earlier versions only accept a
        // family-name string, so the typeface's string form is passed there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannable.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the bound toolbar.
        actionBar.setTitle(spannable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        UtilFunctions.changeToolbarFont(mToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from subscription history with a cached list only
        // rebuilds the view, while a null cache triggers a fresh request.
        if (SmartMeter.getInstance().getReportsListResponse() == null) {
            getAvailableReportDetails();
        } else {
            initView();
        }

        // The start of the screen visit is logged with true; onPause, onStop and onDestroy each
        // log the same event with false.
        UtilFunctions.EventLogging(this,this.getResources().getString(R.string.Reports_Activity),EventParams,true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this,this.getResources().getString(R.string.Reports_Activity),EventParams,false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this,this.getResources().getString(R.string.Reports_Activity),EventParams,false);
    }


    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this,this.getResources().getString(R.string.Reports_Activity),EventParams,false);
    }


    /**
     * Precondition: when adapter is null the cached report list must be set, because
     * setupReportsViewPager reads its tabs without a null check.
     */
    private void initView() {
        if (adapter != null) {
            mReportsViewPager.setAdapter(adapter);
            // Listeners are cleared before one is added, so repeated resumes leave exactly one
            // selection listener on the pager.
            mReportsViewPager.clearOnPageChangeListeners();
            mReportsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    FragmentSelectedPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            setupReportsViewPager(mReportsViewPager);
        }
        // Restores the last chosen page; for example, a user on tab 2 who opens subscription
        // history returns to tab 2.
        mReportsViewPager.setCurrentItem(FragmentSelectedPosition);
        // setupWithViewPager recreates the tab views from the adapter's titles, which is why the
        // fonts are applied only afterwards.
        mReportHeaderTabLayout.setupWithViewPager(mReportsViewPager);
        changeTabsFont();
    }

    /**
     * Walks the TabLayout's first child (the tab strip) and each tab's children, setting the
     * medium typeface on every TextView; it depends on that internal child layout of TabLayout.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) mReportHeaderTabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace(), Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Creates one fragment per tab item in server order, each with the serial and its index as
     * arguments; report types not matched by the switch are skipped.
     */
    private void setupReportsViewPager(ViewPager viewPager) {
        TechnicalLossFragment mTechnicalLossFragment;
        PowerFactorFragment mPowerFactorFragment;
        WeekdayAverageConsumptionFragment mWeekdayAverageConsumptionFragment;
        BestDaySavingsFragment mBestDaySavingsFragment;
        TODSavingsFragment mTODSavingsFragment;
        AfterHoursConsumptionFragment mAfterHoursConsumptionFragment;
        MaximumDemandFragment mMaximumDemandFragment;

        fragmentList = new ArrayList<>();
        fragmentTitleList = new ArrayList<>();

        List<TabsItem> tabsItems;
        tabsItems = SmartMeter.getInstance().getReportsListResponse().getTabs();

        for (int i = 0; i < tabsItems.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("MeterSerialNumber", meterSerialNumber);
            // Position is the index in tabsItems, not in the pager; tabs [technical_loss, an
            // unmatched type, pf_reports] yield pages 0 and 1 but Position values 0 and 2.
            bundle.putInt("Position", i);
            switch (tabsItems.get(i).getReportType()) {
                case "technical_loss":
                    mTechnicalLossFragment = new TechnicalLossFragment(this);
                    mTechnicalLossFragment.setArguments(bundle);
                    fragmentList.add(mTechnicalLossFragment);
                    fragmentTitleList.add("Technical Loss");
                    break;

                case "weekday_avg_consumption":
                    mWeekdayAverageConsumptionFragment = new WeekdayAverageConsumptionFragment(this);
                    mWeekdayAverageConsumptionFragment.setArguments(bundle);
                    fragmentList.add(mWeekdayAverageConsumptionFragment);
                    fragmentTitleList.add("Week Day Average");
                    break;

                case "best_day_savings":
                    mBestDaySavingsFragment = new BestDaySavingsFragment(this);
                    mBestDaySavingsFragment.setArguments(bundle);
                    fragmentList.add(mBestDaySavingsFragment);
                    fragmentTitleList.add("Best Day Saving");
                    break;

                case "tod_savings":
                    mTODSavingsFragment = new TODSavingsFragment(this);
                    mTODSavingsFragment.setArguments(bundle);
                    fragmentList.add(mTODSavingsFragment);
                    fragmentTitleList.add("Time-of-day");
                    break;

                case "non_wh_expenses":
                    mAfterHoursConsumptionFragment = new AfterHoursConsumptionFragment(this);
                    mAfterHoursConsumptionFragment.setArguments(bundle);
                    fragmentList.add(mAfterHoursConsumptionFragment);
                    fragmentTitleList.add("After-Hours");
                    break;

                case "pf_reports":
                    mPowerFactorFragment = new PowerFactorFragment(this);
                    mPowerFactorFragment.setArguments(bundle);
                    fragmentList.add(mPowerFactorFragment);
                    fragmentTitleList.add("Power Factor");
                    break;

                case "md_penalty":
                    mMaximumDemandFragment = new MaximumDemandFragment(this);
                    mMaximumDemandFragment.setArguments(bundle);
                    fragmentList.add(mMaximumDemandFragment);
                    fragmentTitleList.add("Maximum Demand");
                    break;
            }
        }
        // The adapter is stored in the field so that initView can reattach it on later resumes.
        adapter = new ReportsPagerAdapter(getSupportFragmentManager(), fragmentList,
                fragmentTitleList);
        viewPager.setAdapter(adapter);
        // Records the selected page so initView can restore it after the activity resumes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                FragmentSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fetches which reports this meter offers and then shows the tabs, the no-data overlay, an
     * error dialog or the offline overlay; the loading dialog is shown before the network check so
     * both branches hide it.
     */
    public void getAvailableReportDetails() {
        SmartMeter.getInstance().showDialog("Loading Report Details", context);
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            JsonObject jsonObject = new JsonObject();
            // The request body holds one property, the serial number, under the key from the
            // serial_no string resource.
            jsonObject.addProperty(getResources().getString(R.string.serial_no), meterSerialNumber);

            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with the "GP " prefix; the callback is untyped, so the body
            // arrives as a plain Object.
            mAPIService.GetReportList("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // Serializing the untyped body back to JSON text lets it be read as a
                            // JSONObject to check the "Status" field before it is mapped to
                            // ReportsListResponse.
                            jsonObject = new JSONObject((new Gson()).toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                int status = jsonObject.getInt("Status");
                                SmartMeter.getInstance().hideDialog();

                                // Status 0 caches the parsed list; status 1 shows a warning
                                // dialog, and any other status does nothing beyond hiding the
                                // loader.
                                if (status == 0) {
                                    ReportsListResponse list = gson.fromJson(String.valueOf(jsonObject), ReportsListResponse.class);
                                    SmartMeter.getInstance().setReportsListResponse(list);
                                    // A list with zero tabs counts as no data and shows the
                                    // no-data overlay instead of the pager.
                                    if (SmartMeter.getInstance().getReportsListResponse() != null && SmartMeter.getInstance().getReportsListResponse().getTabs().size() > 0) {
                                        changeLayoutVisibility("successful");
                                        initView();
                                    } else {
                                        changeLayoutVisibility("unsuccessful");
                                    }
                                } else if (status == 1) {
                                    SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                                    pDialog.setTitleText("Error");
                                    pDialog.setContentText("Something went wrong please retry");
                                    pDialog.setConfirmText("OK");
                                    pDialog.setConfirmClickListener(null);
                                    pDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A non-2xx HTTP response is passed to showAlert with its status code.
                        showAlert(getApplicationContext(), response.code());
                    }
                }

                // On a network failure the dialog is hidden and the offline overlay, with its
                // retry button, is shown.
                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    changeLayoutVisibility("no_internet_connection");
                }
            });
        } else {
            // Without a network no request is made, and the offline overlay appears at once.
            SmartMeter.getInstance().hideDialog();
            changeLayoutVisibility("no_internet_connection");
        }
    }

    /**
     * Clears the same eight cached responses as the up button, so every way out of this screen
     * forces a reload on the next visit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SmartMeter.getInstance().setReportsListResponse(null);
        SmartMeter.getInstance().setmAfterHours(null);
        SmartMeter.getInstance().setTODSavingsResponse(null);
        SmartMeter.getInstance().setBestDaySavingsResponse(null);
        SmartMeter.getInstance().setmMaximumDemand(null);
        SmartMeter.getInstance().setPowerFactorResponse(null);
        SmartMeter.getInstance().setTechnicalLossReportResponse(null);
        SmartMeter.getInstance().setmWeekdayAverageConsumption(null);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Temp", 1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.getInt("Temp");
        } else {
            System.out.println("Null");
        }
    }

    /**
     * Overlays are looked up by id on each call, so at most one of each is ever added; the
     * accepted states are "successful", "no_internet_connection" and "unsuccessful", and any other
     * string changes nothing.
     */
    void changeLayoutVisibility(String layoutState) {
        View data_not_available_layout, internet_check_layout;
        data_not_available_layout = mRootLayout.findViewById(R.id.cv_data_not_available);
        internet_check_layout = mRootLayout.findViewById(R.id.ll_no_inetnet_connection);
        switch (layoutState) {
            // Removes both overlays and shows the report content again, as after a retry from the
            // offline overlay succeeds.
            case "successful":
                if (internet_check_layout != null) {
                    mRootLayout.removeView(internet_check_layout);
                }
                if (data_not_available_layout != null) {
                    mRootLayout.removeView(data_not_available_layout);
                }
                if (mRootLayout.getChildCount() > 0) {

                    System.out.println("");
                    if (null != mReportContentLayout) {
                        mReportContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        System.out.println("");
                    }
                } else {
                    System.out.println("");
                }
                break;
            case "no_internet_connection":
                mReportContentLayout.setVisibility(View.GONE);
                if (data_not_available_layout != null) {
                    mRootLayout.removeView(data_not_available_layout);
                }
                // The offline overlay is inflated only when absent and fills the frame; the retry
                // listener is set again on each call.
                if (internet_check_layout == null) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    internet_check_layout = getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(internet_check_layout, lp);
                }
                Button bt_continue = internet_check_layout.findViewById(R.id.bt_continue);
                bt_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the whole fetch, and its success path removes this overlay
                        // through the "successful" state.
                        getAvailableReportDetails();
                    }
                });
                break;
            case "unsuccessful":
                mReportContentLayout.setVisibility(View.GONE);
                if (internet_check_layout != null) {
                    mRootLayout.removeView(internet_check_layout);
                }
                // The no-data overlay is created once with a back icon that clears the cached
                // responses and finishes, like the up button.
                if (data_not_available_layout == null) {
                    data_not_available_layout = getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    ImageView iv_back_btn = data_not_available_layout.findViewById(R.id.ivBackBtn);
                    iv_back_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmartMeter.getInstance().setReportsListResponse(null);
                            SmartMeter.getInstance().setmAfterHours(null);
                            SmartMeter.getInstance().setTODSavingsResponse(null);
                            SmartMeter.getInstance().setBestDaySavingsResponse(null);
                            SmartMeter.getInstance().setmMaximumDemand(null);
                            SmartMeter.getInstance().setPowerFactorResponse(null);
                            SmartMeter.getInstance().setTechnicalLossReportResponse(null);
                            SmartMeter.getInstance().setmWeekdayAverageConsumption(null);
                            finish();
                        }
                    });
                    mRootLayout.addView(data_not_available_layout);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reports a successful payment with its payment id and signature plus the two order ids stored
     * on the singleton, with an empty failure reason.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {


        Toast.makeText(this, "Payment successful", Toast.LENGTH_SHORT).show();
        notifyConsumerPaymentIsSuccessfullOrFailure(
                paymentData.getPaymentId(),
                paymentData.getSignature(),
                SmartMeter.getInstance().getRazorpayOrderIDForSubscriptionPlan(),
                "Success",
                "",
                SmartMeter.getInstance().getGPOrderIDForSubscriptionPlan());


    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

          // reason is assigned on every branch below and sent as the failure reason with status
          // "Failed".
          String reason;
          Toast.makeText(this, "Payment Error", Toast.LENGTH_SHORT).show();

        // Razorpay error codes: 2 network, 3 invalid options, 0 cancelled, 6 TLS
        if (i == 2){
            reason="Network Error";
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }else if (i== 3){
            reason="Invalid Option";
            Toast.makeText(this, "Invalid Option", Toast.LENGTH_SHORT).show();

        }else if (i== 0){
            reason="Payment Cancelled";
            Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show();

        }else if (i== 6){
            reason="TLS Error";
            Toast.makeText(this, "TLS Error", Toast.LENGTH_SHORT).show();

        }else{
            reason="Other Error";
            Toast.makeText(this, "Other Error", Toast.LENGTH_SHORT).show();
        }

        notifyConsumerPaymentIsSuccessfullOrFailure(
                paymentData.getPaymentId(),
                paymentData.getSignature(),
                SmartMeter.getInstance().getRazorpayOrderIDForSubscriptionPlan(),
                "Failed",
                reason,
                SmartMeter.getInstance().getGPOrderIDForSubscriptionPlan());

    }


    /**
     * Posts the payment outcome with the "GP " token. A successful response whose "status" is 0
     * leads to clearAllReports when the payment succeeded, then either a new report-list fetch or
     * a view rebuild.
     */
    private void notifyConsumerPaymentIsSuccessfullOrFailure(String razorpay_payment_id, String razorpay_signature,
                                                             String razorpay_order_id, String recharge_status,
                                                             String reason_of_failure,String gpOrderId) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Intiating...", this);
            JsonObject account_details = new JsonObject();
            account_details.addProperty("razorpay_payment_id", razorpay_payment_id);
            account_details.addProperty("razorpay_signature", razorpay_signature);
            account_details.addProperty("razorpay_order_id", razorpay_order_id);
            account_details.addProperty("recharge_status", recharge_status);
            account_details.addProperty("reason_of_failure", reason_of_failure);
            account_details.addProperty("gp_order_id", gpOrderId );
            mAPIService = ApiUtils.getAPIService();
            mAPIService.RechargeCallback("GP " + SmartMeter.getInstance().getConsumerAccessToken(), account_details).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    JSONObject jsonObject = null;
                    if (response.isSuccessful()) {
                        try {
                            jsonObject = new JSONObject((new Gson().toJson(response.body())));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // This response reads the lowercase "status" key, unlike the
                                // "Status" key read for the report list.
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    if (recharge_status.equalsIgnoreCase("Success")) {
                                        clearAllReports();
                                    }
                                    // Whether the list is fetched again depends on whether the
                                    // cached list is still set after the step above.
                                    if (SmartMeter.getInstance().getReportsListResponse() == null) {
                                        getAvailableReportDetails();
                                    } else {
                                        initView();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "exception :" + e.toString());
                                Toast.makeText(ReportsActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(ReportsActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(context, "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Without a network the outcome is not sent, and the user only sees an
            // internet-unavailable toast.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
     }
}
