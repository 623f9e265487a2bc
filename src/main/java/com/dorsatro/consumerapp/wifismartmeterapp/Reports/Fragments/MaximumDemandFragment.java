/*
 * Shows a meter's maximum demand report for one reports tab. It fetches month or year data from
 * the report API and caches the parsed MaximumDemand in the SmartMeter singleton. From that cache
 * it draws a line chart of the demand points and a two-bar chart comparing contracted demand with
 * the period's maximum demand. onResume builds the month/year toggle and spinners, then either
 * fetches or redraws from the cache; each toggle tap, spinner pick, swipe refresh or retry button
 * updates the FrequencyType and Date fields and fetches again. A status 3 response swaps the
 * report for a subscription panel, whose subscribe actions request order ids from the server and
 * open a Razorpay checkout.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments;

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
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartKva;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.CustomMarkerView.CustomReportMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.MaximumDemand.MaximumDemand;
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
 * Chart, data and font fields are dropped in onPause and rebuilt in onResume. The selection fields
 * (toggle position, spinner positions, FrequencyType, Date) live for the whole instance and feed
 * every request.
 */
public class MaximumDemandFragment extends Fragment {

    /************************************************************************** Declaration + Initializations *****************************************************************************************/
    private static String TAG = "Maximum Demand Fragment";
    /**
     * Filled from the month_list string array in onCreateView. It is indexed with a one-based
     * month number minus one, both for the spinner labels and for the line chart's axis labels.
     */
    String[] MonthNameList;
    private Context mContext;
    private View mView;
    private Typeface font;
    /**
     * Index of this fragment's tab in the singleton's reports list, read from the arguments; it
     * selects mTabsItem.
     */
    private int Position;
    private TabsItem mTabsItem;
    private BarChart mBarChartMaximumDemand;
    private BarData BarChartMaximumDemandData;
    private LineChart mLineChartMaximumDemand;
    private LineData LineChartMaximumDemandData;
    /**
     * 0 until set, 1 for the month view and 2 for the year view. getXAxisValuesForLineGraph picks
     * its label style from this value and adds no labels while it is 0.
     */
    private int ToggleButtonPosition;
    //Month
    private CustomAppTextViewMedium tvMonthly, tvYearly, tvContractedDemand;
    private LinearLayout llToggleOption;
    private RelativeLayout mRootLayout;
    private MaterialSpinner mMaterialSpinnerForMonthSelection, mMaterialSpinnerForYearSelection;
    /**
     * -1 means no entry has been picked yet, and the spinner then defaults to its last entry. Both
     * values are saved in onSaveInstanceState and restored in onActivityCreated.
     */
    private int MonthlySpinnerPosition = -1, YearlySpinnerPosition = -1;
    /**
     * Current request parameters. ReportType, FrequencyType, Date and requestAPICall are seeded
     * from the tab in onCreateView. FrequencyType and Date are later overwritten by the toggle and
     * spinner listeners, and requestAPICall names the endpoint passed to FetchReportData.
     */
    private String MeterSerialNumber = "", ReportType = "", FrequencyType = "", Date = "", requestAPICall = "";
    private ScrollView llScrollView;
    private CardView cvDataAvailable1, cvDataAvailable2, cvDataNotAvailable;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Formats the rounded penalty and incentive amounts without decimal places.
     */
    private DecimalFormat df = new DecimalFormat("#,##,##,##0");
    //Penalty
    private CustomAppTextViewMedium tvPenaltyAmount;
    /**
     * Replaced by a fresh service from ApiUtils before each request.
     */
    private APIService mAPIService;

    //Subscription Pack
    private LinearLayout llAnalyticalReport;
    private LinearLayout llSubscriptionNotAvailable;
    private CustomAppTextViewMedium tvSubscriptionAmount;
    private LinearLayout llSubscribe;
    private Button btSubscribe;
    /**
     * Filled from a status 3 report response. plan_amount is shown on the subscription panel and
     * plan_type is sent with the recharge info request; both stay 0 until such a response arrives
     * in this instance.
     */
    private int plan_amount = 0;
    private int plan_type = 0;
    private int plan_duration_in_months = 0;
    /**
     * Set from the recharge info response. redirectToPaymentGateway reads this and
     * razorpay_key_id, so both must be filled before checkout opens.
     */
    private String razorpay_order_id = "";
    private String razorpay_key_id = "";
    private String gp_order_id = "";
    /**
     * Parses and prints the spinner's month labels. The English locale keeps month abbreviations
     * fixed whatever the device language. Being static, the one instance is shared by every
     * fragment.
     */
    private static final DateFormat formatter = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);
    // analytics event
    private Map<String, String> EventParams = new HashMap<String, String>();

    /**
     * Keeps the given context. onAttach fills mContext only while it is still null, so a context
     * passed here is the one used.
     */
    public MaximumDemandFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Lets the framework recreate the fragment. The context then comes from onAttach, and the
     * meter serial and tab position come from the arguments.
     */
    public MaximumDemandFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context passed to the constructor and falls back to the attaching one otherwise.
        if (mContext == null) {
            mContext = context;
        }
    }

    /************************************************************************** parsing string to calendar *****************************************************************************************/
    private static Calendar stringToCalendar(String text) throws ParseException {
        // Turns a month label into a Calendar set to that month, with the day left at the first.
        // Text that does not match the MMM-yy pattern throws ParseException to the caller.
        Date date = formatter.parse(text);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }

    /*******************************************************************onCreateView********************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must carry MeterSerialNumber and Position; a fragment created without
        // arguments throws NullPointerException here.
        MeterSerialNumber = getArguments().getString("MeterSerialNumber");
        Position = getArguments().getInt("Position");
        // The tab item supplies the date range, the frequency options, the display mode and the
        // request endpoint for the whole fragment.
        mTabsItem = (TabsItem) SmartMeter.getInstance().getReportsListResponse().getTabs().get(Position);

        // Each field is filled from the tab only while it still holds its initial empty value. A
        // frequency or date chosen earlier in this instance is therefore kept when only the view
        // is recreated.
        if (ReportType == "") {
            ReportType = mTabsItem.getReportType();
        }
        if (FrequencyType == "") {
            FrequencyType = mTabsItem.getDefaultClick();
        }
        if (Date == "") {
            Date = mTabsItem.getEndDate();
        }
        if (requestAPICall == "") {
            requestAPICall = mTabsItem.getRequestApiCall();
        }

        // Maps the frequency to the toggle position: month gives 1 and year gives 2. Only a zero
        // position is replaced, so an existing choice survives. Any other frequency string leaves
        // the position at 0.
        switch (FrequencyType) {

            case "month":
            case "Month":
                if (ToggleButtonPosition > 0) {

                } else if (ToggleButtonPosition == 0) {
                    ToggleButtonPosition = 1;
                }
                break;

            case "Year":
            case "year":
                if (ToggleButtonPosition > 0) {

                } else if (ToggleButtonPosition == 0) {
                    ToggleButtonPosition = 2;
                }
                break;
        }
        mView = inflater.inflate(R.layout.fragment_maximum_demand, container, false);
        // Loaded here because initViewForToggleButton and the axis label builder both index into
        // it later.
        MonthNameList = getResources().getStringArray(R.array.month_list);
        // analytics events
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);

        return mView;
    }

    /********************************onActivityCreated****************************************************************************/
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the selections saved by onSaveInstanceState. This runs before onResume, so the
        // spinners are rebuilt with the restored positions.
        if (savedInstanceState != null) {
            System.out.println("");
            ToggleButtonPosition = savedInstanceState.getInt("ToggleButtonPosition");
            YearlySpinnerPosition = savedInstanceState.getInt("YearlySpinnerPosition");
            MonthlySpinnerPosition = savedInstanceState.getInt("MonthlySpinnerPosition");
        }
        // Finds only the subscription panel views; the report, toggle and spinner views are found
        // in onResume.
        initView();


    }

    /*******************************************************onViewCreated*********************************************************/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /*******************************************************onResume*********************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // Logged with true on resume, while onPause, onStop and onDestroy log the same name and
        // parameters with false.
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Maximum_Demand_Fragment), EventParams, true);
        // Must run before anything else here. It finds mRootLayout and swipeRefreshLayout, which
        // both fetchMaximumDemandData and changeLayoutVisibility use.
        initViewForToggleButton();
        // A null cached report means nothing has been fetched yet. Otherwise the cached singleton
        // value is redrawn without a network call.
        if (SmartMeter.getInstance().getmMaximumDemand() == null) {
            if (Date != null) {
                fetchMaximumDemandData(ReportType, FrequencyType, Date, MeterSerialNumber);
            }
        } else {
            // Status 3 means the period needs a subscription, so the subscribe panel replaces the
            // report area.
            if (SmartMeter.getInstance().getmMaximumDemand().getStatus() == 3) {
                changeLayoutVisibility("successful");
                monthSubscriptionNotAvailable();
            } else {
                // Both lists must be non-empty: the line chart divides by the number of graph
                // points, and the bar chart reads the first consolidated result.
                if (SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().size() > 0 && SmartMeter.getInstance().getmMaximumDemand().getGraphData().size() > 0) {
                    changeLayoutVisibility("successful");
                    initViewForLineGraph();
                    initViewForBarGraph();
                } else {
                    initViewDataNotAvailable();
                }

            }
        }
    }


    /*************************************************OnPause**************************************************************/

    @Override
    public void onPause() {
        // Markers are removed while the chart references still exist. The charts, their data and
        // the font are all rebuilt on the next onResume.
        UtilFunctions.removeMarkerView(mBarChartMaximumDemand);
        UtilFunctions.removeMarkerView(mLineChartMaximumDemand);

        BarChartMaximumDemandData = null;
        mBarChartMaximumDemand = null;
        LineChartMaximumDemandData = null;
        mLineChartMaximumDemand = null;
        font = null;

        super.onPause();
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Maximum_Demand_Fragment), EventParams, false);
    }

    /*******************************************************onDestroy*********************************************************/
    @Override
    public void onDestroy() {
        // mView is still null if onCreateView never ran.
        if (mView != null) {
            unbindDrawables(mView);
        }
        System.gc();
        super.onDestroy();
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Maximum_Demand_Fragment), EventParams, false);
    }

    /*******************************************************onStop*********************************************************/
    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_Maximum_Demand_Fragment), EventParams, false);
    }

    /************************************************on Save Instance State ***********************************************************/
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Only these three positions go into the bundle; Date, FrequencyType and the cached
            // report do not.
            outState.putInt("ToggleButtonPosition", ToggleButtonPosition);
            outState.putInt("MonthlySpinnerPosition", MonthlySpinnerPosition);
            outState.putInt("YearlySpinnerPosition", YearlySpinnerPosition);
        }
    }

    /*******************************************************UnbindDrawables*********************************************************/
    private void unbindDrawables(View view) {
        // Detaches each background drawable's callback so it no longer points back at its view,
        // then recurses into the children.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException;
        // its children are not visited either.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }

    }

    /*******************************************************initView*********************************************************/
    private void initView() {
        // Finds the subscription panel views used by changeLayoutVisibility and
        // monthSubscriptionNotAvailable. llAnalyticalReport is found again in
        // initViewForToggleButton.
        llAnalyticalReport = (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);
        llSubscriptionNotAvailable = (LinearLayout) mView.findViewById(R.id.llSubscriptionNotAvailable);
        tvSubscriptionAmount = (CustomAppTextViewMedium) mView.findViewById(R.id.tvSubscriptionAmount);
        llSubscribe = (LinearLayout) mView.findViewById(R.id.llSubscribe);
        btSubscribe = mView.findViewById(R.id.btSubscribe);
    }

    /*******************************************************initViewForToggleButton*********************************************************/
    private void initViewForToggleButton() {
        // Recreates the font dropped in onPause and finds every layout reference again, so each
        // resume starts from fresh references.
        font = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");
        mRootLayout = (RelativeLayout) mView.findViewById(R.id.rl_maximum_demand_root_layout);
        llToggleOption = (LinearLayout) mView.findViewById(R.id.llToggleOption);
        llAnalyticalReport = (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);
        cvDataAvailable1 = (CardView) mView.findViewById(R.id.cvDataAvailable1);
        cvDataAvailable2 = (CardView) mView.findViewById(R.id.cvDataAvailable2);
        llScrollView = (ScrollView) mView.findViewById(R.id.llScrollView);
        cvDataNotAvailable = (CardView) mView.findViewById(R.id.cv_data_not_available);
        // The layout's view is a CustomSwipeRefreshLayout but is held through the plain
        // SwipeRefreshLayout type.
        swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        // Without an end date no month range can be built. The data-not-available card is shown
        // instead, and no spinners or listeners are set up.
        if (mTabsItem.getEndDate() == null || mTabsItem.getEndDate().equalsIgnoreCase("")) {
            initViewDataNotAvailable();
        } else {
            // Only the Show mode builds the spinners, the toggle and the refresh handler; any
            // other mode leaves them unconfigured.
            if (mTabsItem.getMode().equalsIgnoreCase("Show")) {
                // Configure refresh colors
                swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Clears the chart markers, then refetches with the current selection
                        // fields.
                        UtilFunctions.removeMarkerView(mBarChartMaximumDemand);
                        UtilFunctions.removeMarkerView(mLineChartMaximumDemand);
                        fetchMaximumDemandData(ReportType, FrequencyType, Date, MeterSerialNumber);

                    }
                });
                // Stays hidden until changeLayoutVisibility receives successful.
                swipeRefreshLayout.setVisibility(View.GONE);

                tvMonthly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvMonthly);
                tvYearly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvYearly);
                mMaterialSpinnerForMonthSelection = (MaterialSpinner) mView.findViewById(R.id.MonthlySpinner);
                mMaterialSpinnerForYearSelection = (MaterialSpinner) mView.findViewById(R.id.YearlySpinner);

                // Final so that the listeners below can read them. Their indices are the positions
                // stored in MonthlySpinnerPosition and YearlySpinnerPosition.
                final ArrayList<String> MonthListForSpinner = new ArrayList<>();
                final ArrayList<String> YearListForSpinner = new ArrayList<>();

                int startMonth = 0;
                int startYear = 0;
                // Dates are split on dashes, with the year in the first field and the month in the
                // second. A date in year-month-day form with month field 04 gives startMonth 4.
                if (mTabsItem.getStartDate() != null && !mTabsItem.getStartDate().equals("")) {

                    startMonth = Integer.parseInt(mTabsItem.getStartDate().split("-")[1]);
                    startYear = Integer.parseInt(mTabsItem.getStartDate().split("-")[0]);
                }
                int endMonth = 0;
                int endYear = 0;
                if (mTabsItem.getEndDate() != null && mTabsItem.getEndDate() != "") {
                    endMonth = Integer.parseInt(mTabsItem.getEndDate().split("-")[1]);
                    endYear = Integer.parseInt(mTabsItem.getEndDate().split("-")[0]);
                }
                // With no start date the range collapses to the end month, which yields one month
                // label and one year label.
                if (startMonth == 0) {
                    startMonth = endMonth;
                    startYear = endYear;
                }


                Calendar CalStartDate = null;
                Calendar CalEndDate;
                try {
                    // Builds a label from the month name and the year and parses it back, so each
                    // Calendar holds the first day of that month.
                    CalStartDate = stringToCalendar(MonthNameList[startMonth - 1] + "-" + startYear);
                    CalEndDate = stringToCalendar(MonthNameList[endMonth - 1] + "-" + endYear);
                } catch (ParseException e) {
                    e.printStackTrace();
                    CalEndDate = null;
                }
                // Walks month by month from start to end, both included. A start in month 11 and
                // an end in month 2 of the next year yields four labels.
                while (CalStartDate.before(CalEndDate) || CalStartDate.equals(CalEndDate)) {
                    System.out.println(formatter.format(CalStartDate.getTime()));
                    MonthListForSpinner.add(formatter.format(CalStartDate.getTime()));
                    CalStartDate.add(Calendar.MONTH, 1);
                }

                // Adds one entry per calendar year in the range, oldest first. If endYear is
                // startYear + 2, the loop adds three years.
                int YearDifference = endYear - startYear;
                for (int i = 0; i <= YearDifference; i++) {
                    YearListForSpinner.add("" + startYear);
                    startYear++;
                }

                // With more than one frequency the toggle stays visible. The current toggle
                // position decides which spinner shows and which label is highlighted.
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
                    // Switching to month resets Date to the tab's end date and moves the spinner
                    // to its last entry, then fetches that month.
                    tvMonthly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilFunctions.removeMarkerView(mBarChartMaximumDemand);
                            UtilFunctions.removeMarkerView(mLineChartMaximumDemand);
                            tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                            tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                            mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                            ToggleButtonPosition = 1;
                            FrequencyType = "month";
                            Date = mTabsItem.getEndDate();
                            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                            fetchMaximumDemandData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    });

                    // Mirrors the month handler for the year view: it resets Date to the tab's end
                    // date and fetches with frequency year.
                    tvYearly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilFunctions.removeMarkerView(mBarChartMaximumDemand);
                            UtilFunctions.removeMarkerView(mLineChartMaximumDemand);
                            tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                            tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
                            mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                            ToggleButtonPosition = 2;
                            FrequencyType = "year";
                            Date = mTabsItem.getEndDate();
                            mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                            fetchMaximumDemandData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    });
                } else {
                    // With a single frequency the toggle row is hidden and only that frequency's
                    // spinner shows. Frequency names other than month or year leave the views as
                    // inflated.
                    switch (mTabsItem.getFrequencyType().get(0)) {
                        case "month":
                        case "Month":
                            llToggleOption.setVisibility(View.GONE);
                            mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                            break;
                        case "Year":
                        case "year":
                            llToggleOption.setVisibility(View.GONE);
                            mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                            break;
                    }

                }
                System.out.println("Monthly Spinner Position" + MonthlySpinnerPosition);
                mMaterialSpinnerForMonthSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
                // An OutOfMemoryError while loading the arrow drawable is printed, and the spinner
                // carries on without the icon.
                try {
                    mMaterialSpinnerForMonthSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                mMaterialSpinnerForMonthSelection.setHint("Month");
                mMaterialSpinnerForMonthSelection.setItems(MonthListForSpinner);
                // A first build selects the last label, which is the tab's end month, and records
                // that index. A restored position is reapplied instead.
                if (MonthlySpinnerPosition == -1) {
                    mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                    MonthlySpinnerPosition = MonthListForSpinner.size() - 1;
                } else {
                    mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthlySpinnerPosition);
                }
                mMaterialSpinnerForMonthSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        UtilFunctions.removeMarkerView(mBarChartMaximumDemand);
                        UtilFunctions.removeMarkerView(mLineChartMaximumDemand);
                        // Negative positions are ignored. The chosen label is converted by
                        // UtilFunctions, using the yyyy-MM-dd and MMM-yy patterns, into the Date
                        // sent with the request.
                        if (position >= 0) {
                            MonthlySpinnerPosition = position;
                            FrequencyType = "month";
                            String selectedMonth = MonthListForSpinner.get(position);
                            Date = UtilFunctions.dateFromFormat1ToFormat2(selectedMonth, "yyyy-MM-dd", "MMM-yy");
                            fetchMaximumDemandData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    }

                });
                System.out.println("Monthly Spinner Position" + MonthlySpinnerPosition);

                mMaterialSpinnerForYearSelection.setHint("Year");
                mMaterialSpinnerForYearSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
                mMaterialSpinnerForYearSelection.setItems(YearListForSpinner);
                try {
                    mMaterialSpinnerForYearSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                // Same default as the month spinner: the last entry, which is endYear.
                if (YearlySpinnerPosition == -1) {
                    mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                    YearlySpinnerPosition = YearListForSpinner.size() - 1;
                } else {
                    mMaterialSpinnerForYearSelection.setSelectedIndex(YearlySpinnerPosition);
                }
                mMaterialSpinnerForYearSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        // A year label holds only the year, so the yyyy pattern is passed for it.
                        if (position >= 0) {
                            UtilFunctions.removeMarkerView(mBarChartMaximumDemand);
                            UtilFunctions.removeMarkerView(mLineChartMaximumDemand);
                            YearlySpinnerPosition = position;
                            FrequencyType = "year";
                            String selectedYear = YearListForSpinner.get(position);
                            Date = UtilFunctions.dateFromFormat1ToFormat2(selectedYear, "yyyy-MM-dd", "yyyy");
                            System.out.println("Date : " + Date);
                            fetchMaximumDemandData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    }

                });
            }

        }

    }

    /*******************************************************initViewForLineGraph*********************************************************/
    private void initViewForLineGraph() {
        // Until a point is tapped, this text shows the consolidated maximum demand of the period.
        tvContractedDemand = (CustomAppTextViewMedium) mView.findViewById(R.id.tvContractedDemand);
        if (SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().size() > 0 && SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0) != null) {
            tvContractedDemand.setText(SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getMdOfMonth() + " kVA");
        }
        // getView returns the layout that onCreateView returned, so it is the same view as mView.
        mLineChartMaximumDemand = (LineChart) getView().findViewById(R.id.LineChartMaximumDemand);
        // Labels and entries share index order: label i belongs to the graph point at x index i.
        LineChartMaximumDemandData = new LineData(getXAxisValuesForLineGraph(), getDataSetLineGraph());
        mLineChartMaximumDemand.setData(LineChartMaximumDemandData);
        mLineChartMaximumDemand.animateXY(1000, 1000);
        mLineChartMaximumDemand.setDescription("");
        mLineChartMaximumDemand.getLegend().setEnabled(false);
        mLineChartMaximumDemand.setDoubleTapToZoomEnabled(false);
        mLineChartMaximumDemand.setPinchZoom(false);
        mLineChartMaximumDemand.setScaleEnabled(false);
        mLineChartMaximumDemand.setDescriptionTypeface(font);
        // FrequencyType is read when the marker is built. The marker is rebuilt on every draw, so
        // it follows the latest frequency.
        CustomReportMarkerView mv = new CustomReportMarkerView(mContext, R.layout.custom_marker_view_reports, FrequencyType, 6, mLineChartMaximumDemand);
        mLineChartMaximumDemand.setMarkerView(mv);
        // Highlighting is enabled so a tapped point shows the marker.
        mLineChartMaximumDemand.setHighlightEnabled(true);
        // minima starts from the first point so that the less-than test below can lower it.
        float maxima = 0, minima = 0, sum = 0;
        if (SmartMeter.getInstance().getmMaximumDemand().getGraphData().size() > 0) {
            minima = (float) SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(0).getMdValue();
        }
        for (int i = 0; i < SmartMeter.getInstance().getmMaximumDemand().getGraphData().size(); i++) {

            sum = (float) (sum + SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getMdValue());
            if (SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getMdValue() > maxima) {
                maxima = (float) SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getMdValue();
            }
            if (SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getMdValue() < minima) {
                minima = (float) SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getMdValue();
            }
        }
        // Callers draw only when graph data is non-empty, so the divisor is at least 1.
        float average = sum / SmartMeter.getInstance().getmMaximumDemand().getGraphData().size();

        LimitLine contractedLimitLine = new LimitLine(1, "Contracted Load : " + 1.0);
        contractedLimitLine.setLineColor(Color.parseColor("#ff6a00"));
        contractedLimitLine.setLineWidth(1f);
        contractedLimitLine.enableDashedLine(10f, 5f, 0f);
        contractedLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        contractedLimitLine.setTextSize(8);

        LimitLine averagePowerFactorLimitLine = new LimitLine(0.5f, "Avg PowerFactor : " + 0.5);
        averagePowerFactorLimitLine.setLineColor(Color.parseColor("#ff6a00"));
        averagePowerFactorLimitLine.setLineWidth(1f);
        averagePowerFactorLimitLine.enableDashedLine(10f, 0f, 0f);
        averagePowerFactorLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        averagePowerFactorLimitLine.setTextSize(8);


        XAxis xAxis = mLineChartMaximumDemand.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12);
        xAxis.setTypeface(font);

        YAxis yAxis = mLineChartMaximumDemand.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisMinValue(0f);
        yAxis.setTypeface(font);
        // Leaves headroom above the highest point. Values 100, 200 and 300 give a maxima of 300,
        // an average of 200 and an axis top of 500.
        yAxis.setAxisMaxValue(maxima + average);

        // Large values lift the floor to 500 below the lowest point. A minimum of 800 starts the
        // axis at 300, while a minimum of 120 keeps it at 0.
        if (minima > 500.0f) {
            yAxis.setAxisMinValue(minima - 500.0f);
        } else {
            yAxis.setAxisMinValue(0f);
        }
        yAxis.setStartAtZero(false);
        yAxis.enableGridDashedLine(10f, 0, 0);
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setTextColor(Color.parseColor("#929292"));
        yAxis.setGridColor(Color.parseColor("#E4E4E4"));
        yAxis.setValueFormatter(new ValueFormatterChartKva());

        // To hide the right axis and its labels.
        mLineChartMaximumDemand.getAxisRight().setEnabled(false);
        mLineChartMaximumDemand.getAxisRight().setDrawLabels(false);
        mLineChartMaximumDemand.getAxisLeft().setDrawLabels(true);
        // To enable - disable grid lines.
        mLineChartMaximumDemand.setDrawGridBackground(false);
        // To set description.
        mLineChartMaximumDemand.setDescriptionTypeface(font);
        // To add background color.
        mLineChartMaximumDemand.setBackgroundColor(Color.rgb(255, 255, 255));
        // A tapped point replaces the headline text with its own value. Clearing the selection
        // restores the period's consolidated value.
        mLineChartMaximumDemand.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                if (SmartMeter.getInstance().getmMaximumDemand() != null){
                    if (SmartMeter.getInstance().getmMaximumDemand().getGraphData() != null){
                       if (SmartMeter.getInstance().getmMaximumDemand().getGraphData().size() > 0){
                           tvContractedDemand.setText(entry.getVal() + " kVA");
                       }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                if (SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().size() > 0 && SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0) != null) {
                    tvContractedDemand.setText(SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getMdOfMonth() + " kVA");
                }
            }
        });
        // Redraws the chart with the new data and settings.
        mLineChartMaximumDemand.invalidate();
    }

    /*******************************************************initViewForBarGraph*********************************************************/
    private void initViewForBarGraph() {
        //Penalty
        tvPenaltyAmount = (CustomAppTextViewMedium) mView.findViewById(R.id.tvPenaltyAmount);
        // The title switches between Penalty and Incentive together with the amount.
        CustomAppTextViewMedium cmtv_penalty_incentive_title = (CustomAppTextViewMedium) mView.findViewById(R.id.cmtv_penalty_incentive_title);

        // Penalty is checked first and incentive second, so a positive incentive overwrites the
        // penalty text and colour. Penalty 0 with incentive 249.6 shows Incentive and 250 after
        // rounding.
        if (SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().size() > 0 && SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0) != null) {
            if (SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getPenalty() >= 0) {
                cmtv_penalty_incentive_title.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvPenaltyAmount.setTextColor(getResources().getColor(R.color.colorPrimary));
                cmtv_penalty_incentive_title.setText("Penalty");
                tvPenaltyAmount.setText("\u20B9 " + df.format(Math.round(SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getPenalty())));
            }
            if (SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getIncentive() > 0) {
                cmtv_penalty_incentive_title.setTextColor(getResources().getColor(R.color.colorSecondary));
                tvPenaltyAmount.setTextColor(getResources().getColor(R.color.colorSecondary));
                cmtv_penalty_incentive_title.setText("Incentive");
                tvPenaltyAmount.setText("\u20B9 " + df.format(Math.round(SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getIncentive())));
            }
        }


        // The chart reference must be set before the data is built, because
        // getDataSetForMaximumDemandBarGraph styles this chart's axes.
        mBarChartMaximumDemand = (BarChart) mView.findViewById(R.id.BarChartForMaximumDemand);
        BarChartMaximumDemandData = new BarData(getXAxisValuesForMaximumDemandBarGraph(), getDataSetForMaximumDemandBarGraph());
        mBarChartMaximumDemand.setData(BarChartMaximumDemandData);
        mBarChartMaximumDemand.animateXY(2000, 2000);
        mBarChartMaximumDemand.getLegend().setEnabled(false);
        mBarChartMaximumDemand.setDescription("");
        mBarChartMaximumDemand.setNoDataText("Maximum Demand Data Not Available");
        mBarChartMaximumDemand.setBackgroundColor(Color.parseColor("#ffffff"));
        mBarChartMaximumDemand.setDoubleTapToZoomEnabled(false);
        mBarChartMaximumDemand.setPinchZoom(false);
        mBarChartMaximumDemand.setScaleEnabled(false);
    }

    /*************************************************getXAxisValuesForMaximumDemandBarGraph**************************************************************/
    private ArrayList<String> getXAxisValuesForMaximumDemandBarGraph() {
        // Returns a single empty label. Both bar data sets place their one entry at x index 0, so
        // the pair shares that slot.
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("");
        return xAxis;

    }

    /*************************************************getDataSetForMaximumDemandBarGraph**************************************************************/
    public ArrayList<BarDataSet> getDataSetForMaximumDemandBarGraph() {
        // Builds two single-entry data sets from the first consolidated result, contracted demand
        // first and maximum demand second. It also styles the bar chart's axes, so
        // mBarChartMaximumDemand must already be set.
        ArrayList<BarEntry> contractedDemandEntries = new ArrayList<>();
        ArrayList<BarEntry> maximumDemandEntries = new ArrayList<>();

        // Reads index 0; callers reach this only after checking that the consolidated list is
        // non-empty.
        if (SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().size() >= 0) {

            float contractedDemandVal = (float) SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getContractedDemand();
            float maximumDemandVal = (float) SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().get(0).getMdOfMonth();

            BarEntry ContractedDemandBarEntry = new BarEntry(contractedDemandVal, 0);
            contractedDemandEntries.add(ContractedDemandBarEntry);
            BarEntry MaximumDemandBarEntry = new BarEntry(maximumDemandVal, 0);
            maximumDemandEntries.add(MaximumDemandBarEntry);
        }
        BarDataSet contractedDemandBarDataSet = new BarDataSet(contractedDemandEntries, "");
        contractedDemandBarDataSet.setBarSpacePercent(60f);
        contractedDemandBarDataSet.setValueTextSize(15f);
        contractedDemandBarDataSet.setValueTypeface(font);
        contractedDemandBarDataSet.setValueTextColor(Color.parseColor("#181818"));
        contractedDemandBarDataSet.setDrawValues(true);
        contractedDemandBarDataSet.setColor(Color.parseColor("#ffca65"));
        contractedDemandBarDataSet.setBarShadowColor(Color.parseColor("#efefef"));
        contractedDemandBarDataSet.setValueFormatter(new ValueFormatterChartKva());
        BarDataSet maximumDemandBarDataSet = new BarDataSet(maximumDemandEntries, "");
        maximumDemandBarDataSet.setBarSpacePercent(60f);
        maximumDemandBarDataSet.setValueTextSize(15f);
        maximumDemandBarDataSet.setValueTypeface(font);
        maximumDemandBarDataSet.setValueTextColor(Color.parseColor("#181818"));
        maximumDemandBarDataSet.setDrawValues(true);
        maximumDemandBarDataSet.setColor(Color.parseColor("#e03c26"));
        maximumDemandBarDataSet.setBarShadowColor(Color.parseColor("#efefef"));
        maximumDemandBarDataSet.setValueFormatter(new ValueFormatterChartKva());

        // The left axis keeps its grid lines, but its labels are turned off below, while each bar
        // prints its own value through ValueFormatterChartKva.
        XAxis xAxis = mBarChartMaximumDemand.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12);

        YAxis yAxis = mBarChartMaximumDemand.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setTextColor(Color.parseColor("#929292"));
        yAxis.setTextSize(10);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(Color.parseColor("#E4E4E4"));
        yAxis.setTypeface(font);
        yAxis.setValueFormatter(new ValueFormatterChartKva());

        // To hide the right axis and the y - axis labels.
        mBarChartMaximumDemand.getAxisRight().setEnabled(false);
        mBarChartMaximumDemand.getAxisRight().setDrawLabels(false);
        mBarChartMaximumDemand.getAxisLeft().setDrawLabels(false);
        // To enable - disable grid lines.
        mBarChartMaximumDemand.setDrawGridBackground(false);
        // To add background color.
        mBarChartMaximumDemand.setBackgroundColor(Color.rgb(255, 255, 255));
        // To disabled bar shadow
        mBarChartMaximumDemand.setDrawBarShadow(false);


        // Contracted demand is added first and drawn first within the group, followed by maximum
        // demand.
        ArrayList<BarDataSet> MaximumDemandBarChartDataSets = new ArrayList<BarDataSet>();
        MaximumDemandBarChartDataSets.add(contractedDemandBarDataSet);
        MaximumDemandBarChartDataSets.add(maximumDemandBarDataSet);

        return MaximumDemandBarChartDataSets;
    }

    /*************************************** getXAxisValues **********************************************************/
    private ArrayList<String> getXAxisValuesForLineGraph() {
        // Builds one label per graph point from that point's date, whose dash-separated fields are
        // year, month and day.
        ArrayList<String> xAxis = new ArrayList<>();
        System.out.println("Size : " + SmartMeter.getInstance().getmMaximumDemand().getGraphData().size());

        // Month view: the month name comes from the first point's date, and the day comes from
        // each point's own third field. For month field 3 and day field 07, the label is the third
        // month name followed by 07.
        if (ToggleButtonPosition == 1) { //For Month
            for (int i = 0; i < SmartMeter.getInstance().getmMaximumDemand().getGraphData().size(); i++) {
                xAxis.add(MonthNameList[Integer.parseInt(SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(0).getDate().split("-")[1]) - 1] + " " +
                        SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getDate().split("-")[2]);
            }

        } else if (ToggleButtonPosition == 2) { //For Year
            // Year view: each point is one month and is labelled only with its month name.
            for (int i = 0; i < SmartMeter.getInstance().getmMaximumDemand().getGraphData().size(); i++) {
                xAxis.add(MonthNameList[Integer.parseInt(SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getDate().split("-")[1]) - 1]);
            }

        } else {
            // Position 0 adds no labels, so the chart gets no x values.
            System.out.println("Toggle Position : " + ToggleButtonPosition);
        }

        System.out.println("X Axis Size : " + xAxis.size());
        return xAxis;
    }

    /***************************************** getDataSetLineGraph **********************************************************/
    private ArrayList<LineDataSet> getDataSetLineGraph() {

        new DecimalFormat("##,##,##0.00");
        // Each graph point becomes an entry whose x index is its list position, matching the label
        // built for that index.
        ArrayList<Entry> lineEntries = new ArrayList<>();
        double maxima = 0.0;
        for (int i = 0; i < SmartMeter.getInstance().getmMaximumDemand().getGraphData().size(); i++) {
            double tmpValue = SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getMdValue();
            if (tmpValue > maxima) {
                maxima = tmpValue;
            }
            Entry entry = new Entry((float) tmpValue, i);
            lineEntries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
        lineDataSet.setFillAlpha(1000);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleSize(3);

        lineDataSet.setCircleColor(Color.parseColor("#e03c26"));
        lineDataSet.setValueTypeface(font);

        // Cubic smoothing is used only from four points upward; fewer points are joined with
        // straight segments.
        if (SmartMeter.getInstance().getmMaximumDemand().getGraphData().size() < 4) {
            lineDataSet.setDrawCubic(false);
        } else {
            lineDataSet.setDrawCubic(true);
        }


        lineDataSet.setColor(Color.parseColor("#e03c26"));

        ArrayList<LineDataSet> LineDataSets = new ArrayList<>();
        LineDataSets.add(lineDataSet);
        return LineDataSets;

    }

    /***************************************** Initialize View For No Data Available **********************************************************/
    private void initViewDataNotAvailable() {
        // Used whenever the tab or the response has nothing to draw.
        changeLayoutVisibility("unsuccessful");
    }

    /**
     * Switches the root layout between three states by adding and removing overlay views.
     * successful removes both overlays and shows the report; no_internet_connection shows a retry
     * view; unsuccessful shows the data-not-available card. Overlays are looked up by id and added
     * only when not found, and any other flag changes nothing. mRootLayout, swipeRefreshLayout and
     * the subscription views must already be found.
     */
    void changeLayoutVisibility(String flag) {
        View noInterNetView = mRootLayout.findViewById(R.id.ll_no_inetnet_connection);
        View dateNotAvailableView = mRootLayout.findViewById(R.id.cv_data_not_available);
        switch (flag) {
            case "successful":
                if (noInterNetView != null) {
                    mRootLayout.removeView(noInterNetView);
                }
                if (dateNotAvailableView != null) {
                    mRootLayout.removeView(dateNotAvailableView);
                }
                // The report area is shown here even for status 3; monthSubscriptionNotAvailable
                // then hides it again.
                llAnalyticalReport.setVisibility(View.VISIBLE);
                llSubscriptionNotAvailable.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                break;
            case "no_internet_connection":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (dateNotAvailableView != null) {
                    mRootLayout.removeView(dateNotAvailableView);
                }
                if (noInterNetView == null) {
                    final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    noInterNetView = getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(noInterNetView, lp1);
                }

                // The listener is attached again on each call and retries with the current
                // selection fields.
                Button btContinue = (Button)noInterNetView.findViewById(R.id.bt_continue);
                btContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchMaximumDemandData(ReportType, FrequencyType, Date, MeterSerialNumber);
                    }
                });
                break;
            case "unsuccessful":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (noInterNetView != null) {
                    mRootLayout.removeView(noInterNetView);
                }
                if (dateNotAvailableView == null) {
                    final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The card is placed below the llMonthlyAnnuallyOption row, so that row is not
                    // covered.
                    lp.addRule(RelativeLayout.BELOW, R.id.llMonthlyAnnuallyOption);
                    View view = getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    mRootLayout.addView(view, lp);
                }
                break;
        }
    }

    /***************************************** Month Subscription Not Available **********************************************************/
    private void monthSubscriptionNotAvailable() {
        // Hides the report and shows the subscription panel with plan_amount. Both the panel row
        // and the button start the same payment request. plan_amount is the value from the last
        // status 3 response in this instance, or 0 if none arrived.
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

    /**************************** Redirect to Payment Gateway **************************************************/
    private void redirectToPaymentGateway() {
        // Opens checkout with the order id and key id stored by fetchPaymentCredentials. Any
        // failure while building the options or opening checkout is only logged.
        final Checkout checkout = new Checkout();

        checkout.setKeyID(razorpay_key_id);


        try {
            JSONObject options = new JSONObject();
            options.put("order_id", razorpay_order_id);
            options.put("name", "Meter Pay");
            String email = "";
            // A missing or blank email is sent as an empty string. The contact is the consumer's
            // mobile number.
            if (SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase("")) {
                email = SmartMeter.getInstance().getConsumerEmailAddress();
            }

            JSONObject preFill = new JSONObject();
            preFill.put("email", email);

            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());

            options.put("prefill", preFill);
            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);

            checkout.open(getActivity(), options);
        } catch (Exception e) {

            Log.e("Payment", "Error in starting Razorpay Checkout", e);


        }
    }


    /**
     * Generating Recharge Info
     */
    private void fetchPaymentCredentials() {
        // Requests a payment order for the current Date and plan_type. On status 0 it stores the
        // order ids in the fields and the singleton, then opens checkout. The loading dialog is
        // hidden on every outcome, including the offline branch.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", getActivity());
            JsonObject object = new JsonObject();
            object.addProperty("serial_no", MeterSerialNumber);
            object.addProperty("plan_type", plan_type);
            object.addProperty("need_subscription_of", Date);

            mAPIService = ApiUtils.getAPIService();
            mAPIService.ReportsRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), object).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject obj = null;
                        try {
                            // The body is serialized back to JSON with Gson and parsed with
                            // org.json so fields can be read by key. A parse failure leaves obj
                            // null and leads to the Network Error branch.
                            obj = new JSONObject(gson.toJson(response.body()).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (null != obj) {
                            try {

                                SmartMeter.getInstance().hideDialog();


                                // This response is read through a lowercase status key, while the
                                // report response uses Status.
                                if (obj.getInt("status") == 0) {
                                    gp_order_id = obj.getString("gp_order_id");
                                    razorpay_order_id = obj.getString("razorpay_order_id");
                                    razorpay_key_id = obj.getString("razorpay_key_id");


                                    // Keep the order ids for the subscription plan
                                    SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                    SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);


                                    redirectToPaymentGateway();
                                } else {
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }



                            } catch (Exception e) {
                                // A missing key in the response lands here and shows Connection
                                // Error; the nested catch tries the same toast once more.
                                try {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_LONG).show();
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
                        // Non-2xx codes go to the hosting ReportsActivity's alert, so the cast
                        // requires this fragment to live in a ReportsActivity.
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
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /* ************************************** Fetch Array List For Maximum Demand *********************************************************/
    private void fetchMaximumDemandData(final String Type, final String FrequencyType, final String Date, final String MeterSerialNumber) {
        // The parameters shadow the fields of the same names, so the request uses the values
        // passed in. The refresh spinner starts only when a network is available; offline, the
        // no-internet view replaces the report.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(true);
            JsonObject object = new JsonObject();
            // The serial number key comes from a string resource, while the other keys are
            // literals.
            object.addProperty(getResources().getString(R.string.serial_no), MeterSerialNumber);
            object.addProperty("FrequencyType", FrequencyType);
            object.addProperty("Date", Date);
            object.addProperty("ReportType", Type);

            mAPIService = ApiUtils.getAPIService();
            // requestAPICall, taken from the tab, selects the endpoint, and the access token is
            // sent with a fixed prefix.
            mAPIService.FetchReportData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), requestAPICall, object).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // The refresh spinner is stopped before any branch runs, including branches
                    // that throw later.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject obj = null;

                        try {
                            obj = new JSONObject(gson.toJson(response.body()).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (null != obj) {
                            try {
                                // Status 1 shows an error dialog and keeps the current layout.
                                // Status 0 caches and draws the report, and status 3 stores the
                                // plan details and shows the subscription panel. Any other status
                                // changes nothing.
                                int status = obj.getInt("Status");
                                if (status == 1) {
                                    ((ReportsActivity) getActivity()).showSweetAlertDialog(mContext, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 0) {
                                    // The JSON is mapped into MaximumDemand and cached in the
                                    // singleton, where both draw methods and later onResume calls
                                    // read it.
                                    MaximumDemand mMaximumDemand = gson.fromJson(String.valueOf(obj), MaximumDemand.class);

                                    SmartMeter.getInstance().setmMaximumDemand(mMaximumDemand);
                                    // Same non-empty check as in onResume, since both draw methods
                                    // index into these lists.
                                    if ((SmartMeter.getInstance().getmMaximumDemand().getConsolidateResult().size() > 0) && (SmartMeter.getInstance().getmMaximumDemand().getGraphData().size() > 0)) {
                                        changeLayoutVisibility("successful");
                                        initViewForLineGraph();
                                        initViewForBarGraph();
                                    } else {
                                        initViewDataNotAvailable();
                                    }
                                } else if (status == 3) {
                                    // Subscription needed: keep the plan details for the subscribe screen
                                    plan_amount = obj.getInt("plan_amount");
                                    // A missing plan key throws before the report is cached, which
                                    // leaves the earlier cached value in place.
                                    plan_type = obj.getInt("plan_type");
                                    plan_duration_in_months = obj.getInt("plan_duration_in_months");
                                    MaximumDemand mMaximumDemand = gson.fromJson(String.valueOf(obj), MaximumDemand.class);

                                    SmartMeter.getInstance().setmMaximumDemand(mMaximumDemand);
                                    changeLayoutVisibility("successful");
                                    monthSubscriptionNotAvailable();

                                }
                            } catch (Exception e) {
                                // Any exception while reading or drawing is only printed; the
                                // layout stays in whatever state it had reached.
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
            swipeRefreshLayout.setRefreshing(false);
            // Offline: the retry view is shown, and the singleton's value set through
            // setmAfterHours is reset to null.
            changeLayoutVisibility("no_internet_connection");
            SmartMeter.getInstance().setmAfterHours(null);
        }
    }

}
