/*
 * Holds one row of a Gson-parsed interval-consumption reply: two time strings, an energy amount, a
 * rupee amount and four EB_/DG_ numbers, each bound to its JSON key by @SerializedName. Instances
 * are collected in the hourlyWiseKwh list of PrepaidSelectedIntervalConsumption and read back
 * through the getters. The setters only overwrite single fields and check nothing.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.SelectedIntervalConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourlyWiseKwh {

    /**
     * A key missing from the JSON leaves its double at 0.0, so a zero here cannot be told apart
     * from an absent value.
     */
    @SerializedName("consumed_rupees")
    @Expose
    private double consumedRupees;
    /**
     * The empty-string default survives when the key is missing, so getStartTime returns "" rather
     * than null in that case. The text is stored as sent and never parsed here; lastTime behaves
     * the same way.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime="";
    @SerializedName("last_time")
    @Expose
    private String lastTime="";
    @SerializedName("energy_consumed")
    @Expose
    private double energyConsumed;

    /**
     * The four EB_/DG_ fields keep their JSON key names as Java names, and their getters and
     * setters follow the same spelling.
     */
    @SerializedName("EB_Consumption_Units")
    @Expose
    private double EB_Consumption_Units;
    @SerializedName("EB_Consumption")
    @Expose
    private double EB_Consumption;
    @SerializedName("DG_Consumption_Units")
    @Expose
    private double DG_Consumption_Units;
    @SerializedName("DG_Consumption")
    @Expose
    private double DG_Consumption;

    public double getConsumedRupees() {
        return consumedRupees;
    }

    public void setConsumedRupees(double consumedRupees) {
        this.consumedRupees = consumedRupees;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public double getEnergyConsumed() {
        return energyConsumed;
    }

    public void setEnergyConsumed(double energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    public double getEB_Consumption_Units() {
        return EB_Consumption_Units;
    }

    public void setEB_Consumption_Units(double EB_Consumption_Units) {
        this.EB_Consumption_Units = EB_Consumption_Units;
    }

    public double getEB_Consumption() {
        return EB_Consumption;
    }

    public void setEB_Consumption(double EB_Consumption) {
        this.EB_Consumption = EB_Consumption;
    }

    public double getDG_Consumption_Units() {
        return DG_Consumption_Units;
    }

    public void setDG_Consumption_Units(double DG_Consumption_Units) {
        this.DG_Consumption_Units = DG_Consumption_Units;
    }

    public double getDG_Consumption() {
        return DG_Consumption;
    }

    public void setDG_Consumption(double DG_Consumption) {
        this.DG_Consumption = DG_Consumption;
    }

}
