/*
 * Gson model for a billing response that holds a Status code and a list of MonthBill entries, each
 * mapped from the JSON key named in its SerializedName. Each property has a getter, a setter and a
 * with-method that returns this, so calls can be chained.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.BillingInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BillingInformation {

    @SerializedName("Status")
    @Expose
    private Integer status;
    /**
     * The list starts empty, so a response without MonthBill gives an empty list rather than null
     * when Gson builds the object through the no-arg constructor.
     */
    @SerializedName("MonthBill")
    @Expose
    private List<MonthBill> monthBill = new ArrayList<MonthBill>();

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BillingInformation withStatus(Integer status) {
        this.status = status;
        return this;
    }

    public List<MonthBill> getMonthBill() {
        return monthBill;
    }

    public void setMonthBill(List<MonthBill> monthBill) {
        this.monthBill = monthBill;
    }

    public BillingInformation withMonthBill(List<MonthBill> monthBill) {
        this.monthBill = monthBill;
        return this;
    }

}
