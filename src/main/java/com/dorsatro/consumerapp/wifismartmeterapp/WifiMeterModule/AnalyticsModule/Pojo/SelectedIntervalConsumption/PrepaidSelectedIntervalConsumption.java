/*
 * Top-level Gson target for the interval-consumption reply, pairing a numeric Status with the list
 * of HourlyWiseKwh rows.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.SelectedIntervalConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrepaidSelectedIntervalConsumption {

    @SerializedName("Status")
    @Expose
    private long status;
    /**
     * Starts as an empty list, so a reply without the key yields no rows. The getter returns this
     * same list, and the setter stores whatever it gets, null included.
     */
    @SerializedName("HourlyWiseKwh")
    @Expose
    private List<HourlyWiseKwh> hourlyWiseKwh = new ArrayList<HourlyWiseKwh>();

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<HourlyWiseKwh> getHourlyWiseKwh() {
        return hourlyWiseKwh;
    }

    public void setHourlyWiseKwh(List<HourlyWiseKwh> hourlyWiseKwh) {
        this.hourlyWiseKwh = hourlyWiseKwh;
    }

}
