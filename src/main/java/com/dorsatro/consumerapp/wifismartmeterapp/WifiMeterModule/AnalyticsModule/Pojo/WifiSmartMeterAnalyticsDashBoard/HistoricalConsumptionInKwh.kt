/*
 * Uses the same JSON keys as CurrentMonthEnergy, but its four numeric properties are non-nullable
 * Doubles, so only monthOfYear can hold null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class HistoricalConsumptionInKwh(
    @SerializedName("BudgetForMonth")
    var budgetForMonth: Double,
    @SerializedName("EnergyInRupees")
    var energyInRupees: Double,
    @SerializedName("EnergyBudgetForMonth")
    var energyBudgetForMonth: Double,
    @SerializedName("EnergyInKwh")
    var energyInKwh: Double,
    @SerializedName("MonthOfYear")
    var monthOfYear: String?
)
