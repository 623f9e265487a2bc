/*
 * Stores a meter name and its consumption as text: 3f becomes "3.0" and 12.5f becomes "12.5".
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo;

public class UnOccupiedRooms {
    public String MeterName;
    public String IllegalConsumption = "";
    public UnOccupiedRooms(String meterNm , float consumption)
    {
        MeterName = meterNm;
        IllegalConsumption = String.valueOf(consumption);
    }

}
