/*
 * Shows a postpaid meter's monthly consumption card and, when the card is tapped, opens a screen
 * with that month's day-by-day analytics. The newInstance factory packs the meter details into the
 * arguments Bundle, and onCreate copies them back into fields. On every onResume where the
 * SmartMeter singleton already holds an analytics dashboard, initView binds the views, sets the
 * click listener and writes the consumption and last-reading texts. Most displayed figures come
 * from that shared dashboard. From the arguments, only the unit price, meter type, project, name,
 * mode, dual-source flag and associated date are used.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.PrepaidUtilitySmartMeterMonthActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterAnalyticsDashBoard.HistoricalConsumptionInKwh;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MonthConsumptionPostpaidFragment extends Fragment  {
    private LinearLayout llMonthConsumptionFragmentPostpaid;
    private CustomAppTextViewMedium tvConsumption;
    private CustomAppTextViewRegular tvLastUpdatedDataPointTime,crtvExplore;
    /**
     * The defaults below apply only when no arguments arrive; onCreate overwrites them with
     * whatever the Bundle holds, including null for a missing string key.
     */
    private String ConsumerMeterSerialNumber="";
    private int PhaseType=0;
    private  double UnitPriceForMeter=0;
    private double TotalAllottedBudgetInRupees = 0;
    private String ConsumerMeterType = "";
    private String ConsumerProject = "";
    private String SelectedMonthForAnalyticsSummary = "";
    private String meterMode = "";
    private int DualSource = 0;
    private String ConsumerName = "";
    private String AssociatedDate = "";
    private double RemainingCredits=0;
    private double TotalRecharge=0;
    private String LastDataPointTime="";
    private String InitiateAssociateDate="";
    private String CAM_Charges = "";
    private String MeterType="";
    private Map<String, String> EventParams = new HashMap<>();
    /**
     * Always prints two decimal places, so a value of 925.5 becomes "925.50".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    /**
     * Lookup for turning a numeric month into a short name; month number m maps to months[m - 1].
     */
    private  String months[]={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    /**
     * The keys written here must match the keys read in onCreate exactly; note that
     * UnitPriceForMeter travels under "UnitPrice" and the selected month under
     * "SelectedMonthForAnalyticSummary".
     */
    public static MonthConsumptionPostpaidFragment newInstance(String ConsumerMeterSerialNumber
            ,int PhaseType, double UnitPriceForMeter, double TotalAllottedBudgetInRupees,
                                                               String ConsumerMeterType, String ConsumerProject, String SelectedMonthForAnalyticsSummary,
                                                               String meterMode, int DualSource, String ConsumerName, String AssociatedDate, double
                                                                       RemainingCredits,double TotalRecharge, String LastDataPointTime, String InitiateAssociateDate, String CAM_Charges, String MeterType) {

        MonthConsumptionPostpaidFragment myFragment = new MonthConsumptionPostpaidFragment();
        System.out.println("--------------------" + ConsumerMeterSerialNumber);

        Bundle args = new Bundle();
        args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        args.putInt("PhaseType", PhaseType);
        args.putDouble("UnitPrice", UnitPriceForMeter);
        args.putDouble("TotalAllottedBudgetInRupees", TotalAllottedBudgetInRupees);
        args.putString("ConsumerMeterType", ConsumerMeterType);
        args.putString("ConsumerProject", ConsumerProject);
        args.putString("SelectedMonthForAnalyticSummary", SelectedMonthForAnalyticsSummary);
        args.putString("meterMode", meterMode);
        args.putInt("DualSource", DualSource);
        args.putString("ConsumerName", ConsumerName);
        args.putString("AssociatedDate", AssociatedDate);
        args.putDouble("RemainingCredits", RemainingCredits);
        args.putDouble("TotalRecharge", TotalRecharge);
        args.putString("LastDataPointTime", LastDataPointTime);
        args.putString("InitiateAssociateDate", InitiateAssociateDate);
        args.putString("CAM_Charges", CAM_Charges);
        args.putString("MeterType", MeterType);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment re-creation, so reading them here restores the fields after a
        // configuration change as well.
        Bundle bundle = getArguments();
        if(bundle!=null && bundle.size()>0)
        {
            System.out.println("--------------------" + ConsumerMeterSerialNumber);
            // MeterType and ConsumerProject must be supplied non-null, because initView and the
            // click handler call equalsIgnoreCase on them.
            ConsumerMeterSerialNumber = bundle.getString("ConsumerMeterSerialNumber");
            PhaseType = bundle.getInt("PhaseType");
            UnitPriceForMeter = bundle.getDouble("UnitPrice");
            ConsumerMeterType = bundle.getString("ConsumerMeterType");
            ConsumerProject = bundle.getString("ConsumerProject");
            SelectedMonthForAnalyticsSummary = bundle.getString("SelectedMonthForAnalyticSummary");
            meterMode = bundle.getString("meterMode");
            DualSource = bundle.getInt("DualSource");
            ConsumerName = bundle.getString("ConsumerName");
            AssociatedDate = bundle.getString("AssociatedDate");
            RemainingCredits = bundle.getDouble("RemainingCredits");
            TotalRecharge = bundle.getDouble(("TotalRecharge"));
            LastDataPointTime = bundle.getString(("LastDataPointTime"));
            TotalAllottedBudgetInRupees=bundle.getDouble("TotalAllottedBudgetInRupees");
            InitiateAssociateDate = bundle.getString("InitiateAssociateDate");
            CAM_Charges = bundle.getString("CAM_Charges");
            MeterType = bundle.getString("MeterType");

        }
        else
        {
            System.out.println("");
        }
        // If no arguments were supplied, the serial recorded here is the empty-string default.
        EventParams.put("MeterSerialNumber", ConsumerMeterSerialNumber);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated unattached; its views are looked up later in initView rather than
        // here.
        View view = inflater.inflate(R.layout.postpaid_month_consumption_fragment_layout, container, false);
        return view;
    }

    @Override public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super
                .onResume();
        // Binding waits until the shared dashboard exists. Until then the card stays blank and
        // getCRTVExploreView returns null. Because this runs on every resume, the texts reflect
        // the singleton's latest data each time the fragment returns to the foreground.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard()!=null) {
            initView();
        }
    }

    @Override public void onStop() {

        super.onStop();

    }

    @Override public void onDestroy() {
        super.onDestroy();

    }
    /**
     * No view binding happens here; it is deferred to onResume so it can depend on the dashboard
     * being loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    private void initView()
    {
        // getView is non-null at this point because initView is only reached from onResume, which
        // runs after onCreateView. Each call re-finds the views and replaces any earlier click
        // listener.
        llMonthConsumptionFragmentPostpaid=(LinearLayout)getView().findViewById(R.id.llMonthConsumptionFragmentPostpaid);
        tvConsumption=(CustomAppTextViewMedium)getView().findViewById(R.id.tvConsumption);
        tvLastUpdatedDataPointTime=(CustomAppTextViewRegular)getView().findViewById(R.id.tvLastUpdatedDataPointTime);
        crtvExplore=(CustomAppTextViewRegular)getView().findViewById(R.id.crtv_explore);
        llMonthConsumptionFragmentPostpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the dashboard and its monthly history must be present; otherwise the tap
                // does nothing.
                if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard()!=null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh()!=null ) {
                    // Day-to-day data from a previously opened month is cleared so the next screen
                    // cannot show it.
                    SmartMeter.getInstance().clearSelectedMonthDayToDayConsumption();
                    // The selection counts back from the last history entry. With 12 entries,
                    // selection 0 gives index 11 and selection 2 gives index 9. The selection must
                    // lie in 0..size-1.
                    int index =SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size()-1-SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary();
                    // Appends "-01" to the selected entry's month value, producing a
                    // first-of-month string for the target screen.
                    String date=SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(index).getMonthOfYear()+"-01";
                    // Both branches send the same extras and differ only in the target activity
                    // and the serial source. This branch reads the serial from the dashboard's
                    // tariff structure, while the other uses the serial passed in the arguments.
                    if(ConsumerProject.equalsIgnoreCase("IPCL")) {
                        Intent intent = new Intent(getActivity(), PrepaidUtilitySmartMeterMonthActivity.class);
                        intent.putExtra("ConsumerMeterSerialNumber",
                                SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_serial());
                        intent.putExtra("ConsumerProject", ConsumerProject);
                        intent.putExtra("ConsumerMeterType", ConsumerMeterType);
                        intent.putExtra("ConsumerMeterPhase", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType());
                        intent.putExtra("ConsumerName", ConsumerName);
                        intent.putExtra("Date", date);
                        intent.putExtra("TotalAllottedBudgetInRupees", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalAllottedBudgetInRupees());
                        intent.putExtra("Price", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice());
                        intent.putExtra("MeterMode", meterMode);
                        intent.putExtra("MeterType", MeterType);
                        intent.putExtra("IsDualSource", DualSource);
                        intent.putExtra("AssociatedDate", AssociatedDate);
                        intent.putExtra("InitiateAssociateDate", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getInitiateAssociatedDate());
                        intent.putExtra("showInDescendingOrder", false);
                        intent.putExtra("TotalRecharge", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalRecharge());
                        intent.putExtra("Total_CAM", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotal_CAM());
                        // The month total is formatted with df and suffixed with " kWh", so 123.4
                        // becomes "123.40 kWh".
                        intent.putExtra("TotalConsumption", df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalMonthConsumptionKwh()) + " kWh");
                        // The rupee figure is the dashboard's month kWh times the argument unit
                        // price, not the dashboard's own price. For example, 123.4 kWh at 7.5
                        // gives 925.5, sent as "₹ 925.50".
                        intent.putExtra("TotalConsumptionInRupees", "₹ " + df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalMonthConsumptionKwh() * UnitPriceForMeter));
                        // The energy budget is only added for "Utility" meters. It comes from the
                        // same history entry chosen by the index above, recomputed from the
                        // current singleton state.
                        if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                            intent.putExtra("EnergyBudget", Double.valueOf(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyBudgetForMonth()));
                        }
                        getActivity().startActivity(intent);
                    }
                    else
                    {
                        // Non-matching projects go to the day-to-day analytics activity with the
                        // fragment's own serial number.
                        Intent intent = new Intent(getActivity(), PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class);
                        intent.putExtra("ConsumerMeterSerialNumber",
                                ConsumerMeterSerialNumber);
                        intent.putExtra("ConsumerProject", ConsumerProject);
                        intent.putExtra("ConsumerMeterType", ConsumerMeterType);
                        intent.putExtra("ConsumerMeterPhase", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType());
                        intent.putExtra("ConsumerName", ConsumerName);
                        intent.putExtra("Date", date);
                        intent.putExtra("TotalAllottedBudgetInRupees", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalAllottedBudgetInRupees());
                        intent.putExtra("Price", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice());
                        intent.putExtra("MeterMode", meterMode);
                        intent.putExtra("MeterType", MeterType);
                        intent.putExtra("IsDualSource", DualSource);
                        intent.putExtra("AssociatedDate", AssociatedDate);
                        intent.putExtra("InitiateAssociateDate", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getInitiateAssociatedDate());
                        intent.putExtra("showInDescendingOrder", false);
                        intent.putExtra("TotalRecharge", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalRecharge());
                        intent.putExtra("Total_CAM", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotal_CAM());
                        intent.putExtra("TotalConsumption", df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalMonthConsumptionKwh()) + " kWh");
                        intent.putExtra("TotalConsumptionInRupees", "₹ " + df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalMonthConsumptionKwh() * UnitPriceForMeter));
                        // Same "Utility" rule as the other branch; the budget is taken from the
                        // history entry at size - 1 - selection.
                        if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                            intent.putExtra("EnergyBudget", Double.valueOf(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyBudgetForMonth()));
                        }
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
        // checking for the wifi meter
        if(MeterType.equalsIgnoreCase("Wifi"))
        {
            if(SmartMeter.getInstance().getConsumptionVisualization()==0) {
                tvConsumption.setText("₹ " + df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalMonthConsumptionKwh()* UnitPriceForMeter));
            }
            else if(SmartMeter.getInstance().getConsumptionVisualization()==1)
            {
                tvConsumption.setText(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalMonthConsumptionKwh()) + " kWh");
            }
        }
        else if(MeterType.equalsIgnoreCase("RF"))
        {
            tvConsumption.setText(df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalMonthConsumptionKwh()) + " kWh");
        }
        tvLastUpdatedDataPointTime.setText(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime());
        String lastDataPointTime="";
        // A null or empty time falls through to "Not Available"; anything else must follow the
        // shape handled below.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime()!=null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().equalsIgnoreCase("")) {
            // Expects "year-month-day time" with a single space. The date part is split on '-',
            // giving [0] year, [1] month number and [2] day. The output starts as the day plus the
            // month's short name, so month 4 yields months[3], "Apr". The month must be 1..12 and
            // the time part must exist, or this line throws.
            String date = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[0].split("-")[2] + " " + months[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[0].split("-")[1]) - 1];
            // The year is appended after the month name, giving "day Mon year".
            String dateAndTime = date + " " + SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[0].split("-")[0];
            // The time portion after the space is appended unchanged, completing "day Mon year
            // time".
            lastDataPointTime = dateAndTime + " " + SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[1];
        }
        else
        {
            lastDataPointTime="Not Available";
        }
        // This label replaces the raw value set a few lines earlier, so the reformatted time is
        // what the user sees.
        tvLastUpdatedDataPointTime.setText("Latest Data point received : "+lastDataPointTime);
    }
    /**
     * Returns the explore label found in initView, or null if initView has not yet run.
     */
    public CustomAppTextViewRegular getCRTVExploreView() {
       return crtvExplore;
    }
}
