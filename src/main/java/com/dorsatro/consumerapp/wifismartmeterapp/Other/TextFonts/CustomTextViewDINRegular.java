package com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's regular font, which stands where DIN Regular was used (GT Walsheim Regular).
 */
public class CustomTextViewDINRegular extends AppCompatTextView {

    public CustomTextViewDINRegular(Context context) {
        super(context);
        init();
    }

    public CustomTextViewDINRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewDINRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GT-Walsheim-Regular.ttf"));
    }
}
