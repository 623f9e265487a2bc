/*
 * One hourly entry of three voltage readings keyed YVoltage, RVoltage and BVoltage with an Hour
 * number, filled by Gson and kept in BestDayConsumption's avgVoltageHourlyWise list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvgVoltageHourlyWise {

    @SerializedName("YVoltage")
    @Expose
    private double yVoltage;
    @SerializedName("RVoltage")
    @Expose
    private double rVoltage;
    @SerializedName("BVoltage")
    @Expose
    private double bVoltage;
    /**
     * A missing Hour key leaves 0, which cannot be told apart from an entry actually sent with
     * Hour 0, so this field alone cannot reveal absent data.
     */
    @SerializedName("Hour")
    @Expose
    private int hour;

    public double getYVoltage() {
        return yVoltage;
    }

    public void setYVoltage(double yVoltage) {
        this.yVoltage = yVoltage;
    }

    public double getRVoltage() {
        return rVoltage;
    }

    public void setRVoltage(double rVoltage) {
        this.rVoltage = rVoltage;
    }

    public double getBVoltage() {
        return bVoltage;
    }

    public void setBVoltage(double bVoltage) {
        this.bVoltage = bVoltage;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

}
