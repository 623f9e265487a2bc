/*
 * Gson fills this holder from a productivity object, pairing a muf figure with hours-per-day and
 * RsPerMonth lists.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

import com.google.gson.annotations.SerializedName

/**
 * The deviation from last month is whole-numbered while muf is fractional.
 */
data class Productivity(
    @SerializedName("muf")
    var muf: Double,
    @SerializedName("avg_hours_per_day")
    var avgHoursPerDay: List<AvgHoursPerDay>,
    @SerializedName("rs_per_month")
    var rsPerMonth: List<RsPerMonth>,
    @SerializedName("dev_from_last_month")
    var devFromLastMonth: Int
)
