/*
 * Connects the activity's single grid view field to its layout by id and clears it on unbind.
 * Binding from the window's decor view requires the content view to be set first, and a second
 * unbind throws because the target is already null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AppliancesDetailActivity_ViewBinding implements Unbinder {
  private AppliancesDetailActivity target;

  public AppliancesDetailActivity_ViewBinding(AppliancesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppliancesDetailActivity_ViewBinding(AppliancesDetailActivity target, View source) {
    this.target = target;

    target.applianceDetailGridView = Utils.findRequiredViewAsType(source, R.id.applianceDetailGridView, "field 'applianceDetailGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    AppliancesDetailActivity target = this.target;
    // A repeated unbind finds the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applianceDetailGridView = null;
  }
}
