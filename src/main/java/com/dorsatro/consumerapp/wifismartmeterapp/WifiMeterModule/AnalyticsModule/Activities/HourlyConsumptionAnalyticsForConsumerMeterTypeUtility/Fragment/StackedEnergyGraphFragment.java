/*
 * Draws an hourly stacked bar chart for one selected date, optionally beside a best day, from data
 * read through SmartMeter.getInstance(). The constructor stores its values in the arguments
 * bundle, onCreate copies them into fields, and onViewCreated starts initView, which sets the
 * best-day label and then calls initGraph. initGraph builds the hour labels first and the stacked
 * data sets second, then passes the lists both fill to a marker view shown on tap. Industrial
 * meters get two-segment bars and other types one segment. Lifecycle callbacks send a fragment
 * event, with true on resume and false when leaving.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.CustomMarkerView.CustomMarkerViewForStackedEnergyHourlyGraph;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption.HourlyWiseKwh;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.HourlyWiseConsumption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The host must have loaded the selected date's hourly data into SmartMeter before the view is
 * created. For non-domestic meters or comparison mode it must also have loaded the month's
 * best-day data, because initView and the graph builders read it directly.
 */
public class StackedEnergyGraphFragment extends Fragment {
    private int PhaseTypeToShow = -1;
    /**
     * Static, so one value is shared by every instance of this fragment. Each call of the
     * six-argument constructor overwrites it, and initGraph and both builders branch on it.
     */
    private static boolean CompareWithBestDay;
    private String NormalDay = "";
    private String BestDay = "";
    private String ConsumerMeterType = "";
    private String MeterSerialNumber = "";
    private String Date = "";
    private BarChart BarChartStackedEnergyGraph;
    /**
     * Raw hour numbers as strings, such as "14", one per bar in bar order. The marker view
     * receives this list so that a tapped bar index maps back to its hour.
     */
    private ArrayList<String> XAxisValueForGraph = new ArrayList<>();
    /**
     * Per-bar stack arrays for the selected date, index-aligned with XAxisValueForGraph. Each
     * holds one value for non-industrial meters and two for industrial ones, and is filled by
     * getDataSetForStackedEnergyBarGraph for the marker view.
     */
    private ArrayList<float[]> ArrayListOfValuesForStackedEnergyGraphForNormalDay = new ArrayList<>();
    /**
     * Same layout for the best day, but filled only in comparison mode and only passed to the
     * marker view in that mode.
     */
    private ArrayList<float[]> ArrayListOfValuesForStackedEnergyGraphForBestDay = new ArrayList<>();
    //Event Logging
    private Map<String, String> EventParams = new HashMap<>();
    /**
     * When the visualization setting is 0, every energy value is multiplied by this price before
     * it becomes a bar.
     */
    private double UnitPrice;
    private LinearLayout llDataAvailable, llDataNotAvailable;

    /**
     * Android uses this constructor when it recreates the fragment, and the field values then come
     * from the saved arguments.
     */
    public StackedEnergyGraphFragment() {
    }

    /**
     * Sets the shared flag and keeps the other values in the arguments, which Android hands back to
     * a fragment that it makes again through the no-argument constructor; onCreate reads them.
     */
    public StackedEnergyGraphFragment(boolean CompareWithBestDay, String NormalDay, double UnitPrice, String ConsumerMeterType, String MeterSerialNumber, String Date) {
        this.CompareWithBestDay = CompareWithBestDay;
        Bundle args = new Bundle();
        // The flag is also kept in the arguments so that onCreate can record it in the event
        // parameters.
        args.putBoolean("CompareWithBestDay", CompareWithBestDay);
        args.putString("NormalDay", NormalDay);
        args.putDouble("UnitPrice", UnitPrice);
        args.putString("ConsumerMeterType", ConsumerMeterType);
        args.putString("MeterSerialNumber", MeterSerialNumber);
        args.putString("Date", Date);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the six-argument constructor has set the arguments. A fragment built with the
        // empty constructor and never given arguments would get null here, and the first getString
        // would throw.
        Bundle args = getArguments();
        this.NormalDay = args.getString("NormalDay");
        this.UnitPrice = args.getDouble("UnitPrice");
        this.ConsumerMeterType = args.getString("ConsumerMeterType");
        this.MeterSerialNumber = args.getString("MeterSerialNumber");
        this.Date = args.getString("Date");
        //Event Logging
        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        EventParams.put("Date", Date);
        EventParams.put("CompareWithBestDay", String.valueOf(args.getBoolean("CompareWithBestDay")));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.hourly_stacked_energy_graph_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView relies on getView(), which returns the inflated layout only from this point on,
        // so this setup cannot move into onCreate.
        initView();
    }

    /**
     * Month names from the month_list resource, indexed from 0, used to turn the best day's month
     * number into text.
     */
    String[] Month;

    private void initView() {
        llDataAvailable = (LinearLayout) getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = (LinearLayout) getView().findViewById(R.id.llDataNotAvailable);
        // The data-available layout is always shown here, and no path in this class switches to
        // the not-available one.
        llDataNotAvailable.setVisibility(View.GONE);
        llDataAvailable.setVisibility(View.VISIBLE);
        CustomAppTextViewRegular1 tvBestDate = (CustomAppTextViewRegular1) getView().findViewById(R.id.tvBestDate);
        LinearLayout llBestDate = (LinearLayout) getView().findViewById(R.id.llBestDate);
        Month = getResources().getStringArray(R.array.month_list);
        // Domestic meters hide the best-day label and leave BestDay empty, so the marker view
        // receives an empty string.
        if (ConsumerMeterType.equalsIgnoreCase("Domestic")) {
            llBestDate.setVisibility(View.GONE);
            tvBestDate.setVisibility(View.GONE);
        } else {
            // The best-day date is split on dashes: the third part becomes the day and the second
            // is read as a 1-based month number, so a month part of 4 selects Month[3]. A date
            // with fewer than three parts or a non-numeric month throws here.
            String BestDayDate[] = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getDate().split("-");
            BestDay = BestDayDate[2] + " " + Month[Integer.parseInt(BestDayDate[1]) - 1];
            tvBestDate.setText(BestDay);
        }
        // Runs after BestDay is set, because the marker view built in initGraph receives that
        // value.
        initGraph();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume sends the fragment's event with a true flag. Pause, stop and destroy send the
        // same name and parameters with false, so leaving and closing the screen can produce
        // several false calls in a row.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Stacked_Energy_Fragment), EventParams, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Stacked_Energy_Fragment), EventParams, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Stacked_Energy_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Selected_Date_Hourly_Stacked_Energy_Fragment), EventParams, false);
    }

    private void initGraph() {
        // The chart must be found before the data sets are built, because
        // getDataSetForStackedEnergyBarGraph styles this chart's axes.
        BarChartStackedEnergyGraph = (BarChart) getView().findViewById(R.id.BarChartStackedEnergy);
        // Java evaluates the arguments left to right, so the X labels and XAxisValueForGraph are
        // filled before the data-set builder fills the value lists. All of these lists must be
        // complete before the marker view is created below.
        BarData mChartData = new BarData(getXAxisValuesForStackedEnergyBarGraph(), getDataSetForStackedEnergyBarGraph());
        BarChartStackedEnergyGraph.setData(mChartData);
        // Animates both axes over 2000 ms each.
        BarChartStackedEnergyGraph.animateXY(2000, 2000);
        BarChartStackedEnergyGraph.getLegend().setEnabled(false); // Hide the legend
        BarChartStackedEnergyGraph.setDescription("");
        BarChartStackedEnergyGraph.setBackgroundColor(Color.parseColor("#ffffff"));
        BarChartStackedEnergyGraph.setSelected(false);

        BarChartStackedEnergyGraph.setDrawMarkerViews(true);
        // if user click on chart - highlight is enabled by default
        BarChartStackedEnergyGraph.setHighlightEnabled(true);

        // The comparison marker view also receives the best-day stack values, while the other
        // receives only the selected date's. This matches the number of data sets added to the
        // chart.
        if (CompareWithBestDay) {
            CustomMarkerViewForStackedEnergyHourlyGraph customMarkerViewForStackedEnergyHourlyGraph = new CustomMarkerViewForStackedEnergyHourlyGraph(getContext(), R.layout.custom_marker_view_for_hourly_stacked_energy_graph_layout, CompareWithBestDay, XAxisValueForGraph, BestDay, NormalDay, ArrayListOfValuesForStackedEnergyGraphForNormalDay, ArrayListOfValuesForStackedEnergyGraphForBestDay, UnitPrice, ConsumerMeterType);
            BarChartStackedEnergyGraph.setMarkerView(customMarkerViewForStackedEnergyHourlyGraph);
        } else {
            CustomMarkerViewForStackedEnergyHourlyGraph customMarkerViewForStackedEnergyHourlyGraph = new CustomMarkerViewForStackedEnergyHourlyGraph(getContext(), R.layout.custom_marker_view_for_hourly_stacked_energy_graph_layout, CompareWithBestDay, XAxisValueForGraph, BestDay, NormalDay, ArrayListOfValuesForStackedEnergyGraphForNormalDay, UnitPrice, ConsumerMeterType);
            BarChartStackedEnergyGraph.setMarkerView(customMarkerViewForStackedEnergyHourlyGraph);
        }

        BarChartStackedEnergyGraph.setDrawBarShadow(true);
        // With scaling, pinch zoom and double-tap zoom off, the chart keeps its initial scale, and
        // a tap only highlights a bar and shows the marker.
        BarChartStackedEnergyGraph.setScaleEnabled(false);
        BarChartStackedEnergyGraph.setPinchZoom(false); // If it is false, x and y axes can be scaled separately
        // enable/disable double tap
        BarChartStackedEnergyGraph.setDoubleTapToZoomEnabled(false);
        BarChartStackedEnergyGraph.invalidate(); // refresh
    }

    /**
     * Builds the displayed hour labels and, in step with them, the raw hour strings in
     * XAxisValueForGraph. Without comparison it takes every selected-date hour in stored order.
     * With comparison it keeps the best day's hour order and drops any hour the selected date
     * lacks. For example, best-day hours 0, 1 and 2 against selected hours 1, 2 and 3 give labels
     * for 1 and 2 only.
     */
    private ArrayList<String> getXAxisValuesForStackedEnergyBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        if (CompareWithBestDay) {
            // Only the keys matter here: this is the set of selected-date hours that each best-day
            // hour is looked up in.
            Map<Integer, String> TimeStampMapSelectedDate = new HashMap<>();
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().size(); i++) {
                TimeStampMapSelectedDate.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getTimestamp(), "");
            }
            // only hours present on both the selected date and the best day are shown
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size(); i++) {
                if (TimeStampMapSelectedDate.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getTimestamp())) {
                    // An hour of 14 is passed to UtilFunctions.from24HrFormatTo12HrFormat as
                    // "14:00:00" for the label, while XAxisValueForGraph receives "14".
                    xAxis.add(UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getTimestamp() + ":00:00"));
                    XAxisValueForGraph.add(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getTimestamp() + "");
                }
            }
        } else {
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().size(); i++) {
                xAxis.add(UtilFunctions.from24HrFormatTo12HrFormat(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getTimestamp() + ":00:00"));
                XAxisValueForGraph.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getTimestamp() + "");
            }
        }
        return xAxis;
    }


    /**
     * Returns one data set in single-day mode and two in comparison mode, and fills the value
     * lists the marker view reads. Each bar holds the consumed value. Industrial meters add a
     * second segment of apparent minus consumed, which puts the bar top at the apparent value:
     * consumed 3 and apparent 5 give the stack {3, 2}.
     */
    public ArrayList<BarDataSet> getDataSetForStackedEnergyBarGraph() {
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        if (CompareWithBestDay) {
            ArrayList<float[]> StackedEnergyGraphForNormalDay = new ArrayList<>();
            ArrayList<float[]> StackedEnergyGraphForBestDay = new ArrayList<>();
            // Maps each hour to the selected date's consumed and apparent values, in that order.
            // If an hour repeats, the later entry replaces the earlier one.
            Map<Integer, ArrayList<Double>> SelectedDateEnergyMap = new HashMap<>();
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().size(); i++) {
                ArrayList<Double> Energy = new ArrayList<>();
                // Visualization setting 0 scales by UnitPrice, so a consumed value of 2 at a price
                // of 6 becomes 12. Any other setting keeps the raw values.
                if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    Energy.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedEnergy() * UnitPrice);
                    Energy.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedApparentEnergy() * UnitPrice);
                } else {
                    Energy.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedEnergy());
                    Energy.add(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedApparentEnergy());
                }
                SelectedDateEnergyMap.put(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getTimestamp(), Energy);
            }
            // Walks the best day's hours so that both stack lists grow together, in the same
            // order, and only for hours both days share. This keeps them index-aligned with the
            // labels built by the X-axis method.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().size(); i++) {
                if (SelectedDateEnergyMap.containsKey(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getTimestamp())) {
                    ArrayList<Double> BestEnergy = new ArrayList<>();
                    // Although named BestEnergy, this holds the selected date's pair from the map,
                    // already scaled: index 0 is consumed and index 1 is apparent.
                    BestEnergy = SelectedDateEnergyMap.get(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getTimestamp());
                    /*NormalDay*/
                    double ActiveEnergyNormalDay, RealEnergyNormalDay, DifferenceNormalDay = 0;
                    ActiveEnergyNormalDay = BestEnergy.get(0);
                    RealEnergyNormalDay = BestEnergy.get(1);
                    DifferenceNormalDay = RealEnergyNormalDay - ActiveEnergyNormalDay;
                    if (ConsumerMeterType.equalsIgnoreCase("Industrial")) {
                        float ActiveEnergyNormalDay1 = (float) ActiveEnergyNormalDay;
                        float DifferenceNormalDay1 = (float) DifferenceNormalDay;
                        StackedEnergyGraphForNormalDay.add(new float[]{ActiveEnergyNormalDay1, DifferenceNormalDay1});
                    } else {
                        float ActiveEnergyNormalDay1 = (float) ActiveEnergyNormalDay;
                        StackedEnergyGraphForNormalDay.add(new float[]{ActiveEnergyNormalDay1});
                    }

                    /*BestDay*/
                    double BestActiveEnergyNormalDay, BestRealEnergyNormalDay, BestDifferenceNormalDay;
                    // Best-day values are scaled here, as they are read, rather than beforehand in
                    // a map.
                    if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                        BestActiveEnergyNormalDay = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getConsumedEnergy() * UnitPrice;
                        BestRealEnergyNormalDay = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getConsumedApparentEnergy() * UnitPrice;
                    } else {
                        BestActiveEnergyNormalDay = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getConsumedEnergy();
                        BestRealEnergyNormalDay = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getHourlyWiseConsumption().get(i).getConsumedApparentEnergy();

                    }
                    BestDifferenceNormalDay = BestRealEnergyNormalDay - BestActiveEnergyNormalDay;
                    if (ConsumerMeterType.equalsIgnoreCase("Industrial")) {
                        float BestActiveEnergyNormalDay1 = (float) BestActiveEnergyNormalDay;
                        float BestDifferenceNormalDay1 = (float) BestDifferenceNormalDay;
                        StackedEnergyGraphForBestDay.add(new float[]{BestActiveEnergyNormalDay1, BestDifferenceNormalDay1});
                    } else {
                        float BestActiveEnergyNormalDay1 = (float) BestActiveEnergyNormalDay;
                        StackedEnergyGraphForBestDay.add(new float[]{BestActiveEnergyNormalDay1});
                    }
                }
            }
            // Both stack lists were appended in the same iteration, so their sizes are equal. Each
            // bar gets x index i counting from 0, which matches the position of its label.
            for (int i = 0; i < StackedEnergyGraphForBestDay.size(); i++) {
                ArrayList<float[]> StackedEnergyValues = new ArrayList<>();
                valueSet1.add(new BarEntry(StackedEnergyGraphForNormalDay.get(i), i));
                valueSet2.add(new BarEntry(StackedEnergyGraphForBestDay.get(i), i));
                ArrayListOfValuesForStackedEnergyGraphForNormalDay.add(StackedEnergyGraphForNormalDay.get(i));
                ArrayListOfValuesForStackedEnergyGraphForBestDay.add(StackedEnergyGraphForBestDay.get(i));
            }
        } else {
            // Single-day mode takes every selected-date hour in order, matching the labels, and
            // never fills valueSet2.
            for (int i = 0; i < SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().size(); i++) {
                /*NormalDay*/
                double ActiveEnergyNormalDay, RealEnergyNormalDay, DifferenceNormalDay;
                if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                    ActiveEnergyNormalDay = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedEnergy() * UnitPrice;
                    RealEnergyNormalDay = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedApparentEnergy() * UnitPrice;
                } else {
                    ActiveEnergyNormalDay = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedEnergy();
                    RealEnergyNormalDay = SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getHourlyWiseKwh().get(i).getConsumedApparentEnergy();
                }
                DifferenceNormalDay = RealEnergyNormalDay - ActiveEnergyNormalDay;
                // Industrial meters get a two-value stack and other types a single value. The same
                // array goes to the chart entry and to the marker view's list.
                if (ConsumerMeterType.equalsIgnoreCase("Industrial")) {
                    float ActiveEnergyNormalDay1 = (float) ActiveEnergyNormalDay;
                    float DifferenceNormalDay1 = (float) DifferenceNormalDay;
                    float[] NormalDayValues = new float[]{ActiveEnergyNormalDay1, DifferenceNormalDay1};
                    valueSet1.add(new BarEntry(NormalDayValues, i));
                    ArrayListOfValuesForStackedEnergyGraphForNormalDay.add(NormalDayValues);
                } else {
                    float ActiveEnergyNormalDay1 = (float) ActiveEnergyNormalDay;
                    float[] NormalDayValues = new float[]{ActiveEnergyNormalDay1};
                    valueSet1.add(new BarEntry(NormalDayValues, i));
                    ArrayListOfValuesForStackedEnergyGraphForNormalDay.add(NormalDayValues);
                }
            }
        }
        // The label is empty because the legend is hidden.
        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");

        //Set Bar width
        barDataSet1.setBarSpacePercent(60f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        barDataSet1.setDrawValues(false);
        // The number of colors matches the stack size: two for industrial two-segment stacks and
        // one otherwise. The stack labels name the segments in the same order.
        if (ConsumerMeterType.equalsIgnoreCase("Industrial")) {
            barDataSet1.setColors(getColors());
            barDataSet1.setStackLabels(new String[]{"Active Energy", "Real Energy"});
        } else {
            barDataSet1.setColors(new int[]{Color.parseColor("#DF3D26")});
            barDataSet1.setStackLabels(new String[]{"Active Energy"});
        }
        // This replaces the OpenSans typeface set a few lines above.
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        barDataSet1.setBarShadowColor(Color.parseColor("#E5E7E6"));

        // Built even in single-day mode, where valueSet2 is empty, but added to the result only in
        // comparison mode.
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "");
        barDataSet2.setBarSpacePercent(60f);
        barDataSet2.setValueTextSize(15f);
        barDataSet2.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        barDataSet2.setValueTextColor(Color.parseColor("#000000"));
        barDataSet2.setDrawValues(false);
        if (ConsumerMeterType.equalsIgnoreCase("Industrial")) {
            // The best-day palette differs from the selected date's only in the first segment's
            // color. The two days stay distinct while their difference segments look the same.
            barDataSet2.setColors(getColorsForBestDay());
            barDataSet2.setStackLabels(new String[]{"Active Energy", "Real Energy"});
        } else {
            barDataSet2.setColors(new int[]{Color.parseColor("#1B2177")});
            barDataSet2.setStackLabels(new String[]{"Active Energy"});
        }
        barDataSet2.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        barDataSet2.setBarShadowColor(Color.parseColor("#E5E7E6"));

        /*Setting the X-Axis*/
        XAxis xl = BarChartStackedEnergyGraph.getXAxis();
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#909090"));
        xl.setTextSize(12f);
        xl.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        /*Setting the Y-Axis*/
        YAxis yl = BarChartStackedEnergyGraph.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(false);
        yl.setDrawLabels(true);
        yl.setTextColor(Color.parseColor("#929292"));
        yl.setTextSize(10f);
        yl.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // Only the left axis shows values; the right axis is turned off.
        BarChartStackedEnergyGraph.getAxisRight().setEnabled(false);
        BarChartStackedEnergyGraph.getAxisRight().setDrawLabels(false);
        BarChartStackedEnergyGraph.getAxisLeft().setDrawLabels(true);
        BarChartStackedEnergyGraph.setDrawGridBackground(false);
        BarChartStackedEnergyGraph.setBackgroundColor(Color.rgb(255, 255, 255));
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        // The selected date comes first and the best day second. With two sets, the chart places
        // both bars at each shared x index.
        if (CompareWithBestDay) {
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
        } else {
            dataSets.add(barDataSet1);
        }
        return dataSets;
    }

    /**
     * Returns two colors for the industrial selected-date stack: the first for the consumed
     * segment and the second for the apparent-minus-consumed segment.
     */
    private int[] getColors() {
        int stacksize = 2;
        // have as many colors as stack-values per entry
        int[] colors = new int[stacksize];
        for (int i = 0; i < stacksize; i++) {
            colors[0] = Color.parseColor("#DF3D26");
            colors[1] = Color.parseColor("#d1d1d1");
        }
        return colors;
    }

    /**
     * Same shape as getColors, but with the best day's color for the first segment.
     */
    private int[] getColorsForBestDay() {
        int stacksize = 2;
        // have as many colors as stack-values per entry
        int[] colors = new int[stacksize];
        for (int i = 0; i < stacksize; i++) {
            colors[0] = Color.parseColor("#1B2177");
            colors[1] = Color.parseColor("#d1d1d1");
        }
        return colors;
    }
}
