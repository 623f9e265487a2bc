/*
 * Draws a line chart of hourly average active power for the selected day, either alone or, when
 * comparing, beside the month's best day, reading all data from the SmartMeter singleton. onCreate
 * restores settings from the arguments and builds the event parameters. onViewCreated calls
 * initView when a selected-date record exists; initView sets the best-day label and then calls
 * initGraph. initGraph takes its labels and datasets from the two builder methods, which walk the
 * same lists in the same order so that label i and entry i describe the same hour. The static
 * CompareWithBestDay flag decides at every step whether the best day is included, and the
 * lifecycle callbacks log a screen event with the shared parameters.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.CustomMarkerView.CustomMarkerViewForActivePowerHourlyGraphs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is for showing active power of selected date against given hour . and best day active power
 */
public class ActivePowerGraphFragment extends Fragment {

    /**
     * Line and circle colour of the selected-day dataset, built in
     * getDataSetForActivePowerLineGraph.
     */
    private static final String RED_COLOR = "#DF3D26";
    /**
     * Line and circle colour of the best-day dataset, which is only charted when comparing.
     */
    private static final String GREEN_COLOR = "#2c368a";
    private LineChart mLineChartPowerGraphForDay;
    /**
     * Raw hour numbers as strings, one per x-axis label and in the same order, refilled on each
     * label build and handed to the marker view so it can map an entry index back to its hour.
     */
    private ArrayList<String> XAxisValueForGraph;
    /**
     * BestDay is set only in initView's non-Domestic branch and otherwise stays empty; NormalDay
     * comes from the arguments. Both are passed to the marker view as day captions.
     */
    private String BestDay = "", NormalDay = "";
    private String ConsumerMeterType = "";
    /**
     * Static, so every instance shares one value: the constructor overwrites it, and all fragments
     * then see the flag passed to the most recently constructed one. That is how the best-day
     * switch reaches this page: the pager goes on showing the fragment it added first, not the one
     * built anew.
     */
    private static boolean CompareWithBestDay = false;
    private double UnitPrice;
    String[] Month;
    private String MeterSerialNumber = "", Date = "";
    private LinearLayout llDataAvailable, llDataNotAvailable;
    private Map<String, String> EventParams = new HashMap<>();


    /**
     * Android recreates fragments through this public no-argument constructor, then restores the
     * arguments that onCreate reads.
     */
    public ActivePowerGraphFragment() {
    }

    /**
     * Sets the shared flag and keeps the display settings in the arguments, which Android hands
     * back to a fragment that it makes again through the no-argument constructor.
     */
    public ActivePowerGraphFragment(boolean compareWithBestDay, String normalDay, double unitPrice, String consumerMeterType, String meterSerialNumber, String Date) {
        CompareWithBestDay = compareWithBestDay;
        Bundle args = new Bundle();
        args.putBoolean("CompareWithBestDay", compareWithBestDay);
        args.putString("NormalDay", normalDay);
        args.putDouble("UnitPrice", unitPrice);
        args.putString("ConsumerMeterType", consumerMeterType);
        args.putString("MeterSerialNumber", meterSerialNumber);
        args.putString("Date", Date);
        setArguments(args);
    }

    /**
     * Reads the display settings back and prepares the event parameters that are sent with every
     * lifecycle event below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires arguments to have been set, as the other constructor does; with none,
        // getArguments returns null and this first read throws.
        NormalDay = args.getString("NormalDay");
        UnitPrice = args.getDouble("UnitPrice");
        ConsumerMeterType = args.getString("ConsumerMeterType");
        MeterSerialNumber = args.getString("MeterSerialNumber");
        Date = args.getString("Date");
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        EventParams.put("Date", Date);
        // The logged flag comes from this instance's own arguments, while drawing reads the static
        // field, so the two can differ once another instance has been constructed.
        EventParams.put("CompareWithBestDay", String.valueOf(args.getBoolean("CompareWithBestDay")));
        System.out.println("Compare With Best Day " + CompareWithBestDay);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup view, Bundle bundle) {
        View Layout = inflater.inflate(R.layout.hourly_active_power_graph_layout, view, false);
        return Layout;

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Compare With Best Day " + CompareWithBestDay);
        // Without a selected-date record nothing is drawn, and the layout stays as inflated,
        // because every later step dereferences that record.
        if (SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption() != null) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume logs with true, while pause, stop and destroy each log the same event name and
        // parameters with false.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Active_Power_Fragment), EventParams, true);

    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Active_Power_Fragment), EventParams, false);

    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Active_Power_Fragment), EventParams, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Active_Power_Fragment), EventParams, false);

    }

    private void initView() {
        LinearLayout llBestDate = (LinearLayout) getView().findViewById(R.id.llBestDate);
        CustomAppTextViewRegular1 tvBestDate = (CustomAppTextViewRegular1) getView().findViewById(R.id.tvBestDate);
        Month = getResources().getStringArray(R.array.month_list);
        // The comparison is case-insensitive. Domestic meters hide the best-date row, and only
        // other types read the month's best-day record here.
        if (ConsumerMeterType.equalsIgnoreCase("Domestic")) {
            llBestDate.setVisibility(View.GONE);
            tvBestDate.setVisibility(View.GONE);
        } else {
            // The date is split on "-", and the second part is treated as a month number and the
            // third as the day.
            String[] Date = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getDate().split("-");
            // A second part of "04" gives index 3, the fourth month_list entry, so the label is
            // the day part followed by that month name; a non-numeric month part would throw
            // NumberFormatException.
            String DateToShow = Date[2] + " " + Month[Integer.parseInt(Date[1]) - 1];
            tvBestDate.setText(BestDay = DateToShow);
        }
        initGraph();

    }

    /*
     * this function will init Graph . in this two dataset will be plot
     * 1 best days dataset
     * 2 selected days dataset
     * */
    private void initGraph() {
        System.out.println("Compare With Best Day " + CompareWithBestDay);
        llDataAvailable = (LinearLayout) getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = (LinearLayout) getView().findViewById(R.id.llDataNotAvailable);
        // The data layout is always shown once drawing starts; this method never selects the
        // not-available layout.
        llDataNotAvailable.setVisibility(View.GONE);
        llDataAvailable.setVisibility(View.VISIBLE);
        mLineChartPowerGraphForDay = (LineChart) getView().findViewById(R.id.LineChartPowerGraphForDay);

        // Both builders run before the marker view is created below, so XAxisValueForGraph is
        // already filled when it is passed on.
        LineData mDataForActivePower = new LineData(getXAxisValueForActivePowerLineGraph(), getDataSetForActivePowerLineGraph());
        mLineChartPowerGraphForDay.setData(mDataForActivePower);
        mLineChartPowerGraphForDay.animateXY(1000, 1000);
        mLineChartPowerGraphForDay.setDescription("");  // Hide the description
        mLineChartPowerGraphForDay.getLegend().setEnabled(false);   // Hide the legend
        mLineChartPowerGraphForDay.setDrawMarkerViews(true);
        // The marker view gets the current static flag, the raw hour list and both day captions,
        // so it can describe the highlighted point for either mode.
        CustomMarkerViewForActivePowerHourlyGraphs mv = new CustomMarkerViewForActivePowerHourlyGraphs(getContext(), R.layout.custom_marker_view_for_hourly_power_graph_layout, CompareWithBestDay, XAxisValueForGraph, BestDay, NormalDay);
        mLineChartPowerGraphForDay.setMarkerView(mv);
        mLineChartPowerGraphForDay.setScaleEnabled(false);
        mLineChartPowerGraphForDay.setDoubleTapToZoomEnabled(false);
        mLineChartPowerGraphForDay.setPinchZoom(false);
        mLineChartPowerGraphForDay.setHighlightEnabled(false);

        XAxis xAxis = mLineChartPowerGraphForDay.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // The y-axis top is the largest hourly active power among the charted days. When
        // comparing, both days' full lists are scanned, including hours that are dropped from the
        // plot because the other day lacks them.
        double MaxValueForYAxis = 0.0;
        if (CompareWithBestDay) {
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().size(); i++) {
                double temp = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().get(i).getActivePower();
                if (temp > MaxValueForYAxis) {
                    MaxValueForYAxis = temp;

                }
            }
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().size(); i++) {
                double temp = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getActivePower();
                if (temp > MaxValueForYAxis) {
                    MaxValueForYAxis = temp;
                }
            }
        } else {
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().size(); i++) {
                double temp = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getActivePower();
                if (temp > MaxValueForYAxis) {
                    MaxValueForYAxis = temp;
                }
            }
        }

        YAxis yAxis = mLineChartPowerGraphForDay.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.parseColor("#E4E4E4"));
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setAxisMinValue(0);
        // Adds 40% headroom: a peak of 2.5 gives 2.5 + 1.0 = 3.5. With no readings, or with all of
        // them zero, the peak stays 0 and the top equals the minimum of 0.
        yAxis.setAxisMaxValue((float) MaxValueForYAxis + (float) (MaxValueForYAxis * 0.40f));
        yAxis.enableGridDashedLine(10f, 0f, 0f);
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setTextColor(Color.parseColor("#929292"));
        yAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        // Only the left axis carries labels and grid lines; the right axis is switched off.
        mLineChartPowerGraphForDay.getAxisRight().setEnabled(false);
        mLineChartPowerGraphForDay.getAxisRight().setDrawLabels(false);
        mLineChartPowerGraphForDay.getAxisLeft().setDrawLabels(true);
        mLineChartPowerGraphForDay.setDrawGridBackground(false);
        mLineChartPowerGraphForDay.setBackgroundColor(Color.rgb(255, 255, 255));


        // Forces a redraw so the axis and marker settings made after setData take effect.
        mLineChartPowerGraphForDay.invalidate();


    }

    private ArrayList<String> getXAxisValueForActivePowerLineGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        // Cleared on every call so the hour list always matches the labels being returned.
        XAxisValueForGraph = new ArrayList<>();

        if (CompareWithBestDay) {
            // Used only as a set of the selected day's hours; the labels then follow the best
            // day's list order and keep only hours present on both days.
            Map<Integer, String> temp1 = new HashMap<>();
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().size(); i++) {
                temp1.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getHour(), "");
            }
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().size(); i++) {
                if (temp1.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().get(i).getHour())) {
                    // The hour number is turned into a time string, for example 14 becomes
                    // "14:00:00", before formatting. The same intersection rule is used in
                    // getDataSetForActivePowerLineGraph, so labels and entries stay aligned.
                    String Time = UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().get(i).getHour() + ":00:00");
                    xAxis.add(Time);
                    XAxisValueForGraph.add("" + SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().get(i).getHour());
                }
            }
        } else {
            // Without comparison every selected-day hour gets a label, in list order, with no
            // filtering.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().size(); i++) {
                String Time = UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getHour() + ":00:00");
                xAxis.add(Time);
                XAxisValueForGraph.add("" + SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getHour());
            }
        }

        return xAxis;

    }

    private ArrayList<LineDataSet> getDataSetForActivePowerLineGraph() {
        System.out.println("Compare With Best Day " + CompareWithBestDay);
        ArrayList<Entry> DataSet = new ArrayList<>();
        ArrayList<Entry> DataSet1 = new ArrayList<>();

        if (CompareWithBestDay) {
            Map<Integer, Double> temp = new HashMap<>();
            // Maps hour to selected-day power. If the list repeats an hour, put overwrites it and
            // the last value for that hour wins.
            Map<Integer, Double> temp1 = new HashMap<>();
            ArrayList<Float> SelectedDayPower = new ArrayList<>();
            ArrayList<Float> BestDayPower = new ArrayList<>();

            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().size(); i++) {
                temp1.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getHour(), SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getActivePower());
            }
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().size(); i++) {


                // Only hours on both days are kept, in best-day order. For example, if the
                // selected day has hours 9, 10 and 11 and the best day has 10, 11 and 12, index 0
                // is hour 10 and index 1 is hour 11, matching the labels.
                if (temp1.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().get(i).getHour())) {
                    // Converts the stored Double to float through its decimal string; the same
                    // conversion is used for the best-day value on the next line.
                    float Power = Float.parseFloat(String.valueOf(temp1.get(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().get(i).getHour())));
                    BestDayPower.add(Float.parseFloat(String.valueOf(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getAvgPowerHourlyWise().get(i).getActivePower())));
                    SelectedDayPower.add(Power);
                }
            }
            // The two lists always grow together, so they have equal length and index i pairs the
            // two days' values for one hour.
            for (int i = 0; i < BestDayPower.size(); i++) {
                // In this chart library's Entry(value, xIndex) form, the second argument is the
                // label position, so entry i sits over label i.
                DataSet.add(new Entry(SelectedDayPower.get(i), i));
                DataSet1.add(new Entry(BestDayPower.get(i), i));
            }
        } else {
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().size(); i++) {
                float Power = Float.parseFloat(String.valueOf(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getAvgPowerHourlyWise().get(i).getActivePower()));
                // Each selected-day reading goes at the index of its label built in the
                // non-compare branch of getXAxisValueForActivePowerLineGraph.
                DataSet.add(new Entry(Power, i));
            }
        }


        // Selected-day dataset, drawn as a line with solid circles and no value text.
        LineDataSet mDataSetForActivePower = new LineDataSet(DataSet, "");
        mDataSetForActivePower.setFillAlpha(1000);
        mDataSetForActivePower.setDrawFilled(false);
        mDataSetForActivePower.setDrawValues(false);
        mDataSetForActivePower.setDrawCircleHole(false);
        mDataSetForActivePower.setCircleSize(3f);
        mDataSetForActivePower.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        mDataSetForActivePower.setColor(Color.parseColor(RED_COLOR));
        mDataSetForActivePower.setCircleColor(Color.parseColor("#DF3D26"));
        // The best-day dataset is always built, but it is empty unless comparing and is only added
        // to the chart in that case.
        LineDataSet mDataSetForActivePower1 = new LineDataSet(DataSet1, "");
        mDataSetForActivePower1.setFillAlpha(1000);
        mDataSetForActivePower1.setDrawFilled(false);
        mDataSetForActivePower1.setDrawValues(false);
        mDataSetForActivePower1.setDrawCircleHole(false);
        mDataSetForActivePower1.setCircleSize(3f);
        mDataSetForActivePower1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        mDataSetForActivePower1.setColor(Color.parseColor(GREEN_COLOR));
        mDataSetForActivePower1.setCircleColor(Color.parseColor(GREEN_COLOR));

        ArrayList<LineDataSet> DataSetForActivePowerLineGraph = new ArrayList<>();
        // The selected day is added first and the best day second, so any code that addresses
        // datasets by position must keep this order.
        if (CompareWithBestDay) {
            DataSetForActivePowerLineGraph.add(mDataSetForActivePower);
            DataSetForActivePowerLineGraph.add(mDataSetForActivePower1);
        } else {
            DataSetForActivePowerLineGraph.add(mDataSetForActivePower);
        }


        return DataSetForActivePowerLineGraph;

    }


}
