/*
 * Gson model for the most recent snapshot attached to an ApplianceDetail. Every field is a String
 * without an initializer, so each one is null when its key is missing. Values that look numeric,
 * such as energy consumed and unit price, stay as text here. Parse them before doing any
 * arithmetic.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestSnapshotData {
  @SerializedName("energy_consumed")
  @Expose
  private String energy_consumed;

  @SerializedName("notes")
  @Expose
  private String notes;

  @SerializedName("snapshot_tags")
  @Expose
  private String snapshot_tags;

  /**
   * The timestamp is kept as raw text and is not parsed in this class.
   */
  @SerializedName("snapshot_timestamp")
  @Expose
  private String snapshot_timestamp;

  /**
   * Stored as a String, so a malformed or missing price only fails when a caller parses it.
   */
  @SerializedName("unit_price_of_consumer")
  @Expose
  private String unit_price_of_consumer;

  public void setUnit_price_of_consumer(String unit_price_of_consumer) {
    this.unit_price_of_consumer = unit_price_of_consumer;
  }

  public String getUnit_price_of_consumer() {
    return unit_price_of_consumer;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getNotes() {
    return notes;
  }

  public void setSnapshot_tags(String snapshot_tags) {
    this.snapshot_tags = snapshot_tags;
  }

  public String getSnapshot_tags() {
    return snapshot_tags;
  }

  public void setEnergy_consumed(String energy_consumed) {
    this.energy_consumed = energy_consumed;
  }

  public String getEnergy_consumed() {
    return energy_consumed;
  }

  public void setSnapshot_timestamp(String snapshot_timestamp) {
    this.snapshot_timestamp = snapshot_timestamp;
  }

  public String getSnapshot_timestamp() {
    return snapshot_timestamp;
  }
}
