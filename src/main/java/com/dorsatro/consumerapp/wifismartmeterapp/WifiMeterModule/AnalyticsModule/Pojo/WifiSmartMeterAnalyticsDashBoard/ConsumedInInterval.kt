/*
 * Holds one interval's consumed energy, price and share, set by Gson from the named JSON keys.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

/**
 * All properties are private, so code outside this class cannot read them, though Gson still sets
 * them by reflection.
 */
data class ConsumedInInterval(
    @SerializedName("TimeStart")
    private var timeStart: String? = null,
    @SerializedName("ConsumedPrice")
    private var consumedPrice: Double,
    @SerializedName("TimeEnd")
    private var timeEnd: String? = null,
    @SerializedName("ConsumptionPercent")
    private var consumptionPercent: Double,
    @SerializedName("ConsumedEnergyInKWH")
    private var consumedEnergyInKWH: Double
)
