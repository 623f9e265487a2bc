/*
 * Consumption entry for a single day, using the same "consumption", "price_consumption" and "day"
 * keys as MaxAvgConsumption and MinAvgConsumption, with plain accessors and no computation.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.WeekdayAverageConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeekdayConsumption {

    @Expose
    @SerializedName("consumption")
    private double consumption;

    @Expose
    @SerializedName("price_consumption")
    private double priceConsumption;

    @Expose
    @SerializedName("day")
    private String day;

    /**
     * day starts empty, so an entry without a "day" key returns "" rather than null; the doubles
     * default to 0.0.
     */
    public WeekdayConsumption() {
        day = "";
    }

    public double getPriceConsumption() {
        return priceConsumption;
    }

    public void setPriceConsumption(double priceConsumption) {
        this.priceConsumption = priceConsumption;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public double getConsumption() {
        return consumption;
    }

    public void setConsumption(double consumption) {
        this.consumption = consumption;
    }

}
