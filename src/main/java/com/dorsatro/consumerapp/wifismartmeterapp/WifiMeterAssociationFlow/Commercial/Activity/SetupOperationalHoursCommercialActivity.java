package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Commercial.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Activity.SetupOperationalHoursRestaurantActivity;

/**
 * The restaurant's operational hours screen for commercial consumers: same store and customer
 * timings, validation and storage, with a checkbox that shows or hides the customer timings
 * section.
 */
public class SetupOperationalHoursCommercialActivity extends SetupOperationalHoursRestaurantActivity {

    @BindView(R.id.ll_elaborate_working_hours)
    LinearLayout ll_elaborate_working_hours;
    @BindView(R.id.cb_elaborate_working_hours)
    CheckBox cb_elaborate_working_hours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_elaborate_working_hours.setVisibility(cb_elaborate_working_hours.isChecked() ? View.VISIBLE : View.GONE);
        cb_elaborate_working_hours.setOnCheckedChangeListener((buttonView, isChecked) ->
                ll_elaborate_working_hours.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    /**
     * The parent screen sets its own layout; this screen shows the commercial one, which adds the
     * checkbox and the section around the customer timings.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_setup_operational_hours_commercial);
    }
}
