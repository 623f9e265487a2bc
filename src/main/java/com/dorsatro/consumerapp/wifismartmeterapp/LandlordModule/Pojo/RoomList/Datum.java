package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one room of a property and its meter. Serializable, because the room is handed
 * to the assign and deassign screens as the "TenantData" extra.
 */
public class Datum implements Serializable {

    /**
     * Floor and room joined by "_", e.g. "1_12". Callers split it into its two parts.
     */
    @SerializedName("meter_mapping")
    @Expose
    private String meterMapping;
    @SerializedName("meter_serial")
    @Expose
    private String meterSerial;
    @SerializedName("sc_no")
    @Expose
    private String scNo;
    @SerializedName("meter_address")
    @Expose
    private String meterAddress;
    @SerializedName("name_of_meter")
    @Expose
    private String nameOfMeter;
    @SerializedName("supply_type")
    @Expose
    private String supplyType;
    @SerializedName("site_name")
    @Expose
    private String siteName;
    @SerializedName("grid_id")
    @Expose
    private String gridId;
    /**
     * Null, not an empty list, when the key is absent.
     */
    @SerializedName("tenants")
    @Expose
    private List<Tenant> tenants = null;

    public String getMeterMapping() {
        return meterMapping;
    }

    public void setMeterMapping(String meterMapping) {
        this.meterMapping = meterMapping;
    }

    public String getMeterSerial() {
        return meterSerial;
    }

    public void setMeterSerial(String meterSerial) {
        this.meterSerial = meterSerial;
    }

    public String getScNo() {
        return scNo;
    }

    public void setScNo(String scNo) {
        this.scNo = scNo;
    }

    public String getMeterAddress() {
        return meterAddress;
    }

    public void setMeterAddress(String meterAddress) {
        this.meterAddress = meterAddress;
    }

    public String getNameOfMeter() {
        return nameOfMeter;
    }

    public void setNameOfMeter(String nameOfMeter) {
        this.nameOfMeter = nameOfMeter;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public List<Tenant> getTenants() {
        return tenants;
    }

    public void setTenants(List<Tenant> tenants) {
        this.tenants = tenants;
    }
}
