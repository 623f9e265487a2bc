/*
 * Shows the hourly electricity consumption of one meter for one day as bar charts, with day totals
 * in kWh and rupees. onCreate reads the meter, date, tariff and mode from the launching intent and
 * builds a day-and-month title. onResume then either draws from hourly data already held by the
 * SmartMeter singleton or calls fetchTodayConsumptionHourly, whose success path stores the server
 * result in that singleton and calls initView. initView picks one of two layouts: a single-series
 * chart plus the live load when showingTodayConsumption is set, or a grouped chart that can pair
 * each hour with the same hour of a best day read from the singleton's month data. Leaving through
 * back or the home button clears the stored hourly data, so the next open fetches again.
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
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
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.HourlyWiseConsumption;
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
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity extends BaseActivity {
    /**
     * Used only for a past day; mHourToHourConsumptionBarGraph below is used only for today, and
     * each branch of initView makes one of the two visible and hides the other.
     */
    @BindView(R.id.GroupedBarChartHourToHourConsumption)
    BarChart mHourToHourConsumptionGroupedBarGraph;
    /**
     * Set only on the today path, with the live load and its cost per hour at Price.
     */
    @BindView(R.id.tvInstantaneousLoad)
    CustomAppTextViewRegular1 tvInstantaneousLoad;

    @BindView(R.id.tvInstantLoadLastUpdatedTime)
    CustomAppTextViewRegular1 tvInstantLoadLastUpdatedTime;
    @BindView(R.id.BarChartHourToHourConsumption)
    BarChart mHourToHourConsumptionBarGraph;
    /**
     * Row holding the live load; initView shows it only on the today path.
     */
    @BindView(R.id.llCurrentConsumptionRate)
    LinearLayout llCurrentConsumptionRate;
    @BindView(R.id.llBestDayConsumptionInRupeesAndkWh)
    LinearLayout llBestDayConsumptionInRupeesAndkWh;
    @BindView(R.id.labelForSelectedDayConsumptionComparisonWithBestDayConsumption)
    LinearLayout llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption;
    /**
     * Container for totals and charts; it is hidden before each refetch and shown again only by
     * initView, so it stays hidden when the server reports no data.
     */
    @BindView(R.id.llDailyConsumption)
    LinearLayout llDailyConsumption;
    @BindView(R.id.tvTodayTotalConsumptionInkWh)
    CustomAppTextViewRegular1 tvTodayTotalConsumptionInkWh;
    @BindView(R.id.tvTodayTotalConsumptionInRupees)
    CustomAppTextViewRegular1 tvTodayTotalConsumptionInRupees;
    @BindView(R.id.tvBestDayTotalConsumptionInRupees)
    CustomAppTextViewRegular1 tvBestDayTotalConsumptionInRupees;
    @BindView(R.id.tvBestDayTotalConsumptionInkWh)
    CustomAppTextViewRegular1 tvBestDayTotalConsumptionInkWh;
    @BindView(R.id.tvLabelForSelectedDate)
    CustomAppTextViewRegular1 tvLabelForSelectedDate;
    /**
     * Taken from ApiUtils anew on every fetch, not once in onCreate.
     */
    private APIService mAPIService;
    /**
     * Shown when the server answers with Status 2; hidden again at the start of each refresh.
     */
    @BindView(R.id.llNoDataAvailable)
    LinearLayout llNoDataAvailable;
    private static final String TAG = "Today Consumption DashBoard Activity";
    /**
     * Day to show, taken from the intent and also sent unchanged in the request. It is split on
     * '-', where the second part is the 1-based month and the third the day; an empty value has no
     * third part, so the title parsing in onCreate throws.
     */
    private String Date = "";
    private String ConsumerMeterSerialNumber = "";
    /**
     * Compared case-insensitively with "Utility"; only for that type are the utility extras,
     * MeterMode among them, read.
     */
    private String ConsumerMeterType = "";
    /**
     * Chooses the today layout or the past-day layout in initView, and the loading message in
     * fetchTodayConsumptionHourly.
     */
    private boolean showingTodayConsumption = false;
    // Consumer Utility Details
    private double BudgetInRupees;
    /**
     * Tariff per kWh from the intent, 0.0 when the extra is absent; wherever rupees are derived as
     * kWh times Price, a missing extra therefore shows zero rupees.
     */
    private double Price;
    private String ConsumerProject = "";
    private String Category = "";
    private String GridID = "";
    private String ConsumerName = "";
    private String MeterIP = "";
    /**
     * Stays "" unless the meter type is Utility, so the checks for Utility plus "Prepaid" can only
     * pass for utility meters.
     */
    private String MeterMode = "";
    private String AssociatedDate = "";

    /**
     * Month names from R.array.month_list, indexed by month number minus one.
     */
    String[] Month;
    private int Phase;
    private int IsDualSource;
    /**
     * Java's DecimalFormat applies the size of the last group to all groups, so 1234567.891
     * formats as "1,234,567.89"; at most two fraction digits are kept and trailing zeros dropped,
     * so 12.50 shows as "12.5".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");
    private Context context;
    /**
     * Serial number and date, attached to every event logged in the lifecycle methods.
     */
    private Map<String, String> EventParams = new HashMap<>();
    /**
     * Day-and-month text built in initView for the past-day label.
     */
    String LabelForSelectedDateInGroupedBarGraph;
    /**
     * Pulling down runs the same refetch as the refresh menu item.
     */
    @BindView(R.id.SwipeToRefresh)
    CustomSwipeRefreshLayout SwipeToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_consumption_dash_board);
        ButterKnife.bind(this);
        context = this;
        SwipeToRefresh.setColorSchemeResources(R.color.colorPrimary);
        // Hiding both the content and the no-data panel first keeps old figures off screen while
        // the request runs; every outcome of fetchTodayConsumptionHourly stops the spinner again.
        SwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                llNoDataAvailable.setVisibility(View.GONE);
                llDailyConsumption.setVisibility(View.GONE);
                fetchTodayConsumptionHourly();
            }
        });
        // Loaded before the title is built below, because the title indexes it.
        Month = getResources().getStringArray(R.array.month_list);
        // Without extras every field keeps its default; the utility-only extras are read only for
        // that meter type, so MeterMode and IsDualSource keep their defaults otherwise.
        if (getIntent().getExtras() != null) {
            Date = getIntent().getStringExtra("Date");
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            BudgetInRupees = getIntent().getDoubleExtra("BudgetInRupees", 0.0);
            Price = getIntent().getDoubleExtra("Price", 0.0);
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            // Defaults to false, which selects the past-day layout.
            showingTodayConsumption = getIntent().getBooleanExtra("showingTodayConsumption", false);
            Phase = getIntent().getIntExtra("Phase", 0);
            AssociatedDate = getIntent().getStringExtra("AssociatedDate");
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

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);


        // A date whose parts are "07" and "15" after the year gives the title "15" plus a space
        // plus Month[6], the seventh name in month_list.
        String[] SelectedDay = Date.split("-");
        SpannableString s = new SpannableString(SelectedDay[2] + " " + Month[Integer.parseInt(SelectedDay[1]) - 1]);
        // From API 28, TypefaceSpan takes a Typeface directly; older levels only have the String
        // constructor, so the typeface is turned into a string there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace() + ""), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);

        // Filled once here and reused by every lifecycle log call.
        EventParams.put("MeterSerialNumber", ConsumerMeterSerialNumber);
        EventParams.put("Date", Date);
    }

    @Override
    protected void onResume() {
        // onResume logs this event with true, while onPause, onStop and onDestroy log it with
        // false, so leaving the screen normally logs false from both pause and stop.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity), EventParams, true);
        // When the singleton already holds hourly data it is drawn without a request; because a
        // successful fetch stores its result there, coming back from the background redraws the
        // same day with no network call.
        if (SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly() != null) {
            initView();
        } else {
            fetchTodayConsumptionHourly();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity), EventParams, false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity), EventParams, false);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_hourly_Consumption_Activity), EventParams, false);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Clearing the stored hourly data here and on the home button makes onResume on the next
        // open of this screen fetch instead of redrawing the previous day.
        SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.selected_day_hourly_consumption_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Home does the same clear as back, then closes the screen.
            case android.R.id.home:
                SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();
                finish();
                break;

            // Refresh hides both panels and refetches; a Status 0 answer replaces the cached data.
            case R.id.action_refresh: {
                llNoDataAvailable.setVisibility(View.GONE);
                llDailyConsumption.setVisibility(View.GONE);
                fetchTodayConsumptionHourly();
            }
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    /**
     * Reads every value from the singleton's hourly data, so it may only run once that data is
     * set: onResume checks for it and the fetch stores it first. Making llDailyConsumption visible
     * undoes the hiding done before a refetch.
     */
    private void initView() {
        llDailyConsumption.setVisibility(View.VISIBLE);
        if (showingTodayConsumption) {
            llCurrentConsumptionRate.setVisibility(View.VISIBLE);
            // With a load of 1.5 and Price 8 the text reads "1.5 kW/hr-₹ 12/hr".
            tvInstantaneousLoad.setText(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly()
                    .getInstantaneousLoad()) + " kW/hr" + "-" + "\u20B9" + " " + df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getInstantaneousLoad()
                    * Price) + "/hr");
            Log.d("azz", "last update 1 :" + SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getTime());
            // The stored time gets ":00" appended before it is converted to 12-hour form.
            tvInstantLoadLastUpdatedTime.setText("Last updated: " + UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getTime() + ":00"));
            // Utility prepaid meters show the server's price total; all others get rupees as kWh
            // times Price. In both branches the rupee value is cast to int before formatting, so
            // 45.9 shows as "45".
            if (ConsumerMeterType.equalsIgnoreCase("Utility") && MeterMode.equalsIgnoreCase("Prepaid")) {
                tvTodayTotalConsumptionInkWh.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday())));
                tvTodayTotalConsumptionInRupees.setText(String.valueOf(df.format((int) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyPriceConsumptionToday())));
            } else {
                tvTodayTotalConsumptionInkWh.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday())));
                tvTodayTotalConsumptionInRupees.setText(String.valueOf(df.format((int) (SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday() * Price))));
            }


            // The today layout has no best-day comparison, so both its label and its values are
            // hidden.
            llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption.setVisibility(View.GONE);
            llBestDayConsumptionInRupeesAndkWh.setVisibility(View.GONE);

            mHourToHourConsumptionGroupedBarGraph.setVisibility(View.GONE);

            mHourToHourConsumptionBarGraph.setVisibility(View.VISIBLE);
            // Java evaluates the arguments left to right, so the labels are built first;
            // getDataSetForBarGraph also styles this chart's axes before setData is called.
            BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
            mHourToHourConsumptionBarGraph.setData(data);
            mHourToHourConsumptionBarGraph.animateXY(2000, 2000);
            // The -1 indexes clear any bar highlight left from an earlier draw.
            mHourToHourConsumptionBarGraph.highlightValue(-1, -1);
            Legend l = mHourToHourConsumptionBarGraph.getLegend();
            l.setEnabled(false);
            mHourToHourConsumptionBarGraph.setDescription("");
            mHourToHourConsumptionBarGraph.setBackgroundColor(Color.parseColor("#ffffff"));
            mHourToHourConsumptionBarGraph.setDrawMarkerViews(true);

            // Touching a bar shows the custom marker view; scaling, pinch zoom and double-tap zoom
            // are all off, so the chart always shows every hour at once.
            CustomMarkerViewForBarGraphInWifiAnalytics mv = new CustomMarkerViewForBarGraphInWifiAnalytics(context, R.layout.custom_marker_view_for_bar_graph, 1);
            mHourToHourConsumptionBarGraph.setMarkerView(mv);
            mHourToHourConsumptionBarGraph.setScaleEnabled(false);
            mHourToHourConsumptionBarGraph.setPinchZoom(false);

            mHourToHourConsumptionBarGraph.setDoubleTapToZoomEnabled(false);
            mHourToHourConsumptionBarGraph.invalidate();
        } else if (!showingTodayConsumption) {
            llCurrentConsumptionRate.setVisibility(View.GONE);
            // Only for utility prepaid meters are the best-day panels hidden here; for other
            // meters their visibility is left as it was.
            if (ConsumerMeterType.equalsIgnoreCase("Utility") && MeterMode.equalsIgnoreCase("Prepaid")) {
                llBestDayConsumptionInRupeesAndkWh.setVisibility(View.GONE);
                llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption.setVisibility(View.GONE);
            }
            tvTodayTotalConsumptionInkWh.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyConsumptionToday())));
            tvTodayTotalConsumptionInRupees.setText(String.valueOf(df.format(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getEnergyPriceConsumptionToday())));


            mHourToHourConsumptionBarGraph.setVisibility(View.GONE);

            mHourToHourConsumptionGroupedBarGraph.setVisibility(View.VISIBLE);

            // Same day-and-month parsing as the title in onCreate.
            String[] SelectedDay = Date.split("-");
            LabelForSelectedDateInGroupedBarGraph = SelectedDay[2] + " " + Month[Integer.parseInt(SelectedDay[1]) - 1];

            tvLabelForSelectedDate.setText(" : " + LabelForSelectedDateInGroupedBarGraph);

            // getDataSetForGroupedBarGraph decides between one and two series and styles the
            // grouped chart's axes as a side effect.
            BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForGroupedBarGraph());
            mHourToHourConsumptionGroupedBarGraph.setData(data);
            mHourToHourConsumptionGroupedBarGraph.animateXY(2000, 2000);
            Legend l = mHourToHourConsumptionGroupedBarGraph.getLegend();
            l.setEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.setDescription("");
            mHourToHourConsumptionGroupedBarGraph.setBackgroundColor(Color.parseColor("#ffffff"));
            mHourToHourConsumptionBarGraph.setDrawMarkerViews(true);
            CustomMarkerViewForBarGraphInWifiAnalytics mv = new CustomMarkerViewForBarGraphInWifiAnalytics(context, R.layout.custom_marker_view_for_bar_graph, 1);
            mHourToHourConsumptionGroupedBarGraph.setMarkerView(mv);
            mHourToHourConsumptionGroupedBarGraph.setScaleEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.setPinchZoom(false);

            mHourToHourConsumptionGroupedBarGraph.setDoubleTapToZoomEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.invalidate();
        }

    }

    /**
     * Adds one label per hourly entry in list order, so label i belongs to the bar with x index i.
     * Each hour value gets ":00:00" appended to form a full time before conversion; an empty list
     * gives no labels and no bars.
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        for (int i = 0; i < SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().size(); i++) {
            xAxis.add(UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getTimestamp() + ":00:00"));
        }
        return xAxis;
    }

    /**
     * Builds the single series for today's chart. ConsumptionVisualization 0 plots each hour's
     * server price, 1 plots its energy, and any other value plots zero-height bars; here the price
     * is never derived from Price, whatever the meter mode.
     */
    public ArrayList<BarDataSet> getDataSetForBarGraph() {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        float price = 0;
        for (int i = 0; i < SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().size(); i++) {
            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                price = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedPrice();
            } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                price = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedEnergy();
            } else {
                price = 0f;
            }
            // In this chart API a BarEntry takes the value first and then the x index, which ties
            // the bar to label i from getXAxisValuesForBarGraph.
            entries1.add(new BarEntry(price, i));

        }



        BarDataSet barDataSet1 = new BarDataSet(entries1, "");
        // 40 percent of each slot is left as gap, against 60 in the grouped chart.
        barDataSet1.setBarSpacePercent(40);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        // Values are not drawn above the bars; they appear only through the marker view set in
        // initView.
        barDataSet1.setDrawValues(false);
        barDataSet1.setColor(Color.parseColor("#E13C26"));
        barDataSet1.setBarShadowColor(Color.parseColor("#E5E7E6"));
        // Styling the axes here acts on the single chart as a side effect; the right axis is
        // disabled, so only the left scale is drawn.
        XAxis xAxis = mHourToHourConsumptionBarGraph.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xAxis.setTextSize(10);

        YAxis yAxis = mHourToHourConsumptionBarGraph.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.parseColor("#E3E3E3"));
        yAxis.setGridLineWidth(0.35f);
        yAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        mHourToHourConsumptionBarGraph.getAxisRight().setEnabled(false);
        mHourToHourConsumptionBarGraph.getAxisRight().setDrawLabels(false);
        mHourToHourConsumptionBarGraph.getAxisLeft().setDrawLabels(true);
        mHourToHourConsumptionBarGraph.setDrawGridBackground(false);
        mHourToHourConsumptionBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));
        // Shadows fill each bar's full column behind it in the shadow color.
        mHourToHourConsumptionBarGraph.setDrawBarShadow(true);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();

        dataSets.add(barDataSet1);

        return dataSets;
    }

    /**
     * Builds one or two series for the past-day chart. With visualization 0, utility prepaid
     * meters plot the server's hourly price and other meters plot energy times Price, so 2.5 kWh
     * at Price 8 plots 20. Visualization 1 plots energy, and any other value plots zero.
     */
    public ArrayList<BarDataSet> getDataSetForGroupedBarGraph() {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        float price = 0;
        for (int i = 0; i < SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().size(); i++) {
            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                if (ConsumerMeterType.equalsIgnoreCase("Utility") && MeterMode.equalsIgnoreCase("Prepaid")) {
                    price = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedPrice();
                } else {
                    price = (float) ((float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedEnergy() * Price);
                }
            } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                price = (float) SmartMeter.getInstance().getmSelectedMeterDashBoardTodayConsumptionHourly().getHourlyWiseKwh().get(i).getConsumedEnergy();
            } else {
                price = 0f;
            }
            // When a best day exists, its value for the same hour is added as a second series, in
            // the same unit: its price when visualization is 0 and its energy when it is 1.
            if (SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size() <= 0) {
                entries1.add(new BarEntry(price, i));
            } else {
                entries1.add(new BarEntry(price, i));
                // Best-day hours are paired with the selected day by list position, not by
                // timestamp, so the best-day list needs at least as many entries as the selected
                // day's list.
                HourlyWiseConsumption bestDayHour = SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i);
                entries2.add(new BarEntry(SmartMeter.getInstance().getConsumptionVisualization() == 0 ? (float) bestDayHour.getConsumedPrice() : SmartMeter.getInstance().getConsumptionVisualization() == 1 ? (float) bestDayHour.getConsumedEnergy() : 0f, i));
            }
        }
        // With no best-day hours, a single series is returned and the grouped chart is styled like
        // the single chart.
        if (SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size() <= 0) {
            BarDataSet barDataSet1 = new BarDataSet(entries1, "");
            barDataSet1.setBarSpacePercent(60);
            barDataSet1.setValueTextSize(15f);
            barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSet1.setValueTextColor(Color.parseColor("#000000"));
            barDataSet1.setDrawValues(false);
            barDataSet1.setColor(Color.parseColor("#E13C26"));
            barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSet1.setBarShadowColor(Color.parseColor("#E5E7E6"));
            XAxis xAxis = mHourToHourConsumptionGroupedBarGraph.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // X labels on this chart get their own text color, and its left axis has no grid
            // lines, unlike the single chart.
            xAxis.setTextColor(Color.parseColor("#ff6a00"));
            xAxis.setTextSize(10f);
            xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            YAxis yAxis = mHourToHourConsumptionGroupedBarGraph.getAxisLeft();
            yAxis.setDrawAxisLine(true);
            yAxis.setDrawGridLines(false);
            yAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setDrawLabels(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisLeft().setDrawLabels(true);
            mHourToHourConsumptionGroupedBarGraph.setDrawGridBackground(false);
            mHourToHourConsumptionGroupedBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));
            mHourToHourConsumptionGroupedBarGraph.setDrawBarShadow(true);
            ArrayList<BarDataSet> dataSets = new ArrayList<>();

            dataSets.add(barDataSet1);

            return dataSets;
        } else {

            BarDataSet barDataSet1 = new BarDataSet(entries1, "");
            barDataSet1.setBarSpacePercent(60);
            barDataSet1.setValueTextSize(15f);
            barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSet1.setValueTextColor(Color.parseColor("#000000"));
            barDataSet1.setDrawValues(false);
            barDataSet1.setColor(Color.parseColor("#E13C26"));
            barDataSet1.setBarShadowColor(Color.parseColor("#E5E7E6"));


            // Second series for the best day, with the same spacing and text settings as the first
            // and its own bar color.
            BarDataSet barDataSet2 = new BarDataSet(entries2, "");
            barDataSet2.setBarSpacePercent(60);
            barDataSet2.setValueTextSize(15f);
            barDataSet2.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            barDataSet2.setValueTextColor(Color.parseColor("#000000"));
            barDataSet2.setDrawValues(false);
            barDataSet2.setColor(Color.parseColor("#20278c"));

            barDataSet2.setBarShadowColor(Color.parseColor("#E5E7E6"));


            XAxis xAxis = mHourToHourConsumptionGroupedBarGraph.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.parseColor("#ff6a00"));
            xAxis.setTextSize(10f);
            xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            YAxis yAxis = mHourToHourConsumptionGroupedBarGraph.getAxisLeft();
            yAxis.setDrawAxisLine(true);
            yAxis.setDrawGridLines(false);
            yAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setEnabled(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisRight().setDrawLabels(false);
            mHourToHourConsumptionGroupedBarGraph.getAxisLeft().setDrawLabels(true);
            mHourToHourConsumptionGroupedBarGraph.setDrawGridBackground(false);
            mHourToHourConsumptionGroupedBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));
            ArrayList<BarDataSet> dataSets = new ArrayList<>();

            // The order of the list sets the order of bars in each hour's group: selected day
            // first, best day second.
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);

            return dataSets;
        }

    }

    /**
     * Posts the meter serial, phase, budget, price, date, category and associated date to the
     * hourly endpoint, with the access token behind a "GP " prefix in the first argument. A
     * loading dialog shows a message that depends on the layout; without a network no request is
     * made.
     */
    private void fetchTodayConsumptionHourly() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            if (showingTodayConsumption) {
                SmartMeter.getInstance().showDialog(getString(R.string.msg_today_consumption), this);
            } else if (!showingTodayConsumption) {
                SmartMeter.getInstance().showDialog("Loading Consumption", this);
            }
            JsonObject data = new JsonObject();
            // Most keys come from string resources; ConsumerCategory and AssociatedDate are
            // written as literals.
            data.addProperty(getResources().getString(R.string.serial_no), ConsumerMeterSerialNumber);
            data.addProperty(getResources().getString(R.string.phase), Phase);
            data.addProperty(getResources().getString(R.string.budget), BudgetInRupees);
            data.addProperty(getResources().getString(R.string.price), Price);
            data.addProperty(getResources().getString(R.string.date), Date);
            data.addProperty("ConsumerCategory", ConsumerMeterType);
            data.addProperty("AssociatedDate", AssociatedDate);
            mAPIService = ApiUtils.getAPIService();

            // Retrofit on Android delivers enqueue callbacks on the main thread, so both handlers
            // update views directly.
            mAPIService.HourlyConsumption("GP " + SmartMeter.getInstance().getConsumerAccessToken(), data).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // The dialog and spinner are stopped first, so every later branch starts with
                    // no progress shown.
                    SmartMeter.getInstance().hideDialog();

                    SwipeToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Gson gsonSave = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // The body is turned back into JSON with Gson and parsed by org.json
                            // to read Status; if that parsing throws, jsonObject stays null and
                            // the "Network Error" alert is shown.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {

                                int Status = jsonObject.getInt("Status");
                                // Status 0 maps the same JSON onto
                                // SelectedMeterDashBoardTodayConsumptionHourly, stores it in the
                                // singleton in place of any cached day and draws it. Status 1
                                // shows a retry warning and Status 2 the no-data panel; any other
                                // value leaves the panels as they are.
                                if (Status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    final SelectedMeterDashBoardTodayConsumptionHourly mSelectedMeterDashBoardTodayConsumptionHourly = gsonSave.fromJson(String.valueOf(jsonObject), SelectedMeterDashBoardTodayConsumptionHourly.class);
                                    SmartMeter.getInstance().setmSelectedMeterDashBoardTodayConsumptionHourly(mSelectedMeterDashBoardTodayConsumptionHourly);
                                    initView();
                                } else if (Status == 1) {
                                    showSweetAlertDialog(PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (Status == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                    llNoDataAvailable.setVisibility(View.VISIBLE);
                                    llDailyConsumption.setVisibility(View.GONE);
                                }
                                System.out.println("######################------------------completed fetched clicked Smart meter data from server--------------#############");
                            } catch (Exception e) {
                                SmartMeter.getInstance().hideDialog();
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        // A non-2xx answer goes to showAlert with its HTTP code.
                        SmartMeter.getInstance().hideDialog();
                        showAlert(PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    SwipeToRefresh.setRefreshing(false);
                    Toast.makeText(PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // No request is made; if this came from a refresh, both panels stay hidden until the
            // next successful fetch.
            SmartMeter.getInstance().hideDialog();
            SwipeToRefresh.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }

    }

}
