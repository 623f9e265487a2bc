/*
 * Holds a month's energy use in kWh and rupees beside its budgets, set by Gson from the named JSON
 * keys; every property is nullable.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class CurrentMonthEnergy(
    @SerializedName("BudgetForMonth")
    var budgetForMonth: Double?,
    @SerializedName("EnergyInRupees")
    var energyInRupees: Double?,
    @SerializedName("EnergyBudgetForMonth")
    var energyBudgetForMonth: Double?,
    @SerializedName("EnergyInKwh")
    var energyInKwh: Double?,
    @SerializedName("MonthOfYear")
    var monthOfYear: String?
)
