/*
 * Shows one day's hourly meter analytics. The action-bar title is built from the Date extra.
 * onResume either reuses the day's data cached on the SmartMeter singleton or requests it from the
 * server, and initView then fills the total labels and a four-page chart pager. That cached object
 * is shared state: a successful fetch stores it and the back and up paths clear it, so reopening
 * the screen sends a new request. For meters that are not Domestic, a best-day switch in the
 * action bar rebuilds the pager with a comparison flag while keeping the current page.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Adapters.SelectedDateHourlyConsumptionViewPagerAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Fragment.ActivePowerGraphFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Fragment.PowerFactorFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Fragment.StackedEnergyGraphFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Fragment.VoltageGraphFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Pojo.WifiSmartMeterSelectedDateHourtoToHourConsumption.SelectedDateHourToHourConsumption;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectedDateHourlyConsumptionActivity extends BaseActivity {

    private static final String TAG = "Selected Date Hourly Consumption Activity";

    @BindView(R.id.HourlyAnalyticsTab)
    TabLayout HourlyAnalyticsTab;

    @BindView(R.id.HourlyAnalyticsPager)
    ViewPager HourlyAnalyticsPager;

    @BindView(R.id.ViewPagerIndicator)
    CirclePageIndicator ViewPagerIndicator;

    @BindView(R.id.tvSelectedDateConsumptionInKwh)
    CustomAppTextViewRegular1 tvSelectedDateConsumptionInKwh;

    @BindView(R.id.tvSelectedDateConsumptionInRupees)
    CustomAppTextViewRegular1 tvSelectedDateConsumptionInRupees;

    @BindView(R.id.tvBestDayConsumptionInKwh)
    CustomAppTextViewRegular1 tvBestDayConsumptionInKwh;

    @BindView(R.id.tvBestDayConsumptionInRupees)
    CustomAppTextViewRegular1 tvBestDayConsumptionInRupees;

    @BindView(R.id.llSelectedDayConsumptionInRupeesAndKwh)
    LinearLayout llSelectedDayConsumptionInRupeesAndKwh;

    @BindView(R.id.llBestDayConsumptionInRupeesAndkWh)
    LinearLayout llBestDayConsumptionInRupeesAndKwh;

    private APIService mAPIService;

    /**
     * Index of the page last selected in the pager, kept so that rebuilding the pager after the
     * best-day switch returns to the same chart.
     */
    private int CurrentViewPagerItemPosition = 0;
    /**
     * Passed to every chart fragment when the pager is built, so changing it only takes effect
     * through initViewPagerForAnalyticsSummary.
     */
    private boolean CompareWithBestDay = false;
    private String Date = "";
    private String ConsumerMeterSerialNumber = "";
    private String ConsumerMeterType = "";
    private double BudgetInRupees;
    private double Price;
    private boolean showingTodayConsumption = false;
    private int Phase;
    private String AssociatedDate = "";

    /**
     * Display form of Date (day plus month name), used both as the action-bar title and as a
     * fragment argument.
     */
    private String NormalDay = "";
    /**
     * Prints at most two fraction digits and drops trailing zeros, so 12.5 kWh shows as "12.5".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");
    String[] Month;

    /**
     * Same mobile number, date and serial number are sent with every screen-visit log call,
     * whether opening (true) or leaving (false).
     */
    private Map<String, String> EventParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_date_hourly_consumption);
        ButterKnife.bind(this);

        Month = getResources().getStringArray(R.array.month_list);

        // Values come from the launching intent; the numeric and boolean extras fall back to 0 or
        // false when a key is absent.
        if (getIntent().getExtras() != null) {
            Date = getIntent().getStringExtra("Date");
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            BudgetInRupees = getIntent().getDoubleExtra("BudgetInRupees", 0);
            Price = getIntent().getDoubleExtra("Price", 0);
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            showingTodayConsumption = getIntent().getBooleanExtra("showingTodayConsumption", false);
            Phase = getIntent().getIntExtra("Phase", 0);
            AssociatedDate = getIntent().getStringExtra("AssociatedDate");
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Date is split on dashes, with the second part as a one-based month index into Month and
        // the third as the day; for parts "07" and "15" the title becomes "15 " plus Month[6].
        String[] parts = Date.split("-");
        NormalDay = parts[2] + " " + Month[Integer.parseInt(parts[1]) - 1];
        SpannableString s = new SpannableString(NormalDay);
        // The TypefaceSpan constructor taking a Typeface exists only from API 28, so older
        // versions use the string constructor and pass the typeface's string form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);

        EventParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
        EventParams.put("Date", Date);
        EventParams.put("MeterSerialNumber", ConsumerMeterSerialNumber);

    }

    @Override
    protected void onResume() {
        // Data cached on the singleton is reused without a network call; it is present while the
        // screen resumes after a pause, because only the back and up handlers clear it.
        if (SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption() != null) {

            initView();

        } else fetchSelectedDateHourlyConsumption();

        // Logs the visit as started (true); the pause, stop and destroy callbacks log the same
        // event with false.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_Hourly_Consumption_Activity),
                EventParams, true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_Hourly_Consumption_Activity),
                EventParams, false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_Hourly_Consumption_Activity),
                EventParams, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Date_Hourly_Consumption_Activity),
                EventParams, false);
    }

    @Override
    public void onBackPressed() {
        // Clearing the cached day before finishing makes the next opening of this screen fetch
        // fresh data instead of showing this date.
        SmartMeter.getInstance().clearSelectedDateHourToHourConsumption();
        finish();
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.selected_day_hourly_consumption_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Refresh is always hidden on this screen; only the best-day item depends on the meter
        // type.
        menu.findItem(R.id.action_refresh).setVisible(false);
        if (ConsumerMeterType.equals("Domestic")) {
            menu.findItem(R.id.action_compare_best_day).setVisible(false);

        } else {

            MenuItem menuItem = menu.findItem(R.id.action_compare_best_day);
            menuItem.setVisible(true);
            // The switch lives inside the menu item's action view, so it is looked up there rather
            // than in the activity layout.
            final View menuItemView = menuItem.getActionView();
            SwitchCompat BestDayGraphSwitch = (SwitchCompat) menuItemView.findViewById(R.id.BestDayGraphSwitch);

            // Both branches rebuild the whole pager, because the comparison flag is handed to the
            // fragments only through their constructors.
            BestDayGraphSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        CompareWithBestDay = true;
                        initViewPagerForAnalyticsSummary();
                    } else {
                        CompareWithBestDay = false;
                        initViewPagerForAnalyticsSummary();

                    }
                }
            });

        }
        return super.onPrepareOptionsMenu(menu);
    }

    // Handle back button click on actionbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar up arrow clears the cached day and finishes, the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            SmartMeter.getInstance().clearSelectedDateHourToHourConsumption();
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /*Init Views */

    private void initView() {
        initViewPagerForAnalyticsSummary();
        initViewToShowBestDayAndSelectedDayTotalConsumption();

    }


    private void initViewToShowBestDayAndSelectedDayTotalConsumption() {

        // Rupee figure is the day's kWh times Price, rounded to a whole number; 12.5 kWh at Price
        // 8 shows "100".
        tvSelectedDateConsumptionInKwh.setText(df.format(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getEnergyConsumptionToday()) + "");
        tvSelectedDateConsumptionInRupees.setText((int) Math.round(SmartMeter.getInstance().getmSelectedDateOnHourToHourConsumption().getEnergyConsumptionToday() * Price) + "");

        // Domestic meters have no best-day figure, so its row is hidden and the month data is not
        // read.
        if (ConsumerMeterType.equalsIgnoreCase("Domestic")) {

            llBestDayConsumptionInRupeesAndKwh.setVisibility(View.GONE);

        } else {

            // The best day comes from the month day-to-day object on the singleton, which this
            // screen reads but never fetches or sets.
            tvBestDayConsumptionInKwh.setText(df.format(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getBestDayTotalConsumptionInEnergy()) + "");
            tvBestDayConsumptionInRupees.setText((int) Math.round(SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getBestDayConsumption().getBestDayTotalConsumptionInEnergy() * Price) + "");

        }

    }

    private void initViewPagerForAnalyticsSummary() {

        // The adapter must be attached before the tabs are linked, and the saved page is restored
        // last, after the new adapter is in place.
        setupViewPager(HourlyAnalyticsPager);
        HourlyAnalyticsTab.setupWithViewPager(HourlyAnalyticsPager);
        HourlyAnalyticsPager.setCurrentItem(CurrentViewPagerItemPosition);
    }

    private void setupViewPager(ViewPager viewPager) {
        // A fresh adapter and fresh fragments are created on every call, which is how the
        // comparison flag reaches the charts.
        SelectedDateHourlyConsumptionViewPagerAdapter adapter = new SelectedDateHourlyConsumptionViewPagerAdapter(getSupportFragmentManager());

        // Pages run stacked energy, voltage, power factor and active power; the energy and
        // active-power charts take Price while the voltage and power-factor charts take Phase.
        StackedEnergyGraphFragment stackedEnergyGraphFragment = new StackedEnergyGraphFragment(CompareWithBestDay, NormalDay, Price, ConsumerMeterType, ConsumerMeterSerialNumber, Date);

        adapter.addFragment(stackedEnergyGraphFragment, "Stacked Energy Graph");

        VoltageGraphFragment voltageGraphFragment = new VoltageGraphFragment(CompareWithBestDay, NormalDay, Phase, ConsumerMeterType, ConsumerMeterSerialNumber, Date);

        adapter.addFragment(voltageGraphFragment, "Voltage Graph");

        PowerFactorFragment powerFactorFragment = new PowerFactorFragment(CompareWithBestDay, NormalDay, Phase, ConsumerMeterType, ConsumerMeterSerialNumber, Date);
        adapter.addFragment(powerFactorFragment, "Power Factor Graph");

        ActivePowerGraphFragment activePowerGraphFragment = new ActivePowerGraphFragment(CompareWithBestDay, NormalDay, Price, ConsumerMeterType, ConsumerMeterSerialNumber, Date);
        adapter.addFragment(activePowerGraphFragment, "Active Power Graph");

        viewPager.setAdapter(adapter);
        ViewPagerIndicator.setViewPager(viewPager);
        // Indicator dots get a radius of 5 dp converted to pixels, so a density of 2 gives 10 px.
        final float density = getResources().getDisplayMetrics().density;
        ViewPagerIndicator.setRadius(5 * density);
        ViewPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page selected through the indicator so the next pager rebuild can
                // reopen it.
                CurrentViewPagerItemPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /*Helper Functions*/
    private void fetchSelectedDateHourlyConsumption() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {

            // Chooses the loading text from the showingTodayConsumption extra; the second test is
            // the negation of the first, so exactly one message is shown.
            if (showingTodayConsumption) {

                SmartMeter.getInstance().showDialog("Loading Today Consumption", this);

            } else if (!showingTodayConsumption) {

                SmartMeter.getInstance().showDialog("Loading Consumption", this);

            }

            // Request body: most keys are read from string resources, while ConsumerCategory and
            // AssociatedDate are literal names.
            JsonObject temp = new JsonObject();
            temp.addProperty(getResources().getString(R.string.serial_no), ConsumerMeterSerialNumber);
            temp.addProperty(getResources().getString(R.string.phase), Phase);
            temp.addProperty(getResources().getString(R.string.budget), BudgetInRupees);
            temp.addProperty(getResources().getString(R.string.price), Price);
            temp.addProperty(getResources().getString(R.string.date), Date);
            temp.addProperty("ConsumerCategory", ConsumerMeterType);
            temp.addProperty("AssociatedDate", AssociatedDate);

            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with a "GP " prefix; the callback runs after this method
            // has returned.
            mAPIService.HourlyConsumption("GP " + SmartMeter.getInstance().getConsumerAccessToken(), temp).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful()) {

                        Gson gson = new Gson();
                        JSONObject jsonObj = null;
                        try {
                            // The parsed body is serialized back to JSON text so that org.json can
                            // read the Status field before Gson maps the whole object.
                            String responce = new Gson().toJson(response.body());
                            jsonObj = new JSONObject(responce);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        if (jsonObj != null) {
                            try {
                                int Status = jsonObj.getInt("Status");

                                // Status 0 stores the day on the singleton and draws the screen; 1
                                // shows a retry warning; 2 only closes the loading dialog, leaving
                                // the views empty.
                                if (Status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    SelectedDateHourToHourConsumption selectedDateHourToHourConsumption = gson.fromJson(String.valueOf(jsonObj), SelectedDateHourToHourConsumption.class);

                                    SmartMeter.getInstance().setmSelectedDateHourToHourConsumption(selectedDateHourToHourConsumption);

                                    initView();

                                } else if (Status == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                    new SweetAlertDialog(SelectedDateHourlyConsumptionActivity.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Error")
                                            .setContentText("Something went wrong please retry")
                                            .setConfirmText("OK")
                                            .setConfirmClickListener(null)
                                            .show();
                                } else if (Status == 2) {

                                    SmartMeter.getInstance().hideDialog();

                                }

                                System.out.println("######################------------------completed fetched clicked Smart meter data from server--------------#############");
                            } catch (Exception e) {
                                // Any failure while reading Status or mapping the body closes the
                                // dialog and shows a retry alert instead of drawing the views.
                                SmartMeter.getInstance().hideDialog();
                                e.printStackTrace();
                                alert("Something went wrong please retry");
                            }
                        } else {
                            // A null object here means the body could not be turned into JSON
                            // text.
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // Responses that are not successful hand the HTTP status code to
                        // showAlert, which is inherited from BaseActivity.
                        showAlert(SelectedDateHourlyConsumptionActivity.this, response.code());

                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures, where no response arrived, only close the dialog and
                    // show a short toast.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SelectedDateHourlyConsumptionActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();

                }
            });

        } else {

            // No request is made without a network; the dialog is hidden even though none was
            // shown on this path.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getApplicationContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();

        }
    }

}
