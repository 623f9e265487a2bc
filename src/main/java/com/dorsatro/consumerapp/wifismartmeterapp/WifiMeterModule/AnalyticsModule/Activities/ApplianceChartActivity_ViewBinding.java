/*
 * Assigns ApplianceChartActivity's rvApplianceChart from the view with id rvApplianceChart and
 * nulls it again on unbind. After the first unbind, the target reference is cleared, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ApplianceChartActivity_ViewBinding implements Unbinder {
  private ApplianceChartActivity target;

  @UiThread
  public ApplianceChartActivity_ViewBinding(ApplianceChartActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplianceChartActivity_ViewBinding(ApplianceChartActivity target, View source) {
    this.target = target;

    target.rvApplianceChart = Utils.findRequiredViewAsType(source, R.id.rvApplianceChart, "field 'rvApplianceChart'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplianceChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApplianceChart = null;
  }
}
