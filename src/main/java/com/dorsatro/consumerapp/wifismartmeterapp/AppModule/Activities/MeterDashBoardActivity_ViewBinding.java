/*
 * Looks up the dashboard activity's grid RecyclerView by id and stores it in the activity's field,
 * then sets that field back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. Unbind may run only once, because a second
 * call throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class MeterDashBoardActivity_ViewBinding implements Unbinder {
  private MeterDashBoardActivity target;

  @UiThread
  public MeterDashBoardActivity_ViewBinding(MeterDashBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterDashBoardActivity_ViewBinding(MeterDashBoardActivity target, View source) {
    this.target = target;

    target.mGridViewForUtilityTab = Utils.findRequiredViewAsType(source, R.id.mGridViewForUtilityTab, "field 'mGridViewForUtilityTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterDashBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridViewForUtilityTab = null;
  }
}
