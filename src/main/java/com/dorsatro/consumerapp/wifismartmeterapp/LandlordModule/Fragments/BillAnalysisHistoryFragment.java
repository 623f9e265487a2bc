/*
 * Shows a site's bill-analysis history as a list and lets the user download an entry, open a
 * downloaded copy, or read its notes. The fragment fetches the history for the SiteID in its
 * arguments through the property-owner API and caches the parsed result in mBillAnalysisHistory.
 * initView then rebuilds the adapter from that cache and switches between the list layout and the
 * empty layout. Button callbacks from the adapter lead to two Dexter storage-permission requests:
 * one constructs a DownloadTask whose callback rebuilds the list, and the other opens a file
 * already on external storage in a viewer app. Pull-to-refresh hides both layouts and repeats the
 * fetch.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.BillAnalysisHistoryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.DownloadTask;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewBillAnalysisHistoryItemClicked;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.BillAnalysisHistory.BillAnalysisHistory;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Interface.RecyclerViewBillingHistoryBillDownloaded;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillAnalysisHistoryFragment extends Fragment {

    private APIService mAPIService;

    private BillAnalysisHistoryAdapter mAdapter;
    private RecyclerView rvBillAnalysisHistory;
    private LinearLayout llBillAnalysisHistory, llNoBillAnalysisHistory;
    private CustomSwipeRefreshLayout swipeContainer;
    /**
     * Site identifier read from the arguments in onCreateView, sent with every history request and
     * handed to each new adapter.
     */
    String SiteID;
    /**
     * Last parsed history from a 200 response; it stays unchanged when a later fetch fails, so the
     * rebuild after a failure shows the previous data.
     */
    private BillAnalysisHistory mBillAnalysisHistory;
    /**
     * The notes sheet that is currently shown, kept so that a later notes click with
     * ShowBottomSheet false can dismiss it.
     */
    private BillAnalysisNotesBottomSheetFragment mShownNotesBottomSheetFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment must be created with an arguments Bundle: getArguments() returns null
        // otherwise, and this call throws.
        SiteID = getArguments().getString("SiteID");
        return inflater.inflate(R.layout.fragment_bill_analysis_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);

        // These views are found through the activity's hierarchy rather than the fragment's own
        // view, so the ids must be present there once this fragment's layout is attached.
        llBillAnalysisHistory = (LinearLayout) getActivity().findViewById(R.id.llBillAnalysisHistory);
        llNoBillAnalysisHistory = (LinearLayout) getActivity().findViewById(R.id.ll_no_bill_analysis_history);
        swipeContainer = (CustomSwipeRefreshLayout) getActivity().findViewById(R.id.swipeContainer);

        // initView, which sets up the list and the swipe-refresh listener, runs only after a 200
        // response or a failed request. Until then, pull-to-refresh has no listener.
        fetchBillingHistory();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    /**
     * Rebuilds the list from the cached mBillAnalysisHistory. It runs after each successful or
     * failed fetch and after each finished download, replacing the adapter each time.
     */
    private void initView() {
        rvBillAnalysisHistory = (RecyclerView) getActivity().findViewById(R.id.rv_bill_analysis_history);

        // The list is shown only when a history is cached and its result has at least one item; no
        // cached history, or zero results, shows the empty layout instead.
        if (mBillAnalysisHistory != null && mBillAnalysisHistory.getData().getResult().size() > 0) {
            llBillAnalysisHistory.setVisibility(View.VISIBLE);
            llNoBillAnalysisHistory.setVisibility(View.GONE);
            // Each rebuild creates a new adapter. The download buttons on both the report and the
            // uploaded bill go to requestPermission. The view buttons go to
            // requestPermissionToViewAndDownload with the type "pdf" for the report and "jpg" for
            // the uploaded bill.
            mAdapter = new BillAnalysisHistoryAdapter(SiteID, getActivity(), mBillAnalysisHistory.getData().getResult(), new RecyclerViewBillAnalysisHistoryItemClicked() {
                @Override
                public void BillAnalysisReportDownloadButtonClicked(View view, int position, String DownloadURL, String FileName) {

                    System.out.println("File Name : ");
                    System.out.println(FileName);
                    System.out.println("URL : ");
                    System.out.println(DownloadURL);
                    requestPermission(DownloadURL, FileName);

                }

                @Override
                public void BillAnalysisReportViewButtonClicked(View view, int position, String FileName) {


                    System.out.println("File Name : ");
                    System.out.println(FileName);
                    requestPermissionToViewAndDownload(FileName, "pdf");

                }

                @Override
                public void BillAnalysisReportNotesButtonClicked(View view, int position, String Notes, Boolean ShowBottomSheet) {

                    // A new sheet is built on every notes click, but it is shown only when
                    // ShowBottomSheet is true. When it is false, the sheet shown earlier is
                    // dismissed and the reference cleared, so a second false click does nothing.
                    BillAnalysisNotesBottomSheetFragment mBillAnalysisNotesBottomSheetFragment = new BillAnalysisNotesBottomSheetFragment(Notes);
                    if (ShowBottomSheet) {
                        mShownNotesBottomSheetFragment = mBillAnalysisNotesBottomSheetFragment;
                        mBillAnalysisNotesBottomSheetFragment.show(getFragmentManager(), mBillAnalysisNotesBottomSheetFragment.getTag());

                    } else if (mShownNotesBottomSheetFragment != null) {
                        mShownNotesBottomSheetFragment.dismiss();
                        mShownNotesBottomSheetFragment = null;
                    }
                }

                @Override
                public void BillAnalysisUploadedBillDownloadButtonClicked(View view, int position, String DownloadURL, String FileName) {

                    System.out.println("File Name : ");
                    System.out.println(FileName);
                    System.out.println("URL : ");
                    System.out.println(DownloadURL);
                    requestPermission(DownloadURL, FileName);

                }

                @Override
                public void BillAnalysisUploadedBillViewButtonClicked(View view, int position, String FileName) {

                    System.out.println("File Name : ");
                    System.out.println(FileName);
                    requestPermissionToViewAndDownload(FileName, "jpg");

                }
            });
            rvBillAnalysisHistory.setLayoutManager(new LinearLayoutManager(getContext()));
            rvBillAnalysisHistory.setAdapter(mAdapter);

        } else {

            llNoBillAnalysisHistory.setVisibility(View.VISIBLE);
            llBillAnalysisHistory.setVisibility(View.GONE);

        }

        // The listener is set again on every rebuild. A refresh hides both layouts until the next
        // response decides which one to show.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                llNoBillAnalysisHistory.setVisibility(View.GONE);
                llBillAnalysisHistory.setVisibility(View.GONE);

                fetchBillingHistory();
            }
        });

    }


    private void fetchBillingHistory() {

        // With no network, only the offline toast appears; no request is sent and the view is not
        // rebuilt.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Submitting", getActivity());
            mAPIService = ApiUtils.getAPIServiceForPropertyOwnerModule();
            // The access token is sent with a "GP " prefix, alongside the SiteID and the
            // consumer's mobile number.
            mAPIService.BillAnalysisHistory("GP " + SmartMeter.getInstance().getConsumerAccessToken(), SiteID, SmartMeter.getInstance().getConsumerMobileNumber()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    SmartMeter.getInstance().hideDialog();

                    // The refresh spinner is stopped on every response, successful or not, and
                    // also in onFailure.
                    swipeContainer.setRefreshing(false);
                    if (response.isSuccessful()) {

                        Gson mGson = new Gson();

                        System.out.println("Response ....");
                        System.out.println(response.body());

                        JSONObject mJSONObject = null;
                        try {
                            // The body is turned back into JSON text with Gson and parsed as a
                            // JSONObject. If only the print of data.result throws, mJSONObject is
                            // already assigned, so parsing below still goes ahead.
                            mJSONObject = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println(mJSONObject);
                            System.out.println(mJSONObject.getJSONObject("data").getJSONArray("result"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // mJSONObject stays null only when the body text is not a JSON object; a
                        // null body, for example, becomes the text "null", which the JSONObject
                        // constructor rejects.
                        if (mJSONObject != null) {

                            // Only status 200 rebuilds the list. Another successful code, such as
                            // 201 or 204, passes isSuccessful but only shows the retry toast.
                            if (response.code() == 200) {

                                mBillAnalysisHistory = mGson.fromJson(String.valueOf(mJSONObject),
                                        BillAnalysisHistory.class);
                                initView();

                            } else {
                                Toast.makeText(getContext(), "Something went wrong please retry ...", Toast.LENGTH_SHORT).show();
                            }

                        }


                    } else {
                        // An unsuccessful status shows an error toast and does not call initView,
                        // so the layouts keep whatever visibility they had.
                        SmartMeter.getInstance().hideDialog();
                        Toast.makeText(getContext(), "Error occurred , kindly resubmit or verify ...", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    SmartMeter.getInstance().hideDialog();
                    swipeContainer.setRefreshing(false);
                    // A failed request rebuilds from the cache: before any 200 response the cache
                    // is null, so the empty layout shows.
                    initView();
                    Toast.makeText(getContext(), "Error occurred , kindly resubmit or verify ...", Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(getContext(), getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Asks for read and write storage access before a download. The two report checks are
     * independent: when every permission is granted, a DownloadTask is constructed; when any
     * permission is permanently denied, the settings dialog opens.
     */
    private void requestPermission(String DownloadURL, String FileName) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // The DownloadTask is only constructed here. Its completion callback
                            // ignores View_ID and rebuilds the list from the cached history.
                            new DownloadTask(getActivity(), DownloadURL, FileName,
                                    new RecyclerViewBillingHistoryBillDownloaded() {
                                        @Override
                                        public void BillDownloaded(int View_ID) {

                                            initView();
                                        }
                                    });
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // permission is denied permanently, navigate user to app settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request continues without explaining why the permissions are needed.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Both buttons close the dialog; only the positive button goes on to open the system settings
     * for this app.
     */
    private void showSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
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
        // The "package" scheme with this app's package name makes the settings screen open on this
        // app's details page.
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }


    private void requestPermissionToViewAndDownload(String FileName, String FileType) {


        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {

                            // On Android 9 (API 28) and later, the file is looked up in the public
                            // Documents directory. Earlier versions look in the root of external
                            // storage.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Electricity Bill Analysis/" + FileName);


                                // The authority must match a FileProvider declared in the
                                // manifest. getUriForFile throws IllegalArgumentException when the
                                // path lies outside that provider's configured paths.
                                Uri photoURI = FileProvider.getUriForFile(getContext(), "com.dorsatro.consumerapp.wifismartmeterapp.provider", file);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // This flag lets the viewer app read the content URI without any
                                // storage permission of its own.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                if (FileType.equalsIgnoreCase("pdf")) {
                                    intent.setDataAndType(photoURI, "application/pdf");

                                } else if (FileType.equalsIgnoreCase("jpg")) {
                                    intent.setDataAndType(photoURI, "image/*");

                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                // If no installed app handles the intent's data and type, the
                                // start throws ActivityNotFoundException, and a toast reports it
                                // instead.
                                try {
                                    getActivity().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getContext(), "No Application available to view", Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                // Same steps as the branch above, but the folder sits directly
                                // under the root of external storage.
                                File file = new File(Environment.getExternalStorageDirectory() + "/Electricity Bill Analysis/" + FileName);

                                Uri photoURI = FileProvider.getUriForFile(getContext(), "com.dorsatro.consumerapp.wifismartmeterapp.provider", file);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                if (FileType.equalsIgnoreCase("pdf")) {
                                    intent.setDataAndType(photoURI, "application/pdf");

                                } else if (FileType.equalsIgnoreCase("jpg")) {
                                    intent.setDataAndType(photoURI, "image/*");

                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                try {
                                    getActivity().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getContext(), "No Application available to view", Toast.LENGTH_SHORT).show();
                                }


                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // permission is denied permanently, navigate user to app settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

}
