/*
 * Shows a bottom sheet that asks the user to opt in or not and reports the answer to the hosting
 * activity. onCreateView inflates the layout. onViewCreated then calls initView, which attaches
 * click handlers to four targets. Each handler passes "Yes" or "No" to EBillSelection on the
 * activity and then dismisses the sheet. The host activity must implement EBillSelection, because
 * every click casts getActivity() to it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class EBillBottomSheetLegend extends BottomSheetDialogFragment {
    View fragment_view;
    LinearLayout llOptIn, llNotNow;
    Button btOptIn, btNotNow;

    /**
     * The host activity implements this callback. OptionSelected receives "Yes" or "No" from both
     * e-bill sheets in this package.
     */
    public interface EBillSelection {
        void OptionSelected(String Option);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view= inflater.inflate(R.layout.bottom_sheet_ebill_legend, container, false);
        return fragment_view;
    }

    /**
     * Runs from onViewCreated, after onCreateView has returned the inflated layout, so all four
     * lookups find their views.
     */
    private void initView(View view) {
        llOptIn = view.findViewById(R.id.llOptIn);
        btOptIn = view.findViewById(R.id.btOptIn);
        llNotNow = view.findViewById(R.id.llNotNow);
        btNotNow = view.findViewById(R.id.btNotNow);
        // The row and the button inside it send the same "Yes". A tap anywhere on the row
        // therefore counts as opting in. The handler reports before it dismisses.
        llOptIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EBillSelection) getActivity()).OptionSelected("Yes");
                dismiss();
            }
        });
        btOptIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EBillSelection) getActivity()).OptionSelected("Yes");
                dismiss();
            }
        });
        // Declining follows the same pattern with "No". The sheet keeps no state, so only the
        // activity holds the choice.
        llNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EBillSelection) getActivity()).OptionSelected("No");
                dismiss();
            }
        });
        btNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EBillSelection) getActivity()).OptionSelected("No");
                dismiss();
            }
        });
    }
}
