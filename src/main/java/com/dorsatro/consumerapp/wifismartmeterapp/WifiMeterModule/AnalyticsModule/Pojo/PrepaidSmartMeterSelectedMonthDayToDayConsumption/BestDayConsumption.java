package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.HourlyWiseConsumption;

import java.util.ArrayList;
import java.util.List;

public class BestDayConsumption {
    /**
     * The best day's hours, in the same shape as a wifi meter's month gives them. An absent key
     * leaves the empty list, but an explicit JSON null sets the field to null.
     */
    @SerializedName("HourlyWiseConsumption")
    @Expose
    private List<HourlyWiseConsumption> hourlyWiseConsumption = new ArrayList<HourlyWiseConsumption>();

    /**
     * 
     * @return
     *     The hourlyWiseConsumption
     */
    public List<HourlyWiseConsumption> getHourlyWiseConsumption() {
        return hourlyWiseConsumption;
    }

    /**
     * 
     * @param hourlyWiseConsumption
     *     The HourlyWiseConsumption
     */
    public void setHourlyWiseConsumption(List<HourlyWiseConsumption> hourlyWiseConsumption) {
        this.hourlyWiseConsumption = hourlyWiseConsumption;
    }

}
