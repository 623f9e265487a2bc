/*
 * Assigns the activity's eight bound view fields by resource id from a root view, and nulls them
 * again on unbind. ButterKnife.bind finds this class by the activity's class name with the
 * "_ViewBinding" suffix.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AlertsSettingActivity_ViewBinding implements Unbinder {
  private AlertsSettingActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole content view set in
   * onCreate.
   */
  public AlertsSettingActivity_ViewBinding(AlertsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * has a different view type.
   */
  public AlertsSettingActivity_ViewBinding(AlertsSettingActivity target, View source) {
    this.target = target;

    target.mEnableAllToggle = Utils.findRequiredViewAsType(source, R.id.sc_enable_all, "field 'mEnableAllToggle'", SwitchCompat.class);
    target.mWeeklyNewsletter = Utils.findRequiredViewAsType(source, R.id.ach_weekly_newsletter, "field 'mWeeklyNewsletter'", AppCompatCheckBox.class);
    target.mUpdateButton = Utils.findRequiredViewAsType(source, R.id.bt_update_alert_setting, "field 'mUpdateButton'", Button.class);
    target.mPushNotificationLayout = Utils.findRequiredViewAsType(source, R.id.ll_push_notifications, "field 'mPushNotificationLayout'", LinearLayout.class);
    target.mEmailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_emails, "field 'mEmailsLayout'", LinearLayout.class);
    target.llNoNotificationSetting = Utils.findRequiredViewAsType(source, R.id.llNoNotificationSetting, "field 'llNoNotificationSetting'", LinearLayout.class);
    target.mAlertSettingActivityLayout = Utils.findRequiredViewAsType(source, R.id.ll_alerts_setting_activity_layout, "field 'mAlertSettingActivityLayout'", LinearLayout.class);
    target.mNoAlertSettingAvailableText = Utils.findRequiredViewAsType(source, R.id.crtv_no_alert_setting_msg, "field 'mNoAlertSettingAvailableText'", CustomAppTextViewRegular.class);
  }

  @Override
  public void unbind() {
    AlertsSettingActivity target = this.target;
    // unbind may run only once; target is cleared first so that a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableAllToggle = null;
    target.mWeeklyNewsletter = null;
    target.mUpdateButton = null;
    target.mPushNotificationLayout = null;
    target.mEmailsLayout = null;
    target.llNoNotificationSetting = null;
    target.mAlertSettingActivityLayout = null;
    target.mNoAlertSettingAvailableText = null;
  }
}
