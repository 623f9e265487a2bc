/*
 * Collects a restaurant's store hours and its narrower customer (operational) hours from four time
 * pickers, checks that the customer window fits inside the store window, and saves the result into
 * the shared SmartMeter singleton. onResume calls initView, which shows any previously saved
 * timings and wires the pickers and both submit controls to validateTimings. validateTimings turns
 * each picker's text into 24-hour hour and minute values, rejects bad combinations with a toast,
 * and on success hands off to StoreBreakageTime. StoreBreakageTime publishes a JSON breakdown, the
 * store slot list and the raw picker texts to SmartMeter, then finishes the activity unless
 * building the JSON throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * validateTimings fills the Store and Customer list fields and StoreBreakageTime reads them.
 * StoreBreakageTime must therefore run only after a customer window has been accepted, when
 * CustomerStartTimeHoursAndMinutes and CustomerEndTimeHoursAndMinutes each hold an hour then a
 * minute.
 */
public class SetupOperationalHoursRestaurantActivity extends BaseActivity {
    @BindView(R.id.llSubmit)
    public LinearLayout llSubmit;
    @BindView(R.id.etForStoreStartTime)
    public TimePickerInputEditText etForStoreStartTime;
    @BindView(R.id.etForStoreEndTime)
    public TimePickerInputEditText etForStoreEndTime;
    @BindView(R.id.etForCustomerStartTime)
    public TimePickerInputEditText etForCustomerStartTime;
    @BindView(R.id.etForCustomerEndTime)
    public TimePickerInputEditText etForCustomerEndTime;
    @BindView(R.id.tvOperationalHours)
    public CustomAppTextViewRegular tvOperationalHours;
    @BindView(R.id.tvStoreTimings)
    public CustomAppTextViewRegular tvStoreTimings;
    @BindView(R.id.tilForStoreStartTime)
    public TextInputLayout tilForStoreStartTime;
    @BindView(R.id.tilForStoreEndTime)
    public TextInputLayout tilForStoreEndTime;
    @BindView(R.id.tilForCustomerStartTime)
    public TextInputLayout tilForCustomerStartTime;
    @BindView(R.id.tilForCustomerEndTime)
    public TextInputLayout tilForCustomerEndTime;
    @BindView(R.id.btSubmit)
    public Button btSubmit;
    @BindView(R.id.llPreviousTimings)
    public LinearLayout llPreviousTimings;

    /**
     * Trimmed store opening and closing texts as read from the pickers, for example "9:30 PM" or
     * "21:30"; they are rewritten on every validateTimings call.
     */
    private String stringStartTime;
    private String stringEndTime;
    private String stringStartTimeHour;
    private String stringStartTimeMinutes;
    private String stringEndTimeHour;
    private String stringEndTimeMinutes;
    /**
     * The AM/PM marker is the text after the first space, e.g. "PM"; only its first letter is
     * checked, in either case.
     */
    private String stringIsStartTimeAmOrPm;
    private String stringIsEndTimeAmOrPm;
    /**
     * Store opening and closing time in 24-hour form, e.g. "12:10 AM" becomes 0 and 10. The fit
     * checks compare these hour first, then minute only when the hours are equal.
     */
    private int intStartTimeHour;
    private int intStartTimeMinutes;
    private int intEndTimeHour;
    private int intEndTimeMinutes;
    /**
     * Each list holds two entries, hour then minute. New lists are made on each submit so that
     * repeated taps don't pile up values.
     */
    public ArrayList<Integer> StoreStartTimeHoursAndMinutes;
    public ArrayList<Integer> StoreEndTimeHoursAndMinutes;
    /**
     * Two-element list holding the store start pair then the store end pair, e.g. [[18, 0], [2,
     * 0]] for 6:00 PM to 2:00 AM. It is filled before the customer window is checked, but it only
     * reaches SmartMeter through StoreBreakageTime.
     */
    public ArrayList<ArrayList<Integer>> StoreStartAndEndTimeSlots;
    /**
     * The customer pairs are filled only on the accepting branches of validateTimings, just before
     * StoreBreakageTime formats them.
     */
    public ArrayList<Integer> CustomerStartTimeHoursAndMinutes;
    public ArrayList<Integer> CustomerEndTimeHoursAndMinutes;
    /**
     * Holds the customer start pair then the end pair and is printed for logging;
     * StoreBreakageTime reads the two pair lists directly instead of this one.
     */
    public ArrayList<ArrayList<Integer>> CustomerStartAndEndTimeSlots;
    /**
     * Created once per activity instance; StoreBreakageTime appends two objects to it and then
     * hands it to SmartMeter.
     */
    JSONArray JABreakDownTime = new JSONArray();
    JSONObject JOBreakDownTime = new JSONObject();
    /**
     * Raw picker texts that StoreBreakageTime copies into the map saved on SmartMeter.
     */
    String StoreOpeningTime = "", StoreClosingTime = "", FirstCustomerTiming = "", LastCustomerTiming = "";

    /**
     * Only binds the views and sets up the action bar; picker setup lives in initView, which runs
     * from onResume after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_operational_hours);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Setup operational hours");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * initView runs on every resume. The previous-timings panel therefore reflects whatever
     * StoreBreakageTime last saved, and the pickers are configured again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The up arrow closes the screen without saving; nothing reaches SmartMeter unless
     * StoreBreakageTime runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the saved timings, configures all four pickers the same way, and routes both submit
     * controls to validateTimings.
     */
    private void initView() {
        // The map comes from the last successful StoreBreakageTime and its four keys match the
        // ones written there. The values are the picker texts as entered, so they show in the same
        // form, e.g. "Operational Hours : 10:00 AM - 9:00 PM".
        if (SmartMeter.getInstance().getRestaurantTimingSlots().isEmpty()) {
            llPreviousTimings.setVisibility(View.GONE);
        } else {
            String OperationalHours = "Operational Hours : " + SmartMeter.getInstance().getRestaurantTimingSlots().get("FirstCustomerTiming") + " - " + SmartMeter.getInstance().getRestaurantTimingSlots().get("LastCustomerTiming");
            String StoreTiming = "Store Timings : " + SmartMeter.getInstance().getRestaurantTimingSlots().get("StoreOpeningTime") + " - " + SmartMeter.getInstance().getRestaurantTimingSlots().get("StoreClosingTime");
            llPreviousTimings.setVisibility(View.VISIBLE);
            tvOperationalHours.setText(OperationalHours);
            tvStoreTimings.setText(StoreTiming);
        }

        // The pickers write "9:30 PM", or "21:30" on a 24-hour device, with English markers in
        // every device language, as validateTimings reads them.
        java.text.DateFormat timeFormat = new SimpleDateFormat(DateFormat.is24HourFormat(this) ? "H:mm" : "h:mm a", Locale.US);
        // Tapping the surrounding layout sets the picker up again, with that time format and the
        // current time.
        tilForStoreStartTime.setOnClickListener(v -> {
            etForStoreStartTime.setManager(getSupportFragmentManager());
            // The display format follows the device's 12- or 24-hour setting. The text may come
            // out as 12-hour with an AM/PM marker or as 24-hour without one, so validateTimings
            // handles both.
            etForStoreStartTime.setTimeFormat(timeFormat);
            etForStoreStartTime.setTime(Calendar.getInstance());
        });
        // Each picker gets the app's DIN regular typeface from the singleton, then the same
        // fragment manager, time format and current time as in its click listener, so it starts
        // configured before the layout is tapped.
        etForStoreStartTime.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etForStoreStartTime.setManager(getSupportFragmentManager());
        etForStoreStartTime.setTimeFormat(timeFormat);
        etForStoreStartTime.setTime(Calendar.getInstance());
        // Requests a 12-hour picker view on every device. This is set separately from timeFormat,
        // which still chooses between "h:mm a" and "H:mm".
        etForStoreStartTime.setIs24HourView(false);
        // All three callbacks are empty. Because initView runs on every resume, each resume adds
        // one more such watcher to the field.
        etForStoreStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same setup as the store opening picker, for the store closing time.
        tilForStoreEndTime.setOnClickListener(v -> {
            etForStoreEndTime.setManager(getSupportFragmentManager());
            etForStoreEndTime.setTimeFormat(timeFormat);
            etForStoreEndTime.setTime(Calendar.getInstance());
        });
        etForStoreEndTime.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etForStoreEndTime.setManager(getSupportFragmentManager());
        etForStoreEndTime.setTimeFormat(timeFormat);
        etForStoreEndTime.setTime(Calendar.getInstance());
        etForStoreEndTime.setIs24HourView(false);
        etForStoreEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Same setup, for the start of the customer window.
        tilForCustomerStartTime.setOnClickListener(v -> {
            etForCustomerStartTime.setManager(getSupportFragmentManager());
            etForCustomerStartTime.setTimeFormat(timeFormat);
            etForCustomerStartTime.setTime(Calendar.getInstance());
        });
        etForCustomerStartTime.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etForCustomerStartTime.setManager(getSupportFragmentManager());
        etForCustomerStartTime.setTimeFormat(timeFormat);
        etForCustomerStartTime.setTime(Calendar.getInstance());
        etForCustomerStartTime.setIs24HourView(false);
        etForCustomerStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same setup, for the end of the customer window.
        tilForCustomerEndTime.setOnClickListener(v -> {
            etForCustomerEndTime.setManager(getSupportFragmentManager());
            etForCustomerEndTime.setTimeFormat(timeFormat);
            etForCustomerEndTime.setTime(Calendar.getInstance());
        });
        etForCustomerEndTime.setTypeface(SmartMeter.getInstance().getDINRegularTypeFace());
        etForCustomerEndTime.setManager(getSupportFragmentManager());
        etForCustomerEndTime.setTimeFormat(timeFormat);
        etForCustomerEndTime.setTime(Calendar.getInstance());
        etForCustomerEndTime.setIs24HourView(false);
        etForCustomerEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The submit row and the button run the same validation; a successful run finishes the
        // activity.
        llSubmit.setOnClickListener(v -> {
            validateTimings();
        });

        btSubmit.setOnClickListener(v -> {
            validateTimings();
        });
    }

    /**
     * Parses and checks the store pair first, and only when it is valid and distinct does it parse
     * the customer pair, so the toasts appear one at a time in that order. Nothing is saved until
     * every check passes and StoreBreakageTime runs.
     */
    private void validateTimings() {
        // Both store texts must be present. Otherwise the else branch at the end shows a toast for
        // each empty one, so two toasts can show.
        if (etForStoreStartTime.getText() != null && !etForStoreStartTime.getText().toString().equals("") && etForStoreEndTime.getText() != null && !etForStoreEndTime.getText().toString().equals("")) {
            // Fresh lists on every submit keep an earlier, rejected attempt from leaving extra
            // pairs behind.
            StoreStartAndEndTimeSlots = new ArrayList<>();
            CustomerStartAndEndTimeSlots = new ArrayList<>();
            StoreStartTimeHoursAndMinutes = new ArrayList<>();
            StoreEndTimeHoursAndMinutes = new ArrayList<>();

            stringStartTime = etForStoreStartTime.getText().toString().trim();
            stringEndTime = etForStoreEndTime.getText().toString().trim();
            // The 12-hour path is taken only when both texts contain an M, as in AM or PM. The
            // hour is the text before the colon and the minutes are the text between the colon and
            // the first space.
            if ((stringStartTime.contains("M") || stringStartTime.contains("m")) && (stringEndTime.contains("M") || stringEndTime.contains("m"))) {
                intStartTimeHour = Integer.parseInt(stringStartTime.substring(0, stringStartTime.indexOf(':')));
                intStartTimeMinutes = Integer.parseInt(stringStartTime.substring(stringStartTime.indexOf(':') + 1, stringStartTime.indexOf(' ')));
                stringIsStartTimeAmOrPm = stringStartTime.substring(stringStartTime.indexOf(' ') + 1);
                // Converts to 24-hour form: PM adds 12 to hours below 12, and 12 AM becomes 0. For
                // example, "9:30 PM" gives 21 and 30, "12:05 PM" stays 12 and 5, and "12:15 AM"
                // gives 0 and 15.
                if (stringIsStartTimeAmOrPm.startsWith("P") || stringIsStartTimeAmOrPm.startsWith("p")) {
                    if (intStartTimeHour < 12) {
                        intStartTimeHour = intStartTimeHour + 12;
                    } else if (intStartTimeHour == 12) {
                        intStartTimeHour = intStartTimeHour;
                    }
                } else if (stringIsStartTimeAmOrPm.startsWith("A") || stringIsStartTimeAmOrPm.startsWith("a")) {
                    if (intStartTimeHour == 12) {
                        intStartTimeHour = 0;
                    }
                }
                System.out.println("Start Time in Hours is : " + intStartTimeHour);
                System.out.println("Start Time in Minutes is : " + intStartTimeMinutes);
                System.out.println("Start Time Timing is : " + stringIsStartTimeAmOrPm);


                // The closing time uses the same parsing and conversion, e.g. "2:00 AM" gives 2
                // and 0.
                intEndTimeHour = Integer.parseInt(stringEndTime.substring(0, stringEndTime.indexOf(':')));
                intEndTimeMinutes = Integer.parseInt(stringEndTime.substring(stringEndTime.indexOf(':') + 1, stringEndTime.indexOf(' ')));
                stringIsEndTimeAmOrPm = stringEndTime.substring(stringEndTime.indexOf(' ') + 1);
                System.out.println("Am or Pm : " + stringIsEndTimeAmOrPm);

                System.out.println("Am or Pm : " + stringIsEndTimeAmOrPm);
                if (stringIsEndTimeAmOrPm.startsWith("P") || stringIsEndTimeAmOrPm.startsWith("p")) {
                    if (intEndTimeHour < 12) {
                        intEndTimeHour = intEndTimeHour + 12;
                    } else if (intEndTimeHour == 12) {
                        intEndTimeHour = intEndTimeHour;
                    }
                } else if (stringIsEndTimeAmOrPm.startsWith("A") || stringIsEndTimeAmOrPm.startsWith("a")) {
                    if (intEndTimeHour == 12) {
                        intEndTimeHour = 0;
                    }
                }
                System.out.println("End Time in Hours is : " + intEndTimeHour);
                System.out.println("End Time in Minutes is : " + intEndTimeMinutes);
                System.out.println("End Time Timing is : " + stringIsEndTimeAmOrPm);
            } else {
                // 24-hour text such as "21:30" needs no conversion. The minutes are everything
                // after the colon, and the AM/PM strings are simply set to "PM".
                intStartTimeHour = Integer.parseInt(stringStartTime.substring(0, stringStartTime.indexOf(':')));
                intStartTimeMinutes = Integer.parseInt(stringStartTime.substring(stringStartTime.indexOf(':') + 1));
                stringIsStartTimeAmOrPm = "PM";
                intEndTimeHour = Integer.parseInt(stringEndTime.substring(0, stringEndTime.indexOf(':')));
                intEndTimeMinutes = Integer.parseInt(stringEndTime.substring(stringEndTime.indexOf(':') + 1));
                stringIsEndTimeAmOrPm = "PM";
            }

            // A zero-length store window is rejected. The comparison uses the converted values, so
            // 9:00 AM to 9:00 AM is refused while 9:00 AM to 9:00 PM (9 against 21) is not.
            if (intStartTimeMinutes == intEndTimeMinutes && intStartTimeHour == intEndTimeHour) {
                Toast.makeText(this, "Store Opening and Closing Time cannot be same", Toast.LENGTH_SHORT).show();
            } else {
                // The store pairs are stored now, before the customer window is checked. If a
                // later check fails they stay in the fields but are not published.
                StoreStartTimeHoursAndMinutes.add(intStartTimeHour);
                StoreStartTimeHoursAndMinutes.add(intStartTimeMinutes);
                StoreStartAndEndTimeSlots.add(StoreStartTimeHoursAndMinutes);

                StoreEndTimeHoursAndMinutes.add(intEndTimeHour);
                StoreEndTimeHoursAndMinutes.add(intEndTimeMinutes);
                StoreStartAndEndTimeSlots.add(StoreEndTimeHoursAndMinutes);

                // These checks look at all four texts again and report in the order store opening,
                // customer start, customer end, store closing. The two store texts have already
                // passed the outer guard.
                if (etForStoreStartTime.getText() != null && !etForStoreStartTime.getText().toString().equalsIgnoreCase("")) {
                    if (etForCustomerStartTime.getText() != null && !etForCustomerStartTime.getText().toString().equalsIgnoreCase("")) {
                        if (etForCustomerEndTime.getText() != null && !etForCustomerEndTime.getText().toString().equalsIgnoreCase("")) {
                            if (etForStoreEndTime.getText() != null && !etForStoreEndTime.getText().toString().equalsIgnoreCase("")) {

                                int inCustomerStartTimeHour;
                                int inCustomerStartTimeMinutes;
                                String stringCustomerIsStartTimeAmOrPm;
                                int inCustomerEndTimeHour;
                                int inCustomerEndTimeMinutes;
                                String stringCustomerIsEndAmOrPm;

                                CustomerStartTimeHoursAndMinutes = new ArrayList<>();
                                CustomerEndTimeHoursAndMinutes = new ArrayList<>();

                                String stringCustomerStartTime = etForCustomerStartTime.getText().toString().trim();
                                String stringCustomerEndTime = etForCustomerEndTime.getText().toString().trim();

                                // Same parsing rules as for the store times, applied to the
                                // customer window. A 12 PM hour stays at 12 because only hours
                                // below 12 get 12 added.
                                if ((stringCustomerStartTime.contains("M") || stringCustomerStartTime.contains("m")) && (stringCustomerEndTime.contains("M") || stringCustomerEndTime.contains("m"))) {
                                    inCustomerStartTimeHour = Integer.parseInt(stringCustomerStartTime.substring(0, stringCustomerStartTime.indexOf(':')));
                                    inCustomerStartTimeMinutes = Integer.parseInt(stringCustomerStartTime.substring(stringCustomerStartTime.indexOf(':') + 1, stringCustomerStartTime.indexOf(' ')));
                                    stringCustomerIsStartTimeAmOrPm = stringCustomerStartTime.substring(stringCustomerStartTime.indexOf(' ') + 1);
                                    if (stringCustomerIsStartTimeAmOrPm.startsWith("P") || stringCustomerIsStartTimeAmOrPm.startsWith("p")) {
                                        if (inCustomerStartTimeHour < 12) {
                                            inCustomerStartTimeHour = inCustomerStartTimeHour + 12;
                                        }
                                    } else if (stringCustomerIsStartTimeAmOrPm.startsWith("A") || stringCustomerIsStartTimeAmOrPm.startsWith("a")) {
                                        if (inCustomerStartTimeHour == 12) {
                                            inCustomerStartTimeHour = 0;
                                        }
                                    }
                                    System.out.println("Start Time in Hours is : " + inCustomerStartTimeHour);
                                    System.out.println("Start Time in Minutes is : " + inCustomerStartTimeMinutes);
                                    System.out.println("Start Time Timing is : " + stringCustomerIsStartTimeAmOrPm);


                                    inCustomerEndTimeHour = Integer.parseInt(stringCustomerEndTime.substring(0, stringCustomerEndTime.indexOf(':')));
                                    inCustomerEndTimeMinutes = Integer.parseInt(stringCustomerEndTime.substring(stringCustomerEndTime.indexOf(':') + 1, stringCustomerEndTime.indexOf(' ')));
                                    stringCustomerIsEndAmOrPm = stringCustomerEndTime.substring(stringCustomerEndTime.indexOf(' ') + 1);
                                    System.out.println("Am or Pm : " + stringCustomerIsEndAmOrPm);
                                    if (stringCustomerIsEndAmOrPm.startsWith("P") || stringCustomerIsEndAmOrPm.startsWith("p")) {
                                        if (inCustomerEndTimeHour < 12) {
                                            inCustomerEndTimeHour = inCustomerEndTimeHour + 12;
                                        }
                                    } else if (stringCustomerIsEndAmOrPm.startsWith("A") || stringCustomerIsEndAmOrPm.startsWith("a")) {
                                        if (inCustomerEndTimeHour == 12) {
                                            inCustomerEndTimeHour = 0;
                                        }
                                    }
                                    System.out.println("End Time in Hours is : " + inCustomerEndTimeHour);
                                    System.out.println("End Time in Minutes is : " + inCustomerEndTimeMinutes);
                                    System.out.println("End Time Timing is : " + stringCustomerIsEndAmOrPm);
                                } else {
                                    // 24-hour customer texts are read directly, with the minutes
                                    // taken from everything after the colon.
                                    inCustomerStartTimeHour = Integer.parseInt(stringCustomerStartTime.substring(0, stringCustomerStartTime.indexOf(':')));
                                    inCustomerStartTimeMinutes = Integer.parseInt(stringCustomerStartTime.substring(stringCustomerStartTime.indexOf(':') + 1));
                                    inCustomerEndTimeHour = Integer.parseInt(stringCustomerEndTime.substring(0, stringCustomerEndTime.indexOf(':')));
                                    inCustomerEndTimeMinutes = Integer.parseInt(stringCustomerEndTime.substring(stringCustomerEndTime.indexOf(':') + 1));
                                }

                                // A customer window of zero length is rejected, e.g. 10:00 to
                                // 10:00.
                                if (inCustomerStartTimeMinutes == inCustomerEndTimeMinutes && inCustomerStartTimeHour == inCustomerEndTimeHour) {
                                    Toast.makeText(this, "Operational Hours start and end timing cannot be same", Toast.LENGTH_LONG).show();
                                } else {
                                    // A customer window equal to the store window on all four
                                    // values is refused even though it would fit. One that differs
                                    // by one minute, e.g. 9:00–21:59 in a 9:00–22:00 store, goes
                                    // on to the fit checks.
                                    if (inCustomerStartTimeMinutes == intStartTimeMinutes && inCustomerStartTimeHour == intStartTimeHour && inCustomerEndTimeHour == intEndTimeHour && inCustomerEndTimeMinutes == intEndTimeMinutes) {
                                        Toast.makeText(this, "Operational Hours timing is similar to Store Timing", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Store closing time falls after midnight
                                        if (intStartTimeHour > intEndTimeHour || (intStartTimeHour == intEndTimeHour && intStartTimeMinutes > intEndTimeMinutes)) {
                                            // In an overnight store the customer start must be at
                                            // or after opening, or strictly before closing. With a
                                            // store open 18:00–02:00, starts of 20:00 and 01:30
                                            // fit, while 02:00 and 10:00 get the "do not fit"
                                            // toast.
                                            if (inCustomerStartTimeHour > intStartTimeHour || (inCustomerStartTimeHour == intStartTimeHour && inCustomerStartTimeMinutes >= intStartTimeMinutes) || inCustomerStartTimeHour < intEndTimeHour || (inCustomerStartTimeHour == intEndTimeHour && inCustomerStartTimeMinutes < intEndTimeMinutes)) {
                                                // A customer window whose end is at or before its
                                                // start also crosses midnight, so its end must be no
                                                // later than store closing. In an 18:00–02:00 store,
                                                // 20:00–01:00 is accepted and 20:00–03:00 gets the
                                                // "check your Operational Timing" toast.
                                                if (inCustomerEndTimeHour < inCustomerStartTimeHour || (inCustomerEndTimeHour == inCustomerStartTimeHour && inCustomerEndTimeMinutes <= inCustomerStartTimeMinutes)) {
                                                    if (inCustomerEndTimeHour < intEndTimeHour || (inCustomerEndTimeHour == intEndTimeHour && inCustomerEndTimeMinutes <= intEndTimeMinutes)) {
                                                        // Accepted: the customer pairs are filled here,
                                                        // right before StoreBreakageTime reads them.
                                                        CustomerStartTimeHoursAndMinutes.add(inCustomerStartTimeHour);
                                                        CustomerStartTimeHoursAndMinutes.add(inCustomerStartTimeMinutes);
                                                        CustomerEndTimeHoursAndMinutes.add(inCustomerEndTimeHour);
                                                        CustomerEndTimeHoursAndMinutes.add(inCustomerEndTimeMinutes);

                                                        CustomerStartAndEndTimeSlots.add(CustomerStartTimeHoursAndMinutes);
                                                        CustomerStartAndEndTimeSlots.add(CustomerEndTimeHoursAndMinutes);
                                                        System.out.println("--------------------------------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + CustomerStartAndEndTimeSlots.toString());
                                                        StoreBreakageTime();
                                                    } else {
                                                        Toast.makeText(this, "Please check your Operational Timing ", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if ((inCustomerStartTimeHour < intStartTimeHour || (inCustomerStartTimeHour == intStartTimeHour && inCustomerStartTimeMinutes < intStartTimeMinutes)) && (inCustomerEndTimeHour > intEndTimeHour || (inCustomerEndTimeHour == intEndTimeHour && inCustomerEndTimeMinutes > intEndTimeMinutes))) {
                                                    // A window within one day that starts on the
                                                    // morning side must end by the closing time.
                                                    // For example, with a store open 18:00–02:00, a
                                                    // window of 00:30–01:30 is accepted and
                                                    // 01:00–03:00 is rejected.
                                                    Toast.makeText(this, "Operational Hours end time is greater than Store closing time", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Any other window within one day is accepted here,
                                                    // e.g. 19:00–23:00 in an 18:00–02:00 store, since it
                                                    // starts after opening and does not cross midnight.
                                                    CustomerStartTimeHoursAndMinutes.add(inCustomerStartTimeHour);
                                                    CustomerStartTimeHoursAndMinutes.add(inCustomerStartTimeMinutes);
                                                    CustomerEndTimeHoursAndMinutes.add(inCustomerEndTimeHour);
                                                    CustomerEndTimeHoursAndMinutes.add(inCustomerEndTimeMinutes);

                                                    CustomerStartAndEndTimeSlots.add(CustomerStartTimeHoursAndMinutes);
                                                    CustomerStartAndEndTimeSlots.add(CustomerEndTimeHoursAndMinutes);
                                                    System.out.println("--------------------------------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + CustomerStartAndEndTimeSlots.toString());
                                                    StoreBreakageTime();
                                                }
                                            } else {
                                                // Reached when the customer start lies in the closed
                                                // gap between store closing and store opening.
                                                Toast.makeText(this, " Operational Hours start time do not fit in the Store Time slot", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // For a store that opens and closes on the same day,
                                            // the customer window must lie between opening and
                                            // closing. The checks run in order: start against
                                            // opening, start against closing, end against start,
                                            // end against closing. With a store open 09:00–22:00,
                                            // a start of 08:00 is rejected here.
                                            if (inCustomerStartTimeHour < intStartTimeHour || (inCustomerStartTimeHour == intStartTimeHour && inCustomerStartTimeMinutes < intStartTimeMinutes)) {
                                                Toast.makeText(this, "Operational Hours start time is smaller than Store opening time", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // The start must be strictly before closing, so a
                                                // start of 22:00 is rejected in a 09:00–22:00 store.
                                                if (inCustomerStartTimeHour > intEndTimeHour || (inCustomerStartTimeHour == intEndTimeHour && inCustomerStartTimeMinutes >= intEndTimeMinutes)) {
                                                    Toast.makeText(this, "Operational Hours start time is greater than Store end time", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // An end at or before the start would cross
                                                    // midnight, which a same-day store does not allow,
                                                    // e.g. 15:00–14:00.
                                                    if (inCustomerEndTimeHour < inCustomerStartTimeHour || (inCustomerEndTimeHour == inCustomerStartTimeHour && inCustomerEndTimeMinutes <= inCustomerStartTimeMinutes)) {
                                                        Toast.makeText(this, "Operational Hours end time is smaller than Operational Hours start time", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The end may equal closing but not pass it:
                                                        // 10:00–22:00 is accepted, 10:00–23:00 is not.
                                                        if (inCustomerEndTimeHour > intEndTimeHour || (inCustomerEndTimeHour == intEndTimeHour && inCustomerEndTimeMinutes > intEndTimeMinutes)) {
                                                            Toast.makeText(this, "Operational Hours end time is greater than Store closing time", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // Every check has passed, so the customer pairs are
                                                            // filled before StoreBreakageTime reads them.
                                                            CustomerStartTimeHoursAndMinutes.add(inCustomerStartTimeHour);
                                                            CustomerStartTimeHoursAndMinutes.add(inCustomerStartTimeMinutes);
                                                            CustomerEndTimeHoursAndMinutes.add(inCustomerEndTimeHour);
                                                            CustomerEndTimeHoursAndMinutes.add(inCustomerEndTimeMinutes);

                                                            CustomerStartAndEndTimeSlots.add(CustomerStartTimeHoursAndMinutes);
                                                            CustomerStartAndEndTimeSlots.add(CustomerEndTimeHoursAndMinutes);
                                                            System.out.println("--------------------------------------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + CustomerStartAndEndTimeSlots.toString());
                                                            StoreBreakageTime();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(this, "Store closing time not provided", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Operational Hours end time not provided", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Operational Hours start time not provided", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Store opening time not provided", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Reached when either store text is empty; each missing one gets its own toast.
            if (etForStoreStartTime.getText().toString().equals("")) {
                Toast.makeText(this, "Please set store opening time", Toast.LENGTH_SHORT).show();
            }
            if (etForStoreEndTime.getText().toString().equals("")) {
                Toast.makeText(this, "Please set store closing time", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Publishes the accepted timings to the SmartMeter singleton and closes the screen. It expects
     * validateTimings to have filled both customer pair lists and StoreStartAndEndTimeSlots. If
     * building the JSON throws, the stack trace is printed and the activity stays open.
     */
    private void StoreBreakageTime() {
        try {
            // The breakdown holds two entries: the customer start under the "Between" name and the
            // customer end under the "After" name. Times are zero-padded to HH:mm:00, so hour 9
            // and minute 5 become "09:05:00", and 21 and 30 become "21:30:00".
            JOBreakDownTime = new JSONObject();
            JOBreakDownTime.put("name", "Consumption Between Customer Timing");
            JOBreakDownTime.put("time", String.format("%02d", CustomerStartTimeHoursAndMinutes.get(0)) + ":" + String.format("%02d", CustomerStartTimeHoursAndMinutes.get(1)) + ":00");
            // Appends to the field array, which is created once per activity instance rather than
            // here.
            JABreakDownTime.put(JOBreakDownTime);
            JOBreakDownTime = new JSONObject();
            JOBreakDownTime.put("name", "Consumption After Customer Timing");
            JOBreakDownTime.put("time", String.format("%02d", CustomerEndTimeHoursAndMinutes.get(0)) + ":" + String.format("%02d", CustomerEndTimeHoursAndMinutes.get(1)) + ":00");
            JABreakDownTime.put(JOBreakDownTime);
            SmartMeter.getInstance().setmRestaurantOnboardingDataOperationalHoursBreakdown(JABreakDownTime);
            // The store pairs go over as the nested list, e.g. [[18, 0], [2, 0]]. The customer
            // nested list is not passed, only the JSON above.
            SmartMeter.getInstance().setmRestaurantOnboardingDataStoreTiming(StoreStartAndEndTimeSlots);


            // The saved map keeps the picker texts as shown, e.g. "9:30 PM", not the 24-hour
            // values. initView reads these same four keys to fill the previous-timings panel.
            StoreOpeningTime = etForStoreStartTime.getText().toString().trim();
            StoreClosingTime = etForStoreEndTime.getText().toString().trim();
            FirstCustomerTiming = etForCustomerStartTime.getText().toString().trim();
            LastCustomerTiming = etForCustomerEndTime.getText().toString().trim();


            HashMap<String, String> TimingsHashMap = new HashMap<String, String>();
            TimingsHashMap.put("StoreOpeningTime", StoreOpeningTime);
            TimingsHashMap.put("StoreClosingTime", StoreClosingTime);
            TimingsHashMap.put("FirstCustomerTiming", FirstCustomerTiming);
            TimingsHashMap.put("LastCustomerTiming", LastCustomerTiming);
            SmartMeter.getInstance().setRestaurantTimingSlots(TimingsHashMap);
            // finish() runs only after every SmartMeter setter above has returned, so the screen,
            // opened again, shows the new values in its previous-timings panel.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
