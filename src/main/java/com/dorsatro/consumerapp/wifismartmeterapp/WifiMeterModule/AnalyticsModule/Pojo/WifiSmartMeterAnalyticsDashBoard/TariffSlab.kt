/*
 * One tariff slab, with slab, charges and actualCharge all kept as nullable strings rather than
 * numbers.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

data class TariffSlab(
    @SerializedName("charges") var charges: String?,
    @SerializedName("slab") var slab: String?,
    @SerializedName("actualCharge") var actualCharge: String?
) {
}
