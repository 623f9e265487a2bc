/*
 * Describes one subscription plan from JSON: its name, amount, length in months and a numeric type
 * code, each bound by Gson to its snake-case key.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportsSubscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan {

    @SerializedName("plan_name")
    @Expose
    private String planName="";

    @SerializedName("plan_amount")
    @Expose
    private long planAmount;

    @SerializedName("plan_duration_in_months")
    @Expose
    private long planDurationInMonths;

    /**
     * Kept as a raw number, and this class gives the code no meaning. Like the amount and
     * duration, a fractional JSON value fails to parse into the long.
     */
    @SerializedName("plan_type")
    @Expose
    private long planType;

    public long getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(long planAmount) {
        this.planAmount = planAmount;
    }

    public long getPlanDurationInMonths() {
        return planDurationInMonths;
    }

    public void setPlanDurationInMonths(long planDurationInMonths) {
        this.planDurationInMonths = planDurationInMonths;
    }

    public long getPlanType() {
        return planType;
    }

    public void setPlanType(long planType) {
        this.planType = planType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }
}
