package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.CustomMarker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.text.DecimalFormat;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class CustomMarkerView extends MarkerView {

    /**
     * Only read by the viewport branch of draw(); set from the display width in the constructor.
     */
    private int screenWidth;
    /**
     * Halving the width centres the marker on the touched point, e.g. width 120 gives an X offset
     * of -60.
     */
    private double xOffsetMultiplier = 2.0;
    private String frequencyType ="";
    private View mChartView = null;
    private int IsDualSource = 0;
    /**
     * DecimalFormat uses only the last grouping interval, so this groups in threes with two fixed
     * decimals, e.g. 1234567.5 shows as "1,234,567.50".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    private LinearLayout llToolTip;
    private CustomAppTextViewRegular tvValue1;
    private CustomAppTextViewRegular tvValue2;
    private int ToolTipType;
    private View view;
    private CustomAppTextViewMedium tvToolTipText;
    private String is_kvah_billing = "false";

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *  @param context - Current Activity Context.
     * @param layoutResource MarkerView layout.
     * @param chartView - Current Chart View.
     * @param IsDualSource - 1 to show separate EB and DG values.
     */
    public CustomMarkerView(Context context, int layoutResource, View chartView, int IsDualSource) {
        super(context, layoutResource);
        this.IsDualSource = IsDualSource;
        // Each mode looks up only its own text views, so tvValue1/tvValue2 are null in single mode
        // and tvToolTipText is null in dual mode; refreshContent must branch on the same flag.
        if(this.IsDualSource==1) {
            llToolTip = (LinearLayout) getRootView().findViewById(R.id.llToolTip);
            tvValue1 = (CustomAppTextViewRegular) getRootView().findViewById(R.id.tvValue1);
            tvValue2 = (CustomAppTextViewRegular) getRootView().findViewById(R.id.tvValue2);
            view = (View) findViewById(R.id.viewBottomArrow);
        }  else {
            // this markerview only displays a textview
            tvToolTipText = (CustomAppTextViewMedium) getRootView().findViewById(R.id.tvToolTipText);
            view = (View) findViewById(R.id.viewBottomArrow);

        }
        this.mChartView = chartView;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Read once here, so a later change to the kVAh flag only shows in a new marker.
        is_kvah_billing  = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("is_kvah_billing", "false");
    }

    /**
     * Clamps the marker inside the chart (or screen) and shifts the bottom arrow the other way by
     * the same amount, so the arrow still points at the touched value.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // take offsets into consideration
        posX += getXOffset();
        posY += getYOffset();

        int markerwidth = getWidth();
        if (mChartView != null) {
            Rect visibleRect = new Rect();
            // Both edges come from the local rect, in the same chart coordinates as posX.
            mChartView.getLocalVisibleRect(visibleRect);
            int leftBounds = visibleRect.left;
            if (posX < leftBounds) {
                // Marker is at chart left edge - shift it to stay inside
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(posX - 5 - leftBounds);
                posX = leftBounds + 5;
            } else if (posX + markerwidth <= visibleRect.right) {
                // Marker fits inside the chart - just draw the marker normally
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(0);
            } else {
                // Marker is at chart right edge - shift it to stay inside
                getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(posX + markerwidth + 15 - visibleRect.right);
                // Example: posX 300, width 100, right 350 moves the marker 65 px left and the
                // arrow 65 px right.
                posX = visibleRect.right - markerwidth - 15;
            }
        } else if (posX < 0.0f) {
            // Marker is at viewport left edge - shift it to stay onscreen
            getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(posX-0.1f);
            posX = 0.1f;
        } else if (posX + markerwidth <= screenWidth) {
            // Full viewport - just draw the marker normally
            getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(0);
        } else {
            // Marker is at viewport right edge - shift it to stay onscreen
            getRootView().findViewById(R.id.viewBottomArrow).setTranslationX(posX + markerwidth + 15 - screenWidth);
            posX = screenWidth - markerwidth - 15;
        }


        // translate to the correct position and draw
        canvas.translate(posX, posY);
        draw(canvas);
        // Undoes the translation so the canvas is left as it was for whatever draws after the
        // marker.
        canvas.translate(-posX, -posY);
    }

    @Override
    public void refreshContent(Entry e, int highlightIndex) {

        // The entry's X index is used directly as the index into the hourly list, so it must be
        // below the list size; the guard below only covers a null or empty list.
        int postion = e.getXIndex();
        if (SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption() != null && SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh() != null && SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption().getHourlyWiseKwh().size() > 0) {

            if (IsDualSource == 1) {
                // Only the unit label changes with the billing flag; the same consumption values
                // are shown either way.
                if(is_kvah_billing!=null && is_kvah_billing.equalsIgnoreCase("true")){
                    tvValue1.setText("EB : " + df.format(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption()
                            .getHourlyWiseKwh().get(postion).getEB_Consumption_Units()) + " kVAh");

                    tvValue2.setText("DG : " + df.format(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption()
                            .getHourlyWiseKwh().get(postion).getDG_Consumption_Units()) + " kVAh");
                }else {
                    tvValue1.setText("EB : " + df.format(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption()
                            .getHourlyWiseKwh().get(postion).getEB_Consumption_Units()) + " kWh");

                    tvValue2.setText("DG : " + df.format(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption()
                            .getHourlyWiseKwh().get(postion).getDG_Consumption_Units()) + " kWh");
                }
            } else {
                final String consumption;
                if(is_kvah_billing!=null && is_kvah_billing.equalsIgnoreCase("true")){
                    consumption = df.format(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption()
                            .getHourlyWiseKwh().get(postion).getEnergyConsumed()) + " kVAh";
                }else {
                    consumption = df.format(SmartMeter.getInstance().getmPrepaidSelectedIntervalConsumption()
                            .getHourlyWiseKwh().get(postion).getEnergyConsumed()) + " kWh";
                }
                tvToolTipText.setText(consumption);
                tvToolTipText.setTextColor(getResources().getColor(R.color.white));
            }

        }

    }

    @Override
    public int getXOffset() {
        // this will center the marker-view horizontally
        return (int) - (getWidth() / xOffsetMultiplier);
    }

    /**
     * Moves the marker up by its own height minus 5 px, e.g. height 80 gives -75, so its bottom
     * overlaps the point by 5 px.
     */
    @Override
    public int getYOffset() {
        // this will cause the marker-view to be above the selected value
        return -getHeight() + 5;
    }
}
