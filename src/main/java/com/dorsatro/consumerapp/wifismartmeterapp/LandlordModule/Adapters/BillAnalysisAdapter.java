/*
 * Supplies the two pages of the bill analysis screen: position 0 is the bill upload page and
 * position 1 is the analysis history page. Each fragment gets the site id in its arguments under
 * the key "SiteID". The page count comes from the caller, and any position above 1 gets null, so
 * the count passed in has to stay at two or fewer.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments.BillAnalysisHistoryFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments.UploadBillFragment;

public class BillAnalysisAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    String SiteID;

    public BillAnalysisAdapter(FragmentManager fm, int NumOfTabs, String SiteID) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.SiteID = SiteID;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // A new fragment and Bundle are built on each call; the state pager can destroy and
        // rebuild pages, and the arguments keep the SiteID across that.
        switch (position) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putString("SiteID", SiteID);
                fragment = new UploadBillFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("SiteID", SiteID);
                fragment = new BillAnalysisHistoryFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
