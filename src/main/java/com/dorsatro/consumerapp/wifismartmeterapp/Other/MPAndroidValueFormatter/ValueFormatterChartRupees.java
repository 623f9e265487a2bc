/*
 * Prefixes the rupee sign to the value rounded to a whole number with thousands grouping.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Chart values and axis labels in rupees, e.g. 1234.6 gives "₹1,235".
 */
public class ValueFormatterChartRupees implements ValueFormatter {

    /**
     * Rounds half-even: 2.5 gives ₹2, 3.5 gives ₹4.
     */
    private final DecimalFormat mFormat = new DecimalFormat("#,##0");

    @Override
    public String getFormattedValue(float value) {
        return "\u20B9" + mFormat.format(value);
    }
}
