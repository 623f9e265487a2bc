/*
 * Shows one month's prepaid electricity bill breakdown for a single meter. onCreate reads the
 * month string and meter identifiers from the launching intent. Each onResume turns that month
 * into first-day and last-day timestamps and calls fetchLedgerDeduction, which requests detailed
 * deduction rows and parses the response into mPrepaidUtilitySelectedMonthDeductionLedger.
 * initBillingDetails then groups those rows by billing start date and billing source and totals
 * recharges, installments, fixed charges, adjustments and per-rate energy into fields.
 * inflateBillingView writes those fields into a slab table and labelled totals. The language menu
 * flips is_hindi and reruns initBillingDetails on the ledger already held.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.SBPDCLDEMO.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.SBPDCLDEMO.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth.DeductionLedger;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth.PrepaidUtilitySelectedMonthDeductionLedger;
import com.levitnudi.legacytableview.LegacyTableView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps every computed total in fields, because initBillingDetails fills them and
 * inflateBillingView reads them afterwards. The same fields are overwritten on each recalculation.
 */
public class SbpdclTariffSlabActivity extends BaseActivity {

    @BindView(R.id.tvBillingMonth)
    CustomAppTextViewMedium tvBillingMonth;
    @BindView(R.id.tvClosingDate)
    CustomAppTextViewRegular tvClosingDate;
    @BindView(R.id.ltvSlabWiseConsumption)
    LegacyTableView ltvSlabWiseConsumption;
    @BindView(R.id.tvExpensesLabel)
    CustomAppTextViewMedium tvExpensesLabel;
    @BindView(R.id.tvElectricityAmountLabel)
    CustomAppTextViewRegular tvElectricityAmountLabel;
    @BindView(R.id.tvElectricityAmount)
    CustomAppTextViewRegular tvElectricityAmount;
    @BindView(R.id.tvElectricityAmountHint)
    CustomAppTextViewRegular tvElectricityAmountHint;
    @BindView(R.id.tvOpeningBalanceLabel)
    CustomAppTextViewRegular tvOpeningBalanceLabel;
    @BindView(R.id.tvOpeningBalance)
    CustomAppTextViewRegular tvOpeningBalance;
    @BindView(R.id.tvClosingBalanceLabel)
    CustomAppTextViewRegular tvClosingBalanceLabel;
    @BindView(R.id.tvClosingBalance)
    CustomAppTextViewRegular tvClosingBalance;
    @BindView(R.id.svBillBreakDown)
    ScrollView svBillBreakDown;
    @BindView(R.id.tvInstallationAmount)
    CustomAppTextViewRegular tvInstallationAmount;
    @BindView(R.id.tvFixedCharges)
    CustomAppTextViewRegular tvFixedCharges;
    @BindView(R.id.tvSBPDCLAdjustment)
    CustomAppTextViewRegular tvSBPDCLAdjustment;
    @BindView(R.id.tvFixedChargesLabel)
    CustomAppTextViewRegular tvFixedChargesLabel;
    @BindView(R.id.tvInstallationAmountLabel)
    CustomAppTextViewRegular tvInstallationAmountLabel;
    @BindView(R.id.tvTotalRecharges)
    CustomAppTextViewRegular tvTotalRecharges;
    @BindView(R.id.tvTotalRechargesLabel)
    CustomAppTextViewRegular tvTotalRechargesLabel;
    @BindView(R.id.svNoBillAvailable)
    ScrollView svNoBillAvailable;
    @BindView(R.id.tvNoteLabel)
    CustomAppTextViewMedium tvNoteLabel;
    @BindView(R.id.tvTotalExpensesLabel)
    CustomAppTextViewRegular tvTotalExpensesLabel;
    @BindView(R.id.tvTotalExpenses)
    CustomAppTextViewRegular tvTotalExpenses;
    @BindView(R.id.tvSBPDCLAdjustmentLabel)
    CustomAppTextViewRegular tvSBPDCLAdjustmentLabel;
    String EnergySlab = "";
    String RevisedRate = "";
    String ActualRate = "";
    /**
     * Replaced with a fresh service from ApiUtils on every fetch.
     */
    private APIService mAPIService;
    private double Total_CAM;
    private double price;
    private double EnergyBudget;
    /**
     * Sent as the meter serial parameter of the deduction request.
     */
    private String ConsumerMeterSerialNumber = "";
    private String ConsumerProject = "";
    private String ConsumerMeterType = "";
    private double TotalAllottedBudgetInRupees;
    /**
     * Must start with year and month separated by '-'. onResume and the retry in
     * inflateBillingView parse the first two parts with Integer.parseInt, so anything else throws
     * there.
     */
    private String date = "";
    private boolean showInDescendingOrder;
    /**
     * Comes from the intent and is the value shown as Total Recharges. The ledger-derived
     * Total_Recharge is only printed.
     */
    private double TotalRecharge;
    private int ConsumerPhaseType;
    private String AssociatedDate = "";
    private int IsDualSource;
    private String meterMode = "";
    private String ConsumerName = "";
    private String InitiateAssociateDate = "";
    private String MeterType = "";
    /**
     * Sent as the meter name parameter of the deduction request.
     */
    private String NameOfMeter = "";
    /**
     * The outer TreeMap is keyed by billing start Date, so its keys come out in ascending date
     * order. The inner map holds at most one row per billedBy source for that date. It is rebuilt
     * on every initBillingDetails call.
     */
    private TreeMap<Date, HashMap<String, DeductionLedger>> DeductionLedgerData = null;
    /**
     * These totals, and the fields below down to SlabWiseEnergyCharges, are reset at the start of
     * every initBillingDetails run. Without the reset, a language switch would add the month onto
     * the previous totals.
     */
    float Total_Installment_Amount = 0;
    float Total_Recharge = 0;
    float Fixed_Charges = 0;
    float SBPDCL_Adjustment = 0;
    /**
     * Maps rate per unit to the summed kWh billed at that rate. Rates merge only when they parse
     * to the same float value.
     */
    HashMap<Float, Float> SlabWiseEnergy = new HashMap<>();
    float Opening_Balance = 0;
    float Closing_Balance = 0;
    String Start_Date = "";
    String End_Date = "";
    float SlabWiseEnergyCharges = 0;
    /**
     * Stays null until the first successful response. A language switch before then falls through
     * to the no-bill view.
     */
    PrepaidUtilitySelectedMonthDeductionLedger mPrepaidUtilitySelectedMonthDeductionLedger;
    boolean is_hindi = false;
    /**
     * Indexed with month - 1, because month is parsed as 1 to 12 from the date string.
     */
    String[] months = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    int month, year;
    /**
     * Always shows two decimals and at least one integer digit: 5 becomes "5.00", 0.5 becomes
     * "0.50" and -15 becomes "-15.00".
     */
    NumberFormat formatter = new DecimalFormat("#0.00");

    /**
     * Billing start datetime of the last ledger row. It is formatted into the "calculated till"
     * text.
     */
    Date day;
    String strDate = "";
    SimpleDateFormat date_formatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbpdcl_tariff_slab);
        ButterKnife.bind(this);
        // getSupportActionBar can return null when the theme has no action bar. Catching the
        // exception lets the screen load without a title.
        try {
            getSupportActionBar().setTitle("Electricity Bill Info");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Extras are read only when present. Otherwise date stays "" and the parsing in onResume
        // cannot succeed.
        if (getIntent().getExtras() != null) {
            date = getIntent().getStringExtra("Date");
            TotalAllottedBudgetInRupees = getIntent().getDoubleExtra("TotalAllottedBudgetInRupees", 0.0);
            price = getIntent().getDoubleExtra("Price", 0.0);
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            ConsumerProject = getIntent().getStringExtra("ConsumerProject");
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            ConsumerPhaseType = getIntent().getIntExtra("ConsumerMeterPhase", 0);
            meterMode = getIntent().getExtras().getString("MeterMode");
            ConsumerName = getIntent().getExtras().getString("ConsumerName");
            IsDualSource = getIntent().getExtras().getInt("IsDualSource");
            EnergyBudget = getIntent().getExtras().getDouble("EnergyBudget");
            AssociatedDate = getIntent().getExtras().getString("AssociatedDate");
            TotalRecharge = getIntent().getExtras().getDouble("TotalRecharge");
            showInDescendingOrder = getIntent().getExtras().getBoolean("showInDescendingOrder");
            InitiateAssociateDate = getIntent().getExtras().getString("InitiateAssociateDate");
            MeterType = getIntent().getExtras().getString("MeterType");
            NameOfMeter = getIntent().getExtras().getString("NameOfMeter");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sbpdcl_tariff_slab_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_hindi:
                // Flips the tapped item's check mark. The language itself is set by the assignment
                // below, not by the check state.
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                is_hindi = true;
                // Recomputes from the ledger already in memory and sends no request, so labels
                // switch language at once.
                initBillingDetails();
                Toast.makeText(this, "Hindi Language Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_english:
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                is_hindi = false;
                initBillingDetails();
                Toast.makeText(this, "English Language Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_current_tariff_structure:
                startActivity(new Intent(this, SBPDCLCurrentTariffStructureActivity.class));
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the breakdown until fresh data arrives. Every resume, including a return from the
        // tariff structure screen, refetches the month.
        svBillBreakDown.setVisibility(View.GONE);
        System.out.println("Date : " + date);
        String date1 = date + "T00:00";
        year = Integer.parseInt(date.split("-")[0]);
        month = Integer.parseInt(date.split("-")[1]);
        // GregorianCalendar months are zero-based, so the parsed month is reduced by one. The day
        // is 1 because only the month length is needed.
        Calendar calendar = new GregorianCalendar(Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1])-1, 1);
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // date2 reuses the year and month text as given and appends the real last day. For month
        // 02 in a leap year that is 29, so date2 ends in "-29T00:00".
        String date2 = date.split("-")[0] + "-" + date.split("-")[1] + "-" + lastDayOfMonth + "T00:00" ;
        fetchLedgerDeduction(date1, date2);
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
        finish();
    }

    /**
     * Turns the fetched ledger into the totals shown on screen. Opening and closing balances come
     * from the first and last rows in server order, not from the date-sorted map.
     */
    private void initBillingDetails() {
        //Initialize
        Total_Installment_Amount = 0;
        Total_Recharge = 0;
        Fixed_Charges = 0;
        SBPDCL_Adjustment = 0;
        SlabWiseEnergy = new HashMap<>();
        Opening_Balance = 0;
        Closing_Balance = 0;
        Start_Date = "";
        End_Date = "";
        SlabWiseEnergyCharges = 0;
        //Initialize

        DeductionLedgerData = new TreeMap<>();
        // A null ledger, null row list or empty list shows the no-bill view and leaves the
        // breakdown hidden.
        if (mPrepaidUtilitySelectedMonthDeductionLedger != null && mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger() != null && mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().size() > 0) {
            for (int i = 0; i < mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().size(); i++) {
                // Rows with the same billing start datetime share one inner map, keyed by their
                // billedBy source.
                if (DeductionLedgerData.containsKey(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBillingStartDatetime())) {
                    HashMap<String, DeductionLedger> mValue = new HashMap<>();
                    mValue = DeductionLedgerData.get(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBillingStartDatetime());
                    // Only payment rows for the same date are merged. For any other source, a
                    // later row on the same date replaces the earlier one in the inner map.
                    if (mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBilledBy().equalsIgnoreCase("payment_submission_API_amount_paid")) {
                        if (mValue.containsKey("payment_submission_API_amount_paid")) {
                            float prev = Float.parseFloat(mValue.get("payment_submission_API_amount_paid").getRecharges());
                            float current = Float.parseFloat(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getRecharges());
                            float total = prev + current;
                            // The summed amount is written back into the current row's recharges
                            // string. For example, "100" then "50" on one date leave "150.0" on
                            // the second row, and that row replaces the first.
                            mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).setRecharges(String.valueOf(total));
                            mValue.put(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBilledBy(), mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i));
                        } else {
                            mValue.put(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBilledBy(), mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i));
                        }
                    } else {
                        mValue.put(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBilledBy(), mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i));
                    }
                    // mValue is the same map object already stored, so this put only re-stores
                    // that reference.
                    DeductionLedgerData.put(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBillingStartDatetime(), mValue);
                } else {
                    HashMap<String, DeductionLedger> mValue = new HashMap<>();
                    mValue.put(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBilledBy(), mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i));
                    DeductionLedgerData.put(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(i).getBillingStartDatetime(), mValue);
                }
            }
            ArrayList<Date> keys = new ArrayList<>(DeductionLedgerData.keySet());
            // Walks the dates in ascending order. Each date contributes at most one row per
            // source.
            for (int i = 0; i < keys.size(); i++) {
                Date key = keys.get(i);
                HashMap<String, DeductionLedger> mValue = DeductionLedgerData.get(key);
                if (mValue.containsKey("payment_submission_API_amount_paid")) {
                    DeductionLedger mDeductionLedger = mValue.get("payment_submission_API_amount_paid");
                    Total_Recharge = Total_Recharge + Float.parseFloat(mDeductionLedger.getRecharges());
                }
                if (mValue.containsKey("daily_deduction_fixed_charges_script")) {
                    DeductionLedger mDeductionLedger = mValue.get("daily_deduction_fixed_charges_script");
                    // A recharges or installment value that is not numeric makes parseFloat throw
                    // a NumberFormatException, which nothing here catches.
                    Total_Installment_Amount = Total_Installment_Amount + Float.parseFloat(mDeductionLedger.getInstallmentAmount());
                }
                if (mValue.containsKey("daily_deduction_fixed_charges_script")) {
                    DeductionLedger mDeductionLedger = mValue.get("daily_deduction_fixed_charges_script");
                    // Fixed charges for the day are meter rent plus demand charge, both taken from
                    // the fixed-charges row.
                    Fixed_Charges = Fixed_Charges + Float.parseFloat(mDeductionLedger.getDebitMeterRent()) + Float.parseFloat(mDeductionLedger.getDebitDemandCharge());
                }
                // For each date, positive values from the three adjustment sources go to debit and
                // negative ones to credit. Credit keeps its minus sign, and zero values are
                // skipped.
                float debit = 0;
                float credit = 0;
                if (mValue.containsKey("payment_debit_credit_API_amount")) {
                    DeductionLedger mDeductionLedger = mValue.get("payment_debit_credit_API_amount");
                    if (Float.parseFloat(mDeductionLedger.getCreditDebitBilling()) > 0) {
                        debit = debit + Float.parseFloat(mDeductionLedger.getCreditDebitBilling());
                    } else if (Float.parseFloat(mDeductionLedger.getCreditDebitBilling()) < 0) {
                        credit = credit + Float.parseFloat(mDeductionLedger.getCreditDebitBilling());
                    }
                }
                if (mValue.containsKey("bill_invoice_final_amount_API_bill_amount")) {
                    DeductionLedger mDeductionLedger = mValue.get("bill_invoice_final_amount_API_bill_amount");
                    if (Float.parseFloat(mDeductionLedger.getCreditDebitBilling()) > 0) {
                        debit = debit + Float.parseFloat(mDeductionLedger.getCreditDebitBilling());
                    } else if (Float.parseFloat(mDeductionLedger.getCreditDebitBilling()) < 0) {
                        credit = credit + Float.parseFloat(mDeductionLedger.getCreditDebitBilling());
                    }
                }

                if (mValue.containsKey("bill_invoice_final_amount_API_final_amount")) {
                    DeductionLedger mDeductionLedger = mValue.get("bill_invoice_final_amount_API_final_amount");
                    if (Float.parseFloat(mDeductionLedger.getCreditDebitBilling()) > 0) {
                        debit = debit + Float.parseFloat(mDeductionLedger.getCreditDebitBilling());
                    } else if (Float.parseFloat(mDeductionLedger.getCreditDebitBilling()) < 0) {
                        credit = credit + Float.parseFloat(mDeductionLedger.getCreditDebitBilling());
                    }
                }
                // The day's adjustment is the signed sum of all three sources. For example, +20
                // and -5 give debit 20, credit -5 and an adjustment of +15.
                SBPDCL_Adjustment = SBPDCL_Adjustment + credit + debit;
                if (mValue.containsKey("daily_deduction_energy_consumption_script")) {
                    DeductionLedger mDeductionLedger = mValue.get("daily_deduction_energy_consumption_script");
                    // tariffSlabsUsed must be a JSON array of objects with string fields
                    // bill_per_unit and active_energy. A null or empty value adds no energy for
                    // that day.
                    if (mDeductionLedger.getTariffSlabsUsed() != null && !mDeductionLedger.getTariffSlabsUsed().equalsIgnoreCase("")) {
                        try {
                            JSONArray mJSONArray = new JSONArray(mDeductionLedger.getTariffSlabsUsed());
                            System.out.println("-------------------------------");
                            System.out.println(mJSONArray);
                            System.out.println("-------------------------------");
                            for (int k = 0; k < mJSONArray.length(); k++) {
                                JSONObject mJSONObject = mJSONArray.getJSONObject(k);
                                float bill_per_unit = Float.parseFloat(mJSONObject.getString("bill_per_unit"));
                                float active_energy = Float.parseFloat(mJSONObject.getString("active_energy"));
                                // Energy is summed per rate across days. For example, rate 6.1
                                // with 2 kWh on two days ends as 6.1 → 4.
                                if (SlabWiseEnergy.containsKey(bill_per_unit)) {
                                    float prev = SlabWiseEnergy.get(bill_per_unit);
                                    float total = prev + active_energy;
                                    SlabWiseEnergy.put(bill_per_unit, total);
                                } else {
                                    SlabWiseEnergy.put(bill_per_unit, active_energy);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Opening balance and start date come from the first row as the server listed it.
            Opening_Balance = Float.parseFloat(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(0).getStartBalance());
            Start_Date = String.valueOf(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(0).getBillingStartDatetime());
            // Closing balance and end date come from the last listed row.
            Closing_Balance = Float.parseFloat(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().size() - 1).getEndBalance());
            End_Date = String.valueOf(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().size() - 1).getBillingStartDatetime());
            day = mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().get(mPrepaidUtilitySelectedMonthDeductionLedger.getDeductionLedger().size() - 1).getBillingStartDatetime();
            System.out.println("Opening Date :" + Start_Date);
            System.out.println("Opening Balance : " + Opening_Balance);
            System.out.println("Total Installment Amount : " + Total_Installment_Amount);
            System.out.println("Total Recharges : " + Total_Recharge);
            System.out.println("Fixed Charges : " + Fixed_Charges);
            System.out.println("SBPDCL Adjustment : " + SBPDCL_Adjustment);
            // Only decides which message is logged. No view uses this branch.
            if (SBPDCL_Adjustment > 0) {
                System.out.println("Amount to be paid by utility");
            } else {
                System.out.println("Amount to be paid to utility");
            }
            System.out.println("Slab Wise Energy");
            System.out.println(Arrays.asList(SlabWiseEnergy));
            // Energy charges are the sum of rate times kWh over all slabs. For example, 6.1 × 4
            // plus 7 × 3 gives 24.4 + 21 = 45.4.
            Iterator<HashMap.Entry<Float, Float>> iterator = SlabWiseEnergy.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<Float, Float> entry = iterator.next();
                float rate = entry.getKey();
                float en = entry.getValue();
                float billedCharges = rate * en;
                SlabWiseEnergyCharges = SlabWiseEnergyCharges + billedCharges;
            }
            System.out.println("Energy Charges : " + SlabWiseEnergyCharges);
            System.out.println("Closing Balance : " + Closing_Balance);
            System.out.println("Closing Date : " + End_Date);
            // Same formula that inflateBillingView shows as the total expenses, with the
            // adjustment negated. Here it is only logged.
            float total_charges = SlabWiseEnergyCharges + Total_Installment_Amount + Fixed_Charges + (-SBPDCL_Adjustment);
            System.out.println("Total Charges : " + total_charges);

            inflateBillingView();

        } else {
            svNoBillAvailable.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the views from the fields initBillingDetails set, choosing each label by is_hindi.
     */
    private void inflateBillingView() {
        try {
            svBillBreakDown.setVisibility(View.VISIBLE);
            // "M" leaves the month unpadded, so a day-3 March value formats as "03-3-" followed by
            // the year.
            date_formatter = new SimpleDateFormat("dd-M-yyyy");
            strDate = date_formatter.format(day);
            System.out.println("Selected month : " + month);
            System.out.println("Current Month : " + (Calendar.getInstance().get(Calendar.MONTH) + 1));
            // Only the month number is compared with the current month. A match shows start-of-day
            // time, and anything else shows end-of-day time.
            if (month == (Calendar.getInstance().get(Calendar.MONTH) + 1)) {
                strDate = strDate + " 00:00:00";
            } else {
                strDate = strDate + " 23:59:59";
            }
            if (is_hindi) {
                tvBillingMonth.setText(months[month - 1] + " " + year + " बिल विश्लेषण");
                tvClosingDate.setText(strDate + " तक बिजली शुल्क की गणना");
            } else {
                tvBillingMonth.setText(months[month - 1] + " " + year + " Bill Analysis");
                tvClosingDate.setText("Electricity charges calculated till " + strDate);
            }
            if (is_hindi) {
                // Title and rows are put through LegacyTableView's static insert calls. They are
                // then read back with readLegacyTitle and readLegacyContent below.
                LegacyTableView.insertLegacyTitle("यूनिट मूल्य", "उपभोग(kWh)", "संपूर्ण राशि");
            } else {
                LegacyTableView.insertLegacyTitle("Unit Price", "Consumption(kWh)", "Total Amount");
            }
            float total_consumption = 0;
            // SlabWiseEnergy is a HashMap, so table rows follow hash order, not rate order.
            Iterator<HashMap.Entry<Float, Float>> iterator = SlabWiseEnergy.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<Float, Float> entry = iterator.next();
                float unit_price = entry.getKey();
                float consumption = entry.getValue();
                String cons = formatter.format(entry.getValue()) + " kWh";
                // The row amount is recomputed as price times consumption, matching what
                // initBillingDetails added into SlabWiseEnergyCharges.
                String amount = formatter.format(unit_price * consumption);
                String price1 = formatter.format(entry.getKey());
                LegacyTableView.insertLegacyContent("\u20B9 " + price1, cons, "\u20B9 " + amount);
                total_consumption = total_consumption + entry.getValue();
            }


            ltvSlabWiseConsumption.setTheme(LegacyTableView.CUSTOM);
            ltvSlabWiseConsumption.setTitle(LegacyTableView.readLegacyTitle());
            ltvSlabWiseConsumption.setContent(LegacyTableView.readLegacyContent());
            ltvSlabWiseConsumption.setHeaderBackgroundLinearGradientBOTTOM("#e03c26");
            ltvSlabWiseConsumption.setHeaderBackgroundLinearGradientTOP("#e03c26");
            ltvSlabWiseConsumption.setBorderSolidColor("#e03c26");
            ltvSlabWiseConsumption.setContentTextSize(20);
            ltvSlabWiseConsumption.setTitleTextSize(20);
            ltvSlabWiseConsumption.setInitialScale(100);
            // Styling must be set before build, which renders the title and rows collected above.
            ltvSlabWiseConsumption.build();


            if (is_hindi) {
                tvExpensesLabel.setText("खर्च");
            } else {
                tvExpensesLabel.setText("Expenses");
            }
            tvElectricityAmount.setText("\u20B9 " + formatter.format(SlabWiseEnergyCharges));
            if (is_hindi) {
                tvElectricityAmountLabel.setText("कुल बिजली राशि(A) : ");
                tvElectricityAmountHint.setText("सभी करों + छूट सहित");
            } else {
                tvElectricityAmountLabel.setText("Total Electricity Amount(A) : ");
                tvElectricityAmountHint.setText("Inclusive of all Taxes+Rebate");
            }

            tvInstallationAmount.setText("\u20B9 " + formatter.format(Total_Installment_Amount));

            if (is_hindi) {
                tvInstallationAmountLabel.setText("कुल किश्त राशि(B) : ");
            } else {
                tvInstallationAmountLabel.setText("Total Installment Amount(B) : ");
            }

            tvFixedCharges.setText("\u20B9 " + formatter.format(Fixed_Charges));

            if (is_hindi) {
                tvFixedChargesLabel.setText("नियत शुल्क(C) : ");
            } else {
                tvFixedChargesLabel.setText("Fixed Charges(C) : ");
            }
            // The adjustment is shown negated. A net server debit of +15 appears as "₹ -15.00" and
            // lowers the total.
            tvSBPDCLAdjustment.setText("\u20B9 " + formatter.format(-SBPDCL_Adjustment));

            if (is_hindi) {
                tvSBPDCLAdjustmentLabel.setText("एसबीपीडीसीएल समायोजन(D) : ");
            } else {
                tvSBPDCLAdjustmentLabel.setText("SBPDCL Adjustment(D) : ");
            }
            // Total is A+B+C+D with D as the negated adjustment. For example, 45.40 + 10 + 30 - 15
            // shows "₹ 70.40".
            tvTotalExpenses.setText("\u20B9 " + formatter.format(SlabWiseEnergyCharges + Total_Installment_Amount + Fixed_Charges + (-SBPDCL_Adjustment)));

            if (is_hindi) {
                tvTotalExpensesLabel.setText("कुल खर्च(A+B+C+D) : ");
            } else {
                tvTotalExpensesLabel.setText("Total Expenses(A+B+C+D) : ");

            }

            tvOpeningBalance.setText("\u20B9 " + formatter.format(Opening_Balance));

            if (is_hindi) {
                tvOpeningBalanceLabel.setText("प्रारंभिक जमा : ");
            } else {
                tvOpeningBalanceLabel.setText("Opening Balance : ");

            }

            tvClosingBalance.setText("\u20B9 " + formatter.format(Closing_Balance));

            if (is_hindi) {
                tvClosingBalanceLabel.setText("जमा शेष : ");
            } else {
                tvClosingBalanceLabel.setText("Closing Balance");

            }

            // Shows the intent's TotalRecharge, not the ledger-derived Total_Recharge.
            tvTotalRecharges.setText("\u20B9 " + formatter.format(TotalRecharge));

            if (is_hindi) {
                tvTotalRechargesLabel.setText("कुल रिचार्ज : ");
            } else {
                tvTotalRechargesLabel.setText("Total Recharges : ");

            }

            if (is_hindi) {
                tvNoteLabel.setText("नोट: सभी फिक्स और बिजली शुल्क एसबीपीडीसीएल दिशानिर्देशों के अनुसार काटे जाते हैं");
            } else {
                tvNoteLabel.setText("Note: All Fixed and electricity charges are deducted as per SBPDCL guidelines");
            }

        } catch (Exception e) {
            // Any exception while filling the views hides the breakdown and repeats onResume's
            // request for the same month. On success, that request runs initBillingDetails and
            // this method again.
            svBillBreakDown.setVisibility(View.GONE);
            System.out.println("Date : " + date);
            String date1 = date + "T00:00";
            year = Integer.parseInt(date.split("-")[0]);
            month = Integer.parseInt(date.split("-")[1]);
            Calendar calendar = new GregorianCalendar(Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1])-1, 1);
            int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            String date2 = date.split("-")[0] + "-" + date.split("-")[1] + "-" + lastDayOfMonth + "T00:00" ;
            fetchLedgerDeduction(date1, date2);
        }
    }

    /**
     * The progress dialog shown here is hidden in every callback branch before any message. With
     * no network, the request is never made and only a toast appears.
     */
    private void fetchLedgerDeduction(String startDate, String endDate) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Fetching ... ", this);
            mAPIService = ApiUtils.getAPIService();
            // "detailed_rows" asks for the per-row ledger that initBillingDetails groups. The
            // range runs from the first day to the last day of the month at T00:00.
            Call<Object> call = mAPIService.getConsumerDeduction(startDate, endDate, NameOfMeter, ConsumerMeterSerialNumber, "detailed_rows");
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // The untyped body is re-serialised to JSON text so it can be parsed
                            // into the typed ledger class. A body that is not a JSON object leaves
                            // jsonObject null.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            System.out.println(String.valueOf(jsonObject));
                            // Replaces the previously held ledger. Later language switches use
                            // this one.
                            mPrepaidUtilitySelectedMonthDeductionLedger = gson.fromJson(String.valueOf(jsonObject), PrepaidUtilitySelectedMonthDeductionLedger.class);
                            initBillingDetails();
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // A non-2xx status goes to showAlert with the HTTP code. The held ledger
                        // and views stay unchanged.
                        showAlert(SbpdclTariffSlabActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    // Transport failures only show a toast, so the breakdown stays hidden.
                    Toast.makeText(SbpdclTariffSlabActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }


}
