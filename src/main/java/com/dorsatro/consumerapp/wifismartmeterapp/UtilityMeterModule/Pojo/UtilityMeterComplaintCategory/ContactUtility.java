/*
 * Carries one ComplaintType string and the list of ContactDetail entries that go with it. Gson
 * fills it from a JSON object keyed by the @SerializedName names, and QueryCategory holds a list
 * of these.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContactUtility {

    @SerializedName("ContactDetails")
    @Expose
    private List<ContactDetail> ContactDetails = new ArrayList<>();
    @SerializedName("ComplaintType")
    @Expose
    private String ComplaintType = "";

    public ContactUtility() {
    }

    public ContactUtility(List<ContactDetail> ContactDetails, String ComplaintType) {
        super();
        this.ContactDetails = ContactDetails;
        this.ComplaintType = ComplaintType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object.
     */
    public List<ContactDetail> getContactDetails() {
        return ContactDetails;
    }

    public void setContactDetails(List<ContactDetail> ContactDetails) {
        this.ContactDetails = ContactDetails;
    }

    public String getComplaintType() {
        return ComplaintType;
    }

    public void setComplaintType(String ComplaintType) {
        this.ComplaintType = ComplaintType;
    }

}
