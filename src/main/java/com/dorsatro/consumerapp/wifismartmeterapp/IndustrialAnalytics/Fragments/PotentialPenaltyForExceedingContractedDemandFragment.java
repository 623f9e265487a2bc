/*
 * Shows a contracted-demand label with a fixed value and a twelve-month bar chart whose bar
 * heights are drawn at random each time the chart is built. Once the activity exists,
 * onActivityCreated calls initView, which looks up both views, sets the label and then calls
 * initTODSavingBarGraph. That method pairs month-name labels with a single data set, and the
 * data-set builder also styles the chart's axes, so the chart field must be assigned first. The
 * lifecycle callbacks report the screen to UtilFunctions.EventLogging, passing true on resume and
 * false on pause, stop and destroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomTextViewDINMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class PotentialPenaltyForExceedingContractedDemandFragment  extends Fragment{

    /**
     * Assigned in initView and used by both the chart builder and the data-set builder; it is null
     * until onActivityCreated has run.
     */
    private BarChart mPotentialPenaltyForExceedingContractedDemand;
    private CustomTextViewDINMedium mContractedXDemand;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the views are later found through the
        // activity, which works only once this layout sits in the activity's view hierarchy.
        return inflater.inflate(R.layout.fragment_potential_penalty_for_exceeding_contracted_demand, container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lookups inside go through getActivity().findViewById, so they depend on the
        // fragment's view already being in the activity's hierarchy, which holds by the time
        // onActivityCreated runs.
        initView();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name with true when the fragment becomes visible; the pause, stop and
        // destroy callbacks below send the same name with false.
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_Potential_Penalty_For_Exceeding_Contracted_Demand_Fragment),null,true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_Potential_Penalty_For_Exceeding_Contracted_Demand_Fragment),null,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_Potential_Penalty_For_Exceeding_Contracted_Demand_Fragment),null,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Industrial_Potential_Penalty_For_Exceeding_Contracted_Demand_Fragment),null,false);
    }

    private void initView() {
        mPotentialPenaltyForExceedingContractedDemand = (BarChart) getActivity().findViewById(R.id.bc_potential_penalty_for_exceeding_contracted_demand);
        mContractedXDemand =  (CustomTextViewDINMedium) getActivity().findViewById(R.id.dmtv_contracted_demand);
        // Html.fromHtml turns the tags into styled spans, so the demand value after the colon is
        // shown in bold; the value is part of the string and is not read from any data.
        mContractedXDemand.setText(Html.fromHtml("<font>Contracted Demand :" + "<font color='#333333'>" + "<font color='#000000'>" + "<b>" + "15 kVA"+"</b></font>"));
        // Must come after the field assignments above, because the data-set builder it reaches
        // reads the chart field to style the axes.
        initTODSavingBarGraph();
    }

    private void initTODSavingBarGraph() {
        // Labels and entries line up by position: the entry with x-index i is drawn under label i.
        // Building the data set also configures the axes as a side effect.
        BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
        mPotentialPenaltyForExceedingContractedDemand.setData(data);
        // Both axes animate for 2000 ms; invalidate at the end forces a redraw with the new data
        // and settings.
        mPotentialPenaltyForExceedingContractedDemand.animateXY(2000, 2000);
        mPotentialPenaltyForExceedingContractedDemand.getLegend().setEnabled(false);
        mPotentialPenaltyForExceedingContractedDemand.setDescription("");
        mPotentialPenaltyForExceedingContractedDemand.setBackgroundColor(Color.parseColor("#ffffff"));
        mPotentialPenaltyForExceedingContractedDemand.setDrawMarkerViews(true);
        mPotentialPenaltyForExceedingContractedDemand.setNoDataText("No Analytical Data available");
        mPotentialPenaltyForExceedingContractedDemand.invalidate();
    }
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();
        // Counts 1 to 12 and subtracts one, so indexes 0 to 11 are read; getMonths returns a
        // thirteenth, empty entry that this bound leaves out. Names follow the default locale,
        // e.g. index 0 gives January in English.
        for (int i = 1; i <= 12; i++) {
            xAxis.add(new DateFormatSymbols().getMonths()[i - 1]);
        }
        return xAxis;
    }

    public ArrayList<BarDataSet> getDataSetForBarGraph() {
        Calendar calendar = Calendar.getInstance();
        int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("Number of days in current month is : " + numDays);
        ArrayList<BarEntry> BarEntry = new ArrayList<>();
        // One bar per month, with x-index 0 to 11 matching the labels. Math.random() lies in [0,
        // 1), so each value is 2500 plus up to just under 7500, truncated to an int from 2500 to
        // 9999; e.g. 0.4 gives 3000 + 2500 = 5500.
        for (int i = 0; i < 12; i++) {
            int fixedValue = 2500;
            int randomNumber = 7500;
            int value = (int) ((Math.random() * randomNumber) + fixedValue);
            BarEntry.add(new BarEntry(value, i));
        }
        BarDataSet barDataSet = new BarDataSet(BarEntry, "");
        // The bar space is a percentage of each slot, so 60 leaves the bars narrow.
        barDataSet.setBarSpacePercent(60);
        barDataSet.setValueTextSize(15f);
        barDataSet.setValueTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
        barDataSet.setValueTextColor(Color.parseColor("#000000"));
        // Value labels are turned off, so the text size, typeface and color set above only show if
        // this is turned back on.
        barDataSet.setDrawValues(false);
        barDataSet.setColor(Color.parseColor("#E13C26"));
        barDataSet.setBarShadowColor(Color.parseColor("#f5f5f5"));
        // From here on the method styles the chart itself rather than the data set: a bottom x
        // axis without grid lines, a left y axis with light grid lines, and no right axis.
        XAxis xl = mPotentialPenaltyForExceedingContractedDemand.getXAxis();
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextColor(Color.parseColor("#929292"));
        xl.setTextSize(12f);
        YAxis leftAxis = mPotentialPenaltyForExceedingContractedDemand.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextColor(Color.parseColor("#929292"));
        leftAxis.setTextSize(10f);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#E4E4E4"));
        mPotentialPenaltyForExceedingContractedDemand.getAxisRight().setEnabled(false);
        mPotentialPenaltyForExceedingContractedDemand.getAxisRight().setDrawLabels(false);
        mPotentialPenaltyForExceedingContractedDemand.getAxisLeft().setDrawLabels(true);
        mPotentialPenaltyForExceedingContractedDemand.setDrawGridBackground(false);
        mPotentialPenaltyForExceedingContractedDemand.setBackgroundColor(Color.rgb(255, 255, 255));
        // Draws the shadow color set on the data set behind each bar.
        mPotentialPenaltyForExceedingContractedDemand.setDrawBarShadow(true);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        return dataSets;
    }
}
