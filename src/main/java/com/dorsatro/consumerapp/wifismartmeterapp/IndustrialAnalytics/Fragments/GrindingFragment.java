/*
 * Shows one month of grinding-line analytics for a meter as four swipeable tabs. onActivityCreated
 * reads the serial number, prepares a month/year picker preset to the previous month and calls
 * fetchAnalytics for that month. Picking another month from the options-menu calendar calls
 * fetchAnalytics again. fetchAnalytics POSTs serial number, month and year through a Volley queue
 * owned by this fragment. On status 0, initView builds a ViewPager whose four child fragments each
 * receive one section of the response as a JSON string argument. onDestroy cancels the requests
 * tagged with this fragment and tears the queue down.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Fragments;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.flurry.android.FlurryAgent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.CurrentImbalance;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.EMSData;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.IndustrialAnalyticsPojo;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.MonthlyProductionReport;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.PowerFactorAnalysis;
import com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo.Productivity;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextView;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so the picker built in onActivityCreated reports the chosen month
 * back to onDateSet.
 */
public class GrindingFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    private TabLayout tabLayout;
    /**
     * Holds the tab UI; it is shown on status 0 and hidden on status 2, always the opposite of
     * noDataLayout.
     */
    private View view;
    /**
     * Created in initView just before setupViewPager serialises each data section with it, so it
     * is null until the first successful response.
     */
    private Gson gson;
    private String serialNo;
    private DatePickerDialog datePickerDialog;
    private LinearLayout noDataLayout;
    /**
     * Created lazily by fetchAnalytics and released in onDestroy; null means no queue exists yet
     * or it has been torn down.
     */
    private RequestQueue mRequestQueue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the calendar action that opens the
        // month picker never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every lifecycle hook logs the same screen event, and only onResume passes true. onPause,
        // onStop and onDestroy each pass false, so leaving the screen can log false up to three
        // times.
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Grinding_Fragment), null, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Grinding_Fragment), null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Grinding_Fragment), null, false);
        // Each request is tagged with this fragment, which lets cancelAll(this) drop pending ones
        // so no listener runs after destroy. The loading dialog is hidden here because a cancelled
        // request never reaches the listeners that would hide it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(this);
            mRequestQueue.stop();
            mRequestQueue = null;
            SmartMeter.getInstance().hideDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        UtilFunctions.EventLogging(getContext(), getResources().getString(R.string.Industrial_Grinding_Fragment), null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grinding_fragment_container_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Precondition: the arguments bundle must carry the meter serial number under "SerialNo".
        serialNo = getArguments().getString("SerialNo");
        final Calendar c = Calendar.getInstance();
        // Moving back one month lets Calendar roll the year too; in January this gives December,
        // and mYear then reads the previous year.
        c.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month the endpoint receives. In
        // March, MONTH goes from 2 to 1 after the add, and the request asks for Month 2. The
        // picker below is still given the zero-based value.
        int mCalender = 1 + c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        // The day only presets the picker; Calendar clamps it when the previous month is shorter,
        // so a 31 becomes the last day of February.
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // These views are looked up through the activity, so the fragment layout must already be
        // attached, which holds by onActivityCreated.
        view = getActivity().findViewById(R.id.grindingFragmentLayout);
        noDataLayout = getActivity().findViewById(R.id.ll_no_analytical_data_available);
        // The listener is this fragment, and the month is passed zero-based, as DatePickerDialog
        // expects.
        datePickerDialog = new DatePickerDialog(getContext(),
                DatePickerDialog.THEME_HOLO_LIGHT, this, mYear, c.get(Calendar.MONTH), mDay);


        // Hide the day spinner so only month and year can be picked
        try {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            getContext().getResources();
            // The day field is looked up by its platform id name. If the picker has no such view,
            // findViewById returns null and setVisibility throws. The catch then leaves the full
            // date picker showing.
            datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Loads the previous month at once; every later month comes through onDateSet.
        fetchAnalytics(serialNo, mCalender, mYear);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ems_analytics, menu);
        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method returns true for every item, so this fragment consumes all menu selections,
        // not only the calendar one.
        if (item.getItemId() == R.id.action_calender) {
            datePickerDialog.show();

        }
        return true;
    }


    /**
     * Runs on each status-0 response, so every successful fetch replaces the pager adapter and its
     * four tab fragments with ones built from the new data.
     */
    private void initView(EMSData emsData) {
        gson = new Gson();
        ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.viewpagerForGrinding);
        setupViewPager(viewPager, emsData);
        viewPager.setCurrentItem(0);
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabsForGrinding);
        tabLayout.setupWithViewPager(viewPager);
        // Must follow setupWithViewPager, because the tab views it restyles exist only once tabs
        // have been created from the adapter's page titles.
        changeTabsFont();
    }

    /**
     * Walks the TabLayout's first child, the strip holding one view group per tab, and sets the
     * app's medium typeface on each TextView inside each tab. Children of other types are left
     * untouched.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(SmartMeter.getInstance().getCustomMediumTypeFace(), Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Puts a custom text view on tabs 0 to 3. These indices match the order in which
     * setupViewPager adds pages: productivity, power factor, monthly report, current imbalance.
     */
    private void setupTabText() {
        CustomAppTextView productTab = (CustomAppTextView) LayoutInflater.from(getContext()).inflate(R.layout.analytics_custom_tab, null);
        productTab.setText("PRODUCTIVITY");
        tabLayout.getTabAt(0).setCustomView(productTab);
        CustomAppTextView powerFactorTab = (CustomAppTextView) LayoutInflater.from(getContext()).inflate(R.layout.analytics_custom_tab, null);
        powerFactorTab.setText("POWER FACTOR");
        tabLayout.getTabAt(1).setCustomView(powerFactorTab);
        CustomAppTextView monthlyProductReportTab = (CustomAppTextView) LayoutInflater.from(getContext()).inflate(R.layout.analytics_custom_tab, null);
        monthlyProductReportTab.setText("MONTHLY PROD. REPORT");
        tabLayout.getTabAt(2).setCustomView(monthlyProductReportTab);
        CustomAppTextView currentImbalanceTab = (CustomAppTextView) LayoutInflater.from(getContext()).inflate(R.layout.analytics_custom_tab, null);
        currentImbalanceTab.setText("CURRENT IMBALANCE");
        tabLayout.getTabAt(3).setCustomView(currentImbalanceTab);
    }

    /**
     * Builds one child fragment per data section and hands each its section as a Gson JSON string
     * under the key "json". The order of the addFragment calls is the tab order.
     */
    private void setupViewPager(ViewPager viewPager, EMSData emsData) {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        ProductivityFragment productivityFragment = new ProductivityFragment();
        String productivityJson = gson.toJson(emsData.getProductivity(), Productivity.class);
        Bundle productivityjsonBundle = new Bundle();
        productivityjsonBundle.putString("json", productivityJson);
        try {
            // The productivity tab also gets a month label, taken from the date of the first
            // power-factor production average. That yyyy-MM-dd date is reformatted as a
            // three-letter English month, an apostrophe and a two-digit year. A ParseException
            // leaves the "month" key out of the bundle.
            String date = emsData.getPowerFactorAnalysis().getAvgPfProd().get(0).getDate();
            SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat month = new SimpleDateFormat("MMM", Locale.ENGLISH);
            SimpleDateFormat year = new SimpleDateFormat("yy", Locale.ENGLISH);
            Date s = ss.parse(date);
            String monthYear = month.format(s) + "'" + year.format(s);
            productivityjsonBundle.putString("month", monthYear);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        productivityFragment.setArguments(productivityjsonBundle);
        adapter.addFragment(productivityFragment, "PRODUCTIVITY");
        PowerFactorFragment powerFactorFragment = new PowerFactorFragment();
        String powerFactorJson = gson.toJson(emsData.getPowerFactorAnalysis(), PowerFactorAnalysis.class);
        Bundle powerFactorjsonBundle = new Bundle();
        powerFactorjsonBundle.putString("json", powerFactorJson);
        powerFactorFragment.setArguments(powerFactorjsonBundle);
        adapter.addFragment(powerFactorFragment, "POWER FACTOR");
        MonthlyProductionReportFragment monthlyProductionReportFragment = new MonthlyProductionReportFragment();
        String monthlyProductionJson = gson.toJson(emsData.getMonthlyProductionReport(), MonthlyProductionReport.class);
        Bundle monthlyProductionjsonBundle = new Bundle();
        monthlyProductionjsonBundle.putString("json", monthlyProductionJson);
        monthlyProductionReportFragment.setArguments(monthlyProductionjsonBundle);
        adapter.addFragment(monthlyProductionReportFragment, "MONTHLY PROD. REPORT");
        CurrentImbalanceFragment currentImbalanceFragment = new CurrentImbalanceFragment();
        String currentImbalanceJson = gson.toJson(emsData.getCurrentImbalance(), CurrentImbalance.class);
        Bundle currentImbalancejsonBundle = new Bundle();
        currentImbalancejsonBundle.putString("json", currentImbalanceJson);
        currentImbalanceFragment.setArguments(currentImbalancejsonBundle);
        adapter.addFragment(currentImbalanceFragment, "CURRENT IMBALANCE");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear arrives zero-based, so 1 is added: choosing the fourth month delivers 3 and
        // requests Month 4. The chosen day is ignored.
        fetchAnalytics(serialNo, monthOfYear + 1, year);

    }

    /**
     * Keeps page fragments and titles in two parallel lists. addFragment appends to both, so the
     * same index always names a page and its title.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so position must be below
            // getCount.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Shows a loading dialog, then either queues an authenticated POST for the given 1–12 month
     * and year or, with no network, hides the dialog, shows a toast and logs a failure event. Both
     * the response and the error listener hide the dialog first.
     */
    private void fetchAnalytics(final String serialNo, final int month, final int year) {
        SmartMeter.getInstance().showDialog("Loading Industrial Analytics", getActivity());

        if (SmartMeter.getInstance().isNetworkAvailable()) {
            // The API extension is set on the shared singleton before the base URL is read to
            // build the endpoint address.
            SmartMeter.getInstance().setPrepaidOrMonitorSmartMeterApiExtension(getResources().getString(R.string.commercial_api_extension));
            String url = SmartMeter.getInstance().getDevelopmentURL() + "ems_analytics";
            Log.d("az", "Url : " + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("az", "Response : " + response.toString());
                    Gson gson = new Gson();
                    SmartMeter.getInstance().hideDialog();

                    if (response != null) {
                        try {
                            // The outcome depends on Status. Status 0 parses the whole response
                            // into IndustrialAnalyticsPojo, stores its EMSData on the singleton
                            // and builds the tabs. Status 2 swaps in the no-data panel, status 1
                            // shows a server-error toast, and any other value is only logged. A
                            // missing Status key or a parsing failure lands in the catch.
                            int status = response.getInt("Status");
                            if (status == 0) {
                                noDataLayout.setVisibility(View.GONE);
                                view.setVisibility(View.VISIBLE);
                                IndustrialAnalyticsPojo industrialAnalyticsPojo = gson.fromJson(String.valueOf(response), IndustrialAnalyticsPojo.class);
                                SmartMeter.getInstance().setEMSData(industrialAnalyticsPojo.getEMSData());
                                initView(industrialAnalyticsPojo.getEMSData());
                            } else if (status == 2) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                view.setVisibility(View.GONE);
                                Log.d("az", "Status in ems analytics :" + status);

                            } else if (status == 1) {
                                Toast.makeText(getContext(), "Some thing wrong with server", Toast.LENGTH_SHORT).show();
                                Log.d("az", "Status in ems analytics :" + status);
                            } else {
                                Log.d("az", "Status in ems analytics :" + status);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            SmartMeter.getInstance().hideDialog();
                        }
                    } else {
                        // A null response hides the dialog, shows a connection toast and logs a
                        // failure event with its reason.
                        SmartMeter.getInstance().hideDialog();

                        Toast.makeText(getContext(), "Connection error", Toast.LENGTH_SHORT).show();
                        Map<String, String> flurryParams = new HashMap<>();
                        flurryParams.put("Success", "No");
                        flurryParams.put("Activity", "ComplaintHistoryActivity");
                        flurryParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
                        flurryParams.put("ElectricityProject", SmartMeter.getInstance().getElectricityBoard());
                        flurryParams.put("Reason", "Response received from server is null");
                        FlurryAgent.logEvent("ComplaintHistoryEvent", flurryParams);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SmartMeter.getInstance().hideDialog();

                    Log.e("az", "Error : " + error.toString());
                    // An authentication failure shows a session-expired toast, logs a failure
                    // event and hands off to the singleton's redirect. Timeouts and other errors
                    // only show a toast.
                    if (error instanceof AuthFailureError) {
                        Toast.makeText(getActivity(), "Session Expired", Toast.LENGTH_LONG).show();
                        Map<String, String> flurryParams = new HashMap<>();
                        flurryParams.put("Success", "No");
                        flurryParams.put("Activity", "ComplaintHistoryActivity");
                        flurryParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
                        flurryParams.put("ElectricityProject", SmartMeter.getInstance().getElectricityBoard());
                        flurryParams.put("Reason", "Session Expired");
                        FlurryAgent.logEvent("ComplaintHistoryEvent", flurryParams);
                        SmartMeter.getInstance().AuthFailureErrorRedirectFunction(getContext());

                    } else if (error instanceof TimeoutError) {
                        Toast.makeText(getActivity(), "Timeout Error , please retry", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_LONG).show();
                    }
                }
            }) {
                @Override
                public byte[] getBody() {

                    // The body is a JSON object with SerialNo, Month (1–12) and Year, built from
                    // the final parameters captured when this request was created.
                    JSONObject postp = new JSONObject();
                    try {
                        Log.d("az", "SerialNO : " + serialNo);
                        Log.d("az", "Month : " + month);
                        Log.d("az", "Year : " + year);
                        postp.put("SerialNo", serialNo);
                        postp.put("Month", month);
                        postp.put("Year", year);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("az", "Body : " + postp.toString());
                    return postp.toString().getBytes();
                }


                @Override
                public Map<String, String> getHeaders() {
                    // The only header is the authorization one, named by the auth string resource.
                    // Its value is the consumer access token prefixed with "GP " (GP and a space).
                    Map<String, String> params = new HashMap<>();
                    SmartMeter.getInstance().getConsumerAccessToken();
                    params.put(getResources().getString(R.string.auth), "GP " + SmartMeter.getInstance().getConsumerAccessToken());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    // Declares the body as JSON so the server parses the bytes from getBody as a
                    // JSON object.
                    return "application/json; charset=utf-8";
                }

            };
            // Uses the retry policy shared from SmartMeter instead of Volley's default.
            jsonObjectRequest.setRetryPolicy(SmartMeter.volley_api_policy);
            // onDestroy's cancelAll(this) matches requests by this tag.
            jsonObjectRequest.setTag(this);
            // One RequestQueue is created on the first fetch and reused until the fragment is destroyed.
            if (mRequestQueue == null) {
                // The application context keeps the queue from referencing the activity.
                mRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext(), null);
            }
            mRequestQueue.add(jsonObjectRequest);
        } else {
            SmartMeter.getInstance().hideDialog();

            Toast.makeText(getContext(), "Sorry No Internet Connectivity !!!", Toast.LENGTH_SHORT).show();
            Map<String, String> flurryParams = new HashMap<>();
            flurryParams.put("Success", "No");
            flurryParams.put("Activity", "ComplaintHistoryActivity");
            flurryParams.put("MobileNumber", SmartMeter.getInstance().getConsumerMobileNumber());
            flurryParams.put("ElectricityProject", SmartMeter.getInstance().getElectricityBoard());
            flurryParams.put("Reason", "Internet Connnection Problem");
            FlurryAgent.logEvent("ComplaintHistoryEvent", flurryParams);
        }

    }
}
