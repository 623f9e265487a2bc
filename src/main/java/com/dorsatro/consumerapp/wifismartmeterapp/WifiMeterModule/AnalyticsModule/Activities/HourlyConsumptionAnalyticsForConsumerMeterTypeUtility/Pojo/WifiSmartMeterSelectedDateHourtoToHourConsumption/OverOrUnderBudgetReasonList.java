/*
 * Wraps one reason string, as an element of the "OverOrUnderBudgetReasonList" array in the daily
 * reply.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverOrUnderBudgetReasonList {

    @SerializedName("OverOrUnderBudgetReason")
    @Expose
    private String overOrUnderBudgetReason;

    public String getOverOrUnderBudgetReason() {
        return overOrUnderBudgetReason;
    }

    public void setOverOrUnderBudgetReason(String overOrUnderBudgetReason) {
        this.overOrUnderBudgetReason = overOrUnderBudgetReason;
    }

}
