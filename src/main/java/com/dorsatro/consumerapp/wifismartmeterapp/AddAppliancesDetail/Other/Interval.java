/*
 * Wraps a JSON object, and toString returns its JSON text; the constructor leaves begin and end
 * null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other;

import org.json.JSONObject;

public class Interval {
    public JSONObject mJsonObject;
    public String begin;
    public String end;

    public Interval(JSONObject mJsonObject) {
        this.mJsonObject = mJsonObject;
    }

    @Override
    public String toString() {
        return mJsonObject.toString();
    }
}
