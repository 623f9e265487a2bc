/*
 * One chart point of the best-day savings report, which Gson fills by key: a date string with a
 * monthly kWh figure and a monthly price.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.BestDaySavings;

import com.google.gson.annotations.SerializedName;

public class GraphDataItem{

	/**
	 * Empty string when the key is absent.
	 */
	@SerializedName("date")
	private String date = "";

	@SerializedName("kwh_month")
	private double kwhMonth;

	@SerializedName("month_price")
	private double monthPrice;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setKwhMonth(double kwhMonth){
		this.kwhMonth = kwhMonth;
	}

	public double getKwhMonth(){
		return kwhMonth;
	}

	public void setMonthPrice(double monthPrice){
		this.monthPrice = monthPrice;
	}

	public double getMonthPrice(){
		return monthPrice;
	}
}
