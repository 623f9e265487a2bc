/*
 * Follows an owner from the launcher to the property list, then into one property's dashboard
 * tiles. The splash screen's requests lead to the property list screen, which is then launched by
 * hand with the intent the splash produced. Each next screen is taken from the intent the previous
 * one started, not from the UI stack. Lists and grids are measured and laid out by hand so their
 * rows and tiles exist before they are read or clicked.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities.SplashActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From the launcher, the property owner's property list, and a property's dashboard tiles leading to its modules. */
@RunWith(RobolectricTestRunner.class)
public class PropertiesTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The complaint-category answer marks the user as a property owner, which leads the
        // launcher to the property list. Green PG (S9) has three modules, and Blue PG (S4) has
        // none.
        app = AppDriver.withOwnData()
                .put("project_list", "{\"Status\":0,\"AppVersion\":\"2.0.1\",\"Projects\":[\"MSEB\"]}")
                .put("logout", "{\"Status\":0,\"LogoutFromApp\":\"False\"}")
                .put("get_complaint_category", "{\"Status\":0,\"is_user_a_property_owner\":true,\"ListOfAssociateMeterSerialNo\":[],\"ListOfAssociatedMeterSiteID\":[]}")
                .put("get_associated_property_details", "{\"status_code\":0,\"properties_data\":["
                + "{\"property_name\":\"Green PG\",\"total_rooms\":12,\"assigned_meters\":7,\"site_id\":\"S9\",\"modules\":[\"assign_deassign\",\"electricity_charge\",\"recharge_analysis\"]},"
                + "{\"property_name\":\"Blue PG\",\"total_rooms\":4,\"assigned_meters\":1,\"site_id\":\"S4\",\"modules\":[]}]}");
        SmartMeter.getInstance().setConsumerMobileNumber("9876543210");
        // A logged-in status, so the launcher takes the signed-in path instead of the sign-in
        // screen.
        SmartMeter.getInstance().setLoginStatus(1);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void anOwnerGoesFromTheLauncherToThePropertiesAndADashboard() throws Exception {
        app.launch(SplashActivity.class, new Intent());
        // A long wait, because the splash chain makes several requests before it starts the next
        // screen.
        Intent properties = app.nextScreen(10000);
        assertEquals(AssociatedPropertyActivity.class.getName(), properties.getComponent().getClassName());
        AssociatedPropertyActivity list = app.launch(AssociatedPropertyActivity.class, properties);
        app.settle(1500);
        RecyclerView rv = list.findViewById(R.id.rvPropertyList);
        // A RecyclerView creates no row views until it is measured and laid out, so without this
        // the texts and the view holder below would be missing.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Room and meter counts come from numeric JSON fields and are rendered as plain text.
        assertTrue(AppDriver.texts(list).containsAll(java.util.List.of("Green PG", "12", "7", "Blue PG")));
        // The property list load is the newest request, and it posts the owner's number as
        // username.
        assertTrue(app.backend.requests.get(app.backend.requests.size() - 1).body.contains("\"username\":\"9876543210\""));

        // Row 0 is Green PG, so the dashboard it opens must carry site S9.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llAssociatedProperty).performClick();
        Intent dashboard = app.nextScreen(2000);
        assertEquals("S9", dashboard.getStringExtra("SiteID"));

        PropertyDashboardActivity screen = app.launch(PropertyDashboardActivity.class, dashboard);
        GridView grid = screen.findViewById(R.id.propertyDashboardGridView);
        grid.measure(0, 0);
        // The grid's tiles are laid out the same way so getChildAt can reach them.
        grid.layout(0, 0, 1000, 2000);
        assertTrue(AppDriver.texts(screen).containsAll(java.util.List.of("Assign/Deassign Process", "Electricity Charges")));
        // The recharge analysis tile starts no screen (PropertyRechargeAnalysisActivity is started by nothing).
        grid.getChildAt(2).findViewById(R.id.llGridTile).performClick();
        // Tile index 2 is the third module, recharge_analysis, which only shows a toast.
        assertNull(app.nextScreen(500));
        assertEquals("Recharge analysis module is under development ...", ShadowToast.getTextOfLatestToast());
        // Tile index 1 is electricity_charge, and the SiteID passes on to the next screen.
        grid.getChildAt(1).findViewById(R.id.llGridTile).performClick();
        Intent next = app.nextScreen(2000);
        assertEquals(ElectricityChargesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S9", next.getStringExtra("SiteID"));
    }
}
