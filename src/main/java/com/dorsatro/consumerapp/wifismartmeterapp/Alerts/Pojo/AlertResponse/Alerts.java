/*
 * Gson model for the alert list response: a status code, a message to show when no alerts exist,
 * and the alerts themselves.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Alerts {

    /**
     * Boxed, so it is null rather than 0 when "status" is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("no_data_msg_alerts")
    @Expose
    private String noDataMsgAlerts = "";

    /**
     * Starts as an empty list so callers can iterate when the key is missing; an explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("alerts_info")
    @Expose
    private List<AlertsInfo> alertsInfo = new ArrayList<>();


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNoDataMsgAlerts() {
        return noDataMsgAlerts;
    }

    public void setNoDataMsgAlerts(String noDataMsgAlerts) {
        this.noDataMsgAlerts = noDataMsgAlerts;
    }

    public List<AlertsInfo> getAlertsInfo() {
        return alertsInfo;
    }

    public void setAlertsInfo(List<AlertsInfo> alertsInfo) {
        this.alertsInfo = alertsInfo;
    }


}
