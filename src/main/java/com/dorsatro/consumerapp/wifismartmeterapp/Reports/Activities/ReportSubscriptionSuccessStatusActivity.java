/*
 * Shows the success screen after a subscription payment, filling text views from the launching
 * intent's extras: serial, meter name, amount, order id, transaction id and time. onCreate reads
 * the extras and then initView fills the views and wires two actions: Continue opens
 * ReportsActivity for the same serial and closes this screen, and the help link calls needHelp.
 * needHelp asks whether to raise a payment complaint and, either way, sets Freshchat user
 * properties and opens support conversations; only Yes sends a prefilled message.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportSubscriptionSuccessStatusActivity extends BaseActivity {

    /**
     * Each field starts as "" but is replaced by whatever the extras hold, including null for a
     * missing key.
     */
    private String ConsumerMeterSerialNumber="";
    private String MeterName="";
    private String Amount="";
    private String OrderId="";
    private String TransactionId="";
    private String TransactionTime="";

    @BindView(R.id.btContinueSuccess)
    Button btContinueSuccess;
    @BindView(R.id.lavSuccess)
    LottieAnimationView lavSuccess;
    @BindView(R.id.tvDateAndTimeSuccess)
    CustomAppTextViewRegular tvDateAndTimeSuccess;
    @BindView(R.id.tvMeterNameSuccess)
    CustomAppTextViewRegular tvMeterNameSuccess;
    @BindView(R.id.tvNeedHelpSuccess)
    CustomAppTextViewRegular tvNeedHelpSuccess;
    @BindView(R.id.tvOrderIDSuccess)
    CustomAppTextViewRegular tvOrderIdSuccess;
    @BindView(R.id.tvSubscriptionAmountSuccess)
    CustomAppTextViewMedium tvSubscriptionAmountSuccess;
    @BindView(R.id.tvTransactionIDSuccess)
    CustomAppTextViewRegular tvTransactionIdSuccess;

    @BindView(R.id.tvSubscriptionPlan)
    CustomAppTextViewMedium tvSubscriptionPlan;

    @BindView(R.id.tvPaymentModeSuccess)
    CustomAppTextViewRegular tvPaymentModeSuccess;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_subscription_success_status);
        ButterKnife.bind(this);

        // With no extras at all, getExtras returns null and the first getString throws; the catch
        // keeps every field at "" and the screen still draws.
        try {
            Bundle mBundle = getIntent().getExtras();
            ConsumerMeterSerialNumber = mBundle.getString("ConsumerMeterSerialNumber");
            MeterName = mBundle.getString("MeterName");
            Amount = mBundle.getString("Amount");
            OrderId = mBundle.getString("OrderId");
            TransactionId = mBundle.getString("TransactionId");
            TransactionTime = mBundle.getString("TransactionTime");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after the extras are read, since initView copies the fields into the views once and
        // never refreshes them.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume logs the screen event with true; pause, stop and destroy each log it with false.
        UtilFunctions.EventLogging(ReportSubscriptionSuccessStatusActivity.this, getResources().getString(R.string.Report_Subscription_Status_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(ReportSubscriptionSuccessStatusActivity.this, getResources().getString(R.string.Report_Subscription_Status_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(ReportSubscriptionSuccessStatusActivity.this, getResources().getString(R.string.Report_Subscription_Status_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(ReportSubscriptionSuccessStatusActivity.this, getResources().getString(R.string.Report_Subscription_Status_Activity), null, false);
    }

    private void initView() {
        // The animation is loaded from the app's assets by file name.
        lavSuccess.setAnimation("recharge_success.json");
        tvDateAndTimeSuccess.setText(TransactionTime);
        tvSubscriptionAmountSuccess.setText(Amount);
        // String concatenation turns a null name into "Meter - null".
        tvMeterNameSuccess.setText("Meter - " + MeterName);
        tvNeedHelpSuccess.setOnClickListener(v-> {
                    needHelp();
                }
        );
        btContinueSuccess.setOnClickListener(v-> {
                    // Passes the serial on and finishes this screen, so Back from the reports
                    // screen does not return to the success page.
                    Intent mIntent = new Intent(ReportSubscriptionSuccessStatusActivity.this, ReportsActivity.class);
                    mIntent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                    startActivity(mIntent);
                    finish();
                }
        );

        // Order and transaction ids get fixed prefixes; a null id shows as "null" after the
        // prefix.
        tvOrderIdSuccess.setText("Order ID : "+OrderId);

        tvTransactionIdSuccess.setText("Transaction ID : "+TransactionId);

    }

    // Offers to open a support conversation about this transaction
    private void needHelp() {
        // show() is called on the builder, so the dialog is displayed before its text views are
        // restyled below.
        AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.CustomDialogTheme)
                .setTitle("Payment Related Issue ?")
                .setMessage("Would you like to automatically raise payment complaint for" +System.getProperty("line.separator")+"Transaction ID : "+TransactionId)
                .setCancelable(true)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Builds a multi-line complaint from the transaction, serial, order and
                    // amount, joined with the platform line separator, and tagged
                    // "overall_support" when sent.
                    String message = "I have trouble related to" + System.getProperty("line.separator") + "Transaction ID : "+TransactionId + System.getProperty("line.separator")+" Meter Serial Number : "+ConsumerMeterSerialNumber + System.getProperty("line.separator")+ "Order ID : "+OrderId + System.getProperty("line.separator")+ "Recharge Status : Success" + System.getProperty("line.separator")+ "Recharge Amount : "+Amount;
                    Freshchat.sendMessage(ReportSubscriptionSuccessStatusActivity.this, new FreshchatMessage().setTag("overall_support").setMessage(message));
                    // User properties attach the meter, project, transaction and order ids to the
                    // chat user; Yes also adds the amount, which the No branch leaves out.
                    Map<String, String> meta1 = new HashMap<>();
                    meta1.put("Consumer_Meter_SerialNumber", ConsumerMeterSerialNumber);
                    meta1.put("Consumer_Project", "Wifi Meter");
                    meta1.put("Transaction_ID", TransactionId);
                    meta1.put("Order_ID", OrderId);
                    meta1.put("Recharge_Amount", String.valueOf(Amount));
                    // setUserProperties can throw MethodNotAllowedException; catching it still
                    // lets the conversation list open.
                    try {
                        Freshchat.getInstance(getApplicationContext()).setUserProperties(meta1);
                    } catch (MethodNotAllowedException e) {
                        e.printStackTrace();
                    }
                    List<String> tags = new ArrayList<>();
                    tags.add("overall_support");
                    // Opens conversations filtered to the "overall_support" tag, with "Support" as
                    // the filter title.
                    Freshchat.showConversations(ReportSubscriptionSuccessStatusActivity.this, new ConversationOptions().filterByTags(tags, "Support"));
                })
                .setNegativeButton("No", (dialog, which) -> {
                    // Declining sends no message, but still attaches the ids and opens the same
                    // filtered conversations.
                    Map<String, String> meta1 = new HashMap<>();
                    meta1.put("Consumer_Meter_SerialNumber", ConsumerMeterSerialNumber);
                    meta1.put("Consumer_Project", "Wifi Meter");
                    meta1.put("Transaction_ID", TransactionId);
                    meta1.put("Order_ID", OrderId);
                    try {
                        Freshchat.getInstance(getApplicationContext()).setUserProperties(meta1);
                    } catch (MethodNotAllowedException e) {
                        e.printStackTrace();
                    }
                    List<String> tags = new ArrayList<>();
                    tags.add("overall_support");
                    Freshchat.showConversations(ReportSubscriptionSuccessStatusActivity.this, new ConversationOptions().filterByTags(tags, "Support"));
                })
                .show();

        // The message view can only be found once the dialog is shown; the font is loaded from
        // assets on every call.
        TextView textView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Regular.ttf");
        textView.setTypeface(face);
        // Sizes use dip units, so they scale with screen density but not with the user's font-size
        // setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // The title view uses the appcompat dialog's own id because that id is not part of
        // android.R.id.
        int titleId = androidx.appcompat.R.id.alertTitle;
        TextView title = (TextView) alertDialog.getWindow().findViewById(titleId);
        // The title uses the medium weight of the same font, two dip larger than the message.
        title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Medium.ttf"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

}
