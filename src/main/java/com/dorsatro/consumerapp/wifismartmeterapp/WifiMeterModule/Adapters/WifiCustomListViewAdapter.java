/*
 * Gives a list view one row per hotspot, built from parallel string arrays read at the row's
 * position; only the name and MAC address arrays are shown in a row.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class WifiCustomListViewAdapter extends ArrayAdapter<String> {
    /**
     * The arrays are treated as parallel: row i reads index i of HotspotName and MacAddress, so
     * MacAddress must be at least as long as hotspotName, which sets the row count.
     */
    private String[] HotspotName, MacAddress,Capabilities,Frequency;
    private Activity Context;
    public WifiCustomListViewAdapter(Activity context,String[] hotspotName,String[] macAddress,String[] capabilities,String[] frequency){
        super(context, R.layout.wifi_list_view_single_item,hotspotName);
        HotspotName=hotspotName;
        MacAddress=macAddress;
        Capabilities=capabilities;
        Frequency=frequency;
        Context=context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so rows are never
        // recycled. With a null parent, the layout's root layout params are not applied.
        View ListViewSingle=Context.getLayoutInflater().inflate(R.layout.wifi_list_view_single_item,null,true);
        CustomAppTextViewRegular1 HotspotName=(CustomAppTextViewRegular1) ListViewSingle.findViewById(R.id.tvHotSpotName);
        CustomAppTextViewRegular1 MacAddress=(CustomAppTextViewRegular1) ListViewSingle.findViewById(R.id.tvMacAddress);
        HotspotName.setText(this.HotspotName[position]);
        MacAddress.setText(this.MacAddress[position]);

        return ListViewSingle;
    }
}
