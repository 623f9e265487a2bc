/*
 * Draws a tooltip above a point of an alert graph, labelled with the point's x value as a date or
 * hour. refreshContent sets the text for the selected entry from data_1 of the alert's graph data.
 * draw then centres the marker using getXOffset and getYOffset and clamps it to the chart's
 * visible area, or to the screen width when there is no chart view. When the marker is clamped,
 * the triangle is shifted back so it still points at the entry.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.Data1;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class CustomAlertsMarkerView extends MarkerView {
    private CustomAppTextViewMedium tvToolTipText;
    private View view;
    private View arrowView;

    private double xOffsetMultiplier = 2;
    private int screenWidth;
    private String frequencyType = "";
    private AlertsInfo alertsInfo;
    Context context;

    /**
     * When set, draw clamps to this view's visible rectangle instead of the screen width.
     */
    private View mChartView = null;
    private String AlertGraphType;

    /**
     * alertOutput and its graphical data must be non-null here, and the layout must contain
     * tvToolTipText and vToolTipTriangle.
     */
    public CustomAlertsMarkerView(Context context, int layoutResource, AlertsInfo alertsInfo) {
        super(context, layoutResource);
        this.context = context;
        this.alertsInfo = alertsInfo;
        frequencyType = alertsInfo.getAlertOutput().getGraphicalData().getFrequency();
        AlertGraphType = alertsInfo.getAlertOutput().getGraphicalData().getGraphType();
        tvToolTipText = (CustomAppTextViewMedium) findViewById(R.id.tvToolTipText);
        view = (View) findViewById(R.id.vToolTipTriangle);
        screenWidth = UtilFunctions.getScreenWidth(context);
    }

    public CustomAlertsMarkerView(Context context, int layoutResource, AlertsInfo alertsInfo, View chartView) {
        super(context, layoutResource);
        this.context = context;
        this.alertsInfo = alertsInfo;
        frequencyType = alertsInfo.getAlertOutput().getGraphicalData().getFrequency();
        AlertGraphType = alertsInfo.getAlertOutput().getGraphicalData().getGraphType();
        tvToolTipText = (CustomAppTextViewMedium) findViewById(R.id.tvToolTipText);
        view = (View) findViewById(R.id.vToolTipTriangle);
        screenWidth = UtilFunctions.getScreenWidth(context);
        this.mChartView = chartView;
    }

    /**
     * Example without a chart view, with a marker 200 wide on a 1080-wide screen: an entry at x 30
     * gives posx -70, so the triangle shifts by -75 and posx becomes 5. An entry at 1050 gives
     * posx 950 and an end of 1150, so the triangle shifts by 85 and posx becomes 865.
     */
    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // centre the marker horizontally over the entry and place it above it
        posx += getXOffset();
        posy += getYOffset();
        if (mChartView != null) {
            Rect chartAreaRect = new Rect();

            // Both edges come from the local rect, in the same chart coordinates as posx.
            mChartView.getLocalVisibleRect(chartAreaRect);
            int chartAreaStartX = chartAreaRect.left;

            mChartView.getLocalVisibleRect(chartAreaRect);

            float markerEndX = posx + getWidth();

            // The triangle's shift equals minus the marker's move, which keeps its tip on the
            // entry; the 5 and 15 pixel margins keep the body off the edges.
            if (posx < chartAreaStartX) {
                //Marker Out of bounds towards left extreme
                getRootView().findViewById(R.id.vToolTipTriangle).setTranslationX((posx-5) - chartAreaStartX);
                posx = chartAreaStartX + 5;
            } else if (markerEndX > chartAreaRect.right) {
                //Marker Out of bounds towards right extreme
                getRootView().findViewById(R.id.vToolTipTriangle).setTranslationX(((posx + getWidth()) + 15) - chartAreaRect.right);
                posx = chartAreaRect.right - getWidth() - 15;
            } else {
                // Reset because the same view is reused, so a shift left over from an earlier edge
                // case would otherwise persist.
                getRootView().findViewById(R.id.vToolTipTriangle).setTranslationX(0);
            }
        } else {
            float markerEndX = posx + getWidth();
            int chartAreaStartX = 0;
            int chartAreaEndX = screenWidth;
            if (posx < chartAreaStartX) {
                //Marker Out of bounds towards left extreme
                getRootView().findViewById(R.id.vToolTipTriangle).setTranslationX((posx - 5) - chartAreaStartX);
                posx = chartAreaStartX + 5;
            } else if (markerEndX > chartAreaEndX) {
                //Marker Out of bounds towards right extreme
                getRootView().findViewById(R.id.vToolTipTriangle).setTranslationX(((posx + getWidth()) + 15) - chartAreaEndX);
                posx = chartAreaEndX - getWidth() - 15;
            } else {
                getRootView().findViewById(R.id.vToolTipTriangle).setTranslationX(0);
            }
        }

        // translate to the correct position and draw
        canvas.translate(posx, posy);
        draw(canvas);

        // Undoes the translation so that later chart drawing on this canvas is not offset.
        canvas.translate(-posx, -posy);
    }


    /**
     * The entry's x index is used directly as a position in data_1, so chart entries must line up
     * with that list. Graph types other than the two listed keep the previous text.
     */
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        getParent();
        int xIndex = e.getXIndex();
        switch (AlertGraphType) {

            case "grouped_bar_graph":
            case "limit_line_graph":
                if (alertsInfo.getAlertOutput().getGraphicalData() != null && alertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().size() > 0) {

                    String xVal = alertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().get(xIndex).getXAxis();
                    double yVal = alertsInfo.getAlertOutput().getGraphicalData().getGraphData().getData1().get(xIndex).getYAxis();
                    String unitName = alertsInfo.getAlertOutput().getGraphicalData().getGraphData().getUnitType();

                    String ttCaptionText = "";
                    // Case is ignored; any frequency other than these three shows an empty label.
                    if (frequencyType.equalsIgnoreCase("daily")) {
                        ttCaptionText = UtilFunctions.dateFromFormat1ToFormat2(xVal, "MMM dd", "yyyy-MM-dd") ;
                    } else if (frequencyType.equalsIgnoreCase("month")) {
                        ttCaptionText = UtilFunctions.dateFromFormat1ToFormat2(xVal, "MMM", "yyyy-MM-dd");
                    }else if (frequencyType.equalsIgnoreCase("hourly")) {
                        ttCaptionText = UtilFunctions.hourIndexTo12HrFormat(xVal);
                    }

                    tvToolTipText.setText(ttCaptionText);
                    Drawable toolTrianglePrimary = getResources().getDrawable(R.drawable.triangle_primary);
                    view.setBackground(toolTrianglePrimary);
                }
                break;
        }
    }

    /**
     * Truncates toward zero: a width of 201 gives -100.5, which is returned as -100.
     */
    @Override
    public int getXOffset() {
        return (int) -(getWidth() / xOffsetMultiplier);
    }

    /**
     * A height of 60 gives -55, so the marker's bottom edge sits 5 pixels below the entry.
     */
    @Override
    public int getYOffset() {
        return -getHeight() + 5;
    }
}
