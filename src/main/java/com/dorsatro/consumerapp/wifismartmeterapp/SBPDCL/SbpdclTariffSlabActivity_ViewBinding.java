/*
 * ButterKnife binding for the tariff slab screen. The two-argument constructor finds each of the
 * activity's bill views in the source view by id, checks it against the declared class and assigns
 * it; unbind clears the same fields and may run only once. The field list here, the fields in
 * SbpdclTariffSlabActivity and the ids in its layout must stay in step, since a mismatch shows up
 * only at run time.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.levitnudi.legacytableview.LegacyTableView;

/**
 * ButterKnife binding. Each lookup throws if the id is missing or the view is not of the declared
 * type.
 */
public class SbpdclTariffSlabActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private SbpdclTariffSlabActivity target;

  public SbpdclTariffSlabActivity_ViewBinding(SbpdclTariffSlabActivity target) {
    // The decor view covers the whole window, so setContentView has to be called before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SbpdclTariffSlabActivity_ViewBinding(SbpdclTariffSlabActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and a missing id or wrong class stops at the first failing one,
    // leaving earlier fields assigned and later ones null.
    target.tvBillingMonth = Utils.findRequiredViewAsType(source, R.id.tvBillingMonth, "field 'tvBillingMonth'", CustomAppTextViewMedium.class);
    // The medium and regular text view classes differ from view to view; the view found for each
    // id must be an instance of the class named on its line.
    target.tvClosingDate = Utils.findRequiredViewAsType(source, R.id.tvClosingDate, "field 'tvClosingDate'", CustomAppTextViewRegular.class);
    // The slab table's view must be a LegacyTableView.
    target.ltvSlabWiseConsumption = Utils.findRequiredViewAsType(source, R.id.ltvSlabWiseConsumption, "field 'ltvSlabWiseConsumption'", LegacyTableView.class);
    target.tvExpensesLabel = Utils.findRequiredViewAsType(source, R.id.tvExpensesLabel, "field 'tvExpensesLabel'", CustomAppTextViewMedium.class);
    target.tvElectricityAmountLabel = Utils.findRequiredViewAsType(source, R.id.tvElectricityAmountLabel, "field 'tvElectricityAmountLabel'", CustomAppTextViewRegular.class);
    target.tvElectricityAmount = Utils.findRequiredViewAsType(source, R.id.tvElectricityAmount, "field 'tvElectricityAmount'", CustomAppTextViewRegular.class);
    target.tvElectricityAmountHint = Utils.findRequiredViewAsType(source, R.id.tvElectricityAmountHint, "field 'tvElectricityAmountHint'", CustomAppTextViewRegular.class);
    target.tvOpeningBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tvOpeningBalanceLabel, "field 'tvOpeningBalanceLabel'", CustomAppTextViewRegular.class);
    target.tvOpeningBalance = Utils.findRequiredViewAsType(source, R.id.tvOpeningBalance, "field 'tvOpeningBalance'", CustomAppTextViewRegular.class);
    target.tvClosingBalanceLabel = Utils.findRequiredViewAsType(source, R.id.tvClosingBalanceLabel, "field 'tvClosingBalanceLabel'", CustomAppTextViewRegular.class);
    target.tvClosingBalance = Utils.findRequiredViewAsType(source, R.id.tvClosingBalance, "field 'tvClosingBalance'", CustomAppTextViewRegular.class);
    // Two scroll views are bound, svBillBreakDown here and svNoBillAvailable below; both must
    // exist in the layout, since every lookup here is required.
    target.svBillBreakDown = Utils.findRequiredViewAsType(source, R.id.svBillBreakDown, "field 'svBillBreakDown'", ScrollView.class);
    target.tvInstallationAmount = Utils.findRequiredViewAsType(source, R.id.tvInstallationAmount, "field 'tvInstallationAmount'", CustomAppTextViewRegular.class);
    target.tvFixedCharges = Utils.findRequiredViewAsType(source, R.id.tvFixedCharges, "field 'tvFixedCharges'", CustomAppTextViewRegular.class);
    // Label and value views are bound as separate fields, such as tvSBPDCLAdjustment and
    // tvSBPDCLAdjustmentLabel, and each needs its own id.
    target.tvSBPDCLAdjustment = Utils.findRequiredViewAsType(source, R.id.tvSBPDCLAdjustment, "field 'tvSBPDCLAdjustment'", CustomAppTextViewRegular.class);
    target.tvFixedChargesLabel = Utils.findRequiredViewAsType(source, R.id.tvFixedChargesLabel, "field 'tvFixedChargesLabel'", CustomAppTextViewRegular.class);
    target.tvInstallationAmountLabel = Utils.findRequiredViewAsType(source, R.id.tvInstallationAmountLabel, "field 'tvInstallationAmountLabel'", CustomAppTextViewRegular.class);
    target.tvTotalRecharges = Utils.findRequiredViewAsType(source, R.id.tvTotalRecharges, "field 'tvTotalRecharges'", CustomAppTextViewRegular.class);
    target.tvTotalRechargesLabel = Utils.findRequiredViewAsType(source, R.id.tvTotalRechargesLabel, "field 'tvTotalRechargesLabel'", CustomAppTextViewRegular.class);
    target.svNoBillAvailable = Utils.findRequiredViewAsType(source, R.id.svNoBillAvailable, "field 'svNoBillAvailable'", ScrollView.class);
    target.tvNoteLabel = Utils.findRequiredViewAsType(source, R.id.tvNoteLabel, "field 'tvNoteLabel'", CustomAppTextViewMedium.class);
    target.tvTotalExpensesLabel = Utils.findRequiredViewAsType(source, R.id.tvTotalExpensesLabel, "field 'tvTotalExpensesLabel'", CustomAppTextViewRegular.class);
    target.tvTotalExpenses = Utils.findRequiredViewAsType(source, R.id.tvTotalExpenses, "field 'tvTotalExpenses'", CustomAppTextViewRegular.class);
    // The last lookup; a view added to the activity needs a line here and a matching null
    // assignment in unbind.
    target.tvSBPDCLAdjustmentLabel = Utils.findRequiredViewAsType(source, R.id.tvSBPDCLAdjustmentLabel, "field 'tvSBPDCLAdjustmentLabel'", CustomAppTextViewRegular.class);
  }

  /**
   * Clears every field set in the constructor, so the activity no longer holds the views through
   * these fields.
   */
  @Override
  public void unbind() {
    SbpdclTariffSlabActivity target = this.target;
    // Called twice, this throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared.
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // touch them.
    target.tvBillingMonth = null;
    target.tvClosingDate = null;
    target.ltvSlabWiseConsumption = null;
    target.tvExpensesLabel = null;
    target.tvElectricityAmountLabel = null;
    target.tvElectricityAmount = null;
    target.tvElectricityAmountHint = null;
    target.tvOpeningBalanceLabel = null;
    target.tvOpeningBalance = null;
    target.tvClosingBalanceLabel = null;
    target.tvClosingBalance = null;
    target.svBillBreakDown = null;
    target.tvInstallationAmount = null;
    target.tvFixedCharges = null;
    target.tvSBPDCLAdjustment = null;
    target.tvFixedChargesLabel = null;
    target.tvInstallationAmountLabel = null;
    target.tvTotalRecharges = null;
    target.tvTotalRechargesLabel = null;
    target.svNoBillAvailable = null;
    target.tvNoteLabel = null;
    target.tvTotalExpensesLabel = null;
    target.tvTotalExpenses = null;
    target.tvSBPDCLAdjustmentLabel = null;
  }
}
