/*
 * Offers an onboarding setup step that opens the operational-hours screen matching the consumer
 * category it was given. The category arrives through the constructor, is kept in the fragment's
 * arguments, and is read back in onCreate, before any click can happen. initView runs on each
 * resume and gives the row and the button the same handler, which starts the restaurant or
 * commercial hours activity.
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

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Commercial.Activity.SetupOperationalHoursCommercialActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Activity.SetupOperationalHoursRestaurantActivity;

public class SetupAndCleaningHoursFragment extends Fragment {
    LinearLayout llSetupNow;
    Button btSetupNow;
    /**
     * Set by the caller and kept in the arguments, so a page that Android recreates keeps it. Only
     * "Restaurant" and "Commercial", in any letter case, lead to a screen.
     */
    String ConsumerCategory;

    /**
     * Android uses this constructor when it recreates the page; the category then comes only from
     * the saved arguments.
     */
    public SetupAndCleaningHoursFragment(){
    }

    public SetupAndCleaningHoursFragment(String category){
        Bundle args = new Bundle();
        args.putString("ConsumerCategory", category);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the category here rather than in the constructor works for both constructors,
        // because the arguments are in place before onCreate.
        ConsumerCategory = getArguments().getString("ConsumerCategory");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restro_onboarding_setup_cleaning_hours,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set on every resume. Each call replaces the earlier one, so one tap starts
        // one activity.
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
        llSetupNow = getView().findViewById(R.id.llSetupNow);
        llSetupNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case, so "restaurant" and "RESTAURANT" both open the
                // restaurant screen. Any other value makes the tap do nothing.
                if(ConsumerCategory.equalsIgnoreCase("Restaurant")){
                    Intent intent = new Intent(getActivity(), SetupOperationalHoursRestaurantActivity.class);
                    startActivity(intent);
                }
                else if(ConsumerCategory.equalsIgnoreCase("Commercial")){
                    Intent intent = new Intent(getActivity(), SetupOperationalHoursCommercialActivity.class);
                    startActivity(intent);
                }
            }
        });
        btSetupNow = getView().findViewById(R.id.btSetupNow);
        btSetupNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler repeats the row's handler. A new category has to be added to both,
                // or the two controls will behave differently.
                if(ConsumerCategory.equalsIgnoreCase("Restaurant")){
                    Intent intent = new Intent(getActivity(), SetupOperationalHoursRestaurantActivity.class);
                    startActivity(intent);
                }
                else if(ConsumerCategory.equalsIgnoreCase("Commercial")){
                    Intent intent = new Intent(getActivity(), SetupOperationalHoursCommercialActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
