/*
 * Gives the medium weight of the app font to a plain AppCompatTextView; each of the three
 * constructors runs init after super, so XML inflation and code get the same font.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's medium font (GT Walsheim Medium).
 */
public class CustomAppTextViewMedium extends AppCompatTextView {

    public CustomAppTextViewMedium(Context context) {
        super(context);
        init();
    }

    public CustomAppTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomAppTextViewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A new Typeface is loaded from assets for each view instance.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GT-Walsheim-Medium.ttf"));
    }
}
