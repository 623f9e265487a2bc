/*
 * Shows a power-factor report for one meter inside the reports screen. On each resume it either
 * reuses the power-factor response cached on the SmartMeter singleton or posts a report request.
 * It then switches the screen between the report, a no-data card, a no-internet layout or a
 * subscription offer. A month/year toggle and two spinners, built from the tab's start and end
 * dates, set FrequencyType and Date and trigger a refetch. The response fills a summary card, a
 * line chart of average power factor and a bottom average that follows the selected chart point.
 * Subscribe taps request order credentials and then open Razorpay Checkout; initView must run
 * before any layout or fetch call, because those use the views it binds.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterPowerFactor;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.CustomMarkerView.CustomReportMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.PowerFactor.ConsolidateResultItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.PowerFactor.GraphDataItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.PowerFactor.PowerFactorResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.razorpay.Checkout;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class PowerFactorFragment extends Fragment {
    /**
     * Log tag, read only by the logging inside the payment-credential error handler.
     */
    private static String TAG = "Power factor fragment";
    private View mView;
    private Context mContext;
    private APIService mAPIService;

    /**
     * 0 means unset, 1 monthly and 2 yearly. It picks which spinner is visible and how
     * getXAxisValuesForLineGraph builds labels; with 0 the labels list stays empty.
     */
    private int ToggleButtonPosition = 0;
    /**
     * Formats spinner month labels as a short English month name and a two-digit year, one per
     * month in the tab's range.
     */
    private static final DateFormat formatter = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);
    /**
     * These start empty, and onCreateView fills each from the tab only while it is still empty. A
     * frequency or date the user picked therefore survives view recreation for as long as this
     * fragment instance lives.
     */
    private String MeterSerialNumber = "", ReportType = "", FrequencyType = "", Date = "";
    /**
     * Position indexes the cached tabs list. A spinner position of -1 means the user has not
     * chosen yet, so initView selects the last entry, which is the latest period.
     */
    private int Position, YearlySpinnerPosition = -1, MonthlySpinnerPosition = -1;
    private LinearLayout llAnalyticalReport, llSubscriptionNotAvailable;
    private TabsItem mTabsItem;

    /**
     * Set to null in onPause and onDestroy, and looked up again through the activity in
     * initViewDataAvailable before each use.
     */
    private LineChart mLineLoadingFactor; // Line graph
    private CustomAppTextViewMedium mPenaltyIncentiveValue, mPenaltyIncentiveTitle,
            mDemandPowerFactor, mActualPowerFactor, mAveragePowerFactor,
            tvYearly, tvMonthly, tvSubscriptionAmount;
    private CustomAppTextViewMedium mPFPenaltyPercentage;
    private CustomAppTextViewRegular mConsolidateTitle;
    private MaterialSpinner mMaterialSpinnerForMonthSelection, mMaterialSpinnerForYearSelection;
    /**
     * Java's DecimalFormat applies only the last grouping interval, so digits are grouped in
     * threes: 1234567 prints as 1,234,567.
     */
    private DecimalFormat df = new DecimalFormat("#,##,##,##0");
    private LinearLayout mBottomConsolidateView;
    private RelativeLayout mRootLayout;
    /**
     * Holds the chart's data so the lifecycle methods can drop the reference.
     */
    LineData data;

    private Button btSubscribe;
    private LinearLayout llSubscribe;
    /**
     * The plan fields are filled from a status-3 report response. plan_amount is shown in the
     * offer and plan_type is sent in the credential request.
     */
    private int plan_amount = 0;
    private int plan_type = 0;
    private int plan_duration_in_months = 0;
    /**
     * Filled by fetchPaymentCredentials on a status-0 reply, before redirectToPaymentGateway reads
     * them.
     */
    private String razorpay_order_id = "";
    private String razorpay_key_id = "";
    private String gp_order_id = "";


    private CardView cvDataAvailable1, cvDataAvailable2;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the mobile number and meter serial for event logging. It is logged with true on resume
     * and with false on pause, stop and destroy.
     */
    private Map<String, String> EventParams = new HashMap<>();

    /**
     * Loaded from R.array.month_list and indexed by month number minus one, so month 8 reads index
     * 7.
     */
    String[] MonthNameList;

    /**
     * The framework recreates fragments through the no-argument constructor, so mContext is also
     * set in onAttach.
     */
    public PowerFactorFragment(Context mContext) {
        this.mContext = mContext;
    }

    public PowerFactorFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Overwrites any context passed to the constructor with the one the fragment is actually
        // attached to.
        this.mContext = context;
    }

    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // Requires arguments that carry "MeterSerialNumber" and "Position"; without an arguments
        // bundle this line throws.
        MeterSerialNumber = getArguments().getString("MeterSerialNumber");
        Position = getArguments().getInt("Position");
        // Position must be a valid index into the cached tabs list. The tab gives the report type,
        // the default frequency and the start and end dates.
        mTabsItem = SmartMeter.getInstance().getReportsListResponse().getTabs().get(Position);
        MonthNameList = getResources().getStringArray(R.array.month_list);
        if (ReportType.equalsIgnoreCase("")) {
            ReportType = mTabsItem.getReportType();
        }
        if (FrequencyType.equalsIgnoreCase("")) {
            FrequencyType = mTabsItem.getDefaultClick();
        }
        if (Date.equalsIgnoreCase("")) {
            Date = mTabsItem.getEndDate();
        }
        // Maps the default frequency to the toggle: "month"/"Month" gives 1 and "year"/"Year"
        // gives 2. Any other value leaves 0, so no toggle is highlighted and the chart gets no x
        // labels.
        if (ToggleButtonPosition == 0) {
            switch (FrequencyType) {
                case "month":
                case "Month":
                    ToggleButtonPosition = 1;
                    break;
                case "year":
                case "Year":
                    ToggleButtonPosition = 2;
                    break;
            }
        }

        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);

        // The inflated root is kept in mView; initView, changeLayoutVisibility and unbindDrawables
        // all work from it.
        mView = layoutInflater.inflate(R.layout.fragment_power_factor, viewGroup, false);

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen as shown; the matching false calls happen in onPause, onStop and
        // onDestroy.
        UtilFunctions.EventLogging(mContext, getResources()
                .getString(R.string.Reports_Power_Factor_Fragment), EventParams, true);
        // Runs on every resume because onPause discards the chart, and the spinners and listeners
        // must be rebound before any layout change or fetch below.
        initView();
        // A network fetch happens only when nothing is cached. Without a date and a cache the
        // no-data view is shown. Otherwise the cached response decides the screen: status 3 shows
        // the subscription offer, empty graph data shows the no-data view, and anything else draws
        // the report.
        if ((SmartMeter.getInstance().getPowerFactorResponse() == null) && Date != null) {
            fetchPowerFactorData(ReportType, FrequencyType, Date, MeterSerialNumber);
        } else if (SmartMeter.getInstance().getPowerFactorResponse() == null) {
            changeLayoutVisibility("unsuccessful");
        } else if (SmartMeter.getInstance().getPowerFactorResponse().getStatus() == 3) {
            // Status 3 marks a cached response from the subscription-required branch of
            // fetchPowerFactorData; the offer shows whatever plan_amount this instance currently
            // holds.
            changeLayoutVisibility("successful");
            monthSubscriptionNotAvailable();
        } else if (SmartMeter.getInstance().getPowerFactorResponse().getGraphData().size() == 0) {
            changeLayoutVisibility("unsuccessful");
        } else {
            changeLayoutVisibility("successful");
            initViewDataAvailable();
        }
    }

    @Override
    public void onPause() {
        // Releases the chart and its marker. initViewDataAvailable finds the chart again through
        // the activity on the next resume.
        data = null;
        UtilFunctions.removeMarkerView(mLineLoadingFactor);
        mLineLoadingFactor = null;
        System.gc();
        UtilFunctions.EventLogging(mContext, getResources()
                .getString(R.string.Reports_Power_Factor_Fragment), EventParams, false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        data = null;
        mLineLoadingFactor = null;
        // Detaches background drawables and empties every view group under the root before the
        // fragment is destroyed.
        unbindDrawables(mView);
        System.gc();
        super.onDestroy();
        UtilFunctions.EventLogging(mContext, getResources()
                .getString(R.string.Reports_Power_Factor_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(mContext, getResources()
                .getString(R.string.Reports_Power_Factor_Fragment), EventParams, false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /***
     * Initialize all the view and
     * assign them respectively
     ***/
    private void initView() {
        // Views are looked up in the fragment's own root, unlike the chart, which
        // initViewDataAvailable finds through the activity.
        llAnalyticalReport = mView.findViewById(R.id.llAnalyticalReport);
        llSubscriptionNotAvailable = mView.findViewById(R.id.llSubscriptionNotAvailable);
        tvSubscriptionAmount = mView.findViewById(R.id.tvSubscriptionAmount);
        llSubscribe = mView.findViewById(R.id.llSubscribe);
        btSubscribe = mView.findViewById(R.id.btSubscribe);
        mBottomConsolidateView = mView.findViewById(R.id.ll_bottom_consolidate);
        mRootLayout = mView.findViewById(R.id.rl_power_factor_root_layout); //Root_Layout property ic required to remove or inflate no internet layout

        cvDataAvailable1 = mView.findViewById(R.id.cvDataAvailable1);
        cvDataAvailable2 = mView.findViewById(R.id.cvDataAvailable2);
        llAnalyticalReport = mView.findViewById(R.id.llAnalyticalReport);

        mPenaltyIncentiveTitle = mView.findViewById(R.id.cmtv_penalty_incentive_title);
        mPenaltyIncentiveValue = mView.findViewById(R.id.cmtv_penalty_incentive_value);
        mPFPenaltyPercentage = mView.findViewById(R.id.cmtv_pf_penalty_percentage);
        mDemandPowerFactor = mView.findViewById(R.id.cmtv_demand_power_factor);
        mActualPowerFactor = mView.findViewById(R.id.cmtv_actual_power_factor);
        mAveragePowerFactor = mView.findViewById(R.id.cmtv_average_power_factor);
        mConsolidateTitle = mView.findViewById(R.id.crtv_power_factor_consolidate_title);

        // The layout's view is cast to the custom subclass but stored under the base type, so only
        // base refresh behaviour is used here.
        swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);
        // Pull-to-refresh refetches with the current FrequencyType and Date, but takes the report
        // type from the tab rather than from the ReportType field.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPowerFactorData(mTabsItem.getReportType(), FrequencyType, Date, MeterSerialNumber);
            }
        });
        // Stays hidden until changeLayoutVisibility("successful") shows the report.
        swipeRefreshLayout.setVisibility(View.GONE);


        ArrayList<String> MonthListForSpinner = new ArrayList<>();
        ArrayList<String> YearListForSpinner = new ArrayList<>();


        int StartMonth = 0;
        int EndMonth = 0;
        int StartYear = 0;
        int EndYear = 0;

        // Tab dates are split on '-', with part 0 read as the year and part 1 as the month. For
        // example, parts 2021 and 11 give StartYear 2021 and StartMonth 11.
        if (mTabsItem.getStartDate() != null && !mTabsItem.getStartDate().equalsIgnoreCase(""))
        {
            StartMonth = Integer.parseInt(mTabsItem.getStartDate().split("-")[1]);
            StartYear = Integer.parseInt(mTabsItem.getStartDate().split("-")[0]);
        }

        if (mTabsItem.getEndDate() != null && !mTabsItem.getEndDate().equalsIgnoreCase(""))
        {
            EndMonth = Integer.parseInt(mTabsItem.getEndDate().split("-")[1]);
            EndYear = Integer.parseInt(mTabsItem.getEndDate().split("-")[0]);
        }
        // Without an end date there is no range to offer, so the toggle and spinners are not set
        // up. Without a start date the range is the end month alone.
        if (EndMonth == 0) {
            return;
        }
        // With no start date, the range collapses to the single end month, so each spinner gets
        // one entry.
        if (StartMonth == 0) {
            StartMonth = EndMonth;
            StartYear = EndYear;
        }

        Calendar start = null;
        Calendar end = null;
        try {
            // Builds Calendars from a month name taken from MonthNameList plus the year, using
            // UtilFunctions.stringToCalendar.
            start = UtilFunctions.stringToCalendar(MonthNameList[StartMonth-1] + "-" + StartYear);
            end = UtilFunctions.stringToCalendar(MonthNameList[EndMonth-1] + "-" + EndYear);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Adds one label per month from start up to and including end. For example, November of
        // one year through February of the next gives four labels.
        while (start.before(end) || start.equals(end)) {
            System.out.println(formatter.format(start.getTime()));
            MonthListForSpinner.add(formatter.format(start.getTime()));
            start.add(Calendar.MONTH, 1);
        }

        // Adds one entry per year, inclusive at both ends: StartYear 2021 and EndYear 2023 give
        // "2021", "2022" and "2023". StartYear is advanced in the loop and is not used afterwards.
        int tempEndYear = EndYear - StartYear;
        for (int i = 0; i <= tempEndYear; i++) {
            YearListForSpinner.add(StartYear + "");
            StartYear++;
        }

        tvMonthly = mView.findViewById(R.id.tvMonthly);
        // Switching to monthly resets Date to the tab's end date, selects the newest month entry
        // and fetches month data for that end date.
        tvMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilFunctions.removeMarkerView(mLineLoadingFactor);
                tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                ToggleButtonPosition = 1;
                FrequencyType = "month";
                Date = mTabsItem.getEndDate();
                // The listeners capture the local lists built above, so spinner indexes always map
                // back into those same lists.
                mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                fetchPowerFactorData(mTabsItem.getReportType(), "month", mTabsItem.getEndDate(), MeterSerialNumber);
            }
        });

        tvYearly = mView.findViewById(R.id.tvYearly);
        // The yearly toggle mirrors the monthly one: it shows the year spinner, selects the newest
        // year and fetches year data for the tab's end date.
        tvYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilFunctions.removeMarkerView(mLineLoadingFactor);
                tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
                mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                ToggleButtonPosition = 2;
                FrequencyType = "year";
                Date = mTabsItem.getEndDate();
                mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                fetchPowerFactorData(mTabsItem.getReportType(), "year", mTabsItem.getEndDate(), MeterSerialNumber);
            }
        });

        mMaterialSpinnerForMonthSelection = mView.findViewById(R.id.MaterialSpinnerForMonthSelection);
        mMaterialSpinnerForMonthSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
        mMaterialSpinnerForMonthSelection.setHint("Month");
        mMaterialSpinnerForMonthSelection.setItems(MonthListForSpinner);
        try {
            mMaterialSpinnerForMonthSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Restores the month the user chose earlier in this fragment instance; otherwise it
        // selects the newest month.
        if (MonthlySpinnerPosition == -1) {
            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
        } else {
            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthlySpinnerPosition);
        }

        mMaterialSpinnerForMonthSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                UtilFunctions.removeMarkerView(mLineLoadingFactor);
                if (position >= 0) {
                    String Date = MonthListForSpinner.get(position);
                    MonthlySpinnerPosition = position;
                    // Converts the selected label with UtilFunctions.dateFromFormat1ToFormat2 and
                    // the "yyyy-MM-dd" and "MMM-yy" patterns. The result becomes both the stored
                    // Date and the request date.
                    String d = UtilFunctions.dateFromFormat1ToFormat2(Date, "yyyy-MM-dd", "MMM-yy");
                    PowerFactorFragment.this.Date = d;
                    fetchPowerFactorData(mTabsItem.getReportType(), "month", d, MeterSerialNumber);
                }
            }
        });

        mMaterialSpinnerForYearSelection = mView.findViewById(R.id.MaterialSpinnerForYearSelection);
        mMaterialSpinnerForYearSelection.setHint("Year");
        mMaterialSpinnerForYearSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
        mMaterialSpinnerForYearSelection.setItems(YearListForSpinner);
        try {
            mMaterialSpinnerForYearSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Restores the chosen year in the same way as the month spinner, or falls back to the
        // newest year.
        if (YearlySpinnerPosition == -1) {
            mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
        } else {
            mMaterialSpinnerForYearSelection.setSelectedIndex(YearlySpinnerPosition);
        }

        mMaterialSpinnerForYearSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                UtilFunctions.removeMarkerView(mLineLoadingFactor);
                if (position >= 0) {
                    String date = YearListForSpinner.get(position);
                    YearlySpinnerPosition = position;
                    // Same conversion as the month spinner, but with a "yyyy" pattern for a plain
                    // year label.
                    String d = UtilFunctions.dateFromFormat1ToFormat2(date, "yyyy-MM-dd", "yyyy");
                    PowerFactorFragment.this.Date = d;
                    fetchPowerFactorData(mTabsItem.getReportType(), "year", d, MeterSerialNumber);
                }
            }
        });
        // Reapplies the toggle highlight and spinner visibility for the current position. With 0,
        // both spinners keep their layout defaults.
        switch (ToggleButtonPosition) {
            case 2:
                tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
                mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                break;
        }
    }

    /***
     * This method iterates the Reponse data
     * and assign value to the field respectively
     ***/
    private void initViewDataAvailable() {
        // The chart is found through the hosting activity rather than mView, so mContext must be
        // an Activity whose hierarchy contains this fragment's chart.
        mLineLoadingFactor = (LineChart) ((Activity) mContext).findViewById(R.id.lc_line_power_factor);

        // The summary card, then the chart, then the bottom average from the first consolidated
        // item.
        initTopConsolidateResult();
        initLineLoadingFactorLineGraph();
        initBottomConsolidateResult(0, true);
    }

    /***
     * This method used to assign response value
     * to top consolidate layout
     ***/
    private void initTopConsolidateResult() {
        // Only the first consolidated item is read; an empty list hides the whole card.
        if ((SmartMeter.getInstance().getPowerFactorResponse() == null)
                || SmartMeter.getInstance().getPowerFactorResponse()
                .getConsolidateResult().size() <= 0) {
            // layout does not have any data.
            cvDataAvailable1.setVisibility(View.GONE);
            return;
        }
        cvDataAvailable1.setVisibility(View.VISIBLE);
        // has consolidate data.
        ConsolidateResultItem item = SmartMeter.getInstance().getPowerFactorResponse()
                .getConsolidateResult().get(0); // initialize first item of array
        // Both checks run, so when both amounts are non-zero the penalty text and colour win
        // because they are written last. When both are zero, the title and value keep what the
        // layout had.
        if (item.getIncentive() != 0) {
            mPenaltyIncentiveTitle.setTextColor(getResources().getColor(R.color.colorSecondary));
            mPenaltyIncentiveValue.setTextColor(getResources().getColor(R.color.colorSecondary));
            mPenaltyIncentiveTitle.setText("Incentive");
            // Rounds before formatting, so an incentive of 12345.6 shows as "₹ 12,346".
            mPenaltyIncentiveValue.setText("\u20B9 " + df.format(Math.round(item.getIncentive())));
        }
        if (item.getPenalty() != 0) {
            mPenaltyIncentiveTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            mPenaltyIncentiveValue.setTextColor(getResources().getColor(R.color.colorPrimary));
            mPenaltyIncentiveTitle.setText("Penalty");
            mPenaltyIncentiveValue.setText("\u20B9 " + df.format(Math.round(item.getPenalty())));
        }
        mDemandPowerFactor.setText(String.valueOf(item.getBenchmarkPf()));
        mActualPowerFactor.setText(String.valueOf(item.getAvgPf()));

        // Shows the penalty percentage exactly as the server sent it.
        mPFPenaltyPercentage.setText("Power Factor Penalties ~ " + item.getPfPenaltyPercent() + "% of your bill");
    }

    /***
     * This method used to assign response value
     * to bottom consolidate layout
     ***/
    private void initBottomConsolidateResult(float val, boolean isDefault) {
        // The default path shows the first consolidated item's average power factor. Otherwise it
        // shows the value of the chart point the user touched.
        if (isDefault) {
            // set data initially when activity is open, will have max value
            if ((SmartMeter.getInstance().getPowerFactorResponse() == null)
                    || SmartMeter.getInstance().getPowerFactorResponse()
                    .getConsolidateResult().size() <= 0) {
                // layout does not have any data.
                mBottomConsolidateView.setVisibility(View.GONE);
                return;
            }
            mBottomConsolidateView.setVisibility(View.VISIBLE);
            // has consolidate data.
            ConsolidateResultItem item = SmartMeter.getInstance().getPowerFactorResponse()
                    .getConsolidateResult().get(0); // initialize first item of array
            mAveragePowerFactor.setText(item.getAvgPf() + "");
        } else {
            // on user touch line graph will show marker view and change average pf value in consolidate layout.
            mAveragePowerFactor.setText(val + "");
        }
    }

    /***
     * This method used to assign response
     * value to line graph values
     ***/
    private void initLineLoadingFactorLineGraph() {
        // Initialing dataset required for graph
        data = new LineData(getXAxisValuesForLineGraph(), getDataSetForLineGraph());
        // Assigning dataset to the graph
        mLineLoadingFactor.setData(data);
        // Animating graph with X and Y axis
        mLineLoadingFactor.animateXY(2000, 2000);
        /** Disable or false allows to hide
         *  the Setting Of legend indicator **/
        mLineLoadingFactor.getLegend().setEnabled(false);
        /** Disable or false allows to hide
         *  the Description shown on right
         *  corner of graph   **/
        mLineLoadingFactor.setDescription("");
        // Set the background color of the graph
        mLineLoadingFactor.setBackgroundColor(Color.parseColor("#ffffff"));
        // Set all the higlight property as false
        mLineLoadingFactor.setHighlightEnabled(false);
        // Highlighting and zoom are turned off so taps only drive the marker view and the bottom
        // average.
        mLineLoadingFactor.setHighlightLineWidth(0);
        mLineLoadingFactor.setPinchZoom(false);
        mLineLoadingFactor.setDoubleTapToZoomEnabled(false);
        mLineLoadingFactor.setScaleEnabled(false);
        // Clears any highlight left over from earlier data.
        mLineLoadingFactor.highlightValue(-1, -1);
        mLineLoadingFactor.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        mLineLoadingFactor.setDrawMarkerViews(true);
        // The marker gets the current FrequencyType, so it is built again whenever the graph is
        // redrawn after a toggle.
        CustomReportMarkerView mv = new CustomReportMarkerView(mContext, R.layout.custom_marker_view_reports, FrequencyType, 7, mLineLoadingFactor);
        mLineLoadingFactor.setMarkerView(mv);
        mLineLoadingFactor.setNoDataText("Line Loading Factor Data Not Available");
        mLineLoadingFactor.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                // Shows the touched point's y value in the bottom average, but only while a
                // response with graph points is cached.
                if ((SmartMeter.getInstance().getPowerFactorResponse() == null)
                        || SmartMeter.getInstance().getPowerFactorResponse().getGraphData() == null
                        || SmartMeter.getInstance().getPowerFactorResponse().getGraphData().size() <= 0) {
                    return;
                }
                initBottomConsolidateResult(entry.getVal(), false);
            }

            @Override
            public void onNothingSelected() {
                // When the selection is cleared, the bottom average goes back to the consolidated
                // default if consolidated results exist.
                if ((SmartMeter.getInstance().getPowerFactorResponse() == null)
                        || SmartMeter.getInstance().getPowerFactorResponse()
                        .getConsolidateResult() == null
                        || SmartMeter.getInstance().getPowerFactorResponse()
                        .getConsolidateResult().size() <= 0) {
                    return;
                }
                initBottomConsolidateResult(0, true);
            }
        });
        mLineLoadingFactor.invalidate();
    }

    /***
     * Builds the X-axis labels
     * for the line graph
     ***/
    private ArrayList<String> getXAxisValuesForLineGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        if ((SmartMeter.getInstance().getPowerFactorResponse() == null)
                || SmartMeter.getInstance().getPowerFactorResponse()
                .getGraphData().size() <= 0) {
            return xAxis;
        }
        // Monthly labels take the month name from the first point only and pair it with each
        // point's day part. A first date with month 08 and a day part of 15 gives the eighth name
        // from MonthNameList, then a space, then 15.
        switch (ToggleButtonPosition) {
            case 1:
                String date = SmartMeter.getInstance().getPowerFactorResponse()
                        .getGraphData().get(0).getDate(); // format: yyyy-MM-dd
                String mDate = date.split("-")[1]; // month part, e.g. 08
                int mIntDate = Integer.parseInt(mDate); // 08 to 8

                String month = MonthNameList[mIntDate - 1];

                for (int i = 0; i < SmartMeter.getInstance().getPowerFactorResponse()
                        .getGraphData().size(); i++) {
                    String date1 = month + " " + SmartMeter.getInstance().getPowerFactorResponse()
                            .getGraphData().get(i).getDate().split("-")[2];
                    xAxis.add(date1);
                }
                break;
            // Yearly labels are the month name of each point, taken from its month part.
            case 2:
                for (int i = 0; i < SmartMeter.getInstance().getPowerFactorResponse()
                        .getGraphData().size(); i++) {
                    String date2 = SmartMeter.getInstance().getPowerFactorResponse()
                            .getGraphData().get(i).getDate(); // format: yyyy-MM-dd
                    date2 = date2.split("-")[1]; // month part, e.g. 08
                    int indexDate = Integer.parseInt(date2); // 08 to 8
                    String montName = MonthNameList[indexDate - 1];
                    xAxis.add(montName);
                }
                break;
            // Toggle position 0 leaves the label list empty.
            default:
                System.out.println("Toggle Position : " + ToggleButtonPosition);
                break;
        }
        return xAxis;
    }

    /**
     * Builds one entry per graph point, with y set to that point's average power factor and x set
     * to its list index. It also styles the x axis and the left axis and hides the right axis on
     * mLineLoadingFactor.
     */
    public ArrayList<LineDataSet> getDataSetForLineGraph() {
        // Number of days in current month
        int numberOfDaysInMonth = (Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
        System.out.println("Number of days in current month is : " + numberOfDaysInMonth);
        ArrayList<Entry> valueSet = new ArrayList<>();
        if (SmartMeter.getInstance().getPowerFactorResponse() != null
                && SmartMeter.getInstance().getPowerFactorResponse()
                .getGraphData().size() > 0) {
            for (int i = 0; i < SmartMeter.getInstance().getPowerFactorResponse()
                    .getGraphData().size(); i++) {
                float avgpf = (float) SmartMeter.getInstance().getPowerFactorResponse()
                        .getGraphData().get(i).getAvgPf();
                // BarEntry is a subclass of Entry, so it can be placed in a line data set.
                Entry v1 = new BarEntry(avgpf, i);
                valueSet.add(v1);
            }
        }

        // Set line graph line style
        LineDataSet lineDataSet = new LineDataSet(valueSet, "");
        lineDataSet.setValueTextSize(15f);
        lineDataSet.setValueTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        lineDataSet.setValueTextColor(Color.parseColor("#000000"));
        // Values are not drawn on the line; the marker view shows them on touch.
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet.setCircleColor(getResources().getColor(R.color.colorPrimary));
        // Set X axis given to the graph
        XAxis xAxis = mLineLoadingFactor.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Set Y axis given to the graph
        YAxis leftAxis = mLineLoadingFactor.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTextSize(10f);
        // Axis labels use the power-factor formatter rather than the default number format.
        leftAxis.setValueFormatter(new ValueFormatterPowerFactor());
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Right Y seeting Labels and Enable
        mLineLoadingFactor.getAxisRight().setEnabled(false);
        mLineLoadingFactor.getAxisRight().setDrawLabels(false);
        mLineLoadingFactor.getAxisLeft().setDrawLabels(true);
        // Setting WhiteBackground Color
        mLineLoadingFactor.setDrawGridBackground(false);
        mLineLoadingFactor.setBackgroundColor(Color.rgb(255, 255, 255));
        mLineLoadingFactor.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Adding values to the linedataset
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(lineDataSet);
        return dataSets;
    }

    /**
     * Walks the tree depth first. It clears each background's callback and then removes the
     * children of every ViewGroup. AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /*****
     *
     * This method perform action by varing
     * the layout visibility respectively
     *
     *****/

    void changeLayoutVisibility(String state) {
        // Looks up overlays that earlier calls may have added, so each state adds at most one
        // no-internet layout and one no-data layout.
        View dataNotAvailableView= mRootLayout.findViewById(R.id.cv_data_not_available);
        View noInternetLayout= mRootLayout.findViewById(R.id.ll_no_inetnet_connection);
        switch (state) {
            // Removes both overlays, shows the report area and hides the subscription panel. A
            // status-3 caller then calls monthSubscriptionNotAvailable, which swaps those two
            // back.
            case "successful":
                if (noInternetLayout != null) {
                    mRootLayout.removeView(noInternetLayout);
                }
                if (dataNotAvailableView != null) {
                    mRootLayout.removeView(dataNotAvailableView);
                }
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                llAnalyticalReport.setVisibility(View.VISIBLE);
                llSubscriptionNotAvailable.setVisibility(View.GONE);
                break;
            // Inflates the no-internet layout only the first time. The retry listener is
            // reattached on every call, and setOnClickListener replaces the previous one.
            case "no_internet_connection":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (dataNotAvailableView != null) {
                    mRootLayout.removeView(dataNotAvailableView);}

                 if (noInternetLayout == null) {
                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

                    noInternetLayout = getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(noInternetLayout, layoutParams);

                }
                Button retryConnectionButton = noInternetLayout.findViewById(R.id.bt_continue);
                retryConnectionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry uses the current FrequencyType and Date with the tab's report
                        // type.
                        fetchPowerFactorData(mTabsItem.getReportType(), FrequencyType, Date, MeterSerialNumber);
                    }
                });
                break;
            // The no-data card is laid out below the monthly/annual option row, so the toggle
            // stays usable to pick another period.
            case "unsuccessful":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (noInternetLayout != null) {
                    mRootLayout.removeView(noInternetLayout);
                }
                if (dataNotAvailableView == null) {
                    RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.llMonthlyAnnuallyOption);
                    // This local view shadows the field; mView still holds the fragment root.
                    View mView = getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    mRootLayout.addView(mView, layoutParams);
                }

                break;
        }

    }

    /**
     * Hides the report, shows the offer with plan_amount, and makes both the subscribe row and the
     * button start the same credential request.
     */
    private void monthSubscriptionNotAvailable() {

        llAnalyticalReport.setVisibility(View.GONE);
        llSubscriptionNotAvailable.setVisibility(View.VISIBLE);
        tvSubscriptionAmount.setText("\u20B9 " + plan_amount);

        llSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Subscribe to plan", Toast.LENGTH_SHORT).show();
                fetchPaymentCredentials();
            }
        });
        btSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Subscribe to plan", Toast.LENGTH_SHORT).show();
                fetchPaymentCredentials();
            }
        });

    }

    /**
     * Opens Razorpay Checkout with the key and order id from fetchPaymentCredentials, so it must
     * run only after those fields are filled.
     */
    private void redirectToPaymentGateway() {

        /***
         *  You need to pass current activity in order to let Razorpay create CheckoutActivity
         * **/
        final Checkout co = new Checkout();
        co.setKeyID(razorpay_key_id);

        try {
            JSONObject options = new JSONObject();
            options.put("order_id", razorpay_order_id);
            options.put("name", "Meterworks");
            // Falls back to an empty email when the consumer email is null or blank; the contact
            // number is passed as stored.
            String Email = (SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase("")) ? SmartMeter.getInstance().getConsumerEmailAddress() : "";
            JSONObject preFill = new JSONObject();
            preFill.put("email", Email);
            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            options.put("prefill", preFill);

            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);

            // Any exception while building the options or opening checkout is logged, and no
            // checkout is shown.
            co.open(getActivity(), options);
        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);

        }

    }

    /**
     * Asks the server for a payment order for this meter, plan_type and the current Date. A
     * status-0 reply stores the order ids on the singleton and opens checkout; any other status
     * shows a toast.
     */
    private void fetchPaymentCredentials() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Loading", getActivity());

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_no", MeterSerialNumber);
            jsonObject.addProperty("plan_type", plan_type);
            jsonObject.addProperty("need_subscription_of", Date);

            mAPIService = ApiUtils.getAPIService();
            String mAuthHeader = "GP " + SmartMeter.getInstance().getConsumerAccessToken();
            // The header is "GP " followed by the stored consumer access token, the same scheme
            // the report request uses.
            mAPIService.ReportsRechargeInfo(mAuthHeader, jsonObject).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Object mObject = response.body();
                        Gson gson = new Gson();
                        JSONObject mJSONObject;
                        try {
                            // Re-serialises the body with Gson and reads it back with org.json so
                            // fields can be pulled by name.
                            mJSONObject = new JSONObject(new Gson().toJson(mObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mJSONObject = null;
                        }

                        if (mJSONObject != null) {
                            try {
                                SmartMeter.getInstance().hideDialog();
                                // getInt and getString throw when a key is missing or of the wrong
                                // type. The catch below only prints the stack trace, so the user
                                // gets no message.
                                int RechargeInfoResponseStatusCode = mJSONObject.getInt("status");
                                if (RechargeInfoResponseStatusCode == 0) {
                                    gp_order_id = mJSONObject.getString("gp_order_id");
                                    razorpay_order_id = mJSONObject.getString("razorpay_order_id");
                                    razorpay_key_id = mJSONObject.getString("razorpay_key_id");
                                    SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                    SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);
                                    redirectToPaymentGateway();
                                } else {
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception exception) {
                                try {
                                    exception.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d(TAG, "exception :" + e.toString());
                                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_LONG).show();
                                }
                            }

                        } else {
                            // mJSONObject is null
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        ((ReportsActivity) getActivity()).showAlert(getActivity(), response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a network connection no request is sent and only a toast appears.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the report request to "report-data-v2". Status 0 caches the response and draws the
     * report or the no-data view. Status 1 shows an alert. Status 3 caches the response, reads the
     * plan fields and shows the subscription offer. Any other status only stops the refresh
     * spinner.
     */
    private void fetchPowerFactorData(String reportType, String frequencyType, String date, String meterSerialNumber) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // Assumes initView has already bound swipeRefreshLayout; every branch below stops the
            // spinner.
            swipeRefreshLayout.setRefreshing(true);
            JsonObject params = new JsonObject();
            // The key for the meter serial comes from a string resource, while the other keys are
            // literals.
            params.addProperty(getResources().getString(R.string.serial_no), meterSerialNumber);
            params.addProperty("FrequencyType", frequencyType);
            params.addProperty("Date", date);
            params.addProperty("ReportType", reportType);

            mAPIService = ApiUtils.getAPIService();
            String mAuthHeader = "GP " + SmartMeter.getInstance().getConsumerAccessToken();
            mAPIService.FetchReportData(mAuthHeader, "report-data-v2", params).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Object mObject = response.body();
                        Gson gson = new Gson();
                        JSONObject mJSONObject;
                        try {
                            mJSONObject = new JSONObject(new Gson().toJson(mObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mJSONObject = null;
                        }

                        if (mJSONObject != null) {
                            try {
                                // "Status" is read with getInt, so a missing or non-numeric value
                                // throws. The catch below drops the cached response and shows the
                                // no-data view with a message.
                                int status = mJSONObject.getInt("Status");
                                if (status == 0) {
                                    // Caching on the singleton is what lets onResume skip the
                                    // network and redraw from this response next time.
                                    PowerFactorResponse temp = gson.fromJson(String.valueOf(mJSONObject), PowerFactorResponse.class);
                                    SmartMeter.getInstance().setPowerFactorResponse(temp);
                                    // A null graph list throws inside this try and ends up in the
                                    // catch below.
                                    if (SmartMeter.getInstance().getPowerFactorResponse() == null || SmartMeter.getInstance().getPowerFactorResponse().getGraphData().size() <= 0) {
                                        changeLayoutVisibility("unsuccessful");
                                    } else {
                                        changeLayoutVisibility("successful");
                                        initViewDataAvailable();
                                    }
                                } else if (status == 1) {
                                    ((ReportsActivity) getActivity()).showSweetAlertDialog(mContext, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);

                                } else if (status == 3) {
                                    PowerFactorResponse temp = gson.fromJson(String.valueOf(mJSONObject), PowerFactorResponse.class);
                                    SmartMeter.getInstance().setPowerFactorResponse(temp);
                                    // A missing plan key makes getInt throw here; the catch then
                                    // clears the response that was just cached and shows the
                                    // no-data view.
                                    plan_amount = mJSONObject.getInt("plan_amount");
                                    plan_type = mJSONObject.getInt("plan_type");
                                    plan_duration_in_months = mJSONObject.getInt("plan_duration_in_months");
                                    changeLayoutVisibility("successful");

                                    monthSubscriptionNotAvailable();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                SmartMeter.getInstance().setPowerFactorResponse(null);
                                // The callback can arrive after the fragment has left its
                                // activity, so the UI is touched only while an activity is
                                // attached.
                                if (getActivity() != null) {
                                    changeLayoutVisibility("unsuccessful");
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            // mJSONObject is null
                            swipeRefreshLayout.setRefreshing(false);
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        SmartMeter.getInstance().hideDialog();
                        ((ReportsActivity) getActivity()).showAlert(getActivity(), response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Transport failures keep whatever layout is showing and only show a toast.
                    swipeRefreshLayout.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Offline: the no-internet overlay is shown with a retry button, and
            // setmAfterHours(null) is called on the singleton.
            swipeRefreshLayout.setRefreshing(false);
            changeLayoutVisibility("no_internet_connection");
            SmartMeter.getInstance().setmAfterHours(null);
        }
    }
}
