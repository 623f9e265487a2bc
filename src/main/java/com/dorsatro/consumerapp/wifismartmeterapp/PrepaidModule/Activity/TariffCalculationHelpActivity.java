/*
 * Shows how the per-unit tariff is built up for the DG and EB sides, reading the first monthly
 * bill entry held by the SmartMeter singleton. onCreate sets the layout, binds the fields with
 * ButterKnife and styles the action bar. onResume logs the screen with flag true and then calls
 * initView, which rebuilds both totals and fills the rows. Each side has energy, maintenance and
 * common-area rows: a present price fills its row's text, a null price hides the row, and the
 * side's total sums the present prices. Pause, stop and destroy each log the screen with flag
 * false.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class TariffCalculationHelpActivity extends BaseActivity {
    /**
     * This is the EB total line; it is bound to the tvEBTariffCharges id, not to a tvEBTariff id.
     */
    @BindView(R.id.tvEBTariffCharges)
    CustomAppTextViewRegular tvEBTariff;
    @BindView(R.id.tvDGTariff)
    CustomAppTextViewRegular tvDGTariff;
    @BindView(R.id.tvDGTariffEnergyCharges)
    CustomAppTextViewRegular tvDGTariffEnergyCharges;

    /**
     * Running per-unit sums for the two sides, used only inside initView to fill the two total
     * lines.
     */
    private double TotalDGTariff;
    private double TotalEBTariff;

    @BindView(R.id.tvEBTariffMaintenanceCharges)
    CustomAppTextViewRegular tvEBTariffMaintenanceCharges;
    @BindView(R.id.tvEBTariffEnergyCharges)
    CustomAppTextViewRegular tvEBTariffEnergyCharges;
    @BindView(R.id.tvEBTariffCommonAreaCharges)
    CustomAppTextViewRegular tvEBTariffCommonAreaCharges;
    @BindView(R.id.tvDGTariffMaintenanceCharges)
    CustomAppTextViewRegular tvDGTariffMaintenanceCharges;
    @BindView(R.id.tvDGTariffCommonAreaCharges)
    CustomAppTextViewRegular tvDGTariffCommonAreaCharges;
    @BindView(R.id.llDGTariff)
    LinearLayout llDGTariff;
    @BindView(R.id.llDGTariffEnergyCharges)
    LinearLayout llDGTariffEnergyCharges;
    @BindView(R.id.llDGTariffMaintenanceCharge)
    LinearLayout llDGTariffMaintenanceCharges;
    @BindView(R.id.llDGTariffCommonAreaCharges)
    LinearLayout llDGTariffCommonAreaCharges;
    @BindView(R.id.llEBTariff)
    LinearLayout llEBTariff;
    @BindView(R.id.llEBTariffEnergyCharges)
    LinearLayout llEBTariffEnergyCharges;
    @BindView(R.id.llEBTariffMaintenanceCharges)
    LinearLayout llEBTariffMaintenanceCharges;
    @BindView(R.id.llEBTariffCommonAreaCharges)
    LinearLayout llEBTariffCommonAreaCharges;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks the annotated ids up
        // in the content view; any bound field read before that point is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff_calculation_help);
        ButterKnife.bind(this);
        // Requires a theme that provides an action bar, because getSupportActionBar returns null
        // otherwise and the title calls below would throw.
        ActionBar mActionBar = getSupportActionBar();
        SpannableString mActionBarTitle = new SpannableString("Tariff Calculation Detail");
        // The span runs from 0 to the title's length, so it covers the whole title, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from extending onto text inserted at either end.
        mActionBarTitle.setSpan(new TypefaceSpan((String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())))
                , 0, mActionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mActionBar.setTitle(mActionBarTitle);
        // Shows the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so each selection counts as handled here. Only home acts,
        // by closing this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView runs here rather than in onCreate, so the figures are read again each time the
        // screen returns to the foreground.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Tariff_Calculation_Help_Activity), null, true);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The false flag pairs with the true sent from onResume; onStop and onDestroy send the
        // same call.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Tariff_Calculation_Help_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Tariff_Calculation_Help_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Tariff_Calculation_Help_Activity), null, false);
    }

    /**
     * Requires the SmartMeter singleton to hold billing information with at least one month bill
     * entry. Only entry 0 is read, and each price is fetched from it again at every use.
     */
    private void initView() {
        // initView runs on every resume, so start the totals from zero each time
        TotalDGTariff = 0;
        TotalEBTariff = 0;
        // A null component adds 0. For example, diesel 6.5 with generator maintenance 0.75 and
        // generator common null gives a DG total of 7.25, shown as 7.25 per unit.
        TotalDGTariff += (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhGenerator() != null ?
                SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhGenerator() : 0);
        TotalDGTariff += (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhGenerator() != null ?
                SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhGenerator() : 0);
        TotalDGTariff += (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDieselPricePerkWh() != null ?
                SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDieselPricePerkWh() : 0);
        // The EB total sums the common, maintenance and discom prices in the same way. For
        // example, discom 7.0, maintenance 1.0 and common 0.5 give 8.5.
        TotalEBTariff += (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhUtility() != null ?
                SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhUtility() : 0);
        TotalEBTariff += (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhUtility() != null ?
                SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhUtility() : 0);
        TotalEBTariff += (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDiscomPricePerkWh() != null ?
                SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDiscomPricePerkWh() : 0);

        // Each row's text puts the price value between the rupee sign and "/unit". A null price
        // sets the whole row to GONE, which also removes its space from the layout.
        if (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDieselPricePerkWh() != null) {
            tvDGTariffEnergyCharges.setText("\u20B9" + SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDieselPricePerkWh() + "/unit");
        } else {
            llDGTariffEnergyCharges.setVisibility(View.GONE);
        }
        if (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhGenerator() != null) {
            tvDGTariffMaintenanceCharges.setText("\u20B9" + SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhGenerator() + "/unit");
        } else {
            llDGTariffMaintenanceCharges.setVisibility(View.GONE);
        }
        if (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhGenerator() != null) {
            tvDGTariffCommonAreaCharges.setText("\u20B9" + SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhGenerator() + "/unit");
        } else {
            llDGTariffCommonAreaCharges.setVisibility(View.GONE);
        }

        // Both totals are always shown. If every component on a side is null, its total reads 0.0.
        tvDGTariff.setText("\u20B9" + TotalDGTariff + "/unit");
        // The totals are turned into text by string concatenation, so a whole-number sum such as 8
        // shows as 8.0.
        tvEBTariff.setText("\u20B9" + TotalEBTariff + "/unit");

        // The EB rows follow the same rule as the DG rows: the discom price fills the energy row,
        // and the utility maintenance and common-area prices fill the other two.
        if (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDiscomPricePerkWh() != null) {
            tvEBTariffEnergyCharges.setText("\u20B9" + SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getDiscomPricePerkWh() + "/unit");
        } else {
            llEBTariffEnergyCharges.setVisibility(View.GONE);
        }
        if (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhUtility() != null) {
            tvEBTariffMaintenanceCharges.setText("\u20B9" + SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getMaintenancePricePerkWhUtility() + "/unit");
        } else {
            llEBTariffMaintenanceCharges.setVisibility(View.GONE);
        }
        if (SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhUtility() != null) {
            tvEBTariffCommonAreaCharges.setText("\u20B9" + SmartMeter.getInstance().getmBillingInformation().getMonthBill().get(0).getCommonPricePerkWhUtility() + "/unit");
        } else {
            llEBTariffCommonAreaCharges.setVisibility(View.GONE);
        }

    }
}
