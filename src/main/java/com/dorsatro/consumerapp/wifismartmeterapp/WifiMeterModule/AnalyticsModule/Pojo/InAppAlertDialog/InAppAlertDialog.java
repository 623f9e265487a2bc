/*
 * Gson maps the in-app alerts response onto these fields by their serialized keys, and the getters
 * and setters only read and replace them. A key missing from the JSON keeps its field's initial
 * value: no status, an empty alert list and a checkout flag of false.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the in-app alerts request: the alerts to show over the analytics screen and whether
 * the checkout sheet is to be shown.
 */
public class InAppAlertDialog {

    /**
     * Stays null when the response has no "Status" key, so callers that unbox it must check for
     * null first.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("InAppAlerts")
    @Expose
    private List<InAppAlert> inAppAlerts = new ArrayList<>();
    /**
     * Boxed Boolean, so unboxing it fails if the JSON holds an explicit null for this key.
     */
    @SerializedName("ShowCheckoutInformation")
    @Expose
    private Boolean showCheckoutInformation = false;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<InAppAlert> getInAppAlerts() {
        return inAppAlerts;
    }

    public void setInAppAlerts(List<InAppAlert> inAppAlerts) {
        this.inAppAlerts = inAppAlerts;
    }

    public Boolean getShowCheckoutInformation() {
        return showCheckoutInformation;
    }

    public void setShowCheckoutInformation(Boolean showCheckoutInformation) {
        this.showCheckoutInformation = showCheckoutInformation;
    }

}
