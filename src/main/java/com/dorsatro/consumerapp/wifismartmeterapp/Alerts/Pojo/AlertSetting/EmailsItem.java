package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertSetting;

import com.google.gson.annotations.SerializedName;

/**
 * One e-mail alert the consumer can switch on or off. title_key is the key sent back in
 * email_list when the row is checked.
 */
public class EmailsItem{

	@SerializedName("title")
	private String title = "";

	@SerializedName("title_key")
	private String titleKey = "";

	@SerializedName("is_active")
	private int isActive;

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setTitleKey(String titleKey){
		this.titleKey = titleKey;
	}

	public String getTitleKey(){
		return titleKey;
	}

	public void setIsActive(int isActive){
		this.isActive = isActive;
	}

	public int getIsActive(){
		return isActive;
	}
}
