package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportSubscriptionHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Report subscription history: one RechargeInfo per plan bought. An absent recharge_info reads
 * as an empty list.
 */
public class ReportSubscriptionHistory {

    @SerializedName("recharge_info")
    @Expose
    private List<RechargeInfo> rechargeInfo = new ArrayList<>();

    public List<RechargeInfo> getRechargeInfo() {
        return rechargeInfo;
    }

    public void setRechargeInfo(List<RechargeInfo> rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
    }
}
