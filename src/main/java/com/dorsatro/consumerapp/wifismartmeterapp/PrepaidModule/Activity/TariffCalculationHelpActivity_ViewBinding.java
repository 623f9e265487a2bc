/*
 * Connects a TariffCalculationHelpActivity to its sixteen views. Each of the two sides has a
 * container and a total text, plus a container and a text for each of its energy, maintenance and
 * common-area rows. The constructor looks up each id under a root view and stores the result in
 * the activity's field; unbind nulls all of those fields and the stored activity. The activity's
 * ButterKnife.bind call creates this binding after the layout has been set.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class TariffCalculationHelpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on that to detect a second call.
   */
  private TariffCalculationHelpActivity target;

  @UiThread
  public TariffCalculationHelpActivity_ViewBinding(TariffCalculationHelpActivity target) {
    // Uses the window's decor view as the root, so any id in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TariffCalculationHelpActivity_ViewBinding(TariffCalculationHelpActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name is used only in that error message.
    target.llDGTariff = Utils.findRequiredViewAsType(source, R.id.llDGTariff, "field 'llDGTariff'", LinearLayout.class);
    target.tvDGTariff = Utils.findRequiredViewAsType(source, R.id.tvDGTariff, "field 'tvDGTariff'", CustomAppTextViewRegular.class);
    target.llDGTariffEnergyCharges = Utils.findRequiredViewAsType(source, R.id.llDGTariffEnergyCharges, "field 'llDGTariffEnergyCharges'", LinearLayout.class);
    target.tvDGTariffEnergyCharges = Utils.findRequiredViewAsType(source, R.id.tvDGTariffEnergyCharges, "field 'tvDGTariffEnergyCharges'", CustomAppTextViewRegular.class);
    // The container id here is llDGTariffMaintenanceCharge (singular), while the field ends in
    // Charges. Each name must match its own layout or class for the binding to work.
    target.llDGTariffMaintenanceCharges = Utils.findRequiredViewAsType(source, R.id.llDGTariffMaintenanceCharge, "field 'llDGTariffMaintenanceCharges'", LinearLayout.class);
    target.tvDGTariffMaintenanceCharges = Utils.findRequiredViewAsType(source, R.id.tvDGTariffMaintenanceCharges, "field 'tvDGTariffMaintenanceCharges'", CustomAppTextViewRegular.class);
    target.llDGTariffCommonAreaCharges = Utils.findRequiredViewAsType(source, R.id.llDGTariffCommonAreaCharges, "field 'llDGTariffCommonAreaCharges'", LinearLayout.class);
    target.tvDGTariffCommonAreaCharges = Utils.findRequiredViewAsType(source, R.id.tvDGTariffCommonAreaCharges, "field 'tvDGTariffCommonAreaCharges'", CustomAppTextViewRegular.class);
    target.llEBTariff = Utils.findRequiredViewAsType(source, R.id.llEBTariff, "field 'llEBTariff'", LinearLayout.class);
    // The field tvEBTariff takes the tvEBTariffCharges id, as set by its BindView annotation in
    // the activity.
    target.tvEBTariff = Utils.findRequiredViewAsType(source, R.id.tvEBTariffCharges, "field 'tvEBTariff'", CustomAppTextViewRegular.class);
    target.llEBTariffEnergyCharges = Utils.findRequiredViewAsType(source, R.id.llEBTariffEnergyCharges, "field 'llEBTariffEnergyCharges'", LinearLayout.class);
    target.tvEBTariffEnergyCharges = Utils.findRequiredViewAsType(source, R.id.tvEBTariffEnergyCharges, "field 'tvEBTariffEnergyCharges'", CustomAppTextViewRegular.class);
    target.llEBTariffMaintenanceCharges = Utils.findRequiredViewAsType(source, R.id.llEBTariffMaintenanceCharges, "field 'llEBTariffMaintenanceCharges'", LinearLayout.class);
    target.tvEBTariffMaintenanceCharges = Utils.findRequiredViewAsType(source, R.id.tvEBTariffMaintenanceCharges, "field 'tvEBTariffMaintenanceCharges'", CustomAppTextViewRegular.class);
    target.llEBTariffCommonAreaCharges = Utils.findRequiredViewAsType(source, R.id.llEBTariffCommonAreaCharges, "field 'llEBTariffCommonAreaCharges'", LinearLayout.class);
    target.tvEBTariffCommonAreaCharges = Utils.findRequiredViewAsType(source, R.id.tvEBTariffCommonAreaCharges, "field 'tvEBTariffCommonAreaCharges'", CustomAppTextViewRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TariffCalculationHelpActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read null, so activity code that runs later must
    // not use them.
    target.llDGTariff = null;
    target.tvDGTariff = null;
    target.llDGTariffEnergyCharges = null;
    target.tvDGTariffEnergyCharges = null;
    target.llDGTariffMaintenanceCharges = null;
    target.tvDGTariffMaintenanceCharges = null;
    target.llDGTariffCommonAreaCharges = null;
    target.tvDGTariffCommonAreaCharges = null;
    target.llEBTariff = null;
    target.tvEBTariff = null;
    target.llEBTariffEnergyCharges = null;
    target.tvEBTariffEnergyCharges = null;
    target.llEBTariffMaintenanceCharges = null;
    target.tvEBTariffMaintenanceCharges = null;
    target.llEBTariffCommonAreaCharges = null;
    target.tvEBTariffCommonAreaCharges = null;
  }
}
