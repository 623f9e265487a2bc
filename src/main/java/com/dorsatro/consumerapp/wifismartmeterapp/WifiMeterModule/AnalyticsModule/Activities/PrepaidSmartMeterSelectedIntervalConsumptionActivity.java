/*
 * Shows how energy or money was used across the slots of one chosen interval of a smart meter, as
 * a bar chart with a summary card above it. onCreate copies the interval's parameters from the
 * launching Intent into fields and clears any cached slot list. onResume then either draws from
 * the slot list cached in the SmartMeter singleton, or posts those parameters to the
 * ConsumptionInInterval endpoint, caches the reply and draws. initView, changeTopCard,
 * inflateGraph and the chart helpers all read that one cached list, so it must be non-empty before
 * any of them run. Tapping a bar shows that slot on the card, clearing the selection shows the
 * whole interval again, and the cache is cleared on back press and on destroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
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
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartkVAh;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartkWh;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.CustomMarker.CustomMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.SelectedIntervalConsumption.HourlyWiseKwh;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.SelectedIntervalConsumption.PrepaidSelectedIntervalConsumption;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepaidSmartMeterSelectedIntervalConsumptionActivity extends BaseActivity {

    private static final String TAG = "Today Consumption DashBoard Activity";
    @BindView(R.id.BarChartForHourlyConsumption)
    BarChart BarChartForHourlyConsumption;
    @BindView(R.id.cvToolTip)
    CardView cvToolTip;
    @BindView(R.id.tvStartTime)
    CustomAppTextViewRegular tvStartTime;
    @BindView(R.id.tvEndTime)
    CustomAppTextViewRegular tvEndTime;
    @BindView(R.id.tvConsumptionInInterval)
    CustomAppTextViewRegular tvConsumptionInInterval;
    @BindView(R.id.cvBarGraph)
    CardView cvBarGraph;
    /**
     * Month names loaded from R.array.month_list in onCreate. getDateFormat indexes this array by
     * month number minus one, so a month part of "04" reads entry 3.
     */
    String[] Month;
    @BindView(R.id.rlConsumptionInInterval)
    RelativeLayout rlConsumptionInInterval;
    @BindView(R.id.cvToolTipEBDG)
    CardView cvToolTipEBDG;
    @BindView(R.id.tvStartTimeEBDG)
    CustomAppTextViewRegular tvStartTimeEBDG;
    @BindView(R.id.tvEndTimeEBDG)
    CustomAppTextViewRegular tvEndTimeEBDG;
    @BindView(R.id.tvConsumptionEBDG)
    CustomAppTextViewMedium tvConsumptionEBDG;
    @BindView(R.id.tvConsumptionDivisionEBDG)
    CustomAppTextViewMedium tvConsumptionDivisionEBDG;
    @BindView(R.id.tvConsumptionInIntervalEBDG)
    CustomAppTextViewRegular tvConsumptionInIntervalEBDG;
    @BindView(R.id.ll_no_analytical_data_available)
    LinearLayout llNoDataAvailable;
    private APIService mAPIService;
    /**
     * Interval date taken from the Intent. It is only forwarded to the server, under the key held
     * in R.string.date.
     */
    private String Date = "";
    private String ConsumerMeterSerialNumber = "";
    private String ConsumerMeterType = "";
    /**
     * Budget, price and phase from the Intent are not used for display here. They are only copied
     * into the request body built by fetchIntervalConsumption.
     */
    private double BudgetInRupees;
    private double Price;
    private int Phase;
    private boolean showingTodayConsumption = false;
    private String ConsumerProject = "";
    private String Category = "";
    private String GridID = "";
    private String ConsumerName = "";
    private String MeterIP = "";
    private String MeterMode = "";
    /**
     * A value of 1 switches the whole screen to the split EB/DG layout: stacked bars, the EB/DG
     * card and the stacked marker layout. Any other value, including the default 0, uses the
     * single-value card and plain bars.
     */
    private int IsDualSource = 0;
    private String MeterType = "";
    /**
     * Interval totals per source, passed in by the caller. They are read from the Intent only when
     * IsDualSource is 1 and otherwise stay 0. The *_Units values and the money values fill the
     * whole-interval split on the card, while the previous prices are only echoed back to the
     * server.
     */
    private double EB_Consumption_Units, EB_Consumption, DG_Consumption, Previous_EB_Price, Previous_DG_Price;
    private double DG_Consumption_Units;
    /**
     * The slot marker and the interval bounds are sent to the server to select the slots.
     * start_time and last_time are also printed when the chart selection is cleared.
     */
    private String slot_first_or_last = "";
    private String AssociatedDate = "";
    private String start_time = "";
    private String last_time = "";
    private double TotalRecharge;
    private String InitiateAssociateDate = "";
    /**
     * Whole-interval totals supplied by the caller. changeTopCard(-1) shows one of these rather
     * than summing the fetched slots, so the card's total always comes from the Intent.
     */
    private double consumed_rupees;
    private double energy_consumed;
    private boolean backend_tariff_change;
    private boolean click;
    /**
     * Java's DecimalFormat groups by the interval after the last comma, which is three digits
     * here, and always keeps two decimals. For example, 12345.5 formats as "12,345.50" and 0
     * formats as "0.00".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    /**
     * Kept as a string rather than a boolean. Every check guards against null and compares it
     * case-insensitively to "true"; that choice switches unit labels and the y-axis formatter from
     * kWh to kVAh.
     */
    private String is_kvah_billing = "false";
    /**
     * Read with Bundle.getInt, so a missing extra gives 0. It is only forwarded to the server,
     * under the key spelled "EndToEndVizualization".
     */
    private int EndToEndVisualization;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_smart_meter_selected_interval_consumption);
        ButterKnife.bind(this);
        // Drops any slot list left in the singleton by an earlier screen, so the first onResume
        // always fetches data for this Intent's interval instead of drawing someone else's slots.
        SmartMeter.getInstance().clearPrepaidSelectedIntervalConsumption();
        Month = getResources().getStringArray(R.array.month_list);
        // Without extras, every field keeps its initial value, so the string fields stay "" and
        // the numbers stay 0.
        if (getIntent().getExtras() != null) {
            Date = getIntent().getStringExtra("Date");
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            BudgetInRupees = getIntent().getDoubleExtra("BudgetInRupees", 0);
            Price = getIntent().getDoubleExtra("Price", 0);
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            showingTodayConsumption = getIntent().getBooleanExtra("showingTodayConsumption", false);
            Phase = getIntent().getIntExtra("Phase", 0);
            AssociatedDate = getIntent().getStringExtra("AssociatedDate");
            start_time = getIntent().getStringExtra("start_time");
            last_time = getIntent().getStringExtra("last_time");
            TotalRecharge = getIntent().getDoubleExtra("TotalRecharge", 0);
            InitiateAssociateDate = getIntent().getStringExtra("InitiateAssociateDate");
            backend_tariff_change = getIntent().getBooleanExtra("backend_tariff_change", false);
            slot_first_or_last = getIntent().getStringExtra("slot_first_or_last");
            energy_consumed = getIntent().getDoubleExtra("energy_consumed", 0);
            consumed_rupees = getIntent().getDoubleExtra("consumed_rupees", 0);
            click = getIntent().getBooleanExtra("click", false);
            EndToEndVisualization = getIntent().getExtras().getInt("EndToEndVisualization");
            // Unlike the other settings, the kVAh flag comes from the singleton's dashboard info,
            // with "false" as the default when it is absent.
            is_kvah_billing = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("is_kvah_billing", "false");

            // Both categories read the same extras here. The category only matters later, in
            // fetchIntervalConsumption, where only "Utility" adds the project, grid and meter
            // fields to the body.
            if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                ConsumerProject = getIntent().getStringExtra("ConsumerProject");
                Category = getIntent().getStringExtra("Category");
                GridID = getIntent().getStringExtra("GridID");
                ConsumerName = getIntent().getStringExtra("ConsumerName");
                MeterIP = getIntent().getStringExtra("MeterIP");
                MeterMode = getIntent().getStringExtra("MeterMode");
                IsDualSource = getIntent().getIntExtra("IsDualSource", 0);
                MeterType = getIntent().getStringExtra("MeterType");
                // The per-source totals are only read for dual-source meters. For others the
                // fields stay 0, and changeTopCard never shows them.
                if (IsDualSource == 1) {
                    EB_Consumption_Units = getIntent().getDoubleExtra("EB_Consumption_Units", 0.0);
                    DG_Consumption_Units = getIntent().getDoubleExtra("DG_Consumption_Units", 0.0);
                    DG_Consumption = getIntent().getDoubleExtra("DG_Consumption", 0.0);
                    EB_Consumption = getIntent().getDoubleExtra("EB_Consumption", 0.0);
                    Previous_EB_Price = getIntent().getDoubleExtra("Previous_EB_Price", 0.0);
                    Previous_DG_Price = getIntent().getDoubleExtra("Previous_DG_Price", 0.0);
                }
            } else {
                ConsumerProject = getIntent().getStringExtra("ConsumerProject");
                Category = getIntent().getStringExtra("Category");
                GridID = getIntent().getStringExtra("GridID");
                ConsumerName = getIntent().getStringExtra("ConsumerName");
                MeterIP = getIntent().getStringExtra("MeterIP");
                MeterMode = getIntent().getStringExtra("MeterMode");
                IsDualSource = getIntent().getIntExtra("IsDualSource", 0);
                MeterType = getIntent().getStringExtra("MeterType");
                if (IsDualSource == 1) {
                    EB_Consumption_Units = getIntent().getDoubleExtra("EB_Consumption_Units", 0.0);
                    DG_Consumption_Units = getIntent().getDoubleExtra("DG_Consumption_Units", 0.0);
                    DG_Consumption = getIntent().getDoubleExtra("DG_Consumption", 0.0);
                    EB_Consumption = getIntent().getDoubleExtra("EB_Consumption", 0.0);
                    Previous_EB_Price = getIntent().getDoubleExtra("Previous_EB_Price", 0.0);
                    Previous_DG_Price = getIntent().getDoubleExtra("Previous_DG_Price", 0.0);
                }
            }
        }
        System.out.println("Meter Type : " + MeterType);
        System.out.println("Meter Mode : " + MeterMode);
        // The title is set as a SpannableString so the app's medium typeface can be applied to the
        // whole text, from index 0 to its length.
        final ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString mSpannableString = new SpannableString("Consumption In Interval");
        // TypefaceSpan only accepts a Typeface object from API 28 (P) onward. Older versions fall
        // back to the String constructor, which receives the typeface's string form as a family
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mSpannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, mSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            mSpannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, mSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mActionBar.setTitle(mSpannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen as entered (true). onPause, onStop and onDestroy log the same screen
        // name with false.
        UtilFunctions.EventLogging(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, getResources().getString(R.string.Prepaid_Smartmeter_Selected_Interval_Consumption_Activity), null, true);
        // The content stays hidden until initView has data to show. This also covers a return to
        // the screen after a failed fetch.
        rlConsumptionInInterval.setVisibility(View.GONE);
        // A cached, non-empty slot list exists only after a successful fetch by this screen,
        // because onCreate cleared the cache. Coming back from the background therefore redraws
        // without another request.
        if (SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption() != null && SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().size() > 0) {
            //To Initialize the Components
            initView();
        } else {
            //To Fetch Interval Consumption Data from Server
            fetchIntervalConsumption();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, getResources().getString(R.string.Prepaid_Smartmeter_Selected_Interval_Consumption_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, getResources().getString(R.string.Prepaid_Smartmeter_Selected_Interval_Consumption_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, getResources().getString(R.string.Prepaid_Smartmeter_Selected_Interval_Consumption_Activity), null, false);
        // Clears the cached slot list so that no later screen of this kind picks up this
        // interval's data.
        SmartMeter.getInstance().clearPrepaidSelectedIntervalConsumption();
    }

    //To Handle Back Button Pressed from device
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cache is cleared after the superclass call finishes. Leaving through the action
        // bar's up button reaches the same clear through onDestroy.
        SmartMeter.getInstance().clearPrepaidSelectedIntervalConsumption();
    }

    //To Handle Back Button Pressed from Actionbar
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow just finishes the screen. The method returns true for every item, so no
            // menu item ever reaches the superclass handler.
            finish();
        }
        return true;
    }

    //To Create the Menu on the ToolBar
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    //To Update the Options Menu
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    //To Initialize the View Components
    private void initView() {

        // Both containers are made visible here because onResume hid the outer layout and only the
        // fetch callback shows it on its own.
        rlConsumptionInInterval.setVisibility(View.VISIBLE);
        cvBarGraph.setVisibility(View.VISIBLE);
        // To Show the whole interval on the top card
        changeTopCard(-1);

        // The listener keeps the card in step with the chart selection. Tapping a bar shows that
        // slot's figures, and clearing the selection returns to the interval totals.
        BarChartForHourlyConsumption.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The entry's x-index equals the slot's position in the cached list, because
                // getDataSetForBarGraph creates each BarEntry with its loop index i.
                changeTopCard(e.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                System.out.println("Start Time and End Time");
                System.out.println(start_time);
                System.out.println(last_time);
                changeTopCard(-1);
            }
        });
        //To Inflate the Graph
        inflateGraph();
    }

    // To Change the top card of Graph
    private void changeTopCard(int pos) {
        // Builds the card text from the cached slot list. Each slot's start and last times are
        // strings of the form "date time", split on the space into a date part and a time part.
        // The value shown, money or energy, depends on meter type, mode and the visualization
        // setting. The method expects the cached list to be non-empty and pos to be either -1 or a
        // valid slot index.
        String StartDate;
        String StartTime;
        String EndDate;
        String EndTime;
        double ConsumptionInInterval = 0;
        // With -1 the card spans the interval. It runs from the first slot's start to the last
        // slot's end, and the total comes from the Intent rather than from the slots.
        if (pos == -1) {
            // For a start time such as "yyyy-MM-dd 14:00:00", element [0] goes to getDateFormat
            // and element [1] goes to getTimeFormat, which gives "02:00 PM".
            StartDate = getDateFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(0).getStartTime().split(" ")[0]);
            StartTime = getTimeFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(0).getStartTime().split(" ")[1]);
            EndDate = getDateFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().size() - 1).getLastTime().split(" ")[0]);
            EndTime = getTimeFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().size() - 1).getLastTime().split(" ")[1]);
            // RF meters in postpaid mode always show energy. Wifi meters in postpaid mode follow
            // the visualization setting. Every other combination, prepaid included, shows rupees.
            if ((MeterMode.equalsIgnoreCase("postpaid")) && MeterType.equalsIgnoreCase("RF")) {
                ConsumptionInInterval = energy_consumed;
            } else if (MeterType.equalsIgnoreCase("Wifi") && MeterMode.equalsIgnoreCase("postpaid")) {
                // A visualization setting of 0 means rupees and 1 means energy. Any other value
                // matches neither branch, so ConsumptionInInterval stays at its initial 0 and the
                // card shows "0.00".
                if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    ConsumptionInInterval = consumed_rupees;
                } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                    ConsumptionInInterval = energy_consumed;
                }
            } else {
                ConsumptionInInterval = consumed_rupees;
            }

        } else {
            // A single slot uses its own start and end times and its own per-slot value, picked by
            // the same rules as the whole interval.
            StartDate = getDateFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getStartTime().split(" ")[0]);
            StartTime = getTimeFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getStartTime().split(" ")[1]);
            EndDate = getDateFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getLastTime().split(" ")[0]);
            EndTime = getTimeFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getLastTime().split(" ")[1]);

            if (MeterType.equalsIgnoreCase("RF") && MeterMode.equalsIgnoreCase("postpaid")) {
                ConsumptionInInterval = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getEnergyConsumed();
            } else if (MeterType.equalsIgnoreCase("Wifi") && MeterMode.equalsIgnoreCase("postpaid")) {
                if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    ConsumptionInInterval = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getConsumedRupees();
                } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                    ConsumptionInInterval = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getEnergyConsumed();
                }
            } else {
                ConsumptionInInterval = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getConsumedRupees();
            }
        }
        // Exactly one of the two cards is visible at a time. The EB/DG card replaces the plain one
        // whenever the meter has two sources.
        if (IsDualSource == 1) {
            cvToolTip.setVisibility(View.GONE);
            cvToolTipEBDG.setVisibility(View.VISIBLE);

            tvStartTimeEBDG.setText(StartDate + " - " + StartTime);
            tvEndTimeEBDG.setText(EndDate + " - " + EndTime);

            // Energy totals get a kVAh or kWh suffix depending on is_kvah_billing. Money totals
            // get the rupee sign prefixed instead.
            if ((MeterMode.equalsIgnoreCase("postpaid")) && MeterType.equalsIgnoreCase("RF")) {
                if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                    tvConsumptionEBDG.setText(df.format(ConsumptionInInterval) + " kVAh");
                } else {
                    tvConsumptionEBDG.setText(df.format(ConsumptionInInterval) + " kWh");
                }
            } else if (MeterType.equalsIgnoreCase("Wifi") && MeterMode.equalsIgnoreCase("postpaid")) {
                if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    tvConsumptionEBDG.setText("\u20b9 " + df.format(ConsumptionInInterval));
                } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                    if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                        tvConsumptionEBDG.setText(df.format(ConsumptionInInterval) + " kVAh");
                    } else {
                        tvConsumptionEBDG.setText(df.format(ConsumptionInInterval) + " kWh");
                    }
                }
            } else {
                tvConsumptionEBDG.setText("\u20b9 " + df.format(ConsumptionInInterval));
            }

            // For the whole interval, the EB/DG split comes from the Intent fields. Unit fields
            // are used where energy is shown and money fields where rupees are shown, so the split
            // always matches the total above it.
            if (pos == -1) {
                if (MeterType.equalsIgnoreCase("RF") && MeterMode.equalsIgnoreCase("postpaid")) {
                    double Eb_Consumption = EB_Consumption_Units;
                    double Dg_Consumption = DG_Consumption_Units;
                    if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                        tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kVAh" + ", DG - " + df.format(Dg_Consumption) + " kVAh");
                    } else {
                        tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kWh" + ", DG - " + df.format(Dg_Consumption) + " kWh");
                    }
                } else if (MeterType.equalsIgnoreCase("Wifi") && MeterMode.equalsIgnoreCase("postpaid")) {
                    if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                        double Eb_Consumption = EB_Consumption;
                        double Dg_Consumption = DG_Consumption;
                        tvConsumptionDivisionEBDG.setText("EB - \u20b9 " + df.format(Eb_Consumption) + ", DG - \u20b9 " + df.format(Dg_Consumption));
                    } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                        double Eb_Consumption = EB_Consumption_Units;
                        double Dg_Consumption = DG_Consumption_Units;
                        if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                            tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kVAh" + ", DG - " + df.format(Dg_Consumption) + " kVAh");
                        } else {
                            tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kWh" + ", DG - " + df.format(Dg_Consumption) + " kWh");
                        }
                    }
                } else {
                    double Eb_Consumption = EB_Consumption;
                    double Dg_Consumption = DG_Consumption;
                    tvConsumptionDivisionEBDG.setText("EB - \u20b9 " + df.format(Eb_Consumption) + ", DG - \u20b9 " + df.format(Dg_Consumption));
                }
                // The bottom line always shows the source split in units, whatever the mode or
                // visualization, so in rupee mode the card shows both money and units.
                double Eb_Consumption_Units = EB_Consumption_Units;
                double Dg_Consumption_Units = DG_Consumption_Units;
                tvConsumptionInIntervalEBDG.setText("EB : " + df.format(Eb_Consumption_Units) + " Units" + ", DG : " + df.format(Dg_Consumption_Units) + " Units");

            } else {
                // For a single slot, the split is read from that slot's own EB/DG fields,
                // following the same unit-or-money choice as the whole-interval case.
                double Eb_Consumption;
                double Dg_Consumption;
                if ((MeterMode.equalsIgnoreCase("postpaid")) && MeterType.equalsIgnoreCase("RF")) {
                    Eb_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getEB_Consumption_Units();
                    Dg_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getDG_Consumption_Units();

                    if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                        tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kVAh" + ", DG - " + df.format(Dg_Consumption) + " kVAh");
                    } else {
                        tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kWh" + ", DG - " + df.format(Dg_Consumption) + " kWh");
                    }
                } else if (MeterType.equalsIgnoreCase("Wifi") && MeterMode.equalsIgnoreCase("postpaid")) {
                    if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                        Eb_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getEB_Consumption();
                        Dg_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getDG_Consumption();
                        tvConsumptionDivisionEBDG.setText("EB - \u20b9 " + df.format(Eb_Consumption) + ", DG - \u20b9 " + df.format(Dg_Consumption));
                    } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                        Eb_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getEB_Consumption_Units();
                        Dg_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getDG_Consumption_Units();
                        if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                            tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kVAh" + ", DG - " + df.format(Dg_Consumption) + " kVAh");
                        } else {
                            tvConsumptionDivisionEBDG.setText("EB - " + df.format(Eb_Consumption) + " kWh" + ", DG - " + df.format(Dg_Consumption) + " kWh");
                        }
                    }
                } else {
                    Eb_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getEB_Consumption();
                    Dg_Consumption = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getDG_Consumption();
                    tvConsumptionDivisionEBDG.setText("EB - \u20b9 " + df.format(Eb_Consumption) + ", DG - \u20b9 " + df.format(Dg_Consumption));
                }
                // As with the whole interval, the units line for one slot is always in units,
                // taken from that slot.
                double Eb_Consumption_Units = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getEB_Consumption_Units();
                double Dg_Consumption_Units = SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(pos).getDG_Consumption_Units();
                tvConsumptionInIntervalEBDG.setText("EB : " + df.format(Eb_Consumption_Units) + " Units" + ", DG : " + df.format(Dg_Consumption_Units) + " Units");

            }

        } else {
            // Single-source meters show one consumption line. Its prefix is "Consumption : " and
            // its unit or rupee choice follows the same rules as the EB/DG card.
            cvToolTipEBDG.setVisibility(View.GONE);
            cvToolTip.setVisibility(View.VISIBLE);
            tvStartTime.setText(StartDate + " - " + StartTime);
            tvEndTime.setText(EndDate + " - " + EndTime);
            if (MeterType.equalsIgnoreCase("RF") && MeterMode.equalsIgnoreCase("postpaid")) {
                if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                    tvConsumptionInInterval.setText("Consumption : " + df.format(ConsumptionInInterval) + " kVAh");
                } else {
                    tvConsumptionInInterval.setText("Consumption : " + df.format(ConsumptionInInterval) + " kWh");
                }
            } else if (MeterType.equalsIgnoreCase("Wifi") && MeterMode.equalsIgnoreCase("postpaid")) {
                if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    tvConsumptionInInterval.setText("Consumption : " + "\u20b9 " + df.format(ConsumptionInInterval));
                } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                    if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                        tvConsumptionInInterval.setText("Consumption : " + df.format(ConsumptionInInterval) + " kVAh");
                    } else {
                        tvConsumptionInInterval.setText("Consumption : " + df.format(ConsumptionInInterval) + " kWh");
                    }
                }
            } else {
                tvConsumptionInInterval.setText("Consumption : " + "\u20b9 " + df.format(ConsumptionInInterval));
            }

        }


    }

    // To Show the Graph from the Points
    private void inflateGraph() {
        // The x labels and the entries are both built from the same cached list, in the same
        // order, so the label at index i names bar i. Both helpers run before setData, which means
        // the axis styling inside getDataSetForBarGraph is also applied before the chart is drawn.
        BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
        BarChartForHourlyConsumption.setData(data);

        // The bars grow in along both axes over 2000 ms each.
        BarChartForHourlyConsumption.animateXY(2000, 2000);


        BarChartForHourlyConsumption.highlightValue(2, 2); // x-index , data-set index


        BarChartForHourlyConsumption.getLegend().setEnabled(false);

        BarChartForHourlyConsumption.setDescription("");
        BarChartForHourlyConsumption.setBackgroundColor(Color.parseColor("#ffffff"));

        BarChartForHourlyConsumption.setDrawMarkerViews(true);

        // The marker shown on a tapped bar uses a stacked layout for dual-source meters and a
        // plain report layout otherwise. The dual-source flag is also passed to it.
        final CustomMarkerView mv;
        if (IsDualSource == 1) {
            mv = new CustomMarkerView(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, R.layout.custom_marker_view_stacked_bar, BarChartForHourlyConsumption, IsDualSource);
        } else {
            mv = new CustomMarkerView(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, R.layout.custom_marker_view_reports, BarChartForHourlyConsumption, IsDualSource);
        }

        BarChartForHourlyConsumption.setMarkerView(mv);

        // Zoom, pinch and double-tap zoom are off, so the chart always shows the full interval.
        // Highlighting stays on because the selection listener set in initView depends on taps
        // selecting a bar.
        BarChartForHourlyConsumption.setScaleEnabled(false);
        BarChartForHourlyConsumption.setPinchZoom(false);
        BarChartForHourlyConsumption.setDoubleTapToZoomEnabled(false);
        BarChartForHourlyConsumption.setHighlightEnabled(true);

        // Forces a redraw so the new data and settings show immediately.
        BarChartForHourlyConsumption.invalidate();

    }

    //To add the time labels for the Graph
    private ArrayList<String> getXAxisValuesForBarGraph() {
        // Each bar is labelled with the end time of its slot in 12-hour form. For example, a last
        // time ending in "09:00:00" becomes "09:00 AM".
        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().size(); i++) {
            xAxis.add(getTimeFormat(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(i).getLastTime().split(" ")[1]));
        }
        return xAxis;
    }

    //To Add the Data to the Graph
    public ArrayList<BarDataSet> getDataSetForBarGraph() {
        // Builds one data set from the cached slots, with bar i taken from slot i. Dual-source
        // meters get a two-value stacked bar per slot, and other meters get a single value.
        ArrayList<BarEntry> valueSet1;
        valueSet1 = new ArrayList<>();

        if (IsDualSource == 1) {
            for (int i = 0; i < SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().size(); i++) {
                // The stack order is EB units first and DG units second. That order must match
                // both getColorsDualSource and the stack labels set below.
                float[] array = new float[]{(float) SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(i).getEB_Consumption_Units(), (float) SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(i).getDG_Consumption_Units()};
                BarEntry mBarEntry = new BarEntry(array, i);
                valueSet1.add(mBarEntry);
            }
        } else {
            for (int i = 0; i < SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().size(); i++) {
                // Single-source bars always plot the slot's energy, even when the card above shows
                // rupees.
                float mValueSet1 = (float) SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().get(i).getEnergyConsumed();
                BarEntry mBarEntry = new BarEntry(mValueSet1, i);
                valueSet1.add(mBarEntry);
            }
        }
        BarDataSet barDataSet1;
        barDataSet1 = new BarDataSet(valueSet1, "");
        // 40% of each bar's slot is left as space between bars.
        barDataSet1.setBarSpacePercent(40f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        // Values are not printed on the bars. The figures for a bar appear on the card and in the
        // marker when it is tapped.
        barDataSet1.setDrawValues(false);
        // Stacked bars get one color per segment. Single bars get one fixed color, a shadow color
        // for the unfilled column, and a fully opaque highlight color (alpha 255) taken from
        // R.color.yellowColor.
        if (IsDualSource == 1) {
            barDataSet1.setColors(getColorsDualSource());
            barDataSet1.setStackLabels(new String[]{"EB Consumption", "DG Consumption"});
        } else {
            barDataSet1.setBarShadowColor(Color.parseColor("#E5E7E6"));
            barDataSet1.setHighLightColor(getResources().getColor(R.color.yellowColor));
            barDataSet1.setHighLightAlpha(255);
            barDataSet1.setColor(Color.parseColor("#e03c26"));
        }

        // The axes are styled here, while the data set is built, because this runs before setData
        // in inflateGraph.
        XAxis xaxis = BarChartForHourlyConsumption.getXAxis();
        xaxis.setDrawGridLines(false);
        xaxis.setDrawAxisLine(true);
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xaxis.setTextSize(10f);

        YAxis yaxis = BarChartForHourlyConsumption.getAxisLeft();
        yaxis.setDrawAxisLine(true);
        yaxis.setDrawGridLines(true);
        yaxis.setGridColor(Color.parseColor("#E3E3E3"));
        yaxis.setGridLineWidth(0.35f);
        yaxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // The left axis labels use the kVAh or kWh formatter, following the same flag as the card
        // text.
        if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
            yaxis.setValueFormatter(new ValueFormatterChartkVAh());
        } else {
            yaxis.setValueFormatter(new ValueFormatterChartkWh());
        }

        // Only the left axis is shown, so every bar is read against a single scale.
        BarChartForHourlyConsumption.getAxisRight().setEnabled(false);
        BarChartForHourlyConsumption.getAxisRight().setDrawLabels(false);
        BarChartForHourlyConsumption.getAxisLeft().setDrawLabels(true);

        BarChartForHourlyConsumption.setDrawGridBackground(false);
        BarChartForHourlyConsumption.setBackgroundColor(Color.rgb(255, 255, 255));
        // The grey shadow column is drawn only behind single bars.
        if (IsDualSource == 1) {
            BarChartForHourlyConsumption.setDrawBarShadow(false);
        } else {
            BarChartForHourlyConsumption.setDrawBarShadow(true);
        }

        // The list holds exactly one data set, so every highlight and selection refers to data-set
        // index 0.
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        return dataSets;
    }

    private int[] getColors() {
        // have as many colors as stack-values per entry
        int[] colors = new int[2];

        for (int i = 0; i < colors.length; i++) {
            colors[0] = Color.parseColor("#e03c26");
            colors[1] = Color.parseColor("#2c368a");
        }

        return colors;
    }

    /**
     * Returns two colors, one per stack value. Index 0 paints the EB segment and index 1 the DG
     * segment, following the order of the float array built in getDataSetForBarGraph.
     */
    private int[] getColorsDualSource() {
        // have as many colors as stack-values per entry
        int[] colors = new int[2];

        for (int i = 0; i < colors.length; i++) {
            colors[0] = Color.parseColor("#2c368a");
            colors[1] = Color.parseColor("#e03c26");
        }

        return colors;
    }

    /**
     * Turns a "year-month-day" string into "MonthName day, year" by splitting on "-". A month part
     * of "04" picks Month[3], and the day keeps its leading zero as given. A null or empty input
     * returns "".
     */
    private String getDateFormat(String date) {
        String mDateFormat = "";
        if (date != null && !date.equalsIgnoreCase("")) {
            mDateFormat = Month[Integer.parseInt(date.split("-")[1]) - 1] + " " + date.split("-")[2] + ", " + date.split("-")[0];
        }
        return mDateFormat;
    }

    /**
     * Keeps only the hour and minute, dropping any seconds, and reformats from 24-hour to 12-hour
     * time with an AM/PM marker from the default locale. For example, "14:30:00" becomes "02:30
     * PM" and "00:15:00" becomes "12:15 AM". Null, empty or unparsable input returns "".
     */
    private String getTimeFormat(String date) {
        String mDateFormat = "";
        if (date != null && !date.equalsIgnoreCase("")) {
            String mTime = date.split(":")[0] + ":" + date.split(":")[1];
            SimpleDateFormat mInputFormat = new SimpleDateFormat("HH:mm");
            Date mInputDate;
            try {
                mInputDate = mInputFormat.parse(mTime);
                SimpleDateFormat mOutputFormat = new SimpleDateFormat("hh:mm aa");
                mDateFormat = mOutputFormat.format(mInputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mDateFormat;
    }

    //To Fetch Interval Consumption Data from Server
    private void fetchIntervalConsumption() {
        // The loading dialog is shown only when the network is available. Every outcome of the
        // request, success, error status or failure, hides it again.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", PrepaidSmartMeterSelectedIntervalConsumptionActivity.this);
            JsonObject mBodyToFetchMonthlyData = new JsonObject();
            // Some keys come from string resources and the rest are literals. The server matches
            // on these names, so renaming either kind changes the request.
            mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.serial_no), ConsumerMeterSerialNumber);
            mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.phase), Phase);
            mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.budget), BudgetInRupees);
            mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.price), Price);
            mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.date), Date);
            mBodyToFetchMonthlyData.addProperty("ConsumerCategory", ConsumerMeterType);
            mBodyToFetchMonthlyData.addProperty("AssociatedDate", AssociatedDate);
            mBodyToFetchMonthlyData.addProperty("start_time", start_time);
            mBodyToFetchMonthlyData.addProperty("last_time", last_time);
            mBodyToFetchMonthlyData.addProperty("TotalRecharge", TotalRecharge);
            mBodyToFetchMonthlyData.addProperty("InitiateAssociatedDate", InitiateAssociateDate);
            mBodyToFetchMonthlyData.addProperty("backend_tariff_change", backend_tariff_change);
            mBodyToFetchMonthlyData.addProperty("slot_first_or_last", slot_first_or_last);
            mBodyToFetchMonthlyData.addProperty("energy_consumed", energy_consumed);
            mBodyToFetchMonthlyData.addProperty("consumed_rupees", consumed_rupees);
            mBodyToFetchMonthlyData.addProperty("EndToEndVizualization", EndToEndVisualization);
            // Only "Utility" consumers send the project, grid, meter and mode fields. The
            // dual-source totals are added only when IsDualSource is 1.
            if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.project), ConsumerProject);
                mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.category), Category);
                mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.grid_id), GridID);
                mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.name_bill), ConsumerName);
                mBodyToFetchMonthlyData.addProperty(getResources().getString(R.string.meter_ip), MeterIP);
                mBodyToFetchMonthlyData.addProperty("MeterMode", MeterMode);
                mBodyToFetchMonthlyData.addProperty("IsDualSource", IsDualSource);
                mBodyToFetchMonthlyData.addProperty("click", click);
                if (IsDualSource == 1) {
                    mBodyToFetchMonthlyData.addProperty("EB_Consumption_Units", EB_Consumption_Units);
                    mBodyToFetchMonthlyData.addProperty("DG_Consumption_Units", DG_Consumption_Units);
                    mBodyToFetchMonthlyData.addProperty("EB_Consumption", EB_Consumption);
                    mBodyToFetchMonthlyData.addProperty("DG_Consumption", DG_Consumption);
                    mBodyToFetchMonthlyData.addProperty("Previous_EB_Price", Previous_EB_Price);
                    mBodyToFetchMonthlyData.addProperty("Previous_DG_Price", Previous_DG_Price);
                }
            }
            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with a "GP " prefix in front of it.
            mAPIService.ConsumptionInInterval("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mBodyToFetchMonthlyData).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, final Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        final Gson mGson = new Gson();
                        JSONObject mSmartMeterInfo = null;
                        try {
                            // The parsed body is turned back into JSON text with Gson so that
                            // org.json can read the Status field. The same text is parsed again
                            // into the POJO below.
                            mSmartMeterInfo = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mSmartMeterInfo != null) {
                            try {
                                // If Status is missing or not a number, getInt throws
                                // JSONException. The catch below then hides the dialog, and the
                                // screen stays hidden.
                                final int mStatus = mSmartMeterInfo.getInt("Status");
                                // Status 0 with at least one slot is the only path that draws the
                                // chart. A status of 0 with an empty or missing list shows the
                                // no-data view instead.
                                if (mStatus == 0) {
                                    final PrepaidSelectedIntervalConsumption mPrepaidSmartMeterConsumption = mGson.fromJson(String.valueOf(mSmartMeterInfo), PrepaidSelectedIntervalConsumption.class);
                                    if (mPrepaidSmartMeterConsumption.getHourlyWiseKwh() != null && mPrepaidSmartMeterConsumption.getHourlyWiseKwh().size() > 0) {
                                        rlConsumptionInInterval.setVisibility(View.VISIBLE);
                                        llNoDataAvailable.setVisibility(View.GONE);
                                        SmartMeter.getInstance().hideDialog();
                                        // The list must be stored before initView runs, because
                                        // initView and every helper it calls read the slots from
                                        // the singleton, not from this local object.
                                        SmartMeter.getInstance().setmPrepaidSelectedIntervalConsumption(mPrepaidSmartMeterConsumption);
                                        //To Initialize the Components
                                        initView();
                                    } else {
                                        rlConsumptionInInterval.setVisibility(View.GONE);
                                        llNoDataAvailable.setVisibility(View.VISIBLE);
                                        SmartMeter.getInstance().hideDialog();
                                    }
                                } else if (mStatus == 1) {
                                    rlConsumptionInInterval.setVisibility(View.GONE);
                                    llNoDataAvailable.setVisibility(View.VISIBLE);
                                    SmartMeter.getInstance().hideDialog();
                                } else if (mStatus == 2) {
                                    rlConsumptionInInterval.setVisibility(View.GONE);
                                    llNoDataAvailable.setVisibility(View.VISIBLE);
                                    SmartMeter.getInstance().hideDialog();
                                }
                                System.out.println("######################------------------completed fetched clicked Smart meter data from server--------------#############");
                            } catch (Exception e) {
                                SmartMeter.getInstance().hideDialog();
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // A non-2xx HTTP reply is passed, by its status code, to the shared alert
                        // in BaseActivity.
                        showAlert(PrepaidSmartMeterSelectedIntervalConsumptionActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures, such as timeouts or an unreachable host, hide the dialog
                    // and show a toast. The screen keeps its content hidden.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Without a network, no request is made and the screen stays hidden. A later onResume
            // tries again, because nothing has been cached.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getApplicationContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }
}
