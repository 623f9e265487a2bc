package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point of the first alert series. xAxis is the raw label (a date, an hour index or a week
 * name, by the graph's frequency); yAxis is null when "y_axis" is absent.
 */
public class Data1 {

    @SerializedName("x_axis")
    @Expose
    private String xAxis = "";

    @SerializedName("y_axis")
    @Expose
    private Double yAxis;

    public String getXAxis() {
        return xAxis;
    }

    public void setXAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    public Double getYAxis() {
        return yAxis;
    }

    public void setYAxis(Double yAxis) {
        this.yAxis = yAxis;
    }
}
