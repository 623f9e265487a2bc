/*
 * Supplies a pager with one EnergySavingTipFragment per tip held by the SmartMeter singleton.
 * Through EnergySavingTipsInterface it exposes each page's card view and a shared base elevation.
 * The constructor fills the list with placeholder fragments so it has the right size, and
 * instantiateItem then replaces each slot with the fragment the pager actually uses.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.EnergySavingTipFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Interface.EnergySavingTipsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter is used to show cards in view pager of energy saving tips.
 */
public class ViewPagerAdapterForEnergySavingTips extends FragmentStatePagerAdapter implements EnergySavingTipsInterface {

    /**
     * Indexed by page position and sized in the constructor, which fixes what getCount returns.
     */
    private List<EnergySavingTipFragment> fragments = new ArrayList<>();
    private float baseElevation;

    public ViewPagerAdapterForEnergySavingTips(FragmentManager fm, float baseElevation) {
        super(fm);
        this.baseElevation = baseElevation;
        // The tip count is read once here; later changes to the tip list do not change the page
        // count.
        for(int i = 0; i< SmartMeter.getInstance().getmEnergySavingTips().getTIPs().size(); i++) {
            addCardFragment(new EnergySavingTipFragment());
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for the position; super.instantiateItem calls this when it has no
        // fragment for that page.
        return EnergySavingTipFragment.getInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Uses set, not add, so the size stays at the constructor's count, and getCardViewAt
        // returns the card of the fragment last instantiated at that position.
        fragments.set(position, ((EnergySavingTipFragment) fragment));
        return fragment;
    }

    /**
     * Adds a card fragment to the list of cards.
     */
    public void addCardFragment(EnergySavingTipFragment fragment) {
        fragments.add(fragment);
    }

}
