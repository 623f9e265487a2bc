/*
 * Shows each entry of a SnapshotHistory's snapshot data as a list row with a price-per-hour and
 * power line and a timestamp, and reports row taps to a SnapshotHistoryClickedInterface. Rows read
 * the shared list directly, so getItemCount, binding and removeItem all work on that one list.
 * Callers that change the list another way must call updateRecyclerView. A tap recomputes the
 * row's text and passes it along with the row's current position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.SnapshotDatum;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.SnapshotHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.SnapshotHistoryClickedInterface;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Fragments.ConsumptionInIntervalFragment;

import java.text.DecimalFormat;

public class SelectedApplianceSnapshotHistoryAdapter extends RecyclerView.Adapter<SelectedApplianceSnapshotHistoryAdapter.viewHolder> {
    /**
     * Java's DecimalFormat uses only the last grouping size, three digits here, with exactly two
     * decimals: 1234567.5 prints as 1,234,567.50.
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    /**
     * Kept by reference; removeItem mutates this object's snapshot data list in place.
     */
    SnapshotHistory mSnapshotHistory;
    Context context;
    SnapshotHistoryClickedInterface itemClickListener;

    public SelectedApplianceSnapshotHistoryAdapter(Context context, SnapshotHistory snapshotHistory, SnapshotHistoryClickedInterface itemClickListener) {
        this.context = context;
        this.mSnapshotHistory = snapshotHistory;
        this.itemClickListener = itemClickListener;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.snapshot_history_recycler_view_item, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        SnapshotDatum snapshotDatum = mSnapshotHistory.getSnapshotData().get(position);

        float Price = 0f;

        // Both strings must parse as floats. Example: unit price "8" and energy "500" give 8 ×
        // (500 / 1000) = 4.0, so the row reads ₹ 4.00/HOUR (0.50 KW).
        Price = Float.parseFloat(snapshotDatum.getUnitPriceOfConsumer()) * (Float.parseFloat(snapshotDatum.getEnergyConsumed()) / 1000);

        float kw = Float.parseFloat(snapshotDatum.getEnergyConsumed()) / 1000;
        holder.tvConsumptionRate.setText("₹ " + df.format(Price) + "/HOUR" + " " + "(" + df.format(kw) + " KW" + ")");
        holder.tvTime.setText("Time" + " : " + snapshotDatum.getSnapshotTimestamp());
        holder.llSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current position rather than the captured one, since rows
                // above may have been removed after binding; NO_POSITION means the row is gone or
                // not yet laid out.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                float Price = 0f;

                // Repeats the bind-time calculation so the listener receives text matching what
                // the row shows.
                Price = Float.parseFloat(mSnapshotHistory.getSnapshotData().get(position).getUnitPriceOfConsumer()) * (Float.parseFloat(mSnapshotHistory.getSnapshotData().get(position).getEnergyConsumed()) / 1000);

                float kw = Float.parseFloat(mSnapshotHistory.getSnapshotData().get(position).getEnergyConsumed()) / 1000;
                itemClickListener.SnapshotClicked(v,position, "₹ " + df.format(Price) + "/HOUR" + " " + "(" + df.format(kw) + " KW" + ")");

            }
        });

    }


    @Override
    public int getItemCount() {
        return mSnapshotHistory.getSnapshotData().size();
    }


    /**
     * Returns the removed entry, or null if the lookup throws, for example for an out-of-range
     * position; in that case the list is unchanged and the error is only logged.
     */
    public SnapshotDatum removeItem(int position) {
        SnapshotDatum array = null;
        try {
            array = mSnapshotHistory.getSnapshotData().get(position);
            mSnapshotHistory.getSnapshotData().remove(position);
            // Comes after the list removal so the RecyclerView animates against the new item
            // count.
            notifyItemRemoved(position);
        } catch (Exception e) {
            Log.e(ConsumptionInIntervalFragment.TAG, e.getMessage());
        }
        return array;
    }

    /**
     * Rebinds every row; use after changing the shared list outside removeItem.
     */
    public void updateRecyclerView() {
        notifyDataSetChanged();
    }


    class viewHolder extends RecyclerView.ViewHolder {
        private CustomAppTextViewMedium tvConsumptionRate;
        private CustomAppTextViewRegular tvTime;
        private LinearLayout llSnapshot;


        public viewHolder(@NonNull View itemView) {
            super(itemView);
            tvConsumptionRate = itemView.findViewById(R.id.tvConsumptionRate);
            tvTime = itemView.findViewById(R.id.tvTime);
            llSnapshot = itemView.findViewById(R.id.llSnapshot);

        }
    }
}
