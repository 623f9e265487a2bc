/*
 * Fills the password screen's view fields from a layout and releases them on unbind. The
 * constructor looks up each field by id under the source view, so every id must be present with
 * the stated type or the lookup throws. Unbind then sets the same fields to null, and a second
 * unbind throws because the stored target has already been cleared.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the activity window's decor view as the search root, which only works once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // The three LinearLayout fields bound here and below (mobile number, OTP and password) each
    // come just before the edit texts and buttons that sit in that group.
    target.llVerifyMobileNumber = Utils.findRequiredViewAsType(source, R.id.llVerifyMobileNumber, "field 'llVerifyMobileNumber'", LinearLayout.class);
    target.etUserMobileNumber = Utils.findRequiredViewAsType(source, R.id.etUserMobileNumber, "field 'etUserMobileNumber'", EditText.class);
    target.btVerifyMobileNumber = Utils.findRequiredViewAsType(source, R.id.btVerifyMobileNumber, "field 'btVerifyMobileNumber'", Button.class);
    target.llVerifyOTP = Utils.findRequiredViewAsType(source, R.id.llVerifyOTP, "field 'llVerifyOTP'", LinearLayout.class);
    target.etUserOTP = Utils.findRequiredViewAsType(source, R.id.etUserOTP, "field 'etUserOTP'", EditText.class);
    target.btSubmitOTP = Utils.findRequiredViewAsType(source, R.id.btSubmitOTP, "field 'btSubmitOTP'", Button.class);
    target.atvResendOTP = Utils.findRequiredViewAsType(source, R.id.atvResendOTP, "field 'atvResendOTP'", CustomAppTextViewRegular1.class);
    target.atvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.atvCountDownTimer, "field 'atvCountDownTimer'", CustomAppTextViewRegular1.class);
    target.llUpdatePassword = Utils.findRequiredViewAsType(source, R.id.llUpdatePassword, "field 'llUpdatePassword'", LinearLayout.class);
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.etUserPassword, "field 'etUserPassword'", EditText.class);
    target.etConfirmUserPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmUserPassword, "field 'etConfirmUserPassword'", EditText.class);
    target.btSubmitPassword = Utils.findRequiredViewAsType(source, R.id.btSubmitPassword, "field 'btSubmitPassword'", Button.class);
    // From here on the field names differ from the ids. The password, confirm, mobile and OTP
    // TextInputLayouts come from the til ids, and the back button comes from ib_back_set_password,
    // so renaming either side must keep this mapping.
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.tilUserPassword, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.tilConfirmUserPassword, "field 'mConfirmPasswordLayout'", TextInputLayout.class);
    target.mUserMobileLayout = Utils.findRequiredViewAsType(source, R.id.tilUserMobileNumber, "field 'mUserMobileLayout'", TextInputLayout.class);
    target.mUserOTPLayout = Utils.findRequiredViewAsType(source, R.id.tilUserOTP, "field 'mUserOTPLayout'", TextInputLayout.class);
    target.mSetPasswordBack = Utils.findRequiredViewAsType(source, R.id.ib_back_set_password, "field 'mSetPasswordBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the null check above
    // instead of clearing the fields a second time.
    this.target = null;

    // Releases exactly the seventeen fields set in the constructor, so any field added there must
    // also be set to null here.
    target.llVerifyMobileNumber = null;
    target.etUserMobileNumber = null;
    target.btVerifyMobileNumber = null;
    target.llVerifyOTP = null;
    target.etUserOTP = null;
    target.btSubmitOTP = null;
    target.atvResendOTP = null;
    target.atvCountDownTimer = null;
    target.llUpdatePassword = null;
    target.etUserPassword = null;
    target.etConfirmUserPassword = null;
    target.btSubmitPassword = null;
    target.mPasswordLayout = null;
    target.mConfirmPasswordLayout = null;
    target.mUserMobileLayout = null;
    target.mUserOTPLayout = null;
    target.mSetPasswordBack = null;
  }
}
