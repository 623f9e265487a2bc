/*
 * Gson response for a best-day savings report: a numeric status, a list of summary items and a
 * list of chart points, each list keeping the JSON array order.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.BestDaySavings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BestDaySavingsResponse{

	/**
	 * Declared int, so Gson rejects a fractional status such as 1.5 with a JsonSyntaxException
	 * instead of truncating it.
	 */
	@SerializedName("Status")
	private int status;

	@SerializedName("ConsolidateResult")
	private List<ConsolidateResultItem> consolidateResult = new ArrayList<>();

	@SerializedName("GraphData")
	private List<GraphDataItem> graphData = new ArrayList<>();

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setConsolidateResult(List<ConsolidateResultItem> consolidateResult){
		this.consolidateResult = consolidateResult;
	}

	public List<ConsolidateResultItem> getConsolidateResult(){
		return consolidateResult;
	}

	public void setGraphData(List<GraphDataItem> graphData){
		this.graphData = graphData;
	}

	public List<GraphDataItem> getGraphData(){
		return graphData;
	}
}
