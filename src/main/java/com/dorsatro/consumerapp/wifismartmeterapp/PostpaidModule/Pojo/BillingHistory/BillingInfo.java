/*
 * Holds one bill from the billing history response, filled by Gson through the SerializedName
 * keys; the adapter reads it to render a row and to name the bill's PDF.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Pojo.BillingHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingInfo {

    /**
     * Boxed so a missing amount stays null, which the adapter shows as 0.0.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;


    @SerializedName("download_url")
    @Expose
    private String downloadUrl = "";

    /**
     * The adapter reads only the part before the first space, expecting a year-month-day date
     * there.
     */
    @SerializedName("billing_date")
    @Expose
    private String billingDate = "";

    /**
     * String fields stay empty when their key is absent, but an explicit JSON null replaces the
     * default with null.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate = "";

    @SerializedName("end_date")
    @Expose
    private String endDate = "";


    /**
     * The adapter treats only the value 1, ignoring case, as a miscellaneous bill.
     */
    @SerializedName("is_misc_bill")
    @Expose
    private String is_misc_bill = "";

    @SerializedName("misc_service_name")
    @Expose
    private String misc_service_name = "";


    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIs_misc_bill() {
        return is_misc_bill;
    }

    public void setIs_misc_bill(String is_misc_bill) {
        this.is_misc_bill = is_misc_bill;
    }

    public String getMisc_service_name() {
        return misc_service_name;
    }

    public void setMisc_service_name(String misc_service_name) {
        this.misc_service_name = misc_service_name;
    }
}
