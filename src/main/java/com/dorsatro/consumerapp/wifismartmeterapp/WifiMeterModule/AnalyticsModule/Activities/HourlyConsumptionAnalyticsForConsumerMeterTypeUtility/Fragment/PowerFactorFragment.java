/*
 * Draws the hourly power-factor line chart for one selected date. Every R, Y and B reading comes
 * from the SmartMeter singleton; when comparison is on, the month's best day is read from it as
 * well. The constructor packs the display settings into the arguments, and onCreate unpacks them.
 * onViewCreated then calls initView, which wires the phase spinner, sets layout visibility and
 * formats the best-day label before calling initGraph. initGraph gets labels from
 * getXAxisValueForPowerFactorLineGraph and lines from getDataSetForPowerFactorLineGraph, then
 * scales the Y axis from the lowest reading. Picking a spinner entry stores its position in
 * PhaseTypeToShow and reruns initGraph, so labels, lines and the marker are rebuilt from scratch
 * each time.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.CustomMarkerView.CustomMarkerViewForPowerFactorGraphs;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the hourly power factor for the selected date as a line per phase, optionally against the
 * month's best day. All readings come from the SmartMeter singleton; the arguments hold only
 * the display settings.
 */
public class PowerFactorFragment extends Fragment {

    /**
     * The _BEST_DAY colours go to best-day sets and the _NORMAL_DAY colours to the selected date's
     * sets, one per phase. The Y-phase sets use the GREEN pair, and the single-phase best-day line
     * reuses RED_COLOR_BEST_DAY.
     */
    private static final String BLUE_COLOR_BEST_DAY = "#17399e";
    private static final String RED_COLOR_BEST_DAY = "#ff1400";
    private static final String GREEN_COLOR_BEST_DAY = "#FEA700";
    private static final String BLUE_COLOR_NORMAL_DAY = "#557ff9";
    private static final String RED_COLOR_NORMAL_DAY = "#fc6457";
    private static final String GREEN_COLOR_NORMAL_DAY = "#ffca65";

    // Initiate Activity UI Widgets
    private MaterialBetterSpinner SpinnerToSelectPhase;
    /**
     * Static, so one value is shared by every instance of this fragment. Each call to the
     * six-argument constructor overwrites it, and onCreate does not set it back from the
     * arguments. The x-axis, datasets, Y-axis range, legend row and marker view all branch on it.
     */
    private static boolean CompareWithBestDay;
    /**
     * Static as well. initGraph looks it up again from the current view on every call, so the
     * spinner listener acts on the chart that the last initGraph found.
     */
    private static LineChart mLineChartPowerFactorForDay;
    /**
     * Entry order must match the PhaseTypeToShow codes, because the listener stores the spinner
     * position unchanged: 0 is all phases, 1 R, 2 Y, 3 B.
     */
    private String[] PhaseType = {"All-Phase", "R-Phase", "Y-Phase", "B-Phase"};
    private int PhaseTypeToShow = -1; //-1 or 0 for All Phase //1 For R Phase // 2 for Y Phase // 3 for Blue Phase


    /**
     * NormalDay comes from the arguments and is only handed to the marker view. BestDay is filled
     * in initView from the best day's date and stays empty for Domestic meters.
     */
    private String NormalDay = "";
    private String BestDay = "";

    // Power Factor Data
    private ArrayList<String> XAxisValueForGraph;

    //Custom Marker View for Power Factor Line Graph
    CustomMarkerViewForPowerFactorGraphs customMarkerViewForPowerFactorGraphs;

    /**
     * The meter type decides in initView whether the best-day label is built. The serial number
     * and date are used only in the event parameters.
     */
    private String ConsumerMeterType = "";
    private String MeterSerialNumber = "";
    private String Date = "";

    /**
     * Month names from resources, indexed by month number minus one when BestDay is formatted.
     */
    String[] Month;
    /**
     * Meter phase count from the arguments. A value of 1 draws only R lines and hides the spinner,
     * and 3 draws per-phase lines. Any other value leaves the dataset list empty.
     */
    private int Phase;

    /**
     * The legend row is hidden in comparison mode. The data-available and not-available layouts
     * are set once, in initView.
     */
    private LinearLayout llLegends,llDataAvailable, llDataNotAvailable;

    /**
     * Filled once in onCreate and sent unchanged with every lifecycle event.
     */
    private Map<String, String> EventParams = new HashMap<>();

    /**
     * An instance made this way has no arguments, and onCreate reads the Bundle, so arguments must
     * be set before the fragment is created.
     */
    public PowerFactorFragment() {
    }

    /**
     * Phase is expected to be 1 or 3. Sets the shared flag and keeps the other values in the
     * arguments, which Android hands back to a fragment that it makes again through the
     * no-argument constructor.
     */
    public PowerFactorFragment(boolean CompareWithBestDay, String NormalDay, int Phase, String ConsumerMeterType, String MeterSerialNumber, String Date) {
        // Writes the static flag, so the new value is seen by every instance of this fragment, not
        // only this one.
        this.CompareWithBestDay = CompareWithBestDay;
        Bundle args = new Bundle();
        args.putBoolean("CompareWithBestDay", CompareWithBestDay);
        args.putString("NormalDay", NormalDay);
        args.putInt("Phase", Phase);
        args.putString("ConsumerMeterType", ConsumerMeterType);
        args.putString("MeterSerialNumber", MeterSerialNumber);
        args.putString("Date", Date);
        // The boolean is also stored here, but onCreate reads it back only for the event
        // parameters.
        setArguments(args);
    }

    /**
     * Reads the values back. The event parameters, including the mobile number read from
     * SmartMeter, are fixed here and reused for every lifecycle log.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Hourly readings are not part of the arguments. Every drawing method reads them fresh
        // from SmartMeter, so the singleton must already hold the selected date's data (and, when
        // comparing, the month's best day) before initView runs.
        this.NormalDay = args.getString("NormalDay");
        this.Phase = args.getInt("Phase");
        this.ConsumerMeterType = args.getString("ConsumerMeterType");
        this.MeterSerialNumber = args.getString("MeterSerialNumber");
        this.Date = args.getString("Date");
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        EventParams.put("Date", Date);
        // Taken from this instance's arguments rather than from the static field.
        EventParams.put("CompareWithBestDay", String.valueOf(args.getBoolean("CompareWithBestDay")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the Fragment system adds the view to the container
        // itself. initView and initGraph later find every widget through getView().
        return inflater.inflate(R.layout.hourly_power_factor_graph_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned a view, so getView() is non-null inside initView
        // and initGraph.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The last argument is true on resume and false on pause, stop and destroy, so leaving the
        // screen normally sends three false events with the same parameters.
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Selected_Date_Hourly_Power_Factor_Fragment),EventParams,true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Selected_Date_Hourly_Power_Factor_Fragment),EventParams,false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Selected_Date_Hourly_Power_Factor_Fragment),EventParams,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Selected_Date_Hourly_Power_Factor_Fragment),EventParams,false);
    }

    private void initView() {
        System.out.println("Phase Type to Show : "+PhaseTypeToShow);

        SpinnerToSelectPhase = (MaterialBetterSpinner) getView().findViewById(R.id.SpinnerToSelectPhase);
        // The adapter lists the PhaseType labels in array order, and that list position is the
        // value the listener stores.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, PhaseType);
        SpinnerToSelectPhase.setAdapter(adapter);

        SpinnerToSelectPhase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The start value -1 and position 0 are both read as all phases when datasets are
                // picked, so choosing All-Phase draws the same lines as the first display.
                PhaseTypeToShow = position;
                // The highlight is cleared before clear() so that no marker stays tied to entries
                // that are about to be removed. clear() and invalidate() then empty the chart, and
                // initGraph sets new data, labels and a marker built with the new selection.
                mLineChartPowerFactorForDay.highlightValue(-1, -1);
                mLineChartPowerFactorForDay.clear();  // Refresh the chart data
                mLineChartPowerFactorForDay.invalidate();  // Refresh the view layout contents
                initGraph();

            }
        });

        // Only a three-phase meter gets the phase spinner. For Phase 1 the R line is always drawn
        // and PhaseTypeToShow is never consulted.
        if (Phase == 1) {
            SpinnerToSelectPhase.setVisibility(View.GONE);
        } else if (Phase == 3) {
            SpinnerToSelectPhase.setVisibility(View.VISIBLE);
        } else {
            System.out.println("Phase : "+Phase);
        }

        System.out.println("Compare With Best Day "+CompareWithBestDay);
        llLegends =(LinearLayout) getView().findViewById(R.id.llLegends);
        // Hidden only in comparison mode; otherwise the layout's own visibility stands.
        if(CompareWithBestDay){
         llLegends.setVisibility(View.GONE);
        }

        llDataAvailable = (LinearLayout)getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = (LinearLayout) getView().findViewById(R.id.llDataNotAvailable);

        //Hide No Data Available Layout
        llDataNotAvailable.setVisibility(View.GONE);
        // Both layouts are set unconditionally, before any reading is looked at. Nothing in this
        // class switches to the not-available layout.
        llDataAvailable.setVisibility(View.VISIBLE);


        // Must be loaded before BestDay is formatted below, because that step indexes into it.
        Month = this.getResources().getStringArray(R.array.month_list);

        // The check ignores case, so "DOMESTIC" and "domestic" both skip the best-day lookup and
        // leave BestDay empty.
        if (!ConsumerMeterType.equalsIgnoreCase("Domestic")){
            String BestDayDate = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getDate();
            // The date must split on '-' into at least three parts. The third part is kept as
            // text, and the second is parsed as a month number, so a second part of "04" selects
            // Month[3]. A month of 0, or one beyond the array's length, throws.
            String[] SplitedDate = BestDayDate.split("-");
            BestDay = SplitedDate[2] + " " + Month[Integer.parseInt(SplitedDate[1]) - 1];
        }
        // Called last, after BestDay and the spinner listener are set, because initGraph passes
        // BestDay to the marker view.
        initGraph();
    }

    private void initGraph() {
        System.out.println("Phase Type to show : "+PhaseTypeToShow);

        // Initiate Power Factor Line Graph
        mLineChartPowerFactorForDay = (LineChart) getView().findViewById(R.id.LineChartPowerFactorForDay);
        // Both helpers must run here, before the marker view below is built, because
        // getXAxisValueForPowerFactorLineGraph rebuilds XAxisValueForGraph and the marker view
        // receives that list. Labels and entries share x indices, so entry i sits under label i.
        LineData DataForPowerFactorLineGraph = new LineData(getXAxisValueForPowerFactorLineGraph(), getDataSetForPowerFactorLineGraph());
        mLineChartPowerFactorForDay.setData(DataForPowerFactorLineGraph);
        // The animation replays on every rebuild, including each spinner change.
        mLineChartPowerFactorForDay.animateXY(1000, 1000);
        mLineChartPowerFactorForDay.setDescription("");
        // The built-in legend is off, and every dataset is labelled with an empty string. Outside
        // comparison mode the layout's llLegends row stays visible.
        mLineChartPowerFactorForDay.getLegend().setEnabled(false);
        mLineChartPowerFactorForDay.setDrawMarkerViews(true);
        // Built anew on each call so it receives the current PhaseTypeToShow, the raw hour
        // strings, both day labels and Phase. The next line replaces the previous marker with it.
        customMarkerViewForPowerFactorGraphs = new CustomMarkerViewForPowerFactorGraphs(getContext(), R.layout.custom_marker_view_for_hourly_power_factor_graph_layout, CompareWithBestDay, XAxisValueForGraph, BestDay, NormalDay, PhaseTypeToShow, Phase);
        mLineChartPowerFactorForDay.setMarkerView(customMarkerViewForPowerFactorGraphs);

        mLineChartPowerFactorForDay.setHighlightEnabled(false);
        mLineChartPowerFactorForDay.getAxisRight().setEnabled(false);
        mLineChartPowerFactorForDay.getAxisRight().setDrawLabels(false);
        mLineChartPowerFactorForDay.getAxisLeft().setDrawLabels(true);
        mLineChartPowerFactorForDay.setDrawGridBackground(false);
        mLineChartPowerFactorForDay.setBackgroundColor(Color.rgb(255, 255, 255));
        mLineChartPowerFactorForDay.setPinchZoom(false);
        mLineChartPowerFactorForDay.setDoubleTapToZoomEnabled(false);
        mLineChartPowerFactorForDay.setScaleEnabled(false);
        mLineChartPowerFactorForDay.invalidate();

        // X - Axis Labelling
        XAxis xAxis = mLineChartPowerFactorForDay.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());


        // Y - Axis Labelling
        double minPFr,minPfy,minPfb,SystemPF,MinimumPF = 1;
        // In comparison mode every hour of both days counts, not only the hours the x-axis keeps.
        // Example: a best-day hour with 0.95, 0.88 and 0.91 and a selected-date hour with 0.97,
        // 0.99 and 0.93 give 0.88, so the axis spans 0.88 to 1.2.
        if(CompareWithBestDay){
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().size(); i++) {
                minPFr = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getRPowerFactor();
                minPfy = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getYPowerFactor();
                minPfb = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getBPowerFactor();
                SystemPF = Math.min(Math.min(minPFr,minPfy), minPfb);
                if(SystemPF < MinimumPF){
                    MinimumPF = SystemPF;
                }
            }
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().size(); i++) {
                minPFr = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getRPowerFactor();
                minPfy = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getYPowerFactor();
                minPfb = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getBPowerFactor();
                SystemPF = Math.min(Math.min(minPFr,minPfy), minPfb);
                if(SystemPF < MinimumPF){
                    MinimumPF = SystemPF;
                }
            }
        }else {
            // Without comparison only the selected date's hours are scanned. With no hours at all,
            // the minimum stays 1.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().size(); i++) {
                minPFr = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getRPowerFactor();
                minPfy = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getYPowerFactor();
                minPfb = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getBPowerFactor();
                SystemPF = Math.min(Math.min(minPFr,minPfy), minPfb);
                if(SystemPF < MinimumPF){
                    MinimumPF = SystemPF;
                }
            }
        }


        // This value becomes the exact bottom of the axis, so the lowest reading sits on the axis
        // line.
        float minPowerFactor = (float)MinimumPF;
        System.out.println("Minimum Power Factor Value : "+minPowerFactor);

        YAxis yAxis = mLineChartPowerFactorForDay.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.parseColor("#E4E4E4"));
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setAxisMinValue(minPowerFactor);
        // The top is fixed at 1.2 whatever the data, so the axis range is from the minimum found
        // above up to 1.2.
        yAxis.setAxisMaxValue(1.2f);
        // Turned off so the axis is not forced to begin at 0 and the minimum set above applies.
        yAxis.setStartAtZero(false);
        // With a space length of 0, the dash pattern has no gaps.
        yAxis.enableGridDashedLine(10f, 0f, 0f);
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setTextColor(Color.parseColor("#929292"));
        yAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
    }

    /**
     * Returns the display labels and, as a side effect, refills XAxisValueForGraph with the
     * matching raw hour numbers as strings, in the same order. In comparison mode the order
     * follows the best day's list and keeps only hours that also appear on the selected date.
     */
    private ArrayList<String> getXAxisValueForPowerFactorLineGraph() {
        XAxisValueForGraph = new ArrayList<>();
        ArrayList<String> xAxis = new ArrayList<>();
        if (CompareWithBestDay) {
            //Compare Consumption With Best Day

            // Hours available on the selected date
            Map<Integer, String> difference = new HashMap<>();
            // Only the keys matter; the empty-string values are never read. A repeated hour on the
            // selected date collapses to one key.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().size(); i++) {
                difference.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getHour(), "");
            }
            // Walking the best day's list, not the selected date's, fixes the label order, and
            // getDataSetForPowerFactorLineGraph walks it the same way so its entries line up.
            // Example: selected hours 0, 1, 2, 5 and best-day hours 1, 2, 3, 5 give labels for 1,
            // 2 and 5 at x indices 0, 1 and 2.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().size(); i++) {
                if (difference.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getHour())) {
                    //Add X Axis Value for hours present on both days
                    String Time = UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getHour() + ":00:00");
                    xAxis.add(Time);

                    // Kept unformatted for the marker view, at the same index as its label.
                    XAxisValueForGraph.add(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getHour() + "");
                }
            }
        } else {
            // Without comparison, every selected-date hour is labelled in list order, duplicates
            // included.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().size(); i++) {
                String Time = UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getHour() + ":00:00");
                xAxis.add(Time);
                XAxisValueForGraph.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getHour() + "");
            }
        }
        return xAxis;

    }

    /**
     * Builds all eight possible line sets on every call, then returns only those chosen by Phase
     * and PhaseTypeToShow. Each entry's x index is its list position, matching the labels from
     * getXAxisValueForPowerFactorLineGraph.
     */
    private ArrayList<LineDataSet> getDataSetForPowerFactorLineGraph() {
        System.out.println("Compare With Best Day "+CompareWithBestDay);
        // Three-phase lists for the selected date, filled only when Phase is 3.
        ArrayList<Entry> LinePowerFactorValue_R = new ArrayList<>();
        ArrayList<Entry> LinePowerFactorValue_Y = new ArrayList<>();
        ArrayList<Entry> LinePowerFactorValue_B = new ArrayList<>();

        // Three-phase best-day lists, filled only in comparison mode when Phase is 3.
        ArrayList<Entry> LinePowerFactorValue_R_Best_day = new ArrayList<>();
        ArrayList<Entry> LinePowerFactorValue_Y_Best_day = new ArrayList<>();
        ArrayList<Entry> LinePowerFactorValue_B_Best_day = new ArrayList<>();

        // Single-phase lists: the selected date's R reading and, when comparing, the best day's.
        // Filled only when Phase is 1.
        ArrayList<Entry> LinePowerFactorValue_R_Normal = new ArrayList<>();
        ArrayList<Entry> LinePowerFactorValue_R_Single_Best_Day = new ArrayList<>();


        if (CompareWithBestDay) {

            // Get Power Factor hour wise for the selected date and the best day
            ArrayList<ArrayList<Double>> AvgDemandAndRangeHourWise = new ArrayList<>();
            ArrayList<ArrayList<Double>> BestDayPowerFactorHourWise = new ArrayList<>();
            // Maps each selected-date hour to its R, Y, B triple; a repeated hour keeps the last
            // triple read.
            Map<Integer, ArrayList<Double>> DifferenceBetweenTwoDates = new HashMap<>();

            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().size(); i++) {
                ArrayList<Double> AvgDemandAndRange = new ArrayList<>();
                double avgdemand1 = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getRPowerFactor();
                AvgDemandAndRange.add(avgdemand1);
                double avgdemand2 = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getYPowerFactor();
                AvgDemandAndRange.add(avgdemand2);

                double avgdemand3 = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getBPowerFactor();
                AvgDemandAndRange.add(avgdemand3);

                DifferenceBetweenTwoDates.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getHour(), AvgDemandAndRange);
            }
            // The same best-day walk as the x-axis labels, so the i-th common hour here is the
            // i-th label there.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().size(); i++) {
                if (DifferenceBetweenTwoDates.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getHour())) {
                    AvgDemandAndRangeHourWise.add(DifferenceBetweenTwoDates.get(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getHour()));
                    double avgVoltage1 = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getRPowerFactor();
                    double avgVoltage2 = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getYPowerFactor();
                    double avgVoltage3 = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPfHourlyWise().get(i).getBPowerFactor();

                    ArrayList<Double> AverageVoltageForHour = new ArrayList<>();
                    AverageVoltageForHour.add(avgVoltage1);
                    AverageVoltageForHour.add(avgVoltage2);
                    AverageVoltageForHour.add(avgVoltage3);
                    BestDayPowerFactorHourWise.add(AverageVoltageForHour);
                }
            }

            // Loops over common hours only, so a best-day hour missing from the selected date adds
            // no entry to either line.
            for (int i = 0; i < BestDayPowerFactorHourWise.size(); i++) {
                if (Phase == 1) {
                    // Float.parseFloat(String.valueOf(d)) turns the double into a float through
                    // its decimal text. The x index is i, the hour's position among the common
                    // hours.
                    LinePowerFactorValue_R_Normal.add(new Entry(Float.parseFloat(String.valueOf(AvgDemandAndRangeHourWise.get(i).get(0))), i));
                    LinePowerFactorValue_R_Single_Best_Day.add(new Entry(Float.parseFloat(String.valueOf(BestDayPowerFactorHourWise.get(i).get(0))), i));
                } else if (Phase == 3) {
                    LinePowerFactorValue_R_Best_day.add(new Entry(Float.parseFloat(String.valueOf(BestDayPowerFactorHourWise.get(i).get(0))), i));
                    LinePowerFactorValue_Y_Best_day.add(new Entry(Float.parseFloat(String.valueOf(BestDayPowerFactorHourWise.get(i).get(1))), i));
                    LinePowerFactorValue_B_Best_day.add(new Entry(Float.parseFloat(String.valueOf(BestDayPowerFactorHourWise.get(i).get(2))), i));

                    LinePowerFactorValue_R.add(new Entry(Float.parseFloat(String.valueOf(AvgDemandAndRangeHourWise.get(i).get(0))), i));
                    LinePowerFactorValue_Y.add(new Entry(Float.parseFloat(String.valueOf(AvgDemandAndRangeHourWise.get(i).get(1))), i));
                    LinePowerFactorValue_B.add(new Entry(Float.parseFloat(String.valueOf(AvgDemandAndRangeHourWise.get(i).get(2))), i));
                }

            }
        } else {

            // Here x index i is the position in the selected date's list, the same order used for
            // the labels.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().size(); i++) {

                if (Phase == 1) {

                    double RPowerFactor = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getRPowerFactor();
                    LinePowerFactorValue_R_Normal.add(new Entry((float)RPowerFactor, i));

                } else if (Phase == 3) {
                    double RPowerFactor = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getRPowerFactor();
                    LinePowerFactorValue_R.add(new Entry((float)RPowerFactor, i));

                    double YPowerFactor = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getYPowerFactor();
                    LinePowerFactorValue_Y.add(new Entry((float)YPowerFactor, i));

                    double BPowerFactor = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPfHourlyWise().get(i).getBPowerFactor();
                    LinePowerFactorValue_B.add(new Entry((float)BPowerFactor, i));
                }
            }
        }


        // All eight sets share the same styling: no fill, no value text, and solid circles of size
        // 3; only the entry list and colour differ. With fill turned off, the fill alpha has no
        // visible effect.
        LineDataSet setPowerFactor_For_R_Phase = new LineDataSet(LinePowerFactorValue_R, "");
        setPowerFactor_For_R_Phase.setFillAlpha(1000);
        setPowerFactor_For_R_Phase.setDrawFilled(false);
        setPowerFactor_For_R_Phase.setDrawValues(false);
        setPowerFactor_For_R_Phase.setDrawCircleHole(false);
        setPowerFactor_For_R_Phase.setCircleSize(3f);
        setPowerFactor_For_R_Phase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_R_Phase.setColor(Color.parseColor(RED_COLOR_NORMAL_DAY));
        setPowerFactor_For_R_Phase.setCircleColor(Color.parseColor(RED_COLOR_NORMAL_DAY));


        // PowerFactor Fo Y Phase
        LineDataSet setPowerFactor_For_Y_Phase = new LineDataSet(LinePowerFactorValue_Y, "");
        setPowerFactor_For_Y_Phase.setFillAlpha(1000);
        setPowerFactor_For_Y_Phase.setDrawFilled(false);
        setPowerFactor_For_Y_Phase.setDrawValues(false);
        setPowerFactor_For_Y_Phase.setDrawCircleHole(false);
        setPowerFactor_For_Y_Phase.setCircleSize(3f);
        setPowerFactor_For_Y_Phase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_Y_Phase.setColor(Color.parseColor(GREEN_COLOR_NORMAL_DAY));
        setPowerFactor_For_Y_Phase.setCircleColor(Color.parseColor(GREEN_COLOR_NORMAL_DAY));

        // PowerFactor For B Phase
        LineDataSet setPowerFactor_For_B_Phase = new LineDataSet(LinePowerFactorValue_B, "");
        setPowerFactor_For_B_Phase.setFillAlpha(1000);
        setPowerFactor_For_B_Phase.setDrawFilled(false);
        setPowerFactor_For_B_Phase.setDrawValues(false);
        setPowerFactor_For_B_Phase.setDrawCircleHole(false);
        setPowerFactor_For_B_Phase.setCircleSize(3f);
        setPowerFactor_For_B_Phase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_B_Phase.setColor(Color.parseColor(BLUE_COLOR_NORMAL_DAY));
        setPowerFactor_For_B_Phase.setCircleColor(Color.parseColor(BLUE_COLOR_NORMAL_DAY));


        LineDataSet setPowerFactor_For_R_Phase_Best_Day = new LineDataSet(LinePowerFactorValue_R_Best_day, "");
        setPowerFactor_For_R_Phase_Best_Day.setFillAlpha(1000);
        setPowerFactor_For_R_Phase_Best_Day.setDrawFilled(false);
        setPowerFactor_For_R_Phase_Best_Day.setDrawValues(false);
        setPowerFactor_For_R_Phase_Best_Day.setDrawCircleHole(false);
        setPowerFactor_For_R_Phase_Best_Day.setCircleSize(3f);
        setPowerFactor_For_R_Phase_Best_Day.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_R_Phase_Best_Day.setColor(Color.parseColor(RED_COLOR_BEST_DAY));
        setPowerFactor_For_R_Phase_Best_Day.setCircleColor(Color.parseColor(RED_COLOR_BEST_DAY));


        LineDataSet setPowerFactor_For_Y_Phase_Best_Day = new LineDataSet(LinePowerFactorValue_Y_Best_day, "");
        setPowerFactor_For_Y_Phase_Best_Day.setFillAlpha(1000);
        setPowerFactor_For_Y_Phase_Best_Day.setDrawFilled(false);
        setPowerFactor_For_Y_Phase_Best_Day.setDrawValues(false);
        setPowerFactor_For_Y_Phase_Best_Day.setDrawCircleHole(false);
        setPowerFactor_For_Y_Phase_Best_Day.setCircleSize(3f);
        setPowerFactor_For_Y_Phase_Best_Day.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_Y_Phase_Best_Day.setColor(Color.parseColor(GREEN_COLOR_BEST_DAY));
        setPowerFactor_For_Y_Phase_Best_Day.setCircleColor(Color.parseColor(GREEN_COLOR_BEST_DAY));

        // PowerFactor For B Phase
        LineDataSet setPowerFactor_For_B_Phase_Best_Day = new LineDataSet(LinePowerFactorValue_B_Best_day, "");
        setPowerFactor_For_B_Phase_Best_Day.setFillAlpha(1000);
        setPowerFactor_For_B_Phase_Best_Day.setDrawFilled(false);
        setPowerFactor_For_B_Phase_Best_Day.setDrawValues(false);
        setPowerFactor_For_B_Phase_Best_Day.setDrawCircleHole(false);
        setPowerFactor_For_B_Phase_Best_Day.setCircleSize(3f);
        setPowerFactor_For_B_Phase_Best_Day.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_B_Phase_Best_Day.setColor(Color.parseColor(BLUE_COLOR_BEST_DAY));
        setPowerFactor_For_B_Phase_Best_Day.setCircleColor(Color.parseColor(BLUE_COLOR_BEST_DAY));

        // Uses the same colour as the three-phase R set, but only a single-phase meter gets this
        // set.
        LineDataSet setPowerFactor_For_R_Phase_Normal_Day = new LineDataSet(LinePowerFactorValue_R_Normal, "");
        setPowerFactor_For_R_Phase_Normal_Day.setFillAlpha(1000);
        setPowerFactor_For_R_Phase_Normal_Day.setDrawFilled(false);
        setPowerFactor_For_R_Phase_Normal_Day.setDrawValues(false);
        setPowerFactor_For_R_Phase_Normal_Day.setDrawCircleHole(false);
        setPowerFactor_For_R_Phase_Normal_Day.setCircleSize(3f);
        setPowerFactor_For_R_Phase_Normal_Day.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_R_Phase_Normal_Day.setColor(Color.parseColor(RED_COLOR_NORMAL_DAY));
        setPowerFactor_For_R_Phase_Normal_Day.setCircleColor(Color.parseColor(RED_COLOR_NORMAL_DAY));

        // PowerFactor For Single Phase on Best Day
        LineDataSet setPowerFactor_For_Single_Phase_Best_Day = new LineDataSet(LinePowerFactorValue_R_Single_Best_Day, "");
        setPowerFactor_For_Single_Phase_Best_Day.setFillAlpha(1000);
        setPowerFactor_For_Single_Phase_Best_Day.setDrawFilled(false);
        setPowerFactor_For_Single_Phase_Best_Day.setDrawValues(false);
        setPowerFactor_For_Single_Phase_Best_Day.setDrawCircleHole(false);
        setPowerFactor_For_Single_Phase_Best_Day.setCircleSize(3f);
        setPowerFactor_For_Single_Phase_Best_Day.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        setPowerFactor_For_Single_Phase_Best_Day.setColor(Color.parseColor(RED_COLOR_BEST_DAY));
        setPowerFactor_For_Single_Phase_Best_Day.setCircleColor(Color.parseColor(RED_COLOR_BEST_DAY));


        // Sets are added in the chart's dataset index order, and for each phase the selected date
        // comes before the best day.
        ArrayList<LineDataSet> LineDatasets = new ArrayList<>();
        if (CompareWithBestDay) {
            System.out.println("Phase Type to show :"+PhaseTypeToShow);
            System.out.println("Phase Type to show :"+PhaseTypeToShow);
            // A single-phase meter ignores the spinner and always gets its two R lines.
            if (Phase == 1) {
                LineDatasets.add(setPowerFactor_For_R_Phase_Normal_Day);
                LineDatasets.add(setPowerFactor_For_Single_Phase_Best_Day);
            } else if (Phase == 3) {
                // -1 before any pick and 0 for All-Phase both draw all six lines.
                if ((PhaseTypeToShow == -1) || (PhaseTypeToShow == 0)) {
                    LineDatasets.add(setPowerFactor_For_R_Phase);
                    LineDatasets.add(setPowerFactor_For_R_Phase_Best_Day);
                    LineDatasets.add(setPowerFactor_For_Y_Phase);
                    LineDatasets.add(setPowerFactor_For_Y_Phase_Best_Day);
                    LineDatasets.add(setPowerFactor_For_B_Phase);
                    LineDatasets.add(setPowerFactor_For_B_Phase_Best_Day);
                }else if (PhaseTypeToShow == 1) {
                        LineDatasets.add(setPowerFactor_For_R_Phase);
                        LineDatasets.add(setPowerFactor_For_R_Phase_Best_Day);
                } else if (PhaseTypeToShow == 2) {
                        LineDatasets.add(setPowerFactor_For_Y_Phase);
                        LineDatasets.add(setPowerFactor_For_Y_Phase_Best_Day);
                } else if (PhaseTypeToShow == 3) {
                        LineDatasets.add(setPowerFactor_For_B_Phase);
                        LineDatasets.add(setPowerFactor_For_B_Phase_Best_Day);
                }
            }
        } else {
            System.out.println("Phase Type to show :"+PhaseTypeToShow);
            System.out.println("Phase Type to show :"+PhaseTypeToShow);
            // Without comparison, each phase has a single line.
            if (Phase == 1) {
                LineDatasets.add(setPowerFactor_For_R_Phase_Normal_Day);
            } else if (Phase == 3) {
                if ((PhaseTypeToShow == -1) || (PhaseTypeToShow == 0)) {
                    LineDatasets.add(setPowerFactor_For_R_Phase);
                    LineDatasets.add(setPowerFactor_For_Y_Phase);
                    LineDatasets.add(setPowerFactor_For_B_Phase);
                }else if (PhaseTypeToShow == 1) {
                        LineDatasets.add(setPowerFactor_For_R_Phase);
                } else if (PhaseTypeToShow == 2) {
                        LineDatasets.add(setPowerFactor_For_Y_Phase);
                } else if (PhaseTypeToShow == 3) {
                        LineDatasets.add(setPowerFactor_For_B_Phase);
                }
            }
        }
        // Empty when Phase is neither 1 nor 3; initGraph still sets the labels and axes.
        return LineDatasets;

    }
}
