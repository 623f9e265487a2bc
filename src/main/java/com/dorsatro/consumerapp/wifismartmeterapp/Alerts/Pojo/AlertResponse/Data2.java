package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point of the second alert series, drawn beside Data1 at the same index. yAxis is null
 * when "y_axis" is absent.
 */
public class Data2 {

    @SerializedName("y_axis")
    @Expose
    private Double yAxis;

    public Double getYAxis() {
        return yAxis;
    }

    public void setYAxis(Double yAxis) {
        this.yAxis = yAxis;
    }
}
