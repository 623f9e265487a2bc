/*
 * Holds one consolidated time-of-day savings summary from JSON: a list of per-slab rows together
 * with totals for energy, price with and without slab rates, rebate and extra charges. Gson fills
 * everything from the keys. The class keeps the totals exactly as received and never derives them
 * from the slab rows, and nothing here checks that the two agree.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConsolidateResultItem{

	/**
	 * Starts empty, so a response without slab rows still iterates without a null check; the
	 * setter keeps the given list reference rather than copying it.
	 */
	@SerializedName("slab_wise_data")
	private List<SlabWiseDataItem> slabWiseData = new ArrayList<SlabWiseDataItem>();

	@SerializedName("total_price_according_slab")
	private double totalPriceAccordingSlab;

	@SerializedName("total_rebate")
	private double totalRebate;

	@SerializedName("total_extra_charges")
	private double totalExtraCharges;

	@SerializedName("total_price_without_slab")
	private double totalPriceWithoutSlab;

	@SerializedName("total_kwh")
	private double totalKwh;

	public void setSlabWiseData(List<SlabWiseDataItem> slabWiseData){
		this.slabWiseData = slabWiseData;
	}

	public List<SlabWiseDataItem> getSlabWiseData(){
		return slabWiseData;
	}

	public void setTotalPriceAccordingSlab(double totalPriceAccordingSlab){
		this.totalPriceAccordingSlab = totalPriceAccordingSlab;
	}

	public double getTotalPriceAccordingSlab(){
		return totalPriceAccordingSlab;
	}

	public void setTotalRebate(double totalRebate){
		this.totalRebate = totalRebate;
	}

	public double getTotalRebate(){
		return totalRebate;
	}

	public void setTotalExtraCharges(double totalExtraCharges){
		this.totalExtraCharges = totalExtraCharges;
	}

	public double getTotalExtraCharges(){
		return totalExtraCharges;
	}

	public void setTotalPriceWithoutSlab(double totalPriceWithoutSlab){
		this.totalPriceWithoutSlab = totalPriceWithoutSlab;
	}

	public double getTotalPriceWithoutSlab(){
		return totalPriceWithoutSlab;
	}

	public void setTotalKwh(double totalKwh){
		this.totalKwh = totalKwh;
	}

	public double getTotalKwh(){
		return totalKwh;
	}

}
