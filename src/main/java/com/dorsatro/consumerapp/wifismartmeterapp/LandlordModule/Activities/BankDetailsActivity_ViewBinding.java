/*
 * Assigns BankDetailsActivity's browse-image label, its container layout and the cheque-image
 * RecyclerView from a root view, and releases all three on unbind. Construction must come after
 * the activity's layout is set, since each lookup needs the id present with the stated type. The
 * one-argument form searches the window decor view.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class BankDetailsActivity_ViewBinding implements Unbinder {
  private BankDetailsActivity target;

  public BankDetailsActivity_ViewBinding(BankDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankDetailsActivity_ViewBinding(BankDetailsActivity target, View source) {
    this.target = target;

    target.tvBrowseImage = Utils.findRequiredViewAsType(source, R.id.tvBrowseImage, "field 'tvBrowseImage'", CustomAppTextViewRegular.class);
    target.llBrowseImage = Utils.findRequiredViewAsType(source, R.id.llBrowseImage, "field 'llBrowseImage'", LinearLayout.class);
    target.rvChequeImages = Utils.findRequiredViewAsType(source, R.id.rvChequeImages, "field 'rvChequeImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankDetailsActivity target = this.target;
    // unbind works only once: it nulls target before clearing the fields, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrowseImage = null;
    target.llBrowseImage = null;
    target.rvChequeImages = null;
  }
}
