/*
 * Top-level list response: Gson fills propertiesData from properties_data, each element a
 * PropertiesDatum, and statusCode from status_code.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyList {

    @SerializedName("properties_data")
    @Expose
    private List<PropertiesDatum> propertiesData = null;
    /**
     * An int, so a response lacking status_code yields 0; propertiesData likewise stays null when
     * its key is absent.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
    public List<PropertiesDatum> getPropertiesData() {
        return propertiesData;
    }

    public void setPropertiesData(List<PropertiesDatum> propertiesData) {
        this.propertiesData = propertiesData;
    }

}
