/*
 * Holds meter settings that Gson reads from or writes to JSON: a status code, office and
 * non-office hour slot strings, a price, a budget and a list of BreakDownTime entries. Each field
 * maps to the exact key in its @SerializedName, and case matters, so "status" is lowercase while
 * the other keys start with a capital. Every field has a plain setter and a with* variant that
 * sets the same field and returns this, so calls chain, as in new
 * MeterSettingParams().withPrice(5.0).withBudget(100).
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Pojo.MeterSettingParameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.ConsumptionInInterval.BreakDownTime;

import java.util.List;

public class MeterSettingParams {

    /**
     * Boxed Integer and Double fields stay null when the JSON leaves out the key, so check them
     * before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("NonOfficeHourSlot")
    @Expose
    private String nonOfficeHourSlot;
    @SerializedName("Price")
    @Expose
    private Double price;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so changes made through either one reach this object.
     */
    @SerializedName("BreakDownTime")
    @Expose
    private List<BreakDownTime> breakDownTime = null;
    @SerializedName("Budget")
    @Expose
    private Integer budget;
    @SerializedName("OfficeHourSlot")
    @Expose
    private String officeHourSlot;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public MeterSettingParams withStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getNonOfficeHourSlot() {
        return nonOfficeHourSlot;
    }

    public void setNonOfficeHourSlot(String nonOfficeHourSlot) {
        this.nonOfficeHourSlot = nonOfficeHourSlot;
    }

    public MeterSettingParams withNonOfficeHourSlot(String nonOfficeHourSlot) {
        this.nonOfficeHourSlot = nonOfficeHourSlot;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public MeterSettingParams withPrice(Double price) {
        this.price = price;
        return this;
    }

    public List<BreakDownTime> getBreakDownTime() {
        return breakDownTime;
    }

    public void setBreakDownTime(List<BreakDownTime> breakDownTime) {
        this.breakDownTime = breakDownTime;
    }

    public MeterSettingParams withBreakDownTime(List<BreakDownTime> breakDownTime) {
        this.breakDownTime = breakDownTime;
        return this;
    }

    public Integer getBudget() {
        return budget;
    }

    public void setBudget(Integer budget) {
        this.budget = budget;
    }

    public MeterSettingParams withBudget(Integer budget) {
        this.budget = budget;
        return this;
    }

    public String getOfficeHourSlot() {
        return officeHourSlot;
    }

    public void setOfficeHourSlot(String officeHourSlot) {
        this.officeHourSlot = officeHourSlot;
    }

    public MeterSettingParams withOfficeHourSlot(String officeHourSlot) {
        this.officeHourSlot = officeHourSlot;
        return this;
    }

}
