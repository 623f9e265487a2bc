/*
 * Gson model describing how an alert is charted: the graph type, the frequency of its points and
 * the nested graph data. The marker view switches on graph type ("grouped_bar_graph" or
 * "limit_line_graph"). It picks its label format from frequency ("daily", "month" or "hourly").
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphicalData {

    @SerializedName("graph_type")
    @Expose
    private String graphType = "";

    @SerializedName("graph_data")
    @Expose
    private GraphData graphData;

    /**
     * Plain strings under the same "data_1" and "data_2" keys that GraphData maps to point lists;
     * the two classes read different JSON objects.
     */
    @SerializedName("data_1")
    @Expose
    private String data1 = "";

    @SerializedName("data_2")
    @Expose
    private String data2 = "";

    @SerializedName("frequency")
    @Expose
    private String frequency = "";


    public String getGraphType() {
        return graphType;
    }

    public void setGraphType(String graphType) {
        this.graphType = graphType;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public GraphData getGraphData() {
        return graphData;
    }

    public void setGraphData(GraphData graphData) {
        this.graphData = graphData;
    }

}
