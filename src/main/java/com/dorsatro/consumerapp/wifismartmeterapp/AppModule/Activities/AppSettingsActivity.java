/*
 * Profile-settings screen that ties each settings row to a screen or action and keeps two switches
 * in step with values stored on the SmartMeter singleton. onCreate reads the meter extras from the
 * launching intent, binds views, then calls initView, which sets row visibility from meter type,
 * mode, billing type and owner status and attaches the click and change listeners. The
 * notification switch and the consumption-visualisation switch read and write the shared
 * SmartMeter state directly, so other screens see changes at once. Lifecycle callbacks log this
 * screen to UtilFunctions.EventLogging, with true on resume and false when it leaves.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities.AlertsSettingActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities.AssociatedPropertyActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

public class AppSettingsActivity extends BaseActivity {

    private static final String TAG = "AppSettingsActivity";


    ///LinearLayout
    @BindView(R.id.llPersonalInformation)
    LinearLayout  llPersonalInformation;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.llConsumptionVisualisation)
    LinearLayout llConsumptionVisualisation;
    @BindView(R.id.llLanguage)
    LinearLayout llLanguage;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.llDemo)
    LinearLayout llDemo;
    @BindView(R.id.llPrivacyPolicy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.llRefundPolicy)
    LinearLayout llRefundPolicy;
    @BindView(R.id.llTermsOfUsePolicy)
    LinearLayout llTermsOfUsePolicy;
    @BindView(R.id.llFeedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_alerts_setting)
    LinearLayout mAlertsSettingLayout;



    /**
     * Mirrors SmartMeter's notification flag: initView seeds it from the flag, and its listener
     * writes each toggle back.
     */
    @BindView(R.id.switchNotification)
    Switch switchNotification;
    @BindView(R.id.llConsumptionVisualisation1)
    LinearLayout llConsumptionvisualisation1;
    /**
     * Mirrors SmartMeter's consumption-visualisation value, where checked means 0 and unchecked
     * means 1.
     */
    @BindView(R.id.SwitchButtonForConsumptionVisualization)
    SwitchCompat SwitchButtonForConsumptionVisualization;

    /**
     * TextViews
     */
    @BindView(R.id.tvGmail)
    CustomAppTextViewRegular tvGmail;
    @BindView(R.id.tvFacebook)
    CustomAppTextViewRegular tvFacebook;
    @BindView(R.id.tvLinkedin)
    CustomAppTextViewRegular tvLinkedin;
    @BindView(R.id.tvTwitter)
    CustomAppTextViewRegular tvTwitter;

    /**
     *  ImageViews
     */

    @BindView(R.id.ivGmail)
    ImageView ivGmail;
    @BindView(R.id.ivLinkedin)
    ImageView ivLinkedin;
    @BindView(R.id.ivTwitter)
    ImageView ivTwitter;
    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;
    @BindView(R.id.tvkWh)
    CustomAppTextViewRegular tvKwh;

    private static final int RC_SIGN_IN = 7;
    private static final int LINKEDIN_REQUEST_CODE = 1;
    /**
     * Sent as extras only when the personal-information row opens UpdateUserProfileActivity.
     */
    private boolean ConnectedWithGmail = false , ConnectedWithTwitter = false , ConnectedWithFacebook = false;
    /**
     * The "" defaults only last until onCreate. getStringExtra returns null for a missing extra,
     * so initView checks each of these for null.
     */
    private String ConsumerMeterType="" ;
    private String MeterType = "";
    private String MeterMode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_smart_meter_user_profile);
        // Must run before initView, because initView dereferences every @BindView field and they
        // stay null until binding.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Writes the commercial API extension onto the shared SmartMeter instance each time this
        // screen is created, so later API calls from any screen use it.
        SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension(getResources().getString(R.string.commercial_api_extension));
        if(getIntent()!=null){
            ConsumerMeterType = getIntent().getStringExtra("ConsumerMeterType");
            MeterMode = getIntent().getStringExtra("MeterMode");
            MeterType = getIntent().getStringExtra("MeterType");

        }


        // Runs after the extras are read, since its visibility rules depend on ConsumerMeterType,
        // MeterType and MeterMode.
        initView();
        ActionBar actionBar = getSupportActionBar();
        // The up arrow this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString spannableTitle = new SpannableString("Profile Settings");
        // TypefaceSpan only takes a Typeface object from API 28. Older releases have only the
        // String family-name constructor, so that branch passes the typeface as a String.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableTitle.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableTitle.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        actionBar.setTitle(spannableTitle);
        IntializingSocialMediaInOnCreate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs with true on resume. onPause, onStop and onDestroy each log false, so closing the
        // screen can record false up to three times.
        UtilFunctions.EventLogging(AppSettingsActivity.this,getResources().getString(R.string.App_Setting_Activity),null,true);
        // Called on every resume. setOnClickListener keeps one listener per view, so each call
        // replaces the previous handlers instead of stacking them.
        connectWithSocialMedia();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(AppSettingsActivity.this,getResources().getString(R.string.App_Setting_Activity),null,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(AppSettingsActivity.this,getResources().getString(R.string.App_Setting_Activity),null,false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(AppSettingsActivity.this,getResources().getString(R.string.App_Setting_Activity),null,false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, which marks all menu selections as handled; only the
        // home/up item does anything.
        int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
        }
        return true;
    }



    private void initView(){



        if(ConsumerMeterType!=null) {

            // A case-insensitive "Utility" hides the alerts-settings row. Any other value, or a
            // missing extra, leaves it in the layout's default state.
            if (ConsumerMeterType.equalsIgnoreCase("Utility")) {
                mAlertsSettingLayout.setVisibility(View.GONE);
            }
        }


        // The switch is seeded before its listener is attached, so this initial setChecked does
        // not fire the listener and write the same value back.
        if(SmartMeter.getInstance().getNotificationFlag()){
            switchNotification.setChecked(true);
        }else{
            switchNotification.setChecked(false);
        }
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle goes straight to the SmartMeter singleton, with no confirmation and
                // no server call here.
                if(isChecked){
                    SmartMeter.getInstance().setNotificationFlag(true);
                }else{
                    SmartMeter.getInstance().setNotificationFlag(false);
                }
            }
        });

        mAlertsSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AppSettingsActivity.this, AlertsSettingActivity.class);
                startActivity(intent);
            }
        });

        llPersonalInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Four rows open UpdateUserProfileActivity and tell it apart by the
                // ProfileInformation value: 0 here, 1 for password, 2 for consumption
                // visualisation, 3 for language. Only this row also sends the connected-account
                // flags.
                Intent intent = new Intent(AppSettingsActivity.this, UpdateUserProfileActivity.class);
                intent.putExtra("ProfileInformation",0);
                intent.putExtra("ConnectedWithGmail",ConnectedWithGmail);
                intent.putExtra("ConnectedWithTwitter",ConnectedWithTwitter);
                startActivity(intent);
            }
        });

        llPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingsActivity.this, UpdateUserProfileActivity.class);
                intent.putExtra("ProfileInformation",1);
                startActivity(intent);
            }
        });

        llConsumptionVisualisation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingsActivity.this, UpdateUserProfileActivity.class);
                intent.putExtra("ProfileInformation",2);
                startActivity(intent);
            }
        });

        llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingsActivity.this, UpdateUserProfileActivity.class);
                intent.putExtra("ProfileInformation",3);
                startActivity(intent);
            }
        });

        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String BodyData = "";
                // The mail subject names the sender by the mobile number and electricity board
                // stored on SmartMeter.
                String ContactQuery = "Feedback From Mobile Number : "+ SmartMeter.getInstance().getConsumerMobileNumber() + " belonging to project "+SmartMeter.getInstance().getElectricityBoard() ;
                String versionRelease = Build.VERSION.RELEASE;
                int sdkVersion = Build.VERSION.SDK_INT;
                String deviceModel = Build.MODEL;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                // The block in front of the body records device details. The screen-size line is
                // the diagonal in inches, sqrt((widthPixels/xdpi)^2 + (heightPixels/ydpi)^2). For
                // example, 1080 by 2340 px at 420 dpi gives 2.571 and 5.571 in, and sqrt(6.61 +
                // 31.04) ≈ 6.14 in. Dividing the int pixel count by the float dpi gives float
                // division, so no fraction is lost.
                String DataForEmail = "********************************************\n" +
                        "Android Version : "+versionRelease+
                        "\nAndroid SDK Version : "+sdkVersion+
                        "\nDevice Model : "+deviceModel+
                        "\nAppVersion : 1.9.24" +
                        "\nScreen height in pixels : "+height+
                        "\nScreen width in pixels : "+width+
                        "\nScreen size in inches : "+Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2)) +
                        "\n********************************************" +
                        "\nPlease Don't Delete the above data\n\n";
                // BodyData starts empty, so the body is only the device-details block followed by
                // blank lines for the user's text.
                BodyData = DataForEmail + BodyData ;
                // Subject and body are passed through Uri.encode so spaces, newlines, '&' and '?'
                // in them do not break the mailto query string.
                String mailto = "mailto:feedback@company.example"+
                        "?cc=" + "support@company.example" +
                        "&subject=" + Uri.encode(ContactQuery) +
                        "&body=" + Uri.encode(BodyData);
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email
                // addresses.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse(mailto));

                // With no email app installed, startActivity throws ActivityNotFoundException; the
                // catch shows a toast instead of crashing.
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AppSettingsActivity.this, "No Mailing service is available on your device", Toast.LENGTH_SHORT).show();

                }
            }
        });

        llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout happens only after the user confirms; "No" just dismisses the dialog.
                new SweetAlertDialog(AppSettingsActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Logout")
                        .setContentText(" Would you like to Logout of the application ? ")
                        .setConfirmText("Yes")
                        .setCancelText("No")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // The snackbar is shown before LogoutFromApplication is called with this
                        // activity as context.
                        Snackbar.make(findViewById(android.R.id.content),"Logout Button Clicked",Snackbar.LENGTH_LONG).show();
                        SmartMeter.getInstance().LogoutFromApplication(AppSettingsActivity.this);
                    }
                }).show();
            }
        });

        llDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingsActivity.this, AssociatedPropertyActivity.class);
                startActivity(intent);
            }
        });

        llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three policy rows each open WebViewActivity with a "url" and a "title"
                // extra.
                Intent intent = new Intent(AppSettingsActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://company.example/policy.html");
                intent.putExtra("title", "Privacy Policy");
                startActivity(intent);
            }
        });

        llTermsOfUsePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingsActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://company.example/terms_of_use.html");
                intent.putExtra("title", "Terms Of Use");
                startActivity(intent);
            }
        });

        llRefundPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingsActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://company.example/return_policy.html");
                intent.putExtra("title", "Refund Policy");
                startActivity(intent);
            }
        });


        // Only an RF meter in postpaid mode hides the consumption-visualisation row; Wifi
        // postpaid, any other type or mode, and a missing or empty MeterType all show it. Putting
        // the literal first in "postpaid".equalsIgnoreCase(MeterMode) makes a null MeterMode give
        // false instead of throwing.
        if(MeterType!=null && !MeterType.equalsIgnoreCase("")){

            if(MeterType.equalsIgnoreCase("RF") && "postpaid".equalsIgnoreCase(MeterMode)){
                llConsumptionvisualisation1.setVisibility(View.GONE);
            }
            else if(MeterType.equalsIgnoreCase("Wifi") && "postpaid".equalsIgnoreCase(MeterMode)){

                llConsumptionvisualisation1.setVisibility(View.VISIBLE);
            }
            else{
                llConsumptionvisualisation1.setVisibility(View.VISIBLE);
            }

        }else{
            llConsumptionvisualisation1.setVisibility(View.VISIBLE);
        }

        // Runs after the meter-type rule, so kVAh billing shows the row again even for RF
        // postpaid. The label reads kVAh only for a case-insensitive "true"; the default "false"
        // and any other value give kWh.
        String kVAh_BillingType = SmartMeter.getInstance().getMeterAnalyticsDashboardInfoString("is_kvah_billing", "false");
        if(kVAh_BillingType != null && kVAh_BillingType.equalsIgnoreCase("true")){
            llConsumptionvisualisation1.setVisibility(View.VISIBLE);
            tvKwh.setText("kVAh");
        }
        else{
            tvKwh.setText("kWh");
        }




        // 0 checks the switch and 1 unchecks it. Any other stored value leaves the switch as the
        // layout set it. The listener is attached afterwards so this seeding is not written back.
        if(SmartMeter.getInstance().getConsumptionVisualization()==0){
            SwitchButtonForConsumptionVisualization.setChecked(true);
        }else if(SmartMeter.getInstance().getConsumptionVisualization()==1){
            SwitchButtonForConsumptionVisualization.setChecked(false);
        }
        SwitchButtonForConsumptionVisualization.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    SmartMeter.getInstance().setConsumptionVisualization(0);
                }else{
                    SmartMeter.getInstance().setConsumptionVisualization(1);
                }
            }
        });


        // Applied last in initView, so for property owners it overrides every earlier visibility
        // choice and hides the consumption, alerts and three policy rows.
        if(SmartMeter.getInstance().getmQueryCategory().isIs_user_a_property_owner()){
            llConsumptionvisualisation1.setVisibility(View.GONE);
            mAlertsSettingLayout.setVisibility(View.GONE);
            llPrivacyPolicy.setVisibility(View.GONE);
            llTermsOfUsePolicy.setVisibility(View.GONE);
            llRefundPolicy.setVisibility(View.GONE);
        }

    }



    private void connectWithSocialMedia() {

        ivGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        ivTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        ivLinkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



    private void IntializingSocialMediaInOnCreate(){

    }



}
