/*
 * Shows one meter's daily consumption for one month and phase as a stacked bar chart. Each bar is
 * split into before, between and after customer hours, and the screen also shows the
 * customer-hours span and a colour legend. onResume first looks for a breakdown cached in the
 * SmartMeter singleton. If there is none, fetchConsumptionInInterval posts serial, month and phase
 * to the ConsumptionInSlot API, caches the parsed reply in that singleton and calls initView.
 * initView copies the cached breakdown into per-category lists in date order, then builds the
 * chart from the x-label and data-set builders. The stacks, colours and legend rows depend on
 * flags set from the first date's slot names.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.ConsumptionInInterval.ConsumptionInBreakageInterval;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs.CustomMarkerViewForConsumptionInInterval;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsumptionInIntervalFragment extends Fragment {
    /**
     * Month labels loaded from R.array.month_list in initView; indexed by each date's two-digit
     * month minus one.
     */
    private String[] MonthName;
    private CustomAppTextViewRegular1 tvCustomerHours;
    private BarChart mStackedBarChartForCustomerIntervalConsumption;
    private ArrayList<String> ConsumptionDate;
    private LinearLayout llBeforeCustomerTimingLegend,llBetweenCustomerTimingLegend,llAfterCustomerTimingLegend;

    /**
     * Per-category energy values, appended in date order by initView; index i lines up with
     * ConsumptionDate index i only when every date carries that category.
     */
    private ArrayList<Double> BeforeCustomerTimingConsumption,BetweenCustomerTimingConsumption,AfterCustomerTimingConsumption;
    /**
     * Matching slot prices; the data-set builder stacks these when the visualization setting is 0
     * and the energy lists when it is 1.
     */
    private ArrayList<Double> BeforeCustomerTimingConsumptionInRupees,BetweenCustomerTimingConsumptionInRupees,AfterCustomerTimingConsumptionInRupees;
    private ConstraintLayout clDataAvailable;
    private LinearLayout llDataNotAvailable;
    private ProgressBar progressBar;
    private APIService mAPIService;
    /**
     * Last parsed reply; it is also stored in the SmartMeter singleton, and initView reads the
     * singleton copy.
     */
    ConsumptionInBreakageInterval mConsumptionInBreakageInterval;
    /**
     * Filled from the fragment arguments in onCreate and sent as SerialNo and Date in the request
     * body.
     */
    String MeterSeriaNumber = "",Month = "";
    /**
     * Slot count of the first date only; initView uses it to scan the first date's slot names.
     */
    private int TotalNumberOfSlots = 0;
    /**
     * Set true in initView when the first date has a slot with the matching name; they decide
     * stack contents, colour count, legend rows and what the marker view is given.
     */
    private boolean isConsumptionBeforeCustomerTimingAvailable = false,isConsumptionBetweenCustomerTimingAvailable = false,isConsumptionAfterCustomerTimingAvailable = false;
    /**
     * Hours and minutes parsed from the breakdown times; initView rewrites the hours into 12-hour
     * form.
     */
    private int FirstCustomerTimeHours,FirstCustomerTimeMinutes,LastCustomerTimeHours,LastCustomerTimeMinutes;
    /**
     * The AM/PM strings start as AM and become PM only for hours of 12 or more.
     */
    private String FirstCustomerTime = "",FirstCustomerTimeAmOrPm = "AM",LastCustomerTime = "",LastCustomerTimeAmOrPm = "AM";

    public static String TAG = "Consumption In Interval";

    /**
     * Meter serial and month, passed with every analytics event this fragment logs.
     */
    private Map<String, String> EventParams;
    int PhaseValue;

    public ConsumptionInIntervalFragment() {
    }

    /**
     * The serial number, month and phase are kept in the arguments, so a tab that Android recreates
     * has them too. onCreate stores the serial number and month both for the request body and as
     * event-logging parameters.
     */
    public ConsumptionInIntervalFragment(String MeterSerialNumber, String Month, int PhaseValue) {
        Bundle args = new Bundle();
        args.putString("MeterSerialNumber", MeterSerialNumber);
        args.putString("Month", Month);
        args.putInt("PhaseValue", PhaseValue);
        setArguments(args);
        System.out.println("Month is : ---------------- "+Month);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parameters are built here, before any lifecycle logging in onResume and later callbacks
        // reads them.
        EventParams = new HashMap<>();
        // Reads the values the three-argument constructor placed in the arguments bundle.
        this.MeterSeriaNumber = getArguments().getString("MeterSerialNumber");
        this.Month = getArguments().getString("Month");
        this.PhaseValue = getArguments().getInt("PhaseValue");
        EventParams.put("MeterSerialNumber",MeterSeriaNumber);
        EventParams.put("MonthName",Month);
        System.out.println("Meter Serial number is : "+MeterSeriaNumber);
        System.out.println("Selected Month is : "+Month);
        System.out.println("Phase is : "+PhaseValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is added to container by the fragment
        // system.
        return inflater.inflate(R.layout.consumption_in_interval_fragment_layout,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These views are found through the activity rather than this fragment's root, so their
        // ids must resolve in the activity's hierarchy while this tab is shown.
        progressBar = getActivity().findViewById(R.id.progressBar);
        clDataAvailable = getActivity().findViewById(R.id.clDataAvailable);
        llDataNotAvailable = getActivity().findViewById(R.id.llDataNotAvailable);

        // Logs the screen event with true on resume; onPause, onStop and onDestroy log the same
        // event and parameters with false.
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Smart_Meter_Analytics_Consumption_In_Interval_Fragment),
                EventParams,true);
        // A breakdown already cached in the singleton is drawn at once without a network call;
        // otherwise the request runs and initView follows only on a successful reply.
        if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage() != null){
            initView();
        }else {
            fetchConsumptionInInterval();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Smart_Meter_Analytics_Consumption_In_Interval_Fragment),
                EventParams,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Smart_Meter_Analytics_Consumption_In_Interval_Fragment),
                EventParams,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),
                getResources().getString(R.string.Smart_Meter_Analytics_Consumption_In_Interval_Fragment),
                EventParams,false);
    }

    private void initView() {
        // Swaps the spinner and empty state for the chart container before drawing.
        progressBar.setVisibility(View.GONE);
        llDataNotAvailable.setVisibility(View.GONE);
        clDataAvailable.setVisibility(View.VISIBLE);
        MonthName = getResources().getStringArray(R.array.month_list);
        // The lists are recreated on each call, so a second draw does not append to values from an
        // earlier one.
        BeforeCustomerTimingConsumption = new ArrayList<>(); BetweenCustomerTimingConsumption = new ArrayList<>(); AfterCustomerTimingConsumption = new ArrayList<>();
        BeforeCustomerTimingConsumptionInRupees = new ArrayList<>(); BetweenCustomerTimingConsumptionInRupees = new ArrayList<>(); AfterCustomerTimingConsumptionInRupees = new ArrayList<>();
        ConsumptionDate = new ArrayList<>();

        // Only the first date is inspected for slot count and names; an empty date list makes
        // get(0) throw IndexOutOfBoundsException.
        TotalNumberOfSlots =  SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(0).getEnergySlotBased().size();

        // Slot names are matched case-insensitively against three fixed labels; any other name is
        // ignored.
        for(int j=0; j<TotalNumberOfSlots; j++){
            if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(0).getEnergySlotBased().get(j).getName().equalsIgnoreCase("Consumption Before Customer Timing")){
                isConsumptionBeforeCustomerTimingAvailable = true;
            }else if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(0).getEnergySlotBased().get(j).getName().equalsIgnoreCase("Consumption After Customer Timing")){
                isConsumptionAfterCustomerTimingAvailable = true;
            }else if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(0).getEnergySlotBased().get(j).getName().equalsIgnoreCase("Consumption Between Customer Timing")){
                isConsumptionBetweenCustomerTimingAvailable = true;
            }
        }

        // For each date, its string goes to ConsumptionDate and each matching slot's energy and
        // price go to the category lists. A date with all three slots therefore adds one value to
        // each of the six lists.
        for (int i = 0; i < SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().size(); i++){
            ConsumptionDate.add(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getDate());

            // The bound is the first date's slot count, so every later date must have at least
            // that many slots or get(j) throws.
            for(int j=0; j<SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(0).getEnergySlotBased().size(); j++){
                if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getName().equalsIgnoreCase("Consumption Before Customer Timing")){
                    BeforeCustomerTimingConsumption.add(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getEnergy());
                    BeforeCustomerTimingConsumptionInRupees.add(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getSlotEnergyPrice());
                }else if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getName().equalsIgnoreCase("Consumption After Customer Timing")){
                    AfterCustomerTimingConsumption.add(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getEnergy());
                    AfterCustomerTimingConsumptionInRupees.add(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getSlotEnergyPrice());
                }else if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getName().equalsIgnoreCase("Consumption Between Customer Timing")){
                    BetweenCustomerTimingConsumption.add(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getEnergy());
                    BetweenCustomerTimingConsumptionInRupees.add(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().get(i).getEnergySlotBased().get(j).getSlotEnergyPrice());
                }
            }
        }

        // The chart field must be set before the data-set builder below runs, because that method
        // also styles this chart's axes.
        mStackedBarChartForCustomerIntervalConsumption = getActivity().findViewById(R.id.StackedBarChartDayToDayConsumptionInInterval);

        // BarData pairs the x labels with the single stacked data set; both hold one entry per
        // date, in the same order.
        BarData data = new BarData(getXAxisValuesForCustomerIntervalConsumptionBarGraph(), getDataSetForCustomerIntervalConsumptionBarGraph());
        mStackedBarChartForCustomerIntervalConsumption.highlightValue(-1, -1);
        mStackedBarChartForCustomerIntervalConsumption.setData(data);
        mStackedBarChartForCustomerIntervalConsumption.animateXY(2000, 2000);
        mStackedBarChartForCustomerIntervalConsumption.getLegend().setEnabled(false);
        mStackedBarChartForCustomerIntervalConsumption.setDescription("");
        mStackedBarChartForCustomerIntervalConsumption.setBackgroundColor(Color.parseColor("#ffffff"));
        mStackedBarChartForCustomerIntervalConsumption.setSelected(false);
        mStackedBarChartForCustomerIntervalConsumption.setDrawMarkerViews(true);
        mStackedBarChartForCustomerIntervalConsumption.setHighlightEnabled(false);
        // The marker view is given the same availability flags and date list used to build the
        // stacks.
        CustomMarkerViewForConsumptionInInterval mCustomMarkerViewForConsumptionInInterval = new CustomMarkerViewForConsumptionInInterval(getContext(),R.layout.custom_marker_view_for_consumption_in_interval,isConsumptionBeforeCustomerTimingAvailable,isConsumptionBetweenCustomerTimingAvailable,isConsumptionAfterCustomerTimingAvailable,ConsumptionDate);
        mStackedBarChartForCustomerIntervalConsumption.setMarkerView(mCustomMarkerViewForConsumptionInInterval);
        // Double-tap zoom, pinch zoom and scaling are all turned off, so the chart stays at its
        // initial scale.
        mStackedBarChartForCustomerIntervalConsumption.setDoubleTapToZoomEnabled(false);
        mStackedBarChartForCustomerIntervalConsumption.setPinchZoom(false);
        mStackedBarChartForCustomerIntervalConsumption.setScaleEnabled(false);
        // Redraws the chart with the new data and settings.
        mStackedBarChartForCustomerIntervalConsumption.invalidate();

        tvCustomerHours = getActivity().findViewById(R.id.tvCustomerHours);
        // The Between entry supplies the first time and the After entry the last. Each value is
        // split on ':' into hour and minute, so a value without ':' or with non-digits throws
        // NumberFormatException or ArrayIndexOutOfBoundsException. If an entry is absent, its
        // fields keep their previous values, 0 at first.
        for(int i = 0; i< SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getBreakDownTime().size(); i++){
            if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getBreakDownTime().get(i).getName().equalsIgnoreCase("Consumption Between Customer Timing")){
                FirstCustomerTime = SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getBreakDownTime().get(i).getTime();
                FirstCustomerTimeHours = Integer.parseInt(FirstCustomerTime.split(":")[0]);
                FirstCustomerTimeMinutes = Integer.parseInt(FirstCustomerTime.split(":")[1]);
            }else if(SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getBreakDownTime().get(i).getName().equalsIgnoreCase("Consumption After Customer Timing")){
                LastCustomerTime = SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getBreakDownTime().get(i).getTime();
                LastCustomerTimeHours = Integer.parseInt(LastCustomerTime.split(":")[0]);
                LastCustomerTimeMinutes = Integer.parseInt(LastCustomerTime.split(":")[1]);
            }
        }

        // convert 24-hour times to 12-hour format with AM/PM
        if(FirstCustomerTimeHours > 12){
            FirstCustomerTimeHours = FirstCustomerTimeHours%12;
            FirstCustomerTimeAmOrPm = "PM";
        }else if(FirstCustomerTimeHours == 12){
            FirstCustomerTimeAmOrPm = "PM";
        }

        // Same rule for the end time, so 18 becomes 6 PM.
        if(LastCustomerTimeHours > 12){
            LastCustomerTimeHours = LastCustomerTimeHours%12;
            LastCustomerTimeAmOrPm = "PM";
        }else if(LastCustomerTimeHours == 12){
            LastCustomerTimeAmOrPm = "PM";
        }

        // One-digit values are zero-padded, so hour 9 and minute 5 render as 09:05. The text is
        // start time, AM/PM, a dash, then end time and its AM/PM.
        tvCustomerHours.setText((String.valueOf(FirstCustomerTimeHours).length()<=1 ? "0" + String.valueOf(FirstCustomerTimeHours) : FirstCustomerTimeHours) + ":" + (String.valueOf(FirstCustomerTimeMinutes).length()<=1 ? "0" + String.valueOf(FirstCustomerTimeMinutes) : FirstCustomerTimeMinutes) + " " + FirstCustomerTimeAmOrPm + " - " + (String.valueOf(LastCustomerTimeHours).length()<=1 ? "0" + String.valueOf(LastCustomerTimeHours) : LastCustomerTimeHours) + ":" + (String.valueOf(LastCustomerTimeMinutes).length()<=1 ? "0" + String.valueOf(LastCustomerTimeMinutes) : LastCustomerTimeMinutes) + " " + LastCustomerTimeAmOrPm);

        llBeforeCustomerTimingLegend = getActivity().findViewById(R.id.llBeforeCustomerTimingLegend);
        llBetweenCustomerTimingLegend = getActivity().findViewById(R.id.llBetweenCustomerTimingLegend);
        llAfterCustomerTimingLegend = getActivity().findViewById(R.id.llAfterCustomerTimingLegend);
        // Both flags show both rows; only one flag hides the other's row; neither flag leaves the
        // layout's own visibility. The between row is not touched here.
        if(isConsumptionBeforeCustomerTimingAvailable && isConsumptionAfterCustomerTimingAvailable){
            llBeforeCustomerTimingLegend.setVisibility(View.VISIBLE);
            llAfterCustomerTimingLegend.setVisibility(View.VISIBLE);
        }else if(isConsumptionBeforeCustomerTimingAvailable && !isConsumptionAfterCustomerTimingAvailable){
            llAfterCustomerTimingLegend.setVisibility(View.GONE);
        }else if(!isConsumptionBeforeCustomerTimingAvailable && isConsumptionAfterCustomerTimingAvailable){
            llBeforeCustomerTimingLegend.setVisibility(View.GONE);
        }
    }

    /**
     * Each label is the month name at the two digits at index 5–6 minus one, then a space and the
     * rest of the string from index 8, as in a yyyy-MM-dd string. Month 03 picks the third name,
     * and a shorter string or non-digit month throws.
     */
    private ArrayList<String> getXAxisValuesForCustomerIntervalConsumptionBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < ConsumptionDate.size(); i++) {
            xAxis.add("" + MonthName[Integer.parseInt(ConsumptionDate.get(i).substring(5, 7))-1] + " " + ConsumptionDate.get(i).substring(8));
        }

        return xAxis;
    }

    /**
     * Builds one stacked entry per date, with segments in the order before, between, after, and
     * only for categories flagged in initView. Visualization 0 stacks prices, 1 stacks energy, and
     * any other value gives empty stacks.
     */
    public ArrayList<BarDataSet> getDataSetForCustomerIntervalConsumptionBarGraph() {
        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < SmartMeter.getInstance().getmConsumptionInIntervalBreakage().getDateWiseSlot().size(); i++) {
            List<Float> bars = new ArrayList<>();

            if(SmartMeter.getInstance().getConsumptionVisualization() == 0){
                if (isConsumptionBeforeCustomerTimingAvailable) {
                    bars.add(BeforeCustomerTimingConsumptionInRupees.get(i).floatValue());
                }
                if (isConsumptionBetweenCustomerTimingAvailable) {
                    bars.add(BetweenCustomerTimingConsumptionInRupees.get(i).floatValue());
                }
                if (isConsumptionAfterCustomerTimingAvailable) {
                    bars.add(AfterCustomerTimingConsumptionInRupees.get(i).floatValue());
                }
            }else if(SmartMeter.getInstance().getConsumptionVisualization() == 1){
                if (isConsumptionBeforeCustomerTimingAvailable) {
                    bars.add(BeforeCustomerTimingConsumption.get(i).floatValue());
                }
                if (isConsumptionBetweenCustomerTimingAvailable) {
                    bars.add(BetweenCustomerTimingConsumption.get(i).floatValue());
                }
                if (isConsumptionAfterCustomerTimingAvailable) {
                    bars.add(AfterCustomerTimingConsumption.get(i).floatValue());
                }
            }

            // The x index is the date's position, so entries line up with the labels from the
            // x-label builder.
            entries.add(new BarEntry(convertFloat(bars), i));
        }

        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setBarSpacePercent(60f);
        barDataSet.setValueTextSize(15f);
        barDataSet.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/GT-Walsheim-Regular.ttf"));
        barDataSet.setValueTextColor(Color.parseColor("#000000"));
        // Values are not drawn on the bars; the value text settings above take effect only if this
        // is turned back on.
        barDataSet.setDrawValues(false);
        // Colours go to stack segments by position, so their order must follow the segment order
        // built above.
        barDataSet.setColors(getColors());
        barDataSet.setStackLabels(new String[]{"Office Hours", "Non Office Hours"});
        barDataSet.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        XAxis xAxis = mStackedBarChartForCustomerIntervalConsumption.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#909090"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = mStackedBarChartForCustomerIntervalConsumption.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        // Only the left axis draws value labels; the right axis is disabled.
        mStackedBarChartForCustomerIntervalConsumption.getAxisRight().setEnabled(false);
        mStackedBarChartForCustomerIntervalConsumption.getAxisRight().setDrawLabels(false);
        mStackedBarChartForCustomerIntervalConsumption.getAxisLeft().setDrawLabels(true);
        mStackedBarChartForCustomerIntervalConsumption.setDrawGridBackground(false);
        mStackedBarChartForCustomerIntervalConsumption.setBackgroundColor(Color.rgb(255, 255, 255));

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);


        return dataSets;
    }

    /**
     * Picks one colour per stack segment, three by default. When exactly one of before or after is
     * missing, the stack is taken to be between plus the remaining one. Only-after then gives the
     * between colour and after colour; only-before gives the before colour and between colour.
     */
    private int[] getColors() {

        int stackSize = 3;

        if(!isConsumptionBeforeCustomerTimingAvailable && isConsumptionAfterCustomerTimingAvailable){
            stackSize = 2;
        }else if(isConsumptionBeforeCustomerTimingAvailable && !isConsumptionAfterCustomerTimingAvailable){
            stackSize = 2;
        }

        int[] colors = new int[stackSize];
        if(!isConsumptionBeforeCustomerTimingAvailable && isConsumptionAfterCustomerTimingAvailable){
            colors[0] = Color.parseColor("#e03c26");
            colors[1] = Color.parseColor("#2d338b");
        }else if(isConsumptionBeforeCustomerTimingAvailable && !isConsumptionAfterCustomerTimingAvailable){
            colors[0] = Color.parseColor("#ffca65");
            colors[1] = Color.parseColor("#e03c26");
        }else{
            colors[0] = Color.parseColor("#ffca65");
            colors[1] = Color.parseColor("#e03c26");
            colors[2] = Color.parseColor("#2d338b");
        }


        return colors;
    }

    private void fetchConsumptionInInterval() {
        // Without a network the spinner is not shown; the singleton dialog is hidden and a short
        // toast appears.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            clDataAvailable.setVisibility(View.GONE);

            // The body carries the serial as SerialNo, the month string as Date and the phase
            // number as Phase.
            JsonObject VolatageData = new JsonObject();
            VolatageData.addProperty("SerialNo", MeterSeriaNumber);
            VolatageData.addProperty("Date", Month);
            VolatageData.addProperty("Phase", PhaseValue);

            mAPIService = ApiUtils.getAPIService();

            // The access token is sent with a GP prefix. The call is queued asynchronously, so the
            // callbacks below run after onResume has returned.
            mAPIService.ConsumptionInSlot("GP " + SmartMeter.getInstance().getConsumerAccessToken(), VolatageData).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject baseJsonResponse = null;
                        try {
                            // The raw Callback leaves the body typed as Object. Gson turns it back
                            // into JSON text, and a JSONObject is built from that so Status can be
                            // read before full parsing.
                            baseJsonResponse = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (baseJsonResponse != null) {
                            try {
                                int StatusCode = baseJsonResponse.getInt("Status");
                                System.out.println("Status  : " + StatusCode);

                                // Only status 0 is parsed into the POJO, cached in the singleton
                                // and drawn. Every other status just hides the spinner, leaving
                                // the data container hidden.
                                if (StatusCode == 0) {
                                    mConsumptionInBreakageInterval = gson.fromJson(String.valueOf(baseJsonResponse), ConsumptionInBreakageInterval.class);
                                    SmartMeter.getInstance().setmConsumptionInIntervalBreakage(mConsumptionInBreakageInterval);
                                    initView();
                                } else if (StatusCode == 1) {
                                    progressBar.setVisibility(View.GONE);
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } catch ( Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // HTTP errors hide the spinner and pass the status code to the host's
                        // alert. The cast needs the host to be WifiSmartMeterAnalyticsActivity.
                        progressBar.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            ((WifiSmartMeterAnalyticsActivity) getActivity()).showAlert(getActivity(), response.code());
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure hides the spinner and shows a toast only while the
                    // fragment is still attached to an activity.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the boxed list into the primitive array BarEntry takes. An empty list gives an empty
     * array, and a null element throws NullPointerException on unboxing.
     */
    private float[] convertFloat(List<Float> list) {
        int size = list.size();

        float[] convertedArray = new float[size];
        Iterator<Float> itr = list.iterator();

        for (int i = 0; i < size; i++) {
            convertedArray[i] = itr.next();
        }

        return convertedArray;
    }
}
