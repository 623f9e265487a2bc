/*
 * Looks up the tab strip and pager of PropertyOccupancyActivity's layout by ID, assigns them to
 * the activity's fields, and nulls those fields on unbind.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.NonSwipeableViewPager;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PropertyOccupancyActivity_ViewBinding implements Unbinder {
  private PropertyOccupancyActivity target;

  @UiThread
  public PropertyOccupancyActivity_ViewBinding(PropertyOccupancyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyOccupancyActivity_ViewBinding(PropertyOccupancyActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager is cast to NonSwipeableViewPager, so the layout's viewPager element must be of
    // that class or the lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyOccupancyActivity target = this.target;
    // A second unbind throws because the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
