// Stand-in for MPAndroidChart's BarChart (a renderer, not available here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Only stored; unlike MPAndroidChart, no bar shadow is drawn.
     */
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
}
