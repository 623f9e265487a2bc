// Stand-in for MPAndroidChart's Entry (a renderer, not available here): one value at an x index.
package com.github.mikephil.charting.data;

public class Entry {
    private float mVal;
    private int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() { return mVal; }

    public int getXIndex() { return mXIndex; }

    /** The code attaches no extra object to an entry, so there is none to return. */
    public Object getData() { return null; }
}
