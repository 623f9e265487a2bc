/*
 * Occupant and meter readings for one room, read by Gson from JSON with each field bound to a
 * snake_case key. Every value, including recharge amount, energy in kWh and remaining credit, is
 * kept as a String, so numeric work needs a parse first.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyDetail {

    @SerializedName("user_mobile_number")
    @Expose
    private String userMobileNumber;
    /**
     * meterScNo and meterSerial come from separate keys, meter_sc_no and meter_serial, and nothing
     * here ties one to the other.
     */
    @SerializedName("meter_sc_no")
    @Expose
    private String meterScNo;
    /**
     * A JSON number such as 150.75 arrives here as the text "150.75"; a missing key leaves null,
     * so parsing it without a check would throw.
     */
    @SerializedName("user_recharge_amount")
    @Expose
    private String userRechargeAmount;
    @SerializedName("room_energy_consumption_kwh")
    @Expose
    private String roomEnergyConsumptionKwh;
    /**
     * Remaining credit is stored exactly as sent; nothing here checks its sign or range.
     */
    @SerializedName("meter_credits_remaining")
    @Expose
    private String meterCreditsRemaining;
    @SerializedName("meter_serial")
    @Expose
    private String meterSerial;
    /**
     * Room number is a String, so any text the response sends is kept as is.
     */
    @SerializedName("room_number")
    @Expose
    private String roomNumber;
    @SerializedName("user_name")
    @Expose
    private String userName;

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public void setUserMobileNumber(String userMobileNumber) {
        this.userMobileNumber = userMobileNumber;
    }

    public String getMeterScNo() {
        return meterScNo;
    }

    public void setMeterScNo(String meterScNo) {
        this.meterScNo = meterScNo;
    }

    public String getMeterSerial() {
        return meterSerial;
    }

    public void setMeterSerial(String meterSerial) {
        this.meterSerial = meterSerial;
    }

    public String getUserRechargeAmount() {
        return userRechargeAmount;
    }

    public void setUserRechargeAmount(String userRechargeAmount) {
        this.userRechargeAmount = userRechargeAmount;
    }

    public String getRoomEnergyConsumptionKwh() {
        return roomEnergyConsumptionKwh;
    }

    public void setRoomEnergyConsumptionKwh(String roomEnergyConsumptionKwh) {
        this.roomEnergyConsumptionKwh = roomEnergyConsumptionKwh;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }



    public String getMeterCreditsRemaining() {
        return meterCreditsRemaining;
    }

    public void setMeterCreditsRemaining(String meterCreditsRemaining) {
        this.meterCreditsRemaining = meterCreditsRemaining;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

}
