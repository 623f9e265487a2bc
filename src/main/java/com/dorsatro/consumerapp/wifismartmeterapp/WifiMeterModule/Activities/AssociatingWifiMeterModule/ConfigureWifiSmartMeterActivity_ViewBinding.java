/*
 * Connects the configure-meter screen's views to fields of ConfigureWifiSmartMeterActivity: the
 * hotspot spinner and name fields, the password field and its layout, the open-network check box,
 * the retry and submit buttons, and the CT ratio fields. The constructor fills all thirteen fields
 * from a root view, and unbind empties them in the same order. After unbind the binder cannot be
 * used again. Every lookup is required, so the activity's layout must already contain every id.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ConfigureWifiSmartMeterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; null means the bindings are gone.
   */
  private ConfigureWifiSmartMeterActivity target;

  public ConfigureWifiSmartMeterActivity_ViewBinding(ConfigureWifiSmartMeterActivity target) {
    // Searches from the window's decor view, so setContentView has to have run before this binder
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigureWifiSmartMeterActivity_ViewBinding(ConfigureWifiSmartMeterActivity target,
      View source) {
    this.target = target;

    // Any id missing from the layout, or one bound to a view of a class other than the one given,
    // makes the constructor throw with the quoted field name in the message; fields bound after
    // that point stay unset.
    target.SpinnerForWifiHotspotList = Utils.findRequiredViewAsType(source, R.id.SpinnerForWifiHotspotList, "field 'SpinnerForWifiHotspotList'", MaterialSpinner.class);
    target.etWifiHotspotPassword = Utils.findRequiredViewAsType(source, R.id.etWifiHotspotPassword, "field 'etWifiHotspotPassword'", EditText.class);
    target.etWifiHotspotName = Utils.findRequiredViewAsType(source, R.id.etWifiHotspotName, "field 'etWifiHotspotName'", EditText.class);
    target.btRetry = Utils.findRequiredViewAsType(source, R.id.btRetry, "field 'btRetry'", Button.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
    target.llSelectedWifiHotspotName = Utils.findRequiredViewAsType(source, R.id.llSelectedWifiHotspotName, "field 'llSelectedWifiHotspotName'", LinearLayout.class);
    target.atvSelectedWifiHotspotName = Utils.findRequiredViewAsType(source, R.id.atvSelectedWifiHotspotName, "field 'atvSelectedWifiHotspotName'", CustomAppTextViewRegular1.class);
    // Three fields use ids that differ from their names: the other-network name layout, the
    // password layout and the open-network check box, all with ids ending in _in_association.
    target.mOtherWifiNameLayout = Utils.findRequiredViewAsType(source, R.id.til_wifi_other_in_association, "field 'mOtherWifiNameLayout'", TextInputLayout.class);
    target.llCTRatio = Utils.findRequiredViewAsType(source, R.id.llCTRatio, "field 'llCTRatio'", LinearLayout.class);
    target.etCTRatioNumerator = Utils.findRequiredViewAsType(source, R.id.etCTRatioNumerator, "field 'etCTRatioNumerator'", EditText.class);
    target.etCTRatioDenominator = Utils.findRequiredViewAsType(source, R.id.etCTRatioDenominator, "field 'etCTRatioDenominator'", EditText.class);
    target.mWifiPasswordLayout = Utils.findRequiredViewAsType(source, R.id.til_wifi_password_in_association, "field 'mWifiPasswordLayout'", TextInputLayout.class);
    target.mOpenNetwork = Utils.findRequiredViewAsType(source, R.id.cb_open_network_in_association, "field 'mOpenNetwork'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfigureWifiSmartMeterActivity target = this.target;
    // Guards against a double unbind; the target is cleared before the views, so a repeated call
    // always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the activity no longer references these views once it has
    // unbound.
    target.SpinnerForWifiHotspotList = null;
    target.etWifiHotspotPassword = null;
    target.etWifiHotspotName = null;
    target.btRetry = null;
    target.btSubmit = null;
    target.llSelectedWifiHotspotName = null;
    target.atvSelectedWifiHotspotName = null;
    target.mOtherWifiNameLayout = null;
    target.llCTRatio = null;
    target.etCTRatioNumerator = null;
    target.etCTRatioDenominator = null;
    target.mWifiPasswordLayout = null;
    target.mOpenNetwork = null;
  }
}
