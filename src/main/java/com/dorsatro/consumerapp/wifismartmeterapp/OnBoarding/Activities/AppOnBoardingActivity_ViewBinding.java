/*
 * Looks up the onboarding screen's pager, dot indicator and bottom label by id, stores them in
 * AppOnBoardingActivity's fields, and later clears those fields.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AppOnBoardingActivity_ViewBinding implements Unbinder {
    private AppOnBoardingActivity target;

    @UiThread
    public AppOnBoardingActivity_ViewBinding(AppOnBoardingActivity target) {
        // With no root given, the search covers the activity's whole window, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppOnBoardingActivity_ViewBinding(AppOnBoardingActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent under source or
        // the view has another type.
        target.vpAppOnBoarding = Utils.findRequiredViewAsType(source, R.id.vpAppOnBoarding, "field 'vpAppOnBoarding'", ViewPager.class);
        target.mCirclePagerIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mCirclePagerIndicator'", CirclePageIndicator.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", CustomAppTextViewMedium.class);
    }

    @Override
    public void unbind() {
        AppOnBoardingActivity target = this.target;
        // A second unbind throws, because the first call has already dropped the activity
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpAppOnBoarding = null;
        target.mCirclePagerIndicator = null;
        target.tvNext = null;
    }
}
