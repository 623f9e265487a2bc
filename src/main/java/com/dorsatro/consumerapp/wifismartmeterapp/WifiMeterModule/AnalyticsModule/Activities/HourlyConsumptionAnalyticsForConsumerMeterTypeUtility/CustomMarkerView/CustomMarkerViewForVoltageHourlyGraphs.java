/*
 * Tooltip marker for hourly per-phase line charts that compare a normal day with a best day.
 * refreshContent maps the selected data set index to a day label and, for three-phase meters, a
 * phase label, using MeterPhase and PhaseTypeToShow fixed at construction. Every branch that runs
 * writes the entry's value in Watts and a one-hour interval built from the x label. draw then
 * centres the view above the touched point using getXOffset and getYOffset, keeps it within the
 * screen width, and shifts the pointer line so it still marks the point.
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

public class CustomMarkerViewForVoltageHourlyGraphs extends MarkerView {
    /**
     * Device width in pixels, read once in the constructor; draw uses it as the right-hand
     * clamping limit.
     */
    private int screenWidth;
    /**
     * Divisor for the width in getXOffset; 2 centres the marker horizontally on the touched x.
     */
    private double xOffsetMultiplier = 2;
    private CustomTextViewOpenSansRegular tvTimeInterval, tvDate, tvConsumption, tvPhase;
    private LinearLayout llVoltageGraphToolTip;
    private String NormalDay = "", BestDay = "";
    private String[] Month;
    private boolean CompareWithBestDay;
    private View viewToolTipLine;
    private ArrayList<String> XAxisValueForGraph;
    /**
     * Groups thousands and keeps at most two decimals, e.g. 1234.567 becomes "1,234.57".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");

    /**
     * MeterPhase selects the data set layout: 1 for single phase, 3 for three phase.
     * PhaseTypeToShow is read only when MeterPhase is 3: -1 or 0 means all phases, 1 means R, 2
     * means Y and 3 means B.
     */
    private int PhaseTypeToShow, MeterPhase;


    /**
     * Stores the labels and phase settings, reads the screen width, and binds the child views, so
     * refreshContent can run as soon as the chart selects a point.
     */
    public CustomMarkerViewForVoltageHourlyGraphs(Context context, int layoutResource, boolean CompareWithBestDay, ArrayList<String> XAxisValueForGraph, String BestDay, String NormalDay, int PhaseTypeToShow, int MeterPhase) {
        super(context, layoutResource);
        this.CompareWithBestDay = CompareWithBestDay;
        this.XAxisValueForGraph = XAxisValueForGraph;
        this.NormalDay = NormalDay;
        this.BestDay = BestDay;

        this.PhaseTypeToShow = PhaseTypeToShow;
        this.MeterPhase = MeterPhase;
        screenWidth = UtilFunctions.getScreenWidth(context);
        initCustomMarkerView();
    }

    /**
     * Binds the children of the inflated layout once; the layout must contain each id, or
     * refreshContent hits a null label.
     */
    private void initCustomMarkerView() {
        llVoltageGraphToolTip = (LinearLayout) findViewById(R.id.llVoltageGraphToolTip);
        tvTimeInterval = (CustomTextViewOpenSansRegular) findViewById(R.id.tvTimeInterval);
        tvDate = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDate);
        tvConsumption = (CustomTextViewOpenSansRegular) findViewById(R.id.tvConsumption);
        tvPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvPhase);
        viewToolTipLine = (View) findViewById(R.id.viewToolTipLine);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Converts the touched point to the marker's top-left corner, e.g. a 200 px wide marker at
        // x 500 starts at 400 and sits one marker height above the point.
        posX = posX + getXOffset();
        posY = posY + getYOffset();
        float rightMostPosition = posX + getWidth();
        // keep the tooltip on screen and shift its pointer line accordingly
        if (posX < 0) {
            // Left overflow: posX -50 pins the marker at 5 and translates the line by -55, so the
            // line moves back by the same 55 px the marker moved forward.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(posX - 5);
            posX = 5;
        } else if (rightMostPosition > screenWidth) {
            // Right overflow: with width 200 and screen 1080, posX 950 ends at 1150, so the marker
            // moves to 865 and the line shifts right by 85 to keep pointing at the touched x.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(rightMostPosition + 15 - screenWidth);
            posX = screenWidth - getWidth() - 15;
        } else {
            // Resets any shift left over from an earlier draw near an edge.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(0);
        }

        // The canvas is translated back after drawing so later chart drawing keeps its original
        // origin.
        canvas.translate(posX, posY);
        draw(canvas);
        canvas.translate(-posX, -posY);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // Labels are refreshed only when there are more than two x labels; with two or fewer, the
        // marker keeps whatever text the previous call left.
        if (XAxisValueForGraph.size() > 2) {
            // Writes the selected entry's value, attached data object and x index to standard
            // output on every refresh.
            System.out.println("Data got is : " + e.getVal());
            System.out.println("Data got is : " + e.getData());
            System.out.println("Data got is : " + e.getXIndex());

            // Only meter phases 1 and 3 are handled; any other MeterPhase leaves all labels
            // unchanged.
            switch (MeterPhase) {
                //Single Phase
                case 1:
                    // Single phase: data set 0 is the normal day and 1 is the best day; the phase
                    // label is cleared, because one line per day carries no phase.
                    if (dataSetIndex == 0) {
                        tvDate.setText(NormalDay + " : ");
                        // The value is formatted through df with a Watts suffix, e.g. 1234.5 shows
                        // as "1,234.5 Watts".
                        tvConsumption.setText(df.format(e.getVal()) + " Watts");
                        // Parses the hour label and adds one for the end of the interval, e.g. "9"
                        // gives 9:00:00 to 10:00:00, both converted to 12-hour form; a non-numeric
                        // label throws NumberFormatException.
                        final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                        final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                        tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                        tvPhase.setText("");
                    } else if (dataSetIndex == 1) {
                        tvDate.setText(BestDay + " : ");
                        tvConsumption.setText(df.format(e.getVal()) + " Watts");
                        final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                        final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                        tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                        tvPhase.setText("");
                    }
                    break;
                //three Phase
                case 3:
                    // Within three-phase charts, the number and order of data sets depend on which
                    // phases were plotted.
                    switch (PhaseTypeToShow) {
                        //all three phases for both days
                        case -1:
                        // -1 and 0 share one branch: six data sets ordered normal R, Y, B, then
                        // best R, Y, B, so index 4, for example, is the best day's Y phase.
                        case 0:
                            // Indexes 0 to 2 are the normal day; only the phase label differs
                            // between them.
                            if (dataSetIndex == 0) {
                                tvDate.setText(NormalDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(R-Phase)");
                            } else if (dataSetIndex == 1) {
                                tvDate.setText(NormalDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(Y-Phase)");
                            } else if (dataSetIndex == 2) {
                                tvDate.setText(NormalDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(B-Phase)");
                            } else if (dataSetIndex == 3) {
                                // From index 3 on, the same three phases repeat for the best day.
                                tvDate.setText(BestDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(R-Phase)");
                            } else if (dataSetIndex == 4) {
                                tvDate.setText(BestDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(Y-Phase)");
                            } else if (dataSetIndex == 5) {
                                tvDate.setText(BestDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(B-Phase)");
                            }
                            break;
                        //Show R Phase
                        case 1:
                            // Only R is plotted, so there are two data sets, normal then best, and
                            // both are labelled R-Phase.
                            if (dataSetIndex == 0) {
                                tvDate.setText(NormalDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(R-Phase)");
                            } else if (dataSetIndex == 1) {
                                tvDate.setText(BestDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(R-Phase)");
                            }
                            break;
                        //Show Y Phase
                        case 2:
                            // Only Y is plotted: index 0 is the normal day and 1 is the best day,
                            // both labelled Y-Phase.
                            if (dataSetIndex == 0) {
                                tvDate.setText(NormalDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(Y-Phase)");
                            } else if (dataSetIndex == 1) {
                                tvDate.setText(BestDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(Y-Phase)");
                            }
                            break;
                        //Show B Phase
                        case 3:
                            // Only B is plotted: index 0 is the normal day and 1 is the best day,
                            // both labelled B-Phase; other PhaseTypeToShow values change nothing.
                            if (dataSetIndex == 0) {
                                tvDate.setText(NormalDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(B-Phase)");
                            } else if (dataSetIndex == 1) {
                                tvDate.setText(BestDay + " : ");
                                tvConsumption.setText(df.format(e.getVal()) + " Watts");
                                final int xValue = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                final int xValue1 = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;
                                tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(xValue + ":" + "00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(xValue1 + ":" + "00:00"));
                                tvPhase.setText("(B-Phase)");
                            }
                            break;
                    }
                    // Ends the three-phase case.
                    break;

            }
        }
    }

    @Override
    public int getXOffset() {
        // Negative half of the width centres the marker on the point; e.g. width 201 gives -100.5,
        // which is cast to -100.
        return (int) (-(getWidth() / xOffsetMultiplier));
    }

    /**
     * Returns the negative height so the marker's bottom edge rests on the touched y.
     */
    @Override

    public int getYOffset() {
        return -getHeight();
    }
}
