/*
 * Chart tooltip that shows a highlighted reading as a price per hour and in KW, and keeps itself
 * on screen. The chart calls refreshContent to set the text and then draw with the point's
 * position. draw centres the marker above the point using the two offsets. If the marker would run
 * past either screen edge, draw moves it inward and slides the tooltip line the opposite way, so
 * the line stays over the point.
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

public class CustomMarkerViewForGraph extends MarkerView {

    private CustomAppTextViewRegular tvConsumption;
    private double xOffsetMultiplier = 2.0;
    private int indexValueForTodaysConsumptionGraph = 0;
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    private float UnitPrice = 0;
    private int screenWidth;

    public CustomMarkerViewForGraph(Context context, int layoutResource , float unitPrice) {
        super(context, layoutResource);
        tvConsumption = (CustomAppTextViewRegular) findViewById(R.id.tvConsumption);

        screenWidth = UtilFunctions.getScreenWidth(context);
        this.UnitPrice = unitPrice;
    }


    // callbacks every time the MarkerImageView is re-drawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        // A reading of 2000 with UnitPrice 5 gives 2 KW and 5 × 2 = 10, shown as "₹ 10.00/HOUR
        // (2.00 KW)".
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


        // Left edge example: with a width of 200 and posx 60, the start is 60 − 100 = −40. The
        // marker moves to 5, a shift of +45, and the line gets −45, so it stays at the point.
        if ( zeroBasedPosX < 0) {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(zeroBasedPosX -5);
            zeroBasedPosX =  5;
        } else if ( (diff) > screenWidth) {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(diff+60 - screenWidth);
            zeroBasedPosX = screenWidth - getWidth() - 60;
        } else {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(0);
        }

        canvas.translate(zeroBasedPosX, zeroBasedPosY);
        // The marker layout is drawn at the translated origin, and the translation is undone
        // afterwards so the chart's later drawing on the same canvas is not offset.
        draw(canvas);
        canvas.translate(-zeroBasedPosX, -zeroBasedPosY);
    }
}
