/*
 * Shows a prepaid smart meter's balance summary for one analytics month and opens a per-month
 * drill-down screen when the summary card is tapped. newInstance packs the caller's values into an
 * argument Bundle, and onCreate copies them into fields. Each onResume then rebuilds the views
 * through initView, but only once the shared SmartMeter dashboard object exists. Most figures on
 * screen (credit, recharge, single price, last data point) are read live from that singleton,
 * while CAM charges, source mode and EB/DG prices come from the arguments. Legend, tariff and bill
 * taps are passed to the host activity through three callback interfaces, and lifecycle changes
 * are reported through UtilFunctions.EventLogging.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.PrepaidUtilitySmartMeterMonthActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * A ConsumerProject value of "IPCL" (compared case-insensitively) changes several behaviours at
 * once. It hides the last-data-point line, the unit rates and the CAM row, shows the tariff slab,
 * and sends the month tap to PrepaidUtilitySmartMeterMonthActivity instead of the day-to-day
 * activity.
 */
public class MonthConsumptionPrepaidFragment extends Fragment {

    private RelativeLayout rlMonthConsumptionFragmentPrepaidTitle;

    private LinearLayout llMonthConsumptionFragmentPrepaid;

    private CustomAppTextViewMedium tvRemainingCredits;

    private CustomAppTextViewMedium tvTotalRecharge;

    private CustomAppTextViewRegular tvLastUpdatedDataPointTime;

    private LinearLayout llUnitRateDualSource;

    private CustomAppTextViewRegular tvUnitRateDualSource;

    private LinearLayout llUnitRateSingleSource;

    private CustomAppTextViewRegular tvUnitRateSingleSource;

    private CustomAppTextViewRegular crtv_explore;

    private LinearLayout llEBDGToolTip;

    private LinearLayout llCAMCharges;
    private LinearLayout llCAMToolTip;

    private CustomAppTextViewRegular tvCAMCharges;

    private CustomAppTextViewRegular tvCAMLabel;

    private LinearLayout llTariffSlabToolTip;

    private LinearLayout llTariffSlab;

    private LinearLayout llCurrentTariffStructure;

    private LinearLayout llViewBill;

    /**
     * These fields are filled from the argument Bundle in onCreate and keep these defaults when no
     * arguments are set. Callers must pass non-null ConsumerProject and ConsumerMeterType, because
     * initView calls equalsIgnoreCase on them directly.
     */
    private String ConsumerMeterSerialNumber = "";
    private int PhaseType = 0;
    private double UnitPriceForMeter = 0d;
    private double TotalAllottedBudgetInRupees = 0;
    private String ConsumerMeterType = "";
    private String ConsumerProject = "";
    private String SelectedMonthForAnalyticsSummary = "";
    private String meterMode = "";
    /**
     * A value of 1 selects the two-price EB/DG display built from eb_price and dg_price. Any other
     * value shows the single price taken from the dashboard.
     */
    private int DualSource = 0;
    private String ConsumerName = "";
    private String AssociatedDate = "";
    private double RemainingCredits = 0.0;
    private double TotalRecharge = 0.0;
    private String LastDataPointTime = "";
    private String InitiateAssociateDate = "";
    private String NameOfMeter = "";

    /**
     * Held as text and shown as given after the rupee sign. A null or blank value hides the CAM
     * row entirely.
     */
    private String CAM_Charges = "";
    private String CAM_Label = "";

    private String MeterType = "";
    /**
     * Indexed by month number minus one when the last data point timestamp is reformatted, so "07"
     * becomes index 6, "Jul".
     */
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Formats the credit and recharge amounts with grouping separators, at least one integer digit
     * and exactly two decimal places, so 0.5 prints as "0.50".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    // Event logging parameters
    private Map<String, String> EventParams = new HashMap<>();

    /**
     * Stores every value in the fragment's argument Bundle rather than in fields, so the framework
     * can recreate the fragment with the same data. The keys here must match the ones onCreate
     * reads back.
     */
    public static MonthConsumptionPrepaidFragment newInstance(String ConsumerMeterSerialNumber,
                                                              String NameOfMeter,
                                                              int PhaseType,
                                                              double UnitPrice,
                                                              double TotalAllottedBudgetInRupees,
                                                              String ConsumerMeterType,
                                                              String ConsumerProject,
                                                              String SelectedMonthForAnalyticsSummary,
                                                              String meterMode,
                                                              int DualSource,
                                                              String ConsumerName,
                                                              String AssociatedDate,
                                                              double RemainingCredits,
                                                              double TotalRecharge,
                                                              String LastDataPointTime,
                                                              String InitiateAssociateDate,
                                                              String CAM_Charges,
                                                              String CAM_Label,
                                                              String MeterType,
                                                              float price_eb,
                                                              float price_dg
    ) {
        MonthConsumptionPrepaidFragment fragment = new MonthConsumptionPrepaidFragment();
        System.out.println("--------------------" + ConsumerMeterSerialNumber);
        Bundle args = new Bundle();
        args.putString("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
        args.putString("NameOfMeter", NameOfMeter);
        args.putInt("PhaseType", PhaseType);
        args.putDouble("UnitPrice", UnitPrice);
        args.putDouble("TotalAllottedBudgetInRupees", TotalAllottedBudgetInRupees);
        args.putString("ConsumerMeterType", ConsumerMeterType);
        args.putString("ConsumerProject", ConsumerProject);
        // The key drops the "s" found in the field name. onCreate reads the same spelling, so both
        // places must change together.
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
        args.putString("CAM_Label", CAM_Label);
        // The float prices are stored as "eb_price" and "dg_price", not under their parameter
        // names. They are shown only when DualSource is 1.
        args.putFloat("eb_price", price_eb);
        args.putFloat("dg_price", price_dg);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments into fields and decides the real-estate flag before any view exists.
     * initView later relies on ConsumerProject, DualSource, CAM_Charges and the prices set here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // When arguments are missing or empty, every field keeps its declared default, and
        // is_real_estate stays "false".
        if (args != null && args.size() > 0) {
            System.out.println("--------------------" + ConsumerMeterSerialNumber);
            ConsumerMeterSerialNumber = args.getString("ConsumerMeterSerialNumber");
            PhaseType = args.getInt("PhaseType");
            UnitPriceForMeter = args.getDouble("UnitPrice");
            ConsumerMeterType = args.getString("ConsumerMeterType");
            ConsumerProject = args.getString("ConsumerProject");
            SelectedMonthForAnalyticsSummary = args.getString("SelectedMonthForAnalyticSummary");
            meterMode = args.getString("meterMode");
            DualSource = args.getInt("DualSource");
            ConsumerName = args.getString("ConsumerName");
            AssociatedDate = args.getString("AssociatedDate");
            RemainingCredits = args.getDouble("RemainingCredits");
            TotalRecharge = args.getDouble("TotalRecharge");
            LastDataPointTime = args.getString("LastDataPointTime");
            TotalAllottedBudgetInRupees = args.getDouble("TotalAllottedBudgetInRupees");
            InitiateAssociateDate = args.getString("InitiateAssociateDate");
            CAM_Charges = args.getString("CAM_Charges");
            MeterType = args.getString("MeterType");
            NameOfMeter = args.getString("NameOfMeter");
            CAM_Label = args.getString("CAM_Label");
            eb_price = args.getFloat("eb_price");
            dg_price = args.getFloat("dg_price");
            // The real-estate flag comes from the dashboard singleton rather than the arguments.
            // Any exception, including a dashboard that is not loaded yet, falls back to "false",
            // which later selects the "CAM Charges" label.
            try {
                is_real_estate = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_real_estate();
            }catch (Exception e){
                is_real_estate = "false";
            }

        } else {
            System.out.println("");
        }


        // Every lifecycle event logged by this fragment carries the meter serial. If the arguments
        // lacked it, the value is an empty string or null.
        EventParams.put("MeterSerialNumber", ConsumerMeterSerialNumber);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching (attachToRoot false), because the fragment manager adds the
        // returned view to the container itself.
        View root = inflater.inflate(R.layout.prepaid_month_consumption_fragment_layout, container, false);
        return root;
    }

    /**
     * These flags are never reassigned, so every host callback receives true.
     */
    private Boolean showLegend = true;

    private Boolean showElectricityBill = true;

    private Boolean showCAMLegend = true;

    /**
     * Logs the screen event with true and then refreshes all views. Because this runs on every
     * resume, the figures reload from the dashboard each time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Log Event
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment), EventParams, true);
        // Without a dashboard, initView is skipped: the views keep their layout defaults, no click
        // listeners are attached, and getCRTVExploreView keeps returning null.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null) {
            initView(); // Update Remaining Credits,Total Recharges,Unit Price,EB & DG Prices,etc.,
        }
    }

    /**
     * Logs the same event with false. A full teardown after a resume therefore logs false three
     * times: in pause, stop and destroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Smart_Meter_Analytics_Month_Consumption_Fragment), EventParams, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Set in onCreate from the "eb_price" and "dg_price" arguments and shown only in the
     * dual-source row. Their declaration below the methods that use them has no effect on
     * behaviour.
     */
    private float eb_price = 0;
    private float dg_price = 0;

    /**
     * Looks up every view again and reattaches every listener on each call, so repeated resumes
     * replace the earlier listeners instead of stacking them. It must run after onCreateView,
     * because getView() is used without a null check.
     */
    private void initView() {
        System.out.println("Unit Price : " + UnitPriceForMeter);
        llMonthConsumptionFragmentPrepaid = getView().findViewById(R.id.llMonthConsumptionFragmentPrepaid);
        rlMonthConsumptionFragmentPrepaidTitle = getView().findViewById(R.id.rlMonthConsumptionFragmentPrepaidTitle);
        // The tap reads the dashboard at click time, not the values captured when the listener was
        // attached.
        llMonthConsumptionFragmentPrepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Launch the selected month's day to day consumption
                 */
                if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh() != null && (!ConsumerProject.equalsIgnoreCase("IPCL") || SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure() != null)) {
                    // The guard requires dashboard history and, for IPCL only, a tariff structure,
                    // since the IPCL branch reads the meter serial from it. The cached day-to-day
                    // data is cleared so the next activity loads the newly chosen month.
                    SmartMeter.getInstance().clearSelectedMonthDayToDayConsumption();
                    // The dashboard's month index counts back from the end of the history list.
                    // With 12 entries and a selected index of 0, the entry used is index 11, and
                    // its month value gets "-01" appended to form the first day of that month.
                    String date = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getMonthOfYear() + "-01";

                    // Both branches send mostly the same extras, but IPCL uses a different
                    // activity and a different serial source.
                    if (ConsumerProject.equalsIgnoreCase("IPCL")) {
                        Intent prepaidUtilitySmartMeterMonthActivityIntent = new Intent(getActivity(), PrepaidUtilitySmartMeterMonthActivity.class);
                        // For IPCL, the serial extra comes from the tariff structure, while the
                        // fragment's own serial is sent as NameOfMeter.
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("ConsumerMeterSerialNumber", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_serial());
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("NameOfMeter", ConsumerMeterSerialNumber);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("ConsumerProject", ConsumerProject);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("ConsumerMeterType", ConsumerMeterType);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("ConsumerMeterPhase", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType());
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("ConsumerName", ConsumerName);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("Date", date);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("TotalAllottedBudgetInRupees", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalAllottedBudgetInRupees());
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("Price", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice());
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("MeterMode", meterMode);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("IsDualSource", DualSource);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("AssociatedDate", AssociatedDate);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("InitiateAssociateDate", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getInitiateAssociatedDate());
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("showInDescendingOrder", false);
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("TotalRecharge", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalRecharge());
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("Total_CAM", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotal_CAM());
                        prepaidUtilitySmartMeterMonthActivityIntent.putExtra("MeterType", MeterType);
                        // Only Utility meters get an energy budget. It is read from the same
                        // history entry that produced the date, so both refer to one month.
                        if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                            prepaidUtilitySmartMeterMonthActivityIntent.putExtra("EnergyBudget", Double.valueOf(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyBudgetForMonth()));
                        }
                        getActivity().startActivity(prepaidUtilitySmartMeterMonthActivityIntent);
                    } else {
                        // The non-IPCL branch also sends CAMLabel and is_real_estate, neither of
                        // which the IPCL branch includes.
                        Intent prepaidSelectedMonthDayToDayIntent = new Intent(getActivity(), PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class);
                        prepaidSelectedMonthDayToDayIntent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                        prepaidSelectedMonthDayToDayIntent.putExtra("ConsumerProject", ConsumerProject);
                        prepaidSelectedMonthDayToDayIntent.putExtra("ConsumerMeterType", ConsumerMeterType);
                        prepaidSelectedMonthDayToDayIntent.putExtra("ConsumerMeterPhase", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPhaseType());
                        prepaidSelectedMonthDayToDayIntent.putExtra("ConsumerName", ConsumerName);
                        prepaidSelectedMonthDayToDayIntent.putExtra("Date", date);
                        prepaidSelectedMonthDayToDayIntent.putExtra("TotalAllottedBudgetInRupees", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalAllottedBudgetInRupees());
                        prepaidSelectedMonthDayToDayIntent.putExtra("Price", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice());
                        prepaidSelectedMonthDayToDayIntent.putExtra("MeterMode", meterMode);
                        prepaidSelectedMonthDayToDayIntent.putExtra("IsDualSource", DualSource);
                        prepaidSelectedMonthDayToDayIntent.putExtra("AssociatedDate", AssociatedDate);
                        prepaidSelectedMonthDayToDayIntent.putExtra("InitiateAssociateDate", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getInitiateAssociatedDate());
                        prepaidSelectedMonthDayToDayIntent.putExtra("showInDescendingOrder", false);
                        prepaidSelectedMonthDayToDayIntent.putExtra("TotalRecharge", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalRecharge());
                        prepaidSelectedMonthDayToDayIntent.putExtra("Total_CAM", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotal_CAM());
                        prepaidSelectedMonthDayToDayIntent.putExtra("CAMLabel", CAM_Label);
                        prepaidSelectedMonthDayToDayIntent.putExtra("MeterType", MeterType);
                        // Sent as read from the dashboard at tap time, not from the is_real_estate
                        // field computed in onCreate.
                        prepaidSelectedMonthDayToDayIntent.putExtra("is_real_estate", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_real_estate());

                        if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                            prepaidSelectedMonthDayToDayIntent.putExtra("EnergyBudget", Double.valueOf(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().get(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getHistoricalConsumptionInKwh().size() - 1 - SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()).getEnergyBudgetForMonth()));
                        }
                        getActivity().startActivity(prepaidSelectedMonthDayToDayIntent);
                    }
                }
            }
        });

        tvRemainingCredits = getView().findViewById(R.id.tvRemainingCredits);
        // Shows the dashboard's remaining credit, not the RemainingCredits argument. The same
        // holds for the recharge total below.
        tvRemainingCredits.setText("\u20b9 " + df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRemainingCredit()));

        tvTotalRecharge = getView().findViewById(R.id.tvTotalRecharge);
        tvTotalRecharge.setText("\u20b9 " + df.format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTotalRecharge()));

        tvLastUpdatedDataPointTime = getView().findViewById(R.id.tvLastUpdatedDataPointTime);
        // This raw timestamp is replaced by the formatted sentence a few steps later, so only the
        // visibility chosen next lasts.
        tvLastUpdatedDataPointTime.setText(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime());

        if (ConsumerProject.equalsIgnoreCase("IPCL")) {
            tvLastUpdatedDataPointTime.setVisibility(View.GONE);
        }
        else
            tvLastUpdatedDataPointTime.setVisibility(View.VISIBLE);

        // Stays "Not Available" when the timestamp is null or empty, or when parsing throws.
        // Parsing throws if there is no space, the date has fewer than three dash-separated parts,
        // or the month is outside 1 to 12.
        String dataPointList = "Not Available";
        try {
            if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime() != null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().equalsIgnoreCase("")) {
                // Reformat "yyyy-MM-dd HH:mm:ss" into "dd Mon yyyy HH:mm:ss"
                String day = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[0].split("-")[2];
                // The month part is parsed as an integer and shifted to a zero-based index, so
                // "12" selects "Dec" and "13" throws ArrayIndexOutOfBoundsException, which the
                // catch below absorbs.
                String dayMonth = day + " " + months[Integer.parseInt(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[0].split("-")[1]) - 1];
                String year = SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[0].split("-")[0];
                String dayMonthYear = dayMonth + " " + year;
                // Appends the text after the first space unchanged as the time, giving "dd Mon
                // yyyy" followed by the original time part.
                dataPointList = dayMonthYear + " " + SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().split(" ")[1];
            }
        } catch (Exception e) {
        }
        // Set even for IPCL, where the line has already been hidden.
        tvLastUpdatedDataPointTime.setText("Latest Data point received : " + dataPointList);

        crtv_explore = getView().findViewById(R.id.crtv_explore);

        llUnitRateDualSource = getView().findViewById(R.id.llUnitRateDualSource);
        tvUnitRateDualSource = getView().findViewById(R.id.tvUnitRateDualSource);

        llUnitRateSingleSource = getView().findViewById(R.id.llUnitRateSingleSource);
        tvUnitRateSingleSource = getView().findViewById(R.id.tvUnitRateSingleSource);

        // Exactly one of the two unit-rate rows is visible after this block. The IPCL block
        // further down can hide both.
        if (DualSource == 1) {
            llUnitRateDualSource.setVisibility(View.VISIBLE);
            tvUnitRateDualSource.setText("EB : " + eb_price + ", DG : " + dg_price);
            llUnitRateSingleSource.setVisibility(View.GONE);
        } else {
            llUnitRateDualSource.setVisibility(View.GONE);
            llUnitRateSingleSource.setVisibility(View.VISIBLE);
            // The price is concatenated as a raw number, so it appears with Java's default double
            // formatting, not with df.
            tvUnitRateSingleSource.setText("\u20b9" + SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice() + "/Unit");
        }
        llEBDGToolTip = getView().findViewById(R.id.llEBDGToolTip);
        Typeface.createFromAsset(getResources().getAssets(), "fonts/GT-Walsheim-Regular.ttf");
        // The legend request goes to the host activity. A host that does not implement showLegend
        // triggers a ClassCastException, which is swallowed, so the tap does nothing.
        llEBDGToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((showLegend) getActivity()).showDualSourceLegend(showLegend);
                } catch (ClassCastException e) {
                }
            }
        });

        llCAMCharges = getView().findViewById(R.id.llCamCharges);
        tvCAMCharges = getView().findViewById(R.id.tvCAMCharges);
        llCAMToolTip = getView().findViewById(R.id.llCAMToolTip);
        tvCAMLabel = getView().findViewById(R.id.tvCAMLabel);
        System.out.println("***********************************************");
        System.out.println("CAM Charges");
        System.out.println(CAM_Charges);
        System.out.println("***********************************************");
        // Blank means empty after trimming, so whitespace alone also hides the row. The label
        // depends on the real-estate flag set in onCreate: "true", in any case, selects "Daily
        // Deduction".
        if (CAM_Charges != null && !CAM_Charges.trim().equalsIgnoreCase("")) {
            llCAMCharges.setVisibility(View.VISIBLE);
            tvCAMCharges.setText("\u20b9" + CAM_Charges);
            if ( is_real_estate!=null && is_real_estate.equalsIgnoreCase("true") ){
                tvCAMLabel.setText("Daily Deduction");
            }else {
                tvCAMLabel.setText("CAM Charges");
            }
        } else {
            llCAMCharges.setVisibility(View.GONE);
        }
        // The CAM tooltip is hidden only when the service-charge flag equals "false", ignoring
        // case. Null, empty, "true" and any other text all leave it visible.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_service_charge_enabled() != null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_service_charge_enabled().equalsIgnoreCase("") && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_service_charge_enabled().equalsIgnoreCase("false")) {
            llCAMToolTip.setVisibility(View.GONE);
        } else if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_service_charge_enabled() != null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_service_charge_enabled().equalsIgnoreCase("") && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().is_service_charge_enabled().equalsIgnoreCase("true")) {
            llCAMToolTip.setVisibility(View.VISIBLE);
        } else {
            llCAMToolTip.setVisibility(View.VISIBLE);
        }
        // Passes showLegend rather than showCAMLegend, which makes no difference here because both
        // are always true. Hosts that do not implement showCAMLegend are ignored, as with the
        // EB/DG tooltip.
        llCAMToolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((showCAMLegend) getActivity()).showCAMLegend(showLegend);
                } catch (ClassCastException e) {
                }
            }
        });

        llTariffSlab = getView().findViewById(R.id.llTariffSlab);

        llTariffSlabToolTip = getView().findViewById(R.id.llTariffSlabToolTip);

        // Must run after the unit-rate and CAM blocks, because for IPCL it overrides the
        // visibility they just set and swaps them for the tariff slab.
        if (ConsumerProject.equalsIgnoreCase("IPCL")) {
            llUnitRateSingleSource.setVisibility(View.GONE);
            llUnitRateDualSource.setVisibility(View.GONE);
            llCAMCharges.setVisibility(View.GONE);
            llTariffSlab.setVisibility(View.VISIBLE);
        } else {
            llTariffSlab.setVisibility(View.GONE);
        }

        llCurrentTariffStructure = getView().findViewById(R.id.llCurrentTariffStructure);

        // Nothing happens when the dashboard has no tariff structure. A host without
        // showTariffStructure is ignored, since the ClassCastException is caught.
        llCurrentTariffStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure() != null) {
                        ((showTariffStructure) getActivity()).showTariffStructureLegend(showLegend);
                    }
                } catch (ClassCastException e) {
                }
            }
        });

        llViewBill = getView().findViewById(R.id.llViewBill);

        // Unlike the other taps, this cast is not wrapped in a try, so the host activity must
        // implement showTariffStructure or the tap throws.
        llViewBill.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ((showTariffStructure) getActivity()).showElectricityBill(showElectricityBill);
            }
        });
    }

    /**
     * Implemented by the host activity to show the EB/DG dual-source legend. It is reached through
     * a cast of getActivity().
     */
    public interface showLegend {
        void showDualSourceLegend(boolean showLegend);
    }

    /**
     * Returns null until initView has run at least once, which needs a resume while the dashboard
     * is loaded.
     */
    public CustomAppTextViewRegular getCRTVExploreView() {
        return crtv_explore;
    }

    /**
     * Holds "true" or "false" as text and is compared case-insensitively. It is set only in
     * onCreate and keeps its default when arguments are absent or the dashboard lookup throws.
     */
    public String is_real_estate = "false";

    public interface showCAMLegend {
        void showCAMLegend(boolean showCAMLegend);
    }
    /**
     * A host implementing this interface handles both the tariff-structure legend and the
     * electricity bill. Both calls receive true from this fragment.
     */
    public interface showTariffStructure {
        void showTariffStructureLegend(boolean showLegend);

        void showElectricityBill(boolean showElectricityBill);
    }



}
