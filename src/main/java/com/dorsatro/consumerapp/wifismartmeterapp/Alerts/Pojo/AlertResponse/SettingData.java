/*
 * Gson model for an alert's settings: the setting type, phase, consumer category, remaining
 * credits and an admin flag.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingData {

    @SerializedName("setting_type")
    @Expose
    private String settingType = "";

    /**
     * Primitive int, so a missing "phase" reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("phase")
    @Expose
    private int phase;

    @SerializedName("consumer_category")
    @Expose
    private String consumerCategory = "";

    /**
     * Likewise, a missing "remaining_credits" reads as 0.0, the same as a sent zero.
     */
    @SerializedName("remaining_credits")
    @Expose
    private double remainingCredits;

    /**
     * Held as text rather than a boolean, and it starts as "" when the key is absent.
     */
    @SerializedName("is_admin")
    @Expose
    private String IsAdmin = "";


    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public String getConsumerCategory() {
        return consumerCategory;
    }

    public void setConsumerCategory(String consumerCategory) {
        this.consumerCategory = consumerCategory;
    }

    public double getRemainingCredits() {
        return remainingCredits;
    }

    public void setRemainingCredits(double remainingCredits) {
        this.remainingCredits = remainingCredits;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }
}
