/*
 * Holds one top-level complaint category that Gson fills from a JSON object whose keys match the
 * @SerializedName values. It also holds the category's nested subcategories: each category owns a
 * list of SubCategoryList entries, and each of those owns a list of SubList entries, forming a
 * three-level tree that QueryCategory carries in its ComplaintCategory list. Every field starts as
 * an empty string or an empty list, so a key missing from the JSON leaves a usable value rather
 * than null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComplaintCategory {

    @SerializedName("TopLevelCode")
    @Expose
    private String TopLevelCode = "";
    @SerializedName("Description")
    @Expose
    private String Description = "";
    @SerializedName("Title")
    @Expose
    private String Title = "";
    @SerializedName("ImageUrl")
    @Expose
    private String ImageUrl = "";
    /**
     * IsSubCategory, ProvideLatLong and IsSerialNoAvailable are kept as raw strings, and nothing
     * here turns them into booleans, so callers must compare the text themselves.
     */
    @SerializedName("IsSubCategory")
    @Expose
    private String IsSubCategory = "";
    @SerializedName("SubCategoryList")
    @Expose
    private List<SubCategoryList> SubCategoryList = new ArrayList<>();
    @SerializedName("ProvideLatLong")
    @Expose
    private String ProvideLatLong = "";
    @SerializedName("IsSerialNoAvailable")
    @Expose
    private String IsSerialNoAvailable = "";

    public ComplaintCategory() {
    }

    /**
     * Stores the given list reference directly, so later changes to that list show up here, and
     * passing null replaces the empty default with null.
     */
    public ComplaintCategory(String TopLevelCode, String Description, String Title, String ImageUrl, String IsSubCategory, List<SubCategoryList> SubCategoryList, String ProvideLatLong, String IsSerialNoAvailable) {
        super();
        this.TopLevelCode = TopLevelCode;
        this.Description = Description;
        this.Title = Title;
        this.ImageUrl = ImageUrl;
        this.IsSubCategory = IsSubCategory;
        this.SubCategoryList = SubCategoryList;
        this.ProvideLatLong = ProvideLatLong;
        this.IsSerialNoAvailable = IsSerialNoAvailable;
    }

    public String getTopLevelCode() {
        return TopLevelCode;
    }

    public void setTopLevelCode(String TopLevelCode) {
        this.TopLevelCode = TopLevelCode;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getIsSubCategory() {
        return IsSubCategory;
    }

    public void setIsSubCategory(String IsSubCategory) {
        this.IsSubCategory = IsSubCategory;
    }

    public List<SubCategoryList> getSubCategoryList() {
        return SubCategoryList;
    }

    public void setSubCategoryList(List<SubCategoryList> SubCategoryList) {
        this.SubCategoryList = SubCategoryList;
    }

    public String getProvideLatLong() {
        return ProvideLatLong;
    }

    public void setProvideLatLong(String ProvideLatLong) {
        this.ProvideLatLong = ProvideLatLong;
    }

    public String getIsSerialNoAvailable() {
        return IsSerialNoAvailable;
    }

    public void setIsSerialNoAvailable(String IsSerialNoAvailable) {
        this.IsSerialNoAvailable = IsSerialNoAvailable;
    }

}
