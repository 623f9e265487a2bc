/*
 * Top-level time-of-day savings response: an integer status, a list of consolidated summaries and
 * a list of graph entries. Gson binds them to the capitalized keys Status, ConsolidateResult and
 * GraphData.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TODSavingsResponse {

	@SerializedName("Status")
	private int status;

	/**
	 * Both lists start empty, so callers see an empty list rather than null when a key is absent;
	 * the setters keep the list they are given.
	 */
	@SerializedName("ConsolidateResult")
	private List<ConsolidateResultItem> consolidateResult = new ArrayList<ConsolidateResultItem>();

	@SerializedName("GraphData")
	private List<GraphDataItem> graphData = new ArrayList<GraphDataItem>();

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
