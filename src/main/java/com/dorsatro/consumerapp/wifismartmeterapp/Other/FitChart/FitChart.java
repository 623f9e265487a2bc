/*
 * Reads the stroke colours and width from XML attributes once, and keeps the value list and the
 * bounds. Each draw fits a square ring into the view, draws the background ring, then draws the
 * value arcs. Every setter replaces its state and invalidates, so the next draw shows the change.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other.FitChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A ring chart: a full background ring in backStrokeColor and, on top of it, one arc per value,
 * drawn clockwise from twelve o'clock one after the other. The ring spans minValue..maxValue
 * (0..100 unless set), so with those bounds a value of 25 covers a quarter of the ring; the total
 * is capped at the full ring.
 */
public class FitChart extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawingArea = new RectF();
    private final List<FitChartValue> values = new ArrayList<>();
    private float strokeSize;
    private float minValue = 0f;
    private float maxValue = 100f;

    public FitChart(Context context) {
        this(context, null);
    }

    public FitChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FitChart);
        int backStrokeColor = attributes.getColor(R.styleable.FitChart_backStrokeColor, Color.parseColor("#EEEEEE"));
        int valueStrokeColor = attributes.getColor(R.styleable.FitChart_valueStrokeColor, Color.parseColor("#E03B27"));
        // The default stroke is 12dp, e.g. 36 px at density 3.
        strokeSize = attributes.getDimension(R.styleable.FitChart_strokeSize, 12 * getResources().getDisplayMetrics().density);
        attributes.recycle();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(backStrokeColor);
        valuePaint.setStyle(Paint.Style.STROKE);
        // Butt caps make neighbouring segments meet flush instead of overlapping at their ends.
        valuePaint.setStrokeCap(Paint.Cap.BUTT);
        valuePaint.setColor(valueStrokeColor);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValues(Collection<FitChartValue> chartValues) {
        values.clear();
        values.addAll(chartValues);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeSize / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        // Inset by half the stroke, since the stroke is centred on the path. For example, a
        // 300x200 view with a 36 px stroke gets a ring box from (68,18) to (232,182).
        drawingArea.set(left + half, top + half, left + size - half, top + size - half);
        backPaint.setStrokeWidth(strokeSize);
        valuePaint.setStrokeWidth(strokeSize);
        canvas.drawArc(drawingArea, 0, 360, false, backPaint);
        // -90 degrees is twelve o'clock, because Canvas angles start at three o'clock and run
        // clockwise.
        float start = -90;
        // Values are treated as lengths, not positions: with min 20 and max 100 the range is 80,
        // so a single value of 80 fills the ring.
        float range = maxValue - minValue;
        float drawn = 0;
        for (FitChartValue value : values) {
            // Clamps each value to what is left of the range and to no less than 0. With range
            // 100, the values 70 and 50 draw 70 and then 30, and a negative value draws nothing.
            float part = Math.max(0, Math.min(value.getValue(), range - drawn));
            // A zero or negative range draws every value arc with no sweep, which avoids a
            // division by zero.
            float sweep = range > 0 ? part * 360 / range : 0;
            // Each segment sets its own colour, so the XML valueStrokeColor is replaced as soon as
            // the first value is drawn.
            valuePaint.setColor(value.getColor());
            canvas.drawArc(drawingArea, start, sweep, false, valuePaint);
            start += sweep;
            drawn += part;
        }
    }
}
