/*
 * Gson model for one month's bill: totals, charge amounts by category, per-kWh prices for utility
 * and generator supply, and a list of DailyDatum entries for day-by-day consumption. Every numeric
 * value is a boxed Double, so a key missing from the JSON leaves that field null rather than 0.
 * Each field has a getter, a setter and a with-method that assigns the value and returns this, so
 * a caller can build an instance in one chained expression. The class derives nothing; each value
 * is stored exactly as received.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.BillingInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MonthBill {

    /**
     * This total is its own JSON value and is not computed here from the charge fields, so nothing
     * in this class keeps it equal to their sum.
     */
    @SerializedName("TotalConsumedRupees")
    @Expose
    private Double totalConsumedRupees;
    /**
     * Each charge amount is independent and may be null on its own while the others are set.
     */
    @SerializedName("DieselCharges")
    @Expose
    private Double dieselCharges;
    @SerializedName("EnergyCharges")
    @Expose
    private Double energyCharges;
    /**
     * The per-kWh prices sit next to the charge fields without any arithmetic linking them, so a
     * price and its charge can disagree and this class will not notice.
     */
    @SerializedName("DiscomPricePerkWh")
    @Expose
    private Double discomPricePerkWh;
    /**
     * The Utility and Generator variants of the common and maintenance prices are separate keys. A
     * JSON key spelled differently from the SerializedName value is ignored by Gson and leaves the
     * field null.
     */
    @SerializedName("CommonPricePerkWhUtility")
    @Expose
    private Double commonPricePerkWhUtility;
    @SerializedName("MaintenancePricePerkWhUtility")
    @Expose
    private Double maintenancePricePerkWhUtility;
    @SerializedName("ServiceCharges")
    @Expose
    private Double serviceCharges;
    @SerializedName("DiscomCharges")
    @Expose
    private Double discomCharges;
    /**
     * The generator-side prices mirror the utility-side pair above and are read from their own
     * keys.
     */
    @SerializedName("CommonPricePerkWhGenerator")
    @Expose
    private Double commonPricePerkWhGenerator;
    @SerializedName("MaintenancePricePerkWhGenerator")
    @Expose
    private Double maintenancePricePerkWhGenerator;
    @SerializedName("MaintenanceCharges")
    @Expose
    private Double maintenanceCharges;
    @SerializedName("CommonAreaCharges")
    @Expose
    private Double commonAreaCharges;
    /**
     * The diesel price is kept beside dieselCharges; neither value is derived from the other here.
     */
    @SerializedName("DieselPricePerkWh")
    @Expose
    private Double dieselPricePerkWh;
    /**
     * The list starts empty, so a month without DailyData can be iterated at once; a DailyData
     * array in the JSON replaces this list instance.
     */
    @SerializedName("DailyData")
    @Expose
    private List<DailyDatum> dailyData = new ArrayList<DailyDatum>();

    /**
     * Declared apart from the charge block but mapped the same way, from TotalBillPayment.
     */
    @SerializedName("TotalBillPayment")
    @Expose
    private Double totalBillPayment;

    public Double getDiscomPricePerkWh() {
        return discomPricePerkWh;
    }

    public void setDiscomPricePerkWh(Double discomPricePerkWh) {
        this.discomPricePerkWh = discomPricePerkWh;
    }

    /**
     * The with-methods change this same object and return it without copying, so chaining on a
     * shared instance changes it for every holder.
     */
    public MonthBill withDiscomPricePerkWh(Double discomPricePerkWh) {
        this.discomPricePerkWh = discomPricePerkWh;
        return this;
    }

    public Double getCommonPricePerkWhUtility() {
        return commonPricePerkWhUtility;
    }

    public void setCommonPricePerkWhUtility(Double commonPricePerkWhUtility) {
        this.commonPricePerkWhUtility = commonPricePerkWhUtility;
    }

    public MonthBill withCommonPricePerkWhUtility(Double commonPricePerkWhUtility) {
        this.commonPricePerkWhUtility = commonPricePerkWhUtility;
        return this;
    }

    public Double getMaintenancePricePerkWhUtility() {
        return maintenancePricePerkWhUtility;
    }

    public void setMaintenancePricePerkWhUtility(Double maintenancePricePerkWhUtility) {
        this.maintenancePricePerkWhUtility = maintenancePricePerkWhUtility;
    }

    public MonthBill withMaintenancePricePerkWhUtility(Double maintenancePricePerkWhUtility) {
        this.maintenancePricePerkWhUtility = maintenancePricePerkWhUtility;
        return this;
    }

    /**
     * This returns the boxed value; unboxing it into a double throws a NullPointerException when
     * the key was absent.
     */
    public Double getTotalConsumedRupees() {
        return totalConsumedRupees;
    }

    public void setTotalConsumedRupees(Double totalConsumedRupees) {
        this.totalConsumedRupees = totalConsumedRupees;
    }

    public MonthBill withTotalConsumedRupees(Double totalConsumedRupees) {
        this.totalConsumedRupees = totalConsumedRupees;
        return this;
    }

    public Double getDieselCharges() {
        return dieselCharges;
    }

    public void setDieselCharges(Double dieselCharges) {
        this.dieselCharges = dieselCharges;
    }

    public MonthBill withDieselCharges(Double dieselCharges) {
        this.dieselCharges = dieselCharges;
        return this;
    }

    public Double getDieselPricePerkWh() {
        return dieselPricePerkWh;
    }

    public void setDieselPricePerkWh(Double dieselPricePerkWh) {
        this.dieselPricePerkWh = dieselPricePerkWh;
    }

    public MonthBill withDieselPricePerkWh(Double dieselPricePerkWh) {
        this.dieselPricePerkWh = dieselPricePerkWh;
        return this;
    }

    public List<DailyDatum> getDailyData() {
        return dailyData;
    }

    /**
     * The list passed in is stored as is, so later changes to it show through getDailyData.
     */
    public void setDailyData(List<DailyDatum> dailyData) {
        this.dailyData = dailyData;
    }

    public MonthBill withDailyData(List<DailyDatum> dailyData) {
        this.dailyData = dailyData;
        return this;
    }

    public Double getEnergyCharges() {
        return energyCharges;
    }

    public void setEnergyCharges(Double energyCharges) {
        this.energyCharges = energyCharges;
    }

    public MonthBill withEnergyCharges(Double energyCharges) {
        this.energyCharges = energyCharges;
        return this;
    }

    public Double getCommonAreaCharges() {
        return commonAreaCharges;
    }

    public void setCommonAreaCharges(Double commonAreaCharges) {
        this.commonAreaCharges = commonAreaCharges;
    }

    public MonthBill withCommonAreaCharges(Double commonAreaCharges) {
        this.commonAreaCharges = commonAreaCharges;
        return this;
    }

    public Double getMaintenanceCharges() {
        return maintenanceCharges;
    }

    public void setMaintenanceCharges(Double maintenanceCharges) {
        this.maintenanceCharges = maintenanceCharges;
    }

    public MonthBill withMaintenanceCharges(Double maintenanceCharges) {
        this.maintenanceCharges = maintenanceCharges;
        return this;
    }

    public Double getMaintenancePricePerkWhGenerator() {
        return maintenancePricePerkWhGenerator;
    }

    public void setMaintenancePricePerkWhGenerator(Double maintenancePricePerkWhGenerator) {
        this.maintenancePricePerkWhGenerator = maintenancePricePerkWhGenerator;
    }

    public MonthBill withMaintenancePricePerkWhGenerator(Double maintenancePricePerkWhGenerator) {
        this.maintenancePricePerkWhGenerator = maintenancePricePerkWhGenerator;
        return this;
    }

    public Double getDiscomCharges() {
        return discomCharges;
    }

    public void setDiscomCharges(Double discomCharges) {
        this.discomCharges = discomCharges;
    }

    public MonthBill withDiscomCharges(Double discomCharges) {
        this.discomCharges = discomCharges;
        return this;
    }

    public Double getCommonPricePerkWhGenerator() {
        return commonPricePerkWhGenerator;
    }

    public void setCommonPricePerkWhGenerator(Double commonPricePerkWhGenerator) {
        this.commonPricePerkWhGenerator = commonPricePerkWhGenerator;
    }

    public MonthBill withCommonPricePerkWhGenerator(Double commonPricePerkWhGenerator) {
        this.commonPricePerkWhGenerator = commonPricePerkWhGenerator;
        return this;
    }

    /**
     * Like every total here, this can be null when the response omits the key.
     */
    public Double getTotalBillPayment() {
        return totalBillPayment;
    }

    public void setTotalBillPayment(Double totalBillPayment) {
        this.totalBillPayment = totalBillPayment;
    }

    public MonthBill withTotalBillPayment(Double totalBillPayment) {
        this.totalBillPayment = totalBillPayment;
        return this;
    }

    public Double getServiceCharges() {
        return serviceCharges;
    }

    public void setServiceCharges(Double serviceCharges) {
        this.serviceCharges = serviceCharges;
    }

    public MonthBill withServiceCharges(Double serviceCharges) {
        this.serviceCharges = serviceCharges;
        return this;
    }

}
