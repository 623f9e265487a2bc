/*
 * Shows one smart-meter report tab that compares spending with the best day, either as daily bars
 * for a month or as monthly bars for a year, plus a horizontal pair of bars setting the best-day
 * figure against the period figure. onCreateView picks the tab from the SmartMeter singleton by
 * the Position argument and seeds the report type, frequency and date. onActivityCreated builds
 * the month/year toggle and spinners, and onResume either fetches or redraws from the cached
 * response. Each fetch stores its parsed response in the singleton, and every drawing method reads
 * it back from there rather than taking it as a parameter. A status of 3 replaces the report with
 * a subscription panel whose button requests order ids and then opens the Razorpay checkout.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartRupees;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.CustomMarkerView.CustomReportMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.BestDaySavings.BestDaySavingsResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.BestDaySavings.ConsolidateResultItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.BestDaySavings.GraphDataItem;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

/**
 * Keeps the user's frequency, date, toggle and spinner positions in instance fields, so a later
 * view of the same instance starts from the last choice; the report data itself lives in the
 * singleton.
 */
public class BestDaySavingsFragment extends Fragment {

    // Meter Serial Number
    private String MeterSerialNumber = "";

    // position of fragment
    private int Position;

    // actual and optimization horizontal bar-graph
    private HorizontalBarChart mHorizontalComparision;
    /**
     * Vertical bar chart of daily prices in monthly mode or monthly prices in yearly mode; null
     * until initView finds it when the tab has an end date, and nulled again in onDestroy.
     */
    private BarChart mBestDaySavings;

    /**
     * mBestDay shows the best-day date in monthly mode only; mBestDaySavingAmount shows the amount
     * of the bar the user taps, inside the bottom consolidate layout.
     */
    private CustomAppTextViewMedium mBestDay, mBestDaySavingAmount;
    /**
     * Filled from the first consolidate result item as rounded rupee amounts formatted with df.
     */
    private CustomAppTextViewMedium mSaved, mPotential;

    // Months list
    String[] MonthNameList;

    /**
     * Hidden on every redraw and shown only while a bar of mBestDaySavings is selected.
     */
    private LinearLayout mBottomConsolidateLayout;
    /**
     * Parent into which changeLayoutVisibility adds and removes the no-internet and
     * data-not-available overlays.
     */
    private RelativeLayout mRootLayout;

    // Date Formate for Spinner values
    private final static DateFormat formatter = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);
    /**
     * DecimalFormat applies only the last grouping interval of the pattern, so values group in
     * threes, e.g. Math.round(1234.6) = 1235 prints as "1,235".
     */
    DecimalFormat df = new DecimalFormat("#,##,##,##0");

    /**
     * Per-bar colours for the monthly chart, rebuilt by getXAxisValuesForBarGraph and then read by
     * getDataSetForBarGraph, so the two must run in that order.
     */
    List<Integer> Colors;

    /**
     * BarData objects for the horizontal and vertical charts; both references are dropped in
     * onPause and onDestroy and rebuilt on the next draw.
     */
    private BarData data;
    private BarData data1;
    // Swipe refresh layout for swipe to reload data
    private SwipeRefreshLayout swipeRefreshLayout;


    // Monthly & Yearly TextViews and changing their
    // Color according to their Selection
    private CustomAppTextViewMedium tvMonthly, tvYearly;

    // Spinner for Month Selection and Year Selection
    private MaterialSpinner mMaterialSpinnerForMonthSelection;
    /**
     * Only one of the two spinners is visible at a time, chosen by ToggleButtonPosition.
     */
    private MaterialSpinner mMaterialSpinnerForYearSelection;


    // report card object
    private TabsItem mTabsItem;

    /**
     * cvDataAvailable1 is shown only when the response carries at least one consolidate result
     * item.
     */
    private CardView cvDataAvailable1, cvDataAvailable2;

    // tag
    private static String TAG = "Average Day Consumption Fragment";

    /**
     * Set either by the Context constructor or, failing that, in onAttach; used for event logging,
     * the marker view and colour lookups.
     */
    private Context mContext;

    //ToggleButtonPosition
    private int ToggleButtonPosition = 0;

    //Api Service Interface
    private APIService mAPIService;

    // Report Type of this report card
    private String ReportType = "";

    // Frequency Type is either month wise or year wise
    private String FrequencyType = "";

    // Date
    private String Date = "";

    //Spinner position
    private int YearlySpinnerPosition = -1;
    /**
     * A value of -1 means the user has not picked an entry, and initView then selects the last
     * entry, which is the tab's end month or year.
     */
    private int MonthlySpinnerPosition = -1;

    /**
     * Root view returned by onCreateView; initView finds every child view inside it and onDestroy
     * walks it to release drawables.
     */
    private View mView;

    //Following linear layout for subscription not available
    private LinearLayout llAnalyticalReport, llSubscriptionNotAvailable;
    /**
     * llSubscribe and btSubscribe both start the same payment request.
     */
    private LinearLayout llSubscribe;
    private Button btSubscribe;
    /**
     * The plan fields are filled only from a status-3 report response; plan_amount is shown in the
     * subscription panel and plan_type is sent back when asking for payment ids.
     */
    private int plan_amount = 0;
    private int plan_type = 0;
    private int plan_duration_in_months = 0;
    /**
     * Shows plan_amount with a rupee sign in the subscription panel.
     */
    private CustomAppTextViewMedium tvSubscriptionAmount;
    /**
     * Holds the mobile number and meter serial number, sent with every EventLogging call: true on
     * resume, false on pause, stop and destroy.
     */
    private Map<String, String> EventParams = new HashMap<>();
    /**
     * Filled by fetchPaymentCredentials from a status-0 reply before redirectToPaymentGateway
     * reads them.
     */
    private String razorpay_order_id = "";
    private String razorpay_key_id = "";
    /**
     * Order id from the same reply, also copied into the singleton.
     */
    private String gp_order_id = "";

    /**
     * The framework recreates fragments through a no-argument constructor; in that case mContext
     * is filled in onAttach.
     */
    public BestDaySavingsFragment() {
        super();
    }

    /**
     * Stores the given context up front; onAttach then leaves it unchanged.
     */
    public BestDaySavingsFragment(Context mContext) {
        super();
        this.mContext = mContext;
    }

    // Parses a "MMM-yy" string into a Calendar
    private static Calendar stringToCalendar(String s) throws ParseException {
        Date date = formatter.parse(s);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor wins over the attach context.
        if (mContext == null) {
            mContext = context;
        }
        System.out.println("--------");
    }

    // creating layout for Best Day Saving fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getting Meter Serial Number
        MeterSerialNumber = getArguments().getString("MeterSerialNumber");

        // Position of Fragment
        Position = getArguments().getInt("Position");

        // Position indexes the tabs list cached in the singleton; a missing Position argument
        // reads as 0, and an index past the list end throws IndexOutOfBoundsException.
        mTabsItem = SmartMeter.getInstance().getReportsListResponse().getTabs().get(Position);

        // month names set
        MonthNameList = getResources().getStringArray(R.array.month_list);


        // Initializing Report Type
        if (ReportType.equalsIgnoreCase("")) {
            // Report type, frequency and date are seeded from the tab only while they are empty,
            // so on a later onCreateView of the same instance they keep the values last chosen.
            ReportType = mTabsItem.getReportType();
        } else {
            System.out.println("Report Type not empty");
        }


        // Frequency Type either month wise or year wise
        if (FrequencyType.equalsIgnoreCase("")) {
            // The tab's default click gives the starting mode, one of the month or year spellings
            // matched below.
            FrequencyType = mTabsItem.getDefaultClick();
        } else {
            System.out.println("Frequency Type not empty");
        }

        // Date defaults to the end date of the report
        if (Date.equalsIgnoreCase("")) {
            // With no user selection yet, the request date is the tab's end date.
            Date = mTabsItem.getEndDate();
        } else {
            System.out.println("Date not empty");
        }

        // set toggle button position
        if (ToggleButtonPosition == 0) {
            // Only the four spellings "month", "Month", "year" and "Year" map to 1 and 2; any
            // other value leaves 0, so neither mode's layout, labels nor limit line are applied.
            switch (FrequencyType) {
                case "month":
                case "Month":
                    ToggleButtonPosition = 1;
                    break;

                case "year":
                case "Year":
                    ToggleButtonPosition = 2;
                    break;

                default:
                    break;
            }

        }
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mView = inflater.inflate(R.layout.fragment_best_day_savings, container, false);
        // Event parameters are written here so they exist before onResume logs the first event.
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);


        return mView;
    }

    // Initializing the views in onActivityCreated method
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set mView and mTabsItem and before onResume, whose fetch
        // needs swipeRefreshLayout already found.
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // fetching or showing the report data in onResume method
    @Override
    public void onResume() {
        super.onResume();

        // Logs the screen as shown; the matching false calls are in onPause, onStop and onDestroy.
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Best_Day_Savings_Fragment), EventParams, true);

        // With nothing cached a fetch starts; if Date is null the next branch shows the no-data
        // overlay; an empty graph list also shows it; otherwise the cached response is redrawn
        // without a network call, as the subscription panel when its status is 3.
        if (SmartMeter.getInstance().getBestDaySavingsResponse() == null && Date != null) {
            fetchBestDaySavingsData(ReportType, FrequencyType, Date, MeterSerialNumber);
        } else if (SmartMeter.getInstance().getBestDaySavingsResponse() == null || (SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size() == 0)) {
            initViewDataNotAvailable();
        } else {
            if (SmartMeter.getInstance().getBestDaySavingsResponse().getStatus() == 3) {
                changeLayoutVisibility("successful");
                monthSubscriptionNotAvailable();
            } else {
                changeLayoutVisibility("successful");
                initViewDataAvailable();
            }
        }
        System.out.println("----------------");
    }

    @Override
    public void onPause() {
        // Dropping the chart data and open markers on pause means onResume rebuilds both from the
        // cached response.
        data = null;
        data1 = null;
        UtilFunctions.removeMarkerView(mBestDaySavings);
        UtilFunctions.removeMarkerView(mHorizontalComparision);
        System.out.println("----------------");
        System.gc();
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Best_Day_Savings_Fragment), EventParams, false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The chart references are cleared here, so any drawing after onDestroy would find null
        // charts.
        data = null;
        data1 = null;
        mBestDaySavings = null;
        mHorizontalComparision = null;
        super.onDestroy();
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Best_Day_Savings_Fragment), EventParams, false);
        // Releases background drawables held by the view tree once the fragment is destroyed.
        unbindDrawables(mView);
        System.gc();
    }



    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Best_Day_Savings_Fragment), EventParams, false);
    }

    /**
     * Walks the view tree depth-first, clearing each background's callback so the drawable no
     * longer references its view, then empties each group after its children are done.
     */
    private void unbindDrawables(View view)
    {
        if (view.getBackground() != null)
        {
            view.getBackground().setCallback(null);
        }
        // AdapterView throws UnsupportedOperationException from removeAllViews, so such views and
        // their children are left as they are.
        if (view instanceof ViewGroup && !(view instanceof AdapterView))
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    // main method for the representation of each section layout
    private void initView() {


        // Analytical Report and Subscription Not Available
        llAnalyticalReport = (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);
        llSubscriptionNotAvailable = (LinearLayout) mView.findViewById(R.id.llSubscriptionNotAvailable);
        tvSubscriptionAmount = (CustomAppTextViewMedium) mView.findViewById(R.id.tvSubscriptionAmount);
        llSubscribe = (LinearLayout) mView.findViewById(R.id.llSubscribe);
        btSubscribe = (Button) mView.findViewById(R.id.btSubscribe);


        // The data cards are looked up on every path because setTopConsolidateData may show or
        // hide cvDataAvailable1 later.
        cvDataAvailable1 = (CardView) mView.findViewById(R.id.cvDataAvailable1);
        cvDataAvailable2 = (CardView) mView.findViewById(R.id.cvDataAvailable2);

        // root layout
        mRootLayout = (RelativeLayout) mView.findViewById(R.id.rl_best_day_layout);


        // Swipe refresh layout for swipe to reload the best day savings data
        swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);

        // The charts and spinners are only looked up when the tab has an end date. Without one,
        // the no-data layout is shown and those fields stay null.
        if (mTabsItem.getEndDate() != null && !mTabsItem.getEndDate().equalsIgnoreCase("")) {
            // Horizontal bar chart for showing actual and optimize comparision
            mHorizontalComparision = (HorizontalBarChart) mView.findViewById(R.id.hbc_best_day_horizontal);

            // bar chart for showing best day savings
            mBestDaySavings = (BarChart) mView.findViewById(R.id.bc_best_day_savings);

            // Stays hidden until a bar is selected in the savings chart.
            mBottomConsolidateLayout = (LinearLayout) mView.findViewById(R.id.ll_bottom_consolidate);
            mBottomConsolidateLayout.setVisibility(View.GONE);

            mBestDay = (CustomAppTextViewMedium) mView.findViewById(R.id.cmtv_best_day);
            mBestDaySavingAmount = (CustomAppTextViewMedium) mView.findViewById(R.id.cmtv_best_day_savings);
            mPotential = (CustomAppTextViewMedium) mView.findViewById(R.id.cmtv_potential);
            mSaved = (CustomAppTextViewMedium) mView.findViewById(R.id.cmtv_saved);

            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);
            // Clears any open marker, then reloads with the current mode and date, so pulling to
            // refresh keeps the user's selection.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    UtilFunctions.removeMarkerView(mBestDaySavings);
                    UtilFunctions.removeMarkerView(mHorizontalComparision);
                    fetchBestDaySavingsData(mTabsItem.getReportType(), FrequencyType, Date, MeterSerialNumber);
                }
            });
            // Stays hidden until changeLayoutVisibility("successful") shows it after data arrives.
            swipeRefreshLayout.setVisibility(View.GONE);

            // List to store the list of the months
            final ArrayList<String> MonthListForSpinner = new ArrayList<String>();

            // List to store the list of the years
            final ArrayList<String> YearListForSpinner = new ArrayList<String>();

            // Start Month and Year Finding from the report list
            int StartMonth = 0;
            // Tab dates are split on "-" with the year first and the month second, e.g. a start
            // date whose second part is "04" gives StartMonth 4.
            int StartYear = 0;
            // Checking if the start date is not null or empty
            if (mTabsItem.getStartDate() != null && !mTabsItem.getStartDate().equals("")) {
                // Start month
                StartMonth = Integer.parseInt(mTabsItem.getStartDate().split("-")[1]);
                // start year
                StartYear = Integer.parseInt(mTabsItem.getStartDate().split("-")[0]);
            }

            // End Month and Year Finding from the report list
            int EndMonth = 0;
            int EndYear = 0;
            // The end date was already checked non-empty above, so both end values are normally
            // parsed here.
            if (mTabsItem.getEndDate() != null && mTabsItem.getEndDate() != "") {
                // Finding End Month From Report card object
                EndMonth = Integer.parseInt(mTabsItem.getEndDate().split("-")[1]);
                EndYear = Integer.parseInt(mTabsItem.getEndDate().split("-")[0]);
            }
            // Without a start date the range collapses to the end month, so each spinner holds a
            // single entry.
            if (StartMonth == 0) {
                StartMonth = EndMonth;
                StartYear = EndYear;
            }

            // Filling the Month List from the start date of report to end date of report
            Calendar startCalendar = null;
            Calendar endCalendar = null;
            try {
                // Builds a "MMM-yy" style string from the month name list and the year for
                // UtilFunctions to parse; a ParseException is only printed, leaving the calendar
                // null.
                startCalendar = UtilFunctions.stringToCalendar(MonthNameList[StartMonth - 1] + "-" + StartYear);
                endCalendar = UtilFunctions.stringToCalendar(MonthNameList[EndMonth - 1] + "-" + EndYear);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Filling months from start date to end date in arraylist
            while (startCalendar.before(endCalendar) || startCalendar.equals(endCalendar)) {
                System.out.println(formatter.format(startCalendar.getTime()));

                // The loop is inclusive of the end month: start month 4 and end month 6 of the
                // same year give three entries, the last being the end month.
                MonthListForSpinner.add(formatter.format(startCalendar.getTime()));
                startCalendar.add(Calendar.MONTH, 1);
            }

            // Filling the year List from the start date of report to end date of report
            int yearCount = EndYear - StartYear;
            // One entry per calendar year from start to end inclusive, e.g. a start year Y and end
            // year Y+2 give Y, Y+1 and Y+2.
            for (int i = 0; i <= yearCount; i++) {
                YearListForSpinner.add(StartYear + "");
                StartYear++;
            }

            tvMonthly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvMonthly);
            // Monthly starts highlighted; the block further down repaints both labels from
            // ToggleButtonPosition.
            tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
            // Switching to monthly resets the date to the tab's end date and the spinner to its
            // last entry before fetching, so the chosen earlier month is not kept.
            tvMonthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilFunctions.removeMarkerView(mBestDaySavings);
                    UtilFunctions.removeMarkerView(mHorizontalComparision);

                    tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                    tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));

                    mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                    mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                    ToggleButtonPosition = 1;

                    FrequencyType = "month";
                    Date = mTabsItem.getEndDate();
                    mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                    fetchBestDaySavingsData(mTabsItem.getReportType(), "month", mTabsItem.getEndDate(), MeterSerialNumber);
                }
            });

            tvYearly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvYearly);
            tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
            // Same reset as the monthly toggle, but for yearly mode and the year spinner.
            tvYearly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilFunctions.removeMarkerView(mBestDaySavings);
                    UtilFunctions.removeMarkerView(mHorizontalComparision);
                    tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                    tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));

                    mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                    mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                    ToggleButtonPosition = 2;

                    FrequencyType = "year";
                    Date = mTabsItem.getEndDate();
                    mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                    fetchBestDaySavingsData(mTabsItem.getReportType(), "year", mTabsItem.getEndDate(), MeterSerialNumber);
                }
            });

            mMaterialSpinnerForMonthSelection = (MaterialSpinner) mView.findViewById(R.id.MaterialSpinnerForMonthSelection);
            mMaterialSpinnerForMonthSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
            mMaterialSpinnerForMonthSelection.setHint("Month");
            try {
                // A failure to decode the arrow drawable is printed and the spinner is shown
                // without it.
                mMaterialSpinnerForMonthSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
            mMaterialSpinnerForMonthSelection.setItems(MonthListForSpinner);
            // Restores the month chosen before the view was recreated, else selects the newest
            // month.
            if (MonthlySpinnerPosition == -1) {
                mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
            } else {
                mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthlySpinnerPosition);
            }
            mMaterialSpinnerForMonthSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    UtilFunctions.removeMarkerView(mBestDaySavings);
                    UtilFunctions.removeMarkerView(mHorizontalComparision);

                    // Negative positions are ignored, so no request is sent for them.
                    if (position >= 0) {
                        String date = String.format("%s", MonthListForSpinner.get(position));
                        MonthlySpinnerPosition = position;
                        // The spinner label is passed through UtilFunctions to give the date
                        // string sent with the request, and Date keeps it for refreshes and
                        // retries.
                        date = UtilFunctions.dateFromFormat1ToFormat2(date, "yyyy-MM-dd", "MMM-yy");
                        Date = date;
                        fetchBestDaySavingsData(mTabsItem.getReportType(), "month", date, MeterSerialNumber);
                    }
                }
            });

            mMaterialSpinnerForYearSelection = (MaterialSpinner) mView.findViewById(R.id.MaterialSpinnerForYearSelection);
            mMaterialSpinnerForYearSelection.setHint("Year");
            mMaterialSpinnerForYearSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
            mMaterialSpinnerForYearSelection.setItems(YearListForSpinner);
            try {
                mMaterialSpinnerForYearSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
            // Restores the year chosen before, else selects the newest year.
            if (YearlySpinnerPosition == -1) {
                mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
            } else {
                mMaterialSpinnerForYearSelection.setSelectedIndex(YearlySpinnerPosition);
            }
            mMaterialSpinnerForYearSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    UtilFunctions.removeMarkerView(mBestDaySavings);
                    UtilFunctions.removeMarkerView(mHorizontalComparision);

                    if (position >= 0) {
                        String date = String.format("%s", YearListForSpinner.get(position));
                        YearlySpinnerPosition = position;
                        // Same conversion as the month spinner, using a year-only format for the
                        // label.
                        date = UtilFunctions.dateFromFormat1ToFormat2(date, "yyyy-MM-dd", "yyyy");
                        Date = date;
                        fetchBestDaySavingsData(mTabsItem.getReportType(), "year", date, MeterSerialNumber);
                    }
                }
            });

            // Initializing monthly yearly layout
            if (ToggleButtonPosition == 1) {
                // Repaints the toggle labels and spinners for the restored mode; with position 0
                // both stay as the layout and the code above left them.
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
        } else {
            // Without an end date only the no-data overlay is shown, and the chart, spinner and
            // toggle fields stay null.
            initViewDataNotAvailable();
        }
    }

    private void initViewDataNotAvailable()
    {
        changeLayoutVisibility("unsuccessful");
    }

    private void initViewDataAvailable()
    {
            // The summary card and horizontal chart are drawn before the daily or monthly bar
            // chart.
            setTopConsolidateData();
        initBestDaySavingsGraph();
    }

    void setTopConsolidateData()
    {
        // Only the first consolidate result item is used; with none the summary card is hidden and
        // the horizontal chart is not drawn.
        if(SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().size() > 0) {
            ConsolidateResultItem consolidateResultItem = SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().get(0);

            cvDataAvailable1.setVisibility(View.VISIBLE);

            String convertedDate = "";
            if(ToggleButtonPosition == 1) {
                mBestDay.setVisibility(View.VISIBLE);
                // The best day is shown only in monthly mode, reformatted by UtilFunctions between
                // the "dd-MMM-yy" and "yyyy-MM-dd" patterns.
                convertedDate = UtilFunctions.dateFromFormat1ToFormat2(consolidateResultItem.getBestDay(), "dd-MMM-yy", "yyyy-MM-dd");
                mBestDay.setText(Html.fromHtml("Best day - " + convertedDate));
            }
            else
                mBestDay.setVisibility(View.GONE);
            // Amounts are rounded to whole rupees before formatting, e.g. 2499.5 prints as
            // "2,500".
            mPotential.setText("\u20B9 " + df.format(Math.round(consolidateResultItem.getPotential())));
            mSaved.setText("\u20B9 " + df.format(Math.round(consolidateResultItem.getSaved())));

            // Drawn only from this branch, so the horizontal chart is left untouched when there is
            // no consolidate data.
            initViewActualAndOptimizationHBarChart();

        }
        else
            cvDataAvailable1.setVisibility(View.GONE);
    }

    /**
     * initializing the horizontal bar chart comparing the actual and best day amounts
     */
    private void initViewActualAndOptimizationHBarChart() {

        // One empty x label with both data sets, so the two bars share a single slot.
        data = new BarData(getXAxisValuesForActualAndOptimizationBarGraph(), getDataSetForActualAndOptimizationBarGraph());

        mHorizontalComparision.setData(data);
        mHorizontalComparision.animateXY(2000, 2000);
        mHorizontalComparision.getLegend().setEnabled(false);
        mHorizontalComparision.setDescription("");
        mHorizontalComparision.setNoDataText("Best Day Data Not Available");
        mHorizontalComparision.setBackgroundColor(Color.parseColor("#ffffff"));
        mHorizontalComparision.setDoubleTapToZoomEnabled(false);
        mHorizontalComparision.setPinchZoom(false);
        mHorizontalComparision.setScaleEnabled(false);
        mHorizontalComparision.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());

    }

    /**
     * getting x-axis values for the horizontal bar-graph
     *
     * @return ArrayList of String
     */
    private ArrayList<String> getXAxisValuesForActualAndOptimizationBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        // A single blank label is enough because every entry in both data sets uses x index 0.
        xAxis.add("");
        return xAxis;
    }

    /**
     * Getting data-set for the horizontal bar-graph
     *
     * @return arraylist of barDataSet
     */
    public ArrayList<BarDataSet> getDataSetForActualAndOptimizationBarGraph() {
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        ArrayList<BarEntry> valueSet2 = new ArrayList<>();

        double maxRange = 0;
        // Only the response is checked for null; the consolidate list itself is expected to be
        // present.
        if(SmartMeter.getInstance().getBestDaySavingsResponse() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().size() > 0)
        {
            ConsolidateResultItem consolidateResultItem = SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().get(0);
            // valueSet2 holds the best-day price and is drawn yellow, while valueSet1 holds the
            // period's price and is drawn red, matching the bar colours of the savings chart.
            BarEntry v1e1 = new BarEntry((float) consolidateResultItem.getProgressBestDayPrice(), 0);
            valueSet2.add(v1e1);
            BarEntry v1e2 = new BarEntry((float) consolidateResultItem.getProgressOfMonthPrice(), 0);
            valueSet1.add(v1e2);

            // The axis gets 30% headroom beyond the larger bar, e.g. a best-day price of 100 and a
            // month price of 80 give a maxRange of 130.
            if(consolidateResultItem.getProgressBestDayPrice()>consolidateResultItem.getProgressOfMonthPrice())
            {
                maxRange = consolidateResultItem.getProgressBestDayPrice() + consolidateResultItem.getProgressBestDayPrice()*0.30;
            }
            else
            {
                maxRange = consolidateResultItem.getProgressOfMonthPrice() + consolidateResultItem.getProgressOfMonthPrice()*0.3;
            }

        }

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
        barDataSet1.setBarSpacePercent(40f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#181818"));
        barDataSet1.setDrawValues(true);
        barDataSet1.setValueFormatter(new ValueFormatterChartRupees());
        barDataSet1.setColor(Color.parseColor("#e03c26"));
        barDataSet1.setBarShadowColor(Color.parseColor("#efefef"));

        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "");
        barDataSet2.setBarSpacePercent(40f);
        barDataSet2.setValueTextSize(15f);
        barDataSet2.setValueTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        barDataSet2.setValueTextColor(Color.parseColor("#181818"));
        barDataSet2.setDrawValues(true);
        barDataSet2.setValueFormatter(new ValueFormatterChartRupees());
        barDataSet2.setColor(Color.parseColor("#ffca65"));
        barDataSet2.setBarShadowColor(Color.parseColor("#efefef"));

        XAxis xAxis = mHorizontalComparision.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        YAxis leftAxis = mHorizontalComparision.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTextSize(10f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        if(SmartMeter.getInstance().getBestDaySavingsResponse() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().size() > 0)
        {
            double budget;
            budget = SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().get(0).getBudget();
            leftAxis.setAxisMaxValue((float) budget);
        }
        leftAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // maxRange sets the axis top; it stays 0 when the response has no consolidate item.
        leftAxis.setAxisMaxValue((float) maxRange);

        mHorizontalComparision.getAxisRight().setEnabled(false);
        mHorizontalComparision.getAxisRight().setDrawLabels(false);
        mHorizontalComparision.getAxisLeft().setDrawLabels(false);
        mHorizontalComparision.setDrawGridBackground(false);
        mHorizontalComparision.setBackgroundColor(Color.rgb(255, 255, 255));
        mHorizontalComparision.setDrawBarShadow(true);
        mHorizontalComparision.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        // The best-day set is added first, ahead of the period set.
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet1);
        return dataSets;
    }


    /**
     * Initializing the Bar Graph For Best Day Savings
     */
    private void initBestDaySavingsGraph() {
        // Java evaluates the constructor arguments left to right, so the x-value call refills
        // Colors before the data-set call reads it.
        data1 = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
        mBestDaySavings.setData(data1);
        mBestDaySavings.animateXY(2000, 2000);
        mBestDaySavings.getLegend().setEnabled(false);
        mBestDaySavings.setDescription("");
        mBestDaySavings.setBackgroundColor(Color.parseColor("#ffffff"));
        mBestDaySavings.setDoubleTapToZoomEnabled(false);
        mBestDaySavings.setPinchZoom(false);
        mBestDaySavings.setScaleEnabled(false);
        mBestDaySavings.setDrawMarkerViews(true);
        // A new marker is built on every draw with the current FrequencyType, so it follows the
        // mode in force when the chart was built.
        CustomReportMarkerView markerView = new CustomReportMarkerView(mContext, R.layout.custom_marker_view_reports, FrequencyType, 4, mBestDaySavings);
        mBestDaySavings.setMarkerView(markerView);

        mBottomConsolidateLayout.setVisibility(View.GONE);
        mBestDaySavings.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {

                //mBestDaySavingAmount
                if(SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size() > 0) {
                    mBottomConsolidateLayout.setVisibility(View.VISIBLE);
                    // Entries were created with their list index as x index, so it points straight
                    // back into the graph data list.
                    int position = entry.getXIndex();
                    // Shows the tapped bar's price, rounded and formatted like the summary
                    // amounts.
                    mBestDaySavingAmount.setText("\u20B9 " + df.format(Math.round(SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().get(position).getMonthPrice())));
                }
                else
                    mBottomConsolidateLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected() {
                // Deselecting hides the amount again.
                mBottomConsolidateLayout.setVisibility(View.GONE);
            }
        });
        mBestDaySavings.setNoDataText("No Analytical Data available");
        mBestDaySavings.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        mBestDaySavings.invalidate();
    }

    /**
     * getting the x-values for the bar graph
     * = @return ArrayList of string
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> xVals = new ArrayList<String>();
        // A fresh list on every call, so colours from a previous month never carry over.
        Colors = new ArrayList<Integer>();
        Colors.clear();
        if(SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size() > 0){
            if(ToggleButtonPosition == 1)
            {
                String monthString;

                // Bars are coloured by exact string equality between each item date and the best
                // day from the first consolidate item.
                String bestDay = SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().get(0).getBestDay();
                // The month name comes from the first item only, so every label in monthly mode
                // uses that month, e.g. month "03" and day "05" give MonthNameList[2] + " 05".
                monthString = SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().get(0).getDate().split("-")[1];
                String monthName = MonthNameList[Integer.parseInt(monthString)-1];
                for(int i = 0 ; i <SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size(); i++ ) {
                   String dayOfMonth = SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().get(i).getDate();
                    if (dayOfMonth.equals(bestDay)) {
                        Colors.add(Color.parseColor("#ffca65"));
                    } else {
                        Colors.add(Color.parseColor("#e03c26"));
                    }
                    xVals.add(monthName + " " + dayOfMonth.split("-")[2]);
                }

            }
            else if(ToggleButtonPosition == 2)
            {
                String monthName;
                for(int i = 0; i < SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size(); i++)
                {
                    // In yearly mode each item's label is just its month name, taken from the
                    // second part of its date.
                    monthName = SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().get(i).getDate().split("-")[1];
                    xVals.add(MonthNameList[Integer.parseInt(monthName)-1]);
                }

            }

        }

        // Empty when there is no graph data or the toggle position is 0.
        return xVals;

    }


    /**
     * Filling the data set for the barchart
     *
     * @return barDataSet arraylist
     */
    public ArrayList<BarDataSet> getDataSetForBarGraph() {
        int daysInCurrentMonth = Calendar.getInstance().getActualMaximum(Calendar.DATE);
        System.out.println("Number of days in current month is : " + daysInCurrentMonth);
        ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();
        valueSet1.clear();
        float savings = 0f;
        // Requires a non-null graph list; without items an empty data set is returned and the
        // chart shows its no-data text.
        if(SmartMeter.getInstance().getBestDaySavingsResponse() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size() > 0) {
            String bestDay = "";
            // In yearly mode bestDay stays empty, so no item matches and savings stays 0.
            if(ToggleButtonPosition == 1) {
                bestDay = SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().get(0).getBestDay();
            }
            List<GraphDataItem> getActualsItems = SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData();

            for(int i = 0; i < getActualsItems.size(); i++)
            {
                // If several items share the best day's date, the last one sets the limit-line
                // height.
                if(getActualsItems.get(i).getDate().equals(bestDay))
                    savings = (float) getActualsItems.get(i).getMonthPrice();

                // Using i as the x index keeps each bar aligned with its label and with its entry
                // in Colors.
                valueSet1.add(new BarEntry((float) getActualsItems.get(i).getMonthPrice(), i));


            }

        }


        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
        barDataSet1.setBarSpacePercent(60f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        // Values are not printed on the bars; the marker and bottom layout show them instead.
        barDataSet1.setDrawValues(false);
        if (ToggleButtonPosition == 1) {
            // Per-bar colours from Colors apply only in monthly mode; yearly bars all take the
            // primary colour.
            barDataSet1.setColors(Colors);

        } else {
            barDataSet1.setColor(getResources().getColor(R.color.colorPrimary));
        }
        barDataSet1.setBarShadowColor(Color.parseColor("#f5f5f5"));

        XAxis xAxis = mBestDaySavings.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        xAxis.setTextSize(12f);

        YAxis leftAxis = mBestDaySavings.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setValueFormatter(new ValueFormatterChartRupees());
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTextSize(10f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        leftAxis.setValueFormatter(new ValueFormatterChartRupees());
        // The axis object is reused across redraws, so old limit lines are removed before a new
        // one may be added.
        leftAxis.removeAllLimitLines();

        if (ToggleButtonPosition == 1) {
            // A dashed line at the best day's price marks that level across all daily bars in
            // monthly mode.
            LimitLine limitLine = new LimitLine(savings, "");
            limitLine.setLineWidth(2f);
            limitLine.setLineColor(mContext.getResources().getColor(R.color.yellowColor));
            limitLine.enableDashedLine(10f, 10f, 0f);
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(limitLine);
        }

        mBestDaySavings.getAxisRight().setEnabled(false);
        mBestDaySavings.getAxisRight().setDrawLabels(false);
        mBestDaySavings.getAxisLeft().setDrawLabels(true);
        mBestDaySavings.setDrawGridBackground(false);
        mBestDaySavings.setBackgroundColor(Color.rgb(255, 255, 255));
        mBestDaySavings.setDrawBarShadow(true);
        mBestDaySavings.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(barDataSet1);
        return dataSets;
    }

    /**
     * change data not available layout visibility
     */
    private void changeLayoutVisibility(String status) {
        // no internet Connection RelativeLayout
        View noInternetView = (View) mRootLayout.findViewById(R.id.ll_no_inetnet_connection);

        // data not available
        View dataNotAvailabelView = (View) mRootLayout.findViewById(R.id.cv_data_not_available);

        // Only one overlay is present at a time: each state removes the other overlay, and
        // "successful" removes both.
        switch (status) {

            // Offline hides the report, drops the no-data overlay and inflates the no-internet
            // overlay once; later calls reuse the one already in the tree.
            case "no_internet_connection":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (dataNotAvailabelView != null) {
                    mRootLayout.removeView(dataNotAvailabelView);
                }
                if (noInternetView == null) {
                    LinearLayout.LayoutParams stretchLayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    noInternetView = (View) getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(noInternetView, stretchLayout);
                }
                // Retry reads the current fields, so it repeats the last mode and date the user
                // chose.
                Button retry_btn = (Button) noInternetView.findViewById(R.id.bt_continue);
                retry_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchBestDaySavingsData(mTabsItem.getReportType(), FrequencyType, Date, MeterSerialNumber);
                    }
                });
                break;

            case "successful":
                if (noInternetView != null)
                    mRootLayout.removeView(noInternetView);

                if (dataNotAvailabelView != null)
                    mRootLayout.removeView(dataNotAvailabelView);

                // Also undoes monthSubscriptionNotAvailable, which may run right after this for a
                // status-3 response.
                llAnalyticalReport.setVisibility(View.VISIBLE);
                llSubscriptionNotAvailable.setVisibility(View.GONE);

                swipeRefreshLayout.setVisibility(View.VISIBLE);
                break;

            case "unsuccessful":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (noInternetView != null)
                    mRootLayout.removeView(noInternetView);

                // The no-data overlay is placed below the monthly/annual option row, so the toggle
                // stays visible above it.
                if (dataNotAvailabelView == null) {
                    RelativeLayout.LayoutParams stretchLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    stretchLayout.addRule(RelativeLayout.BELOW, R.id.llMonthlyAnnuallyOption);
                    dataNotAvailabelView = (View) getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    mRootLayout.addView(dataNotAvailabelView, stretchLayout);

                }
                break;
        }
    }

    /**
     * Replaces the report with the subscription panel showing the stored plan amount; both
     * subscribe controls start fetchPaymentCredentials.
     */
    private void monthSubscriptionNotAvailable()
    {
        llAnalyticalReport.setVisibility(View.GONE);
        llSubscriptionNotAvailable.setVisibility(View.VISIBLE);

        tvSubscriptionAmount.setText("\u20B9 " + plan_amount);

        llSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call APi
                Toast.makeText(getActivity(), "Subscribe to plan", Toast.LENGTH_SHORT).show();
                fetchPaymentCredentials();
            }
        });

        btSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call APi
                Toast.makeText(getActivity(), "Subscribe to plan", Toast.LENGTH_SHORT).show();
                fetchPaymentCredentials();
            }
        });
    }

    /**
     * Opens the Razorpay checkout with the key and order id from fetchPaymentCredentials,
     * prefilling the consumer's email and mobile number.
     */
    private void redirectToPaymentGateway(){
        final Activity activity = getActivity();
        final Checkout co = new Checkout();
        co.setKeyID(razorpay_key_id);
        try {
            JSONObject options = new JSONObject();
            options.put("order_id", razorpay_order_id);
            options.put("name", "Brightgrid Energy");

            String emailAddress = "";
            // A null or blank email is sent as an empty string.
            if (SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase("")) {
                emailAddress = SmartMeter.getInstance().getConsumerEmailAddress();
            }
            JSONObject preFill = new JSONObject();
            preFill.put("email", emailAddress);
            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            options.put("prefill", preFill);

            JSONObject theme = new JSONObject();
            theme.put("color","#e03c26");
            options.put("theme", theme);

            // Any exception while building options or opening checkout is only logged; the user
            // sees no message.
            co.open(activity, options);
        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    // API call for fetching the data of best_day savings data
    private void fetchBestDaySavingsData(String ReportType, String FrequencyType, String Date, String MeterSerialNumber) {

        // The method parameters shadow the same-named fields, so the request uses the passed
        // values while the fields keep their own.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(true);

            // json object
            JsonObject jsonObject = new JsonObject();
            // The meter serial key name comes from a string resource, while the other keys are
            // literal.
            jsonObject.addProperty(getResources().getString(R.string.serial_no), MeterSerialNumber);
            jsonObject.addProperty("FrequencyType", FrequencyType);
            jsonObject.addProperty("Date", Date);
            jsonObject.addProperty("ReportType", ReportType);

            // Initializing Api service interface
            mAPIService = ApiUtils.getAPIService();
            // The token is sent with a "GP " prefix together with the report endpoint name.
            mAPIService.FetchReportData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), "report-data-v2", jsonObject)
                    .enqueue(new Callback() {

                        @Override
                        public void onResponse(Call call, Response response) {
                            swipeRefreshLayout.setRefreshing(false);

                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                JSONObject jsonResponse = null;
                                try {
                                    // The body is serialised back to JSON text and reparsed as a
                                    // JSONObject just to read Status before mapping it to
                                    // BestDaySavingsResponse.
                                    jsonResponse = new JSONObject(new Gson().toJson(response.body()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonResponse != null) {

                                    try {
                                        // success flag
                                        int status = jsonResponse.getInt("Status");

                                        // Only statuses 0, 1 and 3 are handled; any other status
                                        // leaves the screen as it was.
                                        switch (status) {
                                            case 0:
                                                BestDaySavingsResponse bestDaySavingsResponse = gson.fromJson(String.valueOf(jsonResponse), BestDaySavingsResponse.class);
                                                SmartMeter.getInstance().setBestDaySavingsResponse(bestDaySavingsResponse);
                                                // Status 0 with an empty graph list shows the
                                                // no-data overlay instead of the charts.
                                                if(SmartMeter.getInstance().getBestDaySavingsResponse() != null && SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size() > 0) {
                                                    changeLayoutVisibility("successful");
                                                    initViewDataAvailable();
                                                }
                                                else
                                                    initViewDataNotAvailable();
                                                break;
                                            // Status 1 shows a warning dialog and keeps the
                                            // previous cached response.
                                            case 1: // Any Error or Exception occurs then status is one
                                                ((ReportsActivity) getActivity()).showSweetAlertDialog(mContext, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                                break;

                                            case 3: // subcription is not available
                                                // A status-3 reply must carry all three plan keys; a
                                                // missing key throws and is caught below, so no
                                                // panel is shown.
                                                plan_amount = jsonResponse.getInt("plan_amount");
                                                plan_type = jsonResponse.getInt("plan_type");
                                                plan_duration_in_months = jsonResponse.getInt("plan_duration_in_months");
                                                BestDaySavingsResponse bestDaySavingsResponse1 = gson.fromJson(String.valueOf(jsonResponse), BestDaySavingsResponse.class);
                                                SmartMeter.getInstance().setBestDaySavingsResponse(bestDaySavingsResponse1);
                                                changeLayoutVisibility("successful");
                                                monthSubscriptionNotAvailable();
                                                break;
                                        }
                                    } catch (Exception e) {
                                        // Any exception while parsing or drawing is only printed,
                                        // leaving the screen in whatever state it reached.
                                        e.printStackTrace();
                                    }
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                SmartMeter.getInstance().hideDialog();
                                // The HTTP error code is passed to the hosting activity's alert
                                // only while the fragment is attached.
                                if (getActivity() != null) {
                                    ((ReportsActivity) getActivity()).showAlert(getActivity(), response.code());
                                }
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
            // Offline, no request is sent and the no-internet overlay with its retry button is
            // shown.
            swipeRefreshLayout.setRefreshing(false);
            changeLayoutVisibility("no_internet_connection");
            SmartMeter.getInstance().setmAfterHours(null);
        }
    }


    /**
     * Requests payment order ids for the stored plan type and the report date, showing a loading
     * dialog until the reply.
     */
    private void fetchPaymentCredentials() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", getActivity());

            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_no",MeterSerialNumber);
            jsonObject.addProperty("plan_type",plan_type);
            // The currently selected report date is sent as the period the subscription should
            // cover.
            jsonObject.addProperty("need_subscription_of",Date);

            // Initializing Api Service Interface
            mAPIService = ApiUtils.getAPIService();
            mAPIService.ReportsRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject)
                    .enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            SmartMeter.getInstance().hideDialog();
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                JSONObject jsonResponse = null;
                                try {
                                    jsonResponse = new JSONObject(new Gson().toJson(response.body()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonResponse != null) {

                                    try {
                                        // success flag
                                        SmartMeter.getInstance().hideDialog();
                                        // This reply carries its result under a lowercase "status"
                                        // key, unlike the report reply.
                                        int status = jsonResponse.getInt("status");
                                        if (status == 0) {
                                            gp_order_id = jsonResponse.getString("gp_order_id");
                                            razorpay_order_id = jsonResponse.getString("razorpay_order_id");
                                            razorpay_key_id = jsonResponse.getString("razorpay_key_id");

                                            // Storing gp_order_id
                                            SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                            // Storing razorpay_order_id
                                            SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);
                                            // Both ids are stored in the fields and the singleton
                                            // before checkout opens, since the checkout reads the
                                            // fields.
                                            redirectToPaymentGateway();
                                        } else
                                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.d(TAG, "exception :" + e.toString());
                                        Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Non-2xx replies go to the hosting activity's alert with the HTTP
                                // code.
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
            // Offline only dismisses any dialog and shows a short message; no request is sent.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

    }
