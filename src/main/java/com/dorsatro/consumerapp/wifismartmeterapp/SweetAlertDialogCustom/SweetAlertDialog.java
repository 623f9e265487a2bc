/*
 * A Dialog that keeps its texts, cancel visibility and listeners in fields until its views exist.
 * Setters called before show() only store values. onCreate inflates the layout, finds the views,
 * draws the type mark and then replays every stored value through the same setters, which from
 * then on also update the views. Clicks on both buttons come to one onClick, which hands the
 * dialog to the matching listener.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

import org.json.JSONException;

/**
 * A message dialog with a type mark, a title, a content text, a confirm button and an optional
 * cancel button. The type is ERROR_TYPE (a red cross), SUCCESS_TYPE (a green tick) or
 * WARNING_TYPE (an orange "!"); any other type shows no mark. The setters return the dialog, so calls
 * can be chained, and work before or after show(). A button without a click listener dismisses
 * the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * These values are only compared in onCreate's switch; any other int gives a dialog with the
     * mark hidden.
     */
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        /**
         * Some listeners build a JSON request here, hence the JSONException.
         */
        void onClick(SweetAlertDialog sweetAlertDialog) throws JSONException;
    }

    private final int alertType;
    private String titleText;
    private String contentText;
    /**
     * Defaults used when the caller sets no button text.
     */
    private String confirmText = "OK";
    private String cancelText = "Cancel";
    private boolean showCancel = false;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    /**
     * Null until onCreate, which is why each setter checks before touching its view.
     */
    private TextView titleTextView;
    private TextView contentTextView;
    private Button confirmButton;
    private Button cancelButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        titleTextView = findViewById(R.id.title_text);
        contentTextView = findViewById(R.id.content_text);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The type mark is a text view holding a symbol, not an image.
        TextView typeMark = findViewById(R.id.custom_image);
        switch (alertType) {
            case ERROR_TYPE:
                typeMark.setText("\u2715");
                typeMark.setTextColor(Color.parseColor("#D32F2F"));
                break;
            case SUCCESS_TYPE:
                typeMark.setText("\u2713");
                typeMark.setTextColor(Color.parseColor("#388E3C"));
                break;
            case WARNING_TYPE:
                typeMark.setText("!");
                typeMark.setTextColor(Color.parseColor("#F57C00"));
                break;
            default:
                typeMark.setVisibility(View.GONE);
                break;
        }
        // Replays values stored by setters called before show(); without this the dialog would
        // open with the layout's own texts.
        setTitleText(titleText);
        setContentText(contentText);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        showCancelButton(showCancel);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        if (titleTextView != null) {
            titleTextView.setText(text);
            // Only null hides the view; an empty string leaves it visible with no text.
            titleTextView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        if (contentTextView != null) {
            contentTextView.setText(text);
            contentTextView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        if (cancelButton != null) {
            cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    /**
     * Fades the dialog out, then dismisses it.
     */
    public void dismissWithAnimation() {
        // Without a window there is nothing to animate, so the dialog is dismissed at once.
        View content = getWindow() != null ? getWindow().getDecorView() : null;
        if (content == null) {
            dismiss();
            return;
        }
        // Fades to transparent over 150 ms and dismisses in the end action, so the dialog stays
        // showing until the fade finishes.
        content.animate().alpha(0f).setDuration(150).withEndAction(this::dismiss).start();
    }

    @Override
    public void onClick(View view) {
        // Any view other than the confirm button counts as cancel.
        OnSweetClickListener listener = view == confirmButton ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            try {
                // With a listener set, the dialog is not dismissed here; the listener must close
                // it, as the association screen does with cancel().
                listener.onClick(this);
            } catch (JSONException e) {
                // A listener's JSONException is only logged and leaves the dialog open.
                e.printStackTrace();
            }
        } else {
            dismiss();
        }
    }
}
