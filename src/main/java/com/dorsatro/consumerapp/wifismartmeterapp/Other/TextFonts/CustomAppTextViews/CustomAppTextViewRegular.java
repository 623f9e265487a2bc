/*
 * Sets the regular app font after every constructor's super call, so the view looks the same
 * whether inflated from layout XML or created in code.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's regular font (GT Walsheim Regular).
 */
public class CustomAppTextViewRegular extends AppCompatTextView {

    public CustomAppTextViewRegular(Context context) {
        super(context);
        init();
    }

    public CustomAppTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomAppTextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The asset path must match the file in assets/fonts; otherwise createFromAsset throws at
        // construction.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GT-Walsheim-Regular.ttf"));
    }
}
