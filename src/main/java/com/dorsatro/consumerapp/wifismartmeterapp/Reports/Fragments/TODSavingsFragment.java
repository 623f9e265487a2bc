/*
 * Shows a time-of-day (TOD) savings report for one meter and one report tab: it fetches month or
 * year data over the network, caches the parsed response in the SmartMeter singleton, and draws a
 * stacked bar chart, a legend, a per-slab breakdown table and the totals. onCreateView reads the
 * meter serial and tab position from the arguments and seeds the report type, frequency and date
 * from the tab item. onActivityCreated then builds the month and year spinners and the toggles.
 * onResume either fetches or redraws from the cached response. Toggles, spinners, swipe refresh,
 * the retry button and onResume all go through getTODReportData, whose callback picks the data,
 * no-data or subscription layout. initView must draw the chart before the legend, because building
 * the chart data fills slabOrderMap and maxSlabInterval, which the legend reads.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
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
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.CustomMarkerView.CustomReportMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings.ConsolidateResultItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings.GraphDataItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings.SlabWiseDataItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings.TODSavingsResponse;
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
 * TODSaving Fragment for displaying the TOD Savings for
 * The diferent tabs
 */

public class TODSavingsFragment extends Fragment {

    /**
     * Builds the month spinner labels as an English month abbreviation, a dash and a two-digit
     * year, whatever the device locale. It is static, so every instance shares the same formatter.
     */
    private static final DateFormat formatter = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);
    private static String graphsFrequencyToggle = "month";
    /**
     * Stays null until onActivityCreated fills it with the class's simple name. It is used only by
     * the Log.d call in the payment error path.
     */
    private static String TAG; // Define the tag to be seen in the logCat
    // Context of the hosting activity
    private Context mContext;
    // Root View of the Fragment
    private View mView;
    // Variables for Analytical Reports
    private BarChart mTodSavings;
    /**
     * Chart data is built by initTODSavingBarGraph and set to null again in onPause and onDestroy,
     * so it only holds data while the fragment is resumed.
     */
    BarData data;
    // Array to store Month name
    String[] MonthNameList;
    /**
     * Starts hidden in bindView and is shown only by changeLayoutVisibility("successful"). Its
     * refreshing indicator also marks a report request in flight, and every callback branch of
     * getTODReportData turns it off.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private CardView cvDataAvailable1, cvDataAvailable2;
    private Bundle mSavedInstanceState;
    private LinearLayout mRootLayout, llAnalyticalReport, mTODBreakDownLayout;
    private CustomAppTextViewMedium tvMonthly, tvYearly;
    private CustomAppTextViewMedium mRebateChargeTitle, mRebateChargeValue, mRebateChargeStatement;
    private MaterialSpinner mMaterialSpinnerForMonthSelection, mMaterialSpinnerForYearSelection;
    private CustomAppTextViewRegular mTotalConsumptionUnit, mTotalRupeesRegularWise, mTotalRupeesTODWise;
    // Colors for the BarChart 5 in total
    int[] colors =
            new int[]{Color.parseColor("#e03c26"), Color.parseColor("#2c368a"), Color.parseColor("#ffca65"), Color.parseColor("#FFA765"), Color.parseColor("#f64c73")};
    /**
     * Java DecimalFormat uses only the last grouping interval in a pattern, so this groups by
     * threes: 1234567 formats as 1,234,567.
     */
    DecimalFormat dfInteger = new DecimalFormat("#,##,##,##0");
    /**
     * 0 means no frequency chosen yet, 1 means monthly and 2 means yearly. onResume fetches only
     * for 1 or 2, and the block at the end of bindView styles the toggles only for 1 or 2.
     */
    private int ToggleButtonPosition = 0;
    /**
     * Both this and mPositionInList come from the same "Position" argument. This one selects
     * mTabsItem in onCreateView; mPositionInList is used to re-read the tab in onResume and
     * getTODReportData.
     */
    private int Position;
    private TabsItem mTabsItem;                                     // Tab item of this report
    // View Position in the viewpager
    private int mPositionInList;
    /**
     * -1 means the user has not picked from that spinner. bindView then selects the latest entry,
     * and onResume requests the tab's end date instead of Date.
     */
    private int MonthlySpinnerPosition = -1;
    private int YearlySpinnerPosition = -1;
    /**
     * These four strings outlive view recreation because the instance is retained. onCreateView
     * fills each one only while it is still empty, so a user's choice of frequency and date
     * survives a rotation.
     */
    private String MeterSerialNumber = "";
    private String ReportType = "";
    private String FrequencyType = "";
    /**
     * Sent as the "Date" field of each report request and as "need_subscription_of" in the payment
     * request. It holds either the tab's end date or the value converted from the last spinner
     * pick.
     */
    private String Date = "";
    /**
     * Largest slab count among the graph items of the current response. It sizes each stacked
     * bar's value array and the colour array.
     */
    private int maxSlabInterval;
    /**
     * Subscription Variables
     */
    private LinearLayout llSubscriptionNotAvailable;
    /**
     * Reassigned from ApiUtils.getAPIService() before every request.
     */
    private APIService mAPIService;
    /**
     * Plan details are filled only by a status-3 report response in this instance. Until then they
     * stay 0, so the subscription panel would show ₹ 0. plan_type is sent back when payment
     * credentials are requested.
     */
    private int plan_amount = 0;
    private int plan_type = 0;
    private int plan_duration_in_months = 0;
    /**
     * Filled from the recharge-info response just before the checkout opens. The key goes to
     * Checkout.setKeyID and the order id goes into the checkout options.
     */
    private String razorpay_order_id = "";
    private String razorpay_key_id = "";
    private String gp_order_id = "";
    private CustomAppTextViewMedium tvSubscriptionAmount;
    private LinearLayout llSubscribe;
    private Button btSubscribe;
    private Map<String, String> EventParams = new HashMap<String, String>();                   // HashMap For Logging Purposes
    /**
     * Maps each slab's "start - end" interval to its stack index in the bar. It is built in
     * getDataSetForBarGraph and read when placing slabs of shorter graph items and when drawing
     * the legend.
     */
    private Map<String, Integer> slabOrderMap;

    /**
     * Keeps the given context right away. onAttach replaces it with the hosting context in any
     * case.
     */
    public TODSavingsFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Android re-creates fragments through the public no-argument constructor, so this one must
     * stay. mContext is then filled by onAttach.
     */
    public TODSavingsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken on every attach: the instance is retained, so after a rotation it is attached to
        // the new activity.
        mContext = context;
        System.out.println("--------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Receiving Serial Number from the arguments
        MeterSerialNumber = getArguments().getString("MeterSerialNumber");
        // getArguments() must be present and hold "Position". Its value must be a valid index into
        // the tab list cached in SmartMeter, or the get below throws.
        Position = getArguments().getInt("Position");
        mPositionInList = getArguments().getInt("Position");
        mTabsItem = SmartMeter.getInstance().getReportsListResponse().getTabs().get(Position);
        // Getting Array of Month Name
        MonthNameList = getResources().getStringArray(R.array.month_list);

        // Because the instance is retained, these guards seed report type, frequency and date from
        // the tab only the first time. Later view creations keep the values the user set.
        if (ReportType.equalsIgnoreCase("")) {
            ReportType = mTabsItem.getReportType();
        }

        if (FrequencyType.equalsIgnoreCase("")) {
            FrequencyType = mTabsItem.getDefaultClick();
        }

        if (Date.equalsIgnoreCase("")) {
            Date = mTabsItem.getEndDate();
        }

        // Only "month"/"Month" and "year"/"Year" map to a toggle. Any other default leaves 0, so
        // onResume fetches nothing and bindView styles neither toggle.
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
        // These parameters go with every UtilFunctions.EventLogging call in onResume, onPause,
        // onStop and onDestroy.
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        // The inflated root is kept in mView. Every later findViewById in bindView, initview and
        // the layout helpers goes through it.
        return mView = inflater.inflate(R.layout.fragment_tod_savings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        mSavedInstanceState = savedInstanceState;
        int savedSpinnerPosition = 0;
        if (savedInstanceState != null) {
            savedSpinnerPosition = savedInstanceState.getInt("SpinnerPosition");
        }
        // bindView can return early when the tab has no end date. initview still runs after it, so
        // the subscription views are bound either way.
        bindView();
        initview();

        // A retained instance survives configuration changes with all its fields. That is why the
        // toggle, spinner positions and Date persist, and why onAttach must refresh mContext.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("--------");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("--------");
    }

    /**
     * On first display with a "month" default, ToggleButtonPosition is 1 and
     * MonthlySpinnerPosition is -1, so the tab's end date is fetched. With a cached response,
     * status 3 shows the subscription panel, empty graph data shows the no-data overlay, and
     * anything else redraws from the cache without a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SmartMeter.getInstance().getTODSavingsResponse() == null) {
            if (ToggleButtonPosition == 1) {
                getTODReportData("month", MonthlySpinnerPosition == -1 ? SmartMeter.getInstance().getReportsListResponse().getTabs().get(mPositionInList).getEndDate() : Date);
            } else if (ToggleButtonPosition == 2) {
                getTODReportData("year", YearlySpinnerPosition == -1 ? SmartMeter.getInstance().getReportsListResponse().getTabs().get(mPositionInList).getEndDate() : Date);
            }
        } else {
            if (SmartMeter.getInstance().getTODSavingsResponse().getStatus() == 3) {
                changeLayoutVisibility("successful");
                monthSubscriptionNotAvailable();
            } else if (SmartMeter.getInstance().getTODSavingsResponse().getGraphData().size() <= 0) {
                changeLayoutVisibility("unsuccessful");
            } else {
                changeLayoutVisibility("successful");
                initView();
            }
        }
        System.out.println("--------");
        // The final argument is true here and false in onPause, onStop and onDestroy, which
        // brackets the time the report is visible.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_TOD_Saving_Fragment), EventParams, true);
    }

    @Override
    public void onPause() {
        // The chart data is dropped here and rebuilt from the cached response by initView.
        data = null;
        UtilFunctions.removeMarkerView(mTodSavings);
        System.out.println("--------");
        System.gc();
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_TOD_Saving_Fragment), EventParams, false);
    }

    @Override
    public void onDestroy() {
        data = null;
        mTodSavings = null;
        // Strips every child from the fragment's root view.
        unbindDrawables(mView);
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_TOD_Saving_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Reports_TOD_Saving_Fragment), EventParams, false);
    }

    /**
     * Clears each background drawable's callback, then walks the tree depth-first and empties
     * every ViewGroup after its children have been visited. AdapterView is skipped because its
     * removeAllViews throws UnsupportedOperationException.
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

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("--------");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Method for binding the view
     */
    private void bindView() {

        // Setting the typeface of the CustomAppTextView
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Medium.ttf");

        // CardView
        cvDataAvailable1 = mView.findViewById(R.id.cvDataAvailable1);

        cvDataAvailable2 = mView.findViewById(R.id.cvDataAvailable2);

        // Root Layout.
        mRootLayout = mView.findViewById(R.id.ll_tod_fragment_root_layout);

        // Root Layout
        llAnalyticalReport = mView.findViewById(R.id.llAnalyticalReport);

        //**************************TOD Saving********************************************************************

        mTodSavings = mView.findViewById(R.id.bc_tod_savings);

        //**************************Consolidate Data**************************************************************

        mTODBreakDownLayout = mView.findViewById(R.id.ll_tod_break_down);

        //**************************Rebate And Extra Charge ******************************************************

        mRebateChargeTitle = mView.findViewById(R.id.cmtv_rebate_extra_charge_title);

        mRebateChargeValue = mView.findViewById(R.id.cmtv_rebate_extra_charge_value);

        mRebateChargeStatement = mView.findViewById(R.id.cmtv_rebate_extra_charge_statement);

        //**************************Total Consumption*************************************************************

        mTotalConsumptionUnit = mView.findViewById(R.id.crtv_total_consumption_units);

        mTotalRupeesRegularWise = mView.findViewById(R.id.crtv_total_rupees_consumption_regular_wise);

        mTotalRupeesTODWise = mView.findViewById(R.id.crtv_total_rupees_consumption_tod_wise);

        //**************************Swipe Layout******************************************************************
        swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);

        // A pull to refresh repeats the last request, using whatever frequency and date the
        // toggles or spinners stored in the fields.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTODReportData(FrequencyType, Date);
            }
        });

        // The content stays hidden until a response with graph data or a status-3 response calls
        // changeLayoutVisibility("successful").
        swipeRefreshLayout.setVisibility(View.GONE);

        //**************************Setting Spinner***************************************************************

        ArrayList<String> MonthListForSpinner = new ArrayList<>();

        ArrayList<String> YearListForSpinner = new ArrayList<>();

        // Tab dates are split on "-", with part 0 read as the year and part 1 as the month number.
        // A month of 0 therefore means the date was null or empty.
        int IntStartMonth = 0, StartYear = 0, EndMonth = 0, EndYear = 0;

        if ( mTabsItem.getStartDate() != null && !mTabsItem.getStartDate().equals("")) {
            IntStartMonth = Integer.parseInt(mTabsItem.getStartDate().split("-")[1]);
            StartYear = Integer.parseInt(mTabsItem.getStartDate().split("-")[0]);
        }

        if (mTabsItem.getEndDate() != null && !mTabsItem.getEndDate().equals("")) {
            EndMonth = Integer.parseInt(mTabsItem.getEndDate().split("-")[1]);
            EndYear = Integer.parseInt(mTabsItem.getEndDate().split("-")[0]);
        }
        // Without an end date there is no range to offer, so the toggles and spinners are not set
        // up.
        if (EndMonth == 0) {
            return;
        }
        // With no start date the range collapses to the end month, so each spinner gets exactly
        // one entry.
        if (IntStartMonth == 0) {
            IntStartMonth = EndMonth;
            StartYear = EndYear;
        }

        Calendar Calendar1 = null, Calendar2 = null;

        try {
            // Month numbers must be 1 to 12, because they index the month_list resource array. The
            // resulting name-dash-year string is parsed by UtilFunctions.stringToCalendar.
            Calendar1 = UtilFunctions.stringToCalendar(MonthNameList[IntStartMonth - 1] + "-" + StartYear);
            Calendar2 = UtilFunctions.stringToCalendar(MonthNameList[EndMonth - 1] + "-" + EndYear);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The loop is inclusive, so the end month is listed too. From month 11 of year Y to month
        // 2 of year Y+1 it adds four labels, Nov, Dec, Jan and Feb, each with its own two-digit
        // year.
        while (Calendar1.before(Calendar2) || Calendar1.equals(Calendar2)) {
            // Looping month by month till the end date
            System.out.println(formatter.format(Calendar1.getTime()));
            MonthListForSpinner.add(formatter.format(Calendar1.getTime()));
            Calendar1.add(Calendar.MONTH, 1);
        }

        // The year list is also inclusive. For a start year Y and an end year Y+1, YearSpan is 1
        // and the loop adds Y and Y+1.
        int YearSpan = EndYear - StartYear;

        for (int i = 0; i <= YearSpan; i++) {
            YearListForSpinner.add("" + StartYear);
            StartYear++;
        }

        //**************************Toggles For Monthly And Annually*********************************************

        tvMonthly = mView.findViewById(R.id.tvMonthly);

        // These are only the starting colours. The block at the end of bindView restyles both
        // toggles when ToggleButtonPosition is 1 or 2.
        tvMonthly.setTextColor(Color.parseColor("#181818"));

        // Switching to monthly always goes back to the tab's latest month, both in Date and in the
        // spinner selection, and fetches it. An earlier monthly pick is not restored.
        tvMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                ToggleButtonPosition = 1;
                FrequencyType = "month";
                UtilFunctions.removeMarkerView(mTodSavings);
                Date = mTabsItem.getEndDate();
                mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                getTODReportData("month", mTabsItem.getEndDate());
            }
        });

        tvYearly = mView.findViewById(R.id.tvYearly);

        tvYearly.setTextColor(Color.parseColor("#a8a8a8"));

        // Switching to yearly likewise resets Date to the tab's end date, selects the last year
        // entry and fetches the year report.
        tvYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
                mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                ToggleButtonPosition = 2;
                FrequencyType = "year";
                UtilFunctions.removeMarkerView(mTodSavings);
                Date = mTabsItem.getEndDate();
                mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                getTODReportData("year", mTabsItem.getEndDate());
            }
        });

        /*** MonthSpinner *********************************************************************************************************************************************/

        mMaterialSpinnerForMonthSelection = mView.findViewById(R.id.MaterialSpinnerForMonthSelection);
        mMaterialSpinnerForMonthSelection.setTypeface(typeface);
        // The OutOfMemoryError is caught so the spinner still works without its arrow icon if the
        // drawable cannot be loaded.
        try {
            mMaterialSpinnerForMonthSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        mMaterialSpinnerForMonthSelection.setHint("Month");
        mMaterialSpinnerForMonthSelection.setItems(MonthListForSpinner);
        // A retained instance restores the user's earlier pick when the view is rebuilt. Otherwise
        // the latest month, the last list entry, is selected.
        if (MonthlySpinnerPosition == -1) {
            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
        } else {
            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthlySpinnerPosition);
        }
        mMaterialSpinnerForMonthSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // A negative position is ignored. For a real pick, the label is converted with
                // UtilFunctions.dateFromFormat1ToFormat2 using both patterns and stored in Date,
                // so later refreshes and payment requests use that month.
                if (position >= 0) {
                    UtilFunctions.removeMarkerView(mTodSavings);
                    String MonthAndYear = MonthListForSpinner.get(position);
                    MonthlySpinnerPosition = position;
                    String NewDateFormat = UtilFunctions.dateFromFormat1ToFormat2(MonthAndYear, "yyyy-MM-dd", "MMM-yy");
                    Date = NewDateFormat;
                    getTODReportData("month", NewDateFormat);
                }
            }
        });
        /*** YearSpinner **********************************************************************************************************************************************/

        mMaterialSpinnerForYearSelection = mView.findViewById(R.id.MaterialSpinnerForYearSelection);
        mMaterialSpinnerForYearSelection.setHint("Year");
        mMaterialSpinnerForYearSelection.setTypeface(typeface);
        mMaterialSpinnerForYearSelection.setItems(YearListForSpinner);
        try {
            mMaterialSpinnerForYearSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        if (YearlySpinnerPosition == -1) {
            mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
        } else {
            mMaterialSpinnerForYearSelection.setSelectedIndex(YearlySpinnerPosition);
        }
        mMaterialSpinnerForYearSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Works like the month spinner: it records the position, converts the year label
                // with the "yyyy" pattern into Date, and fetches the year report.
                if (position >= 0) {
                    UtilFunctions.removeMarkerView(mTodSavings);
                    String Year = YearListForSpinner.get(position);
                    YearlySpinnerPosition = position;
                    String NewDateFormat = UtilFunctions.dateFromFormat1ToFormat2(Year, "yyyy-MM-dd", "yyyy");
                    Date = NewDateFormat;
                    getTODReportData("year", NewDateFormat);
                }
            }
        });

        /*** Checking which one to be shown *****************************************************************************************/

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
    }


    /**
     * Binds the subscription panel views separately from bindView, so they exist even when
     * bindView stopped early for lack of an end date.
     */
    private void initview() {
        llAnalyticalReport = mView.findViewById(R.id.llAnalyticalReport);
        llSubscriptionNotAvailable = mView.findViewById(R.id.llSubscriptionNotAvailable);
        tvSubscriptionAmount = mView.findViewById(R.id.tvSubscriptionAmount);
        llSubscribe = mView.findViewById(R.id.llSubscribe);
        btSubscribe = mView.findViewById(R.id.btSubscribe);
    }


    /**
     * Method for Initializing the view and showing the first tab
     */
    private void initView() {
        // Consolidate Data
        setConsolidateData();
        // Setting Bar Graph for the TOD Saving
        initTODSavingBarGraph();
        // Legend For the Bar Graph
        setGraphLegend();
    }

    /**
     * Setting the Graph Layout
     */
    void setGraphLegend() {
        // Legend rows are rebuilt from scratch on each draw. slabOrderMap must already be filled
        // by getDataSetForBarGraph, or the loop throws on null.
        LinearLayout mLegendLayout = mView.findViewById(R.id.ll_interval_graph_legend);
        mLegendLayout.removeAllViews();
        for (Map.Entry<String, Integer> entry : slabOrderMap.entrySet()) {
            View view = getLayoutInflater().inflate(R.layout.graph_legend_child_layout, null);
            View color = view.findViewById(R.id.v_interval_color);
            CustomAppTextViewRegular crtv = view.findViewById(R.id.crtv_interval_text);
            // Setting the color and the and time interval in the text
            color.setBackgroundColor(colors[entry.getValue()]);
            // The interval key is split on "-" into start and end, and each half goes through
            // UtilFunctions.from24HrFormatToTODFormat before being joined again.
            crtv.setText(UtilFunctions.from24HrFormatToTODFormat(entry.getKey().split("-")[0]) + "-" + UtilFunctions.from24HrFormatToTODFormat(entry.getKey().split("-")[1]));
            // Legend params
            LinearLayout.LayoutParams legendParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
            );
            view.setLayoutParams(legendParams);
            mLegendLayout.addView(view);
        }
    }

    /**
     * Method for Setting the Values in the consolidate data Layout For the TOD
     */
    private void setConsolidateData() {

        // Clearing first keeps repeated fetches from adding duplicate rows to the breakdown table.
        mTODBreakDownLayout.removeAllViews();

        // Only the first consolidate result is shown. When there is none, the whole breakdown card
        // is hidden.
        if (SmartMeter.getInstance().getTODSavingsResponse() != null && SmartMeter.getInstance().getTODSavingsResponse().getConsolidateResult() != null && SmartMeter.getInstance().getTODSavingsResponse().getConsolidateResult().size() > 0) {
            List<ConsolidateResultItem> mConsolidateResultItemList = SmartMeter.getInstance().getTODSavingsResponse().getConsolidateResult();
            // Data for tod break down
            ConsolidateResultItem resultItem = mConsolidateResultItemList.get(0);
            // Adding one row per slab of the first consolidate result
            List<SlabWiseDataItem> slabList = new ArrayList<>();
            slabList = resultItem.getSlabWiseData();
            cvDataAvailable1.setVisibility(View.VISIBLE);
            if (slabList != null) {
                for (int i = 0; i < slabList.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.custom_tod_row_layout, null);
                    CustomAppTextViewRegular crtv_interval = view.findViewById(R.id.crtv_interval);
                    CustomAppTextViewRegular crtv_unit = view.findViewById(R.id.crtv_units);
                    CustomAppTextViewRegular crtv_regular_tariff = view.findViewById(R.id.crtv_regular_tariff);
                    CustomAppTextViewRegular crtv_tod_tariff = view.findViewById(R.id.crtv_tod_tariff);
                    // Setting The data
                    crtv_interval.setText(UtilFunctions.from24HrFormatToTODFormat(slabList.get(i).getStartTime()) + "-" + UtilFunctions.from24HrFormatToTODFormat(slabList.get(i).getEndTime()));
                    // Units are rounded to the nearest whole number with Math.round, so 12.5 kWh
                    // shows as 13.
                    crtv_unit.setText(String.valueOf(Math.round(slabList.get(i).getTotalKwh())));
                    crtv_regular_tariff.setText("₹ " + slabList.get(i).getPrice());
                    crtv_tod_tariff.setText("₹ " + slabList.get(i).getCurrentSlabPrice());
                    mTODBreakDownLayout.addView(view);
                }
            }

            mTotalConsumptionUnit.setText(String.valueOf(Math.round(resultItem.getTotalKwh())) + " kWh");

            // Amounts are rounded and then grouped by dfInteger, so 1234567.6 becomes "₹
            // 1,234,568".
            mTotalRupeesRegularWise.setText("₹ " + dfInteger.format(Math.round(resultItem.getTotalPriceWithoutSlab())));

            mTotalRupeesTODWise.setText("₹ " + dfInteger.format(Math.round(resultItem.getTotalPriceAccordingSlab())));

            // If both rebate and extra charges are non-zero, the extra-charge block runs second
            // and its text and colours win. If both are zero, these three views keep whatever they
            // showed before.
            if (resultItem.getTotalRebate() != 0) {
                mRebateChargeTitle.setText("Rebate");
                mRebateChargeTitle.setTextColor(getResources().getColor(R.color.colorSecondary));
                mRebateChargeValue.setTextColor(getResources().getColor(R.color.colorSecondary));
                mRebateChargeValue.setText("₹ " + dfInteger.format(Math.round(resultItem.getTotalRebate())));
                mRebateChargeStatement.setText("by switching to time-of-day metering");
            }

            if (resultItem.getTotalExtraCharges() != 0) {
                mRebateChargeTitle.setText("Extra Charge");
                mRebateChargeTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                mRebateChargeValue.setTextColor(getResources().getColor(R.color.colorPrimary));
                mRebateChargeValue.setText("₹ " + dfInteger.format(Math.round(resultItem.getTotalExtraCharges())));
                mRebateChargeStatement.setText("Save this by switching to time-of-day metering");
            }
        } else {
            // The breakdown card is hidden when the response has no consolidate result.
            cvDataAvailable1.setVisibility(View.GONE);
        }
    }

    /**
     * Function for initializing the TOD Savings graph
     */
    private void initTODSavingBarGraph() {
        // Getting the data for the barchart
        data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
        // Java evaluates the two arguments above left to right, so the x labels are built before
        // the data set. A graph date that fails to parse is skipped, which leaves fewer labels
        // than bars and shifts later labels left of their bars.
        mTodSavings.setData(data);
        // Start Graph Plotting Animation
        mTodSavings.animateXY(2000, 2000);
        // Graph Parameters
        Legend mLegend = mTodSavings.getLegend();
        mLegend.setEnabled(false);
        mTodSavings.setDescription("");
        mTodSavings.setBackgroundColor(Color.parseColor("#ffffff"));
        // Disabling the Scale For The Bar Chart Both x And Y Axis
        mTodSavings.setScaleEnabled(false);
        // Disabling the Pinch Zoom
        mTodSavings.setPinchZoom(false);
        // Disable double Tap zoom
        mTodSavings.setDoubleTapToZoomEnabled(false);
        // unhighlight
        mTodSavings.highlightValue(-1, -1);
        // Typeface
        mTodSavings.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Marker Views
        mTodSavings.setDrawMarkerViews(true);
        // The marker view is rebuilt on every draw with the FrequencyType current at that moment,
        // so it follows the last toggle.
        CustomReportMarkerView markerViewMonthWise = new CustomReportMarkerView(mContext, R.layout.custom_marker_view_reports, FrequencyType, 5, mTodSavings);
        mTodSavings.setMarkerView(markerViewMonthWise);
        mTodSavings.setNoDataText("No Analytical Data available");
        mTodSavings.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Refreshing the Graph
        mTodSavings.invalidate();
    }


    /**
     * Function for Getting the month labels of the graph data
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        // Needs a cached response with a non-null graph data list. initView is only reached after
        // callers have checked that the list is not empty.
        List<GraphDataItem> mGraphDataItemList = SmartMeter.getInstance().getTODSavingsResponse().getGraphData();
        if (mGraphDataItemList.size() > 0) {
            // Each "yyyy-MM-dd" date is reduced to its month abbreviation. No Locale is passed
            // here, so the labels follow the device locale, unlike the English spinner labels.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat originalFormat = new SimpleDateFormat("dd MMM");
            DateFormat targetFormat = new SimpleDateFormat("MMM");
            // Adding the list of dates into the Label
            for (int i = 0; i < mGraphDataItemList.size(); i++) {
                String OriginalDate = mGraphDataItemList.get(i).getDate();
                try {
                    String formattedDate = targetFormat.format(inputFormat.parse(OriginalDate));
                    xAxis.add(formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return xAxis;
    }

    /**
     * Method for Getting Bar Entry List From The data List
     */
    public ArrayList<BarDataSet> getDataSetForBarGraph() {
        // Getting the total number of days in the current month
        Calendar mCalendar = Calendar.getInstance();
        int maximum = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("Number of days in current month is : " + maximum);

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        // A fresh map per call keeps intervals from an earlier response out of both the chart and
        // the legend.
        slabOrderMap = new HashMap<>();
        slabOrderMap.clear();
        maxSlabInterval = 0;
        // Getting the data which would be having the maximum slab interval, It will have highest slab data
        if (SmartMeter.getInstance().getTODSavingsResponse() != null && SmartMeter.getInstance().getTODSavingsResponse().getGraphData() != null && SmartMeter.getInstance().getTODSavingsResponse().getGraphData().size() > 0) {
            List<GraphDataItem> mGraphDataItems = SmartMeter.getInstance().getTODSavingsResponse().getGraphData();
            for (int i = 0; i < mGraphDataItems.size(); i++) {
                GraphDataItem dataItem = mGraphDataItems.get(i);
                if (dataItem.getSlabWiseData().size() > maxSlabInterval) {
                    maxSlabInterval = dataItem.getSlabWiseData().size();
                    slabOrderMap.clear();
                    // put the order of one data item where number of slabs are maximum
                    for (int j = 0; j < dataItem.getSlabWiseData().size(); j++) {
                        String time_interval = dataItem.getSlabWiseData().get(j).getStartTime() + " - " + dataItem.getSlabWiseData().get(j).getEndTime();
                        slabOrderMap.put(time_interval, j);
                    }
                }
            }

            // Second pass: each item becomes one stacked bar whose array has maxSlabInterval
            // slots. Items with the full slab count are copied by position. Shorter items are
            // placed through the map, and unused slots stay 0. With slabs A, B and C at indexes 0,
            // 1 and 2, an item holding only C gives {0, 0, price}.
            for (int i = 0; i < mGraphDataItems.size(); i++) {
                GraphDataItem dataItem = mGraphDataItems.get(i);
                float arr[];
                arr = new float[maxSlabInterval];
                // there are maximum number of slabs
                if (dataItem.getSlabWiseData().size() == maxSlabInterval) {
                    for (int j = 0; j < dataItem.getSlabWiseData().size(); j++) {
                        arr[j] = (float) dataItem.getSlabWiseData().get(j).getTotalConsumedPrice();
                    }
                } else { // other data items
                    for (int j = 0; j < dataItem.getSlabWiseData().size(); j++) {
                        SlabWiseDataItem slabData = dataItem.getSlabWiseData().get(j);
                        String t_i = slabData.getStartTime() + " - " + slabData.getEndTime();
                        // Every interval of a shorter item must appear in slabOrderMap. An
                        // interval that is missing returns null, and unboxing it throws
                        // NullPointerException.
                        int index = slabOrderMap.get(t_i);
                        arr[index] = (float) slabData.getTotalConsumedPrice();
                    }
                }
                // Each bar's x index is its position in the graph data, which pairs it with the
                // matching month label.
                valueSet1.add(new BarEntry(arr, i));
            }
        }

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
        barDataSet1.setBarSpacePercent(60);
        barDataSet1.setValueTextSize(15);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        barDataSet1.setDrawValues(false);

        // Now set the stack labels and the colors
        if (SmartMeter.getInstance().getTODSavingsResponse() != null && SmartMeter.getInstance().getTODSavingsResponse().getGraphData().size() > 0) {
            // Stack labels are taken from the first graph item, not from the item with the most
            // slabs.
            GraphDataItem dataItem = SmartMeter.getInstance().getTODSavingsResponse().getGraphData().get(0);
            String slabWiseName[] = new String[dataItem.getSlabWiseData().size()];

            for (int i = 0; i < dataItem.getSlabWiseData().size(); i++) {
                String intervalName = dataItem.getSlabWiseData().get(i).getStartTime() + "-" + dataItem.getSlabWiseData().get(i).getEndTime();
                slabWiseName[i] = intervalName;
            }
            barDataSet1.setStackLabels(slabWiseName);
            // The colour array has maxSlabInterval entries copied from colors, which holds five.
            // More than five slabs would read past the end of colors.
            int tempArray[] = new int[maxSlabInterval];
            for (int i = 0; i < tempArray.length; i++) {
                tempArray[i] = colors[i];
            }
            barDataSet1.setColors(tempArray);
        }
        // X Axis Customization
        XAxis xLabels = mTodSavings.getXAxis();
        xLabels.setDrawGridLines(false);
        xLabels.setDrawAxisLine(true);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setTextColor(Color.parseColor("#929292"));
        xLabels.setTextSize(12);
        xLabels.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        // Left Axis Customization
        YAxis leftAxis = mTodSavings.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTextSize(10);
        leftAxis.setValueFormatter(new ValueFormatterChartRupees());
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        leftAxis.setValueFormatter(new ValueFormatterChartRupees());
        // Hiding the right axis
        YAxis rightAxis = mTodSavings.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawLabels(false);
        // Background Customization
        mTodSavings.getAxisLeft().setDrawLabels(true);
        mTodSavings.setDrawGridBackground(false);
        mTodSavings.setBackgroundColor(Color.rgb(255, 255, 255));
        mTodSavings.setDrawBarShadow(false);
        mTodSavings.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        return dataSets;
    }

    /**
     * Method for the Layout Visibility show the
     * No Internet Layout
     * Data not Available
     * Or Data Layout
     *
     * @param param
     */
    void changeLayoutVisibility(String param) {
        // Both overlays are inflated and added to mRootLayout on demand, so these lookups return
        // null until one has been added. Each branch removes or reuses them, keeping at most one
        // of each. Any other param value changes nothing.
        View mNoInternetLayout = mRootLayout.findViewById(R.id.ll_no_inetnet_connection); // No Internet Layout
        View mNodataAvailableLayout = mRootLayout.findViewById(R.id.cv_data_not_available); // No Data Available
        switch (param) {
            case "no_internet_connection":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (mNodataAvailableLayout != null) {
                    mRootLayout.removeView(mNodataAvailableLayout);
                }
                if (mNoInternetLayout == null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mNoInternetLayout = getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(mNoInternetLayout, params);
                }
                // Initialize the Button onClick Listener
                Button two_state_switch_tod_savings = mNoInternetLayout.findViewById(R.id.bt_continue);
                two_state_switch_tod_savings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getTODReportData(FrequencyType, Date);
                    }
                });
                break;
            // Also hides the subscription panel. On a status-3 response the caller then calls
            // monthSubscriptionNotAvailable to swap the report out for that panel.
            case "successful":
                if (mNoInternetLayout != null) {
                    mRootLayout.removeView(mNoInternetLayout);
                }
                if (mNodataAvailableLayout != null) {
                    mRootLayout.removeView(mNodataAvailableLayout);
                }

                swipeRefreshLayout.setVisibility(View.VISIBLE);
                llAnalyticalReport.setVisibility(View.VISIBLE);
                llSubscriptionNotAvailable.setVisibility(View.GONE);
                break;
            // The no-data view is inflated once and reused. It is positioned with a rule below the
            // month/year option row, and the content is hidden.
            case "unsuccessful":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (mNoInternetLayout != null) {
                    mRootLayout.removeView(mNoInternetLayout);
                }
                if (mNodataAvailableLayout == null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.BELOW, R.id.llMonthlyAnnuallyOption);
                    mNodataAvailableLayout = getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    mRootLayout.addView(mNodataAvailableLayout, params);
                }
                break;
        }
    }

    /**
     * Replaces the report with the subscription panel and shows plan_amount. Both the row and the
     * button call fetchPaymentCredentials.
     */
    private void monthSubscriptionNotAvailable() {
        llAnalyticalReport.setVisibility(View.GONE);
        llSubscriptionNotAvailable.setVisibility(View.VISIBLE);
        tvSubscriptionAmount.setText("₹ " + plan_amount);
        llSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Needs razorpay_key_id and razorpay_order_id, which are filled by fetchPaymentCredentials
     * just before this runs. The email is prefilled only when one is on record; otherwise an empty
     * string is sent. Any exception, from building the JSON or opening the checkout, is only
     * logged, and the user sees no message.
     */
    private void redirectToPaymentGateway() {
        final Activity activity = getActivity();

        final Checkout checkout = new Checkout();
        checkout.setKeyID(razorpay_key_id);
        try {
            JSONObject options = new JSONObject();
            options.put("order_id", razorpay_order_id);
            options.put("name", "Example Utility");
            String emailAddress = "";
            if (SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase("")) {
                emailAddress = SmartMeter.getInstance().getConsumerEmailAddress();
            }
            JSONObject prefill = new JSONObject();
            prefill.put("email", emailAddress);
            prefill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            options.put("prefill", prefill);

            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);
            checkout.open(activity, options);
        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Asks the server for an order covering the stored Date under plan_type. A loading dialog is
     * shown first, and each response and failure branch hides it. This response uses a lowercase
     * "status" key, unlike the report response.
     */
    private void fetchPaymentCredentials() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", getActivity());
            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("serial_no", MeterSerialNumber);
            requestBody.addProperty("plan_type", plan_type);
            requestBody.addProperty("need_subscription_of", Date);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.ReportsRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), requestBody).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject mJsonObject = null;
                        try {
                            // The Retrofit body is re-serialised with Gson and parsed as an
                            // org.json object, so fields can be read by name. If that parse fails,
                            // mJsonObject stays null and the "Network Error" branch runs.
                            mJsonObject = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mJsonObject != null) {
                            try {
                                SmartMeter.getInstance().hideDialog();
                                int Status = mJsonObject.getInt("status");
                                // On status 0 the order ids are kept both in the fields and in
                                // SmartMeter, then the checkout opens. If any of the three keys is
                                // missing, getString throws, the catch below prints it, and no
                                // checkout opens.
                                if (Status == 0) {
                                    gp_order_id = mJsonObject.getString("gp_order_id");
                                    razorpay_order_id = mJsonObject.getString("razorpay_order_id");
                                    razorpay_key_id = mJsonObject.getString("razorpay_key_id");
                                    SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                    SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);
                                    // Opening the Razorpay checkout for the subscription plan
                                    redirectToPaymentGateway();
                                } else {
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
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
                        // Any non-2xx HTTP status is passed to the host's showAlert. This cast
                        // requires the fragment to be hosted by ReportsActivity.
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
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Function for Fetching Report data for the Frequency type Month or Year
     *
     * @param FrequencyType
     * @param Date
     */
    public void getTODReportData(String FrequencyType, String Date) {
        // The parameters shadow the FrequencyType and Date fields. The method sends what it is
        // given and never updates those fields, so callers set them first. The report type is
        // re-read from the cached tab list rather than taken from ReportType.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(true);
            JsonObject post_dict = new JsonObject();
            post_dict.addProperty("ReportType", SmartMeter.getInstance().getReportsListResponse().getTabs().get(mPositionInList).getReportType());
            post_dict.addProperty(getResources().getString(R.string.serial_no), MeterSerialNumber);
            post_dict.addProperty("FrequencyType", FrequencyType);
            post_dict.addProperty("Date", Date);
            mAPIService = ApiUtils.getAPIService();
            // The access token is sent prefixed with "GP ", and "report-data-v2" is passed as the
            // FetchReportData argument.
            mAPIService.FetchReportData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), "report-data-v2", post_dict).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject mJsonObject = null;
                        try {
                            mJsonObject = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mJsonObject != null) {
                            try {
                                // Statuses 0, 1 and 3 are handled. Any other status, or a missing
                                // "Status" key, leaves the layout unchanged apart from the refresh
                                // indicator, which is already off. A JSONException from getInt is
                                // caught and printed below.
                                int Status = mJsonObject.getInt("Status");
                                if (Status == 0) {
                                    TODSavingsResponse mTODSavingsResponse = gson.fromJson(String.valueOf(mJsonObject), TODSavingsResponse.class);
                                    SmartMeter.getInstance().setTODSavingsResponse(mTODSavingsResponse);
                                    // The response is cached before this check, so a status-0
                                    // reply with empty graph data shows the no-data overlay now,
                                    // and onResume shows it again from the cache later.
                                    if (SmartMeter.getInstance().getTODSavingsResponse() != null && SmartMeter.getInstance().getTODSavingsResponse().getGraphData().size() > 0) {
                                        changeLayoutVisibility("successful");
                                        initView();
                                    } else {
                                        changeLayoutVisibility("unsuccessful");
                                    }
                                } else if (Status == 1) {
                                    ((ReportsActivity) getActivity()).showSweetAlertDialog(mContext, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (Status == 3) {
                                    // The status-3 response is cached first, so onResume can show
                                    // the subscription panel again from it. If any plan key is
                                    // missing, getInt throws before the layout switches.
                                    TODSavingsResponse mTODSavingsResponse = gson.fromJson(String.valueOf(mJsonObject), TODSavingsResponse.class);
                                    SmartMeter.getInstance().setTODSavingsResponse(mTODSavingsResponse);
                                    plan_amount = mJsonObject.getInt("plan_amount");
                                    plan_type = mJsonObject.getInt("plan_type");
                                    plan_duration_in_months = mJsonObject.getInt("plan_duration_in_months");
                                    changeLayoutVisibility("successful");
                                    monthSubscriptionNotAvailable();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            // Reached when the body could not be turned into a JSON object. The
                            // indicator is stopped, the shared dialog is hidden, and a toast is
                            // shown.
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
                    swipeRefreshLayout.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, no request is made: the indicator is stopped and the no-internet overlay
            // with its retry button is shown.
            swipeRefreshLayout.setRefreshing(false);
            changeLayoutVisibility("no_internet_connection");
            SmartMeter.getInstance().setmAfterHours(null);
        }
    }

}
