/*
 * Gson maps a power-factor JSON object into energy totals, a status label, and separate production
 * and idle average lists.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

/**
 * Line loading factor is the only fractional field here.
 */
data class PowerFactorAnalysis(
    @SerializedName("kVah")
    var kVah: Int,
    @SerializedName("avg_pf_prod")
    var avgPfProd: List<AvgPfProd>,
    @SerializedName("kWh")
    var kWh: Int,
    @SerializedName("pf_status")
    var pfStatus: String,
    @SerializedName("avg_pf_idle")
    var avgPfIdle: List<AvgPfIdle>,
    @SerializedName("line_loading_factor")
    var lineLoadingFactor: Double
)
