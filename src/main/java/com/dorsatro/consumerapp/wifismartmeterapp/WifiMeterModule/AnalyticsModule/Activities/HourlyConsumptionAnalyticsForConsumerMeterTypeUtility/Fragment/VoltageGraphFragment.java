/*
 * Shows a line chart of hourly average voltage for the meter's selected date, optionally set
 * against the best day of the selected month, using MPAndroidChart's index-based API where each
 * Entry carries a value and an x index. All voltage data is read from the SmartMeter singleton,
 * not from the fragment arguments. initView builds the phase spinner and the best-day label, then
 * calls initGraph. initGraph asks getXAxisValueForPowerFactorLineGraph for labels and
 * getDataSetForPowerFactorLineGraph for the lines, then sets the axis range and the marker.
 * Choosing a spinner item stores the index in PhaseTypeToShow and runs initGraph again, so the
 * chart is rebuilt from the singleton each time.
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
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.CustomMarkerView.CustomMarkerViewForVoltageHourlyGraphs;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoltageGraphFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares it. Only the argument constructor sets it,
     * and each chart method reads it, so a chart follows the value from the most recent
     * constructor call.
     */
    private static boolean CompareWithBestDay;
    /**
     * The *_BEST_DAY colours go to the datasets built from the best-day list in compare mode. The
     * *_NORMAL_DAY colours go to the datasets built from the selected date's values.
     */
    private static final String RED_COLOR_BEST_DAY = "#ff1400";
    private static final String GREEN_COLOR_BEST_DAY = "#FEA700";
    private static final String BLUE_COLOR_BEST_DAY = "#17399e";
    private static final String RED_COLOR_NORMAL_DAY = "#fc6457";
    private static final String GREEN_COLOR_NORMAL_DAY = "#ffca65";
    private static final String BLUE_COLOR_NORMAL_DAY = "#557ff9";

    private LineChart mLineChartVoltageForDay;
    private MaterialBetterSpinner SpinnerToSelectPhase;
    private LinearLayout llDataAvailable, llDataNotAvailable;
    /**
     * Raw hour numbers as strings, one for each x index, refilled on every graph build and handed
     * to the marker view. The chart labels themselves are the 12-hour strings that
     * getXAxisValueForPowerFactorLineGraph returns.
     */
    private ArrayList<String> XAxisValueForGraph;
    CustomMarkerViewForVoltageHourlyGraphs customMarkerViewForVoltageHourlyGraphs;
    /**
     * Spinner positions 0 to 3 line up with the PhaseTypeToShow cases in
     * getDataSetForPowerFactorLineGraph: 0 shows all phases, and 1, 2 and 3 show a single phase
     * each.
     */
    private String[] PhaseType = {"All-Phase", "R-Phase", "Y-Phase", "B-Phase"};
    /**
     * Stays -1 until the user picks an item. For a three-phase meter, -1 draws the same datasets
     * as position 0.
     */
    private int PhaseTypeToShow = -1;
    /**
     * NormalDay comes from the arguments. BestDay is filled in initView only for meter types other
     * than Domestic, so for Domestic the marker gets an empty string.
     */
    private String NormalDay = "";
    private String BestDay = "";
    private String[] Month;
    private int Phase = 0;

    private String ConsumerMeterType = "";
    private String MeterSerialNumber = "";
    private String Date = "";
    /**
     * Shared key-value map sent with every lifecycle event log.
     */
    private Map<String, String> EventParams = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not return null, so the fragment has to be created through the
        // argument constructor or have arguments set some other way. Otherwise the first getString
        // call throws.
        Bundle args = getArguments();
        this.NormalDay = args.getString("NormalDay");
        this.Phase = args.getInt("Phase");
        this.ConsumerMeterType = args.getString("ConsumerMeterType");
        this.MeterSerialNumber = args.getString("MeterSerialNumber");
        this.Date = args.getString("Date");
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        EventParams.put("Date", Date);
        // The boolean from the arguments goes only into the logging map. The chart itself reads
        // the static CompareWithBestDay field.
        EventParams.put("CompareWithBestDay", String.valueOf(args.getBoolean("CompareWithBestDay")));
    }

    public VoltageGraphFragment() {
    }

    /**
     * Phase is expected to be 1 or 3. Any other value leaves the spinner in its layout state and
     * produces a chart with no datasets. Sets the shared flag and keeps the other values in the
     * arguments, which Android hands back to a fragment that it makes again through the
     * no-argument constructor; onCreate reads them.
     */
    public VoltageGraphFragment(boolean compareWithBestDay, String NormalDay, int Phase, String ConsumerMeterType,
                                String MeterSerialNumber, String Date) {
        CompareWithBestDay = compareWithBestDay;
        Bundle args = new Bundle();
        args.putBoolean("CompareWithBestDay", compareWithBestDay);
        args.putString("NormalDay", NormalDay);
        args.putInt("Phase", Phase);
        args.putString("ConsumerMeterType", ConsumerMeterType);
        args.putString("MeterSerialNumber", MeterSerialNumber);
        args.putString("Date", Date);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hourly_voltage_graph_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the layout is inflated, because initView and initGraph look up their views
        // through getView().
        this.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true on resume. onPause, onStop and onDestroy send the same event name and
        // parameters with false.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.
                Selected_Date_Hourly_Voltage_Graph_Fragment), EventParams, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same call as onResume but with false.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.
                Selected_Date_Hourly_Voltage_Graph_Fragment), EventParams, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same call as onResume but with false.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.
                Selected_Date_Hourly_Voltage_Graph_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same call as onResume but with false.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.
                Selected_Date_Hourly_Voltage_Graph_Fragment), EventParams, false);
    }

    private void initView() {

        System.out.println("Compare With Best Day " + CompareWithBestDay);

        SpinnerToSelectPhase = getView().findViewById(R.id.SpinnerToSelectPhase);
        // Adapter over PhaseType, so the click position equals the index in that array.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, PhaseType);
        SpinnerToSelectPhase.setAdapter(adapter);
        SpinnerToSelectPhase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The new phase index is read by getDataSetForPowerFactorLineGraph and by the
                // marker that initGraph creates.
                PhaseTypeToShow = position;
                System.out.println("Selected Item position : " + position);

                // Clears any highlight and the old data before rebuilding, so no marker or line
                // from the previous phase choice is left behind.
                mLineChartVoltageForDay.highlightValue(-1, -1);
                mLineChartVoltageForDay.clear();
                mLineChartVoltageForDay.invalidate();
                // Rebuilds the labels, datasets, axis range and marker from scratch with the new
                // PhaseTypeToShow.
                initGraph();
            }
        });

        // A single-phase meter hides the spinner, so PhaseTypeToShow stays -1 and only the R-phase
        // datasets are drawn. Any other Phase value leaves visibility as the layout sets it.
        if (Phase == 1) {
            SpinnerToSelectPhase.setVisibility(View.GONE);
        } else if (Phase == 3) {
            SpinnerToSelectPhase.setVisibility(View.VISIBLE);
        }

        llDataAvailable = getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = getView().findViewById(R.id.llDataNotAvailable);

        // Always shows the data container. Nothing in this fragment switches to the no-data view.
        llDataNotAvailable.setVisibility(View.GONE);
        llDataAvailable.setVisibility(View.VISIBLE);

        // Month names, indexed from 0, used to turn the best day's numeric month into a label.
        Month = getResources().getStringArray(R.array.month_list);
        // The best-day date is split on "-" and must have at least three parts with a month part
        // from 1 to 12. Otherwise indexing or parseInt throws here.
        if (!ConsumerMeterType.equalsIgnoreCase("Domestic")) {
            String[] date = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                    getBestDayConsumption().getDate().split("-");
            // Third part is the day and second part is the month. For example, parts "…", "07",
            // "15" give "15 " + Month[6].
            BestDay = date[2] + " " + Month[Integer.parseInt(date[1]) - 1];
        }

        // here we are initializing the line graph
        initGraph();
    }

    private void initGraph() {

        // Looked up again on each rebuild. The field is also used by the spinner listener, which
        // runs only after this first call.
        mLineChartVoltageForDay = getView().findViewById(R.id.LineChartVoltageForDay);
        // Java evaluates arguments left to right, so the X labels, and with them
        // XAxisValueForGraph, are rebuilt before the datasets and before the marker view below is
        // created.
        LineData mLineData = new LineData(getXAxisValueForPowerFactorLineGraph(), getDataSetForPowerFactorLineGraph());
        mLineChartVoltageForDay.setData(mLineData);

        mLineChartVoltageForDay.animateXY(1000, 1000);
        mLineChartVoltageForDay.setDescription("");
        mLineChartVoltageForDay.getLegend().setEnabled(false);
        mLineChartVoltageForDay.setDrawMarkerViews(true);

        // Receives the freshly rebuilt hour list plus the day labels, the compare flag and the
        // phase choice, so it is re-created on every rebuild.
        customMarkerViewForVoltageHourlyGraphs = new CustomMarkerViewForVoltageHourlyGraphs(getContext(),
                R.layout.custom_marker_view_for_hourly_voltage_graph_layout,
                CompareWithBestDay, XAxisValueForGraph, BestDay, NormalDay, PhaseTypeToShow, Phase);
        mLineChartVoltageForDay.setMarkerView(customMarkerViewForVoltageHourlyGraphs);
        // Highlighting by touch is turned off even though marker views are enabled.
        mLineChartVoltageForDay.setHighlightEnabled(false);
        mLineChartVoltageForDay.setPinchZoom(false);

        mLineChartVoltageForDay.setScaleEnabled(false);
        mLineChartVoltageForDay.setDoubleTapToZoomEnabled(false);

        XAxis x = mLineChartVoltageForDay.getXAxis();
        x.setDrawGridLines(false);
        x.setDrawAxisLine(true);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.parseColor("#929292"));
        x.setTextSize(12f);
        x.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        // Sentinels for a running minimum and maximum. With no hourly data the minimum stays 1000
        // and the maximum 0, so the axis below becomes 990 to 10.
        double minY_Axis = 1000;
        double maxY_Axis = 0;
        // In compare mode the range covers every hour of both the best day and the selected date,
        // including hours that have no match and are not plotted.
        if (CompareWithBestDay) {
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                    getBestDayConsumption().getAvgVoltageHourlyWise().size(); i++) {

                double RPhaseVoltage = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                        getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getRVoltage();
                double YPhaseVoltage = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                        getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getYVoltage();
                double BPhaseVoltage = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                        getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getBVoltage();

                // The range takes all three phases even for a single-phase meter or a single-phase
                // spinner choice, so hidden phases still widen the axis.
                double GraphMaxValue = Math.max(Math.max(RPhaseVoltage, YPhaseVoltage), BPhaseVoltage);
                double GraphMinValue = Math.min(Math.min(RPhaseVoltage, YPhaseVoltage), BPhaseVoltage);

                if (GraphMinValue < minY_Axis) {
                    minY_Axis = GraphMinValue;
                }
                if (GraphMaxValue > maxY_Axis) {
                    maxY_Axis = GraphMaxValue;
                }
            }

            // Same scan over the selected date's hours, widening the same minimum and maximum.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                    getAvgVoltageHourlyWise().size(); i++) {

                double RPhaseVoltage = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getRVoltage();
                double YPhaseVoltage = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getYVoltage();
                double BPhaseVoltage = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getBVoltage();

                double GraphMaxValue = Math.max(Math.max(RPhaseVoltage, YPhaseVoltage), BPhaseVoltage);
                double GraphMinValue = Math.min(Math.min(RPhaseVoltage, YPhaseVoltage), BPhaseVoltage);

                if (GraphMinValue < minY_Axis) {
                    minY_Axis = GraphMinValue;
                }
                if (GraphMaxValue > maxY_Axis) {
                    maxY_Axis = GraphMaxValue;
                }
            }
        } else {
            // Without comparison, only the selected date's hours set the range.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                    getAvgVoltageHourlyWise().size(); i++) {

                double RPhaseVoltage = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getRVoltage();
                double YPhaseVoltage = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getYVoltage();
                double BPhaseVoltage = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getBVoltage();

                double GraphMaxValue = Math.max(Math.max(RPhaseVoltage, YPhaseVoltage), BPhaseVoltage);
                double GraphMinValue = Math.min(Math.min(RPhaseVoltage, YPhaseVoltage), BPhaseVoltage);

                if (GraphMinValue < minY_Axis) {
                    minY_Axis = GraphMinValue;
                }
                if (GraphMaxValue > maxY_Axis) {
                    maxY_Axis = GraphMaxValue;
                }
            }
        }

        YAxis leftAxis = mLineChartVoltageForDay.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setDrawLimitLinesBehindData(true);
        // Pads 10 below the lowest voltage but never goes below 0. For example, readings from 228
        // to 245 give an axis from 218 to 255. A minimum of 6 gives an axis that starts at 0.
        if (minY_Axis <= 10) {
            leftAxis.setAxisMinValue(0);
        } else {
            leftAxis.setAxisMinValue((float) (minY_Axis - 10));
        }
        // Pads 10 above the highest reading across the phases scanned above.
        leftAxis.setAxisMaxValue((float) maxY_Axis + 10);
        leftAxis.enableGridDashedLine(10f, 0f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // Keeps the library from forcing the axis to zero, so the explicit minimum above is used.
        leftAxis.setStartAtZero(false);

        // Only the left axis shows values. The right axis is turned off.
        mLineChartVoltageForDay.getAxisRight().setEnabled(false);
        mLineChartVoltageForDay.getAxisRight().setDrawLabels(false);
        mLineChartVoltageForDay.getAxisLeft().setDrawLabels(true);
        mLineChartVoltageForDay.setDrawGridBackground(false);

        mLineChartVoltageForDay.setBackgroundColor(Color.rgb(255, 255, 255));

        mLineChartVoltageForDay.invalidate();
    }

    private ArrayList<String> getXAxisValueForPowerFactorLineGraph() {
        // Replaced on each call, so the marker always gets a list the same length as the returned
        // labels.
        XAxisValueForGraph = new ArrayList<>();
        ArrayList<String> XVAlue = new ArrayList<>();

        // In compare mode only hours present on both days get an x slot, in the best day's order.
        // For example, selected hours 0 to 5 and best-day hours 3 to 8 give slots for 3, 4 and 5
        // only.
        if (CompareWithBestDay) {
            HashMap<Integer, String> mHourlyHashMap = new HashMap<>();
            // Used only as a set of the selected date's hours, so repeated hours collapse into one
            // key.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                    getAvgVoltageHourlyWise().size(); i++) {
                mHourlyHashMap.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getHour(), "");
            }
            // Walks the best day's list. A best-day hour that appears twice yields two slots.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                    getBestDayConsumption().getAvgVoltageHourlyWise().size(); i++) {
                if (mHourlyHashMap.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                        getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getHour())) {

                    // The hour is turned into an "H:00:00" string and converted to a 12-hour label
                    // for the axis.
                    XVAlue.add(UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                            getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getHour() + ":00:00"));
                    // The raw hour at the same index, for the marker.
                    XAxisValueForGraph.add("" + SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                            getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getHour());
                }
            }
        } else {
            // Without comparison, every selected-date hour gets a slot in list order.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                    getAvgVoltageHourlyWise().size(); i++) {
                XVAlue.add(UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getHour() + ":00:00"));
                XAxisValueForGraph.add("" + SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getHour());
            }
        }

        return XVAlue;
    }

    /**
     * Builds one set of entries for every phase and day case, styles all of them, and returns only
     * the ones that Phase and PhaseTypeToShow pick. The x indexes match the labels from
     * getXAxisValueForPowerFactorLineGraph because both methods filter and order hours the same
     * way.
     */
    private ArrayList<LineDataSet> getDataSetForPowerFactorLineGraph() {
        System.out.println("Compare With Best Day " + CompareWithBestDay);

        ArrayList<Entry> entriesRPhase = new ArrayList<>();
        ArrayList<Entry> entriesYPhase = new ArrayList<>();
        ArrayList<Entry> entriesBPhase = new ArrayList<>();
        ArrayList<Entry> entriesRPhaseNormalDay = new ArrayList<>();
        ArrayList<Entry> entriesYPhaseNormalDay = new ArrayList<>();
        ArrayList<Entry> entriesBPhaseNormalDay = new ArrayList<>();

        ArrayList<Entry> entriesBestDayRPhase = new ArrayList<>();
        ArrayList<Entry> entriesNormalDayRPhase = new ArrayList<>();

        if (CompareWithBestDay) {
            // Parallel lists, one item for each matched hour. mListAllPhaseRight holds the
            // selected date's R, Y and B values. mListAllPhaseLeftForNormalDay holds the best
            // day's.
            ArrayList<ArrayList<Double>> mListAllPhaseRight = new ArrayList<>();
            ArrayList<ArrayList<Double>> mListAllPhaseLeftForNormalDay = new ArrayList<>();

            // Maps each selected-date hour to its R, Y and B triple. If an hour repeats, the later
            // row wins.
            HashMap<Integer, ArrayList<Double>> mHourlyHashMap = new HashMap<>();
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                    getAvgVoltageHourlyWise().size(); i++) {
                ArrayList<Double> mAllPhase = new ArrayList<>();

                mAllPhase.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getRVoltage());
                mAllPhase.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getYVoltage());
                mAllPhase.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getBVoltage());

                mHourlyHashMap.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getHour(), mAllPhase);
            }

            // Keeps only best-day hours that also exist on the selected date, matching the label
            // filter so that index i refers to the same hour in both methods.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                    getBestDayConsumption().getAvgVoltageHourlyWise().size(); i++) {
                if (mHourlyHashMap.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                        getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getHour())) {

                    ArrayList<Double> mAllPhase = new ArrayList<>();

                    // The selected date's triple for this hour, looked up by the best day's hour.
                    mListAllPhaseRight.add(mHourlyHashMap.get(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                            getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getHour()));

                    double RPhaseVoltage = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                            getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getRVoltage();
                    double YPhaseVoltage = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                            getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getYVoltage();
                    double BPhaseVoltage = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().
                            getBestDayConsumption().getAvgVoltageHourlyWise().get(i).getBVoltage();

                    mAllPhase.add(RPhaseVoltage);
                    mAllPhase.add(YPhaseVoltage);
                    mAllPhase.add(BPhaseVoltage);
                    // The best day's own triple for the same hour, at the same index as the
                    // selected date's triple.
                    mListAllPhaseLeftForNormalDay.add(mAllPhase);
                }
            }

            // i is both the list position and the x index of the entry. Index 0 is R, 1 is Y and 2
            // is B in every triple.
            for (int i = 0; i < mListAllPhaseLeftForNormalDay.size(); i++) {
                switch (Phase) {
                    case 1:
                        // Single-phase compare: entriesBestDayRPhase gets the selected date's R
                        // value and entriesNormalDayRPhase gets the best day's R value.
                        entriesBestDayRPhase.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseRight.get(i).get(0))), i));
                        entriesNormalDayRPhase.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseLeftForNormalDay.get(i).get(0))), i));
                        break;
                    // Three-phase compare: the plain R, Y and B lists get the selected date's
                    // values, and the *NormalDay lists get the best day's values.
                    case 3:
                        entriesRPhase.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseRight.get(i).get(0))), i));
                        entriesYPhase.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseRight.get(i).get(1))), i));
                        entriesBPhase.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseRight.get(i).get(2))), i));
                        entriesRPhaseNormalDay.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseLeftForNormalDay.get(i).get(0))), i));
                        entriesYPhaseNormalDay.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseLeftForNormalDay.get(i).get(1))), i));
                        entriesBPhaseNormalDay.add(new Entry(
                                Float.parseFloat(String.valueOf(mListAllPhaseLeftForNormalDay.get(i).get(2))), i));
                        break;
                }
            }
        } else {

            // Without comparison, each selected-date hour adds its R, Y and B voltages at x index
            // i, regardless of Phase. The selection below decides which lines are drawn.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                    getAvgVoltageHourlyWise().size(); i++) {
                double RPhase = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getRVoltage();
                entriesRPhase.add(new Entry((float) RPhase, i));
                double YPhase = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getYVoltage();
                entriesYPhase.add(new Entry((float) YPhase, i));
                double BPhase = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().
                        getAvgVoltageHourlyWise().get(i).getBVoltage();
                entriesBPhase.add(new Entry((float) BPhase, i));
            }
        }

        // Every dataset gets the same styling: no fill, no value labels, solid 3-size circles and
        // the shared typeface. Only the colour differs.
        LineDataSet LineDataSetRPhase = new LineDataSet(entriesRPhase, "");
        LineDataSetRPhase.setFillAlpha(1000);
        LineDataSetRPhase.setDrawFilled(false);
        LineDataSetRPhase.setDrawValues(false);
        LineDataSetRPhase.setDrawCircleHole(false);
        LineDataSetRPhase.setCircleSize(3f);
        LineDataSetRPhase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // Selected-date lines use the *_NORMAL_DAY colours.
        LineDataSetRPhase.setColor(Color.parseColor(RED_COLOR_NORMAL_DAY));
        LineDataSetRPhase.setCircleColor(Color.parseColor(RED_COLOR_NORMAL_DAY));

        LineDataSet LineDataSetYPhase = new LineDataSet(entriesYPhase, "");
        LineDataSetYPhase.setFillAlpha(1000);
        LineDataSetYPhase.setDrawFilled(false);
        LineDataSetYPhase.setDrawValues(false);
        LineDataSetYPhase.setDrawCircleHole(false);
        LineDataSetYPhase.setCircleSize(3f);
        LineDataSetYPhase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        LineDataSetYPhase.setColor(Color.parseColor(GREEN_COLOR_NORMAL_DAY));
        LineDataSetYPhase.setCircleColor(Color.parseColor(GREEN_COLOR_NORMAL_DAY));

        LineDataSet LineDataSetBPhase = new LineDataSet(entriesBPhase, "");
        LineDataSetBPhase.setFillAlpha(1000);
        LineDataSetBPhase.setDrawFilled(false);
        LineDataSetBPhase.setDrawValues(false);
        LineDataSetBPhase.setDrawCircleHole(false);
        LineDataSetBPhase.setCircleSize(3f);
        LineDataSetBPhase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        LineDataSetBPhase.setColor(Color.parseColor(BLUE_COLOR_NORMAL_DAY));
        LineDataSetBPhase.setCircleColor(Color.parseColor(BLUE_COLOR_NORMAL_DAY));

        // These three hold best-day values in compare mode, so they take the *_BEST_DAY colours.
        LineDataSet LineDataSetRPhaseNormalDay = new LineDataSet(entriesRPhaseNormalDay, "");
        LineDataSetRPhaseNormalDay.setFillAlpha(1000);
        LineDataSetRPhaseNormalDay.setDrawFilled(false);
        LineDataSetRPhaseNormalDay.setDrawValues(false);
        LineDataSetRPhaseNormalDay.setDrawCircleHole(false);
        LineDataSetRPhaseNormalDay.setCircleSize(3f);
        LineDataSetRPhaseNormalDay.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        LineDataSetRPhaseNormalDay.setColor(Color.parseColor(RED_COLOR_BEST_DAY));
        LineDataSetRPhaseNormalDay.setCircleColor(Color.parseColor(RED_COLOR_BEST_DAY));

        LineDataSet LineDataSetYPhaseNormalDay = new LineDataSet(entriesYPhaseNormalDay, "");
        LineDataSetYPhaseNormalDay.setFillAlpha(1000);
        LineDataSetYPhaseNormalDay.setDrawFilled(false);
        LineDataSetYPhaseNormalDay.setDrawValues(false);
        LineDataSetYPhaseNormalDay.setDrawCircleHole(false);
        LineDataSetYPhaseNormalDay.setCircleSize(3f);
        LineDataSetYPhaseNormalDay.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        LineDataSetYPhaseNormalDay.setColor(Color.parseColor(GREEN_COLOR_BEST_DAY));
        LineDataSetYPhaseNormalDay.setCircleColor(Color.parseColor(GREEN_COLOR_BEST_DAY));

        LineDataSet LineDataSetBPhaseNormalDay = new LineDataSet(entriesBPhaseNormalDay, "");
        LineDataSetBPhaseNormalDay.setFillAlpha(1000);
        LineDataSetBPhaseNormalDay.setDrawFilled(false);
        LineDataSetBPhaseNormalDay.setDrawValues(false);
        LineDataSetBPhaseNormalDay.setDrawCircleHole(false);
        LineDataSetBPhaseNormalDay.setCircleSize(3f);
        LineDataSetBPhaseNormalDay.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        LineDataSetBPhaseNormalDay.setColor(Color.parseColor(BLUE_COLOR_BEST_DAY));
        LineDataSetBPhaseNormalDay.setCircleColor(Color.parseColor(BLUE_COLOR_BEST_DAY));

        // Holds the selected date's R values, so it is drawn in the normal-day red.
        LineDataSet LineDataSetBestDayRPhase = new LineDataSet(entriesBestDayRPhase, "");
        LineDataSetBestDayRPhase.setFillAlpha(1000);
        LineDataSetBestDayRPhase.setDrawFilled(false);
        LineDataSetBestDayRPhase.setDrawValues(false);
        LineDataSetBestDayRPhase.setDrawCircleHole(false);
        LineDataSetBestDayRPhase.setCircleSize(3f);
        LineDataSetBestDayRPhase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        LineDataSetBestDayRPhase.setColor(Color.parseColor(RED_COLOR_NORMAL_DAY));
        LineDataSetBestDayRPhase.setCircleColor(Color.parseColor(RED_COLOR_NORMAL_DAY));

        // Holds the best day's R values, so it is drawn in the best-day red.
        LineDataSet LineDataSetNormalDayRPhase = new LineDataSet(entriesNormalDayRPhase, "");
        LineDataSetNormalDayRPhase.setFillAlpha(1000);
        LineDataSetNormalDayRPhase.setDrawFilled(false);
        LineDataSetNormalDayRPhase.setDrawValues(false);
        LineDataSetNormalDayRPhase.setDrawCircleHole(false);
        LineDataSetNormalDayRPhase.setCircleSize(3f);
        LineDataSetNormalDayRPhase.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        LineDataSetNormalDayRPhase.setColor(Color.parseColor(RED_COLOR_BEST_DAY));
        LineDataSetNormalDayRPhase.setCircleColor(Color.parseColor(RED_COLOR_BEST_DAY));

        // Unused entry lists become empty datasets that are simply not added. With a Phase other
        // than 1 or 3 the list stays empty.
        ArrayList<LineDataSet> dataSet = new ArrayList<>();
        if (CompareWithBestDay) {
            System.out.println("Phase Type to show :" + PhaseTypeToShow);
            System.out.println("Phase Type to show :" + PhaseTypeToShow);
            // Compare mode adds pairs, the selected date followed by the best day, for each phase
            // shown.
            switch (Phase) {
                case 1:
                    dataSet.add(LineDataSetBestDayRPhase);
                    dataSet.add(LineDataSetNormalDayRPhase);
                    break;
                case 3:
                    // -1 (no spinner pick yet) and 0 (All-Phase) both add all six lines. 1, 2 and
                    // 3 add the R, Y or B pair.
                    switch (PhaseTypeToShow) {
                        case -1:
                        case 0:
                            dataSet.add(LineDataSetRPhase);
                            dataSet.add(LineDataSetRPhaseNormalDay);
                            dataSet.add(LineDataSetYPhase);
                            dataSet.add(LineDataSetYPhaseNormalDay);
                            dataSet.add(LineDataSetBPhase);
                            dataSet.add(LineDataSetBPhaseNormalDay);
                            break;
                        case 1:
                            dataSet.add(LineDataSetRPhase);
                            dataSet.add(LineDataSetRPhaseNormalDay);
                            break;
                        case 2:
                            dataSet.add(LineDataSetYPhase);
                            dataSet.add(LineDataSetYPhaseNormalDay);
                            break;
                        case 3:
                            dataSet.add(LineDataSetBPhase);
                            dataSet.add(LineDataSetBPhaseNormalDay);
                            break;
                    }
                    break;
            }
        } else {
            System.out.println("Phase Type to show :" + PhaseTypeToShow);
            System.out.println("Phase Type to show :" + PhaseTypeToShow);
            // Single-phase meters show R only. Three-phase meters follow the same spinner mapping
            // as above, with one line per phase.
            switch (Phase) {
                case 1:
                    dataSet.add(LineDataSetRPhase);
                    break;
                case 3:
                    switch (PhaseTypeToShow) {
                        case -1:
                        case 0:
                            dataSet.add(LineDataSetRPhase);
                            dataSet.add(LineDataSetYPhase);
                            dataSet.add(LineDataSetBPhase);
                            break;
                        case 1:
                            dataSet.add(LineDataSetRPhase);
                            break;
                        case 2:
                            dataSet.add(LineDataSetYPhase);
                            break;
                        case 3:
                            dataSet.add(LineDataSetBPhase);
                            break;
                    }
                    break;
            }
        }

        // The order of this list is the order in which the chart draws the sets and in which they
        // appear in LineData.
        return dataSet;
    }

}
