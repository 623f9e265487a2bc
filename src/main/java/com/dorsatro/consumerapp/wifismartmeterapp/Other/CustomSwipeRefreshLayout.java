/*
 * Records where each gesture starts on ACTION_DOWN. Once the finger has moved sideways by more
 * than the touch slop, and by more sideways than up or down, the gesture is marked horizontal and
 * is not intercepted for the rest of it. Every other event goes through SwipeRefreshLayout's own
 * interception.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves horizontal drags to its children (charts, horizontal lists),
 * so only a mainly vertical pull starts a refresh.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The system distance in pixels a touch may move before it counts as a drag.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Reset on each ACTION_DOWN, so one horizontal decision lasts until the finger is lifted and
     * pressed again.
     */
    private boolean horizontalDrag;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    // Once the gesture is marked horizontal, later moves skip the check, so a drag
                    // that turns vertical later can't start a refresh.
                    return false;
                }
                float dx = Math.abs(event.getX() - startX);
                // With a slop of 24 px, a move of 30 px across and 10 px down is horizontal; 30 px
                // across and 40 px down is left to the refresh layout.
                if (dx > touchSlop && dx > Math.abs(event.getY() - startY)) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // The parent still receives ACTION_DOWN and the non-horizontal moves, which it needs to
        // track a pull it may start.
        return super.onInterceptTouchEvent(event);
    }
}
