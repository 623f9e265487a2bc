/*
 * Describes the analytics dashboard payload for one Wi-Fi smart meter as a single Gson-mapped data
 * class. Each JSON key is bound to a Kotlin property through its SerializedName annotation, so the
 * mapping depends on the annotation string, not the property name. For example,
 * EndToEndVisualization is filled from the key "EndToEndVizualization". Its list fields use
 * element types from this same package, since none are imported, and all properties are var, so
 * any holder of an instance can change them after parsing.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard

import com.google.gson.annotations.SerializedName

/**
 * Parameters without defaults, such as the budget, rupee, kWh, status and phase values, must be
 * passed whenever the constructor is called from Kotlin. Defaults apply only to omitted arguments
 * in such calls, for example show_ebill_alert becomes "false" and ebill_status becomes
 * "not_selected". Yes/no flags like is_online_payment_allowed are held as text, so readers compare
 * strings such as "false" rather than test a Boolean. Being a data class, equals, hashCode, copy
 * and toString cover every constructor property, so two instances match only if all of their
 * properties are equal, including the nested lists and the TariffStructure.
 */
data class WifiSmartMeterAnalyticsDashBoard(
    @SerializedName("NonOfficeHourBudget")
    var nonOfficeHourBudget: Int = 0,
    @SerializedName("HistoricalConsumptionInKwh")
    var historicalConsumptionInKwh: List<HistoricalConsumptionInKwh>? = null,
    @SerializedName("DailyWiseMD")
    var dailyWiseMD: List<DailyWiseMD>? = null,
    @SerializedName("OfficeHourSlot")
    var officeHourSlot: String? = null,
    @SerializedName("TotalAllottedBudgetInRupees")
    var totalAllottedBudgetInRupees: Double,
    @SerializedName("AvgPfDailyWise")
    var avgPfDailyWise: List<AvgPfDailyWise>?,
    @SerializedName("Status")
    var status: Int,
    @SerializedName("Price")
    var price: Double,
    @SerializedName("PredictBudgetForToday")
    var predictBudgetForToday: Double,
    @SerializedName("TotalOfficeAndNonOfficeHourConsumption")
    var totalOfficeAndNonOfficeHourConsumption: List<TotalOfficeAndNonOfficeHourConsumption>? = null,
    @SerializedName("Phase")
    var phase: Int,
    @SerializedName("Password")
    var password: String? = null,
    @SerializedName("MessageForToday")
    var messageForToday: String? = null,
    @SerializedName("LastFiveSameDayEnergy")
    var lastFiveSameDayEnergy: List<LastFiveSameDayEnergy>? = null,
    @SerializedName("Budget")
    var budget: Int = 0,
    @SerializedName("TotalMonthConsumptionKwh")
    var totalMonthConsumptionKwh: Double,
    @SerializedName("MessageForMonthly")
    var messageForMonthly: String? = null,
    @SerializedName("TodayEnergyConsumptionInKwh")
    var todayEnergyConsumptionInKwh: Double,
    @SerializedName("TotalMonthConsumptionInRupees")
    var totalMonthConsumptionInRupees: Double,
    @SerializedName("CurrentMonthEnergy")
    var currentMonthEnergy: List<CurrentMonthEnergy>? = null,
    @SerializedName("PhaseType")
    var phaseType: Int,
    @SerializedName("PeakLoadDailyWise")
    var peakLoadDailyWise: List<PeakLoadDailyWise>? = null,
    @SerializedName("TotalAllottedBudgetInKwh")
    var totalAllottedBudgetInKwh: Double,
    @SerializedName("ConsumptionInIntervalAvailable")
    var consumptionInIntervalAvailable: String? = null,
    @SerializedName("TodayEnergyConsumptionInRupees")
    var todayEnergyConsumptionInRupees: Double,
    @SerializedName("OperationalHoursProvided")
    var OperationalHoursProvided: String? = null,
    @SerializedName("is_service_charge_enabled")
    var is_service_charge_enabled: String? = "false",
    @SerializedName("show_ebill_alert")
    var show_ebill_alert: String? = "false",
    @SerializedName("ebill_status")
    var ebill_status: String? = "not_selected",
    @SerializedName("is_real_estate")
    var is_real_estate: String? = "false",
    @SerializedName("is_online_payment_allowed")
    var is_online_payment_allowed: String? = "false",
    @SerializedName("daily_deduction_content")
    var daily_deduction_content: String? = "Daily deduction charges are fixed charges that are deducted daily from you recharge wallet for maintenance and other activity as mentioned by the authority.",
    @SerializedName("Category")
    var category: String? = null,
    @SerializedName("TopAlert")
    var topAlert: List<TopAlert>? = null,
    @SerializedName("MeterIP")
    var meterIP: String? = null,
    @SerializedName("NameBill")
    var nameBill: String? = null,
    @SerializedName("TotalNewCommentCount")
    var totalNewCommentCount: Double,
    @SerializedName("PredictBudget")
    var predictBudget: Double,
    @SerializedName("GridId")
    var gridId: String? = null,
    @SerializedName("ConsumedInInterval")
    var consumedInInterval: List<ConsumedInInterval>? = null,
    @SerializedName("Project")
    var project: String? = null,
    @SerializedName("RemainingCredit")
    var remainingCredit: Double,
    @SerializedName("MonthlyOnGrid")
    var monthlyOnGrid: Double?,
    @SerializedName("OffGridPrice")
    var offGridPrice: Double?,
    @SerializedName("OnGridPrice")
    var onGridPrice: Double?,
    @SerializedName("MonthlyOffGrid")
    var monthlyOffGrid: Double?,
    @SerializedName("MonthlyOffGridPrice")
    var monthlyOffGridPrice: Double?,
    @SerializedName("MonthlyOnGridPrice")
    var monthlyOnGridPrice: Double?,
    @SerializedName("LoadPattern")
    var loadPattern: List<LoadPattern>? = null,
    @SerializedName("IsSupplyGenerator")
    var isSupplyGenerator: Int?,
    @SerializedName("AssociatedDate")
    var AssociatedDate: String? = "",
    @SerializedName("TotalRecharge")
    var totalRecharge: Double,
    @SerializedName("LastDataPointTime")
    var lastDataPointTime: String? = "",
    @SerializedName("IsBillingInfoEnabled")
    var isBillingInfoEnabled: String? = "false",
    @SerializedName("InitiateAssociatedDate")
    var InitiateAssociatedDate: String? = "",
    @SerializedName("SiteId")
    var SiteId: String? = "",
    @SerializedName("disable_dual_source")
    var disable_dual_source: Int? = 0,
    @SerializedName("CAM_Charges")
    var CAM_Charges: String? = "",
    @SerializedName("Total_CAM")
    var Total_CAM: Double? = 0.0,
    @SerializedName("CAM_Label")
    var CAM_Label: String? = "",
    @SerializedName("AdvanceSetting")
    var advanceSetting: Int,
    @SerializedName("TariffStructure")
    var TariffStructure: TariffStructure? = null,
    @SerializedName("EndToEndVizualization")
    var EndToEndVisualization: Int,
    @SerializedName("is_sbpdcl_payment_gateway_enabled")
    var is_sbpdcl_payment_gateway_enabled: String? = "false",
    @SerializedName("customer_support_number")
    var customer_support_number: String? = "",
    @SerializedName("meter_relay_state")
    var meter_relay_state: String? = "",
    @SerializedName("property_name")
    var property_name: String? = "",
    @SerializedName("room_number")
    var room_number: String? = ""
)
