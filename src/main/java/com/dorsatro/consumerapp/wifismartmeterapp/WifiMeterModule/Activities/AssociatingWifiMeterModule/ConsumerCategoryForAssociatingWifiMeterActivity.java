/*
 * Lets the user pick a consumer category for a smart meter being associated, then passes the
 * network ids and current-transformer ratio it received on to the matching form screen. onCreate
 * copies the incoming extras into fields, wires each category tile to one of two redirect methods
 * and obtains the WifiManager. Leaving backwards, by the up button or the back key, undoes the
 * meter connection: the meter's network is disabled and removed, and the device either rejoins the
 * internet network or turns Wi-Fi off. Each lifecycle callback logs a screen event, true on resume
 * and false otherwise.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Commercial.WifiMeterAssociationCommercialActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Domestic.WifiMeterAssociationDomesticActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.WifiMeterAssociationRestaurantActivity;

import java.util.List;

public class ConsumerCategoryForAssociatingWifiMeterActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the redirect methods use it to build their intents.
     */
    private Context context;
    /**
     * Extras of the launching intent; stays null when the intent carried none, and every field
     * then keeps its initial value.
     */
    Bundle bundle;

    @BindView(R.id.ll_Domestic)
    LinearLayout mDomesticLayout;
    @BindView(R.id.ll_Commercial)
    LinearLayout mCommercialLayout;
    @BindView(R.id.ll_Industrial)
    LinearLayout mIndustrialLayout;
    @BindView(R.id.rl_restaurant)
    RelativeLayout mRestaurantLayout;
    @BindView(R.id.ib_info_restaurant)
    ImageButton mRestaurantInfo;

    private String SerialNo = "";
    /**
     * Saved Wi-Fi network id of the meter, which the back paths disable and remove; stays 0 when
     * no extras arrive.
     */
    private int WifiMeterNetworkId = 0;
    private String WifiMeterSSID = "";
    private String WifiMeterBSSID = "";
    WifiManager mWifiManager;
    private String InternetProvidingSSID = "";
    /**
     * Id of the network to rejoin when leaving backwards; a negative value makes the back paths
     * turn Wi-Fi off instead.
     */
    private int InternetProvidingNetworkId = 0;

    /**
     * Current-transformer ratio parts, copied from the extras and forwarded unchanged to the next
     * screen.
     */
    private int CTRatioNumerator;
    private int CTRatioDenominator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_consumer_category);
        // Binding must follow setContentView, because the generated binder searches the window's
        // decor view and requires every bound id to be present.
        ButterKnife.bind(this);
        context = this;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
            SerialNo = bundle.getString("SerialNo");
            // Bundle.getInt returns 0 for a missing key, so extras without SmartMeterNetworkID
            // leave the id at 0 rather than a negative value.
            WifiMeterNetworkId = bundle.getInt("SmartMeterNetworkID");
            WifiMeterSSID = bundle.getString("SmartMeterSSID");
            WifiMeterBSSID = bundle.getString("SmartMeterBSSID");
            InternetProvidingSSID = bundle.getString("InternetProvidingSSID");
            // A missing InternetProvidingNetworkID likewise becomes 0, which the back paths treat
            // as a network to rejoin because their check is >= 0.
            InternetProvidingNetworkId = bundle.getInt("InternetProvidingNetworkID");
            CTRatioNumerator = bundle.getInt("CTRatioNumerator");
            CTRatioDenominator = bundle.getInt("CTRatioDenominator");
        }

        final ActionBar ab = getSupportActionBar();
        // Shows the up arrow; its taps arrive in onOptionsItemSelected as android.R.id.home.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("Select Consumer Category");

        mDomesticLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToFillInformationActivity("Domestic");
            }
        });

        mCommercialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToFillInformationActivity("Commercial");
            }
        });
        mIndustrialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToFillInformationActivity("Industrial");
            }
        });
        mRestaurantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restaurant tile uses its own redirect method, which always opens the
                // restaurant form, and passes the category string Commercial.
                redirectToFillInformationActivityRestaurant("Commercial");
            }
        });

        mRestaurantInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info button only shows a short toast and does not navigate.
                Toast.makeText(ConsumerCategoryForAssociatingWifiMeterActivity.this, "Restaurant", Toast.LENGTH_SHORT).show();
            }
        });

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs this screen's event with true when it becomes visible; pause, stop and destroy log
        // the same name with false.
        UtilFunctions.EventLogging(ConsumerCategoryForAssociatingWifiMeterActivity.this, getResources().getString(R.string.Consumer_Category_For_Associating_Wifi_Meter_Activity), null, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(ConsumerCategoryForAssociatingWifiMeterActivity.this, getResources().getString(R.string.Consumer_Category_For_Associating_Wifi_Meter_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(ConsumerCategoryForAssociatingWifiMeterActivity.this, getResources().getString(R.string.Consumer_Category_For_Associating_Wifi_Meter_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(ConsumerCategoryForAssociatingWifiMeterActivity.this, getResources().getString(R.string.Consumer_Category_For_Associating_Wifi_Meter_Activity), null, false);
    }

    /**
     * Picks the form screen by comparing the category without regard to case. Domestic and
     * Commercial open their own association screens, and Industrial opens
     * DetailsForAssociatingWifiMeterActivity. The same extras are then attached in every case: the
     * category, both network ids and the two CT ratio parts.
     */
    void redirectToFillInformationActivity(String ConsumerCategory) {
        Intent intent = null;
        if (ConsumerCategory.equalsIgnoreCase("Domestic")) {
            intent = new Intent(context, WifiMeterAssociationDomesticActivity.class);
        } else if (ConsumerCategory.equalsIgnoreCase("Commercial")) {
            intent = new Intent(context, WifiMeterAssociationCommercialActivity.class);
        } else if (ConsumerCategory.equalsIgnoreCase("Industrial")) {
            intent = new Intent(context, DetailsForAssociatingWifiMeterActivity.class);
        }
        intent.putExtra("ConsumerCategory", ConsumerCategory);
        intent.putExtra("SmartMeterNetworkID", WifiMeterNetworkId);
        intent.putExtra("InternetProvidingNetworkID", InternetProvidingNetworkId);
        intent.putExtra("CTRatioNumerator", CTRatioNumerator);
        intent.putExtra("CTRatioDenominator", CTRatioDenominator);
        startActivity(intent);
    }

    /**
     * Sends the same extras as the other redirect but always targets the restaurant association
     * screen, whatever category string is given.
     */
    void redirectToFillInformationActivityRestaurant(String ConsumerCategory) {
        Intent intent = new Intent(context, WifiMeterAssociationRestaurantActivity.class);

        intent.putExtra("ConsumerCategory", ConsumerCategory);
        intent.putExtra("SmartMeterNetworkID", WifiMeterNetworkId);
        intent.putExtra("InternetProvidingNetworkID", InternetProvidingNetworkId);
        intent.putExtra("CTRatioNumerator", CTRatioNumerator);
        intent.putExtra("CTRatioDenominator", CTRatioDenominator);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation undoes joining the meter. The meter network is disabled and then
                // removed, so the device drops it before the code chooses where to connect next.
                mWifiManager.disableNetwork(WifiMeterNetworkId);
                mWifiManager.removeNetwork(WifiMeterNetworkId);
                // Example: with InternetProvidingNetworkId 3, network 3 is enabled with the other
                // networks disabled, because the second argument is true, and the device
                // reconnects; with -1, Wi-Fi is switched off.
                if (InternetProvidingNetworkId >= 0) {
                    mWifiManager.enableNetwork(InternetProvidingNetworkId, true);
                    mWifiManager.reconnect();
                } else {
                    mWifiManager.setWifiEnabled(false);
                }
                // Writes the removal and the re-enable to the saved Wi-Fi configuration before the
                // screen closes.
                mWifiManager.saveConfiguration();
                finish();
                break;
        }
        // The home item still falls through to the superclass handler after finish has been
        // called.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the same teardown as the up button, after the default back handling.
        mWifiManager.disableNetwork(WifiMeterNetworkId);
        mWifiManager.removeNetwork(WifiMeterNetworkId);
        if (InternetProvidingNetworkId >= 0) {
            mWifiManager.enableNetwork(InternetProvidingNetworkId, true);
            mWifiManager.reconnect();
        } else {
            mWifiManager.setWifiEnabled(false);
        }
        mWifiManager.saveConfiguration();
        finish();
    }

    private void removeSSID(WifiManager wifiMgr, String SSID) {
        System.out.println("Saved Wifi Configuration" + wifiMgr.getConfiguredNetworks());
        List<WifiConfiguration> configuredNetworks = wifiMgr.getConfiguredNetworks();
        for (WifiConfiguration wifi : configuredNetworks) {
            // Saved configurations hold the SSID wrapped in double quotes, so the name is wrapped
            // the same way before comparing; a match only prints its network id.
            if (wifi.SSID != null && wifi.SSID.length() > 0 && wifi.SSID.equals("\"" + SSID + "\"")) {
                int netId = wifi.networkId;
                System.out.println("Network id is : " + wifi.networkId);
            } else {
                System.out.println("");
            }
        }
    }

}
