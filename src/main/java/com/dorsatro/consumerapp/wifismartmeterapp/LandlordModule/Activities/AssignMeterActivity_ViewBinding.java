/*
 * Fills AssignMeterActivity's five view fields by finding each id in a source view and checking
 * its type; ButterKnife.bind in the activity relies on this. unbind sets the fields back to null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AssignMeterActivity_ViewBinding implements Unbinder {
   private AssignMeterActivity target;

   public AssignMeterActivity_ViewBinding(AssignMeterActivity target) {
      // The one-argument form searches the activity's whole window decor view.
      this(target, target.getWindow().getDecorView());
   }

   public AssignMeterActivity_ViewBinding(AssignMeterActivity target, View source) {
      this.target = target;

      // findRequiredViewAsType throws if an id is absent or the view has another type, and it
      // names the field in the message.
      target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
      target.etMeterName = Utils.findRequiredViewAsType(source, R.id.etMeterName, "field 'etMeterName'", EditText.class);
      target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
      target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
      target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
   }

   @Override
   public void unbind() {
      AssignMeterActivity target = this.target;
      // target is cleared first, so a second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.btSubmit = null;
      target.etMeterName = null;
      target.etMobileNumber = null;
      target.etUserName = null;
      target.etEmailAddress = null;
   }
}
