/*
 * Holds one entry of the consolidated technical-loss result that Gson reads from JSON. It carries
 * potential and saved figures as price and unit pairs, a list of PhaseWiseSplitItem rows and a
 * list of PychartItem rows. The getters and setters only read or replace fields, and nothing here
 * is computed or checked.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConsolidateResultItem{

	@SerializedName("potential_price")
	private double potentialPrice;

	@SerializedName("potential_unit")
	private double potentialUnit;

	@SerializedName("phase_wise_split")
	private List<PhaseWiseSplitItem> phaseWiseSplit;

	@SerializedName("saved_price")
	private double savedPrice;

	@SerializedName("pychart")
	private List<PychartItem> pychart;

	@SerializedName("saved_unit")
	private double savedUnit;

	/**
	 * Both lists start empty, so when Gson builds the object through this constructor, a response
	 * without "phase_wise_split" or "pychart" gives an empty list rather than null. The four
	 * doubles fall back to 0.0.
	 */
	public ConsolidateResultItem(){
		phaseWiseSplit = new ArrayList<>();
		pychart = new ArrayList<>();
	}

	public void setPotentialPrice(double potentialPrice){
		this.potentialPrice = potentialPrice;
	}

	public double getPotentialPrice(){
		return potentialPrice;
	}

	public void setPotentialUnit(double potentialUnit){
		this.potentialUnit = potentialUnit;
	}

	public double getPotentialUnit(){
		return potentialUnit;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getPhaseWiseSplit; passing null replaces the empty default.
	 */
	public void setPhaseWiseSplit(List<PhaseWiseSplitItem> phaseWiseSplit){
		this.phaseWiseSplit = phaseWiseSplit;
	}

	public List<PhaseWiseSplitItem> getPhaseWiseSplit(){
		return phaseWiseSplit;
	}

	public void setSavedPrice(double savedPrice){
		this.savedPrice = savedPrice;
	}

	public double getSavedPrice(){
		return savedPrice;
	}

	/**
	 * Like setPhaseWiseSplit, this keeps the given reference, and a null argument replaces the
	 * empty default list.
	 */
	public void setPychart(List<PychartItem> pychart){
		this.pychart = pychart;
	}

	public List<PychartItem> getPychart(){
		return pychart;
	}

	public void setSavedUnit(double savedUnit){
		this.savedUnit = savedUnit;
	}

	public double getSavedUnit(){
		return savedUnit;
	}
}
