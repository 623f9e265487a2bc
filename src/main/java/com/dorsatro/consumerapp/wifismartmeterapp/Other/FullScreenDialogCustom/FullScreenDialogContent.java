package com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom;

import android.view.MenuItem;

/**
 * Implemented by the fragment shown inside a FullScreenDialogFragment. Each click callback
 * returns true when the content has handled the click itself; false lets the dialog confirm or
 * discard and close.
 */
public interface FullScreenDialogContent {

    /**
     * Called once the dialog has added the content, with the controller the content uses to close
     * the dialog itself.
     */
    void onDialogCreated(FullScreenDialogController dialogController);

    boolean onConfirmClick(FullScreenDialogController dialogController);

    boolean onDiscardClick(FullScreenDialogController dialogController);

    boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialogController);
}
