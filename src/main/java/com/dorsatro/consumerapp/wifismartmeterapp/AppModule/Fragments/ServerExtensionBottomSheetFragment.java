/*
 * Shows a bottom sheet with a text field prefilled with the production URL taken from the
 * SmartMeter singleton, plus a continue button. onCreateView inflates the layout. onViewCreated
 * then runs initView, which looks up the child views and fills the field, so that step always runs
 * after inflation. The continue button gets a click listener there as well.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public class ServerExtensionBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Root view returned from onCreateView; initView works on the view handed to onViewCreated.
     */
    View fragment_view;
    EditText etServerExtension;
    LinearLayout llContinue;
    Button btContinue;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView, so findViewById in initView sees the inflated layout.
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Not attached here; the dialog fragment places the returned view itself.
        fragment_view = inflater.inflate(R.layout.bottom_sheet_server_extension, container, false);
        return fragment_view;

    }

    private void initView(View view) {

        etServerExtension = view.findViewById(R.id.etServerExtension);
        llContinue = view.findViewById(R.id.llContinue);
        btContinue = view.findViewById(R.id.btContinue);


        // The field starts with the current production URL so the user edits the existing value
        // rather than typing it from scratch.
        String url = SmartMeter.getInstance().getProductionURL();
        etServerExtension.setText(url);


        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


}
