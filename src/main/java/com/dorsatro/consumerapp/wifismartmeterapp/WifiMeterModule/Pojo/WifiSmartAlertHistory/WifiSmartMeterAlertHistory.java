/*
 * Top-level Gson model for an alert history reply: a numeric "Status" and a "UserAlertHistory"
 * array parsed into UserAlertHistory objects.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Pojo.WifiSmartAlertHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WifiSmartMeterAlertHistory {

    /**
     * This is a primitive long, so a missing "Status" key leaves it at 0.
     */
    @SerializedName("Status")
    @Expose
    private long status;
    /**
     * Stays null, not empty, when the key is absent, so check it before iterating.
     */
    @SerializedName("UserAlertHistory")
    @Expose
    private List<UserAlertHistory> userAlertHistory = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public WifiSmartMeterAlertHistory() {
    }

    public WifiSmartMeterAlertHistory(long status, List<UserAlertHistory> userAlertHistory) {
        this.status = status;
        this.userAlertHistory = userAlertHistory;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<UserAlertHistory> getUserAlertHistory() {
        return userAlertHistory;
    }

    public void setUserAlertHistory(List<UserAlertHistory> userAlertHistory) {
        this.userAlertHistory = userAlertHistory;
    }

}
