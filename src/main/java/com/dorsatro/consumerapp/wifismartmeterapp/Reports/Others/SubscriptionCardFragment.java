/*
 * Builds one ViewPager page for the subscription plan at the position stored in its arguments,
 * reading plan data from the SmartMeter singleton. The middle plan starts highlighted, and
 * ShadowTransformer restyles cards later as pages are selected. Tapping the card, the subscribe
 * row or the button posts to the server to create an order. The returned ids are stored, then
 * Razorpay Checkout opens with the returned key and order id. redirectToPaymentGateway depends on
 * fetchPaymentCredential having filled those ids first.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Others;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.razorpay.Checkout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionCardFragment  extends Fragment {


    private CardView cardView;
    private LinearLayout llSubscriptionPlan,llSubscribe;

    /**
     * Filled only by a successful fetchPaymentCredential response. redirectToPaymentGateway reads
     * the two Razorpay values, so they stay empty strings until then.
     */
    private  String gp_order_id= "";
    private String razorpay_order_id="";
    private String razorpay_key_id="";

    private CustomAppTextViewRegular tvPlanTenure;
    private CustomAppTextViewMedium tvPlanAmount;
    private Button btSubscribe;
    /**
     * Copied in onCreateView from the plan at this card's position. planType is sent as plan_type
     * in the request body.
     */
    private long planType,planAmount,planDurationInMonth;
    private static final String TAG = "Report Subscription Activity";
    /**
     * Set to today's year-month-day string on every subscribe tap.
     */
    private String Date = "";
    /**
     * One queue shared by every card, so its dispatcher threads are started only once.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Factory that stores the plan index in the arguments. onCreateView reads it back to pick a
     * plan from the SmartMeter list, so the index must be within that list.
     */
    public static Fragment getInstance(int position) {
        SubscriptionCardFragment f = new SubscriptionCardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_subscription_plan_item, container, false);
        cardView = (CardView) view.findViewById(R.id.cardView);
        // Reserves room for ShadowTransformer, which raises elevation up to five times the base
        // while paging.
        cardView.setMaxCardElevation(cardView.getCardElevation() * SubscriptionCardAdapter.MAX_ELEVATION_FACTOR);
        llSubscriptionPlan = (LinearLayout)view.findViewById(R.id.llSubscriptionPlan);
        tvPlanTenure = (CustomAppTextViewRegular)view.findViewById(R.id.tvPlanTenure);
        tvPlanAmount = (CustomAppTextViewMedium) view.findViewById(R.id.tvPlanAmount);

       // Both strings are final so the click listeners below can capture them. On a tap, the
       // amount text, not the number, is stored in SmartMeter.
       final String  PlanTenure = SmartMeter.getInstance().getmSubscriptionPlan().getPlans().get(getArguments().getInt("position")).getPlanDurationInMonths() + " Month Plan";
        final String  PlanAmount = "\u20b9 " + SmartMeter.getInstance().getmSubscriptionPlan().getPlans().get(getArguments().getInt("position")).getPlanAmount() ;
        planType = SmartMeter.getInstance().getmSubscriptionPlan().getPlans().get(getArguments().getInt("position")).getPlanType();
        planAmount = SmartMeter.getInstance().getmSubscriptionPlan().getPlans().get(getArguments().getInt("position")).getPlanAmount();
        planDurationInMonth = SmartMeter.getInstance().getmSubscriptionPlan().getPlans().get(getArguments().getInt("position")).getPlanDurationInMonths();

        // The integer division runs before Math.ceil, so both 5 plans and 4 plans give index 2.
        // That card starts in the same highlighted style ShadowTransformer.onPageSelected applies
        // to a selected card.
        int MiddlePosition  = (int) Math.ceil(SmartMeter.getInstance().getmSubscriptionPlan().getPlans().size()/2);
        if(getArguments().getInt("position") == MiddlePosition){
            llSubscriptionPlan.setBackgroundResource(R.drawable.ic_subscription_payment);
            tvPlanTenure.setTextColor(Color.parseColor("#bbc0df"));
            tvPlanAmount.setTextColor(Color.parseColor("#ffffff"));
            tvPlanTenure.setText(PlanTenure);
            tvPlanAmount.setText(PlanAmount);

        }else {
            llSubscriptionPlan.setBackgroundResource(R.color.white);
            tvPlanTenure.setTextColor(Color.parseColor("#666666"));
            tvPlanAmount.setTextColor(Color.parseColor("#222222"));
            tvPlanTenure.setText(PlanTenure);
            tvPlanAmount.setText(PlanAmount);

        }

        llSubscribe = (LinearLayout) view.findViewById(R.id.llSubscribe);
        // The row, the button and the whole card share identical handlers, so a tap on any of them
        // starts the payment flow.
        llSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap refreshes the stored date, records the amount text in SmartMeter and
                // asks the server for a new order.
                Date = getCurrentTimesStamp();
                Toast.makeText(getActivity(), "Plan Amount " + PlanAmount + " for " +PlanTenure, Toast.LENGTH_SHORT).show();
                SmartMeter.getInstance().setAmountForSubscriptionPlan(PlanAmount);
                fetchPaymentCredential();
            }
        });
        btSubscribe =(Button) view.findViewById(R.id.btSubscribe);
        btSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date = getCurrentTimesStamp();
                Toast.makeText(getActivity(), "Plan Amount " + PlanAmount + " for " +PlanTenure, Toast.LENGTH_SHORT).show();
                SmartMeter.getInstance().setAmountForSubscriptionPlan(PlanAmount);
                fetchPaymentCredential();
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date = getCurrentTimesStamp();
                Toast.makeText(getActivity(), "Plan Amount " + PlanAmount + " for " +PlanTenure, Toast.LENGTH_SHORT).show();
                SmartMeter.getInstance().setAmountForSubscriptionPlan(PlanAmount);
                fetchPaymentCredential();
            }
        });
        return view;
    }

    public CardView getCardView() {
        return cardView;
    }

    /**
     * Needs razorpay_key_id and razorpay_order_id from a successful fetchPaymentCredential, and
     * opens Checkout on the host activity. The order id ties the payment to the order the server
     * created.
     */
    public void redirectToPaymentGateway(){
        final Activity activity = getActivity();
        final Checkout checkout = new Checkout();
        checkout.setKeyID(razorpay_key_id);
        try {
            JSONObject options = new JSONObject();
            options.put("order_id", razorpay_order_id);
            options.put("name", "Voltaro");
            String emailADD = "";
            // The email is prefilled only when it is non-null and not blank; otherwise an empty
            // string is sent.
            if(SmartMeter.getInstance().getConsumerEmailAddress() != null && !SmartMeter.getInstance().getConsumerEmailAddress().trim().equalsIgnoreCase("")){
                emailADD = SmartMeter.getInstance().getConsumerEmailAddress();
            }
            JSONObject preFill = new JSONObject();
            preFill.put("email", emailADD);
            preFill.put("contact", SmartMeter.getInstance().getConsumerMobileNumber());
            options.put("prefill", preFill);
            JSONObject theme = new JSONObject();
            theme.put("color", "#e03c26");
            options.put("theme", theme);
            checkout.open(activity, options);

        } catch(Exception e) {
            Log.e("Payment", "Error in starting Razorpay Checkout", e);
        }
    }

    public void fetchPaymentCredential(){
        // Without a network, no request is made and only a toast is shown.
        if(SmartMeter.getInstance().isNetworkAvailable()){
            SmartMeter.getInstance().showDialog("Loading",getActivity());
            String url = SmartMeter.getInstance().getDevelopmentURL() + "reports-recharge-info";
            Log.d(TAG, "Url : " + url);
            // POSTs serial_no and plan_type as JSON to the recharge-info endpoint. The order ids
            // in the reply are what redirectToPaymentGateway needs.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST, url,null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, "Response : " + response.toString());
                            Gson gson = new Gson();
                            if (response != null) {
                                try {
                                    // The dialog is hidden before parsing. A missing field
                                    // therefore throws into the catch below with the dialog
                                    // already gone and no message shown.
                                    SmartMeter.getInstance().hideDialog();
                                    // Status 0 means success: the ids are kept here and in
                                    // SmartMeter, then checkout opens. Any other status shows a
                                    // generic toast.
                                    if(response.getInt("status") == 0){
                                        gp_order_id = response.getString("gp_order_id");
                                        razorpay_order_id = response.getString("razorpay_order_id");
                                        razorpay_key_id = response.getString("razorpay_key_id");
                                        SmartMeter.getInstance().setGPOrderIDForSubscriptionPlan(gp_order_id);
                                        SmartMeter.getInstance().setRazorpayOrderIDForSubscriptionPlan(razorpay_order_id);
                                        redirectToPaymentGateway();
                                    }else {
                                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                SmartMeter.getInstance().hideDialog();
                                Toast.makeText(getActivity(),"Connection Error",Toast.LENGTH_LONG).show();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SmartMeter.getInstance().hideDialog();
                    Log.e(TAG, "Error : " + error.toString());
                    // An auth failure is treated as an expired session and handed to SmartMeter to
                    // redirect. Timeouts and other errors only show a toast.
                    if (error instanceof AuthFailureError) {
                        Toast.makeText(getActivity(),"Session Expired",Toast.LENGTH_LONG).show();
                        SmartMeter.getInstance().AuthFailureErrorRedirectFunction(getActivity());
                    }else if ((error instanceof TimeoutError)) {

                        Toast.makeText(getActivity(), "Timeout Error", Toast.LENGTH_LONG).show();
                    }else{

                        Toast.makeText(getActivity(),"Connection Error",Toast.LENGTH_LONG).show();
                    }

                }
            }){
                @Override
                public byte[] getBody() {

                    JSONObject postData = new JSONObject();
                    try {
                        postData.put("serial_no",SmartMeter.getInstance().getConsumerMeterSerialNumberForSubscriptionPlan());
                        postData.put("plan_type",planType);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    Log.d(TAG,"Body : " + postData.toString());
                    return postData.toString().getBytes();
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String,String> params = new HashMap<>();
                    String accessToken = SmartMeter.getInstance().getConsumerAccessToken();
                    // The header name comes from a string resource. The value is the consumer
                    // access token prefixed with GP and a space.
                    params.put(getResources().getString(R.string.auth),"GP " + SmartMeter.getInstance().getConsumerAccessToken());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };
            // The first attempt has a 20 s timeout, with one retry allowed. With a multiplier of
            // 1.0, the retry's timeout grows by 100%, to 40 s.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                    1,
                    1.0f));

            // Created lazily from the application context, so the static queue does not keep an
            // Activity alive after it is gone. The null stack lets Volley choose its default.
            if (sRequestQueue == null)
                sRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext(), null);
            sRequestQueue.add(jsonObjReq);
        }else{
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Formats today in the device's default time zone as year-month-day, with no time part despite
     * the name.
     */
    private String getCurrentTimesStamp(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String myCurrentDateTime = sdf.format(new Date());

        return myCurrentDateTime;
    }
}
