package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters.ComplaintCategoryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters.FAQAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.FAQ.FrequentlyAskedQuestion;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory.QueryCategory;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.nex3z.notificationbadge.NotificationBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintCategoryActivity extends BaseActivity
{
    private static final String TAG = "Complaint Category Activity";
    private Context context;
    private APIService mAPIService;
    private FAQAdapter mFAQAdapter;

    @BindView(R.id.llSupportSection)
    LinearLayout llSupportSection;
    @BindView(R.id.rvComplaintCategory)
    RecyclerView rvComplaintCategory;

    @BindView((R.id.llFAQSection))
    LinearLayout llFAQSection;

    @BindView(R.id.rvFAQ)
    RecyclerView rvFAQQuestion;


    @BindView(R.id.flChatWithUS)
    FrameLayout flChatWithUs;
    @BindView(R.id.tvChatWithUs)
    CustomAppTextViewRegular tvChatWithUs;

    @BindView(R.id.nbUnreadMessageCount)
    NotificationBadge nbUnreadMessageCount;


    private BroadcastReceiver receiver;

    private String ConsumerProject = "";
    private String ConsumerName = "";
    private String ConsumerMeterSerialNumber = "";
    private String ConsumerMeterType = "";
    private String MeterMode = "";
    private String ActivityName = "";
    private HashMap<String, String> userMetaInformation = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_management);

        ButterKnife.bind(this);
        if (getIntent().getExtras() != null)
        {
            userMetaInformation = (HashMap<String, String>) getIntent().getSerializableExtra("userMetaInformation");
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            ConsumerProject = getIntent().getStringExtra("ConsumerProject");
            ConsumerName = getIntent().getStringExtra("ConsumerName");
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            MeterMode = getIntent().getStringExtra("MeterMode");
            ActivityName = getIntent().getStringExtra("Activity");
        }
        context = this;
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        SpannableString spannableString = new SpannableString("Support");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ab.setTitle(spannableString);

        receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent.getAction().equalsIgnoreCase("UpdateComplaintCategory"))
                {
                    getUnReadMessageCount();
                    updateChatWithUsNotificationBadge();
                }
            }
        };


    }

    @Override
    protected void onResume()
    {
        super.onResume();


        IntentFilter unReadCountchangeFilter = new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged");
        getLocalBroadcastManager(getApplicationContext()).registerReceiver(unreadCountChangeReceiver,
                unReadCountchangeFilter);

        LocalBroadcastManager.getInstance(this).registerReceiver((receiver),
                new IntentFilter("UpdateComplaintCategory")
        );

        UtilFunctions.EventLogging(this, getResources().getString(R.string.Complaint_Category_Activity), null, true);
        if (SmartMeter.getInstance().getmQueryCategory() != null && SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().size() > 0)
        {
            Log.d("az", " complaint category not  empty");
            Log.d("az", " complaint category length :" + SmartMeter.getInstance().getmQueryCategory().getComplaintCategory().size());

            if(SmartMeter.getInstance().getmFrequentlyAskedQuestion() == null)
            {
                fetchFAQ();
            }
            else
            {
                initView();
            }

        }

        else
        {
            Log.d("az", " complaint category empty");

            if (SmartMeter.getInstance().retrieveQueryCategoryFromSharedPreference() != null && !SmartMeter.getInstance().retrieveQueryCategoryFromSharedPreference().equalsIgnoreCase(""))
            {
                Gson gson = new Gson();
                SmartMeter.getInstance().setmQueryCategory(gson.fromJson(SmartMeter.getInstance().retrieveQueryCategoryFromSharedPreference(), QueryCategory.class));
                if(SmartMeter.getInstance().getmFrequentlyAskedQuestion() == null)
                {
                    fetchFAQ();
                }
                else
                {
                    initView();
                }
            } else
            {
                fetchSupportCategory();
            }

        }

        getUnReadMessageCount();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Complaint_Category_Activity), null, false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        getLocalBroadcastManager(getApplicationContext()).unregisterReceiver(unreadCountChangeReceiver);

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Complaint_Category_Activity), null, false);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Complaint_Category_Activity), null, false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.complaint_management_menu, menu);
        return true;
    }

    private void initView()
    {
        LinearLayoutManager layoutManagerForComplaintCategoryList = new LinearLayoutManager(this);
        rvComplaintCategory.setLayoutManager(layoutManagerForComplaintCategoryList);
        rvComplaintCategory.setItemAnimator(new DefaultItemAnimator());
        rvComplaintCategory.setAdapter(new ComplaintCategoryAdapter(this, ConsumerMeterSerialNumber, ConsumerMeterType, ConsumerName, ConsumerProject, ActivityName));
        llSupportSection.setVisibility(View.GONE);

        if(SmartMeter.getInstance().getmFrequentlyAskedQuestion().getShowFAQ().toLowerCase().equalsIgnoreCase("true"))
        {
            mFAQAdapter = new FAQAdapter(SmartMeter.getInstance().getmFrequentlyAskedQuestion().getFAQQuestion(),ComplaintCategoryActivity.this,ConsumerMeterType,MeterMode,ConsumerProject);
            LinearLayoutManager layoutManagerForFAQQuestionList = new LinearLayoutManager(this);
            rvFAQQuestion.setLayoutManager(layoutManagerForFAQQuestionList);
            rvFAQQuestion.setItemAnimator(new DefaultItemAnimator());
            rvFAQQuestion.setAdapter(mFAQAdapter);
            llFAQSection.setVisibility(View.VISIBLE);
        }
        else
        {
            llFAQSection.setVisibility(View.GONE);
        }

        flChatWithUs.setVisibility(View.VISIBLE);
        nbUnreadMessageCount.bringToFront();
        nbUnreadMessageCount.setVisibility(View.GONE);
        updateChatWithUsNotificationBadge();
        tvChatWithUs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                try
                {
                    userMetaInformation.put("cf_mobile_number", SmartMeter.getInstance().getConsumerMobileNumber());
                    userMetaInformation.put("cf_user_type","Tenant/Flat Owner");
                    System.out.println("User Meta Information");
                    System.out.println(userMetaInformation);
                    Freshchat.getInstance(getApplicationContext()).setUserProperties(userMetaInformation);

                } catch (MethodNotAllowedException e) {
                    e.printStackTrace();
                }
                List<String> tags = new ArrayList<String>();
                tags.add("overall_support");
                ConversationOptions options = new ConversationOptions().filterByTags(tags,"Support");
                Freshchat.showConversations(context,options);
            }
        });

        nbUnreadMessageCount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                List<String> tags = new ArrayList<String>();
                tags.add("overall_support");
                ConversationOptions options = new ConversationOptions().filterByTags(tags,"Support");
                Freshchat.showConversations(context,options);
            }
        });
        getUnReadMessageCount();
    }


    private void updateChatWithUsNotificationBadge()
    {

        final ArrayList<String> categories = new ArrayList<String>();
        categories.add("overall_support");
        Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback()
        {
            @Override
            public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int i) {
                System.out.println("Unread Message count : -------- " + i);
                nbUnreadMessageCount.setText(Integer.toString(i));
                if(i>0)
                {
                    nbUnreadMessageCount.setVisibility(View.VISIBLE);
                    nbUnreadMessageCount.bringToFront();
                }
                else
                {
                    nbUnreadMessageCount.setVisibility(View.GONE);
                }
            }
        },categories);
    }

    private void getUnReadMessageCount()
    {
        String[] categories = {"setup_problem","app_related_complaint","billing_problem","meter_related_issue","payment_issue"};
        List<String> categoryList = new ArrayList<String>();
        categoryList.add("setup_problem");
        categoryList.add("app_related_complaint");
        categoryList.add("billing_problem");
        categoryList.add("meter_related_issue");
        categoryList.add("payment_issue");

        for(int index = 0; index < categoryList.size(); index++)
        {
            new updateUnreadMessageCount().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,categoryList.get(index));
        }
    }

    class updateUnreadMessageCount extends AsyncTask<String,String,String>
    {
        @Override
        protected String doInBackground(final String... strings)
        {
            final String key = strings[0];
            ArrayList<String> tags = new ArrayList<>();
            tags.add(key);
            final String[] count = {key+":"+String.valueOf(-1)};
            System.out.println("Inside update UnRead Message Count : "+tags.get(0));
            Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback()
            {
                @Override
                public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int i)
                {
                    System.out.println("UnRead Message Count for channel "+tags.get(0)+" : " + i);
                    count[0] = key+":"+String.valueOf(i);
                    String countString = count[0];
                    SmartMeter.getInstance().setFreshChatUnReadMessageCount(countString.split(":")[0],countString.split(":")[1]);
                }
            },tags);

            return count[0];
        }
    }

    // Getting Broadcast for Change in UnRead Message Count
    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback()
            {
                @Override
                public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int i)
                {
                    getUnReadMessageCount();
                    updateChatWithUsNotificationBadge();
                }
            });
        }
    };


    public void fetchSupportCategory()
    {
        if(SmartMeter.getInstance().isNetworkAvailable())
        {
            SmartMeter.getInstance().showDialog("Loading",context);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.GetComplaintCategory("GP "+SmartMeter.getInstance().getConsumerAccessToken()).enqueue(new Callback()
            {
                @Override
                public void onResponse(Call call, Response response)
                {
                    SmartMeter.getInstance().hideDialog();
                    if(response.isSuccessful())
                    {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(jsonObject != null)
                        {

                            try {
                                int status = jsonObject.getInt("Status");

                                if(status == 0)
                                {
                                    QueryCategory mQueryCategory = gson.fromJson(String.valueOf(jsonObject), QueryCategory.class);
                                    SmartMeter.getInstance().setmQueryCategory(mQueryCategory);
                                    SmartMeter.getInstance().storeQueryCategoryInSharedPreference(String.valueOf(jsonObject));
                                    if(SmartMeter.getInstance().getmFrequentlyAskedQuestion() == null)
                                    {
                                        fetchFAQ();
                                    }
                                    else
                                    {
                                        initView();
                                    }
                                }
                                else if(status == 1)
                                {
                                    Toast.makeText(context,getResources().getString(R.string.status_1),Toast.LENGTH_LONG).show();
                                    SmartMeter.getInstance().hideDialog();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    }
                    else
                    {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(ComplaintCategoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t)
                {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ComplaintCategoryActivity.this,getResources().getString(R.string.Connection_Error),Toast.LENGTH_LONG).show();
                }
            });
        }
        else
        {
            Toast.makeText(context,getResources().getString(R.string.Internet_Not_Available),Toast.LENGTH_SHORT).show();
        }
    }



    public void fetchFAQ()
    {
        if(SmartMeter.getInstance().isNetworkAvailable())
        {
            SmartMeter.getInstance().showDialog("Loading",context);
            mAPIService = ApiUtils.getAPIService();
            mAPIService.GetFAQ("GP "+SmartMeter.getInstance().getConsumerAccessToken()).enqueue(new Callback()
            {
                @Override
                public void onResponse(Call call, Response response)
                {
                    SmartMeter.getInstance().hideDialog();
                    if(response.isSuccessful())
                    {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(jsonObject != null)
                        {

                            try {
                                int status = jsonObject.getInt("status");

                                if(status == 0)
                                {
                                    FrequentlyAskedQuestion mFAQ = gson.fromJson(String.valueOf(jsonObject), FrequentlyAskedQuestion.class);
                                    SmartMeter.getInstance().setmFrequentlyAskedQuestion(mFAQ);
                                    initView();
                                }
                                else if(status == 1)
                                {
                                    Toast.makeText(context,getResources().getString(R.string.status_1),Toast.LENGTH_LONG).show();
                                    SmartMeter.getInstance().hideDialog();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    }
                    else
                    {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(ComplaintCategoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t)
                {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ComplaintCategoryActivity.this,getResources().getString(R.string.Connection_Error),Toast.LENGTH_LONG).show();
                }
            });


        }
        else
        {
            Toast.makeText(context,getResources().getString(R.string.Internet_Not_Available),Toast.LENGTH_SHORT).show();
        }
    }

    public static LocalBroadcastManager getLocalBroadcastManager(Context context)
    {
        return LocalBroadcastManager.getInstance(context.getApplicationContext());
    }
}
