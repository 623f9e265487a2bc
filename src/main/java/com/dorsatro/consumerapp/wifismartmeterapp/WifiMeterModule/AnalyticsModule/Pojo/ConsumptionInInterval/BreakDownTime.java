package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.ConsumptionInInterval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One boundary of the consumer's operational hours, as sent while associating the meter: the
 * slot's name (e.g. "Consumption Between Customer Timing") and its start time "HH:mm:ss".
 */
public class BreakDownTime {

    @SerializedName("name")
    @Expose
    private String name = "";
    @SerializedName("time")
    @Expose
    private String time = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
