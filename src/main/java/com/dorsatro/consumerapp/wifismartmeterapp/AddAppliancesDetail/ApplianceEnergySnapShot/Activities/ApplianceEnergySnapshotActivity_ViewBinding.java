/*
 * Connects an ApplianceEnergySnapshotActivity to the views in its layout, and later lets those
 * links go. Construction looks up each required view by resource id, checks it against the field's
 * type and stores it straight into the activity's field. unbind sets every one of those fields,
 * and the held activity, back to null. The two must run in that order, and unbind works only once
 * per binding object, so the activity must not read these fields after unbinding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.shuhart.stepview.StepView;

public class ApplianceEnergySnapshotActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It stays set from construction until unbind, and null here
     * marks the binding as already cleared.
     */
    private ApplianceEnergySnapshotActivity target;


    /**
     * Searches the activity's whole window decor view, so the activity's content view must already
     * be set when this runs or every required lookup fails.
     */
    public ApplianceEnergySnapshotActivity_ViewBinding(ApplianceEnergySnapshotActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * Takes any root view to search, which lets the same lookups run against a view other than the
     * window.
     */
    public ApplianceEnergySnapshotActivity_ViewBinding(ApplianceEnergySnapshotActivity target, View source) {
        this.target = target;


        // Each lookup throws IllegalStateException if the id is absent under source or the found
        // view is not of the given class; the quoted field text only names the field in that
        // message. Several ids differ from their field names, such as lcRealTimePlotting filling
        // mlcRealTimePlotting and step_view filling process_progress, so a rename must change both
        // sides together.
        target.mlcRealTimePlotting = Utils.findRequiredViewAsType(source, R.id.lcRealTimePlotting, "field 'mlcRealTimePlotting'", LineChart.class);
        target.process_progress = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'process_progress'", StepView.class);
        target.cvStep1 = Utils.findRequiredViewAsType(source, R.id.cvStep1, "field 'cvStep1'", CardView.class);
        target.llStep1 = Utils.findRequiredViewAsType(source, R.id.llStep1, "field 'llStep1'", LinearLayout.class);
        target.btStep1 = Utils.findRequiredViewAsType(source, R.id.btStep1, "field 'btStep1'", Button.class);
        target.cvStep2 = Utils.findRequiredViewAsType(source, R.id.cvStep2, "field 'cvStep2'", CardView.class);
        target.llStep2ON = Utils.findRequiredViewAsType(source, R.id.llStep2ON, "field 'llStep2ON'", LinearLayout.class);
        target.btStep2ON = Utils.findRequiredViewAsType(source, R.id.btStep2ON, "field 'btStep2ON'", Button.class);
        target.llStep2OFF = Utils.findRequiredViewAsType(source, R.id.llStep2OFF, "field 'llStep2OFF'", LinearLayout.class);
        target.btStep2OFF = Utils.findRequiredViewAsType(source, R.id.btStep2OFF, "field 'btStep2OFF'", Button.class);
        // The title and countdown texts are checked against the app's custom text view classes, so
        // the layout must declare those classes or subclasses of them, not a plain TextView, or
        // the type check throws.
        target.tvTitleStep2 = Utils.findRequiredViewAsType(source, R.id.tvTitleStep2, "field 'tvTitleStep2'", CustomAppTextViewMedium.class);
        target.cvStep3 = Utils.findRequiredViewAsType(source, R.id.cvStep3, "field 'cvStep3'", CardView.class);
        target.atvCountDownTimerStep3 = Utils.findRequiredViewAsType(source, R.id.atvCountDownTimerStep3, "field 'atvCountDownTimerStep3'", CustomAppTextViewRegular.class);
        target.cvStep4 = Utils.findRequiredViewAsType(source, R.id.cvStep4, "field 'cvStep4'", CardView.class);
        target.llStep4 = Utils.findRequiredViewAsType(source, R.id.llStep4, "field 'llStep4'", LinearLayout.class);
        target.btStep4 = Utils.findRequiredViewAsType(source, R.id.btStep4, "field 'btStep4'", Button.class);
        target.cvStep5 = Utils.findRequiredViewAsType(source, R.id.cvStep5, "field 'cvStep5'", CardView.class);
        target.llSkipStep5 = Utils.findRequiredViewAsType(source, R.id.llSkipStep5, "field 'llSkipStep5'", LinearLayout.class);
        target.btSkipStep5 = Utils.findRequiredViewAsType(source, R.id.btSkipStep5, "field 'btSkipStep5'", Button.class);
        target.atvCountDownTimerStep5 = Utils.findRequiredViewAsType(source, R.id.atvCountDownTimerStep5, "field 'atvCountDownTimerStep5'", CustomAppTextViewRegular.class);
        target.cvStep6 = Utils.findRequiredViewAsType(source, R.id.cvStep6, "field 'cvStep6'", CardView.class);
        target.llStep6 = Utils.findRequiredViewAsType(source, R.id.llStep6, "field 'llStep6'", LinearLayout.class);
        target.btStep6 = Utils.findRequiredViewAsType(source, R.id.btStep6, "field 'btStep6'", Button.class);
        target.cvStep7 = Utils.findRequiredViewAsType(source, R.id.cvStep7, "field 'cvStep7'", CardView.class);
        target.atvCountDownTimerStep7 = Utils.findRequiredViewAsType(source, R.id.atvCountDownTimerStep7, "field 'atvCountDownTimerStep7'", CustomAppTextViewRegular.class);
        target.cvStep8 = Utils.findRequiredViewAsType(source, R.id.cvStep8, "field 'cvStep8'", CardView.class);
        target.llStep8 = Utils.findRequiredViewAsType(source, R.id.llStep8, "field 'llStep8'", LinearLayout.class);
        target.btStep8 = Utils.findRequiredViewAsType(source, R.id.btStep8, "field 'btStep8'", Button.class);
        // The field name and the id are spelled differently here; each must match its own
        // declaration, the field in the activity and the id in the layout.
        target.ivCancelFloatingMesssage = Utils.findRequiredViewAsType(source, R.id.ivCancelFloatingMessage, "field 'ivCancelFloatingMesssage'", ImageView.class);
        target.cvFloatingMessage = Utils.findRequiredViewAsType(source, R.id.cvFloatingMessage, "field 'cvFloatingMessage'", CardView.class);
        target.llCurrentLoad = Utils.findRequiredViewAsType(source, R.id.llCurrentLoad, "field 'llCurrentLoad'", LinearLayout.class);
        target.tvCurrentLoad = Utils.findRequiredViewAsType(source, R.id.tvCurrentLoad, "field 'tvCurrentLoad'", CustomAppTextViewMedium.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.llCurrentConsumption = Utils.findRequiredViewAsType(source, R.id.llCurrentConsumption, "field 'llCurrentConsumption'", LinearLayout.class);
        target.tvCurrentConsumption = Utils.findRequiredViewAsType(source, R.id.tvCurrentConsumption, "field 'tvCurrentConsumption'", CustomAppTextViewMedium.class);
    }


    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the nulling below still
        // reaches the activity.
        ApplianceEnergySnapshotActivity target = this.target;
        // A second unbind finds null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the held activity first means this binding no longer keeps the activity
        // reachable, and any later unbind hits the check above.
        this.target = null;


        // Drops the activity's references to every bound view. Activity code that reads these
        // fields after unbind gets null.
        target.mlcRealTimePlotting = null;
        target.process_progress = null;
        target.cvStep1 = null;
        target.llStep1 = null;
        target.btStep1 = null;
        target.cvStep2 = null;
        target.llStep2ON = null;
        target.btStep2ON = null;
        target.llStep2OFF = null;
        target.btStep2OFF = null;
        target.tvTitleStep2 = null;
        target.cvStep3 = null;
        target.atvCountDownTimerStep3 = null;
        target.cvStep4 = null;
        target.llStep4 = null;
        target.btStep4 = null;
        target.cvStep5 = null;
        target.llSkipStep5 = null;
        target.btSkipStep5 = null;
        target.atvCountDownTimerStep5 = null;
        target.cvStep6 = null;
        target.llStep6 = null;
        target.btStep6 = null;
        target.cvStep7 = null;
        target.atvCountDownTimerStep7 = null;
        target.cvStep8 = null;
        target.llStep8 = null;
        target.btStep8 = null;
        target.ivCancelFloatingMesssage = null;
        target.cvFloatingMessage = null;
        target.llCurrentLoad = null;
        target.tvCurrentLoad = null;
        target.progressbar = null;
        target.llCurrentConsumption = null;
        target.tvCurrentConsumption = null;
    }
}
