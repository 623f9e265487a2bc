/*
 * One summary entry of the best-day savings report: a budget, potential and saved amounts, a
 * best-day string, and progress figures for the best day and for the month, each given both in kWh
 * and in price. Values are stored exactly as parsed, and no method relates one to another.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.BestDaySavings;

import com.google.gson.annotations.SerializedName;

public class ConsolidateResultItem{

	/**
	 * The only integer field: a JSON value like 250 parses, but 250.5 makes Gson throw
	 * JsonSyntaxException, which stops the parse of the enclosing response.
	 */
	@SerializedName("budget")
	private int budget;

	@SerializedName("potential")
	private double potential;

	@SerializedName("progress_best_day_kwh")
	private double progressBestDayKwh;

	@SerializedName("progress_best_day_price")
	private double progressBestDayPrice;

	@SerializedName("progress_of_month_kwh")
	private double progressOfMonthKwh;

	/**
	 * Defaults to an empty string when the key is absent; an explicit null replaces it.
	 */
	@SerializedName("best_day")
	private String bestDay = "";

	@SerializedName("progress_of_month_price")
	private double progressOfMonthPrice;

	@SerializedName("saved")
	private double saved;

	public void setProgressOfMonthPrice(double progressOfMonthPrice){
		this.progressOfMonthPrice = progressOfMonthPrice;
	}

	public double getProgressOfMonthPrice(){
		return progressOfMonthPrice;
	}

	public void setProgressOfMonthKwh(double progressOfMonthKwh){
		this.progressOfMonthKwh = progressOfMonthKwh;
	}

	public double getProgressOfMonthKwh(){
		return progressOfMonthKwh;
	}

	public void setBestDay(String bestDay){
		this.bestDay = bestDay;
	}

	public String getBestDay(){
		return bestDay;
	}

	public void setSaved(double saved){
		this.saved = saved;
	}

	public double getSaved(){
		return saved;
	}

	public void setProgressBestDayKwh(double progressBestDayKwh){
		this.progressBestDayKwh = progressBestDayKwh;
	}

	public double getProgressBestDayKwh(){
		return progressBestDayKwh;
	}

	public void setPotential(double potential){
		this.potential = potential;
	}

	public double getPotential(){
		return potential;
	}

	public void setProgressBestDayPrice(double progressBestDayPrice){
		this.progressBestDayPrice = progressBestDayPrice;
	}

	public double getProgressBestDayPrice(){
		return progressBestDayPrice;
	}

	public void setBudget(int budget){
		this.budget = budget;
	}

	public int getBudget(){
		return budget;
	}
}
