/*
 * Shows the PayU recharge status screen; onCreate runs the base activity setup and inflates its
 * layout, with no view binding or logic.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.os.Bundle;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * * Activity will display status of PayU Prepaid Recharge.
 * <p>
 */

public class PayuRechargeStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after the base setup, so anything done in BaseActivity.onCreate runs
        // before these views exist.
        setContentView(R.layout.activity_payu_recharge_status);
    }

}
