/*
 * Wires the activity's view fields to widgets in its layout and later releases them. Each
 * constructor looks up every widget by resource id under a root view, casts it to the declared
 * class and stores it in a field of the target activity. unbind nulls the same fields in the same
 * order, so the activity stops holding its views. A binding must be built after the activity's
 * content view is set, or the lookups fail, and unbind may run only once per binding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Holds the bound activity between construction and unbind; null marks the bindings as already
 * cleared.
 */
public class ChangeWifiMeterConfigurationActivity_ViewBinding implements Unbinder {
  private ChangeWifiMeterConfigurationActivity target;

  /**
   * Uses the window's decor view as the search root, so each id is found anywhere in the
   * activity's layout; this must run after setContentView or the required lookups throw.
   */
  public ChangeWifiMeterConfigurationActivity_ViewBinding(
      ChangeWifiMeterConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; every id below must exist somewhere under that root.
   */
  public ChangeWifiMeterConfigurationActivity_ViewBinding(
      ChangeWifiMeterConfigurationActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws IllegalStateException when the id is missing or
    // the view is not of the given class, and the quoted field description goes into that message.
    target.tvScanningSelectedDashBoardMeter = Utils.findRequiredViewAsType(source, R.id.tvScanningSelectedDashBoardMeter, "field 'tvScanningSelectedDashBoardMeter'", CustomAppTextViewRegular.class);
    target.tvUnableToDetectMeter = Utils.findRequiredViewAsType(source, R.id.tvUnableToDetectMeter, "field 'tvUnableToDetectMeter'", CustomAppTextViewRegular.class);
    target.cardviewDisplayMeterIfPresent = Utils.findRequiredViewAsType(source, R.id.cardviewDisplayMeterIfPresent, "field 'cardviewDisplayMeterIfPresent'", CardView.class);
    target.tvMeterSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvMeterSerialNumber, "field 'tvMeterSerialNumber'", CustomAppTextViewRegular.class);
    // Field name and id differ here (cardviewConfigureSmartMeterWifi is found under
    // cvConfigureSmartMeterWifi), so renaming either one means editing this line; the same holds
    // for the other cv-prefixed card ids below.
    target.cardviewConfigureSmartMeterWifi = Utils.findRequiredViewAsType(source, R.id.cvConfigureSmartMeterWifi, "field 'cardviewConfigureSmartMeterWifi'", CardView.class);
    // The layout must declare this widget as the library's MaterialSpinner class, or the typed
    // lookup fails.
    target.materialSpinnerForWifiList = Utils.findRequiredViewAsType(source, R.id.materialSpinnerForWifiList, "field 'materialSpinnerForWifiList'", MaterialSpinner.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.etWifiPassword, "field 'etWifiPassword'", EditText.class);
    target.btConfigure = Utils.findRequiredViewAsType(source, R.id.btConfigure, "field 'btConfigure'", Button.class);
    target.cardviewGetConfigurationSmartMeterWifi = Utils.findRequiredViewAsType(source, R.id.cvGetConfigurationSmartMeterWifi, "field 'cardviewGetConfigurationSmartMeterWifi'", CardView.class);
    target.llWifiConfigurationStoredInMeter = Utils.findRequiredViewAsType(source, R.id.llWifiConfigurationStoredInMeter, "field 'llWifiConfigurationStoredInMeter'", LinearLayout.class);
    target.btGetConfiguration = Utils.findRequiredViewAsType(source, R.id.btGetConfiguration, "field 'btGetConfiguration'", Button.class);
    target.tvStoredWifiNameInMeter = Utils.findRequiredViewAsType(source, R.id.tvStoredWifiNameInMeter, "field 'tvStoredWifiNameInMeter'", CustomAppTextViewRegular.class);
    target.tvStoredWifiPasswordInMeter = Utils.findRequiredViewAsType(source, R.id.tvStoredWifiPasswordInMeter, "field 'tvStoredWifiPasswordInMeter'", CustomAppTextViewRegular.class);
    target.cardviewRelaySmartMeterWifi = Utils.findRequiredViewAsType(source, R.id.cvRelayMeterWifi, "field 'cardviewRelaySmartMeterWifi'", CardView.class);
    target.switchTurnMeterOnOff = Utils.findRequiredViewAsType(source, R.id.switchTurnMeterOnOff, "field 'switchTurnMeterOnOff'", Switch.class);
    // The field name orders its words differently from the id tvMeterRelayCurrentStatus; the
    // lookup goes only by the id.
    target.tvMeterCurrentRelayStatus = Utils.findRequiredViewAsType(source, R.id.tvMeterRelayCurrentStatus, "field 'tvMeterCurrentRelayStatus'", CustomAppTextViewRegular.class);
    // These two ids use snake_case, unlike the rest, and are bound to the fields mOpenNetwork and
    // mWifiPasswordLayout.
    target.mOpenNetwork = Utils.findRequiredViewAsType(source, R.id.cb_open_network, "field 'mOpenNetwork'", CheckBox.class);
    target.mWifiPasswordLayout = Utils.findRequiredViewAsType(source, R.id.til_wifi_password, "field 'mWifiPasswordLayout'", TextInputLayout.class);
    // The MAC and live version groups each bind a CardView, a LinearLayout, a Button and a text
    // view, in that order.
    target.cardViewGetMacSmartMeterWifi = Utils.findRequiredViewAsType(source, R.id.cvGetMacSmartMeterWifi, "field 'cardViewGetMacSmartMeterWifi'", CardView.class);
    target.llWifiMeterMac = Utils.findRequiredViewAsType(source, R.id.llGetWifiMeterMac, "field 'llWifiMeterMac'", LinearLayout.class);
    target.btGetWifiSmartMeterMac = Utils.findRequiredViewAsType(source, R.id.btGetWifiMeterMac, "field 'btGetWifiSmartMeterMac'", Button.class);
    target.tvWifiSmartMeterMac = Utils.findRequiredViewAsType(source, R.id.tvWifiMeterMac, "field 'tvWifiSmartMeterMac'", CustomAppTextViewRegular.class);
    target.cardViewGetLiveVersion = Utils.findRequiredViewAsType(source, R.id.cvGetLiveVersionSmartMeterWifi, "field 'cardViewGetLiveVersion'", CardView.class);
    target.llWifiMeterLiveVersion = Utils.findRequiredViewAsType(source, R.id.llGetWifiMeterLiveVersion, "field 'llWifiMeterLiveVersion'", LinearLayout.class);
    target.btGetWifiSmartMeterLiveVersion = Utils.findRequiredViewAsType(source, R.id.btGetWifiMeterLiveVersion, "field 'btGetWifiSmartMeterLiveVersion'", Button.class);
    target.tvWifiSmartMeterLiveVersion = Utils.findRequiredViewAsType(source, R.id.tvWifiMeterLiveVersion, "field 'tvWifiSmartMeterLiveVersion'", CustomAppTextViewRegular.class);
    target.cardViewUpgradeMspFirmware = Utils.findRequiredViewAsType(source, R.id.cvUpgradeMspFwSmartMeterWifi, "field 'cardViewUpgradeMspFirmware'", CardView.class);
    // The id writes IP in capitals while the field uses Ip; the layout id must match the R.id
    // spelling exactly, whatever the field is called.
    target.etMspServerIpAddress = Utils.findRequiredViewAsType(source, R.id.etMspServerIPAddress, "field 'etMspServerIpAddress'", EditText.class);
    target.btUpgradeMspFw = Utils.findRequiredViewAsType(source, R.id.btUpgradeMspFW, "field 'btUpgradeMspFw'", Button.class);
    target.cardViewUpgradeEspFirmware = Utils.findRequiredViewAsType(source, R.id.cvUpgradeEspFwSmartMeterWifi, "field 'cardViewUpgradeEspFirmware'", CardView.class);
    target.etEspServerIpAddress = Utils.findRequiredViewAsType(source, R.id.etEspServerIPAddress, "field 'etEspServerIpAddress'", EditText.class);
    target.btUpgradeEspFw = Utils.findRequiredViewAsType(source, R.id.btUpgradeEspFW, "field 'btUpgradeEspFw'", Button.class);
    // Two separate EditText widgets, a numerator and a denominator, are bound here together with
    // their card and update button.
    target.cvUpdateCTRatio = Utils.findRequiredViewAsType(source, R.id.cvUpdateCTRatio, "field 'cvUpdateCTRatio'", CardView.class);
    target.etCTRatioNumerator = Utils.findRequiredViewAsType(source, R.id.etCTRatioNumerator, "field 'etCTRatioNumerator'", EditText.class);
    target.etCTRatioDenominator = Utils.findRequiredViewAsType(source, R.id.etCTRatioDenominator, "field 'etCTRatioDenominator'", EditText.class);
    target.btUpdateCTRatio = Utils.findRequiredViewAsType(source, R.id.btUpdateCTRatio, "field 'btUpdateCTRatio'", Button.class);
    target.cvGetCTRatio = Utils.findRequiredViewAsType(source, R.id.cvGetCTRatio, "field 'cvGetCTRatio'", CardView.class);
    target.btGetWifiMeterCTRatio = Utils.findRequiredViewAsType(source, R.id.btGetWifiMeterCTRatio, "field 'btGetWifiMeterCTRatio'", Button.class);
    target.llGetWifiMeterCTRatio = Utils.findRequiredViewAsType(source, R.id.llGetWifiMeterCTRatio, "field 'llGetWifiMeterCTRatio'", LinearLayout.class);
    target.tvWifiMeterCTRatio = Utils.findRequiredViewAsType(source, R.id.tvWifiMeterCTRatio, "field 'tvWifiMeterCTRatio'", CustomAppTextViewRegular.class);
    // Relay controls are bound in two ways: the switch and status text above, and these three
    // buttons, each required in the layout on its own.
    target.btGetRelayInfo = Utils.findRequiredViewAsType(source, R.id.btGetRelayInfo, "field 'btGetRelayInfo'", Button.class);
    target.btTurnMeterOn = Utils.findRequiredViewAsType(source, R.id.btTurnMeterOn, "field 'btTurnMeterOn'", Button.class);
    target.btTurnMeterOff = Utils.findRequiredViewAsType(source, R.id.btTurnMeterOff, "field 'btTurnMeterOff'", Button.class);
  }

  /**
   * Clears every field set by the constructor, so the activity no longer references its views.
   */
  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing, so a second call finds
    // null and throws instead of clearing again.
    ChangeWifiMeterConfigurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor needs a matching null here. Afterwards these fields are
    // null, so code that runs after unbind must not touch them.
    target.tvScanningSelectedDashBoardMeter = null;
    target.tvUnableToDetectMeter = null;
    target.cardviewDisplayMeterIfPresent = null;
    target.tvMeterSerialNumber = null;
    target.cardviewConfigureSmartMeterWifi = null;
    target.materialSpinnerForWifiList = null;
    target.etWifiPassword = null;
    target.btConfigure = null;
    target.cardviewGetConfigurationSmartMeterWifi = null;
    target.llWifiConfigurationStoredInMeter = null;
    target.btGetConfiguration = null;
    target.tvStoredWifiNameInMeter = null;
    target.tvStoredWifiPasswordInMeter = null;
    target.cardviewRelaySmartMeterWifi = null;
    target.switchTurnMeterOnOff = null;
    target.tvMeterCurrentRelayStatus = null;
    target.mOpenNetwork = null;
    target.mWifiPasswordLayout = null;
    target.cardViewGetMacSmartMeterWifi = null;
    target.llWifiMeterMac = null;
    target.btGetWifiSmartMeterMac = null;
    target.tvWifiSmartMeterMac = null;
    target.cardViewGetLiveVersion = null;
    target.llWifiMeterLiveVersion = null;
    target.btGetWifiSmartMeterLiveVersion = null;
    target.tvWifiSmartMeterLiveVersion = null;
    target.cardViewUpgradeMspFirmware = null;
    target.etMspServerIpAddress = null;
    target.btUpgradeMspFw = null;
    target.cardViewUpgradeEspFirmware = null;
    target.etEspServerIpAddress = null;
    target.btUpgradeEspFw = null;
    target.cvUpdateCTRatio = null;
    target.etCTRatioNumerator = null;
    target.etCTRatioDenominator = null;
    target.btUpdateCTRatio = null;
    target.cvGetCTRatio = null;
    target.btGetWifiMeterCTRatio = null;
    target.llGetWifiMeterCTRatio = null;
    target.tvWifiMeterCTRatio = null;
    target.btGetRelayInfo = null;
    target.btTurnMeterOn = null;
    target.btTurnMeterOff = null;
  }
}
