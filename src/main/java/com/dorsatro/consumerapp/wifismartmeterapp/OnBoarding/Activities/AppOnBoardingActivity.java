/*
 * Runs a five-page swipeable introduction and then sends the user to the sign-in screen. Each
 * resume rebuilds the pager with a fresh MyPagerAdapter, wires the dot indicator and a page
 * listener, and jumps back to the page held in positionOnScreen, which the page listener keeps
 * current. The page listener switches the bottom label between "Skip" and "Done". The label's
 * click handler reads that same text to decide what to do, so the strings in both places must
 * match exactly. A screen visit is logged as started on resume and as ended on pause, stop,
 * destroy and back.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.SignInActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.FragmentViewPager;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.viewpagerindicator.CirclePageIndicator;

public class AppOnBoardingActivity extends BaseActivity {
    @BindView(R.id.vpAppOnBoarding)
    ViewPager vpAppOnBoarding;
    @BindView(R.id.pageIndicator)
    CirclePageIndicator mCirclePagerIndicator;
    @BindView(R.id.tvNext)
    CustomAppTextViewMedium tvNext;
    /**
     * Index of the last selected page. It outlives the adapter rebuild in onResume, so the user
     * comes back to the same page, and it starts at 0 on a fresh launch.
     */
    int positionOnScreen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.App_On_Boarding_Activity), null, true);
        // initView runs on every resume, not just once, so each return to the screen installs a
        // new adapter and new listeners; that reset is why the saved page is restored on the next
        // line.
        initView();
        // Passing false jumps straight to the saved page without a scroll animation.
        vpAppOnBoarding.setCurrentItem(positionOnScreen, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.App_On_Boarding_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.App_On_Boarding_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.App_On_Boarding_Activity), null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.App_On_Boarding_Activity), null, false);
    }

    private void initView() {
        vpAppOnBoarding.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        mCirclePagerIndicator.setViewPager(vpAppOnBoarding);
        final float density = getResources().getDisplayMetrics().density;
        // The dot radius is given in density-independent units and scaled to pixels; for example,
        // a density of 2.0 gives 2.0 × 3.5 = 7 pixels, and a density of 3.0 gives 10.5.
        float radius = (float) 3.5;
        float value = (density * radius);
        mCirclePagerIndicator.setRadius(value);
        mCirclePagerIndicator.setCentered(true);
        mCirclePagerIndicator
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // Only the selected page matters here: scroll-state changes are ignored and
                    // scroll progress is just printed.
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        System.out.println("Month Position scrolled : " + position);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        positionOnScreen = position;

                        // Page 4 is the last of the getCount() pages (0 to 4), so it shows "Done"
                        // and every other page shows "Skip"; if the page count changes, this index
                        // must change with it.
                        if (position == 4) {
                            tvNext.setText("Done");

                        } else {
                            tvNext.setText("Skip");
                        }
                    }
                });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both labels open the sign-in screen and finish this activity, so Back does not
                // return to the introduction; any other label text leaves the tap without effect.
                if (tvNext.getText().equals("Skip")) {

                    Intent intent = new Intent(AppOnBoardingActivity.this, SignInActivity.class);
                    startActivity(intent);
                    finish();

                } else if (tvNext.getText().equals("Done")){

                    Intent intent = new Intent(AppOnBoardingActivity.this, SignInActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Supplies one FragmentViewPager per page, each built from a statement, a drawable resource id
     * and a title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0 to 4 each get their own page; any other position falls through to a copy
            // of page 0's content.
            switch (position) {

                case 0:
                    return FragmentViewPager.newInstance("Manage and track your energy consumption in real time", R.drawable.app_onboarding_icon_1,"Real Time Analytics Monitoring");
                case 1:
                    return FragmentViewPager.newInstance("Get real time alerts when anomaly in your consumption is detected", R.drawable.app_onboarding_icon_4, "Real Time Alerts");
                case 2:
                    return FragmentViewPager.newInstance("Online Electricity bill payment option for prepaid consumer", R.drawable.app_onboarding_icon_3, "Pay Electricity Bill");
                case 3:
                    return FragmentViewPager.newInstance("Know more about your monthly consumption through consumption report", R.drawable.app_onboarding_icon_2, "Monthly Report");
                case 4:
                    return FragmentViewPager.newInstance("24x7 customer support for Gram Power smartmeter user", R.drawable.app_onboarding_icon_5,"Customer Support");



            }
            return FragmentViewPager.newInstance("Manage and track your energy consumption in real time", R.drawable.app_onboarding_icon_1,"Real Time Analytics Monitoring");
        }

        @Override
        public int getCount() {
            // Must stay in step with the switch above and with the "Done" check on page 4.
            return 5;
        }
    }

}
