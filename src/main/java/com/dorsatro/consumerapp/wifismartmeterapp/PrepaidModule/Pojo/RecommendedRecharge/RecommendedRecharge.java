/*
 * Gson model of the reply used to suggest recharge amounts: a status, recent and recommended
 * amounts, allowed payment modes, a minimum and an estimated amount, a statement text and a
 * gateway name. All three lists start empty and the strings start as "", so keys missing from the
 * reply leave those values empty, not null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RecommendedRecharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecommendedRecharge {

    @SerializedName("status")
    @Expose
    private long status;
    /**
     * Values arrive as Double even for whole numbers, so 100 prints as 100.0.
     */
    @SerializedName("last_recharges")
    @Expose
    private List<Double> lastRecharges = new ArrayList<>();
    @SerializedName("recommended_recharges")
    @Expose
    private List<Double> recommendedRecharges = new ArrayList<>();
    @SerializedName("payment_mode")
    @Expose
    private List<String> payment_mode = new ArrayList<>();
    /**
     * Declared int: a JSON value with a fractional part, such as 12.5, makes Gson throw a
     * JsonSyntaxException for the whole object, while the amount lists accept it as a Double.
     */
    @SerializedName("min_recharge_amount")
    @Expose
    private int min_recharge_amount;
    @SerializedName("estimate_amount")
    @Expose
    private int estimate_amount;

    @SerializedName("statement")
    @Expose
    private String statement ="";

    @SerializedName("payment_gateway")
    @Expose
    private String payment_gateway ="";

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<Double> getLastRecharges() {
        return lastRecharges;
    }

    public void setLastRecharges(List<Double> lastRecharges) {
        this.lastRecharges = lastRecharges;
    }

    public List<Double> getRecommendedRecharges() {
        return recommendedRecharges;
    }

    public void setRecommendedRecharges(List<Double> recommendedRecharges) {
        this.recommendedRecharges = recommendedRecharges;
    }

    public List<String> getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(List<String> payment_mode) {
        this.payment_mode = payment_mode;
    }

    public int getMin_recharge_amount() {
        return min_recharge_amount;
    }

    public void setMin_recharge_amount(int min_recharge_amount) {
        this.min_recharge_amount = min_recharge_amount;
    }

    public int getEstimate_amount() {
        return estimate_amount;
    }

    public void setEstimate_amount(int estimate_amount) {
        this.estimate_amount = estimate_amount;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getPayment_gateway() {
        return payment_gateway;
    }

    public void setPayment_gateway(String payment_gateway) {
        this.payment_gateway = payment_gateway;
    }
}
