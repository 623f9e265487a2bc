package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the saved appliances of one type on a meter. An absent "ApplianceDetails" reads
 * as an empty list.
 */
public class SelectedApplianceDetail {
  @SerializedName("ApplianceDetails")
  @Expose
  private List<ApplianceDetail> applianceDetails = new ArrayList<>();

  public List<ApplianceDetail> getApplianceDetails() {
    return applianceDetails;
  }

  public void setApplianceDetails(List<ApplianceDetail> applianceDetails) {
    this.applianceDetails = applianceDetails;
  }
}
