/*
 * One property's summary as Gson reads it from JSON: name, site id, room and meter counts, and a
 * list of module strings.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertiesDatum {

    /**
     * Primitive ints, so an absent key reads as 0 and cannot be told apart from a real zero count.
     */
    @SerializedName("total_rooms")
    @Expose
    private int totalRooms;
    @SerializedName("property_name")
    @Expose
    private String propertyName;
    @SerializedName("assigned_meters")
    @Expose
    private int assignedMeters;
    @SerializedName("site_id")
    @Expose
    private String siteId;
    /**
     * Stays null when the response has no modules key, so iterate only after a null check.
     */
    @SerializedName("modules")
    @Expose
    private List<String> modules = null;

    public int getTotalRooms() {
        return totalRooms;
    }

    public void setTotalRooms(int totalRooms) {
        this.totalRooms = totalRooms;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public int getAssignedMeters() {
        return assignedMeters;
    }

    public void setAssignedMeters(int assignedMeters) {
        this.assignedMeters = assignedMeters;
    }

    /**
     * Accessors say SiteID while the field and JSON key are siteId and site_id.
     */
    public String getSiteID() {
        return siteId;
    }

    public void setSiteID(String siteId) {
        this.siteId = siteId;
    }

    public List<String> getModules() {
        return modules;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }
}
