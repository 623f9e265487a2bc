/*
 * One day's entry in the month reply: a Date string, the consumption in kWh and in rupees, a
 * fluctuation number and an UpOrDownConsumption text, all bound by Gson through @SerializedName.
 * SelectedMonthDayToDayConsumption holds these in its dailyWiseConsumption list, one per JSON
 * array element, in array order.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyWiseConsumption {

    /**
     * ConsumptionFluctuation is a plain double with no sign or unit handling here. It and
     * UpOrDownConsumption come from separate keys, and nothing here keeps the two consistent with
     * each other.
     */
    @SerializedName("ConsumptionFluctuation")
    @Expose
    private double consumptionFluctuation;
    @SerializedName("ConsumptionInKwh")
    @Expose
    private double consumptionInKwh;
    @SerializedName("Date")
    @Expose
    private String date="";
    @SerializedName("ConsumptionInRupees")
    @Expose
    private double consumptionInRupees;
    /**
     * The text is stored as sent, or "" when the key is absent, so callers comparing it against
     * fixed words must also handle the empty case.
     */
    @SerializedName("UpOrDownConsumption")
    @Expose
    private String upOrDownConsumption="";


    /**
     *
     * @return
     * The date
     */
    public String getDate() {
        return date;
    }

    /**
     *
     * @param date
     * The Date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     *
     * @return
     * The consumptionInRupees
     */
    public double getConsumptionInRupees() {
        return consumptionInRupees;
    }

    /**
     *
     * @param consumptionInRupees
     * The ConsumptionInRupees
     */
    public void setConsumptionInRupees(double consumptionInRupees) {
        this.consumptionInRupees = consumptionInRupees;
    }

    /**
     *
     * @return
     * The consumptionFluctuation
     */
    public double getConsumptionFluctuation() {
        return consumptionFluctuation;
    }

    /**
     *
     * @param consumptionFluctuation
     * The ConsumptionFluctuation
     */
    public void setConsumptionFluctuation(double consumptionFluctuation) {
        this.consumptionFluctuation = consumptionFluctuation;
    }

    /**
     *
     * @return
     * The consumptionInKwh
     */
    public double getConsumptionInKwh() {
        return consumptionInKwh;
    }

    /**
     *
     * @param consumptionInKwh
     * The ConsumptionInKwh
     */
    public void setConsumptionInKwh(double consumptionInKwh) {
        this.consumptionInKwh = consumptionInKwh;
    }

    /**
     *
     * @return
     * The upOrDownConsumption
     */
    public String getUpOrDownConsumption() {
        return upOrDownConsumption;
    }

    /**
     *
     * @param upOrDownConsumption
     * The UpOrDownConsumption
     */
    public void setUpOrDownConsumption(String upOrDownConsumption) {
        this.upOrDownConsumption = upOrDownConsumption;
    }

}
