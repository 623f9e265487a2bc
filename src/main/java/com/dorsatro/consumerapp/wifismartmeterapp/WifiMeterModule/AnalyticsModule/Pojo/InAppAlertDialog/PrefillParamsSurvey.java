package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One survey form field to prefill: the form's entry id and the user value it takes
 * (meter_name, mobile_number, meter_serial or consumer_name).
 */
public class PrefillParamsSurvey implements Serializable {

    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("parameter")
    @Expose
    private String parameter = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

}
