/*
 * Gson model of one entry in a recharge-history list: two amounts as doubles, the date, status,
 * order, payer, transaction and payment-mode fields as strings, plus a month and a year. The
 * string fields start as "", so keys missing from the reply leave them empty rather than null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RechargeHistory;

import com.google.gson.annotations.SerializedName;

public class RechargeInfoItem{

    @SerializedName("recharge_amount")
    private double rechargeAmount;

    @SerializedName("recharge_date")
    private String rechargeDate="";

    @SerializedName("status")
    private String status="";

    @SerializedName("gp_order_id")
    private String gp_order_id="";

    @SerializedName("recharged_by")
    private String recharged_by="";

    @SerializedName("transaction_id")
    private String transaction_id="";

    @SerializedName("payment_mode")
    private String payment_mode="";

    /**
     * Read from its own key, separate from "recharge_amount", so the two amounts are held
     * independently in one entry.
     */
    @SerializedName("paid_amount")
    private double paidAmount;

    private int Month;

    private int year;



    public void setRechargeAmount(double rechargeAmount){
        this.rechargeAmount = rechargeAmount;
    }

    public double getRechargeAmount(){
        return rechargeAmount;
    }

    public void setRechargeDate(String rechargeDate){
        this.rechargeDate = rechargeDate;
    }

    public String getRechargeDate(){
        return rechargeDate;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    public String getGp_order_id() {
        return gp_order_id;
    }

    public void setGp_order_id(String gp_order_id) {
        this.gp_order_id = gp_order_id;
    }

    public String getRecharged_by() {
        return recharged_by;
    }

    public void setRecharged_by(String recharged_by) {
        this.recharged_by = recharged_by;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getMonth() {
        return Month;
    }

    /**
     * Writes the capitalised field Month; the parameter name differs only in case, so no this.
     * prefix is needed.
     */
    public void setMonth(int month) {
        Month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }



}
