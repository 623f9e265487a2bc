/*
 * Holds one analytics-dashboard record that compares office-hour and non-office-hour consumption
 * in kWh and rupees, together with each period's fluctuation, up-or-down marker, slot and peak kWh
 * for a date, filled from JSON by Gson.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to the exact key in its SerializedName annotation, so Kotlin names
 * can change freely but the key strings must match the server's JSON exactly. Missing keys give
 * null for the nullable String fields, while the Double fields read 0.0.
 */
data class TotalOfficeAndNonOfficeHourConsumption(
	@SerializedName("OfficeHourUpOrDownConsumption")
	var officeHourUpOrDownConsumption: String?,

	@SerializedName("NonOfficeHourConsumptionInRupees")
	var nonOfficeHourConsumptionInRupees: Double,

	@SerializedName("NonOfficeHourConsumptionInKwh")
	var nonOfficeHourConsumptionInKwh: Double,

	@SerializedName("NonOfficeHourSlot")
	var nonOfficeHourSlot: String?,

	@SerializedName("NonOfficeHourConsumptionFluctuation")
	var nonOfficeHourConsumptionFluctuation: Double,

	@SerializedName("NonOfficeHourUpOrDownConsumption")
	var nonOfficeHourUpOrDownConsumption: String?,

	@SerializedName("OfficeHourConsumptionInRupees")
	var officeHourConsumptionInRupees: Double,

	@SerializedName("OfficeHourSlot")
	var officeHourSlot: String?,

	@SerializedName("MaxConsumptionInKwhForNonOfficeHour")
	var maxConsumptionInKwhForNonOfficeHour: Double,

	@SerializedName("OfficeHourConsumptionInKwh")
	var officeHourConsumptionInKwh: Double,

	@SerializedName("OfficeHourConsumptionFluctuation")
	var officeHourConsumptionFluctuation: Double,

	@SerializedName("Date")
	var date: String?,

	@SerializedName("MaxConsumptionInKwhForOfficeHour")
	var maxConsumptionInKwhForOfficeHour: Double
)
