/*
 * Shows a landlord's property report for one site as a sortable, searchable table of rooms and
 * meters over a date range. onCreate reads the site id and sets a default range from the first of
 * the month to today, and onResume either fetches the report or, when mPropertySummary already
 * holds one, redraws it. A fetch sends the site id and range through APIService and keeps the
 * parsed PropertySummary. prepareData then turns each property detail into a display row in
 * UsersList, and initView builds the adapter, the header sort handlers and the scroll listener.
 * The header row is a separate HorizontalScrollView kept in step with the list through the shared
 * ScrollX offset, and a range chosen from the calendar item comes back through onActivityResult
 * and starts a new fetch.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorsatro.consumerapp.wifismartmeterapp.BaseActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.PropertySummaryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewPropertySummary;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Utils.FixedGridLayoutManager;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.PropertySummary;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.Users;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.APIService;
import com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.ApiUtils;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the range picker's OnDateSetListener, but ranges picked from the menu come back
 * through onActivityResult from DateRangePickerActivity.
 */
public class PropertyReportSummarizationActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Holds the message shown when the requested range has no report rows.
     */
    @BindView(R.id.tvStatement)
    CustomAppTextViewMedium tvStatement;
    @BindView(R.id.llDataAvailable)
    LinearLayout llDataAvailable;
    /**
     * tvDate shows the stored range and tvTotalCount shows the row count, or the filtered count
     * after a search.
     */
    @BindView(R.id.tvDate)
    CustomAppTextViewMedium tvDate;
    @BindView(R.id.tvTotalCount)
    CustomAppTextViewMedium tvTotalCount;
    @BindView(R.id.llNoDataAvailable)
    LinearLayout llNoDataAvailable;
    /**
     * Each ll* header cell is clicked to sort by its column, and the paired iv* image shows that
     * column's direction.
     */
    @BindView(R.id.ivGuestName)
    ImageView ivGuestName;
    @BindView(R.id.llGuestName)
    LinearLayout llGuestName;
    @BindView(R.id.ivContactNumber)
    ImageView ivContactNumber;
    @BindView(R.id.llContactNumber)
    LinearLayout llContactNumber;
    @BindView(R.id.ivRoomNumber)
    ImageView ivRoomNumber;
    @BindView(R.id.llRoomNumber)
    LinearLayout llRoomNumber;
    @BindView(R.id.ivRechargeAmount)
    ImageView ivRechargeAmount;
    @BindView(R.id.llRechargeAmount)
    LinearLayout llRechargeAmount;
    @BindView(R.id.ivMeterSerial)
    ImageView ivMeterSerial;
    @BindView(R.id.llMeterSerial)
    LinearLayout llMeterSerial;
    @BindView(R.id.ivEnergyConsumed)
    ImageView ivEnergyConsumed;
    @BindView(R.id.llEnergyConsumed)
    LinearLayout llEnergyConsumed;
    @BindView(R.id.ivCreditRemaining)
    ImageView ivCreditRemaining;
    @BindView(R.id.llCreditRemaining)
    LinearLayout llCreditRemaining;
    /**
     * rvPropertyReport holds the data rows, and headerScroll holds the column headers, which are
     * scrolled by code to follow the rows sideways.
     */
    @BindView(R.id.rvPropertyReport)
    RecyclerView rvPropertyReport;
    @BindView(R.id.headerScroll)
    HorizontalScrollView headerScroll;
    @BindView(R.id.llPropertySummary)
    LinearLayout llPropertySummary;
    /**
     * Fetched again from ApiUtils on every request.
     */
    APIService mAPIService;
    /**
     * Set in onCreateOptionsMenu and read by onBackPressed to collapse an open search box.
     */
    SearchView searchView;
    /**
     * Display rows built by prepareData and sorted in place by initSortingOption; this is the list
     * handed to the adapter.
     */
    List<Users> UsersList = new ArrayList<>();
    /**
     * Horizontal offset of the list in pixels, summed from scroll deltas and applied to
     * headerScroll so the header columns stay above their data.
     */
    int ScrollX = 0;
    PropertySummaryAdapter mPropertySummaryAdapter;
    /**
     * Last parsed response; it stays null until a response's status_code is read, and that null
     * makes onResume fetch instead of redraw.
     */
    PropertySummary mPropertySummary;
    /**
     * Sort direction: empty before any header click, then "A" for ascending or "D" for descending;
     * once set it is never emptied again.
     */
    private String AscDesc = "";
    /**
     * Sorted column: 0 for none, 1 guest name, 2 contact number, 3 room number, 4 recharge amount,
     * 5 meter serial, 6 energy consumed, 7 credit remaining.
     */
    private int tabNumber = 0;
    /**
     * Site whose report is requested, read from the SiteID extra; without extras it stays empty
     * and is sent that way.
     */
    private String SiteID = "";
    /**
     * Range shown in tvDate as yyyy-MM-dd text; onCreate sets it, and afterwards only a fetch that
     * returns rows replaces it.
     */
    String StartDate = "", EndDate = "";
    /**
     * Formats money and energy with digit grouping and two decimals, so 1234.5 becomes 1,234.50;
     * the separators follow the default locale.
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.00");

    /**
     * Only prepares the title and the default range; no request is made here, because onResume
     * runs next and fetches while mPropertySummary is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_report_summarization);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        // From API 28 TypefaceSpan takes a Typeface directly, and older levels only accept a
        // family name string, hence the String.valueOf branch. The try block keeps a missing
        // action bar from stopping the screen.
        try {
            SpannableString mSpannableString = new SpannableString("Property Report");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableString.setSpan(new TypefaceSpan(SmartMeter.getInstance().getCustomMediumTypeFace()), 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                mSpannableString.setSpan(new TypefaceSpan(String.valueOf(SmartMeter.getInstance().getCustomMediumTypeFace())), 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionBar.setTitle(mSpannableString);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (getIntent().getExtras() != null) {
            SiteID = getIntent().getExtras().getString("SiteID");
        }

        Calendar c = Calendar.getInstance();
        // This local SimpleDateFormat shadows the DecimalFormat field df, but only inside
        // onCreate.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date d0 = new Date();
        // Default range: first day of the current month up to today
        StartDate = df.format(d0).split("-")[0] + "-" + df.format(d0).split("-")[1] + "-01";
        EndDate = df.format(d0);
    }

    /**
     * Chooses between redrawing and fetching. onActivityResult runs before onResume, so on return
     * from the range picker the cached report is redrawn while the request started there is still
     * pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The report area stays hidden until a summary exists, either cached here or set by the
        // fetch response.
        llPropertySummary.setVisibility(View.GONE);
        if (mPropertySummary != null) {
            llPropertySummary.setVisibility(View.VISIBLE);
            if (mPropertySummary.getPropertyDetails() != null && mPropertySummary.getPropertyDetails().size() > 0) {
                llDataAvailable.setVisibility(View.VISIBLE);
                llNoDataAvailable.setVisibility(View.GONE);
                // prepareData must run before initView, so the new adapter is built on the rebuilt
                // rows and the saved sort is applied to them.
                prepareData();
                initView();
            } else {
                // A cached summary with no rows shows only the no-data block, and no new request
                // is made.
                llNoDataAvailable.setVisibility(View.VISIBLE);
                llDataAvailable.setVisibility(View.GONE);
            }
        } else {
            fetchPropertyReport(StartDate, EndDate);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.property_summarization_menu, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView search = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        search.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        search.setMaxWidth(Integer.MAX_VALUE);
        searchView = search;
        // Both callbacks filter only when a summary with rows exists, because initView creates
        // mPropertySummaryAdapter only on that path and it is null before the first such response.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (mPropertySummary != null) {
                    if (mPropertySummary.getPropertyDetails() != null && mPropertySummary.getPropertyDetails().size() > 0) {
                        mPropertySummaryAdapter.getFilter().filter(s);
                    }
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mPropertySummary != null) {
                    if (mPropertySummary.getPropertyDetails() != null && mPropertySummary.getPropertyDetails().size() > 0) {
                        mPropertySummaryAdapter.getFilter().filter(newText);
                    }
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Every item is reported as handled. Home closes the screen and the calendar item opens the
     * range picker.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_calendar:
                DateRangePicker();
                break;
        }
        return true;
    }

    /**
     * An expanded search box is collapsed first, so the first back press only closes search and a
     * second one leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rebuilds the adapter on the current UsersList, resets the horizontal offset, attaches the
     * scroll listener and wires the seven header cells. It runs after every prepareData call.
     */
    private void initView() {
        setUpRecyclerView();
        ScrollX = 0;
        headerScroll.scrollTo(0, 0);
        // setUpRecyclerView removed this listener just before, so only one copy is attached. Two
        // copies would each add dx to ScrollX, and the header would move twice as far as the rows.
        rvPropertyReport.addOnScrollListener(mScrollListener);
        // Every header click follows the same rule. With no sort yet it starts ascending, a click
        // on the column already sorted flips A and D, and a click on a different column keeps the
        // current direction. For example, after names are sorted descending, one click on room
        // number sorts rooms descending and a second click sorts them ascending.
        llGuestName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 1 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 1 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                tabNumber = 1;
                initSortingOption();
            }
        });
        // Same toggle as the guest name header, with tab number 2 for contact number.
        llContactNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 2 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 2 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                tabNumber = 2;
                initSortingOption();
            }
        });
        // Same toggle with tab number 3 for room number.
        llRoomNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 3 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 3 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                tabNumber = 3;
                initSortingOption();
            }
        });
        // Same toggle with tab number 4 for the recharge amount.
        llRechargeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 4 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 4 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                tabNumber = 4;
                initSortingOption();
            }
        });
        // Same toggle with tab number 5 for the meter serial.
        llMeterSerial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 5 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 5 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                tabNumber = 5;
                initSortingOption();
            }
        });
        // Same toggle with tab number 6 for energy consumed.
        llEnergyConsumed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 6 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 6 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                tabNumber = 6;
                initSortingOption();
            }
        });
        // Same toggle with tab number 7 for credit remaining.
        llCreditRemaining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 7 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 7 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                tabNumber = 7;
                initSortingOption();
            }
        });
        // Applies the last chosen column and direction to the freshly built rows, since
        // prepareData refills UsersList in response order. With tabNumber 0 every icon is reset
        // and nothing is sorted.
        initSortingOption();
    }

    /**
     * Tracks the list's horizontal offset as a running sum of dx, because headerScroll.scrollTo
     * needs an absolute position rather than a delta.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Keep the header row horizontally aligned with the list
            ScrollX = ScrollX + dx;
            // Scrolling right by 40, then 15, then back by 20 leaves ScrollX at 35, and the header
            // is placed at 35.
            headerScroll.scrollTo(ScrollX, 0);
        }
    };

    /**
     * Resets all seven direction icons, then for tabNumber 1 to 7 marks the active column and
     * sorts UsersList in place with Collections.sort. That sort is stable, so rows with equal keys
     * keep their previous relative order.
     */
    private void initSortingOption() {
        ivGuestName.setImageResource(R.drawable.ic_asc_desc);
        ivContactNumber.setImageResource(R.drawable.ic_asc_desc);
        ivRoomNumber.setImageResource(R.drawable.ic_asc_desc);
        ivRechargeAmount.setImageResource(R.drawable.ic_asc_desc);
        ivMeterSerial.setImageResource(R.drawable.ic_asc_desc);
        ivEnergyConsumed.setImageResource(R.drawable.ic_asc_desc);
        ivCreditRemaining.setImageResource(R.drawable.ic_asc_desc);
        // Text columns compare with case-sensitive String.compareTo, one character at a time. Room
        // "10" therefore sorts before room "9", and the "n.a" placeholder falls after values that
        // start with a digit.
        switch (tabNumber) {
            case 1: {
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivGuestName.setImageResource(R.drawable.ic_asc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return lhs.GuestName.compareTo(rhs.GuestName);
                        }
                    });
                    // The header is scrolled back to ScrollX along with the data change, so it
                    // stays lined up with the rows.
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivGuestName.setImageResource(R.drawable.ic_desc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return rhs.GuestName.compareTo(lhs.GuestName);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 2: {
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivContactNumber.setImageResource(R.drawable.ic_asc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return lhs.ContactNumber.compareTo(rhs.ContactNumber);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivContactNumber.setImageResource(R.drawable.ic_desc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return rhs.ContactNumber.compareTo(lhs.ContactNumber);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 3: {
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivRoomNumber.setImageResource(R.drawable.ic_asc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return lhs.RoomNumber.compareTo(rhs.RoomNumber);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivRoomNumber.setImageResource(R.drawable.ic_desc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return rhs.RoomNumber.compareTo(lhs.RoomNumber);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                }
            }
            break;
            // Numeric columns sort on the Float stored beside the formatted text, so an amount
            // shown as ₹ 1,200.00 follows ₹ 950.00 ascending. As text the order would be reversed.
            // Missing amounts were stored as 0 and sort together with real zeros.
            case 4: {
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivRechargeAmount.setImageResource(R.drawable.ic_asc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return lhs.RechargeAmount_Float.compareTo(rhs.RechargeAmount_Float);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivRechargeAmount.setImageResource(R.drawable.ic_desc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return rhs.RechargeAmount_Float.compareTo(lhs.RechargeAmount_Float);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 5: {
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivMeterSerial.setImageResource(R.drawable.ic_asc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return lhs.MeterSerialNumber.compareTo(rhs.MeterSerialNumber);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivMeterSerial.setImageResource(R.drawable.ic_desc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return rhs.MeterSerialNumber.compareTo(lhs.MeterSerialNumber);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                }
            }
            break;
            // Energy sorts on its kWh Float, so a missing reading sorts as 0.
            case 6: {
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivEnergyConsumed.setImageResource(R.drawable.ic_asc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return lhs.EnergyConsumed_Float.compareTo(rhs.EnergyConsumed_Float);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivEnergyConsumed.setImageResource(R.drawable.ic_desc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return rhs.EnergyConsumed_Float.compareTo(lhs.EnergyConsumed_Float);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                }
            }
            break;
            // Credit sorts on its Float, in the same way as the recharge amount.
            case 7: {
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivCreditRemaining.setImageResource(R.drawable.ic_asc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return lhs.CreditRemaining_Float.compareTo(rhs.CreditRemaining_Float);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivCreditRemaining.setImageResource(R.drawable.ic_desc);
                    Collections.sort(UsersList, new Comparator<Users>() {
                        @Override
                        public int compare(Users lhs, Users rhs) {
                            return rhs.CreditRemaining_Float.compareTo(lhs.CreditRemaining_Float);
                        }
                    });
                    headerScroll.scrollTo(ScrollX, 0);
                    mPropertySummaryAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    /**
     * Turns each property detail into a Users row. Text fields are lowercased and fall back to
     * "n.a" when null or empty, and each of the three numeric fields gets a display string plus a
     * Float for sorting. UsersList is cleared first, so a second call after a new fetch or on
     * resume does not duplicate rows.
     */
    private void prepareData() {
        UsersList.clear();
        for (int i = 0; i < mPropertySummary.getPropertyDetails().size(); i++) {
            // Lowercasing lets the name, contact, room and serial sorts ignore case, since the
            // comparators use case-sensitive compareTo.
            String Guest_Name = "n.a";
            if (mPropertySummary.getPropertyDetails().get(i).getUserName() != null && !mPropertySummary.getPropertyDetails().get(i).getUserName().equalsIgnoreCase("")) {
                Guest_Name = mPropertySummary.getPropertyDetails().get(i).getUserName().toLowerCase();
            }
            String Contact_Number = "n.a";
            if (mPropertySummary.getPropertyDetails().get(i).getUserMobileNumber() != null && !mPropertySummary.getPropertyDetails().get(i).getUserMobileNumber().equalsIgnoreCase("")) {
                Contact_Number = mPropertySummary.getPropertyDetails().get(i).getUserMobileNumber().toLowerCase();
            }
            String Room_Number = "n.a";
            if (mPropertySummary.getPropertyDetails().get(i).getRoomNumber() != null && !mPropertySummary.getPropertyDetails().get(i).getRoomNumber().equalsIgnoreCase("")) {
                Room_Number = mPropertySummary.getPropertyDetails().get(i).getRoomNumber().toLowerCase();
            }
            // The amount is parsed only when it is present and not "null", "NA" or empty. The
            // display then gets a rupee sign and two decimals, so "1234.5" shows as ₹ 1,234.50 and
            // 1234.5 is kept for sorting. Any other text that is not a number makes
            // Float.parseFloat throw NumberFormatException.
            Float RechargeAmountPojo = 0.00f;
            String Recharge_Amount = "\u20b9 00.00";
            if (mPropertySummary.getPropertyDetails().get(i).getUserRechargeAmount() != null && !mPropertySummary.getPropertyDetails().get(i).getUserRechargeAmount().equalsIgnoreCase("null") && !mPropertySummary.getPropertyDetails().get(i).getUserRechargeAmount().equalsIgnoreCase("NA") && !mPropertySummary.getPropertyDetails().get(i).getUserRechargeAmount().equalsIgnoreCase("")) {
                Recharge_Amount = "\u20b9 " + df.format(Float.parseFloat(mPropertySummary.getPropertyDetails().get(i).getUserRechargeAmount()));
                RechargeAmountPojo = Float.parseFloat(mPropertySummary.getPropertyDetails().get(i).getUserRechargeAmount());
            }

            Recharge_Amount.toLowerCase();


            String Meter_Serial = "n.a";
            if (mPropertySummary.getPropertyDetails().get(i).getMeterSerial() != null && !mPropertySummary.getPropertyDetails().get(i).getMeterSerial().equalsIgnoreCase("")) {
                Meter_Serial = mPropertySummary.getPropertyDetails().get(i).getMeterSerial().toLowerCase();
            }
            Float Energy_Consumed_Float = 0.00f;
            String Energy_Consumed = "00.00 kWh";
            // Energy uses the same rule with a kWh suffix. A missing value shows 00.00 kWh and
            // sorts as 0.
            if (mPropertySummary.getPropertyDetails().get(i).getRoomEnergyConsumptionKwh() != null && !mPropertySummary.getPropertyDetails().get(i).getRoomEnergyConsumptionKwh().equalsIgnoreCase("null") && !mPropertySummary.getPropertyDetails().get(i).getRoomEnergyConsumptionKwh().equalsIgnoreCase("NA") && !mPropertySummary.getPropertyDetails().get(i).getRoomEnergyConsumptionKwh().equalsIgnoreCase("")) {
                Energy_Consumed = df.format(Float.parseFloat(mPropertySummary.getPropertyDetails().get(i).getRoomEnergyConsumptionKwh())) + " kWh";
                Energy_Consumed_Float = Float.parseFloat(mPropertySummary.getPropertyDetails().get(i).getRoomEnergyConsumptionKwh());
            }

            Energy_Consumed.toLowerCase();


            Float Credit_Remaining_Float = 0.00f;
            String Credit_Remaining = "\u20b9 00.00";
            // Credit remaining uses the same rule and the same rupee format as the recharge
            // amount.
            if (mPropertySummary.getPropertyDetails().get(i).getMeterCreditsRemaining() != null && !mPropertySummary.getPropertyDetails().get(i).getMeterCreditsRemaining().equalsIgnoreCase("null") && !mPropertySummary.getPropertyDetails().get(i).getMeterCreditsRemaining().equalsIgnoreCase("NA") && !mPropertySummary.getPropertyDetails().get(i).getMeterCreditsRemaining().equalsIgnoreCase("")) {
                Credit_Remaining = "\u20b9 " + df.format(Float.parseFloat(mPropertySummary.getPropertyDetails().get(i).getMeterCreditsRemaining()));
                Credit_Remaining_Float = Float.parseFloat(mPropertySummary.getPropertyDetails().get(i).getMeterCreditsRemaining());
            }

            Credit_Remaining.toLowerCase();


            // Each row carries the formatted text and the Float for all three numeric columns, so
            // the display and the sort order come from the same source value.
            UsersList.add(new Users(Guest_Name, Contact_Number, Room_Number, Recharge_Amount, RechargeAmountPojo, Meter_Serial, Energy_Consumed, Energy_Consumed_Float, Credit_Remaining, Credit_Remaining_Float));
        }
        // The date line uses the stored range fields, which fetchPropertyReport updates before
        // calling this. The total counts every row, before any search filter.
        tvDate.setText("Date : " + StartDate + " to " + EndDate);
        tvTotalCount.setText("Total : " + String.valueOf(UsersList.size()));
    }

    /**
     * Creates a fresh adapter over UsersList on every initView call, and first removes the scroll
     * listener so initView can add back exactly one.
     */
    private void setUpRecyclerView() {
        rvPropertyReport.removeOnScrollListener(mScrollListener);
        // Row clicks do nothing; only the filter callback below does work.
        mPropertySummaryAdapter = new PropertySummaryAdapter(this, UsersList, new RecyclerViewPropertySummary() {
            @Override
            public void RecyclerViewItemClicked(View view, int position) {
            }

            // The adapter calls this after filtering, passing the number of matching rows. The
            // list is scrolled back to the left, so the stored offset and the header are reset to 0
            // to stay aligned, and the total shows the filtered count.
            @Override
            public void notifyDataSetChanged(int itemcount) {
                mPropertySummaryAdapter.notifyDataSetChanged();
                rvPropertyReport.scrollBy(-ScrollX, 0);
                ScrollX = 0;
                headerScroll.scrollTo(ScrollX, 0);
                tvTotalCount.setText("Total : " + String.valueOf(itemcount));
            }
        });
        FixedGridLayoutManager manager = new FixedGridLayoutManager();
        manager.setTotalColumnCount(1);
        rvPropertyReport.setLayoutManager(manager);
        rvPropertyReport.setAdapter(mPropertySummaryAdapter);
        // initView can run many times, so the divider is added only when none exists. Without this
        // check every refresh would stack another divider.
        if (rvPropertyReport.getItemDecorationCount() == 0) {
            rvPropertyReport.addItemDecoration(
                    new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Opens DateRangePickerActivity with request code 2, which onActivityResult checks, and puts
     * this screen's name in the ActivityName extra.
     */
    private void DateRangePicker() {
        Intent intent = new Intent(this, DateRangePickerActivity.class);
        intent.putExtra("ActivityName", "PropertyReportSummarizationActivity");
        startActivityForResult(intent, 2);
    }

    /**
     * A new fetch starts only for request 2 with a non-empty StartDate, and EndDate is passed on
     * as returned. The StartDate and EndDate fields change only when that fetch comes back with
     * rows, so an empty result leaves the old range in tvDate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && data != null) {
            if (data.getStringExtra("StartDate") != null && !data.getStringExtra("StartDate").equalsIgnoreCase("")) {
                fetchPropertyReport(data.getStringExtra("StartDate"), data.getStringExtra("EndDate"));
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        Toast.makeText(this, "Date Set", Toast.LENGTH_SHORT).show();

    }


    /**
     * Posts the site id and the given range, with a loading dialog shown until a callback runs.
     * The parameters shadow the StartDate and EndDate fields, so inside the callback the plain
     * names mean the requested range.
     */
    private void fetchPropertyReport(String StartDate, String EndDate) {
        if (SmartMeter.getInstance().isNetworkAvailable()) {
            SmartMeter.getInstance().showDialog("Loading", PropertyReportSummarizationActivity.this);
            JsonObject codeValue = new JsonObject();
            // The request body is a JSON object holding site_id, from_date and to_date; the dates
            // are passed through as given.
            codeValue.addProperty("site_id", SiteID);
            codeValue.addProperty("from_date", StartDate);
            codeValue.addProperty("to_date", EndDate);
            mAPIService = ApiUtils.getAPIService();
            // The consumer access token is sent with "GP " in front of it.
            mAPIService.GetPropertySummary("GP " + SmartMeter.getInstance().getConsumerAccessToken(), codeValue).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    SmartMeter.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        int StatusCode;
                        JSONObject jsonObject = null;
                        try {
                            // The body is turned back into JSON text with Gson and reparsed as a
                            // JSONObject, so status_code can be read before the same text is
                            // mapped to PropertySummary. If parsing fails, jsonObject stays null
                            // and the network error alert appears.
                            jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            try {
                                StatusCode = jsonObject.getInt("status_code");
                                // Once status_code has been read, mPropertySummary is replaced for
                                // every status value, so a later onResume redraws from this
                                // response, even an empty one.
                                mPropertySummary = gson.fromJson(String.valueOf(jsonObject), PropertySummary.class);
                                // Status 0 with at least one row shows the table. Status 0 with no
                                // rows and status 1 both show the no-data message for the
                                // requested range. Any other status only shows a toast with the
                                // code and leaves the layout unchanged.
                                if (StatusCode == 0) {
                                    if (mPropertySummary != null && mPropertySummary.getPropertyDetails() != null && mPropertySummary.getPropertyDetails().size() > 0) {
                                        llPropertySummary.setVisibility(View.VISIBLE);
                                        llNoDataAvailable.setVisibility(View.GONE);
                                        llDataAvailable.setVisibility(View.VISIBLE);
                                        // The header is moved back to the left before the rebuild;
                                        // initView resets ScrollX again when it attaches the new
                                        // adapter.
                                        ScrollX = 0;
                                        headerScroll.scrollTo(ScrollX, 0);
                                        // These are qualified with the activity so the fields, and
                                        // not the parameters, take the requested range, which
                                        // prepareData then shows in tvDate.
                                        PropertyReportSummarizationActivity.this.StartDate = StartDate;
                                        PropertyReportSummarizationActivity.this.EndDate = EndDate;
                                        prepareData();
                                        initView();
                                    } else {
                                        Toast.makeText(PropertyReportSummarizationActivity.this, "" + "No Data Available", Toast.LENGTH_SHORT).show();
                                        llPropertySummary.setVisibility(View.VISIBLE);
                                        llNoDataAvailable.setVisibility(View.VISIBLE);
                                        llDataAvailable.setVisibility(View.GONE);
                                        // The message uses the requested range from the
                                        // parameters, while tvDate keeps the range of the last
                                        // report that had rows.
                                        tvStatement.setText("Property report not available between " + StartDate + " - " + EndDate);
                                    }
                                } else if (StatusCode == 1) {
                                    Toast.makeText(PropertyReportSummarizationActivity.this, "" + "No Data Available", Toast.LENGTH_SHORT).show();
                                    llPropertySummary.setVisibility(View.VISIBLE);
                                    llNoDataAvailable.setVisibility(View.VISIBLE);
                                    llDataAvailable.setVisibility(View.GONE);
                                    tvStatement.setText("Property report not available between " + StartDate + " - " + EndDate);
                                } else {
                                    Toast.makeText(PropertyReportSummarizationActivity.this, " Status :" + StatusCode, Toast.LENGTH_SHORT).show();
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
                        // A response outside the 2xx range goes to showAlert with its HTTP code,
                        // and the layout is left as it was.
                        showAlert(PropertyReportSummarizationActivity.this, response.code());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // On a transport failure only a connection error toast appears;
                    // mPropertySummary and the layout keep their previous state.
                    SmartMeter.getInstance().hideDialog();
                    Toast.makeText(PropertyReportSummarizationActivity.this, getResources().getString(R.string.Connection_Error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no network no request is sent and the layout is left unchanged, so on first
            // open the report area stays hidden because onResume hid it.
            SmartMeter.getInstance().hideDialog();
            Toast.makeText(PropertyReportSummarizationActivity.this, getResources().getString(R.string.Internet_Not_Available), Toast.LENGTH_SHORT).show();
        }
    }
}
