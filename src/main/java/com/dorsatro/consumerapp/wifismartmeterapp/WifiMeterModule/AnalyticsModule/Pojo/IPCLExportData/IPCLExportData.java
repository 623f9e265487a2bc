/*
 * Holds one dated record of three energy figures read from the JSON keys active_energy_exp,
 * active_energy and total_energy_export. It has only plain getters and setters and does no
 * arithmetic, so this class does not enforce any relation among the three numbers.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.IPCLExportData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IPCLExportData {

    /**
     * Has no default, so it stays null when the key is missing.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Primitive double, so a missing key or a JSON null leaves 0.0, because Gson does not assign
     * null to a primitive field. A real zero and an absent value therefore look the same.
     */
    @SerializedName("active_energy_exp")
    @Expose
    private double activeEnergyExp;
    @SerializedName("active_energy")
    @Expose
    private double activeEnergy;
    @SerializedName("total_energy_export")
    @Expose
    private double totalEnergyExport;

    /**
     * 
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 
     * @return
     *     The activeEnergyExp
     */
    public double getActiveEnergyExp() {
        return activeEnergyExp;
    }

    /**
     * 
     * @param activeEnergyExp
     *     The active_energy_exp
     */
    public void setActiveEnergyExp(double activeEnergyExp) {
        this.activeEnergyExp = activeEnergyExp;
    }

    /**
     * 
     * @return
     *     The activeEnergy
     */
    public double getActiveEnergy() {
        return activeEnergy;
    }

    /**
     * 
     * @param activeEnergy
     *     The active_energy
     */
    public void setActiveEnergy(double activeEnergy) {
        this.activeEnergy = activeEnergy;
    }

    /**
     * 
     * @return
     *     The totalEnergyExport
     */
    public double getTotalEnergyExport() {
        return totalEnergyExport;
    }

    /**
     * 
     * @param totalEnergyExport
     *     The total_energy_export
     */
    public void setTotalEnergyExport(double totalEnergyExport) {
        this.totalEnergyExport = totalEnergyExport;
    }

}
