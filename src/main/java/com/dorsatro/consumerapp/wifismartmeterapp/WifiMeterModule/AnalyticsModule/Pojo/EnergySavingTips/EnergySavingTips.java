/*
 * Wraps a JSON reply made of a status code, a list of TIP entries and a showTIP string. Unlike the
 * interval classes, it offers only plain getters and setters and no chaining.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.EnergySavingTips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EnergySavingTips {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The field name tIPs pairs with getTIPs and setTIPs. The list starts empty, and the getter
     * returns it directly, so callers who edit it edit this object.
     */
    @SerializedName("TIPs")
    @Expose
    private List<TIP> tIPs = new ArrayList<>();
    /**
     * Kept as a string, not a boolean, so whatever text the JSON carries is stored unchanged.
     */
    @SerializedName("showTIP")
    @Expose
    private String showTIP = "";

    /**
     * 
     * @return
     *     The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }


    /**
     * 
     * @return
     *     The tIPs
     */
    public List<TIP> getTIPs() {
        return tIPs;
    }

    /**
     * 
     * @param tIPs
     *     The TIPs
     */
    public void setTIPs(List<TIP> tIPs) {
        this.tIPs = tIPs;
    }

    /**
     * 
     * @return
     *     The showTIP
     */
    public String getShowTIP() {
        return showTIP;
    }

    /**
     * 
     * @param showTIP
     *     The showTIP
     */
    public void setShowTIP(String showTIP) {
        this.showTIP = showTIP;
    }

}
