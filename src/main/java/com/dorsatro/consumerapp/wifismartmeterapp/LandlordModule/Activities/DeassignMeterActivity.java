/*
 * Shows the tenants on one room's meter in a searchable list and, when the user taps a tenant and
 * confirms, asks the server to deassign that tenant from the meter. The room record arrives as a
 * serialized extra in onCreate, and onResume builds the adapter from it, so filtering and the
 * click handler both read the same mData. A confirmed tap calls deasssignUser, which posts the
 * request and branches on the numeric status in the reply. Depending on that status it opens a
 * progress screen, closes this screen, shows an alert, or offers a support chat through
 * RaiseFreshChatIssue.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.content.DialogInterface;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.TenantListAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity.DeassignProgressSequenceActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewRoomTenantClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Tenant;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeassignMeterActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate and given its adapter in initView.
     */
    @BindView(R.id.rvTenantList)
    RecyclerView rvTenantList;

    APIService mAPIService;
    TenantListAdapter mTenantListAdapter;

    /**
     * Display strings from the intent extras, empty by default. They are read only by the support
     * dialog, the support message and the chat user properties.
     */
    private String PropertyName="";
    private String RoomNumber="";

    /**
     * Room record from the "TenantData" extra. It supplies the tenant list, the meter address and
     * the underscore-joined floor/room mapping sent with the deassign request.
     */
    private Datum mData;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deassign_meter);
        // Binding must come after setContentView so the RecyclerView can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        // Title setup sits in a try block because getSupportActionBar returns null when the theme
        // has no action bar. Any exception is printed and the screen carries on with the default
        // title.
        try
        {
            SpannableString mString= new SpannableString("Deassign Tenant");
            // From API 28, TypefaceSpan accepts a Typeface object. Older levels only take a
            // family-name string, so the typeface's string form is passed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, mString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                mString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, mString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionBar.setTitle(mString);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        { e.printStackTrace();
        }

        // The extras are read only when TenantData is present; otherwise RoomNumber and
        // PropertyName keep their empty defaults.
        if(getIntent().getSerializableExtra("TenantData")!=null)
        {
            mData = (Datum)getIntent().getSerializableExtra("TenantData");
            RoomNumber= getIntent().getExtras().getString("RoomNumber");
            PropertyName= getIntent().getExtras().getString("PropertyName");
        }

        System.out.println(mData.getTenants());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The Up arrow closes the screen. Every item counts as handled because the method always
        // returns true.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rooms_list_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The keyboard action becomes Done instead of search submit. Filtering runs live on each
        // text change, and submit returns false to leave default handling in place.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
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

    /**
     * Rebuilds the visible list from the full, unfiltered tenant list. A tenant is kept if its
     * mobile, name or associate-initiated date contains the text, ignoring case, and the else-if
     * chain adds each tenant at most once. For example, "98" keeps a tenant whose mobile starts 98
     * whatever the name. An empty query restores every tenant with at least one of those fields
     * set.
     */
    private void filter(String text)
    {
        ArrayList<Tenant> filteredList = new ArrayList<>();

        for (Tenant item : mData.getTenants())
        {
            if (item.getUserMobile() != null && item.getUserMobile().toLowerCase().contains(text.toLowerCase())) //filter by mobile number
            {
                filteredList.add(item);
            }
            else if (item.getUserName() != null && item.getUserName().toLowerCase().contains(text.toLowerCase()))  //filter by userName
            {
                filteredList.add(item);
            }
            else if (item.getAssociateInitiatedDate() != null && item.getAssociateInitiatedDate().toLowerCase().contains(text.toLowerCase()))  //filter by associate initiated date
            {
                filteredList.add(item);
            }

            // Once one match exists, the adapter receives the partial list on each later pass. The
            // call after the loop delivers the final list, including an empty one when nothing
            // matched.
            if (filteredList.isEmpty())
            {
                continue;
            }
            mTenantListAdapter.filterList(filteredList);
        }
        mTenantListAdapter.filterList(filteredList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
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
     * Creates the adapter over the full tenant list and ties a tap to a confirmation dialog. Only
     * the confirm button sends a request; cancel just dismisses.
     */
    private void initView()
    {
        mTenantListAdapter = new TenantListAdapter(this,mData.getTenants(),new RecyclerViewRoomTenantClicked()
        {
            @Override
            public void RecyclerViewItemClicked(Tenant mTenantData)
            {
                new SweetAlertDialog(DeassignMeterActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Logout").setContentText(" Would you like to Deassign User ? ")
                        .setConfirmText("Yes").setCancelText("No").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                       // The meter mapping is split on underscores: the first part is sent as the
                       // floor and the second as the room, so "2_15" gives floor "2" and room
                       // "15". It must contain an underscore, or index 1 is out of range. The
                       // tenant count is the size of the unfiltered list.
                       String deassignedUser= mTenantData.getUserMobile();
                       DeassignMeterActivity.this.deasssignUser(deassignedUser
                               ,mData.getMeterAddress(),SmartMeter.getInstance().getConsumerMobileNumber(),String.valueOf(mData.getTenants().size()),mData.getMeterMapping().split("_")[0],mData.getMeterMapping().split("_")[1]);
                        sDialog.dismissWithAnimation();
                    }
                }).show();
            }
        });

        rvTenantList.setLayoutManager(new LinearLayoutManager(this));
        rvTenantList.setAdapter(mTenantListAdapter);
    }

    /**
     * Sends the deassign request only when the network is up, keeping the loading dialog on screen
     * until a callback hides it. user is final because the callback forwards it to the progress
     * screen. The authorization value is the stored access token prefixed with "GP ".
     */
    private void deasssignUser(final String user, String meterAddress, String consumerMobile,String tenantCount,String floor_number ,String room_number)
    {
        if(SmartMeter.getInstance().isNetworkAvailable())
        {
            SmartMeter.getInstance().showDialog("Loading",this);
            JsonObject param= new JsonObject();
            param.addProperty("username",SmartMeter.getInstance().getConsumerMobileNumber());
            mAPIService = ApiUtils.getAPIService();
            // Retrofit's enqueue runs the call off the main thread and delivers onResponse or
            // onFailure back on it, so the dialogs and toasts in the callback can touch the UI
            // directly.
            mAPIService.DeassignConsumer("GP " + SmartMeter.getInstance().getConsumerAccessToken()
            ,user,meterAddress,consumerMobile,tenantCount,floor_number,room_number).enqueue(new Callback()
            {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response)
                {
                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful())
                    {
                        Gson gson = new Gson();
                        JSONObject jsonObjectRef= null;
                        try {
                            // The body is serialized back to JSON text with Gson and reparsed as a
                            // JSONObject so that status, id and data can be read by key. If
                            // parsing fails, jsonObjectRef stays null and the "Network Error"
                            // alert is shown.
                            String custJsonFormat = gson.toJson(response.body());
                            jsonObjectRef = new JSONObject(custJsonFormat);
                            System.out.println("Relay Command Execution Response ....");
                            System.out.println(jsonObjectRef);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(jsonObjectRef != null)
                        {
                            try
                            {
                                // status picks the outcome. 0 hands off to the progress screen, 2
                                // means the deassign finished, and 1, 3 and 4 show alerts, with 4
                                // using the server's data text. 5 offers a support chat, and any
                                // other value shows a retry toast. A missing status or data key
                                // throws JSONException, which is only printed.
                                int returnStatus = jsonObjectRef.getInt("status");
                                if(returnStatus == 0)
                                {
                                    // Clears the room list cached in SmartMeter, since its tenant
                                    // data no longer matches the server.
                                    SmartMeter.getInstance().setmRoomsList(null);
                                    Intent mIntent = new Intent(DeassignMeterActivity.this,DeassignProgressSequenceActivity.class);
                                    // The server's id goes to the progress screen as a string,
                                    // together with the mobile number of the user being
                                    // deassigned.
                                    mIntent.putExtra("id",String.valueOf(jsonObjectRef.get("id")));
                                    mIntent.putExtra("deassignedUser",user);
                                    startActivity(mIntent);
                                    finish();
                                    Toast.makeText(DeassignMeterActivity.this, "Relay Command Execution in Progress ..........", Toast.LENGTH_SHORT).show();

                                }
                                else if(returnStatus == 1)
                                {
                                    showSweetAlertDialog(DeassignMeterActivity.this, "Alert", "Cannot initiate deassign process, something went wrong", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                                else if(returnStatus == 2)
                                {
                                    SmartMeter.getInstance().setmRoomsList(null);
                                    finish();
                                    // The toast still shows after finish because it uses the
                                    // activity only as its context.
                                    Toast.makeText(DeassignMeterActivity.this, "User Deassigned successfully ...", Toast.LENGTH_SHORT).show();

                                }

                                else if(returnStatus == 3)
                                {
                                    showSweetAlertDialog(DeassignMeterActivity.this, "Alert", "Deassigning user is already in progress ...", "OK", SweetAlertDialog.WARNING_TYPE);
                                }

                                else if(returnStatus == 4)
                                {
                                    showSweetAlertDialog(DeassignMeterActivity.this, "Alert", jsonObjectRef.getString("data"), "OK", SweetAlertDialog.WARNING_TYPE);
                                }

                                else if(returnStatus == 5)
                                {
                                   // The arguments follow RaiseFreshChatIssue's order of user,
                                   // room, floor, which differs from this method's floor-then-room
                                   // parameters.
                                   RaiseFreshChatIssue(user,room_number,floor_number);
                                }

                                else
                                {
                                    Toast.makeText(DeassignMeterActivity.this, "Something went wrong please retry ...", Toast.LENGTH_SHORT).show();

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
                        // A reply outside the 2xx range is handed to showAlert with its HTTP
                        // status code.
                        showAlert(DeassignMeterActivity.this,response.code());
                    }

                }
                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t)
                {
                    // onFailure covers requests that got no HTTP response at all, such as
                    // connection errors or timeouts; only a toast is shown.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(DeassignMeterActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            SmartMeter.getInstance().hideDialog();
            // No request is made while offline; the user only sees a toast.
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Asks whether to raise a support complaint for the property. Yes sends a pre-written message
     * tagged overall_support, sets the chat user properties and opens the support conversations.
     * No skips the message but still sets the properties and opens the same conversations.
     */
    public void RaiseFreshChatIssue(String user,String room_number,String floor_number)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        builder.setTitle("VDCU Related Issue ?");
        builder.setMessage("Would you like to automatically raise VDCU complaint for"
                +System.getProperty("line.separator")+ "Property : "+ PropertyName);
        // The dialog is cancelable, so Back dismisses it without sending a message or opening
        // chat.
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                // Uses the platform line separator so that property, user, room and floor each
                // start a new line.
                String IssueDescription= "I have trouble related to"
                        +System.getProperty("line.separator")+ " VDCU installed in property "+ PropertyName
                        +System.getProperty("line.separator")+ " unable to deassign consumer "+user +PropertyName
                        +System.getProperty("line.separator")+ " living in Room : "+room_number
                        +System.getProperty("line.separator")+ " Floor Number : "+floor_number;

                // The overall_support tag routes the message to the same channel that the
                // conversation filter below shows.
                FreshchatMessage message = new FreshchatMessage().setTag("overall_support")
                        .setMessage(IssueDescription);

                Freshchat.sendMessage(DeassignMeterActivity.this, message);
                try
                {
                    // Setting the properties sits in a try block so that an SDK failure is printed
                    // and the conversation screen still opens.
                    HashMap<String, String> meta = new HashMap<String, String>();
                    meta.put("cf_mobile_number", SmartMeter.getInstance().getConsumerMobileNumber());
                    meta.put("cf_user_type","PG Owner/Supervisor");
                    meta.put("cf_property_name",PropertyName);
                    meta.put("cf_room_number",RoomNumber);

                    System.out.println("User Meta Information");
                    System.out.println(meta);

                    Freshchat.getInstance(getApplicationContext()).setUserProperties(meta);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                List<String> tags = new ArrayList<>();
                tags.add("overall_support");
                // Limits the conversation list to channels tagged overall_support and shows it
                // under the title "Support".
                ConversationOptions options = new ConversationOptions().filterByTags(tags, "Support");
                Freshchat.showConversations(DeassignMeterActivity.this, options);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                try
                {
                    // Same properties as the Yes path, so the support side sees the mobile number,
                    // user type, property and room whether or not the message was sent.
                    HashMap<String, String> meta = new HashMap<String, String>();
                    meta.put("cf_mobile_number", SmartMeter.getInstance().getConsumerMobileNumber());
                    meta.put("cf_user_type","PG Owner/Supervisor");
                    meta.put("cf_property_name",PropertyName);
                    meta.put("cf_room_number",RoomNumber);

                    System.out.println("User Meta Information");
                    System.out.println(meta);

                    Freshchat.getInstance(getApplicationContext()).setUserProperties(meta);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                List<String> tags = new ArrayList<>();
                tags.add("overall_support");
                ConversationOptions options = new ConversationOptions().filterByTags(tags, "Support");
                Freshchat.showConversations(DeassignMeterActivity.this, options);
            }
        });
        // create builds the dialog from the builder's settings, and show displays it.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
