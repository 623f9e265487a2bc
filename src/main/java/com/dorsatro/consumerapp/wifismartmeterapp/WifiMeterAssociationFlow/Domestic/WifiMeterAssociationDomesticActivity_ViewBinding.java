/*
 * Binds six views from the activity's layout to the activity's fields, and clears those fields
 * again on unbind. The constructors look each view up by id under a root view, which is either the
 * window's decor view or a given view. Unbind may be called once, and afterwards the fields are
 * null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Domestic;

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

public class WifiMeterAssociationDomesticActivity_ViewBinding implements Unbinder {
  private WifiMeterAssociationDomesticActivity target;

  public WifiMeterAssociationDomesticActivity_ViewBinding(
      WifiMeterAssociationDomesticActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WifiMeterAssociationDomesticActivity_ViewBinding(
      WifiMeterAssociationDomesticActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name goes into that error.
    target.vpForAssociatingMeter = Utils.findRequiredViewAsType(source, R.id.vpForAssociatingMeter, "field 'vpForAssociatingMeter'", ViewPager.class);
    target.pageIndicatorForMeterAssociatingProcess = Utils.findRequiredViewAsType(source, R.id.pageIndicatorForMeterAssociatingProcess, "field 'pageIndicatorForMeterAssociatingProcess'", CirclePageIndicator.class);
    target.AnalyticsTab = Utils.findRequiredViewAsType(source, R.id.AnalyticsTab, "field 'AnalyticsTab'", TabLayout.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", CustomAppTextViewRegular.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.llNext, "field 'llNext'", LinearLayout.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiMeterAssociationDomesticActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpForAssociatingMeter = null;
    target.pageIndicatorForMeterAssociatingProcess = null;
    target.AnalyticsTab = null;
    target.tvSkip = null;
    target.llNext = null;
    target.ivNext = null;
  }
}
