/*
 * Displays unoccupied-room meters with their name and consumption in kWh, alternating two row
 * layouts, and supports text search through Filterable. The filter's performFiltering builds a
 * case-insensitive subset of the full list by meter name or consumption, and publishResults makes
 * that subset the displayed list and redraws. Each row's Assign button reports the clicked view,
 * position and meter name to the RecyclerViewUnOccupiedRoomsFragment callback.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewUnOccupiedRoomsFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.UnOccupiedRooms;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class UnOccupiedRoomsSummaryAdapter  extends RecyclerView.Adapter<UnOccupiedRoomsSummaryAdapter.RowViewHolder> implements Filterable {
    /**
     * Callback that receives Assign clicks.
     */
    RecyclerViewUnOccupiedRoomsFragment mRCV;
    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;
    private Context context;
    /**
     * Complete list and the source of every filter pass; nothing in this adapter replaces it.
     */
    private List<UnOccupiedRooms> UnOccupiedRoomsList;
    /**
     * List actually shown; it starts as the same reference as the full list and is replaced by
     * each published filter result.
     */
    private List<UnOccupiedRooms> FilteredUnOccupiedRoomsList;


    public UnOccupiedRoomsSummaryAdapter(Context context, List<UnOccupiedRooms> unOccupiedRoomsList, RecyclerViewUnOccupiedRoomsFragment mRCV){

        this.context = context;
        this.UnOccupiedRoomsList = unOccupiedRoomsList;
        this.FilteredUnOccupiedRoomsList = unOccupiedRoomsList;
        this.mRCV = mRCV;

    }


    @Override
    public int getItemViewType(int position) {
        // Even positions (0, 2, 4…) get the colorful layout and odd ones the plain layout, so the
        // top row is colorful; positions count within the filtered list, so the stripes restart
        // after each search.
        if(position % 2 == 0){
            return TYPE_ROW_COLORFUL;
        }
        else{
            return TYPE_ROW;
        }
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than TYPE_ROW falls through to the colorful layout.
        if(viewType == TYPE_ROW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_unoccupied_room, parent, false);
            return new RowViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_unoccupied_room_colorful, parent, false);
            return new RowViewHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {
        // Binding reads the filtered list, matching getItemCount, so positions never come from the
        // full list.
        UnOccupiedRooms mUnOccupiedRooms = FilteredUnOccupiedRoomsList.get(position);
        holder.tvMeterName.setText(mUnOccupiedRooms.MeterName);
        // The raw consumption string gets a unit suffix, e.g. "12.5" is shown as "12.5 kwh".
        holder.tvIllegalConsumption.setText(mUnOccupiedRooms.IllegalConsumption + " kwh");
        holder.tvAssignMeter.setText("Assign");

        holder.tvAssignMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bound room's meter name so the callback can identify the meter
                // without indexing the list itself.
                mRCV.RecylerViewItemClicked(view, position, mUnOccupiedRooms.MeterName);
        }
        });

    }

    @Override
    public int getItemCount() {
        return FilteredUnOccupiedRoomsList.size();
    }


    public class RowViewHolder extends RecyclerView.ViewHolder  {
        public CustomAppTextViewMedium tvMeterName,  tvIllegalConsumption, tvAssignMeter;

        public RowViewHolder(View view) {
            super(view);

            tvMeterName = (CustomAppTextViewMedium) view.findViewById(R.id.tvMeterName);
            tvIllegalConsumption = (CustomAppTextViewMedium) view.findViewById(R.id.tvIllegalConsumption);
            tvAssignMeter = (CustomAppTextViewMedium) view.findViewById(R.id.tvAssignMeter);



        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android's Filter runs this method on a worker thread; the constraint must be
                // non-null, since toString() is called on it.
                String charString = constraint.toString();
                List<UnOccupiedRooms> result;
                // An empty query restores the full list itself, without copying it.
                if (charString.isEmpty()) {
                    result = UnOccupiedRoomsList;
                } else {
                    List<UnOccupiedRooms> filteredList = new ArrayList<>();
                    for (UnOccupiedRooms i : UnOccupiedRoomsList) {

                        // The name is checked first and consumption only in the else branch, so a
                        // room matching both is added once; the query "10" matches meter "M-10"
                        // and also a consumption of "105".
                        if (i.MeterName.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(i);
                        }
                        else if (i.IllegalConsumption.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(i);
                        }

                    }

                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after filtering; replacing the list and redrawing every
                // row also recomputes the alternating row colors.
                FilteredUnOccupiedRoomsList = (ArrayList<UnOccupiedRooms>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
