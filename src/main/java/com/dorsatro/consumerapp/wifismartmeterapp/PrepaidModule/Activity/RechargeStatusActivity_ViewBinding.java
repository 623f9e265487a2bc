/*
 * Connects a RechargeStatusActivity to the views of its recharge status screen and later releases
 * them. The constructor looks up each view by resource id under a root view and writes it straight
 * into a field of the activity; unbind then nulls those fields and the binding's own reference.
 * The views sit in three containers (in-progress, success and longer-time), each with its own
 * date, amount, meter name and help text views. Binding must happen after the layout is set and
 * before any field is read, and unbind may run only once.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bcgdv.asia.lib.ticktock.TickTockView;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class RechargeStatusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value marks a binding that has
   * already been released.
   */
  private RechargeStatusActivity target;

  @UiThread
  public RechargeStatusActivity_ViewBinding(RechargeStatusActivity target) {
    // Binds against the window's decor view, the root of the whole view tree, so every id in the
    // activity's content can be reached; the content view must already be set or the lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeStatusActivity_ViewBinding(RechargeStatusActivity target, View source) {
    // Kept so unbind can clear the fields of this same activity.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name is used in that error message. Fields are assigned directly, so
    // they must not be private in the activity.
    target.flRechargeStatusMainLayout = Utils.findRequiredViewAsType(source, R.id.fl_recharge_status_main_layout, "field 'flRechargeStatusMainLayout'", FrameLayout.class);
    target.rlPrepaidRechargeInProgressLayout = Utils.findRequiredViewAsType(source, R.id.recharge_in_progress_main, "field 'rlPrepaidRechargeInProgressLayout'", RelativeLayout.class);
    target.rlPrepaidRechargeSuccessLayout = Utils.findRequiredViewAsType(source, R.id.recharge_success_main, "field 'rlPrepaidRechargeSuccessLayout'", RelativeLayout.class);
    target.llPrepaidRechargeLongerTime = Utils.findRequiredViewAsType(source, R.id.rl_recharge_longer_time, "field 'llPrepaidRechargeLongerTime'", LinearLayout.class);
    target.ivBackIcon = Utils.findRequiredViewAsType(source, R.id.ivBackIcon, "field 'ivBackIcon'", ImageView.class);
    // The in-progress group, from here to tvNeedHelpProgress, has a TickTockView plus date,
    // amount, meter name and help text views.
    target.ttvProgressRecharge = Utils.findRequiredViewAsType(source, R.id.ttvProgressRecharge, "field 'ttvProgressRecharge'", TickTockView.class);
    target.tvDateAndTimeProgress = Utils.findRequiredViewAsType(source, R.id.tvDateAndTimeProgress, "field 'tvDateAndTimeProgress'", CustomAppTextViewRegular.class);
    target.tvRechargeAmountProgress = Utils.findRequiredViewAsType(source, R.id.tvRechargeAmountProgress, "field 'tvRechargeAmountProgress'", CustomAppTextViewMedium.class);
    target.tvMeterNameProgress = Utils.findRequiredViewAsType(source, R.id.tvMeterNameProgress, "field 'tvMeterNameProgress'", CustomAppTextViewRegular.class);
    target.tvNeedHelpProgress = Utils.findRequiredViewAsType(source, R.id.tvNeedHelpProgress, "field 'tvNeedHelpProgress'", CustomAppTextViewRegular.class);
    // The success group has a Lottie animation view, then date, amount, meter name, order id,
    // transaction id and help text views, and a continue button.
    target.lavSuccess = Utils.findRequiredViewAsType(source, R.id.lavSuccess, "field 'lavSuccess'", LottieAnimationView.class);
    target.tvDateAndTimeSuccess = Utils.findRequiredViewAsType(source, R.id.tvDateAndTimeSuccess, "field 'tvDateAndTimeSuccess'", CustomAppTextViewRegular.class);
    target.tvRechargeAmountSuccess = Utils.findRequiredViewAsType(source, R.id.tvRechargeAmountSuccess, "field 'tvRechargeAmountSuccess'", CustomAppTextViewMedium.class);
    target.tvMeterNameSuccess = Utils.findRequiredViewAsType(source, R.id.tvMeterNameSuccess, "field 'tvMeterNameSuccess'", CustomAppTextViewRegular.class);
    target.tvOrderIDSuccess = Utils.findRequiredViewAsType(source, R.id.tvOrderIDSuccess, "field 'tvOrderIDSuccess'", CustomAppTextViewRegular.class);
    target.tvTransactionIDSuccess = Utils.findRequiredViewAsType(source, R.id.tvTransactionIDSuccess, "field 'tvTransactionIDSuccess'", CustomAppTextViewRegular.class);
    target.tvNeedHelpSuccess = Utils.findRequiredViewAsType(source, R.id.tvNeedHelpSuccess, "field 'tvNeedHelpSuccess'", CustomAppTextViewRegular.class);
    target.btContinueSuccess = Utils.findRequiredViewAsType(source, R.id.btContinueSuccess, "field 'btContinueSuccess'", Button.class);
    // The longer-time group has the success details except the transaction id, the animation and
    // the button.
    target.tvDateAndTimeLonger = Utils.findRequiredViewAsType(source, R.id.tvDateAndTimeLonger, "field 'tvDateAndTimeLonger'", CustomAppTextViewRegular.class);
    target.tvMeterNameLonger = Utils.findRequiredViewAsType(source, R.id.tvMeterNameLonger, "field 'tvMeterNameLonger'", CustomAppTextViewRegular.class);
    target.tvRechargeAmountLonger = Utils.findRequiredViewAsType(source, R.id.tvRechargeAmountLonger, "field 'tvRechargeAmountLonger'", CustomAppTextViewRegular.class);
    target.tvOrderIDLonger = Utils.findRequiredViewAsType(source, R.id.tvOrderIDLonger, "field 'tvOrderIDLonger'", CustomAppTextViewRegular.class);
    target.tvNeedHelpLonger = Utils.findRequiredViewAsType(source, R.id.tvNeedHelpLonger, "field 'tvNeedHelpLonger'", CustomAppTextViewRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the views are still cleared on the
    // activity.
    RechargeStatusActivity target = this.target;
    // The first unbind leaves target null, so a second call throws; call it exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding the detached view tree. Any of
    // these fields read after this point is null.
    target.flRechargeStatusMainLayout = null;
    target.rlPrepaidRechargeInProgressLayout = null;
    target.rlPrepaidRechargeSuccessLayout = null;
    target.llPrepaidRechargeLongerTime = null;
    target.ivBackIcon = null;
    target.ttvProgressRecharge = null;
    target.tvDateAndTimeProgress = null;
    target.tvRechargeAmountProgress = null;
    target.tvMeterNameProgress = null;
    target.tvNeedHelpProgress = null;
    target.lavSuccess = null;
    target.tvDateAndTimeSuccess = null;
    target.tvRechargeAmountSuccess = null;
    target.tvMeterNameSuccess = null;
    target.tvOrderIDSuccess = null;
    target.tvTransactionIDSuccess = null;
    target.tvNeedHelpSuccess = null;
    target.btContinueSuccess = null;
    target.tvDateAndTimeLonger = null;
    target.tvMeterNameLonger = null;
    target.tvRechargeAmountLonger = null;
    target.tvOrderIDLonger = null;
    target.tvNeedHelpLonger = null;
  }
}
