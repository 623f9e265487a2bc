/*
 * Shows one month of a prepaid meter's daily deduction ledger as per-day rows plus month totals
 * for consumption, recharge and fixed charges. On resume it reuses a ledger already cached in the
 * SmartMeter singleton; otherwise it first fetches the month's daily exported energy and then,
 * whatever that returns, fetches the ledger, caches it in the singleton and builds the view.
 * initView groups ledger rows into a date-ordered map of billed-by keys, and inflateView totals
 * that map and hands it, with the export map, to the list adapter. The adapter calls back into
 * showDeduction to show a day's fixed charges in a popup. The cached ledger is cleared on back
 * press and on destroy, so a new visit fetches again.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.IPCLExportData.IPCLExportData;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.IPCLExportData.IPCLExportResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth.DeductionLedger;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth.PrepaidUtilitySelectedMonthDeductionLedger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback interface so list rows can open the fixed-deduction dialog
 * through showDeduction.
 */
public class PrepaidUtilitySmartMeterMonthActivity extends BaseActivity implements PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter.showFixedDeductionPopup {
    /**
     * Static, so it holds the local class name of the most recently created instance; onCreate
     * sets it before super.onCreate runs.
     */
    private static String TAG;
    /**
     * DecimalFormat uses only the grouping interval nearest the decimal point, here three digits,
     * so 1234567.5 prints as 1,234,567.50.
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter mRecyclerViewAdapter;
    private String ConsumerMeterSerialNumber = "";
    private String ConsumerProject = "";
    private String ConsumerMeterType = "";
    /**
     * Month to show, read from the "Date" extra; fetchExportEnergy splits it on "-" and expects
     * year and month as its first two parts.
     */
    private String date = "";
    private String AssociatedDate = "";
    private String meterMode = "";
    private String ConsumerName = "";
    private int ConsumerPhaseType;
    private int IsDualSource;
    private double EnergyBudget;
    private double TotalRecharge;
    private double Total_CAM;
    private String InitiateAssociateDate = "";
    private double TotalAllottedBudgetInRupees;
    /**
     * When true, inflateView scrolls the page to its bottom after building the list, so the latest
     * dates, which sort last, are in view.
     */
    private boolean showInDescendingOrder;
    private double price;
    private String MeterType = "";
    private String NameOfMeter = "";
    private APIService mAPIService;
    /**
     * Ledger rows keyed first by billing start date, kept in ascending date order by the TreeMap,
     * then by billed-by key; rebuilt from scratch on every initView call.
     */
    private TreeMap<Date, HashMap<String, DeductionLedger>> DeductionLedgerData = null;
    /**
     * Maps day of month to exported active energy; null until an export response with data
     * arrives, and left unchanged when a later fetch fails or returns nothing.
     */
    private Map<Integer, Double> activeExportEnergyList;


    /**
     * These views are filled by ButterKnife.bind in onCreate, which needs non-private fields, and
     * must not be touched before that call.
     */
    @BindView(R.id.rvMonthConsumptionPrepaid)
    RecyclerView rvMonthConsumptionPrepaid;

    @BindView(R.id.llNoDataAvailable)
    LinearLayout llNoDataAvailable;

    @BindView(R.id.svDataAvailable)
    ScrollView svDataAvailable;

    @BindView(R.id.cvTotalConsumptionAndFixedCharges)
    CardView cvTotalConsumptionAndFixedCharges;

    @BindView(R.id.cvTotalRecharge)
    CardView cvTotalRecharge;

    @BindView(R.id.tvTotalConsumption)
    CustomAppTextViewMedium tvTotalConsumption;

    @BindView(R.id.tvTotalRecharge)
    CustomAppTextViewMedium tvTotalRecharge;

    @BindView(R.id.tvFixedCharges)
    CustomAppTextViewMedium tvFixedCharges;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        TAG = this.getLocalClassName();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepaid_utility_smart_meter_month);

        ButterKnife.bind(PrepaidUtilitySmartMeterMonthActivity.this);

        // Without any extras every field keeps its initial value, so date stays empty.
        if (getIntent().getExtras() != null)
        {
            date = getIntent().getStringExtra("Date");

            // Missing doubles and ints default to 0, and missing strings read through getExtras
            // come back null.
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

            // NameOfMeter identifies the meter to both the export and the ledger request; the
            // ledger request also sends the serial number.
            NameOfMeter = getIntent().getExtras().getString("NameOfMeter");
        }

        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null)
        {
            mActionBar.setDisplayHomeAsUpEnabled(true);

            SpannableString s = new SpannableString("Month Consumption");

            // TypefaceSpan gained a Typeface constructor in API 28; older versions accept only a
            // family name, so there the typeface is passed as a string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mActionBar.setTitle(s);
        }

        System.out.println("Date : " + date);

        System.out.println("Meter Serial Number : " + ConsumerMeterSerialNumber);

        System.out.println("Name of Meter : " + NameOfMeter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A ledger cached by an earlier fetch lets a resume, for example after returning from
        // another screen, rebuild the view without network calls; only a missing cache starts the
        // export-then-ledger fetch chain.
        if (SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger() != null)
        {
            initView();
        }
        else
        {
            fetchExportEnergy();
        }
    }

    // Groups ledger rows by billing start date and billed-by key; recharges on the same date are summed.
    private void initView()
    {
        // A fresh map on each call, so repeated resumes from the cache never add rows twice.
        DeductionLedgerData = new TreeMap<>();

        // With a null or empty ledger, inflateView is skipped and the no-data view stays shown.
        svDataAvailable.setVisibility(View.GONE);
        llNoDataAvailable.setVisibility(View.VISIBLE);

        if (SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger() != null)
        {
            if (SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger() != null)
            {
                if (!SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().isEmpty())
                {
                    // Each row goes into the map for its billing start date; TreeMap matches keys
                    // by compareTo, so only rows with exactly the same instant share an entry.
                    for (int i = 0; i < SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().size(); i++)
                    {
                        if (DeductionLedgerData.containsKey(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i).getBillingStartDatetime()))
                        {
                            HashMap<String, DeductionLedger> dummyList = DeductionLedgerData.get(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i).getBillingStartDatetime());

                            // Only payment rows are merged; any other billed-by key repeated on
                            // one date overwrites the earlier row, so the last such row in ledger
                            // order wins.
                            if (SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i).getBilledBy().equalsIgnoreCase("payment_submission_API_amount_paid"))
                            {
                                if (dummyList.containsKey("payment_submission_API_amount_paid"))
                                {
                                    // The existing entry may already be a summed copy from an
                                    // earlier row, so the running total carries forward across any
                                    // number of payments.
                                    float oldRecharge = Float.parseFloat(Objects.requireNonNull(dummyList.get("payment_submission_API_amount_paid")).getRecharges());

                                    // Recharges are summed as floats and written into a copy of
                                    // the current ledger row, which then replaces the earlier one
                                    // in the map. For example, 100 and 250 on one date leave a
                                    // single row reading 350.0.
                                    float newRecharge = Float.parseFloat(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i).getRecharges()) + oldRecharge;

                                    // Copying keeps the rows inside the cached singleton ledger
                                    // unchanged; writing the sum into a cached row would make the
                                    // next initView from the cache add it again.
                                    Gson copier = new Gson();
                                    DeductionLedger summedRow = copier.fromJson(copier.toJson(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i)), DeductionLedger.class);

                                    summedRow.setRecharges(String.valueOf(newRecharge));

                                    dummyList.put(summedRow.getBilledBy(), summedRow);
                                }
                                else
                                {
                                    dummyList.put(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i)
                                            .getBilledBy(), SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i));
                                }
                            }
                            else
                            {
                                dummyList.put(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i)
                                        .getBilledBy(), SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i));
                            }

                            DeductionLedgerData.put(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i).getBillingStartDatetime(), dummyList);
                        }
                        else
                        {
                            // The first row seen for a date starts that date's inner map.
                            HashMap<String, DeductionLedger> dummyList = new HashMap<>();

                            dummyList.put(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i).getBilledBy(), SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i));

                            DeductionLedgerData.put(SmartMeter.getInstance().getmPrepaidUtilitySelectedMonthDeductionLedger().getDeductionLedger().get(i).getBillingStartDatetime(), dummyList);
                        }
                    }

                    // Reached only with at least one row, so DeductionLedgerData is non-empty when
                    // inflateView runs.
                    inflateView();
                }
            }
        }
    }

    private void inflateView()
    {
        // Undoes the no-data state that initView set before grouping.
        llNoDataAvailable.setVisibility(View.GONE);

        svDataAvailable.setVisibility(View.VISIBLE);

        cvTotalConsumptionAndFixedCharges.setVisibility(View.VISIBLE);

        cvTotalRecharge.setVisibility(View.VISIBLE);

        rvMonthConsumptionPrepaid.setVisibility(View.VISIBLE);

        // Keys come out of the TreeMap in ascending date order; the local name shadows the date
        // field only inside this method.
        ArrayList<Date> date = new ArrayList<>(DeductionLedgerData.keySet());

        float totalConsumption = 0;

        float totalRecharge = 0;

        float totalFixedCharges = 0;

        for (int i = 0; i < date.size(); i++)
        {
            HashMap<String, DeductionLedger> subValues = DeductionLedgerData.get(date.get(i));

            // A date's fixed charges are meter rent plus demand charge plus installment from that
            // date's fixed-charges row; for example 10, 5 and 0 add 15 to the month total.
            if (subValues.containsKey("daily_deduction_fixed_charges_script"))
            {
                DeductionLedger value1 = subValues.get("daily_deduction_fixed_charges_script");

                float dailyDemandCharges = Float.parseFloat(Objects.requireNonNull(value1).getDebitMeterRent()) + Float.parseFloat(Objects.requireNonNull(value1).getDebitDemandCharge()) + Float.parseFloat(Objects.requireNonNull(value1).getInstallmentAmount());

                totalFixedCharges += dailyDemandCharges;
            }

            // A date's consumption is the size of the balance change across its energy row, taken
            // as absolute so a falling balance counts positive; start 500 and end 480 add 20.
            if (subValues.containsKey("daily_deduction_energy_consumption_script"))
            {
                DeductionLedger value2 = subValues.get("daily_deduction_energy_consumption_script");

                float dailyConsumption = (Float.parseFloat(Objects.requireNonNull(value2).getEndBalance()) - Float.parseFloat(Objects.requireNonNull(value2).getStartBalance()));

                totalConsumption += Math.abs(dailyConsumption);
            }

            // This row already holds the summed recharges of its date from initView, so it is
            // added once per date.
            if (subValues.containsKey("payment_submission_API_amount_paid"))
            {
                totalRecharge += Float.parseFloat(Objects.requireNonNull(subValues.get("payment_submission_API_amount_paid")).getRecharges());
            }
        }

        // Totals are accumulated as floats and then formatted with df, so a recharge total of 350
        // shows as ₹ 350.00.
        tvTotalConsumption.setText("₹ " + df.format(totalConsumption));

        tvTotalRecharge.setText("₹ " + df.format(totalRecharge));

        tvFixedCharges.setText("₹ " + df.format(totalFixedCharges));

        // The adapter receives the live map instances; activeExportEnergyList can still be null
        // here when no export data arrived.
        mRecyclerViewAdapter = new PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter(PrepaidUtilitySmartMeterMonthActivity.this, DeductionLedgerData, activeExportEnergyList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PrepaidUtilitySmartMeterMonthActivity.this);

        rvMonthConsumptionPrepaid.setLayoutManager(mLayoutManager);

        rvMonthConsumptionPrepaid.setItemAnimator(new DefaultItemAnimator());

        rvMonthConsumptionPrepaid.setAdapter(mRecyclerViewAdapter);

        if (showInDescendingOrder) {

            // The one-second delay lets the RecyclerView lay out its rows first, so fullScroll
            // reaches the end of the filled list rather than the end of an empty page.
            svDataAvailable.postDelayed(() -> svDataAvailable.fullScroll(View.FOCUS_DOWN), 1000);
        }
    }

    private void fetchLedgerDeduction(String start, String end)
    {
        if (SmartMeter.getInstance().isNetworkAvailable())
        {
            // Both content views are hidden while the request runs, so neither stale rows nor the
            // no-data message show under the progress dialog.
            svDataAvailable.setVisibility(View.GONE);
            llNoDataAvailable.setVisibility(View.GONE);
            SmartMeter.getInstance().showDialog("Fetching Daily wise consumption", PrepaidUtilitySmartMeterMonthActivity.this);
            mAPIService = ApiUtils.getAPIService();
            // The meter name, serial number and "detailed_rows" select the rows; start and end
            // come from fetchExportEnergy with a T00:00 time appended.
            mAPIService.getConsumerDeduction(start, end, NameOfMeter, ConsumerMeterSerialNumber, "detailed_rows").enqueue(new Callback()
            {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response)
                {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful())
                    {
                        JSONObject mJson;

                        Gson gson = new Gson();

                        try
                        {
                            // The raw Callback gives the body as a plain object, so it is
                            // serialised to JSON and parsed as a JSONObject, which throws when the
                            // body is not a JSON object, and the text is then read back into the
                            // typed ledger class.
                            mJson = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e)
                        {
                            mJson = null;

                            Log.e("fetchLedgerDeduction", "onResponse: ", e);
                        }

                        if (mJson != null)
                        {
                            System.out.println(mJson);

                            PrepaidUtilitySelectedMonthDeductionLedger mTemp = gson.fromJson(String.valueOf(mJson), PrepaidUtilitySelectedMonthDeductionLedger.class);

                            // Caching the ledger before initView lets later onResume calls reuse
                            // it until onBackPressed or onDestroy clears it.
                            SmartMeter.getInstance().setmPrepaidUtilitySelectedMonthDeductionLedger(mTemp);

                            initView();
                        }
                        else
                        {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");

                            svDataAvailable.setVisibility(View.GONE);

                            llNoDataAvailable.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        SmartMeter.getInstance().hideDialog();
                        // showAlert comes from BaseActivity and receives the HTTP status code.
                        showAlert(PrepaidUtilitySmartMeterMonthActivity.this, response.code());
                    }
                }
                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t)
                {
                    SmartMeter.getInstance().hideDialog();
                    // On a transport failure the no-data view is shown and the cache stays empty,
                    // so the next onResume tries the whole fetch chain again.
                    Toast.makeText(PrepaidUtilitySmartMeterMonthActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                    svDataAvailable.setVisibility(View.GONE);

                    llNoDataAvailable.setVisibility(View.VISIBLE);
                }
            });
        }
        else
        {
            // Without network nothing is requested and the views keep their current visibility.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(PrepaidUtilitySmartMeterMonthActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchExportEnergy() {
        if (SmartMeter.getInstance().isNetworkAvailable())
        {
            svDataAvailable.setVisibility(View.GONE);
            llNoDataAvailable.setVisibility(View.GONE);
            SmartMeter.getInstance().showDialog("Fetching Daily wise consumption", PrepaidUtilitySmartMeterMonthActivity.this);

            String startDate = date;
            // The end date keeps the year and month of date and uses that month's day count;
            // GregorianCalendar months start at 0, hence the minus one, so month 02 of a leap year
            // ends on day 29.
            int lastDayOfMonth = new GregorianCalendar(Integer.parseInt(startDate.split("-")[0]), Integer.parseInt(startDate.split("-")[1])-1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            String endDate = startDate.split("-")[0] + "-" + startDate.split("-")[1] + "-" + lastDayOfMonth;

            // This request goes through a second service built from the production URL resource,
            // not the service used for the ledger.
            ApiUtils.getAPIService2(getString(R.string.production_app_url)).getExportEnergy(NameOfMeter, startDate, endDate).enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    SmartMeter.getInstance().hideDialog();
                    // A successful response with a null body takes the error branch and only shows
                    // the status-code alert.
                    if(response.isSuccessful() && response.body() != null)
                    {
                        JSONObject mJson;
                        Gson gson = new Gson();
                        try {
                            mJson = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            mJson = null;
                            Log.e("fetchLedgerDeduction", "onResponse: ", e);

                        }

                        if (mJson != null){
                            System.out.println(mJson);

                            IPCLExportResponse mTemp = gson.fromJson(String.valueOf(mJson), IPCLExportResponse.class);
                            List<IPCLExportData> data = mTemp.getData();
                            if (data != null && !data.isEmpty()) {
                                activeExportEnergyList = new HashMap<>();
                                for (IPCLExportData export : data) {
                                    // Each entry is keyed by the day number of its date; a date
                                    // that cannot be split yields the null key, which HashMap
                                    // accepts, so such entries share one slot and the last one
                                    // wins.
                                    Integer extractedDay = extractDayFromDate(export.getDate());
                                    activeExportEnergyList.put(extractedDay, export.getActiveEnergyExp());
                                }
                            } else {
                                // With an empty list the map keeps its earlier value and the
                                // ledger is still fetched below.
                                alert("No export energy data available.");
                            }
                        }else
                        {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error!");
                        }
                    }
                    else
                    {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(PrepaidUtilitySmartMeterMonthActivity.this, response.code());
                    }

                    // Runs after every response, successful or not, so the ledger loads even
                    // without export figures.
                    fetchLedgerDeduction(startDate + "T00:00", endDate + "T00:00");
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull Throwable t)
                {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(PrepaidUtilitySmartMeterMonthActivity.this, "Connection Error! Unable to get export energy. ", Toast.LENGTH_SHORT).show();
                    svDataAvailable.setVisibility(View.GONE);

                    llNoDataAvailable.setVisibility(View.VISIBLE);

                    // The failure path also continues to the ledger fetch; if that succeeds,
                    // initView replaces the no-data view with the list.
                    fetchLedgerDeduction(startDate + "T00:00", endDate + "T00:00");
                }
            });
        } else {
                SmartMeter.getInstance().hideDialog();
                Toast.makeText(PrepaidUtilitySmartMeterMonthActivity.this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
         }
    }

    /**
     * Returns the third "-"-separated part as a number, for example 7 from a string ending "-07".
     * It returns null when the string is null, has a different number of parts, or that part is
     * not an integer.
     */
    private Integer extractDayFromDate(String dateStr) {
        try {
            if (dateStr != null && dateStr.split("-").length == 3) {
                return Integer.parseInt(dateStr.split("-")[2]);
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "extractDayFromDate: ", e);
        }

        return null;
    }

    /**
     * Called by the adapter with one day's fixed-charge parts; any part at zero or below has its
     * row hidden, and the rest show as "₹ " plus the plain Float text, such as ₹ 12.5, without df
     * formatting.
     */
    @Override
    public void showDeduction(Float tempInstallmentAmount, Float tempFixedDemandCharges, Float tempDebitMeterRent)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(PrepaidUtilitySmartMeterMonthActivity.this);
        dialog.setTitle(null);

        // Inflated with no parent because the dialog supplies the container through setView.
        View dialogView = getLayoutInflater().inflate(R.layout.show_fixed_deduction_dialog_layout, null);
        dialog.setView(dialogView);

        LinearLayout llInstallmentAmount = dialogView.findViewById(R.id.llInstallmentAmount);
        CustomAppTextViewRegular tvInstallmentAmount = dialogView.findViewById(R.id.tvInstallmentAmount);

        LinearLayout llFixedDemandCharges = dialogView.findViewById(R.id.llFixedDemandCharges);
        CustomAppTextViewRegular tvFixedDemandCharges = dialogView.findViewById(R.id.tvFixedDemandCharges);

        LinearLayout llDebitMeterRent = dialogView.findViewById(R.id.llDebitMeterRent);
        CustomAppTextViewRegular tvDebitMeterRent = dialogView.findViewById(R.id.tvDebitMeterRent);

        if (tempInstallmentAmount <= 0)
        {
            llInstallmentAmount.setVisibility(View.GONE);
        }
        else
        {
            tvInstallmentAmount.setText("₹ " + tempInstallmentAmount);
        }

        if (tempFixedDemandCharges <= 0)
        {
            llFixedDemandCharges.setVisibility(View.GONE);
        }
        else
        {
            tvFixedDemandCharges.setText("₹ " + tempFixedDemandCharges);
        }

        if (tempDebitMeterRent <= 0)
        {
            llDebitMeterRent.setVisibility(View.GONE);
        }
        else
        {
            tvDebitMeterRent.setText("₹ " + tempDebitMeterRent);
        }

        // The button only closes the dialog; nothing else reacts to it.
        dialog.setPositiveButton("OK", (dialog12, which) ->
        {
            dialog12.dismiss();
        });

        AlertDialog mAlertDialog = dialog.create();

        mAlertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returns true for every item, so items other than home are consumed without action.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }

        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Dropping the cached ledger on leaving makes the next visit, possibly for another month,
        // fetch fresh data instead of showing this month's rows.
        SmartMeter.getInstance().clearPrepaidUtilitySelectedMonthDeductionLedger();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared here too, covering exits that skip onBackPressed, such as the up button calling
        // finish.
        SmartMeter.getInstance().clearPrepaidUtilitySelectedMonthDeductionLedger();
    }
}
