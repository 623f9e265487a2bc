/*
 * Lets the user enter an electricity budget and stores it in the SmartMeter singleton's restaurant
 * onboarding data. initView runs on every resume and fills the box from a field that outlives the
 * view, or with 10000 when both are empty. It then pushes that value once and attaches a text
 * watcher that pushes each edit. An emptied box shows a toast and falls back to 10000.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

/**
 * Built with a Context that is used for the empty-budget toast. onCreate sets it to the host, so a
 * page that Android recreates through the no-argument constructor has one too. The lint check for
 * a fragment with a non-default constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public  class BudgetingFragment extends Fragment {

    /**
     * Used only for the empty-budget toast. onCreate replaces whatever the constructor stored with
     * the host context.
     */
    private Context mContext;

    private EditText etElectricityBudget;
    /**
     * Zero means there is no budget yet; initView then reads the box or uses 10000.
     */
    private int ElectricityBudget = 0;

    public BudgetingFragment() {
    }

    public BudgetingFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the host once the fragment is attached, so both constructors end up with the
        // same context.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restro_onboarding_budgeting, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All view setup happens in initView, each time the page resumes.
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
        etElectricityBudget = getView().findViewById(R.id.etElectricityBudget);

        // A positive saved budget is written into the box. Otherwise an empty box gets 10000, and
        // a filled one is parsed without being written back; " 500 " sets the budget to 500 while
        // the box keeps its spaces.
        if (ElectricityBudget > 0.0) {
            etElectricityBudget.setText(String.valueOf(ElectricityBudget));
        } else {
            if (etElectricityBudget.getText().toString() == null || etElectricityBudget.getText().toString().trim().equalsIgnoreCase("")) {
                ElectricityBudget = 10000;
                etElectricityBudget.setText(String.valueOf(ElectricityBudget));

            } else {
                ElectricityBudget = Integer.parseInt(etElectricityBudget.getText().toString().trim());
            }
        }
        // Pushed once before any edit, so the singleton holds the starting budget.
        SmartMeter.getInstance().setmRestaurantOnboardingDataBudget(ElectricityBudget);

        // Added after the setText calls above, so restoring the box does not run this watcher.
        etElectricityBudget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the empty check, so a box holding only spaces counts
                // as empty. Typing "2500" stores 2500.
                if (etElectricityBudget.getText().toString().trim() != null && !etElectricityBudget.getText().toString().trim().equalsIgnoreCase("")) {
                    ElectricityBudget = Integer.parseInt(etElectricityBudget.getText().toString().trim());
                    SmartMeter.getInstance().setmRestaurantOnboardingDataBudget(ElectricityBudget);
                } else {
                    // The box is not refilled, so it stays empty while the singleton holds 10000.
                    Toast.makeText(mContext, "Budget cannot be empty", Toast.LENGTH_SHORT).show();
                    ElectricityBudget = 10000;
                    SmartMeter.getInstance().setmRestaurantOnboardingDataBudget(ElectricityBudget);

                }
            }
        });
    }

}
