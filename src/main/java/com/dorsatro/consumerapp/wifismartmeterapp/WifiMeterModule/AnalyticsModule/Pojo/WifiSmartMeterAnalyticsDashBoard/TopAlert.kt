/*
 * Holds one alert from the dashboard JSON: its name plus a numeric priority read as Double.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class TopAlert(
    @SerializedName("Priority")
    private var priority: Double,
    @SerializedName("AlertName")
    private var alertName: String?
) {
}
