/*
 * Gathers the details of one day as parsed by Gson: energy and rupee totals, a Date string, and
 * four per-hour lists of HourlyWiseConsumption, AvgPfHourlyWise, AvgVoltageHourlyWise and
 * AvgPowerHourlyWise entries. It is reached from SelectedMonthDayToDayConsumption through
 * getBestDayConsumption. The four lists are separate, so nothing here ties an entry in one list to
 * the entry for the same hour in another. Matching must be done by each entry's own Hour or
 * timestamp field, not by list position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BestDayConsumption {
    @SerializedName("BestDayTotalConsumptionInEnergy")
    @Expose
    private double bestDayTotalConsumptionInEnergy;
    /**
     * Each list field starts empty, so a reply that omits a key gives an empty list rather than
     * null. Only a setter call with null, or an explicit JSON null, can leave one null.
     */
    @SerializedName("HourlyWiseConsumption")
    @Expose
    private List<HourlyWiseConsumption> hourlyWiseConsumption = new ArrayList<HourlyWiseConsumption>();
    @SerializedName("AvgPfHourlyWise")
    @Expose
    private List<AvgPfHourlyWise> avgPfHourlyWise = new ArrayList<AvgPfHourlyWise>();
    @SerializedName("AvgVoltageHourlyWise")
    @Expose
    private List<AvgVoltageHourlyWise> avgVoltageHourlyWise = new ArrayList<AvgVoltageHourlyWise>();
    @SerializedName("BestDayTotalConsumptionInRupees")
    @Expose
    private double bestDayTotalConsumptionInRupees;
    /**
     * Date is kept as the raw JSON string, or "" if the key is missing; no parsing or format check
     * happens here.
     */
    @SerializedName("Date")
    @Expose
    private String date="";
    @SerializedName("AvgPowerHourlyWise")
    @Expose
    private List<AvgPowerHourlyWise> avgPowerHourlyWise = new ArrayList<AvgPowerHourlyWise>();

    /**
     *
     * @return
     * The hourlyWiseConsumption
     */
    public List<HourlyWiseConsumption> getHourlyWiseConsumption() {
        // Returns the stored list itself, so changes a caller makes to it change this object; the
        // other list getters behave the same way.
        return hourlyWiseConsumption;
    }

    /**
     *
     * @param hourlyWiseConsumption
     * The HourlyWiseConsumption
     */
    public void setHourlyWiseConsumption(List<HourlyWiseConsumption> hourlyWiseConsumption) {
        // Replaces the list reference without copying, so a later change to the caller's list
        // shows through here.
        this.hourlyWiseConsumption = hourlyWiseConsumption;
    }

    /**
     *
     * @return
     * The bestDayTotalConsumptionInEnergy
     */
    public double getBestDayTotalConsumptionInEnergy() {
        return bestDayTotalConsumptionInEnergy;
    }

    /**
     *
     * @param bestDayTotalConsumptionInEnergy
     * The BestDayTotalConsumptionInEnergy
     */
    public void setBestDayTotalConsumptionInEnergy(double bestDayTotalConsumptionInEnergy) {
        this.bestDayTotalConsumptionInEnergy = bestDayTotalConsumptionInEnergy;
    }

    /**
     *
     * @return
     * The avgPfHourlyWise
     */
    public List<AvgPfHourlyWise> getAvgPfHourlyWise() {
        return avgPfHourlyWise;
    }

    /**
     *
     * @param avgPfHourlyWise
     * The AvgPfHourlyWise
     */
    public void setAvgPfHourlyWise(List<AvgPfHourlyWise> avgPfHourlyWise) {
        this.avgPfHourlyWise = avgPfHourlyWise;
    }

    /**
     *
     * @return
     * The avgVoltageHourlyWise
     */
    public List<AvgVoltageHourlyWise> getAvgVoltageHourlyWise() {
        return avgVoltageHourlyWise;
    }

    /**
     *
     * @param avgVoltageHourlyWise
     * The AvgVoltageHourlyWise
     */
    public void setAvgVoltageHourlyWise(List<AvgVoltageHourlyWise> avgVoltageHourlyWise) {
        this.avgVoltageHourlyWise = avgVoltageHourlyWise;
    }

    /**
     *
     * @return
     * The bestDayTotalConsumptionInRupees
     */
    public double getBestDayTotalConsumptionInRupees() {
        return bestDayTotalConsumptionInRupees;
    }

    /**
     *
     * @param bestDayTotalConsumptionInRupees
     * The BestDayTotalConsumptionInRupees
     */
    public void setBestDayTotalConsumptionInRupees(double bestDayTotalConsumptionInRupees) {
        this.bestDayTotalConsumptionInRupees = bestDayTotalConsumptionInRupees;
    }

    /**
     *
     * @return
     * The date
     */
    public String getDate() {
        return date;
    }

    /**
     *
     * @param date
     * The Date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     *
     * @return
     * The avgPowerHourlyWise
     */
    public List<AvgPowerHourlyWise> getAvgPowerHourlyWise() {
        return avgPowerHourlyWise;
    }

    /**
     *
     * @param avgPowerHourlyWise
     * The AvgPowerHourlyWise
     */
    public void setAvgPowerHourlyWise(List<AvgPowerHourlyWise> avgPowerHourlyWise) {
        this.avgPowerHourlyWise = avgPowerHourlyWise;
    }

}
