/*
 * Shows a list of recharge records as RecyclerView rows, each with a date, an amount, an order or
 * receipt number, and a status line with an icon. onCreateViewHolder inflates one row layout per
 * holder, and viewHolder looks up its child views once. onBindViewHolder then fills a holder for a
 * given position. Because holders are reused, it first resets the icon and the statement text
 * before choosing new ones. Tapping a row passes the clicked view and its position to the listener
 * given to the constructor. The list is kept by reference, so getItemCount reads its current size.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.RecyclerViewItemClickListener;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RechargeHistory.RechargeInfoItem;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.List;

public class RechargeHistoryAdapter extends RecyclerView.Adapter<RechargeHistoryAdapter.viewHolder> {
    Context context;
    List<RechargeInfoItem> rechargeInfoList;
    RecyclerViewItemClickListener rvItemClickListener;
    /**
     * Compared case-insensitively with "IPCL" on every bind, which picks the receipt label and the
     * success wording, so it must not be null.
     */
    String Meterproject;
    String meterName;
    String meterSerialNo;
    String Payment_Gateway;
    /**
     * Only read for successful items outside "IPCL" whose payment mode is none of the three named
     * modes.
     */
    int mMinimumRechargeAmount;
    String is_real_estate;
    String is_online_payment_allowed;

    public RechargeHistoryAdapter(Context context, List<RechargeInfoItem> rechargeInfoList, String Meterproject, String meterName, String meterSerialNo, String Payment_Gateway, int mMinimumRechargeAmount, String is_real_estate, String is_online_payment_allowed, RecyclerViewItemClickListener rvItemClickListener) {
        this.context = context;
        this.rechargeInfoList = rechargeInfoList;
        this.meterName = meterName;
        this.meterSerialNo = meterSerialNo;
        this.rvItemClickListener = rvItemClickListener;
        this.mMinimumRechargeAmount = mMinimumRechargeAmount;
        this.Meterproject = Meterproject;
        this.Payment_Gateway = Payment_Gateway;
        this.is_real_estate = is_real_estate;
        this.is_online_payment_allowed = is_online_payment_allowed;
    }

    @NonNull
    @Override
    public RechargeHistoryAdapter.viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_history_child_view, parent, false);
        return new RechargeHistoryAdapter.viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeHistoryAdapter.viewHolder holder, int position) {
        RechargeInfoItem rechargeInfoItem = rechargeInfoList.get(position);
        // A null date is written as empty text so a reused holder never keeps the previous row's
        // date.
        if (rechargeInfoItem.getRechargeDate() != null)
            holder.tvDateAndTime.setText(rechargeInfoItem.getRechargeDate());
        else
            holder.tvDateAndTime.setText("");

        // The paid amount is appended to the currency sign as it is, with no formatting.
        holder.tvAmount.setText("\u20B9" + rechargeInfoItem.getPaidAmount());

        // The same gp_order_id value is labelled a receipt number for "IPCL" and an order number
        // for every other project.
        if (Meterproject.equalsIgnoreCase("IPCL")) {
            holder.tvOrderNumber.setText("Receipt No.- " + rechargeInfoItem.getGp_order_id());
        } else {
            holder.tvOrderNumber.setText("Order No.- " + rechargeInfoItem.getGp_order_id());
        }
        // The trailing " : " joins the status to the statement set below, for example "Success :
        // Meter recharged successfully".
        if (rechargeInfoItem.getStatus() != null)
            holder.tvStatus.setText(rechargeInfoItem.getStatus() + " : ");
        else
            holder.tvStatus.setText("");

        // A recycled holder may still have the icon hidden from a refunded item
        holder.ivStatusIcon.setVisibility(View.VISIBLE);
        // Clearing the drawable and the text means any status not matched below shows no icon and
        // no statement, rather than values left from an earlier row.
        holder.ivStatusIcon.setImageDrawable(null);
        holder.tvStatusStatement.setText("");

        // Matching ignores case, so "SUCCESS" and "success" take the same branch. A null status
        // skips every branch.
        if (rechargeInfoItem.getStatus() != null) {
            if (rechargeInfoItem.getStatus().equalsIgnoreCase("Cancelled")) {
                holder.ivStatusIcon.setImageResource(R.drawable.ic_fail_icon);
                holder.tvStatusStatement.setText("Payment cancelled");
            } else if (rechargeInfoItem.getStatus().equalsIgnoreCase("Success")) {
                holder.ivStatusIcon.setImageResource(R.drawable.ic_success_icon);
                // For "IPCL" the project alone decides the text. Otherwise getPayment_mode() is
                // called and must not be null. Only "common_area" reads as a CAM deduction, and
                // the other modes get the recharge message.
                if (Meterproject.equalsIgnoreCase("IPCL"))
                    holder.tvStatusStatement.setText("payment received successfully");
                else if (rechargeInfoItem.getPayment_mode().equalsIgnoreCase("common_area"))
                    holder.tvStatusStatement.setText("CAM amount deducted");
                else if (rechargeInfoItem.getPayment_mode().equalsIgnoreCase("portal"))
                    holder.tvStatusStatement.setText("Meter recharged successfully");
                else if (rechargeInfoItem.getPayment_mode().equalsIgnoreCase("reward"))
                    holder.tvStatusStatement.setText("Meter recharged successfully");
                else if (rechargeInfoItem.getPaidAmount() < mMinimumRechargeAmount)
                    holder.tvStatusStatement.setText("Meter recharged successfully");
                else
                    holder.tvStatusStatement.setText("Meter recharged successfully");
            } else if (rechargeInfoItem.getStatus().equalsIgnoreCase("Awaiting")) {
                // Awaiting, Processing and Initiated share the waiting icon and differ only in
                // their text.
                holder.ivStatusIcon.setImageResource(R.drawable.ic_waiting_icon);
                holder.tvStatusStatement.setText("Awaiting Payment Confirmation");
            } else if (rechargeInfoItem.getStatus().equalsIgnoreCase("Processing")) {
                holder.ivStatusIcon.setImageResource(R.drawable.ic_waiting_icon);
                holder.tvStatusStatement.setText("Processing meter recharge");
            } else  if(rechargeInfoItem.getStatus().equalsIgnoreCase("Initiated")){
                holder.ivStatusIcon.setImageResource(R.drawable.ic_waiting_icon);
                holder.tvStatusStatement.setText("Initiated payment process");
            } else  if(rechargeInfoItem.getStatus().equalsIgnoreCase("Refunded")){
                holder.ivStatusIcon.setImageResource(R.drawable.ic_success_icon);
                holder.tvStatusStatement.setText("Amount Refunded");
                // The icon is set and then hidden, so a refunded row shows only text. The VISIBLE
                // reset above brings the icon back when this holder is reused.
                holder.ivStatusIcon.setVisibility(View.GONE);
            }
        }


        // The lambda captures the position from this bind and passes that index to the listener
        // along with the clicked view.
        holder.rlRechargeHistoryChild.setOnClickListener(v -> {
            rvItemClickListener.RechargeHistoryChildLayoutClicked(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return rechargeInfoList.size();
    }

    /**
     * Caches each child view once per inflated row, so binding does not repeat findViewById calls.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        private CustomAppTextViewRegular tvDateAndTime, tvOrderNumber, tvStatusStatement;
        private CustomAppTextViewMedium tvAmount, tvStatus;
        private ImageView ivStatusIcon;
        private RelativeLayout rlRechargeHistoryChild;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            tvDateAndTime = itemView.findViewById(R.id.tvDateAndTime);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            ivStatusIcon = itemView.findViewById(R.id.ivStatusIcon);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            rlRechargeHistoryChild = itemView.findViewById(R.id.rlRechargeHistoryChild);
            tvStatusStatement = itemView.findViewById(R.id.tvStatusStatement);
        }
    }
}
