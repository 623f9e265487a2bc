/*
 * One point of a chart series that Gson fills from JSON: a date label plus a kWh figure and a
 * price figure, each keyed by @SerializedName and marked @Expose.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.AfterHours;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphDatum {

    @SerializedName("nwh_units")
    @Expose
    private double nwhUnits;

    @SerializedName("unit_consumed_price")
    @Expose
    private double unitConsumedPrice;

    /**
     * An absent date key leaves the empty-string default, while absent numbers stay 0.0.
     */
    @SerializedName("date")
    @Expose
    private String date = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getNwhUnits() {
        return nwhUnits;
    }

    public void setNwhUnits(double nwhUnits) {
        this.nwhUnits = nwhUnits;
    }

    public double getUnitConsumedPrice() {
        return unitConsumedPrice;
    }

    public void setUnitConsumedPrice(double unitConsumedPrice) {
        this.unitConsumedPrice = unitConsumedPrice;
    }
}
