/*
 * Holds a payment-setup response that Gson reads from JSON. It carries a status code, a production
 * flag, merchant and transaction identifiers, the payer's contact details, the surl and furl
 * strings, an amount, and a nested StaticHashes object. Gson matches JSON keys to the
 * @SerializedName values on the fields. The accessors play no part in deserializing and only read
 * or write the fields.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.PayuPaymentPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {
    /**
     * When the key is absent, the field keeps the int default of 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * When the key is absent, this stays false. The getter name isIsProduction has no effect on
     * mapping, because Gson uses only the field.
     */
    @SerializedName("is_production")
    @Expose
    private boolean isProduction;
    @SerializedName("merchant_key")
    @Expose
    private String merchantKey;
    @SerializedName("surl")
    @Expose
    private String surl;
    /**
     * The nested JSON object is read with the annotations in StaticHashes. If the key is missing
     * or null, the field is null, so callers must check it before reading the hashes.
     */
    @SerializedName("static_hashes")
    @Expose
    private StaticHashes staticHashes;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("product_info")
    @Expose
    private String productInfo;
    @SerializedName("furl")
    @Expose
    private String furl;
    @SerializedName("user_first_name")
    @Expose
    private String userFirstName;
    @SerializedName("user_email")
    @Expose
    private String userEmail;

    @SerializedName("user_phone_number")
    @Expose
    private String userPhoneNumber;


    @SerializedName("recharge_amount")
    private String recharge_amount;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIsProduction() {
        return isProduction;
    }

    public void setIsProduction(boolean isProduction) {
        this.isProduction = isProduction;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public StaticHashes getStaticHashes() {
        return staticHashes;
    }

    public void setStaticHashes(StaticHashes staticHashes) {
        this.staticHashes = staticHashes;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * The getter and setter keep the underscore name of the field. Like every String here, the
     * amount is left unparsed.
     */
    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }
}
