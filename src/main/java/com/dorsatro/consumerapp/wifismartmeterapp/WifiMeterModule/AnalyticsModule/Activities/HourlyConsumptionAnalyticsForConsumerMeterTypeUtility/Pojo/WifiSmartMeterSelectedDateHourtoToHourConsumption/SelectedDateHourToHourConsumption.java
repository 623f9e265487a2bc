/*
 * Gson parses the reply for one selected date into this top-level object. It holds the day's
 * energy and price totals, a message, a predicted budget and a status. It also holds five arrays
 * that Gson fills with the element classes beside it: budget reasons, and hourly power factor,
 * voltage, active power and kWh records. Each list is stored and returned as the same object, with
 * no copying or sorting, so element order is whatever the reply sent.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectedDateHourToHourConsumption {

    @SerializedName("EnergyConsumptionToday")
    @Expose
    private double energyConsumptionToday;
    @SerializedName("EnergyPriceConsumptionToday")
    @Expose
    private double energyPriceConsumptionToday;
    @SerializedName("MessageForToday")
    @Expose
    private String messageForToday;
    /**
     * Held as an int, so a fractional number in the reply makes Gson throw, and the whole response
     * is not parsed.
     */
    @SerializedName("PredictBudgetForToday")
    @Expose
    private int predictBudgetForToday;

    /**
     * Gson copies this value from the reply unchanged. If the key is absent it stays 0, the same
     * as an explicit 0.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("OverOrUnderBudgetReasonList")
    @Expose
    private List<OverOrUnderBudgetReasonList> overOrUnderBudgetReasonList = null;
    @SerializedName("AvgPfHourlyWise")
    @Expose
    private List<AvgPfHourlyWise> avgPfHourlyWise = null;
    @SerializedName("AvgVoltageHourlyWise")
    @Expose
    private List<AvgVoltageHourlyWise> avgVoltageHourlyWise = null;
    @SerializedName("AvgPowerHourlyWise")
    @Expose
    private List<AvgPowerHourlyWise> avgPowerHourlyWise = null;
    /**
     * Each element is one record from the reply's "HourlyWiseKwh" array. Nothing here guarantees
     * one record per hour, or any order.
     */
    @SerializedName("HourlyWiseKwh")
    @Expose
    private List<HourlyWiseKwh> hourlyWiseKwh = null;

    public double getEnergyPriceConsumptionToday() {
        return energyPriceConsumptionToday;
    }

    public void setEnergyPriceConsumptionToday(double energyPriceConsumptionToday) {
        this.energyPriceConsumptionToday = energyPriceConsumptionToday;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     * The same holds for every list getter here.
     */
    public List<OverOrUnderBudgetReasonList> getOverOrUnderBudgetReasonList() {
        return overOrUnderBudgetReasonList;
    }

    public void setOverOrUnderBudgetReasonList(List<OverOrUnderBudgetReasonList> overOrUnderBudgetReasonList) {
        this.overOrUnderBudgetReasonList = overOrUnderBudgetReasonList;
    }

    public List<AvgPfHourlyWise> getAvgPfHourlyWise() {
        return avgPfHourlyWise;
    }

    public void setAvgPfHourlyWise(List<AvgPfHourlyWise> avgPfHourlyWise) {
        this.avgPfHourlyWise = avgPfHourlyWise;
    }

    public int getPredictBudgetForToday() {
        return predictBudgetForToday;
    }

    public void setPredictBudgetForToday(int predictBudgetForToday) {
        this.predictBudgetForToday = predictBudgetForToday;
    }

    public List<AvgVoltageHourlyWise> getAvgVoltageHourlyWise() {
        return avgVoltageHourlyWise;
    }

    public void setAvgVoltageHourlyWise(List<AvgVoltageHourlyWise> avgVoltageHourlyWise) {
        this.avgVoltageHourlyWise = avgVoltageHourlyWise;
    }

    public List<AvgPowerHourlyWise> getAvgPowerHourlyWise() {
        return avgPowerHourlyWise;
    }

    public void setAvgPowerHourlyWise(List<AvgPowerHourlyWise> avgPowerHourlyWise) {
        this.avgPowerHourlyWise = avgPowerHourlyWise;
    }

    public double getEnergyConsumptionToday() {
        return energyConsumptionToday;
    }

    public void setEnergyConsumptionToday(double energyConsumptionToday) {
        this.energyConsumptionToday = energyConsumptionToday;
    }

    public List<HourlyWiseKwh> getHourlyWiseKwh() {
        return hourlyWiseKwh;
    }

    public void setHourlyWiseKwh(List<HourlyWiseKwh> hourlyWiseKwh) {
        this.hourlyWiseKwh = hourlyWiseKwh;
    }

    public String getMessageForToday() {
        return messageForToday;
    }

    public void setMessageForToday(String messageForToday) {
        this.messageForToday = messageForToday;
    }

}
