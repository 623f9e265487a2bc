/*
 * Wraps a status value and a list of UserComplaintHistory entries read from JSON under the keys
 * Status and UserComplaintHistory. No constructor is declared, so Java's default one runs the
 * field initializer. The list is therefore empty rather than null when the key is missing.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComplaintHistory {

    @SerializedName("Status")
    @Expose
    private long status;
    @SerializedName("UserComplaintHistory")
    @Expose
    private List<UserComplaintHistory> userComplaintHistory = new ArrayList<>();

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<UserComplaintHistory> getUserComplaintHistory() {
        return userComplaintHistory;
    }

    public void setUserComplaintHistory(List<UserComplaintHistory> userComplaintHistory) {
        this.userComplaintHistory = userComplaintHistory;
    }

}
