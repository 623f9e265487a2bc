/*
 * Gson model for the billing response: a status, an amount, a due date, a month label, and the
 * list of HistoricalBillingConsumption entries. Status and amount are longs and default to 0 when
 * absent, and the Strings default to "". The list starts empty, so a response without it yields an
 * empty list. The constructor and setter store the list reference they receive.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterBillingHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentBilling {
    @SerializedName("Status")
    @Expose
    private long status;
    /**
     * Parsed as a long, so only whole-number amounts can be read into it.
     */
    @SerializedName("Amount")
    @Expose
    private long amount;
    @SerializedName("Duedate")
    @Expose
    private String duedate = "";
    /**
     * Each element is filled from the matching JSON object, whose keys with spaces are mapped in
     * HistoricalBillingConsumption.
     */
    @SerializedName("HistoricalBillingConsumption")
    @Expose
    private List<HistoricalBillingConsumption> historicalBillingConsumption = new ArrayList<HistoricalBillingConsumption>();

    @SerializedName("Month")
    @Expose
    private String month = "";

    public PaymentBilling() {
    }

    /**
     * The list argument is stored as given, so later changes to that list by the caller show up
     * through the getter.
     */
    public PaymentBilling(long status, long amount, String duedate, List<HistoricalBillingConsumption> historicalBillingConsumption, String month) {
        super();
        this.status = status;
        this.amount = amount;
        this.duedate = duedate;
        this.historicalBillingConsumption = historicalBillingConsumption;
        this.month = month;

    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public List<HistoricalBillingConsumption> getHistoricalBillingConsumption() {
        return historicalBillingConsumption;
    }

    public void setHistoricalBillingConsumption(List<HistoricalBillingConsumption> historicalBillingConsumption) {
        this.historicalBillingConsumption = historicalBillingConsumption;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

}
