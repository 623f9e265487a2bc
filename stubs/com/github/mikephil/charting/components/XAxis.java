// Stand-in for MPAndroidChart's XAxis (a renderer, not available here).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition mPosition;
    private boolean mAvoidFirstLastClipping;
    private boolean mAdjustXLabels;

    /**
     * Only stored; unlike MPAndroidChart, nothing draws this axis.
     */
    public void setPosition(XAxisPosition pos) { mPosition = pos; }

    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }

    public void setAdjustXLabels(boolean enabled) { mAdjustXLabels = enabled; }
}
