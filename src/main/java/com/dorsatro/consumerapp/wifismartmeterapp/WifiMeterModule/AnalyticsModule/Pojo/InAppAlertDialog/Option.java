/*
 * Holds one answer choice for an alert: a response_id number, the option text and a show_survey
 * string, each exchanged with JSON by the names in @SerializedName.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Option implements Serializable{

    /**
     * Integer, so it is null when the key is missing.
     */
    @SerializedName("response_id")
    @Expose
    private Integer responseId;
    @SerializedName("option")
    @Expose
    private String option = "";
    /**
     * Stored as text rather than a boolean and empty by default, so any check on it is a string
     * comparison left to the code that reads this object.
     */
    @SerializedName("show_survey")
    @Expose
    private String showSurvey = "";

    /**
     * 
     * @return
     *     The responseId
     */
    public Integer getResponseId() {
        return responseId;
    }

    /**
     * 
     * @param responseId
     *     The response_id
     */
    public void setResponseId(Integer responseId) {
        this.responseId = responseId;
    }

    /**
     * 
     * @return
     *     The option
     */
    public String getOption() {
        return option;
    }

    /**
     * 
     * @param option
     *     The option
     */
    public void setOption(String option) {
        this.option = option;
    }

    /**
     * 
     * @return
     *     The showSurvey
     */
    public String getShowSurvey() {
        return showSurvey;
    }

    /**
     * 
     * @param showSurvey
     *     The show_survey
     */
    public void setShowSurvey(String showSurvey) {
        this.showSurvey = showSurvey;
    }

}
