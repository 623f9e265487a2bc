/*
 * Binds a list of DashboardModuleWrapper entries to fixed-height dashboard cards in a
 * RecyclerView. The constructor derives one card height from the available height, and each bind
 * applies that height along with the module's title, icon, info text and a status line. A card
 * whose title is "Reports" in any letter case also gets a premium icon and a subscription line
 * built from a dash-separated date. A tap on a card is passed, with its adapter position, to the
 * RCVItemClcikListener most recently set.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Interface.RCVItemClcikListener;
import com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.MeterDashboard.DashboardModuleWrapper;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.Utils.UtilFunctions;

import java.text.DecimalFormat;
import java.util.List;

public class UtilityElectricMeterTabsGridViewAdapter extends RecyclerView.Adapter<UtilityElectricMeterTabsGridViewAdapter.viewHolder> {
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    /**
     * Short month names, indexed by month number minus one when the subscription date is
     * formatted.
     */
    private String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private Context mContext;

    /**
     * Height in pixels the grid may use, as passed to the constructor; cardHeight is derived from
     * it.
     */
    private int availableHeight;

    /**
     * Fixed pixel height given to every card on bind, computed once in the constructor.
     */
    private int cardHeight;

    /**
     * Receives card taps; until it is set, taps are ignored.
     */
    private RCVItemClcikListener listener;

    /**
     * Backing list read by position; its size is the item count.
     */
    private List<DashboardModuleWrapper> listOfModules;

    /**
     * Replaces any earlier listener; holders read the field at click time, so this also works
     * after the holders are created.
     */
    public void setRcvClickListener(RCVItemClcikListener listener) {
        this.listener = listener;
    }


    public UtilityElectricMeterTabsGridViewAdapter(Context mContext, List<DashboardModuleWrapper> listOfModules,
                                                   int availableHeight) {
        this.mContext = mContext;
        this.listOfModules = listOfModules;
        this.availableHeight = availableHeight;

        // Takes a 19dp gap off the available height and halves the rest. For example, at density
        // 2.0 the gap is (int)(19*2.0+0.5)=38px, so an available height of 1000px gives
        // (1000-38)/2=481px per card.
        cardHeight = (availableHeight - calculateDPSizeToPixel(19)) / 2;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The parent supplies layout params but is not attached to, since RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.dashboard_grid_child, parent, false);

        return new viewHolder(view);

    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {

        DashboardModuleWrapper wrapper = listOfModules.get(position);


        // Width follows the parent and height is forced to cardHeight on every bind.
        holder.cv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cardHeight));
        holder.cv.setUseCompatPadding(true);


        holder.moduleTitle.setText(wrapper.getModuleTitle());
        holder.moduleIcon.setImageDrawable(mContext.getResources().getDrawable(wrapper.getModuleIconId()));
        holder.moduleInfoLabel.setText(wrapper.getModuleInfoLabel());
        holder.moduleInfoValue.setText(wrapper.getModuleInfoValue());
        // Reset to visible on each bind because a recycled holder may have had it hidden by the
        // Reports branch below.
        holder.moduleInfoValue.setVisibility(View.VISIBLE);

        // A non-empty update time always wins; the empty case either shows the analysing text or
        // hides the line. Each path sets visibility explicitly because holders are reused.
        if (wrapper.getLastUpdatedTime().length() > 0) {
            holder.mUpdatedTime.setVisibility(View.VISIBLE);
            holder.mUpdatedTime.setText("Last Updated :" + UtilFunctions.changeTimeToNotificationFormat(wrapper.getLastUpdatedTime()));
        } else {
            // Only a Reports card with an empty info value swaps its value for the analysing
            // message.
            if (wrapper.getModuleTitle().equalsIgnoreCase("Reports") &&
                    wrapper.getModuleInfoValue().equalsIgnoreCase("")) {
                holder.moduleInfoValue.setVisibility(View.GONE);
                holder.mUpdatedTime.setVisibility(View.VISIBLE);
                holder.mUpdatedTime.setText("We are analyzing your data");
            } else
                holder.mUpdatedTime.setVisibility(View.GONE);
        }

        // The premium icon appears only on the Reports card.
        if (wrapper.getModuleTitle().toLowerCase().equalsIgnoreCase("reports")) {
            holder.ivPremium.setVisibility(View.VISIBLE);
        } else
            holder.ivPremium.setVisibility(View.GONE);


        // For Reports the validity line is always shown, with either the end date or a
        // no-subscription message; other cards hide it.
        if (wrapper.getModuleTitle().toLowerCase().equalsIgnoreCase("reports")) {
            if (wrapper.getLastDateOfActiveSubscription() != null &&
                    !wrapper.getLastDateOfActiveSubscription().equalsIgnoreCase("")) {
                holder.mValidityUpto.setVisibility(View.VISIBLE);
                String dueDate = wrapper.getLastDateOfActiveSubscription();
                // The value must split on "-" into at least two fields, and the second must parse
                // as an integer from 1 to 12. Otherwise parsing or the month lookup throws.
                int due_month = Integer.parseInt(dueDate.split("-")[1]);
                // For example, a value whose fields are "A-03-B" gives month 3, so index 2 is
                // "Mar" and the text becomes "Mar A".
                String month_name = month[due_month - 1];
                String due_date = month_name + " " + dueDate.split("-")[0];
                holder.mValidityUpto.setText("Valid upto : " + due_date);
            } else {
                holder.mValidityUpto.setVisibility(View.VISIBLE);
                holder.mValidityUpto.setText("Subscription not available");
            }

        } else
            holder.mValidityUpto.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return listOfModules.size();
    }

    /**
     * Holds the views of one dashboard module card
     */
    class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        /**
         * References are looked up once in the constructor and reused on each bind.
         */
        CardView cv;
        CustomAppTextViewRegular moduleTitle, moduleInfoLabel, mUpdatedTime, mValidityUpto;
        CustomAppTextViewMedium moduleInfoValue;
        ImageView moduleIcon, ivPremium;

        public viewHolder(View view) {


            super(view);
            cv = view.findViewById(R.id.cv_dashboard_grid_child);
            moduleTitle = view.findViewById(R.id.crtv_module_title);
            moduleIcon = view.findViewById(R.id.iv_module_icon);
            moduleInfoLabel = view.findViewById(R.id.crtv_module_info_label);
            moduleInfoValue = view.findViewById(R.id.cmtv_module_info_value);
            mUpdatedTime = view.findViewById(R.id.crtv_updated_time);
            mValidityUpto = view.findViewById(R.id.crtv_validity);
            ivPremium = view.findViewById(R.id.ivPremium);


            // The whole card is the tap target, and the holder itself handles the click.
            cv.setClickable(true);
            cv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so it reflects where the item sits in the
            // adapter now, not where it was bound.
            if (listener != null) {
                listener.OnItemClick(v, getAdapterPosition());
            }

        }
    }

    /**
     * Converts dp to pixels using the screen density, rounding to the nearest pixel by adding 0.5
     * before truncating.
     */
    private int calculateDPSizeToPixel(int sizeInDP) {

        float scale = mContext.getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (sizeInDP * scale + 0.5f);

        return dpAsPixels;
    }
}
