/*
 * Holds the middle level of the complaint tree: a MidLevelCode and SubTitle plus the SubList
 * entries beneath it. Gson fills it from the SubCategoryList array inside each ComplaintCategory.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryList {

    @SerializedName("MidLevelCode")
    @Expose
    private String MidLevelCode = "";

    @SerializedName("SubTitle")
    @Expose
    private String SubTitle = "";

    @SerializedName("SubList")
    @Expose
    private List<SubList> SubList = new ArrayList<>();

    public SubCategoryList() {
    }

    public SubCategoryList(String MidLevelCode, String SubTitle, List<SubList> SubList) {
        super();
        this.MidLevelCode = MidLevelCode;
        this.SubTitle = SubTitle;
        this.SubList = SubList;
    }

    public String getMidLevelCode() {
        return MidLevelCode;
    }

    public void setMidLevelCode(String MidLevelCode) {
        this.MidLevelCode = MidLevelCode;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    /**
     * Returns the live list, so callers that edit it edit this object. It is null only if null was
     * set or passed to the constructor.
     */
    public List<SubList> getSubList() {
        return SubList;
    }

    public void setSubList(List<SubList> SubList) {
        this.SubList = SubList;
    }

}
