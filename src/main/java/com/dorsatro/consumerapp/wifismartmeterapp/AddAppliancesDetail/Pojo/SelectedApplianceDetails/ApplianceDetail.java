/*
 * Gson model for one selected appliance, including its images, power rating, operational hours and
 * the latest snapshot nested as a LatestSnapshotData object. String and list fields default to
 * empty values. The boxed numeric fields and the snapshot have no initializer, so they stay null
 * when their keys are absent. Callers must null-check these before unboxing. The getters return
 * the stored lists themselves, so a caller's edits change this object.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApplianceDetail {
  @SerializedName("ApplianceType")
  @Expose
  private String applianceType = "";

  /**
   * A list of name strings, empty rather than null when the key is missing.
   */
  @SerializedName("ImageName")
  @Expose
  private List<String> imageName = new ArrayList<>();

  /**
   * Null when absent; unboxing it to a float without a check throws a NullPointerException.
   */
  @SerializedName("PowerRatingValue")
  @Expose
  private Float powerRatingValue;

  @SerializedName("ApplianceName")
  @Expose
  private String applianceName = "";

  @SerializedName("ApplianceLocation")
  @Expose
  private String applianceLocation = "";

  /**
   * Each element is deserialized into an OperationalHour entry; the list is empty when the key is
   * missing.
   */
  @SerializedName("OperationalHour")
  @Expose
  private List<OperationalHour> operationalHour = new ArrayList<>();

  @SerializedName("PowerRatingUnit")
  @Expose
  private String powerRatingUnit = "";

  @SerializedName("InputDate")
  @Expose
  private String inputDate = "";

  /**
   * Unlike ApplianceCategory, this count has no default and may be null.
   */
  @SerializedName("ApplianceCount")
  @Expose
  private Integer applianceCount;

  @SerializedName("ModelNumber")
  @Expose
  private String modelNumber = "";

  @SerializedName("id")
  @Expose
  private Integer id;

  /**
   * The field name mirrors the snake_case JSON key exactly. It is a boxed Integer, so it may be
   * null when the key is absent.
   */
  @SerializedName("is_appliance_snapshots_available")
  @Expose
  private Integer is_appliance_snapshots_available;

  @SerializedName("BrandName")
  @Expose
  private String BrandName = "";

  @SerializedName("ApplianceTonnage")
  @Expose
  private String ApplianceTonnage = "";

  /**
   * Gson calls this no-arg constructor, which is why the field initializers above apply during
   * deserialization.
   */
  public ApplianceDetail(){}

  public String getApplianceType() {
    return applianceType;
  }

  public void setApplianceType(String applianceType) {
    this.applianceType = applianceType;
  }

  /**
   * Returns the live list rather than a copy.
   */
  public List<String> getImageName() {
    return imageName;
  }

  public void setImageName(List<String> imageName) {
    this.imageName = imageName;
  }

  public Float getPowerRatingValue() {
    return powerRatingValue;
  }

  public void setPowerRatingValue(Float powerRatingValue) {
    this.powerRatingValue = powerRatingValue;
  }

  public String getApplianceName() {
    return applianceName;
  }

  public void setApplianceName(String applianceName) {
    this.applianceName = applianceName;
  }

  public List<OperationalHour> getOperationalHour() {
    return operationalHour;
  }

  public void setOperationalHour(List<OperationalHour> operationalHour) {
    this.operationalHour = operationalHour;
  }

  public String getPowerRatingUnit() {
    return powerRatingUnit;
  }

  public void setPowerRatingUnit(String powerRatingUnit) {
    this.powerRatingUnit = powerRatingUnit;
  }

  public String getInputDate() {
    return inputDate;
  }

  public void setInputDate(String inputDate) {
    this.inputDate = inputDate;
  }

  public Integer getApplianceCount() {
    return applianceCount;
  }

  public void setApplianceCount(Integer applianceCount) {
    this.applianceCount = applianceCount;
  }

  public String getModelNumber() {
    return modelNumber;
  }

  public void setModelNumber(String modelNumber) {
    this.modelNumber = modelNumber;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getIs_appliance_snapshots_available() {
    return is_appliance_snapshots_available;
  }

  public void setIs_appliance_snapshots_available(Integer is_appliance_snapshots_available) {
    this.is_appliance_snapshots_available = is_appliance_snapshots_available;
  }

  public String getApplianceTonnage() {
    return ApplianceTonnage;
  }

  public void setApplianceTonnage(String applianceTonnage) {
    ApplianceTonnage = applianceTonnage;
  }

  /**
   * Declared after the accessors but mapped like any other field, since Gson reads every annotated
   * field regardless of position. It is null when the response omits the snapshot.
   */
  @SerializedName("LatestSnapshotData")
  @Expose
  private LatestSnapshotData mLatestSnapshotData;

  public LatestSnapshotData getmLatestSnapshotData() {
    return mLatestSnapshotData;
  }

  public void setmLatestSnapshotData(LatestSnapshotData mLatestSnapshotData) {
    this.mLatestSnapshotData = mLatestSnapshotData;
  }

  public String getApplianceLocation() {
    return applianceLocation;
  }

  public void setApplianceLocation(String applianceLocation) {
    this.applianceLocation = applianceLocation;
  }

  public String getBrandName() {
    return BrandName;
  }

  public void setBrandName(String brandName) {
    BrandName = brandName;
  }
}
