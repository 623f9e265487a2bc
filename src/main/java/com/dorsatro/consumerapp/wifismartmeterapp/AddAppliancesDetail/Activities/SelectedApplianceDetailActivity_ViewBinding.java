/*
 * Binds the activity's RecyclerView. The one-argument constructor searches the activity's decor
 * view, and the two-argument one looks up rvSelectedApplianceList in the given view and assigns it
 * to the field, failing if the view is absent or of another type. unbind clears that field and the
 * held activity.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class SelectedApplianceDetailActivity_ViewBinding implements Unbinder {
    private SelectedApplianceDetailActivity target;

    @UiThread
    public SelectedApplianceDetailActivity_ViewBinding(SelectedApplianceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedApplianceDetailActivity_ViewBinding(SelectedApplianceDetailActivity target, View source) {
        this.target = target;

        target.rvSelectedApplianceList = Utils.findRequiredViewAsType(source, R.id.rvSelectedApplianceList, "field 'rvSelectedApplianceList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedApplianceDetailActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSelectedApplianceList = null;
    }
}
