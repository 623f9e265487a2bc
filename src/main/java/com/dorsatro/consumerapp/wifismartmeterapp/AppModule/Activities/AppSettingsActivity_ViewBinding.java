/*
 * ButterKnife view binder for AppSettingsActivity that fills the activity's @BindView fields and
 * clears them again. The two-argument constructor looks up each view id under the given root and
 * assigns it to the field with the same annotation. The one-argument form searches from the
 * window's decor view. unbind nulls every field and may run only once per instance.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AppSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Its null value also marks that the bindings were already
   * cleared.
   */
  private AppSettingsActivity target;

  public AppSettingsActivity_ViewBinding(AppSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are package-private, so this class must stay in the activity's package to assign
   * them.
   */
  public AppSettingsActivity_ViewBinding(AppSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different type. The quoted field description goes into that error message, so a broken
    // layout fails at bind time rather than at first use.
    target.llPersonalInformation = Utils.findRequiredViewAsType(source, R.id.llPersonalInformation, "field 'llPersonalInformation'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.llConsumptionVisualisation = Utils.findRequiredViewAsType(source, R.id.llConsumptionVisualisation, "field 'llConsumptionVisualisation'", LinearLayout.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
    target.llDemo = Utils.findRequiredViewAsType(source, R.id.llDemo, "field 'llDemo'", LinearLayout.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.llRefundPolicy = Utils.findRequiredViewAsType(source, R.id.llRefundPolicy, "field 'llRefundPolicy'", LinearLayout.class);
    target.llTermsOfUsePolicy = Utils.findRequiredViewAsType(source, R.id.llTermsOfUsePolicy, "field 'llTermsOfUsePolicy'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.llFeedback, "field 'llFeedback'", LinearLayout.class);
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switchNotification, "field 'switchNotification'", Switch.class);
    // The view id (llConsumptionVisualisation1) and the field (llConsumptionvisualisation1) differ
    // in letter case. Renaming either one means changing the @BindView annotation and this line to
    // match.
    target.llConsumptionvisualisation1 = Utils.findRequiredViewAsType(source, R.id.llConsumptionVisualisation1, "field 'llConsumptionvisualisation1'", LinearLayout.class);
    target.SwitchButtonForConsumptionVisualization = Utils.findRequiredViewAsType(source, R.id.SwitchButtonForConsumptionVisualization, "field 'SwitchButtonForConsumptionVisualization'", SwitchCompat.class);
    // Maps the snake_case id ll_alerts_setting to the field mAlertsSettingLayout. The id, not the
    // field name, decides which view is found.
    target.mAlertsSettingLayout = Utils.findRequiredViewAsType(source, R.id.ll_alerts_setting, "field 'mAlertsSettingLayout'", LinearLayout.class);
    target.tvGmail = Utils.findRequiredViewAsType(source, R.id.tvGmail, "field 'tvGmail'", CustomAppTextViewRegular.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", CustomAppTextViewRegular.class);
    target.tvLinkedin = Utils.findRequiredViewAsType(source, R.id.tvLinkedin, "field 'tvLinkedin'", CustomAppTextViewRegular.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tvTwitter, "field 'tvTwitter'", CustomAppTextViewRegular.class);
    target.ivGmail = Utils.findRequiredViewAsType(source, R.id.ivGmail, "field 'ivGmail'", ImageView.class);
    target.ivLinkedin = Utils.findRequiredViewAsType(source, R.id.ivLinkedin, "field 'ivLinkedin'", ImageView.class);
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.ivTwitter, "field 'ivTwitter'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    // The id is tvkWh and the field is tvKwh. initView later sets this view's text to kWh or kVAh.
    target.tvKwh = Utils.findRequiredViewAsType(source, R.id.tvkWh, "field 'tvKwh'", CustomAppTextViewRegular.class);
  }

  @Override
  public void unbind() {
    AppSettingsActivity target = this.target;
    // A second unbind on the same binder throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind hit the check above.
    this.target = null;

    // Every field bound in the constructor is nulled here. Any listener or callback on the
    // activity that touches these views after unbind would get null.
    target.llPersonalInformation = null;
    target.llPassword = null;
    target.llConsumptionVisualisation = null;
    target.llLanguage = null;
    target.llLogout = null;
    target.llDemo = null;
    target.llPrivacyPolicy = null;
    target.llRefundPolicy = null;
    target.llTermsOfUsePolicy = null;
    target.llFeedback = null;
    target.switchNotification = null;
    target.llConsumptionvisualisation1 = null;
    target.SwitchButtonForConsumptionVisualization = null;
    target.mAlertsSettingLayout = null;
    target.tvGmail = null;
    target.tvFacebook = null;
    target.tvLinkedin = null;
    target.tvTwitter = null;
    target.ivGmail = null;
    target.ivLinkedin = null;
    target.ivTwitter = null;
    target.ivFacebook = null;
    target.tvKwh = null;
  }
}
