/*
 * Binds the twenty-two views of PropertyReportSummarizationActivity's layout to the activity's
 * fields by ID, and releases them on unbind. Under one root it finds a summary container, seven
 * LinearLayout and ImageView pairs, a RecyclerView with a horizontal scroll container, three
 * medium-font text views, and a pair of data-available and no-data containers. unbind nulls each
 * field in the same order.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PropertyReportSummarizationActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; once it is null, the bindings count as cleared.
   */
  private PropertyReportSummarizationActivity target;

  @UiThread
  public PropertyReportSummarizationActivity_ViewBinding(PropertyReportSummarizationActivity target) {
    // Uses the decor view as the search root, which covers the whole window, including the content
    // view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyReportSummarizationActivity_ViewBinding(PropertyReportSummarizationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws at construction if its ID is missing or its view has another type. A
    // layout edit that drops or retypes any of these views therefore fails at binding rather than
    // on first use.
    target.llPropertySummary = Utils.findRequiredViewAsType(source, R.id.llPropertySummary, "field 'llPropertySummary'", LinearLayout.class);
    target.llGuestName = Utils.findRequiredViewAsType(source, R.id.llGuestName, "field 'llGuestName'", LinearLayout.class);
    // Each row layout is followed by its image view, for guest name, contact number, room number,
    // recharge amount, meter serial, energy consumed and credit remaining in turn.
    target.ivGuestName = Utils.findRequiredViewAsType(source, R.id.ivGuestName, "field 'ivGuestName'", ImageView.class);
    target.llContactNumber = Utils.findRequiredViewAsType(source, R.id.llContactNumber, "field 'llContactNumber'", LinearLayout.class);
    target.ivContactNumber = Utils.findRequiredViewAsType(source, R.id.ivContactNumber, "field 'ivContactNumber'", ImageView.class);
    target.llRoomNumber = Utils.findRequiredViewAsType(source, R.id.llRoomNumber, "field 'llRoomNumber'", LinearLayout.class);
    target.ivRoomNumber = Utils.findRequiredViewAsType(source, R.id.ivRoomNumber, "field 'ivRoomNumber'", ImageView.class);
    target.llRechargeAmount = Utils.findRequiredViewAsType(source, R.id.llRechargeAmount, "field 'llRechargeAmount'", LinearLayout.class);
    target.ivRechargeAmount = Utils.findRequiredViewAsType(source, R.id.ivRechargeAmount, "field 'ivRechargeAmount'", ImageView.class);
    target.llMeterSerial = Utils.findRequiredViewAsType(source, R.id.llMeterSerial, "field 'llMeterSerial'", LinearLayout.class);
    target.ivMeterSerial = Utils.findRequiredViewAsType(source, R.id.ivMeterSerial, "field 'ivMeterSerial'", ImageView.class);
    target.llEnergyConsumed = Utils.findRequiredViewAsType(source, R.id.llEnergyConsumed, "field 'llEnergyConsumed'", LinearLayout.class);
    target.ivEnergyConsumed = Utils.findRequiredViewAsType(source, R.id.ivEnergyConsumed, "field 'ivEnergyConsumed'", ImageView.class);
    target.llCreditRemaining = Utils.findRequiredViewAsType(source, R.id.llCreditRemaining, "field 'llCreditRemaining'", LinearLayout.class);
    target.ivCreditRemaining = Utils.findRequiredViewAsType(source, R.id.ivCreditRemaining, "field 'ivCreditRemaining'", ImageView.class);
    target.rvPropertyReport = Utils.findRequiredViewAsType(source, R.id.rvPropertyReport, "field 'rvPropertyReport'", RecyclerView.class);
    target.headerScroll = Utils.findRequiredViewAsType(source, R.id.headerScroll, "field 'headerScroll'", HorizontalScrollView.class);
    // The three text views are typed as CustomAppTextViewMedium, so plain TextViews at these IDs
    // in the layout would fail the type check.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomAppTextViewMedium.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", CustomAppTextViewMedium.class);
    // Both the data and no-data containers are bound here; this class sets no visibility on
    // either.
    target.llDataAvailable = Utils.findRequiredViewAsType(source, R.id.llDataAvailable, "field 'llDataAvailable'", LinearLayout.class);
    target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.llNoDataAvailable, "field 'llNoDataAvailable'", LinearLayout.class);
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tvStatement, "field 'tvStatement'", CustomAppTextViewMedium.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyReportSummarizationActivity target = this.target;
    // Dropping the target before clearing the fields makes a repeated unbind throw instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's fields no longer reference the views, so reading any of them
    // yields null.
    target.llPropertySummary = null;
    target.llGuestName = null;
    target.ivGuestName = null;
    target.llContactNumber = null;
    target.ivContactNumber = null;
    target.llRoomNumber = null;
    target.ivRoomNumber = null;
    target.llRechargeAmount = null;
    target.ivRechargeAmount = null;
    target.llMeterSerial = null;
    target.ivMeterSerial = null;
    target.llEnergyConsumed = null;
    target.ivEnergyConsumed = null;
    target.llCreditRemaining = null;
    target.ivCreditRemaining = null;
    target.rvPropertyReport = null;
    target.headerScroll = null;
    target.tvDate = null;
    target.tvTotalCount = null;
    target.llDataAvailable = null;
    target.llNoDataAvailable = null;
    target.tvStatement = null;
  }
}
