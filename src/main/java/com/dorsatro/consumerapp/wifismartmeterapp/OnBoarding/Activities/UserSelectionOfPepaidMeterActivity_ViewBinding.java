/*
 * Looks up two views by id under a root view, which defaults to the activity's decor view, and
 * stores them in the activity's fields. unbind sets those fields back to null so the views can be
 * released. Each binding serves one target, and unbind can run only once.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.nex3z.notificationbadge.NotificationBadge;

/**
 * Assigns the enquiry text and the unread badge from the layout, and clears them on unbind.
 */
public class UserSelectionOfPepaidMeterActivity_ViewBinding implements Unbinder {
    private UserSelectionOfPepaidMeterActivity target;

    @UiThread
    public UserSelectionOfPepaidMeterActivity_ViewBinding(UserSelectionOfPepaidMeterActivity target) {
        // Uses the decor view as the root, so the activity's content view must already be set when
        // this runs, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectionOfPepaidMeterActivity_ViewBinding(UserSelectionOfPepaidMeterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.tvEnquiryMeter = Utils.findRequiredViewAsType(source, R.id.tvEnquiryMeter, "field 'tvEnquiryMeter'", CustomAppTextViewRegular.class);
        target.nbUnreadMessageCount = Utils.findRequiredViewAsType(source, R.id.nbUnreadMessageCount, "field 'nbUnreadMessageCount'", NotificationBadge.class);
    }

    @Override
    public void unbind() {
        UserSelectionOfPepaidMeterActivity target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEnquiryMeter = null;
        target.nbUnreadMessageCount = null;
    }
}
