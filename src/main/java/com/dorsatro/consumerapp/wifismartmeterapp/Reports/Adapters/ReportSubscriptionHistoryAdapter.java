/*
 * Shows recharge history in a RecyclerView, keeping only records whose status equals "Success" in
 * any letter case. The constructor copies the matching records into the adapter's own list, so
 * later changes to the caller's list are not seen. Each bound row shows the recharge date, the
 * paid amount with a rupee sign, the order number, the status and a validity range shortened to
 * month name and two-digit year.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportSubscriptionHistory.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportSubscriptionHistoryAdapter extends RecyclerView.Adapter<ReportSubscriptionHistoryAdapter.viewHolder> {

    /**
     * Index 0 is January, so a parsed month number is reduced by one before the lookup.
     */
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    Context context;
    private List<RechargeInfo> mRechargeInfoList;

    public ReportSubscriptionHistoryAdapter(Context context, List<RechargeInfo> mRechargeInfoList) {
        this.context = context;
        this.mRechargeInfoList = new ArrayList<>();
        for (int i = 0; i < mRechargeInfoList.size(); i++) {
            // The caller's list is only read here, never stored; a record whose status is null
            // makes toLowerCase throw.
            if (mRechargeInfoList.get(i).getStatus().toLowerCase().equalsIgnoreCase("Success")) {
                this.mRechargeInfoList.add(mRechargeInfoList.get(i));
            }
        }

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.report_subscription_history_recyclerview_item, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Every stored record already passed this same test in the constructor, so for the
        // filtered list this branch is always taken.
        if (mRechargeInfoList.get(position).getStatus().toLowerCase().equalsIgnoreCase("Success")) {
            String rechargeDate = mRechargeInfoList.get(position).getRechargeDate();
            String amount = "\u20B9 " + mRechargeInfoList.get(position).getPaidAmount();
            String orderNumber = "Order No.- " + mRechargeInfoList.get(position).getGpOrderId();
            String paymentStatus = mRechargeInfoList.get(position).getStatus();

            // Validity values are read as a date token before the first space, in year-month-day
            // order with hyphens. A month field of 04 parses to 4, which selects months[3], "Apr".
            // The substring(2) call drops the first two year characters, so a four-digit year
            // becomes its last two digits. A value in any other shape throws NumberFormatException
            // or an index exception.
            String fromMonthName = months[Integer.parseInt(mRechargeInfoList.get(position).getValidFrom().split(" ")[0].split("-")[1]) - 1];
            String fromYear = mRechargeInfoList.get(position).getValidFrom().split(" ")[0].split("-")[0].substring(2);
            String validFrom = fromMonthName + "'" + fromYear;

            String toMonthName = months[Integer.parseInt(mRechargeInfoList.get(position).getValidUpto().split(" ")[0].split("-")[1]) - 1];
            String toYear = mRechargeInfoList.get(position).getValidUpto().split(" ")[0].split("-")[0].substring(2);
            String validUpto = toMonthName + "'" + toYear;

            holder.tvDateAndTime.setText(rechargeDate);
            holder.tvAmount.setText(amount);
            holder.tvOrderNumber.setText(orderNumber);
            // The resulting text has the form "Valid from Apr'YY - Jun'YY", built from the two
            // labels computed above.
            holder.tvValidity.setText("Valid from " + validFrom + " - " + validUpto);
            holder.tvPaymentStatus.setText(paymentStatus);
        }
    }

    @Override
    public int getItemCount() {
        return mRechargeInfoList.size();
    }

    /**
     * Looks up the five text views once per inflated row, so binding only has to set text.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        private CustomAppTextViewRegular tvDateAndTime, tvOrderNumber, tvValidity, tvPaymentStatus;
        private CustomAppTextViewMedium tvAmount;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            tvDateAndTime = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvDateAndTime);
            tvAmount = (CustomAppTextViewMedium) itemView.findViewById(R.id.tvAmount);
            tvOrderNumber = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvOrderNumber);
            tvValidity = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvValidity);
            tvPaymentStatus = (CustomAppTextViewRegular) itemView.findViewById(R.id.tvPaymentStatus);
        }
    }
}
