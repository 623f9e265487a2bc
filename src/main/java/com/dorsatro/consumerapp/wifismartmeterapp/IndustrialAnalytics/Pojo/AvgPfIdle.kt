/*
 * Maps one JSON entry to an unparsed date string and its double value.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class AvgPfIdle(
    @SerializedName("date")
    var date: String,
    @SerializedName("value")
    var value: Double
)
