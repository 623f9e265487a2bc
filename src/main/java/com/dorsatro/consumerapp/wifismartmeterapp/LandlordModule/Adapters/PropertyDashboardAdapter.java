/*
 * Builds the tiles of a landlord property dashboard grid from a list of module keys. The
 * constructor fills a map from each of ten keys to one index. That index selects the matching
 * entry in both the label array and the icon array, so getView turns a key into an icon and a
 * caption. Each tile also stores its raw key in a hidden label. A tap reads that key back and
 * passes it, with the tapped view, to the click callback.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.GridViewItemClickedPropertyDashboard;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.HashMap;
import java.util.List;

public class PropertyDashboardAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    GridViewItemClickedPropertyDashboard gvItemClicked;

    List<String> ModulesList;
    /**
     * Maps each key to an index into myLabelList and myImageList. The three must stay aligned, so
     * a new module needs a key here and an entry at the same index in both arrays.
     */
    HashMap<String, Integer> ModulesMap = new HashMap<>();

    String[] myLabelList = {"Assign/Deassign Process", "Property Report", "Electricity Charges", "Recharge Analysis",
            "Bill Analysis", "Alerts", "Command Execution", "Health Status", "Live Load Status", "Settlement Report"};

    int[] myImageList = {R.drawable.ic_live_status_meter, R.drawable.ic_property_analytics, R.drawable.ic_property_electricity_prices,
            R.drawable.ic_property_analytics, R.drawable.ic_property_analytics, R.drawable.ic_property_electricity_prices,
            R.drawable.ic_live_status_meter, R.drawable.ic_property_analytics, R.drawable.ic_property_analytics,
            R.drawable.ic_property_analytics};

    /**
     * MyList is kept by reference. Every string in it must be one of the ten keys put below,
     * because getView looks each one up in ModulesMap.
     */
    public PropertyDashboardAdapter(List<String> MyList, Context context, GridViewItemClickedPropertyDashboard gvi) {


        mContext = context;

        mLayoutInflater = LayoutInflater.from(mContext);
        gvItemClicked = gvi;

        ModulesList = MyList;

        ModulesMap.put("assign_deassign", 0);
        ModulesMap.put("property_report", 1);

        ModulesMap.put("electricity_charge", 2);
        ModulesMap.put("recharge_analysis", 3);
        ModulesMap.put("bill_analysis", 4);

        ModulesMap.put("alert", 5);
        ModulesMap.put("command_execution", 6);
        ModulesMap.put("health_status_report", 7);
        ModulesMap.put("live_load_status", 8);

        ModulesMap.put("settlement_report", 9);

    }


    @Override
    public int getCount() {
        return ModulesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mLayoutInflater.inflate(R.layout.property_dashboard_grid_layout_item, null);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.llGridTile);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_grid_item_image);
        CustomAppTextViewMedium MyText = (CustomAppTextViewMedium) convertView.findViewById(R.id.tv_grid_item_label);
        CustomAppTextViewMedium MyTextHidden = (CustomAppTextViewMedium) convertView.findViewById(R.id.tv_grid_item_label_hidden);

        // The key becomes the shared index. For example, "bill_analysis" maps to 4, which gives
        // the caption "Bill Analysis" and the ic_property_analytics icon.
        int i = ModulesMap.get(ModulesList.get(position));
        iv.setImageResource(myImageList[i]);
        MyText.setText(myLabelList[i]);
        // The raw key, not the visible caption, is what the click listener later reports.
        MyTextHidden.setText(ModulesList.get(position));

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // v is the llGridTile layout, so the hidden label must sit inside that layout for
                // this lookup to find it.
                CustomAppTextViewMedium cat = (CustomAppTextViewMedium) v.findViewById(R.id.tv_grid_item_label_hidden);
                gvItemClicked.GridViewItemClicked(v, cat.getText().toString());

            }
        });

        return convertView;
    }
}
