/*
 * Mutable holder for restaurant onboarding settings: a JSON array, a nested integer list, a
 * budget, two flags, a bill-image flag, a unit price, a maximum demand value and a meter name. The
 * constructor fills in defaults, and every field is then read and replaced through plain getters
 * and setters with no validation.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Pojo.RestaurantOnboarding;

import java.util.ArrayList;

import org.json.JSONArray;

public class RestaurantOnboardingData {

    private JSONArray RestaurantBreakDownTime;
    private ArrayList<ArrayList<Integer>> StoreTiming;

    private int ElectricityBudget;

    private boolean BestPowerDay;

    private boolean AvoidPenalties;

    private boolean TODBillImageSubmitted;

    private double UnitPrice;

    private int MaximumDemandValue;

    private String MeterName;

    /**
     * The defaults are an empty array and list, a budget of 10000, both flags true, no bill image
     * submitted and an empty meter name. UnitPrice and MaximumDemandValue are not set here, so
     * they start at 0.0 and 0.
     */
    public RestaurantOnboardingData() {
        RestaurantBreakDownTime = new JSONArray();
        StoreTiming = new ArrayList<>();
        ElectricityBudget = 10000;
        BestPowerDay = true;
        AvoidPenalties = true;
        TODBillImageSubmitted = false;
        MeterName="";
    }

    /**
     * The JSON array is returned and stored by reference, so callers share it with this object.
     */
    public JSONArray getRestaurantBreakDownTime() {
        return RestaurantBreakDownTime;
    }

    public void setRestaurantBreakDownTime(JSONArray restaurantBreakDownTime) {
        RestaurantBreakDownTime = restaurantBreakDownTime;
    }

    public int getElectricityBudget() {
        return ElectricityBudget;
    }

    public void setElectricityBudget(int electricityBudget) {
        ElectricityBudget = electricityBudget;
    }

    public boolean getBestPowerDay() {
        return BestPowerDay;
    }

    public void setBestPowerDay(boolean bestPowerDay) {
        BestPowerDay = bestPowerDay;
    }

    public boolean getAvoidPenalties() {
        return AvoidPenalties;
    }

    public void setAvoidPenalties(boolean avoidPenalties) {
        AvoidPenalties = avoidPenalties;
    }

    public boolean getTODBillImageSubmitted() {
        return TODBillImageSubmitted;
    }

    public void setTODBillImageSubmitted(boolean TODBillImageSubmitted) {
        this.TODBillImageSubmitted = TODBillImageSubmitted;
    }

    public int getMaximumDemandValue() {
        return MaximumDemandValue;
    }

    public void setMaximumDemandValue(int maximumDemandValue) {
        MaximumDemandValue = maximumDemandValue;
    }

    public String getMeterName() {
        return MeterName;
    }

    public void setMeterName(String meterName) {
        MeterName = meterName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change this object's
     * state; the setter likewise keeps the caller's list.
     */
    public ArrayList<ArrayList<Integer>> getStoreTiming() {
        return StoreTiming;
    }

    public void setStoreTiming(ArrayList<ArrayList<Integer>> storeTiming) {
        StoreTiming = storeTiming;
    }

}
