/*
 * Shows a power-factor analysis passed in as JSON, in four text fields and two line charts, one
 * for production records and one for idle records. onActivityCreated parses the "json" argument
 * with Gson into the powerFactorAnalysis field, then initView fills the text views and builds both
 * charts. Every builder reads that field, so parsing has to come first. Each chart is built from
 * two methods over the same record list: one turns record dates into x-axis labels and the other
 * turns record values into entries at the same index. The lifecycle callbacks report the screen to
 * UtilFunctions.EventLogging with true on resume and false on pause, stop and destroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.CustomMarkerViewForGraphs.CustomMarkerViewForLineGraphInUtilityAnalytics;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.AvgPfIdle;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.AvgPfProd;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.PowerFactorAnalysis;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextView;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PowerFactorFragment extends Fragment {
    /**
     * The chart fields are assigned inside their own builder methods, not in initView, and stay
     * null until those run.
     */
    private LineChart LineChartForAveragePFDuringProduction;
    private LineChart LineChartForAveragePFDuringIdle;
    /**
     * Parsed once in onActivityCreated and then read by initView and all four label and data
     * builders; it holds the text values and both record lists.
     */
    private PowerFactorAnalysis powerFactorAnalysis;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the screen name with true when the fragment is shown; pause, stop and destroy send
        // the same name with false.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Power_Factor_Fragment), null, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Power_Factor_Fragment), null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Power_Factor_Fragment), null, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Power_Factor_Fragment), null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.power_factor_grinding_layout, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must carry a "json" string. Without an arguments bundle this line throws,
        // and with the key missing Gson returns null, which initView then dereferences. The JSON
        // has to map onto PowerFactorAnalysis for the getters below to return data.
        powerFactorAnalysis = new Gson().fromJson(getArguments().getString("json"), PowerFactorAnalysis.class);
        // Runs after parsing and after the layout is in the activity's hierarchy, since every view
        // is found through getActivity().findViewById.
        initView();

    }


    private void initView() {
        // Each lookup goes through the activity, so if the layout lacks one of these ids the cast
        // yields null and the matching setText below throws.
        CustomAppTextView ctv_line_loading_factor = (CustomAppTextView) getActivity().findViewById(R.id.ctv_line_loading_factor);
        CustomAppTextView ctv_kvah = (CustomAppTextView) getActivity().findViewById(R.id.ctv_kvah);
        CustomAppTextView ctv_kwh = (CustomAppTextView) getActivity().findViewById(R.id.ctv_kwh);
        CustomAppTextView ctv_pf_statement = (CustomAppTextView) getActivity().findViewById(R.id.ctv_pf_statement);
        // String.valueOf turns each getter result into text, and the two energy values get a unit
        // suffix; the status string is shown as it is.
        ctv_line_loading_factor.setText(String.valueOf(powerFactorAnalysis.getLineLoadingFactor()));
        ctv_kvah.setText(String.valueOf(powerFactorAnalysis.getKVah()) + " kVAh");
        ctv_kwh.setText(String.valueOf(powerFactorAnalysis.getKWh()) + " kWh");
        ctv_pf_statement.setText(powerFactorAnalysis.getPfStatus());
        // Production is built before idle, but the two are independent: each reads its own list
        // from powerFactorAnalysis and looks up its own chart.
        lineChartForAveragePFDuringProduction();
        lineChartForAveragePFDuringIdle();
    }


    private void lineChartForAveragePFDuringProduction() {
        LineChartForAveragePFDuringProduction = (LineChart) getActivity().findViewById(R.id.LineChartForAveragePFDuringProduction);
        // Labels and entries come from the same avgPfProd list, so label i sits under entry i for
        // as long as every date parses.
        LineData mLineData = new LineData(getXAxisValueForPeakPowerDuringProduction(),getDataSetForPeakPowerDuringProduction());
        LineChartForAveragePFDuringProduction.setData(mLineData);
        LineChartForAveragePFDuringProduction.animateXY(1000, 1000);
        LineChartForAveragePFDuringProduction.setDescription("");
        LineChartForAveragePFDuringProduction.getLegend().setEnabled(false);
        LineChartForAveragePFDuringProduction.setDrawMarkerViews(true);
        LineChartForAveragePFDuringProduction.setHighlightEnabled(false);
        XAxis xl = LineChartForAveragePFDuringProduction.getXAxis();
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#929292"));
        xl.setTextSize(12f);

        YAxis leftAxis = LineChartForAveragePFDuringProduction.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        // The y axis is fixed to 0..1, the range a power factor lies in, instead of being scaled
        // to the data.
        leftAxis.setAxisMaxValue(1);
        leftAxis.setAxisMinValue(0);
        leftAxis.setStartAtZero(false);

        LineChartForAveragePFDuringProduction.setDoubleTapToZoomEnabled(false);
        LineChartForAveragePFDuringProduction.setPinchZoom(false);
        LineChartForAveragePFDuringProduction.getAxisRight().setEnabled(false);
        LineChartForAveragePFDuringProduction.getAxisRight().setDrawLabels(false);
        LineChartForAveragePFDuringProduction.getAxisLeft().setDrawLabels(true);
        LineChartForAveragePFDuringProduction.setDrawGridBackground(false);
        // The production chart passes 4 to the marker view and the idle chart passes 5; apart from
        // their data, that is the only setting in which the two chart setups differ.
        CustomMarkerViewForLineGraphInUtilityAnalytics mv = new CustomMarkerViewForLineGraphInUtilityAnalytics(getContext(), R.layout.custom_marker_view_for_line_graph,4);
        LineChartForAveragePFDuringProduction.setMarkerView(mv);
        LineChartForAveragePFDuringProduction.setBackgroundColor(Color.rgb(255, 255, 255));
        LineChartForAveragePFDuringProduction.invalidate();
    }
    private ArrayList<String> getXAxisValueForPeakPowerDuringProduction() {
        ArrayList<String> xAxis = new ArrayList<>();
        // Dates arrive as yyyy-MM-dd and are shown as an English month abbreviation followed by a
        // two-digit day; Locale.ENGLISH keeps the month text the same whatever the device locale.
        SimpleDateFormat targetPattern = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        SimpleDateFormat sourcePattern = new SimpleDateFormat("yyyy-MM-dd");
        List<AvgPfProd> avgPfProd = powerFactorAnalysis.getAvgPfProd();

        for (int i = 0; i < avgPfProd.size(); i++) {
            AvgPfProd avgPfProd1 = avgPfProd.get(i);
            Date date = null;
            try {
                // A date that fails to parse is printed and skipped, so this list then holds fewer
                // labels than the entry list built from the same records, and every later label
                // sits one position before its entry.
                date = sourcePattern.parse(avgPfProd1.getDate());
                xAxis.add(targetPattern.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return xAxis;
    }

    private ArrayList<LineDataSet> getDataSetForPeakPowerDuringProduction() {
        DecimalFormat precision = new DecimalFormat("#0.00");
        ArrayList<Entry> lineEntries = new ArrayList<>();
        List<AvgPfProd> avgPfProd = powerFactorAnalysis.getAvgPfProd();
        for (int i = 0; i < avgPfProd.size(); i++) {
            AvgPfProd avgPfProd1 = avgPfProd.get(i);
            // The list position becomes the x index, matching the label built at the same
            // position; the value is cast because Entry stores floats.
            lineEntries.add(new Entry((float) avgPfProd1.getValue(), i));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
        // Fill is off, so the fill alpha and color below only matter if it is turned on; cubic
        // drawing smooths the line between points, and each point gets a solid circle of size 3.
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleSize(3);
        lineDataSet.setDrawCubic(true);
        lineDataSet.setFillAlpha(80);
        lineDataSet.setFillColor(Color.parseColor("#ccC52711"));
        lineDataSet.setColor(Color.parseColor("#C52711"));
        lineDataSet.setCircleColor(Color.parseColor("#C52711"));
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        return dataSets;

    }

    private void lineChartForAveragePFDuringIdle() {
        LineChartForAveragePFDuringIdle = (LineChart) getActivity().findViewById(R.id.LineChartForAveragePFDuringIdle);
        // Built the same way as the production chart, but over the records from getAvgPfIdle.
        LineData mLineData = new LineData(getXAxisValueForPeakPowerDuringIdle(),getDataSetForPeakPowerDuringIdle());
        LineChartForAveragePFDuringIdle.setData(mLineData);
        LineChartForAveragePFDuringIdle.animateXY(1000, 1000);
        LineChartForAveragePFDuringIdle.setDescription("");
        LineChartForAveragePFDuringIdle.getLegend().setEnabled(false);
        LineChartForAveragePFDuringIdle.setDrawMarkerViews(true);
        LineChartForAveragePFDuringIdle.setHighlightEnabled(false);
        XAxis xl = LineChartForAveragePFDuringIdle.getXAxis();
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#929292"));
        xl.setTextSize(12f);

        YAxis leftAxis = LineChartForAveragePFDuringIdle.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setAxisMaxValue(1);
        leftAxis.setAxisMinValue(0);
        leftAxis.setStartAtZero(false);

        LineChartForAveragePFDuringIdle.getAxisRight().setEnabled(false);
        LineChartForAveragePFDuringIdle.getAxisRight().setDrawLabels(false);
        LineChartForAveragePFDuringIdle.getAxisLeft().setDrawLabels(true);
        LineChartForAveragePFDuringIdle.setDrawGridBackground(false);

        LineChartForAveragePFDuringIdle.setDoubleTapToZoomEnabled(false);
        LineChartForAveragePFDuringIdle.setPinchZoom(false);
        LineChartForAveragePFDuringIdle.setBackgroundColor(Color.rgb(255, 255, 255));
        CustomMarkerViewForLineGraphInUtilityAnalytics mv = new CustomMarkerViewForLineGraphInUtilityAnalytics(getContext(), R.layout.custom_marker_view_for_line_graph,5);
        LineChartForAveragePFDuringIdle.setMarkerView(mv);
        LineChartForAveragePFDuringIdle.invalidate();
    }

    private ArrayList<String> getXAxisValueForPeakPowerDuringIdle() {
        ArrayList<String> xAxis = new ArrayList<>();
        // Same date conversion as the production labels, and the same result for a date that does
        // not parse: its label is dropped while its entry is still added.
        SimpleDateFormat targetPattern = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        SimpleDateFormat sourcePattern = new SimpleDateFormat("yyyy-MM-dd");
        List<AvgPfIdle> avgPfIdle = powerFactorAnalysis.getAvgPfIdle();

        for (int i = 0; i < avgPfIdle.size(); i++) {
            AvgPfIdle avgPfIdle1 = avgPfIdle.get(i);
            Date date = null;
            try {
                date = sourcePattern.parse(avgPfIdle1.getDate());
                xAxis.add(targetPattern.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return xAxis;
    }

    private ArrayList<LineDataSet> getDataSetForPeakPowerDuringIdle() {
        DecimalFormat precision = new DecimalFormat("#0.00");
        ArrayList<Entry> lineEntries = new ArrayList<>();
        List<AvgPfIdle> avgPfIdle = powerFactorAnalysis.getAvgPfIdle();
        // Entries are indexed by position, as in the production data set, so they line up with the
        // idle labels.
        for (int i = 0; i < avgPfIdle.size(); i++) {
            AvgPfIdle avgPfProd1 = avgPfIdle.get(i);
            lineEntries.add(new Entry((float) avgPfProd1.getValue(), i));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
        // Styled exactly like the production line, so the two charts look the same apart from
        // their data and marker setting.
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleSize(3);
        lineDataSet.setDrawCubic(true);
        lineDataSet.setFillAlpha(80);
        lineDataSet.setFillColor(Color.parseColor("#ccC52711"));
        lineDataSet.setColor(Color.parseColor("#C52711"));
        lineDataSet.setCircleColor(Color.parseColor("#C52711"));
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        return dataSets;

    }
}
