/*
 * Holds one bill-analysis record as Gson reads it from JSON, with each field bound to a snake_case
 * key by @SerializedName. Gson writes the fields directly, so the setters serve only code that
 * builds or edits a record by hand.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.BillAnalysisHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("site_id")
    @Expose
    private String siteId;
    @SerializedName("report_detail")
    @Expose
    private String report_detail;
    @SerializedName("solution_report")
    @Expose
    private String solution_report;
    @SerializedName("bill_url")
    @Expose
    private String billUrl;
    /**
     * Charges, amount and units are boxed Integers: a missing or null key leaves them null, and a
     * fractional JSON value such as 12.5 makes Gson fail the whole parse instead of rounding.
     */
    @SerializedName("fixed_charges")
    @Expose
    private Integer fixedCharges;
    @SerializedName("other_charges")
    @Expose
    private Integer otherCharges;
    @SerializedName("total_amount")
    @Expose
    private Integer totalAmount;
    @SerializedName("total_units")
    @Expose
    private Integer totalUnits;
    @SerializedName("analysis_status")
    @Expose
    private String analysisStatus;
    /**
     * All three dates stay as raw strings; no format is checked here, so any parsing or comparison
     * is left to the caller.
     */
    @SerializedName("issue_raise_date")
    @Expose
    private String issueRaiseDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * Numeric record id, null when the key is absent; unboxing it in an int context would then
     * throw a NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user")
    @Expose
    private String user;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getTotalUnits() {
        return totalUnits;
    }

    public void setTotalUnits(Integer totalUnits) {
        this.totalUnits = totalUnits;
    }

    public Integer getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(Integer otherCharges) {
        this.otherCharges = otherCharges;
    }

    public String getAnalysisStatus() {
        return analysisStatus;
    }

    public void setAnalysisStatus(String analysisStatus) {
        this.analysisStatus = analysisStatus;
    }

    public String getIssueRaiseDate() {
        return issueRaiseDate;
    }

    public void setIssueRaiseDate(String issueRaiseDate) {
        this.issueRaiseDate = issueRaiseDate;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getFixedCharges() {
        return fixedCharges;
    }

    public void setFixedCharges(Integer fixedCharges) {
        this.fixedCharges = fixedCharges;
    }

    public String getBillUrl() {
        return billUrl;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public String getSolution_report() {
        return solution_report;
    }

    public void setSolution_report(String solution_report) {
        this.solution_report = solution_report;
    }

    public String getReport_detail() {
        return report_detail;
    }

    public void setReport_detail(String report_detail) {
        this.report_detail = report_detail;
    }
}
