package com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Chart values and axis labels in kVAh, e.g. 12.346 gives "12.35 kVAh".
 */
public class ValueFormatterChartkVAh implements ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("#,##0.##");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " kVAh";
    }
}
