/*
 * Groups the per-phase imbalance readings with a list of possible cause texts read from JSON.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class CurrentImbalance(
    @SerializedName("actual_imbalance")
    var actualImbalance: List<ActualImbalance>,
    @SerializedName("possible_cause")
    var possibleCause: List<String>
)
