// Stand-in for MPAndroidChart's BarDataSet (a renderer, not available here).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private int mBarShadowColor;
    private float mBarSpacePercent;
    private int mHighLightAlpha;
    private String[] mStackLabels;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * These bar settings are only stored; nothing draws bars here, unlike MPAndroidChart.
     */
    public void setBarShadowColor(int color) { mBarShadowColor = color; }

    public void setBarSpacePercent(float percent) { mBarSpacePercent = percent; }

    public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }

    public void setStackLabels(String[] labels) { mStackLabels = labels; }

    public String[] getStackLabels() { return mStackLabels; }
}
