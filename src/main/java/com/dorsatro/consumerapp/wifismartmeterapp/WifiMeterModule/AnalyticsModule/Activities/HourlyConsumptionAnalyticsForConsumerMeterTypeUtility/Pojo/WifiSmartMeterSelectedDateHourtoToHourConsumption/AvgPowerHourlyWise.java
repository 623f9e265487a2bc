/*
 * Gson fills one hourly entry of active power from JSON, matching each field to the key in its
 * annotation. If the reply has no "ActivePower" or "Hour" key, the field keeps its Java default of
 * 0.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption;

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
