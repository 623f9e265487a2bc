/*
 * Supplies a two-page tab pager. The first page is a new fragment for occupied rooms and the
 * second a new fragment for unoccupied rooms, and each takes its title from tabTitles by position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments.OccupiedRoomsFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments.UnOccupiedRoomsFragment;

public class PropertyOccupancyTabAdapter extends FragmentPagerAdapter {

    private Context mContext;
    int totalTabs;

    /**
     * Indexed by page position, in the same order as the fragments returned by getItem.
     */
    private String[] tabTitles = new String[]{"Occupied Rooms", "UnOccupied Rooms"};

    /**
     * totalTabs comes from the caller and is returned as the page count. getItem and getPageTitle
     * only cover positions 0 and 1, so the caller is expected to pass 2.
     */
    public PropertyOccupancyTabAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        mContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0: {
                return new OccupiedRoomsFragment();
            }
            case 1: {
                return new UnOccupiedRoomsFragment();
            }

        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
