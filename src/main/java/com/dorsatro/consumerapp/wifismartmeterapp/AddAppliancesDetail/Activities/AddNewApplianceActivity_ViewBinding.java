/*
 * Connects the fields of AddNewApplianceActivity to the views of its layout and later releases
 * them. The two-argument constructor looks up each view by id under a root view and stores it,
 * already cast, in the matching field of the activity. unbind clears the same fields and its own
 * reference to the activity. The one-argument constructor searches from the window's decor view,
 * so the activity's content view must be set before binding. A second unbind throws, because the
 * first call has already nulled the stored target.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.nex3z.flowlayout.FlowLayout;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

public class AddNewApplianceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is also how a repeated
   * unbind is detected.
   */
  private AddNewApplianceActivity target;

  /**
   * Searches the whole window hierarchy, so any view in the layout set by setContentView can be
   * found.
   */
  public AddNewApplianceActivity_ViewBinding(AddNewApplianceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewApplianceActivity_ViewBinding(AddNewApplianceActivity target, View source) {
    this.target = target;

    // Each lookup is by resource id and checks the view's class. The quoted text names the field
    // in the error ButterKnife raises when the id is missing or the view has another type, so a
    // layout change that drops or retypes one of these views fails here at bind time rather than
    // later inside the activity.
    target.rvAppliancesImages = Utils.findRequiredViewAsType(source, R.id.rvAppliancesImages, "field 'rvAppliancesImages'", RecyclerView.class);
    target.etApplianceLocation = Utils.findRequiredViewAsType(source, R.id.etApplianceLocation, "field 'etApplianceLocation'", EditText.class);
    target.etModelNumber = Utils.findRequiredViewAsType(source, R.id.etModelNumber, "field 'etModelNumber'", EditText.class);
    target.etPowerRatingValue = Utils.findRequiredViewAsType(source, R.id.etPowerRatingValue, "field 'etPowerRatingValue'", EditText.class);
    target.SpinnerForPowerRatingUnit = Utils.findRequiredViewAsType(source, R.id.SpinnerForPowerRatingUnit, "field 'SpinnerForPowerRatingUnit'", Spinner.class);
    target.timeTextInputLayoutForStartTime = Utils.findRequiredViewAsType(source, R.id.timeTextInputLayoutForStartTime, "field 'timeTextInputLayoutForStartTime'", TextInputLayout.class);
    // The start and end times use time-picker edit texts, each bound next to its own
    // TextInputLayout.
    target.etStartTimeForWorkingHours = Utils.findRequiredViewAsType(source, R.id.etStartTimeForWorkingHours, "field 'etStartTimeForWorkingHours'", TimePickerInputEditText.class);
    target.timeTextInputLayoutForEndTime = Utils.findRequiredViewAsType(source, R.id.timeTextInputLayoutForEndTime, "field 'timeTextInputLayoutForEndTime'", TextInputLayout.class);
    target.etEndTimeForWorkingHours = Utils.findRequiredViewAsType(source, R.id.etEndTimeForWorkingHours, "field 'etEndTimeForWorkingHours'", TimePickerInputEditText.class);
    target.flOperationalHoursSlot = Utils.findRequiredViewAsType(source, R.id.flOperationalHoursSlot, "field 'flOperationalHoursSlot'", FlowLayout.class);
    target.llBrowseImage = Utils.findRequiredViewAsType(source, R.id.llBrowseImage, "field 'llBrowseImage'", LinearLayout.class);
    target.tvBrowseImage = Utils.findRequiredViewAsType(source, R.id.tvBrowseImage, "field 'tvBrowseImage'", CustomAppTextViewRegular.class);
    target.etNumberOfAppliances = Utils.findRequiredViewAsType(source, R.id.etNumberOfAppliances, "field 'etNumberOfAppliances'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
    target.rlAddApplianceDetails = Utils.findRequiredViewAsType(source, R.id.rlAddApplianceDetails, "field 'rlAddApplianceDetails'", RelativeLayout.class);
    target.etApplianceCapacity = Utils.findRequiredViewAsType(source, R.id.etApplianceCapacity, "field 'etApplianceCapacity'", EditText.class);
    target.tilApplianceCapacity = Utils.findRequiredViewAsType(source, R.id.tilApplianceCapacity, "field 'tilApplianceCapacity'", TextInputLayout.class);
    target.ApplianceLocationTagSuggestion = Utils.findRequiredViewAsType(source, R.id.ApplianceLocationTagSuggestion, "field 'ApplianceLocationTagSuggestion'", TagContainerLayout.class);
    target.llLocationSuggestion = Utils.findRequiredViewAsType(source, R.id.llLocationSuggestion, "field 'llLocationSuggestion'", LinearLayout.class);
    target.tilApplianceName = Utils.findRequiredViewAsType(source, R.id.tilApplianceName, "field 'tilApplianceName'", TextInputLayout.class);
    target.etApplianceName = Utils.findRequiredViewAsType(source, R.id.etApplianceName, "field 'etApplianceName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddNewApplianceActivity target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding holds no reference to the activity after unbind.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references once unbound; a field added to the constructor also needs clearing here.
    target.rvAppliancesImages = null;
    target.etApplianceLocation = null;
    target.etModelNumber = null;
    target.etPowerRatingValue = null;
    target.SpinnerForPowerRatingUnit = null;
    target.timeTextInputLayoutForStartTime = null;
    target.etStartTimeForWorkingHours = null;
    target.timeTextInputLayoutForEndTime = null;
    target.etEndTimeForWorkingHours = null;
    target.flOperationalHoursSlot = null;
    target.llBrowseImage = null;
    target.tvBrowseImage = null;
    target.etNumberOfAppliances = null;
    target.btSubmit = null;
    target.rlAddApplianceDetails = null;
    target.etApplianceCapacity = null;
    target.tilApplianceCapacity = null;
    target.ApplianceLocationTagSuggestion = null;
    target.llLocationSuggestion = null;
    target.tilApplianceName = null;
    target.etApplianceName = null;
  }
}
