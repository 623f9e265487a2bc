/*
 * Feeds a ViewPager with one subscription card fragment per plan in the shared SmartMeter
 * subscription plan, and exposes each page's CardView and the base elevation through
 * SubscriptionCardAdapter. The constructor fills the list with placeholders so that an index
 * exists for every page. The pager then builds the real pages through getItem, and instantiateItem
 * swaps each placeholder for the fragment the pager returns.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Others.SubscriptionCardAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Others.SubscriptionCardFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.ArrayList;
import java.util.List;

public class ReportSubscriptionAmountCardPagerAdapter extends FragmentStatePagerAdapter implements SubscriptionCardAdapter {

    private float baseElevation;
    private List<SubscriptionCardFragment> fragments = new ArrayList<>();

    public ReportSubscriptionAmountCardPagerAdapter(FragmentManager fm, float elevation) {
        super(fm);
        baseElevation = elevation;
        // The page count is fixed here from the plan list size at construction, and getCount keeps
        // returning it.
        for (int i = 0; i < SmartMeter.getInstance().getmSubscriptionPlan().getPlans().size(); i++) {
            addCardFragment(new SubscriptionCardFragment());
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Until instantiateItem has run for this position, this returns the card of the
        // placeholder created in the constructor.
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SubscriptionCardFragment.getInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // This uses set rather than add because the index already exists from the constructor, and
        // it keeps getCardViewAt pointing at the fragment the pager actually displays.
        fragments.set(position, (SubscriptionCardFragment) fragment);
        return fragment;
    }

    public void addCardFragment(SubscriptionCardFragment fragment) {
        fragments.add(fragment);
    }

}
