/*
 * ButterKnife binding for the association screen: the constructor fills the activity's five view
 * fields from a source view, and unbind clears them again, once only.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * ButterKnife binding. Each lookup throws if the id is missing or the view is not of the declared
 * type.
 */
public class SbpdclAssociateMeterActivity_ViewBinding implements Unbinder {
  private SbpdclAssociateMeterActivity target;

  public SbpdclAssociateMeterActivity_ViewBinding(SbpdclAssociateMeterActivity target) {
    // With no source given, views are looked up in the activity's whole window, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SbpdclAssociateMeterActivity_ViewBinding(SbpdclAssociateMeterActivity target, View source) {
    this.target = target;

    // If a lookup throws, the fields assigned before it stay set.
    target.etConsumerID = Utils.findRequiredViewAsType(source, R.id.etConsumerID, "field 'etConsumerID'", EditText.class);
    target.btAddMeter = Utils.findRequiredViewAsType(source, R.id.btAddMeter, "field 'btAddMeter'", Button.class);
    target.llOTP = Utils.findRequiredViewAsType(source, R.id.llOTP, "field 'llOTP'", LinearLayout.class);
    target.etUserOTP = Utils.findRequiredViewAsType(source, R.id.etUserOTP, "field 'etUserOTP'", EditText.class);
    target.btSubmitOTP = Utils.findRequiredViewAsType(source, R.id.btSubmitOTP, "field 'btSubmitOTP'", Button.class);
  }

  @Override
  public void unbind() {
    SbpdclAssociateMeterActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the activity.
    this.target = null;

    target.etConsumerID = null;
    target.btAddMeter = null;
    target.llOTP = null;
    target.etUserOTP = null;
    target.btSubmitOTP = null;
  }
}
