/*
 * Gson model for one day's entry in the DailyData list of a MonthBill: a date string and that
 * day's consumption, each with a getter, a setter and a chaining with-method.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.BillingInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyDatum {

    /**
     * The date defaults to an empty string when the Date key is absent, while dayConsumption stays
     * null, so unboxing it can throw.
     */
    @SerializedName("Date")
    @Expose
    private String date = "";
    @SerializedName("DayConsumption")
    @Expose
    private Double dayConsumption;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public DailyDatum withDate(String date) {
        this.date = date;
        return this;
    }

    public Double getDayConsumption() {
        return dayConsumption;
    }

    public void setDayConsumption(Double dayConsumption) {
        this.dayConsumption = dayConsumption;
    }

    public DailyDatum withDayConsumption(Double dayConsumption) {
        this.dayConsumption = dayConsumption;
        return this;
    }

}
