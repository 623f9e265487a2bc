/*
 * Shows the tariff for the current consumer. It renders a three-column slab table and up to four
 * optional detail rows, all read from the tariff structure held by the SmartMeter singleton.
 * onCreate binds views and sets up the action bar. onResume calls initView, so the screen is
 * rebuilt from the singleton each time the activity returns to the foreground. The singleton's
 * dashboard and tariff structure must be populated before this screen resumes.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.levitnudi.legacytableview.LegacyTableView;

public class SBPDCLCurrentTariffStructureActivity extends BaseActivity {
    @BindView(R.id.ltvTariffSlabTable)
    LegacyTableView ltvTariffSlabTable;


    @BindView(R.id.llConsumerCategory)
    LinearLayout llConsumerCategory;
    @BindView(R.id.tvConsumerCategory)
    CustomAppTextViewRegular tvConsumerCategory;
    @BindView(R.id.llLoadSanctioned)
    LinearLayout llLoadSanctioned;
    @BindView(R.id.tvLoadSanctioned)
    CustomAppTextViewRegular tvLoadSanctioned;
    @BindView(R.id.llMeterRent)
    LinearLayout llMeterRent;
    @BindView(R.id.tvMeterRent)
    CustomAppTextViewRegular tvMeterRent;
    @BindView(R.id.llFixedCharges)
    LinearLayout llFixedCharges;
    @BindView(R.id.tvFixedCharges)
    CustomAppTextViewRegular tvFixedCharges;



    /**
     * Scratch values reused for each table row; initView overwrites them on every loop pass.
     */
    String EnergySlab = "";
    String RevisedRate = "";
    String ActualRate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_b_p_d_c_l_current_tariff_structure);
        ButterKnife.bind(this);
        // getSupportActionBar() returns null when the theme has no action bar, so the
        // NullPointerException is caught and the title and up arrow are skipped.
        try {
            getSupportActionBar().setTitle("Electricity Bill Info");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Building the view here rather than in onCreate means data changed in the singleton while
        // the screen was hidden shows up on return.
        initView();

    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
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
        // The action-bar up arrow closes this screen and returns to the previous activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returning true marks every menu item as handled, including ones that are not the home
        // arrow.
        return true;
    }

    /**
     * The table is first filled through LegacyTableView's static title and content buffers, then
     * copied into the bound view and built, and then each optional row is shown or hidden. Every
     * read dereferences
     * SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure(), so a
     * null at any step throws here.
     */
    private void initView() {
        /**
         * creating table with 3 columns (first row)
         */

        LegacyTableView.insertLegacyTitle(
                "Tariff Slab", "Subsidised Rate",
                "Actual Rate");

        // One table row per tariff slab, in list order; an empty slab list leaves only the title
        // row.
        for (int i = 0; i < SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().size(); i++) {
            EnergySlab = SmartMeter.getInstance().
                    getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().get(i).getSlab();
            // The currency sign is prefixed to the raw charge string, so for example charges
            // "6.10" becomes "₹ 6.10"; a null charge becomes "₹ null".
            RevisedRate = "₹ " + SmartMeter.getInstance().
                    getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().get(i).getCharges();
            ActualRate = "₹ " + SmartMeter.getInstance().
                    getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getTariff_slabs().get(i).getActualCharge();


            // The values must follow the title order: slab, subsidised (getCharges), actual
            // (getActualCharge).
            LegacyTableView.insertLegacyContent(EnergySlab, RevisedRate, ActualRate
            );


        }

        ltvTariffSlabTable.setTheme(LegacyTableView.CUSTOM);
        // Title and content are read from the static buffers only after the loop has filled them,
        // so this must stay after the loop.
        ltvTariffSlabTable.setTitle(LegacyTableView.readLegacyTitle());
        ltvTariffSlabTable.setContent(LegacyTableView.readLegacyContent());

        ltvTariffSlabTable.setHeaderBackgroundLinearGradientBOTTOM("#e03c26");
        ltvTariffSlabTable.setHeaderBackgroundLinearGradientTOP("#e03c26");
        ltvTariffSlabTable.setBorderSolidColor("#e03c26");//red
        ltvTariffSlabTable.setContentTextSize(20);
        ltvTariffSlabTable.setTitleTextSize(30);

        ltvTariffSlabTable.setInitialScale(100);


        // build() renders using the theme, colours, sizes and scale set above, so all styling
        // calls must come before it.
        ltvTariffSlabTable.build();


        // Each optional row is shown only when its value is non-null and non-empty;
        // equalsIgnoreCase("") matches only the empty string, so a whitespace-only value still
        // shows.
        if (SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getConsumer_category() != null
                && !SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getConsumer_category().equalsIgnoreCase("")) {
            llConsumerCategory.setVisibility(View.VISIBLE);
            tvConsumerCategory.setText(SmartMeter.getInstance().
                    getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getConsumer_category());
        } else {
            llConsumerCategory.setVisibility(View.GONE);
        }

        if (SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getLoad_sanctioned() != null
                && !SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getLoad_sanctioned().equalsIgnoreCase("")) {
            llLoadSanctioned.setVisibility(View.VISIBLE);
            tvLoadSanctioned.setText(SmartMeter.getInstance().
                    getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getLoad_sanctioned());
        } else {
            llLoadSanctioned.setVisibility(View.GONE);
        }

        if (SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_rent() != null
                && !SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_rent().equalsIgnoreCase("")) {
            llMeterRent.setVisibility(View.VISIBLE);
            tvMeterRent.setText(SmartMeter.getInstance().
                    getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getMeter_rent());
        } else {
            llMeterRent.setVisibility(View.GONE);
        }

        if (SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getFixed_charges() != null
                && !SmartMeter.getInstance().
                getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getFixed_charges().equalsIgnoreCase("")) {
            llFixedCharges.setVisibility(View.VISIBLE);
            tvFixedCharges.setText(SmartMeter.getInstance().
                    getmWifiSmartMeterAnalyticsDashBoard().getTariffStructure().getFixed_charges());
        } else {
            llFixedCharges.setVisibility(View.GONE);
        }

    }
}
