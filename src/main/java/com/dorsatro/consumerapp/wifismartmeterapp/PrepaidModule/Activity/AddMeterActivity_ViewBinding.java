/*
 * Binds AddMeterActivity's two fields to views found in the activity's decor view, and clears them
 * again on unbind.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AddMeterActivity_ViewBinding implements Unbinder {
  private AddMeterActivity target;

  public AddMeterActivity_ViewBinding(AddMeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMeterActivity_ViewBinding(AddMeterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected class.
    target.etMeterSerialNumber = Utils.findRequiredViewAsType(source, R.id.etMeterSerialNumber, "field 'etMeterSerialNumber'", EditText.class);
    target.btAddMeter = Utils.findRequiredViewAsType(source, R.id.btAddMeter, "field 'btAddMeter'", Button.class);
  }

  @Override
  public void unbind() {
    AddMeterActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMeterSerialNumber = null;
    target.btAddMeter = null;
  }
}
