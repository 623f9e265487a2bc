/*
 * Lets the user turn penalty avoidance on or off and enter a maximum demand value. Both are pushed
 * together into the SmartMeter singleton's restaurant onboarding data whenever either changes. All
 * setup runs in initView on every resume: it finds the views, restores the switch and text from
 * fields that outlive the view, writes the current pair to the singleton, and attaches a text
 * watcher. onPause removes that watcher again. An empty demand box falls back to 10.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public  class AvoidingPenaltiesFragment extends Fragment {

    EditText etMaximumDemandValue;
    LabeledSwitch switchAvoidPenalties;
    /**
     * Defaults to on. It is kept across pause and resume so initView can restore the switch.
     */
    Boolean avoidPenalties = true;
    /**
     * Zero means there is no value yet; initView then takes the box's text or the default of 10.
     */
    int MaximumDemandValue = 0;
    /**
     * Kept in a field so onPause can detach the same watcher that initView attached.
     */
    TextWatcher maximumDemandWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restro_onboarding_avoiding_penalties, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the whole view setup each time the page comes back, so the listeners are attached
        // again on every resume.
        initView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the attach at the end of initView, so each resume leaves one watcher from
        // this fragment on the box.
        etMaximumDemandValue.removeTextChangedListener(maximumDemandWatcher);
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
        switchAvoidPenalties = getView().findViewById(R.id.switchAvoidPenalties);
        // Both branches store the new state and push it with the current demand value, because the
        // singleton setter takes the two as a pair.
        switchAvoidPenalties.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (isOn) {
                    avoidPenalties = true;
                    SmartMeter.getInstance().setmRestaurantOnboardingDataAvoidPenalties(avoidPenalties,MaximumDemandValue);

                } else {
                    avoidPenalties = false;
                    SmartMeter.getInstance().setmRestaurantOnboardingDataAvoidPenalties(avoidPenalties,MaximumDemandValue);
                }
            }
        });
        switchAvoidPenalties.setOn(avoidPenalties);

        etMaximumDemandValue = getView().findViewById(R.id.etMaximumDemand);

        // A positive saved value wins over whatever the box holds. Otherwise an empty box gets 10
        // and a filled box is parsed; text " 25 " becomes 25 and is written back as "25".
        if (MaximumDemandValue > 0) {
            etMaximumDemandValue.setText(String.valueOf(MaximumDemandValue));
        } else {
            if (etMaximumDemandValue.getText().toString() == null || etMaximumDemandValue.getText().toString().trim().equalsIgnoreCase("")) {
                MaximumDemandValue = 10;  // default value
                etMaximumDemandValue.setText(String.valueOf(MaximumDemandValue));

            } else {
                MaximumDemandValue = Integer.parseInt(etMaximumDemandValue.getText().toString().trim());
                etMaximumDemandValue.setText(String.valueOf(MaximumDemandValue));
            }
        }

        // Pushes the pair once even if the user touches nothing, so the singleton holds the values
        // shown on screen.
        SmartMeter.getInstance().setmRestaurantOnboardingDataAvoidPenalties(avoidPenalties,MaximumDemandValue);

        maximumDemandWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Non-empty text is parsed and pushed with the current switch state; typing "40"
                // stores 40.
                if (etMaximumDemandValue.getText().toString() != null && !etMaximumDemandValue.getText().toString().trim().equalsIgnoreCase("")) {
                    MaximumDemandValue = Integer.parseInt(etMaximumDemandValue.getText().toString().trim());
                    SmartMeter.getInstance().setmRestaurantOnboardingDataAvoidPenalties(avoidPenalties,MaximumDemandValue);

                } else {
                    // Clearing the box shows a toast and pushes 10. The box is not refilled, so it
                    // stays empty while the singleton holds 10.
                    Toast.makeText(getActivity(), "Maximum Demand Value cannot be empty", Toast.LENGTH_SHORT).show();
                    MaximumDemandValue = 10;
                    SmartMeter.getInstance().setmRestaurantOnboardingDataAvoidPenalties(avoidPenalties,MaximumDemandValue);

                }
            }
        };
        // Attached only after the setText calls above, so restoring the box does not run the
        // watcher.
        etMaximumDemandValue.addTextChangedListener(maximumDemandWatcher);
    }


}
