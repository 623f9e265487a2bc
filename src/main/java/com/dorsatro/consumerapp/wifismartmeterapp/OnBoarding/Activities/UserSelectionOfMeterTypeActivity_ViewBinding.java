/*
 * Binds the three meter-type cards of UserSelectionOfMeterTypeActivity to its fields by id and
 * later clears them.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class UserSelectionOfMeterTypeActivity_ViewBinding implements Unbinder {
    private UserSelectionOfMeterTypeActivity target;

    @UiThread
    public UserSelectionOfMeterTypeActivity_ViewBinding(UserSelectionOfMeterTypeActivity target) {
        // Without a root view, the lookup spans the activity's whole window, so its content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectionOfMeterTypeActivity_ViewBinding(UserSelectionOfMeterTypeActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a CardView, makes the lookup throw with the field
        // named in the message.
        target.cvWifiMeter = Utils.findRequiredViewAsType(source, R.id.cvWifiMeter, "field 'cvWifiMeter'", CardView.class);
        target.cvPrepaidMeter = Utils.findRequiredViewAsType(source, R.id.cvPrepaidMeter, "field 'cvPrepaidMeter'", CardView.class);
        target.cvSBPDCL = Utils.findRequiredViewAsType(source, R.id.cvSBPDCL, "field 'cvSBPDCL'", CardView.class);
    }

    @Override
    public void unbind() {
        UserSelectionOfMeterTypeActivity target = this.target;
        // unbind may run only once: the target is nulled first, so a repeat call throws rather
        // than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvWifiMeter = null;
        target.cvPrepaidMeter = null;
        target.cvSBPDCL =null;

    }
}
