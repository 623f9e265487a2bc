/*
 * Fills one grouped-bar alert card in the alerts list. The constructor casts the generic
 * RecyclerView holder to the grouped-bar holder and loads the shared font. bindTemplate then
 * writes the meter name, HTML alert statement and formatted time, and draws the chart. initGraph
 * builds BarData from two lists computed from the same alert: x-axis labels, and two bar data
 * sets, one from Data1 and one from Data2. The data sets are paired by index, so each label gets
 * two side-by-side bars. Axis styling happens inside getDataSetForBarGraph, so it is applied
 * before initGraph sets the data and invalidates the chart.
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
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others.CustomAlertsMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.Data1;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.Data2;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlertGroupedBarGraphTemplateBinder {

    private int position;
    private AlertsInfo mAlertsInfo;
    private PaginationAdapterForAlerts.groupedBarGraphAlertViewHolder viewHolder;
    private Context mContext;

    private Typeface font;

    /**
     * The holder passed in must be a groupedBarGraphAlertViewHolder or the cast throws
     * ClassCastException; position is kept only for sizing the card in bindTemplate.
     */
    public AlertGroupedBarGraphTemplateBinder(Context context, AlertsInfo mAlertsInfo, RecyclerView.ViewHolder mViewHolder, int position) {
        this.mAlertsInfo = mAlertsInfo;
        this.viewHolder = (PaginationAdapterForAlerts.groupedBarGraphAlertViewHolder) mViewHolder;
        this.mContext = context;
        this.position = position;
        // The typeface is loaded from assets on each construction and used for the description,
        // both axes and the Data2 value text.
        this.font = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");

    }

    public void bindTemplate() {

        // Card width is set from the list position before any content is written into it.
        UtilFunctions.setAlertCardWidth(mContext, position, viewHolder.cvAlertTemplate);

        // The statement is parsed as HTML so its markup renders as styled text rather than literal
        // tags.
        viewHolder.tvAlertDescriptionGroupedBarGraph.setText(Html.fromHtml(mAlertsInfo.getAlertStatement()));
        viewHolder.mAlertMeterName.setText(mAlertsInfo.getAlertMeterName());
        viewHolder.mAlertTime.setText(UtilFunctions.changeTimeToNotificationFormat(mAlertsInfo.getAlertTime()));
        initGraph();
    }


    private void initGraph() {
        // Java evaluates arguments left to right, so labels are built before the data sets, and
        // building the data sets also styles the axes; both lists stop at the shorter of Data1 and
        // Data2, so every x-index has a label.
        BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
        viewHolder.GroupedBarGraph.setData(data);
        // Passing -1 for both the x-index and the data set index clears any highlight, so no bar
        // starts out selected even when the holder's chart is reused for another alert.
        viewHolder.GroupedBarGraph.highlightValue(-1, -1);
        // Both axes animate over 2000 ms each time the card is bound.
        viewHolder.GroupedBarGraph.animateXY(2000, 2000);
        viewHolder.GroupedBarGraph.getLegend().setEnabled(false);
        viewHolder.GroupedBarGraph.setDescription("");
        viewHolder.GroupedBarGraph.setBackgroundColor(Color.parseColor("#ffffff"));
        viewHolder.GroupedBarGraph.setDescriptionTypeface(font);
        // Double-tap zoom, pinch zoom and scaling are all switched off, so touches cannot resize
        // the chart.
        viewHolder.GroupedBarGraph.setDoubleTapToZoomEnabled(false);
        viewHolder.GroupedBarGraph.setPinchZoom(false);
        viewHolder.GroupedBarGraph.setScaleEnabled(false);

        // The tap marker is built from its own layout and receives the whole alert and the chart,
        // not just the tapped entry's value.
        CustomAlertsMarkerView mv = new CustomAlertsMarkerView(mContext, R.layout.custom_marker_view_alerts, mAlertsInfo, viewHolder.GroupedBarGraph);
        viewHolder.GroupedBarGraph.setMarkerView(mv);
        viewHolder.GroupedBarGraph.setNoDataText("No Analytical Data available");
        viewHolder.GroupedBarGraph.invalidate();
    }

    /**
     * Builds one label per index up to the shorter of Data1 and Data2, formatting Data1's x value
     * by frequency; returns an empty list when GraphData is null or Data1 is empty.
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> BarGraph_X_Axis_Label_Array = new ArrayList<>();

        if (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() != null &&
                mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().size() > 0) {

            List<Data1> data1Array = mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1();
            List<Data2> data2Array = mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData2();


            // The defaults suit daily data: an input in yyyy-MM-dd form is shown as short month
            // and day, and any frequency not named in the switch keeps these defaults.
            String DisplayedDateFormat = "MMM dd";
            String ActualDateFormat = "yyyy-MM-dd";

            // The frequency must be non-null, because a switch on a null String throws
            // NullPointerException.
            String frequency = mAlertsInfo.getAlertOutput().getGraphicalData().getFrequency();
            switch (frequency) {
                case "hourly":
                case "weekly":
                    // Empty formats mark values that are not calendar dates; the loop checks for
                    // the empty display format to choose hourly or raw handling.
                    DisplayedDateFormat = "";
                    ActualDateFormat = "";
                    break;
                case "monthly":
                    DisplayedDateFormat = "MMM";
                    break;
                case "daily":
                    break;
            }

            // Stopping at the shorter list keeps the label count equal to the number of bar pairs
            // built in getDataSetForBarGraph.
            for (int m = 0; m < Math.min(data1Array.size(), data2Array.size()); m++) {
                String formatedDate = "";
                String XAxisTimeString = data1Array.get(m).getXAxis();
                if (DisplayedDateFormat.equalsIgnoreCase("")) {
                    if (frequency.equalsIgnoreCase("hourly")) {
                        // Hourly x values are hour indexes, turned into 12-hour clock text by the
                        // utility.
                        formatedDate = UtilFunctions.hourIndexTo12HrFormat(XAxisTimeString);
                        BarGraph_X_Axis_Label_Array.add(formatedDate);
                    } else {
                        // Weekly x values are used exactly as received.
                        formatedDate = XAxisTimeString;
                        BarGraph_X_Axis_Label_Array.add(formatedDate);
                    }
                } else {
                    // Daily and monthly values are reparsed from yyyy-MM-dd into the display
                    // pattern, so a monthly label shows only the month.
                    formatedDate = UtilFunctions.dateFromFormat1ToFormat2(XAxisTimeString, DisplayedDateFormat, ActualDateFormat);
                    BarGraph_X_Axis_Label_Array.add(formatedDate);
                }
            }
        }
        System.out.println("X Axis Size : " + BarGraph_X_Axis_Label_Array.size());

        return BarGraph_X_Axis_Label_Array;
    }

    /**
     * Builds two parallel data sets whose entries share x-indices 0 to n-1, where n is the shorter
     * of Data1 and Data2, so the chart draws them as pairs; it also styles the chart's axes as a
     * side effect.
     */
    public ArrayList<BarDataSet> getDataSetForBarGraph() {
        int daysInMonth = Calendar.getInstance().getActualMaximum(Calendar.DATE);

        ArrayList<BarEntry> barentriesvaluesyestrdy = new ArrayList<>();
        ArrayList<BarEntry> barentriesvaluesCurrnt = new ArrayList<>();

        // The loop condition rechecks GraphData for null on each pass, so a null GraphData yields
        // two empty data sets rather than an exception.
        for (int m = 0; mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() != null &&
                m < mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().size() &&
                m < mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData2().size(); m++) {

            // Each entry stores the y value as a float with the loop index as its x-index; for
            // example, Data1 item 2 with value 4.5 becomes an entry of 4.5 at index 2.
            barentriesvaluesyestrdy.add(new BarEntry(mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().get(m).getYAxis().floatValue(), m));
            barentriesvaluesCurrnt.add(new BarEntry(mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData2().get(m).getYAxis().floatValue(), m));

        }

        BarDataSet BarDataSetyestrdy = new BarDataSet(barentriesvaluesyestrdy, "");
        BarDataSetyestrdy.setBarSpacePercent(60f);
        BarDataSetyestrdy.setValueTextSize(15f);
        BarDataSetyestrdy.setValueTextColor(Color.parseColor("#000000"));
        BarDataSetyestrdy.setDrawValues(false);
        // Data1 bars take the primary color and Data2 bars the ternary color, which is the only
        // way the two series are told apart since the legend is disabled.
        BarDataSetyestrdy.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        BarDataSetyestrdy.setBarShadowColor(Color.parseColor("#f5f5f5"));

        BarDataSet BarDataSetcurrnt = new BarDataSet(barentriesvaluesCurrnt, "");
        BarDataSetcurrnt.setBarSpacePercent(60f);
        BarDataSetcurrnt.setValueTextSize(15f);
        BarDataSetcurrnt.setValueTextColor(Color.parseColor("#000000"));
        BarDataSetcurrnt.setDrawValues(false);
        BarDataSetcurrnt.setColor(mContext.getResources().getColor(R.color.colorTernary));
        BarDataSetcurrnt.setBarShadowColor(Color.parseColor("#f5f5f5"));
        BarDataSetcurrnt.setValueTypeface(font);

        // X labels sit under the bars with no vertical grid lines, and clipping avoidance keeps
        // the first and last labels inside the chart.
        XAxis xl = viewHolder.GroupedBarGraph.getXAxis();
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setDrawLabels(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#929292"));
        xl.setTextSize(12f);
        xl.setAdjustXLabels(true);
        xl.setAvoidFirstLastClipping(true);
        xl.setTypeface(font);

        // Only the left axis is shown, with thin light horizontal grid lines serving as the value
        // scale.
        YAxis yl = viewHolder.GroupedBarGraph.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(true);
        yl.setTextColor(Color.parseColor("#929292"));
        yl.setTextSize(10f);
        yl.setGridLineWidth(0.5f);
        yl.setGridColor(Color.parseColor("#E4E4E4"));
        yl.setTypeface(font);

        viewHolder.GroupedBarGraph.getAxisRight().setEnabled(false);
        viewHolder.GroupedBarGraph.getAxisRight().setDrawLabels(false);
        viewHolder.GroupedBarGraph.getAxisLeft().setDrawLabels(true);
        viewHolder.GroupedBarGraph.setDrawGridBackground(false);
        viewHolder.GroupedBarGraph.setBackgroundColor(Color.rgb(255, 255, 255));
        viewHolder.GroupedBarGraph.setDrawBarShadow(true);
        viewHolder.GroupedBarGraph.setDescriptionTypeface(font);

        // Data1's set is added first and Data2's second, which fixes the order of bars within each
        // pair.
        ArrayList<BarDataSet> dataSetsForBarGraph = new ArrayList<>();
        dataSetsForBarGraph.add(BarDataSetyestrdy);
        dataSetsForBarGraph.add(BarDataSetcurrnt);
        return dataSetsForBarGraph;
    }


}
