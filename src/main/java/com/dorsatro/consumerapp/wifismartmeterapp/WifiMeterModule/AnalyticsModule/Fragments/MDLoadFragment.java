/*
 * Shows a month of daily maximum-demand values as a line chart, or a no-data panel, using the
 * analytics dashboard held by the SmartMeter singleton. The unit price, meter serial number and
 * month name come in through the argument bundle, and onCreate copies the last two into the event
 * parameters. Each onResume checks the daily list and picks either initView or
 * initViewDataNotAvailable, so the screen is rebuilt from whatever the singleton holds at that
 * moment. initView fills the x-axis labels and the single data set from the same list in the same
 * order, and sets the left axis range from that list's minimum, average and maximum.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.DailyWiseMD;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs.CustomMarkerViewForLineGraphInWifiAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MDLoadFragment extends Fragment {

    private String MonthName = "";
    private String MeterSerialNumber = "";
    /**
     * Sent unchanged with every EventLogging call in this fragment; it is filled once in onCreate.
     */
    private Map<String, String> EventParams = new HashMap<>();
    /**
     * Month names filled by initView; getXAxisValueForMDLoadLineGraph indexes it by month number
     * minus one, so it must be loaded before the labels are built.
     */
    String[] Month;
    LineChart mLineChartMDLoadForMonth;
    LinearLayout llDataAvailable, llDataNotAvailable;
    private double UnitPrice;

    /**
     * Leaves every field at its default; onCreate then fills them from the arguments that the
     * other constructor stored.
     */
    public MDLoadFragment() {

    }

    /**
     * The values are kept in the arguments, which Android hands back to an instance that it makes
     * again through the no-argument constructor.
     */
    public MDLoadFragment(double price, String SerialNumber, String monthName) {
        Bundle args = new Bundle();
        args.putDouble("UnitPrice", price);
        args.putString("MeterSerialNumber", SerialNumber);
        args.putString("MonthName", monthName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones used in the three-argument constructor, or the reads come
        // back null or zero.
        MonthName = getArguments().getString("MonthName");
        MeterSerialNumber = getArguments().getString("MeterSerialNumber");
        this.UnitPrice = getArguments().getDouble("UnitPrice");
        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        EventParams.put("MonthName", MonthName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_smartmeter_md_load_fragment_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
        // initView reads element 0 of DailyWiseMD without its own check, so it runs only when the
        // dashboard and the list are non-null and the list has at least one entry.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD() != null && (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().size() > 0)) {
            initView();
        } else {
            initViewDataNotAvailable();
        }
        // This passes true, while onPause, onStop and onDestroy pass false with the same name and
        // parameters.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_DashBoard_MD_Load_Fragment), EventParams, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_DashBoard_MD_Load_Fragment), EventParams, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_DashBoard_MD_Load_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_DashBoard_MD_Load_Fragment), EventParams, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Wifi Smart Meter Analytics Activity On Resume");

    }

    private void initView() {
        // Both panels are looked up again on each call because onResume can choose either branch
        // each time the fragment comes back.
        llDataAvailable = getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = getView().findViewById(R.id.llDataNotAvailable);
        llDataNotAvailable.setVisibility(View.GONE);
        llDataAvailable.setVisibility(View.VISIBLE);

        Month = getResources().getStringArray(R.array.month_list);
        CustomAppTextViewMedium tvHeadingOfGraph = getView().findViewById(R.id.tvGraphTitle);
        tvHeadingOfGraph.setText(R.string.maximum_demand_load_monitoring_41);
        mLineChartMDLoadForMonth = getView().findViewById(R.id.LineChartPeakLoadForMonth);
        // Both lists hold one item per DailyWiseMD entry in list order, so label i belongs to the
        // point whose x index is i.
        LineData dailyData = new LineData(getXAxisValueForMDLoadLineGraph(), getDataSetForMDLoadLineGraph());
        mLineChartMDLoadForMonth.setData(dailyData);
        // An x index of -1 clears any highlight left from an earlier build of the chart.
        mLineChartMDLoadForMonth.highlightValue(-1, -1);
        mLineChartMDLoadForMonth.animateXY(1000, 1000);
        mLineChartMDLoadForMonth.setDescription("");
        mLineChartMDLoadForMonth.getLegend().setEnabled(false);
        mLineChartMDLoadForMonth.setDrawMarkerViews(true);
        CustomMarkerViewForLineGraphInWifiAnalytics customMarkerView = new CustomMarkerViewForLineGraphInWifiAnalytics(getContext(), R.layout.custom_marker_view_for_line_graph, 3);
        mLineChartMDLoadForMonth.setMarkerView(customMarkerView);
        mLineChartMDLoadForMonth.setHighlightEnabled(false);
        mLineChartMDLoadForMonth.setPinchZoom(false);
        mLineChartMDLoadForMonth.setDoubleTapToZoomEnabled(false);
        mLineChartMDLoadForMonth.setScaleEnabled(false);
        float contractedLoad = (float) 1.0;
        float avgPowerFactor = (float) 0.5;

        LimitLine llXAxis = new LimitLine(contractedLoad, "Contracted Load : " + contractedLoad);
        llXAxis.setLineColor(Color.parseColor("#ff6a00"));
        llXAxis.setLineWidth(1f);
        llXAxis.enableDashedLine(10f, 5f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        llXAxis.setTextSize(8f);
        LimitLine llXAxis1 = new LimitLine(avgPowerFactor, "Avg PowerFactor : " + avgPowerFactor);
        llXAxis1.setLineColor(Color.parseColor("#ff6a00"));
        llXAxis1.setLineWidth(1f);
        llXAxis1.enableDashedLine(10f, 5f, 0f);
        llXAxis1.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        llXAxis1.setTextSize(8f);

        XAxis xAxis = mLineChartMDLoadForMonth.getXAxis();

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xAxis.setAvoidFirstLastClipping(true);

        YAxis axisLeft = mLineChartMDLoadForMonth.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);

        // The maximum starts at 0 but the minimum starts at the first value, so when every value
        // is negative the minimum is still found while the maximum stays 0.
        double maxMDValue = 0;
        double minDDValue = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(0).getValueOfMD();
        double totalDDValue = 0;

        for (int i = 0; i < SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().size(); i++) {
            totalDDValue = totalDDValue + SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getValueOfMD();
            if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getValueOfMD() > maxMDValue) {
                maxMDValue = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getValueOfMD();
            }
            if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getValueOfMD() < minDDValue) {
                minDDValue = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getValueOfMD();
            }
        }
        // The check in onResume keeps the size above zero, so this never divides by zero.
        double average = totalDDValue / (double) SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().size();

        System.out.println("Minimum Peak Load : " + minDDValue);
        System.out.println("Average Peak Load : " + average);
        System.out.println("Maximum Peak Load : " + maxMDValue);

        // Example: daily values 2.0, 4.0 and 3.0 give a total of 9, an average of 3 and a maximum
        // of 4, so the top is 7 and the highest point sits below the top of the chart.
        double maxValue = maxMDValue + average; /** Here Maximum Value is Average Plus Maximum Of Peak Load Of The Month **/

        // The floor drops 500 below the lowest value only when that value is above 500. For
        // example, values of 600 and 800 give a minimum of 100 and a top of 800 + 700 = 1500,
        // while values of 500 or less start the axis at 0.
        if (minDDValue > 500) {
            axisLeft.setAxisMinValue((float) (minDDValue - 500));
        } else {
            axisLeft.setAxisMinValue(0);
        }
        // A top of zero or less, for example when every value is 0, would leave no room for the
        // axis, so 5 is used instead.
        if (maxValue <= 0) {
            axisLeft.setAxisMaxValue(5);
        } else {
            axisLeft.setAxisMaxValue((float) maxValue);
        }

        axisLeft.setStartAtZero(false);
        axisLeft.enableGridDashedLine(10f, 0, 0f);
        axisLeft.setDrawLimitLinesBehindData(true);
        axisLeft.setTextColor(Color.parseColor("#929292"));
        axisLeft.setGridColor(Color.parseColor("#E4E4E4"));

        YAxis rightAxis = mLineChartMDLoadForMonth.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawLabels(false);
        YAxis barChartYaxis = mLineChartMDLoadForMonth.getAxisLeft();
        barChartYaxis.setDrawLabels(true);
        mLineChartMDLoadForMonth.setDrawGridBackground(false);
        mLineChartMDLoadForMonth.setBackgroundColor(Color.rgb(255, 255, 255));
        // This redraws the chart so that the axis and style settings made after setData take
        // effect.
        mLineChartMDLoadForMonth.invalidate();
    }

    private ArrayList<String> getXAxisValueForMDLoadLineGraph() {
        // This assumes a year-month-day string where the characters at index 5 and 6 are the month
        // digits; "07" parses to 7 and picks Month[6]. Only the first entry's month is used for
        // every label.
        String MonthOfMDLoadFromGraph = Month[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(0).getDateOfMD().substring(5, 7)) - 1];
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().size(); i++) {
            // The last two characters of each date give the day, so each label reads as the month
            // name, a space and the two-digit day.
            xVals.add(MonthOfMDLoadFromGraph + " " + SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getDateOfMD().substring(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getDateOfMD().length() - 2));
        }
        return xVals;
    }

    private ArrayList<LineDataSet> getDataSetForMDLoadLineGraph() {
        // US symbols make format write a dot as the decimal separator, which Double.parseDouble
        // needs; in a locale that uses a comma the parse would fail.
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().size(); i++) {
            // This rounds each value to two decimals through a string; for example 3.456 is
            // formatted as "3.46" and parsed back to 3.46.
            double DDValues = Double.parseDouble(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDailyWiseMD().get(i).getValueOfMD()));
            // The x index is the list position, which matches label i from
            // getXAxisValueForMDLoadLineGraph.
            Entry v1 = new Entry((float) DDValues, i);
            yVals1.add(v1);
        }
        LineDataSet set1 = new LineDataSet(yVals1, "");
        set1.setFillAlpha(1000);
        set1.setDrawFilled(false);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setCircleSize(3f);
        set1.setCircleColor(Color.parseColor("#DF3D26"));
        // Smoothing depends on the size of the PeakLoadDailyWise list, which is not the list being
        // plotted. Fewer than 4 entries there draws straight segments, and 4 or more draws a cubic
        // curve.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().size() < 4) {
            set1.setDrawCubic(false);
        } else {
            set1.setDrawCubic(true);
        }

        set1.setColor(Color.parseColor("#DF3D26"));

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        return dataSets;
    }

    // When MD Load Data Is Not Available View //
    private void initViewDataNotAvailable() {
        // This swaps the panels the other way from initView, so a screen that had data on an
        // earlier resume hides its chart here.
        llDataAvailable = getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = getView().findViewById(R.id.llDataNotAvailable);
        llDataNotAvailable.setVisibility(View.VISIBLE);
        llDataAvailable.setVisibility(View.GONE);

        // The image is set in code each time, so the layout's own ivImage source is replaced by
        // the no-data icon.
        ImageView mNoAnalyticalData = getView().findViewById(R.id.ivImage);
        mNoAnalyticalData.setImageResource(R.drawable.ic_no_analytical_data_available_new_icon);
    }

}
