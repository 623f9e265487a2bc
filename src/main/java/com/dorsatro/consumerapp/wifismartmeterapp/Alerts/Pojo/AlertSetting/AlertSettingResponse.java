/*
 * Gson maps the alert-settings reply onto this class using the @SerializedName keys: lists of
 * push-notification and email items plus integer status and flag values. The mapping happens in
 * one step with no checks, and callers read the result back through the getters.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertSetting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlertSettingResponse{

	/**
	 * Starts as an empty list. If the JSON has no push_notifications key, Gson fills the object
	 * through the default constructor and the list stays empty rather than null.
	 */
	@SerializedName("push_notifications")
	private List<PushNotificationsItem> pushNotifications = new ArrayList<>();

	@SerializedName("Status")
	private int status;

	@SerializedName("emails")
	private List<EmailsItem> emails  = new ArrayList<>();

	/**
	 * enable_all and weekly_newsletter stay raw ints; nothing here turns them into booleans, so
	 * any number the server sends is kept as it is.
	 */
	@SerializedName("enable_all")
	private int enableAll;

	@SerializedName("weekly_newsletter")
	private int weeklyNewsletter;

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setPushNotifications(List<PushNotificationsItem> pushNotifications){
		this.pushNotifications = pushNotifications;
	}

	public List<PushNotificationsItem> getPushNotifications(){
		return pushNotifications;
	}

	public void setEmails(List<EmailsItem> emails){
		this.emails = emails;
	}

	public List<EmailsItem> getEmails(){
		return emails;
	}

	public int getEnableAll() {
		return enableAll;
	}

	public void setEnableAll(int enableAll) {
		this.enableAll = enableAll;
	}

	public int getWeeklyNewsletter() {
		return weeklyNewsletter;
	}

	public void setWeeklyNewsletter(int weeklyNewsletter) {
		this.weeklyNewsletter = weeklyNewsletter;
	}

}
