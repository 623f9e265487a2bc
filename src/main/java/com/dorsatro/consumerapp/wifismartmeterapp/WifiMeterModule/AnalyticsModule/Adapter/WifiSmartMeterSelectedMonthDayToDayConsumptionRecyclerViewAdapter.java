/*
 * Lists each day of the selected month with its consumption and, except for prepaid utility
 * meters, the percentage change marked as up or down. The constructor reads the daily list once
 * from the SmartMeter singleton and copies it into parallel arrays indexed by row. The values are
 * already converted to money or kWh using the singleton's visualization mode at that moment.
 * onBindViewHolder only reads those arrays and checks the mode again just to choose the unit label
 * and number format. getItemCount uses the array length, so the rows show the data as it was when
 * the adapter was built.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.WifiSmartMeterSelectedMonthDayToDayConsumption.DailyWiseConsumption;

import java.text.DecimalFormat;
import java.util.List;

//Adapter classes responsible for binding and unbinding data over recyclerview.
public class WifiSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter extends RecyclerView.Adapter<WifiSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter.MyViewHolder> {

    /**
     * 1 when the day's change is "Up", otherwise 0. Prepaid utility meters stay at 0, and their
     * change row is hidden anyway.
     */
    private int[] lessOrMore;
    private int[] date;
    private double[] ConsumptionForTheDay;
    private double[] ConsumptionPercentage;
    /**
     * Month number parsed from the dates. It is overwritten for each day, so the last entry's
     * month labels every row, and it must be 1 to 12 to index Month.
     */
    private int selectedMonth;

    private double UnitPrice;
    private String consumerCategory, meterMode;

    private String[] Month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Up to two decimals with trailing zeros dropped: 1234.5 becomes "1,234.5" and 2.0 becomes
     * "2".
     */
    private DecimalFormat df = new DecimalFormat("#,##,##0.##");

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomAppTextViewRegular tvDate, tvMoreThanExpectedConsumption, tvLessThanExpectedConsumption,
                tvConsumption,tvConsumptionUnitInkWh,tvConsumptionUnitInRupees;
        public LinearLayout llMoreThanExpected, llLessThanExpected, llDiffPercent;
        private LinearLayout llSelectedMonthDayToDayConsumptionItem;

        public MyViewHolder(View view) {
            super(view);
            //This is how initialization over holder class is done
            tvDate = (CustomAppTextViewRegular) view.findViewById(R.id.tvDate);
            tvConsumptionUnitInRupees = (CustomAppTextViewRegular) view.findViewById(R.id.tvConsumptionUnitInRupees);
            tvConsumptionUnitInkWh = (CustomAppTextViewRegular) view.findViewById(R.id.tvConsumptionUnitInkWh);
            tvConsumption = (CustomAppTextViewRegular) view.findViewById(R.id.tvConsumption);
            tvMoreThanExpectedConsumption = (CustomAppTextViewRegular) view.findViewById(R.id.tvMoreThanExpectedConsumption);
            tvLessThanExpectedConsumption = (CustomAppTextViewRegular) view.findViewById(R.id.tvLessThanExpectedConsumption);
            llMoreThanExpected = (LinearLayout) view.findViewById(R.id.llMoreThanExpected);
            llLessThanExpected = (LinearLayout) view.findViewById(R.id.llLessThanExpected);
            llDiffPercent = (LinearLayout) view.findViewById(R.id.ll_diff_percent);
            llSelectedMonthDayToDayConsumptionItem = (LinearLayout) view.findViewById(R.id.llSelectedMonthDayToDayConsumptionItem);

        }
    }
    //Constructor of this adapter class which provides values from outside of the adapter class
    public WifiSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter(double UnitPrice, String consumerCategory, String meterMode) {
        this.UnitPrice = UnitPrice;
        this.consumerCategory = consumerCategory;
        this.meterMode = meterMode;
        // The list is read only here, so later changes to the singleton's daily data appear only
        // in a newly built adapter.
        List<DailyWiseConsumption> dailyWiseConsumptionList = SmartMeter.getInstance().getmSelectedMonthDayToDayConsumption().getDailyWiseConsumption();
        ConsumptionForTheDay = new double[dailyWiseConsumptionList.size()];
        date = new int[dailyWiseConsumptionList.size()];
        ConsumptionPercentage = new double[dailyWiseConsumptionList.size()];
        lessOrMore = new int[dailyWiseConsumptionList.size()];
        for (int i = 0; i < dailyWiseConsumptionList.size(); i++) {
            // For a mode other than 0 or 1 the day's value stays at 0.0.
            if(SmartMeter.getInstance().getConsumptionVisualization() == 0){
                if(consumerCategory.equalsIgnoreCase("Utility") && meterMode.equalsIgnoreCase("Prepaid")){
                    ConsumptionForTheDay[i] = dailyWiseConsumptionList.get(i).getConsumptionInRupees();
                } else {
                    // Same rule as the monthly cards: prepaid utility meters use the supplied
                    // amount and all others use kWh times UnitPrice, e.g. 2.75 kWh at 8.0 gives
                    // 22.0.
                    ConsumptionForTheDay[i] = dailyWiseConsumptionList.get(i).getConsumptionInKwh() * UnitPrice;
                }
            } else if(SmartMeter.getInstance().getConsumptionVisualization() == 1){
                ConsumptionForTheDay[i] = dailyWiseConsumptionList.get(i).getConsumptionInKwh();
            }
            String dateAndmonth = dailyWiseConsumptionList.get(i).getDate();
            System.out.println("Date:"+dateAndmonth);
            // The date text is split on "-" with the month first and the day second, so "03-15"
            // gives month 3 and day 15. Text without a "-" or with non-numeric parts throws here,
            // and the adapter is not created.
            selectedMonth = Integer.parseInt(dateAndmonth.split("-")[0]);
            date[i] = Integer.parseInt(dateAndmonth.split("-")[1]);
            ConsumptionPercentage[i] = dailyWiseConsumptionList.get(i).getConsumptionFluctuation();
            if(consumerCategory.equalsIgnoreCase("Utility") && meterMode.equalsIgnoreCase("Prepaid")){

            } else {
                // The comparison is exact and case-sensitive: only "Up" counts as a rise, and
                // anything else, such as "up", is shown as a fall.
                if (dailyWiseConsumptionList.get(i).getUpOrDownConsumption().equals("Up")) {
                    lessOrMore[i] = 1;
                } else {
                    lessOrMore[i] = 0;
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //It is a boiler plate codes for mapping layout with adapter
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_for_selected_month_day_to_day_consumption_item_layout, parent, false);//Inflate recycler view from XML layout
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //This method is responsible for utilization and management of inflated resources over the recyclerview
        holder.tvDate.setText(Month[selectedMonth - 1] + " " + SmartMeter.getTimeDigit(date[position]));

        if(consumerCategory.equalsIgnoreCase("Utility") && meterMode.equalsIgnoreCase("Prepaid")){
            holder.llDiffPercent.setVisibility(View.GONE);
        } else {
            //Shows whether the day's consumption went up or down
            if (lessOrMore[position] == 1) {
                holder.llMoreThanExpected.setVisibility(View.VISIBLE);
                holder.llLessThanExpected.setVisibility(View.GONE);
                // The fluctuation is shown with Java's double-to-string conversion, so 12.5
                // becomes "12.5%".
                holder.tvMoreThanExpectedConsumption.setText(String.valueOf(ConsumptionPercentage[position]) + "%");
            } else if (lessOrMore[position] == 0) {
                holder.llMoreThanExpected.setVisibility(View.GONE);
                holder.llLessThanExpected.setVisibility(View.VISIBLE);
                holder.tvLessThanExpectedConsumption.setText(String.valueOf(ConsumptionPercentage[position]) + "%");
            }
        }

        if(SmartMeter.getInstance().getConsumptionVisualization() == 0){
            holder.tvConsumptionUnitInRupees.setVisibility(View.VISIBLE);
            holder.tvConsumptionUnitInkWh.setVisibility(View.GONE);
            // The money value is truncated, so 22.9 shows as 22.
            holder.tvConsumption.setText(String.valueOf((int)ConsumptionForTheDay[position]));
        } else if(SmartMeter.getInstance().getConsumptionVisualization() == 1){
            holder.tvConsumptionUnitInkWh.setVisibility(View.VISIBLE);
            holder.tvConsumptionUnitInRupees.setVisibility(View.GONE);
            holder.tvConsumption.setText(String.valueOf(df.format(ConsumptionForTheDay[position])));
        }


        //This highlights table as alternate colors
        if (position % 2 == 0) {
            holder.llSelectedMonthDayToDayConsumptionItem.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (position % 2 == 1) {
            holder.llSelectedMonthDayToDayConsumptionItem.setBackgroundColor(Color.parseColor("#f3f3f3"));
        }

    }

    /**
     * The count comes from the arrays built in the constructor, so it matches the size of the
     * daily list at that time.
     */
    @Override
    public int getItemCount() {
        //Returns what is the size of the list items whose value will be set in views
        return date.length;
    }

}
