package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.BillAnalysisHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data part of the bill analysis history: one Result per uploaded bill.
 */
public class Data {

    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }
}
