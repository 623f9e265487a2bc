package com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's medium font, which stands where DIN Medium was used (GT Walsheim Medium).
 */
public class CustomTextViewDINMedium extends AppCompatTextView {

    public CustomTextViewDINMedium(Context context) {
        super(context);
        init();
    }

    public CustomTextViewDINMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewDINMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GT-Walsheim-Medium.ttf"));
    }
}
