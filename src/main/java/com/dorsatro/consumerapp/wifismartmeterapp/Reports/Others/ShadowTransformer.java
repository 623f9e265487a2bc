/*
 * Drives the look of the subscription plan cards in a ViewPager as the user pages through them.
 * The constructor registers it as the pager's page change listener. On each scroll step it fetches
 * the two cards on either side of the gesture from the adapter and blends their elevation, and
 * optionally their scale, by the scroll fraction. When a page settles, it restyles every plan card
 * so only the selected one has the highlighted background and text colours. transformPage and
 * onPageScrollStateChanged do nothing.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Others;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

/**
 * Page change listener that adjusts the elevation (shadow) and optional scale of the cards while paging.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;
    private SubscriptionCardAdapter cardAdapter;
    private Context mContext;
    /**
     * positionOffset from the previous onPageScrolled call. It is compared with the new value to
     * tell which way the user is dragging, and it starts at 0.
     */
    private float lastOffset;
    /**
     * When true, the front card is scaled up to 1.1x. It changes only through enableScaling, which
     * also animates the current card to match.
     */
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, SubscriptionCardAdapter adapter, Context mcontext) {
        this.viewPager = viewPager;
        // Registering here means building the object is enough to start receiving scroll and
        // selection callbacks. This class never removes the listener.
        viewPager.addOnPageChangeListener(this);
        this.cardAdapter = adapter;
        this.mContext = mcontext;
    }
    /**
     * Only a change of state animates anything: turning scaling off animates the current card back
     * to 1.0, and turning it on animates it to 1.1. Passing the current value just stores it
     * again. Other cards are untouched until the next scroll.
     */
    public void enableScaling(boolean enable) {
        if (scalingEnabled && !enable) {
            // shrink main card
            CardView currentCard = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        } else if (!scalingEnabled && enable) {
            // grow main card
            CardView currentCard = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }
        scalingEnabled = enable;
    }
    /**
     * Empty, because all visual changes are made through the listener callbacks instead.
     */
    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int currentPosition;
        int nextPosition;
        float realOffset;
        // ViewPager reports position as the left page, with positionOffset rising from 0 toward 1
        // as the right page comes in. A falling offset therefore means the drag is toward the left
        // page.
        boolean goingLeft = lastOffset > positionOffset;
        if (goingLeft) {
            // When going left, the right page (position + 1) is the card leaving. realOffset is
            // flipped so it still grows from 0 to 1 as the move completes.
            currentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            currentPosition = position;
            nextPosition = position + 1;
            realOffset = positionOffset;
        }
        float baseElevation = cardAdapter.getBaseElevation();
        // On the last page, position + 1 is past the end, so nothing changes. This return also
        // skips the lastOffset update below.
        if (nextPosition > cardAdapter.getCount() - 1 || currentPosition > cardAdapter.getCount() - 1) {
            // nothing to do
            return;
        }

        // The current card loses scale and elevation as realOffset grows, the next card gains them.
        CardView nextToFront = cardAdapter.getCardViewAt(currentPosition);
        if (nextToFront != null) {
            if (scalingEnabled) {
                // Example: moving right with positionOffset 0.6 gives realOffset 0.6. This card
                // then scales to 1 + 0.1 * 0.4 = 1.04 with elevation base * (1 + 4 * 0.4) = 2.6 *
                // base, while the next card reaches 1.06 and 3.4 * base.
                float scaleValue = (float) (1 + .1 * (1 - realOffset));
                nextToFront.setScaleX(scaleValue);
                nextToFront.setScaleY(scaleValue);
            }
            // Elevation spans from base (realOffset 1) to 5 * base (realOffset 0). This matches
            // the MAX_ELEVATION_FACTOR that each fragment reserves as its maximum card elevation.
            nextToFront.setCardElevation(baseElevation + baseElevation * 4 * (1 - realOffset));
        }

        CardView nextToBack = cardAdapter.getCardViewAt(nextPosition);
        if (nextToBack != null) {
            if (scalingEnabled) {
                float scaleValue = (float) (1 + .1 * realOffset);
                nextToBack.setScaleX(scaleValue);
                nextToBack.setScaleY(scaleValue);
            }
            nextToBack.setCardElevation(baseElevation + baseElevation * 4 * realOffset);
        }

        // Stored only after a full update, for the direction test on the next call.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        // Walks every plan index, not just the old and new pages, so every unselected card is
        // reset to the plain style. Cards for which the adapter returns null are skipped.
        for (int i = 0; i < SmartMeter.getInstance().getmSubscriptionPlan().getPlans().size(); i++) {
            if (i == position) {
                CardView nextToFront = cardAdapter.getCardViewAt(i);
                if (nextToFront != null) {
                    LinearLayout llSubscriptionPlan = (LinearLayout) nextToFront.findViewById(R.id.llSubscriptionPlan);
                    llSubscriptionPlan.setBackgroundResource(R.drawable.ic_subscription_payment);
                    CustomAppTextViewRegular tvPlanTenure = (CustomAppTextViewRegular) nextToFront.findViewById(R.id.tvPlanTenure);
                    tvPlanTenure.setTextColor(Color.parseColor("#bbc0df"));
                    CustomAppTextViewMedium tvPlanAmount = (CustomAppTextViewMedium) nextToFront.findViewById(R.id.tvPlanAmount);
                    tvPlanAmount.setTextColor(Color.parseColor("#ffffff"));
                }
            } else {
                CardView nextToFront = cardAdapter.getCardViewAt(i);
                if (nextToFront != null) {
                    LinearLayout llSubscriptionPlan = (LinearLayout) nextToFront.findViewById(R.id.llSubscriptionPlan);
                    llSubscriptionPlan.setBackgroundResource(R.color.white);
                    CustomAppTextViewRegular tvPlanTenure = (CustomAppTextViewRegular) nextToFront.findViewById(R.id.tvPlanTenure);
                    tvPlanTenure.setTextColor(Color.parseColor("#666666"));
                    CustomAppTextViewMedium tvPlanAmount = (CustomAppTextViewMedium) nextToFront.findViewById(R.id.tvPlanAmount);
                    tvPlanAmount.setTextColor(Color.parseColor("#222222"));
                }
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
