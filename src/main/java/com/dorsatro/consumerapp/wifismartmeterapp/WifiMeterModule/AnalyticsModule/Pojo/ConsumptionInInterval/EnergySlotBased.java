/*
 * Holds one named entry in a day's list, with an energy value and a slot price read from the JSON
 * keys energy, name and slot_energy_price. Each field has a setter and a with method that returns
 * this, so values can be chained.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.ConsumptionInInterval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnergySlotBased {

    /**
     * Boxed Double, so it stays null when the key is absent, and unboxing it into a double without
     * a check would throw a NullPointerException.
     */
    @SerializedName("energy")
    @Expose
    private Double energy;
    @SerializedName("name")
    @Expose
    private String name = "";
    /**
     * Same null rule as energy, because nothing here defaults it to zero.
     */
    @SerializedName("slot_energy_price")
    @Expose
    private Double slotEnergyPrice;

    public Double getSlotEnergyPrice() {
        return slotEnergyPrice;
    }

    public void setSlotEnergyPrice(Double slotEnergyPrice) {
        this.slotEnergyPrice = slotEnergyPrice;
    }

    public EnergySlotBased withSlotEnergyPrice(Double slotEnergyPrice) {
        this.slotEnergyPrice = slotEnergyPrice;
        return this;
    }

    /**
     * 
     * @return
     *     The energy
     */
    public Double getEnergy() {
        return energy;
    }

    /**
     * 
     * @param energy
     *     The energy
     */
    public void setEnergy(Double energy) {
        this.energy = energy;
    }

    public EnergySlotBased withEnergy(Double energy) {
        this.energy = energy;
        return this;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    public EnergySlotBased withName(String name) {
        this.name = name;
        return this;
    }

}
