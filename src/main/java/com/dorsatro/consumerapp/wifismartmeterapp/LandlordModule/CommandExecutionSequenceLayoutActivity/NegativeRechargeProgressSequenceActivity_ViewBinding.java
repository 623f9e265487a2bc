/*
 * Binds the four @BindView fields of NegativeRechargeProgressSequenceActivity to views looked up
 * by id, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any given root view. Each lookup throws
 * if its id is missing or the found view has another type.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.transferwise.sequencelayout.SequenceLayout;
import com.transferwise.sequencelayout.SequenceStep;

public class NegativeRechargeProgressSequenceActivity_ViewBinding implements Unbinder {
  private NegativeRechargeProgressSequenceActivity target;

  @UiThread
  public NegativeRechargeProgressSequenceActivity_ViewBinding(
      NegativeRechargeProgressSequenceActivity target) {
    // The whole window is the search root, so setContentView has to run before binding, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NegativeRechargeProgressSequenceActivity_ViewBinding(
      NegativeRechargeProgressSequenceActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the exception message when the lookup fails.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshContainer, "field 'mRefresh'", CustomSwipeRefreshLayout.class);
    target.slExecutingNegativeRecharge = Utils.findRequiredViewAsType(source, R.id.slExecutingNegativeRecharge, "field 'slExecutingNegativeRecharge'", SequenceLayout.class);
    target.ssExecutingNegativeRecharge = Utils.findRequiredViewAsType(source, R.id.ssExecutingNegativeRecharge, "field 'ssExecutingNegativeRecharge'", SequenceStep.class);
    target.ssDone = Utils.findRequiredViewAsType(source, R.id.ssDone, "field 'ssDone'", SequenceStep.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NegativeRechargeProgressSequenceActivity target = this.target;
    // unbind works once. A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.mRefresh = null;
    target.slExecutingNegativeRecharge = null;
    target.ssExecutingNegativeRecharge = null;
    target.ssDone = null;
  }
}
