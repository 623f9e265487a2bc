/*
 * Shows one card per month of meter consumption and lets the user pick a month by tapping it. The
 * selected month index is kept in the SmartMeter singleton, not in the adapter. A click writes it
 * there and then every row is rebound, so setDataToView can compare each row's position with that
 * index and pick selected or unselected colors. The singleton's consumption-visualization mode
 * decides whether a card shows a currency amount or kWh. The constructor's category, meter mode
 * and meter type decide how the amount is derived and whether the amount row is visible, and
 * clicks are then passed on to optional listeners.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Interface.RecyclerLongItemClickListener;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Pojo.SelectedMeterMonthConsumptionForWifi;

import java.text.DecimalFormat;
import java.util.List;

//Adapter classes responsible for binding and unbinding data over recyclerview.
public class WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter extends RecyclerView.Adapter<WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter.SingleCheckViewHolder> {
    private List<SelectedMeterMonthConsumptionForWifi> selectedMeterMonthConsumptionForWifiListItems;
    private Context mContext;
    RecyclerLongItemClickListener listener;
    /**
     * Price per kWh, used to turn a month's kWh into a currency figure for every meter except
     * prepaid utility ones, which supply their own amount.
     */
    private double UnitPrice;
    private String consumerCategory = "",meterMode = "",MeterType = "";
    /**
     * Always shows two decimals, and Java applies the last grouping interval, so 1234.5 shows as
     * "1,234.50".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.00");
    /**
     * Optional click listener read by onItemHolderClick; while it is null nothing is passed on.
     */
    AdapterView.OnItemClickListener mItemClickListener;



    public WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter(Context context, List<SelectedMeterMonthConsumptionForWifi> selectedMeterMonthConsumptionForWifiListItems, double UnitPrice, String consumerCategory, String meterMode,String MeterType) {
        super();
        //This constructor is helpful to collect values from outside of the adapter into this adapter class
        this.mContext = context;
        this.selectedMeterMonthConsumptionForWifiListItems = selectedMeterMonthConsumptionForWifiListItems;
        this.UnitPrice = UnitPrice;
        this.consumerCategory = consumerCategory;
        this.meterMode = meterMode;
        this.MeterType = MeterType;
    }

    @Override
    public SingleCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //An inflated view is a view which is obtained from inflating a layout
        //This layout may either be layout.xml/custom view
        View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_for_month_consumption_item_layout_new, parent, false);
        // The holder keeps this adapter so its click handlers can pass events through
        // onItemHolderClick.
        SingleCheckViewHolder scvh = new SingleCheckViewHolder(v, this);
        return scvh;
    }

    @Override
    public void onBindViewHolder(SingleCheckViewHolder holder, int position) {
        //This method is responsible for utilization and management of inflated resources over the recyclerview
        final SelectedMeterMonthConsumptionForWifi so = selectedMeterMonthConsumptionForWifiListItems.get(position);
        try {
            // setDataToView declares a checked Exception, so the call is wrapped. Binding reads
            // the shared selected index on every call, which is why a full range refresh moves the
            // highlight.
            holder.setDataToView(so, position);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return selectedMeterMonthConsumptionForWifiListItems.size();
    }

    class SingleCheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private CardView cvMeterMonthlyConsumption;
        private LinearLayout llMonthConsumption,llConsumptionAmount;
        private CustomAppTextViewRegular tvMonth, tvConsumptionUnitInkWh, tvConsumption, tvConsumptionUnitInRupees;
        private ImageView ivCalendarIcon, ivCheckIcon;
        private WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter mAdapter;

        public SingleCheckViewHolder(View itemView, WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
            //This view holder class initialization is done here
            cvMeterMonthlyConsumption = (CardView) itemView.findViewById(R.id.cvMeterMonthlyConsumption);
            tvConsumptionUnitInkWh = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvConsumptionUnitInkWh);
            tvConsumptionUnitInRupees = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvConsumptionUnitInRupees);
            tvMonth = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvMonth);
            tvConsumption = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvConsumptionAmount);
            ivCalendarIcon = (ImageView) itemView.findViewById(R.id.ivCalendarIcon);
            ivCheckIcon = (ImageView) itemView.findViewById(R.id.ivSelectedMonthCheck);
            llMonthConsumption = (LinearLayout) itemView.findViewById(R.id.llMeterMonthlyConsumption);
            llConsumptionAmount = (LinearLayout) itemView.findViewById(R.id.llConsumptionAmount);
            llMonthConsumption.setOnClickListener(this);
            llMonthConsumption.setOnLongClickListener(this);
        }

        public void setDataToView(SelectedMeterMonthConsumptionForWifi so, int position) throws Exception {
            //This function is a user defined function for managing objects over views
            if (position == SmartMeter.getInstance().getSelectedMonthOnMeterDashBoardForConsumptionSummary()) {
                cvMeterMonthlyConsumption.setCardBackgroundColor(Color.parseColor("#1B2177"));
                ivCalendarIcon.setImageResource(R.drawable.ic_calendar_icon_new_selected);
                tvMonth.setTextColor(Color.parseColor("#ffffff"));
                tvConsumption.setTextColor(Color.parseColor("#ffffff"));
                tvConsumptionUnitInkWh.setTextColor(Color.parseColor("#ffffff"));
                tvConsumptionUnitInRupees.setTextColor(Color.parseColor("#ffffff"));

            } else {
                cvMeterMonthlyConsumption.setCardBackgroundColor(Color.parseColor("#F4F4F4"));
                ivCalendarIcon.setImageResource(R.drawable.ic_calendar_icon_new_unselected);
                tvMonth.setTextColor(Color.parseColor("#2e2e2e"));
                tvConsumption.setTextColor(Color.parseColor("#DE3E26"));
                tvConsumptionUnitInkWh.setTextColor(Color.parseColor("#DE3E26"));
                tvConsumptionUnitInRupees.setTextColor(Color.parseColor("#DE3E26"));

            }

            // Mode 0 shows money and mode 1 shows kWh; for any other value the text and unit views
            // keep whatever a recycled row last had.
            if(SmartMeter.getInstance().getConsumptionVisualization() == 0){
                if(consumerCategory.equalsIgnoreCase("Utility") && meterMode.equalsIgnoreCase("Prepaid")){
                    // Prepaid utility meters supply their own currency amount, and the cast
                    // truncates it, so 245.9 is shown as 245.
                    tvConsumption.setText(String.valueOf((int) so.getMonthConsumptionInRupees()));
                } else {
                    // Other meters derive the amount as kWh times UnitPrice, truncated: 30.5 kWh
                    // at 6.5 gives 198.25, shown as 198.
                    tvConsumption.setText(String.valueOf((int) (so.getMonthConsumption() * UnitPrice)));
                }
                tvConsumptionUnitInRupees.setVisibility(View.VISIBLE);
                tvConsumptionUnitInkWh.setVisibility(View.GONE);
            } else if(SmartMeter.getInstance().getConsumptionVisualization() == 1){
                tvConsumption.setText(String.valueOf(df.format(so.getMonthConsumption())));
                tvConsumptionUnitInRupees.setVisibility(View.GONE);
                tvConsumptionUnitInkWh.setVisibility(View.VISIBLE);
            }

            // The amount row is hidden for prepaid meters and for postpaid RF meters, and shown
            // for other postpaid meters; for a mode that is neither, its visibility stays as the
            // recycled view had it.
            if(meterMode.equalsIgnoreCase("Prepaid")){
                llConsumptionAmount.setVisibility(View.GONE);
            } else if(meterMode.equalsIgnoreCase("Postpaid")){
                if (MeterType.equalsIgnoreCase("RF")) {
                    llConsumptionAmount.setVisibility(View.GONE);
                } else if(MeterType.equalsIgnoreCase("Wifi") && consumerCategory.equalsIgnoreCase("Utility")){
                    llConsumptionAmount.setVisibility(View.VISIBLE);
                } else {
                    llConsumptionAmount.setVisibility(View.VISIBLE);
                }
            }
            tvMonth.setText(so.getMonth());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is the row's current position in the adapter, the same index
            // setDataToView later compares against.
            SmartMeter.getInstance().setSelectedMonthOnMeterDashBoardForConsumptionSummary(getAdapterPosition());
            // Every row is rebound, not just this one, because the old selection's position is not
            // kept anywhere else and rebinding is what clears its highlight.
            notifyItemRangeChanged(0, selectedMeterMonthConsumptionForWifiListItems.size());
            mAdapter.onItemHolderClick(SingleCheckViewHolder.this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Without a long-click listener the press is still consumed by the return below, but
            // the selection does not change.
            if (listener != null) {
                SmartMeter.getInstance().setSelectedMonthOnMeterDashBoardForConsumptionSummary(getAdapterPosition());
                notifyItemRangeChanged(0, selectedMeterMonthConsumptionForWifiListItems.size());
                mAdapter.onItemHolderClick(SingleCheckViewHolder.this);
                // The listener gets the position after the selection update and the refresh have
                // been requested.
                listener.onItemLongClick(v, getAdapterPosition());
            }
            // Returning true marks the long press as handled, so Android does not also deliver an
            // onClick for it.
            return true;
        }
    }

    public void setRCVListener(RecyclerLongItemClickListener rcvItemListener) {
        listener = rcvItemListener;
    }

    public void onItemHolderClick(WifiSmartMeterAnalyticsDashBoardMonthOnMonthConsumptionRecyclerViewAdapter.SingleCheckViewHolder itemHolder) {
        // instanceof is false for null, so this also works as the null check; the AdapterView
        // argument is passed as null because a RecyclerView supplies none.
        if (mItemClickListener instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) mItemClickListener).onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }
}
