/*
 * Gson fills the three string fields from user_name, user_mobile and associate_initiated_date; the
 * getters and setters only read and write them, with no parsing or checks.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one tenant assigned to a room's meter. Serializable, as part of its room.
 */
public class Tenant implements Serializable {

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    /**
     * Kept as the raw text of the response; nothing here parses it as a date, so its format is
     * whatever the server sends.
     */
    @SerializedName("associate_initiated_date")
    @Expose
    private String associateInitiatedDate;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getAssociateInitiatedDate() {
        return associateInitiatedDate;
    }

    public void setAssociateInitiatedDate(String associateInitiatedDate) {
        this.associateInitiatedDate = associateInitiatedDate;
    }
}
