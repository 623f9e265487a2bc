/*
 * Shows a bottom sheet that explains a wallet deduction, using a heading and description chosen
 * from a label, a real-estate flag and optional custom text. The constructor stores the three
 * strings in the fragment arguments, and onCreate reads them back. onCreateView inflates the
 * layout, then onViewCreated calls initView to set the texts. In initView a non-empty label
 * selects the CAM wording over the maintenance wording, and a real-estate flag of "true" overrides
 * both with the daily deduction text.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class CAMLegendBottomSheetFragment extends BottomSheetDialogFragment {
    CustomAppTextViewMedium tvHeading, tvDescription;
    View fragment_view;
    String CAM_Label;
    String is_real_estate;
    /**
     * Default description, shown whenever the argument is null or empty.
     */
    String daily_deduction_content="Daily deduction charges are fixed charges that are deducted daily from you recharge wallet for maintenance and other activity as mentioned by the authority.";

    /**
     * When Android recreates the fragment it uses this constructor and restores the saved
     * arguments bundle, which then supplies the values read in onCreate.
     */
    public CAMLegendBottomSheetFragment() {
    }

    /**
     * A null or empty daily_deduction_content keeps the built-in default text. The values go into
     * the arguments, so a sheet that Android recreates shows the same text.
     */
    public CAMLegendBottomSheetFragment(String CAM_Label, String is_real_estate, String daily_deduction_content) {
        Bundle args=new Bundle();
        args.putString("CAM_Label",CAM_Label);
        args.putString("is_real_estate",is_real_estate);
        args.putString("daily_deduction_content",daily_deduction_content);
        setArguments(args);
    }

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CAM_Label=getArguments().getString("CAM_Label");
    is_real_estate=getArguments().getString("is_real_estate");
    // The local copy shadows the field, so the field only changes when the argument holds a
    // non-empty value.
    String daily_deduction_content=getArguments().getString("daily_deduction_content");
    if(daily_deduction_content!=null&&!daily_deduction_content.equalsIgnoreCase(""))
        this.daily_deduction_content=daily_deduction_content;
}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view=inflater.inflate(R.layout.bottom_sheet_cam_icon_legend, container,false);
        return fragment_view;
    }

    private void initView(View view) {
        tvHeading=view.findViewById(R.id.tvHeading);
        tvDescription=view.findViewById(R.id.tvDescription);
        // A null or empty label falls through to the maintenance wording.
        if(CAM_Label!=null&&!CAM_Label.equalsIgnoreCase("")) {
            tvHeading.setText("CAM(Common Area Charges)");
            tvDescription.setText("CAM charges include all common expenses(Common area electricity, elevator electricity expenses etc) divided equally among all resident(s)");
        } else {
            tvHeading.setText("Maintenance Charges");
            tvDescription.setText("Maintenance charges include all common expenses(Common area electricity, elevator electricity expenses etc) divided equally among all resident(s)");
        }
        // This check runs last, so it overrides either heading. It matches "true" ignoring case,
        // so "TRUE" gives Daily Deduction but "yes" does not.
        if(is_real_estate!=null&&is_real_estate.equalsIgnoreCase("true")){
            tvHeading.setText("Daily Deduction");
            tvDescription.setText(daily_deduction_content);
        }
    }
}
