package com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Power factor values and axis labels with two decimals, e.g. 0.9 gives "0.90".
 */
public class ValueFormatterPowerFactor implements ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
