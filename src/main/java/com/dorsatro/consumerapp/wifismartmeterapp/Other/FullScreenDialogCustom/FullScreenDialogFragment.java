/*
 * The Builder packs the title, confirm text, content class name and content arguments into the
 * fragment's arguments, and sets the two listeners on the instance. On view creation the toolbar
 * is filled from those arguments. The content fragment is created by class name and added under a
 * fixed tag only the first time; after recreation the child manager restores it. The confirm
 * action, close button and back key each ask the content first. If the content returns false, the
 * dialog calls confirm(null) or discard(), which notify any listener that is set and then dismiss.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * A dialog that covers the whole screen: a toolbar with the title, a close button and (when a
 * confirm text is given) a confirm action, above a content fragment. The content fragment must
 * implement FullScreenDialogContent. Build it with the Builder and show it with
 * show(fragmentManager, tag). Title, confirm text and content go into the arguments, so the
 * dialog is rebuilt after recreation; listeners are set again by the caller then.
 */
public class FullScreenDialogFragment extends DialogFragment implements FullScreenDialogController {

    /**
     * Receives the Bundle passed to confirm; that is null when the toolbar action confirms without
     * the content handling it.
     */
    public interface OnConfirmListener {
        void onConfirm(Bundle result);
    }

    public interface OnDiscardListener {
        void onDiscard();
    }

    private static final String KEY_TITLE = "FullScreenDialogTitle";
    private static final String KEY_CONFIRM_BUTTON = "FullScreenDialogConfirmButton";
    private static final String KEY_CONTENT_CLASS = "FullScreenDialogContentClass";
    private static final String KEY_CONTENT_ARGUMENTS = "FullScreenDialogContentArguments";
    /**
     * The same tag is used to add the content and to find it again, including after recreation.
     */
    private static final String CONTENT_TAG = "FullScreenDialogContent";

    /**
     * Null until set; confirm and discard then only dismiss.
     */
    private OnConfirmListener onConfirmListener;
    private OnDiscardListener onDiscardListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnDiscardListener(OnDiscardListener onDiscardListener) {
        this.onDiscardListener = onDiscardListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app theme is not a floating dialog theme, so the window fills the screen.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super builds the dialog with the style set in onCreate.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The back key counts as the close button.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Acting only on ACTION_UP means one press closes the dialog once; returning true
            // stops the dialog's own back handling from running as well.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                onBackPressed();
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Makes the window fill the screen in both directions, whatever size the theme would
            // give it.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.full_screen_dialog, container, false);
        // requireArguments throws if the fragment was given no arguments, as happens when it is
        // created without the Builder.
        Bundle arguments = requireArguments();
        Toolbar toolbar = view.findViewById(R.id.full_screen_dialog_toolbar);
        toolbar.setTitle(arguments.getString(KEY_TITLE));
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        String confirmButton = arguments.getString(KEY_CONFIRM_BUTTON);
        // A null confirm text adds no menu item, so only the close button and the back key can end
        // the dialog.
        if (confirmButton != null) {
            MenuItem confirmItem = toolbar.getMenu().add(confirmButton);
            confirmItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            confirmItem.setOnMenuItemClickListener(item -> {
                // The content gets the first say; if it returns false, the dialog confirms with a
                // null result.
                if (!getContent().onConfirmClick(this)) {
                    confirm(null);
                }
                // Always true: the click is consumed either way.
                return true;
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only on first creation; after recreation the child fragment manager restores the
        // content under its tag, and adding it again would create a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = requireArguments();
            // Instantiated by name through the fragment factory, so the class needs a public
            // no-argument constructor.
            Fragment content = getChildFragmentManager().getFragmentFactory().instantiate(
                    requireContext().getClassLoader(), arguments.getString(KEY_CONTENT_CLASS));
            content.setArguments(arguments.getBundle(KEY_CONTENT_ARGUMENTS));
            // commitNow makes the content exist before getContent is called just below.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.full_screen_dialog_content, content, CONTENT_TAG)
                    .commitNow();
        }
        // Runs on every view creation, including after recreation, so restored content gets the
        // controller again.
        getContent().onDialogCreated(this);
    }

    private FullScreenDialogContent getContent() {
        // Returns null before the content has been added; the cast throws ClassCastException if
        // the content doesn't implement FullScreenDialogContent.
        return (FullScreenDialogContent) getChildFragmentManager().findFragmentByTag(CONTENT_TAG);
    }

    /**
     * The close button and the back key: the content may handle it; otherwise the dialog is
     * discarded.
     */
    public void onBackPressed() {
        FullScreenDialogContent content = getContent();
        // Missing content counts as not handled, so back still closes the dialog.
        if (content == null || !content.onDiscardClick(this)) {
            discard();
        }
    }

    @Override
    public void confirm(Bundle result) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(result);
        }
        // The listener runs before dismiss, while the dialog is still attached.
        dismiss();
    }

    @Override
    public void discard() {
        if (onDiscardListener != null) {
            onDiscardListener.onDiscard();
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String confirmButton;
        private OnConfirmListener onConfirmListener;
        private OnDiscardListener onDiscardListener;
        private Class<? extends Fragment> contentClass;
        private Bundle contentArguments;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Text of the confirm action; null shows no confirm action.
         */
        public Builder setConfirmButton(String confirmButton) {
            this.confirmButton = confirmButton;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public Builder setOnDiscardListener(OnDiscardListener onDiscardListener) {
            this.onDiscardListener = onDiscardListener;
            return this;
        }

        /**
         * The fragment class shown as content (it must implement FullScreenDialogContent) and the
         * arguments it is given.
         */
        public Builder setContent(Class<? extends Fragment> contentClass, Bundle contentArguments) {
            this.contentClass = contentClass;
            this.contentArguments = contentArguments;
            return this;
        }

        public FullScreenDialogFragment build() {
            Bundle arguments = new Bundle();
            arguments.putString(KEY_TITLE, title);
            arguments.putString(KEY_CONFIRM_BUTTON, confirmButton);
            // setContent must be called before build; otherwise contentClass is null and this line
            // throws. Only the name is stored, and the class is re-created from it.
            arguments.putString(KEY_CONTENT_CLASS, contentClass.getName());
            arguments.putBundle(KEY_CONTENT_ARGUMENTS, contentArguments);
            FullScreenDialogFragment fragment = new FullScreenDialogFragment();
            fragment.setArguments(arguments);
            // Listeners go on the instance, not into the arguments.
            fragment.setOnConfirmListener(onConfirmListener);
            fragment.setOnDiscardListener(onDiscardListener);
            return fragment;
        }
    }
}
