// Stand-in for MPAndroidChart's YAxis (a renderer, not available here): keeps its range and the
// formatter of its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {
    /**
     * Only LEFT; MPAndroidChart also has RIGHT.
     */
    public enum AxisDependency { LEFT }

    private float mAxisMinValue = Float.NaN;
    private float mAxisMaxValue = Float.NaN;
    private boolean mStartAtZero = true;
    private boolean mDrawLimitLinesBehindData;
    private ValueFormatter mValueFormatter;

    public void setAxisMinValue(float min) { mAxisMinValue = min; }

    /**
     * NaN until set; unlike MPAndroidChart, never computed from the data.
     */
    public float getAxisMinValue() { return mAxisMinValue; }

    public void setAxisMaxValue(float max) { mAxisMaxValue = max; }

    public float getAxisMaxValue() { return mAxisMaxValue; }

    public void setStartAtZero(boolean enabled) { mStartAtZero = enabled; }

    public void setDrawLimitLinesBehindData(boolean enabled) { mDrawLimitLinesBehindData = enabled; }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
}
