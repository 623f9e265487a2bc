package com.dorsatro.consumerapp.wifismartmeterapp.Other.FitChart;

/**
 * One segment of a FitChart: a value on the chart's 0..100 scale and the colour it is drawn in.
 */
public class FitChartValue {

    private final float value;
    private final int color;

    public FitChartValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
