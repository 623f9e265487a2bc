/*
 * Shows a meter's past prepaid recharges, grouped by month or by year, and lets the consumer pay a
 * listed amount again. fetchMeterRechargeHistory loads the history, and
 * organizeMeterRechargeHistory sorts it newest first into outerMap and the label sets.
 * inflateValuesForMonthAndYear then copies one month or one whole year into the single list the
 * RecyclerView adapter holds. A row's button asks the server to create an order, then opens
 * Razorpay Checkout or the Paytm SDK, or sends a separate request when the gateway is "payu";
 * gateway callbacks report the outcome to one server callback endpoint. Razorpay cancellations and
 * Paytm failures open a full-screen dialog whose dismissal clears the cached response and reloads
 * the history.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.RecyclerViewItemClickListener;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Adapters.RechargeHistoryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment.PaymentModeBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RechargeHistory.RechargeHistoryResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.RechargeHistory.RechargeInfoItem;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.PayuPaymentPojo.Payment;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.ExternalWalletListener;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the listener for Razorpay results and external-wallet selection, the
 * payment-mode bottom sheet and the Paytm transaction callbacks. So every gateway outcome arrives
 * as a method on this instance and works from the same payment fields set when the order was
 * created.
 */
public class RechargeHistoryActivity extends BaseActivity implements PaymentResultWithDataListener, ExternalWalletListener, PaymentModeBottomSheetFragment.paymentModeSelected, PaytmPaymentTransactionCallback {
    private static final String TAG = "RechargeHistoryActivity";
    /**
     * Maps a year to a map from month number (1 to 12, taken from characters 5 and 6 of
     * recharge_date) to that month's recharges, newest first. organizeMeterRechargeHistory fills
     * it, and the tab and arrow handlers read it; put replaces a year's entry when the history is
     * grouped again.
     */
    Map<Integer, Map<Integer, List<RechargeInfoItem>>> outerMap = new HashMap<>();
    /**
     * The one list instance the adapter is built on. Every handler clears and refills this same
     * object and then calls notifyDataSetChanged, so assigning a new list here would leave the
     * adapter showing the old one.
     */
    List<RechargeInfoItem> mListOfRechargesForSelected_year_month = new ArrayList<>();
    /**
     * Month names from R.array.month_list, where index i must hold month i+1:
     * organizeMeterRechargeHistory looks up month number minus one, and indexOfMonth returns the
     * index plus one.
     */
    private String[] Months_Name;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Copies of the label sets reversed to oldest first, so the last index is the newest year or
     * month and the left arrow walks toward index 0 for older entries.
     */
    List<Integer> list_year;
    List<String> list_month;
    @BindView(R.id.tvYear)
    CustomAppTextViewMedium tvYear;
    @BindView(R.id.tvText)
    CustomAppTextViewMedium tvText;
    @BindView(R.id.tvMonth)
    CustomAppTextViewMedium tvMonth;
    /**
     * Created once by RechargeHistoryAdapterMethod on the first display; later updates only notify
     * it, because it keeps a reference to mListOfRechargesForSelected_year_month.
     */
    RechargeHistoryAdapter adapter;
    @BindView(R.id.rv_recharge_history)
    RecyclerView mRechargeHistoryView;
    @BindView(R.id.ll_no_recharge_history)
    LinearLayout mNoRechargeHistory;
    private APIService mAPIService;
    private String meterSerialNo = "", meterName = "", meterProject = "";
    private Context context;
    @BindView(R.id.llRechargeHistory)
    LinearLayout llRechargeHistory;
    /**
     * Sent as PAYMENT_STATUS by notifyServerAboutPaytmPaymentStatus when no Paytm response bundle
     * exists, which is the case after each Paytm error callback, since each of them clears the
     * bundle.
     */
    private final String Paytm_Payment_Status = "Cancelled";

    /**
     * Cached server response. onResume fetches only while it is null, so code that must force a
     * reload sets it to null first, as the payment callbacks and the failure dialog do.
     */
    private RechargeHistoryResponse rechargeHistoryResponse;
    /**
     * These sets are fields and are cleared and refilled each time the history is grouped, so
     * their labels always run newest first.
     */
    private final LinkedHashSet<Integer> Years_Recharge_History = new LinkedHashSet<>();
    /**
     * Each label is the month name, a space and the year; inflateValuesForMonthAndYear splits on
     * that space, taking the text before it as the month name and the text after it as the
     * outerMap year key.
     */
    private final LinkedHashSet<String> Months_Recharge_History = new LinkedHashSet<>();
    /**
     * Index into list_month or list_year of the entry shown in tvText; both are reset to the
     * newest entry each time a tab is chosen.
     */
    int list_month_position=0,list_year_position=0;
    /**
     * Last Paytm response bundle. Null makes the server report use the fallback status, order id
     * and reason instead of copying response keys. invokePaytmGateway and the Paytm error
     * callbacks clear it; onTransactionResponse and onTransactionCancel set it.
     */
    private Bundle PaytmPaymentRespBundle;
    /**
     * Paytm ORDER_ID from the initiation response, sent as ORDERID in the fallback report when no
     * response bundle is available.
     */
    private String PaytmOrderID;
    /**
     * Only one failure dialog is kept: PaymentFailedView dismisses the previous one before
     * replacing it, and a successful order request in notifyConsumerInitiatingPayment dismisses it
     * too.
     */
    private Dialog ErrorDialog;
    /**
     * Rows whose paid amount is below this are refused with a toast before any request. onCreate
     * overwrites it whenever extras exist, and Bundle.getInt gives 0 when the key is missing.
     */
    private int mMinimumRechargeAmount = 100;

    private int alertFlag;
    private String Payment_Gateway = "", is_real_estate="false",is_online_payment_allowed = "false";
    /**
     * payment_gateway_order_id holds the Razorpay order id, or for Paytm the TXNID of the
     * response; gp_order_id is the order id the server returns as gp_order_id, or the Paytm
     * ORDER_ID; razorpay_key_id comes from the order response; Paytm_Reason_Of_Failure is written
     * by the Paytm error callbacks.
     */
    private String payment_gateway_order_id = "", gp_order_id = "", razorpay_key_id = "", Paytm_Reason_Of_Failure = "";
    /**
     * Amount being paid, taken from the clicked row's paid amount; reused by the minimum check,
     * the failure dialog, the support message and the status screen extras.
     */
    private double RechargeAmount = 0;
    PaymentModeBottomSheetFragment bottomSheetFragment;
    /**
     * Empty means no mode was chosen. OnPaymentModeSelected fills it, and it is sent as the
     * Razorpay prefill method and, when the recommended recharge's gateway is paytm, as
     * payment_mode.
     */
    private String payment_method = "";
    /**
     * Holds the parsed response of the "payu" order request when its status is 0.
     */
    private Payment mPayment;

    /**
     * Returns a new TreeMap with the same entries and keys in descending order, leaving the input
     * map unchanged. With month keys 3, 7 and 11 iteration yields 11, 7, 3, which is how a year
     * view lists its latest month first. Keys must be non-null, because the comparator calls
     * compareTo on them.
     */
    public static <K extends Comparable, V> Map<K, V> sortByKeysInReverseOrder(Map<K, V> map) {
        Map<K, V> reverseOrderedMap = new TreeMap<>((o1, o2) -> {
            return o2.compareTo(o1);
        });

        reverseOrderedMap.putAll(map);

        return reverseOrderedMap;
    }

    /**
     * Copies the set into a new ArrayList in the set's iteration order, which for the
     * LinkedHashSet label sets is insertion order; reversing the copy leaves the set untouched.
     */
    public static <T> List<T> convertSetToList(Set<T> set)
    {

        // create a list from the set
        List<T> list = new ArrayList<T>(set);

        // return the list
        return list;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        ButterKnife.bind(this);
        // Extras carry the meter identity, the gateway and the minimum amount. Without extras the
        // string fields keep their empty defaults; with extras, a missing key yields null from
        // getString. is_real_estate and is_online_payment_allowed are read from the intent
        // directly.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            meterSerialNo = bundle.getString("MeterSerialNumber");
            meterName = bundle.getString("MeterName");
            meterProject = bundle.getString("MeterProject");
            mMinimumRechargeAmount = bundle.getInt("MinimumRechargeAmount");
            Payment_Gateway =bundle.getString("Payment_Gateway");
            is_real_estate=getIntent().getStringExtra("is_real_estate");
            alertFlag = bundle.getInt("alert_flag");
            is_online_payment_allowed=getIntent().getStringExtra("is_online_payment_allowed");

        }
        Log.d(TAG, "meter serial No. :" + meterSerialNo);
        // getSupportActionBar returns null when the theme has no action bar; the catch lets the
        // screen open without a title in that case.
        try {
            getSupportActionBar().setTitle("Recharge History");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        context = RechargeHistoryActivity.this;
        mRechargeHistoryView.setLayoutManager(new LinearLayoutManager(context));
        // Must be loaded before any grouping, because organizeMeterRechargeHistory and
        // indexOfMonth both index into it.
        Months_Name=getResources().getStringArray(R.array.month_list);

    }

    /**
     * A server fetch happens only on the first resume, or on one after the cached response was
     * cleared. With a non-empty cached response, initView re-wires the Month and Year tabs without
     * reloading; a cached response with no items changes nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The screen event is logged with true here and with false in onPause, onStop and
        // onDestroy, so one exit from the screen can log the false event more than once.
        UtilFunctions.EventLogging(RechargeHistoryActivity.this, getResources().getString(R.string.Recharge_History_Activity), null, true);
        if (rechargeHistoryResponse != null && rechargeHistoryResponse.getRechargeInfo() != null && rechargeHistoryResponse.getRechargeInfo().size()>0) {
            initView();
        } else if (rechargeHistoryResponse == null)
            fetchMeterRechargeHistory();
    }
    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(RechargeHistoryActivity.this, getResources().getString(R.string.Recharge_History_Activity), null, false);
    }
    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(RechargeHistoryActivity.this, getResources().getString(R.string.Recharge_History_Activity), null, false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(RechargeHistoryActivity.this, getResources().getString(R.string.Recharge_History_Activity), null, false);
    }
    /**
     * Every menu item is reported as handled, but only the home arrow acts, by finishing the
     * activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Shows the list area and wires the two tab buttons, but draws no rows. Rows come from
     * organizeMeterRechargeHistory, which fetchMeterRechargeHistory calls right after this, and
     * the tabs rely on outerMap and the label sets it fills.
     */
    private void initView() {
        mNoRechargeHistory.setVisibility(View.GONE);
        mRechargeHistoryView.setVisibility(View.VISIBLE);
        llRechargeHistory.setVisibility(View.VISIBLE);
        // density converts dp to pixels, and adding 0.5 before the int cast rounds. With density
        // 2.0, the 15 dp padding becomes 30.5 and is cast to 30 px, and 5 dp becomes 10 px.
        final float scale = getResources().getDisplayMetrics().density;

        // Highlights Month and greys Year, then shows the newest month; argument 0 selects month
        // mode in inflateValuesForMonthAndYear.
        tvMonth.setOnClickListener(v -> {
            tvMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_blue_filled));
            tvMonth.setTextColor(getResources().getColor(R.color.white));
            tvMonth.setPadding((int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f),
                    (int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f));
            tvYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_gray));
            tvYear.setTextColor(getResources().getColor(R.color.grey_tint));
            tvYear.setPadding((int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f),
                    (int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f));

            inflateValuesForMonthAndYear(0);
        });

        // Mirror of the Month tab: highlights Year and shows every recharge of the newest year,
        // using mode 1.
        tvYear.setOnClickListener(v -> {
            tvYear.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_blue_filled));
            tvYear.setTextColor(getResources().getColor(R.color.white));
            tvYear.setPadding((int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f),
                    (int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f));
            tvMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.rectangle_gray));
            tvMonth.setTextColor(getResources().getColor(R.color.grey_tint));
            tvMonth.setPadding((int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f),
                    (int) (15 * scale + 0.5f),
                    (int) (5 * scale + 0.5f));

            inflateValuesForMonthAndYear(1);
        });
    }
    /**
     * Builds the adapter over the shared list, the meter details, the gateway, the minimum amount
     * and the two flags. Both row events index that same list by position, so a position is only
     * meaningful while the list matches what the adapter shows.
     */
    private void RechargeHistoryAdapterMethod(){
        System.out.println("Datat Flow");
        System.out.println("***********************************************************************");
        System.out.println(mListOfRechargesForSelected_year_month.toString());
        System.out.println("************************************************************************");
        adapter = new RechargeHistoryAdapter(context, mListOfRechargesForSelected_year_month, meterProject, meterName, meterSerialNo, Payment_Gateway, mMinimumRechargeAmount,is_real_estate,is_online_payment_allowed,new RecyclerViewItemClickListener() {
            @Override
            public void RechargeHistoryChildLayoutClicked(View v, int position) {
                // Opens the receipt screen for the tapped row, passing its amounts, status, date,
                // transaction id, order id and payment mode together with the meter details.
                Intent i = new Intent(RechargeHistoryActivity.this, RechargeReceiptActivity.class);
                i.putExtra("RechargeAmount", mListOfRechargesForSelected_year_month.get(position).getRechargeAmount());
                i.putExtra("PaidAmount", mListOfRechargesForSelected_year_month.get(position).getPaidAmount());
                i.putExtra("RechargeStatus", mListOfRechargesForSelected_year_month.get(position).getStatus());
                i.putExtra("RechargeTime", mListOfRechargesForSelected_year_month.get(position).getRechargeDate());
                i.putExtra("MeterName", meterName);
                i.putExtra("MeterSerialNumber", meterSerialNo);
                i.putExtra("TransactionID", mListOfRechargesForSelected_year_month.get(position).getTransaction_id());
                i.putExtra("OrderID", mListOfRechargesForSelected_year_month.get(position).getGp_order_id());
                i.putExtra("ModeOfPayment", mListOfRechargesForSelected_year_month.get(position).getPayment_mode());
                i.putExtra("MeterProject", meterProject);
                startActivity(i);
            }

            @Override
            public void RechargeHistoryChildLayoutButtonClicked(View v, final int position) {
                // A repeat payment uses the row's paid amount, not its recharge amount.
                RechargeAmount = mListOfRechargesForSelected_year_month.get(position).getPaidAmount();
                // When a recommended recharge offers payment modes, razorpay and paytm first show
                // the bottom sheet, answered in OnPaymentModeSelected, and payu goes to its own
                // request; any other gateway does nothing here. Without modes, payu still uses its
                // own request, and every other gateway sends the order request directly after the
                // minimum check.
                if (SmartMeter.getInstance().getmRecommendedRecharge() != null
                        && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode() != null
                        && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() > 0) {
                    if (Payment_Gateway.equalsIgnoreCase("razorpay")) {
                        payment_method = "";
                        bottomSheetFragment = new PaymentModeBottomSheetFragment();
                        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                    }else if (Payment_Gateway.equalsIgnoreCase("paytm")) {
                        payment_method = "";
                        bottomSheetFragment = new PaymentModeBottomSheetFragment();
                        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                    }else if(Payment_Gateway.equalsIgnoreCase("payu"))
                        notifyConsumerInitiatingPayuPayment();
                } else if (Payment_Gateway.equalsIgnoreCase("payu"))
                    notifyConsumerInitiatingPayuPayment();
                else {
                    // Clearing payment_method means the Razorpay prefill sends an empty method, so
                    // a mode chosen in an earlier attempt is not reused.
                    payment_method = "";
                    if (RechargeAmount >= mMinimumRechargeAmount) {
                        notifyConsumerInitiatingPayment(RechargeAmount);
                    } else {
                        Toast.makeText(RechargeHistoryActivity.this, "Minimum Recharge Amount : Rs."+mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mRechargeHistoryView.setAdapter(adapter);
    }
    /**
     * Rebuilds list_month and list_year from the label sets, jumps to the newest entry and fills
     * the shared list for mode 0 (one month) or mode 1 (a whole year). It then binds the arrow
     * buttons again; their lambdas capture clicked, which is how tapping a tab switches what the
     * arrows do.
     */
    private void inflateValuesForMonthAndYear(final int clicked) {
        list_month=convertSetToList(Months_Recharge_History);
        list_year=convertSetToList(Years_Recharge_History);
        // The sets run newest first, so reversing puts the newest last. With labels inserted as C,
        // B, A (C newest), the list becomes A, B, C, and the start position 2 shows C.
        Collections.reverse(list_month);
        Collections.reverse(list_year);
        System.out.println("******************************************");
        System.out.println(list_month);
        System.out.println(list_year);
        System.out.println("*****************************************");
        // Both positions are reset on every call, so switching tabs restarts at the newest month
        // or year rather than keeping the previous place.
        list_month_position=list_month.size()-1;
        list_year_position = list_year.size()-1;
        if (clicked == 0) {
            tvText.setText(list_month.get(list_month_position));
            mListOfRechargesForSelected_year_month.clear();
            System.out.println("Year : "+Integer.parseInt(tvText.getText().toString().split(" ")[1]));
            System.out.println("Month Index : "+indexOfMonth(tvText.getText().toString().split(" ")[0]));
            // The year part of the label keys outerMap, and indexOfMonth turns the name part back
            // into the 1-based month key of the inner map.
            mListOfRechargesForSelected_year_month.addAll(outerMap.get(Integer.parseInt(tvText.getText().toString().split(" ")[1])).get(indexOfMonth(tvText.getText().toString().split(" ")[0])));
        }
        else if (clicked == 1) {
            tvText.setText(String.valueOf(list_year.get(list_year_position)));
            mListOfRechargesForSelected_year_month.clear();
            Map<Integer, List<RechargeInfoItem>> months = new HashMap<>();
            // The year's months are visited through sortByKeysInReverseOrder, so the list runs
            // from the latest month to the earliest, and each month's items are already newest
            // first.
            for(Map.Entry<Integer, List<RechargeInfoItem>> entry : sortByKeysInReverseOrder(outerMap.get(Integer.parseInt(tvText.getText().toString()))).entrySet())
                mListOfRechargesForSelected_year_month.addAll(entry.getValue());
        }

        // Left moves to an older entry by lowering the position; at index 0 a toast says there is
        // nothing older.
        iv_left.setOnClickListener(v->{
            if (clicked == 0) {
                if(list_month_position==0)
                    Toast.makeText(RechargeHistoryActivity.this,"No more Months", Toast.LENGTH_SHORT).show();
                else {
                    list_month_position--;
                    tvText.setText(list_month.get(list_month_position));
                    mListOfRechargesForSelected_year_month.clear();
                    System.out.println("Left Button Clicked");
                    mListOfRechargesForSelected_year_month.addAll(outerMap.get(Integer.parseInt(tvText.getText().toString().split(" ")[1])).get(indexOfMonth(tvText.getText().toString().split(" ")[0])));
                    if (adapter == null)
                        RechargeHistoryAdapterMethod();
                    else
                        adapter.notifyDataSetChanged();
                    System.out.println("Month List Size : "+mListOfRechargesForSelected_year_month.size());
                }
            } else if(clicked == 1) {
                // In year mode, one step left moves to the previous year and rebuilds the list
                // from every month of that year, latest month first.
                if(list_year_position==0)
                    Toast.makeText(RechargeHistoryActivity.this,"No more Years", Toast.LENGTH_SHORT).show();
                else {
                    list_year_position--;
                    tvText.setText(String.valueOf(list_year.get(list_year_position)));
                    mListOfRechargesForSelected_year_month.clear();
                    Map<Integer, List<RechargeInfoItem>> months = new HashMap<>();
                    for(Map.Entry<Integer, List<RechargeInfoItem>> entry : sortByKeysInReverseOrder(outerMap.get(Integer.parseInt(tvText.getText().toString()))).entrySet())
                        mListOfRechargesForSelected_year_month.addAll(entry.getValue());
                    if (adapter == null)
                        RechargeHistoryAdapterMethod();
                    else
                        adapter.notifyDataSetChanged();
                    System.out.println("Month List Size : "+mListOfRechargesForSelected_year_month.size());

                }
            }
        });

        // Right moves toward newer entries; at the last index, which holds the newest, a toast
        // says there is nothing newer.
        iv_right.setOnClickListener(v->{
            if (clicked == 0) {
                if(list_month_position == (list_month.size()-1)){
                    Toast.makeText(RechargeHistoryActivity.this,"No more Months", Toast.LENGTH_SHORT).show();
                }else {
                    list_month_position++;
                    tvText.setText(list_month.get(list_month_position));
                    mListOfRechargesForSelected_year_month.clear();
                    mListOfRechargesForSelected_year_month.addAll(outerMap.get(Integer.parseInt(tvText.getText().toString().split(" ")[1])).get(indexOfMonth(tvText.getText().toString().split(" ")[0])));
                    if (adapter == null)
                        RechargeHistoryAdapterMethod();
                    else
                        adapter.notifyDataSetChanged();
                }
            } else if(clicked == 1) {
                if(list_year_position == (list_year.size()-1)){
                    Toast.makeText(RechargeHistoryActivity.this,"No more Years", Toast.LENGTH_SHORT).show();
                }else {
                    list_year_position++;
                    tvText.setText(String.valueOf(list_year.get(list_year_position)));
                    mListOfRechargesForSelected_year_month.clear();
                    Map<Integer, List<RechargeInfoItem>> months = new HashMap<>();
                    for(Map.Entry<Integer, List<RechargeInfoItem>> entry : sortByKeysInReverseOrder(outerMap.get(Integer.parseInt(tvText.getText().toString()))).entrySet())
                        mListOfRechargesForSelected_year_month.addAll(entry.getValue());
                    if (adapter == null)
                        RechargeHistoryAdapterMethod();
                    else
                        adapter.notifyDataSetChanged();
                }
            }
        });

        System.out.println("Size of List : "+ mListOfRechargesForSelected_year_month.size());
        // Shows the initial selection; the first call creates the adapter over the shared list,
        // and later calls only notify it.
        if (adapter == null)
            RechargeHistoryAdapterMethod();
        else
            adapter.notifyDataSetChanged();
    }

    /**
     * Case-insensitive search of Months_Name that returns the 1-based month number matching the
     * month keys in outerMap; the name at index 3 returns 4. A name that is not found returns -1.
     */
    public int indexOfMonth(String month){
        System.out.println("Month Passed : "+month);
        for(int i=0;i<Months_Name.length;i++){
            if(Months_Name[i].equalsIgnoreCase(month))
                return i+1;
        }
        return -1;
    }
    // ---------------- Callback is getting from PaymentModeBottomSheetFragment ---------------.
    @Override
    public void OnPaymentModeSelected(String mode) {
        // The chosen mode is kept for the order request, the sheet is closed, and the payment
        // starts only if RechargeAmount reaches the minimum; otherwise a toast shows the minimum.
        payment_method = mode;
        bottomSheetFragment.dismiss();
        if (RechargeAmount >= mMinimumRechargeAmount) {
            notifyConsumerInitiatingPayment(RechargeAmount);
        } else {
            Toast.makeText(RechargeHistoryActivity.this, "Minimum Recharge Amount : Rs."+mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * On Razorpay success, logs a Success event for the meter and reports the payment id,
     * signature and order id from PaymentData. On status 0 the server response then opens the
     * status screen.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        Map<String, String> properties = new HashMap<>();
        properties.put("Transaction Status", "Success");
        properties.put("Meter Serial Number", meterSerialNo);
        properties.put("Meter Name", meterName);
        UtilFunctions.EventLogging(RechargeHistoryActivity.this, "Recharge_Meter_Activity", properties, false);
        notifyConsumerPaymentIsSuccessfullOrFailure(paymentData.getPaymentId(), paymentData.getSignature(), paymentData.getOrderId(), "Success", "");
    }

    /**
     * Razorpay failure codes 2, 3, 0 and 6 each get a reason and a toast; any other code reports
     * an empty reason. The failure is sent with the order id saved in payment_gateway_order_id,
     * not the one in PaymentData.
     */
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        String reason = "";
        if (code == 2) {
            reason = "Network Error";
            Toast.makeText(RechargeHistoryActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
        } else if (code == 3) {
            reason = "Invalid Option";
            Toast.makeText(RechargeHistoryActivity.this, "Invalid Option", Toast.LENGTH_SHORT).show();
        } else if (code == 0) {
            reason = "Payment Cancelled";
            Toast.makeText(RechargeHistoryActivity.this, "Payment Cancelled", Toast.LENGTH_SHORT).show();
        } else if (code == 6) {
            reason = "TLS Error";
            Toast.makeText(RechargeHistoryActivity.this, "TLS Error", Toast.LENGTH_SHORT).show();
        }

        Map<String, String> properties = new HashMap<>();
        properties.put("Transaction Status", "Failed");
        properties.put("Meter Serial Number", meterSerialNo);
        properties.put("Meter Name", meterName);
        properties.put("Reason", reason);
        UtilFunctions.EventLogging(RechargeHistoryActivity.this, "Recharge_Meter_Activity", properties, false);
        notifyConsumerPaymentIsSuccessfullOrFailure(paymentData.getPaymentId(), paymentData.getSignature(), payment_gateway_order_id, "Failure", reason);
        // Only a cancellation opens the failure dialog here; other errors are reported without it.
        if(reason.equalsIgnoreCase("Payment Cancelled"))
            PaymentFailedView();
    }
    /**
     * Builds a full-screen failure dialog showing the order id, the current date and time from
     * SmartMeter, the meter name, the amount and, when known, the gateway transaction id, with
     * retry and help actions.
     */
    private void PaymentFailedView() {
        View dialogView = getLayoutInflater().inflate(R.layout.payment_failure_dialog_layout, null);
        // If the old dialog is still showing, dismissing it runs its dismiss listener, which
        // clears the cache and reloads the history.
        if (ErrorDialog != null)
            ErrorDialog.dismiss();
        ErrorDialog = new Dialog(RechargeHistoryActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        ErrorDialog.setContentView(dialogView);
        ImageView ivBackIcon = dialogView.findViewById(R.id.ivBackIcon);
        // Back closes the dialog, clears the cached response and fetches the history again, so the
        // list shows what the server now holds.
        ivBackIcon.setOnClickListener(v -> {
            ErrorDialog.dismiss();
            rechargeHistoryResponse = null;
            fetchMeterRechargeHistory();
        });
        LottieAnimationView lavFail = dialogView.findViewById(R.id.lavFail);
        lavFail.setAnimation("recharge_failed.json");

        CustomAppTextViewRegular tvOrderID = dialogView.findViewById(R.id.tvOrderID);
        tvOrderID.setText("Order ID : " + gp_order_id);

        CustomAppTextViewRegular tvDateAndTime = dialogView.findViewById(R.id.tvDateAndTime);
        tvDateAndTime.setText(SmartMeter.getInstance().getCustomDateTime());

        CustomAppTextViewRegular tvMeterName = dialogView.findViewById(R.id.tvMeterName);
        tvMeterName.setText("Meter Name : " + meterName);

        CustomAppTextViewMedium tvRechargeAmount = dialogView.findViewById(R.id.tvRechargeAmount);
        tvRechargeAmount.setText("₹" + RechargeAmount);

        Button btRetry = dialogView.findViewById(R.id.btRetry);
        // Retry makes the same choice as the row button, except that it has no payu branch: the
        // bottom sheet when payment modes exist, otherwise a direct order request after the
        // minimum check. A successful order request dismisses this dialog.
        btRetry.setOnClickListener(v -> {
            if (SmartMeter.getInstance().getmRecommendedRecharge() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_mode().size() > 0) {
                payment_method = "";
                bottomSheetFragment = new PaymentModeBottomSheetFragment();
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            } else {
                payment_method = "";
                if (RechargeAmount >= mMinimumRechargeAmount) {
                    notifyConsumerInitiatingPayment(RechargeAmount);
                } else {
                    Toast.makeText(RechargeHistoryActivity.this, "Minimum Recharge Amount : Rs."+mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();
                }
            }
        });

        CustomAppTextViewRegular tvNeedHelp = dialogView.findViewById(R.id.tvNeedHelp);
        // Help asks whether to send a prefilled support message. Either answer sets Freshchat user
        // properties and opens the conversations filtered by the "overall_support" tag.
        tvNeedHelp.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(RechargeHistoryActivity.this, R.style.CustomDialogTheme)
                    .setTitle("Payment Related Issue ?")
                    .setMessage("Would you like to automatically raise payment complaint for" + System.getProperty("line.separator") + "Transaction ID : " + payment_gateway_order_id)
                    .setCancelable(true)
                    .setPositiveButton("Yes", (dialog1, which) -> {
                        // Yes sends the transaction id, meter serial number, order id, a Cancelled
                        // status and the amount as one message, with lines joined by the platform
                        // line separator, and also adds the amount to the user properties.
                        String message = "I have trouble related to" + System.getProperty("line.separator") + "Transaction ID : " + payment_gateway_order_id + System.getProperty("line.separator") + " Meter Serial Number : " + meterSerialNo + System.getProperty("line.separator") + "Order ID : " + gp_order_id + System.getProperty("line.separator") + "Recharge Status : Cancelled" + System.getProperty("line.separator") + "Recharge Amount : " + RechargeAmount;
                        Freshchat.sendMessage(RechargeHistoryActivity.this, new FreshchatMessage().setTag("overall_support").setMessage(message));
                        Map<String, String> userProperties = new HashMap<>();
                        userProperties.put("Consumer_Meter_SerialNumber", meterSerialNo);
                        userProperties.put("Consumer_Project", meterProject);
                        userProperties.put("Transaction_ID", payment_gateway_order_id);
                        userProperties.put("Order_ID", gp_order_id);
                        userProperties.put("Recharge_Amount", String.valueOf(RechargeAmount));
                        try {
                            Freshchat.getInstance(getApplicationContext()).setUserProperties(userProperties);
                        } catch (MethodNotAllowedException e) {
                            e.printStackTrace();
                        }
                        List<String> tags = new ArrayList<>();
                        tags.add("overall_support");
                        Freshchat.showConversations(RechargeHistoryActivity.this, new ConversationOptions().filterByTags(tags, "Support"));
                    })
                    .setNegativeButton("No", (dialog12, which) -> {
                        // No sends no message and no amount property, but still sets the
                        // identifying properties and opens the support conversations.
                        Map<String, String> userProperties = new HashMap<>();
                        userProperties.put("Consumer_Meter_SerialNumber", meterSerialNo);
                        userProperties.put("Consumer_Project", meterProject);
                        userProperties.put("Transaction_ID", payment_gateway_order_id);
                        userProperties.put("Order_ID", gp_order_id);
                        try {
                            Freshchat.getInstance(getApplicationContext()).setUserProperties(userProperties);
                        } catch (MethodNotAllowedException e) {
                            e.printStackTrace();
                        }
                        List<String> tags = new ArrayList<>();
                        tags.add("overall_support");
                        Freshchat.showConversations(RechargeHistoryActivity.this, new ConversationOptions().filterByTags(tags, "Support"));
                    })
                    .show();
            // The message and title views are looked up in the dialog window after show(), when
            // its layout is in place; the two asset fonts and sizes are then applied to them.
            TextView messageText = dialog.getWindow().findViewById(android.R.id.message);
            Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Regular.ttf");
            messageText.setTypeface(customTypeface);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            // Customize dialog title font
            int titleId = androidx.appcompat.R.id.alertTitle; // get the title id
            TextView dialogTitle = dialog.getWindow().findViewById(titleId); // get the title TextView

            Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/GT-Walsheim-Medium.ttf");
            dialogTitle.setTypeface(titleTypeface);
            dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        });

        CustomAppTextViewRegular tvTransactionID = dialogView.findViewById(R.id.tvTransactionID);
        // A missing or empty id, or the literal text "null", hides the row; INVISIBLE keeps its
        // space in the layout.
        if (payment_gateway_order_id == null || payment_gateway_order_id.equalsIgnoreCase("") || payment_gateway_order_id.equalsIgnoreCase("null")) {
            tvTransactionID.setVisibility(View.INVISIBLE);
        } else {
            tvTransactionID.setText("Transaction ID : " + payment_gateway_order_id);
        }

        // Any dismissal clears the cache and reloads the history, including the dismiss done by
        // notifyConsumerInitiatingPayment after a successful retry request.
        ErrorDialog.setOnDismissListener(d->{
            rechargeHistoryResponse = null;
            fetchMeterRechargeHistory();
        });
        ErrorDialog.show();
    }

    /**
     * Opens Razorpay Checkout for the order the server created. It uses the key id from the same
     * response, so it must run after notifyConsumerInitiatingPayment has stored razorpay_key_id.
     */
    private void redirectToPaymentGateway(String razorPay_order_id) {
        final Checkout co = new Checkout();
        co.setKeyID(razorpay_key_id);
        try {
            // Object for RazorPay Order
            JSONObject options = new JSONObject();
            options.put("order_id", razorPay_order_id);
            options.put("name", "Dorsatro");
            // A null or blank stored email is sent as an empty string; the mobile number is sent
            // as stored.
            String email = "";
            if (SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase(""))
                email = SmartMeter.getInstance().getConsumerEmailAddress();
            // Object for Prefilled details
            JSONObject preFill = new JSONObject();
            preFill.put("email", email);
            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            // Sends the mode chosen in the bottom sheet, or an empty string when none was chosen.
            preFill.put("method", payment_method);

            options.put("prefill", preFill);

            // Object for Theme details
            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);
            // Any exception while building the options or opening Checkout is only logged, so the
            // consumer stays on this screen with no payment started.
            co.open(RechargeHistoryActivity.this, options);
        } catch (Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }
    /**
     * Starts a Paytm transaction from the server's order response. The previous response bundle
     * and transaction id are cleared first, so a later report cannot mix in values from an earlier
     * attempt.
     */
    private void invokePaytmGateway(JSONObject paytm_data) {
        PaytmPaymentRespBundle = null;
        payment_gateway_order_id="";
        PaytmPGService Service = null;
        PaytmOrder paytmOrder;
        // PAYTM_STAGING "true" selects the staging service and "false" selects production; a
        // missing key also selects production.
        if (paytm_data.has("PAYTM_STAGING")) {
            try {
                String paytm_staging = (String) paytm_data.get("PAYTM_STAGING");
                if (paytm_staging.equalsIgnoreCase("true")) {
                    Service = PaytmPGService.getStagingService(null);
                } else if (paytm_staging.equalsIgnoreCase("false")) {
                    Service = PaytmPGService.getProductionService();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else Service = PaytmPGService.getProductionService();


        // Required keys are copied as strings. A missing one throws JSONException, which is
        // caught, so the keys after it are not copied and the order is still started with the
        // partial map.
        HashMap<String, String> paramMap = new HashMap<>();
        try {
            paramMap.put("MID", (String) paytm_data.get("MID"));
            paramMap.put("ORDER_ID", (String) paytm_data.get("ORDER_ID"));
            paramMap.put("CUST_ID", (String) paytm_data.get("CUST_ID"));
            paramMap.put("CHANNEL_ID", (String) paytm_data.get("CHANNEL_ID"));
            paramMap.put("TXN_AMOUNT", (String) paytm_data.get("TXN_AMOUNT"));
            paramMap.put("WEBSITE", (String) paytm_data.get("WEBSITE"));
            paramMap.put("CALLBACK_URL", (String) paytm_data.get("CALLBACK_URL"));
            paramMap.put("CHECKSUMHASH", (String) paytm_data.get("CHECKSUMHASH"));
            paramMap.put("INDUSTRY_TYPE_ID", (String) paytm_data.get("INDUSTRY_TYPE_ID"));
            paramMap.put("MOBILE_NO", (String) paytm_data.get("MOBILE_NO"));
            paramMap.put("EMAIL", (String) paytm_data.get("EMAIL"));
            // The three optional keys are forwarded only when the server sent them.
            if (paytm_data.has("PAYMENT_MODE_ONLY")) {
                paramMap.put("PAYMENT_MODE_ONLY", (String) paytm_data.get("PAYMENT_MODE_ONLY"));
            }
            if (paytm_data.has("AUTH_MODE")) {
                paramMap.put("AUTH_MODE", (String) paytm_data.get("AUTH_MODE"));
            }
            if (paytm_data.has("PAYMENT_TYPE_ID")) {
                paramMap.put("PAYMENT_TYPE_ID", (String) paytm_data.get("PAYMENT_TYPE_ID"));
            }

            // The order id becomes both gp_order_id, shown in the failure dialog and passed to the
            // status screen, and PaytmOrderID, used by the fallback report.
            gp_order_id = PaytmOrderID = (String) paytm_data.get("ORDER_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paytmOrder = new PaytmOrder(paramMap);
        Service.initialize(paytmOrder, null);
        // The outcome arrives through this activity's PaytmPaymentTransactionCallback methods.
        Service.startPaymentTransaction(this, true, true, this);
    }
    @Override
    public void onTransactionResponse(Bundle inResponse) {
        System.out.println("*******************************************************");
        System.out.println("Paytm Response");
        System.out.println(inResponse.toString());
        System.out.println("*******************************************************");
        // The bundle is kept so notifyServerAboutPaytmPaymentStatus copies its fields, and TXNID
        // becomes the transaction id shown in the dialogs and passed to the status screen.
        PaytmPaymentRespBundle = inResponse;
        payment_gateway_order_id = (String) inResponse.get("TXNID");
        String status = inResponse.getString("STATUS");
        // TXN_FAILURE sends the report and opens the failure dialog at once; TXN_SUCCESS only
        // sends the report, and its response opens the status screen; PENDING does nothing.
        if(status.equalsIgnoreCase("TXN_FAILURE")){
            notifyServerAboutPaytmPaymentStatus("FAILURE");
            PaymentFailedView();
        }else if(status.equalsIgnoreCase("TXN_SUCCESS"))
            notifyServerAboutPaytmPaymentStatus("SUCCESS");
        else if(status.equalsIgnoreCase("PENDING")){

        }
    }
    //Called whenever there is no network available or net is slow
    @Override
    public void networkNotAvailable() {
        // Each Paytm error callback shows its message, records it as the failure reason and clears
        // the response bundle, so the report sends PAYMENT_STATUS, ORDERID and FAILURE_REASON
        // instead of response fields.
        Toast.makeText(RechargeHistoryActivity.this, "Network error", Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = "Network error";
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
    }

    //Called whenever there any error in inititaing the transaction
    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        Toast.makeText(RechargeHistoryActivity.this, inErrorMessage, Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = inErrorMessage;
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
    }

    @Override
    public void someUIErrorOccurred(String error) {
        Toast.makeText(RechargeHistoryActivity.this, error, Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = error;
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
    }
    //called when some error occured during UI loading
    @Override
    public void onErrorLoadingWebPage(int errorCode, String error, String inFailingUrl) {
        Toast.makeText(RechargeHistoryActivity.this, error, Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = error;
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
    }

    //Called when the back button is pressed
    @Override
    public void onBackPressedCancelTransaction() {
        // The back-press reason is fixed text, as in the network case.
        Toast.makeText(RechargeHistoryActivity.this, "Back Pressed", Toast.LENGTH_LONG).show();
        Paytm_Reason_Of_Failure = "Back Pressed";
        PaytmPaymentRespBundle = null;
        notifyServerAboutPaytmPaymentStatus("FAILURE");
    }

    /**
     * A cancel that carries a response bundle is handled like onTransactionResponse, after a toast
     * showing the message and the bundle.
     */
    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        Toast.makeText(RechargeHistoryActivity.this, inErrorMessage + inResponse.toString(), Toast.LENGTH_LONG).show();
        System.out.println("*******************************************************");
        System.out.println("Paytm Response on Transaction canceled");
        System.out.println(inResponse.toString());
        System.out.println("*******************************************************");
        PaytmPaymentRespBundle = inResponse;
        payment_gateway_order_id = (String) inResponse.get("TXNID");
        String status = inResponse.getString("STATUS");
        if(status.equalsIgnoreCase("TXN_FAILURE")){
            notifyServerAboutPaytmPaymentStatus("FAILURE");
            PaymentFailedView();
        }else if(status.equalsIgnoreCase("TXN_SUCCESS"))
            notifyServerAboutPaytmPaymentStatus("SUCCESS");
        else if(status.equalsIgnoreCase("PENDING")){

        }
    }

    /**
     * Loads the history for the meter. The body is written to JSON text with Gson and parsed again
     * as a JSONObject to read status: 0 caches the parsed response, 1 shows a fixed message, and
     * other values show the number. A non-success HTTP code goes to the inherited showAlert.
     */
    private void fetchMeterRechargeHistory() {
        // Without network only a toast appears and rechargeHistoryResponse stays null, so the next
        // onResume tries again.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", context);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_no", meterSerialNo);
            jsonObject.addProperty("Project", meterProject);
            jsonObject.addProperty("is_real_estate", is_real_estate);
            // Every request in this class sends the consumer access token with a "GP " prefix as
            // its first argument.
            mAPIService = ApiUtils.getAPIService();
            // Calling JSON
            Call<JsonElement> call = mAPIService.RechargeHistory("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // The loading dialog is hidden before the body is examined, whatever the
                    // outcome.
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject1 != null) {
                            try {
                                // getInt throws JSONException when status is missing; the catch
                                // leaves the screen as it was and the cache null.
                                int status = jsonObject1.getInt("status");
                                if (status == 0) {
                                    // The response is cached only for status 0, so any other
                                    // status leaves it null and the next resume fetches again.
                                    rechargeHistoryResponse = gson.fromJson(String.valueOf(jsonObject1), RechargeHistoryResponse.class);
                                    if(rechargeHistoryResponse.getRechargeInfo()!=null && rechargeHistoryResponse.getRechargeInfo().size()>0) {
                                        // initView wires the tabs and shows the list area;
                                        // organizeMeterRechargeHistory then fills the list with
                                        // the newest month.
                                        initView();
                                        organizeMeterRechargeHistory(rechargeHistoryResponse.getRechargeInfo());
                                    }else{
                                        // An empty history hides the list and the tabs and shows
                                        // the empty-state layout instead.
                                        mRechargeHistoryView.setVisibility(View.GONE);
                                        llRechargeHistory.setVisibility(View.GONE);
                                        mNoRechargeHistory.setVisibility(View.VISIBLE);
                                    }

                                } else if (status == 1) {
                                    Toast.makeText(context, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else Toast.makeText(context, " Status :" + status, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }

                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(RechargeHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeHistoryActivity.this.context, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(context, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sorts the recharges by recharge_date ascending, then walks them from newest to oldest,
     * setting year and month on each item and filling the label sets. It then groups that
     * newest-first list into outerMap and shows the newest month.
     */
    private void organizeMeterRechargeHistory(List<RechargeInfoItem> mListOfRecharges) {
        List<RechargeInfoItem> list = new ArrayList<>();
        List<RechargeInfoItem> dates = new ArrayList<>();

        // Sorting a copy keeps the response's own list in the order the server sent it.
        for (int i = 0; i < mListOfRecharges.size(); i++) {
            list.add(mListOfRecharges.get(i));
        }
        Collections.sort(list, new Comparator<Object>() {
            private static final String KEY_NAME = "recharge_date";

            @Override
            public int compare(Object object1, Object object2) {
                String rechargeDate = new String();
                String rechargeDate1 = new String();
                Date firstDate = new Date();
                Date secondDate = new Date();
                RechargeInfoItem rechargeInfoItem1 = (RechargeInfoItem) object1;
                RechargeInfoItem rechargeInfoItem2 = (RechargeInfoItem) object2;
                rechargeDate = rechargeInfoItem1.getRechargeDate();
                rechargeDate1 = rechargeInfoItem2.getRechargeDate();

                // Dates are parsed as yyyy-MM-dd HH:mm:ss. A value that fails to parse keeps the
                // new Date() it started with, so it compares as the current time.
                SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    firstDate = srcDf.parse(rechargeDate);
                    secondDate = srcDf.parse(rechargeDate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return firstDate.compareTo(secondDate);
            }
        });
        Set<Integer> years = new HashSet<>();
        Years_Recharge_History.clear();
        Months_Recharge_History.clear();
        // Walking the ascending list backwards yields newest first, which sets the insertion order
        // of the LinkedHashSets and the order of dates.
        for (int i = list.size() - 1; i >= 0; i--) {
            RechargeInfoItem item = list.get(i);
            // Year and month come from fixed character positions of recharge_date, not from the
            // parsed Date: characters 0 to 3 give the year, and 5 to 6 the month, so month text
            // "04" parses to 4.
            item.setYear(Integer.parseInt(item.getRechargeDate().substring(0, 4)));
            item.setMonth(Integer.parseInt(item.getRechargeDate().substring(5, 7)));
            years.add(Integer.parseInt(item.getRechargeDate().substring(0, 4)));
            Years_Recharge_History.add(Integer.parseInt(item.getRechargeDate().substring(0, 4)));
            // The month label uses Months_Name at month minus one, so month 4 uses index 3,
            // followed by a space and the year.
            Months_Recharge_History.add(Months_Name[Integer.parseInt(item.getRechargeDate().substring(5, 7))-1]+" "+Integer.parseInt(item.getRechargeDate().substring(0, 4)));
            dates.add(item);
            System.out.println("Date : " + item.getRechargeDate());
        }
        // Group the newest-first recharges by year, then by month
        int j = 0;
        // Because dates is sorted, each year and each month within it form one contiguous run, and
        // the inner loops consume a run until the year or month changes. For months 5, 5, 2 within
        // one year, the loop yields month 5 with two items and month 2 with one.
        while (j < dates.size()) {
            int currentYear = dates.get(j).getYear();
            Map<Integer, List<RechargeInfoItem>> months = new HashMap<>();
            while (j < dates.size() && dates.get(j).getYear() == currentYear) {
                int currentMonth = dates.get(j).getMonth();
                List<RechargeInfoItem> currentMonthList = new ArrayList<>();
                while (j < dates.size() && dates.get(j).getYear() == currentYear && dates.get(j).getMonth() == currentMonth) {
                    currentMonthList.add(dates.get(j));
                    j++;
                }
                months.put(currentMonth, currentMonthList);
            }
            // Each year is put once per grouping pass, replacing any entry left from an earlier
            // load.
            outerMap.put(currentYear, months);
        }
        // Every load ends in month mode on the newest month.
        inflateValuesForMonthAndYear(0);
    }
    // ---------------- Server Call for getting Payment Information for selected Recharge Amount from RecyclerView List ----------------.

    private void notifyConsumerInitiatingPayment(double amount) {
        // Asks the server to create an order for amount. On status 0 the response drives Razorpay
        // Checkout or the Paytm SDK, depending on Payment_Gateway.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initiating your payment", context);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_no", meterSerialNo);
            // The amount is sent as a number; from this screen it is the row's paid amount.
            jsonObject.addProperty("recharge_amount", amount);
            jsonObject.addProperty("payment_gateway", Payment_Gateway);
            // payment_mode is added only when the recommended recharge's own gateway is paytm.
            // When no recommended recharge is loaded, payment_mode is left out. Property name and
            // flat number are always sent, as empty strings when unknown.
            if(SmartMeter.getInstance().getmRecommendedRecharge() != null && SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway().equalsIgnoreCase("paytm")) {
                jsonObject.addProperty("payment_mode", payment_method);
            }
            // The dashboard object from SmartMeter must be loaded here, since its getters are
            // called without a null check on the object.
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name()!=null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name().equalsIgnoreCase("")) {
                jsonObject.addProperty("property_name",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getProperty_name());
            }else {
                jsonObject.addProperty("property_name","");
            }
            if(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number()!=null && !SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number().equalsIgnoreCase("")) {
                jsonObject.addProperty("flat_number",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getRoom_number());
            }else {
                jsonObject.addProperty("flat_number","");
            }

            mAPIService = ApiUtils.getAPIService();
            // Calling JSON
            Call<JsonElement> call = mAPIService.RechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject1 != null) {
                            try {
                                int status = jsonObject1.getInt("status");
                                if (status == 0) {
                                    // A successful order request closes any failure dialog, and
                                    // its dismiss listener then reloads the history.
                                    if (ErrorDialog != null)
                                        ErrorDialog.dismiss();
                                    // The order id, gp_order_id and key id are stored in fields
                                    // before Checkout opens, because the result callbacks and the
                                    // report request read them from there.
                                    if (Payment_Gateway.equalsIgnoreCase("razorpay")) {
                                        payment_gateway_order_id = jsonObject1.getString("razorpay_order_id");
                                        gp_order_id = jsonObject1.getString("gp_order_id");
                                        razorpay_key_id = jsonObject1.getString("razorpay_key_id");
                                        redirectToPaymentGateway(payment_gateway_order_id);
                                    } else if (Payment_Gateway.equalsIgnoreCase("paytm")) {
                                        // For Paytm, the whole response is the order data read by
                                        // invokePaytmGateway; any other gateway value starts
                                        // nothing after the dialog is closed.
                                        invokePaytmGateway(jsonObject1);
                                    }
                                } else if (status == 1) {
                                    Toast.makeText(context, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else Toast.makeText(context, " Status :" + status, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }

                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(RechargeHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeHistoryActivity.this.context, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(context, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------- Server Call for Payment Information ----------------.
    private void notifyConsumerPaymentIsSuccessfullOrFailure(String Razorpay_payment_id, String Razorpay_signature,
                                                             String RazorPay_OrderId, String RechargeStatus, String failureReason) {
        // Reports a Razorpay outcome to the recharge callback endpoint. On status 0 with Success
        // it opens the status screen and finishes this activity.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Intiating recharge on meter", RechargeHistoryActivity.this);
            // razorpay_payment_id , razorpay_signature , razorpay_order_id.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("razorpay_payment_id", Razorpay_payment_id);
            jsonObject.addProperty("razorpay_signature", Razorpay_signature);
            jsonObject.addProperty("razorpay_order_id", RazorPay_OrderId);
            jsonObject.addProperty("recharge_status", RechargeStatus);
            jsonObject.addProperty("reason_of_failure", failureReason);
            // gp_order_id comes from the field stored when the order was created.
            jsonObject.addProperty("gp_order_id",gp_order_id);
            mAPIService = ApiUtils.getAPIService();
            // Calling JSON
            Call<JsonElement> call = mAPIService.RechargeCallback("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject1 != null) {
                            try {
                                int status = jsonObject1.getInt("status");
                                // Cleared whenever the response has a readable status, so coming
                                // back to this screen reloads the history.
                                rechargeHistoryResponse = null;
                                if (status == 0) {
                                    // A failure report ends here; for a cancellation,
                                    // onPaymentError opens the dialog itself.
                                    if(RechargeStatus.equalsIgnoreCase("Success"))
                                    {
                                        Intent i=new Intent(RechargeHistoryActivity.this,RechargeStatusActivity.class);
                                        i.putExtra("meterName", meterName);
                                        i.putExtra("meterSerialNo", meterSerialNo);
                                        i.putExtra("meterProject", meterProject);
                                        i.putExtra("paymentStatus", "Success");
                                        i.putExtra("rechargeAmount", RechargeAmount);
                                        i.putExtra("gp_order_id", gp_order_id);
                                        i.putExtra("alert_flag",2);
                                        i.putExtra("payment_gateway_order_id", RazorPay_OrderId);
                                        startActivity(i);
                                        // Finishing removes this screen, so back from the status
                                        // screen skips it.
                                        finish();
                                    }
                                } else if (status == 1) {
                                    Toast.makeText(RechargeHistoryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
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
                        showAlert(RechargeHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeHistoryActivity.this.context, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(RechargeHistoryActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reports a Paytm outcome to the same callback endpoint as Razorpay, using upper-case Paytm
     * keys. With a response bundle its fields are copied; without one, only the status text, the
     * order id and the recorded reason are sent.
     */
    private void notifyServerAboutPaytmPaymentStatus(String RechargeStatus){
        if(SmartMeter.getInstance().isNetworkAvailable()){
            SmartMeter.getInstance().showDialog("Initiating recharge on meter",RechargeHistoryActivity.this);
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("SERIAL_NO",meterSerialNo);
            if(PaytmPaymentRespBundle!=null){
                jsonObject.addProperty("STATUS",(String)PaytmPaymentRespBundle.get("STATUS"));
                jsonObject.addProperty("CHECKSUMHASH",(String)PaytmPaymentRespBundle.get("CHECKSUMHASH"));
                jsonObject.addProperty("BANKNAME",(String)PaytmPaymentRespBundle.get("BANKNAME"));
                jsonObject.addProperty("ORDERID",(String)PaytmPaymentRespBundle.get("ORDERID"));
                jsonObject.addProperty("TXNAMOUNT",(String)PaytmPaymentRespBundle.get("TXNAMOUNT"));
                jsonObject.addProperty("TXNDATE",(String)PaytmPaymentRespBundle.get("TXNDATE"));
                jsonObject.addProperty("MID",(String)PaytmPaymentRespBundle.get("MID"));
                jsonObject.addProperty("TXNID",(String)PaytmPaymentRespBundle.get("TXNID"));
                jsonObject.addProperty("RESPCODE",(String)PaytmPaymentRespBundle.get("RESPCODE"));
                jsonObject.addProperty("PAYMENTMODE",(String)PaytmPaymentRespBundle.get("PAYMENTMODE"));
                jsonObject.addProperty("BANKTXNID",(String)PaytmPaymentRespBundle.get("BANKTXNID"));
                jsonObject.addProperty("CURRENCY",(String)PaytmPaymentRespBundle.get("CURRENCY"));
                jsonObject.addProperty("GATEWAYNAME",(String)PaytmPaymentRespBundle.get("GATEWAYNAME"));
                jsonObject.addProperty("ORDERID",(String)PaytmPaymentRespBundle.get("ORDERID"));
                jsonObject.addProperty("RESPMSG",(String)PaytmPaymentRespBundle.get("RESPMSG"));
                // For failures, the gateway's RESPMSG is also sent as the failure reason.
                if(RechargeStatus.equalsIgnoreCase("FAILURE"))jsonObject.addProperty("FAILURE_REASON",(String)PaytmPaymentRespBundle.get("RESPMSG"));
            }else {
                jsonObject.addProperty("PAYMENT_STATUS",Paytm_Payment_Status);
                jsonObject.addProperty("ORDERID",PaytmOrderID);
                jsonObject.addProperty("FAILURE_REASON",  Paytm_Reason_Of_Failure);
            }
            System.out.println(jsonObject.toString());
            mAPIService = ApiUtils.getAPIService();
            // Calling JSON
            Call<JsonElement> call=mAPIService.RechargeCallback("GP "+SmartMeter.getInstance().getConsumerAccessToken(),jsonObject);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(jsonObject1);
                        if (jsonObject1 != null) {
                            try {
                                int status = jsonObject1.getInt("status");
                                if (status == 0) {
                                    // Status 0 with SUCCESS opens the status screen but leaves
                                    // this activity running; status 0 with FAILURE opens the
                                    // failure dialog, replacing the one a TXN_FAILURE callback
                                    // already opened.
                                    if(RechargeStatus.equalsIgnoreCase("SUCCESS")){
                                        Intent i=new Intent(RechargeHistoryActivity.this,RechargeStatusActivity.class);
                                        i.putExtra("meterName", meterName);
                                        i.putExtra("alert_flag",2);
                                        i.putExtra("meterSerialNo", meterSerialNo);
                                        i.putExtra("meterProject", meterProject);
                                        i.putExtra("paymentStatus", "Success");
                                        i.putExtra("rechargeAmount", RechargeAmount);
                                        i.putExtra("gp_order_id", gp_order_id);
                                        i.putExtra("payment_gateway_order_id", payment_gateway_order_id);
                                        startActivity(i);
                                    }else if(RechargeStatus.equalsIgnoreCase("FAILURE")){
                                        PaymentFailedView();
                                    }
                                } else if (status == 1) {
                                    Toast.makeText(RechargeHistoryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A non-success HTTP code only shows a toast here, while the other
                        // requests call showAlert.
                        Toast.makeText(RechargeHistoryActivity.this, "Failure in Response", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(RechargeHistoryActivity.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(RechargeHistoryActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wallets selected inside Checkout are not handled.
     */
    @Override
    public void onExternalWalletSelected(String s, PaymentData paymentData) {

    }

    /**
     * Checks the minimum first, then asks the server for "payu" payment data and, on status 0,
     * parses the same JSON text into Payment and keeps it in mPayment. No gateway screen is opened
     * from this method.
     */
    private void notifyConsumerInitiatingPayuPayment() {
        if (RechargeAmount >= mMinimumRechargeAmount) {
            if (SmartMeter.getInstance().isNetworkAvailable()) {
                SmartMeter.getInstance().showDialog("Initiating your payment", RechargeHistoryActivity.this);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("serial_no", meterSerialNo);
                jsonObject.addProperty("recharge_amount", RechargeAmount);
                // payment_gateway is taken from the recommended recharge when one is loaded, else
                // from Payment_Gateway.
                jsonObject.addProperty("payment_gateway", SmartMeter.getInstance().getmRecommendedRecharge() != null ? SmartMeter.getInstance().getmRecommendedRecharge().getPayment_gateway() : Payment_Gateway);
                mAPIService = ApiUtils.getAPIService();
                // Calling JSON
                Call<JsonElement> call = mAPIService.PayuRechargeInfo("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        SmartMeter.getInstance().hideDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            JSONObject jsonObject1 = null;
                            try {
                                jsonObject1 = new JSONObject(new Gson().toJson(response.body()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject1 != null) {
                                try {
                                    System.out.println("Payu Response : "+jsonObject1);
                                    int status = jsonObject1.getInt("status");
                                    if (status == 0) {
                                        mPayment = gson.fromJson(String.valueOf(jsonObject1), Payment.class);
                                    } else if (status == 1) {
                                        Toast.makeText(RechargeHistoryActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(RechargeHistoryActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SmartMeter.getInstance().hideDialog();
                                alert("Network Error");
                            }

                        } else {
                            SmartMeter.getInstance().hideDialog();
                            showAlert(RechargeHistoryActivity.this, response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        SmartMeter.getInstance().hideDialog();
                        Toast.makeText(RechargeHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(RechargeHistoryActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
            }
        }else
            Toast.makeText(this, "Minimum Recharge Amount : Rs."+mMinimumRechargeAmount, Toast.LENGTH_SHORT).show();

    }
}
