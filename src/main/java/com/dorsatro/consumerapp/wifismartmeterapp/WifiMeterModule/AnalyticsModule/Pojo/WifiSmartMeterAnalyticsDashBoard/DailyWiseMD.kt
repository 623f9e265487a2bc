/*
 * Holds one date and its MD value, set by Gson; only the date may be null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class DailyWiseMD(
    @SerializedName("DateOfMD")
    var dateOfMD: String?,
    @SerializedName("ValueOfMD")
    var valueOfMD: Double
)
