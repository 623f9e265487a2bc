package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the property report: one PropertyDetail per room for the requested date range.
 */
public class PropertySummary {

    /**
     * Null, not an empty list, when property_details is absent.
     */
    @SerializedName("property_details")
    @Expose
    private List<PropertyDetail> propertyDetails = null;

    public List<PropertyDetail> getPropertyDetails() {
        return propertyDetails;
    }

    public void setPropertyDetails(List<PropertyDetail> propertyDetails) {
        this.propertyDetails = propertyDetails;
    }
}
