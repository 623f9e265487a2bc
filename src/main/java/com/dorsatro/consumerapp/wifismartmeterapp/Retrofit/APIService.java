/*
 * Declares the app's server endpoints as Retrofit methods, each returning an unexecuted Call that
 * the caller runs with execute or enqueue. Paths resolve against the base URL of the Retrofit
 * instance that creates the implementation, and JsonObject bodies are serialized by that
 * instance's Gson converter. Most methods send the caller's token in the Authorization header,
 * while sign_up, set_account_and_password, user_authenticate, login, forgot_password and
 * project_list send none. Responses typed Object arrive as Gson's generic maps, lists, strings and
 * doubles. JsonElement, JsonObject and Login responses keep a typed result.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Retrofit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.POJO.Login;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds an implementation of this interface at runtime from the annotations when it is
 * passed to Retrofit.create, so every method here needs an HTTP-method annotation and must return
 * a Call.
 */
public interface APIService {

    /**
     * VerifyMobileNumber and ResendOTPInCaseOfCreatingNewAccount both POST to sign_up, so only the
     * JSON the caller builds tells them apart, and changing this path affects both.
     */
    @Headers("Content-Type: application/json")
    @POST("sign_up")
    Call<Object> VerifyMobileNumber(@Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("set_account_and_password")
    Call<Object> SetAccountAndPassword(@Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("sign_up")
    Call<Object> ResendOTPInCaseOfCreatingNewAccount(@Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("user_authenticate")
    Call<Object> UserAuthenticate(@Body JsonObject jsonObject);

    /**
     * The Authorization value is sent exactly as passed, so any scheme prefix must already be part
     * of the token string. The fc_restore_id path is shared with the GET below, and the HTTP
     * method alone selects storing versus reading.
     */
    @Headers("Content-Type: application/json")
    @POST("fc_restore_id")
    Call<Object> SendRestoreIDToServer(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * Reads back the restore ID stored on the server for the signed-in user.
     */
    @GET("fc_restore_id")
    @Headers("Content-Type: application/json")
    Call<Object> fetchRestoreIDFromServer(@Header("Authorization") String headerAccessToken);

    /**
     * Only login maps its response into the Login class. Gson fills its fields by matching JSON
     * keys to field names, and keys with no matching field are dropped.
     */
    @Headers("Content-Type: application/json")
    @POST("login")
    Call<Login> LoginUser(@Body JsonObject jsonObject);

    /**
     * Issues a GET to the logout endpoint carrying only the token, and the reply comes back as a
     * generic map.
     */
    @GET("logout")
    @Headers("Content-Type: application/json")
    Call<Object> fetchAppStatusFlag(@Header("Authorization") String headerAccessToken);

    @Headers("Content-Type: application/json")
    @POST("fetch_credits")
    Call<Object> FetchRemainingCredits(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * The meter address travels as a query parameter. For example, meterIP "M1" yields
     * consumer_credits?meter_ip=M1, and a null meterIP leaves the parameter out of the URL
     * entirely.
     */
    @GET("consumer_credits")
    @Headers("Content-Type: application/json")
    Call<Object> GetConsumerCredits(@Header("Authorization") String headerAccessToken, @Query("meter_ip") String meterIP);

    @Headers("Content-Type: application/json")
    @POST("dashboard_data_v2")
    Call<Object> DashBoardData(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("dashboard_data_past")
    Call<Object> DashBoardDataPast(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("overview-potential")
    Call<Object> DashBoardModuleInfo(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get_appliance_category")
    Call<Object> GetApplianceCategory(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("snapshot_data")
    Call<Object> SentSnapShotData(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * A RequestBody argument bypasses the Gson converter, so the caller must hand over the bytes
     * already built.
     */
    @Headers("Content-Type: application/json")
    @POST("save_appliance_details")
    Call<Object> SaveApplianceDetails(@Header("Authorization") String headerAccessToken, @Body RequestBody saveApplianceBody);

    @Headers("Content-Type: application/json")
    @POST("get_appliance_snapshots")
    Call<Object> GetApplianceSnapshotHistory(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get_appliance_details")
    Call<Object> GetApplianceDetails(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("delete_appliance")
    Call<Object> DeleteAppliance(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST(" delete_appliance_snapshot")
    Call<Object> DeleteApplianceSnapshot(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * Offset and size fill path segments rather than query parameters: offset 0 and size 20
     * request real_time_data_v3/0/20.
     */
    @GET("real_time_data_v3/{offset}/{size}")
    @Headers("Content-Type: application/json")
    Call<Object> fetchAssociatedWifiSmartMeterList(@Header("Authorization") String headerAccessToken, @Path("offset") int offset, @Path("size") int size);

    @Headers("Content-Type: application/json")
    @POST("verify_wifi_meter")
    Call<Object> VerifyWifiMeter(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);


    /**
     * associate_meter is reached by three methods: this one and the two AssociateMeter overloads
     * below. Java picks between those overloads by whether a RequestBody or a JsonObject is
     * passed.
     */
    @Headers("Content-Type: application/json")
    @POST("associate_meter")
    Call<Object> AssigneMeter(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("disassociate_meter")
    Call<Object> DissociateMeter(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("monthly_bill_history")
    Call<Object> MonthlyBillHistory(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("slot_wise_energy")
    Call<Object> ConsumptionInSlot(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("today_graph_history")
    Call<Object> HourlyConsumption(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("today_graph_history_v2")
    Call<Object> ConsumptionInInterval(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("change_password")
    Call<Object> ChangePassword(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("forgot_password")
    Call<Object> ForgotPassword(@Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get_tips")
    Call<Object> EnergySavingTips(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * This update is a GET that carries the new values in the query string, appended in parameter
     * order as cam_id, cam_amount, user and site_id. A null argument drops its parameter.
     */
    @GET("update_cam")
    @Headers("Content-Type: application/json")
    Call<Object> SetUpdatedCAM(@Header("Authorization") String headerAccessToken, @Query("cam_id") String camID, @Query("cam_amount") String camAmount, @Query("user") String user, @Query("site_id") String siteID);

    @GET("get_current_prices")
    @Headers("Content-Type: application/json")
    Call<Object> GetCurrentPrices(@Header("Authorization") String headerAccessToken, @Query("site_id") String siteID);

    /**
     * Works the same way as SetUpdatedCAM, with tariff_for and tariff_amount in place of the CAM
     * fields.
     */
    @GET("update_tariff")
    @Headers("Content-Type: application/json")
    Call<Object> SetUpdatedTariff(@Header("Authorization") String headerAccessToken, @Query("tariff_for") String tariffFor, @Query("tariff_amount") String tariffAmount, @Query("user") String user, @Query("site_id") String siteID);

    @Headers("Content-Type: application/json")
    @POST("verify_consumer_id")
    Call<Object> AuthenticateSBPDCLConsumer(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @GET("get_site_consumers")
    @Headers("Content-Type: application/json")
    Call<Object> GetAssociatedRoomsList(@Header("Authorization") String headerAccessToken, @Query("site_id") String siteID);

    @Headers("Content-Type: application/json")
    @POST("get_associated_property_details")
    Call<Object> GetAssociatedPropertyList(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("user_ebill_status_update/")
    Call<Object> UserEBillResponse(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("reports-recharge-info")
    Call<Object> ReportsRechargeInfo(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * Typing the result as JsonElement lets the caller walk the raw Gson tree, where numbers keep
     * their original text. Object responses, by contrast, turn a JSON 5 into the double 5.0.
     */
    @Headers("Content-Type: application/json")
    @POST("payu_recharge_info")
    Call<JsonElement> PayuRechargeInfo(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * rechargeAmount is a double, so Retrofit renders it with Double.toString. An amount of 100 is
     * sent as recharge_amount=100.0, and 10000000 is sent as 1.0E7.
     */
    @GET("paytm_recharge_info")
    @Headers("Content-Type: application/json")
    Call<Object> getPaytmCheckSumHash(@Header("Authorization") String headerAccessToken, @Query("serial_no") String serialNo, @Query("recharge_amount") double rechargeAmount, @Query("pay_via_paytm_android_sdk") String payViaPaytmAndroidSdk);

    @Headers("Content-Type: application/json")
    @POST("get_payu_hash")
    Call<Object> getPayUHash(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("payu_recharge_callback")
    Call<Object> sendPayuRechargeCallback(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @GET("assign_consumer")
    @Headers("Content-Type: application/json")
    Call<Object> AssignMeter(@Header("Authorization") String headerAccessToken, @Query("meter_ip") String meterIP, @Query("name") String name, @Query("email") String email, @Query("contact") String contact);

    @Headers("Content-Type: application/json")
    @POST("associate_meter")
    Call<Object> AssociateMeter(@Header("Authorization") String headerAccessToken, @Body RequestBody associateMeterBody);

    @Headers("Content-Type: application/json")
    @POST("associate_meter")
    Call<Object> AssociateMeter(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and discard any
     * path segments of the base URL. A base URL ending in /api/ therefore yields
     * /bill-analysis/filter at the host root, and addBillForAnalysis below behaves the same way.
     */
    @GET("/bill-analysis/filter")
    @Headers("Content-Type: application/json")
    Call<Object> BillAnalysisHistory(@Header("Authorization") String headerAccessToken, @Query("site") String siteID, @Query("user") String user);

    @Headers("Content-Type: application/json")
    @POST("/bill-analysis")
    Call<Object> addBillForAnalysis(@Header("Authorization") String headerAccessToken,
                                    @Body RequestBody jsonObject);

    @Headers("Content-Type: application/json")
    @POST("change_vizualization_type")
    Call<JsonObject> changeDashboardUI(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("authenticate_consumer_id")
    Call<Object> VerifySBPDCLConsumerOTP(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get_setting_params")
    Call<Object> FetchBudgetPriceAndWorkingHours(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("update_profile")
    Call<Object> UpdatePersonalInformation(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * UpdateMeterConfig and UpdateBudget both POST to update_budget. This one takes a JsonObject
     * and returns a JsonObject tree, while UpdateBudget sends a prebuilt RequestBody and returns a
     * generic map.
     */
    @Headers("Content-Type: application/json")
    @POST("update_budget")
    Call<JsonObject> UpdateMeterConfig(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get_inapp_alerts")
    Call<Object> InAppAlerts(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("update_budget")
    Call<Object> UpdateBudget(@Header("Authorization") String headerAccessToken, @Body RequestBody updateBudgetBody);

    @Headers("Content-Type: application/json")
    @POST("update_inapp_alerts")
    Call<Object> UpdateInAppAlerts(@Header("Authorization") String headerAccessToken, @Body RequestBody updateAlertBody);

    @GET("alert-settings")
    @Headers("Content-Type: application/json")
    Call<JsonElement> GetAlertSettings(@Header("Authorization") String headerAccessToken);

    @Headers("Content-Type: application/json")
    @POST("update-alert-settings")
    Call<JsonElement> UpdateAlertSettings(@Header("Authorization") String headerAccessToken, @Body RequestBody updateSettingsBody);

    @Headers("Content-Type: application/json")
    @POST("update_meter_data_frequency")
    Call<Object> UpdateMeterDataFrequency(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get_property_stats")
    Call<Object> GetPropertySummary(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("meter_reset_command")
    Call<Object> meter_reset_command(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("recharge_info")
    Call<JsonElement> RechargeInfo(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("recharge_meter")
    Call<Object> RechargeValues(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("recharge_callback")
    Call<JsonElement> RechargeCallback(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("request_recharge_status")
    Call<Object> FetchRechargeStatus(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("recharge_history")
    Call<JsonElement> RechargeHistory(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("reports-recharge-history")
    Call<Object> ReportRechargeHistory(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get-report-list-v2")
    Call<Object> GetReportList(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * The caller supplies the whole endpoint name, which fills the single path segment. Retrofit
     * URL-encodes it, so a value containing / is sent as %2F rather than as a nested path, and a
     * null extension makes Retrofit throw when the request is built.
     */
    @Headers("Content-Type: application/json")
    @POST("{extension}")
    Call<Object> FetchReportData(@Header("Authorization") String headerAccessToken, @Path("extension") String extension, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("report-subscription-plans")
    Call<Object> ReportSubscriptionPlan(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("monthly_graph_v2")
    Call<Object> MonthlyConsumption(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @GET("project_list")
    @Headers("Content-Type: application/json")
    Call<Object> fetchProjectList();

    @GET("get_faqs")
    @Headers("Content-Type: application/json")
    Call<Object> GetFAQ(@Header("Authorization") String headerAccessToken);

    @GET("get_complaint_category")
    @Headers("Content-Type: application/json")
    Call<Object> GetComplaintCategory(@Header("Authorization") String headerAccessToken);

    @Headers("Content-Type: application/json")
    @POST("get-alert-list")
    Call<Object> UnreadAlertList(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("get-alert-count")
    Call<Object> fetchUnreadAlertCount(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    /**
     * The server sees the URL names, not the Java names. The argument named meterId is sent as the
     * admin parameter, and categoryID is sent as id.
     */
    @GET("refund_raise")
    @Headers("Content-Type: application/json")
    Call<Object> RaiseDeassignRefund(@Header("Authorization") String headerAccessToken, @Query("admin") String meterId, @Query("id") String categoryID);

    /**
     * Meter commands are GETs whose arguments, including the requested relay state and the admin
     * login, ride in the query string. Any null argument is left out of the URL.
     */
    @GET("relay_control")
    @Headers("Content-Type: application/json")
    Call<Object> ExecuteRelayControlOnMeter(@Header("Authorization") String headerAccessToken, @Query("sc_no") String meterNo, @Query("relay_status_request") String relayRequest, @Query("admin") String loginID, @Query("floor_no") String floorNo, @Query("room_no") String roomNo);

    /**
     * amount is a String, so it reaches the server exactly as the caller formatted it. The double
     * in getPaytmCheckSumHash, by contrast, is rendered by Double.toString.
     */
    @GET("negative_recharge")
    @Headers("Content-Type: application/json")
    Call<Object> ExecuteNegativeRechargeOnMeter(@Header("Authorization") String headerAccessToken, @Query("sc_no") String meterNo, @Query("amount") String amount, @Query("admin") String loginID, @Query("floor_no") String floorNo, @Query("room_no") String roomNo);

    @GET("cmd_history")
    @Headers("Content-Type: application/json")
    Call<Object> getCommandExecutionHistory(@Header("Authorization") String headerAccessToken, @Query("admin") String adminID, @Query("site_id") String propertyID, @Query("cmd_name") String commandName, @Query("status") String executionStatus);

    @GET("track_cmd_status")
    @Headers("Content-Type: application/json")
    Call<Object> trackExecutedCommandStatus(@Header("Authorization") String headerAccessToken, @Query("id") String commandID);

    /**
     * total_consumers, floor_no and room_no are Strings, so any formatting the caller applies is
     * sent unchanged.
     */
    @GET("deassign_consumer")
    @Headers("Content-Type: application/json")
    Call<Object> DeassignConsumer(@Header("Authorization") String headerAccessToken, @Query("user") String user, @Query("meter_ip") String meterIP, @Query("admin") String admin, @Query("total_consumers") String totalConsumers, @Query("floor_no") String floor_no, @Query("room_no") String room_no);

    @Headers("Content-Type: application/json")
    @POST("get_metering_data")
    Call<Object> GetMeteringData(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);

    @GET("user_alert_history/{ConsumerMeterSerialNumber}/{offset}/{size}")
    @Headers("Content-Type: application/json")
    Call<Object> MeterNotification(@Header("Authorization") String headerAccessToken, @Path("ConsumerMeterSerialNumber") String meterIP, @Path("offset") int pageNumberForPagination, @Path("size") int maximumRecordsPerPageForPagination);

    /**
     * As with the other JsonObject POSTs here, the interface fixes no body schema. The keys the
     * caller puts in the object are checked only by the server.
     */
    @Headers("Content-Type: application/json")
    @POST("get_billing_history")
    Call<Object> BillingHistory(@Header("Authorization") String headerAccessToken, @Body JsonObject jsonObject);
}
