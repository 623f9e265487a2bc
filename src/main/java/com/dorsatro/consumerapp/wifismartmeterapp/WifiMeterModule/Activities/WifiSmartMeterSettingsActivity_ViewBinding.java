/*
 * Binds the sixteen LinearLayout rows and the one SwitchCompat of WifiSmartMeterSettingsActivity
 * by id from a root view, and sets all seventeen fields back to null on unbind. The one-argument
 * constructor takes the window's decor view as the root, so it only finds the views once the
 * activity's content view is set. Every lookup goes through findRequiredViewAsType, so a missing
 * id or a view of another class stops binding with the quoted field name in the error.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class WifiSmartMeterSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it to detect a repeated call.
     */
    private WifiSmartMeterSettingsActivity target;

    public WifiSmartMeterSettingsActivity_ViewBinding(WifiSmartMeterSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WifiSmartMeterSettingsActivity_ViewBinding(WifiSmartMeterSettingsActivity target, View source) {
        this.target = target;

        // Most fields share the name of their id; the two that do not are noted below.
        target.llDisassociateMeter = Utils.findRequiredViewAsType(source, R.id.llDisassociateMeter, "field 'llDisassociateMeter'", LinearLayout.class);
        target.llAssignMeter = Utils.findRequiredViewAsType(source, R.id.llAssignMeter, "field 'llAssignMeter'", LinearLayout.class);
        target.llChangeBudget = Utils.findRequiredViewAsType(source, R.id.llChangeBudget, "field 'llChangeBudget'", LinearLayout.class);
        target.llChangeTariffRate = Utils.findRequiredViewAsType(source, R.id.llChangeTariffRate, "field 'llChangeTariffRate'", LinearLayout.class);
        target.llChangeWorkingHourSlot = Utils.findRequiredViewAsType(source, R.id.llChangeWorkingHourSlot, "field 'llChangeWorkingHourSlot'", LinearLayout.class);
        // llChangeNameOfMeter is bound to the llChangeMeterName id.
        target.llChangeNameOfMeter = Utils.findRequiredViewAsType(source, R.id.llChangeMeterName, "field 'llChangeNameOfMeter'", LinearLayout.class);
        target.llChangeMeterWifiConfiguration = Utils.findRequiredViewAsType(source, R.id.llChangeMeterWifiConfiguration, "field 'llChangeMeterWifiConfiguration'", LinearLayout.class);
        target.llGetMeterWifiConfiguration = Utils.findRequiredViewAsType(source, R.id.llGetMeterWifiConfiguration, "field 'llGetMeterWifiConfiguration'", LinearLayout.class);
        target.llWifiMeterAdvanceSettings = Utils.findRequiredViewAsType(source, R.id.llWifiMeterAdvanceSettings, "field 'llWifiMeterAdvanceSettings'", LinearLayout.class);
        target.llGetMeterWifiMac = Utils.findRequiredViewAsType(source, R.id.llGetMeterWifiMac, "field 'llGetMeterWifiMac'", LinearLayout.class);
        // llGetMeterWifiLiveVersion is bound to the llGetMeterLiveVersion id.
        target.llGetMeterWifiLiveVersion = Utils.findRequiredViewAsType(source, R.id.llGetMeterLiveVersion, "field 'llGetMeterWifiLiveVersion'", LinearLayout.class);
        target.llUpgradeMspFirmware = Utils.findRequiredViewAsType(source, R.id.llUpgradeMspFirmware, "field 'llUpgradeMspFirmware'", LinearLayout.class);
        target.llUpgradeEspFirmware = Utils.findRequiredViewAsType(source, R.id.llUpgradeEspFirmware, "field 'llUpgradeEspFirmware'", LinearLayout.class);
        target.llTurnMeterOnOffLocally = Utils.findRequiredViewAsType(source, R.id.llTurnMeterOnOffLocally, "field 'llTurnMeterOnOffLocally'", LinearLayout.class);
        target.llGetMeterCTRatio = Utils.findRequiredViewAsType(source, R.id.llGetMeterCTRatio, "field 'llGetMeterCTRatio'", LinearLayout.class);
        target.llSetMeterCTRatio = Utils.findRequiredViewAsType(source, R.id.llSetMeterCTRatio, "field 'llSetMeterCTRatio'", LinearLayout.class);

        // The switch is looked up as SwitchCompat, so the view under this id has to be that class
        // or a subclass of it.
        target.SwitchButtonForDashboardUI = Utils.findRequiredViewAsType(source,R.id.SwitchButtonForDashboardUI,"field 'SwitchButtonForDashboardUI'",SwitchCompat.class);



    }

    @Override
    public void unbind() {
        WifiSmartMeterSettingsActivity target = this.target;
        // A second unbind throws here, because the first call already set the target to null on
        // the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDisassociateMeter = null;
        target.llAssignMeter = null;
        target.llChangeBudget = null;
        target.llChangeTariffRate = null;
        target.llChangeWorkingHourSlot = null;
        target.llChangeNameOfMeter = null;
        target.llChangeMeterWifiConfiguration = null;
        target.llGetMeterWifiConfiguration = null;
        target.llWifiMeterAdvanceSettings = null;
        target.llGetMeterWifiMac = null;
        target.llGetMeterWifiLiveVersion = null;
        target.llUpgradeMspFirmware = null;
        target.llUpgradeEspFirmware = null;
        target.llTurnMeterOnOffLocally = null;
        target.llGetMeterCTRatio = null;
        target.llSetMeterCTRatio = null;

        // Every field set in the constructor, the switch included, is cleared here, so none of the
        // bound views stay reachable through these fields after unbind.
        target.SwitchButtonForDashboardUI = null;

    }
}
