/*
 * Connects SplashActivity's annotated fields to views in its window, in the form ButterKnife
 * expects for ButterKnife.bind. The constructor fills each field by id and required type, and
 * unbind clears them all so the activity no longer refers to its views.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root, views are searched from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with the quoted field
    // name in the message.
    target.llInternetAvailable = Utils.findRequiredViewAsType(source, R.id.llInternetAvailable, "field 'llInternetAvailable'", LinearLayout.class);
    target.llInternetNotAvailable = Utils.findRequiredViewAsType(source, R.id.llInternetNotAvailable, "field 'llInternetNotAvailable'", LinearLayout.class);
    target.btTryAgain = Utils.findRequiredViewAsType(source, R.id.btTryAgain, "field 'btTryAgain'", Button.class);
    target.mSplashLayout = Utils.findRequiredViewAsType(source, R.id.activity_splash, "field 'mSplashLayout'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", CustomAppTextViewRegular.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInternetAvailable = null;
    target.llInternetNotAvailable = null;
    target.btTryAgain = null;
    target.mSplashLayout = null;
    target.tvVersion = null;
  }
}
