/*
 * One hourly entry of three readings keyed YPowerFactor, RPowerFactor and BPowerFactor plus an
 * Hour number, filled by Gson and held in BestDayConsumption's avgPfHourlyWise list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvgPfHourlyWise {

    @SerializedName("YPowerFactor")
    @Expose
    private double yPowerFactor;
    @SerializedName("RPowerFactor")
    @Expose
    private double rPowerFactor;
    @SerializedName("BPowerFactor")
    @Expose
    private double bPowerFactor;
    /**
     * Hour is read as an int, so a fractional or out-of-range number in the JSON makes Gson throw
     * instead of rounding.
     */
    @SerializedName("Hour")
    @Expose
    private int hour;

    public double getYPowerFactor() {
        return yPowerFactor;
    }

    public void setYPowerFactor(double yPowerFactor) {
        this.yPowerFactor = yPowerFactor;
    }

    public double getRPowerFactor() {
        return rPowerFactor;
    }

    public void setRPowerFactor(double rPowerFactor) {
        this.rPowerFactor = rPowerFactor;
    }

    public double getBPowerFactor() {
        return bPowerFactor;
    }

    public void setBPowerFactor(double bPowerFactor) {
        this.bPowerFactor = bPowerFactor;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

}
