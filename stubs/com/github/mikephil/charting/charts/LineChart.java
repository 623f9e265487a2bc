// Stand-in for MPAndroidChart's LineChart (a renderer, not available here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
    private float mHighlightLineWidth;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Only stored; unlike MPAndroidChart, no highlight line is drawn.
     */
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = width; }
}
