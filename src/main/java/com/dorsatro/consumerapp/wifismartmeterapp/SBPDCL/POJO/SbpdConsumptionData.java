/*
 * Holds consumption figures that Gson reads from JSON, one String per key. The getters and setters
 * only read and write the fields and do no parsing or checking.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SbpdConsumptionData {

    /**
     * Gson builds the object through the implicit no-argument constructor, so these "" defaults
     * remain for any key missing from the JSON. A key sent as JSON null still overwrites its field
     * with null.
     */
    @SerializedName("current_day_consumption")
    @Expose
    private String currentDayConsumption = "";
    /**
     * Values stay as the text the server sends. Callers must convert any number or date
     * themselves, and must cope with "" when the key was absent.
     */
    @SerializedName("total_consumption")
    @Expose
    private String totalConsumption="";
    @SerializedName("total_consumption_from_date")
    @Expose
    private String totalConsumptionFromDate = "";
    @SerializedName("total_consumption_to_date")
    @Expose
    private String totalConsumptionToDate = "";
    /**
     * ldp follows the same mapping as the other fields: the JSON key "ldp", defaulting to "".
     */
    @SerializedName("ldp")
    @Expose
    private String ldp = "";

    public String getCurrentDayConsumption() {
        return currentDayConsumption;
    }

    public void setCurrentDayConsumption(String currentDayConsumption) {
        this.currentDayConsumption = currentDayConsumption;
    }

    public String getTotalConsumption() {
        return totalConsumption;
    }

    public void setTotalConsumption(String totalConsumption) {
        this.totalConsumption = totalConsumption;
    }

    public String getTotalConsumptionFromDate() {
        return totalConsumptionFromDate;
    }

    public void setTotalConsumptionFromDate(String totalConsumptionFromDate) {
        this.totalConsumptionFromDate = totalConsumptionFromDate;
    }

    public String getTotalConsumptionToDate() {
        return totalConsumptionToDate;
    }

    public void setTotalConsumptionToDate(String totalConsumptionToDate) {
        this.totalConsumptionToDate = totalConsumptionToDate;
    }

    public String getLdp() {
        return ldp;
    }

    public void setLdp(String ldp) {
        this.ldp = ldp;
    }


}
