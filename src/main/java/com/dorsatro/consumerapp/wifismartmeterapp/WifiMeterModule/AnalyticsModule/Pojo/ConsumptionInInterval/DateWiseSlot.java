/*
 * Groups the EnergySlotBased entries that share one Date string, as read from the JSON under
 * DateWiseSlot. Setters replace fields in place, and the with methods do the same but return this
 * for chaining.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.ConsumptionInInterval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DateWiseSlot {

    /**
     * Kept as the raw text from the JSON with no parsing or format check, and it starts as an
     * empty string rather than null.
     */
    @SerializedName("Date")
    @Expose
    private String date = "";
    @SerializedName("EnergySlotBased")
    @Expose
    private List<EnergySlotBased> energySlotBased = new ArrayList<>();

    /**
     * 
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The Date
     */
    public void setDate(String date) {
        this.date = date;
    }

    public DateWiseSlot withDate(String date) {
        this.date = date;
        return this;
    }

    /**
     * 
     * @return
     *     The energySlotBased
     */
    public List<EnergySlotBased> getEnergySlotBased() {
        // Returns the live list, so changes made through it show up in this object.
        return energySlotBased;
    }

    /**
     * 
     * @param energySlotBased
     *     The EnergySlotBased
     */
    public void setEnergySlotBased(List<EnergySlotBased> energySlotBased) {
        this.energySlotBased = energySlotBased;
    }

    public DateWiseSlot withEnergySlotBased(List<EnergySlotBased> energySlotBased) {
        this.energySlotBased = energySlotBased;
        return this;
    }

}
