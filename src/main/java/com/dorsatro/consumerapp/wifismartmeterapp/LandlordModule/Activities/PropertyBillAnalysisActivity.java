/*
 * Shows one property's bill analysis as two pager tabs, upload and history, kept in step in both
 * directions. onCreate styles the action bar title, reads the site id from the launching intent,
 * adds the tabs, and only then builds the BillAnalysisAdapter. When the user swipes, the pager's
 * page listener moves the tab highlight. When the user taps a tab, the tab listener moves the
 * pager. The up arrow closes the activity.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.BillAnalysisAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

/**
 * Bill analysis of one property: a tab to upload a bill for analysis and a tab with the history of
 * analysed bills. Both tabs get the "SiteID" extra of the launching intent.
 */
public class PropertyBillAnalysisActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Stays empty when the intent has no extras. getString gives null when the extras exist but
     * lack the "SiteID" key, so the adapter can receive either an empty string or null.
     */
    private String SiteID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_bill_analysis);
        ButterKnife.bind(this);
        ActionBar mActionBar = getSupportActionBar();
        // Any failure while styling the title, such as a null action bar, is only logged, so the
        // screen still opens, just without the styled title.
        try {
            SpannableString s = new SpannableString("Bill Analysis");
            // From Android P a TypefaceSpan can take a Typeface object. Before that only the
            // String family-name constructor exists, so there the typeface is passed in its string
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mActionBar.setTitle(s);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent().getExtras() != null) {
            SiteID = getIntent().getExtras().getString("SiteID");
        }
        // The tabs are added first; their count sizes the pager adapter, and each side follows
        // the other's selection.
        tabLayout.addTab(tabLayout.newTab().setText("Upload Bill"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        mViewPager.setAdapter(new BillAnalysisAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), SiteID));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tapped tab moves the pager to the same index. The pager listener added above
                // mirrors swipes back to the tabs, so neither side is left out of step.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so all menu items count as handled, not only the
        // up arrow that closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
