/*
 * Gson model for the top-level payment-history response: a numeric status plus a list of
 * PaymentHistoryList entries. The list starts empty, so a missing key leaves an empty list, not
 * null. The constructor and setter keep the list reference passed in, and the getter hands back
 * that same list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterBillPaymentHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UtilityMeterPaymentHistory {

    @SerializedName("Status")
    @Expose
    private long status;
    /**
     * Element objects are filled by Gson from each array entry under this key.
     */
    @SerializedName("PaymentHistoryList")
    @Expose
    private List<PaymentHistoryList> paymentHistoryList = new ArrayList<PaymentHistoryList>();

    public UtilityMeterPaymentHistory() {
    }

    public UtilityMeterPaymentHistory(long status, List<PaymentHistoryList> paymentHistoryList) {
        super();
        this.status = status;
        this.paymentHistoryList = paymentHistoryList;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<PaymentHistoryList> getPaymentHistoryList() {
        return paymentHistoryList;
    }

    public void setPaymentHistoryList(List<PaymentHistoryList> paymentHistoryList) {
        this.paymentHistoryList = paymentHistoryList;
    }

}
