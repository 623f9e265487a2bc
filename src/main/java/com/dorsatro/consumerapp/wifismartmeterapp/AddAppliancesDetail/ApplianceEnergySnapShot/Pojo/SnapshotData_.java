/*
 * Flat record of one appliance snapshot, filled by Gson from a JSON object whose keys each
 * @SerializedName maps to a camel-case field. The snapshot is identified by appliance id and meter
 * serial, every datetime is kept as the raw string received, and the record holds max and average
 * total active power for the three intervals a_to_b, b_to_c and c_to_d, plus two consumed-power
 * values. All numbers are boxed Double, so an absent key reads back as null rather than 0.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnapshotData_ {

    @SerializedName("appliance_id")
    @Expose
    private String applianceId;
    /**
     * Nullable: code that unboxes this or any other Double getter into a primitive double throws
     * NullPointerException when the response omitted the key.
     */
    @SerializedName("c_to_d_max_total_active_power")
    @Expose
    private Double cToDMaxTotalActivePower;
    @SerializedName("b_to_c_max_total_active_power")
    @Expose
    private Double bToCMaxTotalActivePower;
    /**
     * Stored unparsed; comparing it with the other datetime strings needs a format agreed with the
     * sender, since nothing here parses or checks it.
     */
    @SerializedName("snapshot_init_datetime")
    @Expose
    private String snapshotInitDatetime;
    @SerializedName("c_to_d_avg_total_active_power")
    @Expose
    private Double cToDAvgTotalActivePower;
    @SerializedName("appliance_turned_off_datetime")
    @Expose
    private String applianceTurnedOffDatetime;
    /**
     * Each max and avg is stored as sent; no check relates a max to its matching average or one
     * interval to the next.
     */
    @SerializedName("a_to_b_max_total_active_power")
    @Expose
    private Double aToBMaxTotalActivePower;
    @SerializedName("appliance_turned_on_datetime")
    @Expose
    private String applianceTurnedOnDatetime;
    @SerializedName("snapshot_end_datetime")
    @Expose
    private String snapshotEndDatetime;
    @SerializedName("b_to_c_avg_total_active_power")
    @Expose
    private Double bToCAvgTotalActivePower;
    @SerializedName("meter_serial")
    @Expose
    private String meterSerial;
    @SerializedName("a_to_b_avg_total_active_power")
    @Expose
    private Double aToBAvgTotalActivePower;
    /**
     * The two consumed values are stored separately and nothing here combines them, so any total
     * computed from them must handle either one being null.
     */
    @SerializedName("appliance_power_consumed_2")
    @Expose
    private Double appliancePowerConsumed2;
    @SerializedName("appliance_power_consumed_1")
    @Expose
    private Double appliancePowerConsumed1;

    public String getApplianceId() {
        return applianceId;
    }

    public void setApplianceId(String applianceId) {
        this.applianceId = applianceId;
    }

    public Double getCToDMaxTotalActivePower() {
        return cToDMaxTotalActivePower;
    }

    /**
     * Setters accept null, which a later Gson serialisation writes out or drops depending on the
     * Gson instance's serializeNulls setting.
     */
    public void setCToDMaxTotalActivePower(Double cToDMaxTotalActivePower) {
        this.cToDMaxTotalActivePower = cToDMaxTotalActivePower;
    }

    public Double getBToCMaxTotalActivePower() {
        return bToCMaxTotalActivePower;
    }

    public void setBToCMaxTotalActivePower(Double bToCMaxTotalActivePower) {
        this.bToCMaxTotalActivePower = bToCMaxTotalActivePower;
    }

    public String getSnapshotInitDatetime() {
        return snapshotInitDatetime;
    }

    public void setSnapshotInitDatetime(String snapshotInitDatetime) {
        this.snapshotInitDatetime = snapshotInitDatetime;
    }

    public Double getCToDAvgTotalActivePower() {
        return cToDAvgTotalActivePower;
    }

    public void setCToDAvgTotalActivePower(Double cToDAvgTotalActivePower) {
        this.cToDAvgTotalActivePower = cToDAvgTotalActivePower;
    }

    public String getApplianceTurnedOffDatetime() {
        return applianceTurnedOffDatetime;
    }

    public void setApplianceTurnedOffDatetime(String applianceTurnedOffDatetime) {
        this.applianceTurnedOffDatetime = applianceTurnedOffDatetime;
    }

    public Double getAToBMaxTotalActivePower() {
        return aToBMaxTotalActivePower;
    }

    public void setAToBMaxTotalActivePower(Double aToBMaxTotalActivePower) {
        this.aToBMaxTotalActivePower = aToBMaxTotalActivePower;
    }

    public String getApplianceTurnedOnDatetime() {
        return applianceTurnedOnDatetime;
    }

    public void setApplianceTurnedOnDatetime(String applianceTurnedOnDatetime) {
        this.applianceTurnedOnDatetime = applianceTurnedOnDatetime;
    }

    public String getSnapshotEndDatetime() {
        return snapshotEndDatetime;
    }

    public void setSnapshotEndDatetime(String snapshotEndDatetime) {
        this.snapshotEndDatetime = snapshotEndDatetime;
    }

    public Double getBToCAvgTotalActivePower() {
        return bToCAvgTotalActivePower;
    }

    public void setBToCAvgTotalActivePower(Double bToCAvgTotalActivePower) {
        this.bToCAvgTotalActivePower = bToCAvgTotalActivePower;
    }

    public String getMeterSerial() {
        return meterSerial;
    }

    public void setMeterSerial(String meterSerial) {
        this.meterSerial = meterSerial;
    }

    public Double getAToBAvgTotalActivePower() {
        return aToBAvgTotalActivePower;
    }

    public void setAToBAvgTotalActivePower(Double aToBAvgTotalActivePower) {
        this.aToBAvgTotalActivePower = aToBAvgTotalActivePower;
    }

    public Double getAppliancePowerConsumed2() {
        return appliancePowerConsumed2;
    }

    public void setAppliancePowerConsumed2(Double appliancePowerConsumed2) {
        this.appliancePowerConsumed2 = appliancePowerConsumed2;
    }

    public Double getAppliancePowerConsumed1() {
        return appliancePowerConsumed1;
    }

    public void setAppliancePowerConsumed1(Double appliancePowerConsumed1) {
        this.appliancePowerConsumed1 = appliancePowerConsumed1;
    }

}
