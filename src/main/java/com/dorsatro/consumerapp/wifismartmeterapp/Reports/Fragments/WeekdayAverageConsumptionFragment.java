/*
 * Shows a meter's average consumption for each weekday as a table and a bar chart, for a month or
 * a year picked in spinners, and shows a paid subscription prompt when the server marks the period
 * as locked. onCreateView reads the meter serial and tab position from the arguments and takes
 * report type, frequency, date and request path from the matching tab in SmartMeter's report list.
 * onActivityCreated binds the subscription views. onResume then builds the toggle and spinners and
 * either redraws the report cached in SmartMeter or calls fetchWeekDayAverageConsumption. Each
 * fetch stores a status 0 or 3 result in that cache and then drives changeLayoutVisibility,
 * initViewTabularData and initViewBarGraphData, or monthSubscriptionNotAvailable. The subscribe
 * controls call fetchPaymentCredentials, whose order and key ids feed redirectToPaymentGateway,
 * which opens Razorpay Checkout.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartRupees;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.CustomMarkerView.CustomReportMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.WeekdayAverageConsumption.WeekdayAverageConsumption;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

/**
 * A simple {@link Fragment} subclass.
 */

public class WeekdayAverageConsumptionFragment extends Fragment implements ComponentCallbacks2 {

    private View mView;
    /**
     * Shared English "MMM-yy" formatter. stringToCalendar parses the spinner bounds with it, and
     * the month spinner labels are formatted with it, so February 2024 becomes "Feb-24".
     */
    private static final DateFormat formatter = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);

    /**
     * Bound in initViewBarGraphData and set to null in onPause. getDataSetForConsumptionBarGraph
     * styles this chart's axes, so the field must be bound before that method runs.
     */
    private BarChart BarChartWeekdayConsumption;
    private BarData BarChartWeekDayConsumptionData;

    /**
     * Loaded from assets in initViewForToggleButton on every resume and dropped in onPause; the
     * table cells and the chart text use them.
     */
    private Typeface fontRegular, fontMedium;
    private RelativeLayout mRootLayout;
    private LinearLayout llToggleOption;
    private LinearLayout llAnalyticalReport, llSubscriptionNotAvailable;

    private CardView cvDataAvailable1, cvDataAvailable2;

    private static String TAG = "Maximum Demand Fragment";

    private TableLayout tableLayoutForWeekDays;
    private CustomAppTextViewMedium tvAverageHighestDayConsumption, tvAverageLowestDayConsumption;

    private APIService mAPIService;

    /**
     * Index into SmartMeter's list of report tabs, read from the "Position" argument; it selects
     * mTabsItem.
     */
    private int Position;
    private Bundle mSavedInstanceState;
    private TabsItem mTabsItem;

    /**
     * 1 means month mode, 2 means year mode and 0 means not chosen yet. onCreateView fills it only
     * while it is 0, and the tab toggles overwrite it.
     */
    private int ToggleButtonPosition;
    /**
     * -1 means the user has made no spinner choice yet, and initViewForToggleButton then selects
     * the newest entry. Otherwise the stored index is restored when the spinners are rebuilt on
     * resume.
     */
    private int MonthlySpinnerPosition = -1;
    private int YearlySpinnerPosition = -1;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request state sent by fetchWeekDayAverageConsumption. onCreateView fills each of these only
     * while it is still empty, so values the user picked survive when this instance's view is
     * created again.
     */
    private String MeterSerialNumber = "";
    private String ReportType = "";
    private String FrequencyType = "";
    private String Date = "";
    private Context mContext;
    private MaterialSpinner mMaterialSpinnerForMonthSelection, mMaterialSpinnerForYearSelection;
    String[] MonthNameList;

    /**
     * Path handed to APIService.FetchReportData, taken from the tab's request call.
     */
    private String requestAPICall = "";
    private CustomAppTextViewMedium tvMonthly, tvYearly, tvSubscriptionAmount;
    private LinearLayout llSubscribe;
    private Button btSubscribe;

    /**
     * The grouping interval comes from the last group in the pattern, so digits are grouped by
     * three: 1234567 prints as 1,234,567.
     */
    private DecimalFormat df = new DecimalFormat("#,##,##,##0");

    /**
     * Plan details read from a status 3 report response. fetchPaymentCredentials sends plan_type,
     * and the subscription prompt shows plan_amount.
     */
    private int plan_amount = 0;
    private int plan_type = 0;
    private int plan_duration_in_months = 0;

    /**
     * Filled by a successful fetchPaymentCredentials response and read by
     * redirectToPaymentGateway.
     */
    private String razorpay_order_id = "";
    private String razorpay_key_id = "";
    private String gp_order_id = "";

    /**
     * Serial and mobile number attached to the event logs written in onResume, onPause and
     * onDestroy.
     */
    private Map<String, String> EventParams = new HashMap<>();

    /**
     * Stores the context so it is available before attachment; onAttach keeps this value instead
     * of replacing it.
     */
    public WeekdayAverageConsumptionFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Public no-argument constructor that Android needs when it recreates the fragment; mContext
     * is then set in onAttach.
     */
    public WeekdayAverageConsumptionFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * Parses a label such as "Nov-2023" with the shared formatter. The fields the pattern lacks
     * take defaults, giving midnight on the first of that month, so two calls for the same month
     * return equal Calendars; the month loop in initViewForToggleButton relies on this to stop.
     */
    private static Calendar stringToCalendar(String dateInString) throws ParseException {
        Date date = formatter.parse(dateInString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments must hold MeterSerialNumber and Position, and SmartMeter's report tab list
        // must already be loaded for get(Position) to succeed.
        MeterSerialNumber = getArguments().getString("MeterSerialNumber");
        Position = getArguments().getInt("Position");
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

        if (requestAPICall.equalsIgnoreCase("")) {
            requestAPICall = mTabsItem.getRequestApiCall();
        }

        // Maps the tab's default frequency to a toggle position: "Month" gives 1 and "year" gives
        // 2. A position that is already non-zero is kept, and any other frequency leaves it at 0.
        switch (FrequencyType) {
            case "month":
            case "Month":
                if (ToggleButtonPosition > 0 || ToggleButtonPosition != 0) {
                } else {
                    ToggleButtonPosition = 1;
                }
                break;
            case "year":
            case "Year":
                if (ToggleButtonPosition > 0 || ToggleButtonPosition != 0) {
                } else {
                    ToggleButtonPosition = 2;
                }
                break;
            default:
                break;
        }

        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());

        // Only inflates here. The views are looked up later in initView and
        // initViewForToggleButton, and both of those read mView.
        mView = inflater.inflate(R.layout.fragment_weekday_average_consumption, container, false);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the subscription views here, before onResume can call
        // monthSubscriptionNotAvailable, which uses them.
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen-open event with the serial and mobile number.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_WeekDay_Average_Consumption_Fragment), EventParams, true);
        // Runs first because it binds mRootLayout and swipeRefreshLayout, which
        // changeLayoutVisibility and fetchWeekDayAverageConsumption use below.
        initViewForToggleButton();
        // A report already held in SmartMeter is redrawn without a request. Only an empty cache
        // triggers a fetch, and only when Date is set.
        if (SmartMeter.getInstance().getmWeekdayAverageConsumption() == null) {
            if (Date != null) {
                fetchWeekDayAverageConsumption(ReportType, FrequencyType, Date, MeterSerialNumber);
            }
        } else {
            // Status 3 marks a period that needs a subscription, so the prompt replaces the
            // report. plan_amount here holds whatever an earlier status 3 response set in this
            // instance, and 0 otherwise.
            if (SmartMeter.getInstance().getmWeekdayAverageConsumption().getStatus() == 3) {
                changeLayoutVisibility("successful");
                monthSubscriptionNotAvailable();
            } else if (SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() > 0 &&
                    SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() > 0) {
                changeLayoutVisibility("successful");
                initViewTabularData();
                initViewBarGraphData();
            } else {
                // An empty consolidated list or an empty graph list counts as no data.
                initViewDataNotAvailable();
            }
        }
    }

    @Override
    public void onPause() {
        // Detaches the chart marker and drops the references to the chart, its data and the
        // typefaces. initViewForToggleButton and initViewBarGraphData recreate them on the next
        // resume.
        UtilFunctions.removeMarkerView(BarChartWeekdayConsumption);
        BarChartWeekDayConsumptionData = null;
        BarChartWeekdayConsumption = null;
        fontMedium = null;
        fontRegular = null;
        System.gc();
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_WeekDay_Average_Consumption_Fragment), EventParams, false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // This step clears every background callback under the root and removes every child view.
        unbindDrawables(mView);
        super.onDestroy();
        // Logs the close event after the views have been torn down.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_WeekDay_Average_Consumption_Fragment), EventParams, false);
    }

    /**
     * Binds the subscription-prompt views that changeLayoutVisibility and
     * monthSubscriptionNotAvailable use; llAnalyticalReport is bound again in
     * initViewForToggleButton.
     */
    private void initView() {
        llAnalyticalReport = (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);
        llSubscriptionNotAvailable = (LinearLayout) mView.findViewById(R.id.llSubscriptionNotAvailable);
        tvSubscriptionAmount = (CustomAppTextViewMedium) mView.findViewById(R.id.tvSubscriptionAmount);
        llSubscribe = (LinearLayout) mView.findViewById(R.id.llSubscribe);
        btSubscribe = (Button) mView.findViewById(R.id.btSubscribe);
    }

    /**
     * Works depth-first: it clears a view's background callback, recurses into each child and then
     * empties the group. AdapterView is skipped because its removeAllViews throws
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

    /**
     * Does nothing, so the call from onPause releases nothing.
     */
    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs the close event again, this time with no parameters.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_WeekDay_Average_Consumption_Fragment), null, false);
    }

    /**
     * Rebuilds the typefaces, the view bindings, the monthly/yearly toggle and both spinners from
     * mTabsItem on every resume, restoring the saved spinner positions. A tab without an end date
     * goes straight to the no-data layout.
     */
    private void initViewForToggleButton() {

        // Recreated on every resume because onPause sets both to null.
        fontRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");
        fontMedium = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Medium.ttf");

        mRootLayout = (RelativeLayout) mView.findViewById(R.id.rl_week_day_average_root_layout);

        llToggleOption = (LinearLayout) mView.findViewById(R.id.llToggleOption);
        llAnalyticalReport = (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);
        cvDataAvailable1 = (CardView) mView.findViewById(R.id.cvDataAvailable1);
        cvDataAvailable2 = (CardView) mView.findViewById(R.id.cvDataAvailable2);
        // Bound for every tab, because changeLayoutVisibility and fetchWeekDayAverageConsumption
        // both use swipeRefreshLayout.
        swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);

        // The spinners and the refresh listener are set up only when the tab has an end date and
        // its mode is "Show".
        if (mTabsItem.getEndDate() != null && !mTabsItem.getEndDate().equalsIgnoreCase("")) {

            // For any other mode the spinners, the toggle and the refresh listener stay unset.
            if (mTabsItem.getMode().equalsIgnoreCase("Show")) {

                swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);
                // Pull-to-refresh requests the period held in the current fields again.
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fetchWeekDayAverageConsumption(ReportType, FrequencyType, Date, MeterSerialNumber);
                    }
                });

                // Hidden until changeLayoutVisibility("successful") shows it after data arrives.
                swipeRefreshLayout.setVisibility(View.GONE);

                tvMonthly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvMonthly);
                tvYearly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvYearly);

                mMaterialSpinnerForMonthSelection = (MaterialSpinner) mView.findViewById(R.id.MonthlySpinner);
                mMaterialSpinnerForYearSelection = (MaterialSpinner) mView.findViewById(R.id.YearlySpinner);

                // Declared final so the click and spinner listeners below can read them; each
                // rebuild creates new lists.
                final ArrayList MonthListForSpinner = new ArrayList();
                final ArrayList YearListForSpinner = new ArrayList();

                // Dates are read as year-first strings split on "-": part 0 is the year and part 1
                // is the month, so "2023-11-01" gives year 2023 and month 11.
                int start_month = 0;
                int start_year = 0;

                if (mTabsItem.getStartDate() != null && !mTabsItem.getStartDate().equals("")) {
                    start_month = Integer.parseInt(mTabsItem.getStartDate().split("-")[1]);
                    start_year = Integer.parseInt(mTabsItem.getStartDate().split("-")[0]);
                }

                int end_month = 0;
                int end_year = 0;

                if (mTabsItem.getEndDate() != null && mTabsItem.getEndDate() != "") {
                    end_month = Integer.parseInt(mTabsItem.getEndDate().split("-")[1]);
                    end_year = Integer.parseInt(mTabsItem.getEndDate().split("-")[0]);
                }
                // Without a start date the range collapses to the end month, which gives one month
                // entry and one year entry.
                if (start_month == 0) {
                    start_month = end_month;
                    start_year = end_year;
                }

                Calendar start_calendar = null;
                Calendar end_calendar = null;

                try {
                    // MonthNameList is indexed from 0, hence month - 1. Its entries must parse as
                    // English month names under "MMM-yy". For a range from 2023-11 to 2024-02,
                    // this builds the strings for month 11 of 2023 and month 2 of 2024.
                    start_calendar = stringToCalendar(MonthNameList[start_month - 1] + "-" + start_year);
                    end_calendar = stringToCalendar(MonthNameList[end_month - 1] + "-" + end_year);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }


                // Adds one label per month, with the end month included: for November 2023 to
                // February 2024 the list is Nov-23, Dec-23, Jan-24, Feb-24.
                while (start_calendar.before(end_calendar) || start_calendar.equals(end_calendar)) {
                    System.out.println(formatter.format(start_calendar.getTime()));
                    MonthListForSpinner.add(formatter.format(start_calendar.getTime()));
                    start_calendar.add(Calendar.MONTH, 1);
                }


                // Lists each year from start to end inclusive, so 2023 to 2024 gives "2023" and
                // "2024". start_year is advanced inside the loop, so it no longer holds the start
                // after this.
                int yearDiff = end_year - start_year;


                for (int i = 0; i <= yearDiff; i++) {
                    YearListForSpinner.add(start_year + "");
                    start_year += 1;
                }

                // With more than one frequency type the toggle stays visible, and its colours and
                // visible spinner follow ToggleButtonPosition. Position 0 leaves both as the
                // layout defines them.
                if (mTabsItem.getFrequencyType().size() > 1) {

                    if (ToggleButtonPosition == 1) {
                        tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                        tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                        mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                        mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                    } else if (ToggleButtonPosition == 2) {
                        tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                        tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
                        mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                        mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                    }

                    // Switching to monthly resets the request to the tab's end date and selects
                    // the newest month before fetching, so the spinner and the request point at
                    // the same period.
                    tvMonthly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilFunctions.removeMarkerView(BarChartWeekdayConsumption);
                            tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                            tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                            mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                            ToggleButtonPosition = 1;
                            FrequencyType = "month";
                            Date = mTabsItem.getEndDate();
                            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                            fetchWeekDayAverageConsumption(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    });

                    // Works like the monthly handler, for the yearly spinner and frequency "year".
                    tvYearly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilFunctions.removeMarkerView(BarChartWeekdayConsumption);
                            tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                            tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
                            mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                            ToggleButtonPosition = 2;
                            FrequencyType = "year";
                            Date = mTabsItem.getEndDate();
                            mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                            fetchWeekDayAverageConsumption(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    });

                } else {
                    // A single frequency hides the toggle and shows only that frequency's spinner.
                    // A value other than the four spellings listed changes nothing.
                    switch (mTabsItem.getFrequencyType().get(0)) {
                        case "month":
                        case "Month":
                            llToggleOption.setVisibility(View.GONE);
                            mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                            break;
                        case "year":
                        case "Year":
                            llToggleOption.setVisibility(View.GONE);
                            mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                            break;
                    }
                }

                System.out.println("Monthly Spinner Position" + MonthlySpinnerPosition);

                mMaterialSpinnerForMonthSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());

                // An OutOfMemoryError while loading the arrow drawable is caught and printed, and
                // the spinner is then used without the arrow.
                try {
                    mMaterialSpinnerForMonthSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                mMaterialSpinnerForMonthSelection.setHint("Month");
                mMaterialSpinnerForMonthSelection.setItems(MonthListForSpinner);

                // The first build selects the newest month, for example index 3 of four; later
                // builds restore the user's last index.
                if (MonthlySpinnerPosition == -1) {
                    mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                    MonthlySpinnerPosition = MonthListForSpinner.size() - 1;
                } else {
                    mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthlySpinnerPosition);
                }

                // A pick stores its index for the next rebuild and converts the "MMM-yy" label
                // into Date with UtilFunctions.dateFromFormat1ToFormat2, using the patterns
                // yyyy-MM-dd and MMM-yy, then fetches.
                mMaterialSpinnerForMonthSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        UtilFunctions.removeMarkerView(BarChartWeekdayConsumption);
                        if (position >= 0) {
                            MonthlySpinnerPosition = position;
                            FrequencyType = "month";
                            String dateString = (String) MonthListForSpinner.get(position);

                            Date = UtilFunctions.dateFromFormat1ToFormat2(dateString, "yyyy-MM-dd", "MMM-yy");
                            fetchWeekDayAverageConsumption(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    }
                });


                System.out.println("Monthly Spinner Position" + YearlySpinnerPosition);

                mMaterialSpinnerForYearSelection.setHint("Year");
                mMaterialSpinnerForYearSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
                mMaterialSpinnerForYearSelection.setItems(YearListForSpinner);

                try {
                    mMaterialSpinnerForYearSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                // Applies the same default-or-restore rule as the month spinner.
                if (YearlySpinnerPosition == -1) {
                    mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                    YearlySpinnerPosition = YearListForSpinner.size() - 1;
                } else {
                    mMaterialSpinnerForYearSelection.setSelectedIndex(YearlySpinnerPosition);
                }

                // Year picks store the index and convert the "yyyy" label into Date the same way,
                // then fetch.
                mMaterialSpinnerForYearSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        if (position >= 0) {
                            YearlySpinnerPosition = position;
                            FrequencyType = "year";
                            String dateString = (String) YearListForSpinner.get(position);

                            Date = UtilFunctions.dateFromFormat1ToFormat2(dateString, "yyyy-MM-dd", "yyyy");
                            System.out.println("Date : " + Date);
                            fetchWeekDayAverageConsumption(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    }
                });


            }

        } else {
            // A tab without an end date has nothing to request, so the no-data layout is shown at
            // once.
            initViewDataNotAvailable();
        }
    }

    /**
     * Builds an 8-row table. Row 0 holds one period label per column, rows 1 to 7 hold Monday to
     * Sunday, and there is one column per entry in getConsolidateResult. In each column the
     * result's max-average day gets a colorPrimary cell and its min-average day a colorTernary
     * cell, with max winning if both name the same day. The last column is shaded
     * CalendarHeaderGrey.
     */
    private void initViewTabularData() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tableLayoutForWeekDays = (TableLayout) mView.findViewById(R.id.tableLayoutForWeekDays);

        // Removes the earlier rows first, so a refetch does not stack a second table under the old
        // one.
        if (tableLayoutForWeekDays != null && tableLayoutForWeekDays.getChildCount() > 0) {
            tableLayoutForWeekDays.removeAllViews();
        }

        // With a single column the cells keep their natural width instead of being stretched.
        if (SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() == 1) {
            tableLayoutForWeekDays.setStretchAllColumns(false);
        } else {
            tableLayoutForWeekDays.setStretchAllColumns(true);
        }

        // Creating Row
        for (int i = 0; i < 8; i++) {

            // One TableRow per value of i; the inner loop adds one cell per result, so the columns
            // line up across rows.
            TableRow rowWeek = new TableRow(mContext);
            rowWeek.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size(); j++) {

                // Compared case-insensitively with the full day names below, so the server must
                // send names such as "Monday".
                String maxDay = SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().get(j).getMaxAvgConsumption().getDay();
                String minDay = SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().get(j).getMinAvgConsumption().getDay();

                switch (i) {

                    case 0:
                        View view1 = inflater.inflate(R.layout.table_layout_view_element, null);
                        view1.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        TextView mTextViewMonthName = (TextView) view1.findViewById(R.id.tvWeekday);

                        // Placeholder used when no date can be split. A NullPointerException from
                        // a null date is caught and leaves this array in place, so month mode then
                        // shows MonthNameList[0] followed by " 0".
                        String date[] = {"0", "1", "2"};

                        try {

                            // Month mode labels each column from its own result date, so a date
                            // starting "2024-02" becomes MonthNameList[1] + " 2024". Year mode
                            // uses the first part of Date for every column.
                            if (ToggleButtonPosition == 1) {
                                date = SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().get(j).getDate().split("-");
                            } else if (ToggleButtonPosition == 2) {
                                date = Date.split("-");
                            }

                        } catch (NullPointerException ne) {
                            ne.printStackTrace();
                        }

                        mTextViewMonthName.setText(ToggleButtonPosition == 1 ? MonthNameList[Integer.parseInt(date[1]) - 1] + " " + date[0] : ToggleButtonPosition == 2 ? date[0] : "");
                        mTextViewMonthName.setTypeface(fontMedium);
                        mTextViewMonthName.setTextColor(Color.parseColor("#181818"));
                        mTextViewMonthName.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        rowWeek.addView(view1);
                        break;
                    case 1:

                        View view2 = inflater.inflate(R.layout.table_layout_view_element, null);

                        TextView mTextViewWeekday1 = (TextView) view2.findViewById(R.id.tvWeekday);
                        mTextViewWeekday1.setTypeface(fontRegular);

                        // The last column, where j + 1 equals the result count, gets the grey
                        // background on the cell. When the day is neither max nor min, the text
                        // gets the grey background too.
                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view2.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }

                        if (maxDay.equalsIgnoreCase("Monday")) {
                            mTextViewWeekday1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            mTextViewWeekday1.setTextColor(getResources().getColor(R.color.white));
                        } else if (minDay.equalsIgnoreCase("Monday")) {
                            mTextViewWeekday1.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                            mTextViewWeekday1.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                                mTextViewWeekday1.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                            }
                            mTextViewWeekday1.setTextColor(Color.parseColor("#4e4e52"));
                        }

                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view2.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }

                        mTextViewWeekday1.setText("Monday");
                        rowWeek.addView(view2);

                        break;

                    // Rows 2 to 7 repeat row 1's colouring rules for Tuesday through Sunday.
                    case 2:

                        View view3 = inflater.inflate(R.layout.table_layout_view_element, null);
                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view3.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }
                        TextView mTextViewWeekday11 = (TextView) view3.findViewById(R.id.tvWeekday);
                        mTextViewWeekday11.setTypeface(fontRegular);
                        if (maxDay.equalsIgnoreCase("Tuesday")) {
                            mTextViewWeekday11.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            mTextViewWeekday11.setTextColor(getResources().getColor(R.color.white));
                        } else if (minDay.equalsIgnoreCase("Tuesday")) {
                            mTextViewWeekday11.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                            mTextViewWeekday11.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                                mTextViewWeekday11.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                            }
                            mTextViewWeekday11.setTextColor(Color.parseColor("#4e4e52"));
                        }

                        mTextViewWeekday11.setText("Tuesday");
                        rowWeek.addView(view3);
                        break;

                    case 3:

                        View view = inflater.inflate(R.layout.table_layout_view_element, null);
                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }
                        TextView mTextViewWeekday = (TextView) view.findViewById(R.id.tvWeekday);
                        mTextViewWeekday.setTypeface(fontRegular);
                        if (maxDay.equalsIgnoreCase("Wednesday")) {
                            mTextViewWeekday.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            mTextViewWeekday.setTextColor(getResources().getColor(R.color.white));
                        } else if (minDay.equalsIgnoreCase("Wednesday")) {
                            mTextViewWeekday.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                            mTextViewWeekday.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                                mTextViewWeekday.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                            }
                            mTextViewWeekday.setTextColor(Color.parseColor("#4e4e52"));
                        }

                        mTextViewWeekday.setText("Wednesday");
                        rowWeek.addView(view);

                        break;

                    case 4:
                        View view4 = inflater.inflate(R.layout.table_layout_view_element, null);
                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view4.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }
                        TextView mTextViewWeekday4 = (TextView) view4.findViewById(R.id.tvWeekday);
                        mTextViewWeekday4.setTypeface(fontRegular);
                        if (maxDay.equalsIgnoreCase("Thursday")) {
                            mTextViewWeekday4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            mTextViewWeekday4.setTextColor(getResources().getColor(R.color.white));
                        } else if (minDay.equalsIgnoreCase("Thursday")) {
                            mTextViewWeekday4.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                            mTextViewWeekday4.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                                mTextViewWeekday4.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                            }
                            mTextViewWeekday4.setTextColor(Color.parseColor("#4e4e52"));
                        }
                        mTextViewWeekday4.setText("Thursday");
                        rowWeek.addView(view4);
                        break;

                    case 5:
                        View view5 = inflater.inflate(R.layout.table_layout_view_element, null);
                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view5.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }
                        TextView mTextViewWeekday5 = (TextView) view5.findViewById(R.id.tvWeekday);
                        mTextViewWeekday5.setTypeface(fontRegular);
                        if (maxDay.equalsIgnoreCase("Friday")) {
                            mTextViewWeekday5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            mTextViewWeekday5.setTextColor(getResources().getColor(R.color.white));
                        } else if (minDay.equalsIgnoreCase("Friday")) {
                            mTextViewWeekday5.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                            mTextViewWeekday5.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                                mTextViewWeekday5.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                            }
                            mTextViewWeekday5.setTextColor(Color.parseColor("#4e4e52"));
                        }
                        mTextViewWeekday5.setText("Friday");
                        rowWeek.addView(view5);
                        break;

                    case 6:
                        View view6 = inflater.inflate(R.layout.table_layout_view_element, null);
                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view6.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }
                        TextView mTextViewWeekday6 = (TextView) view6.findViewById(R.id.tvWeekday);
                        mTextViewWeekday6.setTypeface(fontRegular);
                        if (maxDay.equalsIgnoreCase("Saturday")) {
                            mTextViewWeekday6.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            mTextViewWeekday6.setTextColor(getResources().getColor(R.color.white));
                        } else if (minDay.equalsIgnoreCase("Saturday")) {
                            mTextViewWeekday6.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                            mTextViewWeekday6.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                                mTextViewWeekday6.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                            }
                            mTextViewWeekday6.setTextColor(Color.parseColor("#4e4e52"));
                        }
                        mTextViewWeekday6.setText("Saturday");
                        rowWeek.addView(view6);
                        break;

                    case 7:
                        View view7 = inflater.inflate(R.layout.table_layout_view_element, null);
                        if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                            view7.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                        }
                        TextView mTextViewWeekday7 = (TextView) view7.findViewById(R.id.tvWeekday);
                        mTextViewWeekday7.setTypeface(fontRegular);
                        if (maxDay.equalsIgnoreCase("Sunday")) {
                            mTextViewWeekday7.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            mTextViewWeekday7.setTextColor(getResources().getColor(R.color.white));
                        } else if (minDay.equalsIgnoreCase("Sunday")) {
                            mTextViewWeekday7.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                            mTextViewWeekday7.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            if (j + 1 == SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size()) {
                                mTextViewWeekday7.setBackgroundColor(getResources().getColor(R.color.CalendarHeaderGrey));
                            }
                            mTextViewWeekday7.setTextColor(Color.parseColor("#4e4e52"));
                        }
                        mTextViewWeekday7.setText("Sunday");
                        rowWeek.addView(view7);
                        break;
                }
            }

            tableLayoutForWeekDays.addView(rowWeek, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        }

    }

    /**
     * Fills the highest-day and lowest-day labels from the last consolidated result, then builds
     * and styles the bar chart from the last graph entry.
     */
    private void initViewBarGraphData() {

        BarChartWeekdayConsumption = (BarChart) mView.findViewById(R.id.BarChartWeekdayConsumption);
        tvAverageHighestDayConsumption = (CustomAppTextViewMedium) mView.findViewById(R.id.tvAverageHighestConsumption);
        tvAverageLowestDayConsumption = (CustomAppTextViewMedium) mView.findViewById(R.id.tvAverageLowestConsumption);

        if (SmartMeter.getInstance().getmWeekdayAverageConsumption() != null && SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() > 0) {

            String day = SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() - 1).getMaxAvgConsumption().getDay();

            double maxpricecons = SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() - 1).getMaxAvgConsumption().getPriceConsumption();

            String lowday = SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() - 1).getMinAvgConsumption().getDay();

            double minpricecons = SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() - 1).getMinAvgConsumption().getPriceConsumption();

            // Rounds to a whole rupee before grouping, so a maximum of 1234.6 on Monday shows as
            // "Monday - ₹ 1,235".
            tvAverageHighestDayConsumption.setText(day + " - ₹ " + df.format(Math.round(maxpricecons)));
            tvAverageLowestDayConsumption.setText(lowday + " - ₹ " + df.format(Math.round(minpricecons)));

        }

        // Java evaluates the arguments in order, so the x labels are built before
        // getDataSetForConsumptionBarGraph runs. That method also styles the chart's axes and
        // therefore needs BarChartWeekdayConsumption bound above.
        BarData data = new BarData(getXAxisValuesForConsumptionBarGraph(), getDataSetForConsumptionBarGraph());
        BarChartWeekdayConsumption.setData(data);
        BarChartWeekdayConsumption.animateXY(2000, 2000);

        BarChartWeekdayConsumption.getLegend().setEnabled(false);
        BarChartWeekdayConsumption.setDescription("");
        // Passing -1 clears any bar highlighted in an earlier render.
        BarChartWeekdayConsumption.highlightValue(-1, -1);

        // The marker is built with the current FrequencyType and this chart.
        CustomReportMarkerView mv = new CustomReportMarkerView(mContext, R.layout.custom_marker_view_reports, FrequencyType, 2, BarChartWeekdayConsumption);

        BarChartWeekdayConsumption.setMarkerView(mv);
        BarChartWeekdayConsumption.setNoDataText("After Hours Data Not Available");
        BarChartWeekdayConsumption.setBackgroundColor(Color.parseColor("#ffffff"));
        BarChartWeekdayConsumption.setDoubleTapToZoomEnabled(false);
        BarChartWeekdayConsumption.setPinchZoom(false);
        BarChartWeekdayConsumption.setDescriptionTypeface(fontRegular);
        BarChartWeekdayConsumption.setScaleEnabled(false);

    }

    /**
     * Labels come from the last graph entry's weekday list, cut to three letters, so "Wednesday"
     * becomes "Wed". Label i lines up with bar i from getDataSetForConsumptionBarGraph, and each
     * day name needs at least three characters.
     */
    private ArrayList<String> getXAxisValuesForConsumptionBarGraph() {

        ArrayList<String> xAxis = new ArrayList<>();

        if (SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData() != null && SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() > 0) {

            for (int i = 0; i < SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() - 1).getWeekdayConsumption().size(); i++) {

                xAxis.add(SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() - 1).getWeekdayConsumption().get(i).getDay().substring(0, 3));
            }

        }

        return xAxis;
    }

    /**
     * Builds one bar per weekday of the last graph entry, in the same order as the x labels, with
     * the price consumption as the bar height. As a side effect it styles the chart's axes through
     * the chart field.
     */
    public ArrayList<BarDataSet> getDataSetForConsumptionBarGraph() {

        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");
        int countvalue = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("Number of days in current month is : " + countvalue);

        ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();

        for (int i = 0; i < SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() - 1).getWeekdayConsumption().size(); i++) {

            double barEntry1 = SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().get(SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() - 1).getWeekdayConsumption().get(i).getPriceConsumption();
            // This chart API takes a value and an x index, so bar i sits over label i.
            valueSet1.add(new BarEntry((float) barEntry1, i));

        }

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
        // Sets the space between bars to 80 percent. Value text is turned off below, so amounts
        // are not drawn on the bars.
        barDataSet1.setBarSpacePercent(80f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(fontRegular);
        barDataSet1.setValueTextColor(Color.parseColor("#181818"));
        barDataSet1.setDrawValues(false);
        barDataSet1.setColor(Color.parseColor("#e03c26"));
        barDataSet1.setBarShadowColor(Color.parseColor("#efefef"));

        XAxis xAxis1 = BarChartWeekdayConsumption.getXAxis();
        xAxis1.setDrawGridLines(false);
        xAxis1.setDrawAxisLine(true);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setTextColor(Color.parseColor("#929292"));
        xAxis1.setTextSize(12);
        xAxis1.setTypeface(fontRegular);

        YAxis leftAxis1 = BarChartWeekdayConsumption.getAxisLeft();
        leftAxis1.setDrawAxisLine(true);
        leftAxis1.setDrawGridLines(true);
        leftAxis1.setTextColor(Color.parseColor("#929292"));
        leftAxis1.setTextSize(12);
        leftAxis1.setGridLineWidth(0.5f);
        leftAxis1.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis1.setTypeface(fontRegular);
        // Left-axis labels go through ValueFormatterChartRupees, and the right axis is hidden.
        leftAxis1.setValueFormatter(new ValueFormatterChartRupees());

        BarChartWeekdayConsumption.getAxisRight().setEnabled(false);
        BarChartWeekdayConsumption.getAxisRight().setDrawLabels(false);
        BarChartWeekdayConsumption.getAxisLeft().setDrawLabels(true);

        BarChartWeekdayConsumption.setDrawGridBackground(false);
        BarChartWeekdayConsumption.setBackgroundColor(Color.rgb(255, 255, 255));
        BarChartWeekdayConsumption.setDrawBarShadow(true);

        BarChartWeekdayConsumption.setDescriptionTypeface(fontRegular);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(barDataSet1);

        return dataSets;
    }

    /**
     * Shows the no-data overlay.
     */
    private void initViewDataNotAvailable() {
        changeLayoutVisibility("unsuccessful");
    }

    /**
     * Switches among three states by adding or removing overlay views in mRootLayout.
     * "no_internet_connection" and "unsuccessful" hide the report and add their overlay once; each
     * overlay is looked up by id so repeat calls do not add a second copy. "successful" shows the
     * report and removes both overlays. Any other state string changes nothing. mRootLayout and
     * swipeRefreshLayout must already be bound by initViewForToggleButton.
     */
    private void changeLayoutVisibility(String state) {

        View no_internet_connection = mRootLayout.findViewById(R.id.ll_no_inetnet_connection);
        View data_not_available_layout = mRootLayout.findViewById(R.id.cv_data_not_available);

        switch (state) {

            case "no_internet_connection":

                swipeRefreshLayout.setVisibility(View.GONE);

                if (data_not_available_layout != null) {
                    mRootLayout.removeView(data_not_available_layout);
                }

                // The duplicate check only works if the inflated layout contains
                // R.id.ll_no_inetnet_connection.
                if (no_internet_connection == null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    no_internet_connection = getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(no_internet_connection, layoutParams);
                }

                // The continue button retries the fetch with the current fields. The listener is
                // set again on each call, replacing the old one.
                Button mButtonContinue = (Button) no_internet_connection.findViewById(R.id.bt_continue);

                mButtonContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchWeekDayAverageConsumption(ReportType, FrequencyType, Date, MeterSerialNumber);
                    }
                });


                break;

            case "unsuccessful":

                swipeRefreshLayout.setVisibility(View.GONE);

                if (no_internet_connection != null) {
                    mRootLayout.removeView(no_internet_connection);
                }

                // The duplicate check only works if report_data_not_available contains
                // R.id.cv_data_not_available.
                if (data_not_available_layout == null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.llMonthlyAnnuallyOption); // to place the view below the another view
                    View view = getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    mRootLayout.addView(view, layoutParams);
                }


                break;

            case "successful":

                // Shows the report area and hides the subscription prompt;
                // monthSubscriptionNotAvailable may swap the two right after this.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                llAnalyticalReport.setVisibility(View.VISIBLE);
                llSubscriptionNotAvailable.setVisibility(View.GONE);

                if (no_internet_connection != null) {
                    mRootLayout.removeView(no_internet_connection);
                }
                if (data_not_available_layout != null) {
                    mRootLayout.removeView(data_not_available_layout);
                }

                break;
        }

    }

    /**
     * Replaces the report with the subscription prompt showing plan_amount, so 499 shows as "₹
     * 499". Both the row and the button start fetchPaymentCredentials.
     */
    private void monthSubscriptionNotAvailable() {
        llAnalyticalReport.setVisibility(View.GONE);
        llSubscriptionNotAvailable.setVisibility(View.VISIBLE);
        tvSubscriptionAmount.setText("₹ " + plan_amount);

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
     * Opens Razorpay Checkout with the key id and order id from fetchPaymentCredentials, so those
     * fields hold real values only after that request succeeds. The email is prefilled only when
     * it is non-blank, otherwise as an empty string, and the contact is prefilled with the mobile
     * number. Any exception while building the options or opening checkout is logged and
     * swallowed.
     */
    private void redirectToPaymentGateway() {
        final Checkout co = new Checkout();
        co.setKeyID(razorpay_key_id);
        try {
            JSONObject options = new JSONObject();
            options.put("order_id", razorpay_order_id);
            options.put("name", "Brightgrid");
            String consumerEmailAddress = SmartMeter.getInstance().getConsumerEmailAddress() != null &&
                    !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase("") ?
                    SmartMeter.getInstance().getConsumerEmailAddress() : "";
            JSONObject preFill = new JSONObject();
            preFill.put("email", consumerEmailAddress);
            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            options.put("prefill", preFill);

            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);

            co.open(getActivity(), options);
        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Posts serial, frequency, date and report type to requestAPICall with the access token,
     * showing the refresh spinner meanwhile. The parameters shadow the fields of the same names,
     * so the values sent are the caller's arguments, normally those fields. Without a network it
     * shows the no-internet overlay instead.
     */
    private void fetchWeekDayAverageConsumption(String ReportType, final String FrequencyType, String Date, String SerialNo) {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            swipeRefreshLayout.setRefreshing(true);

            JsonObject param = new JsonObject();
            param.addProperty(getResources().getString(R.string.serial_no), SerialNo);
            param.addProperty("FrequencyType", FrequencyType);
            param.addProperty("Date", Date);
            param.addProperty("ReportType", ReportType);

            mAPIService = ApiUtils.getAPIService();

            // The header value is "GP " followed by the stored access token.
            mAPIService.FetchReportData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), requestAPICall, param).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        final Gson gson = new Gson();
                        JSONObject responseObject;
                        try {
                            // The untyped body is serialised back to JSON text and parsed with
                            // org.json to read Status, before Gson maps it to
                            // WeekdayAverageConsumption.
                            responseObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            responseObject = null;
                        }
                        if (responseObject != null) {
                            try {
                                // Status keys are case-sensitive: this response uses "Status" and
                                // the payment response uses "status". Any value other than 0, 1 or
                                // 3 leaves the screen as it was, with the refresh spinner already
                                // stopped.
                                int statusCode = responseObject.getInt("Status");
                                // Status 0 caches the report in SmartMeter, then draws the table
                                // and chart, or the no-data overlay if either list is empty.
                                if (statusCode == 0) {
                                    WeekdayAverageConsumption weekdayAverageConsumption = gson.fromJson(String.valueOf(responseObject), WeekdayAverageConsumption.class);
                                    SmartMeter.getInstance().setmWeekdayAverageConsumption(weekdayAverageConsumption);
                                    if (SmartMeter.getInstance().getmWeekdayAverageConsumption().getConsolidateResult().size() > 0 &&
                                            SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() > 0) {
                                        changeLayoutVisibility("successful");
                                        initViewTabularData();
                                        initViewBarGraphData();
                                    } else {
                                        initViewDataNotAvailable();
                                    }
                                } else if (statusCode == 1) {
                                    ((ReportsActivity) getActivity()).showSweetAlertDialog(mContext, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (statusCode == 3) {
                                    // Status 3 still caches the report and reads the plan fields.
                                    // A missing plan key throws JSONException, which the catch
                                    // below only prints, after the cache has already been set.
                                    WeekdayAverageConsumption weekAverageData = gson.fromJson(String.valueOf(responseObject), WeekdayAverageConsumption.class);
                                    SmartMeter.getInstance().setmWeekdayAverageConsumption(weekAverageData);
                                    plan_amount = responseObject.getInt("plan_amount");
                                    plan_type = responseObject.getInt("plan_type");
                                    plan_duration_in_months = responseObject.getInt("plan_duration_in_months");
                                    changeLayoutVisibility("successful");
                                    monthSubscriptionNotAvailable();
                                }
                            } catch (Exception e) {
                                // Parse errors and view errors are only printed; the spinner was
                                // already stopped at the top of onResponse.
                                e.printStackTrace();
                            }
                        } else {
                            // A body that could not be read as JSON shows a network error toast.
                            swipeRefreshLayout.setRefreshing(false);
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // HTTP errors go to ReportsActivity.showAlert with the status code, so the
                        // host activity must be a ReportsActivity.
                        swipeRefreshLayout.setRefreshing(false);
                        SmartMeter.getInstance().hideDialog();
                        ((ReportsActivity) getActivity()).showAlert(getActivity(), response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // When offline it stops the spinner, shows the no-internet overlay and clears the
            // after-hours value held by SmartMeter.
            swipeRefreshLayout.setRefreshing(false);
            changeLayoutVisibility("no_internet_connection");
            SmartMeter.getInstance().setmAfterHours(null);
        }

    }

    /**
     * Requests payment ids for plan_type and the period currently in Date, under a loading dialog.
     * On status 0 it stores the order and key ids in fields and in SmartMeter, then calls
     * redirectToPaymentGateway; other statuses show a generic error toast.
     */
    private void fetchPaymentCredentials() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", getActivity());
            JsonObject param = new JsonObject();
            param.addProperty("serial_no", MeterSerialNumber);
            param.addProperty("plan_type", plan_type);
            param.addProperty("need_subscription_of", Date);

            mAPIService = ApiUtils.getAPIService();
            mAPIService.ReportsRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), param).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        final Gson gson = new Gson();
                        JSONObject responseObject;
                        try {
                            responseObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            responseObject = null;
                        }
                        if (responseObject != null) {
                            try {
                                SmartMeter.getInstance().hideDialog();
                                // This response's status key is lowercase, unlike the report
                                // response.
                                int statusCode = responseObject.getInt("status");
                                if (statusCode == 0) {
                                    // Both ids are also stored in SmartMeter, so they can be read
                                    // outside this fragment.
                                    gp_order_id = responseObject.getString("gp_order_id");
                                    razorpay_order_id = responseObject.getString("razorpay_order_id");
                                    razorpay_key_id = responseObject.getString("razorpay_key_id");
                                    SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                    SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);
                                    redirectToPaymentGateway();
                                } else {
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // A missing key is only printed; the dialog was already hidden
                                // above.
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    Log.d(TAG, "exception :" + e1.toString());
                                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        ((ReportsActivity) getActivity()).showAlert(getActivity(), response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // When offline it hides any dialog and shows a no-connectivity toast.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

}
