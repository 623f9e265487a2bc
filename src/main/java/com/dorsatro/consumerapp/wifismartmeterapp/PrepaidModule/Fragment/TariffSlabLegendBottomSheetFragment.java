/*
 * Shows the current tariff structure in a bottom sheet. The table from the inflated layout is
 * filled in code with one header row and one row per tariff slab, and four optional detail lines
 * are shown or hidden. All data is read from the tariff structure of the analytics dashboard held
 * by the shared SmartMeter singleton, so that must be loaded before the sheet opens. The work
 * happens in initView, which onViewCreated calls after onCreateView has inflated the layout,
 * because the lookups by id need the inflated tree.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

public class TariffSlabLegendBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * These references are set in initView from the inflated layout and stay null until
     * onViewCreated has run.
     */
    View fragment_view;
    TableLayout tableLayout;
    LinearLayout llConsumerCategory,llLoadSanctioned,llMeterRent,llFixedCharges;
    CustomAppTextViewRegular tvConsumerCategory,tvLoadSanctioned,tvMeterRent,tvFixedCharges;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned, so findViewById on the given view can reach
        // the table and the detail rows.
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // attachToRoot is false because the dialog fragment attaches the returned view itself;
         // container only supplies the layout params.
         fragment_view = inflater.inflate(R.layout.bottom_sheet_tariff_slab_legend,container,false);
         return fragment_view;
    }

    private void initView(View view) {

        tableLayout=(TableLayout)view.findViewById(R.id.main_table);
        //Adding header row
        TableRow rowHeader = new TableRow(getActivity());
        rowHeader.setId(10);
        rowHeader.setBackgroundColor(Color.WHITE);
        rowHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String[] headerText={"Consumption","After Subsidy","Actual Rate"};
        // header cells get ids 20, 21, 22
        int headerId=20;
        for(String c:headerText) {
            CustomAppTextViewMedium tv = new CustomAppTextViewMedium(getActivity());
            tv.setId(headerId++);
            tv.setText(c);
            tv.setTextColor(Color.BLACK);
            // Width 0 with a weight makes the row split its width in a 2:1.5:1.5 ratio, so a 600px
            // row gives columns of 240, 180 and 180; the data cells below use the same weights so
            // the columns line up with the headers.
            if (c.equalsIgnoreCase("Consumption")){
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2));
            }else {
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));
            }
            tv.setPadding(5, 5, 5, 5);
            rowHeader.addView(tv);
        }
        // The header row is added before any slab row, so it always sits at the top of the table.
        tableLayout.addView(rowHeader, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // id counts the slabs and offsets the row ids from 100 and the cell ids from 200; for
        // example, the third slab row gets id 102.
        int id=0;

        // An empty slab list hides the whole table, header included, so the sheet never shows
        // column titles with no rows under them.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().size()>0){
            // The size is read again through the singleton chain on every pass, as are the three
            // values of each slab below.
            for (int i=0;i<SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().size();i++){
                // The slab label, the subsidised charge and the actual charge fill the three
                // columns in the same order as the headers.
                String slab=SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().get(i).getSlab();
                String afterSubsidy=SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().get(i).getCharges();
                String actualCharge=SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().get(i).getActualCharge();
                TableRow row= new TableRow(getActivity());
                row.setBackgroundColor(Color.WHITE);
                row.setId(100+id);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    CustomAppTextViewRegular tv = new CustomAppTextViewRegular(getActivity());
                    tv.setId(200 + id);
                    tv.setText(slab);
                    tv.setPadding(2, 0, 5, 0);
                        // Weight 2 matches the Consumption header cell, so the slab text lines up
                        // under it.
                        tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2));
                    tv.setTextColor(Color.BLACK);
                    row.addView(tv);
                    CustomAppTextViewRegular tv1 = new CustomAppTextViewRegular(getActivity());
                    tv1.setId(200 + id);
                    tv1.setText(afterSubsidy);
                    tv1.setTextColor(Color.BLACK);
                    // Weight 1.5 matches the After Subsidy header.
                    tv1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));
                    row.addView(tv1);

                    CustomAppTextViewRegular tv2 = new CustomAppTextViewRegular(getActivity());
                    tv2.setId(200 + id);
                    tv2.setText(actualCharge);
                    tv2.setTextColor(Color.BLACK);
                    // Weight 1.5 matches the Actual Rate header.
                    tv2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));
                    row.addView(tv2);
                tableLayout.addView(row, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // id is advanced only after the row is added, so the first slab uses the base ids
                // 100 and 200.
                id++;

            }
        }else {
            tableLayout.setVisibility(View.GONE);
        }

        //For Additional Data
        llConsumerCategory=view.findViewById(R.id.llConsumerCategory);
        tvConsumerCategory=view.findViewById(R.id.tvConsumerCategory);
        // Each of the four detail lines follows the same rule: the row is shown with its value
        // only when the string is non-null and not empty, and otherwise the whole LinearLayout is
        // GONE, so no label is left without a value. A string of spaces counts as non-empty and is
        // shown.
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getConsumer_category()!=null&&!SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getConsumer_category().equalsIgnoreCase(""))
        {
            llConsumerCategory.setVisibility(View.VISIBLE);
            tvConsumerCategory.setText(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getConsumer_category());
        }else {
            llConsumerCategory.setVisibility(View.GONE);
        }


        // The sanctioned load line uses the same show-or-hide rule as the consumer category.
        llLoadSanctioned=view.findViewById(R.id.llLoadSanctioned);
        tvLoadSanctioned=view.findViewById(R.id.tvLoadSanctioned);
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getLoad_sanctioned()!=null&&!SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getLoad_sanctioned().equalsIgnoreCase(""))
        {
            llLoadSanctioned.setVisibility(View.VISIBLE);
            tvLoadSanctioned.setText(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getLoad_sanctioned());
        }else {
            llLoadSanctioned.setVisibility(View.GONE);
        }

        // The meter rent line uses the same show-or-hide rule.
        llMeterRent=view.findViewById(R.id.llMeterRent);
        tvMeterRent=view.findViewById(R.id.tvMeterRent);
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_rent()!=null&&!SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_rent().equalsIgnoreCase(""))
        {
            llMeterRent.setVisibility(View.VISIBLE);
            tvMeterRent.setText(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_rent());
        }else {
            llMeterRent.setVisibility(View.GONE);
        }

        // The fixed charges line uses the same show-or-hide rule; it is the last part of the sheet
        // filled in.
        llFixedCharges=view.findViewById(R.id.llFixedCharges);
        tvFixedCharges=view.findViewById(R.id.tvFixedCharges);
        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getFixed_charges()!=null&&!SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getFixed_charges().equalsIgnoreCase(""))
        {
            llFixedCharges.setVisibility(View.VISIBLE);
            tvFixedCharges.setText(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getFixed_charges());
        }else {
            llFixedCharges.setVisibility(View.GONE);
        }
    }
}
