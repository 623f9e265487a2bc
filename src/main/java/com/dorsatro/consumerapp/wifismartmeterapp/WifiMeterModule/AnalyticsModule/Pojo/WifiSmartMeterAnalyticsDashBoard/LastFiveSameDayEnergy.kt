/*
 * Holds one date's energy and its rupee value, set by Gson from the named JSON keys; only the date
 * is nullable.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class LastFiveSameDayEnergy(
    @SerializedName("Date")
    var date: String?,
    @SerializedName("EnergyInRupees")
    var energyInRupees: Double,
    @SerializedName("Energy")
    var energy: Double
)
