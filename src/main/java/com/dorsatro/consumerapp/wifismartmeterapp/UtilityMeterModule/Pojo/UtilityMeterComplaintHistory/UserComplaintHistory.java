/*
 * Carries one entry of a complaint history list, with every field filled by Gson from the JSON key
 * named in its @SerializedName and read back through plain getters and setters. String fields
 * start empty, so an absent key leaves "" there, and numeric fields stay 0 when absent. No value
 * is checked or converted: dates stay as the strings the JSON held, and coordinates stay as
 * doubles.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserComplaintHistory {

    /**
     * Uses the same JSON key and long type as complaintID in CommentOnComplant.
     */
    @SerializedName("ComplaintID")
    @Expose
    private long complaintID;
    @SerializedName("Query")
    @Expose
    private String query = "";
    @SerializedName("IssueDate")
    @Expose
    private String issueDate = "";
    @SerializedName("ComplaintStatus")
    @Expose
    private String complaintStatus = "";
    @SerializedName("NameOfMeter")
    @Expose
    private String nameOfMeter = "";
    /**
     * Both image fields are plain strings, passed through in whatever form the JSON sends them.
     */
    @SerializedName("Image2")
    @Expose
    private String image2 = "";
    @SerializedName("Image1")
    @Expose
    private String image1 = "";
    @SerializedName("ComplaintBy")
    @Expose
    private String complaintBy = "";
    @SerializedName("Title")
    @Expose
    private String title = "";
    @SerializedName("SerialNo")
    @Expose
    private String serialNo = "";

    /**
     * Latitude and longitude default to 0.0 when their keys are absent, which cannot be told apart
     * from a real 0.0 coordinate.
     */
    @SerializedName("Latitude")
    @Expose
    private double latitude;
    @SerializedName("Longitude")
    @Expose
    private double longitude;

    /**
     * Stays "" for an entry with no ResolvedDate key, so code testing it should check for an empty
     * string as well as null.
     */
    @SerializedName("ResolvedDate")
    @Expose
    private String resolvedDate = "";

    /**
     * A count kept exactly as sent; nothing in this class changes it when comments are read.
     */
    @SerializedName("TotalUnreadComment")
    @Expose
    private long totalUnreadComment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResolvedDate() {
        return resolvedDate;
    }

    public void setResolvedDate(String resolvedDate) {
        this.resolvedDate = resolvedDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getComplaintID() {
        return complaintID;
    }

    public void setComplaintID(long complaintID) {
        this.complaintID = complaintID;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public String getNameOfMeter() {
        return nameOfMeter;
    }

    public void setNameOfMeter(String nameOfMeter) {
        this.nameOfMeter = nameOfMeter;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getComplaintBy() {
        return complaintBy;
    }

    public void setComplaintBy(String complaintBy) {
        this.complaintBy = complaintBy;
    }

    public long getTotalUnreadComment() {
        return totalUnreadComment;
    }

    public void setTotalUnreadComment(long totalUnreadComment) {
        this.totalUnreadComment = totalUnreadComment;
    }
}
