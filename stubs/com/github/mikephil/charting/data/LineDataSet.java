// Stand-in for MPAndroidChart's LineDataSet (a renderer, not available here).
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private int mCircleColor;
    private float mCircleSize;
    private float mCubicIntensity;
    private boolean mDrawCircleHole;
    private boolean mDrawCubic;
    private boolean mDrawFilled;
    private int mFillAlpha;
    private int mFillColor;
    private float mLineWidth;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Line settings are only stored; unlike MPAndroidChart, no line, circle or fill is drawn.
     */
    public void setCircleColor(int color) { mCircleColor = color; }

    public void setCircleSize(float size) { mCircleSize = size; }

    public void setCubicIntensity(float intensity) { mCubicIntensity = intensity; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public void setDrawCubic(boolean enabled) { mDrawCubic = enabled; }

    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }

    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    public void setFillColor(int color) { mFillColor = color; }

    public void setLineWidth(float width) { mLineWidth = width; }
}
