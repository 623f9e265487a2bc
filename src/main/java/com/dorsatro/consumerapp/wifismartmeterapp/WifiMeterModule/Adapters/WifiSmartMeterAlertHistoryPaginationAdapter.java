/*
 * Feeds a RecyclerView with alert history entries that arrive page by page, plus an optional
 * trailing progress row. The progress row is an empty UserAlertHistory appended to the same list
 * as the real entries. The isLoadingAdded flag tells getItemViewType to treat the last position as
 * that row. The footer has to be removed before more entries are added, so that the placeholder
 * stays at the end of the list. clear resets both the flag and the list.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomTextViewDINRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterAlertHistory.UserAlertHistory;

import java.util.ArrayList;
import java.util.List;

public class WifiSmartMeterAlertHistoryPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private List<UserAlertHistory> mUserAlertHistoryList;
    private Context context;
    private boolean isLoadingAdded = false;
    /**
     * Indexed by month number minus one when formatting alert times.
     */
    private String[] MonthList = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public WifiSmartMeterAlertHistoryPaginationAdapter(Context context) {
        this.context = context;
        mUserAlertHistoryList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Fetched for every position, including the loading placeholder, whose fields are never
        // read.
        UserAlertHistory alertHistory = mUserAlertHistoryList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                AlertHistoryVH alertHistoryVH = (AlertHistoryVH) holder;
                alertHistoryVH.atvNotificationInboxDescription.setText(String.valueOf(alertHistory.getDescription()));
                // alert time is "yyyy-MM-dd HH:mm..." ; shown as "dd Mon yyyy,time"
                String[] dayy = alertHistory.getAlertTime().split("-", -2);
                // The negative split limit keeps every piece. The third dash-separated piece holds
                // the day followed by the clock time, and splitting it on a space separates the
                // two.
                String[] time = dayy[2].split(" ", -2);
                // A month piece "05" parses to 5 and selects MonthList[4], "May". Text after a
                // second space in the third piece is dropped. A non-numeric month or one outside
                // 01 to 12 throws.
                alertHistoryVH.atvNotificationTime.setText(time[0] + " " + MonthList[Integer.parseInt(dayy[1]) - 1] + " " + dayy[0] + "," + time[1]);
                break;
            case LOADING:
//                Do nothing
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mUserAlertHistoryList == null ? 0 : mUserAlertHistoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the loading row, and only while the flag is set. For
        // example, with 11 entries and a footer, position 10 is LOADING and positions 0 to 9 are
        // ITEM.
        return (position == mUserAlertHistoryList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


  /*
   Helpers
   _________________________________________________________________________________________________
    */

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.custom_layout_for_notification_inbox_item, parent, false);
        viewHolder = new AlertHistoryVH(v1);
        return viewHolder;
    }

    /*
   Helpers - Pagination
   _________________________________________________________________________________________________
    */

    public void removeItem(int position) {
        mUserAlertHistoryList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mUserAlertHistoryList.size());
    }

    public void add(UserAlertHistory r) {
        mUserAlertHistoryList.add(r);
        // The new entry always lands at the last index, which is the position reported as
        // inserted.
        notifyItemInserted(mUserAlertHistoryList.size() - 1);
    }

    public void addAll(List<UserAlertHistory> moveResults) {
        // Each entry sends its own insert notification rather than one range notification for the
        // whole page.
        for (UserAlertHistory result : moveResults) {
            add(result);
        }
    }

    public void remove(UserAlertHistory r) {
        // Matches through indexOf and therefore equals, removing only the first match; an entry
        // that is not in the list is ignored.
        int position = mUserAlertHistoryList.indexOf(r);
        if (position > -1) {
            mUserAlertHistoryList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first; then entries are removed one at a time from the front, each
        // with its own removal notification.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag is set before the add, so when the insert is notified, the new last position
        // already reports the LOADING type.
        isLoadingAdded = true;
        add(new UserAlertHistory());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // An empty list is skipped. Otherwise the last entry is removed whenever it is non-null,
        // whether or not it is the placeholder, so this should only be called while the footer is
        // present.
        if (mUserAlertHistoryList.size() != 0) {
            int position = mUserAlertHistoryList.size() - 1;
            UserAlertHistory result = getItem(position);

            if (result != null) {
                mUserAlertHistoryList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * There is no bounds check; a position outside the list throws IndexOutOfBoundsException.
     */
    public UserAlertHistory getItem(int position) {
        return mUserAlertHistoryList.get(position);
    }


    /**
     * Holds the description and time views of one alert row, looked up once when the holder is
     * created.
     */
    protected class AlertHistoryVH extends RecyclerView.ViewHolder {
        CustomTextViewDINRegular atvNotificationInboxDescription;
        CustomAppTextViewRegular1 atvNotificationTime;

        public AlertHistoryVH(View itemView) {
            super(itemView);
            atvNotificationInboxDescription = (CustomTextViewDINRegular) itemView.findViewById(R.id.atvNotificationInboxDescription);
            atvNotificationTime = (CustomAppTextViewRegular1) itemView.findViewById(R.id.atvNotificationTime);
        }
    }

    /**
     * Has no fields, because the progress layout needs no data bound to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
