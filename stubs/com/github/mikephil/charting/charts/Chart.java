// Stand-in for MPAndroidChart's Chart (a renderer, not available here): keeps the data, legend,
// marker, listeners and settings it is given, selects entries on highlightValue, and draws a
// plain placeholder.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    private final Legend mLegend = new Legend();
    private String mDescription;
    private Typeface mDescriptionTypeface;
    private String mNoDataText;
    private String mNoDataTextDescription;
    private MarkerView mMarkerView;
    private boolean mDrawMarkerViews = true;
    private boolean mHighlightEnabled = true;
    private boolean mTouchEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private Highlight[] mIndicesToHighlight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mPaint.setTextSize(32f);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() { return mData; }

    /** Drops the data, so the chart shows its no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Nothing is cached from the data, so a redraw picks up its changes. */
    public void notifyDataSetChanged() { invalidate(); }

    /** No animation here: the chart is simply redrawn. */
    public void animateXY(int durationX, int durationY) { invalidate(); }

    public Legend getLegend() { return mLegend; }

    public void setDescription(String desc) { mDescription = desc; }

    public String getDescription() { return mDescription; }

    public void setDescriptionTypeface(Typeface tf) { mDescriptionTypeface = tf; }

    public void setNoDataText(String text) { mNoDataText = text; }

    public String getNoDataText() { return mNoDataText; }

    public void setNoDataTextDescription(String text) { mNoDataTextDescription = text; }

    public void setMarkerView(MarkerView v) { mMarkerView = v; }

    public MarkerView getMarkerView() { return mMarkerView; }

    public void setDrawMarkerViews(boolean enabled) { mDrawMarkerViews = enabled; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return mSelectionListener; }

    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    /**
     * Selects the entry at xIndex of the given data set: the marker is filled for it and the
     * selection listener is told. An index with no entry (e.g. -1) clears the selection.
     */
    public void highlightValue(int xIndex, int dataSetIndex) {
        DataSet<?> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXIndex(xIndex);
        if (e == null) {
            highlightValues(null);
            return;
        }
        Highlight h = new Highlight(xIndex, dataSetIndex);
        highlightValues(new Highlight[]{h});
        if (mMarkerView != null) {
            mMarkerView.refreshContent(e, dataSetIndex);
            mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
        }
        if (mSelectionListener != null) mSelectionListener.onValueSelected(e, dataSetIndex, h);
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Placeholder drawing: a light rectangle with the number of data sets (or the no-data text),
     * and the marker over the selected entry.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.rgb(240, 240, 240));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(Color.DKGRAY);
        String text = mData == null ? (mNoDataText == null ? "" : mNoDataText)
                : mData.getDataSetCount() + " data sets";
        canvas.drawText(text, 16f, getHeight() / 2f, mPaint);
        if (mData != null && mMarkerView != null && mDrawMarkerViews && mIndicesToHighlight != null
                && mIndicesToHighlight.length > 0) {
            int count = Math.max(1, mData.getXVals().size());
            float x = (mIndicesToHighlight[0].getXIndex() + 0.5f) * getWidth() / count;
            mMarkerView.draw(canvas, x, getHeight() / 2f);
        }
    }
}
