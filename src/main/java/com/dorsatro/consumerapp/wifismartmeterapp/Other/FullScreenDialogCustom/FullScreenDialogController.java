package com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom;

import android.os.Bundle;

/**
 * Given to the dialog content so it can close the dialog: confirm hands result to the dialog's
 * OnConfirmListener, discard calls its OnDiscardListener; both dismiss the dialog.
 */
public interface FullScreenDialogController {

    void confirm(Bundle result);

    void discard();
}
