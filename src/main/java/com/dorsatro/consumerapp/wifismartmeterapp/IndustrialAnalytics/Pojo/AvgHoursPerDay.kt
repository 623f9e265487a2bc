/*
 * Pairs a type label with its numeric value, mapped by Gson from one JSON entry.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class AvgHoursPerDay(
    @SerializedName("type")
    var type: String,
    @SerializedName("value")
    var value: Double
)
