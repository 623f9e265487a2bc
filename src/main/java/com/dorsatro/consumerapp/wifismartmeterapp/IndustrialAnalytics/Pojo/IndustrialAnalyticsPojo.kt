/*
 * Top level of the analytics response: a status code plus the EMSData sections, under capitalised
 * keys.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

data class IndustrialAnalyticsPojo(
    @SerializedName("Status")
    var status: Int,
    @SerializedName("EMSData")
    var eMSData: EMSData
)
