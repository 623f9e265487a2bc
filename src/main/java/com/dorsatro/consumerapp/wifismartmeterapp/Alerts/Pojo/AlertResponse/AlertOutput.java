/*
 * Gson model for an alert's "alert_output" object, grouping its descriptive, graphical and setting
 * sections. Each section is null when its key is absent from the JSON. Callers such as the chart
 * marker, which reads getGraphicalData without a check, therefore depend on the server sending it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertOutput {

    @SerializedName("descriptive_data")
    @Expose
    private DescriptiveData descriptiveData;
    @SerializedName("graphical_data")
    @Expose
    private GraphicalData graphicalData;
    @SerializedName("setting_data")
    @Expose
    private SettingData settingData;

    public DescriptiveData getDescriptiveData() {
        return descriptiveData;
    }

    public void setDescriptiveData(DescriptiveData descriptiveData) {
        this.descriptiveData = descriptiveData;
    }

    public GraphicalData getGraphicalData() {
        return graphicalData;
    }

    public void setGraphicalData(GraphicalData graphicalData) {
        this.graphicalData = graphicalData;
    }

    public SettingData getSettingData() {
        return settingData;
    }

    public void setSettingData(SettingData settingData) {
        this.settingData = settingData;
    }

}
