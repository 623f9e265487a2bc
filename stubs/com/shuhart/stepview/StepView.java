// Stands in for StepView (not served here): a row with one label per step; steps up to the current one (all, once done) are activated, the current one bold.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class StepView extends LinearLayout {
    private int current;
    private boolean done;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSteps(List<String> steps) {
        removeAllViews();
        for (String step : steps) {
            TextView label = new TextView(getContext());
            label.setText(step);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void go(int step, boolean animate) {
        current = step;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setActivated(done || i <= step);
            label.setTypeface(null, !done && i == step ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    // Marks every step done, or takes that back.
    public void done(boolean done) {
        this.done = done;
        go(current, false);
    }
}
