package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Other;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.ViewPagerAdapterForEnergySavingTips;

/**Implementing Shadow Transformation for ViewPagerAdapterForEnergySavingTips**/

public class ShadowTransformerForEnergySavingTips implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Cards are reached through the adapter by page index, so the adapter must hold the same pages
     * as this pager.
     */
    private ViewPager viewPager;
    private ViewPagerAdapterForEnergySavingTips cardAdapter;
    private Context mContext;

    private boolean scalingEnabled;
    private float lastOffset;

    /**
     * Registers itself on the pager at construction, so scroll callbacks start at once.
     */
    public ShadowTransformerForEnergySavingTips(ViewPager viewPager, ViewPagerAdapterForEnergySavingTips adapter, Context mContext) {

        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardAdapter = adapter;
        this.mContext=mContext;
    }

    /**
     * Only acts when the flag actually changes; it animates the current card between scale 1 and
     * 1.1. Repeated calls with the same value leave the card as it is.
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

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        int realCurrentPosition;
        int nextPosition;
        float baseElevation = cardAdapter.getBaseElevation();
        float currentElevation;
        float realOffset;
        // Offset falling between calls means the user is dragging back toward the lower index.
        boolean goingLeft = lastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            // Going back, position is the left page, so the card being left is one to the right,
            // and realOffset measures progress away from it.
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition > cardAdapter.getCount() - 1
                || realCurrentPosition > cardAdapter.getCount() - 1) {
            return;
        }

        CardView currentCard = cardAdapter.getCardViewAt(realCurrentPosition);

        if (currentCard != null) {

            if (scalingEnabled) {
                // Scale runs from 1.1 at realOffset 0 down to 1.0 at 1, e.g. 1.075 at 0.25.
                currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
            }

            // Elevation runs from five times base at realOffset 0 to base at 1; with base 2 and
            // realOffset 0.25 it is 2 + 8 * 0.75 = 8.
            currentElevation = (baseElevation + baseElevation
                    * 4 * (1 - realOffset));

            currentCard.setCardElevation(currentElevation);
        }

        CardView nextCard = cardAdapter.getCardViewAt(nextPosition);

        // We might be scrolling fast enough so that the next (or previous) card
        // was already destroyed or a card from a random position is now in
        // the next (or previous) position.

        if (nextCard != null) {

            if (scalingEnabled) {

                // Mirror of the current card: with realOffset 0.25 the scale is 1.025 and, with
                // base 2, the elevation is 4.
                nextCard.setScaleX((float) (1 + 0.1 * (realOffset)));
                nextCard.setScaleY((float) (1 + 0.1 * (realOffset)));
            }
            nextCard.setCardElevation((baseElevation + baseElevation * 4 * (realOffset)));
        }

        // Kept for the direction test on the next call; the overscroll return skips this update.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void transformPage(View view, float position) {
    }
}
