package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import android.view.View;

/**
 * Callbacks for the buttons of one bill analysis history row: download or view the analysis
 * report and the uploaded bill, and show the report notes.
 */
public interface RecyclerViewBillAnalysisHistoryItemClicked {
    void BillAnalysisReportDownloadButtonClicked(View view, int position, String DownloadURL, String FileName);

    void BillAnalysisReportViewButtonClicked(View view, int position, String FileName);

    void BillAnalysisReportNotesButtonClicked(View view, int position, String Notes, Boolean ShowBottomSheet);

    void BillAnalysisUploadedBillDownloadButtonClicked(View view, int position, String DownloadURL, String FileName);

    void BillAnalysisUploadedBillViewButtonClicked(View view, int position, String FileName);
}
