/*
 * Holds one in-app message's text, its identifier and whether the user has seen it. The
 * constructor sets all three together and plain setters can change each one afterwards.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog.InAppAlertCustomPojo;

public class InAppMessageListObject {

    private String Message;
    private String MessageID;
    private Boolean IsSeenByUser;


    /**
     * Arguments go in the order text, identifier, seen flag. The flag is a boxed Boolean, so null
     * is accepted here, and unboxing that null later throws.
     */
    public InAppMessageListObject(String message,String messegeID,Boolean IsSeenByUser)
    {
        this.Message=message;
        this.MessageID=messegeID;
        this.IsSeenByUser=IsSeenByUser;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getMessageID() {
        return MessageID;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public Boolean getSeenByUser() {
        return IsSeenByUser;
    }

    public void setSeenByUser(Boolean seenByUser) {
        IsSeenByUser = seenByUser;
    }
}
