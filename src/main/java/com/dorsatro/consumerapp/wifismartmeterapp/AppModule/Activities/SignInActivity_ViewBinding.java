/*
 * Connects the sign-in activity's eight annotated fields to their views by id and sets them to
 * null on unbind. Views are searched under the given source, or under the window's decor view for
 * the one-argument constructor, so the layout must already be set. A missing id or a wrong type
 * makes the lookup throw.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // The two TextInputLayout fields are named differently from their ids, tilUserMobileNumber and
    // tilUserPassword, while the other fields share their id names.
    target.textInputUsernameLayout = Utils.findRequiredViewAsType(source, R.id.tilUserMobileNumber, "field 'textInputUsernameLayout'", TextInputLayout.class);
    target.textInputPasswordLayout = Utils.findRequiredViewAsType(source, R.id.tilUserPassword, "field 'textInputPasswordLayout'", TextInputLayout.class);
    target.etUserMobileNumber = Utils.findRequiredViewAsType(source, R.id.etUserMobileNumber, "field 'etUserMobileNumber'", EditText.class);
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.etUserPassword, "field 'etUserPassword'", EditText.class);
    target.atvForgotPassword = Utils.findRequiredViewAsType(source, R.id.atvForgotPassword, "field 'atvForgotPassword'", CustomAppTextViewRegular.class);
    target.atvCreateNewAccount = Utils.findRequiredViewAsType(source, R.id.atvCreateNewAccount, "field 'atvCreateNewAccount'", CustomAppTextViewRegular.class);
    target.btSignIn = Utils.findRequiredViewAsType(source, R.id.btSignIn, "field 'btSignIn'", Button.class);
    target.llSignIn = Utils.findRequiredViewAsType(source, R.id.llSignIn, "field 'llSignIn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing the stored target first makes any later unbind call throw here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null the same eight fields assigned in the constructor. SignInActivity's listeners
    // read these fields, so those listeners must not run after this point.
    target.textInputUsernameLayout = null;
    target.textInputPasswordLayout = null;
    target.etUserMobileNumber = null;
    target.etUserPassword = null;
    target.atvForgotPassword = null;
    target.atvCreateNewAccount = null;
    target.btSignIn = null;
    target.llSignIn = null;
  }
}
