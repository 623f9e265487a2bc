/*
 * Gson model for the text part of an alert's output: a value and a caption for a left side and a
 * right side, plus an alignment string. Every field starts as "". A key missing from the JSON
 * therefore reads as an empty string, while an explicit JSON null still sets null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DescriptiveData {

    @SerializedName("left_value")
    @Expose
    private String leftValue = "";

    @SerializedName("right_value")
    @Expose
    private String rightValue = "";

    @SerializedName("right_caption_text")
    @Expose
    private String rightCaptionText = "";

    @SerializedName("left_caption_text")
    @Expose
    private String leftCaptionText = "";

    /**
     * Kept as free text; no fixed set of values is checked in this class.
     */
    @SerializedName("alignment")
    @Expose
    private String alignment = "";



    public String getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getRightCaptionText() {
        return rightCaptionText;
    }

    public void setRightCaptionText(String rightCaptionText) {
        this.rightCaptionText = rightCaptionText;
    }

    public String getLeftCaptionText() {
        return leftCaptionText;
    }

    public void setLeftCaptionText(String leftCaptionText) {
        this.leftCaptionText = leftCaptionText;
    }

}
