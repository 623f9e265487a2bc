/*
 * Gson maps one entry of an hourly JSON array onto this class, binding each field to the key named
 * in its annotation. An entry carries three power-factor values keyed R, Y and B, and the hour
 * they belong to. A key missing from the reply leaves its field at 0.0 or 0, so a real zero looks
 * the same as an absent value.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvgPfHourlyWise {

    /**
     * The fields are declared in Y, R, B order, but Gson matches values by key name, so
     * declaration order does not affect parsing.
     */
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
     * Nothing here checks the range of hour, so any int the reply sends is kept as it is.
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
