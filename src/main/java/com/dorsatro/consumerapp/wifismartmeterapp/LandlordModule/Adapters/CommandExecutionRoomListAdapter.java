/*
 * Shows the rooms of a RoomsList as cards with the meter mapping, meter serial, ScNo, meter
 * address, occupancy and tenant count. Each row has a popup menu whose negative-recharge,
 * relay-control and support entries call the matching method on the listener, passing the room.
 * filterList swaps in a list built by the caller and redraws. getItemCount and every bind read the
 * same current list.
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

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewCommandExecutionRoomClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.RoomsList;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class CommandExecutionRoomListAdapter extends RecyclerView.Adapter<CommandExecutionRoomListAdapter.viewHolder> {

    /**
     * List that binds and getItemCount read; filterList replaces it.
     */
    private List<Datum> mRoomsList;
    /**
     * Takes the constructor's getData() result; filterList leaves it unchanged.
     */
    private List<Datum> mRoomsListFull;
    Context context;
    RecyclerViewCommandExecutionRoomClicked rvItemClicked;

    /**
     * Both list fields take getData() from the given RoomsList, so the shown list starts out as
     * the full room data.
     */
    public CommandExecutionRoomListAdapter(Context context, RoomsList mRoomsList, RecyclerViewCommandExecutionRoomClicked Others) {
        this.context = context;
        this.rvItemClicked = Others;
        this.mRoomsList = mRoomsList.getData();
        this.mRoomsListFull = mRoomsList.getData();
    }

    /**
     * Uses the given list as is and redraws all rows with notifyDataSetChanged; the caller builds
     * the filtered list.
     */
    public void filterList(ArrayList<Datum> filteredList) {
        this.mRoomsList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_room_details_item, parent, false);
        viewHolder mviewHolder = new viewHolder(view);
        return mviewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // The label prefix is joined to the mapping value, so a mapping of "2_5" displays as
        // "Floor_RoomNo : 2_5".
        holder.tvFloorRoomNo.setText("Floor_RoomNo : " + mRoomsList.get(position).getMeterMapping());
        holder.tvMeterSerial.setText(mRoomsList.get(position).getMeterSerial());
        holder.tvScNumber.setText(mRoomsList.get(position).getScNo());
        holder.tvMeterIP.setText(mRoomsList.get(position).getMeterAddress());

        holder.tvMenuOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on each tap, anchored to the row's menu view.
                PopupMenu popup = new PopupMenu(context, holder.tvMenuOption);
                popup.inflate(R.menu.command_execution_options_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each handled entry passes the room at the position captured by this bind
                        // and returns true; unknown ids return false so the click is not consumed.
                        switch (item.getItemId()) {
                            case R.id.neg_recharge:

                                rvItemClicked.NegativeRechargeItemClicked(mRoomsList.get(position));
                                return true;

                            case R.id.relay_control:

                                rvItemClicked.RelayControlItemClicked(mRoomsList.get(position));
                                return true;

                            case R.id.support:

                                rvItemClicked.support(mRoomsList.get(position));
                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });

        // A room counts as occupied only when its tenant list is non-null and non-empty; both null
        // and empty show "Unoccupied".
        if (mRoomsList.get(position).getTenants() != null && mRoomsList.get(position).getTenants().size() > 0) {
            holder.tvStatus.setText("Occupied");
        } else {
            holder.tvStatus.setText("Unoccupied");
        }
        // A null tenant list counts as 0. String.valueOf is needed because setText(int) would
        // treat the number as a string resource id; for example, two tenants display as "2".
        holder.tvNumberOfTenants.setText(String.valueOf(mRoomsList.get(position).getTenants() != null ? mRoomsList.get(position).getTenants().size() : 0));

    }

    @Override
    public int getItemCount() {
        return mRoomsList.size();
    }

    /**
     * Looks up the row's views once per holder, so binds only set text and listeners.
     */
    class viewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llRoomItem, llFloorRoomNo;
        private CustomAppTextViewRegular
                tvMeterIP,
                tvScNumber,
                tvMeterSerial,
                tvStatus,
                tvNumberOfTenants;
        private LinearLayout llRoomInfo;
        private CustomAppTextViewMedium tvFloorRoomNo, tvMenuOption;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            //here we are getting IDs for all the UI components
            llRoomItem = itemView.findViewById(R.id.llRoomItem);
            tvFloorRoomNo=itemView.findViewById(R.id.tvFloorRoomNo);
            llFloorRoomNo=itemView.findViewById(R.id.llFloorRoomNo);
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
