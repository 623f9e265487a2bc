/*
 * ButterKnife binding for the tariff activity: the constructor looks up each annotated view in the
 * source hierarchy and assigns it to the activity's fields, and unbind() nulls them again. unbind
 * may run only once per binding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.levitnudi.legacytableview.LegacyTableView;

public class SBPDCLCurrentTariffStructureActivity_ViewBinding implements Unbinder {
  private SBPDCLCurrentTariffStructureActivity target;

  public SBPDCLCurrentTariffStructureActivity_ViewBinding(
      SBPDCLCurrentTariffStructureActivity target) {
    // With only the activity given, lookups search the window's decor view, which covers the whole
    // content set by setContentView, so this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  public SBPDCLCurrentTariffStructureActivity_ViewBinding(
      SBPDCLCurrentTariffStructureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the hierarchy or the view is not of
    // the given class; the quoted field name is used in that error message.
    target.ltvTariffSlabTable = Utils.findRequiredViewAsType(source, R.id.ltvTariffSlabTable,
        "field 'ltvTariffSlabTable'", LegacyTableView.class);
    target.llConsumerCategory = Utils.findRequiredViewAsType(source, R.id.llConsumerCategory, "field 'llConsumerCategory'", LinearLayout.class);
    target.tvConsumerCategory = Utils.findRequiredViewAsType(source, R.id.tvConsumerCategory, "field 'tvConsumerCategory'", CustomAppTextViewRegular.class);
    target.llLoadSanctioned = Utils.findRequiredViewAsType(source, R.id.llLoadSanctioned, "field 'llLoadSanctioned'", LinearLayout.class);
    target.tvLoadSanctioned = Utils.findRequiredViewAsType(source, R.id.tvLoadSanctioned, "field 'tvLoadSanctioned'", CustomAppTextViewRegular.class);
    target.llMeterRent = Utils.findRequiredViewAsType(source, R.id.llMeterRent, "field 'llMeterRent'", LinearLayout.class);
    target.tvMeterRent = Utils.findRequiredViewAsType(source, R.id.tvMeterRent, "field 'tvMeterRent'", CustomAppTextViewRegular.class);
    target.llFixedCharges = Utils.findRequiredViewAsType(source, R.id.llFixedCharges, "field 'llFixedCharges'", LinearLayout.class);
    target.tvFixedCharges = Utils.findRequiredViewAsType(source, R.id.tvFixedCharges, "field 'tvFixedCharges'", CustomAppTextViewRegular.class);
  }

  @Override
  public void unbind() {
    SBPDCLCurrentTariffStructureActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltvTariffSlabTable = null;
    target.llConsumerCategory = null;
    target.tvConsumerCategory = null;
    target.llLoadSanctioned = null;
    target.tvLoadSanctioned = null;
    target.llMeterRent = null;
    target.tvMeterRent = null;
    target.llFixedCharges = null;
    target.tvFixedCharges = null;
  }
}
