/*
 * Binds each Response of a command-execution history into a card row. The feature name picks a
 * readable label and which extra field fills the dynamic title and value pair: the amount, the
 * relay control or the deassigned user. The feature status picks the header colour. filterList
 * replaces the shown list wholesale, so the caller does the filtering. Card taps go to itemClicked
 * and the popup's support entry goes to helpOptionClicked, both on the listener passed to the
 * constructor. Each holder saves its header views' original backgrounds when it is created, so
 * statuses with no colour of their own can put them back after the holder is recycled.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewCommandExecutionHistoryItemClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.CommandExecutionHistoryList;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.List;

public class CommandExecutionHistoryListAdapter extends RecyclerView.Adapter<CommandExecutionHistoryListAdapter.viewHolder> {

    /**
     * List read by getItemCount and by every bind; filterList swaps it for another list.
     */
    private List<Response> mCommandExecutionHistoryList;
    /**
     * Takes the constructor's getResponse() result; filterList leaves it unchanged.
     */
    private List<Response> mCommandExecutionHistoryListFull;
    Context context;
    RecyclerViewCommandExecutionHistoryItemClicked rvItemClicked;

    /**
     * Both list fields take the wrapper's getResponse() result, so until filterList runs the shown
     * rows are the full response.
     */
    public CommandExecutionHistoryListAdapter(Context context, CommandExecutionHistoryList mCommandExecutionHistoryList, RecyclerViewCommandExecutionHistoryItemClicked Others) {
        this.context = context;
        this.rvItemClicked = Others;
        this.mCommandExecutionHistoryList = mCommandExecutionHistoryList.getResponse();
        this.mCommandExecutionHistoryListFull = mCommandExecutionHistoryList.getResponse();
        this.rvItemClicked = Others;
    }

    /**
     * Stores the given list as passed, with no copy, and redraws every row; any matching or
     * ordering must already be done by the caller.
     */
    public void filterList(ArrayList<Response> filteredList) {
        this.mCommandExecutionHistoryList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would fail.
        View view = LayoutInflater.from(context).inflate(R.layout.command_execution_history_list_item, parent, false);
        viewHolder mviewHolder = new viewHolder(view);
        return mviewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // a recycled holder may have had the dynamic field hidden
        holder.llDynamicField.setVisibility(View.VISIBLE);
        // Feature names match ignoring case, so "TURN_RELAY_ON" still picks the relay label; each
        // matched branch fills both the title and the value of the dynamic field.
        if (mCommandExecutionHistoryList.get(position).getFeatureName() != null && mCommandExecutionHistoryList.get(position).getFeatureName().equalsIgnoreCase("negative_recharge")) {
            holder.tvFeatureName.setText("Negative Recharge");
            holder.tvDynamicTitle.setText("Recharge:");
            holder.tvDynamicValue.setText(mCommandExecutionHistoryList.get(position).getAmount());
        } else if (mCommandExecutionHistoryList.get(position).getFeatureName() != null && mCommandExecutionHistoryList.get(position).getFeatureName().equalsIgnoreCase("turn_relay_on")) {
            holder.tvFeatureName.setText("Turn Relay On");
            holder.tvDynamicTitle.setText("Relay Control:");
            holder.tvDynamicValue.setText(mCommandExecutionHistoryList.get(position).getRelay_control());
        } else if (mCommandExecutionHistoryList.get(position).getFeatureName() != null && mCommandExecutionHistoryList.get(position).getFeatureName().equalsIgnoreCase("turn_relay_off")) {
            holder.tvFeatureName.setText("Turn Relay Off");
            holder.tvDynamicTitle.setText("Relay Control:");
            holder.tvDynamicValue.setText(mCommandExecutionHistoryList.get(position).getRelay_control());
        } else if (mCommandExecutionHistoryList.get(position).getFeatureName() != null && mCommandExecutionHistoryList.get(position).getFeatureName().equalsIgnoreCase("deassign")) {
            holder.tvFeatureName.setText("Deassign Consumer");
            holder.tvDynamicTitle.setText("Deassigned User:");
            holder.tvDynamicValue.setText(mCommandExecutionHistoryList.get(position).getDeassigned_user());
        } else {
            // A null or unrecognised feature name blanks the label and hides the dynamic row; the
            // VISIBLE reset at the top of the bind undoes this when the holder is reused for a
            // known feature.
            holder.tvFeatureName.setText("");
            holder.llDynamicField.setVisibility(View.GONE);
        }

        // These fields are set on every bind, so a recycled holder keeps nothing from the row it
        // showed before.
        holder.tvMeterIP.setText(mCommandExecutionHistoryList.get(position).getMeterIp());
        holder.tvScNumber.setText(mCommandExecutionHistoryList.get(position).getScNo());
        holder.tvMeterSerial.setText(mCommandExecutionHistoryList.get(position).getMeterSerial());
        holder.tvFloorNumber.setText(mCommandExecutionHistoryList.get(position).getFloorNo());
        holder.tvRoomNumber.setText(mCommandExecutionHistoryList.get(position).getRoomNo());
        holder.tvFeatureStatus.setText(mCommandExecutionHistoryList.get(position).getFeatureStatus());

        // A fresh listener is set on each bind; it reads the list at the position captured by this
        // bind and passes the item, that position and the item's id.
        holder.llCommandExecutionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvItemClicked.itemClicked(mCommandExecutionHistoryList.get(position), position, mCommandExecutionHistoryList.get(position).getId());
            }
        });

        //here we colour the card according to the feature status
        if (mCommandExecutionHistoryList.get(position).getFeatureStatus().equalsIgnoreCase("executed")) {
            // "executed" colours the layout, the label and the menu view alike, so the whole
            // header strip shows one colour.
            holder.llFeatureName.setBackgroundColor(Color.parseColor("#26aa26"));
            holder.tvFeatureName.setBackgroundColor(Color.parseColor("#26aa26"));
            holder.tvMenuOption.setBackgroundColor(Color.parseColor("#26aa26"));
        } else if (mCommandExecutionHistoryList.get(position).getFeatureStatus().equalsIgnoreCase("failed")) {
            // "failed" and "timeout" share the same colour; statuses are compared ignoring case.
            holder.llFeatureName.setBackgroundColor(Color.parseColor("#e82020"));
            holder.tvFeatureName.setBackgroundColor(Color.parseColor("#e82020"));
            holder.tvMenuOption.setBackgroundColor(Color.parseColor("#e82020"));
        } else if (mCommandExecutionHistoryList.get(position).getFeatureStatus().equalsIgnoreCase("timeout")) {
            holder.llFeatureName.setBackgroundColor(Color.parseColor("#e82020"));
            holder.tvFeatureName.setBackgroundColor(Color.parseColor("#e82020"));
            holder.tvMenuOption.setBackgroundColor(Color.parseColor("#e82020"));
        } else {
            // Any other status restores the backgrounds saved when the holder was built; without
            // this, a recycled holder would keep the colour of an earlier executed or failed row.
            restoreBackground(holder.llFeatureName, holder.llFeatureNameBackground);
            restoreBackground(holder.tvFeatureName, holder.tvFeatureNameBackground);
            restoreBackground(holder.tvMenuOption, holder.tvMenuOptionBackground);
        }

        holder.tvMenuOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on each tap and anchored to the menu view, so it opens beside
                // the row that was tapped.
                PopupMenu popup = new PopupMenu(context, holder.tvMenuOption);
                popup.inflate(R.menu.command_execution_history_options_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Only the support entry is handled and returns true to consume the
                            // click; any other id returns false.
                            case R.id.support:

                                rvItemClicked.helpOptionClicked(mCommandExecutionHistoryList.get(position), position);
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCommandExecutionHistoryList.size();
    }

    /**
     * Returns the shareable ConstantState of the view's background, or null when the view has
     * none, so the background can be rebuilt later.
     */
    private static Drawable.ConstantState backgroundState(View view) {
        Drawable background = view.getBackground();
        return background == null ? null : background.getConstantState();
    }

    private static void restoreBackground(View view, Drawable.ConstantState state) {
        // newDrawable makes a separate drawable from the saved state for each restore; a null
        // state clears the background, matching a view that had none at creation.
        view.setBackground(state == null ? null : state.newDrawable());
    }

    /**
     * Caches each row view lookup once per holder, along with the three original header
     * backgrounds.
     */
    class viewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llCommandExecutionItem, llFeatureName;
        private CustomAppTextViewRegular
                tvMeterIP,
                tvScNumber,
                tvMeterSerial,
                tvFloorNumber,
                tvRoomNumber,
                tvFeatureStatus,
                tvDynamicTitle,
                tvDynamicValue;
        private LinearLayout llDynamicField;
        private CustomAppTextViewMedium tvFeatureName;
        private CustomAppTextViewMedium tvMenuOption;
        private Drawable.ConstantState llFeatureNameBackground, tvFeatureNameBackground, tvMenuOptionBackground;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            llCommandExecutionItem = itemView.findViewById(R.id.llCommandExecutionItem);
            llFeatureName = itemView.findViewById(R.id.llFeatureName);
            tvFeatureName = itemView.findViewById(R.id.tvFeatureName);
            tvMeterIP = itemView.findViewById(R.id.tvMeterIP);
            tvScNumber = itemView.findViewById(R.id.tvScNumber);
            tvMeterSerial = itemView.findViewById(R.id.tvMeterSerial);
            tvFloorNumber = itemView.findViewById(R.id.tvFloorNumber);
            tvRoomNumber = itemView.findViewById(R.id.tvRoomNumber);
            tvFeatureStatus = itemView.findViewById(R.id.tvFeatureStatus);
            tvDynamicTitle = itemView.findViewById(R.id.tvDynamicTitle);
            tvDynamicValue = itemView.findViewById(R.id.tvDynamicValue);
            llDynamicField = itemView.findViewById(R.id.llDynamicField);
            tvMenuOption = itemView.findViewById(R.id.tvMenuOption);
            // The states are captured before any bind has recoloured these views, so they hold the
            // backgrounds set by the layout itself.
            llFeatureNameBackground = backgroundState(llFeatureName);
            tvFeatureNameBackground = backgroundState(tvFeatureName);
            tvMenuOptionBackground = backgroundState(tvMenuOption);
        }
    }
}
