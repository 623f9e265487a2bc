/*
 * Shows a tooltip for a touched point on an hourly power-factor chart built on MPAndroidChart's
 * MarkerView. refreshContent fills a day label, the unitless value and an hour range from the
 * x-axis label at the entry's index. It also sets a phase label, chosen first by MeterPhase, then
 * for three-phase meters by PhaseTypeToShow, then by the data set index. draw places the view
 * centred above the point, clamps it inside the screen width, and moves the pointer line by the
 * same distance so it still marks the value. Both inputs are fixed in the constructor, so each
 * instance keeps one label mapping.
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

public class CustomMarkerViewForPowerFactorGraphs extends MarkerView {

    /**
     * Divisor used by getXOffset; 2 centres the view horizontally on the touched x.
     */
    private double xOffsetMultiplier = 2;

    private CustomTextViewOpenSansRegular tvTimeInterval;
    private CustomTextViewOpenSansRegular tvDate;
    private CustomTextViewOpenSansRegular tvConsumption;
    private CustomTextViewOpenSansRegular tvPhase;

    private LinearLayout llPowerFactorGraphToolTip;
    private View viewToolTipLine;

    private String[] Month;
    private String NormalDay = "";
    private String BestDay = "";

    /**
     * Keeps at most two decimals. Java's DecimalFormat groups by the last interval in the pattern,
     * so in an English locale 0.956 shows as "0.96" and 1234.5 as "1,234.5".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");
    private boolean CompareWithBestDay;
    private ArrayList<String> XAxisValueForGraph;
    /**
     * Read only in refreshContent. MeterPhase takes case 1 or 3, and PhaseTypeToShow takes -1 to
     * 3; any other value leaves the text views as they were.
     */
    private int PhaseTypeToShow, MeterPhase;
    private int screenWidth;

    public CustomMarkerViewForPowerFactorGraphs (Context context, int layoutResource, boolean CompareWithBestDay, ArrayList<String> XAxisValueForGraph, String NormalDay, String BestDay, int PhaseTypeToShow, int MeterPhase) {
        super(context, layoutResource);

        this.CompareWithBestDay = CompareWithBestDay;
        // Only the reference is kept, so later changes to the caller's list are seen at highlight
        // time; it must be non-null, because the constructor loops over it at once.
        this.XAxisValueForGraph =  XAxisValueForGraph;
        this.NormalDay      = BestDay;
        this.BestDay        = NormalDay;
        this.PhaseTypeToShow= PhaseTypeToShow;
        this.MeterPhase     = MeterPhase;
        // Taken once at construction and used by draw as the right-hand limit.
        screenWidth = UtilFunctions.getScreenWidth(context);
        initCustomMarkerView();
    }

    private void initCustomMarkerView() {

        // Logs every x-axis label at construction, before the views are looked up.
        for(int i=0;i<XAxisValueForGraph.size();i++){
            System.out.println("Hour : " + XAxisValueForGraph.get(i));
        }

        llPowerFactorGraphToolTip = (LinearLayout) findViewById(R.id.llPowerFactorGraphToolTip);
        tvTimeInterval = (CustomTextViewOpenSansRegular) findViewById(R.id.tvTimeInterval);
        tvDate = (CustomTextViewOpenSansRegular) findViewById(R.id.tvDate);
        tvConsumption = (CustomTextViewOpenSansRegular) findViewById(R.id.tvConsumption);
        tvPhase = (CustomTextViewOpenSansRegular) findViewById(R.id.tvPhase);
        viewToolTipLine = findViewById(R.id.viewToolTipLine);
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // After the offsets the position is the view's top-left corner: a point at (300, 250) with
        // a 160x70 view gives (220, 180).
        posx = posx + getXOffset();
        posy = posy + getYOffset();

        //Correcting the position of the tooltip view.

        float thisPositionX = 0;
        // Point at x 30 with width 160 gives posx -50, so the view is pinned at 5 and the line
        // moves by -55 to stay above the point.
        if (posx < 0) {
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(posx - 5);
            posx = 5;
        } else if ((posx + getWidth()) > screenWidth) {
            thisPositionX = (posx + getWidth());
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX((thisPositionX + 15) - screenWidth);
            posx = screenWidth - getWidth() - 15;

        } else {
            // The line keeps its translation from the previous draw, so it is set back to zero
            // when the view fits.
            getRootView().findViewById(R.id.viewToolTipLine).setTranslationX(thisPositionX);
        }

        // The shift makes View.draw paint at the tooltip's corner, and shifting back leaves the
        // canvas as the chart expects for later drawing.
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.translate(-posx, -posy);
    }


    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        // With two or fewer x-axis labels nothing below runs, and the tooltip shows its previous
        // text.
        if(XAxisValueForGraph.size() > 2) {

            System.out.println("Data got is : " + e.getVal());

            System.out.println("Data got is : " + e.getData());

            System.out.println("Data got is : " + e.getXIndex());

            System.out.println("Phase Type to be shown : " + PhaseTypeToShow);

            // Picks the label mapping. Case 1 uses two data sets with no phase name; case 3 adds
            // R, Y or B names.
            switch (MeterPhase) {

                case 1: {
                    switch (dataSetIndex) {

                        // Data set 0 takes the NormalDay label and set 1 the BestDay label; the
                        // phase text is blanked in both.
                        case 0:
                            tvDate.setText(NormalDay + " : ");
                            tvConsumption.setText("" + df.format(e.getVal()));

                            // The x-axis label must parse as an integer, or parseInt throws. Label
                            // "9" gives a range built from "9:00:00" and "10:00:00", each passed
                            // through from24HrFormatTo12HrFormat.
                            int StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                            int EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                            tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                            tvPhase.setText("");
                            break;

                        case 1:
                            tvDate.setText(BestDay + " : ");
                            tvConsumption.setText("" + df.format(e.getVal()));

                            StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                            EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                            tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                            tvPhase.setText("");
                            break;
                    }
                }
                break;


                case 3: {
                    // PhaseTypeToShow -1 and 0 share the six-set mapping below. Cases 1, 2 and 3
                    // each expect two data sets for one phase.
                    switch (PhaseTypeToShow) {

                        // All phases shown: data sets 0-2 are R/Y/B of the normal day, 3-5 of the best day.
                        case -1:
                        case 0:
                            // The day follows from index 0-2 or 3-5, and the phase from the
                            // position in that group of three. For example, index 4 is 4 - 3 = 1
                            // into the second group, so it gives BestDay and Y-Phase. An index
                            // above 5 leaves the views unchanged.
                            switch (dataSetIndex) {

                                case 0:
                                    tvDate.setText(NormalDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    int StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    int EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(R-Phase)");
                                    break;

                                case 1:
                                    tvDate.setText(NormalDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(Y-Phase)");
                                    break;

                                case 2:
                                    tvDate.setText(NormalDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(B-Phase)");
                                    break;

                                case 3:
                                    tvDate.setText(BestDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(R-Phase)");
                                    break;

                                case 4:
                                    tvDate.setText(BestDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(Y-Phase)");
                                    break;

                                case 5:
                                    tvDate.setText(BestDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(B-Phase)");
                                    break;
                            }
                            break;

                        case 1:
                            // Only two data sets are expected, 0 for NormalDay and 1 for BestDay,
                            // both labelled R-Phase.
                            switch (dataSetIndex) {

                                case 0:
                                    tvDate.setText(NormalDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    int StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    int EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(R-Phase)");
                                    break;

                                case 1:
                                    tvDate.setText(BestDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(R-Phase)");
                                    break;
                            }
                            break;

                        case 2:
                            // Same two-set mapping as case 1, but both sets are labelled Y-Phase.
                            switch (dataSetIndex) {

                                case 0:
                                    tvDate.setText(NormalDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    int StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    int EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(Y-Phase)");
                                    break;

                                case 1:
                                    tvDate.setText(BestDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(Y-Phase)");
                                    break;
                            }
                            break;

                        case 3:
                            // Same two-set mapping again, with both sets labelled B-Phase; a
                            // dataSetIndex other than 0 or 1 sets no text.
                            switch (dataSetIndex) {

                                case 0:
                                    tvDate.setText(NormalDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    int StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    int EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(B-Phase)");
                                    break;

                                case 1:
                                    tvDate.setText(BestDay + " : ");
                                    tvConsumption.setText("" + df.format(e.getVal()));

                                    StartHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex()));
                                    EndHour = Integer.parseInt(XAxisValueForGraph.get(e.getXIndex())) + 1;

                                    tvTimeInterval.setText(UtilFunctions.from24HrFormatTo12HrFormat(StartHour + ":00:00") + "-" + UtilFunctions.from24HrFormatTo12HrFormat(EndHour + ":00:00"));

                                    tvPhase.setText("(B-Phase)");
                                    break;
                            }
                            break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public int getXOffset() {
        // Width 160 with divisor 2 gives -80, the offset draw adds to centre the view on the
        // point.
        return (int) -(getWidth() / xOffsetMultiplier);
    }

    @Override
    public int getYOffset() {
        // Height 70 gives -70, so the tooltip's bottom edge sits at the touched y before any
        // clamping.
        return -(getHeight());
    }
}
