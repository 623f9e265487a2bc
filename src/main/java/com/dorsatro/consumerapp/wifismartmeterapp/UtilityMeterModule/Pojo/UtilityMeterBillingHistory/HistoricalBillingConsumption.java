/*
 * Gson model for one entry of historical billing data. Each field is bound to its JSON key with
 * @SerializedName; several of those keys contain spaces or capitals, so they have to match the
 * payload exactly. Nearly every value is kept as a String and is shown as received, while
 * EnergyInRupees and EnergyInKwh are parsed as numbers and can be used in calculations. The
 * entries arrive as the list inside PaymentBilling.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterBillingHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoricalBillingConsumption {

    /**
     * This field and the next are bound to keys that differ from the "Payable upto due" key
     * further down only by their trailing " 10" and the "after" wording, so the three must be kept
     * distinct when edited.
     */
    @SerializedName("Payable upto due 10")
    @Expose
    private String payableUptoDue10 = "";
    @SerializedName("Payable after due 10")
    @Expose
    private String payableAfterDue10 = "";
    @SerializedName("Due date")
    @Expose
    private String dueDate = "";
    @SerializedName("Document Number")
    @Expose
    private String documentNumber = "";
    @SerializedName("Bill date")
    @Expose
    private String billDate = "";
    @SerializedName("Payable upto due")
    @Expose
    private String payableUptoDue = "";
    @SerializedName("MonthOfYear")
    @Expose
    private String monthOfYear = "";
    /**
     * The doubled "P" in this key is part of the key string matched against the JSON; the Java
     * name repeats it, and its getter and setter follow that name.
     */
    @SerializedName("Billing Pperiod")
    @Expose
    private String billingPperiod = "";
    /**
     * These two kWh values are Strings, not numbers, so any arithmetic needs an explicit parse; an
     * empty default such as "" will not parse as a number.
     */
    @SerializedName("KWH Billed unit")
    @Expose
    private String kWHBilledUnit = "";
    @SerializedName("KWH unit consumed")
    @Expose
    private String kWHUnitConsumed = "";


    /**
     * A long only holds whole numbers, so a rupee value sent with a fractional part cannot be read
     * into this field and parsing fails.
     */
    @SerializedName("EnergyInRupees")
    @Expose
    private long energyInRupees;

    /**
     * Kept as a double, unlike the kWh String fields above, so it can feed numeric use directly; a
     * missing key leaves 0.0.
     */
    @SerializedName("EnergyInKwh")
    @Expose
    private double energyInKwh;


    /**
     * Gson can create the object through this constructor, so the String defaults of "" apply to
     * any key the payload omits.
     */
    public HistoricalBillingConsumption() {
    }


    /**
     * The parameter order does not follow the field order: the rupee amount comes sixth, then the
     * month, then the kWh double, then the remaining Strings. Many neighbouring parameters are
     * Strings, so arguments that slip by one position compile and land in the wrong fields.
     */
    public HistoricalBillingConsumption(String payableUptoDue10,
                                        String payableAfterDue10,
                                        String dueDate,
                                        String documentNumber,
                                        String billDate,
                                        String payableUptoDue,
                                        long energyInRupees,
                                        String monthOfYear,
                                        double energyInKwh,
                                        String billingPperiod,
                                        String kWHBilledUnit,
                                        String kWHUnitConsumed) {
        super();
        this.payableUptoDue10 = payableUptoDue10;
        this.payableAfterDue10 = payableAfterDue10;
        this.dueDate = dueDate;
        this.documentNumber = documentNumber;
        this.billDate = billDate;
        this.payableUptoDue = payableUptoDue;
        this.energyInRupees = energyInRupees;
        this.monthOfYear = monthOfYear;
        this.energyInKwh = energyInKwh;
        this.billingPperiod = billingPperiod;
        this.kWHBilledUnit = kWHBilledUnit;
        this.kWHUnitConsumed = kWHUnitConsumed;

    }

    public String getPayableUptoDue10() {
        return payableUptoDue10;
    }

    public void setPayableUptoDue10(String payableUptoDue10) {
        this.payableUptoDue10 = payableUptoDue10;
    }

    public String getPayableAfterDue10() {
        return payableAfterDue10;
    }

    public void setPayableAfterDue10(String payableAfterDue10) {
        this.payableAfterDue10 = payableAfterDue10;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getPayableUptoDue() {
        return payableUptoDue;
    }

    public void setPayableUptoDue(String payableUptoDue) {
        this.payableUptoDue = payableUptoDue;
    }

    public long getEnergyInRupees() {
        return energyInRupees;
    }

    public void setEnergyInRupees(long energyInRupees) {
        this.energyInRupees = energyInRupees;
    }

    public String getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(String monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public double getEnergyInKwh() {
        return energyInKwh;
    }

    public void setEnergyInKwh(double energyInKwh) {
        this.energyInKwh = energyInKwh;
    }

    public String getBillingPperiod() {
        return billingPperiod;
    }

    public void setBillingPperiod(String billingPperiod) {
        this.billingPperiod = billingPperiod;
    }

    /**
     * The accessor uses "KWH" while the field is "kWH", so code that looks up bean properties by
     * name sees "KWHBilledUnit", not the field name.
     */
    public String getKWHBilledUnit() {
        return kWHBilledUnit;
    }

    public void setKWHBilledUnit(String kWHBilledUnit) {
        this.kWHBilledUnit = kWHBilledUnit;
    }

    public String getKWHUnitConsumed() {
        return kWHUnitConsumed;
    }

    public void setKWHUnitConsumed(String kWHUnitConsumed) {
        this.kWHUnitConsumed = kWHUnitConsumed;
    }

}
