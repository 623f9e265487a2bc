/*
 * Binds each ApplianceDetail of a SelectedApplianceDetail to a row. A row is labelled by its name
 * for the "Others" type and by its location otherwise. It shows either the latest snapshot's cost
 * per hour and power or a message saying there is no snapshot. The three click handlers report the
 * holder's current adapter position rather than the bound one, so they stay right after removals.
 * removeItem deletes from the shared detail list and announces just that row; updateRecyclerView
 * rebinds everything after the list is changed by other means.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.ApplianceClickedListenerInterface;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails.ApplianceDetail;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails.SelectedApplianceDetail;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.ConsumptionInIntervalFragment;

import java.text.DecimalFormat;

/**
 * Lists the appliances of one type with their latest consumption snapshot. Row clicks, the
 * appliance image and the detect-consumption button pass the view and row position to the listener.
 */
public class SelectedApplianceDetailAdapter  extends RecyclerView.Adapter<SelectedApplianceDetailAdapter.viewHolder> {

    /**
     * The list held here is changed in place by removeItem, so the object's owner sees deletions
     * too.
     */
    SelectedApplianceDetail mSelectedApplianceDetail;
    String ImageURL="";
    String ApplianceType="";
    Context context;
    ApplianceClickedListenerInterface itemClickListener;
    /**
     * DecimalFormat applies only the last grouping interval, so this pattern groups in threes and
     * rounds half-even to two decimals; for example, 1234567.891 formats as 1,234,567.89.
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    public SelectedApplianceDetailAdapter(Context context, SelectedApplianceDetail mSelectedApplianceDetail,String ImageURL,String ApplianceType,ApplianceClickedListenerInterface itemClickListener) {
        this.ImageURL=ImageURL;
        this.context = context;
        this.mSelectedApplianceDetail=mSelectedApplianceDetail;
        this.itemClickListener=itemClickListener;
        this.ApplianceType=ApplianceType;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.selected_appliance_detail_recyclerview_item_layout, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        ApplianceDetail mApplianceDetail=mSelectedApplianceDetail.getApplianceDetails().get(position);


        // Because equalsIgnoreCase is used, "others" or "OTHERS" also show the appliance name.
        if(mApplianceDetail.getApplianceType().equalsIgnoreCase("Others")){
            holder.tvApplianceLocation.setText(mApplianceDetail.getApplianceName());
        }else {
            holder.tvApplianceLocation.setText(mApplianceDetail.getApplianceLocation());
        }
        if(!ImageURL.trim().equals("")) {


        }else{

        }


        holder.llApplianceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed, so the listener may receive -1.
                    itemClickListener.CheckHistoryListener(view, holder.getAdapterPosition());
            }
        });

        holder.ivApplianceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemClickListener.ApplianceClickedListener(view, holder.getAdapterPosition());
            }
        });


        // A flag value of 1 means a snapshot exists; any other value takes the no-snapshot branch.
        if(mApplianceDetail.getIs_appliance_snapshots_available().intValue()==1) {

            // hourly cost: unit price times consumed energy converted from W to kW
            double hourlyCost=(Float.parseFloat(mApplianceDetail.getmLatestSnapshotData().getUnit_price_of_consumer()) * (Float.parseFloat(mApplianceDetail.getmLatestSnapshotData().getEnergy_consumed())/1000));
            // Both views are made visible explicitly because a recycled holder may come from a
            // no-snapshot row whose time view was hidden.
            holder.tvLatestSnapshot.setVisibility(View.VISIBLE);
            holder.tvSnapshotTime.setVisibility(View.VISIBLE);

            // For example, a unit price of "8" and energy of "1500" give 8 × 1.5 = 12.0, shown as
            // "₹ 12.00/HOUR (1.50 KW)". Both strings must parse as floats, or parseFloat throws
            // NumberFormatException.
            holder.tvLatestSnapshot.setText("\u20b9"+" "+df.format(hourlyCost)+"/HOUR"+
                    " ("+df.format((Float.parseFloat(mApplianceDetail.getmLatestSnapshotData().getEnergy_consumed())/1000))+" KW"+")");
            holder.tvSnapshotTime.setText("Time"+" "+":"+" "+mApplianceDetail.getmLatestSnapshotData().getSnapshot_timestamp());
            holder.tvDetectConsumption.setText("Recalculate Appliance Consumption Rate");
        }else{

          holder.tvLatestSnapshot.setVisibility(View.VISIBLE);
            // GONE, unlike INVISIBLE, makes the hidden time view take no space in the row.
            holder.tvSnapshotTime.setVisibility(View.GONE);
            holder.tvLatestSnapshot.setText("No Consumption Snapshot Available");
            holder.tvDetectConsumption.setText("Continue with process");
        }


        // The same button serves both cases and only its label differs; the listener gets the view
        // and the current position.
        holder.llDetectConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemClickListener.CheckConsumptionListener(view, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSelectedApplianceDetail.getApplianceDetails().size();
    }

    /**
     * Looks up the row's views once per holder so that rebinding does not search the layout again.
     */
    class viewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llApplianceDetail;
        private CustomAppTextViewMedium tvApplianceLocation;
        private CustomAppTextViewMedium tvLatestSnapshot;
        private CustomAppTextViewRegular tvSnapshotTime;
        private ImageView ivApplianceImage;
        private LinearLayout llDetectConsumption;
        private CustomAppTextViewMedium tvDetectConsumption;


        public viewHolder(@NonNull View itemView) {
            super(itemView);

            llApplianceDetail=(LinearLayout) itemView.findViewById(R.id.llApplianceDetail);
            tvApplianceLocation=(CustomAppTextViewMedium)itemView.findViewById(R.id.tvApplianceLocation);
            tvLatestSnapshot=(CustomAppTextViewMedium)itemView.findViewById(R.id.tvLatestSnapshot);
            tvSnapshotTime=(CustomAppTextViewRegular)itemView.findViewById(R.id.tvSnapshotTime);
            ivApplianceImage=(ImageView) itemView.findViewById(R.id.ivApplianceImage);

            llDetectConsumption=(LinearLayout) itemView.findViewById(R.id.llDetectConsumption);
            tvDetectConsumption=(CustomAppTextViewMedium)itemView.findViewById(R.id.tvDetectConsumption);
        }
    }


    //  delete appliance
    public ApplianceDetail removeItem(int position) {
        // Stays null when the get or remove fails, for example when the position is out of range.
        // In that case the exception is logged, no notification is sent, and null is returned.
        ApplianceDetail itemToBeDeleted =null;
        try{
            itemToBeDeleted = mSelectedApplianceDetail.getApplianceDetails().get(position);

            mSelectedApplianceDetail.getApplianceDetails().remove(position);
            // Only the removed row is announced. The rows after it shift, and their handlers still
            // report the right positions because they read getAdapterPosition on each click.
            notifyItemRemoved(position);
        }catch (Exception ex){
            Log.e(ConsumptionInIntervalFragment.TAG,ex.getMessage());
        }

        return itemToBeDeleted;
    }

    /**
     * Rebinds every row, for changes to the detail list made outside removeItem.
     */
    public void updateRecyclerView(){
        notifyDataSetChanged();
    }

}
