/*
 * Gson target for the meter dashboard reply: the meter's name, a status code, several numeric
 * flags, two double amounts and two time strings, each tied to a capitalised JSON key by
 * @SerializedName. Numbers left out of the JSON stay at 0 or 0.0 and Strings stay at "", so an
 * absent key never produces null. The class only stores data, and the getters and setters pass
 * values through unchanged.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.MeterDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeterDashboardResponse {
    /**
     * Mapped from "Status" with a capital S, while the FAQ response reads a lowercase "status";
     * the key case must match the JSON exactly.
     */
    @SerializedName("Status")
    @Expose
    private long status;
    @SerializedName("MUF")
    @Expose
    private double mUF;
    @SerializedName("NameOfMeter")
    @Expose
    private String nameOfMeter = "";
    /**
     * This and the other Is* fields are longs, not booleans, so the JSON must send numbers here;
     * Gson cannot read true or false into a long and fails the whole parse.
     */
    @SerializedName("IsReportSubscriptionAvailable")
    @Expose
    private long isReportSubscriptionAvailable;
    @SerializedName("Potential")
    @Expose
    private long potential;
    @SerializedName("IsAlert")
    @Expose
    private long isAlert;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("Time")
    @Expose
    private String time = "";
    @SerializedName("IsEMS")
    @Expose
    private long isEMS;
    @SerializedName("LastDateOfActiveSubscription")
    @Expose
    private String lastDateOfActiveSubscription = "";
    /**
     * A double, so a fractional amount in the JSON survives, which the long fields could not hold.
     */
    @SerializedName("InstantaneousLoadPrice")
    @Expose
    private double instantaneousLoadPrice;
    @SerializedName("IsReport")
    @Expose
    private long isReport;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public double getMUF() {
        return mUF;
    }

    public void setMUF(double mUF) {
        this.mUF = mUF;
    }

    public String getNameOfMeter() {
        return nameOfMeter;
    }

    public void setNameOfMeter(String nameOfMeter) {
        this.nameOfMeter = nameOfMeter;
    }

    public long getIsReportSubscriptionAvailable() {
        return isReportSubscriptionAvailable;
    }

    public void setIsReportSubscriptionAvailable(long isReportSubscriptionAvailable) {
        this.isReportSubscriptionAvailable = isReportSubscriptionAvailable;
    }

    public long getPotential() {
        return potential;
    }

    public void setPotential(long potential) {
        this.potential = potential;
    }

    public long getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(long isAlert) {
        this.isAlert = isAlert;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getIsEMS() {
        return isEMS;
    }

    public void setIsEMS(long isEMS) {
        this.isEMS = isEMS;
    }

    public String getLastDateOfActiveSubscription() {
        return lastDateOfActiveSubscription;
    }

    public void setLastDateOfActiveSubscription(String lastDateOfActiveSubscription) {
        this.lastDateOfActiveSubscription = lastDateOfActiveSubscription;
    }

    public double getInstantaneousLoadPrice() {
        return instantaneousLoadPrice;
    }

    public void setInstantaneousLoadPrice(double instantaneousLoadPrice) {
        this.instantaneousLoadPrice = instantaneousLoadPrice;
    }

    public long getIsReport() {
        return isReport;
    }

    public void setIsReport(long isReport) {
        this.isReport = isReport;
    }
}
