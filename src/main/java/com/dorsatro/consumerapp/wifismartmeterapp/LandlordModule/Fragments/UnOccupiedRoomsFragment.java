/*
 * Shows a list of unoccupied rooms whose header row scrolls sideways in step with the list and
 * whose two header cells sort it by meter name or by illegal consumption. Each resume rebuilds the
 * list, recreates the adapter over that same list, rewires the header views and then reapplies the
 * last chosen sort. The sort field and direction live in tabNumber and AscDesc, which outlive
 * resumes, so the sort survives a return from the rooms screen. The scroll listener and the sort
 * clicks both work on views that initView looks up from the host activity.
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
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters.UnOccupiedRoomsSummaryAdapter;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces.RecyclerViewUnOccupiedRoomsFragment;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Utils.FixedGridLayoutManager;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.UnOccupiedRooms;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UnOccupiedRoomsFragment extends Fragment {

    ImageView ivMeterName, ivIllegalConsumption;
    LinearLayout llMeterName,
            llIllegalConsumption, llAssignMeter;

    HorizontalScrollView headerScroll;
    RecyclerView rvUnOccupiedRooms;
    private UnOccupiedRoomsSummaryAdapter mUnOccupiedRoomsSummaryAdapter;
    private DividerItemDecoration mDividerDecoration;
    /**
     * The adapter holds this same list, so sorting it in place and notifying the adapter reorders
     * the rows without copying anything.
     */
    ArrayList<UnOccupiedRooms> mUnOccupiedRooms = new ArrayList<>();
    /**
     * Running sum of the list's horizontal scroll offsets, used to place the header at the same x
     * position as the rows.
     */
    int ScrollX = 0;

    /**
     * Sort direction: empty until the first header click, then "A" for ascending or "D" for
     * descending.
     */
    private String AscDesc = "";
    private int tabNumber = 0; // 0 - None ; 1 - Meter_Name ; 2 - Illegal_Consumption

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unoccupied_rooms_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list must be filled before initView, because setupRecyclerView hands it to the new
        // adapter and initSortingOption sorts it.
        prepareData();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        headerScroll = (HorizontalScrollView) getActivity().findViewById(R.id.headerScroll);
        llMeterName = (LinearLayout) getActivity().findViewById(R.id.llMeterName);
        ivMeterName = (ImageView) getActivity().findViewById(R.id.ivMeterName);
        llIllegalConsumption = (LinearLayout) getActivity().findViewById(R.id.llIllegalConsumption);
        ivIllegalConsumption = (ImageView) getActivity().findViewById(R.id.ivIllegalConsumption);
        llAssignMeter = (LinearLayout) getActivity().findViewById(R.id.llAssignMeter);

        rvUnOccupiedRooms = (RecyclerView) getActivity().findViewById(R.id.rvUnOccupiedRooms);
        setupRecyclerView();

        // The adapter has just been replaced and its rows start at the left edge, so the offset
        // and the header go back to zero to stay aligned.
        ScrollX = 0;
        headerScroll.scrollTo(0, 0);
        // setupRecyclerView removed this listener first, so repeated resumes leave only one
        // listener and dx is not counted twice.
        rvUnOccupiedRooms.addOnScrollListener(mScrollListener);

        llMeterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click ever picks ascending; later clicks on the active header flip the
                // direction; a click on the other header keeps the current direction. For example,
                // name sorted "D" then a consumption click gives consumption descending.
                if (AscDesc.equalsIgnoreCase("")) {
                    AscDesc = "A";
                } else if (tabNumber == 1 && AscDesc.equalsIgnoreCase("A")) {
                    AscDesc = "D";
                } else if (tabNumber == 1 && AscDesc.equalsIgnoreCase("D")) {
                    AscDesc = "A";
                }

                // Set after the checks above so they compare against the previously active header.
                tabNumber = 1;
                initSortingOption();
            }
        });

        llIllegalConsumption.setOnClickListener(new View.OnClickListener() {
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

        initSortingOption();

    }


    // Fills the list with sample rooms
    private void prepareData() {
        mUnOccupiedRooms.clear();
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.0f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.1f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.2f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.3f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.4f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.5f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.6f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.7f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.8f));
        mUnOccupiedRooms.add(new UnOccupiedRooms("405041", 1.9f));
    }

    private void setupRecyclerView() {
        mUnOccupiedRoomsSummaryAdapter = new UnOccupiedRoomsSummaryAdapter(getActivity(), mUnOccupiedRooms, new RecyclerViewUnOccupiedRoomsFragment() {
            @Override
            public void RecylerViewItemClicked(View view, int position, String MeterName) {
                // Opens the rooms screen for the tapped row, passing its meter name under the
                // "MeterName" extra.
                Intent intent = new Intent(getContext(), RoomsListActivity.class);
                intent.putExtra("MeterName", MeterName);
                startActivity(intent);
            }

            @Override
            public void notifyDataSetChanged(int position) {

            }
        });
        // Detached here and reattached in initView so that rebuilding the list never stacks
        // duplicate listeners.
        rvUnOccupiedRooms.removeOnScrollListener(mScrollListener);
        FixedGridLayoutManager manager = new FixedGridLayoutManager();
        // One column, so each room takes one row.
        manager.setTotalColumnCount(1);
        rvUnOccupiedRooms.setLayoutManager(manager);
        rvUnOccupiedRooms.setAdapter(mUnOccupiedRoomsSummaryAdapter);
        // The divider is created once and reused; removing it before adding keeps a single divider
        // after each resume.
        if (mDividerDecoration == null) {
            mDividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        }
        rvUnOccupiedRooms.removeItemDecoration(mDividerDecoration);
        rvUnOccupiedRooms.addItemDecoration(mDividerDecoration);
    }

    /**
     * Puts the neutral icon on both headers, then marks only the active one and sorts by it. With
     * tabNumber 0 nothing is sorted and both icons stay neutral. The adapter must already exist,
     * because every sort ends with notifyDataSetChanged.
     */
    private void initSortingOption() {
        ivMeterName.setImageResource(R.drawable.ic_asc_desc_black);
        ivIllegalConsumption.setImageResource(R.drawable.ic_asc_desc_black);

        switch (tabNumber) {
            case 1:
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivMeterName.setImageResource(R.drawable.ic_asc_black);
                    // Collections.sort is stable, so rows with equal meter names keep the order
                    // they had before this sort.
                    Collections.sort(mUnOccupiedRooms, new Comparator<UnOccupiedRooms>() {
                        @Override
                        public int compare(UnOccupiedRooms o1, UnOccupiedRooms o2) {
                            // String compareTo orders by character code, so uppercase letters come
                            // before lowercase and "10" comes before "9".
                            return o1.MeterName.compareTo(o2.MeterName);
                        }
                    });
                    mUnOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivMeterName.setImageResource(R.drawable.ic_desc_black);
                    Collections.sort(mUnOccupiedRooms, new Comparator<UnOccupiedRooms>() {
                        @Override
                        public int compare(UnOccupiedRooms o1, UnOccupiedRooms o2) {
                            // Arguments are swapped to reverse the order instead of negating the
                            // result.
                            return o2.MeterName.compareTo(o1.MeterName);
                        }
                    });
                    mUnOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (AscDesc.equalsIgnoreCase("A")) {
                    ivIllegalConsumption.setImageResource(R.drawable.ic_asc_black);
                    Collections.sort(mUnOccupiedRooms, new Comparator<UnOccupiedRooms>() {
                        @Override
                        public int compare(UnOccupiedRooms o1, UnOccupiedRooms o2) {
                            // Ascending, so the smallest consumption appears first.
                            return o1.IllegalConsumption.compareTo(o2.IllegalConsumption);
                        }
                    });
                    mUnOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                } else if (AscDesc.equalsIgnoreCase("D")) {
                    ivIllegalConsumption.setImageResource(R.drawable.ic_desc_black);
                    Collections.sort(mUnOccupiedRooms, new Comparator<UnOccupiedRooms>() {
                        @Override
                        public int compare(UnOccupiedRooms o1, UnOccupiedRooms o2) {
                            // Swapped arguments give the largest consumption first.
                            return o2.IllegalConsumption.compareTo(o1.IllegalConsumption);
                        }
                    });
                    mUnOccupiedRoomsSummaryAdapter.notifyDataSetChanged();
                }
                break;


        }
    }

    /**
     * Keeps the header in line with the list's horizontal scroll; vertical movement is ignored.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dx is the change since the last callback, so the sum gives the absolute offset, e.g.
            // 40 then -15 puts the header at 25.
            ScrollX += dx;
            headerScroll.scrollTo(ScrollX, 0);
        }
    };

}
