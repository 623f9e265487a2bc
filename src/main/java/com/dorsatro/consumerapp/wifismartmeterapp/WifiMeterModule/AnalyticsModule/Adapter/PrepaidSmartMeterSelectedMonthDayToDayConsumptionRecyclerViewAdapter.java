/*
 * Turns a month's list of DailyWiseConsumption rows into RecyclerView cards, one per row, using
 * either a single-source card or a dual-source card that also shows EB and DG figures. The
 * constructor walks the list once to work out which single-source rows show a tariff-change
 * banner. onBindViewHolder combines that result, looked up by position, with the row's own values,
 * the meter type and mode strings, the billing flags and the SmartMeter singleton's visualization
 * setting. Each row's date and time strings are reformatted through DifferenceBetween2Dates and
 * TimeFormat. Taps on the timeline, CAM and miscellaneous cards are passed to the Context, which
 * must implement the two nested callback interfaces.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidSmartMeterSelectedMonthDayToDayConsumption.DailyWiseConsumption;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Apart from showTariffChange, every input is stored as given. showTariffChange is worked out only
 * in the constructor, so it matches the list as it stood when the adapter was built.
 */
public class PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter extends RecyclerView.Adapter<PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter.PrepaidMonthViewHolder> {

    private List<DailyWiseConsumption> mDailyWiseConsumptionList = null;
    /**
     * The click listeners cast this Context to showDailyDeductionLegend and
     * showMiscDeductionLegend. A Context that does not implement the matching interface throws
     * ClassCastException when the card is tapped.
     */
    Context mContext;
    /**
     * Always prints two decimal places, so 5 becomes "5.00". With several grouping separators,
     * DecimalFormat uses only the last interval of three digits, so 1234567.5 becomes
     * "1,234,567.50".
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");

    /**
     * A value of 1 selects the dual-source card and the per-row EB/DG price comparison. Any other
     * value selects the single-source card and the precomputed tariff flags.
     */
    private int isDualSource;
    private String MeterMode, MeterType, CAMLabel;
    private double price;
    /**
     * Holds exactly one flag per row, and onBindViewHolder reads it by adapter position. It must
     * therefore be as long as mDailyWiseConsumptionList.
     */
    private List<Boolean> showTariffChange = new ArrayList<>();
    /**
     * Indexed by the numeric month minus one, so a month field outside 01 to 12 throws
     * ArrayIndexOutOfBoundsException during binding.
     */
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private String is_real_estate, is_kvah_billing;

    /**
     * Implemented by the hosting Context. The CAM card calls showDailyDeductionLegend(true), but
     * only for real-estate accounts. The timeline element calls openHourlyConsumption(true,
     * position) with the row's bind-time position.
     */
    public interface showDailyDeductionLegend {
        void showDailyDeductionLegend(boolean isOpen);

        void openHourlyConsumption(boolean shouldBeOpened, int positionOfElementOnList);
    }

    /**
     * Implemented by the hosting Context and called with true whenever a miscellaneous-charge card
     * is tapped.
     */
    public interface showMiscDeductionLegend {
        void showMiscDeductionLegend(boolean isOpen);
    }

    public PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter(List<DailyWiseConsumption> pieChartModelList, int isDualSource, Context context, String MeterMode, String MeterType, double price, String CAMLabel, String is_real_estate, String is_kvah_billing) {
        this.mDailyWiseConsumptionList = pieChartModelList;
        this.mContext = context;
        this.isDualSource = isDualSource;
        this.MeterMode = MeterMode;
        this.MeterType = MeterType;
        this.price = price;
        this.CAMLabel = CAMLabel;
        this.is_real_estate = is_real_estate;
        this.is_kvah_billing = is_kvah_billing;
        // The flag stays false and is only ever added to the list; rows that show a banner get a
        // literal true instead.
        Boolean showTariff = false;
        // Example: for current prices 8, 8, 9, where only the third row has tariff_change set, the
        // result is false, false, true. If the third row's flag were clear, it would fall to the
        // final else and give false. Prices are compared with == against the previous row only.
        for (int i = 0; i < mDailyWiseConsumptionList.size(); i++) {
            if (i == 0 && mDailyWiseConsumptionList.get(i).isTariff_change()) {
                showTariffChange.add(true);
            } else if (i > 0 && mDailyWiseConsumptionList.get(i).getCurrent_price() == mDailyWiseConsumptionList.get(i - 1).getCurrent_price()) {
                showTariffChange.add(showTariff);
            } else if (i > 0 && mDailyWiseConsumptionList.get(i).getCurrent_price() != mDailyWiseConsumptionList.get(i - 1).getCurrent_price() && mDailyWiseConsumptionList.get(i).isTariff_change()) {
                showTariffChange.add(true);
            } else {
                showTariffChange.add(showTariff);
            }
        }
    }

    @Override
    public PrepaidMonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prepaid_smart_meter_month_day_to_day_consumption, parent, false);
        return new PrepaidMonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PrepaidMonthViewHolder holder, int position) {
        DailyWiseConsumption consumption = mDailyWiseConsumptionList.get(position);
        // Start and last times must hold a date and a time separated by a space. A value without a
        // space makes index 1 throw ArrayIndexOutOfBoundsException before anything is shown.
        String firstDate = consumption.getStartTime().split(" ")[0].toString();
        String firstTime = consumption.getStartTime().split(" ")[1].toString();
        String lastDate = consumption.getLastTime().split(" ")[0].toString();
        String lastTime = consumption.getLastTime().split(" ")[1].toString();
        consumption.getConsumedRupees();
        consumption.getEnergyConsumed();
        // Converts the date's month field to a name and keeps the day field as text. A month field
        // "03" gives index 2, and with day "07" the label is "Mar 07".
        String tempDate = months[(Integer.parseInt(firstDate.split("-")[1])) - 1] + " " + firstDate.split("-")[2];
        String tempLastDate = months[(Integer.parseInt(lastDate.split("-")[1])) - 1] + " " + lastDate.split("-")[2];
        holder.tvDate.setText(tempDate);
        // INVISIBLE rather than GONE keeps the arrow's space, so clickable and non-clickable rows
        // stay aligned.
        if (consumption.isClickable()){
            holder.llMoveAheadDualSource.setVisibility(View.VISIBLE);
            holder.llMoveAhead.setVisibility(View.VISIBLE);
        }else{
            holder.llMoveAhead.setVisibility(View.INVISIBLE);
            holder.llMoveAheadDualSource.setVisibility(View.INVISIBLE);
        }
        // Stays empty when the dates cannot be parsed
        String textToBeAddedDescription = "";
        // Both cards live in the same item layout, and each bind shows one and hides the other, so
        // a reused holder never shows both.
        if (isDualSource == 1) {
            holder.cvConsumptionDualSource.setVisibility(View.VISIBLE);
            holder.cvConsumption.setVisibility(View.GONE);
        } else {
            holder.cvConsumptionDualSource.setVisibility(View.GONE);
            holder.cvConsumption.setVisibility(View.VISIBLE);

        }
        try {
            // For the first row, any positive day gap shows the start–end range, and a gap of 0
            // shows only the last date. A negative gap reaches the final else and is shown as a
            // range with spaced dashes. Example: start day 07 and last day 08 give a gap of 1,
            // which is a range here but a single "Mar 08" on later rows.
            if (position == 0) {
                if (DifferenceBetween2Dates(firstDate, lastDate) > 0) {
                    // The line separators stack start, dash and end vertically in the narrow
                    // single-source date column. The dual-source date is kept on one line.
                    holder.tvDate.setText(tempDate + System.getProperty("line.separator") + "-" + System.getProperty("line.separator") + tempLastDate);
                    holder.tvDescription.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    holder.tvDateDualSource.setText(tempDate + " - " + tempLastDate);
                    // A negative DG unit count is treated as having no DG data, so the description
                    // drops the EB/DG breakdown.
                    if (consumption.getDG_Consumption_Units() >= 0) {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + "Units ( EB : "
                                + df.format(consumption.getEB_Consumption_Units()) + " Units and DG : " + df.format(consumption.getDG_Consumption_Units()) + " ) till " + TimeFormat(lastTime));
                    } else {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    }
                    // Real-estate accounts label the CAM amount "Daily Deduction", and all others
                    // label it "CAM Charges". The label is used later on the CAM card.
                    textToBeAddedDescription = (is_real_estate!=null && is_real_estate.equalsIgnoreCase("true"))?"Daily Deduction : ":"CAM Charges : ";
                } else if (DifferenceBetween2Dates(firstDate, lastDate) == 1 || DifferenceBetween2Dates(firstDate, lastDate) == 0) {
                    holder.tvDate.setText(tempLastDate);
                    holder.tvDescription.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    holder.tvDateDualSource.setText(tempLastDate);
                    if (consumption.getDG_Consumption_Units() >= 0) {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + "Units ( EB : "
                                + df.format(consumption.getEB_Consumption_Units()) + " Units and DG : " + df.format(consumption.getDG_Consumption_Units()) + " ) till " + TimeFormat(lastTime));
                    } else {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    }
                    textToBeAddedDescription = (is_real_estate!=null && is_real_estate.equalsIgnoreCase("true"))?"Daily Deduction : ":"CAM Charges : ";
                } else {
                    holder.tvDate.setText(tempDate + System.getProperty("line.separator") + " - " + System.getProperty("line.separator") + tempLastDate);
                    holder.tvDescription.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    holder.tvDateDualSource.setText(tempDate + "-" + tempLastDate);
                    if (consumption.getDG_Consumption_Units() >= 0) {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + "Units ( EB : "
                                + df.format(consumption.getEB_Consumption_Units()) + " Units and DG : " + df.format(consumption.getDG_Consumption_Units()) + " ) till " + TimeFormat(lastTime));
                    } else {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    }
                    textToBeAddedDescription = (is_real_estate!=null && is_real_estate.equalsIgnoreCase("true"))?"Daily Deduction : ":"CAM Charges : ";
                }
            }else{
                // For rows after the first, a gap of 0 or 1 day counts as a single day and shows
                // only the last date. Any other gap, including a negative one, shows the range.
                if (DifferenceBetween2Dates(firstDate, lastDate) == 1 || DifferenceBetween2Dates(firstDate, lastDate) == 0) {
                    holder.tvDate.setText(tempLastDate);
                    holder.tvDescription.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    holder.tvDateDualSource.setText(tempLastDate);
                    if (consumption.getDG_Consumption_Units() >= 0) {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + "Units ( EB : "
                                + df.format(consumption.getEB_Consumption_Units()) + " Units and DG : " + df.format(consumption.getDG_Consumption_Units()) + " ) till " + TimeFormat(lastTime));
                    } else {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    }
                    textToBeAddedDescription = (is_real_estate!=null && is_real_estate.equalsIgnoreCase("true"))?"Daily Deduction : ":"CAM Charges : ";
                } else {
                    holder.tvDate.setText(tempDate + System.getProperty("line.separator") + " - " + System.getProperty("line.separator") + tempLastDate);
                    holder.tvDescription.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    holder.tvDateDualSource.setText(tempDate + "-" + tempLastDate);
                    if (consumption.getDG_Consumption_Units() >= 0) {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + "Units ( EB : "
                                + df.format(consumption.getEB_Consumption_Units()) + " Units and DG : " + df.format(consumption.getDG_Consumption_Units()) + " ) till " + TimeFormat(lastTime));
                    } else {
                        holder.tvDescriptionDualSource.setText("Consumed " + df.format(consumption.getEnergyConsumed()) + " Units till " + TimeFormat(lastTime));
                    }
                    textToBeAddedDescription = (is_real_estate!=null && is_real_estate.equalsIgnoreCase("true"))?"Daily Deduction : ":"CAM Charges : ";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // MeterType and MeterMode are dereferenced without a null check, so both must be non-null.
        // RF postpaid meters show units, with kVAh when is_kvah_billing is "true" and kWh
        // otherwise.
        if (MeterType.equalsIgnoreCase("RF") && MeterMode.equalsIgnoreCase("postpaid")) {
            if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                holder.tvConsumption.setText(df.format(consumption.getEnergyConsumed()) + " kVAh");
                holder.tvConsumptionDualSource.setText(df.format(consumption.getEnergyConsumed()) + " kVAh");
            } else {
                holder.tvConsumption.setText(df.format(consumption.getEnergyConsumed()) + " kWh");
                holder.tvConsumptionDualSource.setText(df.format(consumption.getEnergyConsumed()) + " kWh");
            }
        } else if (MeterType.equalsIgnoreCase("Wifi") && MeterMode.equalsIgnoreCase("postpaid")) {
            // For Wifi postpaid meters, the singleton's visualization setting chooses the display.
            // 1 gives units, with the single-source card showing the bare number. 0 gives rupees.
            // For any other value, neither consumption text is set here.
            if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                holder.tvConsumption.setText("" + df.format(consumption.getEnergyConsumed()));
                if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                    holder.tvConsumptionDualSource.setText(df.format(consumption.getEnergyConsumed()) + " kVAh");
                } else {
                    holder.tvConsumptionDualSource.setText(df.format(consumption.getEnergyConsumed()) + " kWh");
                }

            } else if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                holder.tvConsumption.setText("\u20B9 " + df.format(consumption.getConsumedRupees()));
                holder.tvConsumptionDualSource.setText("\u20B9 " + df.format(consumption.getConsumedRupees()));
            }

        } else {
            holder.tvConsumption.setText("\u20B9 " + df.format(consumption.getConsumedRupees()));
            holder.tvConsumptionDualSource.setText("\u20B9 " + df.format(consumption.getConsumedRupees()));
        }
        // The EB/DG summary line applies only to dual-source cards and is hidden for rows whose DG
        // unit count is negative.
        if (isDualSource == 1) {
            if (consumption.getDG_Consumption_Units() < 0) {
                holder.tvConsumptionEBDGDualSource.setVisibility(View.GONE);
            } else {
                holder.tvConsumptionEBDGDualSource.setVisibility(View.VISIBLE);
                if (MeterMode.equalsIgnoreCase("postpaid") && MeterType.equalsIgnoreCase("RF")) {
                    if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                        holder.tvConsumptionEBDGDualSource.setText("EB - " + df.format(consumption.getEB_Consumption_Units()) + " kVAh, DG - " + df.format(consumption.getDG_Consumption_Units()) + " kVAh");
                    } else {
                        holder.tvConsumptionEBDGDualSource.setText("EB - " + df.format(consumption.getEB_Consumption_Units()) + " kWh, DG - " + df.format(consumption.getDG_Consumption_Units()) + " kWh");
                    }

                } else if (MeterMode.equalsIgnoreCase("postpaid") && MeterType.equalsIgnoreCase("Wifi")) {
                    if (SmartMeter.getInstance().getConsumptionVisualization() == 0) {
                        // In rupee mode, each source's amount is its units times that source's
                        // current price. For example, 2 EB units at 8.5 give "EB - ₹17.00".
                        holder.tvConsumptionEBDGDualSource.setText("EB - ₹" + df.format(consumption.getEB_Consumption_Units() * consumption.getCurrent_EB_Price()) + " , DG - ₹" + df.format(consumption.getDG_Consumption_Units() * consumption.getCurrent_DG_Price()));
                    } else if (SmartMeter.getInstance().getConsumptionVisualization() == 1) {
                        if (is_kvah_billing != null && is_kvah_billing.equalsIgnoreCase("true")) {
                            holder.tvConsumptionEBDGDualSource.setText("EB - " + df.format(consumption.getEB_Consumption_Units()) + " kVAh, DG - " + df.format(consumption.getDG_Consumption_Units()) + " kVAh");
                        } else {
                            holder.tvConsumptionEBDGDualSource.setText("EB - " + df.format(consumption.getEB_Consumption_Units()) + " kWh, DG - " + df.format(consumption.getDG_Consumption_Units()) + " kWh");
                        }
                    }
                } else {
                    // Meters that are not postpaid RF or Wifi take ready-made EB and DG amounts
                    // from the row instead of multiplying units by prices.
                    holder.tvConsumptionEBDGDualSource.setText("EB - ₹" + df.format(consumption.getEB_Consumption()) + " , DG - ₹" + df.format(consumption.getDG_Consumption()));
                }
            }

        }
        // Reset first because holders are reused; every branch below then decides whether the
        // banner is shown for this row.
        holder.cvTariffChange.setVisibility(View.GONE);
        if (isDualSource == 1) {
            // Dual-source rows compare each row's own current and previous EB and DG prices and
            // ignore showTariffChange. When both prices changed, the banner lists both changes on
            // separate lines.
            if (consumption.getCurrent_DG_Price() != consumption.getPrevious_DG_Price() && consumption.getCurrent_EB_Price() != consumption.getPrevious_EB_Price()) {
                holder.cvTariffChange.setVisibility(View.VISIBLE);
                holder.tvUpdatedTariffRate.setText("EB Unit Price Updated from ₹ " + df.format(consumption.getPrevious_EB_Price()) + " to ₹ " + df.format(consumption.getCurrent_EB_Price()) + System.getProperty("line.separator") + "DG Unit Price Updated from ₹ " + df.format(consumption.getPrevious_DG_Price()) + " to ₹ " + df.format(consumption.getCurrent_DG_Price()));
            } else if (consumption.getCurrent_DG_Price() != consumption.getPrevious_DG_Price()) {
                holder.cvTariffChange.setVisibility(View.VISIBLE);
                holder.tvUpdatedTariffRate.setText("DG Unit Price Updated from ₹ " + df.format(consumption.getPrevious_DG_Price()) + " to ₹ " + df.format(consumption.getCurrent_DG_Price()));
            } else if (consumption.getCurrent_EB_Price() != consumption.getPrevious_EB_Price()) {
                holder.cvTariffChange.setVisibility(View.VISIBLE);
                holder.tvUpdatedTariffRate.setText("EB Unit Price Updated from ₹ " + df.format(consumption.getPrevious_EB_Price()) + " to ₹ " + df.format(consumption.getCurrent_EB_Price()));
            } else {
                holder.cvTariffChange.setVisibility(View.GONE);
            }
        } else {
            // Single-source rows rely on the flag precomputed in the constructor rather than on
            // the row's previous_price. The banner text still reads previous and current price
            // from the row.
            if (showTariffChange.get(position)) {
                holder.cvTariffChange.setVisibility(View.VISIBLE);
                holder.tvUpdatedTariffRate.setText("Tariff Rate Updated from ₹ " + df.format(consumption.getPrevious_price()) + "/Unit to ₹ " + df.format(consumption.getCurrent_price()) + "/Unit");
            } else {
                holder.cvTariffChange.setVisibility(View.GONE);
            }
        }
        // The CAM card appears only for a positive amount. ivCAMInfo is updated only in this
        // branch, so for zero or negative amounts it keeps its earlier visibility inside the
        // hidden card.
        if (consumption.getCAM_Amount() > 0) {
            // The amount is joined to the string as is, not passed through df. If parsing the
            // dates failed, the label prefix is empty.
            holder.tvCAMCharge.setText(textToBeAddedDescription+"₹ " + consumption.getCAM_Amount());
            holder.tvCAMCharge.setVisibility(View.VISIBLE);
            holder.cvCAMCharge.setVisibility(View.VISIBLE);
            if (is_real_estate != null && is_real_estate.equalsIgnoreCase("true")){
                holder.ivCAMInfo.setVisibility(View.VISIBLE);
            }else{
                holder.ivCAMInfo.setVisibility(View.GONE);
            }
        } else {
            holder.tvCAMCharge.setVisibility(View.GONE);
            holder.cvCAMCharge.setVisibility(View.GONE);
        }
        // The listener is attached to every row, but it calls the legend callback only for
        // real-estate accounts.
        holder.cvCAMCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_real_estate != null && is_real_estate.equalsIgnoreCase("true"))
                    ((PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter.showDailyDeductionLegend) mContext).showDailyDeductionLegend(true);
            }
        });
        // Uses the position captured at bind time and fires whatever isClickable says, since
        // isClickable only affects the arrow visibility.
        holder.llTimeLineElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrepaidSmartMeterSelectedMonthDayToDayConsumptionRecyclerViewAdapter.showDailyDeductionLegend) mContext).openHourlyConsumption(true, position);
            }
        });
        // Unlike the CAM amount, the miscellaneous amount is formatted through df, so it always
        // shows two decimals.
        if (consumption.getMisc_Amount() > 0) {
            holder.cvMiscCharge.setVisibility(View.VISIBLE);
            holder.tvMiscCharge.setText("Miscellaneous service amount deducted : ₹ " + df.format(consumption.getMisc_Amount()));
        } else {
            holder.cvMiscCharge.setVisibility(View.GONE);
        }
        // The listener is attached even when the card is hidden, and a tap always asks the Context
        // to open the miscellaneous legend.
        holder.cvMiscCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((showMiscDeductionLegend) mContext).showMiscDeductionLegend(true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDailyWiseConsumptionList.size();
    }

    /**
     * Looks up the views of both the single-source and dual-source cards once per inflated item,
     * so binding only sets text and visibility.
     */
    class PrepaidMonthViewHolder extends RecyclerView.ViewHolder {
        CardView cvConsumption, cvTariffChange, cvConsumptionDualSource, cvCAMCharge, cvMiscCharge;
        CustomAppTextViewRegular tvDescription, tvDateDualSource, tvDate, tvUpdatedTariffRate, tvDescriptionDualSource, tvCAMCharge, tvMiscCharge;
        CustomAppTextViewMedium tvConsumption, tvConsumptionDualSource, tvConsumptionEBDGDualSource;
        LinearLayout llTimeLineElement, llMoveAhead, llConsumption, llConsumptionDualSource, llMoveAheadDualSource, llConsumptionDualSourceCard;
        ImageView ivCAMInfo, ivMiscInfo;

        PrepaidMonthViewHolder(View itemView) {
            super(itemView);
            llTimeLineElement = itemView.findViewById(R.id.llTimelineElement);
            cvConsumption = itemView.findViewById(R.id.cvConsumption);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvConsumption = itemView.findViewById(R.id.tvConsumption);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            cvTariffChange = itemView.findViewById(R.id.cvTariffChange);
            tvUpdatedTariffRate = itemView.findViewById(R.id.tvUpdatedTariffRate);
            llMoveAhead = itemView.findViewById(R.id.llMoveAhead);
            llConsumption = itemView.findViewById(R.id.llConsumption);
            // Dual Source
            cvConsumptionDualSource = itemView.findViewById(R.id.cvConsumptionDualSource);
            llConsumptionDualSource = itemView.findViewById(R.id.llConsumptionDualSource);
            tvDateDualSource = itemView.findViewById(R.id.tvDateDualSource);
            tvConsumptionDualSource = itemView.findViewById(R.id.tvConsumptionDualSource);
            tvConsumptionEBDGDualSource = itemView.findViewById(R.id.tvConsumptionEBDGDualSource);
            tvDescriptionDualSource = itemView.findViewById(R.id.tvDescriptionDualSource);
            llMoveAheadDualSource = itemView.findViewById(R.id.llMoveAheadDualSource);
            llConsumptionDualSourceCard = itemView.findViewById(R.id.llConsumptionDualSourceCard);
            tvCAMCharge = itemView.findViewById(R.id.tvCAMCharge);
            cvCAMCharge = itemView.findViewById(R.id.cvCAMCharge);
            ivCAMInfo = itemView.findViewById(R.id.ivCAMInfo);
            tvMiscCharge = itemView.findViewById(R.id.tvMiscCharge);
            cvMiscCharge = itemView.findViewById(R.id.cvMiscCharges);
            ivMiscInfo = itemView.findViewById(R.id.ivMiscInfo);
        }
    }


    /**
     * Parses both values as yyyy-MM-dd and returns the sign of their comparison: negative when
     * fromDate is earlier, zero when equal, positive when later. Unparseable input throws
     * ParseException.
     */
    private int compareDate(String fromDate, String toDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(fromDate).compareTo(sdf.parse(toDate));
    }

    /**
     * Returns the whole number of days from fromDate to toDate, negative when toDate is earlier.
     * onBindViewHolder calls it up to three times per row, and each call also prints the result to
     * standard output.
     */
    private long DifferenceBetween2Dates(String fromDate, String toDate) throws ParseException {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1, date2;
        // Both dates are parsed as midnight in the device's default time zone, so the gap is
        // measured on wall-clock days.
        date1 = myFormat.parse(fromDate);
        date2 = myFormat.parse(toDate);
        long diff = date2.getTime() - date1.getTime();
        // Whole-day division truncates toward zero, so consecutive days give 1, the same day gives
        // 0, and reversed consecutive days give -1. A day shortened by a clock shift counts as 0.
        long timeInDiff = diff / (1000 * 60 * 60 * 24);
        System.out.println("Difference between " + fromDate + " and " + toDate + " is " + timeInDiff);
        return timeInDiff;
    }

    /**
     * Converts a 24-hour "HH:mm" or "HH:mm:ss" string to 12-hour form, returning an empty string
     * if parsing fails. A value with no colon throws ArrayIndexOutOfBoundsException, which is not
     * caught here.
     */
    private String TimeFormat(String time) {
        // Keeps only the hour and minute fields, dropping any seconds, so "14:05:30" becomes
        // "14:05".
        String timeFormat = time.split(":")[0].toString() + ":" + time.split(":")[1].toString();
        Date time1 = null;
        String timeInFormat = "";
        SimpleDateFormat timeAgain = new SimpleDateFormat("HH:mm");
        try {
            time1 = timeAgain.parse(timeFormat);
            // "14:05" is formatted as "02:05 PM". The AM/PM marker comes from the default locale.
            timeInFormat = new SimpleDateFormat("hh:mm aa").format(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInFormat;
    }
}
