/*
 * Shows the rooms from a RoomsList response as cards in a RecyclerView, each with meter mapping,
 * meter serial, service number, meter address, occupancy status and tenant count. Every card's
 * menu view opens a popup whose assign, deassign, bypass and support choices are forwarded to the
 * RecyclerViewPropertyRoomClicked callback together with that room's Datum. filterList swaps in a
 * caller-built list and redraws, and getItemCount, binding and the popup actions all read that
 * same mRoomsList, so they stay in step after a swap.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewPropertyRoomClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.RoomsList;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class RoomsListAdapter extends RecyclerView.Adapter<RoomsListAdapter.viewHolder> {

    /**
     * The list currently displayed; it is replaced by filterList, and row count, binding and menu
     * actions all index into it.
     */
    private List<Datum> mRoomsList;
    /**
     * Holds the list as received at construction, so the complete room data stays referenced after
     * filterList replaces mRoomsList.
     */
    private List<Datum> mRoomsListFull;
    Context context;
    RecyclerViewPropertyRoomClicked rvItemClicked;

    /**
     * The context inflates rows and anchors popup menus; pRoomsList and its data list must be
     * non-null, because getItemCount calls size() on that list.
     */
    public RoomsListAdapter(Context context, RoomsList pRoomsList, RecyclerViewPropertyRoomClicked rvItemClicked) {
        this.context = context;
        this.rvItemClicked = rvItemClicked;
        this.mRoomsList = pRoomsList.getData();
        mRoomsListFull = pRoomsList.getData();
    }

    /**
     * The caller builds the subset (for example from a search) and this method redraws every row;
     * positions handed to the menu callbacks then refer to the new list.
     */
    public void filterList(ArrayList<Datum> filteredList) {
        mRoomsList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_room_details_item,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
       holder.tvFloorRoomNo.setText("Floor_RoomNo : "+ mRoomsList.get(position).getMeterMapping());
        holder.tvMeterSerial.setText(mRoomsList.get(position).getMeterSerial());
        holder.tvScNumber.setText(mRoomsList.get(position).getScNo());
        holder.tvMeterIP.setText(mRoomsList.get(position).getMeterAddress());

        // The listener is set again on every bind, replacing the one a recycled holder carried, so
        // the popup acts on the room now bound at this position.
        holder.tvMenuOption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, holder.tvMenuOption);
                //inflating menu from xml resource
                popup.inflate(R.menu.assign_deassign_options_menu);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each menu id maps to exactly one callback method and returns true to
                        // mark the click handled; any other id returns false so the popup reports
                        // it unhandled.
                        switch (item.getItemId()) {
                            case R.id.assign:
                                rvItemClicked.RoomAssignItemClicked(mRoomsList.get(position));
                                return true;
                            case R.id.deassign:
                                rvItemClicked.RoomDeassignItemClicked(mRoomsList.get(position));
                                return true;
                            case R.id.bypassRoom:
                                rvItemClicked.BypassRoom(mRoomsList.get(position));
                                return true;
                            case R.id.support:
                                rvItemClicked.needHelp(mRoomsList.get(position));
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                //displaying the popup
                popup.show();
            }
        });

        // A room counts as occupied when it has at least one tenant, and a null tenant list is
        // treated like an empty one: null tenants give "Unoccupied" and a count of "0".
        if(mRoomsList.get(position).getTenants()!=null&&mRoomsList.get(position).getTenants().size()>0){
            holder.tvStatus.setText("Occupied");
        }
        else {
            holder.tvStatus.setText("Unoccupied");
        }
        // The same null guard keeps size() from being called on a missing tenant list.
        holder.tvNumberOfTenants.setText(String.valueOf(mRoomsList.get(position).getTenants() != null ? mRoomsList.get(position).getTenants().size() : 0));
    }

    @Override
    public int getItemCount() {
       return mRoomsList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets text and
     * listeners.
     */
    class viewHolder extends RecyclerView.ViewHolder{
        private LinearLayout llRoomItem;
        private CustomAppTextViewMedium tvFloorRoomNo;
        private LinearLayout llFloorRoomNo;
        private CustomAppTextViewRegular tvMeterIP;
        private CustomAppTextViewRegular tvScNumber;
        private CustomAppTextViewRegular tvMeterSerial;
        private CustomAppTextViewMedium tvMenuOption;
        private CustomAppTextViewRegular tvStatus;
        private CustomAppTextViewRegular tvNumberOfTenants;
        private LinearLayout llRoomInfo;


        public viewHolder(@NonNull View itemView) {
            super(itemView);

            llRoomItem = itemView.findViewById(R.id.llRoomItem);
            tvFloorRoomNo = itemView.findViewById(R.id.tvFloorRoomNo);
            llFloorRoomNo = itemView.findViewById(R.id.llFloorRoomNo);
            tvMeterIP = itemView.findViewById(R.id.tvMeterIP);
            tvScNumber = itemView.findViewById(R.id.tvScNumber);
            tvMeterSerial = itemView.findViewById(R.id.tvMeterSerial);
            tvMenuOption = itemView.findViewById(R.id.tvMenuOption);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvNumberOfTenants = itemView.findViewById(R.id.tvNumberOfTenants);
            llRoomInfo = itemView.findViewById(R.id.llRoomInfo);
        }
    }

}
