/*
 * Runs the launch screen: it shows a version label, then on every resume runs a startup chain that
 * loads the project list from the server and routes the user by login state. The field
 * recievedAppVersion links the steps. While it is empty, AfterAppUpdateCheck calls
 * fetchProjectList, and a Status 0 reply fills it and calls back in through callInAppUpdate, so
 * the second pass takes the routing branch. Logged-in users get an app status check; other users
 * go to onboarding or sign-in, and this screen finishes. Network, parse and status failures swap
 * the content panel for the offline panel, whose Try Again button restarts the chain.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.ProjectList.ProjectList;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Utils.FetchRedirectionData;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.OnBoarding.Activities.AppOnBoardingActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult only delegates to super,
     * so no result is matched against it here.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
     /**
      * Filled from the Status 0 project list reply and also handed to the SmartMeter singleton.
      */
     public ProjectList mProjectList;
    /**
     * The bound views make up two panels: llInternetAvailable for normal content and
     * llInternetNotAvailable for the offline state. Every failure path hides the first and shows
     * the second, and Try Again does the reverse.
     */
    @BindView(R.id.llInternetAvailable)
    LinearLayout llInternetAvailable;
    @BindView(R.id.llInternetNotAvailable)
    LinearLayout llInternetNotAvailable;
    @BindView(R.id.btTryAgain)
    Button btTryAgain;
    @BindView(R.id.activity_splash)
    LinearLayout mSplashLayout;
    @BindView(R.id.tvVersion)
    CustomAppTextViewRegular tvVersion;
    private static final String TAG = "Splash Activity";
    private APIService mAPIService;
  //In App Update
    private AppUpdateManager mAppUpdateManager;
   //Runtime Permission
    final int PERMISSION_REQUEST_CODE = 112;
    private InstallStateUpdatedListener installStateUpdatedListener;
   private  String storedAppVersion    ="";
   private  String storedAppVersionCode ="";
   /**
    * Empty until fetchProjectList receives a Status 0 reply, and AfterAppUpdateCheck uses that
    * emptiness to decide whether to fetch. Because the field lives as long as the activity, a
    * later onResume on the same instance skips the project list fetch and routes straight away.
    */
   private  String recievedAppVersion ="";
   private String PlaystoreURL= "https://play.google.com/store/apps/details?id=com.dorsatro.consumerapp.wifismartmeterapp";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because the binding looks up the views
        // by id in the current window.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        //App Version
        storedAppVersion ="1.9.24";
        storedAppVersionCode = String.valueOf(101);
        String versionInfo = "Version : " + storedAppVersion + "(" + storedAppVersionCode + ")";
        tvVersion.setVisibility(View.VISIBLE);
        tvVersion.setText(versionInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView runs on every resume, not only the first, so returning to this screen restarts
        // the startup chain.
        initView();

    }
    /**
     * Requests POST_NOTIFICATIONS only when SDK_INT is above S_V2, which means API 33 or later; on
     * older devices it goes straight to initView. On newer devices initView runs from
     * onRequestPermissionsResult instead, so the chain starts once either way. Any exception is
     * swallowed, and then initView does not run from here.
     */
    public void getNotificationPermission()
    {

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }
            else
                initView();
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Granted and denied both continue to initView, so refusing the permission never
                // blocks startup.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.print("Permission Granted .....");
                    initView();
                } else {
                    System.out.print("Permission Denied .....");
                    initView();
                }
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause, onStop and onDestroy all log the same screen event with the flag false;
        // AfterAppUpdateCheck logs it with true.
        UtilFunctions.EventLogging(SplashActivity.this,getResources().getString(R.string.Splash_Activity),null,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(SplashActivity.this,getResources().getString(R.string.Splash_Activity),null,false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(SplashActivity.this,getResources().getString(R.string.Splash_Activity),null,false);
        // Detaches the install listener on stop; the null check skips this when no update manager
        // has been set.
        removeInstallStateUpdateListener();
    }
    /**
     * Central step of the startup chain, reached through callInAppUpdate from initView, Try Again
     * and a successful project list fetch. Each pass logs the event and starts the unread count
     * fetch again, so the second pass after fetchProjectList repeats both.
     */
    private void  AfterAppUpdateCheck()
    {
                UtilFunctions.EventLogging(SplashActivity.this,getResources().getString(R.string.Splash_Activity),null,true);
                fetchUnreadMessageCountFromFreshChat();
                if (!recievedAppVersion.equalsIgnoreCase("")) {
                     // A login status of 1 means logged in; any other value takes the onboarding
                     // or sign-in branch.
                     if(SmartMeter.getInstance().getLoginStatus() == 1) {
                                fetchAppStatusFlag();
                              FreshChatInitialization();

                            }
                    else
                            {
                              // Onboarding is chosen while the singleton's flag is set, and it is
                              // started with Activity_Code 1. finish removes the splash screen so
                              // Back does not return to it.
                              if(SmartMeter.getInstance().getShowOnBoardingStatus()) {
                                      Intent mOnBoardingIntent = new Intent(SplashActivity.this, AppOnBoardingActivity.class);
                                      mOnBoardingIntent.putExtra("Activity_Code",1);
                                      startActivity(mOnBoardingIntent);

                                      finish();
                                  }
                               else {
                                      Intent mLoginActivity = new Intent(SplashActivity.this, SignInActivity.class);
                                      startActivity(mLoginActivity);

                                      finish();
                                  }



                            }

                } else {
                    // The project list must load first, because its reply supplies
                    // recievedAppVersion and re-enters this method.
                    fetchProjectList();
                }
        }

     @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }




    /**
     * Currently only forwards to AfterAppUpdateCheck; every entry into the routing logic goes
     * through here.
     */
    private void callInAppUpdate() {
     AfterAppUpdateCheck();
    }

    /**
     * Starts an immediate Play update with request code 124. If the intent cannot be sent, the
     * exception is printed and the flow just does not start.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        System.out.println("start update flow called ....");
        try {
            mAppUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    SplashActivity.this,
                    IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    private void popupSnackBarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the bar shown until the user acts, and Install calls
        // completeUpdate only when an update manager exists.
        Snackbar.make(findViewById(android.R.id.content).getRootView(), "New app is ready!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Install", view -> {
                    if (mAppUpdateManager != null) {
                        mAppUpdateManager.completeUpdate();
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorPrimaryDark))
                .show();
    }

    private void removeInstallStateUpdateListener() {
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    private void initView() {
        // Looks the offline panel up again by the same id ButterKnife already bound, so the field
        // points at the view in the current layout.
        llInternetNotAvailable = findViewById(R.id.llInternetNotAvailable);
        btTryAgain.setTypeface(SmartMeter.getInstance().getCustomRegularTypeFace());
        btTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Try Again restores the content panel before retrying, so a new failure can show
                // the offline panel again.
                llInternetAvailable.setVisibility(View.VISIBLE);
                llInternetNotAvailable.setVisibility(View.GONE);
                callInAppUpdate();
            }
            });
        callInAppUpdate();
         }

    private void fetchAppStatusFlag() {

        // With no network, the offline panel is shown straight away and no request is made.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with a "GP " prefix.
            mAPIService.fetchAppStatusFlag("GP " + SmartMeter.getInstance().getConsumerAccessToken()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    System.out.println("-------------------------------- " + response.body());
                    JSONObject status_obj = null;
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        try {
                            // The body is turned into JSON with Gson and parsed again as a
                            // JSONObject. If that parse fails, status_obj stays null and the code
                            // below shows the connection error.
                            status_obj = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(status_obj);
                        if (status_obj != null) {
                            try {
                                int status_code = status_obj.getInt("Status");
                                System.out.println("Status Flag is : ------------------------>"+status_code);
                                System.out.println("Auth Token present :-----------------------> "+(SmartMeter.getInstance().getConsumerAccessToken() != null));
                                // Only Status 0 is examined for the logout flag; any other status
                                // shows the offline panel with the status_1 message.
                                if (status_code == 0) {
                                    String AppStausFlag = status_obj.getString("LogoutFromApp");
                                    // The flag is compared as the exact strings "True" and
                                    // "False". Any other value, including different casing, does
                                    // nothing and leaves the splash screen in place.
                                    if (AppStausFlag.equals("True")) {
                                        SmartMeter.getInstance().AuthFailureErrorRedirectFunction(SplashActivity.this);
                                    } else if (AppStausFlag.equals("False")) {
                                        // The hand-off to FetchRedirectionData waits 2000 ms on a
                                        // Handler bound to the main thread, so it runs on the UI
                                        // thread.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                FetchRedirectionData fetchRedirectionData = new FetchRedirectionData(SplashActivity.this, 0, mSplashLayout);
                                                fetchRedirectionData.fetchSupportCategory();
                                             }
                                        }, 2000);
                                 }
                                } else {
                                    llInternetNotAvailable.setVisibility(View.VISIBLE);
                                    llInternetAvailable.setVisibility(View.GONE);
                                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                // A missing Status or LogoutFromApp key ends up here: the error is
                                // printed and the screen stays as it is.
                                e.printStackTrace();
                               }
                        } else {
                            llInternetNotAvailable.setVisibility(View.VISIBLE);
                            llInternetAvailable.setVisibility(View.GONE);
                            Toast.makeText(SplashActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                           }
                    } else {
                        int statusCode = response.code();
                        // Non-2xx HTTP replies are passed by code to showAlert instead of to the
                        // offline panel.
                        showAlert(SplashActivity.this, statusCode);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures, such as a timeout or no route, show the offline panel
                    // without a toast.
                    llInternetAvailable.setVisibility(View.GONE);
                    llInternetNotAvailable.setVisibility(View.VISIBLE);
                }
            });

        } else {
            llInternetAvailable.setVisibility(View.GONE);
            llInternetNotAvailable.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Loads the project list without an auth token. It is reached only while recievedAppVersion is
     * empty, and it shares the same failure handling as fetchAppStatusFlag.
     */
    private void fetchProjectList() {

        if (SmartMeter.getInstance().isNetworkAvailable()) {
            mAPIService = ApiUtils.getAPIService();
            mAPIService.fetchProjectList().enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    System.out.println("-------------------------------- " + response.body());
                    JSONObject status_obj = null;
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();

                        try {
                            status_obj = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println(status_obj);
                        if (status_obj != null) {
                            try {
                                int status_code = status_obj.getInt("Status");
                                if (status_code == 0) {

                                    // Setting the version before callInAppUpdate is what sends the
                                    // next AfterAppUpdateCheck pass into the routing branch
                                    // instead of back here.
                                    recievedAppVersion = status_obj.getString("AppVersion");
                                    // The whole reply object is mapped onto ProjectList, and the
                                    // raw JSON is also saved to shared preferences.
                                    mProjectList = gson.fromJson(String.valueOf(status_obj), ProjectList.class);
                                    SmartMeter.getInstance().setmProjectList(mProjectList);
                                    SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension("commercial");
                                    SmartMeter.getInstance().storeProjectListInSharedPreference(status_obj.toString());
                                    callInAppUpdate();
                                } else if (status_code == 1) {
                                    llInternetAvailable.setVisibility(View.GONE);
                                    llInternetNotAvailable.setVisibility(View.VISIBLE);
                                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            llInternetNotAvailable.setVisibility(View.VISIBLE);
                            llInternetAvailable.setVisibility(View.GONE);
                            Toast.makeText(SplashActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        int statusCode = response.code();
                        showAlert(SplashActivity.this, statusCode);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    llInternetAvailable.setVisibility(View.GONE);
                    llInternetNotAvailable.setVisibility(View.VISIBLE);
                }
            });

        } else {
            llInternetAvailable.setVisibility(View.GONE);
            llInternetNotAvailable.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Builds a two-button dialog. GOTO SETTINGS closes it and opens this app's system settings
     * page, and Cancel only closes it.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
  private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name makes the settings intent open this app's
        // details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started with request code 101, whose result onActivityResult only passes to super.
        startActivityForResult(intent, 101);
    }

}
