/*
 * Holds one FAQ entry as Gson maps it from JSON. Each field is bound to a capitalised key by
 * @SerializedName and marked @Expose, so it is kept when Gson honours that annotation. Every
 * String starts as "", so a key missing from the JSON leaves an empty string rather than null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.FAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQQuestion {
    @SerializedName("MeterMode")
    @Expose
    private String meterMode="";
    @SerializedName("Description")
    @Expose
    private String description="";
    @SerializedName("ConsumerMeterType")
    @Expose
    private String consumerMeterType="";
    @SerializedName("Title")
    @Expose
    private String title="";
    @SerializedName("Project")
    @Expose
    private String Project="";

    public String getMeterMode() {
        return meterMode;
    }

    public void setMeterMode(String meterMode) {
        this.meterMode = meterMode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getConsumerMeterType() {
        return consumerMeterType;
    }

    public void setConsumerMeterType(String consumerMeterType) {
        this.consumerMeterType = consumerMeterType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String project) {
        Project = project;
    }
}
