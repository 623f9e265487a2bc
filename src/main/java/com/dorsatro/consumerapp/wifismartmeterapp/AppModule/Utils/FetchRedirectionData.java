/*
 * Runs one or two chained, authenticated Volley GET calls, then decides which screen the app opens
 * next and which Firebase Cloud Messaging topics the device follows. fetchSupportCategory is the
 * entry point. It loads the complaint-category payload into the SmartMeter singleton and shared
 * preferences, then either opens the property screen or hands off to
 * RedirectInsideAppAccordingToCondition, which branches on the associated meter count. With
 * exactly one meter, that method calls fetchAssociatedWifiSmartMeter, whose response picks between
 * two dashboards. All instances share one static request queue, state travels through SmartMeter
 * rather than return values, and failures are reported by toasts and, for caller code 0, by
 * swapping the retry layouts.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.AssociatedElectricMeterForMonitoringActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.MeterDashBoardActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList.AssociatedElectricMeterList;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList.ListOfMeterAssociated;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities.AssociatedPropertyActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities.UserSelectionOfMeterTypeActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory.QueryCategory;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance carries the context used for toasts and activity starts, plus the caller code that
 * selects how failures are shown. It holds no result of its own, because every outcome is a screen
 * change or a SmartMeter update.
 */
public class FetchRedirectionData {
    /**
     * Every Log call in both request paths uses this tag, so the output of the whole chain can be
     * filtered under one name.
     */
    private final String TAG = "Splash";
    /**
     * Always 0. It is sent as the unseen_alerts value, as an intent extra for the monitoring list
     * and as a SmartMeter dashboard entry.
     */
    private final int unseen_alerts = 0;
    private final String REQUESTTAG = "RequestCall";
    /**
     * Used for resources, toasts, the request queue and startActivity. Every activity start here
     * adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an activity.
     */
    private final Context context;
    /**
     * Only the three-argument constructor sets these. Caller code 0 is the only case that shows
     * llInternetNotAvailable and hides llInternetAvailable.
     */
    private LinearLayout llInternetAvailable, llInternetNotAvailable;
    private View retryView;
    /**
     * 0 means a toast plus the retry layout swap, and 1 or 2 means a toast only. Any other value
     * gets neither on the paths that check it, though the session-expired and no-data toasts are
     * shown for every code.
     */
    private final int callingActivityCode;

    /**
     * Kept as a field, unlike the local request in fetchSupportCategory, so that the error
     * listener of the second request can reach the request object it belongs to.
     */
    private JsonObjectRequest jsonObjectRequest;

    /**
     * One queue shared by every instance, so its dispatcher threads are started only once.
     */
    private static RequestQueue sharedQueue;

    /**
     * Builds the queue lazily under the class lock, so concurrent first calls cannot create two
     * queues. The application context is used because the static queue outlives any activity and
     * would otherwise keep that activity reachable.
     */
    private static synchronized RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null)
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext(), null);
        return sharedQueue;
    }

    /**
     * Leaves retryView and both layouts null, so this form suits callers passing code 1 or 2,
     * where failures only raise a toast.
     */
    public FetchRedirectionData(Context context, int callingActivityCode) {
        this.context = context;
        this.callingActivityCode = callingActivityCode;
    }

    /**
     * Looks up both retry layouts once inside retryView, so failure handling for code 0 can toggle
     * them later. retryView must contain views with those two ids, or the fields stay null.
     */
    public FetchRedirectionData(Context context, int callingActivityCode, View retryView) {
        this.callingActivityCode = callingActivityCode;
        this.context = context;
        this.retryView = retryView;
        this.llInternetAvailable = retryView.findViewById(R.id.llInternetAvailable);
        this.llInternetNotAvailable = retryView.findViewById(R.id.llInternetNotAvailable);
    }

    /**
     * Checks connectivity, points SmartMeter at the commercial API extension and queues an
     * authenticated GET for the complaint categories; the rest happens in the listeners. Status 0
     * stores the parsed payload and redirects. Status 1, a parse failure, a null response or a
     * network error each hide the dialog and report by caller code, except an auth failure, which
     * goes to SmartMeter's redirect. Any other status does nothing. Without network, nothing is
     * queued.
     */
    public void fetchSupportCategory() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter
                    .getInstance()
                    .setPrepaidOrMonitorSmartMeterApiExtension(
                            context.getResources().getString(R.string.commercial_api_extension));
            // The base URL is joined with no separator, so it must end in one. A base ending in a
            // slash with board B yields base + get_complaint_category/B.
            String url = SmartMeter.getInstance().getDevelopmentURL() + "get_complaint_category" + "/"
                    + SmartMeter.getInstance().getElectricityBoard();
            Log.d(TAG, "Url : " + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> {
                        Log.d(TAG, "Response : " + response.toString());
                        Gson gson = new Gson();
                        if (response != null) {
                            try {
                                // getInt throws when Status is missing or not numeric. That sends
                                // control to the catch below, which hides the dialog and shows the
                                // retry message.
                                int status = response.getInt("Status");
                                if (status == 0) {
                                    // String.valueOf gives the JSON text of the response, which
                                    // Gson then maps as a whole onto QueryCategory.
                                    QueryCategory queryCategory = gson.fromJson(String.valueOf(response), QueryCategory.class);
                                    // The owner check below and
                                    // RedirectInsideAppAccordingToCondition read this singleton
                                    // copy back, so it must be set before either runs.
                                    SmartMeter.getInstance().setmQueryCategory(queryCategory);
                                    // The raw JSON text is also persisted to shared preferences,
                                    // separately from the parsed object held in memory.
                                    SmartMeter.getInstance().storeQueryCategoryInSharedPreference(response.toString());

                                    // The subscription is asynchronous. The redirection below
                                    // starts without waiting for it, and the listener only logs
                                    // the outcome.
                                    FirebaseMessaging.getInstance().subscribeToTopic(SmartMeter.getInstance().getConsumerMobileNumber())
                                            .addOnCompleteListener(task -> {
                                                String msg = "Subscribed To Mobile Number";
                                                if (!task.isSuccessful()) {
                                                    msg = "Subscribe failed To Mobile Number";
                                                }
                                                System.out.println(msg);
                                                Log.d(TAG, msg);
                                            });

                                    // Property owners skip the meter-count redirection entirely,
                                    // including every meter topic change it would make.
                                    if (SmartMeter.getInstance().getmQueryCategory().isIs_user_a_property_owner()) {
                                        Intent newIntent = new Intent(context, AssociatedPropertyActivity.class);
                                        // CLEAR_TASK only takes effect together with NEW_TASK.
                                        // Together they empty the current task, so the new screen
                                        // becomes its root and Back does not return to the caller.
                                        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        newIntent.putExtra("Activity", "SplashActivity");
                                        context.startActivity(newIntent);
                                    } else
                                        RedirectInsideAppAccordingToCondition();
                                } else if (status == 1) {
                                    // Status 1 ends the chain here: the dialog is closed and the
                                    // failure is reported according to the caller code.
                                    SmartMeter.getInstance().hideDialog();
                                    if (this.callingActivityCode == 0) {
                                        Toast.makeText(context, "Something went wrong please retry",
                                                Toast.LENGTH_LONG).show();
                                        // With code 0 this swaps in the not-available layout. That
                                        // relies on the three-argument constructor having found
                                        // both views.
                                        this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                                        llInternetAvailable.setVisibility(View.GONE);
                                    } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                                        Toast.makeText(context, "Something went wrong please retry",
                                                Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception ex) {
                                // The try covers the whole redirection chain, so an exception
                                // thrown inside RedirectInsideAppAccordingToCondition, such as an
                                // index error from a serial list shorter than the meter count, is
                                // reported here the same way as bad JSON.
                                SmartMeter.getInstance().hideDialog();
                                Log.e(TAG, "fetchSupportCategory: ", ex);
                                if (this.callingActivityCode == 0) {
                                    Toast.makeText(context, "Something went wrong please retry",
                                            Toast.LENGTH_LONG).show();
                                    this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                                    llInternetAvailable.setVisibility(View.GONE);
                                } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                                    Toast.makeText(context, "Something went wrong please retry",
                                            Toast.LENGTH_LONG).show();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            if (this.callingActivityCode == 0) {
                                Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
                                this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                                llInternetAvailable.setVisibility(View.GONE);
                            } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                                Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    }, error -> {
                // An auth failure shows the expiry message and leaves recovery to SmartMeter's
                // redirect function. It is the only branch here that reports regardless of caller
                // code.
                if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Session Expired", Toast.LENGTH_LONG).show();
                    SmartMeter.getInstance().AuthFailureErrorRedirectFunction(context);
                } else if (error instanceof TimeoutError) {
                    // The timeout branch and the generic branch below behave the same and differ
                    // only in the message text.
                    SmartMeter.getInstance().hideDialog();
                    if (this.callingActivityCode == 0) {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_LONG).show();
                        this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                        llInternetAvailable.setVisibility(View.GONE);
                    } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_LONG).show();
                } else {
                    SmartMeter.getInstance().hideDialog();
                    if (this.callingActivityCode == 0) {
                        Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
                        this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                        llInternetAvailable.setVisibility(View.GONE);
                    } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                        Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
                }
                // Logged for every error type after the branch-specific handling above.
                Log.e(TAG, "Error : " + error.toString());
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Volley asks for headers when it performs the request, so the token read here
                    // is the one current at send time, not at construction.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    SmartMeter.getInstance().getConsumerAccessToken();
                    // The header name comes from a string resource, and the value is the token
                    // prefixed with GP and a space.
                    headers.put(context.getResources().getString(R.string.auth), "GP " + SmartMeter.getInstance().getConsumerAccessToken());
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // A 20 000 ms timeout with Volley's default retry count (1) and backoff multiplier
            // (1.0). The first attempt waits 20 s and the single retry waits 20 + 20 × 1.0 = 40 s,
            // so an unresponsive server costs about a minute before the error listener runs.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A single shared queue, with Volley's default network stack, serves every call.
            RequestQueue queue = getSharedQueue(context);
            queue.add(jsonObjectRequest);
        } else {
            // No request is queued in this case; the offline message is shown according to the
            // caller code.
            if (this.callingActivityCode == 0) {
                Toast.makeText(context, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
                this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                llInternetAvailable.setVisibility(View.GONE);
            } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                Toast.makeText(context, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the meter count from the stored QueryCategory and takes one of three paths. Exactly 1
     * resets topics to that meter and its site, then fetches the meter's details. 0 drops every
     * stored topic and opens meter-type selection. Any other count drops the stored topics,
     * follows every serial and site ID, and opens the monitoring list. The topics stored in shared
     * preferences are what the next run unsubscribes from. It must run after setmQueryCategory,
     * because every path reads getmQueryCategory.
     */
    private void RedirectInsideAppAccordingToCondition() {
        Intent newIntent;
        // The count is an object, so a missing count throws at intValue and is caught by the
        // handler in fetchSupportCategory.
        if (SmartMeter.getInstance().getmQueryCategory().getTotalAssociateMeterCount().intValue() == 1){
            // The first serial is taken as the meter, which requires the serial list to be
            // non-empty when the count is 1.
            String userCurrentMeterSN = SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeterSerialNo().get(0);
            // The site ID is optional. With an empty site list it stays null, and no site topic is
            // followed.
            String userCurrentMeterSiteIDFromSupportCategoryAPI = null;
            if (!SmartMeter.getInstance().getmQueryCategory().getListOfAssociatedMeterSiteID().isEmpty())
                userCurrentMeterSiteIDFromSupportCategoryAPI = SmartMeter.getInstance().getmQueryCategory().getListOfAssociatedMeterSiteID().get(0);
            // Characters outside the pattern's class (letters, digits and a few punctuation marks)
            // become underscores, so serial MTR 01/A becomes topic MTR_01_A. Because the
            // underscore is itself allowed, applying the same replacement to a stored topic leaves
            // it unchanged.
            String topicName = userCurrentMeterSN.replaceAll("[^a-zA-Z0-9-_.~%]","_");
            String userCurrentMeterSiteID = null;
            if (userCurrentMeterSiteIDFromSupportCategoryAPI != null) userCurrentMeterSiteID = userCurrentMeterSiteIDFromSupportCategoryAPI.replaceAll("[^a-zA-Z0-9-_.~%]","_");
            System.out.println("Regex Implemented Serial Number -------------" + topicName);

            // Each non-null topic stored by the previous run is unsubscribed before the new ones
            // are added. Null entries, which this path stores when there is no site ID, are
            // skipped.
            if (SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference() != null) {
                ArrayList<String> previouslySubscribedMeterSNArray = SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference();
                for (int index = 0; index < previouslySubscribedMeterSNArray.size(); index++) {
                    System.out.println("Regex MSN  ...........................");
                    System.out.println(previouslySubscribedMeterSNArray.get(index));
                    if (previouslySubscribedMeterSNArray.get(index) != null) {
                        String previousTopic = previouslySubscribedMeterSNArray.get(index).replaceAll("[^a-zA-Z0-9-_.~%]", "_");
                        // The unsubscribe calls are fire-and-forget. Neither they nor the
                        // subscriptions below wait for one another, and the listeners only log.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(previousTopic).
                                addOnCompleteListener(task -> {
                                    String msg = "Subscribed";
                                    if (!task.isSuccessful()) {
                                        msg = "Subscribe failed";
                                    }
                                    Log.d(TAG, msg);
                                });
                    }
                }
            }

            FirebaseMessaging.getInstance().subscribeToTopic(topicName).
                    addOnCompleteListener(task -> {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                        }
                        Log.d(TAG, msg);
                    });

            if (userCurrentMeterSiteID != null){
                FirebaseMessaging.getInstance().subscribeToTopic(userCurrentMeterSiteID).
                        addOnCompleteListener(task -> {
                            String msg = "Subscribed";
                            if (!task.isSuccessful()) {
                                msg = "Subscribe failed";
                            }
                            Log.d(TAG, msg);
                        });
            }
            // The new list replaces the stored one and always has two slots: the serial topic,
            // then the site topic, which is null when the meter has no site ID.
            ArrayList<String> newMeterSubscriptionArray = new ArrayList<>();
            newMeterSubscriptionArray.add(topicName);
            newMeterSubscriptionArray.add(userCurrentMeterSiteID);
            SmartMeter.getInstance().storeSubscribedMeterSerialNumberInSharedPreference(newMeterSubscriptionArray);
            // The dialog stays up here. fetchAssociatedWifiSmartMeter closes it on every outcome:
            // response, error, parse failure or no network.
            fetchAssociatedWifiSmartMeter();
        } else if(SmartMeter.getInstance().getmQueryCategory().getTotalAssociateMeterCount().intValue() == 0){
            // Closed immediately, because this path makes no further request and ends with a
            // screen change.
            SmartMeter.getInstance().hideDialog();

            // Every previously stored topic is dropped, but no new list is stored on this path, so
            // the preference keeps the old entries.
            if (SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference() != null) {
                ArrayList<String> previouslySubscribedMeterSNArray = SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference();
                for (int index = 0; index < previouslySubscribedMeterSNArray.size(); index++) {
                    if (previouslySubscribedMeterSNArray.get(index) != null) {
                        String previousTopic = previouslySubscribedMeterSNArray.get(index).replaceAll("[^a-zA-Z0-9-_.~%]", "_");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(previousTopic)
                                .addOnCompleteListener(task -> {
                                    String msg = "Subscribed";
                                    if (!task.isSuccessful()) {
                                        msg = "Subscribe failed";
                                    }
                                    Log.d(TAG, msg);
                                });
                    }
                }
            }

            // With no meters the user is sent to meter-type selection, and the current task is
            // cleared.
            newIntent = new Intent(context, UserSelectionOfMeterTypeActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            newIntent.putExtra("Activity", "SplashActivity");
            context.startActivity(newIntent);
        }else{
            if (SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference() != null) {
                ArrayList<String> previouslySubscribedMeterSNArray = SmartMeter.getInstance().retrieveSubscribedMeterSerialNumberInSharedPreference();
                for (int index = 0; index < previouslySubscribedMeterSNArray.size(); index++) {
                    if (previouslySubscribedMeterSNArray.get(index) != null) {
                        String previousTopic = previouslySubscribedMeterSNArray.get(index).replaceAll("[^a-zA-Z0-9-_.~%]", "_");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(previousTopic).
                                addOnCompleteListener(task -> {
                                    String msg = "Subscribed";
                                    if (!task.isSuccessful()) {
                                        msg = "Subscribe failed";
                                    }
                                    Log.d(TAG, msg);
                                });
                    }
                }
            }
            // Serial topics are collected first, then site topics, into one list. For example,
            // count 2 with serials A 1 and B/2 and site S stores A_1, B_2, S.
            String userCurrentSN;
            ArrayList<String> newMeterSubscriptionArray = new ArrayList<>();
            // The loop runs to the reported count, not the list size, so the serial list needs at
            // least that many entries. A shorter list throws, and fetchSupportCategory's handler
            // reports it.
            for (int index = 0; index < SmartMeter.getInstance().getmQueryCategory().getTotalAssociateMeterCount().intValue(); index++) {
                userCurrentSN = SmartMeter.getInstance().getmQueryCategory().getListOfAssociateMeterSerialNo().get(index);
                String topicName = userCurrentSN.replaceAll("[^a-zA-Z0-9-_.~%]", "_");
                // Every attempted topic is recorded before the list is stored below.
                newMeterSubscriptionArray.add(topicName);
                // Only failed subscriptions are logged; success is silent.
                FirebaseMessaging.getInstance().subscribeToTopic(topicName).
                        addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                Log.d(TAG, "Subscribe failed");
                            }
                        });
            }

            System.out.println("Total Size of Associated Site List : " + SmartMeter.getInstance().getmQueryCategory().getListOfAssociatedMeterSiteID().size());
            String userCurrentSiteNameFromSupportCategoryAPI;
            // Site IDs are walked over the whole list, independently of the meter count, so their
            // number may differ from the serial count.
            for (int siteIDIndex = 0; siteIDIndex < SmartMeter.getInstance().getmQueryCategory().getListOfAssociatedMeterSiteID().size(); siteIDIndex++) {
                userCurrentSiteNameFromSupportCategoryAPI = SmartMeter.getInstance().getmQueryCategory().getListOfAssociatedMeterSiteID().get(siteIDIndex);
                String topicName = userCurrentSiteNameFromSupportCategoryAPI.replaceAll("[^a-zA-Z0-9-_.~%]", "_");
                newMeterSubscriptionArray.add(topicName);
                FirebaseMessaging.getInstance().subscribeToTopic(topicName).
                        addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                Log.d(TAG, "Subscribe failed");
                            }
                        });
            }

            // Stored before the activity starts, so the next run can unsubscribe from exactly
            // these topics.
            SmartMeter.getInstance().storeSubscribedMeterSerialNumberInSharedPreference(newMeterSubscriptionArray);
            SmartMeter.getInstance().hideDialog();
            // SplashFlag 1 and the constant unseen_alerts travel as intent extras here. The
            // single-meter path instead hands its values over through SmartMeter entries.
            newIntent = new Intent(context, AssociatedElectricMeterForMonitoringActivity.class);
            newIntent.putExtra("SplashFlag", 1);
            newIntent.putExtra("unseen_alerts", unseen_alerts);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(newIntent);
        }
    }

    /**
     * Requests the caller's associated meters and opens a dashboard for the first one listed. It
     * is reached only from the single-meter path, while the dialog shown before
     * fetchSupportCategory is still up. Meter attributes reach the dashboard through SmartMeter
     * key-value setters. It uses SmartMeter's shared retry policy, disables caching and, like the
     * category request, reports failures by caller code.
     */
    private void fetchAssociatedWifiSmartMeter() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // The path segments are fixed, and the base URL must end in a separator for the join
            // to be valid.
            String url = SmartMeter.getInstance().getDevelopmentURL() + "real_time_data_v3/0/4";
            Log.d(TAG, "Url : " + url);
            // Assigned to the field before queueing, so the error listener below can see this
            // request.
            jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> {
                        Log.d(TAG, "Response : " + response.toString());
                        Gson gson = new Gson();
                        if (response != null) {
                            try {
                                int status = response.getInt("Status");
                                System.out.println("Status Flag is : ------------------------>" + status);
                                // The dialog is closed as soon as Status has parsed, for every
                                // status value, including values that no branch below handles.
                                SmartMeter.getInstance().hideDialog();
                                if (status == 0) {
                                    // Gson maps the whole response, but only the first entry of
                                    // its meter list is used below.
                                    AssociatedElectricMeterList associatedElectricMeterList = gson.fromJson(String.valueOf(response), AssociatedElectricMeterList.class);
                                    // A null or empty list falls through to the no-data toast,
                                    // which is shown whatever the caller code.
                                    if (associatedElectricMeterList.getListOfMeterAssociated() != null && !associatedElectricMeterList.getListOfMeterAssociated().isEmpty()) {
                                        ListOfMeterAssociated mListOfMeterAssociated = associatedElectricMeterList.getListOfMeterAssociated().get(0);
                                        String topicName = mListOfMeterAssociated.getSerialNo().replaceAll("[^a-zA-Z0-9-_.~%]", "_");
                                        System.out.println("Regex Implemented Serial Number -------------" + topicName);
                                        Intent newIntent;
                                        // The analytics screen opens only when IsEMS and IsReport
                                        // are both 0. Any other combination goes to the project
                                        // switch.
                                        if (mListOfMeterAssociated.getIsEMS() == 0 && mListOfMeterAssociated.getIsReport() == 0) {
                                            newIntent = new Intent(context, WifiSmartMeterAnalyticsActivity.class);
                                            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // These SmartMeter keys carry the meter to the next
                                            // screen instead of intent extras. Here
                                            // ConsumerProject is the meter's own project, whereas
                                            // the dashboard branch stores the electricity board
                                            // under the same key.
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", mListOfMeterAssociated.getProject());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("Activity", "SplashActivity");
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", mListOfMeterAssociated.getNameOfMeter());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", mListOfMeterAssociated.getSerialNo());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", mListOfMeterAssociated.getConsumerCategory());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("IsAdmin", mListOfMeterAssociated.getIsAdmin());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", mListOfMeterAssociated.getMeterMode());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", mListOfMeterAssociated.getPhase());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsDualSource", mListOfMeterAssociated.getIsDualSource());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("Price", mListOfMeterAssociated.getPrice());
                                            SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", mListOfMeterAssociated.getBillingInfoEnabled());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("unseen_alerts", unseen_alerts);
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType", mListOfMeterAssociated.getMeterType());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameOfMeter", mListOfMeterAssociated.getNameOfMeter());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameBill", mListOfMeterAssociated.getNameBill());
                                            SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", mListOfMeterAssociated.getBillingInfoEnabled());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("eb_price", mListOfMeterAssociated.getEb_price());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("dg_price", mListOfMeterAssociated.getDg_price());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("Price", mListOfMeterAssociated.getPrice());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("show_billing_history", mListOfMeterAssociated.getShow_billing_history());
                                            SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("is_kvah_billing", mListOfMeterAssociated.getIs_kvah_billing());

                                            // Started only after every entry is set, so all values
                                            // are in place before the new screen is created.
                                            context.startActivity(newIntent);
                                        } else {
                                            String prepaidMeterType = mListOfMeterAssociated.getProject();
                                            // A String switch compares with equals, so matches are
                                            // exact and case-sensitive. A null project throws here
                                            // and is handled by the catch below.
                                            switch (prepaidMeterType) {
                                                // Both project values share one body through
                                                // fall-through. Any other value starts no activity,
                                                // and the dialog has already been closed.
                                                case "Wifi-Meter":
                                                case "OFFICE":
                                                    newIntent = new Intent(context, MeterDashBoardActivity.class);
                                                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", SmartMeter.getInstance().getElectricityBoard());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("Activity", "SplashActivity");
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", mListOfMeterAssociated.getNameOfMeter());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", mListOfMeterAssociated.getSerialNo());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", mListOfMeterAssociated.getConsumerCategory());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("IsAdmin", mListOfMeterAssociated.getIsAdmin());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", mListOfMeterAssociated.getMeterMode());
                                                    // Only this branch records IsEMS and IsReport, and
                                                    // here the two are known not to be both 0.
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsEMS", mListOfMeterAssociated.getIsEMS());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsReport", mListOfMeterAssociated.getIsReport());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", mListOfMeterAssociated.getPhase());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsDualSource", mListOfMeterAssociated.getIsDualSource());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("unseen_alerts", unseen_alerts);
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType", mListOfMeterAssociated.getMeterType());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameOfMeter", mListOfMeterAssociated.getNameOfMeter());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("NameBill", mListOfMeterAssociated.getNameBill());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashBoardInfoBoolean("IsBillingInfoEnabled", mListOfMeterAssociated.getBillingInfoEnabled());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("eb_price", mListOfMeterAssociated.getEb_price());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("dg_price", mListOfMeterAssociated.getDg_price());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoDouble("Price", mListOfMeterAssociated.getPrice());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("show_billing_history", mListOfMeterAssociated.getShow_billing_history());
                                                    SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("is_kvah_billing", mListOfMeterAssociated.getIs_kvah_billing());
                                                    context.startActivity(newIntent);
                                                    break;
                                            }
                                        }
                                    } else
                                        Toast.makeText(context, "No More Data Present !!!!", Toast.LENGTH_SHORT).show();

                                } else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    if (this.callingActivityCode == 0) {
                                        Toast.makeText(context, "Something went wrong please retry",
                                                Toast.LENGTH_SHORT).show();
                                        this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                                        llInternetAvailable.setVisibility(View.GONE);
                                    } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                                        Toast.makeText(context, "Something went wrong please retry",
                                                Toast.LENGTH_SHORT).show();

                                } else if (status == 2)
                                    SmartMeter.getInstance().hideDialog();
                            } catch (Exception ex) {
                                // If Status itself failed to parse, the dialog is still showing
                                // at this point, so it is dismissed here.
                                Log.e(TAG, "fetchAssociatedWifiSmartMeter: ", ex);
                                SmartMeter.getInstance().hideDialog();
                                if (this.callingActivityCode == 0) {
                                    Toast.makeText(context, "Something went wrong please retry",
                                            Toast.LENGTH_SHORT).show();
                                    this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                                    llInternetAvailable.setVisibility(View.GONE);
                                } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                                    Toast.makeText(context, "Something went wrong please retry",
                                            Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            if (this.callingActivityCode == 0) {
                                Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
                                this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                                llInternetAvailable.setVisibility(View.GONE);
                            } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                                Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();

                        }
                    }, error -> {
                // Every error type closes the dialog first, before its type-specific message.
                SmartMeter.getInstance().hideDialog();
                Log.e(TAG, "Error : " + error.toString());
                System.out.println("API request is too slow ....");
                if (jsonObjectRequest != null) {
                    if (jsonObjectRequest.getTag().equals("RequestCall")) {
                        jsonObjectRequest.cancel();
                    }
                }

                // An auth failure shows the expiry toast for every caller code and defers to
                // SmartMeter's redirect.
                if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Session Expired", Toast.LENGTH_LONG).show();
                    SmartMeter.getInstance().AuthFailureErrorRedirectFunction(context);
                } else if (error instanceof TimeoutError) {
                    if (this.callingActivityCode == 0) {
                        Toast.makeText(context, "Timeout Error ,retry", Toast.LENGTH_LONG).show();
                        this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                        llInternetAvailable.setVisibility(View.GONE);
                    } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                        Toast.makeText(context, "Timeout Error ,retry", Toast.LENGTH_LONG).show();

                } else {
                    if (this.callingActivityCode == 0) {
                        Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
                        this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                        llInternetAvailable.setVisibility(View.GONE);
                    } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                        Toast.makeText(context, "Connection Error", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    // Same header scheme as the category request; the token is read when Volley
                    // performs the request.
                    headers.put(context.getResources().getString(R.string.auth), "GP " + SmartMeter.getInstance().getConsumerAccessToken());
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // Takes the retry policy held on SmartMeter instead of the 20-second policy built for
            // the category request.
            jsonObjectRequest.setRetryPolicy(SmartMeter.volley_api_policy);
            // The response is never written to Volley's cache, so each call reaches the network.
            jsonObjectRequest.setShouldCache(false);
            jsonObjectRequest.setTag(REQUESTTAG);
            RequestQueue queue = getSharedQueue(context);
            // Clears the whole cache of the shared queue, which every instance and request in this
            // class uses, not just this request's entry.
            queue.getCache().clear();
            jsonObjectRequest.setTag("REQUESTING");
            queue.add(jsonObjectRequest);
        } else {
            // The single-meter path reaches this method with the dialog still open, so it is
            // closed here before the offline message.
            SmartMeter.getInstance().hideDialog();
            if (this.callingActivityCode == 0) {
                Toast.makeText(context, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
                this.llInternetNotAvailable.setVisibility(View.VISIBLE);
                llInternetAvailable.setVisibility(View.GONE);
            } else if (this.callingActivityCode == 1 || this.callingActivityCode == 2)
                Toast.makeText(context, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();

        }
    }

}
