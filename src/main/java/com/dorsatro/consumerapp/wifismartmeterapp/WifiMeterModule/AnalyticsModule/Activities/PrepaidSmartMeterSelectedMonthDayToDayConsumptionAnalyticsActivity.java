/*
 * Shows one month of a meter's consumption, one row per day, with summary cards above the list.
 * onCreate clears the shared day-to-day holder in the SmartMeter singleton and reads the meter's
 * settings from the launching intent. onResume then either renders the list already held in the
 * singleton or posts a MonthlyConsumption request whose parsed result is stored there before
 * rendering. The adapter calls back into this activity to open the legend bottom sheets and, for a
 * tapped day, the interval consumption screen with that day's figures. The holder is cleared again
 * on back press and in onDestroy.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.RecyclerItemClickListener;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment.CAMLegendBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Fragment.MiscChargesLegendBottomSheetFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter.PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption.PrepaidSelectedMonthDayToDayConsumption;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

/**
 * Adapter callback target: the adapter receives this activity and reports legend requests and day
 * selections through the overridden callback methods at the end of the class.
 */
public class PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity extends BaseActivity implements PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter.showDailyDeductionLegend, PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter.showMiscDeductionLegend {

    private final String TAG = "Selected Prepaid Smart Meter DashBoard Monthly Consumption Day to Day Basis";
    String[] Month;
    /**
     * Java's DecimalFormat uses only the last grouping interval, here three digits, and always
     * prints two decimals. For example, 1234567.5 is formatted as "1,234,567.50" and 0 as "0.00".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    /**
     * The empty defaults survive only when the intent carries no extras. Bundle.getString returns
     * null for a missing key, so the values read in onCreate can be null. MeterType and meterMode
     * are compared without a null check in initView, so the launcher must supply them.
     */
    private String date = "",  ConsumerMeterSerialNumber = "", ConsumerProject = "", ConsumerMeterType = "", ConsumerName = "", meterMode = "", AssociatedDate="", InitiateAssociateDate = "";
    /**
     * Both values are sent in the request body; price is also handed to the adapter for its rows.
     */
    private double TotalAllottedBudgetInRupees, price;
    private int ConsumerPhaseType;
    private int IsDualSource;
    /**
     * Shown on the recharge card and sent in the request body.
     */
    private double TotalRecharge;
    private APIService mAPIService;
    /**
     * Set from the fetched data in initView; a value above zero selects the card that shows CAM
     * charges next to consumption.
     */
    private double Total_CAM;
    private PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter mRecyclerViewAdapter;
    @BindView(R.id.rvMonthConsumptionPrepaid)
    RecyclerView rvMonthConsumptionPrepaid;
    @BindView(R.id.tvTotalRecharge)
    CustomAppTextViewMedium tvTotalRecharge;
    /**
     * When true, initView scrolls the page to its bottom once the list is filled.
     */
    private boolean showInDescendingOrder;
    @BindView(R.id.cvTotalConsumption)
    CardView cvTotalConsumption;
    @BindView(R.id.tvTotalConsumption)
    CustomAppTextViewMedium tvTotalConsumption;
    @BindView(R.id.tvCAMCharges)
    CustomAppTextViewMedium tvCAMCharges;
    @BindView(R.id.cvTotalConsumptionAndCAMCharges)
    CardView cvTotalConsumptionAndCAMCharges;
    @BindView(R.id.tvTotalConsumptionWithoutCAM)
    CustomAppTextViewMedium tvTotalConsumptionWithoutCAM;
    @BindView(R.id.cvTotalRecharge)
    CardView cvTotalRecharge;
    @BindView(R.id.llNoDataAvailable)
    LinearLayout llNoDataAvailable;
    private double EnergyBudget;
    private String TotalConsumption = "";
    private String TotalConsumptionInRupees = "";
    private String MeterType = "";
    /**
     * Passed through unchanged to the request body and to the interval screen.
     */
    private int EndToEndVisualization;
    private String CAMLabel = "";
    private String is_real_estate = "";
    /**
     * Holds the text "true" or "false", not a boolean; onCreate replaces it with the dashboard
     * value, which falls back to "false".
     */
    private String is_kvah_billing = "false";

    @BindView(R.id.svDataAvailable)
    ScrollView svDataAvailable;
    @BindView(R.id.tvCAMChargesLabel)
    CustomAppTextViewRegular tvCAMChargesLabel;

    /**
     * Builds the screen and captures the launch parameters; it does not load data, which happens
     * in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_smart_meter_selected_month_day_to_day_consumption_analytics_activity);
        ButterKnife.bind(this);

        // This clear runs before onResume checks the same singleton holder, so the first resume of
        // a new screen goes to the server rather than rendering a list left from an earlier
        // screen.
        SmartMeter.getInstance().clearPrepaidSelectedMonthDayToDayConsumption();

        Month = getResources().getStringArray(R.array.month_list);
        // Without extras, every field keeps its default and the request is built from empty
        // strings and zeros.
        if (getIntent().getExtras() != null) {
            date = getIntent().getStringExtra("Date");
            TotalAllottedBudgetInRupees = getIntent().getDoubleExtra("TotalAllottedBudgetInRupees", 0);
            price = getIntent().getDoubleExtra("Price", 0);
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
            CAMLabel = getIntent().getExtras().getString("CAMLabel");
            EndToEndVisualization = getIntent().getExtras().getInt("EndToEndVisualization");
            is_real_estate = getIntent().getExtras().getString("is_real_estate");
            // Unlike the other values, this comes from the singleton's dashboard info rather than
            // the intent, with "false" as fallback.
            is_kvah_billing = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("is_kvah_billing", "false");
            TotalConsumption = getIntent().getExtras().getString("TotalConsumption");
            TotalConsumptionInRupees = getIntent().getExtras().getString("TotalConsumptionInRupees");

        }
        System.out.println("Meter Mode : " + meterMode);
        System.out.println("Meter Type : " + MeterType);

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString("Month Consumption");
        // From API 28 TypefaceSpan accepts a Typeface object directly; older levels only have the
        // String family-name constructor, so the Typeface is passed as its String.valueOf text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mActionBar.setTitle(s);


    }

    /**
     * Runs on every return to the screen. On the first resume the holder has just been cleared and
     * a fetch starts; after returning from the interval screen the cached list is reused and the
     * view is rebuilt without a network call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Prepaid_SmartMeter_Selected_Month_Day_To_Day_Consumption), null, true);
        // Both containers start hidden, and only initView or a failed fetch decides which one to
        // show. With status 2 or no network, both stay hidden.
        svDataAvailable.setVisibility(View.GONE);
        llNoDataAvailable.setVisibility(View.GONE);
        // An empty list is treated like a missing one and triggers a fetch.
        if (SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption() != null && SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption() != null && SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().size() > 0) {
            initView();
        } else {
            fetchMonthConsumption();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the true flag logged in onResume; onStop and onDestroy log the same false
        // event.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Prepaid_SmartMeter_Selected_Month_Day_To_Day_Consumption), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Prepaid_SmartMeter_Selected_Month_Day_To_Day_Consumption), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared holder so a later launch of this screen does not render this month's
        // rows.
        SmartMeter.getInstance().clearPrepaidSelectedMonthDayToDayConsumption();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Prepaid_SmartMeter_Selected_Month_Day_To_Day_Consumption), null, false);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the holder on back navigation as well, not only in onDestroy.
        SmartMeter.getInstance().clearPrepaidSelectedMonthDayToDayConsumption();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up button closes the screen, but true is returned for every item, so all
        // menu selections count as handled here.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Precondition: the singleton holder is non-null, because it is dereferenced without a check.
     * Both callers guarantee this: onResume checks it, and the fetch stores it first. Everything
     * shown is read from the singleton, not passed in.
     */
    private void initView() {

        // A successful response whose daily list is empty reaches the else branch and shows the
        // no-data layout.
        if (SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().size() > 0) {
            Total_CAM = SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotal_CAM();
            svDataAvailable.setVisibility(View.VISIBLE);
            // The CAM total decides which summary card is shown. For example, Total_CAM 150.0
            // shows the combined card with "₹ 150.00" as charges; Total_CAM 0 shows the
            // consumption-only card, whose own TextView gets the same text choices.
            if (Total_CAM > 0) {
                cvTotalConsumptionAndCAMCharges.setVisibility(View.VISIBLE);
                cvTotalConsumption.setVisibility(View.GONE);
                // For RF postpaid meters, kVAh billing shows the fetched energy in kVAh. Otherwise
                // the preformatted TotalConsumption string from the intent is shown as is, without
                // df.
                if (MeterType.equalsIgnoreCase("RF") && meterMode.equalsIgnoreCase("postpaid")) {
                    if (is_kvah_billing!=null && is_kvah_billing.equalsIgnoreCase("true")) {
                        tvTotalConsumption.setText(df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInEnergy()) + " kVAh");
                    } else {
                        tvTotalConsumption.setText(TotalConsumption);
                    }
                } else if (MeterType.equalsIgnoreCase("Wifi") && meterMode.equalsIgnoreCase("postpaid")) {
                    // Wifi postpaid meters follow the singleton's visualization mode: 0 shows
                    // rupees and 1 shows energy in kVAh or kWh. Any other mode leaves the text as
                    // set in the layout.
                    if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                        tvTotalConsumption.setText("₹ " + df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInRupees()));
                    } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                        if (is_kvah_billing!=null && is_kvah_billing.equalsIgnoreCase("true")) {
                            tvTotalConsumption.setText(df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInEnergy()) + " kVAh");
                        } else {
                            tvTotalConsumption.setText(df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInEnergy()) + " kWh");
                        }
                    }
                } else {
                    // Any other meter type or mode, prepaid included, shows the rupee total.
                    tvTotalConsumption.setText("₹ " + df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInRupees()));
                }

                tvCAMCharges.setText("₹ " + df.format(Total_CAM));
                // is_real_estate is compared as text, so only a case-insensitive "true" switches
                // the label.
                if (is_real_estate!=null && is_real_estate.equalsIgnoreCase("true")){
                    tvCAMChargesLabel.setText("Daily Deduction (Total)");
                }else{
                    tvCAMChargesLabel.setText("CAM Charges");
                }


            } else {
                // Mirrors the branch above, but writes to the card without CAM charges; any change
                // to the text rules must be made in both places.
                cvTotalConsumptionAndCAMCharges.setVisibility(View.GONE);
                cvTotalConsumption.setVisibility(View.VISIBLE);
                if (MeterType.equalsIgnoreCase("RF") && meterMode.equalsIgnoreCase("postpaid")) {
                    if (is_kvah_billing!=null && is_kvah_billing.equalsIgnoreCase("true")) {
                        tvTotalConsumptionWithoutCAM.setText(df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInEnergy()) + " kVAh");
                    } else {
                        tvTotalConsumptionWithoutCAM.setText(TotalConsumption);
                    }
                } else if (MeterType.equalsIgnoreCase("Wifi") && meterMode.equalsIgnoreCase("postpaid")) {
                    if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                        tvTotalConsumptionWithoutCAM.setText("₹ " + df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInRupees()));
                    } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                        if (is_kvah_billing!=null && is_kvah_billing.equalsIgnoreCase("true")) {
                            tvTotalConsumptionWithoutCAM.setText(df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInEnergy()) + " kVAh");
                        } else {
                            tvTotalConsumptionWithoutCAM.setText(df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInEnergy()) + " kWh");
                        }
                    }
                } else {
                    tvTotalConsumptionWithoutCAM.setText("₹ " + df.format(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getTotalConsumptionInRupees()));
                }

            }

            // Only postpaid RF and Wifi meters hide the recharge card; for the rest, its
            // visibility stays as in the layout. The amount is written in every case.
            if (MeterType.equalsIgnoreCase("RF") && meterMode.equalsIgnoreCase("postpaid")) {
                cvTotalRecharge.setVisibility(View.GONE);
            } else if (MeterType.equalsIgnoreCase("Wifi") && meterMode.equalsIgnoreCase("postpaid")) {
                cvTotalRecharge.setVisibility(View.GONE);
            }
            tvTotalRecharge.setText("₹ " + df.format(TotalRecharge));

            // The adapter is given the singleton's list itself, the same list
            // openHourlyConsumption indexes by position, so adapter positions and list indices
            // match.
            mRecyclerViewAdapter = new PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter(SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption(), IsDualSource, this, meterMode, MeterType, price, CAMLabel, is_real_estate, is_kvah_billing);
            RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(this);
            rvMonthConsumptionPrepaid.setLayoutManager(mLayoutManager1);
            rvMonthConsumptionPrepaid.setItemAnimator(new DefaultItemAnimator());
            rvMonthConsumptionPrepaid.setAdapter(mRecyclerViewAdapter);



            // The listener's onItemClick has an empty body, so a tap does nothing here; the
            // interval screen opens only through openHourlyConsumption.
            rvMonthConsumptionPrepaid.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            }));

            // The scroll waits 1000 ms so it runs after the freshly set adapter has laid out its
            // rows; scrolling at once would use the ScrollView's height before the list had grown.
            if (showInDescendingOrder) {
                svDataAvailable.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scroll to the latest day at the bottom of the list
                        svDataAvailable.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 1000);
            }
        } else {

            llNoDataAvailable.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Posts the month request on a background call and renders on success. Success is the only
     * path that fills the holder; error paths show a dialog or toast and leave it empty, so the
     * next onResume tries again.
     */
    private void fetchMonthConsumption() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // The progress dialog is hidden on every response and failure path below.
            SmartMeter.getInstance().showDialog("Fetching Daily wise consumption", this);
            JsonObject mJsonObject = new JsonObject();

            mJsonObject.addProperty(getResources().getString(R.string.serial_no), ConsumerMeterSerialNumber);
            mJsonObject.addProperty(getResources().getString(R.string.phase), ConsumerPhaseType);
            mJsonObject.addProperty(getResources().getString(R.string.budget), TotalAllottedBudgetInRupees);
            mJsonObject.addProperty(getResources().getString(R.string.price), price);
            mJsonObject.addProperty(getResources().getString(R.string.date), date);
            mJsonObject.addProperty("ConsumerCategory", ConsumerMeterType);
            mJsonObject.addProperty("AssociatedDate", AssociatedDate);
            mJsonObject.addProperty("TotalRecharge", TotalRecharge);
            mJsonObject.addProperty("InitiateAssociatedDate", InitiateAssociateDate);
            mJsonObject.addProperty("EndToEndVizualization", EndToEndVisualization);
            // Only "Utility" consumers, compared without case, add these fields. They read the
            // singleton's analytics dashboard, which must already be loaded. ConsumerMeterType
            // must be non-null here.
            if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                mJsonObject.addProperty("IsDualSource", IsDualSource);
                mJsonObject.addProperty("MeterMode", meterMode);
                mJsonObject.addProperty("EnergyBudget", EnergyBudget);
                mJsonObject.addProperty("Project", ConsumerProject);
                mJsonObject.addProperty(getResources().getString(R.string.category), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getCategory());
                mJsonObject.addProperty(getResources().getString(R.string.grid_id), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                mJsonObject.addProperty(getResources().getString(R.string.name_bill), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getNameBill());
                mJsonObject.addProperty(getResources().getString(R.string.meter_ip), SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP());


            }

            mAPIService = ApiUtils.getAPIService();
            // The first argument is the consumer token prefixed with "GP ". Retrofit on Android
            // delivers these callbacks on the main thread, so they can touch views directly.
            mAPIService.MonthlyConsumption("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    // A non-2xx HTTP status skips parsing and shows an alert built from the
                    // response code.
                    if (response.isSuccessful()) {
                        Gson mGson = new Gson();
                        JSONObject mJsonObject = null;
                        // The body is turned back into JSON text with Gson, parsed with org.json
                        // only to read Status, and the same text is then mapped by Gson to the
                        // POJO. That is why mJsonObject + "" is passed to fromJson.
                        Object mObject = new Gson().toJson(response.body());
                        try {
                            mJsonObject = new JSONObject(mObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A body that does not parse as a JSON object leaves mJsonObject null, and
                        // the user sees the "Network Error" alert.
                        if (mJsonObject != null) {
                            try {
                                // A missing or non-numeric Status throws JSONException, which the
                                // catch below turns into the retry dialog.
                                int status = mJsonObject.getInt("Status");

                                // Status 0 stores and renders the data, 1 shows the retry dialog,
                                // and 2 only hides the progress dialog, leaving the page blank.
                                // Any other value falls through to the log line with no visible
                                // change.
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    PrepaidSelectedMonthDayToDayConsumption m = mGson.fromJson(mJsonObject + "", PrepaidSelectedMonthDayToDayConsumption.class);
                                    // The object must be stored before initView runs, because
                                    // initView reads from the singleton rather than from m.
                                    SmartMeter.getInstance().setmPrepaidSelectedMonthDayToDayConsumption(m);
                                    initView();
                                }
                                // Error
                                else if (status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    showSweetAlertDialog(PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                                else if (status == 2) {
                                    SmartMeter.getInstance().hideDialog();
                                }

                                System.out.println("######################------------------completed fetched clicked Smart meter data from server--------------#############");


                            } catch (Exception e) {
                                SmartMeter.getInstance().hideDialog();
                                e.printStackTrace();
                                showSweetAlertDialog(PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, "Error", "Something went wrong please retry", "OK", SweetAlertDialog.WARNING_TYPE);
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Reached on transport failures such as no connection or a timeout, not on
                    // HTTP error statuses.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No request is made, so the holder stays empty and both containers remain hidden
            // until the next resume retries.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each call builds a new sheet from the CAM label and daily deduction content held in the
     * singleton's dashboard, and passes is_real_estate through. When the flag is true, the sheet
     * is shown through the support fragment manager.
     */
    @Override
    public void showDailyDeductionLegend(boolean showDailyDeductionLegend) {
        CAMLegendBottomSheetFragment mBottomSheetDialog = new CAMLegendBottomSheetFragment(SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getCAM_Label(),
                is_real_estate, SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getDaily_deduction_content());
        if (showDailyDeductionLegend) {
            mBottomSheetDialog.show(getSupportFragmentManager(), mBottomSheetDialog.getTag());
        } else {
            mBottomSheetDialog.dismiss();
        }
    }

    @Override
    public void showMiscDeductionLegend(boolean showMiscDeductionLegend) {
        // A new sheet is created on every call; it takes no arguments from this screen.
        MiscChargesLegendBottomSheetFragment mMiscChargesLegendBottomSheetFragment = new MiscChargesLegendBottomSheetFragment();
        if (showMiscDeductionLegend) {
            mMiscChargesLegendBottomSheetFragment.show(getSupportFragmentManager(), mMiscChargesLegendBottomSheetFragment.getTag());
        } else {
            mMiscChargesLegendBottomSheetFragment.dismiss();
        }
    }

    /**
     * position indexes the singleton's daily list, the one given to the adapter, so it must lie
     * within that list. Only rows flagged clickable open the interval screen; the rest show a
     * toast.
     */
    @Override
    public void openHourlyConsumption(boolean isHoliday, int position) {
        // Runs before the launch, so the interval screen starts against a cleared hourly holder in
        // the singleton.
        SmartMeter.getInstance().clearSelectedMeterDashBoardTodayConsumptionHourly();
        Intent mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity = new Intent(PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.this, PrepaidSmartMeterSelectedIntervalConsumptionActivity.class);
        // Put before the clickable check, but the intent is started only in the clickable branch.
        mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("EndToEndVisualization", EndToEndVisualization);
        if (SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).isClickable()) {
            // The Date extra is the part of the day's last time before its first space. For a
            // value made of a date, a space and a time, only the date is sent.
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("Date", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getLastTime().split(" ")[0]);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("showingTodayConsumption", false);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("Phase", ConsumerPhaseType);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("BudgetInRupees", TotalAllottedBudgetInRupees);
            // The price forwarded is the day's own current_price from the row, not the price this
            // screen was launched with.
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("Price", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getCurrent_price());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("ConsumerProject", ConsumerProject);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("Category", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getCategory());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("GridID", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("ConsumerName", ConsumerName);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("MeterIP", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getMeterIP());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("ConsumerMeterType", ConsumerMeterType);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("MeterMode", meterMode);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("MeterType", MeterType);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("IsDualSource", IsDualSource);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("AssociatedDate", AssociatedDate);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("TotalRecharge", TotalRecharge);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("InitiateAssociateDate", InitiateAssociateDate);
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("click", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).isClickable());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("start_time", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getStartTime());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("last_time", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getLastTime());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("backend_tariff_change", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).isBackend_tariff_change());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("slot_first_or_last", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getSlot_first_or_last());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("consumed_rupees", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getConsumedRupees());
            mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("energy_consumed", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getEnergyConsumed());
            // Only dual-source meters (IsDualSource == 1) forward the EB and DG split and previous
            // prices; for other values these extras are absent.
            if (IsDualSource == 1) {
                mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("EB_Consumption_Units", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getEB_Consumption_Units());
                mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("DG_Consumption_Units", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getDG_Consumption_Units());
                mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("DG_Consumption", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getDG_Consumption());
                mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("EB_Consumption", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getEB_Consumption());
                mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("Previous_EB_Price", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getPrevious_EB_Price());
                mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity.putExtra("Previous_DG_Price", SmartMeter.getInstance().getmPrepaidSelectedMonthDayToDayConsumption().getDailyWiseConsumption().get(position).getPrevious_DG_Price());
            }


            startActivity(mTodayConsumptionSelectedMeterHoursFilterAnalyticsActivity);
        } else {
            Toast.makeText(this, "Hourly Consumption Data not available", Toast.LENGTH_SHORT).show();
        }

    }
}
