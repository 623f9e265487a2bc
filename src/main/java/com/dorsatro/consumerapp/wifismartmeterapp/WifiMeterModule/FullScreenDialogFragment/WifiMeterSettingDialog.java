/*
 * Fragment content for a full-screen dialog that reads its settings from the arguments, shows a
 * matching description and inputs, and sends one setting change to the server. onViewCreated picks
 * the visible inputs, and for budget or price it asks the server for the current value. The submit
 * button runs submitSetting, which puts SerialNo plus the fields for the chosen code into a JSON
 * body. It then sends that body through one of three API calls. The callback checks the response's
 * Status, refreshes the meter list or the dashboard, and dismisses the dialog.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.FullScreenDialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogContent;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogController;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.WifiSmartMeterAnalyticsActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Pojo.MeterSettingParameters.MeterSettingParams;

import io.blackbox_vision.datetimepickeredittext.view.TimePickerInputEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Content of the full-screen meter setting dialog. "SettingCode" in the arguments picks the
 * setting: 0 remove the meter, 1 assign it to another consumer's mobile number, 2 budget, 3 unit
 * price, 4 working hours, 5 meter name. Codes 2 to 5 go to update_budget with Flag 1 to 4.
 */
public class WifiMeterSettingDialog extends Fragment implements FullScreenDialogContent {

    /**
     * Must be 0 to 5, since it indexes the description array and picks the request that
     * submitSetting builds.
     */
    private int SettingCode;
    /**
     * The serial number goes into every request as SerialNo. The meter type is sent only when
     * assigning the meter to another consumer.
     */
    private String ConsumerMeterSerialNumber = "", ConsumerMeterType = "";
    private TextView tvDescription;
    private EditText etSettingValue;
    /**
     * Shown and read only for code 4.
     */
    private TimePickerInputEditText etStartTimeForWorkingHours, etEndTimeForWorkingHours;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_meter_setting_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The arguments must be set. A missing SettingCode reads as 0, which selects meter
        // removal.
        SettingCode = args.getInt("SettingCode");
        ConsumerMeterSerialNumber = args.getString("ConsumerMeterSerialNumber", "");
        ConsumerMeterType = args.getString("ConsumerMeterType", "");

        tvDescription = view.findViewById(R.id.tvDescription);
        etSettingValue = view.findViewById(R.id.etSettingValue);
        etStartTimeForWorkingHours = view.findViewById(R.id.etStartTimeForWorkingHours);
        etEndTimeForWorkingHours = view.findViewById(R.id.etEndTimeForWorkingHours);
        // Pins the picked time text to "HH:mm", such as "09:30", the form that hourAndMinute
        // splits.
        etStartTimeForWorkingHours.setTimeFormat(new SimpleDateFormat("HH:mm", Locale.ENGLISH));
        etEndTimeForWorkingHours.setTimeFormat(new SimpleDateFormat("HH:mm", Locale.ENGLISH));

        // The order matches SettingCode. Budget and price come from the arguments, and each shows
        // 0.0 when the key is missing, until fetchCurrentSetting replaces it.
        String[] description = {"Remove meter " + args.getString("ConsumerName", "") + " from your account",
                "Mobile number of the consumer to assign this meter to",
                "Current budget : \u20b9 " + args.getDouble("Budget"),
                "Current unit price : \u20b9 " + args.getDouble("Price"),
                "Working hours",
                "Current name : " + args.getString("ConsumerName", "")};
        tvDescription.setText(description[SettingCode]);
        if (SettingCode == 2 || SettingCode == 3) {
            fetchCurrentSetting();
        }
        // Removal needs no input, and working hours use the two time pickers instead of the text
        // field.
        etSettingValue.setVisibility(SettingCode == 0 || SettingCode == 4 ? View.GONE : View.VISIBLE);
        etStartTimeForWorkingHours.setVisibility(SettingCode == 4 ? View.VISIBLE : View.GONE);
        etEndTimeForWorkingHours.setVisibility(SettingCode == 4 ? View.VISIBLE : View.GONE);

        Button btSubmit = view.findViewById(R.id.btSubmit);
        btSubmit.setOnClickListener(v -> submitSetting());
    }

    private void submitSetting() {
        String value = etSettingValue.getText().toString().trim();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
        Call<Object> call;
        String authorization = "GP " + SmartMeter.getInstance().getConsumerAccessToken();
        // Double.parseDouble throws NumberFormatException on an empty or non-numeric value.
        // hourAndMinute throws when a time has no colon or non-numeric parts. Both failures land
        // in the catch below before any request is built.
        try {
            if (SettingCode == 0) {
                call = ApiUtils.getAPIService().DissociateMeter(authorization, jsonObject);
            } else if (SettingCode == 1) {
                // Only the trimmed length is checked. A value that is not exactly 10 characters
                // shows a toast and sends nothing.
                if (value.length() != 10) {
                    Toast.makeText(getActivity(), "Please enter a valid mobile number", Toast.LENGTH_SHORT).show();
                    return;
                }
                jsonObject.addProperty("TenantNumber", value);
                jsonObject.addProperty("IsAdmin", "False");
                jsonObject.addProperty("ConsumerCategory", ConsumerMeterType);
                call = ApiUtils.getAPIService().AssigneMeter(authorization, jsonObject);
            } else {
                // Maps codes 2 to 5 onto Flag 1 to 4: budget 1, price 2, working hours 3, meter
                // name 4.
                jsonObject.addProperty("Flag", SettingCode - 1);
                if (SettingCode == 2) {
                    jsonObject.addProperty("Budget", Double.parseDouble(value));
                } else if (SettingCode == 3) {
                    jsonObject.addProperty("Price", Double.parseDouble(value));
                } else if (SettingCode == 4) {
                    // Same [[hour, minute], [hour, minute]] slot as sent while associating the meter
                    JsonArray officeHourSlot = new JsonArray();
                    // Start "09:00" and end "18:30" become [[9, 0], [18, 30]].
                    officeHourSlot.add(hourAndMinute(etStartTimeForWorkingHours.getText().toString()));
                    officeHourSlot.add(hourAndMinute(etEndTimeForWorkingHours.getText().toString()));
                    jsonObject.add("OfficeHourSlot", officeHourSlot);
                } else {
                    if (value.isEmpty()) {
                        Toast.makeText(getActivity(), "Please enter the meter name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    jsonObject.addProperty("MeterName", value);
                }
                // The update call takes a raw application/json RequestBody built from the JSON
                // text. The removal and assignment calls take the JsonObject itself.
                call = ApiUtils.getAPIService().UpdateBudget(authorization, RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
            }
        } catch (RuntimeException e) {
            // An empty or unreadable number or time
            Toast.makeText(getActivity(), "Please enter a valid value", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs after validation, so input errors are reported before connectivity. When offline,
        // no request is sent.
        if (!SmartMeter.getInstance().isNetworkAvailable()) {
            Toast.makeText(getActivity(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        SmartMeter.getInstance().showDialog("Updating meter setting", getActivity());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The progress dialog is hidden before the detach check, so it closes even when
                // the fragment has left its activity.
                SmartMeter.getInstance().hideDialog();
                // The fragment is detached, so there is no activity to show toasts or refresh.
                if (getActivity() == null) {
                    return;
                }
                // Starts as failure. Any non-403 error response, or a body whose Status cannot be
                // read, ends in the retry toast.
                int status = 1;
                if (response.isSuccessful()) {
                    try {
                        // Gson turns the untyped body back into JSON text so org.json can read the
                        // integer Status. A null body becomes "null", which throws JSONException,
                        // so status stays 1.
                        status = new JSONObject(new Gson().toJson(response.body())).getInt("Status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 403) {
                    SmartMeter.getInstance().AuthFailureErrorRedirectFunction(getActivity());
                    return;
                }
                if (status != 0) {
                    Toast.makeText(getActivity(), "Something went wrong please retry", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(getActivity(), "Meter setting updated", Toast.LENGTH_LONG).show();
                if (SettingCode == 0) {
                    // The meter is gone from this account, so the meter list is loaded again
                    SmartMeter.getInstance().clearAllAssociatedElectricMeterList();
                    SmartMeter.getInstance().checkListOfAssociatedMeterAndRedirectToActivityAccordingly(getActivity());
                } else if (getActivity() instanceof WifiSmartMeterAnalyticsActivity) {
                    ((WifiSmartMeterAnalyticsActivity) getActivity()).fetchDashBoardData();
                }
                // Every caller shows this dialog under the tag "dialog"
                Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                // The dialog closes only after a success. On failure it stays open, so the user
                // can retry with the same input.
                if (dialog instanceof DialogFragment) {
                    ((DialogFragment) dialog).dismiss();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A transport failure leaves the dialog open and the inputs unchanged.
                SmartMeter.getInstance().hideDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The meter's current budget or unit price, from its setting parameters
     */
    private void fetchCurrentSetting() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
        ApiUtils.getAPIService().FetchBudgetPriceAndWorkingHours("GP " + SmartMeter.getInstance().getConsumerAccessToken(), jsonObject).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Errors leave the description built from the arguments in place, with no message
                // shown.
                if (getActivity() == null || !response.isSuccessful()) {
                    return;
                }
                // The untyped body goes through Gson twice to become a typed MeterSettingParams.
                MeterSettingParams params = new Gson().fromJson(new Gson().toJson(response.body()), MeterSettingParams.class);
                // The null check keeps an absent status from failing on unboxing. Only status 0
                // replaces the text.
                if (params.getStatus() != null && params.getStatus() == 0) {
                    tvDescription.setText(SettingCode == 2 ? "Current budget : \u20b9 " + params.getBudget()
                            : "Current unit price : \u20b9 " + params.getPrice());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * "HH:mm" as [hour, minute]
     */
    private JsonArray hourAndMinute(String time) {
        JsonArray hourAndMinute = new JsonArray();
        // "09:30" gives 9 and 30. Text without a colon makes indexOf return -1, so substring(0,
        // -1) throws.
        hourAndMinute.add(Integer.parseInt(time.substring(0, time.indexOf(':'))));
        hourAndMinute.add(Integer.parseInt(time.substring(time.indexOf(':') + 1)));
        return hourAndMinute;
    }

    /**
     * Submission runs through btSubmit, so these dialog callbacks do no work and each returns
     * false.
     */
    @Override
    public void onDialogCreated(FullScreenDialogController dialogController) {
    }

    @Override
    public boolean onConfirmClick(FullScreenDialogController dialogController) {
        return false;
    }

    @Override
    public boolean onDiscardClick(FullScreenDialogController dialogController) {
        return false;
    }

    @Override
    public boolean onExtraActionClick(MenuItem item, FullScreenDialogController dialogController) {
        return false;
    }
}
