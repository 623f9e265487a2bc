/*
 * Wraps a status value and a list of CommentOnComplant entries under the JSON keys Status and
 * CommentOnComplant. The list starts empty, so a reply without that key gives an empty list rather
 * than null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentsOnComplaint {

    @SerializedName("CommentOnComplant")
    @Expose
    private List<CommentOnComplant> commentOnComplant = new ArrayList<>();
    
    @SerializedName("Status")
    @Expose
    private long status;

    public CommentsOnComplaint() {
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes through either
     * reference show in both. The getter also returns this same live list.
     */
    public CommentsOnComplaint(long status, List<CommentOnComplant> commentOnComplant) {
        this.status = status;
        this.commentOnComplant = commentOnComplant;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<CommentOnComplant> getCommentOnComplant() {
        return commentOnComplant;
    }

    public void setCommentOnComplant(List<CommentOnComplant> commentOnComplant) {
        this.commentOnComplant = commentOnComplant;
    }

}
