/*
 * Fills one recycled alert card with a line chart of the alert's readings and a dashed threshold
 * line. bindTemplate writes the card's text fields and then calls initLineGraph, which builds
 * chart data from two helpers that walk the same list of points, so x label i always pairs with
 * entry i. Both helpers return empty lists when the alert has no graph data. In that case
 * initLineGraph stops after styling the axes, before the limit line and unit formatter are
 * applied. Because the view holder is reused across list positions, the chart's old marker and
 * limit lines are cleared before new ones are added.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Adapters.PaginationAdapterForAlerts;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others.CustomAlertsMarkerView;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.Data1;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartKva;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartPercentage;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartRupees;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartkWh;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds one alert of the line-graph kind; a binder is made per bind and holds the alert, its list
 * position and the holder it writes into.
 */
public class AlertLineGraphWithLImitLineTemplateBinder {
    private AlertsInfo mAlertsInfo;
    private Context mContext;
    private PaginationAdapterForAlerts.lineGraphAlertViewHolder viewHolder;
    private int position;
    private Typeface font;

    /**
     * The holder must be the adapter's line-graph view holder, or the cast throws
     * ClassCastException. The font is loaded from assets on every construction, and it is the
     * typeface the chart axes and description end up with.
     */
    public AlertLineGraphWithLImitLineTemplateBinder(Context mContext, AlertsInfo mAlertsInfo, RecyclerView.ViewHolder holder, int position) {
        this.mAlertsInfo = mAlertsInfo;
        this.viewHolder = (PaginationAdapterForAlerts.lineGraphAlertViewHolder) holder;
        this.mContext = mContext;
        this.position = position;
        font = Typeface.createFromAsset(mContext.getAssets(), "fonts/GT-Walsheim-Regular.ttf");

    }

    /**
     * Card width depends on the list position, and the statement is parsed as HTML so markup in it
     * is rendered rather than shown as text.
     */
    public void bindTemplate() {
        UtilFunctions.setAlertCardWidth(mContext, position, viewHolder.cvAlertTemplate);
        viewHolder.tvAlertDescriptionLineGraph.setText(Html.fromHtml(mAlertsInfo.getAlertStatement()));
        viewHolder.mAlertMeterName.setText(mAlertsInfo.getAlertMeterName());
        viewHolder.mAlertTime.setText(UtilFunctions.changeTimeToNotificationFormat(mAlertsInfo.getAlertTime()));
        initLineGraph();
    }

    private void initLineGraph() {
        // Labels and entries come from the same point list, so their counts match; with no graph
        // data both lists are empty.
        LineData data = new LineData(getXAxisValuesForLineGraph(), getDataSetLineGraph());
        viewHolder.LineGraph.setData(data);
        viewHolder.LineGraph.animateXY(1000, 1000);
        viewHolder.LineGraph.setDescription("");// set the description
        viewHolder.LineGraph.getLegend().setEnabled(false);
        viewHolder.LineGraph.setDoubleTapToZoomEnabled(false);
        viewHolder.LineGraph.setPinchZoom(false);
        viewHolder.LineGraph.setDescriptionTypeface(font);

        // The holder may still carry the previous alert's marker, so that marker is removed before
        // one bound to this alert is attached.
        UtilFunctions.removeMarkerView(viewHolder.LineGraph);
        CustomAlertsMarkerView mv = new CustomAlertsMarkerView(mContext, R.layout.custom_marker_view_alerts, mAlertsInfo,viewHolder.LineGraph);


        // Set the marker to the chart
        viewHolder.LineGraph.setMarkerView(mv);
        viewHolder.LineGraph.setScaleEnabled(false);
        viewHolder.LineGraph.setHighlightEnabled(false);
        XAxis xAxis = viewHolder.LineGraph.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#929292"));
        xAxis.setTextSize(12);
        xAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        xAxis.setAdjustXLabels(true);
        xAxis.setAvoidFirstLastClipping(true); // making the first and last label visible for showing the value
        // This second call replaces the typeface set three lines up, so the x labels use the asset
        // font.
        xAxis.setTypeface(font);

        YAxis leftAxis = viewHolder.LineGraph.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        // Turning off the zero start leaves the floor to the setAxisMinValue call below, so values
        // far from zero are not squashed against the top of the chart.
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 0f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftAxis.setTypeface(font);
        // Without graph data there is no limit line, so the chart keeps its empty data.
        if (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() == null) {
            return;
        }
        // The axis floor sits 10% below the limit, or at the lowest point when that is lower, so
        // the threshold line and every point stay in view. For example, a limit of 200 gives a
        // floor of 180, and 0 gives 0. A negative limit puts the floor above it: -50 gives -45.
        leftAxis.setAxisMinValue(Math.min((float) (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getLimitLine().floatValue() - (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getLimitLine().floatValue() * 0.1)), data.getYMin()));

        // Stays empty for a unit type the switch does not list; in that case the axis keeps its
        // current formatter and the limit label shows only the number.
        String unit = "";

        switch (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getUnitType()) {
            case "kVA":
                leftAxis.setValueFormatter(new ValueFormatterChartKva());
                unit = " kVA ";
                break;
            case "kWh":
                leftAxis.setValueFormatter(new ValueFormatterChartkWh());
                unit = " kWh ";
                break;
            case "Rs":
                leftAxis.setValueFormatter(new ValueFormatterChartRupees());
                unit = " \u20b9 ";
                break;
            case "%":
                leftAxis.setValueFormatter(new ValueFormatterChartPercentage());
                unit = " % ";
                break;
        }

        // A recycled holder's axis still has the last alert's threshold, and without this call
        // lines from earlier alerts would pile up on the chart.
        leftAxis.removeAllLimitLines();

        LimitLine ll2 = new LimitLine(mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getLimitLine().floatValue(), "");
        ll2.setLineColor(Color.parseColor("#ff6a00"));
        ll2.setLineWidth(1f);
        ll2.enableDashedLine(10f, 5f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        ll2.setTextSize(8f);

        // The rupee sign goes before the number and other units go after it. A limit of 200 gives
        // " ₹ 200.0" for Rs and "200.0 kWh " for kWh, since the float is printed with a decimal
        // part.
        if(mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getUnitType().equalsIgnoreCase("Rs")){
            ll2.setLabel(unit+mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getLimitLine().floatValue());
        }else {
            ll2.setLabel(mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getLimitLine().floatValue() + unit);
        }

        leftAxis.addLimitLine(ll2);


        // Only the left axis shows values; the right one is switched off.
        viewHolder.LineGraph.getAxisRight().setEnabled(false);
        viewHolder.LineGraph.getAxisRight().setDrawLabels(false);
        viewHolder.LineGraph.getAxisLeft().setDrawLabels(true);

        viewHolder.LineGraph.setDrawGridBackground(false);
        viewHolder.LineGraph.setBackgroundColor(Color.rgb(255, 255, 255));
        viewHolder.LineGraph.setDescriptionTypeface(font);


        // Forces a redraw so the new data, axis settings and limit line appear.
        viewHolder.LineGraph.invalidate();


    }

    /**
     * Builds the single red series. Point i becomes an entry whose y is the reading and whose x
     * index is i, which matches label i from getXAxisValuesForLineGraph. With no graph data or no
     * points, the series is empty but still styled.
     */
    private ArrayList<LineDataSet> getDataSetLineGraph() {
        DecimalFormat df = new DecimalFormat("##,##,##0.00");
        ArrayList<Entry> valsComp1 = new ArrayList<>();
        if (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() != null
                && mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().size() > 0) {

            List<Data1> data1List = mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1();

            for (int i = 0; i < data1List.size(); i++) {
                double dVal = data1List.get(i).getYAxis();
                // The cast to float can lose precision from the double reading.
                Entry c1e1 = new Entry((float) dVal, i);
                valsComp1.add(c1e1);
            }
        }
        LineDataSet setComp1 = new LineDataSet(valsComp1, "");
        setComp1.setFillAlpha(1000);
        setComp1.setDrawFilled(false);
        setComp1.setDrawCircleHole(false);
        setComp1.setDrawValues(false);
        setComp1.setCircleSize(3);
        setComp1.setCircleColor(Color.parseColor("#e03c26"));
        setComp1.setColor(Color.parseColor("#e03c26")); // color of the graph
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);
        return dataSets;
    }

    /**
     * Turns each point's x value into a date label, using a pattern chosen by the graph frequency:
     * "monthly" gives the month only, while "daily" and any other value give month and day.
     */
    private ArrayList<String> getXAxisValuesForLineGraph() {

        ArrayList<String> xValue = new ArrayList<>();
        if (mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData() != null
                && mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().size() > 0) {
            List<Data1> data1List = mAlertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1();
            String freq = mAlertsInfo.getAlertOutput().getGraphicalData().getFrequency();
            String dateFormat = "MMM dd";
            switch (freq) {
                case "daily":
                    dateFormat = "MMM dd";
                    break;
                case "monthly":
                    dateFormat = "MMM";
                    break;
            }
            for (int i = 0; i < data1List.size(); i++) {

                String str = data1List.get(i).getXAxis();

                // The raw x value is converted with the chosen display pattern and "yyyy-MM-dd".
                // One label is added per point, so label order equals entry order.
                xValue.add(UtilFunctions.dateFromFormat1ToFormat2(str, dateFormat, "yyyy-MM-dd"));
            }
        }
        System.out.println("X Axis Size : " + xValue.size());
        return xValue;
    }

}
