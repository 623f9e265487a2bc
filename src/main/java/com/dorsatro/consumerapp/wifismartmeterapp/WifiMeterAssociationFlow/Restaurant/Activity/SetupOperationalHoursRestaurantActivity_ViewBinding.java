/*
 * Binds the operational-hours screen's views to fields of its activity. A constructor looks up
 * thirteen views by id under a root view and assigns each one to a field of the target. unbind
 * later clears every one of those fields and may be called only once; a second call throws. These
 * fields are written directly from this class, so the activity must keep them visible to its
 * package.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

public class SetupOperationalHoursRestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. unbind treats null here as the sign that
   * the bindings are already cleared.
   */
  private SetupOperationalHoursRestaurantActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below may sit anywhere in the
   * activity's window. Call this only after the content view is set, or the lookups below find
   * nothing.
   */
  public SetupOperationalHoursRestaurantActivity_ViewBinding(
      SetupOperationalHoursRestaurantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetupOperationalHoursRestaurantActivity_ViewBinding(
      SetupOperationalHoursRestaurantActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, naming the
    // field in the quoted description. A layout change that drops or retypes one of these views
    // therefore stops construction here.
    target.tilForStoreStartTime = Utils.findRequiredViewAsType(source,
        R.id.tilForStoreStartTime, "field 'tilForStoreStartTime'", TextInputLayout.class);
    target.etForStoreStartTime = Utils.findRequiredViewAsType(source,
        R.id.etForStoreStartTime, "field 'etForStoreStartTime'", TimePickerInputEditText.class);
    target.tilForStoreEndTime = Utils.findRequiredViewAsType(source,
        R.id.tilForStoreEndTime, "field 'tilForStoreEndTime'", TextInputLayout.class);
    target.etForStoreEndTime = Utils.findRequiredViewAsType(source,
        R.id.etForStoreEndTime, "field 'etForStoreEndTime'", TimePickerInputEditText.class);
    target.tilForCustomerStartTime = Utils.findRequiredViewAsType(source,
        R.id.tilForCustomerStartTime, "field 'tilForCustomerStartTime'", TextInputLayout.class);
    target.etForCustomerStartTime = Utils.findRequiredViewAsType(source,
        R.id.etForCustomerStartTime, "field 'etForCustomerStartTime'", TimePickerInputEditText.class);
    target.tilForCustomerEndTime = Utils.findRequiredViewAsType(source,
        R.id.tilForCustomerEndTime, "field 'tilForCustomerEndTime'", TextInputLayout.class);
    target.etForCustomerEndTime = Utils.findRequiredViewAsType(source,
        R.id.etForCustomerEndTime, "field 'etForCustomerEndTime'", TimePickerInputEditText.class);
    target.llSubmit = Utils.findRequiredViewAsType(source,
        R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    target.btSubmit = Utils.findRequiredViewAsType(source,
        R.id.btSubmit, "field 'btSubmit'", Button.class);
    target.tvStoreTimings = Utils.findRequiredViewAsType(source,
        R.id.tvStoreTimings, "field 'tvStoreTimings'", CustomAppTextViewRegular.class);
    target.tvOperationalHours = Utils.findRequiredViewAsType(source,
        R.id.tvOperationalHours, "field 'tvOperationalHours'", CustomAppTextViewRegular.class);
    target.llPreviousTimings = Utils.findRequiredViewAsType(source,
        R.id.llPreviousTimings, "field 'llPreviousTimings'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetupOperationalHoursRestaurantActivity target = this.target;
    // Reading and clearing the target first makes a repeated unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. This list has to match the
    // assignments in the constructor.
    target.tilForStoreStartTime = null;
    target.etForStoreStartTime = null;
    target.tilForStoreEndTime = null;
    target.etForStoreEndTime = null;
    target.tilForCustomerStartTime = null;
    target.etForCustomerStartTime = null;
    target.tilForCustomerEndTime = null;
    target.etForCustomerEndTime = null;
    target.llSubmit = null;
    target.btSubmit = null;
    target.tvStoreTimings = null;
    target.tvOperationalHours = null;
    target.llPreviousTimings = null;
  }
}
