/*
 * Shows the appliances of one type registered to a consumer's meter, fetched from the server each
 * time the screen resumes, and lets the user open an appliance's full description, start a live
 * consumption snapshot, view snapshot history, or swipe left to delete it. onCreate only reads the
 * intent extras. The list is built in initView, which runs only after fetchApplianceDetail gets
 * status 0 with a non-empty list, so every listener reads mSelectedApplianceDetail as last
 * fetched. A delete removes the row from the adapter, calls the server, then refetches so the list
 * matches the server. The SmartMeter singleton supplies the network check, the loading dialog, the
 * access token and the grid id.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Adapter.SelectedApplianceDetailAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities.ApplianceEnergySnapshotActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities.ApplianceEnergySnapshotHistoryActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Fragment.SelectedApplianceFullDescription;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other.ApplianceClickedListenerInterface;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails.ApplianceDetail;
import com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Pojo.SelectedApplianceDetails.SelectedApplianceDetail;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.FullScreenDialogCustom.FullScreenDialogFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

/**
 * Implements the full-screen dialog's confirm and discard listeners so the activity itself can be
 * handed to the dialog builder; both handlers below do nothing.
 */
public class SelectedApplianceDetailActivity extends BaseActivity implements FullScreenDialogFragment.OnConfirmListener,
        FullScreenDialogFragment.OnDiscardListener {

    /* Variable */
    private static String TAG = "Selected Appliance Detail Activity";
    /**
     * Bound in onCreate by ButterKnife.bind; the list's adapter and swipe helper are attached
     * later, by initView.
     */
    @BindView(R.id.rvSelectedApplianceList)
    RecyclerView rvSelectedApplianceList;
    /**
     * Copied from the launching intent's extras; each stays "" when the intent has no extras, but
     * getStringExtra returns null for a missing key when other extras exist. Serial number and
     * type form the fetch request and are forwarded to the snapshot screens.
     */
    private String ConsumerMeterSerialNumber = "", ApplianceType = "", DefaultTags = "";
    /**
     * Passed unchanged to the adapter and to the description dialog's bundle; no request in this
     * class uses it.
     */
    private String URL = "";
    /**
     * Null until the first successful fetch and replaced by each later one; the click handlers
     * index its list by adapter position, so those positions and this list must come from the same
     * fetch.
     */
    private SelectedApplianceDetail mSelectedApplianceDetail;
    private SelectedApplianceDetailAdapter mSelectedApplianceDetailAdapter;
    /**
     * Reassigned from ApiUtils before every request.
     */
    private APIService mAPIService;
    /**
     * Most recently built description dialog; a new one is created on each tap.
     */
    private FullScreenDialogFragment mFullScreenDialogFragment;
    private String dialogTag = "Selected Appliance Activity";
    /**
     * Kept so that a rebuild in initView can detach the previous helper before attaching a new
     * one.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_appliance_detail);
        ButterKnife.bind(this);

        // Without extras the fields keep their empty-string defaults.
        if (getIntent().getExtras() != null) {
            URL = getIntent().getStringExtra("URL");
            ConsumerMeterSerialNumber = getIntent().getStringExtra("ConsumerMeterSerialNumber");
            ApplianceType = getIntent().getStringExtra("ApplianceType");
            DefaultTags = getIntent().getStringExtra("DefaultTags");
        }
        /* Action bar title */
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar; the catch keeps
        // that from crashing onCreate.
        try {
            Spannable actionBarTitle = new SpannableString("Appliance Detail");
            // TypefaceSpan(Typeface) exists only from API 28 (P); below it the String family-name
            // constructor is used with the typeface's string form.
            actionBarTitle.setSpan((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()) : new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace()))), 0, actionBarTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(actionBarTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs the screen with true here and with false on pause, stop and destroy, so one visit
        // records one true and up to three falses.
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Appliance_Detail_Activity), null, true);

        // Refetching on every resume means that returning from the snapshot, history or
        // description screens reloads the list and rebuilds the adapter.
        fetchApplianceDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Appliance_Detail_Activity), null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Appliance_Detail_Activity), null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(this, getResources().getString(R.string.Selected_Appliance_Detail_Activity), null, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen; every item is reported as handled,
        // since true is returned in all cases.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /* Initializing Views */
    private void initView() {

        // Runs after each successful fetch, so the layout manager, adapter and swipe helper are
        // all replaced every time.
        rvSelectedApplianceList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same object held in mSelectedApplianceDetail, so the positions
        // it reports index that list.
        mSelectedApplianceDetailAdapter = new SelectedApplianceDetailAdapter(this, mSelectedApplianceDetail, URL,
                ApplianceType, new ApplianceClickedListenerInterface() {
            @Override
            public void ApplianceClickedListener(View view, int position) {

                /* Dialog initialize */
                Spannable actionBarTitle = new SpannableString("Appliance Information");
                actionBarTitle.setSpan((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()) : new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace()))), 0, actionBarTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The description fragment gets only the position and URL; fetchApplianceDetail
                // has already shared the list through SmartMeter before initView runs.
                Bundle bundle = new Bundle();
                bundle.putInt("SelectedAppliancePosition", position);
                bundle.putString("URL", URL);
                // No confirm button is set, and the activity is registered for both callbacks,
                // which are empty.
                mFullScreenDialogFragment = new FullScreenDialogFragment.Builder(SelectedApplianceDetailActivity.this)
                        .setTitle(actionBarTitle.toString())
                        .setConfirmButton(null)
                        .setOnConfirmListener(SelectedApplianceDetailActivity.this)
                        .setOnDiscardListener(SelectedApplianceDetailActivity.this)
                        .setContent(SelectedApplianceFullDescription.class, bundle)
                        .build();

                mFullScreenDialogFragment.show(getSupportFragmentManager(), dialogTag);
            }

            @Override
            public void CheckConsumptionListener(View view, int position) {
                // The consumption screen opens only after the server accepts the meter's reporting
                // change in initMeterDataFrequency.
                initMeterDataFrequency(position);
            }

            @Override
            public void CheckHistoryListener(View view, int position) {
                // History needs the appliance's own type, model, tonnage and location, read from
                // the fetched list at this position, plus the grid id from the dashboard held by
                // SmartMeter.
                Intent intent = new Intent(SelectedApplianceDetailActivity.this, ApplianceEnergySnapshotHistoryActivity.class);
                intent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                intent.putExtra("ApplianceID", mSelectedApplianceDetail.getApplianceDetails().get(position).getId());
                intent.putExtra("ApplianceType", mSelectedApplianceDetail.getApplianceDetails().get(position).getApplianceType());
                intent.putExtra("ModelNumber", mSelectedApplianceDetail.getApplianceDetails().get(position).getModelNumber());
                intent.putExtra("ApplianceTonnage", mSelectedApplianceDetail.getApplianceDetails().get(position).getApplianceTonnage());
                intent.putExtra("ApplianceLocation", mSelectedApplianceDetail.getApplianceDetails().get(position).getApplianceLocation());
                intent.putExtra("ApplianceName", mSelectedApplianceDetail.getApplianceDetails().get(position).getApplianceName());
                intent.putExtra("BrandName", mSelectedApplianceDetail.getApplianceDetails().get(position).getBrandName());
                intent.putExtra("GridID", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                intent.putExtra("DefaultTags", DefaultTags);
                startActivity(intent);
            }
        });
        rvSelectedApplianceList.setAdapter(mSelectedApplianceDetailAdapter);

        // Drag directions are 0, so no drag reaches onMove; the swipe directions given here are
        // replaced by getMovementFlags below, which allows only left.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                try {
                    // The swiped row is not removed here; the dialog decides between removing it
                    // and restoring it.
                    int position = viewHolder.getAdapterPosition();
                    showCustomDialogToDelete(position);
                } catch (Exception e) {
                    Log.e("MainActivity", e.getMessage());
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Paints a coloured background, delete icon and "Remove Appliance" label in the
                // space uncovered while the row slides left; super then moves the row itself, so
                // drawing the decoration first keeps it underneath the row.
                new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .addSwipeLeftBackgroundColor(ContextCompat.getColor(SelectedApplianceDetailActivity.this, R.color.colorSecondary))
                        .addSwipeLeftActionIcon(R.drawable.ic_delete_white)
                        .addSwipeLeftLabel("Remove Appliance")
                        .setSwipeLeftLabelTextSize(TypedValue.COMPLEX_UNIT_DIP, 18)
                        .setSwipeLeftLabelTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/GT-Walsheim-Medium.ttf"))
                        .setSwipeLeftLabelColor(Color.WHITE)
                        .create()
                        .decorate();
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Overrides the constructor's LEFT|RIGHT: only a left swipe starts a delete, and
                // right swipes do nothing.
                return makeMovementFlags(0, ItemTouchHelper.LEFT);
            }
        };
        // Each fetch builds a new helper; detaching the old one first keeps the RecyclerView from
        // having two helpers that both handle the same swipe.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(rvSelectedApplianceList);
    }

    @Override
    public void onConfirm(Bundle result) {
    }

    @Override
    public void onDiscard() {
    }

    /* Deleting Appliance Details */
    private void deleteApplianceDetails(int applianceID) {
        // Without a network nothing is sent and no refetch happens, so a row already removed by
        // the adapter stays gone until the next resume.
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            JsonObject gsonObject = new JsonObject();
            // The body carries only the id of the row removed in the confirm dialog.
            gsonObject.addProperty("appliance_id", applianceID);

            mAPIService = ApiUtils.getAPIService();
            // The access token is sent with a "GP " prefix, as in every request in this class.
            mAPIService.DeleteAppliance("GP " + SmartMeter.getInstance().getConsumerAccessToken(), gsonObject).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        Gson gson = new Gson();
                        try {
                            // The body is turned back into JSON text and parsed with org.json so
                            // that status_code can be read without a response class; a parse
                            // failure leaves jsonObject null.
                            String json = gson.toJson(response.body());
                            jsonObject = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // Every outcome from here on (success, a non-zero status, an
                                // unreadable body, an HTTP error or a failure) ends in a refetch,
                                // so the optimistic removal is replaced by the server's current
                                // list; if that list is empty, the refetch finishes the activity.
                                if (jsonObject.getInt("status_code") == 0) {
                                    fetchApplianceDetail();
                                } else {
                                    Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.status_1),
                                            Toast.LENGTH_SHORT).show();
                                    fetchApplianceDetail();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                fetchApplianceDetail();
                            }
                        } else {
                            SmartMeter.getInstance().hideDialog();
                            alert("Network Error");
                            fetchApplianceDetail();
                        }
                    } else {
                        SmartMeter.getInstance().hideDialog();
                        showAlert(SelectedApplianceDetailActivity.this, response.code());
                        fetchApplianceDetail();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                    fetchApplianceDetail();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /* Fetching all appliance details */
    private void fetchApplianceDetail() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // The loading dialog shown here is hidden first thing in both the response and the
            // failure callbacks.
            SmartMeter.getInstance().showDialog("Loading", this);
            JsonObject gsonObject = new JsonObject();
            // The request filters by the meter serial number and appliance type from the intent;
            // either may be null or "" if that extra was absent.
            gsonObject.addProperty("SerialNo", ConsumerMeterSerialNumber);
            gsonObject.addProperty("ApplianceType", ApplianceType);

            mAPIService = ApiUtils.getAPIService();
            mAPIService.GetApplianceDetails("GP " + SmartMeter.getInstance().getConsumerAccessToken(), gsonObject).enqueue(new Callback() {

                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        Gson gson = new Gson();
                        try {
                            String json = gson.toJson(response.body());
                            jsonObject = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                // Status 0 carries data, 1 shows the generic status message and
                                // keeps the current list, and 2 closes the screen; any other value
                                // does nothing beyond hiding the loader.
                                int status = jsonObject.getInt("Status");
                                if (status == 0) {
                                    SmartMeter.getInstance().hideDialog();
                                    // Parsed from the same JSONObject, so the whole reply, not
                                    // just Status, maps onto SelectedApplianceDetail.
                                    mSelectedApplianceDetail = gson.fromJson(String.valueOf(jsonObject), SelectedApplianceDetail.class);
                                    // A missing or empty list closes the screen; this is how
                                    // deleting the last appliance ends this activity.
                                    if (mSelectedApplianceDetail.getApplianceDetails() != null && mSelectedApplianceDetail.getApplianceDetails().size() > 0) {
                                        // Shared through the SmartMeter singleton before the list
                                        // is rebuilt.
                                        SmartMeter.getInstance().setmSelectedApplianceDetail(mSelectedApplianceDetail);
                                        initView();
                                    } else {
                                        finish();
                                    }
                                } else if (status == 1) {
                                    Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else if (status == 2) {
                                    finish();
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
                        showAlert(SelectedApplianceDetailActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /* Enabling collection of data of a selected Appliance */
    private void initMeterDataFrequency(int position) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Initializing Process", this);
            // Asks the server to make the meter report every 5 seconds with reporting active; the
            // snapshot screen opens only after status_code 0.
            JsonObject gsonObject = new JsonObject();
            gsonObject.addProperty("serial_number", ConsumerMeterSerialNumber);
            gsonObject.addProperty("grid_id", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
            gsonObject.addProperty("frequency_in_seconds", 5);
            gsonObject.addProperty("is_active", 1);

            mAPIService = ApiUtils.getAPIService();
            mAPIService.UpdateMeterDataFrequency("GP " + SmartMeter.getInstance().getConsumerAccessToken(), gsonObject).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = null;
                        Gson gson = new Gson();
                        try {
                            String json = gson.toJson(response.body());
                            jsonObject = new JSONObject(json);
                            System.out.println("Response for Snap :" + jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jsonObject != null) {
                            try {
                                /*
                                 * 0 == Success
                                 * 1 == Consumer ID Doesn't exist
                                 * */
                                int StatusCode = jsonObject.getInt("status_code");
                                if (StatusCode == 0) {
                                    Intent intent = new Intent(SelectedApplianceDetailActivity.this, ApplianceEnergySnapshotActivity.class);
                                    intent.putExtra("GridID", SmartMeter.getInstance().getmWifiSmartMeterAnalyticsDashBoard().getGridId());
                                    intent.putExtra("ConsumerMeterSerialNumber", ConsumerMeterSerialNumber);
                                    intent.putExtra("ApplianceType", ApplianceType);
                                    intent.putExtra("DefaultTags", DefaultTags);
                                    // Name and id come from the tapped item, while the type is the
                                    // one this screen was opened with and the grid id is read
                                    // again from SmartMeter.
                                    intent.putExtra("ApplianceName", mSelectedApplianceDetail.getApplianceDetails().get(position).getApplianceName());
                                    intent.putExtra("ApplianceID", mSelectedApplianceDetail.getApplianceDetails().get(position).getId());
                                    startActivity(intent);
                                } else if (StatusCode == 1) {
                                    showSweetAlertDialog(SelectedApplianceDetailActivity.this, "Error",
                                            "Consumer ID Doesn't exist", "OK", SweetAlertDialog.WARNING_TYPE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An unreadable body is reported as a connection error rather than
                            // through showAlert.
                            Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showAlert(SelectedApplianceDetailActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    System.out.println("Failure");
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // Unlike the other two requests, no loading dialog was shown on this path, so none is
            // hidden.
            Toast.makeText(SelectedApplianceDetailActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /* Custom Dialog to Delete */
    private void showCustomDialogToDelete(int position) {
        // Built on each swipe and not cancelable, so neither back nor an outside tap can leave the
        // swiped row without a choice.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_delete_item);
        dialog.setCancelable(false);
        // Widens the dialog to the screen width by editing the window's attributes in place.
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;

        CustomAppTextViewRegular mCustomAppTextViewRegular = dialog.findViewById(R.id.tvContent);
        LinearLayout mLinearLayoutNotNow = dialog.findViewById(R.id.llNotNow);
        CustomAppTextViewMedium mCustomAppTextViewMediumNotNow = dialog.findViewById(R.id.tvNotNow);
        LinearLayout mLinearLayoutDelete = dialog.findViewById(R.id.llDelete);
        CustomAppTextViewMedium mCustomAppTextViewMediumDelete = dialog.findViewById(R.id.tvDelete);

        mCustomAppTextViewRegular.setText("Removing appliance detail will completely delete appliance details along with energy snapshots.");

        // The container and its label get the same handler, so a tap on either one cancels.
        mLinearLayoutNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks the adapter to refresh before dismissing, since ItemTouchHelper
                // leaves a swiped row drawn off-screen until the adapter reports a change.
                mSelectedApplianceDetailAdapter.updateRecyclerView();
                dialog.dismiss();
            }
        });

        mCustomAppTextViewMediumNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedApplianceDetailAdapter.updateRecyclerView();
                dialog.dismiss();
            }
        });

        // Delete removes the row locally first and uses the returned item's id for the server
        // call; position is the adapter position captured at swipe time.
        mLinearLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplianceDetail mApplianceDetail = mSelectedApplianceDetailAdapter.removeItem(position);
                dialog.dismiss();
                deleteApplianceDetails(mApplianceDetail.getId());
            }
        });

        // Same as the container's handler, so the label also confirms the delete.
        mCustomAppTextViewMediumDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplianceDetail mApplianceDetail = mSelectedApplianceDetailAdapter.removeItem(position);
                dialog.dismiss();
                deleteApplianceDetails(mApplianceDetail.getId());
            }
        });
        dialog.show();
    }
}
