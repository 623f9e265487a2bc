/*
 * Binds the views of the snapshot history graph screen to fields of SnapshotHistoryGraphActivity
 * and clears them again. The constructor looks up each view by ID under a root view and assigns it
 * to the matching activity field. unbind sets those same fields back to null and can succeed only
 * once per binding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class SnapshotHistoryGraphActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private SnapshotHistoryGraphActivity target;

  @UiThread
  public SnapshotHistoryGraphActivity_ViewBinding(SnapshotHistoryGraphActivity target) {
    // With no root given, the window's decor view is used, so lookups search the whole activity
    // layout, which must already be set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnapshotHistoryGraphActivity_ViewBinding(SnapshotHistoryGraphActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mlcRealTimePlotting = Utils.findRequiredViewAsType(source, R.id.lcRealTimePlotting, "field 'mlcRealTimePlotting'", LineChart.class);
    target.tvApplianceConsumptionRate = Utils.findRequiredViewAsType(source, R.id.tvApplianceConsumptionRate, "field 'tvApplianceConsumptionRate'", CustomAppTextViewMedium.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.llTAGS, "field 'llTags'", LinearLayout.class);
    target.Tags = Utils.findRequiredViewAsType(source, R.id.Tags, "field 'Tags'", TagContainerLayout.class);
    target.llRecalculateConsumption = Utils.findRequiredViewAsType(source, R.id.llRecalculateConsumption, "field 'llRecalculateConsumption'", LinearLayout.class);
    target.tvRecalculateConsumption = Utils.findRequiredViewAsType(source, R.id.tvRecalculateConsumption, "field 'tvRecalculateConsumption'", CustomAppTextViewMedium.class);
    target.svSnapshotHistoryGraph = Utils.findRequiredViewAsType(source, R.id.svSnapshotHistoryGraph, "field 'svSnapshotHistoryGraph'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotHistoryGraphActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail here rather than silently
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected after unbinding; any later
    // read of these fields sees null.
    target.mlcRealTimePlotting = null;
    target.tvApplianceConsumptionRate = null;
    target.llTags = null;
    target.Tags = null;
    target.llRecalculateConsumption = null;
    target.tvRecalculateConsumption = null;
    target.svSnapshotHistoryGraph = null;
  }
}
