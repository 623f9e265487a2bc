/*
 * Full-screen dialog page that explains MUF by inflating a fixed layout. It implements the dialog
 * content callbacks without acting on them. Like the other analytics fragments, it logs a screen
 * event with true on resume and false on pause, stop and destroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogContent;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogController;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class MUFExplanationFragment extends Fragment implements FullScreenDialogContent {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.muf_explanation_layout, container, false);
    }

    /**
     * Left empty because the page has no controls that need the dialog controller.
     */
    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {

    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialogController) {
        return false;
    }

    @Override
    public boolean onDiscardClick(FullScreenDialogController dialogController) {
        return false;
    }

    @Override
    public boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialogController) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only this hook passes true; the three hooks below log the same event with false.
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_MUF_Explanation_Fragment),null,true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_MUF_Explanation_Fragment),null,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_MUF_Explanation_Fragment),null,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_MUF_Explanation_Fragment),null,false);
    }
}
