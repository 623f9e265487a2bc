/*
 * Shows one on/off switch for the best power day option. Each time the user flips it, its state is
 * written into the SmartMeter singleton's restaurant onboarding data. Setup happens in initView on
 * every resume, which restores the switch from a field that outlives the view.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public  class BestPowerDayFragment extends Fragment {

    LabeledSwitch switchBestPowerDay;
    /**
     * Defaults to on and keeps the last toggled state for the next resume.
     */
    Boolean BestPowerDay = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restro_onboarding_best_power_day, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView finds the switch through getView, so it needs the view inflated in
        // onCreateView, which exists by the time the page resumes.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {


        switchBestPowerDay = getView().findViewById(R.id.switchBestPowerDay);
        // Both branches record the new state in the field and push it to the singleton, so the
        // singleton changes here only when the listener fires.
        switchBestPowerDay.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (isOn) {
                    BestPowerDay = true;
                    SmartMeter.getInstance().setmRestaurantOnboardingDataBestPowerDay(BestPowerDay);

                } else {
                    BestPowerDay = false;
                    SmartMeter.getInstance().setmRestaurantOnboardingDataBestPowerDay(BestPowerDay);

                }
            }
        });
        // Applied after the listener is set. Unlike the other onboarding pages, nothing in this
        // fragment pushes the initial value to the singleton directly.
        switchBestPowerDay.setOn(BestPowerDay);

    }

}
