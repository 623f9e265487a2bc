/*
 * Maps a consumer profile reply into one long Status field and ten string fields, each bound by
 * @SerializedName to its JSON key. Gson can fill it through the no-argument constructor, which
 * keeps the empty-string defaults for absent keys and 0 for a missing Status. The eleven-argument
 * constructor instead sets every field from its arguments. All values, including pincode, mobile
 * number and contracted demand, are kept as strings, so any numeric use needs parsing by the
 * caller.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterConsumerProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerUtilityProfile {
    @SerializedName("Status")
    @Expose
    private long status;

    @SerializedName("IPCLScNo")
    @Expose
    private String iPCLScNo = "";

    @SerializedName("IPCLTariff")
    @Expose
    private String iPCLTariff = "";

    @SerializedName("IPCLCity")
    @Expose
    private String iPCLCity = "";

    @SerializedName("IPCLEmail")
    @Expose
    private String iPCLEmail = "";

    @SerializedName("IPCLState")
    @Expose
    private String iPCLState = "";

    @SerializedName("IPCLAddress")
    @Expose
    private String iPCLAddress = "";

    @SerializedName("IPCLPincode")
    @Expose
    private String iPCLPincode = "";

    @SerializedName("IPCLName")
    @Expose
    private String iPCLName = "";

    @SerializedName("IPCLMobileNo")
    @Expose
    private String iPCLMobileNo = "";

    @SerializedName("IPCLContractedDemand")
    @Expose
    private String iPCLContractedDemand = "";

    /**
     * With this constructor present, Gson builds the object with field initializers run, so absent
     * keys leave "" rather than null.
     */
    public ConsumerUtilityProfile() {
    }

    /**
     * Arguments go in the order status, then the ten strings in declaration order. Because the
     * strings share a type, swapping two of them still compiles, so check the order at each call.
     */
    public ConsumerUtilityProfile(long status, String iPCLScNo, String iPCLTariff, String iPCLCity, String iPCLEmail,
                                  String iPCLState, String iPCLAddress, String iPCLPincode, String iPCLName,
                                  String iPCLMobileNo, String iPCLContractedDemand) {
        this.status = status;
        this.iPCLScNo = iPCLScNo;
        this.iPCLTariff = iPCLTariff;
        this.iPCLCity = iPCLCity;
        this.iPCLEmail = iPCLEmail;
        this.iPCLState = iPCLState;
        this.iPCLAddress = iPCLAddress;
        this.iPCLPincode = iPCLPincode;
        this.iPCLName = iPCLName;
        this.iPCLMobileNo = iPCLMobileNo;
        this.iPCLContractedDemand = iPCLContractedDemand;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getIPCLScNo() {
        return iPCLScNo;
    }

    public void setIPCLScNo(String iPCLScNo) {
        this.iPCLScNo = iPCLScNo;
    }

    public String getIPCLTariff() {
        return iPCLTariff;
    }

    public void setIPCLTariff(String iPCLTariff) {
        this.iPCLTariff = iPCLTariff;
    }

    public String getIPCLCity() {
        return iPCLCity;
    }

    public void setIPCLCity(String iPCLCity) {
        this.iPCLCity = iPCLCity;
    }

    public String getIPCLEmail() {
        return iPCLEmail;
    }

    public void setIPCLEmail(String iPCLEmail) {
        this.iPCLEmail = iPCLEmail;
    }

    public String getIPCLState() {
        return iPCLState;
    }

    public void setIPCLState(String iPCLState) {
        this.iPCLState = iPCLState;
    }

    public String getIPCLAddress() {
        return iPCLAddress;
    }

    public void setIPCLAddress(String iPCLAddress) {
        this.iPCLAddress = iPCLAddress;
    }

    public String getIPCLPincode() {
        return iPCLPincode;
    }

    public void setIPCLPincode(String iPCLPincode) {
        this.iPCLPincode = iPCLPincode;
    }

    public String getIPCLName() {
        return iPCLName;
    }

    public void setIPCLName(String iPCLName) {
        this.iPCLName = iPCLName;
    }

    /**
     * The accessors for the mobile number and contracted demand are spelled with a lowercase i
     * after get and set, unlike the other IPCL accessors. Callers and any name-based lookups must
     * use that exact spelling.
     */
    public String getiPCLMobileNo() {
        return iPCLMobileNo;
    }

    public void setiPCLMobileNo(String iPCLMobileNo) {
        this.iPCLMobileNo = iPCLMobileNo;
    }

    public String getiPCLContractedDemand() {
        return iPCLContractedDemand;
    }

    public void setiPCLContractedDemand(String iPCLContractedDemand) {
        this.iPCLContractedDemand = iPCLContractedDemand;
    }
}
