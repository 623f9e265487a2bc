/*
 * Shows the outcome of a prepaid meter recharge on one screen that switches between three panels:
 * in progress with a one-minute countdown, success, and a "taking longer" panel. onCreate reads
 * the recharge details from the intent extras and builds a local broadcast receiver, then BindView
 * fills every panel and starts the countdown. The success panel appears in three cases: a matching
 * "MeterRechargeStatus" broadcast arrives, the project is IPCL, or the status request made when
 * the countdown hits zero returns Success. A "Processing" reply shows the longer-time panel
 * instead. The help links raise a Freshchat support conversation, and Continue redirects according
 * to alertFlag.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bcgdv.asia.lib.ticktock.TickTockView;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.MeterDashBoardActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Utils.FetchRedirectionData;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeStatusActivity extends BaseActivity {

    /**
     * Static, but assigned from the runtime class's simple name in onCreate; only the status
     * request's exception log reads it.
     */
    private static String TAG;

    @BindView(R.id.fl_recharge_status_main_layout)
    FrameLayout flRechargeStatusMainLayout;
    @BindView(R.id.recharge_in_progress_main)
    RelativeLayout rlPrepaidRechargeInProgressLayout;
    @BindView(R.id.tvDateAndTimeProgress)
    CustomAppTextViewRegular tvDateAndTimeProgress;
    @BindView(R.id.ivBackIcon)
    ImageView ivBackIcon;
    @BindView(R.id.tvMeterNameProgress)
    CustomAppTextViewRegular tvMeterNameProgress;
    @BindView(R.id.tvRechargeAmountProgress)
    CustomAppTextViewMedium tvRechargeAmountProgress;
    @BindView(R.id.tvNeedHelpProgress)
    CustomAppTextViewRegular tvNeedHelpProgress;
    @BindView(R.id.recharge_success_main)
    RelativeLayout rlPrepaidRechargeSuccessLayout;
    @BindView(R.id.lavSuccess)
    LottieAnimationView lavSuccess;
    @BindView(R.id.tvRechargeAmountSuccess)
    CustomAppTextViewMedium tvRechargeAmountSuccess;
    @BindView(R.id.tvMeterNameSuccess)
    CustomAppTextViewRegular tvMeterNameSuccess;
    @BindView(R.id.tvDateAndTimeSuccess)
    CustomAppTextViewRegular tvDateAndTimeSuccess;
    @BindView(R.id.tvNeedHelpSuccess)
    CustomAppTextViewRegular tvNeedHelpSuccess;
    @BindView(R.id.rl_recharge_longer_time)
    LinearLayout llPrepaidRechargeLongerTime;
    @BindView(R.id.tvRechargeAmountLonger)
    CustomAppTextViewRegular tvRechargeAmountLonger;
    @BindView(R.id.tvDateAndTimeLonger)
    CustomAppTextViewRegular tvDateAndTimeLonger;
    @BindView(R.id.tvMeterNameLonger)
    CustomAppTextViewRegular tvMeterNameLonger;
    @BindView(R.id.tvNeedHelpLonger)
    CustomAppTextViewRegular tvNeedHelpLonger;
    @BindView(R.id.tvOrderIDLonger)
    CustomAppTextViewRegular tvOrderIDLonger;
    @BindView(R.id.btContinueSuccess)
    Button btContinueSuccess;
    @BindView(R.id.ttvProgressRecharge)
    TickTockView ttvProgressRecharge;
    @BindView(R.id.tvOrderIDSuccess)
    CustomAppTextViewRegular tvOrderIDSuccess;
    @BindView(R.id.tvTransactionIDSuccess)
    CustomAppTextViewRegular tvTransactionIDSuccess;
    /**
     * Filled from the intent extras in onCreate; the empty defaults survive only when there is no
     * extras bundle, since Bundle.getString returns null for a key that is absent.
     */
    String meterSerialNumber = "";
    String meterName = "";
    String meterProject = "";
    String paymentStatus = "";
    String currentTime = "";
    /**
     * Compared against the broadcast's razorpay_order_id to accept a success, and shown as the
     * Transaction ID on the success panel and in help messages.
     */
    String payment_gateway_order_id = "";
    /**
     * Sent to the status request and shown as the Order ID on the success and longer-time panels.
     */
    String gp_order_id = "";
    private APIService mAPIService;
    Context context;
    /**
     * Chooses the destination of the Continue button in RedirectionActivity; stays 0 when the
     * extra is missing.
     */
    int alertFlag = 0;
    double rechargeAmount;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so broadcasts sent
     * while this screen is paused never reach it.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_status);
        ButterKnife.bind(this);
        // Resets the SmartMeter singleton's cached interval consumption and analytics dashboard
        // data before the screen is populated.
        SmartMeter.getInstance().setmConsumptionInIntervalBreakage(null);
        SmartMeter.getInstance().clearWifiSmartMeterAnalyticsDashBoard();
        context = this;
        TAG = this.getClass().getSimpleName();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            alertFlag = extras.getInt("alert_flag");
            meterName = extras.getString("meterName");
            meterSerialNumber = extras.getString("meterSerialNo");
            meterProject = extras.getString("meterProject");
            paymentStatus = extras.getString("paymentStatus");
            rechargeAmount = extras.getDouble("rechargeAmount");
            gp_order_id = extras.getString("gp_order_id");
            payment_gateway_order_id = extras.getString("payment_gateway_order_id");
            System.out.println("Payment Gateway Order ID received : " + payment_gateway_order_id);
        }

        // Captured once, so all three panels show the time the screen opened, not the time a
        // status arrived.
        currentTime = UtilFunctions.getCurrentTimeInPaymentStatusFormat();

        // Acts only when three checks pass in turn: the serial number matches ignoring case,
        // RechargeStatus is "Success", and the gateway order id equals razorpay_order_id. Every
        // other broadcast is ignored, so broadcasts can only move the screen to success, never to
        // the longer-time panel.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase("MeterRechargeStatus")) {
                    String meterSerialNumber = intent.getStringExtra("SerialNo");
                    String rechargeStatus = intent.getStringExtra("RechargeStatus");
                    String razorpay_orderId = intent.getStringExtra("razorpay_order_id");
                    System.out.println("Meter Serial No : " + meterSerialNumber + " Status : " + rechargeStatus + " Razorpay ID : " + razorpay_orderId);
                    System.out.println("Meter Serial No : " + RechargeStatusActivity.this.meterSerialNumber + " Status : " + rechargeStatus + " payment gateway order id : " + payment_gateway_order_id + " Intent");
                    // The local meterSerialNumber shadows the field, so the field is reached
                    // through RechargeStatusActivity.this; the comparison runs on the field, so a
                    // null field would throw here.
                    if (RechargeStatusActivity.this.meterSerialNumber.equalsIgnoreCase(meterSerialNumber)) {
                        if (rechargeStatus.equalsIgnoreCase("Success")) {
                            if (payment_gateway_order_id.equalsIgnoreCase(razorpay_orderId)) {
                                changeLayoutForSuccessStatus();
                            }
                        }
                    }
                }
            }
        };

        // Must run after ButterKnife.bind, because it uses the bound views, and after the extras
        // are read, because it writes their values into the panels.
        BindView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the unregister in onPause; the local manager delivers only broadcasts sent
        // inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("MeterRechargeStatus"));
        // The event is logged with true here and with false in onPause, onStop and onDestroy.
        UtilFunctions.EventLogging(RechargeStatusActivity.this, RechargeStatusActivity.this.getResources().getString(R.string.Recharge_Status_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        UtilFunctions.EventLogging(RechargeStatusActivity.this, RechargeStatusActivity.this.getResources().getString(R.string.Recharge_Status_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(RechargeStatusActivity.this, RechargeStatusActivity.this.getResources().getString(R.string.Recharge_Status_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(RechargeStatusActivity.this, RechargeStatusActivity.this.getResources().getString(R.string.Recharge_Status_Activity), null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets the starting panel, starts the countdown whose zero tick triggers the status request,
     * writes the recharge details into all three panels up front and wires their buttons, so the
     * panel switches later only change visibility.
     */
    private void BindView() {
        ivBackIcon.setOnClickListener(v -> {
            finish();
        });

        // The screen always starts on the in-progress panel; IPCL switches to success at the end
        // of this method.
        rlPrepaidRechargeInProgressLayout.setVisibility(View.VISIBLE);
        rlPrepaidRechargeSuccessLayout.setVisibility(View.GONE);
        llPrepaidRechargeLongerTime.setVisibility(View.GONE);

        // When the countdown runs out, ask the server for the recharge status
        ttvProgressRecharge.setOnTickListener(remainingTime -> {
            // The listener returns the label the countdown displays, so the zero check runs as a
            // side effect of formatting the last tick.
            if (remainingTime == 0) {
                requestMeterRechargeForApp();
            }
            // Example: remainingTime 45000 ms gives second 45, minute 0, hour 0, so hh is false
            // and the label is "00:45". For 3725000 ms, hour is 1 and the label is "01h:02m". The
            // one-minute countdown here starts at 60000 ms, which gives "01:00".
            int second = (int) (remainingTime / 1000) % 60;
            int minute = (int) ((remainingTime / (1000 * 60)) % 60);
            int hour = (int) ((remainingTime / (1000 * 60 * 60)) % 24);

            boolean hh = hour > 0;
            return String.format("%1$02d%3$s:%2$02d%4$s", hh ? hour : minute, hh ? minute : second, hh ? "h" : "", hh ? "m" : "");
        });

        // The two Calendars are one minute apart, which sets the one-minute length of the
        // countdown.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 1);
        Calendar end = Calendar.getInstance();
        ttvProgressRecharge.start(end, start);

        tvDateAndTimeProgress.setText(currentTime);
        // The rupee sign is followed by the double as Java prints it, so 100 shows as "₹100.0".
        tvRechargeAmountProgress.setText("\u20B9" + rechargeAmount);
        tvMeterNameProgress.setText("Meter - " + meterName);
        tvNeedHelpProgress.setOnClickListener(v -> {
            needHelp("Processing");
        });

        // The success panel is filled while it is still hidden, so changeLayoutForSuccessStatus
        // only has to toggle visibility.
        tvDateAndTimeSuccess.setText(currentTime);
        tvRechargeAmountSuccess.setText("\u20B9" + rechargeAmount);
        tvMeterNameSuccess.setText("Meter - " + meterName);
        tvOrderIDSuccess.setText("Order ID : " + gp_order_id);
        tvTransactionIDSuccess.setText("Transaction ID : " + payment_gateway_order_id);
        tvNeedHelpSuccess.setOnClickListener(v -> {
            needHelp("Success");
        });

        btContinueSuccess.setOnClickListener(v -> {
            RedirectionActivity();
        });
        tvDateAndTimeLonger.setText(currentTime);
        tvMeterNameLonger.setText("Meter - " + meterName);
        tvRechargeAmountLonger.setText("\u20B9" + rechargeAmount);
        tvOrderIDLonger.setText("Order ID : " + gp_order_id);
        // The longer-time panel reports "Processing" to support, the same label as the in-progress
        // panel.
        tvNeedHelpLonger.setOnClickListener(v -> {
            needHelp("Processing");
        });

        // For IPCL meters the success panel is shown at once and the countdown is stopped, without
        // waiting for a broadcast or the status request.
        if (meterProject.equalsIgnoreCase("IPCL")) {
            changeLayoutForSuccessStatus();
        }
    }

    /**
     * Clears the cached meter lists and analytics data, then branches on alertFlag. Values 1 and 4
     * show a loading dialog and hand off to FetchRedirectionData. Values 0, 2 and 5 open the
     * analytics screen, and 3 opens the meter dashboard. Any other value only clears the caches
     * and stays on this screen.
     */
    private void RedirectionActivity() {
        SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
        SmartMeter.getInstance().clearWifiSmartMeterAnalyticsDashBoard();
        if (alertFlag == 1) {
            SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
            SmartMeter.getInstance().showDialog("Loading", RechargeStatusActivity.this);
            new FetchRedirectionData(RechargeStatusActivity.this, 2).fetchSupportCategory();
        } else if (alertFlag == 2 || alertFlag == 0 || alertFlag == 5) {
            Intent intent = new Intent(this, WifiSmartMeterAnalyticsActivity.class);
            // NEW_TASK together with CLEAR_TASK makes the target the only activity in its task, so
            // Back cannot return to this status screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, 3);
        } else if (alertFlag == 3) {
            Intent intent = new Intent(this, MeterDashBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, 3);
        } else if (alertFlag == 4) {
            SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
            SmartMeter.getInstance().showDialog("Loading", RechargeStatusActivity.this);
            new FetchRedirectionData(RechargeStatusActivity.this, 2).fetchSupportCategory();
        }
    }

    /**
     * Builds a dialog offering to raise a payment complaint, where status is the panel label that
     * goes into the message. Yes sends a composed message tagged overall_support. Both buttons
     * then set the recharge details as Freshchat user properties and open the conversations
     * filtered by that tag under the title "Support". So support always gets the details, and No
     * only skips the automatic message.
     */
    private void needHelp(String status) {
        AlertDialog alertDialog = new AlertDialog.Builder(RechargeStatusActivity.this, R.style.CustomDialogTheme)
                .setTitle("Payment Related Issue ?")
                .setMessage("Would you like to automatically raise payment complaint for" + System.getProperty("line.separator") + "Transaction ID : " + payment_gateway_order_id)
                .setCancelable(true)
                .setPositiveButton("Yes", (dialog, which) -> {

                    // Example: for status "Success" the message ends with the lines "Recharge
                    // Status : Success" and "Recharge Amount : 100.0", each part separated by the
                    // platform line separator.
                    String feedbackMessage = "I have trouble related to" + System.getProperty("line.separator") + "Transaction ID : " + payment_gateway_order_id + System.getProperty("line.separator") + " Meter Serial Number : " + meterSerialNumber + System.getProperty("line.separator") + "Order ID : " + gp_order_id + System.getProperty("line.separator") + "Recharge Status : " + status + System.getProperty("line.separator") + "Recharge Amount : " + rechargeAmount;
                    Freshchat.sendMessage(RechargeStatusActivity.this, (new FreshchatMessage()).setTag("overall_support").setMessage(feedbackMessage));

                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("Consumer_Meter_SerialNumber", meterSerialNumber);
                    properties.put("Consumer_Project", meterProject);
                    properties.put("Transaction_ID", payment_gateway_order_id);
                    properties.put("Order_ID", gp_order_id);
                    properties.put("Recharge_Amount", String.valueOf(rechargeAmount));
                    try {
                        // If Freshchat rejects the property update, the exception is only printed
                        // and the conversation screen still opens below.
                        Freshchat.getInstance(getApplicationContext()).setUserProperties(properties);
                    } catch (MethodNotAllowedException e) {
                        e.printStackTrace();
                    }

                    List<String> tags = new ArrayList<String>();
                    tags.add("overall_support");
                    Freshchat.showConversations(RechargeStatusActivity.this, (new ConversationOptions()).filterByTags(tags, "Support"));

                })
                .setNegativeButton("No", (dialog, which) -> {

                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("Consumer_Meter_SerialNumber", meterSerialNumber);
                    properties.put("Consumer_Project", meterProject);
                    properties.put("Transaction_ID", payment_gateway_order_id);
                    properties.put("Order_ID", gp_order_id);
                    properties.put("Recharge_Amount", String.valueOf(rechargeAmount));
                    try {
                        Freshchat.getInstance(getApplicationContext()).setUserProperties(properties);
                    } catch (MethodNotAllowedException e) {
                        e.printStackTrace();
                    }

                    List<String> tags = new ArrayList<String>();
                    tags.add("overall_support");
                    Freshchat.showConversations(RechargeStatusActivity.this, (new ConversationOptions()).filterByTags(tags, "Support"));

                })
                .show();
        // Styling is applied after show(), because the dialog's message and title views only exist
        // once the dialog is shown.
        TextView textView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        // The font is loaded from the app's assets each time the dialog opens.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Regular.ttf");
        textView.setTypeface(font);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // The compatibility-library dialog gives its title view the library's own id.
        int text = androidx.appcompat.R.id.alertTitle;
        TextView textTitle = (TextView) alertDialog.getWindow().findViewById(text);
        Typeface fontTitle = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Medium.ttf");
        textTitle.setTypeface(fontTitle);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * Can be reached from the broadcast, the IPCL check and the status response; a repeated call
     * sets the same visibilities and the same animation asset again.
     */
    void changeLayoutForSuccessStatus() {
        rlPrepaidRechargeSuccessLayout.setVisibility(View.VISIBLE);
        lavSuccess.setAnimation("recharge_success.json");
        rlPrepaidRechargeInProgressLayout.setVisibility(View.GONE);
        // Stops the countdown so it no longer displays while the result panel is shown.
        ttvProgressRecharge.stop();
        llPrepaidRechargeLongerTime.setVisibility(View.GONE);
    }

    /**
     * Used only when the status request reports "Processing"; the in-progress panel and countdown
     * are replaced by the panel that shows the order id and a help link.
     */
    void changeLayoutForLongerTime() {
        rlPrepaidRechargeSuccessLayout.setVisibility(View.GONE);
        rlPrepaidRechargeInProgressLayout.setVisibility(View.GONE);
        ttvProgressRecharge.stop();
        llPrepaidRechargeLongerTime.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the countdown reaches zero. It posts the serial number, amount and gp_order_id,
     * and the header value is "GP " followed by the consumer access token. Without a network it
     * hides any loading dialog and shows a toast, and the screen stays on the in-progress panel.
     */
    private void requestMeterRechargeForApp() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            JsonObject param = new JsonObject();
            param.addProperty("serial_no", meterSerialNumber);
            param.addProperty("recharge_amount", rechargeAmount);
            param.addProperty("gp_order_id", gp_order_id);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.FetchRechargeStatus("GP " + SmartMeter.getInstance().getConsumerAccessToken(), param).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        Gson gson = new Gson();
                        try {
                            // The body is serialised back to JSON text with Gson and parsed into a
                            // JSONObject so its fields can be read by name; if parsing fails,
                            // jsonObject stays null and the network error alert is shown.
                            jsonObject = new JSONObject(gson.toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    // Read before the IPCL check, so a reply with status 0 but
                                    // without this key throws into the catch below and shows the
                                    // connection error, even for IPCL.
                                    String recharge_status = jsonObject.getString("is_recharge_successful");
                                    if (meterProject.equalsIgnoreCase("IPCL")) {
                                        changeLayoutForSuccessStatus();
                                    } else {
                                        // Only "Success" and "Processing" change the panel; any
                                        // other value shows a toast and leaves the in-progress
                                        // panel up.
                                        if (recharge_status.equalsIgnoreCase("Success")) {
                                            changeLayoutForSuccessStatus();
                                        } else if (recharge_status.equalsIgnoreCase("Processing")) {
                                            changeLayoutForLongerTime();
                                        } else {
                                            Toast.makeText(RechargeStatusActivity.this, "Not getting status", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else if (status == 1) {
                                    // Status 1 has its own message resource; any other non-zero
                                    // status is shown as its number, for example " Status :2".
                                    Toast.makeText(context, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, " Status :" + String.valueOf(status), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Log.d(TAG, "exception :" + ex);
                                Toast.makeText(context, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A successful HTTP reply whose body could not be parsed ends here.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // A non-2xx reply passes its HTTP code, for example 401 or 500, to
                        // showAlert.
                        showAlert(RechargeStatusActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, only toast, leaving
                    // the screen on the in-progress panel.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeStatusActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(context, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }
}
