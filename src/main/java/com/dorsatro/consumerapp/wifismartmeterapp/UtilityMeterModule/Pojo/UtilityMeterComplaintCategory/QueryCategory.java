/*
 * Models the top-level JSON object that Gson fills in: a numeric Status and counts, the user's
 * associated meters in three forms, an owner flag, contact entries per complaint type and the
 * ComplaintCategory tree. Field order does not matter to Gson, so the getters and setters placed
 * between fields have no effect on parsing. The lists start empty, but the primitive and boxed
 * numbers behave differently when a key is absent, as noted on each field.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QueryCategory {

    /**
     * Primitive long, so a missing Status key reads as 0 and cannot be told apart from a 0 that
     * was sent.
     */
    @SerializedName("Status")
    @Expose
    private long Status;

    public List<ContactUtility> getContactUtility() {
        return ContactUtility;
    }

    public void setContactUtility(List<ContactUtility> contactUtility) {
        ContactUtility = contactUtility;
    }

    /**
     * Boxed Integer with no initializer, so it is null when the key is absent, and unboxing
     * getTotalAssociateMeterCount() into an int would then throw NullPointerException.
     */
    @SerializedName("totalAssociateMeterCount")
    @Expose
    private Integer totalAssociateMeterCount;

    /**
     * Serial numbers kept as bare strings alongside the fuller ListOfAssociateMeter entries;
     * nothing here keeps the two lists in step.
     */
    @SerializedName("ListOfAssociateMeterSerialNo")
    @Expose
    private List<String> ListOfAssociateMeterSerialNo = new ArrayList<>();

    /**
     * Primitive boolean, so it reads as false when the key is missing.
     */
    @SerializedName("is_user_a_property_owner")
    @Expose
    private boolean is_user_a_property_owner;

    @SerializedName("ListOfAssociatedMeterSiteID")
    @Expose
    private  List<String> ListOfAssociatedMeterSiteID = new ArrayList<>();

    public List<String> getListOfAssociatedMeterSiteID() {
        return ListOfAssociatedMeterSiteID;
    }

    public void setListOfAssociatedMeterSiteID(List<String> listOfAssociatedMeterSiteID) {
        ListOfAssociatedMeterSiteID = listOfAssociatedMeterSiteID;
    }

    /**
     * Primitive long like Status, so an absent key gives 0.
     */
    @SerializedName("TotalNewCommentCount")
    @Expose
    private long TotalNewCommentCount;


    @SerializedName("ContactUtility")
    @Expose
    private List<ContactUtility> ContactUtility = new ArrayList<>();

    @SerializedName("ListOfAssociateMeter")
    @Expose
    private List<ListOfAssociateMeter> ListOfAssociateMeter = new ArrayList<>();
    @SerializedName("ComplaintCategory")
    @Expose
    private List<ComplaintCategory> ComplaintCategory = new ArrayList<>();


    public long getStatus() {
        return Status;
    }

    public void setStatus(long status) {
        Status = status;
    }
    public long getTotalNewCommentCount() {
        return TotalNewCommentCount;
    }


    public List<ListOfAssociateMeter> getListOfAssociateMeter() {
        return ListOfAssociateMeter;
    }

    public void setListOfAssociateMeter(List<ListOfAssociateMeter> ListOfAssociateMeter) {
        this.ListOfAssociateMeter = ListOfAssociateMeter;
    }

    public void setTotalNewCommentCount(long setTotalNewCommentCount) {
        this.TotalNewCommentCount = setTotalNewCommentCount;
    }
    public List<ComplaintCategory> getComplaintCategory() {
        return ComplaintCategory;
    }

    public void setComplaintCategory(List<ComplaintCategory> ComplaintCategory) {
        this.ComplaintCategory = ComplaintCategory;
    }

    public Integer getTotalAssociateMeterCount() {
        return totalAssociateMeterCount;
    }

    public void setTotalAssociateMeterCount(Integer totalAssociateMeterCount) {
        this.totalAssociateMeterCount = totalAssociateMeterCount;
    }

    public List<String> getListOfAssociateMeterSerialNo() {
        return ListOfAssociateMeterSerialNo;
    }

    public void setListOfAssociateMeterSerialNo(List<String> listOfAssociateMeterSerialNo) {
        ListOfAssociateMeterSerialNo = listOfAssociateMeterSerialNo;
    }

    public boolean isIs_user_a_property_owner() {
        return is_user_a_property_owner;
    }

    public void setIs_user_a_property_owner(boolean is_user_a_property_owner) {
        this.is_user_a_property_owner = is_user_a_property_owner;
    }
}
