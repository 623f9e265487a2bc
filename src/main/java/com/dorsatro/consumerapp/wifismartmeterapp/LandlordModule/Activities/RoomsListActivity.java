/*
 * Shows the rooms of one site, chosen by the "SiteID" extra, in a searchable, pull-to-refresh
 * list, with actions to assign, deassign, bypass or get help for each room. The room list is
 * cached in the SmartMeter singleton. onResume builds the list from that cache, or fetches it from
 * the API when the cache is empty. A successful fetch stores the result in the cache and then
 * builds the view. The search box filters the cached data into the adapter. Leaving through the
 * home button or back clears the cache, so the next visit fetches again.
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

import androidx.annotation.Nullable;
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
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.RoomsListAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewPropertyRoomClicked;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomsListActivity extends BaseActivity {

    @BindView(R.id.rvRoomsList)
    RecyclerView rvRoomsList;

    @BindView(R.id.swipeContainer)
    CustomSwipeRefreshLayout swipeContainer;

    /**
     * Set only by a successful fetch, which also stores it in the SmartMeter singleton. The rest
     * of the class reads the singleton copy, not this field.
     */
    private RoomsList mRoomsList;

    RoomsListAdapter mRoomsListAdapter;

    APIService mAPIService;

    /**
     * Stays "" when the Intent has no extras. It is sent with the room-list request and passed on
     * to the history screen.
     */
    private String SiteID="";

    private String PropertyName="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rooms_list);

        ButterKnife.bind(this);

        ActionBar mActionBar=getSupportActionBar();

        // Any exception here, such as a null action bar, skips only the custom title and the up
        // arrow; the rest of onCreate still runs.
        try {

            SpannableString mNewTitle = new SpannableString("Assign/Deassign Meter");
            // From API 28, TypefaceSpan accepts a Typeface directly. Older versions take a
            // font-family string, so the Typeface is passed as String.valueOf of it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mNewTitle.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                mNewTitle.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mActionBar.setTitle(mNewTitle);
            mActionBar.setDisplayHomeAsUpEnabled(true);

        }catch (Exception e){
            e.printStackTrace();
        }


        // Bundle.getString returns null for a missing key, so either field can become null even
        // when other extras are present.
        if(getIntent().getExtras() != null){
            SiteID = getIntent().getExtras().getString("SiteID");
            PropertyName = getIntent().getExtras().getString("PropertyName");
        }





    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case android.R.id.home:{

                // Clears the shared cache before finishing, so the next time this screen opens,
                // onResume fetches fresh data instead of reusing stale rooms.
                SmartMeter.getInstance().setmRoomsList(null);

                finish();

                return true;
            }

            // Opens the command history for this site, filtered to the "deassign" command. Control
            // then leaves the switch and reaches the common return.
            case R.id.AssignDeassignHistory:{

                Intent i=new Intent(RoomsListActivity.this, CommandExecutionHistoryActivity.class);

                i.putExtra("site_id",SiteID);

                i.putExtra("PropertyName",PropertyName);

                i.putExtra("cmd_name","deassign");

                startActivity(i);

            }

        }


        // Returns true for every item, including ids not handled above, so all menu selections
        // count as consumed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.rooms_list_search_menu, menu);

        MenuItem item = menu.findItem(R.id.actionSearch);

        SearchView searchView = (SearchView) item.getActionView();
        // IME_ACTION_DONE only closes the keyboard; filtering happens as the text changes, not on
        // submit.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, including when the text is cleared, which refills the
                // list with every row.
                filter(newText);

                return false;
            }
        });

        return true;
    }


    /**
     * Case-insensitive match against eight fields. The else-if chain adds a row at most once, even
     * if several fields match. An empty query matches every row with at least one non-null field,
     * because contains("") is true. A query with no matches gives the adapter the empty list.
     */
    private void filter(String text) {

        ArrayList<Datum> filterdNames = new ArrayList<>();

        RoomsList roomsList = SmartMeter.getInstance().getmRoomsList();
        // Returns early if the user types before the list has loaded or before initView has built
        // the adapter. In that case nothing is shown or filtered.
        if (roomsList == null || mRoomsListAdapter == null) {
            return;
        }

        for (Datum s : roomsList.getData()) {


            if (s.getSupplyType() != null && s.getSupplyType().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            } else if (s.getScNo() != null && s.getScNo().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            } else if (s.getNameOfMeter() != null && s.getNameOfMeter().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            } else if (s.getMeterMapping() != null && s.getMeterMapping().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            } else if (s.getMeterSerial() != null && s.getMeterSerial().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            } else if (s.getSiteName() != null && s.getSiteName().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            } else if (s.getGridId() != null && s.getGridId().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            } else if (s.getMeterAddress() != null && s.getMeterAddress().toLowerCase().contains(text.toLowerCase())) {
                filterdNames.add(s);
            }

            // After each row that matches, the same growing list object is handed to the adapter
            // again, so the last call holds every match.
            if(!filterdNames.isEmpty()){
                mRoomsListAdapter.filterList(filterdNames);
            }


        }
        if(filterdNames.isEmpty()){
            mRoomsListAdapter.filterList(filterdNames);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also runs when returning from the assign, deassign or date screens. While the cache is
        // set, the list is rebuilt from memory with no network call.
        if(SmartMeter.getInstance().getmRoomsList() != null){
            initView();
        }else{
            fetchRoomList();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clears the cache after super, mirroring the home-button path.
        SmartMeter.getInstance().setmRoomsList(null);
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
     * Builds a new adapter from the cached list on every call, so any search text typed earlier no
     * longer filters the rows. It must run only once the cache is non-null.
     */
    private void initView() {


        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchRoomList();
            }
        });

        // The adapter reads the singleton's list as it is now. A later fetch reaches the screen
        // only because initView runs again and builds a new adapter.
        mRoomsListAdapter = new RoomsListAdapter(this,SmartMeter.getInstance().getmRoomsList(), new RecyclerViewPropertyRoomClicked() {
            @Override
            public void RoomAssignItemClicked(Datum roomDetails) {

                Intent i=new Intent(RoomsListActivity.this, AssignMeterActivity.class);
                i.putExtra("TenantData",roomDetails);
                startActivity(i);

            }

            @Override
            public void RoomDeassignItemClicked(Datum roomDetails) {

                System.out.println("Data Received ....");
                System.out.println(roomDetails.getTenants());

                // Deassign opens only for rooms with at least one tenant. For example, a room with
                // zero tenants just shows a toast.
                if(roomDetails.getTenants().size() > 0){

                    Intent i=new Intent(RoomsListActivity.this, DeassignMeterActivity.class);
                    i.putExtra("TenantData",roomDetails);
                    i.putExtra("RoomNumber",roomDetails.getMeterMapping());
                    i.putExtra("PropertyName",PropertyName);
                    startActivity(i);
                }else{
                    Toast.makeText(RoomsListActivity.this, "No Tenant available ...", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void BypassRoom(Datum roomDetails) {

                Intent i =new Intent(RoomsListActivity.this, DateRangePickerActivity.class);
                i.putExtra("ActivityName","BypassRoomActivity");
                // Request code 2 ties this launch to the check in onActivityResult.
                startActivityForResult(i,2);

            }

            @Override
            public void needHelp(Datum roomDetails) {
                openFreshChat(roomDetails.getMeterMapping());
            }
        });
        rvRoomsList.setLayoutManager(new LinearLayoutManager(this));
        rvRoomsList.setAdapter(mRoomsListAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to request code 2 with a non-empty "StartDate". A cancelled picker, which
        // returns no data, shows nothing.
        if(requestCode == 2 && data != null && data.getStringExtra("StartDate") != null && !data.getStringExtra("StartDate").equalsIgnoreCase("")){

            Toast.makeText(this, "Date Range Selected .....", Toast.LENGTH_SHORT).show();
        }

    }

    private void fetchRoomList() {

        // Without a network, the dialog is hidden and the swipe spinner stopped, so neither stays
        // on screen.
        if(SmartMeter.getInstance().isNetworkAvailable()){

            SmartMeter.getInstance().showDialog("Loading",this);

            // Stops the pull-to-refresh spinner at once; the loading dialog alone shows progress
            // from here on.
            swipeContainer.setRefreshing(false);


            JsonObject paramObject = new JsonObject();
            paramObject.addProperty("username",SmartMeter.getInstance().getConsumerMobileNumber());


            mAPIService= ApiUtils.getAPIService();

            // The token goes in with a "GP " prefix, and SiteID picks the site whose rooms are
            // returned.
            mAPIService.GetAssociatedRoomsList("GP "+SmartMeter.getInstance().getConsumerAccessToken(),SiteID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    SmartMeter.getInstance().hideDialog();

                    // Only HTTP 2xx codes reach the parsing below. Other codes go to showAlert
                    // with the numeric code.
                    if(response.isSuccessful()){

                        Gson mGson = new Gson();

                        JSONObject jsonObject = null;
                        try {
                            // Turns the untyped body into JSON text so that "status" can be read.
                            // A null body becomes the text "null", which JSONObject rejects.
                            // jsonObject then stays null and leads to the "Network Error" alert.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Rooms List response ....");
                            System.out.println(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {

                            try {
                                int status = jsonObject.getInt("status");
                                // Status 0 is the only case that updates the cache and the view.
                                // For status 1, another value, or a missing "status" key, the
                                // screen keeps its current list.
                                if (status == 0) {


                                    // Success with valid data

                                    mRoomsList = mGson.fromJson(String.valueOf(jsonObject), RoomsList.class);



                                    // Caches the list before initView, because initView and filter
                                    // read it from the singleton, not from mRoomsList.
                                    SmartMeter.getInstance().setmRoomsList(mRoomsList);

                                    initView();


                                }
                                else if (status == 1) {


                                    Toast.makeText(RoomsListActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();


                                } else {


                                    Toast.makeText(RoomsListActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }


                        } else {

                            SmartMeter.getInstance().hideDialog();

                            alert("Network Error");

                        }

                    }else{
                        SmartMeter.getInstance().hideDialog();
                        showAlert(RoomsListActivity.this,response.code());
                    }



                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    SmartMeter.getInstance().hideDialog();

                    // Transport failures, such as a timeout or no route to the server, end here
                    // with a toast; the cached list is left unchanged.
                    Toast.makeText(RoomsListActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();


                }
            });
        }else{
            SmartMeter.getInstance().hideDialog();
            swipeContainer.setRefreshing(false);
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * RoomNumber is the room's meter mapping. It is sent as a user property so the support chat
     * knows which room the request is about.
     */
    private void openFreshChat(String RoomNumber) {


        try {
            HashMap<String, String> userMeta = new HashMap<>();

            userMeta.put("cf_mobile_number", SmartMeter.getInstance().getConsumerMobileNumber());
            userMeta.put("cf_user_type", "PG Owner/Supervisor");

            userMeta.put("cf_property_name", PropertyName);

            userMeta.put("cf_room_number", RoomNumber);

            System.out.println("User Meta Information");
            System.out.println(userMeta);

            // If Freshchat throws MethodNotAllowedException, the exception is caught and logged,
            // and the conversation list below still opens without these properties.
            Freshchat.getInstance(getApplicationContext()).setUserProperties(userMeta);

        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }


        List<String> tagList = new ArrayList<>();
        tagList.add("overall_support");

        // Opens only the conversations tagged "overall_support", under the title "Support".
        Freshchat.showConversations(this, new ConversationOptions().filterByTags(tagList, "Support"));

    }

}
