/*
 * Row data for one occupant, carrying recharge, energy and credit both as display strings and as
 * Float values.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

public class Users {
    public String GuestName , ContactNumber , RoomNumber;
    public String RechargeAmount , MeterSerialNumber , EnergyConsumed , CreditRemaining;
    public Float RechargeAmount_Float , EnergyConsumed_Float , CreditRemaining_Float;

    /**
     * Each string and its Float are passed separately and never derived from each other here, so
     * the caller must keep them matching; MeterNo lands in MeterSerialNumber.
     */
    public Users(String GuestName , String ContactNumber ,String RoomNumber , String RechargeAmount ,Float RechargeAmount_Float  , String MeterNo , String EnergyConsumed , Float EnergyConsumedFloat , String CreditRemaining, Float CreditRemaining_Float)
    {
        this.GuestName=GuestName;
        this.ContactNumber=ContactNumber;
        this.RoomNumber=RoomNumber;
        this.RechargeAmount = RechargeAmount;
        this.MeterSerialNumber=MeterNo;
        this.EnergyConsumed=EnergyConsumed;
        this.CreditRemaining=CreditRemaining;
        this.RechargeAmount_Float = RechargeAmount_Float;
        this.EnergyConsumed_Float=EnergyConsumedFloat;
        this. CreditRemaining_Float=CreditRemaining_Float;

    }
}
