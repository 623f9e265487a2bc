/*
 * Holds a prepaid meter's selected-month response as Gson reads it: a status code, the best day's
 * hourly breakdown, one DailyWiseConsumption per day, and month totals. The totals and the daily
 * list are separate JSON values, and no method here sums the list. A caller showing both relies on
 * the response keeping them consistent.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrepaidSelectedMonthDayToDayConsumption {
    /**
     * Kept as a long exactly as received. No value here is checked or mapped to an outcome.
     */
    @SerializedName("Status")
    @Expose
    private long status;
    /**
     * Has no initializer, so it stays null when the key is absent. Callers must check it before
     * reading its hours.
     */
    @SerializedName("BestDayConsumption")
    @Expose
    private BestDayConsumption bestDayConsumption;
    /**
     * Starts as an empty list, so an absent key still allows iteration. An explicit JSON null, or
     * a null passed to the setter, replaces it with null.
     */
    @SerializedName("DailyWiseConsumption")
    @Expose
    private List<DailyWiseConsumption> dailyWiseConsumption = new ArrayList<DailyWiseConsumption>();

    @SerializedName("TotalConsumptionInRupees")
    @Expose
    private double totalConsumptionInRupees;

    @SerializedName("TotalConsumptionInEnergy")
    @Expose
    private double totalConsumptionInEnergy;

    /**
     * Defaults to 0.0 when absent, like both totals above.
     */
    @SerializedName("Total_CAM")
    @Expose
    private double Total_CAM;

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
     *     The bestDayConsumption
     */
    public BestDayConsumption getBestDayConsumption() {
        return bestDayConsumption;
    }

    /**
     * 
     * @param bestDayConsumption
     *     The BestDayConsumption
     */
    public void setBestDayConsumption(BestDayConsumption bestDayConsumption) {
        this.bestDayConsumption = bestDayConsumption;
    }

    /**
     * 
     * @return
     *     The dailyWiseConsumption
     */
    public List<DailyWiseConsumption> getDailyWiseConsumption() {
        return dailyWiseConsumption;
    }

    /**
     * 
     * @param dailyWiseConsumption
     *     The DailyWiseConsumption
     */
    public void setDailyWiseConsumption(List<DailyWiseConsumption> dailyWiseConsumption) {
        this.dailyWiseConsumption = dailyWiseConsumption;
    }

    public double getTotalConsumptionInRupees() {
        return totalConsumptionInRupees;
    }

    public void setTotalConsumptionInRupees(double totalConsumptionInRupees) {
        this.totalConsumptionInRupees = totalConsumptionInRupees;
    }

    public double getTotalConsumptionInEnergy() {
        return totalConsumptionInEnergy;
    }

    public void setTotalConsumptionInEnergy(double totalConsumptionInEnergy) {
        this.totalConsumptionInEnergy = totalConsumptionInEnergy;
    }

    public double getTotal_CAM() {
        return Total_CAM;
    }

    public void setTotal_CAM(double total_CAM) {
        Total_CAM = total_CAM;
    }
}
