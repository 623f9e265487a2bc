/*
 * Shows the saved energy snapshots of one appliance on a meter and lets the user delete them or
 * start a new measurement. Every onResume fetches the snapshot history and picks a view from the
 * count. With none, an empty state offers to start detection. With exactly one, a second request
 * loads that snapshot's meter readings, which are drawn as a line chart with On and Off markers.
 * With several, a RecyclerView lists them: a row opens a detail screen, and swiping a row left
 * deletes it after confirmation. Appliance details arrive as Intent extras in onCreate and stay in
 * fields that feed every request and every screen opened from here.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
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
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Adapter.SelectedApplianceSnapshotHistoryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.CustomMarkerViewForGraphConsumptionRate;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.Metering_data;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.OldMeteringData;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.SnapshotDatum;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.SnapshotHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.SnapshotHistoryClickedInterface;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import java.text.DecimalFormat;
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

/**
 * Registers itself as the chart's value-selection listener, but both callbacks at the end of the
 * class are empty, so selecting a point triggers nothing here.
 */
public class ApplianceEnergySnapshotHistoryActivity extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * List shown only when the history holds more than one snapshot.
     */
    @BindView(R.id.rvSelectedApplianceSnapshotHistory)
    RecyclerView rvSelectedApplianceSnapshotHistory;
    /**
     * Empty-state panel, shown when the history returns no snapshots.
     */
    @BindView(R.id.ll_no_analytical_data_available)
    LinearLayout llNoSnapshotAvailable;
    /**
     * Scroll container for the chart, shown when the history holds exactly one snapshot.
     */
    @BindView(R.id.svSelectedApplianceSnapshotHistoryGraph)
    ScrollView svSelectedApplianceSnapshotHistoryGraph;

    @BindView(R.id.llTAGS)
    LinearLayout llTags;

    /**
     * Prompt in the empty state, filled by initNoSnapshotAvailable with the appliance type.
     */
    @BindView(R.id.tvContent)
    CustomAppTextViewRegular tvContent;

    @BindView(R.id.tvApplianceName)
    CustomAppTextViewMedium tvApplianceName;

    @BindView(R.id.tvApplianceTonnage)
    CustomAppTextViewMedium tvApplianceTonnage;

    @BindView(R.id.tvModelNumber)
    CustomAppTextViewMedium tvModelNumber;

    /**
     * Shows the cost per hour and the kW of the single snapshot, as computed in
     * initRealtTimeGraph.
     */
    @BindView(R.id.tvApplianceConsumptionRate)
    CustomAppTextViewMedium tvApplianceConsumptionRate;

    @BindView(R.id.tvDetectConsumption)
    CustomAppTextViewMedium tvDetectConsumption;

    @BindView(R.id.tvRecalculateConsumption)
    CustomAppTextViewMedium tvRecalculateConsumption;

    /**
     * Relabelled to "Appliance Location" for the "Others" type, so the name row then shows the
     * location instead.
     */
    @BindView(R.id.tvApplianceLabel)
    CustomAppTextViewRegular tvApplianceLabel;


    /**
     * Filled from Intent extras in onCreate and forwarded to the screens opened from here. The
     * empty-string defaults only survive when no extras arrive at all, because getString returns
     * null for a missing key.
     */
    private String ApplianceName="",ApplianceTonnage="",ApplianceModelNumber="",ApplianceType="",ApplianceLocation="";
    private String DefaultTags="";
    /**
     * Sent as appliance_id in the history request; getInt yields 0 when the extra is absent.
     */
    private int ApplianceID=0;
    /**
     * Only forwarded to the detail screen; initMeterDataFrequency takes the grid id from the
     * dashboard object instead.
     */
    private String GridID="";
    private String ConsumerMeterSerialNumber="";

    /**
     * Replaced by every successful history response. The list click handler indexes its snapshot
     * list by adapter position, and the chart setup reads element 0.
     */
    SnapshotHistory mSnapshotHistory;

    @BindView(R.id.lcRealTimePlotting)
    LineChart mlcRealTimePlotting;

    @BindView(R.id.llApplianceTonnage)
    LinearLayout llApplianceTonnage;

    @BindView(R.id.llApplianceName)
    LinearLayout llApplianceName;

    @BindView(R.id.llModelNumber)
    LinearLayout llModelNumber;


    @BindView(R.id.llSnapshotHistory)
    LinearLayout llSnapshotHistory;

    @BindView(R.id.llDetectConsumption)
    LinearLayout llDetectConsumption;

    @BindView(R.id.llRecalculateConsumption)
    LinearLayout llRecalculateConsumption;

    private APIService mAPIService;

    /**
     * Tag chips for the single snapshot, built by splitting its comma-separated tag string.
     */
    @BindView(R.id.Tags)
    TagContainerLayout Tags;

    private String BrandName = "";

    /**
     * Rebuilt on each list setup; the delete dialog removes rows through whichever adapter is
     * current.
     */
    SelectedApplianceSnapshotHistoryAdapter mAdapter;

    /**
     * Kept in a field so a later list rebuild can detach the previous helper before attaching a
     * new one.
     */
    ItemTouchHelper itemTouchHelper;

    /**
     * Switch-on and switch-off times of the single snapshot, parsed in initRealtTimeGraph and
     * compared against every reading's timestamp in getMeteringData.
     */
    DateTime appliance_on_timestamp_dt,appliance_off_timestamp_dt;

    /**
     * Key for datapoints_map. It grows by one per reading and is not reset by any method shown.
     */
    int counter = 0;

    /**
     * addEntry sorts this list in place to read its minimum and maximum for the Y range, so it
     * does not keep arrival order. datapoints_unsorted keeps the readings in arrival order.
     */
    ArrayList<Float> datapoints = new ArrayList<>();
    ArrayList<Float> datapoints_unsorted = new ArrayList<>();

    /**
     * Maps the reading counter to its power value; as a TreeMap its keys stay in ascending order.
     */
    TreeMap<Integer,Float> datapoints_map = new TreeMap<>();

    /**
     * Always prints two decimals; for example 1.5 formats as "1.50".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    /**
     * X indexes where the On and Off limit lines are drawn, meaningful only once the matching show
     * flag below is true.
     */
    int position_appliance_on=0,position_appliance_off=0;

    /**
     * Set by the first reading at or after the switch time. Once true, later readings no longer
     * move the marker position, and addEntry keeps drawing that line.
     */
    boolean show_appliance_on_bar=false,show_appliance_off_bar=false;

    String appliance_on_timestamp="",appliance_off_timestamp="";

    /**
     * Pattern for every timestamp parsed here; Joda's parseDateTime throws
     * IllegalArgumentException for text that does not match it.
     */
    DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");


    /**
     * Binds views, styles the action-bar title and copies the appliance extras into fields.
     * Loading is left to onResume, which always runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_energy_snapshot_history);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();

        // The catch keeps a failure while styling the title, such as getSupportActionBar returning
        // null, from aborting onCreate.
        try
        {
            SpannableString s = new SpannableString("History");
            // The TypefaceSpan constructor taking a Typeface exists only from API 28 (P); older
            // releases accept only a family-name string, hence the two branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionBar.setTitle(s);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        // getExtras is null when the activity starts without extras, in which case every field
        // keeps its default.
        if(getIntent().getExtras() != null)
        {
            ConsumerMeterSerialNumber = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
            ApplianceID = getIntent().getExtras().getInt("ApplianceID");
            ApplianceLocation = getIntent().getExtras().getString("ApplianceLocation");
            ApplianceTonnage = getIntent().getExtras().getString("ApplianceTonnage");
            ApplianceModelNumber = getIntent().getExtras().getString("ModelNumber");
            ApplianceType = getIntent().getExtras().getString("ApplianceType");
            ApplianceName = getIntent().getExtras().getString("ApplianceName");
            BrandName = getIntent().getExtras().getString("BrandName");
            GridID =  getIntent().getExtras().getString("GridID");
            DefaultTags =  getIntent().getExtras().getString("DefaultTags");
        }

        System.out.println("Appliance ID Appliance Energy Snapshot History Activity : " + ApplianceID);
    }

    /**
     * Hides all four content panes before fetching, so stale content from an earlier load is not
     * shown while the request runs. initView reveals the right pane afterwards. Because this runs
     * on every return to the screen, snapshots added or deleted elsewhere are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rvSelectedApplianceSnapshotHistory.setVisibility(View.GONE);
        llSnapshotHistory.setVisibility(View.GONE);
        svSelectedApplianceSnapshotHistoryGraph.setVisibility(View.GONE);
        llNoSnapshotAvailable.setVisibility(View.GONE);
        getEnergySnapshotHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The Up arrow closes the screen. Returning true for every item marks all menu events as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Shows the appliance header and exactly one content pane chosen by limit: 0 gives the empty
     * state, 1 the single-snapshot chart, 2 the list, and any other value leaves only the header.
     * Every pane and optional header row is hidden first, so a repeat call after a reload never
     * leaves two panes visible.
     */
    private void initView(int limit) {
        rvSelectedApplianceSnapshotHistory.setVisibility(View.GONE);
        svSelectedApplianceSnapshotHistoryGraph.setVisibility(View.GONE);
        llNoSnapshotAvailable.setVisibility(View.GONE);
        llSnapshotHistory.setVisibility(View.VISIBLE);
        llApplianceName.setVisibility(View.GONE);
        llModelNumber.setVisibility(View.GONE);
        llApplianceTonnage.setVisibility(View.GONE);

        // "Others" shows the location row plus brand, "AC" shows tonnage plus brand, and any other
        // type shows the brand only; an empty value displays " : N.A".
        if (ApplianceType.equalsIgnoreCase("Others")) {
            llApplianceName.setVisibility(View.VISIBLE);
            tvApplianceLabel.setText("Appliance Location");
            tvApplianceName.setText(" : " + ApplianceLocation);
            llModelNumber.setVisibility(View.VISIBLE);
            if (BrandName.equalsIgnoreCase(""))
                tvModelNumber.setText(" : N.A");
            else
                tvModelNumber.setText(" : " + BrandName);
        } else if (ApplianceType.equalsIgnoreCase("AC")) {
            llApplianceTonnage.setVisibility(View.VISIBLE);
            if (ApplianceTonnage.equalsIgnoreCase(""))
                tvApplianceTonnage.setText(" : N.A");
            else
                tvApplianceTonnage.setText(" : " + ApplianceTonnage);
            llModelNumber.setVisibility(View.VISIBLE);
            if (BrandName.equalsIgnoreCase(""))
                tvModelNumber.setText(" : N.A");
            else
                tvModelNumber.setText(" : " + BrandName);
        } else {
            llModelNumber.setVisibility(View.VISIBLE);
            if (BrandName.equalsIgnoreCase(""))
                tvModelNumber.setText(" : N.A");
            else
                tvModelNumber.setText(" : " + BrandName);
        }

        // Each branch makes its pane visible and then wires that pane's data or listeners.
        if (limit == 0) {
            llNoSnapshotAvailable.setVisibility(View.VISIBLE);
            initNoSnapshotAvailable();
        } else if (limit == 1) {
            svSelectedApplianceSnapshotHistoryGraph.setVisibility(View.VISIBLE);
            initRealtTimeGraph();
        } else if (limit == 2) {
            rvSelectedApplianceSnapshotHistory.setVisibility(View.VISIBLE);
            initRecyclerView();
        }
    }

    /**
     * Builds a fresh adapter over the current mSnapshotHistory, so the list always reflects the
     * latest response. A row click forwards the appliance details plus the clicked snapshot's time
     * window, tags, on/off times and the rate string the adapter supplies.
     */
    private void initRecyclerView() {
        rvSelectedApplianceSnapshotHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectedApplianceSnapshotHistoryAdapter(this, mSnapshotHistory, new SnapshotHistoryClickedInterface() {
            @Override
            public void SnapshotClicked(View pView, int pPosition, String ApplianceConsumptionRate) {
                Intent intent = new Intent(ApplianceEnergySnapshotHistoryActivity.this, SnapshotHistoryGraphActivity.class);
                intent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                intent.putExtra("GridID", GridID);
                intent.putExtra("ApplianceType", ApplianceType);
                intent.putExtra("DefaultTags", DefaultTags);
                intent.putExtra("ApplianceName", ApplianceName);
                intent.putExtra("ApplianceID", ApplianceID);
                // The adapter position is used directly as an index into mSnapshotHistory, which
                // relies on the rows staying in the same order as getSnapshotData().
                intent.putExtra("from_datetime", mSnapshotHistory.getSnapshotData().get(pPosition).getFrom_datetime());
                intent.putExtra("to_datetime", mSnapshotHistory.getSnapshotData().get(pPosition).getTo_datetime());
                intent.putExtra("tags",mSnapshotHistory.getSnapshotData().get(pPosition).getSnapshotTags());
                intent.putExtra("appliance_on_time",mSnapshotHistory.getSnapshotData().get(pPosition).getAppliance_turned_on_datetime());
                intent.putExtra("appliance_off_time",mSnapshotHistory.getSnapshotData().get(pPosition).getAppliance_turned_off_datetime());
                intent.putExtra("ApplianceConsumptionRate", ApplianceConsumptionRate);
                startActivity(intent);
            }
        });
        rvSelectedApplianceSnapshotHistory.setAdapter(mAdapter);

        // The directions passed here are superseded by getMovementFlags below. Drag is disabled by
        // the 0 flags and by onMove returning false.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // Called when a user swipes a row away
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // A swipe never deletes directly; it opens the confirmation dialog for the swiped
                // row's adapter position, and any exception is only logged.
                try {
                    final int position = viewHolder.getAdapterPosition();
                    showCustomDialogToDelete(position);
                } catch (Exception e) {
                    Log.e("MainActivity", e.getMessage());
                }
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // ItemTouchHelper asks this method for the allowed directions, so only a left
                // swipe is active whatever the constructor received.
                return makeMovementFlags(0, ItemTouchHelper.LEFT);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,int actionState, boolean isCurrentlyActive) {
                // While a row is swiped left, this paints the coloured background, the delete icon
                // and the label behind it; the super call then moves the row itself.
                new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .addSwipeLeftBackgroundColor(ContextCompat.getColor(ApplianceEnergySnapshotHistoryActivity.this, R.color.colorSecondary))
                        .addSwipeLeftActionIcon(R.drawable.ic_delete_white)
                        .addSwipeLeftLabel("Delete Snapshot")
                        .setSwipeLeftLabelTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        .setSwipeLeftLabelTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/GT-Walsheim-Medium.ttf"))
                        .setSwipeLeftLabelColor(Color.WHITE)
                        .create()
                        .decorate();
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        };
        // initRecyclerView runs after every reload that finds several snapshots. Detaching the old
        // helper leaves exactly one helper on the RecyclerView, so a swipe is not handled twice.
        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rvSelectedApplianceSnapshotHistory);
    }

    /**
     * Prepares the chart for the only snapshot. It parses the on/off times that getMeteringData
     * needs for the markers, shows the cost line and tags, and installs empty LineData for
     * addEntry to fill. It throws if either time string does not match the format pattern.
     */
    private void initRealtTimeGraph() {

            String appliance_on_timestmp_string = mSnapshotHistory.getSnapshotData().get(0).getAppliance_turned_on_datetime();
            appliance_on_timestamp = appliance_on_timestmp_string;
            appliance_on_timestamp_dt = format.parseDateTime(appliance_on_timestmp_string);


            String appliance_off_timestmp_string = mSnapshotHistory.getSnapshotData().get(0).getAppliance_turned_off_datetime();
            appliance_off_timestamp = appliance_off_timestmp_string;
            appliance_off_timestamp_dt = format.parseDateTime(appliance_off_timestmp_string);

            // Worked example: unit price "8" and energy "1500" give 1500/1000 = 1.5 and 8 × 1.5 =
            // 12, shown as "₹ 12.00/HOUR (1.50 KW)". A non-numeric value makes parseFloat throw
            // NumberFormatException.
            tvApplianceConsumptionRate.setText("₹ " + df.format(Float.parseFloat(mSnapshotHistory.getSnapshotData().get(0).getUnitPriceOfConsumer()) * (Float.parseFloat(mSnapshotHistory.getSnapshotData().get(0).getEnergyConsumed()) / 1000)) + "/HOUR (" + df.format(Float.parseFloat(mSnapshotHistory.getSnapshotData().get(0).getEnergyConsumed()) / 1000) + " KW)");

            // Builds chips only from a non-blank tag string, splitting on commas, so
            // "kitchen,daily" yields two chips.
            if (mSnapshotHistory.getSnapshotData().get(0).getSnapshotTags() != null && !mSnapshotHistory.getSnapshotData().get(0).getSnapshotTags().trim().equalsIgnoreCase("")) {
                llTags.setVisibility(View.VISIBLE);
                Tags.setTags(mSnapshotHistory.getSnapshotData().get(0).getSnapshotTags().split(","));
            } else {
                llTags.setVisibility(View.GONE);
            }

            llTags.setVisibility(View.GONE);

            mlcRealTimePlotting.setOnChartValueSelectedListener(this);

            // text shown while there is no data
            mlcRealTimePlotting.setNoDataTextDescription("No Data for the moment");

            // enable touch gestures
            mlcRealTimePlotting.setHighlightEnabled(false);
            // Touch, drag and scaling are on, but with pinch zoom off the X and Y axes are zoomed
            // separately.
            mlcRealTimePlotting.setTouchEnabled(true);
            mlcRealTimePlotting.setDragEnabled(true);
            mlcRealTimePlotting.setScaleEnabled(true);
            mlcRealTimePlotting.setDrawGridBackground(false);
            mlcRealTimePlotting.setPinchZoom(false);
            mlcRealTimePlotting.setBackgroundColor(Color.WHITE);
            mlcRealTimePlotting.setDescription("");

            //set MarkerView
            CustomMarkerViewForGraphConsumptionRate mv = new CustomMarkerViewForGraphConsumptionRate(this, R.layout.custom_marker_view_for_line_graph_snapshot, (float) SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice());
            mlcRealTimePlotting.setMarkerView(mv);

            // add empty data
            LineData data = new LineData();
            data.setValueTextColor(Color.BLACK);
            mlcRealTimePlotting.setData(data);

            // hide the legend
            Legend l = mlcRealTimePlotting.getLegend();
            l.setEnabled(false);

            XAxis xAxis = mlcRealTimePlotting.getXAxis();
            xAxis.setTextColor(Color.parseColor("#929292"));
            xAxis.setDrawGridLines(false);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setEnabled(true);
            // The axis stays enabled for its limit lines, but labels are off, so the timestamp
            // strings added as X values are never drawn.
            xAxis.setDrawLabels(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis leftAxis = mlcRealTimePlotting.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#929292"));
            leftAxis.setDrawGridLines(true);
            // Not anchored at zero; addEntry sets explicit minimum and maximum values after each
            // reading.
            leftAxis.setStartAtZero(false);

            YAxis rightAxis = mlcRealTimePlotting.getAxisRight();
            rightAxis.setEnabled(false);

            // Every gesture callback is empty, so gestures only get the chart's built-in drag and
            // scale handling.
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

            // Both the container and its text start a new measurement, so a tap anywhere on the
            // button works.
            llRecalculateConsumption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMeterDataFrequency();
                }
            });

            tvRecalculateConsumption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMeterDataFrequency();
                }
            });
    }

    /**
     * Wires the empty-state button, container and text alike, to start a measurement, and names
     * the appliance type in the prompt.
     */
    private void initNoSnapshotAvailable() {
        llDetectConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initMeterDataFrequency();
            }
        });
        tvDetectConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initMeterDataFrequency();
            }
        });
        tvContent.setText("calculate how much your " + ApplianceType + " is consuming now");
    }

    /**
     * Appends one reading at the next X index, refreshes the chart, recomputes the Y range,
     * redraws the markers and scrolls to the newest point. It requires datapoints to hold at least
     * one value, which getMeteringData ensures by adding first. It does nothing when the chart has
     * no data object.
     */
    private void addEntry(float val,String timestamp) {

            LineData data = mlcRealTimePlotting.getData();

            if (data != null) {
                // Getting the data set
                LineDataSet set = data.getDataSetByIndex(0);

                // Create the data set on first use
                if (set == null) {
                    set = createSet();
                    data.addDataSet(set);
                }

                System.out.println("Set Count : " + set.getEntryCount());

                //X Axis
                data.addXValue (timestamp);

                //val is the Y value, set.getEntryCount() is the X index
                data.addEntry(new Entry(val, set.getEntryCount()), 0);

                // notifyDataSetChanged recomputes the chart's bounds from the new entry before
                // invalidate redraws it.
                mlcRealTimePlotting.notifyDataSetChanged();

                mlcRealTimePlotting.invalidate();


                // limit the number of visible entries
                mlcRealTimePlotting.setVisibleXRange(120);

                // Y range spans the collected values with a 30% margin on both sides
                YAxis leftAxis = mlcRealTimePlotting.getAxisLeft();
                // Sorting puts the minimum first and the maximum last. Readings 200 and 1000 give
                // an axis from 200 − 60 = 140 to 1000 + 300 = 1300.
                Collections.sort(datapoints);
                leftAxis.setAxisMinValue(datapoints.get(0) - datapoints.get(0) * 0.3f);
                leftAxis.setAxisMaxValue(datapoints.get(datapoints.size() - 1) + datapoints.get(datapoints.size() - 1) * 0.3f);

                XAxis xAxis = mlcRealTimePlotting.getXAxis();

                // Clearing first keeps a single On line and a single Off line instead of one pair
                // per reading.
                xAxis.removeAllLimitLines();

                // Dashed vertical line at the recorded index, labelled on its left side.
                if (show_appliance_on_bar) {
                    LimitLine limitLine_initial = new LimitLine(position_appliance_on, "On");
                    limitLine_initial.setLineColor(Color.parseColor("#222222"));
                    limitLine_initial.setLineWidth(2f);
                    limitLine_initial.enableDashedLine(10f, 5f, 0f);
                    limitLine_initial.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                    limitLine_initial.setTextSize(12f);
                    xAxis.addLimitLine(limitLine_initial);
                }

                if (show_appliance_off_bar) {
                    LimitLine limitLine_initial = new LimitLine(position_appliance_off, "Off");
                    limitLine_initial.setLineColor(Color.parseColor("#222222"));
                    limitLine_initial.setLineWidth(2f);
                    limitLine_initial.enableDashedLine(10f, 5f, 0f);
                    limitLine_initial.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                    limitLine_initial.setTextSize(12f);
                    xAxis.addLimitLine(limitLine_initial);
                }

                // move to the latest entry
                System.out.println("X Value Count : " + set.getEntryCount());
                // Scrolls so that the newest reading is in view.
                mlcRealTimePlotting.moveViewToX(set.getEntryCount());
            }

    }

    /**
     * Styles the single dataset: a smoothed cubic line with a filled area below, small circles and
     * no per-point value text, plotted against the left axis because the right one is disabled.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "");
        set.setDrawCubic(true);
        set.setCubicIntensity(0.2f);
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

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Delete Custom Dialog
     */
    private void showCustomDialogToDelete(int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_delete_item);
        dialog.setCancelable(false);
        // Stretches the dialog to the full window width.
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.FILL_PARENT;

        CustomAppTextViewRegular tvContent = (CustomAppTextViewRegular) dialog.findViewById(R.id.tvContent);
        LinearLayout llNotNow =  (LinearLayout) dialog.findViewById(R.id.llNotNow);
        CustomAppTextViewMedium tvNotNow = (CustomAppTextViewMedium) dialog.findViewById(R.id.tvNotNow);
        LinearLayout llDelete =  (LinearLayout) dialog.findViewById(R.id.llDelete);
        CustomAppTextViewMedium tvDelete = (CustomAppTextViewMedium) dialog.findViewById(R.id.tvDelete);


        tvContent.setText("Deleting energy snapshot will remove all details related to particular snapshot.");

        // ItemTouchHelper leaves a swiped row off screen, so the adapter is refreshed to draw it
        // back before the dialog closes.
        llNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.updateRecyclerView();
                dialog.dismiss();
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.updateRecyclerView();
                dialog.dismiss();
            }
        });

        // The row is removed from the adapter first, and its id is then sent for deletion; the
        // reload that follows the server reply brings the list back in line with the server.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnapshotDatum item = mAdapter.removeItem(position);
                dialog.dismiss();
                deleteSnapshotDetails(item.getId());
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnapshotDatum item = mAdapter.removeItem(position);
                dialog.dismiss();
                deleteSnapshotDetails(item.getId());
            }
        });

        dialog.show();
    }

    /**
     * Get the energy snapshot history of the appliance
     */
    private void getEnergySnapshotHistory() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading",this);

            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("appliance_id", ApplianceID);
            mJsonObject.addProperty("meter_serial", ConsumerMeterSerialNumber);
            mAPIService = ApiUtils.getAPIService();
            // Every request here sends "GP " followed by the stored access token as its
            // authorization value.
            Call bundleCall = mAPIService.GetApplianceSnapshotHistory("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject);

            bundleCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    SmartMeter.getInstance().hideDialog();
                    JSONObject responseObj=null;
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        // The body is serialised back to JSON by Gson and parsed with org.json to
                        // read status_code; the same text is then mapped onto SnapshotHistory. If
                        // that parse fails, responseObj stays null and "Network Error" is shown.
                        String json = gson.toJson(response.body());
                        try {
                            responseObj = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseObj != null) {
                            try {
                                int statuscode=responseObj.getInt("status_code");
                                if(statuscode==0){
                                    SmartMeter.getInstance().hideDialog();
                                    System.out.println("Appliance Snapshot History : " + responseObj.toString());
                                    mSnapshotHistory = gson.fromJson(String.valueOf(responseObj), SnapshotHistory.class);
                                    if(mSnapshotHistory.getSnapshotData() != null && mSnapshotHistory.getSnapshotData().size() != 0) {
                                        // With one snapshot, the pane is chosen only after the
                                        // readings arrive, so the loading dialog covers both
                                        // requests.
                                        if (mSnapshotHistory.getSnapshotData().size() == 1)
                                            getMeteringData(mSnapshotHistory.getSnapshotData().get(0).getFrom_datetime(),mSnapshotHistory.getSnapshotData().get(0).getTo_datetime());
                                        else if(mSnapshotHistory.getSnapshotData().size() > 1) {
                                            initView(2);
                                        }
                                    }
                                    else{
                                        initView(0);
                                    }
                                }
                                else {
                                    Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                        }
                    } else {
                        // Error
                        SmartMeter.getInstance().hideDialog();
                        showAlert(ApplianceEnergySnapshotHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        }
        else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to switch the meter to active reporting every 5 seconds. On status 0 it
     * opens ApplianceEnergySnapshotActivity with the appliance details and finishes this screen,
     * so Back does not return to the old history. Status 1 shows a warning; other status codes
     * only close the loading dialog.
     */
    private void initMeterDataFrequency() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initializing Process",this);
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("serial_number", ConsumerMeterSerialNumber);
            // The grid id comes from the dashboard object rather than the GridID extra.
            mJsonObject.addProperty("grid_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
            mJsonObject.addProperty("frequency_in_seconds", 5);
            mJsonObject.addProperty("is_active", 1);
            mAPIService = ApiUtils.getAPIService();
            Call bundleCall = mAPIService.UpdateMeterDataFrequency("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject);

            bundleCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    SmartMeter.getInstance().hideDialog();
                    JSONObject responseObj=null;
                    if(response.isSuccessful()) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        try {
                            responseObj = new JSONObject(json);
                            System.out.println("Response for Snap :" + responseObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseObj != null) {
                            try {
                                int statuscode = responseObj.getInt("status_code");
                                if (statuscode == 0) {
                                    Intent intent_one = new Intent(ApplianceEnergySnapshotHistoryActivity.this, ApplianceEnergySnapshotActivity.class);
                                    intent_one.putExtra("GridID",SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                                    intent_one.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                                    intent_one.putExtra("ApplianceType",ApplianceType);
                                    intent_one.putExtra("DefaultTags",DefaultTags);
                                    intent_one.putExtra("ApplianceName",ApplianceName);
                                    intent_one.putExtra("ApplianceID",ApplianceID);
                                    startActivity(intent_one);
                                    finish();
                                } else if (statuscode == 1) {
                                    showSweetAlertDialog(ApplianceEnergySnapshotHistoryActivity.this, "Error","Consumer ID Doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // Error
                        showAlert(ApplianceEnergySnapshotHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Get metering data based on date
     */
    private void getMeteringData(String from_datetime,String to_datetime) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Initializing Process",this);
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("from_datetime", from_datetime);
            mJsonObject.addProperty("to_datetime", to_datetime);
            mJsonObject.addProperty("serial_number", ConsumerMeterSerialNumber);
            System.out.println("Snapshot Data : " + mJsonObject);
            mAPIService = ApiUtils.getAPIService();
            Call bundleCall = mAPIService.GetMeteringData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject);

            bundleCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    SmartMeter.getInstance().hideDialog();
                    JSONObject responseObj=null;

                    if(response.isSuccessful()) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        try {
                            responseObj = new JSONObject(json);
                            System.out.println("Response for Snap :" + responseObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseObj != null) {
                            try {
                                int statuscode = responseObj.getInt("status_code");
                                if (statuscode == 0) {
                                    OldMeteringData mOldMeteringData = gson.fromJson(String.valueOf(responseObj), OldMeteringData.class);
                                    // Must come before the loop: initRealtTimeGraph parses the
                                    // on/off times the loop compares against and installs the
                                    // empty LineData that addEntry writes to.
                                    initView(1);

                                    if(mOldMeteringData.getMetering_data()!= null && mOldMeteringData.getMetering_data().size() > 0) {
                                        for (int j = 0; j < mOldMeteringData.getMetering_data().size(); j++) {
                                            // Each reading is stored in all three collections
                                            // before addEntry, which needs datapoints to be
                                            // non-empty to set the Y range.
                                            datapoints.add((float) mOldMeteringData.getMetering_data().get(j).getTotal_active_power());
                                            datapoints_unsorted.add((float) mOldMeteringData.getMetering_data().get(j).getTotal_active_power());
                                            datapoints_map.put(counter, (float) mOldMeteringData.getMetering_data().get(j).getTotal_active_power());
                                            counter++;


                                            String appliance_on_timestmp_string = mOldMeteringData.getMetering_data().get(j).getTimestamp();

                                            DateTime current_timestamp = format.parseDateTime(appliance_on_timestmp_string);

                                            // mark the reading just before the appliance was switched on/off
                                            if (current_timestamp.isAfter(appliance_on_timestamp_dt) && !show_appliance_on_bar) {
                                                show_appliance_on_bar = true;
                                                if (j == 0)
                                                    position_appliance_on = 0;
                                                else
                                                    position_appliance_on = j - 1;
                                            } else if (current_timestamp.equals(appliance_on_timestamp_dt) && !show_appliance_on_bar) {
                                                show_appliance_on_bar = true;
                                                position_appliance_on = j;
                                            }

                                            // The switch-off marker follows the same rules against
                                            // the off time.
                                            if (current_timestamp.isAfter(appliance_off_timestamp_dt) && !show_appliance_off_bar) {
                                                show_appliance_off_bar = true;
                                                if (j == 0)
                                                    position_appliance_off = 0;
                                                else
                                                    position_appliance_off = j - 1;
                                            } else if (current_timestamp.equals(appliance_off_timestamp_dt) && !show_appliance_off_bar) {
                                                position_appliance_off = j;
                                                show_appliance_off_bar = true;
                                            }

                                            // The raw timestamp string becomes this point's X
                                            // label.
                                            addEntry((float) mOldMeteringData.getMetering_data().get(j).getTotal_active_power(),mOldMeteringData.getMetering_data().get(j).getTimestamp());
                                        }
                                        SmartMeter.getInstance().hideDialog();
                                    }

                                } else if (statuscode == 1) {
                                    SmartMeter.getInstance().hideDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // Error
                        SmartMeter.getInstance().hideDialog();
                        showAlert(ApplianceEnergySnapshotHistoryActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the snapshot id for deletion. Every reply or failure then reloads the history so the
     * list matches the server. A non-zero status also shows a toast, and with no network only a
     * toast is shown.
     */
    private void deleteSnapshotDetails(String appliance_snapshot_id) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading",this);

            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("appliance_snapshot_id", appliance_snapshot_id);
            mAPIService = ApiUtils.getAPIService();
            Call bundleCall = mAPIService.DeleteApplianceSnapshot("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mJsonObject);

            bundleCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    SmartMeter.getInstance().hideDialog();
                    JSONObject responseObj=null;
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        try {
                            responseObj = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (responseObj != null) {
                            try {
                                int statuscode=responseObj.getInt("status_code");
                                if(statuscode==0){
                                    getEnergySnapshotHistory();
                                }
                                else {
                                    getEnergySnapshotHistory();
                                    Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getEnergySnapshotHistory();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                            getEnergySnapshotHistory();
                        }
                    } else {
                        // Error
                        SmartMeter.getInstance().hideDialog();
                        showAlert(ApplianceEnergySnapshotHistoryActivity.this, response.code());
                        getEnergySnapshotHistory();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ApplianceEnergySnapshotHistoryActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                    getEnergySnapshotHistory();
                }
            });
        }
        else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

}
