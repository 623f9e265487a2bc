/*
 * Maps one JSON entry to a raw date string and its double value.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class AvgPfProd(
    @SerializedName("date")
    var date: String,
    @SerializedName("value")
    var value: Double
)
