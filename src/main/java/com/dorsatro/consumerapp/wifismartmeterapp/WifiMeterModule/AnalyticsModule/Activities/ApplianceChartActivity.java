/*
 * Shows a list screen whose rows come from ApplianceChartAdapter, under an action-bar title set in
 * a custom medium typeface with an up arrow. onCreate inflates the layout and lets ButterKnife
 * fill rvApplianceChart before it configures the action bar. onResume logs the screen name with
 * true and then rebuilds the list. onPause, onStop and onDestroy log the same name with false.
 * Choosing the home item closes the activity.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.ApplianceChartAdapter;

public class ApplianceChartActivity extends BaseActivity {
    /**
     * Package-visible rather than private so that ApplianceChartActivity_ViewBinding can assign
     * it; it stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.rvApplianceChart)
    RecyclerView rvApplianceChart;

    /**
     * Replaced with a new instance on every onResume through initView, so it keeps nothing across
     * a pause.
     */
    private ApplianceChartAdapter applianceChartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_chart);
        // Must follow setContentView because binding looks the RecyclerView up in the inflated
        // layout; initView later dereferences the bound field.
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        SpannableString actionBarTitle = new SpannableString("Appliance Consumption");
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28; on older
        // versions only the family-name String constructor is available, so the typeface goes
        // through String.valueOf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            actionBarTitle.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            actionBarTitle.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // getSupportActionBar is dereferenced without a check, so the activity theme must provide
        // an action bar.
        actionBar.setTitle(actionBarTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes true here and false in onPause, onStop and onDestroy, always with the same
        // screen-name string resource.
        UtilFunctions.EventLogging(this,getResources().getString(R.string.Appliance_Chart_Activity),null,true);
        // Runs on every resume, so coming back from another screen re-creates the adapter and
        // re-sets the layout manager and item animator.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; any other item is still reported
        // as handled because true is returned unconditionally.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu item) {

        return super.onPrepareOptionsMenu(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu item) {
        return super.onCreateOptionsMenu(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        UtilFunctions.EventLogging(this,getResources().getString(R.string.Appliance_Chart_Activity),null,false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        UtilFunctions.EventLogging(this,getResources().getString(R.string.Appliance_Chart_Activity),null,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UtilFunctions.EventLogging(this,getResources().getString(R.string.Appliance_Chart_Activity),null,false);

        finish();
    }

    /**
     * Builds a vertical LinearLayoutManager list with default item animations and attaches a fresh
     * adapter that receives this activity as its context.
     */
    private void initView(){
        applianceChartAdapter = new ApplianceChartAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvApplianceChart.setLayoutManager(mLayoutManager);
        rvApplianceChart.setItemAnimator(new DefaultItemAnimator());
        rvApplianceChart.setAdapter(applianceChartAdapter);
    }


}
