/*
 * Shows each property in a PropertyList as a row with its name, total rooms and assigned meter
 * count, and reports row taps to a callback with the row position. Rows are inflated from
 * associated_meter_list_child_view and their views are looked up once in viewHolder. getItemCount
 * and onBindViewHolder both read getPropertiesData() from the same object, so that list must be
 * non-null whenever the RecyclerView asks for items.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewItemClickedAssociatedProperty;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.PropertyList;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AssociatedPropertyListAdapter extends RecyclerView.Adapter<AssociatedPropertyListAdapter.viewHolder> {

    Context context;
    /**
     * The constructor stores this reference as given, and the list is read through it on every
     * call, so later changes to it show after the RecyclerView is notified.
     */
    PropertyList mPropertyList;
    RecyclerViewItemClickedAssociatedProperty rvItemClicked;

    public AssociatedPropertyListAdapter(Context context, PropertyList mPropertyList, RecyclerViewItemClickedAssociatedProperty rvItemClicked) {
        this.context = context;
        this.rvItemClicked = rvItemClicked;
        this.mPropertyList = mPropertyList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params are built.
        View view = LayoutInflater.from(context).inflate(R.layout.associated_meter_list_child_view, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        holder.tvPropertyName.setText(mPropertyList.getPropertiesData().get(position).getPropertyName());
        // Appending "" turns the count into a String, so setText shows it as text rather than
        // treating a number as a string resource id.
        holder.tvTotalRooms.setText(mPropertyList.getPropertiesData().get(position).getTotalRooms() + "");
        // The occupied rooms column is filled from the assigned meter count.
        holder.tvOccupiedRooms.setText(mPropertyList.getPropertiesData().get(position).getAssignedMeters() + "");

        holder.llAssociatedProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands back the position this row was bound with, so the listener can look up the
                // same entry in getPropertiesData().
                rvItemClicked.AssociatedPropertyItemClicked(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPropertyList.getPropertiesData().size();
    }

    class viewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llAssociatedProperty;
        private CustomAppTextViewMedium tvPropertyName;
        private CustomAppTextViewRegular tvTotalRooms;
        private CustomAppTextViewRegular tvOccupiedRooms;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            llAssociatedProperty = itemView.findViewById(R.id.llAssociatedProperty);
            tvPropertyName = itemView.findViewById(R.id.tvPropertyName);
            tvTotalRooms = itemView.findViewById(R.id.tvTotalRooms);
            tvOccupiedRooms = itemView.findViewById(R.id.tvOccupiedRooms);
        }
    }
}
