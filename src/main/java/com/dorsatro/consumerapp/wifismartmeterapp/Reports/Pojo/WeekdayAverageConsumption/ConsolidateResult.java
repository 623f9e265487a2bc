/*
 * Consolidated result of the weekday average consumption report: a date string with one
 * MaxAvgConsumption and one MinAvgConsumption, each holding a day, a consumption figure and a
 * price figure. The class only carries these values between JSON and its callers.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.WeekdayAverageConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsolidateResult {

    @Expose
    @SerializedName("max_avg_consumption")
    private MaxAvgConsumption maxAvgConsumption;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("min_avg_consumption")
    private MinAvgConsumption minAvgConsumption;

    /**
     * Empty nested objects and an empty date let callers read, for example,
     * getMaxAvgConsumption().getDay() on a response lacking these keys without a null check; that
     * call returns "".
     */
    public ConsolidateResult() {
        maxAvgConsumption = new MaxAvgConsumption();
        date = "";
        minAvgConsumption = new MinAvgConsumption();
    }

    public MaxAvgConsumption getMaxAvgConsumption() {
        return maxAvgConsumption;
    }

    public void setMaxAvgConsumption(MaxAvgConsumption maxAvgConsumption) {
        this.maxAvgConsumption = maxAvgConsumption;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MinAvgConsumption getMinAvgConsumption() {
        return minAvgConsumption;
    }

    public void setMinAvgConsumption(MinAvgConsumption minAvgConsumption) {
        this.minAvgConsumption = minAvgConsumption;
    }

}
