/*
 * Displays the after-hours consumption report for one meter. It fetches report data for a chosen
 * month or year, caches the parsed result in the SmartMeter singleton, and draws a min/max/average
 * horizontal bar chart and a per-period cost bar chart. onActivityCreated reads the arguments and
 * the tab descriptor. Each onResume rebuilds the toggle and spinners, then either fetches or
 * redraws from the cache. The swipe, toggle, spinner and retry handlers all update the shared
 * ReportType, FrequencyType and Date fields and then call fetchAfterHoursData. A status 3 response
 * shows a subscription prompt, whose buttons request order details and then open Razorpay
 * Checkout.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Fragments;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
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
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AfterHours.AfterHours;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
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

public class AfterHoursConsumptionFragment extends Fragment {

    private static String TAG = "After hours Consumption";

    private Typeface font;

    /**
     * Index into the tabs of the cached reports list response, taken from the fragment arguments;
     * selects the tab descriptor held in mTabsItem.
     */
    private int Position ;

    private String MeterSerialNumber = "";

    private String ReportType = "";

    private String FrequencyType = "";

    /**
     * Date sent with every report request and as need_subscription_of in the recharge request. It
     * starts as the tab end date and is replaced by the converted spinner label on each selection.
     */
    private String Date = "";

    /**
     * 1 means monthly and 2 means yearly; 0 means not yet chosen. It decides the toggle colours,
     * which spinner is shown and how the x-axis labels of the cost chart are built.
     */
    private int ToggleButtonPosition ;

    private View mView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private CardView cvDataAvailable1 , cvDataAvailable2;

    private BarData HorizontalBarGraphForMinMaxAvgComparisonData;

    private BarData BarChartForAfterHoursConsumptionData;

    private HorizontalBarChart mHorizontalBarGraphForMinMaxAvgComparison;

    private BarChart mBarChartForAfterHoursConsumption;

    private LinearLayout llToggleOption , llAnalyticalReport;

    private CustomAppTextViewMedium tvYearly , tvMonthly;

    private MaterialSpinner mMaterialSpinnerForMonthSelection , mMaterialSpinnerForYearSelection;

    /**
     * -1 means no selection yet, so the latest entry is chosen. Because the instance is retained,
     * a stored index survives the spinner rebuild done on every resume.
     */
    private int MonthlySpinnerPosition = -1 ,YearlySpinnerPosition = -1;

    private CustomAppTextViewMedium tvSavingDone , tvPotentialSaving;

    /**
     * Month names indexed by month number minus one. They are joined with a year and parsed by
     * formatter, so each entry must parse under the English "MMM" pattern or stringToCalendar
     * throws.
     */
    String[] MonthNameList;

    private TabsItem mTabsItem;

    private RelativeLayout mRootLayout;

    private Context mContext;

    /**
     * Shared by stringToCalendar and the spinner labels. Formatting gives labels such as "Mar-24",
     * and parsing "Mar-2024" reads the four-digit year as written.
     */
    private static final DateFormat formatter = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);

    private CustomAppTextViewMedium tvAmountSpend;

    /**
     * Java DecimalFormat applies only the grouping interval closest to the decimal point, so this
     * pattern groups by three: 1234567 formats as "1,234,567".
     */
    DecimalFormat dfInteger = new DecimalFormat("#,##,##,##0");

    private LinearLayout llSubscriptionNotAvailable, llSubscribe;

    private CustomAppTextViewMedium tvSubscriptionAmount;

    private Button btSubscribe;

    /**
     * plan_amount and plan_type are filled from a status 3 report response. The amount is shown in
     * the prompt and the type is sent in the recharge request; both stay 0 until such a response
     * arrives.
     */
    private int plan_amount = 0;

    private int plan_type = 0;

    private int plan_duration_in_months = 0;

    /**
     * The order id and key id come from a status 0 recharge-info response and are passed to
     * Checkout in redirectToPaymentGateway.
     */
    private String razorpay_order_id = "";

    private String razorpay_key_id ="";

    private String gp_order_id = "";

    /**
     * Value taken from the tab descriptor and passed to FetchReportData alongside the request
     * body; it is filled only when still empty.
     */
    private String requestAPICall = "";

    private APIService mAPIService;

    /**
     * Parses a "MMM-yy" style label into a Calendar set to the first of that month at midnight,
     * default time zone. For example "Nov-2023" gives 1 November 2023. It throws ParseException
     * when the month name does not parse.
     */
    private static Calendar stringToCalendar(String date) throws ParseException {
        Date dateObj = formatter.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObj);
        return cal;
    }

    /**
     * Mobile number and meter serial number, sent with each event log this fragment records.
     */
    private Map<String, String> EventParams = new HashMap<>();

    /**
     * Stores the context before attachment; onAttach replaces it with the attached context.
     */
    @SuppressLint("ValidFragment")
    public AfterHoursConsumptionFragment(Context context) {
        mContext = context;
    }

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment from saved
     * state.
     */
    public AfterHoursConsumptionFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_after_hours_consumption, container, false);
        // Loaded here so it is ready before onResume builds the spinners and the chart labels.
        MonthNameList = getResources().getStringArray(R.array.month_list);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps its fields across configuration changes. That is why the tab
        // defaults below are applied only to fields still holding their initial empty value.
        setRetainInstance(true);

        // The fragment must be created with arguments holding MeterSerialNumber and Position;
        // without arguments getArguments() returns null and this line throws.
        MeterSerialNumber = getArguments().getString("MeterSerialNumber");
        Position = getArguments().getInt("Position");

        // Requires the reports list response to be loaded into the singleton already, with at
        // least Position + 1 tabs.
        mTabsItem = (TabsItem) SmartMeter.getInstance().getReportsListResponse().getTabs().get(Position);

        // Keeps a report type, frequency, date or endpoint chosen earlier in a retained instance;
        // the tab values fill in only what is still empty.
        if (ReportType == "")
        {
            ReportType = mTabsItem.getReportType();
        }

        if (FrequencyType == "")
        {
            FrequencyType = mTabsItem.getDefaultClick();
        }

        if (Date == "")
        {
            Date = mTabsItem.getEndDate();
        }

        if (requestAPICall == "")
        {
            requestAPICall = mTabsItem.getRequestApiCall();
        }

        // Maps the default frequency to a toggle position only while none is set. For example
        // "Month" with position 0 gives 1, and a retained 2 stays 2. Any other string leaves the
        // position at 0.
        switch (FrequencyType)
        {
            case "Month":
            case "month": if(ToggleButtonPosition > 0)
            {

            }
            else if(ToggleButtonPosition == 0)
            {
                ToggleButtonPosition = 1;
            }
                break;
            case "Year":
            case "year": if(ToggleButtonPosition > 0)
            {

            }
            else if(ToggleButtonPosition == 0)
            {
                ToggleButtonPosition = 2;
            }
                break;
        }

        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);

        // Binds the subscription views, which must exist before onResume can call
        // monthSubscriptionNotAvailable.
        initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sending Event Log.
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_After_Hours_Consumption_Fragment), EventParams, true);

        // Runs before any fetch because it binds swipeRefreshLayout and mRootLayout, which
        // fetchAfterHoursData and changeLayoutVisibility use.
        initViewForToggleButton();

        // The report is fetched only when nothing is cached and a date is known. Otherwise any
        // response held by the SmartMeter singleton is redrawn without a network call.
        if(SmartMeter.getInstance().getmAfterHours() == null && Date != null)
        {
            fetchAfterHoursData(ReportType, FrequencyType, Date, MeterSerialNumber);
        }
        else if (SmartMeter.getInstance().getmAfterHours() != null)
        {
            // A cached status 3 response redraws the subscription prompt instead of the charts,
            // without a network call.
            if(SmartMeter.getInstance().getmAfterHours().getStatus() == 3)
            {
                changeLayoutVisibility("successful");
                monthSubscriptionNotAvailable();
            }else{
                // Both lists must be non-empty, because the chart builders read element 0 of the
                // consolidated result and index into the graph data.
                if (SmartMeter.getInstance().getmAfterHours().getConsolidateResult().size() > 0 && SmartMeter.getInstance().getmAfterHours().getGraphData().size() > 0) {
                    changeLayoutVisibility("successful");
                    initViewForMinMaxAvgConsumption();
                    initViewForConsumptionBarGraph();
                } else {
                    initViewDataNotAvailable();
                }
            }
        }
    }

    @Override
    public void onPause()
    {
        // Markers are detached and chart references dropped. The next onResume looks the charts up
        // again, and a new fetch or the cached path rebuilds them.
        UtilFunctions.removeMarkerView(mBarChartForAfterHoursConsumption);
        UtilFunctions.removeMarkerView(mHorizontalBarGraphForMinMaxAvgComparison);
        BarChartForAfterHoursConsumptionData = null;
        mBarChartForAfterHoursConsumption = null;
        HorizontalBarGraphForMinMaxAvgComparisonData = null;
        mHorizontalBarGraphForMinMaxAvgComparison = null;
        font = null;
        System.gc();

        // Sending Event Log.
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_After_Hours_Consumption_Fragment), EventParams, false);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clears drawable callbacks and removes child views through the whole inflated tree before
        // the view is destroyed.
        unbindDrawables(mView);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sending Event Log.
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_After_Hours_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Sending Event Log.
        UtilFunctions.EventLogging(mContext, getResources().getString(R.string.Reports_After_Hours_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    /**
     * Looked up once per activity creation. These views are only toggled later, by
     * changeLayoutVisibility and monthSubscriptionNotAvailable.
     */
    private void initView() {

        llAnalyticalReport = (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);
        llSubscriptionNotAvailable = (LinearLayout) mView.findViewById(R.id.llSubscriptionNotAvailable);
        tvSubscriptionAmount = (CustomAppTextViewMedium) mView.findViewById(R.id.tvSubscriptionAmount);
        llSubscribe = (LinearLayout) mView.findViewById(R.id.llSubscribe);
        btSubscribe = (Button) mView.findViewById(R.id.btSubscribe);
    }

    /**
     * Rebuilt on every resume because onPause drops the charts and font. An empty end date shows the
     * no-data state. Only a tab whose mode is "Show" (any case) gets the refresh layout, toggle
     * and spinners.
     */
    private void initViewForToggleButton() {

        // Reloaded on every resume because onPause sets font to null, and the chart data sets
        // apply it as their value typeface.
        font = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");

        mRootLayout = (RelativeLayout) mView.findViewById(R.id.rl_after_hours_root_layout);
        llToggleOption = (LinearLayout) mView.findViewById(R.id.llToggleOption);
        llAnalyticalReport = (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);

        cvDataAvailable1 = (CardView) mView.findViewById(R.id.cvDataAvailable1);
        cvDataAvailable2 = (CardView) mView.findViewById(R.id.cvDataAvailable2);
        // Bound before the end-date check so changeLayoutVisibility can hide it even when the
        // no-data state is chosen immediately.
        swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);

        // With no end date there is no month range to build, so only the no-data overlay is shown
        // and no toggle or spinner listeners are set.
        if (mTabsItem.getEndDate() == null || mTabsItem.getEndDate().equalsIgnoreCase("")) {

            initViewDataNotAvailable();
        } else {

            // Tabs in any other mode get no refresh listener, toggle or spinner setup.
            if (mTabsItem.getMode().equalsIgnoreCase("Show")) {

                swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
                swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        UtilFunctions.removeMarkerView(mBarChartForAfterHoursConsumption);
                        UtilFunctions.removeMarkerView(mHorizontalBarGraphForMinMaxAvgComparison);

                        fetchAfterHoursData(ReportType, FrequencyType, Date, MeterSerialNumber);
                    }
                });
                // Kept hidden until changeLayoutVisibility("successful") shows it.
                swipeRefreshLayout.setVisibility(View.GONE);

                tvMonthly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvMonthly);
                tvYearly = (CustomAppTextViewMedium) mView.findViewById(R.id.tvYearly);

                mMaterialSpinnerForMonthSelection = (MaterialSpinner) mView.findViewById(R.id.MonthlySpinner);
                mMaterialSpinnerForYearSelection = (MaterialSpinner) mView.findViewById(R.id.YearlySpinner);

                final ArrayList<String> MonthListForSpinner = new ArrayList<String>();
                final ArrayList<String> YearListForSpinner = new ArrayList<String>();

                // Zero marks a date as absent; months from the tab dates are 1 to 12.
                int from_start_month = 0, from_start_year = 0;
                int to_start_month = 0, to_start_year = 0;

                Calendar startCalendar = null, endCalendar = null;

                if (mTabsItem.getStartDate() != null && !mTabsItem.getStartDate().equals("")) {

                    // Tab dates are split on "-", with index 0 as the year and index 1 as the
                    // month. For example "2023-11-01" gives month 11 and year 2023.
                    from_start_month = Integer.parseInt(mTabsItem.getStartDate().split("-")[1]);
                    from_start_year = Integer.parseInt(mTabsItem.getStartDate().split("-")[0]);
                }

                if (mTabsItem.getEndDate() != null && mTabsItem.getEndDate() != "") {
                    to_start_month = Integer.parseInt(mTabsItem.getEndDate().split("-")[1]);
                    to_start_year = Integer.parseInt(mTabsItem.getEndDate().split("-")[0]);
                }
                // A missing start date makes the range a single month: the end month.
                if (from_start_month == 0) {
                    from_start_month = to_start_month;
                    from_start_year = to_start_year;
                }

                try {
                    // The month number is turned into a name by subtracting one. For month 11 and
                    // year 2023 this parses MonthNameList[10] + "-2023".
                    startCalendar = stringToCalendar(MonthNameList[from_start_month - 1] + "-" + from_start_year);
                    endCalendar = stringToCalendar(MonthNameList[to_start_month - 1] + "-" + to_start_year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Inclusive walk one month at a time. A range from Nov 2023 to Feb 2024 yields
                // "Nov-23", "Dec-23", "Jan-24" and "Feb-24", with the latest month last.
                while (startCalendar.before(endCalendar) || startCalendar.equals(endCalendar)) {
                    System.out.println(formatter.format(startCalendar.getTime()));

                    MonthListForSpinner.add(formatter.format(startCalendar.getTime()));
                    startCalendar.add(Calendar.MONTH, 1);
                }

                // Inclusive year list. From 2023 to 2024 the difference is 1, so the loop adds
                // "2023" and "2024".
                int difference = to_start_year - from_start_year;

                for (int i = 0; i <= difference; i++) {

                    YearListForSpinner.add(from_start_year + "");
                    from_start_year++;
                }

                // The month/year toggle is used only when the tab offers more than one frequency;
                // otherwise the single frequency picks one spinner and the toggle is hidden.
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

                    // Switching to monthly resets the request to the tab end date and the last,
                    // latest month entry before fetching.
                    tvMonthly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UtilFunctions.removeMarkerView(mBarChartForAfterHoursConsumption);
                            UtilFunctions.removeMarkerView(mHorizontalBarGraphForMinMaxAvgComparison);

                            tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                            tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                            mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                            ToggleButtonPosition = 1;
                            FrequencyType = "month";

                            Date = mTabsItem.getEndDate();

                            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);

                            fetchAfterHoursData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    });

                    // Switching to yearly resets the request to the tab end date and the last,
                    // latest year entry before fetching.
                    tvYearly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UtilFunctions.removeMarkerView(mBarChartForAfterHoursConsumption);
                            UtilFunctions.removeMarkerView(mHorizontalBarGraphForMinMaxAvgComparison);

                            tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                            tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
                            mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                            mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                            ToggleButtonPosition = 2;
                            FrequencyType = "year";

                            Date = mTabsItem.getEndDate();

                            mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);

                            fetchAfterHoursData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    });
                } else {

                    // Only "Month"/"month" and "Year"/"year" are handled; any other value leaves
                    // both spinners and the toggle as the layout defines them.
                    switch (mTabsItem.getFrequencyType().get(0)) {
                        case "Month":
                        case "month":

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
                try {
                    mMaterialSpinnerForMonthSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
                }
                catch (OutOfMemoryError e){
                    e.printStackTrace();
                }

                mMaterialSpinnerForMonthSelection.setHint("Month");

                // The item list is rebuilt on every resume, so the selection is reapplied after it
                // from MonthlySpinnerPosition.
                mMaterialSpinnerForMonthSelection.setItems(MonthListForSpinner);

                // On first build the latest month is selected and remembered; later rebuilds
                // restore the index the user last picked.
                if (MonthlySpinnerPosition == -1) {

                    mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size() - 1);
                    MonthlySpinnerPosition = MonthListForSpinner.size() - 1;
                } else {

                    mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthlySpinnerPosition);
                }

                mMaterialSpinnerForMonthSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                        UtilFunctions.removeMarkerView(mBarChartForAfterHoursConsumption);
                        UtilFunctions.removeMarkerView(mHorizontalBarGraphForMinMaxAvgComparison);

                        // Negative positions are ignored, so only a real entry updates the stored
                        // index and starts a fetch.
                        if (position >= 0) {
                            MonthlySpinnerPosition = position;
                            FrequencyType = "month";
                            String DateFormat = MonthListForSpinner.get(position);
                            // The "MMM-yy" label is converted by
                            // UtilFunctions.dateFromFormat1ToFormat2 into the date sent with the
                            // request.
                            Date = UtilFunctions.dateFromFormat1ToFormat2(DateFormat, "yyyy-MM-dd", "MMM-yy");
                            System.out.println("Date : " + Date);
                            fetchAfterHoursData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    }
                });

                System.out.println("Monthly Spinner Position" + YearlySpinnerPosition);

                mMaterialSpinnerForYearSelection.setHint("Year");
                mMaterialSpinnerForYearSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
                // Year labels are plain four-digit strings, so the conversion below uses the
                // "yyyy" pattern.
                mMaterialSpinnerForYearSelection.setItems(YearListForSpinner);
                try {
                    mMaterialSpinnerForYearSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
                }catch (OutOfMemoryError e){
                    e.printStackTrace();
                }

                // Same first-build and restore rule as the month spinner, applied through
                // YearlySpinnerPosition.
                if (YearlySpinnerPosition == -1) {

                    mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size() - 1);
                    YearlySpinnerPosition = YearListForSpinner.size() - 1;
                } else {
                    mMaterialSpinnerForYearSelection.setSelectedIndex(YearlySpinnerPosition);
                }

                mMaterialSpinnerForYearSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                        UtilFunctions.removeMarkerView(mBarChartForAfterHoursConsumption);
                        UtilFunctions.removeMarkerView(mHorizontalBarGraphForMinMaxAvgComparison);

                        if (position >= 0) {
                            YearlySpinnerPosition = position;
                            FrequencyType = "year";
                            String DateFormat = YearListForSpinner.get(position);
                            // The year label is converted by
                            // UtilFunctions.dateFromFormat1ToFormat2 using the "yyyy" pattern.
                            Date = UtilFunctions.dateFromFormat1ToFormat2(DateFormat, "yyyy-MM-dd", "yyyy");
                            System.out.println("Date : " + Date);
                            fetchAfterHoursData(ReportType, FrequencyType, Date, MeterSerialNumber);
                        }
                    }
                });
            }
        }
    }

    private void initViewDataNotAvailable()
    {

        changeLayoutVisibility("unsuccessful");
    }

    /**
     * Requires a non-empty consolidated result, because element 0 is read without a size check;
     * both callers check the size first. Amounts are rounded before formatting, so 1234.6 shows as
     * "₹ 1,235".
     */
    private void initViewForMinMaxAvgConsumption()
    {
        tvPotentialSaving = (CustomAppTextViewMedium)mView.findViewById(R.id.tvPotentialSaving);
        tvSavingDone = (CustomAppTextViewMedium)mView.findViewById(R.id.tvSavingDone);

        if(SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0) != null) {

            tvPotentialSaving.setText("\u20B9 " + dfInteger.format(Math.round(SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0).getPotentialSaving())));
            tvSavingDone.setText("\u20B9 " + dfInteger.format(Math.round(SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0).getSavedAmount())));
        }

        mHorizontalBarGraphForMinMaxAvgComparison = (HorizontalBarChart)mView.findViewById(R.id.HorizontalBarChart);

        // The x-label list has one blank entry, and every data set places its single bar at x
        // index 0, so all three bars fall into one group.
        HorizontalBarGraphForMinMaxAvgComparisonData = new BarData(getXAxisValuesForMinMaxAvgBarGraph(), getDataSetForMinMaxAvgBarGraph());
        mHorizontalBarGraphForMinMaxAvgComparison.setData(HorizontalBarGraphForMinMaxAvgComparisonData);
        // Animates both axes over 2000 ms on each redraw.
        mHorizontalBarGraphForMinMaxAvgComparison.animateXY(2000, 2000);
        mHorizontalBarGraphForMinMaxAvgComparison.getLegend().setEnabled(false);
        mHorizontalBarGraphForMinMaxAvgComparison.setDescription("");

        mHorizontalBarGraphForMinMaxAvgComparison.setNoDataText("After Hours Data Not Available");

        mHorizontalBarGraphForMinMaxAvgComparison.setBackgroundColor(Color.parseColor("#ffffff"));

        mHorizontalBarGraphForMinMaxAvgComparison.setDoubleTapToZoomEnabled(false);
        mHorizontalBarGraphForMinMaxAvgComparison.setPinchZoom(false);

        mHorizontalBarGraphForMinMaxAvgComparison.setScaleEnabled(false);

        mHorizontalBarGraphForMinMaxAvgComparison.setDescriptionTypeface(font);
    }

    private void initViewForConsumptionBarGraph(){

        tvAmountSpend = (CustomAppTextViewMedium)mView.findViewById(R.id.tvAmountSpend);

        if(SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0) != null) {

            // Formatted without Math.round. The pattern has no fraction digits, so DecimalFormat
            // rounds the value half-even.
            tvAmountSpend.setText("\u20B9 " + dfInteger.format((SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0).getRupeesConsumed())));
        }

        mBarChartForAfterHoursConsumption = (BarChart)mView.findViewById(R.id.BarChartForAfterHoursConsumption);

        BarChartForAfterHoursConsumptionData = new BarData(getXAxisValuesForConsumptionBarGraph(), getDataSetForConsumptionBarGraph());
        mBarChartForAfterHoursConsumption.setData(BarChartForAfterHoursConsumptionData);
        mBarChartForAfterHoursConsumption.animateXY(2000, 2000);
        mBarChartForAfterHoursConsumption.getLegend().setEnabled(false);
        mBarChartForAfterHoursConsumption.setDescription("");

        // Clears any highlight left from earlier data, so the amount field starts at the period
        // total.
        mBarChartForAfterHoursConsumption.highlightValue(-1,-1);

        // Built again on each draw, so it receives the FrequencyType in effect for the data just
        // loaded.
        CustomReportMarkerView mv = new CustomReportMarkerView(mContext, R.layout.custom_marker_view_reports, FrequencyType , 1 , mBarChartForAfterHoursConsumption);
        mBarChartForAfterHoursConsumption.setMarkerView(mv);

        mBarChartForAfterHoursConsumption.setNoDataText("After Hours Data Not Available");

        mBarChartForAfterHoursConsumption.setBackgroundColor(Color.parseColor("#ffffff"));

        mBarChartForAfterHoursConsumption.setDoubleTapToZoomEnabled(false);
        mBarChartForAfterHoursConsumption.setPinchZoom(false);

        mBarChartForAfterHoursConsumption.setScaleEnabled(false);

        mBarChartForAfterHoursConsumption.setDescriptionTypeface(font);

        mBarChartForAfterHoursConsumption.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {

                // The x index equals the graph-data index, because
                // getDataSetForConsumptionBarGraph creates each entry with its loop index i.
                int position = entry.getXIndex();

                if(SmartMeter.getInstance().getmAfterHours().getGraphData().get(position) != null) {
                    tvAmountSpend.setText("\u20B9 " + dfInteger.format((Math.round(SmartMeter.getInstance().getmAfterHours().getGraphData().get(position).getUnitConsumedPrice()))));
                }
            }

            @Override
            public void onNothingSelected() {

                // Deselecting a bar puts the period total back in place of the selected bar's
                // amount.
                if(SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0) != null) {
                    tvAmountSpend.setText("\u20B9 " + dfInteger.format(Math.round(SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0).getRupeesConsumed())));
                }
            }
        });
    }

    /**
     * A single blank label for x index 0, shared by the three overlaid min, max and average bars.
     */
    private ArrayList<String> getXAxisValuesForMinMaxAvgBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();

        xAxis.add("");

        return xAxis;
    }

    private ArrayList<String> getXAxisValuesForConsumptionBarGraph() {

        ArrayList<String> xAxis = new ArrayList<>();

        // Returns an empty list when the graph data is null or empty.
        if(SmartMeter.getInstance().getmAfterHours().getGraphData() != null && SmartMeter.getInstance().getmAfterHours().getGraphData().size() > 0) {

            System.out.println("Size : " + SmartMeter.getInstance().getmAfterHours().getGraphData().size());

            // In monthly mode the month comes from the first entry only, and each label adds that
            // entry's day string unchanged. For example "2024-03-05" gives MonthNameList[2] + "
            // 05".
            if(ToggleButtonPosition == 1){

                String Month = MonthNameList[Integer.parseInt(SmartMeter.getInstance().getmAfterHours().getGraphData().get(0).getDate().split("-")[1]) - 1];

                for(int i = 0 ; i < SmartMeter.getInstance().getmAfterHours().getGraphData().size(); i++)
                {
                    xAxis.add(Month + " " + (SmartMeter.getInstance().getmAfterHours().getGraphData().get(i).getDate().split("-")[2]));
                }
            }
            else if(ToggleButtonPosition == 2){

                // In yearly mode each entry is labelled by its own month, using index month minus
                // one.
                for(int i = 0 ; i < SmartMeter.getInstance().getmAfterHours().getGraphData().size(); i++)
                {
                    xAxis.add(MonthNameList[Integer.parseInt(SmartMeter.getInstance().getmAfterHours().getGraphData().get(i).getDate().split("-")[1]) - 1] );
                }
            }
            else
            {

                // With toggle position 0 no labels are added, and the list stays empty.
                System.out.println("Toggle Position : " + ToggleButtonPosition);

            }
        }

        return xAxis;
    }

    public ArrayList<BarDataSet> getDataSetForMinMaxAvgBarGraph() {
        ArrayList<BarEntry> BarChartApplianceGraphData1 = new ArrayList<>();
        ArrayList<BarEntry> BarChartApplianceGraphData2 = new ArrayList<>();
        ArrayList<BarEntry> BarChartApplianceGraphData3 = new ArrayList<>();

        // All three values come from the first consolidated result and are narrowed to float for
        // the chart entries.
        float min = (float) SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0).getMinConsumptionPrice();
        float max = (float) SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0).getMaxConsumptionPrice();
        float avg = (float) SmartMeter.getInstance().getmAfterHours().getConsolidateResult().get(0).getAvgConsumtionPrice();

        // Each value gets its own data set with one entry at x index 0, so each bar can have its
        // own colour.
        BarChartApplianceGraphData1.add(new BarEntry(min, 0));
        BarChartApplianceGraphData2.add(new BarEntry(max, 0));
        BarChartApplianceGraphData3.add(new BarEntry(avg, 0));

        BarDataSet BarChartApplianceGraphDataSet1 = new BarDataSet(BarChartApplianceGraphData1, "");
        BarChartApplianceGraphDataSet1.setBarSpacePercent(40f);
        BarChartApplianceGraphDataSet1.setValueTextSize(15f);
        BarChartApplianceGraphDataSet1.setValueTypeface(font);
        BarChartApplianceGraphDataSet1.setValueTextColor(Color.parseColor("#181818"));
        BarChartApplianceGraphDataSet1.setDrawValues(true);
        BarChartApplianceGraphDataSet1.setValueFormatter(new ValueFormatterChartRupees());
        BarChartApplianceGraphDataSet1.setColor(Color.parseColor("#ffca65"));
        BarChartApplianceGraphDataSet1.setBarShadowColor(Color.parseColor("#efefef"));

        BarDataSet BarChartApplianceGraphDataSet2 = new BarDataSet(BarChartApplianceGraphData2, "");
        BarChartApplianceGraphDataSet2.setBarSpacePercent(40f);
        BarChartApplianceGraphDataSet2.setValueTextSize(15f);
        BarChartApplianceGraphDataSet2.setValueTypeface(font);
        BarChartApplianceGraphDataSet2.setValueFormatter(new ValueFormatterChartRupees());
        BarChartApplianceGraphDataSet2.setValueTextColor(Color.parseColor("#181818"));
        BarChartApplianceGraphDataSet2.setDrawValues(true);
        BarChartApplianceGraphDataSet2.setColor(Color.parseColor("#e03c26"));
        BarChartApplianceGraphDataSet2.setBarShadowColor(Color.parseColor("#efefef"));

        BarDataSet BarChartApplianceGraphDataSet3 = new BarDataSet(BarChartApplianceGraphData3, "");
        BarChartApplianceGraphDataSet3.setBarSpacePercent(40f);
        BarChartApplianceGraphDataSet3.setValueTextSize(15f);
        BarChartApplianceGraphDataSet3.setValueTypeface(font);
        BarChartApplianceGraphDataSet3.setValueTextColor(Color.parseColor("#181818"));
        BarChartApplianceGraphDataSet3.setDrawValues(true);
        BarChartApplianceGraphDataSet3.setValueFormatter(new ValueFormatterChartRupees());
        BarChartApplianceGraphDataSet3.setColor(Color.parseColor("#2c368a"));
        BarChartApplianceGraphDataSet3.setBarShadowColor(Color.parseColor("#efefef"));

        // Configures the horizontal chart's axes here, so
        // mHorizontalBarGraphForMinMaxAvgComparison must already be bound before this method runs.
        XAxis xAxis = mHorizontalBarGraphForMinMaxAvgComparison.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(font);

        YAxis yAxis = mHorizontalBarGraphForMinMaxAvgComparison.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setTextColor(Color.parseColor("#929292"));
        yAxis.setTextSize(10f);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(Color.parseColor("#E4E4E4"));
        // The value axis extends 200 beyond the largest bar. For example a max of 850 gives an
        // axis maximum of 1050.
        yAxis.setAxisMaxValue(max + 200);
        yAxis.setTypeface(font);

        mHorizontalBarGraphForMinMaxAvgComparison.getAxisRight().setEnabled(false);
        mHorizontalBarGraphForMinMaxAvgComparison.getAxisRight().setDrawLabels(false);
        mHorizontalBarGraphForMinMaxAvgComparison.getAxisLeft().setDrawLabels(false);
        mHorizontalBarGraphForMinMaxAvgComparison.setDrawGridBackground(false);
        mHorizontalBarGraphForMinMaxAvgComparison.setBackgroundColor(Color.rgb(255,255,255));
        mHorizontalBarGraphForMinMaxAvgComparison.setDrawBarShadow(true);

        mHorizontalBarGraphForMinMaxAvgComparison.setDescriptionTypeface(font);


        // Data sets are added in the order average, max, min.
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(BarChartApplianceGraphDataSet3);
        dataSets.add(BarChartApplianceGraphDataSet2);
        dataSets.add(BarChartApplianceGraphDataSet1);

        return dataSets;
    }

    public ArrayList<BarDataSet> getDataSetForConsumptionBarGraph() {

        // Find number of days in the current month using Calendar class.
        Calendar calendar = Calendar.getInstance();
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        System.out.println("Number of days in current month is : "+ days);

        ArrayList<BarEntry> BarChartApplianceGraphData1 = new ArrayList<>();

        System.out.println("Size : " + SmartMeter.getInstance().getmAfterHours().getGraphData().size());

        // One bar per graph-data entry, with x index equal to its position in the list.
        for(int i = 0 ; i <  SmartMeter.getInstance().getmAfterHours().getGraphData().size(); i++)
        {
            float unitConsumedPrice = (float) SmartMeter.getInstance().getmAfterHours().getGraphData().get(i).getUnitConsumedPrice();

            BarChartApplianceGraphData1.add(new BarEntry(unitConsumedPrice, i));
        }

        BarDataSet BarChartApplianceGraphDataSet1 = new BarDataSet(BarChartApplianceGraphData1, "");
        BarChartApplianceGraphDataSet1.setBarSpacePercent(60f);
        BarChartApplianceGraphDataSet1.setValueTextSize(15f);
        BarChartApplianceGraphDataSet1.setValueTypeface(font);
        BarChartApplianceGraphDataSet1.setValueTextColor(Color.parseColor("#181818"));
        // No value labels on the bars; the amount for a tapped bar appears in tvAmountSpend
        // through the selection listener.
        BarChartApplianceGraphDataSet1.setDrawValues(false);
        BarChartApplianceGraphDataSet1.setColor(Color.parseColor("#e03c26"));
        BarChartApplianceGraphDataSet1.setBarShadowColor(Color.parseColor("#efefef"));

        // Axis setup uses mBarChartForAfterHoursConsumption, so the chart must be looked up before
        // this is called.
        XAxis xAxis = mBarChartForAfterHoursConsumption.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(font);

        YAxis yAxis = mBarChartForAfterHoursConsumption.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setTextColor(Color.parseColor("#929292"));
        yAxis.setTextSize(12f);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(Color.parseColor("#E4E4E4"));
        yAxis.setTypeface(font);
        yAxis.setValueFormatter(new ValueFormatterChartRupees());

        mBarChartForAfterHoursConsumption.getAxisRight().setEnabled(false);
        mBarChartForAfterHoursConsumption.getAxisRight().setDrawLabels(false);
        mBarChartForAfterHoursConsumption.getAxisLeft().setDrawLabels(true);
        mBarChartForAfterHoursConsumption.setDrawGridBackground(false);
        mBarChartForAfterHoursConsumption.setBackgroundColor(Color.rgb(255,255,255));
        mBarChartForAfterHoursConsumption.setDrawBarShadow(true);

        mBarChartForAfterHoursConsumption.setDescriptionTypeface(font);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(BarChartApplianceGraphDataSet1);

        return dataSets;
    }

    /**
     * Recursively clears background drawable callbacks and then removes the children of each
     * group. AdapterView is skipped because it does not support removeAllViews.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);

        }
        if ((view instanceof ViewGroup) && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));

            }
            ((ViewGroup) view).removeAllViews();

        }
    }

    /**
     * Switches between three states: "successful", "no_internet_connection" and "unsuccessful". It
     * adds or removes overlay views on mRootLayout, found by id; any other state string changes
     * nothing.
     */
    private void changeLayoutVisibility(String state) {
        View Connection = mRootLayout.findViewById(R.id.ll_no_inetnet_connection);
        View DataNotAvailable = mRootLayout.findViewById(R.id.cv_data_not_available);

        switch (state) {

            // Removes both overlays if present and shows the report, hiding the subscription
            // panel.
            case "successful":
                // Removing No Internet Connection Layout
                if (Connection != null) {
                    mRootLayout.removeView(Connection);
                }

                // Removing Data not available Layout
                if (DataNotAvailable != null) {
                    mRootLayout.removeView(DataNotAvailable);
                }

                llAnalyticalReport.setVisibility(View.VISIBLE);
                llSubscriptionNotAvailable.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                break;

            case "no_internet_connection":

                swipeRefreshLayout.setVisibility(View.GONE);

                if (DataNotAvailable != null) {

                    mRootLayout.removeView(DataNotAvailable);
                }

                // The connection overlay is inflated only when absent, so repeated offline
                // attempts do not stack copies.
                if (Connection == null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    Connection = (View) getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    mRootLayout.addView(Connection, params);
                }
                // The retry listener is reset on each call and repeats the request using the
                // current ReportType, FrequencyType and Date fields.
                Button btnRetry = (Button) Connection.findViewById(R.id.bt_continue);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fetchAfterHoursData(ReportType, FrequencyType, Date, MeterSerialNumber);
                    }
                });
                break;
            case "unsuccessful":

                swipeRefreshLayout.setVisibility(View.GONE);

                if (Connection != null) {
                    mRootLayout.removeView(Connection);
                }

                // Added only when absent, anchored below the view with id llMonthlyAnnuallyOption.
                if (DataNotAvailable == null) {

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.BELOW, R.id.llMonthlyAnnuallyOption);

                    View dataNotAvailable = (View) getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    mRootLayout.addView(dataNotAvailable, params);
                }

                break;
        }
    }

    /**
     * Replaces the report with the subscription panel. Both the row and the button start the same
     * recharge-info request.
     */
    private void monthSubscriptionNotAvailable() {
        llAnalyticalReport.setVisibility(View.GONE);

        llSubscriptionNotAvailable.setVisibility(View.VISIBLE);

        // Shows the amount from the latest status 3 response; it stays 0 until one has been
        // received.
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
     * Builds the Checkout options from the stored order id, the consumer's contact details and a
     * theme colour. The email is sent as an empty string when none is stored. Any exception is
     * only logged.
     */
    private void redirectToPaymentGateway() {

        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        // Set key id
        checkout.setKeyID(razorpay_key_id);

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("order_id", razorpay_order_id);
            options.put("name", "Meterline");

            String userMailID = "";
            if(SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase("")) {
                userMailID = SmartMeter.getInstance().getConsumerEmailAddress();
            }

            JSONObject preFill = new JSONObject();
            preFill.put("email", userMailID);
            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());

            options.put("prefill", preFill);

            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");

            options.put("theme" , theme);

            /**
             * Opening Razorpay Checkout
             */
            checkout.open(getActivity(), options);

        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Requests order details for plan_type and the current Date. On status 0 it stores the
     * returned ids in the fields and the singleton, then opens Checkout. Other statuses show a
     * toast, and HTTP errors go to the host activity's alert.
     */
    private void fetchPaymentCredentials() {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Loading", getActivity());

            JsonObject requestBody = new JsonObject();

            requestBody.addProperty("serial_no",  MeterSerialNumber);
            requestBody.addProperty("plan_type",  plan_type);
            requestBody.addProperty("need_subscription_of",  Date);

            mAPIService = ApiUtils.getAPIService();
            // Authorization value is "GP " followed by the consumer access token.
            Call call = mAPIService.ReportsRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), requestBody);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful()) {

                        Gson gson = new Gson();

                        JSONObject tempObj = null;
                        try {
                            // The response body is re-serialized with Gson and parsed into a
                            // JSONObject, so fields can be read by name whatever type Retrofit
                            // produced.
                            String json = new Gson().toJson(response.body());
                            tempObj = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (tempObj != null) {

                            try {

                                SmartMeter.getInstance().hideDialog();

                                int status = tempObj.getInt("status");

                                // Only status 0 carries the order and key ids; any other status
                                // shows the status_1 message.
                                if (status == 0) {

                                    gp_order_id = tempObj.getString("gp_order_id");
                                    razorpay_order_id = tempObj.getString("razorpay_order_id");
                                    razorpay_key_id = tempObj.getString("razorpay_key_id");

                                    SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                    SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);

                                    redirectToPaymentGateway();
                                } else {

                                    Toast.makeText(getActivity(), getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // Any exception while reading the response is only printed; no
                                // message is shown and no order data is stored.
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    Log.d(TAG, "exception :" + e2.toString());
                                    Toast.makeText(getActivity(), getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {

                            SmartMeter.getInstance().hideDialog();

                            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                        }
                    } else {

                        // For a non-2xx response the host activity shows an alert by HTTP code;
                        // the cast requires the host to be a ReportsActivity.
                        SmartMeter.getInstance().hideDialog();

                        ((ReportsActivity) getActivity()).showAlert(getActivity(), response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    SmartMeter.getInstance().hideDialog();

                    Toast.makeText(getActivity(),getResources().getString(R.string.Connection_Error),Toast.LENGTH_SHORT).show();
                }
            });
        } else {

            SmartMeter.getInstance().hideDialog();

            Toast.makeText(getActivity(), getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the request and, on status 0, caches the parsed AfterHours object and draws the charts
     * or the no-data state. Status 1 shows a warning dialog, and status 3 caches the response and
     * shows the subscription prompt. Offline, it shows the connection overlay and clears the
     * cache.
     */
    private void fetchAfterHoursData(String report_type , String frequency_type , String date , final String serial_no) {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            // Needs swipeRefreshLayout already bound by initViewForToggleButton, since the refresh
            // indicator is driven on every path.
            swipeRefreshLayout.setRefreshing(true);

            JsonObject requestBody = new JsonObject();
            // The serial number's key is read from a string resource; the other keys are literals.
            requestBody.addProperty(getResources().getString(R.string.serial_no), serial_no);
            requestBody.addProperty("FrequencyType", frequency_type);
            requestBody.addProperty("Date", date);
            requestBody.addProperty("ReportType", report_type);

            mAPIService = ApiUtils.getAPIService();
            Call call = mAPIService.FetchReportData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), requestAPICall, requestBody);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    swipeRefreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {

                        Gson gson = new Gson();

                        JSONObject tempObj = null;
                        try {
                            String json = new Gson().toJson(response.body());
                            tempObj = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (tempObj != null) {

                            try {
                                // The report response uses the key "Status". If it is missing,
                                // getInt throws and the catch below leaves the cache and layout
                                // unchanged.
                                int Status = tempObj.getInt("Status");

                                // Status 0 replaces the cached report, then shows charts only when
                                // both lists are non-empty; otherwise it shows the no-data
                                // overlay. Status 1 only shows a warning dialog.
                                if (Status == 0) {

                                    AfterHours mAfterHours = gson.fromJson(String.valueOf(tempObj), AfterHours.class);

                                    SmartMeter.getInstance().setmAfterHours(mAfterHours);


                                    if (SmartMeter.getInstance().getmAfterHours().getConsolidateResult().size() > 0 && SmartMeter.getInstance().getmAfterHours().getGraphData().size() > 0) {

                                        changeLayoutVisibility("successful");

                                        initViewForMinMaxAvgConsumption();
                                        initViewForConsumptionBarGraph();

                                    } else {

                                        initViewDataNotAvailable();

                                    }
                                } else if (Status == 1) {

                                    ((ReportsActivity) getActivity()).showSweetAlertDialog(mContext, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);

                                } else if (Status == 3) {

                                    // Status 3 reads the plan fields first; if any is missing,
                                    // getInt throws and the response is neither cached nor shown.
                                    plan_amount = tempObj.getInt("plan_amount");
                                    plan_type = tempObj.getInt("plan_type");
                                    plan_duration_in_months = tempObj.getInt("plan_duration_in_months");

                                    // Cached as well, so onResume can find status 3 and redraw the
                                    // prompt without another request.
                                    AfterHours mAfterHours = gson.fromJson(String.valueOf(tempObj), AfterHours.class);

                                    SmartMeter.getInstance().setmAfterHours(mAfterHours);

                                    changeLayoutVisibility("successful");

                                    monthSubscriptionNotAvailable();

                                }

                            } catch (Exception e) {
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

            // Offline: shows the connection overlay and clears the cache, so the next onResume
            // fetches again whenever Date is non-null.
            swipeRefreshLayout.setRefreshing(false);
            changeLayoutVisibility("no_internet_connection");
            SmartMeter.getInstance().setmAfterHours(null);
        }
    }
}
