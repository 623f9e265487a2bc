/*
 * Shows rows of tenant usage data (guest, contact, room, recharge, meter serial, energy, credit)
 * in a RecyclerView and lets a text search narrow them. The adapter holds a full list and a
 * filtered list, and binding and item count read only the filtered one, which starts as the same
 * list. The Filter from getFilter scans the full list and swaps in its result in publishResults.
 * It then reports the new count through the RecyclerViewPropertySummary callback, leaving the view
 * refresh to that callback instead of notifying the adapter itself.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewPropertySummary;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.Users;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class PropertySummaryAdapter extends RecyclerView.Adapter<PropertySummaryAdapter.RowViewHolder> implements Filterable {

    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;
    /**
     * Full source list, read only by the filter.
     */
    private List<Users> UsersList;
    /**
     * List that rows are bound from; each filter pass replaces it.
     */
    private List<Users> FilteredUserList;
    private Context context;

    RecyclerViewPropertySummary mRCVPropertySummary;

    public PropertySummaryAdapter(Context context, List<Users> UsersList, RecyclerViewPropertySummary r) {
        this.context = context;
        this.UsersList = UsersList;
        this.FilteredUserList = UsersList;
        mRCVPropertySummary = r;

    }

    /**
     * Alternates row styles: positions 0, 2, 4 use the colorful layout and 1, 3, 5 the plain one.
     * Positions are counted in the filtered list, so a row's style can change after a search.
     */
    @Override
    public int getItemViewType(int position) {

        if (position % 2 == 0)
            return TYPE_ROW_COLORFUL;
        else
            return TYPE_ROW;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both view types share RowViewHolder, so the two layouts must carry the same view ids.
        if (viewType == TYPE_ROW) {
            // inflate the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user, parent, false);
            RowViewHolder vh = new RowViewHolder(v); // pass the view to View Holder
            return vh;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_colorful, parent, false);
            RowViewHolder vh = new RowViewHolder(v);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {
        Users mTempUser = FilteredUserList.get(position);
        holder.tvCreditRemaining.setText(mTempUser.CreditRemaining);
        holder.tvEnergyConsumed.setText(mTempUser.EnergyConsumed);
        holder.tvMeterSerial.setText(mTempUser.MeterSerialNumber);
        holder.tvRechargeAmount.setText(mTempUser.RechargeAmount);
        holder.tvRoomNumber.setText(mTempUser.RoomNumber);
        holder.tvContactNumber.setText(mTempUser.ContactNumber);
        holder.tvGuestName.setText(mTempUser.GuestName);
        // The shown number is the position plus one within the filtered list. Rows are therefore
        // renumbered 1, 2, 3 after a search instead of keeping their full-list numbers.
        holder.tvSequenceNumber.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return FilteredUserList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String m = constraint.toString();
                List<Users> mResultList;
                // An empty query brings back the full list object itself, not a copy.
                if (m.isEmpty())
                    mResultList = UsersList;
                else {
                    List<Users> FilteredList = new ArrayList<>();
                    for (Users user : UsersList) {

                        // Matches a case-insensitive substring across seven fields in this order.
                        // The else-if chain adds a user at most once, even when several fields
                        // match. For example, the query "12" keeps a user whose room is "112",
                        // whatever the other fields hold. Each field must be non-null for
                        // toLowerCase.
                        if (user.ContactNumber.toLowerCase().contains(m.toLowerCase())) {
                            FilteredList.add(user);
                        } else if (user.CreditRemaining.toLowerCase().contains(m.toLowerCase())) {
                            FilteredList.add(user);
                        } else if (user.EnergyConsumed.toLowerCase().contains(m.toLowerCase())) {
                            FilteredList.add(user);
                        } else if (user.GuestName.toLowerCase().contains(m.toLowerCase())) {
                            FilteredList.add(user);
                        } else if (user.MeterSerialNumber.toLowerCase().contains(m.toLowerCase())) {
                            FilteredList.add(user);
                        } else if (user.RechargeAmount.toLowerCase().contains(m.toLowerCase())) {
                            FilteredList.add(user);
                        } else if (user.RoomNumber.toLowerCase().contains(m.toLowerCase())) {
                            FilteredList.add(user);
                        }
                    }
                    mResultList = FilteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mResultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The result is cast to ArrayList. When the query was empty, the result is the
                // constructor's UsersList, so that list must itself be an ArrayList.
                FilteredUserList = (ArrayList<Users>) results.values;
                // The callback receives the new row count and is relied on to refresh the list.
                mRCVPropertySummary.notifyDataSetChanged(FilteredUserList.size());
            }
        };
    }

    /**
     * Holds the eight text views of one row. The credit value goes to the view with the
     * tvRemainingCredits id.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {

        public CustomAppTextViewMedium tvGuestName;
        public CustomAppTextViewMedium tvContactNumber;
        public CustomAppTextViewMedium tvRoomNumber;
        public CustomAppTextViewMedium tvRechargeAmount;
        public CustomAppTextViewMedium tvMeterSerial;
        public CustomAppTextViewMedium tvEnergyConsumed;
        public CustomAppTextViewMedium tvCreditRemaining;
        public CustomAppTextViewMedium tvSequenceNumber;


        public RowViewHolder(View itemView) {
            super(itemView);
            tvGuestName = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvGuestName);
            tvContactNumber = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvContactNumber);
            tvRoomNumber = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvRoomNumber);
            tvRechargeAmount = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvRechargeAmount);
            tvMeterSerial = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvMeterSerial);
            tvEnergyConsumed = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvEnergyConsumed);
            tvCreditRemaining = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvRemainingCredits);
            tvSequenceNumber = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvSequenceNumber);

        }
    }
}
