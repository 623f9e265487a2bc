/*
 * Gson model of a recharge-history reply holding an integer status and the list under
 * "recharge_info". The list field starts empty, so a reply without that key yields an empty list
 * rather than null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RechargeHistory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryResponse {

    @SerializedName("status")
    private int status;


    public void setRechargeInfo(List<RechargeInfoItem> rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
    }

    public List<RechargeInfoItem> getRechargeInfo() {
        return rechargeInfo;
    }

    @SerializedName("recharge_info")
    private List<RechargeInfoItem> rechargeInfo=new ArrayList<>();


    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

}
