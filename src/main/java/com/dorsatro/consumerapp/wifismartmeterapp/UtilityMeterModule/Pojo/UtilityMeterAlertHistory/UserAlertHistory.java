/*
 * Gson model for one alert entry in an alert-history response. Each field is bound to its JSON key
 * by @SerializedName, and @Expose marks it for inclusion when Gson is built to honour that
 * annotation. A parsed list of these sits inside UtilityMeterAlertHistory, and callers read it
 * through the getters. Setters allow a field, such as the read flag, to be changed in place after
 * parsing.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterAlertHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAlertHistory {

/**
 * Defaults to false when the key is absent, because a primitive boolean cannot hold null.
 */
@SerializedName("ReadFlag")
@Expose
private boolean readFlag;
@SerializedName("AlertTime")
@Expose
private String alertTime = "";
@SerializedName("Description")
@Expose
private String description = "";
/**
 * The JSON key has a lower-case "n", so the annotation value must keep that exact spelling or the
 * field stays 0.
 */
@SerializedName("Activitynumber")
@Expose
private long activitynumber;
@SerializedName("MeterName")
@Expose
private String meterName = "";

    @SerializedName("SummaryText")
    @Expose
    private String summaryText = "";

@SerializedName("SerialNo")
@Expose
private String serialNo = "";
@SerializedName("MeterType")
@Expose
private String meterType = "";
@SerializedName("Id")
@Expose
private long id;
    /**
     * Gson can build the object through this constructor, so the field initialisers run first and
     * any string key missing from the payload is left as "" rather than null.
     */
    public UserAlertHistory() {
    }

    /**
     * The summary text is the last parameter even though its field is declared in the middle, and
     * it follows several other String parameters; since these all share a type, a misordered call
     * compiles and fills the wrong fields.
     */
    public UserAlertHistory(boolean readFlag, String alertTime, String description, long activitynumber, String meterName, String serialNo, String meterType, long id,String summarytext) {
        super();
        this.readFlag = readFlag;
        this.alertTime = alertTime;
        this.description = description;
        this.activitynumber = activitynumber;
        this.meterName = meterName;
        this.serialNo = serialNo;
        this.meterType = meterType;
        this.id = id;
        this.summaryText = summarytext;

    }
    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }


    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getActivitynumber() {
        return activitynumber;
    }

    public void setActivitynumber(long activitynumber) {
        this.activitynumber = activitynumber;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }
}
