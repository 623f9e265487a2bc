/*
 * Models one alert entry parsed by Gson: read state, alert time, description, summary text, an
 * activity number, an id, and the meter's name, serial number and type. Gson fills the fields by
 * their @SerializedName keys through the no-argument constructor, and the nine-argument
 * constructor builds an entry directly in code. Getters and setters only read and write the fields
 * and do no checks.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Pojo.WifiSmartAlertHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAlertHistory {

    /**
     * readFlag, activitynumber and id are primitives, so a key missing from the JSON leaves false
     * or 0 rather than null.
     */
    @SerializedName("ReadFlag")
    @Expose
    private boolean readFlag;
    @SerializedName("AlertTime")
    @Expose
    private String alertTime;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The JSON key is "Activitynumber" with a lowercase n, and it must match exactly for Gson to
     * fill this field.
     */
    @SerializedName("Activitynumber")
    @Expose
    private long activitynumber;
    @SerializedName("MeterName")
    @Expose
    private String meterName;
    @SerializedName("SerialNo")
    @Expose
    private String serialNo;
    @SerializedName("MeterType")
    @Expose
    private String meterType;
    @SerializedName("Id")
    @Expose
    private long id;
    @SerializedName("SummaryText")
    @Expose
    private String summaryText;

    /**
     * No args constructor for use in serialization
     * 
     */
    public UserAlertHistory() {
    }

    /**
     * The arguments follow the field order from readFlag to summaryText and are stored without
     * checks; swapping two String arguments next to each other, such as meterName and serialNo,
     * would still compile.
     */
    public UserAlertHistory(boolean readFlag, String alertTime, String description, long activitynumber, String meterName, String serialNo, String meterType, long id, String summaryText) {
        this.readFlag = readFlag;
        this.alertTime = alertTime;
        this.description = description;
        this.activitynumber = activitynumber;
        this.meterName = meterName;
        this.serialNo = serialNo;
        this.meterType = meterType;
        this.id = id;
        this.summaryText = summaryText;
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
