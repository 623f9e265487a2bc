// Stands in for TickTockView (not served here): a countdown that ticks each second from start to end, shows the text the tick listener makes, and stops after the tick that reports 0.
package com.bcgdv.asia.lib.ticktock;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class TickTockView extends TextView {

    public interface OnTickListener {
        String getText(long timeRemainingMillis);
    }

    private OnTickListener listener;
    private long endUptime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = Math.max(0, endUptime - SystemClock.uptimeMillis());
            if (listener != null) setText(listener.getText(remaining));
            if (remaining > 0) postDelayed(this, Math.min(1000, remaining));
        }
    };

    public TickTockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTickListener(OnTickListener listener) {
        this.listener = listener;
    }

    public void start(Calendar start, Calendar end) {
        stop();
        endUptime = SystemClock.uptimeMillis() + end.getTimeInMillis() - start.getTimeInMillis();
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
    }
}
