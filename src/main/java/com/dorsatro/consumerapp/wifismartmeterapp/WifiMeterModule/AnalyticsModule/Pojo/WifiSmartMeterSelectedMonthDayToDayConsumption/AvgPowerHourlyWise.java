/*
 * One hourly entry pairing an ActivePower value with its Hour, filled by Gson and held in
 * BestDayConsumption's avgPowerHourlyWise list; a missing key leaves 0.0 or 0.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvgPowerHourlyWise {

    @SerializedName("ActivePower")
    @Expose
    private double activePower;
    @SerializedName("Hour")
    @Expose
    private int hour;

    public double getActivePower() {
        return activePower;
    }

    public void setActivePower(double activePower) {
        this.activePower = activePower;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

}
