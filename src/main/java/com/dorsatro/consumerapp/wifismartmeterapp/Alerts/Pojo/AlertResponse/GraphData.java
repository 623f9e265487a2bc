/*
 * Gson model for the points behind an alert chart: a unit label, an optional limit value and two
 * point lists. CustomAlertsMarkerView indexes data_1 by the chart entry's x index to build its
 * tooltip.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GraphData {

    @SerializedName("unit_type")
    @Expose
    private String unitType = "";

    /**
     * A boxed Double, so it is null rather than 0 when no limit is sent.
     */
    @SerializedName("limit_line")
    @Expose
    private Double limitLine;

    /**
     * Both lists start empty, so size checks and loops work when a key is missing.
     */
    @SerializedName("data_1")
    @Expose
    private List<Data1> data1 = new ArrayList<>();

    @SerializedName("data_2")
    @Expose
    private List<Data2> data2 = new ArrayList<>();


    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public Double getLimitLine() {
        return limitLine;
    }

    public void setLimitLine(Double limitLine) {
        this.limitLine = limitLine;
    }

    public List<Data1> getData1() {
        return data1;
    }

    public void setData1(List<Data1> data1) {
        this.data1 = data1;
    }

    public List<Data2> getData2() {
        return data2;
    }

    public void setData2(List<Data2> data2) {
        this.data2 = data2;
    }




}
