/*
 * Gson model for the top-level alert-history response: a numeric status plus the list of
 * UserAlertHistory entries. The list starts empty, so a response without that key yields an empty
 * list rather than null. The constructor and setter store the list reference they are given, and
 * the getter returns that same list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterAlertHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UtilityMeterAlertHistory {

    @SerializedName("Status")
    @Expose
    private long status;
    /**
     * Changes made through the list returned by the getter act on this object's own list.
     */
    @SerializedName("UserAlertHistory")
    @Expose
    private List<UserAlertHistory> userAlertHistory = new ArrayList<UserAlertHistory>();

    public UtilityMeterAlertHistory() {
    }

    public UtilityMeterAlertHistory(long status, List<UserAlertHistory> userAlertHistory) {
        super();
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
