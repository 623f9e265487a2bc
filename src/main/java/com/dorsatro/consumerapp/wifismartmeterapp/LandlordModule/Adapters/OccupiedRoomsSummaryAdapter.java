/*
 * Shows OccupiedRooms entries in two alternating row layouts and supports text search through
 * Filterable. OccupiedRoomsList holds every entry. FilteredOccupiedRoomsList is what getItemCount
 * and each bind read. The Filter builds a new list from the full one, and publishResults swaps it
 * in and redraws. Each row's assign view reports the view, its position and the meter name to the
 * fragment's listener.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewOccupiedRoomsFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.OccupiedRooms;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class OccupiedRoomsSummaryAdapter extends RecyclerView.Adapter<OccupiedRoomsSummaryAdapter.RowViewHolder> implements Filterable {

    /**
     * Full set of entries that every search scans.
     */
    private List<OccupiedRooms> OccupiedRoomsList;
    /**
     * Entries currently shown; it starts as the same list passed to the constructor and is
     * replaced by each filter result.
     */
    private List<OccupiedRooms> FilteredOccupiedRoomsList;
    private Context context;
    private RecyclerViewOccupiedRoomsFragment mRCV;

    /**
     * The view-type values returned by getItemViewType; onCreateViewHolder treats anything other
     * than TYPE_ROW as colourful.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;

    public OccupiedRoomsSummaryAdapter(Context context, List<OccupiedRooms> deviceLogItemsList, RecyclerViewOccupiedRoomsFragment mRCV1) {
        this.context = context;
        this.OccupiedRoomsList = deviceLogItemsList;
        this.FilteredOccupiedRoomsList = deviceLogItemsList;
        this.mRCV = mRCV1;
    }

    @Override
    public int getItemViewType(int position) {

        // Even positions use the colourful layout and odd positions the plain one, so rows 0, 2
        // and 4 are colourful and the first row always is.
        if (position % 2 == 0) {
            return TYPE_ROW_COLORFUL;
        } else {
            return TYPE_ROW;
        }
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //here we are defining 2 different row layouts for recyclerview
        if (viewType == TYPE_ROW) {
            // Inflates with the parent's context rather than the stored one; attachToRoot is false
            // because RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_occupied_room, parent, false);
            return new RowViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_occupied_room_colorful, parent, false);
            return new RowViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RowViewHolder holder, final int position) {
        // Reads the filtered list, so the position is within the current search result, not the
        // full list.
        final OccupiedRooms mOccupiedRooms = FilteredOccupiedRoomsList.get(position);
        holder.tvMeterName.setText(mOccupiedRooms.MeterName);
        holder.tvConsumerName.setText(mOccupiedRooms.ConsumerName);
        holder.tvMobileNumber.setText(mOccupiedRooms.MobileNumber);
        holder.tvAssignedDate.setText(mOccupiedRooms.AssignedDate);
        // The click passes the view, the bound position and the row's MeterName to the fragment
        // listener.
        holder.tvAssignMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //here we are using a RecylerViewItemClicked interface which will work for recyclerview item clicks
                mRCV.RecylerViewItemClicked(view, position, mOccupiedRooms.MeterName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return FilteredOccupiedRoomsList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android runs performFiltering on a worker thread and publishResults on the main
                // thread, so only publishResults touches the adapter's shown list.
                String charString = charSequence.toString();
                List<OccupiedRooms> resultList;
                // An empty query returns the full list, which clears any earlier search.
                if (charString.isEmpty()) {
                    resultList = OccupiedRoomsList;
                } else {
                    // Matching is a case-insensitive substring test on assigned date, mobile
                    // number, consumer name and meter name. The else-if chain adds a row at most
                    // once, so a query such as "an" matching both a name and a meter name still
                    // yields one entry.
                    List<OccupiedRooms> filteredList = new ArrayList<>();
                    for (OccupiedRooms row : OccupiedRoomsList) {

                        // here we are filtering list by assigned date, mobile number, consumer name or meter name
                        if (row.AssignedDate.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        } else if (row.MobileNumber.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        } else if (row.ConsumerName.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        } else if (row.MeterName.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }

                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            //Here we are publishing filtered list on recyclerview
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the computed list and redraws every row; positions in later binds and
                // clicks refer to this list.
                FilteredOccupiedRoomsList = (ArrayList<OccupiedRooms>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * One holder class serves both row layouts, so both layouts must contain every id looked up
     * here.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        //creating UI components for recyclerview item
        public CustomAppTextViewMedium tvMeterName;
        public CustomAppTextViewMedium tvConsumerName;
        public CustomAppTextViewMedium tvMobileNumber;
        public CustomAppTextViewMedium tvAssignedDate;
        public CustomAppTextViewMedium tvAssignMeter;


        public RowViewHolder(View view) {
            super(view);
            //here we are getting IDs for all the UI components
            this.tvMeterName = (CustomAppTextViewMedium) view.findViewById(R.id.tvMeterName);
            this.tvConsumerName = (CustomAppTextViewMedium) view.findViewById(R.id.tvConsumerName);
            this.tvMobileNumber = (CustomAppTextViewMedium) view.findViewById(R.id.tvMobileNumber);
            this.tvAssignedDate = (CustomAppTextViewMedium) view.findViewById(R.id.tvAssignedDate);
            // The tvAssignMeter field is bound to the view with id tvAssignAnotherMeter.
            this.tvAssignMeter = (CustomAppTextViewMedium) view.findViewById(R.id.tvAssignAnotherMeter);
        }

    }
}
