// Stand-in for MPAndroidChart's PieChart (a renderer, not available here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private String mCenterText;
    private int mCenterTextColor;
    private float mCenterTextSize;
    private Typeface mCenterTextTypeface;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private boolean mDrawSliceText = true;
    private float mRotationAngle;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Center-text settings are only stored; unlike MPAndroidChart, no center text or pie is drawn.
     */
    public void setCenterText(String text) { mCenterText = text; }

    public String getCenterText() { return mCenterText; }

    public void setCenterTextColor(int color) { mCenterTextColor = color; }

    public void setCenterTextSize(float size) { mCenterTextSize = size; }

    public void setCenterTextTypeface(Typeface tf) { mCenterTextTypeface = tf; }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }

    public void setDrawSliceText(boolean enabled) { mDrawSliceText = enabled; }

    public void setRotationAngle(float angle) { mRotationAngle = angle; }

    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    /**
     * Only stored; values are never shown as percentages here.
     */
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
}
