/*
 * Holds one summary object that Gson fills from JSON: minimum, maximum and average figures, each
 * as a kWh field and a price field, the date strings for the minimum and maximum, totals in units
 * and money, saving amounts and two limits. Each field has @SerializedName, which fixes its JSON
 * key, and @Expose, so nothing is skipped when Gson is built to exclude unannotated fields. No
 * method derives or checks one value from another.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AfterHours;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsolidateResult {

    /**
     * A missing numeric key leaves its field at 0.0, so in any of the double fields a zero cannot
     * be told apart from an absent key.
     */
    @SerializedName("max_consumption_price")
    @Expose
    private double maxConsumptionPrice;

    @SerializedName("min_consumption_kwh")
    @Expose
    private double minConsumptionKwh;

    @SerializedName("rupees_consumed")
    @Expose
    private double rupeesConsumed;

    /**
     * The key must match the JSON character for character; renaming the Java field is harmless,
     * but changing this string would leave the field at 0.0 on every parse. The same holds for
     * avg_consumtion_price.
     */
    @SerializedName("avg_consumtion_kwh")
    @Expose
    private double avgConsumtionKwh;

    /**
     * Starts as an empty string so a response without this key still yields a non-null value; an
     * explicit JSON null is written through and replaces it.
     */
    @SerializedName("max_consumption_date")
    @Expose
    private String maxConsumptionDate = "";

    @SerializedName("unit_consumed")
    @Expose
    private double unitConsumed;

    @SerializedName("avg_consumtion_price")
    @Expose
    private double avgConsumtionPrice;

    @SerializedName("potential_saving")
    @Expose
    private double potentialSaving;

    @SerializedName("max_consumption_kwh")
    @Expose
    private double maxConsumptionKwh;

    /**
     * Same default as maxConsumptionDate; Gson keeps the text exactly as sent, with no date
     * parsing or format check.
     */
    @SerializedName("min_consumption_date")
    @Expose
    private String minConsumptionDate = "";

    @SerializedName("min_consumption_price")
    @Expose
    private double minConsumptionPrice;

    @SerializedName("saved_amount")
    @Expose
    private double savedAmount;

    /**
     * A JSON integer such as 150 is accepted here and stored as 150.0, as in every double field of
     * this class.
     */
    @SerializedName("max_limit_of_kwh")
    @Expose
    private double maxLimitOfKwh;

    @SerializedName("max_limit_of_price")
    @Expose
    private double maxLimitOfPrice;

    public double getMaxConsumptionPrice() {
        return maxConsumptionPrice;
    }

    public void setMaxConsumptionPrice(double maxConsumptionPrice) {
        this.maxConsumptionPrice = maxConsumptionPrice;
    }

    public double getMinConsumptionKwh() {
        return minConsumptionKwh;
    }

    public void setMinConsumptionKwh(double minConsumptionKwh) {
        this.minConsumptionKwh = minConsumptionKwh;
    }

    public double getRupeesConsumed() {
        return rupeesConsumed;
    }

    public void setRupeesConsumed(double rupeesConsumed) {
        this.rupeesConsumed = rupeesConsumed;
    }

    public double getAvgConsumtionKwh() {
        return avgConsumtionKwh;
    }

    public void setAvgConsumtionKwh(double avgConsumtionKwh) {
        this.avgConsumtionKwh = avgConsumtionKwh;
    }

    public String getMaxConsumptionDate() {
        return maxConsumptionDate;
    }

    public void setMaxConsumptionDate(String maxConsumptionDate) {
        this.maxConsumptionDate = maxConsumptionDate;
    }

    public double getUnitConsumed() {
        return unitConsumed;
    }

    public void setUnitConsumed(double unitConsumed) {
        this.unitConsumed = unitConsumed;
    }

    public double getAvgConsumtionPrice() {
        return avgConsumtionPrice;
    }

    public void setAvgConsumtionPrice(double avgConsumtionPrice) {
        this.avgConsumtionPrice = avgConsumtionPrice;
    }

    public double getPotentialSaving() {
        return potentialSaving;
    }

    public void setPotentialSaving(double potentialSaving) {
        this.potentialSaving = potentialSaving;
    }

    public double getMaxConsumptionKwh() {
        return maxConsumptionKwh;
    }

    public void setMaxConsumptionKwh(double maxConsumptionKwh) {
        this.maxConsumptionKwh = maxConsumptionKwh;
    }

    public String getMinConsumptionDate() {
        return minConsumptionDate;
    }

    public void setMinConsumptionDate(String minConsumptionDate) {
        this.minConsumptionDate = minConsumptionDate;
    }

    public double getMinConsumptionPrice() {
        return minConsumptionPrice;
    }

    public void setMinConsumptionPrice(double minConsumptionPrice) {
        this.minConsumptionPrice = minConsumptionPrice;
    }

    public double getSavedAmount() {
        return savedAmount;
    }

    public void setSavedAmount(double savedAmount) {
        this.savedAmount = savedAmount;
    }

    public double getMaxLimitOfKwh() {
        return maxLimitOfKwh;
    }

    public void setMaxLimitOfKwh(double maxLimitOfKwh) {
        this.maxLimitOfKwh = maxLimitOfKwh;
    }

    public double getMaxLimitOfPrice() {
        return maxLimitOfPrice;
    }

    public void setMaxLimitOfPrice(double maxLimitOfPrice) {
        this.maxLimitOfPrice = maxLimitOfPrice;
    }
}
