package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.MaximumDemand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chart point: the maximum demand of a day or month. The date stays the raw "yyyy-MM-dd"
 * string.
 */
public class GraphDatum {

    @SerializedName("md_value")
    @Expose
    private double mdValue;

    @SerializedName("date")
    @Expose
    private String date = "";

    public double getMdValue() {
        return mdValue;
    }

    public void setMdValue(double mdValue) {
        this.mdValue = mdValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
