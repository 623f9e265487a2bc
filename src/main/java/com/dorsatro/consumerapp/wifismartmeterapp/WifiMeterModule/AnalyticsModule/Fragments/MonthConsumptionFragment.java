/*
 * Shows one month's consumption for a meter as a ring chart with two text lines beneath it, and
 * opens a day-by-day analytics screen when the chart area or the explore button is tapped. The
 * constructor stores its values in the arguments. onCreate copies them into fields and into the
 * event parameters. Each onResume logs an event and, if the SmartMeter singleton holds a
 * dashboard, runs initView. initView takes the selected month from the dashboard's historical list
 * and draws it in rupees or in kWh, depending on the singleton's consumption visualization
 * setting.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.FitChart.FitChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FitChart.FitChartValue;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.HistoricalConsumptionInKwh;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MonthConsumptionFragment extends Fragment {

    private CustomAppTextViewRegular tvAnalyticalStatement;
    private FitChart ConsumptionChart;
    /**
     * The "" defaults are replaced in onCreate by whatever the arguments hold, and initView calls
     * equalsIgnoreCase on ConsumerMeterType and MeterMode, so those two must arrive non-null.
     */
    private String ConsumerMeterSerialNumber = "",ConsumerMeterType = "",ConsumerProject = "",MeterMode = "",MonthName = "",ConsumerName = "",AssociatedDate = "";
    private double Price,TotalAllottedBudgetInRupees;
    private int PhaseType,IsDualSource,EndToEndVisualization;
    /**
     * Sent with every EventLogging call in this fragment. onCreate fills it with the serial number
     * and month name.
     */
    private Map<String, String> EventParams = new HashMap<>();
    private CustomAppTextViewRegular mExploreButton;
    private FrameLayout flMonthConsumption;
    private CustomAppTextViewMedium FirstLineText;
    private CustomAppTextViewRegular SecondLineText;

    private String CAMLabel = "";
    private String MeterType = "";

    /**
     * Instances built here must be given arguments with setArguments before onCreate, because
     * onCreate reads getArguments() without a null check.
     */
    public MonthConsumptionFragment()
    {

    }
    /**
     * Android recreates fragments through the no-argument constructor, so the values are kept in
     * the arguments, which it hands back, and onCreate reads them. PhaseType arrives as a double
     * and is truncated to int.
     */
    public MonthConsumptionFragment(String SerialNumber,double PhaseType, double Price, double TotalAllottedBudgetInRupees, String UtilityMeterType,String UtilityProject,String MonthName,String MeterMode,int IsDualSource,String ConsumerName,String AssociatedDate,int EndToEndVisualization,String CAMLabel,String MeterType)
    {
        Bundle args = new Bundle();
        args.putString("ConsumerMeterSerialNumber",SerialNumber);
        args.putInt("PhaseType",(int) PhaseType);
        args.putDouble("Price",Price);
        args.putDouble("TotalAllottedBudgetInRupees",TotalAllottedBudgetInRupees);
        args.putString("ConsumerMeterType",UtilityMeterType);
        args.putString("ConsumerProject",UtilityProject);
        args.putString("MonthName",MonthName);
        args.putString("MeterMode",MeterMode);
        args.putInt("IsDualSource",IsDualSource);
        args.putString("ConsumerName",ConsumerName);
        args.putString("AssociatedDate",AssociatedDate);
        args.putInt("EndToEndVisualization",EndToEndVisualization);
        args.putString("CAMLabel",CAMLabel);
        args.putString("MeterType",MeterType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing int key reads as 0 and a missing double key as 0.0. A missing string key reads
        // as null.
        Bundle args = getArguments();
        this.ConsumerMeterSerialNumber = args.getString("ConsumerMeterSerialNumber");
        this.PhaseType = args.getInt("PhaseType");
        this.Price = args.getDouble("Price");
        this.TotalAllottedBudgetInRupees = args.getDouble("TotalAllottedBudgetInRupees");
        this.ConsumerMeterType = args.getString("ConsumerMeterType");
        this.ConsumerProject = args.getString("ConsumerProject");
        this.MonthName = args.getString("MonthName");
        this.MeterMode = args.getString("MeterMode");
        this.IsDualSource = args.getInt("IsDualSource");
        this.ConsumerName = args.getString("ConsumerName");
        this.AssociatedDate = args.getString("AssociatedDate");
        this.EndToEndVisualization = args.getInt("EndToEndVisualization");
        this.CAMLabel = args.getString("CAMLabel");
        this.MeterType = args.getString("MeterType");
        EventParams.put("MeterSerialNumber",ConsumerMeterSerialNumber);
        EventParams.put("Month",MonthName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wifi_smartmeter_month_consumption_fragment_layout,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
        // Logging is paired: true here, and false in onPause, onStop and onDestroy with the same
        // name and parameters.
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment),EventParams,true);
        // initView runs on every resume, so texts, listeners and chart values are rebuilt each
        // time the fragment returns. Without a dashboard, the views keep their layout defaults.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null)
        {
            initView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment),EventParams,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment),EventParams,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(),getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment),EventParams,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");

    }

    /**
     * Must run after onCreateView, since every lookup goes through getView(); onResume satisfies
     * that. All figures come from one entry of the dashboard's historical list, chosen by the
     * singleton's selected-month offset.
     */
    private void initView()
    {
        tvAnalyticalStatement = (CustomAppTextViewRegular) getView().findViewById(R.id.tvAnalyticalStatement);
        String AnalyticsMessage = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMessageForMonthly();

        // A null or empty monthly message hides the statement view entirely instead of showing a
        // blank line.
        if(AnalyticsMessage != null && AnalyticsMessage.length() > 0)
        {
            tvAnalyticalStatement.setVisibility(View.VISIBLE);
            tvAnalyticalStatement.setText(AnalyticsMessage);

        }
        else
        {
            tvAnalyticalStatement.setVisibility(View.GONE);
        }

        ConsumptionChart = (FitChart) getView().findViewById(R.id.ConsumptionChart);
        mExploreButton = (CustomAppTextViewRegular) getView().findViewById(R.id.crtv_explore);
        mExploreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_explore_brown_16dp,0);
        FirstLineText = (CustomAppTextViewMedium) getView().findViewById(R.id.FirstLineText);
        SecondLineText = (CustomAppTextViewRegular) getView().findViewById(R.id.SecondLineText);

        // measure(0,0) uses an UNSPECIFIED spec, so the width is the natural width of the text the
        // view holds now. That is the layout's text, because the new values are set further down.
        // The second line is then given that same width.
        FirstLineText.measure(0,0);
        int width = FirstLineText.getMeasuredWidth();
        System.out.println("Measured width of demo Text 1 is : "+width);
        SecondLineText.getLayoutParams().width = width;

        // DecimalFormat applies only the last grouping interval to the whole number, so this
        // groups by threes: 1234567 gives "1,234,567". With no fraction digits, values are rounded
        // half-even to whole numbers, and a small negative such as -0.3 formats as "-0".
        final DecimalFormat decimalFormat = new DecimalFormat("##,##,##,##,##,###");

        // The chart spans 0 to 100, so each value added below is a percentage of the month's
        // budget.
        ConsumptionChart.setMinValue(0f);
        ConsumptionChart.setMaxValue(100f);

        flMonthConsumption = (FrameLayout) getView().findViewById(R.id.flMonthConsumption);
        // One listener serves both the explore button and the whole frame, so either tap opens the
        // same screen.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartMeter.getInstance().clearSelectedMonthDayToDayConsumption();

                // The offset counts back from the end of the list. With 12 entries, offset 0 picks
                // index 11 (the last entry) and offset 3 picks index 8. An offset equal to or
                // larger than the size gives a negative index.
                int SelectedMonth = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary();
                // Appends "-01" to the entry's month string, giving the first day of that month as
                // the date handed to the next screen.
                String Date = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SelectedMonth).getMonthOfYear() + "-" + "01";

                System.out.println("End To End Visualization : "+SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getEndToEndVisualization());

                // The dashboard's flag decides the target screen, not the EndToEndVisualization
                // field read in onCreate.
                if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getEndToEndVisualization() == 1)
                {
                    // In this branch, phase, budget, price and the recharge and CAM totals come
                    // from the dashboard rather than from this fragment's arguments.
                    Intent DayToDayConsumptionAnalyticsIntent = new Intent(getActivity(),PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerMeterSerialNumber",ConsumerMeterSerialNumber);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerProject",ConsumerProject);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerMeterType",ConsumerMeterType);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerMeterPhase",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType());
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerName",ConsumerName);
                    DayToDayConsumptionAnalyticsIntent.putExtra("Date",Date);
                    DayToDayConsumptionAnalyticsIntent.putExtra("TotalAllottedBudgetInRupees",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalAllottedBudgetInRupees());
                    DayToDayConsumptionAnalyticsIntent.putExtra("Price",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice());
                    DayToDayConsumptionAnalyticsIntent.putExtra("MeterMode",MeterMode);
                    DayToDayConsumptionAnalyticsIntent.putExtra("IsDualSource",IsDualSource);
                    DayToDayConsumptionAnalyticsIntent.putExtra("AssociatedDate",AssociatedDate);
                    DayToDayConsumptionAnalyticsIntent.putExtra("InitiateAssociateDate",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getInitiateAssociatedDate());
                    // The day-by-day list is requested in ascending order.
                    DayToDayConsumptionAnalyticsIntent.putExtra("showInDescendingOrder",false);
                    DayToDayConsumptionAnalyticsIntent.putExtra("TotalRecharge",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalRecharge());
                    DayToDayConsumptionAnalyticsIntent.putExtra("Total_CAM",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotal_CAM());
                    DayToDayConsumptionAnalyticsIntent.putExtra("CAMLabel",CAMLabel);
                    DayToDayConsumptionAnalyticsIntent.putExtra("MeterType",MeterType);
                    DayToDayConsumptionAnalyticsIntent.putExtra("EndToEndVisualization",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getEndToEndVisualization());
                    // The monthly energy budget is sent only when the meter type matches
                    // "Utility", ignoring case.
                    if(ConsumerMeterType.equalsIgnoreCase("Utility"))
                    {
                        DayToDayConsumptionAnalyticsIntent.putExtra("EnergyBudget",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyBudgetForMonth());
                    }

                    getActivity().startActivity(DayToDayConsumptionAnalyticsIntent);
                }
                else
                {
                    // In this branch, phase, budget and price come from the fragment's own
                    // argument fields, and fewer extras are sent than in the branch above.
                    Intent DayToDayConsumptionAnalyticsIntent = new Intent(getActivity(),WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerMeterSerialNumber",ConsumerMeterSerialNumber);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerProject",ConsumerProject);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerMeterType",ConsumerMeterType);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerMeterPhase",PhaseType);
                    DayToDayConsumptionAnalyticsIntent.putExtra("ConsumerName",ConsumerName);
                    DayToDayConsumptionAnalyticsIntent.putExtra("Date",Date);
                    DayToDayConsumptionAnalyticsIntent.putExtra("TotalAllottedBudgetInRupees",TotalAllottedBudgetInRupees);
                    DayToDayConsumptionAnalyticsIntent.putExtra("Price",Price);
                    DayToDayConsumptionAnalyticsIntent.putExtra("MeterMode",MeterMode);
                    DayToDayConsumptionAnalyticsIntent.putExtra("IsDualSource",IsDualSource);
                    DayToDayConsumptionAnalyticsIntent.putExtra("AssociatedDate",AssociatedDate);
                    // Same rule as the branch above: the energy budget for the selected month is
                    // sent only when the meter type is "Utility".
                    if(ConsumerMeterType.equalsIgnoreCase("Utility"))
                    {
                        DayToDayConsumptionAnalyticsIntent.putExtra("EnergyBudget",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyBudgetForMonth());
                    }

                    getActivity().startActivity(DayToDayConsumptionAnalyticsIntent);
                }
            }
        };
        mExploreButton.setOnClickListener(mOnClickListener);
        flMonthConsumption.setOnClickListener(mOnClickListener);

        Collection<FitChartValue> values = new ArrayList<>();
        // Value 0 shows rupees and value 1 shows kWh. Any other value leaves the texts as they are
        // and adds no chart value.
        if(SmartMeter.getInstance().getConsumptionVisualization() == 0)
        {
            String RemainingAmount = "";
            String TotalAmount = "";
            double EnergyInRupee = 0,BudgetInRupee=0,EnergyPercentage=0;

            // Both branches read the energy in rupees and the budget of the same selected month;
            // the meter mode only matters at the next check.
            if(MeterMode.equalsIgnoreCase("prepaid"))
            {
                EnergyInRupee = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyInRupees();
                BudgetInRupee = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getBudgetForMonth();
            }
            else
            {
                EnergyInRupee = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyInRupees();
                BudgetInRupee = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getBudgetForMonth();
            }

            if(MeterMode.equalsIgnoreCase("prepaid"))
            {
                // Prepaid meters show and chart the remaining budget
                EnergyInRupee = BudgetInRupee - EnergyInRupee;
                // Html.fromHtml below renders this as "Remaining of" on one line and the bold,
                // enlarged budget on the next.
                TotalAmount = "Remaining of <br/> <b><big><font>\u20b9 "+decimalFormat.format(BudgetInRupee)+"</b></font><big>";
                // Example: a budget of 1000 and energy of 250.4 leave 749.6, shown as "₹ 750",
                // with "₹ 1,000" as the total.
                RemainingAmount = "\u20b9 "+decimalFormat.format(EnergyInRupee);
                // A slight overrun such as -0.3 would read "₹ -0", so it is shown as "₹ 0". Larger
                // overruns, such as -50, still show a negative amount.
                if(decimalFormat.format(EnergyInRupee).equalsIgnoreCase("-0"))
                {
                    RemainingAmount = "\u20b9 0";
                }
                // Only prepaid meters get the 16dip, mixed-case second line. Postpaid keeps the
                // size and caps set in the layout.
                SecondLineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                SecondLineText.setAllCaps(false);
            }
            else
            {
                // Postpaid text is not grouped. The budget is rounded to the nearest whole number,
                // while energy is truncated by the int cast, so 99.9 shows as "₹ 99".
                TotalAmount = "of   "+Math.round(BudgetInRupee);
                RemainingAmount = "\u20b9 "+(int)EnergyInRupee;
            }
            FirstLineText.setText(RemainingAmount);
            SecondLineText.setText(Html.fromHtml(TotalAmount));

            // A budget of zero or less leaves the percentage at 0 instead of dividing by it.
            if(BudgetInRupee > 0)
            {
                // The cast applies only to the product, and the division is done in double. With
                // the example above, (int)(749.6 × 100) is 74960, divided by 1000 gives 74.96, and
                // the cast at the chart value turns it into 74. A prepaid overrun gives a negative
                // percentage.
                EnergyPercentage = (int) (EnergyInRupee * 100)/BudgetInRupee;
            }

            values.add(new FitChartValue((int)EnergyPercentage, Color.parseColor("#E03B27")));
            ConsumptionChart.setValues(values);
        }
        else if(SmartMeter.getInstance().getConsumptionVisualization() == 1)
        {
            // Energy and budget are truncated to whole kWh and kept as strings, then parsed back
            // to ints for the arithmetic and formatting below.
            String EnergyInKwh = String.valueOf((int) SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyInKwh());
            String EnergyBudgetInKwh = String.valueOf((int) SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyBudgetForMonth());



            int EnergyPercentage = 0;

            // A zero kWh budget leaves the percentage at 0, which avoids dividing by zero.
            if(Integer.parseInt(EnergyBudgetInKwh) != 0)
            {
                // This is integer division: 345 kWh of 500 gives 34500 / 500 = 69. Use above
                // budget gives more than 100, for example 600 of 500 gives 120.
                EnergyPercentage = Integer.parseInt(EnergyInKwh) * 100 / Integer.parseInt(EnergyBudgetInKwh);
            }

            // Both amounts are grouped by threes, so 12345 shows as "12,345 kWh".
            String kWh = decimalFormat.format(Integer.parseInt(EnergyInKwh)) + " kWh";
            String EnergyBudget = "of " + decimalFormat.format(Integer.parseInt(EnergyBudgetInKwh)) + " kWh";

            FirstLineText.setText(kWh);
            SecondLineText.setText(EnergyBudget);

            values.add(new FitChartValue((int)EnergyPercentage, Color.parseColor("#E03B27")));
            ConsumptionChart.setValues(values);

        }

    }
}
