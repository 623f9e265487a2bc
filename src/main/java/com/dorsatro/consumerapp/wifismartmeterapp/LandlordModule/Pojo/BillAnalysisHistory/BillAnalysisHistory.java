/*
 * Gson maps a JSON response envelope onto these three fields, matching keys through
 * @SerializedName; the payload sits in data and the status in responseDetail and responseCode.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.BillAnalysisHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillAnalysisHistory {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("responseDetail")
    @Expose
    private String responseDetail;
    /**
     * Boxed Integer, so a response without responseCode leaves this null rather than 0, and
     * unboxing it into an int would then throw.
     */
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getResponseDetail() {
        return responseDetail;
    }

    public void setResponseDetail(String responseDetail) {
        this.responseDetail = responseDetail;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }
}
