/*
 * Shows a month's daily peak load as a line chart, or a no-data panel when the dashboard holds no
 * daily peak entries. Each resume checks the shared SmartMeter singleton's dashboard and then
 * calls either initView or initViewDataNotAvailable. Both toggle the same two layouts inside the
 * already inflated view. initView loads the month names first, then builds the x labels and the
 * single data set from the same daily list, so label i and entry i describe the same day. The unit
 * price, serial number and month arrive as arguments, and the last two go into the parameters sent
 * with every analytics event.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs.CustomMarkerViewForLineGraphInWifiAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PeakLoadFragment extends Fragment {
    private double UnitPrice;
    private String MeterSerialNumber ="";
    private String MonthName ="";
    /**
     * Filled in onCreate with the serial number and month name, and passed unchanged to each start
     * and end event.
     */
    private Map<String,String> EventParams=new HashMap<>();
    private LineChart mLineChartPeakLoadForMonth;
    /**
     * Month names from resources. initView sets it and the x-axis label builder reads it, indexing
     * it by month number minus one.
     */
    String[] Month;

    private LinearLayout llDataAvailable,llDataNotAvailable;

    public PeakLoadFragment(){
        //Default Constructor Required
    }

    /**
     * The values are kept in the arguments, which Android hands back to an instance that it makes
     * again through the no-arg constructor. onCreate reads them and builds the event parameters
     * from the serial number and month name.
     */
    public PeakLoadFragment(double UnitPrice, String MeterSerialNumber, String MonthName){
        Bundle args=new Bundle();
        args.putDouble("UnitPrice",UnitPrice);
        args.putString("MeterSerialNumber",MeterSerialNumber);
        args.putString("MonthName",MonthName);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values set by the three-argument constructor. Android restores the same
        // arguments when it recreates the fragment, so the fields are rebuilt here rather than
        // kept from the constructor.
        this.UnitPrice=getArguments().getDouble("UnitPrice");
        this.MeterSerialNumber=getArguments().getString("MeterSerialNumber");
        this.MonthName=getArguments().getString("MonthName");
        EventParams.put("MeterSerialNumber",MeterSerialNumber);
        EventParams.put("Month",MonthName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wifi_smartmeter_peak_load_fragment_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
        // Logs the start event (last argument true) on each resume. Pause, stop and destroy each
        // log the end event with the same name and parameters.
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Peak_Load_Fragment),EventParams,true);

        // The data branch runs only when the dashboard exists and its daily list is non-empty,
        // which initView and the label and data builders rely on when they read element 0. Both
        // branches run here rather than in onCreateView, so getView() is already set. They run on
        // every resume, so the chart is rebuilt from the current dashboard each time.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard()!=null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().size()>0){
            initView();
        }else
        {
            initViewDataNotAvailable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Peak_Load_Fragment),EventParams,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Peak_Load_Fragment),EventParams,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Peak_Load_Fragment),EventParams,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
    }

    private void initView(){
        llDataAvailable=(LinearLayout)getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable=(LinearLayout)getView().findViewById(R.id.llDataNotAvailable);
        llDataNotAvailable.setVisibility(View.GONE);
        llDataAvailable.setVisibility(View.VISIBLE);

        // Must be loaded before the chart data is built below, since the label builder indexes
        // this array.
        Month = getResources().getStringArray(R.array.month_list);

        mLineChartPeakLoadForMonth=(LineChart)getView().findViewById(R.id.LineChartPeakLoadForMonth);
        // Labels and entries come from the same list in the same order, so entry i, whose x index
        // is i, lines up with label i.
        LineData data = new LineData(getXAxisValueForPeakLoadLineGraph(),getDataSetForPeakLoadLineGraph());
        mLineChartPeakLoadForMonth.setData(data);
        // Negative indices clear any highlighted value before the chart animates.
        mLineChartPeakLoadForMonth.highlightValue(-1,-1);
        mLineChartPeakLoadForMonth.animateXY(1000,1000);
        mLineChartPeakLoadForMonth.setDescription("");

        mLineChartPeakLoadForMonth.getLegend().setEnabled(false);
        mLineChartPeakLoadForMonth.setDrawMarkerViews(true);

        CustomMarkerViewForLineGraphInWifiAnalytics mv1 =
                new CustomMarkerViewForLineGraphInWifiAnalytics(getContext(),R.layout.custom_marker_view_for_line_graph,2);
        mLineChartPeakLoadForMonth.setMarkerView(mv1);
        mLineChartPeakLoadForMonth.setHighlightEnabled(false);

        // Scaling, double-tap zoom and pinch zoom are all turned off, so the chart stays at the
        // scale it is fitted to.
        mLineChartPeakLoadForMonth.setScaleEnabled(false);
        mLineChartPeakLoadForMonth.setDoubleTapToZoomEnabled(false);
        mLineChartPeakLoadForMonth.setPinchZoom(false);

        LimitLine contractLLineYellow = new LimitLine(1f, "Contracted Load : 1.0");
        contractLLineYellow.setLineColor(Color.parseColor("#ff6a00"));
        contractLLineYellow.setLineWidth(1f);
        contractLLineYellow.enableDashedLine(10f, 5f, 0f);
        contractLLineYellow.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        contractLLineYellow.setTextSize(8f);

        LimitLine contractLLineRed = new LimitLine(0.5f, "Avg PowerFactor : 0.5");
        contractLLineRed.setLineColor(Color.parseColor("#ff6a00"));
        contractLLineRed.setLineWidth(1f);
        contractLLineRed.enableDashedLine(10f, 0f, 0f);
        contractLLineRed.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        contractLLineRed.setTextSize(8f);


        XAxis xAxes = mLineChartPeakLoadForMonth.getXAxis();
        xAxes.setDrawGridLines(false);
        xAxes.setDrawAxisLine(true);
        xAxes.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxes.setTextColor(Color.parseColor("#929292"));
        xAxes.setTextSize(12f);
        xAxes.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xAxes.setAvoidFirstLastClipping(true);

        YAxis yAxes = mLineChartPeakLoadForMonth.getAxisLeft();
        yAxes.setDrawAxisLine(true);
        yAxes.setDrawGridLines(true);
        // This minimum is replaced below once the lowest load is known.
        yAxes.setAxisMinValue(0f);
        yAxes.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        // Max starts at 0 and Min at the first load. One pass sums the loads into Avg, which holds
        // a total until it is divided below, and tracks the highest and lowest load. Example:
        // loads 2, 4 and 6 give Avg 12, Max 6 and Min 2.
        float Avg=0;float Max=0;float Min=(float)SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(0).getLoad();
        for(int i=0;i<SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().size();i++){
            Avg=(float) (Avg+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getLoad());
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getLoad()>Max){
                Max=(float)SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getLoad();
            }
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getLoad()<Min){
                Min=(float)SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getLoad();
            }
        }

        // Axis top: peak load plus the average load, leaving headroom above the highest point
        float AverageValue= (float)(Max+(Avg/SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().size()));
        // Continuing the example, 6 + 12/3 gives a top of 10. A top of zero or less, as when every
        // load is 0, falls back to 5 so the axis keeps a height.
        if(AverageValue<=0){
            yAxes.setAxisMaxValue(5);
        }else {
            yAxes.setAxisMaxValue(AverageValue);
        }

        // The floor drops to 500 below the lowest load only when that load exceeds 500; for
        // example, a minimum of 820 gives 320. Otherwise the axis starts at 0.
        if(Min>500) {
            yAxes.setAxisMinValue(Min-500f);
        }else {
            yAxes.setAxisMinValue(0f);
        }

        yAxes.setStartAtZero(false);
        yAxes.enableGridDashedLine(10f,0f,0f);
        yAxes.setDrawLimitLinesBehindData(true);
        yAxes.setTextColor(Color.parseColor("#929292"));
        yAxes.setGridColor(Color.parseColor("#E4E4E4"));

        mLineChartPeakLoadForMonth.getAxisRight().setEnabled(false);
        mLineChartPeakLoadForMonth.getAxisRight().setDrawLabels(false);
        mLineChartPeakLoadForMonth.getAxisLeft().setDrawLabels(true);
        mLineChartPeakLoadForMonth.setDrawGridBackground(false);
        mLineChartPeakLoadForMonth.setBackgroundColor(Color.rgb(0,255,255));

        // Redraws so the axis bounds and settings applied after setData take effect.
        mLineChartPeakLoadForMonth.invalidate();
    }

    private ArrayList<String> getXAxisValueForPeakLoadLineGraph(){
        // Month name from the first entry's date (yyyy-MM-...), day from the last two characters of each date
        String MonthOfData=Month[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(0).getDate().substring(5,7))-1];
        ArrayList<String> xvalues = new ArrayList<>();
        // Every label uses the one month name taken from the first entry, followed by the last two
        // characters of that entry's own date.
        for(int i=0;i<SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().size();i++){
            xvalues.add(MonthOfData+" "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getDate().substring(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getDate().length()-2));
        }
        return xvalues;
    }

    private ArrayList<LineDataSet> getDataSetForPeakLoadLineGraph(){

        // Locale.US fixes '.' as the decimal separator, so the formatted text parses back with
        // Double.parseDouble whatever the device locale.
        DecimalFormat df= new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        double MaxValue=0;
        ArrayList<Entry> valueSet = new ArrayList<Entry>();
        for(int i=0;i<SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().size();i++){
            // Rounds each load to two decimals by formatting and parsing it, so 1.236 becomes
            // 1.24. The entry's x index is its list position.
            double Value=Double.parseDouble(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().get(i).getLoad()));
            if(Value>MaxValue){
                MaxValue=Value;
            }
            Entry DashBoardEntry = new Entry((float)Value, i);
            valueSet.add(DashBoardEntry);
        }

        LineDataSet PeakLoadLineGraphDataSet = new LineDataSet(valueSet,"");
        PeakLoadLineGraphDataSet.setFillAlpha(1000);
        PeakLoadLineGraphDataSet.setDrawFilled(false);
        PeakLoadLineGraphDataSet.setDrawCircleHole(false);
        PeakLoadLineGraphDataSet.setDrawValues(false);
        PeakLoadLineGraphDataSet.setCircleSize(3);
        PeakLoadLineGraphDataSet.setCircleColor(Color.parseColor("#DF3D26"));

        PeakLoadLineGraphDataSet.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        // With fewer than four points the line is drawn as straight segments; from four points on
        // it is smoothed as a cubic curve.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPeakLoadDailyWise().size()<4){
            PeakLoadLineGraphDataSet.setDrawCubic(false);
        }else{PeakLoadLineGraphDataSet.setDrawCubic(true);}

        PeakLoadLineGraphDataSet.setColor(Color.parseColor("#DF3D26"));

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(PeakLoadLineGraphDataSet);
        return dataSets;
    }

    /**
     * Shows the no-data panel with its icon and hides the chart panel. It reads nothing from the
     * dashboard, so it works when the dashboard is null.
     */
    private void initViewDataNotAvailable(){
        llDataAvailable = (LinearLayout)getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable =(LinearLayout)getView().findViewById(R.id.llDataNotAvailable);

        llDataNotAvailable.setVisibility(View.VISIBLE);
        llDataAvailable.setVisibility(View.GONE);

        ImageView ivImage=(ImageView)getView().findViewById(R.id.ivImage);
        ivImage.setImageResource(R.drawable.ic_no_analytical_data_available_new_icon);
    }
}
