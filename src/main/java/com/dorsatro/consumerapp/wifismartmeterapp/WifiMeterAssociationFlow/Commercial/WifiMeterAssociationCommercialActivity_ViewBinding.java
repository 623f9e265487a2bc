/*
 * Connects the meter-association screen's pager, page indicator, tab bar, skip text and next
 * controls to the matching fields of a WifiMeterAssociationCommercialActivity, and disconnects
 * them later. The constructors run all lookups once, from the window's decor view or a given root
 * view. unbind is allowed only once and resets the same six fields to null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Commercial;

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

public class WifiMeterAssociationCommercialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what makes a repeated unbind throw.
   */
  private WifiMeterAssociationCommercialActivity target;

  public WifiMeterAssociationCommercialActivity_ViewBinding(
      WifiMeterAssociationCommercialActivity target) {
    // Searches the whole window, so setContentView must have run before this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public WifiMeterAssociationCommercialActivity_ViewBinding(
      WifiMeterAssociationCommercialActivity target, View source) {
    this.target = target;

    // The pager and the circle indicator are bound as separate views; any link between them is
    // left to the activity.
    target.vpForAssociatingMeter = Utils.findRequiredViewAsType(source, R.id.vpForAssociatingMeter, "field 'vpForAssociatingMeter'", ViewPager.class);
    target.pageIndicatorForMeterAssociatingProcess = Utils.findRequiredViewAsType(source, R.id.pageIndicatorForMeterAssociatingProcess, "field 'pageIndicatorForMeterAssociatingProcess'", CirclePageIndicator.class);
    // Field is named AnalyticsTab as it stands; it is looked up by the id of the same name.
    target.AnalyticsTab = Utils.findRequiredViewAsType(source, R.id.AnalyticsTab, "field 'AnalyticsTab'", TabLayout.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", CustomAppTextViewRegular.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.llNext, "field 'llNext'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiMeterAssociationCommercialActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, in the same order.
    target.vpForAssociatingMeter = null;
    target.pageIndicatorForMeterAssociatingProcess = null;
    target.AnalyticsTab = null;
    target.tvSkip = null;
    target.llNext = null;
    target.ivNext = null;
  }
}
