/*
 * Gson model for one alert: its id, seen flag, meter name, type, time, serial number, statement
 * and output data. AlertsSeenStatusNotify sends the id and serial number to the server and sets
 * the seen flag here once the server answers with status 0. CustomAlertsMarkerView reads its graph
 * data from alertOutput.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertsInfo {


    /**
     * Boxed, so it is null when "alert_id" is absent.
     */
    @SerializedName("alert_id")
    @Expose
    private Long alertId;

    /**
     * Primitive, so a missing "is_seen" reads as false, i.e. unseen.
     */
    @SerializedName("is_seen")
    @Expose
    private boolean isSeen;

    /**
     * The string fields start empty, so a missing key yields "" rather than null; an explicit JSON
     * null still sets null.
     */
    @SerializedName("alert_meter_name")
    @Expose
    private String alertMeterName = "";

    @SerializedName("alert_type")
    @Expose
    private String alertType = "";

    @SerializedName("alert_time")
    @Expose
    private String alertTime = "";


    @SerializedName("alert_serial_no")
    @Expose
    private String alertSerialNo = "";


    @SerializedName("alert_statement")
    @Expose
    private String alertStatement = "";

    /**
     * Null when absent; the chart marker dereferences it and its graphical data in its
     * constructor.
     */
    @SerializedName("alert_output")
    @Expose
    private AlertOutput alertOutput;


    public String getAlertMeterName() {
        return alertMeterName;
    }

    public void setAlertMeterName(String alertMeterName) {
        this.alertMeterName = alertMeterName;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }


    public Long getAlertId() {
        return alertId;
    }

    public void setAlertId(Long alertId) {
        this.alertId = alertId;
    }



    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getAlertSerialNo() {
        return alertSerialNo;
    }

    public void setAlertSerialNo(String alertSerialNo) {
        this.alertSerialNo = alertSerialNo;
    }

    public AlertOutput getAlertOutput() {
        return alertOutput;
    }

    public void setAlertOutput(AlertOutput alertOutput) {
        this.alertOutput = alertOutput;
    }

    public String getAlertStatement() {
        return alertStatement;
    }

    public void setAlertStatement(String alertStatement) {
        this.alertStatement = alertStatement;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

}
