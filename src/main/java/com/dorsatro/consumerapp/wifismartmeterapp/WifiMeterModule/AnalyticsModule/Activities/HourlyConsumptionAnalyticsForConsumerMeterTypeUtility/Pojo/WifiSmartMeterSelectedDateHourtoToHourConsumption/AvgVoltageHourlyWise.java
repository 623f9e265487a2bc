/*
 * Gson maps one hourly entry holding three voltage readings, keyed R, Y and B, and the hour they
 * belong to, matching each field to its annotated key. Key matching is case-sensitive, so a reply
 * key such as "rVoltage" instead of "RVoltage" is ignored. That leaves the field at 0.0 rather
 * than raising an error.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption;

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
