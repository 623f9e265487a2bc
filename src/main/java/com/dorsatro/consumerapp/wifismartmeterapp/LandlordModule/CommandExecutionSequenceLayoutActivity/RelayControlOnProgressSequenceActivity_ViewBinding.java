/*
 * Binds the five @BindView fields of RelayControlOnProgressSequenceActivity, including both step
 * views and the done step, to views found by id, and nulls them on unbind. The one-argument
 * constructor searches the window's decor view, while the other searches any given root. A missing
 * id or a view of the wrong type makes the lookup throw.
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

public class RelayControlOnProgressSequenceActivity_ViewBinding implements Unbinder {
  private RelayControlOnProgressSequenceActivity target;

  @UiThread
  public RelayControlOnProgressSequenceActivity_ViewBinding(
      RelayControlOnProgressSequenceActivity target) {
    // The decor view is the search root, so the content view has to be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelayControlOnProgressSequenceActivity_ViewBinding(
      RelayControlOnProgressSequenceActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when this lookup fails.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshContainer, "field 'mRefresh'", CustomSwipeRefreshLayout.class);
    target.slExecutingRelayControl = Utils.findRequiredViewAsType(source, R.id.slExecutingRelayControl, "field 'slExecutingRelayControl'", SequenceLayout.class);
    target.ssExecutingRelayControl = Utils.findRequiredViewAsType(source, R.id.ssExecutingRelayControl, "field 'ssExecutingRelayControl'", SequenceStep.class);
    target.ssExecutingManualControl = Utils.findRequiredViewAsType(source, R.id.ssExecutingManualControl, "field 'ssExecutingManualControl'", SequenceStep.class);
    target.ssDone = Utils.findRequiredViewAsType(source, R.id.ssDone, "field 'ssDone'", SequenceStep.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelayControlOnProgressSequenceActivity target = this.target;
    // Unbinding is one-shot. A repeated call finds target cleared and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five view fields become null here, so any callback that runs afterwards must not touch
    // them.
    target.mRefresh = null;
    target.slExecutingRelayControl = null;
    target.ssExecutingRelayControl = null;
    target.ssExecutingManualControl = null;
    target.ssDone = null;
  }
}
