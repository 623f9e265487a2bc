/*
 * Pairs an alert checkbox widget with a Boolean selection flag through plain getters and setters.
 * Nothing here links the flag to the widget's own checked state, so changing one leaves the other
 * as it was.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertSetting;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AlertCheckboxObject {

    AppCompatCheckBox mAlertCheckBox;
    /**
     * Boxed Boolean, so it can hold null as well as true or false; unboxing a null value from
     * getSelected() throws NullPointerException.
     */
    Boolean isSelected;

    public AlertCheckboxObject(AppCompatCheckBox mAlertCheckBox, Boolean isSelected) {
        this.mAlertCheckBox = mAlertCheckBox;
        this.isSelected = isSelected;
    }

    public AppCompatCheckBox getmAlertCheckBox() {
        return mAlertCheckBox;
    }

    public void setmAlertCheckBox(AppCompatCheckBox mAlertCheckBox) {
        this.mAlertCheckBox = mAlertCheckBox;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
