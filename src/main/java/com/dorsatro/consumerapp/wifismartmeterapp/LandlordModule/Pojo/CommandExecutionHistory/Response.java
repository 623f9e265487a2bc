/*
 * One row of command-execution history as Gson reads it from JSON, with every field a String bound
 * to a snake_case key. Numeric-looking values such as amount or id arrive as text, so a JSON
 * number 250 becomes "250" and callers must parse before doing arithmetic.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    /**
     * Floor and room numbers are text, so sorting them compares character by character and "10"
     * sorts before "9".
     */
    @SerializedName("floor_no")
    @Expose
    private String floorNo;
    @SerializedName("room_no")
    @Expose
    private String roomNo;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sc_no")
    @Expose
    private String scNo;
    @SerializedName("feature_status")
    @Expose
    private String featureStatus;
    @SerializedName("feature_name")
    @Expose
    private String featureName;
    @SerializedName("meter_ip")
    @Expose
    private String meterIp;
    @SerializedName("meter_serial")
    @Expose
    private String meterSerial;
    /**
     * The JSON key is requested_by while the field and accessors say requestBy, so a search by key
     * will not find the getter name.
     */
    @SerializedName("requested_by")
    @Expose
    private String requestBy;
    /**
     * A missing or null amount leaves this null, not "0"; calling string methods on it without a
     * check would throw.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * relay_control and deassigned_user keep the JSON key's underscores in their field and
     * accessor names.
     */
    @SerializedName("relay_control")
    @Expose
    private String relay_control;
    @SerializedName("deassigned_user")
    @Expose
    private String deassigned_user;
    /**
     * Bound to the key command_initiation_time, not initiation_timestamp; the string is stored
     * unparsed, so its format is whatever the response sends.
     */
    @SerializedName("command_initiation_time")
    @Expose
    private String initiation_timestamp;

    public String getDeassigned_user() {
        return deassigned_user;
    }

    public void setDeassigned_user(String deassigned_user) {
        this.deassigned_user = deassigned_user;
    }

    public String getRelay_control() {
        return relay_control;
    }

    public void setRelay_control(String relay_control) {
        this.relay_control = relay_control;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestBy() {
        return requestBy;
    }

    public void setRequestBy(String requestBy) {
        this.requestBy = requestBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScNo() {
        return scNo;
    }

    public void setScNo(String scNo) {
        this.scNo = scNo;
    }

    public String getFeatureStatus() {
        return featureStatus;
    }

    public void setFeatureStatus(String featureStatus) {
        this.featureStatus = featureStatus;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getMeterIp() {
        return meterIp;
    }

    public void setMeterIp(String meterIp) {
        this.meterIp = meterIp;
    }

    public String getMeterSerial() {
        return meterSerial;
    }

    public void setMeterSerial(String meterSerial) {
        this.meterSerial = meterSerial;
    }
    public String getInitiation_timestamp() {
        return initiation_timestamp;
    }

    public void setInitiation_timestamp(String initiation_timestamp) {
        this.initiation_timestamp = initiation_timestamp;
    }

}
