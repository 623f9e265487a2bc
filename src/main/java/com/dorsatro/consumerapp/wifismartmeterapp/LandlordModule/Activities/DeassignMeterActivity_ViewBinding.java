/*
 * Binds the tenant RecyclerView of DeassignMeterActivity from a view tree and releases it on
 * unbind. The one-argument constructor uses the window's decor view as the source. The lookup by
 * id fails at once if the view is missing or is not a RecyclerView.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class DeassignMeterActivity_ViewBinding implements Unbinder {
  private DeassignMeterActivity target;

  @UiThread
  public DeassignMeterActivity_ViewBinding(DeassignMeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeassignMeterActivity_ViewBinding(DeassignMeterActivity target, View source) {
    this.target = target;

    target.rvTenantList = Utils.findRequiredViewAsType(source, R.id.rvTenantList, "field 'rvTenantList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeassignMeterActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTenantList = null;
  }
}
