package com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A TextView in the app's regular font (GT Walsheim Regular) whose text size shrinks to fit the view.
 */
public class CustomAppTextViewRegular1 extends AppCompatTextView {

    public CustomAppTextViewRegular1(Context context) {
        super(context);
        init();
    }

    public CustomAppTextViewRegular1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomAppTextViewRegular1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GT-Walsheim-Regular.ttf"));
        // Shrinks the text to fit the view instead of cutting it off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
