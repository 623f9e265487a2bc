/*
 * Shows the prepaid-consumer screen, where both the enquiry link and the unread badge open
 * Freshchat support conversations filtered to the "overall_support" tag. The badge is refreshed on
 * every resume and whenever one of two local broadcasts arrives: Freshchat's message-count change,
 * or an "UpdateComplaintCategory" action. Both receivers are registered in onResume and
 * unregistered in onPause, and the same unregistration is repeated in onStop and onDestroy. Each
 * resume also sends the consumer's mobile number to Freshchat as a user property.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.ComplaintCategoryActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.nex3z.notificationbadge.NotificationBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSelectionOfPepaidMeterActivity extends BaseActivity {

    @BindView(R.id.tvEnquiryMeter)
    CustomAppTextViewRegular tvEnquiryMeter;
    @BindView(R.id.nbUnreadMessageCount)
    NotificationBadge nbUnreadMessageCount;

    /**
     * Created in onCreate, so it exists before onResume first registers it on this context's
     * LocalBroadcastManager.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_selection_of_prepaid_meter);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        SpannableString s = new SpannableString("Prepaid Consumer");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);
        actionBar.setDisplayHomeAsUpEnabled(true);

        /*Refreshes the unread badge on the "UpdateComplaintCategory" broadcast*/
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // The action is compared without regard to case; the registration filter admits
                // only this action, so every delivered intent triggers a refresh.
                if (intent.getAction().equalsIgnoreCase("UpdateComplaintCategory")) {

                    updateChatWithUsNotificationBadge();
                }
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        initView();
        IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged");
        // The Freshchat receiver is registered on the manager returned by
        // ComplaintCategoryActivity.getLocalBroadcastManager, and it must be unregistered on that
        // same manager, as onPause does.
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).registerReceiver(unreadCountChangeReceiver, intentFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("UpdateComplaintCategory"));
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Prepaid_Meter_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both receivers are dropped while the screen is not in front, so no badge update reaches
        // a paused screen; onResume registers them again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).unregisterReceiver(unreadCountChangeReceiver);
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Prepaid_Meter_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Prepaid_Meter_Activity), null, false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).unregisterReceiver(unreadCountChangeReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Prepaid_Meter_Activity), null, false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ComplaintCategoryActivity.getLocalBroadcastManager(getApplicationContext()).unregisterReceiver(unreadCountChangeReceiver);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen, yet every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void initView() {

        // Refreshes the badge at once on resume, instead of waiting for a count-change broadcast.
        updateChatWithUsNotificationBadge();

        tvEnquiryMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                // The conversation list is limited to threads tagged "overall_support" and shown
                // under the title "Support"; the badge listener below opens the same view.
                List<String> tags = new ArrayList<String>();
                tags.add("overall_support");
                ConversationOptions options = new ConversationOptions().filterByTags(tags, "Support");
                Freshchat.showConversations(getApplicationContext(), options);


            }
        });

        /*Tapping the badge opens the support conversations*/

        nbUnreadMessageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> tags = new ArrayList<String>();
                tags.add("overall_support");
                ConversationOptions options = new ConversationOptions().filterByTags(tags, "Support");
                Freshchat.showConversations(getApplicationContext(), options);
            }
        });

        // The consumer's mobile number is sent as the "Mobile Number" property on each resume. If
        // Freshchat refuses the call with MethodNotAllowedException, the stack trace is printed
        // and the screen carries on without the property.
        Map<String, String> map = new HashMap<String, String>();
        map.put("Mobile Number", SmartMeter.getInstance().getConsumerMobileNumber());
        try {
            Freshchat.getInstance(getApplicationContext()).setUserProperties(map);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }

    }

    private void updateChatWithUsNotificationBadge() {
        /*Fetches the unread support message count and shows it on the badge*/
        List<String> tags = new ArrayList<String>();
        tags.add("overall_support");

        // The count comes back through a callback, and the same tag list limits it to support
        // threads, matching what the enquiry link opens.
        Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback() {
            @Override
            public void onResult(FreshchatCallbackStatus status, int count) {
                System.out.println("Unread Message count : -------- " + count);
                // The number is always written, even when it is zero, but the badge is shown only
                // for counts above zero. For example, a count of 3 shows "3" above the
                // neighbouring views, while 0 hides the badge entirely.
                nbUnreadMessageCount.setText(Integer.toString(count));
                if (count > 0) {

                    nbUnreadMessageCount.setVisibility(View.VISIBLE);
                    nbUnreadMessageCount.bringToFront();
                } else {
                    nbUnreadMessageCount.setVisibility(View.GONE);

                }
            }
        }, tags);
    }


    /**
     * Set up as a field initializer, so it exists before onResume registers it.
     */
    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            //get unread count and take action
            Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback() {
                // The untagged count delivered here is ignored; the handler starts a second,
                // tag-filtered fetch, so the badge only ever shows the support-thread count.
                @Override
                public void onResult(FreshchatCallbackStatus status, int count) {
                    updateChatWithUsNotificationBadge();

                }
            });
        }
    };

}
