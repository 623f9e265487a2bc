/*
 * Top-level object for a technical-loss report response: a numeric "Status", a list of
 * ConsolidateResultItem entries and a list of GraphDataItem points. Gson fills it from JSON and
 * callers then walk the two lists; the class itself does no checking.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TechnicalLossReportResponse{

	/**
	 * Defaults to 0 when the "Status" key is absent.
	 */
	@SerializedName("Status")
	private int status;

	@SerializedName("ConsolidateResult")
	private List<ConsolidateResultItem> consolidateResult;

	@SerializedName("GraphData")
	private List<GraphDataItem> graphData;

	/**
	 * Both lists start empty, so a response missing either key can be iterated without a null
	 * check; a null passed to a setter still replaces them.
	 */
	public TechnicalLossReportResponse(){
		consolidateResult = new ArrayList<>();
		graphData = new ArrayList<>();
	}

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
