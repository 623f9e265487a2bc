/*
 * Turns a list of BillingInfo records into RecyclerView rows, one per bill, showing amount, bill
 * period, billing date and bill type. For each row it builds a PDF file name from the meter serial
 * number and the bill period. It then checks external storage for that file to decide whether the
 * row offers a download control or a view control. Taps on either control are not handled here:
 * they go, with the row position and, for viewing, the file name, to the
 * RecyclerViewBillingHistoryItemClicked given at construction.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Adapter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Interface.RecyclerViewBillingHistoryItemClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Pojo.BillingHistory.BillingInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.io.File;
import java.util.List;

public class BillingHistoryAdapter extends RecyclerView.Adapter<BillingHistoryAdapter.viewHolder> {

    Context context;
    List<BillingInfo> BillingInfoList;
    RecyclerViewBillingHistoryItemClicked rvItemClicked;
    String MeterSerialNo = "";

    /**
     * Indexed by month number minus one, so a month part of 01 maps to Jan and 12 to Dec; a month
     * part outside 1 to 12 throws ArrayIndexOutOfBoundsException.
     */
    String[] Month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * The serial number is kept only to build the PDF file name; the list is assigned, not copied,
     * so getItemCount follows whatever the caller's list holds.
     */
    public BillingHistoryAdapter(String strMeterSerialNo, Context context, List<BillingInfo> billingInfoList, RecyclerViewBillingHistoryItemClicked rvItemClicked) {
        this.context = context;
        BillingInfoList = billingInfoList;
        this.rvItemClicked = rvItemClicked;
        MeterSerialNo = strMeterSerialNo;
    }

    @Override
    public BillingHistoryAdapter.viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.billing_history_child_view, parent, false);

        return new viewHolder(view);


    }


    @Override
    public void onBindViewHolder(final BillingHistoryAdapter.viewHolder holder, final int position) {

        BillingInfo billingInfo = BillingInfoList.get(position);

        String startDate = "", endDate = "";

        // Splits the start date on hyphens, expecting year-month-day with numeric parts, and
        // rebuilds it as month name, day, year; a month part 04 and day part 05 give Apr-5
        // followed by the year, since parseInt drops leading zeros. This hyphenated form goes into
        // the file name, unlike the display form built further down.
        startDate = Month[Integer.parseInt(billingInfo.getStartDate().split("-")[1]) - 1] + "-" + Integer.parseInt(billingInfo.getStartDate().split("-")[2]) + "-" + Integer.parseInt(billingInfo.getStartDate().split("-")[0]);

        endDate = Month[Integer.parseInt(billingInfo.getEndDate().split("-")[1]) - 1] + "-" + Integer.parseInt(billingInfo.getEndDate().split("-")[2]) + "-" + Integer.parseInt(billingInfo.getEndDate().split("-")[0]);

        // The same name is looked up on disk below and handed to the view callback, so whatever
        // saves a downloaded bill must use this exact serial_start_end.pdf pattern for the row to
        // switch to the view control.
        final String FileName = MeterSerialNo + "_" + startDate + "_" + endDate + ".pdf";

        File dir, file;

        // From API 28 (P) onward the folder sits under the public Documents directory; on older
        // versions it sits directly under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Electricity Bill");

            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Electricity Bill/" + FileName);

        } else {
            dir = new File(Environment.getExternalStorageDirectory() + "/Electricity Bill");

            file = new File(Environment.getExternalStorageDirectory() + "/Electricity Bill/" + FileName);

        }

        // The view control appears only when both the folder and the file exist; in every other
        // case the download control is shown instead. Both visibilities are set each time because
        // recycled holders keep the state of the row they showed before.
        if (dir.exists()) {

            if (file.exists()) {
                holder.llDownload.setVisibility(View.GONE);
                holder.llView.setVisibility(View.VISIBLE);
            } else {
                holder.llDownload.setVisibility(View.VISIBLE);
                holder.llView.setVisibility(View.GONE);
            }
        } else {
            holder.llView.setVisibility(View.GONE);
            holder.llDownload.setVisibility(View.VISIBLE);
        }


        // A missing amount is shown as 0.0 rather than left blank.
        if (billingInfo.getAmount() != null) {
            holder.tvAmount.setText("Amount : \u20B9 " + billingInfo.getAmount());
        } else {
            holder.tvAmount.setText("Amount : \u20B9 0.0");
        }

        // Display form is month name, day and year, so month part 11 and day 03 give Nov 3
        // followed by the year; null or empty shows N.A.
        if (billingInfo.getStartDate() != null && !billingInfo.getStartDate().equalsIgnoreCase("")) {
            String date = Month[Integer.parseInt(billingInfo.getStartDate().split("-")[1]) - 1] + " " + Integer.parseInt(billingInfo.getStartDate().split("-")[2]) + ", " + (Integer.parseInt(billingInfo.getStartDate().split("-")[0]));
            holder.tvStartDate.setText(date);
        } else {
            holder.tvStartDate.setText("N.A");
        }

        if (billingInfo.getEndDate() != null && !billingInfo.getEndDate().equalsIgnoreCase("")) {
            String date = Month[Integer.parseInt(billingInfo.getEndDate().split("-")[1]) - 1] + " " + Integer.parseInt(billingInfo.getEndDate().split("-")[2]) + ", " + (Integer.parseInt(billingInfo.getEndDate().split("-")[0]));
            holder.tvEndDate.setText(date);
        } else {
            holder.tvEndDate.setText("N.A");
        }

        if (billingInfo.getBillingDate() != null && !billingInfo.getBillingDate().equalsIgnoreCase("")) {
            // Only the part before the first space is parsed, so a billing date that carries a
            // time after a space still reads; that part must follow the same year-month-day
            // layout.
            String date = Month[Integer.parseInt(billingInfo.getBillingDate().split(" ")[0].split("-")[1]) - 1]
                    + " " + Integer.parseInt(billingInfo.getBillingDate().split(" ")[0].split("-")[2]) + ", " +
                    (Integer.parseInt(billingInfo.getBillingDate().split(" ")[0].split("-")[0]));
            holder.tvBillingDate.setText("Billing Date : " + date);
        } else {
            holder.tvBillingDate.setText("Billing Date : N.A");
        }

        // The download area and its icon both report the same position, so a tap on either reaches
        // one handler; the position is the one captured when this row was bound.
        holder.llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvItemClicked.BillingHistoryDownloadButtonClicked(v, position);
            }
        });

        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvItemClicked.BillingHistoryDownloadButtonClicked(v, position);
            }
        });

        // Viewing passes the file name computed above so the handler can open the file already on
        // disk.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvItemClicked.BillingHistoryViewButtonClicked(v, position, FileName);
            }
        });

        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvItemClicked.BillingHistoryViewButtonClicked(v, position, FileName);
            }
        });

        // Only the string 1, compared ignoring case, marks a miscellaneous bill; any other value
        // or null is shown as an electricity bill, and a service name, when present, appears in
        // brackets.
        if (billingInfo.getIs_misc_bill() != null && billingInfo.getIs_misc_bill().equalsIgnoreCase("1")) {
            holder.tvBillType.setVisibility(View.VISIBLE);
            if (billingInfo.getMisc_service_name() != null && !billingInfo.getMisc_service_name().equalsIgnoreCase("")) {
                holder.tvBillType.setText("Billed For : Miscellaneous (" + billingInfo.getMisc_service_name() + ")");
            } else {
                holder.tvBillType.setText("Billed For : Miscellaneous Service");
            }
        } else {
            holder.tvBillType.setText("Billed For : Electricity");
        }


    }


    @Override
    public int getItemCount() {
        return BillingInfoList.size();
    }


    class viewHolder extends RecyclerView.ViewHolder {

        private CustomAppTextViewMedium tvAmount, tvStartDate, tvEndDate;

        private CustomAppTextViewRegular tvBillingDate, tvView, tvBillType;

        private LinearLayout llDownload, llView;

        private ImageView ivDownload;

        public viewHolder(View itemView) {
            super(itemView);

            tvAmount = itemView.findViewById(R.id.tvAmount);

            tvStartDate = itemView.findViewById(R.id.tvStartDate);

            tvEndDate = itemView.findViewById(R.id.tvEndDate);

            llDownload = itemView.findViewById(R.id.llDownload);

            ivDownload = itemView.findViewById(R.id.ivDownload);

            tvBillingDate = itemView.findViewById(R.id.tvBillingDate);

            llView = itemView.findViewById(R.id.llView);

            tvView = itemView.findViewById(R.id.tvView);

            tvBillType = itemView.findViewById(R.id.tvBillType);
        }
    }


}
