/*
 * Shows the result of one prepaid meter recharge, taken from Intent extras, and lets the user save
 * that receipt as a PDF or raise a support chat about it. onCreate copies the extras into fields,
 * bindView looks up the views, and initView maps the recharge status and project to the texts,
 * icons and visibility on screen. Tapping download asks for storage or media permission through
 * Dexter and, once granted, goes generate, then generatePDF, then openGeneratedPDF. These three
 * share the invoice folder field and must run in that order. Tapping support opens a dialog whose
 * two buttons send Freshchat user properties and open the tagged conversation list; only "Yes"
 * also sends a pre-filled message.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receipt screen. All state lives in fields filled once in onCreate and read later by click
 * handlers, so the handlers always see the values from the launching Intent.
 */
public class RechargeReceiptActivity extends BaseActivity {
    private ImageView ivBackIcon, ivStatusIcon, ivDownloadReceipt;
    private CustomAppTextViewMedium tvAmount, tvStatusStatement;
    private CustomAppTextViewRegular tvDateAndTime;
    private CustomAppTextViewRegular tvMeterName, tvSupport, tvTransactionID, tvOrderID, tvPaymentMode, tvFeeChargedStatement;
    private ScrollView svRechargeReceipt;
    /**
     * Default to "" so the equalsIgnoreCase checks in bindView and initView still work when the
     * Intent has no extras bundle at all.
     */
    private String RechargeStatus = "", RechargeDate = "", MeterName = "", MeterSerialNumber = "", TransactionID = "", OrderID = "", ModeOfPayment = "";
    private String ConsumerProject = "";
    /**
     * Set only in generate and then read by generatePDF and openGeneratedPDF, so those two must
     * not run before generate has assigned it.
     */
    File DorsatroPrepaidInVoiceFolder;
    /**
     * PaidAmount minus RechargeAmount is shown as the transaction fee, so PaidAmount is expected
     * to be the larger value.
     */
    private double RechargeAmount, PaidAmount;
    /**
     * Groups the integer part in threes and always prints two decimals, e.g. 1234.5 becomes
     * "1,234.50" and 2 becomes "2.00".
     */
    DecimalFormat df= new DecimalFormat("#,###,##0.00");

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_receipt);

        // Extras must be read before bindView, because bindView already uses RechargeStatus to
        // decide whether the download icon is shown. Reading them later would hide it for every
        // status.
        if (getIntent().getExtras() != null) {
            RechargeAmount = getIntent().getDoubleExtra("RechargeAmount", 0);
            PaidAmount = getIntent().getDoubleExtra("PaidAmount", 0);
            RechargeStatus = getIntent().getStringExtra("RechargeStatus");
            RechargeDate = getIntent().getStringExtra("RechargeTime");
            MeterName = getIntent().getStringExtra("MeterName");
            MeterSerialNumber = getIntent().getStringExtra("MeterSerialNumber");
            TransactionID = getIntent().getStringExtra("TransactionID");
            OrderID = getIntent().getStringExtra("OrderID");
            ModeOfPayment = getIntent().getStringExtra("ModeOfPayment");
            ConsumerProject = getIntent().getStringExtra("MeterProject");
        }

        // The layout must be set before bindView, or every findViewById returns null. bindView
        // must also run before initView, which sets listeners and text on those views.
        bindView();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen as active (true). The pause, stop and destroy callbacks log the same
        // screen name as inactive (false).
        UtilFunctions.EventLogging(this,getResources().getString(R.string.Recharge_Receipt_Activity),null,true);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen for good runs onPause, onStop and onDestroy in turn, so one exit logs
        // the inactive event up to three times.
        UtilFunctions.EventLogging(this,getResources().getString(R.string.Recharge_Receipt_Activity),null,false);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same inactive event as onPause and onStop, sent again when the activity is torn down.
        UtilFunctions.EventLogging(this,getResources().getString(R.string.Recharge_Receipt_Activity),null,false);
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Inactive event also sent on stop, for example when another app covers this screen.
        UtilFunctions.EventLogging(this,getResources().getString(R.string.Recharge_Receipt_Activity),null,false);
    }

    /**
     * Wires the back, download and support actions, then fills the receipt views from the fields.
     * It reads each field, so it relies on onCreate having set them.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        ivBackIcon.setOnClickListener(v -> {
            finish();
        });
        ivDownloadReceipt.setOnClickListener(v -> {
            // SDK_INT above S_V2 means API 33 or later, where only READ_MEDIA_IMAGES is requested.
            // Older versions ask for the legacy read and write external-storage permissions. Both
            // paths call generate once everything asked for is granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                requestPermission33();
            } else {
                requestPermission();
            }
        });
        // Status is matched case-insensitively. A status outside the six handled values leaves the
        // statement text and icon exactly as the layout defines them.
        if (RechargeStatus.equalsIgnoreCase("Cancelled")) {
            tvStatusStatement.setText("Payment cancelled");
            ivStatusIcon.setImageResource(R.drawable.ic_fail_icon);
        } else if (RechargeStatus.equalsIgnoreCase("Success")) {
            // For a successful recharge, the project check comes first, so an "IPCL" meter gets
            // the generic message even when the mode of payment is "common_area" or "reward".
            if (ConsumerProject.equalsIgnoreCase("IPCL")) {
                tvStatusStatement.setText("payment received successfully");
            } else if (ModeOfPayment.equalsIgnoreCase("common_area")) {
                tvStatusStatement.setText("CAM amount deducted");
            } else if (ModeOfPayment.equalsIgnoreCase("reward")) {
                tvStatusStatement.setText("Amount rewarded for participating in survey");
            } else {
                tvStatusStatement.setText("Meter recharged successfully");
            }
            ivStatusIcon.setImageResource(R.drawable.ic_success_icon);
        } else if (RechargeStatus.equalsIgnoreCase("Awaiting")) {
            tvStatusStatement.setText("Awaiting Payment Confirmation");
            ivStatusIcon.setImageResource(R.drawable.ic_waiting_icon);
        } else if (RechargeStatus.equalsIgnoreCase("Processing")) {
            tvStatusStatement.setText("Processing meter recharge");
            ivStatusIcon.setImageResource(R.drawable.ic_waiting_icon);
        } else if (RechargeStatus.equalsIgnoreCase("Initiated")) {
            tvStatusStatement.setText("Initiated payment process");
            ivStatusIcon.setImageResource(R.drawable.ic_waiting_icon);
        } else if (RechargeStatus.equalsIgnoreCase("Refunded")) {
            tvStatusStatement.setText("Amount Refunded");
            ivStatusIcon.setImageResource(R.drawable.ic_success_icon);
            // Refunded receipts set the success icon but then hide the icon view completely with
            // GONE.
            ivStatusIcon.setVisibility(View.GONE);
        }
        // Plain string concatenation of the double, so 100 shows as "₹100.0"; only the fee line
        // below goes through df.
        tvAmount.setText("₹" + RechargeAmount);
        tvDateAndTime.setText(RechargeDate);
        tvMeterName.setText(MeterName);
        // IPCL shows a receipt number instead of a transaction ID
        if (ConsumerProject.equalsIgnoreCase("IPCL")) {
            tvTransactionID.setText("Receipt Number : " + TransactionID);
        } else {
            tvTransactionID.setText("Transaction ID : " + TransactionID);
        }
        // Hide Order ID for IPCL
        if (ConsumerProject.equalsIgnoreCase("IPCL")) {
            // GONE removes the row from the layout; the text is still set just below, so it would
            // reappear with the Order ID if the view were made visible again.
            tvOrderID.setVisibility(View.GONE);
        }
        tvOrderID.setText("Order ID : " + OrderID);
        // Hide Mode of Payment for IPCL
        if (ConsumerProject.equalsIgnoreCase("IPCL")) {
            tvPaymentMode.setVisibility(View.GONE);
        }
        tvPaymentMode.setText("Mode Of Payment : " + ModeOfPayment);
        // Hide Fee Charged for IPCL
        if (ConsumerProject.equalsIgnoreCase("IPCL")) {
            // INVISIBLE, unlike the GONE used for the rows above, keeps the fee line's space in
            // the layout while hiding its text.
            tvFeeChargedStatement.setVisibility(View.INVISIBLE);
        }
        // Fee is the difference between the two amounts. For example, PaidAmount 102.36 and
        // RechargeAmount 100 give "Transaction fee of ₹ 2.36 has been charged". A paid amount
        // below the recharge amount would print a negative fee.
        tvFeeChargedStatement.setText("Transaction fee of ₹ " +df.format(PaidAmount - RechargeAmount) + " has been charged");

        // No fee statement for refunded recharges
        if (RechargeStatus.equalsIgnoreCase("Refunded")) {
            tvFeeChargedStatement.setVisibility(View.GONE);
        }
        // Builds the support dialog on every tap. Both buttons end in the Freshchat conversation
        // list filtered to the "overall_support" tag; only "Yes" sends a pre-filled complaint
        // first.
        tvSupport.setOnClickListener(v -> {
            AlertDialog alertDialog = new AlertDialog.Builder(RechargeReceiptActivity.this,R.style.CustomDialogTheme)
                    .setTitle("Payment Related Issue ?")
                    .setMessage("Would you like to automatically raise payment complaint for" + System.getProperty("line.separator") + "Transaction ID : " + TransactionID)
                    .setCancelable(true)
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // Uses the platform line separator between each field, so the chat message
                        // lists transaction, meter serial, order, status and amount on separate
                        // lines.
                        String text = "I have trouble related to" + System.getProperty("line.separator") + "Transaction ID : " + TransactionID + System.getProperty("line.separator") + " Meter Serial Number : " + MeterSerialNumber + System.getProperty("line.separator") + "Order ID : " + OrderID + System.getProperty("line.separator") + "Recharge Status : " + RechargeStatus + System.getProperty("line.separator") + "Recharge Amount : " + RechargeAmount;
                        // The message is tagged "overall_support", the same tag later used to
                        // filter the conversation list, so the complaint shows up in the thread
                        // the user is taken to.
                        Freshchat.sendMessage(this, new FreshchatMessage()
                                .setTag("overall_support")
                                .setMessage(text));

                        // Collects meter and account details from the SmartMeter singleton as
                        // Freshchat user properties. Each nullable dashboard string is replaced by
                        // "" when null or empty, so no property is sent as null. The "No" branch
                        // builds an identical map, so any new property has to be added in both
                        // places.
                        Map<String, String> refVal = new HashMap<>();
                        refVal.put("cf_activity_name", "Recharge Receipt Activity");
                        refVal.put("cf_meter_serial_number", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", ""));
                        // Each getter is called again for the check and the value. Missing or
                        // empty values fall back to an empty string.
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP().length() > 0) {
                            refVal.put("cf_meter_ip_address", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP());
                        } else {
                            refVal.put("cf_meter_ip_address", "");
                        }
                        refVal.put("cf_project", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerProject", ""));
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getSiteId() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getSiteId().length() > 0) {
                            refVal.put("cf_site_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getSiteId());
                        } else {
                            refVal.put("cf_site_id", "");
                        }
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId().length() > 0) {
                            refVal.put("cf_grid_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                        } else {
                            refVal.put("cf_grid_id", "");
                        }
                        refVal.put("cf_meter_type", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("MeterType", ""));
                        refVal.put("cf_meter_dual_source_status", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoInt("IsDualSource", 0)));
                        refVal.put("cf_eb_price", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("eb_price", 0f)));
                        refVal.put("cf_dg_price", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("dg_price", 0f)));
                        refVal.put("cf_unit_price", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("Price", 0f)));
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name().length() > 0) {
                            refVal.put("cf_property_name", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name());
                        } else {
                            refVal.put("cf_property_name", "");
                        }
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number().length() > 0) {
                            refVal.put("cf_room_number", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number());
                        } else {
                            refVal.put("cf_room_number", "");
                        }
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().length() > 0) {
                            refVal.put("cf_latest_data_point_time", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime());
                        } else {
                            refVal.put("cf_latest_data_point_time", "");
                        }
                        refVal.put("cf_current_wallet_balance", String.valueOf(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRemainingCredit()));
                        refVal.put("cf_consumer_category", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterType", ""));
                        refVal.put("cf_current_month_total_recharge", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", 0f)));
                        refVal.put("cf_associated_date", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("AssociatedDate", ""));
                        refVal.put("cf_meter_mode", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("MeterMode", ""));
                        // setUserProperties can throw MethodNotAllowedException. It is caught and
                        // only printed, so a failed property update never stops the conversation
                        // screen from opening.
                        try {
                            (Freshchat.getInstance(getApplicationContext())).setUserProperties(refVal);
                        } catch (MethodNotAllowedException methodNotAllowedException) {
                            methodNotAllowedException.printStackTrace();
                        }
                        // The tag list holds only "overall_support". filterByTags shows just
                        // conversations with that tag, under the title "Support".
                        List<String> tags = new ArrayList<>();
                        tags.add("overall_support");
                        // Same tag filter as the message above, so the user lands in the thread
                        // that received the complaint.
                        ConversationOptions conversationOptions = new ConversationOptions().filterByTags(tags, "Support");
                        Freshchat.showConversations(RechargeReceiptActivity.this, conversationOptions);
                    })
                    .setNegativeButton("No", (dialog, which) -> {
                        // Declining still updates the user properties and opens support; it only
                        // skips the pre-filled complaint message.
                        Map<String, String> refVal = new HashMap<>();
                        refVal.put("cf_activity_name", "Recharge Receipt Activity");
                        refVal.put("cf_meter_serial_number", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", ""));
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP().length() > 0) {
                            refVal.put("cf_meter_ip_address", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP());
                        } else {
                            refVal.put("cf_meter_ip_address", "");
                        }
                        refVal.put("cf_project", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerProject", ""));
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getSiteId() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getSiteId().length() > 0) {
                            refVal.put("cf_site_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getSiteId());
                        } else {
                            refVal.put("cf_site_id", "");
                        }
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId().length() > 0) {
                            refVal.put("cf_grid_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                        } else {
                            refVal.put("cf_grid_id", "");
                        }
                        refVal.put("cf_meter_type", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("MeterType", ""));
                        refVal.put("cf_meter_dual_source_status", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoInt("IsDualSource", 0)));
                        refVal.put("cf_eb_price", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("eb_price", 0f)));
                        refVal.put("cf_dg_price", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("dg_price", 0f)));
                        refVal.put("cf_unit_price", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("Price", 0f)));
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name().length() > 0) {
                            refVal.put("cf_property_name", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name());
                        } else {
                            refVal.put("cf_property_name", "");
                        }
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number().length() > 0) {
                            refVal.put("cf_room_number", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number());
                        } else {
                            refVal.put("cf_room_number", "");
                        }
                        if (SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime() != null && SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime().length() > 0) {
                            refVal.put("cf_latest_data_point_time", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getLastDataPointTime());
                        } else {
                            refVal.put("cf_latest_data_point_time", "");
                        }
                        refVal.put("cf_current_wallet_balance", String.valueOf(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRemainingCredit()));
                        refVal.put("cf_consumer_category", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("ConsumerMeterType", ""));
                        refVal.put("cf_current_month_total_recharge", String.valueOf(SmartMeter.getInstance().getMeterAnalyticsDashboardInfoDouble("CurrentMonthTotalRecharge", 0f)));
                        refVal.put("cf_associated_date", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("AssociatedDate", ""));
                        refVal.put("cf_meter_mode", SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("MeterMode", ""));
                        try {
                            (Freshchat.getInstance(getApplicationContext())).setUserProperties(refVal);
                        } catch (MethodNotAllowedException methodNotAllowedException) {
                            methodNotAllowedException.printStackTrace();
                        }
                        List<String> tags = new ArrayList<>();
                        tags.add("overall_support");
                        ConversationOptions conversationOptions = new ConversationOptions().filterByTags(tags, "Support");
                        Freshchat.showConversations(RechargeReceiptActivity.this, conversationOptions);
                    }).show();

            // The dialog's message and title views exist only after show() has built the window,
            // which is why this restyling comes after the builder chain rather than before it.
            TextView textView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
            // Fonts are loaded from the app's assets by path, so renaming or removing these font
            // files breaks the dialog styling at runtime.
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Regular.ttf");
            textView.setTypeface(face);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // The compatibility-library dialog gives its title view the library's own id.
            int textViewId = androidx.appcompat.R.id.alertTitle;
            TextView tv = alertDialog.getWindow().findViewById(textViewId);
            Typeface face1 = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Medium.ttf");
            tv.setTypeface(face1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        });
    }

    /**
     * Chooses the folder for the receipt PDF: API 28 and above use a subfolder of the public
     * Documents directory, older versions a subfolder of the external storage root. If the folder
     * neither exists nor can be created, the method returns without creating a PDF or telling the
     * user.
     */
    private void generate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DorsatroPrepaidInVoiceFolder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS) + File.separator + "DorsatroPrepaidInVoice");
        } else {
            DorsatroPrepaidInVoiceFolder = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "DorsatroPrepaidInVoice");

        }
        // exists() is checked first because mkdirs() returns false for a folder that is already
        // there. Without it, the second download would never produce a PDF.
        if (DorsatroPrepaidInVoiceFolder.exists() || DorsatroPrepaidInVoiceFolder.mkdirs()) {
            generatePDF();
        }
    }

    /**
     * Looks up each view once and stores it in a field. It also decides whether the download icon
     * is visible, so RechargeStatus must already be set.
     */
    private void bindView() {
        ivBackIcon = (ImageView) findViewById(R.id.ivBackIcon);
        tvStatusStatement = (CustomAppTextViewMedium) findViewById(R.id.tvStatusStatement);
        tvAmount = (CustomAppTextViewMedium) findViewById(R.id.tvAmount);
        ivStatusIcon = (ImageView) findViewById(R.id.ivStatusIcon);
        tvDateAndTime = (CustomAppTextViewRegular) findViewById(R.id.tvDateAndTime);
        tvMeterName = (CustomAppTextViewRegular) findViewById(R.id.tvMeterName);
        tvSupport = (CustomAppTextViewRegular) findViewById(R.id.tvSupport);
        tvTransactionID = (CustomAppTextViewRegular) findViewById(R.id.tvTransactionID);
        tvOrderID = (CustomAppTextViewRegular) findViewById(R.id.tvOrderID);
        tvPaymentMode = (CustomAppTextViewRegular) findViewById(R.id.tvPaymentMode);
        tvFeeChargedStatement = (CustomAppTextViewRegular) findViewById(R.id.tvFeeChargedStatement);
        ivDownloadReceipt = (ImageView) findViewById(R.id.ivDownloadReceipt);
        // Only "Processing" and "Success" receipts can be downloaded; every other status,
        // including "" when no extras came in, hides the icon.
        if (RechargeStatus.equalsIgnoreCase("Processing") || RechargeStatus.equalsIgnoreCase("Success")) {
            ivDownloadReceipt.setVisibility(View.VISIBLE);
        } else {
            ivDownloadReceipt.setVisibility(View.GONE);
        }
        svRechargeReceipt = (ScrollView) findViewById(R.id.svRechargeReceipt);
    }

    /**
     * Snapshots the receipt ScrollView into a bitmap, puts it on a single PDF page the size of the
     * display, writes the page to a file named after OrderID, and then opens it.
     */
    private void generatePDF() {
        // The bitmap takes the ScrollView's current laid-out width and height. Bitmap.createBitmap
        // rejects a zero width or height, so this needs the view to be measured, which it is once
        // the screen is shown and the icon can be tapped.
        Bitmap bitmap = loadBitmapFromView(svRechargeReceipt, svRechargeReceipt.getWidth(), svRechargeReceipt.getHeight());
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Page size comes from the display's pixel dimensions, not from the captured view's
        // dimensions.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float height = dm.heightPixels;
        float width = dm.widthPixels;

        int convertedHeight = (int) height;
        int convertedWidth = (int) width;
        PdfDocument document = new PdfDocument();
        // One page, page number 1, sized width by height in display pixels.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertedWidth, convertedHeight, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // A default Paint fills the whole page. The scaled bitmap drawn next covers the full page,
        // so this fill does not show in the result.
        canvas.drawPaint(paint);
        // Stretches the snapshot to exactly the page size. A view of 1080x1700 on a 1080x2220
        // display is stretched vertically to 1080x2220 with no cropping.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertedWidth, convertedHeight, true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
        // File name depends only on OrderID, so saving the same receipt again overwrites the
        // earlier file. openGeneratedPDF rebuilds the same name and must stay in step with it.
        String targetPdf = "Dorsatro_" + OrderID + ".pdf";

        File pdfFile = new File(DorsatroPrepaidInVoiceFolder, targetPdf);
        // try-with-resources closes the stream even when writeTo fails. The failure is shown as a
        // long toast, and the document is still closed below.
        try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e, Toast.LENGTH_LONG).show();
        }
        // close the document
        document.close();
        // Runs even after a write error. openGeneratedPDF only acts when the file exists, so a
        // failed first write opens nothing.
        openGeneratedPDF();
    }

    /**
     * Draws the given view onto a fresh ARGB_8888 bitmap of the requested size and returns it.
     */
    private Bitmap loadBitmapFromView(View svRechargeReceipt, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first so any transparent areas of the view come out white rather than
        // transparent in the PDF.
        canvas.drawColor(Color.WHITE);
        svRechargeReceipt.draw(canvas);
        return bitmap;
    }

    /**
     * Opens the receipt PDF written by generatePDF in an external viewer, if the file is there.
     */
    private void openGeneratedPDF() {
        File file = new File(DorsatroPrepaidInVoiceFolder, "Dorsatro_" + OrderID + ".pdf");
        // Skips silently when the file was never written, for example after an IOException in
        // generatePDF.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The viewer receives a FileProvider content URI, not a file URI. The authority is the
            // package name plus ".provider", and getUriForFile throws IllegalArgumentException if
            // no provider with that authority covers the folder.
            intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file), "application/pdf");
            // Grants the receiving app temporary read access to the content URI; without it the
            // viewer cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On devices with no app for "application/pdf", startActivity throws
            // ActivityNotFoundException, which turns into a toast here.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Scales a bitmap so its longer side equals maxSize while keeping the aspect ratio.
     */
    private Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        // Landscape input: 800x400 with maxSize 200 gives ratio 2.0, width 200 and height 100.
        // Portrait 400x800 gives ratio 0.5, height 200 and width 100. A square image goes to the
        // else branch and comes out maxSize by maxSize.
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Used below API 33. It asks for the legacy read and write external-storage permissions and
     * creates the PDF only if both are granted.
     */
    private void requestPermission() {

        // onSameThread delivers the Dexter callbacks on the calling thread, which here is the UI
        // thread of the click handler, so generate can touch views and show toasts.
        Dexter.withActivity(RechargeReceiptActivity.this).withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            // The two checks are independent: all granted leads to generate, any permanent denial
            // leads to the settings dialog. A plain denial that is not permanent does nothing, and
            // the user can tap download again.
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    generate();
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            // Continues straight to the system prompt instead of showing the user a rationale
            // first.
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).withErrorListener(e -> Toast.makeText(getApplicationContext(), "Error occurred! " + e.toString(), Toast.LENGTH_SHORT).show()).onSameThread().check();
    }

    /**
     * API 33 and later counterpart of requestPermission, asking only for READ_MEDIA_IMAGES before
     * calling generate.
     */
    private void requestPermission33() {

        // A single permission, so areAllPermissionsGranted is true exactly when READ_MEDIA_IMAGES
        // is granted.
        Dexter.withActivity(RechargeReceiptActivity.this).withPermissions(
                Manifest.permission.READ_MEDIA_IMAGES).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    generate();
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).withErrorListener(e -> Toast.makeText(getApplicationContext(), "Error occurred! " + e.toString(), Toast.LENGTH_SHORT).show()).onSameThread().check();
    }

    /**
     * Shown when a needed permission was permanently denied, since the system will no longer
     * prompt. The positive button sends the user to this app's settings page and the negative
     * button only closes the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RechargeReceiptActivity.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();

    }

    /**
     * Opens the system app-details page for this package, where the user can grant the denied
     * permissions by hand.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Launched with request code 101, so any result handling for the return from settings has
        // to match that code.
        startActivityForResult(intent, 101);
    }
}
