/*
 * Displays one bill-analysis notes string in a bottom sheet under a fixed heading. The constructor
 * that takes the notes stores them as an argument. onCreate copies the argument into the Notes
 * field, and initView, called from onViewCreated, writes the heading and the notes into the
 * layout's two text views. Null or zero-length notes are replaced by a placeholder message.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * This bottom sheet shows a single notes string passed in at construction and kept in its
 * arguments, so a sheet that Android recreates shows the same notes.
 */
public class BillAnalysisNotesBottomSheetFragment extends BottomSheetDialogFragment {


    View fragment_view;
    CustomAppTextViewMedium tvHeading, tvDescription;
    String Notes;


    /**
     * Lets the framework create the sheet again; the recreated instance gets its saved arguments
     * back.
     */
    public BillAnalysisNotesBottomSheetFragment() {
    }

    public BillAnalysisNotesBottomSheetFragment(String Notes) {
        Bundle args = new Bundle();
        args.putString("Notes", Notes);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onViewCreated, so Notes is already set when
        // initView reads it.
        Notes = getArguments().getString("Notes");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is shared with another sheet; only its tvHeading and tvDescription views are
        // used here.
        fragment_view = inflater.inflate(R.layout.bottom_sheet_cam_icon_legend, container, false);
        return fragment_view;
    }

    private void initView(View view) {

        tvHeading = view.findViewById(R.id.tvHeading);
        tvDescription = view.findViewById(R.id.tvDescription);

        tvHeading.setText("Bill Analysis Notes");
        if (Notes == null || Notes.equalsIgnoreCase("")) {
            tvDescription.setText("No Notes available ...");
        } else {
            tvDescription.setText(Notes);

        }


    }


}
