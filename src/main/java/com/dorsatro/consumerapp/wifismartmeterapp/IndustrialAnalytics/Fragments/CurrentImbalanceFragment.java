/*
 * Shows how unevenly current is spread across phases. onActivityCreated decodes a CurrentImbalance
 * from the JSON string in the fragment arguments, then shows either a balanced statement or a
 * numbered list of possible causes. It then draws a pie chart with one slice per reported phase.
 * Views are looked up through the hosting activity after onCreateView has inflated this fragment's
 * layout. Lifecycle callbacks report the screen to UtilFunctions.EventLogging.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.ActualImbalance;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.CurrentImbalance;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextView;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.util.ArrayList;
import java.util.List;

public class CurrentImbalanceFragment extends Fragment {

    private PieChart mPieChartForCurrentImbalance;
    /**
     * Set from the arguments in onActivityCreated and read again by PieChartForCurrentImbalance,
     * so the chart must be built after parsing.
     */
    private CurrentImbalance currentImbalance;
    private LinearLayout mPossibleCauses;

    CustomAppTextView mBalancedPhaseStatement;

    /**
     * Slice colours are picked by entry position in the imbalance list. With five colours here, a
     * sixth entry would index past the array and throw.
     */
    public static final int[] Colors = {

            Color.rgb(202, 6, 6),
            Color.rgb(254, 180, 39),
            Color.rgb(8, 23, 151),
            Color.rgb(66, 0, 128),
            Color.rgb(128, 0, 52),
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // true on resume, and false on pause, stop and destroy, so a full teardown logs false
        // three times.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Current_Imbalance_Fragment), null, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Current_Imbalance_Fragment), null, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Current_Imbalance_Fragment), null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Current_Imbalance_Fragment), null, false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.current_imbalance_grinding_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        Gson gson = new Gson();
        // The arguments must carry the JSON under the key json. Without an arguments bundle the
        // getString call throws, and a null string makes Gson return null, which then fails at
        // getActualImbalance.
        String json = bundle.getString("json");
        currentImbalance = gson.fromJson(json, CurrentImbalance.class);

        // Searched in the activity's view hierarchy, which by this point includes this fragment's
        // inflated layout.
        mPossibleCauses = (LinearLayout) getActivity().findViewById(R.id.ll_possible_causes);
        mBalancedPhaseStatement = (CustomAppTextView) getActivity().findViewById(R.id.ctv_phase_balanced_statement);

        List<ActualImbalance> imbalanceList = currentImbalance.getActualImbalance();

        // The first three entries are taken as R, Y and B, in that order; fewer than three throws.
        double valueR = imbalanceList.get(0).getValue();
        double valueY = imbalanceList.get(1).getValue();
        double valueB = imbalanceList.get(2).getValue();

        // Phases within 3 of each other count as balanced
        if (Math.abs(valueR - valueY) <= 3 && Math.abs(valueY - valueB) <= 3 && Math.abs(valueR - valueB) <= 3) {
            mPossibleCauses.setVisibility(View.GONE);
            mBalancedPhaseStatement.setVisibility(View.VISIBLE);
        } else {
            // Example: R 10, Y 12 and B 14 differ by 2, 2 and 4. The R-B gap exceeds 3, so this
            // branch runs and the causes are listed.
            mBalancedPhaseStatement.setVisibility(View.GONE);
            mPossibleCauses.setVisibility(View.VISIBLE);

            List<String> possibleCause = currentImbalance.getPossibleCause();
            // Large screens get 25sp text with 15px margins on every side. All other sizes get
            // 17sp text with a 20px top margin and 10px elsewhere.
            if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                for (int i=0; i < possibleCause.size(); i++) {
                    CustomAppTextView custCause = new CustomAppTextView(getContext());
                    custCause.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    // Causes are numbered from 1, so the first becomes "1. " followed by its text.
                    custCause.setText(String.valueOf((i + 1) + ". " + possibleCause.get(i)));
                    LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layParam.setMargins(15, 15, 15, 15);
                    // Each cause is appended after any children the layout already holds.
                    mPossibleCauses.addView(custCause, layParam);
                }
            } else {
                for (int i=0; i < possibleCause.size(); i++) {
                    CustomAppTextView custCause = new CustomAppTextView(getContext());
                    custCause.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                    custCause.setText(String.valueOf((i + 1) + ". " + possibleCause.get(i)));
                    LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layParam.setMargins(10, 20, 10, 10);
                    mPossibleCauses.addView(custCause, layParam);
                }
            }

        }
        // The chart is built whichever branch ran, after the cause section is settled.
        initView();
    }

    private void initView() {
        PieChartForCurrentImbalance();
    }


    /**
     * Builds one slice per ActualImbalance entry. Each slice is labelled with its phase plus
     * "-phase" (a phase R gives R-phase), sized by getValue and coloured from Colors at the same
     * position.
     */
    private void PieChartForCurrentImbalance() {

        mPieChartForCurrentImbalance = (PieChart) getActivity().findViewById(R.id.PieChartForCurrentImbalance);

        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Integer> pieColorList = new ArrayList<>();

        int yValueSeriesIndex = 0;

        List<ActualImbalance> actualImbalance = currentImbalance.getActualImbalance();

        for(int i = 0; i < actualImbalance.size(); i++) {
            xVals.add(actualImbalance.get(i).getPhase()+"-phase");
            Log.d("az", "Phase :"+actualImbalance.get(i).getPhase());

            yVals.add(new Entry((float) actualImbalance.get(i).getValue(), yValueSeriesIndex));
            // add(index, element) at the current end is a plain append, which keeps colour i
            // paired with entry i.
            pieColorList.add(yValueSeriesIndex, Colors[i]);
            yValueSeriesIndex++;
        }



        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        pieDataSet.setDrawValues(true);
        pieDataSet.setSliceSpace(2);
        pieDataSet.setSelectionShift(10f);
        pieDataSet.setColors(pieColorList);
        pieDataSet.setDrawValues(true);

        // Labels and entries are filled in the same loop, so they stay aligned by position.
        PieData pieData = new PieData(xVals, pieDataSet);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        // This later call overrides the 11f size, so slice values are shown at 15.
        pieData.setValueTextSize(15f);

        mPieChartForCurrentImbalance.setData(pieData);
        mPieChartForCurrentImbalance.setDescription(null);
        // With percentages off, the slices show the raw imbalance values.
        mPieChartForCurrentImbalance.setUsePercentValues(false);

        mPieChartForCurrentImbalance.setRotationEnabled(true);
        mPieChartForCurrentImbalance.highlightValues(null);

        // The first slice starts at 225 degrees. Rotation stays enabled, so the user can still
        // turn the chart.
        mPieChartForCurrentImbalance.setRotationAngle(225);

        mPieChartForCurrentImbalance.setCenterTextTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/neo_sans_bold.ttf"));



        mPieChartForCurrentImbalance.setDrawSliceText(true);
        // With the hole and centre text disabled, the centre typeface, colour and size set nearby
        // have no visible effect.
        mPieChartForCurrentImbalance.setDrawHoleEnabled(false);
        mPieChartForCurrentImbalance.setDrawCenterText(false);
        mPieChartForCurrentImbalance.setCenterTextColor(Color.parseColor("#666666"));
        mPieChartForCurrentImbalance.setCenterTextSize(18);
        mPieChartForCurrentImbalance.setDrawCenterText(false);
        mPieChartForCurrentImbalance.setNoDataText("");


        mPieChartForCurrentImbalance.invalidate();

        Legend l = mPieChartForCurrentImbalance.getLegend();

        // The legend sits centred below the chart and lists the phase labels built in the loop.
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setTextSize(20f);
        l.setStackSpace(40);
        l.setEnabled(true);
    }
}
