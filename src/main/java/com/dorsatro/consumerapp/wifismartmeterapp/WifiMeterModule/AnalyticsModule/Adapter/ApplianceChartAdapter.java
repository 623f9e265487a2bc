/*
 * Supplies a fixed list of four appliance rows to a RecyclerView, each with an icon, a name, a
 * load range and a usage note. The content comes from four parallel arrays held in this class, not
 * from any meter data. Rows are inflated in onCreateViewHolder, and onBindViewHolder fills them by
 * indexing every array with the row position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/*
 * Custom adapter class for the appliance chart list
 * */
public class ApplianceChartAdapter extends RecyclerView.Adapter<ApplianceChartAdapter.ApplianceChartViewHolder> {

    private Context context;
    /**
     * The four arrays are parallel: index i in each one describes the same appliance. They must
     * keep the same order and length. The row count comes from this array alone, so a shorter
     * array elsewhere would throw ArrayIndexOutOfBoundsException during binding.
     */
    private int applianceImages[] = {R.drawable.ic_airconditioner, R.drawable.ic_refrigerator, R.drawable.ic_television,
    R.drawable.ic_waterheater};
    /**
     * These labels are fixed strings rather than string resources, so they show the same on any
     * device language.
     */
    private String[] applianceName = {"A/C 1.5 Ton", "Fridge 300 ltr", "LCD TV", "Water Geyser"};
    private String[] applianceLoad = {"1500-1800 watts","150-200 watts","80-120 watts","1800 - 2000 watts"};
    private String[] applianceDescription = {"Approximately 1 unit of energy is consumed for running A/C with 3 BEE Star for approximately 30-45 Minutes",
    "Fridge(300 ltr) with 3 BEE Star rating will consume approximately 1 Unit when up for 10-12 Hours",
    "32 Inch Full HD television will consume approximately 1 Unit of energy when used for 10 Hours",
    "Water Geyser with 20 ltr capacity will consume approximately 1 unit of energy within 30-60 minutes"};



    public ApplianceChartAdapter(Context context) {

        this.context = context;

    }



    @Override
    public ApplianceChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot matters, because the RecyclerView attaches the returned
        // row itself. Passing the parent still supplies the layout params for the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appliance_chart_item_layout, parent, false);

        ApplianceChartViewHolder applianceChartViewHolder = new ApplianceChartViewHolder(view);

        return applianceChartViewHolder;
    }

    @Override
    public void onBindViewHolder(ApplianceChartViewHolder holder, final int position) {

        // Position runs from 0 to getItemCount() - 1, so with four entries it is 0 to 3. For
        // example, position 2 binds the third icon, name, load and description together.
        holder.ivApplianceImage.setImageResource(applianceImages[position]);
        holder.tvApplianceName.setText(applianceName[position]);
        holder.tvLoad.setText(applianceLoad[position]);
        holder.tvDescription.setText(applianceDescription[position]);

    }



    @Override
    public int getItemCount() {

        // Always 4, because the arrays are fixed at construction.
        return applianceImages.length;
    }

    class ApplianceChartViewHolder extends RecyclerView.ViewHolder {

        CustomAppTextViewMedium tvApplianceName;
        CustomAppTextViewMedium tvLoad;
        CustomAppTextViewRegular tvDescription;
        ImageView ivApplianceImage;


        /**
         * Looks up the views once per holder, so binding avoids repeated findViewById calls. If
         * any of these ids is missing from the row layout, the field is null and binding throws
         * NullPointerException.
         */
        ApplianceChartViewHolder(View itemView) {
            super(itemView);

            tvApplianceName = itemView.findViewById(R.id.tvApplianceName);
            tvLoad = itemView.findViewById(R.id.tvLoad);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivApplianceImage = itemView.findViewById(R.id.ivApplianceImage);

        }

    }
}
