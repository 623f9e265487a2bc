/*
 * Binds the subscription success screen's layout views to the activity's fields and later clears
 * them. The one-argument constructor searches the window's decor view and passes it to the
 * two-argument constructor. That constructor looks up each view by resource id and assigns it,
 * cast to the field's type. unbind nulls the stored activity and every field, and may run only
 * once per binding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ReportSubscriptionSuccessStatusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; once it is null, a second unbind is detected and rejected.
   */
  private ReportSubscriptionSuccessStatusActivity target;

  public ReportSubscriptionSuccessStatusActivity_ViewBinding(
      ReportSubscriptionSuccessStatusActivity target) {
    // The decor view is the root of the whole window, so the lookups cover everything the activity
    // has placed in it. The layout therefore has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportSubscriptionSuccessStatusActivity_ViewBinding(
      ReportSubscriptionSuccessStatusActivity target, View source) {
    this.target = target;

    // Every view is required, and the quoted text names the field in the error if the view is
    // absent or of another type.
    target.lavSuccess = Utils.findRequiredViewAsType(source, R.id.lavSuccess, "field 'lavSuccess'", LottieAnimationView.class);
    target.tvDateAndTimeSuccess = Utils.findRequiredViewAsType(source, R.id.tvDateAndTimeSuccess, "field 'tvDateAndTimeSuccess'", CustomAppTextViewRegular.class);
    target.tvSubscriptionAmountSuccess = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionAmountSuccess, "field 'tvSubscriptionAmountSuccess'", CustomAppTextViewMedium.class);
    target.tvSubscriptionPlan = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionPlan, "field 'tvSubscriptionPlan'", CustomAppTextViewMedium.class);
    target.tvMeterNameSuccess = Utils.findRequiredViewAsType(source, R.id.tvMeterNameSuccess, "field 'tvMeterNameSuccess'", CustomAppTextViewRegular.class);
    target.tvNeedHelpSuccess = Utils.findRequiredViewAsType(source, R.id.tvNeedHelpSuccess, "field 'tvNeedHelpSuccess'", CustomAppTextViewRegular.class);
    target.btContinueSuccess = Utils.findRequiredViewAsType(source, R.id.btContinueSuccess, "field 'btContinueSuccess'", Button.class);
    // The resource id is spelled with "ID" while the field uses "Id"; the id must match the layout
    // and the field must match the activity.
    target.tvOrderIdSuccess = Utils.findRequiredViewAsType(source, R.id.tvOrderIDSuccess, "field 'tvOrderIdSuccess'", CustomAppTextViewRegular.class);
    target.tvTransactionIdSuccess = Utils.findRequiredViewAsType(source, R.id.tvTransactionIDSuccess, "field 'tvTransactionIdSuccess'", CustomAppTextViewRegular.class);
    target.tvPaymentModeSuccess = Utils.findRequiredViewAsType(source, R.id.tvPaymentModeSuccess, "field 'tvPaymentModeSuccess'", CustomAppTextViewRegular.class);
  }

  @Override
  public void unbind() {
    ReportSubscriptionSuccessStatusActivity target = this.target;
    // Reading and clearing the reference before nulling fields makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity no longer holds any views after unbinding.
    target.lavSuccess = null;
    target.tvDateAndTimeSuccess = null;
    target.tvSubscriptionAmountSuccess = null;
    target.tvSubscriptionPlan = null;
    target.tvMeterNameSuccess = null;
    target.tvNeedHelpSuccess = null;
    target.btContinueSuccess = null;
    target.tvOrderIdSuccess = null;
    target.tvTransactionIdSuccess = null;
    target.tvPaymentModeSuccess = null;
  }
}
