/*
 * One row of the phase-wise split inside a consolidated technical-loss result. It pairs a phase
 * label with a unit figure and a loss figure read from the "rupess_loss" key.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss;

import com.google.gson.annotations.SerializedName;

public class PhaseWiseSplitItem {

    @SerializedName("phase")
    private String phase;

    @SerializedName("unit")
    private double unit;

    @SerializedName("rupess_loss")
    private double rupessLoss;

    /**
     * phase starts empty, so a row without a "phase" key keeps a non-null label; both doubles
     * default to 0.0.
     */
    public PhaseWiseSplitItem() {
        phase = "";
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPhase() {
        return phase;
    }

    public void setUnit(double unit) {
        this.unit = unit;
    }

    public double getUnit() {
        return unit;
    }

    public void setRupessLoss(double rupessLoss) {
        this.rupessLoss = rupessLoss;
    }

    public double getRupessLoss() {
        return rupessLoss;
    }
}
