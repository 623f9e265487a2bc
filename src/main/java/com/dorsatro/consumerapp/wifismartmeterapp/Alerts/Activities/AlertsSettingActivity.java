/*
 * Shows and edits the signed-in user's alert preferences. On the first resume it fetches the
 * settings, parses a Status 0 reply into alertSettingResponse, and initView builds one checkbox
 * row for each push-notification and email item. Each row is recorded in mapOfAlertSetting, and
 * the row listeners and the enable-all switch keep that map in step with what is on screen. The
 * update button reads the map and the newsletter checkbox into a JSON body, which
 * updateAlertSettingForApp posts. ButterKnife.bind in onCreate must run before any bound view is
 * touched, and initView runs only after alertSettingResponse has been set.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertSetting.AlertCheckboxObject;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertSetting.AlertSettingResponse;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertSetting.EmailsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertSetting.PushNotificationsItem;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

public class AlertsSettingActivity extends BaseActivity {
    private static String TAG = "Alert Settings";

    @BindView(R.id.sc_enable_all)
    SwitchCompat mEnableAllToggle;

    @BindView(R.id.ach_weekly_newsletter)
    AppCompatCheckBox mWeeklyNewsletter;

    @BindView(R.id.bt_update_alert_setting)
    Button mUpdateButton;

    @BindView(R.id.ll_push_notifications)
    LinearLayout mPushNotificationLayout;

    @BindView(R.id.ll_emails)
    LinearLayout mEmailsLayout;

    @BindView(R.id.llNoNotificationSetting)
    LinearLayout llNoNotificationSetting;

    @BindView(R.id.ll_alerts_setting_activity_layout)
    LinearLayout mAlertSettingActivityLayout;

    @BindView(R.id.crtv_no_alert_setting_msg)
    CustomAppTextViewRegular mNoAlertSettingAvailableText;

    /**
     * Reassigned from ApiUtils before each request rather than once at creation.
     */
    private APIService mAPIService;

    /**
     * Set to this in onCreate so the update callback can show its success toast.
     */
    Context context;

    // Keys are "<type>:<titleKey>", where type is "email" or "pushnotification"
    Map<String, AlertCheckboxObject> mapOfAlertSetting;

    /**
     * Stays null until a reply with Status 0 is parsed. onResume uses null to decide whether to
     * fetch, and initView dereferences it without a check.
     */
    AlertSettingResponse alertSettingResponse=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts_setting);
        ButterKnife.bind(this);
        // The action bar title gets the app's medium typeface across its whole length.
        SpannableString spannableString = new SpannableString(
                "Alert Settings");
        // TypefaceSpan takes a Typeface object only from API 28 on; older releases have just the
        // String family constructor, so the typeface is converted with String.valueOf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Saved for use inside the asynchronous update callback.
        context = this;
        bindView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing true marks entry to the screen; onPause, onStop and onDestroy each log the same
        // event with false.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Alert_Setting_Activity), null, true);
        // Settings are fetched once per activity instance. Later resumes keep the rows as the user
        // left them, saved or not, without a network call.
        if(alertSettingResponse==null)
        {
            getAlertSettingForApp();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Alert_Setting_Activity), null, false);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Alert_Setting_Activity), null, false);
    }

    @Override
    protected void onStop() {

        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Alert_Setting_Activity), null, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled, and it closes the screen. Returning true for every item
        // means any other item also counts as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    /**
     * Creates the map once per activity. initView fills it, and it is never replaced, so listeners
     * created later all share this instance.
     */
    private void bindView() {

        mapOfAlertSetting = new HashMap<>();
        mapOfAlertSetting.clear();

    }

    /**
     * Rebuilds every row from alertSettingResponse. Each checkbox's state is set before its
     * listener is attached, so the initial values do not fire the listeners.
     */
    private void initView() {

        // With enable-all on, the newsletter box is locked but keeps whatever checked state the
        // response gives it.
        if (alertSettingResponse.getEnableAll() == 1) {
            mEnableAllToggle.setChecked(true);
            mWeeklyNewsletter.setEnabled(false);
        } else {
            mEnableAllToggle.setChecked(false);
            mWeeklyNewsletter.setEnabled(true);
        }

        if (alertSettingResponse.getWeeklyNewsletter() == 1) {
            mWeeklyNewsletter.setChecked(true);
        } else {
            mWeeklyNewsletter.setChecked(false);
        }


        // Clearing the container keeps a repeat call from duplicating rows. The map is not
        // cleared: a reappearing key is overwritten by put, and a key that no longer appears stays
        // in the map.
        mPushNotificationLayout.removeAllViews();
        List<PushNotificationsItem> pushNotificationsList = alertSettingResponse.getPushNotifications();
        for (int index = 0; index < pushNotificationsList.size(); index++) {
            PushNotificationsItem pushNotifications = pushNotificationsList.get(index);
            // The row is inflated with no parent, so the row root's layout_ attributes are not
            // applied when it is added.
            View alertLayout = getLayoutInflater().inflate(R.layout.custom_alert_notifcation_layout, null);
            CustomAppTextViewRegular alertTitle = alertLayout.findViewById(R.id.crtv_alert_title);
            AppCompatCheckBox alertCheckbox = alertLayout.findViewById(R.id.acb_alert_enable);
            alertTitle.setText(pushNotifications.getTitle());
            // While enable-all is on, individual rows cannot be toggled.
            if(alertSettingResponse.getEnableAll()==1)
            {
                alertCheckbox.setEnabled(false);
            }
            else
            {
                alertCheckbox.setEnabled(true);
            }
            // The key is the type prefix plus the item's title key; for example, title key k
            // becomes "pushnotification:k". If two items share a title key, the later row's
            // checkbox replaces the earlier one in the map.
            if (pushNotifications.getIsActive() == 1) {
                alertCheckbox.setChecked(true);
                mapOfAlertSetting.put("pushnotification:" + pushNotifications.getTitleKey(), new AlertCheckboxObject(alertCheckbox, true));
            } else {
                alertCheckbox.setChecked(false);
                mapOfAlertSetting.put("pushnotification:" + pushNotifications.getTitleKey(), new AlertCheckboxObject(alertCheckbox, false));
            }
            // The listener captures this loop's item, so each listener rebuilds its own key. It
            // then replaces the map entry with one holding the same checkbox and the new
            // selection.
            alertCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checkbox is read back from the map rather than from buttonView, so with
                    // a duplicate title key both listeners write the later row's checkbox.
                    AppCompatCheckBox mCheckbox = mapOfAlertSetting.get("pushnotification:" + pushNotifications.getTitleKey()).getmAlertCheckBox();
                    if (isChecked) {
                        mapOfAlertSetting.put("pushnotification:" + pushNotifications.getTitleKey(), new AlertCheckboxObject(mCheckbox, true));
                    } else {
                        mapOfAlertSetting.put("pushnotification:" + pushNotifications.getTitleKey(), new AlertCheckboxObject(mCheckbox, false));
                    }
                }
            });
            mPushNotificationLayout.addView(alertLayout);
        }

        // Email rows repeat the push-notification logic with the "email:" prefix and their own
        // container.
        mEmailsLayout.removeAllViews();
        List<EmailsItem> emails = alertSettingResponse.getEmails();
        for (int index = 0; index < emails.size(); index++) {
            EmailsItem email = emails.get(index);
            View alertLayout = getLayoutInflater().inflate(R.layout.custom_alert_notifcation_layout, null);
            CustomAppTextViewRegular alertTitle = alertLayout.findViewById(R.id.crtv_alert_title);
            AppCompatCheckBox alertCheckbox = alertLayout.findViewById(R.id.acb_alert_enable);
            alertTitle.setText(email.getTitle());
            if(alertSettingResponse.getEnableAll()==1)
            {
                alertCheckbox.setEnabled(false);
            }
            else
            {
                alertCheckbox.setEnabled(true);
            }

            if (email.getIsActive() == 1) {
                alertCheckbox.setChecked(true);
                mapOfAlertSetting.put("email:" + email.getTitleKey(), new AlertCheckboxObject(alertCheckbox, true));
            } else {
                alertCheckbox.setChecked(false);
                mapOfAlertSetting.put("email:" + email.getTitleKey(), new AlertCheckboxObject(alertCheckbox, false));
            }
            alertCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppCompatCheckBox mCheckbox = mapOfAlertSetting.get("email:" + email.getTitleKey()).getmAlertCheckBox();
                    if (isChecked) {
                        mapOfAlertSetting.put("email:" + email.getTitleKey(), new AlertCheckboxObject(mCheckbox, true));
                    } else {
                        mapOfAlertSetting.put("email:" + email.getTitleKey(), new AlertCheckboxObject(mCheckbox, false));
                    }
                }
            });
            mEmailsLayout.addView(alertLayout);
        }


        // This listener is attached after setChecked above, so the initial state does not fire it.
        // Turning the switch off re-enables the rows but leaves them checked. For example, an
        // unchecked row becomes checked when the switch goes on, and is still checked and stored
        // as true after the switch goes off.
        mEnableAllToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (Map.Entry<String, AlertCheckboxObject> entry : mapOfAlertSetting.entrySet()) {
                        String key = entry.getKey();
                        AlertCheckboxObject value = entry.getValue();
                        AppCompatCheckBox alertCheckbox = value.getmAlertCheckBox();
                        // setChecked also fires that row's own listener, which writes the same
                        // true value for the same key.
                        alertCheckbox.setChecked(true);
                        alertCheckbox.setEnabled(false);
                        // Replacing the value of an existing key is not a structural change to a
                        // HashMap, so the entrySet iteration does not throw
                        // ConcurrentModificationException.
                        mapOfAlertSetting.put(key, new AlertCheckboxObject(alertCheckbox, true));
                    }
                    mWeeklyNewsletter.setChecked(true);
                    mWeeklyNewsletter.setEnabled(false);
                } else {
                    for (Map.Entry<String, AlertCheckboxObject> entry : mapOfAlertSetting.entrySet()) {
                        String key = entry.getKey();
                        AlertCheckboxObject value = entry.getValue();
                        AppCompatCheckBox alertCheckbox = value.getmAlertCheckBox();
                        // Keeps the row's current selection, so only the enabled state changes on
                        // this branch.
                        Boolean selected = value.getSelected();
                        alertCheckbox.setEnabled(true);
                        mapOfAlertSetting.put(key, new AlertCheckboxObject(alertCheckbox, selected));
                    }
                    mWeeklyNewsletter.setEnabled(true);
                }
            }
        });

        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jsonString = "";
                // enable_all starts as 1 and becomes 0 if any row or the newsletter is unchecked,
                // whatever the switch shows. For example, three checked rows with the newsletter
                // unchecked send 0, and an empty map with the newsletter checked sends 1.
                Boolean enableAllSelected = true;
                List<String> emailsList = new ArrayList<>();
                List<String> pushNotificationsList = new ArrayList<>();
                for (Map.Entry entry : mapOfAlertSetting.entrySet()) {
                    jsonString = jsonString + entry.getKey() + " : " + ((AlertCheckboxObject) entry.getValue()).getSelected() + "\n";
                    if (!((AlertCheckboxObject) entry.getValue()).getSelected()) {
                        enableAllSelected = false;
                    }
                    String key = (String) entry.getKey();
                    Boolean value = ((AlertCheckboxObject) entry.getValue()).getSelected();

                    if (value) {
                        // The title key is the text between the first and second colon, so a title
                        // key that contains a colon is cut short. Any type other than "email" goes
                        // to the push list.
                        String settingType = key.split(":")[0];
                        String titleKey = key.split(":")[1];
                        if (settingType.equalsIgnoreCase("email")) {
                            emailsList.add(titleKey);
                        } else {
                            pushNotificationsList.add(titleKey);
                        }
                    }
                }

                if (!mWeeklyNewsletter.isChecked()) {
                    enableAllSelected = false;
                }

                // The body holds enable_all and weekly_newsletter as 0 or 1, plus two arrays
                // listing only the selected title keys. Keys appear in HashMap iteration order,
                // not screen order.
                JSONObject jsonObject = new JSONObject();
                try {
                    if (enableAllSelected) {
                        jsonObject.put("enable_all", 1);
                    } else {
                        jsonObject.put("enable_all", 0);
                    }

                    if (mWeeklyNewsletter.isChecked()) {
                        jsonObject.put("weekly_newsletter", 1);
                    } else {
                        jsonObject.put("weekly_newsletter", 0);
                    }

                    jsonObject.put("email_list", new JSONArray(emailsList));
                    jsonObject.put("push_notification_list", new JSONArray(pushNotificationsList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("azz", jsonObject.toString());
                updateAlertSettingForApp(jsonObject);
            }
        });

    }

    /**
     * Only one request is made per call. The loading dialog is shown before the request, and each
     * callback path dismisses it.
     */
    public void getAlertSettingForApp() {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Loading", this);
            mAPIService = ApiUtils.getAPIService();
            // Every request sends the consumer token prefixed with "GP ".
            Call<JsonElement> call = mAPIService.GetAlertSettings("GP " + SmartMeter.getInstance().getConsumerAccessToken());
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            // The body is reserialised by Gson and reparsed by org.json so that
                            // Status can be read. A body that is not a JSON object throws here,
                            // leaves jsonObject null, and leads to the "Network Error" branch.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jsonObject != null) {
                            try {
                                // A missing Status throws JSONException, which is caught, so the
                                // screen stays as it was.
                                int status = jsonObject.getInt("Status");
                                // Status 0 fills the screen; 1 hides both panels and shows a
                                // warning; 2 and 3 show the empty panel with a message. Any other
                                // value leaves the layout unchanged. Only Status 0 sets
                                // alertSettingResponse, so every other outcome fetches again on
                                // the next resume.
                                if (status == 0) {
                                    alertSettingResponse = gson.fromJson(String.valueOf(jsonObject), AlertSettingResponse.class);
                                    mAlertSettingActivityLayout.setVisibility(View.VISIBLE);
                                    llNoNotificationSetting.setVisibility(View.GONE);
                                    initView();
                                } else if (status == 1) {
                                    mAlertSettingActivityLayout.setVisibility(View.GONE);
                                    llNoNotificationSetting.setVisibility(View.GONE);
                                    showSweetAlertDialog(AlertsSettingActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 2) {
                                    mAlertSettingActivityLayout.setVisibility(View.GONE);
                                    llNoNotificationSetting.setVisibility(View.VISIBLE);
                                    mNoAlertSettingAvailableText.setText("You don't have admin access of any meter");
                                }
                                else if (status == 3) {
                                    mAlertSettingActivityLayout.setVisibility(View.GONE);
                                    llNoNotificationSetting.setVisibility(View.VISIBLE);
                                    mNoAlertSettingAvailableText.setText("Alerts are not activated on your account");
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
                        // For a non-2xx HTTP reply, the response code is passed to the shared
                        // alert.
                        showAlert(AlertsSettingActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(AlertsSettingActivity.this, AlertsSettingActivity.this.getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }


            });
        } else {
            // No request is made without a connection, and alertSettingResponse stays null, so the
            // next resume tries again.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the body built by the update button. On Status 0 it only shows a toast:
     * alertSettingResponse is not refreshed, because the rows already show what was sent.
     */
    private void updateAlertSettingForApp(JSONObject jsonObject) {

        if (SmartMeter.getInstance().isNetworkAvailable()) {

            SmartMeter.getInstance().showDialog("Updating", this);

            // The media type names no charset, so OkHttp encodes the string as UTF-8.
            RequestBody dataBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            mAPIService = ApiUtils.getAPIService();
            Call<JsonElement> call = mAPIService.UpdateAlertSettings("GP " + SmartMeter.getInstance().getConsumerAccessToken(), dataBody);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jsonObject != null) {
                            try {
                                int status = jsonObject.getInt("Status");
                                // Only 0 and 1 are handled; any other Status closes the dialog
                                // without showing a message.
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    Toast.makeText(context, "Alerts Setting Successfully Updated", Toast.LENGTH_SHORT).show();
                                } else if (status == 1) {
                                    showSweetAlertDialog(AlertsSettingActivity.this, "Error", getResources().getString(R.string.status_1), "OK", SweetAlertDialog.WARNING_TYPE);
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
                        showAlert(AlertsSettingActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(AlertsSettingActivity.this, AlertsSettingActivity.this.getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }


            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

}
