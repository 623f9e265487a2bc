/*
 * Holds the consolidated maximum-demand figures read from a JSON report: contracted demand, the
 * month's MD value with its unit text, and incentive and penalty amounts. Gson fills the fields by
 * their serialized keys, and the getters and setters only read and write them, with no checks or
 * derived values.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.MaximumDemand;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsolidateResult {

    @SerializedName("contracted_demand")
    @Expose
    private double contractedDemand;

    /**
     * The unit arrives as separate text and is never applied to the numbers; a missing key leaves
     * it empty, while an explicit JSON null replaces it with null.
     */
    @SerializedName("unit_of_md")
    @Expose
    private String unitOfMd = "";

    @SerializedName("md_of_month")
    @Expose
    private double mdOfMonth;

    @SerializedName("incentive")
    @Expose
    private double incentive;

    @SerializedName("penalty")
    @Expose
    private double penalty;



    public double getPenalty() {
        return penalty;
    }

    public void setPenalty(double penalty) {
        this.penalty = penalty;
    }

    public double getContractedDemand() {
        return contractedDemand;
    }

    public void setContractedDemand(double contractedDemand) {
        this.contractedDemand = contractedDemand;
    }

    public String getUnitOfMd() {
        return unitOfMd;
    }

    public void setUnitOfMd(String unitOfMd) {
        this.unitOfMd = unitOfMd;
    }

    public double getMdOfMonth() {
        return mdOfMonth;
    }

    public void setMdOfMonth(double mdOfMonth) {
        this.mdOfMonth = mdOfMonth;
    }

    public double getIncentive() {
        return incentive;
    }

    public void setIncentive(double incentive) {
        this.incentive = incentive;
    }

}
