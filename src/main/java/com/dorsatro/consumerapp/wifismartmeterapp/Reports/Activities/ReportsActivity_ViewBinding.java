/*
 * Assigns the five views that ReportsActivity declares with @BindView by looking each one up by id
 * in a root view, and sets them back to null on unbind. findRequiredViewAsType throws when a view
 * with that id is missing from the root.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ReportsActivity_ViewBinding implements Unbinder {
    private ReportsActivity target;

    /**
     * Uses the activity window's decor view as the root, so the activity's content view must
     * already be set.
     */
    public ReportsActivity_ViewBinding(ReportsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportsActivity_ViewBinding(ReportsActivity target, View source) {
        this.target = target;

        target.mReportHeaderTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_reports_header, "field 'mReportHeaderTabLayout'", TabLayout.class);
        target.mReportsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_reports_content_viewer, "field 'mReportsViewPager'", ViewPager.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.fl_reports_root_layout, "field 'mRootLayout'", FrameLayout.class);
        target.mReportContentLayout = Utils.findRequiredViewAsType(source, R.id.crdl_reports_content_layout, "field 'mReportContentLayout'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_reports, "field 'mToolbar'", Toolbar.class);
    }

    /**
     * Nulls the five view fields and drops the reference to the activity.
     */
    @Override
    public void unbind() {
        ReportsActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReportHeaderTabLayout = null;
        target.mReportsViewPager = null;
        target.mRootLayout = null;
        target.mReportContentLayout = null;
        target.mToolbar = null;
    }
}
