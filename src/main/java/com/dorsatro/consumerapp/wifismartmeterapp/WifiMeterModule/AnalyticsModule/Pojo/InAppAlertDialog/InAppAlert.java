/*
 * Models one in-app alert read from JSON: its id, type, statement text and time, a seen flag with
 * a string for who updated it, and survey parts made of a question, a list of Option answers, a
 * survey title, a URL and a list of PrefillParamsSurvey entries. Every field has a plain getter
 * and setter, with no chaining.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InAppAlert implements Serializable {

    /**
     * Boxed Boolean that starts as null, so seen, not seen and unknown are three separate states.
     * Its accessors are named getSeenByUser and setSeenByUser rather than after the field.
     */
    @SerializedName("IsSeenByUser")
    @Expose
    private Boolean IsSeenByUser;

    /**
     * Stored as a plain string, empty by default, and not tied to setSeenByUser, so changing the
     * flag does not touch this value.
     */
    @SerializedName("IsSeenUpdatedBy")
    @Expose
    private String isSeenUpdatedBy = "";
    /**
     * Integer rather than int, so an alert without an Id key keeps null. Comparing two ids with ==
     * on Integer objects checks identity, not value.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("AlertType")
    @Expose
    private String alertType = "";
    /**
     * Starts as an empty RequestJson, and that class declares no fields, so the members of the
     * JSON object under this key are not kept when read.
     */
    @SerializedName("RequestJson")
    @Expose
    private RequestJson requestJson = new RequestJson();
    @SerializedName("Statement")
    @Expose
    private String statement = "";
    /**
     * Kept as the raw string from the JSON, with no date parsing here.
     */
    @SerializedName("Time")
    @Expose
    private String time = "";

    @SerializedName("Survey_URL")
    @Expose
    private String surveyURL = "";
    /**
     * The options and prefill lists start empty, and their getters return the stored lists, so
     * callers who modify them modify this alert.
     */
    @SerializedName("Options")
    @Expose
    private List<Option> options = new ArrayList<>();
    @SerializedName("Question")
    @Expose
    private String question = "";
    @SerializedName("Prefill_Params_Survey")
    @Expose
    private List<PrefillParamsSurvey> prefillParamsSurvey = new ArrayList<>();
    /**
     * Unlike the other text fields, this one has no empty default, so a missing key leaves null.
     */
    @SerializedName("Survey_Title")
    @Expose
    private String surveyTitle;

    /**
     * 
     * @return
     *     The isSeenUpdatedBy
     */
    public String getIsSeenUpdatedBy() {
        return isSeenUpdatedBy;
    }

    /**
     * 
     * @param isSeenUpdatedBy
     *     The IsSeenUpdatedBy
     */
    public void setIsSeenUpdatedBy(String isSeenUpdatedBy) {
        this.isSeenUpdatedBy = isSeenUpdatedBy;
    }

    /**
     * 
     * @return
     *     The alertType
     */
    public String getAlertType() {
        return alertType;
    }

    /**
     * 
     * @param alertType
     *     The AlertType
     */
    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    /**
     * 
     * @return
     *     The requestJson
     */
    public RequestJson getRequestJson() {
        return requestJson;
    }

    /**
     * 
     * @param requestJson
     *     The RequestJson
     */
    public void setRequestJson(RequestJson requestJson) {
        this.requestJson = requestJson;
    }

    /**
     * 
     * @return
     *     The statement
     */
    public String getStatement() {
        return statement;
    }

    /**
     * 
     * @param statement
     *     The Statement
     */
    public void setStatement(String statement) {
        this.statement = statement;
    }

    /**
     * 
     * @return
     *     The time
     */
    public String getTime() {
        return time;
    }

    /**
     * 
     * @param time
     *     The Time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The Id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getSeenByUser() {
        return IsSeenByUser;
    }

    public void setSeenByUser(Boolean seenByUser) {
        IsSeenByUser = seenByUser;
    }

    public String getSurveyURL() {
        return surveyURL;
    }

    public void setSurveyURL(String surveyURL) {
        this.surveyURL = surveyURL;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<PrefillParamsSurvey> getPrefillParamsSurvey() {
        return prefillParamsSurvey;
    }

    public void setPrefillParamsSurvey(List<PrefillParamsSurvey> prefillParamsSurvey) {
        this.prefillParamsSurvey = prefillParamsSurvey;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }
}
