/*
 * Shows a smart meter's technical-loss report for one reports tab: a bar chart of loss in rupees
 * per day or per month, and a pie chart of average current per phase. The tab's date range fills a
 * month spinner and a year spinner. Picking a month or year, tapping the Monthly or Yearly toggle,
 * or pulling to refresh posts a request through the app's Retrofit service and caches the parsed
 * response in the SmartMeter singleton. onResume and the charts read only that cached response, so
 * a fresh fetch redraws everything through changeLayoutVisibility and initViewDataAvailable. A
 * status 3 reply swaps the charts for a subscription panel, whose buttons fetch order credentials
 * and open Razorpay Checkout.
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartPercentage;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartRupees;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.CustomMarkerView.CustomReportMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck.TabsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss.GraphDataItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss.PychartItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss.TechnicalLossReportResponse;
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

public class TechnicalLossFragment extends Fragment {


    /**
     * Root view inflated in onCreateView; every view lookup in this class goes through it, so
     * initView must not run before onCreateView.
     */
    private View mView;
    private PieChart mPhaseBalanceChart;
    /**
     * Pie and bar chart data for the current response. Both are rebuilt from the cached response
     * on each load and dropped in onPause and onDestroy.
     */
    private PieData data;
    private BarData data1;
    private LinearLayout llAnalyticalReport;
    private BarChart mTechnicalLoss;
    private static String TAG = "Average Day Consumption Fragment";
    /**
     * 0 means no toggle chosen, 1 monthly and 2 yearly. It decides which toggle is highlighted and
     * how bar labels are built; with 0 the x-axis label list stays empty.
     */
    private int ToggleButtonPosition=0;
    private MaterialSpinner mMaterialSpinnerForMonthSelection;
    private MaterialSpinner mMaterialSpinnerForYearSelection;
    private CustomAppTextViewMedium tvYearly, tvMonthly;
    private String MeterSerialNumber= "";
    private Context mContext;
    private RelativeLayout mRootLayout;
    /**
     * The current query. onCreateView fills these from the tab only while they are empty, so a
     * user's choice survives the view being rebuilt on the same fragment instance.
     */
    private String ReportType= "";
    private String FrequencyType="";
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds either the tab's end date or the value produced from a spinner pick. It is sent both
     * as the report date and as need_subscription_of when paying.
     */
    private String Date = "";
    String[] MonthNameList;
    private LinearLayout mBottomConsolidateLayout;
    private CustomAppTextViewMedium mTechnicalLossInRupees;
    private CustomAppTextViewMedium mPotential;
    private LinearLayout llSubscriptionNotAvailable;
    private CustomAppTextViewMedium tvSubscriptionAmount;
    private LinearLayout llSubscribe;
    private Button btSubscribe;
    /**
     * -1 means the user has not picked an item, so initView selects the last entry, the latest
     * month or year. Otherwise the stored index is restored.
     */
    private int YearlySpinnerPosition=-1;
    private int MonthlySpinnerPosition=-1;
    /**
     * Index of this fragment's tab in the singleton's reports list, read from the arguments.
     */
    private int Position;
    private APIService mAPIService;
    /**
     * Plan details, copied from the last status 3 report response this instance received; they
     * start at 0.
     */
    private int plan_amount = 0;
    private int plan_type = 0;
    private int plan_duration_in_months = 0;
    /**
     * Order credentials from the recharge-info call, read by redirectToPaymentGateway.
     */
    private String razorpay_order_id = "";
    private String razorpay_key_id = "";
    private String gp_order_id = "";
    /**
     * Mobile number and meter serial attached to each screen event this fragment logs.
     */
    private Map<String, String> EventParams= new HashMap<>();
    private CardView cvDataAvailable1,cvDataAvailable2;
    private TabsItem mTabsItem;

    /**
     * Keeps the given context before attach; onAttach only replaces it while it is still null.
     */
    public TechnicalLossFragment(Context context) {
        this.mContext= context;
    }

    /**
     * Argument-free constructor used when the fragment is created without a context; mContext then
     * comes from onAttach.
     */
    public TechnicalLossFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null)
            mContext= context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry MeterSerialNumber and Position; Position picks the tab from the
        // singleton's reports list, so that list has to be loaded before this view is created.
        MeterSerialNumber= getArguments().getString("MeterSerialNumber");
        Position= getArguments().getInt("Position");
        mTabsItem = SmartMeter.getInstance().getReportsListResponse().getTabs().get(Position);
        MonthNameList = getResources().getStringArray(R.array.month_list);
        // Comparing with the empty string means these fields keep their values when onCreateView
        // runs again on this instance.
        if (ReportType.equalsIgnoreCase(""))
            ReportType = mTabsItem.getReportType();
        if (FrequencyType.equalsIgnoreCase(""))
            FrequencyType = mTabsItem.getDefaultClick();
        if (Date.equalsIgnoreCase(""))
            Date = mTabsItem.getEndDate();

        // Maps the default frequency to a toggle, matching month/Month to 1 and year/Year to 2.
        // Any other value leaves 0, and then neither toggle is styled.
        if (ToggleButtonPosition==0){
            switch (FrequencyType) {
                case "month":
                case "Month":
                    ToggleButtonPosition= 1; break;
                case "year":
                case "Year": ToggleButtonPosition= 2; break;
            }
        }

        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber",MeterSerialNumber);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView= inflater.inflate(R.layout.fragment_technical_loss, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView binds views from mView, which onCreateView has just inflated.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Decides from the cached response: none cached fetches a new one; status 3 shows the
        // subscription panel; an empty graph list shows the no-data card; anything else draws the
        // charts from the cache without a network call.
        if (SmartMeter.getInstance().getTechnicalLossReportResponse()==null  && Date!=null)
            fetchTechnicalLossReportData(ReportType,FrequencyType,Date,MeterSerialNumber);
        else if (SmartMeter.getInstance().getTechnicalLossReportResponse().getStatus()==3){
            changeLayoutVisibility("successful");
            monthSubscriptionNotAvailable();
        }
        else if (SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().size()==0)
            changeLayoutVisibility("unsuccessful");
        else {
            changeLayoutVisibility("successful");
            initViewDataAvailable();
        }
        // Passing true marks the screen as shown; onPause, onStop and onDestroy log the same event
        // with false.
        UtilFunctions.EventLogging(mContext,getResources().getString(R.string.Reports_Technical_Loss_Fragment), EventParams,true);
    }

    @Override
    public void onPause() {
        // The marker is removed while the chart reference is still set; the charts are found
        // again on resume.
        UtilFunctions.removeMarkerView(mTechnicalLoss);
        // Chart references are cleared here and found again by initViewDataAvailable on the next
        // draw.
        data = null;
        data1= null;
        mPhaseBalanceChart = null;
        mTechnicalLoss = null;
        System.gc();
        UtilFunctions.EventLogging(mContext,getResources().getString(R.string.Reports_Technical_Loss_Fragment), EventParams,false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        data = null;
        data1= null;
        mPhaseBalanceChart = null;
        mTechnicalLoss = null;
        // Detaches the view tree and its background callbacks before destruction.
        unbindDrawables(mView);
        System.gc();
        super.onDestroy();
        UtilFunctions.EventLogging(mContext,getResources().getString(R.string.Reports_Technical_Loss_Fragment), EventParams,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(mContext,getResources().getString(R.string.Reports_Technical_Loss_Fragment), EventParams,false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Binds the subscription views, root layout and refresh layout first, then builds the spinner
     * lists from the tab's start and end dates and wires the toggles and spinners.
     */
    private void initView() {
        llAnalyticalReport= (LinearLayout) mView.findViewById(R.id.llAnalyticalReport);

        llSubscriptionNotAvailable = (LinearLayout)mView.findViewById(R.id.llSubscriptionNotAvailable);
        tvSubscriptionAmount = (CustomAppTextViewMedium)mView.findViewById(R.id.tvSubscriptionAmount);
        llSubscribe = (LinearLayout)mView.findViewById(R.id.llSubscribe);
        btSubscribe = (Button)mView.findViewById(R.id.btSubscribe);

        mRootLayout= (RelativeLayout) mView.findViewById(R.id.rl_technical_loss_root_layout);
        // The layout declares the custom subclass, but the field only needs the base
        // SwipeRefreshLayout API.
        swipeRefreshLayout = (CustomSwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);

        // Everything below needs the tab's date range. Without an end date, only the subscription
        // views, the root layout and the refresh layout are bound.
        if (mTabsItem.getEndDate() == null || mTabsItem.getEndDate().equalsIgnoreCase(""))
            return;

        llAnalyticalReport= (LinearLayout)mView.findViewById(R.id.llAnalyticalReport);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary);
        // A refresh re-requests the current FrequencyType and Date, using the tab's report type
        // rather than the ReportType field.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UtilFunctions.removeMarkerView(mTechnicalLoss);
                fetchTechnicalLossReportData(mTabsItem.getReportType(),FrequencyType,Date,MeterSerialNumber);
            }
        });

        // Stays hidden until changeLayoutVisibility receives "successful".
        swipeRefreshLayout.setVisibility(View.GONE);

        final ArrayList<String> MonthListForSpinner= new ArrayList<>();
        final ArrayList<String> YearListForSpinner= new ArrayList<>();

        // Dates are read as year-month-day. For example "2023-11-05" gives start month 11 and
        // start year 2023, and "2024-02-10" gives end month 2 and end year 2024.
        int startMonthSplit= 0, startYearSplit= 0, endMonthSplit= 0, endYearSplit= 0;
        if (mTabsItem.getStartDate() != null &&  !mTabsItem.getStartDate().equals("")) {
            String startDate= mTabsItem.getStartDate();
            startMonthSplit= Integer.parseInt(startDate.split("-")[1]);
            startYearSplit= Integer.parseInt(startDate.split("-")[0]);
        }
        if (mTabsItem.getEndDate() != null &&  mTabsItem.getEndDate() != "") {
            String endDate= mTabsItem.getEndDate();
            endMonthSplit= Integer.parseInt(endDate.split("-")[1]);
            endYearSplit= Integer.parseInt(endDate.split("-")[0]);
        }
        // With no start date, the range shrinks to the single end month and end year.
        if (startMonthSplit == 0) {
            startMonthSplit= endMonthSplit;
            startYearSplit= endYearSplit;
        }

        Calendar beginCalendar= null, finishCalendar= null;
        try {
            // Builds a month-name and year string from the month_list resource and parses it with
            // UtilFunctions; the month number is used as a 1-based index into that array.
            beginCalendar = UtilFunctions.stringToCalendar(MonthNameList[startMonthSplit - 1] + "-" + startYearSplit);
            finishCalendar = UtilFunctions.stringToCalendar(MonthNameList[endMonthSplit - 1] + "-" + endYearSplit);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adds one "MMM-yy" entry per month, end month included. If the calendars fall in November
        // 2023 and February 2024, the list holds Nov-23, Dec-23, Jan-24 and Feb-24.
        while (beginCalendar.before(finishCalendar) || beginCalendar.equals(finishCalendar)) {
            System.out.println(formatter.format(beginCalendar.getTime()));
            MonthListForSpinner.add(formatter.format(beginCalendar.getTime()));
            beginCalendar.add(Calendar.MONTH, 1);
        }

        // Adds one entry per calendar year in the range, end year included: with 2023 and 2024 the
        // loop runs twice and adds "2023" and "2024".
        for (int i = 0; i <= (endYearSplit-startYearSplit); i++){
            YearListForSpinner.add(startYearSplit+"");
            startYearSplit++;
        }

        tvMonthly= (CustomAppTextViewMedium) mView.findViewById(R.id.tvMonthly);
        // These starting colors are replaced further down once ToggleButtonPosition is applied.
        tvMonthly.setTextColor(Color.parseColor("#181818"));
        tvMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilFunctions.removeMarkerView(mTechnicalLoss);
                tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
                tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
                mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
                mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
                // Switching to monthly resets Date to the tab's end date and selects the last
                // month, then fetches that month by passing the literal "month".
                ToggleButtonPosition= 1;
                FrequencyType= "month";
                Date= mTabsItem.getEndDate();
                mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size()-1);
                fetchTechnicalLossReportData(mTabsItem.getReportType(),"month", mTabsItem.getEndDate(),MeterSerialNumber);
            }
        });

        tvYearly= (CustomAppTextViewMedium) mView.findViewById(R.id.tvYearly);
        tvYearly.setTextColor(Color.parseColor("#a8a8a8"));
        tvYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilFunctions.removeMarkerView(mTechnicalLoss);
                tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
                tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));

                mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
                mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
                // Same reset as the monthly toggle, but for the yearly spinner and frequency.
                ToggleButtonPosition= 2;
                Date= mTabsItem.getEndDate();
                FrequencyType= "year";
                mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size()-1);
                fetchTechnicalLossReportData(mTabsItem.getReportType(),"year", mTabsItem.getEndDate(),MeterSerialNumber);
            }
        });

        mMaterialSpinnerForMonthSelection= (MaterialSpinner) mView.findViewById(R.id.MaterialSpinnerForMonthSelection);
        mMaterialSpinnerForMonthSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
        mMaterialSpinnerForMonthSelection.setHint("Month");
        mMaterialSpinnerForMonthSelection.setItems(MonthListForSpinner);
        try {
            mMaterialSpinnerForMonthSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Restores the user's earlier month pick when the view is rebuilt.
        if (MonthlySpinnerPosition==-1)
            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthListForSpinner.size()-1);
        else
            mMaterialSpinnerForMonthSelection.setSelectedIndex(MonthlySpinnerPosition);
        mMaterialSpinnerForMonthSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                UtilFunctions.removeMarkerView(mTechnicalLoss);
                // Only non-negative positions are used as indexes into the spinner list.
                if (position >= 0) {
                    String MonthYearString = MonthListForSpinner.get(position);
                    MonthlySpinnerPosition= position;
                    // The chosen entry goes through UtilFunctions.dateFromFormat1ToFormat2; the
                    // result becomes Date, so a later refresh or retry asks for the same period.
                    MonthYearString= UtilFunctions.dateFromFormat1ToFormat2(MonthYearString,"yyyy-MM-dd","MMM-yy");
                    Date= MonthYearString;
                    fetchTechnicalLossReportData(mTabsItem.getReportType(),"month",MonthYearString,MeterSerialNumber);
                }
            }
        });

        mMaterialSpinnerForYearSelection= (MaterialSpinner) mView.findViewById(R.id.MaterialSpinnerForYearSelection);
        mMaterialSpinnerForYearSelection.setHint("Year");
        mMaterialSpinnerForYearSelection.setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace());
        mMaterialSpinnerForYearSelection.setItems(YearListForSpinner);
        try {
            mMaterialSpinnerForYearSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_spinner_down_icon), null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Restores the user's earlier year pick when the view is rebuilt.
        if (YearlySpinnerPosition==-1)
            mMaterialSpinnerForYearSelection.setSelectedIndex(YearListForSpinner.size()-1);
        else
            mMaterialSpinnerForYearSelection.setSelectedIndex(YearlySpinnerPosition);
        mMaterialSpinnerForYearSelection.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                UtilFunctions.removeMarkerView(mTechnicalLoss);
                if (position >= 0) {
                    String YearString = YearListForSpinner.get(position);
                    YearlySpinnerPosition= position;
                    YearString= UtilFunctions.dateFromFormat1ToFormat2(YearString,"yyyy-MM-dd","yyyy");
                    Date= YearString;
                    fetchTechnicalLossReportData(mTabsItem.getReportType(),"year",YearString,MeterSerialNumber);
                }
            }
        });

        // Applies the toggle state from onCreateView or an earlier click, so only the matching
        // spinner is visible.
        if (ToggleButtonPosition==1){
            tvYearly.setTextColor(getResources().getColor(R.color.black_tint1));
            tvMonthly.setTextColor(getResources().getColor(R.color.colorSecondary));
            mMaterialSpinnerForMonthSelection.setVisibility(View.VISIBLE);
            mMaterialSpinnerForYearSelection.setVisibility(View.GONE);
        }
        else if (ToggleButtonPosition==2){
            tvYearly.setTextColor(getResources().getColor(R.color.colorSecondary));
            tvMonthly.setTextColor(getResources().getColor(R.color.black_tint1));
            mMaterialSpinnerForMonthSelection.setVisibility(View.GONE);
            mMaterialSpinnerForYearSelection.setVisibility(View.VISIBLE);
        }

        cvDataAvailable1= (CardView) mView.findViewById(R.id.cvDataAvailable1);
        cvDataAvailable2= (CardView) mView.findViewById(R.id.cvDataAvailable2);
    }

    /**
     * Shared static formatter for spinner months; the English locale keeps month abbreviations the
     * same whatever the device language is.
     */
    private static final DateFormat formatter = new SimpleDateFormat("MMM-yy", Locale.ENGLISH);
    /**
     * Looks up the charts again each time, because onPause clears them. The top card and pie are
     * filled first, then the bar graph.
     */
    private void initViewDataAvailable() {
        mTechnicalLoss= (BarChart)mView.findViewById(R.id.bc_technical_loss);
        mBottomConsolidateLayout= (LinearLayout)mView.findViewById(R.id.ll_technical_loss_bottom_consolidate_layout);
        mPhaseBalanceChart = (PieChart)mView.findViewById(R.id.pc_phase_balance);
        mTechnicalLossInRupees= (CustomAppTextViewMedium) mView.findViewById(R.id.cmtv_technical_loss_in_rupees);
        mPotential= (CustomAppTextViewMedium) mView.findViewById(R.id.cmtv_potential_technical_loss);
        setTopConsolidateData();
        initTechnicalLossBarGraph();
    }
    /**
     * Rupee amounts are rounded to whole numbers before formatting with this grouping pattern.
     */
    DecimalFormat df = new DecimalFormat("#,##,##,##0");
    private void setTopConsolidateData(){
        // The pie card and potential-loss amount are shown only when the response has at least one
        // consolidate result; the first result is used.
        if (SmartMeter.getInstance().getTechnicalLossReportResponse().getConsolidateResult()!=null && SmartMeter.getInstance().getTechnicalLossReportResponse().getConsolidateResult().size() > 0){
            cvDataAvailable1.setVisibility(View.VISIBLE);
            // Math.round takes the potential price to the nearest whole rupee, for example 1234.6
            // to 1235.
            double Potential= Math.round(SmartMeter.getInstance().getTechnicalLossReportResponse().getConsolidateResult().get(0).getPotentialPrice());
            mPotential.setText("\u20B9 "+ df.format(Potential));
            initPhaseBalanceChart();
        }
        else cvDataAvailable1.setVisibility(View.GONE);
    }

    /**
     * Builds one slice per phase from the first consolidate result, using the phase letter as the
     * label and its average current as the value.
     */
    private void initPhaseBalanceChart(){
        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Integer> list_colors = new ArrayList<>();
        if (SmartMeter.getInstance().getTechnicalLossReportResponse()!=null && SmartMeter.getInstance().getTechnicalLossReportResponse().getConsolidateResult().size() > 0){
            List<PychartItem> mPychartItemList= SmartMeter.getInstance().getTechnicalLossReportResponse().getConsolidateResult().get(0).getPychart();
            for (int i = 0; i < mPychartItemList.size(); i++) {
                xVals.add(mPychartItemList.get(i).getPhase());
                // In this chart API the second argument is the x index, so slice i lines up with
                // label i in xVals.
                yvalues.add(new Entry((float) mPychartItemList.get(i).getAvgCurrent(), i));
                // Colors are keyed by phase letter: R uses the primary color, Y yellow and B the
                // secondary color.
                switch (mPychartItemList.get(i).getPhase()) {
                    case "R":
                        list_colors.add(i, getResources().getColor(R.color.colorPrimary));
                        break;
                    case "Y":
                        list_colors.add(i, getResources().getColor(R.color.yellowColor));
                        break;
                    case "B":
                        list_colors.add(i, getResources().getColor(R.color.colorSecondary));
                        break;
                }
            }
        }

        PieDataSet dataSet = new PieDataSet(yvalues, "");
        dataSet.setDrawValues(true);

        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(10f);
        dataSet.setValueFormatter(new ValueFormatterChartPercentage());

        dataSet.setColors(list_colors);

        dataSet.setDrawValues(true);
        data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(15f);


        mPhaseBalanceChart.setData(data);



        mPhaseBalanceChart.setDescription(null);

        // Slices show shares of the total: average currents of 10, 20 and 10 appear as 25%, 50%
        // and 25%.
        mPhaseBalanceChart.setUsePercentValues(true);

        mPhaseBalanceChart.setRotationEnabled(true);
        mPhaseBalanceChart.highlightValues(null);
        mPhaseBalanceChart.setRotationAngle(225);

        mPhaseBalanceChart.setCenterTextTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());

        mPhaseBalanceChart.setDrawSliceText(true);
        mPhaseBalanceChart.setDrawHoleEnabled(false);
        mPhaseBalanceChart.setDrawCenterText(false);


        mPhaseBalanceChart.setCenterTextColor(Color.parseColor("#666666"));
        mPhaseBalanceChart.setCenterTextSize(18f);
        mPhaseBalanceChart.setDrawCenterText(false);
        mPhaseBalanceChart.setNoDataText("");

        mPhaseBalanceChart.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        mPhaseBalanceChart.invalidate();

        Legend l = mPhaseBalanceChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setTextSize(20f);
        l.setStackSpace(40f);
        // The legend is turned off, so phases are identified only by their slice text.
        l.setEnabled(false);
        l.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
    }

    /**
     * Builds the bar data from the cached graph list, then sets up animation, the marker, the zoom
     * limits and the selection handler.
     */
    private void initTechnicalLossBarGraph(){
        // The x labels are built before the data sets; getDataSetForBarGraph also styles the axes
        // of mTechnicalLoss, so the chart must already be bound.
        data1 = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
        mTechnicalLoss.setData(data1);
        // Animation
        mTechnicalLoss.animateXY(2000, 2000);
        mTechnicalLoss.getLegend().setEnabled(false);

        mTechnicalLoss.setDescription("");

        mTechnicalLoss.setBackgroundColor(Color.parseColor("#ffffff"));

        mTechnicalLoss.setDrawMarkerViews(true);

        // The marker is given the FrequencyType that is current when the data is drawn, so it is
        // rebuilt on every load.
        CustomReportMarkerView mv = new CustomReportMarkerView(mContext,R.layout.custom_marker_view_reports, FrequencyType, 3, mTechnicalLoss);
        mTechnicalLoss.setMarkerView(mv);

        mTechnicalLoss.setDoubleTapToZoomEnabled(false);
        mTechnicalLoss.setPinchZoom(false);
        mTechnicalLoss.setScaleEnabled(false);

        // Tapping a bar shows its rounded loss in the bottom card; clearing the selection hides
        // the card.
        mTechnicalLoss.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData()!=null && SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().size() > 0) {
                    mBottomConsolidateLayout.setVisibility(View.VISIBLE);
                    // The selected bar's value is rounded to whole rupees, for example 452.4 shows
                    // as 452 after the rupee sign.
                    mTechnicalLossInRupees.setText("\u20B9 "+ df.format((Math.round(e.getVal()))));
                }
                else mBottomConsolidateLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected() {
                mBottomConsolidateLayout.setVisibility(View.GONE);
            }
        });
        mTechnicalLoss.setNoDataText("No Analytical Data available");
        mTechnicalLoss.invalidate();
    }

    /**
     * Labels depend on the toggle. In monthly mode "2024-03-15" becomes the third month_list name
     * followed by " 15"; in yearly mode it becomes only that month name.
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        if (SmartMeter.getInstance().getTechnicalLossReportResponse()!=null && SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().size()>0) {
            List<GraphDataItem> list= SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData();
            if (ToggleButtonPosition==1) {
                for (int i = 0; i < list.size(); i++) {
                    String DayNumber = SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().get(i).getDate().split("-")[2];
                    int MonthNumber = Integer.parseInt(SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().get(i).getDate().split("-")[1]);
                    String MonthName = MonthNameList[MonthNumber - 1];
                    xAxis.add(MonthName + " " + DayNumber);
                }
            } else if (ToggleButtonPosition==2) {
                for (int i = 0; i < list.size(); i++) {
                    int MonthNumber = Integer.parseInt(SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().get(i).getDate().split("-")[1]);
                    String MonthName = MonthNameList[MonthNumber - 1];
                    xAxis.add(MonthName);
                }
            }
        }
        return xAxis;
    }

    public ArrayList<BarDataSet> getDataSetForBarGraph() {
        Calendar mycal = Calendar.getInstance();
        int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("Number of days in current month is : "+daysInMonth);
        ArrayList<BarEntry> yAxis = new ArrayList<>();
        if (SmartMeter.getInstance().getTechnicalLossReportResponse()!=null && SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().size()>0) {
            List<GraphDataItem> list= SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData();
            for (int i = 0; i < list.size(); i++) {
                // Each bar's value is the entry's total loss price and its x index is i, matching
                // label i from getXAxisValuesForBarGraph.
                yAxis.add(new BarEntry((float) (list.get(i).getTotalLossPrice()), i));
            }
        }

        BarDataSet barDataSet1 = new BarDataSet(yAxis,"");
        // Bars take 40% of their slot and the gap takes the other 60%.
        barDataSet1.setBarSpacePercent(60f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        // Values are not drawn on bars; amounts appear through the marker and the bottom card.
        barDataSet1.setDrawValues(false);
        barDataSet1.setColor(getResources().getColor(R.color.colorPrimary));
        barDataSet1.setBarShadowColor(Color.parseColor("#f5f5f5"));

        XAxis xAxis = mTechnicalLoss.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);

        YAxis leftAxis = mTechnicalLoss.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setValueFormatter(new ValueFormatterChartRupees());
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTextSize(10f);

        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));

        // Loads the regular font from the app's assets for the left axis labels.
        Typeface Bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");
        leftAxis.setTypeface(Bold);
        leftAxis.setValueFormatter(new ValueFormatterChartRupees());

        // Remove right axis legend
        YAxis yAxisRight = mTechnicalLoss.getAxisRight();
        // Only the left axis, with rupee-formatted labels, is shown.
        yAxisRight.setEnabled(false); // no axis line

        // Remove right axis legend label
        yAxisRight.setDrawLabels(false);
        YAxis yaxisLeft = mTechnicalLoss.getAxisLeft();
        yaxisLeft.setDrawLabels(true);

        mTechnicalLoss.setDrawGridBackground(false);
        mTechnicalLoss.setBackgroundColor(Color.rgb(255, 255, 255));
        mTechnicalLoss.setDrawBarShadow(true);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);

        return dataSets;
    }

    // Releases background drawable callbacks and detaches child views to free memory
    private void unbindDrawables(View view) {
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Switches among three states: "no_internet_connection", "successful" and "unsuccessful".
     * Overlays are inflated into the root on demand and found by id, so repeated calls do not add
     * a second copy.
     */
    private void changeLayoutVisibility(String LayoutType){
        View ll_no_internet_connection_layout= mRootLayout.findViewById(R.id.ll_no_inetnet_connection);
        View cv_data_not_available_layout= mRootLayout.findViewById(R.id.cv_data_not_available);
        switch(LayoutType) {
            case "no_internet_connection":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (cv_data_not_available_layout!=null)
                    mRootLayout.removeView(cv_data_not_available_layout);
                if (ll_no_internet_connection_layout==null){
                    LinearLayout.LayoutParams params_empty = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    View layout_no_inetnet_connection = getLayoutInflater().inflate(R.layout.no_inetnet_connection_layout, null);
                    ll_no_internet_connection_layout= layout_no_inetnet_connection;
                    mRootLayout.addView(layout_no_inetnet_connection, params_empty);
                }
                // Retry asks again for the current FrequencyType and Date.
                Button bt_continue= (Button) ll_no_internet_connection_layout.findViewById(R.id.bt_continue);
                bt_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fetchTechnicalLossReportData(mTabsItem.getReportType(),FrequencyType,Date,MeterSerialNumber);
                    }
                });
                break;
            // Removes both overlays and shows the report, with the subscription panel hidden;
            // callers then show either the charts or the subscription panel.
            case "successful":
                if (ll_no_internet_connection_layout!=null)
                    mRootLayout.removeView(ll_no_internet_connection_layout);
                if (cv_data_not_available_layout!=null)
                    mRootLayout.removeView(cv_data_not_available_layout);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                llAnalyticalReport.setVisibility(View.VISIBLE);
                llSubscriptionNotAvailable.setVisibility(View.GONE);
                break;
            case "unsuccessful":
                swipeRefreshLayout.setVisibility(View.GONE);
                if (ll_no_internet_connection_layout!=null)
                    mRootLayout.removeView(ll_no_internet_connection_layout);
                if (cv_data_not_available_layout==null){
                    RelativeLayout.LayoutParams params_empty = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // The no-data card is placed below the monthly and yearly options row, so the
                    // toggles stay reachable.
                    params_empty.addRule(RelativeLayout.BELOW, R.id.llMonthlyAnnuallyOption);
                    View layout_no_inetnet_connection = getLayoutInflater().inflate(R.layout.report_data_not_available, null);
                    cv_data_not_available_layout= layout_no_inetnet_connection;
                    mRootLayout.addView(cv_data_not_available_layout, params_empty);

                }
                break;
        }
    }

    /**
     * Hides the report and shows the plan price. Both the row and the button start the same
     * credential fetch.
     */
    private void monthSubscriptionNotAvailable() {
        llAnalyticalReport.setVisibility(View.GONE);
        llSubscriptionNotAvailable.setVisibility(View.VISIBLE);
        // Shows plan_amount as it stands now, which is 0 until this instance receives a status 3
        // reply.
        tvSubscriptionAmount.setText("\u20B9 "+plan_amount);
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
     * Opens Razorpay Checkout with the order id and key from fetchPaymentCredentials, so it must
     * run only after those fields are set.
     */
    private void redirectToPaymentGateway() {
        Checkout checkout = new Checkout();
        checkout.setKeyID(razorpay_key_id);
        try {
            JSONObject options = new JSONObject();

            options.put("order_id", razorpay_order_id);
            options.put("name", "Brightwatt");
            String mEmail="";
            // A missing or blank email is sent as an empty string in the prefill block.
            if (SmartMeter.getInstance().getConsumerEmailAddress() != null && !(SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase(""))) {
                mEmail = SmartMeter.getInstance().getConsumerEmailAddress();
            }

            JSONObject preFill = new JSONObject();
            preFill.put("email", mEmail);
            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            options.put("prefill", preFill);
            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);
            // Any failure building the options or opening checkout is logged and nothing else is
            // shown.
            checkout.open(getActivity(), options);
        } catch(Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Requests a payment order for this meter, plan type and period. On status 0 it stores the
     * order ids and opens checkout; other outcomes show a toast or an alert for the HTTP code.
     */
    private void fetchPaymentCredentials() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading",getActivity());
            JsonObject param = new JsonObject();
            param.addProperty("serial_no", MeterSerialNumber);
            param.addProperty("plan_type", plan_type);
            // Date is the period currently shown, so the subscription is asked for that month or
            // year.
            param.addProperty("need_subscription_of", Date);
            mAPIService = ApiUtils.getAPIService();
            // The auth header is "GP " followed by the consumer's access token.
            mAPIService.ReportsRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), param).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject resultJson = null;
                        Gson gson = new Gson();
                        try {
                            // The body is converted back to JSON text with Gson so org.json can
                            // read fields such as status and the order ids.
                            resultJson = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (resultJson != null) {
                            try {
                                SmartMeter.getInstance().hideDialog();
                                if (resultJson.getInt("status") == 0) {
                                    gp_order_id = resultJson.getString("gp_order_id");
                                    razorpay_order_id = resultJson.getString("razorpay_order_id");
                                    razorpay_key_id = resultJson.getString("razorpay_key_id");
                                    // The order ids are also kept in the singleton, outside this
                                    // fragment.
                                    SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                    SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);
                                    redirectToPaymentGateway();
                                } else {
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Log.d(TAG, "exception :" + ex.toString());
                                    Toast.makeText(getActivity(), "Connection Error" , Toast.LENGTH_LONG).show();
                                }

                            }

                        } else {
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        SmartMeter.getInstance().hideDialog();
                        ((ReportsActivity)getActivity()).showAlert(getActivity(),response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getActivity(), "Connection Error" , Toast.LENGTH_SHORT).show();
                }
            });
        }

        else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The Date parameter shadows the field, so callers must set the field themselves if they want
     * later refreshes to reuse the value.
     */
    private void fetchTechnicalLossReportData(String reportType,String frequencyType,String Date, String meterSerialNumber) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // The refresh spinner shows while the request runs and is stopped in every response
            // and failure path.
            swipeRefreshLayout.setRefreshing(true);
            final com.google.gson.JsonObject params = new com.google.gson.JsonObject();
            // The serial number key comes from a string resource, while the other keys are
            // literals.
            params.addProperty(getResources().getString(R.string.serial_no), meterSerialNumber);
            params.addProperty("FrequencyType",frequencyType);
            params.addProperty("Date",Date);
            params.addProperty("ReportType",reportType);
            mAPIService = ApiUtils.getAPIService();
            // Posts to the "report-data-v2" endpoint with the same "GP " token header as the
            // payment call.
            mAPIService.FetchReportData("GP " + SmartMeter.getInstance().getConsumerAccessToken(),"report-data-v2",params).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        JSONObject resultJson = null;
                        Gson gson = new Gson();
                        try {
                            resultJson = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (resultJson!= null) {
                            try {
                                // This reply uses "Status" with a capital S. 0 draws the report, 1
                                // shows a warning dialog, 3 shows the subscription panel; other
                                // values only stop the spinner.
                                final int status = resultJson.getInt("Status");
                                if (status == 0) {
                                    // The whole reply is parsed into the response type and
                                    // replaces the singleton's cached report, which onResume and
                                    // every chart builder read.
                                    TechnicalLossReportResponse mTechnicalLossReportResponse= gson.fromJson(String.valueOf(resultJson), TechnicalLossReportResponse.class);
                                    SmartMeter.getInstance().setTechnicalLossReportResponse(mTechnicalLossReportResponse);
                                    if (SmartMeter.getInstance().getTechnicalLossReportResponse()!= null && SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().size() > 0) {
                                        changeLayoutVisibility("successful");
                                        initViewDataAvailable();
                                    }
                                    else changeLayoutVisibility("unsuccessful");
                                }
                                else if (status == 1) {
                                    ((ReportsActivity)getActivity()).showSweetAlertDialog(mContext,"Error","Something went wrong please retry","OK", SweetAlertDialog.WARNING_TYPE);
                                }
                                else if (status == 3) {
                                    // Plan fields are read before parsing, and any missing key
                                    // throws into the catch below, which skips the rest of this
                                    // branch.
                                    plan_amount= resultJson.getInt("plan_amount");
                                    plan_type= resultJson.getInt("plan_type");
                                    plan_duration_in_months= resultJson.getInt("plan_duration_in_months");

                                    TechnicalLossReportResponse mTechnicalLossReportResponse= gson.fromJson(String.valueOf(resultJson), TechnicalLossReportResponse.class);
                                    SmartMeter.getInstance().setTechnicalLossReportResponse(mTechnicalLossReportResponse);
                                    changeLayoutVisibility("successful");
                                    monthSubscriptionNotAvailable();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            swipeRefreshLayout.setRefreshing(false);
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        swipeRefreshLayout.setRefreshing(false);
                        SmartMeter.getInstance().hideDialog();
                        ((ReportsActivity)getActivity()).showAlert(getActivity(),response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getActivity(), "Connection Error" , Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            // With no network, no request is made; the no-connection overlay offers a retry of the
            // current query.
            swipeRefreshLayout.setRefreshing(false);
            changeLayoutVisibility("no_internet_connection");
            SmartMeter.getInstance().setmAfterHours(null);
        }
    }


}
