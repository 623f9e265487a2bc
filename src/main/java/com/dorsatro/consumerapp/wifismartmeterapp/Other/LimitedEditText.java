/*
 * Saves the text before each edit and, once the edit is laid out, restores it with the caret at
 * its end if the line count passes maxLines.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that does not grow past its maxLines: text that would need another line (typed or
 * pasted) is undone.
 */
public class LimitedEditText extends AppCompatEditText {

    public LimitedEditText(Context context) {
        this(context, null);
    }

    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            private String lastValid = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastValid = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unchecked before the first layout and when maxLines is 0 or less; e.g. maxLines
                // 2 and text wrapping to 3 lines restores the 2-line text.
                if (getLayout() != null && getMaxLines() > 0 && getLineCount() > getMaxLines()) {
                    // Detached so setText does not overwrite lastValid with the rejected text.
                    removeTextChangedListener(this);
                    setText(lastValid);
                    setSelection(lastValid.length());
                    addTextChangedListener(this);
                }
            }
        });
    }
}
