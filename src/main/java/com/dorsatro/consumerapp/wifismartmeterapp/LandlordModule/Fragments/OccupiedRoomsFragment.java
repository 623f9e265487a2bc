/*
 * Shows a landlord's occupied rooms as a one-column list with a header row that scrolls separately
 * and whose four column cells sort the list. On every resume, prepareData refills mOccupiedRooms,
 * then initView looks the views up through the host activity, rebuilds the adapter, reattaches the
 * scroll listener and wires the header clicks. Each header click updates the shared AscDesc and
 * tabNumber fields and calls initSortingOption, which sorts mOccupiedRooms in place, updates the
 * arrow icons, resets horizontal scroll and asks the adapter to rebind. Because those two fields
 * outlive a pause, the last chosen sort is reapplied to the refilled list on resume.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities.RoomsListActivity;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.OccupiedRoomsSummaryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewOccupiedRoomsFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Utils.FixedGridLayoutManager;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.OccupiedRooms;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OccupiedRoomsFragment extends Fragment {

    HorizontalScrollView headerScroll;
    LinearLayout llMeterName;
    ImageView ivMeterName;
    LinearLayout llConsumerName;
    ImageView ivConsumerName;
    LinearLayout llMobileNumber;
    ImageView ivMobileNumber;
    LinearLayout llAssignedDate;
    ImageView ivAssignedDate;
    RecyclerView rvOccupiedRooms;

    private OccupiedRoomsSummaryAdapter mOccupiedRoomsSummaryAdapter;
    /**
     * The list handed to the adapter. prepareData clears and refills it, and initSortingOption
     * reorders it in place, so the field itself is never reassigned.
     */
    ArrayList<OccupiedRooms> mOccupiedRooms = new ArrayList<>();
    /**
     * Running horizontal offset of the list, summed from scroll deltas. It drives the header
     * position and is reset to 0 whenever the view is rebuilt or a sort is applied.
     */
    int ScrollX = 0;

    /**
     * Sort direction: empty until the first header click, then "A" for ascending or "D" for
     * descending. It is always compared case-insensitively.
     */
    private String AscDesc = "";
    /**
     * Column being sorted: 0 means none yet, 1 meter name, 2 consumer name, 3 mobile number, 4
     * assigned date.
     */
    private int tabNumber = 0;

    /**
     * Keeps the header scrolled horizontally in step with the list
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Offsets are summed because onScrolled reports only the change since the last call,
            // while scrollTo needs an absolute position. For example, dx values of 30 then -10
            // leave the header at 20.
            ScrollX += dx;
            headerScroll.scrollTo(ScrollX, 0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.occupied_rooms_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is filled before initView so that both the adapter built there and the sort
        // reapplied at its end see the refilled list.
        prepareData();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        // Views are looked up from the host activity rather than from the fragment's own inflated
        // view, so these IDs must resolve in the activity's hierarchy when onResume runs.
        headerScroll = getActivity().findViewById(R.id.headerScroll);
        llMeterName = getActivity().findViewById(R.id.llMeterName);
        llConsumerName = getActivity().findViewById(R.id.llConsumerName);
        llMobileNumber = getActivity().findViewById(R.id.llMobileNumber);
        llAssignedDate = getActivity().findViewById(R.id.llAssignedDate);

        ivMeterName = getActivity().findViewById(R.id.ivMeterName);
        ivConsumerName = getActivity().findViewById(R.id.ivConsumerName);
        ivMobileNumber = getActivity().findViewById(R.id.ivMobileNumber);
        ivAssignedDate = getActivity().findViewById(R.id.ivAssignedDate);
        rvOccupiedRooms = getActivity().findViewById(R.id.rvOccupiedRooms);

        // A rebuilt list starts at offset 0, so the tracker and the header are reset to match it.
        ScrollX = 0;
        headerScroll.scrollTo(0, 0);

        setupRecyclerView();
        // Added after setupRecyclerView has removed any earlier registration, so repeated resumes
        // leave a single registration of this listener.
        rvOccupiedRooms.addOnScrollListener(mScrollListener);

        llMeterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three-way toggle shared by all four headers. The first click ever selects
                // ascending, and a repeat click on the same column flips between "A" and "D". A
                // click on a different column keeps the current direction: after meter name
                // descending, tapping consumer name sorts consumer name descending.
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 1 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 1 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }
                // Set only after the toggle, because the toggle compares against the previously
                // selected column.
                tabNumber = 1;
                initSortingOption();
            }
        });

        llConsumerName.setOnClickListener(new View.OnClickListener() {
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

        llMobileNumber.setOnClickListener(new View.OnClickListener() {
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

        llAssignedDate.setOnClickListener(new View.OnClickListener() {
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
        // On the first resume tabNumber is 0, so this only resets the icons. On later resumes it
        // reapplies the saved column and direction to the freshly filled list.
        initSortingOption();
    }

    /**
     * Fills the list with sample rooms
     */
    private void prepareData() {
        String meterName = "405041";
        String consumerName = "Sample Consumer";
        String mobileNumber = "90000000000";
        String assignedDate = "12-10-2020";

        // Cleared first so that a repeated resume replaces the rows instead of appending another
        // copy.
        mOccupiedRooms.clear();
        mOccupiedRooms.add(new OccupiedRooms(meterName, consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405011", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405041", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405051", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405061", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405071", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405081", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405091", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405048", consumerName, mobileNumber, assignedDate));
        mOccupiedRooms.add(new OccupiedRooms("405040", consumerName, mobileNumber, assignedDate));
    }

    /**
     * Reorders dd-MM-yyyy text into yyyyMMdd so that plain string comparison gives calendar order,
     * e.g. "12-10-2020" becomes "20201012". Text that does not split into exactly three
     * dash-separated parts is returned unchanged and compared as it is.
     */
    private static String dateSortKey(String date) {
        String[] parts = date.split("-");
        return parts.length == 3 ? parts[2] + parts[1] + parts[0] : date;
    }

    private void setupRecyclerView() {
        // A new adapter is built on every resume. Tapping a row opens RoomsListActivity with the
        // meter number the adapter reports for that row, under the "MeterName" extra.
        mOccupiedRoomsSummaryAdapter = new OccupiedRoomsSummaryAdapter(getActivity(), mOccupiedRooms, new RecyclerViewOccupiedRoomsFragment() {
            @Override
            public void RecylerViewItemClicked(View v, int position, String meterNumber) {
                Intent intent = new Intent(getContext(), RoomsListActivity.class);
                intent.putExtra("MeterName", meterNumber);
                startActivity(intent);
            }
        });
        // Removed here and added back in initView, so the listener is never registered twice; two
        // registrations would add every dx to ScrollX twice.
        rvOccupiedRooms.removeOnScrollListener(mScrollListener);
        FixedGridLayoutManager fixedGridLayoutManager = new FixedGridLayoutManager();
        fixedGridLayoutManager.setTotalColumnCount(1);
        rvOccupiedRooms.setLayoutManager(fixedGridLayoutManager);
        rvOccupiedRooms.setAdapter(mOccupiedRoomsSummaryAdapter);
        // Guarded so the divider is added only once, because this method runs on every resume and
        // the RecyclerView keeps its decorations.
        if (rvOccupiedRooms.getItemDecorationCount() == 0)
            rvOccupiedRooms.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }


    private void initSortingOption() {
        // All four icons are reset to the neutral arrow first, so only the active column shows a
        // direction.
        ivMeterName.setImageResource(R.drawable.ic_asc_desc_black);
        ivConsumerName.setImageResource(R.drawable.ic_asc_desc_black);
        ivMobileNumber.setImageResource(R.drawable.ic_asc_desc_black);
        ivAssignedDate.setImageResource(R.drawable.ic_asc_desc_black);

        // Each case sorts in place with Collections.sort, which is stable, so rows with equal keys
        // keep the order left by the previous sort. When tabNumber is 0 no case matches, and
        // nothing is sorted or rebound.
        switch (tabNumber) {
            case 1:
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivMeterName.setImageResource(R.drawable.ic_asc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            // Meter names compare as text, character by character. For the
                            // six-digit names in prepareData this matches numeric order, e.g.
                            // "405011" before "405040" before "405041".
                            return f.MeterName.compareTo(s.MeterName);
                        }
                    });

                    // Scrolls the list back by the summed offset, then zeroes the tracker and the
                    // header, so both sit at the left edge after reordering.
                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    // Asks the adapter to rebind every row once the list has been reordered.
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivMeterName.setImageResource(R.drawable.ic_desc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            return s.MeterName.compareTo(f.MeterName);
                        }
                    });

                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivConsumerName.setImageResource(R.drawable.ic_asc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            // Every row from prepareData has the same consumer name, so the stable
                            // sort leaves the order from the previous sort unchanged.
                            return f.ConsumerName.compareTo(s.ConsumerName);
                        }
                    });

                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivConsumerName.setImageResource(R.drawable.ic_desc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            return s.ConsumerName.compareTo(f.ConsumerName);
                        }
                    });

                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                }
                break;

            case 3:
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivMobileNumber.setImageResource(R.drawable.ic_asc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            // Mobile numbers compare as text, which matches numeric order only
                            // when both numbers have the same length.
                            return f.MobileNumber.compareTo(s.MobileNumber);
                        }
                    });

                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivMobileNumber.setImageResource(R.drawable.ic_desc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            return s.MobileNumber.compareTo(f.MobileNumber);
                        }
                    });

                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivAssignedDate.setImageResource(R.drawable.ic_asc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            // Dates are dd-MM-yyyy text, so they are compared by year, then
                            // month, then day. For example, "13-01-2019" sorts before "12-10-2020".
                            return dateSortKey(f.AssignedDate).compareTo(dateSortKey(s.AssignedDate));
                        }
                    });

                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivAssignedDate.setImageResource(R.drawable.ic_desc_black);
                    Collections.sort(mOccupiedRooms, new Comparator<OccupiedRooms>() {
                        @Override
                        public int compare(OccupiedRooms f, OccupiedRooms s) {
                            // Arguments are swapped so the latest date comes first.
                            return dateSortKey(s.AssignedDate).compareTo(dateSortKey(f.AssignedDate));
                        }
                    });

                    rvOccupiedRooms.scrollBy(-ScrollX, 0);
                    ScrollX = 0;
                    headerScroll.scrollTo(0,0);
                    mOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
