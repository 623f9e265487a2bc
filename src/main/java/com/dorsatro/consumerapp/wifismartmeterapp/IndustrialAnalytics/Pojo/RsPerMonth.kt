/*
 * Gson maps each entry to a type label paired with a fractional value.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class RsPerMonth(
    @SerializedName("type")
    var type: String,
    @SerializedName("value")
    var value: Double
)
