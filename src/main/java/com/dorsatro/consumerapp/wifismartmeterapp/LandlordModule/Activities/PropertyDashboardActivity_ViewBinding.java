/*
 * Finds the three views of PropertyDashboardActivity's layout by ID, stores them in the activity's
 * fields, and clears those fields again on unbind.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PropertyDashboardActivity_ViewBinding implements Unbinder {
  private PropertyDashboardActivity target;

  @UiThread
  public PropertyDashboardActivity_ViewBinding(PropertyDashboardActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyDashboardActivity_ViewBinding(PropertyDashboardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent from the layout or its view has another
    // type, naming the field in the message.
    target.gvPropertyDashboard = Utils.findRequiredViewAsType(source, R.id.propertyDashboardGridView, "field 'gvPropertyDashboard'", GridView.class);
    target.llChatOption = Utils.findRequiredViewAsType(source, R.id.llChatOption, "field 'llChatOption'", LinearLayout.class);
    target.btChatOption = Utils.findRequiredViewAsType(source, R.id.btChatOption, "field 'btChatOption'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyDashboardActivity target = this.target;
    // The target is cleared first, so a second unbind call fails fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPropertyDashboard = null;
    target.llChatOption = null;
    target.btChatOption = null;
  }
}
