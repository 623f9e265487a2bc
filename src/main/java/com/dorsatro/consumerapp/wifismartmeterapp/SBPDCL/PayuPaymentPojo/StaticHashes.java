/*
 * Holds three hash strings that Gson reads from the JSON object under "static_hashes" in Payment.
 * Each field maps to one JSON key, and the accessors only read and write it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.PayuPaymentPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticHashes {
    /**
     * There is no initializer, so any of the three keys missing from the JSON leaves its field
     * null.
     */
    @SerializedName("vas_for_mobile_sdk_hash_value")
    @Expose
    private String vasForMobileSdkHashValue;
    @SerializedName("payment_related_details_for_mobile_sdk_hash_value")
    @Expose
    private String paymentRelatedDetailsForMobileSdkHashValue;
    @SerializedName("delete_user_card_hash_value")
    @Expose
    private String deleteUserCardHashValue;

    public String getVasForMobileSdkHashValue() {
        return vasForMobileSdkHashValue;
    }

    public void setVasForMobileSdkHashValue(String vasForMobileSdkHashValue) {
        this.vasForMobileSdkHashValue = vasForMobileSdkHashValue;
    }

    public String getPaymentRelatedDetailsForMobileSdkHashValue() {
        return paymentRelatedDetailsForMobileSdkHashValue;
    }

    public void setPaymentRelatedDetailsForMobileSdkHashValue(String paymentRelatedDetailsForMobileSdkHashValue) {
        this.paymentRelatedDetailsForMobileSdkHashValue = paymentRelatedDetailsForMobileSdkHashValue;
    }

    public String getDeleteUserCardHashValue() {
        return deleteUserCardHashValue;
    }

    public void setDeleteUserCardHashValue(String deleteUserCardHashValue) {
        this.deleteUserCardHashValue = deleteUserCardHashValue;
    }
}
