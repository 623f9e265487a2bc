/*
 * Binds each widget field of UpdateUserProfileActivity to the view in its layout and sets every
 * field back to null on unbind. A constructor looks up each view by its R.id under a root view and
 * assigns it straight into the activity's field. It uses ButterKnife's Utils helpers, which throw
 * if an id is absent or the view is not of the requested class. The target reference is the only
 * state kept, and unbind clears it first, so bind and unbind must pair one to one.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.LimitedEditText;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewMedium1;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class UpdateUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the bindings as already
   * cleared.
   */
  private UpdateUserProfileActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so it must run after setContentView;
   * otherwise the ids are not found and the first lookup throws.
   */
  public UpdateUserProfileActivity_ViewBinding(UpdateUserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view containing all the listed ids can serve as source; the order of lookups does not
   * matter, but one missing id stops the constructor with the fields before it already set.
   */
  public UpdateUserProfileActivity_ViewBinding(UpdateUserProfileActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType finds the id under source and casts it to the given class; the
    // quoted text names the field in the error raised when the view is missing or of another type.
    target.ivBackBtn = Utils.findRequiredViewAsType(source, R.id.ivBackBtn, "field 'ivBackBtn'", ImageView.class);
    target.llBackBtn = Utils.findRequiredViewAsType(source, R.id.llBackBtn, "field 'llBackBtn'", LinearLayout.class);
    target.atvTitle = Utils.findRequiredViewAsType(source, R.id.atvTitle, "field 'atvTitle'", CustomAppTextViewMedium.class);
    target.atvEdit = Utils.findRequiredViewAsType(source, R.id.atvEdit, "field 'atvEdit'", CustomAppTextViewMedium1.class);
    target.atvShow = Utils.findRequiredViewAsType(source, R.id.atvShow, "field 'atvShow'", CustomAppTextViewMedium1.class);
    target.llShowPersonalInformation = Utils.findRequiredViewAsType(source, R.id.llShowPersonalInformation, "field 'llShowPersonalInformation'", LinearLayout.class);
    target.atvUserMobileNumber = Utils.findRequiredViewAsType(source, R.id.atvUserMobileNumber, "field 'atvUserMobileNumber'", CustomAppTextViewRegular1.class);
    target.atvUserElectricityBoard = Utils.findRequiredViewAsType(source, R.id.atvUserElectricityBoard, "field 'atvUserElectricityBoard'", CustomAppTextViewRegular1.class);
    target.atvUserName = Utils.findRequiredViewAsType(source, R.id.atvUserName, "field 'atvUserName'", CustomAppTextViewRegular1.class);
    target.atvUserEmailAddress = Utils.findRequiredViewAsType(source, R.id.atvUserEmailAddress, "field 'atvUserEmailAddress'", CustomAppTextViewRegular1.class);
    target.atvUserHomeAddress = Utils.findRequiredViewAsType(source, R.id.atvUserHomeAddress, "field 'atvUserHomeAddress'", CustomAppTextViewRegular1.class);
    // The field name and the layout id differ here (llEditPersonalInformation), so renaming either
    // one means editing this line by hand.
    target.llEditUserPersonalInformation = Utils.findRequiredViewAsType(source, R.id.llEditPersonalInformation, "field 'llEditUserPersonalInformation'", LinearLayout.class);
    target.etUserMobileNumber = Utils.findRequiredViewAsType(source, R.id.etUserMobileNumber, "field 'etUserMobileNumber'", EditText.class);
    // As above, the id is etElectricityBoard while the field is etUserElectricityBoard.
    target.etUserElectricityBoard = Utils.findRequiredViewAsType(source, R.id.etElectricityBoard, "field 'etUserElectricityBoard'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etUserEmailAddress = Utils.findRequiredViewAsType(source, R.id.etUserEmailAddress, "field 'etUserEmailAddress'", EditText.class);
    // Bound as the app's LimitedEditText rather than a plain EditText, so the layout must declare
    // that class for this id or the cast fails.
    target.etUserHomeAddress = Utils.findRequiredViewAsType(source, R.id.etUserHomeAddress, "field 'etUserHomeAddress'", LimitedEditText.class);
    target.btSavePersonalInformation = Utils.findRequiredViewAsType(source, R.id.btSavePersonalInformation, "field 'btSavePersonalInformation'", Button.class);
    target.llUpdateUserPassword = Utils.findRequiredViewAsType(source, R.id.llUpdateUserPassword, "field 'llUpdateUserPassword'", LinearLayout.class);
    target.etUserOldPassword = Utils.findRequiredViewAsType(source, R.id.etUserOldPassword, "field 'etUserOldPassword'", EditText.class);
    target.etUserNewPassword = Utils.findRequiredViewAsType(source, R.id.etUserNewPassword, "field 'etUserNewPassword'", EditText.class);
    target.etUserNewPassword1 = Utils.findRequiredViewAsType(source, R.id.etUserNewPassword1, "field 'etUserNewPassword1'", EditText.class);
    target.ivUserOldPassword = Utils.findRequiredViewAsType(source, R.id.ivUserOldPassword, "field 'ivUserOldPassword'", ImageView.class);
    target.ivUserNewPassword = Utils.findRequiredViewAsType(source, R.id.ivUserNewPassword, "field 'ivUserNewPassword'", ImageView.class);
    target.ivUserNewPassword1 = Utils.findRequiredViewAsType(source, R.id.ivUserNewPassword1, "field 'ivUserNewPassword1'", ImageView.class);
    target.btUpdateUserPassword = Utils.findRequiredViewAsType(source, R.id.btUpdateUserPassword, "field 'btUpdateUserPassword'", Button.class);
    target.llSelectConsumptionVisualization = Utils.findRequiredViewAsType(source, R.id.llSelectConsumptionVisualization, "field 'llSelectConsumptionVisualization'", LinearLayout.class);
    target.rtRupeesPerHour = Utils.findRequiredViewAsType(source, R.id.rtRupeesPerHour, "field 'rtRupeesPerHour'", RadioButton.class);
    target.rtKilowattPerHour = Utils.findRequiredViewAsType(source, R.id.rtKilowattPerHour, "field 'rtKilowattPerHour'", RadioButton.class);
    target.llSelectLanguage = Utils.findRequiredViewAsType(source, R.id.llSelectLanguage, "field 'llSelectLanguage'", LinearLayout.class);
    target.rtEnglish = Utils.findRequiredViewAsType(source, R.id.rtEnglish, "field 'rtEnglish'", RadioButton.class);
    target.rtHindi = Utils.findRequiredViewAsType(source, R.id.rtHindi, "field 'rtHindi'", RadioButton.class);
    // Uses findRequiredView with no class, so the field receives a plain View and any widget type
    // in the layout is accepted.
    target.viewForSocialMediaConnection = Utils.findRequiredView(source, R.id.viewForSocialMediaConnection, "field 'viewForSocialMediaConnection'");
    target.llSocialMediaConnected = Utils.findRequiredViewAsType(source, R.id.llSocialMediaConnected, "field 'llSocialMediaConnected'", LinearLayout.class);
    target.ivGmailConnected = Utils.findRequiredViewAsType(source, R.id.ivGmailConnected, "field 'ivGmailConnected'", ImageView.class);
    target.ivTwitterConnected = Utils.findRequiredViewAsType(source, R.id.ivTwitterConnected, "field 'ivTwitterConnected'", ImageView.class);
  }

  /**
   * Releases the activity's view references so they are not used after the activity's views are
   * gone; a second call fails instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    UpdateUserProfileActivity target = this.target;
    // Guards against a double unbind, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the guard above catches any later call even though
    // this one continues.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must be added here
    // too, and the activity must not read these fields after unbind.
    target.ivBackBtn = null;
    target.llBackBtn = null;
    target.atvTitle = null;
    target.atvEdit = null;
    target.atvShow = null;
    target.llShowPersonalInformation = null;
    target.atvUserMobileNumber = null;
    target.atvUserElectricityBoard = null;
    target.atvUserName = null;
    target.atvUserEmailAddress = null;
    target.atvUserHomeAddress = null;
    target.llEditUserPersonalInformation = null;
    target.etUserMobileNumber = null;
    target.etUserElectricityBoard = null;
    target.etUserName = null;
    target.etUserEmailAddress = null;
    target.etUserHomeAddress = null;
    target.btSavePersonalInformation = null;
    target.llUpdateUserPassword = null;
    target.etUserOldPassword = null;
    target.etUserNewPassword = null;
    target.etUserNewPassword1 = null;
    target.ivUserOldPassword = null;
    target.ivUserNewPassword = null;
    target.ivUserNewPassword1 = null;
    target.btUpdateUserPassword = null;
    target.llSelectConsumptionVisualization = null;
    target.rtRupeesPerHour = null;
    target.rtKilowattPerHour = null;
    target.llSelectLanguage = null;
    target.rtEnglish = null;
    target.rtHindi = null;
    target.viewForSocialMediaConnection = null;
    target.llSocialMediaConnected = null;
    target.ivGmailConnected = null;
    target.ivTwitterConnected = null;
  }
}
