/*
 * Holds one load-pattern point: Gson maps JSON keys OnGrid, OffGrid and Time onto the private
 * doubles and nullable time label.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class LoadPattern(
    @SerializedName("OnGrid")
    private var onGrid: Double,
    @SerializedName("OffGrid")
    private var offGrid: Double,
    @SerializedName("Time")
    private var time: String?
) {
}
