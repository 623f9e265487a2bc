// Stand-in for MPAndroidChart's PieDataSet (a renderer, not available here).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    private float mSelectionShift;
    private float mSliceSpace;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Only stored; no slices are drawn here.
     */
    public void setSelectionShift(float shift) { mSelectionShift = shift; }

    public void setSliceSpace(float space) { mSliceSpace = space; }
}
