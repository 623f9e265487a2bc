/*
 * Wraps each screen's layout in a shared base frame with a toolbar, and links the signed-in
 * consumer to Freshchat support chat. onCreate sets the chat notification options, and
 * onResume/onPause register and unregister a local receiver while onResume also hands the Firebase
 * push token to Freshchat. setRestoreIDForConsumer uses the restore ID cached in the SmartMeter
 * singleton or calls fetchRestoreIDFromServer; when the server has none, the user is identified
 * without one and ReceiveFreshChatRestoreID waits for the SDK broadcast, then
 * sendRestoreIDToServer stores it remotely and may fall back to fetching again. Unread counts per
 * chat channel are fetched on a thread pool and written into SmartMeter.
 */
package com.dorsatro.consumerapp.wifismartmeterapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomProgressDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.SpotLightPreferenceManager;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screens extend this class and call setContentView with their own layout; most shared state is
 * read from and written to the SmartMeter singleton rather than kept in fields here.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * A progress dialog for Screens
     */
    public CustomProgressDialog progressDialog;
    private SparseIntArray mErrorString;
    /**
     * Created in onCreate with this activity as context, and public so subclasses can use it
     * directly.
     */
    public SpotLightPreferenceManager mSpotLightPreferenceManager;
    /**
     * Sweet Alert Dialog Object
     */
    public SweetAlertDialog mSweetAlertDialog;
    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so it only receives
     * broadcasts while the screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * One app-wide receiver at a time. It outlives the screen that registered it, since the
     * restore ID may be generated after sign-in has moved on, and removes itself on the event.
     */
    private static BroadcastReceiver mRestoreIdReceiver;
    long dialogTime = 0;
    Handler dialogHandler;
    /**
     * Reassigned from ApiUtils at the start of each server call rather than once in onCreate.
     */
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly, so the bare base layout is shown without the override
        // below; a subclass's own setContentView call then replaces it.
        super.setContentView(R.layout.activity_base);
        mSpotLightPreferenceManager = new SpotLightPreferenceManager(this);
        mErrorString = new SparseIntArray();

        // Both branches only print the intent; the action string just tells which of the two
        // filters matched.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    System.out.println("Message : " + intent.toString());

                } else if (intent.getAction().equals(
                        "pushNotification")) {
					System.out.println("Message : "+intent.toString());
                }
            }
        };
        // The config is applied to the instance obtained with the application context, so it is
        // not tied to this activity's lifetime.
        FreshchatNotificationConfig freshchatNotificationConfig = new FreshchatNotificationConfig()
                .setNotificationSoundEnabled(true)
                .setPriority(1);

        Freshchat.getInstance(getApplicationContext()).
                setNotificationConfig(freshchatNotificationConfig);


    }

    /**
     * To set up a main content view
     *
     * @param layoutResID An activity content view id for the screen
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflates a fresh copy of the base layout, puts the screen's layout inside its
        // content_frame, shows the result and makes its toolbar the action bar. The toolbar must
        // come from this new copy, because the view set in onCreate is replaced here.
        View view = getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout layout = view.findViewById(R.id.content_frame);
        // attachToRoot is true, so the screen's views become children of content_frame and nothing
        // needs to be added by hand.
        getLayoutInflater().inflate(layoutResID, layout, true);
        super.setContentView(view);
        Toolbar toolbar = view.findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);

    }

    /**
     * A method to show alert
     */
    public void alert(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        // The same receiver is registered under two separate filters; the single
        // unregisterReceiver call in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // registering the receiver for new notification
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // Token retrieval is skipped entirely when SmartMeter reports no network, so Freshchat
        // keeps whatever token it was given earlier.
        if(SmartMeter.getInstance().isNetworkAvailable())
        {
            try{
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String token) {
                                // TextUtils.isEmpty covers both null and empty text, so Freshchat
                                // only receives a token that has characters.
                                if(!TextUtils.isEmpty(token))
                                {
                                    Freshchat.getInstance(BaseActivity.this).
                                            setPushRegistrationToken(token);
                                    Log.d(TAG, "retrieve token successful : " + token);
                                }
                                else{
                                    Log.w(TAG, "token should not be null...");
                                }


                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        })
                        .addOnCanceledListener(new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                            }
                        })
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                // onComplete runs after success, failure and cancellation alike;
                                // getResult throws when the task failed or was cancelled, and the
                                // catch turns that into a printed message.
                                try {
                                    // This is the token retrieved
                                    String refreshedToken = task.getResult();
                                    Log.v(TAG, "This is the token : " + refreshedToken);
                                } catch (Exception e) {

                                    System.out.println("Something went wrong");
                                }

                            }
                        });

            }
            catch(Exception e)
            {
                System.out.println("Something went wrong .....");
            }
        }
        super.onResume();

    }

    // Code to Set Up Restore ID
   public void setRestoreIDForConsumer() throws MethodNotAllowedException
    {
        // Does nothing unless a non-empty mobile number is stored, since that number is the ID
        // used with identifyUser. With a cached restore ID the user is identified at once without
        // a network call; with none, the lookup goes to the server.
        if(SmartMeter.getInstance().getConsumerMobileNumber()!=null && !SmartMeter.getInstance().getConsumerMobileNumber().equalsIgnoreCase(""))
        {
            String ReturnVal = SmartMeter.getInstance().getFreshChatRestoreID();
            Freshchat freshchat = Freshchat.getInstance(BaseActivity.this);
            if(TextUtils.isEmpty(ReturnVal))
            {
                fetchRestoreIDFromServer();

            }
            else
            {
                // identifyUser can throw MethodNotAllowedException, which this method declares, so
                // the caller must handle it.
                freshchat.identifyUser(SmartMeter.getInstance().getConsumerMobileNumber(),ReturnVal);
            }
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initializeFreshChat() {
        // The app ID and key come from string resources; camera capture and gallery selection are
        // switched on in the config before it is handed to init.
        FreshchatConfig freshchatConfig = new FreshchatConfig(getString(R.string.FreshChatAppID), getString(R.string.FreshChatAppKey));
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);
        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);
    }

    public void initializeUserInformationForFreshChat() {
        FreshchatUser user = Freshchat.getInstance(getApplicationContext()).getUser();
        // When the stored name is empty, the mobile number is used as the first name so the chat
        // user still shows something readable.
        if (!SmartMeter.getInstance().getConsumerName().equalsIgnoreCase("")) {
            user.setFirstName(SmartMeter.getInstance().getConsumerName());
        }
        else {
            user.setFirstName(SmartMeter.getInstance().getConsumerMobileNumber());

        }
        user.setEmail(SmartMeter.getInstance().getConsumerEmailAddress());
        // country code (+91) should have + prefixed.
        user.setPhone("+91", SmartMeter.getInstance().getConsumerMobileNumber());
        try {
            // If the SDK refuses the call, the exception is only printed and the user details are
            // not sent.
            Freshchat.getInstance(getApplicationContext()).setUser(user);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets user details; it does not call initializeFreshChat.
     */
    public void FreshChatInitialization() {
        initializeUserInformationForFreshChat();
    }

    // Function to Receive Freshchat in case of Mobile number Not in local database or server
    public void ReceiveFreshChatRestoreID() {

        // Any receiver left from an earlier call is unregistered first, so this method never
        // leaves two restore-ID receivers registered at once.
        IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
        if (mRestoreIdReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRestoreIdReceiver);
        }
        mRestoreIdReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // on restore id generation, fetch the user's restore id, store it and send it to the server
                Freshchat freshchat = Freshchat.getInstance(context);
                // Reads the ID from the SDK's current user, caches it in SmartMeter and posts it
                // to the server, then removes this receiver so a later broadcast is not handled
                // twice.
                FreshchatUser user = freshchat.getUser();
                String restoreId = user.getRestoreId();
                System.out.println("---------- Restore ID is : " + restoreId);
                SmartMeter.getInstance().setFreshChatRestoreID(restoreId);
                sendRestoreIDToServer(restoreId);
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this);
                // Clears the static field only if it still points to this receiver, so a newer
                // registration made by a later call stays in place.
                if (mRestoreIdReceiver == this) {
                    mRestoreIdReceiver = null;
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mRestoreIdReceiver, intentFilter);
    }

    // Method to Send Restore ID to Server
    public void sendRestoreIDToServer(String RestoreID)
    {
        System.out.println("---------^^^^^^^^^------------------ Send Restore ID to Server method called --------^^^^^^^^^^------------");
        // Nothing is sent without network. The body is {"restore_id": id}, and the header value is
        // the access token prefixed with "GP ". Status 0 means the server stored the ID, so the
        // user is identified with it; status 1 means the server already holds an ID for this
        // number, so that one is fetched and used instead. Any other status is ignored.
        if(SmartMeter.getInstance().isNetworkAvailable()) {
            JsonObject sendRestoreObject = new JsonObject();
            sendRestoreObject.addProperty("restore_id", RestoreID);
            mAPIService = ApiUtils.getAPIService();

            mAPIService.SendRestoreIDToServer("GP " + SmartMeter.getInstance().getConsumerAccessToken(), sendRestoreObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonAuthenticateObject = null;
                        try {
                            // The untyped body is turned back into JSON text with Gson and parsed
                            // as org.json so the status field can be read without a model class;
                            // if parsing fails the object stays null and the response is dropped.
                            jsonAuthenticateObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonAuthenticateObject != null) {
                            try {
                                // getInt throws JSONException when "status" is missing or not
                                // numeric; that is caught below and only printed.
                                int FlagStatus = jsonAuthenticateObject.getInt("status");

                                if (FlagStatus == 0) {
                                    System.out.println("Restore ID is sent to server and received by server");
                                    Freshchat freshchat = Freshchat.getInstance(getApplicationContext());
                                    try {
                                        freshchat.identifyUser(SmartMeter.getInstance().getConsumerMobileNumber(),RestoreID);
                                    } catch (MethodNotAllowedException e) {
                                        e.printStackTrace();
                                    }
                                } else if (FlagStatus == 1) {
                                    System.out.println("Restore ID for mobile number already present in database");
                                    fetchRestoreIDFromServer();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        // Non-success HTTP codes go to showAlert; for example 403 also triggers
                        // the session redirect.
                        showAlert(getApplicationContext(), response.code());

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.e(TAG, "Sending restore ID failed", t);
                    Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    // Method to Fetch Existing Restore ID from Server
    public void fetchRestoreIDFromServer()
    {
        // Nothing is requested without network. On status 0 the restore_id field decides the path.
        // Example: {"status":0,"restore_id":"abc"} caches "abc" and identifies the user with it,
        // while {"status":0} leaves RestoreID as the text "null", so the user is identified
        // without an ID and a receiver waits for the SDK to generate one. Other status values are
        // ignored.
        if(SmartMeter.getInstance().isNetworkAvailable()) {
            mAPIService = ApiUtils.getAPIService();

            mAPIService.fetchRestoreIDFromServer("GP " + SmartMeter.getInstance().getConsumerAccessToken()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonAuthenticateObject = null;
                        try {
                            jsonAuthenticateObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonAuthenticateObject != null) {
                            try {
                                int FlagStatus = jsonAuthenticateObject.getInt("status");
                                System.out.println("Status Flag is : ------------------------>" + FlagStatus);
                                if (FlagStatus == 0) {
                                    String RestoreID = "null";
                                    // org.json's getString returns the text "null" for a JSON null
                                    // value, so a null field and a missing field take the same
                                    // branch.
                                    if (jsonAuthenticateObject.has("restore_id"))
                                    { RestoreID = jsonAuthenticateObject.getString("restore_id");
                                    }
                                    // Without a stored restore ID, wait for Freshchat to generate one; otherwise cache it
                                    if(RestoreID.equalsIgnoreCase("null"))
                                    {
                                        Freshchat.getInstance(getApplicationContext()).identifyUser(SmartMeter.getInstance().getConsumerMobileNumber(),null);
                                        ReceiveFreshChatRestoreID();
                                    }
                                    else {
                                        SmartMeter.getInstance().setFreshChatRestoreID(RestoreID);
                                        Freshchat.getInstance(getApplicationContext()).identifyUser(SmartMeter.getInstance().getConsumerMobileNumber(), RestoreID);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        showAlert(getApplicationContext(), response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        }
    }

    public void fetchUnreadMessageCountFromFreshChat()
    {
        // For Fetching Unread Messages for each channel
        // Channels are setup_problem,app_related_complaint,billing_problem,meter_related_issue,payment_issue
        final List<String> unreadMessages = new ArrayList<>();
        unreadMessages.add("setup_problem");
        unreadMessages.add("app_related_complaint");
        unreadMessages.add("billing_problem");
        unreadMessages.add("meter_related_issue");
        unreadMessages.add("payment_issue");
        // Each tag gets its own AsyncTask on THREAD_POOL_EXECUTOR, so the five lookups can run in
        // parallel instead of queueing on AsyncTask's default serial executor.
        for (int i = 0; i < unreadMessages.size(); i++) {
            updateUnreadMessageCountForFreshChat updateUnreadMessageCountForFreshChat = new updateUnreadMessageCountForFreshChat();
            updateUnreadMessageCountForFreshChat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, unreadMessages.get(i));
        }
    }

    /**
     * Sets seven cached report responses in SmartMeter to null, so screens that read them find no
     * data until those reports are loaded again.
     */
    public void clearAllReports() {
        SmartMeter.getInstance().setmAfterHours(null);
        SmartMeter.getInstance().setBestDaySavingsResponse(null);
        SmartMeter.getInstance().setmMaximumDemand(null);
        SmartMeter.getInstance().setPowerFactorResponse(null);
        SmartMeter.getInstance().setTechnicalLossReportResponse(null);
        SmartMeter.getInstance().setTODSavingsResponse(null);
        SmartMeter.getInstance().setmWeekdayAverageConsumption(null);
    }

    /**
     * Maps an HTTP status to a toast: 403 (Forbidden) first runs the SmartMeter auth-failure
     * redirect and then shows Session Expired, 408 (Request Timeout) shows a timeout message, and
     * any other code, such as 500, shows a generic connection error.
     */
    public void showAlert(Context c, int alertcode) {
        if (alertcode == 403) {
            SmartMeter.getInstance().AuthFailureErrorRedirectFunction(c);
            Toast.makeText(c, "Session Expired", Toast.LENGTH_LONG).show();
        } else if (alertcode == 408) {
            Toast.makeText(c, "Timeout Error", Toast.LENGTH_LONG).show();
        }  else {
            Toast.makeText(c, "Connection Error", Toast.LENGTH_LONG).show();
        }

    }

    public void showSweetAlertDialog(Context context, String title, String message, String buttonName, int alertType) {
        // Builds a new dialog on each call instead of reusing mSweetAlertDialog; the alertType
        // value is passed straight to the dialog constructor.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, alertType);
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText(buttonName);
        sweetAlertDialog.setConfirmClickListener(null);
        sweetAlertDialog.show();
    }
    /**
     * Each instance handles the one channel tag passed as args[0]. The count request is itself
     * asynchronous, so doInBackground returns the "channel:-1" placeholder unless the callback has
     * already written the real value; the real count reaches SmartMeter from the callback.
     */
    class updateUnreadMessageCountForFreshChat extends AsyncTask<String, String, String> {
        /**
         * A one-element array lets the anonymous callback below write a value that doInBackground
         * can also read, since captured locals must be effectively final.
         */
        String[] unreadCountField = new String[1];

        @Override
        protected String doInBackground(String... args) {
            String tempChannelName = null;
            List<String> tags = new ArrayList<>();
            tempChannelName = args[0];
            tags.add(tempChannelName);
            // Seeds the result with -1 as the count until the SDK reports one.
            unreadCountField[0] = tempChannelName + ":" + String.valueOf(-1);
            String finalTempChannelName = tempChannelName;
            System.out.println("Inside update UnRead Message Count : " + tags.get(0));
            Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int count) {
                    System.out.println("UnRead Message Count for channel " + tags.get(0) + " : " + count);
                    unreadCountField[0] = finalTempChannelName + ":" + String.valueOf(count);
                    // The value is split on ':' back into name and count; for example
                    // "payment_issue:2" gives "payment_issue" and "2", which works because none of
                    // the tags contain a colon.
                    String channel_name = unreadCountField[0].split(":")[0];
                    String channel_count = unreadCountField[0].split(":")[1];

                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(channel_name, channel_count);


                }
            }, tags);
            return unreadCountField[0];
        }
    }
}
