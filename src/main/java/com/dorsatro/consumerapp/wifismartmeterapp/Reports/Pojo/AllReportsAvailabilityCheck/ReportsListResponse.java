/*
 * Top-level Gson response for report availability: a numeric status, a message string and one
 * TabsItem per tab.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportsListResponse{

	@SerializedName("Status")
	private int status;

	@SerializedName("NoDataMsgAllReport")
	private String noDataMsgAllReport = "";

	/**
	 * Empty by default so a missing Tabs key loops zero times; setTabs stores the given list, null
	 * included, and getTabs returns it uncopied.
	 */
	@SerializedName("Tabs")
	private List<TabsItem> tabs = new ArrayList<>();

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setNoDataMsgAllReport(String noDataMsgAllReport){
		this.noDataMsgAllReport = noDataMsgAllReport;
	}

	public String getNoDataMsgAllReport(){
		return noDataMsgAllReport;
	}

	public void setTabs(List<TabsItem> tabs){
		this.tabs = tabs;
	}

	public List<TabsItem> getTabs(){
		return tabs;
	}
}
