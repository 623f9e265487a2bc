/*
 * Leaf of the complaint tree, pairing a SubLevelCode with its MainSubTitle. Gson fills it from
 * each element of a SubCategoryList's SubList array, and both strings default to empty when a key
 * is missing.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubList {

    @SerializedName("SubLevelCode")
    @Expose
    private String SubLevelCode = "";
    @SerializedName("MainSubTitle")
    @Expose
    private String MainSubTitle = "";

    public SubList() {
    }

    /**
     * Stores both values as given, including null.
     */
    public SubList(String SubLevelCode, String MainSubTitle) {
        super();
        this.SubLevelCode = SubLevelCode;
        this.MainSubTitle = MainSubTitle;
    }

    public String getSubLevelCode() {
        return SubLevelCode;
    }

    public void setSubLevelCode(String SubLevelCode) {
        this.SubLevelCode = SubLevelCode;
    }

    public String getMainSubTitle() {
        return MainSubTitle;
    }

    public void setMainSubTitle(String MainSubTitle) {
        this.MainSubTitle = MainSubTitle;
    }

}
