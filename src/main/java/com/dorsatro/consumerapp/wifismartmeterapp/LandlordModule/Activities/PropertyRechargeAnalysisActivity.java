/*
 * Shows the recharge analysis layout as a bare screen; onCreate only sets the content view and
 * adds no data or listeners.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.os.Bundle;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PropertyRechargeAnalysisActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_recharge_analysis);
    }
}
