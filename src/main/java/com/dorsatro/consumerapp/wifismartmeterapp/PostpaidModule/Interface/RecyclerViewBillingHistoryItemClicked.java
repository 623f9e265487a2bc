/*
 * Receives billing row taps: download with the row position, view also with the PDF file name.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Interface;

import android.view.View;

public interface RecyclerViewBillingHistoryItemClicked {

    void BillingHistoryDownloadButtonClicked(View v, int Position);

    void BillingHistoryViewButtonClicked(View v, int Position, String FileName);

}
