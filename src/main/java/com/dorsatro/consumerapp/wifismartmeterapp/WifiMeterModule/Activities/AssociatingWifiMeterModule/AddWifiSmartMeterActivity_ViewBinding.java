/*
 * Binds the add-meter screen's views to fields of AddWifiSmartMeterActivity and clears them again.
 * The constructor looks up each view by id under a root view and stores it straight into the
 * activity's field. unbind later sets the same fields to null. Every lookup is required, so the
 * binder can only be created once the activity's layout is in place.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.nex3z.notificationbadge.NotificationBadge;

public class AddWifiSmartMeterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target marks a binder that has already
   * been cleared.
   */
  private AddWifiSmartMeterActivity target;

  public AddWifiSmartMeterActivity_ViewBinding(AddWifiSmartMeterActivity target) {
    // Uses the window's decor view as the search root, so the whole window, including the content
    // view set by the activity, is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddWifiSmartMeterActivity_ViewBinding(AddWifiSmartMeterActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is absent or the
    // view is of another class; fields after a failed lookup stay unset.
    target.SwipeToRefresh = Utils.findRequiredViewAsType(source, R.id.SwipeToRefresh, "field 'SwipeToRefresh'", CustomSwipeRefreshLayout.class);
    target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tvScanning, "field 'tvScanning'", TextView.class);
    target.llMeterFound = Utils.findRequiredViewAsType(source, R.id.llMeterFound, "field 'llMeterFound'", LinearLayout.class);
    target.llNoMeterFound = Utils.findRequiredViewAsType(source, R.id.llNoMeterFound, "field 'llNoMeterFound'", LinearLayout.class);
    // The list field mListView is filled from the id lvScannedWifiNetwork, not from an id matching
    // its name.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lvScannedWifiNetwork, "field 'mListView'", ListView.class);
    target.flEnquiryWifiMeter = Utils.findRequiredViewAsType(source, R.id.flEnquiryWifiMeter, "field 'flEnquiryWifiMeter'", FrameLayout.class);
    target.nbUnreadMessageCount = Utils.findRequiredViewAsType(source, R.id.nbUnreadMessageCount, "field 'nbUnreadMessageCount'", NotificationBadge.class);
    target.tvEnquiryWifiMeter = Utils.findRequiredViewAsType(source, R.id.tvEnquiryWifiMeter, "field 'tvEnquiryWifiMeter'", CustomAppTextViewRegular.class);
  }

  @Override
  public void unbind() {
    AddWifiSmartMeterActivity target = this.target;
    // A second unbind call throws here, because the first call nulled the target before clearing
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SwipeToRefresh = null;
    target.tvScanning = null;
    target.llMeterFound = null;
    target.llNoMeterFound = null;
    target.mListView = null;
    target.flEnquiryWifiMeter = null;
    target.nbUnreadMessageCount = null;
    target.tvEnquiryWifiMeter = null;
  }
}
