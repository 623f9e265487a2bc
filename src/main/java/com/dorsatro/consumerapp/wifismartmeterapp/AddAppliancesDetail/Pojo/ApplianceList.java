/*
 * Top-level Gson model for a response that carries a list of ApplianceCategory entries and a
 * status code.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApplianceList {

    /**
     * Starts as an empty list, so iterating is safe when the key is absent.
     */
    @SerializedName("ApplianceCategory")
    @Expose
    private List<ApplianceCategory> applianceCategory = new ArrayList<>();
    /**
     * Keeps -1 when the response has no Status key.
     */
    @SerializedName("Status")
    @Expose
    private Integer status=-1;

    public List<ApplianceCategory> getApplianceCategory() {
        return applianceCategory;
    }

    public void setApplianceCategory(List<ApplianceCategory> applianceCategory) {
        this.applianceCategory = applianceCategory;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
