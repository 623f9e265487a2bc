// Stand-in for MPAndroidChart's DataSet (a renderer, not available here): a labelled list of
// entries with the drawing settings the code gives it.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mYVals;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private int mValueTextColor;
    private float mValueTextSize;
    private Typeface mValueTypeface;
    private ValueFormatter mValueFormatter;
    private int mHighLightColor;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        mLabel = label;
    }

    public int getEntryCount() { return mYVals.size(); }

    public List<T> getYVals() { return mYVals; }

    public String getLabel() { return mLabel; }

    /** The entry at the given x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : mYVals) if (e.getXIndex() == xIndex) return e;
        return null;
    }

    @SuppressWarnings("unchecked")
    void addEntry(Entry e) { mYVals.add((T) e); }

    /**
     * Colors are only kept; nothing draws with them here.
     */
    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public void setColors(int[] colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public List<Integer> getColors() { return mColors; }

    /**
     * Value settings are only stored; unlike MPAndroidChart, no value labels are drawn.
     */
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
}
