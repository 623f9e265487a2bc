/*
 * Carries one day's entry of a prepaid meter's month of consumption, with each field bound by Gson
 * to the JSON key named in its annotation. Values are stored exactly as received and no getter
 * computes or converts anything, so any price or amount shown elsewhere comes straight from these
 * fields. Fields without an initializer default to 0.0 or false when their key is absent.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyWiseConsumption {
    /**
     * Amount for the day in rupees. An absent key leaves 0.0, which looks the same as a real zero.
     */
    @SerializedName("consumed_rupees")
    @Expose
    private double consumedRupees;
    /**
     * Both time strings start empty rather than null, so an absent key yields "". An explicit JSON
     * null still sets them to null.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime = "";
    @SerializedName("last_time")
    @Expose
    private String lastTime = "";
    @SerializedName("energy_consumed")
    @Expose
    private double energyConsumed;
    /**
     * Read through isTariff_change. The backend flag further down is a separate JSON key, and
     * nothing here combines the two.
     */
    @SerializedName("tariff_change")
    @Expose
    private boolean tariff_change;
    /**
     * The JSON key is "click" while the field and accessors use clickable. Unlike the other flags
     * it defaults to true, so an entry stays clickable unless the response sends false.
     */
    @SerializedName("click")
    @Expose
    private boolean clickable = true;
    /**
     * These are single current and previous prices, kept alongside the per-source prices further
     * down. Each has its own JSON key and none is derived from another.
     */
    @SerializedName("current_price")
    @Expose
    private double current_price;
    @SerializedName("previous_price")
    @Expose
    private double previous_price;

    /**
     * Units and amounts arrive as separate pairs for the DG and EB sources. The amount is taken as
     * sent, not computed here from units and price.
     */
    @SerializedName("DG_Consumption_Units")
    @Expose
    private double DG_Consumption_Units;

    @SerializedName("DG_Consumption")
    @Expose
    private double DG_Consumption;

    @SerializedName("EB_Consumption_Units")
    @Expose
    private double EB_Consumption_Units;

    @SerializedName("EB_Consumption")
    @Expose
    private double EB_Consumption;

    /**
     * Previous and current prices per source are independent fields, read as sent.
     */
    @SerializedName("Previous_EB_Price")
    @Expose
    private double Previous_EB_Price;

    @SerializedName("Previous_DG_Price")
    @Expose
    private double Previous_DG_Price;


    @SerializedName("Current_DG_Price")
    @Expose
    private double Current_DG_Price;

    @SerializedName("Current_EB_Price")
    @Expose
    private double Current_EB_Price;

    /**
     * Extra amounts reported for the day. Both default to 0.0 when absent.
     */
    @SerializedName("CAM_Amount")
    @Expose
    private double CAM_Amount;

    @SerializedName("Misc_Amount")
    @Expose
    private double Misc_Amount;

    @SerializedName("backend_tariff_change")
    @Expose
    private boolean backend_tariff_change;

    /**
     * Defaults to an empty string, so comparing with "" is the way to tell an absent key from a
     * sent value.
     */
    @SerializedName("slot_first_or_last")
    @Expose
    private String slot_first_or_last = "";

    /**
     * 
     * @return
     *     The consumedRupees
     */
    public double getConsumedRupees() {
        return consumedRupees;
    }

    /**
     * 
     * @param consumedRupees
     *     The consumed_rupees
     */
    public void setConsumedRupees(double consumedRupees) {
        this.consumedRupees = consumedRupees;
    }

    /**
     * 
     * @return
     *     The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 
     * @param startTime
     *     The start_time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 
     * @return
     *     The lastTime
     */
    public String getLastTime() {
        return lastTime;
    }

    /**
     * 
     * @param lastTime
     *     The last_time
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * 
     * @return
     *     The energyConsumed
     */
    public double getEnergyConsumed() {
        return energyConsumed;
    }

    /**
     * 
     * @param energyConsumed
     *     The energy_consumed
     */
    public void setEnergyConsumed(double energyConsumed) {
        this.energyConsumed = energyConsumed;
    }

    /**
     * Accessor names keep the underscores of the JSON keys. Renaming them changes the public API
     * but not the JSON mapping, which the annotations fix.
     */
    public boolean isTariff_change() {
        return tariff_change;
    }

    public void setTariff_change(boolean tariff_change) {
        this.tariff_change = tariff_change;
    }

    /**
     * Returns true when the key was absent, because of the field initializer.
     */
    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public double getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(double current_price) {
        this.current_price = current_price;
    }

    public String getSlot_first_or_last() {
        return slot_first_or_last;
    }

    public void setSlot_first_or_last(String slot_first_or_last) {
        this.slot_first_or_last = slot_first_or_last;
    }

    public boolean isBackend_tariff_change() {
        return backend_tariff_change;
    }

    public void setBackend_tariff_change(boolean backend_tariff_change) {
        this.backend_tariff_change = backend_tariff_change;
    }

    public double getPrevious_price() {
        return previous_price;
    }

    public void setPrevious_price(double previous_price) {
        this.previous_price = previous_price;
    }

    public double getDG_Consumption_Units() {
        return DG_Consumption_Units;
    }

    public void setDG_Consumption_Units(double DG_Consumption_Units) {
        this.DG_Consumption_Units = DG_Consumption_Units;
    }

    public double getDG_Consumption() {
        return DG_Consumption;
    }

    public void setDG_Consumption(double DG_Consumption) {
        this.DG_Consumption = DG_Consumption;
    }

    public double getEB_Consumption_Units() {
        return EB_Consumption_Units;
    }

    public void setEB_Consumption_Units(double EB_Consumption_Units) {
        this.EB_Consumption_Units = EB_Consumption_Units;
    }

    public double getEB_Consumption() {
        return EB_Consumption;
    }

    public void setEB_Consumption(double EB_Consumption) {
        this.EB_Consumption = EB_Consumption;
    }

    public double getPrevious_DG_Price() {
        return Previous_DG_Price;
    }

    public void setPrevious_DG_Price(double previous_DG_Price) {
        Previous_DG_Price = previous_DG_Price;
    }

    public double getPrevious_EB_Price() {
        return Previous_EB_Price;
    }

    public void setPrevious_EB_Price(double previous_EB_Price) {
        Previous_EB_Price = previous_EB_Price;
    }

    public double getCurrent_DG_Price() {
        return Current_DG_Price;
    }

    public void setCurrent_DG_Price(double current_DG_Price) {
        Current_DG_Price = current_DG_Price;
    }

    public double getCurrent_EB_Price() {
        return Current_EB_Price;
    }

    public void setCurrent_EB_Price(double current_EB_Price) {
        Current_EB_Price = current_EB_Price;
    }

    public double getCAM_Amount() {
        return CAM_Amount;
    }

    public void setCAM_Amount(double CAM_Amount) {
        this.CAM_Amount = CAM_Amount;
    }

    public double getMisc_Amount() {
        return Misc_Amount;
    }

    public void setMisc_Amount(double misc_Amount) {
        Misc_Amount = misc_Amount;
    }
}
