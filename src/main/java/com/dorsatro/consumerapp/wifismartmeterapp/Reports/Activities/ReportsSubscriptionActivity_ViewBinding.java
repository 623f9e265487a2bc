/*
 * Binds the four views that ReportsSubscriptionActivity marks with @BindView and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view. Each lookup throws
 * if its id is absent or has a different type, and the error message names the field.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ReportsSubscriptionActivity_ViewBinding implements Unbinder {
  private ReportsSubscriptionActivity target;

  public ReportsSubscriptionActivity_ViewBinding(ReportsSubscriptionActivity target) {
    // The decor view is the root of the activity's window, so every view inflated by
    // setContentView can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ReportsSubscriptionActivity_ViewBinding(ReportsSubscriptionActivity target, View source) {
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
    target.svSubscriptionPlan = Utils.findRequiredViewAsType(source, R.id.svSubscriptionPlan, "field 'svSubscriptionPlan'", ScrollView.class);
    target.vpSubscriptionPlan = Utils.findRequiredViewAsType(source, R.id.vpSubscriptionPlan, "field 'vpSubscriptionPlan'", ViewPager.class);
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rvFeatures, "field 'rvFeatures'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportsSubscriptionActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.swipeContainer = null;
    target.svSubscriptionPlan = null;
    target.vpSubscriptionPlan = null;
    target.rvFeatures = null;
  }
}
