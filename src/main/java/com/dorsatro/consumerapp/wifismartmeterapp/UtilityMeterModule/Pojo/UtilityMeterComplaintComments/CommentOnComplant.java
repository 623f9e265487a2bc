/*
 * Holds one comment on a complaint as Gson maps it to and from JSON, with each field bound to the
 * key in its @SerializedName. When Gson uses the empty constructor, the three string fields start
 * as empty strings and stay that way if their key is absent. complaintID stays 0 in that case.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentOnComplant {

    @SerializedName("Comment")
    @Expose
    private String comment = "";

    @SerializedName("CommentByUser")
    @Expose
    private String commentByUser = "";

    @SerializedName("ComplaintID")
    @Expose
    private long complaintID;

    @SerializedName("DateOfComment")
    @Expose
    private String dateOfComment = "";

    public CommentOnComplant() {
    }

    /**
     * Assigns the arguments exactly as given, so a null argument replaces the empty-string
     * default. The result then differs from an object Gson builds with the key missing.
     */
    public CommentOnComplant(String comment, String commentByUser, long complaintID, String dateOfComment) {
        this.comment = comment;
        this.commentByUser = commentByUser;
        this.complaintID = complaintID;
        this.dateOfComment = dateOfComment;

    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentByUser() {
        return commentByUser;
    }

    public void setCommentByUser(String commentByUser) {
        this.commentByUser = commentByUser;
    }

    public long getComplaintID() {
        return complaintID;
    }

    public void setComplaintID(long complaintID) {
        this.complaintID = complaintID;
    }

    public String getDateOfComment() {
        return dateOfComment;
    }

    public void setDateOfComment(String dateOfComment) {
        this.dateOfComment = dateOfComment;
    }
}
