/*
 * Lets a consumer pick or type an amount and pay to recharge one prepaid meter, then reports the
 * payment outcome to the server. Startup loads the meter's credit (unless alert_flag is 5) and the
 * server's recharge settings. Those settings are kept in the SmartMeter singleton and drive
 * initView's quick-amount buttons, the minimum amount and the gateway choice. Every entry path
 * (typed amount, quick button, retry) validates RechargeAmount, may ask for a payment mode in a
 * bottom sheet, and asks the server to create an order; for Razorpay and Paytm the reply opens
 * that SDK's payment screen. The SDK callbacks report the outcome back to the server, opening
 * RechargeStatusActivity on a confirmed success or a full-screen failure dialog with retry and
 * chat support. Fields such as RechargeAmount, payment_method, gp_order_id and
 * payment_gateway_order_id carry one attempt's state across these asynchronous steps.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment.PaymentModeBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RecommendedRecharge.RecommendedRecharge;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.PayuPaymentPojo.Payment;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.ExternalWalletListener;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the Razorpay result and external-wallet listeners, the Paytm transaction callback and
 * the bottom sheet's mode-selection callback, so each SDK and the sheet report straight back into
 * this same instance and the shared fields below.
 */
public class RechargeMeterActivity extends BaseActivity implements PaymentResultWithDataListener, View.OnClickListener, ExternalWalletListener, PaymentModeBottomSheetFragment.paymentModeSelected, PaytmPaymentTransactionCallback {

    private static final String TAG = RechargeMeterActivity.class.getSimpleName();

    /**
     * Reassigned from ApiUtils.getAPIService() right before each request, so no request depends on
     * an earlier one having set it.
     */
    private APIService mAPIService;

    @BindView(R.id.llBackBtn)
    LinearLayout llBackBtn;
    @BindView(R.id.llRechargeHistory)
    LinearLayout llRechargeHistory;
    @BindView(R.id.tvRemainingCredits)
    CustomAppTextViewMedium tvRemainingCredits;
    @BindView(R.id.tvLastRecharge)
    CustomAppTextViewRegular tvLastRecharge;
    @BindView(R.id.tvRecommendedRecharge)
    CustomAppTextViewRegular tvRecommendedRecharge;
    @BindView(R.id.llLastRecharge)
    LinearLayout llLastRecharge;
    @BindView(R.id.llRecommendedRecharge)
    LinearLayout llRecommendedRecharge;
    @BindView(R.id.llLastRechargeButton)
    LinearLayout llLastRechargeButton;
    @BindView(R.id.llRecommendedRechargeButton)
    LinearLayout llRecommendedRechargeButton;
    @BindView(R.id.tvMeterName)
    CustomAppTextViewRegular tvMeterName;
    @BindView(R.id.etRechargeAmount)
    EditText etRechargeAmount;
    @BindView(R.id.btRechargeMeter)
    Button btRechargeMeter;

    /**
     * Four amounts for the recommended quick buttons, rebuilt in initView; the position of each
     * entry is the index embedded in its button tag, which onClick uses to find the amount again.
     */
    private ArrayList<Double> AmountForRecommendedButton = new ArrayList<>();


    /**
     * Parsed from the recharge-values reply; on status 0 it is also stored in the SmartMeter
     * singleton, and most later reads of gateway, payment modes and minimum go through that
     * singleton copy instead of this field.
     */
    private RecommendedRecharge mRecommendedRecharge;
    private Payment mPayment;
    /**
     * Upper limit in rupees checked on every entry path before any payment starts; an amount above
     * 30000 only produces a toast.
     */
    private final int mMaximumRechargeAmount = 30000;


    /**
     * Sent as PAYMENT_STATUS only when no Paytm response bundle exists, which is the case after
     * the SDK error callbacks set PaytmPaymentRespBundle to null.
     */
    private final String Paytm_Payment_Status = "Cancelled";
    /**
     * ORDER_ID taken from the server's Paytm parameters in invokePaytmGateway; it is the ORDERID
     * value finally sent when a Paytm result with a bundle is reported.
     */
    private String PaytmOrderID;
    /**
     * Reason text set by the Paytm error callbacks and sent as FAILURE_REASON in the payload built
     * without a response bundle.
     */
    private String Paytm_Reason_Of_Failure = "";

    /**
     * Last bundle handed over by onTransactionResponse or onTransactionCancel. Whether it is null
     * picks which payload notifyServerAboutPaytmPaymentStatus builds; invokePaytmGateway and the
     * error callbacks set it to null so a previous attempt's bundle is not reported.
     */
    private Bundle PaytmPaymentRespBundle;

    /**
     * The three meter strings come from the launching intent; razorpay_key_id, gp_order_id and
     * payment_gateway_order_id are filled by the order-creation reply and the gateway callbacks of
     * the current attempt.
     */
    private String MeterSerialNumber = "";
    private String MeterName = "";
    private String MeterProject = "";
    private String razorpay_key_id = "";
    private String gp_order_id = "";
    private String payment_gateway_order_id = "";
    /**
     * Starts from the intent, is replaced by the server value in fetchCurrentRemainingCredit, is
     * shown in initView and is handed back to the caller on back press.
     */
    private double RemainingCredits;

    /**
     * Stays empty unless the server returns at least one previous recharge; initView shows at most
     * the first two.
     */
    private ArrayList<Double> AmountForLastRechargeButton = new ArrayList<>();

    @BindView(R.id.rlRechargeMeter)
    RelativeLayout rlRechargeMeter;

    /**
     * Amount of the current attempt. Every entry path sets it before payment starts; the order
     * request, the status screen and the failure dialog all read it, and retry reuses it
     * unchanged.
     */
    private double RechargeAmount = 0;


    /**
     * Kept so OnPaymentModeSelected can dismiss the sheet that selectPaymentMode last opened.
     */
    PaymentModeBottomSheetFragment bottomSheetFragment;
    /**
     * Read from the intent with default 0; the value 5 skips the credit refresh in onCreate, and
     * the flag is forwarded to the history and status screens.
     */
    private int alertFlag;

    /**
     * Starts at 1 and is replaced by the server's minimum once recharge values load with status 0;
     * checked on every entry path and again before an order is requested.
     */
    private int mMinimumRechargeAmount = 1;

    /**
     * Cleared before each attempt and set only by the bottom sheet; sent as Razorpay's prefill
     * method and, for Paytm, as payment_mode in the order request.
     */
    private String payment_method = "";
    private Dialog PaymentFailureDialog;
    /**
     * SiteId goes only into the recharge-values request; the two flag strings are only forwarded
     * to the history screen.
     */
    private String SiteId = "";
    private String is_real_estate = "false";
    private String is_online_payment_allowed = "false";
    /**
     * Binds views, reads the meter context from the intent, preloads the Razorpay checkout and
     * starts the network chain that ends in initView; nothing from server data is drawn until that
     * chain succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_meter);

        ButterKnife.bind(this);

        // Without extras every meter field keeps its empty default and alertFlag stays 0, so the
        // credit refresh still runs.
        if (getIntent().getExtras() != null) {
            alertFlag = getIntent().getIntExtra("alert_flag", 0);
            RemainingCredits = getIntent().getDoubleExtra("RemainingCredits", 0);
            MeterSerialNumber = getIntent().getStringExtra("MeterSerialNumber");
            MeterProject = getIntent().getStringExtra("MeterProject");
            MeterName = getIntent().getStringExtra("MeterName");
            SiteId=getIntent().getStringExtra("SiteId");
            is_real_estate=getIntent().getStringExtra("is_real_estate");
            is_online_payment_allowed=getIntent().getStringExtra("is_online_payment_allowed");
        }

        // Preloads Razorpay's checkout ahead of the first payment opened in
        // redirectToPaymentGateway.
        Checkout.preload(getApplicationContext());
        // With flag 5 the credit passed in the intent is shown as is and only the recharge
        // settings are fetched; otherwise fetchCurrentRemainingCredit refreshes the credit first
        // and then calls fetchRechargeValues itself.
        if (alertFlag == 5) {
            fetchRechargeValues();
        } else {
            fetchCurrentRemainingCredit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs this screen's event with the flag true; onPause, onStop and onDestroy log the same
        // name with false.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Recharge_Meter_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Recharge_Meter_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Recharge_Meter_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Recharge_Meter_Activity), null, false);
    }


    /**
     * Returns RESULT_CANCELED with the latest RemainingCredits, which may have been refreshed from
     * the server, and clears the recommended recharge held by the singleton. The on-screen back
     * arrow clears the singleton too but sets no result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("RemainingCredits", RemainingCredits);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
        SmartMeter.getInstance().clearRecommendedRecharge();
        finish();
    }

    /**
     * Runs only from a status-0 reply in fetchRechargeValues, so mRecommendedRecharge is set. It
     * shows the layout, fills the labels, builds the last-recharge and recommended buttons and
     * wires up the text field, the recharge button and navigation.
     */
    private void initView() {
        rlRechargeMeter.setVisibility(View.VISIBLE);

        // One typeface loaded from assets is shared by all the buttons created below.
        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/GT-Walsheim-Medium.ttf");


        // When the server list is empty the field keeps its empty list, which later hides the
        // last-recharge column.
        if (mRecommendedRecharge.getLastRecharges().size() > 0) {
            AmountForLastRechargeButton = (ArrayList<Double>) mRecommendedRecharge.getLastRecharges();
        }
        tvMeterName.setText(MeterName);
        // The credit is printed with the default double formatting, for example 125.5 shows as "₹
        // 125.5" and 80 as "₹ 80.0".
        tvRemainingCredits.setText("₹ " + RemainingCredits);

        // The history screen gets the meter context plus the gateway and minimum amount read from
        // the singleton copy of the settings.
        llRechargeHistory.setOnClickListener(v -> {
            Intent intent = new Intent(RechargeMeterActivity.this, RechargeHistoryActivity.class);
            intent.putExtra("MeterSerialNumber", MeterSerialNumber);
            intent.putExtra("MeterName", MeterName);
            intent.putExtra("MeterProject", MeterProject);
            intent.putExtra("alert_flag", alertFlag);
            intent.putExtra("Payment_Gateway", SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway());
            intent.putExtra("MinimumRechargeAmount", SmartMeter.getInstance().getmRecommendedRecharge().getMin_recharge_amount());
            intent.putExtra("is_real_estate", is_real_estate);
            intent.putExtra("is_online_payment_allowed", is_online_payment_allowed);
            startActivity(intent);
        });


        // A single params object with weight 1 and side margins is shared by every dynamic button,
        // so the buttons in each row get equal widths.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(10, 0, 10, 0);

        // Cleared so the amounts are rebuilt from nothing each time initView runs.
        AmountForRecommendedButton.clear();
        // Number of recommended buttons to draw; stays 4 unless the last-recharge count changes it
        // below.
        int divisor = 4;
        if (mRecommendedRecharge.getRecommendedRecharges() != null && mRecommendedRecharge.getRecommendedRecharges().size() > 0) {
            // Only the first server value is used; the other three are that value raised by 20, 40
            // and 60 percent. Example: a base of 100 gives 100, then 100×0.2+100 = 120, then 140
            // and 160.
            for (int jIndex = 0; jIndex < 4; jIndex++) {
                if (jIndex == 0) {
                    AmountForRecommendedButton.add(mRecommendedRecharge.getRecommendedRecharges().get(jIndex));
                } else {
                    AmountForRecommendedButton.add((AmountForRecommendedButton.get(0) * (jIndex * 0.2) + AmountForRecommendedButton.get(0)));
                }
            }
        } else {
            // Fixed fallback amounts used when the server suggests none.
            AmountForRecommendedButton.add((double) 100);
            AmountForRecommendedButton.add((double) 500);
            AmountForRecommendedButton.add((double) 1000);
            AmountForRecommendedButton.add((double) 2000);
        }

        // The last-recharge column gets a weight equal to the number of its buttons, 1 or 2, so it
        // shares the row with the recommended column in proportion to how many buttons each holds.
        if (AmountForLastRechargeButton.size() > 0) {
            LinearLayout.LayoutParams lnLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, AmountForLastRechargeButton.size() <= 2 ? AmountForLastRechargeButton.size() : 2);
            llLastRecharge.setLayoutParams(lnLayout);

            // The two label margins leave a small gap between the last-recharge and recommended
            // headings.
            LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lprams.setMargins(0, 0, 5, 0);
            tvLastRecharge.setLayoutParams(lprams);

            LinearLayout.LayoutParams lprams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lprams1.setMargins(5, 0, 0, 0);
            tvRecommendedRecharge.setLayoutParams(lprams1);
        } else {
            // With no previous recharge the whole last-recharge column is removed and the
            // recommended column fills the row.
            llLastRecharge.setVisibility(View.GONE);
        }

        // At most two last-recharge buttons. The label shows the amount truncated to whole rupees
        // while the tag keeps the full double; for example index 0 and 250.5 give the label "₹
        // 250" and the tag "0L250.5".
        llLastRechargeButton.removeAllViews();
        for (int i = 0; i < (AmountForLastRechargeButton.size() <= 2 ? AmountForLastRechargeButton.size() : 2); i++) {
            Button btn = new Button(this);
            btn.setText("₹ " + AmountForLastRechargeButton.get(i).intValue());
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            btn.setTextColor(Color.parseColor("#999999"));
            btn.setTypeface(face);
            btn.setBackgroundResource(R.drawable.rectangle_grey_light);
            btn.setTag(String.valueOf(i) + "L" + String.valueOf(AmountForLastRechargeButton.get(i)));
            btn.setLayoutParams(layoutParams);
            btn.setOnClickListener(this);
            llLastRechargeButton.addView(btn);
        }


        // Keeps four buttons in total across both columns. With one last recharge divisor is 4 − 1
        // = 3 recommended buttons beside one; with two it is 2; with more than two, two of each
        // show; with none, four recommended buttons get weight 4.
        if (AmountForLastRechargeButton.size() > 0 && AmountForLastRechargeButton.size() <= 2) {
            divisor = AmountForRecommendedButton.size() - AmountForLastRechargeButton.size();
            LinearLayout.LayoutParams recommendedRechagre = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, divisor);
            llRecommendedRecharge.setLayoutParams(recommendedRechagre);
        } else if (AmountForLastRechargeButton.size() > 2) {
            divisor = 2;
            LinearLayout.LayoutParams recommendedRechagre = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, divisor);
            llRecommendedRecharge.setLayoutParams(recommendedRechagre);
        } else {
            LinearLayout.LayoutParams recommendedRechagre = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
            llRecommendedRecharge.setLayoutParams(recommendedRechagre);
        }


        // Draws the first divisor entries of the four recommended amounts, with the same
        // whole-rupee label truncation as the last-recharge buttons.
        llRecommendedRechargeButton.removeAllViews();
        for (int index = 0; index < divisor; index++) {
            Button btn = new Button(this);
            btn.setText("₹ " + AmountForRecommendedButton.get(index).intValue());
            btn.setBackgroundResource(R.drawable.rectangle_blue_light);
            btn.setTextColor(Color.parseColor("#4852F9"));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            btn.setTypeface(face);
            btn.setPadding(5, 0, 5, 0);
            btn.setLayoutParams(layoutParams);
            btn.setOnClickListener(this);
            btn.setTag(String.valueOf(index) + "R" + String.valueOf(AmountForRecommendedButton.get(index)));
            llRecommendedRechargeButton.addView(btn);
        }


        // Handles only the keyboard's Go action and returns true to consume it; any other action
        // returns false so the default handling runs.
        etRechargeAmount.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (etRechargeAmount.getText().toString() != null && !etRechargeAmount.getText().toString().trim().equalsIgnoreCase("")) {
                    // The text is read once as a whole number to reject zero and negatives, and
                    // then again as a double to set the amount.
                    if (Integer.parseInt(etRechargeAmount.getText().toString().trim()) <= 0) {
                        Toast.makeText(RechargeMeterActivity.this, "Invalid Amount", Toast.LENGTH_SHORT).show();
                    } else {
                        RechargeAmount = Double.parseDouble(etRechargeAmount.getText().toString().trim());
                        // Accepts amounts from mMinimumRechargeAmount to 30000 inclusive; with a
                        // server minimum of 50, an entry of 49 gets the minimum toast and 30001
                        // the maximum toast.
                        if (RechargeAmount >= mMinimumRechargeAmount) {
                            if (RechargeAmount <= mMaximumRechargeAmount) {
                                // Cleared so a mode picked in an earlier attempt is not reused;
                                // only the bottom sheet sets it again.
                                payment_method = "";
                                // When the settings list payment modes, the sheet opens for the
                                // "razorpay" and "paytm" gateways and payment continues from
                                // OnPaymentModeSelected; only those two gateway names open it.
                                if (SmartMeter.getInstance().getmRecommendedRecharge() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() > 0) {
                                    if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("razorpay")) {
                                        selectPaymentMode();
                                    } else if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                                        selectPaymentMode();
                                    }
                                } else {
                                    // Without payment modes the order is requested straight away,
                                    // through the PayU request for "payu" and the general request
                                    // for every other gateway name.
                                    if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("payu")) {
                                        notifyConsumerInitiatingPayuPayment();
                                    } else {
                                        notifyConsumerInitiatingPayment();
                                    }
                                }

                            } else {
                                Toast.makeText(RechargeMeterActivity.this, "Maximum Recharge Amount : Rs." + mMaximumRechargeAmount, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(RechargeMeterActivity.this, "Minimum Recharge Amount : Rs." + mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(RechargeMeterActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        });

        // Same checks and routing as the keyboard Go action, triggered by the recharge button.
        btRechargeMeter.setOnClickListener(v -> {
            if (etRechargeAmount.getText().toString() != null && !etRechargeAmount.getText().toString().trim().equalsIgnoreCase("")) {
                if (Integer.parseInt(etRechargeAmount.getText().toString().trim()) <= 0) {
                    Toast.makeText(RechargeMeterActivity.this, "Invalid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    RechargeAmount = Double.parseDouble(etRechargeAmount.getText().toString().trim());
                    if (RechargeAmount >= mMinimumRechargeAmount) {
                        if (RechargeAmount <= mMaximumRechargeAmount) {
                            payment_method = "";
                            if (SmartMeter.getInstance().getmRecommendedRecharge() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() > 0) {

                                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("razorpay")) {
                                    selectPaymentMode();
                                } else if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                                    selectPaymentMode();
                                }
                            } else {
                                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("payu")) {
                                    notifyConsumerInitiatingPayuPayment();
                                } else {
                                    notifyConsumerInitiatingPayment();
                                }
                            }

                        } else {
                            Toast.makeText(RechargeMeterActivity.this, "Maximum Recharge Amount : Rs." + mMaximumRechargeAmount, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(RechargeMeterActivity.this, "Minimum Recharge Amount : Rs." + mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(RechargeMeterActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
            }
        });

        // Leaves without setting a result, unlike the system back key, but still clears the
        // singleton's recommended recharge.
        llBackBtn.setOnClickListener(v -> {
            SmartMeter.getInstance().clearRecommendedRecharge();
            finish();
        });
    }


    /**
     * Razorpay success: logs the event with meter details, then reports the payment id, signature
     * and order id to the server; the status screen opens only after the server confirms.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        System.out.println("Payment Data : " + paymentData.getData());
        Map<String, String> map = new HashMap<>();
        map.put("Transaction Status", "Success");
        map.put("Meter Serial Number", MeterSerialNumber);
        map.put("Meter Name", MeterName);
        UtilFunctions.EventLogging(this, "Recharge_Meter_Activity", map, false);

        notifyConsumerPaymentIsSuccessfullOrFailure(paymentData.getPaymentId(), paymentData.getSignature(), paymentData.getOrderId(), "Success", "");
    }

    /**
     * Maps Razorpay's error code to a reason that is both toasted and sent to the server. The
     * report carries an empty payment id and signature with the stored order id, and the failure
     * dialog opens at once without waiting for the reply.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        String failureReason;
        if (i == Checkout.NETWORK_ERROR) {
            failureReason = "Network Error";
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        } else if (i == Checkout.INVALID_OPTIONS) {
            failureReason = "Invalid Option";
            Toast.makeText(this, "Invalid Option", Toast.LENGTH_SHORT).show();
        } else if (i == Checkout.PAYMENT_CANCELED) {
            failureReason = "Payment Cancelled";
            Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show();
        } else if (i == Checkout.TLS_ERROR) {
            failureReason = "TLS Error";
            Toast.makeText(this, "TLS Error", Toast.LENGTH_SHORT).show();
        } else {
            failureReason = "Other Error";
            Toast.makeText(this, "Other Error", Toast.LENGTH_SHORT).show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("Transaction Status", "Failed");
        map.put("Meter Serial Number", MeterSerialNumber);
        map.put("Meter Name", MeterName);
        map.put("Reason", failureReason);
        UtilFunctions.EventLogging(this, "Recharge_Meter_Activity", map, false);

        // payment_gateway_order_id here is the Razorpay order created for this attempt by
        // notifyConsumerInitiatingPayment.
        notifyConsumerPaymentIsSuccessfullOrFailure("", "", payment_gateway_order_id, "Failure", failureReason);
        PaymentFailedView();
    }

    /**
     * Builds the failure dialog from the current attempt's fields gp_order_id, RechargeAmount and
     * payment_gateway_order_id, read at build time, so they must already hold that attempt's
     * values when this is called.
     */
    private void PaymentFailedView() {

        View inflate = getLayoutInflater().inflate(R.layout.payment_failure_dialog_layout, null);
        // A new full-screen dialog is built on every failure. The field keeps the latest one so a
        // later successful order can dismiss it. Any earlier one still open is closed first.
        if (PaymentFailureDialog != null)
            PaymentFailureDialog.dismiss();
        PaymentFailureDialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        PaymentFailureDialog.setContentView(inflate);

        ((ImageView) inflate.findViewById(R.id.ivBackIcon)).setOnClickListener(v -> {
            // The back icon only closes the dialog; the user stays on the recharge screen with the
            // same amount still set.
            PaymentFailureDialog.dismiss();
        });
        ((LottieAnimationView) inflate.findViewById(R.id.lavFail)).setAnimation("recharge_failed.json");

        ((CustomAppTextViewRegular) inflate.findViewById(R.id.tvOrderID)).setText("Order ID : " + gp_order_id);


        CustomAppTextViewRegular tvDateAndTime = inflate.findViewById(R.id.tvDateAndTime);
        // Shows the date and time the singleton gives at the moment the dialog is built.
        tvDateAndTime.setText(SmartMeter.getInstance().getCustomDateTime());
        ((CustomAppTextViewRegular) inflate.findViewById(R.id.tvMeterName)).setText("Meter Name : " + MeterName);


        ((CustomAppTextViewMedium) inflate.findViewById(R.id.tvRechargeAmount)).setText("₹" + RechargeAmount);


        Button btRetry = inflate.findViewById(R.id.btRetry);
        // Retry reuses the failed attempt's amount and routes it the same way as the entry paths;
        // the order-request methods still check the minimum.
        btRetry.setOnClickListener(v -> {
            payment_method = "";
            if (SmartMeter.getInstance().getmRecommendedRecharge() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() > 0) {
                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("razorpay")) {
                    selectPaymentMode();
                } else if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                    selectPaymentMode();
                }
            } else {
                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("payu")) {
                    notifyConsumerInitiatingPayuPayment();
                } else {
                    notifyConsumerInitiatingPayment();
                }
            }

        });

        CustomAppTextViewRegular tvNeedHelp = inflate.findViewById(R.id.tvNeedHelp);
        // Asks whether to raise a payment complaint. Yes sends a prefilled chat message with the
        // attempt details and opens conversations filtered to the complaint tag; No only sets the
        // user properties and opens the general support conversations.
        tvNeedHelp.setOnClickListener(v -> {

            AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                    .setTitle("Payment Related Issue ?")
                    .setMessage("Would you like to automatically raise payment complaint for" + System.getProperty("line.separator") + "Transaction ID : " + payment_gateway_order_id)
                    .setCancelable(true)
                    .setPositiveButton("Yes", (dialog, which) -> {

                        // The message carries the gateway transaction id, meter serial, order id
                        // and amount of the failed attempt, one item per line.
                        String message = "I have trouble related to" + System.getProperty("line.separator") + "Transaction ID : " + payment_gateway_order_id + System.getProperty("line.separator") +
                                " Meter Serial Number : " + MeterSerialNumber + System.getProperty("line.separator") +
                                "Order ID : " + gp_order_id + System.getProperty("line.separator")
                                + "Recharge Status : Cancelled" + System.getProperty("line.separator") + "Recharge Amount : " + RechargeAmount;

                        com.freshchat.consumer.sdk.Freshchat.sendMessage(
                                this,
                                new FreshchatMessage()
                                        .setTag("app_related_complaint")
                                        .setMessage(message)
                        );

                        Map<String, String> freshchatProperties = new HashMap<>();
                        freshchatProperties.put("Consumer_Meter_SerialNumber", MeterSerialNumber);
                        freshchatProperties.put("Consumer_Project", MeterProject);
                        freshchatProperties.put("Transaction_ID", payment_gateway_order_id);
                        freshchatProperties.put("Order_ID", gp_order_id);
                        freshchatProperties.put("Recharge_Amount", String.valueOf(RechargeAmount));

                        // setUserProperties can throw MethodNotAllowedException; it is only
                        // printed, so the conversation screen still opens afterwards.
                        try {
                            Freshchat.getInstance(getApplicationContext()).setUserProperties(freshchatProperties);
                        } catch (MethodNotAllowedException e) {
                            e.printStackTrace();
                        }

                        List<String> tags = new ArrayList<>();
                        tags.add("app_related_complaint");
                        Freshchat.showConversations(this, new ConversationOptions()
                                .filterByTags(tags, "App Related Complaints")
                        );

                    })
                    .setNegativeButton("No", (dialog, which) -> {
                        Map<String, String> freshchatProperties = new HashMap<>();
                        freshchatProperties.put("Consumer_Meter_SerialNumber", MeterSerialNumber);
                        freshchatProperties.put("Consumer_Project", MeterProject);
                        freshchatProperties.put("Transaction_ID", payment_gateway_order_id);
                        freshchatProperties.put("Order_ID", gp_order_id);
                        try {
                            Freshchat.getInstance(getApplicationContext()).setUserProperties(freshchatProperties);
                        } catch (MethodNotAllowedException e) {
                            e.printStackTrace();
                        }
                        List<String> tags = new ArrayList<>();
                        tags.add("overall_support");
                        Freshchat.showConversations(this, new ConversationOptions().filterByTags(tags, "Support"));
                    }).show();
            // The message view exists only once show() has run, which is why the styling happens
            // after the builder chain.
            TextView textView = alertDialog.getWindow().findViewById(android.R.id.message);
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Regular.ttf");
            textView.setTypeface(face);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            // The compatibility-library dialog gives its title view the library's own id. Both
            // lookups rely on the dialog having been shown by .show() above.
            int titleId = androidx.appcompat.R.id.alertTitle;
            TextView titleText = alertDialog.getWindow().findViewById(titleId);
            Typeface tface = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Medium.ttf");
            titleText.setTypeface(tface);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        });

        CustomAppTextViewRegular tvTransactionID = inflate.findViewById(R.id.tvTransactionID);
        // With no gateway transaction id, for example a Paytm error before any response bundle,
        // the row is made INVISIBLE, which keeps its space in the layout.
        if (payment_gateway_order_id != null && !payment_gateway_order_id.equalsIgnoreCase("")) {
            tvTransactionID.setText("Transaction ID : " + payment_gateway_order_id);
        } else {
            tvTransactionID.setVisibility(View.INVISIBLE);
        }

        PaymentFailureDialog.show();

    }


    /**
     * Razorpay calls this when the user picks an external wallet; only the "paytm" wallet name
     * gets a toast, and no payment is started here.
     */
    @Override
    public void onExternalWalletSelected(String s, PaymentData paymentData) {
        if (s.equals("paytm")) {
            Toast.makeText(this, "Paytm Wallet Included", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A fresh sheet is created on each call; the field keeps it for dismissal, and the sheet
     * answers through OnPaymentModeSelected.
     */
    private void selectPaymentMode() {
        bottomSheetFragment = new PaymentModeBottomSheetFragment();
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Stores the chosen mode for the order request and checkout prefill, closes the sheet and
     * requests the order. Since the sheet opens only for "razorpay" and "paytm", the general
     * request is the path normally taken here.
     */
    @Override
    public void OnPaymentModeSelected(String payment_mode) {
        payment_method = payment_mode;
        bottomSheetFragment.dismiss();
        if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("payu"))
            notifyConsumerInitiatingPayuPayment();
        else
            notifyConsumerInitiatingPayment();

    }

    /**
     * Opens Razorpay's checkout for the order id created by the server; razorpay_key_id must
     * already hold the key from that same reply.
     */
    private void redirectToPaymentGateway(String payemnt_gateway_order_id) {
        /*
          You need to pass current activity in order to let Razorpay create CheckoutActivity
         */
        final Checkout co = new Checkout();
        co.setKeyID(razorpay_key_id);

        try {
            JSONObject options = new JSONObject();
            // The server-created order id ties this checkout to the order; its result comes back
            // to onPaymentSuccess or onPaymentError.
            options.put("order_id", payemnt_gateway_order_id);
            options.put("name", "Voltline");

            // The email is prefilled only when the singleton has a non-blank one; otherwise an
            // empty string is sent.
            String prefillEmail = "";
            if (SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase(""))
                prefillEmail = SmartMeter.getInstance().getConsumerEmailAddress();

            JSONObject prefill = new JSONObject();
            prefill.put("email", prefillEmail);
            prefill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            // Empty when no mode was chosen, as on the paths that skip the bottom sheet.
            prefill.put("method", payment_method);
            options.put("prefill", prefill);


            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);


            // Any exception while building the options or opening checkout is only logged, and the
            // user stays on this screen.
            co.open(this, options);
        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }


    // Button tags are built as index + "L"/"R" + amount (last / recommended recharge)
    @Override
    public void onClick(View v) {
        // The second tag character tells the two rows apart; this holds because the index is a
        // single digit, at most 3. The loop then rebuilds each candidate tag and matches the whole
        // string to recover the full, untruncated amount.
        if (v.getTag().toString().charAt(1) == 'L') {
            for (int i = 0; i < AmountForLastRechargeButton.size(); i++) {
                if (v.getTag().toString().equalsIgnoreCase(String.valueOf(i) + "L" + String.valueOf(AmountForLastRechargeButton.get(i)))) {
                    RechargeAmount = AmountForLastRechargeButton.get(i);
                    // Same range checks and routing as a typed amount, with a differently worded
                    // minimum toast.
                    if (RechargeAmount >= mMinimumRechargeAmount) {
                        if (RechargeAmount <= mMaximumRechargeAmount) {
                            payment_method = "";
                            if (SmartMeter.getInstance().getmRecommendedRecharge() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() > 0) {
                                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("razorpay")) {
                                    selectPaymentMode();
                                } else if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                                    selectPaymentMode();
                                }
                            } else {
                                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("payu")) {
                                    notifyConsumerInitiatingPayuPayment();
                                } else {
                                    notifyConsumerInitiatingPayment();
                                }
                            }

                        } else {
                            Toast.makeText(RechargeMeterActivity.this, "Maximum Recharge Amount : Rs." + mMaximumRechargeAmount, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(RechargeMeterActivity.this, "Minimum Recharge allowed : " + mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (v.getTag().toString().charAt(1) == 'R') {
            for (int i = 0; i < AmountForRecommendedButton.size(); i++) {
                if (v.getTag().toString().equalsIgnoreCase(String.valueOf(i) + "R" + String.valueOf(AmountForRecommendedButton.get(i)))) {
                    payment_method = "";
                    RechargeAmount = AmountForRecommendedButton.get(i);
                    if (RechargeAmount >= mMinimumRechargeAmount) {
                        if (RechargeAmount <= mMaximumRechargeAmount) {
                            payment_method = "";
                            if (SmartMeter.getInstance().getmRecommendedRecharge() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() > 0) {
                                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("razorpay")) {
                                    selectPaymentMode();
                                } else if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                                    selectPaymentMode();
                                }
                            } else {
                                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("payu")) {
                                    notifyConsumerInitiatingPayuPayment();
                                } else {
                                    notifyConsumerInitiatingPayment();
                                }
                            }

                        } else {
                            Toast.makeText(RechargeMeterActivity.this, "Maximum Recharge Amount : Rs." + mMaximumRechargeAmount, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(RechargeMeterActivity.this, "Minimum Recharge allowed : " + mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    /**
     * Loads the recharge settings and previous recharges for this meter. On status 0 they go into
     * the singleton, the minimum is taken from them and initView builds the screen; on any other
     * result initView does not run.
     */
    private void fetchRechargeValues() {

        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Recharging Meter", this);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_no", MeterSerialNumber);
            // Still 0 here, since this runs only during startup before any amount can be chosen.
            jsonObject.addProperty("recharge_amount", RechargeAmount);
            jsonObject.addProperty("SiteId",SiteId);
            jsonObject.addProperty("project", MeterProject);

            mAPIService = ApiUtils.getAPIService();

            // Every request passes the consumer access token prefixed with "GP " as its first
            // argument. The untyped callback gets the body as an object, which is serialized with
            // Gson and reparsed as a JSONObject to read "status" and the other keys.
            mAPIService.RechargeValues("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject paramObject = null;
                        try {
                            paramObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (paramObject != null) {
                            try {
                                // The reply is parsed into the model before status is checked;
                                // with a non-zero status the parsed object stays only in the
                                // field.
                                mRecommendedRecharge = gson.fromJson(String.valueOf(paramObject), RecommendedRecharge.class);

                                if (paramObject.getInt("status") == 0) {
                                    SmartMeter.getInstance().setmRecommendedRecharge(mRecommendedRecharge);
                                    // Every later range check uses this server minimum.
                                    mMinimumRechargeAmount = SmartMeter.getInstance().getmRecommendedRecharge().getMin_recharge_amount();
                                    initView();
                                } else {
                                    // Non-zero status: an error dialog plus a toast, and the
                                    // recharge layout is not made visible by this code.
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RechargeMeterActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    sweetAlertDialog.setTitleText("oops");
                                    sweetAlertDialog.setContentText("Server is facing issue in recharging your meter , please be patient or contact us ");
                                    sweetAlertDialog.setConfirmText("OK");
                                    sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                        sweetAlertDialog.cancel();
                                    });

                                    sweetAlertDialog.show();
                                    Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached when the body could not be turned into a JSONObject.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // HTTP error codes are handed to BaseActivity's showAlert.
                        showAlert(RechargeMeterActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Offline: no request is sent and only a toast is shown.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Asks the server to create an order for RechargeAmount with the configured gateway, then
     * opens that gateway's payment screen from the reply. The minimum is checked again here, so
     * every caller, retry included, is covered.
     */
    private void notifyConsumerInitiatingPayment() {
        if (RechargeAmount >= mMinimumRechargeAmount) {
            if (SmartMeter.getInstance().isNetworkAvailable()) {
                SmartMeter.getInstance().showDialog("Initiating your payment", this);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("serial_no", MeterSerialNumber);
                jsonObject.addProperty("recharge_amount", RechargeAmount);
                jsonObject.addProperty("payment_gateway", SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway());
                // payment_mode is sent only for Paytm; for Razorpay the chosen mode goes into the
                // checkout prefill instead.
                if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                    jsonObject.addProperty("payment_mode", payment_method);
                }
                // Property name and flat number come from the dashboard data in the singleton and
                // are sent as empty strings when missing or blank.
                if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name()!=null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name().equalsIgnoreCase("")) {
                    jsonObject.addProperty("property_name", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name());
                } else {
                    jsonObject.addProperty("property_name", "");
                }
                if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number()!=null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number().equalsIgnoreCase("")) {
                    jsonObject.addProperty("flat_number", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number());
                } else {
                    jsonObject.addProperty("flat_number", "");
                }
                mAPIService = ApiUtils.getAPIService();

                mAPIService.RechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        SmartMeter.getInstance().hideDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            JSONObject paramObject = null;
                            try {
                                paramObject = new JSONObject(new Gson().toJson(response.body()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (paramObject != null) {
                                try {
                                    int status = paramObject.getInt("status");
                                    if (status == 0) {
                                        // A successful new order closes any failure dialog from
                                        // the previous attempt before the next payment screen
                                        // opens.
                                        if (PaymentFailureDialog != null)
                                            PaymentFailureDialog.dismiss();

                                        // For Razorpay the reply must carry razorpay_order_id,
                                        // gp_order_id and razorpay_key_id; they are stored for the
                                        // checkout, the server report and the failure dialog, and
                                        // a missing key ends in the JSONException catch without
                                        // opening checkout.
                                        if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("razorpay")) {
                                            payment_gateway_order_id = paramObject.getString("razorpay_order_id");
                                            gp_order_id = paramObject.getString("gp_order_id");
                                            razorpay_key_id = paramObject.getString("razorpay_key_id");
                                            redirectToPaymentGateway(payment_gateway_order_id);
                                        } else if (SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                                            // For Paytm the whole reply serves as the parameter
                                            // set for the transaction.
                                            invokePaytmGateway(paramObject);
                                        }
                                    } else if (status == 1) {
                                        // Status 1 shows the shared status_1 message; any other
                                        // non-zero status is shown as its number.
                                        Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(RechargeMeterActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SmartMeter.getInstance().hideDialog();
                                alert("Network Error");
                            }

                        } else {
                            SmartMeter.getInstance().hideDialog();
                            showAlert(RechargeMeterActivity.this, response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        SmartMeter.getInstance().hideDialog();
                        Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Minimum Recharge Amount : Rs." + mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests a PayU order with only serial, amount and gateway; the payment mode, property and
     * flat are not part of this body.
     */
    private void notifyConsumerInitiatingPayuPayment() {
        if (RechargeAmount >= mMinimumRechargeAmount) {
            if (SmartMeter.getInstance().isNetworkAvailable()) {
                SmartMeter.getInstance().showDialog("Initiating your payment", this);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("serial_no", MeterSerialNumber);
                jsonObject.addProperty("recharge_amount", RechargeAmount);
                jsonObject.addProperty("payment_gateway", SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway());


                mAPIService = ApiUtils.getAPIService();
                mAPIService.PayuRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        SmartMeter.getInstance().hideDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            JSONObject paramObject = null;
                            try {
                                paramObject = new JSONObject(new Gson().toJson(response.body()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (paramObject != null) {
                                try {
                                    System.out.println("Payu Response : " + paramObject);
                                    int status = paramObject.getInt("status");
                                    if (status == 0) {
                                        // On status 0 the reply is parsed into a Payment and kept
                                        // in mPayment.
                                        mPayment = gson.fromJson(String.valueOf(paramObject), Payment.class);

                                    } else if (status == 1) {
                                        Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(RechargeMeterActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SmartMeter.getInstance().hideDialog();
                                alert("Network Error");
                            }

                        } else {
                            SmartMeter.getInstance().hideDialog();
                            showAlert(RechargeMeterActivity.this, response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        SmartMeter.getInstance().hideDialog();
                        Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Minimum Recharge Amount : Rs." + mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reports a Razorpay outcome to the server. Successes pass the payment id, signature and order
     * id from PaymentData; failures pass an empty id and signature, the stored order id and the
     * reason. gp_order_id is added from the field in both cases.
     */
    private void notifyConsumerPaymentIsSuccessfullOrFailure(String razorpay_payment_id, String razorpay_signature, String razorpay_order_id, String RechargeStatus, String failureReason) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initiating recharge on meter", this);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("razorpay_payment_id", razorpay_payment_id);
            jsonObject.addProperty("razorpay_signature", razorpay_signature);
            jsonObject.addProperty("razorpay_order_id", razorpay_order_id);
            jsonObject.addProperty("recharge_status", RechargeStatus);
            jsonObject.addProperty("reason_of_failure", failureReason);
            jsonObject.addProperty("gp_order_id", gp_order_id);


            mAPIService = ApiUtils.getAPIService();

            mAPIService.RechargeCallback("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject paramObject = null;
                        try {
                            paramObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (paramObject != null) {
                            try {

                                // Only a status-0 reply to a "Success" report opens the status
                                // screen; failure reports rely on the dialog already opened by
                                // onPaymentError.
                                if (paramObject.getInt("status") == 0) {
                                    if (RechargeStatus.equalsIgnoreCase("Success")) {
                                        // This activity is not finished here, so going back from
                                        // the status screen returns to it.
                                        Intent intent = new Intent(RechargeMeterActivity.this, RechargeStatusActivity.class);
                                        intent.putExtra("meterName", MeterName);
                                        intent.putExtra("alert_flag", alertFlag);
                                        intent.putExtra("meterSerialNo", MeterSerialNumber);
                                        intent.putExtra("meterProject", MeterProject);
                                        intent.putExtra("paymentStatus", "Success");
                                        intent.putExtra("rechargeAmount", RechargeAmount);
                                        intent.putExtra("gp_order_id", gp_order_id);
                                        // The Razorpay order id passed in becomes the status
                                        // screen's payment_gateway_order_id.
                                        intent.putExtra("payment_gateway_order_id", razorpay_order_id);
                                        startActivity(intent);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(RechargeMeterActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Refreshes the meter's remaining credit and, on status 0, chains into fetchRechargeValues so
     * initView shows the fresh value; other statuses stop the chain with an error dialog.
     */
    private void fetchCurrentRemainingCredit() {

        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initiating recharge on meter", this);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_no", MeterSerialNumber);

            mAPIService = ApiUtils.getAPIService();

            mAPIService.FetchRemainingCredits("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject paramObject = null;
                        try {
                            paramObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (paramObject != null) {
                            try {

                                if (paramObject.getInt("status") == 0) {
                                    // Read from remaining_credits; initView displays it once the
                                    // settings have loaded.
                                    RemainingCredits = paramObject.getDouble("remaining_credits");
                                    fetchRechargeValues();
                                } else {
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RechargeMeterActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    sweetAlertDialog.setTitleText("oops");
                                    sweetAlertDialog.setContentText("Server is facing issue in recharging your meter , please be patient or contact us ");
                                    sweetAlertDialog.setConfirmText("OK");
                                    sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                        sweetAlertDialog.cancel();
                                    });

                                    sweetAlertDialog.show();
                                    Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(RechargeMeterActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Starts a Paytm transaction from the parameters the server returned with the order. Resetting
     * the bundle and the gateway order id first keeps values from an earlier attempt out of the
     * report and the failure dialog.
     */
    private void invokePaytmGateway(JSONObject jsonObject) {
        PaytmPaymentRespBundle = null;
        payment_gateway_order_id = "";

        PaytmPGService Service = null;

        // "true" selects the staging service and "false" production; without the key production is
        // used.
        if (jsonObject.has("PAYTM_STAGING")) {
            try {
                String environment = (String) jsonObject.get("PAYTM_STAGING");
                if (environment.equalsIgnoreCase("true")) {
                    Service = PaytmPGService.getStagingService(null);
                } else if (environment.equalsIgnoreCase("false")) {
                    Service = PaytmPGService.getProductionService();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Service = PaytmPGService.getProductionService();
        }

        // The required parameters are copied as strings into the map given to PaytmOrder; the
        // server's reply supplies all of them, including the checksum.
        HashMap<String, String> paramMap = new HashMap<>();
        try {
            paramMap.put("MID", (String) jsonObject.get("MID"));
            paramMap.put("ORDER_ID", (String) jsonObject.get("ORDER_ID"));
            paramMap.put("CUST_ID", (String) jsonObject.get("CUST_ID"));
            paramMap.put("CHANNEL_ID", (String) jsonObject.get("CHANNEL_ID"));
            paramMap.put("TXN_AMOUNT", (String) jsonObject.get("TXN_AMOUNT"));
            paramMap.put("WEBSITE", (String) jsonObject.get("WEBSITE"));
            paramMap.put("CALLBACK_URL", (String) jsonObject.get("CALLBACK_URL"));
            paramMap.put("CHECKSUMHASH", (String) jsonObject.get("CHECKSUMHASH"));
            paramMap.put("INDUSTRY_TYPE_ID", (String) jsonObject.get("INDUSTRY_TYPE_ID"));
            paramMap.put("MOBILE_NO", (String) jsonObject.get("MOBILE_NO"));
            paramMap.put("EMAIL", (String) jsonObject.get("EMAIL"));

            // Optional parameters are forwarded only when the reply contains them.
            if (jsonObject.has("PAYMENT_MODE_ONLY")) {
                paramMap.put("PAYMENT_MODE_ONLY", (String) jsonObject.get("PAYMENT_MODE_ONLY"));
            }

            if (jsonObject.has("AUTH_MODE")) {
                paramMap.put("AUTH_MODE", (String) jsonObject.get("AUTH_MODE"));
            }
            if (jsonObject.has("PAYMENT_TYPE_ID")) {
                paramMap.put("PAYMENT_TYPE_ID", (String) jsonObject.get("PAYMENT_TYPE_ID"));
            }


            // The same ORDER_ID becomes gp_order_id, shown in the failure dialog and status
            // screen, and PaytmOrderID, sent back in the status report.
            gp_order_id = PaytmOrderID = (String) jsonObject.get("ORDER_ID");
            System.out.println(paramMap.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PaytmOrder paytmOrdermOrder = new PaytmOrder(paramMap);

        // The SDK reports back through the PaytmPaymentTransactionCallback methods of this
        // activity.
        Service.initialize(paytmOrdermOrder, null);
        Service.startPaymentTransaction(this, true, true,
                this);

    }


    /**
     * Reports a Paytm outcome through the same callback endpoint as Razorpay. With a response
     * bundle the gateway's fields are copied; without one, as after an SDK error, only the
     * Cancelled status, the stored reason and gp_order_id are sent.
     */
    private void notifyServerAboutPaytmPaymentStatus(String RechargeStatus) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initiating recharge on meter", this);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("SERIAL_NO", MeterSerialNumber);
            if (PaytmPaymentRespBundle != null) {
                jsonObject.addProperty("STATUS", (String) PaytmPaymentRespBundle.get("STATUS"));
                jsonObject.addProperty("CHECKSUMHASH", (String) PaytmPaymentRespBundle.get("CHECKSUMHASH"));
                jsonObject.addProperty("BANKNAME", (String) PaytmPaymentRespBundle.get("BANKNAME"));
                jsonObject.addProperty("ORDERID", (String) PaytmPaymentRespBundle.get("ORDERID"));
                jsonObject.addProperty("TXNAMOUNT", (String) PaytmPaymentRespBundle.get("TXNAMOUNT"));
                jsonObject.addProperty("TXNDATE", (String) PaytmPaymentRespBundle.get("TXNDATE"));
                jsonObject.addProperty("MID", (String) PaytmPaymentRespBundle.get("MID"));
                jsonObject.addProperty("TXNID", (String) PaytmPaymentRespBundle.get("TXNID"));
                jsonObject.addProperty("RESPCODE", (String) PaytmPaymentRespBundle.get("RESPCODE"));
                jsonObject.addProperty("PAYMENTMODE", (String) PaytmPaymentRespBundle.get("PAYMENTMODE"));
                jsonObject.addProperty("BANKTXNID", (String) PaytmPaymentRespBundle.get("BANKTXNID"));
                jsonObject.addProperty("CURRENCY", (String) PaytmPaymentRespBundle.get("CURRENCY"));
                jsonObject.addProperty("GATEWAYNAME", (String) PaytmPaymentRespBundle.get("GATEWAYNAME"));
                // ORDERID is set three times; JsonObject.addProperty replaces an existing member,
                // so PaytmOrderID is the value the server receives.
                jsonObject.addProperty("ORDERID", (String) PaytmPaymentRespBundle.get("ORDERID"));
                jsonObject.addProperty("RESPMSG", (String) PaytmPaymentRespBundle.get("RESPMSG"));
                jsonObject.addProperty("ORDERID", PaytmOrderID);
                // On failure the gateway's RESPMSG also goes in as FAILURE_REASON.
                if (RechargeStatus.equalsIgnoreCase("FAILURE"))
                    jsonObject.addProperty("FAILURE_REASON", (String) PaytmPaymentRespBundle.get("RESPMSG"));
            } else {
                jsonObject.addProperty("PAYMENT_STATUS", Paytm_Payment_Status);
                jsonObject.addProperty("FAILURE_REASON", Paytm_Reason_Of_Failure);
                jsonObject.addProperty("ORDERID", gp_order_id);
            }


            System.out.println(jsonObject.toString());

            mAPIService = ApiUtils.getAPIService();

            mAPIService.RechargeCallback("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject paramObject = null;
                        try {
                            paramObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(paramObject);

                        if (paramObject != null) {
                            try {
                                int status = paramObject.getInt("status");
                                // On status 0, SUCCESS opens the status screen with the gateway
                                // TXNID and FAILURE builds the failure dialog; where an error or
                                // cancel callback already showed one, PaymentFailedView closes it
                                // first.
                                if (status == 0) {
                                    if (RechargeStatus.equalsIgnoreCase("SUCCESS")) {
                                        Intent intent = new Intent(RechargeMeterActivity.this, RechargeStatusActivity.class);
                                        intent.putExtra("meterName", MeterName);
                                        intent.putExtra("alert_flag", alertFlag);
                                        intent.putExtra("meterSerialNo", MeterSerialNumber);
                                        intent.putExtra("meterProject", MeterProject);
                                        intent.putExtra("paymentStatus", "Success");
                                        intent.putExtra("rechargeAmount", RechargeAmount);
                                        intent.putExtra("gp_order_id", gp_order_id);
                                        intent.putExtra("payment_gateway_order_id", payment_gateway_order_id);
                                        startActivity(intent);
                                    } else if (RechargeStatus.equalsIgnoreCase("FAILURE")) {
                                        PaymentFailedView();
                                    }
                                } else if (status == 1) {
                                    Toast.makeText(RechargeMeterActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // An unsuccessful HTTP reply only produces a toast here; the progress
                        // dialog was already hidden above.
                        Toast.makeText(RechargeMeterActivity.this, "Failure in Response", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeMeterActivity.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Paytm's result with a response bundle. The bundle and its TXNID are stored before reporting,
     * since notifyServerAboutPaytmPaymentStatus reads both. TXN_FAILURE and TXN_SUCCESS are
     * reported; PENDING and any other status send nothing.
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {
        System.out.println("*******************************************************");
        System.out.println("On Transaction Response Called");
        System.out.println("Paytm Response");
        System.out.println(bundle.toString());
        System.out.println("*******************************************************");

        PaytmPaymentRespBundle = bundle;

        // Kept as the transaction id for the failure dialog and the status screen.
        payment_gateway_order_id = (String) bundle.get("TXNID");
        String TXN_STATUS = bundle.getString("STATUS");
        if (TXN_STATUS.equalsIgnoreCase("TXN_FAILURE"))
            notifyServerAboutPaytmPaymentStatus("FAILURE");
        else if (TXN_STATUS.equalsIgnoreCase("TXN_SUCCESS"))
            notifyServerAboutPaytmPaymentStatus("SUCCESS");
        else if (TXN_STATUS.equalsIgnoreCase("PENDING"))
            ;

    }

    /**
     * Network loss during the Paytm flow: the reason is stored, the bundle cleared so the
     * bundle-less payload is used, failure is reported and the dialog opens at once.
     */
    @Override
    public void networkNotAvailable() {
        Toast.makeText(this, "Network error", Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = "Network error";
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
        PaymentFailedView();
    }

    /**
     * Paytm client authentication failure; the SDK's message becomes the stored reason, then the
     * same failure sequence runs.
     */
    @Override
    public void clientAuthenticationFailed(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = s;
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
        PaymentFailedView();
    }

    /**
     * A Paytm UI error follows the same sequence, with the SDK's message as the reason.
     */
    @Override
    public void someUIErrorOccurred(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = s;
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
        PaymentFailedView();
    }

    /**
     * A page-load error in the Paytm flow; the description text s becomes the reason before the
     * same failure sequence.
     */
    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = s;
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
        PaymentFailedView();
    }

    /**
     * Leaving the Paytm screen with back is reported as a failure with reason "Back Pressed".
     */
    @Override
    public void onBackPressedCancelTransaction() {
        Toast.makeText(this, "Back Pressed", Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = "Back Pressed";
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
        PaymentFailedView();
    }

    /**
     * Treated like a transaction response: the bundle and TXNID are stored and STATUS decides.
     * Unlike onTransactionResponse, a TXN_FAILURE here also opens the failure dialog at once.
     */
    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        Toast.makeText(this, s + bundle.toString(), Toast.LENGTH_LONG).show();

        System.out.println("*******************************************************");
        System.out.println("On Transaction Cancelled Called");
        System.out.println("Paytm Response on Transaction canceled");
        System.out.println(bundle.toString());
        System.out.println("*******************************************************");

        PaytmPaymentRespBundle = bundle;

        payment_gateway_order_id = (String) bundle.get("TXNID");
        String TXN_STATUS = bundle.getString("STATUS");
        if (TXN_STATUS.equalsIgnoreCase("TXN_FAILURE")) {
            notifyServerAboutPaytmPaymentStatus("FAILURE");
            PaymentFailedView();
        } else if (TXN_STATUS.equalsIgnoreCase("TXN_SUCCESS"))
            notifyServerAboutPaytmPaymentStatus("SUCCESS");
        else if (TXN_STATUS.equalsIgnoreCase("PENDING"))
            ;

    }

}
