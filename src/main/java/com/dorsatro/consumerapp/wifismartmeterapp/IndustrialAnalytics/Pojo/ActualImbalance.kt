/*
 * Pairs one phase label with its measured current imbalance value, as read by Gson.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class ActualImbalance(
    @SerializedName("phase")
    var phase: String,
    @SerializedName("value")
    var value: Double
)
