/*
 * Wraps one reason string, mapped by Gson from the OverOrUnderBudgetReason key, as one element of
 * the dashboard response's reason list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterTodayConsumptionGraph;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverOrUnderBudgetReasonList {

    @SerializedName("OverOrUnderBudgetReason")
    @Expose
    private String overOrUnderBudgetReason;

    /**
     * Gson builds the object through this constructor, so the field keeps "" when the key is
     * absent; an explicit JSON null still replaces it with null.
     */
    public OverOrUnderBudgetReasonList(){
        this.overOrUnderBudgetReason = "";
    }
    /**
     * 
     * @return
     *     The overOrUnderBudgetReason
     */
    public String getOverOrUnderBudgetReason() {
        return overOrUnderBudgetReason;
    }

    /**
     * 
     * @param overOrUnderBudgetReason
     *     The OverOrUnderBudgetReason
     */
    public void setOverOrUnderBudgetReason(String overOrUnderBudgetReason) {
        this.overOrUnderBudgetReason = overOrUnderBudgetReason;
    }

}
