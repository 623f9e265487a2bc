/*
 * Shows one meter's hour-by-hour consumption for a single date as a bar chart, with the day's
 * totals in kWh and rupees. onCreate reads the meter and date from the intent and builds the
 * action bar title. onResume renders the hourly object cached on the SmartMeter singleton if one
 * exists; otherwise fetchTodayConsumptionHourly posts the meter details, caches the parsed reply
 * in the singleton and calls initView. initView draws a single series for today, or for another
 * date a grouped chart that pairs it with the best-day hourly series from the singleton's
 * selected-month data. Leaving through back or up clears the cached object, so the next opening
 * fetches again.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterTodayConsumptionGraph.SelectedMeterDashBoardTodayConsumptionHourly;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs.CustomMarkerViewForBarGraphInWifiAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity extends BaseActivity {

    private static final String TAG = "Today Consumption DashBoard Activity";
    /**
     * Must hold three dash-separated parts with the 1-based month second and the day third,
     * because onCreate and initView index the split result; with the "" default, index 2 does not
     * exist and the title code throws.
     */
    private String Date = "";
    private String ConsumerMeterSerialNumber = "";
    /**
     * Read from the intent with a default of 0 and only forwarded to the server in the request
     * body.
     */
    private double BudgetInRupees;
    /**
     * Rupees per kWh: the on-screen rupee figures multiply energy by it, and with the default of 0
     * those products become 0.
     */
    private double Price;
    private int Phase;
    private APIService mAPIService;
    private String ConsumerMeterType = "";
    /**
     * Chooses the layout: true shows the instantaneous load and the single-series chart, false
     * shows the best-day comparison and the grouped chart.
     */
    private boolean showingTodayConsumption = false;
    /**
     * This field and the ones through IsDualSource are read only when ConsumerMeterType is
     * "Utility"; otherwise MeterMode stays "", so the prepaid checks in initView and
     * getDataSetForGroupedBarGraph are false.
     */
    private String ConsumerProject = "";
    private String Category = "";
    private String GridID = "";
    private String ConsumerName = "";
    private String MeterIP = "";
    private String MeterMode = "";
    private int IsDualSource;
    private String AssociatedDate = "";

    @BindView(R.id.tvInstantaneousLoad)
    CustomAppTextViewRegular1 tvInstantaneousLoad;

    @BindView(R.id.tvInstantLoadLastUpdatedTime)
    CustomAppTextViewRegular1 tvInstantLoadLastUpdatedTime;

    @BindView(R.id.tvTodayTotalConsumptionInkWh)
    CustomAppTextViewRegular1 tvTodayTotalConsumptionInkWh;

    @BindView(R.id.tvTodayTotalConsumptionInRupees)
    CustomAppTextViewRegular1 tvTodayTotalConsumptionInRupees;

    @BindView(R.id.tvBestDayTotalConsumptionInkWh)
    CustomAppTextViewRegular1 tvBestDayTotalConsumptionInkWh;

    @BindView(R.id.tvBestDayTotalConsumptionInRupees)
    CustomAppTextViewRegular1 tvBestDayTotalConsumptionInRupees;

    @BindView(R.id.BarChartHourToHourConsumption)
    BarChart mHourToHourConsumptionBarGraph;

    @BindView(R.id.GroupedBarChartHourToHourConsumption)
    BarChart mHourToHourConsumptionGroupedBarGraph;

    @BindView(R.id.tvLabelForSelectedDate)
    CustomAppTextViewRegular1 tvLabelForSelectedDate;

    @BindView(R.id.llCurrentConsumptionRate)
    LinearLayout llCurrentConsumptionRate;

    @BindView(R.id.llDailyConsumption)
    LinearLayout llDailyConsumption;

    @BindView(R.id.llNoDataAvailable)
    LinearLayout llNoDataAvailable;

    @BindView(R.id.labelForSelectedDayConsumptionComparisonWithBestDayConsumption)
    LinearLayout llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption;

    @BindView(R.id.llBestDayConsumptionInRupeesAndkWh)
    LinearLayout llBestDayConsumptionInRupeesAndkWh;

    @BindView(R.id.svSelectedDateConsumption)
    ScrollView svSelectedDateConsumption;
    /**
     * Found with findViewById rather than bound by ButterKnife; its spinner is stopped in every
     * outcome of fetchTodayConsumptionHourly.
     */
    private CustomSwipeRefreshLayout SwipeToRefresh;
    /**
     * Month names from R.array.month_list, indexed 0 to 11 by the month part of Date minus one.
     */
    String[] Month;
    String LabelForSelectedDateInGroupedBarGraph;
    /**
     * DecimalFormat uses only the last grouping interval, so this groups in threes with at most
     * two decimals: 1234567.891 gives "1,234,567.89" and 12.5 gives "12.5".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");

    private Context context;
    /**
     * Carries the meter serial and date to every EventLogging call; it is filled at the end of
     * onCreate so it holds the intent values.
     */
    private Map<String, String> EventParams = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_consumption_dash_board);
        ButterKnife.bind(this);
        context = this;

        // A pull gesture hides the no-data and content panels before refetching; initView or the
        // status-2 branch shows the right one again.
        SwipeToRefresh = (CustomSwipeRefreshLayout) findViewById(R.id.SwipeToRefresh);
        SwipeToRefresh.setColorSchemeResources(R.color.colorPrimary);

        SwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                llNoDataAvailable.setVisibility(View.GONE);
                llDailyConsumption.setVisibility(View.GONE);
                fetchTodayConsumptionHourly();
            }
        });
        // Loaded before the title is built, which indexes into it.
        Month=getResources().getStringArray(R.array.month_list);
        // Without extras every field keeps its default, and the Date split below then fails.
        if (getIntent().getExtras() != null) {
            Date = getIntent().getStringExtra("Date");
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            BudgetInRupees = getIntent().getDoubleExtra("BudgetInRupees", 0);
            Price = getIntent().getDoubleExtra("Price", 0);
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            showingTodayConsumption = getIntent().getBooleanExtra("showingTodayConsumption", false);
            Phase = getIntent().getIntExtra("Phase", 0);
            AssociatedDate = getIntent().getStringExtra("AssociatedDate");

            // Utility meters need extra identity fields in the request body, so they are read only
            // for that type.
            if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                ConsumerProject = getIntent().getStringExtra("ConsumerProject");
                Category = getIntent().getStringExtra("Category");
                GridID = getIntent().getStringExtra("GridID");
                ConsumerName = getIntent().getStringExtra("ConsumerName");
                MeterIP = getIntent().getStringExtra("MeterIP");
                MeterMode = getIntent().getStringExtra("MeterMode");
                IsDualSource = getIntent().getIntExtra("IsDualSource", 0);
            }
        }
        //Setting up ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title is "day monthName": for parts [year, "04", "09"], "04" parses to 4, index 3
        // picks the fourth month name, and the day text is kept as given, giving "09 " plus that
        // name.
        String[] start_date_arr = Date.split("-");
        SpannableString dateTitle = new SpannableString(start_date_arr[2] + " "+Month[Integer.parseInt(start_date_arr[1])-1]);
        // From API 28 TypefaceSpan accepts a Typeface; older releases accept only a family-name
        // string, so the typeface's string form is passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dateTitle.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, dateTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            dateTitle.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, dateTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(dateTitle);

        //Setting up Parameter for Event Logging
        EventParams.put("MeterSerialNumber",ConsumerMeterSerialNumber);
        EventParams.put("Date",Date);
    }

    /**
     * Logs the start event (true), then renders from the singleton cache if present and fetches
     * only when it is empty, so returning to this screen does not call the server again.
     */
    @Override
    protected void onResume() {

        //Event Logging Initiated
        UtilFunctions.EventLogging(WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this,getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity),EventParams,true);
        if (SmartMeter.getInstance()
                .getmSelectedMeterDashBoardTodayConsumptionHourly() != null) {
            initView();
        } else {
            fetchTodayConsumptionHourly();
        }
        super.onResume();
    }

    /**
     * onPause, onStop and onDestroy each log the end event (false), so finishing the screen sends
     * it once from each of the three.
     */
    @Override
    protected void onPause() {
        //End Event Logging
        UtilFunctions.EventLogging(WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this,getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity),EventParams,false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //End Event Logging
        UtilFunctions.EventLogging(WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this,getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity),EventParams,false);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        //End Event Logging
        UtilFunctions.EventLogging(WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this,getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity),EventParams,false);
        super.onStop();
    }

    /**
     * Clears the cached hourly object so the next opening, possibly for another date, fetches
     * instead of rendering this date's data.
     */
    @Override
    public void onBackPressed() {
        //flush the values while leaving the dash board
        SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.selected_day_hourly_consumption_menu, menu);
        return true;
    }

    /**
     * Up behaves like back by clearing the cache before finishing; refresh hides the panels and
     * refetches like the swipe gesture. Returns true for every item, including ones not matched
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
            {
                SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();
                this.finish();
            }
            break;

            case R.id.action_refresh:
            {
                llNoDataAvailable.setVisibility(View.GONE);
                llDailyConsumption.setVisibility(View.GONE);
                fetchTodayConsumptionHourly();
            }
            break;
        }

        return true;
    }

    /**
     * Reads everything from the singleton's hourly object, which must be non-null; it is called
     * only right after that object is set or when onResume found it present.
     */
    private void initView() {
        llDailyConsumption.setVisibility(View.VISIBLE);
        svSelectedDateConsumption.setVisibility(View.VISIBLE);

        if (showingTodayConsumption) {
            llCurrentConsumptionRate.setVisibility(View.VISIBLE);

            // For example, a load of 1.5 and a Price of 7 give "1.5 kW/hr-₹ 10.5/hr"; the rupee
            // part is the load times Price.
            tvInstantaneousLoad.setText(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getInstantaneousLoad()) + " kW/hr" + "-"+ "\u20B9 " + df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getInstantaneousLoad()* Price) + "/hr");

            Log.d("azz", "last update 1 :" + SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getTime() );
            // ":00" is appended to the server time, just as the x-axis labels append ":00:00" to
            // an hour, so the converter always gets a three-part time string.
            tvInstantLoadLastUpdatedTime.setText("Last updated: " + UtilFunctions.from24HrFormatTo12HrFormat( SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getTime() +":00"));

            // Prepaid utility meters take today's rupees from the server's price total; other
            // meters use energy times Price. Both are cast to int first, so 3.7 kWh × 8 = 29.6
            // shows as "29".
            if (ConsumerMeterType.equalsIgnoreCase("Utility") && MeterMode.equalsIgnoreCase("Prepaid")) {
                tvTodayTotalConsumptionInkWh.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday())));
                tvTodayTotalConsumptionInRupees.setText(String.valueOf(df.format((int)SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyPriceConsumptionToday())));
            } else {
                tvTodayTotalConsumptionInkWh.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday())));
                tvTodayTotalConsumptionInRupees.setText(String.valueOf(df.format((int)(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday() * Price))));
            }

            // The best-day comparison belongs only to past dates, so today hides it and the
            // grouped chart.
            llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption.setVisibility(View.GONE);
            llBestDayConsumptionInRupeesAndkWh.setVisibility(View.GONE);
            mHourToHourConsumptionGroupedBarGraph.setVisibility(View.GONE);
            mHourToHourConsumptionBarGraph.setVisibility(View.VISIBLE);

            // Labels and entries both come from the same getHourlyWiseKwh list, so they have equal
            // counts; building the data sets also styles this chart's axes as a side effect.
            BarData TodayConsumptionHourlyBarData = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
            mHourToHourConsumptionBarGraph.setData(TodayConsumptionHourlyBarData);
            mHourToHourConsumptionBarGraph.animateXY(2000, 2000);
            // Passing -1 for both indexes clears any highlight left from an earlier render.
            mHourToHourConsumptionBarGraph.highlightValue(-1,-1);
            mHourToHourConsumptionBarGraph.getLegend().setEnabled(false);
            mHourToHourConsumptionBarGraph.setDescription("");
            mHourToHourConsumptionBarGraph.setBackgroundColor(Color.parseColor("#ffffff"));
            //Custom Marker View
            mHourToHourConsumptionBarGraph.setDrawMarkerViews(true);
            CustomMarkerViewForBarGraphInWifiAnalytics mv = new CustomMarkerViewForBarGraphInWifiAnalytics(context, R.layout.custom_marker_view_for_bar_graph, 1);
            mHourToHourConsumptionBarGraph.setMarkerView(mv);
            // Zoom is turned off so the fixed hourly axis stays fully in view.
            mHourToHourConsumptionBarGraph.setScaleEnabled(false);
            mHourToHourConsumptionBarGraph.setPinchZoom(false);
            mHourToHourConsumptionBarGraph.setDoubleTapToZoomEnabled(false);
            mHourToHourConsumptionBarGraph.invalidate();

        } else if (!showingTodayConsumption) {

            llCurrentConsumptionRate.setVisibility(View.GONE);
            // Prepaid utility meters get no best-day panel; other meters read best-day totals from
            // the singleton's selected-month object, which must already be loaded by the screen
            // that opened this one.
            if (ConsumerMeterType.equalsIgnoreCase("Utility") && MeterMode.equalsIgnoreCase("Prepaid")) {
                llBestDayConsumptionInRupeesAndkWh.setVisibility(View.GONE);
                llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption.setVisibility(View.GONE);
            } else {
                llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption.setVisibility(View.VISIBLE);
                llBestDayConsumptionInRupeesAndkWh.setVisibility(View.VISIBLE);
                tvBestDayTotalConsumptionInkWh.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getBestDayTotalConsumptionInEnergy())));
                tvBestDayTotalConsumptionInRupees.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getBestDayTotalConsumptionInRupees())));
            }

            // Unlike the today branch, the rupee total here comes from the server price for every
            // meter type and is not truncated: 93.456 shows as "93.46".
            tvTodayTotalConsumptionInkWh.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday())));
            tvTodayTotalConsumptionInRupees.setText(String.valueOf(df.format( SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyPriceConsumptionToday())));

            mHourToHourConsumptionBarGraph.setVisibility(View.GONE);
            mHourToHourConsumptionGroupedBarGraph.setVisibility(View.VISIBLE);

            // The same day-and-month text as the title, shown beside the grouped chart's label.
            String[] start_date_arr = Date.split("-");
            LabelForSelectedDateInGroupedBarGraph=start_date_arr[2] + " "+Month[Integer.parseInt(start_date_arr[1])-1];
            tvLabelForSelectedDate.setText(" : "+ LabelForSelectedDateInGroupedBarGraph);

            // The data set list holds one series when there is no best-day data and two otherwise.
            BarData TodayConsumptionHourlyGroupedBarData = new BarData(getXAxisValuesForBarGraph(), getDataSetForGroupedBarGraph());
            mHourToHourConsumptionGroupedBarGraph.setData(TodayConsumptionHourlyGroupedBarData);
            mHourToHourConsumptionGroupedBarGraph.animateXY(2000, 2000);
            mHourToHourConsumptionGroupedBarGraph.getLegend().setEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.setDescription("");
            mHourToHourConsumptionGroupedBarGraph.setBackgroundColor(Color.parseColor("#ffffff"));
            //Custom Marker View
            mHourToHourConsumptionGroupedBarGraph.setDrawMarkerViews(true);
            CustomMarkerViewForBarGraphInWifiAnalytics mv = new CustomMarkerViewForBarGraphInWifiAnalytics(context, R.layout.custom_marker_view_for_bar_graph, 1);
            mHourToHourConsumptionGroupedBarGraph.setMarkerView(mv);
            mHourToHourConsumptionGroupedBarGraph.setScaleEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.setPinchZoom(false);
            mHourToHourConsumptionGroupedBarGraph.setDoubleTapToZoomEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.invalidate();

        }
    }

    /**
     * Builds one label per hourly entry by appending ":00:00" to its timestamp and converting it
     * to 12-hour form, so bar i lines up with hour entry i.
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {

        ArrayList<String> xAxis = new ArrayList<String>();
        for (int i = 0; i < SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().size(); i++) {
            xAxis.add(UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getTimestamp()+":00:00"));
        }
        return xAxis;
    }

    /**
     * Builds the single today series. ConsumptionVisualization 0 plots each hour's server price
     * and 1 plots its energy; any other value leaves price unchanged, so every bar stays 0. Also
     * applies axis and background styling to the single chart.
     */
    public ArrayList<BarDataSet> getDataSetForBarGraph()
    {
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Declared outside the loop, so a value not set in an iteration carries over from the
        // previous one.
        float price = 0f;

        for (int i = 0; i < SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().size(); i++)
        {
            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                price = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedPrice();
            }
            //0-Currency/Price 1-Energy
            else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                price = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedEnergy();
            }
            // The second argument is the x index, matching label i from getXAxisValuesForBarGraph.
            entries.add(new BarEntry(price, i));
        }

        BarDataSet barDataSet1 = new BarDataSet(entries, "");
        // Leaves 40 percent of each slot empty between bars.
        barDataSet1.setBarSpacePercent(40f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        // Values are not drawn on the bars; the marker view shows a bar's value when it is tapped.
        barDataSet1.setDrawValues(false);
        barDataSet1.setColor(Color.parseColor("#E13C26"));
        barDataSet1.setBarShadowColor(Color.parseColor("#E5E7E6"));


        //customizing x-axis
        XAxis xAxis = mHourToHourConsumptionBarGraph.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xAxis.setTextSize(10f);

        //customizing Y axisLeft (left side label shown)
        YAxis axisLeft = mHourToHourConsumptionBarGraph.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Color.parseColor("#E3E3E3"));
        axisLeft.setGridLineWidth(0.35f);
        axisLeft.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        //customizing Y axisRight ((right side label hidden))
        mHourToHourConsumptionBarGraph.getAxisRight().setEnabled(false);
        mHourToHourConsumptionBarGraph.getAxisRight().setDrawLabels(false);
        mHourToHourConsumptionBarGraph.getAxisLeft().setDrawLabels(true);

        //Customizing thr Background
        mHourToHourConsumptionBarGraph.setDrawGridBackground(false);
        mHourToHourConsumptionBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));


        // Draws a shadow behind each bar in the shadow color set above.
        mHourToHourConsumptionBarGraph.setDrawBarShadow(true);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(barDataSet1);
        return dataSets;
    }

    /**
     * Builds today's series and the best-day series for the grouped chart. The best-day hourly
     * list is indexed with today's index i, so it must be empty or at least as long as today's
     * list. In rupee mode a prepaid utility meter uses the server's hourly price and other meters
     * use energy times Price, while best-day bars always use their stored price.
     */
    public ArrayList<BarDataSet> getDataSetForGroupedBarGraph(){
        ArrayList<BarEntry> Todayentries = new ArrayList<>();
        ArrayList<BarEntry> SelectedDateentries = new ArrayList<>();
        float TodayKwh = 0f;
        float SelectedDateKwh = 0f;

        for (int i = 0; i < SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().size(); i++)
        {
            //0-Currency/Price 1-Energy
            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {

                //when MeterMode is Prepaid and ConsumerMeterType is Utility then the values should be for ConsumedPrice
                if (ConsumerMeterType.equalsIgnoreCase("Utility") && MeterMode.equalsIgnoreCase("Prepaid")) {
                    TodayKwh = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedPrice();
                } else {
                    // For example, 2.5 kWh at a Price of 8 gives a bar of 20.
                    TodayKwh = (float) ((float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedEnergy() * Price);
                }

                //checking best day data is present or not
                if(SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size()==0)
                {
                    SelectedDateKwh = 0;
                }
                else
                {
                    //data is present
                    SelectedDateKwh = (float) SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getConsumedPrice();
                }

            }
            //0-Currency/Price 1-Energy
            else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                TodayKwh = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedEnergy();
                //checking best day data is present or not
                if(SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size()==0)
                {
                    SelectedDateKwh = 0;
                }
                else
                {
                    //data is present
                    SelectedDateKwh = (float) SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getConsumedEnergy();
                }
            }

            // With no best-day data only today's entry is added, so the chart is not padded with
            // zero-height bars.
            if(SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size()<=0)
            {
                //not to show empty bar
                Todayentries.add(new BarEntry(TodayKwh, i));
            }
            else
            {

                Todayentries.add(new BarEntry(TodayKwh, i));
                SelectedDateentries.add(new BarEntry(SelectedDateKwh, i));
            }
        }


        //if best day data does not exist then showing only one bar
        if(SmartMeter.getInstance().getmSelectedMonthOnDashBoardDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size()<=0) {
            BarDataSet barDataSetToday = new BarDataSet(Todayentries, "");
            barDataSetToday.setBarSpacePercent(60f);
            barDataSetToday.setValueTextSize(15f);
            barDataSetToday.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSetToday.setValueTextColor(Color.parseColor("#000000"));
            barDataSetToday.setDrawValues(false);
            barDataSetToday.setColor(Color.parseColor("#E13C26"));
            barDataSetToday.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSetToday.setBarShadowColor(Color.parseColor("#E5E7E6"));



            //customizing x-axis
            XAxis xAxis = mHourToHourConsumptionGroupedBarGraph.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.parseColor("#ff6a00"));
            xAxis.setTextSize(10f);
            xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

            //customizing Y axisLeft (left side label shown)
            YAxis axisLeft = mHourToHourConsumptionGroupedBarGraph.getAxisLeft();
            axisLeft.setDrawAxisLine(true);
            axisLeft.setDrawGridLines(false);
            axisLeft.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

            //customizing Y axisRight ((right side label hidden))
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setDrawLabels(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisLeft().setDrawLabels(true);

            //Customizing thr Background
            mHourToHourConsumptionGroupedBarGraph.setDrawGridBackground(false);
            mHourToHourConsumptionGroupedBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));


            mHourToHourConsumptionGroupedBarGraph.setDrawBarShadow(true);
            ArrayList<BarDataSet> dataSetsToday = new ArrayList<BarDataSet>();
            dataSetsToday.add(barDataSetToday);
            return dataSetsToday;
        }
        else
        {
            // Two-series branch: today's set is added first and best day second, so each hour
            // shows today's bar followed by the best-day bar.
            BarDataSet barDataSetToday = new BarDataSet(Todayentries, "");
            barDataSetToday.setBarSpacePercent(60f);
            barDataSetToday.setValueTextSize(15f);
            barDataSetToday.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSetToday.setValueTextColor(Color.parseColor("#000000"));
            barDataSetToday.setDrawValues(false);
            barDataSetToday.setColor(Color.parseColor("#E13C26"));
            barDataSetToday.setBarShadowColor(Color.parseColor("#E5E7E6"));

            BarDataSet barDataSetSelectedDate = new BarDataSet(SelectedDateentries, "");
            barDataSetSelectedDate.setBarSpacePercent(60f);
            barDataSetSelectedDate.setValueTextSize(15f);
            barDataSetSelectedDate.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSetSelectedDate.setValueTextColor(Color.parseColor("#000000"));
            barDataSetSelectedDate.setDrawValues(false);
            barDataSetSelectedDate.setColor(Color.parseColor("#20278c"));
            barDataSetSelectedDate.setBarShadowColor(Color.parseColor("#E5E7E6"));


            //customizing x-axis
            XAxis xAxis = mHourToHourConsumptionGroupedBarGraph.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.parseColor("#ff6a00"));
            xAxis.setTextSize(10f);
            xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

            //customizing Y axisLeft (left side label shown)
            YAxis axisLeft = mHourToHourConsumptionGroupedBarGraph.getAxisLeft();
            axisLeft.setDrawAxisLine(true);
            axisLeft.setDrawGridLines(false);
            axisLeft.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

            //customizing Y axisRight ((right side label hidden))
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setDrawLabels(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisLeft().setDrawLabels(true);

            //Customizing thr Background
            mHourToHourConsumptionGroupedBarGraph.setDrawGridBackground(false);
            mHourToHourConsumptionGroupedBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));


            ArrayList<BarDataSet> dataSetsToday = new ArrayList<BarDataSet>();
            dataSetsToday.add(barDataSetToday);
            dataSetsToday.add(barDataSetSelectedDate);
            return dataSetsToday;
        }

    }

    //Fetch Today Consumption hourly
    private void fetchTodayConsumptionHourly() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            if (showingTodayConsumption) {
                SmartMeter.getInstance().showDialog(getString(R.string.msg_today_consumption), WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this);
            } else if (!showingTodayConsumption) {
                SmartMeter.getInstance().showDialog("Loading Consumption", WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this);
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(getResources().getString(R.string.serial_no), ConsumerMeterSerialNumber);
            jsonObject.addProperty(getResources().getString(R.string.phase), Phase);
            jsonObject.addProperty(getResources().getString(R.string.budget), BudgetInRupees);
            jsonObject.addProperty(getResources().getString(R.string.price), Price);
            jsonObject.addProperty(getResources().getString(R.string.date), Date);
            jsonObject.addProperty("ConsumerCategory", ConsumerMeterType);
            jsonObject.addProperty("AssociatedDate", AssociatedDate);
            if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                jsonObject.addProperty(getResources().getString(R.string.project), ConsumerProject);
                jsonObject.addProperty(getResources().getString(R.string.category), Category);
                jsonObject.addProperty(getResources().getString(R.string.grid_id), GridID);
                jsonObject.addProperty(getResources().getString(R.string.name_bill), ConsumerName);
                jsonObject.addProperty(getResources().getString(R.string.meter_ip), MeterIP);
                jsonObject.addProperty("MeterMode", MeterMode);
                jsonObject.addProperty("IsDualSource", IsDualSource);
            }

            // A service instance is obtained on every fetch rather than kept between calls.
            mAPIService = ApiUtils.getAPIService();
            // The token is sent with a "GP " prefix. The callback is raw, so the body is turned
            // back into JSON with Gson to read Status before being parsed into the model.
            mAPIService.HourlyConsumption("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    SwipeToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // A JSONException leaves jsonObject null, which leads to the
                            // "Connection Error" toast below.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                        if (jsonObject != null) {
                            int status = 0;
                            try {
                                status = jsonObject.getInt("Status");
                                // Status 0 means data: it is parsed, cached and rendered. 1 shows
                                // a retry alert, 2 shows the no-data panel, and any other value
                                // changes nothing on screen.
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    // The JSONObject is turned back into text so Gson can map it
                                    // onto the hourly model.
                                    SelectedMeterDashBoardTodayConsumptionHourly selectedMeterDashBoardTodayConsumptionHourly=gson.fromJson(String.valueOf(jsonObject),SelectedMeterDashBoardTodayConsumptionHourly.class);
                                    // Caching it in the singleton lets onResume render again
                                    // without refetching, until back or up clears it.
                                    SmartMeter.getInstance().setmSelectedMeterDashBoardTodayConsumptionHourly(selectedMeterDashBoardTodayConsumptionHourly);
                                    initView();
                                } else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    new SweetAlertDialog(WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Error")
                                            .setContentText("Something went wrong please retry")
                                            .setConfirmText("OK")
                                            .setConfirmClickListener(null)
                                            .show();
                                } else if (status == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                    // No data for this date: the no-data panel replaces the
                                    // content and scroll views.
                                    llNoDataAvailable.setVisibility(View.VISIBLE);
                                    llDailyConsumption.setVisibility(View.GONE);
                                    svSelectedDateConsumption.setVisibility(View.GONE);
                                }
                                System.out.println("######################------------------completed fetched clicked Smart meter data from server--------------#############");
                            } catch (Exception e) {
                                SmartMeter.getInstance().hideDialog();
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // A non-2xx reply is handed to showAlert with its HTTP code.
                        showAlert(WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.this, response.code());


                    }
                }


                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    SwipeToRefresh.setRefreshing(false);
                    Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                }


            });
        } else {
            // No network: nothing is requested, the dialog and spinner are cleared, and a toast is
            // shown.
            SmartMeter.getInstance().hideDialog();
            SwipeToRefresh.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

}
