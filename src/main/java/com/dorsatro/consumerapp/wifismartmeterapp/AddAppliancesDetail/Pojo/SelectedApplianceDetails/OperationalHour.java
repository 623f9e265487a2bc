package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One operational hours slot of a saved appliance. Both times are raw "HH:mm:ss" strings, the
 * form the add-appliance screen builds them in.
 */
public class OperationalHour {
  @SerializedName("start_time")
  @Expose
  private String startTime = "";

  @SerializedName("end_time")
  @Expose
  private String endTime = "";

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }
}
