// Stand-in for MPAndroidChart's LimitLine (a renderer, not available here): a marked value on an
// axis, with its label.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { POS_LEFT, POS_RIGHT }

    private float mLimit;
    private String mLabel;
    private int mLineColor;
    private float mLineWidth;
    private float[] mDash;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.POS_RIGHT;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }

    public void setLabel(String label) { mLabel = label; }

    public String getLabel() { return mLabel; }

    /**
     * Line settings are only stored; unlike MPAndroidChart, no limit line is drawn.
     */
    public void setLineColor(int color) { mLineColor = color; }

    public void setLineWidth(float width) { mLineWidth = width; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition pos) { mLabelPosition = pos; }
}
