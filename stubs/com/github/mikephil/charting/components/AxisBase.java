// Stand-in for MPAndroidChart's AxisBase (a renderer, not available here): settings shared by
// both axes, and their limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mGridColor;
    private float mGridLineWidth;
    private float[] mGridDash;
    private List<LimitLine> mLimitLines = new ArrayList<>();

    /**
     * Axis settings are only stored; unlike MPAndroidChart, no axis, grid or label is drawn.
     */
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public void setGridColor(int color) { mGridColor = color; }

    public void setGridLineWidth(float width) { mGridLineWidth = width; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }

    public void removeAllLimitLines() { mLimitLines.clear(); }

    public List<LimitLine> getLimitLines() { return mLimitLines; }
}
