/*
 * Binds the category screen's five views to ConsumerCategoryForAssociatingWifiMeterActivity and
 * clears them on unbind: the domestic, commercial, industrial and restaurant tiles and the
 * restaurant info button. The single-argument constructor searches the window's decor view, so the
 * activity must have set its layout first. A missing view, or one of a different type, throws with
 * the quoted field name.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ConsumerCategoryForAssociatingWifiMeterActivity_ViewBinding implements Unbinder {
  private ConsumerCategoryForAssociatingWifiMeterActivity target;

  public ConsumerCategoryForAssociatingWifiMeterActivity_ViewBinding(
      ConsumerCategoryForAssociatingWifiMeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsumerCategoryForAssociatingWifiMeterActivity_ViewBinding(
      ConsumerCategoryForAssociatingWifiMeterActivity target, View source) {
    this.target = target;

    target.mDomesticLayout = Utils.findRequiredViewAsType(source, R.id.ll_Domestic, "field 'mDomesticLayout'", LinearLayout.class);
    target.mCommercialLayout = Utils.findRequiredViewAsType(source, R.id.ll_Commercial, "field 'mCommercialLayout'", LinearLayout.class);
    target.mIndustrialLayout = Utils.findRequiredViewAsType(source, R.id.ll_Industrial, "field 'mIndustrialLayout'", LinearLayout.class);
    target.mRestaurantLayout = Utils.findRequiredViewAsType(source, R.id.rl_restaurant, "field 'mRestaurantLayout'", RelativeLayout.class);
    target.mRestaurantInfo = Utils.findRequiredViewAsType(source, R.id.ib_info_restaurant, "field 'mRestaurantInfo'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ConsumerCategoryForAssociatingWifiMeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw. The five fields are then nulled, so
    // the activity no longer references its views.
    this.target = null;

    target.mDomesticLayout = null;
    target.mCommercialLayout = null;
    target.mIndustrialLayout = null;
    target.mRestaurantLayout = null;
    target.mRestaurantInfo = null;
  }
}
