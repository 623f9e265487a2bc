package com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Chart values and axis labels in kVA (demand), e.g. 12.346 gives "12.35 kVA".
 */
public class ValueFormatterChartKva implements ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("#,##0.##");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " kVA";
    }
}
