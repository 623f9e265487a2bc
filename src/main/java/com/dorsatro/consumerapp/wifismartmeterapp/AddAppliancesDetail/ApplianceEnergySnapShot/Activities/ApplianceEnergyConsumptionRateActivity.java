/*
 * Shows an appliance's consumption rate as a price per hour and in kilowatts, and plots the
 * meter's stored real-time readings as a line chart with dashed "On" and "Off" markers. onCreate
 * reads the rate, the unit price and the two marker positions from the launching intent, and
 * copies the readings from the map SmartMeter holds into a list. onResume then runs initView,
 * which writes the header text and rebuilds the chart through initRealtTimeGraph. That method
 * installs a fresh empty LineData and passes each map entry, in ascending key order, to addEntry,
 * which appends the point, rescales the y-axis and redraws the markers.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.CustomMarkerViewForGraphConsumptionRate;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class ApplianceEnergyConsumptionRateActivity extends BaseActivity implements OnChartValueSelectedListener {



    @BindView(R.id.tvApplianceConsumptionRate)
    CustomAppTextViewMedium tvApplianceConsumptionRate;
    @BindView(R.id.lcRealTimePlotting)
    LineChart mlcRealTimePlotting;

    /**
     * Rate taken from the intent extras; the display divides it by 1000 to show KW. It stays 0.0
     * when the intent carries no extras.
     */
    Double ApplianceConsumptionRate = 0.0;
    /**
     * Multiplier applied to the KW figure to get the hourly price shown in the header; also handed
     * to the marker view so tooltips use the same formula.
     */
    float unit_price = 0;

    /**
     * Readings keyed by an integer; the TreeMap's ascending key order is the order in which points
     * are plotted. onCreate replaces this empty map with the one SmartMeter holds.
     */
    TreeMap<Integer,Float> datapoints = new TreeMap<>();

    /**
     * Copy of the map's values that addEntry sorts to read the smallest and largest reading for
     * the y-axis range.
     */
    ArrayList<Float> datapointsList = new ArrayList<>();
    /**
     * DecimalFormat uses only the last grouping interval in a pattern, so this groups by threes:
     * 123456.7 formats as "123,456.70".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    int position_appliance_turned_off = 0;
    boolean show_first_line = false;

    /**
     * X index, counted in plotted entries, where the dashed "On" line is drawn; show_second_line
     * decides whether it appears.
     */
    int position_appliance_turned_on = 0;
    boolean show_second_line = true;

    /**
     * X index of the dashed "Off" line, gated by show_third_line.
     */
    int position_appliance_turned_off_again = 0;
    boolean show_third_line = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_energy_consumption_rate);

        ButterKnife.bind(this);

        /**
         *  setting up the top header
         */
        ActionBar ab = getSupportActionBar();
        SpannableString s = new SpannableString("Appliance Energy Snapshot");
        int start = 0;
        int end = s.length();
        int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28. Older
        // versions only have the family-name constructor, so the typeface's string form is passed
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), start, end, flag);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), start, end, flag);
        }
        ab.setTitle(s);
        ab.setDisplayHomeAsUpEnabled(true);

        // getDouble, getInt and getFloat return 0 for a missing key, so absent values put the
        // markers at index 0 and the price at zero.
        if (getIntent().getExtras() != null) {
            ApplianceConsumptionRate = getIntent().getExtras().getDouble("ApplianceConsumptionRate");
            position_appliance_turned_on = getIntent().getExtras().getInt("position_appliance_turned_on");
            position_appliance_turned_off_again = getIntent().getExtras().getInt("position_appliance_turned_off_again");
            unit_price = getIntent().getExtras().getFloat("unit_price");
        }

        // The list is filled only here, once per activity instance, while the chart is rebuilt
        // from the map on every resume.
        datapoints = SmartMeter.getInstance().getRealTimeGraphDatapointsMap();
        for (Map.Entry m : datapoints.entrySet()) {
            datapointsList.add((Float) m.getValue());
       }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the header and chart are redrawn from the
        // current fields each time.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True is returned for every item, so no menu item is passed on; only Up closes the
        // screen.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    /**
     *
     *  initView() is for initializing various methods(onClicks,textViews to list views) etc.
     */
    private void initView() {
        // Example: a rate of 1500 with unit_price 6 gives 1500/1000 = 1.5 KW and 6 × 1.5 = 9,
        // shown as "₹ 9.00/HOUR (1.50 KW)".
        tvApplianceConsumptionRate.setText(String.valueOf("\u20B9" + " " + df.format(unit_price * (ApplianceConsumptionRate/1000))+ "/HOUR" + " (" + df.format(ApplianceConsumptionRate/1000) + " KW)"));

        initRealtTimeGraph();
    }


    /**
     *
     *  initRealtTimeGraph() is for initializing the graph
     */
    private void initRealtTimeGraph() {
        mlcRealTimePlotting.setOnChartValueSelectedListener(this);

        // enable description text
        mlcRealTimePlotting.setNoDataTextDescription("No Data for the moment");

        // enable touch gestures
        mlcRealTimePlotting.setHighlightEnabled(false);
        mlcRealTimePlotting.setTouchEnabled(true);
        mlcRealTimePlotting.setDragEnabled(true);
        mlcRealTimePlotting.setScaleEnabled(true);
        mlcRealTimePlotting.setDrawGridBackground(false);
        mlcRealTimePlotting.setPinchZoom(false);

        // set an alternative background color
        mlcRealTimePlotting.setBackgroundColor(Color.WHITE);

        mlcRealTimePlotting.setDescription("");

        // The marker is built with the same unit_price, so a tapped point shows its own reading
        // converted the same way as the header.
        CustomMarkerViewForGraphConsumptionRate mv = new CustomMarkerViewForGraphConsumptionRate(ApplianceEnergyConsumptionRateActivity.this, R.layout.custom_marker_view_for_line_graph_snapshot, unit_price);

        // set the marker to the chart
        mlcRealTimePlotting.setMarkerView(mv);

        // add an empty data object
        LineData data = new LineData();
        data.setValueTextColor(Color.BLACK);
        // A new empty LineData replaces any earlier data, so re-running this from onResume starts
        // from a blank chart instead of adding the points a second time.
        mlcRealTimePlotting.setData(data);

        // get the legend (only possible after setting data)
        Legend l = mlcRealTimePlotting.getLegend();

        l.setEnabled(false);

        // x-axis
        XAxis xl = mlcRealTimePlotting.getXAxis();
        xl.setTextColor(Color.parseColor("#929292"));
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        xl.setDrawLabels(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mlcRealTimePlotting.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setDrawGridLines(true);
        // Without a forced zero, the min and max that addEntry sets define the visible range.
        leftAxis.setStartAtZero(false);

        YAxis rightAxis = mlcRealTimePlotting.getAxisRight();
        rightAxis.setEnabled(false);

        mlcRealTimePlotting.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }
        });

        // Each value is passed with its key as the x label; the key only becomes label text and
        // does not set the x position.
        for (Map.Entry m : datapoints.entrySet()) {
            addEntry((Float) m.getValue(), String.valueOf(m.getKey()));
        }

    }


    /**
     *
     *  addEntry() is for adding entry to the graph
     */
    private void addEntry(float realTimeValue,String TimeStamp) {

        // The chart holds data once initRealtTimeGraph has called setData, so this branch runs for
        // the points fed from its loop.
        LineData realTimeData = mlcRealTimePlotting.getData();
        if (realTimeData != null) {

            // The first point finds no dataset at index 0 and creates the styled one; every later
            // point reuses it.
            LineDataSet realTimeDataset = realTimeData.getDataSetByIndex(0);
            if (realTimeDataset == null) {
                realTimeDataset = createSet();
                realTimeData.addDataSet(realTimeDataset);
            }

            System.out.println("Set Count : " + realTimeDataset.getEntryCount());

            realTimeData.addXValue(TimeStamp);

            // The x index is the entry count before adding, so points land at 0, 1, 2 and so on,
            // matching the order of the x labels added just above.
            realTimeData.addEntry(new Entry(realTimeValue, realTimeDataset.getEntryCount()), 0);

            mlcRealTimePlotting.notifyDataSetChanged();

            mlcRealTimePlotting.invalidate();

            // At most 120 x positions are visible at once; older points are reached by dragging.
            mlcRealTimePlotting.setVisibleXRange(120);

            YAxis yl = mlcRealTimePlotting.getAxisLeft();
            // The sorted list covers every stored reading, not only the points added so far, so
            // the range is the same on each call. Example: readings from 200 to 1000 give an axis
            // from 200 − 60 = 140 to 1000 + 300 = 1300.
            Collections.sort(datapointsList);
            yl.setAxisMinValue(datapointsList.get(0) - datapointsList.get(0) * 0.3f);
            yl.setAxisMaxValue(datapointsList.get(datapointsList.size()-1) + datapointsList.get(datapointsList.size()-1)* 0.3f);

            XAxis xAxis = mlcRealTimePlotting.getXAxis();
            // Limit lines are cleared before being added, so the axis keeps a single "On" and
            // "Off" pair instead of one more pair per point.
            xAxis.removeAllLimitLines();


            if(show_second_line) {
                LimitLine llSecond = new LimitLine(position_appliance_turned_on, "On");
                llSecond.setLineColor(Color.parseColor("#2c368a"));
                llSecond.setLineWidth(2f);
                llSecond.enableDashedLine(10f, 5f, 0f);
                llSecond.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                llSecond.setTextSize(12f);
                xAxis.addLimitLine(llSecond);
            }

            if(show_third_line) {
                LimitLine llThird = new LimitLine(position_appliance_turned_off_again, "Off");
                llThird.setLineColor(Color.parseColor("#2c368a"));
                llThird.setLineWidth(2f);
                llThird.enableDashedLine(10f, 5f, 0f);
                llThird.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                llThird.setTextSize(12f);
                xAxis.addLimitLine(llThird);
            }

            System.out.println("X Value Count : " + realTimeDataset.getEntryCount());
            // Scrolls the view to the newest point so the visible window follows the end of the
            // data.
            mlcRealTimePlotting.moveViewToX(realTimeDataset.getEntryCount());
        }

    }

    /**
     * Builds the single dataset used by the chart: a smoothed red line with a filled area and
     * small circles. Value labels are turned off, so the text colour and size set here do not
     * show.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "");
        set.setDrawCubic(true);
        set.setCubicIntensity(0.2f);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#DF3D26"));
        set.setCircleColor(Color.parseColor("#DF3D26"));
        set.setLineWidth(2f);

        set.setCircleSize(2f);
        set.setFillAlpha(65);
        set.setFillColor(Color.parseColor("#DF3D26"));
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawFilled(true);
        set.setDrawValues(false);
        return set;
    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }
}
