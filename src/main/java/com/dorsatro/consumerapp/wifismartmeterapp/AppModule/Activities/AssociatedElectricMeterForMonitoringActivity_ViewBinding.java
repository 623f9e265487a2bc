package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AssociatedElectricMeterForMonitoringActivity_ViewBinding implements Unbinder {
  private AssociatedElectricMeterForMonitoringActivity target;

  public AssociatedElectricMeterForMonitoringActivity_ViewBinding(
      AssociatedElectricMeterForMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociatedElectricMeterForMonitoringActivity_ViewBinding(
      AssociatedElectricMeterForMonitoringActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerViewForWifiSmartMeterList = Utils.findRequiredViewAsType(source, R.id.recycler_view_wifi_smartmeter_prepaid, "field 'mRecyclerViewForWifiSmartMeterList'", RecyclerView.class);
    target.llMeterAssociated = Utils.findRequiredViewAsType(source, R.id.llMeterAssociated, "field 'llMeterAssociated'", LinearLayout.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AssociatedElectricMeterForMonitoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRecyclerViewForWifiSmartMeterList = null;
    target.llMeterAssociated = null;
    target.mCustomSwipeRefreshLayout = null;
  }
}
