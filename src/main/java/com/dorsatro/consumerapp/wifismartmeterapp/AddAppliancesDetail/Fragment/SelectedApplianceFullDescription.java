/*
 * Shows the full details of one appliance in a full-screen dialog, reading every value from the
 * SmartMeter singleton's selected appliance detail list at an index passed in the fragment
 * arguments. onCreate reads that index and a URL string, onCreateView inflates the layout, and
 * onActivityCreated then calls initView, which needs the inflated view to find its widgets.
 * initView fills the name, count, model and power texts, adds one text line per operational hour
 * span on a 12-hour clock, shows the capacity row only for type "AC" with a tonnage, and binds the
 * image names to a grid adapter.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter.ApplianceImageGridViewAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.ExpandableHeightGridView;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogContent;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogController;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public class SelectedApplianceFullDescription extends Fragment implements FullScreenDialogContent {

    /**
     * Set by onDialogCreated when the dialog hosts this fragment.
     */
    private FullScreenDialogController dialogController;

    private ImageView ivApplianceIcon;
    private CustomAppTextViewRegular tvApplianceName;
    private CustomAppTextViewRegular tvPowerRatingValue;
    private CustomAppTextViewRegular tvApplianceCount;
    private CustomAppTextViewRegular tvModelNumber;

    private CustomAppTextViewRegular tvApplianceCapacity;
    private LinearLayout llApplianceCapacity;

    private LinearLayout llOperationalHours;

    private LinearLayout llApplianceImages;
    private ExpandableHeightGridView gridViewForApplianceImages;
    private ApplianceImageGridViewAdapter mApplianceImageGridViewAdapter;

    /**
     * Index into getApplianceDetails(); read in onCreate and used by every lookup in initView.
     */
    private int SelectedPosition;
    /**
     * Read from the "URL" argument; initView calls trim() on it, so the argument must be present
     * and non-null.
     */
    private String URL="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.selected_appliance_selected_item_complete_description,container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing "SelectedAppliancePosition" key gives 0
        // from getInt.
        SelectedPosition= getArguments().getInt("SelectedAppliancePosition");
        URL=getArguments().getString("URL");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because initView needs getView(), which is only set
        // once onCreateView has returned.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {
        this.dialogController = dialogController;
    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialogController) {
        return false;
    }

    @Override
    public boolean onDiscardClick(FullScreenDialogController dialogController) {
        return false;
    }

    @Override
    public boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialogController) {
        return false;
    }

    private void initView(){
        ivApplianceIcon=(ImageView)getView().findViewById(R.id.ivApplianceIcon);
        tvApplianceCount=(CustomAppTextViewRegular)getView().findViewById(R.id.tvApplianceCount);
        tvApplianceName=(CustomAppTextViewRegular)getView().findViewById(R.id.tvApplianceName);
        tvModelNumber=(CustomAppTextViewRegular)getView().findViewById(R.id.tvModelNumber);
        tvPowerRatingValue=(CustomAppTextViewRegular)getView().findViewById(R.id.tvPowerRatingValue);

        tvApplianceCapacity=(CustomAppTextViewRegular)getView().findViewById(R.id.tvApplianceCapacity);
        llApplianceCapacity=(LinearLayout) getView().findViewById(R.id.llApplianceCapacity);

        // Each value gets a ": " prefix and goes straight into its text view, so a null field
        // shows as ": null".
        tvApplianceCount.setText(": "+SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getApplianceCount());
        tvApplianceName.setText(": "+SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getApplianceName());
        tvModelNumber.setText(": "+SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getModelNumber());
        // Value and unit join with a space, so 1500 and "W" give ": 1500 W".
        tvPowerRatingValue.setText(": "+SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getPowerRatingValue()+" "+SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getPowerRatingUnit());

        if(!URL.trim().equals("")){
        }

        llOperationalHours=(LinearLayout) getView().findViewById(R.id.llOperationalHours);
        // Builds one text view per operational hour span and appends it to llOperationalHours in
        // list order, so an empty list adds no lines.
        for(int i=0; i<SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getOperationalHour().size(); i++){
            CustomAppTextViewRegular tew=new CustomAppTextViewRegular(getContext());
            ViewGroup.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tew.setLayoutParams(params);

            // Both times must be "hh:mm" strings with numeric parts; a missing colon or a
            // non-number makes split or parseInt throw here.
            String str_startTime = SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getOperationalHour().get(i).getStartTime();
            String end_time = SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getOperationalHour().get(i).getEndTime();
            String starthh="", startmm="", startAMPM="", endhh="", endmm="", endAMPM="";

            // Split "hh:mm" times into zero-padded hour, minute and an AM/PM label
            if(Integer.parseInt(str_startTime.split(":")[0])==0){
                starthh=String.format("%02d", Integer.parseInt(str_startTime.split(":")[0]));
                startmm=String.format("%02d", Integer.parseInt(str_startTime.split(":")[1]));
                startAMPM="AM";
            }else if(Integer.parseInt(str_startTime.split(":")[0])>0){
                // (h+11)%12+1 maps 1..23 onto 1..12: 13 gives 24%12+1 = 1 PM, 12 gives 23%12+1 =
                // 12 PM, 9 gives 20%12+1 = 9 AM.
                starthh=String.format("%02d", (Integer.parseInt(str_startTime.split(":")[0])+11)%12+1);
                startmm=String.format("%02d", Integer.parseInt(str_startTime.split(":")[1]));
                startAMPM=Integer.parseInt(str_startTime.split(":")[0])<12?"AM":"PM";
            }else if(Integer.parseInt(str_startTime.split(":")[0])<0){
                starthh=String.format("%02d", Integer.parseInt(str_startTime.split(":")[0]));
                startmm=String.format("%02d", Integer.parseInt(str_startTime.split(":")[1]));
                startAMPM="AM";
            }else{
                starthh="";
                startmm="";
                startAMPM="";
            }

            // The end time follows the same rules as the start time above.
            if(Integer.parseInt(end_time.split(":")[0])==0){
                endhh=String.format("%02d", Integer.parseInt(end_time.split(":")[0]));
                endmm=String.format("%02d", Integer.parseInt(end_time.split(":")[1]));
                endAMPM="AM";
            }else if(Integer.parseInt(end_time.split(":")[0])>0){
                endhh=String.format("%02d", (Integer.parseInt(end_time.split(":")[0])+11)%12+1);
                endmm=String.format("%02d", Integer.parseInt(end_time.split(":")[1]));
                endAMPM=Integer.parseInt(end_time.split(":")[0])<12?"AM":"PM";
            }else if(Integer.parseInt(end_time.split(":")[0])<0){
                endhh=String.format("%02d", Integer.parseInt(end_time.split(":")[0]));
                endmm=String.format("%02d", Integer.parseInt(end_time.split(":")[1]));
                endAMPM="AM";
            }else{
                endhh="";
                endmm="";
                endAMPM="";
            }

            // Only the first span carries the ": " prefix; later spans use two spaces so their
            // text lines up beneath it.
            if(i==0){
                tew.setText(": "+starthh+":"+startmm+" "+startAMPM+" to "+endhh+":"+endmm+" "+endAMPM);
            }else{
                tew.setText("  "+starthh+":"+startmm+" "+startAMPM+" to "+endhh+":"+endmm+" "+endAMPM);
            }

            tew.setTextColor(Color.parseColor("#3e3e3e"));
            llOperationalHours.addView(tew);
        }

        // The capacity row appears only when the type equals "AC" ignoring case and the tonnage is
        // non-empty; the tonnage must be non-null for AC items.
        if(SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getApplianceType().equalsIgnoreCase("AC")){
            if(!SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getApplianceTonnage().equalsIgnoreCase("")){
                llApplianceCapacity.setVisibility(View.VISIBLE);
                tvApplianceCapacity.setText(": "+SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getApplianceTonnage());
            }else{
                llApplianceCapacity.setVisibility(View.GONE);
            }
        }else{
            llApplianceCapacity.setVisibility(View.GONE);
        }


        llApplianceImages=(LinearLayout) getView().findViewById(R.id.llApplianceImages);
        gridViewForApplianceImages=(ExpandableHeightGridView) getView().findViewById(R.id.gridViewForApplianceImages);
        gridViewForApplianceImages.setExpanded(true);
        // The adapter receives the appliance's list of image names.
        mApplianceImageGridViewAdapter= new ApplianceImageGridViewAdapter(getContext(),R.layout.grid_item_layout,SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getImageName());
        gridViewForApplianceImages.setAdapter(mApplianceImageGridViewAdapter);

        // The adapter is set either way, but an empty image list hides the whole image section.
        if(SmartMeter.getInstance().getmSelectedApplianceDetail().getApplianceDetails().get(SelectedPosition).getImageName().size()<1){
            llApplianceImages.setVisibility(View.GONE);
        }
    }


}
