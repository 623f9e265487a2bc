/*
 * Represents one entry of a monthly prepaid ledger, mapped by Gson from snake_case JSON keys.
 * Every amount, energy reading and balance is held as text rather than a number, so callers parse
 * them as needed. Most of these start as "0.0", so an absent key still yields a parsable string,
 * while the identifying fields start as null. Only the billing start time is converted: its getter
 * parses the stored text into a Date on each call.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DeductionLedger {

    /**
     * The identifying fields, from consumer_category through billed_by, have no initializer and
     * stay null when their keys are absent.
     */
    @SerializedName("consumer_category")
    @Expose
    private String consumerCategory;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    @SerializedName("meter_owner")
    @Expose
    private String meterOwner;
    @SerializedName("billing_start_datetime")
    @Expose
    private String billingStartDatetime;
    @SerializedName("billed_by")
    @Expose
    private String billedBy;
    /**
     * Numeric values are kept as String with a default of "0.0", so Double.parseDouble on an
     * absent value returns 0.0. A value sent as an empty string or JSON null still replaces the
     * default and would then not parse.
     */
    @SerializedName("units_billed")
    @Expose
    private String unitsBilled = "0.0";
    @SerializedName("debit_tariff")
    @Expose
    private String debitTariff = "0.0";
    @SerializedName("debit_demand_charge")
    @Expose
    private String debitDemandCharge = "0.0";
    @SerializedName("contracted_demand")
    @Expose
    private String contractedDemand = "0.0";
    @SerializedName("contracted_demand_unit")
    @Expose
    private String contractedDemandUnit = "0.0";
    @SerializedName("start_energy")
    @Expose
    private String startEnergy = "0.0";
    /**
     * Start and end balances and energies are separate strings. No method here computes the
     * difference between them, so any consumed amount is derived by the caller.
     */
    @SerializedName("start_balance")
    @Expose
    private String startBalance = "0.0";
    @SerializedName("end_balance")
    @Expose
    private String endBalance = "0.0";
    @SerializedName("end_energy")
    @Expose
    private String endEnergy = "0.0";
    /**
     * The tariff slab text has no default and stays null when absent, unlike the amounts around
     * it.
     */
    @SerializedName("tariff_slabs_used")
    @Expose
    private String tariffSlabsUsed;
    /**
     * The rent, credit/debit, instalment and recharge amounts share the same "0.0" text default as
     * the other amounts.
     */
    @SerializedName("debit_meter_rent")
    @Expose
    private String debitMeterRent = "0.0";
    @SerializedName("credit_debit_billing")
    @Expose
    private String creditDebitBilling = "0.0";
    @SerializedName("installment_amount")
    @Expose
    private String installmentAmount = "0.0";
    @SerializedName("recharges")
    @Expose
    private String recharges = "0.0";

    /**
     * 
     * @return
     *     The debitMeterRent
     */
    public String getDebitMeterRent() {
        return debitMeterRent;
    }

    /**
     * 
     * @param debitMeterRent
     *     The debit_meter_rent
     */
    public void setDebitMeterRent(String debitMeterRent) {
        this.debitMeterRent = debitMeterRent;
    }

    /**
     * 
     * @return
     *     The tariffSlabsUsed
     */
    public String getTariffSlabsUsed() {
        // Returns null when the key was absent, whereas the amount getters return "0.0".
        return tariffSlabsUsed;
    }

    /**
     * 
     * @param tariffSlabsUsed
     *     The tariff_slabs_used
     */
    public void setTariffSlabsUsed(String tariffSlabsUsed) {
        this.tariffSlabsUsed = tariffSlabsUsed;
    }

    /**
     * 
     * @return
     *     The consumerCategory
     */
    public String getConsumerCategory() {
        return consumerCategory;
    }

    /**
     * 
     * @param consumerCategory
     *     The consumer_category
     */
    public void setConsumerCategory(String consumerCategory) {
        this.consumerCategory = consumerCategory;
    }

    /**
     * 
     * @return
     *     The startBalance
     */
    public String getStartBalance() {
        return startBalance;
    }

    /**
     * 
     * @param startBalance
     *     The start_balance
     */
    public void setStartBalance(String startBalance) {
        this.startBalance = startBalance;
    }

    /**
     * 
     * @return
     *     The creditDebitBilling
     */
    public String getCreditDebitBilling() {
        return creditDebitBilling;
    }

    /**
     * 
     * @param creditDebitBilling
     *     The credit_debit_billing
     */
    public void setCreditDebitBilling(String creditDebitBilling) {
        this.creditDebitBilling = creditDebitBilling;
    }

    /**
     * 
     * @return
     *     The serialNo
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * 
     * @param serialNo
     *     The serial_no
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * 
     * @return
     *     The meterOwner
     */
    public String getMeterOwner() {
        return meterOwner;
    }

    /**
     * 
     * @param meterOwner
     *     The meter_owner
     */
    public void setMeterOwner(String meterOwner) {
        this.meterOwner = meterOwner;
    }

    /**
     * 
     * @return
     *     The installmentAmount
     */
    public String getInstallmentAmount() {
        return installmentAmount;
    }

    /**
     * 
     * @param installmentAmount
     *     The installment_amount
     */
    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    /**
     * 
     * @return
     *     The endEnergy
     */
    public String getEndEnergy() {
        return endEnergy;
    }

    /**
     * 
     * @param endEnergy
     *     The end_energy
     */
    public void setEndEnergy(String endEnergy) {
        this.endEnergy = endEnergy;
    }

    /**
     * 
     * @return
     *     The contractedDemand
     */
    public String getContractedDemand() {
        return contractedDemand;
    }

    /**
     * 
     * @param contractedDemand
     *     The contracted_demand
     */
    public void setContractedDemand(String contractedDemand) {
        this.contractedDemand = contractedDemand;
    }

    /**
     * 
     * @return
     *     The billingStartDatetime
     */
    public Date getBillingStartDatetime() {
        // Parses the stored text on every call instead of keeping a Date, so the setter takes a
        // String while this getter returns a Date built from it. A new SimpleDateFormat is made
        // each time, so no formatter instance is shared across threads; that class is not
        // thread-safe.
        try {
            // The pattern expects a date, a space, then a 24-hour time with seconds, read in the
            // device's default time zone. The formatter is lenient by default, so minute 61 rolls
            // into the next hour instead of failing. Text left over after the seconds is ignored,
            // because parse reads only from the start.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(billingStartDatetime);
        } catch (ParseException parseException) {
            // A parse failure is only printed; control then falls through to return null.
            parseException.printStackTrace();
        }
        // Reached only after a ParseException, so a null result means the text did not match the
        // pattern. Callers must handle null before formatting or comparing the date.
        return null;
    }

    /**
     * 
     * @param billingStartDatetime
     *     The billing_start_datetime
     */
    public void setBillingStartDatetime(String billingStartDatetime) {
        // Stores the raw text unchanged. It is not checked until getBillingStartDatetime parses
        // it.
        this.billingStartDatetime = billingStartDatetime;
    }

    /**
     * 
     * @return
     *     The debitTariff
     */
    public String getDebitTariff() {
        return debitTariff;
    }

    /**
     * 
     * @param debitTariff
     *     The debit_tariff
     */
    public void setDebitTariff(String debitTariff) {
        this.debitTariff = debitTariff;
    }

    /**
     * 
     * @return
     *     The unitsBilled
     */
    public String getUnitsBilled() {
        // Units billed come back as text. A value of "0.0" means either the key was absent or the
        // server sent that value, and the two cases cannot be told apart here.
        return unitsBilled;
    }

    /**
     * 
     * @param unitsBilled
     *     The units_billed
     */
    public void setUnitsBilled(String unitsBilled) {
        this.unitsBilled = unitsBilled;
    }

    /**
     * 
     * @return
     *     The billedBy
     */
    public String getBilledBy() {
        return billedBy;
    }

    /**
     * 
     * @param billedBy
     *     The billed_by
     */
    public void setBilledBy(String billedBy) {
        this.billedBy = billedBy;
    }

    /**
     * 
     * @return
     *     The debitDemandCharge
     */
    public String getDebitDemandCharge() {
        return debitDemandCharge;
    }

    /**
     * 
     * @param debitDemandCharge
     *     The debit_demand_charge
     */
    public void setDebitDemandCharge(String debitDemandCharge) {
        this.debitDemandCharge = debitDemandCharge;
    }

    /**
     * 
     * @return
     *     The startEnergy
     */
    public String getStartEnergy() {
        return startEnergy;
    }

    /**
     * 
     * @param startEnergy
     *     The start_energy
     */
    public void setStartEnergy(String startEnergy) {
        this.startEnergy = startEnergy;
    }

    /**
     * 
     * @return
     *     The contractedDemandUnit
     */
    public String getContractedDemandUnit() {
        return contractedDemandUnit;
    }

    /**
     * 
     * @param contractedDemandUnit
     *     The contracted_demand_unit
     */
    public void setContractedDemandUnit(String contractedDemandUnit) {
        this.contractedDemandUnit = contractedDemandUnit;
    }

    /**
     * 
     * @return
     *     The endBalance
     */
    public String getEndBalance() {
        return endBalance;
    }

    /**
     * 
     * @param endBalance
     *     The end_balance
     */
    public void setEndBalance(String endBalance) {
        this.endBalance = endBalance;
    }

    /**
     * 
     * @return
     *     The recharges
     */
    public String getRecharges() {
        return recharges;
    }

    /**
     * 
     * @param recharges
     *     The recharges
     */
    public void setRecharges(String recharges) {
        this.recharges = recharges;
    }

}
