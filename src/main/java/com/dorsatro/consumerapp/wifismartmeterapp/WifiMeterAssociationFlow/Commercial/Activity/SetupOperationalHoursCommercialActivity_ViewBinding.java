/*
 * Connects the views in the operational-hours screen's layout to the matching fields of a
 * SetupOperationalHoursCommercialActivity, and disconnects them later. The one-argument
 * constructor uses the activity's window as the search root and hands off to the two-argument
 * constructor. That constructor finds each view by resource id, checks its type and assigns it to
 * the activity field of the same name. unbind may be called only once; it sets all fifteen fields
 * back to null so the activity stops holding references to the views.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Commercial.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

public class SetupOperationalHoursCommercialActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and a null value marks the
   * bindings as already cleared.
   */
  private SetupOperationalHoursCommercialActivity target;

  public SetupOperationalHoursCommercialActivity_ViewBinding(
      SetupOperationalHoursCommercialActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the full
    // content tree; the activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SetupOperationalHoursCommercialActivity_ViewBinding(
      SetupOperationalHoursCommercialActivity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from source or the view is
    // not of the given class, so a layout missing any of these views fails here rather than later
    // with a null field.
    target.tilForStoreStartTime = Utils.findRequiredViewAsType(source, R.id.tilForStoreStartTime, "field 'tilForStoreStartTime'", TextInputLayout.class);
    target.etForStoreStartTime = Utils.findRequiredViewAsType(source, R.id.etForStoreStartTime, "field 'etForStoreStartTime'", TimePickerInputEditText.class);
    target.tilForStoreEndTime = Utils.findRequiredViewAsType(source, R.id.tilForStoreEndTime, "field 'tilForStoreEndTime'", TextInputLayout.class);
    target.etForStoreEndTime = Utils.findRequiredViewAsType(source, R.id.etForStoreEndTime, "field 'etForStoreEndTime'", TimePickerInputEditText.class);
    target.tilForCustomerStartTime = Utils.findRequiredViewAsType(source, R.id.tilForCustomerStartTime, "field 'tilForCustomerStartTime'", TextInputLayout.class);
    target.etForCustomerStartTime = Utils.findRequiredViewAsType(source, R.id.etForCustomerStartTime, "field 'etForCustomerStartTime'", TimePickerInputEditText.class);
    target.tilForCustomerEndTime = Utils.findRequiredViewAsType(source, R.id.tilForCustomerEndTime, "field 'tilForCustomerEndTime'", TextInputLayout.class);
    target.etForCustomerEndTime = Utils.findRequiredViewAsType(source, R.id.etForCustomerEndTime, "field 'etForCustomerEndTime'", TimePickerInputEditText.class);
    // Both the LinearLayout wrapper and the Button inside it are bound, so the activity can work
    // with either one.
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
    target.tvStoreTimings = Utils.findRequiredViewAsType(source, R.id.tvStoreTimings, "field 'tvStoreTimings'", CustomAppTextViewRegular.class);
    target.tvOperationalHours = Utils.findRequiredViewAsType(source, R.id.tvOperationalHours, "field 'tvOperationalHours'", CustomAppTextViewRegular.class);
    target.llPreviousTimings = Utils.findRequiredViewAsType(source, R.id.llPreviousTimings, "field 'llPreviousTimings'", LinearLayout.class);
    target.ll_elaborate_working_hours = Utils.findRequiredViewAsType(source, R.id.ll_elaborate_working_hours, "field 'll_elaborate_working_hours'", LinearLayout.class);
    // Binds the checkbox together with the layout it sits in, which is bound on the line above.
    target.cb_elaborate_working_hours = Utils.findRequiredViewAsType(source, R.id.cb_elaborate_working_hours, "field 'cb_elaborate_working_hours'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any views are released, so a
    // second call hits the null check and throws instead of running again silently.
    SetupOperationalHoursCommercialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the destroyed views; any later access
    // from the activity sees null.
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
    target.ll_elaborate_working_hours = null;
    target.cb_elaborate_working_hours = null;
  }
}
