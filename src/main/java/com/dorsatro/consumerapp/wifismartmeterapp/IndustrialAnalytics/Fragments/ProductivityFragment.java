/*
 * Renders a productivity screen from a JSON string passed in the fragment's arguments.
 * onActivityCreated parses it with Gson into a Productivity, fills a machine-utilization figure
 * and a month-over-month change indicator, then calls initView, which wires an info icon and draws
 * two pie charts. The parsed object and the month text are kept in fields so the chart builders,
 * called only from initView after parsing, can read them. Views are looked up through the host
 * activity, so this work needs the fragment's layout to be attached first. The pause, resume, stop
 * and destroy callbacks each log the screen name through UtilFunctions.EventLogging.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.AvgHoursPerDay;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.Productivity;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.RsPerMonth;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextView;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.util.ArrayList;
import java.util.List;

public class ProductivityFragment extends Fragment
{

    /**
     * Info icon that opens the explanation dialog; it is assigned in initView.
     */
    ImageView ivMUFExplain;
    /**
     * Parsed payload, set in onActivityCreated before initView runs; both chart builders read
     * their lists from it.
     */
    Productivity productivity;
    PieChart PieChartForAvgHoursPerDayForGrinding;
    PieChart PieChartForRupeesPerMonthForGrinding;
    /**
     * Month text from the arguments, drawn in the centre of both charts.
     */
    String currentMonth;
    private FullScreenDialogFragment dialogFragment;
    /**
     * Taken from the container in onCreateView; initView uses it to build the dialog and casts it
     * to FragmentActivity to reach the support fragment manager.
     */
    Context mContext;

    public ProductivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause is the only callback here that passes true as the last argument; onResume,
        // onStop and onDestroy pass false.
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Industrial_Productivity_Fragment),
                null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Industrial_Productivity_Fragment),
                null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Industrial_Productivity_Fragment),
                null, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Industrial_Productivity_Fragment),
                null, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null here, since getContext is called on it directly.
        mContext = container.getContext();
        return inflater.inflate(R.layout.productivity_grinding_layout, container, false);

    }

    /**
     * Slice colours are picked by list position, so each chart list can hold at most five items; a
     * sixth would make Colors[i] throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] Colors = {
            Color.rgb(254, 180, 39),
            Color.rgb(202, 6, 6),
            Color.rgb(8, 23, 151),
            Color.rgb(66, 0, 128),
            Color.rgb(128, 0, 52)
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects arguments holding a "json" string with the productivity payload and a "month"
        // string for the chart centres.
        Bundle bund = getArguments();
        String response = bund.getString("json");
        currentMonth = bund.getString("month");
        Gson gson = new Gson();
        // Gson maps the JSON fields into Productivity; getMuf, getDevFromLastMonth and the two
        // chart lists are all read from this one object.
        productivity = gson.fromJson(response, Productivity.class);
        Log.d("az", "muf :" + productivity.getMuf());

        CustomAppTextView ctv_muf = (CustomAppTextView) getActivity().findViewById(R.id.ctv_muf);
        CustomAppTextView ctv_change_from_last_month = (CustomAppTextView) getActivity().findViewById(R.id.ctv_change_from_last_month);
        ImageView iv_inc_dec = (ImageView) getActivity().findViewById(R.id.iv_inc_dec);
        ctv_muf.setText(String.valueOf(productivity.getMuf()));

        // Zero and positive changes share the green colour, and only zero hides the arrow.
        // Example: 4 shows green "4%" with the up icon, 0 shows green "0%" with no icon, and -3
        // shows red "-3%" with the down arrow.
        if (productivity.getDevFromLastMonth() >= 0) {
            ctv_change_from_last_month.setTextColor(Color.parseColor("#008000"));
            ctv_change_from_last_month.setText(String.valueOf(productivity.getDevFromLastMonth()) + "%");
            if (productivity.getDevFromLastMonth() == 0) {
                iv_inc_dec.setVisibility(View.GONE);
            } else {
                iv_inc_dec.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_positive_icon));
            }
        } else {
            iv_inc_dec.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp));
            ctv_change_from_last_month.setTextColor(Color.parseColor("#DF3D26"));
            ctv_change_from_last_month.setText(String.valueOf(productivity.getDevFromLastMonth()) + "%");
        }
        // initView runs last because the chart builders read productivity and currentMonth, which
        // are set above.
        initView();
    }

    private void initView() {
        ivMUFExplain = (ImageView) getActivity().findViewById(R.id.ivMUFExplain);

        // Each tap builds a new full-screen dialog whose content is MUFExplanationFragment with an
        // empty bundle; no confirm button or listeners are attached, so it only shows the
        // explanation.
        ivMUFExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                dialogFragment = new FullScreenDialogFragment.Builder(mContext)
                        .setTitle("Machine Utilization Factor")
                        .setConfirmButton(null)
                        .setOnConfirmListener(null).setOnDiscardListener(null)
                        .setContent(MUFExplanationFragment.class, bundle)
                        .build();
                dialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), "dialog");

            }
        });


        PieChartForAvgHoursPerDayForVMC();
        PieChartForRupeesPerMonthForVMC();
    }


    /**
     * Builds one slice per AvgHoursPerDay item: its type becomes the label and its value the slice
     * size. Label, entry and colour are kept at the same index so the chart can pair them.
     */
    private void PieChartForAvgHoursPerDayForVMC() {

        PieChartForAvgHoursPerDayForGrinding = (PieChart) getActivity().findViewById(R.id.PieChartForAvgHoursPerDayForGrinding);
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> PieEntryLabels = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<>();


        List<AvgHoursPerDay> avgHoursPerDays = productivity.getAvgHoursPerDay();
        int count = 0;
        for (int i = 0; i < avgHoursPerDays.size(); i++
                ) {
            AvgHoursPerDay item = avgHoursPerDays.get(i);
            PieEntryLabels.add(item.getType());
            // count always equals i, so each entry's x-index points at the label just added to
            // PieEntryLabels.
            entries.add(new Entry((float) item.getValue(), count));
            colors.add(count, Colors[i]);
            count++;
        }


        PieDataSet dataset = new PieDataSet(entries, "");
        dataset.setDrawValues(true);
        dataset.setSliceSpace(2);
        dataset.setSelectionShift(10);
        dataset.setColors(colors);
        dataset.setDrawValues(true);

        // PieData takes the label list alongside the data set and matches labels to entries by
        // that x-index.
        PieData data = new PieData(PieEntryLabels, dataset);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // This later call replaces the 11f size, so values draw at 15f in white.
        data.setValueTextSize(15f);

        PieChartForAvgHoursPerDayForGrinding.setData(data);

        PieChartForAvgHoursPerDayForGrinding.setDescription(null);
        // Slices show raw values, not percentages. Slice labels are turned off, so the legend
        // below the chart carries the type names while the centre shows currentMonth.
        PieChartForAvgHoursPerDayForGrinding.setUsePercentValues(false);
        PieChartForAvgHoursPerDayForGrinding.setRotationEnabled(true);
        PieChartForAvgHoursPerDayForGrinding.highlightValues(null);
        // Drawing starts at 225 degrees, and the user may spin the chart by touch.
        PieChartForAvgHoursPerDayForGrinding.setRotationAngle(225);
        // Loads the font from the app assets on each call; createFromAsset fails if no font exists
        // at this path.
        PieChartForAvgHoursPerDayForGrinding.setCenterTextTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/neo_sans_bold.ttf"));
        PieChartForAvgHoursPerDayForGrinding.setDrawSliceText(false);
        PieChartForAvgHoursPerDayForGrinding.setDrawCenterText(true);
        PieChartForAvgHoursPerDayForGrinding.setCenterText(currentMonth);
        PieChartForAvgHoursPerDayForGrinding.setCenterTextColor(Color.parseColor("#666666"));
        PieChartForAvgHoursPerDayForGrinding.setCenterTextSize(18f);
        PieChartForAvgHoursPerDayForGrinding.setDrawCenterText(true);
        PieChartForAvgHoursPerDayForGrinding.setNoDataText("");
        // Requests a redraw with the data set above.
        PieChartForAvgHoursPerDayForGrinding.invalidate();
        Legend l = PieChartForAvgHoursPerDayForGrinding.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setTextSize(18f);
        l.setStackSpace(10f);
        l.setEnabled(true);
    }
    /**
     * Same steps as the hours chart, but fed from getRsPerMonth and drawn into the second chart
     * view; the same five-colour limit applies to that list.
     */
    private void PieChartForRupeesPerMonthForVMC() {

        PieChartForRupeesPerMonthForGrinding = (PieChart) getActivity().findViewById(R.id.PieChartForRupeesPerMonthForGrinding);
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> PieEntryLabels = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<>();


        List<RsPerMonth> rsPerMonths = productivity.getRsPerMonth();
        int count = 0;
        for (int i = 0; i < rsPerMonths.size(); i++
                ) {
            RsPerMonth item = rsPerMonths.get(i);
            PieEntryLabels.add(item.getType());
            entries.add(new Entry((float) item.getValue(), count));
            colors.add(count, Colors[i]);
            count++;
        }


        PieDataSet dataset = new PieDataSet(entries, "");
        dataset.setDrawValues(true);
        dataset.setSliceSpace(2);
        dataset.setSelectionShift(10);
        dataset.setColors(colors);
        dataset.setDrawValues(true);

        PieData data = new PieData(PieEntryLabels, dataset);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(15f);

        PieChartForRupeesPerMonthForGrinding.setData(data);

        PieChartForRupeesPerMonthForGrinding.setDescription(null);
        PieChartForRupeesPerMonthForGrinding.setUsePercentValues(false);
        PieChartForRupeesPerMonthForGrinding.setRotationEnabled(true);
        PieChartForRupeesPerMonthForGrinding.highlightValues(null);
        PieChartForRupeesPerMonthForGrinding.setRotationAngle(225);
        PieChartForRupeesPerMonthForGrinding.setCenterTextTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/neo_sans_bold.ttf"));
        PieChartForRupeesPerMonthForGrinding.setDrawSliceText(false);
        PieChartForRupeesPerMonthForGrinding.setDrawCenterText(true);
        PieChartForRupeesPerMonthForGrinding.setCenterText(currentMonth);
        PieChartForRupeesPerMonthForGrinding.setCenterTextColor(Color.parseColor("#666666"));
        PieChartForRupeesPerMonthForGrinding.setCenterTextSize(18f);
        PieChartForRupeesPerMonthForGrinding.setDrawCenterText(true);
        PieChartForRupeesPerMonthForGrinding.setNoDataText("");
        PieChartForRupeesPerMonthForGrinding.invalidate();
        Legend l = PieChartForRupeesPerMonthForGrinding.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setStackSpace(10f);
        l.setTextSize(18f);
        l.setEnabled(true);
    }
}
