/*
 * Binds the seven annotated views of SignUpActivity: each ID is looked up in a view tree and the
 * view is assigned to the matching field of the activity. unbind later sets those fields back to
 * null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Defaults the search root to the window's decor view, so IDs anywhere in the activity's
        // content resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is absent or its view is of another type. The
        // quoted field name identifies the failing binding in that error.
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvAlreadyAccount, "field 'tvLogin'", TextView.class);
        target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.tilMobileNumber, "field 'tilMobileNumber'", TextInputLayout.class);
        target.tilEmailAddress = Utils.findRequiredViewAsType(source, R.id.tilEmailAddress, "field 'tilEmailAddress'", TextInputLayout.class);
        target.etConsumerMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etConsumerMobileNumber'", EditText.class);
        target.etConsumerName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etConsumerName'", EditText.class);
        target.etConsumerEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etConsumerEmailAddress'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the binder's reference first means the activity is no longer held here even
        // while its fields are being nulled.
        this.target = null;

        target.btSubmit = null;
        target.tvLogin = null;
        target.tilMobileNumber = null;
        target.tilEmailAddress = null;
        target.etConsumerMobileNumber = null;
        target.etConsumerName = null;
        target.etConsumerEmailAddress = null;
    }
}
