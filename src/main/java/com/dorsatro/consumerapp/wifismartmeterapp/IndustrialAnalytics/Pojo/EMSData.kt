/*
 * Bundles four analytics sections, each matched by Gson to its snake_case JSON key, so renaming a
 * Kotlin property leaves the mapping intact.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class EMSData(
    @SerializedName("power_factor_analysis")
    var powerFactorAnalysis: PowerFactorAnalysis,
    @SerializedName("productivity")
    var productivity: Productivity,
    @SerializedName("monthly_production_report")
    var monthlyProductionReport: MonthlyProductionReport,
    @SerializedName("current_imbalance")
    var currentImbalance: CurrentImbalance
)
