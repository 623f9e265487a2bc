/*
 * Binds each bill analysis Result to a row showing its status, billed period, amount, units and
 * charges, and chooses which report and bill buttons appear. The choice between Download and View
 * depends on whether a file with a name built from the consumer mobile number, SiteID and billed
 * dates already exists on external storage. Clicks pass the row position, remote URL and that file
 * name to the callback, which does the downloading or viewing. Every visibility and colour is set
 * again on each bind, because holders are reused for other rows.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewBillAnalysisHistoryItemClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.BillAnalysisHistory.Result;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.io.File;
import java.util.List;

public class BillAnalysisHistoryAdapter extends RecyclerView.Adapter<BillAnalysisHistoryAdapter.viewHolder> {

    Context context;
    /**
     * Overwritten by the constructor; it forms part of both file names built in onBindViewHolder.
     */
    String SiteID = "";
    String[] Month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    List<Result> BillAnalysisHistory;
    RecyclerViewBillAnalysisHistoryItemClicked rvItemClicked;

    public BillAnalysisHistoryAdapter(String SiteID, Context context, List<Result> BillAnalysisHistory, RecyclerViewBillAnalysisHistoryItemClicked rvItemClicked) {
        this.context = context;
        this.BillAnalysisHistory = BillAnalysisHistory;
        this.rvItemClicked = rvItemClicked;
        this.SiteID = SiteID;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bill_analysis_history_child_view, parent, false);
        return new viewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // For the text fields, a null entry or a null field shows "-" or a placeholder instead of
        // a value.
        Result mHistory = BillAnalysisHistory.get(position);

        // Colour is set only for "Success" (green) and "Pending" (red), matched ignoring case.
        // Other statuses use the default colour.
        holder.tvBillAnalysisStatus.setTextColor(holder.defaultStatusColors);
        if (mHistory != null && mHistory.getAnalysisStatus() != null) {
            holder.tvBillAnalysisStatus.setText("Analysis Status : " + mHistory.getAnalysisStatus());

            if (mHistory.getAnalysisStatus().equalsIgnoreCase("Success")) {
                holder.tvBillAnalysisStatus.setTextColor(Color.parseColor("#118326"));
            } else if (mHistory.getAnalysisStatus().equalsIgnoreCase("Pending")) {
                holder.tvBillAnalysisStatus.setTextColor(Color.parseColor("#e03c26"));

            }
        } else {
            holder.tvBillAnalysisStatus.setText("Analysis Status : - ");
        }

        if (mHistory != null && mHistory.getStartDate() != null && mHistory.getEndDate() != null) {
            // Splitting on "T" keeps only the date of a timestamp, so YYYY-MM-DDThh:mm:ss becomes
            // YYYY-MM-DD, giving "start to end".
            String DurationBilled = mHistory.getStartDate().split("T")[0] + " to " + mHistory.getEndDate().split("T")[0];
            holder.tvBilledDuration.setText(DurationBilled);
        } else {
            holder.tvBilledDuration.setText("-");
        }

        if (mHistory != null && mHistory.getTotalAmount() != null) {
            // The prefix is the rupee sign followed by a space.
            holder.tvAmount.setText("\u20B9 " + mHistory.getTotalAmount());
        } else {
            holder.tvAmount.setText("-");
        }

        if (mHistory != null && mHistory.getTotalUnits() != null) {
            holder.tvUnits.setText(mHistory.getTotalUnits() + "");
        } else {
            holder.tvUnits.setText("-");
        }

        if (mHistory != null && mHistory.getFixedCharges() != null) {
            holder.tvFixedCharges.setText("\u20B9 " + mHistory.getFixedCharges());
        } else {
            holder.tvFixedCharges.setText("-");
        }

        if (mHistory != null && mHistory.getOtherCharges() != null) {
            holder.tvOtherCharges.setText("\u20B9 " + mHistory.getOtherCharges());
        } else {
            holder.tvOtherCharges.setText("-");
        }

        // The report block needs a solution report and a status other than Pending; the
        // constant-first equalsIgnoreCase also copes with a null status.
        if (mHistory != null && mHistory.getSolution_report() != null) {

            if (mHistory != null && "Pending".equalsIgnoreCase(mHistory.getAnalysisStatus())) {
                holder.llDownloadAnalysisReport.setVisibility(View.GONE);
            } else {
                holder.llDownloadAnalysisReport.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llDownloadAnalysisReport.setVisibility(View.GONE);
        }

        // A missing date becomes an empty part of the file name, so the name still has all its
        // underscores.
        String StartDate = mHistory.getStartDate() != null ? mHistory.getStartDate().split("T")[0] : "";
        String EndDate = mHistory.getEndDate() != null ? mHistory.getEndDate().split("T")[0] : "";
        // Gives Uploaded_<mobile>_<SiteID>_<start>_<end>.jpg; the same name goes to the callbacks
        // and to the file check below, so a file saved under it in the checked folder makes the
        // row offer View.
        String UploadedBillImageName = "Uploaded_" + SmartMeter.getInstance().getConsumerMobileNumber() + "_" + SiteID + "_" + StartDate +
                "_" + EndDate + ".jpg";

        // Same pattern as the bill name, with an Analysis_ prefix and a .pdf extension.
        String UploadAnalysisReportFileName = "Analysis_" + SmartMeter.getInstance().getConsumerMobileNumber() + "_" + SiteID + "_"
                + StartDate + "_" + EndDate + ".pdf";

        holder.tvDownloadAnalysisReport.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Download gets the report URL plus the local name to save under, while View at
                // the next listener gets only the local name.
                rvItemClicked.BillAnalysisReportDownloadButtonClicked(view, position, mHistory.getSolution_report(), UploadAnalysisReportFileName);
            }
        });

        holder.tvViewAnalysisReport.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                rvItemClicked.BillAnalysisReportViewButtonClicked(view, position, UploadAnalysisReportFileName);
            }
        });

        holder.tvDownloadUploadedBill.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Passes the uploaded bill URL with its local name; a null or empty URL never
                // reaches here, because the button is hidden below.
                rvItemClicked.BillAnalysisUploadedBillDownloadButtonClicked(view, position, mHistory.getBillUrl(), UploadedBillImageName);
            }
        });

        holder.tvViewUploadedBill.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                rvItemClicked.BillAnalysisUploadedBillViewButtonClicked(view, position, UploadedBillImageName);
            }
        });

        holder.tvViewNotes.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Passes the report detail text and a fixed true flag to the notes callback.
                rvItemClicked.BillAnalysisReportNotesButtonClicked(view, position, mHistory.getReport_detail(), true);
            }
        });

        File DirectoryPath, PDF, ImagePath;
        // From Android P on, both files are looked for in the public Documents folder under
        // "Electricity Bill Analysis". Before P, both are looked for under the external storage
        // root, where they are downloaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DirectoryPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Electricity Bill Analysis");
            ImagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Electricity Bill Analysis/" + UploadedBillImageName);
            PDF = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Electricity Bill Analysis/" + UploadAnalysisReportFileName);

        } else {
            DirectoryPath = new File(Environment.getExternalStorageDirectory() + "/Electricity Bill Analysis");
            ImagePath = new File(Environment.getExternalStorageDirectory() + "/Electricity Bill Analysis/" + UploadedBillImageName);
            PDF = new File(Environment.getExternalStorageDirectory() + "/Electricity Bill Analysis/" + UploadAnalysisReportFileName);
        }

        // The bill image counts as present only when both the folder and the file exist; then View
        // replaces Download, and in every other case Download shows.
        if (DirectoryPath.exists()) {
            if (ImagePath.exists()) {
                holder.tvDownloadUploadedBill.setVisibility(View.GONE);
                holder.tvViewUploadedBill.setVisibility(View.VISIBLE);
            } else {
                holder.tvDownloadUploadedBill.setVisibility(View.VISIBLE);
                holder.tvViewUploadedBill.setVisibility(View.GONE);
            }
        } else {
            holder.tvDownloadUploadedBill.setVisibility(View.VISIBLE);
            holder.tvViewUploadedBill.setVisibility(View.GONE);
        }

        // Same rule for the analysis PDF, inside llDownloadAnalysisReport, which the status check
        // above may already have hidden as a whole.
        if (DirectoryPath.exists()) {
            if (PDF.exists()) {
                holder.tvDownloadAnalysisReport.setVisibility(View.GONE);
                holder.tvViewAnalysisReport.setVisibility(View.VISIBLE);
            } else {
                holder.tvDownloadAnalysisReport.setVisibility(View.VISIBLE);
                holder.tvViewAnalysisReport.setVisibility(View.GONE);
            }
        } else {
            holder.tvDownloadAnalysisReport.setVisibility(View.VISIBLE);
            holder.tvViewAnalysisReport.setVisibility(View.GONE);
        }

        // Runs after the file check, so the bill URL sets the Download button's final visibility:
        // hidden for a null or empty URL, shown otherwise, whatever the file check set.
        if (mHistory.getBillUrl() == null || mHistory.getBillUrl().equalsIgnoreCase("")) {
            holder.tvDownloadUploadedBill.setVisibility(View.GONE);
        } else {
            holder.tvDownloadUploadedBill.setVisibility(View.VISIBLE);
        }

        // The Notes button appears only when there is non-empty report detail text.
        if (mHistory.getReport_detail() == null || mHistory.getReport_detail().equalsIgnoreCase("")) {
            holder.tvViewNotes.setVisibility(View.GONE);
        } else {
            holder.tvViewNotes.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null; its size is read each time the
        // RecyclerView asks.
        return BillAnalysisHistory.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {

        private CustomAppTextViewMedium tvBillAnalysisStatus;
        private LinearLayout llDownloadAnalysisReport;
        private CustomAppTextViewRegular tvDownloadAnalysisReport, tvViewAnalysisReport;
        private CustomAppTextViewMedium tvBilledDuration, tvAmount, tvUnits, tvFixedCharges, tvOtherCharges, tvDownloadUploadedBill, tvViewUploadedBill;
        private CustomAppTextViewRegular tvViewNotes;
        /**
         * Taken from the inflated layout, so onBindViewHolder can bring back the layout's own
         * colour for statuses other than Success and Pending.
         */
        private ColorStateList defaultStatusColors;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            tvBillAnalysisStatus = itemView.findViewById(R.id.tvBillAnalysisStatus);
            // Read right after the lookup, before any bind can change the colour, so it holds the
            // layout's value.
            defaultStatusColors = tvBillAnalysisStatus.getTextColors();
            llDownloadAnalysisReport = itemView.findViewById(R.id.llDownloadAnalysisReport);
            tvDownloadAnalysisReport = itemView.findViewById(R.id.tvDownloadAnalysisReport);
            tvViewAnalysisReport = itemView.findViewById(R.id.tvViewAnalysisReport);
            tvBilledDuration = itemView.findViewById(R.id.tvBilledDuration);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvUnits = itemView.findViewById(R.id.tvUnits);
            tvFixedCharges = itemView.findViewById(R.id.tvFixedCharges);
            tvOtherCharges = itemView.findViewById(R.id.tvOtherCharges);
            tvDownloadUploadedBill = itemView.findViewById(R.id.tvDownloadUploadedBill);
            tvViewUploadedBill = itemView.findViewById(R.id.tvViewUploadedBill);
            tvViewNotes = itemView.findViewById(R.id.tvViewNotes);
        }
    }
}
