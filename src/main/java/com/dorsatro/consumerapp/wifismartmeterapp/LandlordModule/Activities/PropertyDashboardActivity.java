/*
 * Shows the dashboard for one landlord property as a grid of module tiles, and sends each tile tap
 * to another screen or to a short notice. onCreate reads the site ID and the property's position
 * from the launching intent. onResume then builds the grid from that property's module list, taken
 * from the property list in the SmartMeter singleton, and wires the two chat controls. The same
 * position indexes that shared list again whenever a tile needs the property name or chat opens,
 * so the list must stay in place while this screen lives. Chat opens Freshchat after tagging the
 * user with their mobile number, role and property name.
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
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.PropertyDashboardAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.GridViewItemClickedPropertyDashboard;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.PropertiesDatum;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PropertyDashboardActivity extends BaseActivity {
    /**
     * Stays empty when the intent has no extras, but becomes null when extras exist without a
     * "SiteID" key, because Bundle.getString returns null for a missing key; only the property
     * report branch checks for both cases.
     */
    String SiteID = "";
    /**
     * Index into SmartMeter's property data list. Bundle.getInt yields 0 when the key is absent,
     * so the first property is used by default, and a value outside the list makes each lookup in
     * this class throw.
     */
    int PropertySelectedPosition;
    @BindView(R.id.propertyDashboardGridView)
    GridView gvPropertyDashboard;
    @BindView(R.id.llChatOption)
    LinearLayout llChatOption;
    @BindView(R.id.btChatOption)
    Button btChatOption;
    /**
     * Kept across calls, so each chat opening overwrites the same three keys rather than growing
     * the map.
     */
    private HashMap<String,String> userMetaInformation = new HashMap<String, String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_dashboard);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar; any failure here
        // is printed and the screen keeps its default title.
        try{
            SpannableString actionBarTitle = new SpannableString("Property Dashboard");
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
            // releases go through the constructor that takes a font family string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                actionBarTitle.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                actionBarTitle.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionBar.setTitle(actionBarTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(getIntent().getExtras() != null){
            SiteID = getIntent().getExtras().getString("SiteID");
            PropertySelectedPosition = getIntent().getExtras().getInt("PropertySelectedPosition");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Building the grid here rather than in onCreate rebuilds the adapter each time the screen
        // returns to the front, so it reflects the shared property list as it stands then; the
        // chat listeners are set again and replace the earlier ones.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow acts, closing this screen; returning true marks every item as handled
        // here.
        int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView(){

        // The property's module names drive both the tiles and the dispatch below. Names are
        // matched case-insensitively, and a tapped name that matches no branch does nothing.
        gvPropertyDashboard.setAdapter(new PropertyDashboardAdapter(SmartMeter.getInstance().getmPropertyList().getPropertiesData().get(PropertySelectedPosition).getModules(), this, new GridViewItemClickedPropertyDashboard() {
            @Override
            public void GridViewItemClicked(View view, String moduleName) {
                if(moduleName.equalsIgnoreCase("assign_deassign")) {
                    // Clearing the singleton's rooms list before opening RoomsListActivity keeps a
                    // list stored by an earlier visit from carrying over to this property.
                    SmartMeter.getInstance().setmRoomsList(null);
                    Intent intent = new Intent(PropertyDashboardActivity.this, RoomsListActivity.class);
                    intent.putExtra("SiteID", SiteID);
                    intent.putExtra("PropertyName", SmartMeter.getInstance().getmPropertyList().getPropertiesData().get(PropertySelectedPosition).getPropertyName());
                    startActivity(intent);
                }
                else if(moduleName.equalsIgnoreCase("property_report")){
                    // Only this branch refuses to open without a site ID, showing a toast when it
                    // is null or empty; the other branches pass SiteID on as it is.
                    if(SiteID != null && !SiteID.equalsIgnoreCase("")) {
                         Intent intent = new Intent(PropertyDashboardActivity.this, PropertyReportSummarizationActivity.class);
                         intent.putExtra("SiteID", SiteID);
                         startActivity(intent);
                    }
                    else
                        Toast.makeText(PropertyDashboardActivity.this, "No Site ID Available",Toast.LENGTH_SHORT).show();
                }
                else if(moduleName.equalsIgnoreCase("electricity_charge")){
                    Intent intent = new Intent(PropertyDashboardActivity.this, ElectricityChargesActivity.class);
                    intent.putExtra("SiteID", SiteID);
                    startActivity(intent);
                }
                else if(moduleName.equalsIgnoreCase("recharge_analysis")){
                    // This tile and the alert, health status, live load and settlement report
                    // tiles open no screen and show only a short notice.
                    Toast.makeText(PropertyDashboardActivity.this, "Recharge analysis module is under development ...",Toast.LENGTH_SHORT).show();
                }
                else if(moduleName.equalsIgnoreCase("bill_analysis")){
                    Intent intent = new Intent(PropertyDashboardActivity.this, PropertyBillAnalysisActivity.class);
                    intent.putExtra("SiteID", SiteID);
                    startActivity(intent);
                }
                else if(moduleName.equalsIgnoreCase("command_execution")){
                    Intent intent = new Intent(PropertyDashboardActivity.this, CommandExecutionActivity.class);
                    intent.putExtra("SiteID", SiteID);
                    intent.putExtra("PropertyName", SmartMeter.getInstance().getmPropertyList().getPropertiesData().get(PropertySelectedPosition).getPropertyName());
                    startActivity(intent);
                }
                else if(moduleName.equalsIgnoreCase("alert"))
                    Toast.makeText(PropertyDashboardActivity.this, "Alert module is under development ...", Toast.LENGTH_SHORT).show();
                else if(moduleName.equalsIgnoreCase("health_status_report"))
                    Toast.makeText(PropertyDashboardActivity.this, "Health status module is under development ...", Toast.LENGTH_SHORT).show();
                else if(moduleName.equalsIgnoreCase("live_load_status"))
                    Toast.makeText(PropertyDashboardActivity.this, "Live load status module is under development ...", Toast.LENGTH_SHORT).show();
                else if(moduleName.equalsIgnoreCase("settlement_report"))
                    Toast.makeText(PropertyDashboardActivity.this, "Settlement report module is under development ...", Toast.LENGTH_SHORT).show();

            }
        }));
        // The layout row and the button both open the same chat view.
        llChatOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFreshChat();
            }
        });
        btChatOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFreshChat();
            }
        });
    }
    private void openFreshChat(){
        // User properties are sent before the conversation list opens. If the SDK rejects
        // setUserProperties with MethodNotAllowedException, the error is printed and chat still
        // opens without them.
        try {
        userMetaInformation.put("cf_mobile_number",SmartMeter.getInstance().getConsumerMobileNumber());
        userMetaInformation.put("cf_user_type","PG Owner/Supervisor");
        userMetaInformation.put("cf_property_name",SmartMeter.getInstance().getmPropertyList().getPropertiesData().get(PropertySelectedPosition).getPropertyName());
        System.out.println("User Meta Information");
        System.out.println(userMetaInformation);
            Freshchat.getInstance(getApplicationContext()).setUserProperties(userMetaInformation);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
        // Narrows the conversation list to topics tagged overall_support, shown under the title
        // Support.
        List<String> tags = new ArrayList<>();
        tags.add("overall_support");
        Freshchat.showConversations(
                PropertyDashboardActivity.this,
                new ConversationOptions()
                        .filterByTags(tags, "Support")
        );
    }

}
