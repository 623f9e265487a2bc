/*
 * Hosts the industrial analytics screen. It reads the meter serial number from the launching
 * intent, sets up an action bar with an up arrow, and places a GrindingFragment carrying that
 * number into the realtabcontent container. Lifecycle callbacks report the screen to
 * UtilFunctions.EventLogging.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments.GrindingFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class IndustrialAnalyticsMainActivity extends BaseActivity {

    /**
     * Stays null when the activity was started without extras, and that null is still handed to
     * the fragment.
     */
    private String serialNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industrial_analytics_main);

        // getExtras() returns null when no extras were attached, so the NullPointerException is
        // caught here and onCreate carries on with serialNo unset.
        try {
            serialNo = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Industrial Analytics");

        // A new fragment is built and committed on every onCreate, so each recreation replaces the
        // container's content with a fresh GrindingFragment taken from the current intent.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        GrindingFragment mFragment = new GrindingFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the value under the key SerialNo, not the intent's
        // ConsumerMeterSerialNumber key.
        bundle.putString("SerialNo", serialNo);
        mFragment.setArguments(bundle);
        ft.replace(R.id.realtabcontent, mFragment);
        ft.commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the activity, but the item is still passed to the superclass, whose
        // return value becomes the result.
        if (id ==  android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passing true marks the screen as shown. Pause, stop and destroy all pass false, so one
        // full teardown logs false three times.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Industrial_Analytics_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Industrial_Analytics_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Industrial_Analytics_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Industrial_Analytics_Activity), null, false);
    }
}
