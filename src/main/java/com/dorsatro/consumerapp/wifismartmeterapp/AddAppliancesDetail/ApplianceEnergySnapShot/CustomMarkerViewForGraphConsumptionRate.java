/*
 * Tooltip for the consumption-rate chart. It shows a highlighted reading as a price per hour and
 * in KW, and keeps itself inside the screen. The code matches CustomMarkerViewForGraph line for
 * line, except that it keeps a 100-pixel margin from the right edge instead of 60. The chart calls
 * refreshContent to set the text and then draw, which centres the marker above the point. If the
 * marker would cross an edge, draw shifts it inward and moves the tooltip line back by the same
 * amount.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;

public class CustomMarkerViewForGraphConsumptionRate extends MarkerView {

    private CustomAppTextViewRegular tvConsumption;
    private double xOffsetMultiplier = 2.0;
    private int indexValueForTodaysConsumptionGraph = 0;
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    private float UnitPrice = 0;
    private int screenWidth;

    public CustomMarkerViewForGraphConsumptionRate(Context context, int layoutResource , float unitPrice) {
        super(context, layoutResource);
        tvConsumption = (CustomAppTextViewRegular) findViewById(R.id.tvConsumption);

        screenWidth = UtilFunctions.getScreenWidth(context);
        this.UnitPrice = unitPrice;
    }


    // callbacks every time the MarkerImageView is re-drawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        // The same conversion the activity header uses: 1500 with UnitPrice 6 is shown as "₹
        // 9.00/HOUR (1.50 KW)", so a point's tooltip and the header agree for equal values.
        tvConsumption.setText(String.valueOf("\u20B9" + " " + df.format(UnitPrice * (e.getVal()/1000))+ "/HOUR" + " (" + df.format(e.getVal()/1000) + " KW)"));

    }

    @Override
    public int getXOffset()  {
        // this will center the marker-view horizontally
        return -(int)(getWidth()/xOffsetMultiplier);
    }

    @Override
    public int getYOffset() {
        // this will cause the marker-view to be above the Highlight
        return -getHeight();
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy)  {
        float zeroBasedPosX = posx + getXOffset();
        float zeroBasedPosY = posy + getYOffset();
        float diff = zeroBasedPosX + getWidth();


        // Left edge example: with a width of 200 and posx 60, the start is −40. The marker moves
        // to 5, and the line gets −45, so it stays at the point.
        if ( zeroBasedPosX < 0) {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(zeroBasedPosX -5);
            zeroBasedPosX =  5;
        } else if ( (diff) > screenWidth) {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(diff+100 - screenWidth);
            zeroBasedPosX = screenWidth - getWidth() - 100;
        } else {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(0);
        }

        canvas.translate(zeroBasedPosX, zeroBasedPosY);
        // Drawing happens inside a translate pair, so the canvas is returned to the chart with its
        // original origin.
        draw(canvas);
        canvas.translate(-zeroBasedPosX, -zeroBasedPosY);
    }
}
