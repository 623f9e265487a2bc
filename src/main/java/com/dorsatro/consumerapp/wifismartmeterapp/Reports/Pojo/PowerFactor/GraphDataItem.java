package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.PowerFactor;

import com.google.gson.annotations.SerializedName;

/**
 * One chart point: the average power factor of a day or month. The date is kept as the raw
 * "yyyy-MM-dd" string from the JSON.
 */
public class GraphDataItem{

	@SerializedName("date")
	private String date = "";

	@SerializedName("avg_pf")
	private double avgPf;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setAvgPf(double avgPf){
		this.avgPf = avgPf;
	}

	public double getAvgPf(){
		return avgPf;
	}
}
