/*
 * Looks up the two views that AssociatedPropertyActivity marks with @BindView, assigns them to its
 * fields and clears them again on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument constructor searches any given root.
 * findRequiredViewAsType throws if an id is absent or has another type.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AssociatedPropertyActivity_ViewBinding implements Unbinder {
  private AssociatedPropertyActivity target;

  public AssociatedPropertyActivity_ViewBinding(AssociatedPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociatedPropertyActivity_ViewBinding(AssociatedPropertyActivity target, View source) {
    this.target = target;

    target.rvPropertyList = Utils.findRequiredViewAsType(source, R.id.rvPropertyList, "field 'rvPropertyList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AssociatedPropertyActivity target = this.target;
    // Unbinding twice is an error, because target is nulled after the first call and this check
    // then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPropertyList = null;
    target.swipeContainer = null;
  }
}
