/*
 * Pairs a date string with its peak load, filled by Gson from keys Date and Load.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class PeakLoadDailyWise(
    @SerializedName("Date")
    var date: String?,
    @SerializedName("Load") var load: Double
) {
}
