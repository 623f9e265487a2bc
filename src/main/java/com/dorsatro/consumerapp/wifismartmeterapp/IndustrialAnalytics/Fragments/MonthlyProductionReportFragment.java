/*
 * Shows the monthly production report tab of the grinding analytics: actual and potential MUF
 * percentage, power cost and production units side by side. onActivityCreated turns the "json"
 * argument, which GrindingFragment fills from the response's monthly report section, back into a
 * MonthlyProductionReport. It then writes six text views. The lifecycle hooks only log screen
 * events, with true on resume and false on pause, stop and destroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.MonthlyProductionReport;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextView;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class MonthlyProductionReportFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Monthly_Production_Fragment), null, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Monthly_Production_Fragment), null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Monthly_Production_Fragment), null, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Monthly_Production_Fragment), null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.monthly_production_report_grinding_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Gson gson = new Gson();
        // Precondition: the arguments carry a "json" string whose actual and potential sections
        // are both present, since each is dereferenced below.
        MonthlyProductionReport monthlyProductionReport = gson.fromJson(getArguments().getString("json"), MonthlyProductionReport.class);
        // These views are looked up through the activity, so this fragment's layout must already
        // be attached, which holds by onActivityCreated.
        CustomAppTextView actual_muf_ctv = (CustomAppTextView) getActivity().findViewById(R.id.ctv_actual_muf);
        CustomAppTextView actual_power_cost_ctv = (CustomAppTextView) getActivity().findViewById(R.id.ctv_actual_power_cost);
        CustomAppTextView actual_production_unit_ctv = (CustomAppTextView) getActivity().findViewById(R.id.ctv_actual_production_unit);
        CustomAppTextView potential_muf_ctv = (CustomAppTextView) getActivity().findViewById(R.id.ctv_potential_muf);
        CustomAppTextView potential_power_cost_ctv = (CustomAppTextView) getActivity().findViewById(R.id.ctv_potential_power_cost);
        CustomAppTextView potential_production_unit_ctv = (CustomAppTextView) getActivity().findViewById(R.id.ctv_potential_production_unit);
        // The stored fraction is turned into a percentage and rounded to four decimals. For
        // example, 0.0123456 becomes 1.23456, then 12345.6 is rounded to 12346, and dividing by
        // 10000 shows "1.2346%".
        actual_muf_ctv.setText(String.valueOf(Math.round((monthlyProductionReport.getActual().getMufPercent()) * 100 * 10000) / (double) 10000 + "%"));
        // Power costs are shown with the rupee sign followed by the value exactly as stored.
        actual_power_cost_ctv.setText("\u20B9 " + monthlyProductionReport.getActual().getPowerCost());
        actual_production_unit_ctv.setText(monthlyProductionReport.getActual().getProdUnit());
        // The potential MUF is shown as stored, with no scaling by 100 or rounding, unlike the
        // actual value above.
        potential_muf_ctv.setText(String.valueOf(monthlyProductionReport.getPotential().getMufPercent() + "%"));
        potential_power_cost_ctv.setText("\u20B9 " + monthlyProductionReport.getPotential().getPowerCost());
        potential_production_unit_ctv.setText(monthlyProductionReport.getPotential().getProdUnit());

    }
}
