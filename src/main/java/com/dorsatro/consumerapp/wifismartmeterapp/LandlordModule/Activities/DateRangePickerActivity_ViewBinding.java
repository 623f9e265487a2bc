/*
 * Binds the calendar view and submit button that DateRangePickerActivity marks with BindView, and
 * clears them on unbind. Each view is found by id in the root view and cast to its type, and a
 * missing or wrongly typed view throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.savvi.rangedatepicker.CalendarPickerView;

public class DateRangePickerActivity_ViewBinding implements Unbinder {
  private DateRangePickerActivity target;

  public DateRangePickerActivity_ViewBinding(DateRangePickerActivity target) {
    // The default root is the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DateRangePickerActivity_ViewBinding(DateRangePickerActivity target, View source) {
    this.target = target;

    target.mCPV = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCPV'", CalendarPickerView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    DateRangePickerActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCPV = null;
    target.btSubmit = null;
  }
}
