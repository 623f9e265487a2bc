/*
 * Shows one month of daily average power factor as a line chart, reading the data from the
 * dashboard held by the SmartMeter singleton. The three-argument constructor stores the unit
 * price, serial number and month name in the fragment arguments, onCreate reads them back, and
 * onResume chooses between the chart view and a "no data" view. initView builds the chart from two
 * helpers: one makes the day labels, the other makes the lines. Both read the same daily list in
 * the same order, so label i and point i always belong to the same day. The phase type picks one
 * line (type 1) or three lines (type 3). Event logging sends true on resume and false on pause,
 * stop and destroy, always with the same parameter map.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class PowerFactorFragment extends Fragment
{


    /**
     * Month names from R.array.month_list, loaded in initView and indexed by the month number
     * minus one when the x-axis labels are built.
     */
    String [] Month;
    private  String MeterSerialNumber = "";
    private  String MonthName = "";
    /**
     * Holds the serial number and month name, sent with every analytics event this fragment logs.
     */
    private Map<String, String> EventParams = new HashMap<String, String>();

    /**
     * Read from the arguments in onCreate; no other method here reads it.
     */
    private double UnitPrice;


    /*variables for displaying appropiate view */
    private RelativeLayout rlDataAvailable;
    private LinearLayout llDataNotAvailable;

    /*UI elements here */
    private LineChart mLineChartPowerFactorForMonth;

    //phase Description Layout
    private LinearLayout llPhase1Legend;
    /**
     * Phase legends: type 1 shows only the first, type 3 shows all three, and any other type
     * leaves the layout's default visibility.
     */
    private LinearLayout llPhase2Legend;
    private LinearLayout llPhase3Legend;


    /**
     * Line colours: set1 uses RED_COLOR and set2 uses BLUE_COLOR, while set3 takes
     * R.color.colorTernary instead of these constants.
     */
    private static final String GREEN_COLOR = "#A0DA47";
    private static final String RED_COLOR = "#DF3D26";
    private static final String BLUE_COLOR = "#20278c";



    /**
     * Empty constructor for the framework; onCreate still expects arguments to have been set, as
     * the three-argument constructor does.
     */
    public PowerFactorFragment()
    {

    }

    //parameterized constructor, keeps its values in the arguments that Android hands back on recreation
    public PowerFactorFragment(double UnitPrice,String MeterSerialNumber,String MonthName )
    {
        Bundle args = new Bundle();
        args.putDouble("UnitPrice",UnitPrice);
        args.putString("MeterSerialNumber",MeterSerialNumber);
        args.putString("MonthName",MonthName);
        // Values kept in the arguments Bundle are restored with the fragment, unlike plain fields
        // set in a constructor.
        setArguments(args);
    }



    //reads the values back, also fills the event logging parameters
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so this only works for a fragment that was given
        // arguments before it was added.
        this.UnitPrice = getArguments().getDouble("UnitPrice");
        this.MeterSerialNumber= getArguments().getString("MeterSerialNumber");
        this.MonthName=getArguments().getString("MonthName");

        // The map is filled once and reused by every later EventLogging call.
        this.EventParams.put("MeterSerialNumber",MeterSerialNumber);
        this.EventParams.put("MonthName",MonthName);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view = inflater.inflate(R.layout.wifi_smartmeter_power_factor_fragment_layout, container, false);
       // Only inflates; views are looked up later in initView or initViewDataNotAvailable, which
       // run from onResume, so getView() is already set by then.
       return view;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
        // The true flag marks the screen as entered; the matching false calls are in onPause,
        // onStop and onDestroy.
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Power_Factor_Fragment),this.EventParams,true);

        /*initializing view */
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().size() > 0)
        {
            // The size check also guards the helpers, which read element 0 of the daily list
            // without checking it first.
            initView();
        }else
        {
            initViewDataNotAvailable();
        }

    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Pause, stop and destroy each send the same false event, so leaving the screen for good
        // can log it up to three times.
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Power_Factor_Fragment),this.EventParams,false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Power_Factor_Fragment),this.EventParams,false);
    }


    @Override
    public void onStop()
    {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Power_Factor_Fragment),this.EventParams,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
    }


    /*UI Element initialisers*/
    private void initView()
    {
        /*Setting Up view */
        rlDataAvailable = (RelativeLayout) getView().findViewById(R.id.rlDataAvailable);
        llDataNotAvailable = (LinearLayout)getView().findViewById(R.id.llDataNotAvailable);


        // The two containers are switched in opposite directions so only one of chart or
        // placeholder is visible.
        llDataNotAvailable.setVisibility(View.GONE);
        rlDataAvailable.setVisibility(View.VISIBLE);

        this.Month = getResources().getStringArray(R.array.month_list);

        mLineChartPowerFactorForMonth = (LineChart)getView().findViewById(R.id.LineChartPowerFactorForMonth);


        llPhase1Legend = (LinearLayout)getView().findViewById(R.id.llPhase1Legend);
        llPhase2Legend = (LinearLayout)getView().findViewById(R.id.llPhase2Legend);
        llPhase3Legend = (LinearLayout) getView().findViewById(R.id.llPhase3Legend);



        // Phase type 1 means one line and type 3 means three; legend visibility must match the
        // data sets built below.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType() == 1)
        {
            llPhase1Legend.setVisibility(View.VISIBLE);
            llPhase2Legend.setVisibility(View.GONE);
            llPhase3Legend.setVisibility(View.GONE);

        }else if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType() == 3)
        {
            llPhase1Legend.setVisibility(View.VISIBLE);
            llPhase2Legend.setVisibility(View.VISIBLE);
            llPhase3Legend.setVisibility(View.VISIBLE);
        }





        // Uses the older LineData(xVals, dataSets) form: labels come as a list, and each Entry
        // gives its position as an index into that list.
        LineData data = new LineData(getXAxisValueForPowerFactorLineGraph(),getDataSetForPowerFactorLineGraph());

        mLineChartPowerFactorForMonth.setData(data);
        mLineChartPowerFactorForMonth.animateXY(1000,1000);
        mLineChartPowerFactorForMonth.highlightValue(-1,-1); /*clears any existing highlight */
        mLineChartPowerFactorForMonth.setDescription("");
        mLineChartPowerFactorForMonth.getLegend().setEnabled(false);

        //customise marker view
        mLineChartPowerFactorForMonth.setDrawMarkerViews(true);
        // Marker popup shown over a selected point, built from its own layout.
        CustomMarkerViewForLineGraphInWifiAnalytics mv = new CustomMarkerViewForLineGraphInWifiAnalytics(getContext(),R.layout.custom_marker_view_for_line_graph,1);
        mLineChartPowerFactorForMonth.setMarkerView(mv);
        mLineChartPowerFactorForMonth.setHighlightEnabled(false);
        mLineChartPowerFactorForMonth.setPinchZoom(false);
        mLineChartPowerFactorForMonth.setDoubleTapToZoomEnabled(false);
        mLineChartPowerFactorForMonth.setScaleEnabled(false);



        // Dashed orange reference lines at 1.0 and 0.5, labelled on the right.
        LimitLine llXAxis = new LimitLine(1f, "Max PowerFactor : 1.0");
        llXAxis.setLineColor(Color.parseColor("#ff6a00"));
        llXAxis.setLineWidth(1f);
        llXAxis.enableDashedLine(10f,5f,0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        llXAxis.setTextSize(8f);

        LimitLine avgPowerFactor = new LimitLine(0.5f,"Avg PowerFactor : 0.5");
        avgPowerFactor.setLineColor(Color.parseColor("#ff6a00"));
        avgPowerFactor.setLineWidth(1f);
        avgPowerFactor.enableDashedLine(10f,5f,0f);
        avgPowerFactor.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        avgPowerFactor.setTextSize(8f);




        XAxis xAxis = mLineChartPowerFactorForMonth.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xAxis.setAvoidFirstLastClipping(true);


        YAxis leftAxis = mLineChartPowerFactorForMonth.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setDrawLimitLinesBehindData(true);
        // A power factor is at most 1.0, so the range 0 to 1.4 leaves room above the top value for
        // the 1.0 reference label.
        leftAxis.setAxisMinValue(0.0f);
        leftAxis.setAxisMaxValue(1.4f);
        leftAxis.enableGridDashedLine(10f,0f,0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());


        YAxis rightAxis = mLineChartPowerFactorForMonth.getAxisRight();
        // Only the left axis is used; the right one is disabled and its labels are hidden as well.
        rightAxis.setEnabled(false);

        mLineChartPowerFactorForMonth.getAxisRight().setDrawLabels(false);
        mLineChartPowerFactorForMonth.getAxisLeft().setDrawLabels(true);

        mLineChartPowerFactorForMonth.setDrawGridBackground(false);
        mLineChartPowerFactorForMonth.setBackgroundColor(Color.rgb(255,255,255));//main layout background set here


        // Forces a redraw so the new data and styling show at once.
        mLineChartPowerFactorForMonth.invalidate();

    }





    /*Line graph fn */
    private ArrayList<String> getXAxisValueForPowerFactorLineGraph()
    {
        // Takes the two characters at index 5 and 6 of the first date as the month, which fits a
        // "yyyy-MM-dd" string; for example "04" gives 4 - 1 = 3, so Month[3] is used for every
        // label.
        int PositionOFMonth = Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(0).getDate().substring(5, 7))-1;
        String monthName = this.Month[PositionOFMonth]; /*here the algo assumes that data gives for one month... before month and after month dates not taken into account.*/

        System.out.println("Month Selected for Power graph factor date is : "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(0).getDate());
        System.out.println("Month selected for Power factor Graph in Integer is : "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(0).getDate().substring(5, 7));
        System.out.println("Month Selected for Power Factor Graph is : "+monthName);

        ArrayList<String> xAxis = new ArrayList<>();
        for(int i = 0 ; i < SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().size() ; i++)
        {
            // Each label is the month name plus the last two characters of that day's date; for a
            // date ending "-15" the label is Month[3] + " 15".
            xAxis.add(monthName + " "+ SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(i).getDate().substring(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(i).getDate().length()-2));

        }

        return xAxis;

    }


    private ArrayList<LineDataSet> getDataSetForPowerFactorLineGraph()
    {
        LineDataSet set1,set2,set3;

        // Locale.US fixes the decimal separator as a dot, so the rounded text always parses with
        // Double.parseDouble; for example 0.8765 becomes "0.88" and then 0.88.
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));

        ArrayList<Entry> valueSetRedColorLine = new ArrayList<>();
        ArrayList<Entry> valueSetBlueColorLine = new ArrayList<>();
        ArrayList<Entry> valueSetGreenColorLine = new ArrayList<>();


        double maxValue = 0.0f;


        for(int i = 0 ; i < SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().size() ; i++)
        {

            // R phase value rounded to two decimals; it is plotted in every phase type.
            double RRY = Double.parseDouble(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(i).getRPowerFactor()));

            // The x position is the loop index i, matching the label at index i built in
            // getXAxisValueForPowerFactorLineGraph.
            valueSetRedColorLine.add(new Entry(((float)RRY), i));

            if ( RRY > maxValue )
            {
                maxValue = RRY;
            }

            // The other two phases are collected only for three-phase meters, so these lists stay
            // empty otherwise.
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType()==3)
            {
                // The B phase value goes into the blue list and the Y phase value into the green
                // list.
                double YYY = Double.parseDouble(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(i).getBPowerFactor()));
                double BBB = Double.parseDouble(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().get(i).getYPowerFactor()));

                valueSetBlueColorLine.add(new Entry((float) YYY, i));
                valueSetGreenColorLine.add(new Entry((float) BBB, i));
            }

        }


        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType() ==1)
        {


            set1 = new LineDataSet(valueSetRedColorLine,"");
            set1.setFillAlpha(1000);
            set1.setDrawFilled(false);
            set1.setDrawValues(false);
            set1.setDrawCircleHole(false);
            set1.setCircleSize(3f);
            set1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            // With fewer than four days the line is drawn straight; from four days on it is
            // smoothed as a cubic curve (for example, 3 days gives straight segments).
            if( SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().size() <4)
            {

                set1.setDrawCubic(false);

            }else
            {
                set1.setDrawCubic(true);
            }
            set1.setColor(Color.parseColor(RED_COLOR));
            set1.setCircleColor(Color.parseColor(RED_COLOR));

            set2 = null;

            set3 = null;
        }
        else if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType()==3)
        {

            set1 = new LineDataSet(valueSetRedColorLine,"");
            set1.setFillAlpha(1000);
            set1.setDrawFilled(false);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);
            set1.setCircleSize(3f);
            set1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().size() <4)
            {
                set1.setDrawCubic(false);
            }else
            {
                set1.setDrawCubic(true);
            }


            set1.setColor(Color.parseColor(RED_COLOR));
            set1.setCircleColor(Color.parseColor(RED_COLOR));




            set2 = new LineDataSet(valueSetBlueColorLine,"");
            set2.setFillAlpha(1000);
            set2.setDrawFilled(false);
            set2.setDrawCircleHole(false);
            set2.setDrawValues(false);
            set2.setCircleSize(3f);
            set2.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().size() <4)
            {
                set2.setDrawCubic(false);
            }else
            {
                set2.setDrawCubic(true);
            }


            set2.setColor(Color.parseColor(BLUE_COLOR));
            set2.setCircleColor(Color.parseColor(BLUE_COLOR));



            set3 = new LineDataSet(valueSetGreenColorLine,"");
            set3.setFillAlpha(1000);
            set3.setDrawFilled(false);
            set3.setDrawCircleHole(false);
            set3.setDrawValues(false);
            set3.setCircleSize(3f);
            set3.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getAvgPfDailyWise().size() <4)
            {
                set3.setDrawCubic(false);
            }else
            {
                set3.setDrawCubic(true);
            }
            // The third line takes its colour from a colour resource rather than from the
            // constants above.
            set3.setColor(getResources().getColor(R.color.colorTernary));
            set3.setCircleColor(getResources().getColor(R.color.colorTernary));

        }else
        {
            // For any phase type other than 1 or 3 no sets are built and the returned list is
            // empty.
            set1 = null;
            set2 = null;
            set3 = null;

        }




        ArrayList<LineDataSet> dataSets = new ArrayList<>();

        // The sets are added in the same branches that built them, so a null set is never added.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType() ==1)
        {

            dataSets.add(set1);
        }else if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType() ==3)
        {
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);

        }


        return dataSets;

    }

    /**
     * Fallback when the dashboard is missing or has no daily values; the chart is hidden and only
     * the placeholder image is shown.
     */
    private void initViewDataNotAvailable()
    {
        /*
            UI initialiser when data not available. Simply visbiling and changing after data handling.

         */
        rlDataAvailable = (RelativeLayout) getView().findViewById(R.id.rlDataAvailable);
        llDataNotAvailable = (LinearLayout)getView().findViewById(R.id.llDataNotAvailable);


        llDataNotAvailable.setVisibility(View.VISIBLE);
        rlDataAvailable.setVisibility(View.GONE);

        ImageView ivImage = (ImageView) getView().findViewById(R.id.ivImage);
        ivImage.setImageResource(R.drawable.ic_no_analytical_data_available_new_icon);


    }


}
