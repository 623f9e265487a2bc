/*
 * Connects the meter recharge screen's layout to RechargeMeterActivity. A constructor finds each
 * required view by ID under a root and assigns it to the matching field. These include the meter
 * name and remaining credit labels, the last and recommended recharge rows, the amount input, the
 * recharge button and the back button container. unbind nulls every field in the same set and
 * drops the activity reference. The constructors need the activity's content already set. A second
 * unbind throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class RechargeMeterActivity_ViewBinding implements Unbinder {
    /**
     * Held activity; unbind sets it to null, both to release it and to mark the binding as
     * cleared.
     */
    private RechargeMeterActivity target;



    /**
     * Convenience form that uses the window's decor view as the search root for all IDs.
     */
    public RechargeMeterActivity_ViewBinding(RechargeMeterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every ID below must exist under source with a compatible type, or construction throws and no
     * later field is assigned.
     */
    public RechargeMeterActivity_ViewBinding(RechargeMeterActivity target, View source) {
        this.target = target;

        // Each lookup casts to the declared class, so changing a view's type in the layout must
        // match the class given here.
        target.rlRechargeMeter = Utils.findRequiredViewAsType(source, R.id.rlRechargeMeter, "field 'rlRechargeMeter'", RelativeLayout.class);
        target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tvMeterName, "field 'tvMeterName'", CustomAppTextViewRegular.class);
        // Remaining credits use the Medium text view class, while the meter name uses Regular; the
        // declared field types must match these.
        target.tvRemainingCredits = Utils.findRequiredViewAsType(source, R.id.tvRemainingCredits, "field 'tvRemainingCredits'", CustomAppTextViewMedium.class);
        target.llRechargeHistory = Utils.findRequiredViewAsType(source, R.id.llRechargeHistory, "field 'llRechargeHistory'", LinearLayout.class);
        target.llLastRecharge = Utils.findRequiredViewAsType(source, R.id.llLastRecharge, "field 'llLastRecharge'", LinearLayout.class);
        target.llLastRechargeButton = Utils.findRequiredViewAsType(source, R.id.llLastRechargeButton, "field 'llLastRechargeButton'", LinearLayout.class);
        target.llRecommendedRecharge = Utils.findRequiredViewAsType(source, R.id.llRecommendedRecharge, "field 'llRecommendedRecharge'", LinearLayout.class);
        target.llRecommendedRechargeButton = Utils.findRequiredViewAsType(source, R.id.llRecommendedRechargeButton, "field 'llRecommendedRechargeButton'", LinearLayout.class);
        // The amount input and the recharge button are only bound here; reading the amount and
        // handling the tap happen in the activity.
        target.etRechargeAmount = Utils.findRequiredViewAsType(source, R.id.etRechargeAmount, "field 'etRechargeAmount'", EditText.class);
        target.btRechargeMeter = Utils.findRequiredViewAsType(source, R.id.btRechargeMeter, "field 'btRechargeMeter'", Button.class);
        target.tvLastRecharge = Utils.findRequiredViewAsType(source, R.id.tvLastRecharge, "field 'tvLastRecharge'", CustomAppTextViewRegular.class);
        target.tvRecommendedRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecommendedRecharge, "field 'tvRecommendedRecharge'", CustomAppTextViewRegular.class);
        target.llBackBtn = Utils.findRequiredViewAsType(source, R.id.llBackBtn, "field 'llBackBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RechargeMeterActivity target = this.target;
        // Guards against double unbind, which would otherwise null the fields of a binding that
        // was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // All 13 fields bound in the constructor are reset, so the activity keeps no view
        // references after unbind.
        target.rlRechargeMeter = null;
        target.tvMeterName = null;
        target.tvRemainingCredits = null;
        target.llRechargeHistory = null;
        target.llLastRecharge = null;
        target.llLastRechargeButton = null;
        target.llRecommendedRecharge = null;
        target.llRecommendedRechargeButton = null;
        target.etRechargeAmount = null;
        target.btRechargeMeter = null;
        target.tvLastRecharge = null;
        target.tvRecommendedRecharge = null;
        target.llBackBtn = null;
    }
}
