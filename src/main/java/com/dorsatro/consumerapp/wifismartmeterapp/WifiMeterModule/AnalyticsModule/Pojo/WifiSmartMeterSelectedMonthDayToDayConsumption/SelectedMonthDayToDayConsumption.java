/*
 * Top-level Gson target for the month reply, combining an int Status, one BestDayConsumption
 * object and the list of DailyWiseConsumption days.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelectedMonthDayToDayConsumption {

    @SerializedName("Status")
    @Expose
    private int status;
    /**
     * Has no initializer, so it stays null when the reply lacks the BestDayConsumption key;
     * callers must check it before reading its lists.
     */
    @SerializedName("BestDayConsumption")
    @Expose
    private BestDayConsumption bestDayConsumption;
    /**
     * Starts empty, so a reply without DailyWiseConsumption gives zero days. The getter hands back
     * this same list, and the setter stores its argument unchanged.
     */
    @SerializedName("DailyWiseConsumption")
    @Expose
    private List<DailyWiseConsumption> dailyWiseConsumption = new ArrayList<DailyWiseConsumption>();

    /**
     *
     * @return
     * The status
     */
    public int getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The Status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The bestDayConsumption
     */
    public BestDayConsumption getBestDayConsumption() {
        return bestDayConsumption;
    }

    /**
     *
     * @param bestDayConsumption
     * The BestDayConsumption
     */
    public void setBestDayConsumption(BestDayConsumption bestDayConsumption) {
        this.bestDayConsumption = bestDayConsumption;
    }

    public List<DailyWiseConsumption> getDailyWiseConsumption() {
        return dailyWiseConsumption;
    }

    public void setDailyWiseConsumption(List<DailyWiseConsumption> dailyWiseConsumption) {
        this.dailyWiseConsumption = dailyWiseConsumption;
    }

}
