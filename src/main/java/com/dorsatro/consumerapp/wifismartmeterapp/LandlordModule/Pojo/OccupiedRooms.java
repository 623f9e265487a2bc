/*
 * Plain holder of four public strings for an occupied room, filled positionally: meter, consumer,
 * mobile number, assigned date.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

public class OccupiedRooms {
    public String MeterName , ConsumerName , MobileNumber , AssignedDate ;

    public OccupiedRooms(String meterNm , String CustName , String MobNo , String date)
    {
        MeterName = meterNm;
        ConsumerName =  CustName;
        MobileNumber = MobNo;
        AssignedDate = date;
    }
}
