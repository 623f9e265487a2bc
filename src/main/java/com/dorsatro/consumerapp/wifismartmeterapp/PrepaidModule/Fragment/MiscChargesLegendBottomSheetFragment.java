/*
 * Shows a bottom sheet with a fixed heading and description about miscellaneous charges deducted
 * from the energy wallet. onCreateView inflates the same layout as the CAM legend, then
 * onViewCreated calls initView to fill its two text views. No arguments are read, so a recreated
 * sheet shows the same text.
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

public class MiscChargesLegendBottomSheetFragment extends BottomSheetDialogFragment {
    CustomAppTextViewMedium tvHeading, tvDescription;
    View fragment_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must keep the tvHeading and tvDescription ids, because initView looks up
        // both.
        fragment_view=inflater.inflate(R.layout.bottom_sheet_cam_icon_legend, container,false);
        return fragment_view;
    }

    /**
     * Both texts are constants and are set on every view creation, so nothing else has to be
     * restored.
     */
    private void initView(View view) {
        tvHeading=view.findViewById(R.id.tvHeading);
        tvDescription=view.findViewById(R.id.tvDescription);

        tvHeading.setText("Miscellaneous Charges");
        tvDescription.setText("Miscellaneous service amount deduction are the amount deducted from your energy wallet for miscellaneous services (ex: plumbing,electrician visit etc) provided .");
    }
}
