/*
 * Draws a tooltip marker over a line chart entry, showing a formatted date and the entry's value.
 * refreshContent fills the text from power-factor lists held in the SmartMeter singleton, choosing
 * the list by the graph index given to the constructor. draw then places the marker centred above
 * the point and clamps it inside the screen width, shifting the pointer line so it still sits over
 * the entry. getXOffset and getYOffset supply the centring and the upward shift that draw starts
 * from.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.CustomMarkerViewForGraphs;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.AvgPfIdle;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.AvgPfProd;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomTextViewOpenSansRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CustomMarkerViewForLineGraphInUtilityAnalytics extends MarkerView {

    private CustomTextViewOpenSansRegular tvDate, tvConsumption, tvDateForPowerFactor,tvBPhase,tvYPhase,tvRPhase;
    private LinearLayout llForConsumptionToolTip, llForPowerFactorToolTip, llRPhase, llYPhase, llBPhase;
    private View viewToolTipLine;
    private double xOffsetMultiplier = 2;
    /**
     * Selects the data source in refreshContent: 4 reads production averages and 5 reads idle
     * averages. Any other value, including the default 0 left by the two-argument constructor,
     * leaves the text untouched.
     */
    private int indexValueForTodaysConsumptionGraph = 0, screenWidth;


    String[] Month = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public CustomMarkerViewForLineGraphInUtilityAnalytics(Context context, int layoutResource) {
        super(context, layoutResource);
        screenWidth = UtilFunctions.getScreenWidth(context);
        tvDate = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDate);
        tvConsumption = (CustomTextViewOpenSansRegular) findViewById(R.id.tvConsumption);
        viewToolTipLine = (View) findViewById(R.id.viewToolTipLine);
        tvDateForPowerFactor = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDateForPowerFactor);
        tvRPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvRPhase);
        tvYPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvYPhase);
        tvBPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvBPhase);
        llForConsumptionToolTip = (LinearLayout) findViewById(R.id.llForConsumptionToolTip);
        llForPowerFactorToolTip = (LinearLayout) findViewById(R.id.llForPowerFactorToolTip);
    }

    /**
     * Unlike the two-argument constructor, this one also binds the three phase rows, which
     * otherwise remain null.
     */
    public CustomMarkerViewForLineGraphInUtilityAnalytics(Context context, int layoutResource, int indexValueForTodaysConsumptionGraph) {
        super(context, layoutResource);
        this.indexValueForTodaysConsumptionGraph = indexValueForTodaysConsumptionGraph;
        screenWidth = UtilFunctions.getScreenWidth(context);
        tvDate = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDate);
        tvConsumption = (CustomTextViewOpenSansRegular) findViewById(R.id.tvConsumption);
        tvDateForPowerFactor = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDateForPowerFactor);
        tvRPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvRPhase);
        tvYPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvYPhase);
        tvBPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvBPhase);
        viewToolTipLine = (View) findViewById(R.id.viewToolTipLine);
        llForConsumptionToolTip = (LinearLayout) findViewById(R.id.llForConsumptionToolTip);
        llForPowerFactorToolTip = (LinearLayout) findViewById(R.id.llForPowerFactorToolTip);
        llRPhase = (LinearLayout) findViewById(R.id.llRPhase);
        llYPhase = (LinearLayout) findViewById(R.id.llYPhase);
        llBPhase = (LinearLayout) findViewById(R.id.llBPhase);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        float leftEdge;
        float rightEdge;
        leftEdge = posX + getXOffset();
        float topEdge = posY + getYOffset();
        rightEdge = leftEdge + getWidth();

        // Keep the marker on screen and shift the tooltip pointer line to follow the entry
        if (leftEdge < 0) {
            // Example: posX 40 and width 200 give leftEdge -60. The marker is drawn at 5 and the
            // line shifts by -65, exactly how far the marker moved right, which keeps the line
            // over the entry.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX((leftEdge - 5));
            leftEdge = 5;
        } else if (rightEdge > screenWidth) {
            // Example: screen 1080, width 200 and posX 1050 give leftEdge 950 and rightEdge 1150.
            // The line moves +85 and the marker starts at 865, which is 85 left of its unclamped
            // position.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX((rightEdge + 15 - screenWidth));
            leftEdge = screenWidth - getWidth() - 15;
        } else
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(0);

        // Renders the view at the computed corner, then undoes the translation so the chart's
        // later drawing uses its own coordinates.
        canvas.translate(leftEdge, topEdge);
        draw(canvas);
        canvas.translate(-(leftEdge), -topEdge);
    }


    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        // The entry's x index is used as a position in the singleton's list, so the chart entries
        // must line up one-to-one with that list. An index past its end throws.
        if (indexValueForTodaysConsumptionGraph == 4) {

            // Converts a year-month-day string into a three-letter English month followed by a
            // two-digit day.
            SimpleDateFormat desiredDateFormat = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
            SimpleDateFormat deliveredDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                String formattedDate = desiredDateFormat.format(deliveredDateFormat.parse(((AvgPfProd) SmartMeter.getInstance().getEMSData().getPowerFactorAnalysis().getAvgPfProd().get(e.getXIndex())).getDate()));
                tvDate.setText(formattedDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            tvConsumption.setText(String.valueOf(e.getVal()));

        } else if (indexValueForTodaysConsumptionGraph == 5) {

            SimpleDateFormat desiredDateFormat = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
            SimpleDateFormat deliveredDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                String formattedDate = desiredDateFormat.format(deliveredDateFormat.parse(((AvgPfIdle) SmartMeter.getInstance().getEMSData().getPowerFactorAnalysis().getAvgPfIdle().get(e.getXIndex())).getDate()));
                tvDate.setText(formattedDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            tvConsumption.setText(String.valueOf(e.getVal()));
        }
    }


    @Override
    public int getXOffset() {

        // Shifting half the width to the left centres the marker on the point. Because
        // xOffsetMultiplier is a double, width 201 gives 100.5, and the cast truncates -100.5 to
        // -100.
        return (int) -(getWidth() / xOffsetMultiplier);
    }

    @Override
    public int getYOffset() {

        // Shifting by the full height upward puts the marker's bottom edge at the entry.
        return -(getHeight());
    }
}
