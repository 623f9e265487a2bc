/*
 * Gson fills this holder from JSON keys, keeping power cost as text and the MUF percentage as an
 * integer.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class Potential(
    @SerializedName("prod_unit")
    var prodUnit: String,
    @SerializedName("power_cost")
    var powerCost: String,
    @SerializedName("muf_percent")
    var mufPercent: Int
)
