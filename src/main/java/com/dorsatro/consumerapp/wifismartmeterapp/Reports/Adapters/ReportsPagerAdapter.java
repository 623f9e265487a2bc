/*
 * Hands a ViewPager fragments and tab titles from two lists supplied by the caller; as a
 * FragmentStatePagerAdapter it may destroy pages off screen and keep only their saved state.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per available report. The two lists run in parallel: fragment i is shown under
 * title i.
 */
public class ReportsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied; the title list needs at least as many entries as the fragment
     * list, or getPageTitle throws.
     */
    private List<Fragment> mFragmentList;
    private List<String> mFragmentTitleList;

    public ReportsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> fragmentTitleList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mFragmentTitleList = fragmentTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
