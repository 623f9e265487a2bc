/*
 * Grid adapter that shows one card per appliance category from an ApplianceList response, with the
 * category's type name and its count in brackets. Tapping the card opens
 * SelectedApplianceDetailActivity with the category URL, meter serial number, type and default
 * tags, but only when the count is above zero; otherwise a short toast appears. Tapping the add
 * icon opens AddNewApplianceActivity with the serial number and type. Every value is read back
 * from the response by position, so its category list must keep its size while the grid shows it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities.AddNewApplianceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities.SelectedApplianceDetailActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.ApplianceList;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AppliancesDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ApplianceList ApplianceListResponse;
    private String ConsumerMeterSerialNumber = "";

    /**
     * The serial number is stored unchanged and passed on in both click intents.
     */
    public AppliancesDetailAdapter(Context context, ApplianceList ApplianceListResponse,String ConsumerMeterSerialNumber) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.ApplianceListResponse = ApplianceListResponse;
        this.ConsumerMeterSerialNumber=ConsumerMeterSerialNumber;
    }

    @Override
    public int getCount() {
        return ApplianceListResponse.getApplianceCategory().size();
    }

    @Override
    public Object getItem(final int position) {
        return ApplianceListResponse.getApplianceCategory().get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports 0, so item IDs do not tell categories apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


            // Each call inflates a new view and does not reuse convertView. With a null parent,
            // the layout params from the XML root are not applied.
            convertView = mLayoutInflater.inflate(R.layout.add_appliances_grid_layout_item, null);

            CardView cvAppliance = (CardView) convertView.findViewById(R.id.cvAppliance);
            cvAppliance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is read when the card is clicked, not when it is bound. For
                    // example, a category with count 0 shows "No Appliances Added" and opens
                    // nothing.
                    if (ApplianceListResponse.getApplianceCategory().get(position).getApplianceCount()>0) {
                        Intent intent=new Intent(mContext, SelectedApplianceDetailActivity.class);
                        // The detail screen receives these four values under these exact string
                        // keys.
                        intent.putExtra("URL",ApplianceListResponse.getApplianceCategory().get(position).getUrl());
                        intent.putExtra("ConsumerMeterSerialNumber",ConsumerMeterSerialNumber);
                        intent.putExtra("ApplianceType",ApplianceListResponse.getApplianceCategory().get(position).getApplianceType());
                        intent.putExtra("DefaultTags",ApplianceListResponse.getApplianceCategory().get(position).getDefaultTags());

                                mContext.startActivity(intent);
                    }else {
                        Toast.makeText(mContext,"No Appliances Added", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ImageView ivApplianceIcon = (ImageView) convertView.findViewById(R.id.ivApplianceIcon);
            if(!ApplianceListResponse.getApplianceCategory().get(position).getUrl().trim().equals("")){

            }else {

                }
            ImageView ivAddAppliances = (ImageView) convertView.findViewById(R.id.ivAddAppliances);
            ivAddAppliances.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                      // The add screen opens whatever the current count is, including zero, and
                      // gets only the serial number and type.
                      Intent intent=new Intent(mContext, AddNewApplianceActivity.class);
                     intent.putExtra("ConsumerMeterSerialNumber",ConsumerMeterSerialNumber);
                    intent.putExtra("ApplianceType",ApplianceListResponse.getApplianceCategory().get(position).getApplianceType());



                    mContext.startActivity(intent);
                }
            });

            CustomAppTextViewRegular tvApplianceName = (CustomAppTextViewRegular) convertView.findViewById(R.id.tvApplianceName);
            tvApplianceName.setText(ApplianceListResponse.getApplianceCategory().get(position).getApplianceType());

            CustomAppTextViewRegular tvApplianceQuantity = (CustomAppTextViewRegular) convertView.findViewById(R.id.tvApplianceQuantity);
            // The count is wrapped in brackets; for example, 3 is shown as "(3)".
            tvApplianceQuantity.setText("(" + ApplianceListResponse.getApplianceCategory().get(position).getApplianceCount() + ")");




        return convertView;
    }
}
