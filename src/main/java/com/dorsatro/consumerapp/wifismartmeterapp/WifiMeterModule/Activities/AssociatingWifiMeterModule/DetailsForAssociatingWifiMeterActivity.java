/*
 * Collects the details of a newly added meter, then posts them to the association endpoint.
 * onCreate reads the category and CT ratio from the intent, shows the sections that fit that
 * category, and wires the time pickers, the info buttons, Submit and Retry. Submit checks the
 * name, budget and tariff, builds the JSON request and stores it in mAssociationRequest before it
 * calls associateWifiSmartMeter. Retry calls that method directly. Retry stays hidden until a send
 * fails, so by the time it can be pressed, a request has already been stored. The response's
 * Status picks either the success dialog or an error message.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities.AssociatingWifiMeterModule;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of adding a WiFi meter for an industrial (or commercial) consumer: meter name, monthly
 * budget, tariff, working hours and the industrial details, sent to associate_meter. Success goes
 * on to the consumer's meter list; a failure shows Retry, which sends the same request again.
 */
public class DetailsForAssociatingWifiMeterActivity extends BaseActivity {

    /**
     * Production quantity, used only for Industrial. It is sent together with the unit chosen in
     * mUnitOfProduction.
     */
    @BindView(R.id.etProductionUnit)
    EditText mProductionUnit;
    /**
     * Contracted demand value, used only for Industrial. The unit from mContractedDemandUnit is
     * added straight after it.
     */
    @BindView(R.id.etContractedDemand)
    EditText mContractedDemand;
    @BindView(R.id.etSetMeterName)
    EditText etSetMeterName;
    @BindView(R.id.llInputFieldForCommercialConsumer)
    LinearLayout llInputFieldForCommercialConsumer;
    @BindView(R.id.etStartTimeForWorkingHours)
    TimePickerInputEditText etStartTimeForWorkingHours;
    @BindView(R.id.etEndTimeForWorkingHours)
    TimePickerInputEditText etEndTimeForWorkingHours;
    @BindView(R.id.timeTextInputLayoutForStartTime)
    TextInputLayout timeTextInputLayoutStartTime;
    @BindView(R.id.timeTextInputLayoutForEndTime)
    TextInputLayout timeTextInputLayoutEndTime;
    @BindView(R.id.etSetYourMonthlyBudget)
    EditText etSetYourMonthlyBudget;
    @BindView(R.id.SpinnerForTariffSlabRupees)
    MaterialSpinner SpinnerForTariffSlabRupees;
    @BindView(R.id.SpinnerForTariffSlabPaisa)
    MaterialSpinner SpinnerForTariffSlabPaisa;
    @BindView(R.id.btRetry)
    Button btRetry;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.ll_industrial_additional_layout)
    LinearLayout mIndustrialAdditionalLayout;
    @BindView(R.id.ll_commercial_additional_layout)
    LinearLayout mCommercialAdditionalLayout;
    @BindView(R.id.rg_select_meter_monitoring_type)
    RadioGroup mMeterMonitoringType;
    @BindView(R.id.rl_production_unit_layout)
    RelativeLayout mProductionUnitLayout;
    @BindView(R.id.rl_contracted_demand_layout)
    RelativeLayout mContractedLoadLayout;
    @BindView(R.id.ib_production_unit_info)
    ImageButton mProductionUnitInfo;
    @BindView(R.id.ib_contracted_demand_info)
    ImageButton mContractedDemandInfo;
    @BindView(R.id.sp_unit_of_production)
    MaterialSpinner mUnitOfProduction;
    @BindView(R.id.sp_contracted_demand_unit)
    MaterialSpinner mContractedDemandUnit;
    @BindView(R.id.ib_info_meter_name)
    ImageButton mMeterNameInfo;
    @BindView(R.id.ib_info_monthly_budget)
    ImageButton mMonthlyBudgetInfo;
    @BindView(R.id.ib_info_tariff)
    ImageButton mTariffInfo;
    @BindView(R.id.cb_elaborate_working_hours)
    CheckBox cb_elaborate_working_hours;
    @BindView(R.id.llElaborateWorkingHours)
    LinearLayout llElaborateWorkingHours;
    @BindView(R.id.etForStoreOpeningTime)
    TimePickerInputEditText etForStoreOpeningTime;
    @BindView(R.id.etForFirstCustomerTime)
    TimePickerInputEditText etForFirstCustomerTime;
    @BindView(R.id.etForLastCustomerTime)
    TimePickerInputEditText etForLastCustomerTime;
    @BindView(R.id.etForStoreClosingTime)
    TimePickerInputEditText etForStoreClosingTime;

    /**
     * Stays empty unless the intent has extras. It is compared, ignoring case, with Industrial,
     * Commercial and Domestic to choose the sections shown, the title, and the fields that go into
     * the request.
     */
    private String ConsumerCategory = "";
    /**
     * Taken from the intent and sent unchanged. Each is 0 when the extra is absent, or when the
     * intent has no extras at all.
     */
    private int CTRatioNumerator, CTRatioDenominator;

    /**
     * Whole rupees of the unit price, 0 to 20. The chosen one is joined with a Paisa entry to form
     * a decimal price.
     */
    private final String[] Rupees = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    /**
     * Two-digit paise text, so that "25" after "4." reads as 4.25. A single digit would shift the
     * value.
     */
    private final String[] Paisa = {"00", "10", "20", "25", "30", "40", "50", "60", "70", "75", "80", "90"};
    /**
     * Index i here matches spinner position i + 1 in mUnitOfProduction.
     */
    private final String[] UnitsOfProduction = {"Kg", "Tonne", "Litre", "Piece"};
    /**
     * Index i here matches spinner position i + 1. When no unit is chosen, index 0 (kVA) is used.
     */
    private final String[] ContractedDemandUnits = {"kVA", "kW"};

    /**
     * Kept so that Retry sends exactly what the failed submit sent.
     */
    private JsonObject mAssociationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_information_while_associating_meter);
        ButterKnife.bind(this);

        // Without extras, ConsumerCategory stays empty. An empty category matches none of the
        // three names, so both additional layouts are hidden while the working-hours fields are
        // shown.
        if (getIntent().getExtras() != null) {
            ConsumerCategory = getIntent().getStringExtra("ConsumerCategory");
            CTRatioNumerator = getIntent().getIntExtra("CTRatioNumerator", 0);
            CTRatioDenominator = getIntent().getIntExtra("CTRatioDenominator", 0);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Gives a title such as "Industrial Meter Details".
        getSupportActionBar().setTitle(ConsumerCategory + " Meter Details");

        // Industrial shows the monitoring type, production and contracted demand fields.
        // Commercial shows its own section. Every category except Domestic gets the working-hours
        // fields.
        mIndustrialAdditionalLayout.setVisibility(ConsumerCategory.equalsIgnoreCase("Industrial") ? View.VISIBLE : View.GONE);
        mCommercialAdditionalLayout.setVisibility(ConsumerCategory.equalsIgnoreCase("Commercial") ? View.VISIBLE : View.GONE);
        llInputFieldForCommercialConsumer.setVisibility(ConsumerCategory.equalsIgnoreCase("Domestic") ? View.GONE : View.VISIBLE);
        // Shown again only after a send fails, whether from no network, an HTTP error, a non-zero
        // Status or a connection failure.
        btRetry.setVisibility(View.GONE);

        // onSubmitClicked reads the selected position of each spinner minus one. So position 0
        // counts as nothing chosen, and position i + 1 means array entry i.
        SpinnerForTariffSlabRupees.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Rupees));
        SpinnerForTariffSlabPaisa.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Paisa));
        mUnitOfProduction.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, UnitsOfProduction));
        mContractedDemandUnit.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ContractedDemandUnits));

        // Times are shown and read as 24-hour "HH:mm"
        for (TimePickerInputEditText time : new TimePickerInputEditText[]{etStartTimeForWorkingHours, etEndTimeForWorkingHours, etForStoreOpeningTime, etForFirstCustomerTime, etForLastCustomerTime, etForStoreClosingTime}) {
            // The picker dialog is shown through this fragment manager. All six time fields share
            // one setup, so their text is always "HH:mm" for parsing.
            time.setManager(getSupportFragmentManager());
            time.setTimeFormat(new SimpleDateFormat("HH:mm", Locale.ENGLISH));
            time.setIs24HourView(true);
        }

        // The elaborate section replaces the plain start and end of working hours
        llElaborateWorkingHours.setVisibility(View.GONE);
        // Ticking the box swaps the plain start and end fields for the four elaborate ones. Submit
        // reads whichever set the box currently selects.
        cb_elaborate_working_hours.setOnCheckedChangeListener((buttonView, isChecked) -> {
            llElaborateWorkingHours.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            timeTextInputLayoutStartTime.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            timeTextInputLayoutEndTime.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });

        // Each info button only explains its field in a long toast and changes no state.
        mMeterNameInfo.setOnClickListener(v -> Toast.makeText(this, "A name to tell this meter apart in your meter list", Toast.LENGTH_LONG).show());
        mMonthlyBudgetInfo.setOnClickListener(v -> Toast.makeText(this, "The amount you plan to spend on electricity in a month", Toast.LENGTH_LONG).show());
        mTariffInfo.setOnClickListener(v -> Toast.makeText(this, "The price of one unit (kWh) on your electricity bill", Toast.LENGTH_LONG).show());
        mProductionUnitInfo.setOnClickListener(v -> Toast.makeText(this, "The unit your production is measured in, to work out energy per unit produced", Toast.LENGTH_LONG).show());
        mContractedDemandInfo.setOnClickListener(v -> Toast.makeText(this, "The contracted demand (sanctioned load) on your electricity bill", Toast.LENGTH_LONG).show());

        // Submit rebuilds and stores a new request. Retry resends the stored one without reading
        // the form again.
        btSubmit.setOnClickListener(v -> onSubmitClicked());
        btRetry.setOnClickListener(v -> associateWifiSmartMeter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen. The item is still passed to super, and super's result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates in a fixed order: name, then budget, then tariff. The first missing value gets an
     * error and stops the submit, so nothing is sent.
     */
    private void onSubmitClicked() {
        String meterName = etSetMeterName.getText().toString().trim();
        String budget = etSetYourMonthlyBudget.getText().toString().trim();
        // For example, rupees position 5 and paisa position 4 give indexes 4 and 3, which are "4"
        // and "25". Position 0 gives -1, and the check below rejects it.
        int rupees = SpinnerForTariffSlabRupees.getSelectedItemPosition() - 1;
        int paisa = SpinnerForTariffSlabPaisa.getSelectedItemPosition() - 1;
        if (meterName.isEmpty()) {
            etSetMeterName.setError("Please enter meter name");
            return;
        }
        if (budget.isEmpty()) {
            etSetYourMonthlyBudget.setError("Please enter your monthly budget");
            return;
        }
        // A missing rupees or paise choice is reported only on the rupees spinner.
        if (rupees < 0 || paisa < 0) {
            SpinnerForTariffSlabRupees.setError("Please select the unit price");
            return;
        }

        JsonObject request = new JsonObject();
        String serialNumber = SmartMeter.getInstance().getSmartMeterSSIDWithoutGP();
        // The meter's hotspot name ends in "gp"; the serial number is the part before it
        request.addProperty("SerialNo", serialNumber.contains("gp") ? serialNumber.substring(0, serialNumber.indexOf("gp")) : serialNumber);
        request.addProperty(getResources().getString(R.string.meter_name), meterName);
        // Every request from this screen marks the user as admin and sends an empty TenantNumber.
        request.addProperty(getResources().getString(R.string.is_admin), "True");
        request.addProperty("TenantNumber", "");
        // The budget text is parsed as a whole number.
        request.addProperty(getResources().getString(R.string.budget), Integer.parseInt(budget));
        // Builds the price as text and parses it, for example "4" + "." + "25" becomes 4.25. Index
        // 0 of both arrays gives 0.0.
        request.addProperty(getResources().getString(R.string.price), Double.parseDouble(Rupees[rupees] + "." + Paisa[paisa]));
        request.addProperty("ConsumerCategory", ConsumerCategory);
        request.addProperty("Project", SmartMeter.getInstance().getElectricityBoard());
        request.addProperty("CTRatioNumerator", CTRatioNumerator);
        request.addProperty("CTRatioDenominator", CTRatioDenominator);

        // Non-Domestic meters send OfficeHourSlot as two [hour, minute] arrays, the start and then
        // the end.
        if (!ConsumerCategory.equalsIgnoreCase("Domestic")) {
            try {
                JsonArray officeHourSlot = new JsonArray();
                // In the elaborate case, store opening and closing make the slot, and the first
                // and last customer times become BreakDownTime entries.
                if (cb_elaborate_working_hours.isChecked()) {
                    officeHourSlot.add(hourAndMinute(etForStoreOpeningTime));
                    officeHourSlot.add(hourAndMinute(etForStoreClosingTime));
                    // Same breakdown as the restaurant onboarding sends
                    JsonArray breakDownTime = new JsonArray();
                    breakDownTime.add(breakDown("Consumption Between Customer Timing", etForFirstCustomerTime));
                    breakDownTime.add(breakDown("Consumption After Customer Timing", etForLastCustomerTime));
                    request.add("BreakDownTime", breakDownTime);
                } else {
                    officeHourSlot.add(hourAndMinute(etStartTimeForWorkingHours));
                    officeHourSlot.add(hourAndMinute(etEndTimeForWorkingHours));
                }
                request.add("OfficeHourSlot", officeHourSlot);
            } catch (RuntimeException e) {
                Toast.makeText(this, "Please set the working hours", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (ConsumerCategory.equalsIgnoreCase("Industrial")) {
            // With no radio button checked, the checked id is -1, findViewById returns null, and
            // MonitoringType is left out.
            RadioButton monitoringType = findViewById(mMeterMonitoringType.getCheckedRadioButtonId());
            if (monitoringType != null) {
                request.addProperty("MonitoringType", monitoringType.getText().toString());
            }
            String productionUnit = mProductionUnit.getText().toString().trim();
            // Sent only when both a number and a unit are given. For example, "500" with unit
            // position 2 becomes "500 Tonne".
            if (!productionUnit.isEmpty() && mUnitOfProduction.getSelectedItemPosition() > 0) {
                request.addProperty("ProductionUnit", productionUnit + " " + UnitsOfProduction[mUnitOfProduction.getSelectedItemPosition() - 1]);
            }
            String contractedDemand = mContractedDemand.getText().toString().trim();
            if (!contractedDemand.isEmpty()) {
                // No space is placed between the value and the unit. With no unit chosen, the
                // position minus one is -1, and Math.max makes it 0. So "100" becomes "100kVA".
                request.addProperty("ContractedDemand", contractedDemand + ContractedDemandUnits[Math.max(mContractedDemandUnit.getSelectedItemPosition() - 1, 0)]);
            }
        }
        // Stored before sending so that Retry can send the same request.
        mAssociationRequest = request;
        associateWifiSmartMeter();
    }

    /**
     * Splits "HH:mm" at the colon into [hour, minute], for example "18:45" becomes [18, 45]. Text
     * without a colon makes indexOf return -1, and substring throws.
     */
    private JsonArray hourAndMinute(TimePickerInputEditText time) {
        String text = time.getText().toString();
        JsonArray hourAndMinute = new JsonArray();
        hourAndMinute.add(Integer.parseInt(text.substring(0, text.indexOf(':'))));
        hourAndMinute.add(Integer.parseInt(text.substring(text.indexOf(':') + 1)));
        return hourAndMinute;
    }

    private JsonObject breakDown(String name, TimePickerInputEditText time) {
        hourAndMinute(time); // an empty or unreadable time throws here
        JsonObject breakDown = new JsonObject();
        breakDown.addProperty("name", name);
        // Appends seconds to the picker's text, for example "09:30" becomes "09:30:00".
        breakDown.addProperty("time", time.getText().toString() + ":00");
        return breakDown;
    }

    private void associateWifiSmartMeter() {
        // The phone may still be joined to the meter's hotspot, which has no internet
        SmartMeter.getInstance().bindDefaultNetwork();
        // With no network, nothing is sent and Retry becomes available. The stored request is kept
        // for the next try.
        if (!SmartMeter.getInstance().isNetworkAvailable()) {
            btRetry.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        SmartMeter.getInstance().showDialog("Associating WiFi Smart Meter", this);
        // Sends the stored request with the token after a "GP " prefix. The loading dialog is
        // hidden on every path of both callbacks.
        ApiUtils.getAPIService().AssigneMeter("GP " + SmartMeter.getInstance().getConsumerAccessToken(), mAssociationRequest).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                SmartMeter.getInstance().hideDialog();
                // An HTTP error shows the base activity's alert for that code, and Retry stays
                // available.
                if (!response.isSuccessful()) {
                    btRetry.setVisibility(View.VISIBLE);
                    showAlert(DetailsForAssociatingWifiMeterActivity.this, response.code());
                    return;
                }
                // Stays -1 if the body has no readable integer Status. -1 then falls into the
                // error branch.
                int statusFlag = -1;
                try {
                    statusFlag = new JSONObject(new Gson().toJson(response.body())).getInt("Status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Status 0 is success. Retry is hidden, and confirming the dialog hands this
                // screen to SmartMeter to choose the next screen from the consumer's meters.
                if (statusFlag == 0) {
                    btRetry.setVisibility(View.GONE);
                    SweetAlertDialog pDialog = new SweetAlertDialog(DetailsForAssociatingWifiMeterActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Success");
                    pDialog.setContentText("Meter associated successfully");
                    pDialog.setConfirmText("OK");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            SmartMeter.getInstance().checkListOfAssociatedMeterAndRedirectToActivityAccordingly(DetailsForAssociatingWifiMeterActivity.this);
                        }
                    });
                    pDialog.show();
                } else {
                    btRetry.setVisibility(View.VISIBLE);
                    // Status 1 to 6 picks its message by index, and 4 and 5 read the same. Index 0
                    // is never shown, since 0 means success. Any other value, such as -1 or 9,
                    // shows message 1.
                    String[] messages = {"", "Something went wrong please retry", "Meter is already associated", "Only admin can associate this meter",
                            "Meter cannot be associated to self", "Meter cannot be associated to self", "user account doesn't exist"};
                    showSweetAlertDialog(DetailsForAssociatingWifiMeterActivity.this, "Error", statusFlag > 0 && statusFlag < messages.length ? messages[statusFlag] : messages[1], "OK", SweetAlertDialog.WARNING_TYPE);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                SmartMeter.getInstance().hideDialog();
                // A transport failure, such as a timeout, also leaves Retry available.
                btRetry.setVisibility(View.VISIBLE);
                Toast.makeText(DetailsForAssociatingWifiMeterActivity.this, "Connection Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
