// Stands in for SequenceLayout's step (not served here): one row showing anchor, title and subtitle; the active step is activated and bold.
package com.transferwise.sequencelayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SequenceStep extends LinearLayout {
    private final TextView anchor, title, subtitle;

    /**
     * This stub draws no dot or vertical line for a step, only the three texts, while the
     * library's steps sit on a drawn sequence line with a dot each.
     */
    public SequenceStep(Context context, AttributeSet attrs) {
        super(context, attrs);
        anchor = new TextView(context);
        title = new TextView(context);
        subtitle = new TextView(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(title);
        texts.addView(subtitle);
        anchor.setPadding(0, 0, 24, 0);
        addView(anchor);
        addView(texts);
    }

    public void setAnchor(CharSequence text) {
        anchor.setText(text);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
    }

    public void setActive(boolean active) {
        setActivated(active);
        title.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
    }
}
