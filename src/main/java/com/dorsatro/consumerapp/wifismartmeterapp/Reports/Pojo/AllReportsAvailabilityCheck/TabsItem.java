/*
 * Describes one report tab from the availability response: start and end strings, a list of
 * frequency names, two API-call strings, a mode, a default-click value, a report type and a
 * no-data message. Nothing here reads or acts on these values; they stay exactly as Gson parsed
 * them and the getters hand them back unchanged.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AllReportsAvailabilityCheck;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TabsItem{

	@SerializedName("StartDate")
	private String startDate = "";

	/**
	 * Keeps the order of the JSON array; an absent key leaves an empty list, and the getter
	 * returns the stored list itself, so edits made through it change this object.
	 */
	@SerializedName("FrequencyType")
	private List<String> frequencyType = new ArrayList<>();

	/**
	 * Both API-call fields are plain strings with no checks; Gson copies whatever text the JSON
	 * holds.
	 */
	@SerializedName("InputApiCall")
	private String inputApiCall = "";

	@SerializedName("Mode")
	private String mode = "";

	@SerializedName("NoDataMsg")
	private String noDataMsg = "";

	@SerializedName("DefaultClick")
	private String defaultClick = "";

	@SerializedName("EndDate")
	private String endDate = "";

	@SerializedName("ReportType")
	private String reportType = "";

	@SerializedName("RequestApiCall")
	private String requestApiCall = "";

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public String getStartDate(){
		return startDate;
	}

	public void setFrequencyType(List<String> frequencyType){
		this.frequencyType = frequencyType;
	}

	public List<String> getFrequencyType(){
		return frequencyType;
	}

	public void setInputApiCall(String inputApiCall){
		this.inputApiCall = inputApiCall;
	}

	public String getInputApiCall(){
		return inputApiCall;
	}

	public void setMode(String mode){
		this.mode = mode;
	}

	public String getMode(){
		return mode;
	}

	public void setNoDataMsg(String noDataMsg){
		this.noDataMsg = noDataMsg;
	}

	public String getNoDataMsg(){
		return noDataMsg;
	}

	public void setDefaultClick(String defaultClick){
		this.defaultClick = defaultClick;
	}

	public String getDefaultClick(){
		return defaultClick;
	}

	public void setEndDate(String endDate){
		this.endDate = endDate;
	}

	public String getEndDate(){
		return endDate;
	}

	public void setReportType(String reportType){
		this.reportType = reportType;
	}

	public String getReportType(){
		return reportType;
	}

	public void setRequestApiCall(String requestApiCall){
		this.requestApiCall = requestApiCall;
	}

	public String getRequestApiCall(){
		return requestApiCall;
	}
}
