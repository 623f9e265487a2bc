/*
 * Gson model for one associated meter, covering identity, billing, budget, credit, pricing and
 * feature flags. Each @SerializedName key must match the JSON spelling exactly, including
 * "TotalAllotedBudget". Most strings default to "", so absent keys read as empty text, and
 * primitive fields default to zero or false. Boxed numeric fields stay null when absent. Only the
 * eb_price and dg_price getters replace null with 0.0; the double-returning credit and energy
 * getters unbox without a check.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfMeterAssociated {

    /**
     * Boxed, so null means the key was absent; callers that unbox it must expect that.
     */
    @SerializedName("Phase")
    @Expose
    private Integer phase;
    @SerializedName("SerialNo")
    @Expose
    private String serialNo = "";
    @SerializedName("Category")
    @Expose
    private String category="";

    @SerializedName("NameOfMeter")
    @Expose
    private String nameOfMeter = "";
    @SerializedName("DateOfBill")
    @Expose
    private String dateOfBill = "";
    @SerializedName("IsEMS")
    @Expose
    private Integer isEMS;
    @SerializedName("IsReport")
    @Expose
    private Integer isReport;
    @SerializedName("MeterType")
    @Expose
    private String meterType = "";
    @SerializedName("IsDualSource")
    @Expose
    private Integer isDualSource;
    @SerializedName("NameBill")
    @Expose
    private String nameBill = "";
    @SerializedName("AssociateDate")
    @Expose
    private String associateDate = "";
    /**
     * Boxed and returned as is, so it may be null.
     */
    @SerializedName("Budget")
    @Expose
    private Double budget;

    @SerializedName("BudgetFlag")
    @Expose
    private Integer budgetFlag;
    @SerializedName("Status")
    @Expose
    private long status;
    @SerializedName("IsAdmin")
    @Expose
    private String isAdmin = "";

    /**
     * The JSON key "TotalKwhBudget" maps to this field despite the different Java name.
     */
    @SerializedName("TotalKwhBudget")
    @Expose
    private double totalAllottedBudgetInKwh;
    /**
     * Filled from the key spelled "TotalAllotedBudget"; a JSON key spelled any other way would
     * leave this at 0.
     */
    @SerializedName("TotalAllotedBudget")
    @Expose
    private double totalAllottedBudgetInRupees;
    @SerializedName("Project")
    @Expose
    private String project = "";
    /**
     * Boxed field read through a primitive getter, which unboxes it.
     */
    @SerializedName("RemainingCredit")
    @Expose
    private Double remainingCredit;

    /**
     * Primitive float, so it reads as 0 when absent.
     */
    @SerializedName("TotalRecharge")
    @Expose
    private float totalRecharge;

    /**
     * Read by both getBillingInfoEnabled and isBillingInfoEnabled, which return the same value.
     */
    @SerializedName("IsBillingInfoEnabled")
    @Expose
    private boolean isBillingInfoEnabled;

    @SerializedName("MeterMode")
    @Expose
    private String meterMode = "";

    /**
     * Boxed; getEnergyConsumed unboxes it.
     */
    @SerializedName("EnergyConsumed")
    @Expose
    private Double energyConsumed;

    public String getMeterMode() {
        return meterMode;
    }

    public void setMeterMode(String meterMode) {
        this.meterMode = meterMode;
    }

    /**
     * Defaults to "" so the getter returns empty text when the key is absent.
     */
    @SerializedName("ConsumerCategory")
    @Expose
    private String consumerCategory = "";

    public String getConsumerCategory() {
        return consumerCategory;
    }

    public void setConsumerCategory(String consumerCategory) {
        this.consumerCategory = consumerCategory;
    }

    @SerializedName("EnergyConsumedInRupees")
    @Expose
    private Double energyConsumedInRupees;

    /**
     * Takes the boxed overload; only this one accepts null. A primitive argument picks the double
     * overload instead.
     */
    public void setRemainingCredit(Double remainingCredit) {
        this.remainingCredit = remainingCredit;
    }

    public void setEnergyConsumed(Double energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Primitive, so it reads as 0.0 when the key is absent.
     */
    @SerializedName("Price")
    @Expose
    private double price;

    public Integer getPhase() {
        return phase;
    }

    public void setPhase(Integer phase) {
        this.phase = phase;
    }

    public void setEnergyConsumedInRupees(Double energyConsumedInRupees) {
        this.energyConsumedInRupees = energyConsumedInRupees;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSerialNo() {
        return serialNo;
    }


    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * No args constructor for use in serialization
     */
    public ListOfMeterAssociated() {
    }

    /**
     * Unboxes the stored Double, so callers may use it only when RemainingCredit was present and
     * non-null.
     */
    public double getRemainingCredit() {
        return remainingCredit;
    }

    /**
     * A primitive argument selects this overload; the value is boxed back into the Double field.
     */
    public void setRemainingCredit(double remainingCredit) {
        this.remainingCredit = remainingCredit;
    }


    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * Unboxes; it requires EnergyConsumed to have been set.
     */
    public double getEnergyConsumed() {
        return energyConsumed;
    }

    public void setEnergyConsumed(double energyConsumed) {
        this.energyConsumed = energyConsumed;
    }


    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }


    /**
     * Unboxes; it requires EnergyConsumedInRupees to have been set.
     */
    public double getEnergyConsumedInRupees() {
        return energyConsumedInRupees;
    }

    public void setEnergyConsumedInRupees(double energyConsumedInRupees) {
        this.energyConsumedInRupees = energyConsumedInRupees;
    }


    public String getNameOfMeter() {
        return nameOfMeter;
    }

    public void setNameOfMeter(String nameOfMeter) {
        this.nameOfMeter = nameOfMeter;
    }

    public String getDateOfBill() {
        return dateOfBill;
    }

    public void setDateOfBill(String dateOfBill) {
        this.dateOfBill = dateOfBill;
    }

    public double getTotalAllottedBudgetInRupees() {
        return totalAllottedBudgetInRupees;
    }

    public void setTotalAllottedBudgetInRupees(double totalAllottedBudgetInRupees) {
        this.totalAllottedBudgetInRupees = totalAllottedBudgetInRupees;
    }

    public double getTotalAllottedBudgetInKwh() {
        return totalAllottedBudgetInKwh;
    }

    public void setTotalAllottedBudgetInKwh(double totalAllottedBudgetInKwh) {
        this.totalAllottedBudgetInKwh = totalAllottedBudgetInKwh;
    }

    /**
     * Integer flag from the JSON; it is null when absent, so compare it without unboxing blindly.
     */
    public Integer getIsEMS() {
        return isEMS;
    }

    public void setIsEMS(Integer isEMS) {
        this.isEMS = isEMS;
    }

    public Integer getIsReport() {
        return isReport;
    }

    public void setIsReport(Integer isReport) {
        this.isReport = isReport;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public Integer getIsDualSource() {
        return isDualSource;
    }

    public void setIsDualSource(Integer isDualSource) {
        this.isDualSource = isDualSource;
    }

    /**
     * May return null when the key is absent.
     */
    public Double getBudget() {
        return budget;
    }

    public void setBudget(Double budget) {
        this.budget = budget;
    }

    public String getNameBill() {
        return nameBill;
    }

    public void setNameBill(String nameBill) {
        this.nameBill = nameBill;
    }

    public String getAssociateDate() {
        return associateDate;
    }

    public void setAssociateDate(String associateDate) {
        this.associateDate = associateDate;
    }

    public Integer getBudgetFlag() {
        return budgetFlag;
    }

    public void setBudgetFlag(Integer budgetFlag) {
        this.budgetFlag = budgetFlag;
    }

    public float getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(float totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    /**
     * Same field as isBillingInfoEnabled; either accessor gives the same result.
     */
    public boolean getBillingInfoEnabled() {
        return isBillingInfoEnabled;
    }

    public void setBillingInfoEnabled(boolean billingInfoEnabled) {
        isBillingInfoEnabled = billingInfoEnabled;
    }

    /**
     * Boxed so the getter can tell an absent price from an explicit zero before replacing null.
     */
    @SerializedName("eb_price")
    @Expose
    private Double eb_price ;

    /**
     * Null becomes 0.0, so callers never see null here, though a setter call can still store null.
     */
    public Double getEb_price() {
        return eb_price==null?0.0 : eb_price;
    }

    public void setEb_price(Double eb_price) {
        this.eb_price = eb_price;
    }

    @SerializedName("dg_price")
    @Expose
    private Double dg_price;

    /**
     * Same null-to-0.0 rule as getEb_price.
     */
    public Double getDg_price() {
        return dg_price==null?0.0 : dg_price;
    }

    public void setDg_price(Double dg_price) {
        this.dg_price = dg_price;
    }

    /**
     * A flag held as text; it defaults to "false" when absent, so callers compare the string
     * rather than reading a boolean.
     */
    @SerializedName("show_billing_history")
    @Expose
    private  String show_billing_history = "false";

    public boolean isBillingInfoEnabled() {
        return isBillingInfoEnabled;
    }

    public String getShow_billing_history() {
        return show_billing_history;
    }

    public void setShow_billing_history(String show_billing_history) {
        this.show_billing_history = show_billing_history;
    }

    /**
     * Text flag like show_billing_history, defaulting to "false" when the key is missing.
     */
    @SerializedName("is_kvah_billing")
    @Expose
    private   String is_kvah_billing = "false";

    public String getIs_kvah_billing() {
        return is_kvah_billing;
    }

    public void setIs_kvah_billing(String is_kvah_billing) {
        this.is_kvah_billing = is_kvah_billing;
    }


    /**
     * A real boolean, unlike the text flags above; it is false when the key is absent.
     */
    @SerializedName("is_real_estate")
    @Expose
    private  boolean is_real_estate = false;

    public boolean isIs_real_estate() {
        return is_real_estate;
    }

    public void setIs_real_estate(boolean is_real_estate) {
        this.is_real_estate = is_real_estate;
    }
}
