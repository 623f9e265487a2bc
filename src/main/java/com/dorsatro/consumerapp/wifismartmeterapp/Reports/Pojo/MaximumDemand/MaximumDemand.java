/*
 * Holds the maximum demand report as Gson reads it: a status code, consolidated results and a
 * GraphDatum per chart point, each with an md_value and a raw date string.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.MaximumDemand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Maximum demand report response. The keys start with capitals ("Status", "ConsolidateResult",
 * "GraphData") like the other report responses. Absent lists stay empty.
 */
public class MaximumDemand {

    /**
     * A missing Status leaves 0, the int default.
     */
    @SerializedName("Status")
    @Expose
    private int status;

    @SerializedName("ConsolidateResult")
    @Expose
    private List<ConsolidateResult> consolidateResult = new ArrayList<>();

    /**
     * Each entry's mdValue reads as 0 when md_value is absent.
     */
    @SerializedName("GraphData")
    @Expose
    private List<GraphDatum> graphData = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ConsolidateResult> getConsolidateResult() {
        return consolidateResult;
    }

    public void setConsolidateResult(List<ConsolidateResult> consolidateResult) {
        this.consolidateResult = consolidateResult;
    }

    public List<GraphDatum> getGraphData() {
        return graphData;
    }

    /**
     * Replaces the list reference directly; a null here comes back from getGraphData as null.
     */
    public void setGraphData(List<GraphDatum> graphData) {
        this.graphData = graphData;
    }
}
