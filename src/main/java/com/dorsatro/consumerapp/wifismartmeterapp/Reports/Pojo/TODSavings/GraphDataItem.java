package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One stacked bar: the slab-wise consumption of one period. The date is kept as the raw
 * "yyyy-MM-dd" string from the JSON.
 */
public class GraphDataItem{

	@SerializedName("date")
	private String date = "";

	@SerializedName("slab_wise_data")
	private List<SlabWiseDataItem> slabWiseData = new ArrayList<SlabWiseDataItem>();

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setSlabWiseData(List<SlabWiseDataItem> slabWiseData){
		this.slabWiseData = slabWiseData;
	}

	public List<SlabWiseDataItem> getSlabWiseData(){
		return slabWiseData;
	}
}
