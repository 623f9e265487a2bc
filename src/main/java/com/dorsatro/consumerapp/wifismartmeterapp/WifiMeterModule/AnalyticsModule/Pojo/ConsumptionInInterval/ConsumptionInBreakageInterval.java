/*
 * Holds the parsed form of a JSON reply: a numeric status, a list of BreakDownTime entries, and a
 * list of per-date DateWiseSlot groups that each nest EnergySlotBased readings, so one parse
 * builds the whole tree. Gson fills the fields by the keys in @SerializedName, and setters plus
 * chainable with methods let code build or change an instance by hand.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.ConsumptionInInterval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionInBreakageInterval {

    @SerializedName("Status")
    @Expose
    private Integer status;
    /**
     * When Gson builds the object through its no-arg constructor, a missing key leaves this empty
     * list in place, but an explicit JSON null replaces it with null.
     */
    @SerializedName("BreakDownTime")
    @Expose
    private List<BreakDownTime> breakDownTime = new ArrayList<>();
    @SerializedName("DateWiseSlot")
    @Expose
    private List<DateWiseSlot> dateWiseSlot = new ArrayList<>();

    /**
     * 
     * @return
     *     The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The Status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns this same instance so calls chain, for example new
     * ConsumptionInBreakageInterval().withStatus(1).withDateWiseSlot(slots).
     */
    public ConsumptionInBreakageInterval withStatus(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * 
     * @return
     *     The breakDownTime
     */
    public List<BreakDownTime> getBreakDownTime() {
        // Hands back the stored list itself, not a copy, so adding or removing items through it
        // changes this object.
        return breakDownTime;
    }

    /**
     * 
     * @param breakDownTime
     *     The BreakDownTime
     */
    public void setBreakDownTime(List<BreakDownTime> breakDownTime) {
        this.breakDownTime = breakDownTime;
    }

    public ConsumptionInBreakageInterval withBreakDownTime(List<BreakDownTime> breakDownTime) {
        this.breakDownTime = breakDownTime;
        return this;
    }

    /**
     * 
     * @return
     *     The dateWiseSlot
     */
    public List<DateWiseSlot> getDateWiseSlot() {
        return dateWiseSlot;
    }

    /**
     * 
     * @param dateWiseSlot
     *     The DateWiseSlot
     */
    public void setDateWiseSlot(List<DateWiseSlot> dateWiseSlot) {
        this.dateWiseSlot = dateWiseSlot;
    }

    public ConsumptionInBreakageInterval withDateWiseSlot(List<DateWiseSlot> dateWiseSlot) {
        this.dateWiseSlot = dateWiseSlot;
        return this;
    }

}
