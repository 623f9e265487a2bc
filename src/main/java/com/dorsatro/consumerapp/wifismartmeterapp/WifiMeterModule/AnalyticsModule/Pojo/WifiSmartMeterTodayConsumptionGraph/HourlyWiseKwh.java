/*
 * Holds one hourly point of the day's consumption graph, filled by Gson from the JSON keys
 * ConsumedPrice, timestamp and ConsumedEnergy. Setters and an all-fields constructor let code
 * build it directly. The bar-graph marker view picks the object for a bar by that bar's x index
 * and reads timestamp as an hour of the day.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterTodayConsumptionGraph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourlyWiseKwh {

    /**
     * When the key is missing, Gson leaves this primitive at its default of 0.0.
     */
    @SerializedName("ConsumedPrice")
    @Expose
    private double consumedPrice;
    /**
     * Despite the long type and the name, the tooltip code maps only 0 to 23 to a clock hour; any
     * other value leaves its AM/PM suffix null.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("ConsumedEnergy")
    @Expose
    private double consumedEnergy;

    /**
     * No args constructor for use in serialization
     * 
     */
    public HourlyWiseKwh() {
    }

    /**
     * 
     * @param consumedPrice
     * @param timestamp
     * @param consumedEnergy
     */
    public HourlyWiseKwh(double consumedPrice, long timestamp, double consumedEnergy) {
        this.consumedPrice = consumedPrice;
        this.timestamp = timestamp;
        this.consumedEnergy = consumedEnergy;
    }

    /**
     * 
     * @return
     *     The consumedPrice
     */
    public double getConsumedPrice() {
        return consumedPrice;
    }

    /**
     * 
     * @param consumedPrice
     *     The ConsumedPrice
     */
    public void setConsumedPrice(double consumedPrice) {
        this.consumedPrice = consumedPrice;
    }

    /**
     * 
     * @return
     *     The timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 
     * @param timestamp
     *     The timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 
     * @return
     *     The consumedEnergy
     */
    public double getConsumedEnergy() {
        return consumedEnergy;
    }

    /**
     * 
     * @param consumedEnergy
     *     The ConsumedEnergy
     */
    public void setConsumedEnergy(double consumedEnergy) {
        this.consumedEnergy = consumedEnergy;
    }

}
