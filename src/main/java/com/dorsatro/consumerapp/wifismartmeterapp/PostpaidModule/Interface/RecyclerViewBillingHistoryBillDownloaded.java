/*
 * Callback through which a finished bill download reports its list position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Interface;

public interface RecyclerViewBillingHistoryBillDownloaded {

    void BillDownloaded(int Position);

}
