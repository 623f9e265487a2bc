// Stand-in for MPAndroidChart's Legend (a renderer, not available here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition { BELOW_CHART_CENTER }

    private LegendPosition mPosition;
    private float mStackSpace;

    public void setPosition(LegendPosition pos) { mPosition = pos; }

    public void setStackSpace(float space) { mStackSpace = space; }
}
