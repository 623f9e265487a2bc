/*
 * Shows a line chart of a meter's total active power between two times passed in by the previous
 * screen, with dashed "On" and "Off" lines at the samples nearest the appliance's on and off
 * times. Each resume hides the content and posts the time range and serial number to the
 * metering-data service. A reply with status_code 0 runs initView, which shows the screen, parses
 * the on/off timestamps and sets up the chart; then each sample is appended through addEntry. The
 * samples are also kept in shared lists and a map, and addEntry rescales the Y axis from the
 * sorted list each time. The recalculate controls post a 5-second reporting frequency for the
 * meter and, on success, move to the appliance energy snapshot screen.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.CustomMarkerViewForGraphConsumptionRate;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.OldMeteringData;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class SnapshotHistoryGraphActivity extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * Chart that initRealtTimeGraph configures and addEntry fills with one point per sample; it
     * stays hidden inside the scroll view until a reply with status_code 0 arrives.
     */
    @BindView(R.id.lcRealTimePlotting)
    LineChart mlcRealTimePlotting;
    private APIService mAPIService;

    /**
     * Appliance and meter details from the launching intent. ConsumerMeterSerialNumber is sent
     * with both requests, and the appliance fields are passed on when moving to the energy
     * snapshot screen. Each stays empty if the intent has no extras, and becomes null if its key
     * is missing.
     */
    private String ConsumerMeterSerialNumber = "", GridID = "", ApplianceType = "", DefaultTags = "", ApplianceName = "";
    private int ApplianceID = 0;
    /**
     * Time range sent as from_datetime and to_datetime in the metering-data request, forwarded as
     * received.
     */
    private String from_datetime = "", to_datetime = "";
    /**
     * Comma-separated tag text; initView splits it on commas for the tag view when it is not
     * blank.
     */
    private String tags = "";

    @BindView(R.id.llTAGS)
    LinearLayout llTags;
    @BindView(R.id.Tags)
    TagContainerLayout Tags;
    @BindView(R.id.tvApplianceConsumptionRate)
    CustomAppTextViewMedium tvApplianceConsumptionRate;

    @BindView(R.id.llRecalculateConsumption)
    LinearLayout llRecalculateConsumption;
    /**
     * Text shown as-is in tvApplianceConsumptionRate once data arrives.
     */
    String ApplianceConsumptionRate = "";
    @BindView(R.id.svSnapshotHistoryGraph)
    ScrollView svSnapshotHistoryGraph;
    @BindView(R.id.tvRecalculateConsumption)
    CustomAppTextViewMedium tvRecalculateConsumption;

    /**
     * Next key for datapoints_map; it grows by one per sample and is not reset between fetches, so
     * keys keep counting across resumes.
     */
    int counter = 0;

    /**
     * Every power reading is added to all three collections. datapoints is re-sorted ascending in
     * every addEntry call so its first and last items give the Y axis range, while
     * datapoints_unsorted and datapoints_map keep arrival order, the map keyed by counter. None
     * are cleared on a new fetch, so a second resume adds to the earlier values.
     */
    ArrayList<Float> datapoints = new ArrayList<>();
    ArrayList<Float> datapoints_unsorted = new ArrayList<>();

    TreeMap<Integer, Float> datapoints_map = new TreeMap<>();

    /**
     * Parsed in initView from the on/off strings with format; the sample loop compares each
     * timestamp against them, so initView has to run before that loop.
     */
    DateTime appliance_on_timestamp_dt, appliance_off_timestamp_dt;

    /**
     * Sample indices where the On and Off limit lines are drawn, each meaningful only once its
     * matching show flag is true; the flags make the first qualifying sample win.
     */
    int position_appliance_on = 0, position_appliance_off = 0;

    boolean show_appliance_on_bar = false, show_appliance_off_bar = false;

    String appliance_on_timestamp = "", appliance_off_timestamp = "";

    /**
     * Pattern used both for the on/off extras and for every sample timestamp; text in another
     * shape makes parseDateTime throw IllegalArgumentException.
     */
    DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_history_graph);

        ButterKnife.bind(this);

        // The title is styled with the app's medium typeface. From Android P TypefaceSpan accepts
        // a Typeface directly, below that only a family name string, hence the two branches. Any
        // exception here, such as a null action bar, is caught and logged so the rest of setup
        // still runs.
        ActionBar mActionBar = getSupportActionBar();
        try {
            SpannableString s = new SpannableString("Snapshot Graph");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mActionBar.setTitle(s);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Extras from Previous Activity
        if (getIntent().getExtras() != null) {
            ConsumerMeterSerialNumber = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
            GridID = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
            ApplianceType = getIntent().getExtras().getString("ApplianceType");
            DefaultTags = getIntent().getExtras().getString("DefaultTags");
            ApplianceName = getIntent().getExtras().getString("ApplianceName");
            // getInt gives 0 when ApplianceID is absent.
            ApplianceID = getIntent().getExtras().getInt("ApplianceID");
            from_datetime = getIntent().getExtras().getString("from_datetime");
            to_datetime = getIntent().getExtras().getString("to_datetime");
            tags = getIntent().getExtras().getString("tags");
            ApplianceConsumptionRate = getIntent().getExtras().getString("ApplianceConsumptionRate");
            appliance_on_timestamp = getIntent().getExtras().getString("appliance_on_time");
            appliance_off_timestamp = getIntent().getExtras().getString("appliance_off_time");
        }

        System.out.println("Appliance ID : " + ApplianceID);
    }

    @Override
    protected void onResume() {
        // Every resume hides the content and fetches again, so returning to the screen reloads the
        // graph; initView makes it visible only after a status_code 0 reply.
        super.onResume();
        svSnapshotHistoryGraph.setVisibility(View.GONE);
        getMeteringData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item closes the screen, but true is returned for every item, so each
        // selection counts as consumed here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Runs once per successful fetch, before any sample is plotted. It shows the scroll view,
     * fills the rate text and tag view, wires both recalculate controls to the same request,
     * parses the on/off timestamps and sets up the chart.
     */
    private void initView() {
        svSnapshotHistoryGraph.setVisibility(View.VISIBLE);
        tvApplianceConsumptionRate.setText(ApplianceConsumptionRate);

        //Tag Functionality
        if (tags != null && !tags.trim().equalsIgnoreCase("")) {
            llTags.setVisibility(View.VISIBLE);
            Tags.setTags(tags.split(","));
        } else {
            llTags.setVisibility(View.GONE);
        }

        llTags.setVisibility(View.GONE);

        // The text and its enclosing layout both call initMeterDataFrequency, so a tap on either
        // starts the same request.
        tvRecalculateConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMeterDataFrequency();
            }
        });

        llRecalculateConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMeterDataFrequency();
            }
        });

        // Every sample in the caller's loop is compared against these two values. A string not in
        // yyyy-MM-dd HH:mm:ss form throws here, and the JSONException catch around the caller does
        // not handle that exception.
        appliance_on_timestamp_dt = format.parseDateTime(appliance_on_timestamp);
        appliance_off_timestamp_dt = format.parseDateTime(appliance_off_timestamp);
        initRealtTimeGraph();
    }


    /**
     * Sets the chart's look and touch behaviour and builds a marker view that is given the
     * dashboard price. It also installs an empty LineData, so addEntry finds data non-null and
     * creates the single data set on the first sample.
     */
    private void initRealtTimeGraph() {

        mlcRealTimePlotting.setOnChartValueSelectedListener(this);

        // text shown while the chart has no data
        mlcRealTimePlotting.setNoDataTextDescription("No Data for the moment");

        mlcRealTimePlotting.setHighlightEnabled(false);

        // enable touch gestures
        mlcRealTimePlotting.setTouchEnabled(true);

        mlcRealTimePlotting.setDragEnabled(true);
        mlcRealTimePlotting.setScaleEnabled(true);
        mlcRealTimePlotting.setDrawGridBackground(false);

        mlcRealTimePlotting.setPinchZoom(false);
        mlcRealTimePlotting.setBackgroundColor(Color.WHITE);

        mlcRealTimePlotting.setDescription("");

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        CustomMarkerViewForGraphConsumptionRate mv = new CustomMarkerViewForGraphConsumptionRate(this, R.layout.custom_marker_view_for_line_graph_snapshot, (float) SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice());
        // set the marker to the chart
        mlcRealTimePlotting.setMarkerView(mv);

        // add an empty data object
        LineData data = new LineData();
        data.setValueTextColor(Color.BLACK);
        mlcRealTimePlotting.setData(data);

        mlcRealTimePlotting.getLegend().setEnabled(false);

        // X labels are hidden, but this axis still carries the On/Off limit lines that addEntry
        // attaches.
        XAxis xl = mlcRealTimePlotting.getXAxis();
        xl.setTextColor(Color.parseColor("#929292"));
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        xl.setDrawLabels(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);


        YAxis leftAxis = mlcRealTimePlotting.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#929292"));

        leftAxis.setDrawGridLines(true);

        // Not anchored at zero; addEntry later sets an explicit minimum and maximum from the
        // readings.
        leftAxis.setStartAtZero(false);


        // Only the left axis shows values; createSet ties the data set to it.
        YAxis rightAxis = mlcRealTimePlotting.getAxisRight();
        rightAxis.setEnabled(false);

        // These gesture handlers all do nothing.
        mlcRealTimePlotting.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }
        });

    }

    /**
     * Appends one sample. Its timestamp becomes the next X label and its value an Entry whose x
     * index equals the set's entry count before the add, so labels and entries stay aligned: the
     * first sample gets index 0, the second 1, and so on. The chart is then refreshed, limited to
     * 120 visible X values and scrolled to the newest point.
     */
    private void addEntry(float val, String time) {

        LineData data = mlcRealTimePlotting.getData();

        if (data != null) {

            LineDataSet set = data.getDataSetByIndex(0);

            // Created on the first sample only, so the chart holds one data set, at index 0.
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }

            System.out.println("Set Count : " + set.getEntryCount());

            data.addXValue(time);

            // The index is read before the entry is added: with 3 entries already present the new
            // one gets x index 3, matching the fourth label just added.
            Entry ent = new Entry(val, set.getEntryCount());

            data.addEntry(ent, 0);

            // let the chart know it's data has changed
            mlcRealTimePlotting.notifyDataSetChanged();

            mlcRealTimePlotting.invalidate();

            mlcRealTimePlotting.setVisibleXRange(120);

            YAxis axis = mlcRealTimePlotting.getAxisLeft();

            //Y Axis Scaling
            Collections.sort(datapoints);

            // The range runs from the smallest reading minus 30% to the largest plus 30%; for
            // readings 100 to 200 the axis spans 70 to 260. This relies on the caller having put
            // the value into datapoints first, since get(0) on an empty list throws.
            axis.setAxisMinValue(datapoints.get(0) - (datapoints.get(0) * 0.30f));
            axis.setAxisMaxValue(datapoints.get(datapoints.size() - 1) + (datapoints.get(datapoints.size() - 1) * 0.30f));

            XAxis xAxis = mlcRealTimePlotting.getXAxis();
            // Limit lines are cleared and re-added on every sample, so each line appears from the
            // sample where its position is found onward and is never drawn twice.
            xAxis.removeAllLimitLines();

            if (show_appliance_on_bar) {
                LimitLine appliance_on = new LimitLine(position_appliance_on, "On");
                appliance_on.setLineColor(Color.parseColor("#222222"));
                appliance_on.setLineWidth(2f);
                appliance_on.enableDashedLine(10f, 5f, 0f);
                appliance_on.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                appliance_on.setTextSize(12f);
                xAxis.addLimitLine(appliance_on);
            }

            if (show_appliance_off_bar) {
                LimitLine appliance_off = new LimitLine(position_appliance_off, "Off");
                appliance_off.setLineColor(Color.parseColor("#222222"));
                appliance_off.setLineWidth(2f);
                appliance_off.enableDashedLine(10f, 5f, 0f);
                appliance_off.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                appliance_off.setTextSize(12f);
                xAxis.addLimitLine(appliance_off);
            }

            System.out.println("X Value Count : " + set.getEntryCount());
            //Moving the viewport along x axis
            mlcRealTimePlotting.moveViewToX(set.getEntryCount());
        }
    }

    /**
     * Style for the only data set: a smoothed red line with a translucent fill under it, small
     * point circles and no value labels, plotted on the left axis.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "");
        set.setDrawCubic(true);
        set.setCubicIntensity(.2f);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#DF3D26"));
        set.setCircleColor(Color.parseColor("#DF3D26"));
        set.setLineWidth(2f);
        set.setCircleSize(2f);
        set.setFillAlpha(65);
        set.setFillColor(Color.parseColor("#DF3D26"));
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawFilled(true);
        set.setDrawValues(false);
        return set;
    }


    /**
     * Fetches power samples for the time range and meter; without network it only shows a toast.
     * The reply body is re-serialised with Gson into an org.json object to read status_code. Only
     * status 0 builds the graph and other status values do nothing. An HTTP error goes to
     * showAlert, and a failed call shows a connection-error toast. The progress dialog is hidden
     * first in both callbacks.
     */
    private void getMeteringData() {
        if (SmartMeter.getInstance().isNetworkAvailable() == true) {

            SmartMeter.getInstance().showDialog("Initializing Process", SnapshotHistoryGraphActivity.this);

            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("from_datetime", from_datetime);
            jsonObject.addProperty("to_datetime", to_datetime);
            jsonObject.addProperty("serial_number", ConsumerMeterSerialNumber);

            System.out.println("Snapshot Data : " + jsonObject);

            mAPIService = ApiUtils.getAPIService();

            // The authorization value is the consumer token prefixed with GP, the same as in
            // initMeterDataFrequency.
            mAPIService.GetMeteringData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();

                    if (response.isSuccessful()) {
                        JSONObject responseStr = null;
                        try {
                            responseStr = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Response for Snap :" + responseStr.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A null object means the body could not be turned into JSON, and that is
                        // reported as a connection error.
                        if (responseStr != null) {
                            try {
                                if (responseStr.getInt("status_code") == 0) {

                                    // The same JSON is mapped onto OldMeteringData. initView runs
                                    // before the loop so the on/off times are parsed and the chart
                                    // is ready to append to; a reply with no samples still shows
                                    // the screen with an empty chart.
                                    OldMeteringData meteringData = new Gson().fromJson(String.valueOf(responseStr), OldMeteringData.class);
                                    initView();
                                    if (meteringData.getMetering_data() != null && meteringData.getMetering_data().size() > 0) {
                                        for (int i = 0; i < meteringData.getMetering_data().size(); i++) {
                                            // Each reading is cast to float and recorded in all
                                            // three collections before addEntry, which needs it in
                                            // datapoints for the axis range.
                                            datapoints.add((float) meteringData.getMetering_data().get(i).getTotal_active_power());
                                            datapoints_unsorted.add((float) meteringData.getMetering_data().get(i).getTotal_active_power());
                                            datapoints_map.put(counter, (float) meteringData.getMetering_data().get(i).getTotal_active_power());
                                            counter = counter + 1;

                                            // The On line goes at the first sample at or after the
                                            // on time. An exact match uses that sample's index; if
                                            // the first later sample is strictly after, the
                                            // previous index is used, or 0 when it is the first
                                            // sample. With samples at 10:00:00, 10:00:05 and
                                            // 10:00:10 and an on time of 10:00:07, index 2 is the
                                            // first later one, so the line sits at 1. Once the
                                            // flag is set, later samples are ignored.
                                            DateTime available_datetime = format.parseDateTime(meteringData.getMetering_data().get(i).getTimestamp());
                                            if (available_datetime.isAfter(appliance_on_timestamp_dt) && !show_appliance_on_bar) {
                                                show_appliance_on_bar = true;
                                                if (i == 0) {
                                                    position_appliance_on = 0;
                                                } else {
                                                    position_appliance_on = i - 1;
                                                }
                                            } else if (available_datetime.equals(appliance_on_timestamp_dt) && !show_appliance_on_bar) {
                                                show_appliance_on_bar = true;
                                                position_appliance_on = i;
                                            }

                                            // The Off line follows the same rule against the off
                                            // time; if no sample reaches that time, its flag stays
                                            // false and no line is drawn.
                                            if (available_datetime.isAfter(appliance_off_timestamp_dt) && !show_appliance_off_bar) {
                                                show_appliance_off_bar = true;
                                                if (i == 0) {
                                                    position_appliance_off = 0;
                                                } else {
                                                    position_appliance_off = i - 1;
                                                }
                                            } else if (available_datetime.equals(appliance_off_timestamp_dt) && !show_appliance_off_bar) {
                                                position_appliance_off = i;
                                                show_appliance_off_bar = true;
                                            }

                                            // Called after the position checks, so the sample that
                                            // sets a flag already draws its line.
                                            addEntry((float) meteringData.getMetering_data().get(i).getTotal_active_power(), meteringData.getMetering_data().get(i).getTimestamp());
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(SnapshotHistoryGraphActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(SnapshotHistoryGraphActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SnapshotHistoryGraphActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();

                }
            });


        } else
            Toast.makeText(SnapshotHistoryGraphActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the service to set the meter's reporting frequency to 5 seconds and mark it active,
     * using the dashboard's grid id. Status 0 opens ApplianceEnergySnapshotActivity with the
     * appliance details and closes this screen. Status 1 shows a warning that the consumer ID does
     * not exist. Any other status does nothing beyond hiding the dialog.
     */
    private void initMeterDataFrequency() {
        if (SmartMeter.getInstance().isNetworkAvailable() == true) {

            SmartMeter.getInstance().showDialog("Initializing Process", SnapshotHistoryGraphActivity.this);

            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_number", ConsumerMeterSerialNumber);
            jsonObject.addProperty("grid_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
            // 05 is an octal literal, equal to 5.
            jsonObject.addProperty("frequency_in_seconds", 05);
            jsonObject.addProperty("is_active", 1);

            mAPIService = ApiUtils.getAPIService();

            mAPIService.UpdateMeterDataFrequency("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    JSONObject responseStr = null;

                    if (response.isSuccessful()) {
                        try {
                            responseStr = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Response for Snap :" + responseStr.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        if (responseStr != null) {
                            try {
                                switch (responseStr.getInt("status_code")) {
                                    case 0:
                                        // The grid id passed on comes from the dashboard, while
                                        // the other extras are the ones this screen received;
                                        // finish() keeps this screen off the back stack.
                                        Intent applianceEnergySnapshotIntent = new Intent(SnapshotHistoryGraphActivity.this, ApplianceEnergySnapshotActivity.class);
                                        applianceEnergySnapshotIntent.putExtra("GridID", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                                        applianceEnergySnapshotIntent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                                        applianceEnergySnapshotIntent.putExtra("ApplianceType", ApplianceType);
                                        applianceEnergySnapshotIntent.putExtra("DefaultTags", DefaultTags);
                                        applianceEnergySnapshotIntent.putExtra("ApplianceName", ApplianceName);
                                        applianceEnergySnapshotIntent.putExtra("ApplianceID", ApplianceID);
                                        startActivity(applianceEnergySnapshotIntent);
                                        finish();
                                        break;
                                    case 1:
                                        showSweetAlertDialog(SnapshotHistoryGraphActivity.this, "Error", "Consumer ID Doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(SnapshotHistoryGraphActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(SnapshotHistoryGraphActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SnapshotHistoryGraphActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();

                }
            });
        } else
            Toast.makeText(SnapshotHistoryGraphActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Required by OnChartValueSelectedListener, which initRealtTimeGraph registers on the chart; a
     * selection does nothing here.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
