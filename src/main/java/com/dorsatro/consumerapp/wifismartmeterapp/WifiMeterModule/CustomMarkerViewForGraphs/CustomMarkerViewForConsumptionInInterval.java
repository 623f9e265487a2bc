/*
 * Shows the tooltip for a stacked consumption bar chart that splits each bar into up to three
 * segments: before, between and after the customer timing. The constructor caches the child views
 * and stores which segments exist and the date strings. refreshContent picks each segment's value
 * from the bar's stack by position, then formats the date and the values (rupees or kWh, per the
 * SmartMeter setting) and hides the rows of missing segments. draw centres the marker above the
 * point, clamps it to the screen and shifts the pointer line back under the point.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomTextViewOpenSansRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustomMarkerViewForConsumptionInInterval extends MarkerView {
    /**
     * Indexed by month number minus one, so a month field of "04" selects "Apr".
     */
    String[] Month={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    private int indexValueForGraphToShowToolTip=0;
    private double xOffsetMultiplier=2.00;
    /**
     * At most two decimals with trailing zeros dropped, so 12.5 prints "12.5" and 3.0 prints "3".
     */
    private DecimalFormat df=new DecimalFormat("#,##,##0.##");
    private CustomTextViewOpenSansRegular tvDateForConsumptionInInterval;
    private LinearLayout llBeforeCustomerTiming;
    private CustomTextViewOpenSansRegular tvValueBeforeCustomerTiming;
    private LinearLayout llBetweenCustomerTiming;
    private CustomTextViewOpenSansRegular tvValueBetweenCustomerTiming;
    private LinearLayout llAfterCustomerTiming;
    private CustomTextViewOpenSansRegular tvValueAfterCustomerTiming;
    private View toolTipLineForLayout;
    private Boolean isConsumptionBeforeCustomerTimingAvailable,isConsumptionBetweenCustomerTimingAvailable,isConsumptionAfterCustomerTimingAvailable;
    private ArrayList<String> ConsumptionDate;
    private int screenWidth;
    /**
     * The three flags must match the stack layout of the bar entries given to refreshContent, and
     * consumptionDate must hold an item for every index it receives.
     */
    public CustomMarkerViewForConsumptionInInterval(Context context, int layoutResource,boolean isConsumptionBeforeCustomerTimingAvailable,boolean isConsumptionBetweenCustomerTimingAvailable,boolean isConsumptionAfterCustomerTimingAvailable,ArrayList<String> consumptionDate) {
        super(context, layoutResource);
        screenWidth=UtilFunctions.getScreenWidth(context);
        tvDateForConsumptionInInterval=(CustomTextViewOpenSansRegular)findViewById(R.id.tvDateForConsumptionInInterval);
        llBeforeCustomerTiming=(LinearLayout)findViewById(R.id.llBeforeCustomerTiming);
        tvValueBeforeCustomerTiming=(CustomTextViewOpenSansRegular)findViewById(R.id.tvValueBeforeCustomerTiming);
        llBetweenCustomerTiming=(LinearLayout)findViewById(R.id.llBetweenCustomerTiming);
        tvValueBetweenCustomerTiming=(CustomTextViewOpenSansRegular)findViewById(R.id.tvValueBetweenCustomerTiming);
        llAfterCustomerTiming=(LinearLayout)findViewById(R.id.llAfterCustomerTiming);
        tvValueAfterCustomerTiming=(CustomTextViewOpenSansRegular)findViewById(R.id.tvValueAfterCustomerTiming);
        toolTipLineForLayout=(View)findViewById(R.id.viewToolTipLineForConsumptionInInterval);
        this.isConsumptionBeforeCustomerTimingAvailable=isConsumptionBeforeCustomerTimingAvailable;
        this.isConsumptionBetweenCustomerTimingAvailable=isConsumptionBetweenCustomerTimingAvailable;
        this.isConsumptionAfterCustomerTimingAvailable=isConsumptionAfterCustomerTimingAvailable;
        this.ConsumptionDate=consumptionDate;
    }
    @Override
    public void draw(Canvas canvas, float posx, float posy) {
            float currPos_x = posx + getXOffset();
            float currPos_y = posy + getYOffset();
            float tooltip_right_x = currPos_x + getWidth();

            // keep the tooltip on screen and shift its pointer line to the real position
            if (currPos_x < 0) {
                // Left overflow: with width 200 and posx 60, currPos_x is -40, so the line shifts
                // by -45 and the marker draws at 5, which keeps the line at x 60.
                getRootView().findViewById(R.id.viewToolTipLineForConsumptionInInterval).setTranslationX(currPos_x - 5);
                currPos_x = 5;
            } else if (tooltip_right_x > screenWidth) {
                // Right overflow keeps a 15-pixel margin: with screen 1080, width 200 and posx
                // 1050 the right edge is 1150, so the line shifts by 85 and the marker starts at
                // 865, keeping the line at 1050.
                getRootView().findViewById(R.id.viewToolTipLineForConsumptionInInterval).setTranslationX((tooltip_right_x + 15) - screenWidth);
                currPos_x = screenWidth - getWidth() - 15;

            } else {
                // Reset needed because the line view keeps its translation from the previous draw.
                getRootView().findViewById(R.id.viewToolTipLineForConsumptionInInterval).setTranslationX(0);
            }

            // The view draws in its own coordinates, so the canvas is moved to the marker position
            // and then restored for the chart.
            canvas.translate(currPos_x, currPos_y);
            draw(canvas);
            canvas.translate(-currPos_x, -currPos_y);

    }
    @Override
    public void refreshContent(Entry e, int dataSetIndex){
        BarEntry barEntry=(BarEntry)e;
        float totalConsumptionBeforeCustomerTiming=0.0f;
        float totalConsumptionBetweenCustomerTiming=0.0f;
        float totalConsumptionAfterCustomerTiming=0.0f;
        // Stack values run before, between, after with absent segments left out, so each index
        // depends on which earlier segments exist.
        if(isConsumptionBeforeCustomerTimingAvailable){
            totalConsumptionBeforeCustomerTiming=barEntry.getVals()[0];
            llBetweenCustomerTiming.setVisibility(View.VISIBLE);
        }
        if(!isConsumptionBeforeCustomerTimingAvailable){
            totalConsumptionBetweenCustomerTiming=barEntry.getVals()[0];

        }else{
            totalConsumptionBetweenCustomerTiming=barEntry.getVals()[1];
        }
        // After follows whichever of before and between exist: with before absent and between
        // present it is vals[1], with all three present vals[2]; otherwise it stays 0.
        if(isConsumptionAfterCustomerTimingAvailable&&!isConsumptionBeforeCustomerTimingAvailable){
            totalConsumptionAfterCustomerTiming=barEntry.getVals()[isConsumptionBetweenCustomerTimingAvailable?1:0];
        }else if(isConsumptionBeforeCustomerTimingAvailable&&isConsumptionAfterCustomerTimingAvailable){
            totalConsumptionAfterCustomerTiming=barEntry.getVals()[isConsumptionBetweenCustomerTimingAvailable?2:1];
        }
        // Month is parsed from characters 5 and 6 and the day is everything from character 8;
        // non-numeric month text makes parseInt throw.
        String tempDate=Month[Integer.parseInt(ConsumptionDate.get(dataSetIndex).substring(5,7))-1]+" "+ConsumptionDate.get(dataSetIndex).substring(8);
        tvDateForConsumptionInInterval.setText(tempDate);
        // Setting 0 adds a rupee sign, 1 a kWh suffix; any other value leaves the previous texts.
        if(SmartMeter.getInstance().getConsumptionVisualization()==0) {//Rupees
            tvValueBeforeCustomerTiming.setText(" : \u20B9 "+df.format(totalConsumptionBeforeCustomerTiming));
            tvValueBetweenCustomerTiming.setText(" : \u20B9 "+df.format(totalConsumptionBetweenCustomerTiming));
            tvValueAfterCustomerTiming.setText(" : \u20B9 "+df.format(totalConsumptionAfterCustomerTiming));
        }else if(SmartMeter.getInstance().getConsumptionVisualization()==1){//Units
            tvValueBeforeCustomerTiming.setText(" : "+df.format(totalConsumptionBeforeCustomerTiming)+" kWh");
            tvValueBetweenCustomerTiming.setText(" : "+df.format(totalConsumptionBetweenCustomerTiming)+" kWh");
            tvValueAfterCustomerTiming.setText(" : "+df.format(totalConsumptionAfterCustomerTiming)+" kWh");
        }
        // Visibility is settled here, after the earlier change to the between row, so these flags
        // decide the final state.
        if(isConsumptionBeforeCustomerTimingAvailable){
            llBeforeCustomerTiming.setVisibility(View.VISIBLE);
        }else{
            llBeforeCustomerTiming.setVisibility(View.GONE);
        }
        if(isConsumptionBetweenCustomerTimingAvailable){
            llBetweenCustomerTiming.setVisibility(View.VISIBLE);
        }else{
            llBetweenCustomerTiming.setVisibility(View.GONE);
        }
        if(isConsumptionAfterCustomerTimingAvailable){
            llAfterCustomerTiming.setVisibility(View.VISIBLE);
        }else{
            llAfterCustomerTiming.setVisibility(View.GONE);
        }
    }
    /**
     * Negated half width truncated to int, so a 201-pixel marker gets -100 and is centred on the
     * point.
     */
    @Override
    public int getXOffset() {
        // center the marker horizontally
        return (int) -(getWidth() / xOffsetMultiplier);
    }
    @Override
    public int getYOffset() {
        // place the marker-view above the point
        return -getHeight();
    }
}
