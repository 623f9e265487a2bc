package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BestDayConsumption {
    /**
     * Element type is Object, so Gson fills this with untyped values such as maps, lists, doubles,
     * strings or booleans. An absent key leaves the empty list, but an explicit JSON null sets the
     * field to null.
     */
    @SerializedName("HourlyWiseConsumption")
    @Expose
    private List<Object> hourlyWiseConsumption = new ArrayList<Object>();

    /**
     * 
     * @return
     *     The hourlyWiseConsumption
     */
    public List<Object> getHourlyWiseConsumption() {
        return hourlyWiseConsumption;
    }

    /**
     * 
     * @param hourlyWiseConsumption
     *     The HourlyWiseConsumption
     */
    public void setHourlyWiseConsumption(List<Object> hourlyWiseConsumption) {
        this.hourlyWiseConsumption = hourlyWiseConsumption;
    }

}
