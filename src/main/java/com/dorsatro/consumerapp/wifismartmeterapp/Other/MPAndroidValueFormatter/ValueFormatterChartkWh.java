package com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Chart values and axis labels in kWh, e.g. 12.346 gives "12.35 kWh".
 */
public class ValueFormatterChartkWh implements ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("#,##0.##");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " kWh";
    }
}
