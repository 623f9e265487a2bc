/*
 * Shows a site's command execution history in a searchable list that can be refreshed by pulling
 * down, and opens a progress screen for the command the user taps. onCreate reads site_id,
 * PropertyName and an optional cmd_name from the intent extras. onResume either reuses the list
 * cached on the SmartMeter singleton or fetches it from the API, and both paths end in initView,
 * which builds the adapter. The cached list is cleared when the user leaves through the up button
 * or back, so the next visit fetches it again. Each change to the search text filters the loaded
 * rows by substring across several text fields.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.CommandExecutionHistoryListAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.DeassignProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.NegativeRechargeProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.RelayControlOnProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.RelayControlProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewCommandExecutionHistoryItemClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.CommandExecutionHistoryList;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class CommandExecutionHistoryActivity extends BaseActivity {
    /**
     * Both bound fields are filled by ButterKnife.bind in onCreate through the generated binding
     * class, which assigns them directly, so they cannot be private.
     */
    @BindView(R.id.rvCommandExecutionHistoryList)  RecyclerView rvCommandExecutionHistoryList;
    @BindView(R.id.swipeContainer)  CustomSwipeRefreshLayout swipeContainer;

    private CommandExecutionHistoryListAdapter mCommandExecutionHistoryListAdapter;
    /**
     * Set by a successful fetch made by this instance, or taken from the cache on resume. The
     * search filter reads rows from this field.
     */
    private CommandExecutionHistoryList mCommandExecutionHistoryList;
    /**
     * Replaced with a fresh service from ApiUtils on every fetch.
     */
    APIService mAPIService;
    /**
     * Used as the site parameter for every fetch, including the one started by pull-to-refresh.
     */
    private String site_id ="";
    private String PropertyName="";
    /**
     * Stays empty unless the intent carries "cmd_name", and is sent as-is to the history request.
     */
    private String cmd_name="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command_execution_history);
        ButterKnife.bind(this);
        ActionBar mActionBar = getSupportActionBar();
        // Any failure while styling the title, for example a missing action bar, is printed and
        // the screen carries on without the styled title.
        try {
            SpannableString s = new SpannableString("Command Execution History");
            // From API 28, TypefaceSpan accepts a Typeface directly; older versions only offer the
            // family-name constructor, so the typeface is passed as its String.valueOf text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()) , 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())) , 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mActionBar.setTitle(s);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e){
            e.printStackTrace();
        }

        if (getIntent().getExtras() != null) {
            // If the bundle exists but lacks the key, getString returns null and replaces the
            // empty default.
            site_id = getIntent().getExtras().getString("site_id");
            PropertyName = getIntent().getExtras().getString("PropertyName");
            // cmd_name is overwritten only when the extra is present, so it otherwise keeps its
            // empty default.
            if(getIntent().getExtras().getString("cmd_name") != null){
                cmd_name = getIntent().getExtras().getString("cmd_name","");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.command_execution_history_menu, menu);
        SearchView mSV = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
        // Makes the keyboard action key read as Done rather than search.
        mSV.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSV.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The list is filtered on every keystroke, not only on submit; returning false
                // leaves the default SearchView handling in place.
                filter(s);
                return false;
            }
        });
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mId = item.getItemId();
        if(mId == android.R.id.home){
            // The cache is cleared before finishing so the next open of this screen fetches fresh
            // data instead of reusing this list.
            SmartMeter.getInstance().setmCommandExecutionHistoryList(null);
            finish();
        }
        // Every menu item is reported as handled, not only the home button.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared for the same reason as the up button, so a back press also forces a fetch on the
        // next visit.
        SmartMeter.getInstance().setmCommandExecutionHistoryList(null);
    }

    /**
     * A row matches when any of ten text fields, lowercased, contains the lowercased query, and
     * null fields are skipped. The chain is else-if, so a row is added at most once even when
     * several fields match. For example, "Relay" matches a feature name of "turn_relay_on". An
     * empty query matches every row that has at least one non-null field. The method reads
     * mCommandExecutionHistoryList, so it relies on onResume or a fetch having set that field.
     */
    private void filter(String text){
        ArrayList<Response> filterCommandData = new ArrayList<>();
        for (Response mCommandExecutionHistory : mCommandExecutionHistoryList.getResponse()) {
            if (mCommandExecutionHistory.getInitiation_timestamp() != null
                    && mCommandExecutionHistory.getInitiation_timestamp().toLowerCase().contains(text.toLowerCase())) {
                filterCommandData.add(mCommandExecutionHistory);
            } else if(mCommandExecutionHistory.getRequestBy() != null
                    && mCommandExecutionHistory.getRequestBy().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            } else if(mCommandExecutionHistory.getFeatureName() != null
                    && mCommandExecutionHistory.getFeatureName().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            } else if(mCommandExecutionHistory.getId() != null
                    && mCommandExecutionHistory.getId().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            } else if(mCommandExecutionHistory.getFloorNo() != null
                    && mCommandExecutionHistory.getFloorNo().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            } else if(mCommandExecutionHistory.getScNo() != null
                    && mCommandExecutionHistory.getScNo().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            }else if(mCommandExecutionHistory.getRoomNo() != null
                    && mCommandExecutionHistory.getRoomNo().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            }else if(mCommandExecutionHistory.getFeatureStatus() != null
                    && mCommandExecutionHistory.getFeatureStatus().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            }else if(mCommandExecutionHistory.getMeterIp() != null
                    && mCommandExecutionHistory.getMeterIp().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            }else if(mCommandExecutionHistory.getMeterSerial() != null
                    && mCommandExecutionHistory.getMeterSerial().toLowerCase().contains(text.toLowerCase())){
                filterCommandData.add(mCommandExecutionHistory);
            }

            // The adapter is given the list once something has matched; text that matches
            // nothing gets the empty list after the loop.
            if (!filterCommandData.isEmpty())
                mCommandExecutionHistoryListAdapter.filterList(filterCommandData);
        }
        // With no match at all, the adapter is still handed the empty list so that stale rows
        // disappear.
        if (filterCommandData.isEmpty())
            mCommandExecutionHistoryListAdapter.filterList(filterCommandData);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is attached again on each resume; a pull fetches again with the current
        // site_id.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchCommandHistory(site_id);
            }
        });

        // A cached list is reused without a network call, so returning from a progress screen
        // keeps the rows that were already loaded.
        if((SmartMeter.getInstance().getmCommandExecutionHistoryList()) != null){
            mCommandExecutionHistoryList = SmartMeter.getInstance().getmCommandExecutionHistoryList();
            initView();
        } else {
            fetchCommandHistory(site_id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new adapter is built on each call, from the list held by SmartMeter rather than this
     * activity's field; fetchCommandHistory stores the parsed list there just before calling this.
     * The layout manager and adapter are then set again on the RecyclerView.
     */
    private void initView(){
        mCommandExecutionHistoryListAdapter = new CommandExecutionHistoryListAdapter(this, SmartMeter.getInstance().getmCommandExecutionHistoryList(), new RecyclerViewCommandExecutionHistoryItemClicked() {
            @Override
            public void itemClicked(Response data, int position, String id) {
                // Taps are dispatched on the feature name, ignoring case, to one of four progress
                // screens. Each of them needs a non-empty id and passes along one row field: the
                // deassigned user, the relay control value or the amount. For example,
                // "TURN_RELAY_OFF" with an empty id shows the progress-status toast. Any other
                // feature name, or a null one, shows the shorter "No Progress available" toast.
                if(data.getFeatureName() != null && (data.getFeatureName().equalsIgnoreCase("deassign"))){
                    if((id != null &&  !id.equalsIgnoreCase(""))){
                        Intent mIntent = new Intent(CommandExecutionHistoryActivity.this, DeassignProgressSequenceActivity.class);
                        mIntent.putExtra("id", id);
                        mIntent.putExtra("deassignedUser", data.getDeassigned_user());
                        startActivity(mIntent);
                    } else {
                        Toast.makeText(CommandExecutionHistoryActivity.this, "No Progress Status available ....", Toast.LENGTH_SHORT).show();
                    }
                } else if(data.getFeatureName() != null && (data.getFeatureName().equalsIgnoreCase("turn_relay_on"))){
                    if((id != null && !id.equalsIgnoreCase(""))){
                        Intent mIntent = new Intent(CommandExecutionHistoryActivity.this, RelayControlOnProgressSequenceActivity.class);
                        mIntent.putExtra("id", id);
                        mIntent.putExtra("relay_control", data.getRelay_control());
                        startActivity(mIntent);
                    } else {
                        Toast.makeText(CommandExecutionHistoryActivity.this, "No Progress Status available ....", Toast.LENGTH_SHORT).show();
                    }
                } else if(data.getFeatureName() != null && (data.getFeatureName().equalsIgnoreCase("turn_relay_off"))){
                    if((id != null && !id.equalsIgnoreCase(""))){
                        Intent mIntent = new Intent(CommandExecutionHistoryActivity.this, RelayControlProgressSequenceActivity.class);
                        mIntent.putExtra("id", id);
                        mIntent.putExtra("relay_control", data.getRelay_control());
                        startActivity(mIntent);
                    } else {
                        Toast.makeText(CommandExecutionHistoryActivity.this, "No Progress Status available ....", Toast.LENGTH_SHORT).show();
                    }
                }else if(data.getFeatureName() != null && (data.getFeatureName().equalsIgnoreCase("negative_recharge"))){
                    if((id != null && !id.equalsIgnoreCase(""))){
                        Intent mIntent = new Intent(CommandExecutionHistoryActivity.this, NegativeRechargeProgressSequenceActivity.class);
                        mIntent.putExtra("id", id);
                        mIntent.putExtra("recharge_amount", data.getAmount());
                        startActivity(mIntent);
                    } else {
                        Toast.makeText(CommandExecutionHistoryActivity.this, "No Progress Status available ....", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CommandExecutionHistoryActivity.this, "No Progress available ....", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void helpOptionClicked(Response data, int position) {
                // The room label is floor and room joined by an underscore, so floor "2" and room
                // "B" give "2_B"; a null part appears as the text "null".
                openFreshChat(data.getFloorNo()+"_"+data.getRoomNo());
            }
        });
        rvCommandExecutionHistoryList.setLayoutManager(new LinearLayoutManager(this));
        rvCommandExecutionHistoryList.setAdapter(mCommandExecutionHistoryListAdapter);
    }

    /**
     * Runs only when the network is available: it shows the loading dialog and stops the swipe
     * spinner before the request goes out. The request carries the access token, the mobile
     * number, the site id, cmd_name and an empty final argument.
     */
    private void fetchCommandHistory(String site_id){
        if(SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", CommandExecutionHistoryActivity.this);
            swipeContainer.setRefreshing(false);
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("username", SmartMeter.getInstance().getConsumerMobileNumber());
            mAPIService = ApiUtils.getAPIService();
            // The call is asynchronous; Retrofit on Android delivers these callbacks on the main
            // thread, which is why they can show toasts and rebuild the list directly.
            mAPIService.getCommandExecutionHistory("GP " + SmartMeter.getInstance().getConsumerAccessToken(), SmartMeter.getInstance().getConsumerMobileNumber(), site_id,cmd_name, "").enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson mGson = new Gson();
                        JSONObject mResponse = null;
                        try {
                            // The body arrives as a generic Object, so it is serialised back to
                            // JSON with Gson and parsed as a JSONObject to read "status". A parse
                            // failure leaves mResponse null, which leads to the "Network Error"
                            // alert.
                            mResponse = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Command History Response .... ....");
                            System.out.println(mResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(mResponse != null) {
                            try {
                                // Status 0 means success: the whole response is mapped to
                                // CommandExecutionHistoryList, kept in the field and in the cache,
                                // and then shown. Status 1 shows the server's "data" text when
                                // present, or a default string otherwise. Any other value is shown
                                // as its number.
                                int status = mResponse.getInt("status");
                                if (status == 0) {
                                    mCommandExecutionHistoryList = mGson.fromJson(String.valueOf(mResponse), CommandExecutionHistoryList.class);
                                    SmartMeter.getInstance().setmCommandExecutionHistoryList(mCommandExecutionHistoryList);
                                    initView();
                                } else if (status == 1) {
                                    if (mResponse.has("data")) {
                                        Toast.makeText(CommandExecutionHistoryActivity.this, mResponse.getString("data"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(CommandExecutionHistoryActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(CommandExecutionHistoryActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        // A non-2xx HTTP reply is passed to showAlert with its status code.
                        SmartMeter.getInstance().hideDialog();
                        showAlert(CommandExecutionHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Called for transport errors such as a timeout or no connection, as opposed
                    // to an HTTP error reply.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(CommandExecutionHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Only a toast is shown when offline; no request is made.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the custom user properties for Freshchat, then opens its conversation list filtered to
     * the "overall_support" tag under the title "Support".
     */
    private void openFreshChat(String roomNumber){
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("cf_mobile_number",SmartMeter.getInstance().getConsumerMobileNumber());
            hashMap.put("cf_user_type", "PG Owner/Supervisor");
            hashMap.put("cf_property_name",PropertyName);
            hashMap.put("cf_room_number",roomNumber);

            System.out.println("User Meta Information");
            System.out.println(hashMap);

            Freshchat.getInstance(getApplicationContext()).setUserProperties(hashMap);
        }catch (MethodNotAllowedException e){
            e.printStackTrace();
        }

        List<String> tags = new ArrayList<String>();
        tags.add("overall_support");
        String name = "Support";
        ConversationOptions options = new ConversationOptions().filterByTags(tags, name);
        Freshchat.showConversations(CommandExecutionHistoryActivity.this, options);
    }
}
