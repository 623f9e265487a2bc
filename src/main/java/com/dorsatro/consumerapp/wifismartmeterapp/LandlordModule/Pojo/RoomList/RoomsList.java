package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the rooms list of one property. The rooms sit under data; status 0 means the
 * list is valid.
 */
public class RoomsList {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
