/*
 * Lets the user pick which kind of meter to add and opens the matching screen: the Wi-Fi meter
 * flow, the prepaid meter screen or the SBPDCL association screen. onCreate sets the action-bar
 * title in the app's medium typeface. onResume installs the three card click handlers and logs the
 * visit as started, while pause, stop and destroy log it as ended. The overflow menu opens the app
 * settings screen with empty consumer details.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.AppSettingsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.SbpdclAssociateMeterActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule.AddWifiSmartMeterActivity;

public class UserSelectionOfMeterTypeActivity extends BaseActivity {

    @BindView(R.id.cvWifiMeter)
    CardView cvWifiMeter;
    @BindView(R.id.cvPrepaidMeter)
    CardView cvPrepaidMeter;
    @BindView(R.id.cvSBPDCL)
    CardView cvSBPDCL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_selection_of_meter_type);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        // The typeface span covers the whole title, from index 0 to its length.
        SpannableString s = new SpannableString("Select Category");
        // From Android 9 (API 28), TypefaceSpan accepts a Typeface object directly; older versions
        // only take a font family name, so there the typeface is passed in its string form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);

    }

    @Override
    protected void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Meter_Type_Activity), null, true);
        // initView runs on every resume; each setOnClickListener call replaces the card's previous
        // listener, so handlers do not pile up.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Meter_Type_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Meter_Type_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.User_Selection_Of_Meter_Type_Activity), null, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.select_meter_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent i = new Intent(this, AppSettingsActivity.class);
            // The settings screen receives the caller tag "AddWifiSmartMeterActivity" and empty
            // strings for all four consumer fields.
            i.putExtra("Activity", "AddWifiSmartMeterActivity");
            i.putExtra("ConsumerMeterSerialNumber", "");
            i.putExtra("ConsumerProject", "");
            i.putExtra("ConsumerName", "");
            i.putExtra("ConsumerMeterType", "");
            startActivity(i);
        }

        // Returning true marks every item as handled, although only the settings item does
        // anything.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {

        cvWifiMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Wi-Fi flow is passed the caller tag "NotSplashActivity" and a
                // MeterAssociated value of 1. None of the three handlers finishes this activity,
                // so Back returns here.
                Intent intent = new Intent(UserSelectionOfMeterTypeActivity.this, AddWifiSmartMeterActivity.class);
                intent.putExtra("Activity", "NotSplashActivity");
                intent.putExtra("MeterAssociated", 1);
                startActivity(intent);
            }
        });


        cvPrepaidMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the Wi-Fi card, the prepaid and SBPDCL cards start their screens with no
                // extras.
                Intent intent = new Intent(UserSelectionOfMeterTypeActivity.this, UserSelectionOfPepaidMeterActivity.class);
                startActivity(intent);
            }
        });
        cvSBPDCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserSelectionOfMeterTypeActivity.this, SbpdclAssociateMeterActivity.class);
                startActivity(intent);
            }
        });
    }
}
