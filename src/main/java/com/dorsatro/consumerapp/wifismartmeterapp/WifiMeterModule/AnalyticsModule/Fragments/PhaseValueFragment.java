/*
 * Shows a fixed layout and reports a start analytics event on each resume, then one end event
 * afterwards, with no event parameters. The startLogged flag, shared by the four lifecycle
 * callbacks, pairs each start with a single end. It is set after the start is logged and cleared
 * by whichever of pause, stop or destroy comes first.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class PhaseValueFragment extends Fragment {

    /**
     * True between a logged start event and the first end event after it. It starts false, so an
     * end is never logged before any start.
     */
    private boolean startLogged = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_smartmeter_phase_value_fragment_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Phase_Value_Fragment),null,true);
        // Set on every resume, so after a pause and a later resume the next pause again logs an
        // end event.
        startLogged = true;
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, stop and destroy each report the end event, but only the first of them after a
        // start event reports it.
        if (!startLogged) return;
        startLogged = false;
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Phase_Value_Fragment),null,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!startLogged) return;
        startLogged = false;
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Phase_Value_Fragment),null,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!startLogged) return;
        startLogged = false;
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Phase_Value_Fragment),null,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
    }
}
