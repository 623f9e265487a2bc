/*
 * Fills one horizontal-bar alert card: bindTemplate writes the meter name, HTML statement and
 * formatted time, then initGraph draws one bar per Data1 entry. getXAxisValuesForBarGraph builds
 * the labels and also fills the ColorList field, giving the largest bar the primary color and the
 * rest the ternary color. getDataSetForBarGraph then applies that list, so labels must be built
 * first, which initGraph's argument order ensures. The data set method also picks a value
 * formatter from the unit type and sets the value axis ceiling 30 percent above the largest value.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Adapters.PaginationAdapterForAlerts;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.Data1;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartKva;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartPercentage;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartRupees;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartkWh;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.util.ArrayList;
import java.util.List;

public class AlertHorizontalBarGraphTemplateBinder {

    private int position;
    private AlertsInfo mAlertsInfo;
    private PaginationAdapterForAlerts.horizontalBarGraphAlertViewHolder viewHolder;
    private Context mContext;

    private Typeface font;

    /**
     * The holder passed in must be a horizontalBarGraphAlertViewHolder or the cast throws
     * ClassCastException; position is kept only for sizing the card.
     */
    public AlertHorizontalBarGraphTemplateBinder(Context context, AlertsInfo mAlertsInfo, RecyclerView.ViewHolder mViewHolder, int position) {
        this.mAlertsInfo = mAlertsInfo;
        this.viewHolder = (PaginationAdapterForAlerts.horizontalBarGraphAlertViewHolder) mViewHolder;
        this.mContext = context;
        this.position = position;
        this.font = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");

    }

    public void bindTemplate() {

        UtilFunctions.setAlertCardWidth(mContext, position, viewHolder.cvAlertTemplate);

        viewHolder.mAlertMeterName.setText(mAlertsInfo.getAlertMeterName());
        viewHolder.tvAlertDescriptionLineGraph.setText(Html.fromHtml(mAlertsInfo.getAlertStatement()));
        viewHolder.mAlertTime.setText(UtilFunctions.changeTimeToNotificationFormat(mAlertsInfo.getAlertTime()));
        initGraph();
    }


    private void initGraph() {
        // Arguments are evaluated left to right, so the labels, and with them ColorList, exist
        // before the data set reads the colors.
        BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
        viewHolder.HorizontalBarGraph.setData(data);
        // Passing -1 for both indexes clears any highlight, so no bar starts out selected.
        viewHolder.HorizontalBarGraph.highlightValue(-1, -1);
        viewHolder.HorizontalBarGraph.animateXY(2000, 2000);
        viewHolder.HorizontalBarGraph.getLegend().setEnabled(false);
        viewHolder.HorizontalBarGraph.setDescription("");
        viewHolder.HorizontalBarGraph.setBackgroundColor(Color.parseColor("#ffffff"));
        viewHolder.HorizontalBarGraph.setDescriptionTypeface(font);
        viewHolder.HorizontalBarGraph.setNoDataText("No Analytical Data available");
        viewHolder.HorizontalBarGraph.invalidate();
    }

    /**
     * Formats each Data1 x value from yyyy-MM-dd, tracks the index of the largest y value, and
     * fills ColorList with one color per entry; when GraphData is null or Data1 is empty it
     * returns an empty list and adds no colors.
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> BarGraph_X_Axis_Label_Array = new ArrayList<>();
        if (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() != null &&
                mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().size() > 0) {

            List<Data1> data1Array = mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1();
            String DisplayedDateFormat = "MMM dd";

            // Only monthly changes the pattern, to month alone; daily and any other frequency show
            // month and day, and the frequency must be non-null for the switch.
            switch (mAlertsInfo.getAlertOutput().getGraphicalData().getFrequency()){
                case "daily":
                    break;
                case "monthly":
                    DisplayedDateFormat = "MMM";
                    break;
            }

            // The running maximum starts at 0 and only a strictly larger value replaces it, so the
            // first of equal maxima wins and index 0 is marked if no value exceeds 0; values 3, 8,
            // 8, 5 mark index 1.
            Double maxValue = new Double(0);
            int index_of_max_value = 0;
            for (int m = 0; m < data1Array.size(); m++) {
                String formatedDate = "";
                String XAxisTimeString = data1Array.get(m).getXAxis();

                if(data1Array.get(m).getYAxis() >  maxValue) { //to get maximum value of the array
                    maxValue = data1Array.get(m).getYAxis();
                    index_of_max_value=m;
                }
                formatedDate = UtilFunctions.dateFromFormat1ToFormat2(XAxisTimeString, DisplayedDateFormat, "yyyy-MM-dd");
                BarGraph_X_Axis_Label_Array.add(formatedDate);
            }
            // One color per entry, in entry order, so setColors maps color i to bar i.
            for(int i=0;i<data1Array.size();i++){
                if(i==index_of_max_value){
                    ColorList.add(mContext.getResources().getColor(R.color.colorPrimary));
                }else{
                    ColorList.add(mContext.getResources().getColor(R.color.colorTernary));
                }
            }
        }
        System.out.println("X Axis Size : " + BarGraph_X_Axis_Label_Array.size());

        return BarGraph_X_Axis_Label_Array;
    }

    /**
     * Written only by getXAxisValuesForBarGraph and read by getDataSetForBarGraph; each call of
     * the label method appends to the list rather than resetting it.
     */
    private List<Integer> ColorList = new ArrayList<>();

    /**
     * Builds a single data set from Data1 with the entry index as x-index, tracking the largest
     * value to size the axis; the loop condition turns a null GraphData into an empty set.
     */
    public ArrayList<BarDataSet> getDataSetForBarGraph() {



        ArrayList<BarEntry> barentriesvaluesyestrdy = new ArrayList<>();
        // Starts at 0, so when every value is zero or negative the ceiling computed below is 0.
        float max = 0;
        for (int m = 0; mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() != null && m < mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().size(); m++) {
            //To get max value of the bars
            if(mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().get(m).getYAxis().floatValue() >  max) {
                max = mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().get(m).getYAxis().floatValue();
            }
            barentriesvaluesyestrdy.add(new BarEntry(mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().get(m).getYAxis().floatValue(), m));

        }

        BarDataSet BarDataSetyestrdy = new BarDataSet(barentriesvaluesyestrdy, "");
        BarDataSetyestrdy.setBarSpacePercent(40f);
        BarDataSetyestrdy.setValueTextSize(15f);
        BarDataSetyestrdy.setValueTextColor(Color.parseColor("#000000"));
        // Unlike the grouped chart, values are drawn on the bars, using the font set below and a
        // formatter chosen from the unit type.
        BarDataSetyestrdy.setDrawValues(true);
        BarDataSetyestrdy.setColors(ColorList);
        BarDataSetyestrdy.setBarShadowColor(Color.parseColor("#f5f5f5"));
        BarDataSetyestrdy.setValueTypeface(font);

        // A null GraphData maps to an empty string so the switch gets a non-null key; units other
        // than the four listed keep the chart's default formatter.
        switch (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() == null ? "" : mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getUnitType()) {

            case "Rs":
                BarDataSetyestrdy.setValueFormatter(new ValueFormatterChartRupees());
                break;
            case "kWh":
                BarDataSetyestrdy.setValueFormatter(new ValueFormatterChartkWh());
                break;
            case "kVA":
                BarDataSetyestrdy.setValueFormatter(new ValueFormatterChartKva());
                break;
            case "%":
                BarDataSetyestrdy.setValueFormatter(new ValueFormatterChartPercentage());
                break;
        }

        XAxis xl = viewHolder.HorizontalBarGraph.getXAxis();
        xl.setDrawGridLines(false);
        // Axis lines and grids are hidden on both axes, leaving only the category labels and the
        // bar values.
        xl.setDrawAxisLine(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#929292"));
        xl.setTextSize(12f);
        xl.setTypeface(font);

        YAxis yl = viewHolder.HorizontalBarGraph.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setTextColor(Color.parseColor("#929292"));
        yl.setTextSize(10f);
        yl.setGridLineWidth(0.5f);
        yl.setGridColor(Color.parseColor("#E4E4E4"));
        yl.setTypeface(font);
        // The value scale labels are hidden because each bar carries its own value text.
        yl.setDrawLabels(false);
        // The ceiling sits 30 percent above the largest bar to leave headroom beyond the longest
        // bar; with a maximum of 200 the axis runs to 260.
        double extra = 0.3;
        yl.setAxisMaxValue((float) (max + extra * max));


        viewHolder.HorizontalBarGraph.getAxisRight().setEnabled(false);
        viewHolder.HorizontalBarGraph.getAxisRight().setDrawLabels(false);
        viewHolder.HorizontalBarGraph.getAxisLeft().setDrawLabels(false);
        viewHolder.HorizontalBarGraph.setDrawGridBackground(false);
        viewHolder.HorizontalBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));
        viewHolder.HorizontalBarGraph.setDrawBarShadow(true);
        viewHolder.HorizontalBarGraph.setDescriptionTypeface(font);

        ArrayList<BarDataSet> dataSetsForBarGraph = new ArrayList<>();
        dataSetsForBarGraph.add(BarDataSetyestrdy);
        return dataSetsForBarGraph;
    }


}
