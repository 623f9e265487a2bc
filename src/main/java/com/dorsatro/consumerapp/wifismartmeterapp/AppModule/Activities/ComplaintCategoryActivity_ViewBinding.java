package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.nex3z.notificationbadge.NotificationBadge;

public class ComplaintCategoryActivity_ViewBinding implements Unbinder {
  private ComplaintCategoryActivity target;

  public ComplaintCategoryActivity_ViewBinding(ComplaintCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintCategoryActivity_ViewBinding(ComplaintCategoryActivity target, View source) {
    this.target = target;

    target.llSupportSection = Utils.findRequiredViewAsType(source, R.id.llSupportSection, "field 'llSupportSection'", LinearLayout.class);
    target.rvComplaintCategory = Utils.findRequiredViewAsType(source, R.id.rvComplaintCategory, "field 'rvComplaintCategory'", RecyclerView.class);
    target.llFAQSection = Utils.findRequiredViewAsType(source, R.id.llFAQSection, "field 'llFAQSection'", LinearLayout.class);
    target.rvFAQQuestion = Utils.findRequiredViewAsType(source, R.id.rvFAQ, "field 'rvFAQQuestion'", RecyclerView.class);
    target.flChatWithUs = Utils.findRequiredViewAsType(source, R.id.flChatWithUS, "field 'flChatWithUs'", FrameLayout.class);
    target.tvChatWithUs = Utils.findRequiredViewAsType(source, R.id.tvChatWithUs, "field 'tvChatWithUs'", CustomAppTextViewRegular.class);
    target.nbUnreadMessageCount = Utils.findRequiredViewAsType(source, R.id.nbUnreadMessageCount, "field 'nbUnreadMessageCount'", NotificationBadge.class);
  }

  @Override
  public void unbind() {
    ComplaintCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSupportSection = null;
    target.rvComplaintCategory = null;
    target.llFAQSection = null;
    target.rvFAQQuestion = null;
    target.flChatWithUs = null;
    target.tvChatWithUs = null;
    target.nbUnreadMessageCount = null;
  }
}
