/*
 * Top-level shape of a power-factor report response: a numeric status plus a list of consolidated
 * summary rows and a list of graph entries. Gson matches each field to its capitalized JSON key.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.PowerFactor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PowerFactorResponse {

	@SerializedName("Status")
	private int status;

	/**
	 * Both lists start empty, so an absent key still gives callers something to iterate; the
	 * setters store the passed list itself rather than a copy.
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
