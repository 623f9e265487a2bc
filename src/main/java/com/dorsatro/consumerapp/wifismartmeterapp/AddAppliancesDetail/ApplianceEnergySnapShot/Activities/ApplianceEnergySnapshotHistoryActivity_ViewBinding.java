/*
 * Links an ApplianceEnergySnapshotHistoryActivity to the views of its layout and later clears
 * those links. The constructor finds each required view by id, checks its class and writes it into
 * the activity's field, so the activity can use those fields only after construction. unbind then
 * sets every such field and the held activity to null. A binding object can be unbound once; a
 * second call throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ApplianceEnergySnapshotHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null marks an already cleared binding.
     */
    private ApplianceEnergySnapshotHistoryActivity target;


    /**
     * Uses the window's decor view as the search root, so the layout must be set on the activity
     * before this constructor runs.
     */
    public ApplianceEnergySnapshotHistoryActivity_ViewBinding(ApplianceEnergySnapshotHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * Accepts an explicit root view, so the same lookups can search a view other than the activity
     * window.
     */
    public ApplianceEnergySnapshotHistoryActivity_ViewBinding(ApplianceEnergySnapshotHistoryActivity target, View source) {
        this.target = target;


        // A missing id or a view of another class makes the lookup throw IllegalStateException
        // naming the quoted field, so the layout must contain every one of these views.
        target.rvSelectedApplianceSnapshotHistory = Utils.findRequiredViewAsType(source, R.id.rvSelectedApplianceSnapshotHistory, "field 'rvSelectedApplianceSnapshotHistory'", RecyclerView.class);
        target.llApplianceName = Utils.findRequiredViewAsType(source, R.id.llApplianceName, "field 'llApplianceName'", LinearLayout.class);
        target.tvApplianceName = Utils.findRequiredViewAsType(source, R.id.tvApplianceName, "field 'tvApplianceName'", CustomAppTextViewMedium.class);
        target.llModelNumber = Utils.findRequiredViewAsType(source, R.id.llModelNumber, "field 'llModelNumber'", LinearLayout.class);
        target.tvModelNumber = Utils.findRequiredViewAsType(source, R.id.tvModelNumber, "field 'tvModelNumber'", CustomAppTextViewMedium.class);
        target.llApplianceTonnage = Utils.findRequiredViewAsType(source, R.id.llApplianceTonnage, "field 'llApplianceTonnage'", LinearLayout.class);
        target.tvApplianceTonnage = Utils.findRequiredViewAsType(source, R.id.tvApplianceTonnage, "field 'tvApplianceTonnage'", CustomAppTextViewMedium.class);
        target.llSnapshotHistory = Utils.findRequiredViewAsType(source, R.id.llSnapshotHistory, "field 'llSnapshotHistory'", LinearLayout.class);
        target.svSelectedApplianceSnapshotHistoryGraph = Utils.findRequiredViewAsType(source, R.id.svSelectedApplianceSnapshotHistoryGraph, "field 'svSelectedApplianceSnapshotHistoryGraph'", ScrollView.class);
        // Some ids differ from their field names: lcRealTimePlotting fills mlcRealTimePlotting,
        // llTAGS fills llTags and ll_no_analytical_data_available fills llNoSnapshotAvailable, so
        // a rename in the layout or the activity needs both sides changed.
        target.mlcRealTimePlotting = Utils.findRequiredViewAsType(source, R.id.lcRealTimePlotting, "field 'mlcRealTimePlotting'", LineChart.class);
        target.tvApplianceConsumptionRate = Utils.findRequiredViewAsType(source, R.id.tvApplianceConsumptionRate, "field 'tvApplianceConsumptionRate'", CustomAppTextViewMedium.class);
        target.llTags = Utils.findRequiredViewAsType(source, R.id.llTAGS, "field 'llTags'", LinearLayout.class);
        // The Tags field expects the tag container class from the androidtagview library, so the
        // layout element must be that class or a subclass.
        target.Tags = Utils.findRequiredViewAsType(source, R.id.Tags, "field 'Tags'", TagContainerLayout.class);
        target.llRecalculateConsumption = Utils.findRequiredViewAsType(source, R.id.llRecalculateConsumption, "field 'llRecalculateConsumption'", LinearLayout.class);
        target.tvRecalculateConsumption = Utils.findRequiredViewAsType(source, R.id.tvRecalculateConsumption, "field 'tvRecalculateConsumption'", CustomAppTextViewMedium.class);
        target.llNoSnapshotAvailable = Utils.findRequiredViewAsType(source, R.id.ll_no_analytical_data_available, "field 'llNoSnapshotAvailable'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", CustomAppTextViewRegular.class);
        target.llDetectConsumption = Utils.findRequiredViewAsType(source, R.id.llDetectConsumption, "field 'llDetectConsumption'", LinearLayout.class);
        target.tvDetectConsumption = Utils.findRequiredViewAsType(source, R.id.tvDetectConsumption, "field 'tvDetectConsumption'", CustomAppTextViewMedium.class);
        target.tvApplianceLabel = Utils.findRequiredViewAsType(source, R.id.tvApplianceLabel, "field 'tvApplianceLabel'", CustomAppTextViewRegular.class);
    }


    @Override
    public void unbind() {
        // Reads the target into a local so the fields can still be cleared after the member is set
        // to null.
        ApplianceEnergySnapshotHistoryActivity target = this.target;
        // Throws on a repeat call rather than clearing twice, since the target is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // After this the activity's view fields are null, so code running in the activity after
        // unbind must not touch them.
        target.rvSelectedApplianceSnapshotHistory = null;
        target.llApplianceName = null;
        target.tvApplianceName = null;
        target.llModelNumber = null;
        target.tvModelNumber = null;
        target.llApplianceTonnage = null;
        target.tvApplianceTonnage = null;
        target.llSnapshotHistory = null;
        target.svSelectedApplianceSnapshotHistoryGraph = null;
        target.mlcRealTimePlotting = null;
        target.tvApplianceConsumptionRate = null;
        target.llTags = null;
        target.Tags = null;
        target.llRecalculateConsumption = null;
        target.tvRecalculateConsumption = null;
        target.llNoSnapshotAvailable = null;
        target.tvContent = null;
        target.llDetectConsumption = null;
        target.tvDetectConsumption = null;
        target.tvApplianceLabel = null;
    }
}
