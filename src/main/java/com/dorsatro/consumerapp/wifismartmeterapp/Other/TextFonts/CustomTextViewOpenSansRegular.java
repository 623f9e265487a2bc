/*
 * Loads Open Sans Regular from the app assets and sets it in all three constructors, so inflated
 * and code-built views share the font.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in Open Sans Regular, the font of the chart labels and markers.
 */
public class CustomTextViewOpenSansRegular extends AppCompatTextView {

    public CustomTextViewOpenSansRegular(Context context) {
        super(context);
        init();
    }

    public CustomTextViewOpenSansRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewOpenSansRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each instance creates its own Typeface from the asset; an absent file makes
        // createFromAsset throw during construction.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
