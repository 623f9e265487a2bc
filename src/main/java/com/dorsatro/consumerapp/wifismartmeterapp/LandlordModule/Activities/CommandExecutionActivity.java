/*
 * Shows the rooms (meters) of one site and lets the user send a relay on/off command or a negative
 * recharge to a meter, or open support chat. The room list is cached on the SmartMeter singleton:
 * onResume reuses the cached list, or calls fetchRoomList, which stores the server result there
 * and then builds the adapter in initView. A row click opens a dialog (updateRelayState or
 * setNegativeRecharge) whose button calls executeRelayControl or executeNegativeRecharge. On
 * status 0 those clear the cache and start a progress screen, so the list is reloaded when the
 * user comes back. Leaving through home or back also clears the cache.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.CommandExecutionRoomListAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.NegativeRechargeProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.RelayControlOnProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.RelayControlProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewCommandExecutionRoomClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.RoomsList;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class CommandExecutionActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so this is null before that call.
     */
    @BindView(R.id.rvRoomsList)
    RecyclerView rvRoomsList;

    @BindView(R.id.swipeContainer)
    CustomSwipeRefreshLayout swipeContainer;

    /**
     * Replaced with a fresh instance from ApiUtils before each request.
     */
    APIService mAPIService;
    /**
     * Created in initView; filter writes into it, so it must exist before the search text changes.
     */
    CommandExecutionRoomListAdapter mRoomsListAdapter;
    /**
     * Room list currently shown; copied from the singleton cache in onResume or set from the
     * server response in fetchRoomList, and read by filter.
     */
    private RoomsList mRoomsList;

    /**
     * Site whose rooms are listed; sent with GetAssociatedRoomsList and passed to the history
     * screen as "site_id". Stays "" when the starting intent has no extras, and becomes null when
     * extras exist but lack the key, since Bundle.getString returns null then.
     */
    private String SiteID = "";
    /**
     * Not shown on this screen; forwarded to the history screen and sent to support chat as the
     * property name.
     */
    private String PropertyName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command_execution);

        /**
         * Butter knife initialisation
         */
        ButterKnife.bind(this);

        /**
         * get action bar object
         */
        ActionBar actionBar = getSupportActionBar();
        /**
         * set custom title with the app's medium typeface
         */
        try {
            SpannableString spannableString = new SpannableString("Command Execution");
            // TypefaceSpan accepts a Typeface object only from API 28 (P); older releases take a
            // family-name string, so the typeface's string form is passed there instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // getSupportActionBar returns null when the theme has no action bar; the resulting
            // exception is caught below and only printed, so onCreate still reads the extras.
            actionBar.setTitle(spannableString);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        if( getIntent().getExtras() != null ){
            SiteID = getIntent().getExtras().getString("SiteID");
            PropertyName = getIntent().getExtras().getString("PropertyName");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A cached list means this screen already loaded rooms in this session and no command or
        // exit has cleared them, so no request is made; otherwise the server is queried and
        // initView runs from the reply.
        if( SmartMeter.getInstance().getmRoomsList() != null ){
             mRoomsList = SmartMeter.getInstance().getmRoomsList();
             initView();
        }else{
            fetchRoomList();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.room_list_search_command_execution_menu, menu);
        MenuItem search = menu.findItem(R.id.actionSearch);

        SearchView searchView =(SearchView) search.getActionView();

        // The keyboard shows a Done action rather than a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Every change to the search text re-filters the list through filter; submit adds nothing,
        // and returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case android.R.id.home:

                // Clearing the cache before finishing makes the next opening of this screen,
                // possibly for another site, fetch afresh instead of showing these rooms.
                SmartMeter.getInstance().setmRoomsList(null);
                finish();
                break;
            case R.id.commandExecutionHistory:
                // The history screen expects the site under the key "site_id", not "SiteID".
                Intent executionHistory = new Intent(CommandExecutionActivity.this, CommandExecutionHistoryActivity.class);
                executionHistory.putExtra("site_id",SiteID);
                executionHistory.putExtra("PropertyName",PropertyName);
                startActivity(executionHistory);
                break;

                default:
                    // do nothing

        }
        // Returns true for every item, including unhandled ones, so the event counts as consumed.
        return true;
    }

    @Override
    public void onBackPressed() {
        // add android back action
        super.onBackPressed();
        // Same cache reset as the home button, so a later visit reloads the rooms.
        SmartMeter.getInstance().setmRoomsList(null);
        finish();
    }

    /**
     * Keeps a room when any of eight fields (supply type, ScNo, meter name, meter mapping, meter
     * serial, site name, grid id, meter address) contains the text, comparing in lower case and
     * skipping null fields. The else-if chain adds each room at most once even when several fields
     * match. For example, text "ab" keeps a room whose serial is "XAB12". Empty text matches every
     * room with at least one non-null field. mRoomsList must already be loaded, which onResume or
     * a successful fetch ensures.
     */
    private void filter(String text) {
        ArrayList<Datum> filteredList = new ArrayList<>();
        for(Datum mDatum : mRoomsList.getData()){
            if(mDatum.getSupplyType() != null && (mDatum.getSupplyType().toLowerCase().contains(text.toLowerCase())) ){
                filteredList.add(mDatum);
            }else if(mDatum.getScNo() != null && mDatum.getScNo().toLowerCase().contains(text.toLowerCase())){
                filteredList.add(mDatum);
            }else if(mDatum.getNameOfMeter() != null && mDatum.getNameOfMeter().toLowerCase().contains(text.toLowerCase())){
                filteredList.add(mDatum);
            }else if(mDatum.getMeterMapping() != null && mDatum.getMeterMapping().toLowerCase().contains(text.toLowerCase())){
                filteredList.add(mDatum);
            }else if(mDatum.getMeterSerial() != null && (mDatum.getMeterSerial().toLowerCase().contains(text.toLowerCase())) ){
                filteredList.add(mDatum);
            }else if(mDatum.getSiteName() != null && (mDatum.getSiteName().toLowerCase().contains(text.toLowerCase())) ){
                filteredList.add(mDatum);
            }else if(mDatum.getGridId() != null && (mDatum.getGridId().toLowerCase().contains(text.toLowerCase())) ){
                filteredList.add(mDatum);
            }else if(mDatum.getMeterAddress() != null && (mDatum.getMeterAddress().toLowerCase().contains(text.toLowerCase())) ){
                filteredList.add(mDatum);
            }

            // Until the first match the adapter is left untouched; after that it gets the growing
            // filteredList after every later room, so the last call carries all matches.
            if(filteredList.isEmpty()){
                continue;
            }

            mRoomsListAdapter.filterList(filteredList);
        }
        // With no match at all the loop never updated the adapter, so the empty list is passed
        // here to clear the view.
        if(filteredList.isEmpty()){
            mRoomsListAdapter.filterList(filteredList);
        }
    }

    /**
     * Builds a new adapter over the singleton's cached list and attaches it. It runs again after
     * every successful fetch, so a refresh replaces the adapter rather than updating the old one.
     * Row callbacks route to the relay dialog, the negative recharge dialog or support chat.
     */
    private void initView(){

        swipeContainer.setOnRefreshListener(() -> {
            // Pull-to-refresh always goes to the server and ignores the cache.
            fetchRoomList();
        });

        mRoomsListAdapter = new CommandExecutionRoomListAdapter(this, SmartMeter.getInstance().getmRoomsList(), new RecyclerViewCommandExecutionRoomClicked() {

            @Override
            public void RelayControlItemClicked(Datum mDatum) {
                updateRelayState(mDatum);
            }

            @Override
            public void NegativeRechargeItemClicked(Datum mDatum) {
                setNegativeRecharge(mDatum);
            }

            @Override
            public void support(Datum mDatum) {
                // The meter mapping is sent to chat as the room number property.
                openFreshChat(mDatum.getMeterMapping());
            }
        });
        rvRoomsList.setLayoutManager(new LinearLayoutManager(this));
        rvRoomsList.setAdapter(mRoomsListAdapter);
    }

    private void updateRelayState(Datum mData){
        // A one-element array lets the anonymous listeners change it: -1 until a choice is made, 1
        // for on, 0 for off.
        final int[] selected_option = {-1};
        Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.meter_relay_control_dialog);
        RadioGroup radioGroup = myDialog.findViewById(R.id.rg_relay_control);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if( i == R.id.rb_turn_relay_on ){
                    selected_option[0] = 1;
                }else if( i == R.id.rb_turn_relay_off){
                    selected_option[0] = 0;
                }
            }
        });

        Button mExecute = myDialog.findViewById(R.id.btExecute);
        mExecute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Execute with no choice only shows a toast and keeps the dialog open.
                 if( selected_option[0] == -1 ){
                     Toast.makeText(CommandExecutionActivity.this, "select option to execute ...", Toast.LENGTH_SHORT).show();
                 }else if( selected_option[0] == 1 ){
                     // The meter mapping is expected as two parts joined by "_"; the first is sent
                     // as ldst_id and the second as gid, so "12_7" gives "12" and "7". The dialog
                     // closes as soon as the request is queued, before any reply.
                     executeRelayControl("on", mData.getScNo(), mData.getMeterMapping().split("_")[0], mData.getMeterMapping().split("_")[1]);
                     myDialog.dismiss();
                 }else if( selected_option[0] == 0 ){
                     executeRelayControl("off", mData.getScNo(), mData.getMeterMapping().split("_")[0], mData.getMeterMapping().split("_")[1]);
                     myDialog.dismiss();
                 }
            }
        });

        // Full-width, content-height window with a transparent background, so the layout's own
        // shape is what shows.
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        myDialog.show();
    }

    /**
     * Asks for an amount; the recharge is sent only when the amount, converted to hundredths and
     * rounded, is above zero.
     */
    private void setNegativeRecharge(Datum mData){
        Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.meter_negative_recharge_dialog);
        EditText etAmount = myDialog.findViewById(R.id.etAmount);
        Button btRecharge = myDialog.findViewById(R.id.btRecharge);
        btRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected with a toast, and the dialog stays
                // open.
                if( etAmount.getText().toString() == null || etAmount.getText().toString().trim().equalsIgnoreCase("") ){
                    Toast.makeText(CommandExecutionActivity.this, "Enter Amount ", Toast.LENGTH_SHORT).show();
                }else{
                    String amount =  etAmount.getText().toString().trim();
                    int roundoff;
                    try {
                        // Example: "12.5" gives 1250 and is accepted; "0.004" gives 0.4, rounds to
                        // 0 and is rejected; "-3" gives -300 and text that is not a number gives
                        // 0, so both are rejected.
                        roundoff = Math.round(Float.parseFloat(amount) * 100);
                    } catch (NumberFormatException e) {
                        roundoff = 0;
                    }
                    if( roundoff > 0 ){
                        myDialog.dismiss();
                        // The trimmed text as typed, not the rounded value, is sent as the amount;
                        // the dialog is dismissed first.
                        executeNegativeRecharge(amount, mData.getScNo(), mData.getMeterMapping().split("_")[0], mData.getMeterMapping().split("_")[1]);
                    }else{
                        Toast.makeText(CommandExecutionActivity.this, "Enter Positive amount greater than 0", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        myDialog.show();
    }


    /**
     * Requests the rooms of SiteID with the stored access token prefixed by "GP ". Status 0 stores
     * the parsed RoomsList both here and in the singleton and rebuilds the list through initView.
     * Status 1 shows the status_1 message, and any other status shows its number. A non-2xx reply
     * goes to showAlert with the HTTP code, and a transport failure shows a connection-error
     * toast.
     */
    private void fetchRoomList(){
        // Without a network no request is made and the user only gets a toast.
        if( SmartMeter.getInstance().isNetworkAvailable() ){
            SmartMeter.getInstance().showDialog("Loading", this);
            // The swipe spinner stops at once; the loading dialog shows progress instead.
            swipeContainer.setRefreshing(false);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username",SmartMeter.getInstance().getConsumerMobileNumber());

            mAPIService = ApiUtils.getAPIService();
            mAPIService.GetAssociatedRoomsList("GP "+ SmartMeter.getInstance().getConsumerAccessToken(),SiteID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if( response.isSuccessful() ){
                        Gson gson = new Gson();
                        JSONObject jObj = null;
                        try {
                            // The typed body is turned back into JSON text with Gson and wrapped
                            // in JSONObject so fields can be read by name; if that fails, jObj
                            // stays null and the Network Error alert is shown.
                            jObj = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Rooms List response ....");
                            System.out.println(jObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if( jObj != null ){
                            try {
                                // getInt throws JSONException when status is missing or not
                                // numeric; that is only printed, and the screen stays as it was.
                                int status = jObj.getInt("status");
                                if( status == 0 ){
                                    // Parsed again from the JSON text into RoomsList so the
                                    // adapter gets typed Datum items.
                                    CommandExecutionActivity.this.mRoomsList = gson.fromJson(String.valueOf(jObj),RoomsList.class);
                                    SmartMeter.getInstance().setmRoomsList(CommandExecutionActivity.this.mRoomsList);
                                    initView();
                                }else if( status == 1 ){
                                    Toast.makeText(CommandExecutionActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(CommandExecutionActivity.this, " Status :"+status, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            SmartMeter.getInstance().hideDialog();
                            CommandExecutionActivity.this.alert("Network Error");
                        }
                    }else{
                        SmartMeter.getInstance().hideDialog();
                        // network failed status code isn't 2XX
                        showAlert(CommandExecutionActivity.this,response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(CommandExecutionActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this,  getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the recharge for one meter: ScNo, the amount, the user's mobile number and the two
     * parts of its meter mapping. Status 0 clears the cached list and opens the negative recharge
     * progress screen with the returned id and the amount. Status 4 shows the server's data text
     * as a warning. Other outcomes are handled as in fetchRoomList. This screen is not finished,
     * so going back returns here and onResume reloads the list.
     */
    private void executeNegativeRecharge(String amount , String scno, String ldst_id, String gid){
        if( SmartMeter.getInstance().isNetworkAvailable() ){
            SmartMeter.getInstance().showDialog("Loading", this);
            swipeContainer.setRefreshing(false);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username",SmartMeter.getInstance().getConsumerMobileNumber());

            mAPIService = ApiUtils.getAPIService();
            mAPIService.ExecuteNegativeRechargeOnMeter("GP "+ SmartMeter.getInstance().getConsumerAccessToken(),scno, amount, SmartMeter.getInstance().getConsumerMobileNumber(),ldst_id, gid).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if( response.isSuccessful() ){
                        Gson gson = new Gson();
                        JSONObject jObj = null;
                        try {
                            String json = new Gson().toJson(response.body());
                            jObj = new JSONObject(json);
                            System.out.println("Negative Recharge Command Execution Response ....");
                            System.out.println(jObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if( jObj != null ){
                            try {
                                int status = jObj.getInt("status");
                                if( status == 0 ){
                                    SmartMeter.getInstance().setmRoomsList(null);
                                    Intent negativeRecharge = new Intent(CommandExecutionActivity.this, NegativeRechargeProgressSequenceActivity.class);
                                    // The numeric id from the reply is passed as a string; a
                                    // missing id throws JSONException, and the progress screen is
                                    // not opened.
                                    negativeRecharge.putExtra("id",String.valueOf(jObj.getInt("id")));
                                    negativeRecharge.putExtra("recharge_amount",amount);
                                    startActivity(negativeRecharge);
                                }else if( status == 1 ){
                                    Toast.makeText(CommandExecutionActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }else if( status == 4 ){
                                    // Status 4 carries message text in data, which is shown in a
                                    // warning dialog instead of a toast.
                                    showSweetAlertDialog(CommandExecutionActivity.this,"Alert" ,jObj.getString("data"), "OK", SweetAlertDialog.WARNING_TYPE);
                                }else{
                                    Toast.makeText(CommandExecutionActivity.this, " Status :"+status, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            SmartMeter.getInstance().hideDialog();
                            CommandExecutionActivity.this.alert("Network Error");
                        }
                    }else{
                        SmartMeter.getInstance().hideDialog();
                        // network failed status code isn't 2XX
                        showAlert(CommandExecutionActivity.this,response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(CommandExecutionActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this,  getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same request and reply flow as executeNegativeRecharge, but sends relay_status and,
     * on status 0, opens a separate progress screen for each direction.
     */
    private void executeRelayControl(String relay_status ,String scno, String ldst_id, String gid){
        if( SmartMeter.getInstance().isNetworkAvailable() ){
            SmartMeter.getInstance().showDialog("Loading", this);
            swipeContainer.setRefreshing(false);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username",SmartMeter.getInstance().getConsumerMobileNumber());

            mAPIService = ApiUtils.getAPIService();
            mAPIService.ExecuteRelayControlOnMeter("GP "+ SmartMeter.getInstance().getConsumerAccessToken(),scno, relay_status, SmartMeter.getInstance().getConsumerMobileNumber(),ldst_id, gid).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if( response.isSuccessful() ){
                        Gson gson = new Gson();
                        JSONObject jObj = null;
                        try {
                            String json = new Gson().toJson(response.body());
                            jObj = new JSONObject(json);
                            System.out.println("Relay Command Execution Response ....");
                            System.out.println(jObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if( jObj != null ){
                            try {
                                int status = jObj.getInt("status");
                                if( status == 0 ){
                                    // relay_status comes from updateRelayState as "on" or "off";
                                    // each direction gets its own progress screen, and both
                                    // receive the command id and the relay_status string.
                                    if( relay_status.equalsIgnoreCase("on") ){
                                        SmartMeter.getInstance().setmRoomsList(null);
                                        Intent relayControlOn = new Intent(CommandExecutionActivity.this, RelayControlOnProgressSequenceActivity.class);
                                        relayControlOn.putExtra("id",String.valueOf(jObj.getInt("id")));
                                        relayControlOn.putExtra("relay_control",relay_status);
                                        startActivity(relayControlOn);

                                    }else if( relay_status.equalsIgnoreCase("off") ){
                                        SmartMeter.getInstance().setmRoomsList(null);
                                        Intent relayControlOff = new Intent(CommandExecutionActivity.this, RelayControlProgressSequenceActivity.class);
                                        relayControlOff.putExtra("id",String.valueOf(jObj.getInt("id")));
                                        relayControlOff.putExtra("relay_control",relay_status);
                                        startActivity(relayControlOff);
                                    }
                                }else if( status == 1 ){
                                    Toast.makeText(CommandExecutionActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }else if( status == 4 ){
                                    showSweetAlertDialog(CommandExecutionActivity.this,"Alert" ,jObj.getString("data"), "OK", SweetAlertDialog.WARNING_TYPE);
                                }else{
                                    Toast.makeText(CommandExecutionActivity.this, " Status :"+status, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            SmartMeter.getInstance().hideDialog();
                            CommandExecutionActivity.this.alert("Network Error");
                        }
                    }else{
                        SmartMeter.getInstance().hideDialog();
                        // network failed status code isn't 2XX
                        showAlert(CommandExecutionActivity.this,response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(CommandExecutionActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this,  getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets Freshchat user properties (mobile number, a fixed user type, PropertyName and the room
     * passed in), then opens conversations filtered to the "overall_support" tag under the title
     * "Support".
     */
    private void openFreshChat(String RoomNumber){
        try {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("cf_mobile_number", SmartMeter.getInstance().getConsumerMobileNumber());
            properties.put("cf_user_type","PG Owner/Supervisor");
            properties.put("cf_property_name", PropertyName);
            properties.put("cf_room_number",RoomNumber);
            System.out.println("User Meta Information");
            System.out.println(properties);
            Freshchat.getInstance(getApplicationContext())
                    .setUserProperties(properties);

        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }

        List<String> tags = new ArrayList<>();
        tags.add("overall_support");
        // filter by all Tags
        Freshchat.showConversations(this, new ConversationOptions()
                .filterByTags(tags, "Support"));
    }

}
