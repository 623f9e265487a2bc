/*
 * Draws a tooltip above the selected point of an MPAndroidChart chart, showing a date or day label
 * taken from one of the report responses held by the SmartMeter singleton. The chart calls
 * refreshContent with the selected entry to set text and colours, then draw with the point's
 * position. draw centres the box over the point using getXOffset and getYOffset, then shifts it to
 * stay inside the chart's visible area or the screen width, sliding the bottom arrow the opposite
 * way so it still points at the value. ToolTipType chooses the report, and frequencyType chooses
 * the label pattern.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.CustomMarkerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

@SuppressLint("ViewConstructor")
public class CustomReportMarkerView extends MarkerView {

    /**
     * Divisor applied to the marker width in getXOffset; a value of 2 centres the box on the
     * point.
     */
    private double xOffsetMultiplier = 2;
    private CustomAppTextViewMedium tvToolTipText;
    private String frequencyType;
    /**
     * Selects the branch in refreshContent: values 1 to 7 each read a different report response,
     * and any other value leaves the tooltip unchanged.
     */
    private int ToolTipType;
    private LinearLayout llToolTipText;
    /**
     * Right edge used for clamping when mChartView is null; only the first constructor assigns it.
     */
    private int screenWidth;
    /**
     * When set, draw keeps the tooltip inside this view's locally visible rectangle instead of
     * between 0 and the screen width.
     */
    private View mChartView = null;
    /**
     * Bottom arrow under the tooltip box: refreshContent sets its drawable, and draw moves it
     * sideways.
     */
    private View view;

    public CustomReportMarkerView(Context context, int layoutResource, String mFrequencyType, int toolTipType) {
        super(context, layoutResource);
        frequencyType = mFrequencyType;
        ToolTipType = toolTipType;
        llToolTipText = (LinearLayout) findViewById(R.id.llToolTipText);
        tvToolTipText = (CustomAppTextViewMedium) findViewById(R.id.tvToolTipText);
        screenWidth = UtilFunctions.getScreenWidth(context);
        view = findViewById(R.id.viewBottomArrow);
    }

    public CustomReportMarkerView(Context context, int layoutResource, String mFrequencyType, int toolTipType, View mChartView) {
        super(context, layoutResource);
        frequencyType = mFrequencyType;
        ToolTipType = toolTipType;
        llToolTipText = (LinearLayout) findViewById(R.id.llToolTipText);
        tvToolTipText = (CustomAppTextViewMedium) findViewById(R.id.tvToolTipText);
        view = findViewById(R.id.viewBottomArrow);
        this.mChartView = mChartView;
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // translate to the correct position and draw
        int leftBound;
        // With the default offsets, the box's left edge starts half its width left of the point,
        // and its bottom sits 5 pixels below the point.
        float offsetX = posx + getXOffset();
        float offsetY = posy + getYOffset();
        float rightBound;

        if (mChartView != null) {
            Rect rect = new Rect();
            // Both edges come from the chart's local visible rect, in the same coordinates as
            // offsetX.
            mChartView.getLocalVisibleRect(rect);
            leftBound = rect.left;
            mChartView.getLocalVisibleRect(rect);
            rightBound = offsetX + getWidth();
            // On left overflow, the box moves to 5 pixels inside the left edge, and the arrow is
            // translated back by the same amount so it stays over the point. For example, with
            // leftBound 0 and offsetX -40, the arrow translation becomes -45 and offsetX becomes
            // 5.
            if (offsetX < leftBound) {
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(offsetX - 5 - leftBound);
                offsetX = leftBound + 5;
            } else if (rightBound > rect.right) {
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(rightBound + 15 - rect.right);

                float newValue = rect.right - getWidth() - 15;
                offsetX = newValue;
            } else {
                // The translation is reset because one marker view serves every highlight; without
                // this, an offset from an earlier edge case would remain.
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(0);
            }
        } else {
            rightBound = offsetX + getWidth();
            leftBound = 0;
            // Example: for width 200 at posx 50, offsetX is -50, so the arrow is translated by
            // -50.1 and the box starts at 0.1.
            if (offsetX < leftBound) {

                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(offsetX - 0.1f);
                offsetX = leftBound + (float) 0.1;
            } else if (rightBound > screenWidth) {
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(rightBound + 15 - screenWidth);

                float newValue = screenWidth - getWidth() - 15;
                offsetX = newValue;
            } else {
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(0);
            }
        }

        canvas.translate(offsetX, offsetY);
        // View.draw renders the inflated layout at the translated origin, and translating back
        // afterwards restores the chart's canvas for whatever it draws next.
        draw(canvas);
        canvas.translate(-(offsetX), -(offsetY));

    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // The entry's x index is used directly as an index into the chosen report's graph data, so
        // it must lie within that list.
        int i = e.getXIndex();
        String msg;
        switch (ToolTipType) {
            case 1:
                // Cases 1, 2, 3, 5, 6 and 7 all use white text on the primary colour with the
                // primary triangle. When their response is null or its graph data is empty, the
                // tooltip keeps whatever the previous refresh set.
                if (SmartMeter.getInstance().getmAfterHours() != null &&
                        SmartMeter.getInstance().getmAfterHours().getGraphData().size() > 0) {
                    String date = SmartMeter.getInstance().getmAfterHours().getGraphData().get(i).getDate();
                    msg = "";
                    // Month frequency uses the "MMM dd" pattern and year frequency uses "MMM"; any
                    // other frequency leaves the label empty.
                    if (frequencyType.equalsIgnoreCase("month")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM dd", "yyyy-MM-dd");
                    } else if (frequencyType.equalsIgnoreCase("year")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM", "yyyy-MM-dd");
                    }
                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.white));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle_primary));
                }
                break;
            case 2:
                if (SmartMeter.getInstance().getmWeekdayAverageConsumption() != null &&
                        SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() > 0) {
                    msg = "";
                    // Only the last element of the weekday graph data supplies labels: its weekday
                    // consumption list is indexed by i, and the day value is shown as is, without
                    // date formatting.
                    int stack_i = SmartMeter.getInstance().getmWeekdayAverageConsumption().getGraphData().size() - 1;
                    String date = SmartMeter.getInstance().getmWeekdayAverageConsumption()
                            .getGraphData().get(stack_i).getWeekdayConsumption().get(i).getDay();
                    msg = date;
                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.white));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle_primary));
                }
                break;
            case 3:
                if (SmartMeter.getInstance().getTechnicalLossReportResponse() != null &&
                        SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().size() > 0) {
                    String date = SmartMeter.getInstance().getTechnicalLossReportResponse().getGraphData().get(i).getDate();
                    msg = "";
                    if (frequencyType.equalsIgnoreCase("month")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM dd", "yyyy-MM-dd");
                    } else if (frequencyType.equalsIgnoreCase("year")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM", "yyyy-MM-dd");
                    }

                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.white));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle_primary));
                }
                break;
            case 4:
                // Unlike the other cases, text and colours are set here even when the response is
                // missing, which leaves an empty label.
                msg = "";
                if (frequencyType.equalsIgnoreCase("month")) {
                    if (SmartMeter.getInstance().getBestDaySavingsResponse() != null &&
                            SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size() > 0) {
                        String date = SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().get(i).getDate();
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM dd", "yyyy-MM-dd");
                    }
                } else if (frequencyType.equalsIgnoreCase("year")) {
                    if (SmartMeter.getInstance().getBestDaySavingsResponse() != null &&
                            SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().size() > 0) {
                        String date = SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().get(i).getDate();
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM", "yyyy-MM-dd");
                    }
                }

                // A point whose date matches, ignoring case, the first consolidated result's
                // non-null best day gets the alternate text colour, background and triangle
                // drawable. Every other point uses the primary style.
                if (SmartMeter.getInstance().getBestDaySavingsResponse() != null &&
                        SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult() != null &&
                        SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().size() != 0 &&
                        SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().get(0).getBestDay() != null &&
                        SmartMeter.getInstance().getBestDaySavingsResponse().getConsolidateResult().get(0).getBestDay().equalsIgnoreCase(SmartMeter.getInstance().getBestDaySavingsResponse().getGraphData().get(i).getDate())) {
                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.black_tint1));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorTernary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle));
                } else {
                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.white));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle_primary));
                }
                break;
            case 5:
                if (SmartMeter.getInstance().getTODSavingsResponse() != null &&
                        SmartMeter.getInstance().getTODSavingsResponse().getGraphData().size() > 0) {
                    String date = SmartMeter.getInstance().getTODSavingsResponse().getGraphData().get(i).getDate();
                    // This case always uses the month-only pattern, whatever frequencyType is.
                    msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM", "yyyy-MM-dd");
                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.white));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle_primary));
                }
                break;
            case 6:
                if (SmartMeter.getInstance().getmMaximumDemand() != null &&
                        SmartMeter.getInstance().getmMaximumDemand().getGraphData().size() > 0) {
                    String date = SmartMeter.getInstance().getmMaximumDemand().getGraphData().get(i).getDate();
                    msg = "";
                    if (frequencyType.equalsIgnoreCase("month")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM dd", "yyyy-MM-dd");
                    } else if (frequencyType.equalsIgnoreCase("year")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM", "yyyy-MM-dd");
                    }

                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.white));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle_primary));
                }
                break;
            case 7:
                if (SmartMeter.getInstance().getPowerFactorResponse() != null &&
                        SmartMeter.getInstance().getPowerFactorResponse().getGraphData().size() > 0) {
                    String date = SmartMeter.getInstance().getPowerFactorResponse().getGraphData().get(i).getDate();
                    msg = "";
                    if (frequencyType.equalsIgnoreCase("month")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM dd", "yyyy-MM-dd");
                    } else if (frequencyType.equalsIgnoreCase("year")) {
                        msg = UtilFunctions.dateFromFormat1ToFormat2(date, "MMM", "yyyy-MM-dd");
                    }

                    tvToolTipText.setText(msg);
                    tvToolTipText.setTextColor(getResources().getColor(R.color.white));
                    tvToolTipText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    view.setBackground(getResources().getDrawable(R.drawable.triangle_primary));
                }
                break;
        }
    }

    @Override
    public int getXOffset() {
        // For a width of 200 this returns -100, shifting the box's left edge half its width left
        // of the point; the int cast drops any fraction.
        return (int) -(getWidth() / xOffsetMultiplier);
    }

    @Override
    public int getYOffset() {
        // Places the box above the point, with its bottom edge 5 pixels below the point's y
        // position.
        return -getHeight() + 5;
    }
}
