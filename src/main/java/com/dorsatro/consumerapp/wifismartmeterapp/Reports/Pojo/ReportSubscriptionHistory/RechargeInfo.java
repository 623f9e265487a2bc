/*
 * Holds one recharge record from a JSON subscription-history response: status, paid and recharge
 * amounts, who recharged and how, the validity window, the recharge date and two identifiers. Gson
 * maps each field from its snake-case key, and @Expose marks them for Gson setups that skip
 * unannotated fields. The accessors only read and write the fields, doing no parsing or checks.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportSubscriptionHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeInfo {

    /**
     * Text fields default to empty, so a record missing a key still yields a non-null string; an
     * explicit JSON null still overwrites that default with null.
     */
    @SerializedName("status")
    @Expose
    private String status="";

    /**
     * Amounts are whole numbers, so a fractional JSON value makes Gson's read fail instead of
     * being truncated.
     */
    @SerializedName("paid_amount")
    @Expose
    private long paidAmount;

    @SerializedName("recharged_by")
    @Expose
    private String rechargedBy="";

    @SerializedName("payment_mode")
    @Expose
    private String paymentMode="";

    /**
     * The validity bounds and the recharge date stay as the server's raw text; any date comparison
     * or formatting is left to the caller.
     */
    @SerializedName("valid_from")
    @Expose
    private String validFrom="";

    @SerializedName("recharge_date")
    @Expose
    private String rechargeDate="";

    @SerializedName("recharge_amount")
    @Expose
    private long rechargeAmount;

    @SerializedName("gp_order_id")
    @Expose
    private String gpOrderId="";

    @SerializedName("transaction_id")
    @Expose
    private String transactionId="";

    @SerializedName("valid_upto")
    @Expose
    private String validUpto="";



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }


    public long getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(long paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getRechargedBy() {
        return rechargedBy;
    }

    public void setRechargedBy(String rechargedBy) {
        this.rechargedBy = rechargedBy;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }


    public long getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getGpOrderId() {
        return gpOrderId;
    }

    public void setGpOrderId(String gpOrderId) {
        this.gpOrderId = gpOrderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }
}
