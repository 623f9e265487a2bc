package com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A TextView in the app's medium font (GT Walsheim Medium) whose text size shrinks to fit the view.
 */
public class CustomAppTextViewMedium1 extends AppCompatTextView {

    public CustomAppTextViewMedium1(Context context) {
        super(context);
        init();
    }

    public CustomAppTextViewMedium1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomAppTextViewMedium1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GT-Walsheim-Medium.ttf"));
        // Shrinks the text to fit the view instead of cutting it off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
