/*
 * Opens the appliance-details screen from a restaurant onboarding page and passes it the meter's
 * serial number. The page inflates its layout in onCreateView and wires its controls in initView
 * on every resume, after the view exists so getView() can find them. The row and the button run
 * the same handler. It reads the SSID from the SmartMeter singleton, derives the serial, and
 * starts AppliancesDetailActivity with it under the extra key "ConsumerMeterSerialNumber".
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities.AppliancesDetailActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public class ControllingOperationalHoursOfAppliancesFragment extends Fragment {

    LinearLayout llAddAppliances;
    Button btAddAppliances;

    public ControllingOperationalHoursOfAppliancesFragment(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restro_onboarding_controlling_operational_hours,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wiring happens here rather than in onViewCreated, so it runs again each time the page
        // returns. setOnClickListener replaces the earlier listener, so one tap opens the screen
        // only once.
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(){
        llAddAppliances = getView().findViewById(R.id.llAddAppliances);
        llAddAppliances.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built inside the click, so the SSID is read at tap time and picks
                // up any change to the singleton since the page resumed.
                Intent appliancesDetailsIntent = new Intent(getActivity(), AppliancesDetailActivity.class);
                // the serial number is the part of the SSID before the "gp" suffix
                if(SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().contains("gp")){
                    // The cut is made at the first "gp" in the SSID. For example, "12345gp" gives
                    // "12345".
                    String meterSerialNumber = SmartMeter.getInstance().
                            getSmartMeterSSIDWithoutGP().substring
                                    (0,SmartMeter.getInstance().
                                            getSmartMeterSSIDWithoutGP().indexOf("gp"));
                    appliancesDetailsIntent.putExtra("ConsumerMeterSerialNumber",
                            meterSerialNumber);
                }
                else{
                    // When "gp" does not appear, the whole SSID is sent. The check is
                    // case-sensitive, so "12345GP" is passed unchanged.
                    appliancesDetailsIntent.putExtra("ConsumerMeterSerialNumber",
                            SmartMeter.getInstance().
                                    getSmartMeterSSIDWithoutGP());
                }
                // Both branches set the same extra key, so the detail screen gets a serial on
                // every tap.
                startActivity(appliancesDetailsIntent);
            }
        });
        btAddAppliances = getView().findViewById(R.id.btAddAppliances);
        btAddAppliances.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler repeats the row's derivation. A change to the serial rule must be
                // made in both handlers, or the two controls will send different values.
                Intent appliancesDetailsIntent = new Intent(getActivity(), AppliancesDetailActivity.class);
                if(SmartMeter.getInstance().getSmartMeterSSIDWithoutGP().contains("gp")){
                    String meterSerialNumber = SmartMeter.getInstance().
                            getSmartMeterSSIDWithoutGP().substring
                                    (0,SmartMeter.getInstance().
                                            getSmartMeterSSIDWithoutGP().indexOf("gp"));
                    appliancesDetailsIntent.putExtra("ConsumerMeterSerialNumber",
                            meterSerialNumber);
                }
                else{
                    appliancesDetailsIntent.putExtra("ConsumerMeterSerialNumber",
                            SmartMeter.getInstance().
                                    getSmartMeterSSIDWithoutGP());
                }
                startActivity(appliancesDetailsIntent);
            }
        });
    }
}
