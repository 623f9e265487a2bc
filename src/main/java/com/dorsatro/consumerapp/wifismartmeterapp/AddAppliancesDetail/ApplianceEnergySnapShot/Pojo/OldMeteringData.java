/*
 * Gson response envelope that pairs a status code with the list of samples under metering_data,
 * each mapped into a Metering_data.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OldMeteringData {
    @SerializedName("metering_data")
    @Expose
    private List<Metering_data> metering_data;

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMetering_data(List<Metering_data> metering_data) {
        this.metering_data = metering_data;
    }

    /**
     * Declared below the accessors; Gson binds by field, so where it sits does not matter, and a
     * missing key leaves the int at 0.
     */
    @SerializedName("status_code")
    @Expose
    private int status_code;

    public List<Metering_data> getMetering_data() {
        return metering_data;
    }
}
