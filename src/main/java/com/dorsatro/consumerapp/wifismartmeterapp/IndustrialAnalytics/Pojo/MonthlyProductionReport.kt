/*
 * Pairs the potential and actual production figures, read by Gson from the potential and actual
 * JSON keys.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class MonthlyProductionReport(
    @SerializedName("potential")
    var potential: Potential,
    @SerializedName("actual")
    var actual: Actual
)
