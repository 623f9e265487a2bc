/*
 * Gson model for the today-consumption response of a selected meter: totals for the day, the
 * instantaneous load and its price, a status code, a message, the reasons list and one
 * HourlyWiseKwh per hourly bar. The marker view reaches this object through the SmartMeter
 * singleton and indexes getHourlyWiseKwh() by a bar's x index to label that bar's hour. The list
 * and string fields start non-null, so a response that omits those keys still gives an empty list
 * or "" rather than null. The getters and setters hand over the stored references directly, with
 * no copying.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterTodayConsumptionGraph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelectedMeterDashBoardTodayConsumptionHourly {

    /**
     * Starts as "" so getTime() returns an empty string, not null, when the key is absent.
     */
    @SerializedName("Time")
    @Expose
    private String time = "";

    /**
     * Order matters: position i must match the chart entry at x index i, because the marker view
     * looks up the hour by that index.
     */
    @SerializedName("HourlyWiseKwh")
    @Expose
    private List<HourlyWiseKwh> hourlyWiseKwh = new ArrayList<HourlyWiseKwh>();
    //Over or under budget
    @SerializedName("MessageForToday")
    @Expose
    private String messageForToday = "";
    /**
     * Starts empty so callers can iterate it without a null check when the response omits the key.
     */
    @SerializedName("OverOrUnderBudgetReasonList")
    @Expose
    private List<OverOrUnderBudgetReasonList> overOrUnderBudgetReasonList = new ArrayList<OverOrUnderBudgetReasonList>();

    @SerializedName("EnergyPriceConsumptionToday")
    @Expose
    private double energyPriceConsumptionToday;

    /**
     * Numeric status code taken as-is from the response; it is 0 when the key is missing.
     */
    @SerializedName("Status")
    @Expose
    private long status;

    @SerializedName("InstantaneousLoad")
    @Expose
    private double instantaneousLoad;

    @SerializedName("EnergyConsumptionToday")
    @Expose
    private double energyConsumptionToday;

    @SerializedName("InstantaneousLoadPrice")
    @Expose
    private double instantaneousLoadPrice;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SelectedMeterDashBoardTodayConsumptionHourly() {
    }

    /**
     * 
     * @param energyPriceConsumptionToday
     * @param status
     * @param instantaneousLoad
     * @param time
     * @param energyConsumptionToday
     * @param instantaneousLoadPrice
     * @param hourlyWiseKwh
     */
    public SelectedMeterDashBoardTodayConsumptionHourly(long energyPriceConsumptionToday, long status, double instantaneousLoad, String time, long energyConsumptionToday, double instantaneousLoadPrice, List<HourlyWiseKwh> hourlyWiseKwh) {
        // The two consumption totals arrive as long and widen to double here, so fractional values
        // cannot be passed through this constructor. messageForToday and
        // overOrUnderBudgetReasonList are not parameters, so they keep their "" and empty-list
        // initial values.
        this.energyPriceConsumptionToday = energyPriceConsumptionToday;
        this.status = status;
        this.instantaneousLoad = instantaneousLoad;
        this.time = time;
        this.energyConsumptionToday = energyConsumptionToday;
        this.instantaneousLoadPrice = instantaneousLoadPrice;
        // Stores the caller's list reference; passing null replaces the initial empty list with
        // null.
        this.hourlyWiseKwh = hourlyWiseKwh;
    }

    /**
     * 
     * @return
     *     The energyPriceConsumptionToday
     */
    public double getEnergyPriceConsumptionToday() {
        return energyPriceConsumptionToday;
    }

    /**
     * 
     * @param energyPriceConsumptionToday
     *     The EnergyPriceConsumptionToday
     */
    public void setEnergyPriceConsumptionToday(double energyPriceConsumptionToday) {
        this.energyPriceConsumptionToday = energyPriceConsumptionToday;
    }

    /**
     * 
     * @return
     *     The status
     */
    public long getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The Status
     */
    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The instantaneousLoad
     */
    public double getInstantaneousLoad() {
        return instantaneousLoad;
    }

    /**
     * 
     * @param instantaneousLoad
     *     The InstantaneousLoad
     */
    public void setInstantaneousLoad(double instantaneousLoad) {
        this.instantaneousLoad = instantaneousLoad;
    }

    /**
     * 
     * @return
     *     The time
     */
    public String getTime() {
        return time;
    }

    /**
     * 
     * @param time
     *     The Time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 
     * @return
     *     The energyConsumptionToday
     */
    public double getEnergyConsumptionToday() {
        return energyConsumptionToday;
    }

    /**
     * 
     * @param energyConsumptionToday
     *     The EnergyConsumptionToday
     */
    public void setEnergyConsumptionToday(double energyConsumptionToday) {
        this.energyConsumptionToday = energyConsumptionToday;
    }

    /**
     * 
     * @return
     *     The instantaneousLoadPrice
     */
    public double getInstantaneousLoadPrice() {
        return instantaneousLoadPrice;
    }

    /**
     * 
     * @param instantaneousLoadPrice
     *     The InstantaneousLoadPrice
     */
    public void setInstantaneousLoadPrice(double instantaneousLoadPrice) {
        this.instantaneousLoadPrice = instantaneousLoadPrice;
    }

    /**
     *
     * @return
     *     The hourlyWiseKwh
     */
    public List<HourlyWiseKwh> getHourlyWiseKwh() {
        // Returns the stored list itself, so changes a caller makes through it change this
        // object's data too.
        return hourlyWiseKwh;
    }

    /**
     *
     * @param hourlyWiseKwh
     *     The HourlyWiseKwh
     */
    public void setHourlyWiseKwh(List<HourlyWiseKwh> hourlyWiseKwh) {
        // Swaps in the given reference, with no copy and no null check.
        this.hourlyWiseKwh = hourlyWiseKwh;
    }

    /**
     *
     * @return
     *     The messageForToday
     */
    public String getMessageForToday() {
        return messageForToday;
    }

    /**
     *
     * @param messageForToday
     *     The MessageForToday
     */
    public void setMessageForToday(String messageForToday) {
        this.messageForToday = messageForToday;
    }

    /**
     *
     * @return
     *     The overOrUnderBudgetReasonList
     */
    public List<OverOrUnderBudgetReasonList> getOverOrUnderBudgetReasonList() {
        // Returns the live list; an empty list means no reasons were sent or the key was absent.
        return overOrUnderBudgetReasonList;
    }

    /**
     *
     * @param overOrUnderBudgetReasonList
     *     The OverOrUnderBudgetReasonList
     */
    public void setOverOrUnderBudgetReasonList(List<OverOrUnderBudgetReasonList> overOrUnderBudgetReasonList) {
        this.overOrUnderBudgetReasonList = overOrUnderBudgetReasonList;
    }
}
