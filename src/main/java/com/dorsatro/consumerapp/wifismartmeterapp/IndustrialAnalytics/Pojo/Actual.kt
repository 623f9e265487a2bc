/*
 * Carries the actual side of the monthly production report, filled by Gson from snake_case JSON
 * keys.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class Actual(
    @SerializedName("prod_unit")
    var prodUnit: String,
    @SerializedName("power_cost")
    var powerCost: String,
    @SerializedName("muf_percent")
    var mufPercent: Double
)
