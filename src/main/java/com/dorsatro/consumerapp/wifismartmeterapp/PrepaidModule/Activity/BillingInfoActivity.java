/*
 * Shows one month of a prepaid meter's bill as a breakdown of charges plus a bar chart of daily
 * consumption. onCreate reads the meter's association date, serial number and name from the
 * launching intent. onResume picks a starting month and calls fetchBillingInfo, which posts the
 * serial number and month to MonthlyBillHistory. A response with Status 0 is parsed into
 * BillingInformation, kept in a field and in the SmartMeter singleton, and then drawn by initView
 * and initBarGraph. The action-bar month picker and swipe-to-refresh both set the shared Date
 * field, clear the cached data and fetch again, while initView reads Date back to label the month.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.MPAndroidValueFormatter.ValueFormatterChartRupees;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.BillingInfo.BillingInformation;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.BillingInfo.DailyDatum;
import com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Pojo.BillingInfo.MonthBill;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.CustomMarkerViewForGraphs.CustomMarkerViewForBarGraphInWifiAnalytics;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * alert and showAlert, used in the fetch callback, are not declared here and so come from
 * BaseActivity.
 */
public class BillingInfoActivity extends BaseActivity {

    /**
     * Only used by the debug log in the month picker callback.
     */
    private static String TAG = "Recharge Meter Activity";
    @BindView(R.id.ChargesBarChart)
    BarChart ChargesBarChart;
    @BindView(R.id.tvTotalBillPayment)
    CustomAppTextViewRegular tvTotalBillPayment;
    @BindView(R.id.llBillingInfo)
    LinearLayout llBillingInfo;
    @BindView(R.id.llBillingDataNotAvailable)
    LinearLayout llNoDataAvailable;
    @BindView(R.id.tvEnergyCharges)
    CustomAppTextViewRegular tvEnergyCharges;
    @BindView(R.id.tvDiscom)
    CustomAppTextViewRegular tvDiscom;
    @BindView(R.id.tvDiesel)
    CustomAppTextViewRegular tvDiesel;
    @BindView(R.id.tvSolar)
    CustomAppTextViewRegular tvSolar;
    @BindView(R.id.tvServiceCharges)
    CustomAppTextViewRegular tvServiceCharges;
    @BindView(R.id.tvMaintenance)
    CustomAppTextViewRegular tvMaintenance;
    @BindView(R.id.tvCommonArea)
    CustomAppTextViewRegular tvCommonArea;
    @BindView(R.id.tvTotalAmountSpent)
    CustomAppTextViewRegular tvTotalAmountSpent;
    @BindView(R.id.rlTotalBillPayment)
    RelativeLayout rlTotalBillPayment;
    @BindView(R.id.rlEnergyCharges)
    RelativeLayout rlEnergyCharges;
    @BindView(R.id.rlDiscom)
    RelativeLayout rlDiscom;
    @BindView(R.id.rlDiesel)
    RelativeLayout rlDiesel;
    @BindView(R.id.rlSolar)
    RelativeLayout rlSolar;
    @BindView(R.id.rlServiceCharges)
    RelativeLayout rlServiceCharges;
    @BindView(R.id.rlMaintenance)
    RelativeLayout rlMaintenance;
    @BindView(R.id.rlCommonArea)
    RelativeLayout rlCommonArea;


    /**
     * Indexed by month number minus one, so month 3 maps to "Mar"; initView and the chart labels
     * both rely on this.
     */
    String[] MonthNameList = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    @BindView(R.id.swipeContainer) CustomSwipeRefreshLayout swipeContainer;


    private APIService mAPIService;

    private String ConsumerMeterSerialNumber = "";
    private String MeterName = "";
    /**
     * Holds the month being shown as year-month-01, with the month not zero-padded. onResume and
     * the picker write it, and refresh and initView read it.
     */
    private String Date = "";
    private String AssociatedDate = "";
    private String AssociatedMonth = "", AssociatedYear = "";
    /**
     * One-based month (1 to 12), unlike Calendar and the month picker, which count from 0.
     */
    private int selectedMonth;
    private int selectedYear;

    /**
     * Null means no data is loaded; onResume uses this to choose between fetching and just
     * redrawing.
     */
    private BillingInformation mBillingInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_info);
        ButterKnife.bind(this);

        // onResume and the month picker later parse AssociatedYear and AssociatedMonth as
        // integers, so the launching intent is expected to carry AssociatedDate.
        if (getIntent().getExtras() != null) {
            AssociatedDate = getIntent().getStringExtra("AssociatedDate");
            System.out.println(AssociatedDate);
            // Expects a "YYYY-MM-DD time" shape. The text before the first space is split on '-'
            // into year, month and day, and AssociatedDate keeps only the day part afterwards.
            AssociatedDate = AssociatedDate.split(" ")[0];
            AssociatedYear = AssociatedDate.split("-")[0];
            AssociatedMonth = AssociatedDate.split("-")[1];
            AssociatedDate = AssociatedDate.split("-")[2];
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            MeterName = getIntent().getStringExtra("MeterName");
        }
        ActionBar actionBar = getSupportActionBar();
        SpannableString s = new SpannableString("Billing Info");
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28. Older
        // versions only have the String family constructor, so the typeface is passed in its
        // string form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged with true here and with false in onPause, onStop and onDestroy, so every visible
        // period is paired with an end event.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Billing_Info_Activity), null, true);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary);
        // Registered again on every resume. A refresh drops the cached data and reloads the month
        // already held in Date.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBillingInformation = null;
                fetchBillingInfo(Date, ConsumerMeterSerialNumber);
            }
        });
        // On a return from another screen, such as the tariff help screen, the data is still
        // cached, so the view is redrawn without a network call.
        if (mBillingInformation == null) {

            Calendar calendar = Calendar.getInstance();
            // Starts from the previous month. Calendar.MONTH counts from 0, hence the +1 below.
            calendar.add(Calendar.MONTH, -1);

            selectedMonth = calendar.get(Calendar.MONTH) + 1;
            selectedYear = calendar.get(Calendar.YEAR);

            // Do not go back before the month the meter was associated
            if (Integer.parseInt(AssociatedYear) >= selectedYear) {
                // Changes the month only when the association year is at least the computed year.
                // Example: the previous month is 5 of year Y and the meter was associated in month
                // 3 of Y, so selectedMonth becomes 3. With an association in month 8 of Y it stays
                // 5.
                selectedYear = Integer.parseInt(AssociatedYear);
                if (Integer.parseInt(AssociatedMonth) < selectedMonth) {
                    selectedMonth = Integer.parseInt(AssociatedMonth);
                }
            }

            System.out.println("Previous Month is : " + selectedMonth + "-" + selectedYear);
            // For month 3 this builds "Y-3-01", with no zero padding. initView splits this string
            // on '-'.
            Date = selectedYear + "-" + selectedMonth + "-" + "01";
            fetchBillingInfo(Date, ConsumerMeterSerialNumber);
        } else {
            initView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Billing_Info_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the billing data shared through the singleton so it does not outlive this screen.
        SmartMeter.getInstance().setmBillingInformation(null);
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Billing_Info_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Billing_Info_Activity), null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.prepaid_billing_info_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem mItemBillingInfo = menu.findItem(R.id.action_billing_info);
        mItemBillingInfo.setVisible(true);
        // The menu item is drawn through a custom action view, and taps on such a view do not
        // reach onOptionsItemSelected, so the click listener is attached to the view directly.
        RelativeLayout rlBillingInfo = (RelativeLayout) mItemBillingInfo.getActionView().findViewById(R.id.rlBillingInfo);
        rlBillingInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendarDialog();
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, including ones not handled by the switch.
        return true;
    }

    private void showCalendarDialog() {

        Calendar calendar = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(BillingInfoActivity.this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMnth, int selectedYr) {
                        // Runs before the fields are overwritten, so it logs the previously shown
                        // month, not the new one.
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        // The picker reports months from 0, so it is converted to the one-based
                        // form used by Date.
                        selectedMonth = selectedMnth + 1;
                        selectedYear = selectedYr;
                        Date = selectedYear + "-" + selectedMonth + "-" + "01";
                        // Clearing the cache first means a later onResume fetches again if this
                        // request never completes.
                        mBillingInformation = null;
                        fetchBillingInfo(Date, ConsumerMeterSerialNumber);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        // The picker opens on the month currently shown (converted back to 0-based). Its year
        // range runs from the association year to the current year.
        builder.setActivatedMonth(selectedMonth - 1)
                .setMinYear(Integer.parseInt(AssociatedYear))
                .setActivatedYear(selectedYear)
                .setMaxYear(calendar.get(Calendar.YEAR))
                .setTitle("Select Billing Month")
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)

                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {

                    }
                })
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {

                    }
                })
                .build()
                .show();
    }


    private void initView() {

        Calendar calendar = Calendar.getInstance();
        System.out.println("Current Year is ------" + calendar.get(Calendar.YEAR));
        System.out.println("Current Month is ------" + calendar.get(Calendar.MONTH));

        System.out.println("October ----------------11");

        // Java DecimalFormat applies only the last grouping interval, so this pattern groups every
        // three digits: 1234567 becomes "1,234,567".
        DecimalFormat formatter = new DecimalFormat("##,##,###");

        String[] local_Date = Date.split("-");

        // With Date "Y-3-01" the label reads "Total Amount Spent (Mar Y)".
        tvTotalAmountSpent.setText("Total Amount Spent (" + MonthNameList[Integer.parseInt(local_Date[1]) - 1] + " " + local_Date[0] + ")");

        // Reads only the first month bill, which must exist whenever Status is 0. intValue drops
        // the fraction, so 1234.9 is shown as "₹ 1,234".
        if (mBillingInformation.getMonthBill().get(0).getTotalConsumedRupees() != null) {
            tvTotalBillPayment.setText("\u20B9" + " " + formatter.format(mBillingInformation.getMonthBill().get(0).getTotalConsumedRupees().intValue()));
        } else {
            rlTotalBillPayment.setVisibility(View.GONE);
        }

        // Opens the tariff explanation. On return, onResume redraws from the cached data.
        rlTotalBillPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(BillingInfoActivity.this, TariffCalculationHelpActivity.class);
                startActivity(i);
            }
        });

        if (mBillingInformation.getMonthBill().get(0).getEnergyCharges() != null) {
            tvEnergyCharges.setText("\u20B9" + " " + formatter.format(mBillingInformation.getMonthBill().get(0).getEnergyCharges().intValue()));
        } else {
            rlEnergyCharges.setVisibility(View.GONE);
        }

        if (mBillingInformation.getMonthBill().get(0).getDieselCharges() != null) {
            tvDiesel.setText("\u20B9" + " " + formatter.format(mBillingInformation.getMonthBill().get(0).getDieselCharges().intValue()));
        } else {
            rlDiesel.setVisibility(View.GONE);
        }

        if (mBillingInformation.getMonthBill().get(0).getDiscomCharges() != null) {
            tvDiscom.setText("\u20B9" + " " + formatter.format(mBillingInformation.getMonthBill().get(0).getDiscomCharges().intValue()));
        } else {
            rlDiscom.setVisibility(View.GONE);
        }

        // The solar row is hidden whatever the response contains; tvSolar is never filled.
        rlSolar.setVisibility(View.GONE);

        if (mBillingInformation.getMonthBill().get(0).getServiceCharges() != null) {
            tvServiceCharges.setText("\u20B9" + " " + formatter.format(mBillingInformation.getMonthBill().get(0).getServiceCharges().intValue()));
        } else {
            rlServiceCharges.setVisibility(View.GONE);
        }

        if (mBillingInformation.getMonthBill().get(0).getMaintenanceCharges() != null) {
            tvMaintenance.setText("\u20B9" + " " + formatter.format(mBillingInformation.getMonthBill().get(0).getMaintenanceCharges().intValue()));
        } else {
            rlMaintenance.setVisibility(View.GONE);
        }

        // Hidden regardless of the check above. When a value exists, its text is still set.
        rlMaintenance.setVisibility(View.GONE);

        if (mBillingInformation.getMonthBill().get(0).getCommonAreaCharges() != null) {
            tvCommonArea.setText("\u20B9" + " " + formatter.format(mBillingInformation.getMonthBill().get(0).getCommonAreaCharges().intValue()));
        } else {
            rlCommonArea.setVisibility(View.GONE);
        }

        // Like the maintenance row, this one is hidden after its text may have been set.
        rlCommonArea.setVisibility(View.GONE);
        rlSolar.setVisibility(View.GONE);

        // fetchBillingInfo hides this layout before each request, and it is shown again only here,
        // after the rows are filled.
        llBillingInfo.setVisibility(View.VISIBLE);

        initBarGraph();

    }


    private void initBarGraph() {

        ChargesBarChart.setNoDataText("No Analytical Data available");
        ChargesBarChart.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());

        // The chart is built whenever the daily list is non-null, even when it has no entries.
        if (mBillingInformation.getMonthBill().get(0).getDailyData() != null && mBillingInformation.getMonthBill().get(0).getDailyData().size() >= 0) {

            // Labels and entries come from the same daily list in the same order. The entry at
            // index i is placed on label i, so both lists must stay aligned.
            BarData data = new BarData(getXAxisValuesForBarGraph(), getDataSetForBarGraph());
            ChargesBarChart.setData(data);
            ChargesBarChart.animateXY(2000, 2000);
            Legend legend = ChargesBarChart.getLegend(); //hide Entry color
            legend.setEnabled(false);
            ChargesBarChart.setDescription("");
            ChargesBarChart.setBackgroundColor(Color.parseColor("#ffffff"));
            ChargesBarChart.setDoubleTapToZoomEnabled(false);
            ChargesBarChart.setPinchZoom(false);
            ChargesBarChart.setScaleEnabled(false);
            ChargesBarChart.setDrawMarkerViews(true);
            // The marker view shows a bar's value when it is tapped.
            CustomMarkerViewForBarGraphInWifiAnalytics markerView = new CustomMarkerViewForBarGraphInWifiAnalytics(this, R.layout.custom_marker_view_for_bar_graph, 5);
            ChargesBarChart.setMarkerView(markerView);
            ChargesBarChart.invalidate();

        } else {
            System.out.println("no data available");
        }
    }

    /**
     * Method for X-Axis values for bar graph
     */
    private ArrayList<String> getXAxisValuesForBarGraph() {
        ArrayList<String> xAxis = new ArrayList<>();

        // Each daily date is read as "YYYY-MM-DD time". The month becomes a name and the day is
        // kept as written: "…-03-07 …" gives "Mar 07".
        for (int i = 0; i < mBillingInformation.getMonthBill().get(0).getDailyData().size(); i++) {

            String[] localTime = mBillingInformation.getMonthBill().get(0).getDailyData().get(i).getDate().split(" ");
            xAxis.add(MonthNameList[Integer.parseInt(localTime[0].split("-")[1]) - 1] + " " + localTime[0].split("-")[2]);
        }

        return xAxis;
    }

    /**
     * Method for data set for bar graph
     */
    public ArrayList<BarDataSet> getDataSetForBarGraph() {

        Calendar calendar = Calendar.getInstance();
        // Taken from the current calendar month, not the month being shown, and used only for
        // logging.
        final int NumberOfDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        System.out.println("Number of days in current month is : " + NumberOfDaysInMonth);
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();
        valueSet1.clear();
        ArrayList<String> xAxis = new ArrayList<>();

        for (int i = 0; i < mBillingInformation.getMonthBill().get(0).getDailyData().size(); i++) {
            // The second argument is the x index in this chart API, which ties the bar to the
            // label at the same position from getXAxisValuesForBarGraph.
            BarEntry v1e1 = new BarEntry(mBillingInformation.getMonthBill().get(0).getDailyData().get(i).getDayConsumption().floatValue(), i);
            valueSet1.add(v1e1);
        }
        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "");
        // Sets the gap between bars as a percent of each slot, which makes the bars narrow.
        barDataSet1.setBarSpacePercent(60f);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setValueTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        barDataSet1.setValueTextColor(Color.parseColor("#000000"));
        // Values are not drawn on the bars, so the text size, typeface and color above do not show
        // unless this is enabled.
        barDataSet1.setDrawValues(false);
        barDataSet1.setColor(Color.parseColor("#e03c26"));
        barDataSet1.setBarShadowColor(Color.parseColor("#f5f5f5"));

        XAxis xLabels = ChargesBarChart.getXAxis();
        xLabels.setDrawGridLines(false);
        xLabels.setDrawAxisLine(true);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setTextColor(Color.parseColor("#898989"));
        xLabels.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        xLabels.setTextSize(12f);

        YAxis leftYAxis = ChargesBarChart.getAxisLeft();
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setDrawGridLines(true);
        // The left axis labels its values through ValueFormatterChartRupees.
        leftYAxis.setValueFormatter(new ValueFormatterChartRupees());
        leftYAxis.setTextColor(Color.parseColor("#898989"));
        leftYAxis.setTextSize(12f);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setGridColor(Color.parseColor("#E4E4E4"));
        leftYAxis.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        leftYAxis.setValueFormatter(new ValueFormatterChartRupees());
        leftYAxis.removeAllLimitLines();

        // Only the left axis is used. The right axis is turned off along with its labels.
        ChargesBarChart.getAxisRight().setEnabled(false);
        ChargesBarChart.getAxisRight().setDrawLabels(false);
        ChargesBarChart.getAxisLeft().setDrawLabels(true);


        ChargesBarChart.setDrawGridBackground(false);
        ChargesBarChart.setBackgroundColor(Color.rgb(255, 255, 255));
        ChargesBarChart.setDrawBarShadow(true);
        ChargesBarChart.setDescriptionTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(barDataSet1);

        return dataSets;
    }

    // Method to fetch billing info API.

    private void fetchBillingInfo(final String Date, String ConsumerMeterSerialNumber) {

        // Without a network the request is skipped and the screen keeps whatever layouts were
        // visible before.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // The shared data and both layouts are cleared before the request, so the old month's
            // data cannot show while the new one loads.
            SmartMeter.getInstance().setmBillingInformation(null);
            llBillingInfo.setVisibility(View.GONE);
            llNoDataAvailable.setVisibility(View.GONE);
            SmartMeter.getInstance().showDialog("Billing Info", this);

            final JsonObject mJsonObjectRequest = new JsonObject();
            // The request body is {"SerialNo": serial, "Date": "year-month-01"}; the parameters
            // shadow the fields of the same name.
            mJsonObjectRequest.addProperty("SerialNo", ConsumerMeterSerialNumber);
            mJsonObjectRequest.addProperty("Date", Date);

            mAPIService = ApiUtils.getAPIService();
            // The access key sent with the call is the consumer token prefixed with "GP ".
            String accessKey = "GP " + SmartMeter.getInstance().getConsumerAccessToken();

            // Retrofit on Android delivers these callbacks on the main thread, which lets them
            // touch views directly.
            mAPIService.MonthlyBillHistory(accessKey, mJsonObjectRequest).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {

                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // The body arrives as a generic Object, so it is serialized back to
                            // JSON with Gson and parsed into a JSONObject to read Status.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // Status 0 means data is present, 2 means the month has no billing
                                // data, and any other value shows the status_1 message.
                                if (jsonObject.getInt("Status") == 0) {

                                    // The whole response is mapped onto BillingInformation, stored
                                    // for the singleton's other users and then drawn.
                                    mBillingInformation = gson.fromJson(jsonObject.toString(), BillingInformation.class);
                                    SmartMeter.getInstance().setmBillingInformation(mBillingInformation);
                                    initView();
                                } else if (jsonObject.getInt("Status") == 2) {
                                    llNoDataAvailable.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(BillingInfoActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        // For non-2xx responses, the HTTP code is passed to showAlert.
                        showAlert(BillingInfoActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    // Covers transport failures such as timeouts or an unreachable host.
                    Toast.makeText(BillingInfoActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Stops any swipe-refresh spinner, since no request will run to finish the refresh.
            swipeContainer.setRefreshing(false);
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

}
