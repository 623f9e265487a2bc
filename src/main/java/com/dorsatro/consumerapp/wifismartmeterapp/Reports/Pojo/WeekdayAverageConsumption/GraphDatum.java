package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.WeekdayAverageConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One period of the chart: the average consumption of each weekday, in the order the server
 * sends them.
 */
public class GraphDatum {

    @Expose
    @SerializedName("weekday_consumption")
    private List<WeekdayConsumption> weekdayConsumption = new ArrayList<>();

    public List<WeekdayConsumption> getWeekdayConsumption() {
        return weekdayConsumption;
    }

    public void setWeekdayConsumption(List<WeekdayConsumption> weekdayConsumption) {
        this.weekdayConsumption = weekdayConsumption;
    }
}
