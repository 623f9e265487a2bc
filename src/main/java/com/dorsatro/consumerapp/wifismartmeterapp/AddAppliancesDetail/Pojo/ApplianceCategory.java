/*
 * Holds one appliance category from a JSON payload that Gson maps by the @SerializedName keys. The
 * field initializers run when Gson uses the implicit no-arg constructor, so a key missing from the
 * JSON leaves an empty string or zero rather than null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplianceCategory {

    @SerializedName("ApplianceType")
    @Expose
    private String applianceType="";
    @SerializedName("Url")
    @Expose
    private String url="";
    /**
     * Stays 0 when the JSON has no ApplianceCount key, so callers can unbox it without a null
     * check in that case.
     */
    @SerializedName("ApplianceCount")
    @Expose
    private Integer applianceCount=0;
    /**
     * The capitalised Java name has no effect on the mapping because the annotation fixes the JSON
     * key.
     */
    @SerializedName("DefaultTags")
    @Expose
    private String DefaultTags="";

    public String getApplianceType() {
        return applianceType;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getApplianceCount() {
        return applianceCount;
    }

    public void setApplianceCount(Integer applianceCount) {
        this.applianceCount = applianceCount;
    }

    public String getDefaultTags() {
        return DefaultTags;
    }

    public void setDefaultTags(String defaultTags) {
        DefaultTags = defaultTags;
    }
}
