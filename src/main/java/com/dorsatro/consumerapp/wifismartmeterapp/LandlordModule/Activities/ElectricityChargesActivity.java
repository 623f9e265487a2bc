/*
 * Shows and edits a property's charges: the EB and DG prices per unit and the CAM charge per day,
 * for the SiteID passed in by the launching intent. Each onResume hides the charges group and
 * calls fetchCurrentPrices. A status_code of 0 stores the parsed CurrentPrices, and initView fills
 * the three cards and wires their update controls. An update control opens a dialog that turns the
 * typed amount into hundredths and sends it through updateEBDGPrice or updateCAMPrice. A
 * successful update hides the group and fetches again, so the cards show the values now held by
 * the server.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CurrentPropertyPrices.CurrentPrices;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.dorsatro.consumerapp.wifismartmeterapp.SweetAlertDialogCustom.SweetAlertDialog;

/**
 * mCurrentPrices stays null until a fetch returns status 0; initView and the CAM branch of the
 * dialog read it, and both run only after that point.
 */
public class ElectricityChargesActivity extends BaseActivity {

    @BindView(R.id.cvEBCharges)
    CardView cvEBCharges;
    @BindView(R.id.llEBCharges)
    LinearLayout llEBCharges;
    @BindView(R.id.tvCurrentEBPrice)
    CustomAppTextViewMedium tvCurrentEBPrice;
    @BindView(R.id.llUpdateEBPrice)
    LinearLayout llUpdateEBPrice;
    @BindView(R.id.btUpdateEBPrice)
    Button btUpdateEBPrice;


    @BindView(R.id.cvDGCharges)
    CardView cvDGCharges;
    @BindView(R.id.llDGCharges)
    LinearLayout llDGCharges;
    @BindView(R.id.tvCurrentDGPrice)
    CustomAppTextViewMedium tvCurrentDGPrice;
    @BindView(R.id.llUpdateDGPrice)
    LinearLayout llUpdateDGPrice;
    @BindView(R.id.btUpdateDGPrice)
    Button btUpdateDGPrice;


    @BindView(R.id.cvCAMCharges)
    CardView cvCAMCharges;
    @BindView(R.id.llCAMCharges)
    LinearLayout llCAMCharges;
    @BindView(R.id.tvCurrentCAMPrice)
    CustomAppTextViewMedium tvCurrentCAMPrice;
    @BindView(R.id.llUpdateCAMPrice)
    LinearLayout llUpdateCAMPrice;
    @BindView(R.id.btUpdateCAMPrice)
    Button btUpdateCAMPrice;
    /**
     * Wraps the charge cards. It is hidden in onResume and after each successful update, and only
     * initView shows it again, so the update controls appear only once fresh prices have arrived.
     */
    @BindView(R.id.llUpdateCharges)
    LinearLayout llUpdateCharges;

    /**
     * Holds the latest update dialog. Each tap builds a new one and overwrites this reference, and
     * the button handler dismisses whichever dialog is held here.
     */
    private Dialog UpdateCharges;
    private CurrentPrices mCurrentPrices;
    /**
     * Reassigned from ApiUtils before every request.
     */
    APIService mAPIService;
    /**
     * Stays empty when the activity starts without extras. It is sent as the site argument of
     * every request.
     */
    String SiteID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_charges);
        ButterKnife.bind(this);
        ActionBar mActionBar = getSupportActionBar();
        SpannableString s;
        try {
            s = new SpannableString("Charges");
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
            // devices use the constructor that takes a family string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                s.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // getSupportActionBar can return null. The resulting exception lands in the catch
            // below, which only logs it, and the screen carries on without the styled title.
            mActionBar.setTitle(s);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read here once; onResume and the update calls rely on SiteID being set before any
        // request is made.
        if (getIntent().getExtras() != null)
            SiteID = getIntent().getExtras().getString("SiteID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hiding before the fetch keeps the old prices and buttons out of view while the request
        // runs; on any outcome other than status 0, the group stays hidden.
        llUpdateCharges.setVisibility(View.GONE);
        fetchCurrentPrices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item returns true, but only the up arrow has an effect, which is to close the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Requires mCurrentPrices and its response to be non-null. It can run more than once, because
     * every successful update fetches again; setOnClickListener replaces the earlier listeners, so
     * taps don't stack.
     */
    private void initView() {
        llUpdateCharges.setVisibility(View.VISIBLE);

        // A null tariff or the text "NA" (in any case) shows "Not Available"; any other text is
        // shown as the price, untouched.
        if (mCurrentPrices.getResponse().getEbTariff() != null && !mCurrentPrices.getResponse().getEbTariff().equalsIgnoreCase("NA")) {
            tvCurrentEBPrice.setText("Current Price : \u20B9 " + mCurrentPrices.getResponse().getEbTariff() + "/Unit");

        } else {
            tvCurrentEBPrice.setText("Current Price : Not Available");
        }

        // The row and its button open the same dialog; type 0 routes the amount to the "eb_meter"
        // source.
        llUpdateEBPrice.setOnClickListener(v -> updatePriceDialog("Update EB Price", 0));

        btUpdateEBPrice.setOnClickListener(v -> updatePriceDialog("Update EB Price", 0));

        // The DG card is shown only when isDualSource is present and not "0"; otherwise the whole
        // card is hidden. Its listeners are still attached, on views that are out of sight.
        if (mCurrentPrices.getResponse().getIsDualSource() != null && !mCurrentPrices.getResponse().getIsDualSource().equalsIgnoreCase("0")) {
            if (mCurrentPrices.getResponse().getDgTariff() != null && !mCurrentPrices.getResponse().getDgTariff().equalsIgnoreCase("NA")) {
                tvCurrentDGPrice.setText("Current Price : \u20B9 " + mCurrentPrices.getResponse().getDgTariff() + "/Unit");
            } else {
                tvCurrentDGPrice.setText("Current Price : Not Available");
            }
        } else
            cvDGCharges.setVisibility(View.GONE);

        llUpdateDGPrice.setOnClickListener(v -> updatePriceDialog("Update DG Price", 1));

        btUpdateDGPrice.setOnClickListener(v -> updatePriceDialog("Update DG Price", 1));
        // Follows the same rule as the DG card, keyed on camStatus; when camStatus is null or "0",
        // the CAM card is hidden.
        if (mCurrentPrices.getResponse().getCamStatus() != null && !mCurrentPrices.getResponse().getCamStatus().equalsIgnoreCase("0")) {
            if (mCurrentPrices.getResponse().getCamCharges() != null && !mCurrentPrices.getResponse().getCamCharges().equalsIgnoreCase("NA")) {
                // The CAM charge is labelled per day, while the EB and DG tariffs are labelled per
                // unit.
                tvCurrentCAMPrice.setText("Current Price : \u20B9 " + mCurrentPrices.getResponse().getCamCharges() + "/Day");
            } else {
                tvCurrentCAMPrice.setText("Current Price : Not Available");
            }
        } else {
            cvCAMCharges.setVisibility(View.GONE);
        }
        llUpdateCAMPrice.setOnClickListener(v -> updatePriceDialog("Update CAM Charges", 2));

        btUpdateCAMPrice.setOnClickListener(v -> updatePriceDialog("Update CAM Charges", 2));
    }

    /**
     * type picks the endpoint: 0 is EB, 1 is DG and 2 is CAM. The heading is only the dialog's
     * title text.
     */
    private void updatePriceDialog(String heading, final int type) {
        UpdateCharges = new Dialog(ElectricityChargesActivity.this);
        UpdateCharges.setContentView(R.layout.update_electricity_charges_dialog);
        CustomAppTextViewMedium tvHeading = UpdateCharges.findViewById(R.id.tvDialogHeading);
        tvHeading.setText(heading);
        EditText etPrice = UpdateCharges.findViewById(R.id.etPrice);
        Button btUpdatePrice = UpdateCharges.findViewById(R.id.btUpdatePrice);
        btUpdatePrice.setOnClickListener(v -> {

            // The trimmed text is never null, so the empty check and the number parse reject input.
            String price = etPrice.getText().toString().trim();
            if (price != null && !price.equalsIgnoreCase("")) {
                float parsedPrice;
                try {
                    // An input that is not a number keeps the dialog open and shows a toast, so
                    // the user can correct it.
                    parsedPrice = Float.parseFloat(price);
                } catch (NumberFormatException e) {
                    Toast.makeText(ElectricityChargesActivity.this, "Enter valid amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed only after the amount has parsed, just before the
                // request is sent.
                UpdateCharges.dismiss();
                // The amount is sent in hundredths, as a whole number: "7.5" becomes 750.0, which
                // rounds to "750", and "12" becomes "1200".
                String totalAmount = String.valueOf(Math.round(parsedPrice * 100));
                // A type outside 0 to 2 dismisses the dialog and sends nothing.
                if (type == 0)
                    updateEBDGPrice("eb_meter", totalAmount);
                else if (type == 1)
                    updateEBDGPrice("dg_meter", totalAmount);
                else if (type == 2) {
                    // Uses the CAM id from the last fetched prices; the CAM row is wired only
                    // after such a fetch.
                    updateCAMPrice(totalAmount, mCurrentPrices.getResponse().getCamID());
                }
            } else
                Toast.makeText(ElectricityChargesActivity.this, "Enter valid amount", Toast.LENGTH_SHORT).show();
        });
        // The window is set to full width and content height after setContentView, and its
        // background is made transparent so the layout's own shape shows.
        UpdateCharges.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        UpdateCharges.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        UpdateCharges.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        UpdateCharges.show();
    }

    /**
     * Requires SiteID and a stored access token. With no network, it shows a toast and makes no
     * request, and the charges group stays hidden.
     */
    private void fetchCurrentPrices() {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            mAPIService = ApiUtils.getAPIService();
            // The Authorization value is the token prefixed with "GP ". The callback arrives on
            // the main thread, so it may touch views directly.
            mAPIService.GetCurrentPrices("GP " + SmartMeter.getInstance().getConsumerAccessToken(), SiteID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject mJsonObject = null;
                        try {
                            // The body is serialized with Gson and parsed into a JSONObject so
                            // status_code can be read. If that fails, the object stays null and
                            // the code falls to "Network Error".
                            mJsonObject = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Current Charges ....");
                            System.out.println(mJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mJsonObject != null) {
                            try {
                                // A missing status_code throws a JSONException, which is only
                                // logged; the loading dialog is already hidden and nothing else is
                                // shown.
                                int status = mJsonObject.getInt("status_code");
                                if (status == 0) {
                                    // Only status 0 replaces mCurrentPrices, so a failed refresh
                                    // leaves the previous prices in the field.
                                    mCurrentPrices = gson.fromJson(String.valueOf(mJsonObject), CurrentPrices.class);
                                    initView();

                                } else if (status == 1) {
                                    Toast.makeText(ElectricityChargesActivity.this, getResources().getString(R.string.status_1), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ElectricityChargesActivity.this, " Status :" + status, Toast.LENGTH_SHORT).show();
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
                        // HTTP errors are passed by code to showAlert, which handles them for
                        // every screen.
                        showAlert(ElectricityChargesActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ElectricityChargesActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * source is "eb_meter" or "dg_meter", and totalAmount is in hundredths. The phone number is
     * read before the network check and sent with the request.
     */
    private void updateEBDGPrice(String source, String totalAmount) {

        String mPhoneNo = SmartMeter.getInstance().getConsumerMobileNumber();
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", this);
            mAPIService = ApiUtils.getAPIService();
            // Sends the token header, the source, the amount, the phone number and SiteID, in the
            // order that SetUpdatedTariff takes them.
            mAPIService.SetUpdatedTariff("GP " + SmartMeter.getInstance().getConsumerAccessToken(), source, totalAmount, mPhoneNo, SiteID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject mJsonObject = null;
                        try {
                            mJsonObject = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Updated Charges Response ....");
                            System.out.println(mJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mJsonObject != null) {
                            try {
                                int status = mJsonObject.getInt("status_code");
                                if (status == 0) {
                                    Toast.makeText(ElectricityChargesActivity.this, "Price updated successfully ...", Toast.LENGTH_SHORT).show();
                                    llUpdateCharges.setVisibility(View.GONE);
                                    // Refetching runs initView again with the new tariff; it also
                                    // shows the loading dialog once more.
                                    fetchCurrentPrices();

                                } else if (status == 2) {
                                    // If "msg" is absent here, getString throws, and the catch
                                    // only logs it, so no alert appears.
                                    showSweetAlertDialog(ElectricityChargesActivity.this, "Error", mJsonObject.getString("msg"), "OK", SweetAlertDialog.WARNING_TYPE);
                                } else if (status == 1) {
                                    // For status 1, the server message is shown only when one is
                                    // present; without it, the request ends with no feedback.
                                    if (mJsonObject.has("msg")) {
                                        showSweetAlertDialog(ElectricityChargesActivity.this, "Error", mJsonObject.getString("msg"), "OK", SweetAlertDialog.WARNING_TYPE);
                                    }
                                } else {
                                    // Any other status keeps the current display and shows only a
                                    // generic toast.
                                    Toast.makeText(ElectricityChargesActivity.this, "Something went wrong ...", Toast.LENGTH_SHORT).show();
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
                        showAlert(ElectricityChargesActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ElectricityChargesActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * camId comes from the last fetched prices, and totalAmount is in hundredths. The request
     * carries the same phone number and SiteID as the tariff update.
     */
    private void updateCAMPrice(String totalAmount, String camId) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            String mPhoneNo = SmartMeter.getInstance().getConsumerMobileNumber();
            SmartMeter.getInstance().showDialog("Loading", this);
            mAPIService = ApiUtils.getAPIService();
            // SetUpdatedCAM takes the CAM id where SetUpdatedTariff takes a source name.
            mAPIService.SetUpdatedCAM("GP " + SmartMeter.getInstance().getConsumerAccessToken(), camId, totalAmount, mPhoneNo, SiteID).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        JSONObject mJsonObject = null;
                        try {
                            mJsonObject = new JSONObject(new Gson().toJson(response.body()));
                            System.out.println("Current Charges ....");
                            System.out.println(mJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mJsonObject != null) {
                            try {
                                int status = mJsonObject.getInt("status_code");
                                if (status == 0) {
                                    // Hides the group and refetches before the success toast, so
                                    // the CAM card is rebuilt from the server's values.
                                    llUpdateCharges.setVisibility(View.GONE);
                                    fetchCurrentPrices();
                                    Toast.makeText(ElectricityChargesActivity.this, "CAM Price updated successfully ...", Toast.LENGTH_SHORT).show();
                                } else if (status == 2) {
                                    // Status 2 shows the server's "msg"; unlike the tariff update,
                                    // status 1 has no branch of its own and falls to the generic
                                    // toast.
                                    showSweetAlertDialog(ElectricityChargesActivity.this, "Error", mJsonObject.getString("msg"), "OK", SweetAlertDialog.WARNING_TYPE);
                                } else {
                                    Toast.makeText(ElectricityChargesActivity.this, "Something went wrong ...", Toast.LENGTH_SHORT).show();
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
                        showAlert(ElectricityChargesActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(ElectricityChargesActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }
}
