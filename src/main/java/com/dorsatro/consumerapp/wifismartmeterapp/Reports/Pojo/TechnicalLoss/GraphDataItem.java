/*
 * One point of the technical-loss graph series as read from JSON: a date string, total loss as a
 * price and a unit, and three values stored under the keys "R & B", "R & Y" and "Y & B". Each
 * getter and setter pair reads or replaces one field.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss;

import com.google.gson.annotations.SerializedName;

public class GraphDataItem {

    @SerializedName("R & B")
    private double rB;

    @SerializedName("R & Y")
    private double rY;

    @SerializedName("total_loss_price")
    private double totalLossPrice;

    @SerializedName("date")
    private String date;

    @SerializedName("total_loss_unit")
    private double totalLossUnit;

    @SerializedName("Y & B")
    private double yB;

    /**
     * date starts as an empty string, so a point without a "date" key still has a non-null date.
     */
    public GraphDataItem() {
        date = "";
    }

    public void setTotalLossPrice(double totalLossPrice) {
        this.totalLossPrice = totalLossPrice;
    }

    public double getTotalLossPrice() {
        return totalLossPrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setRY(double rY) {
        this.rY = rY;
    }

    public double getRY() {
        return rY;
    }

    public void setYB(double yB) {
        this.yB = yB;
    }

    public double getYB() {
        return yB;
    }

    public void setRB(double rB) {
        this.rB = rB;
    }

    public double getRB() {
        return rB;
    }

    public void setTotalLossUnit(double totalLossUnit) {
        this.totalLossUnit = totalLossUnit;
    }

    public double getTotalLossUnit() {
        return totalLossUnit;
    }
}
