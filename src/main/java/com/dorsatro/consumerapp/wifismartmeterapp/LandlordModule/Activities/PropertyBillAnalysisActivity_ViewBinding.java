/*
 * Connects the tab layout and view pager of PropertyBillAnalysisActivity to its fields and clears
 * them on unbind; a second unbind throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PropertyBillAnalysisActivity_ViewBinding implements Unbinder {
    private PropertyBillAnalysisActivity target;

    public PropertyBillAnalysisActivity_ViewBinding(PropertyBillAnalysisActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PropertyBillAnalysisActivity_ViewBinding(PropertyBillAnalysisActivity target, View source) {
        this.target = target;

        // The lookup fails at once if the id is missing or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PropertyBillAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.mViewPager = null;
    }
}
