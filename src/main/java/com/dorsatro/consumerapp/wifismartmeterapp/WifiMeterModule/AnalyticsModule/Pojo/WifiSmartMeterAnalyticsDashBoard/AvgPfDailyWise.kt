/*
 * Holds one day's power factor for three phases, set by Gson from the named JSON keys; the date
 * and each factor may be null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class AvgPfDailyWise(
    @SerializedName("Date")
    var date: String?,
    @SerializedName("YPowerFactor")
    var yPowerFactor: Double?,
    @SerializedName("RPowerFactor")
    var rPowerFactor: Double?,
    @SerializedName("BPowerFactor")
    var bPowerFactor: Double?
)
