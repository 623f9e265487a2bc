/*
 * Shows a bottom sheet with a next-time option and a proceed-now option, and reports the choice to
 * the hosting activity through optionSelected by passing 0 or 1. The layout is inflated in
 * onCreateView, and its rows and buttons are wired in onViewCreated. Every callback casts
 * getActivity(), so the host must implement the interface. Dismissing the sheet also reports 0.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class CheckApplianceConsumptionFragment extends BottomSheetDialogFragment {
    /**
     * Kept from onCreateView so onViewCreated can look up child views; it is the same view passed
     * to onViewCreated.
     */
    View fragment_view;
    private LinearLayout llNextTime,llProceedNow;
    private Button btNextTime,btProceedNow;
    /**
     * Host contract: 0 means next time and 1 means proceed now; the fragment keeps no listener
     * reference of its own and casts the activity on each event.
     */
    public interface optionSelected{
        void onOptionSelected(int option);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragment_view = inflater.inflate(R.layout.bottom_sheet_appliance_snapshot, container,false);
        return fragment_view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row and the button get identical listeners, so a tap on either area delivers the
        // same option.
        llNextTime = (LinearLayout) fragment_view.findViewById(R.id.llNextTime);
        btNextTime= (Button) fragment_view.findViewById(R.id.btNextTime);
        llNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((optionSelected) getActivity()).onOptionSelected(0);
            }
        });
        btNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((optionSelected) getActivity()).onOptionSelected(0);
            }
        });

        llProceedNow=(LinearLayout) fragment_view.findViewById(R.id.llProcessNow);
        btProceedNow=(Button)fragment_view.findViewById(R.id.btProcessNow);
        llProceedNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((optionSelected) getActivity()).onOptionSelected(1);
            }
        });
        btProceedNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((optionSelected) getActivity()).onOptionSelected(1);
            }
        });

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on any close, including one that follows a click, so a single showing can deliver 1
        // and then 0 in that order.
        super.onDismiss(dialog);
        ((optionSelected) getActivity()).onOptionSelected(0);
    }
}
