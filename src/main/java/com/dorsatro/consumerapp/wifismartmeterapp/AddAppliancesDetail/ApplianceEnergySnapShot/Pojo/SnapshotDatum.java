/*
 * One entry of a snapshot history response, read by Gson: an id, a from/to window, the appliance
 * on and off times, energy consumed, the consumer's unit price, tags and notes. Every value,
 * numeric ones included, is held as the string received, so callers parse what they need and
 * handle null for any key the response left out.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnapshotDatum {

    /**
     * These five fields have package access instead of private; Gson reads and writes them the
     * same way, but code in the same package can also change them without going through the
     * setters.
     */
    @SerializedName("appliance_turned_off_datetime")
    @Expose
    String appliance_turned_off_datetime;
    @SerializedName("appliance_turned_on_datetime")
    @Expose
    String appliance_turned_on_datetime;
    @SerializedName("from_datetime")
    @Expose
    String from_datetime;
    @SerializedName("to_datetime")
    @Expose
    String to_datetime;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("id")
    @Expose
    String id;
    /**
     * Kept as a string, so arithmetic needs a parse such as Double.parseDouble, which throws on
     * null or non-numeric text.
     */
    @SerializedName("energy_consumed")
    @Expose
    private String energyConsumed;
    @SerializedName("snapshot_timestamp")
    @Expose
    private String snapshotTimestamp;
    /**
     * A single string, not a list; Gson cannot read a JSON array of tags into this field.
     */
    @SerializedName("snapshot_tags")
    @Expose
    private String snapshotTags;
    /**
     * Also a string, so getting a cost by pairing it with energyConsumed means parsing both.
     */
    @SerializedName("unit_price_of_consumer")
    @Expose
    private String unitPriceOfConsumer;

    public String getUnitPriceOfConsumer() {
        return unitPriceOfConsumer;
    }

    public void setUnitPriceOfConsumer(String unitPriceOfConsumer) {
        this.unitPriceOfConsumer = unitPriceOfConsumer;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSnapshotTags() {
        return snapshotTags;
    }

    public void setSnapshotTags(String snapshotTags) {
        this.snapshotTags = snapshotTags;
    }

    public String getEnergyConsumed() {
        return energyConsumed;
    }

    public void setEnergyConsumed(String energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    public String getSnapshotTimestamp() {
        return snapshotTimestamp;
    }

    public void setSnapshotTimestamp(String snapshotTimestamp) {
        this.snapshotTimestamp = snapshotTimestamp;
    }

    public String getFrom_datetime() {
        return from_datetime;
    }

    public void setFrom_datetime(String from_datetime) {
        this.from_datetime = from_datetime;
    }

    public String getTo_datetime() {
        return to_datetime;
    }

    public void setTo_datetime(String to_datetime) {
        this.to_datetime = to_datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppliance_turned_on_datetime() {
        return appliance_turned_on_datetime;
    }

    public void setAppliance_turned_on_datetime(String appliance_turned_on_datetime) {
        this.appliance_turned_on_datetime = appliance_turned_on_datetime;
    }

    public String getAppliance_turned_off_datetime() {
        return appliance_turned_off_datetime;
    }

    public void setAppliance_turned_off_datetime(String appliance_turned_off_datetime) {
        this.appliance_turned_off_datetime = appliance_turned_off_datetime;
    }
}
