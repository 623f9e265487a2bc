/*
 * Holds one power-factor summary row from a JSON report: average, minimum, maximum and benchmark
 * power factor, a penalty percentage, and incentive and penalty amounts. Gson fills the fields by
 * key, and the accessors only read and write them.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.PowerFactor;

import com.google.gson.annotations.SerializedName;

public class ConsolidateResultItem{

	@SerializedName("avg_pf")
	private double avgPf;

	/**
	 * This is a whole-number field, so a fractional JSON value here makes Gson's parse fail rather
	 * than round.
	 */
	@SerializedName("pf_penalty_percent")
	private int pfPenaltyPercent;

	@SerializedName("min_pf")
	private double minPf;

	@SerializedName("benchmark_pf")
	private double benchmarkPf;

	@SerializedName("max_pf")
	private double maxPf;

	@SerializedName("incentive")
	private double incentive;

	@SerializedName("penalty")
	private double penalty;

	/**
	 * Takes an int, which is widened to the double field; Gson sets the field directly, so
	 * fractional incentives from JSON still arrive intact.
	 */
	public void setIncentive(int incentive){
		this.incentive = incentive;
	}

	public double getIncentive(){
		return incentive;
	}

	public void setPenalty(double penalty) {
		this.penalty = penalty;
	}

	public double getPenalty() {
		return penalty;
	}

	public void setAvgPf(double avgPf){
		this.avgPf = avgPf;
	}

	public double getAvgPf(){
		return avgPf;
	}

	public void setPfPenaltyPercent(int pfPenaltyPercent){
		this.pfPenaltyPercent = pfPenaltyPercent;
	}

	public int getPfPenaltyPercent(){
		return pfPenaltyPercent;
	}

	public void setMinPf(double minPf){
		this.minPf = minPf;
	}

	public double getMinPf(){
		return minPf;
	}

	public void setBenchmarkPf(double benchmarkPf){
		this.benchmarkPf = benchmarkPf;
	}

	public double getBenchmarkPf(){
		return benchmarkPf;
	}

	public void setMaxPf(double maxPf){
		this.maxPf = maxPf;
	}

	public double getMaxPf(){
		return maxPf;
	}

}
