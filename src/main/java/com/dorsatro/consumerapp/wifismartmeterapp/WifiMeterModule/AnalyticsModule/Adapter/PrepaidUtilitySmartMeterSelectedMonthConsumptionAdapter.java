/*
 * Turns a date-keyed map of ledger entries into one list row per day. Each row sums up utility
 * credit or debit billing, recharges, energy consumption, exported energy when export data is
 * given, tariff and fixed-charge changes, and the fixed deduction. The constructor fixes the row
 * order by copying the map's keys into a list; the keys are already ascending because the map is a
 * TreeMap. onBindViewHolder then reads each day's entries by string key and compares some of them
 * with the previous row's entries. Tapping the fixed deduction card passes the three charge
 * amounts to the hosting Context, which must implement the nested showFixedDeductionPopup
 * interface.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.PrepaidUtilitySelectedMonth.DeductionLedger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter extends RecyclerView.Adapter<PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter.PrepaidMonthViewHolder> {
    /**
     * Shared by every instance and reset to the runtime class's simple name whenever an adapter is
     * constructed; onBindViewHolder uses it as the log tag.
     */
    private static String TAG;
    /**
     * Indexed by Date.getMonth(), which counts from zero, so index 0 is January.
     */
    private final String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Always prints two decimals. Java's DecimalFormat applies only the last grouping size, so
     * 1234567.5 is shown as 1,234,567.50.
     */
    DecimalFormat df = new DecimalFormat("##,##,##,##0.00");
    /**
     * Each day maps to its ledger entries, keyed by source names such as
     * "daily_deduction_energy_consumption_script"; a row reads several of these keys.
     */
    private final TreeMap<Date, HashMap<String, DeductionLedger>> DeductionLedgerData;
    private final Context mContext;
    /**
     * Row position i shows the i-th smallest date. The list is built once, so keys added to the
     * map later do not change the row count or order.
     */
    private final ArrayList<Date> dates_list;
    private final String Date = "";
    private final String Consumption_in_rupees = "";
    private final String recharge_amount = "";
    private final String credit_debit_billing = "";
    /**
     * Exported energy keyed by day of month (1 to 31, as returned by Date.getDate()), not by full
     * date; a null or empty map hides the export line on every row.
     */
    private final Map<Integer, Double> activeExportEnergyMap;

    public PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter(
            Context mContext,
            TreeMap<Date, HashMap<String, DeductionLedger>> DeductionLedgerData,
            Map<Integer, Double> activeExportEnergyMap) {
        TAG = getClass().getSimpleName();
        this.DeductionLedgerData = DeductionLedgerData;
        // Copies the TreeMap's ascending key set so positions can be turned into dates by index.
        this.dates_list = new ArrayList<>(DeductionLedgerData.keySet());
        this.mContext = mContext;
        this.activeExportEnergyMap = activeExportEnergyMap;
    }

    @NonNull
    @Override
    public PrepaidMonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepaid_utility_smart_meter_month_consumption, parent, false);
        return new PrepaidMonthViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PrepaidMonthViewHolder holder, int position) {
        // The same map is read again below for the previous-row comparisons and is captured by the
        // click listener.
        HashMap<String, DeductionLedger> DeductionLedgeritem = DeductionLedgerData.get(dates_list.get(position));

        // This card is hidden on every bind; the combined utility amount is shown in
        // cvUtilityPaymentInvoice instead.
        holder.cvUtilityDebitCredit.setVisibility(View.GONE);
        Float utility_debit_display = 0f;
        Float utility_credit_display = 0f;

        // Start - Check payment_debit_credit_API_amount
        if (DeductionLedgeritem.containsKey("payment_debit_credit_API_amount")) {
            DeductionLedger utility_debit_credit_billing = DeductionLedgeritem.get("payment_debit_credit_API_amount");

            // A positive amount adds to the credit total and a negative one to the debit total; an
            // amount of exactly zero adds to neither. The string is parsed again at each read.
            if (Float.parseFloat(utility_debit_credit_billing.getCreditDebitBilling()) > 0) {
                utility_credit_display = utility_credit_display + Float.parseFloat(utility_debit_credit_billing.getCreditDebitBilling());
            }
            // For Debit Billing
            else if (Float.parseFloat(utility_debit_credit_billing.getCreditDebitBilling()) < 0) {
                utility_debit_display = utility_debit_display + Float.parseFloat(utility_debit_credit_billing.getCreditDebitBilling());
            }
        }
        // End - Check payment_debit_credit_API_amount

        // Start - Check bill_invoice_final_amount_API_bill_amount
        if (DeductionLedgeritem.containsKey("bill_invoice_final_amount_API_bill_amount")) {
            // Same sign rule as above, applied to the bill amount entry.
            DeductionLedger utility_bill_invoice_final_amount_API_bill_amount = DeductionLedgeritem.get("bill_invoice_final_amount_API_bill_amount");

            if (Float.parseFloat(utility_bill_invoice_final_amount_API_bill_amount.getCreditDebitBilling()) > 0) {
                utility_credit_display = utility_credit_display + Float.parseFloat(utility_bill_invoice_final_amount_API_bill_amount.getCreditDebitBilling());
            }
            // For Debit Billing
            else if (Float.parseFloat(utility_bill_invoice_final_amount_API_bill_amount.getCreditDebitBilling()) < 0) {
                utility_debit_display = utility_debit_display + Float.parseFloat(utility_bill_invoice_final_amount_API_bill_amount.getCreditDebitBilling());
            }
        }
        // End - Check bill_invoice_final_amount_API_bill_amount


        // Start - Check bill_invoice_final_amount_API_final_amount
        if (DeductionLedgeritem.containsKey("bill_invoice_final_amount_API_final_amount")) {
            // Same sign rule, applied to the final amount entry, so up to three entries feed the
            // two totals.
            DeductionLedger utility_bill_invoice_final_amount_API_final_amount = DeductionLedgeritem.get("bill_invoice_final_amount_API_final_amount");

            if (Float.parseFloat(utility_bill_invoice_final_amount_API_final_amount.getCreditDebitBilling()) > 0) {
                utility_credit_display = utility_credit_display + Float.parseFloat(utility_bill_invoice_final_amount_API_final_amount.getCreditDebitBilling());
            }
            // For Debit Billing
            else if (Float.parseFloat(utility_bill_invoice_final_amount_API_final_amount.getCreditDebitBilling()) < 0) {
                utility_debit_display = utility_debit_display + Float.parseFloat(utility_bill_invoice_final_amount_API_final_amount.getCreditDebitBilling());
            }
        }
        // End - Check bill_invoice_final_amount_API_final_amount

        Float Total_Utility_Display_Amount = utility_debit_display + utility_credit_display;

        // The sign of the net total picks the label and its absolute value is shown. For example,
        // a credit of 150 and a debit of -200 give -50, shown as "Utility Debit Billing : ₹
        // 50.00".
        if (Total_Utility_Display_Amount > 0) {
            holder.cvUtilityPaymentInvoice.setVisibility(View.VISIBLE);
            holder.tvUtilityPaymentInvoice.setText("Utility Credit Billing : \u20B9 " + df.format(Math.abs(Total_Utility_Display_Amount)));
        } else if (Total_Utility_Display_Amount < 0) {
            holder.cvUtilityPaymentInvoice.setVisibility(View.VISIBLE);
            holder.tvUtilityPaymentInvoice.setText("Utility Debit Billing : \u20B9 " + df.format(Math.abs(Total_Utility_Display_Amount)));
        } else if (Total_Utility_Display_Amount == 0) {
            // A net total of zero hides the card. Every branch sets visibility because a recycled
            // holder may still show the previous row's state.
            holder.cvUtilityPaymentInvoice.setVisibility(View.GONE);
        }

        if (DeductionLedgeritem.containsKey("payment_submission_API_amount_paid")) {

            DeductionLedger amount_cost = DeductionLedgeritem.get("payment_submission_API_amount_paid");
            // Start Meter Recharges
            float Recharges = Float.parseFloat(amount_cost.getRecharges());
            // Only a paid amount above zero shows the recharge card; zero or negative hides it.
            if (Recharges > 0) {
                holder.cvRecharge.setVisibility(View.VISIBLE);
                holder.tvRecharge.setText("Recharge Done : \u20B9 " + df.format(Recharges));
            } else {
                holder.cvRecharge.setVisibility(View.GONE);
            }
        } else {
            // Hidden explicitly so a recycled holder does not keep another day's recharge card.
            holder.cvRecharge.setVisibility(View.GONE);
        }

        if (DeductionLedgeritem.containsKey("daily_deduction_energy_consumption_script")) {
            DeductionLedger amount_cost = DeductionLedgeritem.get("daily_deduction_energy_consumption_script");

            float consumer_start_reading = Float.parseFloat(amount_cost.getStartEnergy());
            float consumer_end_reading = Float.parseFloat(amount_cost.getEndEnergy());
            float consumer_start_balance = Float.parseFloat(amount_cost.getStartBalance());
            float consumer_end_balance = Float.parseFloat(amount_cost.getEndBalance());
            // The cost is the absolute balance change. For example, a start balance of 500 and an
            // end balance of 462.5 show "₹ 37.50", and readings of 1200.5 and 1210.75 show
            // "Consumed 10.25 Units".
            holder.tvConsumption.setText("\u20B9 " + df.format(Math.abs(consumer_end_balance - consumer_start_balance)));
            holder.tvDescription.setText("Consumed " + df.format(Math.abs(consumer_end_reading - consumer_start_reading)) + " Units");

            if (activeExportEnergyMap != null && !activeExportEnergyMap.isEmpty()) {
                Double activeExportEnergy = 0D;
                try {
                     // The lookup uses only the day of month. Any exception is logged and leaves
                     // the value at 0.
                     activeExportEnergy = activeExportEnergyMap.get(dates_list.get(position).getDate());
                    Log.d(TAG, "onBindViewHolder: " + dates_list.get(position).getDate() + ": " + activeExportEnergy);
                } catch (Exception exception) {
                    Log.e(TAG, "onBindViewHolder: ", exception);
                }
                // A day missing from the map yields null, which is shown as "Exported 0.0 Units".
                if (activeExportEnergy == null) activeExportEnergy = 0D;
                holder.tvActiveEnergyExport.setVisibility(View.VISIBLE);
                // The Double is concatenated without df, so 3.25 is shown as "3.25" rather than
                // "3.25".
                holder.tvActiveEnergyExport.setText("Exported "
                        + activeExportEnergy + " Units");
            } else {
                holder.tvActiveEnergyExport.setVisibility(View.GONE);
            }
            // Shows the day's end balance with two decimals, for example "Closing Balance : ₹
            // 462.50".
            holder.tvClosingBalance.setText("Closing Balance : \u20B9 " + df.format(consumer_end_balance - 0f));
            holder.tvClosingBalance.setVisibility(View.VISIBLE);
        } else {
            // When there is no consumption entry, placeholder text is shown and the export and
            // closing-balance lines are hidden.
            holder.tvConsumption.setText("N.A.");
            holder.tvDescription.setText("Data not available");
            holder.tvActiveEnergyExport.setVisibility(View.GONE);
            holder.tvClosingBalance.setVisibility(View.GONE);
        }

        //  Start Tariff category

        if (position > 0) {
            // Row 0 has no predecessor. For later rows the previous row is the previous date in
            // ascending order, so a change is reported on the first day that carries the new
            // category.
            HashMap<String, DeductionLedger> DeductionLedgeritem_current = DeductionLedgerData.get(dates_list.get(position));
            HashMap<String, DeductionLedger> DeductionLedgeritem_prev = DeductionLedgerData.get(dates_list.get(position - 1));

            if (DeductionLedgeritem_current.containsKey("daily_deduction_energy_consumption_script") && DeductionLedgeritem_prev.containsKey("daily_deduction_energy_consumption_script")) {
                String ConsumerCategory_prev = DeductionLedgeritem_prev.get("daily_deduction_energy_consumption_script").getConsumerCategory();
                String ConsumerCategory_cur = DeductionLedgeritem_current.get("daily_deduction_energy_consumption_script").getConsumerCategory();

                System.out.println("Previous Tariff : " + ConsumerCategory_prev);
                System.out.println("Current Tariff : " + ConsumerCategory_cur);

                // The comparison ignores case, so "Domestic" and "DOMESTIC" show no change. Both
                // rows need a consumption entry, otherwise the card is hidden.
                if (ConsumerCategory_cur.equalsIgnoreCase(ConsumerCategory_prev)) {
                    holder.cvTariffChange.setVisibility(View.GONE);
                } else {
                    holder.cvTariffChange.setVisibility(View.VISIBLE);
                    holder.tvTariffChange.setText("Tariff Category updated : " + ConsumerCategory_prev + " to " + ConsumerCategory_cur);
                }
            } else {
                holder.cvTariffChange.setVisibility(View.GONE);
            }
        } else {
            holder.cvTariffChange.setVisibility(View.GONE);
        }
        //  End Tariff category

        //  Start Daily Deduction - Fixed Charges Message
        //  If the Previous Fixed Charges is not equal to Current Fixed Charges(debit_demand_charge), we will show the information that the fixed charges is updated from When to When
        if (position > 0) {

            // The demand charges are compared as raw strings from getDebitDemandCharge, not as
            // numbers. For example, "25" then "30" shows "Daily Fixed Charges updated from : ₹ 25
            // to ₹ 30".
            HashMap<String, DeductionLedger> DeductionLedgeritem_current = DeductionLedgerData.get(dates_list.get(position));
            HashMap<String, DeductionLedger> DeductionLedgeritem_prev = DeductionLedgerData.get(dates_list.get(position - 1));

            if (DeductionLedgeritem_current.containsKey("daily_deduction_fixed_charges_script") && DeductionLedgeritem_prev.containsKey("daily_deduction_fixed_charges_script")) {
                String FixedCharges_prev = DeductionLedgeritem_prev.get("daily_deduction_fixed_charges_script").getDebitDemandCharge();
                String FixedCharges_cur = DeductionLedgeritem_current.get("daily_deduction_fixed_charges_script").getDebitDemandCharge();

                if (FixedCharges_prev.equalsIgnoreCase(FixedCharges_cur)) {
                    holder.cvFixedChargesUpdated.setVisibility(View.GONE);
                } else {
                    holder.cvFixedChargesUpdated.setVisibility(View.VISIBLE);
                    holder.tvFixedChargesUpdated.setText("Daily Fixed Charges updated from : \u20B9 " + FixedCharges_prev + " to \u20B9 " + FixedCharges_cur);
                }
            } else {
                holder.cvFixedChargesUpdated.setVisibility(View.GONE);
            }
        } else {
            holder.cvFixedChargesUpdated.setVisibility(View.GONE);
        }
        //  End Daily Deduction - Fixed Charges Message


        // Fixed Deduction : sum of the installment amount, the demand charge and the meter rent

        if (DeductionLedgeritem.containsKey("daily_deduction_fixed_charges_script")) {
            DeductionLedger fixed_cost = DeductionLedgeritem.get("daily_deduction_fixed_charges_script");
            Float debit_installment_amount = Float.parseFloat(fixed_cost.getInstallmentAmount());
            Float debit_demand_charge = Float.parseFloat(fixed_cost.getDebitDemandCharge());
            Float debit_meter_rent = Float.parseFloat(fixed_cost.getDebitMeterRent());

            // For example, 10 + 5 + 2.5 gives 17.5, shown as "Fixed Deduction : ₹ 17.5" because
            // the Float is concatenated without df. A total of zero or less hides the card.
            Float Total_Fixed_Charges = debit_installment_amount + debit_demand_charge + debit_meter_rent;

            if (Total_Fixed_Charges > 0) {
                holder.cvFixedDeduction.setVisibility(View.VISIBLE);
                holder.tvFixedDeduction.setText("Fixed Deduction : \u20B9 " + Total_Fixed_Charges);
                holder.tvInstallment.setText(String.valueOf(debit_installment_amount));
                holder.tvDebitDemandCharges.setText(String.valueOf(debit_demand_charge));
                holder.tvDebitMeterRent.setText(String.valueOf(debit_meter_rent));
            } else {
                holder.cvFixedDeduction.setVisibility(View.GONE);
            }
        } else {
            holder.cvFixedDeduction.setVisibility(View.GONE);
        }

        // Registered again on every bind so it captures this row's entries. The card is clickable
        // only while it is visible, which requires the fixed charges entry. mContext must
        // implement showFixedDeductionPopup or the cast throws.
        holder.cvFixedDeduction.setOnClickListener(v -> {

            DeductionLedger fixed_cost = DeductionLedgeritem.get("daily_deduction_fixed_charges_script");
            Float debit_installment_amount = Float.parseFloat(fixed_cost.getInstallmentAmount());
            Float debit_demand_charge = Float.parseFloat(fixed_cost.getDebitDemandCharge());
            Float debit_meter_rent = Float.parseFloat(fixed_cost.getDebitMeterRent());
            ((PrepaidUtilitySmartMeterSelectedMonthConsumptionAdapter.showFixedDeductionPopup) mContext).showDeduction(debit_installment_amount, debit_demand_charge, debit_meter_rent);
        });

        // The label is built from the zero-based month and the day of month, so 5 March reads "Mar
        // 5".
        Date current_Date = new Date(dates_list.get(position).getTime());

        holder.tvDate.setText(months[current_Date.getMonth()] + " " + current_Date.getDate());


    }

    @Override
    public int getItemCount() {
        // One row for each date captured in the constructor.
        return dates_list.size();
    }

    private int compareDate(String startDate, String endDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = sdf.parse(startDate);
        Date date2 = sdf.parse(endDate);

        return date1.compareTo(date2);
    }

    private long DifferenceBetween2Dates(String startDate, String endDate) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = simpleDateFormat.parse(startDate);
        Date date2 = simpleDateFormat.parse(endDate);
        long difference = date2.getTime() - date1.getTime();
        long differenceDates = difference / (24 * 60 * 60 * 1000);
        System.out.println("Difference between " + startDate + " and " + endDate + " is " + differenceDates);
        return differenceDates;
    }

    private String TimeFormat(String date) {

        String result = "";
        String actualTime = date.split(":")[0] + ":" + date.split(":")[1];
        SimpleDateFormat simpleDateFormat_24hours = new SimpleDateFormat("HH:mm");
        try {
            Date date_ = simpleDateFormat_24hours.parse(actualTime);
            SimpleDateFormat simpleDateFormat_12hours = new SimpleDateFormat("hh:mm aa");
            result = simpleDateFormat_12hours.format(date_);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Implemented by the hosting Context; it receives the three parsed charge amounts when a fixed
     * deduction card is tapped.
     */
    public interface showFixedDeductionPopup {
        void showDeduction(Float installment_amount, Float demand_charges, Float meter_rent);
    }

    /**
     * Looks up every child view once per inflated row so binds can reuse the references.
     */
    class PrepaidMonthViewHolder extends RecyclerView.ViewHolder {

        CardView cvUtilityDebitCredit, cvRecharge, cvTariffChange, cvFixedChargesUpdated, cvUtilityPaymentInvoice, cvInstallmentAmount, cvFixedDeduction, cvConsumption;
        CustomAppTextViewRegular tvUtilityDebitCredit, tvRecharge, tvTariffChange, tvFixedChargesUpdated, tvUtilityPaymentInvoice, tvInstallmentAmount, tvFixedDeduction, tvInstallment, tvDebitMeterRent, tvDebitDemandCharges;
        CustomAppTextViewRegular tvDate, tvDescription, tvActiveEnergyExport, tvClosingBalance;
        CustomAppTextViewMedium tvConsumption;
        LinearLayout llConsumption;

        /**
         * Each field is found by the matching id in prepaid_utility_smart_meter_month_consumption.
         */
        PrepaidMonthViewHolder(@NonNull View itemView) {
            super(itemView);

            cvUtilityDebitCredit = itemView.findViewById(R.id.cvUtilityDebitCredit);
            tvUtilityDebitCredit = itemView.findViewById(R.id.tvUtilityDebitCredit);
            cvRecharge = itemView.findViewById(R.id.cvRecharge);
            tvRecharge = itemView.findViewById(R.id.tvRecharge);
            cvTariffChange = itemView.findViewById(R.id.cvTariffChange);
            tvTariffChange = itemView.findViewById(R.id.tvTariffChange);
            cvFixedChargesUpdated = itemView.findViewById(R.id.cvFixedChargesUpdated);
            tvFixedChargesUpdated = itemView.findViewById(R.id.tvFixedChargesUpdated);
            cvUtilityPaymentInvoice = itemView.findViewById(R.id.cvUtilityPaymentInvoice);
            tvUtilityPaymentInvoice = itemView.findViewById(R.id.tvUtilityPaymentInvoice);
            cvInstallmentAmount = itemView.findViewById(R.id.cvInstallmentAmount);
            tvInstallmentAmount = itemView.findViewById(R.id.tvInstallmentAmount);
            cvFixedDeduction = itemView.findViewById(R.id.cvFixedDeduction);
            tvFixedDeduction = itemView.findViewById(R.id.tvFixedDeduction);
            tvInstallment = itemView.findViewById(R.id.tvInstallment);
            tvDebitMeterRent = itemView.findViewById(R.id.tvDebitMeterRent);
            tvDebitDemandCharges = itemView.findViewById(R.id.tvDebitDemandCharges);
            cvConsumption = itemView.findViewById(R.id.cvConsumption);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvConsumption = itemView.findViewById(R.id.tvConsumption);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvActiveEnergyExport = itemView.findViewById(R.id.tvActiveEnergyExport);
            tvClosingBalance = itemView.findViewById(R.id.tvClosingBalance);
            llConsumption = itemView.findViewById(R.id.llConsumption);
        }
    }

}
