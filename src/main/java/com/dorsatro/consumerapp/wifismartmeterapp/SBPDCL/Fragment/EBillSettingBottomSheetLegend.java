/*
 * Shows a bottom sheet with one checkbox that reflects the current e-bill choice and lets the user
 * change it. The constructor stores the choice in the fragment arguments, and onCreate reads it
 * back into response. initView runs from onViewCreated and uses response to set the checkbox and
 * its hint text. Changes go to the hosting activity through EBillBottomSheetLegend.EBillSelection,
 * so the activity must implement that interface.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class EBillSettingBottomSheetLegend extends BottomSheetDialogFragment {
    View fragment_view;
    CheckBox cvResponse;
    CustomAppTextViewMedium tvDescription;
    String response;

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, and then
     * restores the saved arguments onto it. For that reason onCreate reads response from the
     * arguments and not from a constructor field.
     */
    public EBillSettingBottomSheetLegend() {
    }

    /**
     * response must not be null. It is compared case-insensitively with "yes" and "no". Any other
     * value leaves the checkbox state and description text as the layout defines them. It is kept
     * in the arguments, so a sheet that Android recreates shows the same choice.
     */
    public EBillSettingBottomSheetLegend(String response) {
        Bundle args = new Bundle();
        args.putString("response", response);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read in onCreate so that it is set before onViewCreated calls initView, which
        // depends on it.
        response = getArguments().getString("response");
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view= inflater.inflate(R.layout.bottom_sheet_ebill_setting_legend, container, false);
        return fragment_view;
    }

    private void initView(View view) {
        tvDescription= view.findViewById(R.id.tvDescription);
        cvResponse= view.findViewById(R.id.cbresponse);
        // Example: "YES" or "yes" checks the box and shows the disable hint. "No" clears the box
        // and shows the enable hint.
        if(response.equalsIgnoreCase("yes")){
            cvResponse.setChecked(true);
            tvDescription.setText("Uncheck to disable E-billing of electricity bill.");
        } else if(response.equalsIgnoreCase("no")){
            cvResponse.setChecked(false);
            tvDescription.setText("Check to enable E-billing of electricity bill.");
        }
        // The listener is attached only after the initial setChecked, so setting the starting
        // state does not fire it. Only a user toggle reports, sending "Yes" when checked and "No"
        // when unchecked, and then the sheet dismisses.
        cvResponse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    //Yes Is selected for E-Bill
                    ((EBillBottomSheetLegend.EBillSelection) getActivity()).OptionSelected("Yes");
                    dismiss();
                } else{
                    //No Is selected for E-Bill
                    ((EBillBottomSheetLegend.EBillSelection) getActivity()).OptionSelected("No");
                    dismiss();
                }
            }
        });
    }
}
