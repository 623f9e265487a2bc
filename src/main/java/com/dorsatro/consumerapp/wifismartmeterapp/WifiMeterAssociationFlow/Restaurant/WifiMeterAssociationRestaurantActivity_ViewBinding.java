/*
 * Binds the restaurant meter-association screen's views to fields of its activity. These are the
 * pager with its circle indicator, a tab layout, the skip text and the next controls. The
 * constructor looks up six views by id and assigns them, and unbind clears the same six fields and
 * may be called only once.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WifiMeterAssociationRestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; null marks a binding that is already cleared.
   */
  private WifiMeterAssociationRestaurantActivity target;

  public WifiMeterAssociationRestaurantActivity_ViewBinding(
      WifiMeterAssociationRestaurantActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WifiMeterAssociationRestaurantActivity_ViewBinding(
      WifiMeterAssociationRestaurantActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class, naming the
    // field in the quoted description. A layout change that drops or retypes one of these views
    // fails here.
    target.vpForAssociatingMeter = Utils.findRequiredViewAsType(source,
        R.id.vpForAssociatingMeter, "field 'vpForAssociatingMeter'", ViewPager.class);
    target.pageIndicatorForMeterAssociatingProcess = Utils
        .findRequiredViewAsType(source, R.id.pageIndicatorForMeterAssociatingProcess,
            "field 'pageIndicatorForMeterAssociatingProcess'", CirclePageIndicator.class);
    target.AnalyticsTab = Utils.findRequiredViewAsType(source,
        R.id.AnalyticsTab, "field 'AnalyticsTab'", TabLayout.class);
    target.tvSkip = Utils.findRequiredViewAsType(source,
        R.id.tvSkip, "field 'tvSkip'", CustomAppTextViewRegular.class);
    target.llNext = Utils.findRequiredViewAsType(source,
        R.id.llNext, "field 'llNext'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source,
        R.id.ivNext, "field 'ivNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiMeterAssociationRestaurantActivity target = this.target;
    // Clearing the target before the fields makes a second unbind throw rather than repeat the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references. This list must mirror the constructor's assignments.
    target.vpForAssociatingMeter = null;
    target.pageIndicatorForMeterAssociatingProcess = null;
    target.AnalyticsTab = null;
    target.tvSkip = null;
    target.llNext = null;
    target.ivNext = null;
  }
}
