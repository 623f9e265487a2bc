/*
 * One entry of the pychart list in a consolidated technical-loss result: a phase label and the
 * value read from the "AvgCurrent" key, exposed through plain getters and setters.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.TechnicalLoss;

import com.google.gson.annotations.SerializedName;

public class PychartItem {

    @SerializedName("phase")
    private String phase;

    @SerializedName("AvgCurrent")
    private double avgCurrent;

    /**
     * phase starts empty, so a missing key never leaves the label null.
     */
    public PychartItem() {
        phase = "";
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPhase() {
        return phase;
    }

    public void setAvgCurrent(double avgCurrent) {
        this.avgCurrent = avgCurrent;
    }

    public double getAvgCurrent() {
        return avgCurrent;
    }
}
