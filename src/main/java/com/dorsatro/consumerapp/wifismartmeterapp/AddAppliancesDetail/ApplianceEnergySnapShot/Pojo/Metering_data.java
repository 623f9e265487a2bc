/*
 * Holds one metering sample read from JSON by Gson: the timestamp is kept as the raw string
 * received, and the total active power is kept as a number.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metering_data {

    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * A primitive double, so a response that lacks this key leaves 0.0 rather than null.
     */
    @SerializedName("total_active_power")
    @Expose
    private double total_active_power;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTotal_active_power(double total_active_power) {
        this.total_active_power = total_active_power;
    }

    public double getTotal_active_power() {
        return total_active_power;
    }
}
