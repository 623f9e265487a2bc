// Stand-in for MPAndroidChart's ValueFormatter (a renderer, not available here): turns a value of
// a data set or an axis into the text drawn for it.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
