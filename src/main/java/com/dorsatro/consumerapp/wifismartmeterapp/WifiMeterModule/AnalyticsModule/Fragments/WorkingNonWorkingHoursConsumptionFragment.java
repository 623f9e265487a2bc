/*
 * Shows a stacked bar chart of daily office-hours and non-office-hours energy use for one meter,
 * with the configured working-hours slot printed beside it, or a no-data screen that offers a way
 * to change those hours. The constructor stores its values as fragment arguments, and onCreate
 * reads them back. onResume checks the analytics dashboard held by the SmartMeter singleton on
 * every resume and calls either initView or initViewDataNotAvailable. Both chart helpers walk the
 * same dashboard list in the same order, so bar i always matches label i. The no-data path fills a
 * shared Bundle and opens a settings dialog, but only for admins.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs.CustomMarkerViewForBarGraphInWifiAnalytics;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.FullScreenDialogFragment.WifiMeterSettingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class WorkingNonWorkingHoursConsumptionFragment extends Fragment {

    /**
     * Looked up again in initView on each resume;
     * getDataSetForOfficeAndNonOfficeHoursConsumptionBarGraph styles its axes, so it must be
     * assigned before that method runs.
     */
    private BarChart mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption;
    /**
     * Multiplies each kWh value when the consumption view is in mode 0, so bars then show cost
     * instead of energy.
     */
    private double UnitPrice;
    private CustomAppTextViewRegular1 tvWorkingHours;
    private ConstraintLayout llDataAvailable;
    private LinearLayout llDataNotAvailable;
    /**
     * Filled from the month_list resource in initView and indexed by the two-digit month of each
     * record minus one, so "04" picks index 3.
     */
    String[] Month;

    private String MeterSerialNumber = "";
    /**
     * Built once in onCreate and sent unchanged with every lifecycle event log.
     */
    private Map<String, String> EventParams = new HashMap<>();
    private FullScreenDialogFragment mFullScreenDialogFragment;
    String mDialogTag = "dialog";
    /**
     * One Bundle shared by both update-hours listeners; each click writes the same keys again
     * before the dialog is built, so the values reflect the latest click.
     */
    final Bundle args = new Bundle();
    private String MonthName = "";

    /**
     * Android uses this no-argument form when it recreates the fragment, and the values then come
     * only from the saved arguments.
     */
    public WorkingNonWorkingHoursConsumptionFragment() {
    }

    /**
     * These values are kept in the fragment's arguments, which Android hands back to an instance
     * that it rebuilds through the no-argument constructor; onCreate reads them.
     */
    public WorkingNonWorkingHoursConsumptionFragment(double UnitPrice, String MeterSerialnumber, String MonthName) {
        Bundle arguments = new Bundle();
        arguments.putDouble("UnitPrice", UnitPrice);
        arguments.putString("MeterSerialNumber", MeterSerialnumber);
        arguments.putString("MonthName", MonthName);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null here, which holds only when the instance was built
        // through the three-argument constructor or recreated from it.
        this.UnitPrice = getArguments().getDouble("UnitPrice");
        this.MeterSerialNumber = getArguments().getString("MeterSerialNumber");
        this.MonthName = getArguments().getString("MonthName");
        // The map keeps the serial number and month read from the arguments, so logs from a
        // recreated fragment carry the same values.
        EventParams.put("MeterSerialNumber", MeterSerialNumber);
        EventParams.put("MonthName", MonthName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wifi_smartmeter_working_non_working_hours_consumpotion_fragment_layout, container, false);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
        // Logs with true here and with false in onPause, onStop and onDestroy, so a visit that
        // ends in destruction sends the false form three times.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Working_Hours_Consumption_Fragment), EventParams, true);
        // Rechecked on every resume, so returning to the screen after the dashboard list fills or
        // empties switches between the chart and the no-data view. getView() is set by now because
        // onCreateView returned the inflated layout.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().size() > 0)
            initView();
        else initViewDataNotAvailable();
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Working_Hours_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Working_Hours_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Working_Hours_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");

    }

    /**
     * Shows the chart panel, builds the chart from the dashboard list and writes the working-hours
     * text. Month is loaded before the chart data is built because the label helper reads it, and
     * the chart view is found first because the data-set helper styles its axes.
     */
    private void initView() {
        this.llDataAvailable = getView().findViewById(R.id.llDataAvailable);
        this.llDataNotAvailable = getView().findViewById(R.id.llDataNotAvailable);
        this.llDataNotAvailable.setVisibility(View.GONE);
        this.llDataAvailable.setVisibility(View.VISIBLE);
        this.Month = getResources().getStringArray(R.array.month_list);


        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption = getView().findViewById(R.id.StackedBarChartDayToDayConsumption);
        // Uses the older chart API in which labels are a list of strings and each entry carries
        // the index of its label.
        final BarData dataForWifiSmartMeterForDailyConsumtion = new BarData(getXAxisValuesForOfficeAndNonOfficeHoursConsumptionBarGraph(), getDataSetForOfficeAndNonOfficeHoursConsumptionBarGraph());

        // Passing -1 for both indices clears any highlight left over from an earlier resume before
        // new data is set.
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.highlightValue(-1, -1);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setData(dataForWifiSmartMeterForDailyConsumtion);
        // Animates both axes over 2000 ms each time initView runs, which means on every resume.
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.animateXY(2000, 2000);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.getLegend().setEnabled(false);

        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setDescription("");
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setBackgroundColor(Color.parseColor("#ffffff"));
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setSelected(false);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setDrawMarkerViews(true);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setHighlightEnabled(false);
        // The marker view shows bar details on touch, even though highlighting is turned off on
        // the line above.
        CustomMarkerViewForBarGraphInWifiAnalytics mv = new CustomMarkerViewForBarGraphInWifiAnalytics(getContext(), R.layout.custom_marker_view_for_bar_graph, 3);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setMarkerView(mv);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setDoubleTapToZoomEnabled(false);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setPinchZoom(false);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setScaleEnabled(false);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.invalidate();

        tvWorkingHours = getView().findViewById(R.id.tvWorkingHours);
        // Always true when called from onResume, which already checked the list is not empty.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().size()!=0) {
            // The slot text comes only from the last record in the list; earlier records' slots
            // are ignored.
            String WorkingHour = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().size() - 1).getOfficeHourSlot();
            System.out.println("Working hours Slot is : " + WorkingHour);
            JSONArray array[];
            int StartHour = 0;
            int StartMinute = 0;
            int EndHour = 0;
            int EndMinute = 0;
            String StartDNType = "AM";
            String EndDNType = "AM";
            try {
                // A missing slot reads as "null" and fails like a malformed one.
                JSONArray JSONArrayString = new JSONArray(String.valueOf(WorkingHour));
                // The slot is a JSON array of slots, each made of two [hour, minute] pairs. With
                // one slot, [[[9,0],[18,30]]], the start is 9:00 and the end is 18:30.
                if (JSONArrayString.length() == 1) {
                    array = new JSONArray[]{JSONArrayString.getJSONArray(0).getJSONArray(0), JSONArrayString.getJSONArray(0).getJSONArray(1)};
                    System.out.println("time:" + array[0].get(0) + ":" + array[0].get(1) + "to" + array[1].get(0) + ":" + array[1].get(1));
                    // Values go through String.valueOf first, so both numeric and quoted JSON
                    // values parse the same way.
                    StartHour = Integer.parseInt(String.valueOf(array[0].get(0)));
                    StartMinute = Integer.parseInt(String.valueOf(array[0].get(1)));
                    EndHour = Integer.parseInt(String.valueOf(array[1].get(0)));
                    EndMinute = Integer.parseInt(String.valueOf(array[1].get(1)));
                } else {
                    // Start taken from the second slot, end from the first one
                    array = new JSONArray[]{JSONArrayString.getJSONArray(1).getJSONArray(0), JSONArrayString.getJSONArray(0).getJSONArray(1)};
                    System.out.println("time:" + array[0].get(0) + ":" + array[0].get(1) + "to" + array[1].get(0) + ":" + array[1].get(1));
                    StartHour = Integer.parseInt(String.valueOf(array[0].get(0)));
                    StartMinute = Integer.parseInt(String.valueOf(array[0].get(1)));
                    EndHour = Integer.parseInt(String.valueOf(array[1].get(0)));
                    EndMinute = Integer.parseInt(String.valueOf(array[1].get(1)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Converts 24-hour time to 12-hour time. 14 becomes 2 PM, 12 stays 12 PM, and 0 stays
            // 0 and is shown as "00" AM.
            if (StartHour > 12) {
                StartHour = StartHour % 12;
                StartDNType = "PM";
            } else if (StartHour == 12) {
                StartDNType = "PM";

            } else {
                StartDNType = "AM";
            }

            if (EndHour > 12) {
                EndHour = EndHour % 12;
                EndDNType = "PM";
            } else if (EndHour == 12) {
                EndDNType = "PM";

            } else {
                EndDNType = "AM";
            }
            // Single-digit values get a leading zero, so start 9:00 and end 18:30 are shown as
            // "09:00 AM - 06:30 PM".
            tvWorkingHours.setText((String.valueOf(StartHour).length() > 1 ? StartHour : "0" + String.valueOf(StartHour)) + ":" + (String.valueOf(StartMinute).length() > 1 ? StartMinute : "0" + String.valueOf(StartMinute)) + " " + StartDNType + " - " + (String.valueOf(EndHour).length() > 1 ? EndHour : "0" + String.valueOf(EndHour)) + ":" + (String.valueOf(EndMinute).length() > 1 ? EndMinute : "0" + String.valueOf(EndMinute)) + " " + EndDNType);
        }
    }

    /**
     * Builds one "Month day" label per dashboard record, in list order, to match the entry indices
     * made by the data-set helper.
     */
    private ArrayList<String> getXAxisValuesForOfficeAndNonOfficeHoursConsumptionBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().size(); i++) {

            // Assumes getDate() is in YYYY-MM-DD form. Characters 5 and 6 hold the month, which is
            // turned into a zero-based index into Month.
            String month = Month[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(i).getDate().substring(5,7)) -1];
            // Takes everything from character 8 onward as the day, so two-digit days keep their
            // leading zero, such as "07".
            String day = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(i).getDate().substring(8);

            xAxis.add(month+" " + day);
        }

        return xAxis;
    }

    /**
     * Turns each dashboard record into one stacked entry with two values. It also styles the
     * chart's axes, so it depends on the chart field already being set from the layout.
     */
    public ArrayList<BarDataSet> getDataSetForOfficeAndNonOfficeHoursConsumptionBarGraph() {

        ArrayList<BarEntry> valueSet1 = new ArrayList<>();

        for (int i = 0; i < SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().size(); i++) {
            Double ValueofBar = null,ValueofBar1 = null;
            // Mode 0 shows cost and mode 1 shows raw kWh. With 10 kWh and a UnitPrice of 0.2, mode
            // 0 plots 2.0 and mode 1 plots 10.
            if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {

                ValueofBar = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(i).getOfficeHourConsumptionInKwh() * UnitPrice;
                ValueofBar1 = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(i).getNonOfficeHourConsumptionInKwh() * UnitPrice;

            } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                ValueofBar = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(i).getOfficeHourConsumptionInKwh();
                ValueofBar1 = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalOfficeAndNonOfficeHourConsumption().get(i).getNonOfficeHourConsumptionInKwh();
            }
            float val1 = ValueofBar.floatValue();
            float val2 = ValueofBar1.floatValue();

            // Non-office use comes first, so it forms the lower segment, and office use is stacked
            // on top.
            float[] stacked = new float[]{val2, val1};
            // The x index i is the same position as label i from
            // getXAxisValuesForOfficeAndNonOfficeHoursConsumptionBarGraph.
            BarEntry bar = new BarEntry(stacked, i);
            valueSet1.add(bar);
        }

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
        // A 60 percent bar space leaves narrow bars with wide gaps between days.
        barDataSet1.setBarSpacePercent(60f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GT-Walsheim-Regular.ttf"));
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        // Value labels are turned off, so the typeface and text size set here only matter if
        // drawing values is turned back on.
        barDataSet1.setDrawValues(false);

        barDataSet1.setColors(getColors());
        barDataSet1.setStackLabels(new String[]{"Office Hours", "Non Office Hours"});

        barDataSet1.setValueTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        // The axes belong to the chart rather than to the data set, so this styling takes effect
        // even before setData is called in initView.
        XAxis xAxis = mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#909090"));
        xAxis.setTextSize(12f);
        xAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());

        // Only the left axis keeps its labels; the right axis is turned off entirely.
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.getAxisRight().setEnabled(false);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.getAxisRight().setDrawLabels(false);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.getAxisLeft().setDrawLabels(true);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setDrawGridBackground(false);
        mStackedDayToDayConsumptionGraphForWifiSmartMeterOfficeAndNonOfficeHoursConsumption.setBackgroundColor(Color.rgb(255, 255, 255));

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);

        return dataSets;
    }

    /**
     * Each position in the returned array colours the stack value at the same position: index 0 is
     * the non-office segment and index 1 is the office segment.
     */
    private int[] getColors() {
        int stackSize = 2;

        // have as many colors as stack-values per entry
        int[] colors = new int[stackSize];
        for (int i = 0; i < stackSize; i++) {
            colors[0] = Color.parseColor("#D9D9D9");
            colors[1] = Color.parseColor("#E13C26");
        }
        return colors;
    }

    /**
     * Switches to the no-data panel and wires two controls that open the same working-hours
     * settings dialog. The layout is looked up again here because initView may never have run.
     */
    private void initViewDataNotAvailable() {
        this.llDataAvailable = getView().findViewById(R.id.llDataAvailable);
        this.llDataNotAvailable = getView().findViewById(R.id.llDataNotAvailable);
        final LinearLayout mllUpdateOperationalHours = getView().findViewById(R.id.llUpdateOperationalHours);
        final Button btUpdateOperationalHours = getView().findViewById(R.id.btUpdateOperationalHours);
        btUpdateOperationalHours.setVisibility(View.VISIBLE);
        // Both controls start visible, and the check at the end of this method then decides
        // whether the linear layout stays shown.
        mllUpdateOperationalHours.setVisibility(View.VISIBLE);
        this.llDataNotAvailable.setVisibility(View.VISIBLE);
        this.llDataAvailable.setVisibility(View.GONE);
        final ImageView ivImage = getView().findViewById(R.id.ivImage);
        ivImage.setImageResource(R.drawable.ic_no_analytical_data_available_new_icon);
        mllUpdateOperationalHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Operational Hours Button pressed", Toast.LENGTH_SHORT).show();
                // Only an IsAdmin value equal to "True", in any letter case, opens the dialog; any
                // other value, or a missing one read as "", shows the refusal toast instead.
                if (SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("IsAdmin", "").equalsIgnoreCase("True")) {
                    // The settings dialog reads SettingCode 4 together with an empty "[]"
                    // WorkingHours list. Price and Budget are sent as 0 because this screen does
                    // not edit them.
                    args.putInt("SettingCode", 4);
                    args.putString("IsAdmin", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("IsAdmin", ""));
                    args.putDouble("Price", 0);
                    args.putDouble("Budget", 0);
                    args.putInt("Phase", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoInt("Phase", 0));
                    args.putString("ConsumerMeterSerialNumber", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", ""));
                    args.putString("ConsumerProject", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerProject", ""));
                    args.putString("ConsumerName", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerName", ""));
                    args.putString("ConsumerMeterType", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterType", ""));
                    args.putString("WorkingHours", "[]");
                    args.putInt("CallingActivityFlag", 1);
                    mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(getActivity())
                            .setTitle("Change Working Hours")
                            .setConfirmButton(null)
                            .setOnConfirmListener(null)
                            .setOnDiscardListener(null)
                            .setContent(WifiMeterSettingDialog.class, args)
                            .build();

                    // The dialog is shown through the activity's fragment manager under
                    // mDialogTag, so its lifetime is tied to the activity rather than to this
                    // fragment.
                    mFullScreenDialogFragment.show(getActivity().getSupportFragmentManager(), mDialogTag);
                } else {
                    Toast.makeText(getActivity(), "You can't change Working Hour slot", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Does the same work as the listener above, so a change to the dialog arguments has to be
        // made in both places.
        btUpdateOperationalHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Operational Hours Button pressed", Toast.LENGTH_SHORT).show();
                if (SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("IsAdmin", "").equalsIgnoreCase("True")) {
                    args.putInt("SettingCode", 4);
                    args.putString("IsAdmin", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("IsAdmin", ""));
                    args.putDouble("Price", 0);
                    args.putDouble("Budget", 0);
                    args.putInt("Phase", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoInt("Phase", 0));
                    args.putString("ConsumerMeterSerialNumber", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", ""));
                    args.putString("ConsumerProject", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerProject", ""));
                    args.putString("ConsumerName", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerName", ""));
                    args.putString("ConsumerMeterType", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterType", ""));
                    args.putInt("CallingActivityFlag", 1);
                    args.putString("WorkingHours", "[]");
                    args.putInt("CallingActivityFlag", 1);
                    mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(getActivity())
                            .setTitle("Change Working Hours")
                            .setConfirmButton(null)
                            .setOnConfirmListener(null)
                            .setOnDiscardListener(null)
                            .setContent(WifiMeterSettingDialog.class, args)
                            .build();

                    mFullScreenDialogFragment.show(getActivity().getSupportFragmentManager(), mDialogTag);
                } else {
                    Toast.makeText(getActivity(), "You can't change Working Hour slot", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The update-hours layout is hidden only when the dashboard exists and
        // OperationalHoursProvided is non-null and not "False" in any letter case. A missing
        // dashboard or flag keeps it visible, while the button found earlier stays visible either
        // way.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getOperationalHoursProvided() != null && !(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getOperationalHoursProvided().equalsIgnoreCase("False"))) {
            mllUpdateOperationalHours.setVisibility(View.GONE);
        } else {
            mllUpdateOperationalHours.setVisibility(View.VISIBLE);
        }
    }

}
