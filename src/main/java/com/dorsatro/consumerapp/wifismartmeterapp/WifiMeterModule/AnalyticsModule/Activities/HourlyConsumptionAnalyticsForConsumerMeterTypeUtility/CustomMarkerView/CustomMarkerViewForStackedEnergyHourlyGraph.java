/*
 * Tooltip marker for an hourly stacked energy bar chart. When a bar is selected, the chart calls
 * refreshContent to fill the labels and then draw to paint the marker above the touched point.
 * refreshContent picks the normal-day or best-day list by data set index and reads the stacked
 * float array at the entry's x index. It then shows either an amount or a kWh figure, depending on
 * the global consumption visualization setting. draw centres the marker over the point using
 * getXOffset and getYOffset, keeps it within the screen width, and slides the pointer line so it
 * still marks the touched bar.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.CustomMarkerView;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomTextViewOpenSansRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustomMarkerViewForStackedEnergyHourlyGraph extends MarkerView {
    /**
     * Device width in pixels, read once in the constructor; draw uses it as the right-hand limit
     * when clamping the marker.
     */
    int screenWidth;
    /**
     * Divisor applied to the marker width in getXOffset; 2 puts the marker's horizontal centre on
     * the touched x.
     */
    private double xOffsetMultiplier = 2;
    private CustomTextViewOpenSansRegular tvDate, tvTimeInterval, tvActiveEnergy;
    private LinearLayout llForStackedEnergyBarGraph, llApparentEnergy;
    private CustomTextViewOpenSansRegular tvApparentEnergy;
    private String NormalDay = "", BestDay = "";
    private String[] Month;
    private boolean CompareWithBestDay;
    private View viewToolTipLine;
    private String consumerMeterType = "";
    private ArrayList<String> XAxisValueForGraph;
    /**
     * One float[] per x index, in the same order as XAxisValueForGraph; element 0 is the active
     * part, and element 1 is also read for industrial meters.
     */
    private ArrayList<float[]> ArrayListOfValuesForStackedEnergyGraphForBestDay = new ArrayList<>(), ArrayListOfValuesForStackedEnergyGraphForNormalDay = new ArrayList<>();
    //bestDayData,normalDayData
    private double UnitPrice = 0;
    /**
     * Groups thousands and keeps at most two decimals, e.g. 1234.567 becomes "1,234.57".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");

    /**
     * Constructor for comparison charts that carry stacks for both days; it reads the screen width
     * and binds the child views before any refresh can run.
     */
    public CustomMarkerViewForStackedEnergyHourlyGraph(Context context, int layoutResource, boolean CompareWithBestDay, ArrayList<String> XAxisValueForGraph, String BestDay, String NormalDay, ArrayList<float[]> ArrayListOfValuesForStackedEnergyGraphForNormalDay, ArrayList<float[]> ArrayListOfValuesForStackedEnergyGraphForBestDay, double UnitPrice, String consumerMeterType) {
        super(context, layoutResource);
        this.CompareWithBestDay = CompareWithBestDay;
        this.XAxisValueForGraph = XAxisValueForGraph;
        this.NormalDay = NormalDay;
        this.BestDay = BestDay;
        this.ArrayListOfValuesForStackedEnergyGraphForNormalDay = ArrayListOfValuesForStackedEnergyGraphForNormalDay;
        this.ArrayListOfValuesForStackedEnergyGraphForBestDay = ArrayListOfValuesForStackedEnergyGraphForBestDay;
        this.UnitPrice = UnitPrice;
        this.consumerMeterType = consumerMeterType;
        screenWidth = UtilFunctions.getScreenWidth(context);
        initCustomMarkerView();
    }

    /**
     * Single-list variant: the best-day list stays the empty list from its field initializer, so
     * only data set 0 may be selected; index 1 would make get throw IndexOutOfBoundsException.
     */
    public CustomMarkerViewForStackedEnergyHourlyGraph(Context context, int layoutResource, boolean CompareWithBestDay, ArrayList<String> XAxisValueForGraph, String BestDay, String NormalDay, ArrayList<float[]> ArrayListOfValuesForStackedEnergyGraphForNormalDay, double UnitPrice, String consumerMeterType) {
        super(context, layoutResource);
        this.CompareWithBestDay = CompareWithBestDay;
        this.XAxisValueForGraph = XAxisValueForGraph;
        this.NormalDay = NormalDay;
        this.BestDay = BestDay;
        this.ArrayListOfValuesForStackedEnergyGraphForNormalDay = ArrayListOfValuesForStackedEnergyGraphForNormalDay;
        this.UnitPrice = UnitPrice;
        this.consumerMeterType = consumerMeterType;
        screenWidth = UtilFunctions.getScreenWidth(context);
        initCustomMarkerView();
    }

    /**
     * Looks up the children of the inflated layout once; each id must exist in layoutResource, or
     * the field stays null and refreshContent throws NullPointerException.
     */
    private void initCustomMarkerView() {
        llForStackedEnergyBarGraph = (LinearLayout) findViewById(R.id.llForStackedEnergyGraphToolTip);

        tvDate = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDate);
        tvTimeInterval = (CustomTextViewOpenSansRegular) findViewById(R.id.tvTimeInterval);
        tvActiveEnergy = (CustomTextViewOpenSansRegular) findViewById(R.id.tvActiveEnergy);

        llApparentEnergy = (LinearLayout) findViewById(R.id.llApparentEnergy);
        tvApparentEnergy = (CustomTextViewOpenSansRegular) findViewById(R.id.tvApparentEnergy);

        viewToolTipLine = (View) findViewById(R.id.viewToolTipLine);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // posX and posY arrive as the touched point; adding the offsets moves them to the marker's
        // top-left corner, e.g. a 200 px wide marker at x 500 starts at 400.
        posX = posX + getXOffset();
        posY = posY + getYOffset();
        float rightMostPosition = posX + getWidth();
        // keep the tooltip on screen and shift its pointer line accordingly
        if (posX < 0) {
            // Off the left edge: the marker is pinned at 5 and the line is shifted back by the
            // overshoot, e.g. posX -50 gives a translation of -55, matching the 55 px move of the
            // marker.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(posX - 5);
            posX = 5;
        } else if (rightMostPosition > screenWidth) {
            // Past the right edge: with width 200 and screen 1080, posX 950 gives a right edge of
            // 1150, so the marker moves to 865 and the line moves right by 85 to stay on the bar.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(rightMostPosition + 15 - screenWidth);
            posX = screenWidth - getWidth() - 15;
        } else {
            // Inside the screen the line returns to its layout position, undoing any shift left by
            // an earlier draw.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(0);
        }
        // Translating, drawing and translating back keeps the canvas origin unchanged for the rest
        // of the chart's drawing.
        canvas.translate(posX, posY);
        draw(canvas);
        canvas.translate(-posX, -posY);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        if (dataSetIndex == 0) {
            // X labels are hour strings parsed as integers, e.g. "13" gives an interval from
            // 13:00:00 to 14:00:00 shown in 12-hour form; a non-numeric label throws
            // NumberFormatException.
            final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
            float[] stackedEnergyGraphValue = ArrayListOfValuesForStackedEnergyGraphForNormalDay.get(e.getXIndex());
            tvDate.setText(NormalDay + " : ");
            tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat((xValue + 1) + ":" + "00:00"));
            float activePart = 0;
            float overallApparentEnergy = 0;
            // Non-industrial bars show a single value, so the apparent row is hidden and only
            // element 0 is read; industrial bars also read element 1, so those arrays need two
            // elements, e.g. 3.2 and 0.8 give an apparent total of 4.
            if (!consumerMeterType.equalsIgnoreCase("Industrial")) {
                llApparentEnergy.setVisibility(View.GONE);
                activePart = stackedEnergyGraphValue[0];
            } else {
                activePart = stackedEnergyGraphValue[0];
                overallApparentEnergy = activePart + stackedEnergyGraphValue[1];
            }

            // Mode 0 shows currency amounts truncated to int (12.9 shows as 12); mode 1 shows kWh
            // through df; any other mode leaves the energy labels as the previous selection set
            // them.
            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                //amount
                tvActiveEnergy.setText("\u20B9" + " " + (int) activePart);
                tvApparentEnergy.setText("\u20B9" + " " + (int) overallApparentEnergy);
            } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                //unit
                tvActiveEnergy.setText(df.format(activePart) + " kWh");
                tvApparentEnergy.setText(df.format(overallApparentEnergy) + " kWh");
            }
        } else if (dataSetIndex == 1) {
            // Best-day branch: the same steps as above, but it reads the best-day list and uses
            // the BestDay label.
            final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
            float[] stackedEnergyGraphValue = ArrayListOfValuesForStackedEnergyGraphForBestDay.get(e.getXIndex());
            tvDate.setText(BestDay + " : ");
            tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat((xValue + 1) + ":" + "00:00"));
            float activePart = 0;
            float overallApparentEnergy = 0;
            if (!consumerMeterType.equalsIgnoreCase("Industrial")) {
                llApparentEnergy.setVisibility(View.GONE);
                activePart = stackedEnergyGraphValue[0];
            } else {
                activePart = stackedEnergyGraphValue[0];
                overallApparentEnergy = activePart + stackedEnergyGraphValue[1];
            }

            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                //amount
                tvActiveEnergy.setText("\u20B9" + " " + (int) activePart);
                tvApparentEnergy.setText("\u20B9" + " " + (int) overallApparentEnergy);
            } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                //unit
                tvActiveEnergy.setText(df.format(activePart) + " kWh");
                tvApparentEnergy.setText(df.format(overallApparentEnergy) + " kWh");
            }
        }
    }

    @Override
    public int getXOffset() {
        // Half the width as a negative shift, so the marker is centred on the point; e.g. width
        // 201 gives -100.5, which is cast to -100.
        return (int) (-(getWidth() / xOffsetMultiplier));
    }

    @Override
    public int getYOffset() {
        // A negative height lifts the marker so that its bottom edge sits on the touched y.
        return -getHeight();
    }
}
