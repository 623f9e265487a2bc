/*
 * Binds the activity's four view fields by resource id and clears them again on unbind. Views are
 * looked up either under a given root view or under the activity window's decor view.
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

public class RelayControlProgressSequenceActivity_ViewBinding implements Unbinder {
  private RelayControlProgressSequenceActivity target;

  @UiThread
  public RelayControlProgressSequenceActivity_ViewBinding(
      RelayControlProgressSequenceActivity target) {
    // Using the decor view as the root means this must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelayControlProgressSequenceActivity_ViewBinding(RelayControlProgressSequenceActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // is used in that error message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshContainer, "field 'mRefresh'", CustomSwipeRefreshLayout.class);
    target.slExecutingRelayControl = Utils.findRequiredViewAsType(source, R.id.slExecutingRelayControl, "field 'slExecutingRelayControl'", SequenceLayout.class);
    target.ssExecutingRelayControl = Utils.findRequiredViewAsType(source, R.id.ssExecutingRelayControl, "field 'ssExecutingRelayControl'", SequenceStep.class);
    target.ssDone = Utils.findRequiredViewAsType(source, R.id.ssDone, "field 'ssDone'", SequenceStep.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelayControlProgressSequenceActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mRefresh = null;
    target.slExecutingRelayControl = null;
    target.ssExecutingRelayControl = null;
    target.ssDone = null;
  }
}
