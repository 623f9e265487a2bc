/*
 * Carries one tip's Title, Description and ConsumerMeterType text. Each defaults to an empty
 * string, so a key missing from the JSON reads back as "" instead of null when Gson uses the
 * no-arg constructor.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.EnergySavingTips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TIP {

    @SerializedName("Description")
    @Expose
    private String description = "";
    /**
     * Stored as free text, and nothing in this class checks it against a set of meter types, so
     * any comparison against meter types is left to the code that reads it.
     */
    @SerializedName("ConsumerMeterType")
    @Expose
    private String consumerMeterType = "";
    @SerializedName("Title")
    @Expose
    private String title = "";

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * 
     * @return
     *     The consumerMeterType
     */
    public String getConsumerMeterType() {
        return consumerMeterType;
    }

    /**
     * 
     * @param consumerMeterType
     *     The ConsumerMeterType
     */
    public void setConsumerMeterType(String consumerMeterType) {
        this.consumerMeterType = consumerMeterType;
    }


    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The Title
     */
    public void setTitle(String title) {
        this.title = title;
    }


}
