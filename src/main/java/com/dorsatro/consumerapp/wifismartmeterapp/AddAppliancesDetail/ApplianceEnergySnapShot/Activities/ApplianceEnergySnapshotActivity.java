/*
 * Runs an eight-step guided "energy snapshot" for one appliance while plotting the meter's live
 * power readings on a line chart. onCreate first requests the last 30 seconds of readings over
 * REST and sets up the chart. It then opens a websocket whose comma-separated messages feed the
 * same lists, the chart and the load and cost labels. Click handlers and countdown timers swap the
 * visible step card and move Current_Step forward, and they append timestamps to InstanceDateTime
 * in a fixed order. At the end those timings go to the server, and a successful reply reveals the
 * last card, which opens the consumption-rate screen with the collected readings.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.CustomMarkerViewForGraph;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Fragment.ApplianceSnapshotTagFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.Metering_data;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.OldMeteringData;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo.SnapshotData;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.shuhart.stepview.StepView;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the chart selection listener so taps on points can be logged, and the tag fragment's
 * callback so chosen tags reach the final upload. All list and chart state is touched on the main
 * thread: Retrofit callbacks are delivered there, and websocket messages are moved there with
 * runOnUiThread.
 */
public class ApplianceEnergySnapshotActivity extends BaseActivity implements OnChartValueSelectedListener, ApplianceSnapshotTagFragment.optionSelected {
    /**
     * Filled only by a successful sendSnapshotOfTimings reply; the step 8 handlers read its
     * consumption rate, so they depend on that reply having arrived first.
     */
    SnapshotData mSnapshotData;
    Socket mSocket;
    @BindView(R.id.lcRealTimePlotting)
    LineChart mlcRealTimePlotting;
    /**
     * Created in initSocketForDataCollection and closed in onDestroy, which stops further live
     * readings.
     */
    WebSocketClient mWebSocketClient;
    @BindView(R.id.llCurrentLoad)
    LinearLayout llCurrentLoad;
    @BindView(R.id.tvCurrentLoad)
    CustomAppTextViewMedium tvCurrentLoad;
    @BindView(R.id.llCurrentConsumption)
    LinearLayout llCurrentConsumption;
    @BindView(R.id.tvCurrentConsumption)
    CustomAppTextViewMedium tvCurrentConsumption;
    @BindView(R.id.llStep1)
    LinearLayout llStep1;
    @BindView(R.id.btStep1)
    Button btStep1;
    @BindView(R.id.cvStep1)
    CardView cvStep1;
    @BindView(R.id.llStep2OFF)
    LinearLayout llStep2OFF;
    @BindView(R.id.btStep2OFF)
    Button btStep2OFF;
    @BindView(R.id.llStep2ON)
    LinearLayout llStep2ON;
    @BindView(R.id.btStep2ON)
    Button btStep2ON;
    @BindView(R.id.cvStep2)
    CardView cvStep2;
    @BindView(R.id.cvStep3)
    CardView cvStep3;
    @BindView(R.id.llStep4)
    LinearLayout llStep4;
    @BindView(R.id.btStep4)
    Button btStep4;
    @BindView(R.id.cvStep4)
    CardView cvStep4;
    @BindView(R.id.llSkipStep5)
    LinearLayout llSkipStep5;
    @BindView(R.id.btSkipStep5)
    Button btSkipStep5;
    @BindView(R.id.cvStep5)
    CardView cvStep5;
    @BindView(R.id.llStep6)
    LinearLayout llStep6;
    @BindView(R.id.btStep6)
    Button btStep6;
    @BindView(R.id.cvStep6)
    CardView cvStep6;
    @BindView(R.id.cvStep7)
    CardView cvStep7;
    @BindView(R.id.llStep8)
    LinearLayout llStep8;
    @BindView(R.id.btStep8)
    Button btStep8;
    @BindView(R.id.cvStep8)
    CardView cvStep8;
    Intent intent;
    @BindView(R.id.cvFloatingMessage)
    CardView cvFloatingMessage;
    @BindView(R.id.ivCancelFloatingMessage)
    ImageView ivCancelFloatingMesssage;
    @BindView(R.id.tvTitleStep2)
    CustomAppTextViewMedium tvTitleStep2;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.atvCountDownTimerStep3)
    CustomAppTextViewRegular atvCountDownTimerStep3;
    @BindView(R.id.atvCountDownTimerStep5)
    CustomAppTextViewRegular atvCountDownTimerStep5;
    @BindView(R.id.atvCountDownTimerStep7)
    CustomAppTextViewRegular atvCountDownTimerStep7;
    @BindView(R.id.step_view)
    StepView process_progress;
    /**
     * Turned on by the step 5 countdown once more than 30 seconds have passed; until then both
     * skip handlers only show a toast.
     */
    Boolean EnableSkipButton = false;
    /**
     * Next key for datapoints_map, incremented for historical and live readings alike, so keys run
     * 0, 1, 2… in arrival order and match the chart's x index of each reading.
     */
    int counter = 0;
    /**
     * addEntry sorts this list in place on every new reading to find the lowest and highest
     * values, so its order is not arrival order. The step handlers use only its size to derive
     * marker positions, and the size still equals the number of readings.
     */
    ArrayList<Float> datapoints = new ArrayList<>();
    /**
     * Readings in arrival order; passed to the consumption-rate screen and stored in SmartMeter
     * after a successful upload.
     */
    ArrayList<Float> datapoints_unsorted = new ArrayList<>();
    /**
     * Reading index to power, kept in arrival order by the TreeMap and handed to SmartMeter with
     * the unsorted list.
     */
    TreeMap<Integer, Float> datapoints_map = new TreeMap<>();
    /**
     * Seconds left on the 20-second step 3 countdown; a new timer starts only while this is zero
     * or below, so a second call during a countdown does nothing.
     */
    private int CounterOff = 0;
    /**
     * Seconds left on the 20-second step 7 countdown, with the same zero-or-below guard.
     */
    private int CounterAgainOff = 0;
    /**
     * Seconds left on the step 5 countdown, starting from appliance_turn_on_seconds.
     */
    private int CounterOn = 0;
    private Thread thread;
    /**
     * Kept so onDestroy can cancel the step 7 countdown before its onFinish uploads timings from a
     * closed screen.
     */
    private CountDownTimer againOffTimer;
    private boolean moveToLastEntry = true;
    /**
     * Websocket address built in onCreate from the configured base, the meter serial and a query
     * string.
     */
    String URL = "";
    String URL_1 = "";
    String ConsumerMeterSerialNumber = "";
    String GridID = "";
    String ApplianceType = "";
    String ApplianceName = "";
    int ApplianceID = 0;
    String DefaultTags = "";
    ArrayList<String> Time_Stamp = new ArrayList<>();
    ArrayList<Float> Power = new ArrayList<>();
    ArrayList<Float> R_Current = new ArrayList<>();
    ArrayList<Float> Y_Current = new ArrayList<>();
    ArrayList<Float> B_Current = new ArrayList<>();
    /**
     * Index of the visible step card and of the step view, 0 to 7; it becomes 8 once the flow
     * completes. initView reads it on each resume to show the matching card.
     */
    int Current_Step = 0;
    /**
     * Timestamps appended by the handlers in flow order: index 0 when step 1 is tapped, 1 when the
     * appliance is on, 2 when it is turned off again, 3 when the final countdown ends.
     * sendSnapshotOfTimings sends indexes 1 to 3.
     */
    ArrayList<String> InstanceDateTime = new ArrayList<>();
    /**
     * Format for every timestamp sent to the server and for the 30-second history window.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Index of the last reading when the user answered in step 2.
     */
    int position_appliance_turned_off = 0;
    /**
     * The step 2 handlers set this to true only when a reading already exists; addEntry draws
     * markers only for the second and third flags.
     */
    boolean show_first_line = false;
    /**
     * Chart x index of the "On" marker; addEntry draws it once show_second_line is set.
     */
    int position_appliance_turned_on = 0;
    boolean show_second_line = false;
    /**
     * Chart x index of the "Off" marker, taken as the newest reading when step 6 is confirmed.
     */
    int position_appliance_turned_off_again = 0;
    boolean show_third_line = false;
    /**
     * Returned by receiveSnapShotID and echoed back in the final upload so the server can match
     * both calls.
     */
    int appliance_snapshot_id = 0;
    /**
     * Length in seconds of the step 5 countdown, returned by receiveSnapShotID; it stays 0 until
     * that call succeeds.
     */
    int appliance_turn_on_seconds = 0;
    /**
     * Price per kWh used for the cost label; it starts from the dashboard price in onCreate and is
     * replaced by the server's value in receiveSnapShotID.
     */
    float unit_price = 0f;
    /**
     * Set by the skip handlers so the step 5 timer's onFinish does not advance the flow a second
     * time.
     */
    boolean SkipPressed = false;
    /**
     * Replaced wholesale by onOptionSelected and joined with commas only at upload, so tags chosen
     * at any point before the final countdown ends are sent.
     */
    List<String> TagsList = new ArrayList<>();
    String from_time = "";
    String to_time = "";
    ArrayList<Metering_data> old_data_points = new ArrayList<>();
    /**
     * DecimalFormat groups by the last interval in the pattern, here three digits, and always
     * shows two decimals: 2350 W divided by 1000 gives "2.35", and 1234567.891 gives
     * "1,234,567.89".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    /**
     * Full date-and-time field of the first reading, from history or the socket; an empty value
     * means no reading has arrived yet, and the ON path then falls back to the current time.
     */
    String FirstDataPointTimeStamp = "";
    URI uri;
    private APIService mAPIService;

    /**
     * Binds the views, sets the styled title, reads the appliance details from the extras, then
     * starts the history request, the chart and the live socket.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_energy_snapshot);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        SpannableString s = new SpannableString("Appliance Energy Snapshot");
        // The TypefaceSpan constructor that takes a Typeface exists only from Android P; older
        // versions fall back to the String constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(s);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Without extras the serial, grid, type, name and tags stay empty strings and ApplianceID
        // stays 0.
        if (getIntent().getExtras() != null) {
            ConsumerMeterSerialNumber = getIntent().getExtras().getString("ConsumerMeterSerialNumber");
            GridID = getIntent().getExtras().getString("GridID");
            ApplianceType = getIntent().getExtras().getString("ApplianceType");
            ApplianceName = getIntent().getExtras().getString("ApplianceName");
            ApplianceID = getIntent().getExtras().getInt("ApplianceID");
            DefaultTags = getIntent().getExtras().getString("DefaultTags");
        }
        System.out.println("Meter Serial Number : " + ConsumerMeterSerialNumber);
        System.out.println("Appliance ID : " + ApplianceID);
        // The setting snapshot.ws.url points the live-reading service elsewhere, for example at this machine.
        URL = System.getProperty("snapshot.ws.url", "wss://us-nyc-1.websocket.me/v3/") + ConsumerMeterSerialNumber + "?api_key=YOUR_API_KEY";
        // the query part carries the api key and is kept out of the log
        System.out.println("URL : " + URL.split("\\?")[0]);
        // A malformed address returns here, before history is requested or the chart and socket
        // are set up.
        try {
            uri = new URI(URL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        // fetch the readings of the last 30 seconds before the live stream starts
        Date date = new Date();
        // DateFormat.format accepts a Number as epoch milliseconds, so subtracting 30000 gives a
        // window like 12:00:00 to 12:00:30 when called at 12:00:30.
        from_time = dateFormat.format(date.getTime() - 30000);
        to_time = dateFormat.format(date);
        // The request is asynchronous and its callback runs on the main thread, so it cannot run
        // until onCreate returns; by then the chart below already holds the empty LineData that
        // addEntry needs.
        getPreviousDataPoints(from_time, to_time);
        // Read before initRealtTimeGraph because the marker view receives the price when it is
        // created.
        unit_price = (float) SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getPrice();
        initRealtTimeGraph();
        // Opened last, so live readings are appended after any history that has already arrived.
        initSocketForDataCollection();

    }

    /**
     * initView runs on every resume, re-showing the card for Current_Step and re-attaching all
     * step listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    protected void onPause() {
        // Interrupts the worker thread if one was set; the socket and countdowns keep running
        // while paused.
        super.onPause();
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the socket and cancels the step 7 timer; the step 3 and step 5 timers are not
        // held in fields, so they are not cancelled here.
        super.onDestroy();
        if (mWebSocketClient != null) {
            System.out.println("Socket is Closed");
            mWebSocketClient.close();
        }
        if (againOffTimer != null) {
            againOffTimer.cancel();
        }
        finish();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Hides all eight cards, then shows only the one matching Current_Step; for 8 the default
     * branch leaves every card hidden. Each step has a layout and a button whose listeners do the
     * same work; the step 6 layout and the step 8 button also show a thank-you toast.
     */
    private void initView() {
        ivCancelFloatingMesssage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvFloatingMessage.setVisibility(View.GONE);
            }
        });
        // Labels "Step 1" to "Step 8", one for each card, so the step view index matches
        // Current_Step.
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            steps.add("Step " + (i + 1));
        }
        process_progress.setSteps(steps);
        cvStep1.setVisibility(View.GONE);
        cvStep2.setVisibility(View.GONE);
        cvStep3.setVisibility(View.GONE);
        cvStep4.setVisibility(View.GONE);
        cvStep5.setVisibility(View.GONE);
        cvStep6.setVisibility(View.GONE);
        cvStep7.setVisibility(View.GONE);
        cvStep8.setVisibility(View.GONE);
        // For example, after the user says the appliance is off, Current_Step is 3, so a resume
        // shows cvStep4 and moves the step view to its fourth label.
        switch (Current_Step) {
            case 0: {
                cvStep1.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            case 1: {
                cvStep2.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            case 2: {
                cvStep3.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            case 3: {
                cvStep4.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            case 4: {
                cvStep5.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            case 5: {
                cvStep6.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            case 6: {
                cvStep7.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            case 7: {
                cvStep8.setVisibility(View.VISIBLE);
                process_progress.go(Current_Step, true);
                break;
            }
            default:
                break;
        }
        // Records the start time as index 0 of InstanceDateTime and asks for a snapshot id. The
        // flow moves to step 2 only when receiveSnapShotID gets status 0, so tapping again after a
        // failure appends another start time.
        llStep1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                InstanceDateTime.add(dateFormat.format(date));
                progressbar.setProgress(16);
                receiveSnapShotID();
            }
        });
        btStep1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                InstanceDateTime.add(dateFormat.format(date));
                progressbar.setProgress(16);
                receiveSnapShotID();
            }
        });
        // This ON path skips steps 3 and 4 and opens the step 5 countdown directly. The newest
        // reading's index goes into position_appliance_turned_off, and
        // position_appliance_turned_on stays 0, so the "On" marker sits at the first reading,
        // which matches the turn-on time recorded.
        llStep2ON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the appliance as already on, using the first reading's time as the turn-on time.
                progressbar.setProgress(48);
                if (FirstDataPointTimeStamp.equalsIgnoreCase("")) {
                    Date date = new Date();
                    InstanceDateTime.add(dateFormat.format(date));
                } else {
                    InstanceDateTime.add(FirstDataPointTimeStamp);
                }
                startCounterWhenApplianceOn();
                Current_Step = 4;
                process_progress.go(Current_Step, true);
                cvStep2.setVisibility(View.GONE);
                cvStep5.setVisibility(View.VISIBLE);
                // An empty list leaves the marker flags off, so no marker is drawn for this step.
                if (datapoints.size() >= 1) {
                    show_first_line = true;
                    show_second_line = true;
                    position_appliance_turned_off = datapoints.size() - 1;
                }
            }
        });
        // Same work as the layout handler above, for the ON button.
        btStep2ON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressbar.setProgress(48);
                if (FirstDataPointTimeStamp.equalsIgnoreCase("")) {
                    Date date = new Date();
                    InstanceDateTime.add(dateFormat.format(date));
                } else {
                    InstanceDateTime.add(FirstDataPointTimeStamp);
                }
                startCounterWhenApplianceOn();
                Current_Step = 4;
                process_progress.go(Current_Step, true);
                cvStep2.setVisibility(View.GONE);
                cvStep5.setVisibility(View.VISIBLE);
                if (datapoints.size() >= 1) {
                    show_first_line = true;
                    show_second_line = true;
                    position_appliance_turned_off = datapoints.size() - 1;
                }
            }
        });
        // The OFF path goes straight to the step 4 card, which asks the user to switch the
        // appliance on; no timestamp is recorded yet.
        llStep2OFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressbar.setProgress(32);
                Current_Step = 3;
                process_progress.go(Current_Step, true);
                cvStep2.setVisibility(View.GONE);
                cvStep4.setVisibility(View.VISIBLE);
                // Keeps the index of the latest reading, for example 6 when seven readings have
                // arrived.
                if (datapoints.size() >= 1) {
                    show_first_line = true;
                    position_appliance_turned_off = datapoints.size() - 1;
                }

            }
        });
        btStep2OFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressbar.setProgress(32);
                Current_Step = 3;
                process_progress.go(Current_Step, true);
                cvStep2.setVisibility(View.GONE);
                cvStep4.setVisibility(View.VISIBLE);
                if (datapoints.size() >= 1) {
                    show_first_line = true;
                    position_appliance_turned_off = datapoints.size() - 1;
                }
            }
        });
        // Appliances of type "Others" are addressed by their own name; all other types by the
        // type.
        if (ApplianceType.equalsIgnoreCase("Others")) {
            tvTitleStep2.setText("Is Your " + ApplianceName + " ON or OFF ?");
        } else {
            tvTitleStep2.setText("Is Your " + ApplianceType + " ON or OFF ?");
        }

        // The user has switched the appliance on: the step 5 countdown starts, the current time
        // becomes index 1 of InstanceDateTime, and the "On" marker moves to the newest reading on
        // the next addEntry.
        llStep4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressbar.setProgress(48);
                Current_Step = 4;
                process_progress.go(Current_Step, true);
                cvStep4.setVisibility(View.GONE);
                cvStep5.setVisibility(View.VISIBLE);
                startCounterWhenApplianceOn();
                Date date = new Date();
                InstanceDateTime.add(dateFormat.format(date));
                if (datapoints.size() >= 1) {
                    show_second_line = true;
                    position_appliance_turned_on =
                            datapoints.size() - 1;
                }

            }
        });
        // Same work as the layout handler above, for the step 4 button.
        btStep4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressbar.setProgress(48);
                Current_Step = 4;
                process_progress.go(Current_Step, true);
                cvStep4.setVisibility(View.GONE);
                cvStep5.setVisibility(View.VISIBLE);
                startCounterWhenApplianceOn();
                Date date = new Date();
                InstanceDateTime.add(dateFormat.format(date));
                if (datapoints.size() >= 1) {
                    show_second_line = true;
                    position_appliance_turned_on =
                            datapoints.size() - 1;
                }
            }
        });

        // After skipping, the progress bar shows 64 rather than the 56 set when the countdown runs
        // out, and SkipPressed stops the still-running timer from advancing the flow again.
        llSkipStep5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnableSkipButton) {
                    progressbar.setProgress(64);
                    SkipPressed = true;
                    Current_Step = 5;
                    process_progress.go(Current_Step, true);
                    cvStep5.setVisibility(View.GONE);
                    cvStep6.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(ApplianceEnergySnapshotActivity.this, "Skip after 30 seconds", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same gating and transition as the layout handler above.
        btSkipStep5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnableSkipButton) {
                    progressbar.setProgress(64);
                    SkipPressed = true;
                    Current_Step = 5;
                    process_progress.go(Current_Step, true);
                    cvStep5.setVisibility(View.GONE);
                    cvStep6.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(ApplianceEnergySnapshotActivity.this, "Skip after 30 seconds", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The user has turned the appliance off again: the current time becomes index 2, the "Off"
        // marker is placed at the newest reading, and the 20-second step 7 countdown starts; its
        // end triggers the upload.
        llStep6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressbar.setProgress(80);
                Current_Step = 6;
                process_progress.done(false);
                process_progress.go(Current_Step, true);
                Toast.makeText(ApplianceEnergySnapshotActivity.this, "Thank you for completing the process.", Toast.LENGTH_LONG).show();
                Date date = new Date();
                InstanceDateTime.add(dateFormat.format(date));
                cvStep6.setVisibility(View.GONE);
                cvStep7.setVisibility(View.VISIBLE);
                startCounterWhenApplianceAgainOff();
                if (datapoints.size() >= 1) {
                    show_third_line = true;
                    position_appliance_turned_off_again =
                            datapoints.size() - 1;
                }
            }
        });
        // Same transition as the layout handler above, without the toast.
        btStep6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressbar.setProgress(80);
                Current_Step = 6;
                process_progress.done(false);
                process_progress.go(Current_Step, true);
                Date date = new Date();
                InstanceDateTime.add(dateFormat.format(date));
                cvStep6.setVisibility(View.GONE);
                cvStep7.setVisibility(View.VISIBLE);
                startCounterWhenApplianceAgainOff();
                if (datapoints.size() >= 1) {
                    show_third_line = true;
                    position_appliance_turned_off_again =
                            datapoints.size() - 1;
                }
            }
        });

        // Needs mSnapshotData from the successful upload that revealed this card. It passes the
        // rate, both marker indexes, the price and the arrival-order readings to the next screen,
        // then finishes so Back does not return to the flow.
        llStep8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Current_Step = 8;
                process_progress.done(true);
                intent = new Intent(ApplianceEnergySnapshotActivity.this, ApplianceEnergyConsumptionRateActivity.class);
                intent.putExtra("ApplianceConsumptionRate", mSnapshotData.getSnapshotData().getAppliancePowerConsumed2());
                intent.putExtra("position_appliance_turned_on", position_appliance_turned_on);
                intent.putExtra("position_appliance_turned_off_again", position_appliance_turned_off_again);
                intent.putExtra("unit_price", unit_price);
                intent.putExtra("datapoints", datapoints_unsorted);
                startActivity(intent);
                finish();
            }
        });

        // Same hand-off as the layout handler above, with a thank-you toast first.
        btStep8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ApplianceEnergySnapshotActivity.this, "Thank you for completing the process.", Toast.LENGTH_LONG).show();
                Current_Step = 8;
                process_progress.done(true);
                intent = new Intent(ApplianceEnergySnapshotActivity.this, ApplianceEnergyConsumptionRateActivity.class);
                intent.putExtra("ApplianceConsumptionRate", mSnapshotData.getSnapshotData().getAppliancePowerConsumed2());
                intent.putExtra("position_appliance_turned_on", position_appliance_turned_on);
                intent.putExtra("position_appliance_turned_off_again", position_appliance_turned_off_again);
                intent.putExtra("unit_price", unit_price);
                intent.putExtra("datapoints", datapoints_unsorted);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Counts 20 seconds on the step 3 card and then shows the step 4 card.
     */
    private void startCounterWhenApplianceOff() {
        if (CounterOff <= 0) {
            CounterOff = 20;
            // The label comes from the counter, not from millisUntilFinished: 20 shows "00:20 ", 9
            // shows "00:09 ", and 75 would show "01:15 "; the counter drops by one on each tick.
            new CountDownTimer(CounterOff * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if ((CounterOff / 60) > 0) {
                        int minute = (CounterOff / 60);
                        int seconds = CounterOff % 60;
                        if (seconds < 10) {
                            atvCountDownTimerStep3.setText("0" + minute + ":" + "0" + seconds + " ");
                        } else {
                            atvCountDownTimerStep3.setText("0" + minute + ":" + seconds + " ");
                        }
                    } else {
                        if (CounterOff < 10) {
                            atvCountDownTimerStep3.setText("00:" + "0" + String.valueOf(CounterOff) + " ");
                        } else {
                            atvCountDownTimerStep3.setText("00:" + String.valueOf(CounterOff) + " ");
                        }
                    }
                    System.out.println("Tick : " + CounterOff);
                    CounterOff--;
                }

                @Override
                public void onFinish() {
                    Current_Step = 3;
                    process_progress.go(Current_Step, true);
                    cvStep3.setVisibility(View.GONE);
                    cvStep4.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }

    /**
     * Counts down appliance_turn_on_seconds on the step 5 card, offers the skip option after about
     * 30 seconds, and moves to step 6 at the end unless the user skipped.
     */
    private void startCounterWhenApplianceOn() {

        // Threshold for the skip option. With 120 seconds, Dummy is 90; the tick showing 121 minus
        // k makes it visible once that value falls below 90, which is the 32nd tick. With 30
        // seconds or less it never appears, and only onFinish advances the flow.
        int Dummy = appliance_turn_on_seconds - 30;
        // Hidden at the start so the option appears only once the threshold is crossed.
        llSkipStep5.setVisibility(View.GONE);
        if (CounterOn <= 0) {
            CounterOn = appliance_turn_on_seconds;
            new CountDownTimer(CounterOn * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if ((CounterOn / 60) > 0) {
                        int minute = (CounterOn / 60);
                        int seconds = CounterOn % 60;
                        if (seconds < 10) {
                            atvCountDownTimerStep5.setText("0" + minute + ":" + "0" + seconds + " ");
                        } else {
                            atvCountDownTimerStep5.setText("0" + minute + ":" + seconds + " ");
                        }
                    } else {
                        if (CounterOn < 10) {
                            atvCountDownTimerStep5.setText("00:" + "0" + String.valueOf(CounterOn) + " ");
                        } else {
                            atvCountDownTimerStep5.setText("00:" + String.valueOf(CounterOn) + " ");
                        }
                    }
                    if (Dummy > CounterOn) {
                        llSkipStep5.setVisibility(View.VISIBLE);
                        EnableSkipButton = true;
                    }
                    System.out.println("Tick : " + CounterOn);
                    CounterOn--;
                }

                @Override
                public void onFinish() {

                    // After a skip the flow has already moved to step 6, so this finish does
                    // nothing.
                    if (!SkipPressed) {
                        progressbar.setProgress(56);
                        Current_Step = 5;
                        process_progress.go(Current_Step, true);
                        cvStep5.setVisibility(View.GONE);
                        cvStep6.setVisibility(View.VISIBLE);
                    }
                }
            }.start();
        }


    }

    /**
     * Counts 20 seconds on the step 7 card, then marks the flow complete, records the end time as
     * index 3 of InstanceDateTime and uploads all timings.
     */
    private void startCounterWhenApplianceAgainOff() {
        if (CounterAgainOff <= 0) {
            CounterAgainOff = 20;
            againOffTimer = new CountDownTimer(CounterAgainOff * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if ((CounterAgainOff / 60) > 0) {
                        int minute = (CounterAgainOff / 60);
                        int seconds = CounterAgainOff % 60;
                        if (seconds < 10) {
                            atvCountDownTimerStep7.setText("0" + minute + ":" + "0" + seconds + " ");
                        } else {
                            atvCountDownTimerStep7.setText("0" + minute + ":" + seconds + " ");
                        }
                    } else {
                        if (CounterAgainOff < 10) {
                            atvCountDownTimerStep7.setText("00:" + "0" + String.valueOf(CounterAgainOff) + " ");
                        } else {
                            atvCountDownTimerStep7.setText("00:" + String.valueOf(CounterAgainOff) + " ");
                        }
                    }
                    System.out.println("Tick : " + CounterAgainOff);
                    CounterAgainOff--;
                }

                @Override
                public void onFinish() {
                    // The step view is moved to index 7 and marked done, while Current_Step is
                    // left at 8.
                    progressbar.setProgress(100);
                    Current_Step = 7;
                    process_progress.go(Current_Step, true);
                    Current_Step = 8;
                    process_progress.done(true);
                    Date date = new Date();
                    InstanceDateTime.add(dateFormat.format(date));
                    Toast.makeText(ApplianceEnergySnapshotActivity.this, "Thank you for completing the process.", Toast.LENGTH_LONG).show();
                    // By now InstanceDateTime holds indexes 0 to 3 in both the ON and OFF paths,
                    // which the upload reads.
                    sendSnapshotOfTimings();
                    for (int t = 0; t < InstanceDateTime.size(); t++) {
                        System.out.println("TIme : " + InstanceDateTime.get(t));
                    }
                }
            }.start();
        }
    }


    /**
     * Sets up the chart with an empty LineData, which addEntry requires because it does nothing
     * while the chart data is null. X labels are hidden, only the left axis is shown, and that
     * axis does not start at zero.
     */
    private void initRealtTimeGraph() {
        mlcRealTimePlotting.setOnChartValueSelectedListener(this);
        mlcRealTimePlotting.setNoDataTextDescription("No Data for the moment");
        mlcRealTimePlotting.setHighlightEnabled(false);
        // enable touch gestures
        mlcRealTimePlotting.setTouchEnabled(true);
        // enable scaling and dragging
        mlcRealTimePlotting.setDragEnabled(true);
        mlcRealTimePlotting.setScaleEnabled(true);
        mlcRealTimePlotting.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mlcRealTimePlotting.setPinchZoom(false);
        mlcRealTimePlotting.setBackgroundColor(Color.WHITE);
        mlcRealTimePlotting.setDescription("");
        // The marker view receives the price at this moment, so it keeps the dashboard price even
        // after receiveSnapShotID updates unit_price.
        CustomMarkerViewForGraph mv = new CustomMarkerViewForGraph(this, R.layout.custom_marker_view_for_line_graph_snapshot, unit_price);
        mlcRealTimePlotting.setMarkerView(mv);
        LineData data = new LineData();
        data.setValueTextColor(Color.BLACK);
        // add empty data
        mlcRealTimePlotting.setData(data);
        mlcRealTimePlotting.getLegend().setEnabled(false);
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
        leftAxis.setStartAtZero(false);
        YAxis rightAxis = mlcRealTimePlotting.getAxisRight();
        rightAxis.setEnabled(false);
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
     * Appends one reading to the chart, rescales the y-axis, redraws the step markers and scrolls
     * to the newest point. Callers must add the value to datapoints first, because the axis limits
     * read its first and last elements.
     */
    private void addEntry(float value, String momentValue) {
        LineData data = mlcRealTimePlotting.getData();
        if (data != null) {
            LineDataSet set = data.getDataSetByIndex(0);
            // The dataset is created on the first reading; later readings reuse it at index 0.
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }
            System.out.println("Set Count : " + set.getEntryCount());
            data.addXValue(momentValue);
            // The x index is the entry count before adding, so readings get x values 0, 1, 2…,
            // matching counter and the marker positions.
            data.addEntry(new Entry(value, set.getEntryCount()), 0);
            mlcRealTimePlotting.notifyDataSetChanged();
            mlcRealTimePlotting.invalidate();
            // Shows at most 120 readings at once; older ones scroll off to the left.
            mlcRealTimePlotting.setVisibleXRange(120);
            // scale the y-axis to 30% beyond the lowest and highest readings
            YAxis yl = mlcRealTimePlotting.getAxisLeft();
            // For example, readings of 1000 and 2000 W give axis limits of 700 and 2600.
            Collections.sort(datapoints);
            yl.setAxisMinValue(datapoints.get(0) - (float) (datapoints.get(0)) * 0.3f);
            yl.setAxisMaxValue(datapoints.get(datapoints.size() - 1) + (float) (datapoints.get(datapoints.size() - 1)) * 0.3f);
            XAxis xl = mlcRealTimePlotting.getXAxis();
            // The markers are rebuilt on every reading, so a flag set by a step handler shows up
            // with the next reading.
            xl.removeAllLimitLines();
            if (show_second_line) {
                LimitLine llx = new LimitLine(position_appliance_turned_on, "On");
                llx.setLineColor(Color.parseColor("#2c368a"));
                llx.setLineWidth(2f);
                llx.enableDashedLine(10f, 5f, 0f);
                llx.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                llx.setTextSize(12f);
                xl.addLimitLine(llx);
            }
            if (show_third_line) {
                LimitLine llx = new LimitLine(position_appliance_turned_off_again, "Off");
                llx.setLineColor(Color.parseColor("#2c368a"));
                llx.setLineWidth(2f);
                llx.enableDashedLine(10f, 5f, 0f);
                llx.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
                llx.setTextSize(12f);
                xl.addLimitLine(llx);
            }
            System.out.println("X Value Count : " + set.getEntryCount());
            mlcRealTimePlotting.moveViewToX(set.getEntryCount());
        }
    }

    /**
     * Filled red cubic line on the left axis with small circles and no per-point value labels.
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
        set.setDrawValues(false); // Hide the node values
        return set;
    }

    /**
     * Opens the live meter stream. Each message is comma-separated: field 0 is a date and time
     * separated by a space, field 1 is power in watts, and fields 2 to 4 are three current values.
     */
    private void initSocketForDataCollection() {
        System.out.println("URL : " + uri.getHost() + uri.getPath());
        // The library's callbacks run on the socket's own thread, so onMessage moves all list and
        // view updates to the main thread.
        mWebSocketClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                Log.i("Websocket", "Opened");
            }

            @Override
            public void onMessage(String s) {
                System.out.println("Message has arrived : " + s);
                // For example, "D T,1500,2.1,0.4,0.3" stores T as the time stamp and 1500 as
                // power, shows "1.50 KW", and shows unit_price times 1.5 per hour as the cost.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failing split or number parse shows a toast for that message; appends
                        // made before the failing field stay in their lists.
                        try {
                            Time_Stamp.add(s.split(",")[0].split(" ")[1]);
                            Power.add(Float.parseFloat(s.split(",")[1]));
                            datapoints.add(Float.parseFloat(s.split(",")[1]));
                            datapoints_unsorted.add(Float.parseFloat(s.split(",")[1]));
                            datapoints_map.put(counter, Float.parseFloat(s.split(",")[1]));
                            counter = counter + 1;
                            R_Current.add(Float.parseFloat(s.split(",")[2]));
                            Y_Current.add(Float.parseFloat(s.split(",")[3]));
                            B_Current.add(Float.parseFloat(s.split(",")[4]));
                            // Set only when neither history nor an earlier message supplied a
                            // timestamp.
                            if (FirstDataPointTimeStamp.equalsIgnoreCase("")) {
                                FirstDataPointTimeStamp = s.split(",")[0];
                            }
                            // datapoints already holds this value, as addEntry requires.
                            addEntry(Float.parseFloat(s.split(",")[1]), s.split(",")[0].split(" ")[1]);
                            // The load and cost labels appear with the first live reading if
                            // history was empty.
                            if (llCurrentLoad.getVisibility() != View.VISIBLE) {
                                llCurrentLoad.setVisibility(View.VISIBLE);
                                llCurrentConsumption.setVisibility(View.VISIBLE);
                            }
                            tvCurrentLoad.setText(df.format(Float.parseFloat(s.split(",")[1]) / 1000) + " KW");
                            tvCurrentConsumption.setText("₹ " + df.format(unit_price * (Float.parseFloat(s.split(",")[1]) / 1000)) + "/HOUR");
                        } catch (Exception e) {
                            Toast.makeText(ApplianceEnergySnapshotActivity.this, "Connection Error please retry later.", Toast.LENGTH_SHORT).show();
                        }
                        System.out.println("Message has arrived : " + s);
                    }
                });
            }


            @Override
            public void onClose(int i, String s, boolean b) {
                Log.i("Websocket", "Closed " + s);
            }

            @Override
            public void onError(Exception e) {
                Log.i("Websocket", "Error " + e.getMessage());
            }
        };
        // Connects in the background, so readings begin arriving after onCreate returns.
        mWebSocketClient.connect();
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        Log.i("Entry selected", e.toString());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Sets the meter's reporting interval to 5 seconds and turns it on or off with param. On
     * status 0, a param of 1 chains into receiveSnapShotID and a param of 0 thanks the user and
     * uploads the timings; status 1 shows a warning dialog.
     */
    private void initMeterDataFrequency(int param) {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Initializing Process", this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("serial_number", ConsumerMeterSerialNumber);
            jsonObject.addProperty("grid_id", GridID);
            jsonObject.addProperty("frequency_in_seconds", 5);
            jsonObject.addProperty("is_active", param);
            mAPIService = ApiUtils.getAPIService();
            mAPIService
                    .UpdateMeterDataFrequency("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject)

                    .enqueue(new retrofit2.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            SmartMeter.getInstance().hideDialog();
                            if (response.isSuccessful()) {

                                JSONObject dataResponse = null;
                                try {

                                    // The response body is turned back into JSON text by Gson so
                                    // org.json can read status_code; a missing key throws a
                                    // JSONException, which is printed and leaves the screen
                                    // unchanged.
                                    dataResponse = new JSONObject(new Gson().toJson(response.body()));
                                    System.out.println("Response for Snap :" + dataResponse.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (dataResponse != null) {
                                    try {
                                        int status_code = dataResponse.getInt("status_code");
                                        if (status_code == 0) {
                                            if (param == 1) {
                                                receiveSnapShotID();
                                            } else if (param == 0) {
                                                Toast.makeText(ApplianceEnergySnapshotActivity.this, "Thank You", Toast.LENGTH_LONG).show();
                                                sendSnapshotOfTimings();
                                            }
                                        } else if (status_code == 1) {
                                            showSweetAlertDialog(ApplianceEnergySnapshotActivity.this, "Error", "Consumer ID Doesn't exist",
                                                    "OK", SweetAlertDialog.WARNING_TYPE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                                }

                            } else {

                                showAlert(ApplianceEnergySnapshotActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            System.out.println("Failure");
                            SmartMeter.getInstance().hideDialog();

                            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the on, off and end times from InstanceDateTime, which must hold at least four
     * entries; index 0 is not sent. On status 0 it stores the readings in SmartMeter and swaps the
     * step 7 card for step 8.
     */
    private void sendSnapshotOfTimings() {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Initializing Process", this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("appliance_turned_on_datetime", InstanceDateTime.get(1));
            jsonObject.addProperty("appliance_turned_off_datetime", InstanceDateTime.get(2));
            jsonObject.addProperty("snapshot_end_datetime", InstanceDateTime.get(3));
            jsonObject.addProperty("appliance_id", ApplianceID);
            jsonObject.addProperty("appliance_snapshot_id", appliance_snapshot_id);
            jsonObject.addProperty("meter_serial", ConsumerMeterSerialNumber);
            // String.join exists from Android O, so older devices send no tags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                jsonObject.addProperty("snapshot_tags", String.join(",", TagsList));
            }
            System.out.println("Snapshot Data : " + jsonObject);
            mAPIService = ApiUtils.getAPIService();
            mAPIService
                    .SentSnapShotData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject)

                    .enqueue(new retrofit2.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            SmartMeter.getInstance().hideDialog();
                            if (response.isSuccessful()) {

                                JSONObject dataResponse = null;
                                try {

                                    dataResponse = new JSONObject(new Gson().toJson(response.body()));
                                    System.out.println("Response for Snap :" + dataResponse.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (dataResponse != null) {
                                    try {
                                        int status_code = dataResponse.getInt("status_code");
                                        if (status_code == 0) {
                                            Gson gson = new Gson();
                                            // The whole response is mapped to SnapshotData; the
                                            // step 8 handlers read the consumption rate from it.
                                            mSnapshotData = gson.fromJson(String.valueOf(dataResponse), SnapshotData.class);
                                            SmartMeter.getInstance().setRealTimeGraphDatapoints(datapoints_unsorted);
                                            SmartMeter.getInstance().setRealTimeGraphDatapointsMap(datapoints_map);
                                            cvStep7.setVisibility(View.GONE);
                                            cvStep8.setVisibility(View.VISIBLE);
                                        } else if (status_code == 1) {
                                            // A failed snapshot cannot be resumed; confirming this
                                            // dialog finishes the screen.
                                            showSweetAlertDialogToTryAgain(ApplianceEnergySnapshotActivity.this, "Sorry", "Internet Connectivity is low, Please take Appliance Snapshot Later.",
                                                    "OK", SweetAlertDialog.WARNING_TYPE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                                }

                            } else {

                                showAlert(ApplianceEnergySnapshotActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            System.out.println("Failure");
                            SmartMeter.getInstance().hideDialog();

                            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to start a snapshot for this appliance and meter, using the same endpoint as
     * the final upload but with category, id and serial only. On status 0 it stores the snapshot
     * id, the countdown length and the unit price, then moves from step 1 to step 2.
     */
    private void receiveSnapShotID() {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Initializing Process", this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("appliance_category", ApplianceType);
            jsonObject.addProperty("appliance_id", ApplianceID);
            jsonObject.addProperty("meter_serial", ConsumerMeterSerialNumber);
            System.out.println("Snapshot Data : " + jsonObject);
            mAPIService = ApiUtils.getAPIService();
            mAPIService
                    .SentSnapShotData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject)

                    .enqueue(new retrofit2.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            SmartMeter.getInstance().hideDialog();
                            if (response.isSuccessful()) {

                                JSONObject dataResponse = null;
                                try {

                                    dataResponse = new JSONObject(new Gson().toJson(response.body()));
                                    System.out.println("Response for Snap :" + dataResponse.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (dataResponse != null) {
                                    try {
                                        int status_code = dataResponse.getInt("status_code");
                                        if (status_code == 0) {
                                            // These three fields must all be present; a missing
                                            // one throws before the step changes, so the user
                                            // stays on step 1.
                                            appliance_snapshot_id = dataResponse.getInt("appliance_snapshot_id");
                                            appliance_turn_on_seconds = dataResponse.getInt("appliance_turn_on_seconds");
                                            unit_price = (float) dataResponse.getDouble("unit_price_of_consumer");
                                            System.out.println("Appliance SnapShot ID : " + String.valueOf(appliance_snapshot_id));
                                            System.out.println("Appliance Turn On Seconds : " + String.valueOf(appliance_turn_on_seconds));
                                            Current_Step = 1;
                                            process_progress.go(Current_Step, true);
                                            cvStep1.setVisibility(View.GONE);
                                            cvStep2.setVisibility(View.VISIBLE);
                                        } else if (status_code == 1) {
                                            showSweetAlertDialog(ApplianceEnergySnapshotActivity.this, "Error", "Something went wrong", "OK", SweetAlertDialog.WARNING_TYPE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                                }

                            } else {

                                showAlert(ApplianceEnergySnapshotActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            System.out.println("Failure");
                            SmartMeter.getInstance().hideDialog();

                            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads readings between from and to and pushes each one through the same lists and addEntry
     * path as live data, so the chart opens with recent history. The newest historical reading
     * drives the load and cost labels. An empty result hides those labels, and a status other than
     * 0 changes nothing.
     */
    private void getPreviousDataPoints(String from, String to) {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Initializing Process", this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("from_datetime", from);
            jsonObject.addProperty("to_datetime", to);
            jsonObject.addProperty("serial_number", ConsumerMeterSerialNumber);
            System.out.println("Snapshot Data : " + jsonObject);
            mAPIService = ApiUtils.getAPIService();
            mAPIService
                    .GetMeteringData("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject)

                    .enqueue(new retrofit2.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            SmartMeter.getInstance().hideDialog();
                            if (response.isSuccessful()) {

                                JSONObject dataResponse = null;
                                try {

                                    dataResponse = new JSONObject(new Gson().toJson(response.body()));
                                    System.out.println("Response for Snap :" + dataResponse.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (dataResponse != null) {
                                    try {
                                        int status_code = dataResponse.getInt("status_code");
                                        if (status_code == 0) {
                                            Gson gson = new Gson();
                                            OldMeteringData mOldMeteringData = gson.fromJson(String.valueOf(dataResponse), OldMeteringData.class);
                                            if (mOldMeteringData.getMetering_data() != null && mOldMeteringData.getMetering_data().size() > 0) {
                                                for (int d = 0; d < mOldMeteringData.getMetering_data().size(); d++) {
                                                    // Each value goes into datapoints before addEntry
                                                    // reads it, and counter advances so live readings
                                                    // continue the same keys.
                                                    datapoints.add((float) mOldMeteringData.getMetering_data().get(d).getTotal_active_power());
                                                    datapoints_unsorted.add((float) mOldMeteringData.getMetering_data().get(d).getTotal_active_power());
                                                    datapoints_map.put(counter, (float) mOldMeteringData.getMetering_data().get(d).getTotal_active_power());
                                                    counter = counter + 1;
                                                    addEntry(
                                                            (float) mOldMeteringData.getMetering_data().get(d).getTotal_active_power(),
                                                            mOldMeteringData.getMetering_data().get(d).getTimestamp());
                                                    if (FirstDataPointTimeStamp.equalsIgnoreCase("")) {
                                                        FirstDataPointTimeStamp = mOldMeteringData.getMetering_data().get(d).getTimestamp();
                                                    }
                                                }
                                                llCurrentLoad.setVisibility(View.VISIBLE);
                                                llCurrentConsumption.setVisibility(View.VISIBLE);
                                                // Power is divided by 1000.0 to show kW, for example
                                                // 850 W becomes "0.85 KW".
                                                tvCurrentLoad.setText(df.format(mOldMeteringData.getMetering_data().get(mOldMeteringData.getMetering_data().size() - 1).getTotal_active_power() / 1000.0) + " KW");
                                                tvCurrentConsumption.setText("₹ " + df.format(unit_price * (mOldMeteringData.getMetering_data().get(mOldMeteringData.getMetering_data().size() - 1).getTotal_active_power() / 1000.0)) + "/HOUR");
                                            } else {
                                                llCurrentLoad.setVisibility(View.GONE);
                                                llCurrentConsumption.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                                }

                            } else {

                                showAlert(ApplianceEnergySnapshotActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            System.out.println("Failure");
                            SmartMeter.getInstance().hideDialog();

                            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(ApplianceEnergySnapshotActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Warning dialog whose confirm button finishes the activity, ending the snapshot attempt.
     */
    public void showSweetAlertDialogToTryAgain(Context context, String title, String content,
                                               String ConfirmText, int SweetAlertDialogType) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialogType);
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.setConfirmText(ConfirmText);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) throws JSONException {
                finish();
            }
        });
        sweetAlertDialog.show();

    }

    /**
     * Called by the tag fragment with the full current selection, replacing any earlier list.
     */
    @Override
    public void onOptionSelected(List<String> message) {
        System.out.println("Tags Received : " + message.toString());
        TagsList = message;
    }
}
