/*
 * Groups a consumer's tariff details: a list of TariffSlab entries plus fixed charges, sanctioned
 * load, meter rent, category, meter serial and subsidy rate, all nullable strings.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

/**
 * When the JSON has no tariff_slabs key the list stays null, so check before iterating.
 */
data class TariffStructure(
    @SerializedName("tariff_slabs") var tariff_slabs: List<TariffSlab>? = null,
    @SerializedName("fixed_charges") var fixed_charges: String?,
    @SerializedName("load_sanctioned") var load_sanctioned: String?,
    @SerializedName("meter_rent") var meter_rent: String?,
    @SerializedName("consumer_category") var consumer_category: String?,
    @SerializedName("meter_serial") var meter_serial: String?,
    @SerializedName("subsidy_rate") var subsidy_rate: String?
) {
}
