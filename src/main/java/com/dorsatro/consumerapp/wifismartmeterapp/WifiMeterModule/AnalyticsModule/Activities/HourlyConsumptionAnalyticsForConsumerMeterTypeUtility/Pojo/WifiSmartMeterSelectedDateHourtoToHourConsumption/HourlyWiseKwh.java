/*
 * Gson binds one hourly energy record: consumed energy, consumed apparent energy, their price, and
 * a timestamp. The values are read straight from the reply and are not computed or converted here.
 * Missing keys leave 0 or 0.0 behind.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourlyWiseKwh {

    @SerializedName("ConsumedPrice")
    @Expose
    private double consumedPrice;

    /**
     * Unlike the other keys in this record, this one is lowercase, and Gson matches it exactly. It
     * is held in an int, which stops at 2,147,483,647. A larger or fractional number in the reply
     * makes Gson throw, and the whole parse fails rather than just this field.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;
    @SerializedName("ConsumedEnergy")
    @Expose
    private double consumedEnergy;
    @SerializedName("ConsumedApparentEnergy")
    @Expose
    private double consumedApparentEnergy;

    public double getConsumedPrice() {
        return consumedPrice;
    }

    public void setConsumedPrice(double consumedPrice) {
        this.consumedPrice = consumedPrice;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public double getConsumedEnergy() {
        return consumedEnergy;
    }

    public void setConsumedEnergy(double consumedEnergy) {
        this.consumedEnergy = consumedEnergy;
    }

    public double getConsumedApparentEnergy() {
        return consumedApparentEnergy;
    }

    public void setConsumedApparentEnergy(double consumedApparentEnergy) {
        this.consumedApparentEnergy = consumedApparentEnergy;
    }

}
