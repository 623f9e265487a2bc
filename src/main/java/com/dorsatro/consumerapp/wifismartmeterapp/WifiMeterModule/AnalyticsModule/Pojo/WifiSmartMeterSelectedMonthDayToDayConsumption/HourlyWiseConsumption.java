/*
 * One hourly item of BestDayConsumption: consumed energy, apparent energy and price as doubles
 * plus an int timestamp, each mapped from its JSON key by Gson.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourlyWiseConsumption {

    @SerializedName("ConsumedPrice")
    @Expose
    private double consumedPrice;
    @SerializedName("ConsumedEnergy")
    @Expose
    private double consumedEnergy;
    /**
     * The timestamp key is the only lower-case one in this class and must match the JSON exactly.
     * It is held in an int, so a value above 2147483647, such as a millisecond epoch count, makes
     * Gson fail the whole parse instead of truncating.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;
    /**
     * A key missing from the reply leaves its double at 0.0.
     */
    @SerializedName("ConsumedApparentEnergy")
    @Expose
    private double consumedApparentEnergy;

    /**
     *
     * @return
     * The consumedPrice
     */
    public double getConsumedPrice() {
        return consumedPrice;
    }

    /**
     *
     * @param consumedPrice
     * The ConsumedPrice
     */
    public void setConsumedPrice(double consumedPrice) {
        this.consumedPrice = consumedPrice;
    }

    /**
     *
     * @return
     * The timestamp
     */
    public int getTimestamp() {
        return timestamp;
    }

    /**
     *
     * @param timestamp
     * The timestamp
     */
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     *
     * @return
     * The consumedEnergy
     */
    public double getConsumedEnergy() {
        return consumedEnergy;
    }

    /**
     *
     * @param consumedEnergy
     * The ConsumedEnergy
     */
    public void setConsumedEnergy(double consumedEnergy) {
        this.consumedEnergy = consumedEnergy;
    }

    /**
     *
     * @return
     * The consumedApparentEnergy
     */
    public double getConsumedApparentEnergy() {
        return consumedApparentEnergy;
    }

    /**
     *
     * @param consumedApparentEnergy
     * The ConsumedApparentEnergy
     */
    public void setConsumedApparentEnergy(double consumedApparentEnergy) {
        this.consumedApparentEnergy = consumedApparentEnergy;
    }

}
