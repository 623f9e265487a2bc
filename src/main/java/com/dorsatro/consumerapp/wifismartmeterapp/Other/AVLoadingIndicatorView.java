/*
 * Draws a 270-degree arc whose start angle comes from the uptime clock on every frame, so it turns
 * without an animator. onDraw asks for the next frame itself while the view is visible. The
 * default size is 40dp square, and the stroke scales with the size actually drawn.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: an arc that turns while the view is shown. The colour is set with
 * setIndicatorColor.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#E03C26"));
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp in pixels, e.g. 120 px at density 3; resolveSize lets an exact or smaller parent
        // spec win over it.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A tenth of the shorter side, e.g. 12 px for a 120 px view. The arc's box is inset by the
        // full stroke on each side, so the stroke and its round caps stay inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // One full turn per second.
        float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
        // At uptime ...250 ms the arc starts at 90 degrees (pointing down) and sweeps 270 degrees
        // clockwise, which leaves a quarter-turn gap.
        canvas.drawArc(bounds, start, 270, false, paint);
        // Only this view's own visibility flag is checked; while it is not VISIBLE no further
        // frame is requested, and the loop stops.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
