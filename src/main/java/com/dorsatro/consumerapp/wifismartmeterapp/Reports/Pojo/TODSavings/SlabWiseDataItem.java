/*
 * One time-of-day slab row from a savings report: the date and start and end times as text, the
 * energy used, and several price figures. These include the slab's current rate, totals with and
 * without slab pricing, and the saving. Gson binds each field to its snake-case key, and the
 * accessors only pass values through.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TODSavings;

import com.google.gson.annotations.SerializedName;

public class SlabWiseDataItem{

	@SerializedName("total_consumed_price")
	private double totalConsumedPrice;

	@SerializedName("price")
	private double price;

	/**
	 * The date and times stay as the server's strings; an absent key leaves them empty, while a
	 * JSON null sets them to null.
	 */
	@SerializedName("date")
	private String date="";

	@SerializedName("start_time")
	private String startTime="";

	@SerializedName("end_time")
	private String endTime="";

	@SerializedName("total_kwh")
	private double totalKwh;

	@SerializedName("current_slab_price")
	private double currentSlabPrice;

	@SerializedName("total_price_with_slab")
	private double totalPriceWithSlab;

	/**
	 * Stored as received; nothing in this class computes it from the price fields, so any
	 * agreement between them rests on the server.
	 */
	@SerializedName("total_savings")
	private double totalSavings;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public String getStartTime(){
		return startTime;
	}

	public void setTotalConsumedPrice(double totalConsumedPrice){
		this.totalConsumedPrice = totalConsumedPrice;
	}

	public double getTotalConsumedPrice(){
		return totalConsumedPrice;
	}

	public void setTotalPriceWithSlab(double totalPriceWithSlab){
		this.totalPriceWithSlab = totalPriceWithSlab;
	}

	public double getTotalPriceWithSlab(){
		return totalPriceWithSlab;
	}

	public void setCurrentSlabPrice(double currentSlabPrice){
		this.currentSlabPrice = currentSlabPrice;
	}

	public double getCurrentSlabPrice(){
		return currentSlabPrice;
	}

	public void setTotalSavings(double totalSavings){
		this.totalSavings = totalSavings;
	}

	public double getTotalSavings(){
		return totalSavings;
	}

	public void setPrice(double price){
		this.price = price;
	}

	public double getPrice(){
		return price;
	}

	public void setEndTime(String endTime){
		this.endTime = endTime;
	}

	public String getEndTime(){
		return endTime;
	}

	public void setTotalKwh(double totalKwh){
		this.totalKwh = totalKwh;
	}

	public double getTotalKwh(){
		return totalKwh;
	}

}
