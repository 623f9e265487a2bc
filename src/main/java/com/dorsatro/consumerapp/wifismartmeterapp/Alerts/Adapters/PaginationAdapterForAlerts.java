/*
 * Shows alerts in a paged RecyclerView, with one row layout per alert template and an optional
 * progress row at the end. getItemViewType maps each alert's type strings (and, for graphical
 * alerts, its graph type) to a number from 0 to 5. onCreateViewHolder inflates the matching layout
 * into a holder that caches its views, and onBindViewHolder passes that holder to the binder class
 * for the template. The list and the isLoadingAdded flag are shared state: the progress row is an
 * empty AlertsInfo that is recognised only while the flag is set and the row is last. For that
 * reason, removeLoadingFooter must run before the next page is appended with addAll.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils.AlertGroupedBarGraphTemplateBinder;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils.AlertHorizontalBarGraphTemplateBinder;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils.AlertLineGraphWithLImitLineTemplateBinder;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils.AlertWithoutGraphDescriptiveTemplateBinder;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.AlertsUtils.AlertWithoutGraphTextualTemplateBinder;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others.AlertsSeenStatusNotify;
import com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Pojo.AlertResponse.AlertsInfo;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapterForAlerts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String[] MonthList;
    /**
     * View type used for the progress row, and also the fallback when an alert's type strings
     * match no template.
     */
    private static final int LOADING = 0;

    private Context mContext;
    private List<AlertsInfo> mAlertsInfoList;
    /**
     * Passed on only to the textual template binder, which also draws "setting" alerts.
     */
    private String RedirectionActivity;
    /**
     * True while the last list entry is the placeholder added by addLoadingFooter; getItemViewType
     * uses it to tell that row apart from a real alert.
     */
    private boolean isLoadingAdded = false;

    /**
     * The month names are read from resources once per adapter, and the list starts empty, so
     * getItemCount is 0 until add or addAll runs.
     */
    public PaginationAdapterForAlerts(Context context, String RedirectionaActivity) { //Constructor
        this.mContext = context;
        RedirectionActivity = RedirectionaActivity;
        MonthList = context.getResources().getStringArray(R.array.month_list);
        mAlertsInfoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // These view type numbers must match those returned by getItemViewType and handled in
        // onBindViewHolder. Type LOADING (0) inflates the loading row; any number outside 0 to 5
        // returns a null holder.
        switch (viewType) {
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.item_progress_alerts, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
            case 1:
                View viewTextual = inflater.inflate(R.layout.alert_textual_template_layout, parent, false);
                viewHolder = new textualAlertViewHolder(viewTextual);
                break;
            case 2:
                View viewDesriptive = inflater.inflate(R.layout.alert_descriptive_template_layout, parent, false);
                viewHolder = new descriptiveAlertViewHolder(viewDesriptive);
                break;
            case 3:
                View viewGroupedBar = inflater.inflate(R.layout.alert_grouped_bar_graph_template_layout, parent, false);
                viewHolder = new groupedBarGraphAlertViewHolder(viewGroupedBar);
                break;

            case 4:
                View viewLine = inflater.inflate(R.layout.alert_line_graph_template_layout, parent, false);
                viewHolder = new lineGraphAlertViewHolder(viewLine);
                break;

            case 5:
                View viewHorizontalBar = inflater.inflate(R.layout.alert_horizontal_bar_graph_template_layout, parent, false);
                viewHolder = new horizontalBarGraphAlertViewHolder(viewHorizontalBar);
                break;

        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = LOADING;
        // Example: with three alerts plus the footer, the size is 4 and the flag is true, so
        // position 3 gives LOADING. A graphical alert with "limit_line_graph" at position 0 gives
        // 4 and uses the line graph layout.
        if (position == mAlertsInfoList.size() - 1 && isLoadingAdded) {
            type = LOADING;
        } else {
            // Both "textual" and "setting" use the textual template. An alert type or graph type
            // that matches no case below keeps type LOADING and is drawn with the progress layout.
            String AlertType = mAlertsInfoList.get(position).getAlertType();
            switch (AlertType) {
                case "textual":
                    type = 1;
                    break;
                case "setting":
                    type = 1;
                    break;
                case "descriptive":
                    type = 2;
                    break;
                case "graphical":
                    // For graphical alerts, the alert output, its graphical data and its graph
                    // type must all be non-null; otherwise this chain throws before any type is
                    // chosen.
                    switch (mAlertsInfoList.get(position).getAlertOutput().getGraphicalData().getGraphType()) {
                        case "grouped_bar_graph":
                            type = 3;
                            break;
                        case "limit_line_graph":
                            type = 4;
                            break;
                        case "horizontal_bar_graph":
                            type = 5;
                            break;
                    }
                    break;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlertsInfo alertsInfo = mAlertsInfoList.get(position);
        // Only the row at position 0 is reported as seen, and only when it is unseen and has both
        // an id and a serial number. This runs on every bind of that position, before any template
        // work.
        if (position == 0 && alertsInfo != null && !alertsInfo.isSeen() && alertsInfo.getAlertId() != null && alertsInfo.getAlertSerialNo() != null) {
            AlertsSeenStatusNotify.AlertSeen(mContext, alertsInfo.getAlertId(), alertsInfo.getAlertSerialNo(), alertsInfo);
        }
        // The type is worked out again from the position rather than read from the holder. It uses
        // the same mapping, so each binder gets the holder class that onCreateViewHolder built for
        // that number.
        switch (getItemViewType(position)) {
            // The footer and unmatched alerts have no views to fill, so nothing is bound.
            case LOADING:
                break;
            case 1:
                new AlertWithoutGraphTextualTemplateBinder(mContext, alertsInfo, holder, position, RedirectionActivity).bindTemplate();
                break;
            case 2:
                new AlertWithoutGraphDescriptiveTemplateBinder(mContext, alertsInfo, holder, position).bindTemplate();
                break;
            case 3:
                new AlertGroupedBarGraphTemplateBinder(mContext, alertsInfo, holder, position).bindTemplate();
                break;
            case 4:
                new AlertLineGraphWithLImitLineTemplateBinder(mContext, alertsInfo, holder, position).bindTemplate();
                break;
            case 5:
                new AlertHorizontalBarGraphTemplateBinder(mContext, alertsInfo, holder, position).bindTemplate();
                break;
        }
    }


    @Override
    public int getItemCount() {

        // The list is assigned in the constructor and never set to null in this class, so the null
        // check only guards against later changes.
        return mAlertsInfoList == null ? 0 : mAlertsInfoList.size();
    }


    public void add(AlertsInfo mAlertsInfo) {
        mAlertsInfoList.add(mAlertsInfo);
        // The new index is size minus one. For example, appending to a list of 5 notifies an
        // insertion at index 5, so RecyclerView animates one row instead of redrawing the whole
        // list.
        notifyItemInserted(mAlertsInfoList.size() - 1);
    }

    public void addAll(List<AlertsInfo> mAlertsInfoList) {
        // The parameter has the same name as the field, so this loop reads the page passed in, and
        // each item goes through add and gets its own insert notice.
        for (AlertsInfo metInfo : mAlertsInfoList) {
            add(metInfo);
        }
        // Because of that shadowing, the singleton receives only the page just added, not the
        // adapter's whole list.
        SmartMeter.getInstance().setmAlertsInfoList(mAlertsInfoList);
    }

    public void remove(AlertsInfo AlertToRemove) {
        // indexOf matches by equals and returns the first equal entry. An alert that is not in the
        // list gives -1 and nothing changes.
        int position = mAlertsInfoList.indexOf(AlertToRemove);
        if (position > -1) {
            mAlertsInfoList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first so that the rows removed below are not taken for the footer
        // while the list shrinks.
        isLoadingAdded = false;
        // Each pass removes the entry at index 0 and notifies its removal, so the loop ends after
        // one pass per item, leaving the list empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The placeholder AlertsInfo carries no data. It is drawn as the progress row only while it
     * stays the last entry and the flag is set.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AlertsInfo());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // This removes whatever non-null entry is last, without checking that it is the
        // placeholder, so it should only follow addLoadingFooter. An empty list is left as it is,
        // apart from the reset flag.
        if (mAlertsInfoList.size() != 0) {
            int position = mAlertsInfoList.size() - 1;
            AlertsInfo item = getItem(position);

            if (item != null) {
                mAlertsInfoList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Reads straight from the list, so a position outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    public AlertsInfo getItem(int position) {
        return mAlertsInfoList.get(position);
    }


    /**
     * Holder for the progress row; it caches no child views because nothing is bound to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the descriptive template. It caches the header, the description, the two value
     * and label pairs and the right-hand layout from alert_descriptive_template_layout.
     * findViewById gives null for any id that is missing from that layout.
     */
    public class descriptiveAlertViewHolder extends RecyclerView.ViewHolder {

        public CustomAppTextViewMedium mAlertMeterName, mAlertTime, tvAlertDescriptionWithoutGraph, value1WithoutGraph, value2WithoutGraph;
        public CustomAppTextViewRegular label1WithoutGraph, label2WithoutGraph;
        public CardView cvAlertTemplate;
        public LinearLayout llLogoWithoutGraph, llAlertSubDescriptionWithoutGraph;
        public RelativeLayout mRightDescriptiveLayout;

        public descriptiveAlertViewHolder(View convertView) {
            super(convertView);
            this.mAlertMeterName = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_meter_name);
            this.mAlertTime = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_time);
            this.cvAlertTemplate = (CardView) convertView.findViewById(R.id.cvWithoutGraphTemplate);
            this.llLogoWithoutGraph = (LinearLayout) convertView.findViewById(R.id.llLogoWithoutGraph);
            this.tvAlertDescriptionWithoutGraph = (CustomAppTextViewMedium) convertView.findViewById(R.id.tvAlertDescriptionWithoutGraph);
            this.llAlertSubDescriptionWithoutGraph = (LinearLayout) convertView.findViewById(R.id.llAlertSubDescriptionWithoutGraph);
            this.value1WithoutGraph = (CustomAppTextViewMedium) convertView.findViewById(R.id.value1WithoutGraph);
            this.value2WithoutGraph = (CustomAppTextViewMedium) convertView.findViewById(R.id.value2WithoutGraph);
            this.label1WithoutGraph = (CustomAppTextViewRegular) convertView.findViewById(R.id.label1WithoutGraph);
            this.label2WithoutGraph = (CustomAppTextViewRegular) convertView.findViewById(R.id.label2WithoutGraph);
            this.mRightDescriptiveLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_descriptive_layout);
        }
    }


    /**
     * Holder for the limit line graph template; it caches the header texts, the card, the logo
     * area and the LineChart from alert_line_graph_template_layout.
     */
    public class lineGraphAlertViewHolder extends RecyclerView.ViewHolder {

        public CustomAppTextViewMedium mAlertMeterName, mAlertTime, tvAlertDescriptionLineGraph;
        public CardView cvAlertTemplate;
        public LinearLayout llLogoLineGraph;
        public LineChart LineGraph;


        public lineGraphAlertViewHolder(View convertView) {
            super(convertView);
            this.mAlertMeterName = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_meter_name);
            this.mAlertTime = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_time);
            this.cvAlertTemplate = (CardView) convertView.findViewById(R.id.cvLineGraphTemplate);
            this.llLogoLineGraph = (LinearLayout) convertView.findViewById(R.id.llLogoLineGraph);
            this.tvAlertDescriptionLineGraph = (CustomAppTextViewMedium) convertView.findViewById(R.id.tvAlertDescriptionLineGraph);
            this.LineGraph = (LineChart) convertView.findViewById(R.id.LineGraph);
        }
    }


    /**
     * Holder for the horizontal bar template. Its logo and description fields have the line graph
     * names, but they are filled from the horizontal bar ids of
     * alert_horizontal_bar_graph_template_layout.
     */
    public class horizontalBarGraphAlertViewHolder extends RecyclerView.ViewHolder {

        public CustomAppTextViewMedium mAlertMeterName, mAlertTime, tvAlertDescriptionLineGraph;
        public CardView cvAlertTemplate;
        public LinearLayout llLogoLineGraph;
        public HorizontalBarChart HorizontalBarGraph;


        public horizontalBarGraphAlertViewHolder(View convertView) {
            super(convertView);
            this.mAlertMeterName = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_meter_name);
            this.mAlertTime = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_time);
            this.cvAlertTemplate = (CardView) convertView.findViewById(R.id.cvHorizontalBarGraphTemplate);
            this.llLogoLineGraph = (LinearLayout) convertView.findViewById(R.id.llLogoHorizontalBarGraph);
            this.tvAlertDescriptionLineGraph = (CustomAppTextViewMedium) convertView.findViewById(R.id.tvAlertDescriptionHorizontalBarGraph);
            this.HorizontalBarGraph = (HorizontalBarChart) convertView.findViewById(R.id.HorizontalBarGraph);
        }
    }


    /**
     * Holder shared by "textual" and "setting" alerts; besides the header and description it
     * caches the action button bt_setting_action from alert_textual_template_layout.
     */
    public class textualAlertViewHolder extends RecyclerView.ViewHolder {

        public CustomAppTextViewMedium mAlertMeterName, mAlertTime, tvAlertDescriptionWithoutGraph;
        public CardView cvAlertTemplate;
        public LinearLayout llLogoWithoutGraph;
        public Button mSettingActionButton;

        public textualAlertViewHolder(View convertView) {
            super(convertView);
            this.mAlertMeterName = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_meter_name);
            this.mAlertTime = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_time);
            this.cvAlertTemplate = (CardView) convertView.findViewById(R.id.cvWithoutGraphTemplate);
            this.llLogoWithoutGraph = (LinearLayout) convertView.findViewById(R.id.llLogoWithoutGraph);
            this.tvAlertDescriptionWithoutGraph = (CustomAppTextViewMedium) convertView.findViewById(R.id.tvAlertDescriptionWithoutGraph);
            this.mSettingActionButton = (Button) convertView.findViewById(R.id.bt_setting_action);
        }
    }


    /**
     * Holder for the grouped bar template; its logo field is looked up by the llLogoWithoutGraph
     * id inside alert_grouped_bar_graph_template_layout, next to the BarChart.
     */
    public class groupedBarGraphAlertViewHolder extends RecyclerView.ViewHolder {

        public CustomAppTextViewMedium mAlertMeterName, mAlertTime, tvAlertDescriptionGroupedBarGraph;
        public CardView cvAlertTemplate;
        public LinearLayout llLogoWithoutGraph;
        public BarChart GroupedBarGraph;


        public groupedBarGraphAlertViewHolder(View convertView) {
            super(convertView);
            this.mAlertMeterName = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_meter_name);
            this.mAlertTime = (CustomAppTextViewMedium) convertView.findViewById(R.id.cmtv_alert_time);
            this.cvAlertTemplate = (CardView) convertView.findViewById(R.id.cvGroupedBarGraphTemplate);
            this.llLogoWithoutGraph = (LinearLayout) convertView.findViewById(R.id.llLogoWithoutGraph);
            this.tvAlertDescriptionGroupedBarGraph = (CustomAppTextViewMedium) convertView.findViewById(R.id.tvAlertDescriptionGroupedBarGraph);
            this.GroupedBarGraph = (BarChart) convertView.findViewById(R.id.GroupedBarGraph);
        }
    }

}
