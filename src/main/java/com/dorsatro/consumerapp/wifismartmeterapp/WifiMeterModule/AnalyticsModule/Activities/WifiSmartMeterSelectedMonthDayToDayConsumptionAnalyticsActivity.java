/*
 * Shows one month's day-by-day meter consumption as a bar chart and a list, and opens an hourly
 * view for a tapped day. Meter and consumer details arrive as Intent extras in onCreate. onResume
 * then either draws from the month data cached in the SmartMeter singleton, or posts a request,
 * stores the parsed reply in that cache and draws from it. initView and both chart helpers read
 * that cached list, so it must be set before they run. Leaving through back or home clears the
 * cache so the next opening fetches again, and refresh refetches and overwrites the cache on
 * success.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorsatro.consumerapp.wifismartmeterapp.Other.RecyclerItemClickListener;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Activity.SelectedDateHourlyConsumptionActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.WifiSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.DailyWiseConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.SelectedMonthDayToDayConsumption;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs.CustomMarkerViewForBarGraphInWifiAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity extends BaseActivity {

    private final String TAG = "Selected Wifi Smart Meter DashBoard Monthly Consumption Day to Day Basis";
    @BindView(R.id.recyclerViewForDayToDayConsumption)
    RecyclerView mRecyclerViewForSelectedMonthDayToDayConsumption;
    @BindView(R.id.BarChartForSelectedMonthDayToDayConsumption)
    BarChart BarChartForSelectedMonthDayToDayConsumption;
    @BindView(R.id.cvDataAvailable)
    CoordinatorLayout cvDataAvailable;
    @BindView(R.id.llNoDataAvailable)
    LinearLayout llNoDataAvailable;
    @BindView(R.id.ll_diff_label_layout)
    LinearLayout llDiffLabelsLayout;

    private APIService mAPIService;
    private WifiSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter mUtilitySmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter;
    private RecyclerItemClickListener mDayClickListener;
    /**
     * Budget and price come from the extras, are sent in the request and are passed on to the
     * hourly screen; price also scales kWh into money on the chart when the meter is not a prepaid
     * Utility meter.
     */
    private double TotalAllottedBudgetInRupees, price, EnergyBudget;
    /**
     * date is the month sent to the server, and its part before the first hyphen is prefixed to a
     * tapped day's date for the hourly screen. These start as empty strings, but once an extras
     * bundle exists they hold what getStringExtra returns, which is null for an absent key. Later
     * equalsIgnoreCase calls on ConsumerMeterType and meterMode need them present.
     */
    private String ConsumerMeterSerialNumber = "", ConsumerProject = "", ConsumerMeterType = "", date = "", AssociatedDate = "";
    private int ConsumerPhaseType, IsDualSource;
    /**
     * Month and meter serial sent with every logging call; filled once in onCreate, so they keep
     * the values from the launching Intent.
     */
    private Map<String, String> EventParams = new HashMap<>();
    /**
     * Month names from R.array.month_list, indexed by month number minus one when labelling the x
     * axis.
     */
    String[] Month;
    private String meterMode = "", ConsumerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_consumption_dash_board);
        ButterKnife.bind(this);


        Month = getResources().getStringArray(R.array.month_list);

        // Extras are read only when a bundle is present; without one every field keeps its
        // initializer, so a request goes out with empty strings and zero amounts.
        if (getIntent().getExtras() != null) {
            date = getIntent().getStringExtra("Date");
            TotalAllottedBudgetInRupees = getIntent().getDoubleExtra("TotalAllottedBudgetInRupees", 0.0);
            price = getIntent().getDoubleExtra("Price", 0.0);
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            ConsumerProject = getIntent().getStringExtra("ConsumerProject");
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            ConsumerPhaseType = getIntent().getIntExtra("ConsumerMeterPhase", 0);
            meterMode = getIntent().getExtras().getString("MeterMode");
            ConsumerName = getIntent().getExtras().getString("ConsumerName");
            IsDualSource = getIntent().getExtras().getInt("IsDualSource");
            EnergyBudget = getIntent().getExtras().getDouble("EnergyBudget");
            AssociatedDate = getIntent().getExtras().getString("AssociatedDate");
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString("Month Consumption");
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
        // devices go through the string-based constructor.
        s.setSpan((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()) : new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace()))), 0,
                s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

        //Parameters for smart meter event logging
        EventParams.put("Month", date);
        EventParams.put("MeterSerialNumber", ConsumerMeterSerialNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs the screen as shown with true; the pause, stop and destroy hooks log the same event
        // name with false.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Month_Day_To_Day_Activity), EventParams, true);

        //Use cached data if present, otherwise fetch it from the server
        if (SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption() != null)
            initView();
        else
            fetchSelectedMonthDayToDayConsumptionData();

    }

    @Override
    protected void onPause() {
        super.onPause();

        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Month_Day_To_Day_Activity), EventParams, false);
    }

    @Override
    public void onBackPressed() {

        // Drops the cached month so the next time this screen opens it fetches from the server
        // instead of reusing this month's data.
        SmartMeter.getInstance().clearSelectedMonthDayToDayConsumption();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Month_Day_To_Day_Activity), EventParams, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Month_Day_To_Day_Activity), EventParams, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.selected_month_day_to_day_consumption_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // true is returned below for every item, so an id matching neither case is consumed
        // without action.
        switch (id) {
            case android.R.id.home:
                // Up navigation clears the cached month just as back does.
                SmartMeter.getInstance().clearSelectedMonthDayToDayConsumption();
                finish();
                break;
            case R.id.action_refresh:

                // Both layouts are hidden while the request runs. Status 0, status 2, failure and
                // offline paths each show one again; status 1, other statuses and HTTP errors
                // leave both hidden.
                llNoDataAvailable.setVisibility(View.GONE);
                cvDataAvailable.setVisibility(View.GONE);

                fetchSelectedMonthDayToDayConsumptionData();
                break;
        }

        return true;
    }

    private void initView() {
        // Shown first so the chart can draw; the empty-list check at the end may hide it again.
        cvDataAvailable.setVisibility(View.VISIBLE);

        // Labels and bars are built from the same cached list in the same order, so label i sits
        // under the bar with x index i; getDataSetForBarGraph also styles the axes as a side
        // effect.
        BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());

        BarChartForSelectedMonthDayToDayConsumption.setData(data);
        // Passing -1 indexes leaves no bar highlighted after the data is reset.
        BarChartForSelectedMonthDayToDayConsumption.highlightValue(-1, -1);
        BarChartForSelectedMonthDayToDayConsumption.animateXY(2000, 2000);
        BarChartForSelectedMonthDayToDayConsumption.getLegend().setEnabled(false);

        BarChartForSelectedMonthDayToDayConsumption.setDescription("");

        BarChartForSelectedMonthDayToDayConsumption.setBackgroundColor(Color.parseColor("#ffffff"));


        BarChartForSelectedMonthDayToDayConsumption.setDrawMarkerViews(true);
        CustomMarkerViewForBarGraphInWifiAnalytics mv = new CustomMarkerViewForBarGraphInWifiAnalytics(this, R.layout.custom_marker_view_for_bar_graph, 2);
        BarChartForSelectedMonthDayToDayConsumption.setMarkerView(mv);

        BarChartForSelectedMonthDayToDayConsumption.setNoDataText("No Analytical Data available");

        //Settings to the bar graph
        BarChartForSelectedMonthDayToDayConsumption.setDoubleTapToZoomEnabled(false);
        BarChartForSelectedMonthDayToDayConsumption.setPinchZoom(false);
        BarChartForSelectedMonthDayToDayConsumption.setScaleEnabled(false);
        // Redraws once all the settings above are applied.
        BarChartForSelectedMonthDayToDayConsumption.invalidate();


        //Showing different labels depending on meter mode and consumer mode
        if (ConsumerMeterType.equalsIgnoreCase("Utility") && meterMode.equalsIgnoreCase("Prepaid"))
            llDiffLabelsLayout.setVisibility(View.GONE);
        else
            llDiffLabelsLayout.setVisibility(View.VISIBLE);

        //Recycler View for Day to Day consumption
        mUtilitySmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter = new WifiSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter(price, ConsumerMeterType, meterMode);
        // A fresh adapter and layout manager are attached on each initView, including every return
        // to this screen through onResume. The adapter gets price, meter type and mode, the same
        // inputs that choose money or kWh for the chart.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewForSelectedMonthDayToDayConsumption.setLayoutManager(layoutManager);
        mRecyclerViewForSelectedMonthDayToDayConsumption.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewForSelectedMonthDayToDayConsumption.setAdapter(mUtilitySmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter);

        //Opening the hourly consumption of the touched day. The listener of an earlier initView
        //is taken off first, so one tap starts one screen.
        mRecyclerViewForSelectedMonthDayToDayConsumption.removeOnItemTouchListener(mDayClickListener);
        // The tapped position is used directly as an index into the cached daily list.
        mRecyclerViewForSelectedMonthDayToDayConsumption.addOnItemTouchListener(mDayClickListener = new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // We are getting date which we want to display hourly consumption
                SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();

                // Clearing the hourly cache just above makes the next screen load the tapped day
                // rather than an earlier day's hours. Non-Utility meters open the generic hourly
                // screen with fewer extras. Utility meters open the hour-to-hour screen, which
                // also gets project, category, grid id, name, meter IP, mode and the dual-source
                // flag.
                if (!ConsumerMeterType.equalsIgnoreCase("Utility")) {

                    String date = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getDate();
                    // The outer field date is reached through the Activity reference because the
                    // local date shadows it; only its part before the first hyphen is kept.
                    String[] year_month = WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this.date.split("-");

                    Intent i = new Intent(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, SelectedDateHourlyConsumptionActivity.class);
                    // Date becomes that prefix, a hyphen, then the day's own date string: with an
                    // outer date P-Q and a day date M-D, the extra is P-M-D.
                    i.putExtra("Date", year_month[0] + "-" + date);
                    i.putExtra("ConsumerMeterType", ConsumerMeterType);
                    i.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    i.putExtra("Phase", ConsumerPhaseType);
                    i.putExtra("BudgetInRupees", TotalAllottedBudgetInRupees);
                    i.putExtra("Price", price);
                    i.putExtra("showingTodayConsumption", false);

                    i.putExtra("AssociatedDate", AssociatedDate);

                    WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this.startActivity(i);
                } else {

                    String date = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getDate();
                    String[] year_month = WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this.date.split("-");
                    Intent i = new Intent(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.class);
                    i.putExtra("Date", year_month[0] + "-" + date);
                    i.putExtra("showingTodayConsumption", false);
                    i.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    i.putExtra("Phase", ConsumerPhaseType);
                    i.putExtra("BudgetInRupees", TotalAllottedBudgetInRupees);
                    i.putExtra("Price", price);
                    i.putExtra("ConsumerProject", ConsumerProject);
                    // Category, grid id and meter IP come from the analytics dashboard object in
                    // the singleton, which must already be set when a Utility day is tapped.
                    i.putExtra("Category", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getCategory());
                    i.putExtra("GridID", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                    i.putExtra("ConsumerName", ConsumerName);
                    i.putExtra("MeterIP", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP());
                    i.putExtra("ConsumerMeterType", ConsumerMeterType);
                    i.putExtra("MeterMode", meterMode);
                    i.putExtra("IsDualSource", IsDualSource);
                    i.putExtra("AssociatedDate", AssociatedDate);
                    WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this.startActivity(i);
                }


            }
        }));

        // An empty daily list swaps the chart and list for the no-data layout; otherwise the data
        // layout stays shown.
        if (SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption().size() <= 0) {

            llNoDataAvailable.setVisibility(View.VISIBLE);
            cvDataAvailable.setVisibility(View.GONE);
        } else {
            llNoDataAvailable.setVisibility(View.GONE);
            cvDataAvailable.setVisibility(View.VISIBLE);
        }
    }

    //Function used for setting x axis value for bar graph
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();

        List<DailyWiseConsumption> consumptionList = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption();

        for (int i = 0; i < consumptionList.size(); i++) {
            String date = consumptionList.get(i).getDate();
            // Each day's date is split on hyphens. The first part is read as a month number and
            // picks Month[n-1], and the second part follows it, so parts 3 and 15 give the third
            // month_list entry followed by 15. The first part must be numeric and within 1 to the
            // array length.
            xAxis.add(Month[Integer.parseInt(date.split("-")[0]) - 1] + " " + date.split("-")[1]);
        }
        return xAxis;
    }

    //Function used for setting y axis for bar graph consumption
    public ArrayList<BarDataSet> getDataSetForBarGraph() {

        Calendar mycal = Calendar.getInstance();
        // daysInMonth is taken from today's calendar rather than the shown month, and is only
        // printed.
        int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);

        System.out.println("Number of days in current month is : " + daysInMonth);

        ArrayList<BarDataSet> dataSets = null;

        //Setting the  values for bar graph
        ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();

        List<DailyWiseConsumption> consumptionList = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption();

        // One bar per day, with the day's list index as its x index.
        for (int i = 0; i < consumptionList.size(); i++) {
            float val;

            // Visualization 0 plots money, 1 plots kWh, and any other value plots zero-height
            // bars.
            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {

                // Prepaid Utility meters take the rupee amount from the server. Every other meter
                // multiplies kWh by price and casts to int before converting, so 3.7 kWh at price
                // 8.5 gives 31.45, truncated to 31 and plotted as 31.0.
                if (ConsumerMeterType.equalsIgnoreCase("Utility") && meterMode.equalsIgnoreCase("Prepaid")) {
                    val = (float) consumptionList.get(i).getConsumptionInRupees();
                } else
                    val = Float.parseFloat(Double.toString((int) (consumptionList.get(i).getConsumptionInKwh() * price)));
            } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                // kWh goes through Double.toString and Float.parseFloat, which yields the float
                // nearest the double's decimal text.
                val = Float.parseFloat(Double.toString((consumptionList.get(i).getConsumptionInKwh())));
            } else {
                val = 0;
            }


            BarEntry barEntry = new BarEntry(val, i);
            valueSet1.add(barEntry);
        }

        //Adding values into list of arrays
        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
        // setDrawValues(false) below hides per-bar numbers, so the value text size, typeface and
        // color set here apply only if value drawing is turned on.
        barDataSet1.setBarSpacePercent(60);
        barDataSet1.setValueTextSize(15);
        // Loads the font from assets on each call, that is on each initView.
        Typeface mTf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        barDataSet1.setValueTypeface(mTf);
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        barDataSet1.setDrawValues(false);
        barDataSet1.setColor(Color.parseColor("#E13C26"));
        barDataSet1.setBarShadowColor(Color.parseColor("#f5f5f5"));


        //Settings for bar graph X Axis
        XAxis xAxis = BarChartForSelectedMonthDayToDayConsumption.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12);

        //Setting for bar chart Y axis
        YAxis leftAxis = BarChartForSelectedMonthDayToDayConsumption.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTextSize(10);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));

        //Y axis data label disabling for right side
        BarChartForSelectedMonthDayToDayConsumption.getAxisRight().setEnabled(false);
        BarChartForSelectedMonthDayToDayConsumption.getAxisRight().setDrawLabels(false);
        BarChartForSelectedMonthDayToDayConsumption.getAxisLeft().setDrawLabels(true);

        //Background color finalising for bar chart
        BarChartForSelectedMonthDayToDayConsumption.setDrawGridBackground(false);
        BarChartForSelectedMonthDayToDayConsumption.setBackgroundColor(Color.rgb(255, 255, 255));
        // Bar shadows fill each bar slot with the light shadow color set on the data set above.
        BarChartForSelectedMonthDayToDayConsumption.setDrawBarShadow(true);

        //Adding bar data set to dataSets
        dataSets = new ArrayList<BarDataSet>();
        dataSets.add(barDataSet1);
        return dataSets;
    }

    //Function used to fetch selected month Day to Day consumption data from the server
    private void fetchSelectedMonthDayToDayConsumptionData() {

        // Offline, no request is made and the no-data layout is shown; hideDialog there runs even
        // though this call opened no dialog.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Fetching Daily wise consumption", this);

            //Adding parameters to JSON object
            JsonObject mJsonObject = new JsonObject();
            // Key names come from string resources, so the request body changes if those resources
            // change; serial, phase, budget, price, month, category and associated date are sent
            // for every meter type.
            mJsonObject.addProperty(getResources().getString(R.string.serial_no), ConsumerMeterSerialNumber);
            mJsonObject.addProperty(getResources().getString(R.string.phase), ConsumerPhaseType);
            mJsonObject.addProperty(getResources().getString(R.string.budget), TotalAllottedBudgetInRupees);
            mJsonObject.addProperty(getResources().getString(R.string.price), price);
            mJsonObject.addProperty(getResources().getString(R.string.date), date);
            mJsonObject.addProperty("ConsumerCategory", ConsumerMeterType);
            mJsonObject.addProperty("AssociatedDate", AssociatedDate);

            // Utility meters add mode, dual-source flag, energy budget and project, plus four
            // fields read from the analytics dashboard object in the singleton, which must be set
            // beforehand.
            if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                mJsonObject.addProperty("IsDualSource", IsDualSource);
                mJsonObject.addProperty("MeterMode", meterMode);
                mJsonObject.addProperty("EnergyBudget", EnergyBudget);
                mJsonObject.addProperty("Project", ConsumerProject);
                mJsonObject.addProperty(getResources().getString(R.string.category), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getCategory());
                mJsonObject.addProperty(getResources().getString(R.string.grid_id), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                mJsonObject.addProperty(getResources().getString(R.string.name_bill), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getNameBill());
                mJsonObject.addProperty(getResources().getString(R.string.meter_ip), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP());
            }
            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with a GP prefix. Retrofit on Android delivers both
            // callbacks on the main thread, so they may touch views directly.
            mAPIService.MonthlyConsumption("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) {

                    // The dialog is hidden first for every response; the later hideDialog calls
                    // repeat it in each branch.
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {

                        //Parsing  response to JSON object
                        Gson gson = new Gson();
                        JSONObject mJSONObject = null;
                        try {
                            // The body is serialised back to JSON text with Gson and reparsed with
                            // org.json so Status can be read before mapping. A parse failure
                            // leaves mJSONObject null and leads to the Connection Error toast.
                            String jsonResponse = new Gson().toJson(response.body());
                            mJSONObject = new JSONObject(jsonResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (mJSONObject != null) {

                            try {

                                // getInt throws JSONException when Status is absent or not
                                // numeric. The catch below then only hides the dialog and prints
                                // the trace, leaving the layouts as they were.
                                int status = mJSONObject.getInt("Status");

                                // Status 0 maps the whole reply into the month model, caches it in
                                // the singleton, then draws; status 1 shows a retry alert; status
                                // 2 shows the no-data layout; any other status changes nothing on
                                // screen.
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();

                                    // String.valueOf on the JSONObject gives its JSON text, which
                                    // Gson maps by field name onto
                                    // SelectedMonthDayToDayConsumption.
                                    SelectedMonthDayToDayConsumption mSelectedMonthDayToDayConsumption = gson.fromJson(String.valueOf(mJSONObject), SelectedMonthDayToDayConsumption.class);
                                    SmartMeter.getInstance().setmSelectedMonthDayToDayConsumption(mSelectedMonthDayToDayConsumption);
                                    initView();
                                } else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, SweetAlertDialog.WARNING_TYPE);
                                    mSweetAlertDialog.setTitleText("Error").setContentText("Something went wrong please retry").setConfirmText("OK").setConfirmClickListener(null);
                                    mSweetAlertDialog.show();
                                } else if (status == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                    llNoDataAvailable.setVisibility(View.VISIBLE);
                                    cvDataAvailable.setVisibility(View.GONE);
                                }
                                System.out.println("######################------------------completed fetched clicked Smart meter data from server--------------#############");

                            } catch (Exception exception) {
                                SmartMeter.getInstance().hideDialog();
                                exception.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // A non-2xx reply goes to the inherited showAlert with its HTTP code.
                        showAlert(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Network or conversion failures show a toast and the no-data layout, leaving
                    // any cached month untouched.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                    llNoDataAvailable.setVisibility(View.VISIBLE);
                    cvDataAvailable.setVisibility(View.GONE);
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
            llNoDataAvailable.setVisibility(View.VISIBLE);
            cvDataAvailable.setVisibility(View.GONE);
        }
    }
}
