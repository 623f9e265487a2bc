/*
 * Shows one month's on-grid and off-grid figures. The two per-unit prices arrive through the
 * fragment arguments that newInstance sets and onCreate reads. Consumed units and their cost come
 * from the SmartMeter singleton's analytics dashboard, which is read again on every resume.
 * onResume fills the data layout when that dashboard exists and otherwise shows the no-data
 * layout. The lifecycle callbacks also report the screen through UtilFunctions.EventLogging,
 * passing true on resume and false on pause, stop and destroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragment to show smart meter analytics Dual Source monthly information.
 *
 */
public class DualSourceFragment extends Fragment {

    private CustomAppTextViewMedium llOnGridCheck;
    private CustomAppTextViewMedium llOffGridCheck;
    private LinearLayout llDataAvailable;
    private LinearLayout llDataNotAvailable;
    private String MeterSerialNumber = "";
    String[] Month;
    private String MonthName = "";
    /**
     * Passed unchanged to every EventLogging call; nothing in this class adds entries to it.
     */
    private Map<String, String> EventParams = new HashMap<>();

    CustomAppTextViewRegular crtvOnGridTariff;
    CustomAppTextViewRegular crtvOffGridTariff;

    CustomAppTextViewRegular crtvTotalOnGridConsumptionInKwh;
    CustomAppTextViewRegular crtvTotalOffGridConsumptionInKwh;

    CustomAppTextViewRegular crtvTotalOnGridConsumptionInRupees;
    CustomAppTextViewRegular crtvTotalOffGridConsumptionInRupees;

    /**
     * Stays 0.0f unless onCreate finds a non-empty argument bundle.
     */
    private float eb_price = 0.0f;
    private float dg_price = 0.0f;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment, and the
     * prices then come back through the saved arguments.
     */
    public DualSourceFragment(){
    }

    /**
     * Static Method to create instance of Fragment and pass arguments to it.
     * @param ebPrice
     * @param dgPrice
     * @return
     */
    public static DualSourceFragment newInstance(float ebPrice,float dgPrice){

        //Instance of Fragment
        DualSourceFragment selectedMonthNetMeteringTransactionsFragment = new DualSourceFragment();
        //New Bundle object
        Bundle args = new Bundle();
        //Put values in the bundle for the keys.
        args.putFloat("eb_price", ebPrice);
        // These keys must match the ones onCreate reads, or both prices fall back to 0.0f.
        args.putFloat("dg_price", dgPrice);
        //Set Bundle as argument for the fragment.
        selectedMonthNetMeteringTransactionsFragment.setArguments(args);
        //return the instance of fragment.
        return selectedMonthNetMeteringTransactionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments(); //Getting bundle object from Fragment
        // With no arguments or an empty bundle, both prices keep 0.0f, so the tariff fields later
        // show "0.0".
        if(args!=null && args.size()>0){ //Checking whether bundle object is null or not and its size
            eb_price = args.getFloat("eb_price"); //Getting value from key using getFloat()
            dg_price = args.getFloat("dg_price"); //Getting value from key using getFloat()
        }else{
            System.out.println("");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.selected_month_dual_source_consumption_layout, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");

        //Event Logging
        UtilFunctions.EventLogging(getContext(),"Smart_Meter_Analytics_Dual_Source_Fragment",EventParams,true);

        // This runs on every resume, so the views are looked up again and refilled from the
        // dashboard each time. getView() is non-null here because onCreateView always returns the
        // inflated layout.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard() != null) {
            //To Initialise the Views.
            initView();
        } else {
            initViewDataNotAvailable();
        }

    }

    /**
     * Pause, stop and destroy each send the same event name with false, the counterpart of the
     * true sent in onResume. A fragment that is paused, stopped and destroyed in turn therefore
     * makes three such calls.
     */
    @Override
    public void onPause() {
        super.onPause();

        //Event Logging
        UtilFunctions.EventLogging(getContext(),"Smart_Meter_Analytics_Dual_Source_Fragment",EventParams,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //Event Logging
        UtilFunctions.EventLogging(getContext(),"Smart_Meter_Analytics_Dual_Source_Fragment",EventParams,false);

    }

    @Override
    public void onStop() {
        super.onStop();

        //Event Logging
        UtilFunctions.EventLogging(getContext(),"Smart_Meter_Analytics_Dual_Source_Fragment",EventParams,false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("Wifi Smart Meter Analytics Acitivity On Resume");
    }

    /**
     * Method to Initialise the Views.
     */
    private void initView() {
        llDataAvailable = (LinearLayout) getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = (LinearLayout) getView().findViewById(R.id.llDataNotAvailable);
        // initViewDataNotAvailable flips these two visibilities the other way. Whichever method
        // ran on the latest resume decides which layout shows if the dashboard appears or
        // disappears between resumes.
        llDataNotAvailable.setVisibility(View.GONE);
        llDataAvailable.setVisibility(View.VISIBLE);
        Month = getResources().getStringArray(R.array.month_list);
        llOnGridCheck = (CustomAppTextViewMedium) getView().findViewById(R.id.cmtv_on_grid);
        llOffGridCheck = (CustomAppTextViewMedium) getView().findViewById(R.id.cmtv_off_grid);

        // A non-null, non-zero value puts the check mark on off-grid, while null or 0 puts it on
        // on-grid. Clearing the other view's drawable keeps just one marked, even when an earlier
        // resume marked the opposite one.
        if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().isSupplyGenerator() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().isSupplyGenerator()!=0){
            llOnGridCheck.setCompoundDrawables(null, null,null, null);
            llOffGridCheck.setCompoundDrawablesWithIntrinsicBounds(null, null,getActivity().getResources().getDrawable(R.drawable.ic_check_circle_black_24dp), null);
        }else {
            llOffGridCheck.setCompoundDrawables(null, null,null, null);
            llOnGridCheck.setCompoundDrawablesWithIntrinsicBounds(null, null,getActivity().getResources().getDrawable(R.drawable.ic_check_circle_black_24dp), null);
        }

        crtvOnGridTariff = (CustomAppTextViewRegular)getView().findViewById(R.id.crtv_on_grid_tariff);
        crtvOffGridTariff = (CustomAppTextViewRegular)getView().findViewById(R.id.crtv_off_grid_tariff);

        // These are plain float-to-string conversions, not the DecimalFormat used below, so 7.5f
        // shows as "7.5" and the default shows as "0.0".
        crtvOnGridTariff.setText(eb_price+"");
        crtvOffGridTariff.setText(dg_price+"");

        crtvTotalOnGridConsumptionInKwh = (CustomAppTextViewRegular)getView().findViewById(R.id.crtv_on_grid_consumed_units);
        crtvTotalOffGridConsumptionInKwh = (CustomAppTextViewRegular)getView().findViewById(R.id.crtv_off_grid_consumed_units);
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.3456 becomes "12.35"
        // and 5.0 becomes "5". The cost fields below use the same pattern.
        crtvTotalOnGridConsumptionInKwh.setText(String.valueOf(new DecimalFormat("#.##").format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMonthlyOnGrid())));
        crtvTotalOffGridConsumptionInKwh.setText(String.valueOf(new DecimalFormat("#.##").format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMonthlyOffGrid())));

        crtvTotalOnGridConsumptionInRupees = (CustomAppTextViewRegular)getView().findViewById(R.id.crtv_on_grid_consumed_rupees);
        crtvTotalOffGridConsumptionInRupees = (CustomAppTextViewRegular)getView().findViewById(R.id.crtv_off_grid_consumed_rupees);
        crtvTotalOnGridConsumptionInRupees.setText(String.valueOf(new DecimalFormat("#.##").format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMonthlyOnGridPrice())));
        crtvTotalOffGridConsumptionInRupees.setText(String.valueOf(new DecimalFormat("#.##").format(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMonthlyOffGridPrice())));


    }

    /**
     * Used when the dashboard is null. It shows the no-data layout with its placeholder image and
     * leaves the data views unset.
     */
    private void initViewDataNotAvailable() {
        llDataAvailable = (LinearLayout) getView().findViewById(R.id.llDataAvailable);
        llDataNotAvailable = (LinearLayout) getView().findViewById(R.id.llDataNotAvailable);
        llDataNotAvailable.setVisibility(View.VISIBLE);
        llDataAvailable.setVisibility(View.GONE);
        ImageView ivImage = (ImageView) getView().findViewById(R.id.ivImage);
        ivImage.setImageResource(R.drawable.ic_no_analytical_data_available_new_icon);
    }
}
