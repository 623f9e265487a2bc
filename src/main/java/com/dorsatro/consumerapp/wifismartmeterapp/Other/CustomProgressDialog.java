/*
 * Keeps the message given at construction and puts it into the layout's text view when the dialog
 * creates its content. The window background is made transparent, so only the layout's own shape
 * shows.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * A small borderless dialog with a spinning indicator and a message, shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Fixed at construction; showing a different message needs a new dialog.
     */
    private final String message;

    public CustomProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_layout_for_progress_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) findViewById(R.id.tvProgressDialogText)).setText(message);
    }
}
