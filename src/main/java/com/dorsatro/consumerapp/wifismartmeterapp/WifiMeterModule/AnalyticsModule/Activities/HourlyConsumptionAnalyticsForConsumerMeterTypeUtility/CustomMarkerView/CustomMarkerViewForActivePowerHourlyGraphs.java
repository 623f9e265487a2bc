/*
 * Shows a tooltip for a touched point on an hourly active-power chart built on MPAndroidChart's
 * MarkerView. refreshContent fills the text views from the selected entry: a day label picked by
 * data set index 0 or 1, the value in watts, and an hour range built from the x-axis label at the
 * entry's index. draw then places the view centred above the point, pulls it back inside the
 * screen if it would cross either edge, and shifts the pointer line by the same amount so it still
 * marks the value.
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
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustomMarkerViewForActivePowerHourlyGraphs extends MarkerView {

    private double xOffsetMultiplier = 2;

    private CustomTextViewOpenSansRegular tvTimeInterval;
    private CustomTextViewOpenSansRegular tvDate;
    private CustomTextViewOpenSansRegular tvConsumption;
    private LinearLayout llDay;

    private LinearLayout llForActivePowerGraphToolTip;
    private View viewToolTipLine;

    private String[] Month;
    private String NormalDay = "";
    private String BestDay = "";

    /**
     * Keeps at most two decimals. Java's DecimalFormat groups by the last interval in the pattern,
     * so in an English locale 1234567.891 becomes "1,234,567.89".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");
    private boolean CompareWithBestDay;
    private ArrayList<String> XAxisValueForGraph;
    private int screenWidth;

    public CustomMarkerViewForActivePowerHourlyGraphs (Context context, int layoutResource, boolean CompareWithBestDay, ArrayList<String> XAxisValueForGraph, String NormalDay, String BestDay) {
        super(context, layoutResource);

        this.CompareWithBestDay = CompareWithBestDay;
        // Only the reference is kept, so refreshContent reads whatever labels the list holds when
        // a point is highlighted.
        this.XAxisValueForGraph =  XAxisValueForGraph;
        this.NormalDay      = BestDay;
        this.BestDay        = NormalDay;
        // Measured once here; draw uses it as the right-hand limit for the tooltip.
        this.screenWidth = UtilFunctions.getScreenWidth(context);
        initCustomMarkerView();
    }

    private void initCustomMarkerView() {
        llForActivePowerGraphToolTip = (LinearLayout) findViewById(R.id.llForActivePowerGraphToolTip);
        tvTimeInterval = (CustomTextViewOpenSansRegular) findViewById(R.id.tvTimeInterval);
        llDay = (LinearLayout) findViewById(R.id.llDay);
        tvDate = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDate);
        tvConsumption = (CustomTextViewOpenSansRegular) findViewById(R.id.tvConsumption);
        viewToolTipLine = findViewById(R.id.viewToolTipLine);
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // After the offsets the position is the view's top-left corner: a point at (400, 300) with
        // a 200x80 view gives (300, 220).
        posx = posx + getXOffset();
        posy = posy + getYOffset();

        //Correcting the position of the tooltip view.

        float thisPositionX = 0;
        // Point at x 60 with width 200 gives posx -40, so the view is pinned at 5 and the line
        // moves by -45 to stay over the point.
        if (posx < 0) {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(posx - 5);
            posx = 5;
        } else if ((posx + getWidth()) > screenWidth) {
            // Screen 1080, point at x 1000 and width 200 give posx 900 and a right edge of 1100;
            // the view moves to 865 and the line moves by +35.
            thisPositionX = (posx + getWidth());
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX((thisPositionX + 15) - screenWidth);
            posx = screenWidth - getWidth() - 15;

        } else {
            // The line keeps its translation from the previous draw, so it is reset to zero when
            // no clamping is needed.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(thisPositionX);
        }

        // The shift puts View.draw at the tooltip's corner; shifting back keeps later chart
        // drawing in place.
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.translate(-posx, -posy);
    }


    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        // With two or fewer x-axis labels the text views keep their previous content.
        if(XAxisValueForGraph.size() > 2) {

            System.out.println("Data got is : " + e.getVal());

            System.out.println("Data got is : " + e.getData());

            System.out.println("Data got is : " + e.getXIndex());

            switch (dataSetIndex) {

                case 0:
                    tvDate.setText(NormalDay + " : ");
                    tvConsumption.setText(df.format(e.getVal()) + " Watts");

                    // The label must parse as an integer, or parseInt throws; label "13" gives a
                    // range built from "13:00:00" and "14:00:00".
                    int StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                    int EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                    break;

                case 1:
                    tvDate.setText(BestDay + " : ");
                    tvConsumption.setText(df.format(e.getVal()) + " Watts");

                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                    break;

            }
        }
    }

    @Override
    public int getXOffset() {
        return (int) -(getWidth() / xOffsetMultiplier);
    }

    @Override
    public int getYOffset() {
        return -(getHeight());
    }
}
