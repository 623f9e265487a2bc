/*
 * Fills one recycled textual alert card and, for alerts of type "setting", shows an action button
 * that opens the screen for that setting. The click handler first checks permission: recharge and
 * reports actions are open to everyone, while other actions need the setting data's admin flag to
 * be "True". actionButtonRedirection then routes on the exact setting type to the recharge screen,
 * the Wi-Fi configuration screen, a full-screen working-hours dialog or the reports screen,
 * passing meter details as extras. The calling screen's name, passed in at construction, picks the
 * alert_flag extra for the recharge screen.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Adapters.PaginationAdapterForAlerts;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.SettingData;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity.RechargeMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities.ReportsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.ChangeWifiMeterConfigurationActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.FullScreenDialogFragment.WifiMeterSettingDialog;

public class AlertWithoutGraphTextualTemplateBinder {
    private AlertsInfo mAlertsInfo;
    private Context mContext;
    private PaginationAdapterForAlerts.textualAlertViewHolder viewHolder;
    private int position;
    /**
     * Name of the screen that shows this alert. It must not be null, since it is compared with
     * equalsIgnoreCase when the recharge action runs.
     */
    private String RedirectionActivity = "";

    /**
     * The holder must be the adapter's textual view holder, or the cast throws ClassCastException.
     */
    public AlertWithoutGraphTextualTemplateBinder(Context mContext, AlertsInfo mAlertsInfo, RecyclerView.ViewHolder holder, int position, String RedirectionActivity) {
        this.mAlertsInfo = mAlertsInfo;
        this.viewHolder = (PaginationAdapterForAlerts.textualAlertViewHolder) holder;
        this.mContext = mContext;
        this.position = position;
        this.RedirectionActivity = RedirectionActivity;
    }


    public void bindTemplate() {
        UtilFunctions.setAlertCardWidth(mContext, position, viewHolder.cvAlertTemplate);
        Log.d("az", mAlertsInfo.getAlertStatement());
        viewHolder.tvAlertDescriptionWithoutGraph.setText(Html.fromHtml(mAlertsInfo.getAlertStatement()));
        viewHolder.mAlertMeterName.setText(mAlertsInfo.getAlertMeterName());
        viewHolder.mAlertTime.setText(UtilFunctions.changeTimeToNotificationFormat(mAlertsInfo.getAlertTime()));

        // Any other alert type hides the button. The holder is reused, so the button must be
        // hidden explicitly or a button from an earlier setting alert would stay visible.
        if (mAlertsInfo.getAlertType().equalsIgnoreCase("setting")) {
            viewHolder.mSettingActionButton.setVisibility(View.VISIBLE);
            SettingData settingData = mAlertsInfo.getAlertOutput().getSettingData();
            // The button shows the raw setting type, except that a "reports" type in any letter
            // case is shown as "Reports".
            viewHolder.mSettingActionButton.setText(settingData.getSettingType());
            if (settingData.getSettingType().equalsIgnoreCase("reports")) {
                viewHolder.mSettingActionButton.setText("Reports");
            }
            // The listener keeps this alert's setting data, so a click acts on the alert that was
            // bound when the listener was set.
            viewHolder.mSettingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recharge and reports are allowed without the admin flag. Every other type
                    // needs isAdmin to equal "True" ignoring case; otherwise a toast is shown and
                    // nothing opens.
                    if (settingData.getSettingType().equalsIgnoreCase("recharge meter")) {
                        actionButtonRedirection(settingData);

                    } else if (settingData.getIsAdmin().equalsIgnoreCase("True")) {
                        actionButtonRedirection(settingData);
                    } else if (settingData.getSettingType().equalsIgnoreCase("reports")) {
                        actionButtonRedirection(settingData);
                    } else {
                        Toast.makeText(mContext, "You are not an admin for this Meter", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            viewHolder.mSettingActionButton.setVisibility(View.GONE);
        }

    }


    /**
     * Matches the setting type case-sensitively against four exact strings; a type that matches
     * none of them does nothing.
     */
    private void actionButtonRedirection(SettingData settingData) {
        switch (settingData.getSettingType()) {
            case "Recharge Meter":
                Intent mIntent = new Intent(mContext, RechargeMeterActivity.class);
                mIntent.putExtra("RemainingCredits", settingData.getRemainingCredits());
                mIntent.putExtra("MeterName", mAlertsInfo.getAlertMeterName());
                mIntent.putExtra("MeterProject", settingData.getConsumerCategory());
                mIntent.putExtra("MeterSerialNumber", mAlertsInfo.getAlertSerialNo());
                // Maps the calling screen to alert_flag: Notification gives 4,
                // WifiSmartMeterAnalyticsActivity gives 2, MeterDashBoardActivity gives 3, and
                // AssociatedElectricMeterForMonitoringActivity or an empty name gives 1. Any other
                // name adds no flag.
                if (RedirectionActivity.equalsIgnoreCase("Notification")) {
                    mIntent.putExtra("alert_flag", 4);
                } else if (RedirectionActivity.equalsIgnoreCase("AssociatedElectricMeterForMonitoringActivity")) {
                    mIntent.putExtra("alert_flag", 1);
                } else if (RedirectionActivity.equalsIgnoreCase("MeterDashBoardActivity")) {
                    mIntent.putExtra("alert_flag", 3);
                } else if (RedirectionActivity.equalsIgnoreCase("WifiSmartMeterAnalyticsActivity")) {
                    mIntent.putExtra("alert_flag", 2);
                } else if (RedirectionActivity.equalsIgnoreCase("")) {
                    mIntent.putExtra("alert_flag", 1);
                }
                mContext.startActivity(mIntent);

                break;
            case "Update WiFi Configuration":
                Intent intent = new Intent(mContext, ChangeWifiMeterConfigurationActivity.class);
                intent.putExtra("Flag", 0);
                intent.putExtra("ConsumerMeterSerialNumber", mAlertsInfo.getAlertSerialNo());
                intent.putExtra("MeterPassword", "METER_PASSWORD_PLACEHOLDER");
                intent.putExtra("ConsumerName", mAlertsInfo.getAlertMeterName());
                mContext.startActivity(intent);
                break;

            case "Change Working Hours":
                Bundle mCurrentWDBundle = new Bundle();
                // The bundle reaches WifiMeterSettingDialog through the dialog builder;
                // SettingCode 4 and CallingActivityFlag 1 are the values this action sends.
                mCurrentWDBundle.putInt("SettingCode", 4);
                mCurrentWDBundle.putInt("Phase", settingData.getPhase());
                mCurrentWDBundle.putString("ConsumerMeterSerialNumber", mAlertsInfo.getAlertSerialNo());
                mCurrentWDBundle.putString("ConsumerName", mAlertsInfo.getAlertMeterName());
                mCurrentWDBundle.putString("ConsumerMeterType", settingData.getConsumerCategory());
                mCurrentWDBundle.putInt("CallingActivityFlag", 1);


                FullScreenDialogFragment dialogFragment = new FullScreenDialogFragment.Builder(mContext)
                        .setTitle("Change Working Hours")
                        .setConfirmButton(null)
                        .setOnConfirmListener(null)
                        .setOnDiscardListener(null)
                        .setContent(WifiMeterSettingDialog.class, mCurrentWDBundle)
                        .build();
                // mContext must be a FragmentActivity for the dialog to get a fragment manager;
                // any other context type makes this cast throw ClassCastException.
                dialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                break;

            case "reports":
                // Only the serial number is passed to the reports screen.
                Intent reportsIntent = new Intent(mContext, ReportsActivity.class);
                reportsIntent.putExtra("ConsumerMeterSerialNumber", mAlertsInfo.getAlertSerialNo());

                mContext.startActivity(reportsIntent);
                break;

        }

    }
}
